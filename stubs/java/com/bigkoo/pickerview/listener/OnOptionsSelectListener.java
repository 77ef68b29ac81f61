/*
 * Stand-in for Android-PickerView (stubs/): told which option was confirmed.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /**
     * Positions in the first, second and third column (the stand-in shows one column; the others are 0).
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
