/*
 * Shows the user's profile details, requested from the server as soon as the views are
 * initialised. The loading indicator is raised before the user-info request and lowered in both
 * callbacks. A successful reply with a detail object fills the eight rows, and a failed reply
 * toasts the server message. Text rows fall back to an empty string when a value is null or empty,
 * while marital status hides its row when missing.
 */
package com.calvevia.main.mine.view.impl;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calvevia.api.ApiService;
import com.calvevia.base.GYBaseActivity;
import com.calvevia.carloan.R;
import com.calvevia.main.mine.entity.UserInfoEntity;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.vyindai.ui.base.BaseActivity;

import okhttp3.Call;

/**
 * 账户详情
 */
public class AccountInfoActivity extends GYBaseActivity {


    /**
     * Each field is filled by AccountInfoActivity$$ViewBinder from the id in its annotation, so
     * renaming one means renaming it in the binder too.
     */
    @BindView(R.id.city_accountinfo_activity)
    TextView cityAccountinfoActivity;
    @BindView(R.id.address_accountinfo_activity)
    TextView addressAccountinfoActivity;
    @BindView(R.id.education_accountinfo_activity)
    TextView educationAccountinfoActivity;
    @BindView(R.id.zfxz_accountinfo_activity)
    TextView zfxzAccountinfoActivity;
    @BindView(R.id.maritalStatus_accountinfo_activity)
    TextView maritalStatusAccountinfoActivity;
    @BindView(R.id.myjob_accountinfo_activity)
    TextView myjobAccountinfoActivity;
    @BindView(R.id.jobType_accountinfo_activity)
    TextView jobTypeAccountinfoActivity;
    @BindView(R.id.incomeSource_accountinfo_activity)
    TextView incomeSourceAccountinfoActivity;

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.showTitleBar = true;
        attribute.title = "我的资料";
        attribute.layoutId = R.layout.activity_account_info;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Each time initViews runs, a new user-info request is made.
        loadAccountInfo();
    }

    /**
     * 获取资料
     */
    private void loadAccountInfo(){
        setLoadingShow(true);
        addToNetworkQueue(ApiService.getInstance().getUserInfo(new MRequestCallback<UserInfoEntity>() {
            @Override
            public void onResponse(UserInfoEntity response, int id) {
                handleAccountInfoResponse(response, id);
            }

            // On an error only the indicator is cleared; the rows keep whatever they showed
            // before.
            @Override
            public void onError(Call call, Exception e, int id) {
                setLoadingShow(false);
            }

            public void handleAccountInfoResponse(UserInfoEntity entity, int id){
                setLoadingShow(false);
                if(entity.isSuccess()){//成功
                    // Only the detail part of the result is bound to this screen. A user who has
                    // not filled in a profile yet has none, and the rows stay empty.
                    if (entity.getResult() != null && entity.getResult().gettUserDetail() != null) {
                        showUserDetail(entity.getResult().gettUserDetail());
                    }
                }else{
                    showShortToast(entity.getMessage());
                }
            }
        }));
    }

    /**
     * 绑定用户详情信息
     */
    private void showUserDetail(UserInfoEntity.ResultBean.TUserDetailBean data){
        // Each text row is set explicitly, even to an empty string. A value cleared on the server
        // therefore also clears the row rather than leaving old text.
        if (!TextUtils.isEmpty(data.getCity())){
            cityAccountinfoActivity.setText(data.getCity());
        }else{
            cityAccountinfoActivity.setText("");
        }

        if (!TextUtils.isEmpty(data.getAddress())){
            addressAccountinfoActivity.setText(data.getAddress());
        }else{
            addressAccountinfoActivity.setText("");
        }

        // The education row is filled from getMaxAgree.
        if (!TextUtils.isEmpty(data.getMaxAgree())){
            educationAccountinfoActivity.setText(data.getMaxAgree());
        }else{
            educationAccountinfoActivity.setText("");
        }

        if (!TextUtils.isEmpty(data.getHouseStyle())){
            zfxzAccountinfoActivity.setText(data.getHouseStyle());
        }else{
            zfxzAccountinfoActivity.setText("");
        }

        // Marital status is a nullable number: null hides the row, 1 shows 已婚 (married), and any
        // other value, for example 0 or 2, shows 未婚 (unmarried). The row is made visible again on
        // each bind, so an earlier hide does not stick.
        if(data.getMarriageStatus() != null){
            maritalStatusAccountinfoActivity.setVisibility(View.VISIBLE);
            if(1 == data.getMarriageStatus()){
                maritalStatusAccountinfoActivity.setText("已婚");
            }else{
                maritalStatusAccountinfoActivity.setText("未婚");
            }
        }else{
            maritalStatusAccountinfoActivity.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getProfessionStyle())){
            myjobAccountinfoActivity.setText(data.getProfessionStyle());
        }else{
            myjobAccountinfoActivity.setText("");
        }

        if (!TextUtils.isEmpty(data.getBusinessStyle())){
            jobTypeAccountinfoActivity.setText(data.getBusinessStyle());
        }else{
            jobTypeAccountinfoActivity.setText("");
        }

        // Same empty-string fallback as the rows above, written as a conditional.
        incomeSourceAccountinfoActivity.setText(TextUtils.isEmpty(data.getIncomeSource()) ? "" : data.getIncomeSource());

    }

}
