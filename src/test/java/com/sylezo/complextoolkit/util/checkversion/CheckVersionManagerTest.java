/*
 * Checks CheckVersionManager's Play and custom-url checks for older, equal and newer installed
 * versions. check() rewrites the installed version through the shadow package manager and starts
 * one check. It then waits until the listener records a call or a new, showing dialog with the
 * update button appears, and offer() tells such a dialog apart from any shown before. Tests click
 * the dialog's buttons, read the started intent and compare the listener's record. That record
 * starts empty in each test method because JUnit builds a new instance per test.
 */
package com.sylezo.complextoolkit.util.checkversion;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.sylezo.complextoolkit.StubsTestUtil.findText;
import static com.sylezo.complextoolkit.StubsTestUtil.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Against the stand-in server: its Play page and version.php know this app as 2.1.0 / 21. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheckVersionManagerTest {
    private static final String PLAY = "https://play.google.com/store/apps/details?id=";
    private static final String CUSTOM = "https://api.travelguide.example/api/version.php?id=";

    private final List<String> calls = new ArrayList<>();
    private final CheckUpdateActionListener listener = new CheckUpdateActionListener() {
        @Override
        public void onCancelListener() {
            calls.add("cancel");
        }

        @Override
        public void onLatestListener() {
            calls.add("latest");
        }
    };

    /** Installs the given version, starts one check and brings the network up; returns the dialog shown, if any. */
    private Dialog check(Activity activity, String name, int code, boolean play, boolean force) throws Exception {
        // The mutable package info lets the test change the versionName and versionCode the
        // manager reads for this app.
        PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        info.versionName = name;
        info.versionCode = code;
        CheckVersionManager manager = new CheckVersionManager(activity);
        manager.setForceUpdate(force);
        // Taken before the check, so a dialog left from an earlier check in the same test is not
        // counted.
        Dialog before = ShadowDialog.getLatestDialog();
        int n = calls.size();
        if (play) {
            manager.checkGooglePlay(PLAY + activity.getPackageName(), listener);
        } else {
            manager.checkCustomUrl(CUSTOM + activity.getPackageName(), listener);
        }
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Ends on the first outcome: a listener call, or a new update dialog.
        idleUntil(() -> calls.size() > n || offer(before) != null);
        return offer(before);
    }

    /** The update dialog shown since before, or null. */
    private static Dialog offer(Dialog before) {
        Dialog d = ShadowDialog.getLatestDialog();
        // When no dialog has been shown at all, d and before are both null, and the check stops
        // before isShowing.
        return d != before && d.isShowing() && findText(d.getWindow().getDecorView(), "更新", Button.class) != null ? d : null;
    }

    @Test
    public void newerVersionOnPlayOffersTheStorePageAndTheSameOneIsLatest() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Dialog dialog = check(activity, "2.0", 20, true, true);
        findText(dialog.getWindow().getDecorView(), "更新", Button.class).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The update button on a Play check opens the store through a market details uri for this
        // package.
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());

        assertNull(check(activity, "2.1.0", 21, true, true));
        // Parts are numbers: an installed 10.0 is newer than the store's 2.1.0.
        assertNull(check(activity, "10.0", 100, true, true));
        // The dialog check adds nothing to the record; the equal install and the newer install
        // each add one latest.
        assertEquals("[latest, latest]", calls.toString());
    }

    @Test
    public void newerVersionCodeOnTheCustomUrlOffersItsDownloadAndMayBeDeclined() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Dialog dialog = check(activity, "2.0", 20, false, false);
        findText(dialog.getWindow().getDecorView(), "不更新", Button.class).performClick();
        // The decline button reports through onCancelListener.
        assertEquals("[cancel]", calls.toString());

        dialog = check(activity, "2.0", 20, false, true);
        findText(dialog.getWindow().getDecorView(), "更新", Button.class).performClick();
        assertEquals(PLAY + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());

        assertNull(check(activity, "2.1.0", 21, false, true));
        assertEquals("[cancel, latest]", calls.toString());
    }
}
