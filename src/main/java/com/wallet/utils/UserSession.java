/*
 * Keeps the logged-in user's data in public preferences: the UserInfo as JSON and the access token
 * under a key derived with KeyCodec. SpHelper calls getUserName when it builds its private keys,
 * so this data sits in the public namespace. Each exception is caught and logged or ignored.
 */
package com.wallet.utils;

import android.text.TextUtils;

import com.fenvatec.wallet.entity.UserInfo;
import com.google.gson.Gson;

public class UserSession {
    private static boolean saveToken(String token) {
        boolean result = false;
        if (!TextUtils.isEmpty(token)) {
            // An empty token is not written, so the value already stored stays in place.
            SpHelper.putPublicString(KeyCodec.encode(Constants.LOGIN_TOKEN), token);
            result = true;
        }
        return result;
    }

    public static String getToken() {
        String token = SpHelper.getPublicString(KeyCodec.encode(Constants.LOGIN_TOKEN));
        if (TextUtils.isEmpty(token)) {
            token = "";
        }
        return token;
    }

    public static void clearToken() {
        SpHelper.removePublic(KeyCodec.encode(Constants.LOGIN_TOKEN));
    }

    public static UserInfo getUserInfo() {
        UserInfo userInfo = null;
        String jsonStr = SpHelper.getPublicString(Constants.USER_INFO);
        try {
            // The stored string is "" when nothing has been saved, so the result may be null as
            // well as a parsed object.
            userInfo = new Gson().fromJson(jsonStr, UserInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userInfo;
    }

    public static void saveUserInfo(UserInfo userInfo) {
        try {
            SpHelper.putPublicString(Constants.USER_INFO, new Gson().toJson(userInfo));
            // The JSON is written first. If data or user is null, the exception is caught after
            // the info is saved and before the token is updated.
            saveToken(userInfo.data.user.accessToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getUserName(){
        String userName = "";
        try {
            // Any null along the chain is caught, and the result stays "".
            userName = getUserInfo().data.user.userName;
        }catch (Exception e){
        }
        return userName;
    }

    public static void updateBalance(String balance){
        if(!TextUtils.isEmpty(balance)){
            try {
                // Read, change, write: saveUserInfo also rewrites the token from the updated
                // object. Empty balances are ignored, and a missing user is swallowed.
                UserInfo userInfo = getUserInfo();
                userInfo.data.balance = balance;
                saveUserInfo(userInfo);
            }catch (Exception e){
            }
        }
    }

    public static boolean isFirstInstall(){
        // Defaults to true until markInstalled stores false.
        return SpHelper.getPublicBoolean("isFirstInstall",true);
    }

    public static void markInstalled(){
        SpHelper.putPublicBoolean("isFirstInstall",false);
    }
}
