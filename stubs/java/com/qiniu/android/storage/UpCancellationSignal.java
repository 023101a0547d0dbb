// Stand-in for Qiniu's Android SDK (com.qiniu.android): asked between chunks whether to stop an upload.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
