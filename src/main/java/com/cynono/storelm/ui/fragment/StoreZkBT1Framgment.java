/*
 * Shows a location-aware list of stores with a banner carousel, a strip of nearby hot areas, a
 * sort popup and a filter popup. onCreateView binds the views and runs initData. initData reads an
 * optional TypeEntity argument, which picks the mode: market products in a grid, or store rows. It
 * then fires the banner, category and hot-area requests and sets up paging through RefreshUtil.
 * Every list request shares page, list and adapter: page 1 replaces the rows, later pages append,
 * and most failures roll page back. Once a hot area is picked, is_check_hot routes refresh and
 * load to the hot-area endpoint, and nothing in this class sets it back to false.
 */
package com.cynono.storelm.ui.fragment;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.bumptech.glide.Glide;
import com.gclibrary.SpUtils;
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
import com.cynono.storelm.entity.BannerEntity;
import com.cynono.storelm.entity.CommonEntity;
import com.cynono.storelm.entity.CommonTypeEntity;
import com.cynono.storelm.entity.ShopEntity;
import com.cynono.storelm.entity.StoreEntity;
import com.cynono.storelm.entity.StoreQEntity;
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
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StoreZkBT1Framgment extends Fragment {

    @BindView(R.id.location_gd)
    ImageView location_gd;
    /**
     * One field serves both the sort popup and the hot-area popup, so item clicks dismiss
     * whichever of the two was built most recently.
     */
    private PopupWindow pSort;
    private PopupWindow pChoose;


    private TypeEntity typeEntity;
    /**
     * Not assigned anywhere in this class, so it reaches every list request as null.
     */
    private String select_id;
    /**
     * A 1-based sort code derived from the tapped row index in lSort plus one; for example "销量排序"
     * at index 1 gives 2. The default 1 matches selectSort 0.
     */
    private int sort_order = 1;
    private String dist, bus_hours, sort, industry;
    Unbinder unbinder;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.store_banner)
    Banner store_banner;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    @BindView(R.id.ll_choose)
    LinearLayout llChoose;
    private String a_score, a_profit, a_sales;
    //banner——数据
    private ArrayList<String> bannerimgs;
    /**
     * Filled in step with bannerimgs, so index i of both lists comes from the same BannerEntity.
     */
    private ArrayList<String> bannerimgtitle;
    /**
     * Holds the latest banner response; it is cleared and refilled on every success, so entries
     * never pile up.
     */
    private List<BannerEntity> lists = new ArrayList<>();
    /**
     * Hot areas from the last successful response. The horizontal strip and the popup grid both
     * read this one list through the same adapter, so a click position maps to the same entry in
     * either view.
     */
    private List<StoreQEntity> lTypeQ = new ArrayList<>();
    /**
     * Backing list of the main adapter, shared by every list request. In market mode each entry is
     * a StoreEntity that only wraps a ShopEntity.
     */
    private List<StoreEntity> list = new ArrayList<>();
    /**
     * Built by initRv0 or initRv2. List responses call notifyDataSetChanged on it, so initRv
     * creates it before the first refresh is started.
     */
    private CommonAdapter<StoreEntity> adapter;
    @BindView(R.id.ll_store)
    LinearLayout llStore;
    private Dialog dialog;
    @BindView(R.id.popupwindow_top)
    RelativeLayout popupwindow_top;
    @BindView(R.id.hot_goods_list)
    RecyclerView hot_goods_list;
    /**
     * Placeholder made visible instead of jrv when the hot-area or sorted request leaves the list
     * empty.
     */
    @BindView(R.id.zhanwei)
    RelativeLayout zhanwei;
    private Integer type;


    private CommonAdapter<String> sortAapter;
    /**
     * Index of the highlighted row in the sort popup. The default 0 keeps the highlight in step
     * with the starting sort_order of 1.
     */
    private int selectSort;
    /**
     * Fixed-size list from Arrays.asList; its positions define sort_order, so adding or reordering
     * entries changes the codes that are sent.
     */
    private List<String> lSort = Arrays.asList("距离排序", "销量排序", "折扣排序");
    /**
     * A flat list for the filter grid, in which type 0 entries are section headers and type above
     * 0 entries are selectable options grouped by type.
     */
    private List<CommonTypeEntity> lChoose = new ArrayList<>();
    private MultiItemTypeAdapter<CommonTypeEntity> chooseAdapter;
    /**
     * Industry categories from requestGetTypeList. refreshData only shows the ones that have
     * already arrived when the filter popup opens.
     */
    private List<CommonEntity> commonEntities = new ArrayList<>();
    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.jrv)
    JRecyclerView jrv;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.sort_tv)
    TextView sort_tv;

    /**
     * 1-based page number. onLoad raises it before a request, onRefresh and new selections reset
     * it to 1, and failed requests step it back.
     */
    private int page = 1;
    private int pagesize = 10;
    private RefreshUtil refreshUtil;
    /**
     * Picking a hot area sets this flag. While it is false, refresh and load both go through
     * request().
     */
    public boolean is_check_hot = false;
    /**
     * Id of the last picked hot area. Refresh and load reuse it, and requestGetStoreLists also
     * sends it along with is_check_hot.
     */
    private int get_hotlist_index_id = 0;
    /**
     * Created anew in each successful hot-area response and shared by the strip and the popup
     * grid; both call setOnItemClickListener on this same instance.
     */
    HotGridQAdapter adapters;

    protected void initView() {


    }

    protected int getLayoutId() {
        return R.layout.fragment_zkbt1_store;
    }


    /**
     * Runs once from onCreateView after ButterKnife binding, because every step here touches bound
     * views.
     */
    protected void initData() {
        // The catch also covers a fragment with no arguments: getArguments() returns null, the
        // call throws, and typeEntity stays null, which selects the full store list mode.
        try {
            typeEntity = (TypeEntity) getArguments().getSerializable("typeEntity");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A given type hides the top bar and search. The filter button becomes INVISIBLE for
        // markets, keeping its space, and VISIBLE otherwise.
        if (typeEntity != null) {
            vTop.setVisibility(View.GONE);
            llSearch.setVisibility(View.GONE);
            llChoose.setVisibility(typeEntity.isMarket ? View.INVISIBLE : View.VISIBLE);
        }
        // Shows the saved city first; onResume then overwrites the label with the community name
        // or "暂无".
        String citys = SpUtils.getInstance().getCity();
        if (!TextUtils.isEmpty(citys)) {
            tvStore.setText(citys);
        }
        // The banner and category requests are asynchronous. initRv runs synchronously before the
        // hot-area request, so the list adapter exists before any list data comes back.
        requestGetBannerList();
        initRv();

        requestGetTypeList();
        // A zero coordinate counts as unknown location. If either value is 0, for example lat 0
        // with log 120, the hot-area request is skipped and the button is hidden.
        if(SpUtils.lat!=0&&SpUtils.log!=0) {
            requestGetMeunListQ(SpUtils.log,SpUtils.lat);
        }else{
            location_gd.setVisibility(View.GONE);
        }


    }

    /**
     * Fetches hot areas around the given point, then rebuilds the adapter and the strip. The
     * button is shown only when the list is non-empty, which means initSortDialogQ can only be
     * reached after this succeeded and adapters is set.
     */
    private void requestGetMeunListQ(double log, double lat) {
        HttpHelperUser.getInstance().getMeunList3Q(new ProgressSubscriber<>(getActivity(), false, new IOnNextListener<Result<List<StoreQEntity>>>() {
            @Override
            public void onNext(Result<List<StoreQEntity>> data) {
                AllUtil.GetLog(1,"StoreQEntity","StoreQEntity="+data.data.size());
                lTypeQ.clear();
                lTypeQ.addAll(data.data);
                // A fresh adapter per response; Init_Goods_List then attaches it to the strip and
                // installs the click handler.
                adapters=new HotGridQAdapter(lTypeQ,getActivity());
                Init_Goods_List(lTypeQ, getActivity());
                if (data.data.size()<=0){
                    location_gd.setVisibility(View.GONE);
                }else{
                    location_gd.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // A failed request hides the button, so the popup cannot be opened without data.
                location_gd.setVisibility(View.GONE);
            }
        }), log, lat);
    }

    /**
     * Binds the shared adapter to a horizontal strip. The handler reads ids from the list passed
     * in, which is lTypeQ, so positions match the adapter's rows.
     */
    public void Init_Goods_List(List<StoreQEntity> list, Context c) {
        hot_goods_list.setLayoutManager(new LinearLayoutManager(c, LinearLayoutManager.HORIZONTAL, false));
        hot_goods_list.setAdapter(adapters);
        adapters.setOnItemClickListener(new HotGridQAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Picking a hot area starts again from page 1 and remembers the area, so a later
                // refresh or load stays on the hot-area endpoint.
                page = 1;
                is_check_hot = true;
                // Stored so that later refreshes and loads, which rebuild the request from fields,
                // ask for the same area.
                get_hotlist_index_id = list.get(position).id;
                requestGetStoreListQ(select_id, sort_order, list.get(position).id, SpUtils.lat, SpUtils.log);
            }
        });
    }

    /**
     * Builds the hot-area popup under popupwindow_top with a grid bound to the same adapter as the
     * strip. The dismiss listener restores the normal button icon that onViewClicked swapped to
     * the selected one.
     */
    private void initSortDialogQ() {
        View view = Tools.inflate(getActivity(), R.layout.dialog_store_location);
        RecyclerView rvD = (RecyclerView) view.findViewById(R.id.rv_c);
        initRvSortQ(rvD, lTypeQ, getActivity());
        pSort = DialogUtils.popueWindows(view, popupwindow_top);
        pSort.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                location_gd.setBackgroundResource(R.mipmap.location_gd);
            }
        });
    }


    /**
     * Lays the hot areas out four per row. A click closes the popup and then does the same work as
     * a click in the strip.
     */
    private void initRvSortQ(RecyclerView rvD, List<StoreQEntity> list, Context c) {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        rvD.setLayoutManager(layoutManager);
        rvD.setAdapter(adapters);
        adapters.setOnItemClickListener(new HotGridQAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Closes the popup before the request starts, so it does not sit over the progress
                // UI.
                pSort.dismiss();
                page = 1;
                is_check_hot = true;
                get_hotlist_index_id = list.get(position).id;
                requestGetStoreListQ(select_id, sort_order, list.get(position).id, SpUtils.lat, SpUtils.log);
            }
        });
    }

    /**
     * Loads stores in the picked hot area, passing page, pagesize, category, sort code, area id
     * and the user's coordinates. On success, page 1 replaces the rows and later pages append; for
     * example page 2 with 10 rows takes the list from 10 to 20. jrv and zhanwei are then swapped
     * by emptiness. On failure, page steps back so the next load asks for the same page again, for
     * example 3 back to 2.
     */
    private void requestGetStoreListQ(String cate_id, int sort, int dis_id, double lat, double lng) {

        HttpHelperUser.getInstance().getStoreListQ(new ProgressSubscriber<>(getActivity(), refreshUtil, new IOnNextListener<Result<List<StoreEntity>>>() {
            @Override
            public void onNext(Result<List<StoreEntity>> data) {
                if (page == 1)
                    list.clear();
                list.addAll(data.data);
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
            public void onError(Throwable throwable) {
                if (page > 1)
                    page--;
            }
        }), page, pagesize, cate_id, sort, dis_id, lat, lng, 1,0);
    }


    /**
     * 请求轮播图数据
     */
    private void requestGetBannerList() {
        // Requests banners for the current user. On success it rebuilds the parallel image and
        // title lists from the response and starts the carousel only when there is at least one
        // banner; an empty response or an error leaves the banner as it was.
        HttpHelperUser.getInstance().getBannerList(new ProgressSubscriber<>(getActivity(), false, new IOnNextListener<Result<List<BannerEntity>>>() {
            @Override
            public void onNext(Result<List<BannerEntity>> data) {
                lists.clear();
                lists.addAll(data.data);
                // New list objects on every success, so the banner never holds lists that are
                // later cleared.
                bannerimgs = new ArrayList<>();
                bannerimgtitle = new ArrayList<>();
                for (int i = 0; i < lists.size(); i++) {
                    bannerimgs.add(lists.get(i).image);
                    bannerimgtitle.add(lists.get(i).title);
                }
                if (bannerimgs.size() > 0 && bannerimgtitle.size() > 0) {
                    InitBanner();
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        }), SpUtils.getInstance().getUserID(), 1);
    }

    /**
     * Image loader for the carousel: Glide loads each path, here the BannerEntity.image value,
     * into the page's ImageView.
     */
    public class BannerImg_Init extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path)
                    .into(imageView);
        }
    }

    /**
     * Runs when the fragment is shown or hidden through a FragmentTransaction. On becoming visible
     * it refreshes the location label, since the saved community may have changed meanwhile.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            String locationDescribe = SpUtils.getInstance().getCommunityName();
            // The null check covers calls after onDestroyView, when unbinding has cleared the
            // bound fields.
            if (tvStore != null) tvStore.setText(TextUtils.isEmpty(locationDescribe) ? "暂无" : locationDescribe);
        }
    }

    /**
     * Same label refresh as onHiddenChanged, for the ordinary resume path.
     */
    @Override
    public void onResume() {
        super.onResume();
        String locationDescribe = SpUtils.getInstance().getCommunityName();
        if (tvStore != null) tvStore.setText(TextUtils.isEmpty(locationDescribe) ? "暂无" : locationDescribe);
    }

    /**
     * Wires paging and chooses the row layout. Load-more is enabled with no type or with a market
     * type; for example, a non-market type turns it off, which fits requestGetStoreListByType
     * always returning one full list.
     */
    private void initRv() {
        refreshUtil = new RefreshUtil(getActivity(), jrv);
        refreshUtil.enableLoad(typeEntity == null || typeEntity.isMarket);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Until a hot area is picked, refresh goes through request(), which routes by
                // mode. After that it stays on the hot-area endpoint with the remembered id.
                if (!is_check_hot) {
                    request();
                } else {
                    requestGetStoreListQ(select_id, sort_order, get_hotlist_index_id, SpUtils.lat, SpUtils.log);
                }

            }

            @Override
            public void onLoad() {
                // The page number is raised before the request; the error handlers undo this if
                // the page fails to load.
                page++;
                if (!is_check_hot) {
                    request();
                } else {
                    requestGetStoreListQ(select_id, sort_order, get_hotlist_index_id, SpUtils.lat, SpUtils.log);
                }
            }
        });
        // Empties the list before a new adapter takes it over, so the chosen layout never shows
        // rows left over from earlier.
        list.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        // Market mode shows product cards in a grid; every other case shows store rows.
        if (typeEntity != null && typeEntity.isMarket) {
            initRv2();
        } else {
            initRv0();
        }
        // Called last, after the listener and adapter are in place, because any data that comes
        // back needs both.
        refreshUtil.showRcListRefresh2();
    }

    /**
     * Adapter for store rows. Each row shows logo, crown, labels, business hours, discount and
     * cashback lines, rating stars, distance, tag and product sub-lists. Tapping the row opens the
     * store page.
     */
    private void initRv0() {
        adapter = new CommonAdapter<StoreEntity>(getActivity(), R.layout.item_home_store_home, list) {
            @Override
            protected void convert(ViewHolder h, StoreEntity storeEntity, int position) {
                // Only the row at position 1 gets the bottom-rounded background; every other
                // position is reset to white, because recycled views keep what they had before.
                if (position == 1) {
                    h.setBackgroundRes(R.id.item_rela, R.drawable.backgroud_withe_radiusbottom10);
                } else {
                    h.setBackgroundRes(R.id.item_rela, R.color.white);
                }

                // The logo falls back to icon_lodin while loading. The crown and badge images pass
                // 0 as their placeholder.
                GlideUtil.loadCircle(getActivity(), storeEntity.logo, (ImageView) h.getView(R.id.iv_store), R.mipmap.icon_lodin, 8);
                GlideUtil.loadCircle(getActivity(), storeEntity.crown_img, (ImageView) h.getView(R.id.topay), 0, 8);
                // The badge appears only when ico is non-empty; otherwise it is hidden.
                if (!TextUtils.isEmpty(storeEntity.ico)) {
                    GlideUtil.loadCircle(getActivity(), storeEntity.ico, (ImageView) h.getView(R.id.baoannxin), 0, 0);
                    h.setVisible(R.id.baoannxin, true);
                } else {
                    h.setVisible(R.id.baoannxin, false);
                }
                if (storeEntity.business_hours != null) {
                    h.setText(R.id.tv_iytime, storeEntity.business_hours.text);
                    // Status 1 uses title_bg2 for the hours text; any other status uses
                    // title_bg2s.
                    if (storeEntity.business_hours.status == 1) {
                        h.setTextColorRes(R.id.tv_iytime,R.color.title_bg2);
                    } else {
                        h.setTextColorRes(R.id.tv_iytime,R.color.title_bg2s);
                    }
                }
                //标签展示
                if (storeEntity.new_lable != null) {
                    // Up to three labels are shown. With one label, the second and third slots are
                    // hidden. With three or more, only the first three appear; for example four
                    // labels fill biaoqian1 to biaoqian3.
                    if (storeEntity.new_lable.length > 0) {
                        h.setVisible(R.id.biaoqian_rela, true);
                        if (storeEntity.new_lable.length == 1) {
                            h.setText(R.id.biaoqian1, storeEntity.new_lable[0]);
                            h.setVisible(R.id.biaoqian2_rela, false);
                            h.setVisible(R.id.biaoqian3_rela, false);
                        } else if (storeEntity.new_lable.length == 2) {
                            h.setText(R.id.biaoqian1, storeEntity.new_lable[0]);
                            h.setText(R.id.biaoqian2, storeEntity.new_lable[1]);
                            h.setVisible(R.id.biaoqian2_rela, true);
                            h.setVisible(R.id.biaoqian3_rela, false);
                        } else {
                            h.setText(R.id.biaoqian1, storeEntity.new_lable[0]);
                            h.setText(R.id.biaoqian2, storeEntity.new_lable[1]);
                            h.setText(R.id.biaoqian3, storeEntity.new_lable[2]);
                            h.setVisible(R.id.biaoqian2_rela, true);
                            h.setVisible(R.id.biaoqian3_rela, true);
                        }

                    } else {
                        h.setVisible(R.id.biaoqian_rela, false);
                    }
                } else {
                    h.setVisible(R.id.biaoqian_rela, false);
                }
                h.setText(R.id.tv_name, storeEntity.title);
                // a_profit must be an integer string, or parseInt throws. For example "5" shows
                // "折扣金可抵现金5%", while "0" or a negative value hides the line.
                if (Integer.parseInt(storeEntity.a_profit) > 0) {
                    h.setVisible(R.id.tv_zk, true);
                    h.setVisible(R.id.tv_zk_rela, true);
                    h.setText(R.id.tv_zk, "折扣金可抵现金" + storeEntity.a_profit + "%");
                } else {
                    h.setVisible(R.id.tv_zk, false);
                    h.setVisible(R.id.tv_zk_rela, false);
                }
                // is_return_gold is parsed the same way, but the percentage shown comes from
                // return_gold_percent.
                if (Integer.parseInt(storeEntity.is_return_gold) > 0) {
                    h.setVisible(R.id.tv_bt, true);
                    h.setVisible(R.id.tv_bt_rela, true);
                    h.setText(R.id.tv_bt, "返折扣金" + storeEntity.return_gold_percent + "%");
                } else {
                    h.setVisible(R.id.tv_bt, false);
                    h.setVisible(R.id.tv_bt_rela, false);
                }
                ImageView iv_shops = h.getView(R.id.topay);
                // The crown doubles as the payment button: it is visible only when crown_img is
                // non-null, and tapping it opens the payment chooser for this store's sn.
                if (storeEntity.crown_img != null)
                    iv_shops.setVisibility(View.VISIBLE);
                else
                    iv_shops.setVisibility(View.GONE);
                //设置点击事件
                iv_shops.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        initDialog(storeEntity.sn);
                    }
                });
                // The sales count is written first; a non-empty per_customer then overwrites the
                // same view with a per-person figure.
                h.setText(R.id.tv_comment_num, storeEntity.a_sales + "笔");
                if (!TextUtils.isEmpty(storeEntity.per_customer)) {
                    h.setText(R.id.tv_comment_num, storeEntity.per_customer + "/人");
                }
                if (!TextUtils.isEmpty(storeEntity.industry_level_end)) {
                    h.setText(R.id.tv_store_type, storeEntity.industry_level_end);
                }

                //资质——滚动公告
                TextView tv_sh_msg = h.getView(R.id.tv_sh_msg);
                tv_sh_msg.setText(storeEntity.tips + "");
                // A TextView marquee only scrolls while the view is selected, so the notice would
                // otherwise stay still.
                tv_sh_msg.setSelected(true);
                h.setText(R.id.star_num, storeEntity.a_score + "");
                // Maps the score to five star images in half steps. With h = ceil(score × 2), the
                // first h/2 stars (integer division) use star_all and one star_ban follows when h
                // is odd. For example 3.2 gives h = 7: stars 1 to 3 star_all, star 4 star_ban,
                // star 5 star_full. A score of 0 or below, or above 5, sets all five to star_full,
                // the image used for unfilled slots.
                if (storeEntity.a_score > 0 && storeEntity.a_score <= 0.5) {
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star1), R.mipmap.home_item_star_ban);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star2), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star3), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star4), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star5), R.mipmap.home_item_star_full);
                } else if (storeEntity.a_score > 0.5 && storeEntity.a_score <= 1) {
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star1), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star2), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star3), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star4), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star5), R.mipmap.home_item_star_full);
                } else if (storeEntity.a_score > 1 && storeEntity.a_score <= 1.5) {
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star1), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star2), R.mipmap.home_item_star_ban);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star3), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star4), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star5), R.mipmap.home_item_star_full);
                } else if (storeEntity.a_score > 1.5 && storeEntity.a_score <= 2) {
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star1), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star2), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star3), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star4), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star5), R.mipmap.home_item_star_full);
                } else if (storeEntity.a_score > 2 && storeEntity.a_score <= 2.5) {
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star1), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star2), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star3), R.mipmap.home_item_star_ban);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star4), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star5), R.mipmap.home_item_star_full);
                } else if (storeEntity.a_score > 2.5 && storeEntity.a_score <= 3) {
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star1), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star2), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star3), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star4), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star5), R.mipmap.home_item_star_full);
                } else if (storeEntity.a_score > 3 && storeEntity.a_score <= 3.5) {
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star1), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star2), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star3), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star4), R.mipmap.home_item_star_ban);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star5), R.mipmap.home_item_star_full);
                } else if (storeEntity.a_score > 3.5 && storeEntity.a_score <= 4) {
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star1), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star2), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star3), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star4), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star5), R.mipmap.home_item_star_full);
                } else if (storeEntity.a_score > 4 && storeEntity.a_score <= 4.5) {
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star1), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star2), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star3), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star4), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star5), R.mipmap.home_item_star_ban);
                } else if (storeEntity.a_score > 4.5 && storeEntity.a_score <= 5) {
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star1), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star2), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star3), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star4), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star5), R.mipmap.home_item_star_all);
                } else {
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star1), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star2), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star3), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star4), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), h.getView(R.id.star5), R.mipmap.home_item_star_full);
                }
                h.setText(R.id.tv_sell_count, storeEntity.a_score + "分");
                h.setText(R.id.tv_addr, storeEntity.address);
                // LatLng takes latitude then longitude. calculateLineDistance returns the
                // straight-line distance in meters, which AllUtil.getKM turns into the displayed
                // text.
                LatLng point1 = new LatLng(storeEntity.lat, storeEntity.log);
                LatLng point2 = new LatLng(SpUtils.lat, SpUtils.log);
                // A zero user coordinate means no location, so both the distance and its icon are
                // hidden instead of showing a distance to the origin.
                if (SpUtils.lat == 0 || SpUtils.log == 0) {
                    h.setVisible(R.id.tv_distance, false);
                    h.setVisible(R.id.item_loaction, false);
                } else {
                    h.setVisible(R.id.tv_distance, true);
                    h.setVisible(R.id.item_loaction, true);
                    h.setText(R.id.tv_distance, "" + AllUtil.getKM(AMapUtils.calculateLineDistance(point1, point2)));
                }
                // Each row builds its own nested adapters for tags and products, rebuilt every
                // time the row is bound.
                initRvPj(h.getView(R.id.rv_pj), storeEntity.getLable());
                initRvShop(h.getView(R.id.rv_shop), storeEntity.goods_lists);
                // The id goes in under both "id" and "store_id". The store's distance is placed in
                // the static Const.STORE_LOCATION before the activity starts, so the next screen
                // can read it.
                h.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent1 = new Intent(getActivity(), HomeStoreActivity.class);
                        intent1.putExtra("id", storeEntity.id);
                        intent1.putExtra("store_id", storeEntity.id);
                        Const.STORE_LOCATION = storeEntity.distance;
                        startActivity(intent1);
                    }
                });

            }
        };
        jrv.setAdapter(adapter);
        jrv.OnScrollsListener(new JRecyclerView.OnScrollsListener() {
            @Override
            public void OnScrollUp() {
            }

            @Override
            public void OnScrollDown() {
            }
        });
    }


    /**
     * 打开微信小程序页面
     *
     * @param context
     * @param appid
     * @param userNmme
     * @param StoreNum
     */
    public void OpenWXMiniObj(Context context, String appid, String userNmme, String StoreNum) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, appid);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userNmme; // 填小程序原始id
        req.path = "pages/index/pay?sn=" + StoreNum; //拉起小程序页面的带参路径
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        msgApi.sendReq(req);
    }

    /**
     * 打开支付宝小程序页面
     *
     * @param StoreNum
     */
    public void OpenALiMiniObj(String StoreNum) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // sn is appended to the query without encoding.
        Uri content_url = Uri.parse("alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&page=pages/index/index&query=sn=" + StoreNum);
        intent.setData(content_url);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AllUtil.SetToast(getActivity(), "提示", "未安装支付宝");
        }
    }


    //打开支付选择框
    public void initDialog(String sn) {
        View view = View.inflate(getActivity(), R.layout.dialog_result_bottomlocation, null);
        TextView baidu = (TextView) view.findViewById(R.id.baidu);
        TextView gaode = (TextView) view.findViewById(R.id.gaode);
        TextView close = (TextView) view.findViewById(R.id.close);
        baidu.setText("微信支付");
        gaode.setText("支付宝支付");
        dialog = DialogUtils.dialogBottom(getActivity(), view, true);
        baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both payment buttons close the sheet; WeChat closes before launching and Alipay
                // after, and the result is the same either way.
                dimssDialog();
                OpenWXMiniObj(getActivity(), "YOUR_WECHAT_APP_ID", "YOUR_MINI_PROGRAM_USERNAME", sn);
            }
        });
        gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenALiMiniObj(sn);
                dimssDialog();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dimssDialog();
            }
        });
        dialog.show();
    }

    public void dimssDialog() {
        Tools.dimssDialog(dialog);
    }

    /**
     * Shows the tags as a horizontal row of chips, each given a background with corner value 4.
     */
    private void initRvPj(RecyclerView rvPj, List<String> lTemps) {
        rvPj.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        CommonAdapter<String> tempAdapter = new CommonAdapter<String>(getActivity(), R.layout.item_home_pj, lTemps) {
            @Override
            protected void convert(ViewHolder h, String s, int p) {
                Tools.setBgCircle(h.getView(R.id.tv), 4, R.color.title_bg_10);
                h.setText(R.id.tv, s);
            }
        };
        rvPj.setAdapter(tempAdapter);
    }

    /**
     * Shows the store's products in a horizontal row. Each card opens the product page with the
     * product id and its store id.
     */
    private void initRvShop(RecyclerView rvShop, List<ShopEntity> lTemps) {
        rvShop.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        CommonAdapter<ShopEntity> tempAdapter = new CommonAdapter<ShopEntity>(getActivity(), R.layout.item_home_shop, lTemps) {
            @Override
            protected void convert(ViewHolder h, ShopEntity shopEntity, int p) {
                Const.loadImage(shopEntity.logo, (ImageView) h.getView(R.id.iv_shop), R.mipmap.icon_lodin);
                h.setText(R.id.tv, shopEntity.title);
                h.setText(R.id.tv_price, "￥" + shopEntity.price);
                h.setText(R.id.tv_old_price, "￥" + shopEntity.oprice);
                TextView tvOldPrice = h.getView(R.id.tv_old_price);
                // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the view's other paint flags while
                // crossing out the old price.
                tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                h.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent1 = new Intent(getActivity(), HomeShopDes2Activity.class);
                        intent1.putExtra("id", shopEntity.id);
                        intent1.putExtra("storeid", shopEntity.store_id);
                        startActivity(intent1);
                    }
                });
            }
        };
        rvShop.setAdapter(tempAdapter);
    }

    /**
     * Two-column grid for market mode. Each entry must carry a non-null shopEntity, which
     * requestGetMarketShops provides by wrapping every product it receives.
     */
    private void initRv2() {
        jrv.setGridLayout(2);
        adapter = new CommonAdapter<StoreEntity>(getActivity(), R.layout.item_home_market, list) {
            @Override
            protected void convert(ViewHolder h, StoreEntity storeEntity, int position) {
                ShopEntity shopEntity = storeEntity.shopEntity;
                Const.loadImage(shopEntity.logo, (ImageView) h.getView(R.id.iv_shop), 0);
                h.setText(R.id.tv_name, shopEntity.title);
                h.setText(R.id.tv_content, "超市 | 已售" + shopEntity.sales);
                h.setText(R.id.tv_price, "￥" + shopEntity.price);
                h.setText(R.id.tv_old_price, "￥" + shopEntity.oprice);
                TextView tvOldPrice = h.getView(R.id.tv_old_price);
                tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                h.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent1 = new Intent(getActivity(), HomeShopDes2Activity.class);
                        intent1.putExtra("id", shopEntity.id);
                        intent1.putExtra("storeid", shopEntity.store_id);
                        startActivity(intent1);
                    }
                });
            }
        };
        jrv.setAdapter(adapter);
    }

    /**
     * InitBanner_Ad
     */
    public void InitBanner() {
        // 不显示指示器
        store_banner.setBannerStyle(0);
        //设置图片加载器
        store_banner.setImageLoader(new BannerImg_Init());
        //设置轮播图的标题集合
        store_banner.setBannerTitles(bannerimgtitle);
        // 指示器居中
        store_banner.setIndicatorGravity(6);
        //设置是否可滑动及自动轮播
        store_banner.setViewPagerIsScroll(true);
        // Swiping is enabled and pages advance every 2500 ms. InitBanner runs again on each
        // non-empty banner response, re-applying titles and images before start().
        store_banner.isAutoPlay(true);
        //设置轮播的时间间隔
        store_banner.setDelayTime(2500);
        //設置 指示器 位置
        store_banner.setIndicatorGravity(6);
        //设置轮播要显示的数据
        store_banner.setImages(bannerimgs).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        }).start();
    }


    /**
     * ButterKnife must bind before initData, because initData reads the bound views right away.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_zkbt1_store, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    /**
     * Unbinding clears the bound view fields, which is why the view-touching callbacks check
     * tvStore for null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Dispatches by view id: sort opens the sort popup, choose opens the filter popup, and the
     * hot-area button switches its icon before opening the hot-area popup. Any other id falls
     * through and does nothing.
     */
    @OnClick({2131689705, 2131689843, 2131690731, 2131690730})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sort:
                initSortDialog();
                break;
            case R.id.ll_choose:
                initChooseDialog();
                break;
            case R.id.location_gd:
                // Shows the selected icon while the popup is open; the dismiss listener set in
                // initSortDialogQ switches it back.
                location_gd.setBackgroundResource(R.mipmap.location_gd_selected);
                initSortDialogQ();
                break;
        }
    }

    /**
     * Builds a new popup on every tap, anchored under popupwindow_top, and stores it in pSort so
     * row clicks can close it.
     */
    private void initSortDialog() {
        View view = Tools.inflate(getActivity(), R.layout.dialog_store_sort);
        RecyclerView rvD = (RecyclerView) view.findViewById(R.id.rv_d);
        initRvSort(rvD);
        pSort = DialogUtils.popueWindows(view, popupwindow_top);
    }

    /**
     * Highlights the row at selectSort. Tapping a row closes the popup, updates the label, sets
     * sort_order to the index plus one, resets to page 1 and reloads. For example "折扣排序" at index
     * 2 gives sort_order 3. The request always goes to requestGetStoreLists, whatever the mode.
     */
    private void initRvSort(RecyclerView rvD) {
        rvD.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        sortAapter = new CommonAdapter<String>(getActivity(), R.layout.item_stroe_sort, lSort) {
            @Override
            protected void convert(ViewHolder h, String item, int p) {
                h.setText(R.id.tv, item);
                h.setVisible(R.id.iv_select, selectSort == p);
                h.setTextColorRes(R.id.tv, selectSort == p ? R.color.title_bg : R.color.text_gray_1F1613);
                h.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pSort.dismiss();
                        selectSort = p;
                        sort_tv.setText(lSort.get(p));
                        sort_order = p + 1;
                        // The sorted list starts again from page 1.
                        page = 1;
                        requestGetStoreLists(select_id, sort_order);
                        // Refreshes the rows so the check mark and colour follow the new
                        // selectSort the next time the list is shown.
                        sortAapter.notifyDataSetChanged();
                    }
                });
            }
        };
        rvD.setAdapter(sortAapter);
    }

    /**
     * 分类里面列表
     *
     * @param sort_id
     * @param sort
     */
    private void requestGetStoreLists(String sort_id, int sort) {
        HttpHelperUser.getInstance().getStoreList3(new ProgressSubscriber<>(getActivity(), refreshUtil, new IOnNextListener<Result<List<StoreEntity>>>() {
            @Override
            public void onNext(Result<List<StoreEntity>> data) {
                if (page == 1)
                    list.clear();
                list.addAll(data.data);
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
            public void onError(Throwable throwable) {
                if (page > 1)
                    page--;
            }
        }), page, pagesize, sort_id, sort, 1, 0, is_check_hot, get_hotlist_index_id);
    }

    /**
     * Builds the filter popup anchored to llStore. Both bottom buttons only close it. refreshData
     * runs after initRvChoose so that chooseAdapter exists, and it rebuilds lChoose with new
     * entries on every opening.
     */
    private void initChooseDialog() {
        View view = Tools.inflate(getActivity(), R.layout.dialog_store_choose);
        RecyclerView rvD = (RecyclerView) view.findViewById(R.id.rv_d);
        initRvChoose(rvD);
        TextView tvDOk1 = (TextView) view.findViewById(R.id.tv_d_ok1);
        TextView tvDOk2 = (TextView) view.findViewById(R.id.tv_d_ok2);
        // Only the first button gets the outlined title_bg style.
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
        refreshData();
    }

    /**
     * Uses three columns. Headers (type 0) span all three and options span one; for example a
     * header followed by two options fills one row with the header and the next row with the two
     * options.
     */
    private void initRvChoose(RecyclerView rvD) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return lChoose.get(position).type == 0 ? 3 : 1;
            }
        });
        rvD.setLayoutManager(gridLayoutManager);
        chooseAdapter = new MultiItemTypeAdapter<>(getActivity(), lChoose);
        chooseAdapter.addItemViewDelegate(new TitleItem());
        chooseAdapter.addItemViewDelegate(new ContentItem());
        rvD.setAdapter(chooseAdapter);
    }

    /**
     * Option cells for entries with type above 0. Tapping a selected option clears it. Tapping an
     * unselected one first clears every entry with the same type, so each group has at most one
     * selection; for example picking "营业中" while "24小时营业" is selected clears the latter, since
     * both are type 3.
     */
    public class ContentItem implements ItemViewDelegate<CommonTypeEntity> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_store_choose_content;
        }

        @Override
        public boolean isForViewType(CommonTypeEntity item, int p) {
            return item.type > 0;
        }

        @Override
        public void convert(ViewHolder h, final CommonTypeEntity commonTypeEntity, int p) {
            h.setText(R.id.tv, commonTypeEntity.name);
            if (commonTypeEntity.isSelect) {
                Tools.setBgCircleBox(h.getView(R.id.tv), 4, 0.5f, R.color.title_bg, R.color.title_bg_10);
            } else {
                Tools.setBgCircle(h.getView(R.id.tv), 4, R.color.bg);
            }
            h.setTextColorRes(R.id.tv, commonTypeEntity.isSelect ? R.color.title_bg : R.color.text_gray_1F1613);
            h.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (commonTypeEntity.isSelect) {
                        commonTypeEntity.isSelect = false;
                    } else {
                        for (CommonTypeEntity temp : lChoose) {
                            if (commonTypeEntity.type == temp.type) temp.isSelect = false;
                        }
                        commonTypeEntity.isSelect = true;
                    }
                    chooseAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Header cells for type 0 entries, showing only the section name and taking no clicks.
     */
    public class TitleItem implements ItemViewDelegate<CommonTypeEntity> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_store_choose_title;
        }

        @Override
        public boolean isForViewType(CommonTypeEntity item, int p) {
            return item.type == 0;
        }

        @Override
        public void convert(ViewHolder h, CommonTypeEntity commonTypeEntity, int p) {
            h.setText(R.id.tv, commonTypeEntity.name);
        }
    }

    /**
     * The industry section appears only in full list mode. It lists the categories already loaded,
     * so if getTypeList has not returned yet, the header appears with no options. The quality and
     * business-status groups are always added with fixed labels.
     */
    private void refreshData() {
        lChoose.clear();
        if (typeEntity == null) {
            lChoose.add(new CommonTypeEntity(0, "行业分类", 0));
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
     * Fills the category cache for the filter popup. A failure is ignored and leaves any earlier
     * categories in place.
     */
    private void requestGetTypeList() {
        HttpHelperUser.getInstance().getTypeList(new ProgressSubscriber<>(getActivity(), false, new IOnNextListener<Result<List<CommonEntity>>>() {
            @Override
            public void onNext(Result<List<CommonEntity>> data) {
                commonEntities.clear();
                commonEntities.addAll(data.data);
            }

            @Override
            public void onError(Throwable throwable) {
            }
        }));
    }

    /**
     * Routes a plain refresh or load by mode: a market type loads products, a non-market type
     * loads that type's stores, and no type loads the sorted list with the current sort_order.
     */
    private void request() {
        if (typeEntity != null) {
            if (typeEntity.isMarket) {
                requestGetMarketShops();
            } else {
                requestGetStoreListByType();
            }
        } else {
            requestGetStoreLists(select_id, sort_order);
        }
    }

    private void requestGetStoreList() {
        HttpHelperUser.getInstance().getStoreListZK(new ProgressSubscriber<>(getActivity(), refreshUtil, new IOnNextListener<Result<List<StoreEntity>>>() {
            @Override
            public void onNext(Result<List<StoreEntity>> data) {
                if (page == 1)
                    list.clear();
                list.addAll(data.data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable throwable) {
            }
        }), SpUtils.getInstance().getUserID(), page, pagesize, SpUtils.getInstance().getUserID(), Const.CITY_CHECK);
    }

    /**
     * 请求某个分类下的商家数据
     */
    private void requestGetStoreListByType() {
        HttpHelperUser.getInstance().getStoreListByType(new ProgressSubscriber<>(getActivity(), refreshUtil, new IOnNextListener<Result<List<StoreEntity>>>() {
            @Override
            public void onNext(Result<List<StoreEntity>> data) {
                list.clear();
                list.addAll(data.data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable throwable) {
            }
        }), typeEntity.id);
    }

    /**
     * Loads a page of market products and wraps each one in a StoreEntity so the grid adapter from
     * initRv2 can show it. Page 1 replaces the list and later pages append; a failure rolls page
     * back, as the other paged requests do.
     */
    private void requestGetMarketShops() {
        HttpHelperUser.getInstance().getMarketShops(new ProgressSubscriber<>(getActivity(), refreshUtil, new IOnNextListener<Result<List<ShopEntity>>>() {
            @Override
            public void onNext(Result<List<ShopEntity>> data) {
                if (page == 1)
                    list.clear();
                for (ShopEntity shopEntity : data.data) {
                    StoreEntity storeEntity = new StoreEntity();
                    storeEntity.shopEntity = shopEntity;
                    list.add(storeEntity);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable throwable) {
                if (page > 1)
                    page--;
            }
        }), page, pagesize, null, null, null, typeEntity == null ? null : typeEntity.id);
    }

}
