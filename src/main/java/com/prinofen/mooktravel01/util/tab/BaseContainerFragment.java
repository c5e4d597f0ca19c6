/*
 * Pages inside a tab extend this class and move between each other with transactions on the
 * R.id.container_framelayout frame of a container's child FragmentManager. A page shown in the
 * container calls replaceFragment2, which sets the arguments and asks its parent fragment, cast to
 * BaseContainerFragment, to run replaceFragment. A page one level deeper, such as one in a
 * ViewPager, calls replaceParentFragment, which goes up one more parent first. popFragment pops
 * that same child back stack and reports whether there was anything to pop. onAttach must have run
 * before onBack, since it stores the hosting activity.
 */
package com.prinofen.mooktravel01.util.tab;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.prinofen.mooktravel01.R;

/**
 * 分頁內所有頁面的基底：在分頁容器的子 FragmentManager 中換頁、加頁及返回
 */
public class BaseContainerFragment extends Fragment {
    protected FragmentActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a FragmentActivity.
        activity = (FragmentActivity) context;
    }

    /**
     * 在自己的容器中換頁（分頁容器使用）
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Without a back stack entry, the replaced page cannot be brought back by popFragment.
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.replace(R.id.container_framelayout, fragment);
        transaction.commit();
    }

    /**
     * 由分頁容器中的頁面換到下一頁
     */
    public void replaceFragment2(Fragment fragment, boolean addToBackStack) {
        replaceFragment2(fragment, addToBackStack, null);
    }

    public void replaceFragment2(Fragment fragment, boolean addToBackStack, Bundle bundle) {
        // Passing null leaves the fragment with no arguments.
        fragment.setArguments(bundle);
        ((BaseContainerFragment) getParentFragment()).replaceFragment(fragment, addToBackStack);
    }

    /**
     * 加上新的一頁並保留目前頁面（返回時不必重建）
     */
    public void addFragment(Fragment fragment, boolean addToBackStack, Bundle bundle) {
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // The current page is hidden, not removed, so its view and state survive.
        // getFragmentManager is the manager holding this page, which for a tab page is the
        // container's child manager.
        transaction.add(R.id.container_framelayout, fragment).hide(this);
        transaction.commit();
    }

    /**
     * ViewPager 中的頁面，由外層頁面換頁
     */
    public void replaceParentFragment(Fragment fragment, boolean addToBackStack) {
        replaceParentFragment(fragment, addToBackStack, null);
    }

    public void replaceParentFragment(Fragment fragment, boolean addToBackStack, Bundle bundle) {
        ((BaseContainerFragment) getParentFragment()).replaceFragment2(fragment, addToBackStack, bundle);
    }

    /**
     * 返回上一頁，回到第一頁時沒有可返回的頁面
     */
    public boolean popFragment() {
        boolean isPop = false;
        // Zero entries means the tab is on its first page, so nothing is popped and false is
        // returned.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            isPop = true;
            getChildFragmentManager().popBackStack();
        }
        return isPop;
    }

    public void onBack() {
        activity.onBackPressed();
    }
}
