/*
 * Shows a paged order list for one status tab and lets the user act on each order. initData reads
 * parentType and type from the arguments, builds the adapter and triggers a refresh; each refresh
 * resets pageNum to 1, and requestGetOrderList refills the shared list that the adapter renders.
 * Row buttons change meaning with the order status: they open the pay dialog, the code or item
 * screens, or a confirm dialog that calls the delete or refund request. A successful payment, a
 * deletion, onResume and an OrderPtEntity bus event all reload the list from page one.
 */
package com.cynono.storelm.ui.fragment.act;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.gclibrary.util.TimeUtils;
import com.gclibrary.util.Tools;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.OrderEntity;
import com.cynono.storelm.entity.OrderPtEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.pay.PayUtils;
import com.cynono.storelm.ui.activity.act.ActShopDesActivity;
import com.cynono.storelm.ui.activity.order.OrderCodeActivity;
import com.cynono.storelm.ui.activity.order.OrderDesActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团订单
 */
public class ActOrderPtOrderFragment extends BaseFragment {

    /**
     * ButterKnife assigns this in onCreateView and sets it back to null in onDestroyView, so it is
     * usable only between those two calls.
     */
    @BindView(R.id.jrv)
    JRecyclerView jrv;
    Unbinder unbinder;


    private CommonAdapter<OrderEntity> adapter;
    /**
     * The adapter renders this list directly. requestGetOrderList clears it on page 1 and appends
     * later pages, and row actions index into it by adapter position.
     */
    private List<OrderEntity> list = new ArrayList<>();
    private RefreshUtil refreshUtil;
    /**
     * Starts at 1. onRefresh resets it and onLoad increments it before each request, and onNext
     * checks it to decide whether to replace or append.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * parentType chooses the status table and is also sent to the server. type indexes that table,
     * so it must be 0 to 4.
     */
    private int parentType;
    private int type;
    private PayUtils payUtils;
    /**
     * Selected payment method: 0 Alipay, 1 WeChat, 2 account pay. It defaults to 0 and, being a
     * field, keeps the last choice when the pay dialog opens again.
     */
    private int payType;


    /**
     * These are the icons of the currently open pay dialog. initPayDialog reassigns them on every
     * open, and changePayStatus reads them, so changePayStatus must not run before they are set.
     */
    private ImageView ivZfbSelect;
    private ImageView ivWechatSelect;
    private ImageView ivAmountSelect;

    /**
     * Status filter per tab when parentType is 0, indexed by type. For example, type 1 sends
     * status 2.
     */
    private int[] intStatus = {0, 2, 3, 4, 7};
    /**
     * Status filter per tab for any other parentType. For example, type 2 sends status 3.
     */
    private int[] intStatus2 = {0, 1, 3, 4, 7};


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_act_order_pt_order;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Both keys are read with getInt, so a missing key yields 0.
        parentType = getArguments().getInt("parentType");
        type = getArguments().getInt("type");
        initRv();
        // The first load happens here, after initRv has created refreshUtil.
        refreshUtil.showRcListRefresh2();
        payUtils = new PayUtils(context);
        // Only a successful payment reloads the list, so the paid order is fetched again with its
        // server state.
        payUtils.setOnPayResult(new PayUtils.OnPayResult() {
            @Override
            public void onResult(boolean isSuccess) {
                if (isSuccess)
                    refreshUtil.showRcListRefresh2();
            }
        });
    }

    private void initRv() {

        refreshUtil = new RefreshUtil(context, jrv);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1, so onNext replaces the list instead of
                // appending to it.
                pageNum = 1;
                requestGetOrderList();
            }

            @Override
            public void onLoad() {
                pageNum++;
                requestGetOrderList();
            }
        });
        // Load-more is disabled here, and pages after the first are requested only through onLoad.
        refreshUtil.enableLoad(false);
        refreshUtil.setHDivider(8, R.color.view_bg);
        adapter = new CommonAdapter<OrderEntity>(context, R.layout.item_act_order_pt_order, list) {
            @Override
            protected void convert(ViewHolder holder, OrderEntity orderEntity, int position) {
                Const.loadImage(orderEntity.logo, (ImageView) holder.getView(R.id.iv_store), R.mipmap.store_default);
                holder.setText(R.id.tv_store, orderEntity.title);

                Tools.setBgCircleBox(holder.getView(R.id.tv_ok), 8, 0.5f, R.color.text_gray_big, R.color.white);
                // For parentType 0, an order with status 2 shows the server-supplied status_text.
                // Every other case uses the entity's getStatusStr.
                holder.setText(R.id.tv_status, parentType == 0 && orderEntity.status == 2 ? orderEntity.status_text : orderEntity.getStatusStr());

                LinearLayout llInfo = (LinearLayout) holder.getView(R.id.ll_info);
                // Rows are recycled, so the previous order's info lines are removed before the
                // three new lines are added.
                llInfo.removeAllViews();

                initCommonView(llInfo, "下单金额", "￥" + orderEntity.amount_pay);
                // create_time is in seconds. Multiplying by 1000L gives milliseconds in long
                // arithmetic, so 5 becomes 5000, with no int overflow for large values.
                initCommonView(llInfo, "下单时间", TimeUtils.getLongToStringAll(orderEntity.create_time * 1000L));
                initCommonView(llInfo, "下单编号", orderEntity.sn);
                if (orderEntity.goods != null && orderEntity.goods.size() > 0) {
                }

                // Both buttons and the refund note are reset first, because a recycled row may
                // still carry another order's state. Only the cases below turn them back on.
                holder.setVisible(R.id.tv_ok, false);
                holder.setVisible(R.id.tv_ok2, false);
                holder.setText(R.id.tv_pj, "");
                switch (orderEntity.status) {
                    case 1: //待支付
                        holder.setText(R.id.tv_ok, "去支付");
                        holder.setVisible(R.id.tv_ok, true);

                        holder.setText(R.id.tv_ok2, "取消订单");
                        holder.setVisible(R.id.tv_ok2, true);
                        break;
                    case 2:
                        holder.setVisible(R.id.tv_ok2, true);
                        break;
                    case 3:
                        holder.setText(R.id.tv_ok, "查看券码");
                        holder.setVisible(R.id.tv_ok, true);

                        holder.setText(R.id.tv_ok2, "申请退款");
                        // Refund is offered only while is_back is 0. A positive is_back instead
                        // shows the text from getIsBackStr.
                        holder.setVisible(R.id.tv_ok2, orderEntity.is_back == 0);

                        if (orderEntity.is_back > 0){
                            holder.setText(R.id.tv_pj, orderEntity.getIsBackStr());
                        }

                        break;
                    case 7:
                        holder.setText(R.id.tv_ok, "删除订单");
                        holder.setVisible(R.id.tv_ok, true);
                        break;

                }


                // The handler switches on the status at click time. Status 2 does nothing,
                // statuses 4 to 7 all ask to delete the order through dialog id 2, and any other
                // status opens the item page.
                holder.setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orderEntity", orderEntity);

                        switch (orderEntity.status) {
                            case 1: //去支付
                                initPayDialog(list.get(position).sn);
                                break;
                            case 2:
                                break;
                            case 3: //查看券码
                                if (!TextUtils.isEmpty(orderEntity.qrcode)) {
                                    bundle.putString("code", orderEntity.qrcode);
                                    bundle.putString("store_id", orderEntity.store_id);
                                    launch(OrderCodeActivity.class, bundle);
                                }
                                break;
                            case 4:
                            case 5:
                            case 6:
                            case 7: //删除订单
                                initToStoreDialog("删除订单", "订单将被删除，确认取消么？", 2, position);
                                break;

                            // Reached for statuses outside 1 to 7, such as 0. It passes this
                            // fragment's type and the order id.
                            default:
                                 /* 跳转商品详情 */
                                bundle.putInt("type", type);
                                bundle.putString("id", orderEntity.id);
                                launch(ActShopDesActivity.class, bundle);
                                break;
                        }

                    }
                });

                // Status 1 cancels through dialog id 1 and status 3 refunds through id 3. Statuses
                // 2 and 4 open the first goods item, passing parentType as the type.
                holder.setOnClickListener(R.id.tv_ok2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orderEntity", orderEntity);
                        switch (orderEntity.status) {
                            case 1: //取消订单
                                initToStoreDialog("取消订单", "取消后订单将被删除，确认取消么？", 1, position);
                                break;
                            case 2:
                                 /* 跳转商品详情 */
                                if (orderEntity.goods != null && orderEntity.goods.size() > 0) {
                                    bundle.putInt("type", parentType);
                                    bundle.putString("id", orderEntity.goods.get(0).goods_id);
                                    launch(ActShopDesActivity.class, bundle);
                                }
                                break;

                            case 3: //申请退款
                                initToStoreDialog("申请退款", "是否确认申请退款？", 3, position);
                                break;

                            case 4:
                                if (orderEntity.goods != null && orderEntity.goods.size() > 0) {
                                    bundle.putInt("type", parentType);
                                    bundle.putString("id", orderEntity.goods.get(0).goods_id);
                                    launch(ActShopDesActivity.class, bundle);
                                }
                                break;

                            default:
                                break;
                        }
                    }
                });


                // A tap elsewhere on the row opens the order details with the whole entity passed
                // as a Serializable.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orderEntity", orderEntity);
                        launch(OrderDesActivity.class, bundle);
                    }
                });

            }
        };
        jrv.setAdapter(adapter);


    }

    //添加一行信息
    private void initCommonView(LinearLayout llInfo, String name, String content) {
        // Each call appends one new label/value row, which is why the caller clears llInfo first
        // to avoid duplicates.
        View view2 = View.inflate(context, R.layout.item_act_order_pt_order2, null);
        TextView tvName = (TextView) view2.findViewById(R.id.tv_name);
        TextView tvContent = (TextView) view2.findViewById(R.id.tv_content);
        tvName.setText(name);
        tvContent.setText(content);
        llInfo.addView(view2);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds jrv to the view that BaseFragment returned. The Unbinder is kept so onDestroyView
        // can release the binding.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears jrv once the view is gone. Unbinding twice throws, so this must run exactly once
        // per onCreateView.
        unbinder.unbind();
    }

    //拼团订单列表
    private void requestGetOrderList() {
        // The server receives parentType + 1, a status from intStatus when parentType is 0 or from
        // intStatus2 otherwise, then the page, the page size and parentType. For example,
        // parentType 1 with type 1 sends 2, 1, 1, 10, 1.
        HttpHelperUser.getInstance().getOrderList(new ProgressSubscriber<>(context, refreshUtil, new IOnNextListener<Result<List<OrderEntity>>>() {
            @Override
            public void onNext(Result<List<OrderEntity>> result) {
                if (pageNum == 1)
                    list.clear();
                list.addAll(result.data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {

            }
        }), parentType + 1, parentType == 0 ? intStatus[type] : intStatus2[type], pageNum, pageSize, parentType);
    }

    //删除订单
    private void requestDelOrder(int pos, int type) {
        // type is the dialog id, 1 for cancel or 2 for delete, and is sent with the order id. On
        // success the list is reloaded from page 1 instead of removing the row locally.
        HttpHelperUser.getInstance().delOrder(new ProgressSubscriber<>(context, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> result) {
                refreshUtil.showRcListRefresh2();
            }

            @Override
            public void onError(Throwable e) {

            }
        }), list.get(pos).id, type);
    }

    //申请退款
    private void requestRefundOrder(int pos) {
        HttpHelperUser.getInstance().refundOrder(new ProgressSubscriber<>(context, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> result) {
                // Success posts an OrderPtEntity on the RxBus, and refrshOrderPtEntity handles
                // that event type by reloading the list.
                RxBus.get().post(new OrderPtEntity());
            }

            @Override
            public void onError(Throwable e) {

            }
        }), list.get(pos).id);
    }


    //支付
    private void initPayDialog(String no) {
        // no is the order sn. The icons are stored in fields so changePayStatus can redraw them
        // whenever a method row is tapped.
        View view = View.inflate(context, R.layout.dialog_pay, null);
        BaseTitle btD = (BaseTitle) view.findViewById(R.id.bt_d);
        LinearLayout llZfb = (LinearLayout) view.findViewById(R.id.ll_zfb);
        ivZfbSelect = (ImageView) view.findViewById(R.id.iv_zfb_select);
        LinearLayout llWechat = (LinearLayout) view.findViewById(R.id.ll_wechat);
        ivWechatSelect = (ImageView) view.findViewById(R.id.iv_wechat_select);
        LinearLayout llAmount = (LinearLayout) view.findViewById(R.id.ll_amount);
        ivAmountSelect = (ImageView) view.findViewById(R.id.iv_amount_select);
        changePayStatus();
        view.findViewById(R.id.ll_zfb);
        btD.getvStatusBar().setVisibility(View.GONE);
        btD.setTvLeft("支付方式");
        btD.setTvRight("确定");
        //设置样式
        final Dialog dialog = DialogUtils.dialogBottom(context, view, true);
        Tools.showDialog(dialog);
        //监听事件
        btD.getIvLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.dimssDialog(dialog);
            }
        });
        btD.getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog and then starts the chosen payment. The result comes back
                // through the OnPayResult listener set in initData.
                Tools.dimssDialog(dialog);
                if (payType == 0)
                    payUtils.requestAlipay(no);
                else if (payType == 1) {
                    payUtils.requestWeChatPay(no);
                } else {
                    payUtils.accountPay(no);
                }
            }
        });
        llZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = 0;
                changePayStatus();
            }
        });
        llWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = 1;
                changePayStatus();
            }
        });
        llAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = 2;
                changePayStatus();
            }
        });
    }

    private void changePayStatus() {
        // Since payType is only ever 0, 1 or 2, exactly one icon shows as chosen.
        ivZfbSelect.setImageResource(payType == 0 ? R.mipmap.choose_yes2 : R.mipmap.choose_no2);
        ivWechatSelect.setImageResource(payType == 1 ? R.mipmap.choose_yes2 : R.mipmap.choose_no2);
        ivAmountSelect.setImageResource(payType == 2 ? R.mipmap.choose_yes2 : R.mipmap.choose_no2);
    }


    @Subscribe
    public void refrshOrderPtEntity(OrderPtEntity orderPtEntity) {
        refreshUtil.showRcListRefresh2();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1, so the list is fetched again after returning from any
        // launched screen.
        refreshUtil.showRcListRefresh2();
    }

    @Override
    public void onDestroy() {
        payUtils.release();
        super.onDestroy();
    }


    /**
     * Shows a confirm dialog whose OK action depends on id: 1 and 2 delete the order at position,
     * passing id as the delete type, and 3 requests a refund. Close only dismisses the dialog.
     */
    public void initToStoreDialog(String dialog_title1, String dialog_tv_msg1, int id, int position) {

        View view = View.inflate(context, R.layout.dialog_center, null);
        RelativeLayout dialog_rela_close = (RelativeLayout) view.findViewById(R.id.dialog_rela_close);
        TextView tvClose = (TextView) view.findViewById(R.id.dialog_tv_close);
        RelativeLayout dialog_rela_ok = (RelativeLayout) view.findViewById(R.id.dialog_rela_ok);
        TextView tvOk = (TextView) view.findViewById(R.id.dialog_tv_ok);
        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView dialog_tv_msg = (TextView) view.findViewById(R.id.dialog_tv_msg);
        dialog_title.setText(dialog_title1);
        dialog_tv_msg.setText(dialog_tv_msg1);
        //设置样式
        dialog = DialogUtils.dialogCenter(context, view, true);
        Tools.showDialog(dialog);
        //监听事件
        dialog_rela_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.dimssDialog(dialog);
            }
        });
        dialog_rela_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (id) {
                    case 1:
                        // The request runs asynchronously, so the dialog closes without waiting
                        // for the result.
                        requestDelOrder(position, id);
                        Tools.dimssDialog(dialog);
                        break;
                    case 2:
                        requestDelOrder(position, id);
                        Tools.dimssDialog(dialog);
                        break;
                    case 3:
                        requestRefundOrder(position);
                        Tools.dimssDialog(dialog);
                        break;

                }

            }
        });
    }

}
