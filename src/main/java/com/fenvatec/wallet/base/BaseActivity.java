/*
 * Base screen for the app. onCreate registers the activity with the application object, applies
 * the saved language, locks portrait orientation, makes the status bar translucent with dark
 * icons, and shows a one-time version prompt. onDestroy removes the registration. Each activity
 * keeps at most one loading dialog, built on first use by showProgressDialog and closed by
 * dismissProgressDialog. As the TitleBar click listener, the back click hides the keyboard and
 * finishes the screen.
 */
package com.fenvatec.wallet.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import com.fenvatec.wallet.MyApplication;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.entity.QueryVersion;
import com.fenvatec.wallet.fragemt.CheckVersionDialog;
import com.wallet.utils.KeyboardUtils;
import com.wallet.utils.LanguageUtils;
import com.wallet.utils.CommonUtils;
import com.fenvatec.wallet.view.LoadingDialog2;
import com.fenvatec.wallet.view.TitleBar;
import com.common_library.pulltorefresh.PullToRefreshListView;

public class BaseActivity extends AppCompatActivity implements TitleBar.OnTitleBarClickListener {
    /**
     * Holds this same instance, set in onCreate.
     */
    public BaseActivity mActivity;
    /**
     * The application singleton. It receives addActivity here and removeActivity in onDestroy.
     */
    protected MyApplication mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = MyApplication.getInstance();
        // Paired with removeActivity in onDestroy, so the application's registry only holds
        // activities that have not been destroyed.
        mContext.addActivity(this);
        // Runs inside onCreate, so layouts a subclass inflates after calling super.onCreate
        // resolve strings against the saved locale.
        setLanguage();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        adaptTheme(true);
        StatusBarLightMode(this);
        // Runs for every activity, but the stored result is cleared on read, so only the first
        // activity created after it was stored shows a dialog.
        checkVersionInfo();
    }

    /**
     * Reads "lname" from the private "language_setting" preferences. When nothing was saved, the
     * empty default is passed to LanguageUtils unchanged.
     */
    private void setLanguage() {
        SharedPreferences preferences = MyApplication.getInstance().getSharedPreferences("language_setting", MODE_PRIVATE);
        String saveLanguage = preferences.getString("lname", "");
        LanguageUtils.setAppLanguage(getResources(), saveLanguage);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void adaptTheme(boolean translucentStatusBar) {
        // Adds the translucent flag only when asked and only on API 19 or later; otherwise the
        // window is left unchanged.
        if (translucentStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void StatusBarLightMode(Activity activity) {
        // On API 23 and later, requests dark status bar icons and lets content lay out under the
        // bar. Earlier versions are left as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
        // The first child of the content frame is the root of the inflated layout. Marking it
        // fitsSystemWindows gives it padding for the translucent status bar set in onCreate. The
        // null check covers an empty layout.
        ViewGroup parent = (ViewGroup) findViewById(android.R.id.content);
        View rootView = parent.getChildAt(0);
        if (rootView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            rootView.setFitsSystemWindows(true);
        }
    }

    /**
     * 获取资源工具
     */
    public String getStringResources(int resId) {
        // Resolved through the application object's resources, not this activity's.
        return mContext.getResources().getString(resId);
    }

    /**
     * 获取颜色工具
     */
    public int getColorResources(int resId) {

        return mContext.getResources().getColor(resId);

    }

    /**
     * 接受来自EventBus的消息
     */
    public void onEventMainThread(BaseEvent event) {

    }

    /**
     * 显示对话框
     */
    private void showDialog() {
        // The first call builds a non-cancelable dialog and shows it unless the activity is
        // finishing. Later calls reuse it and show it again only when it is not showing, the
        // activity is not finishing and dialog.isAdded() is false. Any exception is printed and
        // swallowed.
        try {
            if (dialog == null) {
                dialog = LoadingDialog2.createLoadingDialog(this);
                dialog.setCancelable(false);
                if (!isFinishing()) {
                    dialog.show();
                }
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
            } else {
                if (!dialog.isShowing() && !isFinishing() && !dialog.isAdded()) {
                    dialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示加载动画
     */
    public void showProgressDialog() {
        try {
            // Delegates to the private showDialog, which already catches its own exceptions.
            showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消加载动画
     */
    public void dismissProgressDialog() {
        try {
            // The dialog is only dismissed, not cleared, so the next showProgressDialog reuses the
            // same instance.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null until the first showProgressDialog; getDialog returns this same field.
     */
    public LoadingDialog2 dialog;

    public LoadingDialog2 getDialog() {
        return dialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addActivity call made in onCreate.
        mContext.removeActivity(this);
    }

    public void hideKeyboard() {
        KeyboardUtils.hideSoftInput(getWindow().getDecorView());
    }

    /**
     * ListView 加载
     */
    public void listViewAutoRefresh(final PullToRefreshListView pullToRefreshListView) {
        ((ListView) pullToRefreshListView.getRefreshableView()).setSelectionAfterHeaderView();
        // First jumps the list to the row after its header, then posts the refresh on the view's
        // queue with a 500 ms delay instead of starting it at once.
        pullToRefreshListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                pullToRefreshListView.setRefreshing(true);
            }
        }, 500);
    }

    @Override
    public void onBackClick(TitleBar titleBar) {
        // The keyboard is hidden before finish so it does not stay up over the screen below.
        KeyboardUtils.hideSoftInput(titleBar);
        finish();
    }

    /**
     * Does nothing by default; subclasses override it to handle the right-hand title button.
     */
    @Override
    public void onRightClick(TitleBar titleBar) {

    }

    /**
     * 检测版本信息
     */
    private void checkVersionInfo() {

        // The application hands over a version-check result. The next line clears it, so it is
        // consumed at most once.
        QueryVersion queryVersion = ((MyApplication) getApplication()).getQueryVersion();
        //取出后清空，保证只提示一次
        MyApplication.getInstance().setQueryVersion(null);
        if (queryVersion != null) {
            CheckVersionDialog checkVersionDialog = new CheckVersionDialog();
            // Example: server versionCode 12 and installed 10 show the expired message with the
            // download url appended, and mustUpdate makes the dialog non-cancelable. A server
            // versionCode of 10 or lower shows the up-to-date message instead.
            if (queryVersion.data.versionCode > CommonUtils.getVersionCode()) {
                checkVersionDialog.setMessage(getString(R.string.version_expired) + queryVersion.data.url);
                if (queryVersion.data.mustUpdate) {
                    checkVersionDialog.setCancelable(false);
                }

            } else {
                checkVersionDialog.setMessage(getString(R.string.version_is_new));
            }
            // Shown through the framework fragment manager with an empty tag.
            checkVersionDialog.show(getFragmentManager(), "");
        }
    }
}
