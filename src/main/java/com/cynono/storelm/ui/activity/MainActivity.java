package com.cynono.storelm.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import com.gclibrary.SpUtils;
import com.gclibrary.base.BaseActivity;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.util.Tools;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.UserManager;
import com.cynono.storelm.entity.HomeDialogEntity;
import com.cynono.storelm.entity.UpdateEntity;
import com.cynono.storelm.entity.UserEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.fragment.HomeFragment;
import com.cynono.storelm.ui.fragment.MineFragment;
import com.cynono.storelm.ui.fragment.OrderFragment;
import com.cynono.storelm.ui.fragment.StoreFramgment;
import com.cynono.storelm.utils.AllUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

/**
 * 主页: the bottom tabs (home, stores, orders, mine), each a fragment shown in fl_content. On start
 * it logs the chat (IM) in as the user, checks for a newer version of the app and shows the home
 * notice.
 */
public class MainActivity extends BaseActivity {

    /**
     * The tab views, in the order of fragments: view i selects fragment i.
     */
    @BindViews({R.id.tab_home, R.id.tab_store, R.id.tab_order, R.id.tab_mine})
    TextView[] tabs;

    /**
     * One fragment per tab; a tab whose fragment is null is not shown.
     */
    private final Fragment[] fragments = new Fragment[4];
    private int currentTabIndex = -1;
    private HomeFragment homeFragment;
    /**
     * Whether the home list's scan icon was shown at its last scroll, as HomeFragment reports it.
     */
    private boolean homeCodeShown = true;
    /**
     * HomeFragment's REQUEST_CODE_SCAN_ONE, under which it starts the scanner from this activity.
     */
    private static final int HOME_SCAN_REQUEST = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        baseTitle.setVisibility(View.GONE);
        homeFragment = (HomeFragment) restoredTab(0);
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        // HomeFragment calls this listener, without a null check, whenever its list scrolls.
        homeFragment.setOnScrollListener(new HomeFragment.OnScrollListener() {
            @Override
            public void OnScrollDown(boolean show) {
                homeCodeShown = show;
            }

            @Override
            public void OnScrollUp(boolean show) {
                homeCodeShown = show;
            }
        });
        fragments[0] = homeFragment;
        fragments[1] = restoredTab(1) != null ? restoredTab(1) : new StoreFramgment();
        fragments[2] = restoredTab(2) != null ? restoredTab(2) : new OrderFragment();
        fragments[3] = restoredTab(3) != null ? restoredTab(3) : new MineFragment();
    }

    /**
     * The tab's fragment as the fragment manager kept it across recreation, or null.
     */
    private Fragment restoredTab(int index) {
        return getSupportFragmentManager().findFragmentByTag("tab" + index);
    }

    @Override
    protected void initData() {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setVisibility(fragments[i] == null ? View.GONE : View.VISIBLE);
        }
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] != null) {
                setBtState(i);
                break;
            }
        }
        loginIm();
        requestAppInfo();
        requestHomeDialog();
    }

    /**
     * 登录IM: the chat logs in as the logged-in user, with the signature the account carries; the
     * chat screen tells the user's own messages by this ID.
     */
    private void loginIm() {
        UserEntity user = UserManager.getUserManager().getUserEntity();
        if (user == null) {
            return;
        }
        SpUtils.getInstance().setTIMUID(user.uid);
        V2TIMManager.getInstance().login(user.uid, user.im_sign, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                AllUtil.GetLog(1, "IM", "login " + user.uid);
            }

            @Override
            public void onError(int code, String desc) {
                AllUtil.GetLog(3, "IM", code + " " + desc);
            }
        });
    }

    /**
     * Shows the tab's fragment and hides the one shown before; a fragment is added the first time
     * its tab is chosen and only hidden or shown after that, so it keeps its state.
     */
    private void setBtState(int index) {
        if (index != currentTabIndex) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            for (Fragment f : fragments) {
                if (f != null && f != fragments[index] && f.isAdded()) {
                    trx.hide(f);
                }
            }
            if (!fragments[index].isAdded()) {
                trx.add(R.id.fl_content, fragments[index], "tab" + index);
            }
            trx.show(fragments[index]).commitAllowingStateLoss();
            currentTabIndex = index;
        }
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == currentTabIndex);
        }
    }

    @OnClick({R.id.tab_home, R.id.tab_store, R.id.tab_order, R.id.tab_mine})
    public void onViewClicked(View view) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == view) {
                if (i == 0 && currentTabIndex == 0) {
                    // the home tab tapped again: its list goes back to the top
                    homeFragment.updateScroll(homeCodeShown);
                }
                setBtState(i);
            }
        }
    }

    /**
     * The home tab starts the scanner and asks for the camera through this activity, so their
     * answers arrive here and are handed on to it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == HOME_SCAN_REQUEST) {
            homeFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == HomeFragment.CAMERA_REQ_CODE) {
            homeFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 版本更新: offers a newer version's download page.
     */
    private void requestAppInfo() {
        HttpHelperUser.getInstance().getAppInfo(new ProgressSubscriber<Result<UpdateEntity>>(this, false, new IOnNextListener<Result<UpdateEntity>>() {
            @Override
            public void onNext(final Result<UpdateEntity> result) {
                if (result.data == null || result.data.version_num <= Integer.parseInt(Const.versioncode)) {
                    return;
                }
                AlertDialog updateDialog = new AlertDialog.Builder(context)
                        .setTitle(result.data.title)
                        .setMessage(result.data.version + "\n" + result.data.remark)
                        .setCancelable(result.data.is_force == 0)
                        .setPositiveButton("更新", (dialog, which) -> Tools.openBrowser(context, result.data.url))
                        .show();
                if (result.data.is_force != 0) {
                    updateDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                            .setOnClickListener(v -> Tools.openBrowser(context, result.data.url));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        }));
    }

    /**
     * 首页公告: a picture, and the page behind it when it has one.
     */
    private void requestHomeDialog() {
        HttpHelperUser.getInstance().homeDialog(new ProgressSubscriber<Result<HomeDialogEntity>>(this, false, new IOnNextListener<Result<HomeDialogEntity>>() {
            @Override
            public void onNext(final Result<HomeDialogEntity> result) {
                if (result.data == null || TextUtils.isEmpty(result.data.image)) {
                    return;
                }
                ImageView image = new ImageView(context);
                Glide.with(context).load(result.data.image).into(image);
                AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(image);
                if (!TextUtils.isEmpty(result.data.path)) {
                    builder.setPositiveButton("查看", (dialog, which) -> {
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra(WebActivity.URL, result.data.path);
                        startActivity(intent);
                    });
                }
                builder.show();
            }

            @Override
            public void onError(Throwable e) {
            }
        }));
    }
}
