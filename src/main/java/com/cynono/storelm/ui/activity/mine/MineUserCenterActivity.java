/*
 * Account settings screen that shows the stored user's avatar, nickname and phone, and routes taps
 * to logout, the pay-password flow, MinePwdActivity and MineUserOffActivity. initUserData reads
 * the display data from UserManager on create and on every resume. The pay-password entry first
 * asks the server through checkPayPwd, then forwards the reply's msg to MineZfPwdActivty. Picker
 * results that reach onActivityResult go through the same chain as the avatar screen: upload,
 * store the returned URL, edit the profile, save the user and post it on RxBus.
 */
package com.cynono.storelm.ui.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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
import com.gclibrary.view.imagepicker.PhotoPickerUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.UserManager;
import com.cynono.storelm.entity.CommonEntity;
import com.cynono.storelm.entity.UserEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;

import java.util.ArrayList;
import java.util.List;

public class MineUserCenterActivity extends FragmentActivity {

    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.ll_nick)
    LinearLayout llNick;
    @BindView(R.id.ll_tel)
    LinearLayout llTel;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.ll_pay_pwd)
    LinearLayout llPayPwd;
    @BindView(R.id.user_off)
    RelativeLayout user_off;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    private UserEntity userEntity;
    private String avatar;


    protected void initView() {

    }

    protected int getLayoutId() {
        return R.layout.activity_mine_userset;
    }

    protected void initData() {
        initUserData();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Unlike the avatar screen, the status bar here is white; with the light flag
                // below, its icons are drawn dark.
                window.setStatusBarColor(Color.WHITE);
            }
            View decorView = getWindow().getDecorView();
            int option = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        setContentView(R.layout.activity_mine_userset);
        // Must follow setContentView so the bound views exist before initUserData and the status
        // bar adjustment use them.
        ButterKnife.bind(this);
        initUserData();
        AllUtil.getStatusBarHeight(title,this);
    }

    @OnClick({R.id.tv_ok, R.id.back_title, R.id.ll_pwd, R.id.ll_head, R.id.ll_nick,R.id.user_off, R.id.ll_tel, R.id.ll_pay_pwd})
    public void onViewClicked(View view) {
        // Here ll_head starts the pay-password check and ll_nick opens MinePwdActivity. ll_pwd,
        // ll_tel and ll_pay_pwd are wired but have no case, so taps on them do nothing.
        switch (view.getId()) {
            case R.id.tv_ok:
                //退出登录
               UserManager.getUserManager().loginOut(this);
                break;
            case R.id.back_title:
                finish();
                break;
            case R.id.ll_head:
                //支付密码管理
                requestCheckPayPwd();
                break;
            case R.id.ll_nick:
                //密码管理
                Intent pwdIntent = new Intent(this,MinePwdActivity.class);
                startActivity(pwdIntent);
                break;
            case R.id.user_off:
                //注销
                Intent userOffIntent = new Intent(this, MineUserOffActivity.class);
                startActivity(userOffIntent);
                break;
        }
    }

    /**
     * MineZfPwdActivty opens only on a successful reply, with the response's msg passed as the
     * "type" extra. The error body is empty, so a failed check leaves the user on this screen.
     */
    private void requestCheckPayPwd() {
        HttpHelperUser.getInstance().checkPayPwd(new ProgressSubscriber<Result<String>>(MineUserCenterActivity.this, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> s) {
                Intent intent = new Intent(MineUserCenterActivity.this, MineZfPwdActivty.class);
                intent.putExtra("type", s.msg);
                startActivity(intent);
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }


    /**
     * Sends the account-off request. Both listener bodies are empty, so the outcome is not shown.
     */
    public void User_Off(){
        HttpHelperUser.getInstance().userOff(new ProgressSubscriber<Result<List<CommonEntity>>>(this, false, new IOnNextListener<Result<List<CommonEntity>>>() {
            @Override
            public void onNext(Result<List<CommonEntity>> listResult) {

            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only picker results are checked here; no camera request code is handled. The first path
        // is uploaded.
        ArrayList<String> lTemps = PhotoPickerUtils.onActivityResult(this, requestCode, resultCode, data);
        if (lTemps != null && lTemps.size() > 0) {
            requestUploadImage(lTemps);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the display each time the screen returns, so edits made on the other screens
        // appear.
        initUserData();

    }

    @Subscribe
    public void showUserEntity(UserEntity userEntity) {
        initUserData();
    }

    private void initUserData() {
        userEntity = UserManager.getUserManager().getUserEntity();
        if (userEntity != null) {
            // Const.loadImage draws the avatar into a plain ImageView.
            Const.loadImage(userEntity.avatar, ivHead,0);
            tvNick.setText(userEntity.nickname);
            tvTel.setText(Const.hideMiddle(userEntity.phone));
            avatar = userEntity.avatar;
        }
    }

    /**
     * Only element 0 is sent. On success the returned URL replaces avatar before the profile edit;
     * on error nothing changes.
     */
    private void requestUploadImage(List<String> lTemps) {
        HttpHelperUser.getInstance().uploadImage(new ProgressSubscriber<Result<CommonEntity>>(this, new IOnNextListener<Result<CommonEntity>>() {
            @Override
            public void onNext(Result<CommonEntity> s) {
                avatar = s.data.url;
                requestEditNameAvatar();
            }

            @Override
            public void onError(Throwable e) {

            }
        }), lTemps.get(0));
    }

    private void requestEditNameAvatar() {
        HttpHelperUser.getInstance().editNameAvatar(new ProgressSubscriber<Result<String>>(this, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> result) {
                // Updated before saving and posting, so both storage and subscribers get the new
                // URL.
                userEntity.avatar = avatar;
                UserManager.getUserManager().saveUserEntity(userEntity);
                RxBus.get().post(userEntity);
                Const.loadImage(avatar, ivHead,0);
            }

            @Override
            public void onError(Throwable e) {

            }
        }), avatar, null);
    }
}
