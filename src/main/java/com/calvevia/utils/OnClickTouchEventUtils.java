/*
 * Throttles taps: isClickAllowed is true only when 1000 ms have passed since the previous call,
 * and that call's time is recorded even when it is refused.
 */
package com.calvevia.utils;

public class OnClickTouchEventUtils {
    private static final int CLICK_INTERVAL_MS = 1000;
    private static long lastClickTime;

    public static boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        boolean allowed = currentTime - lastClickTime >= CLICK_INTERVAL_MS;
        lastClickTime = currentTime;
        return allowed;
    }
}
