/*
 * Checks PicturesUtil's scaling, resizing, rotating, JPEG quality and mixing, using bitmaps made
 * with filled, a solid-colour bitmap of a given size. The file test writes a 200 by 100 PNG to the
 * cache folder and decodes it back. The bitmap test runs in native graphics so that pixels are
 * really drawn and encoded.
 */
package com.sylezo.complextoolkit.pictures;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PicturesUtilTest {

    private static Bitmap filled(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /** Decoding files runs in the legacy graphics mode, which reads the real image size. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void fileGivesHalfFullResizedAndRotatedBitmaps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            filled(200, 100, Color.RED).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PicturesUtil util = new PicturesUtil(app, new BitmapCache());
        Bitmap half = util.getBitmap(file.getPath());
        // The plain getBitmap halves both sides: 200 by 100 becomes 100 by 50.
        assertEquals(100, half.getWidth());
        assertEquals(50, half.getHeight());
        // The quality path keeps the full 200 width when no compress size has been set.
        assertEquals(200, util.setPhotoQuality(80).getQualityBitmap(file.getPath()).getWidth());
        Bitmap resized = new PicturesUtil(app).setCompressWH(40, 30).getQualityBitmap(file.getPath());
        // 40 by 30 is taken as given rather than kept at the picture's 2:1 shape.
        assertEquals(40, resized.getWidth());
        assertEquals(30, resized.getHeight());
        Bitmap rotated = new PicturesUtil(app).setRotate(90).getQualityBitmap(file.getPath());
        // A 90-degree turn swaps the sides: 200 by 100 becomes 100 by 200.
        assertEquals(100, rotated.getWidth());
        assertEquals(200, rotated.getHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bitmapIsHalvedWithItsPixelsAndMixShowsTheBackgroundThroughTheFront() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The bitmap overload also halves, 200 to 100 wide, and keeps the colour.
        Bitmap fromBitmap = new PicturesUtil(app).getBitmap(filled(200, 100, Color.BLUE));
        assertEquals(100, fromBitmap.getWidth());
        assertEquals(Color.BLUE, fromBitmap.getPixel(10, 10));
        // A low quality goes through the JPEG encoding, which blurs a lone red dot into its block.
        Bitmap dot = filled(16, 16, Color.BLUE);
        dot.setPixel(0, 0, Color.RED);
        assertNotEquals(Color.RED, new PicturesUtil(app).setPhotoQuality(0).getQualityBitmap(dot).getPixel(0, 0));

        // The background is stretched to the front's size and shows where the front is clear.
        Bitmap front = filled(20, 10, Color.TRANSPARENT);
        front.setPixel(0, 0, Color.RED);
        // The 40 by 40 background is scaled to the front's 20 by 10, which sets the result's size.
        Bitmap mixed = new PicturesUtil(app).getMixBitmap(filled(40, 40, Color.GREEN), front);
        assertEquals(20, mixed.getWidth());
        assertEquals(Color.RED, mixed.getPixel(0, 0));
        assertEquals(Color.GREEN, mixed.getPixel(5, 5));
        // A background of the front's size is drawn as it is and stays the caller's to use.
        Bitmap background = filled(20, 10, Color.GREEN).copy(Bitmap.Config.ARGB_8888, false);
        assertEquals(Color.GREEN, new PicturesUtil(app).getMixBitmap(background, front).getPixel(5, 5));
        assertFalse(background.isRecycled());
    }
}
