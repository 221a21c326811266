package com.amap.location.gnss.report;

import com.amap.location.gnss.algo.fence.ModelLoadCallback;
import com.amap.location.support.AmapContext;
import com.amap.location.support.network.HttpRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the GNSS algorithms' requests one after another on a thread of its own and hands each
 * answer to its callback there.
 */
public class RequestDispatcher {
    private static final RequestDispatcher instance = new RequestDispatcher();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static RequestDispatcher getInstance() {
        return instance;
    }

    public void send(final HttpRequest request, final ModelLoadCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(AmapContext.getNetwork().post(request));
            }
        });
    }
}
