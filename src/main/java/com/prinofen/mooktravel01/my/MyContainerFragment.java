/*
 * Container for the My tab that starts with a MyFragment as its content.
 */
package com.prinofen.mooktravel01.my;

import com.prinofen.mooktravel01.util.tab.ContainerFragment;

public class MyContainerFragment extends ContainerFragment {
    @Override
    public void initView() {
        replaceFragment(new MyFragment(),false);
    }
}
