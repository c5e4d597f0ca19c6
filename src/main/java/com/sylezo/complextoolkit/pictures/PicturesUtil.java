/*
 * Loads a bitmap from a file path, a raw resource or an existing bitmap, optionally halving it,
 * and re-encodes it as JPEG at the set quality. It then optionally resizes and rotates the result
 * before returning it. The chainable setters store options in fields that the next get call reads,
 * and setBitmap applies them to the shared photo field that setPhoto fills. Bitmaps go to
 * BitmapCache under fixed keys. getMixBitmap separately draws one bitmap over another at the front
 * bitmap's size.
 */
package com.sylezo.complextoolkit.pictures;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PicturesUtil {

    private Context context;
    private BitmapCache bitmapCache;
    /**
     * photo holds the loaded, re-encoded image, compressPhoto the resized or rotated result, and
     * mixPhoto the last getMixBitmap result.
     */
    private Bitmap compressPhoto, mixPhoto, photo;
    /**
     * dstWidth and dstHeight start at 0 and are used only once setCompressWH has set its flag.
     */
    private int dstWidth, quality = 100, dstHeight = 0;
    private float degrees = 0;
    private boolean isDegrees = false, isCompressWH = false;

    public PicturesUtil(Context context) {
        this.context = context;
        bitmapCache = new BitmapCache();
    }

    public PicturesUtil(Context context, BitmapCache cache) {
        this.context = context;
        bitmapCache = cache;
    }

    /************下面这一部分是获取指定设定好的图片操作*****************/

    /**
     * @param pathName
     * @return Bitmap 减低分辨率
     * @throws Exception
     */
    public Bitmap getBitmap(String pathName) throws Exception, NullPointerException {
        setPhoto(pathName, getOptions(true));
        // setBitmap runs twice, once for the null test and once for the returned value; with no
        // resize or rotate both give the same photo, otherwise each run builds its own new bitmap.
        if (setBitmap() == null)
            throw new NullPointerException("NullPointerException");

        return setBitmap();
    }

    /**
     * @param pathName
     * @return Bitmap 不减低分辨率
     * @throws Exception
     */
    public Bitmap getQualityBitmap(String pathName) throws Exception, NullPointerException {
        setPhoto(pathName, getOptions(false));
        if (setBitmap() == null)
            throw new NullPointerException("NullPointerException");

        return setBitmap();
    }

    /**
     * @param res
     * @return Bitmap 减低分辨率
     * @throws Exception
     */
    public Bitmap getBitmap(int res) throws Exception, NullPointerException {
        setPhoto(res, getOptions(true));
        if (setBitmap() == null)
            throw new NullPointerException("NullPointerException");

        return setBitmap();
    }

    /**
     * @param res
     * @return Bitmap 不减低分辨率
     * @throws Exception
     */
    public Bitmap getQualityBitmap(int res) throws Exception, NullPointerException {
        setPhoto(res, getOptions(false));
        if (setBitmap() == null)
            throw new NullPointerException("NullPointerException");

        return setBitmap();
    }

    /**
     * @param bitmap
     * @return Bitmap 减低分辨率
     * @throws Exception
     */
    public Bitmap getBitmap(Bitmap bitmap) throws Exception, NullPointerException {
        setPhoto(bitmap, true);
        if (setBitmap() == null)
            throw new NullPointerException("NullPointerException");

        return setBitmap();
    }

    /**
     * @param bitmap
     * @return Bitmap 不减低分辨率
     * @throws Exception
     */
    public Bitmap getQualityBitmap(Bitmap bitmap) throws Exception, NullPointerException {
        setPhoto(bitmap, false);
        if (setBitmap() == null)
            throw new NullPointerException("NullPointerException");

        return setBitmap();
    }

    //**********下面这一部分是对图片的一些个性化设置**************/

    /**
     * @param width
     * @param height
     * @return 设置需要显示的宽度与高度像素
     */
    public PicturesUtil setCompressWH(int width, int height) {
        // This flag and the one from setRotate are not cleared after a successful get, so later
        // loads on the same instance keep resizing and rotating.
        isCompressWH = true;
        dstHeight = height;
        dstWidth = width;
        return this;
    }

    /**
     * @param degree
     * @return 设置需要顺时针选择的角度
     */
    public PicturesUtil setRotate(float degree) {
        isDegrees = true;
        // Applied with Matrix.setRotate, so 90 turns a 400x300 image into 300x400.
        degrees = degree;
        return this;
    }

    /**
     * @param val
     * @return 设置需要保存的图片质量：0-100
     */
    public PicturesUtil setPhotoQuality(int val) {
        // Read by setCompressPhoto during the next load, so it must be set before the get call.
        quality = val;
        return this;
    }

    /**
     * @param backgroundBitmap
     * @param frontBitmap
     * @return 设置混合的图片：前景和后景
     */
    public Bitmap getMixBitmap(Bitmap backgroundBitmap, Bitmap frontBitmap) {
        // The background is stretched to the front's exact size, ignoring aspect ratio, so both
        // draws at 0,0 cover the same area.
        Bitmap backgroundCompress = Bitmap.createScaledBitmap(backgroundBitmap, frontBitmap.getWidth(), frontBitmap.getHeight(), false);
        bitmapCache.addBitmapToMemoryCache("background", backgroundCompress);
        // RGB_565 has no alpha channel, so the result is opaque and transparent parts of the front
        // show the background drawn beneath.
        mixPhoto = Bitmap.createBitmap(frontBitmap.getWidth(), frontBitmap.getHeight(), Bitmap.Config.RGB_565);
        bitmapCache.addBitmapToMemoryCache("mixPhoto", mixPhoto);
        Canvas cv = new Canvas(mixPhoto);
        cv.drawBitmap(backgroundCompress, 0, 0, null);
        cv.drawBitmap(frontBitmap, 0, 0, null);
        cv.save(Canvas.ALL_SAVE_FLAG);
        // Safe to recycle only after both draws; the returned mixPhoto does not reference it. A
        // background that already has the front's size may come back as the caller's own bitmap,
        // which is left alone.
        if (backgroundCompress != backgroundBitmap)
            recyclePhoto(backgroundCompress);
        return mixPhoto;
    }

    //下面部分为设置bitmap主图-------------------------------------------

    private void setPhoto(String pathName, BitmapFactory.Options option) {
        // If decoding fails photo is null, and setCompressPhoto then throws NullPointerException
        // on it.
        photo = BitmapFactory.decodeFile(pathName, option);
        setCompressPhoto();
    }

    private void setPhoto(int res, BitmapFactory.Options option) throws IOException {
        try (InputStream in = context.getResources().openRawResource(res)) {
            photo = BitmapFactory.decodeStream(in, null, option);
        }
        setCompressPhoto();
    }

    private void setPhoto(Bitmap bitmap, boolean isOption) {
        // Integer division halves each side, so 801x601 becomes 400x300; a side of 1 pixel gives
        // 0, which createScaledBitmap rejects.
        photo = isOption ? Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, false) : bitmap;
        setCompressPhoto();
    }

    //下面部分为返回指定的Bitmap--------------------------------------------

    private Bitmap setBitmap() {
        // Neither flag returns photo, rotate alone rotates photo, both scale and then rotate, and
        // resize alone only scales; null comes back only when neither flag is set and photo is
        // null.
        if (!isDegrees && !isCompressWH) {
            if (photo != null) {
                return photo;
            }
        } else {
            if(isDegrees && !isCompressWH) {
                Matrix matrix = new Matrix();
                matrix.setRotate(degrees);
                compressPhoto = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(),
                        photo.getHeight(), matrix, true);
                return compressPhoto;
            } else {
                if(isDegrees && isCompressWH) {
                    Matrix matrix = new Matrix();
                    matrix.setRotate(degrees);
                    // Scaling comes before rotation, so a 200x100 target turned 90 degrees returns
                    // 100x200; filter false skips smoothing on the scale.
                    compressPhoto = Bitmap.createScaledBitmap(photo, dstWidth, dstHeight, false);
                    compressPhoto = Bitmap.createBitmap(compressPhoto, 0, 0, dstWidth,
                            dstHeight, matrix, true);
                    return compressPhoto;
                } else {
                    if(!isDegrees && isCompressWH) {
                        compressPhoto = Bitmap.createScaledBitmap(photo, dstWidth, dstHeight, false);
                        return compressPhoto;
                    }
                }
            }
            bitmapCache.addBitmapToMemoryCache("compressPhoto", compressPhoto);
        }

        // Reached only when neither flag is set and photo is null; the null result makes the
        // calling get method throw.
        isDegrees = false;
        isCompressWH = false;
        recyclePhoto(photo);
        return null;
    }

    //下面部分为分辨率的设置-------------------------------------------

    private BitmapFactory.Options getOptions(boolean isOption) {
        BitmapFactory.Options option = new BitmapFactory.Options();
        // For example, a 4000x3000 file decodes as 2000x1500, a quarter of the pixels.
        if (isOption)
            option.inSampleSize = 2;    //采样率为2，宽高各减半
        // RGB_565 uses two bytes per pixel with no alpha, half the memory of ARGB_8888.
        option.inPreferredConfig = Bitmap.Config.RGB_565;
        option.inJustDecodeBounds = false;    //此处置否需要加载Bitmap
        //API 20及以下启用inPurgeable与inInputShareable
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            option.inPurgeable = true;
            option.inInputShareable = true;
        }

        return option;
    }

    //下面部分为压缩图片，以及组合图片，最后面部分为图片的缓存回收-----------------------

    private void setCompressPhoto() {
        //压缩图片
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Encoding as JPEG and decoding back bakes the compression loss into photo and drops any
        // alpha; the decode uses no sampling, so the size from setPhoto is kept.
        photo.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        photo = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.size(), getOptions(false));
        // The key "photo" is the same for every load.
        bitmapCache.addBitmapToMemoryCache("photo", photo);
    }

    private void recyclePhoto(Bitmap photo) {
        // Null and already recycled bitmaps are skipped; System.gc only asks the runtime to
        // collect.
        if (photo != null && !photo.isRecycled()) {
            photo.recycle();
        }
        System.gc();
    }
}
