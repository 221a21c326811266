/*
 * Shows the history of gifts the user has sent, fetched for the stored user id when the screen's
 * data is initialised. Each response replaces the contents of lists, and if any entries came back,
 * a new CustomAdapter is set on hy_listview. Otherwise, and on any request error, the list is
 * hidden and the zhanwei placeholder layout is shown instead. The back button finishes the
 * activity.
 */
package com.cynono.storelm.ui.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.SpUtils;
import com.gclibrary.base.BaseActivity;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.ZSEntity;
import com.cynono.storelm.entity.ZSModel;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 馈赠账户
 */

public class MineStoreZzListActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_zengsonglist;
    }

    @Override
    protected void initView() {
    }

    @BindView(R.id.hy_listview)
    ListView hy_listview;

    private CustomAdapter customAdapter;
    /**
     * Backing list for the adapter; CustomAdapter keeps this same reference, so clearing or
     * filling it here also changes what an already-set adapter reports.
     */
    private List<ZSModel> lists = new ArrayList<>();
    @BindView(R.id.zhanwei)
    RelativeLayout zhanwei;


    @Override
    protected void initData() {
        baseTitle.setTvLeft("亲情账号");
        baseTitle.setVisibility(View.GONE);
        requestGetInvites(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.qq_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qq_back:
                this.finish();
                break;

        }
    }
    /**
     * 馈赠列表
     */

    private void requestGetInvites(final Context context) {
        HttpHelperUser.getInstance().getPostMoneyList(new ProgressSubscriber<>(context, new IOnNextListener<Result<ZSEntity>>() {
            @Override
            public void onNext(Result<ZSEntity> result) {
                System.out.println("result="+ result.data);
                // Clearing before addAll makes each response replace the previous entries rather
                // than append to them.
                lists.clear();
                lists.addAll(result.data.list);
                // Exactly one of the list and the placeholder is visible after each response:
                // three entries show the list, and zero entries show zhanwei.
                if (lists.size() > 0) {
                    customAdapter = new CustomAdapter(lists);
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
                AllUtil.SetToast(context, e.getMessage(), Toast.LENGTH_SHORT);
                zhanwei.setVisibility(View.VISIBLE);
                hy_listview.setVisibility(View.GONE);
            }
        }), SpUtils.getInstance().getUserID());

    }


    /**
     * Adapter over ZSModel entries; getCount, getItem and getView read the list it was constructed
     * with on every call, and the item id is just the position.
     */
    class CustomAdapter extends BaseAdapter {
        private List<ZSModel> data;

        public CustomAdapter(List<ZSModel> data) {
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
        public View getView(int position, View greetconverView, ViewGroup parent) {
            // Rows are inflated only when no recycled view is passed in; the four text views are
            // looked up again on every call, and each is overwritten so no old row content
            // survives reuse.
            if (greetconverView == null) {
                greetconverView = getLayoutInflater().inflate(R.layout.item_mine_zz_list, parent, false);
            }

            TextView zz_phone = (TextView) greetconverView.findViewById(R.id.zz_phone);
            TextView zz_des = (TextView) greetconverView.findViewById(R.id.zz_des);
            TextView zz_money = (TextView) greetconverView.findViewById(R.id.zz_money);
            TextView zz_time = (TextView) greetconverView.findViewById(R.id.zz_time);

            zz_phone.setText(data.get(position).notes);
            zz_des.setText(data.get(position).remark);
            // Each amount is shown as an outgoing value with a leading minus, e.g. amount 50
            // displays "-50"; notes fills the phone slot and remark fills the description slot.
            zz_money.setText("-" + data.get(position).amount);
            zz_time.setText(data.get(position).create_time_text);

            return greetconverView;
        }
    }

}
