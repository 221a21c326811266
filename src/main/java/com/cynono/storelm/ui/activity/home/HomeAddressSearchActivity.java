/*
 * Lets the user pick a city, either by typing part of its name or by tapping a saved history tag.
 * Each query re-reads the bundled allcity.json asset and keeps the entries whose name contains the
 * text. A tapped result opens a confirm dialog; confirming stores the area id and level in Const's
 * static fields, returns them in a result intent with code 1008, and finishes. curCityList is
 * shared by the filter, the list adapter and the item click handler, so a list position indexes
 * straight into it.
 */
package com.cynono.storelm.ui.activity.home;

import android.app.Dialog;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.dialog.DialogUtils;
import com.gclibrary.util.Tools;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.UserManager;
import com.cynono.storelm.model.CityEntity;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.JsonReadUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeAddressSearchActivity extends FragmentActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.tfl)
    TagFlowLayout tfl;
    /**
     * Search history shown as tags; the TagAdapter holds this same list object, so clearing it and
     * calling notifyDataChanged empties the tag view.
     */
    private List<String> list = new ArrayList<>();
    private TagAdapter<String> adapter;

    /**
     * Result code handed to setResult when a city is confirmed, so a caller must compare against
     * 1008 rather than RESULT_OK.
     */
    private static final int TO_BACK = 1008;

    @BindView(R.id.mapList)ListView mapList;
    /**
     * Replaced by a new adapter on every search and null until the first one, which is why the
     * text-cleared branch checks it before notifying.
     */
    AddressAdapter myadapter;
    /**
     * Optional "content" extra; when non-empty it is searched as soon as the screen opens.
     */
    String initContent="";
    /**
     * Overwritten by each initToStoreDialog call, so the button listeners dismiss whichever dialog
     * was built last.
     */
    protected Dialog dialog;

    protected int getLayoutId() {
        return R.layout.activity_home_search_address;
    }

    protected void initView() {

    }

    /**
     * Must run after ButterKnife.bind, because both steps attach listeners or adapters to bound
     * views.
     */
    protected void initData() {
        initListener();
        initRv();
    }

    private void initListener() {
        // Only changes the keyboard's action button; no editor-action listener is set, so searches
        // come from text changes and the tv_search button.
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke re-reads and re-parses the whole asset; typing three characters
                // triggers three full scans.
                if (s.length() > 0) {
                    String strContent = etSearch.getText().toString();
                    initTotalCityList(strContent);
                }
                if (s.length() <= 0){
                    if (myadapter!=null){
                        // Cleared in place rather than replaced, because myadapter holds this same
                        // list reference, so notifying is enough to empty the view.
                        curCityList.clear();
                        myadapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mapList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position maps directly to curCityList because the adapter wraps that same list;
                // the int level is turned into a string with +"".
                initToStoreDialog("温馨提示",curCityList.get(position).getArea_name(),curCityList.get(position).getLevel()+"",curCityList.get(position).getArea_id());

            }
        });

    }

    /**
     * Builds the confirm dialog from dialog_center with the city name embedded in the question;
     * cancel only dismisses, while OK sends back back_address, level and area_id.
     */
    public void initToStoreDialog(String dialog_title1, String dialog_tv_msg1, String code, final String area_id) {
        View view = View.inflate(this, R.layout.dialog_center, null);
        RelativeLayout dialog_rela_close = (RelativeLayout) view.findViewById(R.id.dialog_rela_close);
        TextView view1 = (TextView) view.findViewById(R.id.dialog_tv_close);
        RelativeLayout dialog_rela_ok = (RelativeLayout) view.findViewById(R.id.dialog_rela_ok);
        TextView view2 = (TextView) view.findViewById(R.id.dialog_tv_ok);
        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView dialog_tv_msg = (TextView) view.findViewById(R.id.dialog_tv_msg);
        dialog_title.setText(dialog_title1);
        dialog_tv_msg.setText("是否切换 " + dialog_tv_msg1 + " 为您的当前城市？");

        dialog = DialogUtils.dialogCenter(this, view, true);
        Tools.showDialog(dialog);
        dialog_rela_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog);
            }
        });

        dialog_rela_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog);
                Intent go_back = new Intent();
                go_back.putExtra("back_address", dialog_tv_msg1);
                go_back.putExtra("level",code);
                go_back.putExtra("area_id",area_id);
                // The choice is also kept in static Const fields, with CITY_CHECK set true, so it
                // can be read without the result intent.
                Const.CITY_ID=area_id;
                Const.CITY_LEVEL=code;
                Const.CITY_CHECK = true;
                setResult(TO_BACK, go_back);
                HomeAddressSearchActivity.this.finish();
            }
        });


    }

    private void initRv() {

        // The stored history may be null, so it is only copied in when present.
        List<String> lTemps = UserManager.getUserManager().getHistroys();
        if (lTemps != null) {
            list.addAll(lTemps);
        }

        adapter = new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {

                View view = Tools.inflate(HomeAddressSearchActivity.this, R.layout.item_home_search);

                TextView tv = (TextView) view.findViewById(R.id.tv);
                Tools.setBgCircle(tv, 8f, R.color.white);

                tv.setText(s);
                tv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Tapping a tag runs the same substring filter with the tag text; it does
                        // not fill the edit box or add to the history.
                        initTotalCityList(s);
                    }
                });

                return view;
            }
        };

        tfl.setAdapter(adapter);

    }

    /**
     * 1. Activity的生命周期
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set before ButterKnife.bind so the annotated views can be found.
        setContentView(getLayoutId());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            // Lets the layout draw under the status bar; on API 23+ the bar is made transparent.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            View decorView = this.getWindow().getDecorView();
            // Adds the light-status-bar flag by OR-ing it onto the current flags, so the
            // fullscreen flags set above are kept.
            int option = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        ButterKnife.bind(this);
        initData();
        // Read after initData, so the list and its click listener already exist when the initial
        // search fills them.
        initContent = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(initContent)){
            initTotalCityList(initContent);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_search, R.id.iv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Plays the reverse of a shared-element transition if one was used to open this
                // screen.
                finishAfterTransition();
                break;
            case R.id.tv_search:
                showKeyboard(false);
                String strContent = etSearch.getText().toString();
                initTotalCityList(strContent);
                break;
            case R.id.iv_del:
                // Empties the history tags and persists the empty list, so the history stays gone
                // on the next visit.
                list.clear();
                adapter.notifyDataChanged();
                UserManager.getUserManager().saveHistroys(list);
                break;
        }
    }

    public void GetAddress_Poi(final String address) {
    }

    /***
     * 显示或隐藏软键盘
     */
    public void showKeyboard(final boolean isShow) {
        // Showing forces the keyboard when nothing has focus; hiding does nothing when no view has
        // focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isShow) {
            if (null == getCurrentFocus()) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                imm.showSoftInput(getCurrentFocus(), 0);
            }
        } else if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected List<CityEntity> curCityList = new ArrayList<>();
    private static final String CityFileName = "allcity.json";
    /**
     * Rebuilds curCityList from the "City" array, where each object needs area_name, letter, level
     * and area_id. A missing key throws JSONException, which aborts the whole search and shows the
     * message as a toast. A non-numeric level throws from parseInt, which is not caught here.
     */
    public void initTotalCityList(String city) {
        curCityList.clear();
        String cityListJson = JsonReadUtil.getJsonStr(this, CityFileName);
        try {
            JSONObject result = new JSONObject(cityListJson);
            JSONArray citylist = result.getJSONArray("City");
            for (int i = 0; i < citylist.length(); i++) {
                JSONObject areaobj = citylist.getJSONObject(i);
                String name = areaobj.getString("area_name");
                String key = areaobj.getString("letter");
                String first = areaobj.getString("level");
                String cityCode = areaobj.getString("area_id");

                // Case-sensitive substring match, so an empty query, as from tv_search with blank
                // text, matches every entry.
                if (name.contains(city)){

                    CityEntity mobileAreaModel = new CityEntity();
                    mobileAreaModel.setArea_name(name);
                    mobileAreaModel.setLetter(key);
                    mobileAreaModel.setLevel(Integer.parseInt(first));
                    mobileAreaModel.setArea_id(cityCode);
                    curCityList.add(mobileAreaModel);

                }
            }
            // A new adapter is set even when nothing matched, which leaves the list empty.
            myadapter = new AddressAdapter(this, curCityList);
            mapList.setAdapter(myadapter);
        } catch (JSONException e) {
            e.printStackTrace();
            AllUtil.SetToast(this, e.getMessage(), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Shows only each entry's area_name in tv_name and reuses convertView when the ListView
     * supplies one.
     */
    public class AddressAdapter extends BaseAdapter {
        private List<CityEntity> demos;
        private Context mContext;

        public AddressAdapter(Context mContext, List<CityEntity> demos) {
            this.demos = demos;
            this.mContext = mContext;

        }

        public int getCount() {
            return demos.size();
        }

        public Object getItem(int index) {
            return demos.get(index);
        }

        /**
         * Item id is simply the position, matching how the click handler indexes curCityList.
         */
        public long getItemId(int index) {
            return index;
        }

        public View getView(int index, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_mine_address, null);
            }

            TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            TextView view = (TextView) convertView.findViewById(R.id.tv_content);

            tv_name.setText(demos.get(index).getArea_name());
            return convertView;
        }

    }
}
