/*
 * Screen that only supplies its layout resource to BaseActivity; initView and initData do nothing.
 */
package com.cynono.storelm.ui.activity.order;

import com.gclibrary.base.BaseActivity;
import com.cynono.storelm.R;

public class OrderDesPtActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_des_pt;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

}
