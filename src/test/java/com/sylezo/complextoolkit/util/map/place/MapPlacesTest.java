/*
 * Tests MapPlaces and MapPlacesUrl. The first test starts the place picker around a point and
 * reads a picked place back from its result intent. After clientConnect it looks places up by id
 * and asks for likely places; those lists are returned at once and filled once the main looper
 * idles. The second test sends nearby, text and radar searches through one MapPlacesComplete
 * callback and waits for all three parsed answers. It then fetches the details of one named result
 * and compares them with it.
 */
package com.sylezo.complextoolkit.util.map.place;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceLikelihood;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.model.LatLng;
import com.sylezo.complextoolkit.util.map.place.params.MapPlacesDetailsParams;
import com.sylezo.complextoolkit.util.map.place.params.MapPlacesNearBySearchParams;
import com.sylezo.complextoolkit.util.map.place.params.MapPlacesRadarSearchParams;
import com.sylezo.complextoolkit.util.map.place.params.MapPlacesTextSearchParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static com.sylezo.complextoolkit.StubsTestUtil.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapPlacesTest {

    @Test
    public void pickerResultPlacesByIdAndLikelyPlaces() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(25.10);
        here.setLongitude(121.55);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MapPlaces places = new MapPlaces(activity, true, true);

        places.startPlacePicker(25.0, 121.5);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is started for a result, with the ordinal of the PLACE_PICKER constant as its
        // request code.
        assertEquals(MapPlacePicker.PLACE_PICKER.ordinal(), picker.requestCode);
        // The bounds are taken around the centre: a latitude of 25.0 gives a south-west corner at
        // 24.9995, 0.0005 below it.
        assertEquals(24.9995, picker.intent.getDoubleExtra("southwest_lat", 0), 1e-9);
        // A picker result intent built around P1 must come back as that same place.
        Place picked = places.getPlacesData(PlacePicker.resultIntent(new Place("P1", "台北101", "信義路五段7號", new LatLng(25.0339, 121.5644))));
        assertEquals("台北101", picked.getName());
        // P2 is registered with Places so that the id lookups and the likely-place lookup below
        // can find it.
        Places.addPlace(new Place("P2", "故宮", "至善路二段221號", new LatLng(25.1024, 121.5485)));

        places.clientConnect();
        // The returned list is filled later, so its size is checked only after the looper idles.
        List<Place> byId = places.getPlaceData(new String[]{"P1", "P2"});
        // Unlike the list form, the single-id form returns its place directly, before any idling.
        assertEquals("故宮", places.getPlaceData("P2").getName());  // this lookup's place, at once
        List<PlaceLikelihood> likely = places.getPlaceLikeData();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(2, byId.size());
        assertEquals("P2", places.getPlaceData("P2").getId());
        assertNull(places.getPlaceData("P9"));  // no such place: none, not the one before
        assertEquals("故宮", likely.get(0).getPlace().getName());
        assertEquals(2, likely.size());
    }

    /** Against the stand-in server, which answers Google's place URLs from its spots. */
    @Test
    public void urlSearchesAndDetailsComeBackParsed() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        MapPlacesUrl url = new MapPlacesUrl(activity);
        final List<MapPlace> found = new ArrayList<>();
        final List<Object> details = new ArrayList<>();
        MapPlacesComplete complete = new MapPlacesComplete() {
            @Override
            public void MapPlaces(MapPlace map) {
                found.add(map);
            }

            @Override
            public void MapPlacesDetail(MapPlaceDetail detail) {
                details.add(detail);
            }

            @Override
            public void MapPlacesError(String errorString) {
                details.add(errorString);
            }
        };
        // All three searches share one callback, which appends each parsed answer to found in
        // whatever order they finish.
        url.getNearBySearchPlaceData(new MapPlacesNearBySearchParams("key", "25.0339,121.5644", 20000), complete);
        url.getTextSearchPlaceData(new MapPlacesTextSearchParams("key", "台北"), complete);
        url.getRadarSearchPlaceData(new MapPlacesRadarSearchParams("key", "25.0339,121.5644", 20000.0), complete);
        // Waits on the condition rather than a single idle, because the three answers arrive
        // asynchronously.
        idleUntil(() -> found.size() == 3);
        for (MapPlace p : found) {
            assertEquals("OK", p.getStatus());
            assertTrue(p.getResults().size() > 1);
        }
        MapPlace.Result first = null;
        // Keeps the first result of the last search whose first result has a name; that result
        // supplies the place id.
        for (MapPlace p : found) {
            if (p.getResults().get(0).getName() != null) first = p.getResults().get(0);  // radar results carry no name
        }
        // MapPlacesError would also add to details, so the cast below fails if the detail request
        // ended in an error.
        url.getPlaceDetail(new MapPlacesDetailsParams("key", first.getPlace_id()), complete);
        idleUntil(() -> details.size() == 1);
        MapPlaceDetail detail = (MapPlaceDetail) details.get(0);
        assertEquals(first.getName(), detail.getResult().getName());
        assertEquals(first.getGeometry().getLocation().getLat(), detail.getResult().getGeometry().getLocation().getLat(), 1e-9);
    }
}
