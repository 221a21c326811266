package com.amap.location.support.app;

import android.content.Context;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.LocalSemantic;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.util.TextUtils;
import com.amap.location.type.location.LocationMatch;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app-side state the SDK consults: indoor/outdoor result (iod: 0 outdoor, 1 indoor, -1
 * unknown, with a confidence in percent), the current scene, foreground and navigation, and the
 * last fix and road match. The host app reports these; until it has, they read as unknown, none or
 * false.
 */
public class MessageCenter {
    private static volatile int iod = -1;
    private static volatile int iodConfidence;
    private static volatile int scene;
    private static volatile boolean foreground;
    private static volatile boolean driveNavi;
    private static volatile AmapLocation lastLocation;
    private static volatile LocationMatch lastLocationMatch;
    private static final List<MessageCenterListener> listeners = new CopyOnWriteArrayList<>();

    public static int getIod() {
        return iod;
    }

    public static int getIodConfidence() {
        return iodConfidence;
    }

    public static int getScene() {
        return scene;
    }

    /**
     * scenes lists scene numbers between '#' delimiters, e.g. "#2#5#"; "#" alone matches every
     * scene and an empty list none.
     */
    public static boolean matchTargetScene(String scenes) {
        if (TextUtils.isEmpty(scenes)) {
            return false;
        }
        return "#".equals(scenes) || scenes.contains("#" + scene + "#");
    }

    public static boolean onForeground() {
        return foreground;
    }

    public static boolean onDriveNavi() {
        return driveNavi;
    }

    /**
     * The main process is the one named after the package.
     */
    public static boolean isMainProcess() {
        return ((Context) AmapContext.getContext()).getPackageName().equals(HeaderConfig.getProcessName());
    }

    public static AmapLocation getLastLocation() {
        return lastLocation;
    }

    public static LocationMatch getLastLocationMatch() {
        return lastLocationMatch;
    }

    public static void addStatListener(MessageCenterListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeStatListener(MessageCenterListener listener) {
        listeners.remove(listener);
    }

    private static volatile boolean navi;
    private static volatile AmapLocation lastLocationGnss;
    private static volatile LocalSemantic lastLocalSemantic;

    /**
     * Whether any navigation (driving, riding or walking) runs.
     */
    public static boolean onNavi() {
        return navi;
    }

    public static AmapLocation getLastLocationGnss() {
        return lastLocationGnss;
    }

    public static LocalSemantic getLastLocalSemantic() {
        return lastLocalSemantic;
    }

    /**
     * A command from the SDK to the app state. "cmdappiod" carries the indoor/outdoor result
     * (iod, confidence), which getIod and getIodConfidence then give; other commands are logged.
     */
    public static void sendCommand(String command, int arg1, int arg2, Object data) {
        if ("cmdappiod".equals(command)) {
            iod = arg1;
            iodConfidence = arg2;
        } else {
            ALLog.i("msgcenter", command + ":" + arg1 + "," + arg2);
        }
    }
}
