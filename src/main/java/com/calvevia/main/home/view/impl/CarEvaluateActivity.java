/*
 * Runs a car-valuation screen: the user picks a city, a car model and a registration date, and a
 * request estimates the car's current price from the model's price and its age in years. If the
 * city text is empty at startup, initViews checks location permissions and locateCity
 * reverse-geocodes the device position to fill it in. City and model come back from chooser
 * screens through onActivityResult and are kept in selectedCity and selectedCarModel.
 * submitEvaluate checks these together with the date text before requestEstimatePrice sends the
 * request. A success or failure dialog then decides whether the user goes on to apply, logs in or
 * leaves the screen.
 */
package com.calvevia.main.home.view.impl;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.calvevia.api.ApiService;
import com.calvevia.base.GYBaseActivity;
import com.calvevia.carloan.R;
import com.calvevia.dialog.CarEvaluateFailedDialog;
import com.calvevia.dialog.CarEvaluateSuccessDialog;
import com.calvevia.dialog.DrivingLicenseDialog;
import com.calvevia.dialog.OneBottomDialog;
import com.calvevia.lib_car_calculator.utils.DateTimeHelper;
import com.calvevia.lib_car_calculator.bean.CarModelEntity;
import com.calvevia.main.home.entity.CityEntity;
import com.calvevia.lib_car_calculator.bean.CityListEntity;
import com.calvevia.lib_car_calculator.bean.EstimateCarPriceEntity;
import com.calvevia.main.location.LocationUtil;
import com.calvevia.utils.ConfigUtils;
import com.calvevia.utils.SwitchActivityManager;
import com.calvevia.utils.UmengAnalyticsUtils;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.vyindai.ui.base.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 车辆估值
 */
public class CarEvaluateActivity extends GYBaseActivity {
    @BindView(R.id.tv_choosecity_carevaluate_activity)
    TextView tvChoosecityCarevaluateActivity;
    @BindView(R.id.tv_choosecar_carevaluate_activity)
    TextView tvChoosecarCarevaluateActivity;
    @BindView(R.id.tv_choosedate_carevaluate_activity)
    TextView tvChoosedateCarevaluateActivity;
    @BindView(R.id.edt_phonenum_carevaluate_activity)
    EditText edtPhonenumCarevaluateActivity;    //目前无用
    @BindView(R.id.btn_nowevaluate_carevaluate_activity)
    Button btnNowevaluateCarevaluateActivity;
    @BindView(R.id.datetips_choosedate_carevaluate_activity)
    TextView datetipsChoosedateCarevaluateActivity;

    /**
     * These codes start the chooser screens, and initViews also passes REQUEST_CHOOSE_CAR as the
     * permission request code, so onRequestPermissionsResult has to match on it. Activity results
     * and permission results come through separate callbacks, so the shared value does not
     * collide.
     */
    public final static int REQUEST_CHOOSE_CITY = 10001;   //请求选者城市界面
    public final static int REQUEST_CHOOSE_CAR = 10002;    //请求选者车型界面

    /**
     * Set only from chooser results. submitEvaluate needs selectedCarModel for its price, but it
     * accepts a null selectedCity when location has already filled in the city text.
     */
    private CityListEntity.ResultBean.CityListBean.AssembleCityListBean selectedCity;
    private CarModelEntity.ResultBean.ModelListBean.AssembleModelListBean selectedCarModel;
    private OneBottomDialog oneBottomDialog;
    private DrivingLicenseDialog drivingLicenseDialog;

    private LocationUtil locationUtil;
    /**
     * Becomes true once any requested location permission is granted and is never reset within
     * this instance.
     */
    private boolean hasLocationPermission = false;

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.title = "车辆评估";
        attribute.layoutId = R.layout.activity_car_evaluate;
    }

    @Override
    protected void initViews() {
        super.initViews();

        //状态默认可点击
        btnNowevaluateCarevaluateActivity.setEnabled(true);

        oneBottomDialog = new OneBottomDialog(this);
        drivingLicenseDialog = new DrivingLicenseDialog(this);

        //定位城市
        if (TextUtils.isEmpty(tvChoosecityCarevaluateActivity.getText().toString())) {
            locationUtil = new LocationUtil(context);
            checkAndRequestPermissions(REQUEST_CHOOSE_CAR, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    /**
     * Uses the coordinates LocationUtil holds right after getLocation(); if either is empty, no
     * geocoding request is sent, the loading is hidden again and the city stays empty.
     */
    public void locateCity() {
        setLoadingShow(true);

        locationUtil.getLocation();
        Map<String, String> map = locationUtil.locationVd;

        // The map is read synchronously right after getLocation, with the LOCATION_WD entry taken
        // as latitude and the LOCATION_JD entry as longitude; a missing key gives null, which the
        // emptiness check treats like an empty value.
        String lat = map.get("LOCATION_WD");
        String lng = map.get("LOCATION_JD");

        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            // 百度地图逆地理编码
            String locationUrl = System.getProperty("carloan.api", "http://api.map.baidu.com") + "/geocoder?output=json" +
                    "&location=" + lat + "," + lng +
                    "&key=YOUR_BAIDU_MAP_KEY";

            OkHttpUtils
                    .get()
                    .url(locationUrl)
                    .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8")
                    .build()
                    .execute(new MRequestCallback<String>() {
                        @Override
                        public void onResponse(String response, int id) {
                            parseCityResponse(response, id);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            setLoadingShow(false);
                        }

                        public void parseCityResponse(String response, int id) {
                            // Loading is hidden before parsing so the screen stays usable whatever
                            // happens below. A non-OK status leaves the city text unchanged, and
                            // so does a malformed body, which also prints the exception.
                            setLoadingShow(false);
                            try {
                                CityEntity cityEntity = JSONObject.parseObject(
                                        response, CityEntity.class);
                                if (cityEntity.getStatus().equals("OK")) {
                                    String cityName = cityEntity.getResult()
                                            .getAddressComponent().getCity();
                                    // Every 市 character is stripped from the returned city name
                                    // before it is shown.
                                    tvChoosecityCarevaluateActivity.setText(
                                            cityName.replace("市", ""));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

        } else {
            setLoadingShow(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Only the code used by initViews is handled, and super is not called. One granted entry
        // in the results is enough to start locating, so granting only coarse location also
        // triggers locateCity.
        switch (requestCode) {
            case REQUEST_CHOOSE_CAR:
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        hasLocationPermission = true;
                    }
                }

                if (hasLocationPermission) {
                    locateCity();
                }
        }
    }

    /**
     * 检测是否允许权限
     */
    public void checkAndRequestPermissions(final int requestCode, String permission, String coarsePermission) {
        // A null or empty fine-location name skips everything, while coarsePermission is passed on
        // without a check of its own.
        if (permission == null || permission.length() <= 0) {
            return;
        }
        try {
            // Below API 23 location permissions are granted at install time, so the city is
            // located at once. From API 23 on, locating starts only if both permissions are
            // already granted; otherwise both are requested together and the answer arrives in
            // onRequestPermissionsResult. Any exception from the checks or from locateCity is only
            // printed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int hasLocationPermission = checkSelfPermission(permission);
                int hasCoarsePermission = checkSelfPermission(coarsePermission);

                if (hasLocationPermission == PackageManager.PERMISSION_GRANTED
                        && hasCoarsePermission == PackageManager.PERMISSION_GRANTED) {
                    locateCity();
                } else {
                    // Both branches make the same request, so whether a rationale would be shown
                    // does not change the outcome.
                    if (shouldShowRequestPermissionRationale(permission)) {
                        requestPermissions(new String[]{permission, coarsePermission}, requestCode);
                    } else {
                        requestPermissions(new String[]{permission, coarsePermission}, requestCode);
                    }
                }
            } else {
                locateCity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_choosecity_carevaluate_activity, R.id.tv_choosecar_carevaluate_activity, R.id.tv_choosedate_carevaluate_activity, R.id.btn_nowevaluate_carevaluate_activity, R.id.datetips_choosedate_carevaluate_activity})
    public void onViewClicked(View view) {
        // Each case handles one view id wired by the binder. The two choosers return through
        // onActivityResult, and the date-tips view only opens the driving-license dialog.
        switch (view.getId()) {
            case R.id.tv_choosecity_carevaluate_activity:
                SwitchActivityManager.openChooseCityForResult(this, REQUEST_CHOOSE_CITY);
                UmengAnalyticsUtils.onEvent(context, "android_CarEvaluateChooseCity");
                break;
            case R.id.tv_choosecar_carevaluate_activity:
                SwitchActivityManager.openChooseCarBrandForResult(this, REQUEST_CHOOSE_CAR);
                UmengAnalyticsUtils.onEvent(context, "android_CarEvaluateChooseCarModel");
                break;
            case R.id.tv_choosedate_carevaluate_activity:
                showDatePicker();
                UmengAnalyticsUtils.onEvent(context, "android_CarEvaluateChooseDate");
                break;
            case R.id.btn_nowevaluate_carevaluate_activity:
                //立即评估
                submitEvaluate();
                break;
            case R.id.datetips_choosedate_carevaluate_activity:
                showDrivingLicenseDialog();
                break;
        }
    }

    /**
     * 时间选择器
     */
    private void showDatePicker() {
        // The picker opens on today and its range ends today, so a future registration date cannot
        // be picked. If the start date fails to parse, startDate stays at the current moment and
        // the exception is only printed.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        try {
            startDate.setTime(DateTimeHelper.parseDate("1970-01-01"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar endDate = Calendar.getInstance();

        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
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
     * 展示估值成功弹窗
     */
    private void showSuccessDialog(String money) {
        CarEvaluateSuccessDialog carEvaluateSuccessDialog = new CarEvaluateSuccessDialog();
        Bundle args = new Bundle();
        args.putString("money", money);
        carEvaluateSuccessDialog.setArguments(args);
        carEvaluateSuccessDialog.show(getFragmentManager(), "CarEvaluateSuccessDialog");
        // The listener is attached right after show. onClose does nothing, so closing the dialog
        // keeps the user on this screen.
        carEvaluateSuccessDialog.setListener(new CarEvaluateSuccessDialog.OnDialogClickListener() {
            @Override
            public void onClose() {
            }

            @Override
            public void onApply() {
                // A logged-in user goes to the apply screen and this screen finishes. Otherwise
                // the login screen opens with a flag and this screen stays open.
                if (ConfigUtils.isLoggedIn(context)) {
                    UmengAnalyticsUtils.onEvent(context, "android_CarEvaluateImmediatelyApply");
                    SwitchActivityManager.openImmediateApply(CarEvaluateActivity.this);
                    finish();
                } else {
                    SwitchActivityManager.openLoginWithFlag(CarEvaluateActivity.this, "fromCarEvaluate");
                }
            }
        });
    }

    /**
     * 展示估值失败弹窗
     */
    private void showFailedDialog() {
        CarEvaluateFailedDialog carEvaluateFailedDialog = new CarEvaluateFailedDialog();
        carEvaluateFailedDialog.show(getFragmentManager(), "CarEvaluateFailedDialog");
        carEvaluateFailedDialog.setListener(new CarEvaluateFailedDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                // Confirming the failure dialog closes the valuation screen.
                finish();
            }
        });
    }

    /**
     * 展示行驶证弹窗
     */
    private void showDrivingLicenseDialog() {
        // Both dialogs are created in initViews, and the license dialog is held back while
        // oneBottomDialog is showing.
        if (drivingLicenseDialog != null && !oneBottomDialog.isShowing()) {
            drivingLicenseDialog.show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //结果OK,继续执行
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CHOOSE_CITY: {
                    // The field is overwritten even when the extra is missing, but the text
                    // changes only for a non-null city. A missing extra can therefore leave city
                    // text without a selectedCity, which submitEvaluate still accepts.
                    selectedCity = (CityListEntity.ResultBean.CityListBean.AssembleCityListBean) data.getSerializableExtra("city");
                    if (selectedCity != null) {
                        tvChoosecityCarevaluateActivity.setText(selectedCity.getCityName());
                    }
                }
                break;
                case REQUEST_CHOOSE_CAR: {
                    // The model follows the same pattern: a missing extra clears selectedCarModel
                    // while the old model name stays visible, so submitEvaluate then asks for a
                    // model again.
                    selectedCarModel = (CarModelEntity.ResultBean.ModelListBean.AssembleModelListBean) data.getSerializableExtra("model");
                    if (selectedCarModel != null) {
                        tvChoosecarCarevaluateActivity.setText(selectedCarModel.getModelName());
                    }
                }
                break;
            }
        }
    }

    /**
     * 提交估值
     */
    private void submitEvaluate() {

        // A city counts as chosen when there is either a chooser result or text filled in by
        // location. The checks run in the order city, model, date, and the first one that fails
        // shows its toast and stops.
        if (selectedCity == null
                && TextUtils.isEmpty(tvChoosecityCarevaluateActivity.getText())) {
            showShortToast("请选择所在城市");
            return;
        }
        if (selectedCarModel == null) {
            showShortToast("请选择车型");
            return;
        }
        if (TextUtils.isEmpty(tvChoosedateCarevaluateActivity.getText().toString())) {
            showShortToast("请选择车辆登记日期");
            return;
        }
        try {
            int year = Calendar.getInstance().get(Calendar.YEAR);
            // Only the part before the first dash is used, so the car's age is a difference of
            // calendar years. A date three calendar years before the current year gives carAge 3,
            // and any date in the current year gives 0. A non-numeric year part throws, is caught
            // and printed, and no request is sent.
            String[] dateParts = tvChoosedateCarevaluateActivity.getText().toString().split("-");

            int buyYear = Integer.parseInt(dateParts[0]);
            requestEstimatePrice(selectedCarModel.getModelPrice(), year - buyYear);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取估值
     */
    private void requestEstimatePrice(String originPrice, int carAge) {
        // A model without a price ends the submission silently, before the loading indicator is
        // shown.
        if (TextUtils.isEmpty(originPrice)) {
            return;
        }
        setLoadingShow(true);

        // carAge is sent as its decimal string.
        addToNetworkQueue(ApiService.getInstance().estimateCarPrice(originPrice, carAge + "", new MRequestCallback<EstimateCarPriceEntity>() {
            @Override
            public void onResponse(EstimateCarPriceEntity response, int id) {
                parseEstimateResponse(response, id);
            }

            // A network error only hides the loading, with no dialog or toast, so the user can
            // submit again.
            @Override
            public void onError(Call call, Exception e, int id) {
                setLoadingShow(false);
            }

            public void parseEstimateResponse(EstimateCarPriceEntity entity, int id) {
                setLoadingShow(false);
                // On success the evaluated flag is stored before the dialog opens, and the
                // analytics event records the city and model texts as displayed rather than the
                // selected objects. Any unsuccessful entity shows the failure dialog instead,
                // whose confirm closes this screen.
                if (entity.isSuccess()) {   //评估成功
                    ConfigUtils.setCarEvaluate(context, true); //设置为已评估
                    showSuccessDialog(entity.getResult().getGetPrice());
                    Map<String, String> map = new HashMap<>();
                    String city = tvChoosecityCarevaluateActivity.getText().toString();
                    map.put("city", city);
                    String carModel = tvChoosecarCarevaluateActivity.getText().toString();
                    map.put("carModel", carModel);
                    UmengAnalyticsUtils.onEventWithParams(context, "android_CarEvaluateImmediatelyEvaluate", map);

                } else {
                    showFailedDialog();
                }
            }
        }));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location listener holds this screen, so it goes with it.
        if (locationUtil != null) {
            locationUtil.removeLocationUpdates();
        }
    }
}
