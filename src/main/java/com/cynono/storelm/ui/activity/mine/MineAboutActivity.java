/*
 * Shows the About page with its title and the app's version name, filled in once at each creation.
 */
package com.cynono.storelm.ui.activity.mine;

import android.widget.TextView;

import butterknife.BindView;

import com.gclibrary.base.BaseActivity;
import com.cynono.storelm.R;
import com.cynono.storelm.utils.AllUtil;

/**
 * 关于我们：应用名称、当前版本和应用简介
 */
public class MineAboutActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_about;
    }

    @Override
    protected void initView() {
        baseTitle.setTvLeft("关于我们");
    }

    @Override
    protected void initData() {
        // The label is prefixed to whatever `AllUtil.getAppVersionName` returns for this context.
        tvVersion.setText("当前版本:" + AllUtil.getAppVersionName(this));
    }
}
