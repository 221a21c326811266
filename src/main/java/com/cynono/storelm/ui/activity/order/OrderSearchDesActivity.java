/*
 * Shows orders that match a keyword in a paged, refreshable list and lets the user act on each
 * order. The keyword comes from the starting intent and can be changed from the search box or the
 * keyboard search action. It is kept in keyword so that refresh and load-more query the same text.
 * requestGetOrderList fills the shared list that the adapter binds, and page decides whether
 * results replace or extend it. Row buttons open other screens or a confirmation dialog, whose
 * choice sends a cancel, delete, refund or receipt request for the order at that list position;
 * each success posts a blank OrderEntity on RxBus.
 */
package com.cynono.storelm.ui.activity.order;

import android.app.ActivityOptions;
import android.app.Dialog;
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
 * Layout setup and view binding happen in onCreate; the row adapter, paging state and request
 * callbacks all live in this class and share list and page.
 */
public class OrderSearchDesActivity extends FragmentActivity {


    /**
     * These fields are bound by ButterKnife in onCreate and stay null until then.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.jrv)
    JRecyclerView jrv;
    @BindView(R.id.jrv_rela)
    RelativeLayout jrv_rela;
    @BindView(R.id.zhanwei)
    RelativeLayout zhanwei;
    @BindView(R.id.search_del)
    ImageView search_del;

    /**
     * Backing data for the adapter. requestGetOrderList clears it or appends to it, and the dialog
     * requests read order ids from it by position, so it must stay in step with what the rows
     * show.
     */
    private List<OrderEntity> list = new ArrayList<>();
    /**
     * Page to request next, starting at 1. onRefresh resets it, onLoad advances it, and a failed
     * load steps it back.
     */
    private int page = 1;
    /**
     * Number of orders requested per page.
     */
    private int pageSize = 10;
    private RefreshUtil refreshUtil;
    private CommonAdapter<OrderEntity> adapter;
    protected Dialog dialog;
    /**
     * Current search text. It is set from the intent, replaced only by a non-empty search, and
     * reused by every refresh and load-more.
     */
    private String keyword;

    protected int getLayoutId() {
        return R.layout.activity_order_search_des;
    }

    protected void initView() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lays content out behind a transparent status bar and asks for dark status bar icons. The
        // light-status-bar flag is ORed into the flags already set, so the layout flags set just
        // above are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//全透明状态栏
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            View decor = getWindow().getDecorView();
            int option = decor.getSystemUiVisibility();
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(option);
        }
        // The views must exist before ButterKnife binds the fields and before initData uses them.
        setContentView(R.layout.activity_order_search_des);
        ButterKnife.bind(this);
        initData();
        AllUtil.getStatusBarHeight(title, OrderSearchDesActivity.this);
    }


    protected void initData() {
        // getExtras returns null when the starting intent has no extras, so callers must always
        // put a keyword extra.
        keyword = getIntent().getExtras().getString("keyword");
        etSearch.setText(keyword);
        initListener();
        // initRv creates refreshUtil, so it has to run before the first showRcListRefresh2 call
        // below.
        initRv();
        refreshUtil.showRcListRefresh2();
        // Hides the clear button when the screen starts with empty text. The watcher below keeps
        // it in step with later edits, including the clearing done by search_del.
        if (etSearch.getText().length() == 0) {
            search_del.setVisibility(View.GONE);
        }
        etSearch.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etSearch.getText().length() == 0) {
                    search_del.setVisibility(View.GONE);
                } else {
                    search_del.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {                   //对搜索按键进行相关设置

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard search action is handled; other editor actions fall through
                // untouched.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    showKeyboard(false);        //关闭键盘
                    String strContent = etSearch.getText().toString();        //获取内容

                    // An empty query shows a toast and leaves keyword and the current results
                    // unchanged.
                    if (TextUtils.isEmpty(strContent))   //判断内容是否为空
                    {
                        AllUtil.SetToast(OrderSearchDesActivity.this, "内容不能为空", 0);
                    } else {
                        keyword = strContent;
                        // Stores the query in the order search history before the reload.
                        UserManager.getUserManager().addHistoryWord_Order(strContent);                        //保存搜索记录
                        refreshUtil.showRcListRefresh2();
                    }
                }
                // Returning false reports the action as not consumed, so the editor's default
                // handling still runs.
                return false;
            }
        });
    }

    public void showKeyboard(boolean isShow) {
        InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // With nothing focused there is no view to show the keyboard for, so it is toggled without
        // one. Hiding needs a focused view's window token and does nothing without one.
        if (isShow) {
            if (getCurrentFocus() == null) {
                im.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                im.showSoftInput(getCurrentFocus(), 0);
            }
        } else {
            if (getCurrentFocus() != null)
                im.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void initRv() {
        refreshUtil = new RefreshUtil(this, jrv);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1, so the loader replaces list instead of appending
                // to it.
                page = 1;
                requestGetOrderList(keyword);
            }

            @Override
            public void onLoad() {
                // Load-more asks for the next page with the same keyword; onError undoes this step
                // if the request fails.
                page++;
                requestGetOrderList(keyword);
            }
        });
        refreshUtil.enableLoad(true);
        refreshUtil.setHDivider(8, R.color.text_gray_F2F2F2);
        // Each row shows one of two layouts chosen by type. Any type other than 4 uses the
        // xianshang layout with action buttons; type 4 uses the simpler xianxia layout.
        adapter = new CommonAdapter<OrderEntity>(this, R.layout.item_order_shop, list) {

            @Override
            protected void convert(ViewHolder holder, final OrderEntity orderEntity, final int position) {
                // Rows are recycled, so both layouts start hidden and only the matching one is
                // shown again. Otherwise a reused row could keep the other layout visible.
                holder.setVisible(R.id.xianshang, false);
                holder.setVisible(R.id.xianxia, false);

                if (orderEntity.type != 4) {

                    //线上商品界面
                    holder.setVisible(R.id.xianshang, true);
                    // The store logo is loaded for both layouts.
                    Const.loadImageCircle(orderEntity.logo, (ImageView) holder.getView(R.id.iv));
                    // The product image comes from the first goods entry only, and is skipped for
                    // an order with no goods.
                    if(orderEntity.goods.size() > 0){
                        GlideUtil.loadCircle(OrderSearchDesActivity.this, orderEntity.goods.get(0).images, (ImageView) holder.getView(R.id.iv_shop),R.mipmap.store_default,8);
                    }

                    holder.setText(R.id.tv_name, orderEntity.title);

                    // The price label depends on status: 7 and 6 each get their own label, and
                    // every other status gets the paid-amount label.
                    if (orderEntity.status == 7) {
                        holder.setText(R.id.tv_price_hint, "退款金额");
                    } else if (orderEntity.status == 6) {
                        holder.setText(R.id.tv_price_hint, "总价");
                    } else {
                        holder.setText(R.id.tv_price_hint, "实付");
                    }

                    holder.setText(R.id.shifu_tv, orderEntity.amount_pay + "");

                    // The item count is the sum of nums over all goods entries; for example, goods
                    // with nums 2 and 3 give 共5件商品.
                    int num = 0;
                    for (int i = 0; i < orderEntity.goods.size(); i++) {
                        num += orderEntity.goods.get(i).nums;
                    }
                    holder.setText(R.id.tv_no, "共" + num + "件商品");

                    // The price always shows two decimals: 5 becomes 5.00 and 0.5 becomes 0.50,
                    // and the #0 part keeps the leading zero.
                    DecimalFormat df = new DecimalFormat("#0.00");
                    holder.setText(R.id.tv_price, "￥" + df.format(orderEntity.price_t2));

                    final TimeTextView tvPj = holder.getView(R.id.tv_pj);
                    // The timer view is set with 0 first, so a recycled row doesn't keep another
                    // order's time; status 1 sets obligation_time on it afterwards.
                    tvPj.setTime(orderEntity.status, 0);
                    holder.setText(R.id.tv_pj, orderEntity.getStatusStr());


                    holder.setText(R.id.tv_time, orderEntity.title);
                    // All three buttons start hidden and ll_ok visible. Each status case re-shows
                    // only what it needs, and unknown statuses hide the whole button bar.
                    holder.setVisible(R.id.tv_ok, false);
                    holder.setVisible(R.id.tv_ok2, false);
                    holder.setVisible(R.id.tv_ok3, false);
                    holder.setVisible(R.id.ll_ok, true);


                    AllUtil.GetLog(1, "订单状态", orderEntity.getIsBackStr());
                    // Status picks the button texts and colours: 1 gets pay and cancel, 2 refund,
                    // 3 view codes plus refund only while is_back is 0, 4 review, 5 to 7 delete
                    // plus refund progress when is_back is above 0, and 9 confirm receipt.
                    switch (orderEntity.status) {
                        case 1:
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
                        case 4:
                            holder.setText(R.id.tv_ok, "评价");
                            holder.setVisible(R.id.tv_ok, true);
                            holder.setTextColor(R.id.tv_ok, getResources().getColor(R.color.white));
                            Tools.setBgCircle(holder.getView(R.id.tv_ok), 30, R.color.title_bg);
                            break;
                        case 5:
                        case 6:
                        case 7:
                            holder.setText(R.id.tv_ok, "删除订单");
                            holder.setVisible(R.id.tv_ok, true);
                            if (orderEntity.is_back > 0) {
                                holder.setText(R.id.tv_ok2, "退款进度");
                                holder.setVisible(R.id.tv_ok2, true);
                                // When is_back is above 0, the status text is replaced by the
                                // refund text, overwriting what getStatusStr put there above.
                                holder.setText(R.id.tv_pj, orderEntity.getIsBackStr());
                            }
                            holder.setTextColor(R.id.tv_ok, getResources().getColor(R.color.white));
                            holder.setTextColor(R.id.tv_ok2, getResources().getColor(R.color.text_gray_big));
                            Tools.setBgCircle(holder.getView(R.id.tv_ok), 30, R.color.title_bg);
                            Tools.setBgCircleBox(holder.getView(R.id.tv_ok2), 30, 0.5f, R.color.view_bg_E6E6E6, R.color.white);
                            break;
                        case 9:
                            holder.setText(R.id.tv_ok, "确认收货");
                            holder.setVisible(R.id.tv_ok, true);
                            Tools.setBgCircle(holder.getView(R.id.tv_ok), 4, R.color.title_bg);
                            break;

                        default:
                            holder.setVisible(R.id.ll_ok, false);
                            break;
                    }
                    // Listeners are set on every bind and capture this row's orderEntity and
                    // position, so they replace those of whatever order the recycled row held
                    // before.
                    holder.setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderEntity", orderEntity);
                            // The click switch mirrors the binding switch, so each status runs the
                            // action its label shows. Dialogs receive a code that
                            // initToStoreDialog maps to a request.
                            switch (orderEntity.status) {
                                case 1:
                                    AllUtil.GetLog(1, "times", tvPj.getTime() + "");
                                    Intent pay_win = new Intent(OrderSearchDesActivity.this, OrderPayWindowActivity.class);
                                    // The timer value is multiplied by 1000L, so the product is
                                    // computed in long arithmetic; the order number is read from
                                    // list at this position.
                                    pay_win.putExtra("times", tvPj.getTime() * 1000L);
                                    pay_win.putExtra("no", list.get(position).sn);
                                    startActivity(pay_win, ActivityOptions.makeSceneTransitionAnimation(OrderSearchDesActivity.this).toBundle());
                                    break;
                                case 2:
                                    initToStoreDialog("申请退款", "是否确认申请退款？", 3, position);
                                    break;
                                case 3:
                                    // The codes screen opens only for orders with at least one
                                    // goods entry; otherwise the click does nothing.
                                    if (orderEntity.goods == null || orderEntity.goods.size() <= 0) {
                                    } else {
                                        Intent odc = new Intent(OrderSearchDesActivity.this, OrderCodesActivity.class);
                                        odc.putExtra("order_num", orderEntity.sn);
                                        startActivity(odc);
                                    }
                                    break;
                                case 4:
                                    Intent topj = new Intent(OrderSearchDesActivity.this, OrderCommentsActivity.class);
                                    topj.putExtra("store_id", orderEntity.store_id);
                                    topj.putExtra("type", "1");
                                    topj.putExtra("store_sn", orderEntity.sn);
                                    startActivity(topj);
                                    break;
                                case 5://删除
                                case 6:
                                case 7:
                                    initToStoreDialog("删除订单", "订单将被删除，确认删除么？", 2, position);
                                    break;
                                case 9://确认收货
                                    initToStoreDialog("确认收货", "是否确认收货？", 9, position);
                                    break;
                                default:
                                    // For other statuses, the first goods entry decides which
                                    // product screen opens; orders without goods do nothing.
                                    if (orderEntity.goods.size() > 0) {
                                        Intent hsd = new Intent(OrderSearchDesActivity.this, HomeShopDes2Activity.class);
                                        hsd.putExtra("id", orderEntity.goods.get(0).id);
                                        hsd.putExtra("storeid", orderEntity.store_id);
                                        startActivity(hsd);
                                    }
                                    break;
                            }
                        }
                    });

                    // The second button has actions only for the statuses listed here; for other
                    // statuses the click has no effect.
                    holder.setOnClickListener(R.id.tv_ok2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderEntity", orderEntity);
                            switch (orderEntity.status) {
                                case 1:
                                    initToStoreDialog("取消订单", "取消后订单将被删除，确认取消么？", 1, position);
                                    break;
                                case 3:
                                    initToStoreDialog("申请退款", "是否确认申请退款？", 3, position);
                                    break;
                                case 4:
                                    //再次购买
                                    if (orderEntity.goods.size() > 0) {
                                        Intent hsd = new Intent(OrderSearchDesActivity.this, HomeShopDes2Activity.class);
                                        hsd.putExtra("id", orderEntity.goods.get(0).id);
                                        hsd.putExtra("storeid", orderEntity.store_id);
                                        startActivity(hsd);
                                    }
                                    break;
                                case 5:
                                case 6:
                                case 7:
                                    // The refund-progress screen receives the whole order,
                                    // serialized under orderEntity.
                                    Intent hsd = new Intent(OrderSearchDesActivity.this, OrderTkjdActivity.class);
                                    hsd.putExtras(bundle);
                                    startActivity(hsd);
                                    break;
                            }
                        }
                    });

                    holder.setOnClickListener(R.id.tv_ok3, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // The timer's current value is written back into the order before it
                            // is serialized, so the detail screen gets that value rather than the
                            // one loaded with the list.
                            orderEntity.obligation_time = tvPj.getTime();
                            bundle.putSerializable("orderEntity", orderEntity);
                            Intent hsd = new Intent(OrderSearchDesActivity.this, OrderDesActivity.class);
                            hsd.putExtra("tpye", 1);
                            hsd.putExtra("sn", orderEntity.sn);
                            hsd.putExtra("bundleKey", bundle);
                            startActivity(hsd, bundle);
                        }
                    });
                } else {

                    //下线商品界面
                    holder.setVisible(R.id.xianxia, true);
                    // Rows of type 4 show only the amount, status_text, title and logo. The detail
                    // link and the whole block both open the same detail screen.
                    LinearLayout xianxia = holder.getView(R.id.xianxia);
                    holder.setText(R.id.tv_time_xx, "￥" + orderEntity.amount_pay);
                    holder.setText(R.id.tv_pj_xx, orderEntity.status_text);
                    holder.setText(R.id.tv_name_xx, orderEntity.title);
                    Const.loadImageCircle(orderEntity.logo, (ImageView) holder.getView(R.id.iv_xx));
                    TextView xx_ddxq = holder.getView(R.id.xx_ddxq);
                    xx_ddxq.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //订单详情
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderEntity", orderEntity);
                            Intent hsd = new Intent(OrderSearchDesActivity.this, OrderDesActivity.class);
                            hsd.putExtra("tpye", 1);
                            hsd.putExtra("sn", orderEntity.sn);
                            hsd.putExtra("bundleKey", bundle);
                            startActivity(hsd, bundle);
                        }
                    });

                    xianxia.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //订单详情
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderEntity", orderEntity);
                            Intent hsd = new Intent(OrderSearchDesActivity.this, OrderDesActivity.class);
                            hsd.putExtra("tpye", 1);
                            hsd.putExtra("sn", orderEntity.sn);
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
        // Calls the same refresh used at start-up whenever the activity returns to the foreground.
        refreshUtil.showRcListRefresh2();
    }

    /**
     * Builds a confirm dialog with the given title and message. id chooses the request sent on
     * confirm: 1 and 2 go to requestDelOrder with id as its type, 3 goes to refund and 9 to
     * confirm receipt. position selects the order in list, and an id outside these leaves the
     * dialog open on confirm.
     */
    public void initToStoreDialog(String dialog_title1, String dialog_tv_msg1, final int id, final int position) {
        View view = View.inflate(this, R.layout.dialog_center, null);
        RelativeLayout dialog_rela_close = (RelativeLayout) view.findViewById(R.id.dialog_rela_close);
        TextView view1 = (TextView) view.findViewById(R.id.dialog_tv_close);
        RelativeLayout dialog_rela_ok = (RelativeLayout) view.findViewById(R.id.dialog_rela_ok);
        TextView view2 = (TextView) view.findViewById(R.id.dialog_tv_ok);
        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView dialog_tv_msg = (TextView) view.findViewById(R.id.dialog_tv_msg);
        dialog_title.setText(dialog_title1);
        dialog_tv_msg.setText(dialog_tv_msg1);

        // dialog holds only the most recent dialog; the close and confirm buttons both dismiss
        // through this field.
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
                // The request is started before the dialog is dismissed, and its
                // ProgressSubscriber gets this activity as context.
                switch (id) {
                    case 1:
                        //取消订单
                        requestDelOrder(position, id);
                        Tools.dimssDialog(dialog);
                        break;
                    case 2:
                        //删除订单
                        requestDelOrder(position, id);
                        Tools.dimssDialog(dialog);
                        break;
                    case 3:
                        //申请退款
                        requestRefundOrder(position);
                        Tools.dimssDialog(dialog);
                        break;
                    case 9:
                        //确认收货
                        requestconfirmShopRevice(position);
                        Tools.dimssDialog(dialog);
                        break;
                }
            }
        });
    }


    /**
     * 确认收货
     *
     * @param pos
     */
    private void requestconfirmShopRevice(final int pos) {
        // Sends the id of the order at pos, so list must still match the rows that were shown when
        // the dialog opened.
        HttpHelperUser.getInstance().confirmShopRevice(new ProgressSubscriber<>(this, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> result) {
                // Success only posts a blank OrderEntity on RxBus; nothing here changes list or
                // the adapter, and errors are ignored.
                OrderEntity orderEntity = new OrderEntity();
                RxBus.get().post(orderEntity);
            }

            @Override
            public void onError(Throwable e) {

            }
        }), list.get(pos).id);
    }

    /**
     * 申请退款
     *
     * @param pos
     */
    private void requestRefundOrder(final int pos) {
        //申请退款
        HttpHelperUser.getInstance().refundOrder(new ProgressSubscriber<>(this, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> result) {
                OrderEntity orderEntity = new OrderEntity();
                RxBus.get().post(orderEntity);
            }

            @Override
            public void onError(Throwable e) {
                // A failed refund is only logged with the exception's cause, which may be null.
                AllUtil.GetLog(1, "退款申请", "error=" + e.getCause());
            }
        }), list.get(pos).id);
    }

    /**
     * type is the dialog code, 1 or 2, passed through as the last argument, so the same call
     * covers both cancel and delete.
     */
    private void requestDelOrder(final int pos, final int type) {
        //删除或者取消订单
        HttpHelperUser.getInstance().delOrder(new ProgressSubscriber<>(this, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> result) {
                // As with confirm receipt, success posts a blank OrderEntity and a failure does
                // nothing.
                OrderEntity orderEntity = new OrderEntity();
                RxBus.get().post(orderEntity);
            }

            @Override
            public void onError(Throwable e) {

            }
        }), list.get(pos).id, type);
    }

    /**
     * Handles the back arrow, the clear button and the search text button; the search button
     * applies the same empty check as the keyboard action.
     */
    @OnClick({R.id.iv_back, R.id.search_del, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.search_del:
                // Clearing the text fires the watcher, which hides this button again.
                etSearch.setText("");
                break;
            case R.id.tv_search:
                showKeyboard(false);
                String strContent = etSearch.getText().toString();

                if (TextUtils.isEmpty(strContent)) {
                    AllUtil.SetToast(OrderSearchDesActivity.this, "内容不能为空", 0);
                } else {
                    UserManager.getUserManager().addHistoryWord_Order(strContent);
                    keyword = strContent;
                    refreshUtil.showRcListRefresh2();
                }
                break;
        }
    }

    /**
     * Loads one page for query using the current page and pageSize; the three empty strings are
     * passed as given.
     */
    private void requestGetOrderList(String query) {
        HttpHelperUser.getInstance().getOrderList_query(new ProgressSubscriber<>(this, refreshUtil, new IOnNextListener<Result<List<OrderEntity>>>() {
            @Override
            public void onNext(Result<List<OrderEntity>> result) {
                AllUtil.GetLog(1, "订单", "" + result.data);
                // The first page replaces the list and later pages append. For example, a refresh
                // clears the list and loads 10 orders, and a load-more of page 2 adds its results
                // after them.
                if (page == 1) {
                    list.clear();
                }
                list.addAll(result.data);
                adapter.notifyDataSetChanged();

                // Empty results swap the list container for the zhanwei view. The check runs only
                // on success, so a failed request leaves the current views as they were.
                if (list.size() <= 0) {
                    jrv_rela.setVisibility(View.GONE);
                    zhanwei.setVisibility(View.VISIBLE);
                } else {
                    jrv_rela.setVisibility(View.VISIBLE);
                    zhanwei.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed load-more moves page back; for example, failing on page 3 returns it to
                // 2, so the next onLoad asks for 3 again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }
        }), page, pageSize, "", "", query, "");


    }

}
