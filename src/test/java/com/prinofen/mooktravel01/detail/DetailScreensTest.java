/*
 * Drives the app's detail pages in Robolectric. Each test starts MainActivity, puts a page on the
 * theme tab with open or replaceFragment2, then waits with StartApp.await until the page's data
 * has arrived before it reads views or taps. page() is re-read after every tap or back press,
 * because those replace the tab's top fragment. click runs the main looper and re-enables
 * ButterKnife taps, so several taps in one test all land. hits counts ConnectTestSupport's
 * records, so a test can check that opening a page reports one new hit.
 */
package com.prinofen.mooktravel01.detail;

import static com.prinofen.mooktravel01.StartApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.Gson;
import com.prinofen.mooktravel01.MainActivity;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.StartApp;
import com.prinofen.mooktravel01.connnect.ConnectTestSupport;
import com.prinofen.mooktravel01.detail.map.DetailMapFragment;
import com.prinofen.mooktravel01.detail.map.SpotLocationFragment;
import com.prinofen.mooktravel01.location.map.NearbyFragment;
import com.prinofen.mooktravel01.lottery.LotteryFragment;
import com.prinofen.mooktravel01.lottery.model.LotteryDetail;
import com.prinofen.mooktravel01.my.mytravel.MyTravelDialog;
import com.prinofen.mooktravel01.util.PageController;
import com.prinofen.mooktravel01.util.WebFragment;
import com.prinofen.mooktravel01.util.tab.BaseContainerFragment;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The detail screens, each reached from the theme tab as the home page reaches them (PageController
 * picks the page from the item's style), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {
    /**
     * Set anew by start before each test; page() reaches the theme tab through it.
     */
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // launch gets true here, which LocationLotteryTestUtil.start passes as allowLocation, so
        // these tests run with location allowed.
        activity = StartApp.launch(true);
        // the home page's data has come and its loading dialog is closed
        await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing() ? true : null);
    }

    /** The page on top of the theme tab, once pending page changes are done. */
    private Fragment page() {
        // The theme tab's pages are children of the tab_1 fragment, not of the activity, so they
        // are found through that fragment's child manager.
        FragmentManager fm = activity.getSupportFragmentManager().findFragmentByTag("tab_1").getChildFragmentManager();
        // Without this, a page just added by replaceFragment2 or popped by onBackPressed may not
        // be in place yet, and findFragmentById would still return the previous page.
        fm.executePendingTransactions();
        return fm.findFragmentById(R.id.container_framelayout);
    }

    /** Opens the page of this style from the tab's current page, with the arguments ThemeFragment.getNextBundle gives. */
    private Fragment open(String style, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        // Style 3 is the only style marked as an AD page; every other style gets "0".
        bundle.putString("isAD", style.equals("3") ? "1" : "0");
        // The special page's id is first stored as a string under "id", and putInt then replaces
        // that entry in the Bundle. For example, open("0", "id", "4") leaves getInt("id") == 4.
        if (key.equals("id")) bundle.putInt("id", Integer.parseInt(value));
        // Every page opened this way sees the user at the same point, so distances shown in these
        // tests are measured from it.
        bundle.putParcelable("userLocation", ConnectTestSupport.at(25.0338, 121.5645));
        ((BaseContainerFragment) page()).replaceFragment2(PageController.nextPage(style), true, bundle);
        // page() runs the pending transaction, so this returns the page just opened, though its
        // data may still be loading.
        return page();
    }

    /**
     * Opens a style-0 special page by id. It returns its spot list once the list holds at least
     * two children, which is taken as the sign that the server's data has been laid out.
     */
    private LinearLayout special(String id) throws Exception {
        LinearLayout list = open("0", "id", id).getView().findViewById(R.id.spot_list_layout);
        await(() -> list.getChildCount() > 1 ? true : null);
        return list;
    }

    /** Waits until the spot page on top shows this name (its data has come). */
    private View spot(String name) throws Exception {
        // Polls page() on every try instead of holding one fragment, because a tap's transaction
        // may replace the top page only later. The root view is returned once the top is a
        // SpotDetailFragment whose title equals name.
        return await(() -> page() instanceof SpotDetailFragment
                && ((TextView) page().getView().findViewById(R.id.title)).getText().toString().equals(name) ? page().getView() : null);
    }

    /**
     * Collects v's text, then its visible descendants' texts depth first, one line each. A Button
     * is a TextView, so button labels count. INVISIBLE and GONE subtrees are skipped, but the
     * root's own visibility is not checked.
     */
    private static String texts(View v) {
        StringBuilder s = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        // The loop condition tests instanceof again, so a view that is not a ViewGroup ends the
        // loop before any cast.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (((ViewGroup) v).getChildAt(i).getVisibility() == View.VISIBLE) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    /** A tap, and the pause before the next one (ButterKnife drops a tap that comes before it re-enables taps). */
    private static void click(View v) {
        v.performClick();
        // Runs what the tap posted to the main looper, such as fragment transactions, before the
        // caller reads page().
        shadowOf(Looper.getMainLooper()).idle();
        // Resets ButterKnife's static flag directly instead of waiting for its own callback;
        // otherwise the next click in the same test would be dropped.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Scrolling makes the row get bound. await polls until findViewHolderForAdapterPosition stops
     * returning null, then returns that holder's row view.
     */
    private static View item(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        return await(() -> list.findViewHolderForAdapterPosition(position)).itemView;
    }

    /**
     * Counts the records in the "hits" array whose type and mid both equal the arguments. Tests
     * read it before and after opening a page to see exactly one new hit.
     */
    private static int hits(String type, String mid) throws Exception {
        JSONArray hits = ConnectTestSupport.records().getJSONArray("hits");
        int n = 0;
        for (int i = 0; i < hits.length(); i++)
            if (type.equals(hits.getJSONObject(i).optString("type")) && mid.equals(hits.getJSONObject(i).optString("mid"))) n++;
        return n;
    }

    @Test
    public void specialPageShowsItsFormsAndOpensSpotLotteryAndMap() throws Exception {
        // Special page 4 uses the picture-and-text form.
        LinearLayout picInfo = special("4");
        assertEquals(3 + 5, picInfo.getChildCount());  // picture-and-text rows, then five contact rows
        assertTrue(texts(picInfo).contains("電話："));
        // This form has no map, so its map button is hidden.
        assertEquals(View.GONE, page().getView().findViewById(R.id.right_btn).getVisibility());
        assertFalse(special("2").getChildAt(0).findViewById(R.id.lottery_btn).isClickable());  // about to start

        // Read before page 1 is opened, so the await below can tell this page's hit apart from
        // earlier ones.
        int before = hits("1", "1");
        LinearLayout blocks = special("1");
        assertEquals(3, blocks.getChildCount());  // main block and two sections
        assertEquals("台北101", ((TextView) blocks.getChildAt(0).findViewById(R.id.left_title)).getText().toString());
        // The first spot is close to the user's point, so its distance ends in the metre unit.
        assertTrue(((TextView) blocks.getChildAt(0).findViewById(R.id.left_distance)).getText().toString().endsWith("公尺"));
        assertEquals("四四南村", ((TextView) blocks.getChildAt(0).findViewById(R.id.right_title)).getText().toString());
        // The hit arrives after the page is shown, so it is polled rather than asserted at once.
        await(() -> hits("1", "1") == before + 1 ? true : null);

        // Each tap is followed by a back press, so the special page is on top again for the next
        // button; blocks still refers to that page's views.
        click(blocks.getChildAt(0).findViewById(R.id.lottery_btn));
        assertTrue(page() instanceof LotteryFragment);
        activity.onBackPressed();
        click(page().getView().findViewById(R.id.right_btn));
        assertTrue(page() instanceof DetailMapFragment);
        activity.onBackPressed();
        // The right half of the second block opens that spot's page, with its title in the
        // arguments.
        click(blocks.getChildAt(1).findViewById(R.id.right_layout));
        assertEquals("臨江街觀光夜市", page().getArguments().getString("title"));
        // a spot without pictures shows the placeholder
        ImageView noPic = spot("臨江街觀光夜市").findViewById(R.id.no_pic);
        await(noPic::getDrawable);
    }

    @Test
    public void detailMapPinsEverySpotAndItsListShowsDistanceAndType() throws Exception {
        special("1");
        click(page().getView().findViewById(R.id.right_btn));
        Fragment mapPage = page();
        // Markers and camera are read straight from this GoogleMap after the special page's data
        // has loaded.
        GoogleMap map = ((SupportMapFragment) mapPage.getChildFragmentManager().findFragmentById(R.id.map)).getMap();
        // Seven markers, one for each spot of special page 1.
        await(() -> map.getMarkers().size() == 7 ? true : null);
        assertEquals("台北101", map.getMarkers().get(0).getTitle());
        // The camera is centred on the first spot's latitude, at zoom 12.
        assertEquals(25.033964, map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(12, map.getCameraPosition().zoom, 0);
        // An info window tap opens that marker's spot page; spot() waits for its title.
        map.performInfoWindowClick(map.getMarkers().get(3));
        spot(map.getMarkers().get(3).getTitle());
        activity.onBackPressed();

        // mapPage still holds the map page, whose right button switches to its list.
        click(mapPage.getView().findViewById(R.id.right_btn));
        ListView list = page().getView().findViewById(R.id.list);
        assertEquals(7, list.getAdapter().getCount());
        // Rows are built straight from the adapter without a convertView. Row 0 is near enough to
        // show metres, and row 4 is far enough to show kilometres.
        View near = list.getAdapter().getView(0, null, list), far = list.getAdapter().getView(4, null, list);
        assertTrue(((TextView) near.findViewById(R.id.distance)).getText().toString().endsWith("公尺"));
        assertTrue(((TextView) far.findViewById(R.id.distance)).getText().toString().endsWith("公里"));
        ImageView type = near.findViewById(R.id.type);
        // The type icon is set after binding, so its drawable is polled.
        await(() -> type.getDrawable());
        // Runs the list's item listener as if row 4 had been tapped.
        list.performItemClick(far, 4, 0);
        spot(((TextView) far.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void spotListRowReusedFromTheSpotTheUserStandsAtShowsItsDistance() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putInt("id", 1);
        bundle.putParcelable("userLocation", ConnectTestSupport.at(25.033964, 121.564472));  // at 台北101
        ((BaseContainerFragment) page()).replaceFragment2(new DetailFragment(), true, bundle);
        LinearLayout blocks = page().getView().findViewById(R.id.spot_list_layout);
        await(() -> blocks.getChildCount() > 1 ? true : null);
        // The first tap opens the detail map, and the second opens that map page's list.
        click(page().getView().findViewById(R.id.right_btn));
        click(page().getView().findViewById(R.id.right_btn));
        ListView list = page().getView().findViewById(R.id.list);
        // Giving row 0's view as convertView makes the adapter reuse it for row 1. Row 0 hid its
        // distance because the user stands there, so row 1 must turn it visible again.
        View row = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);  // 台北101's row, no distance
        assertEquals(View.VISIBLE, row.findViewById(R.id.distance).getVisibility());
    }

    /** The device's geocoder: names the city of a point (Robolectric's finds no address). */
    @Implements(android.location.Geocoder.class)
    public static class PlaceGeocoder {
        @Implementation
        protected java.util.List<android.location.Address> getFromLocation(double lat, double lon, int max) {
            // Always returns one address with only country and city set; lat, lon and max are not
            // used.
            android.location.Address address = new android.location.Address(java.util.Locale.TAIWAN);
            address.setCountryName("台灣");
            address.setLocality("台北市");
            return Arrays.asList(address);
        }
    }

    @Test
    @Config(shadows = PlaceGeocoder.class)
    public void spotPageShowsDetailSubSpotsArticlesHotelsAndAdSpots() throws Exception {
        // Style 2 pages are found by the spot's code.
        open("2", "code", "TW0101");
        View root = spot("台北101");
        // The weather row appears only after its data arrives; the temperature is read once it
        // does.
        await(() -> root.findViewById(R.id.weather_layout).getVisibility() == View.VISIBLE ? true : null);
        assertEquals("22°C", ((TextView) root.findViewById(R.id.temperature)).getText().toString());  // the weather of its place
        String shown = texts(root);
        assertTrue(shown, shown.contains("Taipei 101\n") && shown.contains("地址\n") && shown.contains("電話\n"));
        assertTrue(shown, shown.contains("跨年煙火最佳觀賞點\n") && shown.contains("101美食街吃什麼\n"));  // came with the detail
        // The banner turns by itself when the spot has more than one picture.
        assertTrue(((ConvenientBanner) root.findViewById(R.id.convenientBanner)).isTurning());  // three pictures
        assertEquals(View.VISIBLE, root.findViewById(R.id.ad_banner).getVisibility());
        // The spot's own map shows a single marker.
        assertEquals(1, ((MapView) root.findViewById(R.id.map)).getMap().getMarkers().size());
        RecyclerView hotels = root.findViewById(R.id.hotel_list);
        await(() -> hotels.getAdapter());
        assertEquals(3 + 1, hotels.getAdapter().getItemCount());  // the nearest three and "more"
        ViewGroup subSpots = root.findViewById(R.id.parent_layout);
        // 台北101 has two sub-spots in this layout.
        assertEquals(2, subSpots.getChildCount());

        click(subSpots.getChildAt(0));  // no articles with its detail: they are asked for by its code
        View sub = spot("鼎泰豐101店");
        // A sub-spot's header names its parent after " @ ".
        assertEquals("鼎泰豐101店 @ 台北101", ((TextView) sub.findViewById(R.id.parent_title)).getText().toString());
        assertEquals(1, ((ViewGroup) sub.findViewById(R.id.spot_layout)).getChildCount());
        RecyclerView subHotels = sub.findViewById(R.id.hotel_list);
        await(() -> subHotels.getAdapter());

        // Counted before the AD page opens, so the await below sees its own hit.
        int before = hits("2", "120");
        open("3", "dataID", "120");  // an AD spot, known by its id only
        View ad = spot("台北君悅酒店");
        // An AD spot hides the action row but keeps its map and its route button.
        assertEquals(View.GONE, ad.findViewById(R.id.action_Layout).getVisibility());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.map).getVisibility());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.go_to_map).getVisibility());
        await(() -> hits("2", "120") == before + 1 ? true : null);
    }

    @Test
    public void spotPageActionsOpenTheirPagesAndIntents() throws Exception {
        open("2", "code", "TW9999");  // no such spot: the page says so and goes back
        // await returns the dialog itself once an AlertDialog is the latest one, so its button can
        // be tapped.
        AlertDialog dialog = await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Passes once the top page is no longer a spot page, that is, once the page has gone back.
        await(() -> page() instanceof SpotDetailFragment ? null : true);

        open("2", "code", "TW0102");
        View root = spot("國父紀念館");
        Button favorite = root.findViewById(R.id.favorite);
        // Each favourite tap flips the button label and shows a matching toast.
        click(favorite);
        assertEquals("取消收藏", favorite.getText().toString());
        assertEquals("已加入收藏", ShadowToast.getTextOfLatestToast());
        click(favorite);
        assertEquals("加入收藏", favorite.getText().toString());
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        click(root.findViewById(R.id.travel));
        // All shown dialogs are searched, so a MyTravelDialog still showing is found even if it is
        // not the latest.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof MyTravelDialog && d.isShowing()));

        LinearLayout rows = root.findViewById(R.id.layout);
        // The address row is found by its visible text rather than by a fixed index.
        for (int i = 0; i < rows.getChildCount(); i++)
            if (texts(rows.getChildAt(i)).startsWith("地址\n")) {
                click(rows.getChildAt(i));
                break;
            }
        // The address row starts a geo: intent with the address as the query.
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().startsWith("geo:0,0?q="));
        click(root.findViewById(R.id.right_btn));
        // On the spot page the right button starts turn-by-turn navigation.
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().startsWith("google.navigation:q="));
        // The first child of the banner's ViewPager is a picture page. Tapping it starts
        // BannerActivity with the spot's pictures.
        click(((ViewPager) ((ViewGroup) root.findViewById(R.id.convenientBanner)).getChildAt(0)).getChildAt(0));
        Intent pictures = shadowOf(activity).getNextStartedActivity();
        assertEquals(BannerActivity.class.getName(), pictures.getComponent().getClassName());
        // This spot has two pictures, passed under "pic".
        assertEquals(2, pictures.getParcelableArrayListExtra("pic").size());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);  // no maps app: the web map opens
        click(root.findViewById(R.id.right_btn));
        // With no app to take the navigation intent, the page opens a Google Maps place URL in a
        // page of its own.
        assertTrue(page().getArguments().getString("url").startsWith("https://www.google.com/maps/place/"));
        activity.onBackPressed();
        click(page().getView().findViewById(R.id.report));
        // The report URL carries type 0, the spot's code as mid and the URI-encoded title.
        assertEquals("http://mooktravel.example/api/report.php?type=0&mid=TW0102&title=" + android.net.Uri.encode("國父紀念館"),
                page().getArguments().getString("url"));
        activity.onBackPressed();
        click(page().getView().findViewById(R.id.nearby));
        // The nearby button opens the spot's location page.
        assertTrue(page() instanceof SpotLocationFragment);
    }

    @Test
    public void addressRowGivesTheMapsAppTheWholeAddress() throws Exception {
        open("2", "code", "TW0108");
        LinearLayout rows = spot("松山文創園區").findViewById(R.id.layout);
        for (int i = 0; i < rows.getChildCount(); i++)
            if (texts(rows.getChildAt(i)).contains(" & ")) click(rows.getChildAt(i));
        assertEquals("geo:0,0?q=" + android.net.Uri.encode("Songshan Cultural & Creative Park, Taipei"),
                shadowOf(activity).getNextStartedActivity().getData().toString());
    }

    @Test
    public void hotelListPagesNearbyHotelsAndOpensOne() throws Exception {
        open("2", "code", "TW0102");
        RecyclerView top = spot("國父紀念館").findViewById(R.id.hotel_list);
        click(item(top, 3));  // more
        RecyclerView list = page().getView().findViewById(R.id.list);
        // The first page holds ten hotels.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10 ? true : null);
        // Scrolling past the end asks for the next page.
        list.scrollBy(0, 100000);
        await(() -> list.getAdapter().getItemCount() == 12 ? true : null);  // the second and last page
        String name = ((TextView) item(list, 11).findViewById(R.id.name)).getText().toString();
        // A hotel row opens a web page titled with the hotel's name.
        click(item(list, 11));
        assertTrue(page() instanceof WebFragment);
        assertEquals(name, page().getArguments().getString("title"));
        assertTrue(page().getArguments().getString("url").contains("/hotel/"));
    }

    @Test
    public void nearbySpotsOfASpotPageByRangeAndOpenTheMapAndSpots() throws Exception {
        open("2", "code", "TW0101");
        click(spot("台北101").findViewById(R.id.nearby));
        RecyclerView list = page().getView().findViewById(R.id.recycle_view);
        // The map row plus the first ten spots at the default range.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 + 10 ? true : null);
        list.scrollBy(0, 100000);
        await(() -> list.getAdapter().getItemCount() > 1 + 10 ? true : null);
        // The row count after paging at the default range; it is the upper bound for the 3 km
        // list.
        int tenKm = list.getAdapter().getItemCount();
        click(page().getView().findViewById(R.id.three_km));
        // Fewer rows, but more than the map row alone, means the 3 km range found spots; so the
        // not-found text must stay hidden.
        await(() -> list.getAdapter().getItemCount() > 1 && list.getAdapter().getItemCount() < tenKm ? true : null);
        assertEquals(View.GONE, page().getView().findViewById(R.id.not_found).getVisibility());

        // The map row's mask opens the nearby map.
        click(item(list, 0).findViewById(R.id.map_mask));
        assertTrue(page() instanceof NearbyFragment);
        activity.onBackPressed();
        // Row 2 is past the map row. Its title is read before the tap so spot() can match it.
        String name = ((TextView) item(list, 2).findViewById(R.id.title)).getText().toString();
        click(item(list, 2));
        View next = spot(name);
        // Without a network its nearby page gets nothing; a range tapped there is still taken.
        shadowOf(activity.getSystemService(android.net.ConnectivityManager.class)).clearAllNetworks();
        click(next.findViewById(R.id.nearby));
        click(page().getView().findViewById(R.id.three_km));
        // The range shows as chosen even though no data came.
        assertTrue(page().getView().findViewById(R.id.three_km).isSelected());
    }

    @Test
    public void pictureScreenSwipesCaptionedPicturesAndCloses() throws Exception {
        open("2", "code", "TW0101");
        View root = spot("台北101");
        click(((ViewPager) ((ViewGroup) root.findViewById(R.id.convenientBanner)).getChildAt(0)).getChildAt(0));
        // Builds BannerActivity from the intent the spot page started, since Robolectric does not
        // launch started activities.
        BannerActivity banner = Robolectric.buildActivity(BannerActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        TextView title = banner.findViewById(R.id.title);
        // The title shows the current picture's number over the total, three here.
        assertEquals("1 / 3", title.getText().toString());
        ViewPager pager = (ViewPager) ((ViewGroup) banner.findViewById(R.id.convenientBanner)).getChildAt(0);
        assertTrue(await(() -> texts(pager).contains("\n\n") ? true : null));  // copyright, then the picture's text
        // Moving to index 2 turns the title to the last picture.
        pager.setCurrentItem(2);
        assertEquals("3 / 3", title.getText().toString());
        // The left button finishes the screen.
        click(banner.findViewById(R.id.left_btn));
        assertTrue(banner.isFinishing());

        // Gson builds two lottery picture beans. They are sent under "lottery" instead of "pic",
        // and the title counts them the same way.
        LotteryDetail.PicListBean[] gifts = new Gson().fromJson("[{picUrl:'http://a/1.png'},{picUrl:'http://a/2.png'}]", LotteryDetail.PicListBean[].class);
        Intent lottery = new Intent().putParcelableArrayListExtra("lottery", new ArrayList<>(Arrays.asList(gifts)));
        banner = Robolectric.buildActivity(BannerActivity.class, lottery).setup().get();
        assertEquals("1 / 2", ((TextView) banner.findViewById(R.id.title)).getText().toString());
    }
}
