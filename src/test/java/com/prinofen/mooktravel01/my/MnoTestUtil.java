package com.prinofen.mooktravel01.my;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.prinofen.mooktravel01.MainActivity;
import com.prinofen.mooktravel01.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers of the my, news and others tabs: start the app on a tab, run the main looper until
 * the stand-in server's answer is shown, find the page on top of a tab, fill and confirm dialogs.
 */
public final class MnoTestUtil {

    public static MainActivity startOnTab(String tag) {
        MyFragment.SELECT = 0;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (where loopj answers) until check holds, at most 10 s. */
    public static void idleUntil(BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 500 && !check.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }

    /** The page on top of the tab's container. */
    public static Fragment page(MainActivity activity, String tag) {
        idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getChildFragmentManager()
                .findFragmentById(R.id.container_framelayout);
    }

    public static void clickRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Types text into the latest dialog's EditText and presses its button (DialogInterface.BUTTON_*). */
    public static void answer(String text, int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (text != null) {
            find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        }
        ((android.support.v7.app.AlertDialog) dialog).getButton(button).performClick();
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
