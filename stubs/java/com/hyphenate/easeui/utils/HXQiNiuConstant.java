// Stand-in for the chat UI kit's HXQiNiuConstant: avatar address parts and cache times, set by the
// app at start and read when avatars load.
package com.hyphenate.easeui.utils;

public class HXQiNiuConstant {
    public static String QINIU_USER_HEAD;
    public static String QINIU_USER_HEAD_SUFFIX;
    public static String STRING_JPG;
    public static long QINIU_USER_HEAD_TIME;
    public static long QINIU_USER_MINE_HEAD_TIME;
}
