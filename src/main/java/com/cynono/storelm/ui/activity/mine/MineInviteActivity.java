/*
 * Shows the invite screen: the number of invited users, the total earned, a refreshable list of
 * invited users, and a dialog with the current user's invite code as a QR image. initData builds
 * the RecyclerView and its RefreshUtil, whose refresh listener calls requestGetInvites, and it
 * reads the invite code from UserManager. The invite response fills the two counters and replaces
 * the contents of the shared list before notifying the adapter. The tv_ok button opens the QR
 * dialog built from the stored code.
 */
package com.cynono.storelm.ui.activity.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.base.BaseActivity;
import com.gclibrary.dialog.DialogUtils;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.ui.BaseTitle;
import com.gclibrary.ui.rvlist.IOnRefreshListener;
import com.gclibrary.ui.rvlist.RefreshUtil;
import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.gclibrary.util.TimeUtils;
import com.gclibrary.util.Tools;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.UserManager;
import com.cynono.storelm.entity.InviteEntity;
import com.cynono.storelm.entity.UserEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MineInviteActivity extends BaseActivity {
    @BindView(R.id.bt)
    BaseTitle bt;
    @BindView(R.id.tv_tdrs)
    TextView tvTdrs;
    @BindView(R.id.tv_zyj)
    TextView tvZyj;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.jrv)
    JRecyclerView jrv;

    /**
     * Backing list shared with the adapter; it is refilled in place, so the same adapter instance
     * sees the new data.
     */
    private List<UserEntity> list = new ArrayList<>();
    private CommonAdapter<UserEntity> adapter;
    private RefreshUtil refreshUtil;
    private UserEntity userEntity;
    /**
     * Set by initUserData from the user held by UserManager; it stays null when there is no user,
     * and the QR dialog is built from whatever it holds.
     */
    private String inviteCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_invite;
    }

    @Override
    protected void initView() {
        bt.setTvLeft("邀请有礼");
    }

    @Override
    protected void initData() {
        // initRv must come first, because it creates refreshUtil, which the next line uses.
        initRv();
        refreshUtil.showRcListRefresh2();

        initUserData();
    }

    private void initRv() {
        refreshUtil = new RefreshUtil(context, jrv);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                requestGetInvites();
            }

            // Loading more does nothing, so the list only ever holds what one getInvites call
            // returns.
            @Override
            public void onLoad() {

            }
        });
        refreshUtil.setHDivider(12, R.color.view_bg);
        adapter = new CommonAdapter<UserEntity>(context, R.layout.item_mine_invite, list) {
            @Override
            protected void convert(ViewHolder holder, UserEntity userEntity, int position) {
                holder.setText(R.id.tv_tel, Const.hideMiddle(userEntity.phone));
                // create_time is multiplied by 1000 before formatting, so it is treated as
                // seconds: 90 becomes 90000 ms. The price column is a fixed "0元" and does not come
                // from the entity.
                holder.setText(R.id.tv_time, TimeUtils.getLongToStringAll(userEntity.create_time * 1000L));
                holder.setText(R.id.tv_price, "0元");
            }
        };
        jrv.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.tv_ok)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                initDialog();
                break;
        }
    }

    private void initDialog() {
        View view = Tools.inflate(context, R.layout.dialog_invite);
        FrameLayout flDBg = (FrameLayout) view.findViewById(R.id.fl_d_bg);
        ImageView ivDCode = (ImageView) view.findViewById(R.id.iv_d_code);
        TextView tvInviteCode = (TextView) view.findViewById(R.id.tv_invite_code);

        // The QR image is a 400 by 400 bitmap of inviteCode, generated each time the dialog opens;
        // tapping the background frame closes the dialog.
        ivDCode.setImageBitmap(CodeUtils.createImage(inviteCode, 400, 400, null));
        tvInviteCode.setText("邀请码:" + inviteCode);

        final Dialog dialog = DialogUtils.dialogCenter(context, view, true, true);
        Tools.showDialog(dialog);

        flDBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog);
            }
        });
    }

    private void initUserData() {
        userEntity = UserManager.getUserManager().getUserEntity();
        if (userEntity != null) {
            inviteCode = userEntity.inv_code;
        }
    }

    private void requestGetInvites() {
        HttpHelperUser.getInstance().getInvites(new ProgressSubscriber<Result<InviteEntity<UserEntity>>>(context
                , refreshUtil, new IOnNextListener<Result<InviteEntity<UserEntity>>>() {
            @Override
            public void onNext(Result<InviteEntity<UserEntity>> result) {
                // nums fills the invited-count view and total fills the earned-total view;
                // concatenating with an empty string turns each into text.
                tvTdrs.setText("" + result.data.nums);
                tvZyj.setText("" + result.data.total);
                // Clearing, refilling and then notifying keeps the adapter built in initRv. Errors
                // are ignored, so the previous list and counters stay on screen.
                list.clear();
                list.addAll(result.data.lists);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
            }
        }));
    }
}
