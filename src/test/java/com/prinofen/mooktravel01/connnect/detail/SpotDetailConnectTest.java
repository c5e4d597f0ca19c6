/*
 * Exercises SpotDetailConnect in two styles. loadSpotDetailData answers through a five-argument
 * callback, which the load helper packs into an Object array, while loadMasterData and the hotel
 * loads post events that are read with event. Because event takes each post out of the shared
 * list, the repeated type-1000 reads in the hotel test get one answer per load, in order.
 */
package com.prinofen.mooktravel01.connnect.detail;

import static com.prinofen.mooktravel01.StartApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prinofen.mooktravel01.connnect.ConnectTestSupport;
import com.prinofen.mooktravel01.detail.model.spot.Hotel;
import com.prinofen.mooktravel01.detail.model.spot.Master;
import com.prinofen.mooktravel01.detail.model.spot.SpotDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpotDetailConnectTest extends ConnectTestSupport {
    private final List<Object[]> answers = new ArrayList<>();

    private Object[] load(String id) throws Exception {
        new SpotDetailConnect(context, TAIPEI).loadSpotDetailData(id,
                (spotDetail, parentSpots, subSpots, adb, masters) -> answers.add(new Object[]{spotDetail, parentSpots, subSpots, adb, masters}));
        return await(() -> answers.isEmpty() ? null : answers.remove(0));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void spotGivesPicturesSubSpotsArticlesAndBanners() throws Exception {
        Object[] answer = load("101");
        SpotDetail spot = (SpotDetail) answer[0];
        assertEquals("101", spot.getS_id());
        assertTrue(spot.getPicLists().size() > 1);
        // Spot 101 has no parent spots, while spot 106 further down has exactly one.
        assertTrue(((List<?>) answer[1]).isEmpty());
        assertTrue(((List<?>) answer[2]).size() > 1);
        assertTrue(((List<?>) answer[3]).size() > 1);
        List<Master> masters = (List<Master>) answer[4];
        assertTrue(masters.size() > 1);
        assertTrue(masters.get(0).getDate().length() > 0);

        assertEquals(1, ((List<?>) load("106")[1]).size());
    }

    @Test
    public void unknownSpotGivesNothing() throws Exception {
        Object[] answer = load("999");
        // An unknown id still calls back, but with a null detail and a null article list rather
        // than empty ones.
        assertNull(answer[0]);
        assertNull(answer[4]);
    }

    @Test
    public void articlesOfASpotCode() throws Exception {
        new SpotDetailConnect(context).loadMasterData("TW0116");
        // Articles for a spot code come as a type-450 event; code TW0116 has exactly two, the
        // first with the given text in its title.
        List<Master> masters = event(450);
        assertEquals(2, masters.size());
        assertTrue(masters.get(0).getTitle().contains("夜市"));
    }

    @Test
    public void topHotelsThenPagedHotelsOfTheCountry() throws Exception {
        SpotDetailConnect connect = new SpotDetailConnect(context);
        connect.loadHotelsTop("1", TAIPEI);
        // loadHotelsTop and loadHotelsList both post type 1000, so each load is awaited before the
        // next is sent, or the answers could not be told apart.
        List<Hotel> top = event(1000);
        assertTrue(top.size() > 1);

        // Hotel pages count from 0: page 0 holds 10 hotels and begins with the same hotel as the
        // top list, page 1 holds the rest and page 2 is empty.
        connect.loadHotelsList("1", 0, TAIPEI);
        List<Hotel> first = event(1000);
        assertEquals(10, first.size());
        assertEquals(top.get(0).getHotelName(), first.get(0).getHotelName());
        connect.loadHotelsList("1", 1, TAIPEI);
        assertTrue(((List<?>) event(1000)).size() > 1);
        connect.loadHotelsList("1", 2, TAIPEI);
        assertTrue(((List<?>) event(1000)).isEmpty());
    }
}
