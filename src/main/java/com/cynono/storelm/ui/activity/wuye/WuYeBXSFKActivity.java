/*
 * Shows the user's houses in a pull list under the title 访客登记 and opens WuYeFangKeActivity for the
 * tapped house. onCreate styles the status bar, inflates the layout and binds views, then calls
 * initView and initData; initData starts the house-list request and sets the item click. Each
 * successful response refills the shared lists field and installs a new CustomAdapter over that
 * same list, so a row position indexes lists directly. On restart the list is fetched again only
 * when the static shuaxin flag is set.
 */
package com.cynono.storelm.ui.activity.wuye;

import android.content.Context;
import android.content.Intent;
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

public class WuYeBXSFKActivity extends FragmentActivity {

    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.hy_listview)
    PullListView hy_listview;
    private String strName;
    private String strTel;
    private String strCode;
    private XFJLEntity xfjlEntity;
    /**
     * Set from the "are_id" intent extra in initView; it becomes null when the starting intent has
     * no such extra.
     */
    String are_id = "";

    @BindView(R.id.title)
    LinearLayout title;
    /**
     * Backing list shared with the current CustomAdapter; each response clears and refills it in
     * place instead of replacing the object.
     */
    private List<HomelistEntity> lists = new ArrayList<>();

    /**
     * Static, so every instance of this screen shares one value; onRestart reads it to decide
     * whether to reload.
     */
    public static boolean shuaxin = false;

    protected int getLayoutId() {
        return R.layout.activity_wuye_baoxiu;
    }

    protected void initView() {
        titlename.setText("访客登记");
        are_id = getIntent().getStringExtra("are_id");
    }

    protected void initData() {
        //房屋列表获取
        requestGetInvites(this);
        // setDivider(null) resets the divider height to zero, so the height must be set
        // afterwards; the result is a blank 16-pixel gap between rows with no drawn line.
        hy_listview.setDivider(null);
        hy_listview.setDividerHeight(16);
        hy_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent topayinfo =
                        new Intent(WuYeBXSFKActivity.this, WuYeFangKeActivity.class);
                // The position is used on lists directly, which works because the adapter wraps
                // that same list object.
                topayinfo.putExtra("home_title", lists.get(position).house);
                topayinfo.putExtra("home_wuye_name", lists.get(position).nickname);
                topayinfo.putExtra("house_id", lists.get(position).house_id);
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
        // requestWindowFeature has to run before setContentView, because Android rejects it once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //透明状体栏
        if (Build.VERSION.SDK_INT >= 19) {
            // From API 19 the content is laid out behind the status bar, and from API 23 the bar
            // is painted white.
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(0xffffffff);
            }
            View decor = this.getWindow().getDecorView();
            // Reading the current flags back keeps the two layout flags just set when the
            // light-status-bar flag is added, giving dark icons on the white bar.
            int ui = decor.getSystemUiVisibility();
            {
                ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(ui);
        }
        setContentView(R.layout.activity_wuye_baoxiu);
        //绑定控件
        ButterKnife.bind(this);
        // Views are bound first because initView and initData both use the @BindView fields.
        initView();
        initData();

        AllUtil.getStatusBarHeight(title, this);  //调节标题栏
    }

    @OnClick({2131689785, 2131689791})
    public void onViewClicked(View view) {
        // Only a click whose id is R.id.back_title does anything; any other id bound by the
        // annotation falls through the switch.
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
            // The flag is cleared before the request, so setting it once triggers exactly one
            // reload.
            shuaxin = false;
            //房屋列表获取
            requestGetInvites(this);
        }
    }

    private void requestGetInvites(Context context) {
        HttpHelperUser.getInstance().getHomeList(
                new ProgressSubscriber<>(context, new IOnNextListener<Result<List<HomelistEntity>>>() {
                    @Override
                    public void onNext(Result<List<HomelistEntity>> result) {
                        // The old rows are dropped and the new ones added before a new adapter is
                        // set, so the view never mixes two responses.
                        lists.clear();
                        lists.addAll(result.data);
                        CustomAdapter customAdapter = new CustomAdapter(lists);
                        hy_listview.setAdapter(customAdapter);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the error message is shown as a toast and the rows already
                        // shown stay as they were.
                        AllUtil.SetToast(context, e.getMessage(), 0);
                    }
                }), "0");
    }

    /**
     * Row adapter over the list it is given; getItemId returns the position itself.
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A layout is inflated only when no recycled row is offered; a recycled row just has
            // its title overwritten.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_mine_wy_xiaoqu, parent, false);
            }

            TextView xiaoqu_title = (TextView) convertView.findViewById(R.id.xiaoqu_title);
            TextView view = (TextView) convertView.findViewById(R.id.wy_qu);

            xiaoqu_title.setText(data.get(position).house);
            return convertView;
        }

    }
}
