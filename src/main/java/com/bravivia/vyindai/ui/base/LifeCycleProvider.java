/*
 * Receives the creation, stop and destruction of activities, each call carrying the activity
 * concerned.
 */
package com.bravivia.vyindai.ui.base;

import android.app.Activity;
import android.os.Bundle;

/**
 * Told of the lifecycle of every VYBaseActivity.
 */
public interface LifeCycleProvider {
    void onCreate(Bundle savedInstanceState, Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);
}
