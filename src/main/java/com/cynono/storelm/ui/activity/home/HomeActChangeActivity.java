/*
 * Switches between three promotion fragments (group buy, flash sale, order) inside one
 * FrameLayout, driven by three tab buttons. initData starts location updates and builds the
 * fragments. A permission result starts location again when it is granted. index holds the
 * fragment on screen and currentTabIndex the one requested. setBtState reconciles the two with one
 * fragment transaction and then marks the matching tab as selected.
 */
package com.cynono.storelm.ui.activity.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.base.BaseActivity;
import com.gclibrary.util.PermisssionUtils;
import com.gclibrary.view.TextViewDrawable;
import com.cynono.storelm.R;
import com.cynono.storelm.location.LocationUtils;
import com.cynono.storelm.ui.fragment.act.ActOrderFragment;
import com.cynono.storelm.ui.fragment.act.ActPtFragment;
import com.cynono.storelm.ui.fragment.act.ActQgFragment;

import java.util.ArrayList;
import java.util.List;

//多活动切换

public class HomeActChangeActivity extends BaseActivity {


    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindViews({R.id.tv_act_pt, R.id.tv_act_qg, R.id.tv_act_order})
    TextViewDrawable[] tvs;

    /**
     * Starts at 2 while currentTabIndex defaults to 0, so the first setBtState sees them differ.
     * It hides fragment 2 and adds and shows fragment 0, which opens the screen on the first tab.
     */
    private int index = 2;
    /**
     * Must stay in 0..2, because it indexes both fragments and tvs.
     */
    public int currentTabIndex;
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_act_change;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        LocationUtils.getInstance().startLocation(context);

        initFragment();
    }

    private void initFragment() {
        fragments.add(new ActPtFragment());
        fragments.add(new ActQgFragment());
        fragments.add(new ActOrderFragment());
        // Needs all three fragments in the list first, since setBtState looks up both index and
        // currentTabIndex.
        setBtState();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Location is restarted only when PermisssionUtils reports the request as granted.
        boolean flag = PermisssionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (flag) {
            LocationUtils.getInstance().startLocation(this);
        }
    }


    public void setBtState() {
        // Tapping the tab already shown skips the transaction but still refreshes the selected
        // state below.
        if (index != currentTabIndex) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments.get(index));
            // A fragment is added to the container only the first time it is shown. After that it
            // is only hidden or shown, so it keeps its views and state.
            if (!fragments.get(currentTabIndex).isAdded()) {
                trx.add(R.id.fl_content, fragments.get(currentTabIndex));
            }
            // commitAllowingStateLoss lets the switch go through even after the activity's state
            // has been saved, at the cost that this change may not survive a restore.
            trx.show(fragments.get(currentTabIndex)).commitAllowingStateLoss();
        }
        index = currentTabIndex;
        // The tvs order comes from @BindViews and matches the fragments order, so position i
        // lights the tab for fragment i.
        for (int i = 0; i < tvs.length; i++) {
            if (currentTabIndex == i) {
                tvs[i].setSelected(true);
                tvs[i].setSelected(true);
            } else {
                tvs[i].setSelected(false);
                tvs[i].setSelected(false);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Each button sets the index of its fragment in the fragments list, then reapplies the state.
     */
    @OnClick({R.id.tv_act_pt, R.id.tv_act_qg, R.id.tv_act_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_act_pt:
                currentTabIndex = 0;
                setBtState();
                break;
            case R.id.tv_act_qg:
                currentTabIndex = 1;
                setBtState();
                break;
            case R.id.tv_act_order:
                currentTabIndex = 2;
                setBtState();
                break;
        }
    }

    private long mExitTime;
}
