/*
 * Shows one order's stored data: the user's personal details, the chosen product terms and the car
 * details, with an optional confirm action. onInitAttribute sets the title and layout. initViews
 * reads the order id and update flag from the intent and decides whether the confirm button is
 * visible. initData fetches the record through getUserSq with that id and fills the bound views.
 * handleUserInfo also stores the licence image URL and builds the dialog that onClickQueRen shows
 * on a tap, while the confirm branch sends confirmUserInfo and finishes the screen on success.
 * onDestroy dismisses that dialog if it is still open.
 */
package com.calvevia.main.order.view.impl;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvevia.api.ApiService;
import com.calvevia.base.GYBaseActivity;
import com.calvevia.carloan.R;
import com.calvevia.dialog.MySeeDrivingDialog;
import com.calvevia.main.home.entity.UserSQEntity;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.okhttp.entity.RequestWrapEntity;
import com.bravivia.vyindai.ui.base.BaseActivity;

import okhttp3.Call;

/**
 * 个人资料展示
 */
public class MyInformationActivity extends GYBaseActivity {
    /**
     * Visible only when the isUpdateFlag extra equals "0"; a click sends confirmUserInfo for the
     * current order.
     */
    @BindView(R.id.my_information_queren_btn)
    Button myInformationQuerenBtn;
    @BindView(R.id.my_imformation_titles)
    TextView myImformationTitles;
    @BindView(R.id.my_charge_detail)
    TextView myChargeDetail;
    @BindView(R.id.my_home_name_tv)
    TextView myHomeNameTv;
    @BindView(R.id.my_sfz_tv)
    TextView mySfzTv;
    @BindView(R.id.my_lxfs_tv)
    TextView myLxfsTv;
    @BindView(R.id.my_city_tv)
    TextView myCityTv;
    @BindView(R.id.my_zgxl_tv)
    TextView myZgxlTv;
    @BindView(R.id.my_zfxz_tv)
    TextView myZfxzTv;
    @BindView(R.id.my_zy_tv)
    TextView myZyTv;
    @BindView(R.id.my_hy_tv)
    TextView myHyTv;
    @BindView(R.id.my_srly_tv)
    TextView mySrlyTv;
    @BindView(R.id.my_infor_qiche_tv)
    TextView myInforQicheTv; //所选车型
    @BindView(R.id.carinfo_cardview_ed)
    TextView carinfoCardviewEd;//申请额度
    @BindView(R.id.carinfo_cardview_date)
    TextView carinfoCardviewDate;//申请期限
    @BindView(R.id.carinfo_cardview_fl)
    TextView carinfoCardviewFL;  //参考利率
    @BindView(R.id.my_cade_color_tv)
    TextView myCadeColorTv;
    @BindView(R.id.my_glsum_tv)
    TextView myGlsumTv;
    @BindView(R.id.my_gcfs_tv)
    TextView myGcfsTv;
    @BindView(R.id.my_cphao_tv)
    TextView myCphaoTv;
    @BindView(R.id.my_zcrq_tv)
    TextView myZcrqTv;
    @BindView(R.id.carinfo_cardview_caryear)
    TextView carinfoCardviewCaryear;//年份
    @BindView(R.id.carinfo_cardview_cardisplacement)
    TextView carinfoCardviewCardisplacement;//排量
    @BindView(R.id.carinfo_cardview_cartype)
    TextView carinfoCardviewCartype; //车型描述
    @BindView(R.id.carinfo_cardview_carprice)
    TextView carinfoCardviewCarprice; //指导价
    @BindView(R.id.information_wh_tv)
    TextView informationWhTv;
    /**
     * A plain View whose visibility is switched together with vehicleGcfsDateRl whenever the
     * repayment-term row is shown or hidden.
     */
    @BindView(R.id.vehicle_gcfs_date_view)
    View vehicleGcfsDateView;
    @BindView(R.id.my_gcfs_data_rl)
    RelativeLayout vehicleGcfsDateRl;
    @BindView(R.id.my_gcfs_data_left_tv)
    TextView vehicleGcfsDateLeftTv;
    @BindView(R.id.my_gcfs_data_tv)
    TextView vehicleGcfsDateTv;

    /**
     * Never null once initViews has run, because a missing extra becomes "", which is then sent
     * as-is to both requests.
     */
    private String userOrderId;
    /**
     * Compared against the exact string "0"; any other value, or an absent extra, hides the
     * confirm button.
     */
    private String updateFlag;
    /**
     * Stays null until a successful response carrying a result is handled, and each such response
     * replaces it with a new dialog.
     */
    private MySeeDrivingDialog drivingDialog;

    /**
     * Starts as "" so a tap on the licence view shows the toast until data arrives. If the
     * response carries no image, it becomes null, which TextUtils.isEmpty also treats as empty.
     */
    private String licenseImageUrl = "";

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute baseAttribute) {
        // super runs first so the base defaults exist before the title and layout are overridden.
        // The layout must contain every id the binder looks up, or binding fails.
        super.onInitAttribute(baseAttribute);
        baseAttribute.title = "我的资料";
        baseAttribute.layoutId = R.layout.activity_my_information;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Turning a missing extra into "" lets equals and the request calls below run without null
        // checks.
        userOrderId = getIntent().getStringExtra("userOrderId") == null ? "" : getIntent().getStringExtra("userOrderId");
        updateFlag = getIntent().getStringExtra("isUpdateFlag") == null ? "" : getIntent().getStringExtra("isUpdateFlag");
        // Example: an extra of "1", or none at all, gives updateFlag "1" or "", so the button is
        // set to GONE.
        if (updateFlag.equals("0")) {
            myInformationQuerenBtn.setVisibility(View.VISIBLE);
        } else {
            myInformationQuerenBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Both the error and the response paths hide the loading indicator first, so it never
        // stays up after the call returns.
        setLoadingShow(true);
        addToNetworkQueue(ApiService.getInstance().getUserSq(userOrderId, new MRequestCallback<UserSQEntity>() {
            @Override
            public void onError(final Call call, final Exception e, final int id) {
                setLoadingShow(false);
            }

            @Override
            public void onResponse(final UserSQEntity response, final int id) {
                handleUserInfo(response, id);
            }

            // Once the result is non-null, getProductInfo, getTUserDetail and getTUserCar are
            // dereferenced directly, so a successful response must carry all three.
            private void handleUserInfo(final UserSQEntity response, final int id) {
                setLoadingShow(false);
                // A failed response only shows its message. A successful one with a null result
                // leaves every view and the dialog untouched.
                if (response.isSuccess()) {
                    if (response.getResult() != null) {
                        // Empty values get placeholders: the charge detail falls back to "无其他费用",
                        // and the amount, periods and rate fall back to "-". For example, an
                        // applyMoney of "" is shown as "-".
                        myChargeDetail.setText(TextUtils.isEmpty(response.getResult().getProductInfo().getChargeDetail()) ? "无其他费用" : response.getResult().getProductInfo().getChargeDetail());
                        myImformationTitles.setText(response.getResult().getProductInfo().getProductName());
                        carinfoCardviewEd.setText(TextUtils.isEmpty(response.getResult().getProductInfo().getApplyMoney()) ? "-" : response.getResult().getProductInfo().getApplyMoney());//申请额度
                        carinfoCardviewDate.setText(TextUtils.isEmpty(response.getResult().getProductInfo().getPeriodsNumber()) ? "-" : response.getResult().getProductInfo().getPeriodsNumber());//期数
                        carinfoCardviewFL.setText(TextUtils.isEmpty(response.getResult().getProductInfo().getMonthRate()) ? "-" : response.getResult().getProductInfo().getMonthRate());//利率
                        myHomeNameTv.setText(response.getResult().getTUserDetail().getIdCardName());//姓名
                        mySfzTv.setText(response.getResult().getTUserDetail().getIdCardNo());//身份证号码
                        myLxfsTv.setText(response.getResult().getTUserDetail().getTelephone());//联系电话
                        myCityTv.setText(response.getResult().getTUserDetail().getCity());
                        myZgxlTv.setText(response.getResult().getTUserDetail().getMaxAgree());//最高学历
                        myZfxzTv.setText(response.getResult().getTUserDetail().getHouseStyle());//住房性质
                        // Only the integer 1 shows "已婚"; 0 or any other code shows "未婚".
                        if (response.getResult().getTUserDetail().getMarriageStatus() == 1) {//是否已婚 1为已婚
                            informationWhTv.setText("已婚");
                        } else {
                            informationWhTv.setText("未婚");
                        }
                        // The isEmpty guard turns a null profession into ""; the other detail
                        // fields go straight to setText.
                        myZyTv.setText(TextUtils.isEmpty(response.getResult().getTUserDetail().getProfessionStyle()) ? "" : response.getResult().getTUserDetail().getProfessionStyle());//职业
                        myHyTv.setText(response.getResult().getTUserDetail().getBusinessStyle());// 行业类别
                        mySrlyTv.setText(response.getResult().getTUserDetail().getIncomeSource());//收入来源
                        //车辆资料
                        myInforQicheTv.setText(response.getResult().getTUserCar().getModelName()); //所选车型
                        myCadeColorTv.setText(response.getResult().getTUserCar().getCarColor());
                        carinfoCardviewCaryear.setText(response.getResult().getTUserCar().getModelYear());
                        carinfoCardviewCardisplacement.setText(response.getResult().getTUserCar().getOutVolume());
                        carinfoCardviewCartype.setText(response.getResult().getTUserCar().getCarType());
                        // The guiding price is concatenated with "万", so a value of 12.5 is shown
                        // as "12.5万".
                        carinfoCardviewCarprice.setText(response.getResult().getTUserCar().getGuidingPrice() + "万");
                        myGlsumTv.setText(response.getResult().getTUserCar().getKilometres());
                        // When buyStyle is empty, neither the style text nor the term row is
                        // touched, so both keep the state the layout gave them.
                        if (!TextUtils.isEmpty(response.getResult().getTUserCar().getBuyStyle())) {
                            myGcfsTv.setText(response.getResult().getTUserCar().getBuyStyle());
                            // Only "按揭购买还款中" and "抵押未结清" reveal the term row, each with its own
                            // label and getPlusTerm as the value. Any other non-empty style hides
                            // both the row and its companion view.
                            if ("按揭购买还款中".equals(response.getResult().getTUserCar().getBuyStyle())) {
                                vehicleGcfsDateView.setVisibility(View.VISIBLE);
                                vehicleGcfsDateRl.setVisibility(View.VISIBLE);
                                vehicleGcfsDateLeftTv.setText("按揭待还期数");
                                vehicleGcfsDateTv.setText(response.getResult().getTUserCar().getPlusTerm());
                            } else if ("抵押未结清".equals(response.getResult().getTUserCar().getBuyStyle())) {
                                vehicleGcfsDateView.setVisibility(View.VISIBLE);
                                vehicleGcfsDateRl.setVisibility(View.VISIBLE);
                                vehicleGcfsDateLeftTv.setText("抵押待还期数");
                                vehicleGcfsDateTv.setText(response.getResult().getTUserCar().getPlusTerm());
                            } else {
                                vehicleGcfsDateView.setVisibility(View.GONE);
                                vehicleGcfsDateRl.setVisibility(View.GONE);
                            }
                        }
                        myCphaoTv.setText(response.getResult().getTUserCar().getCarNo());
                        myZcrqTv.setText(response.getResult().getTUserCar().getRegisterDateShow());

                        //展示的行驶证照片
                        licenseImageUrl = response.getResult().getTUserCar().getLicenseImage();
                        //行驶证照片展示
                        drivingDialog = new MySeeDrivingDialog(MyInformationActivity.this, licenseImageUrl);
                    }
                } else {
                    showShortToast(response.getMessage());
                }
            }
        }));
    }

    /**
     * The generated binder attaches debouncing listeners to both ids and routes them here, so this
     * method must keep its View parameter and stay non-private.
     */
    @OnClick({R.id.my_information_queren_btn, R.id.my_xszzp_tv})
    public void onClickQueRen(View view) {
        switch (view.getId()) {
            case R.id.my_information_queren_btn://数据确认
                setLoadingShow(true);
                // Confirms the same order id that was fetched. Success shows the server message
                // and finishes the activity; failure shows the message and the user stays on the
                // screen.
                addToNetworkQueue(ApiService.getInstance().confirmUserInfo(userOrderId, new MRequestCallback<RequestWrapEntity>() {
                    @Override
                    public void onError(final Call call, final Exception e, final int id) {
                        setLoadingShow(false);
                    }

                    @Override
                    public void onResponse(final RequestWrapEntity response, final int id) {
                        handleSubmitResult(response, id);
                    }

                    private void handleSubmitResult(final RequestWrapEntity response, final int id) {
                        setLoadingShow(false);
                        if (response.isSuccess()) {
                            showShortToast(response.getMessage());
                            finish();
                        } else {
                            showShortToast(response.getMessage());
                        }
                    }
                }));
                break;
            case R.id.my_xszzp_tv://弹框展示行驶证照片
                // The dialog exists whenever this URL is not empty, because both are assigned
                // together in handleUserInfo. Before the response arrives, or when no licence image
                // came (null), a tap shows the toast instead of reaching the dialog.
                if (!TextUtils.isEmpty(licenseImageUrl)) {
                    // A dialog that is already visible is left alone, so repeated taps do not show
                    // it again.
                    if (drivingDialog != null && drivingDialog.isShowing()) {
                        return;
                    } else {
                        // setCancelable(false) stops the back key and outside touches from
                        // dismissing the dialog.
                        drivingDialog.setCancelable(false);
                        drivingDialog.show();
                    }
                } else {
                    showShortToast("未上传行驶证照片");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed if still showing, so it does not outlive its activity's window,
        // which Android reports as a leaked window.
        if (drivingDialog != null && drivingDialog.isShowing()) {
            drivingDialog.dismiss();
        }
    }
}
