/*
 * Help and support screen that shows the installed version name and checks the server for a newer
 * version, both on opening and whenever tv_query is tapped. checkVersion shows a progress dialog
 * and sends the request. Its callback dismisses the dialog, draws a QR code of the returned
 * download url into iv_code, and opens a dialog saying whether an update exists. A higher server
 * versionCode adds the url to the message, and a mandatory update makes that dialog
 * non-cancelable.
 */
package com.fenvatec.wallet.activity.other;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.entity.QueryVersion;
import com.fenvatec.wallet.fragemt.CheckVersionDialog;
import com.wallet.utils.LogUtils;
import com.wallet.utils.CommonUtils;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.wallet.utils.ToastUtils;
import com.fenvatec.wallet.view.TitleBar;
import com.common_library.qrcode.QrCodeUtils;

import okhttp3.Response;

/**
 * 帮助与支持页面
 */
public class HelpSupportActivity extends BaseActivity {
    @Bind(R.id.title) TitleBar titlebar;
    @Bind(R.id.tv_version) TextView tv_version;
    @Bind(R.id.iv_code) ImageView iv_code;
    /**
     * Used as the request tag, so it equals this class's simple name.
     */
    private String TAG = getClass().getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_activity);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        titlebar.setTitleText(getStringResources(R.string.help_support));
        titlebar.setOnTitleBarClickListener(this);
        tv_version.setText(CommonUtils.getVersionName());
        checkVersion();
    }

    @OnClick({R.id.tv_query})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_query:
                checkVersion();
                break;

            default:
                break;
        }

    }

    private void checkVersion() {
        showProgressDialog();
        ResultCallback resultCallback = new ResultCallback() {
            @Override public void onSuccess(BaseEntity result, Object tag, JsonCallback callback) {
                LogUtils.logDebug("版本检测json===" + callback.responseBody);
                dismissProgressDialog();
                if (result.isSuccess()) {
                    QueryVersion version = (QueryVersion) result;
                    // The code is drawn 130dp square, converted to pixels for the current screen
                    // density.
                    Bitmap bitmap = QrCodeUtils.createQrCode(version.data.url, CommonUtils.dipToPx(130f),CommonUtils.dipToPx(130f));
                    iv_code.setImageBitmap(bitmap);
                    CheckVersionDialog dialog = new CheckVersionDialog();
                    // Compares integer version codes, not names: server 12 against installed 11
                    // offers the update, while 11 against 11 reports that the app is current.
                    if (version.data.versionCode > CommonUtils.getVersionCode()) {
                        dialog.setMessage(getString(R.string.version_expired) + version.data.url);
                        // setCancelable(false) keeps Back and outside taps from dismissing the
                        // dialog, so a forced update can't be skipped.
                        if (version.data.mustUpdate) {
                            dialog.setCancelable(false);
                        }
                    } else {
                        dialog.setMessage(getString(R.string.version_is_new));
                    }
                    // Shown after every successful check, whether or not an update exists.
                    dialog.show(getFragmentManager(), "");
                } else {
                    ToastUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Exception error, Response errorResponse, Object tag, JsonCallback callback) {
                // On a network or parse failure there is no result to take a message from, so a
                // fixed string resource is shown.
                dismissProgressDialog();
                ToastUtils.showToast(R.string.request_server_failed);
            }
        };
        WalletApiRequests.checkVersion(TAG, resultCallback);
    }
}
