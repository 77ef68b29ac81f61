/*
 * Plain dialog showing a driving license layout whose close image dismisses it. The constructor
 * sets the content and the listener, so the dialog is ready right after construction.
 */
package com.calvevia.lib_car_calculator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.calvevia.lib_car_calculator.R;

public class DrivingLicenseDialog extends Dialog {
    private ImageView closeDialog;

    public DrivingLicenseDialog(Context context) {
        super(context, R.style.dialog);
        this.setContentView(R.layout.dialog_driving_license_kezi);
        closeDialog = (ImageView) findViewById(R.id.close_dialog);
        initListener();
    }

    private void initListener() {
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    public void show() {
        // Failures from super.show() are printed, not thrown, so callers cannot tell whether it
        // appeared.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
