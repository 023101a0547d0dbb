/*
 * Runs RenderScript's intrinsic Gaussian blur over a bitmap and copies the result back into the
 * same bitmap.
 */
package com.wallet.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurUtils {

    /**
     * Blurs the bitmap in place; RenderScript accepts a radius from 1 to 25.
     */
    public static void blurBitmap(Bitmap bitmap, Context context, int radius) {
        RenderScript rs = RenderScript.create(context);
        Allocation input = Allocation.createFromBitmap(rs, bitmap);
        Allocation output = Allocation.createTyped(rs, input.getType());
        // U8_4 means four 8-bit channels per pixel, one byte each for the colour channels and
        // alpha.
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        blur.setRadius(radius);
        blur.setInput(input);
        blur.forEach(output);
        output.copyTo(bitmap);
        // A new RenderScript context is created on each call and destroyed here to free its native
        // resources.
        rs.destroy();
    }
}
