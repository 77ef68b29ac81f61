/*
 * Declares the login network calls: requesting an SMS code, logging in by code and logging in by
 * password, each returning a RequestCall.
 */
package com.calvevia.main.login.model;

import com.zhy.http.okhttp.request.RequestCall;

public interface LoginModel {
    /**
     * 获取手机快捷登陆验证码
     */
    RequestCall getVerifyCode(String mobile);

    /**
     * 手机验证码快捷登陆
     */
    RequestCall codeLogin(String mobile, String msgCode);

    /**
     * 手机密码登陆
     */
    RequestCall pwdLogin(String mobile, String userPwd);
}
