/*
 * Activity that gives BaseActivity the activity_home_pt_order_des layout and leaves view and data
 * initialisation empty.
 */
package com.cynono.storelm.ui.activity.home;

import com.gclibrary.base.BaseActivity;
import com.cynono.storelm.R;

public class HomePtOrderDesActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_pt_order_des;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

}
