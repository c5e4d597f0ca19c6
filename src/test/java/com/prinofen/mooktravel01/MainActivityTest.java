/*
 * Robolectric tests of MainActivity's tabs, back handling and push-token registration, run against
 * the HTTP server named by StartApp's URLs. Each test starts the activity through StartApp.launch,
 * switches tabs by clicking the tab widget's views, and waits with idleUntil. That helper runs the
 * main looper until the server's data shows as text on screen or appears in the server's records.
 * Expected values come from the same server requests the app makes, so the tests follow the
 * server's data rather than fixed strings. RESET empties the records before a test reads them.
 */
package com.prinofen.mooktravel01;

import static com.prinofen.mooktravel01.StartApp.AT;
import static com.prinofen.mooktravel01.StartApp.SPOT_V2;
import static com.prinofen.mooktravel01.StartApp.idleUntil;
import static com.prinofen.mooktravel01.StartApp.server;
import static com.prinofen.mooktravel01.StartApp.shown;
import static com.prinofen.mooktravel01.StartApp.texts;
import static com.prinofen.mooktravel01.StartApp.values;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.prinofen.mooktravel01.connnect.ConnectInfo;
import com.prinofen.mooktravel01.connnect.hit.HitConnect;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The 1200dp height lets several rows of a list show at once, as the shown(...) >= 2 checks need.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp", shadows = {StartApp.RealTabHost.class, StartApp.RealTabSpec.class})
public class MainActivityTest {
    // The server's log of the hit and token requests the app sent, as JSON arrays hits and tokens.
    private static final String RECORDS = "http://travel-api.example/_stub/records";
    private static final String RESET = "http://travel-api.example/_stub/reset";
    private static final String ADVANCED_NEWS = "http://www.luxury-journal.example/article/app_feed";

    private static void tab(MainActivity activity, int index) {
        activity.tabhost.getTabWidget().getChildTabViewAt(index).performClick();
    }

    /** The theme tab is StartApp's test; the others show their first page from the server (my: from the device). */
    @Test
    public void eachTabShowsItsFirstPage() throws Exception {
        MainActivity activity = StartApp.launch(true);
        final View root = activity.getWindow().getDecorView();
        // Each row holds a URL, a form and the JSON key whose values the tab lists; row i is tab i
        // + 1, and null marks the my tab. For example, row 0 posts cmd=spotNearby to SPOT_V2 and
        // expects the s_chname values on screen.
        String[][] pages = {{SPOT_V2, "cmd=spotNearby&range=10000&pageNo=1&" + AT, "s_chname"}, null,
                {ADVANCED_NEWS, "pageNo=1", "title"}, {SPOT_V2, "cmd=serviceList", "title"}};
        for (int i = 0; i < pages.length; i++) {
            tab(activity, i + 1);
            if (pages[i] == null) {
                // my: the page title under the tab label; its lists are kept on the device
                final String my = activity.getString(R.string.tab_my);
                // Exactly two, so the wait fails if the text is missing or repeated.
                idleUntil(() -> Collections.frequency(texts(root), my) == 2);
            } else {
                final List<String> names = values(server(pages[i][0], pages[i][1]), pages[i][2]);
                // At least two of the names, not all, since a list shows only the rows that fit on
                // screen.
                idleUntil(() -> shown(root, names) >= 2);
            }
        }
    }

    @Test
    public void changingTabRecordsHit() throws Exception {
        MainActivity activity = StartApp.launch(true);
        // Cleared after launch, so hits from the start are not counted.
        server(RESET, null);
        tab(activity, 3);
        tab(activity, 1);
        List<String> expected = Arrays.asList(String.valueOf(HitConnect.NEWS), String.valueOf(HitConnect.NOW));
        // Tab 3 and then tab 1 must log NEWS and then NOW in that order; list equality also fails
        // if an extra hit is logged.
        idleUntil(() -> values(new JSONObject(server(RECORDS, null)).getJSONArray("hits").toString(), "type").equals(expected));
    }

    @Test
    public void backPopsInsideTabBeforeClosingApp() throws Exception {
        MainActivity activity = StartApp.launch(true);
        final View root = activity.getWindow().getDecorView();
        // Fetched first, so the test knows the titles and URLs the news tab will list.
        String answer = server(ADVANCED_NEWS, "pageNo=1");
        final List<String> titles = values(answer, "title");
        tab(activity, 3);
        idleUntil(() -> shown(root, titles) >= 2);
        // Opens the first news item, whose page replaces the list inside the tab.
        StartApp.click(root, titles.get(0));
        // The list is gone once the second title is no longer shown.
        idleUntil(() -> !texts(root).contains(titles.get(1)));
        // the web page of the news, inside the news tab
        WebView web = find(root, WebView.class);
        assertEquals(values(answer, "url").get(0), shadowOf(web).getLastLoadedUrl());
        // The opened page still shows the first title.
        assertTrue(texts(root).contains(titles.get(0)));
        // The first back pops the tab's child back stack and brings the list back without
        // finishing the activity.
        activity.onBackPressed();
        idleUntil(() -> shown(root, titles) >= 2);
        assertFalse(activity.isFinishing());
        // With the tab on its first page, the second back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    // Depth-first search returning the first shown view of the type, or null when there is none.
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** With permission the token goes with the user's position, and no location updates go on; denied, with the default one. */
    @Test
    public void tokenRegisteredAtStartWithAndWithoutLocationPermission() throws Exception {
        // Cleared before each launch, so the first recorded token belongs to that launch.
        server(RESET, null);
        MainActivity activity = StartApp.launch(true);
        // With permission granted at launch, the token carries StartApp's position, LAT and LON.
        assertToken(StartApp.LAT, StartApp.LON);
        assertTrue(shadowOf((LocationManager) activity.getSystemService(MainActivity.LOCATION_SERVICE)).getLocationUpdateListeners().isEmpty());
        server(RESET, null);
        activity = StartApp.launch(false);
        // The activity asked for the permission at start; answer replays the user's reply to that
        // request.
        answer(activity, PackageManager.PERMISSION_DENIED);
        assertToken(ConnectInfo.DEFAULT_LOCATION.getLatitude(), ConnectInfo.DEFAULT_LOCATION.getLongitude());
    }

    /** A first start without the permission, far from Taipei, allowed at the prompt: home and token follow the fix. */
    @Test
    public void firstStartAllowedAtThePromptListsAndRegistersByTheFix() throws Exception {
        server(RESET, null);
        MainActivity activity = StartApp.launch(false);
        // A Tokyo position replaces StartApp's one before the reply, so both the token and the
        // home lists must use the new position.
        Location tokyo = new Location(LocationManager.GPS_PROVIDER);
        tokyo.setLatitude(35.6852);
        tokyo.setLongitude(139.71);
        shadowOf((LocationManager) activity.getSystemService(MainActivity.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, tokyo);
        // Granted in the shadow as well, so a permission check made after the reply also succeeds.
        shadowOf(activity.getApplication()).grantPermissions(StartApp.LOCATION);
        answer(activity, PackageManager.PERMISSION_GRANTED);
        assertToken(35.6852, 139.71);
        View root = activity.getWindow().getDecorView();
        // Waits for the home page to show its data, then checks that the entry after the country
        // section heading is 日本, the country of the position.
        idleUntil(() -> texts(root).contains("台灣"));
        List<String> texts = texts(root);
        assertEquals("日本", texts.get(texts.indexOf(activity.getString(R.string.theme_section_country)) + 1));
    }

    /** The user's answer to the one location prompt of the start. */
    private static void answer(MainActivity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Both entries get the same result, matching the two LOCATION permissions requested.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result, result});
    }

    // Polls RECORDS until a token is logged, then checks the first one: the addtoken command, this
    // device's Firebase token, and the coordinates to within 1e-6 degrees.
    private static void assertToken(double lat, double lon) throws Exception {
        final List<JSONObject> tokens = new ArrayList<>();
        idleUntil(() -> {
            JSONArray all = new JSONObject(server(RECORDS, null)).getJSONArray("tokens");
            for (int i = 0; i < all.length(); i++) {
                // Earlier polls found an empty array and added nothing, so tokens holds only the
                // entries of the poll that ends the wait.
                tokens.add(all.getJSONObject(i));
            }
            return all.length() > 0;
        });
        JSONObject token = tokens.get(0);
        assertEquals("addtoken", token.getString("cmd"));
        assertEquals(FirebaseInstanceId.getInstance().getToken(), token.getString("device_token"));
        assertEquals(lat, token.getDouble("lat"), 1e-6);
        assertEquals(lon, token.getDouble("lon"), 1e-6);
    }
}
