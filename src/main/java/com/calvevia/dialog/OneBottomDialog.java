/*
 * Dialog with a title, a message and one confirm button, plus an optional close area. The setters
 * fill the texts, and setButtonListener routes both clickable parts to one DialogInterface
 * listener, which tells them apart by button code. Neither click dismisses the dialog, so the
 * listener decides whether to close it.
 */
package com.calvevia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvevia.carloan.R;

/**
 * 一个按钮的 dialog
 */
public class OneBottomDialog extends Dialog {
    private TextView confirmText;
    private TextView contentText;
    private TextView titleText; // top
    private FrameLayout closeLayout; // 关闭按钮

    public OneBottomDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_one_btn);
        closeLayout = (FrameLayout) findViewById(R.id.close_dialog);// 关闭按钮布局
        titleText = (TextView) findViewById(R.id.title_dialog);// top 文本
        contentText = (TextView) findViewById(R.id.content_dialog);// 中间文本
        confirmText = (TextView) findViewById(R.id.confirm_dialog);// 按钮文本
    }

    public void setCloseVisible(Boolean visibly) {
        // visibly is unboxed here, so it must not be null; GONE also removes the close area from
        // the layout.
        if (visibly) {
            closeLayout.setVisibility(View.VISIBLE);
        } else {
            closeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置 内容
     */
    public void setContent(String msg) {
        contentText.setText(msg);
    }

    /**
     * 设置标题
     */
    public void setTitle(String msg) {
        // The parameter is a String, so this is an overload of Dialog.setTitle. A String argument
        // writes the in-layout title text, while a CharSequence or a resource id still goes to
        // Dialog's own setTitle.
        titleText.setText(msg);
    }

    /**
     * 设置底部按钮文本
     */
    public void setConfirmText(String msg) {
        confirmText.setText(msg);
    }

    /**
     * 设置按钮的监听事件
     */
    public OneBottomDialog setButtonListener(final DialogInterface.OnClickListener buttonListener) {
        // Until this method is called the buttons have no click handler, and a null listener
        // leaves taps doing nothing.
        confirmText.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    buttonListener.onClick(OneBottomDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
        closeLayout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    // The close area reports BUTTON_NEGATIVE so the listener can treat it apart
                    // from the confirm button.
                    buttonListener.onClick(OneBottomDialog.this, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });
        return this;
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
