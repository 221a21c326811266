/*
 * Replacement of the app's base library com.gclibrary, written for this project from the app's call
 * sites (src/main/java/com/cynono/storelm).
 */
package com.gclibrary.http.converter;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Turns a request map or an entity into a JSON request body. */
public class RequestJsonConverter<T> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    public RequestBody convert(T value) {
        return RequestBody.create(JSON, GSON.toJson(value));
    }
}
