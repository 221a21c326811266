/*
 * Shows one order's details and lets the user act on it according to its numeric status. onCreate
 * reads an OrderEntity and an order number from the launching intent. initOrderData then renders
 * status, goods, store and button labels, and starts requestgetorderdes, whose response appends
 * price and info rows and sets order_id, order_sn and the contact fields. A Handler counts the
 * field time down once per second while the activity lives. Button taps branch on status to open
 * payment, code, comment or goods screens, or confirm dialogs whose network calls update status
 * and call initOrderData again.
 */
package com.cynono.storelm.ui.activity.order;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.gclibrary.SpUtils;
import com.gclibrary.dialog.DialogUtils;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.ui.BaseTitle;
import com.gclibrary.util.SDUtils;
import com.gclibrary.util.SpannableStringUtils;
import com.gclibrary.util.TimeUtils;
import com.gclibrary.util.Tools;
import com.gclibrary.view.NoScrollListView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.AddressEntity;
import com.cynono.storelm.entity.OrderDesEntity;
import com.cynono.storelm.entity.OrderDesListEntity;
import com.cynono.storelm.entity.OrderEntity;
import com.cynono.storelm.entity.OrderPtEntity;
import com.cynono.storelm.entity.ShopEntity;
import com.cynono.storelm.entity.StoreEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.pay.PayUtils;
import com.cynono.storelm.ui.activity.act.ActShopDesActivity;
import com.cynono.storelm.ui.activity.home.HomeShopDes2Activity;
import com.cynono.storelm.ui.activity.mine.MineImOneActivity;
import com.cynono.storelm.ui.activity.store.StoreMapActivity;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.GlideUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds either orderEntity or orderPtEntity as the order being shown. Most render and click paths
 * check both in turn, and because the orderPtEntity branch runs second, its values win when both
 * are set.
 */
public class OrderDesActivity extends FragmentActivity {

    /**
     * The views below are injected by ButterKnife.bind in onCreate, so they stay null until
     * setContentView and bind have run. The countdown Runnable is posted only from initData, which
     * runs after that.
     */
    @BindView(R.id.iv_map)
    ImageView ivMap;
    @BindView(R.id.iv_tel)
    ImageView ivTel;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.tv_status2)
    TextView tvStatus2;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.tv_time3)
    TextView tvTime3;
    @BindView(R.id.ll_order_info)
    LinearLayout llOrderInfo;
    @BindView(R.id.lv_shop)
    NoScrollListView lvShop;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_new_price)
    TextView tvNewPrice;
    @BindView(R.id.ll_people)
    LinearLayout llPeople;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ll_pt)
    LinearLayout llPt;
    @BindView(R.id.ll_yh)
    LinearLayout llYh;
    @BindView(R.id.ll_des)
    LinearLayout llDes;
    @BindView(R.id.tv_ok1)
    TextView tvOk1;
    @BindView(R.id.tv_ok2)
    TextView tvOk2;
    @BindView(R.id.ll_addr)
    LinearLayout llAddr;
    @BindView(R.id.tv_addr_name)
    TextView tvAddrName;
    @BindView(R.id.tv_addr_content)
    TextView tvAddrContent;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_order_tip)
    TextView tvOrderTip;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.ll_order_bg)
    LinearLayout llOrderBg;
    @BindView(R.id.tv_yysj)
    TextView tvYysj;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.order_location_text)
    TextView order_location_text;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.order_store_logo)
    RoundedImageView order_store_logo;
    @BindView(R.id.sp_list)
    LinearLayout sp_list;
    @BindView(R.id.order_zt_img)
    ImageView order_zt_img;
    @BindView(R.id.beizhu_ll)
    LinearLayout beizhu_ll;

    /**
     * The most recent center dialog. Both initToStoreDialog overloads overwrite it, and their
     * button listeners read this field at click time, so they act on whichever dialog was created
     * last.
     */
    public Dialog dialog;

    /**
     * Bound to shopEntities in initShopLv. Render code refills that same list and calls
     * notifyDataSetChanged, so the list must be changed in place rather than replaced.
     */
    private CommonAdapter<ShopEntity> adapter;

    /**
     * Created in initData after the first render. Its result callback marks the order paid (status
     * 2) and re-renders; it is released in onDestroy.
     */
    private PayUtils payUtils;

    /**
     * The payment method chosen in the pay dialog: 0 for Alipay, 1 for WeChat, anything else for
     * account balance. It starts at 0 and keeps its value from one dialog to the next.
     */
    private int payType;

    /**
     * Selection icons from the last inflated pay dialog. changePayStatus dereferences them, so it
     * must only run after initPayDialog has assigned them.
     */
    private ImageView ivZfbSelect;
    private ImageView ivWechatSelect;
    private ImageView ivAmountSelect;

    /**
     * Set from the intent in initData. The detail response never replaces it and only reads its
     * status_text and pay_time.
     */
    private OrderEntity orderEntity;
    /**
     * Group-activity order, assigned only by the requesGetActOrderDes response.
     */
    private OrderPtEntity orderPtEntity;

    /**
     * Remaining seconds for the countdown. initOrderData loads it from last_time in group mode or
     * from obligation_time otherwise; the Runnable decrements it each second and clamps it at 0.
     */
    private int time = 0;
    /**
     * True only for a type 1 order in status 2. It selects the hh:mm:ss group countdown over the
     * mm:ss payment countdown and switches the status and group panels in initOrderData.
     */
    private boolean isPt;

    private Handler handler = new Handler();
    /**
     * The Runnable reschedules itself first, so it keeps firing every second until onDestroy
     * removes it, even after time reaches 0. Once at 0, each tick takes time to -1 and the else
     * branch sets it back to 0.
     */
    private Runnable myRunnable = new Runnable() {
        public void run() {
            handler.postDelayed(myRunnable, 1000);
            time--;
            if ( isPt ) {
                // Group mode splits the seconds into hours, minutes and seconds. For example, 3725
                // gives h=1, m=2, s=5, shown as 01, 02 and 05 in the three boxes; at 0 all three
                // show 00.
                long h = 0, m = 0, s = 0;
                if ( time > 0 ) {
                    h = time / 3600;
                    m = (time - h * 3600) / 60;
                    s = time - h * 3600 - m * 60;
                } else {
                    time = 0;
                }
                tvTime1.setText(h < 10 ? "0" + h : "" + h);
                tvTime2.setText(m < 10 ? "0" + m : "" + m);
                tvTime3.setText(s < 10 ? "0" + s : "" + s);
            } else {
                // Outside group mode the text only changes for unpaid orders (status 1). For
                // example, 125 seconds becomes 02:05; at 0 timeStr stays empty and only the status
                // text plus a space is set.
                if ( status == 1 ) {
                    String timeStr = "";
                    if ( time > 0 ) {
                        int m = time / 60;
                        int s = time - m * 60;
                        timeStr = (m < 10 ? "0" + m : "" + m) + ":" + (s < 10 ? "0" + s : "" + s);
                    } else {
                        time = 0;
                    }
                    // tvStatus is null-checked because the first tick runs straight from initData.
                    // setKeyWordColor colors the timeStr part of the combined string red.
                    if ( tvStatus != null ) {
                        tvStatus.setText(Tools.setKeyWordColor(OrderDesActivity.this, R.color.red,
                                timeStr, orderEntity.getStatusStr() + " " + timeStr).getSpannableString());
                    }
                }
            }
        }

    };

    /**
     * Rows shown by lvShop, filled either from orderEntity.goods or from one ShopEntity built from
     * the group order.
     */
    private List<ShopEntity> shopEntities = new ArrayList<>();
    /**
     * store_uid and kefu come from the detail response and feed the chat and call buttons of the
     * bottom info row.
     */
    private String store_uid = "";
    private String kefu = "";
    /**
     * Status of the shown order as last rendered by initOrderData, read by the countdown Runnable;
     * onViewClicked works from its own local copy instead.
     */
    private int status = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // From API 19 the content is laid out behind the status bar, and from API 23 the bar is
        // made transparent. The light-status-bar flag asks for dark status icons.
        if ( Build.VERSION.SDK_INT >= 19 ) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(0);
            }

            View decorView = getWindow().getDecorView();
            int option = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        // initView and initData need the bound views, so bind must follow setContentView directly
        // and precede them.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        initData();
        AllUtil.getStatusBarHeight(title, this);//传递title
    }

    protected int getLayoutId() {
        return R.layout.activity_order_des;
    }

    /**
     * Applies rounded backgrounds to the order card, an outlined first action button and the three
     * countdown boxes; radii and colors pass straight to Tools.
     */
    protected void initView() {
        Tools.setBgCircle(llOrderBg, 4f, R.color.text_red_FEEEE8);

        Tools.setBgCircleBox(tvOk1, 8f, 0.5f, R.color.title_bg, R.color.white);

        Tools.setBgCircle(tvTime1, 2f, R.color.text_gray_1F1613);
        Tools.setBgCircle(tvTime2, 2f, R.color.text_gray_1F1613);
        Tools.setBgCircle(tvTime3, 2f, R.color.text_gray_1F1613);

    }

    protected void initData() {
        // Starts the one-second countdown before any order is loaded. With time and status both at
        // 0, the first ticks change nothing visible.
        handler.post(myRunnable);

        // Must come before initOrderData, which calls notifyDataSetChanged on this adapter.
        initShopLv();
        try {
            // The extra key is spelled tpye. When it is 0 or absent, the entity is read straight
            // from the extras; any other value reads it from the nested bundle under bundleKey,
            // leaving orderEntity null if that bundle is missing.
            if ( getIntent().getExtras().getInt("tpye", 0) == 0 ) {
                orderEntity = (OrderEntity) getIntent().getExtras().getSerializable("orderEntity");
            } else {
                Bundle bundle = getIntent().getBundleExtra("bundleKey");
                if ( bundle != null ) {
                    orderEntity = (OrderEntity) bundle.getSerializable("orderEntity");
                }
            }
            // order_sn must be set before initOrderData passes it to requestgetorderdes. Any
            // exception in this block, such as getExtras returning null, is printed and skips the
            // first render.
            order_sn = getIntent().getExtras().getString("sn");
            initOrderData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A pay result with flag true marks the order paid (status 2) and re-renders, which also
        // requests the details again.
        payUtils = new PayUtils(this);
        payUtils.setOnPayResult(new PayUtils.OnPayResult() {
            @Override
            public void onResult(boolean flag) {
                if ( flag ) {
                    orderEntity.status = 2;
                    initOrderData();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removing the callback stops the self-reposting Runnable, which would otherwise keep
        // updating views of the destroyed activity.
        handler.removeCallbacks(myRunnable);
        payUtils.release();
        super.onDestroy();
    }

    /**
     * Appends one label/value row to ll. Rows only accumulate, so the caller must clear ll first
     * when re-rendering.
     */
    private void initCommonView(LinearLayout ll, String name, String content) {
        View view = Tools.inflate(this, R.layout.item_order_paydes_info);
        TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        TextView tv2 = (TextView) view.findViewById(R.id.tv2);
        tv1.setText(name);
        tv2.setText(content);
        ll.addView(view);
    }

    /**
     * Works like initCommonView but adds a copy button, shown only when is_copy is true. Tapping
     * it copies the value text as it reads at tap time.
     */
    private void initCommonViews(LinearLayout ll, String name, final String content, boolean is_copy) {
        View view = Tools.inflate(this, R.layout.item_order_paydes_infos);
        TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        final TextView tv2 = (TextView) view.findViewById(R.id.tv2);
        LinearLayout infos_copy = (LinearLayout) view.findViewById(R.id.infos_copy);
        if ( is_copy ) {
            infos_copy.setVisibility(View.VISIBLE);
        } else {
            infos_copy.setVisibility(View.GONE);
        }
        tv1.setText(name);
        tv2.setText(content);
        infos_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllUtil.textcopy(OrderDesActivity.this, tv2.getText().toString());//复制
            }
        });
        ll.addView(view);
    }

    /**
     * Appends a label/value row using the total layout; used for the amount actually paid.
     */
    private void initCommonViewinitpay(LinearLayout ll, String name, String content) {
        View view = Tools.inflate(this, R.layout.item_order_payall_info);
        TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        TextView tv2 = (TextView) view.findViewById(R.id.tv2);
        tv1.setText(name);
        tv2.setText(content);
        ll.addView(view);
    }

    /**
     * Appends a row layout that takes no data, placed between groups of rows in llYh and llInfo.
     */
    private void initCommonViewxhx(LinearLayout ll) {
        View view = Tools.inflate(this, R.layout.item_order_payall_info_xhx);
        ll.addView(view);
    }

    /**
     * Appends the contact row. One button opens MineImOneActivity with uid; the other asks for
     * confirmation before dialing phonenum.
     */
    private void initCommonViewbottom(LinearLayout ll, final String phonenum, final String uid) {
        View view = Tools.inflate(this, R.layout.item_order_payall_info_bottom);
        RelativeLayout order_zxkf = (RelativeLayout) view.findViewById(R.id.order_zxkf);
        RelativeLayout order_phone = (RelativeLayout) view.findViewById(R.id.order_phone);
        order_zxkf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllUtil.GetLog(1, "store_uid", "" + uid);
                Intent toIM = new Intent(OrderDesActivity.this, MineImOneActivity.class);
                toIM.putExtra("uid", uid);
                startActivity(toIM);
            }
        });
        order_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initToStoreDialog("拨打电话", "是否向（" + phonenum + "）致电？", phonenum);
            }
        });
        ll.addView(view);
    }

    /**
     * Each row shows the goods image with rounded corners, the name, the quantity as xN and the
     * price through SDUtils.floatTo with 2. The paint flag strikes through the whole old-price
     * text, ￥ sign included.
     */
    private void initShopLv() {
        adapter = new CommonAdapter<ShopEntity>(this, R.layout.item_order_des_shop, shopEntities) {
            @Override
            protected void convert(ViewHolder holder, ShopEntity shopEntity, int position) {
                GlideUtil.loadCircle(OrderDesActivity.this, shopEntity.logo,
                        (ImageView) holder.getView(R.id.iv_shop), R.mipmap.store_default, 8);
                holder.setText(R.id.tv_name, shopEntity.title);
                holder.setText(R.id.tv_count, "x" + shopEntity.nums);
                holder.setText(R.id.tv_price, "￥" + SDUtils.floatTo(shopEntity.price, 2));
                TextView tv_old_price_list = (TextView) holder.getView(R.id.tv_old_price_list);
                tv_old_price_list.setText("￥" + new SpannableStringUtils(OrderDesActivity.this,
                        String.valueOf(shopEntity.oprice)).setDelLine(true, 0,
                        String.valueOf(shopEntity.oprice).length()).getSpannableString());
                tv_old_price_list.setPaintFlags(tv_old_price_list.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        };
        lvShop.setAdapter(adapter);
    }

    /**
     * Const.is_pj is a static flag. If it is set when the user returns to this screen, the screen
     * closes and the flag is reset, so it acts only once.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if ( Const.is_pj ) {
            finish();
            Const.is_pj = false;
        }
    }

    @OnClick({R.id.tv_ok1, R.id.tv_ok2, R.id.back_title, R.id.iv_tel, R.id.iv_map})
    public void onViewClicked(View view) {
        // With no order loaded, every bound button, including back, is ignored.
        if ( orderEntity == null && orderPtEntity == null ) {
            return;
        }
        // Passed as the ActivityOptions argument of startActivity at the end of the tv_ok2 branch,
        // not as intent extras.
        Bundle b = new Bundle();
        b.putSerializable("orderEntity", orderEntity);
        // This local status shadows the field. It is filled from orderEntity and then
        // orderPtEntity, so the group-activity order's status wins when both are set.
        int status = 0;
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
            case R.id.iv_tel:
                if ( orderEntity != null ) {
                    // Calls the store phone of whichever entity is set; if both are set,
                    // Tools.callPhone runs twice.
                    Tools.callPhone(this, orderEntity.storeInfo.phone);
                }
                if ( orderPtEntity != null ) {
                    Tools.callPhone(this, orderPtEntity.store_info.phone);
                }
                break;
            case R.id.iv_map:
                // The address extra can be written up to three times. StoreMapActivity receives
                // the last one available, in the order: order address, store address, group-order
                // store address.
                Intent intent4 = new Intent(this, StoreMapActivity.class);
                intent4.putExtra("Title", orderEntity.title);
                intent4.putExtra("address", orderEntity.address);
                if ( orderEntity != null ) {
                    intent4.putExtra("address", orderEntity.storeInfo.address);
                    AllUtil.GetLog(1, "address1", orderEntity.storeInfo.address);
                }
                if ( orderPtEntity != null ) {
                    intent4.putExtra("address", orderPtEntity.store_info.address);
                    AllUtil.GetLog(1, "address2", orderPtEntity.store_info.address);
                }

                intent4.putExtra("lat", orderEntity.lat);
                intent4.putExtra("lng", orderEntity.log);
                intent4.putExtra("icon", orderEntity.logo);
                startActivity(intent4);
                break;
            case R.id.tv_ok1:
                if ( orderEntity != null ) {
                    status = orderEntity.status;
                }
                if ( orderPtEntity != null ) {
                    status = orderPtEntity.status;
                }
                // First button: status 1 cancels (dialog action 1, delete type 1), status 3 asks
                // for a refund (action 3), and status 4 reopens the goods page. Other statuses do
                // nothing.
                switch (status) {
                    case 1:
                        initToStoreDialog("取消订单", "取消后订单将被删除，确认取消么？", 1, 0);
                        break;
                    case 3:
                        initToStoreDialog("申请退款", "是否确认申请退款？", 3, 0);
                        break;
                    case 4:
                        // A normal order opens HomeShopDes2Activity with its first goods item and
                        // store id; a group-activity order opens ActShopDesActivity with its type
                        // and activity id.
                        if ( orderEntity != null && orderEntity.goods.size() > 0 ) {
                            Intent intent = new Intent(this, HomeShopDes2Activity.class);
                            intent.putExtra("id", orderEntity.goods.get(0).id);
                            intent.putExtra("storeid", orderEntity.storeInfo.store_id);
                            startActivity(intent);


                        }
                        if ( orderPtEntity != null ) {
                            Intent intent = new Intent(this, ActShopDesActivity.class);
                            intent.putExtra("type", orderPtEntity.type);
                            intent.putExtra("id", orderPtEntity.active_id);
                            startActivity(intent);
                        }
                        break;
                }
                break;
            case R.id.tv_ok2:
                if ( orderEntity != null ) {
                    status = orderEntity.status;
                }
                if ( orderPtEntity != null ) {
                    status = orderPtEntity.status;
                }

                // statuses 1 to 7 and 9 return here and skip opening the goods page below
                switch (status) {
                    case 1:
                        // time is in seconds and the pay window gets milliseconds, together with
                        // the order number. For example, 125 seconds left sends 125000.
                        AllUtil.GetLog(1, "times_no", "times=" + time * 1000L + ",no=" + order_sn);
                        if ( orderEntity != null ) {
                            Intent pay_win = new Intent(this, OrderPayWindowActivity.class);
                            pay_win.putExtra("times", time * 1000L);
                            pay_win.putExtra("no", order_sn);
                            // The options bundle opens the pay window with a scene transition.
                            startActivity(pay_win, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
                        }
                        if ( orderPtEntity != null ) {
                            Intent pay_win = new Intent(this, OrderPayWindowActivity.class);
                            pay_win.putExtra("times", time * 1000L);
                            pay_win.putExtra("no", order_sn);
                            startActivity(pay_win, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
                        }
                        return;
                    case 2:
                        // For a paid order in group mode, the button opens the activity page for
                        // the first goods_id with type 0; otherwise it asks for a refund. Nothing
                        // happens when orderEntity is null.
                        if ( orderEntity != null ) {
                            if ( isPt ) {
                                if ( orderEntity.goods != null && orderEntity.goods.size() > 0 ) {
                                    Intent intent = new Intent(this, ActShopDesActivity.class);
                                    intent.putExtra("type", 0);
                                    intent.putExtra("id", orderEntity.goods.get(0).goods_id);
                                    startActivity(intent);
                                }
                            } else {
                                initToStoreDialog("申请退款", "是否确认申请退款？", 3, 0);
                            }
                        }
                        return;
                    case 3:
                        // Opens the codes screen keyed by the order's sn. For a group-activity
                        // order, it opens only when that order has a qrcode.
                        if ( orderEntity.goods != null && orderEntity.goods.size() > 0 ) {
                            AllUtil.GetLog(1, "code", "orderEntity.qrcode=" + orderEntity.qrcode);
                            Intent intent = new Intent(this, OrderCodesActivity.class);
                            intent.putExtra("order_num", orderEntity.sn);
                            startActivity(intent);
                        }
                        if ( orderPtEntity != null ) {
                            AllUtil.GetLog(1, "code", "orderEntity.qrcode=" + orderEntity.qrcode);
                            if ( !TextUtils.isEmpty(orderPtEntity.qrcode) ) {
                                Intent intent = new Intent(this, OrderCodesActivity.class);
                                intent.putExtra("order_num", orderEntity.sn);
                                startActivity(intent);
                            }
                        }
                        return;
                    case 4:
                        // A finished normal order opens OrderCommentsActivity with type "0", the
                        // store id and the order sn. A finished group order asks to delete instead
                        // (delete type 2).
                        if ( orderEntity != null ) {
                            Intent topj = new Intent(this, OrderCommentsActivity.class);
                            topj.putExtra("store_id", orderEntity.store_id);
                            topj.putExtra("type", "0");
                            topj.putExtra("store_sn", orderEntity.sn);
                            startActivity(topj);

                        }
                        if ( orderPtEntity != null ) {
                            initToStoreDialog("删除订单", "订单将被删除，确认取消么？", 2, 0);
                        }
                        return;
                    case 5:
                    case 6:
                    case 7:
                        initToStoreDialog("删除订单", "订单将被删除，确认取消么？", 2, 0);
                        return;

                    // Status 9 shows the confirm dialog and returns. Statuses that have no case
                    // fall through to opening the goods page.
                    case 9:
                        if ( orderEntity != null ) {
                            initToStoreDialog("确认收货", "是否确认收货？", 9, 0);
                        }
                        return;
                }
                // Only statuses without a case above reach this point, which opens the first goods
                // item's page. It needs at least one goods item, since it reads get(0).
                if ( orderEntity != null ) {
                    ShopEntity shopEntity = orderEntity.goods.get(0);
                    Intent intent = new Intent(this, HomeShopDes2Activity.class);
                    intent.putExtra("id", shopEntity.id);
                    intent.putExtra("storeid", shopEntity.store_id);
                    startActivity(intent, b);
                }
                if ( orderPtEntity != null ) {
                    Intent intent = new Intent(this, ActShopDesActivity.class);
                    // The group order's type is passed minus one here, while the tv_ok1 path
                    // passes it unchanged.
                    intent.putExtra("type", orderPtEntity.type - 1);
                    intent.putExtra("id", orderPtEntity.active_id);
                    startActivity(intent, b);
                }
                break;
        }
    }

    /**
     * Renders the current entity at start and after payment, refund or confirm success. It first
     * fires requestgetorderdes, then resets views synchronously; rows the response adds to llYh
     * and llInfo survive only if the response is delivered after the clearing below.
     */
    private void initOrderData() {

        requestgetorderdes(order_sn);
        if ( orderEntity != null ) {
            status = orderEntity.status;
            // Group mode means a type 1 order that is paid (status 2) but still waiting for
            // members. It shows the group panel in place of the status panel.
            isPt = orderEntity.type == 1 && status == 2;
            llStatus.setVisibility(!isPt ? View.VISIBLE : View.GONE);
            llPt.setVisibility(isPt ? View.VISIBLE : View.GONE);
            if ( isPt ) {
                title_name.setText("拼团订单");
                time = orderEntity.last_time;
                tvStatus2.setText(orderEntity.status_text);

                llPeople.removeAllViews();
                ShopEntity shopEntity = orderEntity.goods.get(0);
                if ( shopEntity != null ) {
                    // There is one slot per required member: the first user_list.size() slots show
                    // avatars and the rest are empty, and only slot 0 keeps its label visible. For
                    // example, group_b_count 3 with 1 user gives avatar, empty, empty.
                    for (int i = 0; i < orderEntity.group_b_count; i++) {
                        if ( i < (orderEntity.user_list == null ? 0 : orderEntity.user_list.size())) {
                            initCommonUserView(orderEntity.user_list.get(i).avatar, i > 0 ? 1 : 0, shopEntity.goods_id);
                        } else {
                            initCommonUserView(null, i > 0 ? 1 : 0, shopEntity.goods_id);
                        }
                    }
                }

                // Members still missing equal group_b_count minus group_b_num. For example, 5
                // minus 3 shows 2.
                tvCount.setText("还差" +
                        (orderEntity.group_b_count -
                                orderEntity.group_b_num) + "人拼成");

            } else {
                // Outside group mode, the countdown uses obligation_time, and the tip line differs
                // only for unpaid (status 1) orders.
                time = orderEntity.obligation_time;
                tvOrderTip.setText((status == 1 ? "超时后，订单将自动取消" : "您的订单状态"));
                title_name.setText(orderEntity.getStatusStr() + "订单");
            }

            tvStatus.setText(orderEntity.status_text);

            // Whether status_text contains each of two phrases is stored in contains and
            // contains1. The status-3 button setup below reads them again to hide the code button.
            contains = orderEntity.status_text.contains("退款审核中");
            contains1 = orderEntity.status_text.contains("退款成功");
            AllUtil.GetLog(1, "contains", "contains=" + contains + ",contains1=" + contains1);
            if ( contains == true ) {
                tvOk2.setVisibility(View.GONE);
            }
            if ( contains1 == true ) {
                tvOk2.setVisibility(View.GONE);
            }
            tvStoreName.setText(orderEntity.title);

            // Type 4 orders hide the sp_list section.
            if ( orderEntity.type == 4 ) {
                sp_list.setVisibility(View.GONE);
            }

            // Straight-line distance in meters between the order's coordinates and the coordinates
            // held in SpUtils, formatted by getKM.
            LatLng p1 = new LatLng(orderEntity.lat, orderEntity.log);
            LatLng p2 = new LatLng(SpUtils.lat, SpUtils.log);
            order_location_text.setText("距你直线"+getKM(AMapUtils.calculateLineDistance(p1, p2)));
            GlideUtil.loadCircle(this,orderEntity.logo,order_store_logo,R.mipmap.icon_lodin,8);
            llYh.removeAllViews();

            StoreEntity storeEntity = orderEntity.storeInfo;
            if ( storeEntity != null ) {
                tvYysj.setText("营业时间 " + storeEntity.bus_hours);
                tvLocation.setText(storeEntity.address);
            }
            // llYh was cleared above, and llInfo and beizhu_ll are cleared here before refilling,
            // because the row helpers only append.
            llInfo.removeAllViews();
            beizhu_ll.removeAllViews();
            initCommonView(beizhu_ll, "备注", orderEntity.remark);
            // Refilled in place so the adapter, which holds this same list, sees the new goods.
            shopEntities.clear();
            if ( orderEntity.goods != null ) {
                shopEntities.addAll(orderEntity.goods);
            }
            adapter.notifyDataSetChanged();

            // The address card is shown only when addressInfo exists and is never hidden here. The
            // phone passes through Const.hideMiddle before display.
            AddressEntity addressEntity = orderEntity.addressInfo;
            if ( addressEntity != null ) {
                llAddr.setVisibility(View.VISIBLE);
                tvAddrName.setText(addressEntity.name + " " + Const.hideMiddle(addressEntity.phone));
                tvAddrContent.setText(addressEntity.pca + " " + addressEntity.add);
            }
        }
        // For a group-activity order, price and info rows are built locally. Its single activity
        // is shown as one synthetic ShopEntity so the same goods adapter can display it.
        if ( orderPtEntity != null ) {
            status = orderPtEntity.status;

            time = orderPtEntity.obligation_time;
            title_name.setText(orderPtEntity.getStatusStr() + "订单");

            tvStatus.setText(orderPtEntity.getStatusStr());
            tvStoreName.setText(orderPtEntity.active_title);
            llYh.removeAllViews();
            initCommonView(llYh, "优惠券", "-" + orderPtEntity.amount_dis + "元");
            initCommonView(llYh, "折扣金", "-" + orderPtEntity.amount_aba + "元");
            initCommonView(llYh, "实付金额", orderPtEntity.amount_pay + "元");
            StoreEntity storeEntity = orderPtEntity.store_info;
            if ( storeEntity != null ) {
                tvYysj.setText("营业中 " + storeEntity.bus_hours);
                tvLocation.setText(storeEntity.address);
            }

            llInfo.removeAllViews();
            initCommonView(llInfo, "订单编号", orderPtEntity.sn);
            // create_time is a string of seconds, parsed and multiplied by 1000 to get
            // milliseconds.
            initCommonView(llInfo, "下单时间", TimeUtils.getLongToStringAll(Long.parseLong(orderPtEntity.create_time) * 1000));
            initCommonView(llInfo, "付款时间", TimeUtils.getLongToStringAll(Long.parseLong(orderPtEntity.create_time) * 1000));
            initCommonView(llInfo, "备注", orderPtEntity.remark);
            shopEntities.clear();
            ShopEntity shopEntity = new ShopEntity();
            shopEntity.id = orderPtEntity.active_id;
            shopEntity.title = orderPtEntity.active_title;
            shopEntity.logo = orderPtEntity.active_logo;
            shopEntity.nums = 1;
            shopEntity.price = orderPtEntity.price_t2;
            shopEntities.add(shopEntity);
            adapter.notifyDataSetChanged();
        }

        // Both buttons are hidden first and then shown per status, so a status with no case below
        // shows neither.
        tvOk1.setVisibility(View.GONE);
        tvOk2.setVisibility(View.GONE);

        switch (status) {
            case 1:
                tvOk2.setText("去支付");
                tvOk2.setVisibility(View.VISIBLE);
                tvOk1.setText("取消订单");
                tvOk1.setVisibility(View.VISIBLE);
                break;
            case 2:
                // In group mode the label counts missing members, but the button keeps the hidden
                // state set above.
                if ( isPt ) {
                    tvOk2.setText("拼团差" + (orderEntity.group_b_count - orderEntity.group_b_num) + "人");
                } else {
                    tvOk2.setText("申请退款");
                    tvOk2.setVisibility(View.VISIBLE);

                }
                break;
            case 3:
                tvOk2.setText("查看券码");
                tvOk2.setVisibility(View.VISIBLE);
                if ( contains == true ) {
                    tvOk2.setVisibility(View.GONE);
                }
                if ( contains1 == true ) {
                    tvOk2.setVisibility(View.GONE);
                }
                tvOk1.setText("申请退款");
                // The refund button appears only while is_back is 0. Any positive is_back replaces
                // the status text with getIsBackStr.
                tvOk1.setVisibility(orderEntity.is_back == 0 ? View.VISIBLE : View.GONE);
                if ( orderEntity.is_back > 0 ) {
                    tvStatus.setText(orderEntity.getIsBackStr());
                }
                break;
            case 4:
                if ( orderPtEntity != null ) {
                    tvOk2.setText("删除订单");
                    tvOk2.setVisibility(View.VISIBLE);
                }
                if ( orderEntity != null ) {
                    tvOk2.setText("评价");
                    tvOk2.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
            case 6:
            case 7:
                tvOk2.setText("删除订单");
                // INVISIBLE rather than GONE keeps the button's space in the layout while hiding
                // it.
                tvOk2.setVisibility(View.INVISIBLE);
                break;
            case 9:
                // Status 9 offers receipt confirmation, handled by dialog action 9.
                tvOk2.setText("确认收货");
                tvOk2.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Formats meters. Values above 1 and below 999.99 print as meters with two decimals, e.g.
     * 523.4 gives 523.40M; values above 999.99 print as kilometers, e.g. 1500 gives 1.50km. Values
     * of 1 or less, or exactly 999.99, give an empty string, and the default locale may use a
     * comma as the decimal separator.
     */
    public String getKM(double distance) {
        String s = "";
        if ( distance > 1 && distance < 999.99 ) {
            s = String.format(Locale.getDefault(), "%.2f", distance) + "M";
        } else if ( distance > 999.99 ) {
            distance = distance / 1000;
            s = String.format(Locale.getDefault(), "%.2f", distance) + "km";
        }

        return s;
    }

    /**
     * Shows a confirm dialog whose OK button runs the action named by id: 1 and 2 delete with that
     * type, 3 requests a refund and 9 confirms receipt. With any other id, OK does nothing and the
     * dialog stays open.
     */
    public void initToStoreDialog(String dialog_title1, String dialog_tv_msg1, final int id, int position) {
        View view = View.inflate(this, R.layout.dialog_center, null);
        RelativeLayout dialog_rela_close = (RelativeLayout) view.findViewById(R.id.dialog_rela_close);
        TextView view1 = (TextView) view.findViewById(R.id.dialog_tv_close);
        RelativeLayout dialog_rela_ok = (RelativeLayout) view.findViewById(R.id.dialog_rela_ok);
        TextView view2 = (TextView) view.findViewById(R.id.dialog_tv_ok);
        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView dialog_tv_msg = (TextView) view.findViewById(R.id.dialog_tv_msg);
        dialog_title.setText(dialog_title1);
        dialog_tv_msg.setText(dialog_tv_msg1);
        dialog = DialogUtils.dialogCenter(this, view, true);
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
                // Each action starts its request and then dismisses the dialog; the request's own
                // success handler finishes the screen or re-renders it.
                switch (id) {
                    case 1:
                        requestDelOrder(1);
                        Tools.dimssDialog(dialog);
                        break;
                    case 2:
                        requestDelOrder(2);
                        Tools.dimssDialog(dialog);
                        break;
                    case 3:
                        requestRefundOrder();
                        Tools.dimssDialog(dialog);
                        break;
                    case 9:
                        requestconfirmShopRevice();
                        Tools.dimssDialog(dialog);
                        break;
                }
            }
        });
    }

    /**
     * Same center dialog, but OK dismisses it and opens the dialer for phonenum.
     */
    public void initToStoreDialog(String dialog_title1, String dialog_tv_msg1, final String phonenum) {
        View view = View.inflate(this, R.layout.dialog_center, null);
        RelativeLayout dialog_rela_close = (RelativeLayout) view.findViewById(R.id.dialog_rela_close);
        TextView view1 = (TextView) view.findViewById(R.id.dialog_tv_close);
        RelativeLayout dialog_rela_ok = (RelativeLayout) view.findViewById(R.id.dialog_rela_ok);
        TextView view2 = (TextView) view.findViewById(R.id.dialog_tv_ok);
        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView dialog_tv_msg = (TextView) view.findViewById(R.id.dialog_tv_msg);
        dialog_title.setText(dialog_title1);
        dialog_tv_msg.setText(dialog_tv_msg1);
        dialog = DialogUtils.dialogCenter(this, view, true);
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
                callphone(phonenum);
            }
        });
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed. An empty number, or a failure to start the dialer, shows a toast.
     */
    public void callphone(String tel) {
        if ( !TextUtils.isEmpty(tel) ) {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                startActivity(intent);
            } catch (Exception e) {
                AllUtil.SetToast(this, "电话不能拨打", 0);
            }
        } else {
            AllUtil.SetToast(this, "电话不能为空", 0);
        }
    }

    /**
     * Pays the order by its sn; success marks it paid and re-renders. Errors are ignored.
     */
    private void requestOrderPay() {
        HttpHelperUser.getInstance().orderPay(new ProgressSubscriber<>(this,
                new IOnNextListener<Result<String>>() {
                    @Override
                    public void onNext(Result<String> result) {
                        orderEntity.status = 2;
                        initOrderData();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }), orderEntity.sn);
    }

    /**
     * Deletes the order with the given type (1 from cancel, 2 from delete) and closes the screen
     * on success. The id sent is the order_id field set by the detail response, and nothing is
     * sent while it is empty.
     */
    private void requestDelOrder(final int type) {
        String order_id = "";
        if ( orderEntity != null ) {
            order_id = orderEntity.id;
        }
        if ( orderPtEntity != null ) {
            order_id = orderPtEntity.id;
        }
        String id = this.order_id;
        if ( !TextUtils.isEmpty(id) ) {
            HttpHelperUser.getInstance().delOrder(new ProgressSubscriber<>(this,
                    new IOnNextListener<Result<String>>() {
                        @Override
                        public void onNext(Result<String> result) {
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }), id, type);
        }
    }

    /**
     * Loads the group-activity order by order_sn and renders it through initOrderData.
     */
    private void requesGetActOrderDes() {
        HttpHelperUser.getInstance().getActOrderDes(new ProgressSubscriber<>(this,
                new IOnNextListener<Result<OrderPtEntity>>() {
                    @Override
                    public void onNext(Result<OrderPtEntity> result) {
                        orderPtEntity = result.data;
                        initOrderData();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }), order_sn);
    }

    /**
     * Requests a refund for order_id; success sets status 7 and re-renders. An empty order_id
     * sends nothing.
     */
    private void requestRefundOrder() {
        String id = "";
        if ( orderEntity != null ) {
            id = orderEntity.id;
        }
        if ( orderPtEntity != null ) {
            id = orderPtEntity.id;
        }
        id = order_id;

        if ( !TextUtils.isEmpty(id) ) {
            HttpHelperUser.getInstance().refundOrder(new ProgressSubscriber<>(this,
                    new IOnNextListener<Result<String>>() {
                        @Override
                        public void onNext(Result<String> result) {
                            if ( orderEntity != null ) {
                                orderEntity.status = 7;
                            }
                            if ( orderPtEntity != null ) {
                                orderEntity.status = 7;
                            }
                            initOrderData();
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }), id);
        }
    }

    /**
     * Confirms receipt for order_id; success sets status 3 and re-renders, which then offers the
     * code button. An empty order_id sends nothing.
     */
    private void requestconfirmShopRevice() {
        String id = "";
        if ( orderEntity != null ) {
            id = orderEntity.id;
        }
        if ( orderPtEntity != null ) {
            id = orderPtEntity.id;
        }
        id = order_id;
        if ( !TextUtils.isEmpty(id) ) {
            HttpHelperUser.getInstance().confirmShopRevice(new ProgressSubscriber<>(this,
                    new IOnNextListener<Result<String>>() {
                        @Override
                        public void onNext(Result<String> result) {
                            if ( orderEntity != null ) {
                                orderEntity.status = 3;
                            }
                            if ( orderPtEntity != null ) {
                                orderEntity.status = 3;
                            }
                            initOrderData();
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }), id);
        }
    }

    /**
     * Bottom sheet for choosing how to pay order no. The three rows set payType, and the right
     * title button dismisses the sheet and starts the matching PayUtils call, whose result goes to
     * the callback set in initData.
     */
    private void initPayDialog(final String no) {
        View view = View.inflate(this, R.layout.dialog_pay, null);
        BaseTitle btD = (BaseTitle) view.findViewById(R.id.bt_d);
        LinearLayout llZfb = (LinearLayout) view.findViewById(R.id.ll_zfb);
        ivZfbSelect = (ImageView) view.findViewById(R.id.iv_zfb_select);
        LinearLayout llWechat = (LinearLayout) view.findViewById(R.id.ll_wechat);
        ivWechatSelect = (ImageView) view.findViewById(R.id.iv_wechat_select);
        LinearLayout llAmount = (LinearLayout) view.findViewById(R.id.ll_amount);
        ivAmountSelect = (ImageView) view.findViewById(R.id.iv_amount_select);

        LinearLayout ll_zfb = (LinearLayout) view.findViewById(R.id.ll_zfb);

        btD.getvStatusBar().setVisibility(View.GONE);
        btD.setTvLeft("支付方式");
        btD.setTvRight("确定");

        final Dialog dialog = DialogUtils.dialogBottom(this, view, true);
        Tools.showDialog(dialog);

        btD.getIvLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog);
            }
        });
        btD.getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog);
                if ( payType == 0 ) {
                    payUtils.requestAlipay(no);
                } else if ( payType == 1 ) {
                    payUtils.requestWeChatPay(no);
                } else {
                    payUtils.accountPay(no);
                }
            }
        });

        llZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 0;
                changePayStatus();
            }
        });

        llWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                changePayStatus();
            }
        });

        llAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 2;
                changePayStatus();
            }
        });
    }

    /**
     * Marks exactly one of the three icons as chosen, the one matching payType 0, 1 or 2.
     */
    private void changePayStatus() {
        ivZfbSelect.setImageResource(payType == 0 ? R.mipmap.choose_yes2 : R.mipmap.choose_no2);
        ivWechatSelect.setImageResource(payType == 1 ? R.mipmap.choose_yes2 : R.mipmap.choose_no2);
        ivAmountSelect.setImageResource(payType == 2 ? R.mipmap.choose_yes2 : R.mipmap.choose_no2);
    }


    /**
     * Appends one member slot to llPeople. type 1 hides the label with INVISIBLE so every slot
     * keeps the same width, and empty slots pass a null head to Const.loadImageCircle along with
     * the pt_people resource.
     */
    private void initCommonUserView(String head, int type, String id) {

        View view = View.inflate(this, R.layout.item_act_near_pt_people, null);

        ImageView ivHead = (ImageView) view.findViewById(R.id.iv_head);
        TextView tvFqr = (TextView) view.findViewById(R.id.tv_fqr);
        tvFqr.setVisibility(type == 1 ? View.INVISIBLE : View.VISIBLE);
        Const.loadImageCircle(head, ivHead, R.mipmap.pt_people);
        llPeople.addView(view);
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * The last detail response, null until it arrives.
     */
    OrderDesEntity orderDesEntity=null;
    /**
     * Fetches order details by number. Its success handler sets the status icon, appends price
     * rows to llYh and info rows to llInfo, and copies kefu, store_uid and sn into fields. It sets
     * order_id last, which enables the delete, refund and confirm requests; errors are ignored and
     * leave order_id empty.
     */
    private void requestgetorderdes(String order_num) {
        HttpHelperUser.getInstance().getOrderDes(new ProgressSubscriber<Result<OrderDesEntity>>(this,
                new IOnNextListener<Result<OrderDesEntity>>() {
                    @Override
                    public void onNext(Result<OrderDesEntity> result) {
                        AllUtil.GetLog(1, "OrderDesEntity", "" + String.valueOf(result.data));
                        orderDesEntity = result.data;

                        GlideUtil.loadCircle(OrderDesActivity.this,orderDesEntity.logo,order_store_logo,R.mipmap.icon_lodin,8);

                        // Status icon: statuses 1 to 3 use the clock icon, 4 and 5 the done icon,
                        // and 6 and 7 the closed icon. Any other status keeps the previous
                        // background.
                        if(orderDesEntity.status==1){
                            order_zt_img.setBackgroundResource(R.mipmap.time_status);
                        }
                        if(orderDesEntity.status==2){
                            order_zt_img.setBackgroundResource(R.mipmap.time_status);
                        }
                        if(orderDesEntity.status==3){
                            order_zt_img.setBackgroundResource(R.mipmap.time_status);
                        }
                        if(orderDesEntity.status==4){
                            order_zt_img.setBackgroundResource(R.mipmap.order_zt_ok);
                        }
                        if(orderDesEntity.status==5){
                            order_zt_img.setBackgroundResource(R.mipmap.order_zt_ok);
                        }
                        if(orderDesEntity.status==6){
                            order_zt_img.setBackgroundResource(R.mipmap.order_close);
                        }
                        if(orderDesEntity.status==7){
                            order_zt_img.setBackgroundResource(R.mipmap.order_close);
                        }
                        // Phrases in orderEntity.status_text override the icon chosen above. They
                        // are checked in order, so a later match wins.
                        if(orderEntity.status_text.contains("退款审核中")){
                            order_zt_img.setBackgroundResource(R.mipmap.time_status);
                        }
                        if(orderEntity.status_text.contains("退款成功")){
                            order_zt_img.setBackgroundResource(R.mipmap.order_zt_ok);
                        }
                        if(orderEntity.status_text.contains("退款失败")){
                            order_zt_img.setBackgroundResource(R.mipmap.order_close);
                        }


                        // Price breakdown: the goods total, then coupon and discount as negatives,
                        // a separator, and the amount paid.
                        initCommonView(llYh, "商品总价", orderDesEntity.price_t2 + "元");
                        initCommonView(llYh, "优惠券", "-"+orderDesEntity.amount_dis + "元");
                        initCommonView(llYh, "折扣金", "-"+orderDesEntity.amount_aba + "元");
                        initCommonViewxhx(llYh);
                        initCommonViewinitpay(llYh, "实付款", "￥"+orderDesEntity.amount_pay + "元");
                        // The server status text replaces the one set by initOrderData. For unpaid
                        // orders, the countdown overwrites it again on its next tick.
                        tvStatus.setText(orderDesEntity.status_text);

                        kefu = orderDesEntity.kefu;
                        store_uid = orderDesEntity.store_uid;
                        // The response sn replaces the intent's order number, so later pay-window
                        // launches use it.
                        order_sn = orderDesEntity.sn;
                        orderlist.addAll(result.data.goods);
                        initCommonViews(llInfo, "订单编号", order_sn,true);
                        // create_time and pay_time are seconds, multiplied by 1000L in long
                        // arithmetic. The payment-time row appears only when orderEntity.pay_time
                        // is positive.
                        initCommonViews(llInfo, "下单时间", TimeUtils.getLongToStringNoSecond(orderDesEntity.create_time * 1000L),false);
                        if(orderEntity.pay_time>0) {
                            initCommonViews(llInfo, "付款时间", TimeUtils.getLongToStringNoSecond(orderDesEntity.pay_time * 1000L),false);
                        }
                        initCommonViews(llInfo, "支付方式", orderDesEntity.pay_type_text,false);
                        initCommonViewxhx(llInfo);
                        // kefu serves as the phone number and store_uid as the chat target.
                        initCommonViewbottom(llInfo,kefu,store_uid);
                        // Set last: until this runs, requestDelOrder, requestRefundOrder and
                        // requestconfirmShopRevice send nothing.
                        order_id = orderDesEntity.id;
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }), order_num);
    }
    /**
     * Set in initOrderData from status_text and read again when the status-3 buttons are set up.
     */
    boolean contains = false;
    boolean contains1 = false;

    /**
     * Order number from the intent extra sn, later replaced by the detail response's sn.
     */
    String order_sn = "";
    /**
     * Order id from the detail response, empty until that response arrives.
     */
    String order_id = "";
    /**
     * Goods from each detail response are appended here; the list is not cleared between
     * responses.
     */
    List<OrderDesListEntity> orderlist = new ArrayList<>();

}
