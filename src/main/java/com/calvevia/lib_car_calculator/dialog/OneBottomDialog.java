/*
 * Single-action dialog with a title, content text, a confirm button and a close area, all bound in
 * the constructor so the setters work before show. setButtonClick routes both the confirm and the
 * close taps to one DialogInterface.OnClickListener, which tells them apart by button code.
 * Neither tap dismisses the dialog itself, so the listener has to do that.
 */
package com.calvevia.lib_car_calculator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvevia.lib_car_calculator.R;

public class OneBottomDialog extends Dialog {
    private FrameLayout closeDialog;
    private TextView confirmDialog;
    private TextView contentDialog;
    private TextView titleDialog;


    public OneBottomDialog(Context context) {
        super(context, R.style.dialog);
        this.setContentView(R.layout.dialog_one_btn_kezi);
        this.closeDialog = (FrameLayout) this.findViewById(R.id.close_dialog);
        this.titleDialog = (TextView) this.findViewById(R.id.title_dialog);
        this.contentDialog = (TextView) this.findViewById(R.id.content_dialog);
        this.confirmDialog = (TextView) this.findViewById(R.id.confirm_dialog);

    }


    /**
     * true shows the close area and false hides it. A null Boolean throws on unboxing.
     */
    public void setVisibilityRightImage(Boolean isVisibility) {
        if (isVisibility) {
            closeDialog.setVisibility(View.VISIBLE);
        } else {
            closeDialog.setVisibility(View.GONE);
        }

    }

    public void setContentText(String content) {
        contentDialog.setText(content);
    }

    public void setTitleText(String title) {
        titleDialog.setText(title);
    }

    public void setmBottomBtnText(String string) {
        confirmDialog.setText(string);
    }


    /**
     * Returns this for chaining, and calling it again replaces both tap handlers. A null listener
     * leaves both views clickable but silent.
     */
    public OneBottomDialog setButtonClick(final DialogInterface.OnClickListener listener) {
        confirmDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Confirm reports BUTTON_POSITIVE and close reports BUTTON_NEGATIVE, so one
                    // listener can branch on the code.
                    listener.onClick(OneBottomDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });

        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(OneBottomDialog.this, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });
        return this;
    }


    @Override
    public void show() {
        // Exceptions from super.show() are printed and dropped, so the caller gets no sign of a
        // failed show.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
