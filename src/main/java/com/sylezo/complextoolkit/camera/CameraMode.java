package com.sylezo.complextoolkit.camera;

/**
 * GENERAL_MODE 直接取用圖片，CUTPHOTO_MODE 先裁切
 */
public enum CameraMode {
    GENERAL_MODE, CUTPHOTO_MODE
}
