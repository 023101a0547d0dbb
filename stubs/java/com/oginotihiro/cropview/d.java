// Stand-in for the oginotihiro CropView library (com.oginotihiro.cropview): its bitmap-saving helper,
// reached by the obfuscated name d.a (save a bitmap to a Uri as JPEG).
package com.oginotihiro.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.OutputStream;

public class d {

    /**
     * Writes the bitmap as JPEG at the quality (0 to 100); false when it could not be written.
     */
    public static boolean a(Context context, Uri uri, Bitmap bitmap, int quality) {
        try {
            OutputStream out = context.getContentResolver().openOutputStream(uri);
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.close();
            return written;
        } catch (Exception e) {
            return false;
        }
    }
}
