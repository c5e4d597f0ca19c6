/*
 * Hosts the theme tab, with a new ThemeFragment as its first page.
 */
package com.prinofen.mooktravel01.theme;

import com.prinofen.mooktravel01.util.tab.ContainerFragment;

public class ThemeContainerFragment extends ContainerFragment {

    @Override
    public void initView() {
        replaceFragment(new ThemeFragment(), false);
    }
}
