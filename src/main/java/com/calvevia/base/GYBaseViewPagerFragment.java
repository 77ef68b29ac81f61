/*
 * Hosts page fragments in a ViewPager. onInitAttribute picks a layout without the title bar,
 * initViews builds the adapter over the activity's fragment manager and attaches it to the pager,
 * and addFragment then feeds pages to that adapter. The fragment registers itself for its own
 * pager's page changes, so subclasses can react by overriding those callbacks.
 */
package com.calvevia.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.calvevia.carloan.R;
import com.bravivia.vyindai.ui.adapter.BasePagerAdapter;
import com.bravivia.vyindai.ui.base.BaseFragment;

/**
 * Base fragment that hosts a ViewPager. titles is read only once, when the adapter is built, so
 * subclasses must assign it before initViews runs.
 */
public class GYBaseViewPagerFragment extends GYBaseFragment implements ViewPager.OnPageChangeListener {

    protected ViewPager viewPager;
    protected BasePagerAdapter pagerAdapter;
    protected String[] titles;
    private FragmentManager fragmentManager;


    @Override
    protected void initViews() {
        super.initViews();
        // Uses the host activity's manager, so this can only run while the fragment is attached;
        // getActivity() is null otherwise.
        fragmentManager = getActivity().getSupportFragmentManager();
        viewPager = (ViewPager) viewLayout.findViewById(R.id.viewpager);
        pagerAdapter = new BasePagerAdapter(fragmentManager, fragmentManager, titles);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to five pages on each side of the current one alive instead of destroying them
        // when they scroll away.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    protected void onInitAttribute(BaseFragment.BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.showTitleBar = false;
        attribute.layoutId = R.layout.activity_baseviewpager;
    }

    public void addFragment(Fragment fragment, Boolean hastitle) {
        // Merges the flag into any existing arguments so values the caller already put there
        // survive. pagerAdapter is only set in initViews, so this must not run before it, and a
        // null hastitle fails when unboxed.
        Bundle args = fragment.getArguments();
        if (null == args) args = new Bundle();
        args.putBoolean("hastitle", hastitle);
        fragment.setArguments(args);
        pagerAdapter.addFragment(fragment);
    }

    public void setCurrentPage(int page) {
        viewPager.setCurrentItem(page);
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }
}
