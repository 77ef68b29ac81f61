/*
 * A FragmentPagerAdapter whose pages are added one at a time. Each page's title is looked up by
 * position in a title array fixed at construction.
 */
package com.bravivia.vyindai.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of added fragments, titled by titles (same order).
 */
public class BasePagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final String[] titles;

    /** The second manager is taken as given; pages live in the first. */
    public BasePagerAdapter(FragmentManager fm, FragmentManager childFm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    public void addFragment(Fragment fragment) {
        // notifyDataSetChanged makes the ViewPager re-read getCount, so a page added after the
        // pager was bound also appears.
        fragments.add(fragment);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the end of titles, or a null array, gives no title instead of throwing.
        // For example, with three fragments and two titles, position 2 gets null.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
