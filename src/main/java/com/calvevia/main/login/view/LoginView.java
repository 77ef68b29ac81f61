package com.calvevia.main.login.view;

import android.app.Activity;

import com.calvevia.base.MBaseView;

public interface LoginView extends MBaseView{
    /**
     * The login presenter reads user input through this contract and reports back through it,
     * including the hosting Activity.
     */
    Activity getActivity(); String getPhoneNum(); String getPassword(); boolean isAgreementChecked();
    void showMessageResId(int resId); String getCaptcha(); void clearInputs(); String getDeviceToken();
    String getSavedAccount(); boolean isRemembered(); void goToForgetPwd();
}
