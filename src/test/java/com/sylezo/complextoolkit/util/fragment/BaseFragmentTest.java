/*
 * Checks BaseFragment.goToFragment. Before any container is set, a requested fragment is never
 * added. After setLayout, each call replaces that container's content, and the optional callback's
 * changes to the fragment, here its arguments, are still there once the transaction has run.
 */
package com.sylezo.complextoolkit.util.fragment;

import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseFragmentTest {

    @Test
    public void goToFragmentReplacesTheSetContainerWithTheBundleApplied() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        BaseFragment base = new BaseFragment();
        activity.getSupportFragmentManager().beginTransaction().add(base, "base").commitNow();
        Fragment ignored = new Fragment();
        base.goToFragment(ignored);
        activity.getSupportFragmentManager().executePendingTransactions();
        // setLayout has not been called yet, so the fragment was never attached and has no
        // manager.
        assertEquals(null, ignored.getFragmentManager());

        base.setLayout(android.R.id.content);
        base.goToFragment(new Fragment());
        Fragment page = new Fragment();
        base.goToFragment(page, fragment -> {
            Bundle args = new Bundle();
            args.putString("id", "TW0101");
            fragment.setArguments(args);
        });
        activity.getSupportFragmentManager().executePendingTransactions();
        // Two replaces are made in a row, and only the last fragment stays in the container.
        assertSame(page, activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
        assertEquals("TW0101", page.getArguments().getString("id"));
    }
}
