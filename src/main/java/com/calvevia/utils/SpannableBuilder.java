/*
 * Builds a styled CharSequence by appending pieces of text and attaching spans to each new range.
 * appendLine and appendLabeledLine start a new line when text already exists, then give the added
 * range the current default color and size before any extra spans. appendText adds text on the
 * same line with only the spans passed in. getText returns the builder itself.
 */
package com.calvevia.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UpdateAppearance;
import android.view.View;

import com.bravivia.okhttp.utils.ApkUtils;

public class SpannableBuilder {

    private Context context;
    private TextStyle style;
    private SpannableStringBuilder builder = new SpannableStringBuilder();

    public SpannableBuilder(Context context) {
        // The default style is the given color and 16sp converted to pixels, because
        // AbsoluteSizeSpan built from a plain int measures in pixels.
        this(new TextStyle(0xffaaaaaa, ApkUtils.spToPx(context, 16)));
        this.context = context;
    }

    public SpannableBuilder(TextStyle style) {
        this.style = style;
    }

    /**
     * Changes the shared TextStyle in place, so only lines appended afterwards are affected; a
     * TextStyle passed to the constructor also changes for whoever holds it.
     */
    public void setDefaultStyle(int color, int textSize) {
        style.color = color;
        style.textSize = textSize;
    }

    public void appendLine(String text, UpdateAppearance... updateAppearances) {
        // 单行文本
        int start = builder.length();
        // start is taken before the newline, so the default spans also cover the leading "\n". For
        // example, appending "ab" after "xy" puts spans on indices 2 to 5.
        if (builder.length() > 0) {
            builder.append("\n");
        }
        builder.append(StringUtils.valueOf(text));
        int end = builder.length();
        // 默认子跨度
        applySpans(start, end, new ForegroundColorSpan(style.color), new AbsoluteSizeSpan(style.textSize));
        // 额外子跨度
        applySpans(start, end, updateAppearances);
    }

    public void appendLabeledLine(String label, String text, UpdateAppearance... updateAppearances) {
        // 带标签的单行文本
        int start = builder.length();
        if (builder.length() > 0) {
            builder.append("\n");
        }
        builder.append(label).append(" ").append(StringUtils.valueOf(text));
        int end = builder.length();
        // 默认子跨度
        applySpans(start, end, new ForegroundColorSpan(style.color), new AbsoluteSizeSpan(style.textSize));
        // 额外子跨度
        applySpans(start, end, updateAppearances);
    }

    public void appendText(String text, UpdateAppearance... updateAppearances) {
        // 不换行
        int start = builder.length();
        builder.append(text);
        applySpans(start, builder.length(), updateAppearances);
    }

    public void applySpans(int start, int end, UpdateAppearance... spans) {
        // 设置跨度（子跨度）
        if (spans != null && spans.length > 0) {
            for (UpdateAppearance span : spans) {
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span, so
                // the next append doesn't take on this style; a null or empty spans array adds
                // nothing.
                builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    public void applyClickSpan(ClickableSpan clickSpan, int start, int end, UpdateAppearance... spans) {
        // 设置跨度（子跨度），clickSpan 不被使用
        if (spans != null && spans.length > 0) {
            for (UpdateAppearance span : spans) {
                builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }


    public CharSequence getText() {
        // Returns the live builder, so later appends also change text a caller already holds.
        return builder;
    }

    public static class TextStyle {
        public TextStyle(int color, int textSize) { // 构造
            this.color = color;
            this.textSize = textSize;
        }

        public int color;
        public int textSize;
    }

    ClickableSpan  grayClickSpan = new ClickableSpan() {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(0xffaaaaaa);
            ds.setUnderlineText(false); // 去掉下划线
        }

        @Override
        public void onClick(View widget) {
        }
    };

}
