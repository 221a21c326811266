/*
 * Sends one HttpRequest over HttpURLConnection and turns the outcome into an HttpResponse. A host
 * override from the system properties picks the target, then the headers and an optional body are
 * written. The status code, the body bytes and a stream that replays the body come back. Any
 * exception becomes a response with errorCode -1 and the time taken, and the connection is
 * disconnected on every path.
 */
package com.amap.location.network;

import com.amap.location.support.AmapContext;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;
import com.amap.location.support.network.INetwork;
import com.amap.location.support.network.gateway.LocalHttpResponse;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * The SDK's INetwork over the platform's HttpURLConnection. A request goes to its URL, or, when
 * the system property "amap.host." plus the URL's host names another base (such as
 * http://127.0.0.1:8123), to the same path and query on that base.
 */
public class HttpNetwork implements INetwork {
    /** Connect and read timeout of a request that names none, in ms. */
    private static final int DEFAULT_TIMEOUT = 15000;

    @Override
    public HttpResponse post(HttpRequest request) {
        long start = AmapContext.getPlatformStatus().getElapsedRealtime();
        HttpURLConnection connection = null;
        try {
            URL url = new URL(request.url);
            // getFile keeps both path and query, so a request for /x?y=1 goes to the base followed
            // by /x?y=1. A base that ends in a slash would give a double slash.
            String base = System.getProperty("amap.host." + url.getHost());
            connection = (HttpURLConnection) (base == null ? url : new URL(base + url.getFile())).openConnection();
            // A timeout of 0 or below falls back to 15000 ms for both connecting and reading.
            int timeout = request.timeout > 0 ? request.timeout : DEFAULT_TIMEOUT;
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            // A null headers map throws here and ends in the catch as an error response.
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // Without a body no method is set, so the connection uses GET. With a body, a fixed
            // length is declared and the stream is closed before the response is read.
            if (request.body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(request.body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.body);
                }
            }
            HttpResponse response = new HttpResponse();
            response.statusCode = connection.getResponseCode();
            // Only 200 maps to errorCode 0. Any other status becomes the error code, so 204 gives
            // errorCode 204 and 404 gives 404.
            response.errorCode = response.statusCode == HttpURLConnection.HTTP_OK ? 0 : response.statusCode;
            // Codes of 400 and above are read from the error stream, which can be null when the
            // server sent no body.
            InputStream in = response.statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            response.body = response.getResponseBodyBytesFromStream(in, true);
            if (response.body != null) {
                response.stream = new ByteArrayInputStream(response.body);
            }
            return response;
        } catch (Exception e) {
            ALLog.w("httpnet", request.url, e);
            LocalHttpResponse response = new LocalHttpResponse();
            response.errorCode = -1;
            response.errorException = e;
            response.reason = e.toString();
            response.arg1 = (int) (AmapContext.getPlatformStatus().getElapsedRealtime() - start);
            return response;
        } finally {
            // Runs after the body has been read fully into memory, so the returned response needs
            // no open connection.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
