/*
 * Runs the camera toolkit's two hosts, an activity and a support fragment, through the
 * choose-a-source flow. Each step clicks an item in the latest alert dialog, pops the started
 * request and answers it with Robolectric. Item 0 starts a capture and item 1 a pick, and in cut
 * mode a capture answer leads on to a crop request. Picture files are written to disk before each
 * answer so the code under test can decode them. A picked content uri resolves to Gallery, whose
 * single row is set through its static path.
 */
package com.sylezo.complextoolkit.camera;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;

import com.sylezo.complextoolkit.pictures.BitmapCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class CameraTest {
    public static class Shot extends CameraActivity {
    }

    public static class Snap extends CameraFragment {
    }

    /** The gallery: every picture it is asked about is the file in path; with no path it has no row. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric builds the provider itself; the test sets this before each
         * answer, and null yields a cursor with no rows.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            if (path != null) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static String picture(String path, int w, int h) throws Exception {
        // The folders of the capture output path may not exist yet, so they are made before the
        // file is written.
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return path;
    }

    /** Picks the dialog's item, then answers the started request with a picture written where it asked. */
    private static ShadowActivity.IntentForResult choose(Activity host, int item) {
        // Item 0 leads to an image-capture request and item 1 to a pick, as the action asserts
        // below show.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        // Removes the request from the shadow's queue, so the next call sees the request started
        // after this one.
        return shadowOf(host).getNextStartedActivityForResult();
    }

    @Test
    public void activityGetsPhotoAndPickedFilePathsAndBitmaps() throws Exception {
        Shot activity = Robolectric.setupActivity(Shot.class);
        activity.getCamera("trip", CameraMode.GENERAL_MODE, new BitmapCache());
        activity.openCamera();
        ShadowActivity.IntentForResult photo = choose(activity, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, photo.intent.getAction());
        Uri out = photo.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture result carries no data, so the picture is written at the output uri that the
        // request itself named.
        picture(out.getPath(), 200, 100);
        shadowOf(activity).receiveResult(photo.intent, Activity.RESULT_OK, null);
        assertEquals(out.getPath(), activity.getPicturePath());
        // A 200 by 100 picture comes back 100 wide, half its width.
        assertEquals(100, activity.getCompressBitmap().getWidth());

        activity.openCamera();
        ShadowActivity.IntentForResult pick = choose(activity, 1);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Gallery.path = picture(activity.getCacheDir() + "/picked.png", 80, 40);
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/1")));
        assertEquals(Gallery.path, activity.getPicturePath());
        // The compress size set after the pick still applies: the 80 by 40 picture is read back 20
        // wide.
        activity.setCompressWH(20, 10);
        assertEquals(20, activity.getOriginalBitmap().getWidth());

        // A pick the gallery has no row for leaves no path (and no bitmap) instead of crashing.
        Gallery.path = null;
        activity.openCamera();
        pick = choose(activity, 1);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/2")));
        // An empty cursor gives an empty path rather than null.
        assertEquals("", activity.getPicturePath());
        assertNull(activity.getCompressBitmap());
    }

    @Test
    public void fragmentInCutModeCropsThePhotoAndGetsTheCroppedFile() throws Exception {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        Snap fragment = new Snap();
        // commitNow attaches the fragment at once, so it has a host to start requests through; the
        // host's shadow records them.
        host.getSupportFragmentManager().beginTransaction().add(fragment, "camera").commitNow();
        fragment.getCamera(CameraMode.CUTPHOTO_MODE, null);
        fragment.setPhotoZoom(1, 1);
        fragment.setPhotoZoomWH(100, 100);
        fragment.openCamera();
        ShadowActivity.IntentForResult photo = choose(host, 0);
        Uri shot = photo.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(shot.getPath(), 300, 200);
        // In cut mode this capture result does not end the flow; it starts the crop request read
        // next.
        shadowOf(host).receiveResult(photo.intent, Activity.RESULT_OK, null);

        ShadowActivity.IntentForResult crop = shadowOf(host).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(shot, crop.intent.getData());
        // aspectX and outputX carry the values given to setPhotoZoom and setPhotoZoomWH.
        assertEquals(1, crop.intent.getIntExtra("aspectX", 0));
        assertEquals(100, crop.intent.getIntExtra("outputX", 0));
        Uri cropped = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(cropped.getPath(), 100, 100);
        // The crop answer's data is the cropped uri; the fragment's path and its 100-high bitmap
        // come from that file.
        shadowOf(host).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().setData(cropped));
        assertEquals(cropped.getPath(), fragment.getPicturePath());
        assertEquals(100, fragment.getOriginalBitmap().getHeight());

        // Without cutting, a pick the gallery has no row for leaves no path instead of crashing.
        Gallery.path = null;
        // Each test gets a fresh Robolectric environment, so the provider is registered again
        // here.
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        // The same fragment is switched to general mode, so a pick is read directly with no crop
        // step.
        fragment.getCamera(CameraMode.GENERAL_MODE, null);
        fragment.openCamera();
        ShadowActivity.IntentForResult pick = choose(host, 1);
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/3")));
        assertEquals("", fragment.getPicturePath());
    }
}
