/*
 * Shows a tabbed list screen with five WuYePlayJLFragment pages in a ViewPager, one for each
 * status title, with a PagerSlidingTabStrip as the tab bar. onCreate hides the title, styles the
 * status bar, inflates the layout, binds views and then calls intFragment, which builds the pages
 * and wires the pager to the tabs. The activity listens for page changes and passes each callback
 * on to the tab strip, so the indicator follows swipes.
 */
package com.cynono.storelm.ui.activity.wuye.play;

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
import com.cynono.storelm.ui.fragment.wuye.play.WuYePlayJLFragment;
import com.cynono.storelm.utils.AllUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WuYePlayJLActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * The order of these titles sets each tab's position and the "type" index handed to its
     * fragment.
     */
    private List<String> titles = Arrays.asList("全部", "审核中", "审核失败", "审核成功", "已评价");
    private List<Fragment> fragments = new ArrayList<>();

    protected int getLayoutId() {
        return R.layout.activity_mine_djq;
    }

    protected void initView() {
    }

    protected void initData() {

        intFragment();

    }

    private void intFragment() {
        // Each fragment gets its tab index under "type", so the first title gets 0 and the last
        // gets 4; fragments and titles stay in the same order for the adapter.
        for (int i = 0; i < titles.size(); i++) {
            Bundle b = new Bundle();
            b.putInt("type", i);
            WuYePlayJLFragment mineDjqFragment = new WuYePlayJLFragment();
            mineDjqFragment.setArguments(b);
            fragments.add(mineDjqFragment);
        }

        // The adapter pairs each fragment with the title at the same position.
        BaseViewPagerAdatper adapter = new BaseViewPagerAdatper(getSupportFragmentManager(), fragments, titles);

        vp.setAdapter(adapter);

        // Sizes are given in dp and converted to pixels so the tabs look the same across screen
        // densities.
        tabs.setTextSize(ScrUtils.dpToPx(this, 15), ScrUtils.dpToPx(this, 15));
        vp.setOnPageChangeListener(this);
        // The limit equals the fragment count (5), so every page stays in memory once created and
        // is not rebuilt when the user switches tabs.
        vp.setOffscreenPageLimit(fragments.size());
        tabs.setViewPager(vp, titles);
        // Text colors are passed as resource ids, while the indicator color is resolved to a color
        // value first; keep each call in the form it already uses.
        tabs.setCheckedTextColor(R.color.text_gray_1F1613);
        tabs.setUnCheckedTextColor(R.color.text_gray_big);
        tabs.setIndicatorColor(getResources().getColor(R.color.tv_ok));
        tabs.setIndicatorHeight(ScrUtils.dpToPx(this, 4));
        tabs.setIndicatorMarginLeft(ScrUtils.dpToPx(this, 60));
        // A height of 0 hides the full-width underline, so only the indicator remains.
        tabs.setUnderlineHeight(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // Passing the scroll offset on lets the tab indicator slide along with the page during a
        // swipe.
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


        // requestWindowFeature must be called before setContentView, otherwise Android throws an
        // exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        if (Build.VERSION.SDK_INT >= 19) {
            // 获取窗口对象
            Window window = getWindow();
            // 内容延伸到状态栏下方并保持布局稳定
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // 设置状态栏颜色为白色
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.WHITE);
            }
            View decor = getWindow().getDecorView();
            int ui = decor.getSystemUiVisibility();
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;    //设置状态栏中字体的颜色为黑色
            decor.setSystemUiVisibility(ui);
        }
        setContentView(R.layout.activity_wuye_fkjl);
        ButterKnife.bind(this);
        // initData runs after binding because intFragment uses the bound vp and tabs fields.
        initData();
        AllUtil.getStatusBarHeight(title, this);
    }
    @OnClick(R.id.back_title)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
        }
    }
}
