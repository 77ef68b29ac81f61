/*
 * Stand-in for Android-PickerView (stubs/): one column of a picker. It shows the selected value
 * in the middle with two neighbours above and below; tapping a neighbour or dragging moves the
 * selection.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

public class WheelColumn extends LinearLayout {

    private final PickerOptions options;
    private final TextView[] rows = new TextView[5];
    private final int rowHeight;
    private List<String> items = new ArrayList<>();
    private int current;
    private float downY;
    private Runnable onChange;

    public WheelColumn(Context context, PickerOptions options) {
        super(context);
        this.options = options;
        setOrientation(VERTICAL);
        rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                options.contentSize * options.lineSpacing, getResources().getDisplayMetrics());
        for (int i = 0; i < rows.length; i++) {
            final int step = i - 2;
            TextView row = new TextView(context);
            row.setGravity(Gravity.CENTER);
            row.setTextSize(options.contentSize);
            row.setTextColor(step == 0 ? options.centerColor : 0xFFA8A8A8);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    move(step);
                }
            });
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
            rows[i] = row;
        }
    }

    public void setItems(List<String> items, int selected) {
        this.items = items;
        current = Math.max(0, Math.min(selected, items.size() - 1));
        refresh();
    }

    public int getCurrent() {
        return current;
    }

    public void setOnChange(Runnable onChange) {
        this.onChange = onChange;
    }

    /**
     * Moves the selection by step rows; it stops at the ends unless the picker is cyclic.
     */
    public void move(int step) {
        int n = items.size();
        if (n == 0 || step == 0) {
            return;
        }
        int target = options.cyclic ? ((current + step) % n + n) % n : Math.max(0, Math.min(current + step, n - 1));
        if (target != current) {
            current = target;
            refresh();
            if (onChange != null) {
                // This runs for every row moved, during a drag too; the library's WheelView
                // reports a selection once its scroll settles.
                onChange.run();
            }
        }
    }

    private void refresh() {
        int n = items.size();
        for (int i = 0; i < rows.length; i++) {
            int index = current + i - 2;
            if (options.cyclic && n > 0) {
                index = (index % n + n) % n;
            }
            rows[i].setText(index >= 0 && index < n ? items.get(index) : "");
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A drag moves whole rows with no fling or settling animation, unlike the library's
        // WheelView, which scrolls on after a fling and snaps to a row.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Dragging down by one row height shows the value above, and so on.
            int steps = (int) ((downY - ev.getY()) / rowHeight);
            if (steps != 0) {
                move(steps);
                downY -= steps * rowHeight;
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        return true;
    }
}
