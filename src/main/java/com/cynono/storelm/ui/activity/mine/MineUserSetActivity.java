/*
 * Profile settings screen that shows the stored user's avatar, nickname and phone from UserManager
 * and links to password, account deletion and logout. initUserData refills the views in onCreate,
 * in onResume and whenever a UserEntity reaches showUserEntity. An avatar change runs as a chain:
 * the picker result comes back in onActivityResult, requestUploadImage uploads the first path, and
 * its success stores the returned URL in avatar and calls requestEditNameAvatar. That request's
 * success writes the URL into the cached entity, saves it, posts it on RxBus and reloads the
 * image.
 */
package com.cynono.storelm.ui.activity.mine;

import android.content.Intent;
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

import java.util.ArrayList;
import java.util.List;

public class MineUserSetActivity extends FragmentActivity {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.ll_nick)
    LinearLayout llNick;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.ll_tel)
    LinearLayout llTel;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.ll_pay_pwd)
    LinearLayout llPayPwd;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.user_off)
    RelativeLayout user_off;

    /**
     * Holds the entity from UserManager, or null when none is stored; the views then keep their
     * layout defaults.
     */
    private UserEntity userEntity;
    /**
     * Starts as the stored avatar URL and is replaced by the uploaded URL, which
     * requestEditNameAvatar then sends and saves.
     */
    private String avatar;

    /*
    界面展示
     */
    protected int getLayoutId() {
        return R.layout.activity_mine_userset;
    }

    protected void initView() {

    }

    protected void initData() {
        initUserData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mine_userset);
        ButterKnife.bind(this);
        // onResume calls this again, so the views also refresh on return from MinePwdActivity or
        // MineUserOffActivity.
        initUserData();
    }

    @OnClick({R.id.back_title, R.id.ll_head, R.id.ll_tel,
            R.id.ll_nick, R.id.ll_pwd, R.id.ll_pay_pwd, R.id.tv_ok,
            R.id.user_off})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
            case R.id.ll_head:
                // The picked file paths come back through onActivityResult below.
                PhotoPickerUtils.openPhoto(this, 1);
                break;
            case R.id.tv_ok:
                // Logs out straight away, with no confirmation step.
                UserManager.getUserManager().loginOut(this);
                break;
            case R.id.ll_nick:
                Intent intent = new Intent(this, MinePwdActivity.class);
                startActivity(intent);
                break;
            case R.id.user_off:
                //注销账号
                Intent intent1 = new Intent(this, MineUserOffActivity.class);
                startActivity(intent1);
                break;
        }
    }

    /*
    注销账号
     */
    public void User_Off() {
        // Sends the deletion request with callbacks that ignore both success and failure; the
        // screen's own deletion flow goes through MineUserOffActivity.
        HttpHelperUser.getInstance().userOff(new ProgressSubscriber<>(this, false, new IOnNextListener<Result<List<CommonEntity>>>() {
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

        ArrayList<String> lTemps = PhotoPickerUtils.onActivityResult(this, requestCode, resultCode, data);
        // A null or empty list means there is nothing to upload.
        if (lTemps != null && lTemps.size() > 0) {
            requestUploadImage(lTemps);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initUserData();
    }

    @Subscribe
    public void showUserEntity(UserEntity entity) {
        initUserData();
    }

    /**
     * 初始化用户信息
     */
    private void initUserData() {
        userEntity = UserManager.getUserManager().getUserEntity();
        if (userEntity != null) {
            Const.loadImage(userEntity.avatar, ivHead, 0);
            tvNick.setText(userEntity.nickname);
            tvTel.setText(Const.hideMiddle(userEntity.phone));
            avatar = userEntity.avatar;
        }
    }

    /**
     * 上传图片
     */
    private void requestUploadImage(List<String> lTemps) {
        HttpHelperUser.getInstance().uploadImage(new ProgressSubscriber<>(this, new IOnNextListener<Result<CommonEntity>>() {
            @Override
            public void onNext(Result<CommonEntity> commonEntityResult) {
                // The field must be set before the call that follows, because
                // requestEditNameAvatar reads avatar rather than taking a parameter.
                avatar = commonEntityResult.data.url;
                requestEditNameAvatar();
            }

            @Override
            public void onError(Throwable e) {
            }
        }), lTemps.get(0));
    }

    /**
     * 修改昵称及头像
     */
    private void requestEditNameAvatar() {
        HttpHelperUser.getInstance().editNameAvatar(new ProgressSubscriber<>(this, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> commonEntityResult) {
                // The cached entity is updated before it is saved and posted, so storage, RxBus
                // subscribers and the reloaded image all see the new URL.
                userEntity.avatar = avatar;
                UserManager.getUserManager().saveUserEntity(userEntity);
                RxBus.get().post(userEntity);
                Const.loadImage(avatar, ivHead, 0);
            }

            @Override
            public void onError(Throwable e) {
            }
        }), avatar, null);
    }
}
