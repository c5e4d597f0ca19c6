/*
 * Wraps the system Bluetooth adapter with checks for BLE support and on/off state, calls that turn
 * it on or off, and a broadcast receiver for adapter state changes. The adapter is fetched once in
 * the constructor and is public so subclasses can use it. The toast texts can be replaced through
 * the two setters.
 */
package com.sylezo.complextoolkit.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.sylezo.complextoolkit.somatosensory.EventListener;

public class BlueTooth {
    /**
     * Request code passed to startActivityForResult when the user is asked to enable Bluetooth.
     */
    public static final int REQUEST_ENABLE_BT = 1;
    private Context context;
    public BluetoothManager manager;
    public BluetoothAdapter adapter;
    private String bleError = "硬體不支援";
    private String blueToothError = "尚未開啟藍芽裝置";
    private BroadcastReceiver broadcast;

    public BlueTooth(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // isOpen treats a null adapter as switched off.
        adapter = manager.getAdapter();
    }

    /**
     * True only when the BLE system feature is present; the toast appears only in the false case
     * and only when showToast is set.
     */
    public boolean isBLE(boolean showToast) {
        boolean state = false;
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE))
            state = true;
        else if (showToast)
            Toast.makeText(context, bleError, Toast.LENGTH_SHORT).show();
        return state;
    }

    //開啟藍芽系統
    public void openDeviceSettingOption() {
        // The context must be an Activity, because the request is started from it and its result
        // returns there with REQUEST_ENABLE_BT.
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        ((Activity) context).startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
    }

    /**
     * Returns true only when it issued an enable call because the adapter was off; false means the
     * adapter was already on.
     */
    public boolean turnOnBlueTooth() {
        boolean state = false;
        if (!adapter.isEnabled()) {
            adapter.enable();
            state = true;
        }
        return state;
    }

    public void turnOffBlueTooth() {
        adapter.disable();
    }

    public boolean isOpen(boolean showToast) {
        boolean state = false;
        if (adapter == null || !adapter.isEnabled()) {
            if (showToast)
                Toast.makeText(context, blueToothError, Toast.LENGTH_SHORT).show();
        } else
            state = true;
        return state;
    }

    public void setOnBlueToothListener(final EventListener event) {
        broadcast = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Runs on every adapter state change but calls the listener only when the adapter
                // is enabled at that moment, and it always passes false.
                if (isOpen(false) && event != null)
                    event.listener(false);
            }

        };
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(broadcast, filter);
    }

    /**
     * Unregisters the receiver from the latest setOnBlueToothListener call, so that call has to
     * come first.
     */
    public void closeBlueTooth() {
        context.unregisterReceiver(broadcast);
    }

    public void setBleError(String bleError) {
        this.bleError = bleError;
    }

    public void setBlueToothError(String blueToothError) {
        this.blueToothError = blueToothError;
    }

}
