/*
 * Lets the user enter a password twice for the phone number passed in the launching intent, sends
 * it to the server, and then moves on according to how the screen was opened. initViews reads the
 * telephone, flag and specialFlag extras and installs show/hide toggles for both fields. The
 * confirm button runs local checks before any request is made. On a successful response the
 * returned access token is saved and flag and specialFlag choose the next screen; a failed
 * response shows the server's message instead.
 */
package com.calvevia.main.login.view.impl;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvevia.api.ApiService;
import com.calvevia.base.GYBaseActivity;
import com.calvevia.carloan.R;
import com.calvevia.main.login.entity.SettingPwdEntity;
import com.calvevia.main.login.even.LoginSucessEven;
import com.calvevia.utils.ConfigUtils;
import com.calvevia.utils.StringUtils;
import com.calvevia.utils.SwitchActivityManager;
import org.greenrobot.eventbus.EventBus;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.vyindai.ui.base.BaseActivity;

import okhttp3.Call;

public class SettingPwdActivity extends GYBaseActivity {

    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.edt_againPwd)
    EditText edtAgainPwd;
    @BindView(R.id.btn_comfirm)
    Button btnComfirm;
    @BindView(R.id.cb_isShow_firstpwd)
    CheckBox cbIsShowFirstpwd;
    @BindView(R.id.layout_isShow_firstpwd)
    FrameLayout layoutIsShowFirstpwd;
    @BindView(R.id.layout_isShow_secondpwd)
    FrameLayout layoutIsShowSecondpwd;
    @BindView(R.id.cb_isShow_secondpwd)
    CheckBox cbIsShowSecondpwd;

    /**
     * Read once from the intent extras in initViews. Each is null when its extra is missing, which
     * the constant-first equals checks below tolerate.
     */
    private String telephone, flag, specialFlag;

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.showTitleBar = true;
        attribute.title = "设置密码";
        attribute.layoutId = R.layout.activity_setting_pwd;
    }

    @Override
    protected void initViews() {
        super.initViews();
        telephone = getIntent().getStringExtra("telephone");
        flag = getIntent().getStringExtra("flag");
        specialFlag = getIntent().getStringExtra("specialFlag");
        // The listeners use the bound view fields, so those fields must already be set when this
        // runs.
        setListeners();
    }

    private void setListeners() {

        // The whole frame is the tap target. Toggling the checkbox fires the change listener
        // below, which does the actual masking.
        layoutIsShowFirstpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbIsShowFirstpwd.setChecked(!cbIsShowFirstpwd.isChecked());
            }
        });

        cbIsShowFirstpwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //显示密码
                    edtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏密码
                    edtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Moves the cursor back to the end of the text, because swapping the
                // transformation method would otherwise reset it.
                edtPwd.setSelection(edtPwd.getText().length());
            }
        });

        // Mirrors the first toggle for the confirmation field, with its own frame and checkbox, so
        // each field is shown or hidden on its own.
        layoutIsShowSecondpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbIsShowSecondpwd.setChecked(!cbIsShowSecondpwd.isChecked());
            }
        });

        cbIsShowSecondpwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //显示密码
                    edtAgainPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏密码
                    edtAgainPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                edtAgainPwd.setSelection(edtAgainPwd.getText().length());
            }
        });
    }

    @OnClick(R.id.btn_comfirm)
    public void onViewClicked(View view) {
        // The binder routes only the confirm button here, so the switch has a single case.
        switch (view.getId()) {
            case R.id.btn_comfirm:
                submitPassword();
                break;
        }
    }

    private void submitPassword() {

        String firstPwd = edtPwd.getText().toString();
        String secondPwd = edtAgainPwd.getText().toString();
        // The checks run in order and stop at the first failure: mismatch, then empty, then
        // format. Past this point the two strings are equal, so the emptiness test matches only
        // when both are empty. One empty field and one filled field is reported as a mismatch.
        if (!firstPwd.equals(secondPwd)) {
            showShortToast("两次密码不一致");
            return;
        }

        if (TextUtils.isEmpty(firstPwd) && TextUtils.isEmpty(secondPwd)) {
            showShortToast("密码不能为空");
            return;
        }

        // The format rule lives in StringUtils.isValidPassword; the toast text is what the user
        // sees when it rejects the input.
        if (!StringUtils.isValidPassword(firstPwd)) {
            showShortToast("密码长度为8-16位，包含数字和字母");
            return;
        }

        // Shown before the request is queued; each callback hides it again.
        setLoadingShow(true);
        addToNetworkQueue(ApiService.getInstance().setPassword(telephone, firstPwd, secondPwd, new MRequestCallback<SettingPwdEntity>() {
            @Override
            public void onResponse(SettingPwdEntity response, int id) {
                setLoadingShow(false);
                if (response.isSuccess()) {
                    // The token is stored before any navigation. It is saved even when flag
                    // matches neither case below, and then the screen stays open.
                    ConfigUtils.setUserToken(context, response.getResult().getAccess_token());
                    // Example: flag "fromPwdLogin" sends the user back to the login screen without
                    // marking them logged in. Flag "codeLoginSuccess" marks them logged in and
                    // continues.
                    if ("fromPwdLogin".equals(flag)) { //密码登录过来
                        SwitchActivityManager.openLogin(SettingPwdActivity.this);
                    } else if ("codeLoginSuccess".equals(flag)) {//验证码登录过来
                        ConfigUtils.setLoggedIn(context, true);
                        // specialFlag "fromCarEvaluate" or "homefragment" opens the application
                        // screen directly. Any other value, including null, opens the main tabs
                        // and posts both a login event and the string "refreshOrderList" to
                        // EventBus subscribers.
                        if ("fromCarEvaluate".equals(specialFlag) || "homefragment".equals(specialFlag)){
                            SwitchActivityManager.openImmediateApply(SettingPwdActivity.this);
                        }else {
                            SwitchActivityManager.openMainTab(SettingPwdActivity.this);
                            EventBus.getDefault().post(new LoginSucessEven());
                            EventBus.getDefault().post("refreshOrderList");
                        }

                    }
                } else {
                    showShortToast(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error hides the loading indicator and says the password was not set.
                setLoadingShow(false);
                showShortToast(getResources().getString(R.string.common_text_check_intel));
            }
        }));
    }
}
