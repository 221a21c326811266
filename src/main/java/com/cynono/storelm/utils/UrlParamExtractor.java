package com.cynono.storelm.utils;

import android.net.Uri;

public class UrlParamExtractor {

    /**
     * The value of the url's query parameter name, or null when the url has none. Parameters
     * after a "#/page?" route count too.
     */
    public static String getParamValue(String url, String name) {
        int query = url == null ? -1 : url.indexOf('?');
        if (query < 0) {
            return null;
        }
        for (String pair : url.substring(query + 1).split("[?&#]")) {
            int eq = pair.indexOf('=');
            if ((eq < 0 ? pair : pair.substring(0, eq)).equals(name)) {
                return eq < 0 ? "" : Uri.decode(pair.substring(eq + 1));
            }
        }
        return null;
    }
}
