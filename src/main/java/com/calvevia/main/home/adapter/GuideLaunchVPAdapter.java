/*
 * Supplies the pages of a launch guide ViewPager. Each page is a full-size, center-cropped
 * ImageView created on demand and removed when the pager drops it. The page count comes from the
 * constructor, but only positions 0, 1 and 2 get an image.
 */
package com.calvevia.main.home.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvevia.carloan.R;

public class GuideLaunchVPAdapter extends PagerAdapter {

    private int pageCount;

    public GuideLaunchVPAdapter(int pageCount) {
        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the ImageView itself, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        switch (position) {
            case 0:
                imageView.setImageResource(R.mipmap.icon_guide_one);
                break;
            case 1:
                imageView.setImageResource(R.mipmap.icon_guide_two);
                break;
            case 2:
                imageView.setImageResource(R.mipmap.icon_guide_three);
                break;
            // Positions past 2 still get an ImageView, just without an image.
            default:
                break;
        }
        // The view must be added to the container before it is returned, because destroyItem later
        // removes that same object.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }
}
