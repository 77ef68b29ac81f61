/*
 * Banner image loader that gives each banner item a RoundImageView and fills it through Glide,
 * showing a placeholder image when loading fails.
 */
package com.calvevia.main.home.custom;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calvevia.carloan.R;
import com.calvevia.widget.RoundImageView;
import com.youth.banner.loader.ImageLoader;

/**
 * 自定义图片加载器
 */
public class RoundImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, final ImageView imageView) {
        loadImage(context, path, imageView);
    }

    public void loadImage(Context context, Object path, final ImageView imageView) {
        // Using the application context ties the Glide request to the app rather than the calling
        // screen. path goes straight to load, so any source type Glide accepts can be passed.
        Glide.with(context.getApplicationContext())
             .load(path)
             .error(R.mipmap.icon_home_banner_ad_placeholder)
             .into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        RoundImageView iv = new RoundImageView(context);
        iv.setMode(2);
        return iv;
    }
}
