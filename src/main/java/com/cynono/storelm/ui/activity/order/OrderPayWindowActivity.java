/*
 * Shows the payment sheet for an existing order and tracks the time left to pay. onCreate lets the
 * layout draw under the status bar and binds the views. It then calls initview, which sets up
 * PayUtils, reads the order number and remaining milliseconds from the intent, fetches pay info
 * and starts the countdown. The pay-info reply fills in the prices and decides which payment rows
 * are shown and which is preselected. Confirm passes the order number to PayUtils for Alipay or
 * WeChat until the countdown ends. When Const.pay_type is 0 or 1, onResume queries the pay status,
 * opens OrderPayActivity with type 0 (paid) or 1 (not paid) and closes this screen.
 */
package com.cynono.storelm.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.transition.Slide;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.util.SDUtils;
import com.gclibrary.util.SpannableStringUtils;
import com.gclibrary.util.Tools;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.PayInfoEntity;
import com.cynono.storelm.entity.PayStatusEntity;
import com.cynono.storelm.entity.PayTypeEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.pay.PayUtils;
import com.cynono.storelm.utils.ActivityTaskManager;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.wxapi.OrderPayActivity;

import java.util.List;

public class OrderPayWindowActivity extends Activity {

    @BindView(R.id.ll_zfb)
    LinearLayout ll_zfb;
    @BindView(R.id.ll_wechat)
    LinearLayout ll_wechat;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.iv_zfb_select)
    ImageView ivZfbSelect;
    @BindView(R.id.iv_wechat_select)
    ImageView ivWechatSelect;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_zkj)
    TextView tv_zkj;
    @BindView(R.id.tv_oprice)
    TextView tv_oprice;
    @BindView(R.id.tv_time)
    TextView tv_time;
    private PayUtils payUtils;
    /**
     * Only the countdown's onFinish sets this to false; after that the confirm button shakes and
     * shows a toast instead of paying.
     */
    public boolean is_pays = true; //是否可以支付
    public boolean alipay_show = false; //支付宝是否显示
    public boolean wechatpay_show = false; //微信是否显示
    /**
     * Besides 0 and 1, the failed pay-info request sets -1, which unchecks both indicators and
     * makes confirm match no case.
     */
    private int payType = 0;  //0支付宝,1微信,
    /**
     * Holds order_info.amount_pay from the pay-info reply; the confirm button, the price label and
     * price_str are all formatted from it.
     */
    public double paymoney = 0;
    private String order_no = "";
    private CountDownTimer countDownTimer;
    /**
     * Tick period in milliseconds, so the remaining time text refreshes once per second.
     */
    private final long INTERVAL = 1000;
    String price_str = "";// 付款金额
    /**
     * Milliseconds read from the "times" extra (default 0) and used as the countdown length; with
     * 0, CountDownTimer.start calls onFinish at once, so payment is blocked immediately.
     */
    long times=0;//剩余多久

    //下单成功后按所选支付方式发起支付
    private IOnNextListener iOnNextListener = new IOnNextListener<Result<String>>() {
        @Override
        public void onNext(Result<String> result) {
            Const.ORDER_NUM = result.data;
            // Any payType other than 0 or 1, including the -1 set after a failed pay-info request,
            // falls through to account payment.
            if (payType == 0) {
                payUtils.requestAlipay(result.data);
            } else if (payType == 1) {
                payUtils.requestWeChatPay(result.data);
            } else {
                payUtils.accountPay(result.data);
            }
        }

        @Override
        public void onError(Throwable e) {
            AllUtil.SetToast(OrderPayWindowActivity.this, e.getMessage(), 0);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {//布局延伸到状态栏下
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            //设置状态栏字体颜色
            View decor = OrderPayWindowActivity.this.getWindow().getDecorView();
            int ui = decor.getSystemUiVisibility();
            // The light-status-bar flag is OR'ed into the current flags so the layout flags set
            // just above are kept.
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(ui);
        }

        setContentView(R.layout.activity_order_paywindow);
        // Binding must follow setContentView so the annotated fields resolve to views that exist.
        ButterKnife.bind(this);
        AllUtil.getStatusBarHeight(title, this);
        getWindow().setEnterTransition(new Slide().setDuration(200));
        // Runs after binding because both the pay-info reply and the countdown write into bound
        // views.
        initview();
    }


    /**
     * 切换不同支付状态
     */
    private void changePayStatus() {
        //0支付宝,1微信
        ivZfbSelect.setImageResource((payType == 0 ? R.mipmap.choose_yes2 : R.mipmap.choose_no));
        ivWechatSelect.setImageResource((payType == 1 ? R.mipmap.choose_yes2 : R.mipmap.choose_no));
    }

    /**
     * Sets a row visible and its flag only when that type string appears in the list. Alipay is
     * preselected whenever it is offered, and WeChat only when it is the sole option: for example,
     * a list holding just "weixin" gives payType 1. If neither is listed, payType and the
     * indicators stay as they were.
     */
    public void pay_imgs_show(List<PayTypeEntity> strings) {
        for (int i = 0; i < strings.size(); i++) {
            if (strings.get(i).type.equals("alipay")) {  //支付宝
                alipay_show = true;
                ll_zfb.setVisibility(View.VISIBLE);
            }
            if (strings.get(i).type.equals("weixin")) { //微信
                wechatpay_show = true;
                ll_wechat.setVisibility(View.VISIBLE);
            }
        }
        if (alipay_show && wechatpay_show) {
            payType = 0; //支付宝
            changePayStatus();
        } else if (alipay_show && !wechatpay_show) {
            payType = 0; //支付宝
            changePayStatus();
        } else if (!alipay_show && wechatpay_show) {
            payType = 1; //微信
            changePayStatus();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer here stops onTick or onFinish from writing to tv_time after the
        // activity is gone.
        payUtils.release();
        super.onDestroy();
        getWindow().setExitTransition(new Slide().setDuration(200));
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void initdate() {
        // The "no" extra is the order number used by the pay-info request, the status check in
        // onResume and the confirm button.
        times = getIntent().getLongExtra("times", 0);
        order_no = getIntent().getStringExtra("no");
        requestGetgetPayinfo(order_no);
    }

    private void start_time(long start_time) {
        // Any earlier timer is cancelled first so two timers never update tv_time at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(start_time, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateTimerText(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Blocks further payment attempts; the text and shake tell the user why.
                is_pays = false;
                tv_time.setText("支付超时");
                AllUtil.shakeView(tv_time, OrderPayWindowActivity.this);
            }
        }.start();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onResume, which always follows, checks the pay status once.
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status reply resets Const.pay_type to 10, so later resumes skip this request until
        // pay_type is set to 0 or 1 again.
        if (Const.pay_type == 0 || Const.pay_type == 1) {
            requestGetgetPaystatus(order_no); //已经跳转过一次了直接检查
        }
    }

    private void requestGetgetPaystatus(String no) {
        HttpHelperUser.getInstance().getPay_status(new ProgressSubscriber<>(OrderPayWindowActivity.this, true, new IOnNextListener<Result<PayStatusEntity>>() {
            @Override
            public void onNext(Result<PayStatusEntity> result) {
                // Reset before branching so the same result is not handled again on the next
                // resume.
                Const.pay_type = 10;
                // The two branches differ only in the "type" extra: 0 when pay_status is 1, and 1
                // for any other status. Both pass price_str and the order number, clear
                // Const.ORDER_NUM and finish this screen.
                if (result.data.pay_status == 1) {
                    Const.WXPAYTYPE = 10; //支付成功
                    Intent topayback = new Intent(OrderPayWindowActivity.this, OrderPayActivity.class);
                    topayback.putExtra("type", 0);
                    topayback.putExtra("moeny", price_str);
                    topayback.putExtra("order_num", no);
                    startActivity(topayback);
                    Const.ORDER_NUM = "";
                    OrderPayWindowActivity.this.finish();
                    //移除原来的activity
                    ActivityTaskManager.getInstance().removeActivity("HomeGroupOrderActivity");
                } else {       //支付失败
                    Const.WXPAYTYPE = 10;
                    Intent topayback = new Intent(OrderPayWindowActivity.this, OrderPayActivity.class);
                    topayback.putExtra("type", 1);
                    topayback.putExtra("moeny", price_str);
                    topayback.putExtra("order_num", no);
                    startActivity(topayback);
                    Const.ORDER_NUM = "";
                    OrderPayWindowActivity.this.finish();
                    //移除原来的activity
                    ActivityTaskManager.getInstance().removeActivity("HomeGroupOrderActivity");
                }
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(OrderPayWindowActivity.this, e.getMessage(), 0);
            }
        }), no);
    }

    private void requestGetgetPayinfo(String no) {
        HttpHelperUser.getInstance().getPay_info(new ProgressSubscriber<>(OrderPayWindowActivity.this, false, new IOnNextListener<Result<PayInfoEntity>>() {
            @Override
            public void onNext(Result<PayInfoEntity> result) {
                // The discount row is shown only for a positive amount_aba; zero or a negative
                // value hides it.
                if (result.data.order_info.amount_aba > 0) {
                    tv_zkj.setText("折扣金抵扣 -￥" + result.data.order_info.amount_aba);
                    tv_zkj.setVisibility(View.VISIBLE);
                } else {
                    tv_zkj.setVisibility(View.GONE);
                }
                tv_oprice.setText("原价 ￥" +  new SpannableStringUtils(OrderPayWindowActivity.this, String.valueOf(result.data.order_info.oprice)).setDelLine(true, 0, String.valueOf(result.data.order_info.oprice).length()).getSpannableString());//获取sp
                // The paint flag strikes through the whole text, including the "原价 ￥" prefix, on
                // top of the span set on the number alone.
                tv_oprice.setPaintFlags(tv_oprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //加中划线
                paymoney = result.data.order_info.amount_pay;
                tv_ok.setText("确认支付￥" + SDUtils.doubleTo(Double.valueOf(paymoney), 2));
                tv_price.setText(SDUtils.doubleTo(Double.valueOf(paymoney), 2) + "");
                // Keeps the same formatted amount shown on the button so the result screen
                // receives matching text.
                price_str = SDUtils.doubleTo(paymoney, 2) + "";
                pay_imgs_show(result.data.pay_type); //判断支付方式显示哪个
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(OrderPayWindowActivity.this, e.getMessage(), 0);
                // Marks the order as unpayable so that confirm finds no matching case and does
                // nothing.
                payType = -1; //不可支付
                changePayStatus();
            }
        }), no);
    }

    /**
     * Whole seconds are split into minutes and seconds, for example 125000 ms → 125 s → "02:05".
     * Minutes are not capped at 59, so 3725000 ms shows "62:05".
     */
    private void updateTimerText(long millis) {
        int minutes = (int) (millis / 1000) / 60;
        int seconds = (int) (millis / 1000) % 60;
        String timeToText = String.format("%02d:%02d", minutes, seconds);
        tv_time.setText("支付剩余时间 " + timeToText);
    }

    public void initview() {
        payUtils = new PayUtils(this);
        payUtils.setOnPayResult(new PayUtils.OnPayResult() {
            @Override
            public void onResult(boolean success) {
            }
        });
        // Must run before start_time because it reads the times value that the countdown uses.
        initdate();  //初始化缺少信息接口
        Tools.setBgCircle(tv_zkj, 20, R.color.tv_zkj);
        start_time(times); //开始支付时间倒计时
    }

    @OnClick({R.id.tv_ok, R.id.back_title, R.id.ll_zfb, R.id.ll_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                if (!is_pays) {
                    AllUtil.shakeView(tv_ok, this);
                    AllUtil.SetToast(OrderPayWindowActivity.this, "支付已超时",0);
                } else {
                    // Uses order_no from the intent, not Const.ORDER_NUM; any payType other than 0
                    // or 1 does nothing.
                    switch (payType) {
                        case 0:
                            payUtils.requestAlipay(order_no);
                            break;
                        case 1:
                            payUtils.requestWeChatPay(order_no);
                            break;
                    }
                }
                break;
            case R.id.back_title:
                onBackPressed();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void create_order(int tpye, String store_id, String goods_info, String remark, String chcek_time, String timestamps, String endTimes, String reserved_phone, int is_cart, String goods_id, double amount_aba, String cou_id) {

    }

}
