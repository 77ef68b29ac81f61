/*
 * Shows a failed-evaluation DialogFragment with two controls that both close it. Only the back
 * text then reports onConfirm to the listener from setListener, while the confirm button closes
 * without any callback.
 */
package com.calvevia.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.calvevia.carloan.R;

public class CarEvaluateFailedDialog extends DialogFragment {

    private Button confirmButton;
    private TextView backText;

    private OnDialogClickListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the no-title style with the dialog theme in onCreate, before the view and window
        // are built.
        setStyle(STYLE_NO_TITLE, R.style.dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_car_evaluate_failed, container);
        initViews(rootView, savedInstanceState);
        return rootView;
    }

    private void initViews(View rootView, Bundle savedInstanceState) {

        confirmButton = rootView.findViewById(R.id.btn_confirm);
        backText = rootView.findViewById(R.id.tv_back);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Dismisses first and notifies second, so the callback runs with the dialog
                // already closing. With a null listener the tap only closes it.
                if (listener != null) listener.onConfirm();
            }
        });
    }

    public void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback the owner implements; it is invoked only from the back text.
     */
    public interface OnDialogClickListener {
        void onConfirm();
    }

}
