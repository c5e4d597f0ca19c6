// Stand-in for Google maps-utils clustering (not the real library): keeps its items; cluster() puts one marker per item on the map (no grouping); onMarkerClick hands a tap to the item listener.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike maps-utils, which groups nearby items and renders clusters asynchronously, cluster() here
 * just puts one marker per item, so the stored cluster click listener is never called.
 */
public class ClusterManager<T extends ClusterItem> {
    private final GoogleMap map;
    private final List<T> items = new ArrayList<>();
    private final Map<Marker, T> shown = new HashMap<>();
    private OnClusterClickListener<T> clusterClickListener;
    private OnClusterItemClickListener<T> itemClickListener;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
    }

    public void addItem(T item) {
        items.add(item);
    }

    public void cluster() {
        for (Marker m : shown.keySet()) {
            map.getMarkers().remove(m);
        }
        shown.clear();
        for (T item : items) {
            shown.put(map.addMarker(new MarkerOptions().position(item.getPosition())), item);
        }
    }

    public boolean onMarkerClick(Marker marker) {
        T item = shown.get(marker);
        return item != null && itemClickListener != null && itemClickListener.onClusterItemClick(item);
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }
}
