/*
 * Runs a phone-number and SMS-code login screen: the user enters an 11-digit number and asks for a
 * code, and the code is then checked against the server. Text watchers on both fields show or hide
 * the clear buttons and keep the get-code and login buttons enabled or disabled. A successful code
 * request starts a 60-second countdown, and `isSendCode` keeps the get-code button disabled while
 * it runs. A successful login stores the phone number and a logged-in flag in preferences, then
 * closes the activity.
 */
package com.calvevia.lib_car_calculator.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvevia.lib_car_calculator.R;
import com.calvevia.lib_car_calculator.bean.VerifyCodeEntity;
import com.calvevia.lib_car_calculator.main.CarWebViewActivity;
import com.calvevia.lib_car_calculator.widget.PublicTitleView;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.okhttp.utils.ApkUtils;
import com.bravivia.vyindai.ui.base.BaseActivity;
import com.bravivia.vyindai.ui.basetwo.VYBaseActivity;
import com.bravivia.vyindai.utils.PreferencesUtils;
import com.bravivia.vyindai.utils.ToastManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class LoginInfoActivity extends VYBaseActivity {
    /**
     * These hold the same preference keys that `gotoLogin` writes as literals, so other code that
     * reads the login state through them must keep the two in step.
     */
    public static String LOGIN_PHONE = "LoginInfo1";
    public static String LOGGED_IN = "LoginInfo2";

    /**
     * `BaseActivity` is given the layout and title-bar settings here, because this screen draws
     * its own `PublicTitleView` in place of the base title bar.
     */
    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute attr) {
        super.onInitAttribute(attr);
        attr.showTitleBar = false;
        attr.layoutId = R.layout.activity_login_kezi;
    }


    private PublicTitleView titleView;
    private EditText edtPhonenum;
    private FrameLayout flDeleteTelephone;
    private RelativeLayout layoutCodelogin;
    private EditText edtCode;
    private Button btnGetcode;
    private FrameLayout flDeleteVerifycode;
    private RelativeLayout layoutIsCheck;
    private CheckBox cbIsCheck;
    private TextView textProtocol;
    private Button btnLogin;
    /**
     * Created fresh on every successful code request. It is cancelled in `onDestroy` so that no
     * tick runs against views after the activity is gone.
     */
    private CountDownTimer countDownTimer;
    /**
     * True from the first countdown tick until `onFinish`. The phone watcher reads it so that
     * editing the number cannot re-enable the get-code button during the countdown.
     */
    private boolean isSendCode=false;

    @Override
    protected void initViews() {
        super.initViews();
        titleView = (PublicTitleView) findViewById(R.id.titleView);
        edtPhonenum = (EditText) findViewById(R.id.edt_phonenum);
        flDeleteTelephone = (FrameLayout) findViewById(R.id.fl_delete_telephone);
        layoutCodelogin = (RelativeLayout) findViewById(R.id.layout_codelogin);
        edtCode = (EditText) findViewById(R.id.edt_code);
        btnGetcode = (Button) findViewById(R.id.btn_getcode);
        flDeleteVerifycode = (FrameLayout) findViewById(R.id.fl_delete_verifycode);
        layoutIsCheck = (RelativeLayout) findViewById(R.id.layout_isCheck);
        cbIsCheck = (CheckBox) findViewById(R.id.cb_isCheck);
        textProtocol = (TextView) findViewById(R.id.text_protocol);
        btnLogin = (Button) findViewById(R.id.btn_login);
        // The views above must be bound first, because these helpers use them directly.
        initTitle();
        initAgreement();
        initListener();
    }


    /**
     * 初始化页导航
     */
    private void initTitle() {
        titleView.setBackImage(R.mipmap.icon_close);
    }

    /**
     * Makes the two bracketed titles in the agreement sentence clickable, coloured and not
     * underlined. Each title opens `CarWebViewActivity` with a page URL and a title.
     */
    private void initAgreement() {
        //SpannableString 要显示文字内容.
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append("我已阅读并同意《平台注册及服务协议》及《用户隐私保护政策》");

        ClickableSpan registerSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginInfoActivity.this, CarWebViewActivity.class);
                // The host comes from the `carloan.api` system property. If that is unset, the
                // built-in default is used.
                intent.putExtra("url", System.getProperty("carloan.api", "https://c.carloan.example") + "/platformAgree.html");
                intent.putExtra("title", "平台注册服务协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

        };

        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginInfoActivity.this, CarWebViewActivity.class);
                intent.putExtra("url", System.getProperty("carloan.api", "https://c.carloan.example") + "/userAgree.html");
                intent.putExtra("title", "用户隐私保护协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

        };

        // The offsets are fixed character positions in the sentence above. `《` sits at index 7 and
        // `》` at 17, so the range 7–18 (end exclusive) covers the first title. Indices 19–28 cover
        // the second title, which ends the 29-character string. Changing the wording means
        // recomputing these numbers.
        text.setSpan(registerSpan, 7, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(privacySpan, 19, 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textProtocol.setText(text);

        // `spans` is the same builder, not a copy, so the colour spans are added to the text that
        // already holds the clickable spans.
        Spannable spans = text;
        spans.setSpan(new ForegroundColorSpan(Color.parseColor("#3C59F8")), 7, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spans.setSpan(new ForegroundColorSpan(Color.parseColor("#3C59F8")), 19, 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without `LinkMovementMethod`, taps on the `TextView` would never reach the
        // `ClickableSpan.onClick` methods.
        textProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        textProtocol.setText(spans);
    }


    private void initListener() {
        //返回
        titleView.setBackLeft(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginInfoActivity.this.finish();
            }
        });
        //协议
        layoutIsCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping anywhere on the surrounding row flips the checkbox. The login flow never
                // reads the checkbox state.
                cbIsCheck.setChecked(!cbIsCheck.isChecked());
            }
        });
        //手机号监听
        edtPhonenum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The clear button appears as soon as there is at least one character.
                if (s != null && edtPhonenum.getText().length() > 0) {
                    flDeleteTelephone.setVisibility(View.VISIBLE);
                } else {
                    flDeleteTelephone.setVisibility(View.GONE);
                }

                // The get-code button is enabled only when the number has exactly 11 characters
                // and no countdown is running. Any other length, such as 10 or 12, disables it.
                if (s != null && edtPhonenum.getText().length() == 11) {
                    if (isSendCode){
                        setCodeBtnEnabledF();
                    }else {
                        setCodeBtnEnabledT();
                    }
                } else {
                    setCodeBtnEnabledF();
                }

                // The login button depends on both fields, so each watcher re-evaluates it after
                // every edit.
                judeBtnState();
            }
        });
        //验证码监听
        edtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once the fourth code digit is typed, the keyboard is dismissed. Four is the only
                // code length that login accepts.
                if (edtCode.getText().length() == 4) {
                    ApkUtils.hideSoftKeyboard(LoginInfoActivity.this);
                }

                if (s != null && edtCode.getText().length() > 0) {
                    flDeleteVerifycode.setVisibility(View.VISIBLE);
                } else {
                    flDeleteVerifycode.setVisibility(View.GONE);
                }

                judeBtnState();
            }
        });
        //删除
        flDeleteTelephone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text triggers the phone watcher, which hides this button and
                // disables both action buttons.
                edtPhonenum.setText("");
            }
        });
        //删除
        flDeleteVerifycode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edtCode.setText("");
            }
        });
        //获取验证码
        btnGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This check repeats the watcher's length rule, because the button can be tapped
                // even while the field is in a state the watcher did not process.
                String phone = edtPhonenum.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastManager.getInstance(LoginInfoActivity.this).showToast("请输入手机号");
                    return;
                }
                if (phone.length() != 11) {
                    ToastManager.getInstance(LoginInfoActivity.this).showToast("请输入正确的手机号");
                    return;
                }
                // The button is not disabled here. It stays clickable until the server confirms
                // and `sendVerifyCodeSuccess` runs, so repeated taps send repeated requests.
                sendCode();
            }
        });
        //登录
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are checked in order, phone first, and the first failure shows its
                // toast and stops. For example, an 11-digit phone with a 3-digit code shows only
                // the code error.
                String phone = edtPhonenum.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastManager.getInstance(LoginInfoActivity.this).showToast("请输入手机号");
                    return;
                }
                if (phone.length() != 11) {
                    ToastManager.getInstance(LoginInfoActivity.this).showToast("请输入正确的手机号");
                    return;
                }
                String code = edtCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastManager.getInstance(LoginInfoActivity.this).showToast("请输入验证码");
                    return;
                }
                if (code.length() != 4) {
                    ToastManager.getInstance(LoginInfoActivity.this).showToast("请输入正确验证码");
                    return;
                }

                gotoLogin();
            }
        });
    }


    /**
     * 可以发送验证码
     */
    public void setCodeBtnEnabledT(){
        btnGetcode.setEnabled(true);
    }
    /**
     * 不可点击获取验证码
     */
    public void setCodeBtnEnabledF(){
        btnGetcode.setEnabled(false);
    }


    /**
     * 判断按钮可点击状态
     */
    public void judeBtnState() {
        // Login is enabled only for exactly 11 phone characters and exactly 4 code characters.
        // Content is not checked, so letters would pass.
        String phone = edtPhonenum.getText().toString();
        String code = edtCode.getText().toString();
        if (phone.length() == 11 && code.length() == 4) {
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
        }
    }

    /**
     * 发送短信验证码后成功
     */
    public void sendVerifyCodeSuccess() {
        // Focus moves to the code field so the user can type the SMS code straight away.
        edtCode.requestFocus();
        edtCode.setFocusable(true);
        setCodeBtnEnabledF();

        // 60 seconds in total, ticking every second. The first tick fires right after `start`, so
        // the label changes at once.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Set on every tick rather than once, which keeps the flag true for the whole
                // countdown.
                isSendCode = true;
                // Integer division drops the remainder. For example, 42,700 ms remaining shows
                // "42s".
                btnGetcode.setText("重新发送" + "(" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                // Clearing the flag and re-enabling the button lets the user request a new code
                // after 60 seconds.
                isSendCode = false;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                setCodeBtnEnabledT();
                btnGetcode.setText("获取验证码");
            }
        };
        countDownTimer.start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only if a code was sent successfully, so it may be null here.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    /**
     * 发送验证码
     */
    private void sendCode() {
        // `type` is always sent as "1" for this request, along with the number currently in the
        // field, not a value saved at tap time.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("telephone", edtPhonenum.getText().toString());
        paramsMap.put("type", "1");
        // The base URL falls back to a built-in default when the `carloan.api` system property is
        // unset. The tag is a fixed string and does not follow the property.
        PostFormBuilder builder = OkHttpUtils.post().url(System.getProperty("carloan.api", "https://api.carloan.example/client") + "/login/user/getVerifyCode").addHeader("Content-Type", "application/json;charset=UTF-8");
        builder.params(paramsMap).tag("https://api.carloan.example/client/login/user/getVerifyCode").build().execute(new MRequestCallback<VerifyCodeEntity>() {
            @Override
            public void onResponse(VerifyCodeEntity response, int id) {
                // Only a success response starts the countdown. A failure shows the server's
                // message and leaves the button enabled.
                if (response.isSuccess()) {
                    sendVerifyCodeSuccess();
                } else {
                    ToastManager.getInstance(LoginInfoActivity.this).showToast(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport errors get a generic network-error toast, and the button stays usable.
                ToastManager.getInstance(LoginInfoActivity.this).showToast("网络异常");
            }
        });
    }

    /**
     * Sends the phone number and code as they are in the fields when the request starts. Edits
     * made while the request is in flight also change what the success branch stores.
     */
    private void gotoLogin(){
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("telephone", edtPhonenum.getText().toString());
        paramsMap.put("verifyCode", edtCode.getText().toString());
        PostFormBuilder builder = OkHttpUtils.post().url(System.getProperty("carloan.api", "https://api.carloan.example/client") + "/login/user/checkVerifyCodeLogin").addHeader("Content-Type", "application/json;charset=UTF-8");
        builder.params(paramsMap).tag("https://api.carloan.example/client/login/user/checkVerifyCodeLogin").build().execute(new MRequestCallback<VerifyCodeEntity>() {
            @Override
            public void onResponse(VerifyCodeEntity response, int id) {
                if (response.isSuccess()) {
                    // The literal keys here match `LOGIN_PHONE` and `LOGGED_IN`. The phone is read
                    // from the field again at response time.
                    PreferencesUtils.put(LoginInfoActivity.this,"LoginInfo1",edtPhonenum.getText().toString());
                    PreferencesUtils.put(LoginInfoActivity.this,"LoginInfo2",true);
                    // The activity closes before the toast is shown. The toast goes through
                    // `ToastManager` with this activity as its context.
                    finish();
                    ToastManager.getInstance(LoginInfoActivity.this).showToast("登录成功");
                } else {
                    ToastManager.getInstance(LoginInfoActivity.this).showToast(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure leaves the screen open with both fields unchanged, so the user
                // can retry.
                ToastManager.getInstance(LoginInfoActivity.this).showToast("网络异常");
            }
        });
    }

}
