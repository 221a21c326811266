package com.cynono.storelm.pay.wxapi;

import android.content.Context;

import com.cynono.storelm.entity.RxBusEntity;
import com.hwangjr.rxbus.RxBus;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付: hands the signed order to the WeChat app, which answers the app later (an RxBusEntity
 * of type 4 with the error code, 0 paid). When WeChat is not installed or takes no request, that
 * answer is a failure at once.
 */
public class WXManager {
    private static final WXManager instance = new WXManager();

    public static WXManager instance() {
        return instance;
    }

    public void payOrder(Context context, PayReq req) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, req.appId);
        api.registerApp(req.appId);
        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            RxBus.get().post(new RxBusEntity(4, BaseResp.ErrCode.ERR_COMM));
        }
    }
}
