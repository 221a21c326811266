/*
 * Shows submission records in four tabs. intFragment reads the "store_id" extra and creates one
 * WuYePostJLFragment per tab title. Each fragment gets its tab index as "type" and the parsed id
 * as "wuye_id". The fragments go to a ViewPager joined to a PagerSlidingTabStrip. The activity is
 * the pager's page-change listener and forwards each event to the strip, so the tabs follow
 * swipes. onCreate styles the status bar, inflates the layout, binds the views and then runs
 * initData.
 */
package com.cynono.storelm.ui.activity.wuye;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.ui.adapter.BaseViewPagerAdatper;
import com.gclibrary.util.ScrUtils;
import com.gclibrary.view.PagerSlidingTabStrip;
import com.cynono.storelm.R;
import com.cynono.storelm.ui.fragment.wuye.WuYePostJLFragment;
import com.cynono.storelm.utils.AllUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WuYePostJLActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.title_name)
    TextView title_name;


    /**
     * Tab order sets each fragment's "type": 0 for the first title through 3 for the last.
     */
    private List<String> titles = Arrays.asList("全部", "未处理", "已处理", "已评价");
    private List<Fragment> fragments = new ArrayList<>();
    private String wuye_id;

    protected int getLayoutId() {
        return R.layout.activity_mine_djq;
    }

    protected void initView() {
    }

    protected void initData() {
        intFragment();
    }

    private void intFragment() {
        title_name.setText("提交记录");
        // getStringExtra returns null when the extra is absent, and the log and parse below use
        // the value as is.
        wuye_id = getIntent().getStringExtra("store_id");
        AllUtil.GetLog(1, "store_id", wuye_id);
        for (int i = 0; i < titles.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            // Integer.parseInt throws NumberFormatException when the extra is missing or not a
            // whole number, so the screen cannot open without a numeric store_id.
            bundle.putInt("wuye_id", Integer.parseInt(wuye_id));
            WuYePostJLFragment mineDjqFragment = new WuYePostJLFragment();
            mineDjqFragment.setArguments(bundle);
            fragments.add(mineDjqFragment);
        }
        BaseViewPagerAdatper baseViewPagerAdatper = new BaseViewPagerAdatper(getSupportFragmentManager(), fragments, titles);
        vp.setAdapter(baseViewPagerAdatper);
        tabs.setTextSize(ScrUtils.dpToPx(this, 15), ScrUtils.dpToPx(this, 15));
        vp.setOnPageChangeListener(this);
        // A limit equal to the page count keeps all four fragments alive, so switching tabs does
        // not recreate them.
        vp.setOffscreenPageLimit(fragments.size());
        tabs.setViewPager(vp, titles);
        tabs.setCheckedTextColor(R.color.text_gray_1F1613);
        tabs.setUnCheckedTextColor(R.color.text_gray_big);
        // 设置Tab指示器颜色
        tabs.setIndicatorColor(getResources().getColor(R.color.tv_ok));
        tabs.setIndicatorHeight(ScrUtils.dpToPx(this, 4));
        tabs.setIndicatorMarginLeft(ScrUtils.dpToPx(this, 60));
        // 去除Tab底部的线
        tabs.setUnderlineHeight(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Forwarding the drag offset keeps the strip's indicator moving in step with the swipe.
        tabs.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        tabs.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        tabs.onPageScrollStateChanged(state);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            //让 ContentView 延伸到状态栏下方
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.WHITE);
            }
            View decor = getWindow().getDecorView();
            int ui = decor.getSystemUiVisibility();
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(ui);
        }
        setContentView(R.layout.activity_wuye_wxjl);
        ButterKnife.bind(this);
        // Runs after binding because intFragment writes to title_name, vp and tabs.
        initData();
        //动态获取状态栏高度
        AllUtil.getStatusBarHeight(title, this);
    }


    @OnClick({R.id.back_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
        }
    }
}
