// Stand-in for Qiniu's Android SDK (com.qiniu.android): the progress handler and cancellation signal
// of an upload; the stand-in's storage takes no parameters, MIME type or CRC check.
package com.qiniu.android.storage;

import java.util.Map;

public final class UploadOptions {
    final UpProgressHandler progressHandler;
    final UpCancellationSignal cancellationSignal;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         UpProgressHandler progressHandler, UpCancellationSignal cancellationSignal) {
        // Null handlers stay null here; Qiniu's SDK puts no-op ones in their place.
        this.progressHandler = progressHandler;
        this.cancellationSignal = cancellationSignal;
    }
}
