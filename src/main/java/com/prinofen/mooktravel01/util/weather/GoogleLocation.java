/*
 * Turns coordinates into place names with the platform Geocoder and, on one path, chains into a
 * weather lookup. onLocation2 geocodes a Location on a new thread and passes the filled
 * LocationInfo to the caller's listener. onLocation stores a LatLng, geocodes it on the calling
 * thread and hands the result to WeatherInfo, which reports to the OnWeatherListener given at
 * construction. Both paths replace the shared locationInfo field on each call.
 */
package com.prinofen.mooktravel01.util.weather;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GoogleLocation {

    /**
     * Called with country, admin area and locality filled in, on the worker thread that did the
     * geocoding.
     */
    public interface OnLocationAddressListener{
        void onLocationListener(LocationInfo locationInfo);
    }

    private Context context;
    private OnWeatherListener weatherListener;
    private LocationInfo locationInfo;
    private LatLng latLng;

    public GoogleLocation(Context context, OnWeatherListener listener) {
        this.context = context;
        this.weatherListener = listener;
    }

    /**
     * Leaves weatherListener null, so this form suits onLocation2; onLocation would pass that null
     * on to WeatherInfo.
     */
    public GoogleLocation(Context context) {
        this.context = context;
    }

    public void onLocation2(final Location myLocation, final OnLocationAddressListener listener){
        this.locationInfo = new LocationInfo();
        locationInfo.setMyLocation(myLocation);
        if(locationInfo!=null){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                    try {
                        // Only the first match is requested; with no match or an IOException the
                        // listener is never called.
                        List<Address> addresses = geocoder.getFromLocation(myLocation.getLatitude(), myLocation.getLongitude(), 1);
                        if (addresses.size() > 0) {
                            locationInfo.setCountry(addresses.get(0).getCountryName());
                            locationInfo.setCounties(addresses.get(0).getAdminArea());
                            locationInfo.setArea(addresses.get(0).getLocality());
                            listener.onLocationListener(locationInfo);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        }
    }


    public void onLocation(LatLng latLng){
        this.latLng = latLng;
        loadWeather();
    }

    private void loadWeather(){
        this.locationInfo = new LocationInfo();
        Location location = new Location("user");
        location.setLatitude(latLng.latitude);
        location.setLongitude(latLng.longitude);
        locationInfo.setMyLocation(location);
        if(latLng!=null){
            // Geocoding here blocks the thread that called onLocation.
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            try{
                List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                if(addresses.size() > 0){
                    locationInfo.setCountry(addresses.get(0).getCountryName());
                    locationInfo.setCounties(addresses.get(0).getAdminArea());
                    locationInfo.setArea(addresses.get(0).getLocality());
                    Log.e("Google location", locationInfo.getCountry()+","+locationInfo.getCounties()+","+locationInfo.getArea());
                    // Weather is fetched by coordinates, not by the geocoded names, which only
                    // travel along inside locationInfo.
                    new WeatherInfo(context, locationInfo, weatherListener).getWeather(location);
                }
            }catch (IOException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Null until onLocation has been called.
     */
    public LatLng getLatLng() {
        return latLng;
    }
}
