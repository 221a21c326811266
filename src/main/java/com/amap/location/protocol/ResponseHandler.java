/*
 * Turns the generic network callback into location-specific outcomes: each response ends in
 * exactly one call to either onResult or onFailure, both of which subclasses implement. The
 * listener is told that the request finished before the response is inspected.
 */
package com.amap.location.protocol;

import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;
import com.amap.location.support.network.INetwork;
import com.amap.location.support.util.TextUtils;

public abstract class ResponseHandler implements INetwork.ICallback {

    private RequestListener listener;

    public void setListener(RequestListener listener) {
        this.listener = listener;
    }



    @Override
    public void onResponse(HttpResponse httpResponse, HttpRequest httpRequest) {
        Exception exception = null;
        // Stays -99, with a null exception, when no response object arrived at all.
        int reason = -99;

        LocationRequest request = null;
        // Requests that are not LocationRequest instances are passed on as null to the listener
        // and to both callbacks.
        if (httpRequest instanceof LocationRequest) {
            request = (LocationRequest)httpRequest;
        }

        if (listener != null) {
            listener.onRequestFinished(request);
        }

        // The loop body runs once; the return after onResult is what skips the onFailure call at
        // the end.
        do {
            if (httpResponse != null) {
                exception = httpResponse.errorException;
                reason = httpResponse.errorCode;

                if (reason == 0) {
                    LocationResponse response = new LocationResponse(httpResponse);
                    AmapLocationNetwork locationNetwork = response.getLocationNetwork();

                    if (locationNetwork != null) {
                        // The request's trace id is copied onto the result, so consumers can read
                        // it from the network object.
                        if (request != null && !TextUtils.isEmpty(request.getTraceId())) {
                            locationNetwork.setServerTraceId(request.getTraceId());
                        }

                        onResult(response, request);
                        return;
                    } else {
                        // -98 marks a transport success (error code 0) whose body could not be
                        // turned into a location.
                        reason = -98;
                    }
                }
            }

            onFailure(exception, reason, request);
        } while (false);
    }

    public abstract void onResult(LocationResponse response, LocationRequest request);

    public abstract void onFailure(Exception exception, int reason, LocationRequest request);

}
