/*
 * Shows two news tabs, advanced and general, above a ViewPager that holds one fragment per tab in
 * the same order. Tapping a tab moves the pager through onTabSelected. Swiping a page moves the
 * tab selection through TabLayoutOnPageChangeListener, so the two stay in step.
 */
package com.prinofen.mooktravel01.news;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.location.adapter.LocationAdapter;
import com.prinofen.mooktravel01.util.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;

    @Override
    protected void init() {
        setView(R.layout.fragment_news);
        // Index 0 is NewsAdvancedFragment and index 1 is NewsGeneralFragment, matching the tabs
        // added below. The order of both must change together.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new NewsAdvancedFragment());
        fragments.add(new NewsGeneralFragment());
        // Uses the child fragment manager because the pages live inside this fragment.
        LocationAdapter adapter = new LocationAdapter(getChildFragmentManager(), fragments);
        pager.setAdapter(adapter);
        tabs.addTab(tabs.newTab().setText(getString(R.string.news_advanced)));
        tabs.addTab(tabs.newTab().setText(getString(R.string.news_general)));
        tabs.setOnTabSelectedListener(this);
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
