/*
 * TextView that hides its hint while it holds text and puts the hint back once the text is
 * emptied.
 */
package com.calvevia.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class SmartHintTextView extends TextView{

    private CharSequence savedHint;

    public SmartHintTextView(Context context) {
        super(context);
    }

    public SmartHintTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartHintTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SmartHintTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Runs after super has set the text. Non-empty text with a hint moves the hint into savedHint
     * and clears it. Empty text with no hint restores savedHint. savedHint is kept after
     * restoring, so later cycles reuse it. A hint set while text is shown stays until the next
     * setText.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);

        if(TextUtils.isEmpty(text) && TextUtils.isEmpty(getHint()) && !TextUtils.isEmpty(savedHint)){
            setHint(savedHint);
        }else if(!TextUtils.isEmpty(text) && !TextUtils.isEmpty(getHint())){
            savedHint = getHint();
            setHint(null);
        }
    }
}
