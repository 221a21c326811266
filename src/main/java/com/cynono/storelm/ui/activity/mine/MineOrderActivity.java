/*
 * Hosts an OrderFragment in the fl_order container. The "type" launch extra is forwarded to the
 * fragment as its "position" argument, while the fragment's own "type" is always set to 1.
 */
package com.cynono.storelm.ui.activity.mine;

import android.os.Bundle;

import com.gclibrary.base.BaseActivity;
import com.gclibrary.util.Tools;
import com.cynono.storelm.R;
import com.cynono.storelm.ui.fragment.OrderFragment;

/**
 * 我的订单
 */

public class MineOrderActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_order;
    }

    @Override
    protected void initView() {

    }

    private int type;

    @Override
    protected void initData() {
        // Requires extras holding an int "type"; a missing key reads as 0, while missing extras
        // throw here.
        type = getIntent().getExtras().getInt("type");

        OrderFragment orderFragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        // The activity's "type" extra is passed on under the key "position".
        bundle.putInt("position", type);
        orderFragment.setArguments(bundle);
        Tools.switchFragmentContent(this, R.id.fl_order, orderFragment);
    }

}
