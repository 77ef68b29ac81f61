/*
 * Declares what a login presenter reads from the login screen (number, password or SMS code,
 * agreement and image codes) and the view updates it can trigger.
 */
package com.calvevia.main.login.view;

import android.app.Activity;

import com.calvevia.base.MBaseView;

public interface LoginView extends MBaseView{
    Activity getActivity(); String getMobile(); boolean isPwdLogin(); String getPassword(); String getMsgCode();
    boolean isAgreementChecked(); String getImgCode(); String getInputImgCode(); void updateFailCount(int failCount);
    void refreshImgCode(); void startCountDown();
}
