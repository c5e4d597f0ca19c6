package com.prinofen.mooktravel01.my;

import android.content.DialogInterface;
import android.widget.TextView;

import com.prinofen.mooktravel01.MainActivity;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.my.mytravel.MyTravelCommand;
import com.prinofen.mooktravel01.my.mytravel.detail.MyTravelDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.prinofen.mooktravel01.my.MnoTestUtil.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    private static String text(android.view.View row) {
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void travelsAreSeededAddedAndOpened() {
        MainActivity activity = startOnTab("tab_3");
        MyFragment my = (MyFragment) page(activity, "tab_3");
        assertEquals(4, my.list.getCount());
        assertEquals("我的第一個旅程", text(row(my.list, 0)));
        assertEquals("東京散策", text(row(my.list, 3)));

        my.add.performClick();
        answer("   ", DialogInterface.BUTTON_POSITIVE);
        assertEquals("請輸入名稱，不可空白", ShadowToast.getTextOfLatestToast());
        my.add.performClick();
        answer("花蓮", DialogInterface.BUTTON_POSITIVE);
        assertEquals(5, my.list.getCount());
        assertEquals("花蓮", new MyTravelCommand(activity).getAllMyTravelList().get(4).getTitle());

        clickRow(my.list, 1);
        MyTravelDetailFragment detail = (MyTravelDetailFragment) page(activity, "tab_3");
        assertEquals("台北信義一日遊", ((TextView) detail.getView().findViewById(R.id.title)).getText().toString());
    }
}
