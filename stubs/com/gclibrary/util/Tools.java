/*
 * Replacement of the app's base library com.gclibrary, written for this project from the app's call
 * sites (src/main/java/com/cynono/storelm).
 */
package com.gclibrary.util;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class Tools {

    public static void showDialog(Dialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dimssDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** A solid background with rounded corners. */
    public static void setBgCircle(View view, float radiusDp, int colorRes) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(ScrUtils.dpToPx(view.getContext(), radiusDp));
        drawable.setColor(view.getResources().getColor(colorRes));
        view.setBackground(drawable);
    }

    /** A rounded background with a stroke around it. */
    public static void setBgCircleBox(View view, float radiusDp, float strokeDp, int strokeColorRes, int colorRes) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(ScrUtils.dpToPx(view.getContext(), radiusDp));
        drawable.setColor(view.getResources().getColor(colorRes));
        drawable.setStroke(Math.max(1, ScrUtils.dpToPx(view.getContext(), strokeDp)), view.getResources().getColor(strokeColorRes));
        view.setBackground(drawable);
    }

    public static View inflate(Context context, int layoutRes) {
        return LayoutInflater.from(context).inflate(layoutRes, null);
    }

    /** Shows the fragment in the container, in place of what was there. */
    public static void switchFragmentContent(FragmentActivity activity, int containerId, Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /** Opens the dialer with the number filled in. */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** One line that scrolls sideways when it is too long. */
    public static void setTextMarquee(TextView textView) {
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(-1);
        textView.setSelected(true);
    }

    /** text with every occurrence of keyword in the colour. */
    public static SpannableStringUtils setKeyWordColor(Context context, int colorRes, String keyword, String text) {
        SpannableStringUtils utils = new SpannableStringUtils(context, text);
        if (!TextUtils.isEmpty(keyword)) {
            for (int i = text.indexOf(keyword); i >= 0; i = text.indexOf(keyword, i + keyword.length())) {
                utils.setColor(colorRes, i, i + keyword.length());
            }
        }
        return utils;
    }
}
