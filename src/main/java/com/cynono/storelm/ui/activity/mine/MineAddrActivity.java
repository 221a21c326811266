/*
 * Lists the user's shipping addresses from the server in a pull-to-refresh RecyclerView and links
 * to the add/edit screen. initData builds the list and adapter and starts a refresh. Both
 * pull-to-refresh and onResume call requestGetAddrs, whose result replaces the contents of the
 * list the adapter holds. The bottom button opens MineAddrAddActivity with no address, and each
 * row's edit icon opens it with that row's AddressEntity, so the reload in onResume shows the
 * changes on return.
 */
package com.cynono.storelm.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.base.BaseActivity;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.ui.rvlist.IOnRefreshListener;
import com.gclibrary.ui.rvlist.RefreshUtil;
import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.gclibrary.util.Tools;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.AddressEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MineAddrActivity extends BaseActivity {

    @BindView(R.id.jrv)
    JRecyclerView jrv;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    private RefreshUtil refreshUtil;
    /**
     * Shared with the adapter by reference, so it must be refilled in place; a new list object
     * would not be seen by the adapter.
     */
    private List<AddressEntity> list = new ArrayList<>();
    private CommonAdapter<AddressEntity> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_addr;
    }

    @Override
    protected void initView() {
        baseTitle.setTvLeft("收货地址");
    }

    @Override
    protected void initData() {
        initRv();
        refreshUtil.showRcListRefresh2();
    }

    private void initRv() {
        refreshUtil = new RefreshUtil(context, jrv);
        // Load-more is off because requestGetAddrs fetches the list in one request with no paging,
        // and onLoad is left empty.
        refreshUtil.enableLoad(false);
        refreshUtil.setHDivider(12, R.color.view_bg);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                requestGetAddrs();
            }

            @Override
            public void onLoad() {

            }
        });
        adapter = new CommonAdapter<AddressEntity>(context, R.layout.item_mine_addr, list) {
            @Override
            protected void convert(ViewHolder holder, final AddressEntity addressEntity, int position) {
                Tools.setBgCircle(holder.getView(R.id.tv_default), 2, R.color.title_bg_10);
                // Each row shows the name with the masked phone, the label Const.getAddressType
                // gives for the tag, and the region text pca followed directly by the street
                // address add, with no separator.
                holder.setText(R.id.tv_name, addressEntity.name + " " + Const.hideMiddle(addressEntity.phone));
                holder.setText(R.id.tv_default, Const.getAddressType(addressEntity.tag));
                holder.setText(R.id.tv_content, addressEntity.pca + addressEntity.add);
                holder.setOnClickListener(R.id.iv_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The entity is passed under "addressEntity", the key MineAddrAddActivity
                        // reads to enter edit mode.
                        bundle.putSerializable("addressEntity", addressEntity);
                        launch(MineAddrAddActivity.class, bundle);
                    }
                });
            }
        };
        jrv.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                launch(MineAddrAddActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen comes back to the foreground, for example after an address
        // was added, edited or deleted.
        requestGetAddrs();
    }

    /**
     * 获取收货地址列表
     */
    private void requestGetAddrs() {
        HttpHelperUser.getInstance().getAddrs(new ProgressSubscriber<>(context, refreshUtil, new IOnNextListener<Result<List<AddressEntity>>>() {
            @Override
            public void onNext(Result<List<AddressEntity>> result) {
                // Clearing before addAll makes the shown rows match the latest response instead of
                // adding duplicates.
                list.clear();
                list.addAll(result.data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }
}
