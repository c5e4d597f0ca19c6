/*
 * Wraps a Google map together with the fused location provider and the GPS and permission checks
 * it needs. The fragment constructors find a SupportMapFragment and wait for onMapReady. Every
 * drawing method checks mMap and silently skips while it is null. For location, onResume runs
 * permissionCheck, builds apiClient and connects it. The callbacks' connection handler can then
 * call getUserLocation or startLocationUpdates. onStop unregisters the listener and disconnects.
 * If permission was requested, onRequestPermissionsResult repeats the connect. locationIcon is
 * shared by the marker methods and read each time a marker is built.
 */
package com.sylezo.complextoolkit.util.map;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.List;

// Google Map 管理員
public class MapManager implements Map {

    private final String TAG = "MapManager";

    /**
     * A new request is built by each startLocationUpdates call.
     */
    private LocationRequest mLocationRequest;                   // 持續更新map位置的請求
    public GoogleMap mMap;

    public GoogleApiClient apiClient;                           //GPS位置
    /**
     * Request code passed to requestPermissions, so the activity's result handler can match the
     * answer to 1.
     */
    public final int PERMISSION_REQUEST = 1;

    /**
     * Holds the default marker after init. setIcon replaces it, and only markers added afterwards
     * use the new icon.
     */
    protected BitmapDescriptor locationIcon;                    //Drawable改過來的BitmapDrawable

    /**
     * Kept so that a later startLocationUpdates and onStop can unregister it.
     */
    private LocationListener locationListener;                  //連續的位置監聽器，可用這個初始化LocationRequest
    private Context context;                                    //context是為了取得GPS service

    /**
     * Fetched lazily on the first isGPSEnable call.
     */
    private LocationManager manager;

    /**
     * No map fragment is looked up and init is not run, so mMap and locationIcon stay null unless
     * onMapReady or setIcon is called.
     */
    public MapManager(Context context) {
        this.context = context;
    }

    /**
     * The map arrives later through onMapReady. Until then mMap is null, and addMarker, addCircle,
     * addPolyline, addPolygon and moveCamera do nothing.
     */
    public MapManager(FragmentActivity activity, int resource) {
        this.context = activity;

        SupportMapFragment mapFragment =
                (SupportMapFragment) activity.getSupportFragmentManager()
                        .findFragmentById(resource);
        mapFragment.getMapAsync(this);

        init();
    }

    public MapManager(Fragment fragment, int resource) {
        // The fragment has to be attached to an activity here. The map fragment is looked up among
        // its child fragments.
        this.context = fragment.getActivity();

        SupportMapFragment mapFragment =
                (SupportMapFragment) fragment.getChildFragmentManager()
                        .findFragmentById(resource);
        mapFragment.getMapAsync(this);

        init();
    }

    // 初始化GoogleApiClient.Builder()
    public void initApiClient(GoogleApiClient.ConnectionCallbacks callbacks) {
        // The client is built once. The callbacks of any later call are ignored.
        if (apiClient == null) {
            apiClient = new GoogleApiClient.Builder(context)
                    .addConnectionCallbacks(callbacks)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
    }

    // GPS Enable check
    public boolean isGPSEnable(boolean openIntent) {
        if (manager == null) {
            manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        // When GPS is off, the settings screen is opened, but the state returned is still the one
        // from now, so the caller has to check again, for example in the next onResume.
        if (openIntent) {
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                context.startActivity(intent);
            }
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    // 在地圖準備好後觸發，拿到GoogleMap物件
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
    }

    public void onResume(GoogleApiClient.ConnectionCallbacks callbacks) {
        // check Permission
        if (permissionCheck(true)) {
            initApiClient(callbacks);
            // Skipping connect on an already connected client avoids starting it twice.
            if (!apiClient.isConnected()) {
                apiClient.connect();
            }
        }
    }

    public void onStop() {
        //對連續更新位置的監聽器解除註冊
        if (apiClient != null && apiClient.isConnected() && locationListener != null) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, locationListener);
        }

        //若GoogleApiClient仍在連線，則中斷連線
        if (apiClient != null && apiClient.isConnected()) {
            apiClient.disconnect();
        }
    }

    // Permission
    public void onRequestPermissionsResult(GoogleApiClient.ConnectionCallbacks callbacks) {
        // check permission
        if (permissionCheck(false)) {
            // permissionCheck(false) opens no settings and asks for no permission, so a refusal
            // cannot loop back into another request. Connect is called without checking
            // isConnected.
            initApiClient(callbacks);
            apiClient.connect();
        }
    }

    /**
     * Returns true only when the GPS provider is enabled and fine or coarse location is granted.
     * With GPS off it returns false without reading either permission. With isOpen set, it opens
     * the location settings or requests the permissions.
     */
    public boolean permissionCheck(boolean isOpen) {
        if (isGPSEnable(isOpen)) {
            boolean isFINE = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            boolean isCOARSE = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

            if (!(isFINE | isCOARSE)) {
                //請求權限
                if (isOpen) {
                    requestPermission();
                }
            } else {
                return true;
            }
        }
        return false;
    }

    public void requestPermission() {
        // The context has to be an Activity, or this cast throws ClassCastException.
        ActivityCompat.requestPermissions((Activity) context,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION},
                PERMISSION_REQUEST);

    }

    /**
     * Returns null when permissionCheck fails and throws NullPointerException when the provider
     * has no last fix. apiClient has to be built and connected first.
     */
    public Location getUserLocation() {

        Location mLastLocation = null;
        if (permissionCheck(false)) {

            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(
                    apiClient);

            if (mLastLocation != null) {
                //繼續其他工作
            } else {
                throw new NullPointerException("抓不到GPS座標");
            }
        }
        return mLastLocation;
    }

    /**
     * apiClient has to be connected. The listener is stored so onStop can unregister it, and the
     * one of an earlier call is unregistered here.
     */
    public void startLocationUpdates(LocationListener locationListener, int interval, int fastInterval) {
        if (this.locationListener != null) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this.locationListener);
        }
        // interval and fastInterval are seconds, multiplied by 1000 for milliseconds, so 10
        // becomes 10000. Because the products are int, values stay valid only up to 2147483.
        this.locationListener = locationListener;
        // 建立持續更新位置的請求
        mLocationRequest = LocationRequest.create();

        // 設置位置的優先程度
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // 設適連續更新位置的時間間隔
        mLocationRequest.setInterval(interval * 1000);
        // 當其他應用程式也有要求位置更新時，設定此APP接收位置更新的頻率(毫秒)
        mLocationRequest.setFastestInterval(fastInterval * 1000);
        //在api client具有位置時，啟動由位置提供器來提供的連續位置更新服務，
        //並把LocationListener作為callback物件
        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, mLocationRequest, locationListener);
    }

    public MapManager setIcon(int icon) {
        locationIcon = BitmapDescriptorFactory.fromResource(icon);
        return this;
    }

    public void addMarker(Location location) {
        addMarkerToMap(location, null);
    }

    public void addMarker(Location location, String title) {
        // The current locationIcon is copied into these options when the marker is added.
        addMarkerToMap(location, new MarkerOptions().icon(locationIcon).title(title));
    }

    public void addMarker(Location location, MarkerOptions markerOptions) {
        // Only the position of the given options is set, so its own icon is kept, or its lack of
        // one.
        addMarkerToMap(location, markerOptions);
    }

    // marker
    private void addMarkerToMap(Location location, MarkerOptions markerOptions) {
        // Once the map is ready, location must not be null. Without options, the marker gets
        // locationIcon.
        if (mMap != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            if (markerOptions == null) {
                mMap.addMarker(new MarkerOptions().position(latLng).icon(locationIcon));
            } else {
                mMap.addMarker(markerOptions.position(latLng));
            }
        }
    }

    public void addCircle(Location location, float radius, int color) {

        if (mMap != null) {
            //新增圈圈
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // radius is in kilometers, so 0.5 becomes 500 meters. The circle is drawn filled with
            // no outline.
            mMap.addCircle(new CircleOptions()
                    .center(latLng)
                    .radius(radius * 1000)
                    .strokeWidth(0f)
                    .fillColor(color));
        }
    }

    public void addCircle(Location location, float radius) {
        // ARGB color, a semi-transparent blue.
        addCircle(location, radius, 0x550000FF);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // A failed connection is only logged, and nothing retries it.
        Log.d(TAG, String.valueOf(connectionResult.getErrorMessage()));
    }

    public MapManager moveCamera(Location location, int zoomSize) {
        // The camera animates to the point. A null map or location only logs.
        if (mMap != null && location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomSize));
        } else {
            Log.d(TAG, "location or map is null.");
        }

        return this;
    }

    public MapManager moveCamera(Location location) {
        // 16 is the default zoom level.
        moveCamera(location, 16);
        return this;
    }

    @Override
    public void init() {
        // Run by both map constructors, so markers have an icon before any setIcon.
        locationIcon = BitmapDescriptorFactory.defaultMarker();
    }

    // 繪製點與點間的連線
    public void addPolyline(List<LatLng> positionArray, int lineColor, float lineWidth) {
        PolylineOptions polylineOptions = new PolylineOptions();
        // Points are joined in list order. The options are built even while the map is not ready,
        // and an empty list gives a line with no points.
        for (int i = 0; i < positionArray.size(); i++) {
            polylineOptions.add(positionArray.get(i));
        }

        // set line
        polylineOptions.color(lineColor).width(lineWidth);

        if (mMap != null) {
            mMap.addPolyline(polylineOptions);
        }
    }

    public void addPolyline(List<LatLng> positionArray) {
        addPolyline(positionArray, Color.BLUE, 10f);
    }

    // 計算兩點間的距離(公尺)
    public float get2PointDistance(Location locationA, Location locationB) {
        // Distance in meters as computed by Location.distanceTo.
        return locationA.distanceTo(locationB);
    }

    public void addPolygon(List<LatLng> positionArray, int areaColor) {
        PolygonOptions polygonOptions = new PolygonOptions();
        for (LatLng latLng :
                positionArray) {
            polygonOptions.add(latLng);
        }
        // The polygon reacts to clicks and is drawn filled with no outline.
        polygonOptions.clickable(true)
                .fillColor(areaColor)
                .strokeWidth(0f);

        if (mMap != null) {
            mMap.addPolygon(polygonOptions);
        }
    }

    public void addPolygon(List<LatLng> positionArray) {
        // ARGB color, a semi-transparent red.
        addPolygon(positionArray, 0x55FF0000);
    }

    public void addPolygon(PolygonOptions polygonOptions) {
        if (mMap != null) {
            mMap.addPolygon(polygonOptions);
        }
    }
}
