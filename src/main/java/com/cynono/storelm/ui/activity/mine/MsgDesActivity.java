/*
 * Shows one message in full. initView reads the "msg_id" extra, and initData hides the base title
 * bar and fetches that message. The reply fills the title, date and content views bound by
 * ButterKnife. The layout's own qq_back icon closes the screen.
 */
package com.cynono.storelm.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.base.BaseActivity;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.MsgDesEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Function：消息详情
 */
public class MsgDesActivity extends BaseActivity {
    @BindView(R.id.qq_back)
    ImageView qq_back;
    /**
     * 消息标题
     */
    @BindView(R.id.msg_des_title)
    TextView msg_des_title;
    @BindView(R.id.im_time)
    TextView im_time;
    @BindView(R.id.msg_des)
    TextView msg_des;
    private String msg_id;
    private MsgDesEntity msgDesEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_des;
    }

    @Override
    protected void initView() {
        // getExtras() is null when the intent has no extras, so the starter must always pass a
        // bundle; MsgListActivity puts "msg_id" in one. msg_id must be set before initData issues
        // the request.
        msg_id = getIntent().getExtras().getString("msg_id");
        baseTitle.getIvLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The label is set but the bar is then hidden, so the back arrow wired in initView is not
        // visible; qq_back in the layout is the visible way back.
        baseTitle.setTvLeft("亲情账号");
        baseTitle.setVisibility(View.GONE);

        requestGetCollectList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the fields and the qq_back click through MsgDesActivity_ViewBinding; the fields
        // are null until this runs.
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

    private void requestGetCollectList() {
        // Fills the three views straight from result.data. On error its message is shown and the
        // views keep their layout defaults.
        HttpHelperUser.getInstance().getMsgDes(new ProgressSubscriber<Result<MsgDesEntity>>(this, false, new IOnNextListener<Result<MsgDesEntity>>() {
            @Override
            public void onNext(Result<MsgDesEntity> result) {
                msgDesEntity = result.data;
                msg_des_title.setText(result.data.title);
                // create_time is taken as seconds since the epoch, as timestampToDate expects.
                im_time.setText(timestampToDate(result.data.create_time));
                msg_des.setText(result.data.content);
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(MsgDesActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
            }
        }), msg_id);
    }


    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Multiplies seconds by 1000 in long arithmetic, so there is no int overflow, and formats the
     * day in the default time zone. Example: 86400 becomes 86400000 ms, which is "1970-01-02" when
     * the zone is UTC.
     */
    public static String timestampToDate(long timestamp) {
        // 创建SimpleDateFormat对象，并设置日期格式
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        // 将时间戳转换为Date对象
        java.util.Date date = new java.util.Date(timestamp * 1000);

        // 格式化日期并返回结果
        return dateFormat.format(date);
    }
}
