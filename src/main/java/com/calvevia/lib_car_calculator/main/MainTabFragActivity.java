/*
 * Switches tabs with one fragment transaction per change. The chosen fragment is added the first
 * time and shown afterwards, the others are hidden, and the matching tab view is marked selected.
 * fragments and tabs are parallel arrays, so index i in one belongs to index i in the other.
 */
package com.calvevia.lib_car_calculator.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.calvevia.lib_car_calculator.R;
import com.calvevia.lib_car_calculator.main.home.CarHomeFragment;
import com.calvevia.lib_car_calculator.main.mine.CarMineFragment;
import com.calvevia.lib_car_calculator.main.news.CarNewsFragment;
import com.bravivia.vyindai.ui.base.BaseActivity;
import com.bravivia.vyindai.ui.basetwo.VYBaseActivity;

/**
 * The car calculator's main screen: the home, news and mine tabs. The fragments stay alive and are
 * only shown or hidden; a permission a fragment asks for itself comes back to that fragment
 * through the support FragmentActivity. It is singleTask, so "返回首页" reopens it on the home tab.
 */
public class MainTabFragActivity extends VYBaseActivity implements View.OnClickListener {

    /**
     * Created with the activity and never recreated here, so each tab keeps its state across
     * switches. The order must match tabs.
     */
    private final Fragment[] fragments = {new CarHomeFragment(), new CarNewsFragment(), new CarMineFragment()};
    private final int[] tabs = {R.id.tab_home_lib, R.id.tab_news_lib, R.id.tab_mine_lib};

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.showTitleBar = false;
        attribute.layoutId = R.layout.activity_main_tab_frag_lib;
    }

    @Override
    protected void initViews() {
        super.initViews();
        for (int tab : tabs) {
            findViewById(tab).setOnClickListener(this);
        }
        // Adds the home fragment straight away, so the screen never starts empty.
        showTab(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Brings the home tab to the front whenever the screen is reached again with a new Intent.
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        // Finds the clicked view by its id; a view that is not in tabs changes nothing.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                // Add on first use and show afterwards, because adding a fragment that is already
                // added would throw.
                if (fragments[i].isAdded()) {
                    transaction.show(fragments[i]);
                } else {
                    transaction.add(R.id.fl_content_lib, fragments[i]);
                }
            } else if (fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
            findViewById(tabs[i]).setSelected(i == index);
        }
        // Committed synchronously so that isAdded is already true on the next switch. Allowing
        // state loss lets a switch made after the state was saved still go through.
        transaction.commitNowAllowingStateLoss();
    }
}
