/*
 * Checks LocationConnect's nearby lists, map data and plays. Loads that answer through
 * OnLoadingListener land in the answers list as arrays of spots, banners and ad spots, and
 * spotsWithin checks that each spot list lies within the range and is sorted by distance. Page 1
 * of the nearby list carries ad spots and page 2 none, and a spot's nearby list comes without ad
 * spots. loadAllNearbyData answers through its own callback, while loadPlayData posts type 401.
 */
package com.prinofen.mooktravel01.connnect.location;

import static com.prinofen.mooktravel01.StartApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prinofen.mooktravel01.connnect.ConnectTestSupport;
import com.prinofen.mooktravel01.location.model.ADBanner;
import com.prinofen.mooktravel01.location.model.ADSpot;
import com.prinofen.mooktravel01.location.model.LocationSpot;
import com.prinofen.mooktravel01.location.model.Nearby;
import com.prinofen.mooktravel01.my.model.ThemeSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationConnectTest extends ConnectTestSupport {
    private final List<Object[]> answers = new ArrayList<>();

    /**
     * Shared by every load in a test; each await removes the oldest array, so loads are awaited
     * one at a time.
     */
    private final LocationConnect.OnLoadingListener listener = (spots, banners, ads) -> answers.add(new Object[]{spots, banners, ads});

    /**
     * Distances come as strings and are parsed as doubles. With range 10000, the distances 50.5,
     * 800 and 9999 pass, while 10001 fails, as does any distance smaller than the one before it.
     */
    private static List<LocationSpot> spotsWithin(int range, List<LocationSpot> spots) {
        assertTrue(spots.size() > 1);
        for (int i = 0; i < spots.size(); i++) {
            double d = Double.parseDouble(spots.get(i).getS_distance());
            assertTrue(d <= range);
            assertTrue(i == 0 || d >= Double.parseDouble(spots.get(i - 1).getS_distance()));
        }
        return spots;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void nearbySpotsAreSortedWithAdsOnPageOneThenPaged() throws Exception {
        LocationConnect connect = new LocationConnect(context, TAIPEI);
        connect.loadNearbyData(10000, 1, listener);
        Object[] first = await(() -> answers.isEmpty() ? null : answers.remove(0));
        // Page 1 is full at 10 spots.
        assertEquals(10, spotsWithin(10000, (List<LocationSpot>) first[0]).size());
        assertTrue(((List<ADBanner>) first[1]).size() > 1);
        assertTrue(((List<ADSpot>) first[2]).size() > 1);

        connect.loadNearbyData(10000, 2, listener);
        Object[] second = await(() -> answers.isEmpty() ? null : answers.remove(0));
        List<LocationSpot> more = spotsWithin(10000, (List<LocationSpot>) second[0]);
        // Page 2 carries on from page 1: its first spot is no nearer than the tenth spot of page
        // 1.
        assertTrue(Double.parseDouble(more.get(0).getS_distance())
                >= Double.parseDouble(((List<LocationSpot>) first[0]).get(9).getS_distance()));
        assertTrue(((List<ADSpot>) second[2]).isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void nearbySpotsOfASpotComeWithoutAdSpots() throws Exception {
        new LocationConnect(context, TAIPEI).loadSpotNearby(3000, 1, listener);
        Object[] answer = await(() -> answers.isEmpty() ? null : answers.remove(0));
        spotsWithin(3000, (List<LocationSpot>) answer[0]);
        assertTrue(((List<ADSpot>) answer[2]).isEmpty());
    }

    @Test
    public void mapGetsAllSpotsInRange() throws Exception {
        final List<List<Nearby>> maps = new ArrayList<>();
        // Every spot in range of this point must have a code beginning with JP.
        new LocationConnect(context, at(35.69, 139.76)).loadAllNearbyData(maps::add);
        // Only one map answer is expected, so get(0) is used instead of removing it.
        List<Nearby> nearby = await(() -> maps.isEmpty() ? null : maps.get(0));
        assertTrue(nearby.size() > 1);
        for (Nearby spot : nearby) {
            assertTrue(spot.getS_code().startsWith("JP"));
        }
    }

    @Test
    public void playsNearTheUser() throws Exception {
        // From this point exactly one play is near, while from TAIPEI there are several.
        new LocationConnect(context, at(34.6873, 135.5262)).loadPlayData(1);
        List<ThemeSearch> plays = event(401);
        assertEquals(1, plays.size());
        new LocationConnect(context, TAIPEI).loadPlayData(1);
        assertTrue(((List<?>) event(401)).size() > 1);
    }
}
