/*
 * Shows the password login screen and signs the user in to the wallet backend and then to the
 * EMClient chat service. onClick starts login2, which swaps the login label for a loading
 * animation and sends the account and password through WalletApiRequests.login. A successful reply
 * saves the session and opens MainActivity via onLoginSuccess, and also starts the chat login in
 * loginEaseMob. Any failure goes through resetLoginState to make the button usable again. The
 * window background is decoded on a worker thread and applied on the UI thread.
 */
package com.fenvatec.wallet.activity.other;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenvatec.wallet.MyApplication;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.activity.MainActivity;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.entity.UserInfo;
import com.wallet.utils.ButtonEnabler;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.LogUtils;
import com.wallet.utils.ToastUtils;
import com.wallet.utils.UserSession;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import okhttp3.Response;

public class LoginActivity extends BaseActivity {
    private static final String TAG = LoginActivity.class.getName();

    /**
     * Filled by ButterKnife.bind in onCreate; null before that call.
     */
    @Bind(R.id.tvLogin)
    TextView tvLogin;

    @Bind(R.id.etAccount)
    EditText etAccount;

    @Bind(R.id.etPassword)
    EditText etPassword;

    @Bind(R.id.sdv)
    SimpleDraweeView sdv;

    @Bind(R.id.frmLogin)
    FrameLayout frmLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must come after setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        loadBackground();

        // Prefills the account with the user name from the last saved session and moves focus to
        // the password; with no saved session the exception is ignored and both fields start
        // empty.
        try {
            UserInfo userInfo = UserSession.getUserInfo();
            etAccount.setText(userInfo.data.user.userName);
            etPassword.requestFocus();
        } catch (Exception e) {
        }
        new ButtonEnabler(frmLogin, etAccount, etPassword);
    }

    private void loadBackground() {
        // The get() below blocks until the image is decoded, so it runs on its own thread rather
        // than the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Integer.MIN_VALUE for width and height is Glide's original-size marker, so
                    // the drawable is decoded at full size.
                    final Bitmap bitmap = Glide.with(mContext).load(Integer.valueOf(R.drawable.iv_login_bg)).asBitmap().into(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .get();
                    // The window may only be changed on the UI thread, so the bitmap is handed
                    // back there.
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

    @OnClick({R.id.frmLogin,R.id.lllll})
    public void onClick(View view) {
        // Only frmLogin starts a login; a click on lllll reaches the default branch and does
        // nothing.
        switch (view.getId()) {
            case R.id.frmLogin:
                hideKeyboard();
                login2();
                break;
            default:
                break;
        }
    }

    private void login2() {
        // Disabling clicks while the request is in flight keeps a second tap from sending another
        // login; resetLoginState undoes these three steps.
        frmLogin.setClickable(false);
        tvLogin.setVisibility(View.GONE);
        sdv.setVisibility(View.VISIBLE);
        Glide.with(mContext).load(Integer.valueOf(R.drawable.login_loading)).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(sdv);

        // The empty third argument is the token slot, which WelcomeActivity fills instead of a
        // password.
        WalletApiRequests.login(etAccount.getText().toString(),
                etPassword.getText().toString(), "", "login", new ResultCallback() {

                    @Override
                    public void onSuccess(BaseEntity result, Object tag, JsonCallback jsonCallback) {

                        LogUtils.debug("登录", "" + jsonCallback.responseBody);

                        final UserInfo userInfo = (UserInfo) result;
                        // onLoginSuccess and loginEaseMob start together: the UI work is posted to
                        // the UI thread while the chat logout and login run on their own, so
                        // opening MainActivity does not wait for the chat service.
                        if (userInfo.isSuccess()) {
                            onLoginSuccess(userInfo);
                            loginEaseMob(userInfo);
                        } else {
                            // Shows the server's message for the rejected login and returns the
                            // button to its clickable state.
                            resetLoginState();
                            ToastUtils.showToast(userInfo.getMsg());
                        }
                    }

                    @Override
                    public void onError(Exception e, Response response, Object tag, JsonCallback jsonCallback) {
                        resetLoginState();
                    }
                });
    }

    private void loginEaseMob(final UserInfo userInfo) {
        // Skips the chat login when the reply lacks the user object or either chat credential is
        // null.
        if (userInfo.data != null && userInfo.data.user != null) {
            if (userInfo.data.user.easemobId == null || userInfo.data.user.easemobPwd == null) return;
        } else {
            return;
        }
        // Logs out first so any previous chat session is closed before logging in with this
        // account's credentials.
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

                    public void onProgress(int progress, String status) {
                    }

                    @Override
                    public void onError(int code, String message) {
                        // A chat login error is only logged; the wallet login has already
                        // succeeded by this point.
                        Log.d(TAG, message);
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, final String message) {
                Log.d(TAG, message);
                // The view reset and the toast touch the UI, so they are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        resetLoginState();
                        ToastUtils.showToast(CommonUtils.getStringRes(R.string.login_fail));
                    }
                });
            }
        });
    }

    private void onLoginSuccess(final UserInfo userInfo) {
        // Runs on the UI thread because it changes views and starts an activity.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resetLoginState();
                ToastUtils.showToast(getString(R.string.login_success));
                // Saves the session, opens the database for the user's address, then replaces this
                // screen with MainActivity.
                UserSession.saveUserInfo(userInfo);
                MyApplication.getInstance().initDatabase(userInfo.data.user.address);
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
            }
        });
    }

    /**
     * Undoes the loading state set at the start of login2: the button is clickable, the label
     * shown and the animation hidden.
     */
    private void resetLoginState() {
        frmLogin.setClickable(true);
        tvLogin.setVisibility(View.VISIBLE);
        sdv.setVisibility(View.GONE);
    }

}
