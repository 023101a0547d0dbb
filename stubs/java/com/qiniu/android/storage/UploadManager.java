// Stand-in for Qiniu's Android SDK with its storage (com.qiniu.android): the cloud's hosts can't be
// reached here, so an upload copies the file under its key into the folder of the setting
// wallet.qiniu.dir (default target/qiniu), chunk by chunk on the main looper, reporting progress and
// stopping when cancelled, and completes with {"key": key}.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

public final class UploadManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Configuration config;

    public UploadManager(Configuration config) {
        this.config = config;
    }

    /**
     * The token is not checked: the local storage has no accounts.
     */
    public void put(final File file, final String key, String token, final UpCompletionHandler complete,
                    final UploadOptions options) {
        // A null key throws here, unlike Qiniu's SDK, which lets the storage name the file.
        final File stored = new File(System.getProperty("wallet.qiniu.dir", "target/qiniu"), key);
        handler.post(new Runnable() {
            private FileInputStream in;
            private FileOutputStream out;
            private long done;

            @Override
            public void run() {
                // Null options throw here, unlike Qiniu's SDK, which falls back to default
                // options.
                if (options.cancellationSignal.isCancelled()) {
                    close();
                    stored.delete();
                    complete.complete(key, new ResponseInfo(-2, "cancelled by user"), null);
                    return;
                }
                int read;
                try {
                    if (in == null) {
                        stored.getParentFile().mkdirs();
                        in = new FileInputStream(file);
                        out = new FileOutputStream(stored);
                    }
                    byte[] chunk = new byte[config.chunkSize];
                    read = in.read(chunk);
                    if (read > 0) {
                        out.write(chunk, 0, read);
                        done += read;
                    } else {
                        close();
                    }
                } catch (IOException e) {
                    close();
                    complete.complete(key, new ResponseInfo(-3, e.toString()), null);
                    return;
                }
                if (read > 0) {
                    options.progressHandler.progress(key, (double) done / file.length());
                    handler.post(this);
                } else {
                    complete.complete(key, new ResponseInfo(200, null),
                            new JSONObject(Collections.singletonMap("key", key)));
                }
            }

            private void close() {
                try {
                    if (in != null) {
                        in.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException ignored) {
                }
            }
        });
    }
}
