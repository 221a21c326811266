/*
 * Shows a one-line message in a full-width popup pinned to the top of the window, and lets the
 * caller close it later. showPopup builds a new PopupWindow on every call and stores it in
 * popupWindow, which dismissPopup reads, so only the most recently shown popup can be closed
 * through this object.
 */
package com.cynono.storelm.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cynono.storelm.R;

public class TopPopup {
    /**
     * Null until showPopup runs, and null again once dismissPopup has closed it.
     */
    private PopupWindow popupWindow;

    public void showPopup(View anchorView,Context context,String title) {
        // 创建弹窗布局（可自定义复杂布局）
        View popupView = LayoutInflater.from(context).inflate(R.layout.popup_layout, null);
        
        TextView textView = (TextView) popupView.findViewById(R.id.textView);
        textView.setText(title);
        // 设置弹窗宽高
        popupWindow = new PopupWindow(
            popupView,
            WindowManager.LayoutParams.MATCH_PARENT,
            (int) context.getResources().getDimension(R.dimen.__picker_item_directory_height)
        );

        // 设置背景（点击外部可关闭）
        popupWindow.setFocusable(true);
        // With focus on and a non-null background, a touch outside the popup or the back key
        // closes it without going through dismissPopup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 在顶部显示弹窗（相对于 anchorView）
        popupWindow.showAtLocation(anchorView, Gravity.TOP, 0, 0);
    }

    // 关闭弹窗的方法
    public void dismissPopup() {
        // The isShowing check makes a repeated call do nothing; if the popup already closed on an
        // outside touch, the field keeps its reference.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
