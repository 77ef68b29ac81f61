/*
 * Collects the first page of a maintenance booking: name, phone, ID number and plate are typed in,
 * a color is picked from a wheel and a car model comes back from ChooseCarBrandActivity.
 * Submitting checks each value for emptiness, then posts a price-estimate request built from the
 * chosen model's guide price and age. Whatever that request does, it then stores six values in
 * preferences under the RESERVATION_ keys and opens the date page. The estimate reply is answered
 * with a success or failure dialog whose buttons can close this form. The model is the only value
 * held in a field rather than read back from a view.
 */
package com.calvevia.lib_car_calculator.main.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calvevia.lib_car_calculator.R;
import com.calvevia.lib_car_calculator.bean.CarModelEntity;
import com.calvevia.lib_car_calculator.bean.EstimateCarPriceEntity;
import com.calvevia.lib_car_calculator.dialog.CarEvaluateFailedDialog;
import com.calvevia.lib_car_calculator.dialog.CarEvaluateSuccessDialog;
import com.calvevia.lib_car_calculator.widget.LastInputEditText;
import com.calvevia.widget.SmartHintTextView;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.vyindai.ui.basetwo.VYBaseActivity;
import com.bravivia.vyindai.utils.PreferencesUtils;
import com.bravivia.vyindai.utils.ToastManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 维修预约界面
 */
public class MaintenanceReservationActivity extends VYBaseActivity {
    /**
     * 车牌
     */
    private LastInputEditText vehicle_pai_tv_lib;
    /**
     * Model label: tapping it opens the brand page, and onActivityResult writes the chosen model's
     * name into it.
     */
    private TextView tv_choosecar_carevaluate_activity;
    /**
     * Model chosen on the brand page. It is null until a result with a "model" extra arrives, and
     * submit refuses to go on while it is null. Its price and year feed the estimate request.
     */
    private CarModelEntity.ResultBean.ModelListBean.AssembleModelListBean assembleModelListBean;

    /**
     * Preference keys for the six values saved on submit. The model key stores the label text, not
     * the model object.
     */
    public static String RESERVATION_NAME = "MaintenanceReservation1";
    public static String RESERVATION_PHONE = "MaintenanceReservation2";
    public static String RESERVATION_ID_CARD = "MaintenanceReservation3";
    public static String RESERVATION_CAR_MODEL = "MaintenanceReservation4";
    public static String RESERVATION_CAR_COLOR = "MaintenanceReservation5";
    public static String RESERVATION_PLATE_NUMBER = "MaintenanceReservation6";

    /**
     * 选择品牌车型
     */
    public static final int REQUEST_CODE_CHOOSE_CARBRAND = 10002;

    @Override
    protected void onInitAttribute(BaseAttribute baseAttribute) {
        super.onInitAttribute(baseAttribute);
        baseAttribute.title = "维修预约";
        // The layout must hold every id looked up in initViews, including the
        // relative_containersss container that the color picker draws into.
        baseAttribute.layoutId = R.layout.activity_maintenance_person;
    }


    /**
     * 姓名
     */
    private LastInputEditText person_name_sr_lib;
    /**
     * 联系电话
     */
    private LastInputEditText person_tell_sr_lib;
    /**
     * 身份证 号
     */
    private LastInputEditText person_cord_tv_lib;

    //居住城市
    private RelativeLayout home_city_tv_rl_lib;
    //最高学历
    private RelativeLayout person_education_rl_lib;
    //房产
    private RelativeLayout person_housing_rl_lib;
    //车辆颜色
    private RelativeLayout person_industry_type_rl_lib;
    private RelativeLayout person_income_rl_lib;
    //车辆颜色
    private SmartHintTextView person_industry_type_tv_lib;

    //提交
    private Button person_tj_btn_lib;


    /**
     * Built in initCarColorPicker. The color row's click handler only dereferences it on a
     * tap, which comes after initViews has built it.
     */
    private OptionsPickerView mCarColorPickerViewLib;//车辆颜色

    @Override
    protected void initViews() {
        super.initViews();
        //软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        home_city_tv_rl_lib = (RelativeLayout) findViewById(R.id.home_city_tv_rl_lib);
        person_education_rl_lib = (RelativeLayout) findViewById(R.id.person_education_rl_lib);
        person_housing_rl_lib = (RelativeLayout) findViewById(R.id.person_housing_rl_lib);
        person_industry_type_rl_lib = (RelativeLayout) findViewById(R.id.person_industry_type_rl_lib);
        person_income_rl_lib = (RelativeLayout) findViewById(R.id.person_income_rl_lib);

        person_name_sr_lib = (LastInputEditText) findViewById(R.id.person_name_sr_lib);
        person_tell_sr_lib = (LastInputEditText) findViewById(R.id.person_tell_sr_lib);
        person_cord_tv_lib = (LastInputEditText) findViewById(R.id.person_cord_tv_lib);
        vehicle_pai_tv_lib = (LastInputEditText) findViewById(R.id.vehicle_pai_tv_lib);
        tv_choosecar_carevaluate_activity = (TextView) findViewById(R.id.tv_choosecar_carevaluate_activity);


        person_industry_type_tv_lib = (SmartHintTextView) findViewById(R.id.person_industry_type_tv_lib);

        person_tj_btn_lib = (Button) findViewById(R.id.person_tj_btn_lib);

        onClickLinner();
        initCarColorPicker();

    }

    /**
     * 点击事件
     */
    private void onClickLinner() {
        // The brand page is started for a result, so the chosen model returns through
        // onActivityResult under REQUEST_CODE_CHOOSE_CARBRAND.
        tv_choosecar_carevaluate_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MaintenanceReservationActivity.this, ChooseCarBrandActivity.class);
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_CARBRAND);
            }
        });

        // Tapping the color row opens the wheel. A confirmed choice writes the color name into
        // person_industry_type_tv_lib, which submit then checks.
        person_industry_type_rl_lib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaintenanceReservationActivity.this.mCarColorPickerViewLib.show();
            }
        });

        //提交
        person_tj_btn_lib.setOnClickListener(new View.OnClickListener() {
            // Checks run in a fixed order and stop at the first gap with a toast: name, phone, ID
            // number, plate, color, then model. Only emptiness is tested, so any non-empty text
            // passes, including spaces.
            @Override
            public void onClick(View view) {
                //姓名
                if (TextUtils.isEmpty(person_name_sr_lib.getText().toString())) {
                    ToastManager.getInstance(MaintenanceReservationActivity.this).showToast("请输入姓名");
                    return;
                }
                //电话
                if (TextUtils.isEmpty(person_tell_sr_lib.getText().toString())) {
                    ToastManager.getInstance(MaintenanceReservationActivity.this).showToast("请输入联系方式");
                    return;
                }
                //身份证
                if (TextUtils.isEmpty(person_cord_tv_lib.getText().toString())) {
                    ToastManager.getInstance(MaintenanceReservationActivity.this).showToast("请输入身份证号");
                    return;
                }
                //车牌号
                if (TextUtils.isEmpty(vehicle_pai_tv_lib.getText().toString())) {
                    ToastManager.getInstance(MaintenanceReservationActivity.this).showToast("请输入车牌号");
                    return;
                }

                //颜色
                if (TextUtils.isEmpty(person_industry_type_tv_lib.getText().toString())) {
                    ToastManager.getInstance(MaintenanceReservationActivity.this).showToast("请选择车辆颜色");
                    return;
                }

                // The model is checked through the bean, not the label, because only the bean
                // carries the price and year the estimate needs.
                if (null == assembleModelListBean) {
                    ToastManager.getInstance(MaintenanceReservationActivity.this).showToast("请选择车型");
                    return;
                }

                // Any failure while deriving the age is caught and printed, for example a model
                // year shorter than four characters or one not starting with digits. It skips the
                // estimate request but not the saving and navigation below.
                try {
                    // The age counts from the model's year: a "2019款" three years ago gives
                    // yearOld 3.
                    int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                    // substring(0, 4) keeps only the leading year digits and drops whatever text
                    // follows them.
                    int modelYear = Integer.parseInt(assembleModelListBean.getModelYear().substring(0, 4));
                    int yearOld = currentYear - modelYear;
                    // The request runs asynchronously, so its dialog appears only after this
                    // handler has already saved the values and opened the date page.
                    getEvaluateResult(assembleModelListBean.getModelPrice(), yearOld);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The six values are saved after the request is sent, whatever its outcome. Later
                // pages can read them back by these public keys.
                PreferencesUtils.put(MaintenanceReservationActivity.this,
                        RESERVATION_NAME, person_name_sr_lib.getText().toString());
                PreferencesUtils.put(MaintenanceReservationActivity.this,
                        RESERVATION_PHONE, person_tell_sr_lib.getText().toString());
                PreferencesUtils.put(MaintenanceReservationActivity.this,
                        RESERVATION_ID_CARD, person_cord_tv_lib.getText().toString());
                PreferencesUtils.put(MaintenanceReservationActivity.this,
                        RESERVATION_CAR_MODEL, tv_choosecar_carevaluate_activity.getText().toString());
                PreferencesUtils.put(MaintenanceReservationActivity.this,
                        RESERVATION_CAR_COLOR, person_industry_type_tv_lib.getText().toString());
                PreferencesUtils.put(MaintenanceReservationActivity.this,
                        RESERVATION_PLATE_NUMBER, vehicle_pai_tv_lib.getText().toString());

                // This form is not finished here, so it stays beneath the date page and can still
                // host the estimate dialogs.
                openActivity(MaintenanceReservationDateActivity.class);


            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other request codes are ignored, which leaves any
        // earlier model in place.
        if (Activity.RESULT_OK == resultCode && REQUEST_CODE_CHOOSE_CARBRAND == requestCode) {
            // A result without a "model" extra sets the bean to null. Submit then asks for a model
            // again, even though the label still shows the earlier name.
            assembleModelListBean = (CarModelEntity.ResultBean.ModelListBean.AssembleModelListBean)
                    data.getSerializableExtra("model");
            if (null != assembleModelListBean) {
                tv_choosecar_carevaluate_activity.setText(assembleModelListBean.getModelName());
            }
        }
    }

    /**
     * The estimate is handed over under the "money" key. Applying closes this form, while closing
     * the dialog keeps it. The reply mostly arrives after the date page has covered this form, so
     * the dialog is added allowing state loss and waits on the form until it is back.
     */
    private void showEvaluateSuccessDialog(String money) {
        CarEvaluateSuccessDialog dialog = new CarEvaluateSuccessDialog();
        // The estimate is placed in the arguments before the dialog is added, so it is there when
        // the dialog is created.
        Bundle bundle = new Bundle();
        bundle.putString("money", money);
        dialog.setArguments(bundle);
        getFragmentManager().beginTransaction().add(dialog, "CarEvaluateSuccessDialog").commitAllowingStateLoss();
        dialog.setOnDialogClickListener(new CarEvaluateSuccessDialog.OnDialogClickListener() {
            @Override
            public void clickClose() {

            }

            @Override
            public void onApply() {
                MaintenanceReservationActivity.this.finish();
            }
        });
    }

    /**
     * Shown when the estimate reply does not report success. Its go-back button finishes this
     * form.
     */
    private void showEvaluateFailedDialog() {
        CarEvaluateFailedDialog dialog = new CarEvaluateFailedDialog();
        getFragmentManager().beginTransaction().add(dialog, "CarEvaluateFailedDialog").commitAllowingStateLoss();
        dialog.setOnDialogClickListener(new CarEvaluateFailedDialog.OnDialogClickListener() {
            @Override
            public void onGoback() {
                MaintenanceReservationActivity.this.finish();
            }
        });
    }


    /**
     * Posts the guide price and the model age to the estimate endpoint and shows the matching
     * dialog when the reply arrives. An empty guide price returns before any request is made, so
     * no dialog appears at all.
     */
    private void getEvaluateResult(String guidePrice, int yearOld) {
        if (TextUtils.isEmpty(guidePrice)) {
            return;
        }
        // The base address comes from the carloan.api system property, falling back to the
        // built-in host when it is unset. The endpoint path is appended to either one.
        String url = System.getProperty("carloan.api", "https://api.carservice.example/client") + "/user/estimateCarPrice";
        Map<String, String> params = new HashMap<>();
        params.put("guidePrice", guidePrice);
        // The age is sent as decimal text, so 3 becomes "3". A model year later than the current
        // year would give a negative value.
        params.put("yearOld", yearOld + "");

        // The request is tagged with its own URL, which is the handle OkHttpUtils uses to cancel
        // requests by tag.
        OkHttpUtils.post().url(url)
                .addHeader("Content-Type", "application/json;charset=UTF-8")//设置请求头
                .params(params)
                .tag(url)
                .build()
                .execute(new MRequestCallback<EstimateCarPriceEntity>() {
                    @Override
                    public void onResponse(EstimateCarPriceEntity entity, int id) {
                        // A successful reply shows the price from getResult().getGetPrice(). Any
                        // other parsed reply shows the failure dialog instead.
                        if (entity.isSuccess()) {
                            showEvaluateSuccessDialog(entity.getResult().getGetPrice());
                        } else {
                            showEvaluateFailedDialog();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    ///车辆颜色
    private void initCarColorPicker() {

        // Sixteen color names. The wheel's first-level index maps straight into this list, so
        // reordering it changes which name each position selects.
        final List<String> colorList = new ArrayList<>();
        colorList.add("黑色");
        colorList.add("白色");
        colorList.add("银色");
        colorList.add("红色");
        colorList.add("蓝色");
        colorList.add("黄色");
        colorList.add("灰色");
        colorList.add("米色");
        colorList.add("棕色");
        colorList.add("金色");
        colorList.add("紫色");
        colorList.add("绿色");
        colorList.add("橙色");
        colorList.add("香槟色");
        colorList.add("巧克力色");
        colorList.add("其他");

        //条件选择器初始化，自定义布局
        mCarColorPickerViewLib = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            // Only options1 is read, because the picker is fed a single-level list and the other
            // two indexes carry nothing.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                person_industry_type_tv_lib.setText(colorList.get(options1));
            }
        }).setDecorView((RelativeLayout) findViewById(R.id.relative_containersss))//必须是RelativeLayout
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
                .build();//创建并返回
        // Passing one list gives a single-level wheel, which opens on the first entry because of
        // setSelectOptions(0).
        mCarColorPickerViewLib.setPicker(colorList);

    }

}
