/*
 * Shows a list of hot-activity banners fetched from the server for the area code and level passed
 * in the intent, and opens a web page for the tapped entry. onCreate sets up the status bar, binds
 * views and sets the title. initData then reads the extras, starts the request and wires item
 * clicks. The network callback refills the shared lists and installs a new adapter, and the click
 * handler reads routes from that same list. The list is fetched again when zhanwei is tapped, or
 * on restart while the static shuaxin flag is true.
 */
package com.cynono.storelm.ui.activity.home;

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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.SpUtils;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.ActivityListEntity;
import com.cynono.storelm.entity.XFJLEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.WebsYQSActivity;
import com.cynono.storelm.ui.activity.WebsYQSHDActivity;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.GlideUtil;
import com.cynono.storelm.utils.UrlParamExtractor;
import com.cynono.storelm.view.PullListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门活动 列表
 */
public class HomeAyListActivity extends FragmentActivity {

    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.hy_listview)
    PullListView hy_listview;

    private XFJLEntity xfjlEntity;
    private String strName;
    private String strCode;
    private String strTel;
    /**
     * Coordinates default to 0 when the extras are absent, and are appended to every opened URL as
     * lat and log.
     */
    public double lng = 0;
    public double lat = 0;

    /**
     * Area code and level from the intent, reused unchanged by every reload.
     */
    String code = "";
    String level = "";

    private List<ActivityListEntity> lists = new ArrayList<>();


    protected int getLayoutId() {
        return R.layout.activity_wuye_baoxiu;
    }

    protected void initView() {
        titlename.setText("热门活动");

    }

    protected void initData() {
        Intent getint = getIntent();
        // getStringExtra yields null when the extra is missing, and that null is passed on to the
        // request.
        code = getint.getStringExtra("code");
        level = getint.getStringExtra("level");

        lat = this.getIntent().getDoubleExtra("lat", 0);
        lng = this.getIntent().getDoubleExtra("lng", 0);
        requestGetInvites(HomeAyListActivity.this, code, level);

        // Removing the divider drawable and then setting a height of 30 px leaves a plain gap
        // between rows.
        hy_listview.setDivider(null);
        hy_listview.setDividerHeight(30);
        hy_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Entries with an empty route do nothing when tapped.
                if (!TextUtils.isEmpty(lists.get(position).route)) {
                    // The notitle query value picks the page. When it is "0" or absent,
                    // WebsYQSActivity opens with height 0. Any other value opens WebsYQSHDActivity
                    // with half the status bar height, so a 48 px bar gives height=24. Extra
                    // parameters are joined with '&', so the route must already carry a query
                    // string.
                    if (!TextUtils.isEmpty(UrlParamExtractor.getParamValue(lists.get(position).route, "notitle"))) {
                        if (UrlParamExtractor.getParamValue(lists.get(position).route, "notitle").equals("0")) {
                            Intent intents1 = new Intent(HomeAyListActivity.this, WebsYQSActivity.class);
                            intents1.putExtra("WEB_URL", lists.get(position).route + "&id=" + lists.get(position).id + "&height=" + 0 + "&sn=" + SpUtils.getInstance().getUserID() + "&lat=" + lat + "&log=" + lng);
                            intents1.putExtra("title", lists.get(position).title);
                            intents1.putExtra("webtype", 1);
                            startActivity(intents1);
                        } else {
                            Intent intents1 = new Intent(HomeAyListActivity.this, WebsYQSHDActivity.class);
                            intents1.putExtra("WEB_URL", lists.get(position).route + "&id=" + lists.get(position).id + "&height=" + AllUtil.getStatusBarHeight(HomeAyListActivity.this) / 2 + "&sn=" + SpUtils.getInstance().getUserID() + "&lat=" + lat + "&log=" + lng);
                            intents1.putExtra("title", lists.get(position).title);
                            intents1.putExtra("webtype", 1);
                            startActivity(intents1);
                        }
                    } else {
                        Intent intents1 = new Intent(HomeAyListActivity.this, WebsYQSActivity.class);
                        intents1.putExtra("WEB_URL", lists.get(position).route + "&id=" + lists.get(position).id + "&height=" + 0 + "&sn=" + SpUtils.getInstance().getUserID() + "&lat=" + lat + "&log=" + lng);
                        intents1.putExtra("title", lists.get(position).title);
                        intents1.putExtra("webtype", 1);
                        startActivity(intents1);
                    }

                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 1. Activity的生命周期
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView; requesting a window feature after content is added
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.WHITE);
            }
            View decorView = this.getWindow().getDecorView();
            int option = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        setContentView(R.layout.activity_home_aclist);
        ButterKnife.bind(this);
        initView();
        initData();
        // Runs after binding because it receives the bound title view.
        AllUtil.getStatusBarHeight(title, this);

    }

    @OnClick({R.id.back_title, R.id.zhanwei})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
            case R.id.zhanwei:
                // Re-fetches with the same code and level, replacing the current list.
                requestGetInvites(HomeAyListActivity.this, code, level);
                break;
        }
    }

    /**
     * 暂停之后允许的操作
     */

    public static boolean shuaxin = false;

    @Override
    protected void onRestart() {
        super.onRestart();
        if (shuaxin) {
            // Reset before requesting, so one set causes exactly one reload.
            shuaxin = false;
            requestGetInvites(HomeAyListActivity.this, code, level);
        }
    }

    private void requestGetInvites(final Context context, String code, String level) {
        ProgressSubscriber<Result<List<ActivityListEntity>>> subscriber = new ProgressSubscriber<>(context, new IOnNextListener<Result<List<ActivityListEntity>>>() {
            @Override
            public void onNext(Result<List<ActivityListEntity>> result) {
                // The list is refilled in place instead of replaced, keeping the click handler's
                // reference valid; addAll throws if result.data is null.
                lists.clear();
                lists.addAll(result.data);
                CustomAdapter customAdapter = new CustomAdapter(lists);
                hy_listview.setAdapter(customAdapter);
            }

            @Override
            public void onError(Throwable e) {
                // A failed request only shows a toast, and the previous list stays on screen.
                AllUtil.SetToast(context, e.getMessage(), Toast.LENGTH_SHORT);
            }
        });
        HttpHelperUser.getInstance().getHomeAyList(subscriber, code, level);
    }

    /**
     * Each row only loads the entry's image into the rounded iv view; titles and routes are used
     * by the click handler, not shown in the row.
     */
    class CustomAdapter extends BaseAdapter {
        private List<ActivityListEntity> data;

        public CustomAdapter(List<ActivityListEntity> data) {
            super();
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
                // Inflated with parent and false so the row's layout params come from the list
                // without attaching it twice.
                convertView = getLayoutInflater().inflate(R.layout.item_home_aylist, parent, false);
            }
            RoundedImageView xiaoqu_title = (RoundedImageView) convertView.findViewById(R.id.iv);
            GlideUtil.loadCircle(HomeAyListActivity.this, data.get(position).image, xiaoqu_title, 0, 12);
            return convertView;
        }
    }


}
