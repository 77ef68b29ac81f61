/*
 * Inflates one layout into itself and keeps the three child views it finds, so callers change the
 * bar's text, colour, back image and back action through setters instead of reaching into the
 * layout.
 */
package com.calvevia.lib_car_calculator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvevia.lib_car_calculator.R;

/**
 * A screen's title bar: a back image on the left, the title in the middle and a divider at the
 * bottom.
 */
public class PublicTitleView extends RelativeLayout {

    private ImageView backImage;
    private TextView titleName;
    private View divider;

    /**
     * Delegates with null attributes, so bars built in code and bars built from XML run the same
     * inflation.
     */
    public PublicTitleView(Context context) {
        this(context, null);
    }

    public PublicTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views go straight into this RelativeLayout; the
        // three ids looked up below must exist in view_public_title, or findViewById returns null
        // and the setters that use that field throw.
        LayoutInflater.from(context).inflate(R.layout.view_public_title, this, true);
        backImage = (ImageView) findViewById(R.id.public_title_back);
        titleName = (TextView) findViewById(R.id.public_title_name);
        divider = findViewById(R.id.public_title_divider);
    }

    public void setTitleName(String name) {
        titleName.setText(name);
    }

    public void setTextNameColor(int color) {
        titleName.setTextColor(color);
    }

    public void setBackImage(int resId) {
        backImage.setImageResource(resId);
    }

    /**
     * The listener goes on the back image itself, so only taps on the image run it; passing null
     * removes the previous listener.
     */
    public void setBackLeft(View.OnClickListener listener) {
        backImage.setOnClickListener(listener);
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE, as passed straight to the image.
     */
    public void setBackBtnVisibility(int visibility) {
        backImage.setVisibility(visibility);
    }

    /**
     * Takes a colour or drawable resource id for the bar's background.
     */
    public void setTitleBackground(int resId) {
        setBackgroundResource(resId);
    }

    /**
     * GONE rather than INVISIBLE, so the divider takes no height in the bar.
     */
    public void hideDivider() {
        divider.setVisibility(GONE);
    }
}
