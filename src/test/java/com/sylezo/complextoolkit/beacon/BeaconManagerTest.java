/*
 * Feeds hand-built advertisement bytes into the scan callback that BeaconManager registers, and
 * checks the beacon list its listener receives. The test enables BLE on the shadow package
 * manager, builds the manager and lets the main looper run. It then replays three scans from two
 * device addresses and reads back uuid, major, minor, signal strength, address and distance.
 */
package com.sylezo.complextoolkit.beacon;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BeaconManagerTest {

    /** An iBeacon advertisement: flags, then Apple's 0x4C00 and 0x02 0x15, uuid, major, minor, tx power. */
    private static byte[] advert(int major, int minor, int txPower) {
        byte[] head = {0x02, 0x01, 0x06, 0x1A, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15};
        byte[] uuid = {(byte) 0xE2, (byte) 0xC5, 0x6D, (byte) 0xB5, (byte) 0xDF, (byte) 0xFB, 0x48, (byte) 0xD2,
                (byte) 0xB0, 0x60, (byte) 0xD0, (byte) 0xF5, (byte) 0xA7, 0x10, (byte) 0x96, (byte) 0xE0};
        // 30 bytes: 9 header bytes, 16 uuid bytes, two each for major and minor, and one for tx
        // power; 0x1A (26) at index 3 counts the bytes from index 4 to 29.
        byte[] record = new byte[30];
        System.arraycopy(head, 0, record, 0, 9);
        System.arraycopy(uuid, 0, record, 9, 16);
        // Major and minor are big-endian: 0x1234 becomes 0x12 then 0x34, which the manager reads
        // back as 4660.
        record[25] = (byte) (major >> 8);
        record[26] = (byte) major;
        record[27] = (byte) (minor >> 8);
        record[28] = (byte) minor;
        // The cast keeps the low byte, so -59 is stored in two's complement as 0xC5.
        record[29] = (byte) txPower;
        return record;
    }

    @Test
    public void advertisementsBecomeBeaconsOnePerMinor() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BeaconManager manager = new BeaconManager(activity);
        final List<Beacon> seen = new ArrayList<>();
        manager.setOnBeaconListener(beacons -> {
            seen.clear();
            seen.addAll(beacons);
        });
        // Lets work the manager posted to the main looper run before the scan state and callback
        // are read.
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(manager.isOpen(false));
        BluetoothAdapter.LeScanCallback scan = shadowOf(manager.adapter).getSingleLeScanCallback();

        scan.onLeScan(manager.adapter.getRemoteDevice("00:11:22:33:44:55"), -59, advert(0x1234, 2, -59));
        scan.onLeScan(manager.adapter.getRemoteDevice("00:11:22:33:44:66"), -30, advert(0x1234, 3, -59));
        // This scan has the same address and minor as the first one. The test expects it to update
        // that entry rather than add one, so the list stays at two and that entry's rssi becomes
        // -70.
        scan.onLeScan(manager.adapter.getRemoteDevice("00:11:22:33:44:55"), -70, advert(0x1234, 2, -59));
        assertEquals(2, seen.size());
        Beacon first = seen.get(0);
        assertEquals("E2C56DB5-DFFB-48D2-B060-D0F5A71096E0", first.getUuid());
        assertEquals(4660, first.getMajor());
        assertEquals(2, first.getMinor());
        assertEquals(-70, first.getRssi());
        assertEquals("00:11:22:33:44:55", first.getMac());
        // rssi -59 at tx power -59 is about 1 m; rssi -30 is much nearer.
        double near = Double.parseDouble(seen.get(1).getDistance());
        assertTrue(near < 0.01);
        assertTrue(Double.parseDouble(first.getDistance()) > 1.01);
        manager.stopBeaconSearch();
    }
}
