/*
 * Thin wrappers over android.util.Log: debug takes the caller's tag, and the others use the fixed
 * tag.
 */
package com.wallet.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "wallet";

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logDebug(Object msg) {
        // String.valueOf turns a null msg into "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
