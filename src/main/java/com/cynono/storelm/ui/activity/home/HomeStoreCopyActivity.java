/*
 * Shows one store's detail page. The store id comes from the launching intent, and the store
 * record is fetched first. When that record arrives it fills the header, banner, rating stars and
 * gallery lists, then sends three follow-up requests (packages, comments and similar stores), and
 * each response inflates rows into its own container. Tapping a similar-store row overwrites the
 * shared id and store_id fields, empties the three row containers and runs the same chain again,
 * so every request in one cycle uses the same store id. Scrolling fades in a title bar once the
 * collect icon leaves view, and the collect, phone, map and gallery buttons all act on the loaded
 * storeEntity.
 */
package com.cynono.storelm.ui.activity.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.gclibrary.SpUtils;
import com.gclibrary.base.BaseActivity;
import com.gclibrary.dialog.DialogUtils;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.util.SpannableStringUtils;
import com.gclibrary.util.Tools;
import com.gclibrary.view.imagepicker.PhotoPickerUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.CommentEntity;
import com.cynono.storelm.entity.CommonEntity;
import com.cynono.storelm.entity.HomeLietStringEntity;
import com.cynono.storelm.entity.StoreDesShopEntity;
import com.cynono.storelm.entity.StoreDesShopListEntity;
import com.cynono.storelm.entity.StoreEntity;
import com.cynono.storelm.entity.StoreGroupNewEntity;
import com.cynono.storelm.entity.StoreKycEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.group.GroupGoodsActivity;
import com.cynono.storelm.ui.activity.mine.MineCommentActivity;
import com.cynono.storelm.ui.activity.mine.PhotoListActivity;
import com.cynono.storelm.ui.activity.store.StoreMapActivity;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.GlideUtil;
import com.cynono.storelm.utils.ModelManager;
import com.cynono.storelm.view.BounceStoreScrollView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class HomeStoreCopyActivity extends BaseActivity
{

    /**
     * Header banner whose pages are the URLs in lBanners, set up by initBanner each time a store
     * loads.
     */
    @BindView(R.id.cb)
    ConvenientBanner cb;
    /**
     * Store logo, loaded with 8 as the corner argument of GlideUtil.loadCircle in initStoreData.
     */
    @BindView(R.id.iv_store)
    RoundedImageView ivStore;
    /**
     * Phone entry, hidden when the store's phone is empty. Its tap opens the confirm dialog before
     * dialling.
     */
    @BindView(R.id.ll_tel)
    LinearLayout llTel;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_zk)
    TextView tvZk;
    /**
     * Discount block, hidden when a_profit is an empty string or parses to 0.
     */
    @BindView(R.id.zk_rela)
    LinearLayout zk_rela;
    @BindView(R.id.tv_sell_count)
    TextView tvSellCount;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.yyz_text)
    TextView yyz_text;
    @BindView(R.id.yyz_text_time)
    TextView yyz_text_time;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    /**
     * Besides showing the collect state, this icon is the marker the scroll listener watches: once
     * it stops overlapping the visible scroll area, the title bar fades in.
     */
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    /**
     * Second collect icon, kept in step with ivCollect. Both use the same is_cobr value but
     * different image pairs.
     */
    @BindView(R.id.iv_collect1)
    ImageView ivCollect1;
    @BindView(R.id.rv_pj)
    RecyclerView rvPj;
    @BindView(R.id.tv_star)
    TextView tvStar;
    /**
     * Five header stars drawn from storeEntity.a_score. Comment and similar-store rows look up
     * views with the same ids inside their own inflated layouts instead.
     */
    @BindView(R.id.store_star1)
    ImageView store_star1;
    @BindView(R.id.store_star2)
    ImageView store_star2;
    @BindView(R.id.store_star3)
    ImageView store_star3;
    @BindView(R.id.store_star4)
    ImageView store_star4;
    @BindView(R.id.store_star5)
    ImageView store_star5;

    /**
     * Comments section, shown only when the comment request returns at least one comment.
     */
    @BindView(R.id.comment_rela)
    RelativeLayout comment_rela;
    /**
     * Container for comment rows. Rows are appended and only removed when a similar store is
     * tapped.
     */
    @BindView(R.id.store_comment_list)
    LinearLayout store_comment_list;

    /**
     * Container for package rows, or for the single placeholder added by addView_toGroup_error.
     */
    @BindView(R.id.store_group_list)
    LinearLayout store_group_list;
    /**
     * Container for similar-store rows, emptied before a store switch reloads everything.
     */
    @BindView(R.id.store_shop_list)
    LinearLayout store_shop_list;

    @BindView(R.id.group_num_img)
    ImageView group_num_img;

    @BindView(R.id.group_num)
    TextView group_num;

    /**
     * Loading overlay: shown when a similar store is tapped, hidden when the store-info request
     * succeeds or fails.
     */
    @BindView(R.id.re_lodin)
    RelativeLayout re_lodin;

    /**
     * Title bar that fades in once the collect icon scrolls out of view and is hidden again when
     * the icon returns.
     */
    @BindView(R.id.titlerela)
    RelativeLayout titlerela;

    @BindView(R.id.scroll)
    BounceStoreScrollView scroll;
    @BindView(R.id.check_comment_more)
    RelativeLayout check_comment_more;
    @BindView(R.id.tv_zk1)
    TextView tv_zk1;
    @BindView(R.id.check_all_top)
    LinearLayout check_all_top;
    /**
     * Gallery button, visible only when the store has a video or content images.
     */
    @BindView(R.id.imgs)
    TextView imgs;
    @BindView(R.id.comment_title)
    TextView comment_title;
    @BindView(R.id.bt_rela)
    LinearLayout bt_rela;
    /**
     * "Show more packages" button, visible only when a store has more than four packages.
     */
    @BindView(R.id.check_group_more)
    RelativeLayout check_group_more;


    /**
     * Stays false until the first store-info response. Collect and map taps check it because both
     * read storeEntity, which is null before then.
     */
    boolean is_initshow = false;
    boolean is_reinti = false;

    /**
     * True while the title bar is shown or fading in. It stops the scroll listener from restarting
     * the fade on every scroll event and tells onAnimationEnd whether to make the bar visible.
     */
    boolean is_viewshow = false;


    /**
     * Store id sent with every request on this screen. It starts from the intent extra and is
     * replaced by the tapped store's id on a switch.
     */
    String id = "";

    public static String store = "";

    /**
     * Store id sent to the report screen. It stays "" when the intent has no "store_id" extra and
     * is overwritten together with id on a store switch.
     */
    String store_id = "";

    /**
     * Layout inflated for this activity. The bound fields above refer to views in it.
     */
    @Override
    protected int getLayoutId() {return R.layout.activity_home_store_copy;}

    /**
     * License image URL from the kyc part of the response. It is reset to "" on every store load
     * so a previous store's license is not carried over.
     */
    private String licenses = "";
    private String video = "";

    /**
     * View.setOnScrollChangeListener exists only from API 23, hence the RequiresApi annotation on
     * this method.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        scroll.setOnScrollChangeListener((scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Runs on every scroll step. Only the change from visible to hidden starts the fade,
            // because is_viewshow stays true until the icon is seen again.
            if (!isViewPartiallyVisible(scroll, ivCollect)) {
                if (!is_viewshow) {
                    is_viewshow = true;
                    // config_longAnimTime is the platform's standard long animation duration in
                    // milliseconds.
                    shortAnimationDuration = getResources().getInteger(android.R.integer.config_longAnimTime);
                    // The bar is animated to full opacity first and made VISIBLE only in
                    // onAnimationEnd.
                    titlerela.animate()
                            .alpha(1f)
                            .setDuration(shortAnimationDuration)
                            .setListener((new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // Rechecks the flag because the icon may have scrolled back
                                    // into view during the fade. Without this check, a finished
                                    // fade would show the bar after the else branch had hidden it.
                                    if (is_viewshow) {
                                        titlerela.setVisibility(View.VISIBLE);
                                    }
                                }
                            }));
                }
            } else {
                // Resetting the flag here lets the next scroll past the icon start a new fade.
                is_viewshow = false;
                titlerela.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Fade duration for the title bar, re-read from resources each time the fade starts.
     */
    int shortAnimationDuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @BindView field and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Returns true when any part of view overlaps the scroll view's visible rectangle. The view's
     * hit rect is first moved into the scroll view's coordinates with
     * offsetDescendantRectToMyCoords, and Rect.intersects counts even a one-pixel overlap as
     * visible.
     */
    public boolean isViewPartiallyVisible(BounceStoreScrollView scrollView, View view) {
        Rect scrollBounds = new Rect();
        scrollView.getLocalVisibleRect(scrollBounds);

        Rect viewBounds = new Rect();
        view.getHitRect(viewBounds);

        scrollView.offsetDescendantRectToMyCoords(view, viewBounds);

        return Rect.intersects(scrollBounds, viewBounds);
    }

    /**
     * Reads the store ids from the launching intent and starts the load chain. Nothing else is
     * requested here, because the follow-up requests start inside the store-info response.
     */
    @Override
    protected void initData() {
        try {
            // The "id" extra becomes the store id for all requests. The catch only handles Error
            // types.
            id = getIntent().getExtras().getString("id");
        } catch (Error s) {

        }
        // store_id is taken only when the extra is present; otherwise it keeps its initial "".
        if (getIntent().getExtras().getString("store_id") != null) {
            store_id = getIntent().getExtras().getString("store_id");
        }
        requestGetStoreInfo();
    }

    /**
     * 店铺详情
     */
    public StoreEntity storeEntity;
    /**
     * kyc block of the store-info response. This activity reads only its license field.
     */
    public StoreKycEntity storeKycEntity;

    /**
     * Everything else on the screen is requested only after store info arrives, because group rows
     * read storeEntity.title, address and logo. Starting those requests before this one returns would hit a null
     * storeEntity.
     */
    private void requestGetStoreInfo() {
        HttpHelperUser.getInstance().getStoreInfo(new ProgressSubscriber<>(context, false, new IOnNextListener<Result<CommonEntity<String>>>() {
            @Override
            public void onNext(Result<CommonEntity<String>> result) {
                AllUtil.GetLog(1, "店铺详情", "result=" + result.data);
                re_lodin.setVisibility(View.GONE);
                // storeEntity is replaced on every successful load, including after a store
                // switch. initStoreData, the package rows and the collect request all read it from
                // here.
                storeEntity = result.data.store;
                // Puts the store into ModelManager's shared model. onDestroy and the store-switch
                // tap clear it again.
                ModelManager.getInstance().setLargeModel(storeEntity);
                storeKycEntity = result.data.kyc;
                // Runs before the follow-up requests are sent, so the header and banner for the
                // new store are filled first.
                initStoreData();
                is_initshow = true;

                // A count of 12 shows "评价(12)". A count of 0 or less shows just "评价".
                if (result.data.comment_number > 0) {
                    comment_title.setText("评价(" + result.data.comment_number + ")");
                } else {
                    comment_title.setText("评价");
                }

                requestGetStoreGroup();
                requestGetComments();

                // Passes 0 when both stored coordinates are non-zero, that is when a location has
                // been saved, and 1 otherwise.
                if (SpUtils.lat != 0 && SpUtils.log != 0) {
                    requestGetStoreList(0);
                } else {
                    requestGetStoreList(1);
                }

                // 切换店铺时丢弃上一家店铺的图片
                imgstrlist.clear();
                // imgtype is a parallel list: each entry labels the URL at the same index in
                // imgstrlist.
                imgtype.clear();
                licenses = "";
                // Order in the gallery lists: the video first, then each content image, then the
                // license last.
                if (!TextUtils.isEmpty(storeEntity.video)) {
                    imgstrlist.add(storeEntity.video);
                    imgtype.add("视频");
                }
                if (storeEntity.content_arr != null && storeEntity.content_arr.size() > 0) {
                    for (int i = 0; i < storeEntity.content_arr.size(); i++) {
                        imgstrlist.add(storeEntity.content_arr.get(i).image);
                        imgtype.add("图片");
                    }
                }
                if (storeKycEntity.license != null) {
                    licenses = storeKycEntity.license;
                }
                // The gallery button's visibility is decided before the license entry is appended.
                // A store with only a license therefore keeps the button hidden.
                if (imgtype.size() == 0) {
                    imgs.setVisibility(View.GONE);
                } else {
                    imgs.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(licenses)) {
                    imgstrlist.add(licenses);
                    imgtype.add("执照");
                }

            }

            @Override
            public void onError(Throwable e) {
                AllUtil.GetLog(1, "店铺", "error=" + e.getMessage());
                re_lodin.setVisibility(View.GONE);
            }
        }), id);
    }

    /**
     * URLs handed to PhotoListActivity. They are rebuilt on every store load and paired index by
     * index with imgtype.
     */
    private List<String> imgstrlist = new ArrayList<>();
    /**
     * Labels ("视频", "图片", "执照") for the entries of imgstrlist at the same index.
     */
    private List<String> imgtype = new ArrayList<>();

    /**
     * 查看其他同类商家
     */
    private List<StoreDesShopListEntity> shoplist = new ArrayList<>();
    /**
     * Divider flag for the similar-store row being built: false only for the first row, so the
     * list has no divider above its top entry.
     */
    boolean is_shopshow = false;

    /**
     * Fetches stores for the current id and appends one row per store to store_shop_list via
     * addView_Shop.
     */
    private void requestGetStoreList(int tt) {
        HttpHelperUser.getInstance().getStoreDesList(
                new ProgressSubscriber<>(context, false, new IOnNextListener<Result<StoreDesShopEntity>>() {
                    @Override
                    public void onNext(Result<StoreDesShopEntity> result) {
                        AllUtil.GetLog(1, "推荐商家", "result=" + result.toString());
                        // Only the data list is cleared here. The rows already in store_shop_list
                        // are removed by the store-switch tap before a reload.
                        shoplist.clear();
                        shoplist.addAll(result.data.list);
                        AllUtil.GetLog(1, "推荐商家", "shoplist=" + shoplist.size());
                        // With three stores, row 0 is built without a divider and rows 1 and 2
                        // with one.
                        for (int i = 0; i < shoplist.size(); i++) {
                            if (i == 0) {
                                is_shopshow = false;
                            } else {
                                is_shopshow = true;
                            }
                            // Sales are passed as text with "笔" appended, so 35 becomes "35笔".
                            addView_Shop(shoplist.get(i).title, shoplist.get(i).logo, shoplist.get(i).crown_img,
                                    shoplist.get(i).a_score, shoplist.get(i).a_sales + "笔", shoplist.get(i).business_hours, shoplist.get(i).industry_level_end, shoplist.get(i).log, shoplist.get(i).lat, shoplist.get(i).a_profit, shoplist.get(i).is_return_gold, shoplist.get(i).return_gold_percent, is_shopshow, shoplist.get(i).id);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        AllUtil.GetLog(1, "推荐商家", "推荐商家=" + e.getMessage());
                    }
                }), id);
    }

    /**
     * Divider flag for the package row being built: false for the first row, true for the rest.
     */
    boolean is_showfenge = false;
    /**
     * Last package list received. It is cleared and refilled on each response.
     */
    List<StoreGroupNewEntity> GroupList = new ArrayList<>();

    /**
     * Fetches the packages for id and either adds the placeholder or one row per package.
     */
    private void requestGetStoreGroup() {
        HttpHelperUser.getInstance().getStoreGroup_New(
                new ProgressSubscriber<>(context, false, new IOnNextListener<Result<List<StoreGroupNewEntity>>>() {
                    @Override
                    public void onNext(Result<List<StoreGroupNewEntity>> result) {
                        GroupList.clear();
                        GroupList.addAll(result.data);
                        // An empty list is handled like a failed request: a single placeholder row
                        // is shown and the "more" button is hidden.
                        if (GroupList.size() == 0) {
                            addView_toGroup_error();
                        } else {
                            for (int i = 0; i < GroupList.size(); i++) {
                                if (i == 0) {
                                    is_showfenge = false;
                                } else {
                                    is_showfenge = true;
                                }
                                // Every package gets a row, not just the first four. storeEntity
                                // is read here, which is why this request is only sent after store
                                // info has arrived.
                                addView_toGroup_secces(GroupList.get(i).logo, GroupList.get(i).title, "月售" + GroupList.get(i).sales, GroupList.get(i).price, GroupList.get(i).oprice,
                                        GroupList.get(i).discount_amount, is_showfenge, GroupList.get(i).id, storeEntity.title, GroupList.get(i).store_id, storeEntity.address, storeEntity.logo);
                            }
                            // With 7 packages the button reads "查看其他3个套餐" (7 - 4 = 3) and is
                            // shown. With 4 or fewer it is hidden.
                            if (GroupList.size() > 4) {
                                group_num.setText("查看其他" + (GroupList.size() - 4) + "个套餐");
                                check_group_more.setVisibility(View.VISIBLE);
                            } else {
                                check_group_more.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AllUtil.GetLog(1, "店铺商品", "result=" + e.getMessage());
                        addView_toGroup_error();
                    }
                }), id);
    }

    /**
     * Divider flag for the comment row being built: false for the first row.
     */
    boolean is_showfenge_comment = false;
    List<CommentEntity> list = new ArrayList<>();
    /**
     * Sent as the last argument of the comments request.
     */
    public int is_image = 9;

    /**
     * Fetches comments for id and appends one row per comment via addView_Comment.
     */
    private void requestGetComments() {
        HttpHelperUser.getInstance().getComments(new ProgressSubscriber<Result>(context, false, new IOnNextListener<Result<List<CommentEntity>>>() {
            @Override
            public void onNext(Result<List<CommentEntity>> result) {
                list.clear();
                list.addAll(result.data);
                // No comments hides the whole section. Otherwise the section is shown and rows are
                // appended in the order received.
                if (list.size() == 0) {
                    comment_rela.setVisibility(View.GONE);
                } else {
                    comment_rela.setVisibility(View.VISIBLE);
                    for (int i = 0; i < list.size(); i++) {
                        if (i == 0) {
                            is_showfenge_comment = false;
                        } else {
                            is_showfenge_comment = true;
                        }
                        addView_Comment(list.get(i).avatar, list.get(i).nickname, list.get(i).content, list.get(i).score, list.get(i).images, is_showfenge_comment, list.get(i).create_time);
                    }
                }
            }

            // Errors are ignored, so the comment section keeps its current visibility and rows.
            @Override
            public void onError(Throwable e) {}
        }), id, null, 1, 5, "", is_image);
    }

    /**
     * Replaces everything in the package container with the "no packages" layout and hides the
     * "more" button.
     */
    private void addView_toGroup_error() {
        // Clearing first guarantees the placeholder is the only child, even if package rows were
        // added earlier.
        store_group_list.removeAllViews();
        View view = Tools.inflate(context, R.layout.store_group_full);
        store_group_list.addView(view);
        check_group_more.setVisibility(View.GONE);
    }

    /**
     * The id and store_id parameters shadow the activity fields of the same names. Both click
     * handlers below therefore send this package's id and store id, not the id field of the
     * current store.
     */
    private void addView_toGroup_secces(String logo, String title, String Shopnum, float Now_money, float Old_money,
                                        float Start1, boolean is_show, String id, String store_title, String store_id, String address, String store_logo) {
        View view = Tools.inflate(context, R.layout.store_group_list);
        RoundedImageView RoundedImageView1 = view.findViewById(R.id.iv_store);
        RelativeLayout fengeview = view.findViewById(R.id.fengeview);
        RelativeLayout money_rela = view.findViewById(R.id.money_rela);
        LinearLayout to_goods_des = view.findViewById(R.id.to_goods_des);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView shopnum = view.findViewById(R.id.shopnum);
        TextView getshop = view.findViewById(R.id.getshop);
        TextView now_money = view.findViewById(R.id.now_money);
        TextView old_money = view.findViewById(R.id.old_money);
        TextView start1 = view.findViewById(R.id.start1);

        // Package image, loaded with ic_launcher as the fallback and 8 as the corner argument.
        GlideUtil.loadCircle(this, logo, RoundedImageView1, R.mipmap.ic_launcher, 8);

        if (is_show) {
            fengeview.setVisibility(View.VISIBLE);
        } else {
            fengeview.setVisibility(View.GONE);
        }

        tv_name.setText(title);
        shopnum.setText(Shopnum);
        // Prices are floats printed by string concatenation, so 29.9f shows "￥29.9" and 30f shows
        // "￥30.0".
        now_money.setText("￥" + Now_money);
        // Concatenating with "￥" turns the spannable into a plain String, which drops its span.
        // The visible strike-through comes from the paint flag set on the next line, and it covers
        // the currency sign as well.
        old_money.setText("￥" + new SpannableStringUtils(this, String.valueOf(Old_money)).setDelLine(true, 0, String.valueOf(Old_money).length()).getSpannableString());
        // OR-ing STRIKE_THRU_TEXT_FLAG keeps the existing paint flags and adds the strike-through.
        old_money.setPaintFlags(old_money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // A deduction of 5.0f shows "最高抵扣5.0元". A value of 0 or less hides the whole deduction
        // block.
        if (Start1 > 0) {
            start1.setText("最高抵扣" + Start1 + "元");
            money_rela.setVisibility(View.VISIBLE);
        } else {
            money_rela.setVisibility(View.GONE);
        }


        // Opens the package detail screen for this package id.
        to_goods_des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent to_group = new Intent(HomeStoreCopyActivity.this, GroupGoodsActivity.class);
                to_group.putExtra("id", id);
                // Location extras are added only when Const.CITY_CHECK is false.
                if (!Const.CITY_CHECK) {
                    to_group.putExtra("lat", SpUtils.lat);
                    to_group.putExtra("lng", SpUtils.log);
                }
                startActivity(to_group);
            }
        });

        // Opens the order screen with the package's prices, title and image plus the store's name,
        // address and logo, all captured when the row was built.
        getshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent to_groud_order = new Intent(HomeStoreCopyActivity.this, HomeGroupOrderActivity.class);
                // store_id here is the parameter, i.e. the store id from the package record, not
                // the activity field.
                to_groud_order.putExtra("store_id", store_id);
                to_groud_order.putExtra("store_goodid", id);
                to_groud_order.putExtra("store_price", Now_money);
                to_groud_order.putExtra("store_oprice", Old_money);
                to_groud_order.putExtra("store_title", title);
                to_groud_order.putExtra("store_logo", logo);
                to_groud_order.putExtra("store_name", store_title);
                to_groud_order.putExtra("store_address", address);
                to_groud_order.putExtra("store_logourl", store_logo);
                to_groud_order.putExtra("activity_id", "");
                startActivity(to_groud_order);
            }
        });
        store_group_list.addView(view);
    }

    /**
     * Inflates one comment row with time, name, text, star images, a face icon and up to three
     * thumbnails, then appends it to store_comment_list.
     */
    private void addView_Comment(String logo, String username, String comment_msg, double star, String imgs, boolean is_show,
                                 long create_time) {
        View view = Tools.inflate(context, R.layout.store_group_comment_list);
        RelativeLayout fengeview = view.findViewById(R.id.fengeview);
        TextView tv_time = view.findViewById(R.id.tv_time);
        // These local star views shadow the header's bound star fields, so the images below change
        // only this row.
        ImageView store_star1 = view.findViewById(R.id.store_star1);
        ImageView store_star2 = view.findViewById(R.id.store_star2);
        ImageView store_star3 = view.findViewById(R.id.store_star3);
        ImageView store_star4 = view.findViewById(R.id.store_star4);
        ImageView store_star5 = view.findViewById(R.id.store_star5);

        LinearLayout ll_pic = view.findViewById(R.id.ll_pic);

        ImageView emoji = (ImageView) view.findViewById(R.id.emoji);


        RoundedImageView iv_store = view.findViewById(R.id.iv_store);
        RoundedImageView iv1 = view.findViewById(R.id.iv1);
        RoundedImageView iv2 = view.findViewById(R.id.iv2);
        RoundedImageView iv3 = view.findViewById(R.id.iv3);

        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView now_money = view.findViewById(R.id.now_money);

        // create_time is in seconds and is rendered as month and day by timestampToDate.
        tv_time.setText(timestampToDate(create_time));
        tv_name.setText(username);
        now_money.setText(comment_msg);

        // All three thumbnails start INVISIBLE and are shown one by one only when a URL exists for
        // that slot. Unused slots still take up space.
        iv1.setVisibility(View.INVISIBLE);
        iv2.setVisibility(View.INVISIBLE);
        iv3.setVisibility(View.INVISIBLE);
        if (is_show) {
            fengeview.setVisibility(View.VISIBLE);
        } else {
            fengeview.setVisibility(View.GONE);
        }

        GlideUtil.loadCircle(this, logo, iv_store, R.mipmap.ic_launcher, 8);


        // Each half point fills one more half star image. For example, 3.2 falls in (3, 3.5],
        // giving store_star_all on stars 1 to 3, store_star_ban on star 4 and store_star_full on
        // star 5.
        if (star > 0 && star <= 0.5) {
            GlideUtil.loadCircle(this, store_star1, R.mipmap.store_star_ban);
            GlideUtil.loadCircle(this, store_star2, R.mipmap.store_star_full);
            GlideUtil.loadCircle(this, store_star3, R.mipmap.store_star_full);
            GlideUtil.loadCircle(this, store_star4, R.mipmap.store_star_full);
            GlideUtil.loadCircle(this, store_star5, R.mipmap.store_star_full);
        } else if (star > 0.5 && star <= 1) {
            GlideUtil.loadCircle(this, store_star1, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star2, R.mipmap.store_star_full);
            GlideUtil.loadCircle(this, store_star3, R.mipmap.store_star_full);
            GlideUtil.loadCircle(this, store_star4, R.mipmap.store_star_full);
            GlideUtil.loadCircle(this, store_star5, R.mipmap.store_star_full);
        } else if (star > 1 && star <= 1.5) {
            GlideUtil.loadCircle(this, store_star1, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star2, R.mipmap.store_star_ban);
            GlideUtil.loadCircle(this, store_star3, R.mipmap.store_star_full);
            GlideUtil.loadCircle(this, store_star4, R.mipmap.store_star_full);
            GlideUtil.loadCircle(this, store_star5, R.mipmap.store_star_full);
        } else if (star > 1.5 && star <= 2) {
            GlideUtil.loadCircle(this, store_star1, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star2, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star3, R.mipmap.store_star_full);
            GlideUtil.loadCircle(this, store_star4, R.mipmap.store_star_full);
            GlideUtil.loadCircle(this, store_star5, R.mipmap.store_star_full);
        } else if (star > 2 && star <= 2.5) {
            GlideUtil.loadCircle(this, store_star1, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star2, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star3, R.mipmap.store_star_ban);
            GlideUtil.loadCircle(this, store_star4, R.mipmap.store_star_full);
            GlideUtil.loadCircle(this, store_star5, R.mipmap.store_star_full);
        } else if (star > 2.5 && star <= 3) {
            GlideUtil.loadCircle(this, store_star1, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star2, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star3, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star4, R.mipmap.store_star_full);
            GlideUtil.loadCircle(this, store_star5, R.mipmap.store_star_full);
        } else if (star > 3 && star <= 3.5) {
            GlideUtil.loadCircle(this, store_star1, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star2, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star3, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star4, R.mipmap.store_star_ban);
            GlideUtil.loadCircle(this, store_star5, R.mipmap.store_star_full);
        } else if (star > 3.5 && star <= 4) {
            GlideUtil.loadCircle(this, store_star1, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star2, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star3, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star4, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star5, R.mipmap.store_star_full);
        } else if (star > 4 && star <= 4.5) {
            GlideUtil.loadCircle(this, store_star1, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star2, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star3, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star4, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star5, R.mipmap.store_star_ban);
        } else if (star > 4.5 && star <= 5) {
            GlideUtil.loadCircle(this, store_star1, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star2, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star3, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star4, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star5, R.mipmap.store_star_all);
        } else {
            // Scores of 0 or less, or above 5, fall through to this branch and show
            // store_star_full on all five stars.
            GlideUtil.loadCircle(this, store_star1, R.mipmap.store_star_full);
            GlideUtil.loadCircle(this, store_star2, R.mipmap.store_star_full);
            GlideUtil.loadCircle(this, store_star3, R.mipmap.store_star_full);
            GlideUtil.loadCircle(this, store_star4, R.mipmap.store_star_full);
            GlideUtil.loadCircle(this, store_star5, R.mipmap.store_star_full);
        }


        // The face icon follows the score band: 0 to 1 uses emoji_1, and 4.2 uses emoji_4 because
        // 3.1 ≤ 4.2 ≤ 4.4. Only 4.5 to 5 uses emoji_5.
        if (star >= 0 && star <= 1) {
            GlideUtil.home_item_loadCircle(this, emoji, R.mipmap.emoji_1);
        } else if (star >= 1.1 && star <= 2) {
            GlideUtil.home_item_loadCircle(this, emoji, R.mipmap.emoji_2);
        } else if (star >= 2.1 && star <= 3) {
            GlideUtil.home_item_loadCircle(this, emoji, R.mipmap.emoji_3);
        } else if (star >= 3.1 && star <= 4.4) {
            GlideUtil.home_item_loadCircle(this, emoji, R.mipmap.emoji_4);
        } else if (star >= 4.5 && star <= 5) {
            GlideUtil.home_item_loadCircle(this, emoji, R.mipmap.emoji_5);
        }


        // Image URLs come as one string joined by "|". An empty string hides the whole picture
        // strip.
        if (!TextUtils.isEmpty(imgs)) {

            // This local list shadows the gallery field of the same name, so the viewer opened
            // from this row shows only this comment's images.
            ArrayList<String> imgstrlist = new ArrayList<>();
            // The bar is escaped because split takes a regular expression. "a.jpg|b.jpg" gives two
            // URLs, which fill iv1 and iv2 and leave iv3 invisible.
            String[] strs = imgs.split("\\|");
            for (int i = 0; i < strs.length; i++) {
                imgstrlist.add(strs[i]);
            }
            // At most three thumbnails are shown, but the list passed to the viewer holds every
            // URL in the string.
            if (strs.length > 0) {
                GlideUtil.loadCircle(this, strs[0], iv1, R.mipmap.shop_des_default, 8);
                iv1.setVisibility(View.VISIBLE);
            }
            if (strs.length > 1) {
                GlideUtil.loadCircle(this, strs[1], iv2, R.mipmap.shop_des_default, 8);
                iv2.setVisibility(View.VISIBLE);
            }
            if (strs.length > 2) {
                GlideUtil.loadCircle(this, strs[2], iv3, R.mipmap.shop_des_default, 8);
                iv3.setVisibility(View.VISIBLE);
            }

            // Each thumbnail opens the viewer at its own index (0, 1 or 2) within this comment's
            // image list.
            iv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhotoPickerUtils.showPhoto(context, imgstrlist, 0);
                }
            });

            iv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhotoPickerUtils.showPhoto(context, imgstrlist, 1);
                }
            });

            iv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhotoPickerUtils.showPhoto(context, imgstrlist, 2);
                }
            });
        } else {
            ll_pic.setVisibility(View.GONE);
        }
        // Rows are appended after the ones already there, so the container must be emptied before
        // another load.
        store_comment_list.addView(view);
    }

    /**
     * Inflates one similar-store row with name, logo, icon, rating, sales, hours, category,
     * distance and discount labels. Tapping the row reloads this screen for that store.
     */
    private void addView_Shop(String Tv_name, String logo, String icon, float star, String shop_num, HomeLietStringEntity Tv_iytime
            , String Tv_store_type, double log, double lat, String a_profit, String is_return_gold, String return_gold_percent, boolean is_show, String Store_id) {
        View view = Tools.inflate(context, R.layout.item_home_store_home_new);
        RoundedImageView iv_store = view.findViewById(R.id.iv_store);
        RelativeLayout fengeview = view.findViewById(R.id.fengeview);
        TextView tv_name = view.findViewById(R.id.tv_name);
        RelativeLayout item_rela = view.findViewById(R.id.item_relas);
        ImageView store_star1 = view.findViewById(R.id.store_star1);
        ImageView store_star2 = view.findViewById(R.id.store_star2);
        ImageView store_star3 = view.findViewById(R.id.store_star3);
        ImageView store_star4 = view.findViewById(R.id.store_star4);
        ImageView store_star5 = view.findViewById(R.id.store_star5);
        ImageView topay = view.findViewById(R.id.topay);

        TextView star_num = view.findViewById(R.id.star_num);
        TextView tv_comment_num = view.findViewById(R.id.tv_comment_num);
        TextView tv_iytime = view.findViewById(R.id.tv_iytime);
        TextView tv_store_type = view.findViewById(R.id.tv_store_type);
        TextView tv_distance = view.findViewById(R.id.tv_distance);
        TextView tv_zk = view.findViewById(R.id.tv_zk);
        RelativeLayout tv_bt_rela = view.findViewById(R.id.tv_bt_rela);
        RelativeLayout tv_zk_rela = view.findViewById(R.id.tv_zk_rela);

        TextView tv_bt = view.findViewById(R.id.tv_bt);
        if (is_show) {
            fengeview.setVisibility(View.VISIBLE);
        } else {
            fengeview.setVisibility(View.GONE);
        }

        // a_profit and is_return_gold must be integer strings. Anything else, including "", throws
        // NumberFormatException. A value of "8" shows "折扣金可抵现金8%", and "0" hides the block.
        if (Integer.parseInt(a_profit) > 0) {
            tv_zk.setText("折扣金可抵现金" + a_profit + "%");
        } else {
            tv_zk_rela.setVisibility(View.GONE);
        }

        // Any positive is_return_gold shows the return-percentage label; 0 hides it.
        if (Integer.parseInt(is_return_gold) > 0) {
            tv_bt.setText("返折扣金" + return_gold_percent + "%");
        } else {
            tv_bt_rela.setVisibility(View.GONE);
        }

        tv_name.setText(Tv_name);
        GlideUtil.loadCircle(this, logo, iv_store, R.mipmap.ic_launcher, 8);
        // The small icon is loaded from the crown_img URL with the three-argument overload.
        GlideUtil.loadCircle(this, topay, icon);

        // The score is shown as raw float text, so 4.5f reads "4.5".
        star_num.setText(star + "");
        tv_comment_num.setText(shop_num);

        // Opening-hours text is colored by status: 1 uses store_des_timecolor, any other value
        // store_des_timecolor1. A null entity leaves the layout default.
        if (Tv_iytime != null) {
            tv_iytime.setText(Tv_iytime.text);
            if (Tv_iytime.status == 1) {
                tv_iytime.setTextColor(getResources().getColor(R.color.store_des_timecolor));
            } else {
                tv_iytime.setTextColor(getResources().getColor(R.color.store_des_timecolor1));
            }
        }

        tv_store_type.setText(Tv_store_type);
        // Distance is shown only when a location is saved. AMapUtils.calculateLineDistance returns
        // metres, so a store 12000 m away is hidden by the next check.
        if (SpUtils.lat != 0 && SpUtils.log != 0) {
            LatLng point1 = new LatLng(lat, log);
            LatLng point2 = new LatLng(SpUtils.lat, SpUtils.log);
            tv_distance.setText("" + AllUtil.getKM(AMapUtils.calculateLineDistance(point1, point2)));
            if (AMapUtils.calculateLineDistance(point1, point2) > 10000) {
                tv_distance.setVisibility(View.GONE);
            }
        } else {
            tv_distance.setVisibility(View.GONE);
        }

        // Same star thresholds as the comment rows. A score of 2.3 gives store_star_all on stars 1
        // and 2, store_star_ban on star 3 and store_star_full on stars 4 and 5.
        if (star > 0 && star <= 0.5) {
            GlideUtil.loadCircle(this, store_star1, R.mipmap.store_star_ban);
            GlideUtil.loadCircle(this, store_star2, R.mipmap.store_star_full);
            GlideUtil.loadCircle(this, store_star3, R.mipmap.store_star_full);
            GlideUtil.loadCircle(this, store_star4, R.mipmap.store_star_full);
            GlideUtil.loadCircle(this, store_star5, R.mipmap.store_star_full);
        } else if (star > 0.5 && star <= 1) {
            GlideUtil.loadCircle(this, store_star1, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star2, R.mipmap.store_star_full);
            GlideUtil.loadCircle(this, store_star3, R.mipmap.store_star_full);
            GlideUtil.loadCircle(this, store_star4, R.mipmap.store_star_full);
            GlideUtil.loadCircle(this, store_star5, R.mipmap.store_star_full);
        } else if (star > 1 && star <= 1.5) {
            GlideUtil.loadCircle(this, store_star1, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star2, R.mipmap.store_star_ban);
            GlideUtil.loadCircle(this, store_star3, R.mipmap.store_star_full);
            GlideUtil.loadCircle(this, store_star4, R.mipmap.store_star_full);
            GlideUtil.loadCircle(this, store_star5, R.mipmap.store_star_full);
        } else if (star > 1.5 && star <= 2) {
            GlideUtil.loadCircle(this, store_star1, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star2, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star3, R.mipmap.store_star_full);
            GlideUtil.loadCircle(this, store_star4, R.mipmap.store_star_full);
            GlideUtil.loadCircle(this, store_star5, R.mipmap.store_star_full);
        } else if (star > 2 && star <= 2.5) {
            GlideUtil.loadCircle(this, store_star1, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star2, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star3, R.mipmap.store_star_ban);
            GlideUtil.loadCircle(this, store_star4, R.mipmap.store_star_full);
            GlideUtil.loadCircle(this, store_star5, R.mipmap.store_star_full);
        } else if (star > 2.5 && star <= 3) {
            GlideUtil.loadCircle(this, store_star1, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star2, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star3, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star4, R.mipmap.store_star_full);
            GlideUtil.loadCircle(this, store_star5, R.mipmap.store_star_full);
        } else if (star > 3 && star <= 3.5) {
            GlideUtil.loadCircle(this, store_star1, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star2, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star3, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star4, R.mipmap.store_star_ban);
            GlideUtil.loadCircle(this, store_star5, R.mipmap.store_star_full);
        } else if (star > 3.5 && star <= 4) {
            GlideUtil.loadCircle(this, store_star1, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star2, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star3, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star4, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star5, R.mipmap.store_star_full);
        } else if (star > 4 && star <= 4.5) {
            GlideUtil.loadCircle(this, store_star1, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star2, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star3, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star4, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star5, R.mipmap.store_star_ban);
        } else if (star > 4.5 && star <= 5) {
            GlideUtil.loadCircle(this, store_star1, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star2, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star3, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star4, R.mipmap.store_star_all);
            GlideUtil.loadCircle(this, store_star5, R.mipmap.store_star_all);
        } else {
            GlideUtil.loadCircle(this, store_star1, R.mipmap.store_star_full);
            GlideUtil.loadCircle(this, store_star2, R.mipmap.store_star_full);
            GlideUtil.loadCircle(this, store_star3, R.mipmap.store_star_full);
            GlideUtil.loadCircle(this, store_star4, R.mipmap.store_star_full);
            GlideUtil.loadCircle(this, store_star5, R.mipmap.store_star_full);
        }


        // Turns this screen into the tapped store's page instead of opening a new activity.
        item_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The overlay stays up until the new store-info request returns.
                re_lodin.setVisibility(View.VISIBLE);
                // id and store_id are both set to the tapped store, so every request of the new
                // cycle and the report button use it.
                id = Store_id;
                store_id = Store_id;
                // Clears the shared model of the previous store. It is set again when the new
                // store info arrives.
                ModelManager.getInstance().clearModel();
                // The three row containers are emptied before the reload because their add methods
                // only append.
                store_group_list.removeAllViews();
                store_comment_list.removeAllViews();
                store_shop_list.removeAllViews();
                requestGetStoreInfo();
            }
        });

        // Rows are appended in the order the loop in requestGetStoreList builds them.
        store_shop_list.addView(view);
    }

    /*
        时间戳转换成"MM月dd日"格式的本地日期字符串
        @param seconds 精确到秒的时间戳
        @return 格式化后的日期
    */
    public String timestampToDate(long seconds) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")); // 获取日历对象并指定时区为 UTC
        // Multiplying by 1000 as a long converts seconds to the milliseconds Calendar expects.
        calendar.setTimeInMillis(seconds * 1000); // 将时间戳转换为毫秒，并设置为日历对象的时间
        // 设置日历对象的时区为本地时区（以便显示本地日期和时间）
        calendar.setTimeZone(TimeZone.getDefault());
        // 格式化日期和时间字符串
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault()); // 设置日期和时间格式
        // SimpleDateFormat formats in its own default zone, so the output is the local month and
        // day of the instant, e.g. "03月07日".
        String dateString = dateFormat.format(calendar.getTime()); // 格式化日历对象的日期和时间
        return dateString;
    }

    /**
     * Banner page holder: every page shows the image view and hides the video player, so each
     * banner entry is treated as an image URL.
     */
    public class LocalImageHolderView implements Holder<String> {
        private ImageView iv;
        private JzvdStd jzvdstd;

        @Override
        public View createView(Context context) {
            // Inflated once per holder. UpdateUI then reuses iv and jzvdstd for whichever position
            // the banner binds.
            View view = View.inflate(context, R.layout.item_home_shop_des, null);
            iv = view.findViewById(R.id.iv);
            jzvdstd = view.findViewById(R.id.jsd);
            return view;
        }

        @Override
        public void UpdateUI(Context context, final int position, String bean) {
            // Visibilities are set on every bind so a recycled page never shows the video view.
            iv.setVisibility(View.VISIBLE);
            jzvdstd.setVisibility(View.INVISIBLE);
            // Loads the URL into the image view with 0 as the last argument of Const.loadImage.
            Const.loadImage(bean, iv, 0);
        }
    }

    /**
     * Banner image URLs, rebuilt from storeEntity.images on each store load and shared with the
     * banner and the photo viewer.
     */
    public ArrayList<String> lBanners = new ArrayList<>();

    /**
     * 初始化轮播图
     */
    private void initBanner() {
        // Creates a fresh holder per page over the current lBanners contents.
        cb.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, lBanners);
        // 多于一张时自动轮播
        if (lBanners.size() > 1) {
            // Auto-scrolls every 2000 ms only when there are at least two pages. A single image
            // stays still.
            cb.startTurning(2000);
        }
        // A tap opens the photo viewer on the full banner list, starting at the tapped page.
        cb.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PhotoPickerUtils.showPhoto(context, lBanners, position);
            }
        });
    }

    /**
     * 填充店铺数据
     */
    private void initStoreData() {
        // Skipped entirely when the response had no store, leaving the header as it was.
        if (storeEntity != null) {
            lBanners.clear();
            // images is a JSON array of strings parsed with fastjson. Empty or missing entries are
            // dropped, so ["a", ""] yields one banner.
            if (!TextUtils.isEmpty(storeEntity.images)) {
                for (String str : JSON.parseArray(storeEntity.images, String.class)) {
                    if (!TextUtils.isEmpty(str)) {
                        lBanners.add(str);
                    }
                }
            }
            initBanner();

            GlideUtil.loadCircle(this, storeEntity.logo, ivStore, R.mipmap.ic_launcher, 8);
            tvName.setText(storeEntity.title);
            tvZk.setText(storeEntity.a_profit + "%");
            // The empty-string test runs first and || short-circuits, so "" never reaches
            // parseInt. "0" also hides the block, and "10" shows "10%".
            if (storeEntity.a_profit.equals("") || Integer.parseInt(storeEntity.a_profit) == 0) {
                zk_rela.setVisibility(View.GONE);
            } else {
                zk_rela.setVisibility(View.VISIBLE);
            }
            tv_zk1.setText(storeEntity.return_gold_percent + "%");
            // is_return_gold is parsed before the percentage is checked and must be an integer
            // string. "1" with "5" shows "5%", while "0" or an empty percentage hides the block.
            if (Integer.parseInt(storeEntity.is_return_gold) == 0 || storeEntity.return_gold_percent.equals("")) {
                bt_rela.setVisibility(View.GONE);
            } else {
                bt_rela.setVisibility(View.VISIBLE);
            }
            // Sales above 1000 get a plus sign: 1200 shows "月售1200+". Exactly 1000 shows "月售1000".
            if (storeEntity.a_sales > 1000) {
                tvSellCount.setText("月售" + storeEntity.a_sales + "+");
            } else {
                tvSellCount.setText("月售" + storeEntity.a_sales);
            }
            tvAddr.setText(storeEntity.address);
            // Only is_business 1 shows "营业中". Any other value shows "未营业".
            if (storeEntity.is_business == 1) {
                yyz_text.setText("营业中");
            } else {
                yyz_text.setText("未营业");
            }
            if (TextUtils.isEmpty((storeEntity.phone))) {
                llTel.setVisibility(View.GONE);
            } else {
                llTel.setVisibility(View.VISIBLE);
            }
            yyz_text_time.setText(storeEntity.bus_hours);

            CoordinateConverter converter = new CoordinateConverter(this);

            LatLng point1 = new LatLng(storeEntity.lat, storeEntity.log);
            LatLng point2 = new LatLng(SpUtils.lat, SpUtils.log);

            // calculateLineDistance returns metres. The label is shown only when the store is
            // under 10000 m from the saved location.
            if (AMapUtils.calculateLineDistance(point1, point2) < 10000) {
                tvLocation.setText("距你直线" + AllUtil.getKM(AMapUtils.calculateLineDistance(point1, point2)));
                tvLocation.setVisibility(View.VISIBLE);
            } else {
                tvLocation.setVisibility(View.GONE);
            }
            // is_cobr 1 means collected. Both icons are set from it, and requestCheckCollect2
            // flips it after a successful toggle.
            ivCollect.setImageResource(storeEntity.is_cobr == 1 ? R.mipmap.collect_yes : R.mipmap.collect_no);
            ivCollect1.setImageResource(storeEntity.is_cobr == 1 ? R.mipmap.collect_yes1 : R.mipmap.collect_no1);
            // Rebuilds the horizontal label list from the store's labels.
            initRvPj(storeEntity.getLable());

            tvStar.setText("" + storeEntity.a_score);

            // Same thresholds as the rows, applied to the header stars. A score of 0.5 shows
            // store_star_ban on star 1 and store_star_full on the rest.
            if (storeEntity.a_score > 0 && storeEntity.a_score <= 0.5) {
                GlideUtil.loadCircle(this, store_star1, R.mipmap.store_star_ban);
                GlideUtil.loadCircle(this, store_star2, R.mipmap.store_star_full);
                GlideUtil.loadCircle(this, store_star3, R.mipmap.store_star_full);
                GlideUtil.loadCircle(this, store_star4, R.mipmap.store_star_full);
                GlideUtil.loadCircle(this, store_star5, R.mipmap.store_star_full);
            } else if (storeEntity.a_score > 0.5 && storeEntity.a_score <= 1) {
                GlideUtil.loadCircle(this, store_star1, R.mipmap.store_star_all);
                GlideUtil.loadCircle(this, store_star2, R.mipmap.store_star_full);
                GlideUtil.loadCircle(this, store_star3, R.mipmap.store_star_full);
                GlideUtil.loadCircle(this, store_star4, R.mipmap.store_star_full);
                GlideUtil.loadCircle(this, store_star5, R.mipmap.store_star_full);
            } else if (storeEntity.a_score > 1 && storeEntity.a_score <= 1.5) {
                GlideUtil.loadCircle(this, store_star1, R.mipmap.store_star_all);
                GlideUtil.loadCircle(this, store_star2, R.mipmap.store_star_ban);
                GlideUtil.loadCircle(this, store_star3, R.mipmap.store_star_full);
                GlideUtil.loadCircle(this, store_star4, R.mipmap.store_star_full);
                GlideUtil.loadCircle(this, store_star5, R.mipmap.store_star_full);
            } else if (storeEntity.a_score > 1.5 && storeEntity.a_score <= 2) {
                GlideUtil.loadCircle(this, store_star1, R.mipmap.store_star_all);
                GlideUtil.loadCircle(this, store_star2, R.mipmap.store_star_all);
                GlideUtil.loadCircle(this, store_star3, R.mipmap.store_star_full);
                GlideUtil.loadCircle(this, store_star4, R.mipmap.store_star_full);
                GlideUtil.loadCircle(this, store_star5, R.mipmap.store_star_full);
            } else if (storeEntity.a_score > 2 && storeEntity.a_score <= 2.5) {
                GlideUtil.loadCircle(this, store_star1, R.mipmap.store_star_all);
                GlideUtil.loadCircle(this, store_star2, R.mipmap.store_star_all);
                GlideUtil.loadCircle(this, store_star3, R.mipmap.store_star_ban);
                GlideUtil.loadCircle(this, store_star4, R.mipmap.store_star_full);
                GlideUtil.loadCircle(this, store_star5, R.mipmap.store_star_full);
            } else if (storeEntity.a_score > 2.5 && storeEntity.a_score <= 3) {
                GlideUtil.loadCircle(this, store_star1, R.mipmap.store_star_all);
                GlideUtil.loadCircle(this, store_star2, R.mipmap.store_star_all);
                GlideUtil.loadCircle(this, store_star3, R.mipmap.store_star_all);
                GlideUtil.loadCircle(this, store_star4, R.mipmap.store_star_full);
                GlideUtil.loadCircle(this, store_star5, R.mipmap.store_star_full);
            } else if (storeEntity.a_score > 3 && storeEntity.a_score <= 3.5) {
                GlideUtil.loadCircle(this, store_star1, R.mipmap.store_star_all);
                GlideUtil.loadCircle(this, store_star2, R.mipmap.store_star_all);
                GlideUtil.loadCircle(this, store_star3, R.mipmap.store_star_all);
                GlideUtil.loadCircle(this, store_star4, R.mipmap.store_star_ban);
                GlideUtil.loadCircle(this, store_star5, R.mipmap.store_star_full);
            } else if (storeEntity.a_score > 3.5 && storeEntity.a_score <= 4) {
                GlideUtil.loadCircle(this, store_star1, R.mipmap.store_star_all);
                GlideUtil.loadCircle(this, store_star2, R.mipmap.store_star_all);
                GlideUtil.loadCircle(this, store_star3, R.mipmap.store_star_all);
                GlideUtil.loadCircle(this, store_star4, R.mipmap.store_star_all);
                GlideUtil.loadCircle(this, store_star5, R.mipmap.store_star_full);
            } else if (storeEntity.a_score > 4 && storeEntity.a_score <= 4.5) {
                GlideUtil.loadCircle(this, store_star1, R.mipmap.store_star_all);
                GlideUtil.loadCircle(this, store_star2, R.mipmap.store_star_all);
                GlideUtil.loadCircle(this, store_star3, R.mipmap.store_star_all);
                GlideUtil.loadCircle(this, store_star4, R.mipmap.store_star_all);
                GlideUtil.loadCircle(this, store_star5, R.mipmap.store_star_ban);
            } else if (storeEntity.a_score > 4.5 && storeEntity.a_score <= 5) {
                GlideUtil.loadCircle(this, store_star1, R.mipmap.store_star_all);
                GlideUtil.loadCircle(this, store_star2, R.mipmap.store_star_all);
                GlideUtil.loadCircle(this, store_star3, R.mipmap.store_star_all);
                GlideUtil.loadCircle(this, store_star4, R.mipmap.store_star_all);
                GlideUtil.loadCircle(this, store_star5, R.mipmap.store_star_all);
            } else {
                // Scores of 0 or less, or above 5, show store_star_full on all five header stars.
                GlideUtil.loadCircle(this, store_star1, R.mipmap.store_star_full);
                GlideUtil.loadCircle(this, store_star2, R.mipmap.store_star_full);
                GlideUtil.loadCircle(this, store_star3, R.mipmap.store_star_full);
                GlideUtil.loadCircle(this, store_star4, R.mipmap.store_star_full);
                GlideUtil.loadCircle(this, store_star5, R.mipmap.store_star_full);
            }

        }

    }

    /**
     * Shows the store's labels as a horizontal list, one item_home_pj per string.
     */
    private void initRvPj(List<String> lTemps) {
        rvPj.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // A new adapter is created on each call, so reloading a store replaces the previous labels
        // instead of adding to them.
        CommonAdapter<String> tempAdapter = new CommonAdapter<String>(context, R.layout.item_home_pj, lTemps) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv, s);
            }
        };
        rvPj.setAdapter(tempAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared model set by requestGetStoreInfo when the screen goes away.
        ModelManager.getInstance().clearModel();
    }

    /**
     * One handler for every bound button. Both back buttons finish, both collect icons toggle, and
     * both report buttons open the same screen.
     */
    @OnClick({
            R.id.iv_back, R.id.iv_collect,
            R.id.ll_tel, R.id.ll_locaton, R.id.imgs,
            R.id.check_all_top, R.id.check_comment_more,
            R.id.iv_back1, R.id.iv_collect1, R.id.store_error, R.id.store_error1
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.iv_collect://收藏
                // Collecting needs storeEntity.id, so taps before the first store load are
                // ignored.
                if (is_initshow) {
                    requestCheckCollect2();
                }
                break;
            case R.id.iv_collect1:
                if (is_initshow) {
                    requestCheckCollect2();
                }
                break;
            case R.id.ll_tel:
                // Opens the confirm dialog with the number in its text. Dialling happens only from
                // the dialog's OK button.
                if (storeEntity != null) {
                    initToStoreDialog("拨打电话", "是否向（" + storeEntity.phone + "）致电？", true);
                }
                break;
            case R.id.ll_locaton:
                if (is_initshow) {
                    // Passes the store's title, address, coordinates and logo to the map screen.
                    // Only Error throwables are caught and shown as a toast.
                    try {
                        Intent intents = new Intent(this, StoreMapActivity.class);
                        intents.putExtra("Title", storeEntity.title);
                        intents.putExtra("address", storeEntity.address);
                        AllUtil.GetLog(1, "address", storeEntity.address);
                        intents.putExtra("lat", storeEntity.lat);
                        intents.putExtra("lng", storeEntity.log);
                        intents.putExtra("icon", storeEntity.logo);
                        startActivity(intents);
                    } catch (Error e) {
                        AllUtil.SetToast(this, "地图初始化出错", 0);
                    }
                }
                break;

            case R.id.imgs:
                Intent intent = new Intent(this, PhotoListActivity.class);
                // The casts hold because both fields are created as ArrayList. The receiving
                // screen reads the URLs and their labels by index.
                intent.putStringArrayListExtra("KEY_STRING_LIST", (ArrayList<String>) imgstrlist);
                intent.putStringArrayListExtra("KEY_STRING_TYPE", (ArrayList<String>) imgtype);
                startActivity(intent);
                break;
            case R.id.check_all_top:
            case R.id.check_comment_more:
                // Opens the full comment list without extras.
                Intent tocommentlist = new Intent(this, HomeStoreCommentActivity.class);
                startActivity(tocommentlist);
                break;
            case R.id.iv_back1:
                finish();
                break;
            case R.id.store_error:
            case R.id.store_error1:
                // Opens MineCommentActivity with type 3 and the current store_id.
                Intent jubao = new Intent(this, MineCommentActivity.class);
                jubao.putExtra("type", 3);
                jubao.putExtra("store_id", store_id);
                startActivity(jubao);
                break;
        }
    }

    /**
     * Builds and shows the centred confirm dialog. Cancel only dismisses it, and OK dismisses it
     * and then dials the store's phone.
     */
    public void initToStoreDialog(String dialog_title1, String dialog_tv_msg1, boolean is_off) {
        View view = View.inflate(this, R.layout.dialog_center, null);
        RelativeLayout dialog_rela_close = view.findViewById(R.id.dialog_rela_close);
        TextView view1 = view.findViewById(R.id.dialog_tv_close);
        RelativeLayout dialog_rela_ok = view.findViewById(R.id.dialog_rela_ok);
        TextView view2 = view.findViewById(R.id.dialog_tv_ok);
        TextView dialog_title = view.findViewById(R.id.dialog_title);
        TextView dialog_tv_msg = view.findViewById(R.id.dialog_tv_msg);

        dialog_title.setText(dialog_title1);
        dialog_tv_msg.setText(dialog_tv_msg1);


        // The dialog is kept in the dialog field so both button handlers dismiss the instance
        // shown here.
        dialog = DialogUtils.dialogCenter(this, view, true);
        Tools.showDialog(dialog);

        dialog_rela_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.dimssDialog(dialog);
            }
        });
        // storeEntity is checked again at tap time because it is read when OK is pressed, not when
        // the dialog was built.
        dialog_rela_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.dimssDialog(dialog);
                if (storeEntity != null) {
                    callphone(storeEntity.phone);
                }
            }
        });
    }

    /**
     * Opens the dialler for a non-empty number and shows a toast when the number is empty or the
     * intent fails.
     */
    public void callphone(String tel) {
        if (!TextUtils.isEmpty(tel)) {
            try {
                // ACTION_DIAL only opens the dialler with the number filled in. The user still
                // places the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                context.startActivity(intent);
            } catch (Exception e) {
                AllUtil.SetToast(context, "电话不能拨打", 0);
            }
        } else {
            AllUtil.SetToast(context, "电话不能为空", 0);
        }
    }

    /**
     * 收藏
     */
    private void requestCheckCollect2() {
        // Both icons are disabled until the response or error arrives, so repeated taps cannot
        // send overlapping toggle requests.
        ivCollect.setEnabled(false);
        ivCollect1.setEnabled(false);
        HttpHelperUser.getInstance().checkCollect2(new ProgressSubscriber<>(context, false, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> result) {
                ivCollect.setEnabled(true);
                ivCollect1.setEnabled(true);
                // The state is flipped locally instead of read from the response: any positive
                // value becomes 0 and 0 becomes 1. The icons are then redrawn from the new value.
                storeEntity.is_cobr = (storeEntity.is_cobr > 0 ? 0 : 1);
                ivCollect.setImageResource(storeEntity.is_cobr == 1 ? R.mipmap.collect_yes : R.mipmap.collect_no);
                ivCollect1.setImageResource(storeEntity.is_cobr == 1 ? R.mipmap.collect_yes1 : R.mipmap.collect_no1);

            }

            @Override
            public void onError(Throwable e) {
                ivCollect.setEnabled(true);
                ivCollect1.setEnabled(true);
            }
        }), 1, storeEntity.id, "1");
    }

}
