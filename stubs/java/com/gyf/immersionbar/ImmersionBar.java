/*
 * Stand-in for ImmersionBar (stubs/): the status-bar settings of one activity.
 */
package com.gyf.immersionbar;

import android.app.Activity;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

public class ImmersionBar {

    private final Activity activity;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /**
     * Whether the activity's layout keeps clear of the status bar (true) or draws under it (false).
     */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        // Here the setting is applied at once to the content view's first child; ImmersionBar
        // itself stores it and applies it only when init() is called.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View root = content == null ? null : content.getChildAt(0);
        if (root != null) {
            root.setFitsSystemWindows(fits);
            ViewCompat.requestApplyInsets(root);
        }
        return this;
    }
}
