/*
 * Uploads a local file to Qiniu cloud storage in two steps: it first asks the wallet server for an
 * upload token, then hands the file and that token to the Qiniu UploadManager. upload records the
 * file path, key, ratio and bitmap in fields, and the token reply arrives back in onSuccess or
 * onError, which either starts the transfer or closes the progress dialog. The progress handler,
 * cancellation signal and completion handler read those same fields, so one instance serves one
 * upload at a time and reports the result through the UploadCallback set beforehand.
 */
package com.fenvatec.wallet.api;

import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.entity.QiNiuTokenInfo;
import com.wallet.utils.FileUtil;
import com.wallet.utils.LogUtils;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.ToastUtils;
import com.wallet.utils.AppConstants;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.fenvatec.wallet.view.ProgressDialogFragment;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.Response;

/**
 * Acts as its own ResultCallback for the token request, which is why onSuccess and onError below
 * handle the token step rather than the file transfer.
 */
public class QiNiuUploader implements ResultCallback {

    private String uploadKey;
    private String filePath;
    /**
     * Overwritten by every upload call; the progress and completion handlers check it so the
     * dialog is only updated or dismissed when it was shown.
     */
    private boolean showProgress = true;
    /**
     * Not used in the transfer; it is only carried through to the callback unchanged, and it is 0
     * when uploadBitmap is used.
     */
    private float ratio;
    /**
     * Only echoed back to the callback; the uploaded bytes always come from filePath, never from
     * this bitmap.
     */
    private Bitmap bitmap;
    private UploadOptions uploadOptions;
    private UploadCallback callback;
    private boolean cancelled = false;
    private ProgressDialogFragment progressDialog;
    private UploadManager uploadManager;
    private Context context;
    private FragmentManager fragmentManager;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;

    /**
     * upload requests a token, and so starts a transfer, only when its type argument equals this
     * value.
     */
    private static final int TYPE_IMAGE = 1;
    private UpProgressHandler progressHandler;
    private UpCancellationSignal cancellationSignal;

    /**
     * The FragmentManager is kept to show the progress dialog; the dialog, handlers and
     * UploadManager are built once here and reused by every upload.
     */
    public QiNiuUploader(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        initUploader();
    }

    /**
     * Called from the Qiniu completion handler; success passes the key read from the server's JSON
     * reply, while failure passes the key the library reported plus its ResponseInfo.
     */
    public interface UploadCallback {
        void onUploadSuccess(String key, String filePath, float ratio, Bitmap bitmap);

        void onUploadFailure(String key, String filePath, float ratio, Bitmap bitmap, ResponseInfo info);
    }

    /**
     * Must be set before a transfer completes, because the completion handler calls it directly.
     */
    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    private void initUploader() {
        progressDialog = new ProgressDialogFragment();
        // The user cannot dismiss the dialog, so it closes through the dismiss calls on
        // completion, token failure or token error.
        progressDialog.setCancelable(false);
        progressHandler = new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                if (showProgress) {
                    LogUtils.logDebug("v--" + percent);
                    // Math.round(100) is just 100, so a percent of 0.426 becomes 42.6 and the int
                    // cast truncates it to 42, keeping the dialog value between 0 and 100.
                    progressDialog.setProgress((int) (Math.round(100) * percent));
                }
            }
        };
        cancellationSignal = new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                // Reads the field each time the library polls, so cancel() takes effect on an
                // upload that is already running.
                return cancelled;
            }
        };
        // Shared by every put call; with no extra params or MIME type and CRC checking off, it
        // only wires in the progress and cancellation hooks above.
        uploadOptions = new UploadOptions(null, null, false,
                progressHandler, cancellationSignal);
        // Files above the 512 KiB put threshold are sent in 256 KiB chunks and smaller ones in a
        // single request; the timeouts are in seconds, and the zone is chosen automatically over
        // HTTPS.
        Configuration config = new Configuration.Builder()
                .chunkSize(256 * 1024)
                .putThreshhold(512 * 1024)
                .connectTimeout(15)
                .responseTimeout(60)
                .zone(Zone.httpsAutoZone)
                .build();
        uploadManager = new UploadManager(config);
    }

    /**
     * Still uploads the file at filePath; the bitmap only travels to the callback, and ratio is
     * fixed at 0.
     */
    public void uploadBitmap(String key, String filePath, boolean isShowProgress, int type, Bitmap bitmap) {
        upload(key, filePath, isShowProgress, 0, type, bitmap);
    }

    /**
     * Passes a null bitmap, so the callback receives null for it.
     */
    public void uploadFile(String key, String filePath, boolean isShowProgress, float ratio, int type) {
        upload(key, filePath, isShowProgress, ratio, type, null);
    }

    /**
     * Each call overwrites the previous upload's state, so calling it again before an earlier
     * completion makes that completion report the new path, ratio and bitmap.
     */
    public void upload(String key, String filePath, boolean isShowProgress, float ratio, int type, Bitmap bitmap) {
        this.filePath = filePath;
        this.cancelled = false;
        this.showProgress = isShowProgress;
        this.ratio = ratio;
        this.bitmap = bitmap;
        if (isShowProgress)
            progressDialog.show(fragmentManager, "qiNiuProgress");
        switch (type) {
            case TYPE_IMAGE:
                this.uploadKey = key;
                // uploadKey is stored first because uploadToQiniu reads it later; the token reply
                // comes back to this object's onSuccess or onError, where the actual transfer
                // starts.
                WalletApiRequests.getQiNiuToken("img", this.uploadKey, "qiNiuUpload", this);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the file at the stored path under uploadKey with the server's token; the completion
     * handler dismisses the dialog before reporting either outcome.
     */
    private void uploadToQiniu(String token) {
        File file = new File(filePath);
        uploadManager.put(file, uploadKey, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                if (showProgress) {
                    LogUtils.logDebug("================isShowProgress================");
                    progressDialog.dismiss();
                }
                if (info.isOK()) {
                    try {
                        LogUtils.logDebug("json-" + response.toString());
                        // The success key comes from the JSON reply, not from the requested key;
                        // if the reply lacks it, the exception is caught and printed and no
                        // callback fires.
                        callback.onUploadSuccess(response.getString("key"), filePath, ratio, bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    callback.onUploadFailure(key, filePath, ratio, bitmap, info);
                }
            }
        }, uploadOptions);
    }

    private File compressToTempFile(String filePath) {
        FileUtil.ensureDir(AppConstants.HEAD_DIR);
        String tempPath = AppConstants.HEAD_DIR + "qiNiu.temp";
        File tempFile = new File(tempPath);
        if (tempFile.exists())
            tempFile.delete();
        try {
            FileOutputStream fos = new FileOutputStream(tempFile);
            CommonUtils.decodeSampledBitmapFromFile(640, 640, filePath).compress(compressFormat, 90, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tempFile;
    }


    /**
     * The flag is cleared when the next upload starts, so cancel() only affects the upload in
     * progress.
     */
    public void cancel() {
        this.cancelled = true;
    }

    @Override
    public void onSuccess(BaseEntity entity, Object tag, JsonCallback jsonCallback) {
        try {
            // The cast assumes the token reply was parsed into QiNiuTokenInfo; a failed cast lands
            // in the catch and only prints the trace.
            QiNiuTokenInfo info = (QiNiuTokenInfo) entity;
            if (info.isSuccess()) {
                // info.data carries the token handed to Qiniu for the put.
                uploadToQiniu(info.data);
            } else if (info.isFailed()) {
                if (showProgress && progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtils.showToast(info.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed token request only closes the dialog; it does not reach the UploadCallback.
     */
    @Override
    public void onError(Exception e, Response response, Object tag, JsonCallback jsonCallback) {
        if (showProgress && progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
