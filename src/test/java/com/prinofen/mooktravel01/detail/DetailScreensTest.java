package com.prinofen.mooktravel01.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinofen.mooktravel01.MainActivity;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.connnect.ConnectTestSupport;
import com.prinofen.mooktravel01.detail.map.DetailMapFragment;
import com.prinofen.mooktravel01.lottery.LotteryFragment;
import com.prinofen.mooktravel01.util.PageController;
import com.prinofen.mooktravel01.util.tab.BaseContainerFragment;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The detail screens, each reached from the theme tab as the home page reaches them: PageController
 * picks the page from the item's style, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {
    private MainActivity activity;

    @Before
    public void start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Fragment page() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag("tab_1")
                .getChildFragmentManager().findFragmentById(R.id.container_framelayout);
    }

    /** Opens the page of this style from the tab's current page, with the arguments getNextBundle gives. */
    private Fragment open(String style, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        bundle.putString("isAD", style.equals("3") ? "1" : "0");
        if (key.equals("id")) bundle.putInt("id", Integer.parseInt(value));
        bundle.putParcelable("userLocation", ConnectTestSupport.at(25.0338, 121.5645));
        ((BaseContainerFragment) page()).replaceFragment2(PageController.nextPage(style), true, bundle);
        return page();
    }

    private static View await(View root, int id) throws Exception {
        return ConnectTestSupport.await(() -> root.findViewById(id));
    }

    private static int hits(String type, String mid) throws Exception {
        JSONArray hits = ConnectTestSupport.records().getJSONArray("hits");
        int n = 0;
        for (int i = 0; i < hits.length(); i++)
            if (type.equals(hits.getJSONObject(i).optString("type")) && mid.equals(hits.getJSONObject(i).optString("mid"))) n++;
        return n;
    }

    @Test
    public void specialPageShowsItsBlocksAndOpensSpotLotteryAndMap() throws Exception {
        int before = hits("1", "1");
        Fragment special = open("0", "id", "1");
        View root = special.getView();
        LinearLayout blocks = root.findViewById(R.id.spot_list_layout);
        ConnectTestSupport.await(() -> blocks.getChildCount() == 3 ? true : null);  // main block and two sections
        TextView first = blocks.getChildAt(0).findViewById(R.id.left_title);
        assertEquals("台北101", first.getText().toString());
        assertTrue(((TextView) blocks.getChildAt(0).findViewById(R.id.left_distance)).getText().toString().endsWith("公尺"));
        assertEquals("國父紀念館", ((TextView) blocks.getChildAt(0).findViewById(R.id.right_title)).getText().toString());
        assertEquals(before + 1, ConnectTestSupport.await(() -> hits("1", "1") > before ? hits("1", "1") : null).intValue());

        blocks.getChildAt(0).findViewById(R.id.lottery_btn).performClick();
        assertTrue(page() instanceof LotteryFragment);
        activity.onBackPressed();
        root.findViewById(R.id.right_btn).performClick();
        assertTrue(page() instanceof DetailMapFragment);
        activity.onBackPressed();
        blocks.getChildAt(1).findViewById(R.id.right_layout).performClick();
        assertTrue(page() instanceof SpotDetailFragment);
        assertEquals("臨江街觀光夜市", page().getArguments().getString("title"));
    }
}
