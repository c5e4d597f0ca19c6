/*
 * Drives the theme tab ("tab_1") under Robolectric the way a user does. Each test starts
 * MainActivity with location permissions granted and a chosen GPS last fix. It then taps rows,
 * banners and buttons and checks which page opens and with which arguments. The current page is
 * read through top. waitFor pumps the main looper in 10 ms steps, with real sleeps between them,
 * until a check passes. page waits until a page type is shown and resumed; opened only runs
 * pending transactions and checks the type. start sets controller and activity, and the push test
 * refreshes activity after recreate.
 */
package com.prinofen.mooktravel01.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.prinofen.mooktravel01.MainActivity;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.detail.DetailFragment;
import com.prinofen.mooktravel01.detail.SpotDetailFragment;
import com.prinofen.mooktravel01.detail.map.DetailMapFragment;
import com.prinofen.mooktravel01.location.map.NearbyFragment;
import com.prinofen.mooktravel01.lottery.LotteryFragment;
import com.prinofen.mooktravel01.my.list.SearchListFragment;
import com.prinofen.mooktravel01.util.WebFragment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The theme tab as a user works it, against the stand-in server (stubs/server/data.json).
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeTabTest {
    /**
     * Kept so that a test can recreate the activity; activity must then be read from it again.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** Starts the app with location granted and a GPS fix at lat/lon. */
    private void start(Intent intent, double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        start(intent, fix);
    }

    /** Starts the app with location granted, the GPS provider on and this last fix (none when null). */
    private void start(Intent intent, Location fix) {
        // Both permissions are granted before the activity is built, so its first location lookups
        // are allowed.
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A null fix leaves the GPS provider with no last location, which the no-fix search test
        // relies on.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // setup takes the activity through create, start, resume and visible before the test
        // touches its views.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
    }

    /** At Taipei 101. */
    private void start() {
        start(new Intent(), 25.0340, 121.5645);
    }

    private void waitFor(BooleanSupplier check) {
        // Up to 1000 rounds of 10 ms of looper time plus 10 ms of real sleep; the sleep gives work
        // on other threads time to post results to the looper.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (check.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // The failure message names the page on top, which shows where the flow stalled.
        fail("timed out; page " + top());
    }

    private Fragment top() {
        // Theme pages replace one another in container_framelayout of tab_1's child manager, so
        // the one shown is found by that id.
        return activity.getSupportFragmentManager().findFragmentByTag("tab_1")
                .getChildFragmentManager().findFragmentById(R.id.container_framelayout);
    }

    /** Waits until a page of this type is shown and returns its arguments. */
    private Bundle page(Class<? extends Fragment> type) {
        // Also requires the page to be resumed, so that its views exist before the caller reads
        // them.
        waitFor(() -> type.isInstance(top()) && top().isResumed());
        return top().getArguments();
    }

    /** A spot page another area draws: runs the tap's page change and checks it, looper left alone. */
    private Bundle opened(Class<? extends Fragment> type) {
        // Runs the page change at once instead of idling the looper, so no other queued work runs
        // before the type check.
        activity.getSupportFragmentManager().findFragmentByTag("tab_1").getChildFragmentManager().executePendingTransactions();
        assertTrue(String.valueOf(top()), type.isInstance(top()));
        return top().getArguments();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        // Searches the current page only; the unchecked cast takes the caller's variable type, so
        // a wrong type fails at the assignment.
        return (T) top().getView().findViewById(id);
    }

    private int count(int listId) {
        RecyclerView.Adapter adapter = ((RecyclerView) view(listId)).getAdapter();
        // A list without an adapter counts as zero rows, so waits can poll before the list is
        // filled.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private String rowText(int listId, int position) {
        RecyclerView list = view(listId);
        // Scrolling first gets the row laid out; the wait covers the layout pass until its view
        // holder exists.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title)).getText().toString();
    }

    private void clickRow(int listId, int position) {
        // Called for its scroll and wait, so that the row's holder exists before the click; the
        // returned text is not used.
        rowText(listId, position);
        ((RecyclerView) view(listId)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private void click(int id) {
        view(id).performClick();
    }

    /** Home, then the country page of Taiwan (the first country at Taipei). */
    private void openTaiwan() {
        start();
        page(ThemeFragment.class);
        clickRow(R.id.where_list, 0);
        page(CountryFragment.class);
        // Callers use the country page's lists once the city list has rows.
        waitFor(() -> count(R.id.city_list) > 0);
    }

    @Test
    public void homeListsFollowTheUserAndOpenTheirPages() {
        start(new Intent(), 35.6852, 139.71); // Tokyo
        page(ThemeFragment.class);
        waitFor(() -> count(R.id.where_list) > 0 && count(R.id.recommend_list) > 0);
        // From Tokyo two places are listed, and the first row is that country.
        assertEquals(2, count(R.id.where_list));
        assertEquals("日本", rowText(R.id.where_list, 0));
        assertTrue(count(R.id.recommend_list) > 1);
        assertEquals("東京下町散步", rowText(R.id.recommend_list, 0));
        ConvenientBanner banner = view(R.id.convenientBanner);
        assertEquals(0, banner.getCurrentItem());
        // Five seconds of looper time move the banner's automatic turning on by exactly one item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, banner.getCurrentItem());

        clickRow(R.id.where_list, 1);
        page(CountryFragment.class);
        waitFor(() -> count(R.id.city_list) > 0);
        assertEquals("台灣", ((TextView) view(R.id.title)).getText().toString());
        activity.onBackPressed();
        page(ThemeFragment.class);
        clickRow(R.id.recommend_list, 1);
        assertEquals(14, page(DetailFragment.class).getInt("id"));
    }

    @Test
    public void eachBannerStyleOpensItsPageAndAPushWithoutADigitTypeOpensNone() {
        // Starts with push extras under the lowercase keys "id" and "type". Half a second after
        // the lists load, the theme page is still on top, so no push page opened.
        start(new Intent().putExtra("id", "1").putExtra("type", "12"), 25.0340, 121.5645);
        page(ThemeFragment.class);
        waitFor(() -> count(R.id.where_list) > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(top() instanceof ThemeFragment);

        // Each row holds the page type, the argument key and the value expected for banner item i.
        // The two DetailFragment ids are ints; the other values are strings.
        Object[][] styles = {{DetailFragment.class, "id", 1}, {DetailFragment.class, "id", 4},
                {SpotDetailFragment.class, "code", "TW0117"}, {SpotDetailFragment.class, "dataID", "120"},
                {ADFragment.class, "id", "1"}, {CountryFragment.class, "codeId", "2"}, {CityFragment.class, "codeId", "11"},
                {WebFragment.class, "url", "https://www.travel-publisher.example/expo.html"}, {LotteryFragment.class, "actID", "1"}};
        for (int i = 0; i < styles.length; i++) {
            ConvenientBanner banner = view(R.id.convenientBanner);
            // Stopping the automatic turning keeps the pager on the item chosen below while it is
            // clicked.
            banner.stopTurning();
            ViewPager pager = (ViewPager) banner.getChildAt(0);
            pager.setCurrentItem(i, false);
            waitFor(() -> shown(pager) != null);
            shown(pager).performClick();
            Bundle args = page((Class<? extends Fragment>) styles[i][0]);
            // Bundle.get returns the stored object, so an int id matches Integer 1 and would not
            // match "1".
            assertEquals(styles[i][2], args.get((String) styles[i][1]));
            activity.onBackPressed();
            page(ThemeFragment.class);
        }
    }

    /**
     * A child counts as shown when it has been laid out and its left edge equals the pager's
     * scroll offset; for example, with scrollX 2160 that is the child at left 2160. The method
     * returns null until the chosen item is laid out, which the caller polls for.
     */
    private View shown(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getWidth() > 0 && child.getLeft() == pager.getScrollX()) return child;
        }
        return null;
    }

    @Test
    public void searchByHotOrTypedKeywordListsSpotsAndPlays() {
        start(new Intent(), 25.17, 121.4398); // at 淡水
        page(ThemeFragment.class);
        click(R.id.search);
        page(SearchFragment.class);
        ListView keywords = view(R.id.list);
        waitFor(() -> keywords.getAdapter() != null);
        // Four hot keywords are listed; tapping the first passes its keyword and id "1" to the
        // result list.
        assertEquals(4, keywords.getAdapter().getCount());
        keywords.performItemClick(null, 0, 0);
        Bundle args = page(SearchListFragment.class);
        assertEquals("夜市", args.getString("keyword"));
        assertEquals("1", args.getString("id"));
        waitFor(() -> count(R.id.spot_list) > 0 && count(R.id.play_list) > 0);
        assertEquals(3, count(R.id.spot_list));
        assertEquals(6, count(R.id.play_list));
        assertEquals("台北夜市美食", rowText(R.id.play_list, 1));
        int play = 0;
        while (!rowText(R.id.play_list, play).equals("故宮與士林")) play++;
        clickRow(R.id.play_list, play);
        assertEquals(6, page(DetailFragment.class).getInt("id"));
        // Its spots, nearest first from the user: 士林夜市 (25.088, 121.524 in data.json).
        waitFor(() -> top().getView().findViewById(R.id.left_distance) != null);
        TextView distance = view(R.id.left_distance);
        Location user = new Location(""), shilin = new Location("");
        user.setLatitude(25.17);
        user.setLongitude(121.4398);
        shilin.setLatitude(25.088);
        shilin.setLongitude(121.524);
        // distanceTo gives metres; dividing by 1000 and formatting with one decimal gives the text
        // expected in the default locale.
        assertEquals(String.format("距離 %.1f公里", user.distanceTo(shilin) / 1000), distance.getText().toString());
        activity.onBackPressed();
        page(SearchListFragment.class);
        activity.onBackPressed();
        page(SearchFragment.class);

        EditText keyWord = view(R.id.key_word);
        keyWord.setText("老街");
        // The done action leaves the search page in place; only the search action opens the
        // results.
        keyWord.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(top() instanceof SearchFragment);
        keyWord.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        args = page(SearchListFragment.class);
        // A typed keyword carries no id, unlike a hot keyword.
        assertNull(args.getString("id"));
        waitFor(() -> count(R.id.spot_list) > 0);
        assertEquals(3, count(R.id.spot_list));
        // Nearest first from the user: 淡水, 烏來, 九份.
        clickRow(R.id.spot_list, 0);
        assertEquals("TW0124", opened(SpotDetailFragment.class).getString("code"));
    }

    @Test
    public void searchWithNoFixYetListsSpotsFromTheDefaultPosition() {
        // Passing no fix starts the app with no last known location.
        start(new Intent(), null);
        page(ThemeFragment.class);
        click(R.id.search);
        page(SearchFragment.class);
        ListView keywords = view(R.id.list);
        waitFor(() -> keywords.getAdapter() != null);
        keywords.performItemClick(null, 0, 0);
        page(SearchListFragment.class);
        waitFor(() -> count(R.id.spot_list) > 0);
        // 夜市, nearest first from the default position (Taipei 101).
        assertEquals("臨江街觀光夜市", rowText(R.id.spot_list, 0));
        assertEquals("饒河街觀光夜市", rowText(R.id.spot_list, 1));
        assertEquals("士林夜市", rowText(R.id.spot_list, 2));
    }

    @Test
    public void countryPageListsPlaysAdsCitiesAndShowsItsFullAdOncePerDuration() {
        openTaiwan();
        assertEquals(12, count(R.id.play_list));
        assertEquals(View.VISIBLE, view(R.id.show_all).getVisibility());
        RecyclerView plays = view(R.id.play_list);
        plays.scrollToPosition(0);
        waitFor(() -> plays.findViewHolderForAdapterPosition(0) != null);
        // The first play row's city text is read directly, because rowText only reads the title
        // view.
        assertEquals("北部", ((TextView) plays.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.city)).getText().toString());
        assertEquals(2, count(R.id.ad_list));
        assertEquals(2, count(R.id.city_list));
        // The full-screen ad shows on the first visit, and its close button hides it.
        assertEquals(View.VISIBLE, view(R.id.full_ad_layout).getVisibility());
        click(R.id.full_ad_close);
        assertEquals(View.GONE, view(R.id.full_ad_layout).getVisibility());

        clickRow(R.id.ad_list, 1);
        assertEquals("https://www.travel-publisher.example/tw-hotels.html", page(WebFragment.class).getString("url"));
        activity.onBackPressed();
        page(CountryFragment.class);
        clickRow(R.id.ad_list, 0);
        assertEquals("1", page(ADFragment.class).getString("id"));
        activity.onBackPressed();
        page(CountryFragment.class);
        clickRow(R.id.city_list, 0);
        assertEquals("11", page(CityFragment.class).getString("codeId"));
        activity.onBackPressed();
        page(CountryFragment.class);
        click(R.id.show_all);
        page(PlayFragment.class);

        // Opened again within the hour the ad is not shown again.
        activity.onBackPressed();
        page(CountryFragment.class);
        activity.onBackPressed();
        page(ThemeFragment.class);
        clickRow(R.id.where_list, 0);
        page(CountryFragment.class);
        waitFor(() -> count(R.id.city_list) > 0);
        assertEquals(View.GONE, view(R.id.full_ad_layout).getVisibility());
    }

    @Test
    public void cityPagePagesFiltersAndSwitchesToPlays() {
        openTaiwan();
        clickRow(R.id.city_list, 0);
        Bundle args = page(CityFragment.class);
        waitFor(() -> count(R.id.list) > 0);
        // The first load gives ten rows; scrolling to the end is expected to add a second page of
        // ten, for 20.
        assertEquals(10, count(R.id.list));
        assertEquals(View.VISIBLE, view(R.id.show_map).getVisibility());
        assertEquals(View.GONE, view(R.id.ad_layout).getVisibility());
        RecyclerView list = view(R.id.list);
        list.scrollBy(0, 100000);
        waitFor(() -> count(R.id.list) > 10);
        assertEquals(20, count(R.id.list));

        // The apply button with the choice unchanged reloads nothing; with a district and a category it
        // reloads page one of that choice.
        click(R.id.right_btn);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The apply action is bound to the dialog's negative button.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // After half a second of looper time the count is still 20, showing that nothing reloaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(20, count(R.id.list));
        click(R.id.right_btn);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.choice_city)).setSelection(1);
        ((Spinner) dialog.findViewById(R.id.choice_type)).setSelection(3);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // A count between 1 and 9 can only be the new filtered page, not the earlier 20 rows or an
        // emptied list.
        waitFor(() -> count(R.id.list) > 0 && count(R.id.list) < 10);
        assertEquals(3, count(R.id.list));

        click(R.id.show_map);
        // The map page's bar title must equal the city page's title.
        assertEquals(args.getString("title"), page(NearbyFragment.class).getString("barTitle"));
        activity.onBackPressed();
        page(CityFragment.class);
        click(R.id.play);
        waitFor(() -> count(R.id.list) > 0);
        // In play mode the map button is hidden.
        assertEquals(View.GONE, view(R.id.show_map).getVisibility());
        String title = rowText(R.id.list, 0);
        clickRow(R.id.list, 0);
        assertEquals(title, page(DetailFragment.class).getString("title"));
        activity.onBackPressed();
        page(CityFragment.class);
        click(R.id.view);
        waitFor(() -> count(R.id.list) > 0);
        clickRow(R.id.list, 0);
        opened(SpotDetailFragment.class);
    }

    @Test
    public void adAndCityPagesOpenedOfflineIgnoreTheirButtons() {
        openTaiwan();
        // Dropping all networks makes the device look offline; each button tapped afterwards must
        // leave the same page shown.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        clickRow(R.id.ad_list, 0);
        page(ADFragment.class);
        click(R.id.right_btn);
        activity.onBackPressed();
        page(CountryFragment.class);
        clickRow(R.id.city_list, 0);
        page(CityFragment.class);
        click(R.id.play);
        page(CityFragment.class);
        click(R.id.right_btn);
        page(CityFragment.class);
        activity.onBackPressed();
        page(CountryFragment.class);
    }

    @Test
    public void adPlanSortsItsSpotsByDistanceFromTheUser() {
        openTaiwan();
        clickRow(R.id.ad_list, 0);
        page(ADFragment.class);
        waitFor(() -> count(R.id.list) > 0);
        assertEquals("信義區必吃的三家店。", ((TextView) view(R.id.description)).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.web).getVisibility());
        // Rows are expected in increasing distance from the Taipei 101 fix.
        assertEquals("鼎泰豐101店", rowText(R.id.list, 0));
        assertEquals("四四南村", rowText(R.id.list, 1));
        assertEquals("臨江街觀光夜市", rowText(R.id.list, 2));
        RecyclerView list = view(R.id.list);
        assertTrue(((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.distance)).getText().toString().endsWith("公里"));

        click(R.id.right_btn);
        // The map page receives all three of the plan's spots.
        assertEquals(3, page(DetailMapFragment.class).getParcelableArrayList("spot").size());
        activity.onBackPressed();
        page(ADFragment.class);
        clickRow(R.id.list, 1);
        assertEquals("TW0103", opened(SpotDetailFragment.class).getString("code"));
    }

    @Test
    public void playListPagesAlsoForACountryOpenedByPush() {
        // Push extras under "Id" and "Type", with type "5", open the country page with codeId "1"
        // straight away.
        start(new Intent().putExtra("Id", "1").putExtra("Type", "5"), 25.0340, 121.5645);
        assertEquals("1", page(CountryFragment.class).getString("codeId"));
        waitFor(() -> count(R.id.play_list) > 0);
        click(R.id.show_all);
        page(PlayFragment.class);
        waitFor(() -> count(R.id.list) > 0);
        assertEquals(10, count(R.id.list));
        RecyclerView list = view(R.id.list);
        list.scrollBy(0, 100000);
        waitFor(() -> count(R.id.list) > 10);
        // Scrolling to the end adds the last two plays, for 12; the row at position 11 opens
        // detail id 12.
        assertEquals(12, count(R.id.list));
        clickRow(R.id.list, 11);
        assertEquals(12, page(DetailFragment.class).getInt("id"));

        // Turned, the pages come back; the home page under them loads again and opens no second push page.
        controller.recreate();
        // recreate builds a new activity instance, so the field is read again.
        activity = controller.get();
        // Three backs close the detail, play list and country pages in turn.
        for (int i = 0; i < 3; i++) activity.onBackPressed();
        page(ThemeFragment.class);
        waitFor(() -> count(R.id.where_list) > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(top() instanceof ThemeFragment);
    }
}
