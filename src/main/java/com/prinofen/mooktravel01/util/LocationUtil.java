/*
 * Gets the device location once through a Google API client set up by MapSetting. The constructor
 * starts the connection. onConnected then checks permission, reads the location, hands it to the
 * registered listener, and stops the client. Until that happens, getUserLocation returns a
 * placeholder at latitude 0 and longitude 0. The listener is checked only when onConnected runs,
 * so it must be set before the connection completes or the result is never delivered.
 */
package com.prinofen.mooktravel01.util;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.sylezo.complextoolkit.util.map.MapSetting;

public class LocationUtil implements GoogleApiClient.ConnectionCallbacks,
        LocationListener{
    private Context context;
    private MapSetting mapSetting;
    private Location userLocation;
    private LocationConnectListener listener;

    public LocationUtil(Context context){
        this.context = context;
        this.init();
    }

    private void init(){
        mapSetting = new MapSetting(context);
        mapSetting.initApiClient(this);
        mapSetting.apiClient.connect();
        // A placeholder gives callers a non-null Location before the first connection finishes.
        userLocation = new Location("My");
        userLocation.setLatitude(0.0d);
        userLocation.setLongitude(0.0d);
    }

    public Location getUserLocation(){
        return userLocation;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
       // If the check fails, userLocation keeps its earlier value and the listener is never
       // called.
       if(mapSetting.permissionCheck(false)){
           mapSetting.startLocationUpdates(this,1,1);
           try{
               userLocation = mapSetting.getUserLocation();
               if(listener!=null){
                   listener.onConnect(userLocation);
               }
           }catch (NullPointerException e){
               e.printStackTrace();
           }

        }
        // The one location is taken; the updates are removed and the client disconnected.
        mapSetting.onStop();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onLocationChanged(Location location) {

    }

    public void setLocationConnectListener(LocationConnectListener listener){
        this.listener = listener;
    }

    public interface LocationConnectListener{
        void onConnect(Location currentLocation);
    }
}
