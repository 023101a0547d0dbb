package com.wallet.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Encodes a preference key before SpHelper hashes it; the same key always gives the same result.
 */
class KeyCodec {

    /**
     * Base64 of the key's UTF-8 bytes, with no line breaks added.
     */
    static String encode(String key) {
        return Base64.encodeToString(key.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
