/*
 * Shared constants for the app: a request code and string keys. UserSession passes LOGIN_TOKEN and
 * USER_INFO to SpHelper, and STORAGE_DIR is a directory path on external storage.
 */
package com.wallet.utils;

import android.os.Environment;

public class Constants {
	public static final int REQUEST_CODE = 208;

	public static final String USER_COOKIE = "USER_COOKIE";;
	public static final String LOGIN_TOKEN = "LOGIN_TOKEN";;
	public static final String USER_ADDRESS = "USER_ADDRESS";;

	public static final String USER_EMIAL = "USER_EMIAL";;
	public static final String USER_INFO = "USER_INFO";

	public static final String BALANCE_INFO = "BALANCE_INFO";
	public static final String BOSS_INFO = "BOSS_INFO";

	public static final String GLOBAL_PARAM_INFO = "GLOBAL_PARAM_INFO";

	public static final String IS_NOT_ADD_USER_COOKIE = "IS_NOT_ADD_USER_COOKIE";

	public static final String TREASURE_SOUND = "TREASURE_SOUND";
	public static final String REMIND_SOUND = "REMIND_SOUND";
	public static final String IS_RECHARGE_KEY = "IS_RECHARGE_KEY";
	public static final String IS_WITHDRAW_KEY = "IS_WITHDRAW_KEY";
	public static final String UN_READ_MSG = "UN_READ_MSG";// 未读消息

	public static final String FORWACOUNT = "FORWACOUNT";
	public static final String COMMENTCOUNT = "COMMENTCOUNT";
	public static final String CALL_ME = "CALL_ME";// 有人@我
	public static final String PRAISECOUNT = "PRAISECOUNT";
	public static final String FOLLOECOUNT = "FOLLOECOUNT";

	/**
	 * Computed once, when the class is first loaded. The File from getExternalStorageDirectory()
	 * turns into its path string, and the trailing slash lets callers append a file name directly.
	 */
	public static final String STORAGE_DIR = Environment.getExternalStorageDirectory()+"/paiwallet_talk/";
}
