/*
 * An activity base that finds the list with id refresh_view once the views exist. It can then end
 * that list's pull-down refresh.
 */
package com.bravivia.vyindai.ui.basetwo;

import android.view.View;

import com.bravivia.vyindai.ui.pulltorefresh.ScrollBottomLoadListView;
import com.bravivia.wysd_library.R;

/**
 * Activity around a pull-down list (refreshView, id refresh_view in the layout).
 */
public abstract class PullDownloadRefreshActivity extends VYBaseActivity {

    protected View refreshView;

    @Override
    protected void initViews() {
        super.initViews();
        // The lookup comes after super.initViews so that the layout is already in place.
        refreshView = findViewById(R.id.refresh_view);
    }

    /** Ends the pull-down refresh state of the list. */
    protected void stopRefresh() {
        // When the view is missing or is not a ScrollBottomLoadListView, nothing happens.
        if (refreshView instanceof ScrollBottomLoadListView) {
            ((ScrollBottomLoadListView) refreshView).stopRefresh();
        }
    }
}
