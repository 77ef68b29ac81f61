/*
 * Stand-in for the Baidu face liveness SDK (stubs/, a plain stand-in of a device SDK): picks the
 * camera preview size.
 */
package com.baidu.idl.face.platform.utils;

import android.graphics.Point;
import android.hardware.Camera;

import java.util.List;

public class CameraPreviewUtils {

    /** Larger previews cost more per frame without helping the check. */
    private static final int MAX_AREA = 1280 * 720;

    /**
     * The supported preview size up to 1280x720 whose shape is closest to the screen's (larger
     * wins a tie); the current preview size when none fits.
     */
    public static Point getBestPreview(Camera.Parameters parameters, Point screen) {
        float target = Math.max(screen.x, screen.y) / (float) Math.max(1, Math.min(screen.x, screen.y));
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (size.width * size.height > MAX_AREA) {
                    continue;
                }
                float diff = Math.abs(Math.max(size.width, size.height) / (float) Math.min(size.width, size.height) - target);
                if (diff < bestDiff || (diff == bestDiff && size.width * size.height > best.width * best.height)) {
                    best = size;
                    bestDiff = diff;
                }
            }
        }
        if (best == null) {
            best = parameters.getPreviewSize();
        }
        return new Point(best.width, best.height);
    }
}
