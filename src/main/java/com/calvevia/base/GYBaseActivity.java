/*
 * Gives every screen a lazily created loading dialog, short toasts and a list of requests in
 * flight. Screens register each request through addToNetworkQueue. onDestroy cancels them all and
 * dismisses the dialog before the framework tears the activity down.
 */
package com.calvevia.base;

import android.content.Context;
import android.widget.Toast;

import com.calvevia.widget.LoadingView;
import com.bravivia.vyindai.ui.basetwo.VYBaseActivity;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the loan app's screens: loading dialog, short toasts, and the requests a screen started,
 * which are cancelled when it closes.
 */
public class GYBaseActivity extends VYBaseActivity {

    protected Context context = this;
    private LoadingView loadingView;
    private final List<RequestCall> requestCalls = new ArrayList<>();

    public void setLoadingShow(boolean show) {
        if (show) {
            // The dialog is built on its first show and reused afterwards. Hiding it before it was
            // ever shown does nothing.
            if (loadingView == null) {
                loadingView = new LoadingView(this);
            }
            loadingView.show();
        } else if (loadingView != null) {
            loadingView.dismiss();
        }
    }

    public void showShortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Null calls are ignored. The list is never pruned, so finished requests stay in it and are
     * cancelled again when the screen is destroyed.
     */
    public void addToNetworkQueue(RequestCall requestCall) {
        if (requestCall != null) {
            requestCalls.add(requestCall);
        }
    }

    public void doWithBack() {
        finish();
    }

    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        for (RequestCall requestCall : requestCalls) {
            requestCall.cancel();
        }
        // Dismissed before super.onDestroy, so the dialog does not outlive its window.
        setLoadingShow(false);
        super.onDestroy();
    }
}
