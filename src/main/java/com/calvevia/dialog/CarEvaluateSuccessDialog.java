/*
 * Shows a successful evaluation as a DialogFragment. The amount comes from the "money" argument,
 * and the apply button and close icon each forward to a listener. The listener has to be set
 * before the user taps, because both handlers dismiss and notify only when one is present.
 */
package com.calvevia.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvevia.carloan.R;

public class CarEvaluateSuccessDialog extends DialogFragment {

    private TextView moneyText;
    private TextView applyButton;
    private ImageView closeImage;

    private OnDialogClickListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_car_evaluate_success, container);
        initViews(rootView, savedInstanceState);
        return rootView;
    }

    private void initViews(View rootView, Bundle savedInstanceState) {
        moneyText = rootView.findViewById(R.id.tv_money);
        applyButton = rootView.findViewById(R.id.btn_apply);
        closeImage = rootView.findViewById(R.id.iv_close);

        // Arguments are optional; without them the amount text keeps whatever the layout gives it.
        Bundle dataBundle = getArguments();

        if (dataBundle != null) {
            String money = dataBundle.getString("money");
            // The string is shown as passed with a fixed unit suffix, so a caller sending "12.5"
            // gets "12.5" followed by that suffix.
            moneyText.setText(money + "万元");
        }

        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, tapping neither closes the dialog nor reports anything.
                if (listener != null) {
                    dismiss();
                    listener.onApply();
                }
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    dismiss();
                    listener.onClose();
                }
            }
        });
    }

    public void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * onApply and onClose are each called after dismiss, once per tap.
     */
    public interface OnDialogClickListener {
        void onApply();
        void onClose();
    }
}
