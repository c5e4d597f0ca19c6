/*
 * Wraps one ClusterManager built for a given context and map, and forwards added locations and
 * click listeners to it. getClusterManager returns that same manager for any setup the wrapper
 * does not forward.
 */
package com.sylezo.complextoolkit.util.map.cluster;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.ClusterManager;

import java.util.List;

/**
 * Cluster Marker on map
 */
public class ClusterMarker {
	
	private ClusterManager<ClusterMarkerLocation> clusterManager;
	
	public ClusterMarker(Context context, GoogleMap map){
		clusterManager = new ClusterManager<ClusterMarkerLocation>(context, map);
	}

	/**
	 * Adds the items in list order; an empty list adds nothing.
	 */
	public void addClusterMarker(List<ClusterMarkerLocation> markerLocations){
		for(ClusterMarkerLocation markerLocation : markerLocations){
			clusterManager.addItem(markerLocation);
		}
	}
	
	public void addClusterMarker(ClusterMarkerLocation... markerLocation){
		for(ClusterMarkerLocation location : markerLocation){
			clusterManager.addItem(location);
		}
	}
	
	/**
	 * The listener is passed as a raw type, so its callbacks are not typed to
	 * ClusterMarkerLocation.
	 */
	public void setOnClusterClickListener(ClusterManager.OnClusterClickListener l){
		clusterManager.setOnClusterClickListener(l);
	}
	
	public void setOnClusterItemClickListener(ClusterManager.OnClusterItemClickListener l){
		clusterManager.setOnClusterItemClickListener(l);
	}
	
	public ClusterManager<ClusterMarkerLocation> getClusterManager(){
		return clusterManager;
	}

}
