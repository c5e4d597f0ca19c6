/*
 * Tests the my tab (tab_3) through Robolectric: the seeded travels, favourites, their two editors,
 * a travel's detail with its map markers, and adding a spot to a travel from its spot page. Setup
 * calls MyTravelCommand and FavoriteCommand directly before startOnTab. After each tap the results
 * are read back through the same commands, so every step checks what was stored as well as what
 * the lists show. The MnoTestUtil helpers drive the screens: page finds the fragment on top of the
 * tab, click and clickRow tap and then idle, and answer fills the latest dialog.
 */
package com.prinofen.mooktravel01.my;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.mobeta.android.dslv.DragSortListView;
import com.prinofen.mooktravel01.MainActivity;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.detail.model.theme.Spot;
import com.prinofen.mooktravel01.my.favorite.FavoriteCommand;
import com.prinofen.mooktravel01.my.favorite.edit.EditFavoriteFragment;
import com.prinofen.mooktravel01.my.mytravel.MyTravelCommand;
import com.prinofen.mooktravel01.my.mytravel.detail.MyTravelDetailFragment;
import com.prinofen.mooktravel01.my.mytravel.detail.edit.EditMyTravelDetailFragment;
import com.prinofen.mooktravel01.my.mytravel.edit.EditTravelFragment;
import com.prinofen.mooktravel01.my.mytravel.model.MyTravel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.prinofen.mooktravel01.my.MnoTestUtil.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyTabTest {

    /**
     * Reads the travels from storage on every call, in stored order, so each assertion sees what
     * the screens have just saved.
     */
    private static List<MyTravel> travels() {
        return new MyTravelCommand(RuntimeEnvironment.getApplication()).getAllMyTravelList();
    }

    /** Favourites as the spot page adds them: the Tokyo sample travel's first spots. */
    private static void addFavourites(int count) {
        // Index 3 is the seeded travel 東京散策; favourites take its first count spots in order.
        List<Spot> spots = travels().get(3).getSpots();
        for (int i = 0; i < count; i++) {
            new FavoriteCommand(RuntimeEnvironment.getApplication()).addToFavorite(spots.get(i));
        }
    }

    private static String names(List<Spot> spots) {
        StringBuilder out = new StringBuilder();
        // Puts a comma after each name, so two spots give "A,B," and an empty list gives an empty
        // string.
        for (Spot spot : spots) out.append(spot.getS_chname()).append(',');
        return out.toString();
    }

    private static GoogleMap map(View page, int id) {
        return ((MapView) page.findViewById(id)).getMap();
    }

    @Test
    public void travelsAreSeededAddedAndOpened() throws Exception {
        MainActivity activity = startOnTab("tab_3");
        MyFragment my = (MyFragment) page(activity, "tab_3");
        // Four travels are seeded on the first start.
        assertEquals(4, my.list.getCount());
        assertEquals("我的第一個旅程", title(row(my.list, 0)));
        assertEquals("東京散策", title(row(my.list, 3)));

        my.add.performClick();
        // A name made only of spaces is refused and nothing is added.
        answer("   ", DialogInterface.BUTTON_POSITIVE);
        assertEquals("請輸入名稱，不可空白", ShadowToast.getTextOfLatestToast());
        my.add.performClick();
        answer("花蓮", DialogInterface.BUTTON_POSITIVE);
        assertEquals(5, my.list.getCount());
        // A new travel goes to the end, at index 4.
        assertEquals("花蓮", travels().get(4).getTitle());

        clickRow(my.list, 1);
        // Row 1 opens that travel's detail, whose title is the travel's name.
        assertEquals("台北信義一日遊", title(page(activity, "tab_3").getView()));
    }

    @Test
    public void favouriteOpensItsSpotAndBackReturnsToFavourites() throws Exception {
        addFavourites(2);
        MainActivity activity = startOnTab("tab_3");
        MyFragment my = (MyFragment) page(activity, "tab_3");
        // A visit to the travel editor first leaves its tab choice behind.
        click(my, R.id.right_btn);
        // The second right_btn belongs to the travel editor and leads back to the travels list, so
        // favourites must be selected again afterwards.
        click(page(activity, "tab_3"), R.id.right_btn);
        click(my, R.id.favorite);
        assertEquals(2, my.list.getCount());
        clickRow(my.list, 1);
        // Row 1 is the second favourite, whose spot page is opened with the code JP0202.
        assertEquals("JP0202", spotPage(activity, "東京晴空塔").getArguments().getString("code"));

        back(activity);
        // Going back restores the favourites tab rather than the travels tab.
        assertTrue(my.favorite.isSelected());
        assertEquals("東京晴空塔", title(row(my.list, 1)));
    }

    @Test
    public void editTravelsKeepsOrderNamesAndGoesBackToTravels() throws Exception {
        MainActivity activity = startOnTab("tab_3");
        click(page(activity, "tab_3"), R.id.right_btn);
        EditTravelFragment edit = (EditTravelFragment) page(activity, "tab_3");
        DragSortListView list = (DragSortListView) list(edit);
        list.moveItem(3, 0);
        // Moving the fourth travel to the top is stored at once.
        assertEquals("東京散策", travels().get(0).getTitle());

        row(list, 1).findViewById(R.id.delete).performClick();
        answer(null, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, travels().size());
        row(list, 1).findViewById(R.id.delete).performClick();
        answer(null, DialogInterface.BUTTON_POSITIVE);
        answer("信義區", DialogInterface.BUTTON_POSITIVE);
        click(edit, R.id.add);
        answer("花蓮", DialogInterface.BUTTON_POSITIVE);
        // The stored result: the moved travel first, the renamed one second, and the added one
        // last.
        assertEquals("東京散策,信義區,台北古蹟巡禮,花蓮,", titles(travels()));

        click(edit, R.id.right_btn);
        MyFragment my = (MyFragment) page(activity, "tab_3");
        // Leaving the editor returns to the travels tab, with the renamed travel in row 1.
        assertTrue(my.travel.isSelected());
        assertEquals("信義區", title(row(my.list, 1)));
        assertEquals(4, my.list.getCount());
    }

    private static String titles(List<MyTravel> travels) {
        StringBuilder out = new StringBuilder();
        for (MyTravel travel : travels) out.append(travel.getTitle()).append(',');
        return out.toString();
    }

    @Test
    public void editFavouritesKeepsOrderAndGoesBackToFavourites() throws Exception {
        addFavourites(3);
        MainActivity activity = startOnTab("tab_3");
        MyFragment my = (MyFragment) page(activity, "tab_3");
        click(my, R.id.favorite);
        click(my, R.id.right_btn);
        EditFavoriteFragment edit = (EditFavoriteFragment) page(activity, "tab_3");
        DragSortListView list = (DragSortListView) list(edit);
        // Moving row 0 to 2 turns 淺草寺,東京晴空塔,築地場外市場 into 東京晴空塔,築地場外市場,淺草寺, and deleting row 0 then
        // leaves the two stored below.
        list.moveItem(0, 2);
        row(list, 0).findViewById(R.id.delete).performClick();
        // The delete tap's posted work must run before storage is read.
        idle();
        assertEquals("築地場外市場,淺草寺,", names(new FavoriteCommand(activity).getFavoriteList()));

        click(edit, R.id.right_btn);
        my = (MyFragment) page(activity, "tab_3");
        assertTrue(my.favorite.isSelected());
        assertEquals(2, my.list.getCount());
        assertEquals("淺草寺", title(row(my.list, 1)));
    }

    @Test
    public void travelDetailNumbersSpotsWithLegsAndMarkers() throws Exception {
        MainActivity activity = startOnTab("tab_3");
        clickRow(((MyFragment) page(activity, "tab_3")).list, 1);
        MyTravelDetailFragment detail = (MyTravelDetailFragment) page(activity, "tab_3");
        ListView list = list(detail);
        assertEquals(5, list.getCount());
        // Spots are numbered from 1, so row 2 shows 3.
        assertEquals("3", ((android.widget.TextView) row(list, 2).findViewById(R.id.number)).getText().toString());
        // The first spot has no previous one, so its distance is hidden.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.distance).getVisibility());
        // 台北101 to its observatory is under a kilometre; 國父紀念館 to 象山步道 is over one.
        assertTrue(((android.widget.TextView) row(list, 1).findViewById(R.id.distance)).getText().toString().endsWith("公尺"));
        assertTrue(((android.widget.TextView) row(list, 3).findViewById(R.id.distance)).getText().toString().endsWith("公里"));
        GoogleMap map = map(detail.getView(), R.id.mapImageView);
        // There is one marker per spot, and each icon is point_N by its position.
        assertEquals(5, map.getMarkers().size());
        assertEquals(R.drawable.point_3, map.getMarkers().get(2).getIcon().getResourceId());

        // Tapping a marker's info window opens that spot's page, as tapping its row does.
        map.performInfoWindowClick(map.getMarkers().get(2));
        assertEquals("TW0102", spotPage(activity, "國父紀念館").getArguments().getString("code"));
        back(activity);
        clickRow(list(page(activity, "tab_3")), 4);
        assertEquals("TW0103", spotPage(activity, "四四南村").getArguments().getString("code"));
        back(activity);
        click(page(activity, "tab_3"), R.id.right_btn);
        assertTrue(page(activity, "tab_3") instanceof EditMyTravelDetailFragment);
    }

    @Test
    public void travelOfMoreThanFortySpotsOpensWithAPinPastTheNumbers() throws Exception {
        MyTravelCommand command = new MyTravelCommand(RuntimeEnvironment.getApplication());
        Spot spot = travels().get(3).getSpots().get(0);
        // addNewTravel creates travel index 4 with one spot; 40 more copies bring it to 41.
        command.addNewTravel("長途", spot);
        for (int i = 1; i <= 40; i++) {
            // Each copy gets a new s_id, since adding the same spot twice keeps it only once.
            spot.setS_id("long" + i);
            command.addAlreadyTravel(travels().get(4).getUuid(), spot);
        }
        MainActivity activity = startOnTab("tab_3");
        clickRow(((MyFragment) page(activity, "tab_3")).list, 4);
        GoogleMap map = map(page(activity, "tab_3").getView(), R.id.mapImageView);
        assertEquals(41, map.getMarkers().size());
        // Numbered icons stop at point_40, so the 41st marker carries no resource id.
        assertEquals(R.drawable.point_40, map.getMarkers().get(39).getIcon().getResourceId());
        assertEquals(0, map.getMarkers().get(40).getIcon().getResourceId());
        click(page(activity, "tab_3"), R.id.right_btn);
        // The editor's map also shows all 41 markers.
        assertEquals(41, map(page(activity, "tab_3").getView(), R.id.map).getMarkers().size());
    }

    @Test
    public void editTravelSpotsRedrawsAndKeeps() throws Exception {
        MainActivity activity = startOnTab("tab_3");
        clickRow(((MyFragment) page(activity, "tab_3")).list, 2);
        click(page(activity, "tab_3"), R.id.right_btn);
        EditMyTravelDetailFragment edit = (EditMyTravelDetailFragment) page(activity, "tab_3");
        DragSortListView list = (DragSortListView) list(edit);
        GoogleMap map = map(edit.getView(), R.id.map);
        // Moving row 0 to 3 stores the new order and redraws the markers with the new first spot.
        list.moveItem(0, 3);
        assertEquals("華山1914文化創意產業園區,龍山寺,迪化街,中正紀念堂,", names(travels().get(2).getSpots()));
        assertEquals("華山1914文化創意產業園區", map.getMarkers().get(0).getTitle());
        // The new first row has no previous spot, so it shows no distance.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.distance).getVisibility());

        for (int i = 0; i < 4; i++) {
            // Deleting row 0 four times empties this four-spot travel.
            row(list, 0).findViewById(R.id.delete).performClick();
            idle();
        }
        assertEquals(0, travels().get(2).getSpots().size());
        assertEquals(0, map.getMarkers().size());
        // An empty travel leaves no markers and shows the no-data view.
        assertEquals(View.VISIBLE, edit.getView().findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void spotPageAddsItsSpotToATravelOnce() throws Exception {
        addFavourites(2);
        MainActivity activity = startOnTab("tab_3");
        MyFragment my = (MyFragment) page(activity, "tab_3");
        click(my, R.id.favorite);
        clickRow(my.list, 1);
        View spotPage = spotPage(activity, "東京晴空塔").getView();

        // The same spot is added to travel row 1 twice, and it is kept only once.
        for (int i = 0; i < 2; i++) {
            spotPage.findViewById(R.id.travel).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.already_travel).performClick();
            ListView travelList = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
            // A null view is enough to pick position 1 in the chooser's travel list.
            travelList.performItemClick(null, 1, 1);
            idle();
        }
        assertEquals("已加入「台北信義一日遊」", ShadowToast.getTextOfLatestToast());
        // That travel had five spots, so the added one sits last, at index 5.
        assertEquals(6, travels().get(1).getSpots().size());
        assertEquals("202", travels().get(1).getSpots().get(5).getS_id());

        spotPage.findViewById(R.id.travel).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.new_travel).performClick();
        // A blank name is refused, and the chooser stays open.
        answer(" ", DialogInterface.BUTTON_POSITIVE);
        assertEquals("請輸入名稱，不可空白", ShadowToast.getTextOfLatestToast());
        assertTrue(choice.isShowing());
        choice.findViewById(R.id.new_travel).performClick();
        answer("晴空塔之旅", DialogInterface.BUTTON_POSITIVE);
        // A valid name closes the chooser, and the new travel at index 4 holds only this spot.
        assertFalse(choice.isShowing());
        assertEquals("已加入「晴空塔之旅」", ShadowToast.getTextOfLatestToast());
        assertEquals("東京晴空塔,", names(travels().get(4).getSpots()));
    }
}
