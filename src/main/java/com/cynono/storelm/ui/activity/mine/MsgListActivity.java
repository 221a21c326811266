/*
 * Paged list of the user's messages. initlistview builds a RefreshUtil and an adapter over the
 * shared msglist. Pull-to-refresh resets page to 1 and load-more increments it.
 * requestGetCollectList then fetches pageSize items for the current page, replacing the list on
 * page 1 and appending otherwise. Each row shows its day only when it differs from the row above,
 * marks read state with a background, and opens MsgDesActivity with its id on tap. Returning
 * through onRestart rebuilds the list view and reloads page 1.
 */
package com.cynono.storelm.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.base.BaseActivity;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.ui.rvlist.IOnRefreshListener;
import com.gclibrary.ui.rvlist.RefreshUtil;
import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.MsgDesEntity;
import com.cynono.storelm.entity.MsgListEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Function：消息列表
 */
public class MsgListActivity extends BaseActivity {
    @BindView(R.id.qq_back)
    ImageView qq_back;
    @BindView(R.id.qq_user_center)
    TextView qq_user_center;
    private static final int TO_BACK = 10081;

    private CommonAdapter<MsgListEntity> adapter;
    private RefreshUtil refreshUtil;
    @BindView(R.id.jrv)
    JRecyclerView jrv;
    @BindView(R.id.zhanwei)
    RelativeLayout zhanwei;
    /**
     * 1-based page for the next request; pageSize items are asked for per page.
     */
    private int page = 1;
    private int pageSize = 10;

    public List<String> is_gl_str = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_list;
    }

    @Override
    protected void initView() {
        baseTitle.getIvLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        baseTitle.setTvLeft("亲情账号");
        baseTitle.setVisibility(View.GONE);
        // initlistview must run before the first request, because the request's subscriber is
        // given refreshUtil and onNext calls adapter, both created there.
        initlistview();
        requestGetCollectList();
        refreshUtil.showRcListRefresh2();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.qq_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qq_back:
                finish();
                break;
        }
    }

    /**
     * Backing list for the adapter; the same instance is handed to each adapter that initlistview
     * builds, so rows survive a rebuild.
     */
    ArrayList<MsgListEntity> msglist = new ArrayList<>();

    private void requestGetCollectList() {
        HttpHelperUser.getInstance().getMsgList(new ProgressSubscriber<Result<List<MsgListEntity>>>(this, refreshUtil, new IOnNextListener<Result<List<MsgListEntity>>>() {
            @Override
            public void onNext(Result<List<MsgListEntity>> result) {
                // The first page replaces the whole list; later pages are appended. result.data must
                // not be null, because addAll would throw.
                if (page == 1) {
                    msglist.clear();
                }
                msglist.addAll(result.data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // Undoes the page++ from onLoad so the next load-more asks for the same page
                // again. Example: loading page 3 fails, page returns to 2, and the next onLoad
                // requests 3 again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }
        }), page, pageSize);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebuilds refreshUtil and the adapter over msglist, then reloads from page 1 so the list
        // is replaced with fresh data.
        initlistview();
        page = 1;
        requestGetCollectList();
        refreshUtil.showRcListRefresh2();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Formats seconds since the epoch, times 1000 in long arithmetic, as a day string in the
     * default locale and zone. The adapter compares these strings to decide whether two rows fall
     * on the same day.
     */
    public static String timestampToDate(long timestamp) {
        // 创建SimpleDateFormat对象，并设置日期格式
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());

        // 将时间戳转换为Date对象
        java.util.Date date = new java.util.Date(timestamp * 1000);

        // 格式化日期并返回结果
        return dateFormat.format(date);
    }

    /**
     * Shown date for a row, using the same pattern as timestampToDate but with Locale.CHINA and
     * the zone set to the default explicitly. Any exception while formatting yields "转换错误" instead
     * of failing the row.
     */
    public static String convertTimestamp(long timestamp) {
        String formattedDateTime = "";
        try {
            // 创建SimpleDateFormat对象，并设置时区和格式
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
            sdf.setTimeZone(TimeZone.getDefault());

            // 将时间戳转换为Date对象
            java.util.Date date = new java.util.Date(timestamp * 1000);

            // 格式化时间戳并返回结果
            formattedDateTime = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            formattedDateTime = "转换错误";
        }

        return formattedDateTime;
    }

    public void initlistview() {
        // A new RefreshUtil is built on each call, replacing the previous one and its listener.
        refreshUtil = new RefreshUtil(this, jrv);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over at page 1, which makes onNext clear the list.
                page = 1;
                requestGetCollectList();
            }

            @Override
            public void onLoad() {
                // Advances before requesting; onError rolls it back if the load fails.
                page++;
                requestGetCollectList();
            }
        });

        //开启加载更多
        refreshUtil.enableLoad(true);
        adapter = new CommonAdapter<MsgListEntity>(this, R.layout.fragment_msg_list, msglist) {
            @Override
            protected void convert(final ViewHolder holder, final MsgListEntity commonEntity, final int position) {
                //填充布局数据
                holder.setText(R.id.im_time, convertTimestamp(commonEntity.create_time));
                AllUtil.GetLog(1, "create_time", "" + timestampToDate(commonEntity.create_time));
                //消息标题
                holder.setText(R.id.user_name, commonEntity.title);
                //消息提示
                holder.setText(R.id.last_msg, commonEntity.tips);
                // read equal to 1 picks the backgroud_red_radius_msg_false background and any
                // other value the plain one. Both branches set it because row views are recycled.
                if (commonEntity.read == 1) {
                    holder.setBackgroundRes(R.id.look_msg, R.drawable.backgroud_red_radius_msg_false);
                } else {
                    holder.setBackgroundRes(R.id.look_msg, R.drawable.backgroud_red_radius_msg);
                }
                // 与上一条同一天时隐藏日期
                if (position > 0) {
                    String timeLast = timestampToDate(msglist.get(position).create_time);
                    String timeNow = timestampToDate(msglist.get(position - 1).create_time);
                    if (timeLast.equals(timeNow)) {
                        holder.setVisible(R.id.im_time, false);
                    } else {
                        holder.setVisible(R.id.im_time, true);
                    }
                } else {
                    holder.setVisible(R.id.im_time, true);
                }
                // The bundle key "msg_id" is the one MsgDesActivity reads in initView.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("msg_id", commonEntity.id);
                        launch(MsgDesActivity.class, bundle);
                    }
                });
            }
        };
        jrv.setAdapter(adapter);
    }

    /**
     * Fetches one message's detail and, on success, ignores the reply and opens
     * MineCalendarActivity; errors are shown as a toast.
     */
    private void requestGetCollectList(String msg_id) {
        HttpHelperUser.getInstance().getMsgDes(new ProgressSubscriber<Result<MsgDesEntity>>(this, false, new IOnNextListener<Result<MsgDesEntity>>() {
            @Override
            public void onNext(Result<MsgDesEntity> result) {
                launch(MineCalendarActivity.class);
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(MsgListActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
            }
        }), msg_id);
    }

}
