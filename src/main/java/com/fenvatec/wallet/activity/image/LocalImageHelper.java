/*
 * Holds one process-wide list of device images read from MediaStore and a separate list of
 * selected images. init must run with a Context before getInstance returns anything but null.
 * initImage then refills the all-images list, newest first, with content URIs and orientation
 * values. Both getters return the live lists, so every caller shares and can change the same
 * objects, and only initImage is synchronized.
 */
package com.fenvatec.wallet.activity.image;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocalImageHelper implements Serializable {

    /**
     * Null until init runs, and replaced by a new helper with empty lists on each later init call.
     */
    private static LocalImageHelper instance;
    /**
     * Kept for the helper's lifetime and used only to reach the content resolver in initImage.
     */
    private Context context;
    /**
     * The order of these columns matters, because initImage reads them by index: 0 for id, 1 for
     * path and 2 for orientation.
     */
    private static final String[] STORE_IMAGES = {
            MediaStore.Images.Media._ID, // 图片id
            MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION
    };
    /**
     * Refilled by initImage. Callers copy from it or read it through getAllImageFile.
     */
    private List<ImageFile> mAllImageFile = new ArrayList<ImageFile>();
    private List<ImageFile> mSelecteImage = new ArrayList<ImageFile>();


    private LocalImageHelper(Context context) {
        this.context = context;
    }

    public static LocalImageHelper getInstance() {
        return instance;
    }

    public static void init(Context context) {
        instance = new LocalImageHelper(context);
    }

    /**
     * 选中的个数
     */
    public int getSelecteImageSize() {
        return mSelecteImage.size();
    }

    /**
     * 查询本地图片
     *
     */
    public synchronized void initImage() {

        // Clearing first keeps repeated calls from duplicating entries.
        closeAllImageFile();
        // A null selection returns every image row, sorted so the most recently added comes first.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, STORE_IMAGES,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // If the query returns null, the list stays empty after the clear above.
        if (cursor != null) {
            Uri uri = null;
            while (cursor.moveToNext()) {

                // id
                int id = cursor.getInt(0);
                String urlString = cursor.getString(1);
                // 找到图片

                File f = new File(urlString);

                // Rows whose stored file path no longer exists on disk are skipped.
                if (f.exists()) {

                    // Builds a content URI from the row id. For example, id 42 becomes the
                    // external images URI with "/42" appended.
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(Integer.toString(id))
                            .build();

                    if (uri != null && !TextUtils.isEmpty(uri.toString())) {
                        ImageFile mImageFile = new ImageFile();
                        mImageFile.setUri(uri);
                        int orientation = cursor.getInt(2);
                        // Worked values: a stored 90 becomes 270 here and 90 after the
                        // subtraction, while a stored 0 skips the addition and ends as 360.
                        if (orientation != 0) {
                            orientation += 180;
                        }

                        mImageFile.setOrientation(360 - orientation);
                        mAllImageFile.add(mImageFile);
                    }
                }

            }
            // The cursor is closed only after the loop finishes normally.
            cursor.close();

        }

    }

    /**
     * 清空所有列表
     */
    public void closeAllImageFile() {
        mAllImageFile.clear();
    }

    /**
     * 得到所有列表
     */
    public List<ImageFile> getAllImageFile() {
        return mAllImageFile;
    }

    /**
     * 清空选择列表
     */
    public void closeSelecteImage() {
        mSelecteImage.clear();
    }

    /**
     * 得到选择列表
     */
    public List<ImageFile> getSelecteImage() {
        return mSelecteImage;
    }

    /**
     * 添加选择图片
     */
    public void addSelecteImage(ImageFile url) {
        mSelecteImage.add(url);
    }

    /**
     * 移除选择图片
     */
    public void removeSelecteImage(ImageFile url) {
        // remove uses equals, and ImageFile does not override it, so only the same instance that
        // was added is removed.
        mSelecteImage.remove(url);
    }

    /**
     * 图片file
     */
    public static class ImageFile implements Serializable {
        private Uri uri;
        private int orientation;

        public void setUri(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }

        public int getOrientation() {
            return orientation;
        }

        public void setOrientation(int orientation) {
            this.orientation = orientation;
        }
    }
}
