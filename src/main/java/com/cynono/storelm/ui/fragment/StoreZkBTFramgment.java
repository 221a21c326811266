/*
 * Shows a paged list of stores with a banner, a strip of hot areas, sort and filter popups, and a
 * payment chooser that opens a WeChat or Alipay mini program for a store's sn. onCreateView binds
 * the views and runs initData, which reads an optional typeEntity argument, starts the banner and
 * industry-list requests and builds the list through initRv. The fields list, page, sort_order,
 * is_check_hot and get_hotlist_index_id are shared by all store requests: pull-to-refresh sets
 * page to 1, load-more adds one, and is_check_hot decides whether both go to the hot-area request
 * or to request(). Most store-list handlers replace list on page 1 and append on later pages, then
 * call notifyDataSetChanged on whichever adapter initRv installed over that same list.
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

public class StoreZkBTFramgment extends Fragment {
    @BindView(R.id.location_gd)
    ImageView location_gd;

    @BindView(R.id.zhanwei)
    RelativeLayout zhanwei;

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.ll_store)
    LinearLayout llStore;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.sort_tv)
    TextView sort_tv;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.ll_choose)
    LinearLayout llChoose;
    @BindView(R.id.jrv)
    JRecyclerView jrv;
    @BindView(R.id.popupwindow_top)
    RelativeLayout popupwindow_top;
    @BindView(R.id.store_banner)
    Banner store_banner;

    @BindView(R.id.hot_goods_list)
    RecyclerView hot_goods_list;

    /**
     * When null, the fragment shows the general store list with search and filters. When set,
     * initData hides the top bar and search, and isMarket switches initRv to the two-column
     * product grid and request() to the market endpoint.
     */
    private TypeEntity typeEntity; // 分类信息
    private Integer type;
    private ArrayList<String> bannerimgs;
    private ArrayList<String> bannerimgtitle;
    private RefreshUtil refreshUtil;

    /**
     * Becomes true once a hot area is tapped in either the strip or the popup grid. From then on
     * the refresh and load-more callbacks call requestGetStoreListQ instead of request(), and
     * getStoreList3 also receives this flag.
     */
    public boolean is_check_hot = false;
    /**
     * Raw banner entries from the last successful banner reply; bannerimgs and bannerimgtitle are
     * rebuilt from it in the same order.
     */
    private List<BannerEntity> lists = new ArrayList<>();
    private CommonAdapter<StoreEntity> adapter;

    /**
     * Backing list for whichever adapter initRv installed. Both initRv0 and initRv2 hand this same
     * object to their adapter, so every request handler only mutates it and calls
     * notifyDataSetChanged.
     */
    private List<StoreEntity> list = new ArrayList<>();

    /**
     * Id of the last tapped hot area, 0 until a tap. It is sent as dis_id to getStoreListQ and as
     * the last argument to getStoreList3, so a later sort keeps the area.
     */
    private int get_hotlist_index_id = 0;
    /**
     * Sent as the id argument of both getStoreListQ and getStoreList3; nothing in this class
     * assigns it after this empty initial value.
     */
    private String select_id = "";
    private int sort_order = 1; //按什么排序 1 距离 2 销量 3 折扣
    private String bus_hours;
    private String industry;
    private String dist;
    private String sort;
    private Dialog dialog; //弹出框
    private String a_score;
    private String a_profit;
    private String a_sales;

    /**
     * Hot-area entries from requestGetMeunListQ. The strip under the banner and the popup grid
     * opened from location_gd both read this list through the same adapters instance.
     */
    private List<StoreQEntity> lTypeQ = new ArrayList<>();

    /**
     * Null until requestGetMeunListQ gets its first reply; Init_Goods_List and initRvSortQ both
     * install this one instance.
     */
    HotGridQAdapter adapters;
    //筛选区域
    private PopupWindow pChoose;
    private CommonAdapter<String> sortAapter;
    //排序选择
    private List<String> lSort = Arrays.asList("距离排序", "销量排序", "折扣排序");
    //筛选数据
    private MultiItemTypeAdapter<CommonTypeEntity> chooseAdapter;
    /**
     * Flat list for the filter popup: entries with type 0 are section headers, and types 1, 2 and
     * 3 are options in the industry, quality and opening-hours sections.
     */
    private List<CommonTypeEntity> lChoose = new ArrayList<>();

    /**
     * Industry categories from requestGetTypeList; refreshData copies each title into the filter
     * popup's first section.
     */
    private List<CommonEntity> commonEntities = new ArrayList<>();
    //排序
    private PopupWindow pSort;
    //选中的排序
    private int selectSort;
    /**
     * 1-based page sent with each paged request. Error handlers step it back after a failed
     * load-more so the next load asks for the same page again.
     */
    private int page = 1;
    private int pagesize = 10;
    Unbinder unbinder;

    protected int getLayoutId() {
        return R.layout.fragment_zkbt_store;
    }

    protected void initView() {
    }
    /**
     * Runs from onCreateView after ButterKnife has bound the views, since every step below touches
     * a bound view or starts a request whose callback does.
     */
    protected void initData() {
        try {
            // getArguments() returns null when no Bundle was given; the resulting
            // NullPointerException, or a ClassCastException from a wrong type, is caught and
            // typeEntity stays null.
            typeEntity = (TypeEntity) getArguments().getSerializable("typeEntity");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (typeEntity != null) {
            vTop.setVisibility(View.GONE);
            llSearch.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the filter button's space in the row, so the other
            // header items do not shift for market pages.
            llChoose.setVisibility(typeEntity.isMarket ? View.INVISIBLE : View.VISIBLE);
        }
        // Only a first value: onResume runs after onCreateView and replaces this text with the
        // community name, or "暂无" when that is empty.
        String city = SpUtils.getInstance().getCity();
        if (!TextUtils.isEmpty(city)) {
            tvStore.setText(city);
        }

        // Banner, list setup and category loading are independent; requestGetTypeList only has to
        // finish before the filter popup is opened for its industry section to fill.
        requestGetBannerList();

        initRv();
        requestGetTypeList();
    }

    //判断当前界面显示状态
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hide and show through a fragment transaction do not call onResume, so the location label
        // is refreshed here too. tvStore is null-checked because unbind in onDestroyView clears
        // bound views.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            String locationDescribe = SpUtils.getInstance().getCommunityName();
            if (tvStore != null) {
                tvStore.setText(TextUtils.isEmpty(locationDescribe) ? "暂无" : locationDescribe);
            }
        }
    }

    //访问轮播广告
    private void requestGetBannerList() {
        //轮播图 接口
        HttpHelperUser.getInstance().getBannerList(new ProgressSubscriber<>(getActivity(), false, new IOnNextListener<Result<List<BannerEntity>>>() {
            @Override
            public void onNext(Result<List<BannerEntity>> result) {
                // Clearing first keeps a repeated reply from doubling the banner; images and
                // titles are then copied index by index so position i of both lists describes the
                // same entry.
                lists.clear();
                lists.addAll(result.data);
                bannerimgs = new ArrayList<>();
                bannerimgtitle = new ArrayList<>();
                for (int i = 0; i < lists.size(); i++) {
                    bannerimgs.add(lists.get(i).image);
                    bannerimgtitle.add(lists.get(i).title);
                }
                // Both lists grow together, so this only skips InitBanner when the reply had no
                // entries, leaving the banner unstarted.
                if (bannerimgs.size() > 0 && bannerimgtitle.size() > 0) {
                    InitBanner();
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        }), SpUtils.getInstance().getUserID(), 1);
    }

    @Override
    public void onResume() {
        // Runs on first display and every return to this screen, so the label always shows the
        // stored community name, or "暂无" when none is stored.
        super.onResume();

        String locationDescribe = SpUtils.getInstance().getCommunityName();
        if (tvStore != null) {
            tvStore.setText(TextUtils.isEmpty(locationDescribe) ? "暂无" : locationDescribe);
        }

    }

    /**
     * Creates the RefreshUtil around jrv, wires refresh and load-more to the shared page counter,
     * installs the matching adapter and, when a location is known, loads the hot areas.
     */
    private void initRv() {
        refreshUtil = new RefreshUtil(getActivity(), jrv);
        // Load-more is on for the general list and the market grid; a non-market typeEntity list
        // is fetched without paging.
        refreshUtil.enableLoad(typeEntity == null || typeEntity.isMarket);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 so the handlers clear list before adding the reply
                // instead of appending to it.
                page = 1;
                if (!is_check_hot) {
                    request();
                } else {
                    requestGetStoreListQ(select_id, sort_order, get_hotlist_index_id, SpUtils.lat, SpUtils.log);
                }
            }

            @Override
            public void onLoad() {
                // Load-more asks for the next page; for example page 2 becomes 3, and if that
                // request fails the handler steps page back to 2 so the next load asks for 3
                // again.
                page++;
                if (!is_check_hot) {
                    request();
                } else {
                    requestGetStoreListQ(select_id, sort_order, get_hotlist_index_id, SpUtils.lat, SpUtils.log);
                }
            }
        });

        // list is emptied before the adapter is chosen so the new adapter never shows rows from an
        // earlier setup.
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


        // A coordinate of exactly 0.0 is treated as no location fix; the hot-area request is
        // skipped and its button hidden.
        if (SpUtils.lat != 0.0 && SpUtils.log != 0.0) {
            requestGetMeunListQ(SpUtils.log, SpUtils.lat);
        } else {
            location_gd.setVisibility(View.GONE);
        }
    }

    private void initRv0() {
        // Binds one store row: logo, optional badge and crown, opening-hours text, up to three
        // labels, discount and return texts, rating stars, distance, two nested horizontal lists,
        // and a click that opens the store page.
        adapter = new CommonAdapter<StoreEntity>(getActivity(), R.layout.item_home_store_home, list) {
            @Override
            protected void convert(ViewHolder holder, final StoreEntity storeEntity, int position) {

                if (position == 1) {
                    holder.setBackgroundRes(R.id.item_rela, R.drawable.backgroud_withe_radiusbottom10);
                } else {
                    holder.setBackgroundRes(R.id.item_rela, R.color.white);
                }

                GlideUtil.loadCircle(getActivity(), storeEntity.logo, holder.getView(R.id.iv_store), R.mipmap.icon_lodin, 8);
                GlideUtil.loadCircle(getActivity(), storeEntity.crown_img, holder.getView(R.id.topay), 0, 8);

                // The badge image is optional; an empty ico hides it so a recycled row does not
                // keep another store's badge.
                if (!TextUtils.isEmpty(storeEntity.ico)) {
                    GlideUtil.loadCircle(getActivity(), storeEntity.ico, holder.getView(R.id.baoannxin), 0, 0);
                    holder.setVisible(R.id.baoannxin, true);
                } else {
                    holder.setVisible(R.id.baoannxin, false);
                }

                if (storeEntity.business_hours != null) {
                    holder.setText(R.id.tv_iytime, storeEntity.business_hours.text);
                    // Only status 1 gets the title_bg2 colour; any other status value gets
                    // title_bg2s.
                    if (storeEntity.business_hours.status == 1) {
                        holder.setTextColorRes(R.id.tv_iytime, R.color.title_bg2);
                    } else {
                        holder.setTextColorRes(R.id.tv_iytime, R.color.title_bg2s);
                    }
                }

                if (storeEntity.new_lable != null) {
                    // Shows at most three labels. With ["a","b"] the third slot is hidden; with
                    // ["a","b","c","d"] the first three are shown and "d" is dropped. A null or
                    // empty array hides the whole label row.
                    if (storeEntity.new_lable.length > 0) {
                        holder.setVisible(R.id.biaoqian_rela, true);
                        if (storeEntity.new_lable.length == 1) {
                            holder.setText(R.id.biaoqian1, storeEntity.new_lable[0]);
                            holder.setVisible(R.id.biaoqian2_rela,false);
                            holder.setVisible(R.id.biaoqian3_rela,false);
                        } else if (storeEntity.new_lable.length == 2) {
                            holder.setText(R.id.biaoqian1, storeEntity.new_lable[0]);
                            holder.setText(R.id.biaoqian2, storeEntity.new_lable[1]);
                            holder.setVisible(R.id.biaoqian2_rela,true);
                            holder.setVisible(R.id.biaoqian3_rela,false);
                        } else {
                            holder.setText(R.id.biaoqian1, storeEntity.new_lable[0]);
                            holder.setText(R.id.biaoqian2, storeEntity.new_lable[1]);
                            holder.setText(R.id.biaoqian3, storeEntity.new_lable[2]);
                            holder.setVisible(R.id.biaoqian2_rela,true);
                            holder.setVisible(R.id.biaoqian3_rela,true);
                        }
                    } else {
                        holder.setVisible(R.id.biaoqian_rela,false);
                    }
                } else {
                    holder.setVisible(R.id.biaoqian_rela,false);
                }

                holder.setText(R.id.tv_name, storeEntity.title);
                // a_profit is a numeric string; for example "20" shows "折扣金可抵现金20%", while "0"
                // hides both the text and its container.
                if(Integer.parseInt(storeEntity.a_profit)>0) {
                    holder.setVisible(R.id.tv_zk,true);
                    holder.setVisible(R.id.tv_zk_rela,true);
                    holder.setText(R.id.tv_zk, "折扣金可抵现金" +  storeEntity.a_profit + "%");
                }else{
                    holder.setVisible(R.id.tv_zk,false);
                    holder.setVisible(R.id.tv_zk_rela,false);
                }
                // is_return_gold only decides visibility; the percentage shown comes from
                // return_gold_percent, for example 5 giving "返折扣金5%".
                if(Integer.parseInt(storeEntity.is_return_gold)>0) {
                    holder.setVisible(R.id.tv_bt,true);
                    holder.setVisible(R.id.tv_bt_rela,true);
                    holder.setText(R.id.tv_bt, "返折扣金" + storeEntity.return_gold_percent+ "%");
                }else{
                    holder.setVisible(R.id.tv_bt,false);
                    holder.setVisible(R.id.tv_bt_rela,false);
                }

                final ImageView topay = holder.getView(R.id.topay);
                // The crown image is shown only when crown_img is set; tapping it opens initDialog
                // with this store's sn for the payment choice.
                if (storeEntity.crown_img != null) {
                    topay.setVisibility(View.VISIBLE);
                } else {
                    topay.setVisibility(View.GONE);
                }
                topay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        initDialog(storeEntity.sn);

                    }
                });

                // Sales are written first and replaced when per_customer is present: a_sales 12
                // alone gives "12笔", but per_customer "30" turns the same view into "30/人".
                holder.setText(R.id.tv_comment_num, storeEntity.a_sales + "笔");

                if (!TextUtils.isEmpty(storeEntity.per_customer)) {
                    holder.setText(R.id.tv_comment_num, storeEntity.per_customer + "/人");
                }

                //行业分类

                if (!TextUtils.isEmpty(storeEntity.industry_level_end)) {
                    holder.setText(R.id.tv_store_type, storeEntity.industry_level_end);
                }

                TextView tv_sh_msg = holder.getView(R.id.tv_sh_msg);
                tv_sh_msg.setText("" + storeEntity.tips);
                // Selected state is what lets a TextView with marquee ellipsizing scroll its text,
                // so the tips line can move across.
                tv_sh_msg.setSelected(true);
                holder.setText(R.id.star_num, "" + storeEntity.a_score);
                // Maps a_score to five star images in half-point steps. For 3.2 the branch (3,
                // 3.5] runs: stars 1 to 3 get home_item_star_all, star 4 gets home_item_star_ban
                // and star 5 gets home_item_star_full.
                if (storeEntity.a_score > 0 && storeEntity.a_score <= 0.5) {
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star1), R.mipmap.home_item_star_ban);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star2), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star3), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star4), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star5), R.mipmap.home_item_star_full);
                } else if (storeEntity.a_score > 0.5 && storeEntity.a_score <= 1) {
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star1), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star2), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star3), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star4), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star5), R.mipmap.home_item_star_full);
                } else if (storeEntity.a_score > 1 && storeEntity.a_score <= 1.5) {
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star1), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star2), R.mipmap.home_item_star_ban);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star3), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star4), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star5), R.mipmap.home_item_star_full);
                } else if (storeEntity.a_score > 1.5 && storeEntity.a_score <= 2) {
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star1), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star2), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star3), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star4), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star5), R.mipmap.home_item_star_full);
                } else if (storeEntity.a_score > 2 && storeEntity.a_score <= 2.5) {
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star1), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star2), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star3), R.mipmap.home_item_star_ban);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star4), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star5), R.mipmap.home_item_star_full);
                } else if (storeEntity.a_score > 2.5 && storeEntity.a_score <= 3) {
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star1), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star2), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star3), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star4), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star5), R.mipmap.home_item_star_full);
                } else if (storeEntity.a_score > 3 && storeEntity.a_score <= 3.5) {
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star1), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star2), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star3), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star4), R.mipmap.home_item_star_ban);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star5), R.mipmap.home_item_star_full);
                } else if (storeEntity.a_score > 3.5 && storeEntity.a_score <= 4) {
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star1), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star2), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star3), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star4), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star5), R.mipmap.home_item_star_full);
                } else if (storeEntity.a_score > 4 && storeEntity.a_score <= 4.5) {
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star1), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star2), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star3), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star4), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star5), R.mipmap.home_item_star_ban);
                } else if (storeEntity.a_score > 4.5 && storeEntity.a_score <= 5) {
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star1), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star2), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star3), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star4), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star5), R.mipmap.home_item_star_all);
                } else {
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star1), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star2), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star3), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star4), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), holder.getView(R.id.star5), R.mipmap.home_item_star_full);
                }

                holder.setText(R.id.tv_sell_count, storeEntity.a_score + "分");
                holder.setText(R.id.tv_addr, storeEntity.address);
                // AMapUtils.calculateLineDistance gives the straight-line distance in metres
                // between the store and the stored user position, which AllUtil.getKM then
                // formats.
                LatLng point1 = new LatLng(storeEntity.lat, storeEntity.log);
                LatLng point2 = new LatLng(SpUtils.lat, SpUtils.log);
                // A zero coordinate means no user location, so the distance text and its icon are
                // hidden instead of showing a distance to 0,0.
                if (SpUtils.lat != 0 && SpUtils.log != 0) {
                    holder.setVisible(R.id.tv_distance, true);
                    holder.setVisible(R.id.item_loaction, true);
                    holder.setText(R.id.tv_distance, "" + AllUtil.getKM(AMapUtils.calculateLineDistance(point1, point2)));
                } else {
                    holder.setVisible(R.id.tv_distance, false);
                    holder.setVisible(R.id.item_loaction, false);
                }



                // Each bind gives the nested lists a new layout manager and adapter over this
                // store's labels and goods.
                initRvPj((RecyclerView) holder.getView(R.id.rv_pj), storeEntity.getLable());
                initRvShop((RecyclerView) holder.getView(R.id.rv_shop), storeEntity.goods_lists);

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), HomeStoreActivity.class);
                        intent.putExtra("id", storeEntity.id);
                        // The store id is sent under both "id" and "store_id";
                        // Const.STORE_LOCATION is set before startActivity so the next screen can
                        // read this store's distance.
                        intent.putExtra("store_id", storeEntity.id);
                        Const.STORE_LOCATION = storeEntity.distance;
                        startActivity(intent);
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

    //调用微信小程序
    public void OpenWXMiniObj(Context context, String appId, String userNmme, String StoreNum) {
        // A WXAPI is created per call from the given appId. userNmme names the mini program, and
        // the store sn becomes the sn query of the page path, so sn "A1" gives
        // "pages/index/pay?sn=A1".
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        //待打开小程序的原始Gh号
        req.userName = userNmme;
        //拉起小程序页面的可带参路径
        req.path = "pages/index/pay?sn=" + StoreNum;
        //正式版
        req.miniprogramType = 0;
        api.sendReq(req);
    }

    //调起支付宝小程序页面
    public void OpenALiMiniObj(String StoreNum) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&page=pages/index/index&query=sn=" + StoreNum);
        intent.setData(content_url);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AllUtil.SetToast(getActivity(), "提示", "未安装支付宝");
        }
    }

    //调起小程序会弹选择框
    public void initDialog(final String sn) {

        // Reuses a two-option bottom layout and relabels its baidu and gaode views as the WeChat
        // and Alipay choices; all three click handlers close the dialog held in the dialog field.
        final View view = View.inflate(getActivity(), R.layout.dialog_result_bottomlocation, null);
        final TextView baidu = (TextView) view.findViewById(R.id.baidu);
        final TextView gaode = (TextView) view.findViewById(R.id.gaode);
        final TextView close = (TextView) view.findViewById(R.id.close);

        baidu.setText("微信支付");
        gaode.setText("支付宝支付");

        // The field is overwritten on every call, so dimssDialog always closes the dialog opened
        // most recently.
        dialog = DialogUtils.dialogBottom(getActivity(), view, true);
        //微信支付
        baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The WeChat branch closes the dialog before launching, while the Alipay branch
                // below launches first and then closes it.
                dimssDialog();
                OpenWXMiniObj(getActivity(), "YOUR_WX_APP_ID", "YOUR_MINI_PROGRAM_GH_ID", sn);
            }
        });
        gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenALiMiniObj(sn);
                dimssDialog();
            }
        });
        //取消
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dimssDialog();
            }
        });

        dialog.show();
    }

    public void dimssDialog() {
        // Hands the current dialog field to Tools, so it acts on whichever dialog initDialog
        // created last.
        Tools.dimssDialog(dialog);
    }

    private void initRvPj(RecyclerView rvPj, List<String> lTemps) {
        // Horizontal row of label chips for one store; it is rebuilt each time the parent row is
        // bound.
        rvPj.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        CommonAdapter<String> tempAdapter = new CommonAdapter<String>(getActivity(), R.layout.item_home_pj, lTemps) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                Tools.setBgCircle(holder.getView(R.id.tv), 4.0F, R.color.title_bg_10);
                holder.setText(R.id.tv, s);
            }
        };
        rvPj.setAdapter(tempAdapter);
    }

    private void initRvShop(RecyclerView rvShop, List<ShopEntity> lTemps) {
        // Horizontal strip of goods for one store; each item opens HomeShopDes2Activity with the
        // product id and its store id.
        rvShop.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        CommonAdapter<ShopEntity> tempAdapter = new CommonAdapter<ShopEntity>(getActivity(), R.layout.item_home_shop, lTemps) {
            @Override
            protected void convert(ViewHolder holder, final ShopEntity shopEntity, int position) {

                Const.loadImage(shopEntity.logo, holder.getView(R.id.iv_shop), R.mipmap.icon_lodin);
                holder.setText(R.id.tv, shopEntity.title);
                holder.setText(R.id.tv_price, "￥" + shopEntity.price);
                holder.setText(R.id.tv_old_price, "￥" + shopEntity.oprice);
                TextView tvOldPrice = holder.getView(R.id.tv_old_price);
                // OR-ing the flag keeps the TextView's existing paint flags and adds
                // strike-through to the old price.
                tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), HomeShopDes2Activity.class);
                        intent.putExtra("id", shopEntity.id);
                        intent.putExtra("storeid", shopEntity.store_id);
                        startActivity(intent);
                    }
                });
            }
        };
        rvShop.setAdapter(tempAdapter);
    }

    private void initRv2() {
        // Two-column grid used when typeEntity.isMarket is true, with one product per cell.
        jrv.setGridLayout(2);
        adapter = new CommonAdapter<StoreEntity>(getActivity(), R.layout.item_home_market, list) {
            @Override
            protected void convert(ViewHolder holder, StoreEntity storeEntity, int position) {
                // Rows here are StoreEntity wrappers that only carry shopEntity, which
                // requestGetMarketShops sets for every entry it adds.
                final ShopEntity shopEntity = storeEntity.shopEntity;
                Const.loadImage(shopEntity.logo, holder.getView(R.id.iv_shop), 0);
                holder.setText(R.id.tv_name, shopEntity.title);
                holder.setText(R.id.tv_content, "超市 | 已售" + shopEntity.sales);
                holder.setText(R.id.tv_price, "￥" + shopEntity.price);
                holder.setText(R.id.tv_old_price, "￥" + shopEntity.oprice);
                TextView tvOldPrice = holder.getView(R.id.tv_old_price);
                tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), HomeShopDes2Activity.class);
                        intent.putExtra("id", shopEntity.id);
                        intent.putExtra("storeid", shopEntity.store_id);
                        startActivity(intent);
                    }
                });
            }
        };
        jrv.setAdapter(adapter);
    }

    public class BannerImg_Init extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The banner passes each entry of bannerimgs as path, and Glide loads it into that
            // page's ImageView.
            Glide.with(context).load(path).into(imageView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds before initData because initData and initRv read bound views such as
        // vTop, tvStore and jrv.
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_zkbt_store, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // unbind releases the bindings made in onCreateView; this is why onResume and
        // onHiddenChanged null-check tvStore.
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * location_gd switches to its selected image before its popup opens; the popup's dismiss
     * listener in initSortDialogQ switches it back.
     */
    @OnClick({R.id.ll_sort, R.id.location_gd, R.id.ll_choose, R.id.ll_store})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sort:
                initSortDialog();
                break;
            case R.id.location_gd:
                location_gd.setBackgroundResource(R.mipmap.location_gd_selected);
                initSortDialogQ();
                break;
            case R.id.ll_choose:
                initChooseDialog();
                break;
            default:
                break;
        }
    }

    private void requestGetMeunListQ(double lng, double lat) {
        // Arguments are taken as longitude then latitude, matching the call in initRv that passes
        // SpUtils.log before SpUtils.lat.
        HttpHelperUser.getInstance().getMeunList3Q(new ProgressSubscriber<>(getActivity(), false, new IOnNextListener<Result<List<StoreQEntity>>>() {
            @Override
            public void onNext(Result<List<StoreQEntity>> result) {
                lTypeQ.clear();
                lTypeQ.addAll(result.data);
                // The adapter is built before Init_Goods_List because that method installs the
                // adapters field, not the list it is given.
                adapters = new HotGridQAdapter(lTypeQ, getActivity());
                Init_Goods_List(lTypeQ, getActivity());

                // An empty reply hides the hot-area button and any reply with entries shows it; a
                // failed request hides it as well.
                if(lTypeQ.size()<=0){
                   location_gd.setVisibility(View.GONE);
                }else{
                    location_gd.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                location_gd.setVisibility(View.GONE);
            }
        }), lng, lat);
    }

    public void Init_Goods_List(final List<StoreQEntity> list, Context context) {
        // The list parameter hides the store list field, so the click reads the tapped hot area's
        // id, not a store.
        hot_goods_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        hot_goods_list.setAdapter(adapters);
        adapters.setOnItemClickListener(new HotGridQAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap restarts paging, switches refresh and load-more to the hot-area request
                // and stores the area id for later sorts.
                page = 1;
                is_check_hot = true;
                get_hotlist_index_id = list.get(position).id;
                requestGetStoreListQ(select_id, sort_order, list.get(position).id, SpUtils.lat, SpUtils.log);
            }
        });
    }

    private void initSortDialogQ() {
        // Shows the same hot-area adapter as the strip, in a four-column grid inside a popup
        // anchored at popupwindow_top.
        View view = Tools.inflate(getActivity(), R.layout.dialog_store_location);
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

    private void initRvSortQ(RecyclerView rvD, final List<StoreQEntity> list, Context context) {
        // The listener dismisses pSort, which initSortDialogQ assigns right after this method
        // returns and before any item can be tapped.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        rvD.setLayoutManager(layoutManager);
        rvD.setAdapter(adapters);
        adapters.setOnItemClickListener(new HotGridQAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same steps as a strip tap, plus closing the popup first.
                pSort.dismiss();
                page = 1;
                is_check_hot = true;
                get_hotlist_index_id = list.get(position).id;
                requestGetStoreListQ(select_id, sort_order, list.get(position).id, SpUtils.lat, SpUtils.log);
            }
        });
    }

    private void requestGetStoreListQ(String id, int sort_order, int dis_id, double lat, double lng) {
        // Hot-area store request carrying page, pagesize, the current sort and the area id, with
        // lat and lng from the stored location.
        HttpHelperUser.getInstance().getStoreListQ(new ProgressSubscriber<>(getActivity(), refreshUtil, new IOnNextListener<Result<List<StoreEntity>>>() {
            @Override
            public void onNext(Result<List<StoreEntity>> result) {
                // Page 1 replaces the list and later pages append; for example page 2 with 10
                // stores grows a 10-row list to 20.
                if (page == 1) {
                    list.clear();
                }
                list.addAll(result.data);
                adapter.notifyDataSetChanged();
                // An empty result hides jrv and shows the zhanwei placeholder; any row brings the
                // list back.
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
                // A failed load-more steps page back so it can be requested again; a failure on
                // page 1 leaves page at 1.
                if (page > 1) {
                    page--;
                }
            }
        }), page, pagesize, id, sort_order, dis_id, lat, lng, 0, 1);
    }

    private void initSortDialog() {
        // Opens the three-choice sort popup anchored at popupwindow_top and stores it in pSort,
        // which the row clicks dismiss.
        View view = Tools.inflate(getActivity(), R.layout.dialog_store_sort);
        RecyclerView rvD = view.findViewById(R.id.rv_d);
        initRvSort(rvD);
        pSort = DialogUtils.popueWindows(view, popupwindow_top);
    }

    private void initRvSort(RecyclerView rvD) {
        rvD.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        sortAapter = new CommonAdapter<String>(getActivity(), R.layout.item_stroe_sort, lSort) {
            @Override
            protected void convert(ViewHolder holder, String s, final int position) {
                holder.setText(R.id.tv, s);
                // selectSort starts at 0, so distance sorting is marked before any choice,
                // matching the initial sort_order of 1.
                holder.setVisible(R.id.iv_select, selectSort == position);
                holder.setTextColorRes(R.id.tv, selectSort == position ? R.color.title_bg : R.color.text_gray_1F1613);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pSort.dismiss();
                        selectSort = position;
                        sort_tv.setText(lSort.get(position));
                        // The sort code is the row index plus one: index 0 gives 1 for distance, 1
                        // gives 2 for sales and 2 gives 3 for discount.
                        sort_order = position + 1;
                        // A sort choice always goes through getStoreList3, from page 1. It carries
                        // is_check_hot and get_hotlist_index_id, so a chosen hot area still applies.
                        page = 1;
                        requestGetStoreList(select_id, sort_order);
                        sortAapter.notifyDataSetChanged();
                    }
                });
            }
        };
        rvD.setAdapter(sortAapter);
    }

    private void requestGetStoreList(String id, int sort_order) {
        // General store request: page, pagesize, id, the sort code and the hot-area state; its
        // handler follows the same replace, append and placeholder steps as requestGetStoreListQ.
        HttpHelperUser.getInstance().getStoreList3(new ProgressSubscriber<>(getActivity(), refreshUtil, new IOnNextListener<Result<List<StoreEntity>>>() {
            @Override
            public void onNext(Result<List<StoreEntity>> result) {
                AllUtil.GetLog(1, "返回值", "" + String.valueOf(result.data));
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
        }), page, pagesize, id, sort_order, 0, 1, is_check_hot, get_hotlist_index_id);
    }

    private void initChooseDialog() {
        // Builds the filter popup anchored at llStore; both bottom buttons dismiss it.
        View view = Tools.inflate(getActivity(), R.layout.dialog_store_choose);
        RecyclerView rvD = view.findViewById(R.id.rv_d);
        initRvChoose(rvD);
        TextView tvDOk1 = view.findViewById(R.id.tv_d_ok1);
        TextView tvDOk2 = view.findViewById(R.id.tv_d_ok2);
        Tools.setBgCircleBox(tvDOk1, 4.0F, 0.5f, R.color.title_bg, R.color.title_bg_10);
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
        // refreshData runs after initRvChoose because it calls notifyDataSetChanged on the
        // chooseAdapter created there.
        refreshData();
    }

    private void initRvChoose(RecyclerView rvD) {
        // Headers take all three columns and options one each, so a section with five options lays
        // out as a header row, then rows of three and two.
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

    private void refreshData() {
        // The entries are created anew on each opening of the popup.
        lChoose.clear();
        // The industry section appears only on the general list. Its options come from
        // commonEntities, so if requestGetTypeList has not answered yet the section shows its
        // header alone.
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

    public class TitleItem implements ItemViewDelegate<CommonTypeEntity> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_store_choose_title;
        }

        @Override
        public boolean isForViewType(CommonTypeEntity item, int position) {
            return item.type == 0;
        }

        @Override
        public void convert(ViewHolder holder, CommonTypeEntity commonTypeEntity, int position) {
            holder.setText(R.id.tv, commonTypeEntity.name);
        }
    }

    public class ContentItem implements ItemViewDelegate<CommonTypeEntity> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_store_choose_content;
        }

        @Override
        public boolean isForViewType(CommonTypeEntity item, int position) {
            return item.type > 0;
        }

        @Override
        public void convert(ViewHolder holder, final CommonTypeEntity commonTypeEntity, int position) {
            holder.setText(R.id.tv, commonTypeEntity.name);
            if (commonTypeEntity.isSelect) {
                Tools.setBgCircleBox(holder.getView(R.id.tv), 4.0F, 0.5f, R.color.title_bg, R.color.title_bg_10);
            } else {
                Tools.setBgCircle(holder.getView(R.id.tv), 4.0F, R.color.bg);
            }
            holder.setTextColorRes(R.id.tv, !commonTypeEntity.isSelect ? R.color.text_gray_1F1613 : R.color.title_bg);
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selection is single-choice within one type: tapping a selected chip clears
                    // it, while tapping another first clears every entry of the same type. For
                    // example choosing "营业中" clears "24小时营业" but leaves the quality choice.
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
                    chooseAdapter.notifyDataSetChanged();

                }
            });
        }
    }

    private void requestGetTypeList() {
        // Fills commonEntities for the filter popup; a failure leaves the previous categories in
        // place.
        HttpHelperUser.getInstance().getTypeList(new ProgressSubscriber<>(getActivity(), false, new IOnNextListener<Result<List<CommonEntity>>>() {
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

    private void request() {
        // Picks the endpoint for refresh and load-more before a hot area is chosen: market shops,
        // stores of one type, or the general paged list with the current sort.
        if (typeEntity != null) {
            if (typeEntity.isMarket) {
                requestGetMarketShops();
            } else {
                requestGetStoreListByType();
            }
        } else {
            requestGetStoreList(select_id, sort_order);
        }
    }

    private void requestGetStoreList() {
        HttpHelperUser.getInstance().getStoreListBT(new ProgressSubscriber<>(getActivity(), refreshUtil, new IOnNextListener<Result<List<StoreEntity>>>() {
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

            }
        }), SpUtils.getInstance().getUserID(), page, pagesize, SpUtils.getInstance().getUserID(), Const.CITY_CHECK);
    }

    private void requestGetStoreListByType() {
        // Fetches the stores for typeEntity.id and always replaces list with the reply, whatever
        // page holds.
        HttpHelperUser.getInstance().getStoreListByType(new ProgressSubscriber<>(getActivity(), refreshUtil, new IOnNextListener<Result<List<StoreEntity>>>() {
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

    private void requestGetMarketShops() {
        // Each product in the reply is wrapped in a new StoreEntity whose shopEntity field
        // initRv2's rows read; page 1 clears list first and later pages append.
        HttpHelperUser.getInstance().getMarketShops(new ProgressSubscriber<>(getActivity(), refreshUtil, new IOnNextListener<Result<List<ShopEntity>>>() {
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
                if (page > 1) {
                    page--;
                }
            }
        }), page, pagesize, null, null, null, typeEntity == null ? null : typeEntity.id);
    }

    //轮播广告的构造
    public void InitBanner() {
        // Applies style, image loader, titles, indicator, auto-play and a 2500 delay, then start()
        // runs last so the banner begins with every setting in place. Titles and images are the
        // parallel lists built in requestGetBannerList.
        store_banner.setBannerStyle(0);
        //设置图片加载器
        store_banner.setImageLoader(new BannerImg_Init());
        //设置标题
        store_banner.setBannerTitles(bannerimgtitle);
        //设置指示器位置（当banner模式中有指示器时）
        store_banner.setIndicatorGravity(6).setViewPagerIsScroll(true);
        //设置是否允许自动轮播
        store_banner.isAutoPlay(true);
        //设置轮播间隔时间
        store_banner.setDelayTime(2500);
        store_banner.setIndicatorGravity(6);
        //设置图片集合
        store_banner.setImages(bannerimgs);
        //设置点击事件
        store_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        }).start();
    }
}
