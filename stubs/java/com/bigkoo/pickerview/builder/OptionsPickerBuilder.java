/*
 * Stand-in for Android-PickerView (stubs/): sets up an OptionsPickerView. Its setters carry the
 * one-letter names the app calls.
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
    public OptionsPickerBuilder a(ViewGroup decorView) {
        options.decorView = decorView;
        return this;
    }

    /** Title text. */
    public OptionsPickerBuilder c(String title) {
        options.title = title;
        return this;
    }

    /** Title size in sp. */
    public OptionsPickerBuilder h(int size) {
        options.titleSize = size;
        return this;
    }

    /** Title colour. */
    public OptionsPickerBuilder f(int color) {
        options.titleColor = color;
        return this;
    }

    /** Cancel button text. */
    public OptionsPickerBuilder b(String text) {
        options.cancelText = text;
        return this;
    }

    /** Cancel button colour. */
    public OptionsPickerBuilder b(int color) {
        options.cancelColor = color;
        return this;
    }

    /** Confirm button text. */
    public OptionsPickerBuilder a(String text) {
        options.submitText = text;
        return this;
    }

    /** Confirm button colour. */
    public OptionsPickerBuilder a(int color) {
        options.submitColor = color;
        return this;
    }

    /** Size in sp of the option texts. */
    public OptionsPickerBuilder i(int size) {
        options.contentSize = size;
        return this;
    }

    /** Colour of the selected option's text. */
    public OptionsPickerBuilder k(int color) {
        options.centerColor = color;
        return this;
    }

    /** Row height as a multiple of the text size. */
    public OptionsPickerBuilder a(float lineSpacing) {
        options.lineSpacing = lineSpacing;
        return this;
    }

    /** Colour of the line under the title bar. */
    public OptionsPickerBuilder j(int color) {
        options.dividerColor = color;
        return this;
    }

    /** The option selected when the picker opens. */
    public OptionsPickerBuilder m(int option) {
        options.selectOption = option;
        return this;
    }

    /** Builds the picker (not yet shown). */
    public OptionsPickerView a() {
        return new OptionsPickerView(context, options);
    }
}
