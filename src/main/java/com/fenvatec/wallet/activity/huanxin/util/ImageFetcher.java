/*
 * Feeds video thumbnails to the ImageViews of a grid. loadImage tags the view with the file path
 * and either shows a cached bitmap at once or shows the loading image and queues a task on a
 * two-thread pool. The task waits while work is paused, decodes and crops the thumbnail, caches it
 * and posts it back to the main thread. setPauseWork and setExitTasksEarly share pauseLock with
 * the running tasks. addImageCache must run before loadImage for anything to be cached.
 */
package com.fenvatec.wallet.activity.huanxin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the thumbnails of video files off the main thread, sized imageSize square, and keeps them
 * in an ImageCache. A view shows the loading image until its own thumbnail arrives.
 */
public class ImageFetcher {

    /**
     * At most two thumbnails decode at once; further loads wait in the pool's queue.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(2);
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private ImageCache imageCache;
    private int imageSize;
    private int loadingImage;
    /**
     * Read from worker and main threads without the lock, hence volatile.
     */
    private volatile boolean exitTasksEarly;
    /**
     * Guarded by pauseLock; the tasks read it only inside that lock.
     */
    private boolean pauseWork;
    private final Object pauseLock = new Object();

    public ImageFetcher(Context context, int imageSize) {
        this.imageSize = imageSize;
    }

    public void setLoadingImage(int resId) {
        loadingImage = resId;
    }

    public void addImageCache(FragmentManager fragmentManager, ImageCache.ImageCacheParams params) {
        // Replaces any earlier cache, so thumbnails cached before this call are not carried over.
        imageCache = new ImageCache(params);
    }

    /**
     * While paused, waiting loads do not start.
     */
    public void setPauseWork(boolean pauseWork) {
        synchronized (pauseLock) {
            this.pauseWork = pauseWork;
            if (!pauseWork) {
                // Wakes every waiting task so each rechecks the flag.
                pauseLock.notifyAll();
            }
        }
    }

    public void setExitTasksEarly(boolean exitTasksEarly) {
        this.exitTasksEarly = exitTasksEarly;
        // Unpausing releases the waiting tasks so they see exitTasksEarly and decode nothing.
        setPauseWork(false);
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    /**
     * @param data the video's file path
     */
    public void loadImage(Object data, final ImageView imageView) {
        // The key is the path string; null data becomes the key "null".
        final String key = String.valueOf(data);
        Bitmap cached = imageCache == null ? null : imageCache.get(key);
        // Tagging before any load lets the main-thread callback check that the view still wants
        // this key.
        imageView.setTag(key);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        // 0 means no loading image; the view keeps whatever it showed before.
        if (loadingImage != 0) {
            imageView.setImageResource(loadingImage);
        }
        // The size is captured now, so a later setImageSize affects only later loads.
        final int size = imageSize;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (pauseLock) {
                    // The loop rechecks after each wake, so a task keeps waiting until work is
                    // unpaused or exiting early ends the wait.
                    while (pauseWork && !exitTasksEarly) {
                        try {
                            pauseLock.wait();
                        } catch (InterruptedException e) {
                            // An interrupt, such as the one shutdownNow sends from closeCache,
                            // drops the task.
                            return;
                        }
                    }
                }
                // MINI_KIND asks the platform for a small thumbnail; a null result means nothing
                // is cached or shown.
                Bitmap thumbnail = exitTasksEarly ? null : ThumbnailUtils.createVideoThumbnail(key, MediaStore.Images.Thumbnails.MINI_KIND);
                if (thumbnail == null) {
                    return;
                }
                // extractThumbnail centre-crops to a size x size square; a size of 0 or less keeps
                // the thumbnail as decoded.
                final Bitmap bitmap = size > 0 ? ThumbnailUtils.extractThumbnail(thumbnail, size, size) : thumbnail;
                if (imageCache != null) {
                    // Cached even if the view has moved on, so scrolling back to the item finds
                    // it.
                    imageCache.put(key, bitmap);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have been recycled for another video meanwhile.
                        if (!exitTasksEarly && key.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /**
     * Stops the loads still queued or running.
     */
    public void closeCache() {
        // shutdownNow also makes the executor reject later tasks, so loadImage must not be called
        // after this.
        executor.shutdownNow();
    }

    public void clearCache() {
        if (imageCache != null) {
            imageCache.clear();
        }
    }
}
