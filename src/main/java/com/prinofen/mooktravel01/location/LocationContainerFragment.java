package com.prinofen.mooktravel01.location;

import com.prinofen.mooktravel01.util.tab.ContainerFragment;

/**
 * Tab container whose first page is LocationFragment.
 */
public class LocationContainerFragment extends ContainerFragment {

    @Override
    public void initView() {
        replaceFragment(new LocationFragment(), false);
    }

}
