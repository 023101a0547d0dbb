/*
 * Thin wrapper over Android SharedPreferences. Each key is first hashed with Md5Util, and the hash
 * is used both as the preferences file name and as the entry key, so every value sits in its own
 * file. Private keys mix in UserSession.getUserName(), which keeps the values of different users
 * apart; public keys do not. Writes use commit(), which blocks until the data is on disk. String
 * reads default to "".
 */
package com.wallet.utils;

import android.content.Context;

import com.fenvatec.wallet.MyApplication;
import com.fenvatec.wallet.crypto.Md5Util;

public class SpHelper {
    public static void putPrivateString(String key, String value) {
        // Hashing must happen before the preferences lookup, because the hashed key is also the
        // file name used below.
        key = privateKey(key);
        MyApplication.getInstance().getSharedPreferences(key,
                Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static String getPrivateString(String key) {
        key = privateKey(key);
        return MyApplication.getInstance().getSharedPreferences(key,
                Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putPrivateBoolean(String key, boolean value) {
        key = privateKey(key);
        MyApplication.getInstance().getSharedPreferences(key,
                Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    public static Boolean getPrivateBoolean(String key, boolean defaultValue) {
        key = privateKey(key);
        return MyApplication.getInstance().getSharedPreferences(key,
                Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static void putPublicString(String key, String value) {
        key = publicKey(key);
        MyApplication.getInstance().getSharedPreferences(key,
                Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static String getPublicString(String key) {
        key = publicKey(key);
        return MyApplication.getInstance().getSharedPreferences(
                key, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putPublicBoolean(String key, boolean value) {
        key = publicKey(key);
        MyApplication.getInstance().getSharedPreferences(key,
                Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    public static Boolean getPublicBoolean(String key, boolean defaultValue) {
        key = publicKey(key);
        return MyApplication.getInstance().getSharedPreferences(key,
                Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static void putPublicLong(String key, long value) {
        key = publicKey(key);
        MyApplication.getInstance().getSharedPreferences(key,
                Context.MODE_PRIVATE).edit().putLong(key, value).commit();
    }

    public static long getPublicLong(String key, long defaultValue) {
        key = publicKey(key);
        return MyApplication.getInstance().getSharedPreferences(key,
                Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    /**
     * Only the public namespace has a remove method; it deletes the entry and leaves the file
     * behind.
     */
    public static void removePublic(String key) {
        key = publicKey(key);
        MyApplication.getInstance().getSharedPreferences(key,
                Context.MODE_PRIVATE).edit().remove(key).commit();
    }

    private static String privateKey(String key){
        // Example: for user name u and key K the hash input is "u_sp_private_K". With no stored
        // user, getUserName gives "", so every logged-out caller shares the keys built from
        // "_sp_private_K".
        return Md5Util.md5(UserSession.getUserName()+"_sp_private_"+key);
    }

    private static String publicKey(String key){
        // UserSession reads its data through this namespace, so building a private key, which
        // needs getUserName, never has to build another private key first.
        return Md5Util.md5("_sp_public_"+key);
    }
}
