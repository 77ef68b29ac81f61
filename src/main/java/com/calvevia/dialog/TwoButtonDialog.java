/*
 * Dialog with a hint text and two buttons whose labels the caller sets. setButtonListener routes
 * both buttons to a single DialogInterface listener.
 */
package com.calvevia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.calvevia.carloan.R;

/**
 * 两个按钮的 dialog
 */
public class TwoButtonDialog extends Dialog {
    /**
     * Label set through setCancelText; bound to msdialog_investment in the layout.
     */
    private TextView cancelButton;
    private TextView qdButton;// 确定按钮
    private TextView hintText; // 提示文本


    /**
     * Views are bound here, so the setters work before show().
     */
    public TwoButtonDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_two);
        cancelButton = (TextView) findViewById(R.id.msdialog_investment);
        qdButton = (TextView) findViewById(R.id.msdialog_qd);
        hintText = (TextView) findViewById(R.id.hint_tv);
    }

    /**
     * 设置提示信息
     */
    public void setHintText(String msg) {
        hintText.setText(msg);
    }

    /**
     * 设置确定按钮的文本
     */
    public void setQdText(String msg) {
        qdButton.setText(msg);
    }

    public void setCancelText(String msg) {
        cancelButton.setText(msg);
    }

    /**
     * 设置按钮的监听事件
     */
    public TwoButtonDialog setButtonListener(final DialogInterface.OnClickListener buttonListener) {
        // The cancel button reports BUTTON_POSITIVE and the qd button reports BUTTON_NEGATIVE.
        // Neither one dismisses the dialog, and a second call replaces both handlers.
        cancelButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes taps do nothing, and the dialog stays open until something
                // else dismisses it.
                if (buttonListener != null) {
                    buttonListener.onClick(TwoButtonDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
        qdButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    buttonListener.onClick(TwoButtonDialog.this, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });
        // Returns this so a caller can chain straight into show().
        return this;
    }

    @Override
    public void show() {
        // A failing show() is printed and swallowed instead of reaching the caller.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
