/*
 * Callback that receives a list of Beacon objects in one call.
 */
package com.sylezo.complextoolkit.beacon;

import java.util.List;

public interface BeaconListener {
    void Listener(List<Beacon> beacons);
}
