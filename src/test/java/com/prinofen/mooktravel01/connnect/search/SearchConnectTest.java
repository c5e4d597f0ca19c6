/*
 * Takes the first hot keyword, which is posted as type 300, and searches with it for spots, posted
 * as type 301 and sorted by distance from TAIPEI, and for plays, posted as type 302.
 */
package com.prinofen.mooktravel01.connnect.search;

import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.prinofen.mooktravel01.connnect.ConnectTestSupport;
import com.prinofen.mooktravel01.detail.model.theme.Spot;
import com.prinofen.mooktravel01.my.model.ThemeSearch;
import com.prinofen.mooktravel01.theme.model.HotKeyword;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchConnectTest extends ConnectTestSupport {

    @Test
    public void hotKeywordFindsMatchingSpotsNearestFirstAndPlays() throws Exception {
        SearchConnect connect = new SearchConnect(context);
        connect.loadHotKeyword();
        // The keyword list goes through a Parcel and back, and the keyword is taken from the copy
        // that was read back, so a field lost in parceling fails the searches below.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable((HotKeyword) event(300), 0);
        parcel.setDataPosition(0);
        HotKeyword.HotKeywordListBean keyword = parcel.<HotKeyword>readParcelable(HotKeyword.class.getClassLoader()).getHotKeywordList().get(0);

        connect.loadSearchView(keyword.getKeyword(), keyword.getId(), 1, TAIPEI);
        List<Spot> spots = event(301);
        assertTrue(spots.size() > 1);
        for (int i = 0; i < spots.size(); i++) {
            assertTrue(spots.get(i).getS_chname().contains(keyword.getKeyword()));
            // Every spot's Chinese name must contain the keyword, and the distances must not
            // decrease; here they are compared as numbers, not parsed strings.
            assertTrue(i == 0 || spots.get(i).getS_distance() >= spots.get(i - 1).getS_distance());
        }

        connect.loadSearchPlay(keyword.getKeyword(), keyword.getId(), 1);
        List<ThemeSearch> plays = event(302);
        assertTrue(plays.size() > 1);
    }
}
