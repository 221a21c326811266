/*
 * Shows the communities the user belongs to and lets them switch the current one. getMySheQu loads
 * the list into `lists`, and a new CustomAdapter over that list is attached to the pull list.
 * Tapping a row, when more than one community is listed, opens a confirm dialog; confirming posts
 * the row's id through post_xq_qh. On success the list is reloaded and `is_qiehuan` is set.
 * Leaving through the title back button or a key press then returns result code TO_BACK with extra
 * "qh" = "1", so the caller learns a switch happened.
 */
package com.cynono.storelm.ui.activity.wuye;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.dialog.DialogUtils;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.util.Tools;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.MySheQuEntity;
import com.cynono.storelm.entity.XFJLEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.view.PullListView;

import java.util.ArrayList;
import java.util.List;

public class WuYeQieHuanSQActivity extends FragmentActivity {

    private String strName;
    private String strCode;
    private String strTel;
    private XFJLEntity xfjlEntity;
    /**
     * Starts false and becomes true only in the success callback of a switch. It is never reset,
     * so one successful switch makes every later exit report "qh".
     */
    private boolean is_qiehuan = false;
    /**
     * Result code handed to setResult instead of RESULT_OK; the caller has to compare against this
     * same value.
     */
    private static final int TO_BACK = 0xbd;

    @OnClick(R.id.back_title)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                // The result is set only after a switch, so leaving without one gives the caller
                // the activity's default result.
                if (is_qiehuan) {
                    Intent go_back = new Intent();
                    go_back.putExtra("qh", "1");
                    setResult(TO_BACK, go_back);
                }
                finish();
                break;
        }
    }

    /**
     * Static, so other code can raise it without a reference to this activity. onRestart clears it
     * before acting, so one request triggers at most one run.
     */
    public static boolean shuaxin = false;
    /**
     * Shared by the row click listener and the adapter. It is cleared and refilled in place on
     * each fetch, so a tapped position indexes the same data the adapter drew.
     */
    private List<MySheQuEntity> lists = new ArrayList<>();

    @Override
    protected void onRestart() {
        super.onRestart();
        if (shuaxin) {
            shuaxin = false;
            requestGetInvites(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected int getLayoutId() {
        return R.layout.activity_wuye_home;
    }


    @BindView(R.id.title)
    LinearLayout title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // From KitKat up the content is laid out behind the status bar and dark status icons are
        // requested. The transparent bar colour is applied only from M, where
        // Window.setStatusBarColor is used here.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            View decor = getWindow().getDecorView();
            int ui = decor.getSystemUiVisibility();
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(ui);
        }
        setContentView(R.layout.activity_wuye_sqqiehuan);
        // Binding must follow setContentView so the views exist, and initData must follow binding
        // because it touches hy_listview.
        ButterKnife.bind(this);
        initView();
        initData();
        // Runs last, after binding, because it is given the bound title view.
        AllUtil.getStatusBarHeight(title, this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles every key code the same way as the title back button: it reports a switch if one
        // happened, then finishes.
        if (is_qiehuan) {
            Intent go_back = new Intent();
            go_back.putExtra("qh", "1");
            setResult(TO_BACK, go_back);
        }
        finish();
        return super.onKeyDown(keyCode, event);
    }

    @BindView(R.id.hy_listview)
    PullListView hy_listview;

    protected void initView() {

    }

    protected void initData() {
        requestGetWalletRecord();
        // Removing the divider drawable while keeping a height of 16 px leaves an empty 16 px gap
        // between rows.
        hy_listview.setDivider(null);
        hy_listview.setDividerHeight(16);

        hy_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long idd) {
                // With zero or one community there is nothing to switch to, so taps are ignored.
                // Otherwise the prompt embeds the tapped row's title, and that row's id is what
                // the confirm button later sends.
                if (lists.size() > 1) {
                    initToStoreDialog("", "是否切换到(" + lists.get(position).title + ")", lists.get(position).id);
                }
            }
        });


    }


    private Dialog dialogs;

    /**
     * Each call inflates a fresh dialog view and stores the dialog in `dialogs`, so the close and
     * confirm handlers dismiss the instance they belong to. The first argument becomes the heading
     * and the second the message body.
     */
    public void initToStoreDialog(String dialog_title1, String dialog_tv_msg1, String id) {
        View view = View.inflate(this, R.layout.dialog_center_wuye, null);
        RelativeLayout dialog_rela_close = (RelativeLayout) view.findViewById(R.id.dialog_rela_close);
        TextView view1 = (TextView) view.findViewById(R.id.dialog_tv_close);

        RelativeLayout dialog_rela_ok = (RelativeLayout) view.findViewById(R.id.dialog_rela_ok);
        TextView view2 = (TextView) view.findViewById(R.id.dialog_tv_ok);

        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView dialog_tv_msg = (TextView) view.findViewById(R.id.dialog_tv_msg);
        dialog_title.setText(dialog_title1);
        dialog_tv_msg.setText(dialog_tv_msg1);
        dialogs = DialogUtils.dialogCenter(this, view, true);
        Tools.showDialog(dialogs);

        dialog_rela_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialogs);
            }
        });

        dialog_rela_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request starts, so only the subscriber's
                // progress UI is left on screen.
                Tools.dimssDialog(dialogs);
                HttpHelperUser.getInstance().post_xq_qh(new ProgressSubscriber<>(WuYeQieHuanSQActivity.this,
                        new IOnNextListener<Result<String>>() {
                            @Override
                            public void onNext(Result<String> result) {
                                AllUtil.SetToast(WuYeQieHuanSQActivity.this, "已切换！", 0);
                                // Reloading from the server moves the is_default marker to the
                                // chosen community. Latching the flag makes the next exit report
                                // the switch.
                                requestGetWalletRecord();
                                is_qiehuan = true;
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure only the error message is shown, and `is_qiehuan`
                                // keeps its earlier value.
                                AllUtil.SetToast(WuYeQieHuanSQActivity.this, e.getMessage(), 0);
                            }
                        }
                ), id);
            }
        });
    }


    private void requestGetInvites(Context context) {

    }


    /**
     * On success the contents of `lists` are replaced with result.data and a new adapter is
     * attached. On error the message is only logged, so the rows already shown stay as they were.
     */
    private void requestGetWalletRecord() {//我的社区
        HttpHelperUser.getInstance().getMySheQu(new ProgressSubscriber<>(WuYeQieHuanSQActivity.this,
                new IOnNextListener<Result<List<MySheQuEntity>>>() {
                    @Override
                    public void onNext(Result<List<MySheQuEntity>> result) {
                        AllUtil.GetLog(1, "我的社区", result.data + "");
                        lists.clear();
                        lists.addAll(result.data);
                        CustomAdapter customAdapter = new CustomAdapter(lists);
                        hy_listview.setAdapter(customAdapter);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AllUtil.GetLog(1, "我的社区", e.getMessage() + "");
                    }
                }));
    }


    class CustomAdapter extends BaseAdapter {
        private List<MySheQuEntity> data;

        public CustomAdapter(List<MySheQuEntity> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_mine_wy_xiaoqu_qiehuan, parent, false);
            }
            TextView xiaoqu_title = (TextView) convertView.findViewById(R.id.xiaoqu_title);
            LinearLayout now_xq = (LinearLayout) convertView.findViewById(R.id.now_xq);

            xiaoqu_title.setText(data.get(position).title);

            // An is_default of 0 hides the "current" marker and any other value shows it. Both
            // branches are needed because a recycled convertView can carry the visibility from
            // another row.
            if (data.get(position).is_default == 0) {
                now_xq.setVisibility(View.GONE);
            } else {
                now_xq.setVisibility(View.VISIBLE);
            }

            return convertView;
        }
    }


}
