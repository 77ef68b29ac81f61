/*
 * Pulls every cursor move or selection back to the end of the text, so taps and drags cannot place
 * the cursor or select a range inside the text.
 */
package com.calvevia.lib_car_calculator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText whose cursor always stays after the last character, so input is only appended.
 */
public class LastInputEditText extends EditText {

    public LastInputEditText(Context context) {
        super(context);
    }

    public LastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Called during construction too, before there is any text.
        if (getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
            // setSelection calls this method again, but with both ends already at the length the
            // condition is false, so it does not loop.
            setSelection(getText().length());
        }
    }
}
