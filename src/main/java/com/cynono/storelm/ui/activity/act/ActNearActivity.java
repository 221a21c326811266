/*
 * Shows a refreshable list of nearby group-buy stores for the saved location. initData builds the
 * RefreshUtil and adapter and then starts a refresh. The refresh listener calls
 * requestGetNearPtShops, which fetches stores by the saved latitude and longitude, refills the
 * list the adapter shares and notifies it. Each row shows the store, up to two of its goods,
 * member avatars and a fixed remaining-time text. Taps open ActNearPtActivity for the store or
 * ActShopDesActivity for one of its goods.
 */
package com.cynono.storelm.ui.activity.act;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gclibrary.SpUtils;
import com.gclibrary.base.BaseActivity;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.ui.BaseTitle;
import com.gclibrary.ui.rvlist.IOnRefreshListener;
import com.gclibrary.ui.rvlist.RefreshUtil;
import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.gclibrary.util.ScrUtils;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.CommonEntity;
import com.cynono.storelm.entity.ShopEntity;
import com.cynono.storelm.entity.StoreEntity;
import com.cynono.storelm.entity.UserEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.view.DiscussionAvatarView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ActNearActivity extends BaseActivity {

    @BindView(R.id.bt)
    BaseTitle bt;
    @BindView(R.id.ll_near)
    LinearLayout llNear;
    @BindView(R.id.jrv)
    JRecyclerView jrv;
    private CommonAdapter<StoreEntity> adapter;
    /**
     * Backing list shared with the adapter; requestGetNearPtShops clears and refills this same
     * instance so notifyDataSetChanged picks up the new rows.
     */
    private List<StoreEntity> list = new ArrayList<>();
    private int pageNum = 1;
    private int pageSize = 10;
    private RefreshUtil refreshUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_near;
    }

    @Override
    protected void initView() {
        bt.setTvLeft("附近拼团");
        bt.getTvLeft().setTextColor(Color.WHITE);
        bt.setTitleBgTransparent();

        // The right title text shows the saved community name with a 13x14 dp location icon on its
        // left; setCompoundDrawables draws using the bounds already set on the drawable, so
        // setBounds must come first.
        bt.setTvRight(SpUtils.getInstance().getCommunityName());
        bt.getTvRight().setTextColor(Color.WHITE);
        Drawable drawable = getResources().getDrawable(R.mipmap.location_withe);
        drawable.setBounds(0, 0, ScrUtils.Dp2Px(context, 13), ScrUtils.Dp2Px(context, 14));
        bt.getTvRight().setCompoundDrawablePadding(ScrUtils.Dp2Px(context, 2));
        bt.getTvRight().setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    protected void initData() {
        initRv();
        // Starts the first refresh, which reaches requestGetNearPtShops through the listener
        // registered in initRv, so initRv has to run before this call.
        refreshUtil.showRcListRefresh2();
    }

    private void initRv() {
        refreshUtil = new RefreshUtil(context, jrv);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                requestGetNearPtShops();
            }

            @Override
            public void onLoad() {
            }
        });

        // Load-more is turned off and onLoad is empty, so every refresh reloads the whole result
        // instead of paging.
        refreshUtil.enableLoad(false);
        refreshUtil.setHDivider(8, R.color.text_red_FDECE6);
        adapter = new CommonAdapter<StoreEntity>(context, R.layout.item_act_near, list) {
            @Override
            protected void convert(ViewHolder holder, final StoreEntity storeEntity, int position) {
                Const.loadImage(storeEntity.logo, (ImageView) holder.getView(R.id.iv_store), R.mipmap.store_default);
                holder.setText(R.id.tv_store_name, storeEntity.title);
                holder.setText(R.id.tv_distance, "距离:" + storeEntity.distance + "km");

                LinearLayout llShop = holder.getView(R.id.ll_shop);
                LinearLayout llShop2 = holder.getView(R.id.ll_shop2);
                // Both goods slots are reset before filling because row views are recycled;
                // without this a store with fewer goods would still show the previous row's items.
                // INVISIBLE rather than GONE keeps their layout space.
                llShop.setVisibility(View.INVISIBLE);
                llShop2.setVisibility(View.INVISIBLE);
                final List<ShopEntity> shopEntities = storeEntity.goods;
                // Only the first two goods are shown; e.g. a store with one good shows llShop and
                // leaves llShop2 invisible.
                if (shopEntities.size() > 0) {
                    llShop.setVisibility(View.VISIBLE);
                    ShopEntity shopEntity = shopEntities.get(0);
                    Const.loadImage(shopEntity.logo, (ImageView) holder.getView(R.id.iv_shop), R.mipmap.shop_default);
                    holder.setText(R.id.tv_pt_price, "￥" + shopEntity.price);
                    holder.setText(R.id.tv_pt_count, "已拼" + shopEntity.sales + "份");
                }
                if (shopEntities.size() > 1) {
                    llShop2.setVisibility(View.VISIBLE);
                    ShopEntity shopEntity = shopEntities.get(1);
                    Const.loadImage(shopEntity.logo, (ImageView) holder.getView(R.id.iv_shop2), R.mipmap.shop_default);
                    holder.setText(R.id.tv_pt_price2, "￥" + shopEntity.price);
                    holder.setText(R.id.tv_pt_count2, "已拼" + shopEntity.sales + "份");
                }
                DiscussionAvatarView dav = holder.getView(R.id.dav);
                // Clears avatars left over from a recycled row, then adds one per user plus a
                // trailing pt_people image.
                dav.removeAllViews();
                List<UserEntity> userEntities = storeEntity.user_list;
                for (UserEntity userEntity : userEntities) {
                    dav.addData(userEntity.avatar);
                }
                dav.addData(R.mipmap.pt_people);

                holder.setText(R.id.tv_status, storeEntity.last_time <= 0 ? "已结束" : "即将结束");

                // last_time is taken as seconds left and split into hours, minutes and seconds;
                // e.g. 3725 gives 1, 2 and 5, shown as 01:02:05, while zero or less shows 00:00:00
                // and the "已结束" status. This text is set once per bind and does not tick.
                long actTime = storeEntity.last_time;
                long hour = 0;
                long fen = 0;
                long miao = 0;
                if (actTime > 0) {
                    hour = actTime / 3600;
                    fen = (actTime - hour * 3600) / 60;
                    miao = actTime - hour * 3600 - fen * 60;
                }

                holder.setText(R.id.tv_time, (hour < 10 ? "0" + hour : "" + hour) + ":" + (fen < 10 ? "0" + fen : "" + fen) + ":" + (miao < 10 ? "0" + miao : "" + miao));

                // The store is passed serialized under "storeEntity", the key ActNearPtActivity
                // reads in initData.
                holder.setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("storeEntity", storeEntity);
                        launch(ActNearPtActivity.class, bundle);
                    }
                });

                holder.setOnClickListener(R.id.ll_shop, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The size is checked again at click time so that a click on a slot with
                        // no matching good does nothing.
                        if (shopEntities.size() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 0);
                            bundle.putString("id", shopEntities.get(0).id);
                            launch(ActShopDesActivity.class, bundle);
                        }
                    }
                });
                holder.setOnClickListener(R.id.ll_shop2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (shopEntities.size() > 1) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 0);
                            bundle.putString("id", shopEntities.get(1).id);
                            launch(ActShopDesActivity.class, bundle);
                        }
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

    private void requestGetNearPtShops() {
        // refreshUtil is handed to the ProgressSubscriber together with the result listener, and
        // the position comes from the latitude and longitude saved in SpUtils.
        HttpHelperUser.getInstance().getHomeNearbyPts(new ProgressSubscriber<Result<CommonEntity<StoreEntity>>>(context, refreshUtil, new IOnNextListener<Result<CommonEntity<StoreEntity>>>() {
            @Override
            public void onNext(Result<CommonEntity<StoreEntity>> result) {
                // Replaces rather than appends, since each refresh returns the full nearby set; a
                // null list leaves the screen empty.
                list.clear();
                if (result.data.list != null) {
                    list.addAll(result.data.list);
                }
                adapter.notifyDataSetChanged();
            }

            // Errors are ignored, so the rows from the last successful load stay on screen.
            @Override
            public void onError(Throwable e) {

            }
        }), SpUtils.getInstance().getLat(), SpUtils.getInstance().getLog());
    }
}
