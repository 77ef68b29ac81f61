/*
 * Bridges the banner library's ImageLoader to Glide: each banner item's path object is loaded into
 * its ImageView.
 */
package com.calvevia.main.order.custom;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

  @Override public void displayImage(Context context, Object path, ImageView imageView) {
    loadImage(context, path, imageView);
  }

  /**
   * Glide is bound to the application context, so the load follows the app's lifecycle rather than
   * the caller's.
   */
  public void loadImage(final Context context, Object url, ImageView imageView) {
    //Glide 加载图片简单用法
    Glide.with(context.getApplicationContext())
        .load(url)
        .into(imageView);

  }
}
