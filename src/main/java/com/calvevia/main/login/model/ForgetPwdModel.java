/*
 * Declares the two network calls of the forgot-password flow, each returning a RequestCall handle.
 */
package com.calvevia.main.login.model;

import com.zhy.http.okhttp.request.RequestCall;

public interface ForgetPwdModel {

    /**
     * 获取忘记密码 验证码
     */
    RequestCall getVerifyCode(String mobile);

    /**
     * 重置密码
     */
    RequestCall resetPwd(String mobile, String verifyCode);

}
