/*
 * Hosts the news tab by placing a NewsFragment in the container when its view is initialized.
 */
package com.prinofen.mooktravel01.news;

import com.prinofen.mooktravel01.util.tab.ContainerFragment;

public class NewsContainerFragment extends ContainerFragment {

    @Override
    public void initView() {
        replaceFragment(new NewsFragment(), false);
    }

}
