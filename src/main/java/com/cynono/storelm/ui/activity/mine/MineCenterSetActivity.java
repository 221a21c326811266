/*
 * Shows the account settings screen: the signed-in user's avatar, nickname and masked phone, plus
 * rows that open profile, about, agreement and privacy pages, sign out, or open this app's page in
 * an app store picked by device brand. User data is reread from UserManager by initUserData, which
 * runs on create, on every resume and for each UserEntity passed to showUserEntity. An avatar
 * change flows from onActivityResult through requestUploadImage to requestEditNameAvatar, which
 * stores the new URL, saves the user and posts it on RxBus so subscribers refresh.
 */
package com.cynono.storelm.ui.activity.mine;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import com.cynono.storelm.ui.activity.WebActivity;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.MarketUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends FragmentActivity directly, so onCreate does its own window setup, layout and view
 * binding.
 */
public class MineCenterSetActivity extends FragmentActivity {

    @BindView(R.id.title)
    LinearLayout title;

    @BindView(R.id.get_version)
    TextView get_version;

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
    @BindView(R.id.ll_pay_pwd)
    LinearLayout llPayPwd;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    @BindView(R.id.user_off)
    RelativeLayout user_off;

    /**
     * Last user read from UserManager; requestEditNameAvatar changes and saves this same object.
     */
    private UserEntity userEntity;
    /**
     * Avatar URL shared by the upload and edit calls: set from the upload result, then sent and
     * saved by requestEditNameAvatar.
     */
    private String avatar;

    protected int getLayoutId() {
        return R.layout.activity_mine_centerset;
    }

    protected void initView() {
    }

    protected void initData() {
        initUserData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView or Android throws, so it runs
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // From KitKat on, content is laid out under the status bar; from Marshmallow the bar is
        // white, and the light-status-bar flag asks for dark icons so they stay visible on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);//使内容布局在状态栏下方
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.WHITE); //设置状态栏颜色
            }
            //改变字体颜色
            View decor = this.getWindow().getDecorView();
            int ui = decor.getSystemUiVisibility();
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(ui);
        }
        // Binding has to follow setContentView so the views exist, and initUserData has to follow
        // binding because it writes into the bound views.
        setContentView(R.layout.activity_mine_centerset);
        ButterKnife.bind(this);
        initUserData();
        // Runs after layout and hands the title view to AllUtil.getStatusBarHeight, since the
        // content now starts under the status bar.
        AllUtil.getStatusBarHeight(title, this);
        get_version.setText("当前版本:"+AllUtil.getAppVersionName(this));
    }

    @OnClick({R.id.tv_ok, R.id.back_title, R.id.ll_tel, R.id.ll_pwd,R.id.ll_head,R.id.ll_nick,R.id.user_off,R.id.ll_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.back_title:
                finish();
                break;
            case R.id.ll_head://头像
                Intent intents1 = new Intent(this, MineUserActivity.class);
                startActivity(intents1);
                break;
            case R.id.ll_nick://个人信息
                Intent intents = new Intent(this, MineUserCenterActivity.class);
                startActivity(intents);
                break;
            case R.id.user_off:
                Intent intent = new Intent(this, MineAboutActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_ok:
                // Sign-out is handed entirely to UserManager.loginOut with this activity.
                UserManager.getUserManager().loginOut(this);
                break;
            case R.id.ll_tel://用户协议
                Intent intent2 = new Intent(this, WebActivity.class);
                intent2.putExtra("WEB_URL", "https://h5.mall.example/agreement.html");
                intent2.putExtra("title", "用户协议");
                startActivity(intent2);
                break;
            case R.id.ll_pwd://隐私条款
                Intent intent1 = new Intent(this, WebActivity.class);
                intent1.putExtra("WEB_URL", "https://h5.mall.example/privacy_android.html");
                intent1.putExtra("title", "隐私条款");
                startActivity(intent1);
                break;
            case R.id.ll_version:
                // 按手机品牌打开对应的应用商店详情页
                switch (Build.BRAND){
                    case "Xiaomi"://小米
                        try {
                            MarketUtils.launchAppDetail(MineCenterSetActivity.this,"com.cynono.storelm","com.xiaomi.market");
                        }catch (ActivityNotFoundException e){
                            Intent intents2 = new Intent(Intent.ACTION_VIEW,Uri.parse("https://file.market.xiaomi.com/download/AppStore/0711b61594c0a42fda9d49bfe75c5f0c6f90a2a61/com.cynono.storelm_1.1.1.apk"));
                            startActivity(intents2);
                        }

                        break;
                    case "HUAWEI"://华为
                        try {
                            MarketUtils.launchAppDetail(MineCenterSetActivity.this,"com.cynono.storelm","com.huawei.appmarket");
                        }catch (ActivityNotFoundException e){
                        }
                        break;
                    case "vivo":
                        try {
                            MarketUtils.launchAppDetail(MineCenterSetActivity.this,"com.cynono.storelm","com.bbk.appstore");
                        }catch (ActivityNotFoundException e){
                        }
                        break;
                    case "OPPO":
                        try {
                            MarketUtils.launchAppDetail(MineCenterSetActivity.this,"com.cynono.storelm","com.heytap.market");
                        }catch (ActivityNotFoundException e){
                        }
                        break;
                    case "Redmi"://红米
                        try {
                            MarketUtils.launchAppDetail(MineCenterSetActivity.this,"com.cynono.storelm","com.xiaomi.market");
                        }catch (ActivityNotFoundException e){
                            Intent intents3 = new Intent(Intent.ACTION_VIEW,Uri.parse("https://file.market.xiaomi.com/download/AppStore/0711b61594c0a42fda9d49bfe75c5f0c6f90a2a61/com.cynono.storelm_1.1.1.apk"));
                            startActivity(intents3);
                        }
                        break;
                    case "HONOR":
                        try {
                            MarketUtils.launchAppDetail(MineCenterSetActivity.this,"com.cynono.storelm","com.hihonor.appmarket");
                        }catch (ActivityNotFoundException e){
                        }
                        break;
                    case "MEIZU"://魅族
                        try {
                            MarketUtils.launchAppDetail(MineCenterSetActivity.this,"com.cynono.storelm","com.meizu.mstore");
                        }catch (ActivityNotFoundException e){
                        }
                        break;
                    case "Samsung":
                        try {
                            MarketUtils.launchAppDetail(MineCenterSetActivity.this,"com.cynono.storelm","com.tencent.android.qqdownloader");
                        }catch (ActivityNotFoundException e){
                        }
                        break;
                }

        }

    }

    /*注销账号*/
    public void User_Off() {
        // Sends the account-cancel request through a progress subscriber whose success and error
        // callbacks are both empty.
        HttpHelperUser.getInstance().userOff(new ProgressSubscriber<Result<List<CommonEntity>>>(this, false, new IOnNextListener<Result<List<CommonEntity>>>() {

            @Override
            public void onNext(Result<List<CommonEntity>> result) {
            }

            @Override
            public void onError(Throwable e) {
            }

        }));
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PhotoPickerUtils turns the result into picked image paths; only a non-null, non-empty
        // list starts the upload.
        ArrayList<String> lTemps = PhotoPickerUtils.onActivityResult(this, requestCode, resultCode, data);
        if (lTemps != null && lTemps.size() > 0) {
            requestUploadImage(lTemps);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereading on each resume shows changes saved to UserManager while another screen was on
        // top.
        initUserData();
    }

    @Subscribe
    public void showUserEntity(UserEntity userEntity) {
        initUserData();
    }

    /**
     * 显示用户信息
     */
    private void initUserData() {
        userEntity = UserManager.getUserManager().getUserEntity();
        // With no stored user, the views keep their previous content and avatar keeps its old
        // value.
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
        // Uploads only the first picked path; on success the returned URL becomes avatar and the
        // profile edit request follows.
        HttpHelperUser.getInstance().uploadImage(new ProgressSubscriber<Result<CommonEntity>>(this, new IOnNextListener<Result<CommonEntity>>() {
            @Override
            public void onNext(Result<CommonEntity> result) {
                avatar = result.data.url;
                requestEditNameAvatar();
            }

            @Override
            public void onError(Throwable e) {

            }
        }), lTemps.get(0));
    }

    /**
     * 修改用户名和头像
     */
    private void requestEditNameAvatar() {
        // Sends the new avatar with null as the second argument; success also loads the new avatar
        // into ivHead.
        HttpHelperUser.getInstance().editNameAvatar(new ProgressSubscriber<Result<String>>(this, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> result) {
                userEntity.avatar = avatar;
                UserManager.getUserManager().saveUserEntity(userEntity);
                // Subscribers of this post reread the saved user, so saveUserEntity has to come
                // first.
                RxBus.get().post(userEntity);
                Const.loadImage(avatar, ivHead, 0);
            }

            @Override
            public void onError(Throwable e) {

            }
        }), avatar, null);
    }
}
