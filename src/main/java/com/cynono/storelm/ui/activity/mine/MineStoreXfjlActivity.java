/*
 * Shows a list of payment records fetched from getXfjl, with one row per XFJLEntity. onCreate
 * makes the status bar transparent with dark icons and then loads the data. The public static
 * shuaxin flag makes onRestart reload the list. Each row shows the amounts, payment type, serial
 * number, time and a round logo. Rows whose eva_time is null also show an entry that opens
 * OrderCommentsActivity for that record.
 */
package com.cynono.storelm.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.XFJLEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.order.OrderCommentsActivity;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.GlideUtil;
import com.cynono.storelm.view.PullListView;

import java.util.ArrayList;
import java.util.List;

public class MineStoreXfjlActivity extends FragmentActivity {
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.hy_listview)
    PullListView hy_listview;
    @BindView(R.id.zhanwei)
    RelativeLayout zhanwei;

    private String strName, strTel, strCode;
    /**
     * Checked and reset only in onRestart. Nothing in this class sets it to true.
     */
    public static boolean shuaxin = false;
    private XFJLEntity xfjlEntity;

    protected int getLayoutId() {
        return R.layout.activity_mine_xfjl;
    }

    protected void initView() {
    }

    protected void initData() {
        requestGetInvites(this);

        // Setting the divider to null and its height to 0 removes the lines between rows.
        hy_listview.setDivider(null);
        hy_listview.setDividerHeight(0);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // From API 19 the content is laid out behind the status bar. From API 23 the bar is also
        // made transparent.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.TRANSPARENT);//设置透明
            }
            View decorView2 = getWindow().getDecorView();
            // ORs the light-status-bar flag onto the flags already set, so the fullscreen and
            // stable layout flags above are kept.
            int option2 = decorView2.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView2.setSystemUiVisibility(option2);
        }
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        initData();
        // Called only after bind, because it is passed the bound title view.
        AllUtil.getStatusBarHeight(title, this);
    }

    @OnClick({R.id.back_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title://返回
                finish();
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads only once per set of the flag. It is cleared before the request starts.
        if (shuaxin) {
            shuaxin = false;
            requestGetInvites(this);
        }
    }

    /**
     * Replaces the shared lists with the response and sets a new adapter over it. An empty result
     * or an error hides the list and shows the placeholder.
     */
    private void requestGetInvites(final Context context) {
        HttpHelperUser.getInstance().getXfjl(new ProgressSubscriber<Result<List<XFJLEntity>>>(context, new IOnNextListener<Result<List<XFJLEntity>>>() {
            @Override
            public void onNext(Result<List<XFJLEntity>> result) {
                // String.valueOf keeps the log call from failing when data is null.
                AllUtil.GetLog(Log.DEBUG, "xfjls", "" + String.valueOf(result.data));
                lists.clear();
                lists.addAll(result.data);
                if (lists.size() > 0) {
                    CustomAdapter customAdapter = new CustomAdapter(lists);
                    hy_listview.setAdapter(customAdapter);
                    zhanwei.setVisibility(View.GONE);
                    hy_listview.setVisibility(View.VISIBLE);
                } else {
                    zhanwei.setVisibility(View.VISIBLE);
                    hy_listview.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(context, e.getMessage(), 0);
                zhanwei.setVisibility(View.VISIBLE);
                hy_listview.setVisibility(View.GONE);
            }
        }));
    }

    /**
     * Shared by reference with the adapter, so the adapter reads whatever requestGetInvites last
     * put here.
     */
    private List<XFJLEntity> lists = new ArrayList<>();

    class CustomAdapter extends BaseAdapter {
        private List<XFJLEntity> data;

        public CustomAdapter(List<XFJLEntity> data) {
            this.data = data;
        }

        @Override
        public int getCount() {//ListView item的条数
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

        // 返回具体的一个view 相当于adapter里面的getview
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_order_xiaofeijilu, parent, false);
            }
            TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            TextView item_je = (TextView) convertView.findViewById(R.id.item_je);
            TextView item_zkj = (TextView) convertView.findViewById(R.id.item_zkj);
            TextView item_djq = (TextView) convertView.findViewById(R.id.item_djq);
            TextView item_sf = (TextView) convertView.findViewById(R.id.item_sf);
            TextView item_pay = (TextView) convertView.findViewById(R.id.item_pay);
            TextView item_order = (TextView) convertView.findViewById(R.id.item_order);
            TextView item_time = (TextView) convertView.findViewById(R.id.item_time);
            LinearLayout to_pingjia = (LinearLayout) convertView.findViewById(R.id.to_pingjia);
            ImageView iv = (ImageView) convertView.findViewById(R.id.iv);
            tv_name.setText(data.get(position).title);
            item_je.setText(data.get(position).amount_pay);
            item_zkj.setText(data.get(position).amount_aba);
            item_djq.setText(data.get(position).amount_dis);
            item_sf.setText(data.get(position).amount_third);
            item_pay.setText(data.get(position).pay_type_text);
            item_order.setText(data.get(position).sn);
            item_time .setText(data.get(position).pay_time_text);
            GlideUtil.loadCircle(MineStoreXfjlActivity.this, data.get(position).logo, iv);
            // The listener is rebound on every call, so a recycled row always opens the record it
            // currently shows. It passes store_id, a fixed type of "1", and the record's sn as
            // store_sn.
            to_pingjia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent topj = new Intent(MineStoreXfjlActivity.this, OrderCommentsActivity.class);
                    topj.putExtra("store_id", data.get(position).store_id);
                    topj.putExtra("type", "1");
                    topj.putExtra("store_sn", data.get(position).sn);
                    startActivity(topj);
                }
            });
            // Reset to GONE first, because a recycled row may still be visible from an earlier
            // record. It is shown only when eva_time is null.
            to_pingjia.setVisibility(View.GONE);
            if(data.get(position).eva_time == null) {
                to_pingjia.setVisibility(View.VISIBLE);
            }

            return convertView;
        }
    }

}
