/*
 * Builds the group-buy screen: a banner of category pages, a header with a horizontal row of
 * nearby group-buy stores, and a vertical list of goods under it. requestGetActType loads the
 * categories, and changeType splits them into banner pages of ten. A refresh first fetches the
 * nearby stores into lShop, then fetches the goods into list, filtered by the category in
 * selecTypeEntity. initHeadView must run before initRv, because initRv wraps the goods adapter and
 * adds vHead as its header. lShop and list are the adapters' own backing lists, so they are only
 * cleared and refilled in place.
 */
package com.cynono.storelm.ui.fragment.act;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.gclibrary.SpUtils;
import com.gclibrary.base.BaseFragment;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.ui.BaseTitle;
import com.gclibrary.ui.rvlist.IOnRefreshListener;
import com.gclibrary.ui.rvlist.RefreshUtil;
import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.gclibrary.util.ScrUtils;
import com.gclibrary.util.SpannableStringUtils;
import com.gclibrary.util.Tools;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.CommonEntity;
import com.cynono.storelm.entity.ShopEntity;
import com.cynono.storelm.entity.StoreEntity;
import com.cynono.storelm.entity.TypeEntity;
import com.cynono.storelm.entity.UserEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.act.ActNearActivity;
import com.cynono.storelm.ui.activity.act.ActNearPtActivity;
import com.cynono.storelm.ui.activity.act.ActShopDesActivity;
import com.cynono.storelm.view.DiscussionAvatarView;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

public class ActPtFragment extends BaseFragment {
    @BindView(R.id.bt)
    BaseTitle bt;
    @BindView(R.id.cb)
    ConvenientBanner cb;
    @BindView(R.id.jrv)
    JRecyclerView jrv;
    Unbinder unbinder;

    private HeaderAndFooterWrapper<ShopEntity> adapter;

    /**
     * Each inner list is one banner page holding at most ten categories, rebuilt by changeType.
     */
    private List<List<TypeEntity>> lBanners = new ArrayList<>();
    private RefreshUtil refreshUtil;
    /**
     * The same list object is passed to shopAdapter, so it is never reassigned.
     */
    private List<StoreEntity> lShop = new ArrayList<>();
    /**
     * The same list object is passed to the goods CommonAdapter that adapter wraps;
     * requestGetPtShops fills it.
     */
    private List<ShopEntity> list = new ArrayList<>();
    private List<TypeEntity> typeEntities = new ArrayList<>();

    private LinearLayout llNear;
    private RecyclerView rvPt;
    private View vHead;
    private CommonAdapter<StoreEntity> shopAdapter;
    /**
     * When pageNum is 1, the next goods answer replaces list instead of being appended to it.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * The tapped banner category. While it is null, the goods request is sent with a null category
     * id.
     */
    private TypeEntity selecTypeEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_act_pt;
    }

    @Override
    protected void initView() {
        bt.setTvLeft("拼团");
        bt.getTvLeft().setTextColor(Color.WHITE);
        bt.setTitleBgTransparent();

        // The right-hand text shows the community name stored in SpUtils, with a location icon to
        // its left.
        bt.setTvRight(SpUtils.getInstance().getCommunityName());
        bt.getTvRight().setTextColor(Color.WHITE);
        Drawable drawable = getResources().getDrawable(R.mipmap.location_withe);
        // setCompoundDrawables draws the drawable using its own bounds, so the bounds are set to
        // 13 by 14 dp before it is attached.
        drawable.setBounds(0, 0, ScrUtils.Dp2Px(context, 13), ScrUtils.Dp2Px(context, 14));
        bt.getTvRight().setCompoundDrawablePadding(ScrUtils.Dp2Px(context, 2));
        bt.getTvRight().setCompoundDrawables(drawable, null, null, null);

    }

    @Override
    protected void initData() {
        // The header view is created first so that initRv can add it to the wrapped adapter. The
        // category request and the list refresh are then started separately.
        initHeadView();
        initRv();
        requestGetActType();

        refreshUtil.showRcListRefresh2();
    }

    /**
     * 轮播
     */
    private void initBanner() {
        // Each page in lBanners gets its own LocalImageHolderView. The banner keeps the list
        // reference, so changeType must call this again after rebuilding the pages.
        cb.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, lBanners);
    }

    /**
     * Shows one banner page as a grid. createView inflates the page layout and keeps its GridView,
     * and UpdateUI then fills that grid.
     */
    public class LocalImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<List<TypeEntity>> {
        private GridView gvBanner;

        @Override
        public View createView(Context context) {
            View view = View.inflate(context, R.layout.item_home_banner, null);
            gvBanner = (GridView) view.findViewById(R.id.gv_banner);
            return view;
        }

        @Override
        public void UpdateUI(final Context context, int position, List<TypeEntity> typeEntities) {
            // A new grid adapter is built for the page list each time the banner binds a position.
            initGvType2(gvBanner, typeEntities);
        }
    }

    private void initGvType2(GridView gv, List<TypeEntity> lTemps) {
        // Each grid cell shows a category's title and image. A tap on a cell can change the
        // category filter for the goods list.
        com.zhy.adapter.abslistview.CommonAdapter<TypeEntity> tempAdapter = new com.zhy.adapter.abslistview.CommonAdapter<TypeEntity>(context, R.layout.item_home_type, lTemps) {
            @Override
            protected void convert(ViewHolder holder, final TypeEntity typeEntity, int position) {
                holder.setBackgroundRes(R.id.ll_bg, R.color.view_bg);
                holder.setText(R.id.tv, typeEntity.title);

                Const.loadImage(typeEntity.image, ((ImageView) holder.getView(R.id.iv)), 0);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ids are compared so that tapping the category already chosen does
                        // nothing. The first tap always selects, because selecTypeEntity starts
                        // null.
                        if (selecTypeEntity == null || !selecTypeEntity.id.equals(typeEntity.id)) {
                            selecTypeEntity = typeEntity;
                            // The reload goes through refreshUtil.showRcListRefresh2, as in
                            // initData. The listener set in initRv is the only code here that
                            // resets pageNum and requests the shops.
                            refreshUtil.showRcListRefresh2();
                        }

                    }
                });
            }
        };
        gv.setAdapter(tempAdapter);
    }

    //----------------头部---------------------
    private void initHeadView() {
        // The header holds the nearby-stores entry (llNear) and the horizontal store row (rvPt).
        // setHeadData later shows or hides both of them.
        vHead = View.inflate(context, R.layout.activity_act_pt_head, null);
        llNear = (LinearLayout) vHead.findViewById(R.id.ll_near);
        rvPt = (RecyclerView) vHead.findViewById(R.id.rv_shop);
        LinearLayout llBg = (LinearLayout) vHead.findViewById(R.id.ll_bg);
        TextView tvCount = (TextView) vHead.findViewById(R.id.tv_count);

        Tools.setBgCircle(llBg, 4f, R.color.title_bg_10);
        Tools.setBgCircle(tvCount, 6f, R.color.title_bg);

        initRvShop();

        llNear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the nearby entry opens the full nearby list.
                launch(ActNearActivity.class);
            }
        });
    }

    private void initRvShop() {
        rvPt.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Binds one nearby store card. The card shows the store, up to two of its goods, the
        // avatars of people who joined, and a countdown.
        shopAdapter = new CommonAdapter<StoreEntity>(context, R.layout.item_act_near2, lShop) {

            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final StoreEntity storeEntity, int position) {
                Const.loadImage(storeEntity.logo, ((ImageView) holder.getView(R.id.iv_store)), R.mipmap.store_default);
                holder.setText(R.id.tv_store_name, storeEntity.title);
                holder.setText(R.id.tv_distance, "距离:" + storeEntity.distance + "km");

                LinearLayout llShop = (LinearLayout) holder.getView(R.id.ll_shop);
                LinearLayout llShop2 = (LinearLayout) holder.getView(R.id.ll_shop2);
                // Both goods slots are hidden first because holders are reused. INVISIBLE keeps
                // their space, so cards keep the same width when a store has fewer than two goods.
                llShop.setVisibility(View.INVISIBLE);
                llShop2.setVisibility(View.INVISIBLE);

                final List<ShopEntity> shopEntities = storeEntity.goods;
                // The first goods slot fills only when the store has at least one item; the second
                // fills only when it has at least two.
                if (shopEntities.size() > 0) {
                    llShop.setVisibility(View.VISIBLE);
                    ShopEntity shopEntity = shopEntities.get(0);
                    Const.loadImage(shopEntity.logo, ((ImageView) holder.getView(R.id.iv_shop)), R.mipmap.shop_default);
                    holder.setText(R.id.tv_pt_price, "￥" + shopEntity.price);
                    holder.setText(R.id.tv_pt_count, "已拼" + shopEntity.sales + "份");
                }
                if (shopEntities.size() > 1) {
                    llShop2.setVisibility(View.VISIBLE);
                    ShopEntity shopEntity = shopEntities.get(1);
                    Const.loadImage(shopEntity.logo, ((ImageView) holder.getView(R.id.iv_shop2)), R.mipmap.shop_default);
                    holder.setText(R.id.tv_pt_price2, "￥" + shopEntity.price);
                    holder.setText(R.id.tv_pt_count2, "已拼" + shopEntity.sales + "份");
                }

                DiscussionAvatarView dav = ((DiscussionAvatarView) holder.getView(R.id.dav));
                // Removing the old avatars first keeps a recycled holder from piling up the
                // previous store's avatars.
                dav.removeAllViews();
                List<UserEntity> userEntities = storeEntity.user_list;
                for (UserEntity userEntity : userEntities) {
                    dav.addData(userEntity.avatar);
                }
                // A fixed placeholder image always comes last, after the users' avatars.
                dav.addData(R.mipmap.pt_people);

                // A last_time of zero or less counts as ended; any positive value shows the
                // ending-soon status.
                holder.setText(R.id.tv_status, storeEntity.last_time <= 0 ? "已结束" : "即将结束");

                // The fields stay 0 when the store has ended, so the time text reads "00:00:00".
                long hour = 0, fen = 0, miao = 0;
                if (storeEntity.last_time > 0) {
                    // last_time is split into hours, minutes and seconds. For example, 3725 gives
                    // 1 h, (3725 - 3600) / 60 = 2 min, and 3725 - 3600 - 120 = 5 s, shown as
                    // "01:02:05". Hours of 100 or more print with three digits.
                    hour = storeEntity.last_time / (60 * 60);
                    fen = (storeEntity.last_time - hour * 3600) / 60;
                    miao = storeEntity.last_time - hour * 3600 - fen * 60;
                }

                holder.setText(R.id.tv_time, (hour < 10 ? "0" + hour : "" + hour)
                        + ":" + (fen < 10 ? "0" + fen : "" + fen)
                        + ":" + (miao < 10 ? "0" + miao : "" + miao));

                // The join button hands the whole store object to the store's group-buy screen as
                // a Serializable extra.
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
                        // The size is checked again at click time because the click listener is
                        // set even when the slot is invisible.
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

        rvPt.setAdapter(shopAdapter);
    }

    /**
     * The nearby entry and the store row are hidden together when the last answer had no stores.
     */
    private void setHeadData() {
        if (lShop.size() == 0) {
            llNear.setVisibility(View.GONE);
            rvPt.setVisibility(View.GONE);
        } else {
            llNear.setVisibility(View.VISIBLE);
            rvPt.setVisibility(View.VISIBLE);
        }
    }

    //-----------------底部--------------------------
    private void initRv() {
        // Pull-to-refresh is switched off, so refreshes start only through showRcListRefresh2.
        refreshUtil = new RefreshUtil(context, jrv);
        refreshUtil.enableRefresh(false);
        // The goods come whole in one answer, so there is no next page to load.
        refreshUtil.enableLoad(false);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and fetches the stores first; requestGetPtShops is
                // then called from that answer.
                pageNum = 1;
                requestGetNearPtShops();
            }

            @Override
            public void onLoad() {
                // This advances the page and fetches the goods only, without the stores.
                pageNum++;
                requestGetPtShops();
            }
        });
        refreshUtil.setHDivider(8, R.color.view_bg);

        CommonAdapter<ShopEntity> tempAdapter = new CommonAdapter<ShopEntity>(context, R.layout.item_act_pt, list) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final ShopEntity shopEntity, int position) {
                Const.loadImage(shopEntity.logo, ((ImageView) holder.getView(R.id.iv_shop)), R.mipmap.shop_default);
                holder.setText(R.id.tv_name, shopEntity.title);
                holder.setText(R.id.tv_count, "已拼" + shopEntity.group_b_sales + "份");
                holder.setText(R.id.tv_addr, shopEntity.store_name);
                holder.setText(R.id.tv_distance, "距离:" + shopEntity.distance + "km");

                final TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
                // The spannable sets the text size of the first character, the "￥" sign, to 12 dp,
                // leaving the price digits in the layout's own size.
                tvPrice.setText(new SpannableStringUtils(context, "￥" + shopEntity.price)
                        .setTextSize(ScrUtils.dpToPx(context, 12), 0, 1).getSpannableString());

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 0);
                        bundle.putString("id", shopEntity.id);
                        launch(ActShopDesActivity.class, bundle);
                    }
                });
            }
        };

        // The wrapper puts vHead in front of the goods rows. Data changes are therefore announced
        // through adapter, not through tempAdapter.
        adapter = new HeaderAndFooterWrapper<>(tempAdapter);
        adapter.addHeaderView(vHead);

        jrv.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The binding is kept so that onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears bt, cb and jrv once the view is gone.
        unbinder.unbind();
    }

    // -----------------网络请求----------------------
    private void changeType() {
        // The pages are rebuilt from scratch. A page is closed whenever it reaches ten items, and
        // any shorter remainder becomes the last page, so 23 categories give pages of 10, 10 and
        // 3.
        lBanners.clear();
        List<TypeEntity> lTemps = new ArrayList<>();
        for (TypeEntity typeEntity : typeEntities) {
            lTemps.add(typeEntity);
            if ((lTemps.size() % 10 == 0) && lTemps.size() > 0) {
                lBanners.add(lTemps);
                lTemps = new ArrayList<>();
            }
        }
        // With no categories, lBanners stays empty and the banner is given no pages.
        if (lTemps.size() > 0) {
            lBanners.add(lTemps);
        }

        initBanner();
    }

    /**
     * 获取所有一级类型
     */
    private void requestGetActType() {
        HttpHelperUser.getInstance().getCategorys(
                new ProgressSubscriber<>(context, false, new IOnNextListener<Result<List<TypeEntity>>>() {
                    @Override
                    public void onNext(Result<List<TypeEntity>> result) {
                        // The first-level categories replace the old ones, and the banner is then
                        // rebuilt from them.
                        typeEntities.clear();
                        typeEntities.addAll(result.data);

                        changeType();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }), 1);
    }

    /**
     * 附近的拼团商铺
     */
    private void requestGetNearPtShops() {
        HttpHelperUser.getInstance().getHomeNearbyPts(
                new ProgressSubscriber<>(context, false, new IOnNextListener<Result<CommonEntity<StoreEntity>>>() {
                    @Override
                    public void onNext(Result<CommonEntity<StoreEntity>> result) {
                        lShop.clear();
                        // A null store list in the answer leaves lShop empty, and setHeadData then
                        // hides the header row.
                        if (result.data.list != null) {
                            lShop.addAll(result.data.list);
                        }
                        shopAdapter.notifyDataSetChanged();

                        // The goods request is chained here; it is also made if this request
                        // fails.
                        requestGetPtShops();
                        // This runs after lShop has been refilled, so the header is shown or
                        // hidden to match the new answer.
                        setHeadData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        requestGetPtShops();
                    }
                })
                , SpUtils.getInstance().getLat(), SpUtils.getInstance().getLog());
    }


    /**
     * 型号下的拼团店铺
     */
    private void requestGetPtShops() {
        HttpHelperUser.getInstance().getActShopsNew(
                new ProgressSubscriber<>(context, refreshUtil, new IOnNextListener<Result<List<ShopEntity>>>() {
                    @Override
                    public void onNext(Result<List<ShopEntity>> result) {
                        // Page 1 replaces the goods; any later page is appended to them.
                        if (pageNum == 1) {
                            list.clear();
                        }
                        list.addAll(result.data);

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                })
                , selecTypeEntity == null ? null : selecTypeEntity.id, SpUtils.getInstance().getLat(), SpUtils.getInstance().getLog(),
                1, null, null);
    }


}
