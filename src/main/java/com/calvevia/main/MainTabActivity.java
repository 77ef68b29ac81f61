/*
 * Switches four tab fragments inside R.id.fl_main_tab by hiding and showing them rather than
 * replacing them, so each tab keeps its views and state once created. Tab clicks log an analytics
 * event and then call showTab; showTab is also driven by the "pageNum" extra on create and on each
 * new intent. current tracks the shown tab, which onRequestPermissionsResult uses to forward
 * permission answers, and the update check started on create has its dialog dismissed in
 * onDestroy.
 */
package com.calvevia.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.calvevia.base.GYBaseActivity;
import com.calvevia.carloan.R;
import com.calvevia.main.find.view.impl.FindRLoadFragment;
import com.calvevia.main.home.view.impl.HomeFragment;
import com.calvevia.main.mine.view.impl.MineFragment;
import com.calvevia.main.order.view.impl.OrderFragment;
import com.calvevia.utils.UmengAnalyticsUtils;
import com.calvevia.utils.UpdateVersionUtils;
import com.bravivia.vyindai.ui.base.BaseActivity;

/**
 * The loan app's main screen: the tabs Home, Discover, Orders and Mine (extra "pageNum" picks one),
 * and the update check.
 */
public class MainTabActivity extends GYBaseActivity {

    /**
     * Order matters: position i here is tab index i in TAB_EVENTS, fragments and newTab, and the
     * value callers put in "pageNum".
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_find, R.id.tab_order, R.id.tab_mine};
    private static final String[] TAB_EVENTS = {UmengAnalyticsUtils.MAIN_CLICK_TAB_HOME,
            UmengAnalyticsUtils.MAIN_CLICK_TAB_FIND, UmengAnalyticsUtils.MAIN_CLICK_TAB_ORDER,
            UmengAnalyticsUtils.MAIN_CLICK_TAB_MINE};

    /**
     * Filled lazily; a null slot means that tab has never been shown.
     */
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    private int current;
    private UpdateVersionUtils updateVersionUtils;

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.showTitleBar = false;
        attribute.layoutId = R.layout.activity_main_tab;
    }

    @Override
    protected void initViews() {
        super.initViews();
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Copied into a final local so each anonymous listener keeps its own index.
            final int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengAnalyticsUtils.onEvent(MainTabActivity.this, TAB_EVENTS[index]);
                    showTab(index);
                }
            });
        }
        // Without the extra the Home tab (0) opens; a given pageNum must lie in 0..3, as showTab
        // indexes the fragments array with it directly.
        showTab(getIntent().getIntExtra("pageNum", 0));
        updateVersionUtils = new UpdateVersionUtils(this);
        updateVersionUtils.checkForUpdate();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Defaults to current, so an intent without pageNum leaves the shown tab in place;
        // setIntent keeps getIntent() in step with the latest intent.
        showTab(intent.getIntExtra("pageNum", current));
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hides every created fragment, the chosen one included, then shows or adds just that one,
        // all in the same transaction.
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            // Added, not replaced, so fragments already added stay attached but hidden.
            transaction.add(R.id.fl_main_tab, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // commitAllowingStateLoss lets a tab switch go through even after the activity state is
        // saved, as can happen in onNewIntent; such a switch is not in the saved state.
        transaction.commitAllowingStateLoss();
        current = index;
        // Only the chosen tab's TextView is marked selected; all the others are cleared.
        for (int i = 0; i < TAB_IDS.length; i++) {
            ((TextView) findViewById(TAB_IDS[i])).setSelected(i == index);
        }
    }

    private Fragment newTab(int index) {
        // showTab only calls this with 0..3, so index 0 is the one that reaches the default branch
        // and gets Home.
        switch (index) {
            case 1:
                return new FindRLoadFragment();
            case 2:
                return new OrderFragment();
            case 3:
                return new MineFragment();
            default:
                return new HomeFragment();
        }
    }

    /**
     * A tab asks for a permission through this activity, so the answer goes on to the tab shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the tab shown right now gets the answer; a tab that asked and was then switched
        // away from does not.
        if (fragments[current] != null) {
            fragments[current].onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy, while the activity window still exists.
        updateVersionUtils.dismissDialog();
        super.onDestroy();
    }
}
