/*
 * Shows an order-confirmation screen for one discounted item from one store. The user can change
 * the quantity, pick a coupon, apply a discount fund and choose a visit day and time slot, then
 * submit the order and open the payment screen with the returned order number. onCreate binds the
 * views and calls initData, which reads store_id and type from the launching intent and requests
 * the store's weekly hours, the user's addresses and, for type 0, store info and a coupon count;
 * initView then fills the item row from more extras. The fields store_price, store_nums,
 * couponEntity, zkMoney and isSelectZk feed changePriceTotal, which must run again after any of
 * them changes, while lists, timename and check back the time-slot dialog. The activity registers
 * itself with ActivityTaskManager under a fixed key on create and removes that entry when it
 * closes.
 */
package com.cynono.storelm.ui.activity.home;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.gclibrary.SpUtils;
import com.gclibrary.dialog.DialogUtils;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.ui.BaseTitle;
import com.gclibrary.util.SDUtils;
import com.gclibrary.util.SpannableStringUtils;
import com.gclibrary.util.Tools;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.AddressEntity;
import com.cynono.storelm.entity.CommonEntity;
import com.cynono.storelm.entity.CouponEntity;
import com.cynono.storelm.entity.StoreEntity;
import com.cynono.storelm.entity.StoreTime1Model;
import com.cynono.storelm.entity.StoreTimeEntity;
import com.cynono.storelm.entity.StoreTimeModel;
import com.cynono.storelm.entity.YHQEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.order.OrderPayWindowActivity;
import com.cynono.storelm.ui.dialog.CartDialog;
import com.cynono.storelm.utils.ActivityTaskManager;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.GlideUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Sets up its own status bar and content view in onCreate instead of relying on a base class, and
 * uses getLayoutId only from there.
 */
public class HomeGroupOrderActivity extends FragmentActivity {
    public String store_title;
    public String store_logo;
    /**
     * store_price times store_nums is the goods total from getTotalPrice, and store_oprice is
     * shown struck through next to it; initView fills these fields from float extras that default
     * to 0.
     */
    public float store_oprice;
    public float store_price;
    public String store_name;
    public String store_address;
    public String store_logourl;
    protected int getLayoutId() {
        return R.layout.activity_home_group_order;
    }
    /**
     * Both ids are read in initView and passed unchanged as the last arguments of createOrderNew.
     */
    public String store_goodid;
    public String activity_id;

    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.store_name)
    TextView storename;
    @BindView(R.id.store_address)
    TextView storeaddress;
    @BindView(R.id.get_zkj)
    ProgressBar get_zkj;

    /**
     * One handler serves all five clickable ids that ButterKnife wires up; an id outside these
     * cases reaches default and does nothing.
     */
    @OnClick({R.id.get_ored_time, R.id.back_title, R.id.ll_zkjj,R.id.ll_yhj, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {


            // Submits with the current totalPrice, which after changePriceTotal is the payable
            // amount; requestCreateOrder checks the chosen day and slot before any request is
            // made.
            case R.id.tv_ok:
                requestCreateOrder(totalPrice);
                break;
            // The same key is removed again in onDestroy, so the registry is cleared both on this
            // path and on any other way the activity ends.
            case R.id.back_title:
                finish();
                ActivityTaskManager.getInstance().removeActivity("HomeGroupOrderActivity");
                break;
            // totime is false while the day dialog is showing, so a second tap cannot stack
            // another dialog; its dismiss listener sets it back to true.
            case R.id.get_ored_time:
                if (totime){
                    initToStoreDialog();
                }
                break;
            // The coupon picker gets the store id and the current payable amount, and its answer
            // comes back in onActivityResult under request code 10011.
            case R.id.ll_yhj:
                Intent intents = new Intent(this, HomeCouSelectActivity.class);
                intents.putExtra("storeId", Store_id);
                intents.putExtra("price", totalPrice);
                startActivityForResult(intents, 10011);
                break;
              // The progress bar stays visible until requestGetProfitInfo's callback hides it, on
              // success or on error.
              case R.id.ll_zkjj:
                get_zkj.setVisibility(View.VISIBLE);
                requestGetProfitInfo();
                break;
            default:
                break;
        }
    }


    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_spze)
    TextView tvSpze;
    @BindView(R.id.tv_yh_price)
    TextView tvYhPrice;
    @BindView(R.id.tv_yhj)
    TextView tvYhj;
    @BindView(R.id.tv_zkjj)
    TextView tvZkjj;

    @BindView(R.id.ll_yhj)
    LinearLayout llYhj;
    @BindView(R.id.ll_zkjj)
    LinearLayout llZkjj;
    @BindView(R.id.tv_sfk_th)
    TextView tv_sfk_th;
    @BindView(R.id.tv_yh_th)
    TextView tv_yh_th;

    /**
     * Coupon deduction taken from couponEntity.red_price in changePriceTotal, or 0 when no coupon
     * is held.
     */
    private double yhj;
    /**
     * Coupon count from the store-info response, used only to choose the coupon hint.
     */
    private int yhjCount;
    /**
     * Latest discount-fund info from getProfitInfo: gold caps the fund and profit is the
     * percentage applied to totalPrice1.
     */
    private CommonEntity zkCommonEntity;
    /**
     * Fund deduction worked out in initZkjjDialog; clean_yh resets it to 0 whenever the coupon or
     * quantity changes.
     */
    private double zkMoney;
    /**
     * isSelectZk is the committed choice that changePriceTotal and requestCreateOrder read, and
     * isTempSelectZk is the toggle inside the fund dialog, copied into isSelectZk when the dialog
     * closes.
     */
    private boolean isSelectZk;
    private boolean isTempSelectZk;
    private CouponEntity couponEntity;
    private StoreEntity storeEntity;
    /**
     * totalPrice ends each changePriceTotal as the payable amount, while totalPrice1 is goods
     * total minus coupon only, the base for the fund percentage.
     */
    private double totalPrice,totalPrice1;
    public int Store_id = 0;
    /**
     * Read from the "type" extra and used as an index into intTypes, so it must lie between 0 and
     * 4; 0 also triggers initShopData.
     */
    private int type;
    private String goods_id;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_zdsj)
    TextView tvZdsj;

    @BindView(R.id.lv_shop)
    LinearLayout lv_shop;

    /**
     * Index of the highlighted day tab. It survives between dialog openings, so a reopened dialog
     * starts on the last chosen day.
     */
    public int check_true=0;
    public float store_money = 0;
    /**
     * Quantity; the minus button never takes it below 1, and addCommonView resets it to its count
     * argument.
     */
    public  int store_nums = 1;
    String moneystr = "";
    /**
     * True while no day dialog is open.
     */
    public boolean totime = true;
    /**
     * Coupon id sent with the order; empty when none is chosen, set from the picker result in
     * clean_yh.
     */
    private String cou_id = "";

    /**
     * Picks which of the two empty-time prompts requestCreateOrder shows; it starts true.
     */
    private boolean isDdzq = true;
    /**
     * Order-kind codes sent to createOrderNew, picked by type: type 0 sends 3, types 1 and 4 send
     * 1, type 3 sends 6. When isShopping is 1, 5 is sent instead.
     */
    private int [] intTypes = {3, 1, 2,6,1};
    private int isCart=0;

    /**
     * 创建订单
     */
    private void requestCreateOrder(double totalPrice) {
        // The slot label comes from the list click in the day dialog and must contain a "~"
        // between start and end, since both halves of the split are sent as separate arguments.
        String strZdsj = tvZdsj.getText().toString();
        // A day must be set before the slot text is checked. Opening the time dialog sets
        // check_day to the highlighted day, and both failures show the same prompt.
        if (TextUtils.isEmpty(check_day)){
            AllUtil.SetToast(this, isDdzq ? "请选择到店时间！" : "配送时间不能为空！",0);
        }else{
            if (TextUtils.isEmpty(strZdsj)) {
                AllUtil.SetToast(this, isDdzq ? "请选择到店时间！" : "配送时间不能为空！",0);
            } else {
                // No extra goods list is sent; the single item travels as store_nums and
                // store_goodid.
                String goodInfos = "";
                String[] strZdsjs = strZdsj.split("~");
                long timestamp = System.currentTimeMillis();
                long timeAfterHalfHour = System.currentTimeMillis() + 30*60*1000;
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                String t1 = sdf.format(new Date(timestamp));
                String t2 = sdf.format(new Date(timeAfterHalfHour));
                // The two calls differ only in the fund amount: zkMoney when the fund is applied
                // and 0.0 otherwise. Coupon id, day, quantity and activity id are the same in
                // both.
                if (isSelectZk) {
                    HttpHelperUser.getInstance().createOrderNew(
                            new ProgressSubscriber<Result>(this, iOnNextListener),
                              isShopping == 1 ? 5 : intTypes[type], "" + Store_id, goodInfos, "", check_day,
                            strZdsjs[0],strZdsjs[1],
                            "", store_nums,store_goodid,
                            zkMoney,cou_id,1,0,activity_id);
                } else {
                    HttpHelperUser.getInstance().createOrderNew(
                            new ProgressSubscriber<Result>(this, iOnNextListener),
                            isShopping == 1 ? 5 : intTypes[type], "" + Store_id, goodInfos, "", check_day,
                            strZdsjs[0],strZdsjs[1],
                            "", store_nums,store_goodid,
                            0.0,cou_id,1,0,activity_id);
                }
            }
        }
    }
    /**
     * Shared by both createOrderNew calls. On success result.data is the new order number, passed
     * to the payment screen with a 30-minute window of 30 × 60 × 1000 = 1,800,000 ms. On failure
     * the message is logged and shown as a toast.
     */
    private IOnNextListener iOnNextListener = new IOnNextListener<Result<String>>() {
        @Override
        public void onNext(Result<String> result) {
            Intent intent = new Intent(HomeGroupOrderActivity.this, OrderPayWindowActivity.class);
            intent.putExtra("times", 30*60*1000L);
            intent.putExtra("no", result.data);
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(HomeGroupOrderActivity.this).toBundle());
        }

        @Override
        public void onError(Throwable e) {
            AllUtil.GetLog(1,"error",e.getMessage());
            AllUtil.SetToast(HomeGroupOrderActivity.this, e.getMessage(),0);
        }
    };

    private boolean initwindow = false;


    /**
     * Filled by requestGetAddrs after create and again when a result with request code 101
     * returns; it is replaced each time, not merged.
     */
    private List<AddressEntity> addressEntities = new ArrayList<>();

    public void initMap() {

    }

    private void addMarkerPoint(double lat, double log, String url) {
    }

    BitmapDescriptor bitmapDescriptors = null;

    /**
     * Needs extras on the launching intent, because getExtras() is dereferenced at once. store_id
     * arrives as a string and is parsed to an int, so text that is not a whole number throws
     * before anything loads.
     */
    protected void initData() {
        if (getIntent().getExtras().getString("store_id") != null) {
            Store_id = Integer.parseInt(getIntent().getExtras().getString("store_id"));
        }
        // With no store id, the weekly-hours request is skipped, lists stays empty and the day
        // dialog shows no days.
        if (Store_id != 0) {
            requestGetInvites(this);
        }
        // A missing "type" key leaves getInt's default of 0, which leads to the initShopData
        // branch.
        try {
            type = getIntent().getExtras().getInt("type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only type 0 loads store info and the coupon count; in this method, store info is the
        // only source of storeEntity.
        if (type == 0) {
            initShopData();
        }
        // initView runs last and reads the remaining extras, so the changePriceTotal inside
        // initShopData runs before store_price is set.
        requestGetAddrs();
        initMap();
        initView();
    }

    /**
     * Store name and address from the extras show first; the weekly-hours response later
     * overwrites both labels with the server's title and address.
     */
    protected void initView() {
        store_price = getIntent().getFloatExtra("store_price",0);
        store_oprice = getIntent().getFloatExtra("store_oprice",0);
        store_title= getIntent().getStringExtra("store_title");
        store_logo= getIntent().getStringExtra("store_logo");
        store_goodid= getIntent().getStringExtra("store_goodid");
        store_name= getIntent().getStringExtra("store_name");
        store_address= getIntent().getStringExtra("store_address");
        store_logourl= getIntent().getStringExtra("store_logourl");
        activity_id= getIntent().getStringExtra("activity_id");
        storename.setText(store_name);
        storeaddress.setText(store_address);
        // Adds the single item row with quantity 1, which also resets store_nums to 1 before the
        // first total that sees store_price.
        addCommonView(lv_shop,store_title,store_logo,1,store_price,store_oprice);
        changePriceTotal();
    }

    /**
     * The two network calls are asynchronous, so the changePriceTotal between them runs straight
     * away with whatever price fields are set at that moment.
     */
    private void initShopData() {

        requestGetStoreInfo();
        changePriceTotal();
        requestGetUserCoupon();
    }

    /**
     * Builds a camera update at zoom 18, tilt 30 and bearing 0 for the store's coordinates, and
     * only once store info has provided storeEntity.
     */
    private void initStoreData() {
        if (storeEntity != null) {
            CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(storeEntity.lat, storeEntity.log),
                    18, 30, 0));
        }
    }

    /**
     * Recomputes every price label from store_price, store_nums, the chosen coupon and, when
     * isSelectZk is set, the discount fund. For example, 12.5 × 2 = 25.00 with a coupon of 5 and a
     * fund of 2 gives payable = 18.00, "共减 ￥7.0" and a payable of 18.0. Call it after any change to
     * quantity, coupon or fund selection.
     */
    private void changePriceTotal() {
        totalPrice=getTotalPrice();
        // A cleared coupon (null) counts as no deduction, so removing a coupon restores the full
        // goods total.
        yhj = couponEntity == null ? 0 : couponEntity.red_price;
        double payable ;

        // zkMoney is subtracted only while the fund choice is committed; a value left from the
        // dialog counts for nothing when isSelectZk is false.
        if(isSelectZk){
             payable =totalPrice-yhj-zkMoney;
        }else{
             payable =totalPrice-yhj;
        }
        payable = SDUtils.doubleTo(payable, 2);
        tvSpze.setText("" + SDUtils.doubleTo(totalPrice, 2));
        tvYhPrice.setText("共减 ￥"+SDUtils.doubleTo(totalPrice-payable, 2));
        tv_yh_th.setText("" + SDUtils.doubleTo(totalPrice-payable, 2));
        tvPrice.setText("" + (payable < 0 ? 0 : payable));
        tv_sfk_th.setText("" + (payable < 0 ? 0 : payable));
        // From here on, totalPrice holds the payable amount after all deductions, not the goods
        // total, and that is the value the coupon screen receives. The labels above show 0 when
        // payable is negative, but totalPrice keeps payable as computed.
        totalPrice=payable;
        // Base for the fund percentage, taken without the fund itself: with 12.5 × 2 = 25.0 and a
        // coupon of 5 it is 20.0, and a profit of 10 then gives a fund of 2.00.
        totalPrice1 =SDUtils.doubleTo(getTotalPrice()-yhj, 2);
    }

    private int isShopping;
    /**
     * Multiplies unit price by quantity in float and rounds to two places, for example 12.5 × 2 =
     * 25.0; it does not depend on the coupon or fund.
     */
    public float getTotalPrice() {
        float price = 0;
            price += store_price * store_nums;
            return SDUtils.floatTo(price, 2);

    }

    /**
     * 选择折扣基金对话框
     */
    private void initZkjjDialog(CommonEntity commonEntity) {
        // Builds the bottom sheet from dialog_zkjj, and each call inflates a fresh view, so no
        // state is kept in views between openings.
        View view = Tools.inflate(this, R.layout.dialog_zkjj);
        BaseTitle bt = (BaseTitle) view.findViewById(R.id.bt);
        bt.setBackVisibility();
        TextView tvDMoney = (TextView) view.findViewById(R.id.tv_d_money);
        SpannableStringUtils spannableStringUtils = new SpannableStringUtils(HomeGroupOrderActivity.this, "折扣金: ")
                .setOnClick("" + commonEntity.gold, R.color.title_bg, R.color.store_top_item, null, null);
        tvDMoney.setText(spannableStringUtils.getSpannableStringBuilder());
        LinearLayout llDZk = (LinearLayout) view.findViewById(R.id.ll_d_zk);
        TextView tvDZk = (TextView) view.findViewById(R.id.tv_d_zk);
        // Fund = totalPrice1 × profit% rounded to two places, then capped at the balance gold:
        // 20.00 at 10% gives 2.00, and with gold 1.5 the cap makes it 1.5.
        zkMoney = SDUtils.doubleTo(totalPrice1 * commonEntity.profit * 0.01, 2);
        // Both branches build the same "use at most" text from profit and the final zkMoney, so
        // the label shows the capped amount when the cap applies.
        if (zkMoney  > commonEntity.gold) {
            zkMoney = commonEntity.gold;
            SpannableStringUtils spannableStringUtils1 = new SpannableStringUtils(this, "最多使用 ")
                    .setOnClick(commonEntity.profit+"%", R.color.title_bg, R.color.store_top_item, null, null)
                    .addString("折扣基金抵扣")
                    .setOnClick("￥" + zkMoney, R.color.title_bg, R.color.store_top_item, null, null);
            tvDZk.setText(spannableStringUtils1.getSpannableStringBuilder());
        } else {

            SpannableStringUtils spannableStringUtils1 = new SpannableStringUtils(this, "最多使用 ")
                    .setOnClick(commonEntity.profit+"%", R.color.title_bg, R.color.store_top_item, null, null)
                    .addString("折扣基金抵扣")
                    .setOnClick("￥" + zkMoney, R.color.title_bg, R.color.store_top_item, null, null);
            tvDZk.setText(spannableStringUtils1.getSpannableStringBuilder());
        }
        ImageView ivDSelect = (ImageView) view.findViewById(R.id.iv_d_select);
        // The icon starts from the temporary flag, so it shows the last toggle made in an earlier
        // opening.
        ivDSelect.setImageResource(isTempSelectZk ? R.mipmap.choose_yes2 : R.mipmap.choose_no22);
        Dialog dialog = DialogUtils.dialogBottom(this, view, true);
        Tools.showDialog(dialog);
        ImageView back_title = (ImageView) view.findViewById(R.id.back_title);
        // Every dismiss commits the temporary toggle and recomputes prices, so closing by the back
        // icon, the left title icon or the right title text all end with the same commit.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isSelectZk = isTempSelectZk;
                tvZkjj.setText(isSelectZk ? "-￥" + zkMoney : "");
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
        // Only dismisses; the commit and recompute come from the dismiss listener above.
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
        // A tap flips only the temporary flag and its icon, and the prices stay as they were until
        // the dialog closes.
        llDZk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isTempSelectZk = !isTempSelectZk;
                ivDSelect.setImageResource(isTempSelectZk ? R.mipmap.choose_yes2 : R.mipmap.choose_no22);
            }
        });
    }

    /**
     * Builds the day-and-slot sheet from lists. Day rows beyond lists.size() are hidden, so their
     * click listeners below can never run with an index past the end of lists.
     */
    public void initToStoreDialog() {
        // Cleared here and set back in the dismiss listener, which blocks get_ored_time from
        // opening a second sheet.
        totime = false;
        View view = View.inflate(this,
                R.layout.dialog_tostore, null);
        ListView listView = (ListView) view.findViewById(R.id.to_store_list);

        ImageView dialog_close = (ImageView) view.findViewById(R.id.dialog_close);
        RelativeLayout day1 = (RelativeLayout) view.findViewById(R.id.day1);
        RelativeLayout day2 = (RelativeLayout) view.findViewById(R.id.day2);
        RelativeLayout day3 = (RelativeLayout) view.findViewById(R.id.day3);
        RelativeLayout day4 = (RelativeLayout) view.findViewById(R.id.day4);
        RelativeLayout day5 = (RelativeLayout) view.findViewById(R.id.day5);
        RelativeLayout day6 = (RelativeLayout) view.findViewById(R.id.day6);
        RelativeLayout day7 = (RelativeLayout) view.findViewById(R.id.day7);
        TextView day_tv1 = (TextView) view.findViewById(R.id.day_tv1);
        TextView day_tv2 = (TextView) view.findViewById(R.id.day_tv2);
        TextView day_tv3 = (TextView) view.findViewById(R.id.day_tv3);
        TextView day_tv4 = (TextView) view.findViewById(R.id.day_tv4);
        TextView day_tv5 = (TextView) view.findViewById(R.id.day_tv5);
        TextView day_tv6 = (TextView) view.findViewById(R.id.day_tv6);
        TextView day_tv7 = (TextView) view.findViewById(R.id.day_tv7);
        // Shows one row per entry in lists, up to seven, and hides the rest. Each opening sets
        // check_day to the highlighted day.
        if(lists.size() ==0){
            day1.setVisibility(View.GONE);
            day2.setVisibility(View.GONE);
            day3.setVisibility(View.GONE);
            day4.setVisibility(View.GONE);
            day5.setVisibility(View.GONE);
            day6.setVisibility(View.GONE);
            day7.setVisibility(View.GONE);
        }else if(lists.size() ==1){
            check_day = lists.get(0).day;
            day_tv1.setText(lists.get(0).title);
            day2.setVisibility(View.GONE);
            day3.setVisibility(View.GONE);
            day4.setVisibility(View.GONE);
            day5.setVisibility(View.GONE);
            day6.setVisibility(View.GONE);
            day7.setVisibility(View.GONE);
        }else if(lists.size() ==2){
            check_day = lists.get(0).day;
            day_tv1.setText(lists.get(0).title);
            day_tv2.setText(lists.get(1).title);
            day3.setVisibility(View.GONE);
            day4.setVisibility(View.GONE);
            day5.setVisibility(View.GONE);
            day6.setVisibility(View.GONE);
            day7.setVisibility(View.GONE);
        }else if(lists.size() ==3){
            check_day = lists.get(0).day;
            day_tv1.setText(lists.get(0).title);
            day_tv2.setText(lists.get(1).title);
            day_tv3.setText(lists.get(2).title);
            day4.setVisibility(View.GONE);
            day5.setVisibility(View.GONE);
            day6.setVisibility(View.GONE);
            day7.setVisibility(View.GONE);
        }else if(lists.size() ==4){
            check_day = lists.get(0).day;
            day_tv1.setText(lists.get(0).title);
            day_tv2.setText(lists.get(1).title);
            day_tv3.setText(lists.get(2).title);
            day_tv4.setText(lists.get(3).title);
            day5.setVisibility(View.GONE);
            day6.setVisibility(View.GONE);
            day7.setVisibility(View.GONE);
        }else if(lists.size() ==5){
            check_day = lists.get(0).day;
            day_tv1.setText(lists.get(0).title);
            day_tv2.setText(lists.get(1).title);
            day_tv3.setText(lists.get(2).title);
            day_tv4.setText(lists.get(3).title);
            day_tv5.setText(lists.get(4).title);
            day6.setVisibility(View.GONE);
            day7.setVisibility(View.GONE);
        }else if(lists.size() ==6){
            check_day = lists.get(0).day;
            day_tv1.setText(lists.get(0).title);
            day_tv2.setText(lists.get(1).title);
            day_tv3.setText(lists.get(2).title);
            day_tv4.setText(lists.get(3).title);
            day_tv5.setText(lists.get(4).title);
            day_tv6.setText(lists.get(5).title);
            day7.setVisibility(View.GONE);
        }else if(lists.size() ==7){
            check_day = lists.get(0).day;
            day_tv1.setText(lists.get(0).title);
            day_tv2.setText(lists.get(1).title);
            day_tv3.setText(lists.get(2).title);
            day_tv4.setText(lists.get(3).title);
            day_tv5.setText(lists.get(4).title);
            day_tv6.setText(lists.get(5).title);
            day_tv7.setText(lists.get(6).title);
        }

          // Each tab click stores that day's value in check_day, then check_view refills the slot
          // list and moves the white highlight to that tab.
          day_tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check_day = lists.get(0).day;
                open_dialog = false;
                check_view(0,day1,day2,day3,day4,day5,day6,day7);

            }
        });
        day_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check_day = lists.get(1).day;
                open_dialog = false;
                check_view(1,day1,day2,day3,day4,day5,day6,day7);

            }
        });
        day_tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check_day = lists.get(2).day;
                open_dialog = false;
                check_view(2,day1,day2,day3,day4,day5,day6,day7);

            }
        });
        day_tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check_day = lists.get(3).day;
                open_dialog = false;
                check_view(3,day1,day2,day3,day4,day5,day6,day7);
            }
        });
        day_tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check_day = lists.get(4).day;
                open_dialog = false;
                check_view(4,day1,day2,day3,day4,day5,day6,day7);
            }
        });
        day_tv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check_day = lists.get(5).day;
                open_dialog = false;
                check_view(5,day1,day2,day3,day4,day5,day6,day7);
            }
        });
        day_tv7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check_day = lists.get(6).day;
                open_dialog = false;
                check_view(6,day1,day2,day3,day4,day5,day6,day7);
            }
        });

        // Stored in the shared dialog field so the list and close listeners can dismiss this
        // instance.
        dialog = DialogUtils.dialogBottom(this, view, true);

        Tools.showDialog(dialog);
        // Whatever closes the sheet, this lets get_ored_time open it again.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                totime = true;
            }
        });

        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog);
            }
        });

        // A slot tap closes the sheet and writes the slot label into tvZdsj, which is the text
        // requestCreateOrder later splits; i is also kept in postion_b.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Tools.dimssDialog(dialog);
                tvZdsj.setText(timename.get(i));
                postion_b = i;
            }
        });
        // The adapter must be assigned before check_view runs, since check_view calls
        // fadapter.notifyDataSetChanged. Refilling for check_true reopens on the last chosen tab,
        // and check_day is reset to that day only when the index is still inside lists.
        if (!open_dialog) {
            fadapter = new FruitAdapter(HomeGroupOrderActivity.this, R.layout.dialog_tostore_item, timename);
            listView.setAdapter(fadapter);
            check_view(check_true,day1,day2,day3,day4,day5,day6,day7);
            if (check_true < lists.size()) {
                check_day = lists.get(check_true).day;
            }
            fadapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds today's date as year-month-day. Calendar's zero-based month is shifted by one, and
     * month and day carry no zero padding, so March 7 becomes "-3-7" after the year.
     */
    public String chcek_time(){
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH)+1;
        int day = cal.get(Calendar.DATE);
        String date = year + "-" + month + "-" + day;
        return  date;
    }

    /**
     * Handles ids 0 to 6; any other id changes nothing. Each case needs id < lists.size() whenever
     * lists is not empty, and it refills timename and check in step so the adapter can read check
     * at every row position.
     */
    public void check_view(int id, RelativeLayout day1, RelativeLayout day2, RelativeLayout day3, RelativeLayout day4, RelativeLayout day5, RelativeLayout day6, RelativeLayout day7) {
        switch (id){
            case 0:
                check_true = 0;
                timename.clear();
                check.clear();
                // timename is the same list object the adapter holds, so clearing and refilling it
                // and then notifying updates the visible rows without a new adapter.
                if(lists.size() >0) {
                    for (int i = 0; i < lists.get(0).item.size(); i++) {
                        timename.add(i, lists.get(0).item.get(i).str);
                        check.add(false);
                    }
                    fadapter.notifyDataSetChanged();
                }
                // The chosen tab turns white and the other six get check_time; all seven are
                // recoloured even when some are hidden.
                day1.setBackgroundColor(getResources().getColor(R.color.white));
                day2.setBackgroundColor(getResources().getColor(R.color.check_time));
                day3.setBackgroundColor(getResources().getColor(R.color.check_time));
                day4.setBackgroundColor(getResources().getColor(R.color.check_time));
                day5.setBackgroundColor(getResources().getColor(R.color.check_time));
                day6.setBackgroundColor(getResources().getColor(R.color.check_time));
                day7.setBackgroundColor(getResources().getColor(R.color.check_time));
                break;
            case 1:
                check_true = 1;
                timename.clear();
                check.clear();
                if(lists.size() >0) {
                    for (int i = 0; i < lists.get(1).item.size(); i++) {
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
                check_true = 2;
                timename.clear();
                check.clear();
                if(lists.size() >0) {
                    for (int i = 0; i < lists.get(2).item.size(); i++) {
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
                check_true = 3;
                timename.clear();
                check.clear();
                if(lists.size() >0) {
                    for (int i = 0; i < lists.get(3).item.size(); i++) {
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
                check_true = 4;
                timename.clear();
                check.clear();
                if(lists.size() >0) {
                    for (int i = 0; i < lists.get(4).item.size(); i++) {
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
                check_true = 5;
                timename.clear();
                check.clear();
                if(lists.size() >0) {
                    for (int i = 0; i < lists.get(5).item.size(); i++) {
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
                break;
            case 6:
                check_true = 6;
                timename.clear();
                check.clear();
                if(lists.size() >0) {
                    for (int i = 0; i < lists.get(6).item.size(); i++) {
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

    //到店
    public Dialog dialog;
    public CartDialog cartDialog;
    /**
     * Weekly opening hours from getToStore. Each entry holds a day value, a tab title and item
     * slots whose str is the slot label; only its first seven entries get tabs.
     */
    private List<StoreTimeModel> lists = new ArrayList<>();
    /**
     * Only cleared, when weekly hours arrive.
     */
    private List<StoreTime1Model> lists1 = new ArrayList<>();
    /**
     * Slot labels for the highlighted day, shared by reference with FruitAdapter and refilled by
     * check_view.
     */
    public List<String> timename = new ArrayList<>();
    /**
     * One flag per slot label, always false when filled; FruitAdapter reads it by position to mark
     * a slot.
     */
    public List<Boolean> check = new ArrayList<>();
    /**
     * Index of the last tapped slot in the list.
     */
    public int postion_b = 0;
    /**
     * Day value sent with the order. It is empty until the sheet first opens with at least one
     * day, and requestCreateOrder refuses to submit while it is empty.
     */
    private String check_day = "";
    /**
     * Set to false by every tab click; while it is false, opening the sheet binds a new adapter.
     */
    public Boolean open_dialog = false;
    FruitAdapter fadapter ;
    /**
     * Renders slot labels from the shared timename list and colours a row, showing its tick icon,
     * when the outer check flag at that position is true.
     */
    public class FruitAdapter extends ArrayAdapter<String> {
        private int resourceId;
        public List<String> timename = new ArrayList<>();

        public FruitAdapter(@NonNull Context context, int textViewResourceId,List<String> timename) {
            super(context, textViewResourceId, timename);
            resourceId = textViewResourceId;
            this.timename = timename;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // Inflates a new row on every call without reusing convertView, which is cheap enough
            // for the few slots a day has.
            View view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            TextView day_tv1 = (TextView) view.findViewById(R.id.day_tv1);
            ImageView check_true = (ImageView) view.findViewById(R.id.check_true);
            day_tv1.setText(timename.get(position));
            // check is the activity's list, not the adapter's, so it must be at least as long as
            // timename whenever rows are drawn.
            if(check.get(position)){
                day_tv1.setTextColor(getResources().getColor(R.color.title_bg));
                check_true.setVisibility(View.VISIBLE);
            }else{
                day_tv1.setTextColor(getResources().getColor(R.color.back_null_text));
                check_true.setVisibility(View.GONE);
            }
            return view;
        }
    }
    //请求门店预约
    private void requestGetInvites(Context activity) {
        // Requests the weekly hours for Store_id and shows a progress indicator through
        // ProgressSubscriber; errors are only logged, which leaves lists empty.
        HttpHelperUser.getInstance().getToStore(
                new ProgressSubscriber<Result<StoreTimeEntity>>(activity, new IOnNextListener<Result<StoreTimeEntity>>() {
                    @Override
                    public void onNext(Result<StoreTimeEntity> o) {
                        AllUtil.GetLog(1,"StoreTimeEntity",""+String.valueOf(o.data));
                        lists.clear();
                        lists1.clear();
                        timename.clear();
                        // Replaces any earlier days, so a repeated call does not duplicate tabs;
                        // the name and address labels are overwritten with the server's values.
                        lists.addAll(o.data.week_bus_hours);
                        storename.setText(o.data.title);
                        storeaddress.setText(o.data.address);
                    }
                    @Override
                    public void onError(Throwable e) {
                        AllUtil.GetLog(1,"totime","error="+e);
                    }
                }),Store_id);
    }
    /**
     * Fetches fund info for the store without blocking; the fund dialog opens only when the fund
     * worked out from totalPrice1 reaches 0.01.
     */
    private void requestGetProfitInfo() {
        HttpHelperUser.getInstance().getProfitInfo(
                new ProgressSubscriber<Result<CommonEntity>>(this, false, new IOnNextListener<Result<CommonEntity>>() {
                    @Override
                    public void onNext(Result<CommonEntity> result) {
                        get_zkj.setVisibility(View.GONE);
                        zkCommonEntity = result.data;
                        // The hint depends on a balance gold above 0.01; the dialog decision below
                        // uses the computed fund, not the balance.
                        tvZkjj.setHint(zkCommonEntity != null && zkCommonEntity.gold >0.01 ? "折扣可以使用" : "暂无可用");
                        if (zkCommonEntity != null) {
                            // The 0.01 factor turns the percentage into a fraction, so totalPrice1
                            // 20.00 with profit 10 gives 2.00 and the dialog opens, while a profit
                            // of 0 gives 0 and only the hint changes.
                            double moneyk = SDUtils.doubleTo(totalPrice1 * zkCommonEntity.profit * 0.01, 2);
                            if(moneyk >= 0.01){
                                initZkjjDialog(zkCommonEntity);
                            }else{
                                tvZkjj.setHint("暂无可用");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        get_zkj.setVisibility(View.GONE);
                        AllUtil.SetToast(HomeGroupOrderActivity.this, e.getMessage(),0);
                    }
                }), "" + Store_id);
    }

    /**
     * Asks for the user's coupon count, sending the current price label as the amount; the
     * callback only updates the coupon hint.
     */
    private void requestGetUserCoupon() {
        // When initShopData runs this, store_price has not been read yet, so the label holds the
        // total worked out from the field's default of 0.
        String money = tvPrice.getText().toString();
        String moneystr;
        if(money.length()>=2){
            // Sends the price label as the amount. Text
            // shorter than two characters sends an empty amount.
            moneystr =money;
        }else{
            moneystr="";
        }
        HttpHelperUser.getInstance().getUser_Coupon(
                new ProgressSubscriber<Result<YHQEntity>>(this, false, new IOnNextListener<Result<YHQEntity>>() {
                    @Override
                    public void onNext(Result<YHQEntity> result) {
                        // Replaced straight away by the count-based hint below; result.data must
                        // not be null, since num is read without a check.
                        tvYhj.setHint(zkCommonEntity != null && zkCommonEntity.gold >0 ? "折扣可以使用" : "暂无可用");
                        if(result.data.num>0) {
                            tvYhj.setHint("可以使用 (" + result.data.num + ")");
                        }else{
                            tvYhj.setHint("可以使用 (0)");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AllUtil.GetLog(1,"requestGetUserCoupon","requestGetUserCoupon="+e);
                    }
                }), SpUtils.getInstance().getUserID(), "",moneystr);
    }

    /**
     * Loads the user's addresses quietly; errors are ignored and leave the previous list in place.
     */
    private void requestGetAddrs() {
        HttpHelperUser.getInstance().getAddrs(
                new ProgressSubscriber<Result<List<AddressEntity>>>(this, false, new IOnNextListener<Result<List<AddressEntity>>>() {
                    @Override
                    public void onNext(Result<List<AddressEntity>> listResult) {
                        // Replaced each time, not appended, so calling this again after request
                        // code 101 does not create duplicates.
                        addressEntities.clear();
                        addressEntities.addAll(listResult.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

    /**
     * Loads store details and the coupon count for Store_id; errors are ignored, which leaves
     * storeEntity null and the camera step skipped.
     */
    private void requestGetStoreInfo() {
        HttpHelperUser.getInstance().getStoreInfo(
                new ProgressSubscriber<Result<CommonEntity<String>>>(this, false, new IOnNextListener<Result<CommonEntity<String>>>() {
                    @Override
                    public void onNext(Result<CommonEntity<String>> result) {
                        // initStoreData must run after storeEntity is set here, because it does
                        // nothing while storeEntity is null.
                        storeEntity = result.data.store;
                        yhjCount = result.data.coupon_nums;
                        tvYhj.setHint(yhjCount > 0 ? "有劵可以使用" : "暂无可用");
                        initStoreData();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }), "" + Store_id);
    }


    /**
     * Builds one item row and appends it to ll_shop. Its minus and plus buttons change store_nums,
     * reset the coupon and fund, and recompute all prices.
     */
    public void addCommonView(LinearLayout ll_shop, String store_title, String store_logo, final int i, float store_price, float store_oprice) {
        // The shown count and store_nums start from the same i, so the row and the price always
        // begin in step.
        store_nums = i;
        View view = Tools.inflate(this, R.layout.item_order_des_shops);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        final TextView tv_count = (TextView) view.findViewById(R.id.tv_count);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        TextView tv_old_price_list = (TextView) view.findViewById(R.id.tv_old_price_list);

        RelativeLayout groud_shop_del = (RelativeLayout) view.findViewById(R.id.groud_shop_del);
        RelativeLayout groud_shop_add = (RelativeLayout) view.findViewById(R.id.groud_shop_add);

        RoundedImageView iv_shop = (RoundedImageView) view.findViewById(R.id.iv_shop);
        GlideUtil.loadCircle(this, store_logo, iv_shop,R.mipmap.store_default,8);
        tv_name.setText(store_title);
        tv_count.setText(""+i);
        tv_price.setText("￥"+ SDUtils.floatTo(store_price, 2));
        tv_old_price_list.setText("￥"+new SpannableStringUtils(this, String.valueOf(store_oprice))
                .setDelLine(true, 0, String.valueOf(store_oprice).length()).getSpannableString());
        // The old price gets a strikethrough twice, once through the span and once through the
        // paint flag on the whole label.
        tv_old_price_list.setPaintFlags(tv_old_price_list.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        groud_shop_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count stops at 1, so a tap at quantity 1 changes nothing and keeps the
                // coupon.
                if (store_nums > 1) {
                    store_nums=store_nums-1;
                    tv_count.setText("" + store_nums);
                    // Each quantity change drops the chosen coupon and fund before recomputing, so
                    // a coupon or fund picked for the old amount is not kept.
                    clean_yh(true, "", "");
                    changePriceTotal();
                }
            }
        });
        groud_shop_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                store_nums=store_nums+1;
                tv_count.setText("" + store_nums);
                clean_yh(true, "", "");
                changePriceTotal();
            }
        });
        ll_shop.addView(view);
    }


    /**
     * Sets the window flags before setContentView, binds views before initData touches them, and
     * registers the activity only after loading has started.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 and up the layout extends under the status bar; from API 23 the bar is
        // transparent, and the light-status-bar flag is added to the same flags.
        if (Build.VERSION.SDK_INT >= 19) {// 19表示api4.4
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            View decorView = getWindow().getDecorView();
            int option = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        // ButterKnife.bind must follow setContentView, or the @BindView fields cannot be found.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
       AllUtil.getStatusBarHeight(title, this);
        // initData reads the intent and sends every request; views such as storename and lv_shop
        // must already be bound here.
        initData();
        ActivityTaskManager.getInstance().addActivity("HomeGroupOrderActivity", this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Resets the discount state after a coupon or quantity change. model true drops the held
     * coupon, tvyhq and couid become the coupon label and id, and the fund is always zeroed and
     * its label cleared.
     */
    public void clean_yh(boolean model,String tvyhq,String couid) {
        if (model) {
            couponEntity = null;
        }
        tvYhj.setText(tvyhq);
        cou_id = couid;
        zkMoney = 0;
        // isSelectZk keeps the dialog's last toggle, so it can stay true with zkMoney at 0, and no
        // fund is deducted until the fund dialog computes it again.
        isSelectZk = isTempSelectZk;
        tvZkjj.setText("");
    }

    /**
     * Needs non-null data with extras for code 10011, because getExtras() is read without a check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10011) {
            // A coupon is kept only when is_check is true and couponEntity is present; otherwise
            // the coupon is cleared. Either path resets the fund through clean_yh.
            if (data.getExtras().getBoolean("is_check")){
                couponEntity = (CouponEntity) data.getExtras().getSerializable("couponEntity");
                if(couponEntity!= null){
                    clean_yh(false, "-￥"+couponEntity.red_price, couponEntity.id+"");
                }else{
                    clean_yh(true, "", "");
                }
            }else{
                clean_yh(true, "", "");
            }
            changePriceTotal();
        }
        // A result with code 101 reloads the address list.
        if (requestCode == 101) {
            requestGetAddrs();
        }
    }

    /**
     * Removes this screen from ActivityTaskManager when it is destroyed, matching the registration
     * done in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityTaskManager.getInstance().removeActivity("HomeGroupOrderActivity");
    }
}
