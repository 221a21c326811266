/*
 * Shows the recharge order for the package chosen on the discount-fund page and sends the recharge
 * request. initData reads that package from the intent extras under "commonEntity" and shows its
 * amount. The confirm button sends addZkMoney with the package id. On success it shows a toast and
 * closes the screen.
 */
package com.cynono.storelm.ui.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.base.BaseActivity;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.util.Tools;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.CommonEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;

import java.util.List;

//折扣基金支付
public class HomeActZkjjPayActivity extends BaseActivity {


    @BindView(R.id.ll_way)
    LinearLayout llWay;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_act_zkjj_pay;
    }

    @Override
    protected void initView() {
        Tools.setBgCircle(llWay, 4, R.color.white);

        baseTitle.setTvLeft("充值订单");
    }

    @Override
    protected void initData() {
        // Fills the commonEntity field that requestAddZkMoney uses later, so the request depends
        // on this having run first.
        commonEntity = (CommonEntity) getIntent().getExtras().getSerializable("commonEntity");

        tvPrice.setText("￥" + commonEntity.amount);


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_ok)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                requestAddZkMoney();
                break;
        }
    }


    private CommonEntity commonEntity;

    private void requestAddZkMoney() {
        // The screen closes only on success. onError leaves it open.
        HttpHelperUser.getInstance().addZkMoney(new ProgressSubscriber<>(context, new IOnNextListener<Result<List<CommonEntity>>>() {
            @Override
            public void onNext(Result<List<CommonEntity>> result) {
                AllUtil.SetToast(context, "充值成功", 0);
                finish();
            }

            @Override
            public void onError(Throwable e) {

            }
        }), 1, commonEntity.id);
    }

}
