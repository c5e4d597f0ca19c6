/*
 * Callback base with no-op hooks for a search result, place detail or error message.
 */
package com.sylezo.complextoolkit.util.map.place;

/**
 * Google Place Interface
 */
public abstract class MapPlacesComplete {
	
	public void MapPlaces(MapPlace map){}
	
	public void MapPlacesDetail(MapPlaceDetail detail){}
	
	public void MapPlacesError(String errorString){}
}
