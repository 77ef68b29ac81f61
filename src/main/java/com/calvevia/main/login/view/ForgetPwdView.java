/*
 * Declares the callbacks a password-reset screen receives when a reset succeeds or a verification
 * code is sent.
 */
package com.calvevia.main.login.view;

import com.calvevia.base.MBaseView;
import com.calvevia.main.login.entity.VerifyCodeEntity;

public interface ForgetPwdView extends MBaseView {
    void onResetPwdSuccess();

    void onVerifyCodeSuccess(VerifyCodeEntity.ResultBean resultBean);
}
