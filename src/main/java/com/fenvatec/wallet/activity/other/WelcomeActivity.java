/*
 * Shows a splash screen for at least splashDelay milliseconds, then sends the user to the guide,
 * login or main screen. onCreate starts the background load and a version check, then picks a
 * route: the guide after a fresh install, the login screen when no token is saved, or otherwise a
 * token login. The token login's reply goes through scheduleNavigation, which waits out the rest
 * of the splash time before navigateToNext saves the session and opens the next screen. onDestroy
 * uses handler and pendingRunnable to remove a navigation that is still waiting.
 */
package com.fenvatec.wallet.activity.other;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenvatec.wallet.MyApplication;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.activity.MainActivity;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.entity.QueryVersion;
import com.fenvatec.wallet.entity.UserInfo;
import com.wallet.utils.LogUtils;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.ToastUtils;
import com.wallet.utils.UserSession;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import okhttp3.Response;

public class WelcomeActivity extends BaseActivity {

    private static final String TAG = WelcomeActivity.class.getName();
    /**
     * Minimum splash time in milliseconds, used for the fixed-delay routes and as the target in
     * scheduleNavigation.
     */
    private long splashDelay = 3000;
    /**
     * Set in onCreate only on the non-first-install path; scheduleNavigation measures elapsed time
     * from it.
     */
    private long startTime = 0;
    private Handler handler = new Handler();
    /**
     * Holds the delayed navigation so onDestroy can remove it from handler.
     */
    private Runnable pendingRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        loadSplashBackground();
        // Runs alongside the navigation logic; its reply only stores data on MyApplication and
        // does not hold up leaving this screen.
        checkVersion();

        if (UserSession.isFirstInstall()) {
            // A first launch goes to GuideActivity after the full delay; the isFinishing check
            // skips the start when the activity is already closing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        startActivity(new Intent(WelcomeActivity.this.mContext, GuideActivity.class));
                        finish();
                    }
                }
            }, splashDelay);
        } else {
            startTime = System.currentTimeMillis();
            final String token = UserSession.getToken();
            // the token itself is a credential and is kept out of the log
            LogUtils.logDebug("token=" + (TextUtils.isEmpty(token) ? "" : "***"));
            if (TextUtils.isEmpty(token)) {
                // With no saved token there is nothing to log in with automatically, so the login
                // screen opens after the full delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(WelcomeActivity.this.mContext, LoginActivity.class));
                        finish();
                    }
                }, splashDelay);
            } else {
                // 用户登录
                loginWithToken(token);
            }
        }
    }

    private void loginWithToken(String token) {
        // Logs in with the saved user name and token and an empty password, the reverse of
        // LoginActivity's call.
        WalletApiRequests.login(UserSession.getUserName(), "", token, "login", new ResultCallback() {

            @Override
            public void onSuccess(BaseEntity result, Object tag, JsonCallback jsonCallback) {
                if (result.isSuccess()) {
                    final UserInfo userInfo = (UserInfo) result;
                    // Navigation is scheduled before the chat login; a chat logout or login
                    // failure is only logged.
                    scheduleNavigation(userInfo);
                    loginEaseMob(userInfo);
                } else {
                    // A rejected token still waits out the splash; navigateToNext then shows the
                    // failure toast and opens LoginActivity.
                    scheduleNavigation(null);
                }
            }

            @Override
            public void onError(Exception e, Response response, Object tag, JsonCallback jsonCallback) {
                scheduleNavigation(null);
            }
        });
    }

    private void loginEaseMob(final UserInfo userInfo) {
        // Unlike LoginActivity, empty chat credentials are treated as absent here as well as null
        // ones.
        if (userInfo.data != null && userInfo.data.user != null && !TextUtils.isEmpty(userInfo.data.user.easemobId) && !TextUtils.isEmpty(userInfo.data.user.easemobPwd)) {
            // Closes any previous chat session before logging in with this user's chat
            // credentials; either failure is only logged.
            EMClient.getInstance().logout(false, new EMCallBack() {
                @Override
                public void onSuccess() {
                    EMClient.getInstance().login(userInfo.data.user.easemobId, userInfo.data.user.easemobPwd, new EMCallBack() {//回调
                        @Override
                        public void onSuccess() {
                            // 加载群信息和聊天记录
                            EMClient.getInstance().groupManager().loadAllGroups();
                            EMClient.getInstance().chatManager().loadAllConversations();
                        }

                        @Override
                        public void onProgress(int i, String s) {
                        }

                        @Override
                        public void onError(int i, String s) {
                            Log.d(TAG, s);
                        }
                    });
                }

                @Override
                public void onProgress(int i, String s) {
                }

                @Override
                public void onError(int i, String s) {
                    Log.d(TAG, s);
                }
            });
        }
    }

    private void scheduleNavigation(final BaseEntity entity) {
        long now = System.currentTimeMillis();
        // Waits only for the remaining splash time. Example: a reply 1200 ms after startTime posts
        // the navigation with a 1800 ms delay, while a reply at 3500 ms navigates at once.
        if (now - startTime < splashDelay) {
            pendingRunnable = new Runnable() {
                @Override
                public void run() {
                    navigateToNext(entity);
                }
            };
            handler.postDelayed(pendingRunnable, splashDelay - (now - startTime));
        } else {
            navigateToNext(entity);
        }
    }

    private void navigateToNext(BaseEntity entity) {
        // A null entity comes from a network error or a rejected login; both cases open
        // LoginActivity.
        if (entity == null || !entity.isSuccess()) {
            ToastUtils.showToast(getString(R.string.login_fail));
            startActivity(new Intent(mContext, LoginActivity.class));
        } else {
            final UserInfo userInfo = (UserInfo) entity;
            // The session is saved before MainActivity starts.
            UserSession.saveUserInfo(userInfo);
            ToastUtils.showToast(getString(R.string.login_success));
            startActivity(new Intent(mContext, MainActivity.class));
        }
        // Finishes in both branches, so back does not return to the splash.
        finish();
    }

    private void loadSplashBackground() {
        // get() blocks while the image decodes, so it runs off the UI thread and the drawable is
        // set back on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap bitmap = Glide.with(mContext).load(Integer.valueOf(R.drawable.iv_welcome)).asBitmap().into(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .get();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("NewApi")
                        @Override
                        public void run() {
                            if (Build.VERSION.SDK_INT > 15) {
                                getWindow().setBackgroundDrawable(new BitmapDrawable(bitmap));
                            } else {
                                getWindow().setBackgroundDrawable(new BitmapDrawable(bitmap));
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void checkVersion() {
        WalletApiRequests.checkVersion("queryVersion", new ResultCallback() {
            @Override
            public void onSuccess(BaseEntity result, Object tag, JsonCallback jsonCallback) {
                LogUtils.error("版本检查：" + jsonCallback.responseBody);
                if (result.isSuccess()) {
                    QueryVersion version = (QueryVersion) result;
                    if (version.isSuccess()) {
                        try {
                            int currVersion = CommonUtils.getVersionCode();
                            // Records an update only when the server's versionCode is higher than
                            // the installed one, e.g. 12 against 11; an equal or lower code does
                            // nothing, and a failure to read the local code is only printed.
                            if (version.data.versionCode > currVersion) {
                                ((MyApplication) getApplication()).setQueryVersion(version);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtils.showToast(getString(R.string.query_version_failed) + "," + version.getMsg());
                    }
                }
            }

            // Network errors from the version check are ignored; navigation does not depend on it.
            @Override
            public void onError(Exception e, Response response, Object tag, JsonCallback jsonCallback) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a navigation still waiting, so it cannot start an activity after this one is
        // destroyed.
        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
        }
    }
}
