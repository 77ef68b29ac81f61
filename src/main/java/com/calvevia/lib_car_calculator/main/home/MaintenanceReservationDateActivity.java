/*
 * Second booking page: the user picks a date on a year-month-day wheel, types a mileage and taps
 * one maintenance item in a two-column grid. Submit checks these three in that order and stops
 * with a toast at the first one missing. It then saves them under the YUEYUESHIJIAN keys, opens
 * the success page and finishes itself. The grid choice reaches submit only through titleStr, and
 * the date only through the text of person_industry_date_tv_lib.
 */
package com.calvevia.lib_car_calculator.main.home;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calvevia.lib_car_calculator.R;
import com.calvevia.lib_car_calculator.adapter.CarbrandListLibAdapter;
import com.calvevia.lib_car_calculator.bean.CarbrandListLibBean;
import com.calvevia.lib_car_calculator.utils.DateTimeHelper;
import com.calvevia.lib_car_calculator.widget.LastInputEditText;
import com.calvevia.widget.SmartHintTextView;
import com.bravivia.vyindai.ui.basetwo.VYBaseActivity;
import com.bravivia.vyindai.utils.PreferencesUtils;
import com.bravivia.vyindai.utils.ToastManager;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 维修预约界面
 */
public class MaintenanceReservationDateActivity extends VYBaseActivity {


    @Override
    protected void onInitAttribute(BaseAttribute baseAttribute) {
        super.onInitAttribute(baseAttribute);
        baseAttribute.title = "维修预约";
        baseAttribute.layoutId = R.layout.activity_maintenance_person_date;
    }

    //预约时间
    private RelativeLayout person_industry_date_rl_lib;
    private SmartHintTextView person_industry_date_tv_lib;

    /**
     * Built in initStartTimePicker. The date row calls show only on a tap, and the picker exists
     * by then.
     */
    private TimePickerView mStartDatePickerView;

    /**
     * 公里数
     */
    private LastInputEditText vehicle_gl_tv_lib;

    private RecyclerView recyclerViewQxLib;
    //提交
    private Button person_tj_btn_yx_lib;

    private CarbrandListLibAdapter carbrandListLibAdapter;
    private List<CarbrandListLibBean> carbrandListLibBeansList;

    /**
     * Twelve items, shown as six rows of two. "进气系统清洗" appears twice, so both of those cells save
     * the same text.
     */
    private String[] itemTitles = new String[]{
            "后雨刷", "大灯", "大保养服务", "变速箱油",
            "进气系统清洗", "空调过滤器", "刹车片",
            "雾灯", "节气门清洗", "水箱清洗", "进气系统清洗", "发动机清洗"
    };


    @Override
    protected void initViews() {
        super.initViews();
        //软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);


        person_industry_date_rl_lib = (RelativeLayout) findViewById(R.id.person_industry_date_rl_lib);
        vehicle_gl_tv_lib = (LastInputEditText) findViewById(R.id.vehicle_gl_tv_lib);
        person_industry_date_tv_lib = (SmartHintTextView) findViewById(R.id.person_industry_date_tv_lib);
        recyclerViewQxLib = (RecyclerView) findViewById(R.id.recyclerView_qx_lib);
        person_tj_btn_yx_lib = (Button) findViewById(R.id.person_tj_btn_yx_lib);

        onClickLinner();
        initStartTimePicker();
    }

    @Override
    protected void initData() {
        super.initData();
        /// 第一步，设置布局管理器
        recyclerViewQxLib.setHasFixedSize(true);
        recyclerViewQxLib.setNestedScrollingEnabled(false);
        // Two columns, so the twelve titles fill six rows.
        recyclerViewQxLib.setLayoutManager(new GridLayoutManager(this, 2));
        carbrandListLibAdapter = new CarbrandListLibAdapter(this);
        recyclerViewQxLib.setAdapter(carbrandListLibAdapter);

        carbrandListLibBeansList = new ArrayList<>();

        // One bean per title in array order, so each grid position matches its index in
        // itemTitles.
        for (int i = 0; i < this.itemTitles.length; i++) {
            CarbrandListLibBean carbrandListLibBean = new CarbrandListLibBean();
            carbrandListLibBean.setTitleString(this.itemTitles[i]);
            carbrandListLibBeansList.add(carbrandListLibBean);
        }
        carbrandListLibAdapter.setListDatas(carbrandListLibBeansList);

        // Only the title of the tapped cell is kept; the position is dropped.
        carbrandListLibAdapter.setOnItemSelectListener(new CarbrandListLibAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position, String titleString) {
                titleStr = titleString;
            }
        });
    }

    /**
     * Holds the last selected item title, and an empty string means nothing is chosen yet. Field
     * initializers run at construction, so this already holds "" before initData attaches the
     * listener.
     */
    private String titleStr = "";

    /**
     * 点击事件
     */
    private void onClickLinner() {
        // Opens the date wheel. Confirming writes the date into person_industry_date_tv_lib, which
        // submit checks.
        person_industry_date_rl_lib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaintenanceReservationDateActivity.this.mStartDatePickerView.show();
            }
        });

        person_tj_btn_yx_lib.setOnClickListener(new View.OnClickListener() {
            // Checks stop at the first gap: date, then mileage, then item. Mileage is only tested
            // for emptiness, not for being a number.
            @Override
            public void onClick(View v) {
                //预约时间
                if (TextUtils.isEmpty(person_industry_date_tv_lib.getText().toString())) {
                    ToastManager.getInstance(MaintenanceReservationDateActivity.this).showToast("请选择预约时间");
                    return;
                }
                //公里数
                if (TextUtils.isEmpty(vehicle_gl_tv_lib.getText().toString())) {
                    ToastManager.getInstance(MaintenanceReservationDateActivity.this).showToast("请输入公里数");
                    return;
                }

                //维修项目
                if ("".equals(titleStr)) {
                    ToastManager.getInstance(MaintenanceReservationDateActivity.this).showToast("请选择维修项目");
                    return;
                }

                // Saved under YUEYUESHIJIANQ, YUEYUESHIJIANW and YUEYUESHIJIANE: the date text,
                // the mileage text and the item title, in that order.
                PreferencesUtils.put(MaintenanceReservationDateActivity.this,
                        YUEYUESHIJIANQ, person_industry_date_tv_lib.getText().toString());
                PreferencesUtils.put(MaintenanceReservationDateActivity.this,
                        YUEYUESHIJIANW, vehicle_gl_tv_lib.getText().toString());
                PreferencesUtils.put(MaintenanceReservationDateActivity.this,
                        YUEYUESHIJIANE, titleStr);

                openActivity(MaintenanceReservationSuccActivity.class);
                // Finishing after opening the success page takes this page off the back stack, so
                // back from the success page does not return here.
                finish();
            }
        });
    }


    ///预约时间
    private void initStartTimePicker() {
        // The wheel opens on today. Its range runs from 1970-01-01 up to the moment this method
        // runs, so no later day can be picked.
        Calendar nowCalendar = Calendar.getInstance();
        Calendar startCalendar = Calendar.getInstance();//开始时间
        try {
            // If parsing fails, the start stays at the time it was created, which shrinks the
            // range to the present moment alone.
            startCalendar.setTime(DateTimeHelper.parseDate("1970-01-01"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar endCalendar = Calendar.getInstance();//结束时间

        //时间选择器
        mStartDatePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen day is shown as yyyy-MM-dd text, and that text is what submit later
                // stores.
                person_industry_date_tv_lib.setText(DateTimeHelper.formatDate(date, "yyyy-MM-dd"));
            }
        }).setDecorView((RelativeLayout) findViewById(R.id.relative_containersss))//必须是RelativeLayout
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("", "", "", "", "", "")
                .isCyclic(false)//是否循环滚动
                .setTitleText("维修日期")
                .setTitleSize(16)
                .setTitleColor(getResources().getColor(R.color.pickerview_title_text_color))
                .setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.pickerview_cancel_text_color))
                .setSubmitText("确定")
                .setSubmitColor(getResources().getColor(R.color.pickerview_submit_text_color))
                .setContentTextSize(20)
                .setTextColorCenter(getResources().getColor(R.color.pickerview_center_text_color))
                .setLineSpacingMultiplier(1.8f)
                .setDividerColor(getResources().getColor(R.color.pickerview_divider_color))
                .setRangDate(startCalendar, endCalendar)
                .setDate(nowCalendar)
                .build();
    }


    /**
     * Preference keys for the date, mileage and item saved on submit.
     */
    public static String YUEYUESHIJIANQ = "anniversary1";
    public static String YUEYUESHIJIANW = "anniversary2";
    public static String YUEYUESHIJIANE = "anniversary3";


}
