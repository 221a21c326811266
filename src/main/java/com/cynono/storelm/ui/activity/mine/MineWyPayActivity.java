/*
 * Shows the user's payment records, fetched by requestGetInvites through getXfjl, in a list with a
 * placeholder view for when there are none or the load fails. Each row shows the record's title,
 * amounts, pay type, serial number, time and a circular logo. A review link appears only on rows
 * whose eva_time is null, and it opens OrderCommentsActivity with that record's store_id, type "1"
 * and sn. The list reloads on onRestart only if the public static flag shuaxin is true, and the
 * flag is reset at that point.
 */
package com.cynono.storelm.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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

public class MineWyPayActivity extends FragmentActivity {
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.hy_listview)
    PullListView hy_listview;
    @BindView(R.id.zhanwei)
    RelativeLayout zhanwei;
    protected int getLayoutId() {
        return R.layout.activity_mine_xfjl;
    }  private List<XFJLEntity> lists = new ArrayList<>();
    private XFJLEntity xfjlEntity;  private String strTel, strName, strCode;
    /**
     * Empty; all list setup happens in initData, which onCreate calls right after it.
     */
    protected void initView() {
    }  protected void initData() {
        requestGetInvites(MineWyPayActivity.this);
        hy_listview.setDivider(null);
        hy_listview.setDividerHeight(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }  @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window feature requests have to precede setContentView, just as the status bar setup
        // does.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            Window window = this.getWindow();
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            //状态栏使用深色图标
            View decorView = getWindow().getDecorView();
            // ORs the light-status-bar flag into the flags already set, keeping the stable and
            // fullscreen layout flags.
            int flags = decorView.getSystemUiVisibility();
            flags = flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flags);
        }
        setContentView(R.layout.activity_mine_xfjl);
        // Binding after setContentView is what lets initData use hy_listview and zhanwei.
        ButterKnife.bind(this);
        initView();
        initData();
        AllUtil.getStatusBarHeight(title, this);
    }  @OnClick({R.id.back_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
            default:
                break;
        }
    }  public static boolean shuaxin = false;  @Override
    protected void onRestart() {
        super.onRestart();
        if (shuaxin) {
            shuaxin = false;
            requestGetInvites(MineWyPayActivity.this);  }
    }  private void requestGetInvites(final Context context) {
        HttpHelperUser.getInstance().getXfjl(new ProgressSubscriber<Result<List<XFJLEntity>>>(context, new IOnNextListener<Result<List<XFJLEntity>>>() {
            @Override
            public void onNext(Result<List<XFJLEntity>> result) {

                AllUtil.GetLog(3, "xfjls", "" + result.data);
                // Same effect as an unconditional clear, since clearing an empty list changes
                // nothing. It keeps a reload from repeating rows.
                if (lists != null && lists.size() > 0) {  lists.clear();
                }
                lists.addAll(result.data);
                // Records present: a new adapter over lists is set and the placeholder hidden. No
                // records: only the placeholder shows.
                if (lists.size() > 0) {
                    CustomAdapter customAdapter = new CustomAdapter(lists);
                    hy_listview.setAdapter(customAdapter);   zhanwei.setVisibility(View.GONE);
                    hy_listview.setVisibility(View.VISIBLE);
                } else {


                    zhanwei.setVisibility(View.VISIBLE);
                    hy_listview.setVisibility(View.GONE);
                }
            }  @Override
            public void onError(Throwable e) {
                // On error, the message is toasted and the list is hidden behind the placeholder.
                AllUtil.SetToast(context, e.getMessage(), 0);   zhanwei.setVisibility(View.VISIBLE);
                hy_listview.setVisibility(View.GONE);
            }  }));
    }  class CustomAdapter extends BaseAdapter {  private List<XFJLEntity> data;  public CustomAdapter(List<XFJLEntity> data) {
            this.data = data;
        }  @Override
        public int getCount() {
            return data.size();
        }  @Override
        public Object getItem(int position) {
            return data.get(position);
        }  @Override
        public long getItemId(int position) {
            // The position is the item id.
            return position;
        }  @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when there is none to recycle, so every field below is
            // rewritten on each bind.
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
            LinearLayout to_pingjia = (LinearLayout) convertView.findViewById(R.id.to_pingjia);   final ImageView iv = (ImageView) convertView.findViewById(R.id.iv);
            tv_name.setText(data.get(position).title);
            // The amount fields are set straight from the entity's values, with no formatting done
            // here.
            item_je.setText(data.get(position).amount_pay);  item_zkj.setText(data.get(position).amount_aba); item_djq.setText(data.get(position).amount_dis);
            item_sf.setText(data.get(position).amount_third); item_pay.setText(data.get(position).pay_type_text);  item_order.setText(data.get(position).sn);
            item_time.setText(data.get(position).pay_time_text);  GlideUtil.loadCircle(MineWyPayActivity.this, data.get(position).logo, iv);   to_pingjia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extras are read from this row's record at the moment of the tap.
                    Intent topj = new Intent(MineWyPayActivity.this, OrderCommentsActivity.class);
                    topj.putExtra("store_id", data.get(position).store_id);
                    topj.putExtra("type", "1");
                    topj.putExtra("store_sn", data.get(position).sn);  startActivity(topj);
                }
            }); to_pingjia.setVisibility(View.GONE);
            // The link is hidden first and shown only when eva_time is null. Without that reset, a
            // recycled row that showed the link would keep it for an already reviewed record.
            if (data.get(position).eva_time == null) {
                to_pingjia.setVisibility(View.VISIBLE);
            }  return convertView;
        }
    }
}
