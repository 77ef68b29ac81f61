/*
 * Lets the user review and change their vehicle details and send them to the server. initViews
 * registers with EventBus and builds the four pickers and the confirmation dialog; initData then
 * loads the user's saved car, and fillVehicleInfo copies it into the views. From there the views
 * themselves hold the form state. The pickers, the car model returned to onActivityResult and the
 * license recognition event all write into them, with modelId and licenseImage kept alongside. The
 * submit click validates the view text in a fixed order, and submitVehicleInfo turns that text
 * into the request map, opening ExamineTabActivity and closing on success.
 */
package com.calvevia.main.home.view.impl;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calvevia.api.ApiService;
import com.calvevia.base.GYBaseActivity;
import com.calvevia.carloan.R;
import com.calvevia.dialog.TwoButtonDialog;
import com.calvevia.main.evenbus.VehickeCodeEvenBus;
import com.calvevia.lib_car_calculator.bean.CarModelEntity;
import com.calvevia.main.mine.entity.UserInfoEntity;
import com.calvevia.lib_car_calculator.utils.DateTimeHelper;
import com.calvevia.utils.OnClickTouchEventUtils;
import com.calvevia.utils.RegexpUtils;
import com.calvevia.utils.SwitchActivityManager;
import com.calvevia.utils.UmengAnalyticsUtils;
import com.calvevia.lib_car_calculator.widget.LastInputEditText;
import com.calvevia.widget.SmartHintTextView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.okhttp.entity.RequestWrapEntity;
import com.bravivia.vyindai.ui.base.BaseActivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 车况资料修改界面
 */
public class ModifyVehicleActivity extends GYBaseActivity {


    /**
     * Assigned by the generated binder in this package, which is why these fields are not private;
     * they are null before binding and after unbind.
     */
    @BindView(R.id.vehicle_xx_tv)//选择车型
            SmartHintTextView vehicleXxTv;
    @BindView(R.id.carinfo_cardview_caryear)//车型年份
            TextView carinfoCardviewCaryearTv;
    @BindView(R.id.carinfo_cardview_cardisplacement)//车型排量
            TextView carinfoCardviewCardisplacement;
    @BindView(R.id.carinfo_cardview_cartype)//车型车型
            TextView carinfoCardviewCartype;
    @BindView(R.id.carinfo_cardview_carprice)//车型车价
            TextView carinfoCardviewCarprice;

    @BindView(R.id.vehicle_color_tv)//选择颜色
            SmartHintTextView vehicleColorTv;
    @BindView(R.id.vehicle_sum_tv)//选择公里数
            LastInputEditText vehicleSumTv;
    @BindView(R.id.vehicle_gtype_tv)//购车类型
            SmartHintTextView vehicleGtypeTv;
    @BindView(R.id.vehicle_code_tv)//行驶证识别
            TextView vehicleCodeTv;
    @BindView(R.id.vehicle_pai_tv)//车牌
            LastInputEditText vehiclePaiTv;
    @BindView(R.id.vehicle_register_date_tv)//注册日期
            SmartHintTextView vehicleRegisterDateTv;
    @BindView(R.id.vehicle_tj_btn)//车辆提交
            Button vehicleTjBtn;
    @BindView(R.id.title_left_back_vehicl_tv)//返回
            ImageView backImg;
    /**
     * The term row, made visible only for the two buy styles that carry a repayment term and
     * hidden for the others.
     */
    @BindView(R.id.vehicle_gtype_date_rl)
    RelativeLayout vehicleGtypeDateRl;
    @BindView(R.id.vehicle_gtype_date_left_tv)
    TextView vehicleGtypeDateLeftTv;
    @BindView(R.id.vehicle_gtype_date_tv)
    SmartHintTextView vehicleGtypeDateTv;
    @BindView(R.id.vehicle_gtype_date_view)
    View vehicleGtypeDateView;

    /**
     * Built once in initViews and only shown from onViewClicked.
     */
    private TimePickerView timePicker;
    private OptionsPickerView colorPicker;
    private OptionsPickerView gtypePicker;
    private OptionsPickerView datePeriodPicker;
    /**
     * Shared by the back key and the back view; onDestroy dismisses it if it is still showing.
     */
    private TwoButtonDialog dialog;

    /**
     * Passed with the model screen request and matched in onActivityResult. Being a compile-time
     * constant lets it serve as a switch case label.
     */
    public static final int modelRequestCode = 10002; //车型请求码
    /**
     * Id of the current car model. It comes from the saved car or from a model picked in
     * onActivityResult and is sent unchanged, so it stays null if neither provides one.
     */
    private String modelId;
    private CarModelEntity.ResultBean.ModelListBean.AssembleModelListBean selectedModel;
    /**
     * Empty means no license image; in that case it is neither handed to VehicleCodeActivity nor
     * put in the submit map.
     */
    private String licenseImage = "";//行驶证图片

    /**
     * Hides the base title bar, since the layout brings its own back view, and names the layout
     * for this screen.
     */
    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.showTitleBar = false;
        attribute.layoutId = R.layout.activity_modify_vehicle;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Registered here and unregistered in onDestroy, so recognition events reach
        // onVehicleCodeEvent only while the screen exists.
        EventBus.getDefault().register(this);
        // The pickers look up relative_containersss as their decor view, so the layout must
        // already be in place when initViews runs.
        initTimePicker();
        initColorPicker();
        initGtypePicker();
        initDatePeriodPicker();
        // Created before any click can reach showAbandonDialog, which uses it without creating
        // one.
        dialog = new TwoButtonDialog(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Fills the form from the server after the views and pickers exist.
        loadVehicleInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a showing dialog from outliving the activity it belongs to.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收行驶证识别结果，该方法执行在主线程。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVehicleCodeEvent(VehickeCodeEvenBus evenBus) {
        // Each value is applied only when it is not empty, so a partial recognition result leaves
        // fields already loaded from the server in place.
        // VehicleCodeActivity sends the plate as eventCode, the date as eventData and the image
        // as eventMessage.
        if (!"".equals(evenBus.getEventCode())) {
            vehiclePaiTv.setText(evenBus.getEventCode());
        }
        if (!"".equals(evenBus.getEventData())) {
            vehicleRegisterDateTv.setText(evenBus.getEventData());
        }
        if (!"".equals(evenBus.getEventMessage())) {
            // The image is not shown on screen; it is only kept for reopening recognition and for
            // submitting.
            licenseImage = evenBus.getEventMessage();
        }
    }

    @OnClick({R.id.vehicle_code_tv, R.id.vehicle_xx_bnt_ll, R.id.vehicle_color_rl, R.id.vehicle_gtype_rl, R.id.vehicle_register_date_rl, R.id.vehicle_tj_btn, R.id.title_left_back_vehicl_tv, R.id.vehicle_gtype_date_rl})
    public void onViewClicked(View view) {
        // The binder routes all eight clickable views here. Apart from the back view, which opens
        // the abandon dialog, and the submit button, each case only opens a picker or another
        // screen that fills in a value.
        switch (view.getId()) {
            case R.id.vehicle_xx_bnt_ll: // 选择车型
                // isClickAllowed guards against opening the model screen twice from quick repeated
                // taps.
                if (OnClickTouchEventUtils.isClickAllowed()) {
                    // The chosen model comes back in onActivityResult under modelRequestCode.
                    SwitchActivityManager.openChooseCarBrandForResult(this, modelRequestCode);
                }
                break;
            case R.id.title_left_back_vehicl_tv: //返回
                showAbandonDialog();
                break;
            case R.id.vehicle_code_tv: // 行驶证识别
                if (OnClickTouchEventUtils.isClickAllowed()) {
                    // A known image is passed on under the key licenseImage so the recognition
                    // screen can start from it.
                    if (!"".equals(licenseImage)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("licenseImage", licenseImage);
                        openActivity(VehicleCodeActivity.class, bundle);
                    } else {
                        openActivity(VehicleCodeActivity.class);
                    }
                    // Recorded as an analytics event each time the recognition screen is opened.
                    UmengAnalyticsUtils.onEvent(context, "android_CarInfoScanDrivingLicense");
                }
                break;
            case R.id.vehicle_color_rl: // 选择颜色
                if (OnClickTouchEventUtils.isClickAllowed()) {
                    colorPicker.show();
                }
                break;
            case R.id.vehicle_gtype_rl: //选择购车类型
                if (OnClickTouchEventUtils.isClickAllowed()) {
                    gtypePicker.show();
                }
                break;
            case R.id.vehicle_gtype_date_rl:
                if (OnClickTouchEventUtils.isClickAllowed()) {
                    // The row carrying this id is visible only for the two styles with a term, so
                    // the term picker can only be reached then.
                    datePeriodPicker.show();
                }
                break;
            case R.id.vehicle_register_date_rl:
                if (OnClickTouchEventUtils.isClickAllowed()) {
                    // Its selection is written as yyyy-MM-dd into the register date view.
                    timePicker.show();
                }
                break;
            // Checks run in this order and stop at the first failure with a toast, so the user
            // sees one message at a time; submitVehicleInfo is reached only when all pass.
            case R.id.vehicle_tj_btn: //提交车辆信息
                if (TextUtils.isEmpty(vehicleXxTv.getText().toString())) {
                    showShortToast("请完善车型");
                    return;
                }
                if (TextUtils.isEmpty(vehicleColorTv.getText().toString())) {
                    showShortToast("请完善颜色");
                    return;
                }
                if (TextUtils.isEmpty(vehicleSumTv.getText().toString())) {
                    showShortToast("请完善公里数");
                    return;
                }
                if (TextUtils.isEmpty(vehicleGtypeTv.getText().toString())) {
                    showShortToast("请完善购车方式");
                    return;
                }
                // A term is required only for these two buy styles, the same two that show the
                // term row; for the other styles it may stay empty.
                if ("按揭购买还款中".equals(vehicleGtypeTv.getText().toString()) && TextUtils.isEmpty(vehicleGtypeDateTv.getText().toString())) {
                    showShortToast("请完善购车期限");
                    return;
                }
                if ("抵押未结清".equals(vehicleGtypeTv.getText().toString()) && TextUtils.isEmpty(vehicleGtypeDateTv.getText().toString())) {
                    showShortToast("请完善购车期限");
                    return;
                }
                if (TextUtils.isEmpty(vehiclePaiTv.getText().toString())) {
                    showShortToast("请完善车牌号");
                    return;
                }
                // Plate length decides the rule: 7 characters must pass isCarNumber, 8 must pass
                // isNewEnergyCarNumber, and the range check below rejects every other length. For
                // example, a 6-character plate skips both pattern checks and fails there.
                if (vehiclePaiTv.getText().toString().length() == 7 && !RegexpUtils.isCarNumber(vehiclePaiTv.getText().toString())) {
                    showShortToast("车牌号格式有误");
                    return;
                }
                if (vehiclePaiTv.getText().toString().length() == 8 && !RegexpUtils.isNewEnergyCarNumber(vehiclePaiTv.getText().toString())) {
                    showShortToast("车牌号格式有误");
                    return;
                }
                // The empty branch lets lengths 7 and 8 through, since both were already
                // pattern-checked above.
                if (vehiclePaiTv.getText().toString().length() >= 7 && vehiclePaiTv.getText().toString().length() <= 8) {
                } else {
                    showShortToast("车牌号格式有误");
                    return;
                }
                // Checked last, after the plate.
                if (TextUtils.isEmpty(vehicleRegisterDateTv.getText().toString())) {
                    showShortToast("请完善注册日期");
                    return;
                }
                submitVehicleInfo();
                break;
        }
    }

    /**
     * 点击返回键时弹框确认是否放弃提交
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled the same way as the back view. super is not called, and false is
        // returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showAbandonDialog();
        }
        return false;
    }

    protected void showAbandonDialog() {
        // A second back press while the dialog is open does nothing, so the listener is not set
        // again and show is not repeated.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog.setHintText("是否确认放弃提交");
        dialog.setCancelable(false);
        dialog.setButtonListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Here dialog is the callback parameter, not the field. The positive button only
                // closes it and keeps the form; the negative one closes it and finishes the screen
                // without submitting.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    dialog.dismiss();
                }
                else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.dismiss();
                    finish();
                }
            }
        });
        dialog.show();
    }

    /**
     * @Desc: 加载车辆信息
     */
    private void loadVehicleInfo() {
        // The spinner is hidden again in both onResponse and onError, so it comes down whichever
        // way the request ends.
        setLoadingShow(true);
        addToNetworkQueue(ApiService.getInstance().getUserInfo(new MRequestCallback<UserInfoEntity>() {
            @Override
            public void onResponse(UserInfoEntity response, int id) {
                handleUserInfo(response, id);
            }

            @Override
            public void onError(Call request, Exception e, int id) {
                setLoadingShow(false);
            }

            // Success with a saved car fills the form. Success without one only asks the user to
            // complete it and leaves the form empty. Failure shows the server's message.
            public void handleUserInfo(UserInfoEntity response, int id) {
                setLoadingShow(false);
                if (response.isSuccess()) {
                    if (response.getResult().gettUserCar() != null) {
                        fillVehicleInfo(response.getResult().gettUserCar());
                    } else {
                        showShortToast("请完善车辆信息");
                    }
                } else {
                    showShortToast(response.getMessage());
                }
            }
        }));
    }

    /**
     * Editable fields change only when the saved value is non-empty, so empty server values leave
     * the layout defaults in place. The four model detail views always get text: the value in the
     * _4B545F color, or "-" in the _AAB1B9 color when the value is empty.
     */
    private void fillVehicleInfo(UserInfoEntity.ResultBean.TUserCarBean tUserCarBean) {
        if (!TextUtils.isEmpty(tUserCarBean.getModelId())) {
            modelId = tUserCarBean.getModelId();
        }
        if (!TextUtils.isEmpty(tUserCarBean.getModelName())) {
            vehicleXxTv.setText(tUserCarBean.getModelName());
        }
        if (!TextUtils.isEmpty(tUserCarBean.getModelYear())) {
            carinfoCardviewCaryearTv.setText(tUserCarBean.getModelYear());
            carinfoCardviewCaryearTv.setTextColor(getResources().getColor(R.color._4B545F));
        } else {
            carinfoCardviewCaryearTv.setText("-");
            carinfoCardviewCaryearTv.setTextColor(getResources().getColor(R.color._AAB1B9));
        }
        if (!TextUtils.isEmpty(tUserCarBean.getOutVolume())) {
            carinfoCardviewCardisplacement.setText(tUserCarBean.getOutVolume());
            carinfoCardviewCardisplacement.setTextColor(getResources().getColor(R.color._4B545F));
        } else {
            carinfoCardviewCardisplacement.setText("-");
            carinfoCardviewCardisplacement.setTextColor(getResources().getColor(R.color._AAB1B9));
        }
        if (!TextUtils.isEmpty(tUserCarBean.getCarType())) {
            carinfoCardviewCartype.setText(tUserCarBean.getCarType());
            carinfoCardviewCartype.setTextColor(getResources().getColor(R.color._4B545F));
        } else {
            carinfoCardviewCartype.setText("-");
            carinfoCardviewCartype.setTextColor(getResources().getColor(R.color._AAB1B9));
        }
        // The price gets "万" appended and submitVehicleInfo strips it again, so a saved "12.5"
        // shows as "12.5万" and goes back as "12.5".
        if (!TextUtils.isEmpty(tUserCarBean.getGuidingPrice())) {
            carinfoCardviewCarprice.setText(tUserCarBean.getGuidingPrice() + "万");
            carinfoCardviewCarprice.setTextColor(getResources().getColor(R.color._4B545F));
        } else {
            carinfoCardviewCarprice.setText("-");
            carinfoCardviewCarprice.setTextColor(getResources().getColor(R.color._AAB1B9));
        }
        if (!TextUtils.isEmpty(tUserCarBean.getCarColor())) {
            vehicleColorTv.setText(tUserCarBean.getCarColor());
        }
        if (!TextUtils.isEmpty(tUserCarBean.getKilometres())) {
            vehicleSumTv.setText(tUserCarBean.getKilometres());
            // Moves the cursor to the end of the loaded text so typing continues after it.
            vehicleSumTv.setSelection(tUserCarBean.getKilometres().length());
        }
        if (!TextUtils.isEmpty(tUserCarBean.getBuyStyle())) {
            vehicleGtypeTv.setText(tUserCarBean.getBuyStyle());
            // Matches the same two style strings as initGtypePicker and the submit checks; a
            // change to them in one place must be made in all three.
            if ("按揭购买还款中".equals(tUserCarBean.getBuyStyle())) {
                vehicleGtypeDateRl.setVisibility(View.VISIBLE);
                vehicleGtypeDateView.setVisibility(View.VISIBLE);
                vehicleGtypeDateLeftTv.setText("按揭待还期数");
                // The saved term is copied even if it is empty, which the submit check then
                // reports as missing.
                vehicleGtypeDateTv.setText(tUserCarBean.getPlusTerm());
            } else if ("抵押未结清".equals(tUserCarBean.getBuyStyle())) {
                vehicleGtypeDateRl.setVisibility(View.VISIBLE);
                vehicleGtypeDateView.setVisibility(View.VISIBLE);
                vehicleGtypeDateLeftTv.setText("抵押待还期数");
                vehicleGtypeDateTv.setText(tUserCarBean.getPlusTerm());
            } else {
                // Unlike the picker listener, this branch leaves the term text as it is.
                vehicleGtypeDateRl.setVisibility(View.GONE);
                vehicleGtypeDateView.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(tUserCarBean.getCarNo())) {
            vehiclePaiTv.setText(tUserCarBean.getCarNo());
            vehiclePaiTv.setSelection(tUserCarBean.getCarNo().length());
        }
        if (!TextUtils.isEmpty(tUserCarBean.getRegisterDateShow())) {
            vehicleRegisterDateTv.setText(tUserCarBean.getRegisterDateShow());
        }
        if (!TextUtils.isEmpty(tUserCarBean.getLicenseImage()) && !tUserCarBean.getLicenseImage().equals("")) {
            // Keeping the saved image lets it be resubmitted and passed to recognition without a
            // new scan.
            licenseImage = tUserCarBean.getLicenseImage();
        }
    }


    protected void submitVehicleInfo() {

        // Everything is read from the views at call time, so whatever the pickers, the model
        // result or the recognition event last wrote is what gets sent.
        HashMap<String, String> map = new HashMap<>();
        // Values are read back from the displayed text, without the "-" shown for a missing value
        // and without the "万" of the price.
        map.put("modelId", modelId); //获取ID
        map.put("modelYear", shownValue(carinfoCardviewCaryearTv)); //车型年份
        map.put("outVolume", shownValue(carinfoCardviewCardisplacement)); //车型排量
        map.put("carType", shownValue(carinfoCardviewCartype)); //车型车型
        map.put("guidingPrice", shownValue(carinfoCardviewCarprice).replace("万", "")); //车型车价
        map.put("carColor", vehicleColorTv.getText().toString()); //车型颜色
        map.put("kilometres", vehicleSumTv.getText().toString()); //车型公里数
        map.put("buyStyle", vehicleGtypeTv.getText().toString());//购车类型
        map.put("carNo", vehiclePaiTv.getText().toString()); //车牌号
        map.put("registerDate", vehicleRegisterDateTv.getText().toString());//注册时间
        // The licenseImage key is left out entirely when there is no image, rather than sent
        // empty.
        if (!licenseImage.equals("")) {
            map.put("licenseImage", licenseImage);
        }
        // plusTerm is always sent. It is an empty string when no term is shown, for example after
        // picking a style without a term in the picker, which clears it.
        if (!TextUtils.isEmpty(vehicleGtypeDateTv.getText().toString())) {
            map.put("plusTerm", vehicleGtypeDateTv.getText().toString()); //还款期数
        } else {
            map.put("plusTerm", "");
        }

        // On error only the spinner is hidden, and the form stays as it is for another try.
        setLoadingShow(true);
        addToNetworkQueue(ApiService.getInstance().submitCarInfo(map, new MRequestCallback<RequestWrapEntity>() {
            @Override
            public void onResponse(RequestWrapEntity response, int id) {
                handleSubmitResult(response, id);
            }

            @Override
            public void onError(Call request, Exception e, int id) {
                setLoadingShow(false);
            }

            public void handleSubmitResult(RequestWrapEntity response, int id) {
                setLoadingShow(false);
                // On success it records the buy type and kilometres as analytics parameters, opens
                // ExamineTabActivity and finishes this screen. A failed result keeps the screen
                // open and shows the server's message.
                if (response.isSuccess()) {
                    // This local map shadows the request map and holds only the analytics
                    // parameters.
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("buyType", vehicleGtypeTv.getText().toString());
                    map.put("kilometres", vehicleSumTv.getText().toString());
                    UmengAnalyticsUtils.onEventWithParams(context, "android_CarInfoClickNext", map);
                    showShortToast("提交车辆信息成功");
                    openActivity(ExamineTabActivity.class);
                    finish();
                } else {
                    showShortToast(response.getMessage());
                }
            }
        }));

    }

    /**
     * Turns the "-" placeholder back into an empty string; any other text, including empty text,
     * is returned as shown. For example, a year view showing "-" submits "".
     */
    private String shownValue(TextView view) {
        return "-".equals(view.getText().toString()) ? "" : view.getText().toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled model screen leaves the form
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case modelRequestCode://返回车型数据
                    // The model arrives as a Serializable extra under the key model; a null extra
                    // leaves the form untouched.
                    selectedModel = (CarModelEntity.ResultBean.ModelListBean.AssembleModelListBean) data.getSerializableExtra("model");
                    if (selectedModel != null) {
                        modelId = selectedModel.getModelId();
                        vehicleXxTv.setText(selectedModel.getModelName());
                        // Missing details become "-", the same placeholder fillVehicleInfo uses,
                        // so shownValue sends them as empty; the year also treats the text "null"
                        // as missing. The text colors set earlier are not changed here.
                        carinfoCardviewCaryearTv.setText(selectedModel.getModelYear()==null||selectedModel.getModelYear().equals("null") ? "-" : selectedModel.getModelYear());
                        carinfoCardviewCardisplacement.setText(selectedModel.getLiter() == null ? "-" : selectedModel.getLiter());
                        carinfoCardviewCartype.setText(selectedModel.getGearType() == null ? "-" : selectedModel.getGearType());
                        // Appends "万" as fillVehicleInfo does, so stripping it at submit gives
                        // back the bare price.
                        carinfoCardviewCarprice.setText(selectedModel.getModelPrice() == null ? "-" : selectedModel.getModelPrice() + "万");
                    }
                    break;
                default:
                    break;

            }
        }
    }

    private void initTimePicker() {

        // The picker opens on the current date, within a range from 1970-01-01 up to now. If
        // parsing fails, startDate keeps the current time and the range shrinks to the moment of
        // creation.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        try {
            startDate.setTime(DateTimeHelper.parseDate("1970-01-01"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar endDate = Calendar.getInstance();


        // Only the year, month and day wheels are enabled by setType. A pick is written as
        // yyyy-MM-dd, the same text the submit map sends as registerDate.
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                vehicleRegisterDateTv.setText(DateTimeHelper.formatDate(date, "yyyy-MM-dd"));
            }
        })
                .setDecorView((RelativeLayout) findViewById(R.id.relative_containersss))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCyclic(false)
                .setTitleText("注册日期")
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
                .build();
    }


    private void initColorPicker() {
        // Final because the listener reads it. The first-level index options1 is an index into
        // this list, so the order here is the order shown.
        final List<String> colors = new ArrayList<String>();
        colors.add("黑色");
        colors.add("白色");
        colors.add("银色");
        colors.add("红色");
        colors.add("蓝色");
        colors.add("黄色");
        colors.add("灰色");
        colors.add("米色");
        colors.add("棕色");
        colors.add("金色");
        colors.add("紫色");
        colors.add("绿色");
        colors.add("橙色");
        colors.add("香槟色");
        colors.add("巧克力色");
        colors.add("其他");
        colorPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                vehicleColorTv.setText(colors.get(options1));
            }
        })
                .setDecorView((RelativeLayout) findViewById(R.id.relative_containersss))
                .setTitleText("选择颜色")
                .setTitleSize(16)
                .setTitleColor(getResources().getColor(R.color.black))
                .setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.pickerview_cancel_text_color))
                .setSubmitText("确定")
                .setSubmitColor(getResources().getColor(R.color.pickerview_submit_text_color))
                .setContentTextSize(20)
                .setTextColorCenter(getResources().getColor(R.color.pickerview_center_text_color))
                .setLineSpacingMultiplier(1.8f)
                .setDividerColor(getResources().getColor(R.color.pickerview_divider_color))
                .setSelectOptions(0)
                .build();
        // The list is given after build; the listener indexes this same list object.
        colorPicker.setPicker(colors);
    }

    private void initGtypePicker() {
        // The five buy styles; two of them carry a repayment term and open the term row.
        final List<String> gtypes = new ArrayList<>();
        gtypes.add("全款购买");
        gtypes.add("按揭购买已还清");
        gtypes.add("按揭购买还款中");
        gtypes.add("抵押已结清");
        gtypes.add("抵押未结清");
        gtypePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                vehicleGtypeTv.setText(gtypes.get(options1));
                // Compares the text just set, so these two strings must match the list entries
                // exactly.
                if ("按揭购买还款中".equals(vehicleGtypeTv.getText().toString())) {
                    vehicleGtypeDateRl.setVisibility(View.VISIBLE);
                    vehicleGtypeDateView.setVisibility(View.VISIBLE);
                    vehicleGtypeDateLeftTv.setText("按揭待还期数");
                } else if ("抵押未结清".equals(vehicleGtypeTv.getText().toString())) {
                    vehicleGtypeDateRl.setVisibility(View.VISIBLE);
                    vehicleGtypeDateView.setVisibility(View.VISIBLE);
                    vehicleGtypeDateLeftTv.setText("抵押待还期数");
                } else {
                    vehicleGtypeDateRl.setVisibility(View.GONE);
                    vehicleGtypeDateView.setVisibility(View.GONE);
                    // A style without a term drops the term chosen before, so none is submitted.
                    vehicleGtypeDateTv.setText("");
                }
            }
        })
                .setDecorView((RelativeLayout) findViewById(R.id.relative_containersss))
                .setTitleText("购车方式")
                .setTitleSize(16)
                .setTitleColor(getResources().getColor(R.color.black))
                .setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.pickerview_cancel_text_color))
                .setSubmitText("确定")
                .setSubmitColor(getResources().getColor(R.color.pickerview_submit_text_color))
                .setContentTextSize(20)
                .setTextColorCenter(getResources().getColor(R.color.pickerview_center_text_color))
                .setLineSpacingMultiplier(1.8f)
                .setDividerColor(getResources().getColor(R.color.pickerview_divider_color))
                .setSelectOptions(0)
                .build();
        gtypePicker.setPicker(gtypes);
    }

    private void initDatePeriodPicker() {
        // Term labels are stored as the term text and sent verbatim as plusTerm; the submit check
        // only tests that one is chosen.
        final List<String> datePeriods = new ArrayList<>();
        datePeriods.add("1期");
        datePeriods.add("1～3期（含）");
        datePeriods.add("3～6期（含）");
        datePeriods.add("6～12期（含）");
        datePeriods.add("12期以上");
        datePeriodPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                vehicleGtypeDateTv.setText(datePeriods.get(options1));
            }
        })
                .setDecorView((RelativeLayout) findViewById(R.id.relative_containersss))
                .setTitleText("期数")
                .setTitleSize(16)
                .setTitleColor(getResources().getColor(R.color.black))
                .setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.pickerview_cancel_text_color))
                .setSubmitText("确定")
                .setSubmitColor(getResources().getColor(R.color.pickerview_submit_text_color))
                .setContentTextSize(20)
                .setTextColorCenter(getResources().getColor(R.color.pickerview_center_text_color))
                .setLineSpacingMultiplier(1.8f)
                .setDividerColor(getResources().getColor(R.color.pickerview_divider_color))
                .setSelectOptions(0)
                .build();
        // Built last in initViews and shown from the term row click.
        datePeriodPicker.setPicker(datePeriods);
    }

}
