/*
 * Stand-in for lijiankun24 ShadowLayout (stubs/): a FrameLayout that draws a soft shadow in the
 * shadow colour around each child.
 */
package com.lijiankun24.shadowlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In this stub the XML attributes are ignored and the radius is fixed at 6dp, unlike
        // ShadowLayout, which reads its shadow radius and colour from attrs.
        radius = 6 * getResources().getDisplayMetrics().density;
        int pad = (int) radius;
        setPadding(pad, pad, pad, pad);
        // Shadow layers are drawn only in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        setShadowColor(0x33000000);
    }

    public void setShadowColor(int color) {
        paint.setColor(color);
        paint.setShadowLayer(radius, 0, radius / 3, color);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                canvas.drawRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(), paint);
            }
        }
        super.dispatchDraw(canvas);
    }
}
