/*
 * Keeps the Activity given at construction and exposes a fixed bridge name constant.
 */
package com.calvevia.jsInterface;

import android.app.Activity;

public class BaseJsInterface {
    private Activity             activity;
    public static final String   bridgeName = "gyht";

    public BaseJsInterface(Activity activity) {
        this.activity = activity;
    }
}
