/*
 * Shows an order's payment result from the starting intent. initData reads type, moeny and
 * order_num to set the icon, status text, amount and order number, and the OK button closes the
 * screen. getLayoutId, initView and initData override BaseActivity hooks, and ButterKnife binds
 * the views in onCreate.
 */
package com.cynono.storelm.wxapi;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.base.BaseActivity;
import com.cynono.storelm.R;

/**
 * 支付结果页面: OrderPayWindowActivity opens it once the server reports the order's pay status
 * (extras type 0 paid / 1 not paid, moeny the amount, order_num the order number).
 */
public class OrderPayActivity extends BaseActivity {

    @BindView(R.id.iv_result)
    ImageView ivResult;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected void initView() {
        baseTitle.setTvLeft("支付结果");
    }

    @Override
    protected void initData() {
        // A missing type defaults to 1, so only an explicit 0 shows success. The extra key is
        // spelled moeny and must match the sender's key exactly.
        int type = getIntent().getIntExtra("type", 1);
        ivResult.setImageResource(type == 0 ? R.mipmap.result_ok : R.mipmap.result_fail);
        tvResult.setText(type == 0 ? "支付成功" : "支付失败");
        tvMoney.setText("￥" + getIntent().getStringExtra("moeny"));
        tvOrderNum.setText("订单编号：" + getIntent().getStringExtra("order_num"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_ok)
    public void onViewClicked(View view) {
        finish();
    }
}
