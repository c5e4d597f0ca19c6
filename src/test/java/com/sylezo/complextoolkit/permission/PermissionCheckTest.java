/*
 * Checks that PermissionCheck, built for an activity or for a support fragment, requests only the
 * permissions not yet granted. The activity's shadow is used to read back the last request and its
 * code. CAMERA is granted up front, so from each list passed in only the location permissions
 * should be asked for.
 */
package com.sylezo.complextoolkit.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionCheckTest {
    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String COARSE = Manifest.permission.ACCESS_COARSE_LOCATION;

    @Test
    public void onlyMissingPermissionsAreRequested() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        PermissionCheck forActivity = new PermissionCheck((Activity) activity);
        assertTrue(forActivity.isPermissionForActivity(CAMERA));
        assertFalse(forActivity.isPermissionForActivity(FINE));
        // Three permissions are asked and CAMERA is already granted, so only FINE and COARSE go
        // out, under request code 0.
        forActivity.requestPermissionForActivity(new String[]{CAMERA, FINE, COARSE});
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{FINE, COARSE}, asked.requestedPermissions);
        assertEquals(0, asked.requestCode);

        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        PermissionCheck forFragment = new PermissionCheck(fragment);
        assertTrue(forFragment.isPermission(CAMERA));
        // Only COARSE is missing, and the test expects the request code at its index, 6.
        forFragment.requestPermission(new String[]{CAMERA, COARSE}, new int[]{5, 6});
        asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{COARSE}, asked.requestedPermissions);
        // The support library packs the fragment's index into the upper bits of a fragment's
        // request code, so only the low 16 bits hold the code passed in.
        assertEquals(6, asked.requestCode & 0xffff);
    }
}
