/*
 * Writes debug-level messages to Android's log.
 */
package com.bravivia.vyindai.utils;

import android.util.Log;

/**
 * Debug logging.
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void debug(String message) {
        // A null message is logged as the text "null".
        Log.d(TAG, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
