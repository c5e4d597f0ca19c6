/*
 * Scans for BLE advertisements, picks out those that carry the iBeacon marker bytes, and keeps a
 * list of parsed beacons keyed by minor value. startSearch posts a runnable that restarts the LE
 * scan and reposts itself every scanPeriod milliseconds on the handler. Each scan result is parsed
 * in the callback and stored, and then the whole list goes to the listener. stopBeaconSearch
 * removes the pending runnable and stops the scan. The adapter it scans with comes from the
 * BlueTooth base class.
 */
package com.sylezo.complextoolkit.beacon;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.sylezo.complextoolkit.bluetooth.BlueTooth;

import java.util.ArrayList;
import java.util.List;

public class BeaconManager extends BlueTooth {

    //括號內尋找時間
    private long scanPeriod = 10000;
    /**
     * Bound to the looper of the thread that constructs this object; the scan loop is posted to it
     * and removed from it.
     */
    private Handler handler;
    /**
     * beacons and saves are parallel lists: saves holds each minor as a string, and its index is
     * that beacon's slot in beacons.
     */
    private List<Beacon> beacons;
    private List<String> saves;
    private BeaconListener beaconListener;
    private boolean isShow = true;

    public BeaconManager(Context context) {
        super(context);
        init();
    }

    private void init() {
        handler = new Handler();
        beacons = new ArrayList<Beacon>();
        saves = new ArrayList<String>();
        isShow = true;
    }

    public void startSearch() {
        // Does nothing without BLE support, apart from showing the toast. Bluetooth is switched on
        // without waiting for the change, and the first scan starts only when the posted runnable
        // runs.
        if (isBLE(true)) {
            if (!isOpen(false))
                turnOnBlueTooth();
            handler.post(runnable);
        }
    }

    public void setOnBeaconListener(BeaconListener beaconListener) {
        // The search is started before the listener is stored; results reach the listener only
        // once this field is set.
        startSearch();
        this.beaconListener = beaconListener;
    }

    /**
     * Returns -1.0 when rssi is 0. Otherwise ratio = rssi / txPower; a ratio below 1 is raised to
     * the 10th power, and any other ratio goes through the power curve. Example: rssi -70 and
     * txPower -59 give a ratio of about 1.186 and a result of about 3.47.
     */
    private double calculateAccuracy(int txPower, double rssi) {
        if (rssi == 0)
            return -1.0;
        double ratio = rssi * 1.0 / txPower;
        if (ratio < 1.0)
            return Math.pow(ratio, 10);
        return (0.89976) * Math.pow(ratio, 7.7095) + 0.111;
    }

    private Runnable runnable = new Runnable() {
        public void run() {
            // Stopping first means each period begins a fresh scan with the same callback.
            adapter.stopLeScan(mLeScanCallback);
            adapter.startLeScan(mLeScanCallback);
            handler.postDelayed(this, scanPeriod);
        }
    };

    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            int startByte = 2;
            boolean patternFound = false;
            Beacon beacon = new Beacon();
            // Tries marker positions at offsets 4 to 7 (startByte 2 to 5); a record without the
            // marker is ignored entirely.
            while (startByte <= 5) {
                // 0x02 0x15 identifies an iBeacon
                if (((int) scanRecord[startByte + 2] & 0xff) == 0x02 &&
                        ((int) scanRecord[startByte + 3] & 0xff) == 0x15) {
                    patternFound = true;
                    break;
                }
                startByte++;
            }
            if (patternFound) {
                byte[] uuidBytes = new byte[16];
                System.arraycopy(scanRecord, startByte + 4, uuidBytes, 0, 16);
                String hexString = bytesToHex(uuidBytes);
                String uuid = hexString.substring(0, 8) + "-"
                        + hexString.substring(8, 12) + "-"
                        + hexString.substring(12, 16) + "-"
                        + hexString.substring(16, 20) + "-"
                        + hexString.substring(20, 32);
                // Big-endian 16-bit value: bytes 0x01 and 0x02 give 1*256 + 2 = 258. Minor below
                // is built the same way.
                int major = ((scanRecord[startByte + 20] & 0xff) * 0x100) + (scanRecord[startByte + 21] & 0xff);
                int minor = ((scanRecord[startByte + 22] & 0xff) * 0x100) + (scanRecord[startByte + 23] & 0xff);
                String mac = device.getAddress();

                // Read as a signed byte, unlike major and minor, so a negative stored value stays
                // negative in the ratio.
                int txPower = scanRecord[startByte + 24];
                double distance = calculateAccuracy(txPower, rssi);

                if (isShow) {
                    Log.d("BeaconSearch",
                            "Name：Beacon\nMac：" + mac + " \nUUID：" + uuid + "\nMajor：" + major + "\nMinor：" + minor + "\nTxPower：" + txPower + "\nrssi：" + rssi + "\ndistance：" + distance);
                }

                beacon.setDistance("" + distance);
                beacon.setMac(mac);
                beacon.setMajor(major);
                beacon.setUuid(uuid);
                beacon.setRssi(rssi);
                beacon.setTxPower(txPower);
                beacon.setMinor(minor);

                // Entries are matched by minor alone. A beacon whose minor was already seen
                // replaces the earlier entry in place, whatever its UUID, major or MAC.
                if (saves.contains("" + minor)) {
                    int index = saves.indexOf(minor + "");
                    beacons.set(index, beacon);
                } else {
                    saves.add("" + minor);
                    beacons.add(beacon);
                }

                // The field itself is passed, not a copy, and it is sent again on every matching
                // result.
                if (beaconListener != null)
                    beaconListener.Listener(beacons);
            }
        }
    };

    /**
     * Maps each byte to two uppercase hex characters, high nibble first. A byte of -1 masks to 255
     * and becomes FF, so 16 bytes give the 32 characters split into groups above.
     */
    private String bytesToHex(byte[] bytes) {
        char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        int v;
        for (int j = 0; j < bytes.length; j++) {
            v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    public void stopBeaconSearch() {
        // Removing the callbacks cancels the next restart; the scan that is still running is
        // stopped on the next line.
        handler.removeCallbacks(runnable);
        adapter.stopLeScan(mLeScanCallback);
    }

    /**
     * Takes seconds and stores milliseconds, so 5 becomes 5000. The runnable reads the field each
     * time it reposts, so a change applies from the next period.
     */
    public BeaconManager setScanPeriod(int scanPeriod) {
        this.scanPeriod = scanPeriod * 1000;
        return this;
    }

    /**
     * Only turns on or off the debug log of each parsed beacon; storage and the listener are
     * unaffected.
     */
    public void showLog(boolean isShow) {
        this.isShow = isShow;
    }
}
