/*
 * Memory cache of Bitmaps keyed by string, with both the limit and each entry's size counted in
 * kilobytes.
 */
package com.sylezo.complextoolkit.pictures;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 以記憶體八分之一為上限的 Bitmap 快取
 */
public class BitmapCache {
    private LruCache<String, Bitmap> memoryCache;

    public BitmapCache() {
        // maxMemory is in bytes, so dividing by 1024 and then by 8 gives kilobytes; for example, a
        // 256 MB maximum gives 32768.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        memoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // A bitmap under 1 KB counts as 0 toward the limit.
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // A null key or bitmap is skipped, because LruCache rejects nulls.
        if (key != null && bitmap != null) {
            memoryCache.put(key, bitmap);
        }
    }
}
