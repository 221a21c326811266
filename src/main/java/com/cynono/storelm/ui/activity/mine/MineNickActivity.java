/*
 * Lets the user edit their nickname and saves it to the server. It extends FragmentActivity
 * directly, so onCreate sets up the window, content view and bindings itself. The field is
 * prefilled from the user cached in UserManager. On a successful save, the cached user is updated,
 * stored, posted on RxBus, passed to AllUtil.update_username, and the screen closes.
 */
package com.cynono.storelm.ui.activity.mine;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.hwangjr.rxbus.RxBus;
import com.cynono.storelm.R;
import com.cynono.storelm.UserManager;
import com.cynono.storelm.entity.UserEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;

/**
 * 更改昵称
 */

public class MineNickActivity extends FragmentActivity {

    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.et_nick)
    EditText etNick;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    protected int getLayoutId() {
        return R.layout.activity_mine_nick;
    }

    protected void initView() {

    }

    protected void initData() {
        initUserData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this must
        // stay ahead of that call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题栏
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            // From API 19, content is laid out under the status bar, which is why the title bar is
            // handed to AllUtil.getStatusBarHeight below.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.WHITE);
            }
            // Reads back the current flags and ORs in the light-status-bar flag, so the fullscreen
            // flags set above are kept.
            View decor = this.getWindow().getDecorView();
            int ui = decor.getSystemUiVisibility();
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(ui);
        }
        setContentView(R.layout.activity_mine_nick);
        ButterKnife.bind(this);
        // Must come after ButterKnife.bind, since it writes into etNick.
        initUserData();

        // Passes the title bar only after binding, because title is null before then.
        AllUtil.getStatusBarHeight(title, this);
    }

    @OnClick({R.id.tv_ok, R.id.back_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                requestEditNameAvatar();
                break;
            case R.id.back_title:
                finish();
                break;
        }
    }

    /**
     * The user cached when the screen opened; the success callback edits and saves this same
     * object.
     */
    private UserEntity userEntity;

    private void initUserData() {
        userEntity = UserManager.getUserManager().getUserEntity();
        if (userEntity != null) {
            etNick.setText(userEntity.nickname);
        }
    }

    /**
     * 编辑昵称、头像
     */
    private void requestEditNameAvatar() {

        final String strNick = etNick.getText().toString();
        // An empty nickname only shows a toast, and no request is sent.
        if (TextUtils.isEmpty(strNick)) {
            AllUtil.SetToast(this, "昵称不能为空", 0);
        } else {
            HttpHelperUser.getInstance().editNameAvatar(new ProgressSubscriber<Result<String>>
                    (this, new IOnNextListener<Result<String>>() {
                        @Override
                        public void onNext(Result<String> stringResult) {
                            // The cache is updated only after the server call succeeds, so a
                            // failed call leaves the stored nickname unchanged.
                            userEntity.nickname = strNick;
                            UserManager.getUserManager().saveUserEntity(userEntity);
                            // Posts the updated user on RxBus so that any subscribers receive the
                            // new nickname.
                            RxBus.get().post(userEntity);
                            AllUtil.update_username(userEntity.nickname);
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }), null, strNick);
        }

    }

}
