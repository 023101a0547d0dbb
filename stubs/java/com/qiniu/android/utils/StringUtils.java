// Stand-in for Qiniu's Android SDK (com.qiniu.android): string helpers.
package com.qiniu.android.utils;

public final class StringUtils {

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
