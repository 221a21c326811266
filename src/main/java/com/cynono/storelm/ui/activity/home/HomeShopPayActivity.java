/*
 * Activity that only supplies its layout; initView and initData do nothing, so the screen shows
 * that layout unchanged.
 */
package com.cynono.storelm.ui.activity.home;

import com.gclibrary.base.BaseActivity;
import com.cynono.storelm.R;

public class HomeShopPayActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_shop_pay;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
