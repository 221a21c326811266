/*
 * Shows a pull-to-refresh, paged list of store entries from HttpHelperUser.getHome_Group, with a
 * header holding a horizontal category strip and three filter buttons that open popups for
 * subcategory, location or distance, and sort order. Every filter choice is saved in a field, page
 * is reset to 1, and requestGetStoreListS runs again with the full set of saved filters; reaching
 * the bottom of the list increments page and appends the result. A second set of filter buttons
 * and a second category strip sit in a pinned bar that the list's scroll listener shows once the
 * header scrolls away; both sets update the same fields and labels. onCreate fires the distance,
 * district and category requests, builds the views and sends the first list request; the popups
 * read whatever lists those asynchronous requests have filled so far. The two strip adapters share
 * one category list and the static mSelectedPosition.
 */
package com.cynono.storelm.ui.activity.group;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.SpUtils;
import com.gclibrary.dialog.DialogUtils;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.util.SpannableStringUtils;
import com.gclibrary.util.Tools;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.DistanceEntity;
import com.cynono.storelm.entity.GroupMenuEntity;
import com.cynono.storelm.entity.HomeGroupEntity;
import com.cynono.storelm.entity.HomeGroupListEntity;
import com.cynono.storelm.entity.StoreQEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.GlideUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeGroupDesActivity extends FragmentActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.search_del)
    ImageView search_del;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.title)
    RelativeLayout title;
    /**
     * Gets a header view in init_headview, so every ListView position is one higher than its index
     * in lists.
     */
    @BindView(R.id.tg_listview)
    ListView hy_listview;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    /**
     * Placeholder shown by requestGetStoreListS whenever lists is empty after a response.
     */
    @BindView(R.id.zhanwei)
    RelativeLayout zhanwei;
    /**
     * The pinned bar and its container start out visible or hidden per the layout; onScroll hides
     * them while the header row is on screen and shows them after it scrolls off.
     */
    @BindView(R.id.top_group_type)
    RelativeLayout top_group_type;
    @BindView(R.id.topone_type)
    RelativeLayout topone_type;

    /**
     * Search text sent to the server; changed only by a search with non-empty text, so it keeps
     * its last value after the field is cleared.
     */
    private String keyword = "";
    /**
     * area_id and area_name come from the launching Intent; area_id is passed unchanged into every
     * list request.
     */
    private String area_id = "";
    private String area_name = "";

    /**
     * The same List instance is handed to CustomAdapter, so clearing or appending here followed by
     * notifyDataSetChanged is how the list view is refreshed.
     */
    List<HomeGroupListEntity> lists = new ArrayList<>();
    /**
     * Set before a load-more request and cleared in both onNext and onError, so one scroll to the
     * bottom sends at most one extra page request until it returns.
     */
    private boolean hasReachedBottom = false; // 标志变量，表示是否正在加载数据
    // 标志变量来表示是否正在加载数据
    private boolean isLoading = false;

    public static boolean is_des=false;

    /**
     * True when a non-empty area_name was passed; the location popup then has a single left entry
     * and always shows business districts on the right.
     */
    public boolean area_name_bln = false;
    /**
     * Coordinates reused by pull-to-refresh, load-more and the sort popup so those requests keep
     * the location chosen in the location popup; district picks set them to the district's
     * coordinates, distance picks to SpUtils' device coordinates.
     */
    private double group_lat = 0f;
    private double group_lng = 0f;
    /**
     * Header copies of the filter controls; each has a twin with an "s" suffix bound by
     * ButterKnife in the pinned bar, and every label or background change is applied to both.
     */
    TextView all_tv;
    @BindView(R.id.alls_tv)
    TextView alls_tv;
    /**
     * 分类类型
     */
    LinearLayout alltype;
    @BindView(R.id.alltypes)
    LinearLayout alltypes;
    TextView all_type;
    @BindView(R.id.alls_type)
    TextView alls_type;
    ImageView typeimg;
    @BindView(R.id.typeimgs)
    ImageView typeimgs;
    /**
     * Read by the popup's dismiss listener to choose between the highlighted and plain background
     * for the subcategory button.
     */
    public boolean is_type_check = false;
    /**
     * Subcategories of the selected top category, refilled by requestGetMeunLists_sun; the popup
     * adapter is built over this same list when the popup opens.
     */
    private List<GroupMenuEntity> ltype = new ArrayList<>();
    /**
     * Title of the chosen subcategory; it is passed in the menu_id slot of requestGetStoreListS,
     * and an empty string sends no subcategory.
     */
    public String totype_str = "";
    private int type_order = 1;
    private int selecttype;
    private com.zhy.adapter.abslistview.CommonAdapter<GroupMenuEntity> typeAdapter;

    /**
     * 附近
     */
    TextView sort_tv;
    @BindView(R.id.sorts_tv)
    TextView sorts_tv;
    LinearLayout ll_sort;
    @BindView(R.id.ll_sorts)
    LinearLayout ll_sorts;
    ImageView sortimg;
    @BindView(R.id.sortimgs)
    ImageView sortimgs;
    private CommonAdapter<String> fjAapter;
    private CommonAdapter<String> fjrAapter;
    /**
     * Left-column labels of the location popup, assigned in onCreate with one entry when area_name
     * is set and two otherwise.
     */
    private List<String> lfj;
    private boolean get_fj =false;
    public boolean is_fj_check = false;
    /**
     * Index of the selected left-column entry; with no area_name, 0 shows the distance list on the
     * right and 1 shows business districts.
     */
    private int selectfj = 0;
    private int fj_order = 1;
    /**
     * Copy of selectfj; in initRvfj_r a value of 0 makes the distance request use device
     * coordinates instead of lat/lng.
     */
    private int fjs_order = 0;
    /**
     * One selection index shared by the distance and district adapters, so switching the left
     * column keeps the same row index highlighted in the other list.
     */
    private int selectfjr;
    private int sort_fjr = 1;
    /**
     * Distance labels for the right column; requestGetdistance fills it in the same order as
     * distnum, so index i of one matches index i of the other.
     */
    private List<String> lfj_r = new ArrayList<>();
    private List<DistanceEntity> lfj_distance = new ArrayList<>();
    private CommonAdapter<StoreQEntity> fjrAapters;
    private List<String> lfjs_r = new ArrayList<>();
    /**
     * Distance value taken from distnum; empty means no distance filter and is forced empty
     * whenever a district is picked.
     */
    public String tofj_str = "";
    private double lat;
    private double lng;
    /**
     * Id of the chosen business district; cleared when a distance is picked, so at most one of
     * sq_id and tofj_str is set by the location popup.
     */
    public String sq_id = "";

    /**
     * 排序
     */
    LinearLayout paixu;
    @BindView(R.id.paixus)
    LinearLayout paixus;
    ImageView pximg;
    @BindView(R.id.pximgs)
    ImageView pximgs;
    public boolean is_px_check = false;
    /**
     * Display labels of the sort popup; entry i pairs with entry i of lSorts, so both lists must
     * keep the same length and order.
     */
    private List<String> lSort = Arrays.asList("\u8ddd\u79bb\u6392\u5e8f", "\u9500\u91cf\u6392\u5e8f", "\u6298\u6263\u6392\u5e8f");
    /**
     * Values sent as sort_type; the sort click copies lSorts.get(position) into toSort_str.
     */
    private List<String> lSorts = Arrays.asList("distance", "sales", "discount");
    /**
     * Empty until a sort row is picked, so the first requests send no sort type.
     */
    public String toSort_str = "";
    private int sort_order = 1;
    private int selectSort;
    private boolean isUserDragging = false;
    private boolean isRecyclerViewScrolling = false;

    private CustomAdapter customAdapter;
    /**
     * 1-based page index read by requestGetStoreListS at call time, so callers set it before
     * calling; pageSize is sent along with it.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Id of the selected top category, set in notifyview; empty until a strip item is clicked.
     */
    private String menu_pid = "";
    /**
     * Turned false only when a page after the first comes back empty; reset to true by
     * pull-to-refresh and by any page-1 response.
     */
    public boolean is_more = true;
    /**
     * Distance values parallel to lfj_r, starting with the same leading entry that initRvfj_r
     * treats as no distance filter.
     */
    private ArrayList<String> distnum = new ArrayList<>();
    /**
     * Business districts from requestGetMeunListQ, each carrying an id and its own lat/log used as
     * search coordinates.
     */
    private List<StoreQEntity> lTypeQ = new ArrayList<>();

    protected int getLayoutId() {
        return R.layout.activity_home_group_des;
    }

    /**
     * Runs at the end of initData, after the search listeners; it attaches the list adapter, adds
     * the header, and then installs the scroll and click listeners.
     */
    protected void initView() {
        swiperefresh();

        customAdapter = new CustomAdapter(lists);
        hy_listview.setAdapter(customAdapter);
        init_headview();

        hy_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstChild only guards against an empty ListView; with no child views nothing
                // below runs, including the load-more check.
                View firstChild = hy_listview.getChildAt(0);
                if (firstChild != null) {
                    // The header is item 0, so firstVisibleItem 0 means it is on screen and the
                    // pinned copies are hidden; any larger value means it has scrolled away and
                    // the pinned copies take over.
                    if (firstVisibleItem == 0) {
                        // 第一个项目可见，检查是否隐藏
                        firstChild.getTop();
                        topone_type.setVisibility(View.GONE);
                        top_group_type.setVisibility(View.GONE);
                    } else if (firstVisibleItem > 0) {
                        topone_type.setVisibility(View.VISIBLE);
                        top_group_type.setVisibility(View.VISIBLE);
                    } else {
                        AllUtil.GetLog(1, "headview", "\u9690\u85cf\u60ac\u505c");
                    }
                    // Load-more starts only after at least 10 entries are loaded, matching
                    // pageSize, so a first page of fewer than 10 never asks for page 2.
                    if (lists.size() >= 10) {
                        if (totalItemCount > 0 && !hasReachedBottom) {
                            // totalItemCount includes the header; for example with 10 entries the
                            // total is 11, and first visible 5 with 6 visible gives 11 >= 11, so
                            // the bottom is reached.
                            boolean isAtBottom = (firstVisibleItem + visibleItemCount >= totalItemCount);

                            if (isAtBottom && is_more) {
                                hasReachedBottom = true;
                                // page is raised before the request so it is sent; onError lowers
                                // it again if this request fails.
                                page++;
                                requestGetStoreListS(group_lat,group_lng, menu_pid, totype_str,area_id, keyword, toSort_str ,tofj_str, sq_id );
                            }
                        }
                    }
                }
            }
        });

        hy_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 第 0 项是列表头
                if (position < 1) {
                    return;
                }
                Intent to_group = new Intent(HomeGroupDesActivity.this, GroupGoodsActivity.class);
                to_group.putExtra("id",lists.get(position-1).id);

                // When Const.CITY_CHECK is false the device coordinates from SpUtils go along with
                // the entry id; otherwise only the id is passed.
                if (!Const.CITY_CHECK){
                    to_group.putExtra("lat",SpUtils.lat);
                    to_group.putExtra("lng",SpUtils.log);
                }
                startActivity(to_group);
            }
        });



    }

    /**
     * Only sets the spinner colors; the refresh listener itself is installed by refresh().
     */
    public void swiperefresh() {
        swipe_refresh_layout.setColorSchemeColors(
                ContextCompat.getColor(this, R.color.home_item_color),
                ContextCompat.getColor(this, R.color.home_item_color50),
                ContextCompat.getColor(this, R.color.home_item_color70)
        );
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From KitKat on the content is laid out behind the status bar; the light status bar flag
        // is OR'ed into the current visibility so the two layout flags set just above are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            View decorView = getWindow().getDecorView();
            int option = getWindow().getDecorView().getSystemUiVisibility();
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        setContentView(R.layout.activity_home_group_des);
        ButterKnife.bind(this);
        // The caller must supply area_name; an empty string selects the two-entry location menu,
        // while a missing extra leaves area_name null and the equals call below throws.
        area_id  = getIntent().getStringExtra("area_id");
        area_name  = getIntent().getStringExtra("area_name");
        if (!area_name.equals("")){
            area_name_bln = true;
            lfj = Arrays.asList("\u70ed\u95e8\u5546\u5708");
        }else {
            lfj = Arrays.asList("\u6211\u7684\u9644\u8fd1", "\u70ed\u95e8\u5546\u5708");
        }
        // The distance, district and category requests are asynchronous, so a popup opened before
        // they return shows empty or partial lists.
        requestGetdistance();
        requestGetMeunListQ(SpUtils.lat,SpUtils.log);
        // initData installs the search listeners and then calls initView, which adds the header
        // and requests the category strip.
        initData();
        sortimgs.setBackgroundResource(R.mipmap.head_open);
        pximgs.setBackgroundResource(R.mipmap.head_open);
        typeimgs.setBackgroundResource(R.mipmap.head_open);
        // The spinner is turned off in onNext or onError of the first list request.
        swipe_refresh_layout.setRefreshing(true);
        group_lat = SpUtils.lat;
        group_lng = SpUtils.log;
        // First page request: only area_id is set, the other filters are still empty and page is
        // 1.
        requestGetStoreListS(SpUtils.lat,SpUtils.log, menu_pid, totype_str,area_id, keyword, toSort_str ,tofj_str, sq_id );
        refresh();
    }

    public void refresh(){
        // 添加下拉刷新监听器
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh keeps every filter and the last chosen coordinates and only
                // restarts paging at page 1.
                is_more = true;
                page = 1;
                requestGetStoreListS(group_lat,group_lng, menu_pid, totype_str,area_id, keyword, toSort_str ,tofj_str, sq_id );

            }
        });
    }


    protected void initData() {
        initListener();
        // Hides the clear button at start when the field is empty; afterTextChanged keeps it in
        // step afterwards.
        if (etSearch.getText().length() == 0) {
            search_del.setVisibility(View.GONE);
        }

        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text only hides the button; keyword keeps its last searched value
                // because searches with empty text are refused.
                if (etSearch.getText().length() == 0) {
                    search_del.setVisibility(View.GONE);
                } else {
                    search_del.setVisibility(View.VISIBLE);
                }
            }
        });

        initView();
    }

    /**
     * Header view added to the list; the fields below are found inside it, while the bound fields
     * with similar names live in the pinned bar.
     */
    private View vHead;
    RecyclerView store_top_view;
    @BindView(R.id.stores_top_view)
    RecyclerView stores_top_view;
    RelativeLayout popupwindow_tops;
    /**
     * seebar follows the index of the first visible strip item and is disabled; seekbar follows
     * the pixel scroll offset through updateSeekBarProgress.
     */
    AppCompatSeekBar seebar;
    SeekBar seekbar;
    /**
     * Static, so it is shared by both strip adapters and outlives the activity; onDestroy resets
     * it so the next instance starts with item 0 selected.
     */
    public static int mSelectedPosition = 0;
    @BindView(R.id.jrv_rela)
    RelativeLayout jrv_rela;
    /**
     * Finds the header copies of the filter controls, attaches both strip adapters to the same
     * lBanners list and wires clicks; header buttons anchor their popups at popupwindow_tops,
     * while the pinned ones in onViewClicked anchor at top_group_type.
     */
    private void init_headview() {
        vHead = View.inflate(this, R.layout.activity_home_group_head, null);



        store_top_view = (RecyclerView) vHead.findViewById(R.id.store_top_view);
        popupwindow_tops = (RelativeLayout) vHead.findViewById(R.id.popupwindow_top);

        //全部分类
        all_type = (TextView) vHead.findViewById(R.id.all_type);
        alltype = (LinearLayout) vHead.findViewById(R.id.alltype);
        typeimg = (ImageView) vHead.findViewById(R.id.typeimg);
        seebar = (AppCompatSeekBar) vHead.findViewById(R.id.seebar);
        seekbar = (SeekBar) vHead.findViewById(R.id.seekbar);

        sort_tv = (TextView) vHead.findViewById(R.id.sort_tv);
        // An area chosen on the previous screen is shown as the location label in both bars from
        // the start.
        if (!area_name.equals("")){
            sort_tv.setText(area_name);
            sorts_tv.setText(area_name);
        }
        all_tv = (TextView) vHead.findViewById(R.id.all_tv);
        ll_sort = (LinearLayout) vHead.findViewById(R.id.ll_sort);
        paixu = (LinearLayout) vHead.findViewById(R.id.paixu);
        sortimg = (ImageView) vHead.findViewById(R.id.sortimg);
        pximg = (ImageView) vHead.findViewById(R.id.pximg);

        sortimg.setBackgroundResource(R.mipmap.head_open);
        pximg.setBackgroundResource(R.mipmap.head_open);
        typeimg.setBackgroundResource(R.mipmap.head_open);


        hy_listview.addHeaderView(vHead);
        seekbar.setProgressDrawable(getResources().getDrawable(R.mipmap.group_seebar));
        seekbar.setThumb(getResources().getDrawable(R.mipmap.page_focuese));

        // Both adapters hold lBanners itself, so one clear/addAll followed by notifying both
        // updates both strips.
        myTopViewAdapter = new MyTopViewAdapter(lBanners,true);
        myTopViewAdapter1 = new MyTopViewAdapter1(lBanners,false);
        store_top_view.setAdapter(myTopViewAdapter);
        int itemSpacing = 8; // 设置间隙值
        store_top_view.addItemDecoration(new SpaceItemDecoration(itemSpacing));
        stores_top_view.setAdapter(myTopViewAdapter1);

        // Both strips route clicks into notifyview, so the header strip and the pinned strip
        // behave the same.
        myTopViewAdapter.setOnItemClickListener(new MyTopViewAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                notifyview(position);
            }
        },true);
        myTopViewAdapter1.setOnItemClickListener(new MyTopViewAdapter1.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                notifyview(position);
            }
        });
        // The strips get their layout managers only in set_list_item after this request succeeds;
        // until then RecyclerView has no layout manager and shows nothing.
        requestGetMeunLists();

        paixu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initSortDialog(popupwindow_tops);
            }
        });
        ll_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initfj(popupwindow_tops);
            }
        });
        alltype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initSortDialog_alltype(popupwindow_tops);
            }
        });
    }

    private PopupWindow pAllType;

    /**
     * Builds a fresh popup on every open; the arrow and highlighted background are set while it is
     * open and restored in onDismiss according to is_type_check.
     */
    private void initSortDialog_alltype(View popupwindow_top) {
        View view = Tools.inflate(this, R.layout.dialog_store_sort);
        RecyclerView rvD = (RecyclerView) view.findViewById(R.id.rv_d);
        initRvtype(rvD);
        typeimg.setBackgroundResource(R.mipmap.popupwindow_top);
        typeimgs.setBackgroundResource(R.mipmap.popupwindow_top);
        alltype.setBackground(getResources().getDrawable(R.drawable.backgroud_red_group_check));
        alltypes.setBackground(getResources().getDrawable(R.drawable.backgroud_red_group_check));
        // Kept in a field so the row click handler can dismiss the currently open popup.
        pAllType = DialogUtils.popueWindows(view, popupwindow_top, false);
        pAllType.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                typeimg.setBackgroundResource(R.mipmap.head_open);
                typeimgs.setBackgroundResource(R.mipmap.head_open);
                if (is_type_check) {
                    alltype.setBackground(getResources().getDrawable(R.drawable.backgroud_red_group_check));
                    alltypes.setBackground(getResources().getDrawable(R.drawable.backgroud_red_group_check));
                } else {
                    alltype.setBackground(getResources().getDrawable(R.drawable.backgroud_withe_radius25));
                    alltypes.setBackground(getResources().getDrawable(R.drawable.backgroud_withe_radius25));
                }
            }
        });
    }

    private CommonAdapter<GroupMenuEntity> typeAapter;

    /**
     * Rows come from ltype and the highlighted row is selecttype; a row click stores its title as
     * the subcategory filter and reloads page 1.
     */
    private void initRvtype(RecyclerView rvD) {
        rvD.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        typeAapter = new CommonAdapter<GroupMenuEntity>(this, R.layout.item_stroe_sort, ltype) {
            @Override
            protected void convert(ViewHolder holder, GroupMenuEntity item, int position) {
                // 设置文本
                holder.setText(R.id.tv, item.title);
                holder.setVisible(R.id.iv_select, selecttype == position);
                holder.setTextColorRes(R.id.tv, selecttype == position ? R.color.title_bg : R.color.text_gray_1F1613);

                // 设置元素的点击事件
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // dismiss runs the onDismiss listener before is_type_check is set below,
                        // so the lines that follow set the highlighted background explicitly.
                        pAllType.dismiss();
                        selecttype = position;
                        all_type.setText(ltype.get(position).title);
                        alls_type.setText(ltype.get(position).title);
                        totype_str = ltype.get(position).title;
                        type_order = position + 1;
                        typeAapter.notifyDataSetChanged();

                        is_type_check = true;
                        alltype.setBackground(getResources().getDrawable(R.drawable.backgroud_red_group_check));
                        alltypes.setBackground(getResources().getDrawable(R.drawable.backgroud_red_group_check));

                        page = 1;
                        // This request uses the device coordinates from SpUtils, while group_lat
                        // and group_lng keep whatever the location popup last stored.
                        requestGetStoreListS(SpUtils.lat,SpUtils.log,menu_pid, totype_str,area_id, keyword, toSort_str ,tofj_str, sq_id );

                    }
                });
            }
        };
        rvD.setAdapter(typeAapter);
    }

    private RecyclerView rv_f;

    /**
     * The right column depends on area_name_bln and the remembered selectfj, so reopening the
     * popup shows the list last chosen in the left column.
     */
    private void initfj(View popupwindow_top) {
        View view = Tools.inflate(this, R.layout.dialog_store_fj);
        RecyclerView rvD = (RecyclerView) view.findViewById(R.id.rv_d);
        // Kept in a field so a left-column click can swap the adapter on this same RecyclerView.
        rv_f = (RecyclerView) view.findViewById(R.id.rv_f);

        initRvfj(rvD);
        if (!area_name_bln) {
            if (selectfj == 0) {
                // 设置文本
                initRvfj_r(rv_f, lfj_r);
            } else {
                // 设置文本
                initRvfj_sq(rv_f, lTypeQ);
            }
        }else {
            initRvfj_sq(rv_f, lTypeQ);
        }

        sortimg.setBackgroundResource(R.mipmap.popupwindow_top);
        sortimgs.setBackgroundResource(R.mipmap.popupwindow_top);
        ll_sort.setBackground(getResources().getDrawable(R.drawable.backgroud_red_group_check));
        ll_sorts.setBackground(getResources().getDrawable(R.drawable.backgroud_red_group_check));
        pFj = DialogUtils.popueWindows(view, popupwindow_top, false);
        pFj.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sortimg.setBackgroundResource(R.mipmap.head_open);
                sortimgs.setBackgroundResource(R.mipmap.head_open);

                if (is_fj_check) {
                    ll_sort.setBackground(getResources().getDrawable(R.drawable.backgroud_red_group_check));
                    ll_sorts.setBackground(getResources().getDrawable(R.drawable.backgroud_red_group_check));
                } else {
                    ll_sort.setBackground(getResources().getDrawable(R.drawable.backgroud_withe_radius25));
                    ll_sorts.setBackground(getResources().getDrawable(R.drawable.backgroud_withe_radius25));
                }
            }
        });

    }

    private void initRvfj(RecyclerView rvD) {
        rvD.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A left-column click swaps the right-column adapter but does not dismiss the popup or
        // send a request; only a right-column pick does that.
        fjAapter = new CommonAdapter<String>(this, R.layout.item_stroe_fj, lfj) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                // 设置文本
                holder.setText(R.id.tv, item);
                holder.setBackgroundRes(R.id.px_btn, selectfj == position ? R.color.white : R.color.text_gray_E9E9E9);
                holder.setTextColorRes(R.id.tv, selectfj == position ? R.color.text_gray_1F1613 : R.color.text_gray_6D6A6A);
                // 设置元素的点击事件
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 在这里处理点击事件
                        selectfj = position;
                        // fjs_order is read later by the distance click to decide which
                        // coordinates to search from.
                        fjs_order = position;
                        fj_order = position + 1;

                        // With an area set there is only the district list, so the click just
                        // rebuilds it.
                        if (!area_name_bln){
                            if (selectfj == 0) {
                                // 设置文本
                                initRvfj_r(rv_f, lfj_r);
                            } else {
                                // 设置文本
                                initRvfj_sq(rv_f, lTypeQ);
                            }
                            fjAapter.notifyDataSetChanged();
                            // fjrAapter exists here because the first open with selectfj 0 already
                            // built it through initRvfj_r.
                            fjrAapter.notifyDataSetChanged();
                        }else {
                            initRvfj_sq(rv_f, lTypeQ);
                        }
                    }
                });
            }
        };
        rvD.setAdapter(fjAapter);
    }

    /**
     * The lSort parameter hides the sort-label field of the same name; inside this method it is
     * the distance label list passed in.
     */
    private void initRvfj_r(RecyclerView rvD, List<String> lSort) {
        rvD.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        fjrAapter = new CommonAdapter<String>(this, R.layout.item_stroe_fjs, lSort) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                // 设置文本
                holder.setText(R.id.tv, item);
                holder.setVisible(R.id.iv_select, selectfjr == position);
                holder.setTextColorRes(R.id.tv, selectfjr == position ? R.color.title_bg : R.color.text_gray_1F1613);

                // 设置元素的点击事件
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 在这里处理点击事件
                        tofj_str = "";
                        sq_id = "";
                        get_fj = true;
                        // Dismissing first lets onDismiss run with the old is_fj_check; the
                        // background is then set explicitly below.
                        pFj.dismiss();
                        selectfjr = position;
                        sort_tv.setText(lSort.get(position));
                        sorts_tv.setText(lSort.get(position));
                        sort_fjr = position + 1;
                        fjrAapter.notifyDataSetChanged();

                        is_fj_check = true;
                        ll_sort.setBackground(getResources().getDrawable(R.drawable.backgroud_red_group_check));
                        ll_sorts.setBackground(getResources().getDrawable(R.drawable.backgroud_red_group_check));

                        page = 1;
                        // Row 0 is the leading entry that requestGetdistance adds, so it sends no
                        // distance and restores the default label and plain background even though
                        // is_fj_check was just set; row 2, for example, sends distnum.get(2), the
                        // number of the second server entry.
                        if (fjs_order==0){
                            if (position != 0) {
                                tofj_str = distnum.get(position);
                            }else {
                                tofj_str = "";
                                sort_tv.setText("\u9644\u8fd1");
                                sorts_tv.setText("\u9644\u8fd1");
                                ll_sort.setBackground(getResources().getDrawable(R.drawable.backgroud_withe_radius25));
                                ll_sorts.setBackground(getResources().getDrawable(R.drawable.backgroud_withe_radius25));
                            }
                            // A distance search is centered on the device, so these coordinates
                            // are also stored for later refresh, sort and load-more requests.
                            group_lat = SpUtils.lat;
                            group_lng = SpUtils.log;
                            requestGetStoreListS(SpUtils.lat,SpUtils.log,menu_pid, totype_str,area_id, keyword, toSort_str ,tofj_str, sq_id );
                        }else {
                            group_lat = lat;
                            group_lng = lng;
                            requestGetStoreListS(lat,lng,menu_pid, totype_str,area_id, keyword, toSort_str ,tofj_str, sq_id );
                        }
                    }
                });
            }
        };
        rvD.setAdapter(fjrAapter);
    }

    /**
     * A district pick clears the distance filter, stores the district id and uses the district's
     * own coordinates for this and later requests.
     */
    private void initRvfj_sq(RecyclerView rvD, List<StoreQEntity> lSort) {
        rvD.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        fjrAapters = new CommonAdapter<StoreQEntity>(this, R.layout.item_stroe_fjs, lSort) {
            @Override
            protected void convert(ViewHolder holder, StoreQEntity item, int position) {
                // 设置文本
                holder.setText(R.id.tv, item.title);
                holder.setVisible(R.id.iv_select, selectfjr == position);
                holder.setTextColorRes(R.id.tv, selectfjr == position ? R.color.title_bg : R.color.text_gray_1F1613);
                // 设置元素的点击事件
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 在这里处理点击事件
                        tofj_str = "";
                        get_fj = true;
                        pFj.dismiss();
                        selectfjr = position;
                        sort_tv.setText(lSort.get(position).title);
                        sorts_tv.setText(lSort.get(position).title);
                        sort_fjr = position + 1;
                        fjrAapters.notifyDataSetChanged();

                        is_fj_check = true;
                        ll_sort.setBackground(getResources().getDrawable(R.drawable.backgroud_red_group_check));
                        ll_sorts.setBackground(getResources().getDrawable(R.drawable.backgroud_red_group_check));
                        // id + "" turns whatever type id has into the string the request expects;
                        // for id 7 this gives "7".
                        sq_id =  lSort.get(position).id+"";
                        group_lat = lSort.get(position).lat;
                        group_lng = lSort.get(position).log;
                        page = 1;
                        requestGetStoreListS(lSort.get(position).lat,lSort.get(position).log, menu_pid, totype_str,area_id, keyword, toSort_str ,tofj_str, sq_id );
                    }
                });
            }
        };
        rvD.setAdapter(fjrAapters);
    }


    private PopupWindow pFj;
    private PopupWindow pSort;
    private CommonAdapter<String> sortAapter;

    /**
     * Same open, highlight and restore pattern as the subcategory popup, driven by is_px_check.
     */
    private void initSortDialog(View popupwindow_top) {
        View view = Tools.inflate(this, R.layout.dialog_store_sort);
        RecyclerView rvD = (RecyclerView) view.findViewById(R.id.rv_d);
        initRvSort(rvD);
        pximg.setBackgroundResource(R.mipmap.popupwindow_top);
        pximgs.setBackgroundResource(R.mipmap.popupwindow_top);
        paixu.setBackground(getResources().getDrawable(R.drawable.backgroud_red_group_check));
        paixus.setBackground(getResources().getDrawable(R.drawable.backgroud_red_group_check));
        pSort = DialogUtils.popueWindows(view, popupwindow_top, false);
        pSort.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                pximg.setBackgroundResource(R.mipmap.head_open);
                pximgs.setBackgroundResource(R.mipmap.head_open);
                if (is_px_check) {
                    paixu.setBackground(getResources().getDrawable(R.drawable.backgroud_red_group_check));
                    paixus.setBackground(getResources().getDrawable(R.drawable.backgroud_red_group_check));
                } else {
                    paixu.setBackground(getResources().getDrawable(R.drawable.backgroud_withe_radius25));
                    paixus.setBackground(getResources().getDrawable(R.drawable.backgroud_withe_radius25));
                }
            }
        });
    }

    /**
     * Here lSort is the sort-label field; the click maps the same index into lSorts for the value
     * sent to the server.
     */
    private void initRvSort(RecyclerView rvD) {
        rvD.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        sortAapter = new CommonAdapter<String>(this, R.layout.item_stroe_sort, lSort) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                // 设置文本
                holder.setText(R.id.tv, item);
                holder.setVisible(R.id.iv_select, selectSort == position);
                holder.setTextColorRes(R.id.tv, selectSort == position ? R.color.title_bg : R.color.text_gray_1F1613);

                // 设置元素的点击事件
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 在这里处理点击事件
                        pSort.dismiss();
                        selectSort = position;
                        all_tv.setText(lSort.get(position));
                        alls_tv.setText(lSort.get(position));
                        // Position 1, for example, sends the second entry of lSorts, "sales",
                        // while the labels show the second entry of lSort.
                        toSort_str = lSorts.get(position);
                        sort_order = position + 1;
                        sortAapter.notifyDataSetChanged();


                        is_px_check = true;
                        paixu.setBackground(getResources().getDrawable(R.drawable.backgroud_red_group_check));
                        paixus.setBackground(getResources().getDrawable(R.drawable.backgroud_red_group_check));
                        page = 1;
                        // Sorting keeps the location filter by reusing group_lat and group_lng.
                        requestGetStoreListS(group_lat,group_lng,menu_pid, totype_str,area_id, keyword, toSort_str ,tofj_str, sq_id );

                    }
                });
            }
        };
        rvD.setAdapter(sortAapter);
    }

    /**
     * Maps the strip's pixel scroll onto seekbar: with content 1200 px wide and a view 400 px wide
     * the max is 800, and an offset of 200 puts the thumb a quarter along; when everything fits
     * (range 0 or less) the bar is left unchanged.
     */
    private void updateSeekBarProgress() {
        int scrollRange = store_top_view.computeHorizontalScrollRange() - store_top_view.getWidth();
        if (scrollRange > 0) {
            int scrollOffset = store_top_view.computeHorizontalScrollOffset();
            int maxProgress = scrollRange;
            seekbar.setMax(maxProgress);
            seekbar.setProgress(scrollOffset);
        }
    }

    /**
     * Turns an absolute seekbar value into a relative scroll: progress 300 at current offset 100
     * scrolls 200 px to the right.
     */
    private void scrollRecyclerViewTo(int progress) {
        store_top_view.stopScroll(); // 停止正在进行的滚动动画
        store_top_view.smoothScrollBy(progress - store_top_view.computeHorizontalScrollOffset(), 0);
    }


    /**
     * Runs after the category request succeeds, giving both strips horizontal layout managers and
     * making the header strip drive both seekbars as it scrolls.
     */
    public void set_list_item(){
        // 创建LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        store_top_view.setLayoutManager(layoutManager);

        LinearLayoutManager  layoutManagers = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        stores_top_view.setLayoutManager(layoutManagers);

        store_top_view.setHorizontalScrollBarEnabled(true);
        stores_top_view.setHorizontalScrollBarEnabled(false);
        store_top_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // 获取可见项的索引范围
                int firstVisible = layoutManager.findFirstVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                // Index of the first visible item, on the same scale as seebar's max of the item
                // count. The 4th item shown first out of 12 gives 3.
                int progress = firstVisible;
                seebar.setProgress(progress);
                // 根据RecyclerView的滚动状态更新SeekBar
                if (!isUserDragging && !isRecyclerViewScrolling) {
                    // 只有在没有用户拖动和RecyclerView没有滚动时才更新SeekBar的位置
                    updateSeekBarProgress();
                }

            }
        });
        // Disabled so the user cannot drag it; only the strip's scrolling moves it.
        seebar.setEnabled(false);

    }

    /**
     * Handles the keyboard's search action with the same rules as the search button in
     * onViewClicked.
     */
    private void initListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是是否是搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    showKeyboard(false);
                    //拿到输入的内容
                    String strContent = etSearch.getText().toString();
                    // Empty input shows a toast and sends nothing, so keyword and the list stay as
                    // they were.
                    if (TextUtils.isEmpty(strContent)) {
                        AllUtil.SetToast(HomeGroupDesActivity.this, "\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a", 0);
                    } else {
                        keyword = strContent;
                        page = 1;
                        requestGetStoreListS(SpUtils.lat,SpUtils.log,menu_pid, totype_str,area_id, keyword, toSort_str ,tofj_str, sq_id );
                    }
                }

                // Returning false leaves further handling of the action to the system.
                return false;
            }
        });


    }

    /**
     * 显示/隐藏软件盘
     */
    public void showKeyboard(boolean isShow) {
        // Showing with no focused view forces a toggle; hiding needs a focused view's window
        // token, so nothing happens when no view has focus.
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        if (isShow) {
            if (getCurrentFocus() == null) {
                // 显示软键盘
//                没有焦点
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
//                有焦点
                imm.showSoftInput(getCurrentFocus(), 0);
            }
        } else if (getCurrentFocus() != null) {
            // 隐藏软键盘
            imm.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Pinned-bar buttons open the same popups as the header buttons but anchored at
     * top_group_type, so the popup appears under whichever bar is on screen.
     */
    @OnClick({R.id.iv_back, R.id.search_del, R.id.tv_search,R.id.ll_sorts,R.id.alltypes,R.id.paixus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sorts:
                initfj(top_group_type);
                break;
            case R.id.paixus:
                initSortDialog(top_group_type);
                break;
            case R.id.alltypes:
                initSortDialog_alltype(top_group_type);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.search_del:
                // The TextWatcher hides this button afterwards; keyword and the loaded list stay
                // unchanged.
                etSearch.setText("");
                break;
            case R.id.tv_search:
                //点击搜索，开始搜索
                showKeyboard(false);
                // Same search path as the keyboard action: device coordinates, page 1 and all
                // current filters.
                String strContent = etSearch.getText().toString();
                if (TextUtils.isEmpty(strContent)) {
                    AllUtil.SetToast(HomeGroupDesActivity.this, "\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a", 0);
                } else {
                    keyword = strContent;
                    page = 1;
                    requestGetStoreListS(SpUtils.lat,SpUtils.log,menu_pid, totype_str,area_id, keyword, toSort_str ,tofj_str, sq_id );

                }
                break;
        }
    }

    /**
     * Parameters are forwarded in order, with page and pageSize read from the fields; on success
     * page 1 replaces lists and later pages are appended to it.
     */
    private void requestGetStoreListS(double lat,double lng, String menu_pid,String menu_id, String area_id,String key_word, String sort_type, String distance, String sq_id) {
        HttpHelperUser.getInstance().getHome_Group(new ProgressSubscriber<Result<HomeGroupEntity>>(this, new IOnNextListener<Result<HomeGroupEntity>>() {
            @Override
            public void onNext(Result<HomeGroupEntity> result) {
                // Stops the spinner started in onCreate or by a pull-to-refresh.
                swipe_refresh_layout.setRefreshing(false);
                AllUtil.GetLog( 1,"HomeGroupEntity", "" + String.valueOf(result.data));

                // Page 1 replaces the list, so any filter change or refresh drops earlier pages.
                if (page==1){
                    lists.clear();
                    is_more = true;
                }
                // result.data.list must be non-null, as its entries are appended and its size is
                // read below.
                lists.addAll(result.data.list);
                customAdapter.notifyDataSetChanged();
                if (lists.size()>0){
                    zhanwei.setVisibility(View.GONE);
                }else {
                    zhanwei.setVisibility(View.VISIBLE);
                }
                // Clearing the flag here allows the next scroll to the bottom to request another
                // page. A failed request clears it too.
                if (hasReachedBottom){
                    hasReachedBottom = false;
                }
                // Paging stops only when a later page comes back empty. An empty first page keeps
                // is_more enabled and shows the placeholder instead.
                if (page != 1){
                    if (result.data.list.size() == 0){
                        is_more = false;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only a failed load-more rolls page back: if page 3 fails it returns to 2, so the
                // next scroll asks for 3 again; a failed page-1 request leaves the current list in
                // place.
                swipe_refresh_layout.setRefreshing(false);
                if (hasReachedBottom) {
                    hasReachedBottom = false;
                    if (page > 1) {
                        page--;
                    }
                }
            }
        }),lat,lng,menu_pid,menu_id ,area_id,key_word, sort_type,  page ,  pageSize, distance,   sq_id );
    }

    /**
     * Fills the right-column distance labels and their values; both lists get the same leading
     * entry first, so their indexes stay aligned.
     */
    private void requestGetdistance() {
        HttpHelperUser.getInstance().getDistance(new ProgressSubscriber<Result<List<DistanceEntity>>>(this, new IOnNextListener<Result<List<DistanceEntity>>>() {
            @Override
            public void onNext(Result<List<DistanceEntity>> result) {
                lfj_distance.addAll(result.data);
                AllUtil.GetLog( 1,"DistanceEntity", "" + String.valueOf(result.data) + ",size=" + lfj_distance.size());
                // Index 0 is this leading entry, which initRvfj_r treats as no distance filter.
                lfj_r.add("\u9644\u8fd1");
                distnum.add("\u9644\u8fd1");
                for (int i = 0; i < lfj_distance.size(); i++) {
                    lfj_r.add(lfj_distance.get(i).distance);
                    distnum.add(lfj_distance.get(i).number);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure only the message is logged, and the distance column stays empty.
                AllUtil.GetLog( 1,"DistanceEntity", e.getMessage());
            }
        }));
    }

    /**
     * Adapter over the shared lists reference; item ids are plain positions and views are looked
     * up again on every getView call.
     */
    class CustomAdapter extends BaseAdapter {
        private List<HomeGroupListEntity> data;

        public CustomAdapter(List<HomeGroupListEntity> data) {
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
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_home_group, parent, false);
            }

            // 初始化你的item布局
            TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            TextView price_group = (TextView) convertView.findViewById(R.id.price_group);
            TextView oprice_group = (TextView) convertView.findViewById(R.id.oprice_group);
            LinearLayout type_des = (LinearLayout) convertView.findViewById(R.id.type_des);
            TextView tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
            TextView tv_addr = (TextView) convertView.findViewById(R.id.tv_addr);
            RoundedImageView iv_store = (RoundedImageView) convertView.findViewById(R.id.iv_store);

            tv_name.setText(data.get(position).title);
            tv_distance.setText(data.get(position).distance);
            price_group.setText("" + data.get(position).price);

            // The original price gets both a strike-through span and the paint's strike-through
            // flag, after the currency sign prefix.
            oprice_group.setText("\uffe5"+new SpannableStringUtils(HomeGroupDesActivity.this,String.valueOf(data.get(position).oprice)).setDelLine(true,0,String.valueOf(data.get(position).oprice).length()).getSpannableString());
            oprice_group.setPaintFlags(oprice_group.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            GlideUtil.loadCircle(HomeGroupDesActivity.this, data.get(position).logo, iv_store, R.mipmap.shop_des_default,8);
            tv_addr.setText(data.get(position).store_name);
            // Recycled rows still hold the previous row's tags, so they are removed before this
            // row's tags are added.
            type_des.removeAllViews();
            // The first tag is the sales count, followed by the pre and then the back entries of
            // gbuy.assure when present.
            addCommonViewdes(type_des, "\u5df2\u552e\u51fa"+data.get(position).sales);

            // gbuy must be non-null; only assure and its two arrays are checked for null.
            if (data.get(position).gbuy.assure != null){
                if (data.get(position).gbuy.assure.pre != null){
                    for (int i = 0; i < data.get(position).gbuy.assure.pre.length; i++) {
                        addCommonViewdes(type_des,data.get(position).gbuy.assure.pre[i]);
                    }
                }
                if (data.get(position).gbuy.assure.back != null){
                    for (int i = 0; i < data.get(position).gbuy.assure.back.length; i++) {
                        addCommonViewdes(type_des,data.get(position).gbuy.assure.back[i]);
                    }
                }
            }
            return convertView;
        }

    }


    /**
     * Inflates one tag view, gives its text a rounded colored background and appends it to the
     * given row container.
     */
    private void addCommonViewdes(LinearLayout llInfo, String contenttext) {
        View view = Tools.inflate(this, R.layout.item_type_des_info);
        TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        tv1.setText(contenttext);
        Tools.setBgCircle(tv1, 2, R.color.huise);
        llInfo.addView(view);
    }

    /**
     * Replaces lTypeQ with the districts returned; on error the list stays as it was, so the
     * district column may stay empty.
     */
    private void requestGetMeunListQ(double lng,double lat) {
        HttpHelperUser.getInstance().getMeunList3Q(new ProgressSubscriber<Result<List<StoreQEntity>>>(this, false, new IOnNextListener<Result<List<StoreQEntity>>>() {
            @Override
            public void onNext(Result<List<StoreQEntity>> result) {
                lTypeQ.clear();
                lTypeQ.addAll(result.data);
            }

            @Override
            public void onError(Throwable e) {

            }
        }),lng,lat);
    }
    private String select_id;
    MyTopViewAdapter myTopViewAdapter;
    MyTopViewAdapter1 myTopViewAdapter1;
    /**
     * lBanners is the list both strip adapters hold; lType is an intermediate copy of the
     * response.
     */
    private List<GroupMenuEntity> lBanners = new ArrayList<>();
    private List<GroupMenuEntity> lType = new ArrayList<>();

    /**
     * Replaces the strip data, notifies both adapters and then calls set_list_item so the strips
     * get layout managers and scroll tracking.
     */
    private void requestGetMeunLists() {
        HttpHelperUser.getInstance().getGroup_Menu(new ProgressSubscriber<Result<List<GroupMenuEntity>>>(this, false, new IOnNextListener<Result<List<GroupMenuEntity>>>() {
            @Override
            public void onNext(Result<List<GroupMenuEntity>> result) {
                lType.clear();
                lType.addAll(result.data);
                lBanners.clear();
                lBanners.addAll(lType);
                // With fewer than 6 categories, 5 for example, the index seekbar is hidden.
                if (lBanners.size() < 6)
                    seebar.setVisibility(View.GONE);
                myTopViewAdapter.notifyDataSetChanged();
                myTopViewAdapter1.notifyDataSetChanged();
                // The max equals the item count so the first-visible index set in onScrolled fits
                // the bar's range.
                seebar.setMax(lBanners.size());
                set_list_item();
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }

    /**
     * Position 0 is special-cased: it hides both subcategory buttons and clears the subcategory;
     * other positions show them and clear the subcategory only when a different category is
     * chosen, which needs menu_pid compared before it is overwritten below.
     */
    public void notifyview(int position){
        if (position == 0) {
            alltype.setVisibility(View.GONE);
            alltypes.setVisibility(View.GONE);
            totype_str = "";
            all_type.setText("\u5168\u90e8\u5206\u7c7b");
            alls_type.setText("\u5168\u90e8\u5206\u7c7b");
            alltype.setBackground(getResources().getDrawable(R.drawable.backgroud_withe_radius25));
            alltypes.setBackground(getResources().getDrawable(R.drawable.backgroud_withe_radius25));
        } else {
            alltype.setVisibility(View.VISIBLE);
            alltypes.setVisibility(View.VISIBLE);
            if (!TextUtils.equals(menu_pid, lBanners.get(position).id)) {
                totype_str = "";
                all_type.setText("\u5168\u90e8\u5206\u7c7b");
                alls_type.setText("\u5168\u90e8\u5206\u7c7b");
            }
        }
        page = 1;
        is_check_hot = false;
        select_id = lBanners.get(position).id;
        menu_pid = lBanners.get(position).id;

        requestGetStoreListS(SpUtils.lat,SpUtils.log, menu_pid, totype_str,area_id, keyword, toSort_str ,tofj_str, sq_id );
        // Subcategories arrive asynchronously, so a subcategory popup opened before the reply
        // still lists the previous category's entries; selecttype is kept as it was.
        requestGetMeunLists_sun(lBanners.get(position).id);
        myTopViewAdapter.notifyDataSetChanged();
        myTopViewAdapter1.notifyDataSetChanged();
        // 自动滚动
        store_top_view.smoothScrollToPosition(position);
        stores_top_view.smoothScrollToPosition(position);
    }
    boolean is_check_hot = false;

    private void requestGetMeunLists_sun( String pid) {
        HttpHelperUser.getInstance().getGroup_Menu_Sun(new ProgressSubscriber<Result<List<GroupMenuEntity>>>(this, false, new IOnNextListener<Result<List<GroupMenuEntity>>>() {
            @Override
            public void onNext(Result<List<GroupMenuEntity>> result) {

                ltype.clear();
                ltype.addAll(result.data);
            }

            @Override
            public void onError(Throwable e) {

            }
        }), pid);
    }

    /**
     * Resets the static selection so the next instance starts with the first strip item
     * highlighted.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSelectedPosition = 0;
    }


    /**
     * Static nested adapter, so the highlighted row comes from the outer static mSelectedPosition
     * rather than from adapter state.
     */
    public static class MyTopViewAdapter extends RecyclerView.Adapter<MyTopViewAdapter.MyViewHolder> {
        List<GroupMenuEntity> items;
        OnItemClickListener listener;
        boolean is_initview = false;

        int setitem = 0;

        /**
         * Stores the index and refreshes that row, but the row's highlight is chosen by
         * mSelectedPosition, not by setitem.
         */
        public void setitem(int i) {
            setitem = i;
            notifyItemChanged(i);
        }

        boolean is_des = false;

        public MyTopViewAdapter(List<GroupMenuEntity> items,boolean is_des) {
            this.items = items;
            this.is_des = is_des;
        }

        public void setOnItemClickListener(OnItemClickListener listener, boolean is_initview) {
            this.listener = listener;
            this.is_initview = is_initview;
        }


        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_top_types, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
            // 设置数据到视图的TextView中
            holder.tv.setText(items.get(position).title);
            Const.loadImage(items.get(position).groupbuy_img, holder.iv, 0);

            // Only the row equal to mSelectedPosition gets the highlighted background; all others
            // get the plain one.
            if (position == mSelectedPosition) {
                holder.store_top_back_rela.setBackgroundResource(R.mipmap.seebar_check_img);
            } else {
                holder.store_top_back_rela.setBackgroundResource(R.drawable.youhuiquan_red_check_item_no);
            }

            // 设置点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener runs before mSelectedPosition is updated; the rebinding
                    // notifyview asks for happens on the next layout pass after this handler
                    // returns, so both strips still draw the new selection.
                    if (listener != null) {
                        listener.OnItemClick(position);
                        mSelectedPosition = position;
                        // 更新所有项目
                        for (int i = 0; i < items.size(); i++) {
                            notifyItemChanged(i);
                        }
                    }
                }
            });

        }


        public interface OnItemClickListener {
            void OnItemClick(int position);
        }


        @Override
        public int getItemCount() {
            return items.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView tv;
            public ImageView iv;
            public LinearLayout store_top_back;
            public RelativeLayout store_top_back_rela;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                tv = (TextView) itemView.findViewById(R.id.tv);
                iv = (ImageView) itemView.findViewById(R.id.iv);
                store_top_back = (LinearLayout) itemView.findViewById(R.id.store_top_back);
                store_top_back_rela = (RelativeLayout) itemView.findViewById(R.id.store_top_back_rela);
            }
        }
    }


    /**
     * Same selection behavior as MyTopViewAdapter over the same list, for the pinned strip, with
     * text-only rows and an indicator image instead of a background.
     */
    public static class MyTopViewAdapter1 extends RecyclerView.Adapter<MyTopViewAdapter1.MyViewHolder> {
        List<GroupMenuEntity> items;
        OnItemClickListener listener;
        boolean is_initview = false;

        int setitem = 0;

        /**
         * Only refreshes the row; the stored index field is not changed.
         */
        public void setitem(int i) {
            notifyItemChanged(i);
        }

        boolean is_des = false;

        public MyTopViewAdapter1(List<GroupMenuEntity> items,boolean is_des) {
            this.items = items;
            this.is_des = is_des;
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }


        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_top_types1, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
            // 设置数据到视图的TextView中
            holder.tv.setText(items.get(position).title);

            if (position == mSelectedPosition) {
                holder.tv_type_view1.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the indicator's space, so rows keep their size when the
                // selection moves.
                holder.tv_type_view1.setVisibility(View.INVISIBLE);
            }

            // 设置点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.OnItemClick(position);
                        mSelectedPosition = position;
                        // 更新所有项目
                        for (int i = 0; i < items.size(); i++) {
                            notifyItemChanged(i);
                        }
                    }
                }
            });
        }

        public interface OnItemClickListener {
            void OnItemClick(int position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView tv;
            public ImageView tv_type_view1;
            public LinearLayout store_top_back;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                tv = (TextView) itemView.findViewById(R.id.tv);
                tv_type_view1 = (ImageView) itemView.findViewById(R.id.tv_type_view1);
                store_top_back = (LinearLayout) itemView.findViewById(R.id.store_top_back);
            }
        }
    }
}
