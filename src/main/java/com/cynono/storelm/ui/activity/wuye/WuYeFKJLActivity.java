/*
 * Shows four WuYeFKJLFragment pages in a ViewPager under a tab strip, one page for each
 * review-status title in titles. onCreate sets a white, full-layout status bar with dark icons,
 * inflates activity_wuye_fkjl, binds views with ButterKnife and then calls initData, which builds
 * the pages and styles the tabs. The activity registers itself as the pager's page-change listener
 * and passes each scroll, selection and state event on to the tab strip, so the tab indicator
 * follows the pager.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.ui.adapter.BaseViewPagerAdatper;
import com.gclibrary.util.ScrUtils;
import com.gclibrary.view.PagerSlidingTabStrip;
import com.cynono.storelm.R;
import com.cynono.storelm.ui.fragment.wuye.WuYeFKJLFragment;
import com.cynono.storelm.utils.AllUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WuYeFKJLActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.title)
    LinearLayout title;
    /**
     * The page count comes from this list: intFragment makes one fragment per title, and each
     * title's index becomes that page's type.
     */
    private List<String> titles = Arrays.asList("全部", "审核中", "审核失败", "审核成功");
    private List<Fragment> fragments = new ArrayList<>();

    protected int getLayoutId() {
        return R.layout.activity_mine_djq;
    }

    protected void initView() {

    }



    protected void initData() {
        intFragment();
    }

    /**
     * 设置Fragment
     */
    private void intFragment() {
        // Each page's "type" argument equals its tab index, e.g. 0 for 全部 and 3 for 审核成功.
        for (int i = 0; i < titles.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            WuYeFKJLFragment mineDjqFragment = new WuYeFKJLFragment();
            mineDjqFragment.setArguments(bundle);
            fragments.add(mineDjqFragment);
        }
        // The adapter receives fragments and titles in the same order, so page i shows under title
        // i.
        BaseViewPagerAdatper baseViewPagerAdatper = new BaseViewPagerAdatper(getSupportFragmentManager(), fragments, titles);
        vp.setAdapter(baseViewPagerAdatper);
        tabs.setTextSize(ScrUtils.dpToPx(this,15),ScrUtils.dpToPx(this,15));
        // This registration is what makes the three overrides below run, so the tab strip tracks
        // swipes.
        vp.setOnPageChangeListener(this);
        // The limit equals the page count, 4, so every page stays alive and none is rebuilt when
        // switching tabs.
        vp.setOffscreenPageLimit(fragments.size()); //缓存全部页面

        tabs.setViewPager(vp, titles);
        // Text colors are passed as resource ids, while the indicator color below is first
        // resolved through getResources.
        tabs.setCheckedTextColor(R.color.text_gray_1F1613);
        tabs.setUnCheckedTextColor(R.color.text_gray_big);
        tabs.setIndicatorColor(getResources().getColor(R.color.tv_ok));
        tabs.setIndicatorHeight(ScrUtils.dpToPx(this,4));
        tabs.setIndicatorMarginLeft(ScrUtils.dpToPx(this,60));
        tabs.setUnderlineHeight(0);
    }

    @Override//ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabs.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {//ViewPager.OnPageChangeListener
        tabs.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {//ViewPager.OnPageChangeListener
        tabs.onPageScrollStateChanged(state);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, or the framework rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            //状态栏全屏
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.WHITE);
            }
            //状态栏全屏的基础上 字设为黑色
            View decorView = getWindow().getDecorView();
            // The light-status-bar flag is OR-ed into the current flags, so the fullscreen layout
            // flags set just above are kept.
            int option = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }

        setContentView(R.layout.activity_wuye_fkjl);
        // Binding must follow setContentView and come before initData, which uses vp and tabs.
        ButterKnife.bind(this);
        initData();
        AllUtil.getStatusBarHeight(title,this);
    }



    @OnClick({ R.id.back_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
        }
    }

}
