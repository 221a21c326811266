package com.amap.location.support.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The answer to an HttpRequest. errorCode is 0 when the server answered 200, the HTTP status when
 * it answered otherwise, and below 0 when no answer came (errorException says why). body is what
 * the server sent, and stream reads the same bytes.
 */
public class HttpResponse {
    public int statusCode;
    public byte[] body;
    public InputStream stream;
    public int errorCode;
    public Exception errorException;

    /**
     * Reads the stream to its end, then closes it when close is set.
     */
    public byte[] getResponseBodyBytesFromStream(InputStream in, boolean close) throws IOException {
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            if (close) {
                in.close();
            }
        }
    }
}
