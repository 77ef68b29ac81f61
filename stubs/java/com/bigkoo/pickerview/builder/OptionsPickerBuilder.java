/*
 * Stand-in for Android-PickerView (stubs/): sets up an OptionsPickerView through the
 * library's setters that the app calls.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {

    private final Context context;
    private final PickerOptions options = new PickerOptions();

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        options.optionsSelectListener = listener;
    }

    /** Lays the picker over this view instead of the activity's content. */
    public OptionsPickerBuilder setDecorView(ViewGroup decorView) {
        options.decorView = decorView;
        return this;
    }

    /** Title text. */
    public OptionsPickerBuilder setTitleText(String title) {
        options.title = title;
        return this;
    }

    /** Title size in sp. */
    public OptionsPickerBuilder setTitleSize(int size) {
        options.titleSize = size;
        return this;
    }

    /** Title colour. */
    public OptionsPickerBuilder setTitleColor(int color) {
        options.titleColor = color;
        return this;
    }

    /** Cancel button text. */
    public OptionsPickerBuilder setCancelText(String text) {
        options.cancelText = text;
        return this;
    }

    /** Cancel button colour. */
    public OptionsPickerBuilder setCancelColor(int color) {
        options.cancelColor = color;
        return this;
    }

    /** Confirm button text. */
    public OptionsPickerBuilder setSubmitText(String text) {
        options.submitText = text;
        return this;
    }

    /** Confirm button colour. */
    public OptionsPickerBuilder setSubmitColor(int color) {
        options.submitColor = color;
        return this;
    }

    /** Size in sp of the option texts. */
    public OptionsPickerBuilder setContentTextSize(int size) {
        options.contentSize = size;
        return this;
    }

    /** Colour of the selected option's text. */
    public OptionsPickerBuilder setTextColorCenter(int color) {
        options.centerColor = color;
        return this;
    }

    /** Row height as a multiple of the text size. */
    public OptionsPickerBuilder setLineSpacingMultiplier(float lineSpacing) {
        options.lineSpacing = lineSpacing;
        return this;
    }

    /** Colour of the line under the title bar. */
    public OptionsPickerBuilder setDividerColor(int color) {
        options.dividerColor = color;
        return this;
    }

    /** The option selected when the picker opens. */
    public OptionsPickerBuilder setSelectOptions(int option) {
        options.selectOption = option;
        return this;
    }

    /** Builds the picker (not yet shown). */
    public OptionsPickerView build() {
        return new OptionsPickerView(context, options);
    }
}
