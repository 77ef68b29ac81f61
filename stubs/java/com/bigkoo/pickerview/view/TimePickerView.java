/*
 * Stand-in for Android-PickerView (stubs/): a date and time picker, one column per shown field,
 * kept within the start and end dates.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final Calendar selected = Calendar.getInstance();
    private final WheelColumn[] columns = new WheelColumn[FIELDS.length];

    public TimePickerView(Context context, PickerOptions options) {
        super(context, options);
        if (options.date != null) {
            selected.setTimeInMillis(options.date.getTimeInMillis());
        }
        clamp();
    }

    @Override
    protected View createColumns() {
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < FIELDS.length; i++) {
            columns[i] = null;
            if (options.type[i]) {
                final int index = i;
                columns[i] = new WheelColumn(context, options);
                columns[i].setOnChange(new Runnable() {
                    @Override
                    public void run() {
                        onColumnChanged(index);
                    }
                });
                row.addView(columns[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        fill();
        return row;
    }

    /**
     * Only the year follows the start and end dates here. Months and days always run in full, and
     * clamp() moves a choice outside the range back to its edge. The library narrows the month and
     * day columns in the boundary years.
     */
    private int min(int i) {
        if (i == 0) {
            return options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        }
        return i == 2 ? 1 : 0;
    }

    private int max(int i) {
        switch (i) {
            case 0:
                return options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
            case 1:
                return 11;
            case 2:
                return selected.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    /**
     * Writes the selected date into the columns; months show 1 to 12.
     */
    private void fill() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (columns[i] == null) {
                continue;
            }
            List<String> values = new ArrayList<>();
            for (int v = min(i); v <= max(i); v++) {
                values.add((i == 1 ? v + 1 : v) + options.labels[i]);
            }
            columns[i].setItems(values, selected.get(FIELDS[i]) - min(i));
        }
    }

    private void onColumnChanged(int i) {
        int value = min(i) + columns[i].getCurrent();
        // A day the new month lacks becomes the month's last day (31 March -> 30 April).
        int day = selected.get(Calendar.DAY_OF_MONTH);
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(FIELDS[i], value);
        selected.set(Calendar.DAY_OF_MONTH, i == 2 ? value : Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        clamp();
        fill();
    }

    private void clamp() {
        if (options.startDate != null && selected.before(options.startDate)) {
            selected.setTimeInMillis(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null && selected.after(options.endDate)) {
            selected.setTimeInMillis(options.endDate.getTimeInMillis());
        }
    }

    @Override
    protected void onSubmit(View v) {
        options.timeSelectListener.onTimeSelect(selected.getTime(), v);
    }
}
