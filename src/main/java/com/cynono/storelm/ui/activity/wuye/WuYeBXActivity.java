/*
 * Lists the user's houses fetched from the server and opens WuYeBaoXiuActivity for the tapped one.
 * onCreate sets up the white status bar and binds the views, then initData starts the request and
 * wires the list. Each response clears and refills the shared lists field and sets a new adapter
 * over it. Another screen can request a reload through the static shuaxin flag: when it is set,
 * onRestart clears it and fetches again.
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

public class WuYeBXActivity extends FragmentActivity {


    @BindView(R.id.hy_listview)
    PullListView hy_listview;

    /**
     * Being static, the flag is shared across instances and outlives this activity. Here it is
     * only read and reset in onRestart.
     */
    public static boolean shuaxin = false;



    /**
     * The click listener and the adapter both use this same list. A response refills it in place
     * rather than replacing it, so both stay in step.
     */
    private List<HomelistEntity> lists = new ArrayList<>();


    private String strName, strCode, strTel;
    private XFJLEntity xfjlEntity;

    @BindView(R.id.title)
    LinearLayout title;


    protected int getLayoutId() {
        return R.layout.activity_wuye_baoxiu;
    }

    protected void initView() {

    }

    protected void initData() {
        requestGetInvites(this);
        hy_listview.setDivider(null);
        // setDivider(null) also resets the divider height to 0. The height is therefore set
        // afterwards, giving a 16px gap between rows with no divider drawn.
        hy_listview.setDividerHeight(16);
        hy_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent to_bx = new Intent(WuYeBXActivity.this,WuYeBaoXiuActivity.class);
                // position indexes straight into lists. The house name, nickname and house_id of
                // that entry go to the next screen.
                to_bx.putExtra("home_title",lists.get(position).house);
                to_bx.putExtra("home_wuye_name",lists.get(position).nickname);
                to_bx.putExtra("house_id",lists.get(position).house_id);
                startActivity(to_bx);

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
        // requestWindowFeature must come before setContentView, which is why it precedes the
        // layout call.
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
        // initView and initData come after bind because initData uses the bound list view.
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
        // onRestart only runs when the activity comes back from the stopped state. A flag set
        // while another screen was in front therefore triggers one reload, and the flag is then
        // cleared.
        if (shuaxin){
            shuaxin = false;

            requestGetInvites(this);
        }
    }

    private void requestGetInvites(Context context) {

        // The context is shown with the ProgressSubscriber and reused for the error toast. "0" is
        // passed to getHomeList unchanged.
        HttpHelperUser.getInstance().getHomeList(new ProgressSubscriber<Result<List<HomelistEntity>>>(context,
                new IOnNextListener<Result<List<HomelistEntity>>>() {
                    @Override
                    public void onNext(Result<List<HomelistEntity>> datas) {
                        AllUtil.GetLog(1,"xfjls",datas.data.size()+"");
                        // Clearing before addAll means a repeat fetch replaces the rows instead of
                        // appending to them.
                        lists.clear();
                        lists.addAll(datas.data);
                        // A fresh adapter is made on every response, but it wraps the same lists
                        // object.
                        CustomAdapter customAdapter = new CustomAdapter(lists);
                        hy_listview.setAdapter(customAdapter);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only shows a toast, so the previous rows stay on screen.
                        AllUtil.SetToast(context, e.getMessage(), 0);
                    }
                }), "0");

    }


    /**
     * The adapter's item ids are simply positions. Each row shows only the house name of its
     * entry.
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
            // A row layout is inflated only when no recycled view is supplied. The title is
            // re-bound on every call, so recycled rows show the current entry.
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
