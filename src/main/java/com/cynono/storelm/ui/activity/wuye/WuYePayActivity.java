/*
 * Shows the user's houses with area, unit price, next fee time and amount owed, and routes to the
 * payment screens. onCreate binds views, then initData copies the launching intent's extras into
 * fields and requests the house list. Each successful reply replaces lists and sets a fresh
 * CustomAdapter on the list view. The prepay button reuses those stored extras, and the static
 * shuaxin flag makes a later onRestart reload the list once.
 */
package com.cynono.storelm.ui.activity.wuye;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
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
import com.cynono.storelm.entity.HomelistEntity;
import com.cynono.storelm.entity.XFJLEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.view.PullListView;

import java.util.ArrayList;
import java.util.List;

//物业缴费
public class WuYePayActivity extends FragmentActivity {

    @BindView(R.id.title)
    LinearLayout title;

    @BindView(R.id.zhanwei)
    RelativeLayout zhanwei;

    /**
     * Backing list for CustomAdapter; cleared and refilled on every successful load, so no rows
     * from an earlier reply remain.
     */
    private List<HomelistEntity> lists = new ArrayList<>();
    @BindView(R.id.hy_listview)
    PullListView hy_listview;
    private XFJLEntity xfjlEntity;
    private String strName, strCode, strTel;
    String one_money_str, id, house_id, house, area, price, date, sn, is;
    View vHead;

    /**
     * Static, so any code can request a reload; onRestart checks it and clears it before
     * reloading, giving one reload per setting.
     */
    public static boolean shuaxin = false;

    protected int getLayoutId() {
        return R.layout.activity_mine_wypay;
    }

    protected void initView() {

    }

    protected void initData() {
        // These extras are kept only to be forwarded unchanged to the prepay screen when the
        // prepay button is clicked.
        id = getIntent().getStringExtra("id");
        one_money_str = getIntent().getStringExtra("one_money");
        house = getIntent().getStringExtra("house");
        house_id = getIntent().getStringExtra("house_id");
        area = getIntent().getStringExtra("area");
        price = getIntent().getStringExtra("price");
        date = getIntent().getStringExtra("date");
        sn = getIntent().getStringExtra("sn");
        is = getIntent().getStringExtra("is");

                // Loads the house list as soon as the extras are read; the divider settings below
                // only change how rows are spaced.
                requestGetInvites(this);
        hy_listview.setDivider(null);
        hy_listview.setDividerHeight(20);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.WHITE);
            }
            //状态栏使用浅色模式（深色图标）
            View decorView = getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flags);
        }
        setContentView(getLayoutId());
        // Binding must come before initData, which uses hy_listview and starts the request whose
        // reply touches the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
        AllUtil.getStatusBarHeight(title, this);
    }

    @OnClick({R.id.back_title, R.id.wyjf, R.id.to_yujiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
            case R.id.wyjf:
                startActivity(new Intent(this, WuYeJFJLActivity.class));
                break;
            case R.id.to_yujiao:
                // The "is" extra decides the route: only the exact string "false" leads to
                // prepayment, any other value opens WuYeBXSActivity.
                if (is.equals("false")) {
                    // Prepayment needs the id extra; without it the user gets a toast saying there
                    // is no house information.
                    if (!TextUtils.isEmpty(id)) {
                        Intent topayinfo = new Intent(this, WuYeYuJiaoPayInfoActivity.class);
                        topayinfo.putExtra("id", id);
                        topayinfo.putExtra("one_money", one_money_str);
                        topayinfo.putExtra("house", house);
                        topayinfo.putExtra("area", area);
                        topayinfo.putExtra("price", price);
                        topayinfo.putExtra("date", date);
                        topayinfo.putExtra("sn", sn);
                        topayinfo.putExtra("house_id", house_id);
                        startActivity(topayinfo);
                    } else {
                        AllUtil.SetToast(this, "您还没有任何房屋信息哦!", 0);
                    }

                } else {
                    startActivity(new Intent(this, WuYeBXSActivity.class));
                }


                break;
        }
    }

    /**
     * Each call inflates a new header and adds it, so calling it twice puts two headers on the
     * list.
     */
    public void add_list_head() {
        vHead = View.inflate(this, R.layout.activity_mine_wypay_head, null);

        ImageView to_yujiao = (ImageView) vHead.findViewById(R.id.to_yujiao);
        to_yujiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        hy_listview.addHeaderView(vHead);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is cleared before the request so that a reload triggered while returning runs
        // only once.
        if (shuaxin) {
            shuaxin = false;
            requestGetInvites(this);
        }
    }

    /**
     * 房屋列表
     *
     * @param context
     */
    private void requestGetInvites(final Context context) {
        // The false argument and the "1" parameter are passed to the helper and subscriber as they
        // stand; the reply feeds lists below.
        HttpHelperUser.getInstance().getHomeList(new ProgressSubscriber<Result<List<HomelistEntity>>>(context, false, new IOnNextListener<Result<List<HomelistEntity>>>() {
            @Override
            public void onNext(Result<List<HomelistEntity>> result) {
                AllUtil.GetLog(1, "xfjls", result.data.size() + "");

                lists.clear();
                lists.addAll(result.data);
                // A new adapter is built over the same list on each reply, which resets the list
                // view rather than notifying an old adapter.
                CustomAdapter customAdapter = new CustomAdapter(lists);
                hy_listview.setAdapter(customAdapter);
                // Shows the placeholder instead of the list when the reply has no houses.
                if (lists.size()>0) {
                    hy_listview.setVisibility(View.VISIBLE);
                    zhanwei.setVisibility(View.GONE);
                }else{
                    hy_listview.setVisibility(View.GONE);
                    zhanwei.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(Throwable e) {
                // Errors are shown to the user as a toast of the exception message; the previous
                // rows stay in place.
                AllUtil.SetToast(context, e.getMessage(), 0);
            }
        }), "1");
    }

    /**
     * Renders one row per house from the list it was given; it reads that list live, so clearing
     * lists empties it too.
     */
    class CustomAdapter extends BaseAdapter {
        private List<HomelistEntity> data;

        public CustomAdapter(List<HomelistEntity> data) {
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
            // The row position doubles as the id, since rows are only ever addressed by position.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates only when there is no recycled view; the child views are looked up again on
            // every call.
            if (null == convertView) {
                convertView = getLayoutInflater().inflate(R.layout.item_wy_xiaoqu, parent, false);
            }
            TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            TextView item_je = (TextView) convertView.findViewById(R.id.item_je);
            TextView item_zkj = (TextView) convertView.findViewById(R.id.item_zkj);
            TextView item_djq = (TextView) convertView.findViewById(R.id.item_djq);
            TextView item_sf = (TextView) convertView.findViewById(R.id.item_sf);
            TextView tv_ok = (TextView) convertView.findViewById(R.id.tv_ok);

            tv_name.setText(data.get(position).house);
            item_je.setText(data.get(position).area + "m²");
            item_zkj.setText(data.get(position).price + "元/m²");
            item_djq.setText(data.get(position).new_fees_time);
            item_sf.setText("￥" + data.get(position).owe_money);

            // Set on each bind so a recycled row's pay button acts on the house at its current
            // position.
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is owed when owe_money is zero or below, which gives a toast; for
                    // example 0 shows the toast, while 12.5 opens the payment details with the
                    // house id.
                    if (data.get(position).owe_money <= 0) {
                        AllUtil.SetToast(WuYePayActivity.this, "当前未欠费", 0);
                    } else {
                        Intent topayinfo = new Intent(WuYePayActivity.this, WuYePayInfoActivity.class);
                        topayinfo.putExtra("id", data.get(position).id);
                        startActivity(topayinfo);
                    }
                }
            });
            return convertView;
        }
    }

}
