/*
 * Runs a phone-number login screen with two modes chosen by a checkbox: an SMS code, or a password
 * with an image-captcha row that can be shown. initViews reads the launch flag, creates and starts
 * the presenter, then attaches listeners. After that, each text watcher toggles its clear button
 * and calls updateLoginButton, which enables login from the field lengths and the current mode.
 * Clicks on login, get-code, forgot-password and the captcha image go to the presenter, which was
 * given this activity as its LoginView; methods below such as startCountDown, updateFailCount and
 * refreshImgCode update the screen. The counting flag links the countdown to the phone watcher's
 * get-code rule.
 */
package com.calvevia.main.login.view.impl;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvevia.api.BMHttpRequest;
import com.calvevia.base.GYBaseActivity;
import com.calvevia.carloan.R;
import com.calvevia.main.login.presenter.LoginPresenter;
import com.calvevia.main.login.presenter.impl.LoginPresenterImpl;
import com.calvevia.main.login.view.LoginView;
import com.calvevia.utils.CodeUtils;
import com.calvevia.utils.SwitchActivityManager;
import com.calvevia.lib_car_calculator.widget.PublicTitleView;
import com.bravivia.okhttp.utils.ApkUtils;
import com.bravivia.vyindai.ui.base.BaseActivity;
import com.zhy.http.okhttp.request.RequestCall;

/**
 * Login screen offering SMS-code and password modes.
 */
public class LoginActivity extends GYBaseActivity implements LoginView  {
    @BindView(R.id.titleView)
    PublicTitleView titleView;
    @BindView(R.id.layout_codelogin)
    RelativeLayout layoutCodelogin;
    @BindView(R.id.layout_pwdlogin)
    LinearLayout layoutPwdlogin;
    @BindView(R.id.text_protocol)
    TextView textProtocol;
    @BindView(R.id.btn_login)
    Button btnLogin;
    /**
     * Checked means password mode; isPwdLogin and updateLoginButton both read it.
     */
    @BindView(R.id.change_logintype)
    CheckBox changeLogintype;
    @BindView(R.id.forget_pwd)
    TextView forgetPwd;
    @BindView(R.id.edt_phonenum)
    EditText edtPhonenum;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.btn_getcode)
    Button btnGetcode;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.cb_isshow_pwd)
    CheckBox cbIsshowPwd;
    @BindView(R.id.layout_isshow_pwd)
    RelativeLayout layoutIsshowPwd;
    @BindView(R.id.edt_imgCode)
    EditText edtImgCode;
    @BindView(R.id.get_imgCode)
    ImageView getImgCode;
    /**
     * Shown only when updateFailCount reports at least three failures; updateLoginButton demands a
     * 4-character image code only while it is visible.
     */
    @BindView(R.id.layout_imgCode)
    RelativeLayout layoutImgCode;
    @BindView(R.id.cb_isCheck)
    CheckBox cbIsCheck;
    @BindView(R.id.layout_isCheck)
    RelativeLayout layoutIsCheck;
    //清除手机号
    @BindView(R.id.fl_delete_telephone)
    FrameLayout flDeleteTelephone;
    //清除动态密码
    @BindView(R.id.fl_delete_verifycode)
    FrameLayout flDeleteVerifycode;
    //清除密码
    @BindView(R.id.fl_delete_pwd)
    FrameLayout flDeletePwd;
    //清除图形验证码
    @BindView(R.id.fl_delete_imgCode)
    FrameLayout flDeleteImgCode;

    @BindView(R.id.ll_protocol)
    LinearLayout llProtocol;

    /**
     * Replaced on each startCountDown call and kept so onDestroy can cancel the one that is
     * running.
     */
    private CountDownTimer countDownTimer;
    /**
     * True from the first tick until onFinish; while it is true, the phone watcher keeps the
     * get-code button disabled even at 11 characters.
     */
    private boolean counting = false;
    private LoginPresenter presenter;
    /**
     * Taken from the launch extra "flag". The value "modifyPwd" makes both the title back button
     * and the hardware back key open the main tab instead of doing a plain back.
     */
    private String loginFlag;

    private CodeUtils captchaUtils;

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        // Login must be reachable without a session, and the layout contains its own title view,
        // so the base title bar is turned off.
        attribute.needLogin = false;
        attribute.showTitleBar = false;
        attribute.layoutId = R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        // Order matters here. loginFlag is read before the back listener exists, and the watchers
        // are attached last, so text placed in the fields before initListeners triggers no watcher
        // and no updateLoginButton.
        super.initViews();
        initTitleView();
        initProtocolText();
        loginFlag=getIntent().getStringExtra("flag");
        presenter = new LoginPresenterImpl(this);
        presenter.handleIntent(getIntent());
        presenter.start();
        initListeners();

    }

    private void initTitleView() {
        titleView.setBackImage(R.mipmap.icon_close);
    }

    /**
     * Builds the agreement sentence with two clickable, un-underlined, coloured ranges. Offsets
     * count chars: the 7-char lead-in occupies 0 to 6, and the first bracketed title runs from 7
     * up to the exclusive end 18. The connecting character sits at 18, and the second bracketed
     * title runs from 19 up to 29, the end of the text. Changing the sentence means recounting
     * these indices.
     */
    private void initProtocolText() {
        // 设置可点击文本
        SpannableStringBuilder spanStr = new SpannableStringBuilder();
        spanStr.append("我已阅读并同意《平台注册及服务协议》及《用户隐私保护政策》");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // 打开网页
                SwitchActivityManager.openWebViewUrl(LoginActivity.this, BMHttpRequest.registerAgreementUrl, "平台注册及服务协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Removes the default link underline; the colour comes from the separate
                // ForegroundColorSpan added below.
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                SwitchActivityManager.openWebViewUrl(LoginActivity.this, BMHttpRequest.privacyPolicyUrl, "用户隐私保护政策");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spanStr.setSpan(clickableSpan, 7, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(clickableSpan2, 19, 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textProtocol.setText(spanStr);

        // The same two ranges get a foreground colour span. The text is then set again along with
        // LinkMovementMethod, without which the ClickableSpans would not respond to taps.
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#3C59F8")), 7, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#3C59F8")), 19, 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置点击事件生效
        textProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        textProtocol.setText(spanStr);
    }


    /**
     * Draws a new captcha image. This is the only place captchaUtils is assigned.
     */
    @Override
    public void refreshImgCode() {
        /**
         * 生成验证码
         */
        captchaUtils = CodeUtils.getInstance();
        getImgCode.setImageBitmap(captchaUtils.createCodeBitmap());
    }

    private void initListeners() {
        titleView.setBackLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A screen opened with the modifyPwd flag sends the user to the main tab rather
                // than back to the previous screen.
                if("modifyPwd".equals(loginFlag)){
                    SwitchActivityManager.openMainTab(LoginActivity.this);
                }else{
                    doWithBack();
                }
            }
        });
        // Makes the whole agreement row a tap target for cbIsCheck.
        layoutIsCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbIsCheck.setChecked(!cbIsCheck.isChecked());
            }
        });
        // The same row-wide toggle for the show-password checkbox; setChecked in turn fires that
        // checkbox's change listener below.
        layoutIsshowPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbIsshowPwd.setChecked(!cbIsshowPwd.isChecked());
            }
        });

        // 显示密码
        cbIsshowPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    edtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    edtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the password after the transformation swap.
                edtPwd.setSelection(edtPwd.getText().length());
            }
        });
        edtPhonenum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && edtPhonenum.getText().length() > 0) {
                    flDeleteTelephone.setVisibility(View.VISIBLE);
                } else {
                    flDeleteTelephone.setVisibility(View.GONE);
                }
                // Get-code is enabled only at exactly 11 characters with no countdown running. At
                // 10 characters it is disabled, at 11 during a countdown it stays disabled, and at
                // 11 after onFinish it is enabled.
                if (s != null && edtPhonenum.getText().length() == 11) {
                    if (counting) {
                        disableGetCodeButton();
                    } else {
                        enableGetCodeButton();
                    }
                } else {
                    disableGetCodeButton();
                }
                updateLoginButton();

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
                // Reaching 4 characters, the length updateLoginButton requires in code mode, hides
                // the keyboard.
                if (edtCode.getText().length() == 4) {
                    ApkUtils.hideSoftKeyboard(LoginActivity.this);
                }
                if (s != null && edtCode.getText().length() > 0) {
                    flDeleteVerifycode.setVisibility(View.VISIBLE);
                } else {
                    flDeleteVerifycode.setVisibility(View.GONE);
                }
                updateLoginButton();
            }

        });
        edtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && edtPwd.getText().length() > 0) {
                    flDeletePwd.setVisibility(View.VISIBLE);
                } else {
                    flDeletePwd.setVisibility(View.GONE);
                }
                updateLoginButton();
            }

        });
        edtImgCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && edtImgCode.getText().length() > 0) {
                    flDeleteImgCode.setVisibility(View.VISIBLE);
                } else {
                    flDeleteImgCode.setVisibility(View.GONE);
                }
                updateLoginButton();
            }

        });
        changeLogintype.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switching to password mode clears the password and image-code fields, hides the
                // agreement row while keeping its space, and shows forgot-password. Switching back
                // clears only the SMS code, and the phone number is kept in both directions. The
                // label names the mode that a further tap would switch to.
                if (isChecked) {//密码登录
                    changeLogintype.setText("验证码登录");
                    forgetPwd.setVisibility(View.VISIBLE);
                    llProtocol.setVisibility(View.INVISIBLE);
                    edtPwd.setText("");
                    edtImgCode.setText("");
                    layoutPwdlogin.setVisibility(View.VISIBLE);
                    layoutCodelogin.setVisibility(View.GONE);
                    ApkUtils.hideSoftKeyboard(LoginActivity.this);
                } else {//验证码登录
                    changeLogintype.setText("密码登录");
                    forgetPwd.setVisibility(View.GONE);
                    llProtocol.setVisibility(View.VISIBLE);
                    edtCode.setText("");
                    layoutPwdlogin.setVisibility(View.GONE);
                    layoutCodelogin.setVisibility(View.VISIBLE);
                    ApkUtils.hideSoftKeyboard(LoginActivity.this);
                }
            }
        });
        // Clear buttons only empty their field; that field's watcher then hides the button and
        // reruns updateLoginButton.
        flDeleteTelephone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtPhonenum.setText("");
            }
        });
        flDeleteVerifycode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtCode.setText("");
            }
        });
        flDeletePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtPwd.setText("");
            }
        });

        flDeleteImgCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtImgCode.setText("");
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
     * Enabled when the phone has 11 chars and, in code mode, the code has exactly 4, or, in
     * password mode, the password has at least 8 and the image code, while its row is shown, has 4.
     */
    public void updateLoginButton() {
        String phoneNum = edtPhonenum.getText().toString();
        String code = edtCode.getText().toString();
        String password = edtPwd.getText().toString();
        String imgCode = edtImgCode.getText().toString();
        boolean imgCodeShown = layoutImgCode.getVisibility() == View.VISIBLE;
        // Example: with an 11-character phone, password mode, an 8-character password and the
        // captcha row gone, the second branch enables login. Once updateFailCount shows the row,
        // the same input stays disabled until the image code has 4 characters. In code mode the
        // password and image code are ignored.
        if ((!isPwdLogin() && phoneNum.length() == 11 && code.length() == 4)
                || (isPwdLogin() && phoneNum.length() == 11 && password.length() >= 8 && !imgCodeShown)
                || (isPwdLogin() && phoneNum.length() == 11 && password.length() >= 8 && imgCode.length() == 4)) {
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
        }
    }

    @OnClick({R.id.btn_getcode, R.id.get_imgCode, R.id.btn_login, R.id.forget_pwd})
    public void onViewClicked(View view) {
        // Both this @OnClick and the binder's debouncing listeners route the four clickable views
        // here. The presenter receives the raw view, and no id check happens in this class.
        presenter.onClick(view);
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
    public void showMessage(String msg) {
        showShortToast(msg);
    }

    @Override
    public void addRequestCall(RequestCall requestCall) {
        addToNetworkQueue(requestCall);
    }

    @Override
    public void dismissDialog() {
        // Uses doWithBack, the same path the title back button takes when the modifyPwd flag is
        // not set.
        doWithBack();
    }

    @Override
    public String getMobile() {
        // Returns the raw text with no trimming or digit check; only updateLoginButton looks at
        // the 11-character length, and that only gates the button.
        return edtPhonenum.getText().toString();
    }

    /**
     * Returns the verification-code field.
     */
    @Override
    public String getMsgCode() {
        return edtCode.getText().toString();
    }

    /**
     * Returns the login-mode checkbox: true means password mode.
     */
    @Override
    public boolean isPwdLogin() {
        return changeLogintype.isChecked();
    }

    @Override
    public String getPassword() {
        return edtPwd.getText().toString();
    }

    /**
     * failCount of 3 or more shows the image-code row; for example, 3 shows it and 2 hides it.
     */
    @Override
    public void updateFailCount(int failCount) {
        if (failCount >= 3) {
            layoutImgCode.setVisibility(View.VISIBLE);
        } else {
            layoutImgCode.setVisibility(View.GONE);
        }
    }

    /**
     * Requires refreshImgCode to have run first, because captchaUtils is null until then.
     */
    @Override
    public String getImgCode() {
        return captchaUtils.getCode();
    }

    @Override
    public String getInputImgCode() {
        return edtImgCode.getText().toString();
    }

    @Override
    public boolean isAgreementChecked() {
        // updateLoginButton ignores this checkbox, so login can be enabled while it is unchecked.
        return cbIsCheck.isChecked();
    }

    /**
     * 开始获取验证码的倒计时
     */
    @Override
    public void startCountDown() {
        // Moves focus to the code field and starts the 60-second resend countdown.
        edtCode.requestFocus();
        edtCode.setFocusable(true);
        disableGetCodeButton();
        // The timer runs 60 000 ms in 1 000 ms ticks, and the label shows whole seconds by integer
        // division; for example, 59 400 ms left shows 59s. A new timer is created on every call,
        // and only the latest one is stored.
        countDownTimer = new CountDownTimer(60 * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // counting is set on each tick rather than at start, and the phone watcher reads
                // it to keep get-code disabled.
                counting = true;
                btnGetcode.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                // Clearing counting lets the phone watcher's rule apply again; the button itself
                // is enabled here without checking the phone length.
                counting = false;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                enableGetCodeButton();
                btnGetcode.setText("获取验证码");
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls, which would otherwise touch
        // btnGetcode after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key with the modifyPwd flag is consumed (returns true) and opens the main
        // tab; every other key, and back without the flag, gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if("modifyPwd".equals(loginFlag)){
                SwitchActivityManager.openMainTab(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Activity getActivity() {
        // Lets callers that hold only the LoginView reach the hosting Activity.
        return this;
    }
}
