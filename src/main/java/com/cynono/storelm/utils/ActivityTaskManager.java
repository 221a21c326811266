package com.cynono.storelm.utils;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Screens that another screen may have to close, by name (the payment sheet closes the order
 * screen that opened it once the order is paid or has failed).
 */
public class ActivityTaskManager {
    private static final ActivityTaskManager instance = new ActivityTaskManager();
    private final Map<String, Activity> activities = new HashMap<>();

    public static ActivityTaskManager getInstance() {
        return instance;
    }

    public void addActivity(String name, Activity activity) {
        activities.put(name, activity);
    }

    /**
     * Forgets the screen and closes it, if it is still open.
     */
    public void removeActivity(String name) {
        Activity activity = activities.remove(name);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
