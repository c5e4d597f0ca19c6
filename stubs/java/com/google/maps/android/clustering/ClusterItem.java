// Stand-in for Google maps-utils clustering (not the real library): an item with a position.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();
}
