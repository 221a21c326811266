package com.cynono.storelm.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ResourceUtils {

    /**
     * The drawable resource as a width x height bitmap, or null when resId names no bitmap (0
     * included).
     */
    public static Bitmap safeResourceToBitmap(Context context, int resId, int width, int height) {
        if (resId == 0) {
            return null;
        }
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
