/*
 * Dialog fragment that shows an evaluated amount read from its arguments and offers apply and
 * close actions. initView, called from onCreateView, fills in the amount and wires both taps to
 * the optional listener. The listener must be set for either tap to do anything.
 */
package com.calvevia.lib_car_calculator.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvevia.lib_car_calculator.R;

public class CarEvaluateSuccessDialog extends DialogFragment {
    private OnDialogClickListener onDialogClickListener;
    private TextView tvMoney;
    private TextView btnApply;
    private ImageView ivClose;

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_car_evaluate_success, container);
        initView(view, savedInstanceState);
        return view;
    }

    private void initView(View view, Bundle savedInstanceState) {
        tvMoney = (TextView) view.findViewById(R.id.tv_money);
        btnApply = (TextView) view.findViewById(R.id.btn_apply);
        ivClose = (ImageView) view.findViewById(R.id.iv_close);

        // The amount comes from the "money" string argument and is shown with the 万元 suffix. With
        // no arguments, the text view keeps its layout text.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String money = bundle.getString("money");
            // A missing "money" key yields null, which string concatenation turns into "null万元".
            tvMoney.setText(money + "万元");
        }

        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both taps check the listener first. Without one, the dialog neither dismisses
                // nor calls back. With one, it dismisses and then calls onApply or clickClose.
                if (onDialogClickListener != null) {
                    CarEvaluateSuccessDialog.this.dismiss();
                    onDialogClickListener.onApply();
                }
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    CarEvaluateSuccessDialog.this.dismiss();
                    onDialogClickListener.clickClose();
                }
            }
        });
    }

    public interface OnDialogClickListener {
        void onApply();
        void clickClose();
    }
}
