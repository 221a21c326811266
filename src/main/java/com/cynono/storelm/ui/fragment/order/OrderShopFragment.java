/*
 * Shows a paged list of the user's orders, filtered by the "type" and "parentType" arguments, and
 * lets each row act on its order. RefreshUtil drives pull-to-refresh and load-more, which call
 * requestGetOrderList; that fills the shared list the CommonAdapter renders, with a placeholder
 * shown when the list is empty. Row buttons pick an action from the order status, either launching
 * a screen or opening a confirmation dialog that sends a cancel, delete, refund or confirm-receipt
 * request. After a successful request or payment, an OrderEntity is posted on RxBus, the event
 * type refrshOrderEntity is annotated to receive, and it reloads the list.
 */
package com.cynono.storelm.ui.fragment.order;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gclibrary.base.BaseFragment;
import com.gclibrary.dialog.DialogUtils;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.ui.BaseTitle;
import com.gclibrary.ui.rvlist.IOnRefreshListener;
import com.gclibrary.ui.rvlist.RefreshUtil;
import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.gclibrary.util.Tools;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.OrderEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.pay.PayUtils;
import com.cynono.storelm.ui.activity.home.HomeShopDes2Activity;
import com.cynono.storelm.ui.activity.order.OrderCodesActivity;
import com.cynono.storelm.ui.activity.order.OrderCommentsActivity;
import com.cynono.storelm.ui.activity.order.OrderDesActivity;
import com.cynono.storelm.ui.activity.order.OrderPayWindowActivity;
import com.cynono.storelm.ui.activity.order.OrderTkjdActivity;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.GlideUtil;
import com.cynono.storelm.view.TimeTextView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * description：我的订单列表页面
 */
public class OrderShopFragment extends BaseFragment {
    @BindView(R.id.jrv)
    JRecyclerView jrv;
    /**
     * Created in onCreateView and released in onDestroyView; the bound views above must not be
     * touched after that.
     */
    Unbinder unbinder;
    @BindView(R.id.zhanwei)
    RelativeLayout zhanwei;
    @BindView(R.id.jrv1)
    LinearLayout jrv1;

    /**
     * Index into intTypes or intTypes2 (chosen by parentType), read from the arguments in
     * initData. It must stay within 0..4 for intTypes or 0..5 for intTypes2, or the lookup in
     * requestGetOrderList throws.
     */
    private int type;
    private int parentType;
    /**
     * The same list instance is handed to the adapter, so every change here must be followed by
     * notifyDataSetChanged for the rows to match.
     */
    private List<OrderEntity> list = new ArrayList<>();
    private CommonAdapter<OrderEntity> adapter;
    /**
     * One-based page number sent with each list request. Refresh resets it to 1, load-more
     * increments it, and a failed load-more steps it back.
     */
    private int page = 1;
    private RefreshUtil refreshUtil;
    private int pageSize = 10;
    /**
     * Status filters sent to the server when parentType is not 1. For example, type 2 selects
     * status 3.
     */
    private int[] intTypes = new int[]{0, 1, 3, 4, 7};
    /**
     * Status filters used when parentType is 1. For example, type 2 selects status 9 here instead
     * of 3.
     */
    private int[] intTypes2 = new int[]{1, 2, 9, 3, 5, 7};
    private PayUtils payUtils;
    /**
     * Payment method picked in the pay dialog: 0 and 1 go to the two third-party pay calls, and
     * any other value goes to account pay. It keeps its value between dialog openings.
     */
    private int payType;
    private ImageView ivZfbSelect, ivWechatSelect, ivAmountSelect;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_shop;
    }

    @Override
    protected void initView() {

    }


    /**
     * Reads the filter arguments, builds the list, then starts the first refresh. A successful
     * payment reported by PayUtils posts an OrderEntity, so the list reloads the same way as after
     * any other order change.
     */
    @Override
    protected void initData() {
        type = getArguments().getInt("type");
        parentType = getArguments().getInt("parentType");
        initRv();
        refreshUtil.showRcListRefresh2();
        payUtils = new PayUtils(context);
        payUtils.setOnPayResult(new PayUtils.OnPayResult() {
            @Override
            public void onResult(boolean flag) {
                if (flag) {
                    RxBus.get().post(new OrderEntity());
                }
            }
        });
    }

    /**
     * Wires refresh callbacks to paging and builds the adapter that renders online orders (type
     * other than 4) and offline orders (type 4) with different layouts inside the same item view.
     */
    private void initRv() {
        // 下拉刷新加载
        refreshUtil = new RefreshUtil(context, jrv);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestGetOrderList();
            }

            @Override
            public void onLoad() {
                page++;
                requestGetOrderList();
            }
        });
        refreshUtil.enableLoad(true);
        refreshUtil.setHDivider(8, R.color.text_gray_F2F2F2);
        // Rows are recycled, so convert first hides both the online and offline sections and then
        // shows only the one that applies; skipping that reset would leave a previous row's
        // section visible.
        adapter = new CommonAdapter<OrderEntity>(context, R.layout.item_order_shop, list) {
            @Override
            protected void convert(ViewHolder holder, final OrderEntity orderEntity, final int position) {
                //设置是线上还是线下
                holder.setVisible(R.id.xianshang, false);
                holder.setVisible(R.id.xianxia, false);

                // Online order: the header shows the store, and the body shows the first goods
                // entry as a preview.
                if (orderEntity.type != 4) {
                    //线上
                    holder.setVisible(R.id.xianshang, true);
                    Const.loadImageCircle(orderEntity.logo, holder.getView(R.id.iv));
                    if (orderEntity.goods.size() > 0) {
                        GlideUtil.loadCircle(getActivity(), orderEntity.goods.get(0).logo, (ImageView) holder.getView(R.id.iv_shop), R.mipmap.store_default, 8);
                    }
                    holder.setText(R.id.tv_name, orderEntity.title);
                    // The label beside the amount depends on status: 7 shows the refund amount
                    // label, 6 shows the total label, and every other status shows the amount-paid
                    // label.
                    if (orderEntity.status == 7) {
                        holder.setText(R.id.tv_price_hint, "退款金额");
                    } else if (orderEntity.status == 6) {
                        holder.setText(R.id.tv_price_hint, "总价");
                    } else {
                        holder.setText(R.id.tv_price_hint, "实付");
                    }

                    holder.setText(R.id.shifu_tv, orderEntity.amount_pay + "");
                    // Sums the quantities of all goods entries. For example, entries with nums 2
                    // and 3 show a count of 5 items.
                    int num = 0;
                    for (int i = 0; i < orderEntity.goods.size(); i++) {
                        num += orderEntity.goods.get(i).nums;
                    }
                    holder.setText(R.id.tv_no, "共" + num + "件商品");
                    // Two fixed decimals with at least one integer digit, so 5 prints as "5.00"
                    // and 0.5 as "0.50".
                    DecimalFormat df = new DecimalFormat("#0.00");
                    if (orderEntity.goods.size() > 0) {
                        holder.setText(R.id.tv_price, "￥" + df.format(orderEntity.goods.get(0).price) );
                    }
                    // The status TextView also acts as a timer. It is set with 0 first and given
                    // obligation_time only for status 1, so a recycled row never carries over an
                    // unpaid order's countdown.
                    final TimeTextView tvPj = (TimeTextView) holder.getView(R.id.tv_pj);
                    tvPj.setTime(orderEntity.status, 0);
                    holder.setText(R.id.tv_pj, orderEntity.status_text);
                    if (orderEntity.goods.size() > 0) {
                        holder.setText(R.id.tv_time, orderEntity.goods.get(0).title);
                    }

                    //设置按钮
                    holder.setVisible(R.id.tv_ok, false);
                    holder.setVisible(R.id.tv_ok2, false);
                    holder.setVisible(R.id.tv_ok3, false);
                    holder.setVisible(R.id.ll_ok, true);
                    switch (orderEntity.status) {
                        case 1:  //未支付
                            // Unpaid: tv_ok opens payment and tv_ok2 cancels. The countdown starts
                            // from obligation_time.
                            tvPj.setTime(orderEntity.status, orderEntity.obligation_time);
                            holder.setText(R.id.tv_ok, "去支付");
                            holder.setVisible(R.id.tv_ok, true);
                            holder.setText(R.id.tv_ok2, "取消订单");
                            holder.setVisible(R.id.tv_ok2, true);
                            holder.setTextColor(R.id.tv_ok, getActivity().getResources().getColor(R.color.white));
                            holder.setTextColor(R.id.tv_ok2, getActivity().getResources().getColor(R.color.text_gray_big));
                            Tools.setBgCircle(holder.getView(R.id.tv_ok), 30, R.color.title_bg);
                            Tools.setBgCircleBox(holder.getView(R.id.tv_ok2), 30, 0.5f, R.color.view_bg_E6E6E6, R.color.white);

                            break;

                        case 2:  //支付成功-未使用
                            holder.setText(R.id.tv_ok, "申请退款");
                            holder.setVisible(R.id.tv_ok, true);
                            Tools.setBgCircleBox(holder.getView(R.id.tv_ok), 4, 0.5f,
                                    R.color.text_gray_1F1613, R.color.white);

                            break;

                        // The voucher-code button is hidden while status_text equals the
                        // refund-under-review text exactly. The refund button shows only while
                        // is_back is 0.
                        case 3:
                            holder.setText(R.id.tv_ok, "查看券码");
                            if (orderEntity.status_text.equals("待使用-退款审核中")) {
                                holder.setVisible(R.id.tv_ok, false);
                            } else {
                                holder.setVisible(R.id.tv_ok, true);
                            }
                            holder.setText(R.id.tv_ok2, "申请退款");
                            holder.setVisible(R.id.tv_ok2, orderEntity.is_back == 0);
                            holder.setTextColor(R.id.tv_ok, getActivity().getResources().getColor(R.color.white));
                            holder.setTextColor(R.id.tv_ok2, getActivity().getResources().getColor(R.color.text_gray_big));
                            Tools.setBgCircle(holder.getView(R.id.tv_ok), 30, R.color.title_bg);
                            Tools.setBgCircleBox(holder.getView(R.id.tv_ok2), 30, 0.5f, R.color.view_bg_E6E6E6, R.color.white);

                            break;

                        case 4:  //待评价
                            holder.setText(R.id.tv_ok, "评价");
                            holder.setVisible(R.id.tv_ok, true);
                            holder.setTextColor(R.id.tv_ok, getActivity().getResources().getColor(R.color.white));
                            Tools.setBgCircle(holder.getView(R.id.tv_ok), 30, R.color.title_bg);
                            break;

                        // Finished, refunded or already rated: both buttons get labels but stay
                        // hidden. When is_back is above 0, the status text is replaced by
                        // getIsBackStr().
                        case 5:  //已评价
                        case 6:  //已完成
                        case 7:  //已退款
                            holder.setText(R.id.tv_ok, "删除订单");
                            holder.setVisible(R.id.tv_ok, false);
                            if (orderEntity.is_back > 0) {
                                holder.setText(R.id.tv_ok2, "退款进度");
                                holder.setVisible(R.id.tv_ok2, false);
                                holder.setText(R.id.tv_pj, orderEntity.getIsBackStr());
                            }
                            holder.setTextColor(R.id.tv_ok, getActivity().getResources().getColor(R.color.white));
                            holder.setTextColor(R.id.tv_ok2, getActivity().getResources().getColor(R.color.text_gray_big));
                            Tools.setBgCircle(holder.getView(R.id.tv_ok), 30, R.color.title_bg);
                            Tools.setBgCircleBox(holder.getView(R.id.tv_ok2), 30, 0.5f, R.color.view_bg_E6E6E6, R.color.white);
                            break;

                        case 9:  //待收货
                            holder.setText(R.id.tv_ok, "确认收货");
                            holder.setVisible(R.id.tv_ok, true);
                            Tools.setBgCircle(holder.getView(R.id.tv_ok), 4, R.color.title_bg);
                            break;

                        default:
                            holder.setVisible(R.id.ll_ok,false);
                            break;
                    }

                    // Click actions mirror the status cases above. Status 1 opens the pay window,
                    // 2 and 9 open confirmation dialogs, 3 opens the voucher codes, 4 opens
                    // rating, and 5–7 confirm deletion. Any other status opens the first item's
                    // goods page when goods exist.
                    holder.setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderEntity", orderEntity);
                            switch (orderEntity.status) {
                                case 1:  //未支付
                                    Intent pay_win = new Intent(getActivity(), OrderPayWindowActivity.class);
                                    // The timer value is multiplied by the long literal 1000L, so
                                    // the product is computed as a long and cannot overflow int.
                                    pay_win.putExtra("times", tvPj.getTime() * 1000L);
                                    // position comes from this bind, so the order is looked up
                                    // again in list when clicked.
                                    pay_win.putExtra("no", list.get(position).sn);
                                    startActivity(pay_win, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
                                    break;

                                case 2:  //支付成功-未使用
                                    initToStoreDialog("申请退款", "是否确认申请退款？", 3, position);
                                    break;

                                case 3:
                                    // Voucher codes are opened only when the order has at least
                                    // one goods entry; a null goods list is skipped.
                                    if (orderEntity.goods != null) {
                                        if (orderEntity.goods.size() > 0) {
                                            bundle.putString("order_num", orderEntity.sn);
                                            launch(OrderCodesActivity.class, bundle);
                                        }
                                    }
                                    break;

                                case 4:  //待评价
                                    Intent topj = new Intent(getActivity(), OrderCommentsActivity.class);
                                    topj.putExtra("store_id", orderEntity.store_id);
                                    topj.putExtra("type", "1");
                                    topj.putExtra("store_sn", orderEntity.sn);
                                    startActivity(topj);
                                    break;

                                case 5:  //已评价
                                case 6:  //已完成
                                case 7:  //已退款
                                    initToStoreDialog("删除订单", "订单将被删除，确认删除么？", 2, position);
                                    break;

                                case 9:  //待收货
                                    initToStoreDialog("确认收货", "是否确认收货？", 9, position);
                                    break;

                                default:
                                    if (orderEntity.goods.size() > 0) {
                                        bundle.putString("id", orderEntity.goods.get(0).id);
                                        bundle.putString("storeid", orderEntity.store_id);
                                        launch(HomeShopDes2Activity.class, bundle);
                                    }
                                    break;
                            }
                        }
                    });

                    // Secondary button: status 1 asks to cancel and 3 asks to refund. Status 4
                    // opens the first item's goods page, 7 opens refund progress with the order in
                    // the bundle, and other statuses do nothing.
                    holder.setOnClickListener(R.id.tv_ok2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderEntity", orderEntity);
                            switch (orderEntity.status) {
                                case 1:  //未支付
                                    initToStoreDialog("取消订单", "取消后订单将被删除，确认取消么？", 1, position);
                                    break;

                                case 3:
                                    initToStoreDialog("申请退款", "是否确认申请退款？", 3, position);
                                    break;

                                case 4:  //待评价
                                    if (orderEntity.goods.size() > 0) {
                                        bundle.putString("id", orderEntity.goods.get(0).id);
                                        bundle.putString("storeid", orderEntity.store_id);
                                        launch(HomeShopDes2Activity.class, bundle);
                                    }
                                    break;

                                case 7:  //已退款
                                    launch(OrderTkjdActivity.class, bundle);
                                    break;

                                default:
                                    break;
                            }
                        }
                    });

                    holder.setOnClickListener(R.id.tv_ok3, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

                    // Before opening the details screen, the timer's current value is copied into
                    // obligation_time, so details receive that value rather than the one loaded
                    // with the list.
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            orderEntity.obligation_time = tvPj.getTime();
                            bundle.putSerializable("orderEntity", orderEntity);
                            // The details screen gets the whole entity plus its sn, under the same
                            // keys used by both offline click handlers below.
                            bundle.putInt("tpye", 0);
                            bundle.putString("sn", orderEntity.sn);
                            launch(OrderDesActivity.class, bundle);
                        }
                    });
                    //线下
                } else {
                    // Offline order: only amount, status text, title and logo are shown. Both the
                    // details button and the whole section open the details screen; there are no
                    // status buttons.
                    holder.setVisible(R.id.xianxia, true);

                    LinearLayout xianxia = holder.getView(R.id.xianxia);
                    holder.setText(R.id.tv_time_xx, "￥" + orderEntity.amount_pay);
                    holder.setText(R.id.tv_pj_xx, orderEntity.status_text);
                    holder.setText(R.id.tv_name_xx, orderEntity.title);
                    Const.loadImageCircle(orderEntity.logo,holder.getView(R.id.iv_xx));
                    TextView xx_ddxq = holder.getView(R.id.xx_ddxq);
                    xx_ddxq.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderEntity", orderEntity);
                            bundle.putInt("tpye", 0);
                            bundle.putString("sn", orderEntity.sn);
                            launch(OrderDesActivity.class, bundle);
                        }
                    });
                    xianxia.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderEntity", orderEntity);
                            bundle.putInt("tpye", 0);
                            bundle.putString("sn", orderEntity.sn);
                            launch(OrderDesActivity.class, bundle);
                        }
                    });
                }
            }
        };
        jrv.setAdapter(adapter);
    }

    /**
     * Shows a confirm dialog whose OK action is picked by id: 1 cancels and 2 deletes (both
     * through requestDelOrder with id as its type), 3 requests a refund, and 9 confirms receipt.
     * OK dismisses the dialog right after starting the request, without waiting for the reply. An
     * unlisted id leaves the dialog open.
     */
    public void initToStoreDialog(String dialog_title, String dialog_tv_msg, final int id, final int position) {
        View view = View.inflate(context, R.layout.dialog_center, null);
        RelativeLayout dialog_rela_close = (RelativeLayout) view.findViewById(R.id.dialog_rela_close);
        TextView view1 = (TextView) view.findViewById(R.id.dialog_tv_close);
        RelativeLayout dialog_rela_ok = (RelativeLayout) view.findViewById(R.id.dialog_rela_ok);
        TextView view2 = (TextView) view.findViewById(R.id.dialog_tv_ok);
        TextView dialog_title_ = (TextView) view.findViewById(R.id.dialog_title);
        TextView dialog_tv_msg_ = (TextView) view.findViewById(R.id.dialog_tv_msg);

        dialog_title_.setText(dialog_title);
        dialog_tv_msg_.setText(dialog_tv_msg);
        // Stored in the inherited dialog field, not a local, so the close and OK handlers dismiss
        // this same instance.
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
                switch (id) {
                    case 1:  //取消订单
                        requestDelOrder(position, id);
                        Tools.dimssDialog(dialog);
                        break;

                    case 2:  //删除订单
                        requestDelOrder(position, id);
                        Tools.dimssDialog(dialog);
                        break;

                    case 3:  //申请退款
                        requestRefundOrder(position);
                        Tools.dimssDialog(dialog);
                        break;

                    case 9:
                        requestconfirmShopRevice(position);
                        Tools.dimssDialog(dialog);
                        break;

                    default:
                        break;
                }

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated by the base class, and this fragment only binds ButterKnife views
        // onto the returned root.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 订单列表
     */
    private void requestGetOrderList() {
        HttpHelperUser.getInstance().getOrderList(new ProgressSubscriber<Result<List<OrderEntity>>>(context, refreshUtil, new IOnNextListener<Result<List<OrderEntity>>>() {
            @Override
            public void onNext(Result<List<OrderEntity>> listResult) {
                AllUtil.GetLog(1, "订单列表", "" + listResult.data);
                // Page 1 replaces the list and later pages append. For example, two successful
                // loads of 10 leave 20 rows.
                if (page == 1) {
                    list.clear();
                }
                list.addAll(listResult.data);
                adapter.notifyDataSetChanged();
                // An empty result shows the tappable placeholder and hides the list container;
                // otherwise the reverse.
                if (list.size() > 0) {
                    zhanwei.setVisibility(View.GONE);
                    jrv1.setVisibility(View.VISIBLE);
                } else {
                    zhanwei.setVisibility(View.VISIBLE);
                    jrv1.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Throwable e) {
                AllUtil.GetLog(1, "订单列表", "" + e.getMessage());
                // Undoes the increment from onLoad, so the next load-more asks for the same page
                // again. Page 1 is never decremented below 1.
                if (page > 1) {
                    page--;
                }
            }
        }), parentType == 1 ? 5 : 3, parentType == 1 ? intTypes2[type] : intTypes[type], page, pageSize, parentType);
    }

    /**
     * 订单支付
     */
    private void requestOrderPay(final int pos) {
        HttpHelperUser.getInstance().orderPay(new ProgressSubscriber<>(context, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> stringResult) {
                refreshUtil.showRcListRefresh2();
            }

            @Override
            public void onError(Throwable e) {
            }
        }), list.get(pos).sn);
    }


    /**
     * 删除或取消订单
     */
    private void requestDelOrder(final int pos, int type) {
        HttpHelperUser.getInstance().delOrder(new ProgressSubscriber<Result<String>>(context, false, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> stringResult) {
                // Posting a fresh OrderEntity is only a signal; refrshOrderEntity ignores its
                // contents and reloads the list.
                RxBus.get().post(new OrderEntity());
            }

            @Override
            public void onError(Throwable e) {
            }
        }), list.get(pos).id, type);
    }


    /**
     * 退款申请
     */
    private void requestRefundOrder(final int pos) {
        // Requests a refund for the order at pos by its id. Success triggers the same RxBus
        // reload, and failure is only logged.
        HttpHelperUser.getInstance().refundOrder(new ProgressSubscriber<Result<String>>(context, false, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> stringResult) {
                RxBus.get().post(new OrderEntity());
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.GetLog(1, "退款申请", "error=" + e.getCause());
            }
        }), list.get(pos).id);
    }

    /**
     * 确认收货
     */
    private void requestconfirmShopRevice(final int pos) {
        // Confirms receipt for the order at pos by its id, then triggers the RxBus reload on
        // success.
        HttpHelperUser.getInstance().confirmShopRevice(new ProgressSubscriber<Result<String>>(context, false, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> stringResult) {
                RxBus.get().post(new OrderEntity());
            }

            @Override
            public void onError(Throwable e) {
            }
        }), list.get(pos).id);
    }

    /**
     * 支付方式选择
     */
    private void initPayDialog(final String no) {
        View view = View.inflate(context, R.layout.dialog_pay, null);
        BaseTitle btD = (BaseTitle) view.findViewById(R.id.bt_d);
        LinearLayout llZfb = (LinearLayout) view.findViewById(R.id.ll_zfb);
        ivZfbSelect = (ImageView) view.findViewById(R.id.iv_zfb_select);
        LinearLayout llWechat = (LinearLayout) view.findViewById(R.id.ll_wechat);
        ivWechatSelect = (ImageView) view.findViewById(R.id.iv_wechat_select);
        LinearLayout llAmount = (LinearLayout) view.findViewById(R.id.ll_amount);
        ivAmountSelect = (ImageView) view.findViewById(R.id.iv_amount_select);
        // Must run after the three ImageView fields above are assigned, since changePayStatus
        // dereferences all of them.
        changePayStatus();
        view.findViewById(R.id.ll_zfb);
        btD.getvStatusBar().setVisibility(View.GONE);
        btD.setTvLeft("支付方式");
        btD.setTvRight("确定");
        final Dialog dialog = DialogUtils.dialogBottom(context, view, true);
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
                if (payType == 0) {
                    payUtils.requestAlipay(no);
                } else if (payType == 1) {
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
     * Exactly one of the three check marks shows the selected image, matching payType 0, 1 or 2.
     * Any other value leaves all three unselected.
     */
    private void changePayStatus() {
        ivZfbSelect.setImageResource(payType == 0 ? R.mipmap.choose_yes2 : R.mipmap.choose_no2);
        ivWechatSelect.setImageResource(payType == 1 ? R.mipmap.choose_yes2 : R.mipmap.choose_no2);
        ivAmountSelect.setImageResource(payType == 2 ? R.mipmap.choose_yes2 : R.mipmap.choose_no2);
    }

    /**
     * Tapping the empty-list placeholder reloads page 1 directly, without going through
     * RefreshUtil's refresh animation.
     */
    @OnClick(R.id.zhanwei)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zhanwei:
                page = 1;
                requestGetOrderList();
                break;
        }
    }

    /**
     * Any OrderEntity received here triggers a full reload through RefreshUtil, which resets page
     * to 1 via onRefresh.
     */
    @Subscribe
    public void refrshOrderEntity(OrderEntity orderEntity) {
        refreshUtil.showRcListRefresh2();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up intTypes with the current type, so type must be a valid index for intTypes at
        // this point.
        AllUtil.GetLog(1, "试图", "onCreate()=" + intTypes[type]);
    }

    /**
     * Reloads on each return to the screen, in addition to the load started in initData.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshUtil.showRcListRefresh2();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Logs the same status filter that requestGetOrderList sends, chosen by parentType.
        AllUtil.GetLog(1, "试图", "onStop()=" + (parentType == 1 ? intTypes2[type] : intTypes[type]));
    }

    @Override
    public void onDestroy() {
        // Releases the PayUtils created in initData before the base class tears down.
        payUtils.release();
        super.onDestroy();
    }
}
