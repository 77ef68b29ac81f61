/*
 * Stand-in for Android-PickerView (stubs/): a picker over one list of options.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView extends BasePickerView {

    private final List<String> items = new ArrayList<>();
    private WheelColumn column;

    public OptionsPickerView(Context context, PickerOptions options) {
        super(context, options);
    }

    /** Sets the options, each shown as its text. */
    public void setPicker(List<?> list) {
        items.clear();
        for (Object item : list) {
            // Each item shows as String.valueOf here; the library shows getPickerViewText() for
            // items that implement its IPickerViewData.
            items.add(String.valueOf(item));
        }
    }

    @Override
    protected View createColumns() {
        column = new WheelColumn(context, options);
        column.setItems(items, options.selectOption);
        return column;
    }

    @Override
    protected void onSubmit(View v) {
        if (items.isEmpty()) {
            return;
        }
        // Opened again, the picker starts on the last choice.
        options.selectOption = column.getCurrent();
        options.optionsSelectListener.onOptionsSelect(column.getCurrent(), 0, 0, v);
    }
}
