/*
 * Drives BlueTooth through missing BLE support, the off state and the on state. It checks the
 * toasts shown for checks made with true, and that the state listener hears an
 * ACTION_STATE_CHANGED broadcast only after the adapter has been turned on.
 */
package com.sylezo.complextoolkit.bluetooth;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BlueToothTest {

    @Test
    public void turnsOnAndOffAndTellsTheListenerWhenOn() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        BlueTooth blueTooth = new BlueTooth(activity);
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        // Passing true makes a failed check show a toast, which the next line reads.
        assertFalse(blueTooth.isBLE(true));
        assertEquals("硬體不支援", ShadowToast.getTextOfLatestToast());

        blueTooth.turnOffBlueTooth();
        assertFalse(blueTooth.isOpen(true));
        assertEquals("尚未開啟藍芽裝置", ShadowToast.getTextOfLatestToast());
        final List<Boolean> events = new ArrayList<>();
        blueTooth.setOnBlueToothListener(events::add);
        Intent changed = new Intent(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Sent while the adapter is off, this broadcast produces no listener call.
        activity.sendBroadcast(changed);
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(events.isEmpty());

        assertTrue(blueTooth.turnOnBlueTooth());
        // A second turn-on reports false because the adapter is already on.
        assertFalse(blueTooth.turnOnBlueTooth());
        assertTrue(blueTooth.isOpen(false));
        // The same intent again, now with the adapter on, must reach the listener.
        activity.sendBroadcast(changed);
        shadowOf(activity.getMainLooper()).idle();
        assertFalse(events.isEmpty());
        blueTooth.closeBlueTooth();
    }
}
