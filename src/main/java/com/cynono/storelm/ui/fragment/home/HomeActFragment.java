/*
 * Shows a paged list of activity shops from getActGoodsList in a pull-to-refresh JRecyclerView.
 * initData reads the "type" argument, builds the RefreshUtil and adapter in initRv, then starts
 * the first load. Refresh resets page to 1 and load-more advances it, and both then call
 * requestGetActGoodsList. The response either replaces or extends the list that the adapter
 * renders, and a failed load moves page back. Tapping a row opens HomeShopOrderActivity for that
 * shop.
 */
package com.cynono.storelm.ui.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gclibrary.base.BaseFragment;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.ui.rvlist.IOnRefreshListener;
import com.gclibrary.ui.rvlist.RefreshUtil;
import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.gclibrary.util.Tools;
import com.gclibrary.view.CircleProgress;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.ShopEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.home.HomeShopOrderActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeActFragment extends BaseFragment {

    @BindView(R.id.jrv)
    JRecyclerView jrv;

    /**
     * The same list instance is handed to the adapter, so it is only changed in place
     * (clear/addAll) and never reassigned; otherwise the adapter would keep showing the old list.
     */
    private List<ShopEntity> list = new ArrayList<>();
    private CommonAdapter<ShopEntity> adapter;
    private RefreshUtil refreshUtil;
    /**
     * One-based number of the page being requested; onRefresh sets it to 1 and onLoad raises it
     * before the request is sent.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Picks the sort argument: 2 sends "DESC" in the fifth request argument, 3 sends it in the
     * sixth, and any other value sends null in both.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_act;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // getArguments() must be non-null; if the bundle has no "type" key, Bundle.getInt returns
        // 0, so both sort arguments are null.
        type = getArguments().getInt("type");

        // refreshUtil is created inside initRv, so initRv must run before the refresh call on the
        // next line.
        initRv();
        refreshUtil.showRcListRefresh2();
    }

    private void initRv() {
        refreshUtil = new RefreshUtil(context, jrv);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes onNext clear the list before adding the new rows.
                page = 1;
                requestGetActGoodsList();
            }

            @Override
            public void onLoad() {
                // page is raised before the request; onError lowers it again, so a failed load
                // retries the same page next time.
                page++;
                requestGetActGoodsList();
            }
        });
        refreshUtil.setHDivider(12, R.color.view_bg);
        // The adapter is built over the list field, so the notifyDataSetChanged call in onNext is
        // enough to show new data.
        adapter = new CommonAdapter<ShopEntity>(context, R.layout.item_home_act, list) {
            @Override
            protected void convert(ViewHolder holder, ShopEntity shopEntity, int position) {
                Tools.setBgCircle(holder.getView(R.id.tv_time1), 3.0F, R.color.title_bg_10);
                Tools.setBgCircle(holder.getView(R.id.tv_time2), 3.0F, R.color.title_bg_10);
                Tools.setBgCircle(holder.getView(R.id.tv_time3), 3.0F, R.color.title_bg_10);
                Tools.setBgCircle(holder.getView(R.id.tv_time4), 3.0F, R.color.title_bg_10);

                Const.loadImage(shopEntity.logo, (ImageView) holder.getView(R.id.iv_shop), R.mipmap.act_default);
                holder.setText(R.id.tv_name, shopEntity.title);
                // With profit 98 and coll_nums 120, the text reads "好评超98% 120人收藏".
                holder.setText(R.id.tv_content, "好评超" + shopEntity.profit + "% " + shopEntity.coll_nums + "人收藏");
                CircleProgress cp = holder.getView(R.id.cp);
                // sche is shown twice: as the ring progress here and as "sche%" text in tv_rate.
                cp.setProgress(shopEntity.sche);
                holder.setText(R.id.tv_rate, shopEntity.sche + "%");
                holder.setText(R.id.tv_price, "秒杀￥" + shopEntity.price);

                // The listener is set again on every bind because holders are recycled; each click
                // must use the entity bound at that time.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("shopEntity", shopEntity);
                        // store_id is sent as its own extra as well as inside the serialized
                        // shopEntity.
                        bundle.putString("store_id", shopEntity.store_id);
                        launch(HomeShopOrderActivity.class, bundle);
                    }
                });
            }
        };
        jrv.setAdapter(adapter);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears jrv, so the view must not be used after the view is destroyed.
        unbinder.unbind();
    }

    Unbinder unbinder;

    /**
     * 获取活动商家列表
     */
    private void requestGetActGoodsList() {
        // The arguments after the subscriber are page, pageSize, null and the two sort values. For
        // example, type 3 on the first load sends (1, 10, null, null, "DESC").
        HttpHelperUser.getInstance().getActGoodsList(new ProgressSubscriber<>(context, refreshUtil, new IOnNextListener<Result<List<ShopEntity>>>() {
            @Override
            public void onNext(Result<List<ShopEntity>> result) {
                // Page 1 replaces the list and later pages append to it. With 10 items shown,
                // loading page 2 gives 20.
                if (page == 1)
                    HomeActFragment.this.list.clear();
                HomeActFragment.this.list.addAll(result.data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // page never goes below 1, so a failed first load leaves it at 1.
                if (page > 1)
                    page--;
            }
        }), page, pageSize, null, type == 2 ? "DESC" : null, type == 3 ? "DESC" : null);
    }

}
