package com.prinofen.mooktravel01.my;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.prinofen.mooktravel01.MainActivity;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.StartApp;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the my, news and others tab tests: start the app on a tab, find the page on top of a
 * tab, click list rows, fill and confirm dialogs.
 */
public final class MnoTestUtil {

    public static MainActivity startOnTab(String tag) throws Exception {
        MyFragment.SELECT = 0;
        // ButterKnife's click debouncing is static: a click at the end of an earlier test leaves it
        // shut, since the post that opens it again went to that test's looper.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        MainActivity activity = StartApp.launch(true);
        ((FragmentTabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
        idle();
        return activity;
    }

    /**
     * Runs the main looper's tasks of the next 50 ms, at most 300 of them: the loading dialog's
     * endless spinner keeps posting frames, so an unbounded idle may never end.
     */
    public static void idle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + 50;
        for (int i = 0; i < 300; i++) {
            Duration next = looper.getNextScheduledTaskTime();
            if (next.isZero() || next.toMillis() > end) break;
            looper.runOneTask();
        }
    }

    /** The page on top of the tab's container. */
    public static Fragment page(MainActivity activity, String tag) {
        idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getChildFragmentManager()
                .findFragmentById(R.id.container_framelayout);
    }

    /** Waits until the spot page on top of the tab shows its spot, as a user does before going back. */
    public static Fragment spotPage(final MainActivity activity, final String name) throws Exception {
        StartApp.idleUntil(() -> name.equals(title(page(activity, "tab_3").getView())));
        return page(activity, "tab_3");
    }

    public static void back(MainActivity activity) {
        activity.onBackPressed();
        idle();
    }

    public static void click(Fragment page, int id) {
        page.getView().findViewById(id).performClick();
        idle();
    }

    public static ListView list(Fragment page) {
        return (ListView) page.getView().findViewById(R.id.list);
    }

    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    public static String title(View view) {
        return ((TextView) view.findViewById(R.id.title)).getText().toString();
    }

    public static void clickRow(ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
        idle();
    }

    /** Types text (if any) into the latest dialog and presses its button (DialogInterface.BUTTON_*). */
    public static void answer(String text, int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (text != null) {
            find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        }
        ((AlertDialog) dialog).getButton(button).performClick();
        idle();
    }

    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
