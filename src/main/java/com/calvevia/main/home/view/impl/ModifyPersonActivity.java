/*
 * Lets a user view and edit a personal profile of home city, education, housing, marital status,
 * profession, industry and income source, then submit it. On start it loads the stored profile and
 * fills only the fields that have a value; if no city is stored it asks for location permission
 * and fills the city by reverse-geocoding the device coordinates. Three pickers have fixed option
 * lists built once at view setup, while the profession and industry pickers are rebuilt from a
 * fresh server list on each tap. Submit checks that every text field is filled, sends the texts
 * plus a 0/1 marriage flag, and on success opens ExamineTabActivity and closes. Back, by key or
 * title button, asks for confirmation through a single reused two-button dialog.
 */
package com.calvevia.main.home.view.impl;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calvevia.api.ApiService;
import com.calvevia.base.GYBaseActivity;
import com.calvevia.carloan.R;
import com.calvevia.dialog.TwoButtonDialog;
import com.calvevia.main.home.entity.BusinessEntity;
import com.calvevia.main.home.entity.CityEntity;
import com.calvevia.lib_car_calculator.bean.CityListEntity;
import com.calvevia.main.home.entity.PersonEducationEntity;
import com.calvevia.main.home.entity.SubmitPersonalInfoEntity;
import com.calvevia.main.location.LocationUtil;
import com.calvevia.main.mine.entity.UserInfoEntity;
import com.calvevia.utils.OnClickTouchEventUtils;
import com.calvevia.utils.SwitchActivityManager;
import com.calvevia.utils.UmengAnalyticsUtils;
import com.calvevia.widget.SmartHintTextView;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.vyindai.ui.base.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The field views are bound by ModifyPersonActivity$$ViewBinder, and every bound click arrives at
 * onViewClicked.
 */
public class ModifyPersonActivity extends GYBaseActivity {
    //选择城市标志码
    public static final int CITY_REQUEST_CODE = 10001;
    //定位权限请求码
    public static final int PERMISSION_REQUEST_CODE = 10002;
    /**
     * The bound views are null again after the binder's unbind, so code reached after teardown
     * cannot use them.
     */
    @BindView(R.id.home_city_tv)
    SmartHintTextView homeCityTv;
    @BindView(R.id.person_education_tv)
    SmartHintTextView personEducationTv;
    @BindView(R.id.person_housing_tv)
    SmartHintTextView personHousingTv;
    @BindView(R.id.person_wh_tv)
    TextView personWhTv;//未婚
    @BindView(R.id.person_yh_tv)
    TextView personYhTv;//已婚
    @BindView(R.id.person_profession_tv)
    SmartHintTextView personProfession_tv;
    @BindView(R.id.person_industry_type_tv)
    SmartHintTextView personIndustryTypeTv;
    @BindView(R.id.person_income_tv)
    SmartHintTextView personIncomeTv;
    @BindView(R.id.person_tj_btn)
    Button personTjBtn;
    //选择城市
    private CityListEntity.ResultBean.CityListBean.AssembleCityListBean selectedCity;
    /**
     * The only source for the submitted marriageStatus; setSingleStatus and setMarriedStatus keep
     * it in step with the two toggle styles.
     */
    private boolean married = false;//记录婚姻状态 默认为未婚
    @BindView(R.id.title_left_back_real_tv)
    ImageView titleLeftBackImg;

    /**
     * The education, housing and income pickers are built once in initViews; the profession and
     * industry pickers are rebuilt after each server load.
     */
    private OptionsPickerView educationPicker;   //最高学历
    private OptionsPickerView housingPicker;     //住房属性
    /**
     * Replaced wholesale by each successful profession load; initProfessionPicker reads it to
     * build the option names.
     */
    private List<PersonEducationEntity.ListProfessino> professions = new ArrayList<>();
    private List<BusinessEntity.ResultBean> businesses = new ArrayList<>(); //行业类型
    private OptionsPickerView professionPicker, industryPicker;    //我的职业、行业类型
    /**
     * Created in initViews and reused by every showGiveUpDialog call, which relies on it being
     * non-null.
     */
    private TwoButtonDialog confirmDialog;
    private OptionsPickerView incomePicker;//收入来源
    /**
     * Assigned in initData; locateCity and onDestroy dereference it, so it must be set before
     * either runs.
     */
    private LocationUtil locationUtil;
    //记录是否同意定位权限
    private boolean permissionGranted = false;

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute baseAttribute) {
        super.onInitAttribute(baseAttribute);
        baseAttribute.showTitleBar = false;
        baseAttribute.layoutId = R.layout.activity_modify_person;
    }

    @Override
    protected void initViews() {
        // The super call comes first so the layout and bound views exist before the status styling
        // and pickers use them.
        super.initViews();
        // The married/single toggle starts as single until fillUserDetail reports otherwise.
        setSingleStatus();
        confirmDialog = new TwoButtonDialog(ModifyPersonActivity.this);
        // Each picker is attached to relative_containersss, which has to be in the layout by now.
        initEducationPicker();
        initHousingPicker();
        initIncomePicker();
    }


    @Override
    protected void initData() {
        // loadUserInfo only starts the request; its response may call locateCity, which needs
        // locationUtil assigned here.
        super.initData();
        loadUserInfo();
        //修改人员个人信息，如果没有定位城市则默认是定位城市
        locationUtil = new LocationUtil(context);


    }

    /**
     * 注释：百度地图定位
     */
    public void locateCity() {
        setLoadingShow(true);
        locationUtil.getLocation();
        Map<String, String> location = locationUtil.locationVd;
        String wd = location.get("LOCATION_WD");
        String jd = location.get("LOCATION_JD");
        // If either coordinate is empty, the loading is hidden again, no lookup is sent and the
        // city field keeps its current text.
        if (TextUtils.isEmpty(wd) || TextUtils.isEmpty(jd)) {
            setLoadingShow(false);
            return;
        }
        // The base can be overridden with the carloan.api system property; the two coordinates go
        // into the location parameter in the order LOCATION_WD, then LOCATION_JD, separated by a
        // comma.
        String url = System.getProperty("carloan.api", "http://api.map.baidu.com") + "/geocoder?output=json&location=" + wd + "," + jd
                + "&key=YOUR_BAIDU_MAP_KEY";
        OkHttpUtils.get()
                .url(url)
                .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8")
                .build().execute(new MRequestCallback<String>() {
            @Override
            public void onResponse(String response, int id) {
                parseLocationResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error only the loading indicator is cleared; the city field keeps
                // whatever it showed before.
                setLoadingShow(false);
            }

            public void parseLocationResponse(String response, int id) {
                // Loading is hidden before parsing, so a reply that fails to parse still clears
                // the indicator.
                setLoadingShow(false);
                try {
                    CityEntity cityEntity = JSONObject.parseObject(response, CityEntity.class);
                    // Only a status of exactly OK updates the field; a null body, a missing result
                    // part or a null city throws inside this try and is only printed.
                    if (cityEntity.getStatus().equals("OK")) {
                        String city = cityEntity.getResult().getAddressComponent().getCity();
                        // replace removes every 市 in the name, not only a trailing one.
                        homeCityTv.setText(city.replace("市", ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // One granted entry is enough to set the flag, so granting only coarse or only fine
            // location still leads to locating.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = true;
                }
            }
            //如果同意授权则先定位
            if (permissionGranted) {
                locateCity();
            }
        }
    }

    /**
     * 动态申请定位权限调用
     *
     * @param requestCode      请求码
     * @param finePermission   精确定位权限
     * @param coarsePermission 粗略定位权限
     */

    public void requestLocationPermission(int requestCode, String finePermission, String coarsePermission) {
        try {
            if (finePermission == null || finePermission.length() <= 0) {
                return;
            }
            //6.0以上需要动态申请权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int locationPermission = checkSelfPermission(finePermission);
                int coarseResult = checkSelfPermission(coarsePermission);
                if (locationPermission != PackageManager.PERMISSION_GRANTED ||
                        coarseResult != PackageManager.PERMISSION_GRANTED) {
                    //判断是否需要 向用户解释，为什么要申请该权限
                    shouldShowRequestPermissionRationale(finePermission);
                    requestPermissions(new String[]{finePermission, coarsePermission}, requestCode);
                } else {
                    locateCity();
                }
            } else {
                locateCity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注释：填充页面数据信息
     *
     * @param userDetail 用户详情对象
     */
    private void fillUserDetail(UserInfoEntity.ResultBean.TUserDetailBean userDetail) {
        // A stored city wins; only an empty one starts the permission request and, from there, the
        // geocoder lookup.
        if (!TextUtils.isEmpty(userDetail.getCity())) {
            homeCityTv.setText(userDetail.getCity());
        } else {
            requestLocationPermission(PERMISSION_REQUEST_CODE, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);

        }
        //学历
        if (!TextUtils.isEmpty(userDetail.getMaxAgree())) {
            // Each field is overwritten only when the server value is non-empty, so an empty value
            // leaves the view's hint in place and the submit check will still treat it as missing.
            personEducationTv.setText(userDetail.getMaxAgree());
        }
        //住房性质
        if (!TextUtils.isEmpty(userDetail.getHouseStyle())) {
            personHousingTv.setText(userDetail.getHouseStyle());
        }
        //我的职业
        if (!TextUtils.isEmpty(userDetail.getProfessionStyle())) {
            personProfession_tv.setText(userDetail.getProfessionStyle());
        }
        //行业类型
        if (!TextUtils.isEmpty(userDetail.getBusinessStyle())) {
            personIndustryTypeTv.setText(userDetail.getBusinessStyle());
        }
        //收入来源
        if (!TextUtils.isEmpty(userDetail.getIncomeSource())) {
            personIncomeTv.setText(userDetail.getIncomeSource());
        }
        //婚姻状态 0未婚 1已婚
        if (userDetail.getMarriageStatus() != null) {
            if (1 == userDetail.getMarriageStatus()) {
                // Besides restyling, this also sets the toggle's label text from the server
                // branch.
                personYhTv.setText("已婚");
                setMarriedStatus();
            } else {
                personWhTv.setText("未婚");
                setSingleStatus();
            }
        }
    }

    /**
     * Sets the flag and gives the single toggle the selected style and the married toggle the
     * unselected one; setMarriedStatus does the reverse, so the flag and the look always change
     * together.
     */
    public void setSingleStatus() {
        married = false;
        personWhTv.setBackgroundResource(R.drawable.bg_shape_circular_10dp);
        personWhTv.setTextColor(getResources().getColor(R.color._415CEF));
        personYhTv.setBackgroundResource(R.drawable.bg_shape_circular_1dp_r3dp);
        personYhTv.setTextColor(getResources().getColor(R.color._AAB1B9));
    }

    /**
     * Mirror of setSingleStatus with the two toggles' styles swapped.
     */
    public void setMarriedStatus() {
        married = true;
        personWhTv.setBackgroundResource(R.drawable.bg_shape_circular_1dp_r3dp);
        personWhTv.setTextColor(getResources().getColor(R.color._AAB1B9));
        personYhTv.setBackgroundResource(R.drawable.bg_shape_circular_10dp);
        personYhTv.setTextColor(getResources().getColor(R.color._415CEF));
    }

    /**
     * Every bound click arrives here. The picker and city rows also pass through
     * OnClickTouchEventUtils.isClickAllowed before acting.
     */
    @OnClick({R.id.person_tj_btn, R.id.title_left_back_real_tv, R.id.person_wh_tv,
            R.id.person_yh_tv, R.id.person_profession_rl,
            R.id.person_housing_rl, R.id.person_industry_type_rl,
            R.id.home_city_tv_rl, R.id.person_education_rl, R.id.person_income_rl})
    public void onViewClicked(View view) {
        // The two marriage toggles act at once without the isClickAllowed check, since they only
        // restyle and set the flag.
        switch (view.getId()) {
            case R.id.person_tj_btn:
                    //提交个人信息
                    if (TextUtils.isEmpty(homeCityTv.getText().toString())) {
                        showShortToast("请完善城市");
                        return;
                    }
                    if (TextUtils.isEmpty(personEducationTv.getText().toString())) {
                        showShortToast("请完善最高学历");
                        return;
                    }
                    if (TextUtils.isEmpty(personHousingTv.getText().toString())) {
                        showShortToast("请完善住房性质");
                        return;
                    }
                    if (TextUtils.isEmpty(personProfession_tv.getText().toString())) {
                        showShortToast("请完善我的职业");
                        return;
                    }
                    if (TextUtils.isEmpty(personIndustryTypeTv.getText().toString())) {
                        showShortToast("请完善行业类型");
                        return;
                    }
                    if (TextUtils.isEmpty(personIncomeTv.getText().toString())) {
                        showShortToast("请完善收入来源");
                        return;
                    }
                    submitInfo();
                break;
            case R.id.title_left_back_real_tv:
                // The title back button and the hardware back key both reach the same confirmation
                // dialog.
                showGiveUpDialog();
                break;
            case R.id.person_wh_tv:
                setSingleStatus();
                break;
            case R.id.person_yh_tv:
                setMarriedStatus();
                break;
            case R.id.person_profession_rl:
                if (OnClickTouchEventUtils.isClickAllowed()) {
                    // The profession list is fetched on every allowed tap, and the picker opens
                    // only after the reply arrives.
                    loadProfessions();
                }
                break;
            case R.id.person_housing_rl:
                if (OnClickTouchEventUtils.isClickAllowed()) {
                    housingPicker.show();
                }
                break;
            case R.id.person_industry_type_rl:
                if (OnClickTouchEventUtils.isClickAllowed()) {
                    loadIndustryTypes();
                }
                break;
            case R.id.home_city_tv_rl:   //选择城市
                if (OnClickTouchEventUtils.isClickAllowed()) {
                    // The chosen city comes back through onActivityResult under CITY_REQUEST_CODE.
                    SwitchActivityManager.openChooseCityForResult(ModifyPersonActivity.this, CITY_REQUEST_CODE);
                }
                break;
            case R.id.person_education_rl: //最高学历
                if (OnClickTouchEventUtils.isClickAllowed()) {
                    educationPicker.show();
                }
                break;
            case R.id.person_income_rl:  //收入来源
                if (OnClickTouchEventUtils.isClickAllowed()) {
                    incomePicker.show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == CITY_REQUEST_CODE) { //选择的城市
                selectedCity = (CityListEntity.ResultBean.CityListBean.AssembleCityListBean)
                        data.getSerializableExtra("city");
                if (selectedCity != null) {
                    // The name is applied only if it is non-empty and differs from the literal
                    // text 没有找到相关城市; otherwise the previous city stays.
                    if (!"没有找到相关城市".equals(selectedCity.getCityName()) &&
                            !TextUtils.isEmpty(selectedCity.getCityName())) {
                        homeCityTv.setText(selectedCity.getCityName());
                    }
                }
            }
        }
    }

    /**
     * 注释：获取用户详情
     */
    private void loadUserInfo() {
        // Loading stays visible until either callback hides it.
        setLoadingShow(true);
        addToNetworkQueue(ApiService.getInstance().getUserInfo(new MRequestCallback<UserInfoEntity>() {

            @Override
            public void onResponse(UserInfoEntity response, int id) {
                handleUserInfo(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                setLoadingShow(false);
            }

            public void handleUserInfo(UserInfoEntity response, int id) {
                setLoadingShow(false);
                // A failed response shows the server message; a successful one without detail
                // shows a prompt and leaves the form empty, so no location lookup starts in that
                // case.
                if (response.isSuccess()) {
                    if (response.getResult().gettUserDetail() != null) {
                        fillUserDetail(response.getResult().gettUserDetail());
                    } else {
                        showShortToast("请完善个人信息");
                    }
                }else showShortToast(response.getMessage());
            }

        }));
    }

    /**
     * 注释：提交完善个人信息资料
     */
    private void submitInfo() {
        // The keys match the fields fillUserDetail reads back (city, maxAgree, houseStyle and so
        // on), and every value is the text currently shown, so a value loaded from the server is
        // sent back unchanged.
        final HashMap<String, String> params = new HashMap<>();
        params.put("city", homeCityTv.getText().toString());
        params.put("maxAgree", personEducationTv.getText().toString());
        params.put("houseStyle", personHousingTv.getText().toString());
        // Same encoding that fillUserDetail reads: 1 for married, 0 for single.
        if (married) {
            params.put("marriageStatus", "1");
        } else {
            params.put("marriageStatus", "0");
        }
        params.put("professionStyle", personProfession_tv.getText().toString());
        params.put("businessStyle", personIndustryTypeTv.getText().toString());
        params.put("incomeSource", personIncomeTv.getText().toString());
        setLoadingShow(true);
        // params is final because the success callback reuses the same map as the analytics
        // event's parameters.
        addToNetworkQueue(ApiService.getInstance().submitPersonalInfo(params, new MRequestCallback<SubmitPersonalInfoEntity>() {

            @Override
            public void onResponse(SubmitPersonalInfoEntity response, int id) {
                handleSubmitResult(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                setLoadingShow(false);
            }

            public void handleSubmitResult(SubmitPersonalInfoEntity response, int id) {
                // On success it logs the event, opens ExamineTabActivity and finishes this screen,
                // so back does not return to the submitted form; on failure the form stays as it
                // is for another try.
                setLoadingShow(false);
                if (response.isSuccess()) {
                    UmengAnalyticsUtils.onEventWithParams(context, "android_UserInfoClickSubmit", params);
                    showShortToast("提交个人信息成功");
                    openActivity(ExamineTabActivity.class);
                    finish();
                } else {
                    showShortToast(response.getMessage());
                }
            }

        }));
    }


    /**
     * 获取行业
     */
    private void loadIndustryTypes() {
        // Like loadProfessions, but this request is not passed to addToNetworkQueue.
        setLoadingShow(true);
        ApiService.getInstance().getBusiness(new MRequestCallback<BusinessEntity>() {

            @Override
            public void onResponse(BusinessEntity response, int id) {
                handleBusinessResult(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                setLoadingShow(false);
            }

            public void handleBusinessResult(BusinessEntity response, int id) {
                // Loading is hidden on both branches; only a successful reply replaces businesses
                // and rebuilds and shows the picker, and a failed one shows nothing.
                if (response.isSuccess()) {
                    setLoadingShow(false);
                    businesses = response.getResult();
                    initIndustryPicker();
                    industryPicker.show();
                }else{
                    setLoadingShow(false);
                }

            }

        });
    }

    /**
     * 获取所有职业
     */
    private void loadProfessions() {
        // Uses getPersonEducation, whose result is a list of professions.
        setLoadingShow(true);
        addToNetworkQueue(ApiService.getInstance().getPersonEducation(new MRequestCallback<PersonEducationEntity>() {

            @Override
            public void onResponse(PersonEducationEntity response, int id) {
                handleProfessionResult(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                setLoadingShow(false);
            }

            public void handleProfessionResult(PersonEducationEntity response, int id) {
                // Hidden before the check, so a failed reply clears loading and shows no picker
                // and no message.
                setLoadingShow(false);
                if (response.isSuccess()) {
                    professions = response.getResult();
                    initProfessionPicker();
                    professionPicker.show();
                }

            }

        }));
    }

    /**
     * Builds the name list from professions at build time; the listener indexes that captured
     * list, so a later reload cannot shift the names under an open picker. Picking index 2 sets
     * the third profession's name.
     */
    private void initProfessionPicker() {


        final List<String> professionNames = new ArrayList<String>();
        for (int i = 0; i < professions.size(); i++) {
            professionNames.add(professions.get(i).getProfessionName());
        }//选项选择器
        // setDecorView places the picker inside relative_containersss instead of the window's
        // default root.
        professionPicker = new OptionsPickerBuilder(ModifyPersonActivity.this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                personProfession_tv.setText(professionNames.get(options1));

            }
        }).setDecorView((RelativeLayout) findViewById(R.id.relative_containersss))
                .setTitleText("我的职业")//标题
                .setTitleSize(16)//标题字体大小
                .setTitleColor(getResources().getColor(R.color.black))//标题颜色
                .setCancelText("取消")//取消按钮文字
                .setCancelColor(getResources().getColor(R.color.pickerview_cancel_text_color))//取消按钮文字颜色
                .setSubmitText("确定")//确认按钮文字
                .setSubmitColor(getResources().getColor(R.color.pickerview_submit_text_color))//设置确认按钮的颜色
                .setContentTextSize(20)
                .setTextColorCenter(getResources().getColor(R.color.pickerview_center_text_color))//设置选中项文字颜色
                .setLineSpacingMultiplier(1.8f)//设置分割线间距
                .setDividerColor(getResources().getColor(R.color.pickerview_divider_color))//分割线的颜色
                .setSelectOptions(0)//设置选中项的item
                .build();
        // The names form the picker's only column, which is why the listener reads only options1.
        professionPicker.setPicker(professionNames);
    }

    /**
     * Same build as initProfessionPicker, using the business names from businesses.
     */
    private void initIndustryPicker() {
        final List<String> industryNames = new ArrayList<String>();

        for (int i = 0; i < businesses.size(); i++) {
            industryNames.add(businesses.get(i).getBusinessName());
        }//选项选择器
        industryPicker = new OptionsPickerBuilder(ModifyPersonActivity.this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                personIndustryTypeTv.setText(industryNames.get(options1));
            }
        }).setDecorView((RelativeLayout) findViewById(R.id.relative_containersss))
                .setTitleText("行业类型")//标题
                .setTitleSize(16)//标题字体大小
                .setTitleColor(getResources().getColor(R.color.black))//标题颜色
                .setCancelText("取消")//取消按钮文字
                .setCancelColor(getResources().getColor(R.color.pickerview_cancel_text_color))//取消按钮文字颜色
                .setSubmitText("确定")//确认按钮文字
                .setSubmitColor(getResources().getColor(R.color.pickerview_submit_text_color))//设置确认按钮的颜色
                .setContentTextSize(20)
                .setTextColorCenter(getResources().getColor(R.color.pickerview_center_text_color))//设置选中项文字颜色
                .setLineSpacingMultiplier(1.8f)//设置分割线间距
                .setDividerColor(getResources().getColor(R.color.pickerview_divider_color))//分割线的颜色
                .setSelectOptions(0)//设置选中项的item
                .build();
        industryPicker.setPicker(industryNames);
    }

    /**
     * 注释：最高学历
     */
    public void initEducationPicker() {
        final List<String> educationNames = new ArrayList<String>();
        educationNames.add("高中/中专及以下");
        educationNames.add("大学专科");
        educationNames.add("大学本科");
        educationNames.add("研究生及以上");
        educationPicker = new OptionsPickerBuilder(ModifyPersonActivity.this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                personEducationTv.setText(educationNames.get(options1));
            }
        }).setDecorView((RelativeLayout) findViewById(R.id.relative_containersss))
                .setTitleText("最高学历")//标题
                .setTitleSize(16)//标题字体大小
                .setTitleColor(getResources().getColor(R.color.black))//标题颜色
                .setCancelText("取消")//取消按钮文字
                .setCancelColor(getResources().getColor(R.color.pickerview_cancel_text_color))//取消按钮文字颜色
                .setSubmitText("确定")//确认按钮文字
                .setSubmitColor(getResources().getColor(R.color.pickerview_submit_text_color))//设置确认按钮的颜色
                .setContentTextSize(20)
                .setTextColorCenter(getResources().getColor(R.color.pickerview_center_text_color))//设置选中项文字颜色
                .setLineSpacingMultiplier(1.8f)//设置分割线间距
                .setDividerColor(getResources().getColor(R.color.pickerview_divider_color))//分割线的颜色
                .setSelectOptions(0)//设置选中项的item
                .build();
        educationPicker.setPicker(educationNames);
    }

    /**
     * 注释：住房性质
     */
    private void initHousingPicker() {
        final List<String> housingNames = new ArrayList<String>();
        housingNames.add("自有-全款");
        housingNames.add("自有-按揭");
        housingNames.add("亲属房产");
        housingNames.add("租赁");
        housingNames.add("自建房");
        housingNames.add("宿舍");
        housingPicker = new OptionsPickerBuilder(ModifyPersonActivity.this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                personHousingTv.setText(housingNames.get(options1));
            }
        }).setDecorView((RelativeLayout) findViewById(R.id.relative_containersss))
                .setTitleText("住房性质")//标题
                .setTitleSize(16)//标题字体大小
                .setTitleColor(getResources().getColor(R.color.black))//标题颜色
                .setCancelText("取消")//取消按钮文字
                .setCancelColor(getResources().getColor(R.color.pickerview_cancel_text_color))//取消按钮文字颜色
                .setSubmitText("确定")//确认按钮文字
                .setSubmitColor(getResources().getColor(R.color.pickerview_submit_text_color))//设置确认按钮的颜色
                .setContentTextSize(20)
                .setTextColorCenter(getResources().getColor(R.color.pickerview_center_text_color))//设置选中项文字颜色
                .setLineSpacingMultiplier(1.8f)//设置分割线间距
                .setDividerColor(getResources().getColor(R.color.pickerview_divider_color))//分割线的颜色
                .setSelectOptions(0)//设置选中项的item
                .build();
        housingPicker.setPicker(housingNames);
    }

    /**
     * 注释：收入来源
     */
    private void initIncomePicker() {
        final List<String> incomeNames = new ArrayList<String>();
        incomeNames.add("工资收入");
        incomeNames.add("经营收入");
        incomePicker = new OptionsPickerBuilder(ModifyPersonActivity.this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                personIncomeTv.setText(incomeNames.get(options1));
            }
        }).setDecorView((RelativeLayout) findViewById(R.id.relative_containersss))
                .setTitleText("收入来源")//标题
                .setTitleSize(16)//标题字体大小
                .setTitleColor(getResources().getColor(R.color.black))//标题颜色
                .setCancelText("取消")//取消按钮文字
                .setCancelColor(getResources().getColor(R.color.pickerview_cancel_text_color))//取消按钮文字颜色
                .setSubmitText("确定")//确认按钮文字
                .setSubmitColor(getResources().getColor(R.color.pickerview_submit_text_color))//设置确认按钮的颜色
                .setContentTextSize(20)
                .setTextColorCenter(getResources().getColor(R.color.pickerview_center_text_color))//设置选中项文字颜色
                .setLineSpacingMultiplier(1.8f)//设置分割线间距
                .setDividerColor(getResources().getColor(R.color.pickerview_divider_color))//分割线的颜色
                .setSelectOptions(0)//设置选中项的item
                .build();
        incomePicker.setPicker(incomeNames);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //判断触发的是返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showGiveUpDialog();
        }
        return false;
    }

    protected void showGiveUpDialog() {
        // An already visible dialog is left alone, so repeated back presses do not stack a new
        // listener and show call.
        if (confirmDialog != null && confirmDialog.isShowing())
            return;
        confirmDialog.setHintText("是否确认放弃提交");
        // Not cancelable, so it can only be closed by one of its two buttons.
        confirmDialog.setCancelable(false);
        confirmDialog.setButtonListener(new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The positive button only dismisses and keeps the user on the form; the negative
                // one dismisses and finishes without submitting.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    dialog.dismiss();
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.dismiss();
                    finish();
                }

            }
        });
        confirmDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a dialog that is still showing from outliving the activity's
        // window.
        super.onDestroy();
        if (confirmDialog != null)
            confirmDialog.dismiss();
        // The location listener holds this screen, so it goes with it.
        locationUtil.removeLocationUpdates();
    }

}
