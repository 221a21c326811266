/*
 * Lets the user pick one of their houses before filing a complaint or suggestion. onCreate styles
 * the status bar, inflates activity_wuye_baoxiu and binds views; initView sets the title and reads
 * the are_id extra, and initData requests the house list and wires row taps. Each tap opens
 * MineCommentActivity with type 5, the are_id as store_id and the tapped house's house_id, then
 * closes this screen. The house list is reloaded on onRestart only when the static shuaxin flag is
 * set.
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
import com.cynono.storelm.ui.activity.mine.MineCommentActivity;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.view.PullListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉建议：选择房屋
 */
public class WuYeGetHouseCommentActivity extends FragmentActivity {
    @BindView(R.id.hy_listview)
    PullListView hy_listview;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.title)
    LinearLayout title;
    /**
     * Overwritten in initView by the intent extra, which is null when the extra is absent.
     */
    String are_id = "";
    /**
     * This single list instance is refilled by each response and read by both the adapter and the
     * click handler.
     */
    private List<HomelistEntity> lists = new ArrayList<>();
    private XFJLEntity xfjlEntity;
    private String strName, strCode, strTel;
    /**
     * Public and static, so any code can raise it and all instances share it; onRestart consumes
     * it.
     */
    public static boolean shuaxin = false;


    protected int getLayoutId() {
        return R.layout.activity_wuye_baoxiu;
    }

    protected void initView() {
        titlename.setText("投诉建议");
        are_id = getIntent().getStringExtra("are_id");
    }


    protected void initData() {
        requestGetInvites(this);


        // setDivider(null) also zeroes the divider height, so the 16-pixel gap has to be set after
        // it.
        hy_listview.setDivider(null);
        hy_listview.setDividerHeight(16);

        hy_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent jubao = new Intent(WuYeGetHouseCommentActivity.this, MineCommentActivity.class);
                jubao.putExtra("type",5);
                jubao.putExtra("store_id",are_id);
                // house_id comes from the list element at the tapped position, which is the same
                // list the adapter renders.
                jubao.putExtra("house_id",lists.get(position).house_id);
                startActivity(jubao);
                // Finishing here means that leaving the comment screen does not return to this
                // chooser.
                finish();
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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            //状态栏全屏
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.WHITE);
            }
            //状态栏全屏的基础上 字设为黑色
            View decorView = getWindow().getDecorView();
            int option = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }

        setContentView(R.layout.activity_wuye_baoxiu);
        ButterKnife.bind(this);
        initView();
        initData();
        AllUtil.getStatusBarHeight(title, this);
    }


    /**
     * titlename also routes here but matches no case, so title taps do nothing.
     */
    @OnClick({R.id.back_title, R.id.titlename})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (shuaxin) {
            // The flag is cleared before the request, so one raise triggers exactly one reload.
            shuaxin = false;
            requestGetInvites(this);
        }
    }

    private void requestGetInvites(final Context context) {
        HttpHelperUser.getInstance().getHomeList(new ProgressSubscriber<>(context, new IOnNextListener<Result<List<HomelistEntity>>>() {
            @Override
            public void onNext(Result<List<HomelistEntity>> result) {
                AllUtil.GetLog(1, "xfjls", String.valueOf(result.data));
                // Clearing and refilling keeps the same list object, so the click listener and
                // adapter keep reading current data.
                lists.clear();
                lists.addAll(result.data);

                // A new adapter is set on every response instead of notifying the old one.
                CustomAdapter customAdapter = new CustomAdapter(lists);
                hy_listview.setAdapter(customAdapter);
            }

            @Override
            public void onError(Throwable e) {
                // Failures show the exception message in a toast; the previous list stays as it
                // was.
                AllUtil.SetToast(context,e.getMessage(),0);
            }
        }), "0");
    }

    /**
     * An inner class so that getView can use the activity's getLayoutInflater.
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
            // Reuses a recycled row when one is given and inflates only when convertView is null.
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
