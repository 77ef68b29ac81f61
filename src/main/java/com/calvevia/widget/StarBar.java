/*
 * Draws five stars, each one grey with an orange overlay clipped to its share of starMark, and can
 * set the mark from touches. setStarMark is the single path that clamps and rounds the mark, and
 * it serves both callers and onTouchEvent; it invalidates, so onDraw repaints.
 */
package com.calvevia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars showing a mark from 0 to 5; the filled part of each star is the mark.
 * With setIs_change(true) a touch sets the mark (rounded up to whole stars with setIntegerMark(true)).
 */
public class StarBar extends View {

    private static final int STAR_COUNT = 5;

    private float starMark;
    private boolean integerMark;
    private boolean isChange;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    public void setIs_change(boolean isChange) {
        this.isChange = isChange;
    }

    public float getStarMark() {
        return starMark;
    }

    public void setStarMark(float mark) {
        mark = Math.max(0, Math.min(STAR_COUNT, mark));
        // Rounding uses integerMark as it stands at the time of the call, and changing integerMark
        // later does not re-round the stored mark. For example, 2.3 becomes 3.
        starMark = integerMark ? (float) Math.ceil(mark) : mark;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 20dp per star, five stars wide and one star high, and lets resolveSize shrink
        // this to the parent's limits.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STAR_COUNT, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The zero-width check keeps the division below from running before layout.
        if (!isChange || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        // Every event, moves included, sets the mark from the x position: at width 500, x = 230
        // gives 2.3, or 3 with integerMark.
        setStarMark(event.getX() * STAR_COUNT / getWidth());
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) STAR_COUNT;
        float r = Math.min(cell, getHeight()) * 0.45f;
        star.reset();
        // Builds one star centred on the origin from ten points 36 degrees apart, alternating
        // between outer radius r and inner radius 0.4r and starting straight up.
        for (int i = 0; i < 10; i++) {
            double a = Math.PI * i / 5 - Math.PI / 2;
            float len = i % 2 == 0 ? r : r * 0.4f;
            float x = (float) (Math.cos(a) * len), y = (float) (Math.sin(a) * len);
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
        for (int i = 0; i < STAR_COUNT; i++) {
            canvas.save();
            canvas.translate(cell * i + cell / 2, getHeight() / 2f);
            paint.setColor(Color.parseColor("#DDE1E6"));
            canvas.drawPath(star, paint);
            // With starMark 3.4, star 3 is 0.4 filled and star 4 is not filled; restore() drops
            // both the translation and the clip.
            float filled = Math.max(0, Math.min(1, starMark - i));
            canvas.clipRect(-cell / 2, -cell / 2, -cell / 2 + cell * filled, cell / 2);
            paint.setColor(Color.parseColor("#FFA505"));
            canvas.drawPath(star, paint);
            canvas.restore();
        }
    }
}
