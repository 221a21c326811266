/*
 * Builds the home screen. A header view holds a rotating search hint, a category grid and pager,
 * an image banner, four group-buy slots and activity images, and it sits above a paged list of
 * stores or market goods in a JRecyclerView. initData creates the header first, then the list,
 * then starts the network requests whose callbacks fill both. The fragment finds the user's
 * position (mainly through the AMap client reached from getlocation), saves it in the static
 * SpUtils fields, then calls request(), which picks a requestGetStoreList mode or the market
 * query. page, list and adapter are shared by all list requests, and the refresh and load
 * callbacks choose between request(), a new location attempt and the mode 3 fallback by
 * is_location and SpUtils.LOGCATION. Picker screens return an area through onActivityResult, which
 * copies it into Const and reloads the list and banner for that area.
 */
package com.cynono.storelm.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.gclibrary.SpUtils;
import com.gclibrary.base.BaseFragment;
import com.gclibrary.dialog.DialogUtils;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.ui.rvlist.IOnRefreshListener;
import com.gclibrary.ui.rvlist.RefreshUtil;
import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.gclibrary.util.PermisssionUtils;
import com.gclibrary.util.Tools;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.HomeActivityEntity;
import com.cynono.storelm.entity.HomeBannerEntity;
import com.cynono.storelm.entity.Home_Group_forEntity;
import com.cynono.storelm.entity.ShopEntity;
import com.cynono.storelm.entity.StoreEntity;
import com.cynono.storelm.entity.TypeEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.location.LocationUtils;
import com.cynono.storelm.location.MyLocationListener;
import com.cynono.storelm.ui.activity.WebsYQRHSYActivity;
import com.cynono.storelm.ui.activity.WebsYQSActivity;
import com.cynono.storelm.ui.activity.WebsYQSHDActivity;
import com.cynono.storelm.ui.activity.group.GroupGoodsActivity;
import com.cynono.storelm.ui.activity.group.HomeGroupDesActivity;
import com.cynono.storelm.ui.activity.home.HomeAyListActivity;
import com.cynono.storelm.ui.activity.home.HomeBTActivity;
import com.cynono.storelm.ui.activity.home.HomeCityListActivity;
import com.cynono.storelm.ui.activity.home.HomeLocationActivity;
import com.cynono.storelm.ui.activity.home.HomeSearchActivity;
import com.cynono.storelm.ui.activity.home.HomeShop3Activity;
import com.cynono.storelm.ui.activity.home.HomeShopDes2Activity;
import com.cynono.storelm.ui.activity.home.HomeStoreActivity;
import com.cynono.storelm.ui.activity.home.HomeZKActivity;
import com.cynono.storelm.ui.activity.mine.MineMsgActivity;
import com.cynono.storelm.ui.activity.wuye.WuYeHomeActivity;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.GlideUtil;
import com.cynono.storelm.utils.HomeTextList;
import com.cynono.storelm.utils.LocationUtil_Homefrg;
import com.cynono.storelm.utils.TopPopup;
import com.cynono.storelm.utils.UrlParamExtractor;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The layout comes from getLayoutId, and ButterKnife binds jrv and zhanwei in onCreateView, so
 * those two fields are set only after the view has been created. Every other view is found by hand
 * inside vHead, the header that initHeadView inflates.
 */
public class HomeFragment extends BaseFragment {

    /**
     * Hosts the header view and the rows. It also supplies the scroll callbacks that initRv0
     * forwards to the host, and the two scroll-to-top calls that updateScroll uses.
     */
    @BindView(R.id.jrv)
    JRecyclerView jrv;

    private LinearLayout llSearch;
    private TextView tvCity;
    /**
     * Public so the host can reach it; clicking it opens HomeCityListActivity for a result, which
     * onActivityResult handles.
     */
    public LinearLayout city_check;
    /**
     * rv头部布局
     */
    private ImageView ivMsg, home_code;
    /**
     * initGvType hides this grid, but its adapter still holds the selected position that
     * changeType and request read.
     */
    private GridView gvType;
    /**
     * cb pages through groups of up to ten sub-categories built by changeType; cb1 shows the
     * server banner images gathered by requestGetHomeBanner.
     */
    private ConvenientBanner cb, cb1;
    private View vHead;
    private CommonAdapter<TypeEntity> typeAdapter;

    /**
     * Wraps the inner row adapter so vHead appears above the rows; initRv0 and initRv2 each build
     * a new wrapper around the shared list.
     */
    private HeaderAndFooterWrapper<StoreEntity> adapter;

    /**
     * Drives pull-to-refresh and load-more on jrv. It is passed to the list subscribers, while
     * most header requests pass false instead.
     */
    private RefreshUtil refreshUtil;

    /**
     * Placeholder made visible when the first page of a store query comes back empty and hidden
     * again once any rows arrive.
     */
    @BindView(R.id.zhanwei)
    RelativeLayout zhanwei;

    /**
     * 商家类型
     */
    private Integer type;
    /**
     * 评分
     */
    private String a_score;
    private String a_profit;
    /**
     * 排序
     */
    private String sort;
    /**
     * 选择距离
     */
    private String dist;

    /**
     * 营业时间
     */
    private String bus_hours;

    /**
     * 筛选行业
     */
    private String industry;

    private String a_sales;
    /**
     * Set only by getloglng; onDestroy removes the listener from this manager when it exists.
     */
    private LocationManager locationManager;
    private LocationListener locationListener;

    /**
     * Receives the address list from LocationUtil_Homefrg, both when getlocation finds the
     * permission granted and when getloglng cannot geocode a fix.
     */
    ArrayList<String> address = new ArrayList<>();

    /**
     * True after a Baidu or AMap fix succeeds. While true, refresh and load call request()
     * straight away; while false they first try to locate again or fall back to mode 3.
     */
    private boolean is_location = false;

    /**
     * One-based page for the store and market queries. onRefresh resets it to 1 and onLoad adds
     * one. Each list request's onError takes one back when it is above 1, so a failed load of page
     * 3 leaves page at 2 and the next load asks for 3 again.
     */
    private int page = 1;
    /**
     * Page size sent with every store and market request.
     */
    private int pagesize = 20;

    Rect rect = new Rect();
    boolean isVisible = true;

    /**
     * Set by the host through setOnScrollListener. The scroll listener in initRv0 calls it
     * directly, so the host has to set it before the list can scroll.
     */
    private OnScrollListener callback;

    /**
     * 定义接口
     **/
    public interface OnScrollListener {
        /**
         * Both callbacks receive whether the scan button home_code is shown at the moment of the
         * scroll.
         */
        void OnScrollDown(boolean show);

        void OnScrollUp(boolean show);
    }

    /**
     * 供 Activity 调用的方法
     **/
    public void setOnScrollListener(OnScrollListener callback) {
        this.callback = callback;
    }

    /**
     * true calls scrollToTop_two and false calls scrollToTop, both JRecyclerView methods; the
     * fragment passes no other state.
     */
    public void updateScroll(boolean is_visible) {
        if (is_visible) {
            jrv.scrollToTop_two();
        } else {
            jrv.scrollToTop();
        }
    }

    private ImageView img_1tg;
    ImageView gifimageview;

    /*组队返现布局*/
    RelativeLayout group_one_rela, group_two_rela, group_three_rela, group_four_rela;
    private LinearLayout group_more;
    /**
     * Title, price and image views of the four fixed group-buy slots, which requestGetUserInfo
     * fills from entries 0 to 3 of its response.
     */
    TextView home_group_one_tv, home_group_two_tv, home_group_three_tv, home_group_four_tv;
    TextView home_group_one_tv_money, home_group_two_tv_money, home_group_three_tv_money, home_group_four_tv_money;
    RoundedImageView home_group_one_img, home_group_two_img, home_group_three_img, home_group_four_img;
    LinearLayout tuangou, tuangous;
    RelativeLayout groud_rela;

    /**
     * option is reassigned in StartLocation, while the options actually given to the Baidu client
     * come from Location_init, which rebuilds the static mOption on each call.
     */
    LocationClientOption option;
    LocationClient mLocationClient = null;
    static private LocationClientOption mOption;

    /**
     * Fragment copies of a position, written by getloglng and by some request paths. The store
     * queries read SpUtils.lat and SpUtils.log directly rather than these.
     */
    double latitudes, longitudes;
    /**
     * Collects the group-buy entries from each successful requestGetUserInfo response; entries are
     * appended, not replaced.
     */
    ArrayList<Home_Group_forEntity> Home_Group_forEntity = new ArrayList<>();

    /**
     * Fixed text handed on as the "typeEntity" extra when Intent_view takes the pay_back branch
     * for the header's left and right images.
     */
    String json_str = "{id='24', pid='20', title='活动返利', image='https://admin.example/upload/f5/4c118d405d1d2f18b40a732448a57f.png', sort=1, son=null}";
    private ImageView imgs1, imgs2, imgs1s, imgs2s;

    ImageView rhsy_img;
    TextView rhsy_text;

    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class creates the root view from getLayoutId; binding must come after it so the
        // @BindView fields resolve against that view.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;

    }

    private HomeActivityEntity homeActivityEntity;

    @Override
    public void onDestroyView() {
        // Releases the bound views, then removes every pending hint Runnable from handler, so the
        // four-second loop stops calling setText on a discarded header. The AMap client, if one
        // was created, is destroyed as well.
        super.onDestroyView();
        unbinder.unbind();
        handler.removeCallbacksAndMessages(null);
        if (mLocationClients != null) {
            mLocationClients.onDestroy();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Order matters here. initHeadView creates vHead and every header view that the callbacks
        // touch. initRv then adds vHead as the list header and creates refreshUtil and adapter,
        // which the responses use. requestGetMeunList fills lType, which changeType and mode 3
        // read.
        initHeadView();
        initRv();
        requestGetMeunList();
        requestGetUserInfo();
        initListener();

        // Starts the LocationUtils fix only after initListener has registered its receiver, so the
        // first result cannot arrive with no receiver set.
        if (PermisssionUtils.hasLocationPermission(this)) {
            /**
             * 打开定位
             */
            LocationUtils.getInstance().startLocation(this);
        }

        // initHeadView sets LOGCATION to true when fine location is already granted, so a user who
        // granted it earlier gets the AMap location path at startup.
        if (SpUtils.LOGCATION) {
            getlocation();
        }
    }

    private void initListener() {
        // Receives fixes from LocationUtils. The label shows the first POI name when there is one,
        // otherwise the location description, and the resulting label text is saved as the
        // community name.
        LocationUtils.getInstance().setReciver(new MyLocationListener.ILocation() {
            @Override
            public void sendLocation(double latitude, double longitude, String addr, String province, String city, String district,
                                     List<Poi> pois, String describe, float mDirection, int where) {//显示的内容还要根据pois的值变化
                // tvCity is null only before initHeadView runs, so this check ignores a fix that
                // arrives before the header exists.
                if (tvCity != null) {
                    if (pois.size() > 0) {
                        Poi poi = pois.get(0);
                        tvCity.setText(poi.getName());
                    } else {
                        tvCity.setText(describe);
                    }
                    SpUtils spUtils = SpUtils.getInstance();
                    spUtils.setCommunityName(tvCity.getText().toString());
                }
            }
        });
    }

    /**
     * Filled by TextChange and cycled by startSwitching; handler also carries the popup dismissals
     * posted elsewhere with their own Handler instances.
     */
    private List<String> searchHints = new ArrayList<>();
    /**
     * Interval in milliseconds between hint changes; the first hint also waits this long, so for
     * four seconds the switcher shows no hint text.
     */
    private final long DELAY_MS = 4000;
    private Handler handler = new Handler();


    /**
     * Appends the fixed hints, then installs the view factory and animations before startSwitching
     * runs, because a TextSwitcher needs its factory before the first setText. Calling it again
     * would append the hints a second time.
     */
    public void TextChange() {
        for (int i = 0; i < HomeTextList.searchHints.length; i++) {
            searchHints.add(HomeTextList.searchHints[i]);
        }
        // The factory is called to create the two TextViews the switcher alternates between; each
        // one fills the switcher and is centred vertically.
        textswitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public TextView makeView() {
                TextView t = new TextView(getActivity());
                t.setTextSize(14); // 设置文本大小
                t.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_gray_111111)); // 设置文本颜色
                t.setGravity(Gravity.CENTER_VERTICAL); // 设置文本位置
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                t.setLayoutParams(params);
                return t;
            }
        });
        // The new hint slides in from the bottom while the old one slides out at the top.
        textswitcher.setInAnimation(getActivity(), R.anim.slide_in_bottom); // 设置动画效果
        textswitcher.setOutAnimation(getActivity(), R.anim.slide_out_top);
        startSwitching();
    }

    /**
     * Index of the next hint to show; it wraps at the end of searchHints.
     */
    private int currentIndex = 0;

    /**
     * Reposts the same Runnable after each switch, which makes an endless loop that only
     * removeCallbacksAndMessages in onDestroyView stops. With five hints the index runs 0, 1, 2,
     * 3, 4, 0. The list needs at least one hint, since get(0) runs on the first tick and the
     * modulo divides by the size.
     */
    private void startSwitching() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                textswitcher.setText(searchHints.get(currentIndex));
                currentIndex = (currentIndex + 1) % searchHints.size();
                handler.postDelayed(this, DELAY_MS);
            }
        }, DELAY_MS);
    }

    TextSwitcher textswitcher;


    /**
     * Inflates the header layout, finds every header view, starts the hint rotation, wires all
     * header clicks, sets up the hidden category grid and requests the activity images. At the end
     * it records whether fine location is granted.
     */
    private void initHeadView() {
        vHead = View.inflate(context, R.layout.activity_home_head, null);
        textswitcher = vHead.findViewById(R.id.textswitcher);
        rhsy_img = vHead.findViewById(R.id.rhsy_img);
        rhsy_text = vHead.findViewById(R.id.rhsy_text);
        tuangou = vHead.findViewById(R.id.tuangou);//团购
        tuangous = vHead.findViewById(R.id.tuangous);//团购
        groud_rela = vHead.findViewById(R.id.groud_rela);//本地组队
        group_more = vHead.findViewById(R.id.group_more);//本地更多
        tvCity = vHead.findViewById(R.id.tv_city);
        home_code = vHead.findViewById(R.id.photo_code);
        ll_city = vHead.findViewById(R.id.ll_city);
        llSearch = vHead.findViewById(R.id.ll_search);
        gvType = vHead.findViewById(R.id.gv_type);
        cb = vHead.findViewById(R.id.cb);
        cb1 = vHead.findViewById(R.id.cb1);

        ivMsg = vHead.findViewById(R.id.iv_msg);
        imgs1 = vHead.findViewById(R.id.img_1);
        imgs2 = vHead.findViewById(R.id.img_2);
        imgs1s = vHead.findViewById(R.id.img_1s);
        imgs2s = vHead.findViewById(R.id.img_2s);
        img_1tg = vHead.findViewById(R.id.img_1tg);
        gifimageview = vHead.findViewById(R.id.gifimageview);
        home_group_one_tv = vHead.findViewById(R.id.home_group_one_tv);
        home_group_two_tv = vHead.findViewById(R.id.home_group_two_tv);
        home_group_three_tv = vHead.findViewById(R.id.home_group_three_tv);
        home_group_four_tv = vHead.findViewById(R.id.home_group_four_tv);

        home_group_one_tv_money = vHead.findViewById(R.id.home_group_one_tv_money);
        home_group_two_tv_money = vHead.findViewById(R.id.home_group_two_tv_money);
        home_group_three_tv_money = vHead.findViewById(R.id.home_group_three_tv_money);
        home_group_four_tv_money = vHead.findViewById(R.id.home_group_four_tv_money);

        home_group_one_img = vHead.findViewById(R.id.home_group_one_img);
        home_group_two_img = vHead.findViewById(R.id.home_group_two_img);
        home_group_three_img = vHead.findViewById(R.id.home_group_three_img);
        home_group_four_img = vHead.findViewById(R.id.home_group_four_img);

        group_one_rela = vHead.findViewById(R.id.group_one_rela);
        group_two_rela = vHead.findViewById(R.id.group_two_rela);
        group_three_rela = vHead.findViewById(R.id.group_three_rela);
        group_four_rela = vHead.findViewById(R.id.group_four_rela);

        TextChange();//滚动文字实现

        // The four slot handlers differ only in the id they send. Each id stays null until
        // requestGetUserInfo succeeds. Coordinates are added only while Const.CITY_CHECK is false,
        // that is, when no area has been picked from a list.
        group_one_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent to_group = new Intent(getActivity(), GroupGoodsActivity.class);
                to_group.putExtra("id", one_id);
                if (!Const.CITY_CHECK) {
                    to_group.putExtra("lat", SpUtils.lat);
                    to_group.putExtra("lng", SpUtils.log);
                }
                startActivity(to_group);
            }
        });
        group_two_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent to_group = new Intent(getActivity(), GroupGoodsActivity.class);
                to_group.putExtra("id", two_id);
                if (!Const.CITY_CHECK) {
                    to_group.putExtra("lat", SpUtils.lat);
                    to_group.putExtra("lng", SpUtils.log);
                }
                startActivity(to_group);
            }
        });

        // Both the image and the text open the same web page in WebsYQRHSYActivity with webtype 0.
        rhsy_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intents1 = new Intent(getActivity(), WebsYQRHSYActivity.class);
                intents1.putExtra("WEB_URL", "https://activity.example/web_acitvtiy/#/pages/index/useGoldDetail");
                intents1.putExtra("title", "如何使用折扣金");
                intents1.putExtra("webtype", 0);
                startActivity(intents1);
            }
        });

        rhsy_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intents1 = new Intent(getActivity(), WebsYQRHSYActivity.class);
                intents1.putExtra("WEB_URL", "https://activity.example/web_acitvtiy/#/pages/index/useGoldDetail");
                intents1.putExtra("title", "如何使用折扣金");
                intents1.putExtra("webtype", 0);
                startActivity(intents1);
            }
        });

        group_three_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent to_group = new Intent(getActivity(), GroupGoodsActivity.class);
                to_group.putExtra("id", three_id);
                if (!Const.CITY_CHECK) {
                    to_group.putExtra("lat", SpUtils.lat);
                    to_group.putExtra("lng", SpUtils.log);
                }
                startActivity(to_group);
            }
        });
        group_four_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent to_group = new Intent(getActivity(), GroupGoodsActivity.class);
                to_group.putExtra("id", four_id);
                if (!Const.CITY_CHECK) {
                    to_group.putExtra("lat", SpUtils.lat);
                    to_group.putExtra("lng", SpUtils.log);
                }
                startActivity(to_group);
            }
        });

        top_img_0 = vHead.findViewById(R.id.top_img_0);
        top_img_1 = vHead.findViewById(R.id.top_img_1);
        top_img_2 = vHead.findViewById(R.id.top_img_2);
        // Glide loads a raw resource into gifimageview.
        Glide.with(this).load(R.raw.shouzhi).into(gifimageview);

        // Sends the area id and level saved by the last picker result, both empty strings until
        // the user picks an area, plus the saved coordinates while Const.CITY_CHECK is false.
        top_img_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent to_group = new Intent(getActivity(), HomeAyListActivity.class);
                to_group.putExtra("code", get_address2);
                to_group.putExtra("level", get_address1);
                if (!Const.CITY_CHECK) {
                    to_group.putExtra("lat", SpUtils.lat);
                    to_group.putExtra("lng", SpUtils.log);
                }
                startActivity(to_group);
            }
        });

        top_img_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the list's pull-to-refresh, which runs the onRefresh callback set in
                // initRv.
                refreshUtil.showRcListRefresh2();
            }
        });
        top_img_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(WuYeHomeActivity.class);
            }
        });
        city_check = vHead.findViewById(R.id.city_check);
        initGvType();
        getHome_Activity();

        group_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // leftcode is empty until getHome_Activity succeeds, and Intent_view ignores codes
                // it does not know, so an early tap does nothing.
                Intent_view(leftcode, json_str);
            }
        });

        img_1tg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent_view(leftcode, json_str);
            }
        });

        imgs1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The same fixed text as the discount_deduction branch of Intent_view, but
                // launched directly whatever codes the server sent.
                bundle.putSerializable("typeEntity", "{id='24', pid='20', title='折扣商家', image='https://admin.example/upload/f5/4c118d405d1d2f18b40a732448a57f.png', sort=1, son=null}");
                launch(HomeBTActivity.class, bundle);
            }
        });
        imgs2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("typeEntity", "{id='24', pid='20', title='活动返利', image='https://admin.example/upload/f5/4c118d405d1d2f18b40a732448a57f.png', sort=1, son=null}");
                launch(HomeZKActivity.class, bundle);
            }
        });

        imgs1s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes through the code the server gave for the upper right image; rightdown
                // below works the same way.
                Intent_view(rightup, json_str);
            }
        });

        imgs2s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllUtil.GetLog(1, "rightdown", "rightdown=" + rightdown);
                Intent_view(rightdown, json_str);
            }
        });

        ivMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(MineMsgActivity.class);
            }
        });

        ll_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the location picker with the current label. onActivityResult acts on the
                // answer only when the result code is TO_BACK.
                Intent location = new Intent(getActivity(), HomeLocationActivity.class);
                location.putExtra("title_location", tvCity.getText().toString());
                startActivityForResult(location, TO_BACK);
            }
        });

        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, HomeSearchActivity.class);
                // Shares llSearch with the search screen under the transition name "search", so
                // the search box animates into the next screen.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), llSearch, "search");
                startActivity(intent, options.toBundle());

            }
        });

        home_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the camera granted, the HMS scan starts from the host activity with
                // REQUEST_CODE_SCAN_ONE and a location fix is started again. Without it, an
                // explanation popup shows for five seconds while camera and storage access are
                // requested.
                int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    ScanUtil.startScan(getActivity(), REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator().create());
                    LocationUtils.getInstance().startLocation(HomeFragment.this);
                } else {
                    topPopup = new TopPopup();
                    topPopup.showPopup(tvCity, getActivity(), "权限使用说明\n我们将获取拍照和相册权限，用于扫描二维码进行支付操作。");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            topPopup.dismissPopup();
                        }
                    }, 5000);
                    // ActivityCompat.requestPermissions is given the activity, so the grant result
                    // goes to the activity's callback, not to this fragment's
                    // onRequestPermissionsResult. The mode argument has no effect on the request.
                    requestPermission(CAMERA_REQ_CODE, DECODE);
                }
            }
        });

        city_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent location = new Intent(getActivity(), HomeCityListActivity.class);
                startActivityForResult(location, TO_BACK);
            }
        });

        // initData reads LOGCATION right after this method returns, so a granted fine-location
        // permission leads straight to getlocation at startup.
        int mapTemp = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);// 检查定位权限
        if (mapTemp == PackageManager.PERMISSION_GRANTED) {
            SpUtils.LOGCATION = true;
        }
    }

    /*获取团购首页数据*/
    private void requestGetUserInfo() {
        // Loads the group-buy block. An empty list hides it. Otherwise the four slots take titles,
        // prices, rounded logos and ids from entries 0 to 3 in order, so the server list needs at
        // least four entries. A failure hides the block.
        HttpHelperUser.getInstance().getHomeGroup(new ProgressSubscriber<Result<List<Home_Group_forEntity>>>(context, false, new IOnNextListener<Result<List<Home_Group_forEntity>>>() {
            @Override
            public void onNext(Result<List<Home_Group_forEntity>> result) {
                AllUtil.GetLog(1, "Home_Group_forEntity", "Home_Group_forEntity=" + result.data);
                if (result.data.size() == 0) {
                    groud_rela.setVisibility(View.GONE);
                } else {
                    groud_rela.setVisibility(View.VISIBLE);
                    Home_Group_forEntity.addAll(result.data);
                    home_group_one_tv.setText(result.data.get(0).title);
                    home_group_two_tv.setText(result.data.get(1).title);
                    home_group_three_tv.setText(result.data.get(2).title);
                    home_group_four_tv.setText(result.data.get(3).title);

                    home_group_one_tv_money.setText("" + result.data.get(0).price);
                    home_group_two_tv_money.setText("" + result.data.get(1).price);
                    home_group_three_tv_money.setText("" + result.data.get(2).price);
                    home_group_four_tv_money.setText("" + result.data.get(3).price);

                    GlideUtil.loadCircle(getActivity(), result.data.get(0).logo, home_group_one_img, R.mipmap.icon_lodin, 8);
                    GlideUtil.loadCircle(getActivity(), result.data.get(1).logo, home_group_two_img, R.mipmap.icon_lodin, 8);
                    GlideUtil.loadCircle(getActivity(), result.data.get(2).logo, home_group_three_img, R.mipmap.icon_lodin, 8);
                    GlideUtil.loadCircle(getActivity(), result.data.get(3).logo, home_group_four_img, R.mipmap.icon_lodin, 8);
                    one_id = result.data.get(0).id;
                    two_id = result.data.get(1).id;
                    three_id = result.data.get(2).id;
                    four_id = result.data.get(3).id;
                }
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.GetLog(1, "Home_Group_forEntity", "Home_Group_forEntity=" + e.getMessage());
                groud_rela.setVisibility(View.GONE);
            }
        }));
    }

    ImageView top_img_0, top_img_1, top_img_2;

    String one_id, two_id, three_id, four_id;

    /**
     * Maps a server code to a screen. discount_deduction opens HomeBTActivity with fixed text,
     * groupbuy opens HomeGroupDesActivity, and pay_back opens HomeZKActivity with json. Any other
     * code, including the empty default, does nothing.
     */
    private void Intent_view(String string, String json) {
        Bundle bundle = new Bundle();
        switch (string) {
            case "discount_deduction":
                bundle.putSerializable("typeEntity", "{id='24', pid='20', title='折扣商家', image='https://admin.example/upload/f5/4c118d405d1d2f18b40a732448a57f.png', sort=1, son=null}");
                launch(HomeBTActivity.class, bundle);
                break;
            case "groupbuy":
                // With no area picked from a list, empty area id and name are sent; otherwise the
                // id and name saved by the last TO_BACK result are sent.
                if (!Const.CITY_CHECK) {
                    bundle.putString("area_id", "");
                    bundle.putString("area_name", "");
                } else {
                    bundle.putString("area_id", get_address2);
                    bundle.putString("area_name", get_address);
                }
                launch(HomeGroupDesActivity.class, bundle);
                break;
            case "pay_back":
                bundle.putSerializable("typeEntity", json);
                launch(HomeZKActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Request code for the camera and storage request made from the scan button.
     */
    public static final int CAMERA_REQ_CODE = 111;

    private void requestPermission(int requestCode, int mode) {
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
    }

    /**
     * Sent as the request code to both pickers. onActivityResult compares it to resultCode, not
     * requestCode, so a picker must finish with 1008 as its result code for its answer to be used.
     */
    private static final int TO_BACK = 1008;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Saves the picked name, level and area id, mirrors them into the static Const fields for
        // other screens, and shows the name. The list then reloads with mode 2, using the saved
        // coordinates, while Const.CITY_CHECK is false, and with mode 1, by area, otherwise. The
        // banner is then fetched again for the new area.
        if (resultCode == TO_BACK) {
            get_address = data.getStringExtra("back_address");
            get_address1 = data.getStringExtra("level");
            get_address2 = data.getStringExtra("area_id");
            Const.get_addresss = get_address;
            Const.get_address2s = get_address2;
            Const.get_address1 = get_address1;

            tvCity.setText(get_address);
            if (!Const.CITY_CHECK) {
                latitudes = SpUtils.lat;
                longitudes = SpUtils.log;
                requestGetStoreList(2);
            } else {
                requestGetStoreList(1);
            }
            requestGetHomeBanner();
        }

        // A scan that returns RESULT_OK with data shows the raw decoded text of the HmsScan in a
        // toast; a missing HmsScan is ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_SCAN_ONE) {
                HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
                if (obj != null) {
                    Toast.makeText(getActivity(), obj.originalValue, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Request code passed to ScanUtil.startScan and matched in onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN_ONE = 1;
    public static final int DECODE = 1;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // locationManager is non-null only after getloglng has run, so this removal matters only
        // on that path.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * Platform GPS location path. The listener saves the fix to SpUtils and reverse-geocodes it.
     * After the first callback, with or without an address, it removes its updates and loads
     * stores. With GPS off it shows a toast and registers nothing.
     */
    public void getloglng() {
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // 获取经度和纬度
                latitudes = location.getLatitude();
                longitudes = location.getLongitude();
                SpUtils.log = longitudes;
                SpUtils.lat = latitudes;
                // 通过反向地理编码获取地址，然后关闭定位更新
                String locationAddress = getAddressFromLocation(latitudes, longitudes, getActivity());
                // A geocoded name becomes the label and mode 0 loads stores around the new SpUtils
                // position.
                if (locationAddress != null) {
                    tvCity.setText(locationAddress);
                    locationManager.removeUpdates(locationListener);
                    requestGetStoreList(0);
                } else {
                    // With no geocoded name, the saved SpUtils.ADDRESS is used as the label when
                    // it is not empty. Otherwise the label shows the failure text, and mode 3 runs
                    // only if the menu has arrived.
                    locationManager.removeUpdates(locationListener);
                    address = LocationUtil_Homefrg.getInstance().getLocations(getActivity());
                    if (!SpUtils.ADDRESS.equals("")) {
                        tvCity.setText(SpUtils.ADDRESS);
                        requestGetStoreList(0);
                    } else {
                        tvCity.setText("无法获得定位");
                        if (lType.size() > 0) {
                            requestGetStoreList(3);
                        }
                    }
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };

        // 检查GPS是否开启
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!isGPSEnabled) {
            // GPS未开启，提示用户
            Toast.makeText(context, "GPS is disabled", Toast.LENGTH_LONG).show();
            return;
        }
        if (isGPSEnabled) {
            // Updates are requested with zero minimum time and distance, and the listener removes
            // itself after the first fix.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
            }
        }

    }

    /**
     * Returns the feature name of the first geocoder result for the coordinates. It returns null
     * when there is no result, when that name is null, or when the geocoder throws IOException.
     */
    public String getAddressFromLocation(double latitude, double longitude, Context context) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                // 返回地点名称
                String streetAddress = address.getFeatureName();
                if (streetAddress != null) {
                    return streetAddress;
                }
            }
        } catch (IOException e) {
        }
        return null;
    }

    /**
     * Only the fine-location code is requested in the code shown and handled in
     * onRequestPermissionsResult.
     */
    public final static int MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 3010;
    public final static int MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 301;

    /**
     * Without fine location, shows the explanation popup and asks through the fragment, so
     * onRequestPermissionsResult receives the answer, dismisses the popup and calls this method
     * again. With it, the helper's address list is reloaded and an AMap fix is started.
     */
    public void getlocation() {
        try {
            int mapfine = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);// 检查定位权限
            if (mapfine != PackageManager.PERMISSION_GRANTED) {
                topPopup = new TopPopup();
                topPopup.showPopup(tvCity, getActivity(), "位置权限使用说明\n根据您的位置信息为您推荐周边的商家。");
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
            } else {
                address = LocationUtil_Homefrg.getInstance().getLocations(getActivity());
                StartGdLocation();
            }
        } catch (Error error) {
            // Only java.lang.Error is caught here, and its message is shown as a toast; exceptions
            // are not caught.
            AllUtil.SetToast(getActivity(), "" + error.getMessage(), Toast.LENGTH_SHORT);
        }
    }

    /**
     * The menu from requestGetMeunList. selectType indexes into it: changeType reads its son list
     * and mode 3 uses the id of entry 1.
     */
    private List<TypeEntity> lType = new ArrayList<>();
    /**
     * Starts at 1, so the first changeType pages through lType entry 1, and initRv picks the store
     * layout, since only 2 selects the market layout.
     */
    private int selectType = 1;
    /**
     * Highlight colours for grid positions 1 to 4, read at selectType - 1; position 0 is never
     * highlighted, because 0 fails the selectType > 0 test.
     */
    private String[] typeColors = {"#15A5FF", "#FF8801", "#3ACB93", "#FF6749"};

    /**
     * Builds the grid over lType and hides it. A highlighted title takes typeColors[position - 1],
     * so the selected position 2 shows the second colour.
     */
    private void initGvType() {
        typeAdapter = new CommonAdapter<TypeEntity>(context, R.layout.item_home_type2, lType) {
            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, final TypeEntity typeEntity, final int position) {
                holder.setText(R.id.tv, typeEntity.title);
                Const.loadImage(typeEntity.image, (ImageView) holder.getView(R.id.iv), 0);
                TextView tv = (TextView) holder.getView(R.id.tv);
                if (selectType > 0 && selectType == position) {
                    tv.setTextColor(Color.parseColor(typeColors[position - 1]));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.text_gray_1F1613));
                }
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An entry marked is_activity 1 only shows the coming-soon dialog.
                        // Otherwise the tapped position becomes selectType: position 1 updates the
                        // highlight and reloads through changeType, while any other position keeps
                        // the new selectType and shows the dialog without reloading.
                        if (typeEntity.is_activity == 1) {
                            initToStoreDialog("提示", "即将开放，敬请期待！", 0, 0);
                        } else {
                            selectType = position;
                            if (selectType != 1) {
                                initToStoreDialog("提示", "即将开放，敬请期待！", 0, 0);
                            } else {
                                typeAdapter.notifyDataSetChanged();
                                changeType();
                            }

                        }
                    }
                });
            }
        };
        gvType.setAdapter(typeAdapter);
        gvType.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the category pager from the son list of the selected menu entry, so lType must hold
     * more than selectType entries. It also fetches the banner again and starts a list refresh.
     */
    private void changeType() {
        lBanners.clear();
        requestGetHomeBanner();
        List<TypeEntity> lTemps = new ArrayList<>();
        for (TypeEntity typeEntity : lType.get(selectType).son) {
            lTemps.add(typeEntity);
            // Splits the sub-categories into pages of ten: 23 entries give pages of 10, 10 and 3,
            // with the remainder added after the loop.
            if (lTemps.size() % 10 == 0 && lTemps.size() > 0) {
                lBanners.add(lTemps);
                lTemps = new ArrayList<>();
            }
        }
        if (lTemps.size() > 0) {
            lBanners.add(lTemps);
        }
        initBanner();
        refreshUtil.showRcListRefresh2();
    }

    /**
     * Sends the area id and level from the last picker result, both empty strings before a pick.
     * The names and image URLs are rebuilt together so a banner position indexes both lists. An
     * empty result hides cb1, and an error leaves the earlier banner as it was.
     */
    private void requestGetHomeBanner() {
        HttpHelperUser.getInstance().getHomeBannerList(new ProgressSubscriber<Result<List<HomeBannerEntity>>>(getActivity(), false, new IOnNextListener<Result<List<HomeBannerEntity>>>() {
            @Override
            public void onNext(Result<List<HomeBannerEntity>> result) {
                lBanners_str.clear();
                lBanners_url.clear();
                lBanners_str.addAll(result.data);
                AllUtil.GetLog(1, "homebanner", "homebanner=" + result.data);
                if (lBanners_str.size() > 0) {
                    cb1.setVisibility(View.VISIBLE);
                    for (int i = 0; i < lBanners_str.size(); i++) {
                        lBanners_url.add(lBanners_str.get(i).image);
                    }
                    initbanner1();
                } else {
                    cb1.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Throwable e) {
                AllUtil.GetLog(1, "homebanner", "homebanner=" + e.getMessage());
            }
        }), get_address2, get_address1);
    }

    /**
     * One inner list per pager page, each holding up to ten sub-categories.
     */
    private List<List<TypeEntity>> lBanners = new ArrayList<>();

    private void initBanner() {
        // Each page is shown by a LocalImageHolderView, which lays out its list in a GridView.
        cb.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, lBanners)
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator_focused, R.mipmap.home_img_index})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }


    /**
     * Kept parallel: entry i of lBanners_url is the image of entry i of lBanners_str, which the
     * click handler reads by the same position.
     */
    private List<HomeBannerEntity> lBanners_str = new ArrayList<>();
    private List<String> lBanners_url = new ArrayList<>();

    /*活动集合*/
    public void initbanner1() {
        // The pager shows lBanners_url through LocalImageHolderView1, and the two indicator images
        // mark the current page.
        cb1.setPages(new CBViewHolderCreator<LocalImageHolderView1>() {
            @Override
            public LocalImageHolderView1 createHolder() {
                return new LocalImageHolderView1();
            }
        }, lBanners_url).setPageIndicator(new int[]{R.mipmap.banner_tm, R.mipmap.banner_bai});

        // Auto-turning every 4000 ms starts only with two or more images, so a single banner stays
        // still.
        if (lBanners_url.size() != 0) {
            if (lBanners_url.size() > 1) {
                //开始自动翻页
                cb1.startTurning(4000);
            }
        }
        // Banners with an empty url ignore taps. A "notitle" parameter that is absent or equal to
        // "0" opens WebsYQSActivity with height 0. Any other value opens WebsYQSHDActivity with
        // half the status bar height, so 48 gives height=24. Both add the user id as sn.
        cb1.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (!TextUtils.isEmpty(lBanners_str.get(position).url)) {
                    AllUtil.GetLog(1, "urlString", "urlString=" + lBanners_str.get(position).url + "," + UrlParamExtractor.getParamValue(lBanners_str.get(position).url, "notitle"));
                    if (!TextUtils.isEmpty(UrlParamExtractor.getParamValue(lBanners_str.get(position).url, "notitle"))) {
                        if (UrlParamExtractor.getParamValue(lBanners_str.get(position).url, "notitle").equals("0")) {
                            Intent intents1 = new Intent(getActivity(), WebsYQSActivity.class);
                            // The parameters are joined with "&", so the server URL is expected to
                            // contain a query already.
                            intents1.putExtra("WEB_URL", lBanners_str.get(position).url + "&height=" + 0 + "&sn=" + SpUtils.getInstance().getUserID());
                            intents1.putExtra("title", "参与活动领大奖");
                            intents1.putExtra("webtype", 1);
                            startActivity(intents1);
                        } else {
                            Intent intents1 = new Intent(getActivity(), WebsYQSHDActivity.class);
                            intents1.putExtra("WEB_URL", lBanners_str.get(position).url + "&height=" + AllUtil.getStatusBarHeight(getActivity()) / 2 + "&sn=" + SpUtils.getInstance().getUserID());
                            intents1.putExtra("title", "参与活动领大奖");
                            intents1.putExtra("webtype", 1);
                            startActivity(intents1);
                        }
                    } else {
                        Intent intents1 = new Intent(getActivity(), WebsYQSActivity.class);
                        intents1.putExtra("WEB_URL", lBanners_str.get(position).url + "&height=" + 0 + "&sn=" + SpUtils.getInstance().getUserID());
                        intents1.putExtra("title", "参与活动领大奖");
                        intents1.putExtra("webtype", 1);
                        startActivity(intents1);
                    }

                }
            }
        });
    }


    /**
     * Looks up name first among the URL's query parameters, then inside its fragment by treating
     * the fragment as a query on a placeholder URL. A fragment of "a=1&b=2" yields "2" for b. Null
     * is returned for null arguments, when the name is absent, or when parsing throws.
     */
    public String getParameter(String url, String name) {
        if (url == null || name == null) return null;
        String value = null;
        // 首先尝试从查询参数中获取
        try {
            Uri uri = Uri.parse(url);
            value = uri.getQueryParameter(name);
            if (value != null) return value;

            // 如果查询参数中没有，尝试从片段标识符中获取
            String fragment = uri.getFragment();
            if (fragment != null) {
                Uri fragmentUri = Uri.parse("http://dummy?" + fragment);
                value = fragmentUri.getQueryParameter(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Page holder for cb1: each page is one banner image URL drawn with rounded corners of radius
     * 10 and no placeholder image.
     */
    public class LocalImageHolderView1 implements Holder<String> {
        private ImageView iv;


        public LocalImageHolderView1() {
        }

        @Override
        public View createView(Context context) {
            View view = View.inflate(context, R.layout.item_home_activitybanner, null);
            iv = view.findViewById(R.id.iv);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            iv.setVisibility(View.VISIBLE);
            GlideUtil.loadCircle(context, data, iv, 0, 10);
        }
    }

    /**
     * Reads the default display's metrics and returns densityDpi, the dots-per-inch bucket, not a
     * converted pixel value.
     */
    public int dptopx() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        return dm.densityDpi;
    }

    /**
     * Fills one category pager page. A tap marks the entry as market when selectType is 2, stores
     * its id in the static Const.cate_id, and opens HomeShop3Activity with the entry.
     */
    private void initGvType2(GridView gv, List<TypeEntity> lTemps) {
        CommonAdapter<TypeEntity> tempAdapter = new CommonAdapter<TypeEntity>(context, R.layout.item_home_type_transparent, lTemps) {
            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, final TypeEntity typeEntity, int position) {
                holder.setText(R.id.tv, typeEntity.title);
                Const.loadImage(typeEntity.image, (ImageView) holder.getView(R.id.iv), 0, 0);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        typeEntity.isMarket = selectType == 2;
                        Const.cate_id = typeEntity.id;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("typeEntity", typeEntity);
                        launch(HomeShop3Activity.class, bundle);
                    }
                });
            }
        };
        gv.setAdapter(tempAdapter);
    }

    public void init() {
        AllUtil.getIPAddress(getActivity());
    }

    /**
     * Backing list shared by whichever row adapter initRv built. The list and market responses
     * change it and then notify the wrapper.
     */
    private List<StoreEntity> list = new ArrayList<>();

    private void initRv() {
        refreshUtil = new RefreshUtil(context, jrv);
        // Refresh and load share their location branches. Once a fix has succeeded they call
        // request(). Before that, with LOGCATION set, they locate again, and the fix loads the
        // list through request(). Without it they fall back to the default province label and mode
        // 3. Only refresh fetches the banner again.
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                if (AllUtil.isNetworkAvailable(getActivity())) {
                    // Set before any request so every refresh path fetches the first page.
                    page = 1;
                    if (is_location) request();
                    if (!is_location) {
                        if (SpUtils.LOGCATION) {
                            getlocation();
                        } else {
                            Const.CITY_CHECK = false;
                            tvCity.setText("四川");
                            requestGetStoreList(3);
                        }
                    }
                    requestGetHomeBanner();
                } else {
                    AllUtil.SetToast(getActivity(), "请打开网络连接", Toast.LENGTH_SHORT);
                }


            }

            @Override
            public void onLoad() {
                if (AllUtil.isNetworkAvailable(getActivity())) {
                    // Raised before the request. A failed request lowers it again in its onError,
                    // and a load that has to wait for a new fix fetches the raised page when
                    // request() finally runs.
                    page++;
                    if (is_location) request();
                    if (!is_location) {
                        if (SpUtils.LOGCATION) {
                            getlocation();
                        } else {
                            Const.CITY_CHECK = false;
                            tvCity.setText("四川");
                            requestGetStoreList(3);
                        }
                    }
                } else {
                    AllUtil.SetToast(getActivity(), "请打开网络连接", Toast.LENGTH_SHORT);
                }

            }
        });
        // Clears any rows left from before. At first setup selectType is 1, so the store layout
        // initRv0 is chosen.
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if (selectType == 2)
            initRv2();
        else
            initRv0();
    }

    /**
     * Opens a WeChat mini program through the open SDK. req.userName selects the program, and the
     * page path carries the store number as sn.
     */
    public void OpenWXMiniObj(Context context, String appid, String userNmme, String StoreNum) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appid);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userNmme;
        //非必须。拉起小程序时携带的页面路径
        req.path = "pages/index/pay?sn=" + StoreNum;
        //必须。拉起小程序的类型。详见WXLaunchMiniProgram.Req#MINIPTOGRAM_TYPE_XXXX
        req.miniprogramType = 1;
        api.sendReq(req);
    }

    /**
     * Opens the Alipay app through its alipays URI with the store number in the query. With no app
     * to handle the URI, ActivityNotFoundException leads to a toast.
     */
    public void OpenALiMiniObj(String StoreNum) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse("alipays://platformapi/startapp?appId=" + "YOUR_ALIPAY_APP_ID" + "&page=pages/index/index&query=sn=" + StoreNum));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AllUtil.SetToast(getActivity(), "提示", "未安装支付宝");
        }
    }

    public List<ResolveInfo> getAppsForActionView(Context context, Uri fileUri) {
        Intent data = new Intent(android.content.Intent.ACTION_VIEW);
        data.setData(fileUri);
        data.setType("*/*");
        return context.getPackageManager().queryIntentActivities(data, 0);
    }

    /**
     * @Description: 查询是否安装了指定的App
     */
    private boolean isAppInstalled(String uri) {
        // True when the package manager knows the given package name, false when getPackageInfo
        // throws NameNotFoundException.
        PackageManager pm = getActivity().getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(uri, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Reuses the two-button bottom dialog layout, with the buttons relabelled for WeChat and
     * Alipay payment, and passes the store number to either mini program. The dialog is stored in
     * the shared dialog field, so dimssDialog closes whichever dialog was opened last.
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
                // The WeChat button dismisses first and then launches, while the Alipay button
                // launches first and then dismisses.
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

    TopPopup topPopup;
    private Dialog dialog;

    /**
     * 取消弹出菜单
     */
    public void dimssDialog() {
        // Acts on the shared dialog field, which initDialog and the String form of
        // initToStoreDialog both reassign.
        Tools.dimssDialog(dialog);
    }


    /**
     * Binds one store row: badges, business hours, up to three labels, discount texts, the star
     * row, distance, two nested horizontal lists and a click that opens the store. A row whose
     * inner position is 1 gets the rounded-bottom background, and every other row gets plain
     * white.
     */
    private void initRv0() {
        com.zhy.adapter.recyclerview.CommonAdapter<StoreEntity> tempAdapter = new com.zhy.adapter.recyclerview.CommonAdapter<StoreEntity>(context, R.layout.item_home_store_home, list) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final StoreEntity storeEntity, int position) {

                if (position == 1) {
                    holder.setBackgroundRes(R.id.item_rela, R.drawable.backgroud_withe_radiusbottom10);
                } else {
                    holder.setBackgroundRes(R.id.item_rela, R.color.white);
                }
                GlideUtil.loadCircle(getActivity(), storeEntity.logo, (ImageView) holder.getView(R.id.iv_store), R.mipmap.icon_lodin, 8);
                GlideUtil.loadCircle(getActivity(), storeEntity.crown_img, (ImageView) holder.getView(R.id.topay), 0, 8);

                // The ico badge shows only when its URL is non-empty; otherwise the view is hidden
                // so a recycled row does not keep another store's badge.
                if (!TextUtils.isEmpty(storeEntity.ico)) {//诚信商家队列
                    GlideUtil.loadCircle(getActivity(), storeEntity.ico, (ImageView) holder.getView(R.id.baoannxin), 0, 0);
                    holder.setVisible(R.id.baoannxin, true);
                } else {
                    holder.setVisible(R.id.baoannxin, false);
                }

                /*营业状态*/
                if (storeEntity.business_hours != null) {
                    // The status decides the colour: 1 uses title_bg2 and any other value
                    // title_bg2s. With no business_hours, the text and colour are left as they
                    // were.
                    holder.setText(R.id.tv_iytime, storeEntity.business_hours.text);
                    if (storeEntity.business_hours.status == 1) {
                        holder.setTextColorRes(R.id.tv_iytime, R.color.title_bg2);
                    } else {
                        holder.setTextColorRes(R.id.tv_iytime, R.color.title_bg2s);
                    }
                }

                /*标签*/
                if (storeEntity.new_lable != null) {
                    // Label slots are filled in order. One label shows slot 1, two labels show
                    // slots 1 and 2, three or more show the first three, and a null or empty array
                    // hides the whole row.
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
                /*折扣金抵现比例*/
                if (Integer.parseInt(storeEntity.a_profit) > 0) {
                    // a_profit arrives as a string and must parse as an integer here; "30" shows
                    // the discount-offset text with 30%, while "0" hides both views.
                    holder.setVisible(R.id.tv_zk, true);
                    holder.setVisible(R.id.tv_zk_rela, true);
                    holder.setText(R.id.tv_zk, "折扣金可抵现金" + storeEntity.a_profit + "%");
                } else {
                    holder.setVisible(R.id.tv_zk, false);
                    holder.setVisible(R.id.tv_zk_rela, false);
                }

                /*返折扣金*/
                if (Integer.parseInt(storeEntity.is_return_gold) > 0) {
                    // is_return_gold, also parsed as an integer, gates the return text, which
                    // shows return_gold_percent.
                    holder.setVisible(R.id.tv_bt, true);
                    holder.setVisible(R.id.tv_bt_rela, true);
                    holder.setText(R.id.tv_bt, "返折扣金" + storeEntity.return_gold_percent + "%");
                } else {
                    holder.setVisible(R.id.tv_bt, false);
                    holder.setVisible(R.id.tv_bt_rela, false);
                }


                // The payment button shows only when crown_img is non-null, and a tap opens the
                // payment choice dialog for this store's sn.
                ImageView topay = (ImageView) holder.getView(R.id.topay);
                if (storeEntity.crown_img != null) {
                    topay.setVisibility(View.VISIBLE);
                } else {
                    topay.setVisibility(View.GONE);
                }
                topay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        /*微信或支付宝小程序拉取支付二维码页面*/
                        initDialog(storeEntity.sn);
                    }
                });
                // The sales count is written first and replaced by the per-customer text when that
                // is not empty, so a_sales "35" and per_customer "50" end up as "50/人".
                holder.setText(R.id.tv_comment_num, storeEntity.a_sales + "笔");

                if (!TextUtils.isEmpty(storeEntity.per_customer) == true) {
                    holder.setText(R.id.tv_comment_num, storeEntity.per_customer + "/人");
                }

                if (!TextUtils.isEmpty(storeEntity.industry_level_end) == true) {
                    holder.setText(R.id.tv_store_type, storeEntity.industry_level_end);
                }


                TextView tv_sh_msg = ((TextView) holder.getView(R.id.tv_sh_msg));
                tv_sh_msg.setText("" + storeEntity.tips);
                // Selecting the TextView is what lets a marquee-ellipsized text scroll.
                tv_sh_msg.setSelected(true);

                // Scores fall into half-point steps, each step (k - 0.5, k] choosing one pattern
                // of the three resources star_all, star_ban and star_full. A score of 3.2 gives
                // star_all for stars 1 to 3, star_ban for 4 and star_full for 5. Zero, negative
                // and above-five scores take the final branch with star_full on all five.
                holder.setText(R.id.star_num, storeEntity.a_score + "");
                if (storeEntity.a_score > 0 && storeEntity.a_score <= 0.5) {
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star1), R.mipmap.home_item_star_ban);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star2), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star3), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star4), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star5), R.mipmap.home_item_star_full);
                } else if (storeEntity.a_score > (0.5) && storeEntity.a_score <= (1)) {
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star1), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star2), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star3), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star4), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star5), R.mipmap.home_item_star_full);
                } else if (storeEntity.a_score > (1) && storeEntity.a_score <= (1.5)) {
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star1), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star2), R.mipmap.home_item_star_ban);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star3), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star4), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star5), R.mipmap.home_item_star_full);
                } else if (storeEntity.a_score > (1.5) && storeEntity.a_score <= (2)) {
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star1), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star2), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star3), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star4), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star5), R.mipmap.home_item_star_full);
                } else if (storeEntity.a_score > (2) && storeEntity.a_score <= (2.5)) {
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star1), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star2), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star3), R.mipmap.home_item_star_ban);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star4), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star5), R.mipmap.home_item_star_full);
                } else if (storeEntity.a_score > (2.5) && storeEntity.a_score <= (3)) {
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star1), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star2), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star3), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star4), R.mipmap.home_item_star_full);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star5), R.mipmap.home_item_star_full);
                } else if (storeEntity.a_score > (3) && storeEntity.a_score <= (3.5)) {
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star1), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star2), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star3), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star4), R.mipmap.home_item_star_ban);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star5), R.mipmap.home_item_star_full);
                } else if (storeEntity.a_score > (3.5) && storeEntity.a_score <= (4)) {
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star1), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star2), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star3), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star4), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star5), R.mipmap.home_item_star_full);
                } else if (storeEntity.a_score > (4) && storeEntity.a_score <= (4.5)) {
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star1), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star2), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star3), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star4), R.mipmap.home_item_star_all);
                    GlideUtil.home_item_loadCircle(getActivity(), (ImageView) holder.getView(R.id.star5), R.mipmap.home_item_star_ban);
                } else if (storeEntity.a_score > (4.5) && storeEntity.a_score <= (5)) {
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
                // The score also appears as text, followed by "分".
                holder.setText(R.id.tv_sell_count, storeEntity.a_score + "分");

                holder.setText(R.id.tv_addr, storeEntity.address);
                LatLng point1 = new LatLng(storeEntity.lat, storeEntity.log);
                LatLng point2 = new LatLng(SpUtils.lat, SpUtils.log);
                // A zero latitude or longitude in SpUtils counts as no fix, and the distance views
                // are hidden. Otherwise the straight-line distance from AMapUtils, in metres, is
                // passed to AllUtil.getKM for display.
                if (SpUtils.lat == 0 || SpUtils.log == 0) {
                    holder.setVisible(R.id.tv_distance, false);
                    holder.setVisible(R.id.item_loaction, false);
                } else {
                    holder.setVisible(R.id.tv_distance, true);
                    holder.setVisible(R.id.item_loaction, true);
                    holder.setText(R.id.tv_distance, AllUtil.getKM(AMapUtils.calculateLineDistance(point1, point2)) + "");
                }

                // The label chips and goods lists get new adapters on every bind, so a recycled
                // row shows only the current store's data.
                initRvPj((RecyclerView) holder.getView(R.id.rv_pj), storeEntity.getLable());
                initRvShop((RecyclerView) holder.getView(R.id.rv_shop), storeEntity.goods_lists);
                // The store id is sent under both keys. The store's distance goes into the static
                // Const.STORE_LOCATION before HomeStoreActivity opens.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", storeEntity.id);
                        bundle.putString("store_id", storeEntity.id);
                        Const.STORE_LOCATION = storeEntity.distance;
                        launch(HomeStoreActivity.class, bundle);
                    }
                });
            }
        };
        // vHead is added as the wrapper's header, so the whole home header scrolls with the rows.
        adapter = new HeaderAndFooterWrapper<>(tempAdapter);
        adapter.addHeaderView(vHead);
        jrv.setAdapter(adapter);

        // Forwards each scroll direction to the host together with whether the scan button is
        // currently shown, and logs that state.
        jrv.OnScrollsListener(new JRecyclerView.OnScrollsListener() {
            @Override
            public void OnScrollUp() {
                callback.OnScrollUp(home_code.isShown());
                AllUtil.GetLog(1, "是否可见", "photo_code=" + home_code.isShown());
            }

            @Override
            public void OnScrollDown() {
                callback.OnScrollDown(home_code.isShown());
                AllUtil.GetLog(1, "是否可见", "photo_code=" + home_code.isShown());
            }
        });
    }

    /**
     * True when the view's top-left corner on screen has non-negative coordinates; a view scrolled
     * above the top, with y = -40, returns false. The width and height checks fail only for a
     * zero-size view sitting at x = 0 or y = 0.
     */
    public boolean iskejian(View v) {
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        int x = loc[0];
        int y = loc[1];

        int width = v.getWidth();
        int height = v.getHeight();
        if ((x >= 0) && (y >= 0) && (x + width > 0) && (y + height > 0)) {

            return true;
        } else {

            return false;
        }


    }

    /**
     * 把bitmap转换成圆角的样式
     *
     * @param bitmap
     * @param pixel
     * @return
     */
    public static Bitmap getRoundedCornerBitmap
    (
            Bitmap bitmap,
            float pixel
    ) {

        /**创建一个和原始图片一样大小位图**/
        Bitmap roundConcerImage = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        /**创建带有位图roundConcerImage的画布**/
        Canvas canvas = new Canvas(roundConcerImage);
        /**创建画笔**/
        Paint paintRecf = new Paint();
        /**创建一个和原始图片一样大小的矩形**/
        Rect mRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(mRect);
        /**抗锯齿**/
        paintRecf.setAntiAlias(true);

        // The shader paints the source bitmap and clamps its edge pixels. Drawing a rounded
        // rectangle of the full size with it leaves the corners of the new ARGB_8888 bitmap
        // transparent, with the corner radius given by pixel.
        paintRecf.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rectF, pixel, pixel, paintRecf);
        return roundConcerImage;
    }


    /**
     * Shows the store's labels as horizontal chips, each with a rounded background of radius 4.
     */
    private void initRvPj(RecyclerView rvPj, List<String> lTemps) {
        rvPj.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        com.zhy.adapter.recyclerview.CommonAdapter<String> tempAdapter = new com.zhy.adapter.recyclerview.CommonAdapter<String>(context, R.layout.item_home_pj, lTemps) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, String s, int position) {
                Tools.setBgCircle(holder.getView(R.id.tv), 4.0f, R.color.title_bg_10);
                holder.setText(R.id.tv, s);
            }
        };
        rvPj.setAdapter(tempAdapter);
    }

    /**
     * Shows a store's goods in a horizontal strip. A tap opens the goods detail with the goods id
     * and its store_id.
     */
    private void initRvShop(RecyclerView rvShop, List<ShopEntity> lTemps) {
        rvShop.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        com.zhy.adapter.recyclerview.CommonAdapter<ShopEntity> tempAdapter = new com.zhy.adapter.recyclerview.CommonAdapter<ShopEntity>(context, R.layout.item_home_shop, lTemps) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final ShopEntity shopEntity, int position) {
                Const.loadImage(shopEntity.logo, (ImageView) holder.getView(R.id.iv_shop), R.mipmap.icon_lodin);
                holder.setText(R.id.tv, shopEntity.title);
                holder.setText(R.id.tv_price, "￥" + shopEntity.price);
                holder.setText(R.id.tv_old_price, "￥" + shopEntity.oprice);
                TextView tvOldPrice = (TextView) holder.getView(R.id.tv_old_price);
                // OR-ing the flag keeps the view's other paint flags and draws a line through the
                // original price.
                tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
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
     * Market layout: a one-column grid whose rows wrap single goods. requestGetMarketShops wraps
     * each ShopEntity in a StoreEntity so the same list can hold them.
     */
    private void initRv2() {
        jrv.setItemAnimator(new DefaultItemAnimator());
        jrv.setGridLayout(1);
        com.zhy.adapter.recyclerview.CommonAdapter<StoreEntity> tempAdapter = new com.zhy.adapter.recyclerview.CommonAdapter<StoreEntity>(context, R.layout.item_home_market, list) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final StoreEntity storeEntity, int position) {
                final ShopEntity shopEntity = storeEntity.shopEntity;
                Const.loadImage(shopEntity.logo, (ImageView) holder.getView(R.id.iv_shop), 0);
                holder.setText(R.id.tv_name, shopEntity.title);
                holder.setText(R.id.tv_content, "超市 | 已售" + shopEntity.sales);
                holder.setText(R.id.tv_price, "￥" + shopEntity.price);
                holder.setText(R.id.tv_old_price, "￥" + shopEntity.oprice);
                TextView tvOldPrice = (TextView) holder.getView(R.id.tv_old_price);
                tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", shopEntity.id);
                        // Here the goods id is sent under both keys, unlike the store rows, which
                        // send the goods' store_id as storeid.
                        bundle.putString("storeid", shopEntity.id);
                        launch(HomeShopDes2Activity.class, bundle);
                    }
                });
            }
        };
        adapter = new HeaderAndFooterWrapper<>(tempAdapter);
        adapter.addHeaderView(vHead);
        jrv.setAdapter(adapter);
    }

    /**
     * Action codes from getHome_Activity for the three activity images. They stay empty when the
     * switch hides the block or the request fails, and Intent_view then does nothing.
     */
    private String leftcode = "", rightdown = "", rightup = "";

    /**
     * Category pager page: the list for one page is handed to initGvType2, which builds a new grid
     * adapter for it on each update.
     */
    public class LocalImageHolderView implements Holder<List<TypeEntity>> {
        private GridView gvBanner;

        public LocalImageHolderView() {

        }

        @Override
        public View createView(Context context) {
            View view = View.inflate(context, R.layout.item_home_banner, null);
            gvBanner = (GridView) view.findViewById(R.id.gv_banner);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, List<TypeEntity> data) {
            initGvType2(gvBanner, data);
        }
    }

    /**
     * Replaces the menu and rebuilds the category pager at once. changeType reads
     * lType.get(selectType), so the response needs at least two entries. A failure is ignored and
     * lType stays empty, and a later mode 3 call then only ends the refresh.
     */
    private void requestGetMeunList() {
        HttpHelperUser.getInstance().getMeunList(new ProgressSubscriber<Result<List<TypeEntity>>>(context, false, new IOnNextListener<Result<List<TypeEntity>>>() {
            @Override
            public void onNext(Result<List<TypeEntity>> result) {
                lType.clear();
                lType.addAll(result.data);
                typeAdapter.notifyDataSetChanged();
                changeType();
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }

    /**
     * 请求商家列表
     */
    private void request() {
        // Picks the query. Market mode fetches goods. A saved position, with no area picked from a
        // list, uses mode 0. Anything else uses mode 1 by area. With lat 30.6, lng 104.0 and
        // CITY_CHECK false, mode 0 runs.
        if (selectType == 2) {
            requestGetMarketShops();
        } else if (SpUtils.lat != 0.00 && SpUtils.log != 0.00 && Const.CITY_CHECK == false) {
            latitudes = SpUtils.lat;
            longitudes = SpUtils.log;
            requestGetStoreList(0);
        } else {
            requestGetStoreList(1);
        }
    }

    /**
     * Loads one page of stores, picked by mode. 0 and 2 send the same query built from SpUtils.lat
     * and SpUtils.log. 1 queries by Const.CITY_ID and Const.CITY_LEVEL and sends zero coordinates.
     * Any other value, 3 in practice, queries by the id of lType entry 1 with no area and zero
     * coordinates; until lType holds two entries it only ends the refresh or load.
     */
    private void requestGetStoreList(int mode) {
        if (mode == 0) {
            HttpHelperUser.getInstance().getStoreListHome(new ProgressSubscriber<Result<List<StoreEntity>>>(context, refreshUtil, new IOnNextListener<Result<List<StoreEntity>>>() {
                @Override
                public void onNext(Result<List<StoreEntity>> result) {
                    AllUtil.GetLog(1, "refreshUtil", "refreshUtil1=" + result.data);
                    // An empty first page shows the placeholder and clears the rows, while an
                    // empty later page leaves the rows as they are. A non-empty page hides the
                    // placeholder and replaces the rows on page 1 or appends them after that.
                    // Modes 1, 2 and 3 handle results the same way.
                    if (result.data.size() == 0) {
                        if (page == 1) {
                            zhanwei.setVisibility(View.VISIBLE);
                            list.clear();
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        zhanwei.setVisibility(View.GONE);
                        if (page == 1) list.clear();
                        list.addAll(result.data);
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    AllUtil.GetLog(1, "refreshUtil", "refreshUtil1=" + e.getMessage());
                    // Takes back the increment made by onLoad, so the next load asks for the same
                    // page again.
                    if (page > 1) {
                        page--;
                    }
                }
            }), page, pagesize, "", true, "", false, "", SpUtils.lat, SpUtils.log);
        } else if (mode == 1) {
            HttpHelperUser.getInstance().getStoreListHome(new ProgressSubscriber<Result<List<StoreEntity>>>(context, refreshUtil, new IOnNextListener<Result<List<StoreEntity>>>() {
                @Override
                public void onNext(Result<List<StoreEntity>> result) {
                    AllUtil.GetLog(1, "refreshUtil", "refreshUtil2");

                    if (result.data.size() == 0) {
                        if (page == 1) {
                            zhanwei.setVisibility(View.VISIBLE);
                            list.clear();
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        zhanwei.setVisibility(View.GONE);
                        if (page == 1) list.clear();
                        list.addAll(result.data);
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    AllUtil.GetLog(1, "refreshUtil", "refreshUtil2=" + e.getMessage());
                    if (page > 1) {
                        page--;
                    }
                }
            }), page, pagesize, "", false, Const.CITY_ID, true, Const.CITY_LEVEL, 0.00, 0.00);
        } else if (mode == 2) {
            HttpHelperUser.getInstance().getStoreListHome(new ProgressSubscriber<Result<List<StoreEntity>>>(context, refreshUtil, new IOnNextListener<Result<List<StoreEntity>>>() {
                @Override
                public void onNext(Result<List<StoreEntity>> result) {
                    AllUtil.GetLog(1, "refreshUtil", "refreshUtil3");

                    if (result.data.size() == 0) {
                        if (page == 1) {
                            zhanwei.setVisibility(View.VISIBLE);
                            list.clear();
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        zhanwei.setVisibility(View.GONE);
                        if (page == 1) list.clear();
                        list.addAll(result.data);
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    AllUtil.GetLog(1, "refreshUtil", "refreshUtil3=" + e.getMessage());
                    if (page > 1) {
                        page--;
                    }
                }
            }), page, pagesize, "", true, "", false, "", SpUtils.lat, SpUtils.log);
        } else if (lType.size() < 2) {
            // The menu has not come yet, or its request failed: there is no category to list.
            refreshUtil.completeRefreshAndLoad();
        } else {
            HttpHelperUser.getInstance().getStoreListHome(new ProgressSubscriber<Result<List<StoreEntity>>>(context, refreshUtil, new IOnNextListener<Result<List<StoreEntity>>>() {
                @Override
                public void onNext(Result<List<StoreEntity>> result) {
                    // Only mode 3 does this: on its first page, with fine location still missing,
                    // a popup under the city label offers to locate.
                    if (page == 1) {
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {// 检查定位权限
                            initToStoreDialog(tvCity);
                        }
                    }

                    AllUtil.GetLog(1, "refreshUtil", "refreshUtil4");

                    if (result.data.size() == 0) {
                        if (page == 1) {
                            zhanwei.setVisibility(View.VISIBLE);
                            list.clear();
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        zhanwei.setVisibility(View.GONE);
                        if (page == 1) list.clear();
                        list.addAll(result.data);
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    AllUtil.GetLog(1, "refreshUtil", "refreshUtil4=" + e.getMessage());
                    if (page > 1) {
                        page--;
                    }
                }
            }), page, pagesize, lType.get(1).id, false, "", false, "", 0.00, 0.00);
        }
    }

    /**
     * Name, area id and level from the last picker result; all three stay empty strings until a
     * pick and are read by the banner, the group page and the category page.
     */
    String get_address = "", get_address2 = "", get_address1 = "";

    /**
     * Loads the activity block config. An activity_switch of 2, or any failure, hides the block.
     * Otherwise the three action codes are saved and the three images load with rounded corners.
     */
    public void getHome_Activity() {
        HttpHelperUser.getInstance().getHome_Activity(new ProgressSubscriber<Result<HomeActivityEntity>>(context, refreshUtil, new IOnNextListener<Result<HomeActivityEntity>>() {
            @Override
            public void onNext(Result<HomeActivityEntity> result) {
                AllUtil.GetLog(1, "refreshUtil", "refreshUtil5");
                AllUtil.GetLog(1, "HomeActivityEntity", "" + result.data);
                homeActivityEntity = result.data;
                if (homeActivityEntity.activity_switch == 2) {
                    tuangous.setVisibility(View.GONE);
                } else {
                    leftcode = homeActivityEntity.left.code;
                    rightdown = homeActivityEntity.right_down.code;
                    rightup = homeActivityEntity.right_up.code;

                    GlideUtil.loadCircle(getActivity(), homeActivityEntity.right_up.img, imgs1s, R.mipmap.icon_lodin, 8);
                    GlideUtil.loadCircle(getActivity(), homeActivityEntity.right_down.img, imgs2s, R.mipmap.icon_lodin, 8);
                    GlideUtil.loadCircle(getActivity(), homeActivityEntity.left.img, img_1tg, R.mipmap.icon_lodin, 8);
                }
            }

            @Override
            public void onError(Throwable e) {
                tuangous.setVisibility(View.GONE);
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after initData.
        requestGetMsgReadStatus();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * 查看未读消息
     */
    private void requestGetMsgReadStatus() {
        HttpHelperUser.getInstance().getMsgReadStatus(new ProgressSubscriber<Result<Integer>>(context, false, new IOnNextListener<Result<Integer>>() {
            @Override
            public void onNext(Result<Integer> result) {
            }

            @Override
            public void onError(Throwable e) {
            }
        }));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION) {
            // The popup was created by getlocation just before it requested the permission, so it
            // exists whenever this code arrives.
            topPopup.dismissPopup();
            // With the permission granted and both GPS and network on, LOGCATION is set, a list
            // refresh starts and getlocation, now finding the permission, starts an AMap fix. A
            // grant with GPS or network off only shows a toast, and a denial opens this app's
            // settings page.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {// 申请定位权限。
                if (AllUtil.isGpsEnabled(getActivity()) && AllUtil.isNetworkAvailable(getActivity())) {

                    SpUtils.LOGCATION = true;
                    refreshUtil.showRcListRefresh2();

                    getlocation();

                } else {
                    AllUtil.SetToast(getActivity(), "请开启定位或打开网络链接", Toast.LENGTH_SHORT);
                }

            } else {
                AllUtil.SetToast(getActivity(), "请手动打开权限", Toast.LENGTH_SHORT);
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }
    }

    /**
     * Shows a centred message dialog with the given title and text in the shared dialog field;
     * both of its buttons only dismiss it.
     */
    public void initToStoreDialog(String dialog_title1, String dialog_tv_msg1, int id, int position) {
        View view = View.inflate(context, R.layout.dialog_center, null);
        RelativeLayout dialog_rela_close = view.findViewById(R.id.dialog_rela_close);
        TextView view1 = view.findViewById(R.id.dialog_tv_close);
        RelativeLayout dialog_rela_ok = view.findViewById(R.id.dialog_rela_ok);
        TextView view2 = view.findViewById(R.id.dialog_tv_ok);

        TextView dialog_title = view.findViewById(R.id.dialog_title);
        TextView dialog_tv_msg = view.findViewById(R.id.dialog_tv_msg);
        dialog_title.setText(dialog_title1);
        dialog_tv_msg.setText(dialog_tv_msg1);

        dialog = DialogUtils.dialogCenter(context, view, true);
        Tools.showDialog(dialog);

        dialog_rela_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog);
            }
        });

        dialog_rela_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog);
            }
        });
    }

    /**
     * 请求超市商品列表
     */
    private void requestGetMarketShops() {
        // Wraps each returned goods in a new StoreEntity so the market rows can share list. Page 1
        // replaces the rows and later pages append. An empty later page adds nothing, and no
        // placeholder is shown for market results.
        HttpHelperUser.getInstance().getMarketShops(new ProgressSubscriber<Result<List<ShopEntity>>>(context, refreshUtil, new IOnNextListener<Result<List<ShopEntity>>>() {
            @Override
            public void onNext(Result<List<ShopEntity>> result) {
                AllUtil.GetLog(1, "refreshUtil", "refreshUtil6");
                if (page == 1) list.clear();
                StoreEntity data;
                for (ShopEntity shopEntity : result.data) {
                    data = new StoreEntity();
                    data.shopEntity = shopEntity;
                    list.add(data);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                if (page > 1) {
                    page--;
                }
            }
        }), page, pagesize, null, null, null, null);
    }

    private LinearLayout ll_city;

    /**
     * Baidu location path. Privacy agreement is set before the client is built, the options come
     * from Location_init, and a listener stops the client after the first fix that has an address.
     * That fix sets the label, saves the position to SpUtils and loads stores through request().
     */
    public void StartLocation() {
        LocationClient.setAgreePrivacy(true);
        try {
            mLocationClient = new LocationClient(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        option = new LocationClientOption();
        mLocationClient.setLocOption(Location_init());
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // A fix without an address string counts as a failure: is_location is cleared, the
                // failure text is shown, and mode 3 runs once the menu has arrived.
                if (location.getAddrStr() != null) {

                    //首次登陆定位
                    is_location = true;
                    // Stopping is needed here because Location_init sets a one-second scan span,
                    // which would otherwise keep delivering fixes.
                    mLocationClient.stop();

                    // The label and SpUtils.ADDRESS take the first POI's name when a POI list is
                    // present, otherwise the street name.
                    if (location.getPoiList() != null) {
                        Poi poi = location.getPoiList().get(0);
                        tvCity.setText(poi.getName());
                        SpUtils.ADDRESS = poi.getName();
                    } else {
                        tvCity.setText(location.getStreet());
                        SpUtils.ADDRESS = location.getStreet();
                    }

                    //获取经纬度
                    SpUtils.log = location.getLongitude();
                    SpUtils.lat = location.getLatitude();
                    SpUtils.CITY_NAME = location.getCity();
                    request();

                } else {
                    is_location = false;
                    tvCity.setText("无法获得定位");
                    if (lType.size() > 0) {
                        requestGetStoreList(3);
                    }
                }
            }

            @Override
            public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
                super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);

                // Diagnostic codes only change the label text. The 67, 62 and 167 groups also
                // clear is_location, and none of them starts a list request.
                if (locType == 161) {
                    if (diagnosticType == 1) {
                        tvCity.setText("网络定位成功，没有开启GPS");

                    } else if (diagnosticType == 2) {
                        tvCity.setText("网络定位成功，没有开启Wi-Fi");
                    }
                } else if (locType == 67) {
                    //离线定位失败，主要原因是没有检测到网络，或者网络不通畅
                    if (diagnosticType == 3) {
                        is_location = false;
                        tvCity.setText("定位失败，请您检查您的网络状态");
                    }
                } else if (locType == 62) {
                    is_location = false;
                    if (diagnosticType == 4) {
                        tvCity.setText("定位失败，无法获取任何有效定位");
                    } else if (diagnosticType == 5) {
                        tvCity.setText("定位失败，请检查运营商网络或者Wi-Fi网络是否正常开启");
                    } else if (diagnosticType == 6) {
                        tvCity.setText("定位失败，无法获取有效定位依据，请尝试插入一张sim卡或打开Wi-Fi重试");
                    } else if (diagnosticType == 7) {
                        tvCity.setText("定位失败，飞行模式下无法获取有效定位，请关闭飞行模式");
                    } else if (diagnosticType == 9) {
                        tvCity.setText("定位失败，无法获取任何有效定位依据");
                    }
                } else if (locType == 167) {
                    //服务端网络定位失败
                    is_location = false;
                    if (diagnosticType == 8) {
                        tvCity.setText("定位失败，请确认您定位的开关打开状态，是否赋予APP定位权限");
                    }
                }
            }
        });
        mLocationClient.start();
    }

    /**
     * Options for the Baidu client: coordinates in bd09ll, a fix every 1000 ms, address,
     * description and POI list wanted, cache disabled, and high-accuracy mode. onReceiveLocation
     * relies on the address and POI list requested here.
     */
    public LocationClientOption Location_init() {
        mOption = new LocationClientOption();
        mOption.setCoorType("bd09ll");

        mOption.setScanSpan(1000);

        mOption.setIsNeedAddress(true);

        /**
         * 需要定位描述信息的话，记得设为 true
         */
        mOption.setIsNeedLocationDescribe(true);

        mOption.disableCache(true);

        mOption.setNeedDeviceDirect(false);

        mOption.setLocationNotify(true);

        mOption.setIgnoreKillProcess(true);

        /**
         * 位置名称描述与位置语义化结果
         */
        mOption.setIsNeedLocationDescribe(true);

        /**
         * 获取POI结果
         */
        mOption.setIsNeedLocationPoiList(true);

        mOption.SetIgnoreCacheException(false);

        /**
         * 高精度定位模式
         */
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        /**
         * 可选，是否需要高度信息
         */
        mOption.setIsNeedAltitude(false);

        /**
         * 是否开启新版本逆地理位置接口
         */
        mOption.setNeedNewVersionRgc(true);


        return mOption;
    }

    //定义AMapLocationClient类
    public AMapLocationClient mLocationClients = null;
    //定义监听函数
    public AMapLocationListener mLocationListener = null;


    /**
     * Hands the client whatever mLocationListener holds at call time, which is null until
     * StartGdLocation has built a listener.
     */
    public void IntiGDLocation() {
        try {
            mLocationClients = new AMapLocationClient(getActivity());
            //设置定位回调监听
            mLocationClients.setLocationListener(mLocationListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This sets up a single AMap fix, creates the listener that handles it and hands it to the
     * client, whose fix arrives after this method returns. Success saves the position into SpUtils
     * and loads stores through request().
     */
    public void StartGdLocation() {
        // Both privacy calls come before the client is constructed; if construction still throws,
        // mLocationClients keeps its earlier value, null on a first call.
        AMapLocationClient.updatePrivacyShow(getActivity(), true, true);
        AMapLocationClient.updatePrivacyAgree(getActivity(), true);
        try {
            mLocationClients = new AMapLocationClient(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //初始化定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();

        //设置定位场景。SignIn为签到场景
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        if (null != mLocationClients) {
            //设置为高精度定位模式
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置返回地址信息
            option.setNeedAddress(true);
            //设置是否允许模拟位置
            option.setMockEnable(true);
            //设置是否单次定位
            option.setOnceLocation(true);
            // Caching is set twice, and the later false wins, so this request does not use the
            // location cache.
            option.setLocationCacheEnable(true);
            //设置定位请求超时时间为15秒
            option.setHttpTimeOut(15000);
            //关闭缓存机制
            option.setLocationCacheEnable(false);
            //给定位客户端对象设置定位参数
            mLocationClients.setLocationOption(option);
            //设置场景模式后先stop，再start以保证场景模式生效
            mLocationClients.stopLocation();
            //启动定位
            mLocationClients.startLocation();
        }

        /**
         * 定位回调监听
         */
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {

                    // On success, LOGCATION and is_location are set, the single fix is stopped,
                    // and the POI name, coordinates and city go into SpUtils. While AMap's
                    // placeholder POI text is returned, the city is shown instead. request() then
                    // loads stores around the new position.
                    if (aMapLocation.getErrorCode() == 0) {

                        //首次登陆定位
                        is_location = true;

                        SpUtils.LOGCATION = true;
                        mLocationClients.stopLocation();
                        SpUtils.ADDRESS = aMapLocation.getPoiName();
                        SpUtils.log = aMapLocation.getLongitude();
                        SpUtils.lat = aMapLocation.getLatitude();
                        SpUtils.CITY_NAME = aMapLocation.getCity();

                        if (!aMapLocation.getPoiName().equals("正在获取位置")) {
                            tvCity.setText(aMapLocation.getPoiName());
                        } else {
                            tvCity.setText(aMapLocation.getCity());
                        }
                        // Records the displayed label in the Umeng user profile under the key
                        // "address".
                        MobclickAgent.userProfile("address", tvCity.getText().toString());//address为key
                        request();
                    } else {
                        is_location = false;
                        // LOGCATION stays true after a failure, so the next refresh or load tries
                        // getlocation again instead of going to the mode 3 fallback.
                        SpUtils.LOGCATION = true;
                        mLocationClients.stopLocation();
                        // Which failure case applies depends on GPS and network. GPS off with
                        // network on shows a toast, falls back to the default province label and
                        // loads mode 3. GPS on with no network, or both off, only changes the
                        // label and shows a toast. When both are on, the error only stops the
                        // client.
                        if (!AllUtil.isGpsEnabled(getActivity()) && AllUtil.isNetworkAvailable(getActivity())) {
                            AllUtil.SetToast(getActivity(), "请打开gps定位", Toast.LENGTH_SHORT);
                            tvCity.setText("四川");
                            requestGetStoreList(3);
                        } else if (AllUtil.isGpsEnabled(getActivity()) && !AllUtil.isNetworkAvailable(getActivity())) {
                            tvCity.setText("无法获得定位");
                            AllUtil.SetToast(getActivity(), "请打开网络链接", Toast.LENGTH_SHORT);
                        } else if (!AllUtil.isGpsEnabled(getActivity()) && !AllUtil.isNetworkAvailable(getActivity())) {
                            tvCity.setText("无法获得定位");
                            AllUtil.SetToast(getActivity(), "请打开网络链接或打开gps再次尝试", Toast.LENGTH_SHORT);
                        }
                    }
                }
            }
        };
        //设置定位回调监听
        mLocationClients.setLocationListener(mLocationListener);
    }


    /**
     * 定位提示弹窗
     */
    public void initToStoreDialog(TextView v) {
        // Shows the location prompt as a focusable popup under the given view. Touches outside do
        // not close it; its close icon dismisses it, and its confirm button dismisses it and calls
        // getlocation, which asks for the permission again.
        View view = View.inflate(getActivity(), R.layout.dialog_location, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAsDropDown(v, 0, 0);

        RelativeLayout dialog_rela_ok = view.findViewById(R.id.dialog_rela_ok);
        ImageView close_popupwindow = view.findViewById(R.id.close_popupwindow);
        close_popupwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        dialog_rela_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                getlocation();

            }
        });
    }

}
