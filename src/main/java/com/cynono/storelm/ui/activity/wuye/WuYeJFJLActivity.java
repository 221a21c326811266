/*
 * Lists the payment records for one month and opens the details screen for a tapped row. After the
 * views are bound, initData sets the row click handler and getnowdata queries the current month as
 * a "yyyy-MM" string. Tapping check_time opens a bottom dialog with year and month pickers.
 * Confirming writes the chosen month into the title and runs the query again. Each response
 * replaces the contents of wymlist and sets a fresh CustomAdapter over it, and the zhanwei
 * placeholder replaces the list when the result is empty or the request fails.
 */
package com.cynono.storelm.ui.activity.wuye;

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
import com.cynono.storelm.R;
import com.cynono.storelm.entity.WyJfjlEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.view.PullListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WuYeJFJLActivity extends FragmentActivity {

    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.hy_listview)
    PullListView hy_listview;
    @BindView(R.id.zhanwei)
    RelativeLayout zhanwei;
    @BindView(R.id.wy_home_title)
    TextView wy_home_title;


    /**
     * page and pagesize are sent unchanged with every request, and nothing here changes page.
     */
    private int page = 1;
    private int pagesize = 100;
    public static boolean shuaxin = false;
    /**
     * Shared by the adapter and the row click handler. A row position indexes straight into this
     * list, so it must hold what the adapter shows.
     */
    private List<WyJfjlEntity> wymlist = new ArrayList<>();
    String year_str = "";
    String month_str = "";

    protected int getLayoutId() {
        return R.layout.activity_wuye_home;
    }

    protected void initView() {

    }

    protected void initData() {
        hy_listview.setDivider(null);
        hy_listview.setDividerHeight(0);
        // The tapped position indexes wymlist, and that row's id becomes the "id" extra that
        // WuYeJFInfoActivity reads.
        hy_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent to_msginfo = new Intent(WuYeJFJLActivity.this, WuYeJFInfoActivity.class);
                to_msginfo.putExtra("id", wymlist.get(position).id);
                WuYeJFJLActivity.this.startActivity(to_msginfo);
            }
        });
        // Called after the click listener is set, so the first query starts only once the list is
        // configured.
        getnowdata();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去掉信息栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.WHITE);
            }
            View decor = getWindow().getDecorView();
            int ui = decor.getSystemUiVisibility();
            ui |= 0x00002000;
            decor.setSystemUiVisibility(ui);
        }
        setContentView(R.layout.activity_wuye_jfj);
        //黄油刀控件注入
        ButterKnife.bind(this);
        initView();
        initData();
        AllUtil.getStatusBarHeight(title, WuYeJFJLActivity.this);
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
                // Each format gives digits that parseInt turns into an int; for example a month of
                // "03" becomes 3.
                int year_num = Integer.parseInt(YEAR_FORMAT.format(new Date()));
                int month_num = Integer.parseInt(MONTH_FORMAT.format(new Date()));
                // The dialog's pickers start from these values, so it opens on the current year
                // and month.
                initPayDialog(wy_home_title, year_num, month_num);
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private String start_time = "";

    //初始化时间
    private void getnowdata() {
        // The pattern gives the year, a dash and a two-digit month. The same string is shown as
        // the title and sent as the query's month.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        String currentDate = sdf.format(new Date());
        wy_home_title.setText(currentDate);
        requestGetHomeMsgList(currentDate);
    }

    /**
     * Replaces the whole list with the result and sets a new adapter. An empty result shows the
     * zhanwei placeholder instead of the list, as an error does. result.data must not be null,
     * because addAll throws on null.
     */
    private void requestGetHomeMsgList(String data) {
        HttpHelperUser.getInstance().getpayjl(new ProgressSubscriber<>(WuYeJFJLActivity.this, new IOnNextListener<Result<List<WyJfjlEntity>>>() {
            @Override
            public void onNext(Result<List<WyJfjlEntity>> result) {
                AllUtil.GetLog(1, "WyJfjlEntity", result.data + "");
                wymlist.clear();
                wymlist.addAll(result.data);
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
                zhanwei.setVisibility(View.VISIBLE);
                hy_listview.setVisibility(View.GONE);
            }
        }), page, pagesize, data);
    }

    /**
     * These are static and shared. SimpleDateFormat is not thread-safe, and here both formats are
     * used only from the click handler.
     */
    private static final SimpleDateFormat YEAR_FORMAT = new SimpleDateFormat("yyyy", Locale.getDefault());
    private static final SimpleDateFormat MONTH_FORMAT = new SimpleDateFormat("MM", Locale.getDefault());
    /**
     * These three fields are replaced each time the dialog opens. tv_ok reads year_num and
     * month_num when clicked, so they always refer to the most recent dialog.
     */
    private DatePicker datePicker;
    private NumberPicker year_num;
    private NumberPicker month_num;

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void initPayDialog(final TextView textView, int year, int month) {
        View view = View.inflate(WuYeJFJLActivity.this, R.layout.dialog_wy_datepicker, null);

        datePicker = (DatePicker) view.findViewById(R.id.datepick);
        year_num = (NumberPicker) view.findViewById(R.id.year_nums);
        month_num = (NumberPicker) view.findViewById(R.id.month_num);
        // NumberPicker.setTextColor exists only from API level Q, which is why this check guards
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            month_num.setTextColor(Color.BLUE);
            year_num.setTextColor(Color.BLUE);
        }
        // Months range from 1 to 12, and years from 2000 up to the year passed in, so no later
        // year can be chosen.
        month_num.setMaxValue(12);
        month_num.setMinValue(1);
        month_num.setValue(month);
        year_num.setMinValue(2000);
        year_num.setMaxValue(year);
        year_num.setValue(year);
        // Reads the datePicker field set above, so it must run after the findViewById calls.
        setupFullWidthSpinners();
        TextView tv_close = (TextView) view.findViewById(R.id.tv_close);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);

        // Both buttons dismiss the dialog; only tv_ok also updates the title and starts a new
        // query.
        final Dialog dialog = DialogUtils.dialogBottom(WuYeJFJLActivity.this, view, true);
        Tools.showDialog(dialog);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The month is zero-padded here, as in the first query, so month 3 is sent as "<year>-03".
                String picked = String.format(Locale.US, "%d-%02d", year_num.getValue(), month_num.getValue());
                textView.setText(picked);
                requestGetHomeMsgList(picked);
                Tools.dimssDialog(dialog);
            }
        });
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.dimssDialog(dialog);
            }
        });
    }

    /**
     * Searches the view tree depth-first and returns every NumberPicker at any depth, in child
     * order.
     */
    private List<NumberPicker> findNumberPickers(ViewGroup viewGroup) {
        List<NumberPicker> npList = new ArrayList<>();
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof NumberPicker) {
                npList.add((NumberPicker) child);
            } else if (child instanceof ViewGroup) {
                npList.addAll(findNumberPickers((ViewGroup) child));
            }
        }
        return npList;
    }

    /**
     * Makes the date picker fill the width. When exactly three NumberPickers are found, each gets
     * weight 1 of a weight sum of 3 and a 58-pixel margin on each side, so they share the width
     * equally. Any other count leaves them as they are. The first picker's parent is cast to
     * LinearLayout.
     */
    private void setupFullWidthSpinners() {
        LinearLayout.LayoutParams datePickerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        datePicker.setLayoutParams(datePickerParams);

        List<NumberPicker> npList = findNumberPickers(datePicker);
        if (npList.size() == 3) {
            LinearLayout linearLayout = (LinearLayout) npList.get(0).getParent();
            linearLayout.setWeightSum(3);
            for (NumberPicker np : npList) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1f;
                layoutParams.setMargins(58, 0, 58, 0);
                np.setLayoutParams(layoutParams);
                np.setWrapSelectorWheel(true);
            }
        }
    }

    /**
     * Reads the list given to its constructor. Given wymlist, it shows that list's current
     * contents.
     */
    class CustomAdapter extends BaseAdapter {

        private List<WyJfjlEntity> data;

        public CustomAdapter(List<WyJfjlEntity> data) {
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
            // The id is the row position, so ids change when the list is replaced.
            return position; //You can return item ID here if you use IDs
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row keeps its old text, but all three fields are set on every call, so no
            // stale values remain.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_wuye_jfjllist, parent, false);
            }
            TextView wy_qu = (TextView) convertView.findViewById(R.id.wy_qu);
            TextView xiaoqu_title = (TextView) convertView.findViewById(R.id.xiaoqu_title);
            TextView msg_time = convertView.findViewById(R.id.msg_time);
            wy_qu.setText(data.get(position).create_time);
            xiaoqu_title.setText(data.get(position).title);
            // The money value is shown with a leading minus; for example "30" appears as "-30".
            msg_time.setText("-"+data.get(position).money);
            return convertView;

        }
    }
}
