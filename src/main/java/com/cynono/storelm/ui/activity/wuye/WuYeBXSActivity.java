/*
 * Fetches the user's house list and titles the screen for prepaying property fees. Tapping a house
 * opens WuYeYuJiaoPayInfoActivity with that house's billing fields. onCreate binds the views, then
 * initView sets the title and initData starts the request and wires the list. Each response clears
 * and refills the shared lists field and sets a new adapter over it. The static shuaxin flag, when
 * set by another screen, makes onRestart clear it and fetch again.
 */
package com.cynono.storelm.ui.activity.wuye;

import android.content.Context;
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

public class WuYeBXSActivity extends FragmentActivity {


    @BindView(R.id.hy_listview)
    PullListView hy_listview;
    @BindView(R.id.titlename)
    TextView titlename;

    /**
     * This is a static flag of this class alone, separate from any same-named flag elsewhere. It
     * is read and reset only in onRestart here.
     */
    public static boolean shuaxin = false;



    /**
     * The click listener and the adapter both read this same list, and responses refill it in
     * place.
     */
    private List<HomelistEntity> lists = new ArrayList<>();


    private String strName, strCode, strTel;
    private XFJLEntity xfjlEntity;

    @BindView(R.id.title)
    LinearLayout title;


    protected int getLayoutId() {
        return R.layout.activity_wuye_baoxiu;
    }

    /**
     * Depends on ButterKnife.bind having run first, as onCreate arranges, because titlename is a
     * bound view.
     */
    protected void initView() {
        titlename.setText("预存物业费");
    }

    protected void initData() {
        requestGetInvites(this);
        hy_listview.setDivider(null);
        // setDivider(null) also resets the divider height to 0. Setting the height afterwards
        // leaves a 16px gap with no divider drawn.
        hy_listview.setDividerHeight(16);
        hy_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Copies eight fields of the tapped house into extras. Note that the key one_money
                // carries month_price and the key date carries new_fees_time, so the receiving
                // screen must read those key names.
                Intent topayinfo = new Intent(WuYeBXSActivity.this,WuYeYuJiaoPayInfoActivity.class);
                topayinfo.putExtra("id",lists.get(position).id);
                topayinfo.putExtra("one_money",lists.get(position).month_price);
                topayinfo.putExtra("house",lists.get(position).house);
                topayinfo.putExtra("area",lists.get(position).area);
                topayinfo.putExtra("price",lists.get(position).price);
                topayinfo.putExtra("date",lists.get(position).new_fees_time);
                topayinfo.putExtra("sn",lists.get(position).sn);
                topayinfo.putExtra("house_id",lists.get(position).house_id);
                startActivity(topayinfo);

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
        // requestWindowFeature has to precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.WHITE);
            }
            View decorView = getWindow().getDecorView();
            int option = decorView.getSystemUiVisibility();
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        setContentView(R.layout.activity_wuye_baoxiu);
        ButterKnife.bind(this);
        // initView runs before initData and after bind, so the title is set on a bound view before
        // the list is wired.
        initView();
        initData();
        AllUtil.getStatusBarHeight(title, this);
    }

    @OnClick({R.id.back_title, R.id.titlename})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
            case R.id.titlename:

                break;
        }
    }




    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs only when the activity returns from the stopped state. A flag set meanwhile causes
        // one refetch and is then cleared.
        if (shuaxin){
            shuaxin = false;

            requestGetInvites(this);
        }
    }

    private void requestGetInvites(Context context) {

        // The ProgressSubscriber gets the context, and the error toast uses it too. "0" is passed
        // to getHomeList as given.
        HttpHelperUser.getInstance().getHomeList(new ProgressSubscriber<Result<List<HomelistEntity>>>(context,
                new IOnNextListener<Result<List<HomelistEntity>>>() {
                    @Override
                    public void onNext(Result<List<HomelistEntity>> datas) {
                        // Logs the list's string form, not its size.
                        AllUtil.GetLog(1,"xfjls",datas.data+"");
                        lists.clear();
                        // Clearing first ensures a repeat fetch replaces the rows instead of
                        // appending to them.
                        lists.addAll(datas.data);
                        CustomAdapter customAdapter = new CustomAdapter(lists);
                        hy_listview.setAdapter(customAdapter);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed fetch only shows a toast. The earlier rows and adapter stay in
                        // place.
                        AllUtil.SetToast(context, e.getMessage(), 0);
                    }
                }), "0");

    }


    /**
     * The adapter wraps the list it is given, with position used as the item id. Each row shows
     * only the house name.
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a row only when there is nothing to recycle. The title is set on every call
            // so that reused rows show the current entry.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_mine_wy_xiaoqu, parent, false);

            }
            TextView xiaoqu_title = (TextView) convertView.findViewById(R.id.xiaoqu_title);
            TextView wy_qu = (TextView) convertView.findViewById(R.id.wy_qu);
            xiaoqu_title.setText(data.get(position).house);
            return convertView;
        }
    }
}
