/*
 * Shows one message's detail, fetched by the id that MineMsgActivity puts in the launch extras.
 * initData reads the id and builds the list. It then asks refreshUtil to start a load, and each
 * refresh calls requestGetMsgDes. The result replaces the list's single entry. Load-more does
 * nothing, so the list holds at most one item.
 */
package com.cynono.storelm.ui.activity.mine;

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
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.MsgDesEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息详情
 */

public class MineMsgDesActivity extends BaseActivity {

    @BindView(R.id.jrv)
    JRecyclerView jrv;

    private CommonAdapter<MsgDesEntity> adapter;
    private List<MsgDesEntity> list = new ArrayList<>();

    private RefreshUtil refreshUtil;
    /**
     * Set once from the launch extras, then sent with every detail request.
     */
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_msg_des;
    }

    @Override
    protected void initView() {
        baseTitle.setTvLeft("系统消息");
    }

    @Override
    protected void initData() {
        // Needs the activity to be started with an extras bundle containing "id", as
        // MineMsgActivity does; without extras, getExtras() returns null and this line throws.
        id = getIntent().getExtras().getString("id");

        initRv();
        // Must follow initRv, which creates refreshUtil.
        refreshUtil.showRcListRefresh2();
    }

    private void initRv() {
        refreshUtil = new RefreshUtil(context, jrv);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                requestGetMsgDes();
            }

            @Override
            public void onLoad() {

            }
        });
        // Adds a horizontal divider between rows, with 12 as the size and view_bg as the colour.
        refreshUtil.setHDivider(12, R.color.view_bg);

        adapter = new CommonAdapter<MsgDesEntity>(context, R.layout.item_mine_msg_des, this.list) {
            @Override
            protected void convert(ViewHolder holder, MsgDesEntity msgEntity, int position) {
                holder.setText(R.id.tv_name, msgEntity.title);
                holder.setText(R.id.tv_time, TimeUtils.convertTimeMRSF(msgEntity.create_time));
                holder.setText(R.id.tv_tip, msgEntity.tips);
                // The content goes through Const.getNoHtml before it is set on tv_content, rather
                // than being shown raw.
                holder.setText(R.id.tv_content, Const.getNoHtml(msgEntity.content));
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
     * 获取消息详情
     */
    private void requestGetMsgDes() {
        HttpHelperUser.getInstance().getMsgDes(new ProgressSubscriber<Result<MsgDesEntity>>
                (context, refreshUtil, new IOnNextListener<Result<MsgDesEntity>>() {
                    @Override
                    public void onNext(Result<MsgDesEntity> msgEntityResult) {
                        // Clearing first keeps a refresh from stacking copies of the same message.
                        list.clear();
                        list.add(msgEntityResult.data);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }), id);
    }

}
