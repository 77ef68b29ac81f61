/*
 * Validates forgot-password input, checks network availability and forwards to a
 * ForgetPwdModelImpl it creates with itself as the callback target, so presenter and model
 * reference each other. showLoading is called just before each model request, and the model's
 * callbacks call hideLoading, keeping the spinner paired. Results reach the view only through
 * onVerifyCodeSuccess, onResetPwdSuccess and showMessage.
 */
package com.calvevia.main.login.presenter.impl;

import android.text.TextUtils;

import com.calvevia.carloan.R;
import com.calvevia.main.login.entity.VerifyCodeEntity;
import com.calvevia.main.login.model.ForgetPwdModel;
import com.calvevia.main.login.model.model.ForgetPwdModelImpl;
import com.calvevia.main.login.presenter.ForgetPwdPresenter;
import com.calvevia.main.login.view.ForgetPwdView;
import com.bravivia.okhttp.utils.ApkUtils;

public class ForgetPwdPresenterImpl implements ForgetPwdPresenter {

    private ForgetPwdView view;
    private ForgetPwdModel model;

    public ForgetPwdPresenterImpl(ForgetPwdView view) {
        this.view = view;
        model = new ForgetPwdModelImpl(this);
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
    public void getVerifyCode(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            view.showMessage("请输入手机号");
            return;
        }

        // Length is the only format check, so any 11-character string passes, for example
        // "12345abcdef". The login screen adds isValidPhone on top of this.
        if (mobile.length() != 11) {
            view.showMessage("请输入正确手机号");
            return;
        }

        if (ApkUtils.isNetworkAvailable(view.getContext())) {
            view.showLoading();
            model.getVerifyCode(mobile);
        } else {
            view.showMessage(view.getContext().getResources().getString(R.string.common_text_check_intel));
        }
    }

    @Override
    public void onVerifyCodeSuccess(VerifyCodeEntity.ResultBean resultBean) {
        // A successful reply without a result bean is dropped, so the view's success handling
        // never starts.
        if (resultBean != null) {
            view.onVerifyCodeSuccess(resultBean);
        }
    }

    @Override
    public void resetPwd(String mobile, String verifyCode) {
        // Unlike getVerifyCode, mobile and verifyCode are not checked here before sending.
        if (ApkUtils.isNetworkAvailable(view.getContext())) {
            view.showLoading();
            model.resetPwd(mobile, verifyCode);
        } else {
            view.showMessage(view.getContext().getResources().getString(R.string.common_text_check_intel));
        }
    }

    @Override
    public void onResetPwdSuccess() {
        view.onResetPwdSuccess();
    }

    @Override
    public void start() {

    }

}
