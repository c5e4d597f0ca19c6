package com.sylezo.complextoolkit.camera;

/**
 * ordinal 即 startActivityForResult 的 requestCode：拍照、選檔、裁切
 */
public enum CameraChoose {
    PHOTOGRAPH, FILE, CUP_PHOTO
}
