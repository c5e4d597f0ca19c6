/*
 * Exercises the others tab. Each test starts the main activity on "tab_5", clicks a control of the
 * OthersFragment and checks the page, intent, toast, cache or preference that follows. Effects on
 * the server are checked through records, which fetches the hits or tokens list and counts
 * matching entries. A test reads that count before acting and then waits for it to grow by one.
 * others and open read the tab's current page on every call, because that page changes as pages
 * open and close.
 */
package com.prinofen.mooktravel01.others;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prinofen.mooktravel01.MainActivity;
import com.prinofen.mooktravel01.util.LanguageUtil;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.StartApp;
import com.prinofen.mooktravel01.lottery.ActivitiesFragment;
import com.prinofen.mooktravel01.lottery.JoinActivitiesFragment;
import com.prinofen.mooktravel01.util.SharedPreferenceUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static com.prinofen.mooktravel01.StartApp.idleUntil;
import static com.prinofen.mooktravel01.StartApp.texts;
import static com.prinofen.mooktravel01.my.MnoTestUtil.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OthersTabTest {

    /** How many records of the stand-in server's list (hits, tokens) have all the given key=value pairs. */
    private static int records(String list, String... pairs) throws Exception {
        // Fetched anew on each call, so the count reflects everything the app has sent so far;
        // list names the array to scan, "hits" or "tokens".
        JSONArray all = new JSONObject(StartApp.server("http://api.travelguide.example/_stub/records", null)).getJSONArray(list);
        int n = 0;
        for (int i = 0; i < all.length(); i++) {
            boolean match = true;
            for (String pair : pairs) {
                // Each pair has the form "key=value". A record matches only when every pair's
                // value equals that record field read as a string; for example,
                // "type=15","codeID=2" counts the hits whose type is 15 and whose codeID is 2.
                String[] kv = pair.split("=");
                // The &= keeps match false once any pair has failed.
                match &= kv[1].equals(all.getJSONObject(i).optString(kv[0]));
            }
            if (match) n++;
        }
        return n;
    }

    private static OthersFragment others(MainActivity activity) {
        return (OthersFragment) page(activity, "tab_5");
    }

    /**
     * Clicks the view with this id on the others page and returns the page the tab shows
     * afterwards, usually the one just opened.
     */
    private static Fragment open(MainActivity activity, int id) {
        click(others(activity), id);
        return page(activity, "tab_5");
    }

    @Test
    public void servicesAndBookingRecordTheirHitsAndOpenTheirPages() throws Exception {
        final MainActivity activity = startOnTab("tab_5");
        idleUntil(() -> others(activity).list.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, others(activity).booking.getVisibility());
        // Read before the click, so the wait below expects exactly one new hit for the second
        // service row.
        int hits = records("hits", "type=15", "codeID=2");
        idle();
        others(activity).list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Fragment web = page(activity, "tab_5");
        assertEquals("旅遊保險", web.getArguments().getString("title"));
        assertEquals("https://www.travel-publisher.example/service/2.html", web.getArguments().getString("url"));
        // Polled until there is exactly one more matching hit than before the click.
        idleUntil(() -> records("hits", "type=15", "codeID=2") == hits + 1);

        back(activity);
        // The online booking hit is counted by type 12 alone.
        int rooms = records("hits", "type=12");
        web = open(activity, R.id.online_booking);
        assertEquals("線上訂房", web.getArguments().getString("title"));
        idleUntil(() -> records("hits", "type=12") == rooms + 1);
    }

    @Test
    public void languageChoiceReopensTheAppInSimplifiedChinese() throws Exception {
        MainActivity activity = startOnTab("tab_5");
        click(others(activity), R.id.language);
        // The positive answer picks Simplified Chinese; the choice is stored as "chs" and the
        // activity finishes so that it can reopen.
        answer(null, DialogInterface.BUTTON_POSITIVE);
        assertEquals("chs", new SharedPreferenceUtil(activity).getLanguage());
        assertTrue(activity.isFinishing());

        // The restart intent is taken from the shadow and used to build a new MainActivity,
        // because Robolectric only records started activities.
        Intent next = shadowOf(activity).getNextStartedActivity();
        final MainActivity reopened = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ((android.support.v4.app.FragmentTabHost) reopened.findViewById(android.R.id.tabhost)).setCurrentTabByTag("tab_5");
        final View root = reopened.getWindow().getDecorView();
        // Polled until Simplified labels appear in the reopened activity's texts.
        idleUntil(() -> texts(root).contains("机场接送"));
        assertTrue(texts(root).contains("清除缓存"));
        assertTrue(texts(root).contains("新闻"));
        new LanguageUtil(reopened).changeLanguage("cht");  // kept in static state: later tests start in Traditional
    }

    @Test
    public void pushSettingIsSentWithThePositionAndKept() throws Exception {
        final MainActivity activity = startOnTab("tab_5");
        final SharedPreferenceUtil sp = new SharedPreferenceUtil(activity);
        // The setting is sent with the device token, so the test first waits until a token is
        // stored.
        idleUntil(() -> sp.getToken().length() > 0);
        String[] modes = {"0", "1"};
        int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE};
        // Round 0 answers positive and expects status "0" to be sent and push to end up off. Round
        // 1 answers negative and expects status "1" and push on. Both rounds carry the fixed LAT
        // and LON.
        for (int i = 0; i < 2; i++) {
            final String[] sent = {"cmd=updateStatus", "status=" + modes[i], "lat=" + StartApp.LAT, "lon=" + StartApp.LON};
            final int before = records("tokens", sent);
            // Reset so the wait below sees this round's toast, not the identical toast from the
            // round before.
            ShadowToast.reset();
            click(others(activity), R.id.push_notification);
            answer(null, buttons[i]);
            idleUntil(() -> "設定完成".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(before + 1, records("tokens", sent));
            assertEquals(i == 1, sp.getIsAcceptGcm());
        }
    }

    @Test
    public void clearDataEmptiesTheImageCaches() throws Exception {
        MainActivity activity = startOnTab("tab_5");
        ImageLoader loader = ImageLoader.getInstance();
        // A 4x4 bitmap goes into both the memory cache and the disk cache, so that clearing can be
        // seen in each.
        Bitmap pic = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        loader.getMemoryCache().put("pic", pic);
        loader.getDiskCache().save("https://img.travelguide.example/pic/x.png", pic);
        click(others(activity), R.id.clear_data);
        assertNull(loader.getMemoryCache().get("pic"));
        // The disk cache maps the url to a file, and after clearing that file must no longer
        // exist.
        assertFalse(loader.getDiskCache().get("https://img.travelguide.example/pic/x.png").exists());
        assertEquals("快取已清除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pagesMailPhoneAndActivitiesOpen() throws Exception {
        MainActivity activity = startOnTab("tab_5");
        // Each entry pairs a view id with the url its opened page must carry; the back after each
        // returns to the others page for the next click.
        Object[][] pages = {{R.id.mook, "http://www.travel-publisher.example"},
                {R.id.facebook, "https://www.facebook.com/examplepage"},
                {R.id.use_info, "http://app.media-group.example/file/terms.html"},
                {R.id.more_app, "https://play.google.com/store/apps/developer?id=Example+Publisher"}};
        for (Object[] p : pages) {
            assertEquals(p[1], open(activity, (int) p[0]).getArguments().getString("url"));
            back(activity);
        }
        click(others(activity), R.id.mail);
        // The mailto intent is read from EXTRA_INTENT of the started intent, which wraps it.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("feedback@travel-publisher.example", mail.getData().getSchemeSpecificPart());
        click(others(activity), R.id.contact_tel);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+15555550100", dial.getDataString());

        assertTrue(open(activity, R.id.activities) instanceof ActivitiesFragment);
        back(activity);
        assertTrue(open(activity, R.id.join_activities) instanceof JoinActivitiesFragment);
        back(activity);
        // After every back the activity must still be running, so each back only closed a page.
        assertFalse(activity.isFinishing());
    }
}
