/*
 * Shows records in five status tabs, one WuYeZXJLFragment per title, each told its tab index
 * through the "type" argument. The ViewPager holds the fragments through BaseViewPagerAdatper, and
 * the PagerSlidingTabStrip draws the headers. This activity registers itself as the pager's page
 * listener and forwards every event to the strip, which keeps the tab indicator in step with the
 * visible page.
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
import com.cynono.storelm.ui.fragment.wuye.WuYeZXJLFragment;
import com.cynono.storelm.utils.AllUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WuYeZXJLActivity extends FragmentActivity implements ViewPager.OnPageChangeListener{

    @OnClick(R.id.back_title)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
        }
    }

    @BindView(R.id.title)
    LinearLayout title;

    /**
     * List order fixes each fragment's "type": 全部 is 0, 审核中 is 1, 审核失败 is 2, 审核成功 is 3 and 已缴费 is
     * 4.
     */
    private List<String> titles = Arrays.asList("全部", "审核中", "审核失败", "审核成功","已缴费");
    private List<Fragment> fragments = new ArrayList<>();

    protected int getLayoutId() {
        return R.layout.activity_mine_djq;
    }

    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.vp)
    ViewPager vp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // From KitKat up the content is drawn behind the status bar with dark icons requested.
        // From M the bar colour is set to white behind those icons.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.WHITE);
            }
            View decor = getWindow().getDecorView();
            int ui = decor.getSystemUiVisibility();
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(ui);
        }
        setContentView(R.layout.activity_wuye_zxjl);
        ButterKnife.bind(this);
       // Must run after ButterKnife.bind, since intFragment configures the bound vp and tabs.
       initData();
        AllUtil.getStatusBarHeight(title,this);
    }

    protected void initView() {

    }

    protected void initData() {
        intFragment();
    }

    private void intFragment() {
        // Loop index i becomes each fragment's "type", so the fragment order matches the title
        // order.
        for (int i = 0; i < titles.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type",i);
            WuYeZXJLFragment mineDjqFragment = new WuYeZXJLFragment();
            mineDjqFragment.setArguments(bundle);
            fragments.add(mineDjqFragment);
        }

        BaseViewPagerAdatper baseViewPagerAdatper = new BaseViewPagerAdatper(getSupportFragmentManager(), fragments, titles);
        vp.setAdapter(baseViewPagerAdatper);
        tabs.setTextSize(ScrUtils.dpToPx(this, 15), ScrUtils.dpToPx(this, 15));
        vp.setOnPageChangeListener(this);
        // The limit equals the fragment count (5), so no tab's fragment is destroyed while swiping
        // between tabs.
        vp.setOffscreenPageLimit(fragments.size());
        tabs.setViewPager(vp, titles);
        tabs.setCheckedTextColor(R.color.text_gray_1F1613);
        tabs.setUnCheckedTextColor(R.color.text_gray_big);
        tabs.setIndicatorColor(getResources().getColor(R.color.tv_ok));
        tabs.setIndicatorHeight(ScrUtils.dpToPx(this, 4));
        tabs.setIndicatorMarginLeft(ScrUtils.dpToPx(this, 60));
        // An underline height of 0 leaves only the 4 dp indicator under the selected tab.
        tabs.setUnderlineHeight(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Forwarding every pager event keeps the strip's indicator and checked colours in step
        // with the visible page.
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


}
