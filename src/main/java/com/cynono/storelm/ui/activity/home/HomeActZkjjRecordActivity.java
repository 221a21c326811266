/*
 * Lists the user's discount-fund recharge records in a paged, pull-to-refresh list. RefreshUtil
 * calls onRefresh or onLoad, which set page and then call requestGetZkMoneyRecord. The response
 * replaces the rows when page is 1 and appends them otherwise. initData builds the list and
 * registers the listener before calling showRcListRefresh2.
 */
package com.cynono.storelm.ui.activity.home;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gclibrary.base.BaseActivity;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.ui.rvlist.IOnRefreshListener;
import com.gclibrary.ui.rvlist.RefreshUtil;
import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.gclibrary.util.TimeUtils;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.PayRecordEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

//折扣基金
public class HomeActZkjjRecordActivity extends BaseActivity {


    @BindView(R.id.jrv)
    JRecyclerView jrv;
    private RefreshUtil refreshUtil;
    private CommonAdapter<PayRecordEntity> adapter;
    private List<PayRecordEntity> list = new ArrayList<>();
    /**
     * One-based page number, shared by the listeners and the response handler to choose between
     * clearing and appending.
     */
    private int page = 1;
    private int pageSize = 10;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_act_zkjj_record;
    }

    @Override
    protected void initView() {
        baseTitle.setTvLeft("充值记录");
    }

    @Override
    protected void initData() {
        initRv();
        refreshUtil.showRcListRefresh2();
    }

    private void initRv() {
        refreshUtil = new RefreshUtil(context, jrv);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestGetZkMoneyRecord();
            }

            @Override
            public void onLoad() {
                // page is raised before the request. If the request fails, onError lowers it
                // again, so a failed load of page 2 leaves page at 1 and the next load asks for
                // page 2 once more.
                page++;
                requestGetZkMoneyRecord();
            }
        });
        refreshUtil.setHDivider(12, R.color.view_bg);
        adapter = new CommonAdapter<PayRecordEntity>(context, R.layout.item_home_act_zkjj_record, list) {
            @Override
            protected void convert(ViewHolder holder, PayRecordEntity payRecordEntity, int position) {
                holder.setText(R.id.tv_price, ""+payRecordEntity.gold);
                // create_time is multiplied by 1000L to turn seconds into milliseconds. The long
                // literal keeps the product from overflowing int, which would happen for any value
                // above 2,147,483 seconds.
                holder.setText(R.id.tv_time, TimeUtils.getLongToStringAll(payRecordEntity.create_time*1000L));

                holder.setText(R.id.tv_old_price, "￥" + payRecordEntity.amount);
            }
        };

        jrv.setAdapter(adapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    private void requestGetZkMoneyRecord() {
        HttpHelperUser.getInstance().getZkMoneyRecord(new ProgressSubscriber<>(context, refreshUtil, new IOnNextListener<Result<List<PayRecordEntity>>>() {
            @Override
            public void onNext(Result<List<PayRecordEntity>> result) {
                // Page 1 means a refresh, so the old rows are dropped before the new ones are
                // added.
                if (page == 1) {
                    list.clear();
                }
                list.addAll(result.data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // page never goes below 1, so a failed refresh keeps it at 1.
                if (page > 1) {
                    page--;
                }
            }
        }), page, pageSize);
    }
}
