/*
 * A fixed-layout dialog closed by its icon. Views are bound in the constructor, so it is ready to
 * show as soon as it is built.
 */
package com.calvevia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.calvevia.carloan.R;

/**
 * 驾驶证示例图
 */
public class DrivingLicenseDialog extends Dialog {
    private ImageView closeButton;

    public DrivingLicenseDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_driving_license);
        closeButton = (ImageView) findViewById(R.id.close_dialog);// 关闭按钮
        setCloseListener();
    }

    private void setCloseListener() {
        closeButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        try {
            // Any exception thrown while showing is printed and swallowed, so a failed show leaves
            // the caller running with nothing displayed.
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
