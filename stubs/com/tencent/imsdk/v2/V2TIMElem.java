package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for Tencent IM's message element (see V2TIMManager). Elements carry local file paths;
 * a "download" copies the file to the path asked for.
 */
public class V2TIMElem {

    /** Download progress; the stand-in's downloads are local copies and report none. */
    public static class V2ProgressInfo {
    }

    /** Width and height of the image at path; not above 0 when there is none to read. */
    static int[] imageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (path != null) {
            BitmapFactory.decodeFile(path, options);
        }
        return new int[]{options.outWidth, options.outHeight};
    }

    static long fileSize(String path) {
        return path == null ? 0 : new File(path).length();
    }

    /** Copies the local file from to the path to, then reports to the callback. */
    static void copy(String from, String to, V2TIMDownloadCallback callback) {
        if (from == null || !new File(from).isFile()) {
            callback.onError(-1, "no local file: " + from);
            return;
        }
        if (!new File(from).getAbsolutePath().equals(new File(to).getAbsolutePath())) {
            try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                callback.onError(-1, e.toString());
                return;
            }
        }
        callback.onSuccess();
    }
}
