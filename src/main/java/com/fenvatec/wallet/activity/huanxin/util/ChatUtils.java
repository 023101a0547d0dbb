/*
 * Static checks of the running platform level, each true when the device's SDK_INT is at least the
 * named release; the private constructor prevents instances.
 */
package com.fenvatec.wallet.activity.huanxin.util;

import android.os.Build;

/**
 * Platform version checks of the chat screens.
 */
public final class ChatUtils {

    private ChatUtils() {
    }

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
