package com.cynono.storelm.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import java.util.Map;

/**
 * Small helpers the screens share: log, toast, request dump, status-bar padding, shake.
 */
public class AllUtil {

    /**
     * 日志: level 0 debug, 1 info, 2 warning, any other error.
     */
    public static void GetLog(int level, String tag, String msg) {
        switch (level) {
            case 0:
                Log.d(tag, msg);
                break;
            case 1:
                Log.i(tag, msg);
                break;
            case 2:
                Log.w(tag, msg);
                break;
            default:
                Log.e(tag, msg);
                break;
        }
    }

    /**
     * duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
     */
    public static void SetToast(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }

    /**
     * 请求参数转 JSON, for the log.
     */
    public static String ToBeJson(Map<String, Object> map) {
        return JSON.toJSONString(map);
    }

    /**
     * Pads the view's top by the status bar's height, for screens drawn under a transparent
     * status bar.
     */
    public static void getStatusBarHeight(View view, Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * 抖动提示: shakes the view sideways to draw the eye to it.
     */
    public static void shakeView(TextView view, Context context) {
        ObjectAnimator.ofFloat(view, "translationX", 0, 20, -20, 12, -12, 6, -6, 0)
                .setDuration(500).start();
    }
}
