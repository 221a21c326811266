/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more, and opens a
 * message's detail screen when a row is tapped. initData builds the list, then asks refreshUtil to
 * start the first load. Both refresh callbacks set the shared page counter and call
 * requestGetMsgList. Its result handler either replaces or appends to the list the adapter
 * displays, depending on that counter.
 */
package com.cynono.storelm.ui.activity.mine;

import android.os.Bundle;
import android.view.View;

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
import com.cynono.storelm.entity.MsgListEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */

public class MineMsgActivity extends BaseActivity {

    /**
     * Bound in onCreate by ButterKnife.bind, so it is only usable after that call.
     */
    @BindView(R.id.jrv)
    JRecyclerView jrv;

    private CommonAdapter<MsgListEntity> adapter;
    /**
     * Shared between the adapter and the request callback; the adapter reads this same instance,
     * so it is changed in place and never reassigned.
     */
    private List<MsgListEntity> list = new ArrayList<>();

    private RefreshUtil refreshUtil;
    /**
     * The 1-based page the next request asks for; onRefresh resets it and onLoad advances it
     * before calling requestGetMsgList.
     */
    private int page = 1;
    private int pagSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_msg;
    }

    @Override
    protected void initView() {
        baseTitle.setTvLeft("消息");
        baseTitle.setTvRight("全部已读");
    }

    @Override
    protected void initData() {
        // initRv must run first, because it creates refreshUtil; calling showRcListRefresh2 before
        // that would hit a null field.
        initRv();
        refreshUtil.showRcListRefresh2();
    }

    private void initRv() {
        refreshUtil = new RefreshUtil(context, jrv);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestGetMsgList();
            }

            @Override
            public void onLoad() {
                // Incremented before the request; onError rolls it back if the load fails.
                page = page + 1;
                requestGetMsgList();
            }
        });
        adapter = new CommonAdapter<MsgListEntity>(context, R.layout.item_mine_msg, list) {
            @Override
            protected void convert(ViewHolder holder, final MsgListEntity msgEntity, int position) {
                holder.setText(R.id.tv_name, msgEntity.title);
                holder.setText(R.id.tv_time, TimeUtils.convertTimeMRSF(msgEntity.create_time));
                holder.setText(R.id.tv_content, msgEntity.tips);
                // The listener captures this row's entity, so each row opens its own message id.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // MineMsgDesActivity reads this "id" extra in its initData.
                        bundle.putString("id", msgEntity.id);
                        launch(MineMsgDesActivity.class, bundle);
                    }
                });
            }
        };
        jrv.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 获取消息列表
     */
    private void requestGetMsgList() {
        HttpHelperUser.getInstance().getMsgList(new ProgressSubscriber<Result<List<MsgListEntity>>>
                (context, refreshUtil, new IOnNextListener<Result<List<MsgListEntity>>>() {
                    @Override
                    public void onNext(Result<List<MsgListEntity>> listResult) {
                        // On page 1 the old rows are dropped so a refresh replaces the list; later
                        // pages append. For example, page 3 with pagSize 10 adds up to ten rows
                        // after the existing twenty.
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(listResult.data);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more undoes the increment, so the next onLoad asks for the
                        // same page again. Example: onLoad moves page from 2 to 3, the request
                        // fails, page returns to 2, and the next onLoad requests 3 again.
                        if (page > 1) {
                            page = page - 1;
                        }
                    }
                }), page, pagSize);
    }

}
