/*
 * Extends CameraUtil with a camera mode, a PicturesUtil for decoding, and one-shot output
 * settings. The activity and fragment wrappers build it, call setCutPhoto so it chooses the crop
 * call from their saved ratio and size, and later decode the resulting path. Quality, rotation and
 * size each pair a value with a flag. The setters raise a flag, and getOriginalBitmap picks a
 * PicturesUtil chain from the flags and then clears all three.
 */
package com.sylezo.complextoolkit.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.sylezo.complextoolkit.pictures.BitmapCache;
import com.sylezo.complextoolkit.pictures.PicturesUtil;

public class CameraManager extends CameraUtil {

    private CameraMode cameraMode;
    private Context context;
    private PicturesUtil picturesUtil;

    /**
     * Each setting pairs a value with a flag, and only the flag decides whether the value is
     * applied.
     */
    private int dstWidth = 0;
    private int dstHeight = 0;
    private boolean isCompressWH = false;

    private int quality = 0;
    private boolean isQuality = false;

    private float degrees = 0;
    private boolean isDegrees = false;

    public CameraManager(Activity activity, CameraMode cameraMode,
                         BitmapCache bitmapCache) {
        super(activity);
        context = activity;
        getPicturesUtil(bitmapCache);
        setCameraMode(cameraMode);
    }

    public CameraManager(Fragment fragment, CameraMode cameraMode,
                         BitmapCache bitmapCache) {
        super(fragment);
        // The fragment must be attached, because its Activity becomes the context for
        // PicturesUtil.
        context = fragment.getActivity();
        getPicturesUtil(bitmapCache);
        setCameraMode(cameraMode);
    }

    /**
     * Uses the given cache when one is passed, otherwise the PicturesUtil constructor without a
     * cache.
     */
    private void getPicturesUtil(BitmapCache bitmapCache) {
        if (bitmapCache != null)
            picturesUtil = new PicturesUtil(context, bitmapCache);
        else
            picturesUtil = new PicturesUtil(context);
    }

    private void setCameraMode(CameraMode mode) {
        // A null mode falls back to GENERAL_MODE, so getCameraMode never returns null.
        if (mode == null)
            cameraMode = CameraMode.GENERAL_MODE;
        else
            cameraMode = mode;
    }

    public CameraMode getCameraMode() {
        return cameraMode;
    }

    /**
     * The ratio is used only when both aspect values are nonzero, and the fixed size only when
     * both sizes are nonzero. Example: aspect 1,1 with size 300,300 chains setPhotoZoomWH(300,
     * 300) into getPhotoZoom(uri, 1, 1), while aspect 0,0 with size 0,0 calls getPhotoZoom(uri)
     * alone.
     */
    public void setCutPhoto(Uri uri, int aspectX, int aspectY, int cutWidth, int cutHeight) {
        if (aspectX != 0 && aspectY != 0) {
            if (cutWidth != 0 && cutHeight != 0) {
                setPhotoZoomWH(cutWidth, cutHeight).getPhotoZoom(uri, aspectX,
                        aspectY);
            } else {
                getPhotoZoom(uri, aspectX, aspectY);
            }
        } else {
            if (cutWidth != 0 && cutHeight != 0) {
                setPhotoZoomWH(cutWidth, cutHeight).getPhotoZoom(uri);
            } else {
                getPhotoZoom(uri);
            }
        }
    }

    /**
     * 取得圖片大小壓縮優化的Bitmap<br>
     *
     * @param path 圖片路徑
     * @return
     * @throws Exception
     * @throws NullPointerException
     */
    public Bitmap getCompressBitmap(String path)
            throws NullPointerException, Exception {
        // A null path throws at length(); an empty path or cut mode returns null.
        Bitmap bitmap = null;
        if (path.length() != 0) {
            // The rotation is the angle getBitmapDegree returns for the same path.
            if (cameraMode == CameraMode.GENERAL_MODE)
                bitmap = picturesUtil.setRotate(getBitmapDegree(path)).getBitmap(path);
        }
        return bitmap;
    }

    /**
     * 取得圖片無經優化的原始Bitmap<br/>
     * 當有設定裁剪或是壓縮等優化設定時 會顯示優化後的
     *
     * @param path
     * @return
     * @throws Exception
     * @throws NullPointerException
     */
    public Bitmap getOriginalBitmap(String path)
            throws NullPointerException, Exception {
        Bitmap bitmap = null;
        if (path.length() != 0) {
            // With no flag set, cut mode decodes the file as it is with BitmapFactory and other
            // modes go through PicturesUtil.
            if (!isQuality && !isDegrees && !isCompressWH) {
                if (cameraMode == CameraMode.CUTPHOTO_MODE)
                    bitmap = BitmapFactory.decodeFile(path);
                else
                    bitmap = picturesUtil.getBitmap(path);
            } else {
                // These six branches cover one or two flags; the final else is the case with all
                // three flags set.
                if (isQuality && isDegrees && !isCompressWH) {
                    bitmap = picturesUtil.setPhotoQuality(quality).setRotate(degrees).getBitmap(path);
                } else if (isQuality && !isDegrees && !isCompressWH) {
                    bitmap = picturesUtil.setPhotoQuality(quality).getBitmap(path);
                } else if (isQuality && !isDegrees && isCompressWH) {
                    bitmap = picturesUtil.setPhotoQuality(quality).setCompressWH(dstWidth, dstHeight).getBitmap(path);
                } else if (!isQuality && isDegrees && isCompressWH) {
                    bitmap = picturesUtil.setRotate(degrees).setCompressWH(dstWidth, dstHeight).getBitmap(path);
                } else if (!isQuality && isDegrees && !isCompressWH) {
                    bitmap = picturesUtil.setRotate(degrees).getBitmap(path);
                } else if (!isQuality && !isDegrees && isCompressWH) {
                    bitmap = picturesUtil.setCompressWH(dstWidth, dstHeight).getBitmap(path);
                } else {
                    bitmap = picturesUtil.setPhotoQuality(quality).setRotate(degrees).setCompressWH(dstWidth, dstHeight).getBitmap(path);
                }
            }
            // Flags are cleared after each decode of a non-empty path, so settings apply once. For
            // example, setQuality(80) followed by two calls applies 80 only to the first; an empty
            // path leaves the flags set.
            isCompressWH = false;
            isDegrees = false;
            isQuality = false;
        }
        return bitmap;
    }

    /**
     * Returns this for chaining; the flag stays up until the next getOriginalBitmap call with a
     * non-empty path.
     */
    public CameraManager setCompressWH(int dstWidth, int dstHeight) {
        isCompressWH = true;
        this.dstHeight = dstHeight;
        this.dstWidth = dstWidth;
        return this;
    }

    public CameraManager setRotate(float degrees) {
        isDegrees = true;
        this.degrees = degrees;
        return this;
    }

    public CameraManager setQuality(int quality) {
        isQuality = true;
        this.quality = quality;
        return this;
    }

}
