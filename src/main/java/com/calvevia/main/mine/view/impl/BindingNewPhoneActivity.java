/*
 * Lets the user bind a new phone number: they enter an 11-character number, request a verification
 * code, enter the 4-character code and confirm. Text watchers enable the get-code button whenever
 * the number field has text, and enable confirm only at exact lengths 11 and 4. A successful code
 * request starts a 60-second countdown on the get-code button's label. A successful confirm
 * reloads the user info, stores the phone and opens a success screen. When that screen returns
 * RESULT_OK, this screen sets RESULT_OK for its own caller.
 */
package com.calvevia.main.mine.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvevia.api.ApiInterface;
import com.calvevia.api.ApiService;
import com.calvevia.base.GYBaseActivity;
import com.calvevia.carloan.R;
import com.calvevia.main.login.entity.VerifyCodeEntity;
import com.calvevia.main.mine.entity.UserInfoEntity;
import com.calvevia.utils.ConfigUtils;
import com.calvevia.utils.SwitchActivityManager;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.okhttp.entity.RequestWrapEntity;
import com.bravivia.vyindai.ui.base.BaseActivity;

import okhttp3.Call;

// 绑定新的手机，提交验证码
public class BindingNewPhoneActivity extends GYBaseActivity {
    /**
     * Request code for the success screen; onActivityResult matches on it to recognise that
     * screen's answer.
     */
    public static final int REQUEST_CODE_BIND_PHONE = 30003;

    @BindView(R.id.edt_phonenum)
    EditText edtPhonenum;
    @BindView(R.id.btn_getcode)
    Button btnGetcode;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.btn_comfirm)
    Button btnComfirm;

    /**
     * Memo from the result of the last successful code request, set in startCountDown.
     */
    private String verifyMemo;
    /**
     * Holds at most one timer: startCountDown cancels the previous one before replacing it, and
     * onDestroy cancels the current one.
     */
    private CountDownTimer countDownTimer;


    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute baseAttribute) {
        super.onInitAttribute(baseAttribute);
        baseAttribute.showTitleBar = true;
        baseAttribute.title = "绑定新手机号";
        baseAttribute.layoutId = R.layout.activity_binding_new_phone;
    }

    @Override
    protected void initViews() {
        super.initViews();

        //监听输入框
        bindInputWatchers();
    }

    private void bindInputWatchers() {
        edtPhonenum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // s is the field's own text, so both tests look at the same content. Any non-empty
                // number enables the get-code button; its length is checked only when the button
                // is tapped.
                if (s != null && edtPhonenum.getText().length() > 0) {
                    enableGetCodeButton();
                } else {
                    disableGetCodeButton();
                }
                // Confirm depends on both fields, so each of the two watchers recomputes it.
                refreshConfirmButton();
            }
        });
        edtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshConfirmButton();
            }
        });
    }

    public void enableGetCodeButton() {
        btnGetcode.setEnabled(true);
    }

    public void disableGetCodeButton() {
        btnGetcode.setEnabled(false);
    }

    /**
     * Sets confirm from the field lengths alone, not their content; e.g. an 11-character number
     * with a 3-character code leaves confirm disabled.
     */
    public void refreshConfirmButton() {
        String phonenum = edtPhonenum.getText().toString();
        String code = edtCode.getText().toString();

        if (phonenum.length() == 11 && code.length() == 4) {
            btnComfirm.setEnabled(true);
        } else {
            btnComfirm.setEnabled(false);
        }
    }

    @OnClick({R.id.btn_comfirm, R.id.btn_getcode})
    public void onViewClicked(View view) {
        // Ids other than the two buttons fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.btn_comfirm:
                submitNewPhone();
                break;
            case R.id.btn_getcode:
                requestVerifyCode();
                break;
        }
    }


    /**
     * 手机验证
     */
    private void requestVerifyCode() {
        String phonenum = edtPhonenum.getText().toString();
        // Empty and wrong-length numbers get distinct toasts and return before any request, so
        // loading is never shown for them.
        if (TextUtils.isEmpty(phonenum)) {
            showShortToast("请输入手机号");
            return;
        }
        if (phonenum.length() != 11) {
            showShortToast("请输入正确手机号");
            return;
        }

        // Loading is shown before queueing and hidden in both onError and the response handler, so
        // the indicator clears either way.
        setLoadingShow(true);
        addToNetworkQueue(ApiService.getInstance()
                .getVerifyCode(phonenum, ApiInterface.VERIFY_CODE_TYPE.CHANGE_PHONE, new MRequestCallback<VerifyCodeEntity>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        setLoadingShow(false);
                    }

                    @Override
                    public void onResponse(VerifyCodeEntity response, int id) {
                        handleVerifyCodeResponse(response, id);
                    }

                    public void handleVerifyCodeResponse(VerifyCodeEntity response, int id) {
                        setLoadingShow(false);
                        // Only a successful response starts the countdown; otherwise the server's
                        // message is toasted.
                        if (response.isSuccess()) {
                            startCountDown(response.getResult());
                        } else {
                            showShortToast(response.getMessage());
                        }
                    }
                }));
    }

    private void startCountDown(VerifyCodeEntity.ResultBean result) {
        // A successful response with a null result does nothing here: no focus change, no memo and
        // no countdown.
        if (result != null) {
            edtCode.requestFocus();//获取焦点
            edtCode.setFocusable(true);//重新设置可编辑
            verifyMemo = result.getMemo();
            disableGetCodeButton();
            // 60000 ms in total, ticking every 1000 ms. The label shows whole seconds by integer
            // division, e.g. 45300 ms left shows "(45s)".
            // A countdown still running from an earlier code is stopped, so only one ticks.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    btnGetcode.setText("重新发送" + "(" + millisUntilFinished / 1000 + "s)");
                }

                @Override
                public void onFinish() {
                    // Cancelling the finished timer guards against further callbacks; then the
                    // button is re-enabled and its label reset.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    enableGetCodeButton();
                    btnGetcode.setText("获取验证码");
                }
            };
            countDownTimer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown, so onTick and onFinish do not touch the buttons after the
        // activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    /**
     * 提交新手机号
     */
    private void submitNewPhone() {
        String phonenum = edtPhonenum.getText().toString();
        if (TextUtils.isEmpty(phonenum)) {
            showShortToast("请输入手机号");
            return;
        }
        if (phonenum.length() != 11) {
            showShortToast("请输入正确手机号");
            return;
        }

        // The number is checked first, so when both fields are wrong only the number toast is
        // shown.
        String code = edtCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showShortToast("请输入验证码");
            return;
        }
        if (code.length() != 4) {
            showShortToast("请输入正确验证码");
            return;
        }


        setLoadingShow(true);
        addToNetworkQueue(ApiService.getInstance()
                .updateAccountPhone(phonenum, code, new MRequestCallback<RequestWrapEntity>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        setLoadingShow(false);
                    }

                    @Override
                    public void onResponse(RequestWrapEntity response, int id) {
                        handleCheckResponse(response, id);
                    }

                    public void handleCheckResponse(RequestWrapEntity response, int id) {
                        setLoadingShow(false);
                        // Success stores nothing here; fetchUserInfo reloads the profile and then
                        // saves the phone and opens the success screen.
                        if (response.isSuccess()) {
                            fetchUserInfo();
                        } else {
                            showShortToast(response.getMessage());
                        }
                    }
                }));
    }


    /**
     * Third request in the confirm chain, run only after updateAccountPhone reports success.
     */
    private void fetchUserInfo() {
        setLoadingShow(true);
        addToNetworkQueue(ApiService.getInstance()
                .getUserInfo(new MRequestCallback<UserInfoEntity>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        setLoadingShow(false);
                    }

                    @Override
                    public void onResponse(UserInfoEntity response, int id) {
                        handleUserInfoResponse(response, id);
                    }

                    public void handleUserInfoResponse(UserInfoEntity response, int id) {
                        setLoadingShow(false);
                        if (response.isSuccess()) {
                            // Stores the telephone reported by the server, not the typed text.
                            // A user who has not filled in a profile yet gets no user detail;
                            // then the number just bound is stored.
                            UserInfoEntity.ResultBean result = response.getResult();
                            ConfigUtils.setPhone(context,result != null && result.gettUserDetail() != null ? result.gettUserDetail().getTelephone() : edtPhonenum.getText().toString());
                            // Opened for a result, so onActivityResult sees
                            // REQUEST_CODE_BIND_PHONE when the success screen returns.
                            SwitchActivityManager.openModifySuccessForResult(BindingNewPhoneActivity.this,"bindingNewPhone",REQUEST_CODE_BIND_PHONE);
                        } else {
                            showShortToast(response.getMessage());
                        }
                    }
                }));
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the success screen's OK result is handled: this screen sets RESULT_OK for its own
        // caller, then calls doWithBack.
        if(requestCode == REQUEST_CODE_BIND_PHONE && resultCode== Activity.RESULT_OK){
            setResult(Activity.RESULT_OK);
            doWithBack();
        }
        // super runs for every result, the handled one included.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
