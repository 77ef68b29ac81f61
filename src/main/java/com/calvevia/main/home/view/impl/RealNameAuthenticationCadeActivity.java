/*
 * Lets the user check and submit the name and ID number read in the photo step, then sends them to
 * the server for matching. initViews fills the two fields from the intent extras. The submit tap
 * validates the fields locally in order (emptiness, then the name, then the number) and stops at
 * the first failure with a toast. On a successful match it logs an event, switches to the examine
 * tab and closes this screen. A failure shows the server message and leaves the user here to edit.
 */
package com.calvevia.main.home.view.impl;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvevia.api.ApiService;
import com.calvevia.base.GYBaseActivity;
import com.calvevia.carloan.R;
import com.calvevia.main.home.custom.ExamineProgressView;
import com.calvevia.utils.SwitchActivityManager;
import com.calvevia.utils.UmengAnalyticsUtils;
import com.calvevia.lib_car_calculator.widget.LastInputEditText;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.okhttp.entity.RequestWrapEntity;
import com.bravivia.vyindai.ui.base.BaseActivity;
import com.bravivia.vyindai.utils.NumberUtils;

import okhttp3.Call;

/**
 * 实名认证二
 */
public class RealNameAuthenticationCadeActivity extends GYBaseActivity {

    @BindView(R.id.real_name_tj_btn)
    Button realNameTtjBtn;
    @BindView(R.id.person_shenfenz_eit)
    LastInputEditText persoShenfenzEit;
    @BindView(R.id.authentication_code_name)
    LastInputEditText authenticationCodeName;
    @BindView(R.id.examineView)
    ExamineProgressView examineProgressView;

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.title = "实名认证";
        attribute.layoutId = R.layout.activity_real_name_authentication_cade;
    }

    @Override
    protected void initViews() {
        super.initViews();
        examineProgressView.setProgressStatus(0);
        // The ID photo step passes on the name and number read from the card.
        if (getIntent().getExtras() != null) {
            authenticationCodeName.setText(getIntent().getStringExtra("name"));
            persoShenfenzEit.setText(getIntent().getStringExtra("ID"));
        }
    }

    @OnClick(R.id.real_name_tj_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.real_name_tj_btn:
                // Emptiness is checked first, so the format validators never get an empty field.
                // Either field empty gives the same message.
                if ("".equals(persoShenfenzEit.getText().toString()) || "".equals(authenticationCodeName.getText().toString())) {
                    showShortToast("请完善实名信息");
                    return;
                }
                if (!NumberUtils.isValidName(authenticationCodeName.getText().toString())) {
                    showShortToast("请输入正确的姓名");
                    return;
                }
                if (!NumberUtils.isValidIdCard(persoShenfenzEit.getText().toString())) {
                    showShortToast("请输入正确的身份证号码");
                    return;
                }
                setLoadingShow(true);
                // The values are read from the fields at tap time, so any edits made after the
                // extras were loaded are what gets sent.
                addToNetworkQueue(ApiService.getInstance().matchPersonId(
                        authenticationCodeName.getText().toString(), persoShenfenzEit.getText().toString(),
                        new MRequestCallback<RequestWrapEntity>() {
                    @Override
                    public void onError(Call call, Exception e, int requestId) {
                        // On a network error only the loading indicator is hidden. No message is
                        // shown, and the screen stays open so the user can tap again.
                        setLoadingShow(false);
                    }

                    @Override
                    public void onResponse(RequestWrapEntity response, int requestId) {
                        onSubmitResult(response, requestId);
                    }

                    public void onSubmitResult(RequestWrapEntity entity, int requestId) {
                        setLoadingShow(false);
                        if (entity.isSuccess()) {
                            UmengAnalyticsUtils.onEvent(context, "android_ConfirmIdentityCardInfoClickSubmit");
                            // The screen finishes after switching tabs, so back navigation does
                            // not return to this form.
                            SwitchActivityManager.openExamineTab(RealNameAuthenticationCadeActivity.this);
                            finish();
                        } else {
                            showShortToast(entity.getMessage());
                        }
                    }
                }));
                break;
        }
    }
}
