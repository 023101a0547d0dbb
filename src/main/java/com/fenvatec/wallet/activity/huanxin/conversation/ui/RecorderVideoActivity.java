package com.fenvatec.wallet.activity.huanxin.conversation.ui;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import com.fenvatec.wallet.base.BaseActivity;

/**
 * 录制视频
 * <p>
 * Records a video with the system's camera app and returns the recording's Uri in "uri". Without a
 * camera app, or when the recording is cancelled, it closes with RESULT_CANCELED.
 */
public class RecorderVideoActivity extends BaseActivity {
    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated while the camera app records, this screen only waits for its result.
        if (savedInstanceState == null) {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // When no app handles ACTION_VIDEO_CAPTURE, it closes without setting a result, which
            // the caller receives as RESULT_CANCELED.
            if (intent.resolveActivity(getPackageManager()) == null) {
                finish();
                return;
            }
            startActivityForResult(intent, REQUEST_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recording, or a result without a Uri, sets no result.
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            setResult(RESULT_OK, new Intent().putExtra("uri", data.getData()));
        }
        // Closes after any result, so this screen never stays open on its own.
        finish();
    }
}
