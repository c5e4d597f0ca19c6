/*
 * Checks the NetworkChecker instance against Robolectric's shadow connectivity. A
 * CONNECTIVITY_ACTION broadcast runs the listener only while a network is connected. With no
 * connection it shows the configured error text as a toast instead. After closeListener it does
 * neither.
 */
package com.sylezo.complextoolkit.util.net;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkCheckerTest {

    @Test
    public void listenerActsOnBroadcastsOnlyWhileANetworkIsUp() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        NetworkChecker checker = NetworkChecker.getInstance(activity).setErrorText("沒有網路");
        final List<String> actions = new ArrayList<>();
        // Robolectric's default connectivity state has an active network.
        assertTrue(checker.isNetwork());
        checker.setOnNetworkListener(() -> actions.add("up"));
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        activity.sendBroadcast(change);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(1, actions.size());

        ShadowConnectivityManager networks = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        networks.clearAllNetworks();
        // A network with no info counts as no connection, and isNetwork must not fail on it.
        networks.addNetwork(ShadowNetwork.newInstance(7), null);   // gone before its info was read
        assertFalse(checker.isNetwork());
        activity.sendBroadcast(change);
        shadowOf(activity.getMainLooper()).idle();
        // The count stays at 1, because the offline broadcast showed the toast instead of running
        // the listener.
        assertEquals(1, actions.size());
        assertEquals("沒有網路", ShadowToast.getTextOfLatestToast());

        checker.closeListener();
        activity.sendBroadcast(change);
        shadowOf(activity.getMainLooper()).idle();
        // After closeListener a broadcast changes nothing.
        assertEquals(1, actions.size());
    }
}
