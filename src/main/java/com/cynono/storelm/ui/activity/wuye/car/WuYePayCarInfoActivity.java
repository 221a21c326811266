/*
 * Shows a parking space's management-fee details, lets the user choose how many months to pay, and
 * passes that choice to the payment screen. onCreate styles the status bar, binds the views and
 * runs initView. initView reads the intent extras, starts the fetch of the fee record and attaches
 * two text watchers. The fetched WuYeCarPayInfoEntity is the shared state: both watchers ignore
 * input until it arrives, then recompute all_money, month_num and the summary views from it. The
 * confirm button forwards month_num to WuYePayCarMoneyActivity, together with pay_type, the car id
 * and View_type.
 */
package com.cynono.storelm.ui.activity.wuye.car;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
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
import com.cynono.storelm.entity.WuYeCarPayInfoEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class WuYePayCarInfoActivity extends FragmentActivity {

    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.wuye_phone)
    EditText wuye_phone;
    @BindView(R.id.mh_line)
    LinearLayout mh_line;
    @BindView(R.id.bottomview)
    RelativeLayout bottomview;
    @BindView(R.id.item_money)
    TextView item_money;
    @BindView(R.id.item_time)
    TextView item_time;
    @BindView(R.id.car_jiaofei)
    LinearLayout car_jiaofei;
    @BindView(R.id.title_text)
    TextView title_text;
    /**
     * Upper bound for the months typed into wuye_phone. It is set to the size of the fetched
     * month_list.
     */
    int pay_index = 0;
    @BindView(R.id.car_yucun)
    EditText car_yucun;
    @BindView(R.id.mh_line1)
    LinearLayout mh_line1;
    @BindView(R.id.time_money)
    TextView time_money;
    @BindView(R.id.time_month)
    TextView time_month;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.item_allmoney)
    TextView item_allmoney;
    @BindView(R.id.car_yucunline)
    LinearLayout car_yucunline;
    /**
     * Months chosen by whichever watcher ran last. The confirm button sends it as the month_num
     * extra, so it stays 0 if no valid count was entered.
     */
    private int month_num = 0;
    WuYeCarPayInfoEntity wuYePayInfoEntity;
    public String times = "";
    public String View_type = "";
    /**
     * Total shown in the bottom bar. It is reset to 0 whenever the input is cleared or rejected.
     */
    private float all_money = 0f;
    @BindView(R.id.item_je)
    TextView item_je;
    String pay_type;
    String id;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.item_zkj)
    TextView item_zkj;
    @BindView(R.id.item_djq)
    TextView item_djq;

    protected int getLayoutId() {
        return R.layout.activity_wuye_baoxiu_post;
    }

    protected void initView() {
        // View_type must be present, because equals is called on it and a missing extra throws
        // here. The value "1" switches the screen to prepaying future months.
        View_type = getIntent().getStringExtra("View_type");
        pay_type = getIntent().getStringExtra("pay_type");
        id = getIntent().getStringExtra("id");
        if (View_type.equals("1")) {
            car_jiaofei.setVisibility(View.GONE);
            title_text.setText("预存车位管理费");
            car_yucunline.setVisibility(View.VISIBLE);
        }
        // The request is asynchronous, so both watchers below treat any input as empty until
        // onNext stores the entity.
        requestGetInvites(this, id);
        // Stays hidden until a valid month count produces a total.
        bottomview.setVisibility(View.GONE);

        car_yucun.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void afterTextChanged(Editable s) {
                // Prepay mode charges a flat monthly price. For a price of 150 and 3 months,
                // all_money is 450, shown as 450.00, and the period runs from new_time to the
                // month get_date returns for new_time plus 3.
                if (!TextUtils.isEmpty(car_yucun.getText()) && wuYePayInfoEntity != null) {
                    mh_line1.setVisibility(View.VISIBLE);
                    all_money = wuYePayInfoEntity.price * Integer.parseInt(car_yucun.getText().toString());
                    time_money.setText(wuYePayInfoEntity.price + "元/月");
                    time_month.setText("x" + car_yucun.getText().toString());
                    item_allmoney.setText("" + String.format("%.2f", all_money));
                    time_tv.setText(wuYePayInfoEntity.new_time + "-" + get_date(wuYePayInfoEntity.new_time, Integer.parseInt(car_yucun.getText().toString())));
                    bottomview.setVisibility(View.VISIBLE);
                    item_money.setText("" + String.format("%.2f", all_money));
                    // Recorded so the confirm button forwards the prepaid month count.
                    month_num = Integer.parseInt(car_yucun.getText().toString());
                } else {
                    mh_line1.setVisibility(View.GONE);
                    bottomview.setVisibility(View.GONE);
                    all_money = 0;
                }
            }
        });
        wuye_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(wuye_phone.getText()) && wuYePayInfoEntity != null) {
                    // Counts larger than the number of listed months are refused. Clearing the
                    // text runs this watcher again with empty input, which takes the else branch
                    // below.
                    if (Integer.parseInt(wuye_phone.getText().toString()) > pay_index) {
                        AllUtil.SetToast(WuYePayCarInfoActivity.this, "可缴月份超出限制", 0);
                        wuye_phone.setText("");
                        mh_line.removeAllViews();
                        bottomview.setVisibility(View.GONE);
                        all_money = 0f;
                    } else {
                        // Rows and totals are rebuilt from scratch on each edit, so lowering the
                        // number removes the rows for the later months.
                        mh_line.removeAllViews();
                        month_num = 0;
                        all_money = 0f;
                        // Takes the first n entries of month_list in order, adding one row and one
                        // amount for each. For monthly amounts 100 and 120 and n = 2, all_money is
                        // 220 and month_num is 2.
                        for (int init = 0; init < Integer.parseInt(wuye_phone.getText().toString()); init++) {
                            month_num++;
                            add_money_view(wuYePayInfoEntity.month_list.get(init).month, wuYePayInfoEntity.month_list.get(init).money);
                            all_money += wuYePayInfoEntity.month_list.get(init).money;
                        }
                        // times becomes "first-last" for several months, or just the first month's
                        // label for one.
                        if (Integer.parseInt(wuye_phone.getText().toString()) > 1) {
                            times = wuYePayInfoEntity.month_list.get(0).month + "-" + wuYePayInfoEntity.month_list.get(Integer.parseInt(wuye_phone.getText().toString()) - 1).month;
                        } else {
                            times = wuYePayInfoEntity.month_list.get(0).month;
                        }

                        bottomview.setVisibility(View.VISIBLE);
                        // Unlike prepay mode, this total is shown with the float's default text
                        // rather than two decimals.
                        item_money.setText(all_money + "");
                    }
                } else {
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
     * Appends one row to mh_line with a month label and its amount. The local item_je is the row's
     * own view, not the field of the same name.
     */
    private void add_money_view(String time, float money) {
        View vHead = View.inflate(this, R.layout.item_wy_payinfo, null);
        TextView tv_price_hint = vHead.findViewById(R.id.tv_price_hint);
        TextView item_je = vHead.findViewById(R.id.item_je);
        tv_price_hint.setText(time);
        item_je.setText(money + "");
        mh_line.addView(vHead);
    }

    //日期加上n个月
    @RequiresApi(api = Build.VERSION_CODES.O)
    public String get_date(String time, int month) {
        // time must be a year-month of the form yyyy-MM, since appending "-01" is what makes it
        // parse with this pattern. The result drops the day and any zero padding: month 11 plus 3
        // gives the next year and "-2".
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        LocalDate date = LocalDate.parse(time + "-01", formatter);
        LocalDate newDate = date.plusMonths(month);
        String newDateString = newDate.getYear() + "-" + newDate.getMonthValue();
        return newDateString;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (Build.VERSION.SDK_INT >= 19) {//白色状态栏，深色图标
            Window window = getWindow();
            // Content is laid out under the status bar. The light-status-bar flag added below then
            // draws dark icons on the white bar set on API 23 and above.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.WHITE);
            }
            View decorView = getWindow().getDecorView();
            int option = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        setContentView(R.layout.activity_wuye_car_payinfo);
        // Binding must follow setContentView so the annotated views exist, and must come before
        // initView, which uses them.
        ButterKnife.bind(this);
        initView();
        initData();
        AllUtil.getStatusBarHeight(title, WuYePayCarInfoActivity.this);
    }

    @OnClick({R.id.back_title, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
            case R.id.tv_ok:
                // Only pay_type, car_id, month_num and View_type carry data. The other extras are
                // sent as empty strings.
                Intent topay_money = new Intent(this, WuYePayCarMoneyActivity.class);

                topay_money.putExtra("money", "");
                topay_money.putExtra("pay_type", pay_type);
                topay_money.putExtra("house", "");
                topay_money.putExtra("date", "");
                topay_money.putExtra("price", "");
                topay_money.putExtra("car_id", id);
                topay_money.putExtra("area", "");
                topay_money.putExtra("car_num", "");
                topay_money.putExtra("sn", "");
                topay_money.putExtra("month_num", month_num);
                topay_money.putExtra("house_id", "");
                topay_money.putExtra("View_type", View_type);
                startActivity(topay_money,
                        ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
                break;
        }
    }

    private void requestGetInvites(Context context, String id) {
        HttpHelperUser.getInstance().getcarglinfo(new ProgressSubscriber<>(context, new IOnNextListener<Result<WuYeCarPayInfoEntity>>() {
            @Override
            public void onNext(Result<WuYeCarPayInfoEntity> result) {
                wuYePayInfoEntity = result.data;
                // pay_index caps the months the wuye_phone watcher accepts and is shown in that
                // field's hint.
                pay_index = result.data.month_list.size();
                tv_name.setText(wuYePayInfoEntity.community+"-"+wuYePayInfoEntity.position);
                item_je.setText(wuYePayInfoEntity.price+"元/月");
                item_zkj.setText(wuYePayInfoEntity.nature);
                item_djq.setText(wuYePayInfoEntity.total_price+"元");
                item_time.setText(wuYePayInfoEntity.new_time);
                wuye_phone.setHint("请输入缴纳的月数,当前可缴纳" + pay_index + "个月管理费");
            }

            @Override
            public void onError(Throwable e) {
                // On failure the entity stays null, so both watchers keep ignoring input.
                AllUtil.GetLog(1, "totime", "error=" + e);
                AllUtil.SetToast(WuYePayCarInfoActivity.this, e.getMessage(), 0);
            }
        }), id);
    }
}
