/*
 * Shows three tabs in a swipeable pager with a styled tab strip, plus a back button that closes
 * the screen. All three tabs use the same fragment type, and each fragment gets its tab index as
 * the "type" argument. onCreate sets up a white, light status bar, inflates the layout, binds the
 * views and builds the pages. Page-change events from the pager are forwarded to the tab strip.
 */
package com.cynono.storelm.ui.activity.mine;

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
import com.cynono.storelm.ui.fragment.mine.MineDjqFragment;
import com.cynono.storelm.utils.AllUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MineDjqActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {

    /**
     * A title's position in this list becomes the type given to its fragment, 0 to 2. The pager
     * adapter uses the same list for the tab labels.
     */
    private List<String> titles = Arrays.asList("待使用", "已使用", "已过期");
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.title)
    LinearLayout title;

    /**
     * getLayoutId and initView are not overrides here. onCreate sets the layout itself and calls
     * only initData.
     */
    protected int getLayoutId() {
        return R.layout.activity_mine_djq;
    }

    protected void initView() {
    }

    protected void initData() {
        intFragment();
    }

    private void intFragment() {
        for (int i = 0; i < titles.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            MineDjqFragment mineDjqFragment = new MineDjqFragment();
            mineDjqFragment.setArguments(bundle);
            fragments.add(mineDjqFragment);
        }
        BaseViewPagerAdatper baseViewPagerAdatper = new BaseViewPagerAdatper(getSupportFragmentManager(), fragments, titles);
        vp.setAdapter(baseViewPagerAdatper);

        /************************************** tab ***********************************/
        tabs.setTextSize(ScrUtils.dpToPx(this, 15), ScrUtils.dpToPx(this, 15));
        // The activity listens for page changes and forwards each event to tabs, so the strip's
        // indicator follows the swipe.
        vp.setOnPageChangeListener(this);
        // The limit equals the page count, 3, so every page stays alive and none is recreated when
        // switching tabs.
        vp.setOffscreenPageLimit(fragments.size());// ViewPager的缓存为3帧
        tabs.setViewPager(vp, titles);
        tabs.setCheckedTextColor(R.color.text_gray_1F1613);
        tabs.setUnCheckedTextColor(R.color.text_gray_big);
        // The indicator takes a resolved color value, while the two text colors above are passed
        // as resource ids.
        tabs.setIndicatorColor(getResources().getColor(R.color.title_bg));
        tabs.setIndicatorHeight(ScrUtils.dpToPx(this, 4));
        tabs.setIndicatorMarginLeft(ScrUtils.dpToPx(this, 40));
        tabs.setUnderlineHeight(0); // 设置最底部分割线高度，0代表不需要

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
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
        // Must come before setContentView below; Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // setStatusBarColor is called only from API 23 on, which is also where the
                // light-bar flag below takes effect and gives dark icons on the white bar.
                window.setStatusBarColor(Color.WHITE);
            }
            // Reads the flags back and adds the light-bar flag with OR, so the two flags set above
            // are kept.
            View decor = getWindow().getDecorView();
            int ui = decor.getSystemUiVisibility();
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(ui);
        }
        setContentView(R.layout.activity_mine_djq);
        ButterKnife.bind(this);
        // The pages are built after binding, because intFragment uses vp and tabs.
        initData();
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
