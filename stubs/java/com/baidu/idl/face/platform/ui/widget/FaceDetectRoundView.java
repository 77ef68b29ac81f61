/*
 * Stand-in for the Baidu face liveness SDK UI (stubs/, a plain stand-in of a device SDK): the
 * circle the face is to be held in, drawn in red while the check warns and in green otherwise.
 */
package com.baidu.idl.face.platform.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class FaceDetectRoundView extends View {

    /** Circle radius and centre height as parts of the view width and height. */
    private static final float RADIUS = 0.33f;
    private static final float CENTER_Y = 0.4f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FaceDetectRoundView(Context context) {
        this(context, null);
    }

    public FaceDetectRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        processDrawState(false);
    }

    public void processDrawState(boolean warning) {
        paint.setColor(warning ? Color.RED : Color.GREEN);
        invalidate();
    }

    public Rect getFaceRoundRect() {
        return circle(getWidth(), getHeight());
    }

    /**
     * The circle within a preview frame of the given size, for a view as wide as the screen.
     */
    public static Rect getPreviewDetectRect(int screenWidth, int previewWidth, int previewHeight) {
        return circle(previewWidth, previewHeight);
    }

    private static Rect circle(int width, int height) {
        int radius = (int) (width * RADIUS);
        int cx = width / 2;
        int cy = (int) (height * CENTER_Y);
        return new Rect(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect rect = getFaceRoundRect();
        canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 2f, paint);
    }
}
