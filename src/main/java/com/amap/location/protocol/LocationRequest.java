package com.amap.location.protocol;

import com.amap.location.support.network.HttpRequest;

import java.util.UUID;

/**
 * A network location request. Its trace id goes to the server in the "traceid" header and is
 * kept on the fix the answer gives, so that both sides can name the request.
 */
public class LocationRequest extends HttpRequest {
    private final String traceId = UUID.randomUUID().toString();

    public LocationRequest() {
        addHeader("traceid", traceId);
    }

    public String getTraceId() {
        return traceId;
    }
}
