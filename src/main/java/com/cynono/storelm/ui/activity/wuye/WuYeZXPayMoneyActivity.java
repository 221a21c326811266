/*
 * Shows the payment details fetched for the "id" extra and, on confirm, opens either the Alipay
 * mini program (payType 0) or the WeChat mini program (payType 1) to pay the fetched total.
 * onCreate binds the views, reads the extra and sends the request; the success callback stores
 * money, id (the sn) and house_id, and the confirm handler needs all three. Both launchers pass
 * money, the sn and a JSON object of type, the record id and the user ID. is_open is set when an
 * app is launched, so that onRestart leaves this screen once the user returns.
 */
package com.cynono.storelm.ui.activity.wuye;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.transition.Slide;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.SpUtils;
import com.gclibrary.http.model.RequestMap;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.WuYePayInfoEntity;
import com.cynono.storelm.entity.ZhuangXiuPayInfoEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WuYeZXPayMoneyActivity extends FragmentActivity {
    @BindView(R.id.iv_zfb_select)
    ImageView ivZfbSelect;
    @BindView(R.id.iv_wechat_select)
    ImageView ivWechatSelect;
    WuYePayInfoEntity wuYePayInfoEntity;
    int pay_index = 0;
    String date, price, area, house;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.item_je)
    TextView item_je;
    @BindView(R.id.item_zkj)
    TextView item_zkj;
    @BindView(R.id.item_djq)
    TextView item_djq;
    @BindView(R.id.item_wy)
    TextView item_wy;
    @BindView(R.id.item_all)
    TextView item_all;
    /**
     * Filled from the response's sn; confirm refuses to launch a payment while this is null or
     * empty.
     */
    String id = "";
    String ids = "";
    /**
     * Set from the response total; it stays 0 until the request succeeds, so confirm shows the
     * cannot-pay toast before that.
     */
    float money;
    @BindView(R.id.type_text)
    TextView type_text;
    @BindView(R.id.title)
    LinearLayout title;
    private int month_num = 0;
    /**
     * Record id from the response, sent as "order_id" in the JSON built by both launchers.
     */
    private String house_id = "";
    /**
     * Fixed at 8 and sent as the "type" field of every JSON built here.
     */
    private int type = 8;

    /**
     * Read by onRestart; the Alipay launcher resets it when no app can handle the intent.
     */
    boolean is_open = false;

    protected int getLayoutId() {
        return R.layout.activity_wuye_baoxiu_post;
    }

    protected void initView() {
        // initView runs before requestGetInvites in onCreate, so the extra is already read when
        // the request is sent.
        ids = getIntent().getStringExtra("id");
    }

    protected void initData() {

    }


    /**
     * 0 selects Alipay and 1 selects WeChat; the click handler and changePayStatus both branch on
     * it.
     */
    private int payType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, because Android rejects window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            // Content is drawn under the status bar, which is then made white with dark icons.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.WHITE);//设置状态栏背景色
            }
            View decor = this.getWindow().getDecorView();
            int ui = decor.getSystemUiVisibility();
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(ui);
        }

        setContentView(R.layout.activity_wuye_zxpaymoney);
        // Binding has to happen before requestGetInvites, because its callback writes into the
        // bound TextViews.
        ButterKnife.bind(this);
        initView();
        initData();
        getWindow().setEnterTransition(new Slide().setDuration(200));//进入transition
        requestGetInvites(this, ids);
        AllUtil.getStatusBarHeight(title, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        getWindow().setExitTransition(new Slide().setDuration(200));//返回transition
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from a launched payment app triggers this; the screen then closes instead of
        // staying open.
        if (is_open) {
            onBackPressed();
        }
    }

    @OnClick({R.id.tv_ok, R.id.back_title, R.id.ll_zfb, R.id.ll_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:

                // Both branches use the same checks: a positive total first, then a non-empty sn.
                if (payType == 0) {
                    if (money > 0) {
                        if (id == null || id.equals("")) {
                            AllUtil.SetToast(this, "暂未绑定收款设备，请到物业线下缴纳", 1);
                        } else {
                            // Set before launching, so the ActivityNotFoundException handler in
                            // OpenALiMiniObj can clear it again.
                            is_open = true;
                            // money + "" uses Float.toString, so 12.5f is sent as "12.5" and 100f
                            // as "100.0", not in the two-decimal form shown on screen.
                            OpenALiMiniObj(money + "", id);
                        }
                    } else {
                        AllUtil.SetToast(this, "无法支付", 0);
                    }
                } else {
                    if (money > 0) {
                        if (id == null || id.equals("")) {
                            AllUtil.SetToast(this, "暂未绑定收款设备，请到物业线下缴纳", 1);
                        } else {
                            OpenWXMiniObj(this, "YOUR_WECHAT_APP_ID", "YOUR_MINI_PROGRAM_USERNAME", money + "", id);
                            is_open = true;
                        }
                    } else {
                        AllUtil.SetToast(this, "无法支付", 0);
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


    /**
     * Builds the JSON, creates an IWXAPI for appId and sends a launch request for the mini program
     * userNmme. The money, the sn and the JSON are joined into the page path without URL encoding.
     */
    public void OpenWXMiniObj(Context context, String appId, String userNmme, String StoreNum, String id) {

        RequestMap map = new RequestMap();
        map.put("type", type);
        map.put("order_id", house_id);
        map.put("sn", SpUtils.getInstance().getUserID());

        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userNmme; // 填小程序原始id
        req.path = "pages/index/pay?money=" + StoreNum + "&sn=" + id + "&json=" + AllUtil.ToBeJson(map.getMap());  //拉起小程序页面的可带参路径
        req.miniprogramType = 1;// 小程序版本类型

        api.sendReq(req);

    }

    public void OpenALiMiniObj(String StoreNum, String id) {

        try {

            RequestMap map = new RequestMap();
            map.put("type", type);
            map.put("order_id", house_id);
            map.put("sn", SpUtils.getInstance().getUserID());

            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // The whole "money=…&sn=…&json=…" string is URL-encoded into the single query value,
            // so its inner & and = do not split the outer URI.
            Uri uri = Uri.parse("alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&page=pages/index/index&query=" +
                    URLEncoder.encode("money=" + StoreNum + "&sn=" + id + "&json=" + AllUtil.ToBeJson(map.getMap()), "UTF-8"));
            intent.setData(uri);
            startActivity(intent);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            is_open = false;
            Toast.makeText(this, "未安装支付宝", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 改变支付状态
     */
    private void changePayStatus() {
        // Exactly one icon shows as checked, so the icons always match payType.
        ivZfbSelect.setImageResource(payType == 0 ? R.mipmap.wuye_check : R.mipmap.choose_no);
        ivWechatSelect.setImageResource(payType == 1 ? R.mipmap.wuye_check : R.mipmap.choose_no);
    }


    /**
     * 获取装修缴费信息
     */
    private void requestGetInvites(Context context, String ids) {
        HttpHelperUser.getInstance().getzxpayinfo(new ProgressSubscriber<>(context,
                new IOnNextListener<Result<ZhuangXiuPayInfoEntity>>() {
                    @Override
                    public void onNext(Result<ZhuangXiuPayInfoEntity> result) {
                        // result.data is used without a null check in this callback.
                        AllUtil.GetLog(1, "WuYePayInfoEntity", "WuYePayInfoEntity=" + result.data);
                        money = result.data.total;
                        id = result.data.sn;
                        house_id = result.data.id;
                        // "%.2f" rounds to two decimals, so a total of 12.5 displays as 12.50.
                        tv_name.setText("" + String.format("%.2f", result.data.total));
                        // A type of 1 shows one label; any other value shows the other.
                        if (result.data.type == 1) {
                            type_text.setText("自行装修");
                        } else {
                            type_text.setText("单位装修");
                        }
                        item_je.setText(result.data.house);
                        item_zkj.setText(result.data.time + "");
                        item_djq.setText(result.data.area  + "");
                        item_wy.setText(result.data.price  + "");
                        item_all.setText("￥" + String.format("%.2f", result.data.total));

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load closes the screen and shows the error message.
                        onBackPressed();
                        AllUtil.GetLog(1, "totime", "error=" + e);
                        AllUtil.SetToast(WuYeZXPayMoneyActivity.this, e.getMessage(), 0);
                    }
                }), ids);
    }

    /**
     * Builds an Alipay launch like OpenALiMiniObj, but its JSON carries house_id and month_num (0
     * here) instead of order_id. It checks for a handling app before starting, and falls back to a
     * download page when none is found.
     */
    private void openAlipayMiniProgram(String StoreNum) {
        try {
            RequestMap map = new RequestMap();
            map.put("type", type);
            map.put("house_id", house_id);
            map.put("month_num", month_num);
            map.put("sn", SpUtils.getInstance().getUserID());
            String url = null;
            try {
                url = "alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&page=pages/index/index&query=" +
                        URLEncoder.encode("money=" + StoreNum + "&sn=" + id + "&json=" + AllUtil.ToBeJson(map.getMap()), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // A null result means no installed activity can handle the alipays scheme.
            if (getPackageManager().resolveActivity(intent, 0) != null) {
                startActivity(intent);
            } else {
                Toast.makeText(this, "未安装支付宝", Toast.LENGTH_SHORT).show();
                openAlipayDownloadPage(); // 跳转到支付宝下载页面
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, "跳转失败，请检查支付宝版本", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the Alipay mobile site in a browser; if no app can open it, the exception is only
     * printed.
     */
    private void openAlipayDownloadPage() {
        try {
            String url = "https://m.alipay.com";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
