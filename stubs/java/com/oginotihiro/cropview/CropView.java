// Stand-in for the oginotihiro CropView library (com.oginotihiro.cropview): shows the source image
// and crops its centre to the asked aspect (no pan or zoom). The library's obfuscated names are kept
// where callers use them: a(Uri) = of, CropRequest.a() = asSquare, CropRequest.a(Activity) = initialize.
package com.oginotihiro.cropview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

public class CropView extends ImageView {
    private Bitmap source;
    private int aspectX;
    private int aspectY;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts a request for the image at the Uri.
     */
    public CropRequest a(Uri uri) {
        return new CropRequest(uri);
    }

    /**
     * The centre of the image at the asked aspect (the whole image if none was asked), or null
     * when no image was loaded. May run off the main thread.
     */
    public Bitmap getOutput() {
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            if (width * aspectY > height * aspectX) {
                width = height * aspectX / aspectY;
            } else {
                height = width * aspectY / aspectX;
            }
        }
        Bitmap output = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);
        // The caller may recycle the output, which must not be the bitmap the view shows.
        return output != source ? output : source.copy(source.getConfig(), false);
    }

    public class CropRequest {
        private final Uri uri;
        private int x;
        private int y;

        CropRequest(Uri uri) {
            this.uri = uri;
        }

        /**
         * Asks for a square crop.
         */
        public CropRequest a() {
            x = 1;
            y = 1;
            return this;
        }

        /**
         * Loads the image into the view; an unreadable image leaves the view empty.
         */
        public void a(Activity activity) {
            aspectX = x;
            aspectY = y;
            try {
                InputStream in = activity.getContentResolver().openInputStream(uri);
                source = BitmapFactory.decodeStream(in);
                in.close();
            } catch (Exception e) {
                source = null;
            }
            setImageBitmap(source);
        }
    }
}
