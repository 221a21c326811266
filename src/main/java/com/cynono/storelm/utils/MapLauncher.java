/*
 * Opens an external map app at a point. which == 1 builds a Baidu Maps marker URI and any other
 * value builds an AMap viewMap URI, each bound to that app's package. When that app is missing,
 * the user gets a toast naming it instead of a crash.
 */
package com.cynono.storelm.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * 打开外部地图 at a place: which 1 is Baidu Maps, 0 is Gaode (AMap). The coordinates are AMap's
 * (GCJ-02).
 */
public class MapLauncher {

    public static void openMap(Context context, double lat, double lng, String name, int which) {
        Intent intent;
        String appName;
        if (which == 1) {
            appName = "百度地图";
            // coord_type=gcj02 tells Baidu the coordinates are in AMap's system, so nothing is
            // converted here; the name is URI-encoded because it goes into the query string.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/marker?location=" + lat + "," + lng
                    + "&title=" + Uri.encode(name) + "&content=" + Uri.encode(name)
                    + "&coord_type=gcj02&src=" + context.getPackageName()));
            intent.setPackage("com.baidu.BaiduMap");
        } else {
            appName = "高德地图";
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://viewMap?sourceApplication="
                    + context.getPackageName() + "&poiname=" + Uri.encode(name) + "&lat=" + lat + "&lon=" + lng + "&dev=0"));
            intent.setPackage("com.autonavi.minimap");
        }
        // NEW_TASK lets a context that is not an activity start the map.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AllUtil.SetToast(context, "未安装" + appName, Toast.LENGTH_SHORT);
        }
    }
}
