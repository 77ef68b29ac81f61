/*
 * Compound view of four product tabs, of which one is drawn as selected. Every constructor
 * inflates button_tab_view and keeps its four TextViews. setProgressStatus takes a tab index from
 * 0 to 3, the PRODUCT_* constants. That tab gets white text and one background, and the other
 * three get the _4B545F colour and a second background. Any other value changes nothing, so the
 * previous look stays.
 */
package com.calvevia.main.home.custom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvevia.carloan.R;

public class ButtonTabView extends LinearLayout {
    private TextView productOneTv;
    private TextView productTwoTv;
    private TextView productStreeTv;
    private TextView productFourTv;
    /**
     * Tab indexes for setProgressStatus, in the order of the fields one to four.
     */
    public final static int PRODUCT_ONE_TV = 0;
    public final static int PRODUCT_TWO_TV = 1;
    public final static int PRODUCT_STREE_TV = 2;
    public final static int PRODUCT_FOUR_TV = 3;

    /**
     * All three constructors call initView, so the tabs exist whether the view is built in code or
     * inflated from XML.
     */
    public ButtonTabView(Context context) {
        super(context);
        initView();
    }

    public ButtonTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ButtonTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as parent but attachToRoot false reads the root's layout attributes
        // as LinearLayout params. addView below then adds the root as this view's only child. The
        // four lookups run on the inflated tree, so they work before it is attached.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.button_tab_view, this, false);
        productOneTv = (TextView) view.findViewById(R.id.product_one_tv);
        productTwoTv = (TextView) view.findViewById(R.id.product_two_tv);
        productStreeTv = (TextView) view.findViewById(R.id.product_stree_tv);
        productFourTv = (TextView) view.findViewById(R.id.product_four_tv);
        addView(view);
    }

    /**
     * 设置当前选中的产品标签
     */
    public void setProgressStatus(int status) {
        // Each case sets all four tabs, not just the new one, so the result does not depend on
        // which tab was selected before. For example, status 2 gives productStreeTv white text and
        // the 415cef background, and resets the other three to _4B545F and the 2d5e9 background.
        switch (status) {
            case PRODUCT_ONE_TV:
                productOneTv.setTextColor(getResources().getColor(R.color.white));
                productTwoTv.setTextColor(getResources().getColor(R.color._4B545F));
                productStreeTv.setTextColor(getResources().getColor(R.color._4B545F));
                productFourTv.setTextColor(getResources().getColor(R.color._4B545F));

                productOneTv.setBackgroundResource(R.drawable.bg_shape_circular_415cef_2dp);
                productTwoTv.setBackgroundResource(R.drawable.bg_shape_circular_2d5e9_2dp);
                productStreeTv.setBackgroundResource(R.drawable.bg_shape_circular_2d5e9_2dp);
                productFourTv.setBackgroundResource(R.drawable.bg_shape_circular_2d5e9_2dp);
                // Each break keeps a later case from overwriting the colours just set.
                break;
            case PRODUCT_TWO_TV:
                productOneTv.setTextColor(getResources().getColor(R.color._4B545F));
                productTwoTv.setTextColor(getResources().getColor(R.color.white));
                productStreeTv.setTextColor(getResources().getColor(R.color._4B545F));
                productFourTv.setTextColor(getResources().getColor(R.color._4B545F));

                productOneTv.setBackgroundResource(R.drawable.bg_shape_circular_2d5e9_2dp);
                productTwoTv.setBackgroundResource(R.drawable.bg_shape_circular_415cef_2dp);
                productStreeTv.setBackgroundResource(R.drawable.bg_shape_circular_2d5e9_2dp);
                productFourTv.setBackgroundResource(R.drawable.bg_shape_circular_2d5e9_2dp);
                break;
            case PRODUCT_STREE_TV:
                productOneTv.setTextColor(getResources().getColor(R.color._4B545F));
                productTwoTv.setTextColor(getResources().getColor(R.color._4B545F));
                productStreeTv.setTextColor(getResources().getColor(R.color.white));
                productFourTv.setTextColor(getResources().getColor(R.color._4B545F));

                productOneTv.setBackgroundResource(R.drawable.bg_shape_circular_2d5e9_2dp);
                productTwoTv.setBackgroundResource(R.drawable.bg_shape_circular_2d5e9_2dp);
                productStreeTv.setBackgroundResource(R.drawable.bg_shape_circular_415cef_2dp);
                productFourTv.setBackgroundResource(R.drawable.bg_shape_circular_2d5e9_2dp);
                break;
            case PRODUCT_FOUR_TV:
                productOneTv.setTextColor(getResources().getColor(R.color._4B545F));
                productTwoTv.setTextColor(getResources().getColor(R.color._4B545F));
                productStreeTv.setTextColor(getResources().getColor(R.color._4B545F));
                productFourTv.setTextColor(getResources().getColor(R.color.white));

                productOneTv.setBackgroundResource(R.drawable.bg_shape_circular_2d5e9_2dp);
                productTwoTv.setBackgroundResource(R.drawable.bg_shape_circular_2d5e9_2dp);
                productStreeTv.setBackgroundResource(R.drawable.bg_shape_circular_2d5e9_2dp);
                productFourTv.setBackgroundResource(R.drawable.bg_shape_circular_415cef_2dp);
                break;

        }

    }

}
