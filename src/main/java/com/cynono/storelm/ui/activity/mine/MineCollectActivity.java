/*
 * Shows one of two lists of stores for the signed-in user, chosen by the integer "type" extra:
 * type 0 loads the collected stores, and any other value loads the browsing history. Loading goes
 * through a RefreshUtil listener, which calls the matching HttpHelperUser request, and the result
 * fills either list or looklist. An edit mode that the title-right label switches on shows per-row
 * select icons and a bottom bar, and a confirm tap sends the selected store ids to canncelCollect.
 * The fields type, isEdit, isAll and listb are shared by the adapters, the click handlers and the
 * request callbacks.
 */
package com.cynono.storelm.ui.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.ui.rvlist.IOnRefreshListener;
import com.gclibrary.ui.rvlist.RefreshUtil;
import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.gclibrary.util.Tools;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.CobrStoreListEntity;
import com.cynono.storelm.entity.LooksEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.home.HomeStoreActivity;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.GlideUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MineCollectActivity extends FragmentActivity {

    @BindView(R.id.title_right)
    TextView                          title_right;
    @BindView(R.id.title_name)
    TextView                          title_name;
    /**
     * Holds the placeholder text inside the empty view that initRv inflates; it is reassigned each
     * time initRv runs.
     */
    TextView zhanwei_text;
    private CommonAdapter<LooksEntity>        adapters;
    private CommonAdapter<CobrStoreListEntity>     adapter;
    private RefreshUtil refreshUtil;
    /**
     * 0 selects the collect list; every other branch in this class treats any non-zero value as
     * the history list, though some checks test for exactly 1.
     */
    private int type;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.clean)
    TextView clean;
    @BindView(R.id.tab_line)
    LinearLayout tab_line;
    @BindView(R.id.jrv)
    JRecyclerView jrv;
    private List<CobrStoreListEntity> list = new ArrayList<>();
    /**
     * listb keeps one flag per row of whichever list is shown, and is rebuilt with all false after
     * each successful load.
     */
    private List<LooksEntity> looklist = new ArrayList<>();
    private List<Boolean> listb = new ArrayList<>();
    private boolean isEdit, isAll;
    @BindView(R.id.title_size)
    TextView title_size;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Runs after ButterKnife.bind, so title_right is already bound. Each tap flips isEdit, redraws
     * the adapter for the current type and updates the title label and bottom bar.
     */
    protected void initView() {
        title_right.setText("管理");
        title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the adapter matching type is created in initRv, so each branch has to use
                // its own adapter field.
                if (type == 0) {
                    isEdit = !isEdit;
                    adapter.notifyDataSetChanged();
                    changeEditUI();
                } else {
                    isEdit = !isEdit;
                    adapters.notifyDataSetChanged();
                    changeEditUI();
                }


            }
        });
    }

    protected int getLayoutId() {
        return R.layout.activity_mine_collect;
    }


    /**
     * Reads the mode before initRv, because initRv builds only the adapter for that mode.
     */
    protected void initData() {
        // Bundle.getInt returns 0 when the key is absent, so a launch without "type" falls back to
        // the collect list; getExtras itself must not be null.
        type = getIntent().getExtras().getInt("type");
        if (type == 0) {
            clean.setVisibility(View.GONE);
            tab_line.setVisibility(View.GONE);
        }
        title_name.setText(type == 0 ? "收藏列表" : "浏览记录");

        initRv();
        refreshUtil.showRcListRefresh2();
    }



    @Override
    protected void onRestart() {
        super.onRestart();
        initRv();
        refreshUtil.showRcListRefresh2();
    }

    /**
     * requestWindowFeature must come before setContentView, and bind must come before initView,
     * because initView uses the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // On API 19 and above the layout extends under the status bar, and the title bar height is
        // adjusted afterwards through AllUtil.getStatusBarHeight.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE); //会让内容显示在statusbar之下
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.TRANSPARENT);//状态栏无背景
            }
                View decorView = getWindow().getDecorView();
                int option = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;//顶部栏字体设置深色
                decorView.setSystemUiVisibility(option);
        }
        setContentView(R.layout.activity_mine_collect);
        ButterKnife.bind(this);
        initView();
        initData();
        AllUtil.getStatusBarHeight(title, this);
    }

    /**
     * page starts at 1; onRefresh resets it to 1 and onLoad increments it before the request reads
     * it.
     */
    private int page = 1;

    private int pageSize = 1010;

    /**
     * Creates a new RefreshUtil and adapter on each call, from initData and again from onRestart,
     * so the list is rebuilt each time the activity returns to the foreground.
     */
    private void initRv() {
        refreshUtil = new RefreshUtil(this, jrv);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {

                // Resetting page first makes the response handler clear the old rows instead of
                // appending to them.
                page = 1;
                if (type == 0) {
                    requestGetCollectList();
                } else {
                    requestGetLooksList();
                }


            }

            @Override
            public void onLoad() {
                page++;
                if (type == 0) {
                    requestGetCollectList();
                } else {
                    requestGetLooksList();
                }

            }
        });

        // Load-more is disabled, so in practice only onRefresh runs and page stays at 1.
        refreshUtil.enableLoad(false);
        if (type == 0) {
            adapter = new CommonAdapter<CobrStoreListEntity>(this, R.layout.item_mine_collects, list) {
                @Override
                protected void convert(final ViewHolder holder, final CobrStoreListEntity commonEntity, final int position) {
                    // The select icon shows only in edit mode; isEdit is read each time a row is
                    // bound, so a notifyDataSetChanged is needed after changing it.
                    holder.setVisible(R.id.iv_select, isEdit);
                    if (commonEntity != null) {
                        // This adapter exists only when type is 0, so the type == 1 block below is
                        // not reached for it.
                        if (type == 0) {
                            GlideUtil.loadCircle(MineCollectActivity.this, commonEntity.logo, (ImageView) holder.getView(R.id.iv_store), R.mipmap.icon_lodin, 8);
                            holder.setText(R.id.tv_name, commonEntity.title);
                        }
                        holder.setText(R.id.tv_star, commonEntity.address);
                        TextView tv_sh_msg = holder.getView(R.id.tv_addr);
                        tv_sh_msg.setText("" + commonEntity.address);
                        tv_sh_msg.setSelected(true);
                    }
                    if (type == 1) {
                        if (commonEntity != null) {
                            Const.loadImage(commonEntity.logo, (ImageView) holder.getView(R.id.iv_store), R.mipmap.shop_default);
                            holder.setText(R.id.tv_name,  commonEntity.title);
                        }
                    }
                    // The icon reflects the entity's own isSelect flag, which the row click and
                    // changeAllSelect write.
                    holder.setImageResource(R.id.iv_select, commonEntity.isSelect ? R.mipmap.choose_yes2 : R.mipmap.choose_no2);
                    // Outside edit mode, a tap opens HomeStoreActivity and passes store_id under
                    // both the "id" and "store_id" keys. In edit mode, it toggles the row's
                    // selection instead.
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (commonEntity != null) {
                                Bundle bundle = new Bundle();
                                if (type == 0 && !isEdit) {
                                    Intent collect = new Intent(MineCollectActivity.this, HomeStoreActivity.class);
                                    collect.putExtra("id", commonEntity.store_id);collect.putExtra("store_id", commonEntity.store_id);
                                    startActivity(collect);
                                } else if (type == 0 && isEdit) {
                                    commonEntity.isSelect = !commonEntity.isSelect;
                                    adapter.notifyDataSetChanged();
                                    // Uses the bound position as the index into listb, which has
                                    // the same length as list after each load.
                                    listb.set(position, commonEntity.isSelect);
                                    // Example with three rows: once rows 0 and 1 are ticked and
                                    // row 2 is ticked last, listb holds no false. isAll then flips
                                    // from false to true, and changeAllSelect marks every row and
                                    // the select-all icon as chosen.
                                    boolean any_unselected = listb.contains(false);
                                    if (any_unselected) {
                                        isAll = false;
                                        ivAll.setImageResource(R.mipmap.choose_no2);
                                    } else {
                                        isAll = !isAll;
                                        changeAllSelect();
                                    }

                                }
                            }
                        }
                    });
                    holder.setOnClickListener(R.id.iv_select, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });



                }

            };
            jrv.setAdapter(adapter);
            // The empty view is a separately inflated layout whose text is set here, shown by
            // JRecyclerView when the list has no rows.
            View vHead = View.inflate(this, R.layout.activity_wuye_error_zxjl, null);
            zhanwei_text = (TextView) vHead.findViewById(R.id.zhanwei_text);
            zhanwei_text.setText("暂无收藏");
            jrv.setEmptyView(vHead);
        }


        // The history branch binds from the nested store object of each LooksEntity, so
        // commonEntity.store must be non-null for every row.
        if (type == 1){
            adapters = new CommonAdapter<LooksEntity>(this, R.layout.item_mine_collects, looklist) {
                @Override
                protected void convert(final ViewHolder holder, final LooksEntity commonEntity, final int position) {
                    holder.setVisible(R.id.iv_select, isEdit);
                    if (commonEntity != null) {

                            // A null logo skips the Glide call, so the recycled ImageView keeps
                            // whatever image it last showed.
                            if (commonEntity.store.logo != null){
                                GlideUtil.loadCircle(MineCollectActivity.this, commonEntity.store.logo, (ImageView) holder.getView(R.id.iv_store), R.mipmap.icon_lodin, 8);
                            }
                            holder.setText(R.id.tv_name, commonEntity.store.title);

                        holder.setText(R.id.tv_star, commonEntity.store.address);
                        TextView tv_sh_msg = holder.getView(R.id.tv_addr);
                        tv_sh_msg.setText(""  + commonEntity.store.address);
                        tv_sh_msg.setSelected(true);
                    }
                    // Read outside the null check above, so it relies on commonEntity being
                    // non-null.
                    holder.setImageResource(R.id.iv_select, commonEntity.isSelect ? R.mipmap.choose_yes2 : R.mipmap.choose_no2);
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (commonEntity != null) {
                                Bundle bundle = new Bundle();
                                 if (type == 1 && !isEdit) {
                                    Intent collect = new Intent(MineCollectActivity.this, HomeStoreActivity.class);
                                    collect.putExtra("id", commonEntity.store_id);collect.putExtra("store_id", commonEntity.store_id);
                                    startActivity(collect);
                                } else if (type == 1 && isEdit) {
                                    commonEntity.isSelect = !commonEntity.isSelect;

                                    adapters.notifyDataSetChanged();
                                    listb.set(position, commonEntity.isSelect);
                                    boolean any_unselected = listb.contains(false);
                                    if (any_unselected) {
                                        isAll = false;
                                        ivAll.setImageResource(R.mipmap.choose_no2);
                                    } else {
                                        isAll = !isAll;
                                        changeAllSelects();
                                    }

                                }
                            }
                        }
                    });
                    holder.setOnClickListener(R.id.iv_select, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });


                }

            };
            jrv.setAdapter(adapters);
            View vHead = View.inflate(this, R.layout.activity_wuye_error_zxjl, null);
            zhanwei_text = (TextView) vHead.findViewById(R.id.zhanwei_text);
            zhanwei_text.setText("暂无收藏");
            jrv.setEmptyView(vHead);
        }
    }

    /**
     * Sets up a horizontal list of text labels, each drawn with a 4-radius background in view_bg.
     */
    private void initRvPj(RecyclerView rvPj, List<String> lTemps) {
        rvPj.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        CommonAdapter<String> tempAdapter = new CommonAdapter<String>(this, R.layout.item_home_pj, lTemps) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                Tools.setBgCircle(holder.getView(R.id.tv), 4, R.color.view_bg);
                holder.setText(R.id.tv, s);
            }
        };
        rvPj.setAdapter(tempAdapter);
    }

    /**
     * Handles the back arrow, the confirm button and the select-all row bound by ButterKnife.
     */
    @OnClick({R.id.back_title, R.id.tv_ok, R.id.ll_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
            // Maps the screen mode to the request mode: type 0 becomes 1 (collected stores) and
            // any other type becomes 2 (history).
            case R.id.tv_ok:
                if (type == 0) {
                    requestCanncelCollect(1);
                } else {
                    requestCanncelCollect(2);
                }

                break;
            case R.id.ll_all:
                // Flips isAll first; the change method then applies the new value to every row and
                // to the icon.
                isAll = !isAll;
                if (type == 0) {
                    changeAllSelect();
                } else {
                    changeAllSelects();
                }
                break;
        }
    }

    /**
     * With isAll true and three rows, all three entities get isSelect true, listb becomes [true,
     * true, true], and the icon shows the chosen image. This method uses adapter, so it is valid
     * only in type 0.
     */
    private void changeAllSelect() {
        // Both the item isSelect flags and listb are written here.
        ivAll.setImageResource(isAll ? R.mipmap.choose_yes2 : R.mipmap.choose_no2);
        for (CobrStoreListEntity commonEntity : list) {
            commonEntity.isSelect = isAll;
        }
        for (int i = 0; i < listb.size(); i++) {
            listb.set(i, isAll);
        }
        adapter.notifyDataSetChanged();
    }

    private void changeAllSelects() {
        ivAll.setImageResource(isAll ? R.mipmap.choose_yes2 : R.mipmap.choose_no2);
        for (LooksEntity commonEntity : looklist) {
            commonEntity.isSelect = isAll;
        }
        adapters.notifyDataSetChanged();
    }

    /**
     * Couples the title label and the bottom action bar to isEdit; it is called after every change
     * to isEdit.
     */
    private void changeEditUI() {
        title_right.setText(isEdit ? "完成" : "管理");
        llBottom.setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }

    /**
     * Collect-list request. Its extra arguments are 2 or 1 by type (2 here, since this is only
     * called when type is 0), the current page and pageSize.
     */
    private void requestGetCollectList() {
        HttpHelperUser.getInstance().getCollectList(
                new ProgressSubscriber<>(this, refreshUtil, new IOnNextListener<Result<List<CobrStoreListEntity>>>() {
                    @Override
                    public void onNext(Result<List<CobrStoreListEntity>> result) {
                        // On the first page, the old rows are dropped so that a refresh replaces
                        // the list; later pages append.
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(result.data);
                        // selection flags mirror the whole list
                        listb.clear();
                        for (int i = 0; i < list.size(); i++) {
                            listb.add(false);
                        }
                        isAll = false;
                        // Runs with isAll false, so after each load every row is unselected and
                        // the select-all icon is cleared.
                        changeAllSelect();
                        adapter.notifyDataSetChanged();
                        // Shows the row count in brackets, for example "(4)" for four stores. The
                        // count label and the manage button hide when the list is empty.
                        title_size.setText("("+list.size()+")");
                        if (list.size()>0){
                            title_size.setVisibility(View.VISIBLE);
                            title_right.setVisibility(View.VISIBLE);
                        }else {
                            title_size.setVisibility(View.GONE);
                            title_right.setVisibility(View.GONE);
                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }), type == 0 ? 2 : 1, page, pageSize);
    }

/**
 * History request. Unlike the collect request, it sends only page and pageSize and does not update
 * title_size.
 */
private void requestGetLooksList() {
        HttpHelperUser.getInstance().getLooksList(
                new ProgressSubscriber<Result>(this, refreshUtil, new IOnNextListener<Result<List<LooksEntity>>>() {
                    @Override
                    public void onNext(Result<List<LooksEntity>> result) {
                        // Logs each entry's store logo; this dereferences store, so a history row
                        // without a store throws here.
                        for (int i = 0; i < result.data.size(); i++) {

                            AllUtil.GetLog(1, "LooksEntity","LooksEntity="+result.data.get(i).store.logo);
                        }
                        if (page == 1) {
                            looklist.clear();
                        }
                        looklist.addAll(result.data);
                        // selection flags mirror the whole list
                        listb.clear();
                        for (int i = 0; i < looklist.size(); i++) {

                            listb.add(false);
                        }
                        // Clears the item flags through changeAllSelects. listb has just been
                        // rebuilt with one false per row, so the two stay in step.
                        isAll = false;
                        changeAllSelects();
                        adapters.notifyDataSetChanged();


                    }

                    @Override
                    public void onError(Throwable e) {

                        AllUtil.GetLog(1, "LooksEntity","LooksEntity="+e.getMessage());
                    }
                }), page, pageSize);
    }

    /**
     * The parameter type shadows the field. Here 1 means the collect list and 2 means the history
     * list, and the value is passed twice to canncelCollect.
     */
    private void requestCanncelCollect( final int type) {
        String ids = "";
        // Builds a comma-terminated id string from the selected rows. For example, selected store
        // ids 7 and 9 give "7,9," before the Const.getNoneDh step.
        if (type == 1){
            for (CobrStoreListEntity commonEntity : list) {
                if (commonEntity.isSelect) {
                    ids += commonEntity.store_id + ",";
                }
            }
        }else {
            for (LooksEntity commonEntity : looklist) {
                if (commonEntity.isSelect) {
                    ids += commonEntity.store_id + ",";
                }
            }
        }
        // No row selected leaves ids empty, so a toast is shown and no request is sent.
        if (TextUtils.isEmpty(ids)) {
            AllUtil.SetToast(this, "请选择", 0);
            return;
        }
        ids = Const.getNoneDh(ids);
        HttpHelperUser.getInstance().canncelCollect(new ProgressSubscriber<>(this, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> result) {
                // On success the list is reloaded with showRcListRefresh2, as in initData, and
                // edit mode is toggled back through the adapter for the current list.
                refreshUtil.showRcListRefresh2();
                if (type == 1) {
                    isEdit = !isEdit;
                    adapter.notifyDataSetChanged();
                    changeEditUI();
                } else {
                    isEdit = !isEdit;
                    adapters.notifyDataSetChanged();
                    changeEditUI();
                }
            }
            @Override
            public void onError(Throwable e) {

            }
        }), type, ids, type);
    }


}
