/*
 * Clips image drawing to a rounded rectangle chosen by mode, reusing one Path across draws.
 */
package com.calvevia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView clipped by its mode: 0 none, 1 a circle, 2 rounded corners.
 */
public class RoundImageView extends ImageView {

    private int mode;
    private final Path clip = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mode == 1 || mode == 2) {
            RectF bounds = new RectF(0, 0, getWidth(), getHeight());
            // Mode 1 uses half the shorter side, which gives a circle only when the view is
            // square; mode 2 uses 8dp, which is 16 px at density 2.
            float radius = mode == 1 ? Math.min(getWidth(), getHeight()) / 2f
                    : 8 * getResources().getDisplayMetrics().density;
            clip.reset();
            clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
            // The clip is set before super.onDraw, so it shapes the image; any other mode value
            // draws unclipped.
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
    }
}
