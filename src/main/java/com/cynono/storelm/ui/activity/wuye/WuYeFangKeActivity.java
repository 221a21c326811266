/*
 * Registers a visitor for one house. The form holds a name, a phone, a reason and two days picked
 * from dialogs into `wuye_time` and `wuye_time1`. Validation runs in a fixed order and the first
 * failure stops it with a toast. The form is then sent through `postupkeep`. On success the screen
 * toasts, opens the visitor records and closes itself. The records button opens the same list
 * without sending anything.
 */
package com.cynono.storelm.ui.activity.wuye;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.cynono.storelm.R;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.PhoneNumberValidator;

import java.util.Calendar;

/**
 * Describe	：访客登记. Registers a visitor for the house named by the extras home_title,
 * home_wuye_name (the owner) and house_id; a registration that is sent opens the visitor records.
 */
public class WuYeFangKeActivity extends FragmentActivity {
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.home_title)
    TextView home_title;
    @BindView(R.id.home_wuye_name)
    TextView home_wuye_name;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.wuye_phone)
    EditText wuye_phone;
    @BindView(R.id.wuye_des)
    EditText wuye_des;
    @BindView(R.id.wuye_time)
    TextView wuye_time;
    @BindView(R.id.wuye_time1)
    TextView wuye_time1;
    /**
     * Read once in `onCreate`. It is null if the extra is absent, and is only passed through to
     * the request.
     */
    String house_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before `setContentView`, which comes later in this
        // method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // A white status bar is set only on API 23+, where `SYSTEM_UI_FLAG_LIGHT_STATUS_BAR`
            // gives it dark icons.
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.WHITE);
            }
            View decor = getWindow().getDecorView();
            // The light flag is OR-ed into the current visibility, so the fullscreen layout flags
            // set above are kept.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_wuye_fangke_post);
        ButterKnife.bind(this);
        // Extras are read after binding because they are written straight into the bound text
        // views.
        house_id = getIntent().getStringExtra("house_id");
        home_title.setText(getIntent().getStringExtra("home_title"));
        home_wuye_name.setText(getIntent().getStringExtra("home_wuye_name"));
        AllUtil.getStatusBarHeight(title, this);
    }

    @OnClick({R.id.back_title, R.id.baoxiujilu, R.id.check_time, R.id.check_time1, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
            case R.id.baoxiujilu:
                // Opens the records without sending the form; this screen stays beneath it.
                startActivity(new Intent(this, WuYeFKJLActivity.class));
                break;
            case R.id.check_time:
                pickDate(wuye_time);
                break;
            case R.id.check_time1:
                pickDate(wuye_time1);
                break;
            case R.id.tv_ok:
                requestAddVisit();
                break;
        }
    }

    /**
     * Writes the picked day into textView as "yyyy-MM-dd", the form the visit times are sent in.
     */
    private void pickDate(final TextView textView) {
        // The dialog always opens on today's date, not on the day already shown in the field.
        Calendar calendar = Calendar.getInstance();
        // `DatePickerDialog` reports months from 0, hence `month + 1`. For example, the fifth of
        // March arrives as month 2, day 5 and is written with "-03-05" after the year.
        new DatePickerDialog(this, (picker, year, month, day) ->
                textView.setText(String.format("%d-%02d-%02d", year, month + 1, day)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Checks the form in order, stopping at the first gap with its own toast, then sends it. The
     * form has one reason field; it is sent both as reason and as its text reason_text.
     */
    private void requestAddVisit() {
        String strName = name.getText().toString();
        String strPhone = wuye_phone.getText().toString();
        String strReason = wuye_des.getText().toString();
        String startTime = wuye_time.getText().toString();
        String endTime = wuye_time1.getText().toString();
        // Each check runs only if all earlier ones passed, so the user sees one message at a time,
        // in field order.
        if (TextUtils.isEmpty(strName)) {
            AllUtil.SetToast(this, "提示", "请输入访客姓名！");
        } else if (strPhone.length() < 11 || !PhoneNumberValidator.isValidPhoneNumber(strPhone)) {
            AllUtil.SetToast(this, "提示", "请输入11位手机号！");
        } else if (TextUtils.isEmpty(strReason)) {
            AllUtil.SetToast(this, "提示", "请输入来访事由！");
        } else if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            AllUtil.SetToast(this, "提示", "请选择来访时间！");
        } else {
            // The arguments are positional, so their order must match `postupkeep`'s parameters;
            // `strReason` appears in two places.
            HttpHelperUser.getInstance().postupkeep(new ProgressSubscriber<>(this, new IOnNextListener<Result<String>>() {
                @Override
                public void onNext(Result<String> result) {
                    // 0 is the value of `Toast.LENGTH_SHORT`.
                    AllUtil.SetToast(WuYeFangKeActivity.this, "提交成功！", 0);
                    startActivity(new Intent(WuYeFangKeActivity.this, WuYeFKJLActivity.class));
                    // Closing here means Back from the records skips the submitted form.
                    finish();
                }

                @Override
                public void onError(Throwable e) {
                    // On failure the form stays filled, so the user can correct it and send again.
                    AllUtil.SetToast(WuYeFangKeActivity.this, e.getMessage(), 0);
                }
            }), house_id, strName, strReason, startTime, endTime, strReason, strPhone);
        }
    }
}
