/*
 * Shows a parking-space fee bill and hands payment to an Alipay or WeChat mini program. onCreate
 * sets up the window, binds views through ButterKnife and calls initView. initView fills the
 * screen from intent extras, picks labels by View_type and pay_type, and starts one of two bill
 * queries; the response then overwrites money, sn and the shown fields. Taps arrive in
 * onViewClicked: the two payment rows set payType, and the confirm button launches the chosen mini
 * program only when money is positive and sn is non-empty. Launching sets is_open, so onRestart
 * closes this screen and opens WuYeJFJLActivity when the user comes back.
 */
package com.cynono.storelm.ui.activity.wuye.car;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.cynono.storelm.entity.WuYeCarPayInfoEntity;
import com.cynono.storelm.entity.WuYeCarYuCunPayInfoEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.wuye.WuYeJFJLActivity;
import com.cynono.storelm.utils.AllUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WuYePayCarMoneyActivity extends FragmentActivity {
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.item_je)
    TextView item_je;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.item_zkj)
    TextView item_zkj;
    @BindView(R.id.item_djq)
    TextView item_djq;
    @BindView(R.id.item_wy)//到期时间
            TextView item_wy;
    @BindView(R.id.item_all)
    TextView item_all;
    @BindView(R.id.item_tv_5)
    TextView item_tv_5;
    @BindView(R.id.item_tv6)
    TextView item_tv6;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.item_tv5)
    TextView item_tv5;
    @BindView(R.id.item_tv4)
    TextView item_tv4;
    @BindView(R.id.item_fylx)
    TextView item_fylx;
    @BindView(R.id.item_cwlx)
    TextView item_cwlx;
    String house;
    String date;
    String price;
    String area;
    //应付金额
    float money;
    int pay_index = 0;
    /**
     * Starts empty, is replaced by the intent extra and later by the bill response's sn; payment
     * is refused while it is null or empty.
     */
    String sn = "";
    private int month_num = 0;
    private String house_id = "";
    /**
     * Fixed at 9 and sent as "type" inside the JSON handed to either mini program.
     */
    private int type = 9;
    private String car_num = "";
    private String pay_type = "";
    /**
     * "0" selects the layout chosen by pay_type, and any other value selects the prepaid layout;
     * initView calls equals on it, so it must be non-null.
     */
    private String View_type = "";
    private String car_id = "";
    /**
     * Last bill responses: this one comes from requestGetInvites and the next from
     * requestGetInvites1, and one initView call starts at most one of the two queries.
     */
    WuYeCarPayInfoEntity wuYePayInfoEntity;
    WuYeCarYuCunPayInfoEntity wuYeCarYuCunPayInfoEntity;
    @BindView(R.id.iv_zfb_select)
    ImageView ivZfbSelect;
    @BindView(R.id.iv_wechat_select)
    ImageView ivWechatSelect;
    /**
     * Set when a payment app is launched, and cleared only when the Alipay launch finds no
     * handler; onRestart reads it.
     */
    boolean is_open = false;

    protected int getLayoutId() {
        return R.layout.activity_wuye_baoxiu_post;
    }

    protected void initView() {
        try {
            // getFloatExtra falls back to 0 when the extra is absent, which blocks payment until a
            // bill response supplies a positive amount.
            money = getIntent().getFloatExtra("money", 0);
        } catch (NumberFormatException e) {
        }
        sn = getIntent().getStringExtra("sn");
        if (sn == null) {
            sn = "";
        }

        car_id = getIntent().getStringExtra("car_id");
        pay_type = getIntent().getStringExtra("pay_type");
        house = getIntent().getStringExtra("house");
        date = getIntent().getStringExtra("date");
        price = getIntent().getStringExtra("price");
        area = getIntent().getStringExtra("area");
        house_id = getIntent().getStringExtra("house_id");
        car_num = getIntent().getStringExtra("car_num");
        month_num = getIntent().getIntExtra("month_num", 0);
        View_type = getIntent().getStringExtra("View_type");
        // Extras are shown at once as provisional values, and the bill response later overwrites
        // the same views; for money 120.5 the tv_name view shows 120.50 and item_all shows
        // ￥120.50.
        tv_name.setText("" + String.format("%.2f", money));
        item_je.setText("" + house);
        item_zkj.setText("" + date);
        item_djq.setText("" + area);
        item_wy.setText("" + price);
        item_tv_5.setText("" + car_num);
        item_all.setText("￥" + String.format("%.2f", money));
        if (View_type.equals("0")) {

            // A pay_type other than "0" or "1" keeps the layout's default labels and sends no
            // request, so money and sn keep their extra values.
            if (pay_type.equals("0")) {
                item_tv4.setText("已缴纳截止月：");
                item_tv5.setText("缴纳月数：");
                item_tv6.setText("总计：");
                title_name.setText("车位管理费");
                item_cwlx.setText("产权车位");
                item_fylx.setText("车位管理费");
                // Only View_type "0" with pay_type "0" uses getcarglinfo; every other handled case
                // goes through requestGetInvites1 with month_num.
                requestGetInvites(WuYePayCarMoneyActivity.this, car_id);
            } else if (pay_type.equals("1")) {
                item_tv4.setText("租赁时间：");
                item_tv5.setText("租赁车牌：");
                item_tv6.setText("租金：");
                title_name.setText("车位租金");
                item_cwlx.setText("月租车位");
                item_fylx.setText("车位租金");
                requestGetInvites1(WuYePayCarMoneyActivity.this, car_id);


            }
        } else {
            //预存车位
            item_tv4.setText("预存区间：");
            item_tv5.setText("缴纳月份：");
            item_tv6.setText("总计：");

            title_name.setText("预存车位管理费");
            item_cwlx.setText("产权车位");
            item_fylx.setText("预存车位管理费");
            // The prepaid branch uses the same query as the rental branch; requestGetInvites1
            // tells them apart by View_type when it fills item_tv_5.
            requestGetInvites1(WuYePayCarMoneyActivity.this, car_id);
        }
    }

    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView or Android throws, which is why it
        // comes before the layout call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // From API 19 the content is laid out behind the status bar; the white bar colour needs
        // API 23, and so does SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which turns the bar's icons dark so
        // they show on white.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.WHITE);
            }
            View decorView = getWindow().getDecorView();
            int flag = decorView.getSystemUiVisibility();
            flag |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flag);
        }

        // The layout must be set and bound before initView, because initView writes straight into
        // the bound views.
        setContentView(R.layout.activity_wuye_car_paymoney);
        ButterKnife.bind(this);
        initView();
        initData();
        Slide slideTransition = new Slide();
        slideTransition.setDuration(200);
        getWindow().setEnterTransition(slideTransition);
        AllUtil.getStatusBarHeight(title, this);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Slide slideTransition = new Slide();
        slideTransition.setDuration(200);
        getWindow().setExitTransition(slideTransition);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // is_open is true only after a payment launch, so coming back from the payment app closes
        // this bill and opens WuYeJFJLActivity in its place.
        if (is_open) {
            onBackPressed();
            startActivity(new Intent(WuYePayCarMoneyActivity.this, WuYeJFJLActivity.class));
        }
    }

    @OnClick({R.id.tv_ok, R.id.back_title, R.id.ll_zfb, R.id.ll_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                //返回
                onBackPressed();
                break;
            case R.id.tv_ok:
                // payType 0 means Alipay and any other value WeChat; both paths need money above 0
                // and a non-empty sn, otherwise only a toast is shown.
                if (payType == 0) {
                    //支付宝
                    if (money > 0) {
                        if (sn == null || sn.equals("")) {
                            AllUtil.SetToast(WuYePayCarMoneyActivity.this, "暂未绑定收款设备，请到物业线下缴纳", 1);
                        } else {
                            //支付宝
                            is_open = true;
                            // is_open is set before the call so OpenALiMiniObj can clear it when
                            // no app handles the URI; "" + money uses float toString, so 120.5 is
                            // sent as 120.5, not 120.50.
                            OpenALiMiniObj("" + money, sn);
                        }
                    } else {
                        AllUtil.SetToast(WuYePayCarMoneyActivity.this, "无法支付", 0);
                    }

                } else {
                    //微信
                    if (money > 0) {
                        if (sn == null || sn.equals("")) {
                            AllUtil.SetToast(WuYePayCarMoneyActivity.this, "暂未绑定收款设备，请到物业线下缴纳", 1);
                        } else {
                            //微信
                            OpenWXMiniObj(WuYePayCarMoneyActivity.this, "WX_APP_ID", "WX_MINI_PROGRAM_ID", "" + money, sn);
                            // For WeChat the flag is set after sendReq, and nothing in this class
                            // clears it again.
                            is_open = true;
                        }
                    } else {
                        AllUtil.SetToast(WuYePayCarMoneyActivity.this, "无法支付", 0);
                    }

                }
                break;
            case R.id.ll_zfb:
                // Choosing a row changes only payType and the check icons; nothing is sent until
                // tv_ok is tapped.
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
     * Builds a WXLaunchMiniProgram request whose path carries money, the device sn and a JSON map
     * holding type, car_id as user_park_id and the logged-in user's ID under the key sn; appId
     * creates the IWXAPI and userNmme names the target mini program. The path values are joined as
     * written, without URL encoding.
     */
    public void OpenWXMiniObj(Context context, String appId, String userNmme, String StoreNum, String id) {
        RequestMap requestMap = new RequestMap();
        requestMap.put("type", type);
        requestMap.put("user_park_id", car_id);
        requestMap.put("sn", SpUtils.getInstance().getUserID());
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userNmme;
        req.path = "pages/index/pay?money=" + StoreNum + "&sn=" + id + "&json=" + AllUtil.ToBeJson(requestMap.getMap());
        req.miniprogramType = 0; // 正式版
        api.sendReq(req);
    }

    /**
     * The whole inner query, including the JSON, is URL-encoded as one value of the outer "query"
     * parameter, so its & and = characters do not split the alipays URI. UTF-8 is always
     * supported, so the encoding catch is not expected to run.
     */
    public void OpenALiMiniObj(String StoreNum, String id) {
        //支付宝
        try {

            // The JSON map matches the WeChat one, so inside it "sn" is the user ID, while the
            // outer sn parameter is the device id passed in.
            RequestMap requestMap = new RequestMap();
            requestMap.put("type", type);
            requestMap.put("user_park_id", car_id);
            requestMap.put("sn", SpUtils.getInstance().getUserID());
            Intent intent1 = new Intent();
            intent1.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse("alipays://platformapi/startapp?appId=ALIPAY_APP_ID" +
                    "&page=pages/index/index&query=" + URLEncoder
                    .encode("money=" + StoreNum + "&sn=" + id + "&json=" + AllUtil.ToBeJson(requestMap.getMap()), "UTF-8"));
            intent1.setData(uri);
            startActivity(intent1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            // Clearing is_open keeps onRestart from leaving the screen after a launch that never
            // happened.
            is_open = false;
            Toast.makeText(this, "未安装支付宝", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 支付状态，0-支付宝，1-微信
     */
    private int payType = 0;

    /**
     * Shows the check icon only on the row matching payType; a value other than 0 or 1 would leave
     * both unchecked.
     */
    private void changePayStatus() {
        ivZfbSelect.setImageResource(payType == 0 ? R.mipmap.wuye_check : R.mipmap.choose_no);
        ivWechatSelect.setImageResource(payType == 1 ? R.mipmap.wuye_check : R.mipmap.choose_no);
    }

    /**
     * 查询车辆产权车位缴纳物业费账单
     */
    private void requestGetInvites(Context context, String id) {
        // On success the response replaces money, sn and every bill field; errors are only logged,
        // so the extra-based values and sn stay in place.
        HttpHelperUser.getInstance().getcarglinfo(new ProgressSubscriber<>(context, new IOnNextListener<Result<WuYeCarPayInfoEntity>>() {
            @Override
            public void onNext(Result<WuYeCarPayInfoEntity> result) {
                AllUtil.GetLog(1, "WuYeCarPayInfoEntity", "WuYeCarPayInfoEntity=" + result.data);
                wuYePayInfoEntity = result.data;
                money = wuYePayInfoEntity.total_price;
                tv_name.setText("" + String.format("%.2f", wuYePayInfoEntity.total_price));
                item_je.setText(wuYePayInfoEntity.community);
                item_zkj.setText(wuYePayInfoEntity.position);
                item_djq.setText(wuYePayInfoEntity.price + "元/月");//停车价格
                // This method is only called with View_type "0" and pay_type "0", so in practice
                // item_wy gets new_time; hire_time belongs to the pay_type "1" case.
                if (View_type.equals("0")) {
                    if (pay_type.equals("0")) {
                        item_wy.setText("" + wuYePayInfoEntity.new_time);//缴纳进度
                    } else if (pay_type.equals("1")) {
                        item_wy.setText("" + wuYePayInfoEntity.hire_time);//租赁时间
                    }
                }

                item_tv_5.setText("" + wuYePayInfoEntity.car_number);//车牌
                item_all.setText("￥" + String.format("%.2f", wuYePayInfoEntity.total_price));//总计
                sn = wuYePayInfoEntity.sn;
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.GetLog(1, "totime", "error=" + e);
            }
        }), id);
    }

    /**
     * 查询车辆预存车位缴纳物业费账单
     */
    private void requestGetInvites1(Context context, String id) {
        // Sends the parking id and month_num; as in requestGetInvites, success replaces money, sn
        // and the views and failure is only logged.
        HttpHelperUser.getInstance().getcarglinfoyucun(new ProgressSubscriber<>(context, new IOnNextListener<Result<WuYeCarYuCunPayInfoEntity>>() {
            @Override
            public void onNext(Result<WuYeCarYuCunPayInfoEntity> result) {
                AllUtil.GetLog(1, "WuYeCarYuCunPayInfoEntity", "WuYeCarYuCunPayInfoEntity=" + result.data);
                wuYeCarYuCunPayInfoEntity = result.data;
                money = wuYeCarYuCunPayInfoEntity.pay_money;
                AllUtil.GetLog(1, "money", money + "");
                tv_name.setText("" + String.format("%.2f", wuYeCarYuCunPayInfoEntity.pay_money));
                item_je.setText(wuYeCarYuCunPayInfoEntity.community);
                item_zkj.setText(wuYeCarYuCunPayInfoEntity.position);
                item_djq.setText(wuYeCarYuCunPayInfoEntity.price + "元/月");//停车价格
                item_wy.setText("" + wuYeCarYuCunPayInfoEntity.hire_time);
                // item_tv_5 first gets the month count, and car_number overwrites it when
                // View_type is "0", so the rental screen shows the plate and the prepaid screen
                // the month.
                item_tv_5.setText("" + wuYeCarYuCunPayInfoEntity.month);
                if (View_type.equals("0")) {
                    item_tv_5.setText("" + wuYeCarYuCunPayInfoEntity.car_number);
                }

                item_all.setText("￥" + String.format("%.2f", wuYeCarYuCunPayInfoEntity.pay_money));//总计
                sn = wuYeCarYuCunPayInfoEntity.sn;
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.GetLog(1, "totime", "error=" + e);
            }
        }), id, month_num);
    }

    //唤起【支付宝】小程序
    private void openAlipayMiniProgram(String StoreNum) {
        try {
            // Unlike OpenALiMiniObj, this JSON carries house_id and month_num instead of
            // user_park_id, and the outer sn comes from the field, not a parameter.
            RequestMap requestMap = new RequestMap();
            requestMap.put("type", type);
            requestMap.put("house_id", house_id);
            requestMap.put("month_num", month_num);
            requestMap.put("sn", SpUtils.getInstance().getUserID());
            String path = null;
            try {
                path = "alipays://platformapi/startapp?appId=ALIPAY_APP_ID" +
                        "&page=pages/index/index&query=" + URLEncoder
                        .encode("money=" + StoreNum + "&sn=" + sn + "&json=" + AllUtil.ToBeJson(requestMap.getMap()), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Uri uri = Uri.parse(path);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // 检查是否可以处理Intent
            PackageManager packageManager = getPackageManager();
            // resolveActivity checks for a handler before launching, so a missing app leads to the
            // toast and openAlipayDownloadPage, not to the catch below.
            if (packageManager.resolveActivity(intent, 0) != null) {
                // 启动Intent
                startActivity(intent);
            } else {
                // 如果无法处理Intent，告诉用户需要安装支付宝应用程序
                Toast.makeText(this, "未安装支付宝", Toast.LENGTH_SHORT).show();
                // 跳转到支付宝下载页面
                openAlipayDownloadPage();
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, "跳转失败，请检查支付宝版本", Toast.LENGTH_SHORT).show();
        }
    }

    // 打开支付宝下载页面
    private void openAlipayDownloadPage() {
        // Opens the Alipay web page in a browser; when nothing can show it, the exception is only
        // logged.
        try {
            String url = "https://m.alipay.com";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
