/*
 * Lists the user's houses under the title 装修报备 and sends a tapped house either to the details of
 * its existing renovation order or to a new report. onCreate styles the status bar and binds
 * views, then runs initView and initData; initData starts the house-list request and sets the item
 * click. Each response refills the shared lists field and wraps it in a new CustomAdapter, whose
 * rows show a coloured status badge chosen from is_can and order_status. The list reloads when the
 * details screen returns result code TO_BACK, or on restart when the static shuaxin flag is set.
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

public class WuYeBXSSActivity extends FragmentActivity {

    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.hy_listview)
    PullListView hy_listview;
    private String strName;
    private String strTel;
    private String strCode;
    private XFJLEntity xfjlEntity;
    /**
     * Taken from the "are_id" intent extra in initView and passed on unchanged to the new-report
     * screen.
     */
    String are_id = "";

    @BindView(R.id.title)
    LinearLayout title;
    /**
     * Shared with the current CustomAdapter, so a clicked position and a drawn row refer to the
     * same entry.
     */
    private List<HomelistEntity> lists = new ArrayList<>();
    /**
     * Used as the request code when opening the details screen and also as the result code that
     * onActivityResult checks.
     */
    private static final int TO_BACK = 1008;
    /**
     * Static and shared by all instances; onRestart reloads once when it is true, then resets it.
     */
    public static boolean shuaxin = false;

    protected int getLayoutId() {
        return R.layout.activity_wuye_baoxiu;
    }

    protected void initView() {
        titlename.setText("装修报备");
        are_id = getIntent().getStringExtra("are_id");
    }

    protected void initData() {
        //房屋列表获取
        requestGetInvites(this);
        // The height is set after the divider is cleared because clearing it resets the height to
        // zero; this leaves a blank 16-pixel gap between rows.
        hy_listview.setDivider(null);
        hy_listview.setDividerHeight(16);
        hy_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A house with is_can 0 opens the details of its existing order by order_id and
                // waits for a result; any other value starts a new report.
                if (lists.get(position).is_can == 0) {
                    Intent toinfo =
                            new Intent(WuYeBXSSActivity.this, WuYeZhuangXiuInfoActivity.class);
                    toinfo.putExtra("id", lists.get(position).order_id);
                    startActivityForResult(toinfo, TO_BACK);
                } else {
                    // finish runs before the report screen starts, so this list leaves the back
                    // stack and Back from the report screen does not return here.
                    finish();
                    Intent topayinfo =
                            new Intent(WuYeBXSSActivity.this, WuYeZhuangXiuActivity.class);
                    topayinfo.putExtra("home_title", lists.get(position).house);
                    topayinfo.putExtra("home_wuye_name", lists.get(position).nickname);
                    topayinfo.putExtra("house_id", lists.get(position).house_id);
                    topayinfo.putExtra("plan", lists.get(position).plan);
                    topayinfo.putExtra("are_id", are_id);
                    // A new report is started with "0" for both id and order_no, alongside the
                    // house's title, manager name, house_id and plan.
                    topayinfo.putExtra("id", "0");
                    topayinfo.putExtra("order_no", "0");
                    startActivity(topayinfo);

                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is compared, so the reload runs whenever the opened screen calls
        // setResult with 1008, whatever the request code was.
        if (resultCode == TO_BACK) {
            //房屋列表获取
            requestGetInvites(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window features once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //透明状体栏
        if (Build.VERSION.SDK_INT >= 19) {
            // From API 19 the content is drawn behind the status bar, and from API 23 the bar is
            // painted white.
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(0xffffffff);
            }
            View decor = this.getWindow().getDecorView();
            // Reading the flags back keeps the two layout flags just set when the light-status-bar
            // flag is added, giving dark icons on the white bar.
            int ui = decor.getSystemUiVisibility();
            {
                ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(ui);
        }
        setContentView(R.layout.activity_wuye_baoxiu);
        //绑定控件
        ButterKnife.bind(this);
        // Binding comes first because initView and initData both use the bound fields.
        initView();
        initData();

        AllUtil.getStatusBarHeight(title, this);  //调节标题栏
    }

    @OnClick({2131689785, 2131689791})
    public void onViewClicked(View view) {
        // Only a click whose id is R.id.back_title closes the screen; other bound ids fall through
        // the switch.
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
            // The flag is cleared before the request, so setting it once triggers one reload.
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
                        // Logs the raw data under the tag houselist before the list is replaced.
                        AllUtil.GetLog(1, "houselist", "" + result.data);
                        // The list is emptied and refilled in place, then wrapped in a new
                        // adapter, so the click handler and the rows see the same entries.
                        lists.clear();
                        lists.addAll(result.data);
                        CustomAdapter customAdapter = new CustomAdapter(lists);
                        hy_listview.setAdapter(customAdapter);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows the error message as a toast and leaves the rows
                        // already shown unchanged.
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
            // A layout is inflated only when no recycled row is offered, so a recycled row still
            // carries the badge state of the row it last showed.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_mine_wy_xiaoqu, parent, false);
            }

            TextView xiaoqu_title = (TextView) convertView.findViewById(R.id.xiaoqu_title);
            TextView view = (TextView) convertView.findViewById(R.id.wy_qu);
            TextView order_status_text = (TextView) convertView.findViewById(R.id.order_status_text);
            RelativeLayout zhuangxiu_status_rela = (RelativeLayout) convertView.findViewById(R.id.zhuangxiu_status_rela);

            xiaoqu_title.setText(data.get(position).house);
            // A house that can be reported (is_can 1) shows no badge, whatever its order_status
            // is.
            if (data.get(position).is_can == 1) {  //可报备
                zhuangxiu_status_rela.setVisibility(View.GONE);
            } else {
                // Statuses 0, 1 and 4 show the server's order_status_text on a yellow, green or
                // blue background, and 2, 3 and 5 hide the badge. Any other value changes nothing:
                // a recycled row that showed a green badge for status 1 would still show it for
                // status 6.
                switch (data.get(position).order_status) {
                    case 0:
                        zhuangxiu_status_rela.setVisibility(View.VISIBLE);
                        order_status_text.setText(data.get(position).order_status_text);
                        zhuangxiu_status_rela.setBackgroundResource(R.drawable.backgroud_checkhouse_yellow);
                        break;
                    case 1:
                        zhuangxiu_status_rela.setVisibility(View.VISIBLE);
                        order_status_text.setText(data.get(position).order_status_text);
                        zhuangxiu_status_rela.setBackgroundResource(R.drawable.backgroud_checkhouse_green);
                        break;
                    case 2:
                        zhuangxiu_status_rela.setVisibility(View.GONE);
                        break;
                    case 3:
                        zhuangxiu_status_rela.setVisibility(View.GONE);
                        break;
                    case 4:
                        zhuangxiu_status_rela.setVisibility(View.VISIBLE);
                        order_status_text.setText(data.get(position).order_status_text);
                        zhuangxiu_status_rela.setBackgroundResource(R.drawable.backgroud_checkhouse_blue);
                        break;
                    case 5:
                        zhuangxiu_status_rela.setVisibility(View.GONE);
                        break;
                }
            }
            return convertView;
        }

    }
}
