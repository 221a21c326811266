package com.cynono.storelm.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a JSON file that ships in assets/.
 */
public class JsonReadUtil {

    /**
     * The file's text (UTF-8), or "" when it can't be read.
     */
    public static String getJsonStr(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            AllUtil.GetLog(3, "getJsonStr", fileName + " error=" + e);
            return "";
        }
    }
}
