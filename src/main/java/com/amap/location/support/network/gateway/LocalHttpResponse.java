package com.amap.location.support.network.gateway;

import com.amap.location.support.network.HttpResponse;

/**
 * An answer made on this device because none came from the server: reason is the failure as
 * text, arg1 the ms spent on the attempt.
 */
public class LocalHttpResponse extends HttpResponse {
    public String reason;
    public int arg1;
}
