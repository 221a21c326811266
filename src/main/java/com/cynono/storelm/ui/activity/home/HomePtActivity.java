/*
 * Activity that supplies the activity_home_pt layout to BaseActivity and has no view or data setup
 * of its own.
 */
package com.cynono.storelm.ui.activity.home;

import com.gclibrary.base.BaseActivity;
import com.cynono.storelm.R;

public class HomePtActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_pt;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

}
