/*
 * Wraps an LruCache of bitmaps keyed by string, whose capacity comes from ImageCacheParams in
 * kilobytes and whose entries are weighed by their byte size.
 */
package com.fenvatec.wallet.activity.huanxin.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Memory cache of thumbnails, sized as a share of the app's memory.
 */
public class ImageCache {

    private LruCache<String, Bitmap> memoryCache;

    public ImageCache(ImageCacheParams params) {
        memoryCache = new LruCache<String, Bitmap>(params.memCacheSizeKb) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Weight in KB, at least 1: a 100 x 100 ARGB_8888 bitmap has 40000 bytes and
                // weighs 39.
                return Math.max(1, bitmap.getByteCount() / 1024);
            }
        };
    }

    public Bitmap get(String key) {
        return memoryCache.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        memoryCache.put(key, bitmap);
    }

    public void clear() {
        memoryCache.evictAll();
    }

    public static class ImageCacheParams {
        /**
         * Capacity in KB, the same unit sizeOf counts in.
         */
        int memCacheSizeKb = 4096;

        /**
         * @param percent share of the maximum heap, 0.01 to 0.8
         */
        public void setMemCacheSizePercent(float percent) {
            // Example: 0.25 of a 64 MB heap, 67108864 bytes, gives 16384 KB.
            memCacheSizeKb = Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);
        }
    }
}
