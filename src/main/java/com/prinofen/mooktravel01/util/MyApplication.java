/*
 * Sets up Universal Image Loader when the app process starts and holds one shared set of display
 * options for image loads.
 */
package com.prinofen.mooktravel01.util;

import android.app.Application;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MyApplication extends Application {
    /**
     * Caches in memory and on disk, and decodes as RGB_565, which uses two bytes a pixel and drops
     * transparency.
     */
    private static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    @Override
    public void onCreate() {
        super.onCreate();
        // 圖片讀取 (ImageLoader) 初始化
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * Returns the same instance on each call.
     */
    public static DisplayImageOptions getOptions() {
        return options;
    }
}
