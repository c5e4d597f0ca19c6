package com.sylezo.complextoolkit.util.map;

import android.content.Context;
import android.location.Location;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.sylezo.complextoolkit.util.map.kml.KmlReader;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends MapManager to turn PointInfo records into markers and KML routes into polylines. The
 * moveCamera and setIcon overrides only narrow the return type to MapSetting so calls can be
 * chained. As in MapManager, nothing is drawn until the map is ready.
 */
public class MapSetting extends MapManager {

    public MapSetting(Context context) {
        super(context);
    }

    public MapSetting(FragmentActivity activity, int resource) {
        super(activity, resource);
    }

    public MapSetting(Fragment fragment, int resource) {
        super(fragment, resource);
    }

    // 載入 marker 用的資料
    public void addMarker(PointInfo pointInfo) {
        // The provider name is only a label. Only latitude and longitude are copied from
        // pointInfo, with title and content becoming the marker's title and snippet.
        Location location = new Location("location");
        location.setLatitude(pointInfo.getLatitude());
        location.setLongitude(pointInfo.getLongitude());

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.title(pointInfo.getTitle());
        markerOptions.snippet(pointInfo.getContent());
        // The icon set at this moment is used, so setIcon has to come before adding markers.
        markerOptions.icon(locationIcon);

        super.addMarker(location, markerOptions);

    }

    // 新增多個 marker
    public void addMultiMarker(List<PointInfo> pointInfoList) {
        for (PointInfo pointInfo :
                pointInfoList) {
            addMarker(pointInfo);
        }
    }

    public MapSetting moveCamera(Location location) {
        super.moveCamera(location);
        return this;
    }

    public MapSetting moveCamera(Location location, int zoomSize) {
        super.moveCamera(location, zoomSize);
        return this;
    }

    public MapSetting setIcon(int icon) {
        super.setIcon(icon);
        return this;
    }

    /* 讀取KML資料並繪製路線 */
    public void drawKmlToMap(String kml) {

        //讀取KML資料
        List<List<PointInfo>> routes;
        // A new reader is created on every call.
        KmlReader kmlReader = null;
        if (kmlReader == null) {
            kmlReader = new KmlReader();
        }
        // Each inner list is one route, and each route becomes its own polyline with MapManager's
        // default blue 10-pixel line.
        routes = kmlReader.drawKmlRoute(kml);

        // 繪製路線
        for (int i = 0; i < routes.size(); i++) {

            List<LatLng> polylineArray = new ArrayList<>();
            for (PointInfo pointInfo :
                    routes.get(i)) {
                polylineArray.add(new LatLng(pointInfo.getLatitude(), pointInfo
                        .getLongitude()));
            }

            super.addPolyline(polylineArray);
        }
    }

}
