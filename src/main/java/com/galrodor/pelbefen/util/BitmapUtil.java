/*
 * Converts between Bitmap objects and Base64 text: it decodes data-URI style strings and encodes
 * bitmaps as PNG.
 */
package com.galrodor.pelbefen.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {
    private final static String TAG = "BitmapUtil";

    @Nullable
    public static Bitmap decodeBase64Bitmap(String content) {
        Bitmap bitmap = null;
        try {
            // Only the piece after the first comma is decoded, as in "data:image/png;base64,....".
            // Input with no comma throws inside the try, so the method returns null.
            byte[] bytes = Base64.decode(content.split(",")[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 将图片按照base64编码
     */
    public static String encodeBitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect for this format.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        byte[] bytes = output.toByteArray();

        String baseImg = Base64.encodeToString(bytes, Base64.DEFAULT);
        return baseImg;
    }
}
