/*
 * Lets the user pick a city from a list built from the bundled allcity.json asset and hands the
 * choice back to the screen that opened it. initData loads the JSON into three lists (hot, all,
 * and the displayed curCityList), then builds an adapter that draws a location row, a hot-city
 * grid and letter-grouped city rows. It also wires a letter side bar and a floating letter overlay
 * that is added straight to the WindowManager. A confirmed choice is packed into an Intent with at
 * least back_address, returned with result code TO_BACK, and the activity finishes; some paths
 * also write the Const.CITY_ID, CITY_LEVEL and CITY_CHECK globals. The overlay, the handler
 * callback and the isScroll and mReady flags are shared by the scroll, touch and teardown
 * callbacks.
 */
package com.cynono.storelm.ui.activity.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gclibrary.base.BaseActivity;
import com.gclibrary.dialog.DialogUtils;
import com.gclibrary.util.Tools;
import com.lljjcoder.style.citylist.bean.CityInfoBean;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.adapter.HotCityListAdapter;
import com.cynono.storelm.binding.Bind;
import com.cynono.storelm.binding.ViewBinder;
import com.cynono.storelm.model.CityEntity;
import com.cynono.storelm.utils.City_Util;
import com.cynono.storelm.utils.JsonReadUtil;
import com.cynono.storelm.view.CityListView;
import com.cynono.storelm.view.PullListView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnScrollListener so that scrolling total_city_lv can update the floating letter
 * overlay.
 */
public class HomeCityListActivity extends BaseActivity implements AbsListView.OnScrollListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.total_city_lv)
    PullListView total_city_lv;// 展示所有的城市信息
    @BindView(R.id.total_city_letters_lv)
    CityListView total_city_letters_lv;// 展示分类的A，B，C拼音字母
    @BindView(R.id.address_seaarch)
    EditText address_seaarch;//地址搜索

    /**
     * Used both as the request code when starting the search screen and as the result code this
     * activity returns to its own caller.
     */
    private static final int TO_BACK = 1008;
    /**
     * True while the user drags the list and false after a side-bar letter jump. onScroll only
     * updates the overlay while it is true, so the scroll caused by setSelection does not
     * overwrite the letter that was touched.
     */
    private boolean isScroll = true;
    private TextView overlay;// 对话框首字母textview
    private OverlayThread overlayThread;// 显示首字母对话框
    protected List<CityEntity> curCityList = new ArrayList<>();// 总的城市列表
    protected List<CityEntity> hotCityList = new ArrayList<>();// 热门城市列表
    protected List<CityEntity> totalCityList = new ArrayList<>();// 全部城市列表
    protected CityListAdapter cityListAdapter;
    private String locationCity;// 定位返回的当前城市
    private String curSelCity;// 当前选择的城市
    private static final String CityFileName = "allcity.json";// 存放城市的json文件
    private HashMap<String, Integer> alphaIndexer;// 存放存在的汉语拼音首字母和与之对应的列表位置
    /**
     * Set only in initOverlay. It keeps onScroll from touching overlay before the view exists,
     * because the scroll listener is attached before initOverlay runs.
     */
    private boolean mReady = false;
    /**
     * Hold the three extras copied from the search screen's reply before they are relayed to this
     * activity's caller.
     */
    private String Close_str = "";
    private String Close_str1 = "";
    private String Close_str2 = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_citylist;
    }

    @Override
    protected void initView() {
        // Created before any callback can post it to the handler.
        overlayThread = new OverlayThread();
        // With focus turned off, a tap does not start text editing; the click listener below fires
        // instead and opens the search screen.
        address_seaarch.setFocusable(false);
        address_seaarch.setFocusableInTouchMode(false);

        // On the keyboard search action, opens the search screen with the typed text. It is
        // started with startActivity, not for a result, so a choice made there does not come back
        // through onActivityResult. Returning false leaves the default editor handling in place.
        address_seaarch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView pView, int pI, KeyEvent pKeyEvent) {
                switch (pI) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        Intent tosearch = new Intent(HomeCityListActivity.this, HomeAddressSearchActivity.class);
                        tosearch.putExtra("content", pView.getText().toString());
                        startActivity(tosearch);
                        break;
                }
                return false;
            }
        });
        address_seaarch.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(View pView) {
                Intent tosearch = new Intent(HomeCityListActivity.this, HomeAddressSearchActivity.class);
                // Passes the search field as a shared element under the transition name "search"
                // for the scene transition.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(HomeCityListActivity.this, address_seaarch, "search");
                tosearch.putExtra("content", "");
                // Started with TO_BACK as the request code so the search screen's reply arrives in
                // onActivityResult.
                startActivityForResult(tosearch, TO_BACK, options.toBundle());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 50 && resultCode == Activity.RESULT_OK) {//选择城市成功返回
            // Returning here exits the whole method, so the TO_BACK check below is skipped as
            // well.
            if (data == null) {
                return;
            }
            Bundle mBundle = data.getExtras();
            CityInfoBean cityInfoBean = mBundle.getParcelable("cityinfo");
            if (cityInfoBean == null) {
                return;
            }
            String cityName = cityInfoBean.getName();
        }
        // Checks only the result code, not the request code. Any reply carrying TO_BACK is relayed
        // unchanged: if the search screen returns back_address X, level 2 and area_id 5, the
        // caller receives the same three extras and this screen closes.
        if (resultCode == TO_BACK) {
            Close_str = data.getStringExtra("back_address");
            Close_str1 = data.getStringExtra("level");
            Close_str2 = data.getStringExtra("area_id");
            Intent go_back = new Intent();
            go_back.putExtra("back_address", Close_str);
            go_back.putExtra("level", Close_str1);
            go_back.putExtra("area_id", Close_str2);
            setResult(TO_BACK, go_back);
            finish();
        }
    }

    @Override
    protected void initData() {
        // Must run before the adapter is built, because the adapter constructor fills alphaIndexer
        // from curCityList once; later changes to the list are not re-indexed.
        initTotalCityList();

        total_city_letters_lv.setOnTouchingLetterChangedListener(new LetterListViewListener());
        // 设置城市列表adapter
        cityListAdapter = new CityListAdapter(this, totalCityList, hotCityList, curCityList);
        total_city_lv.setAdapter(cityListAdapter);
        total_city_lv.setOnScrollListener(this);
        total_city_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and 1 are the location row and the hot-city grid, which handle their
                // own taps. Tapping position 5, for example, offers curCityList.get(5) in the
                // confirm dialog.
                if (position > 1) {
                    CityEntity cityEntity = curCityList.get(position);
                    initToStoreDialog("温馨提示", cityEntity.getArea_name(), cityEntity.getLevel() + "", cityEntity.getArea_id());
                }
            }
        });
        total_city_letters_lv.setOnTouchingLetterChangedListener(new LetterListViewListener());
        // Runs last, so mReady is still false while the list is being set up.
        initOverlay();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only a touch-driven scroll turns isScroll back on; a fling or idle state leaves it as it
        // was.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            isScroll = true;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 更新当前的首字母
        if (isScroll && mReady) {
            // firstVisibleItem indexes curCityList directly because the adapter count equals that
            // list's size. getAlpha turns the codes "0" and "1" into their display labels.
            String firstSortLetters = curCityList.get(firstVisibleItem).getLetter();
            String showAlpha = getAlpha(firstSortLetters);
            overlay.setText(showAlpha);
            overlay.setVisibility(View.VISIBLE);
            // Removing before posting restarts the 700 ms timer on every scroll event instead of
            // stacking hides, so the overlay disappears 700 ms after the last event.
            handler.removeCallbacks(overlayThread);
            handler.postDelayed(overlayThread, 700);
        }
    }

    /**
     * 初始化首字母浮标
     */
    private void initOverlay() {
        mReady = true;
        // Inflated with no parent, and the cast requires the root of the overlay layout to be a
        // TextView.
        overlay = (TextView) LayoutInflater.from(this).inflate(R.layout.overlay, null);
        overlay.setVisibility(View.INVISIBLE);
        // NOT_FOCUSABLE together with NOT_TOUCHABLE stops the floating window from taking key or
        // touch input, so touches reach the list underneath.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Because the view is added directly to the WindowManager, it has to be removed in
        // onDestroy; otherwise the window is reported as leaked.
        windowManager.addView(overlay, lp);
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending hide first, so run() never touches overlay after it is set to null
        // below.
        handler.removeCallbacks(overlayThread);
        if (overlay != null) {
            WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            windowManager.removeView(overlay);
            overlay = null;
        }
        super.onDestroy();
    }

    /**
     * Handles the back arrow and eight fixed city shortcut buttons. Each shortcut builds its own
     * result Intent and closes the screen.
     */
    @OnClick({R.id.iv_back,
            R.id.citycrid_1, R.id.citycrid_2, R.id.citycrid_3, R.id.citycrid_4, R.id.citycrid_5, R.id.citycrid_6, R.id.citycrid_7, R.id.citycrid_8})
    public void onViewCliked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.citycrid_1:
                // The first five shortcuts set all three extras and the Const globals. For
                // example, citycrid_2 returns area_id "810" with level "1" and sets Const.CITY_ID
                // to "810".
                Intent go_back = new Intent();
                go_back.putExtra("back_address", "北京市");
                go_back.putExtra("level", "1");
                go_back.putExtra("area_id", "1");

                Const.CITY_ID = "1";
                Const.CITY_LEVEL = "1";
                Const.CITY_CHECK = true;
                setResult(TO_BACK, go_back);
                finish();
                break;
            case R.id.citycrid_2:
                go_back = new Intent();
                go_back.putExtra("back_address", "江苏省");
                go_back.putExtra("level", "1");
                go_back.putExtra("area_id", "810");
                Const.CITY_ID = "810";
                Const.CITY_LEVEL = "1";
                Const.CITY_CHECK = true;
                setResult(TO_BACK, go_back);
                finish();
                break;
            case R.id.citycrid_3:
                go_back = new Intent();
                go_back.putExtra("back_address", "海南省");
                go_back.putExtra("level", "1");
                go_back.putExtra("area_id", "2205");
                Const.CITY_ID = "2205";
                Const.CITY_LEVEL = "1";
                Const.CITY_CHECK = true;
                setResult(TO_BACK, go_back);
                finish();
                break;
            case R.id.citycrid_4:
                go_back = new Intent();
                go_back.putExtra("back_address", "重庆市");
                go_back.putExtra("level", "1");
                go_back.putExtra("area_id", "2236");
                Const.CITY_ID = "2236";
                Const.CITY_LEVEL = "1";
                Const.CITY_CHECK = true;
                setResult(TO_BACK, go_back);
                finish();
                break;
            case R.id.citycrid_5:
                go_back = new Intent();
                go_back.putExtra("back_address", "四川省");
                go_back.putExtra("level", "1");
                go_back.putExtra("area_id", "2277");
                Const.CITY_ID = "2277";
                Const.CITY_LEVEL = "1";
                Const.CITY_CHECK = true;
                setResult(TO_BACK, go_back);
                finish();
                break;
            case R.id.citycrid_6:
                // The last three shortcuts put only back_address and leave Const untouched, so the
                // caller gets null from getStringExtra for level and area_id.
                go_back = new Intent();
                go_back.putExtra("back_address", "天津");
                setResult(TO_BACK, go_back);
                finish();
                break;
            case R.id.citycrid_7:
                go_back = new Intent();
                go_back.putExtra("back_address", "杭州");
                setResult(TO_BACK, go_back);
                finish();
                break;
            case R.id.citycrid_8:
                go_back = new Intent();
                go_back.putExtra("back_address", "西安");
                setResult(TO_BACK, go_back);
                finish();
                break;
        }
    }

    /**
     * A Runnable posted to the inherited handler rather than a separate thread. It hides the
     * overlay with GONE, 700 ms after the last letter change.
     */
    private class OverlayThread implements Runnable {

        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }
    }

    private class LetterListViewListener implements CityListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(String s) {// 拿到A,B,C...
            // Cleared so the onScroll fired by setSelection does not replace the touched letter
            // with the group label of the row that lands on top.
            isScroll = false;
            // Letters with no entry in alphaIndexer do nothing: no jump and no overlay. With {"A":
            // 2}, touching "A" selects row 2 and shows "A".
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                total_city_lv.setSelection(position);
                overlay.setText(s);
                overlay.setVisibility(View.VISIBLE);
                handler.removeCallbacks(overlayThread);
                // 延迟0.7s后隐藏首字母浮标
                handler.postDelayed(overlayThread, 700);
            }
        }
    }

    /**
     * Adapter over curCityList with three view types: the location row at 0, the hot-city grid at
     * 1, and plain city rows from 2 on.
     */
    class CityListAdapter extends BaseAdapter {
        private Context context;
        private List<CityEntity> totalCityList;
        private List<CityEntity> hotCityList;
        private List<CityEntity> curCityList;
        private LayoutInflater inflater;
        final int VIEW_TYPE = 3;

        CityListAdapter(Context context, List<CityEntity> totalCityList, List<CityEntity> hotCityList, List<CityEntity> curCityList) {
            this.context = context;
            this.totalCityList = totalCityList;
            this.hotCityList = hotCityList;
            this.curCityList = curCityList;
            inflater = LayoutInflater.from(context);
            // Fills the outer alphaIndexer with the index of the first row of each run of equal
            // letters, keyed by getAlpha's label. Letters "0","1","A","A","B" give 0, 1, A→2 and
            // B→4. It relies on the list being sorted: if a letter appears again in a later,
            // separate run, that later index overwrites the earlier one.
            alphaIndexer = new HashMap<String, Integer>();
            for (int i = 0; i < curCityList.size(); i++) {
                String currentStr = curCityList.get(i).getLetter();// 拿到当前的首字母
                // The " " seed makes index 0 start a group unless its own letter is " ".
                String previewStr = (i - 1) >= 0 ? curCityList.get(i - 1).getLetter() : " ";
                if (!previewStr.equals(currentStr)) {
                    String name = getAlpha(currentStr);
                    alphaIndexer.put(name, i);// 保存首字母以及它在列表中的位置，如“A”，34
                }
            }
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        @Override
        public int getItemViewType(int position) {
            int p = 0;
            // Positions 0 and 1 get types 0 and 1 whatever their entry holds; every other position
            // is type 2. The values must stay below getViewTypeCount, which is 3.
            if (position < 2) {
                //位置确定
                p = position;
            } else {
                p = 2;
            }
            return p;

        }

        @Override
        public int getCount() {
            return curCityList == null ? 0 : curCityList.size();
        }

        @Override
        public Object getItem(int position) {
            return curCityList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            // Types 0 and 1 inflate a new view on every call and ignore convertView; only type-2
            // rows are recycled through the ViewHolder.
            if (type == 0) { // 当前城市显示
                convertView = inflater.inflate(R.layout.select_city_location_item, null);
                LinearLayout noLocationLl = (LinearLayout) convertView.findViewById(R.id.cur_city_no_data_ll);
                TextView getLocationTv = (TextView) convertView.findViewById(R.id.cur_city_re_get_location_tv);
                final TextView curcity_name_tv = (TextView) convertView.findViewById(R.id.cur_city_name_tv);
                noLocationLl.setVisibility(View.GONE);
                // With an empty location, the name view is hidden and only the re-locate text's
                // click handler is set.
                if (TextUtils.isEmpty(locationCity)) { // 返回为空的情况
                    noLocationLl.setVisibility(View.GONE);
                    curcity_name_tv.setVisibility(View.GONE);
                    getLocationTv.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            City_Util.show("点击事件1");
                        }
                    });
                } else { // 返回不为空正常显示
                    noLocationLl.setVisibility(View.GONE);
                    curcity_name_tv.setVisibility(View.VISIBLE);
                    curcity_name_tv.setText(locationCity);
                    curcity_name_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!locationCity.equals(curSelCity)) { // 定位城市与当前选择城市不相同
                                String cityID = "";
                                for (CityEntity cl : curCityList) {
                                    if (cl.getArea_name().equals(locationCity)) {
                                        cityID = cl.getLevel() + "";
                                        break;
                                    }
                                }

                            } else { // 定位城市与当前选择城市相同
                                City_Util.show("当前定位城市" + curcity_name_tv.getText().toString());
                            }
                        }
                    });
                }
            } else if (type == 1) { // 热门城市
                convertView = inflater.inflate(R.layout.recent_city_item, null);
                GridView hotCityGv = (GridView) convertView.findViewById(R.id.recent_city_gv);
                // A new HotCityListAdapter is created each time this row is bound.
                hotCityGv.setAdapter(new HotCityListAdapter(context, hotCityList));
                hotCityGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The grid position indexes hotCityList, not curCityList.
                        CityEntity cityEntity = hotCityList.get(position);
                        initToStoreDialog("温馨提示", cityEntity.getArea_name(), cityEntity.getLevel() + "", cityEntity.getArea_id());
                    }
                });
            } else {
                ViewHolder holder = null;
                // The holder is created once per inflated row; ViewBinder fills its @Bind fields
                // and the holder is kept in the view's tag for reuse.
                if (convertView == null) {// 全部城市
                    holder = new ViewHolder();
                    convertView = inflater.inflate(R.layout.city_list_item_layout, null);
                    ViewBinder.bind(holder, convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                CityEntity cityEntity = curCityList.get(position);
                // The header is shown by default and then hidden when the previous row has the
                // same letter, so only the first row of each group shows it. If rows 3 and 4 are
                // both "B", row 4 hides its header.
                holder.city_key_tv.setVisibility(View.VISIBLE);
                holder.city_key_tv.setText(getAlpha(cityEntity.getLetter()));
                holder.city_name_tv.setText(cityEntity.getArea_name());

                if (position >= 1) {
                    CityEntity preCity = curCityList.get(position - 1);
                    if (preCity.getLetter().equals(cityEntity.getLetter())) {
                        holder.city_key_tv.setVisibility(View.GONE);
                    } else {
                        holder.city_key_tv.setVisibility(View.VISIBLE);
                    }
                }

            }
            return convertView;
        }

        private class ViewHolder {
            @Bind(R.id.city_key_tv)
            TextView city_key_tv;
            @Bind(R.id.city_name_tv)
            TextView city_name_tv;
        }
    }

    /**
     * Shows a confirm dialog asking whether to switch to dialog_tv_msg1. OK returns that name as
     * back_address, code as level and area_id, sets the Const globals and finishes; the close
     * button only dismisses. context and dialog are fields inherited from the base activity.
     */
    public void initToStoreDialog(String dialog_title1, final String dialog_tv_msg1, final String code, final String area_id) {
        View view = View.inflate(context, R.layout.dialog_center, null);
        RelativeLayout dialog_rela_close = (RelativeLayout) view.findViewById(R.id.dialog_rela_close);
        final TextView dialog_tv_close = (TextView) view.findViewById(R.id.dialog_tv_close);
        RelativeLayout dialog_rela_ok = (RelativeLayout) view.findViewById(R.id.dialog_rela_ok);
        final TextView dialog_tv_ok = (TextView) view.findViewById(R.id.dialog_tv_ok);
        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView dialog_tv_msg = (TextView) view.findViewById(R.id.dialog_tv_msg);
        dialog_title.setText(dialog_title1);
        dialog_tv_msg.setText("是否切换 " + dialog_tv_msg1 + " 为您的当前城市？");


        // The dialog is kept in the shared dialog field, and both listeners dismiss whatever that
        // field holds when they are clicked, so a second call replaces the dialog they act on.
        dialog = DialogUtils.dialogCenter(context, view, true);
        Tools.showDialog(dialog);
        dialog_rela_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.dimssDialog(dialog);
            }
        });
        dialog_rela_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.dimssDialog(dialog);
                Intent go_back = new Intent();
                go_back.putExtra("back_address", dialog_tv_msg1);
                go_back.putExtra("level", code);
                go_back.putExtra("area_id", area_id);

                // The globals are written before finish so the caller already sees the new city
                // when it resumes.
                Const.CITY_ID = area_id;
                Const.CITY_LEVEL = code;
                Const.CITY_CHECK = true;
                setResult(TO_BACK, go_back);
                finish();

            }
        });

    }

    /**
     * 设置城市提醒
     **/

    private void showSetCityDialog(final String curCity, final String cityCode, final String area_id) {
        // curCity must be non-null. If it equals curSelCity, a toast is shown instead of the
        // dialog. Unlike initToStoreDialog, the OK branch here does not write the Const globals.
        if (curCity.equals(curSelCity)) {
            City_Util.show("当前定位城市" + curCity);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("是否设置 " + curCity + " 为您的当前城市？");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent go_back = new Intent();
                    go_back.putExtra("back_address", curCity);
                    go_back.putExtra("level", cityCode);
                    go_back.putExtra("area_id", area_id);
                    setResult(TO_BACK, go_back);
                    finish();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }

    }

    /**
     * 城市列表数据
     **/

    public void initTotalCityList() {

        // All three lists are cleared first so a reload does not duplicate entries; the adapter
        // holds these same list objects.
        hotCityList.clear();
        totalCityList.clear();
        curCityList.clear();

        String cityListJson = JsonReadUtil.getJsonStr(this, CityFileName);
        try {
            JSONObject jsonObject = new JSONObject(cityListJson);
            JSONArray jsonArray = jsonObject.getJSONArray("City");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                String area_name = obj.getString("area_name");
                String letter = obj.getString("letter");
                String level = obj.getString("level");
                String area_id = obj.getString("area_id");
                CityEntity cityEntity = new CityEntity();
                cityEntity.setArea_name(area_name);
                cityEntity.setLetter(letter);
                // parseInt throws NumberFormatException, which the JSONException handler does not
                // catch, so a non-numeric level ends the load with that exception. A missing key
                // makes getString throw JSONException, which leaves the lists partly filled.
                cityEntity.setLevel(Integer.parseInt(level));
                cityEntity.setArea_id(area_id);
                // Hot entries go only to hotCityList. Entries marked "#" are left out of
                // curCityList here (they are appended after the sort) but still added to
                // totalCityList. The "0" and "1" entries sort first: the location row and the
                // hot-city grid the adapter draws at indexes 0 and 1.
                if (letter.equals("热门")) {
                    hotCityList.add(cityEntity);
                } else {
                    if (!cityEntity.getLetter().equals("#")) {
                        curCityList.add(cityEntity);
                    }
                    totalCityList.add(cityEntity);
                }
            }
            // 根据a-z进行排序源数据
            Collator cmp = Collator.getInstance(Locale.getDefault());
            cmp.setStrength(Collator.PRIMARY);
            // Orders by the letter string using String.compareTo, and breaks ties by ascending
            // level. Two "A" rows with levels 2 and 1 end up with the level-1 row first, and the
            // digit codes "0" and "1" sort ahead of uppercase letters.
            Collections.sort(curCityList, new Comparator<CityEntity>() {

                @Override
                public int compare(CityEntity lhs, CityEntity rhs) {
                    int result = lhs.getLetter().compareTo(rhs.getLetter());
                    if (result == 0) {
                        result = lhs.getLevel() - rhs.getLevel();
                    }
                    return result;
                }
            });
            // "#"分组的城市追加到列表末尾
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                String area_name = obj.getString("area_name");
                String letter = obj.getString("letter");
                String level = obj.getString("level");
                String area_id = obj.getString("area_id");
                CityEntity cityEntity = new CityEntity();
                cityEntity.setArea_name(area_name);
                cityEntity.setLetter(letter);
                cityEntity.setLevel(Integer.parseInt(level));
                cityEntity.setArea_id(area_id);

                if (cityEntity.getLetter().equals("#")) {
                    curCityList.add(cityEntity);
                }
            }
            // Prints each displayed entry as name,letter to standard output.
            for (int i = 0; i < curCityList.size(); i++) {
                System.out.println(curCityList.get(i).getArea_name() + "," + curCityList.get(i).getLetter());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * str must be non-null. "0" maps to the location label and "1" to the hot label; every other
     * value, "#" included, is returned unchanged.
     */
    private String getAlpha(String str) {
        if (str.equals("0")) {
            return "定位";
        } else if (str.equals("1")) {
            return "热门";
        } else if (str.equals("#")) {
            return "#";
        } else {
            return str;
        }
    }
}
