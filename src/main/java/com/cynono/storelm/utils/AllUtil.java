package com.cynono.storelm.utils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.gclibrary.util.Tools;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

/**
 * Small helpers the screens share: log, toast, request dump, status-bar padding, shake, dialogs,
 * network and GPS state, clipboard, distances, the IM profile and video thumbnails.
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
     * A short hint: msg under its title (e.g. 提示); the toast shows msg.
     */
    public static void SetToast(Context context, String title, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 请求参数转 JSON, for the log.
     */
    public static String ToBeJson(Object params) {
        return JSON.toJSONString(params);
    }

    /**
     * Pads the view's top by the status bar's height, for screens drawn under a transparent
     * status bar.
     */
    public static void getStatusBarHeight(View view, Context context) {
        int height = getStatusBarHeight(context);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 抖动提示: shakes the view sideways to draw the eye to it.
     */
    public static void shakeView(TextView view, Context context) {
        ObjectAnimator.ofFloat(view, "translationX", 0, 20, -20, 12, -12, 6, -6, 0)
                .setDuration(500).start();
    }

    /**
     * 确认框: msg (under title, when there is one) with a cancel and an OK button.
     */
    public static void ShowAllDialog(Context context, String msg, String title, String cancel, String ok,
                                     final All_DiaLog_Center center) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(msg).setCancelable(false)
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        center.onClose_btn();
                    }
                })
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        center.onSure_btn();
                    }
                });
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.show();
    }

    public interface All_DiaLog_Center {
        void onSure_btn();

        void onClose_btn();
    }

    /**
     * 签到成功: the reward and the number of days signed.
     */
    public static void ShowSignDialog(Context context, String money, String day) {
        new AlertDialog.Builder(context).setTitle("签到成功")
                .setMessage("已签到" + day + "天，获得" + money + "折扣金")
                .setPositiveButton("好的", null).show();
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Logs the device's first non-loopback IPv4 address.
     */
    public static void getIPAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        GetLog(1, "ip", address.getHostAddress());
                        return;
                    }
                }
            }
        } catch (Exception e) {
            GetLog(3, "ip", "error=" + e);
        }
    }

    /**
     * 距离: metres below 1 km ("850m"), else kilometres with one decimal ("1.2km").
     */
    public static String getKM(float metres) {
        if (metres < 1000) {
            return (int) metres + "m";
        }
        return String.format(Locale.getDefault(), "%.1fkm", metres / 1000);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static void hideKeyboard(Context context) {
        if (context instanceof Activity && ((Activity) context).getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * 复制: puts the text on the clipboard and says so.
     */
    public static void textcopy(Context context, String text) {
        Tools.copyToClipboard(context, text);
        SetToast(context, "复制成功", Toast.LENGTH_SHORT);
    }

    /**
     * Gives the IM profile the user's new avatar.
     */
    public static void update_userface(String url) {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.setFaceUrl(url);
        V2TIMManager.getInstance().setSelfInfo(info, imCallback("update_userface"));
    }

    /**
     * Gives the IM profile the user's new nickname.
     */
    public static void update_username(String nickname) {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.setNickname(nickname);
        V2TIMManager.getInstance().setSelfInfo(info, imCallback("update_username"));
    }

    private static V2TIMCallback imCallback(final String tag) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                GetLog(1, tag, "ok");
            }

            @Override
            public void onError(int code, String desc) {
                GetLog(3, tag, code + " " + desc);
            }
        };
    }

    /**
     * 视频封面: the video's first frame as a JPEG in the temporary folder; its path, or "" when the
     * video gives no frame.
     */
    public static String saveVideoThumbnail(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (frame == null) {
                return "";
            }
            File file = File.createTempFile("thumb", ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            return file.getPath();
        } catch (Exception e) {
            GetLog(3, "saveVideoThumbnail", "error=" + e);
            return "";
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // already released
            }
        }
    }
}
