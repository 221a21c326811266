/*
 * Settings screen that shows the stored user's avatar, nickname and masked phone number. From here
 * the user can open the password, nickname and account-cancellation screens, log out, or replace
 * the avatar. It extends FragmentActivity directly, so onCreate sets the layout and binds the
 * views itself. User data is reread from UserManager in onCreate, in onResume and whenever a
 * UserEntity event arrives. Replacing the avatar runs as a chain: the picked photo is uploaded,
 * the returned URL is sent with editNameAvatar, and then the user record is saved, posted on RxBus
 * and displayed.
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

/**
 * 个人中心 / 设置页面
 */

public class MineSetActivity extends FragmentActivity {

    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.ll_nick)
    LinearLayout llNick;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    /**
     * Cached from UserManager. If no user is stored it is null, and the views keep their layout
     * defaults.
     */
    private UserEntity userEntity;
    @BindView(R.id.ll_tel)
    LinearLayout llTel;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.ll_pay_pwd)
    LinearLayout llPayPwd;


    @BindView(R.id.user_off)
    RelativeLayout user_off;


    /**
     * These three methods are not overrides of FragmentActivity, and onCreate sets the layout
     * itself.
     */
    protected int getLayoutId() {
        return R.layout.activity_mine_set;
    }

    protected void initView() {

    }

    protected void initData() {
        initUserData();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mine_set);
        ButterKnife.bind(this);
        // Runs after binding because it writes to the bound views.
        initUserData();

    }

    @OnClick({R.id.back_title, R.id.ll_pwd, R.id.ll_head, R.id.ll_nick, R.id.tv_ok, R.id.ll_tel, R.id.ll_pay_pwd ,R.id.user_off})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_ok:

                // Logs out through UserManager.
                UserManager.getUserManager().loginOut(this);
                break;
            case R.id.back_title:

                this.finish();
                break;
            case R.id.ll_pwd:

                Intent intent = new Intent(this, MinePwdActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_head:

                // Asks the picker for one photo; the result comes back in onActivityResult.
                PhotoPickerUtils.openPhoto(this, 1);

                break;
            case R.id.ll_nick:

                Intent in = new Intent(this, MineNickActivity.class);
                startActivity(in);

                break;

            case R.id.user_off:

                Intent inuser = new Intent(this, MineUserOffActivity.class);
                startActivity(inuser);

                break;

            default:
                break;
        }
    }

    /**
     * Sends the userOff request; both the result and any error are ignored.
     */
    public  void  User_Off(){

        HttpHelperUser.getInstance().userOff(new ProgressSubscriber<>(this, false,
                new IOnNextListener<Result<List<CommonEntity>>>() {
                    @Override
                    public void onNext(Result<List<CommonEntity>> result) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                })


        );


    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a non-empty path list starts an upload, and requestUploadImage uses only the first
        // path.
        ArrayList<String> lTemps = PhotoPickerUtils.onActivityResult(this, requestCode, resultCode, data);
        if (lTemps != null && lTemps.size() > 0) {

            requestUploadImage(lTemps);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rereads from UserManager each time the screen comes back to the front, so a change
        // stored there while another screen was open shows here.
        initUserData();
    }

    /**
     * RxBus subscriber. It runs when a UserEntity is posted, including the one posted in
     * requestEditNameAvatar. It ignores its argument and rereads from UserManager.
     */
    @Subscribe
    public void showUserEntity(UserEntity userEntity) {

        initUserData();
    }

    /**
     * 加载用户数据
     */
    private void initUserData() {

        userEntity = UserManager.getUserManager().getUserEntity();

        if (userEntity != null) {

            Const.loadImage(userEntity.avatar, ivHead, 0);

            tvNick.setText(userEntity.nickname);
            // hideMiddle masks the middle of the phone number before it is shown.
            tvTel.setText(Const.hideMiddle(userEntity.phone));

            // Seeds avatar with the current URL so the upload chain has a value to start from.
            avatar = userEntity.avatar;
        }

    }

    /**
     * Holds the current avatar URL, or the newly uploaded one while the chain runs.
     */
    private String avatar;

    // 上传图片
    private void requestUploadImage(List<String> lTemps) {

        HttpHelperUser.getInstance().uploadImage(
                new ProgressSubscriber<>(this, new IOnNextListener<Result<CommonEntity>>() {
                    @Override
                    public void onNext(Result<CommonEntity> result) {

                        // The new URL replaces avatar before the edit request is sent. If that
                        // request fails, avatar holds the new URL while userEntity keeps the old
                        // one.
                        avatar = result.data.url;
                        requestEditNameAvatar();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }), lTemps.get(0));
    }

    // 编辑昵称和头像
    private void requestEditNameAvatar() {

        // Sends avatar as the first value and null as the second.
        HttpHelperUser.getInstance().editNameAvatar(
                new ProgressSubscriber<>(this, new IOnNextListener<Result<String>>() {
                    @Override
                    public void onNext(Result<String> result) {

                        // The stored user is updated only after the server accepts the edit.
                        userEntity.avatar = avatar;
                        UserManager.getUserManager().saveUserEntity(userEntity);
                        // Posting this triggers showUserEntity here as well as any other
                        // subscribers.
                        RxBus.get().post(userEntity);

                        Const.loadImage(avatar, ivHead, 0);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }), avatar, null);
    }
}
