/*
 * Collects a car maintenance booking (a date, the mileage, one service item and a chosen car
 * model) and saves it once every field is filled. initViews binds the views, wires the click
 * handlers and builds the date picker. initData fills a two-column grid with fixed service items,
 * and the grid's selection callback records the chosen title in titleStr. The car model comes back
 * from ChooseCarBrandActivity through onActivityResult. The submit handler checks the four values
 * in order, writes them through PreferencesUtils, opens the success screen and closes this one.
 */
package com.calvevia.lib_car_calculator.main.home;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calvevia.lib_car_calculator.R;
import com.calvevia.lib_car_calculator.adapter.CarbrandListLibAdapter;
import com.calvevia.lib_car_calculator.bean.CarModelEntity;
import com.calvevia.lib_car_calculator.bean.CarbrandListLibBean;
import com.calvevia.lib_car_calculator.utils.DateTimeHelper;
import com.calvevia.lib_car_calculator.widget.LastInputEditText;
import com.calvevia.widget.SmartHintTextView;
import com.bravivia.vyindai.ui.base.BaseActivity;
import com.bravivia.vyindai.ui.basetwo.VYBaseActivity;
import com.bravivia.vyindai.utils.PreferencesUtils;
import com.bravivia.vyindai.utils.ToastManager;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Description: 个人版-首页-车辆驾护-汽车保养
 */
public class CarMaintenanceActivity extends VYBaseActivity {
    /**
     * Gives the base activity the screen title and the layout to inflate; every view looked up
     * later must exist in that layout.
     */
    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute baseAttribute) {
        super.onInitAttribute(baseAttribute);
        baseAttribute.title = "汽车保养";
        baseAttribute.layoutId = R.layout.activity_maintenance_person_baoyang;
    }

    private TimePickerView mStartDatePickerView;//时间选择器
    private RelativeLayout person_industry_date_rl_lib;//保养日期
    private SmartHintTextView person_industry_date_tv_lib;//保养日期
    private LastInputEditText vehicle_gl_tv_lib;//汽车保养里程
    private RecyclerView recyclerViewQxLib;
    private List<CarbrandListLibBean> carbrandListLibBeansList;
    /**
     * Eleven fixed service items; in the two-column grid they fill six rows, and the last row has
     * a single cell.
     */
    private String[] itemTitles = {"机油", "后雨刷", "大灯", "变速箱油", "进气系统清洗", "空调过滤器", "刹车片", "雾灯", "节气门清洗", "水箱清洗", "发动机清洗"};
    private CarbrandListLibAdapter carbrandListLibAdapter;
    /**
     * Holds the title of the last grid item reported as selected; the empty string means nothing
     * has been picked yet, which is what the submit check tests.
     */
    private String titleStr = "";//项目保养
    private Button person_tj_btn_yx_lib;//提交预约
    private CarModelEntity.ResultBean.ModelListBean.AssembleModelListBean assembleModelListBean;
    /**
     * Passed to startActivityForResult when choosing a car and matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_CHOOSE_CARBRAND = 10002;//选择汽车品牌
    private TextView tvChoosecarCarevaluateActivity;//选择车辆

    @Override
    protected void initViews() {
        super.initViews();
        // Keeps the window from resizing or panning when the keyboard opens for the mileage field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        tvChoosecarCarevaluateActivity = findViewById(R.id.tv_choosecar_carevaluate_activity);
        person_industry_date_rl_lib = findViewById(R.id.person_industry_date_rl_lib);
        vehicle_gl_tv_lib = findViewById(R.id.vehicle_gl_tv_lib);
        person_industry_date_tv_lib = findViewById(R.id.person_industry_date_tv_lib);
        recyclerViewQxLib = findViewById(R.id.recyclerView_qx_lib);
        person_tj_btn_yx_lib = findViewById(R.id.person_tj_btn_yx_lib);
        // The listeners only reference mStartDatePickerView when a click happens, so building the
        // picker on the next line is early enough.
        onClickLinner();
        initStartTimePicker();//选择时间
    }

    @Override
    protected void initData() {
        super.initData();

        //保养项目列表
        recyclerViewQxLib.setHasFixedSize(true);
        recyclerViewQxLib.setNestedScrollingEnabled(false);
        recyclerViewQxLib.setLayoutManager(new GridLayoutManager(this, 2));
        carbrandListLibAdapter = new CarbrandListLibAdapter(this);
        recyclerViewQxLib.setAdapter(carbrandListLibAdapter);
        carbrandListLibBeansList = new ArrayList<>();
        // Builds one bean per title, in array order, so grid positions match the indexes of
        // itemTitles.
        for (int i = 0; i < itemTitles.length; i++) {
            CarbrandListLibBean carbrandListLibBean = new CarbrandListLibBean();
            carbrandListLibBean.setTitleString(itemTitles[i]);
            carbrandListLibBeansList.add(carbrandListLibBean);
        }
        carbrandListLibAdapter.setListDatas(carbrandListLibBeansList);
        carbrandListLibAdapter.setOnItemSelectListener(new CarbrandListLibAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position, String title) {
                titleStr = title;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so an earlier car choice stays as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE_CARBRAND://选择汽车品牌
                    // If the "model" extra is absent the cast yields null, and the label keeps its
                    // previous text.
                    assembleModelListBean = (CarModelEntity.ResultBean.ModelListBean.AssembleModelListBean) data.getSerializableExtra("model");
                    if (assembleModelListBean != null) {
                        tvChoosecarCarevaluateActivity.setText(assembleModelListBean.getModelName());
                    }
                    break;
            }
        }
    }

    /**
     * 设置监听
     */
    private void onClickLinner() {
        // Tapping the date row only shows the picker; the date text changes when a date is
        // confirmed.
        person_industry_date_rl_lib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mStartDatePickerView.show();
            }
        });

        person_tj_btn_yx_lib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In this class the date text is set only by the picker callback, so an empty
                // value means no date has been confirmed.
                if (TextUtils.isEmpty(person_industry_date_tv_lib.getText().toString())) {
                    ToastManager.getInstance(CarMaintenanceActivity.this).showToast("请选择保养时间");
                    return;
                }

                if (TextUtils.isEmpty(vehicle_gl_tv_lib.getText().toString())) {
                    ToastManager.getInstance(CarMaintenanceActivity.this).showToast("请输入保养里程");
                    return;
                }

                // The checks run in order and stop at the first gap, so only one toast appears at
                // a time (date, then mileage, then item, then car).
                if ("".equals(titleStr)) {
                    ToastManager.getInstance(CarMaintenanceActivity.this).showToast("请选择保养项目");
                    return;
                }

                if ("".equals(tvChoosecarCarevaluateActivity.getText().toString())) {
                    ToastManager.getInstance(CarMaintenanceActivity.this).showToast("请选择车辆");
                    return;
                }

                // The values are stored under the keys CarMaintenanceActivity1 to 4, in the order
                // date, mileage, item title and car name.
                PreferencesUtils.put(CarMaintenanceActivity.this, "CarMaintenanceActivity1", person_industry_date_tv_lib.getText().toString());
                PreferencesUtils.put(CarMaintenanceActivity.this, "CarMaintenanceActivity2", vehicle_gl_tv_lib.getText().toString());
                PreferencesUtils.put(CarMaintenanceActivity.this, "CarMaintenanceActivity3", titleStr);
                PreferencesUtils.put(CarMaintenanceActivity.this, "CarMaintenanceActivity4", tvChoosecarCarevaluateActivity.getText().toString());
                // finish() follows the launch so that going back from the success screen does not
                // return to this filled-in form.
                openActivity(MaintenanceReservationSuccActivity.class);
                finish();
            }
        });

        tvChoosecarCarevaluateActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back through onActivityResult under
                // REQUEST_CODE_CHOOSE_CARBRAND.
                startActivityForResult(new Intent(CarMaintenanceActivity.this, ChooseCarBrandActivity.class), REQUEST_CODE_CHOOSE_CARBRAND);
            }
        });

    }

    // 初始化保养日期选择器
    private void initStartTimePicker() {
        // 获取当前日期
        Calendar selectedDate = Calendar.getInstance();

        // 起始时间
        Calendar startDate = Calendar.getInstance();
        try {
            // If parsing throws, startDate keeps the current time and the selectable range shrinks
            // to today only.
            startDate.setTime(DateTimeHelper.parseDate("1970-01-01"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // 结束时间
        Calendar endDate = Calendar.getInstance();

        // Shows year, month and day columns only, with the hour, minute and second flags false and
        // every label empty. The range runs from startDate to now and starts on today. It is
        // attached to the relative_containersss view, and a confirmed date is written to the date
        // text as yyyy-MM-dd.
        mStartDatePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                person_industry_date_tv_lib.setText(DateTimeHelper.formatDate(date, "yyyy-MM-dd"));
            }
        }).setDecorView((RelativeLayout) findViewById(R.id.relative_containersss)).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "").isCyclic(false).setTitleText("保养日期").setTitleSize(16).setTitleColor(getResources().getColor(R.color.pickerview_title_text_color)).setCancelText("取消").setCancelColor(getResources().getColor(R.color.pickerview_cancel_text_color))
                .setSubmitText("确定").setSubmitColor(getResources().getColor(R.color.pickerview_submit_text_color)).setContentTextSize(20).setTextColorCenter(getResources().getColor(R.color.pickerview_center_text_color))
                .setLineSpacingMultiplier(1.8f).setDividerColor(getResources().getColor(R.color.pickerview_divider_color)).setRangDate(startDate, endDate).setDate(selectedDate).build();
    }

}
