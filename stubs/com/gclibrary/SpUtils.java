/*
 * Replacement of the app's base library com.gclibrary, written for this project from the app's call
 * sites (src/main/java/com/cynono/storelm).
 */
package com.gclibrary;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's ids and token, the chosen community and city, kept in SharedPreferences,
 * plus the last location fix in static fields that the location callbacks write.
 */
public class SpUtils {

    public static double lat;
    public static double log;
    public static String ADDRESS = "";
    public static String CITY_NAME;
    /** True once a location fix (or the permission for one) is there. */
    public static boolean LOGCATION;

    private static SpUtils instance;
    private final Application app;
    private final SharedPreferences sp;

    private SpUtils(Application app) {
        this.app = app;
        sp = app.getSharedPreferences("gclibrary", Context.MODE_PRIVATE);
    }

    /**
     * The application context is taken from the running process: the app never hands one in. A new
     * application (a new process, or a new test) gets its own instance.
     */
    public static synchronized SpUtils getInstance() {
        Application app;
        try {
            app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application context", e);
        }
        if (instance == null || instance.app != app) {
            instance = new SpUtils(app);
        }
        return instance;
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void clear() {
        sp.edit().clear().apply();
    }

    public String getUserID() {
        return getString("userId");
    }

    public void setUserID(String userId) {
        putString("userId", userId);
    }

    public String getUserToken() {
        return getString("userToken");
    }

    public void setUserToken(String token) {
        putString("userToken", token);
    }

    public String getAccountId() {
        return getString("accountId");
    }

    public void setAccountId(String accountId) {
        putString("accountId", accountId);
    }

    public String getCity() {
        return getString("city");
    }

    public void setCity(String city) {
        putString("city", city);
    }

    public String getCommunityName() {
        return getString("communityName");
    }

    public void setCommunityName(String name) {
        putString("communityName", name);
    }

    public String getTIMUID() {
        return getString("timUid");
    }

    public void setTIMUID(String uid) {
        putString("timUid", uid);
    }

    public double getLat() {
        return lat;
    }

    public double getLog() {
        return log;
    }
}
