/*
 * RecyclerView holder that looks up child views by id once and caches them in a SparseArray. It
 * offers chainable setters that each fetch a view through get and return the holder, so an adapter
 * can write holder.setText(a, s).setVisible(b, false). The Context passed in is kept only for
 * Glide loads.
 */
package com.calvevia.lib_car_calculator.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews;
    private Context mContext;

    public BaseViewHolder(Context context,View itemView) {
        super(itemView);
        mViews = new SparseArray<>();
        mContext = context;
    }

    /**
     * Caches the first findViewById result per id; the cast is unchecked, so asking for the wrong
     * type fails with ClassCastException where the caller assigns the result. A missing id caches
     * null, so the search repeats on every call.
     */
    public <T extends View> T get(int viewId){
        View view = mViews.get(viewId);
        if (view == null){
            view = itemView.findViewById(viewId);
            mViews.put(viewId,view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId,String text){
        TextView textView = get(viewId);
        textView.setText(text);
        return this;
    }

    /**
     * The int is taken as a string resource id, not a number to show; pass String.valueOf(n) to
     * print a number.
     */
    public BaseViewHolder setText(int viewId,int resId){
        TextView textView = get(viewId);
        textView.setText(resId);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId,int color){
        TextView textView = get(viewId);
        textView.setTextColor(color);
        return this;
    }

    /**
     * TextView.setTextSize(float) reads the value in sp units.
     */
    public BaseViewHolder setTextSize(int viewId,int size){
        TextView textView = get(viewId);
        textView.setTextSize(size);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId,int resourceId){
        ImageView iv = get(viewId);
        iv.setImageResource(resourceId);
        return this;
    }

    public BaseViewHolder setImageBitmap(int viewId, Bitmap bitmap){
        ImageView iv = get(viewId);
        iv.setImageBitmap(bitmap);
        return this;
    }

    public BaseViewHolder setImageDrawable(int viewId,Drawable drawable){
        ImageView imageView = get(viewId);
        imageView.setImageDrawable(drawable);
        return this;
    }

    public BaseViewHolder setBackgroundColor(int viewId,int color){
        View view = get(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public BaseViewHolder setImageViewByGlide(int viewId,String url){
        ImageView imageView = get(viewId);
        Glide.with(mContext).load(url).into(imageView);
        return this;
    }

    public BaseViewHolder setBackgroundRes(int viewId,int backgroundRes){
        View view = get(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * false uses GONE, so the hidden view also gives up its layout space; use the int overload
     * with View.INVISIBLE to keep the space.
     */
    public BaseViewHolder setVisible(int viewId,boolean visible){
        View view = get(viewId);
        view.setVisibility(visible?View.VISIBLE:View.GONE);
        return this;
    }
    public BaseViewHolder setVisible(int viewId, int visibility) {
        View view = get(viewId);
        view.setVisibility(visibility);
        return this;
    }
}
