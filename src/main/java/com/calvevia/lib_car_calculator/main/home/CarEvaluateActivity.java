/*
 * Collects the inputs for a car price estimate and submits it: a city and a car model come back
 * from separate picker screens, a registration date comes from a wheel picker, and the model's
 * guide price plus the car's age in years are posted to an estimate endpoint. Every tap routes
 * through onClick, which starts the picker screens with request codes that onActivityResult
 * matches to store the chosen beans and show their names. submitCarEvaluate checks the stored
 * beans and the date text, derives the age and hands off to getEvaluateResult. Its callback opens
 * a success or failure dialog, and the confirm button of either dialog closes this screen.
 */
package com.calvevia.lib_car_calculator.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.calvevia.lib_car_calculator.R;
import com.calvevia.lib_car_calculator.bean.CarModelEntity;
import com.calvevia.lib_car_calculator.bean.CityListEntity;
import com.calvevia.lib_car_calculator.bean.EstimateCarPriceEntity;
import com.calvevia.lib_car_calculator.dialog.CarEvaluateFailedDialog;
import com.calvevia.lib_car_calculator.dialog.CarEvaluateSuccessDialog;
import com.calvevia.lib_car_calculator.dialog.DrivingLicenseDialog;
import com.calvevia.lib_car_calculator.dialog.OneBottomDialog;
import com.calvevia.lib_car_calculator.utils.DateTimeHelper;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.vyindai.ui.base.BaseActivity;
import com.bravivia.vyindai.ui.basetwo.VYBaseActivity;
import com.bravivia.vyindai.utils.ToastManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Acts as its own click listener for the five tappable views; the two selected beans are the state
 * shared between onActivityResult and submitCarEvaluate.
 */
public class CarEvaluateActivity extends VYBaseActivity implements View.OnClickListener {
    //选择城市
    private TextView tvChoosecityCarevaluateActivity;
    //选择车型
    private TextView tvChoosecarCarevaluateActivity;
    //选择车辆登记日期提示
    private TextView datetipsChoosedateCarevaluateActivity;
    //选择车辆登记日期
    private TextView tvChoosedateCarevaluateActivity;
    //手机号
    private EditText edtPhonenumCarevaluateActivity;
    //现在评估
    private Button btnNowevaluateCarevaluateActivity;
    //车辆登记日期说明dialog
    private DrivingLicenseDialog mDrivingLicenseDialog;
    private OneBottomDialog mOneBottomDialog;
    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them to tell a
     * city result from a model result.
     */
    public final static int REQUEST_CODE_CHOOSE_CITY = 10001;
    public final static int REQUEST_CODE_CHOOSE_CARBRAND = 10002;
    private boolean flag = false;
    /**
     * Holds the city from the latest RESULT_OK city result and is null until one arrives.
     */
    private CityListEntity.ResultBean.CityListBean.AssembleCityListBean assembleCityListBean;
    /**
     * Holds the model from the latest model result; its model price becomes the guidePrice sent to
     * the server, so submission is blocked while it is null.
     */
    private CarModelEntity.ResultBean.ModelListBean.AssembleModelListBean assembleModelListBean;


    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.title = "车辆评估";
        attribute.layoutId = R.layout.activity_car_evaluate_kezi;
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvChoosecityCarevaluateActivity = (TextView) findViewById(R.id.tv_choosecity_carevaluate_activity);
        tvChoosecarCarevaluateActivity = (TextView) findViewById(R.id.tv_choosecar_carevaluate_activity);
        datetipsChoosedateCarevaluateActivity = (TextView) findViewById(R.id.datetips_choosedate_carevaluate_activity);
        tvChoosedateCarevaluateActivity = (TextView) findViewById(R.id.tv_choosedate_carevaluate_activity);
        edtPhonenumCarevaluateActivity = (EditText) findViewById(R.id.edt_phonenum_carevaluate_activity);
        btnNowevaluateCarevaluateActivity = (Button) findViewById(R.id.btn_nowevaluate_carevaluate_activity);
        btnNowevaluateCarevaluateActivity.setEnabled(true);

        // Both dialogs are built once here and reused; showDrivingLincense reads the state of
        // both.
        mOneBottomDialog = new OneBottomDialog(this);
        mDrivingLicenseDialog = new DrivingLicenseDialog(this);
        initListenter();
    }


    /**
     * Must run after the lookups in initViews, since it dereferences each view.
     */
    private void initListenter() {
        tvChoosecityCarevaluateActivity.setOnClickListener(this);
        tvChoosecarCarevaluateActivity.setOnClickListener(this);
        datetipsChoosedateCarevaluateActivity.setOnClickListener(this);
        tvChoosedateCarevaluateActivity.setOnClickListener(this);
        btnNowevaluateCarevaluateActivity.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Branches compare view ids, so any other view given this listener does nothing.
        if (view.getId() == R.id.tv_choosecity_carevaluate_activity) {//选择城市
            startActivityForResult(new Intent(this, ChooseCityActivity.class), REQUEST_CODE_CHOOSE_CITY);
        } else if (view.getId() == R.id.tv_choosecar_carevaluate_activity) {//选择车型
            startActivityForResult(new Intent(this, ChooseCarBrandActivity.class), REQUEST_CODE_CHOOSE_CARBRAND);
        } else if (view.getId() == R.id.tv_choosedate_carevaluate_activity) {//选择车辆注册日期
            showTimePickerView();
        } else if (view.getId() == R.id.btn_nowevaluate_carevaluate_activity) {//现在评估
            submitCarEvaluate();
        } else if (view.getId() == R.id.datetips_choosedate_carevaluate_activity) {//什么是车辆注册日期
            //显示提示
            showDrivingLincense();
        }
    }

    /**
     * 日期控件显示
     */
    private void showTimePickerView() {
        // selectedDate and endDate both start at the current moment, so the wheels open on today
        // and no later date can be picked.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        try {
            // If parsing fails the exception is only printed and startDate keeps the current time,
            // leaving a range of today only.
            startDate.setTime(DateTimeHelper.parseDate("1970-01-01"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar endDate = Calendar.getInstance();
        //时间选择器
        new TimePickerBuilder(CarEvaluateActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Writes the date as yyyy-MM-dd; submitCarEvaluate later splits this text on the
                // dash and reads the first part as the year, so the year must stay first.
                tvChoosedateCarevaluateActivity.setText(DateTimeHelper.formatDate(date, "yyyy-MM-dd"));
            }
        })
                .setDecorView((RelativeLayout) findViewById(R.id.relative_containersss))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCyclic(false)
                .setTitleText("开始日期")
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
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .build()
                .show();
    }

    /**
     * Passes the price to the dialog through its arguments under the key money; apply closes this
     * screen, while closing the dialog leaves the form as it is.
     */
    private void showEvaluateSuccessDialog(String price) {
        CarEvaluateSuccessDialog mCarEvaluateSuccessDialog = new CarEvaluateSuccessDialog();
        Bundle bundle = new Bundle();
        bundle.putString("money", price);
        mCarEvaluateSuccessDialog.setArguments(bundle);
        mCarEvaluateSuccessDialog.show(getFragmentManager(), "CarEvaluateSuccessDialog");
        mCarEvaluateSuccessDialog.setOnDialogClickListener(new CarEvaluateSuccessDialog.OnDialogClickListener() {
            @Override
            public void onApply() {
                finish();
            }

            @Override
            public void clickClose() {

            }
        });
    }

    /**
     * Shown for a reply that reports no success; its go-back button finishes the activity.
     */
    private void showEvaluateFailedDialog() {
        CarEvaluateFailedDialog mCarEvaluateFailedDialog = new CarEvaluateFailedDialog();
        mCarEvaluateFailedDialog.show(getFragmentManager(), "CarEvaluateFailedDialog");
        mCarEvaluateFailedDialog.setOnDialogClickListener(new CarEvaluateFailedDialog.OnDialogClickListener() {
            @Override
            public void onGoback() {
                finish();
            }
        });
    }


    /**
     * 什么是车辆登记日期dialog
     */
    private void showDrivingLincense() {
        // The registration date explanation opens only while the bottom dialog is not showing.
        if (mDrivingLicenseDialog != null && !mOneBottomDialog.isShowing()) {
            mDrivingLicenseDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and leaves the earlier choice and its
        // label untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE_CITY:
                    // The city arrives as a Serializable extra under city; the assignment
                    // overwrites any earlier choice even with null, while a null leaves the old
                    // label text in place.
                    assembleCityListBean = (CityListEntity.ResultBean.CityListBean.AssembleCityListBean) data.getSerializableExtra("city");
                    if (assembleCityListBean != null) {
                        tvChoosecityCarevaluateActivity.setText(assembleCityListBean.getCityName());
                    }
                    break;
                case REQUEST_CODE_CHOOSE_CARBRAND:
                    // Same pattern for the model extra: a missing extra clears the stored model
                    // but keeps the old label.
                    assembleModelListBean = (CarModelEntity.ResultBean.ModelListBean.AssembleModelListBean) data.getSerializableExtra("model");
                    if (assembleModelListBean != null) {
                        tvChoosecarCarevaluateActivity.setText(assembleModelListBean.getModelName());
                    }
                    break;

            }
        }
    }


    /**
     * 提交评估数据
     */
    private void submitCarEvaluate() {
        // Submission stops here only when no city bean is stored and the city label is also empty;
        // either one alone lets it continue.
        if (assembleCityListBean == null && TextUtils.isEmpty(tvChoosecityCarevaluateActivity.getText())) {
            ToastManager.getInstance(this).showToast("请选择所在城市");
            return;
        }
        if (assembleModelListBean == null) {
            ToastManager.getInstance(this).showToast("请选择车型");
            return;
        }
        // The date label is empty until the picker has written a date into it.
        if (TextUtils.isEmpty(tvChoosedateCarevaluateActivity.getText().toString())) {
            ToastManager.getInstance(this).showToast("请选择车辆登记日期");
            return;
        }
        try {
            // Age counts calendar years only: a date three years before the current year gives 3
            // whatever the month, and a date in the current year gives 0.
            Calendar cla = Calendar.getInstance();
            int nowYear = cla.get(Calendar.YEAR);
            String dateYear = tvChoosedateCarevaluateActivity.getText().toString();
            String[] dateArr = dateYear.split("-");
            int chooseYear = Integer.parseInt(dateArr[0]);
            int age = nowYear - chooseYear;
            // Any exception from splitting or parsing the year is printed, no request is sent and
            // the user sees no message.
            getEvaluateResult(assembleModelListBean.getModelPrice(), age);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取结果
     *
     * @param guidePrice
     * @param yeersOld
     */
    private void getEvaluateResult(String guidePrice, int yeersOld) {
        // An empty model price ends here silently, with no toast and no dialog.
        if (TextUtils.isEmpty(guidePrice)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("guidePrice", guidePrice);
        // Both values go as string form params; the age becomes a string by concatenation.
        params.put("yearOld", yeersOld + "");
        // The base address can be replaced through the carloan.api system property; the path is
        // appended to it.
        OkHttpUtils.post().url(System.getProperty("carloan.api", "https://api.carcalc.example/client") + "/user/estimateCarPrice").addHeader("Content-Type", "application/json;charset=UTF-8")
                .params(params)
                .tag("https://api.carcalc.example/client/user/estimateCarPrice")
                .build()
                .execute(new MRequestCallback<EstimateCarPriceEntity>() {
                    @Override
                    public void onResponse(EstimateCarPriceEntity response, int id) {
                        // Any non-success response shows the failure dialog. Network errors reach
                        // onError, which shows a toast.
                        if (response.isSuccess()) {
                            // The price text shown in the dialog comes from the result object of
                            // the reply.
                            showEvaluateSuccessDialog(response.getResult().getGetPrice());
                        } else {
                            showEvaluateFailedDialog();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A request failure only shows a toast; the form stays filled so the user
                        // can tap again.
                        ToastManager.getInstance(CarEvaluateActivity.this).showToast("网络异常");
                    }
                });
    }
}
