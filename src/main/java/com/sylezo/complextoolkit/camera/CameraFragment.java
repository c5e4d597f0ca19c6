/*
 * Fragment version of the camera helper: it runs a photo capture or file pick through
 * CameraManager and exposes the resulting Uri, path and bitmaps. The order is getCamera, then any
 * crop or output settings, then openCamera. onActivityResult treats the request code as a
 * CameraChoose ordinal. General mode reads the photo or picked file at once; cut mode sends the
 * first result into a crop and takes the final Uri and path from the crop's result. The content
 * resolver and the manager's context both come from the host Activity.
 */
package com.sylezo.complextoolkit.camera;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.sylezo.complextoolkit.pictures.BitmapCache;

public class CameraFragment extends Fragment {
    private CameraMode cameraMode;
    private CameraChoose cameraChoose;
    private Uri uri = null;
    private String path = "";
    // cut photo
    private int aspectX = 0;
    private int aspectY = 0;
    private int cutWidth = 0;
    private int cutHeight = 0;
    /**
     * Null until getCamera runs; it is built from this fragment, which must be attached, because
     * the manager takes its Activity as context.
     */
    protected CameraManager cameraManager;

    /**
     * 輸入儲存圖片的資料夾與Fragment辨識碼以攝取檔案
     *
     * @param folderName  資料夾名稱
     * @param cameraMode  {@link CameraMode}
     * @param bitmapCache
     */
    protected void getCamera(String folderName, CameraMode cameraMode, BitmapCache bitmapCache) {
        cameraManager = new CameraManager(this, cameraMode, bitmapCache);
        cameraManager.setFolderName(folderName);
        // Taken from the manager, which turns a null mode into GENERAL_MODE.
        this.cameraMode = cameraManager.getCameraMode();
    }

    /**
     * 輸入Fragment辨識碼以攝取檔案
     *
     * @param cameraMode  {@link CameraMode}
     * @param bitmapCache
     */
    protected void getCamera(CameraMode cameraMode, BitmapCache bitmapCache) {
        cameraManager = new CameraManager(this, cameraMode, bitmapCache);
        this.cameraMode = cameraManager.getCameraMode();
    }

    protected void openCamera() {
        cameraManager.chooseOpenFile();
    }

    /**
     * 取得圖片Uri與路徑
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only codes that match a CameraChoose ordinal are handled; all codes are still passed to
        // super.
        if (requestCode < CameraChoose.values().length) {
            cameraChoose = CameraChoose.values()[requestCode];
            if (cameraMode == CameraMode.GENERAL_MODE) {
                switch (cameraChoose) {
                    case PHOTOGRAPH:
                        if (resultCode == Activity.RESULT_OK) {
                            // The capture was saved to the manager's prepared Uri, so the path is
                            // read from that Uri rather than from data.
                            uri = cameraManager.getFileUri();
                            path = uri.getPath();
                        }
                        break;
                    case FILE:
                        // Only data is checked, not resultCode. The real file path comes from the
                        // MediaStore DATA column; it stays empty without a cursor, a row or that
                        // column.
                        if (data != null) {
                            uri = data.getData();
                            // Reset so that a path from an earlier pick does not survive a failed
                            // lookup.
                            path = "";
                            String[] proj = {MediaStore.Images.Media.DATA};
                            // getActivity() must be non-null here, so the fragment has to be
                            // attached when the result arrives.
                            Cursor cursor = getActivity().getContentResolver().query(uri, proj, null, null,
                                    null);
                            if (cursor != null) {
                                int column_index = cursor
                                        .getColumnIndex(MediaStore.Images.Media.DATA);
                                if (cursor.moveToFirst() && column_index >= 0)
                                    path = cursor.getString(column_index);
                                cursor.close();
                            }
                        }
                        break;
                }
            } else {
                // In cut mode a capture or pick result launches the crop, and the later crop
                // result sets uri and path.
                chooseCutPhotoMode(cameraChoose, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 當沒有裁切時 使用(在PHOTOGRAPH狀況下會取得pictures中的唯讀圖片Uri) <br/>
     * 當有裁切時 這將會取得儲存圖片的Uri
     *
     * @return
     */
    protected Uri getPictureUri() {
        return uri;
    }

    /**
     * 取得儲存圖片的路徑
     *
     * @return
     */
    protected String getPicturePath() {
        return path;
    }


    /**
     * Null unless the mode is general mode and a path is present.
     */
    protected Bitmap getCompressBitmap() throws NullPointerException, Exception {
        return cameraManager.getCompressBitmap(path);
    }

    /**
     * Settings made beforehand are consumed by this call, because the manager resets them after
     * decoding.
     */
    protected Bitmap getOriginalBitmap() throws NullPointerException, Exception {
        return cameraManager.getOriginalBitmap(path);
    }

    /**
     * 以長寬比例的方式裁剪照片
     *
     * @param aspectX
     * @param aspectY
     */
    protected void setPhotoZoom(int aspectX, int aspectY) {
        // Used for the crop only when both values are nonzero.
        this.aspectX = aspectX;
        this.aspectY = aspectY;
    }

    /**
     * 以指定最終大小的方式裁剪照片
     *
     * @param width
     * @param height
     */
    protected void setPhotoZoomWH(int width, int height) {
        // Used for the crop only when both values are nonzero; it may be combined with the ratio.
        cutWidth = width;
        cutHeight = height;
    }

    /**
     * 設定圖片最終輸出大小
     *
     * @param dstWidth  壓縮最終的圖片寬
     * @param dstHeight 壓縮最終的圖片高
     */
    protected void setCompressWH(int dstWidth, int dstHeight) {
        // getCamera must have run; the size applies to the next getOriginalBitmap call only.
        cameraManager.setCompressWH(dstWidth, dstHeight);
    }

    /**
     * 設定圖片旋轉角度
     *
     * @param degrees
     */
    protected void setRotate(float degrees) {
        cameraManager.setRotate(degrees);
    }

    /**
     * 設定圖片品質
     *
     * @param quality
     */
    protected void setQuality(int quality) {
        cameraManager.setQuality(quality);
    }

    private void chooseCutPhotoMode(CameraChoose cameraChoose, int resultCode, Intent data) {
        switch (cameraChoose) {
            case PHOTOGRAPH:
                if (resultCode == Activity.RESULT_OK) {
                    // The captured file at the manager's Uri is cropped; no crop starts unless the
                    // capture returned RESULT_OK.
                    cameraManager.setCutPhoto(cameraManager.getFileUri(), aspectX, aspectY, cutWidth, cutHeight);
                }
                break;
            case FILE:
                // resultCode is not checked here; any returned Intent starts a crop of its Uri.
                if (data != null)
                    cameraManager.setCutPhoto(data.getData(), aspectX, aspectY, cutWidth, cutHeight);
                break;
            case CUP_PHOTO:
                // 讀取剪裁時的圖片路徑
                if (data != null && data.getData() != null) {
                    // Leaves uri and path unchanged when the crop returns no Uri.
                    uri = data.getData();
                    path = uri.getPath();
                }
                break;
        }
    }

}
