/*
 * Stand-in for okhttputils (com.zhy.http.okhttp) (stubs/): runs code on the Android main thread.
 */
package com.zhy.http.okhttp.utils;

import android.os.Handler;
import android.os.Looper;

public class Platform {

    private static final Platform PLATFORM = new Platform();

    public static Platform get() {
        return PLATFORM;
    }

    /** Posts the runnable to the main looper. */
    public void execute(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
