/*
 * Loads each banner path into the ImageView with Glide, tied to the application context rather
 * than the caller's lifecycle; no rounding transform is applied.
 */
package com.calvevia.lib_car_calculator.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class RoundImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        Glide.with(context.getApplicationContext())
                .load(path)
                .into(imageView);
    }
}
