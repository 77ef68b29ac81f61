/*
 * Contract between the forgot-password view and its model: the view triggers getVerifyCode and
 * resetPwd, and the model reports back through showMessage and the two success callbacks.
 */
package com.calvevia.main.login.presenter;

import com.calvevia.base.MBasePresenter;
import com.calvevia.main.login.entity.VerifyCodeEntity;

public interface ForgetPwdPresenter extends MBasePresenter {
    void start();

    void showMessage(String message);

    /**
     * 重置密码
     */
    void resetPwd(String mobile, String verifyCode);

    /**
     * 获取 忘记密码验证码
     */
    void getVerifyCode(String mobile);

    /**
     * 重置密码 成功
     */
    void onResetPwdSuccess();

    /**
     * 获取忘记密码验证码成功
     */
    void onVerifyCodeSuccess(VerifyCodeEntity.ResultBean resultBean);
}
