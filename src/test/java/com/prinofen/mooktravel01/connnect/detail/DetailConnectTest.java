/*
 * Loads theme details through DetailConnect's callback and checks two kinds of answer. Id 1
 * carries spots and sections, each sorted by distance from TAIPEI, and no picture list, while id 4
 * carries pictures with text and its own id. The load helper gathers callback answers in the
 * details list and waits until one arrives.
 */
package com.prinofen.mooktravel01.connnect.detail;

import static com.prinofen.mooktravel01.StartApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prinofen.mooktravel01.connnect.ConnectTestSupport;
import com.prinofen.mooktravel01.detail.model.theme.Spot;
import com.prinofen.mooktravel01.detail.model.theme.ThemeDetail;
import com.prinofen.mooktravel01.detail.model.theme.ThemeDetailPicInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailConnectTest extends ConnectTestSupport {
    private final List<ThemeDetailPicInfo> details = new ArrayList<>();

    private ThemeDetailPicInfo load(int id) throws Exception {
        // The connect is built with TAIPEI, so every distance checked below is measured from
        // there.
        new DetailConnect(context, TAIPEI).loadDetailData(id, details::add);
        // While the list is empty the lambda gives null and await keeps waiting; remove(0) hands
        // back the oldest answer and leaves the list empty for the next load.
        return await(() -> details.isEmpty() ? null : details.remove(0));
    }

    /**
     * Needs at least two spots so the order check has something to compare. Equal distances pass:
     * 120, 120, 340 is accepted, but 340 then 120 fails.
     */
    private static void assertNearestFirst(List<Spot> spots) {
        assertTrue(spots.size() > 1);
        for (int i = 1; i < spots.size(); i++) {
            assertTrue(spots.get(i).getDistance() >= spots.get(i - 1).getDistance());
        }
    }

    @Test
    public void specialGivesItsSpotsAndSectionsNearestFirst() throws Exception {
        ThemeDetailPicInfo detail = load(1);
        // A spot-based detail has a null picture list, not an empty one.
        assertNull(detail.getPicInfos());
        assertNearestFirst(detail.getSpots01());
        assertTrue(detail.getSpecSection().size() > 1);
        for (ThemeDetail.SpecSectionBean section : detail.getSpecSection()) {
            assertNearestFirst(section.getSpotsnInfo());
        }
    }

    @Test
    public void pictureAndTextSpecialGivesItsPictures() throws Exception {
        ThemeDetailPicInfo detail = load(4);
        assertTrue(detail.getPicInfos().size() > 1);
        assertTrue(detail.getPicInfos().get(0).getContents().length() > 0);
        assertEquals("4", detail.getId());
    }
}
