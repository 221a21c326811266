/*
 * Shows one order's details for redemption at the store. onCreate sets up an edge-to-edge window,
 * inflates the layout, binds the views and calls initData. initData reads the "order_num" extra
 * and requests the order detail. When the response arrives, onNext fills the store header and
 * draws the order's qrcode as a QR image and as a barcode. It then picks a status icon and builds
 * the goods, price and info rows by inflating item layouts into the bound LinearLayouts. Those
 * containers are only ever appended to, so each call of create_pay or create_order adds another
 * full set of rows.
 */
package com.cynono.storelm.ui.activity.order;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.dialog.DialogUtils;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.util.SDUtils;
import com.gclibrary.util.SpannableStringUtils;
import com.gclibrary.util.TimeUtils;
import com.gclibrary.util.Tools;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.HotGoodsEntity;
import com.cynono.storelm.entity.OrderDesEntity;
import com.cynono.storelm.entity.OrderDesListEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.home.HomeShopDes2CopyActivity;
import com.cynono.storelm.ui.activity.mine.MineImOneActivity;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.BarcodeGenerator;
import com.cynono.storelm.utils.GlideUtil;
import com.cynono.storelm.utils.HotGridAdapter;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;


/**
 * The fields bound with ButterKnife stay null until onCreate calls ButterKnife.bind, so any method
 * that touches them must run after that call.
 */
public class OrderCodesActivity extends FragmentActivity {

    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.ll_yh)
    LinearLayout llYh;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.iv_ewm)
    ImageView ivEwm;
    @BindView(R.id.iv_txm)
    ImageView ivTxm;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_statue)
    TextView tv_statue;
    @BindView(R.id.store_num)
    TextView store_num;
    @BindView(R.id.store_line)
    LinearLayout store_line;
    @BindView(R.id.code_line)
    LinearLayout code_line;
    /**
     * Order number taken from the launching Intent; it is the only argument of the detail request.
     */
    private String order_num;
    /**
     * The order's qrcode string, set in onNext. Both copy targets read it, so it is null until the
     * response arrives.
     */
    private String code;
    @BindView(R.id.beizhu_ll)
    LinearLayout beizhu_ll;
    @BindView(R.id.qt_line)
    LinearLayout qt_line;
    @BindView(R.id.bottom_btn)
    RelativeLayout bottom_btn;
    @BindView(R.id.text_bottom)
    TextView text_bottom;
    @BindView(R.id.open_img)
    ImageView open_img;
    @BindView(R.id.hot_goods_list)
    RecyclerView hot_goods_list;

    @BindView(R.id.order_zt_img)
    ImageView order_zt_img;
    @BindView(R.id.order_store_logo)
    RoundedImageView order_store_logo;

    /**
     * Flipped on every bottom_btn click and tested before the flip to choose which label to show
     * next.
     */
    public boolean open_store = false;

    /**
     * Latest order detail from the server; null until onNext runs.
     */
    OrderDesEntity orderDesEntity = null;

    /**
     * onNext appends to this list with addAll, so a second response would raise the goods count
     * and add rows again.
     */
    List<OrderDesListEntity> orderlist = new ArrayList<>();

    /**
     * requestGetInvites passes this to Integer.parseInt, so it must hold a decimal integer by then
     * or a NumberFormatException is thrown.
     */
    private String  store_id;


    /**
     * Returns the same layout that onCreate passes to setContentView directly.
     */
    protected int getLayoutId() {
        return R.layout.activity_order_code;
    }

    protected void initView() {

    }

    /**
     * getExtras() returns null when the Intent carries no extras, and the chained getString would
     * then throw. The request is asynchronous, so the fixed time label and the hidden qt_line are
     * set before any order data arrives.
     */
    protected void initData() {
        order_num = this.getIntent().getExtras().getString("order_num");
        requestgetorderdes(order_num);
        tvTime.setText("请到店核销");
        qt_line.setVisibility(View.GONE);
    }


    /**
     * The argument i picks the image type: 0 draws a 400 by 400 QR code through CodeUtils, and any
     * other value draws a barcode from BarcodeGenerator with 36 and 117. Any exception from the
     * generators is printed, and the ImageView keeps its previous image.
     */
    public void show_code(String code, ImageView imageView, int i) {
        Display display = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        int width = outSize.x;
        try {
            if (i == 0) {
                Bitmap bitmap = CodeUtils.createImage(code, 400, 400, null);
                imageView.setImageBitmap(bitmap);

            } else {
                Bitmap bitmap = BarcodeGenerator.generateBarcode(code, 36, 117);
                imageView.setImageBitmap(bitmap);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * requestWindowFeature must be called before setContentView, or the framework throws. On API
     * 19 and later the content is laid out behind the status bar; on API 23 and later the bar is
     * also made transparent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        requestWindowFeature( Window.FEATURE_NO_TITLE);
        if( Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN );
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.TRANSPARENT );
            }

            View decorView = getWindow().getDecorView();
            // Reading the current flags first keeps LAYOUT_STABLE and LAYOUT_FULLSCREEN; setting
            // only LIGHT_STATUS_BAR would clear them.
            int option = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        setContentView(R.layout.activity_order_code);
        // Binding must come before initData, which writes to tvTime and qt_line.
        ButterKnife.bind(this);
        initData();
        AllUtil.getStatusBarHeight(title,OrderCodesActivity.this);
    }

    /**
     * tv_no and tv_copy do the same thing: both copy code to the clipboard.
     */
    @OnClick({R.id.back_title, R.id.bottom_btn, R.id.tv_no, R.id.tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
            case R.id.tv_no:
                Tools.copyToClipboard(OrderCodesActivity.this,code);
                break;
                //打开更多商品
            case R.id.bottom_btn:
                // Both branches flip open_store and rotate the arrow; only the label differs. A
                // state of true after the flip shows the fold label, and false shows the
                // remaining-goods label.
                if (!open_store) {
                    open_store = !open_store;
                    text_bottom.setText("折叠商品");
                    open_storelist(open_img);
                } else {
                    open_store = !open_store;
                    open_storelist(open_img);
                    text_bottom.setText("剩余商品");
                }
                break;
            case R.id.tv_copy:
                Tools.copyToClipboard(OrderCodesActivity.this,code);
                break;
        }
    }

    //请求订单详情数据
    private void requestgetorderdes(String order_num) {
        // ProgressSubscriber is given this activity as its Context, and onNext receives the parsed
        // Result. onError is empty, so a failed request leaves only what initData set.
        HttpHelperUser.getInstance().getOrderDes(new ProgressSubscriber<Result<OrderDesEntity>>(this, new IOnNextListener<Result<OrderDesEntity>>() {
            @Override
            public void onNext(Result<OrderDesEntity> result) {
                AllUtil.GetLog(1, "result_tv", result.data + "");
                orderDesEntity = result.data;
                tv_location.setText(orderDesEntity.address);
                tv_store_name.setText(orderDesEntity.title);
                GlideUtil.loadCircle(OrderCodesActivity.this,orderDesEntity.logo,order_store_logo, R.mipmap.icon_lodin,8);

                // Only a null qrcode hides the code block; an empty string keeps it visible.
                if (orderDesEntity.qrcode==null){
                    code_line.setVisibility(View.GONE);
                }else {
                    code_line.setVisibility(View.VISIBLE);
                }

                // show_code is still called when qrcode is null, and any exception the generators
                // throw there is caught inside show_code.
                tvNo.setText(orderDesEntity.qrcode);
                code=orderDesEntity.qrcode;
                show_code(orderDesEntity.qrcode, ivEwm, 0);
                show_code(orderDesEntity.qrcode, ivTxm, 1);

                // Status numbers map to three icons: 1 to 3 give time_status, 4 and 5 give
                // order_zt_ok, and 6 and 7 give order_close. Any other number leaves the
                // background unchanged. The status_text checks below run afterwards and override
                // this choice; for example, status 4 with text 审核中 ends on time_status.
                if (orderDesEntity.status==1){
                    order_zt_img.setBackgroundResource(R.mipmap.time_status);

                }
                if (orderDesEntity.status==2){
                    order_zt_img.setBackgroundResource(R.mipmap.time_status);
                }
                if (orderDesEntity.status==3){
                    order_zt_img.setBackgroundResource(R.mipmap.time_status);
                }
                if (orderDesEntity.status==4){
                    order_zt_img.setBackgroundResource(R.mipmap.order_zt_ok);
                }

                if (orderDesEntity.status==5){
                    order_zt_img.setBackgroundResource(R.mipmap.order_zt_ok);
                }
                if (orderDesEntity.status==6){
                    order_zt_img.setBackgroundResource(R.mipmap.order_close);
                }
                if (orderDesEntity.status==7){
                    order_zt_img.setBackgroundResource(R.mipmap.order_close);
                }
                if (orderDesEntity.status_text.equals("审核中")){
                    order_zt_img.setBackgroundResource(R.mipmap.time_status);
                }
                if (orderDesEntity.status_text.equals("已退款")){
                    order_zt_img.setBackgroundResource(R.mipmap.order_zt_ok);

                }
                if (orderDesEntity.status_text.equals("退款失败")){
                    order_zt_img.setBackgroundResource(R.mipmap.order_close);
                }


                tv_statue.setText(orderDesEntity.status_text);
                // The goods are stored and drawn first; create_pay and create_order then each
                // append their own rows.
                orderlist.addAll(result.data.goods);
                show_store(orderlist);
                create_pay(orderDesEntity);
                create_order(orderDesEntity);
            }

            @Override
            public void onError(Throwable e) {

            }
        }), order_num);
    }

    /**
     * Rotates the arrow from 0° to 180°. setRepeatCount(1) plays the animation twice, and the
     * default RESTART mode starts each run from 0°, so it ends at 180° after 600 ms. Every call
     * animates this same range, whatever state open_store is in. The matrix set afterwards affects
     * drawing only when the ImageView's scale type is MATRIX.
     */
    public void open_storelist(ImageView open_img) {
        ObjectAnimator rotation = ObjectAnimator.ofFloat(open_img, "rotation", 0f, 180f);
        rotation.setDuration( 300);
        rotation.setRepeatCount( 1);
        rotation.start();
        Matrix matrix = new Matrix();
        matrix.postRotate(180f);
        open_img.setImageMatrix(matrix);
    }

    /**
     * Appends to llYh and beizhu_ll without clearing them, so it is meant to run once per inflated
     * layout.
     */
    public void create_pay(OrderDesEntity orderEntity) {

        // Amounts are inserted as sent, with 元 added and a minus sign before the deductions; a
        // price_t2 of 12.5 renders "12.5元". The rows appear in call order, with the divider before
        // the paid amount.
        initCommonView(llYh, "商品总价", orderEntity.price_t2 + "元");
        initCommonView(llYh, "优惠券", "-" + orderEntity.amount_dis + "元");
        initCommonView(llYh, "折扣金", "-" + orderEntity.amount_aba + "元");
        initCommonViewxhx(llYh);
        initCommonViewinitpay(llYh, "实付款", "￥" + orderEntity.amount_pay + "元");
        // The remark goes into its own container. A null remark shows as empty, because
        // TextView.setText treats null as empty text.
        initCommonView(beizhu_ll, "备注", orderEntity.remark);

    }

    /**
     * Works like initCommonView but uses the payall row layout, which is used for the paid-amount
     * line.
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
     * Inflates one label/value row. The layout must contain tv1 and tv2, otherwise findViewById
     * returns null and setText throws.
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
     * create_time and pay_time are read as seconds and turned into milliseconds. The L suffix
     * makes the product long, so 1700000000 becomes 1700000000000 instead of wrapping in 32 bits.
     * A pay_time of 0 or less leaves out the payment-time row, and only the order-number row gets
     * a copy button.
     */
    public void create_order(OrderDesEntity orderEntity) {

        initCommonViews(llInfo, "订单编号", orderEntity.sn,true);
        initCommonViews(llInfo, "下单时间", TimeUtils.getLongToStringNoSecond(orderEntity.create_time * 1000L),false);
        if (orderEntity.pay_time > 0) {
            initCommonViews(llInfo, "付款时间", TimeUtils.getLongToStringNoSecond(orderEntity.pay_time * 1000L),false);
        }
        initCommonViews(llInfo, "支付方式", orderEntity.pay_type_text,false);
        initCommonViewxhx(llInfo);
        // kefu becomes the number offered in the call dialog, and store_uid becomes the chat
        // target.
        initCommonViewbottom(llInfo,orderEntity.kefu,orderEntity.store_uid);
    }


    /**
     * The listener is attached even when infos_copy is GONE, and a GONE view receives no clicks.
     * It reads tv2 at click time, so it copies whatever text the row shows at that moment.
     */
    private void initCommonViews(LinearLayout ll, String name, String content,boolean is_copy) {
        View view = Tools.inflate(this, R.layout.item_order_paydes_infos);
        TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        TextView tv2 = (TextView) view.findViewById(R.id.tv2);
        LinearLayout infos_copy = (LinearLayout) view.findViewById(R.id.infos_copy);
        if (is_copy){
            infos_copy.setVisibility(View.VISIBLE);
        }else {
            infos_copy.setVisibility(View.GONE);
        }

        tv1.setText(name);
        tv2.setText(content);
        infos_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             AllUtil.textcopy(OrderCodesActivity.this,tv2.getText().toString());
            }
        });

        ll.addView(view);
    }


    /**
     * Adds a divider row that carries no data.
     */
    private void initCommonViewxhx(LinearLayout ll) {
        View view = Tools.inflate(this, R.layout.item_order_payall_info_xhx);
        ll.addView(view);
    }


    /**
     * The chat entry starts MineImOneActivity with the "uid" extra. The phone entry asks for
     * confirmation in a dialog before dialing.
     */
    private void initCommonViewbottom(LinearLayout ll,String phonenum,String uid) {
        View view = Tools.inflate(this, R.layout.item_order_payall_info_bottom);
        RelativeLayout order_zxkf = (RelativeLayout) view.findViewById(R.id.order_zxkf);
        RelativeLayout order_phone = (RelativeLayout) view.findViewById(R.id.order_phone);
        order_zxkf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllUtil.GetLog(1,"store_uid",uid+"");
                Intent toIM=new Intent(OrderCodesActivity.this,MineImOneActivity.class);
                toIM.putExtra("uid",uid);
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








    //人员拨打电话显示布局
    public  Dialog dialog;



    /**
     * Each call inflates a new view and replaces the dialog field, and both buttons dismiss
     * through that field, so they act on the latest dialog. Clicks reach the listeners on the main
     * thread only after this method returns, so attaching them after show still catches every
     * click.
     */
    public void initToStoreDialog(String dialog_title1, String dialog_tv_msg1, String phonenum) {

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
     * ACTION_DIAL opens the dialer with the number filled in and needs no call permission; the
     * user still has to press call. An empty or null number shows a toast instead. If no app
     * handles the intent, startActivity throws ActivityNotFoundException and the catch shows a
     * toast.
     */
    public void callphone(String tel){
        if (!TextUtils.isEmpty(tel)){
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                startActivity(intent);
            } catch (Exception e) {
                AllUtil.SetToast(OrderCodesActivity.this, "电话不能拨打", 0);
            }
        }else {
            AllUtil.SetToast(OrderCodesActivity.this, "电话不能为空", 0);
        }
    }




    /**
     * The heading shows the full count, but at most three rows are added. Lists shorter than three
     * add every item, and longer ones add only items 0 to 2. For example, 5 goods show 商品(5) with
     * three rows, and an empty list adds nothing.
     */
    public void show_store(List<OrderDesListEntity> orderlist) {
        //商品列表
        store_num.setText("商品(" + orderlist.size() + ")");
        if (orderlist.size() > 0) {
            if (orderlist.size() < 3) {
                for (int j = 0; j < orderlist.size(); j++) {
                    addCommonView(store_line, orderlist.get(j).title, orderlist.get(j).logo, orderlist.get(j).nums, orderlist.get(j).price
                            , orderlist.get(j).oprice);
                }
            } else {
                addCommonView(store_line, orderlist.get(0).title, orderlist.get(0).logo, orderlist.get(0).nums, orderlist.get(0).price
                        , orderlist.get(0).oprice);
                addCommonView(store_line, orderlist.get(1).title, orderlist.get(1).logo, orderlist.get(1).nums, orderlist.get(1).price
                        , orderlist.get(1).oprice);
                addCommonView(store_line, orderlist.get(2).title, orderlist.get(2).logo, orderlist.get(2).nums, orderlist.get(2).price
                        , orderlist.get(2).oprice);
            }
        }
    }


    /**
     * price is formatted by SDUtils.floatTo with 2, while oprice goes through String.valueOf, so
     * 12.0f shows as ￥12.0. Joining the spannable with "+" turns it into a plain String and drops
     * its span. The strike-through therefore comes from STRIKE_THRU_TEXT_FLAG on the paint, which
     * strikes the whole text, ￥ included.
     */
    private void addCommonView(LinearLayout llInfo, String title, String logo, int nums, float price,float oprice) {
        View view = Tools.inflate(this, R.layout.item_order_des_shop);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_count = (TextView) view.findViewById(R.id.tv_count);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        TextView tv_old_price_list = (TextView) view.findViewById(R.id.tv_old_price_list);
        RoundedImageView iv_shop = (RoundedImageView) view.findViewById(R.id.iv_shop);

        GlideUtil.loadCircle(OrderCodesActivity.this, logo, iv_shop, R.mipmap.store_default, 8);
        tvName.setText(title);
        tv_count.setText("x"+nums);
        tv_price.setText("￥"+SDUtils.floatTo(price, 2));
        tv_old_price_list.setText("￥"+new SpannableStringUtils(this, String.valueOf(oprice))
                .setDelLine(true, 0, String.valueOf(oprice).length()).getSpannableString());
        tv_old_price_list.setPaintFlags(tv_old_price_list.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        llInfo.addView(view);
    }




    /**
     * Cleared and refilled on each hot-goods response; this same list object is handed to the
     * adapter.
     */
    private List<HotGoodsEntity> lists = new ArrayList<>();
    //推荐的热门商品
    private void requestGetInvites() {
        HttpHelperUser.getInstance().getHotGoodsLists(new ProgressSubscriber<Result<List<HotGoodsEntity>>>(this, new IOnNextListener<Result<List<HotGoodsEntity>>>() {
            @Override
            public void onNext(Result<List<HotGoodsEntity>> result) {
                // Clearing before addAll keeps earlier responses from piling up; a null
                // result.data would make addAll throw.
                lists.clear();
                lists.addAll(result.data);
                Init_Goods_List(lists, OrderCodesActivity.this);
            }
            @Override
            public void onError(Throwable e) {

            }
        }), Integer.parseInt(store_id));
    }


    /**
     * Each call creates a new two-column GridLayoutManager and a new adapter. The click handler
     * looks up list by position, so the list must keep the same size between binding and click.
     * The bundle is put into the Intent extras and is also passed as startActivity's options
     * Bundle.
     */
    public void Init_Goods_List(final List<HotGoodsEntity> list, final Context context) {
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        hot_goods_list.setLayoutManager(manager);
        HotGridAdapter adapter = new HotGridAdapter(list, context);
        hot_goods_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new HotGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", list.get(position).id);
                bundle.putString("storeid",list.get(position).store_id);
                Intent intent = new Intent(context, HomeShopDes2CopyActivity.class);
                intent.putExtras(bundle);
                startActivity(intent, bundle);
            }
        });
    }






}
