/*
 * Stand-in for Android-PickerView (stubs/): what a builder sets and its picker shows.
 */
package com.bigkoo.pickerview.configure;

import android.graphics.Color;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    /** The view the picker is laid over; null = the activity's content. */
    public ViewGroup decorView;
    public String title = "";
    public String cancelText = "取消";
    public String submitText = "确定";
    public int titleSize = 18;
    public int contentSize = 18;
    public int titleColor = Color.BLACK;
    public int cancelColor = Color.GRAY;
    public int submitColor = Color.BLUE;
    public int centerColor = Color.BLACK;
    public int dividerColor = Color.LTGRAY;
    public float lineSpacing = 1.6f;
    public boolean cyclic;
    public int selectOption;
    /** Year, month, day, hour, minute, second: which columns the time picker shows. */
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = {"年", "月", "日", "时", "分", "秒"};
    public Calendar startDate;
    public Calendar endDate;
    public Calendar date;
}
