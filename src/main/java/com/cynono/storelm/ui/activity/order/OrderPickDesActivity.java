/*
 * Shows a paged, searchable list of orders, filtered by a keyword, a time range and an order type
 * from the starting intent, and lets each row act on its order. onCreate binds the views and calls
 * initData, which reads the filter extras, wires the search box and builds the list in initRv
 * before asking refreshUtil for the first load. The refresh listener set in initRv resets or
 * advances page and calls requestGetOrderList, whose result replaces or extends list, the one
 * store the adapter and all click handlers share. Row buttons pick their action from the order's
 * status and either open another screen or go through initToStoreDialog, whose confirm button
 * calls the cancel/delete, refund or receipt request; each of those posts a new OrderEntity on
 * RxBus in onNext.
 */
package com.cynono.storelm.ui.activity.order;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.gclibrary.ui.rvlist.IOnRefreshListener;
import com.gclibrary.ui.rvlist.RefreshUtil;
import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.gclibrary.util.Tools;
import com.hwangjr.rxbus.RxBus;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.UserManager;
import com.cynono.storelm.entity.OrderEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.home.HomeShopDes2Activity;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.GlideUtil;
import com.cynono.storelm.view.TimeTextView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单筛选列表
 *
 * */

public class OrderPickDesActivity extends FragmentActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.jrv)
    JRecyclerView jrv;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.search_del)
    ImageView search_del;
    @BindView(R.id.zhanwei)
    RelativeLayout zhanwei;
    @BindView(R.id.qq_title)
    TextView qq_title;
    /**
     * Created in initRv around jrv; initData, both search handlers and onRestart call it, so they
     * all depend on initRv having run first.
     */
    private RefreshUtil refreshUtil;
    private CommonAdapter<OrderEntity>  adapter;
    /**
     * start_time and end_time are copied from the intent in initData and sent unchanged with every
     * page request; only the query changes while the screen is open.
     */
    private String start_time = "";
    private String end_time = "";

    /**
     * Read from the intent like the times and passed as the last argument of getOrderList_query on
     * every request.
     */
    private String order_type = "";
    /**
     * Initial text from the intent; it fills the title and the search box, but requests never read
     * it, they read query.
     */
    private String keyword;
    /**
     * Starts empty and is replaced only by a non-empty search from the keyboard action or the
     * search button, so the first load after opening is sent with an empty query even when the box
     * shows keyword.
     */
    private String query = "";//搜索框输入的关键词
    @BindView(R.id.jrv_rela)
    RelativeLayout jrv_rela;

    /**
     * Backs the adapter; requestGetOrderList clears and refills it, and the pay click and the
     * three request methods look orders up in it by adapter position.
     */
    private List<OrderEntity> list = new ArrayList<>();
    /**
     * 1-based page for the next request: onRefresh sets it to 1, onLoad increments it, and a
     * failed later page decrements it so the same page is asked for again.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Holds the confirm dialog most recently opened by initToStoreDialog; its buttons dismiss
     * whatever this field holds when they are clicked.
     */
    protected Dialog dialog;

    protected int getLayoutId() {
        return R.layout.activity_order_pick_des;
    }

    protected void initView() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 19 the content is laid out full screen and stable, so it draws behind the
        // status bar.
        if(Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();

            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            if (Build.VERSION.SDK_INT >= 23) {
                // Only API 23 and up also get a transparent status bar color.
                window.setStatusBarColor(Color.TRANSPARENT);
            }

            View decorView = getWindow().getDecorView();
            // Reads the flags back and ORs in the light status bar flag, so the two layout flags
            // set above are kept rather than replaced.
            int option = decorView.getSystemUiVisibility();
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }

        setContentView(R.layout.activity_order_pick_des);
        // Binding must come before initData, which reads and writes the bound views.
        ButterKnife.bind(this);

        initData();
        AllUtil.getStatusBarHeight(title,this);
    }

    protected void initData() {

        // Expects the starting intent to carry extras with a non-null keyword; an empty keyword
        // puts the generic filter title in place of the keyword.
        keyword = getIntent().getExtras().getString("keyword");
        if (!keyword.equals("")){
            qq_title.setText(keyword);
        }else {
            qq_title.setText("订单筛选");
        }
        // Bundle.getString gives null for a missing key; whatever comes back is passed as it is to
        // every request.
        start_time = getIntent().getExtras().getString("start_time");
        end_time = getIntent().getExtras().getString("end_time");
        order_type = getIntent().getExtras().getString("order_type");


        // The watcher is added only further down, so this setText does not toggle search_del; the
        // explicit length check below covers the initial state.
        etSearch.setText(keyword);
        initListener();
        // initRv must run before showRcListRefresh2, because it creates refreshUtil and installs
        // the listener that performs the fetch.
        initRv();

        refreshUtil.showRcListRefresh2();

        if (etSearch.getText().length() == 0) {
            search_del.setVisibility(View.GONE);
        }
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon only while the box has text, so clearing through search_del
                // also hides the icon itself.
                if (etSearch.getText().length() == 0) {
                    search_del.setVisibility(View.GONE);
                } else {
                    search_del.setVisibility(View.VISIBLE);
                }
            }
        });

    }


    private void initListener() {

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts only to the keyboard's search action; empty text just shows a toast and
                // keeps the previous query and list.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {  //点击搜索
                    showKeyboard(false);

                    String strContent = etSearch.getText().toString();
                    if (TextUtils.isEmpty(strContent)) {
                        AllUtil.SetToast(OrderPickDesActivity.this, "内容不能为空", 0);
                    } else {
                        query = strContent;
                        UserManager.getUserManager().addHistoryWord_Order(strContent);
                        refreshUtil.showRcListRefresh2();
                    }
                }



                // Returning false leaves the action unconsumed, so the editor's own default
                // handling still runs.
                return false;
            }
        });
    }

    /**
     * @param isShow 显示或者隐藏键盘
     */
    public void showKeyboard(boolean isShow) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Showing with no focused view has no view to target, so the keyboard is toggled instead;
        // hiding needs a focused view's window token and does nothing without one.
        if (isShow) {
            //显示键盘
            if (getCurrentFocus() == null) {
                imm.toggleSoftInput(InputMethodManager.RESULT_SHOWN, 0);
            } else {
                imm.showSoftInput(getCurrentFocus(), 0);
            }

        } else {
            //隐藏键盘
            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void initRv() {

        // The wrapper must exist before the listener, load and divider calls below.
        refreshUtil = new RefreshUtil(this, jrv);

        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from the first page; onNext then clears list because page is
                // 1.
                page = 1;

                requestGetOrderList(query,start_time,end_time,order_type);
            }

            @Override
            public void onLoad() {
                // Load-more asks for the next page; if it fails, onError in requestGetOrderList
                // steps page back.
                page++;
                requestGetOrderList(query,start_time,end_time,order_type);
            }
        });

        refreshUtil.enableLoad(true);

        refreshUtil.setHDivider(8, R.color.text_gray_F2F2F2);

        // The adapter is built over the same list instance, so changes made to list show after
        // notifyDataSetChanged.
        adapter = new CommonAdapter<OrderEntity>(this, R.layout.item_order_shop, list) {
            @Override
            protected void convert(ViewHolder holder, OrderEntity orderEntity, int position) {
                // Rows are recycled, so both card blocks are hidden first and only one is shown
                // again: type 4 uses the R.id.xianxia block, every other type the R.id.xianshang
                // block.
                holder.setVisible(R.id.xianshang,false);
                holder.setVisible(R.id.xianxia,false);
                if(orderEntity.type != 4){
                    holder.setVisible(R.id.xianshang,true);

                    Const.loadImageCircle(orderEntity.logo, (ImageView) holder.getView(R.id.iv));
                    // Only the first goods item's image is shown, and only when goods is
                    // non-empty.
                    if (orderEntity.goods.size()>0){
                        GlideUtil.loadCircle(OrderPickDesActivity.this, orderEntity.goods.get(0).images, (ImageView) holder.getView(R.id.iv_shop), R.mipmap.store_default, 8);
                    }

                    holder.setText(R.id.tv_name, orderEntity.title);
                    // The price label depends on status: 7 shows the refund-amount label, 6 the
                    // total label, any other status the paid label.
                    if (orderEntity.status == 7) {
                        holder.setText(R.id.tv_price_hint, "退款金额");

                    } else if (orderEntity.status == 6) {
                        holder.setText(R.id.tv_price_hint, "总价");

                    } else {
                        holder.setText(R.id.tv_price_hint, "实付");

                    }
                    holder.setText(R.id.shifu_tv, orderEntity.amount_pay + "");

                    // Sums nums over all goods; items with nums 2 and 3 give a count text of 5.
                    int num = 0;
                    for (int i = 0; i < orderEntity.goods.size(); i++) {
                        num = num + orderEntity.goods.get(i).nums;
                    }
                    holder.setText(R.id.tv_no, "共" + num + "件商品");
                    // "#0.00" always prints two decimals and at least one integer digit, so 12.5
                    // becomes "￥12.50" and 0.5 becomes "￥0.50".
                    DecimalFormat df = new DecimalFormat("#0.00");
                    holder.setText(R.id.tv_price,"￥"+df.format(orderEntity.price_t2));
                    // tvPj gets the status with time 0 and its text is set to the status string;
                    // status 1 then sets the real obligation_time, and statuses 5 to 7 with
                    // is_back above 0 overwrite the text with the refund state.
                    TimeTextView tvPj = (TimeTextView) holder.getView(R.id.tv_pj);
                    tvPj.setTime(orderEntity.status, 0);
                    holder.setText(R.id.tv_pj, orderEntity.getStatusStr());
                    holder.setText(R.id.tv_time, orderEntity.title);

                    // All three buttons are hidden and the button row shown before the switch,
                    // again because holders are reused; each case turns on only its buttons and
                    // the default case hides the whole row.
                    holder.setVisible(R.id.tv_ok,false);
                    holder.setVisible(R.id.tv_ok2,false);
                    holder.setVisible(R.id.tv_ok3,false);
                    holder.setVisible(R.id.ll_ok,true);
                    AllUtil.GetLog(1,"订单状态",orderEntity.getIsBackStr());
                    switch (orderEntity.status){
                        case 1://待付款
                            // This time is read back through getTime by the pay click and the row
                            // click.
                            tvPj.setTime(orderEntity.status, orderEntity.obligation_time);

                            holder.setText(R.id.tv_ok, "去支付");
                            holder.setVisible(R.id.tv_ok, true);
                            holder.setText(R.id.tv_ok2, "取消订单");
                            holder.setVisible(R.id.tv_ok2, true);
                            holder.setTextColor(R.id.tv_ok, getResources().getColor(R.color.white));
                            holder.setTextColor(R.id.tv_ok2, getResources().getColor(R.color.text_gray_big));
                            Tools.setBgCircle(holder.getView(R.id.tv_ok), 30, R.color.title_bg);
                            Tools.setBgCircleBox(holder.getView(R.id.tv_ok2), 30, 0.5f, R.color.view_bg_E6E6E6, R.color.white);
                            break;
                        case 2:
                            holder.setText(R.id.tv_ok, "申请退款");
                            holder.setVisible(R.id.tv_ok, true);
                            holder.setTextColor(R.id.tv_ok, getResources().getColor(R.color.white));
                            Tools.setBgCircle(holder.getView(R.id.tv_ok), 30, R.color.title_bg);
                            break;
                        case 4: //待评价
                            holder.setText(R.id.tv_ok, "评价");
                            holder.setVisible(R.id.tv_ok, true);
                            holder.setTextColor(R.id.tv_ok, getResources().getColor(R.color.white));
                            Tools.setBgCircle(holder.getView(R.id.tv_ok), 30, R.color.title_bg);
                            break;
                        // Status 3 offers the second, refund button only when is_back is 0.
                        case 3:
                            holder.setText(R.id.tv_ok, "查看券码");
                            holder.setVisible(R.id.tv_ok, true);
                            holder.setText(R.id.tv_ok2, "申请退款");
                            holder.setVisible(R.id.tv_ok2, orderEntity.is_back == 0);
                            holder.setTextColor(R.id.tv_ok, getResources().getColor(R.color.white));
                            holder.setTextColor(R.id.tv_ok2, getResources().getColor(R.color.text_gray_big));
                            Tools.setBgCircle(holder.getView(R.id.tv_ok), 30, R.color.title_bg);
                            Tools.setBgCircleBox(holder.getView(R.id.tv_ok2), 30, 0.5f, R.color.view_bg_E6E6E6, R.color.white);
                            break;
                        // Statuses 5, 6 and 7 share the delete button; when is_back is above 0 a
                        // refund-progress button is added and the status text becomes
                        // getIsBackStr.
                        case 5:
                        case 6:
                        case 7:
                            holder.setText(R.id.tv_ok, "删除订单");
                            holder.setVisible(R.id.tv_ok, true);
                            if (orderEntity.is_back > 0) {
                                holder.setText(R.id.tv_ok2, "退款进度");
                                holder.setVisible(R.id.tv_ok2, true);
                                holder.setText(R.id.tv_pj, orderEntity.getIsBackStr());
                            }
                            holder.setTextColor(R.id.tv_ok, getResources().getColor(R.color.white));
                            holder.setTextColor(R.id.tv_ok2, getResources().getColor(R.color.text_gray_big));
                            Tools.setBgCircle(holder.getView(R.id.tv_ok), 30, R.color.title_bg);
                            Tools.setBgCircleBox(holder.getView(R.id.tv_ok2), 30, 0.5f, R.color.view_bg_E6E6E6, R.color.white);
                            break;
                        case 9://待收货
                            holder.setText(R.id.tv_ok, "确认收货");
                            holder.setVisible(R.id.tv_ok, true);
                            // Uses corner value 4 where the other cases use 30.
                            Tools.setBgCircle(holder.getView(R.id.tv_ok), 4, R.color.title_bg);
                            break;
                        default:
                            holder.setVisible(R.id.ll_ok, false);
                            break;
                    }
                    // Repeats the status switch from the binding, so the action matches the label:
                    // 1 opens payment, 2 asks for refund, 3 opens codes, 4 opens comments, 5 to 7
                    // ask to delete, 9 asks to confirm receipt.
                    holder.setOnClickListener(R.id.tv_ok, new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderEntity", orderEntity);

                            switch (orderEntity.status){
                                case 1://待付款
                                    AllUtil.GetLog(1, "times", tvPj.getTime() + "");

                                    Intent pay_win = new Intent(OrderPickDesActivity.this, OrderPayWindowActivity.class);

                                    // Sends tvPj's current time multiplied by 1000 as a long, so
                                    // 900 becomes 900000, along with the sn of the order at this
                                    // position in list.
                                    pay_win.putExtra("times", tvPj.getTime() * 1000L);
                                    pay_win.putExtra("no", list.get(position).sn);

                                    startActivity(pay_win, ActivityOptions.makeSceneTransitionAnimation(OrderPickDesActivity.this).toBundle());

                                    break;
                                case 2:
                                    // Dialog id 3 routes the confirm button to requestRefundOrder
                                    // for this position.
                                    initToStoreDialog("申请退款", "是否确认申请退款？", 3, position);
                                    break;
                                case 4: //待评价

                                    Intent topj = new Intent(OrderPickDesActivity.this, OrderCommentsActivity.class);
                                    topj.putExtra("store_id", orderEntity.store_id);
                                    topj.putExtra("type", "1");
                                    topj.putExtra("store_sn", orderEntity.sn);
                                    startActivity(topj);
                                    break;
                                case 3:
                                    // The codes screen opens only when the order has at least one
                                    // goods entry.
                                    if (orderEntity.goods != null && orderEntity.goods.size() > 0) {
                                        Intent odc = new Intent(OrderPickDesActivity.this, OrderCodesActivity.class);
                                        odc.putExtra("order_num", orderEntity.sn);
                                        startActivity(odc);
                                    }
                                    break;
                                case 5:
                                case 6:
                                case 7:
                                    // Dialog id 2 reaches requestDelOrder with del_type 2.
                                    initToStoreDialog("删除订单", "订单将被删除，确认删除么？", 2, position);
                                    break;

                                case 9://待收货
                                    initToStoreDialog("确认收货", "是否确认收货？", 9, position);
                                    break;
                                default:
                                    // For any other status, opens the first goods item's detail
                                    // with its id and the store id, if goods is non-empty.
                                    if (orderEntity.goods.size()>0){
                                        Intent hsd = new Intent(OrderPickDesActivity.this, HomeShopDes2Activity.class);
                                        hsd.putExtra("id", orderEntity.goods.get(0).id);
                                        hsd.putExtra("storeid", orderEntity.store_id);
                                        startActivity(hsd);
                                    }

                                    break;


                            }

                        }
                    });

                    // Second button: 1 asks to cancel with dialog id 1, 3 asks for refund, 5 to 7
                    // open refund progress with the whole order in the extras, and other statuses
                    // other than 4 do nothing.
                    holder.setOnClickListener(R.id.tv_ok2, new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderEntity", orderEntity);

                            switch (orderEntity.status){

                                case 1:

                                    initToStoreDialog("取消订单", "取消后订单将被删除，确认取消么？", 1, position);
                                    break;
                                case 4: //待评价
                                    if (orderEntity.goods.size()>0){
                                        Intent hsd = new Intent(OrderPickDesActivity.this, HomeShopDes2Activity.class);
                                        hsd.putExtra("id", orderEntity.goods.get(0).id);
                                        hsd.putExtra("storeid", orderEntity.store_id);
                                        startActivity(hsd);
                                    }

                                    break;
                                case 3:
                                    initToStoreDialog("申请退款", "是否确认申请退款？", 3, position);
                                    break;
                                case 5:
                                case 6:
                                case 7:
                                    Intent hsd = new Intent(OrderPickDesActivity.this, OrderTkjdActivity.class);
                                    // The progress screen gets the order under the key
                                    // "orderEntity" through the bundle built above.
                                    hsd.putExtras(bundle);
                                    startActivity(hsd);
                                    break;

                                default:

                                    break;

                            }

                        }
                    });

                    holder.setOnClickListener(R.id.tv_ok3, new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {

                        }
                    });
                    holder.getConvertView().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            Bundle bundle = new Bundle();
                            // Copies tvPj's current time into the order before serializing it, so
                            // the detail screen gets that value rather than the one loaded with
                            // the list.
                            orderEntity.obligation_time = tvPj.getTime();
                            bundle.putSerializable("orderEntity", orderEntity);

                            Intent hsd = new Intent(OrderPickDesActivity.this, OrderDesActivity.class);
                            hsd.putExtra("tpye", 1);
                            hsd.putExtra("sn",orderEntity.sn);
                            hsd.putExtra("bundleKey", bundle);
                            // The same bundle is also passed as startActivity's options argument.
                            startActivity(hsd,bundle);
                        }
                    });
                }else {
                    // The type-4 card shows amount_pay unformatted after the currency sign and
                    // status_text in place of getStatusStr, and has no per-status buttons.
                    holder.setVisible(R.id.xianxia,true);
                    LinearLayout xianxia = (LinearLayout) holder.getView(R.id.xianxia);

                    holder.setText(R.id.tv_time_xx,"￥"+orderEntity.amount_pay);
                    holder.setText(R.id.tv_pj_xx,orderEntity.status_text);
                    holder.setText(R.id.tv_name_xx,orderEntity.title);
                    Const.loadImageCircle(orderEntity.logo, (ImageView) holder.getView(R.id.iv_xx));

                    TextView xx_ddxq = (TextView) holder.getView(R.id.xx_ddxq);
                    // Both the detail text and the whole card open the same detail screen with the
                    // same extras.
                    xx_ddxq.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderEntity", orderEntity);
                            Intent hsd = new Intent(OrderPickDesActivity.this, OrderDesActivity.class);
                            hsd.putExtra("tpye", 1);
                            hsd.putExtra("sn",orderEntity.sn);
                            hsd.putExtra("bundleKey", bundle);
                            startActivity(hsd, bundle);
                        }
                    });
                    xianxia.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderEntity", orderEntity);
                            Intent hsd = new Intent(OrderPickDesActivity.this, OrderDesActivity.class);
                            hsd.putExtra("tpye", 1);
                            hsd.putExtra("sn",orderEntity.sn);
                            hsd.putExtra("bundleKey", bundle);
                            startActivity(hsd, bundle);
                        }
                    });

                }

            }
        };

        jrv.setAdapter(adapter);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each return after the activity was stopped asks for a refresh, so the list is reloaded
        // after coming back from any screen opened here.
        refreshUtil.showRcListRefresh2();
    }

    /**
     * @param dialog_title
     * @param dialog_tv_msg
     * @param id            1取消订单 2删除订单 3申请退款 9确认收货
     */

    public void initToStoreDialog(String dialog_title, String dialog_tv_msg, final int id, final int position) {
        // Each call inflates a fresh dialog_center view and replaces the dialog field.
        android.view.View view = View.inflate(OrderPickDesActivity.this, R.layout.dialog_center, null);
        RelativeLayout dialog_rela_close = (RelativeLayout) view.findViewById(R.id.dialog_rela_close);
        TextView view1 = (TextView) view.findViewById(R.id.dialog_tv_close);
        RelativeLayout dialog_rela_ok = (RelativeLayout) view.findViewById(R.id.dialog_rela_ok);
        TextView view2 = (TextView) view.findViewById(R.id.dialog_tv_ok);
        TextView dialog_title1 = (TextView) view.findViewById(R.id.dialog_title);
        TextView dialog_tv_msg1 = (TextView) view.findViewById(R.id.dialog_tv_msg);

        dialog_title1.setText(dialog_title);
        dialog_tv_msg1.setText(dialog_tv_msg);

        dialog = DialogUtils.dialogCenter(OrderPickDesActivity.this, view, true);
        Tools.showDialog(dialog);
        dialog_rela_close.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Tools.dimssDialog(dialog);
            }
        });
        dialog_rela_ok.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {

                // 1 and 2 both call requestDelOrder, passing id on as del_type; 9 confirms receipt
                // and 3 requests a refund. The dialog is dismissed right after the request call
                // returns, and an id outside these cases leaves it open.
                switch (id) {
                    case 1://取消订单
                    case 2://删除订单
                        requestDelOrder(position,id);
                        Tools.dimssDialog(dialog);
                        break;
                    case 9://确认收货
                        requestconfirmShopRevice(position);

                        Tools.dimssDialog(dialog);

                        break;
                    case 3://申请退款
                        requestRefundOrder(position);
                        Tools.dimssDialog(dialog);

                        break;
                }


            }
        });

    }

    /*
     * 确认收货
     * */
    private void requestconfirmShopRevice(final int pos) {
        // Sends the id of the order at pos in list; on success a newly built OrderEntity is posted
        // on RxBus while list itself stays unchanged here, and errors are dropped.
        HttpHelperUser.getInstance().confirmShopRevice(new ProgressSubscriber<Result<String>>(this, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> result) {
                RxBus.get().post(new OrderEntity());
            }

            @Override
            public void onError(Throwable e) {

            }
        }),list.get(pos).id);
    }



    /*
    * 退款申请
    * */
    private void requestRefundOrder(final int pos) {
        // Same shape as the receipt request, for a refund; an error only logs its cause.
        HttpHelperUser.getInstance().refundOrder(new ProgressSubscriber<Result<String>>(this, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> result) {
                RxBus.get().post(new OrderEntity());

            }

            @Override
            public void onError(Throwable e) {
                AllUtil.GetLog(1, "退款申请", "error=" + e.getCause());
            }
        }), list.get(pos).id);
    }

    //删除订单
    private void requestDelOrder(final int pos, final int del_type) {
        // del_type is 1 or 2 as chosen in initToStoreDialog, so one request serves both cancel and
        // delete.
        HttpHelperUser.getInstance().delOrder(new ProgressSubscriber<Result<String>>(this, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> result) {
                //通知其他界面刷新列表
                RxBus.get().post(new OrderEntity());

            }

            @Override
            public void onError(Throwable e) {

            }
        }), list.get(pos).id, del_type);
    }

    @OnClick({R.id.iv_back, R.id.tv_search, R.id.search_del})
    public void onViewClicked(android.view.View view) {
        // iv_back closes the screen, search_del clears the box, and tv_search repeats the keyboard
        // search path.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.search_del:
                // Clearing only changes the text; the watcher hides the icon, while query and the
                // list stay as they were.
                etSearch.setText("");
                break;

            case R.id.tv_search:
                showKeyboard(false);
                String strContent = etSearch.getText().toString();
                if (TextUtils.isEmpty(strContent)) {
                    AllUtil.SetToast(OrderPickDesActivity.this, "内容不能为空", 0);
                } else {
                    UserManager.getUserManager().addHistoryWord_Order(strContent);

                    query = strContent;
                    refreshUtil.showRcListRefresh2();
                }

                break;
        }


    }


    /*
    * 获取订单列表
    * */
    private void requestGetOrderList(String query, final String start_time,final String end_time, String order_type) {

        // Fetches one page with page, pageSize, the intent filters and query; the parameters
        // shadow the fields of the same names and carry the same values.
        HttpHelperUser.getInstance().getOrderList_query(new ProgressSubscriber<Result<List<OrderEntity>>>(this, refreshUtil, new IOnNextListener<Result<List<OrderEntity>>>() {

            @Override
            public void onNext(Result<List<OrderEntity>> result) {
                // Page 1 replaces the list and later pages append, so 10 rows on page 1 plus 4 on
                // page 2 leave 14 rows.
                if (page == 1) {
                    list.clear();
                }
                list.addAll(result.data);

                adapter.notifyDataSetChanged();


                // When the combined list is empty, the list area is hidden and the zhanwei
                // placeholder shown instead.
                if (list.size() <= 0){
                    jrv_rela.setVisibility(android.view.View.GONE);
                    zhanwei.setVisibility(android.view.View.VISIBLE);

                }else {
                    jrv_rela.setVisibility(android.view.View.VISIBLE);
                    zhanwei.setVisibility(android.view.View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed later page steps back, so a failed load of page 3 sets page to 2 and
                // the next load asks for 3 again; a failed page 1 stays 1.
                if (page > 1) {
                    page--;
                }
            }
        }), page, pageSize,start_time,end_time,query,order_type);

    }


}
