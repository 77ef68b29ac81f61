/*
 * Drives the login screen: it validates input from the LoginView and sends code or password login
 * through a LoginModelImpl built with this presenter. On success it saves the session and
 * navigates according to the flag read from the launching Intent. failCount counts password
 * attempts that fail locally or at the server, and it is pushed to the view after each increase.
 * From three failures on, the image code must match before a password login is sent. Both success
 * paths store their result bean, call saveLoginInfo, then post a LoginSucessEven object and the
 * string "refreshOrderList" on the default EventBus.
 */
package com.calvevia.main.login.presenter.impl;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.calvevia.carloan.R;
import com.calvevia.main.login.entity.CodeLoginEntity;
import com.calvevia.main.login.entity.PwdLoginEntity;
import com.calvevia.main.login.entity.VerifyCodeEntity;
import com.calvevia.main.login.even.LoginSucessEven;
import com.calvevia.main.login.model.LoginModel;
import com.calvevia.main.login.model.model.LoginModelImpl;
import com.calvevia.main.login.presenter.LoginPresenter;
import com.calvevia.main.login.view.LoginView;
import com.calvevia.utils.ConfigUtils;
import com.calvevia.utils.StringUtils;
import com.calvevia.utils.SwitchActivityManager;
import com.calvevia.utils.UmengPushAliasUtils;
import org.greenrobot.eventbus.EventBus;
import com.bravivia.okhttp.utils.ApkUtils;
import com.bravivia.vyindai.utils.LogUtils;

public class LoginPresenterImpl implements LoginPresenter {

    private LoginView view;
    private LoginModel model;
    /**
     * Only ever incremented in this class, so it grows for the presenter's lifetime. Code login
     * neither reads nor changes it.
     */
    private int failCount;

    /**
     * Kept so saveLoginInfo can read whichever result arrived. Both can be set if both login types
     * succeed on the same presenter.
     */
    private CodeLoginEntity.ResultBean codeLoginResult;
    private PwdLoginEntity.ResultBean pwdLoginResult;


    public static final int REQUEST_CODE = 1000;
    /**
     * Caller tag from the Intent extra "flag". It is compared with "modifyPwd", "fromCarEvaluate"
     * and "homefragment" to choose the screen after login, and it is forwarded when a password
     * still has to be set.
     */
    private String flag;

    public LoginPresenterImpl(LoginView view) {
        this.view = view;
        model = new LoginModelImpl(this);
    }


    @Override
    public void start() {
        // Loads the first image code, which the password path checks once failCount reaches three.
        view.refreshImgCode();
    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void handleIntent(Intent intent) {
        // Null when the extra is absent. The later comparisons call equals on the constant, so a
        // null flag just falls through to the dismiss-only branch.
        flag = intent.getStringExtra("flag");
    }

    @Override
    public void onClick(View view) {
        // The parameter shadows the view field, which is why the view calls below say this.view.
        switch (view.getId()) {
            case R.id.get_imgCode:
                this.view.refreshImgCode();
                break;
            case R.id.btn_getcode:
                String mobile = this.view.getMobile();
                if (TextUtils.isEmpty(mobile)) {
                    this.view.showMessage("请输入手机号");
                    return;
                }

                if (mobile.length() != 11) {
                    this.view.showMessage("请输入正确的手机号");
                    return;
                }

                // Both the length check and isValidPhone show the same message, so the user cannot
                // tell which one failed.
                if (!StringUtils.isValidPhone(mobile)) {
                    this.view.showMessage("请输入正确的手机号");
                    return;
                }

                this.view.showLoading();
                model.getVerifyCode(mobile);
                break;
            case R.id.btn_login:
                mobile = this.view.getMobile();
                if (TextUtils.isEmpty(mobile)) {
                    this.view.showMessage("请输入手机号");
                    return;
                }

                if (mobile.length() != 11) {
                    this.view.showMessage("请输入正确的手机号");
                    return;
                }

                if (!StringUtils.isValidPhone(mobile)) {
                    this.view.showMessage("请输入正确的手机号");
                    return;
                }

                // Chooses between password and SMS-code login. Both share the phone checks above.
                if (this.view.isPwdLogin()) {
                    String pwd = this.view.getPassword();
                    if (TextUtils.isEmpty(pwd)) {
                        // Empty or malformed passwords count as failures before any request is
                        // sent, so for example three empty submits already require the image code.
                        failCount++;
                        this.view.showMessage("请输入密码");
                        this.view.updateFailCount(failCount);
                        return;
                    }
                    if (!StringUtils.isValidPassword(pwd)) {
                        failCount++;
                        this.view.showMessage("用户名或密码错误");
                        this.view.updateFailCount(failCount);
                        return;
                    }

                    // 失败三次后需校验图形验证码
                    if (failCount >= 3) {
                        String imgCode = this.view.getImgCode();
                        String inputImgCode = this.view.getInputImgCode();
                        if (TextUtils.isEmpty(inputImgCode)) {
                            this.view.showMessage("请输入正确验证码");
                            return;
                        }
                        // Case-insensitive, so an image code "aB3d" accepts "AB3D". The view's
                        // imgCode must not be null here.
                        if (!imgCode.equalsIgnoreCase(inputImgCode)) {
                            this.view.showMessage("请输入正确验证码");
                            return;
                        }
                    }

                    if (ApkUtils.isNetworkAvailable(this.view.getContext())) {
                        this.view.showLoading();
                        model.pwdLogin(mobile, pwd);
                    } else {
                        this.view.showMessage(this.view.getContext().getResources().getString(R.string.common_text_check_intel));
                    }
                } else {
                    String msgCode = this.view.getMsgCode();
                    if (TextUtils.isEmpty(msgCode)) {
                        this.view.showMessage("请输入验证码");
                        return;
                    }
                    // The SMS code must be exactly four characters, and its content is not
                    // checked, so "12ab" passes.
                    if (msgCode.length() != 4) {
                        this.view.showMessage("请输入正确的验证码");
                        return;
                    }
                    // The agreement checkbox is required only for code login, not for password
                    // login.
                    if (!this.view.isAgreementChecked()) {
                        this.view.showMessage("请阅读并同意协议");
                        return;
                    }
                    if (ApkUtils.isNetworkAvailable(this.view.getContext())) {
                        this.view.showLoading();
                        model.codeLogin(mobile, msgCode);
                    } else {
                        this.view.showMessage(this.view.getContext().getResources().getString(R.string.common_text_check_intel));
                    }
                }
                break;
            case R.id.forget_pwd:
                // Passes the typed mobile, which may be empty, together with the "fromPwdLogin"
                // tag to the forgot-password screen.
                SwitchActivityManager.openForgetPwd(this.view.getActivity(), this.view.getMobile(), "fromPwdLogin");
                break;
            default:
                break;
        }
    }

    @Override
    public void onVerifyCodeSuccess(VerifyCodeEntity.ResultBean resultBean) {
        if (resultBean != null) {
            // The resend countdown starts only when the reply carries a result bean.
            view.startCountDown();
        }
    }

    @Override
    public void onCodeLoginSuccess(CodeLoginEntity.ResultBean resultBean) {
        if (resultBean != null) {
            codeLoginResult = resultBean;
            // Without a password the session is not saved here. The user is sent to set a
            // password, with "codeLoginSuccess" and the original flag forwarded.
            if (resultBean.isHas_pwd()) {
                saveLoginInfo();
                if ("modifyPwd".equals(flag)) {
                    SwitchActivityManager.openModifyPwd(view.getActivity());
                } else if ("fromCarEvaluate".equals(flag) || "homefragment".equals(flag)) {
                    SwitchActivityManager.openMainTab(view.getActivity());
                    view.dismissDialog();

                } else {
                    view.dismissDialog();
                }
                LogUtils.debug("==========================="+resultBean.isHas_pwd());
                // Posted after navigation. Subscribers receive both the event object and the plain
                // string.
                EventBus.getDefault().post(new LoginSucessEven());
                EventBus.getDefault().post("refreshOrderList");
            } else {
                SwitchActivityManager.openSettingPwdWithSpecialFlag(view.getActivity(), view.getMobile(), "codeLoginSuccess", flag);
            }
        }
    }

    @Override
    public void onPwdLoginSuccess(PwdLoginEntity.ResultBean resultBean) {
        if (resultBean != null) {
            pwdLoginResult = resultBean;
            saveLoginInfo();
            if ("modifyPwd".equals(flag)) {
                SwitchActivityManager.openModifyPwd(view.getActivity());
            } else if ("fromCarEvaluate".equals(flag) || "homefragment".equals(flag)) {
                SwitchActivityManager.openMainTab(view.getActivity());
                view.dismissDialog();
            } else {
                view.dismissDialog();
            }
            EventBus.getDefault().post(new LoginSucessEven());
            EventBus.getDefault().post("refreshOrderList");
        }
    }

    @Override
    public void onPwdLoginFail() {
        // Called by the model on network errors and rejected responses. For example, a third
        // failure sends 3 to the view and turns on the image-code check.
        failCount++;
        view.updateFailCount(failCount);
    }

    private void saveLoginInfo() {
        // The logged-in flag is set even when no token is stored below.
        ConfigUtils.setLoggedIn(view.getContext(), true);
        if (codeLoginResult != null) {
            if (!TextUtils.isEmpty(codeLoginResult.getAccess_token())) {
                ConfigUtils.setUserToken(view.getContext(), codeLoginResult.getAccess_token());
                ConfigUtils.setUserId(view.getContext(), codeLoginResult.getUserId());
            }
        }
        // Runs after the code-login result, so if both results are set, the password login's token
        // and user id are the ones kept.
        if (pwdLoginResult != null) {
            if (!TextUtils.isEmpty(pwdLoginResult.getAccess_token())) {
                ConfigUtils.setUserToken(view.getContext(), pwdLoginResult.getAccess_token());
                ConfigUtils.setUserId(view.getContext(), pwdLoginResult.getUserId());
            }
        }
        // Runs on every save, after any token has been stored.
        UmengPushAliasUtils.create().setUserAlias();
    }



}
