/*
 * Shows one month's car payment records in a list. On creation it sets up a light, full-screen
 * window, binds the views, and requests the current month as a "yyyy-MM" string, which it also
 * writes into the title text. requestGetHomeMsgList replaces the shared wymlist with the response
 * and sets a new CustomAdapter over it. It then shows either the list or the zhanwei placeholder,
 * depending on whether the result is empty or the request failed. Tapping a row opens
 * WuYeCarJFInfoActivity with that row's log_id, and the check_time button opens a year/month
 * picker dialog whose confirmation reloads the list for the chosen month.
 */
package com.cynono.storelm.ui.activity.wuye.car;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.WyGlfJfjlEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.view.PullListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 描述：物业账单
 */
public class WuYeCarJFJLActivity extends FragmentActivity {

    /**
     * Reassigned each time the picker dialog is built; setupFullWidthSpinners reads it, so it must
     * be set before that call.
     */
    private DatePicker datePicker;
    /**
     * These two pickers, not datePicker, supply the year and month read when the dialog is
     * confirmed.
     */
    private NumberPicker year_num;
    private NumberPicker month_num;
    private static final SimpleDateFormat YEAR_FORMAT = new SimpleDateFormat("yyyy", Locale.getDefault());
    private static final SimpleDateFormat MONTH_FORMAT = new SimpleDateFormat("MM", Locale.getDefault());
    @BindView(R.id.hy_listview)
    PullListView hy_listview;
    public static boolean shuaxin = false;
    @BindView(R.id.wy_home_title)
    TextView wy_home_title;
    @BindView(R.id.zhanwei)
    RelativeLayout zhanwei;
    @BindView(R.id.title)
    LinearLayout title;
    /**
     * Neither value is changed here, so every request asks for page 1 with a page size of 100.
     */
    private int page = 1;
    private int pagesize = 100;
    /**
     * Shared by the adapter and the row click listener; a click position indexes the same list the
     * adapter draws from.
     */
    private List<WyGlfJfjlEntity> wymlist = new ArrayList<>();

    protected int getLayoutId() {
        return R.layout.activity_wuye_home;
    }

    protected void initView() {

    }

    protected void initData() {

        hy_listview.setDivider(null);
        hy_listview.setDividerHeight(0);
        hy_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent to_msginfo = new Intent(WuYeCarJFJLActivity.this, WuYeCarJFInfoActivity.class);
                // The position is used directly as an index into wymlist to pick the record whose
                // log_id is passed on.
                to_msginfo.putExtra("id", wymlist.get(position).log_id);
                startActivity(to_msginfo);
            }
        });
        // Loads the current month once the click listener is in place.
        getnowdata();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because Android rejects window feature requests after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // Lets the layout extend under the status bar while keeping its insets stable.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.WHITE);
            }
            // Reads the flags back and ORs in the light status bar flag, so the earlier flags stay
            // set and the icons are drawn dark on the white bar.
            View decor = getWindow().getDecorView();
            int ui = decor.getSystemUiVisibility();
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(ui);
        }
        setContentView(R.layout.activity_wuye_jfj);
        // Binding must follow setContentView so the @BindView fields resolve, and initData uses
        // those fields, so it must come after binding.
        ButterKnife.bind(this);
        initView();
        initData();
        AllUtil.getStatusBarHeight(title, this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    @OnClick({R.id.back_title, R.id.check_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
            case R.id.check_time:
                // For March 2024 the two formats give "2024" and "03", which parse to 2024 and 3
                // and become the dialog's maximum year and its initial values.
                int year = Integer.parseInt(YEAR_FORMAT.format(new Date()));
                int month = Integer.parseInt(MONTH_FORMAT.format(new Date()));
                // The title view is passed in so a confirmed choice is written back into it.
                initPayDialog(wy_home_title, year, month);
                break;
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();

    }

    private void getnowdata() {
        // For March 2024 this yields "2024-03", used both as the title and as the request's month
        // filter.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        String currentDate = sdf.format(new Date());
        wy_home_title.setText(currentDate);
        requestGetHomeMsgList(currentDate);
    }

    private void requestGetHomeMsgList(String data) {
        HttpHelperUser.getInstance().getcarpayjl(new ProgressSubscriber<>(this, new IOnNextListener<Result<List<WyGlfJfjlEntity>>>() {
                    @Override
                    public void onNext(Result<List<WyGlfJfjlEntity>> result) {
                        AllUtil.GetLog(1, "WyJfjlEntity", "" + result.data);
                        // Clearing before adding replaces the previous month's records instead of
                        // appending to them.
                        wymlist.clear();
                        wymlist.addAll(result.data);
                        // A new adapter is set on each response, but it wraps the same wymlist
                        // instance.
                        CustomAdapter customAdapter = new CustomAdapter(wymlist);
                        hy_listview.setAdapter(customAdapter);
                        if (wymlist.size() > 0) {
                            zhanwei.setVisibility(View.GONE);
                            hy_listview.setVisibility(View.VISIBLE);
                        } else {
                            zhanwei.setVisibility(View.VISIBLE);
                            hy_listview.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        AllUtil.GetLog(1, "requestGetHomeMsgList", "" + e.getMessage());
                        // On failure the list is hidden and the placeholder shown, even if an
                        // earlier month had loaded; wymlist keeps its old content.
                        zhanwei.setVisibility(View.VISIBLE);
                        hy_listview.setVisibility(View.GONE);
                    }
                }
        ), page, pagesize, data);
    }


    /**
     * Adapts the record list to rows, using list positions as item ids.
     */
    class CustomAdapter extends BaseAdapter {
        private List<WyGlfJfjlEntity> data;

        //构造函数注入数据源
        public CustomAdapter(List<WyGlfJfjlEntity> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused, so every field set below must be overwritten for each
            // position.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_wuye_carjfjllist, parent, false);
            }
            // No holder caches these lookups, so they repeat on every call.
            TextView wy_qu = convertView.findViewById(R.id.wy_qu);
            TextView xiaoqu_title = convertView.findViewById(R.id.xiaoqu_title);
            TextView msg_time = convertView.findViewById(R.id.msg_time);
            RoundedImageView list_item_icon = convertView.findViewById(R.id.list_item_icon);


            // Type 1 gets the car_glf icon and any other value gets car_zj. Setting the icon in
            // both branches resets it on recycled rows.
            if (data.get(position).type==1) {
                list_item_icon.setBackgroundResource(R.mipmap.car_glf);

            } else {
                list_item_icon.setBackgroundResource(R.mipmap.car_zj);

            }
            wy_qu.setText(data.get(position).create_time);
            xiaoqu_title.setText(data.get(position).type_text);
            // Amounts are shown as outgoing, so a pay_money of 50 is displayed as "-50".
            msg_time.setText("-" + data.get(position).pay_money);
            return convertView;
        }
    }

    private String start_time = "";

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void initPayDialog(TextView textView, int year, int month) {
        // A new view is inflated on each open, so datePicker, year_num and month_num always point
        // at the latest dialog's widgets.
        View view = View.inflate(this, R.layout.dialog_wy_datepicker, null);
        datePicker = view.findViewById(R.id.datepick);

        year_num = view.findViewById(R.id.year_nums);
        month_num = view.findViewById(R.id.month_num);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            month_num.setTextColor(Color.BLUE);
            year_num.setTextColor(Color.BLUE);
        }
        // Each range is set before its value so the value falls inside it.
        month_num.setMaxValue(12);
        month_num.setMinValue(1);
        month_num.setValue(month);

        // Years run from 2000 to the current year and start on the current year; months run from 1
        // to 12 whatever year is chosen.
        year_num.setMinValue(2000);
        year_num.setMaxValue(year);
        year_num.setValue(year);
        // This adjusts the layout's DatePicker widget, not the two pickers configured above.
        setupFullWidthSpinners();
        TextView tv_close = view.findViewById(R.id.tv_close);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        // The dialog is shown before the buttons get their listeners; both are attached before any
        // click can reach them.
        final Dialog dialog = DialogUtils.dialogBottom(this, view, true);
        Tools.showDialog(dialog);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The month is zero-padded, as getnowdata sends it: year 2024 and month 3 give
                    // "2024-03".
                    String picked = String.format(Locale.US, "%d-%02d", year_num.getValue(), month_num.getValue());
                    textView.setText(picked);
                    // Reloads the list for the picked month with the same page and page size.
                    requestGetHomeMsgList(picked);

                    Tools.dimssDialog(dialog);

            }
        });
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing dismisses the dialog without changing the title or the list.
                Tools.dimssDialog(dialog);
            }
        });
    }

    String year_str = "";
    String month_str = "";

    /**
     * Walks the view tree depth-first and collects NumberPickers in child order, descending into
     * nested ViewGroups.
     */
    private List<NumberPicker> findNumberPickers(ViewGroup viewGroup) {
        List<NumberPicker> result = new ArrayList<>();

        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof NumberPicker) {
                result.add((NumberPicker) child);
            } else if (child instanceof ViewGroup) {
                result.addAll(findNumberPickers((ViewGroup) child));
            }
        }

        return result;
    }

    /**
     * Stretches datePicker to the full width and spreads its internal pickers evenly across it.
     */
    private void setupFullWidthSpinners() {
        // 1. 让整个日期选择器占满宽度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        datePicker.setLayoutParams(params);

        // 2. 获取内部的NumberPicker并设置均匀分布
        List<NumberPicker> allPickers = findNumberPickers(datePicker);
        // Only when exactly three pickers are found are their layouts changed. The parent of the
        // first is cast to LinearLayout and taken as the parent of all three.
        if (allPickers.size() == 3) { // 确保是DatePicker的内部结构
            LinearLayout parent = (LinearLayout) allPickers.get(0).getParent();
            // With a weight sum of 3 and a weight of 1 each, every picker gets a third of the
            // parent's width.
            parent.setWeightSum(3);

            for (NumberPicker np : allPickers) {
                LinearLayout.LayoutParams npParams = new LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                npParams.weight = 1;
                npParams.setMargins(58, 0, 58, 0); // 添加适当间距
                // A zero width together with the weight lets the parent share its width among the
                // pickers instead of using their measured sizes.
                np.setLayoutParams(npParams);

                // 3. 启用循环滚动
                np.setWrapSelectorWheel(true);
            }
        }
    }
}
