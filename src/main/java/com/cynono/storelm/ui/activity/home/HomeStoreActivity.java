/*
 * Shows one store's page: it loads the store from the server by the "id" extra and fills in the
 * header, the coupon strip and a four-tab ViewPager of fragments. The tab header clicks and page
 * swipes both set currentPos and go through changeTag, so the pager, the tab styling and the
 * bottom bars stay in step. CartDialog holds the cart; its change callback refreshes the badge,
 * the total and the goods fragment. The goods fragment reports add-to-cart taps through
 * onAddToCart, which flies a copy of the product image into the cart icon. Payment opens a WeChat
 * or Alipay mini program, keyed by the store's sn.
 */
package com.cynono.storelm.ui.activity.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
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
import com.gclibrary.SpUtils;
import com.gclibrary.base.BaseActivity;
import com.gclibrary.dialog.DialogUtils;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.ui.adapter.BaseViewPagerAdatper;
import com.gclibrary.util.Tools;
import com.gclibrary.view.imagepicker.PhotoPickerUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.CommonEntity;
import com.cynono.storelm.entity.CouponEntity;
import com.cynono.storelm.entity.StoreEntity;
import com.cynono.storelm.entity.StoreKycEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.mine.MineCommentActivity;
import com.cynono.storelm.ui.activity.mine.MineImOneActivity;
import com.cynono.storelm.ui.activity.store.StoreMapActivity;
import com.cynono.storelm.ui.dialog.CartDialog;
import com.cynono.storelm.ui.fragment.home.HomeStoreInfoFragment;
import com.cynono.storelm.ui.fragment.home.HomeStorePjFragment;
import com.cynono.storelm.ui.fragment.home.HomeStoreShopFragment;
import com.cynono.storelm.ui.fragment.store.StoreAdsFragment;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.GlideUtil;
import com.cynono.storelm.view.PullListView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.Nullable;

public class HomeStoreActivity extends BaseActivity implements ViewPager.OnPageChangeListener, HomeStoreShopFragment.OnAddToCartListener {
    /**
     * Filled in initView with the cart icon's position in the window. It is public static, so it
     * can be read without a reference to this activity.
     */
    public static int[] endLoc = new int[2];
    /**
     * Cart icon size taken in initView. Before layout, getWidth and getHeight return 0.
     */
    public static int shop_gwcWidth = 0, shop_gwcHeight = 0;
    @BindView(R.id.dialog_look)
    RelativeLayout dialog_look;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.iv_store)
    RoundedImageView ivStore;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.tv_sell_count)
    TextView tvSellCount;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.zk_rela)
    LinearLayout zk_rela;
    @BindView(R.id.bt_rela)
    LinearLayout bt_rela;
    @BindView(R.id.rv_pj)
    RecyclerView rvPj;
    @BindView(R.id.shop_gwc)
    ImageView shop_gwc;
    @BindView(R.id.tv_mj)
    TextView tvMj;
    @BindView(R.id.line_store)
    LinearLayout line_store;
    @BindView(R.id.rv_yhj)
    RecyclerView rvYhj;
    @BindView(R.id.tv_mj_more)
    TextView tvMjMore;
    @BindView(R.id.cb)
    ConvenientBanner cb;
    @BindView(R.id.tv_count)
    TextView tvCount;
    /**
     * The binding order is tv_type2, tv_type3, tv_type1, tv_type4, so index i here is pager page
     * i. The click cases in onViewClicked set currentPos to match this order, not the digits in
     * the ids.
     */
    @BindViews({R.id.tv_type2, R.id.tv_type3, R.id.tv_type1, R.id.tv_type4})
    TextView[] tvTypes;

    /**
     * Underline indicators in the same order as tvTypes. changeTag shows only the one whose index
     * equals currentPos.
     */
    @BindViews({R.id.tv_type_view2, R.id.tv_type_view3, R.id.tv_type_view1, R.id.tv_type_view4})
    ImageView[] tv_type_view;
    @BindView(R.id.vp)
    ViewPager vp;

    @BindView(R.id.to_pay)
    ImageView to_pay;

    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_locaton)
    LinearLayout llLocaton;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_cart_count)
    TextView tvCartCount;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.ll_tel)
    LinearLayout llTel;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    private CommonAdapter<CouponEntity> adapter;
    private Dialog dialog;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.fl_cart)
    RelativeLayout flCart;
    @BindView(R.id.father)
    FrameLayout father;

    public CartDialog cartDialog;
    /**
     * Becomes true only after the first store load succeeds. The collect and more actions check it
     * because they read storeEntity fields.
     */
    public boolean initview = false;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.yyz_text)
    TextView yyz_text;
    @BindView(R.id.yyz_text_time)
    TextView yyz_text_time;
    @BindView(R.id.rela_store)
    RelativeLayout rela_store;
    FruitAdapter fadapter;
    ImageView popup_collect_iv;
    @BindView(R.id.actionbutton)
    ImageView actionbutton;
    public List<String> timename = new ArrayList<>();
    public List<Boolean> check = new ArrayList<>();
    public int postion_b = 0;
    /**
     * Banner image URLs parsed from storeEntity.images. The banner holder, the photo viewer and
     * the "n/total" counter all read this same list.
     */
    public ArrayList<String> lBanners = new ArrayList<>();
    /**
     * Coupons for this store. It is cleared and refilled in place, never replaced, because the
     * strip adapter and the dialog's FruitAdapter both hold this same list object.
     */
    private List<CouponEntity> list = new ArrayList<>();
    /**
     * Tab titles in fragment order: merchant, goods, reviews, notices. They are passed to the
     * pager adapter with fragments, so the two lists must keep the same order.
     */
    private List<String> titles = Arrays.asList("商家", "商品", "评价", "公告");
    private List<Fragment> fragments = new ArrayList<>();
    private PopupWindow pAllType;
    public StoreEntity storeEntity;
    public StoreKycEntity storeKycEntity;
    /**
     * id keys the store-info and coupon requests. store_id is sent with reports, order creation
     * and the cart dialog.
     */
    public String id, store_id;
    @BindView(R.id.tv_zk1)
    TextView tv_zk1;

    @BindView(R.id.tv_zk)
    TextView tvZk;
    @BindView(R.id.gengduo)
    LinearLayout gengduo;
    /**
     * When true, onRestart reloads the store. A successful load sets it back to false, so each
     * reload happens once per request.
     */
    public static boolean is_restart = false;

    /**
     * Mirrors storeEntity.is_im == 1. The chat button is only ever shown while this is true and
     * the reviews tab (index 2) is selected.
     */
    boolean is_look = false;

    public static String store = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_store;
    }

    @Override
    protected void initView() {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_dark,
                android.R.color.holo_blue_dark,
                android.R.color.holo_orange_dark);
        // The refresh gesture starts disabled, so the onRefresh listener set in initListener only
        // runs if refreshing is enabled elsewhere.
        swipeRefreshLayout.setEnabled(false);
        // This is an initial star display. initStoreData later overwrites the text with the
        // store's score.
        Const.setStarCount(tvStar, 4.8f);
        Tools.setBgCircleBox(tvMj, 4, 0.5f, R.color.title_bg, R.color.white);
        Tools.setBgCircle(tvCartCount, 6, R.color.title_bg);
        // If the icon has not been laid out yet, these reads give zeros. The posted block below
        // takes the values the fly-in animation uses.
        shop_gwc.getLocationInWindow(endLoc);
        shop_gwcWidth = shop_gwc.getWidth();
        shop_gwcHeight = shop_gwc.getHeight();

        AllUtil.GetLog(1, "xywidth_card", "X=" + endLoc[0] + ",Y=" + endLoc[1] + ",width_card=" + shop_gwc.getWidth());
        // Deferred with post so the measurement runs from the message queue, after the view has
        // been attached and measured.
        shop_gwc.post(() -> {
            int[] location = new int[2];
            shop_gwc.getLocationOnScreen(location);
            cartIconCenterX = location[0] + shop_gwc.getWidth() / 2;
            // Screen y minus the status bar gives a y that matches the margins used inside father.
            // Example: icon top 1800, status bar 72, height 96 gives 1800 − 72 + 48 = 1776.
            cartIconCenterY = location[1] - getStatusBarHeight() + shop_gwc.getHeight() / 2;  // 如需考虑状态栏
        });
    }


    @Override
    protected void initData() {
        try {
            // id is read before anything else because requestGetStoreInfo sends it.
            id = getIntent().getExtras().getString("id");
        } catch (Error e) {
        }
        // store_id is assigned only when the extra is present; otherwise it stays null.
        if (getIntent().getExtras().getString("store_id") != null) {
            store_id = getIntent().getExtras().getString("store_id");
        }
        // Order matters. initListener creates cartDialog and initRv creates adapter, and the store
        // response later uses both. intFragment fills fragments before the response casts
        // fragments.get(0..2).
        initListener();
        initRv();
        intFragment();
        requestGetStoreInfo();
        dialog_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initToStoreDialog();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads only when is_restart has been set since the last successful load.
        if (is_restart) {
            requestGetStoreInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Bottom-sheet list of this store's coupons. It shares list with the coupon strip through
     * FruitAdapter. The dialog field is overwritten, so dimssDialog and FruitAdapter's button
     * close this sheet.
     */
    public void initToStoreDialog() {
        View view = View.inflate(context, R.layout.dialog_tostores, null);
        PullListView listView = (PullListView) view.findViewById(R.id.to_store_list);
        ImageView dialog_close = (ImageView) view.findViewById(R.id.dialog_close);
        dialog = DialogUtils.dialogBottom(context, view, true);
        Tools.showDialog(dialog);
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        fadapter = new FruitAdapter(HomeStoreActivity.this, R.layout.dialog_tostores_item, list);
        listView.setAdapter(fadapter);
        fadapter.notifyDataSetChanged();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void initListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Asks the goods and reviews fragments to reload. The casts depend on the fixed
                // fragment order set in intFragment.
                try {
                    ((HomeStoreShopFragment) fragments.get(1)).setRefrshData();
                    ((HomeStorePjFragment) fragments.get(2)).setRefrshData();
                    // The spinner is cleared after a fixed 500 ms, not when the fragments finish
                    // loading. The null check covers a callback that runs after the views are
                    // gone.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (swipeRefreshLayout != null)
                                swipeRefreshLayout.setRefreshing(false);
                        }
                    }, 500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Created once per activity. The same instance is handed to the goods fragment in
        // initStoreData, so both sides edit one cart.
        cartDialog = new CartDialog(context);
        cartDialog.setOnDataChangeLinstener(new CartDialog.OnDataChangeLinstener() {
            @Override
            public void onChange() {
                // Recomputes the badge and total from the dialog's own state. A count of 0 hides
                // the badge.
                int count = cartDialog.getCount();
                tvCartCount.setText(count + "");
                tvCartCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                tvPrice.setText("￥" + cartDialog.getTotalPrice());
                ((HomeStoreShopFragment) fragments.get(1)).rightNotifyDataSetChanged();

            }
        });
    }


    @OnClick({R.id.iv_store, R.id.tv_ok, R.id.store_error, R.id.store_msg_img, R.id.iv_more,
            R.id.ll_tel, R.id.ll_locaton, R.id.iv_back, R.id.tv_type2, R.id.tv_type3, R.id.tv_type1,
            R.id.tv_type4, R.id.to_pay, R.id.iv_collect, R.id.actionbutton, R.id.fl_cart})
    public void onViewClicked(View view) {
        Bundle b = new Bundle();
        switch (view.getId()) {
            // Opens the logo viewer with a shared-element transition. It uses ivStore's transition
            // name, so the target activity must use the same name to animate.
            case R.id.iv_store:
                if (storeEntity == null) break;
                Intent check_logo = new Intent(HomeStoreActivity.this, HomeStoreLogoActivity.class);
                check_logo.putExtra("logo_img_url", storeEntity.logo);
                ActivityOptionsCompat options =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(HomeStoreActivity.this, ivStore, ViewCompat.getTransitionName(ivStore));
                startActivity(check_logo, options.toBundle());
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_collect:
                // requestCheckCollect2 reads storeEntity.id, so the action waits until initview is
                // set by a successful load.
                if (initview) {
                    requestCheckCollect2();
                } else {
                    AllUtil.SetToast(HomeStoreActivity.this, "未加载完成", 0);
                }
                break;
            case R.id.tv_ok:
                if (storeEntity == null) break;
                cartDialog.gotoCreateOrder(storeEntity.address, store_id, storeEntity.title, storeEntity.address);
                break;
            case R.id.store_error:
                Intent jubao = new Intent(HomeStoreActivity.this, MineCommentActivity.class);
                // type 3 is passed with store_id to MineCommentActivity. The popup's report entry
                // sends the same pair.
                jubao.putExtra("type", 3);
                jubao.putExtra("store_id", store_id);
                startActivity(jubao);
                break;
            case R.id.store_msg_img:
                if (storeEntity == null) break;
                Intent toIM = new Intent(this, MineImOneActivity.class);
                toIM.putExtra("uid", storeEntity.uid);
                startActivity(toIM);
                break;
            case R.id.iv_more:
                if (initview) {

                    // storeEntity is read here without a null check; the initview gate ensures a
                    // load has finished first.
                    initSortDialog_alltype(iv_more, HomeStoreActivity.this, storeEntity.uid, store_id, storeEntity.is_cobr);
                } else {
                    AllUtil.SetToast(HomeStoreActivity.this, "未加载完成", 0);
                }
                break;
            case R.id.ll_tel:
                if (storeEntity == null) break;
                // Asks for confirmation first. Dialling happens only from the dialog's OK button.
                initToStoreDialog("拨打电话", "是否向（" + storeEntity.phone + "）致电？", true);
                break;
            case R.id.ll_locaton:
                if (storeEntity == null) break;

                // Only an Error thrown while starting the map screen is caught and turned into a
                // toast.
                try {
                    Intent intents = new Intent(HomeStoreActivity.this, StoreMapActivity.class);
                    intents.putExtra("Title",storeEntity.title);

                    intents.putExtra("address", storeEntity.address);
                    AllUtil.GetLog(1, "address", storeEntity.address);
                    intents.putExtra("lat", storeEntity.lat);
                    intents.putExtra("lng", storeEntity.log);
                    intents.putExtra("icon", storeEntity.logo);
                    startActivity(intents);
                } catch (Error e) {
                    AllUtil.SetToast(HomeStoreActivity.this, "地图初始化出错", 0);
                }

                break;
            // Each tab label sets its page index and lets changeTag sync the pager and the header.
            case R.id.tv_type2:
                currentPos = 0;
                changeTag();
                break;
            case R.id.tv_type3:
                currentPos = 1;
                changeTag();
                break;
            case R.id.tv_type1:
                currentPos = 2;
                changeTag();
                break;
            case R.id.tv_type4:
                currentPos = 3;
                changeTag();
                break;
            case R.id.to_pay:
                initDialog();
                break;
            case R.id.actionbutton:
                if (storeEntity == null) break;
                AllUtil.GetLog(1, "store_uid", "uid=" + storeEntity.uid);
                Intent IM = new Intent(this, MineImOneActivity.class);
                IM.putExtra("uid", storeEntity.uid);
                startActivity(IM);
                break;
            case R.id.fl_cart:
                if (storeEntity == null) break;
                // Opens the cart with the store's title, address and id. getxy then only logs the
                // cart button's screen position.
                cartDialog.showDialog(storeEntity.title, storeEntity.address, store_id);
                getxy(flCart);
                break;
        }
    }

    /**
     * Drop-down below the more button with collect, message and report actions. The collect icon
     * shows iscobr as it was when the popup opened. Each action dismisses the popup after it runs.
     */
    private void initSortDialog_alltype(View popupwindow_top, Context context, String uid, String store_id, int iscobr) {
        View view = Tools.inflate(HomeStoreActivity.this, R.layout.dialog_store_more);
        pAllType = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes key events such as back while it is shown.
        pAllType.setFocusable(true);//获取焦点
        pAllType.setOutsideTouchable(false);
        pAllType.showAsDropDown(popupwindow_top, 0, 0);
        RecyclerView view1 = (RecyclerView) view.findViewById(R.id.rv_d);
        LinearLayout popup_collect = (LinearLayout) view.findViewById(R.id.popup_collect);
        LinearLayout popup_msg = (LinearLayout) view.findViewById(R.id.popup_msg);
        LinearLayout popup_error = (LinearLayout) view.findViewById(R.id.popup_error);
         popup_collect_iv = (ImageView) view.findViewById(R.id.popup_collect_iv);
        // 1 means already collected, which selects the filled icon.
        popup_collect_iv.setImageResource(iscobr == 1?R.mipmap.popup_collect_true:R.mipmap.popup_collect);
        pAllType.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });
        popup_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (initview) {
                    // Toggles the collection on the server. On success the header icon (ivCollect)
                    // is updated, not this popup's icon.
                    requestCheckCollect2();
                } else {
                    AllUtil.SetToast(HomeStoreActivity.this, "未加载完成", 0);
                }
                pAllType.dismiss();

            }
        });
        popup_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toIM = new Intent(context, MineImOneActivity.class);
                toIM.putExtra("uid", uid);
                startActivity(toIM);
                pAllType.dismiss();
            }
        });
        popup_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent jubao = new Intent(context, MineCommentActivity.class);
                jubao.putExtra("type", 3);
                jubao.putExtra("store_id", store_id);
                startActivity(jubao);
                pAllType.dismiss();
            }
        });

    }

    /**
     * Reuses a two-choice bottom sheet layout whose views are named for map apps, relabelled here
     * as WeChat Pay and Alipay. Both choices launch a mini program payment page keyed by
     * storeEntity.sn.
     */
    public void initDialog() {
        View view = View.inflate(context, R.layout.dialog_result_bottomlocation, null);
        TextView baidu = (TextView) view.findViewById(R.id.baidu);
        TextView gaode = (TextView) view.findViewById(R.id.gaode);
        TextView close = (TextView) view.findViewById(R.id.close);
        baidu.setText("微信支付");
        gaode.setText("支付宝支付");
        dialog = DialogUtils.dialogBottom(context, view, true);
        baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dimssDialog();
                if (storeEntity.sn.equals("") || storeEntity == null) {
                    AllUtil.SetToast(HomeStoreActivity.this, "未能发起支付，请重试", 0);
                } else {
                    OpenWXMiniObj(HomeStoreActivity.this, "YOUR_WX_APP_ID", "YOUR_MINI_PROGRAM_ID", storeEntity.sn);
                }
                dimssDialog();
            }
        });
        gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (storeEntity.sn.equals("") || storeEntity == null) {
                    AllUtil.SetToast(HomeStoreActivity.this, "未能发起支付，请重试", 0);
                } else {
                    // The Alipay path passes only sn; the app and page ids are fixed inside
                    // OpenALiMiniObj.
                    OpenALiMiniObj(storeEntity.sn);
                }
                dimssDialog();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dimssDialog();
            }
        });
        // Shown directly through the Dialog rather than Tools.showDialog, which the other dialogs
        // here use.
        dialog.show();
    }

    /**
     * Closes whichever dialog the shared dialog field points at, which is the last one created.
     */
    public void  dimssDialog(){
        Tools.dimssDialog(dialog);
    }

    public void OpenWXMiniObj(Context context, String appId, String userNmme, String StoreNum){
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userNmme; // 填小程序原始id
        // The store sn travels as the page's query string. Example: sn "A1" gives
        // pages/index/pay?sn=A1.
        req.path = "pages/index/pay?sn="+StoreNum;// 拉起小程序页面的可带参路径
        req.miniprogramType = 0;// 正式版
        api.sendReq(req);
    }

    /**
     * Opens Alipay through its URL scheme with sn in the query. If no installed app handles the
     * scheme, startActivity throws ActivityNotFoundException and a "not installed" toast is shown.
     */
    public void OpenALiMiniObj(String StoreNum){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&page=pages/index/pay&query=sn="+StoreNum));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AllUtil.SetToast(this, "提示", "未安装支付宝");
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed. An empty or null number shows a toast instead.
     */
    public void callphone(String tel) {
        if (!TextUtils.isEmpty(tel)) {
            try {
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
     * Selected tab index, 0–3, matching both fragments and tvTypes.
     */
    private int currentPos = 0;

    private void changeTag() {
        // Changing the page fires onPageSelected, which calls changeTag again with the same index.
        // The second pass sets the same state, so the re-entry is harmless.
        vp.setCurrentItem(currentPos);
        for (int i = 0; i < tvTypes.length; i++) {
            if (currentPos == i) {
                tvTypes[i].setTextSize(16);
                Typeface typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
                tvTypes[i].setTypeface(typeface);
                tv_type_view[i].setVisibility(View.VISIBLE);

            } else {
                tv_type_view[i].setVisibility(View.GONE);
                tvTypes[i].setTextSize(14);
                Typeface typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
                tvTypes[i].setTypeface(typeface);
            }
        }
        // The cart and checkout bar belongs to the goods tab only.
        llBottom.setVisibility(currentPos == 1 ? View.VISIBLE : View.GONE);
        // When is_look is false, the chat button stays as initStoreData left it, which is hidden.
        if (is_look) {
            actionbutton.setVisibility(currentPos == 2 ? View.VISIBLE : View.GONE);
        }
    }

    public void callphone() {
    }

    /**
     * Called by the goods fragment (registered in intFragment) with the tapped product's image,
     * its start coordinates and the image path to animate.
     */
    @Override
    public void onAddToCart(View productImage, int[] startPosition,
                            RelativeLayout card_ll, String path) {
        // 开始动画
        startAddToCartAnimation(productImage, startPosition, card_ll, path);
    }

    // 购物车图标中心坐标
    private int cartIconCenterX;
    /**
     * Set by the post block in initView and read by the Bezier addanimator. Both values are 0
     * until that block has run.
     */
    private int cartIconCenterY;

    /**
     * A 100×100 px copy of the product image is added to father at the start point. The target is
     * the cart icon's centre, measured fresh at tap time with the same status-bar correction as
     * initView. The 4-argument addanimator then moves the copy there.
     */
    private void startAddToCartAnimation(View sourceView, int[] startPosition,
                                         RelativeLayout card_ll, String path) {

        RoundedImageView animView = new RoundedImageView(this);
        animView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtil.loadCircle(this, path, animView, R.mipmap.icon_lodin, 12);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 100);
        params.leftMargin = startPosition[0];
        params.topMargin = startPosition[1];
        father.addView(animView, params);

        int[] location = new int[2];
        shop_gwc.getLocationOnScreen(location);

        int x = (location[0] + shop_gwc.getWidth() / 2);
        int y = (location[1] - getStatusBarHeight() + shop_gwc.getHeight() / 2);

        addanimator(animView, x, y, startPosition);
    }

    /**
     * Multiplies by screen density and truncates. Example: 100 dp at density 3.0 is 300 px.
     */
    private int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }


    /**
     * Moves the view along a quadratic Bezier curve from the start point to the cached cart
     * centre. The control point sits halfway across and 100 dp above the start, which makes the
     * arc. Example at density 3: start (100,1000), end (900,200), control (500,700). At t = 0.5, x
     * = 25 + 250 + 225 = 500 and y = 250 + 350 + 50 = 650.
     */
    public void addanimator(View animView, int[] startPosition) {

        final int startX = startPosition[0];
        final int startY = startPosition[1];

        final int endX = cartIconCenterX;
        final int endY = cartIconCenterY;

        // 控制点（贝塞尔曲线中间拱一点）
        final int controlX = (startX + endX) / 2;
        final int controlY = startY - dpToPx(100); // 拱起，数值越大弧线越高

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(800);  // 动画时长
        // Linear timing keeps t equal to elapsed/800 ms, so the curve is travelled at an even
        // parameter rate.
        animator.setInterpolator(new LinearInterpolator());

        animator.addUpdateListener(animation -> {
            float t = animation.getAnimatedFraction();
            // 贝塞尔公式
            float x = (1 - t) * (1 - t) * startX + 2 * t * (1 - t) * controlX + t * t * endX;
            float y = (1 - t) * (1 - t) * startY + 2 * t * (1 - t) * controlY + t * t * endY;

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) animView.getLayoutParams();
            lp.leftMargin = (int) x - dpToPx(20); // 让view居中对准点
            lp.topMargin = (int) y - dpToPx(20);
            animView.setLayoutParams(lp);

            // 渐变缩放、透明度
            float scale = 1 - t * 0.5f;
            animView.setScaleX(scale);
            animView.setScaleY(scale);
            animView.setAlpha(1 - 0.2f * t);
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The temporary view is removed first, then the cart icon pops to 1.2× and back,
                // 150 ms each way.
                father.removeView(animView);
                // 购物车缩放回弹
                shop_gwc.animate()
                        .scaleX(1.2f).scaleY(1.2f)
                        .setDuration(150)
                        .withEndAction(() -> shop_gwc.animate()
                                .scaleX(1.0f).scaleY(1.0f)
                                .setDuration(150)
                                .start())
                        .start();
            }
        });

        animator.start();
    }

    /**
     * Looks up the system status_bar_height dimension. It returns 0 when the resource is not
     * found.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Pops a view in from nothing by scaling both axes 0→1 together over 500 ms.
     */
    public void ic_card_anmator(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f);
        scaleX.setDuration(500);
        scaleY.setDuration(500);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.start();
    }

    /**
     * Translation is relative to the view's laid-out position, so the offsets are target minus
     * start. Example: start (200,1200) and target (980,1776) give translationX 780 and
     * translationY 576. The view also shrinks to 0.1 and fades to 0.5 over 500 ms.
     */
    public void addanimator(View animView, int toX, int toY, int[] startPosition) {

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator translateX = ObjectAnimator.ofFloat(animView, "translationX", 0, toX - startPosition[0]);
        ObjectAnimator translateY = ObjectAnimator.ofFloat(animView, "translationY", 0, toY - startPosition[1]);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(animView, "scaleX", 1f, 0.1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(animView, "scaleY", 1f, 0.1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(animView, "alpha", 1f, 0.5f);

        // 添加所有动画到一个集合中
        animatorSet.playTogether(translateX, translateY, scaleX, scaleY, alpha);
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
        // The listener is added just after start; the set runs over later frames, so
        // onAnimationEnd is still delivered.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Remove view from parent
                father.removeView(animView);

                // Shake and scale the cart icon
                ObjectAnimator shakeX = ObjectAnimator.ofFloat(shop_gwc, "translationX", 0, 15, -15, 10, -10, 5, -5, 0);
                // The shake steps through 15, −15, 10, −10, 5, −5 px and back to 0 while the scale
                // bounce runs at the same time.
                shakeX.setDuration(500);
                shakeX.start();

                shop_gwc.animate()
                        .scaleX(1.2f).scaleY(1.2f)
                        .setDuration(150)
                        .withEndAction(() -> shop_gwc.animate()
                                .scaleX(1.0f).scaleY(1.0f)
                                .setDuration(150)
                                .start())
                        .start();
            }
        });
    }


    /**
     * Called on every store load, so pages are reset to the current lBanners. Pages turn every
     * 2000 ms. A tap opens the photo viewer on the full list at the tapped index.
     */
    private void initBanner() {
        cb.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, lBanners);
        cb.startTurning(2000);
        cb.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PhotoPickerUtils.showPhoto(context, lBanners, position);
            }
        });
    }

    /**
     * Horizontal coupon strip. cou_status 0 means the coupon is not yet claimed: its tile shows
     * "领" (claim) and a tap claims it. Any other status shows a red "去使用" (go use) tile that jumps
     * to the goods tab.
     */
    private void initRv() {
        rvYhj.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new CommonAdapter<CouponEntity>(context, R.layout.item_home_store_yhj, list) {
            @Override
            protected void convert(ViewHolder holder, CouponEntity temp, int position) {
                if (list.get(position).cou_status == 0) {
                    LinearLayout view = (LinearLayout) holder.getView(R.id.ll_bg);
                    holder.setText(R.id.tv_price, "￥" + temp.red_price);
                    holder.setText(R.id.get_text, "领");
                    holder.setText(R.id.tv_name, "满" + temp.rule_price + "可用");
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the server request is made here; the strip is not refreshed in
                            // this class when the claim succeeds.
                            requestPickCou(temp.id);
                        }
                    });
                } else {
                    LinearLayout llBg = (LinearLayout) holder.getView(R.id.ll_bg);
                    llBg.setBackground(context.getResources().getDrawable(R.mipmap.yhq_back_check));
                    TextView tv_price = (TextView) holder.getView(R.id.tv_price);
                    TextView get_text = (TextView) holder.getView(R.id.get_text);
                    TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                    tv_price.setText("￥" + temp.red_price);
                    get_text.setText("去使用");
                    tv_name.setText("满" + temp.rule_price + "可用");
                    tv_price.setTextColor(context.getResources().getColor(R.color.text_red_FE5921));
                    get_text.setTextColor(context.getResources().getColor(R.color.text_red_FE5921));
                    tv_name.setTextColor(context.getResources().getColor(R.color.text_red_FE5921));
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            currentPos = 1;
                            changeTag();
                        }
                    });
                }
            }
        };
        rvYhj.setAdapter(adapter);
    }

    /**
     * A new adapter is built on each store load from the store's label list.
     */
    private void initRvPj(List<String> lTemps) {
        rvPj.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        CommonAdapter<String> tempAdapter = new CommonAdapter<String>(context, R.layout.item_home_pj, lTemps) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv, s);
            }
        };
        rvPj.setAdapter(tempAdapter);
    }

    private void intFragment() {
        HomeStoreShopFragment homeStoreShopFragment = new HomeStoreShopFragment();
        // Registers this activity so the goods fragment's add-to-cart taps reach onAddToCart.
        homeStoreShopFragment.setAddToCartListener(this);
        fragments.add(new HomeStoreInfoFragment());
        fragments.add(homeStoreShopFragment);
        fragments.add(new HomeStorePjFragment());
        fragments.add(new StoreAdsFragment());
        // The fragment order is fixed: 0 is info, 1 is goods, 2 is reviews, 3 is notices. Casts on
        // fragments.get(1) and get(2) throughout this class depend on it. The first three receive
        // their index as "type".
        for (int i = 0; i <= 2; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            fragments.get(i).setArguments(bundle);

        }

        BaseViewPagerAdatper baseViewPagerAdatper = new BaseViewPagerAdatper(getSupportFragmentManager(), fragments, titles);
        vp.setAdapter(baseViewPagerAdatper);
        vp.setOnPageChangeListener(this);
        // The limit equals the page count, so the pager keeps all four fragments and none is
        // destroyed on tab switches.
        vp.setOffscreenPageLimit(fragments.size());
        // Syncs the header with the initial page, index 0.
        changeTag();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(int position) {
        // Swipes go through the same path as tab clicks, so the header always follows the pager.
        currentPos = position;
        changeTag();

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler. Every bound view field is null
        // until this runs.
        ButterKnife.bind(this);
    }

    /**
     * Fills the header from storeEntity and hands it to the fragments. Fragment 0 is updated even
     * when storeEntity is null, along with storeKycEntity.
     */
    private void initStoreData() {
        if (storeEntity != null) {
            lBanners.clear();
            if (!TextUtils.isEmpty(storeEntity.images)) {
                // images holds a JSON array of URL strings. Empty entries are dropped so the
                // banner and the counter agree.
                for (String str : JSON.parseArray(storeEntity.images, String.class)) {
                    if (!TextUtils.isEmpty(str))
                        lBanners.add(str);
                }
            }
            initBanner();
            GlideUtil.loadCircle(this, storeEntity.logo, ivStore, R.mipmap.ic_launcher, 8);
            tvName.setText(storeEntity.title);
            tvZk.setText(storeEntity.a_profit + "%");
            // The discount row is hidden when a_profit is empty or parses to 0.
            if (storeEntity.a_profit.equals("") || Integer.parseInt(storeEntity.a_profit) == 0) {
                zk_rela.setVisibility(View.GONE);
            }
            tv_zk1.setText(storeEntity.return_gold_percent+"%");
            // The gold-return row is hidden when is_return_gold parses to 0 or the percent is
            // empty.
            if (Integer.parseInt(storeEntity.is_return_gold) == 0 || storeEntity.return_gold_percent.equals("")) {
                bt_rela.setVisibility(View.GONE);
            }
            tvStar.setText(storeEntity.a_score + "分");
            // Above 1000 a "+" is appended. Example: 1500 shows "月售1500+" (monthly sales), while
            // 800 shows "月售800".
            if (storeEntity.a_sales > 1000) {
                tvSellCount.setText("月售" + storeEntity.a_sales + "+");
            } else {
                tvSellCount.setText("月售" + storeEntity.a_sales);
            }
            tvAddr.setText(storeEntity.address);
            if (storeEntity.is_business == 1) {
                yyz_text.setText("营业中");
                yyz_text.setTextColor(getResources().getColor(R.color.green));
            } else {
                yyz_text.setText("未营业");
                yyz_text.setTextColor(getResources().getColor(R.color.gray_9));
            }
            if (TextUtils.isEmpty(storeEntity.phone)) {
                llTel.setVisibility(View.GONE);
            }
            yyz_text_time.setText(storeEntity.bus_hours);
            CoordinateConverter converter = new CoordinateConverter(this);

            LatLng point1 = new LatLng(storeEntity.lat, storeEntity.log);//第一个点
            LatLng point2 = new LatLng(SpUtils.lat, SpUtils.log);//第二个点
            // Straight-line distance in metres between the store and the user's saved position in
            // SpUtils.
            float distance = AMapUtils.calculateLineDistance(point1, point2);//计算两点之间的距离
            tvLocation.setText("距你直线" + getKM(distance));
            String type1;
            // The all-hours value "全时段" is shown as "24小时营业" (open 24 hours); any other value is
            // shown as given.
            if (storeEntity.bus_hours.equals("全时段")) {
                type1 = "24小时营业";
            } else {
                type1 = storeEntity.bus_hours;
            }
            tvTime.setText("营业状态：" + (storeEntity.is_business == 1 ? "营业中" : "未营业") + "\n营业时间：" + type1 + "\n营业周时：" + storeEntity.getWorkDays());
            if (storeEntity != null) {
                // IM availability sets is_look. The chat button is shown only if the reviews tab
                // is already selected; changeTag handles later switches.
                if (storeEntity.is_im == 1) {
                    is_look = true;
                    actionbutton.setVisibility(currentPos == 2 ? View.VISIBLE : View.GONE);
                } else {
                    is_look = false;
                    actionbutton.setVisibility(View.GONE);
                }
            }
            // is_cobr 1 means collected. requestCheckCollect2 flips it locally after the server
            // confirms.
            ivCollect.setImageResource(storeEntity.is_cobr == 1 ? R.mipmap.collect_yes : R.mipmap.collect_no);
            ((HomeStoreShopFragment) fragments.get(1)).setStoreEntity(storeEntity, cartDialog);
            ((HomeStorePjFragment) fragments.get(2)).setStoreEntity(storeEntity);
            initRvPj(storeEntity.getLable());
        }
        ((HomeStoreInfoFragment) fragments.get(0)).setStoreEntity(storeEntity, storeKycEntity);
    }

    /**
     * Formats metres with two decimals. Example: 532.4 gives "532.40M" and 1532.4 gives "1.53km".
     * Values of 1 m or less give an empty string.
     */
    public String getKM(double Meter) {
        String distanceStr = "";
        if (Meter > 1 && Meter < 999.99) {
            distanceStr = String.format(Locale.getDefault(), "%.2f", Meter) + "M";
            return distanceStr;
        } else if (Meter > 999.99) {
            distanceStr = String.format(Locale.getDefault(), "%.2f", (Meter / 1000)) + "km";
            return distanceStr;
        } else {
            return distanceStr;
        }
    }

    /**
     * Banner page holder. Every entry is treated as an image: the video player in the layout is
     * kept invisible.
     */
    public class LocalImageHolderView implements Holder<String> {
        private ImageView iv;
        private JzvdStd jzvdstd;

        @Override
        public View createView(Context context) {
            View view = View.inflate(context, R.layout.item_home_shop_des, null);
            iv = (ImageView) view.findViewById(R.id.iv);
            jzvdstd = (JzvdStd) view.findViewById(R.id.jsd);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            iv.setVisibility(View.VISIBLE);
            jzvdstd.setVisibility(View.INVISIBLE);
            Const.loadImage(data, iv, 0);
            // Counter text. Example: second of five pages gives "2/5". It reads cb's current item,
            // not the position passed in.
            tvCount.setText((cb.getCurrentItem() + 1) + "/" + lBanners.size());
        }
    }

    private void requestGetStoreInfo() {
        HttpHelperUser.getInstance().getStoreInfo(new ProgressSubscriber<Result<CommonEntity<String>>>(context, false, new IOnNextListener<Result<CommonEntity<String>>>() {
            @Override
            public void onNext(Result<CommonEntity<String>> result) {

                // storeEntity and storeKycEntity must be set before initStoreData, which reads both.
                storeEntity = result.data.store;
                storeKycEntity = result.data.kyc;
                AllUtil.GetLog(1, "店铺", "result=" + result.data.store + ",result=" + result.data.kyc);
                initStoreData();
                String couTips = "";
                // Builds the offer summary from rule_price and rule_price − red_price. Example:
                // rule 100 and red 20 give "100减80 ". Pieces are space-separated and the trailing
                // space is removed below.
                for (CouponEntity couponEntity : result.data.coupon) {
                    couTips += couponEntity.rule_price + "减" + (couponEntity.rule_price - couponEntity.red_price) + " ";
                }
                // The pay button appears only when the store has a non-empty sn, which both
                // payment launchers send.
                if (storeEntity != null && !TextUtils.isEmpty(result.data.store.sn)) {
                    to_pay.setVisibility(View.VISIBLE);
                } else {
                    to_pay.setVisibility(View.GONE);

                }
                if (couTips.length() > 0)
                    couTips = couTips.substring(0, couTips.length() - 1);
                tvMj.setText(couTips);
                tvMjMore.setText("共" + result.data.coupon_nums + "个优惠");
                ((HomeStoreShopFragment) fragments.get(1)).setTypeData(result.data.cate);
                list.clear();
                list.addAll(result.data.coupon);
                if (list.size() > 0) {
                    adapter.notifyDataSetChanged();
                    rvYhj.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
                    gengduo.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
                }
                // Enables the collect and more actions and clears the pending reload flag.
                initview = true;
                is_restart = false;
            }

            @Override
            public void onError(Throwable e) {
                // Any load failure closes the page with an error toast.
                finish();
                AllUtil.GetLog(1, "店铺", "error=" + e.getMessage());
                AllUtil.SetToast(HomeStoreActivity.this, "抱歉,店铺信息有误~", 1);
            }
        }), id);
    }

    //    优惠券
    private void requestGetCouList() {
        // Replaces the coupon list in place and refreshes both the strip adapter and the dialog
        // adapter that share it.
        HttpHelperUser.getInstance().getCouList(new ProgressSubscriber<Result<List<CouponEntity>>>(context, false, new IOnNextListener<Result<List<CouponEntity>>>() {
            @Override
            public void onNext(Result<List<CouponEntity>> result) {
                list.clear();
                list.addAll(result.data);
                adapter.notifyDataSetChanged();
                rvYhj.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
                gengduo.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
                fadapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
            }
        }), id);
    }

    private void requestPickCou(String couId) {
        // Claims one coupon by id. Success has no visible effect here; an error closes the
        // activity.
        HttpHelperUser.getInstance().pickCou(new ProgressSubscriber<Result<String>>(context, false, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> result) {
            }

            @Override
            public void onError(Throwable e) {
                finish();
            }
        }), couId);
    }

    //    收藏/取消收藏
    private void requestCheckCollect2() {
        // Toggles the store's collected state on the server. On success the local flag flips (any
        // value above 0 becomes 0, otherwise 1) and the header icon is redrawn. On error the
        // activity closes.
        HttpHelperUser.getInstance().checkCollect2(new ProgressSubscriber<Result<String>>(context, false, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> result) {
                storeEntity.is_cobr = storeEntity.is_cobr > 0 ? 0 : 1;
                ivCollect.setImageResource(storeEntity.is_cobr == 1 ? R.mipmap.collect_yes : R.mipmap.collect_no);
            }

            @Override
            public void onError(Throwable e) {
                finish();
            }
        }), 1, storeEntity.id, "1");
    }


    /**
     * Coupon rows for the bottom-sheet dialog. It shares the activity's list, so refills show up
     * after notifyDataSetChanged.
     */
    public class FruitAdapter extends ArrayAdapter<CouponEntity> {
        public List<CouponEntity> list = new ArrayList<>();
        private int resourceId;

        public FruitAdapter(@NonNull Context context, int textViewResourceId, List<CouponEntity> list) {
            super(context, textViewResourceId, list);
            resourceId = textViewResourceId;
            this.list = list;
        }

        @NonNull
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            View view;

            // The layout depends on cou_status, so a fresh row is inflated on each call instead of
            // reusing convertView.
            if (list.get(position).cou_status == 0) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tostores_item, parent, false);
            } else {
                view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tostores_items, parent, false);
            }
            TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
            TextView tv_price_des = (TextView) view.findViewById(R.id.tv_price_des);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            TextView view1 = (TextView) view.findViewById(R.id.tv_name_des);
            TextView get_youhui = (TextView) view.findViewById(R.id.get_youhui);
            ImageView view2 = (ImageView) view.findViewById(R.id.check_true);
            get_youhui.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unclaimed coupons are claimed. Claimed ones switch to the goods tab and
                    // close the dialog, which is the shared dialog field.
                    if (list.get(position).cou_status == 0) {
                        requestPickCou(list.get(position).id);
                    } else {
                        currentPos = 1;
                        changeTag();
                        Tools.dimssDialog(dialog);
                    }
                }
            });
            tv_price.setText("￥" + list.get(position).red_price);
            tv_price_des.setText("满" + list.get(position).rule_price + "可用");
            tv_name.setText(list.get(position).title);
            return view;
        }
    }


    /**
     * Centred confirmation dialog. OK closes it and dials storeEntity.phone; the close button only
     * dismisses it. It replaces the shared dialog field.
     */
    public void initToStoreDialog(String dialog_title1, String dialog_tv_msg1, boolean is_off) {
        View view = View.inflate(this, R.layout.dialog_center, null);
        RelativeLayout dialog_rela_close = (RelativeLayout) view.findViewById(R.id.dialog_rela_close);
        TextView view1 = (TextView) view.findViewById(R.id.dialog_tv_close);
        RelativeLayout dialog_rela_ok = (RelativeLayout) view.findViewById(R.id.dialog_rela_ok);
        TextView view2 = (TextView) view.findViewById(R.id.dialog_tv_ok);

        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView dialog_tv_msg = (TextView) view.findViewById(R.id.dialog_tv_msg);

        dialog_title.setText(dialog_title1);
        dialog_tv_msg.setText(dialog_tv_msg1);

        dialog = com.gclibrary.dialog.DialogUtils.dialogCenter(this, view, true);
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
                if (storeEntity != null) {
                    callphone(storeEntity.phone);
                }

            }
        });
    }

    /**
     * Logs the view's screen position, size and centre. Example: origin (900,1700) and size
     * 120×120 give centre (960,1760). It changes no state.
     */
    public void getxy(View v) {
        // 获取位置
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int x = location[0]; // 左边距
        int y = location[1]; // 上边距

        // 获取宽高
        int width = v.getWidth();
        int height = v.getHeight();

        // 计算中心点
        int centerX = x + width / 2;
        int centerY = y + height / 2;

        // 打印
        String message = "View坐标: (" + x + ", " + y + ")\n" +
                "尺寸: " + width + "x" + height + "\n" +
                "中心点: (" + centerX + ", " + centerY + ")";
        AllUtil.GetLog(1, "flCart", "flCart=" + message);
    }


}
