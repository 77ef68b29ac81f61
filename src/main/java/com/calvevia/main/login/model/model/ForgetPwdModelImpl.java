/*
 * Sends forgot-password requests through the ApiService singleton and routes each reply back to
 * the presenter given at construction. Every callback first calls presenter.hideLoading, which
 * pairs with the showLoading the presenter issues before calling in. A network error does only
 * that and shows no message. On a response, the entity's isSuccess decides between the presenter's
 * success callback and showMessage with the server's message text.
 */
package com.calvevia.main.login.model.model;

import com.calvevia.api.ApiInterface;
import com.calvevia.api.ApiService;
import com.calvevia.main.login.entity.VerifyCodeEntity;
import com.calvevia.main.login.model.ForgetPwdModel;
import com.calvevia.main.login.presenter.ForgetPwdPresenter;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.okhttp.entity.RequestWrapEntity;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

public class ForgetPwdModelImpl implements ForgetPwdModel {

    private ForgetPwdPresenter presenter;

    public ForgetPwdModelImpl(ForgetPwdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RequestCall getVerifyCode(String mobile) {
        // Uses the MODIFY_PWD code type, while the login flow requests LOGIN_REGISTER codes.
        return ApiService.getInstance().getVerifyCode(mobile, ApiInterface.VERIFY_CODE_TYPE.MODIFY_PWD, new MRequestCallback<VerifyCodeEntity>() {
            @Override
            public void onResponse(VerifyCodeEntity response, int id) {
                onVerifyCodeResult(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                presenter.hideLoading();
            }

            // Forwards only the result bean. The presenter drops a null bean, so a success reply
            // without a result produces no visible change.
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
    public RequestCall resetPwd(String mobile, String verifyCode) {
        // The code is sent as given. No validation happens in this class.
        return ApiService.getInstance().forgetPassword(mobile, verifyCode, new MRequestCallback<RequestWrapEntity>() {
            @Override
            public void onResponse(RequestWrapEntity response, int id) {
                onResetResult(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                presenter.hideLoading();
            }

            public void onResetResult(RequestWrapEntity requestWrapEntity, int id) {
                presenter.hideLoading();
                if (requestWrapEntity.isSuccess()) {
                    presenter.onResetPwdSuccess();
                } else {
                    presenter.showMessage(requestWrapEntity.getMessage());
                }
            }
        });
    }
}
