/*
 * Lists the stores of one category, each row showing store details, two fixed tag labels in a
 * horizontal list and the store's goods in another horizontal list. initData reads the serialized
 * "typeEntity" from the intent, builds the outer list in initRv and starts the first refresh. Each
 * refresh calls requestGetStoreListByType, which replaces the whole list because load-more is
 * disabled. Tapping a store records its distance in Const.STORE_LOCATION and opens
 * HomeStoreActivity; tapping a goods item opens HomeShopDes2Activity.
 */
package com.cynono.storelm.ui.activity.home;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.cynono.storelm.entity.ShopEntity;
import com.cynono.storelm.entity.StoreEntity;
import com.cynono.storelm.entity.TypeEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeShopActivity extends BaseActivity {

    @BindView(R.id.jrv)
    JRecyclerView jrv;

    /**
     * Backing list shared by reference with the outer adapter; each response clears and refills it
     * in place.
     */
    private List<StoreEntity> list = new ArrayList<>();
    private CommonAdapter<StoreEntity> adapter;

    private TypeEntity typeEntity;

    private RefreshUtil refreshUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_shop;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        typeEntity = (TypeEntity) getIntent().getExtras().getSerializable("typeEntity");
        baseTitle.setTvLeft(typeEntity.title);

        initRv();
        // refreshUtil is created inside initRv, so this call must come after it.
        refreshUtil.showRcListRefresh2();
    }

    private void initRv() {
        refreshUtil = new RefreshUtil(context, jrv);
        // The store request sends no page number, so load-more is turned off and onLoad stays
        // empty.
        refreshUtil.enableLoad(false);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                requestGetStoreListByType();
            }

            @Override
            public void onLoad() {

            }
        });
        refreshUtil.setHDivider(12, R.color.view_bg);
        adapter = new CommonAdapter<StoreEntity>(context, R.layout.item_home_store, list) {
            @Override
            protected void convert(ViewHolder holder, final StoreEntity storeEntity, int position) {
                Tools.setBgCircle(holder.getView(R.id.tv_zk), 4, R.color.title_bg);
                Const.loadImage(storeEntity.logo, (ImageView) holder.getView(R.id.iv_store), R.mipmap.store_default);
                holder.setText(R.id.tv_name, storeEntity.title);
                Const.setStarCount((TextView) holder.getView(R.id.tv_star), storeEntity.a_score);
                holder.setText(R.id.tv_sell_count, "销量" + storeEntity.a_sales);
                holder.setText(R.id.tv_addr, storeEntity.address);
                // Every store row gets the same two fixed labels rather than data from
                // storeEntity, and a new inner adapter is built on each bind.
                initRvPj((RecyclerView) holder.getView(R.id.rv_pj), Arrays.asList("服务好", "环境好"));
                // goods_lists goes straight to a fresh inner adapter on each bind.
                initRvShop((RecyclerView) holder.getView(R.id.rv_shop), storeEntity.goods_lists);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", storeEntity.id);
                        // The store screen gets keys "id" and "store_id", unlike the "storeid" key
                        // used for the goods detail screen.
                        bundle.putString("store_id", storeEntity.store_id);
                        // The distance goes into the static Const.STORE_LOCATION, not the bundle,
                        // and each tap overwrites it.
                        Const.STORE_LOCATION = storeEntity.distance;
                        launch(HomeStoreActivity.class, bundle);
                    }
                });
            }
        };
        jrv.setAdapter(adapter);
    }

    /**
     * Sets a horizontal LinearLayoutManager and a new adapter on each call, so a recycled row
     * drops whatever inner list it showed before.
     */
    private void initRvPj(RecyclerView rvPj, List<String> lTemps) {
        rvPj.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        CommonAdapter<String> tempAdapter = new CommonAdapter<String>(context, R.layout.item_home_pj, lTemps) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                Tools.setBgCircle(holder.getView(R.id.tv), 4, R.color.view_bg);
                holder.setText(R.id.tv, s);
            }
        };
        rvPj.setAdapter(tempAdapter);
    }

    /**
     * Follows the same pattern as initRvPj, but for goods: a horizontal layout and a fresh adapter
     * per bind, with the goods name shown in R.id.tv.
     */
    private void initRvShop(RecyclerView rvShop, List<ShopEntity> lTemps) {
        rvShop.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        CommonAdapter<ShopEntity> tempAdapter = new CommonAdapter<ShopEntity>(context, R.layout.item_home_shop, lTemps) {
            @Override
            protected void convert(ViewHolder holder, final ShopEntity shopEntity, int position) {
                Const.loadImage(shopEntity.logo, (ImageView) holder.getView(R.id.iv_shop), R.mipmap.shop_default);
                holder.setText(R.id.tv, shopEntity.title);
                holder.setText(R.id.tv_price, "￥" + shopEntity.price);
                holder.setText(R.id.tv_old_price, "￥" + shopEntity.oprice);
                TextView tv_old_price = (TextView) holder.getView(R.id.tv_old_price);
                // Applied on every bind because inner rows are recycled too.
                tv_old_price.setPaintFlags(tv_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", shopEntity.id);
                        bundle.putString("storeid", shopEntity.store_id);
                        // The keys match those HomeShop2Activity sends to the same detail screen.
                        launch(HomeShopDes2Activity.class, bundle);
                    }
                });
            }
        };
        rvShop.setAdapter(tempAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void requestGetStoreListByType() {
        HttpHelperUser.getInstance().getStoreListByType(new ProgressSubscriber<>(context, refreshUtil, new IOnNextListener<Result<List<StoreEntity>>>() {
            @Override
            public void onNext(Result<List<StoreEntity>> result) {
                // There is no paging, so every response replaces the whole list.
                list.clear();
                list.addAll(result.data);
                adapter.notifyDataSetChanged();
            }

            // Failures leave the current rows in place; there is no page state to roll back.
            @Override
            public void onError(Throwable e) {

            }
        }), typeEntity.id);
    }
}
