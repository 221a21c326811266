/*
 * Shows one of three paged money-record lists, chosen by the "type" intent extra. Type 0 loads the
 * finance list from getMoneyRecord; any other value loads the wallet list from getWalletRecord,
 * which also receives type. RefreshUtil drives paging on the JRecyclerView: pull-to-refresh resets
 * pageNum to 1 and load-more increments it. Each response clears list on page 1 and then appends,
 * so pageNum is the state shared between the listeners and the callbacks. onCreate sets up a
 * full-screen light status bar, binds views and calls initData, which sets the title, builds the
 * list and then calls refreshUtil.showRcListRefresh2().
 */
package com.cynono.storelm.ui.activity.mine;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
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
import com.cynono.storelm.R;
import com.cynono.storelm.entity.CommonEntity;
import com.cynono.storelm.entity.MoneyRecordEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 财务明细
 */
public class MineMoneyActivity extends FragmentActivity {

    @BindView(R.id.jrv)
    JRecyclerView jrv;
    @BindView(R.id.zhanwei)
    RelativeLayout zhanwei;
    /**
     * Record kind from the intent, 0, 1 or 2, and also the index into strTitles; it stays 0 when
     * no extras are passed.
     */
    private int type;
    /**
     * Titles in order: finance details, balance details, discount-fund details.
     */
    private String[] strTitles = {"财务明细", "余额明细", "折扣金明细"};

    /**
     * 列表数据
     */
    private List<MoneyRecordEntity> list = new ArrayList<>();
    /**
     * 列表适配器
     */
    private CommonAdapter<MoneyRecordEntity> adapter;

    private RefreshUtil refreshUtil;
    /**
     * Page currently being requested, counted from 1; shared by the refresh listener and both
     * response callbacks.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    @BindView(R.id.money_title)
    TextView money_title;
    @BindView(R.id.title)
    LinearLayout title;


    protected int getLayoutId() {
        return R.layout.activity_mine_money;
    }

    protected void initView() {


    }

    protected void initData() {
        try {
            // getExtras() returns null when no extras were passed; the catch then leaves type at
            // 0.
            type = getIntent().getExtras().getInt("type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A type outside 0 to 2 would throw ArrayIndexOutOfBoundsException here.
        money_title.setText(strTitles[type]);
        // initRv must run before showRcListRefresh2, because it creates refreshUtil.
        initRv();
        refreshUtil.showRcListRefresh2();
    }

    @OnClick(R.id.back_title)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
        }
    }

    private void initRv() {
        refreshUtil = new RefreshUtil(this, jrv);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, which makes the response callback clear list before
                // appending.
                pageNum = 1;
                request();
            }

            @Override
            public void onLoad() {
                // Load-more asks for the next page; if that request fails, onError steps pageNum
                // back.
                pageNum++;
                request();
            }
        });
        refreshUtil.setHDivider(8, R.color.view_bg);
        adapter = new CommonAdapter<MoneyRecordEntity>(this, R.layout.item_mine_money, list) {

            @Override
            protected void convert(ViewHolder holder, MoneyRecordEntity moneyRecordEntity, int position) {
                // Both branches bind the same fields: type_text, the amount with its source text,
                // and sn prefixed by 单号 (order number).
                if (type == 0) {
                    holder.setText(R.id.tv_type, moneyRecordEntity.type_text);
                    holder.setText(R.id.tv_price, moneyRecordEntity.amount_text + " | " + moneyRecordEntity.getComeTypeStr_text());
                    holder.setText(R.id.tv_no, "单号:" + moneyRecordEntity.sn);
                } else {
                    holder.setText(R.id.tv_type, moneyRecordEntity.type_text);
                    holder.setText(R.id.tv_price, moneyRecordEntity.amount_text + " | " + moneyRecordEntity.getComeTypeStr_text());
                    holder.setText(R.id.tv_no, "单号:" + moneyRecordEntity.sn);
                }
                // create_time is shown as the string received, with no formatting.
                holder.setText(R.id.tv_time, moneyRecordEntity.create_time);
            }
        };
        jrv.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 19 content is drawn behind the status bar with a stable layout; from 23 the bar
        // is white, and the light-status-bar flag makes its icons dark so they stay visible.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            // 设置Activity全屏，不被遮挡
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.WHITE);
            }
            // Reads back the flags set above and ORs in the light flag, so the layout flags are
            // kept.
            View decorView = getWindow().getDecorView();
            int option = decorView.getSystemUiVisibility();
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        // setContentView and ButterKnife.bind must run before initData, which writes to
        // money_title and sets the adapter on jrv.
        setContentView(R.layout.activity_mine_money);
        ButterKnife.bind(this);
        initData();

        AllUtil.getStatusBarHeight(title, this);

    }

    /**
     * Type 0 uses the finance endpoint, which returns a plain list; types 1 and 2 use the wallet
     * endpoint, which is also sent type.
     */
    private void request() {
        if (type == 0) {
            requestGetMoneyRecord();
        } else {
            requestGetWalletRecord();
        }
    }

    /**
     * 获取余额列表
     */
    private void requestGetMoneyRecord() {
        HttpHelperUser.getInstance().getMoneyRecord(
                new ProgressSubscriber<>(this, refreshUtil,
                        new IOnNextListener<Result<List<MoneyRecordEntity>>>() {
                            @Override
                            public void onNext(
                                    Result<List<MoneyRecordEntity>> result) {
                                AllUtil.GetLog(1, "余额", "" + result.data);
                                // Page 1 replaces the contents and later pages append; for
                                // example, pageNum 2 with 10 rows grows a 10-row list to 20.
                                if (pageNum == 1) {
                                    list.clear();
                                }
                                list.addAll(result.data);
                                adapter.notifyDataSetChanged();
                                if (list.size() > 0) {
                                    zhanwei.setVisibility(View.GONE);
                                    jrv.setVisibility(View.VISIBLE);
                                } else {
                                    zhanwei.setVisibility(View.VISIBLE);
                                    jrv.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed load-more steps pageNum back so the next onLoad asks
                                // for the same page: page 3 fails, pageNum drops to 2, and the
                                // retry requests 3. A failed page 1 stays at 1.
                                if (pageNum > 1) {
                                    pageNum--;
                                }
                            }
                        }), pageNum, pageSize);
    }

    private void requestGetWalletRecord() {
        HttpHelperUser.getInstance().getWalletRecord(
                new ProgressSubscriber<>(this, refreshUtil,
                        new IOnNextListener<Result<CommonEntity<MoneyRecordEntity>>>() {
                            @Override
                            public void onNext(
                                    Result<CommonEntity<MoneyRecordEntity>> result) {
                                // The wallet response wraps its rows in result.data.list rather
                                // than in result.data.
                                AllUtil.GetLog(1, "余额1", "" + result.data.list);
                                if (pageNum == 1) {
                                    list.clear();
                                }
                                list.addAll(result.data.list);
                                adapter.notifyDataSetChanged();
                                if (list.size() > 0) {
                                    zhanwei.setVisibility(View.GONE);
                                    jrv.setVisibility(View.VISIBLE);
                                } else {
                                    zhanwei.setVisibility(View.VISIBLE);
                                    jrv.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (pageNum > 1) {
                                    pageNum--;
                                }
                            }
                        }), type, pageNum, pageSize);
    }

}
