/*
 * A process-wide wrapper of the app context, built by init and read through getInstance or
 * getContext.
 */
package com.amap.location.device;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Holds the application context the SDK runs on, set once by AmapContext.init.
 */
public class AppContextHolder extends ContextWrapper {
    private static volatile AppContextHolder instance;

    private AppContextHolder(Context context) {
        super(context);
    }

    public static void init(Context context) {
        // Wraps the application context, never the passed one, so a short-lived context is not
        // retained here.
        instance = new AppContextHolder(context.getApplicationContext());
    }

    public static AppContextHolder getInstance() {
        return instance;
    }

    public static Context getContext() {
        // Throws NullPointerException if init has not run yet, since instance is still null.
        return instance.getBaseContext();
    }
}
