/*
 * Loads a device id from a private preferences file, creating and saving a random one on first
 * use, and exposes it as a UUID.
 */
package com.sylezo.complextoolkit.uuid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 裝置識別碼：第一次產生後存在 SharedPreferences，之後都取同一個
 */
public class DeviceUuidFactory {
    private static final String PREFS_FILE = "device_id.xml";
    private static final String PREFS_DEVICE_ID = "device_id";

    private UUID uuid;

    public DeviceUuidFactory(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String id = prefs.getString(PREFS_DEVICE_ID, null);
        // apply writes in the background, while this object holds the new id at once.
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(PREFS_DEVICE_ID, id).apply();
        }
        // Throws IllegalArgumentException if the saved text is not a UUID.
        uuid = UUID.fromString(id);
    }

    public UUID getUuid() {
        return uuid;
    }
}
