/*
 * Builds a chain of three dialogs for joining a play activity: a centered form, a bottom list
 * picker that fills in the chosen house, and a yes/no confirmation that closes both dialogs and
 * reports the choice to the registered listener. The static fields dialogs2, house_title,
 * get_house_id and get_house_name hold state shared across these dialogs. showplay_window must run
 * before initToStoreDialog or post_play, because those read house_title and dialogs2. The listener
 * must be set through setPostOkListener before the confirmation's yes button is pressed, since
 * post_play calls it directly.
 */
package com.cynono.storelm.ui.activity.wuye.play;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gclibrary.dialog.DialogUtils;
import com.gclibrary.util.Tools;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.play.HomePlayListEntity;
import com.cynono.storelm.utils.AllUtil;

import java.util.List;

public class AllDialogPlay {

    /**
     * The form dialog most recently opened by showplay_window; post_play dismisses it on confirm
     * so that the form and the confirmation close together.
     */
    private static Dialog dialogs2;
    /**
     * Label in the current form that shows the picked house; the form's ok handler treats empty
     * text here as no house chosen.
     */
    static TextView house_title;
    /**
     * Static, so setting it through any instance replaces it for every caller.
     */
    private static onPostOk listener;

    /**
     * Writes the static field, so the last listener set is the one post_play calls.
     */
    public void setPostOkListener(onPostOk listener) {
        this.listener = listener;
    }

    /**
     * Selection written by the list picker and passed to the listener on confirm; it starts empty
     * and showplay_window does not reset it.
     */
    static String get_house_id = "";
    static String get_house_name = "";

    /**
     * Inflates the form, shows title as its message, and wires three clicks: close dismisses, ok
     * validates then opens the confirmation, and the house row opens the picker. lists must line
     * up with baseAdapter's rows, because the picker indexes lists by the clicked row position.
     */
    public static void showplay_window(final Context context, final BaseAdapter baseAdapter, final List<HomePlayListEntity> lists, String title) {
        View view = View.inflate(context, R.layout.dialog_center_playwindow, null);
        LinearLayout phone_numlayout = view.findViewById(R.id.phone_numlayout);
        final EditText wechat_title = view.findViewById(R.id.wechat_title);
        RelativeLayout dialog_rela_ok = view.findViewById(R.id.dialog_rela_ok);
        RelativeLayout dialog_rela_close = view.findViewById(R.id.dialog_rela_close);
        TextView dialog_tv_msg = view.findViewById(R.id.dialog_tv_msg);
        dialog_tv_msg.setText(title);
        house_title = view.findViewById(R.id.house_title);
        dialogs2 = DialogUtils.dialogCenter(context, view, true);
        Tools.showDialog(dialogs2);
        dialog_rela_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialogs2);
            }
        });
        dialog_rela_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The house is checked before the count; each failed check shows a toast and
                // returns, leaving the form open.
                if (TextUtils.isEmpty(house_title.getText().toString())) {
                    AllUtil.SetToast(context, "请选择房间", 0);
                    return;
                }
                if (TextUtils.isEmpty(wechat_title.getText().toString())) {
                    AllUtil.SetToast(context, "请输入参与人数", 0);
                    return;
                }
                // The count text is parsed as an int and captured for the callback; the form stays
                // open until the confirmation's yes.
                post_play(context, Integer.parseInt(wechat_title.getText().toString()));
            }
        });
        phone_numlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initToStoreDialog(context, baseAdapter, lists);
            }
        });
    }


    /**
     * Shows a yes/no confirmation, setting the "否"/"是" button labels in code; num is held by the
     * click handler until yes is pressed.
     */
    public static void post_play(Context context, final int num) {
        View view = View.inflate(context, R.layout.dialog_center_wuye, null);
        TextView dialog_tv_msg = view.findViewById(R.id.dialog_tv_msg);
        dialog_tv_msg.setText("是否确认参与该活动");
        final TextView dialog_tv_close = view.findViewById(R.id.dialog_tv_close);
        final TextView dialog_tv_ok = view.findViewById(R.id.dialog_tv_ok);
        dialog_tv_close.setText("否");
        dialog_tv_ok.setText("是");
        RelativeLayout dialog_rela_close = view.findViewById(R.id.dialog_rela_close);
        RelativeLayout dialog_rela_ok = view.findViewById(R.id.dialog_rela_ok);
        final Dialog dialog = DialogUtils.dialogCenter(context, view, true);
        Tools.showDialog(dialog);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        dialog_rela_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog);
            }
        });
        dialog_rela_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the form first, then this dialog, then reports the house id and name
                // stored by the picker along with num.
                Tools.dimssDialog(dialogs2);
                Tools.dimssDialog(dialog);
                listener.onPostPlayOk(get_house_id,get_house_name,num);
            }
        });
    }

    public interface onPostOk {
        void onPostPlayOk(String house_id,String house_name,int num);
    }

    /**
     * Shows the house list as a bottom dialog; the click handler is attached before the adapter is
     * set, and notifyDataSetChanged makes the list draw the adapter's current rows.
     */
    public static void initToStoreDialog(Context context, final BaseAdapter baseAdapter, final List<HomePlayListEntity> lists) {
        View view = View.inflate(context, R.layout.dialog_car_gethouse, null);
        ListView listView = view.findViewById(R.id.to_store_list);
        ImageView dialog_close = view.findViewById(R.id.dialog_close);
        final Dialog dialog = DialogUtils.dialogBottom(context, view, true);
        Tools.showDialog(dialog);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Tools.dimssDialog(dialog);
                // position indexes lists directly, so tapping the third row (position 2) takes
                // house_id and title from lists.get(2).
                get_house_id = lists.get(position).house_id;
                get_house_name = lists.get(position).title;
                // Putting the title into house_title is what lets the form's empty-text check
                // pass.
                house_title.setText(lists.get(position).title);
            }
        });
        listView.setAdapter(baseAdapter);
        baseAdapter.notifyDataSetChanged();
    }
}
