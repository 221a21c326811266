package com.amap.location.support.model;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;

import org.json.JSONObject;

/**
 * Fetches the current version of a named model for the device's area. toDownLoad asks url with
 * GET ?name=…&level=…&id=…, on the loader's looper;
 * the answer is JSON {"version": n, "content": "…"}, and parseContext gets its version and content,
 * or false when there is none.
 */
public abstract class ModelLoader {
    private final AmapHandler handler;
    private final String name;
    private final String url;

    public ModelLoader(AmapLooper looper, String name, String url) {
        this.handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
        this.name = name;
        this.url = url;
    }

    public abstract int getAreaLevel();

    public abstract int getAreaModelId();

    public abstract void parseContext(boolean isSuccess, long version, String content);

    public void toDownLoad() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                HttpRequest request = new HttpRequest();
                request.url = url + "?name=" + name + "&level=" + getAreaLevel()
                        + "&id=" + getAreaModelId();
                request.addProductHeader();
                HttpResponse response = AmapContext.getNetwork().post(request);
                try {
                    if (response != null && response.errorCode == 0 && response.body != null) {
                        JSONObject answer = new JSONObject(new String(response.body, "UTF-8"));
                        parseContext(true, answer.getLong("version"), answer.getString("content"));
                        return;
                    }
                } catch (Exception e) {
                    ALLog.w("ModelLoader", e);
                }
                parseContext(false, 0, null);
            }
        });
    }
}
