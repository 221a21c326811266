/*
 * Loads the property-fee details for the id passed in the starting Intent, shows the house data
 * and lets the user type how many months to pay. A text watcher on the month field checks the
 * count against the month limit from the server, lists one row per month in mh_line, sums the
 * monthly prices into all_money, builds the times range and shows the bottom bar only for a count
 * of one or more. Confirming passes the total, range, month count and house data as extras to
 * WuYePayMoneyActivity. wuYePayInfoEntity is only set once the request answers.
 */
package com.cynono.storelm.ui.activity.wuye;

import android.annotation.TargetApi;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.WuYePayInfoEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;

/**
 * 物业缴费
 */

public class WuYePayInfoActivity extends FragmentActivity {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.item_je)
    TextView item_je;
    @BindView(R.id.item_zkj)
    TextView item_zkj;
    @BindView(R.id.item_djq)
    TextView item_djq;
    @BindView(R.id.item_money)
    TextView item_money;
    @BindView(R.id.mh_line)
    LinearLayout mh_line;
    @BindView(R.id.wuye_phone)
    EditText wuye_phone;
    @BindView(R.id.bottomview)
    RelativeLayout bottomview;
    @BindView(R.id.title)
    LinearLayout title;
    /**
     * Read from the "id" extra in initView and sent as the key of the payment-info request.
     */
    String id;
    /**
     * Stays null until the request's onNext runs; the watcher and the confirm click both read from
     * it.
     */
    WuYePayInfoEntity wuYePayInfoEntity;
    /**
     * Highest month count allowed, taken from arrears_month; while it is still 0, any positive
     * count is rejected by the watcher.
     */
    int pay_index = 0;

    protected int getLayoutId() {
        return R.layout.activity_wuye_baoxiu_post;
    }

    protected void initView() {
        // The request is asynchronous, so the views it fills stay empty until it answers.
        id = getIntent().getStringExtra("id");
        requestGetInvites(this, id);
        // The bar stays hidden until the typed month count is valid.
        bottomview.setVisibility(View.GONE);
        wuye_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(wuye_phone.getText())) {
                    // With pay_index 3 and input 5 the count is rejected; clearing the text fires
                    // this watcher again and takes the empty-text branch at the bottom.
                    if (Integer.parseInt(wuye_phone.getText().toString()) > pay_index) {
                        AllUtil.SetToast(WuYePayInfoActivity.this, "可缴月份超出限制", 0);
                        wuye_phone.setText("");
                        mh_line.removeAllViews();
                        bottomview.setVisibility(View.GONE);
                        all_money = 0f;
                    } else {
                        // Rows, total and count are reset first so they do not pile up over
                        // repeated edits.
                        mh_line.removeAllViews();
                        all_money = 0f;
                        month_num = 0;
                        // Takes the first n entries of month_list in order, so the list must hold
                        // at least as many entries as the typed count.
                        for (int i = 0; i < Integer.parseInt(wuye_phone.getText().toString()); i++) {
                            month_num++;
                            add_money_view(wuYePayInfoEntity.month_list.get(i).month, wuYePayInfoEntity.month_list.get(i).month_price);
                            // With prices 100, 100 and 120 and a count of 3, all_money ends at
                            // 320.0.
                            all_money = all_money + wuYePayInfoEntity.month_list.get(i).month_price;
                        }
                        // For more than one month, times becomes "first-last", for example "A-C"
                        // for months A, B and C. A count of 0 adds no rows, takes no month
                        // here and keeps the bar hidden.
                        if (Integer.parseInt(wuye_phone.getText().toString()) > 1) {
                            times = wuYePayInfoEntity.month_list.get(0).month + "-" +
                                    wuYePayInfoEntity.month_list.get(Integer.parseInt(wuye_phone.getText().toString()) - 1).month;
                        } else if (Integer.parseInt(wuye_phone.getText().toString()) == 1) {
                            times = wuYePayInfoEntity.month_list.get(0).month;
                        } else {
                            times = "";
                            bottomview.setVisibility(View.GONE);
                            return;
                        }
                        bottomview.setVisibility(View.VISIBLE);
                        // A float turned into text shows one decimal at least, so 320 appears as
                        // "320.0".
                        item_money.setText(all_money + "");
                    }
                } else {
                    // Empty input removes the rows, hides the bar and zeroes the total.
                    mh_line.removeAllViews();
                    bottomview.setVisibility(View.GONE);
                    all_money = 0f;
                }
            }
        });
    }

    protected void initData() {

    }

    /**
     * Inflates one item_wy_payinfo row, fills its month label and amount, and appends it to
     * mh_line; the local item_je is the row's own view, not the bound field.
     */
    private void add_money_view(String times, float money) {
        View vHead = View.inflate(WuYePayInfoActivity.this, R.layout.item_wy_payinfo, null);//加载头layout
        TextView tv_price_hint = vHead.findViewById(R.id.tv_price_hint);
        TextView item_je = vHead.findViewById(R.id.item_je);
        tv_price_hint.setText(times);
        item_je.setText(money + "");
        mh_line.addView(vHead);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // Lets the content draw under the status bar; the bar turns white from API 23 on.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.WHITE);
            }
            View decorView = getWindow().getDecorView();
            int option = decorView.getSystemUiVisibility();
            // Adds the light-status-bar flag to the flags already set, so the icons draw dark on
            // the white bar.
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        setContentView(R.layout.activity_wuye_payinfo);
        // Binding has to come before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
        initData();

        AllUtil.getStatusBarHeight(title, this);
    }
    /**
     * Month range such as a single month or "first-last", sent as the "date" extra.
     */
    public String times = "";
    /**
     * Sum of the chosen months' prices, sent as the "money" float extra.
     */
    private float all_money = 0f;

    @OnClick({R.id.back_title
            , R.id.tv_ok
            , R.id.wyjf})
    public void onViewClicked(View view) {
        Intent topay_money;
        switch (view.getId()) {
            case R.id.back_title://返回
                finish();
                break;

            // Reads wuYePayInfoEntity, which is set by the request; the extra keys match those
            // WuYePayMoneyActivity reads.
            case R.id.tv_ok:
                topay_money = new Intent(this, WuYePayMoneyActivity.class);
                topay_money.putExtra("money", all_money);
                topay_money.putExtra("house", wuYePayInfoEntity.house.house);
                topay_money.putExtra("date", times);
                topay_money.putExtra("price", wuYePayInfoEntity.house.month_price + "元/月");
                topay_money.putExtra("area", wuYePayInfoEntity.house.area + "m²");
                topay_money.putExtra("sn", wuYePayInfoEntity.sn);
                topay_money.putExtra("month_num", month_num);
                topay_money.putExtra("house_id", wuYePayInfoEntity.house.house_id);
                // Opens the payment screen with a scene transition animation.
                startActivity(topay_money, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());

                break;

            case R.id.wyjf:
                startActivity(new Intent(this, WuYeJFJLActivity.class));
                break;
        }
    }
    /**
     * Number of months counted by the watcher, sent as "month_num".
     */
    private int month_num = 0;

    /**
     * Sends id through HttpHelperUser with a ProgressSubscriber; onNext stores the entity, sets
     * pay_index and fills the house views and the input hint, while onError only logs, leaving the
     * entity null.
     */
    private void requestGetInvites(Context context, String id) {
        HttpHelperUser.getInstance().getwuyepayinfo(new ProgressSubscriber<Result<WuYePayInfoEntity>>(
                context, new IOnNextListener<Result<WuYePayInfoEntity>>() {
            @Override
            public void onNext(Result<WuYePayInfoEntity> models) {
                wuYePayInfoEntity = models.data;
                pay_index = wuYePayInfoEntity.arrears_month;
                tv_name.setText(wuYePayInfoEntity.house.house);
                item_je.setText(wuYePayInfoEntity.house.area + "m²");
                item_zkj.setText(wuYePayInfoEntity.house.price + "元/m²");
                item_djq.setText(wuYePayInfoEntity.house.date);
                wuye_phone.setHint("请输入缴纳的月数,当前可缴纳" + pay_index + "个月物业费");
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.GetLog(1, "totime", "error=" + e);
            }
        }), id);
    }

}
