package com.amap.location.support.network;

/**
 * The SDK's HTTP client, handed out by AmapContext.getNetwork(). post sends the request and waits
 * for the answer; it never throws: a request that could not be sent or answered gives a
 * LocalHttpResponse with the error.
 */
public interface INetwork {
    HttpResponse post(HttpRequest request);

    /**
     * Hears the answer to a request, or its failure (errorCode not 0).
     */
    interface ICallback {
        void onResponse(HttpResponse response, HttpRequest request);
    }
}
