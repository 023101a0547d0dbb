/*
 * Lets the user crop an image passed in as a URI string, saves the crop as a JPEG in the cache
 * directory named after the current user, and uploads it through QiNiuUploader. onCreate checks
 * that the URI maps to a file path, then loads it into the CropView and registers this activity as
 * the uploader's callback. The button's onClick crops and writes the file on a worker thread, then
 * returns to the UI thread to start the upload. On success the activity passes a thumbnail URL
 * built from the user name to MyApplication, posts a SimpleEvent on the EventBus and finishes.
 */
package com.fenvatec.wallet.activity.image;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvatec.wallet.MyApplication;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.api.QiNiuUploader;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.event.SimpleEvent;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.FileUtil;
import com.wallet.utils.ToastUtils;
import com.wallet.utils.UserSession;
import com.fenvatec.wallet.view.TitleBar;
import com.oginotihiro.cropview.CropView;
import com.oginotihiro.cropview.d;
import com.qiniu.android.http.ResponseInfo;

import de.greenrobot.event.EventBus;

import java.io.File;

public class CropImgActivity extends BaseActivity implements QiNiuUploader.UploadCallback {

    @Bind(R.id.title_bar)
    TitleBar titleBar;
    @Bind(R.id.cropView)
    CropView cropView;
    @Bind(R.id.button)
    Button button;
    /**
     * Written on the worker thread started by onClick and read again from the UI-thread runnable
     * that starts the upload.
     */
    private Bitmap croppedBitmap;
    /**
     * Created only after the path check in onCreate passes, so it is null on an activity that
     * finished early.
     */
    private QiNiuUploader uploader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_img);
        ButterKnife.bind(this);
        titleBar.setOnTitleBarClickListener(this);
        // "intent_string" is the extra key both image pickers use for the chosen image's URI
        // string.
        String uriString = getIntent().getStringExtra("intent_string");
        // When FileUtil cannot map the URI to a path, the activity toasts and finishes. The return
        // stops the crop view and uploader from being set up on an activity that is already
        // finishing.
        if(FileUtil.getFilePath(this, Uri.parse(uriString)) == null) {
            ToastUtils.showToast(getString(R.string.picture_not_exist));
            finish();
            return;
        }

        cropView.a(Uri.parse(uriString))
                .a()
                .a(this);

        uploader = new QiNiuUploader(this, getFragmentManager());
        // Registering here routes the upload's outcome to onUploadSuccess or onUploadFailure
        // below.
        uploader.setCallback(this);
    }

    @OnClick(R.id.button)
    public void onClick() {
        // The dialog is indeterminate and not cancelable, so it blocks further input until one of
        // the two UI-thread runnables below dismisses it.
        final ProgressDialog progressDialog = ProgressDialog.show(this, null, getString(R.string.image_processing), true, false);
        new Thread() {
            @Override
            public void run() {
                // Cropping runs off the UI thread. Dismissing the dialog, toasting and finishing
                // are sent back through runOnUiThread because they touch the UI.
                croppedBitmap = cropView.getOutput();
                if(croppedBitmap == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            ToastUtils.showToast(getString(R.string.picture_not_exist));
                            finish();
                        }
                    });
                    return;
                }

                // Assumes a logged-in session with user info. The name is fixed per user, for
                // example "user01.jpg", so each new crop replaces the same cache file.
                String fileName = UserSession.getUserInfo().data.user.userName + ".jpg";
                File outputFile = new File(getCacheDir(), fileName);
                d.a(mContext, Uri.fromFile(outputFile), croppedBitmap,100);
                croppedBitmap.recycle();

                // The upload starts on the UI thread only after the file has been written above.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        uploadImage(fileName, outputFile.getPath(), croppedBitmap);
                    }
                });
            }
        }.start();
    }

    private void uploadImage(String objectKey, String filePath, Bitmap addImgBitmap) {
        // The object key is the cache file name built in onClick, so the upload key matches the
        // local file name.
        uploader.uploadBitmap(objectKey, filePath, true, 1, addImgBitmap);
    }

    @Override
    public void onUploadSuccess(String objectKey, String filePath, float percentage, Bitmap bitmap) {
        ToastUtils.showToast(getString(R.string.update_succeed_toast));

        // The thumbnail URL depends only on the user name and 0L, so it is the same for every
        // upload by that user.
        String url = CommonUtils.buildThumbnailUrl(UserSession.getUserInfo().data.user.userName, 0L);
        MyApplication.getInstance().setCurrentUserId(url);
        // Subscribers to SimpleEvent get the notice before this activity and
        // SingleSelectImgActivity are finished.
        EventBus.getDefault().post(new SimpleEvent());
        finish();
        mContext.finishActivity(SingleSelectImgActivity.class);
    }

    @Override
    public void onUploadFailure(String objectKey, String filePath, float percentage, Bitmap bitmap, ResponseInfo info) {
        // On failure the activity stays open with its crop intact, so the user can tap the button
        // again.
        ToastUtils.showToast(getString(R.string.update_fail_toast));
    }
}
