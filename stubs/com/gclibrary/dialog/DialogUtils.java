/*
 * Replacement of the app's base library com.gclibrary, written for this project from the app's call
 * sites (src/main/java/com/cynono/storelm).
 */
package com.gclibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gclibrary.util.ScrUtils;

import java.util.List;

/** Dialogs and popups around the caller's own content views. The caller shows the dialogs. */
public class DialogUtils {

    public interface OnDialogResult {
        void onDialogOk(int position);
    }

    /** A dialog in the middle of the screen, 85% of its width. */
    public static Dialog dialogCenter(Context context, View view, boolean cancelable) {
        return dialogCenter(context, view, cancelable, false);
    }

    /** fullScreen: the content covers the whole screen (it draws its own dimmed background). */
    public static Dialog dialogCenter(Context context, View view, boolean cancelable, boolean fullScreen) {
        int width = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT
                : (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
        return create(context, view, cancelable, Gravity.CENTER, width,
                fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** A sheet along the bottom edge, the full width of the screen. */
    public static Dialog dialogBottom(Context context, View view, boolean cancelable) {
        return create(context, view, cancelable, Gravity.BOTTOM,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** A bottom list chooser; setDialogContent fills it, a tap on a row reports it and closes. */
    public static Dialog dialogBottom(Context context, OnDialogResult result) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setTag(result);
        return dialogBottom(context, content, true);
    }

    /** Puts a title and the rows into a dialog from dialogBottom(Context, OnDialogResult); at most maxRows show at once. */
    public static void setDialogContent(Context context, String title, final Dialog dialog, List<String> items, int maxRows) {
        LinearLayout content = (LinearLayout) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        final OnDialogResult result = (OnDialogResult) content.getTag();
        content.removeAllViews();
        int rowHeight = ScrUtils.dpToPx(context, 48);
        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setTextSize(16);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setGravity(Gravity.CENTER);
        content.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        ListView lv = new ListView(context);
        lv.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                if (result != null) {
                    result.onDialogOk(position);
                }
            }
        });
        content.addView(lv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.min(items.size(), maxRows) * rowHeight));
    }

    /** Shows the content as a drop-down under the anchor; a touch outside closes it. */
    public static PopupWindow popueWindows(View view, View anchor) {
        return popueWindows(view, anchor, true);
    }

    /** outsideCloses false: only the content itself (a choice in it) closes the popup. */
    public static PopupWindow popueWindows(View view, View anchor, boolean outsideCloses) {
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, outsideCloses);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(outsideCloses);
        popupWindow.showAsDropDown(anchor);
        return popupWindow;
    }

    private static Dialog create(Context context, View view, boolean cancelable, int gravity, int width, int height) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = gravity;
        lp.width = width;
        lp.height = height;
        window.setAttributes(lp);
        return dialog;
    }
}
