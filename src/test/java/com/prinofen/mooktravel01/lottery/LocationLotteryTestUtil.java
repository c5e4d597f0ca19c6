package com.prinofen.mooktravel01.lottery;

import static com.prinofen.mooktravel01.StartApp.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.prinofen.mooktravel01.MainActivity;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.StartApp;

/**
 * Shared by the location and lottery tests: the app started on a tab, the tab's top page and rows of
 * its lists.
 */
public final class LocationLotteryTestUtil {
    public static MainActivity activity;
    private static String tab;

    /** Starts the app (StartApp's GPS fix) and shows this tab. */
    public static MainActivity start(boolean allowLocation, String tabTag) {
        activity = StartApp.launch(allowLocation);
        tab = tabTag;
        ((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tabTag);
        return activity;
    }

    /** The shown tab's top page, once what is posted has run. */
    public static Fragment top() {
        com.prinofen.mooktravel01.my.MnoTestUtil.idle();  // bounded: the loading spinner never lets idle() end
        return activity.getSupportFragmentManager().findFragmentByTag(tab)
                .getChildFragmentManager().findFragmentById(R.id.container_framelayout);
    }

    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The laid-out row at this position. */
    public static View row(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps a shown view of the top page and lets the tap run. */
    public static void click(int id) {
        View view = top().getView().findViewById(id);
        if (!view.isShown()) throw new AssertionError("not shown: " + view.getResources().getResourceEntryName(id));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
