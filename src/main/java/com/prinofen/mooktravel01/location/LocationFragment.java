/*
 * Builds a two-page ViewPager with LocationNearbyFragment first and LocationPlayFragment second,
 * plus two matching tabs. The tabs and pager drive each other: a tab selection moves the pager
 * through onTabSelected, and a swipe selects the tab through TabLayoutOnPageChangeListener. The
 * tabs are added in the same order as the fragments, so tab index and page index stay equal.
 */
package com.prinofen.mooktravel01.location;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.location.adapter.LocationAdapter;
import com.prinofen.mooktravel01.util.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 現在位置：附近推薦與附近玩法兩個分頁
 */
public class LocationFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;

    @Override
    protected void init() {
        // tabs and pager are used right after this call, so they depend on setView having inflated
        // the layout and bound the fields.
        setView(R.layout.fragment_location);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new LocationNearbyFragment());
        fragments.add(new LocationPlayFragment());
        // Uses the child fragment manager because the pages live inside this fragment.
        LocationAdapter adapter = new LocationAdapter(getChildFragmentManager(), fragments);
        pager.setAdapter(adapter);
        tabs.addTab(tabs.newTab().setText(getString(R.string.location_nearby)));
        tabs.addTab(tabs.newTab().setText(getString(R.string.location_play)));
        // This replaces, rather than adds to, any earlier tab-selected listener.
        tabs.setOnTabSelectedListener(this);
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab position equals page index; for example, tab 1 shows LocationPlayFragment.
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
