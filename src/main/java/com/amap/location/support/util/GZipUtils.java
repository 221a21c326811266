/*
 * Compresses a byte array into gzip form in memory, logging any failure and returning null instead
 * of throwing.
 */
package com.amap.location.support.util;

import com.amap.location.support.log.ALLog;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

public class GZipUtils {
    /**
     * The gzip stream of data; null for null data or when compressing fails.
     */
    public static byte[] compress(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Closing the gzip stream writes its trailer, so out is read only after this block
            // ends.
            try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
                gzip.write(data);
            }
            return out.toByteArray();
        } catch (Exception e) {
            ALLog.w("GZipUtils", e);
            return null;
        }
    }
}
