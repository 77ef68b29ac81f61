/*
 * Calls a view layer exposes to show messages and loading state, give its Context and accept
 * RequestCall objects.
 */
package com.calvevia.base;

import android.content.Context;

import com.zhy.http.okhttp.request.RequestCall;

public interface MBaseView {

    void showMessage(String msg);

    void showLoading();

    void hideLoading();

    void dismissDialog();

    Context getContext();

    void addRequestCall(RequestCall requestCall);

}
