/*
 * Shows a pageable, refreshable store list for the current city, narrowed by a horizontal category
 * row, an optional row of nearby areas, a sort popup and a filter popup. initData starts three
 * requests: the category row, whose response then fires the first store-list request; the industry
 * types used by the filter popup; and, when SpUtils holds non-zero coordinates, the area row. The
 * fields select_id, sort_order, page, is_check_hot and hot_id/lat/lng hold the current query. The
 * category, area and sort selectors write these fields before calling requestGetStoreList or
 * requestGetStoreListQ, whose callbacks fill the shared list behind one adapter. A TypeEntity
 * argument hides the search header, and a market TypeEntity switches the list to a two-column
 * product grid.
 */
package com.cynono.storelm.ui.fragment;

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
import android.widget.EditText;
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
import com.cynono.storelm.ui.activity.home.HomeBTActivity;
import com.cynono.storelm.ui.activity.home.HomeShopDes2Activity;
import com.cynono.storelm.ui.activity.home.HomeStoreActivity;
import com.cynono.storelm.ui.activity.home.HomeZKActivity;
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

public class StoreFramgment extends BaseFragment {
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.jrv)
    JRecyclerView jrv;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.ll_choose)
    LinearLayout llChoose;
    Unbinder unbinder;
    @BindView(R.id.sort_tv)
    TextView sort_tv;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ll_store)
    LinearLayout llStore;
    //点的ImageView数组
    private ImageView[] ivPoints;
    /**
     * Number of five-entry pages the category list fills, computed in the category response
     * handler.
     */
    int totalPage;
    List<View> viewPagerList;
    int sort_order = 1;//1距离排序  2销量排序  3折扣排序
    @BindView(R.id.points)
    LinearLayout group;
    private String dist;
    private String a_sales;
    private String industry;
    private String a_profit;
    private String a_score;
    private String bus_hours;
    private String sort;
    private Integer type;
    @BindView(R.id.store_top_view)
    RecyclerView store_top_view;
    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.zhanwei)
    RelativeLayout zhanwei;
    @BindView(R.id.popupwindow_top)
    RelativeLayout popupwindow_top;
    @BindView(R.id.seebar)
    AppCompatSeekBar seebar;
    /**
     * Index into lSort of the sort option last picked; it starts at 0, so the distance option is
     * highlighted, matching the initial sort_order of 1.
     */
    private int selectSort;
    /**
     * Holds whichever of the sort popup or the area popup was opened last; the row and area click
     * handlers dismiss the popup through this field.
     */
    private PopupWindow pSort;
    /**
     * Filter popup; either of its two buttons dismisses it.
     */
    private PopupWindow pChoose;
    /**
     * Adapter over list for the main JRecyclerView, created by initRv0 or initRv2. Every store and
     * market response handler calls notifyDataSetChanged on it, so it must exist before the first
     * response is handled.
     */
    private CommonAdapter<StoreEntity> adapter;
    private CommonAdapter<String> sortAapter;
    private com.zhy.adapter.abslistview.CommonAdapter<Type3Entity> typeAdapter;
    /**
     * Category entries from the last menu response; lBanners is a second copy that backs the top
     * row, and the row's click positions index into it.
     */
    List<Type3Entity> lType = new ArrayList<>();
    List<Type3Entity> lBanners = new ArrayList<>();
    /**
     * Area entries from getMeunList3Q, shared by the horizontal hot_goods_list and the area popup
     * grid; click handlers read id, lat and log from this list by position.
     */
    private List<StoreQEntity> lTypeQ = new ArrayList<>();
    /**
     * Rows shown in the main list; a page-1 response replaces them and later pages append to them.
     */
    private List<StoreEntity> list = new ArrayList<>();
    /**
     * Sort labels; each label's position plus one is the sort_order sent to the server.
     */
    private List<String> lSort = Arrays.asList("距离排序", "销量排序", "折扣排序");
    /**
     * Rows of the filter popup: type 0 entries are section titles and types 1 to 3 are options,
     * with selection exclusive within a type.
     */
    private List<CommonTypeEntity> lChoose = new ArrayList<>();
    private Dialog dialog;
    private RefreshUtil refreshUtil;
    /**
     * Optional category read from the fragment arguments under typeEntity. Null means the general
     * store list, and its isMarket flag selects the product grid and market loader.
     */
    private TypeEntity typeEntity;
    private MultiItemTypeAdapter<CommonTypeEntity> chooseAdapter;
    /**
     * Industry types from getTypeList, which refreshData turns into type-1 filter options; the
     * list stays empty until that request succeeds.
     */
    private List<CommonEntity> commonEntities = new ArrayList<>();
    int page = 1;//页码
    /**
     * Page size sent with the paged list requests.
     */
    private int pagesize = 999;//显示多少数据

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store;
    }

    /**
     * Category id for store queries, seeded from Const.cate_id and replaced when a top category is
     * tapped. Refresh, load more and re-sorting reuse it.
     */
    String select_id;
    /**
     * Set once the first category response has fired a store request.
     */
    boolean shuaxin = false;

    @Override
    protected void initView() {
        //水平滑动
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        store_top_view.setLayoutManager(layoutManager);
        //设置水平滚动条可显示
        store_top_view.setHorizontalScrollBarEnabled(true);
        /**
         * 设置滑动监听
         */
        store_top_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                // Maps the first visible category to a 0–100 progress on the seek bar, which
                // serves as a scroll indicator. For example, with 10 categories and item 3 first
                // visible, 3 * 100 / 10 = 30; integer division truncates the result.
                int location = (layoutManager).findFirstVisibleItemPosition() * 100 / layoutManager.getItemCount();
                seebar.setProgress(location);
            }
        });
        // Disabled so the user cannot drag it; it only follows the row's scrolling.
        seebar.setEnabled(false);
    }

    @Override
    protected void initData() {
        // Store queries start from the shared default category until a category is tapped.
        select_id = Const.cate_id;
        // A null arguments bundle, or a value of another type, throws here; the exception is
        // caught and leaves typeEntity null, and a missing key also yields null, so the fragment
        // then runs as the general list.
        try {
            typeEntity = (TypeEntity) getArguments().getSerializable("typeEntity");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A passed category replaces the general header, so the top view and the search bar are
        // hidden.
        if (typeEntity != null) {
            vTop.setVisibility(View.GONE);
            llSearch.setVisibility(View.GONE);
        }
        // The city text is a first value only; onResume and onHiddenChanged later write the
        // community name into the same view.
        String city = SpUtils.getInstance().getCity();
        if (!TextUtils.isEmpty(city)) {
            tvStore.setText(city);
        }

        // The store list is not fetched directly here: the category response fires the first store
        // request, so a failed category request leaves the list unloaded.
        requestGetMeunLists();

        // Builds the refresh handling and the adapter that the store callbacks notify.
        initRv();

        // Loads industry types for the filter popup in the background; the popup reads them only
        // when it is opened.
        requestGetTypeList();

        // A zero in either coordinate counts as no known location: the area row is not requested
        // and its popup button stays hidden.
        if (SpUtils.lat != 0 && SpUtils.log != 0) {
            requestGetMeunListQ(SpUtils.log, SpUtils.lat);
        } else {
            location_gd.setVisibility(View.GONE);
        }

    }

    /**
     * Fetches the categories for the user, scoped to typeEntity's id when one was passed, and
     * rebuilds the top row from them. It also wires each category tap to reset paging, leave area
     * mode and reload the stores and, when a location is known, the area row. Errors are ignored,
     * so the row stays as it was.
     */
    private void requestGetMeunLists() {
        HttpHelperUser.getInstance().getMeunList3(new ProgressSubscriber<>(context, false, new IOnNextListener<Result<List<Type3Entity>>>() {
            @Override
            public void onNext(Result<List<Type3Entity>> result) {
                // Both lists are cleared before they are filled, so a repeated response does not
                // duplicate entries.
                lType.clear();
                lType.addAll(result.data);
                lBanners.clear();
                lBanners.addAll(lType);
                //计算出总页数
                totalPage = (int) Math.ceil(lBanners.size() * 1.0 / 5);
                viewPagerList = new ArrayList<View>();

                requestGetStoreList(select_id, sort_order);
                shuaxin = true;
                // With five or fewer categories the scroll indicator is made invisible; INVISIBLE
                // keeps its space in the layout.
                if (lBanners.size() < 6) {
                    seebar.setVisibility(View.INVISIBLE);
                }

                // A new adapter is built on each response, so the highlighted category resets to
                // none.
                MyTopViewAdapter myTopViewAdapter = new MyTopViewAdapter(lBanners);
                store_top_view.setAdapter(myTopViewAdapter);

                // A category tap restarts at page 1 and turns off area filtering, so the plain
                // category query runs with the new id and the current sort order.
                myTopViewAdapter.setOnItemClickListener(position -> {
                    page = 1;
                    is_check_hot = false;
                    select_id = lBanners.get(position).id;
                    requestGetStoreList(select_id, sort_order);
                    if (SpUtils.lat != 0 && SpUtils.log != 0) {
                        requestGetMeunListQ(SpUtils.log, SpUtils.lat);
                    }

                });

                // Matches the 0–100 scale that the scroll listener produces.
                seebar.setMax(100);
            }

            @Override
            public void onError(Throwable e) {

            }
        }), SpUtils.getInstance().getUserID(), typeEntity == null ? null : typeEntity.id);

    }

    /**
     * Adapter for the area entries, recreated on each area response; hot_goods_list and the area
     * popup grid both display this same instance.
     */
    HotGridQAdapter adapters;
    /**
     * True after an area is picked; refresh and load more then call requestGetStoreListQ with
     * hot_id, lat and lng instead of requestGetStoreList. A category tap sets it back to false.
     */
    boolean is_check_hot = false;

    /**
     * Fetches areas near the given point, with longitude passed before latitude. On success the
     * horizontal row is rebuilt, and location_gd is shown only when at least one area came back,
     * so its popup always finds adapters already assigned. On error the button is hidden.
     */
    final void requestGetMeunListQ(double lng, double lat) {
        HttpHelperUser.getInstance().getMeunList3Q(new ProgressSubscriber<>(context, false, new IOnNextListener<Result<List<StoreQEntity>>>() {
            @Override
            public void onNext(Result<List<StoreQEntity>> result) {
                lTypeQ.clear();
                lTypeQ.addAll(result.data);
                adapters = new HotGridQAdapter(lTypeQ, context);
                //绑定适配器;
                Init_Goods_List(lTypeQ, getActivity());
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
        }), lng, lat);
    }

    /**
     * Id and coordinates of the last picked area, kept so refresh and load more can repeat the
     * area query while is_check_hot is true.
     */
    public int hot_id = 0;
    public double lat = 0;
    public double lng = 0;

    /**
     * Lays the shared area adapter out horizontally and makes a tap pick that area: paging
     * restarts at 1, area mode is switched on, and the stores for that area's id and coordinates
     * are requested. The list parameter is the one the adapter was built from, so click positions
     * index it directly.
     */
    public void Init_Goods_List(List<StoreQEntity> list, Context context) {
        hot_goods_list.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false));
        hot_goods_list.setAdapter(adapters);
        //列表的点击事件
        adapters.setOnItemClickListener(new HotGridQAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                page = 1;
                is_check_hot = true;
                hot_id = list.get(position).id;
                lat = list.get(position).lat;
                lng = list.get(position).log;
                requestGetStoreListQ(select_id, sort_order, hot_id, lat, lng);
            }
        });
    }

    @BindView(R.id.hot_goods_list)
    RecyclerView hot_goods_list;

    @BindView(R.id.location_gd)
    ImageView location_gd;

    /**
     * Each time the fragment is shown again, the location label is refreshed from the stored
     * community name, or set to a placeholder text when none is stored.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            String locationDescribe = SpUtils.getInstance().getCommunityName();
            if (tvStore != null) {
                tvStore.setText((TextUtils.isEmpty(locationDescribe)) ? "暂无" : locationDescribe);
            }
        }
    }


    /**
     * Same label refresh as onHiddenChanged, on the resume path; it overwrites the city text set
     * in initData.
     */
    @Override
    public void onResume() {
        super.onResume();
        String locationDescribe = SpUtils.getInstance().getCommunityName();
        if (tvStore != null) {
            tvStore.setText((TextUtils.isEmpty(locationDescribe)) ? "暂无" : locationDescribe);
        }
    }

    /**
     * Sets up pull-to-refresh and load more on jrv, then installs the adapter for the current mode
     * and triggers the first refresh display.
     */
    private void initRv() {
        refreshUtil = new RefreshUtil(context, jrv);
        // Load more is enabled for the general list and the market grid, and disabled for a
        // non-market category.
        refreshUtil.enableLoad(typeEntity == null || typeEntity.isMarket);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Both refresh and load more follow is_check_hot, so each repeats whichever query,
                // category or area, produced the current rows.
                if (is_check_hot) {
                    requestGetStoreListQ(select_id, sort_order, hot_id, lat, lng);
                } else {
                    requestGetStoreList(select_id, sort_order);
                }
            }

            @Override
            public void onLoad() {
                // page is incremented before the request; the error handler steps it back, so a
                // failed load retries the same page.
                page++;
                if (is_check_hot) {
                    requestGetStoreListQ(select_id, sort_order, hot_id, lat, lng);
                } else {
                    requestGetStoreList(select_id, sort_order);
                }

            }
        });
        // Rows from any earlier setup are cleared before the new adapter is attached.
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (typeEntity != null && typeEntity.isMarket) {// 超市进入
            initRv2();
        } else {
            initRv0();
        }
        refreshUtil.showRcListRefresh2();
    }

    /**
     * Adapter for the general store rows. Each bind fills in the logo, badge, labels, discount and
     * rebate texts, rating stars and distance, builds the nested tag and product lists, and sets
     * click handlers that open the store page or the payment dialog.
     */
    private void initRv0() {
        int itemLayoutId = R.layout.item_home_store_home;
        adapter = new CommonAdapter<StoreEntity>(context, itemLayoutId, list) {
            @Override
            protected void convert(ViewHolder holder, StoreEntity storeEntity, int position) {

                // Only the row at adapter position 1 gets the drawable background with rounded
                // bottom corners; every other row is plain white.
                if (position == 1) {
                    holder.setBackgroundRes(R.id.item_rela, R.drawable.backgroud_withe_radiusbottom10);
                } else {
                    holder.setBackgroundRes(R.id.item_rela, R.color.white);
                }
                GlideUtil.loadCircle(getActivity(), storeEntity.logo, (ImageView) holder.getView(R.id.iv_store), R.mipmap.icon_lodin, 8);
                GlideUtil.loadCircle(getActivity(), storeEntity.crown_img, (ImageView) holder.getView(R.id.topay), 0, 8);

                if (!TextUtils.isEmpty(storeEntity.ico)) {
                    GlideUtil.loadCircle(getActivity(), storeEntity.ico, (ImageView) holder.getView(R.id.baoannxin), 0, 0);
                    holder.setVisible(R.id.baoannxin, true);
                } else {
                    holder.setVisible(R.id.baoannxin, false);
                }

                // The opening-hours text is colored by its status, with 1 selecting title_bg2 and
                // any other value title_bg2s; a null business_hours leaves this view untouched.
                if (storeEntity.business_hours != null) {
                    holder.setText(R.id.tv_iytime, storeEntity.business_hours.text);
                    if (storeEntity.business_hours.status == 1) {
                        holder.setTextColorRes(R.id.tv_iytime, R.color.title_bg2);
                    } else {
                        holder.setTextColorRes(R.id.tv_iytime, R.color.title_bg2s);
                    }
                }


                // Up to three labels are shown: one, two, or three or more entries reveal that
                // many slots, and entries past the third are not displayed. A null or empty array
                // hides the whole label row.
                if (storeEntity.new_lable != null) {
                    if (storeEntity.new_lable.length > 0) {
                        holder.setVisible(R.id.biaoqian_rela, true);
                        if (storeEntity.new_lable.length == 1) {
                            holder.setText(R.id.biaoqian1, storeEntity.new_lable[0]);
                            holder.setVisible(R.id.biaoqian2_rela, false);
                            holder.setVisible(R.id.biaoqian3_rela, false);
                        } else if (storeEntity.new_lable.length == 2) {
                            holder.setText(R.id.biaoqian1, storeEntity.new_lable[0]);
                            holder.setText(R.id.biaoqian2, storeEntity.new_lable[1]);
                            holder.setVisible(R.id.biaoqian2_rela, true);
                            holder.setVisible(R.id.biaoqian3_rela, false);
                        } else {
                            holder.setText(R.id.biaoqian1, storeEntity.new_lable[0]);
                            holder.setText(R.id.biaoqian2, storeEntity.new_lable[1]);
                            holder.setText(R.id.biaoqian3, storeEntity.new_lable[2]);
                            holder.setVisible(R.id.biaoqian2_rela, true);
                            holder.setVisible(R.id.biaoqian3_rela, true);
                        }
                    } else {
                        holder.setVisible(R.id.biaoqian_rela, false);
                    }
                } else {
                    holder.setVisible(R.id.biaoqian_rela, false);
                }


                holder.setText(R.id.tv_name, storeEntity.title);

                // a_profit and is_return_gold are parsed with Integer.parseInt, so each must hold
                // a whole number. A value above zero shows the matching text and its container;
                // otherwise both are hidden.
                if (Integer.parseInt(storeEntity.a_profit) > 0) {
                    holder.setVisible(R.id.tv_zk, true);
                    holder.setVisible(R.id.tv_zk_rela, true);
                    holder.setText(R.id.tv_zk, "折扣金可抵现金" + storeEntity.a_profit + "%");
                } else {
                    holder.setVisible(R.id.tv_zk, false);
                    holder.setVisible(R.id.tv_zk_rela, false);
                }

                if (Integer.parseInt(storeEntity.is_return_gold) > 0) {
                    holder.setVisible(R.id.tv_bt, true);
                    holder.setVisible(R.id.tv_bt_rela, true);
                    holder.setText(R.id.tv_bt, "返折扣金" + storeEntity.return_gold_percent + "%");
                } else {
                    holder.setVisible(R.id.tv_bt, false);
                    holder.setVisible(R.id.tv_bt_rela, false);
                }


                ImageView topay = ((ImageView) holder.getView(R.id.topay));
                // The payment icon is shown when crown_img is non-null, and a tap on it opens the
                // payment dialog for this store's sn.
                if (storeEntity.crown_img != null) {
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

                // The count text starts as the sales figure followed by 笔 and is replaced by the
                // per-customer amount when that field is non-empty.
                holder.setText(R.id.tv_comment_num, storeEntity.a_sales + "笔");
                if (!TextUtils.isEmpty(storeEntity.per_customer)) {
                    holder.setText(R.id.tv_comment_num, storeEntity.per_customer + "/人");
                }
                if (!TextUtils.isEmpty(storeEntity.industry_level_end)) {
                    holder.setText(R.id.tv_store_type, storeEntity.industry_level_end);
                }

                TextView tv_sh_msg = ((TextView) holder.getView(R.id.tv_sh_msg));

                tv_sh_msg.setText("" + storeEntity.tips);
                tv_sh_msg.setSelected(true);


                holder.setText(R.id.star_num, "" + storeEntity.a_score);
                // Each half-point band of a_score selects one set of images. The bands are open at
                // the bottom and closed at the top: the number of star_all images equals the whole
                // points, and a star_ban image marks a trailing half. For example, 3.2 falls in
                // (3, 3.5], so stars 1–3 get star_all, star 4 gets star_ban and star 5 gets
                // star_full. Scores of 0 or less, or above 5, reach the last branch and show
                // star_full on all five.
                if (storeEntity.a_score > 0 && storeEntity.a_score <= 0.5) {
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star1), R.mipmap.home_item_star_ban);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star2), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star3), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star4), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star5), R.mipmap.home_item_star_full);
                } else if (storeEntity.a_score > 0.5 && storeEntity.a_score <= 1) {
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star1), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star2), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star3), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star4), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star5), R.mipmap.home_item_star_full);
                } else if (storeEntity.a_score > 1 && storeEntity.a_score <= 1.5) {
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star1), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star2), R.mipmap.home_item_star_ban);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star3), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star4), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star5), R.mipmap.home_item_star_full);
                } else if (storeEntity.a_score > 1.5 && storeEntity.a_score <= 2) {
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star1), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star2), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star3), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star4), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star5), R.mipmap.home_item_star_full);
                } else if (storeEntity.a_score > 2 && storeEntity.a_score <= 2.5) {
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star1), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star2), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star3), R.mipmap.home_item_star_ban);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star4), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star5), R.mipmap.home_item_star_full);
                } else if (storeEntity.a_score > 2.5 && storeEntity.a_score <= 3) {
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star1), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star2), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star3), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star4), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star5), R.mipmap.home_item_star_full);
                } else if (storeEntity.a_score > 3 && storeEntity.a_score <= 3.5) {
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star1), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star2), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star3), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star4), R.mipmap.home_item_star_ban);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star5), R.mipmap.home_item_star_full);
                } else if (storeEntity.a_score > 3.5 && storeEntity.a_score <= 4) {
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star1), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star2), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star3), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star4), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star5), R.mipmap.home_item_star_full);
                } else if (storeEntity.a_score > 4 && storeEntity.a_score <= 4.5) {
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star1), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star2), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star3), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star4), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star5), R.mipmap.home_item_star_ban);
                } else if (storeEntity.a_score > 4.5 && storeEntity.a_score <= 5) {
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star1), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star2), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star3), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star4), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star5), R.mipmap.home_item_star_all);
                } else {
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star1), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star2), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star3), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star4), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star5), R.mipmap.home_item_star_full);
                }

                holder.setText(R.id.tv_sell_count, storeEntity.a_score + "分");
                holder.setText(R.id.tv_addr, storeEntity.address);
                // AMapUtils computes the straight-line distance from the store's lat/log to the
                // saved location, and AllUtil.getKM formats it. If either saved coordinate is
                // zero, the distance text and its icon are hidden instead.
                LatLng point1 = new LatLng(storeEntity.lat, storeEntity.log);
                LatLng point2 = new LatLng(SpUtils.lat, SpUtils.log);
                if (SpUtils.lat == 0 || SpUtils.log == 0) {
                    holder.setVisible(R.id.tv_distance, false);
                    holder.setVisible(R.id.item_loaction, false);
                } else {
                    holder.setVisible(R.id.tv_distance, true);
                    holder.setVisible(R.id.item_loaction, true);
                    holder.setText(R.id.tv_distance, "" + AllUtil.getKM(AMapUtils.calculateLineDistance(point1, point2)));
                }


                // Each bind builds new nested adapters for this row's tag strings and product
                // list.
                initRvPj(((RecyclerView) holder.getView(R.id.rv_pj)), storeEntity.getLable());
                initRvShop(((RecyclerView) holder.getView(R.id.rv_shop)), storeEntity.goods_lists);
                // A row tap opens the store page with the store id under both extras, and first
                // copies the row's distance into the shared Const.STORE_LOCATION.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(getActivity(), HomeStoreActivity.class);
                        it.putExtra("id", storeEntity.id);
                        it.putExtra("store_id", storeEntity.id);
                        Const.STORE_LOCATION = storeEntity.distance;
                        startActivity(it);
                    }
                });
            }
        };
        jrv.setAdapter(adapter);
    }

    /**
     * Builds a WeChat mini-program launch request for the release build that opens the pay page
     * with the store number as sn. The request is sent through an IWXAPI created for the given app
     * id.
     */
    public void OpenWXMiniObj(Context mContext, String AppID, String UserName, String StoreNum) {
        IWXAPI api;
        api = WXAPIFactory.createWXAPI(mContext, AppID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = UserName; //小程序原始id
        req.path = "pages/index/pay?sn=" + StoreNum; //拉起小程序页面的可带参路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
        api.sendReq(req);
    }

    /**
     * Opens the Alipay mini program through a VIEW intent on an alipays-scheme URI that carries
     * the store number in the sn query. If no installed app handles the scheme, a toast is shown
     * instead of the exception propagating.
     */
    public void OpenALiMiniObj(String StoreNum) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse("alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&page=pages/index/index&query=sn=" + StoreNum); //拉起小程序的appId，页面路径以及带的参数
        intent.setData(uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AllUtil.SetToast(getActivity(), "提示", "未安装支付宝");
        }
    }

    /**
     * Shows a bottom dialog that reuses a two-option layout, with its options relabelled as WeChat
     * and Alipay payment. Each choice dismisses the dialog and launches the matching mini program
     * with sn. Each call stores its dialog in the dialog field, which dimssDialog acts on.
     */
    public void initDialog(String sn) {
        View view = View.inflate(context, R.layout.dialog_result_bottomlocation, null);
        TextView baidu = view.findViewById(R.id.baidu);
        TextView gaode = view.findViewById(R.id.gaode);
        TextView close = view.findViewById(R.id.close);
        baidu.setText("微信支付");
        gaode.setText("支付宝支付");
        dialog = DialogUtils.dialogBottom(context, view, true);
        baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dimssDialog();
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

    /**
     * Dismisses, through Tools, the dialog most recently stored by initDialog.
     */
    public void dimssDialog() {
        Tools.dimssDialog(dialog);
    }

    /**
     * Shows the tag strings of one store row as rounded chips in a horizontal list.
     */
    private void initRvPj(RecyclerView rvPj, List<String> lTemps) {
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
     * Shows the products of one store row in a horizontal list. The old price is struck through,
     * and a tap opens the product detail screen with the product and store ids.
     */
    private void initRvShop(RecyclerView rvShop, List<ShopEntity> lTemps) {
        rvShop.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        CommonAdapter<ShopEntity> tempAdapter = new CommonAdapter<ShopEntity>(context, R.layout.item_home_shop, lTemps) {
            @Override
            protected void convert(ViewHolder holder, ShopEntity shopEntity, int position) {
                Const.loadImage(shopEntity.logo, (ImageView) holder.getView(R.id.iv_shop), R.mipmap.icon_lodin);
                holder.setText(R.id.tv, shopEntity.title);
                holder.setText(R.id.tv_price, "¥" + shopEntity.price);
                holder.setText(R.id.tv_old_price, "¥" + shopEntity.oprice);
                TextView tvOldPrice = holder.getView(R.id.tv_old_price);
                tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线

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
     * Market mode: a two-column grid whose list entries each wrap a ShopEntity, so convert reads
     * storeEntity.shopEntity rather than the store fields.
     */
    private void initRv2() {
        jrv.setGridLayout(2);
        int itemLayoutId = R.layout.item_home_market;
        adapter = new CommonAdapter<StoreEntity>(context, itemLayoutId, list) {
            @Override
            protected void convert(ViewHolder holder, StoreEntity storeEntity, int position) {
                // Rows in this mode come from requestGetMarketShops, which sets shopEntity on each
                // wrapper it creates.
                ShopEntity shopEntity = storeEntity.shopEntity;
                Const.loadImage(shopEntity.logo, (ImageView) holder.getView(R.id.iv_shop), 0);
                holder.setText(R.id.tv_name, shopEntity.title);
                holder.setText(R.id.tv_content, "超市 | 已售" + shopEntity.sales);
                holder.setText(R.id.tv_price, "¥" + shopEntity.price);
                holder.setText(R.id.tv_old_price, "¥" + shopEntity.oprice);
                TextView tvOldPrice = holder.getView(R.id.tv_old_price);
                tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线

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
     * Handles the views listed in the annotation. The switch acts on the sort bar, two image
     * entries, the area button and the filter bar; any other id falls through without action.
     */
    @OnClick({2131689705, 2131689843, 2131690731, 2131690730, 2131689888, 2131689889})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sort:
                initSortDialog();
                break;
            case R.id.img_1:

                // Each image entry passes a fixed String under the typeEntity key to its target
                // screen.
                Bundle bundle = new Bundle();
                bundle.putSerializable("typeEntity", "{id='24', pid='20', title='折扣商家', image='https://admin.shop.example/upload/f5/4c118d405d1d2f18b40a732448a57f.png', sort=1, son=null}");
                launch(HomeBTActivity.class, bundle);

                break;
            case R.id.img_2:
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("typeEntity", "{id='24', pid='20', title='活动返利', image='https://admin.shop.example/upload/f5/4c118d405d1d2f18b40a732448a57f.png', sort=1, son=null}");
                launch(HomeZKActivity.class, bundle2);
                break;
            // The area button shows its selected icon while the area popup is open; the dismiss
            // listener set in initSortDialogQ restores the normal icon.
            case R.id.location_gd:
                location_gd.setBackgroundResource(R.mipmap.location_gd_selected);
                initSortDialogQ();
                break;
            case R.id.ll_choose:
                initChooseDialog();
                break;
        }
    }

    /**
     * Shows the area entries in a four-column grid using the same adapters instance as
     * hot_goods_list, and installs a new click listener on it. A tap closes the popup and runs the
     * area query, just as a tap in the horizontal row does.
     */
    private void initRvSortQ(RecyclerView rvD, List<StoreQEntity> list, Context context) {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        rvD.setLayoutManager(layoutManager);
        rvD.setAdapter(adapters);
        adapters.setOnItemClickListener(new HotGridQAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                pSort.dismiss();
                page = 1;
                is_check_hot = true;
                hot_id = list.get(position).id;
                lat = list.get(position).lat;
                lng = list.get(position).log;
                requestGetStoreListQ(select_id, sort_order, hot_id, lat, lng);
            }
        });
    }


    /**
     * Sort popup anchored to popupwindow_top; it is held in pSort so a row tap can dismiss it.
     */
    private void initSortDialog() {
        View view = Tools.inflate(context, R.layout.dialog_store_sort);
        RecyclerView rvD = view.findViewById(R.id.rv_d);

        initRvSort(rvD);
        pSort = DialogUtils.popueWindows(view, popupwindow_top);
    }

    /**
     * Area popup, also held in pSort, so only the latest of the sort and area popups can be
     * reached through that field; dismissing it restores the area button icon.
     */
    private void initSortDialogQ() {
        View view = Tools.inflate(context, R.layout.dialog_store_location);
        RecyclerView rvD = view.findViewById(R.id.rv_c);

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
     * Sort list with the current choice marked. A tap stores the index, updates the label and
     * sort_order, and requests page 1. For example, tapping the second row (index 1) sets
     * sort_order to 2.
     */
    private void initRvSort(RecyclerView rvD) {
        rvD.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        int itemLayoutId = R.layout.item_stroe_sort;
        sortAapter = new CommonAdapter<String>(context, itemLayoutId, lSort) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                holder.setText(R.id.tv, item);
                holder.setVisible(R.id.iv_select, (selectSort == position));
                holder.setTextColorRes(R.id.tv, selectSort == position ? R.color.title_bg : R.color.text_gray_1F1613);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pSort.dismiss();
                        selectSort = position;
                        sort_tv.setText(lSort.get(position));
                        sort_order = position + 1;
                        // Re-sorting starts again from page 1 through requestGetStoreList; the area
                        // flag and id are still passed along with it.
                        page = 1;
                        requestGetStoreList(select_id, sort_order);
                        // Redraws the rows so the check mark moves to the new choice.
                        sortAapter.notifyDataSetChanged();
                    }
                });
            }
        };
        rvD.setAdapter(sortAapter);
    }

    /**
     * Filter popup anchored to llStore; both of its buttons only dismiss it.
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
            public void onClick(View v) {
                pChoose.dismiss();
            }
        });
        tvDOk2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pChoose.dismiss();
            }
        });
        // Must run after initRvChoose, because it notifies chooseAdapter.
        refreshData();
    }

    /**
     * Three-span grid in which title rows (type 0) take the full width and option rows take one
     * column each. For example, a section with four options lays out as a full-width title line,
     * then three options, then one.
     */
    private void initRvChoose(RecyclerView rvD) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return lChoose.get(position).type == 0 ? 3 : 1;
            }
        });
        rvD.setLayoutManager(gridLayoutManager);
        // The two delegates split rows by type: TitleItem takes type 0 and ContentItem takes any
        // type above 0.
        chooseAdapter = new MultiItemTypeAdapter<>(context, lChoose);
        chooseAdapter.addItemViewDelegate(new TitleItem());
        chooseAdapter.addItemViewDelegate(new ContentItem());
        rvD.setAdapter(chooseAdapter);
    }

    /**
     * Rebuilds the filter rows each time the popup opens. An industry section built from
     * commonEntities appears only for the general list; fixed quality and opening-status sections
     * follow. Types 1, 2 and 3 group the options so ContentItem keeps one selection per section.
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
     * =====================================================请求网络================================================
     */
    private void requestGetTypeList() {
        // Loads the industry types into commonEntities; on error the previous contents stay.
        HttpHelperUser.getInstance().getTypeList(new ProgressSubscriber<>(context, false, new IOnNextListener<Result<List<CommonEntity>>>() {
            @Override
            public void onNext(Result<List<CommonEntity>> result) {
                commonEntities.clear();
                commonEntities.addAll(result.data);
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }

    /**
     * Chooses the loader for the current mode: market products or the stores of the passed
     * category when typeEntity is set, otherwise the category row.
     */
    private void request() {
        if (typeEntity != null) {//分类商家进入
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
     * Requests one page of stores for the category id and sort order, also passing is_check_hot
     * and hot_id. Page-1 results replace list and later pages append to it; an empty list swaps
     * jrv for the zhanwei placeholder.
     */
    final void requestGetStoreList(String id, int order_by) {
        HttpHelperUser.getInstance().getStoreList3(new ProgressSubscriber<>(context, refreshUtil, new IOnNextListener<Result<List<StoreEntity>>>() {
            @Override
            public void onNext(Result<List<StoreEntity>> result) {
                if (page == 1) {
                    list.clear();
                }
                list.addAll(result.data);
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
                // A failed load more steps page back so the next load asks for the same page
                // again; a failed page-1 load leaves page at 1.
                if (page > 1) {
                    page--;
                }
            }
        }), page, pagesize, id, order_by, 0, 0, is_check_hot, hot_id);
    }


    /**
     * This does the same as requestGetStoreList but is filtered by area id and coordinates.
     */
    private void requestGetStoreListQ(String id, int order_by, int dis_id, double lat, double lng) {
        // Sends the area id and its coordinates along with page, page size, category and sort
        // order. The paging, placeholder and error handling match requestGetStoreList.
        HttpHelperUser.getInstance().getStoreListQ(new ProgressSubscriber<>(context, refreshUtil, new IOnNextListener<Result<List<StoreEntity>>>() {
            @Override
            public void onNext(Result<List<StoreEntity>> result) {
                if (page == 1) {
                    list.clear();
                }
                list.addAll(result.data);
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
        }), page, pagesize, id, order_by, dis_id, lat, lng, 0, 0);
    }


    /**
     * Loads the stores of the passed category in a single request without paging, and replaces
     * list on every response without touching the placeholder.
     */
    private void requestGetStoreListByType() {
        HttpHelperUser.getInstance().getStoreListByType(new ProgressSubscriber<>(context, refreshUtil, new IOnNextListener<Result<List<StoreEntity>>>() {
            @Override
            public void onNext(Result<List<StoreEntity>> result) {
                list.clear();
                list.addAll(result.data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
            }
        }), typeEntity.id);
    }

    /**
     * 超市列表
     */
    private void requestGetMarketShops() {
        // Each product is wrapped in a new StoreEntity because the market grid shares list with
        // the store modes; page 1 clears the list first.
        HttpHelperUser.getInstance().getMarketShops(new ProgressSubscriber<>(context, refreshUtil, new IOnNextListener<Result<List<ShopEntity>>>() {
            @Override
            public void onNext(Result<List<ShopEntity>> result) {
                if (page == 1) {
                    list.clear();
                }
                for (ShopEntity shopEntity : result.data) {
                    StoreEntity storeEntity = new StoreEntity();
                    storeEntity.shopEntity = shopEntity;
                    list.add(storeEntity);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {

            }
        }), page, pagesize, null, null, null, typeEntity == null ? null : typeEntity.id);
    }

    private int selectType = 1;

    private void initBanner() {
    }

    private void initGvType2(GridView gv, List<Type3Entity> lTemps) {
    }

    /**
     * Category row adapter that tracks one highlighted position, with -1 meaning none.
     */
    public static class MyTopViewAdapter extends RecyclerView.Adapter<MyTopViewAdapter.MyViewHolder> {
        List<Type3Entity> items;
        int mSelectedPosition = -1;

        public MyTopViewAdapter(List<Type3Entity> items) {
            this.items = items;
        }

        //处理item的点击事件
        OnItemClickListener listener;

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        @NonNull
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_top_type, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            holder.tv.setText(items.get(position).title);
            Const.loadImage(items.get(position).image, holder.iv, 0);

            // The item at mSelectedPosition gets the selected drawable and every other item gets
            // the unselected one.
            if (position == mSelectedPosition) {
                holder.store_top_back.setBackgroundResource(R.drawable.backgroud_red_radius_stores);
            } else {
                holder.store_top_back.setBackgroundResource(R.drawable.youhuiquan_red_check_item_no);
            }

            // The lambda captures the position at bind time. A tap reports it to the listener,
            // then records it and rebinds every item so the previous highlight is cleared; without
            // a listener nothing changes.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.OnItemClick(position);
                    mSelectedPosition = position;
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


        //写一个回调接口
        public interface OnItemClickListener {
            void OnItemClick(int position);//item的点击事件
        }

        /**
         * Caches the title, image and background container of item_store_top_type.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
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

    /**
     * BaseAdapter over one page of lists: page mIndex covers the entries from mIndex * mPargerSize
     * up to the start of the next page.
     */
    public class MyAdapter extends BaseAdapter {
        private Context mContext;
        private List<Type3Entity> lists;
        private int mIndex;
        private int mPargerSize;

        public MyAdapter(Context context, List<Type3Entity> lists, int mIndex, int mPargerSize) {
            this.mContext = context;
            this.lists = lists;
            this.mIndex = mIndex;
            this.mPargerSize = mPargerSize;
        }

        @Override
        public int getCount() {
            // Returns the full page size unless this is the last page. For example, 12 entries
            // with a page size of 5 give 5, 5, and 12 − 2 * 5 = 2 on page index 2.
            return lists.size() > (mIndex + 1) * mPargerSize ? mPargerSize : (lists.size() - mIndex * mPargerSize);
        }

        @Override
        public Type3Entity getItem(int position) {

            // Positions are offset by the page start, so position 0 on page 2 with page size 5 is
            // entry 10; getItemId returns the same absolute index.
            return lists.get(mIndex * mPargerSize + position);
        }

        @Override
        public long getItemId(int position) {
            return mIndex * mPargerSize + position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_type3, null);
            viewHolder.tv = convertView.findViewById(R.id.tv);
            viewHolder.iv = convertView.findViewById(R.id.iv);

            convertView.setTag(viewHolder);
            int pos = position + mIndex * mPargerSize;
            viewHolder.tv.setText(lists.get(pos).title);
            Const.loadImage(lists.get(pos).image, viewHolder.iv, 0);
            return convertView;
        }

        class ViewHolder {
            private ImageView iv;
            private TextView tv;
        }
    }

    /**
     * 广告页面图片加载类
     */
    public class LocalImageHolderView implements Holder<List<Type3Entity>> {
        /**
         * Grid inflated in createView and used by UpdateUI, so createView must run first.
         */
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
     * Option row in the filter grid that toggles on tap; selecting an option clears every other
     * option of the same type. For example, tapping 营业中 while 24小时营业 is selected (both type 3)
     * clears the latter and selects the former.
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
        public void convert(final ViewHolder holder, final CommonTypeEntity commonTypeEntity, int position) {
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
                        for (CommonTypeEntity temp : lChoose) {
                            if (commonTypeEntity.type == temp.type) {
                                temp.isSelect = false;
                            }
                        }
                        commonTypeEntity.isSelect = true;
                    }
                    // The whole list is redrawn because other rows may have just been deselected.
                    chooseAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Section title row, matched by type 0, that shows only its name.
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
}
