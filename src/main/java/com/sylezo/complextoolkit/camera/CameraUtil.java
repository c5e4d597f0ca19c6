/*
 * Starts the camera, gallery-pick and crop activities for either an Activity or a support
 * Fragment, whichever constructor was used, so results come back to that component with
 * requestCode equal to a CameraChoose ordinal. chooseOpenFile offers the two sources. For a photo,
 * it first builds a new file path under the app's external Pictures folder and keeps its Uri in
 * fileUri, which the caller reads with getFileUri when the result arrives. The crop step writes to
 * another new file, with an optional output size from setPhotoZoomWH that applies only to the next
 * crop.
 */
package com.sylezo.complextoolkit.camera;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.IOException;

/**
 * 開啟相機、相簿與裁切，requestCode 為 CameraChoose 的 ordinal
 */
public class CameraUtil {
    private Activity activity;
    /**
     * Each constructor sets only one of activity and fragment.
     */
    private Fragment fragment;
    private String folderName = "";
    private Uri fileUri;
    private int outputX = 0;
    private int outputY = 0;

    public CameraUtil(Activity activity) {
        this.activity = activity;
    }

    public CameraUtil(Fragment fragment) {
        this.fragment = fragment;
    }

    private Context getContext() {
        // A fragment must be attached here, or getActivity gives no context.
        return activity != null ? activity : fragment.getActivity();
    }

    private void start(Intent intent, CameraChoose choose) {
        // Starting from the fragment routes onActivityResult to the fragment itself.
        if (fragment != null)
            fragment.startActivityForResult(intent, choose.ordinal());
        else
            activity.startActivityForResult(intent, choose.ordinal());
    }

    // 儲存圖片的檔案，放在 Pictures/資料夾名稱 下
    private File newFile() {
        File folder = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), folderName);
        folder.mkdirs();
        // Names come from the current time in milliseconds, so two calls in the same millisecond
        // give the same name.
        return new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    /**
     * 選擇拍照或從相簿選取
     */
    public void chooseOpenFile() {
        new AlertDialog.Builder(getContext())
                .setItems(new String[]{"拍照", "從相簿選取"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index in the items array: 0 opens the camera, any other
                        // value the gallery.
                        if (which == 0) {
                            fileUri = Uri.fromFile(newFile());
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // With EXTRA_OUTPUT, the camera writes the full image to fileUri
                            // instead of returning a thumbnail in the result.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                            start(intent, CameraChoose.PHOTOGRAPH);
                        } else {
                            // fileUri is left unchanged on this path; the picked image's Uri comes
                            // back in the result.
                            start(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), CameraChoose.FILE);
                        }
                    }
                }).show();
    }

    /**
     * 拍照時相機寫入的檔案
     */
    public Uri getFileUri() {
        return fileUri;
    }

    public void getPhotoZoom(Uri uri) {
        getPhotoZoom(uri, 0, 0);
    }

    /**
     * 裁切圖片，結果寫入新檔案，比例與大小為 0 時不設定
     */
    public void getPhotoZoom(Uri uri, int aspectX, int aspectY) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // Both parts must be non-zero; getPhotoZoom(uri) passes 0, 0 and so sends no ratio.
        if (aspectX != 0 && aspectY != 0) {
            intent.putExtra("aspectX", aspectX);
            intent.putExtra("aspectY", aspectY);
        }
        if (outputX != 0 && outputY != 0) {
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
        }
        // Cleared here so a size applies to one crop only; for example, setPhotoZoomWH(300,
        // 300).getPhotoZoom(uri) sends 300 by 300, and a following getPhotoZoom(uri) sends no
        // size.
        outputX = 0;
        outputY = 0;
        // The intent asks for no bitmap in the result; the EXTRA_OUTPUT Uri below is where the
        // crop is to be written.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(newFile()));
        start(intent, CameraChoose.CUP_PHOTO);
    }

    /**
     * 裁切後的大小，只用於下一次裁切
     */
    public CameraUtil setPhotoZoomWH(int width, int height) {
        outputX = width;
        outputY = height;
        return this;
    }

    /**
     * 由 EXIF 讀取照片的旋轉角度
     */
    public int getBitmapDegree(String path) {
        try {
            // A missing orientation tag reads as ORIENTATION_NORMAL; flipped and transposed values
            // fall to default and give 0, as does an unreadable file.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
