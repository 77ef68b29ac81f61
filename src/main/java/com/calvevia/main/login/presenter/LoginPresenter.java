/*
 * Contract for the login screen presenter. The view forwards clicks and the launching Intent, and
 * the model reports SMS-code, code-login and password-login results back through the on-callbacks.
 * onPwdLoginFail exists only for the password path, where failures are counted.
 */
package com.calvevia.main.login.presenter;

import android.content.Intent;
import android.view.View;

import com.calvevia.base.MBasePresenter;
import com.calvevia.main.login.entity.CodeLoginEntity;
import com.calvevia.main.login.entity.PwdLoginEntity;
import com.calvevia.main.login.entity.VerifyCodeEntity;

public interface LoginPresenter extends MBasePresenter {
    void start();

    void showMessage(String message);

    /**
     * 获取手机快捷登陆验证码成功
     */
    void onVerifyCodeSuccess(VerifyCodeEntity.ResultBean resultBean);

    /**
     * 手机快捷登陆成功
     */
    void onCodeLoginSuccess(CodeLoginEntity.ResultBean resultBean);

    /**
     * 手机密码登陆成功
     */
    void onPwdLoginSuccess(PwdLoginEntity.ResultBean resultBean);

    /**
     * 手机密码登陆失败
     */
    void onPwdLoginFail();

    /**
     * 接收值
     */
    void handleIntent(Intent data);

    /**
     * 点击处理
     */
    void onClick(View v);
}
