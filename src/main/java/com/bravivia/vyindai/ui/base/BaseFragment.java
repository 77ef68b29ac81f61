/*
 * Gives fragments the same layout and title-bar setup as BaseActivity. onCreateView builds the
 * view and onViewCreated then calls initViews. The progress dialog calls go to the host activity.
 */
package com.bravivia.vyindai.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the fragments: onInitAttribute describes the layout and title bar, onCreateView builds
 * them into viewLayout, and initViews runs once the view exists.
 */
public class BaseFragment extends Fragment {

    /** The same settings as an activity's. */
    public static class BaseAttribute extends BaseActivity.BaseAttribute {
    }

    protected View viewLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BaseAttribute attribute = new BaseAttribute();
        onInitAttribute(attribute);
        // Unlike the activity, there is no check for layoutId 0 here, so a subclass must set a
        // real layout id.
        viewLayout = BaseActivity.withTitleBar(getActivity(), inflater.inflate(attribute.layoutId, container, false), attribute);
        return viewLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs only after onCreateView has stored viewLayout, so subclasses may look up
        // views in it.
        initViews();
    }

    protected void onInitAttribute(BaseAttribute attribute) {
    }

    protected void initViews() {
    }

    public void showXProgressDialog() {
        // When the host is not a BaseActivity, or the fragment is detached, no dialog is shown.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showXProgressDialog();
        }
    }

    public void dismissXProgressDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissXProgressDialog();
        }
    }
}
