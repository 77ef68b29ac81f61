/*
 * Lets the user request a verification code for a phone number and confirm a password reset with
 * that code, delegating both requests to ForgetPwdPresenterImpl. Text watchers keep the get-code
 * button enabled only while a number is entered. They keep confirm enabled only for an
 * 11-character number with a 4-character code. After a code is sent, a 60-second countdown locks
 * the get-code button. A successful reset opens the next screen with the typed number and the
 * incoming flag. Loading, messages and request tracking are forwarded to base-activity helpers.
 */
package com.calvevia.main.login.view.impl;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvevia.base.GYBaseActivity;
import com.calvevia.carloan.R;
import com.calvevia.main.login.entity.VerifyCodeEntity;
import com.calvevia.main.login.presenter.ForgetPwdPresenter;
import com.calvevia.main.login.presenter.impl.ForgetPwdPresenterImpl;
import com.calvevia.main.login.view.ForgetPwdView;
import com.calvevia.utils.SwitchActivityManager;
import com.bravivia.vyindai.ui.base.BaseActivity;
import com.zhy.http.okhttp.request.RequestCall;

public class ForgetPwdActivity extends GYBaseActivity implements ForgetPwdView {
    /**
     * telephone and flag come from the launching intent; flag is passed unchanged to
     * openSettingPwd; memo is set from each verify-code result.
     */
    private String telephone, memo, flag;
    @BindView(R.id.viewTitle) RelativeLayout viewTitle;
    @BindView(R.id.edt_phonenum) EditText edtPhonenum;
    @BindView(R.id.edt_code) EditText edtCode;
    @BindView(R.id.btn_getcode) Button btnGetcode;
    @BindView(R.id.btn_comfirm) Button btnComfirm;
    /**
     * At most one timer runs: it is cancelled before being replaced and when the screen is
     * destroyed.
     */
    private CountDownTimer countDownTimer;
    private ForgetPwdPresenter forgetPwdPresenter;
    @Override protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks from updating btnGetcode after the activity is gone.
        if (countDownTimer != null) countDownTimer.cancel();
    }
    @Override
    public void dismissDialog() {
        doWithBack();
    }

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.showTitleBar = true;
        attribute.title = "忘记密码";
        attribute.layoutId = R.layout.activity_forget_pwd;
    }

    @Override
    protected void initViews() {
        super.initViews();
        telephone = getIntent().getStringExtra("telephone");
        flag = getIntent().getStringExtra("flag");
        // Watchers are attached only after this, so setText does not fire them and the get-code
        // button has to be enabled explicitly for a prefilled number.
        if (!TextUtils.isEmpty(telephone)) {
            edtPhonenum.setText(telephone);
            edtPhonenum.setSelection(telephone.length());
            enableGetCodeButton();
        }
        forgetPwdPresenter = new ForgetPwdPresenterImpl(this);
        bindTextWatchers();
    }

    private void bindTextWatchers() {
        edtPhonenum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty number enables get-code; length is not checked here, only in
                // updateConfirmButton.
                if (editable == null || edtPhonenum.getText().length() <= 0) {
                    disableGetCodeButton();
                } else {
                    enableGetCodeButton();
                }
                updateConfirmButton();
            }
        });
        edtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateConfirmButton();
            }
        });
    }

    public void updateConfirmButton() {
        String phone = edtPhonenum.getText().toString(), code = edtCode.getText().toString();
        // Exact lengths are required: an 11-character number with "1234" enables confirm, while
        // "123" or "12345" disables it.
        if (phone.length() == 11 && code.length() == 4) {
            btnComfirm.setEnabled(true);
        } else {
            btnComfirm.setEnabled(false);
        }
    }

    @OnClick({R.id.btn_comfirm, R.id.btn_getcode}) public void onViewClicked(View view) {
        switch (view.getId()) { case R.id.btn_getcode: forgetPwdPresenter.getVerifyCode(edtPhonenum.getText().toString()); break;
            // Confirm is checked again on click: an empty code and a code of any length but 4 each
            // show their own toast and return before resetPwd is called.
            case R.id.btn_comfirm: if (TextUtils.isEmpty(edtCode.getText().toString())) {
                showShortToast("请输入验证码");
                return;
            }
                if (edtCode.getText().length() != 4) {
                    showShortToast("请输入正确验证码");
                    return;
                }
                forgetPwdPresenter.resetPwd(edtPhonenum.getText().toString(), edtCode.getText().toString());
                break;
        }
    }

    public void enableGetCodeButton() {
        btnGetcode.setEnabled(true);
    }

    public void disableGetCodeButton() {
        btnGetcode.setEnabled(false);
    }

    @Override
    public void showLoading() {
        setLoadingShow(true);
    }

    @Override
    public void hideLoading() {
        setLoadingShow(false);
    }

    @Override
    public void showMessage(String message) {
        showShortToast(message);
    }

    @Override
    public void addRequestCall(RequestCall requestCall) {
        addToNetworkQueue(requestCall);
    }

    @Override
    public void onVerifyCodeSuccess(VerifyCodeEntity.ResultBean resultBean) {
        edtCode.requestFocus();
        edtCode.setFocusable(true);
        memo = resultBean.getMemo();
        // Editing the number enables the button again, so a countdown still running from an
        // earlier code is stopped and only one ticks.
        disableGetCodeButton();
        if (countDownTimer != null) countDownTimer.cancel();
        // Ticks come every second for 60 seconds; integer division makes 59400 ms remaining show
        // as "59s".
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnGetcode.setText("重新发送(" + (millisUntilFinished / 1000) + "s)");
            }

            @Override
            public void onFinish() {
                // Re-enables get-code and restores its label so the user can request another code.
                if (countDownTimer != null) countDownTimer.cancel();
                enableGetCodeButton();
                btnGetcode.setText("获取验证码");
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onResetPwdSuccess() {
        // Sends the number currently in the field, which may differ from the one the code was sent
        // to if it was edited afterwards.
        SwitchActivityManager.openSettingPwd(this, edtPhonenum.getText().toString(), flag);
    }
}
