/*
 * Holds process-wide state for the app: a cached contact list, the current user id, the latest
 * version query, a greenDAO session and a list of live activities. onCreate sets up the image,
 * network and database libraries, then starts the chat SDK only when the process name matches the
 * package name, and in that case also installs a contact listener. Contact additions and deletions
 * reported by the SDK call refreshContacts, which reloads the list on a background thread and
 * posts a ContactEvent of type 6. MainActivity reacts to that event by calling saveContacts to
 * store the list for the current user.
 */
package com.fenvatec.wallet;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.fenvatec.wallet.activity.image.LocalImageHelper;
import com.fenvatec.wallet.entity.NewFriendInfo;
import com.fenvatec.wallet.entity.QueryVersion;
import com.fenvatec.wallet.event.ContactEvent;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.SpHelper;
import com.wallet.utils.UserSession;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.greendao.gen.DaoMaster;
import com.greendao.gen.DaoSession;
import com.greendao.gen.NewFriendInfoDao;
import com.hyphenate.EMContactListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.utils.HXQiNiuConstant;
import com.hyphenate.exceptions.HyphenateException;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;


import de.greenrobot.event.EventBus;

public class MyApplication extends Application {
    /**
     * Captured once when the class loads; onCreate reuses it as the avatar timestamp in both
     * head-time fields.
     */
    private static final long startTime = System.currentTimeMillis();
    /**
     * Loaded lazily by getContacts and replaced wholesale by refreshContacts on its worker thread.
     */
    private List<String> contacts;

    public void saveContacts(List<String> contacts) {
        // A null list is ignored, leaving the stored value unchanged; the JSON is keyed by user
        // name, so each account keeps its own entry.
        if (contacts != null) {
            SpHelper.putPrivateString(UserSession.getUserName(), new Gson().toJson(contacts));
        }
    }

    public void setCurrentUserId(String userId) {
        currentUserId = userId;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    private String currentUserId;

    /**
     * Returns the in-memory list, loading it on first use from the JSON saved under the user name.
     * When nothing is stored, it returns an empty list at once and starts a server refresh, so
     * callers may see no contacts until the type 6 event arrives.
     */
    public List<String> getContacts() {
        if (contacts == null) {
            String string = SpHelper.getPrivateString(UserSession.getUserName());
            if (!TextUtils.isEmpty(string)) {
                // The anonymous TypeToken subclass keeps the generic type List<String> so Gson can
                // rebuild a typed list.
                contacts = new Gson().fromJson(string, new TypeToken<List<String>>() {
                }.getType());
            } else {
                contacts = new ArrayList<String>();
                refreshContacts();
            }
        }
        return contacts;
    }

    /**
     * Runs on a new thread, so the list is not ready when this returns. The field is reset to
     * empty first, so if the server call throws, contacts stays empty rather than keeping the old
     * list.
     */
    public void refreshContacts() {
        new Thread() {
            @Override
            public void run() {
                contacts = new ArrayList<String>();
                try {
                    contacts = EMClient.getInstance().contactManager().getAllContactsFromServer();
                    contacts = CommonUtils.removeDuplicates(contacts);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                // Posted whether or not the fetch succeeded.
                EventBus.getDefault().post(new ContactEvent(6));
            }
        }.start();

    }

    private QueryVersion queryVersion;

    public QueryVersion getQueryVersion() {
        return queryVersion;
    }

    public void setQueryVersion(QueryVersion queryVersion) {
        this.queryVersion = queryVersion;
    }

    /**
     * Replaced on every initDatabase call, so the invitation listener always writes to the
     * database opened most recently.
     */
    private DaoSession daoSession;
    private String tag = getClass().getSimpleName();
    /**
     * Assigned in onCreate; getInstance returns null before that.
     */
    private static MyApplication instance;
    /**
     * Filled by addActivity and pruned by removeActivity; finishActivity, getActivity and
     * finishAllActivities walk it.
     */
    private List<Activity> activities = new LinkedList<>();

    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new LinkedList<>();
        }
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
        }
    }

    /**
     * 根据Class结束对应的activity
     */
    public void finishActivity(Class<?> cls) {

        // Compares exact runtime classes, so subclasses of cls are not matched; every match is
        // finished, but none is removed from the list here.
        if (activities != null && activities.size() > 0) {
            for (int i = 0; i < activities.size(); i++) {
                if (activities.get(i).getClass() == cls) {
                    activities.get(i).finish();
                }
            }
        }
    }

    /**
     * 根据Class获取当前activity
     */
    public Activity getActivity(Class<?> cls) {

        // Returns the first registered activity whose runtime class equals cls, or null when none
        // match or the list is empty.
        if (activities != null && activities.size() > 0) {
            for (int i = 0; i < activities.size(); i++) {
                if (activities.get(i).getClass() == cls) {
                    return activities.get(i);
                }
            }
        }
        return null;
    }

    public static long getStartTime() {
        return startTime;
    }

    /**
     * 结束所有activitty
     */
    public void finishAllActivities() {
        // Any exception ends the loop without being reported, and activities later in the list are
        // then not finished.
        try {

            for (Activity activity : activities) {
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so getInstance works for the rest of startup.
        instance = this;
        Fresco.initialize(this);
        OkGo.init(this);
        // 网络请求配置
        OkGo.getInstance().c(10000).a(60000).b(60000)
                .a(new com.lzy.okgo.cookie.store.c());

        LocalImageHelper.init(this);//相册初始化
        // With no logged-in user, a fixed default database name is used; otherwise the database is
        // named after the user's address, giving each account its own store.
        if (UserSession.getUserInfo() == null) {
            initDatabase("kaikuang_db");
        } else {
            initDatabase(UserSession.getUserInfo().data.user.address);

        }

        if (UserSession.getUserInfo() != null) {
            // Set only when a user is already logged in; otherwise it stays null until
            // setCurrentUserId is called.
            setCurrentUserId(CommonUtils.buildThumbnailUrl(UserSession.getUserInfo().data.user.userName, 0));
        }

        // Configures the avatar image settings used by the chat UI; both timestamps take the
        // class-load time.
        HXQiNiuConstant.STRING_JPG = ".jpg";
        HXQiNiuConstant.QINIU_USER_HEAD = "http://images.example/";
        HXQiNiuConstant.QINIU_USER_HEAD_SUFFIX = "?imageView/1/w/100/h/100/v=";
        HXQiNiuConstant.QINIU_USER_HEAD_TIME = startTime;
        HXQiNiuConstant.QINIU_USER_MINE_HEAD_TIME = startTime;
        EMOptions options = new EMOptions();
        // Invitations are not accepted automatically, so they reach onContactInvited in the
        // listener registered below.
        options.setAcceptInvitationAlways(false);
        EaseUI.getInstance().init(instance, options);
        int pid = android.os.Process.myPid();
        // Other processes of the app skip the SDK initialisation and only log.
        String processName = getProcessName(pid);
        if (processName != null && processName.equalsIgnoreCase(instance.getPackageName())) {

            // SDK initialization
            EMClient.getInstance().init(instance, options);
            EMClient.getInstance().setDebugMode(true);

            registerContactListener();
        } else {
            Log.e(tag, "enter the service process!");
        }


    }

    /**
     * 注册监听
     */
    private void registerContactListener() {
        // Additions and deletions reload the contact list, invitations are stored locally and
        // raise the badge, accepted requests post ContactEvent type 1, and declines are ignored.
        EMClient.getInstance().contactManager().setContactListener(new EMContactListener() {
            @Override
            public void onContactAdded(String s) {
                refreshContacts();
            }

            @Override
            public void onContactDeleted(String s) {
                refreshContacts();
            }

            @Override
            public void onContactInvited(String s, String s1) {
                ContactEvent event = new ContactEvent(3);
                EventBus.getDefault().post(event);
                // MainActivity.onResume reads this flag to add one to the unread badge, so the key
                // must match there exactly, including the space.
                SpHelper.putPrivateBoolean("has_new _invited", true);
                NewFriendInfo mNewFriendinfo = null;
                NewFriendInfoDao dao = daoSession.getNewFriendInfoDao();
                // Any earlier invitation from the same name is deleted before the insert, which
                // keeps one row per inviter.
                mNewFriendinfo = dao.queryBuilder().where(NewFriendInfoDao.Properties.Name.eq(s)).build().unique();
                if (mNewFriendinfo != null) {
                    dao.delete(mNewFriendinfo);

                }
                NewFriendInfo friendInfo = new NewFriendInfo(null, s, s1, 0);
                dao.insert(friendInfo);
            }

            @Override
            public void onFriendRequestAccepted(String s) {
                ContactEvent event = new ContactEvent(1);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFriendRequestDeclined(String s) {

            }
        });
    }

    /**
     * Opens the named database through greenDAO's DevOpenHelper, which drops and recreates tables
     * on a schema upgrade, and replaces daoSession. It is called from onCreate and again from
     * MainActivity with the logged-in user's address.
     */
    public void initDatabase(String dbName) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, dbName, null);
        DaoMaster mDaoMaster = new DaoMaster(helper.getWritableDatabase());
        daoSession = mDaoMaster.newSession();

    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Scans the running app processes for the given pid and returns that process's name, or null
     * when none matches.
     */
    private String getProcessName(int pid) {
        ActivityManager am = ((ActivityManager) getSystemService(ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> iterator = runningAppProcesses.iterator();
        PackageManager pm = this.getPackageManager();
        while (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo processInfo = (ActivityManager.RunningAppProcessInfo) (iterator.next());
            try {

                if (processInfo.pid == pid) {
                    return processInfo.processName;
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so classes in secondary dex files can load during
        // startup.
        MultiDex.install(this);
    }
}
