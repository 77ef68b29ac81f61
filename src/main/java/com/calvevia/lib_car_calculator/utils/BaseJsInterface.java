/*
 * Keeps the Activity passed to its constructor in mActivity and exposes the fixed public constant
 * NAME; no other members are declared.
 */
package com.calvevia.lib_car_calculator.utils;

import android.app.Activity;

public class BaseJsInterface {

    /**
     * js注入类名
     */
    public static final String NAME = "gyht";

    private Activity mActivity;

    public BaseJsInterface(Activity activity) {
        mActivity = activity;
    }
}
