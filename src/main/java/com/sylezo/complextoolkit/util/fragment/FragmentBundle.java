/*
 * Callback that goToFragment runs on the target fragment before committing the replace.
 */
package com.sylezo.complextoolkit.util.fragment;

import android.support.v4.app.Fragment;

public interface FragmentBundle {
    abstract void action(Fragment fragment);
}
