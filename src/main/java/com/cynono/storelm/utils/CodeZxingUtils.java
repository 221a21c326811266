package com.cynono.storelm.utils;

import android.graphics.Bitmap;

/**
 * 条形码 (the invitation code's): the same as BarcodeGenerator.
 */
public class CodeZxingUtils {

    public static Bitmap createBarcode(String content, int width, int height) {
        return BarcodeGenerator.generateBarcode(content, width, height);
    }
}
