/*
 * Extends BaseFragment by keeping the built view in view and the host activity in mActivity. It
 * also adds a shortcut for starting activities.
 */
package com.bravivia.vyindai.ui.basetwo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravivia.vyindai.ui.base.BaseFragment;

/**
 * Fragment base with its view (view) and host (mActivity) at hand.
 */
public class VYBaseFragment extends BaseFragment {

    protected View view;
    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity is fixed at attach time and is not cleared on detach.
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is the same object that BaseFragment stores in viewLayout.
        view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    public void openActivity(Class<?> whereto) {
        // This needs the fragment to have been attached, since the Intent is built from mActivity.
        startActivity(new Intent(mActivity, whereto));
    }
}
