/*
 * Lists one store's group-buy or flash-sale goods. initData reads "type", builds the list and its
 * adapter, then starts a refresh, whose listener calls requestGetStoreActShops. That request
 * replaces the list with the server's goods and hands the store's details to the host
 * ActStoreActivity for its header. Tapping an item opens ActShopDesActivity with the same type and
 * the item's id. The fragment has to be hosted by ActStoreActivity, because the request casts
 * context to that class and reads its id.
 */
package com.cynono.storelm.ui.fragment.act;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gclibrary.SpUtils;
import com.gclibrary.base.BaseFragment;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.ui.rvlist.IOnRefreshListener;
import com.gclibrary.ui.rvlist.RefreshUtil;
import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.CommonEntity;
import com.cynono.storelm.entity.ShopEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.act.ActShopDesActivity;
import com.cynono.storelm.ui.activity.act.ActStoreActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团活动-店铺的拼团商品　或　秒杀商品
 */
public class ActStoreShopFragment extends BaseFragment {

    @BindView(R.id.jrv)
    JRecyclerView jrv;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private CommonAdapter<ShopEntity> adapter;
    /**
     * The adapter keeps this same list object, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<ShopEntity> list = new ArrayList<>();
    private RefreshUtil refreshUtil;

    /**
     * 0为拼团
     * 1为秒杀
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_act_store_shop;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The arguments must be present; a missing "type" reads as 0, which means group-buy.
        type = getArguments().getInt("type");
        // initRv has to run first, because the refresh started next needs refreshUtil and the
        // adapter in place.
        initRv();
        refreshUtil.showRcListRefresh2();
    }

    private void initRv() {
        refreshUtil = new RefreshUtil(context, jrv);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                requestGetStoreActShops();
            }

            // Left empty, since loading more is turned off just below.
            @Override
            public void onLoad() {
            }
        });
        // The request has no page, so one load brings all of the store's goods.
        refreshUtil.enableLoad(false);
        refreshUtil.setHDivider(8, R.color.view_bg);
        adapter = new CommonAdapter<ShopEntity>(context, R.layout.item_act_pt, list) {
            @Override
            protected void convert(ViewHolder holder, final ShopEntity shopEntity, int position) {
                Const.loadImage(shopEntity.logo, (ImageView) holder.getView(R.id.iv_shop), R.mipmap.shop_default);
                holder.setText(R.id.tv_name, shopEntity.title);
                // The price string is shown as it comes, after a ￥ sign.
                holder.setText(R.id.tv_price, "￥" + shopEntity.price);
                holder.setText(R.id.tv_count, "已售" + shopEntity.sales + "份");
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The detail screen gets the same 0 or 1 type as this fragment, so it
                        // knows which kind of activity the item belongs to.
                        bundle.putInt("type", type);
                        bundle.putString("id", shopEntity.id);
                        launch(ActShopDesActivity.class, bundle);
                    }
                });
            }
        };
        jrv.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    //店铺的活动商品，店铺信息交给页面头部
    private void requestGetStoreActShops() {
        // The cast throws if the host is any other activity; activity.id names the store whose
        // goods are asked for.
        final ActStoreActivity activity = (ActStoreActivity) context;
        // The server's type is this fragment's type plus one: 0 (group-buy) sends 1 and 1 (flash
        // sale) sends 2. The saved latitude and longitude are sent along with it.
        HttpHelperUser.getInstance().getStoreActShops(new ProgressSubscriber<>(context, refreshUtil, new IOnNextListener<Result<CommonEntity<ShopEntity>>>() {
            @Override
            public void onNext(Result<CommonEntity<ShopEntity>> result) {
                // Clearing first makes each refresh replace the list; a null list from the server
                // leaves it empty.
                list.clear();
                if (result.data.list != null) {
                    list.addAll(result.data.list);
                }
                adapter.notifyDataSetChanged();
                // The store's details go to the header on every success, even when there are no
                // goods.
                activity.initStoreData(result.data.store);
            }

            // A failure leaves the list and the header as they were.
            @Override
            public void onError(Throwable e) {

            }
        }), activity.id, SpUtils.getInstance().getLat(), SpUtils.getInstance().getLog(), type + 1);
    }
}
