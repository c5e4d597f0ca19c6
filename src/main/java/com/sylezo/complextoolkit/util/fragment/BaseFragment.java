/*
 * Adds fragment navigation for subclasses: setLayout stores a container view id, and goToFragment
 * replaces whatever that container holds with the given fragment. Calling setLayout first is
 * required, because with no id set goToFragment only logs an error. The two-argument form first
 * lets a FragmentBundle prepare the fragment.
 */
package com.sylezo.complextoolkit.util.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

public class BaseFragment extends Fragment {
    private final String TAG = "BaseFragment";
    private FragmentManager fragmentManager;
    private FragmentTransaction beginTransaction;
    private int resource=0;

    protected void setLayout(int resource) {
        this.resource=resource;
    }

    protected void goToFragment(Fragment fragment) {
        // A resource of 0 means setLayout was never called. The replace is committed through the
        // manager this fragment belongs to, and commit schedules it rather than running it at
        // once.
        if (resource != 0) {
            fragmentManager = getFragmentManager();
            beginTransaction = fragmentManager.beginTransaction();
            beginTransaction.replace(resource, fragment, null);
            beginTransaction.commit();
        }else{
            Log.e(TAG,"您尚未先設定 setLayout(int resource)");
        }
    }

    protected void goToFragment(Fragment fragment, FragmentBundle bundle) {
        if (resource != 0) {
            // This runs before the transaction, so the bundle can change the fragment, for example
            // with setArguments, while it is not yet added.
            bundle.action(fragment);

            fragmentManager = getFragmentManager();
            beginTransaction = fragmentManager.beginTransaction();
            beginTransaction.replace(resource, fragment, null);
            beginTransaction.commit();
        }else{
            Log.e(TAG,"您尚未先設定 setLayout(int resource)");
        }
    }
}
