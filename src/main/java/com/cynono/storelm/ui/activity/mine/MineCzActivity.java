/*
 * Top-up screen: the user picks one amount from a server-supplied list shown in a grid, chooses
 * Alipay or WeChat, and confirms. initData builds the grid, creates PayUtils with a result
 * callback, and loads the amounts and the current balance. Confirming creates a top-up order on
 * the server and stores its number in sn. With Alipay selected, that order is handed to PayUtils,
 * and the payment result then reports order sn as paid or not paid. A paid order triggers a reload
 * of the balance.
 */
package com.cynono.storelm.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.SpUtils;
import com.gclibrary.base.BaseActivity;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.util.Tools;
import com.gclibrary.view.NoScrollGridView;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.CommonEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.pay.PayUtils;
import com.cynono.storelm.utils.AllUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MineCzActivity extends BaseActivity {

    /**
     * Amounts shown in the grid. The adapter holds this same list, so requestGetMoneys refills it
     * in place.
     */
    private List<CommonEntity> list = new ArrayList<>();
    private CommonAdapter<CommonEntity> adapter;
    /**
     * Index into list of the chosen amount. It starts at 0, so the first amount is preselected,
     * and it is not reset when the list reloads.
     */
    private int selectPos;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.gv_money)
    NoScrollGridView gvMoney;
    @BindView(R.id.ll_zfb)
    LinearLayout llZfb;
    @BindView(R.id.iv_zfb_select)
    ImageView ivZfbSelect;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.iv_wechat_select)
    ImageView ivWechatSelect;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    private int payType;//支付方式  0支付宝 1微信
    private String sn;//订单号
    /**
     * Created in initData and released in onDestroy. Its result callback decides which order
     * report is sent.
     */
    private PayUtils payUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_cz;
    }

    @Override
    protected void initView() {
        baseTitle.setTvLeft("用户充值");
    }

    @Override
    protected void initData() {
        initGv();
        payUtils = new PayUtils(context);
        // A successful payment confirms order sn and any other outcome reports it as not paid.
        // Both branches read sn, which requestCreateCzOrder must have stored first.
        payUtils.setOnPayResult(new PayUtils.OnPayResult() {
            @Override
            public void onResult(boolean isSuccess) {
                if (isSuccess) {
                    requestCzOrderOk();
                } else {
                    requestCzOrderNo();
                }
            }
        });
        requestGetMoneys();
        requestetMoneyInfo();
    }

    private void initGv() {
        gvMoney.setFocusable(false);
        adapter = new CommonAdapter<CommonEntity>(context, R.layout.item_mine_cz, list) {
            @Override
            protected void convert(ViewHolder holder, CommonEntity commonEntity, final int position) {
                holder.setText(R.id.tv, "￥" + commonEntity.value);
                Tools.setBgCircleBox(holder.getView(R.id.tv), 4, 0.5f, selectPos == position ? R.color.title_bg : R.color.text_gray_EDEDED, selectPos == position ? R.color.text_red_FAEAE4 : R.color.white);
                holder.setTextColorRes(R.id.tv, selectPos == position ? R.color.title_bg : R.color.text_gray_1F1613);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectPos = position;
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        gvMoney.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields are filled only by this call, so code must not touch them before
        // it.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_ok, R.id.ll_zfb, R.id.ll_wechat})
    public void onViewClicked(View view) {
        // The three clickable views are told apart by id. payType is 0 (Alipay) until the user
        // taps WeChat.
        switch (view.getId()) {
            case R.id.tv_ok:
                requestCreateCzOrder();
                break;
            case R.id.ll_zfb:
                payType = 0;
                changePayStatus();
                break;
            case R.id.ll_wechat:
                payType = 1;
                changePayStatus();
                break;
        }
    }

    private void changePayStatus() {
        ivZfbSelect.setImageResource(payType == 0 ? R.mipmap.choose_yes2 : R.mipmap.choose_no2);
        ivWechatSelect.setImageResource(payType == 1 ? R.mipmap.choose_yes2 : R.mipmap.choose_no2);
    }

    /**
     * The server's data is copied into the existing list rather than assigned to it, because the
     * adapter reads that list object.
     */
    private void requestGetMoneys() {
        HttpHelperUser.getInstance().getMoneys(new ProgressSubscriber<>(context, false, new IOnNextListener<Result<List<CommonEntity>>>() {
            @Override
            public void onNext(Result<List<CommonEntity>> t) {
                list.clear();
                list.addAll(t.data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }

    /**
     * Sends the account id from SpUtils with the currently chosen amount, and reloads the balance
     * once the server answers.
     */
    private void requestAddMoney2() {
        HttpHelperUser.getInstance().addMoney2(new ProgressSubscriber<>(context, new IOnNextListener<Result<List<CommonEntity>>>() {
            @Override
            public void onNext(Result<List<CommonEntity>> t) {
                requestetMoneyInfo();
            }

            @Override
            public void onError(Throwable e) {

            }
        }), SpUtils.getInstance().getAccountId(), list.get(selectPos).value);
    }

    /**
     * The balance arrives as a display string and is shown as it is.
     */
    private void requestetMoneyInfo() {
        HttpHelperUser.getInstance().getMoneyInfo(new ProgressSubscriber<>(context, false, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> t) {
                tvMoney.setText(t.data);
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }

    private void requestCreateCzOrder() {
        // Guards list.get below. For example, before requestGetMoneys answers, selectPos 0 >= size
        // 0, so nothing is sent.
        if (selectPos >= list.size()) {
            return;
        }
        HttpHelperUser.getInstance().createCzOrder(new ProgressSubscriber<>(context, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> t) {
                sn = t.data;
                // Only payType 0 leads to a payment, with 2 passed along as given. With payType 1
                // the order is still created, but only a toast appears, so neither order report
                // runs.
                if (payType == 0) {
                    payUtils.requestAlipay(sn, 2);
                } else if (payType == 1) {
                    AllUtil.SetToast(context, "暂未开通微信支付", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }), list.get(selectPos).value);
    }

    /**
     * Marks order sn as paid, then reloads the balance so the new amount shows.
     */
    private void requestCzOrderOk() {
        HttpHelperUser.getInstance().czOrderOk(new ProgressSubscriber<>(context, false, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> t) {
                requestetMoneyInfo();
            }

            @Override
            public void onError(Throwable e) {

            }
        }), sn);
    }

    /**
     * Reports order sn as not paid; the response is ignored.
     */
    private void requestCzOrderNo() {
        HttpHelperUser.getInstance().czOrderNo(new ProgressSubscriber<>(context, false, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> t) {

            }

            @Override
            public void onError(Throwable e) {

            }
        }), sn);
    }

    @Override
    protected void onDestroy() {
        // Releases the helper created in initData before the activity's own teardown.
        payUtils.release();
        super.onDestroy();
    }

}
