/*
 * Cluster item for the maps utility clusterer, whose position is built once from latitude and
 * longitude.
 */
package com.sylezo.complextoolkit.util.map.cluster;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * 叢集中的一個點
 */
public class ClusterMarkerLocation implements ClusterItem {
    /**
     * Final, so a point that moves needs a new item.
     */
    private final LatLng position;

    public ClusterMarkerLocation(double latitude, double longitude) {
        position = new LatLng(latitude, longitude);
    }

    @Override
    public LatLng getPosition() {
        return position;
    }
}
