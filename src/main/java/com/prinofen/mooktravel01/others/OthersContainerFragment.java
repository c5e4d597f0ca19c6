/*
 * Container for the Others tab. Its initView puts a new OthersFragment in place through
 * replaceFragment, passing false as the flag.
 */
package com.prinofen.mooktravel01.others;

import com.prinofen.mooktravel01.util.tab.ContainerFragment;

public class OthersContainerFragment extends ContainerFragment {

    @Override
    public void initView() {
        replaceFragment(new OthersFragment(), false);
    }
}
