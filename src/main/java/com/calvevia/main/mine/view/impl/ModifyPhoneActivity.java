/*
 * First step of changing the bound phone number: the user requests a verification code for the
 * current number, enters the 4-character code, and the server checks it. initViews prefills and
 * locks the stored number, and text watchers keep both buttons enabled or disabled as the input
 * changes. requestVerifyCode sends the request and, on success, startCountDown locks the get-code
 * button for 60 seconds. submitPhoneChange checks the code and, on success, opens the new-number
 * screen for a result. When that screen returns OK, onActivityResult passes OK back and closes
 * this activity.
 */
package com.calvevia.main.mine.view.impl;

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
import com.calvevia.utils.ConfigUtils;
import com.calvevia.utils.SwitchActivityManager;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.okhttp.entity.RequestWrapEntity;
import com.bravivia.vyindai.ui.base.BaseActivity;

import okhttp3.Call;

/**
 * 修改手机号界面
 */
public class ModifyPhoneActivity extends GYBaseActivity {
    //RequestCode
    public static final int REQUEST_VERIFY_CODE=30002;

    @BindView(R.id.edt_phonenum)
    EditText edtPhonenum;
    @BindView(R.id.btn_getcode)
    Button btnGetcode;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.btn_comfirm)
    Button btnComfirm;
    /**
     * The timer is kept so that a new countdown can cancel the old one and onDestroy can stop it.
     */
    private CountDownTimer countDownTimer;
    private String verifyMemo;
    @Override
    protected void onInitAttribute(final BaseActivity.BaseAttribute baseAttribute) {
        super.onInitAttribute(baseAttribute);
        baseAttribute.showTitleBar = true;
        baseAttribute.title = "修改绑定手机号";
        baseAttribute.layoutId = R.layout.activity_modify_phone;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // With a stored phone, the field is filled and locked, and get-code is enabled straight
        // away. With none, the user types the number and the watcher enables the button.
        if (!TextUtils.isEmpty(ConfigUtils.getPhone(context))) {
            edtPhonenum.setText(ConfigUtils.getPhone(context));
            // The cursor is placed after the last character of the prefilled number.
            edtPhonenum.setSelection(ConfigUtils.getPhone(context).length());
            edtPhonenum.setFocusable(false);
            edtPhonenum.setFocusableInTouchMode(false);
            enableGetCode();
        }
        // The watchers are added after the prefill, so setText does not trigger them. That is why
        // enableGetCode is called explicitly above.
        addTextWatchers();
    }
    private void addTextWatchers() {
        edtPhonenum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // An empty phone field disables get-code and any text enables it. The length check
                // against 11 happens only when the button is pressed.
                if (s == null || edtPhonenum.getText().length() <= 0) {
                    disableGetCode();
                } else {
                    enableGetCode();
                }

                // Confirm depends on both fields, so both watchers recompute it.
                updateConfirmButton();
            }
        });

        edtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                updateConfirmButton();
            }
        });
    }
    public void enableGetCode() {
        btnGetcode.setEnabled(true);
    }
    public void disableGetCode() {
        btnGetcode.setEnabled(false);
    }
    public void updateConfirmButton() {
        String phoneNumber = edtPhonenum.getText().toString();
        String code = edtCode.getText().toString();
        // Confirm is enabled only for exactly 11 phone characters and exactly 4 code characters.
        // For example, a 10-character phone or a 5-character code keeps it disabled.
        if (phoneNumber.length() != 11 || code.length() != 4) {
            btnComfirm.setEnabled(false);
        } else {
            btnComfirm.setEnabled(true);
        }

    }
    @OnClick({R.id.btn_comfirm, R.id.btn_getcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //获取验证码
            case R.id.btn_getcode:
                requestVerifyCode();
                break;
            //下一步
            case R.id.btn_comfirm:
                // These checks repeat the 4-character rule even though the button is enabled only
                // for that length, so an empty or wrong-length code gets a specific message.
                if (TextUtils.isEmpty(edtCode.getText().toString())) {
                    showShortToast("请输入验证码");
                } else if (edtCode.length() == 4) {
                    submitPhoneChange();
                } else {
                    showShortToast("请输入正确验证码");
                }
                break;
        }
    }
    /**
     * 获取验证码
     */
    private void requestVerifyCode() {
        String phoneNumber = edtPhonenum.getText().toString();
        // No request is sent for an empty number or one whose length is not 11; the user sees a
        // toast instead.
        if (TextUtils.isEmpty(phoneNumber)) {
            showShortToast("请输入手机号");
            return;
        } else if (phoneNumber.length() != 11) {
            showShortToast("请输入正确手机号");
            return;
        }

        // Loading stays visible until a callback runs. Both the error path and the response
        // handler hide it.
        setLoadingShow(true);
        MRequestCallback<VerifyCodeEntity> requestCallback = new MRequestCallback<VerifyCodeEntity>() {
            @Override
            public void onResponse(final VerifyCodeEntity response, final int id) {
                handleVerifyCodeResponse(response, id);
            }

            @Override
            public void onError(final Call call, final Exception e, final int id) {
                setLoadingShow(false);
            }

            public void handleVerifyCodeResponse(final VerifyCodeEntity response, final int id) {
                setLoadingShow(false);
                if (response.isSuccess()) {
                    // A successful response with a null result goes to startCountDown, which then
                    // does nothing, so the button stays enabled.
                    startCountDown(response.getResult());
                } else {
                    showShortToast(response.getMessage());
                }
            }
        };

        // The code is requested with the LOGIN_REGISTER type. The request goes on the activity's
        // network queue.
        addToNetworkQueue(ApiService.getInstance().getVerifyCode(
                phoneNumber, ApiInterface.VERIFY_CODE_TYPE.LOGIN_REGISTER, requestCallback));
    }
    /**
     * 倒计时逻辑
     */
    private void startCountDown(VerifyCodeEntity.ResultBean verifyCode) {
        // Focus moves to the code field so the user can type the code right away.
        if (verifyCode != null) {
            edtCode.requestFocus();
            edtCode.setFocusable(true);
            verifyMemo = verifyCode.getMemo();

            // Get-code stays disabled until onFinish, so a new code cannot be requested during the
            // countdown.
            disableGetCode();
            //按钮倒计时，一分钟
            // A countdown still running from an earlier code is stopped, so only one ticks.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Runs 60000 ms in 1000 ms ticks. The label shows whole seconds left by integer
            // division: 45500 ms left shows "45s".
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(final long millisUntilFinished) {
                    btnGetcode.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
                }

                @Override
                public void onFinish() {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // When the countdown ends, the button is re-enabled and its original label
                    // restored.
                    enableGetCode();
                    btnGetcode.setText("获取验证码");
                }
            };
            countDownTimer.start();
        }
    }
    /**
     * 提交手机号修改
     */
    private void submitPhoneChange() {
        // Loading is shown until the check returns, and both callback paths hide it.
        setLoadingShow(true);
        MRequestCallback<RequestWrapEntity> callback = new MRequestCallback<RequestWrapEntity>() {
            @Override
            public void onResponse(final RequestWrapEntity response, final int id) {
                handleSubmitResponse(response, id);
            }

            @Override
            public void onError(final Call call, final Exception e, final int id) {
                setLoadingShow(false);
            }

            public void handleSubmitResponse(final RequestWrapEntity response,final int id){
                setLoadingShow(false);
                // The server accepted the code, so the new-number screen is opened with
                // REQUEST_VERIFY_CODE to await its result.
                if (response.isSuccess()){
                    SwitchActivityManager.openBindingNewPhoneForResult(ModifyPhoneActivity.this,REQUEST_VERIFY_CODE);
                }else {
                    showShortToast(response.getMessage());
                }

            }
        };
        // The server receives whatever the two fields contain at the moment of the tap.
        addToNetworkQueue(ApiService.getInstance().checkPhoneConfirmCode(edtPhonenum.getText().toString(), edtCode.getText().toString(), callback));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from updating the button after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode){
            // Only RESULT_OK from the new-number screen makes this activity report OK and close
            // through doWithBack. Any other result keeps the user on this screen.
            case REQUEST_VERIFY_CODE:
                if (resultCode==RESULT_OK){
                    setResult(RESULT_OK);
                    doWithBack();
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
