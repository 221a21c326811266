/*
 * Shows a house's fee prepayment details taken from the launching Intent and lets the user choose
 * how many months to prepay, then forwards the total to WuYePayMoneyActivity. Tapping wuye_phone
 * parses the stored yyyy-MM date and opens a bottom dialog. In that dialog, preset chips (1, 3, 6,
 * 9 or 12 months) or year/month wheels set picker_time and the range flags. Confirming the dialog
 * multiplies the monthly fee by picker_time, fills the summary views and stores the range label in
 * times. The tv_ok click reads all_money, times and picker_time, so they hold a choice only after
 * the dialog has been confirmed.
 */
package com.cynono.storelm.ui.activity.wuye;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.dialog.DialogUtils;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.util.Tools;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.WuYePayInfoEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.Locale;

/**
 * State lives in instance fields shared by the click handler and the dialog listeners: the
 * anonymous listeners write picker_time, startDate, endDate and the flags, and later clicks read
 * them.
 */
public class WuYeYuJiaoPayInfoActivity extends FragmentActivity {
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.item_je)
    TextView item_je;
    @BindView(R.id.item_zkj)
    TextView item_zkj;
    @BindView(R.id.item_djq)
    TextView item_djq;
    @BindView(R.id.wuye_phone)
    TextView wuye_phone;
    @BindView(R.id.time_money)
    TextView time_money;
    /**
     * Months still owed as reported by the server; set only in requestGetInvites' response handler
     * and shown in the selector's hint.
     */
    int pay_index = 0;
    /**
     * Both format the current Date with the default locale, and the results go through
     * Integer.parseInt to get numeric year and month.
     */
    private static final SimpleDateFormat YEAR_FORMAT = new SimpleDateFormat("yyyy", Locale.getDefault());
    private static final SimpleDateFormat MONTH_FORMAT = new SimpleDateFormat("MM", Locale.getDefault());
    /**
     * Intent extras cached by initView; date must be in yyyy-MM form because the wuye_phone click
     * parses it with that pattern.
     */
    String id;
    String price, area;
    String date;

    protected int getLayoutId() {
        return R.layout.activity_wuye_baoxiu_post;
    }

    /**
     * Copies the extras from the launching Intent into fields and bound views, so it must run
     * after ButterKnife.bind. A missing extra comes back null and is concatenated as the text
     * "null", e.g. in area + "m²".
     */
    protected void initView() {
        id = getIntent().getStringExtra("id");
        one_money_str = getIntent().getStringExtra("one_money");
        house = getIntent().getStringExtra("house");
        house_id = getIntent().getStringExtra("house_id");
        area = getIntent().getStringExtra("area");
        price = getIntent().getStringExtra("price");
        date = getIntent().getStringExtra("date");
        tv_name.setText(getIntent().getStringExtra("house"));
        item_je.setText(getIntent().getStringExtra("area") + "m²");
        item_zkj.setText(getIntent().getStringExtra("price") + "元/m²");
        item_djq.setText(getIntent().getStringExtra("date"));
        sn = getIntent().getStringExtra("sn");
        // one_money_str is the monthly fee; it is also the factor in the dialog's total, so it
        // must parse as a float there.
        time_money.setText(one_money_str + "元/月");
        // The payment summary stays hidden until the dialog's confirm button sets a month count
        // and shows it again.
        bottomview.setVisibility(View.GONE);
    }

    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, otherwise the framework
        // throws, which fixes the order of these steps.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            Window window = getWindow();
            // Lets the layout draw behind the status bar while keeping its insets stable across
            // system bar changes.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            //设置状态栏颜色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.WHITE);
            }
            View decor = getWindow().getDecorView();
            int ui = decor.getSystemUiVisibility();
            // ORs the light-status-bar flag into the flags already set rather than replacing them,
            // so status icons draw dark on the white bar; the flag only takes effect from API 23.
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(ui);
        }
        setContentView(R.layout.activity_wuye_yujiaoinfo);
        // Binding must follow setContentView so the @BindView fields resolve against the inflated
        // layout, and precede initView, which writes to them.
        ButterKnife.bind(this);
        initView();
        initData();
        // The month-count line is hidden until a dialog selection is confirmed, which makes it
        // visible again.
        mh_line.setVisibility(View.GONE);
        AllUtil.getStatusBarHeight(title, this);
    }

    /**
     * The API Q requirement is carried over from initPayDialog, which is annotated the same way.
     * The handler routes four views: confirm, fee history, back, and the month selector.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    @OnClick({R.id.tv_ok, R.id.wyjf, R.id.back_title, R.id.wuye_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                Intent topay_money = new Intent(this, WuYePayMoneyActivity.class);
                topay_money.putExtra("money", all_money);
                topay_money.putExtra("house", house);
                topay_money.putExtra("date", times);
                topay_money.putExtra("price", one_money_str + "元/月");
                topay_money.putExtra("area", area + "m²");
                topay_money.putExtra("sn", sn);
                // picker_time is a long because ChronoUnit.between returns long; it is narrowed to
                // int for the extra, and the wheel range keeps it well inside int range.
                topay_money.putExtra("month_num", (int) picker_time);
                topay_money.putExtra("house_id", house_id);
                // Starts the payment screen with a scene-transition bundle built from this
                // activity, passing the total, range label and month count computed by the dialog.
                startActivity(topay_money, ActivityOptions.makeSceneTransitionAnimation(WuYeYuJiaoPayInfoActivity.this).toBundle());
                break;
            case R.id.back_title:
                finish();
                break;

            case R.id.wyjf:
                startActivity(new Intent(this, WuYeJFJLActivity.class));
                break;
            case R.id.wuye_phone:
                if (!TextUtils.isEmpty(date)) {
                    // year2 and month2 capture today's numeric year and month through the two
                    // shared formatters.
                    year2 = Integer.parseInt(YEAR_FORMAT.format(new Date()));
                    month2 = Integer.parseInt(MONTH_FORMAT.format(new Date()));
                    DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM");
                    // YearMonth.parse throws DateTimeParseException if date is not yyyy-MM. A date
                    // with month 11 gives that year and 11, and the dialog then starts from month
                    // 12.
                    YearMonth yearMonth = YearMonth.parse(date, df);
                    initPayDialog(wuye_phone, yearMonth.getYear(), yearMonth.getMonthValue());
                } else {
                    AllUtil.SetToast(this, "未能获取到缴费日期", 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fetches pay info for id through HttpHelperUser with a ProgressSubscriber. The response
     * overwrites the name, area and price views with server values and puts the owed-month count
     * into the selector's hint. Errors are ignored.
     */
    private void requestGetInvites(Context context, String id) {
        HttpHelperUser.getInstance().getwuyepayinfo(new ProgressSubscriber<Result<WuYePayInfoEntity>>(context, new IOnNextListener<Result<WuYePayInfoEntity>>() {
            @Override
            public void onNext(Result<WuYePayInfoEntity> data) {
                wuYePayInfoEntity = data.data;
                // arrears_month becomes pay_index; with 4, for example, the hint says 4 months of
                // fees can be paid.
                pay_index = wuYePayInfoEntity.arrears_month;
                tv_name.setText(wuYePayInfoEntity.house.house);
                item_je.setText(wuYePayInfoEntity.house.area + "m²");
                item_zkj.setText(wuYePayInfoEntity.house.price + "元m²");
                wuye_phone.setHint("请输入缴纳的月数,当前可缴纳" + pay_index + "个月物业费");
            }

            @Override
            public void onError(Throwable e) {
            }
        }), id);
    }

    WuYePayInfoEntity wuYePayInfoEntity;
    String times = "";
    /**
     * all_money holds the monthly fee times the month count; it is 0 until a selection is
     * confirmed.
     */
    private float all_money = 0, one_money = 0;
    private int year2 = 0, month2 = 0;
    @BindView(R.id.time_month)
    TextView time_month;
    @BindView(R.id.item_money)
    TextView item_money;
    @BindView(R.id.item_allmoney)
    TextView item_allmoney;
    @BindView(R.id.mh_line)
    LinearLayout mh_line;
    @BindView(R.id.bottomview)
    RelativeLayout bottomview;
    @BindView(R.id.time_tv)
    TextView time_tv;
    private NumberPicker year_num;
    private NumberPicker month_num;
    private String one_money_str;
    String house, sn, house_id;
    /**
     * Dialog mode flags. end_str is true while the custom range wheels are active and false after
     * a preset chip. It both gates the month wheel listener and picks the branch in the confirm
     * handler.
     */
    boolean start_str = false, end_str = false, center_str = false;
    private int years = 0, months = 0;
    private int years1 = 0, months1 = 0;
    /**
     * Chosen month count: 1, 3, 6, 9 or 12 from a chip, 0 after opening the custom range, or the
     * computed span after confirming a range.
     */
    private long picker_time = 0;
    /**
     * startDate and showdate are the first month to be paid, endDate is the month picked on the
     * wheels, and endDates is the last paid month derived on confirm.
     */
    LocalDate startDate, showdate, endDate, endDates;

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void initPayDialog(final TextView textView, int year, int month) {
        // Prepayment begins the month after the given one. plusMonths rolls over the year, so
        // month 12 gives January 1 of the following year. showdate takes the same value and feeds
        // the labels.
        startDate = LocalDate.of(year, month, 1).plusMonths(1);
        showdate = LocalDate.of(year, month, 1).plusMonths(1);
        // Resets the mode flags and the wheel year on each open, so a previous dialog's range mode
        // or chosen year does not carry over.
        start_str = false;
        end_str = false;
        center_str = false;
        years1 = 0;
        View view = View.inflate(this, R.layout.dialog_wyyc_datepicker, null);
        LinearLayout picker_times = view.findViewById(R.id.picker_times);
        final TextView tv_start = view.findViewById(R.id.tv_start);
        final TextView tv_end = view.findViewById(R.id.tv_end);
        final TextView time1 = view.findViewById(R.id.time1);
        final TextView time2 = view.findViewById(R.id.time2);
        final TextView time3 = view.findViewById(R.id.time3);
        final TextView time4 = view.findViewById(R.id.time4);
        final TextView time5 = view.findViewById(R.id.time5);
        final LinearLayout pickertime = view.findViewById(R.id.pickertime);
        pickertime.setVisibility(View.GONE);
        // Every chip and both range fields start with the plain grey rounded background; a chip
        // switches to the time_back image when chosen.
        Tools.setBgCircle(time1, 8, R.color.text_gray_F5F5F5);
        Tools.setBgCircle(time2, 8, R.color.text_gray_F5F5F5);
        Tools.setBgCircle(time3, 8, R.color.text_gray_F5F5F5);
        Tools.setBgCircle(time4, 8, R.color.text_gray_F5F5F5);
        Tools.setBgCircle(time5, 8, R.color.text_gray_F5F5F5);
        Tools.setBgCircle(tv_start, 8, R.color.text_gray_F5F5F5);
        Tools.setBgCircle(tv_end, 8, R.color.text_gray_F5F5F5);
        // Each chip listener highlights its own chip and greys the other four, clears and hides
        // the custom range, sets its fixed month count, and clears end_str so confirm takes the
        // preset branch. The five listeners differ only in the chip and the count.
        time1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                time1.setBackground(getResources().getDrawable(R.mipmap.time_back));
                Tools.setBgCircle(time2, 8, R.color.text_gray_F5F5F5);
                Tools.setBgCircle(time3, 8, R.color.text_gray_F5F5F5);
                Tools.setBgCircle(time4, 8, R.color.text_gray_F5F5F5);
                Tools.setBgCircle(time5, 8, R.color.text_gray_F5F5F5);
                tv_start.setText("");
                tv_end.setText("");
                pickertime.setVisibility(View.GONE);
                picker_time = 1;
                end_str = false;
            }
        });
        time2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                time2.setBackground(getResources().getDrawable(R.mipmap.time_back));
                Tools.setBgCircle(time1, 8, R.color.text_gray_F5F5F5);
                Tools.setBgCircle(time3, 8, R.color.text_gray_F5F5F5);
                Tools.setBgCircle(time4, 8, R.color.text_gray_F5F5F5);
                Tools.setBgCircle(time5, 8, R.color.text_gray_F5F5F5);
                tv_start.setText("");
                tv_end.setText("");
                pickertime.setVisibility(View.GONE);
                picker_time = 3;
                end_str = false;
            }
        });
        time3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                time3.setBackground(getResources().getDrawable(R.mipmap.time_back));
                Tools.setBgCircle(time1, 8, R.color.text_gray_F5F5F5);
                Tools.setBgCircle(time2, 8, R.color.text_gray_F5F5F5);
                Tools.setBgCircle(time4, 8, R.color.text_gray_F5F5F5);
                Tools.setBgCircle(time5, 8, R.color.text_gray_F5F5F5);
                tv_start.setText("");
                tv_end.setText("");
                pickertime.setVisibility(View.GONE);
                picker_time = 6;
                end_str = false;
            }
        });
        time4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                time4.setBackground(getResources().getDrawable(R.mipmap.time_back));
                Tools.setBgCircle(time2, 8, R.color.text_gray_F5F5F5);
                Tools.setBgCircle(time3, 8, R.color.text_gray_F5F5F5);
                Tools.setBgCircle(time1, 8, R.color.text_gray_F5F5F5);
                Tools.setBgCircle(time5, 8, R.color.text_gray_F5F5F5);
                tv_start.setText("");
                tv_end.setText("");
                pickertime.setVisibility(View.GONE);
                picker_time = 9;
                end_str = false;
            }
        });
        time5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                time5.setBackground(getResources().getDrawable(R.mipmap.time_back));
                Tools.setBgCircle(time2, 8, R.color.text_gray_F5F5F5);
                Tools.setBgCircle(time3, 8, R.color.text_gray_F5F5F5);
                Tools.setBgCircle(time4, 8, R.color.text_gray_F5F5F5);
                Tools.setBgCircle(time1, 8, R.color.text_gray_F5F5F5);
                tv_start.setText("");
                tv_end.setText("");
                pickertime.setVisibility(View.GONE);
                picker_time = 12;
                end_str = false;
            }
        });
        year_num = (NumberPicker) view.findViewById(R.id.year_nums);
        month_num = (NumberPicker) view.findViewById(R.id.month_num);
        // NumberPicker.setTextColor exists only from API 29, hence the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            month_num.setTextColor(getResources().getColor(R.color.text_gray_1F1613));
            year_num.setTextColor(getResources().getColor(R.color.text_gray_1F1613));
        }
        // The month wheel starts on the first payable month; the year wheel spans the given year
        // and the next ten.
        month_num.setMaxValue(12);
        month_num.setMinValue(1);
        month_num.setValue(startDate.getMonthValue());
        year_num.setMinValue(year);
        year_num.setMaxValue(year + 10);
        year_num.setValue(year);
        TextView tv_close = (TextView) view.findViewById(R.id.tv_close);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        // DialogUtils.dialogBottom builds the bottom dialog from the inflated view; the listeners
        // below refer to it in order to dismiss it.
        final Dialog dialog = DialogUtils.dialogBottom(this, view, true);
        Tools.showDialog(dialog);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // start_str is only ever assigned false in this class, so the branch depends on
                // end_str: false after a chip, true after opening the custom range.
                if (!start_str && !end_str) {
                    // Zero means no chip was chosen; the dialog stays open and a toast asks for a
                    // month count.
                    if (picker_time > 0) {
                        Tools.dimssDialog(dialog);
                        textView.setText(picker_time + "个月");
                        time_month.setText("x" + picker_time);
                        mh_line.setVisibility(View.VISIBLE);
                        bottomview.setVisibility(View.VISIBLE);
                        // Going through Float.toString and BigDecimal multiplies the decimal text
                        // rather than the binary float, e.g. "120.5" times 3 gives 361.5, before
                        // narrowing back to float.
                        all_money = new BigDecimal(Float.toString(Float.parseFloat(one_money_str))).multiply(BigDecimal.valueOf(picker_time)).floatValue();
                        item_allmoney.setText(all_money + "");
                        item_money.setText(all_money + "");
                        // The last paid month is startDate plus picker_time minus one, e.g. a
                        // start in month 11 with 3 months ends in month 1 of the next year; a
                        // single month shows only the start month.
                        endDates = startDate.plusMonths(picker_time - 1);
                        if (picker_time > 1) {
                            time_tv.setText(showdate.getYear() + "年" + showdate.getMonthValue() + "月" + "-" + endDates.getYear() + "年" + endDates.getMonthValue() + "月");
                            times = showdate.getYear() + "年" + showdate.getMonthValue() + "月" + "-" + endDates.getYear() + "年" + endDates.getMonthValue() + "月";
                        } else {
                            time_tv.setText(showdate.getYear() + "年" + showdate.getMonthValue() + "月");
                            times = showdate.getYear() + "年" + showdate.getMonthValue() + "月";
                        }
                    } else {
                        AllUtil.SetToast(WuYeYuJiaoPayInfoActivity.this, "请选择预缴月数", 0);
                    }
                } else if (!TextUtils.isEmpty(tv_start.getText().toString()) && !TextUtils.isEmpty(tv_end.getText().toString())) {
                    if (startDate != null && endDate != null) {
                        // Inclusive month span, e.g. start month 4 and end month 6 of the same
                        // year give 2 + 1 = 3. An end month before the start makes the count zero
                        // or negative, which is rejected below.
                        picker_time = ChronoUnit.MONTHS.between(startDate, endDate) + 1;
                        if (picker_time > 0) {
                            textView.setText(picker_time + "个月");
                            time_month.setText("X" + picker_time);
                            Tools.dimssDialog(dialog);
                            mh_line.setVisibility(View.VISIBLE);
                            bottomview.setVisibility(View.VISIBLE);
                            all_money = new BigDecimal(Float.toString(Float.parseFloat(one_money_str))).multiply(BigDecimal.valueOf(picker_time)).floatValue();
                            item_allmoney.setText(all_money + "");
                            item_money.setText(all_money + "");
                            endDates = startDate.plusMonths(picker_time - 1);
                            if (picker_time > 1) {
                                time_tv.setText(showdate.getYear() + "年" + showdate.getMonthValue() + "月" + "-" + endDates.getYear() + "年" + endDates.getMonthValue() + "月");
                                times = showdate.getYear() + "年" + showdate.getMonthValue() + "月" + "-" + endDates.getYear() + "年" + endDates.getMonthValue() + "月";
                            } else {
                                time_tv.setText(showdate.getYear() + "年" + showdate.getMonthValue() + "月");
                                times = showdate.getYear() + "年" + showdate.getMonthValue() + "月";
                            }
                        } else {
                            AllUtil.SetToast(WuYeYuJiaoPayInfoActivity.this, "请选择正确的时间", 0);
                        }
                    }
                } else {
                    // Reached when range mode is on but one of the range labels is empty.
                    AllUtil.SetToast(WuYeYuJiaoPayInfoActivity.this, "请选择起始日期", 0);
                }
            }

        });
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog);
            }
        });
        // Opening the custom range shows the wheels and labels both ends with the start month. It
        // resets startDate and endDate to the first payable month, sets end_str so the month wheel
        // is active, zeroes picker_time and greys all chips.
        picker_times.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickertime.setVisibility(View.VISIBLE);
                tv_start.setText(startDate.getYear() + "年" + startDate.getMonthValue() + "月");
                tv_end.setText(startDate.getYear() + "年" + startDate.getMonthValue() + "月");
                startDate = LocalDate.of(year, month, 1).plusMonths(1);
                endDate = LocalDate.of(year, month, 1).plusMonths(1);
                center_str = true;
                start_str = false;
                end_str = true;
                picker_time = 0;
                Tools.setBgCircle(time1, 8, R.color.text_gray_F5F5F5);
                Tools.setBgCircle(time2, 8, R.color.text_gray_F5F5F5);
                Tools.setBgCircle(time3, 8, R.color.text_gray_F5F5F5);
                Tools.setBgCircle(time4, 8, R.color.text_gray_F5F5F5);
                Tools.setBgCircle(time5, 8, R.color.text_gray_F5F5F5);
            }
        });
        // Runs whether or not range mode is on, so endDate is set even before the custom range is
        // opened; years1 keeps the wheel year for the month listener.
        year_num.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Changing the year pairs it with the month wheel's current value.
                years1 = newVal;
                tv_end.setText(years1 + "年" + month_num.getValue() + "月");
                endDate = LocalDate.of(years1, month_num.getValue(), 1);

            }
        });
        month_num.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Month changes are ignored unless range mode is on.
                if (end_str) {
                    months1 = newVal;
                    // years1 stays 0 until the year wheel moves in this dialog; until then the
                    // month is paired with the year the dialog was opened for.
                    if (years1 != 0) {
                        tv_end.setText(years1 + "年" + months1 + "月");
                        endDate = LocalDate.of(years1, months1, 1);
                    } else {
                        if (year != 0) {
                            tv_end.setText(year + "年" + months1 + "月");
                            endDate = LocalDate.of(year, months1, 1);
                        }
                    }
                }
            }
        });
    }
}
