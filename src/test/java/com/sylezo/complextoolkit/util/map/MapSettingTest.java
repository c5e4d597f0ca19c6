/*
 * Drives MapSetting under Robolectric with shadowed location services. The first test follows the
 * location path in order: permission check, the last-known fix read inside the API client's
 * onConnected, updates sent to a callback, and onStop, after which no update arrives. It also
 * checks the distance helper. The second test puts a SupportMapFragment in the content view and
 * waits for the map. It then checks markers, a circle, a polyline, a polygon, the camera, and
 * routes built from KML coordinates.
 */
package com.sylezo.complextoolkit.util.map;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapSettingTest {

    /**
     * Builds a GPS-provider fix with the current time. It serves both as the last-known location
     * and as simulated updates.
     */
    private static Location at(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        return l;
    }

    /**
     * The snippet is the title plus a fixed suffix, so the marker checks can tell title and
     * snippet apart.
     */
    private static PointInfo point(String title, double lat, double lng) {
        PointInfo p = new PointInfo();
        p.setTitle(title);
        p.setContent(title + "介紹");
        p.setLatitude(lat);
        p.setLongitude(lng);
        return p;
    }

    @Test
    public void locationNeedsPermissionThenGivesTheFixAndUpdatesAndStops() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        ShadowLocationManager gps = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, at(25.03, 121.56));
        MapSetting map = new MapSetting(activity);
        // Without the fine-location permission the check fails and no location is given, even
        // though the shadow GPS already holds a fix.
        assertFalse(map.permissionCheck(false));
        assertNull(map.getUserLocation());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertTrue(map.permissionCheck(false));
        final List<Location> got = new ArrayList<>();
        map.initApiClient(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {
                got.add(map.getUserLocation());
            }

            @Override
            public void onConnectionSuspended(int i) {
            }
        });
        map.apiClient.connect();
        // Idling runs the posted connection callback, so got holds the last-known fix before the
        // assertion.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(25.03, got.get(0).getLatitude(), 1e-9);

        // got::add receives each update, so got[1] is the first simulated fix.
        map.startLocationUpdates(got::add, 10, 5);
        gps.simulateLocation(at(25.04, 121.57));
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(121.57, got.get(1).getLongitude(), 1e-9);
        // After onStop the client is disconnected, and the fix at 25.05 must not reach got, which
        // stays at two entries.
        map.onStop();
        assertFalse(map.apiClient.isConnected());
        gps.simulateLocation(at(25.05, 121.58));
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(2, got.size());
        // One degree of latitude is about 111.2 km, so 0.01 degree is about 1112 m. The 5 m
        // tolerance allows for the Earth model used.
        assertEquals(1112, map.get2PointDistance(at(25.0, 121.5), at(25.01, 121.5)), 5);
    }

    @Test
    public void mapFragmentGetsMarkersShapesCameraAndAKmlRoute() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SupportMapFragment()).commitNow();
        // The second argument is the id of the container that the map fragment was added to just
        // above.
        MapSetting map = new MapSetting(activity, android.R.id.content);
        // Before the map is ready a line or an area is skipped, as a marker is.
        map.addPolyline(Arrays.asList(new LatLng(25.0, 121.5), new LatLng(25.1, 121.6)));
        map.addPolygon(Arrays.asList(new LatLng(25.0, 121.5), new LatLng(25.1, 121.6)));
        // Idling delivers the map. The early line must have been skipped, or the first KML route
        // below would not be polyline index 1.
        shadowOf(activity.getMainLooper()).idle();
        GoogleMap google = map.mMap;

        map.setIcon(android.R.drawable.ic_menu_mylocation)
                .addMultiMarker(Arrays.asList(point("台北101", 25.0339, 121.5644), point("故宮", 25.1024, 121.5485)));
        Marker second = google.getMarkers().get(1);
        assertEquals("故宮", second.getTitle());
        assertEquals("故宮介紹", second.getSnippet());
        assertEquals(new LatLng(25.1024, 121.5485), second.getPosition());
        // The icon set before addMultiMarker carries over to the markers of that batch; it is
        // checked here on the second one.
        assertEquals(android.R.drawable.ic_menu_mylocation, second.getIcon().getResourceId());

        Location here = at(25.03, 121.56);
        map.addCircle(here, 3);
        // The radius is given in kilometres and stored in metres, so 3 becomes 3000.
        assertEquals(3000, google.getCircles().get(0).getRadius(), 0.1);
        map.addPolyline(Arrays.asList(new LatLng(25.0, 121.5), new LatLng(25.1, 121.6)));
        assertEquals(2, google.getPolylines().get(0).getPoints().size());
        map.addPolygon(Arrays.asList(new LatLng(25.0, 121.5), new LatLng(25.1, 121.6), new LatLng(25.0, 121.6)));
        assertTrue(google.getPolygons().get(0).isClickable());
        map.moveCamera(here);
        assertEquals(new LatLng(25.03, 121.56), google.getCameraPosition().target);
        assertEquals(16, google.getCameraPosition().zoom, 0);

        // Three coordinates elements make one route; the middle one's points go first, reversed.
        String kml = "<kml><Document>"
                + "<coordinates>121.5,25.0,0.0 121.6,25.1,0.0</coordinates>"
                + "<coordinates>121.7,25.2,0.0</coordinates>"
                + "<coordinates>121.8,25.3,0.0</coordinates></Document></kml>";
        // Each tuple is longitude first, so 121.5,25.0 becomes LatLng(25.0, 121.5). The middle
        // element holds only 121.7,25.2, so the route starts at 25.2/121.7, then follows the first
        // element's two points in their own order, and ends at 25.3/121.8.
        map.drawKmlToMap(kml);
        List<LatLng> route = google.getPolylines().get(1).getPoints();
        assertEquals(Arrays.asList(new LatLng(25.2, 121.7), new LatLng(25.0, 121.5), new LatLng(25.1, 121.6), new LatLng(25.3, 121.8)), route);
        // Any altitude, or none, and a latitude below 1 are read as they are.
        map.drawKmlToMap("<kml><coordinates>121.5,25.0,12</coordinates><coordinates>121.6,0.5,0</coordinates>"
                + "<coordinates>121.7,25.2</coordinates></kml>");
        // Here the middle element is 121.6,0.5, so LatLng(0.5, 121.6) leads. The first element's
        // altitude of 12 and the last one's missing altitude change nothing.
        assertEquals(Arrays.asList(new LatLng(0.5, 121.6), new LatLng(25.0, 121.5), new LatLng(25.2, 121.7)), google.getPolylines().get(2).getPoints());
    }
}
