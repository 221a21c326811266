/*
 * Loads a list of records from getXfjl and shows each row's title and amount_pay in a
 * PullListView. The public static shuaxin flag makes the list reload once on the next restart. The
 * header item opens WuYeBaoXiuActivity with two fixed extras. requestGetWalletRecord fetches the
 * user's communities and shows a binding dialog when the list is empty; dismissing that dialog
 * closes this screen while to_getsq is false.
 */
package com.cynono.storelm.ui.activity.wuye;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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

public class WuYeZhiHuiActivity extends FragmentActivity {


    @BindView(R.id.hy_listview)
    PullListView hy_listview;

    /**
     * Cleared and refilled on every load; the adapter holds this same list object.
     */
    private List<XFJLEntity> lists = new ArrayList<>();
    @BindView(R.id.title)
    LinearLayout title;

    private String strName, strTel, strCode;
    private XFJLEntity xfjlEntity;

    /**
     * Static, so it can be set without a reference to this activity; onRestart clears it before
     * reloading, so each setting causes one reload.
     */
    public static boolean shuaxin = false;

    protected int getLayoutId() {
        return R.layout.activity_wuye_baoxiu;
    }

    protected void initView() {

    }


    protected void initData() {

        // Called from onCreate after ButterKnife.bind, so hy_listview is bound when this code
        // runs.
        requestGetInvites(this);

        // A null divider together with a zero height removes the separators between rows.
        hy_listview.setDivider(null);
        hy_listview.setDividerHeight(0);

        hy_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.WHITE);//设置状态栏背景色
            }
            View decor = this.getWindow().getDecorView();
            int ui = decor.getSystemUiVisibility();
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(ui);
        }

        setContentView(R.layout.activity_wuye_baoxiu);
        ButterKnife.bind(this);
        initView();
        initData();
        AllUtil.getStatusBarHeight(title, this);
    }

    @OnClick({R.id.back_title, R.id.list_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
            case R.id.list_title:

                // These fixed strings are sent as the "home_title" and "home_wuye_name" extras.
                String home_title = "这是名称";

                String home_wuye_name = "这是房主名";

                Intent to_bx1 = new Intent(WuYeZhiHuiActivity.this, WuYeBaoXiuActivity.class);
                to_bx1.putExtra("home_title", home_title);
                to_bx1.putExtra("home_wuye_name", home_wuye_name);
                startActivity(to_bx1);
                break;
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        if (shuaxin) {
            // Cleared before the request, so a second restart does not reload again unless the
            // flag is set again.
            shuaxin = false;
            requestGetInvites(this);
        }
    }

    /**
     * 获取消费记录
     */
    private void requestGetInvites(Context context) {
        HttpHelperUser.getInstance().getXfjl(new ProgressSubscriber<>(context,
                new IOnNextListener<Result<List<XFJLEntity>>>() {
                    @Override
                    public void onNext(Result<List<XFJLEntity>> result) {
                        AllUtil.GetLog(3, "xfjls", "" + result.data);

                        // Replaces the contents in place, then attaches a new adapter rather than
                        // notifying the old one.
                        lists.clear();
                        lists.addAll(result.data);
                        CustomAdapter customAdapter = new CustomAdapter(lists);
                        hy_listview.setAdapter(customAdapter);

                    }

                    @Override
                    public void onError(Throwable e) {
                        AllUtil.SetToast(context, e.getMessage(), 0);
                    }
                }));
    }


    /**
     * Fetches the communities. An empty result opens the binding dialog with an empty title;
     * errors are only logged.
     */
    private void requestGetWalletRecord() {

        HttpHelperUser.getInstance().getMySheQu(new ProgressSubscriber<>(this,
                new IOnNextListener<Result<List<MySheQuEntity>>>() {
                    @Override
                    public void onNext(Result<List<MySheQuEntity>> result) {
                        AllUtil.GetLog(1, "我的社区", "" + result.data);
                        if (result.data.size() == 0) {
                            initToStoreDialog("", "暂未绑定小区");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AllUtil.GetLog(1, "我的社区", "" + e.getMessage());
                    }
                }));
    }

    /**
     * Reads rows directly from the list it was given; the row id is simply the position.
     */
    class CustomAdapter extends BaseAdapter {

        private List<XFJLEntity> data;

        public CustomAdapter(List<XFJLEntity> data) {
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a row only when there is no recycled view; the two TextViews are looked up
            // again on every call.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_mine_wy_xiaoqu, parent, false);
            }
            TextView xiaoqu_title = (TextView) convertView.findViewById(R.id.xiaoqu_title);
            TextView wy_qu = (TextView) convertView.findViewById(R.id.wy_qu);

            xiaoqu_title.setText(data.get(position).title);
            wy_qu.setText(data.get(position).amount_pay);

            return convertView;
        }

    }


    private Dialog dialogs;
    /**
     * While this is false, dismissing the dialog also finishes the activity.
     */
    public boolean to_getsq = false;

    /**
     * Inflates the dialog layout, sets the confirm label, title and message, then shows it
     * centred. Both buttons only dismiss it, so which screen follows depends on the dismiss
     * listener and to_getsq.
     */
    public void initToStoreDialog(String dialog_title1, String dialog_tv_msg1) {
        View view = View.inflate(this, R.layout.dialog_center_wuye, null);
        RelativeLayout dialog_rela_close = (RelativeLayout) view.findViewById(R.id.dialog_rela_close);
        TextView dialog_tv_close = (TextView) view.findViewById(R.id.dialog_tv_close);
        RelativeLayout dialog_rela_ok = (RelativeLayout) view.findViewById(R.id.dialog_rela_ok);
        TextView dialog_tv_ok = (TextView) view.findViewById(R.id.dialog_tv_ok);
        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView dialog_tv_msg = (TextView) view.findViewById(R.id.dialog_tv_msg);

        dialog_tv_ok.setText("去绑定");
        dialog_title.setText(dialog_title1);
        dialog_tv_msg.setText(dialog_tv_msg1);

        // Each call replaces the stored dialog, and the close handlers dismiss whichever one is
        // stored at that moment.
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
                Tools.dimssDialog(dialogs);
            }
        });

        // Dismissal by either button, or any other dismissal of the dialog, ends here.
        dialogs.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!to_getsq) {
                    finish();
                }
            }
        });

    }

}
