/*
 * Dialog fragment that reports a failed car evaluation and offers two actions. The confirm button
 * only dismisses it. The back text dismisses it and then calls onGoback on the optional listener.
 * The style is set in onCreate, and the views are inflated and wired in onCreateView through
 * initView.
 */
package com.calvevia.lib_car_calculator.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.calvevia.lib_car_calculator.R;

public class CarEvaluateFailedDialog extends DialogFragment {
    private OnDialogClickListener onDialogClickListener;
    private TextView tv_back;
    private Button btn_confirm;

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the no-title style is in place before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_car_evaluate_failed, container);
        initView(view, savedInstanceState);
        return view;
    }

    private void initView(View view, Bundle savedInstanceState) {
        btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
        tv_back = (TextView) view.findViewById(R.id.tv_back);

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm never reaches the listener; it only closes the fragment.
                CarEvaluateFailedDialog.this.dismiss();
            }
        });

        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment is dismissed before onGoback runs. With no listener set, this tap
                // just closes the dialog.
                CarEvaluateFailedDialog.this.dismiss();
                if (onDialogClickListener != null) {
                    onDialogClickListener.onGoback();
                }
            }
        });
    }

    public interface OnDialogClickListener {
        void onGoback();
    }
}
