/*
 * Shows the amount and house details passed in from WuYePayInfoActivity and hands the payment off
 * to an Alipay or WeChat mini program. initView fills the fields from the Intent extras; the user
 * picks a method with ll_zfb or ll_wechat, and Alipay is picked by default. tv_ok goes ahead only
 * when money is above zero and the sn is not empty. It then builds a query holding the rounded
 * amount, the sn, and a JSON of type, house_id, months and the stored user id, and launches the
 * chosen mini program. is_open records that a launch was tried; when the activity restarts after
 * that, it closes and opens WuYeJFJLActivity.
 */
package com.cynono.storelm.ui.activity.wuye;

import android.annotation.TargetApi;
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
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 物业缴费
 */

public class WuYePayMoneyActivity extends FragmentActivity {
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
    @BindView(R.id.iv_zfb_select)
    ImageView ivZfbSelect;
    @BindView(R.id.iv_wechat_select)
    ImageView ivWechatSelect;
    @BindView(R.id.title)
    LinearLayout title;

    /**
     * Text taken from the extras and only displayed.
     */
    String house, date, price, area;
    WuYePayInfoEntity wuYePayInfoEntity;
    int pay_index = 0;
    /**
     * Holds the "sn" extra; tv_ok needs it to be non-empty before any launch.
     */
    String id = "";
    /**
     * month_num and house_id are copied into the JSON sent to the mini programs.
     */
    private int month_num = 0;
    private String house_id = "";
    /**
     * Sent as "type" in every request map built here.
     */
    private int type = 7;
    /**
     * Total to pay; it stays 0 when the "money" extra is missing, and tv_ok then refuses to
     * launch.
     */
    float money;

    /**
     * Set when a launch is started; onRestart acts on it.
     */
    boolean is_open = false;

    protected int getLayoutId() {
        return R.layout.activity_wuye_baoxiu_post;
    }

    protected void initView() {
        try {
            // getFloatExtra returns the 0f default when the extra is missing; the empty catch
            // leaves money unchanged.
            money = getIntent().getFloatExtra("money", 0f);
        } catch (NumberFormatException e) {

        }
        id = getIntent().getStringExtra("sn");
        // A missing sn becomes "", so the emptiness check in tv_ok covers both cases.
        if (null == id) {
            id = "";
        }
        house = getIntent().getStringExtra("house");
        date = getIntent().getStringExtra("date");
        price = getIntent().getStringExtra("price");
        area = getIntent().getStringExtra("area");
        house_id = getIntent().getStringExtra("house_id");
        month_num = getIntent().getIntExtra("month_num", 0);
        // Shown with two decimals, so 320.0 becomes "320.00". The mini programs receive
        // the amount rounded to the cent as number text, which gives "320.0".
        tv_name.setText("" + String.format("%.2f", money));
        item_je.setText("" + house);
        item_zkj.setText("" + date);
        item_djq.setText("" + area);
        item_wy.setText("" + price);
        // Same two-decimal text as the name field, with a currency sign in front.
        item_all.setText("￥" + String.format("%.2f", money));
    }

    protected void initData() {

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.WHITE);
            }
            View decorView = getWindow().getDecorView();
            int option = decorView.getSystemUiVisibility();
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        setContentView(R.layout.activity_wuye_paymoney);
        ButterKnife.bind(this);
        initView();
        initData();
        // The enter transition is a 200 ms Slide, set after the content view exists.
        getWindow().setEnterTransition(new Slide().setDuration(200));
        AllUtil.getStatusBarHeight(title, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets a 200 ms Slide exit transition as the activity is destroyed.
        getWindow().setExitTransition(new Slide().setDuration(200));
    }

    @OnClick({R.id.back_title
            , R.id.tv_ok
            , R.id.ll_zfb, R.id.ll_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title://返回
                onBackPressed();
                break;

            case R.id.tv_ok:
                // payType 0 goes to Alipay and any other value to WeChat.
                if (payType == 0) {
                    if (money > 0) {
                        if (null != id && !id.equals("")) {
                            // The flag is set before the launch so a failed Alipay launch can
                            // clear it again in OpenALiMiniObj.
                            is_open = true;
                            // Rounds to cents: 123.456 becomes 12345.6 after scaling, 12346 after
                            // rounding and 123.46 after dividing back.
                            OpenALiMiniObj("" + Math.round(money * 100d) / 100d, id);
                        } else {
                            AllUtil.SetToast(this, "暂未绑定收款设备，请到物业线下缴纳", 1);
                        }

                    } else {
                        AllUtil.SetToast(this, "无法支付", 0);
                    }
                } else {
                    if (money > 0) {
                        if (null != id && !id.equals("")) {
                            // After sendReq the flag is set without checking whether WeChat
                            // opened.
                            OpenWXMiniObj(this, "YOUR_WECHAT_APP_ID", "YOUR_MINI_PROGRAM_ID", "" + Math.round(money * 100d) / 100d, id);
                            is_open = true;
                        } else {
                            AllUtil.SetToast(this, "暂未绑定收款设备，请到物业线下缴纳", 1);
                        }
                    } else {
                        AllUtil.SetToast(this, "无法支付", 0);
                    }
                }
                break;
            case R.id.ll_zfb:
                // Each selection updates payType, then redraws both check icons.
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
     * 微信小程序
     *
     * @param appId     微信开放平台应用ID
     * @param userNmme  小程序原始ID
     * @param StoreNum  缴费金额
     * @param machineNo 设备编号
     */
    public void OpenWXMiniObj(Context context, String appId, String userNmme, String StoreNum, String machineNo) {
        RequestMap requestMap = new RequestMap();
        requestMap.put("type", type);
        requestMap.put("house_id", house_id);
        requestMap.put("months", month_num);
        requestMap.put("sn", SpUtils.getInstance().getUserID());
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userNmme; // 小程序原始id
        req.path = "pages/index/pay?money=" + StoreNum + "&sn=" + machineNo + "&json=" + AllUtil.ToBeJson(requestMap.getMap());  // 小程序页面路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    public void OpenALiMiniObj(String StoreNum, String machineNo) {

        try {
            RequestMap requestMap = new RequestMap();
            requestMap.put("type", type);
            requestMap.put("house_id", house_id);
            requestMap.put("months", month_num);
            requestMap.put("sn", SpUtils.getInstance().getUserID());
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("alipays://platformapi/startapp?" +
                    "appId=YOUR_ALIPAY_APP_ID" +                                // 小程序id
                    "&page=pages/index/index" +                                 // 打开小程序的路径
                    "&query=" + URLEncoder.encode("money=" + StoreNum + "&sn=" + machineNo + "&json=" + AllUtil.ToBeJson(requestMap.getMap()), "UTF-8")));                              // 传参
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
     * Only the icon matching payType shows the check image; the other shows the unchecked one.
     */
    private void changePayStatus() {
        ivZfbSelect.setImageResource(payType == 0 ? R.mipmap.wuye_check : R.mipmap.choose_no);
        ivWechatSelect.setImageResource(payType == 1 ? R.mipmap.wuye_check : R.mipmap.choose_no);
    }

    /**
     * Sends the payment-info request and only logs the result or the error; it changes no view or
     * field.
     */
    private void requestGetInvites(Context context, String id) {
        HttpHelperUser.getInstance().getwuyepayinfo(new ProgressSubscriber<Result<WuYePayInfoEntity>>(
                context, new IOnNextListener<Result<WuYePayInfoEntity>>() {
            @Override
            public void onNext(Result<WuYePayInfoEntity> models) {
                AllUtil.GetLog(1, "WuYePayInfoEntity", "WuYePayInfoEntity=" + models.data);
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.GetLog(1, "totime", "error=" + e);
            }
        }), id);
    }

    /**
     * 支付宝小程序
     *
     * @param StoreNum
     */
    private void openAlipayMiniProgram(String StoreNum) {
        try {
            RequestMap requestMap = new RequestMap();
            requestMap.put("type", type);
            requestMap.put("house_id", house_id);
            requestMap.put("month_num", month_num);
            requestMap.put("sn", SpUtils.getInstance().getUserID());

            // 小程序跳转的URL
            String url = null;
            try {
                url = "alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&page=pages/index/index&query=" + URLEncoder.encode("money=" + StoreNum + "&sn=" + id + "&json=" + AllUtil.ToBeJson(requestMap.getMap()), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

            // 检查是否安装支付宝
            if (getPackageManager().resolveActivity(intent, 0) != null) {
                startActivity(intent);
            } else {
                // 提示用户支付宝未安装，并跳转到支付宝下载页面
                Toast.makeText(this, "未安装支付宝", Toast.LENGTH_SHORT).show();
                openAlipayDownloadPage();
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, "跳转失败，请检查支付宝版本", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the page in whatever app handles the https link; with none, it only logs.
     */
    private void openAlipayDownloadPage() {
        try {
            String url = "https://m.alipay.com"; // 支付宝的官网页面
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 0 selects Alipay and 1 selects WeChat; it starts at 0.
     */
    private int payType = 0;

    @Override
    protected void onRestart() {
        super.onRestart();
        if (is_open) {
            onBackPressed();
            startActivity(new Intent(this, WuYeJFJLActivity.class));
        }
    }
}
