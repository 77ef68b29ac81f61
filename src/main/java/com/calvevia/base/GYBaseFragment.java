/*
 * Prepares each tab fragment once its layout exists. It caches the inflated view and the host
 * activity, binds annotated views, and tracks requests so that they are cancelled when the view
 * goes away.
 */
package com.calvevia.base;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bravivia.vyindai.ui.basetwo.VYBaseFragment;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the loan app's tabs: the view (rootView) and host (hostActivity) at hand, bound views,
 * short toasts, and the requests a tab started, which are cancelled when it closes.
 */
public class GYBaseFragment extends VYBaseFragment {

    protected View rootView;
    protected Activity hostActivity;
    private Unbinder unbinder;
    private final List<RequestCall> requestCalls = new ArrayList<>();

    @Override
    protected void initViews() {
        super.initViews();
        // viewLayout is filled by the superclass's initViews, so this must come after
        // super.initViews().
        rootView = viewLayout;
        hostActivity = getActivity();
        // The binder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
    }

    public void showShortToast(String msg) {
        // hostActivity is null until initViews has run, so the toast needs the view to be set up
        // first.
        Toast.makeText(hostActivity, msg, Toast.LENGTH_SHORT).show();
    }

    public void addToNetworkQueue(RequestCall requestCall) {
        if (requestCall != null) {
            requestCalls.add(requestCall);
        }
    }

    @Override
    public void onDestroyView() {
        // Runs before unbinding and before super.onDestroyView, so no registered request is left
        // running while the views are released.
        for (RequestCall requestCall : requestCalls) {
            requestCall.cancel();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
