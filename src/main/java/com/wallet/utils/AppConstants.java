/*
 * Holds app-wide constants on top of the inherited EaseConstant set. They cover numeric type and
 * request codes, image file suffixes and folders under external storage, keys for Intent extras, a
 * date pattern, and string keys for broadcasts, list items and account states.
 */
package com.wallet.utils;

import android.os.Environment;

import com.hyphenate.easeui.EaseConstant;

public class AppConstants extends EaseConstant {
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int REQUEST_CODE_11 = 11;
    public static final int REQUEST_CODE_12 = 12;
    public static final String JPG_SUFFIX = ".jpg";
    public static final String IMAGE_MIME_PREFIX = "image/";
    public static final String IMAGE_CACHE_DIR_NAME = "image_cache/";
    public static final String HEAD_DIR_NAME = "head/";
    /**
     * Built once, when the class loads, from the external storage root. The image, cache and head
     * folders below append their names to this path, so each of them ends with a slash.
     */
    public static final String APP_DIR = Environment.getExternalStorageDirectory().getPath() + "/KaiKuang/";
    public static final String IMAGE_DIR = APP_DIR + "image/";
    public static final String IMAGE_CACHE_DIR = APP_DIR + IMAGE_CACHE_DIR_NAME;
    public static final String HEAD_DIR = APP_DIR + HEAD_DIR_NAME;

    /**
     * Keys for Intent extras; the sending and receiving screens must use the same key.
     */
    public static final String INTENT_ID = "intent_id";
    public static final String INTENT_TYPE = "intent_type";
    public static final String INTENT_INDEX = "intent_index";
    public static final String INTENT_INTEGER = "intent_integer";
    public static final String INTENT_STRING = "intent_string";
    public static final String INTENT_BOOLEAN = "intent_boolean";
    public static final String INTENT_OBJECT = "intent_object";

    /**
     * SimpleDateFormat pattern: year, month and day joined by dots, then the 24-hour hour and the
     * minute.
     */
    public static final String DATE_FORMAT_DOT_MINUTE = "yyyy.MM.dd HH:mm";

    public static final String INTENT_LIST = "intent_list";

    /**
     * Plain string values that other code compares as broadcast actions, list item keys or status
     * keys; they hold no behaviour of their own.
     */
    public static final String LOGOUT_BROADCAST = "logout_broadcast";
    public static final String ITEM_NEW_FRIENDS = "item_new_friends";
    public static final String ITEM_GROUPS = "item_groups";
    public static final String ITEM_CHATROOM = "item_chatroom";
    public static final String ACCOUNT_REMOVED = "account_removed";
    public static final String CONFLICT = "conflict";
    public static final String USER_FORBIDDEN = "user_forbidden";
    public static final String ITEM_ROBOTS = "item_robots";
    public static final String MSG_TYPE = "msgtype";
    public static final String ACTION_CONTACT_CHANGED = "action_contact_changed";
    public static final String ACTION_GROUP_CHANGED = "action_group_changed";
}
