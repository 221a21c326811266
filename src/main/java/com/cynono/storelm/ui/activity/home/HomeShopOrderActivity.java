/*
 * Runs the order confirmation screen for goods bought from one store. It builds the order lines
 * from a single ShopEntity extra and, for type 0, from a cart JSON extra, then shows them with a
 * static map of the store. It works out the payable amount after coupon and discount-fund
 * deductions, and collects the arrival slot, phone, address and pay choice. It then posts the
 * order and opens the payment window. The shared field list drives the adapter, the totals, the
 * order string and every request that reads list.get(0).store_id, so initData must fill it before
 * those requests run. Three dialogs reuse the field dialog, and changePriceTotal rewrites
 * totalPrice and totalPrice1, which the other methods read.
 */
package com.cynono.storelm.ui.activity.home;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.gclibrary.SpUtils;
import com.gclibrary.dialog.DialogUtils;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.ui.BaseTitle;
import com.gclibrary.util.BitmapUtils;
import com.gclibrary.util.SDUtils;
import com.gclibrary.util.ScrUtils;
import com.gclibrary.util.SpannableStringUtils;
import com.gclibrary.util.TimeUtils;
import com.gclibrary.util.Tools;
import com.gclibrary.view.NoScrollListView;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.AddressEntity;
import com.cynono.storelm.entity.CommonEntity;
import com.cynono.storelm.entity.CouponEntity;
import com.cynono.storelm.entity.OrderPayListEntity;
import com.cynono.storelm.entity.ShopEntity;
import com.cynono.storelm.entity.StoreEntity;
import com.cynono.storelm.entity.StoreTime1Model;
import com.cynono.storelm.entity.StoreTimeEntity;
import com.cynono.storelm.entity.StoreTimeModel;
import com.cynono.storelm.entity.YHQEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.pay.PayUtils;
import com.cynono.storelm.ui.activity.WebActivity;
import com.cynono.storelm.ui.activity.mine.MineAddrAddActivity;
import com.cynono.storelm.ui.activity.order.OrderPayWindowActivity;
import com.cynono.storelm.ui.activity.store.StoreMapActivity;
import com.cynono.storelm.ui.dialog.VerifyDialog;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.GlideUtil;
import com.cynono.storelm.utils.ImageDownloaderTask;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Extends FragmentActivity directly, so onCreate itself sets the layout, binds the ButterKnife
 * views and then calls initView and initData in that order.
 */
public class HomeShopOrderActivity extends FragmentActivity {
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.iv_addr_add)
    ImageView ivAddrAdd;
    @BindView(R.id.iv_addrss_right)
    ImageView ivAddrssRight;
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Holds the slot labels of the day tab chosen last; check_view fills it and the slot list
     * click reads it by position. FruitAdapter gets this same list object, so clearing and
     * refilling it followed by notifyDataSetChanged redraws the dialog list.
     */
    public List<String> timename = new ArrayList<>();
    /**
     * Runs in parallel with timename, one flag per slot. FruitAdapter.getView reads
     * check.get(position), so this list must be at least as long as timename.
     */
    public List<Boolean> check = new ArrayList<>();
    /**
     * Holds the index of the slot tapped last in the to-store dialog list.
     */
    public int postion_b = 0;
    /**
     * Created in initToStoreDialog before its check_view call. check_view calls
     * notifyDataSetChanged on it whenever lists is non-empty, so it must exist before check_view
     * runs.
     */
    FruitAdapter fadapter;
    /**
     * Draws each slot row with its label, coloured and ticked when the matching entry of the
     * activity's check list is true.
     */
    public class FruitAdapter extends ArrayAdapter<String> {
        private int resourceId;
        public List<String> timename = new ArrayList<>();
        public FruitAdapter(@NonNull Context context, int textViewResourceId, List<String> timename ) {
            super(context, textViewResourceId,timename);
            resourceId = textViewResourceId;
            // Replaces the empty list from the field initialiser with the caller's list, which is
            // also the list handed to the ArrayAdapter superclass.
            this.timename = timename;
        }

        @Override
        public @NonNull
        View getView(int positions, @Nullable View convertView, @NonNull ViewGroup parent) {
            // Inflates a fresh row for every position and does not reuse convertView.
            View view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            TextView day_tv1 = (TextView) view.findViewById(R.id.day_tv1);
            ImageView check_true=(ImageView)view.findViewById(R.id.check_true);
            day_tv1.setText(timename.get(positions));
            // Reads the outer activity's check list, not a field of the adapter, so it throws if
            // check is shorter than timename.
            if (check.get(positions)){
                day_tv1.setTextColor(getResources().getColor(R.color.title_bg));
                check_true.setVisibility(View.VISIBLE);
            }else{
                day_tv1.setTextColor(getResources().getColor(R.color.back_null_text));
                check_true.setVisibility(View.GONE);
            }

            return view;
        }
    }
    /**
     * Parsed from the "store_id" string extra. While it stays 0, initData skips the business-hours
     * request and lists stays empty.
     */
    public int Store_id = 0;
    /**
     * Holds the index, 0 to 6, of the day tab check_view handled last; initToStoreDialog reopens
     * on this day.
     */
    public int check_true = 0;
    /**
     * Holds the order lines shown in lvShop and summed by getTotalPrice. Its first entry's
     * store_id is used by every store-scoped request.
     */
    private List<OrderPayListEntity> list = new ArrayList<>();
    @BindView(R.id.ll_addr)
    LinearLayout llAddr;
    @BindView(R.id.tv_yldh)
    TextView tvYldh;
    @BindView(R.id.tv_ddzq)
    TextView tvDdzq;
    @BindView(R.id.tv_pssm)
    TextView tvPssm;
    @BindView(R.id.ll_map)
    LinearLayout llMap;
    @BindView(R.id.ll_zkjj)
    LinearLayout llZkjj;
    @BindView(R.id.tv_zdsj)
    TextView tvZdsj;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_yhj)
    TextView tvYhj;
    @BindView(R.id.tv_zkjj)
    TextView tvZkjj;
    @BindView(R.id.tv_poeple_count)
    TextView tvPoepleCount;
    @BindView(R.id.iv_poeple_jian)
    ImageView ivPoepleJian;
    @BindView(R.id.iv_poeple_add)
    ImageView ivPoepleAdd;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.pay_loaction)
    TextView pay_loaction;
    @BindView(R.id.iv_zfb_select)
    ImageView ivZfbSelect;
    @BindView(R.id.iv_wechat_select)
    ImageView ivWechatSelect;
    @BindView(R.id.iv_amount_select)
    ImageView ivAmountSelect;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.store_name)
    TextView store_name;
    @BindView(R.id.store_address)
    TextView store_address;
    @BindView(R.id.ll_zfb)
    LinearLayout llZfb;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.ll_yhj)
    LinearLayout llYhj;
    @BindView(R.id.tv_spze)
    TextView tvSpze;
    @BindView(R.id.tv_yh_price)
    TextView tvYhPrice;
    @BindView(R.id.tv_addr_name)
    TextView tvAddrName;
    @BindView(R.id.tv_addr_default)
    TextView tvAddrDefault;
    @BindView(R.id.tv_addr_content)
    TextView tvAddrContent;
    @BindView(R.id.tv_private)
    TextView tvPrivate;
    @BindView(R.id.lv_shop)
    NoScrollListView lvShop;
    @BindView(R.id.tv_pthb)
    TextView tvPthb;
    @BindView(R.id.ll_market)
    LinearLayout llMarket;
    @BindView(R.id.tv_sfk_th)
    TextView tv_sfk_th;
    @BindView(R.id.tv_yh_th)
    TextView tv_yh_th;
    @BindView(R.id.ored_map_view)
    MapView mMap;
    @BindView(R.id.ll_amount)
    LinearLayout llAmount;
    @BindView(R.id.ll_ddzq)
    FrameLayout llDdzq;
    @BindView(R.id.ll_pthb)
    LinearLayout llPthb;

    /**
     * Obtained from mMap in onCreate, after mMap.onCreate has run.
     */
    AMap aMap;
    private UiSettings mUiSettings;
    private CommonAdapter<OrderPayListEntity> adapter;
    /**
     * Selects the pay option: 0 for ll_zfb, 1 for ll_wechat, 2 for ll_amount. It starts at 0 and
     * changePayStatus mirrors it in the three check icons.
     */
    private int payType;
    private PayUtils payUtils;
    private VerifyDialog verifyDialog;
    private AddressEntity addressEntity;
    /**
     * Holds the coupon_nums value from the store info response; it only sets the hint of tvYhj.
     */
    private int yhjCount;
    /**
     * Holds the committed discount-fund choice that changePriceTotal reads. isTempSelectZk is the
     * checkbox state inside the dialog, and it is copied here only when the dialog closes.
     */
    private boolean isSelectZk;
    private boolean isTempSelectZk;
    /**
     * Holds the coupon deduction, set from couponEntity.red_price in changePriceTotal, or 0 when
     * no coupon is chosen.
     */
    private double yhj;
    private StoreEntity storeEntity;
    /**
     * After changePriceTotal runs, this holds the payable amount after all deductions. totalPrice1
     * holds the goods total minus the coupon only.
     */
    private double totalPrice;
    private double totalPrice1;
    private ShopEntity shopEntity;
    private CommonEntity zkCommonEntity;
    /**
     * Holds the discount-fund deduction computed in initZkjjDialog, capped at the fund balance
     * gold.
     */
    private double zkMoney;
    public float zkjj_money;
    private boolean isAgree = true;
    public boolean totime=true;
    private int peopleCount = 1;
    private String cou_id = "";
    private boolean isDdzq = true;
    /**
     * Indexed by the "type" extra to give the order type sent to createOrderNew when isShopping is
     * not 1, so type must be 0 to 4.
     */
    private int[] intTypes = {3, 1, 2, 6, 1};
    /**
     * Set to 1 when cart entries are appended. requestCreateOrder then reuses it for the summed
     * quantity of all order lines.
     */
    private int isCart = 0;
    private List<OrderPayListEntity> cartEntities;
    /**
     * Read from the int extra "type", and stays 0 when absent. 0 enables cart JSON parsing, and 3
     * makes the line price the shop's oprice.
     */
    private int type;
    private CouponEntity couponEntity;


    /**
     * Returns the same layout that onCreate passes to setContentView.
     */
    protected int getLayoutId() {
        return R.layout.activity_home_shop_order;
    }

    protected void initView() {
        // Rounds the background of the address tag label.
        Tools.setBgCircle(tvAddrDefault, 2, R.color.title_bg_10);
        // getTimeItem returns a half-hour index, for example 14:20 gives 29. That splits into
        // tempHour 29/2 = 14 and tempMinute 30, so strTime becomes "14:30".
        int begin = getTimeItem();
        int tempHour = begin / 2;
        int tempMinute = begin % 2 == 0 ? 0 : 30;
        String strTime = new StringBuilder().append(tempHour < 10 ? "0" + tempHour : tempHour + "")
                .append(":")
                .append(tempMinute < 10 ? "0" + tempMinute : tempMinute + "").toString();
        // Draws the agreement line with the checkbox in its current isAgree state, which starts as
        // true.
        changeAgreeStatus();
    }
    @Override
     protected  void onRestart(){
        super.onRestart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 and later the content is laid out under the status bar; from API 23 the bar is
        // also transparent.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //将内容部分移动到StatusBar下
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            //设置StatusBar颜色透明
            View decorView = getWindow().getDecorView();
            // ORs the light status bar flag into the flags already set, so the fullscreen layout
            // flags applied above are kept.
            int option2 = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option2);
        }
        setContentView(R.layout.activity_home_shop_order);
        ButterKnife.bind(this);

        AllUtil.getStatusBarHeight(title,this);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mMap.onCreate(savedInstanceState);
        // getMap is only called after mMap.onCreate. The map view lifecycle is then forwarded in
        // onResume, onPause, onSaveInstanceState and onDestroy.
        if (aMap == null) {
            aMap = mMap.getMap();
        }

        // initView must run before initData, and initData must build the adapter in initShopLv
        // before initShopData calls notifyDataSetChanged on it.
        initView();
        initData();
    }

    /**
     * 关闭地图控件和手势
     */
    public void initMap() {
        // Turns off every zoom, location and scale control and all gestures, so the map is only a
        // static preview of the store location.
        mUiSettings = aMap.getUiSettings();
        //隐藏缩放按钮
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);
        //缩放比例 不可设置
        mUiSettings.setScaleControlsEnabled(false);
        //禁止手势缩放地图
        mUiSettings.setZoomGesturesEnabled(false);
        mUiSettings.setScrollGesturesEnabled(false);
        mUiSettings.setAllGesturesEnabled(false);
    }

    protected void initData() {
        // The adapter must exist before the extras are turned into order lines below.
        initShopLv();
        store_name.setText(getIntent().getStringExtra("store_name"));
        store_address.setText(getIntent().getStringExtra("store_address"));
        // getExtras() is dereferenced without a check, so this screen expects to be started with
        // an extras bundle.
        pay_loaction.setText(getIntent().getExtras().getString("address"));
        goods_id = getIntent().getExtras().getString("goods_id");
        // The store id arrives as a string. Integer.parseInt throws NumberFormatException on
        // non-numeric text, and this call has no catch around it.
        if (getIntent().getExtras().getString("store_id") != null) {
            Store_id = Integer.parseInt(getIntent().getExtras().getString("store_id"));
        }
        // Business hours for the to-store dialog are fetched only when a store id was supplied.
        if (Store_id == 0) {
        } else {
            requestGetInvites(this);
        }

        // Prefills the reserved phone field with the value SpUtils returns from getAccountId;
        // initPhoneDialog can change it.
        tvYldh.setText(SpUtils.getInstance().getAccountId());
        try {
            // Bundle.getInt returns 0 for a missing key, so type keeps its default of 0 when the
            // extra is absent.
            type = getIntent().getExtras().getInt("type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        //判断购物车还是直接下单
        try {
            // shopEntity is null when the extra is missing. If initShopData then leaves list
            // empty, the list.get(0) in requestGetUserCoupon throws and this catch absorbs it.
            shopEntity = (ShopEntity) getIntent().getExtras().getSerializable("shopEntity");
            initShopData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // For type 0, cart lines are parsed with fastjson and initShopData runs again. It clears
        // list first, so the shopEntity line is not added twice.
        if (type == 0) {
            try {
                String cartJson = getIntent().getExtras().getString("cartJson");
                if (!TextUtils.isEmpty(cartJson)) {
                    cartEntities = JSON.parseArray(cartJson, OrderPayListEntity.class);
                    initShopData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        verifyDialog = new VerifyDialog(this);
        payUtils = new PayUtils(this);
        // A successful payment result closes this screen; a failed one leaves it open.
        payUtils.setOnPayResult(new PayUtils.OnPayResult() {
            @Override
            public void onResult(boolean flag) {
                if (flag) {
                    finish();
                }
            }
        });
        // Loads the addresses, then the discount-fund info. That response can open the discount
        // dialog on its own when the deduction is at least 0.01. The static map settings are
        // applied last.
        requestGetAddrs();
        requestGetProfitInfo();
        initMap();
    }


    private void initShopLv() {

        // Each row shows the goods image, name, quantity, struck-through old price and line total.
        adapter = new CommonAdapter<OrderPayListEntity>(this, R.layout.item_order_des_shop, list) {
            @Override
            protected void convert(ViewHolder holder, OrderPayListEntity cartEntity, int position) {
                GlideUtil.loadCircle(HomeShopOrderActivity.this, cartEntity.goods_pic,
                        (ImageView) holder.getView(R.id.iv_shop), R.mipmap.shop_des_default, 8);
                holder.setText(R.id.tv_name, cartEntity.goods_name);
                holder.setText(R.id.tv_count, "x" + cartEntity.goods_num);
                TextView tv_old_price_list = (TextView) holder.getView(R.id.tv_old_price_list);
                tv_old_price_list.setText("￥" + new SpannableStringUtils(HomeShopOrderActivity.this,
                        String.valueOf(cartEntity.old_price)).setDelLine(true, 0, String.valueOf(cartEntity.old_price).length()).getSpannableString());

                        // The paint flag strikes through the whole text of the view, including the
                        // ￥ prefix that sits outside the span built above.
                        tv_old_price_list.setPaintFlags(tv_old_price_list.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // The line total is unit price times quantity, for example 12.5 × 3 = 37.5,
                // rounded by SDUtils.floatTo to two places.
                holder.setText(R.id.tv_price, "￥" + SDUtils.floatTo(cartEntity.goods_price * cartEntity.goods_num, 2));
                // Overwritten on every row bind, so it holds the total of the row bound last.
                moneystr = "" + SDUtils.floatTo(cartEntity.goods_price * cartEntity.goods_num, 2);
            }

        };
        lvShop.setAdapter(adapter);
    }

    String moneystr = "";

    private void changeAgreeStatus() {
        // The leading "x" (range 0 to 1) is replaced by a 16dp checkbox image chosen from isAgree.
        // The linked title opens WebActivity on the agreement page.
        SpannableStringUtils spannableStringUtils = new SpannableStringUtils(this, "x 同意并接受")
        .setImage(BitmapUtils.getBitmapOrHeight(this, isAgree ? R.mipmap.choose_yes2 : R.mipmap.choose_no,
                ScrUtils.dpToPx(this, 16)), 0, 1)
                .setOnClick("《到店使用服务协议》", R.color.title_bg, R.color.transparent, null, new SpannableStringUtils.SpannableStringUtilsOnClick() {
                    @Override
                    public void onClick(String clickId) {
                        Intent intents = new Intent(HomeShopOrderActivity.this, WebActivity.class);
                        intents.putExtra("WEB_URL", "https://h5.shop.example/agreement.html");
                        intents.putExtra("title","用户协议");
                        startActivity(intents);
                    }

                });
        tvPrivate.setText(spannableStringUtils.getSpannableStringBuilder());
        // Clickable spans only receive taps when the TextView has a LinkMovementMethod.
        tvPrivate.setMovementMethod(new LinkMovementMethod());
    }

    /**
     * 折扣金弹框
     */
    private void initZkjjDialog(CommonEntity commonEntity) {
        // Builds a bottom dialog that shows the fund balance and the largest deduction, and lets
        // the user toggle it.
        View view = Tools.inflate(this, R.layout.dialog_zkjj);
        BaseTitle bt = (BaseTitle) view.findViewById(R.id.bt);
        bt.setBackVisibility();
        TextView tvDMoney = (TextView) view.findViewById(R.id.tv_d_money);
        SpannableStringUtils spannableStringUtils = new SpannableStringUtils(this, "折扣金: ")
                .setOnClick(commonEntity.gold + "", R.color.title_bg
                        , R.color.store_top_item, null, null);
        tvDMoney.setText(spannableStringUtils.getSpannableStringBuilder());

        LinearLayout llDZk = (LinearLayout) view.findViewById(R.id.ll_d_zk);
        TextView tvDZk = (TextView) view.findViewById(R.id.tv_d_zk);
        AllUtil.GetLog(1, "折扣金", "" + totalPrice);
        // The deduction is totalPrice1 × profit%. For example, 100 × 10 × 0.01 gives 10.00; with
        // gold 6 it is capped to 6 below.
        zkMoney = SDUtils.doubleTo(totalPrice1 * commonEntity.profit * 0.01, 2);
        // Both branches build the same text from zkMoney. The cap has already been applied when
        // the first branch runs.
        if (zkMoney > commonEntity.gold) {
            zkMoney = commonEntity.gold;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringUtils(this, "最多使用 ")
                    .setOnClick(commonEntity.profit + "%", R.color.title_bg,
                            R.color.store_top_item, null, null).addString("折扣基金抵扣")
                    .setOnClick("￥" + zkMoney, R.color.title_bg,
                            R.color.store_top_item, null, null)
                    .getSpannableStringBuilder();
            tvDZk.setText(spannableStringBuilder);
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringUtils(this, "最多使用 ")
                    .setOnClick(commonEntity.profit + "%", R.color.title_bg,
                            R.color.store_top_item, null, null).addString("折扣基金抵扣")
                    .setOnClick("￥" + zkMoney, R.color.title_bg,
                            R.color.store_top_item, null, null)
                    .getSpannableStringBuilder();
            tvDZk.setText(spannableStringBuilder);
        }
        final ImageView ivDSelect = (ImageView) view.findViewById(R.id.iv_d_select);
        // The checkbox starts from isTempSelectZk, so a toggle from an earlier opening of the
        // dialog is still shown.
        ivDSelect.setImageResource(isTempSelectZk ? R.mipmap.choose_yes2 : R.mipmap.choose_no22);
        final Dialog dialog = DialogUtils.dialogBottom(this, view, true);
        Tools.showDialog(dialog);
        ImageView back_title=(ImageView)view.findViewById(R.id.back_title);

        // Every close path ends here: the temporary choice is committed, tvZkjj shows "-￥" plus
        // the deduction or is cleared, and the totals are recomputed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isSelectZk = isTempSelectZk;
                tvZkjj.setText(isSelectZk ? "-￥" + zkMoney : "");
                AllUtil.GetLog(1, "折扣金", "dismiss=" + zkMoney + ",isSelectZk=" + isSelectZk);
                changePriceTotal();
            }
        });
        back_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog);
                isSelectZk = isTempSelectZk;
                tvZkjj.setText(isSelectZk ? "-￥" + zkMoney : "");
                changePriceTotal();
            }
        });
        // The left title icon only dismisses the dialog and relies on the dismiss listener above
        // to commit the choice.
        bt.getIvLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.dimssDialog(dialog);
            }
        });
        bt.getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog);
                isSelectZk = isTempSelectZk;
                tvZkjj.setText(isSelectZk ? "-￥" + zkMoney : "");
                changePriceTotal();
            }
        });
        llDZk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the temporary flag flips here; changePriceTotal sees the change after the
                // dialog closes.
                isTempSelectZk = !isTempSelectZk;
                ivDSelect.setImageResource(isTempSelectZk ? R.mipmap.choose_yes2 : R.mipmap.choose_no22);
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mMap.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        mMap.onSaveInstanceState(outState);
    }
    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mMap.onPause();
    }
    /**
     * Filled by requestGetAddrs; its first entry becomes the selected address after each fetch.
     */
    private List<AddressEntity> addressEntities = new ArrayList<>();
    //自定义 bitmap 对象
    BitmapDescriptor bitmapDescriptors=null;
    /**
     * Holds the marker added last; the download callback sets its icon.
     */
    private Marker storeMarker;
    //地址弹框
    private void initAddrDialog() {
        // Each label is the name and address text. Its position matches addressEntities, which
        // onDialogOk uses to pick the address.
        List<String> lTmeps = new ArrayList<>();
        for (AddressEntity addressEntity : addressEntities) {
            lTmeps.add(addressEntity.name + " " + addressEntity.add);
        }
        // With no saved addresses no dialog opens; the iv_addr_add button leads to adding one.
        if (lTmeps.size()==0){
            return;
        }
        Dialog dialog = DialogUtils.dialogBottom(this, new DialogUtils.OnDialogResult() {
            @Override
            public void onDialogOk(int position) {
                addressEntity = addressEntities.get(position);
                initAddrData();
            }
        });
        DialogUtils.setDialogContent(this, "收货地址", dialog, lTmeps, 5);
        Tools.showDialog(dialog);
    }

    private void initAddrData() {
        if (addressEntity != null) {
            // The phone is shown through Const.hideMiddle, and the tag is mapped to a label by
            // Const.getAddressType.
            tvAddrName.setText(addressEntity.name + " " + Const.hideMiddle(addressEntity.phone));
            tvAddrDefault.setText(Const.getAddressType(addressEntity.tag));
            tvAddrContent.setText(addressEntity.pca + " " + addressEntity.add);

        }
    }

    private void initStoreData() {
        if (storeEntity != null) {
            tvStore.setText(storeEntity.title);
            tvStoreName.setText(storeEntity.title);

            // Centres the camera on the store at zoom 18, tilt 30 and bearing 0, the argument
            // order of CameraPosition.
            CameraUpdate mCameraUpdate = CameraUpdateFactory
                    .newCameraPosition(new CameraPosition(new LatLng(storeEntity.lat, storeEntity.log),
                            18, 30, 0));

            aMap.moveCamera(mCameraUpdate);

            // Replaces the address taken from the intent extra with the one from the store record.
            pay_loaction.setText(storeEntity.address);
            Tools.setTextMarquee(pay_loaction);
            addMarkerPoint(storeEntity.lat, storeEntity.log, storeEntity.logo);
        }
    }
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    private void requestGetStoreInfo() {
        // The store id is taken from the first order line, so nothing is requested while list is
        // empty.
        if (list.size() == 0) {
            return;
        }
        HttpHelperUser.getInstance().getStoreInfo(new ProgressSubscriber<Result<CommonEntity<String>>>(this, false, new IOnNextListener<Result<CommonEntity<String>>>() {

            @Override
            public void onNext(Result<CommonEntity<String>> stringResult) {
                // Store data, the coupon hint and the map are refreshed only on success; onError
                // leaves the screen unchanged.
                storeEntity = stringResult.data.store;
                yhjCount = stringResult.data.coupon_nums;
                // requestGetUserCoupon also sets this hint, so whichever response arrives last
                // decides the text.
                tvYhj.setHint(yhjCount > 0 ? "有劵可以使用" : "暂无可用");
                initStoreData();
                get_loaction_map();
            }

            @Override
            public void onError(Throwable e) {

            }
        }), list.get(0).store_id);
    }

    public void get_loaction_map(){
    }
    private void addMarkerPoint(double lat, double log, String logo) {
        // The logo download starts first, and the marker is added at once with the icon from a
        // previous download, or null. The success callback then sets the downloaded icon on
        // storeMarker.
        ImageDownloaderTask imageDownloaderTask=new ImageDownloaderTask(new ImageDownloaderTask.OnBitmapDownloadListener() {
            @Override
            public void onBitmapDownloadSuccess(BitmapDescriptor bitmapDescriptor) {
                bitmapDescriptors=bitmapDescriptor;
                if (storeMarker != null) {
                    storeMarker.setIcon(bitmapDescriptor);
                }
            }

            @Override
            public void onBitmapDownloadFailed() {

            }
        }
        );
        imageDownloaderTask.execute(logo);
            //定义Maker坐标点
            LatLng point = new LatLng(lat, log);
            //构建MarkerOption，用于在地图上添加Marker
            MarkerOptions markerOptions = new MarkerOptions();

            markerOptions.position(point);
            markerOptions.draggable(false);
            markerOptions.visible(true);
            markerOptions.icon(bitmapDescriptors);
            //在地图上添加Marker，并显示
            storeMarker = aMap.addMarker(markerOptions);
    }
    /**
     * Opens a blocking HTTP connection, so it must not run on the main thread, where Android
     * throws NetworkOnMainThreadException. It returns null on any exception, and also when
     * BitmapFactory cannot decode the stream.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            return myBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Holds the per-day business hours from getToStore. Each entry has a tab title, a day value
     * and an item list whose str values are the slot labels.
     */
    private List<StoreTimeModel> lists = new ArrayList<>();
    private List<StoreTime1Model> lists1=new ArrayList<>();
    /**
     * Holds the day value of the tab chosen last; it defaults to the first day each time the
     * dialog is built.
     */
    public String get_day="";
    private void requestGetInvites(Context context) {
        HttpHelperUser.getInstance().getToStore(
                new ProgressSubscriber<Result<StoreTimeEntity>>(context, new IOnNextListener<Result<StoreTimeEntity>>() {
                    @Override
                    public void onNext(@NonNull Result<StoreTimeEntity> stringResult) {
                        // Each response replaces lists completely and clears the slot labels, so
                        // stale slots from an earlier response are not kept.
                        lists.clear();
                        lists1.clear();
                        timename.clear();
                        lists.addAll(stringResult.data.week_bus_hours);
                    }

                    @Override
                    public void onError(Throwable e) {

                        AllUtil.GetLog(1, "totime", "error=" + e);
                    }

                }), Store_id
        );


    }

    /**
     * When true, initToStoreDialog skips creating the adapter and loading slots. Each day tap sets
     * it back to false.
     */
    public  Boolean open_dialog=false;
    public void initToStoreDialog() {
        // Clearing totime makes the get_ored_time click ignore further taps until this dialog is
        // dismissed, so only one copy is open.
        totime=false;
        View view = View.inflate(this, R.layout.dialog_tostore, null);
        ListView listView=(ListView)view.findViewById(R.id.to_store_list);
        ImageView dialog_close=(ImageView)view.findViewById(R.id.dialog_close);
        RelativeLayout day1=(RelativeLayout)view.findViewById(R.id.day1);

        RelativeLayout day2=(RelativeLayout)view.findViewById(R.id.day2);
        RelativeLayout day3=(RelativeLayout)view.findViewById(R.id.day3);
        RelativeLayout day4=(RelativeLayout)view.findViewById(R.id.day4);
        RelativeLayout day5=(RelativeLayout)view.findViewById(R.id.day5);
        RelativeLayout day6=(RelativeLayout)view.findViewById(R.id.day6);
        RelativeLayout day7=(RelativeLayout)view.findViewById(R.id.day7);

        TextView day_tv1=(TextView)view.findViewById(R.id.day_tv1);
        TextView day_tv2=(TextView)view.findViewById(R.id.day_tv2);
        TextView day_tv3=(TextView)view.findViewById(R.id.day_tv3);
        TextView day_tv4=(TextView)view.findViewById(R.id.day_tv4);
        TextView day_tv5=(TextView)view.findViewById(R.id.day_tv5);
        TextView day_tv6=(TextView)view.findViewById(R.id.day_tv6);
        TextView day_tv7=(TextView)view.findViewById(R.id.day_tv7);
        // Shows one day tab per entry in lists, up to seven, and hides the rest. get_day defaults
        // to the first day. With an empty list all tabs are hidden; with more than seven entries,
        // all seven tabs stay visible.
        if (lists.size()==0){
            day1.setVisibility(View.GONE);
            day2.setVisibility(View.GONE);
            day3.setVisibility(View.GONE);
            day4.setVisibility(View.GONE);
            day5.setVisibility(View.GONE);
            day6.setVisibility(View.GONE);
            day7.setVisibility(View.GONE);
        } else if (lists.size()==1){
            day_tv1.setText(lists.get(0).title);
            get_day=lists.get(0).day;
            day2.setVisibility(View.GONE);
            day3.setVisibility(View.GONE);
            day4.setVisibility(View.GONE);
            day5.setVisibility(View.GONE);
            day6.setVisibility(View.GONE);
            day7.setVisibility(View.GONE);
        } else if (lists.size()==2){
            day_tv1.setText(lists.get(0).title);
            get_day=lists.get(0).day;
            day_tv2.setText(lists.get(1).title);
            day3.setVisibility(View.GONE);
            day4.setVisibility(View.GONE);
            day5.setVisibility(View.GONE);
            day6.setVisibility(View.GONE);
            day7.setVisibility(View.GONE);
        }else if (lists.size()==3){
            day_tv1.setText(lists.get(0).title);
            get_day=lists.get(0).day;
            day_tv2.setText(lists.get(1).title);
            day_tv3.setText(lists.get(2).title);
            day4.setVisibility(View.GONE);
            day5.setVisibility(View.GONE);
            day6.setVisibility(View.GONE);
            day7.setVisibility(View.GONE);
        }else if (lists.size()==4){
            day_tv1.setText(lists.get(0).title);
            get_day=lists.get(0).day;
            day_tv2.setText(lists.get(1).title);
            day_tv3.setText(lists.get(2).title);
            day_tv4.setText(lists.get(3).title);
            day5.setVisibility(View.GONE);
            day6.setVisibility(View.GONE);
            day7.setVisibility(View.GONE);
        }else if (lists.size()==5){
            day_tv1.setText(lists.get(0).title);
            get_day=lists.get(0).day;
            day_tv2.setText(lists.get(1).title);
            day_tv3.setText(lists.get(2).title);
            day_tv4.setText(lists.get(3).title);
            day_tv5.setText(lists.get(4).title);
            day6.setVisibility(View.GONE);
            day7.setVisibility(View.GONE);
        }
        else if (lists.size()==6){
            day_tv1.setText(lists.get(0).title);
            get_day=lists.get(0).day;
            day_tv2.setText(lists.get(1).title);
            day_tv3.setText(lists.get(2).title);
            day_tv4.setText(lists.get(3).title);
            day_tv5.setText(lists.get(4).title);
            day_tv6.setText(lists.get(5).title);
            day7.setVisibility(View.GONE);
        }
        else if (lists.size()==7){
            day_tv1.setText(lists.get(0).title);
            get_day=lists.get(0).day;
            day_tv2.setText(lists.get(1).title);
            day_tv3.setText(lists.get(2).title);
            day_tv4.setText(lists.get(3).title);
            day_tv5.setText(lists.get(4).title);
            day_tv6.setText(lists.get(5).title);
            day_tv7.setText(lists.get(6).title);
        }


        // The tap handlers index lists directly; a tab is hidden when its entry is missing, so it
        // cannot be tapped.
        day_tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open_dialog=false;
                check_view(0,day1,day2,day3,day4,day5,day6,day7);
                get_day=lists.get(0).day;
            }
        });
        day_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open_dialog=false;
                check_view(1,day1,day2,day3,day4,day5,day6,day7);
                get_day=lists.get(1).day;
            }
        });

        day_tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open_dialog=false;
                check_view(2,day1,day2,day3,day4,day5,day6,day7);
                get_day=lists.get(2).day;
            }
        });
        day_tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open_dialog=false;
                check_view(3,day1,day2,day3,day4,day5,day6,day7);
                get_day=lists.get(3).day;
            }
        });
        day_tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open_dialog=false;
                check_view(4,day1,day2,day3,day4,day5,day6,day7);
                get_day=lists.get(4).day;
            }
        });
        day_tv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open_dialog=false;
                check_view(5,day1,day2,day3,day4,day5,day6,day7);
                get_day=lists.get(5).day;
            }
        });

        day_tv7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open_dialog=false;
                check_view(6,day1,day2,day3,day4,day5,day6,day7);
                get_day=lists.get(6).day;
            }
        });



        // Assigns the shared dialog field, which initTimeDialog and initPhoneDialog also
        // overwrite. The listeners below read the field, so they act on the dialog assigned last.
        dialog  = DialogUtils.dialogBottom(HomeShopOrderActivity.this, view, true);
        Tools.showDialog(dialog);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                totime=true;

            }
        });
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog);
            }
        });
        // A slot tap closes the dialog and copies the label into tvZdsj. requestCreateOrder later
        // splits that text on "~" and reads both halves, so the label must have the form
        // start~end.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            Tools.dimssDialog(dialog);
                tvZdsj.setText(timename.get(i));
                postion_b=i;
        }
    });
        // Builds a fresh adapter over timename, then reloads the slots of day check_true. The
        // adapter has to exist first because check_view calls notifyDataSetChanged on it.
        if (!open_dialog) {
            fadapter = new FruitAdapter(HomeShopOrderActivity.this, R.layout.dialog_tostore_item, timename);
            listView.setAdapter(fadapter);
            check_view(check_true, day1, day2, day3, day4, day5, day6, day7);
            fadapter.notifyDataSetChanged();
        }
    }


    /**
     * For ids 0 to 6, stores the id in check_true and refills timename with the slot labels of
     * lists.get(id). It resets check to all false and paints the chosen tab white and the others
     * check_time. Any other id changes nothing.
     */
    public void check_view(int id,RelativeLayout day1,RelativeLayout day2,RelativeLayout day3
    ,RelativeLayout day4,RelativeLayout day5,RelativeLayout day6,RelativeLayout day7){

        switch (id)
    {
        case 0:
            check_true=0;
            timename.clear();
            check.clear();
            // The guard only checks that lists is non-empty, so lists.get(id) still needs id to be
            // below lists.size().
            if (lists.size()>0) {
                for (int i=0;i<lists.get(0).item.size();i++){
                    timename.add(i, lists.get(0).item.get(i).str);
                    check.add(false);
                }
                fadapter.notifyDataSetChanged();
            }
            day1.setBackgroundColor(getResources().getColor(R.color.white));
            day2.setBackgroundColor(getResources().getColor(R.color.check_time));
            day3.setBackgroundColor(getResources().getColor(R.color.check_time));
            day4.setBackgroundColor(getResources().getColor(R.color.check_time));
            day5.setBackgroundColor(getResources().getColor(R.color.check_time));
            day6.setBackgroundColor(getResources().getColor(R.color.check_time));
            day7.setBackgroundColor(getResources().getColor(R.color.check_time));

            break;
        case 1:
            check_true=1;
            timename.clear();
            check.clear();
            if (lists.size()>0) {
                for (int i=0;i<lists.get(1).item.size();i++){
                    timename.add(i, lists.get(1).item.get(i).str);
                    check.add(false);
                }
                fadapter.notifyDataSetChanged();
            }
            day1.setBackgroundColor(getResources().getColor(R.color.check_time));
            day2.setBackgroundColor(getResources().getColor(R.color.white));
            day3.setBackgroundColor(getResources().getColor(R.color.check_time));
            day4.setBackgroundColor(getResources().getColor(R.color.check_time));
            day5.setBackgroundColor(getResources().getColor(R.color.check_time));
            day6.setBackgroundColor(getResources().getColor(R.color.check_time));
            day7.setBackgroundColor(getResources().getColor(R.color.check_time));
            break;
        case 2:
            check_true=2;
            timename.clear();
            check.clear();
            if (lists.size()>0) {
                for (int i=0;i<lists.get(2).item.size();i++){
                    timename.add(i, lists.get(2).item.get(i).str);
                    check.add(false);
                }
                fadapter.notifyDataSetChanged();
            }
            day1.setBackgroundColor(getResources().getColor(R.color.check_time));
            day2.setBackgroundColor(getResources().getColor(R.color.check_time));
            day3.setBackgroundColor(getResources().getColor(R.color.white));
            day4.setBackgroundColor(getResources().getColor(R.color.check_time));
            day5.setBackgroundColor(getResources().getColor(R.color.check_time));
            day6.setBackgroundColor(getResources().getColor(R.color.check_time));
            day7.setBackgroundColor(getResources().getColor(R.color.check_time));
            break;
        case 3:
            check_true=3;
            timename.clear();
            check.clear();
            if (lists.size()>0) {
                for (int i=0;i<lists.get(3).item.size();i++){
                    timename.add(i, lists.get(3).item.get(i).str);
                    check.add(false);
                }
                fadapter.notifyDataSetChanged();
            }
            day1.setBackgroundColor(getResources().getColor(R.color.check_time));
            day2.setBackgroundColor(getResources().getColor(R.color.check_time));
            day3.setBackgroundColor(getResources().getColor(R.color.check_time));
            day4.setBackgroundColor(getResources().getColor(R.color.white));
            day5.setBackgroundColor(getResources().getColor(R.color.check_time));
            day6.setBackgroundColor(getResources().getColor(R.color.check_time));
            day7.setBackgroundColor(getResources().getColor(R.color.check_time));
            break;
        case 4:
            check_true=4;

            timename.clear();
            check.clear();
            if (lists.size()>0) {
                for (int i=0;i<lists.get(4).item.size();i++){
                    timename.add(i, lists.get(4).item.get(i).str);
                    check.add(false);
                }
                fadapter.notifyDataSetChanged();
            }
            day1.setBackgroundColor(getResources().getColor(R.color.check_time));
            day2.setBackgroundColor(getResources().getColor(R.color.check_time));
            day3.setBackgroundColor(getResources().getColor(R.color.check_time));
            day4.setBackgroundColor(getResources().getColor(R.color.check_time));
            day5.setBackgroundColor(getResources().getColor(R.color.white));
            day6.setBackgroundColor(getResources().getColor(R.color.check_time));
            day7.setBackgroundColor(getResources().getColor(R.color.check_time));
            break;
        case 5:
            check_true=5;

            timename.clear();
            check.clear();
            if (lists.size()>0) {
                for (int i=0;i<lists.get(5).item.size();i++){
                    timename.add(i, lists.get(5).item.get(i).str);
                    check.add(false);
                }
                fadapter.notifyDataSetChanged();
            }
            day1.setBackgroundColor(getResources().getColor(R.color.check_time));
            day2.setBackgroundColor(getResources().getColor(R.color.check_time));
            day3.setBackgroundColor(getResources().getColor(R.color.check_time));
            day4.setBackgroundColor(getResources().getColor(R.color.check_time));
            day5.setBackgroundColor(getResources().getColor(R.color.check_time));
            day6.setBackgroundColor(getResources().getColor(R.color.white));
            day7.setBackgroundColor(getResources().getColor(R.color.check_time));
            break; case 6:
            check_true=6;
            timename.clear();
            check.clear();
            if (lists.size()>0) {
                for (int i=0;i<lists.get(6).item.size();i++){
                    timename.add(i, lists.get(6).item.get(i).str);
                    check.add(false);
                }
                fadapter.notifyDataSetChanged();
            }
            day1.setBackgroundColor(getResources().getColor(R.color.check_time));
            day2.setBackgroundColor(getResources().getColor(R.color.check_time));
            day3.setBackgroundColor(getResources().getColor(R.color.check_time));
            day4.setBackgroundColor(getResources().getColor(R.color.check_time));
            day5.setBackgroundColor(getResources().getColor(R.color.check_time));
            day6.setBackgroundColor(getResources().getColor(R.color.check_time));
            day7.setBackgroundColor(getResources().getColor(R.color.white));
            break;
    }
    }

    /**
     * Builds the custom time range dialog: two wheels with the same half-hour list, starting at
     * the current slot.
     */
    public void initTimeDialog() {
        View view = View.inflate(this, R.layout.dialog_time, null);
        BaseTitle btd = (BaseTitle) view.findViewById(R.id.bt_d);
        btd.getvStatusBar().setVisibility(View.GONE);
        WheelView wvTime1 = (WheelView) view.findViewById(R.id.wv_time1);
        WheelView wvTime2 = (WheelView) view.findViewById(R.id.wv_time2);
        TextView tvDOk = (TextView) view.findViewById(R.id.tv_d_ok);
        btd.setTvLeft("指定时间");
        dialog = DialogUtils.dialogBottom(this, view, true);
        Tools.showDialog(dialog);
        setWheelviewData(wvTime1);
        setWheelviewData(wvTime2);

        tvDOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both wheels share the same list, so index order is time order. An equal start
                // and end is accepted, for example "14:30~14:30".
                if (wvTime1.getCurrentPosition() > wvTime2.getCurrentPosition()) {
                    AllUtil.SetToast(HomeShopOrderActivity.this, "时间段数据有误！", 0);
                } else {
                    Tools.dimssDialog(dialog);
                    AllUtil.SetToast(HomeShopOrderActivity.this, "修改成功", 0);
                    tvZdsj.setText(wvTime1.getSelectionItem() + "~" + wvTime2.getSelectionItem());
                    // The chosen range goes into both tvZdsj, which requestCreateOrder reads, and
                    // tvTime.
                    tvTime.setText(tvZdsj.getText().toString());
                }
            }
        });

        btd.getIvLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog);
            }
        });
    }


    private void setWheelviewData(WheelView wheelview) {
        int begin = getTimeItem();
        List<String> lTemps = new ArrayList<>();
        // Index i stands for i half-hours after midnight. For example, begin 29 lists "14:30" up
        // to index 47, "23:30", which is 19 entries.
        for (int i = begin; i < 48; i++) {
            int tempHour = i / 2;
            int tempMinute = i % 2 == 0 ? 0 : 30;
            String strTime = new StringBuilder().append(tempHour < 10 ? "0" + tempHour : tempHour + "")
                    .append(":")
                    .append(tempMinute < 10 ? "0" + tempMinute : tempMinute + "").toString();


            lTemps.add(strTime);

        }
        wheelview.setWheelAdapter(new ArrayWheelAdapter(this)); // 文本数据源
        wheelview.setSkin(WheelView.Skin.Holo); // Holo皮肤
        wheelview.setWheelData(lTemps);  // 数据集合
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextSize = 20;
        style.textSize = 16;
        wheelview.setStyle(style);
    }

    /**
     * Rounds the current time up to a half-hour index. 14:00 gives 28, 14:01 to 14:30 give 29 and
     * 14:31 to 14:59 give 30. The value is capped at 47, so 23:45 (46 + 2 = 48) becomes 47.
     */
    private int getTimeItem() {
        int i = 0;
        String tvTimeTemp = TimeUtils.nowTimeHourAndMinute();
        // Expects the text from TimeUtils.nowTimeHourAndMinute to be hour and minute separated by
        // ':'.
        String[] strings = tvTimeTemp.split(":");
        i = Integer.parseInt(strings[0]) * 2;
        if ((Integer.parseInt(strings[1]) > 0)) {
            if ((Integer.parseInt(strings[1])) > 30) {
                i = i + 2;
            } else {
                i = i + 1;
            }
        }

        if (i >= 48) {
            i = 47;
        }
        return i;
    }


    /**
     * Shared by the to-store, time and phone dialogs; each dismiss handler closes whichever dialog
     * was stored here last.
     */
    public Dialog dialog;

    public void initPhoneDialog() {
        View view = View.inflate(this, R.layout.dialog_phone, null);
        BaseTitle btd = (BaseTitle) view.findViewById(R.id.bt_d);
        btd.getvStatusBar().setVisibility(View.GONE);
        final EditText etDPhone = (EditText) view.findViewById(R.id.et_d_phone);
        // The dialog starts with the phone currently shown, so the field opens on the last
        // accepted value.
        etDPhone.setText(tvYldh.getText().toString());
        TextView tvDOk = (TextView) view.findViewById(R.id.tv_d_ok);
        btd.setTvLeft("修改预留电话");
        dialog = DialogUtils.dialogBottom(this, view, true);
        Tools.showDialog(dialog);

        tvDOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strPhone = etDPhone.getText().toString();
                // An empty value keeps the dialog open with a toast. No other check is made on the
                // text before it replaces tvYldh.
                if (TextUtils.isEmpty(strPhone)) {
                    AllUtil.SetToast(HomeShopOrderActivity.this, "预留电话不能为空", 0);
                } else {
                    Tools.dimssDialog(dialog);
                    AllUtil.SetToast(HomeShopOrderActivity.this, "修改成功", 0);
                    tvYldh.setText(strPhone);
                }
            }
        });

        btd.getIvLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog);
            }
        });
    }

    /**
     * ButterKnife routes clicks from the view ids listed in the annotation to this method. The
     * switch dispatches on R.id constants, so a case whose id is not listed above is never
     * reached.
     */
    @OnClick({2131689785, 2131689973, 2131689871, 2131689979, 2131689980, 2131689982, 2131689984, 2131689863,
            2131689856, 2131689865, 2131689988, 2131689990, 2131689992, 2131689784, 2131689970, 2131689966, 2131689967,
            2131689971, 2131689985, 2131689978})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_ok://确认付款
                requestCreateOrder();
                break;
            case R.id.back_title://返回
                finish();
                break;
                 case R.id.get_ored_time:
                     // Ignored while a to-store dialog is already open; the dismiss listener sets
                     // totime back to true.
                     if (totime){
                initToStoreDialog();
                     }
                break;
            case R.id.ll_yhj://选择优惠劵
                Intent intents = new Intent(this, HomeCouSelectActivity.class);
                // Passes totalPrice, which after changePriceTotal is already reduced by the
                // current coupon and fund deductions. The result comes back under request code
                // 10011.
                intents.putExtra("storeId", list.get(0).store_id);
                intents.putExtra("price", totalPrice);
                startActivityForResult(intents, 10011);
                break;
            case R.id.ll_zkjj://折扣基金
                // Refetches the fund info. The dialog opens only if the computed deduction is at
                // least 0.01, and otherwise the hint reads as unavailable.
                requestGetProfitInfo();
                break;
            case R.id.tv_ddzq:
                // changeMarketUI does nothing when the first line has isShopping 0, so the mode
                // buttons only change the UI in the shopping case.
                isDdzq = true;
                changeMarketUI();
                break;
            case R.id.tv_pssm:
                isDdzq = false;
                changeMarketUI();
                break;
            case R.id.tv_private:
                isAgree = !isAgree;
                changeAgreeStatus();
                break;
            case R.id.ll_map:
                if (storeEntity != null) {
                    Intent intents1 = new Intent(this, StoreMapActivity.class);
                    intents1.putExtra("Title",storeEntity.title);
                    intents1.putExtra("address",storeEntity.address);
                    intents1.putExtra("lat",storeEntity.lat);
                    intents1.putExtra("lng",storeEntity.log);
                    intents1.putExtra("icon",storeEntity.logo);
                    startActivity(intents1);
                }
                break;
            case R.id.ll_addr:
                initAddrDialog();
                break;
            case R.id.iv_addr_add:
                Intent intent = new Intent(this, MineAddrAddActivity.class);
                startActivityForResult(intent, 101);
                break;
            case R.id.ll_time:
                initTimeDialog();
                break;
            case R.id.iv_poeple_jian:
                // The people count is kept within 1 to 99 by the two buttons.
                peopleCount--;
                if (peopleCount < 1) {
                    peopleCount = 1;
                }
                tvPoepleCount.setText("" + peopleCount);
                break;
            case R.id.iv_poeple_add:
                peopleCount++;
                if (peopleCount > 99) {
                    peopleCount = 99;
                }
                tvPoepleCount.setText("" + peopleCount);
                break;
            case R.id.set_ored_phonenum:
                initPhoneDialog();
                break;
            case R.id.ll_zfb:
                payType = 0;
                changePayStatus();
                break;
            case R.id.ll_wechat:
                payType = 1;
                changePayStatus();
                break;
            case R.id.ll_amount:
                payType = 2;
                changePayStatus();
                break;
        }
    }

    private void changePayStatus() {
        // Exactly one of the three icons shows as selected, matching payType 0, 1 or 2.
        ivZfbSelect.setImageResource(payType == 0 ? R.mipmap.choose_yes2 : R.mipmap.choose_no2);
        ivWechatSelect.setImageResource(payType == 1 ? R.mipmap.choose_yes2 : R.mipmap.choose_no2);
        ivAmountSelect.setImageResource(payType == 2 ? R.mipmap.choose_yes2 : R.mipmap.choose_no2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The coupon chosen in HomeCouSelectActivity (none when is_check is false) is applied.
        if (requestCode == 10011 && data != null) {
            couponEntity = data.getBooleanExtra("is_check", false) ? (CouponEntity) data.getSerializableExtra("couponEntity") : null;
            cou_id = couponEntity == null ? "" : couponEntity.id;
            tvYhj.setText(couponEntity == null ? "" : "-￥" + couponEntity.red_price);
            changePriceTotal();
        }
        // Refetches addresses after returning from the add screen, whatever the result code. The
        // fetch then reselects the first address.
        if (requestCode == 101) {
            requestGetAddrs();//请求地址列表
        }

    }

    private void initShopData() {
        // Rebuilds list from scratch on every call, so calling it again after the cart JSON is
        // parsed does not duplicate the shopEntity line.
        list.clear();
        if (shopEntity != null) {
            OrderPayListEntity cartEntity = new OrderPayListEntity();
            cartEntity.goods_id = shopEntity.id;
            // A count of 0 is treated as one item. For type 3 the line is priced at oprice rather
            // than price.
            cartEntity.goods_num = shopEntity.count == 0 ? 1 : shopEntity.count;
            cartEntity.goods_price = type == 3 ? shopEntity.oprice : shopEntity.price;
            cartEntity.goods_pic = shopEntity.logo;
            cartEntity.goods_name = shopEntity.title;
            cartEntity.store_id = shopEntity.store_id;
            cartEntity.is_shopping = shopEntity.is_shopping;
            cartEntity.old_price = shopEntity.oprice;
            list.add(cartEntity);
        }
        if (cartEntities != null && cartEntities.size() > 0) {
            isCart = 1;
            list.addAll(cartEntities);
        }

        if (list.size() > 0) {
            // The first line decides isShopping, which shows the pickup and delivery switch and
            // forces order type 5 in requestCreateOrder.
            isShopping = list.get(0).is_shopping;
            llMarket.setVisibility(isShopping == 1 ? View.VISIBLE : View.GONE);
            changeMarketUI();
        }
        // The store request depends on list being filled above.
        requestGetStoreInfo();
        adapter.notifyDataSetChanged();
        // Must run before requestGetUserCoupon, which reads the payable amount back from tvPrice's
        // text.
        changePriceTotal();
        requestGetUserCoupon();
    }

    private int isShopping;

    /**
     * In pickup mode (isDdzq true), ll_ddzq is shown and the address and time rows are hidden;
     * delivery mode does the reverse.
     */
    private void changeMarketUI() {
        if (isShopping == 0) {
            return;
        }
        tvDdzq.setTextColor(getResources().getColor(isDdzq ? R.color.title_bg : R.color.white));
        tvDdzq.setBackgroundResource(isDdzq ? R.drawable.backgroud_withe_radius18 : R.color.transparent);
        tvPssm.setTextColor(getResources().getColor(isDdzq ? R.color.white : R.color.title_bg));
        tvPssm.setBackgroundResource(isDdzq ? R.color.transparent : R.drawable.backgroud_withe_radius18);
        llDdzq.setVisibility(isDdzq ? View.VISIBLE : View.GONE);
        llAddr.setVisibility(isDdzq ? View.GONE : View.VISIBLE);
        llTime.setVisibility(isDdzq ? View.GONE : View.VISIBLE);
    }
    private void changePriceTotal() {
        // Example: goods 100, coupon 10 and a selected fund deduction of 5 give a payable 85 and
        // "共减:￥15". totalPrice then becomes 85 and totalPrice1 becomes 90.
        totalPrice = getTotalPrice();
        tvSpze.setText("￥" + SDUtils.doubleTo(totalPrice, 2));
        yhj = couponEntity==null?0:couponEntity.red_price.doubleValue();
        // Math.max keeps the payable amount at 0 or above when the deductions exceed the goods
        // total.
        double tempPrice = Math.max(0, SDUtils.doubleTo(totalPrice - yhj - (isSelectZk?zkMoney:0), 2));
        tvPrice.setText("￥" + (tempPrice < 0 ? 0 : tempPrice));
        tvYhPrice.setText("共减:￥"+ SDUtils.doubleTo(totalPrice-tempPrice,2));
        tv_sfk_th.setText("" + (tempPrice < 0 ? 0 : tempPrice));
        tv_yh_th.setText("" +SDUtils.doubleTo(totalPrice-tempPrice,2));
        // From here on totalPrice holds the payable amount, so the coupon picker and later logs
        // see the reduced value.
        totalPrice = tempPrice;
        // The base leaves out the fund deduction, so applying the fund does not shrink the base it
        // is computed from.
        totalPrice1= SDUtils.doubleTo(getTotalPrice()-yhj,2);

    }

    private String goods_id;


    /**
     * Calls the addCart endpoint with the store id. On success it sets the static
     * HomeStoreActivity.is_restart flag; failures are only logged.
     */
    public void requestClearCart(String id) {
        HttpHelperUser.getInstance().addCart(new ProgressSubscriber<Result<String>>(HomeShopOrderActivity.this,
                false, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(@NonNull Result<String> stringResult) {
                HomeStoreActivity.is_restart = true;
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.GetLog(1, "addCart", e.getMessage());
            }
        }), id);
    }

    /**
     * Sums price times quantity as floats and rounds to two places. For example, 9.9 × 2 + 5 × 1
     * gives 24.8.
     */
    public float getTotalPrice() {
        float price = 0;
        for (OrderPayListEntity cartEntity : list) {
            price = price + (cartEntity.goods_price * cartEntity.goods_num);
        }
        return SDUtils.floatTo(price, 2);
    }

    private void requestCreateOrder() {
        String strOrder = etContent.getText().toString();
        String strTel = tvYldh.getText().toString();
        String strZdsj = tvZdsj.getText().toString();

        // Checks run in order and only the first failure is shown. The phone and agreement are
        // required in pickup mode, a time is always required, and an address is required for
        // delivery when isShopping is 1.
        if (isDdzq && TextUtils.isEmpty(strTel)) {
            AllUtil.SetToast(this, "预留电话不能为空！", 0);
            return;
        } else if (TextUtils.isEmpty(strZdsj)) {
            AllUtil.SetToast(this, isDdzq ? "请选择到店时间！" : "配送时间不能为空！", 0);
            return;
        } else if (isDdzq && !isAgree) {
            AllUtil.SetToast(this, "请先同意协议", 0);
            return;
        } else if (isShopping == 1 && !isDdzq && addressEntity == null) {
            AllUtil.SetToast(this, "地址不能为空", 0);
            return;
        }

        // Relies on tvZdsj holding "start~end". Without the '~', strZdsjs[1] throws
        // ArrayIndexOutOfBoundsException.
        String[] strZdsjs = strZdsj.split("~");
        Long AftTimeLong = Long.valueOf(TimeUtils.stringToLongNoSecond(TimeUtils.nowTimeYearAndMonthAndSecond() + " " + strZdsjs[0])) / 1000;
        Long lastTimeLong = Long.valueOf((TimeUtils.stringToLongNoSecond(TimeUtils.nowTimeYearAndMonthAndSecond() + " " + strZdsjs[1]))) / 1000;
        long timestamp = System.currentTimeMillis();
        long timeAfterHalfHour = System.currentTimeMillis() + 30 * 60 * 1000;
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        sdf.format(new Date(timestamp));
        sdf.format(new Date(timeAfterHalfHour));

        // Encodes the lines as "id-num" joined by ';', and isCart becomes the total quantity.
        // Lines (12, 2) and (15, 1) give "12-2;15-1" with isCart 3; a single line (12, 2) gives
        // "12-2" with isCart 2.
        String goods_id1 = "";
        isCart = 0;
        if (list.size() > 1) {
            for (int i = 0; i < list.size(); i++) {
                String info = list.get(i).goods_id + "-" + list.get(i).goods_num;
                goods_id1 = goods_id1 + info + ";";
                isCart = isCart + list.get(i).goods_num;
            }

        } else {
            goods_id1 = list.get(0).goods_id + "-" + list.get(0).goods_num;
            isCart = list.get(0).goods_num;

        }
        AllUtil.GetLog(1, "团购下单", "goods_id1=" + goods_id1);
        if (list.size() > 1) {
            // Drops the trailing ';' that the loop leaves after the last line.
            goods_id1 = goods_id1.substring(0, goods_id1.length() - 1);

        }


        // The two calls differ only in the deduction argument: zkMoney when the fund is selected,
        // 0.0 otherwise. The order type is 5 when isShopping is 1, and intTypes[type] otherwise.
        if (isSelectZk) {
            HttpHelperUser.getInstance().createOrderNew(new ProgressSubscriber<Result>(HomeShopOrderActivity.this, iOnNextListener), isShopping == 1 ? 5 : intTypes[type],
                    list.get(0).store_id, goods_id1, "", chcek_time(),
                    strZdsjs[0], strZdsjs[1], strTel, isCart, "",
                    zkMoney, cou_id, 2, 1, "");
        } else {
            HttpHelperUser.getInstance().createOrderNew(new ProgressSubscriber<Result>(HomeShopOrderActivity.this, iOnNextListener), isShopping == 1 ? 5 : intTypes[type],
                    list.get(0).store_id, goods_id1, "", chcek_time(),
                    strZdsjs[0], strZdsjs[1], strTel, isCart, "",
                    0.0, cou_id, 2, 1, "");
        }
    }
    /**
     * Builds today's date from Calendar. MONTH is 0-based, hence the +1, and neither month nor day
     * is zero-padded.
     */
    public String chcek_time(){
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return year+"-"+month+"-"+day;
    }

    /**
     * On success, opens the payment window with the order number from data and a countdown of
     * 1800000 ms, which is 30 minutes. It then calls requestClearCart for the first line's store.
     */
    private IOnNextListener iOnNextListener = new IOnNextListener<Result<String>>() {
        @Override
        public void onNext(Result<String> stringResult) {
            AllUtil.GetLog(1, "iOnNextListener", "iOnNextListener=" + stringResult);
            Intent pay_win = new Intent(HomeShopOrderActivity.this, OrderPayWindowActivity.class);
            pay_win.putExtra("times", 1800000L);
            pay_win.putExtra("no", stringResult.data);
                startActivity(pay_win, ActivityOptions.makeSceneTransitionAnimation(HomeShopOrderActivity.this).toBundle());
            requestClearCart(list.get(0).store_id);
        }

        @Override
        public void onError(Throwable e) {
            // A failed order shows the error message as a toast and leaves the screen open for
            // another attempt.
            AllUtil.GetLog(1, "error", e.getMessage());
            AllUtil.SetToast(HomeShopOrderActivity.this, e.getMessage(), 0);
        }
    };


    /**
     * 请求折扣金
     */
    private void requestGetProfitInfo() {
        HttpHelperUser.getInstance().getProfitInfo(new ProgressSubscriber<>(this, false,
                        new IOnNextListener<Result<CommonEntity>>() {
                            @Override
                            public void onNext(@NonNull Result<CommonEntity> commonEntityResult) {
                                zkCommonEntity = commonEntityResult.data;
                                // The fund counts as usable only when the balance is above 0.01.
                                tvZkjj.setHint(zkCommonEntity != null && zkCommonEntity.gold > 0.01 ? "折扣可以使用" : "暂无可用");
                                if (zkCommonEntity != null) {
                                    AllUtil.GetLog(1,"折扣金额",""+SDUtils.doubleTo(totalPrice1*zkCommonEntity.profit*0.01,2));
                                    // The dialog opens only when totalPrice1 × profit% rounds to
                                    // at least 0.01. This check runs on every response, so the
                                    // dialog can appear without a tap.
                                    if (SDUtils.doubleTo(totalPrice1*zkCommonEntity.profit*0.01,2)>=0.01){
                                        initZkjjDialog(zkCommonEntity);
                                    }else {
                                        tvZkjj.setHint("暂无可用");
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        }),
                list.get(0).store_id);
    }

    /**
     * 获取优惠劵
     */
    private void requestGetUserCoupon() {
        // Strips the leading ￥ from the payable text, so "￥85.0" sends "85.0". Text shorter than
        // two characters sends an empty string.
        String money=tvPrice.getText().toString();
        String strC = "";
        if (money.length()>=2){
            strC = money.substring(1);
        }
        HttpHelperUser.getInstance().getUser_Coupon(new ProgressSubscriber<>(this, false,
                        new IOnNextListener<Result<YHQEntity>>() {
                            @Override
                            public void onNext(@NonNull Result<YHQEntity> yhqEntityResult) {
                                // Both branches set the same hint format; a count of 0 or below
                                // shows "(0)".
                                if (yhqEntityResult.data.num>0){
                                tvYhj.setHint("可以使用 ("+yhqEntityResult.data.num+")");
                                }else {
                                tvYhj.setHint("可以使用 (0)");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                AllUtil.GetLog(1,"requestGetUserCoupon","requestGetUserCoupon="+e);

                            }
                        }),
                SpUtils.getInstance().getUserID(), list.get(0).store_id,strC);
    }

    /**
     * 获取地址
     */
    private void requestGetAddrs() {
        // Fetches the saved addresses; this screen runs it on load and after returning from the
        // add screen.
        HttpHelperUser.getInstance().getAddrs(new ProgressSubscriber<>(this, false,
                        new IOnNextListener<Result<List<AddressEntity>>>() {
                            @Override
                            public void onNext(@NonNull Result<List<AddressEntity>> listResult) {
                                // Replaces the whole list. When the response is empty, the
                                // previously selected addressEntity is kept.
                                addressEntities.clear();
                                addressEntities.addAll(listResult.data);
                                if (addressEntities.size() > 0) {
                                    ivAddrAdd.setVisibility(View.GONE);
                                    ivAddrssRight.setVisibility(View.VISIBLE);
                                    // After each fetch, the first address is selected and the add
                                    // icon is swapped for the arrow.
                                    addressEntity = addressEntities.get(0);
                                    initAddrData();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        })
        );
    }

    @Override
    protected void onDestroy() {
        // Releases PayUtils before the activity is torn down; the map view is destroyed after
        // super.onDestroy.
        payUtils.release();
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mMap.onDestroy();

    }
}
