/*
 * Starts payment for an order number by one of three routes and reports the outcome to one
 * OnPayResult callback. For Alipay it fetches a signed order string from the server, runs PayTask
 * on a new thread, and posts the result map to a Handler that treats status "9000" as success. For
 * WeChat it copies server-supplied fields into a PayReq for WXManager, and the outcome arrives
 * later as an RxBus event of type 4. Account pay hands the order and callback to a reused
 * VerifyDialog. The public constructor registers with RxBus, so release must be called to
 * unregister.
 */
package com.cynono.storelm.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.util.LogUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.cynono.storelm.Const;
import com.cynono.storelm.entity.RxBusEntity;
import com.cynono.storelm.entity.WeChatPayEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.pay.payoff.PayResult;
import com.cynono.storelm.pay.wxapi.WXManager;
import com.cynono.storelm.ui.dialog.VerifyDialog;
import com.cynono.storelm.utils.AllUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

public class PayUtils {

    private static final int SDK_PAY_FLAG = 1;//支付宝支付
    private OnPayResult onPayResult;
    private Context context;
    private VerifyDialog verifyDialog;
    /**
     * A Handler built without a Looper binds to the thread that constructs PayUtils, so the Alipay
     * result is delivered on that thread rather than the worker thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj is the map returned by payV2 in payOff, so this unchecked cast holds
                    // for SDK_PAY_FLAG messages.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    LogUtils.e("支付信息：" + payResult.toString());
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Const.pay_type = 1;
                        if (onPayResult != null) {
                            onPayResult.onResult(true);
                        }

                        //支付成功
                    } else {
                        // pay_type is set to 1 in both branches, before the callback runs.
                        Const.pay_type = 1;
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (onPayResult != null) {
                            onPayResult.onResult(false);
                        }

                        //支付失败

                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Blocks creation without a context, which every payment route needs.
     */
    private PayUtils() {

    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public PayUtils(Context context) {
        this.context = context;
        // This registration is what lets showRxBusEntity receive events. Until release() runs, the
        // bus keeps a reference to this object and its context.
        RxBus.get().register(this);
    }

    /**
     * 设置支付结果回调
     *
     * @param onPayResult
     */
    public void setOnPayResult(OnPayResult onPayResult) {
        this.onPayResult = onPayResult;
    }

    public void requestAlipay(String no) {
        // Uses type 1, which is passed to the server request unchanged.
        requestAlipay(no, 1);
    }

    /**
     * 请求支付宝后台
     */
    public void requestAlipay(String no, int type) {
        // A null or empty order number only shows a toast, and no request is sent.
        if (TextUtils.isEmpty(no)) {
            AllUtil.SetToast(context, "订单号不能为空！", 0);
        } else {
            HttpHelperUser.getInstance().alipay(new ProgressSubscriber<Result<String>>(context, new IOnNextListener<Result<String>>() {
                @Override
                public void onNext(Result<String> result) {
                    AllUtil.GetLog(1, "alipay", "alipay=" + result.data);
                    // result.data is the signed order string and goes straight to the Alipay SDK.
                    payOff(result.data);
                }

                @Override
                public void onError(Throwable e) {
                    AllUtil.SetToast(context, e.getMessage(), 0);
                }
            }), no, type);
        }
    }

    /**
     * 请求支付宝支付
     * @param orderInfo 服务器的, 返回的支付宝对象.签名后的,Sign字符串
     */
    private void payOff(String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // context must be an Activity, otherwise this cast throws ClassCastException on
                // the worker thread.
                PayTask alipay = new PayTask((Activity) context);
                // payV2 blocks this thread until the user finishes paying; true asks the SDK to
                // show its loading view.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                AllUtil.GetLog(1, "pay_text", "pay_text=" + result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);

            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * The dialog is built once and reused. Each call rebinds it to the new order and the current
     * callback, so setOnPayResult has to be called first.
     */
    public void accountPay(String no) {
        if (verifyDialog == null) {
            verifyDialog = new VerifyDialog(context);
        }
        verifyDialog.setOrderNo(no, onPayResult);
        verifyDialog.showDialog();
    }

    /**
     * 请求微信后台
     */
    public void requestWeChatPay(String no) {
        if (TextUtils.isEmpty(no)) {
            AllUtil.SetToast(context, "订单号不能为空！", 0);
        } else {
            HttpHelperUser.getInstance().weChatPay(new ProgressSubscriber<Result<WeChatPayEntity>>(context, new IOnNextListener<Result<WeChatPayEntity>>() {
                @Override
                public void onNext(Result<WeChatPayEntity> result) {
                    PayReq req = new PayReq();
                    req.appId = result.data.appId;
                    req.partnerId = result.data.partnerId;
                    req.prepayId = result.data.prepayId;
                    req.nonceStr = result.data.nonceStr;
                    // PayReq holds the timestamp as a string, so the value is concatenated with an
                    // empty string.
                    req.timeStamp = result.data.timeStamp + "";
                    req.packageValue = result.data.packageValue;
                    req.sign = result.data.sign;
                    // This only launches WeChat; the payment outcome comes back later through
                    // showRxBusEntity.
                    WXManager.instance().payOrder(context, req);
                }

                @Override
                public void onError(Throwable e) {
                    AllUtil.SetToast(context, e.getMessage() + "", 0);
                    System.out.println("wechatpays=" + e.getMessage() + ",orderid=" + no);
                }
            }), no);
        }
    }

    @Subscribe
    public void showRxBusEntity(RxBusEntity rxBusEntity) {
        // Event types other than 4 are ignored.
        switch (rxBusEntity.type) {
            // 微信支付结果，content 为 0 表示成功
            case 4:
                if (onPayResult != null) {
                    // content is cast to Integer: 0 gives onResult(true), and any other value, for
                    // example -1, gives false.
                    onPayResult.onResult(((Integer) rxBusEntity.content).intValue() == 0);
                }
                break;
        }
    }

    public void release() {
        // Dropping the dialog makes the next accountPay build a new one; onPayResult itself is
        // kept.
        verifyDialog = null;
        RxBus.get().unregister(this);
    }

    /**
     * In this class, success is true only for Alipay status "9000" or a WeChat event content of 0.
     * The account route passes this callback on to VerifyDialog.
     */
    public interface OnPayResult {
        void onResult(boolean success);
    }
}
