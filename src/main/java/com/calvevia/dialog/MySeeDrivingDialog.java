/*
 * Shows one image in a dialog, loaded from a URL with Glide or taken from a bundled resource, and
 * closes it through the close icon.
 */
package com.calvevia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.calvevia.carloan.R;
import com.calvevia.utils.GlideRoundTransform;

public class MySeeDrivingDialog extends Dialog {

    private ImageView drivingImage;
    private ImageView closeButton; // 关闭按钮
    private RequestManager glideManager;

    public MySeeDrivingDialog(@NonNull Context context, String url) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_imge);
        drivingImage = (ImageView) findViewById(R.id.apply_one_img);
        closeButton = (ImageView) findViewById(R.id.close_dialog);
        // Glide.with(context) ties the image load to that context's lifecycle.
        glideManager = Glide.with(context);
        // A null or empty URL skips the network and shows the bundled image. A non-empty URL that
        // fails to load ends on the same image through error().
        if (url == null || TextUtils.isEmpty(url)) {
            drivingImage.setImageResource(R.mipmap.img_drivx);
        } else {
            glideManager.load(url).error(R.mipmap.img_drivx).transform(new GlideRoundTransform(context, 4)).into(drivingImage);
        }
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
            // Exceptions from showing are printed rather than thrown to the caller.
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
