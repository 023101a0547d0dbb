/*
 * Holds fixed storage hosts, file extensions, image-processing query suffixes, the storage type
 * and an image flag, all as constants used as parts of storage addresses.
 */
package com.fenvatec.wallet.api;

public class StorageConfig {
    public static final String AVATAR_HOST = "http://avatar.storage.example/";
    public static final String IMAGE_HOST = "http://image.storage.example/";
    public static final String VIDEO_HOST = "http://video.storage.example/";
    public static final String MP4_EXT = ".mp4";
    public static final String JPG_EXT = ".jpg";

    public static final String THUMB_PREFIX = "imageView/1/w/100/h/100/";
    /**
     * Expands to ?imageView/1/w/100/h/100/v=, so a version value must be appended after it.
     */
    public static final String THUMB_VERSION_SUFFIX = "?" + THUMB_PREFIX + "v=";
    /**
     * Computed once at class initialization, so the same timestamp is used for the whole process.
     */
    public static final String VERSION_QUERY = "?v=" + System.currentTimeMillis();
    public static final String THUMB_SUFFIX = "?imageView2/1/w/320/h/240";
    public static final String LARGE_SUFFIX = "?imageView2/2/w/600/h/1024";


    public static final String STORAGE_TYPE = "QINIU";

    public static final int TYPE_IMAGE_FLAG = 1;
}
