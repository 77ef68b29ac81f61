/*
 * Issues login requests through the ApiService singleton and reports results to the LoginPresenter
 * passed in. Each response first hides the loading state, then checks isSuccess to choose the
 * presenter's success callback or showMessage with the server text. Only the password path reports
 * failure separately: both a network error and a rejected response call onPwdLoginFail, which the
 * presenter uses to count failures for the image-code check. Code requests and code login only
 * hide the loading on error.
 */
package com.calvevia.main.login.model.model;

import com.calvevia.api.ApiInterface;
import com.calvevia.api.ApiService;
import com.calvevia.main.login.entity.CodeLoginEntity;
import com.calvevia.main.login.entity.PwdLoginEntity;
import com.calvevia.main.login.entity.VerifyCodeEntity;
import com.calvevia.main.login.model.LoginModel;
import com.calvevia.main.login.presenter.LoginPresenter;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

public class LoginModelImpl implements LoginModel {

    private LoginPresenter presenter;

    public LoginModelImpl(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RequestCall getVerifyCode(String mobile) {
        // Sends the LOGIN_REGISTER code type, while forgot-password sends MODIFY_PWD.
        return ApiService.getInstance().getVerifyCode(mobile, ApiInterface.VERIFY_CODE_TYPE.LOGIN_REGISTER, new MRequestCallback<VerifyCodeEntity>() {
            @Override
            public void onResponse(VerifyCodeEntity response, int id) {
                onVerifyCodeResult(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                presenter.hideLoading();
            }

            public void onVerifyCodeResult(VerifyCodeEntity verifyCodeEntity, int id) {
                presenter.hideLoading();
                if (verifyCodeEntity.isSuccess()) {
                    presenter.onVerifyCodeSuccess(verifyCodeEntity.getResult());
                } else {
                    presenter.showMessage(verifyCodeEntity.getMessage());
                }
            }
        });
    }

    @Override
    public RequestCall codeLogin(String mobile, String msgCode) {
        return ApiService.getInstance().loginByVerifyCode(mobile, msgCode, new MRequestCallback<CodeLoginEntity>() {
            @Override
            public void onResponse(CodeLoginEntity response, int id) {
                onCodeLoginResult(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                presenter.hideLoading();
            }

            // The presenter decides from the result bean whether a password already exists and
            // ignores a null bean.
            public void onCodeLoginResult(CodeLoginEntity codeLoginEntity, int id) {
                presenter.hideLoading();
                if (codeLoginEntity.isSuccess()) {
                    presenter.onCodeLoginSuccess(codeLoginEntity.getResult());
                } else {
                    presenter.showMessage(codeLoginEntity.getMessage());
                }
            }
        });
    }

    @Override
    public RequestCall pwdLogin(final String mobile, String userPwd) {
        return ApiService.getInstance().loginByPassword(mobile, userPwd, new MRequestCallback<PwdLoginEntity>() {
            @Override
            public void onResponse(PwdLoginEntity response, int id) {
                onPwdLoginResult(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                presenter.hideLoading();
                // Counts as a failed attempt even though the server never judged the password, so
                // a timeout also raises the count.
                presenter.onPwdLoginFail();
            }

            public void onPwdLoginResult(PwdLoginEntity pwdLoginEntity, int id) {
                presenter.hideLoading();
                if (pwdLoginEntity.isSuccess()) {
                    presenter.onPwdLoginSuccess(pwdLoginEntity.getResult());
                } else {
                    // The fail count is updated before the server message is shown.
                    presenter.onPwdLoginFail();
                    presenter.showMessage(pwdLoginEntity.getMessage());
                }
            }
        });
    }
}
