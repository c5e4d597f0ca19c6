package com.prinofen.mooktravel01.my;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prinofen.mooktravel01.MainActivity;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.StartApp;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the my, news and others tab tests: start the app on a tab, find the page on top of a
 * tab, click list rows, fill and confirm dialogs.
 */
public final class MnoTestUtil {

    public static MainActivity startOnTab(String tag) {
        MyFragment.SELECT = 0;
        MainActivity activity = StartApp.launch(true);
        ((FragmentTabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
        idle();
        return activity;
    }

    /** Runs the main looper 50 ms on, so posted work, layouts and frames are done. */
    public static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The page on top of the tab's container. */
    public static Fragment page(MainActivity activity, String tag) {
        idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getChildFragmentManager()
                .findFragmentById(R.id.container_framelayout);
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
