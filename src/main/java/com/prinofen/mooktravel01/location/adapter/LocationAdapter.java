/*
 * Serves a fixed list of Fragments as ViewPager pages, one page per list entry in list order. The
 * list is held by reference, so the caller decides the pages and their order.
 */
package com.prinofen.mooktravel01.location.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的頁面 Adapter，依序顯示傳入的 Fragment
 */
public class LocationAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public LocationAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Position p returns entry p; with LocationFragment's list, 0 is the nearby page and 1 is
        // the play page.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows the list size; an empty list gives no pages.
        return fragments.size();
    }
}
