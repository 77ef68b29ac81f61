/*
 * Two-button confirmation dialog with a hint line. The views are bound in the constructor and
 * their texts are set through the three setters. setButtonClick sends taps from both buttons to
 * one DialogInterface.OnClickListener, distinguished by button code. Neither tap dismisses the
 * dialog, leaving that to the listener.
 */
package com.calvevia.lib_car_calculator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.calvevia.lib_car_calculator.R;

public class TwoButtonLibDialog extends Dialog {

    private TextView cancel;
    private TextView determineTV;
    private TextView textViewHint;


    public TwoButtonLibDialog(Context context) {
        super(context, R.style.dialogs);
        this.setContentView(R.layout.dialog_two_lib);

        // cancel is the view labelled by setmBottomLeftHint, and determineTV is the one labelled
        // by setmBottomRightHint.
        cancel = this.findViewById(R.id.msdialog_investment_lib);
        determineTV = this.findViewById(R.id.msdialog_qd_lib);
        textViewHint = this.findViewById(R.id.hint_tv_lib);

    }


    public void setmConterHint(String string) {
        textViewHint.setText(string);
    }

    /**
     * This sets the view that reports BUTTON_NEGATIVE, and setmBottomLeftHint sets the one that
     * reports BUTTON_POSITIVE.
     */
    public void setmBottomRightHint(String string) {
        determineTV.setText(string);
    }

    public void setmBottomLeftHint(String string) {
        cancel.setText(string);
    }


    /**
     * Returns this for chaining, and a later call replaces both handlers. A null listener makes
     * both taps do nothing.
     */
    public TwoButtonLibDialog setButtonClick(final DialogInterface.OnClickListener listener) {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(TwoButtonLibDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });

        determineTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(TwoButtonLibDialog.this, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });
        return this;
    }


    @Override
    public void show() {
        // Exceptions from super.show() are printed and dropped, so callers cannot tell whether it
        // appeared.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
