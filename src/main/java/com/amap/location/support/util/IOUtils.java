/*
 * Stream helpers: copy pumps one stream into another and then closes both, and objToBytes turns an
 * object into Java serialization bytes held in memory.
 */
package com.amap.location.support.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class IOUtils {
    /**
     * Copies everything from in to out, then closes both.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            out.flush();
        } finally {
            // Both streams are closed even when the copy throws, and close errors are ignored so
            // they cannot hide that exception.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * The object in Java serialization; null when it cannot be serialized.
     */
    public static byte[] objToBytes(Object object) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        } catch (IOException e) {
            return null;
        }
        // Read after the stream is closed, so everything ObjectOutputStream buffered has reached
        // bytes.
        return bytes.toByteArray();
    }
}
