/*
 * Shows a browsable list of stores: a horizontal strip of categories from the server, a paged
 * store list filtered by the chosen category and sort order, and an optional nearby-spot picker
 * that switches the list to location-based queries. Every store request writes into the same
 * `list` and notifies the same `adapter`, and `page`, `select_id`, `sort_order`, `is_check_hot`,
 * `hot_id`, `lat` and `lng` carry the query state between taps, refreshes and load-more.
 * Pull-to-refresh sets `page` to 1 and load-more increments it, and each request undoes the
 * increment when it fails. When the arguments carry a market `TypeEntity`, the list becomes a
 * two-column grid of goods instead of store rows. A store row with a payment code opens a bottom
 * sheet that launches a WeChat mini program or an Alipay page with that code.
 */
package com.cynono.storelm.ui.activity.group;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.bigkoo.convenientbanner.holder.Holder;
import com.gclibrary.SpUtils;
import com.gclibrary.base.BaseFragment;
import com.gclibrary.dialog.DialogUtils;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.ui.rvlist.IOnRefreshListener;
import com.gclibrary.ui.rvlist.RefreshUtil;
import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.gclibrary.util.Tools;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.CommonEntity;
import com.cynono.storelm.entity.CommonTypeEntity;
import com.cynono.storelm.entity.ShopEntity;
import com.cynono.storelm.entity.StoreEntity;
import com.cynono.storelm.entity.StoreQEntity;
import com.cynono.storelm.entity.Type3Entity;
import com.cynono.storelm.entity.TypeEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.home.HomeShopDes2Activity;
import com.cynono.storelm.ui.activity.home.HomeStoreActivity;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.GlideUtil;
import com.cynono.storelm.utils.HotGridQAdapter;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GroupStoreFramgment extends BaseFragment {

    @BindView(R.id.ll_store)
    LinearLayout llStore;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.ll_choose)
    LinearLayout llChoose;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.jrv)
    JRecyclerView jrv;
    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.sort_tv)
    TextView sort_tv;

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.popupwindow_top)
    RelativeLayout popupwindow_top;

    @BindView(R.id.seebar)
    AppCompatSeekBar seebar;
    @BindView(R.id.store_top_view)
    RecyclerView store_top_view;
    @BindView(R.id.hot_goods_list)
    RecyclerView hot_goods_list;

    /**
     * 1-based position of the chosen entry in `lSort`, sent as `o_status`; `initRvSort` sets it to
     * the tapped position plus one, so picking "销量排序" at position 1 gives 2.
     */
    int sort_order = 1; //排序状态
    boolean shuaxin = false;
    private ImageView[] ivPoints; //小圆点图片的集合
    /**
     * Decides which request refresh and load-more use: true after a nearby spot is picked, so
     * `requestGetStoreListQ` runs; false after a top category is tapped, so
     * `requestStoreListForMode` runs.
     */
    boolean is_check_hot = false;
    /**
     * Holds the same items as `lBanners` after each category response; the strip adapter and its
     * click handler index `lBanners`.
     */
    List<Type3Entity> lType = new ArrayList<>();
    private List<StoreQEntity> lTypeQ = new ArrayList<>();

    /**
     * Id of the picked nearby spot, sent as `dis_id` by the location query and also as the last
     * argument of `getStoreList3` together with `is_check_hot`.
     */
    public int hot_id = 0;
    List<View> viewPagerList;//GridView作为一个View对象添加到ViewPager集合中
    private CommonAdapter<StoreEntity> adapter;
    private List<StoreEntity> list = new ArrayList<>();
    /**
     * Pages of five categories, rounded up: 12 categories give ceil(12 / 5.0) = 3.
     */
    int totalPage; //总的页数
    private List<String> lSort = Arrays.asList("距离排序", "销量排序", "折扣排序");
    private List<CommonTypeEntity> lChoose = new ArrayList<>();
    private List<CommonEntity> commonEntities = new ArrayList<>();
    /**
     * Current 1-based page; with `pagesize` at 999 a single page normally holds the whole result.
     */
    int page = 1;
    private int pagesize = 999;
    Unbinder unbinder;
    private Dialog dialog;
    private TypeEntity typeEntity;
    List<Type3Entity> lBanners = new ArrayList<>();
    private MultiItemTypeAdapter<CommonTypeEntity> chooseAdapter;
    private CommonAdapter<String> sortAapter;
    /**
     * 0-based row highlighted in the sort popup, kept across openings so the last pick stays
     * marked.
     */
    private int selectSort;
    private PopupWindow pSort, pChoose;
    private int selectType = 1;
    /**
     * Coordinates of the picked nearby spot, filled from the spot's `lat` and `log` fields and
     * resent on every refresh or load while `is_check_hot` is true.
     */
    public double lng;
    public double lat;

    HotGridQAdapter adapters;

    private RefreshUtil refreshUtil;
    /**
     * Category id sent to the store query; it starts from `Const.cate_id` in `initData` and is
     * replaced when a strip item is tapped.
     */
    String select_id;
    @BindView(R.id.zhanwei)
    RelativeLayout zhanwei;
    //店铺分类筛选
    private String dist;//距离筛选
    private Integer type;//品类筛选
    private String a_profit;//商家品质 折扣
    private String a_score;//五星好评 4.5星以上
    private String industry;//营业状态 24小时营业 营业中
    private String a_sales;//销量排序
    private String sort;//全部排序

    private String bus_hours;//营业时间
    @BindView(R.id.location_gd)
    ImageView location_gd;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group;
    }

    @Override
    protected void initView() {
        // The category strip scrolls horizontally, and the seek bar below it acts only as a scroll
        // indicator.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        store_top_view.setLayoutManager(layoutManager);
        //设置水平滚动条
        store_top_view.setHorizontalScrollBarEnabled(true);
        store_top_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 计算滚动进度
                int progress = layoutManager.findFirstVisibleItemPosition() * 100 / layoutManager.getItemCount();
                // 更新 AppCompatSeekBar 的进度
                seebar.setProgress(progress);
            }
        });
        // Disabled so the user cannot drag it; only the scroll listener moves it.
        seebar.setEnabled(false);//无法拖动滚动条
    }

    @Override
    protected void initData() {
        // Set before any request because the first store query, started from the category
        // response, sends `select_id`.
        select_id = Const.cate_id;
        // If the fragment was created without arguments, `getArguments()` returns null and the
        // exception is caught, leaving `typeEntity` null, which means plain store mode.
        try {
            typeEntity = (TypeEntity) getArguments().getSerializable("typeEntity");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A passed-in type hides the top area.
        if (typeEntity != null) {
            vTop.setVisibility(View.GONE);
        }
        String city = SpUtils.getInstance().getCity();
        if (!TextUtils.isEmpty(city)) {
            tvStore.setText(city);
        }
        // `initRv` creates `adapter`, which every store response notifies, so it is set up during
        // this same call, before any network response can arrive.
        requestGetMeunLists();
        initRv();
        requestGetTypeList();
        // Arguments go in (lng, lat) order, matching the parameter order of `requestGetMeunListQ`.
        requestGetMeunListQ(SpUtils.log, SpUtils.lat);
    }


    //顶部分类
    private void requestGetMeunLists() {
        // Loads the category strip; on success it refills both category lists, starts the first
        // store query for the current `select_id`, and installs a new strip adapter whose taps
        // change the category.
        HttpHelperUser.getInstance().getMeunList3(new ProgressSubscriber<>(context, false, new IOnNextListener<Result<List<Type3Entity>>>() {
                    @Override
                    public void onNext(Result<List<Type3Entity>> listResult) {
                        lType.clear();
                        lType.addAll(listResult.data);
                        lBanners.clear();
                        lBanners.addAll(lType);
                        totalPage = (int) Math.ceil(lBanners.size() * 1.0 / 5);
                        viewPagerList = new ArrayList<>();
                        // The first store list is requested only after the categories arrive; if
                        // this call fails, nothing is listed until the user refreshes.
                        requestStoreListForMode();

                        shuaxin = true;
                        // Up to five categories fit without scrolling, so the indicator is hidden;
                        // six or more keep it visible.
                        if (lBanners.size() < 6) {
                            seebar.setVisibility(View.GONE);
                        }
                        MyTopViewAdapter myTopViewAdapter = new MyTopViewAdapter(lBanners);
                        store_top_view.setAdapter(myTopViewAdapter);

                        // A category tap leaves location mode, goes back to page 1 and reloads
                        // with the tapped item's id, so the picked spot is ignored until another
                        // one is chosen.
                        myTopViewAdapter.setOnItemClickListener(position -> {
                            page = 1;
                            is_check_hot = false;
                            select_id = lBanners.get(position).id;
                            requestStoreListForMode();
                        });
                        // The bar's maximum is 100, matching the percent progress.
                        seebar.setMax(100);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }),
                SpUtils.getInstance().getUserID(), typeEntity.id);
    }

    //当前地址
    private void requestGetMeunListQ(double lng, double lat) {
        // Loads the nearby spots for the given coordinates into `lTypeQ` and builds `adapters`,
        // which the location popup reuses; the location button shows only when at least one spot
        // came back and hides on error.
        HttpHelperUser.getInstance().getMeunList3Q(new ProgressSubscriber<>(context, false, new IOnNextListener<Result<List<StoreQEntity>>>() {
                    @Override
                    public void onNext(Result<List<StoreQEntity>> listResult) {
                        lTypeQ.clear();
                        lTypeQ.addAll(listResult.data);
                        // `initRvSortQ` binds this instance, so the location popup lists spots
                        // only after this response has been handled.
                        adapters = new HotGridQAdapter(lTypeQ, context);
                        if (lTypeQ.size() <= 0) {
                            location_gd.setVisibility(View.GONE);
                        } else {
                            location_gd.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        location_gd.setVisibility(View.GONE);
                    }
                }),
                lng, lat);
    }

    /**
     * Shows the nearby spots as a horizontal strip; tapping one switches to location mode exactly
     * as the popup does.
     */
    public void Init_Goods_List(List<StoreQEntity> list, Context context) {
        hot_goods_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        hot_goods_list.setAdapter(adapters);
        adapters.setOnItemClickListener(new HotGridQAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                is_check_hot = true;
                hot_id = list.get(position).id;
                lat = list.get(position).lat;
                // The spot's `log` field is its longitude.
                lng = list.get(position).log;
                requestGetStoreListQ(select_id, sort_order, hot_id, lat, lng);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            String locationDescribe = SpUtils.getInstance().getCommunityName();
            if (tvStore != null) {
                tvStore.setText(TextUtils.isEmpty(locationDescribe) ? "暂无" : locationDescribe);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String locationDescribe = SpUtils.getInstance().getCommunityName();
        if (tvStore != null) {
            tvStore.setText(TextUtils.isEmpty(locationDescribe) ? "暂无" : locationDescribe);
        }
    }

    /**
     * Connects pull-to-refresh and load-more to the request matching the current mode, clears any
     * old rows, and picks the row layout for store mode or market mode.
     */
    private void initRv() {
        refreshUtil = new RefreshUtil(context, jrv);
        // Load-more is on in plain store mode and in market mode, and off when a non-market type
        // is passed.
        refreshUtil.enableLoad(typeEntity == null || typeEntity.isMarket);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                if (is_check_hot) {
                    requestGetStoreListQ(select_id, sort_order, hot_id, lat, lng);
                } else {
                    requestStoreListForMode();
                }
            }

            @Override
            public void onLoad() {
                page++;
                if (is_check_hot) {
                    requestGetStoreListQ(select_id, sort_order, hot_id, lat, lng);
                } else {
                    requestStoreListForMode();
                }
            }
        });

        // The list is emptied and the old adapter notified before a new adapter replaces it, so
        // stale rows are not shown.
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (typeEntity != null && typeEntity.isMarket) {
            initRv2();
        } else {
            initRv0();
        }
        refreshUtil.showRcListRefresh2();
    }

    private void initRv0() {
        // Each store row shows logo, name, discount and subsidy tags, rating, monthly sales,
        // address, straight-line distance, tag chips and a goods preview; tapping the row opens
        // the store screen.
        adapter = new CommonAdapter<StoreEntity>(context, R.layout.item_home_store, list) {
            @Override
            protected void convert(final ViewHolder holder, final StoreEntity storeEntity, int position) {
                Tools.setBgCircle(holder.getView(R.id.tv_zk), 3, R.color.title_bg);

                GlideUtil.loadCircle(getActivity(),
                        storeEntity.logo, (ImageView) holder.getView(R.id.iv_store),
                        R.mipmap.icon_lodin, 8);

                holder.setText(R.id.tv_name, storeEntity.title);

                // `a_profit` must be an integer string; a value of "10" shows "折扣金抵扣10%", while 0
                // or less hides the tag.
                if (Integer.parseInt(storeEntity.a_profit) > 0) {
                    holder.setVisible(R.id.tv_zk, true);
                    holder.setText(R.id.tv_zk, "折扣金抵扣" + storeEntity.a_profit + "%");
                } else {
                    holder.setVisible(R.id.tv_zk, false);
                }

                // `is_return_gold` works as a flag: above 0 shows the subsidy tag with
                // `return_gold_percent`, otherwise the tag is hidden.
                if (Integer.parseInt(storeEntity.is_return_gold) > 0) {
                    holder.setVisible(R.id.tv_bt, true);
                    holder.setText(R.id.tv_bt, "消费补贴" + storeEntity.return_gold_percent + "%");
                } else {
                    holder.setVisible(R.id.tv_bt, false);
                }

                ImageView topay = (ImageView) holder.getView(R.id.topay);
                // The pay button appears only when the store has a payment code `sn`; its click
                // passes that code to the payment chooser.
                if (storeEntity.sn != null) {
                    topay.setVisibility(View.VISIBLE);
                } else {
                    topay.setVisibility(View.GONE);
                }
                topay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initDialog(storeEntity.sn);
                    }
                });
                TextView tv_sh_msg = (TextView) holder.getView(R.id.tv_sh_msg);
                // Concatenating with "" turns `tips` into a String for `setText`; selecting the
                // view is what lets a TextView with marquee ellipsizing scroll.
                tv_sh_msg.setText("" + storeEntity.tips);
                tv_sh_msg.setSelected(true);

                holder.setText(R.id.tv_star, storeEntity.a_score + "分");
                holder.setText(R.id.tv_sell_count, "月售" + storeEntity.a_sales);
                holder.setText(R.id.tv_addr, storeEntity.address);
                LatLng point1 = new LatLng(storeEntity.lat, storeEntity.log);
                LatLng point2 = new LatLng(SpUtils.lat, SpUtils.log);
                // A 0 latitude or longitude is treated as having no current position, so the
                // distance is hidden instead of being measured from 0,0.
                if (SpUtils.lat == 0 || SpUtils.log == 0) {
                    holder.setVisible(R.id.tv_distance, false);
                } else {
                    holder.setVisible(R.id.tv_distance, true);
                    // `calculateLineDistance` returns metres between the store and the current
                    // position, which `AllUtil.getKM` formats for display.
                    holder.setText(R.id.tv_distance, "直线" + AllUtil.getKM(AMapUtils.calculateLineDistance(point1, point2)));
                }

                // Each bind builds new adapters for the row's nested chip and goods lists.
                initRvPj(holder.getView(R.id.rv_pj), storeEntity.getLable());
                initRvShop(holder.getView(R.id.rv_shop), storeEntity.goods_lists);

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", storeEntity.id);
                        bundle.putString("store_id", storeEntity.id);
                        // The store's distance goes into the static `Const.STORE_LOCATION` before
                        // the store screen starts, and the store id is passed under both "id" and
                        // "store_id".
                        Const.STORE_LOCATION = storeEntity.distance;
                        launch(HomeStoreActivity.class, bundle);
                    }
                });
            }
        };
        jrv.setAdapter(adapter);
    }

    /**
     * Builds a mini-program launch request whose page path carries the store code as `sn`, asks
     * for the release build, and sends it through the WeChat open SDK.
     */
    public void OpenWXMiniObj(Context context, String appId, String userNmme, String StoreNum) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);

        //拉起小程序页面
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userNmme; // 小程序原始id
        req.path = "pages/index/pay?sn=" + StoreNum;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    public void OpenALiMiniObj(String StoreNum) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse("alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&page=pages/index/index&query=sn=" + StoreNum);
        intent.setData(uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AllUtil.SetToast(getActivity(), "提示", "未安装支付宝");
        }
    }

    /**
     * Reuses a bottom-sheet layout with two option rows, relabels them as WeChat pay and Alipay,
     * and closes the sheet from each option and from close.
     */
    public void initDialog(String sn) {
        View view = View.inflate(context, R.layout.dialog_result_bottomlocation, null);
        TextView baidu = (TextView) view.findViewById(R.id.baidu);
        TextView gaode = (TextView) view.findViewById(R.id.gaode);
        TextView close = (TextView) view.findViewById(R.id.close);
        baidu.setText("微信支付");
        gaode.setText("支付宝支付");
        // Each call overwrites `dialog`, so `dimssDialog` closes the most recently opened sheet.
        dialog = DialogUtils.dialogBottom(context, view, true);
        baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dimssDialog();
                // The sheet is closed before the mini program is launched; the Alipay branch below
                // launches first and then closes.
                OpenWXMiniObj(getActivity(), "YOUR_WECHAT_APP_ID", "YOUR_MINI_PROGRAM_ID", sn);
            }
        });
        gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenALiMiniObj(sn);
                dimssDialog();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dimssDialog();
            }
        });
        dialog.show();
    }

    public void dimssDialog() {
        Tools.dimssDialog(dialog);
    }

    /**
     * Shows a store's labels as rounded horizontal chips.
     */
    private void initRvPj(RecyclerView rvPj, final List<String> lTemps) {
        rvPj.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        CommonAdapter<String> tempAdapter = new CommonAdapter<String>(context, R.layout.item_home_pj, lTemps) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                Tools.setBgCircle(holder.getView(R.id.tv), 4, R.color.title_bg_10);
                holder.setText(R.id.tv, s);
            }
        };
        rvPj.setAdapter(tempAdapter);
    }

    /**
     * Shows a store's goods as a horizontal list with price and struck-through old price; a tap
     * opens the goods detail with its id and store id.
     */
    private void initRvShop(RecyclerView rvShop, final List<ShopEntity> lTemps) {
        rvShop.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        CommonAdapter<ShopEntity> tempAdapter = new CommonAdapter<ShopEntity>(context, R.layout.item_home_shop, lTemps) {
            @Override
            protected void convert(ViewHolder holder, final ShopEntity shopEntity, int position) {
                Const.loadImage(shopEntity.logo, (ImageView) holder.getView(R.id.iv_shop), R.mipmap.icon_lodin);
                holder.setText(R.id.tv, shopEntity.title);
                holder.setText(R.id.tv_price, "￥" + shopEntity.price);
                holder.setText(R.id.tv_old_price, "￥" + shopEntity.oprice);
                TextView tvOldPrice = holder.getView(R.id.tv_old_price);
                // OR-ing the strike-through bit keeps every paint flag the TextView already had.
                tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", shopEntity.id);
                        bundle.putString("storeid", shopEntity.store_id);
                        launch(HomeShopDes2Activity.class, bundle);
                    }
                });
            }
        };
        rvShop.setAdapter(tempAdapter);
    }

    /**
     * Market mode: a two-column grid where each `StoreEntity` carries the `ShopEntity` that
     * `requestGetMarketShops` wrapped in it, so `shopEntity` is set for every row there.
     */
    private void initRv2() {
        jrv.setGridLayout(2);
        adapter = new CommonAdapter<StoreEntity>(context, R.layout.item_home_market, list) {
            @Override
            protected void convert(ViewHolder holder, final StoreEntity storeEntity, int position) {
                final ShopEntity shopEntity = storeEntity.shopEntity;
                Const.loadImage(shopEntity.logo, (ImageView) holder.getView(R.id.iv_shop), 0);
                holder.setText(R.id.tv_name, shopEntity.title);
                holder.setText(R.id.tv_content, "超市 | 已售" + shopEntity.sales);
                holder.setText(R.id.tv_price, "￥" + shopEntity.price);
                holder.setText(R.id.tv_old_price, "￥" + shopEntity.oprice);
                TextView tvOldPrice = holder.getView(R.id.tv_old_price);
                tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", shopEntity.id);
                        bundle.putString("storeid", shopEntity.store_id);
                        launch(HomeShopDes2Activity.class, bundle);
                    }
                });
            }
        };
        jrv.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * `ll_store` is registered but matches no case, so its clicks fall through to `default` and do
     * nothing.
     */
    @OnClick({R.id.ll_sort, R.id.ll_choose, R.id.ll_store, R.id.location_gd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sort:
                initSortDialog(); //综合筛选
                break;
            case R.id.location_gd:
                // The location icon stays in its selected state while the popup is open; the
                // dismiss listener in `initSortDialogQ` restores it.
                location_gd.setBackgroundResource(R.mipmap.location_gd_selected);
                initSortDialogQ();//筛选 当前位置
                break;
            case R.id.ll_choose:
                initChooseDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Puts the shared `adapters` in a four-column grid and replaces its click listener, so after
     * the popup opens, spot taps go through this handler, which also closes `pSort`.
     */
    private void initRvSortQ(RecyclerView rvD, List<StoreQEntity> list, Context context) {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        rvD.setLayoutManager(layoutManager);
        rvD.setAdapter(adapters);
        adapters.setOnItemClickListener(new HotGridQAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                pSort.dismiss();
                is_check_hot = true;
                // `list` here is `lTypeQ`, passed in by `initSortDialogQ`.
                hot_id = list.get(position).id;
                lat = list.get(position).lat;
                lng = list.get(position).log;
                requestGetStoreListQ(select_id, sort_order, hot_id, lat, lng);
            }
        });
    }

    //综合排序
    private void initSortDialog() {
        // Opens the sort popup under `popupwindow_top`; `pSort` is shared with the location popup
        // and holds whichever opened last.
        View view = Tools.inflate(context, R.layout.dialog_store_sort);
        RecyclerView rvD = view.findViewById(R.id.rv_d);
        initRvSort(rvD);
        pSort = DialogUtils.popueWindows(view, popupwindow_top);
    }

    //当前位置
    private void initSortDialogQ() {
        View view = Tools.inflate(context, R.layout.dialog_store_location);
        RecyclerView view1 = view.findViewById(R.id.rv_c);
        initRvSortQ(view1, lTypeQ, context);
        pSort = DialogUtils.popueWindows(view, popupwindow_top);
        pSort.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                location_gd.setBackgroundResource(R.mipmap.location_gd);
            }
        });
    }

    /**
     * Lists the three sort options with the current one marked; a pick updates the mark, the label
     * and `sort_order` but sends no request, so the new order applies from the next refresh or
     * load.
     */
    private void initRvSort(RecyclerView rvD) {
        rvD.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        sortAapter = new CommonAdapter<String>(context, R.layout.item_stroe_sort, lSort) {
            @Override
            protected void convert(ViewHolder holder, final String item, final int position) {
                holder.setText(R.id.tv, item);
                holder.setVisible(R.id.iv_select, selectSort == position);
                holder.setTextColorRes(R.id.tv, selectSort == position ? R.color.title_bg : R.color.text_gray_1F1613);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pSort.dismiss();
                        selectSort = position;
                        sort_tv.setText(lSort.get(position));

                        // Position 2 ("折扣排序") gives `sort_order` 3.
                        sort_order = position + 1;
                    }
                });
            }
        };
        rvD.setAdapter(sortAapter);
    }

    /**
     * Opens the filter popup under `llStore` and rebuilds its entries; both buttons only close the
     * popup.
     */
    private void initChooseDialog() {
        View view = Tools.inflate(context, R.layout.dialog_store_choose);
        RecyclerView rvD = view.findViewById(R.id.rv_d);
        initRvChoose(rvD);
        TextView tvDOk1 = view.findViewById(R.id.tv_d_ok1);
        TextView tvDOk2 = view.findViewById(R.id.tv_d_ok2);
        Tools.setBgCircleBox(tvDOk1, 4, 0.5f, R.color.title_bg, R.color.title_bg_10);
        pChoose = DialogUtils.popueWindows(view, llStore);
        tvDOk1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pChoose.dismiss();
            }
        });
        tvDOk2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pChoose.dismiss();
            }
        });
        // `refreshData` creates new entries on every opening, so selections from an earlier
        // opening are not kept.
        refreshData();
    }

    private void initRvChoose(RecyclerView rvD) {
        // Three columns: section titles (type 0) take all three spans of a row, and each option
        // takes one span, giving three options per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return lChoose.get(position).type == 0 ? 3 : 1;
            }

        });
        rvD.setLayoutManager(gridLayoutManager);
        chooseAdapter = new MultiItemTypeAdapter<>(context, lChoose);
        chooseAdapter.addItemViewDelegate(new TitleItem());
        chooseAdapter.addItemViewDelegate(new ContentItem());
        rvD.setAdapter(chooseAdapter);
    }

    /**
     * Builds the filter entries as type 0 titles followed by their options: type 1 industries
     * (only when no `typeEntity` was passed), type 2 quality and type 3 opening status.
     */
    private void refreshData() {
        lChoose.clear();
        if (typeEntity == null) {
            lChoose.add(new CommonTypeEntity(0, "行业分类", 0));
            // `commonEntities` is filled by `requestGetTypeList`; if that has not returned yet,
            // the industry section shows its title with no options.
            for (CommonEntity commonEntity : commonEntities) {
                CommonTypeEntity commonTypeEntity = new CommonTypeEntity(1, commonEntity.title, 0);
                lChoose.add(commonTypeEntity);
            }
        }
        lChoose.add(new CommonTypeEntity(0, "商家品质", 0));
        lChoose.add(new CommonTypeEntity(2, "五星好评", 0));
        lChoose.add(new CommonTypeEntity(2, "4.5星以上", 0));
        lChoose.add(new CommonTypeEntity(0, "营业状态", 0));
        lChoose.add(new CommonTypeEntity(3, "24小时营业", 0));
        lChoose.add(new CommonTypeEntity(3, "营业中", 0));
        chooseAdapter.notifyDataSetChanged();
    }


    /**
     * Loads the industry list used by the filter popup; on error the previous contents stay as
     * they were.
     */
    private void requestGetTypeList() {
        HttpHelperUser.getInstance().getTypeList(new ProgressSubscriber<>(context, false,
                        new IOnNextListener<Result<List<CommonEntity>>>() {
                            @Override
                            public void onNext(Result<List<CommonEntity>> listResult) {
                                commonEntities.clear();
                                commonEntities.addAll(listResult.data);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        }));
    }

    /**
     * Picks a loader from `typeEntity`: market goods, stores of the type, or, with no type, the
     * category strip, whose response in turn starts the store query.
     */
    private void request() {
        if (typeEntity != null) {
            if (typeEntity.isMarket) {
                requestGetMarketShops();
            } else {
                requestGetStoreListByType();
            }
        } else {
            requestGetMeunLists();
        }
    }

    /**
     * Market mode loads goods; every other case loads stores by category and sort order.
     */
    private void requestStoreListForMode() {
        if (typeEntity != null && typeEntity.isMarket) {
            requestGetMarketShops();
        } else {
            requestGetStoreList(select_id, sort_order);
        }
    }

    //综合排序
    final void requestGetStoreList(String id, int o_status) {
        // Page 1 replaces the rows and later pages append; an empty result shows the `zhanwei`
        // placeholder instead of the list. On error the page number goes back one, so if page 2
        // fails, `page` returns to 1 and the next load-more asks for page 2 again.
        HttpHelperUser.getInstance().getStoreList3(new ProgressSubscriber<>(context, refreshUtil, new IOnNextListener<Result<List<StoreEntity>>>() {
            @Override
            public void onNext(Result<List<StoreEntity>> listResult) {
                if (page == 1) {
                    list.clear();
                }
                list.addAll(listResult.data);
                adapter.notifyDataSetChanged();
                if (list.size() <= 0) {
                    jrv.setVisibility(View.GONE);
                    zhanwei.setVisibility(View.VISIBLE);
                } else {
                    jrv.setVisibility(View.VISIBLE);
                    zhanwei.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (page > 1) {
                    page--;
                }
            }
        }), page, pagesize, id, o_status, 0, 0, is_check_hot, hot_id);
    }

    //    当前位置
    private void requestGetStoreListQ(String id, int o_status, int dis_id, double lat, double lng) {
        // Same paging, rollback and placeholder handling as `requestGetStoreList`, with the picked
        // spot's id and coordinates added; note that the parameters come in (lat, lng) order.
        HttpHelperUser.getInstance().getStoreListQ(new ProgressSubscriber<>(context, refreshUtil, new IOnNextListener<Result<List<StoreEntity>>>() {
            @Override
            public void onNext(Result<List<StoreEntity>> listResult) {
                if (page == 1) {
                    list.clear();
                }
                list.addAll(listResult.data);
                adapter.notifyDataSetChanged();
                if (list.size() <= 0) {
                    jrv.setVisibility(View.GONE);
                    zhanwei.setVisibility(View.VISIBLE);
                } else {
                    jrv.setVisibility(View.VISIBLE);
                    zhanwei.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (page > 1) {
                    page--;
                }
            }
        }), page, pagesize, id, o_status, dis_id, lat, lng, 0, 0);
    }

    private void requestGetStoreListByType() {
        // Replaces all rows with the stores of the passed type, whatever `page` is, and leaves the
        // placeholder untouched; errors are ignored.
        HttpHelperUser.getInstance().getStoreListByType(new ProgressSubscriber<>(context, refreshUtil, new IOnNextListener<Result<List<StoreEntity>>>() {
            @Override
            public void onNext(Result<List<StoreEntity>> listResult) {
                list.clear();
                list.addAll(listResult.data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {

            }
        }), typeEntity.id);
    }

    private void requestGetMarketShops() {
        // Wraps each returned `ShopEntity` in a new `StoreEntity` so market goods share `list` and
        // `adapter` with store rows; page 1 replaces the rows, later pages append, and errors roll
        // the page back.
        HttpHelperUser.getInstance().getMarketShops(new ProgressSubscriber<>(context, refreshUtil, new IOnNextListener<Result<List<ShopEntity>>>() {
            @Override
            public void onNext(Result<List<ShopEntity>> listResult) {
                if (page == 1) {
                    list.clear();
                }
                for (ShopEntity shopEntity : listResult.data) {
                    StoreEntity storeEntity = new StoreEntity();
                    storeEntity.shopEntity = shopEntity;
                    list.add(storeEntity);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                if (page > 1) {
                    page--;
                }
            }
        }), page, pagesize, null, null, null, typeEntity == null ? null : typeEntity.id);
    }

    /**
     * Draws option entries (type above 0) and makes each group single-choice: tapping a selected
     * option clears it, and tapping another clears every entry of the same type first. With "五星好评"
     * selected, tapping "4.5星以上" (also type 2) moves the selection.
     */
    public class ContentItem implements ItemViewDelegate<CommonTypeEntity> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_store_choose_content;
        }

        @Override
        public boolean isForViewType(CommonTypeEntity commonTypeEntity, int position) {
            return commonTypeEntity.type > 0;
        }

        @Override
        public void convert(ViewHolder holder, final CommonTypeEntity commonTypeEntity, int position) {
            holder.setText(R.id.tv, commonTypeEntity.name);
            if (commonTypeEntity.isSelect) {
                Tools.setBgCircleBox(holder.getView(R.id.tv), 4, 0.5f, R.color.title_bg, R.color.title_bg_10);
            } else {
                Tools.setBgCircle(holder.getView(R.id.tv), 4, R.color.bg);
            }
            holder.setTextColorRes(R.id.tv, commonTypeEntity.isSelect ? R.color.title_bg : R.color.text_gray_1F1613);
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commonTypeEntity.isSelect) {
                        commonTypeEntity.isSelect = false;
                    } else {
                        // Titles have type 0 and are never option types, so this loop clears only
                        // options in the same group.
                        for (CommonTypeEntity temp : lChoose) {
                            if (commonTypeEntity.type == temp.type) {
                                temp.isSelect = false;
                            }
                        }
                        commonTypeEntity.isSelect = true;
                    }
                    chooseAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Draws section titles (type 0) as plain text with no click handling.
     */
    public class TitleItem implements ItemViewDelegate<CommonTypeEntity> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_store_choose_title;
        }

        @Override
        public boolean isForViewType(CommonTypeEntity commonTypeEntity, int position) {
            return commonTypeEntity.type == 0;
        }

        @Override
        public void convert(ViewHolder holder, CommonTypeEntity commonTypeEntity, int position) {
            holder.setText(R.id.tv, commonTypeEntity.name);
        }
    }

    private void initBanner() {

    }

    private void initGvType2(GridView gv, List<Type3Entity> lTemps) {

    }

    /**
     * Shows one page of a flat category list: page `mIndex` covers items from `mIndex *
     * mPargerSize` on.
     */
    public class MyAdapter extends BaseAdapter {
        private Context mContext;
        private List<Type3Entity> lists;
        private int mIndex;
        private int mPargerSize;

        public MyAdapter(Context mContext, List<Type3Entity> lists, int mIndex, int mPargerSize) {
            this.mContext = mContext;
            this.lists = lists;
            this.mIndex = mIndex;
            this.mPargerSize = mPargerSize;
        }

        @Override
        public int getCount() {
            // Full pages hold `mPargerSize` items and the last holds the rest: with 12 items and a
            // page size of 5, page 0 gives 5 and page 2 gives 12 - 10 = 2.
            return lists.size() > (mIndex + 1) * mPargerSize ? mPargerSize : (lists.size() - mIndex * mPargerSize);
        }

        @Override
        public Type3Entity getItem(int position) {
            return lists.get(mIndex * mPargerSize + position);
        }

        @Override
        public long getItemId(int position) {
            return mIndex * mPargerSize + position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            viewHolder = new ViewHolder();
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_type3, null);
            viewHolder.tv = (TextView) view.findViewById(R.id.tv);
            viewHolder.iv = (ImageView) view.findViewById(R.id.iv);
            view.setTag(viewHolder);
            // Converts the position within the page into an index in the whole list, the same way
            // as `getItem`.
            final int pos = position + mIndex * mPargerSize;
            viewHolder.tv.setText(lists.get(pos).title);
            Const.loadImage(lists.get(pos).image, viewHolder.iv, 0);
            return view;
        }

        class ViewHolder {
            private ImageView iv;
            private TextView tv;

        }
    }

    /**
     * Banner page holder: creates a page holding a grid and hands each page's categories to
     * `initGvType2`.
     */
    public class LocalImageHolderView implements Holder<List<Type3Entity>> {
        private GridView gvBanner;

        @Override
        public View createView(Context context) {
            View view = View.inflate(context, R.layout.item_home_banner1, null);
            gvBanner = (GridView) view.findViewById(R.id.gv_banner);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, List<Type3Entity> typeEntities) {
            initGvType2(gvBanner, typeEntities);
        }
    }

    /**
     * Adapter for the category strip; it keeps the list it is given, which is `lBanners` in
     * `requestGetMeunLists`, and highlights at most one item.
     */
    public static class MyTopViewAdapter extends RecyclerView.Adapter<MyTopViewAdapter.MyViewHolder> {

        List<Type3Entity> items;

        public MyTopViewAdapter(List<Type3Entity> items) {
            this.items = items;
        }

        OnItemClickListener listener;
        /**
         * -1 means no item is highlighted until the first tap.
         */
        int mSelectedPosition = -1;// 当前选中的位置

        public interface OnItemClickListener {
            void OnItemClick(int position);
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }


        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_top_type, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // 设置数据到ViewHolder

            holder.tv.setText(items.get(position).title);
            Const.loadImage(items.get(position).image, holder.iv, 0);

            if (position == mSelectedPosition) {
                holder.store_top_back.setBackgroundResource(R.drawable.backgroud_red_radius_stores);
            } else {
                holder.store_top_back.setBackgroundResource(R.drawable.youhuiquan_red_check_item_no);
            }

            //使用通知刷新来设置单一选取
            holder.itemView.setOnClickListener(v -> {
                // 激发点击事件
                if (listener != null) {
                    listener.OnItemClick(position);
                    // 更新选中位置，并刷新列表
                    mSelectedPosition = position;
                    // Every item is rebound so the old highlight clears and the new one is drawn.
                    for (int i = 0; i < items.size(); i++) {
                        notifyItemChanged(i);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            // 存储数据的成员变量
            public TextView tv;
            public ImageView iv;
            public LinearLayout store_top_back;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                tv = itemView.findViewById(R.id.tv);
                iv = itemView.findViewById(R.id.iv);
                store_top_back = itemView.findViewById(R.id.store_top_back);
            }
        }

    }
}
