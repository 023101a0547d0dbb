/*
 * Creates directories and turns a Uri into a file path: file Uris directly, content Uris through a
 * query for the MediaStore DATA column.
 */
package com.wallet.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class FileUtil {

    public static void ensureDir(String dir) {
        // mkdirs also creates missing parents, and its boolean result is not checked.
        new File(dir).mkdirs();
    }

    /**
     * The file path behind a file or content Uri, or null when it has none.
     */
    public static String getFilePath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Only the first row is read, and the column value itself may be null.
                    path = cursor.getString(0);
                }
                cursor.close();
            }
        }
        return path;
    }
}
