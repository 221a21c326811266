/*
 * A form screen for renting a parking space (intent extra "type" equal to "1") or renewing one
 * ("2"), posted to the server through HttpHelperUser. onCreate binds the views, then initData
 * reads the intent extras, adjusts the form for renewal, loads rent and car data with getcarinfo,
 * and starts a one-second ticker that drives the SMS-code button. A bottom number-picker dialog
 * fills the start date, and a list dialog fills the car, both through the shared fields
 * zuling_time_tv and car_id. The OK button validates the form, shows a confirmation dialog and
 * only then submits.
 */
package com.cynono.storelm.ui.activity.wuye.car;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.dialog.DialogUtils;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.util.Tools;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.ZuLinInfoCarListEntity;
import com.cynono.storelm.entity.ZuLinInfoEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.wuye.WuYeZLJLActivity;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.PhoneNumberValidator;
import com.cynono.storelm.utils.TopPopup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Form views come from ButterKnife, so they stay null until ButterKnife.bind runs in onCreate.
 */
public class WuYeCarZLActivity extends FragmentActivity {
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.check_zulingtime)
    RelativeLayout check_zulingtime;
    @BindView(R.id.check_carnum_style)
    LinearLayout check_carnum_style;
    @BindView(R.id.zuling_time)
    TextView zuling_time;
    @BindView(R.id.zuling_month)
    EditText zuling_month;
    @BindView(R.id.car_num)
    TextView car_num;
    @BindView(R.id.wuye_name)
    EditText wuye_name;
    @BindView(R.id.wuye_phone)
    EditText wuye_phone;
    @BindView(R.id.wuye_phone_code)
    EditText wuye_phone_code;
    @BindView(R.id.zuche_money)
    TextView zuche_money;
    @BindView(R.id.zulin_title)
    TextView zulin_title;
    @BindView(R.id.zulin_month_title)
    TextView zulin_month_title;


    TopPopup topPopup;
    /**
     * Holds the most recent confirmation dialog so that both of its buttons dismiss the same
     * instance.
     */
    private Dialog dialogs;
    @BindView(R.id.get_code)
    RelativeLayout get_code;

    @BindView(R.id.code_num)
    TextView code_num;

    @BindView(R.id.user_code)
    LinearLayout user_code;

    @BindView(R.id.cheweihao)
    EditText cheweihao;

    protected int getLayoutId() {
        return R.layout.activity_wuye_baoxiu_post;
    }

    /**
     * Seconds left on the SMS-code cooldown; the ticker lowers it once a second and treats any
     * negative value as "button available".
     */
    private int time = 0;
    private Handler handler = new Handler();
    /**
     * Reposts itself before doing anything else, so it keeps ticking once a second until onDestroy
     * removes it. From time = 60 the label shows 59s, 58s, down to 0s, and the next tick reaches
     * -1, which re-enables get_code and restores the label.
     */
    private Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(myRunnable, 1000);
            time--;
            if (time < 0) {
                get_code.setEnabled(true);
                code_num.setText("获取验证码");
            } else {
                code_num.setText(time + "s可重新发送");
            }

        }
    };

    /**
     * Converts a dotted "yyyy.MM.dd" string to the "yyyy年MM月dd日" form through the date1 field.
     */
    public String stringtodate1(String datestr) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy.MM.dd");
        try {
            // If parsing fails, the exception is only printed and date1 keeps whatever value it
            // already held, which is then formatted.
            date1 = formatter1.parse(datestr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatter.format(date1);
    }

    /**
     * Asks the server to send a verification code to the typed phone number and starts the
     * cooldown.
     */
    private void requestSendMsg() {
        String strTel = wuye_phone.getText().toString();
        if (TextUtils.isEmpty(strTel)) {
            AllUtil.SetToast(WuYeCarZLActivity.this, "手机号不能为空", Toast.LENGTH_SHORT);
            return;
        }
        // The countdown starts before the request returns: the ticker reads time on its next tick,
        // and the button is disabled so it cannot be pressed again.
        time = 60;
        get_code.setEnabled(false);
        HttpHelperUser.getInstance().sendMsg(new ProgressSubscriber<>(WuYeCarZLActivity.this, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> baseResult) {
            }

            // On failure the cooldown is cleared so the user can retry at once; the next tick
            // lowers time to -1 and keeps the button enabled.
            @Override
            public void onError(Throwable e) {
                time = 0;
                get_code.setEnabled(true);
                code_num.setText("获取验证码");
            }
        }), strTel, 30);

    }

    Date date1;
    /**
     * "1" means a new rental and "2" a renewal; the value is also sent with the info request and
     * with the final submission.
     */
    String type;
    String user_park_id;

    protected void initView() {


    }

    /**
     * Must run after ButterKnife.bind, because it writes to bound views. type must be present in
     * the intent, since equals is called on it directly.
     */
    protected void initData() {
        type = getIntent().getStringExtra("type");
        user_park_id = getIntent().getStringExtra("user_park_id");
        // A renewal locks name and phone, hides the code row and greys the fields; the date row
        // also stops opening the picker, because onViewClicked checks for type "1".
        if (type.equals("2")) {
            zulin_title.setText("续租车位");
            zulin_month_title.setText("续租月数");

            set_edittext(wuye_name);
            set_edittext(wuye_phone);
            user_code.setVisibility(View.GONE);
            check_zulingtime.setBackgroundResource(R.drawable.backgroud_hui_radius8_wuye);
            wuye_name.setBackgroundResource(R.drawable.backgroud_hui_radius8_wuye);
           wuye_phone.setBackgroundResource(R.drawable.backgroud_hui_radius8_wuye);

            // During onCreate this field is still null, because only getcarinfo's callback assigns
            // it; that callback fills the same fields again once the data arrives.
            if (zuLinInfoEntity!=null){
                zuling_time.setText(zuLinInfoEntity.start_time);
                wuye_name.setText(zuLinInfoEntity.name);
                wuye_phone.setText(zuLinInfoEntity.mobile);
            }
        }
        initRv();
        getcarinfo();
        // Starts the cooldown ticker; its first tick finds time at 0, moves it to -1 and so leaves
        // the code button enabled.
        handler.post(myRunnable);
    }
    /**
     * Makes a field read-only by turning off both editing and focus, so the keyboard cannot open
     * on it.
     */
    public void set_edittext(EditText edittext){
        edittext.setEnabled(false);
        edittext.setFocusable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the self-reposting ticker; without this it would keep running on a destroyed
        // activity.
        handler.removeCallbacks(myRunnable);
    }

    private void initRv() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any top popup that is still showing when the screen returns to the foreground.
        if (topPopup != null) {
            topPopup.dismissPopup();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The layout draws behind the status bar, which is white on API 23 and up.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.WHITE);
            }
            //将状态栏字体设置为黑色
            View decorView = getWindow().getDecorView();
            int vis = decorView.getSystemUiVisibility();
            // Adds the light-status-bar flag to the existing flags, not in place of them, so the
            // fullscreen layout flags set above stay in effect.
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(vis);
        }

        setContentView(R.layout.activity_wuye_carzuchewei_post);
        // Binding has to happen after setContentView and before initData, which reads and writes
        // the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
        AllUtil.getStatusBarHeight(title, WuYeCarZLActivity.this);
    }


    /**
     * Marked for API Q because the date-row case opens initPayDialog, which requires it.
     */
    @OnClick({R.id.back_title, R.id.zyjl, R.id.tv_ok,R.id.get_code,R.id.check_zulingtime,R.id.check_carnum})
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
            case R.id.check_carnum:
                initToStoreDialog();
                break;
            case R.id.zyjl:
                startActivity(new Intent(WuYeCarZLActivity.this, WuYeZLJLActivity.class));
                break;
            case R.id.get_code:
                requestSendMsg();
                break;
            case R.id.tv_ok:
                requestAddComment();
                break;
            case R.id.check_zulingtime:
                // Only a new rental may choose its start date; the picker opens on the current
                // year and month, and the day limit comes from get_day_num.
                if (type.equals("1")) {
                    Calendar calendars = Calendar.getInstance();
                    int years = calendars.get(Calendar.YEAR);//获取年份
                    int months = calendars.get(Calendar.MONTH) + 1;
                    initPayDialog(zuling_time, years, months, get_day_num(years, months));
                }
                break;

        }
    }

    /**
     * Id of the chosen car, set by the car list dialog or, for renewals, by the first car in the
     * server's list.
     */
    String car_id = "";
    /**
     * Start date as "yyyy-MM-dd" for the server. It is filled by the picker's OK button or by
     * getcarinfo, and the displayed text is never read back.
     */
    String zuling_time_tv = "";

    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast, then asks
     * for confirmation before anything is sent.
     */
    private void requestAddComment() {
        String zuling_month_tv = zuling_month.getText().toString();
        String car_num_tv = car_num.getText().toString();
        String wuye_name_tv = wuye_name.getText().toString();
        String wuye_phone_tv = wuye_phone.getText().toString();
        String wuye_phone_code_tv = wuye_phone_code.getText().toString();
        String cheweihaos = cheweihao.getText().toString();

        // The start date is checked through zuling_time_tv, not the TextView, so a date shown but
        // never confirmed in the picker still counts as missing.
        if (TextUtils.isEmpty(zuling_time_tv)) {
            AllUtil.SetToast(WuYeCarZLActivity.this, "提示", "请选择开始时间！");
            return;
        } else if (TextUtils.isEmpty(zuling_month_tv)) {
            AllUtil.SetToast(WuYeCarZLActivity.this, "提示", "请输入月份数！");
            return;
        } else if (TextUtils.isEmpty(car_num_tv)) {
            AllUtil.SetToast(WuYeCarZLActivity.this, "提示", "请选择车牌号！");
            return;
        } else if (TextUtils.isEmpty(wuye_name_tv)) {
            AllUtil.SetToast(WuYeCarZLActivity.this, "提示", "请输入业主名！");
            return;
        } else if (TextUtils.isEmpty(wuye_phone_tv)) {
            AllUtil.SetToast(WuYeCarZLActivity.this, "提示", "请输入11位手机号！");
            return;
        } else if (wuye_phone_tv.length() > 0 && wuye_phone_tv.length() < 11) {
            AllUtil.SetToast(WuYeCarZLActivity.this, "提示", "请输入11位手机号！");
            return;
        } else if (wuye_phone_tv.length() > 0 && !PhoneNumberValidator.isValidPhoneNumber(wuye_phone_tv)) {
            AllUtil.SetToast(WuYeCarZLActivity.this, "提示", "输入的手机号有误！");
            return;
        } else if (type.equals("1") && TextUtils.isEmpty(wuye_phone_code_tv)) {
            AllUtil.SetToast(WuYeCarZLActivity.this, "提示", "请输入验证码！");
            return;
        }
        // Passes the collected values to the confirmation dialog; the field car_id goes in as the
        // dialog's own car_id parameter.
        initToStoreDialog( "", "是否确认提交",car_id,zuling_time_tv,zuling_month_tv,wuye_name_tv,wuye_phone_code_tv,wuye_phone_tv,cheweihaos);
    }

    /**
     * Shows a centered yes/no dialog; the request is sent only when the user presses OK. The
     * car_id parameter hides the field of the same name, so the value captured here is the one
     * submitted.
     */
    public void initToStoreDialog(String dialog_title1, String dialog_tv_msg1, String car_id, String start_time, String months, String name, String code, String mobile,String place_number) {
        View view = View.inflate(this, R.layout.dialog_center_wuye, null);
        RelativeLayout dialog_rela_close = (RelativeLayout) view.findViewById(R.id.dialog_rela_close);
        TextView dialog_tv_close = (TextView) view.findViewById(R.id.dialog_tv_close);
        RelativeLayout dialog_rela_ok = (RelativeLayout) view.findViewById(R.id.dialog_rela_ok);
        TextView dialog_tv_ok = (TextView) view.findViewById(R.id.dialog_tv_ok);
        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView dialog_tv_msg = (TextView) view.findViewById(R.id.dialog_tv_msg);
        dialog_title.setText(dialog_title1);
        dialog_tv_msg.setText(dialog_tv_msg1);
        dialogs = DialogUtils.dialogCenter(WuYeCarZLActivity.this, view, true);
        Tools.showDialog(dialogs);
        dialog_rela_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.dimssDialog(dialogs);
            }
        });
        dialog_rela_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before the request starts, so ProgressSubscriber's progress
                // display is not stacked on top of it.
                Tools.dimssDialog(dialogs);
                // type is read from the field at the moment OK is pressed and sent together with
                // the form values.
                HttpHelperUser.getInstance().postzuche(new ProgressSubscriber<>(WuYeCarZLActivity.this, new IOnNextListener<Result<String>>() {
                    @Override
                    public void onNext(Result<String> baseResult) {
                        AllUtil.SetToast(WuYeCarZLActivity.this, "提交成功！", Toast.LENGTH_SHORT);
                        startActivity(new Intent(WuYeCarZLActivity.this, WuYeZLJLActivity.class));
                        // On success the user goes to the records screen and this form is closed;
                        // on error the form stays open with its values and shows the error
                        // message.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AllUtil.SetToast(WuYeCarZLActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }), car_id, start_time, months, name, code, mobile, type,place_number);
            }
        });
    }

    ZuLinInfoEntity zuLinInfoEntity;

    /**
     * Loads rent, the list of cars and, for renewals, the existing rental details for
     * user_park_id.
     */
    public void getcarinfo() {
        HttpHelperUser.getInstance().postzucheinfo(new ProgressSubscriber<>(WuYeCarZLActivity.this, new IOnNextListener<Result<ZuLinInfoEntity>>() {
            @Override
            public void onNext(Result<ZuLinInfoEntity> baseResult) {
                AllUtil.GetLog(1, "ZuLinInfoEntity", baseResult.data + "");
                zuLinInfoEntity =baseResult.data ;
                zuche_money.setText("租金：" + baseResult.data.money + "元/月");
                // The cars are appended to carlist, which the car list dialog's adapter uses
                // directly; each successful call adds the whole list again.
                carlist.addAll(baseResult.data.car_list);
                // A renewal takes its start date and car from the server. The first entry of
                // car_list becomes the car, and the car picker row is replaced by the plain car
                // number.
                if (type.equals("2") && zuLinInfoEntity != null) {
                    zuling_time.setText(zuLinInfoEntity.start_time);
                    wuye_name.setText(zuLinInfoEntity.name);
                    wuye_phone.setText(zuLinInfoEntity.mobile);
                    zuling_time_tv = zuLinInfoEntity.start_time;
                    car_id = zuLinInfoEntity.car_list.get(0).car_id;
                    car_num.setText(zuLinInfoEntity.car_list.get(0).car_number);
                    check_carnum_style.setVisibility(View.GONE);
                    car_num.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(WuYeCarZLActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
            }
        }), type,user_park_id);
    }


    private int year_start = 0;
    private int month_start = 0;
    private int day_start = 0;
    /**
     * All four dates are built the same way: the current day of month in month m of year y, one
     * month later.
     */
    LocalDate showdate, startDate, endDate, startsDate;
    private NumberPicker day_num, year_num, month_num;

    //底部弹框
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void initPayDialog(TextView user_birthday, int y, int m, int d) {

        Calendar cal = Calendar.getInstance();
        startDate = LocalDate.of(y, m, cal.get(Calendar.DAY_OF_MONTH)).plusMonths(1);
        showdate = LocalDate.of(y, m, cal.get(Calendar.DAY_OF_MONTH)).plusMonths(1);
        startsDate = LocalDate.of(y, m, cal.get(Calendar.DAY_OF_MONTH)).plusMonths(1);
        endDate = LocalDate.of(y, m, cal.get(Calendar.DAY_OF_MONTH)).plusMonths(1);
        View viewRefuse = View.inflate(this, R.layout.dialog_zx_datepicker, null);
        year_num = (NumberPicker) viewRefuse.findViewById(R.id.year_nums);
        day_num = (NumberPicker) viewRefuse.findViewById(R.id.day_num);
        month_num = (NumberPicker) viewRefuse.findViewById(R.id.month_num);


        // Picker text colors are set only on API Q and up, where NumberPicker.setTextColor exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            month_num.setTextColor(getResources().getColor(R.color.tv_ok));
            year_num.setTextColor(getResources().getColor(R.color.tv_ok));
            day_num.setTextColor(getResources().getColor(R.color.tv_ok));
        }


        // The day range starts from d when the dialog opens. Changing the month or year
        // pickers updates it to the length of the chosen month.
        day_num.setMinValue(1);

        day_num.setMaxValue(d);
        // Opens on today's day; it stays within range because d is the length of the current
        // month.
        day_num.setValue(cal.get(Calendar.DAY_OF_MONTH));

        //月
        month_num.setMaxValue(12);
        month_num.setMinValue(1);
        month_num.setValue(cal.get(Calendar.MONTH) + 1);

        //年
        year_num.setMinValue(y);
        // The year can be chosen from the current year up to ten years later.
        year_num.setMaxValue(y + 10);
        year_num.setValue(y);

        // The picked values start at today, so pressing OK without touching the pickers gives
        // today's date.
        year_start = y;
        month_start = cal.get(Calendar.MONTH) + 1;
        day_start = cal.get(Calendar.DAY_OF_MONTH);

        TextView tv_title = (TextView) viewRefuse.findViewById(R.id.tv_title);
        tv_title.setText("选择开始时间");
        TextView tv_close = (TextView) viewRefuse.findViewById(R.id.tv_close);
        TextView tv_ok = (TextView) viewRefuse.findViewById(R.id.tv_ok);
        Dialog dialog = DialogUtils.dialogBottom(this, viewRefuse, true);
        Tools.showDialog(dialog);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The displayed date has no zero padding, while the value sent to the server is
                // padded below.
                String times = year_start + "年" + month_start + "月" + day_start + "日";

                String month_start_str = "";
                String day_start_str = "";
                // Month and day are padded to two digits: month_start 3 and day_start 5 give "03"
                // and "05".
                if (month_start >= 10) {
                    month_start_str = month_start + "";
                } else {
                    month_start_str = "0" + month_start;
                }
                if (day_start >= 10) {
                    day_start_str = day_start + "";
                } else {
                    day_start_str = "0" + day_start;
                }
                zuling_time_tv = year_start + "-" + month_start_str + "-" + day_start_str;
                user_birthday.setText(times);
                Tools.dimssDialog(dialog);
            }
        });
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.dimssDialog(dialog);
            }
        });
        // A year change calls updateDayRange because February's length depends on the year.
        year_num.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                year_start = newVal;
                updateDayRange();

            }
        });

        month_num.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                month_start = newVal;
                updateDayRange();

            }
        });


        // A day change only records the value; the day range depends only on year and month.
        day_num.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                day_start = newVal;
            }
        });

    }


    /**
     * Sets the day limit to the length of the chosen month. NumberPicker lowers a value that is
     * above the new maximum, so a day of 31 becomes 30 when April is chosen, and day_start reads
     * that lowered value back.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void updateDayRange() {
        day_num.setMaxValue(LocalDate.of(year_start, month_start, 1).lengthOfMonth());
        day_start = day_num.getValue();
    }

    /**
     * Returns the number of days in month m of year y.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public int get_day_num(int y, int m) {
        Calendar mCalendar = Calendar.getInstance();
        int day = mCalendar.get(Calendar.DATE);
        // Uses today's day of month, so the call succeeds only when that day exists in month m;
        // the shown caller passes the current year and month, where it always does.
        LocalDate date = LocalDate.of(y, m, day);
        int daysInMonth = date.lengthOfMonth();
        return daysInMonth;
    }

     CustomAdapter customAdapter;
     /**
      * Shows a bottom list of the loaded cars; tapping one closes the list and makes that car the
      * one to submit.
      */
     public void initToStoreDialog() {
         View view = View.inflate(this, R.layout.dialog_car_checkcar, null);
         ListView listView = (ListView) view.findViewById(R.id.to_store_list);
         ImageView dialog_close = (ImageView) view.findViewById(R.id.dialog_close);
         Dialog dialog = DialogUtils.dialogBottom(WuYeCarZLActivity.this, view, true);
         Tools.showDialog(dialog);
         dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
             @Override
             public void onDismiss(DialogInterface dialogInterface) {

             }
         });
         dialog_close.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 Tools.dimssDialog(dialog);
             }
         });
         listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
             @Override
             public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                 Tools.dimssDialog(dialog);
                 car_id = carlist.get(i).car_id;
                 car_num.setText(carlist.get(i).car_number);
                 check_carnum_style.setVisibility(View.GONE);
                 car_num.setVisibility(View.VISIBLE);
             }
         });
         // A new adapter is built on each opening, and it wraps carlist by reference, so it shows
         // whatever getcarinfo has added so far.
         customAdapter = new CustomAdapter(carlist);
         listView.setAdapter(customAdapter);
         customAdapter.notifyDataSetChanged();
     }
     /**
      * Cars received from the server, in server order; list positions in the car dialog are
      * indexes into this list.
      */
     ArrayList<ZuLinInfoCarListEntity> carlist = new ArrayList<>();

     /**
      * List adapter that shows only each car's number, one row per entry of the list it wraps.
      */
     class CustomAdapter extends BaseAdapter {
         private List<ZuLinInfoCarListEntity> data;
         public CustomAdapter(List<ZuLinInfoCarListEntity> data) {
             this.data = data;
         }

         @Override
         public int getCount() {
             return data.size();
         }

         @Override
         public Object getItem(int i) {
             return data.get(i);
         }

         /**
          * The row id is just the position, which matches how the click listener indexes carlist.
          */
         @Override
         public long getItemId(int i) {
             return i;
         }
         @Override
         public View getView(int i, View convertView, ViewGroup parent) {
             // Reuses a recycled row when one is given and only inflates a new one when it is not;
             // the car number is set again on every call.
             if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_wy_mycar_check, parent, false);
             }
             final TextView text_carname = (TextView) convertView.findViewById(R.id.xiaoqu_title);
             text_carname.setText(data.get(i).car_number);

             return convertView;
         }
     }


}
