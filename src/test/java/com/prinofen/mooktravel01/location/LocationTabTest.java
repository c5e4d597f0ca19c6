/*
 * Opens MainActivity on tab_2 and checks the nearby-spot list, the nearby play list and the nearby
 * map. Expected names, ids and key codes are fetched with StartApp.server and values using the
 * same queries the app sends, so each assertion compares against the data the app reads. open
 * starts the app through LocationLotteryTestUtil, whose static activity and tab are then used by
 * top, row and text. Lists are polled with idleUntil because rows arrive after network calls, and
 * scrollUntil keeps scrolling so that each further page is requested.
 */
package com.prinofen.mooktravel01.location;

import static com.prinofen.mooktravel01.StartApp.AT;
import static com.prinofen.mooktravel01.StartApp.LAT;
import static com.prinofen.mooktravel01.StartApp.LOCATION;
import static com.prinofen.mooktravel01.StartApp.idleUntil;
import static com.prinofen.mooktravel01.StartApp.server;
import static com.prinofen.mooktravel01.StartApp.values;
import static com.prinofen.mooktravel01.lottery.LocationLotteryTestUtil.activity;
import static com.prinofen.mooktravel01.lottery.LocationLotteryTestUtil.count;
import static com.prinofen.mooktravel01.lottery.LocationLotteryTestUtil.row;
import static com.prinofen.mooktravel01.lottery.LocationLotteryTestUtil.start;
import static com.prinofen.mooktravel01.lottery.LocationLotteryTestUtil.text;
import static com.prinofen.mooktravel01.lottery.LocationLotteryTestUtil.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.connnect.ConnectTestSupport;
import com.prinofen.mooktravel01.detail.DetailFragment;
import com.prinofen.mooktravel01.detail.SpotDetailFragment;
import com.prinofen.mooktravel01.location.map.NearbyFragment;
import com.prinofen.mooktravel01.util.WebFragment;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The location tab from MainActivity against the stand-in server: nearby spots, nearby plays and the
 * nearby map. The user stands at StartApp's fix, near Taipei Main Station.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class LocationTabTest {
    /**
     * The spot endpoint of the nearby requests; expected rows are read from it with AT, the user's
     * fix.
     */
    private static final String SPOT_V2 = "http://travel-api.example/api/spot_v2.php";
    /** Opens the location tab and returns its pager page of this class. */
    private <T extends Fragment> T open(boolean allowLocation, Class<T> page) {
        // start sets the static activity and tab that top() then reads.
        start(allowLocation, "tab_2");
        // Returns the first pager page that is an instance of page, and throws if there is none.
        for (Fragment f : top().getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) return page.cast(f);
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** Scrolls to the end of the list until it holds n rows. */
    private static void scrollUntil(RecyclerView list, int n) throws Exception {
        // Scrolls again on every poll, because each scroll to the end asks for one more page. The
        // wait ends only when the count is exactly n.
        idleUntil(() -> {
            list.scrollBy(0, 100000);
            return count(list) == n;
        });
    }

    /**
     * Counts recorded hits whose type and mid both equal the arguments; tests compare the count
     * before and after an action.
     */
    private static int hits(String type, String mid) throws Exception {
        JSONArray hits = ConnectTestSupport.records().getJSONArray("hits");
        int n = 0;
        for (int i = 0; i < hits.length(); i++)
            if (type.equals(hits.getJSONObject(i).optString("type")) && mid.equals(hits.getJSONObject(i).optString("mid"))) n++;
        return n;
    }

    @Test
    public void nearbyListShowsBannerMapAdsAndSpotsByRadiusAndPage() throws Exception {
        LocationNearbyFragment nearby = open(true, LocationNearbyFragment.class);
        RecyclerView list = nearby.recycleView;
        // The map row, the 2 ad spots and the first 10 of the 21 spots within 10 km.
        idleUntil(() -> count(list) == 13);
        // 10 km is the radius chosen at start.
        assertTrue(nearby.tenKm.isSelected());
        assertEquals(View.VISIBLE, nearby.convenientBanner.getVisibility());
        // The app's own page-1 request at 10 km. Entries 0 to 9 are spots and the ads follow, so
        // row 1 shows entry 10 and row 3 shows entry 0.
        List<String> names = values(server(SPOT_V2, "cmd=spotNearby&pageNo=1&range=10000&" + AT), "s_chname");
        // The map row pins the ten spots of the first page.
        assertEquals(10, ((MapView) row(list, 0).findViewById(R.id.mapImageView)).getMap().getMarkers().size());
        View ad = row(list, 1);
        assertEquals(names.get(10), text(ad, R.id.title));
        // Ad rows have their own background colour.
        assertEquals(ContextCompat.getColor(activity, R.color.location_ad_bg),
                ((ColorDrawable) ad.findViewById(R.id.layout_bg).getBackground()).getColor());
        View spot = row(list, 3);
        assertEquals(names.get(0), text(spot, R.id.title));
        // A distance over a kilometre is shown in kilometres with one decimal.
        assertEquals("1.1公里", text(spot, R.id.distance));
        // The chosen radius again changes nothing.
        nearby.tenKm.performClick();
        // Checked at once: tapping the chosen radius again starts no reload.
        assertEquals(13, count(list));

        // Lets earlier posted work finish before each radius tap.
        shadowOf(Looper.getMainLooper()).idle();
        nearby.threeKm.performClick();
        idleUntil(() -> count(list) == 8);
        assertTrue(nearby.threeKm.isSelected() && !nearby.tenKm.isSelected());
        shadowOf(Looper.getMainLooper()).idle();
        nearby.fiftyKm.performClick();
        // At 50 km the first page again fills 13 rows: the map row, two ads and ten spots.
        idleUntil(() -> count(list) == 13);
        // 25 spots within 50 km, paged by 10, each once.
        scrollUntil(list, 28);
    }

    @Test
    public void aRadiusTappedRightAfterTheFirstPageShowsItsOwnAdsAndSpots() throws Exception {
        LocationNearbyFragment nearby = open(true, LocationNearbyFragment.class);
        RecyclerView list = nearby.recycleView;
        idleUntil(() -> count(list) == 13);
        // Tapped as soon as the 10 km first page has settled; the rows must then come from the 50
        // km reply only.
        nearby.fiftyKm.performClick();
        // The map row, the 2 ad spots and the first 10 of the spots within 50 km, ads first.
        List<String> names = values(server(SPOT_V2, "cmd=spotNearby&pageNo=1&range=50000&" + AT), "s_chname");
        idleUntil(() -> count(list) == 13);
        assertEquals(names.get(10), text(row(list, 1), R.id.title));
        // Spots still follow the ads, taken from the 50 km reply.
        assertEquals(names.get(0), text(row(list, 3), R.id.title));
    }

    @Test
    public void bannerRecordsItsHitAndBannerMapAndSpotRowsOpenTheirPages() throws Exception {
        LocationNearbyFragment nearby = open(true, LocationNearbyFragment.class);
        RecyclerView list = nearby.recycleView;
        idleUntil(() -> count(list) == 13);
        nearby.threeKm.performClick();
        idleUntil(() -> count(list) == 8);

        // Counted before the tap so the new banner hit can be told apart.
        int before = hits("3", "1");
        ((ViewGroup) nearby.convenientBanner.getChildAt(0)).getChildAt(0).performClick();
        // The banner opens a web page titled with its event.
        assertTrue(top() instanceof WebFragment);
        assertEquals("台北旅展", top().getArguments().getString("title"));
        idleUntil(() -> hits("3", "1") == before + 1);
        activity.onBackPressed();

        // The map row's mask opens the nearby map page.
        row(list, 0).findViewById(R.id.map_mask).performClick();
        assertTrue(top() instanceof NearbyFragment);
        activity.onBackPressed();

        String name = text(row(list, 2), R.id.title);
        // A spot row opens its detail page as a non-AD spot.
        row(list, 2).performClick();
        assertTrue(top() instanceof SpotDetailFragment);
        assertEquals(name, top().getArguments().getString("title"));
        assertEquals("0", top().getArguments().getString("isAD"));
        Fragment spot = top();
        idleUntil(() -> name.equals(text(spot.getView(), R.id.title)));  // its data has come
        activity.onBackPressed();
        // Back on the list, it keeps the chosen radius and its rows.
        shadowOf(Looper.getMainLooper()).idle();
        // After the round trip the 3 km radius and its eight rows remain, with no reload at 10 km.
        assertTrue(nearby.threeKm.isSelected() && !nearby.tenKm.isSelected());
        assertEquals(8, count(list));
    }

    @Test
    public void withoutPermissionTheListLooksAtZeroZeroAndSaysNothingIsNear() throws Exception {
        LocationNearbyFragment nearby = open(false, LocationNearbyFragment.class);
        // Denies both location permissions under request code 1, so the list searches at 0,0 with
        // the default radius.
        nearby.onRequestPermissionsResult(1, LOCATION,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Only the map row is left.
        idleUntil(() -> count(nearby.recycleView) == 1);
        assertEquals("10公里範圍內找不到景點", nearby.notFound.getText().toString());
        assertEquals(View.VISIBLE, nearby.notFound.getVisibility());
        assertTrue(nearby.tenKm.isSelected());
        // Its map has no spots to filter: a category tap leaves "all" chosen.
        row(nearby.recycleView, 0).findViewById(R.id.map_mask).performClick();
        top().getView().findViewById(R.id.shopping).performClick();
        assertTrue(top().getView().findViewById(R.id.all).isSelected());
    }

    @Test
    public void nearbyPlaysArePagedAndOpenTheirSpecialPage() throws Exception {
        // The play page is found before its tab is selected.
        LocationPlayFragment play = open(true, LocationPlayFragment.class);
        ((LocationFragment) top()).tabs.getTabAt(1).select();
        // Plays arrive ten at a time.
        idleUntil(() -> count(play.list) == 10);
        scrollUntil(play.list, 12);
        // Page 2 of the plays; row 11 is its second entry, hence ids.get(1).
        List<String> ids = values(server("http://travel-api.example/api/spec_v2.php", "cmd=specNearby&pageNo=2&" + AT), "id");
        row(play.list, 11).performClick();
        assertTrue(top() instanceof DetailFragment);
        // The special page receives the play's id as an int.
        assertEquals(Integer.parseInt(ids.get(1)), top().getArguments().getInt("id"));
    }

    @Test
    public void nearbyMapShowsSpotsInRangeByCategoryAndOpensASpot() throws Exception {
        LocationNearbyFragment nearby = open(true, LocationNearbyFragment.class);
        idleUntil(() -> count(nearby.recycleView) == 13);
        row(nearby.recycleView, 0).findViewById(R.id.map_mask).performClick();
        NearbyFragment map = (NearbyFragment) top();
        GoogleMap gMap = ((SupportMapFragment) map.getChildFragmentManager().findFragmentById(R.id.map)).getMap();
        // spotNearbyAll returns every spot within 10 km in one reply; the map shows one marker per
        // key code.
        String all = server(SPOT_V2, "cmd=spotNearbyAll&range=10000&" + AT);
        List<String> keys = values(all, "s_keycode");
        idleUntil(() -> gMap.getMarkers().size() == keys.size());
        // The camera is centred on the user's latitude, at zoom 12.
        assertEquals(LAT, gMap.getCameraPosition().target.latitude, 1e-6);
        assertEquals(12, gMap.getCameraPosition().zoom, 0);

        map.getView().findViewById(R.id.shopping).performClick();
        int shopping = 0;
        // Shopping spots are those whose key code contains "2"; after the filter, the marker count
        // must equal their number.
        for (String k : keys) if (k.contains("2")) shopping++;
        assertEquals(shopping, gMap.getMarkers().size());
        // Makes sure the filter both removes some markers and keeps more than one, so the check
        // above means something.
        assertTrue(shopping > 1 && shopping < keys.size());
        Marker marker = gMap.getMarkers().get(1);
        assertFalse(marker.getTitle().isEmpty());
        // An info window tap opens that marker's spot page, titled with the marker's title.
        gMap.performInfoWindowClick(marker);
        assertTrue(top() instanceof SpotDetailFragment);
        assertEquals(marker.getTitle(), top().getArguments().getString("title"));
    }
}
