/*
 * Builds a tabbed list screen. onCreate sets up a white, full-screen status bar, inflates the
 * layout and binds the views, then intFragment makes one page per title, passes each page its
 * index as "type", and hands the pages to a view pager whose scroll events are forwarded to the
 * tab strip. Subclasses replace titles in their constructor and override newPage, so the same
 * setup serves other lists.
 */
package com.cynono.storelm.ui.activity.wuye;

import android.content.Intent;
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
import com.cynono.storelm.ui.activity.mine.WuYePostLunTanActivity;
import com.cynono.storelm.ui.fragment.wuye.WuYeLTListFragment;
import com.cynono.storelm.utils.AllUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Forum list (论坛): one WuYeLTListFragment page per entry in titles; the page's "type" (its index)
 * picks the order the posts are listed in.
 */
public class WuYeLTListActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.title_right)
    TextView titleRight;

    /**
     * Must be set before onCreate, because intFragment reads it for both the page count and the
     * tab labels; the default two titles give pages with type 0 and 1.
     */
    protected List<String> titles = Arrays.asList("最新", "最热");
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * A new page of this screen's list; it reads its tab index from the "type" argument.
     */
    protected Fragment newPage() {
        return new WuYeLTListFragment();
    }

    private void intFragment() {
        // The loop index becomes the page's "type", so a page's meaning follows its position in
        // titles.
        for (int i = 0; i < titles.size(); i++) {
            Bundle b = new Bundle();
            b.putInt("type", i);
            Fragment fragment = newPage();
            fragment.setArguments(b);
            fragments.add(fragment);
        }
        vp.setAdapter(new BaseViewPagerAdatper(getSupportFragmentManager(), fragments, titles));
        tabs.setTextSize(ScrUtils.dpToPx(this, 15), ScrUtils.dpToPx(this, 15));
        vp.setOnPageChangeListener(this);
        // The limit equals the page count, so every page stays alive once created and is not
        // rebuilt when the user switches tabs.
        vp.setOffscreenPageLimit(fragments.size());
        // The tab strip is wired after the adapter is set on the pager, since it follows the
        // pager's pages.
        tabs.setViewPager(vp, titles);
        tabs.setCheckedTextColor(R.color.text_gray_1F1613);
        tabs.setUnCheckedTextColor(R.color.text_gray_big);
        tabs.setIndicatorColor(getResources().getColor(R.color.tv_ok));
        tabs.setIndicatorHeight(ScrUtils.dpToPx(this, 4));
        tabs.setIndicatorMarginLeft(ScrUtils.dpToPx(this, 60));
        tabs.setUnderlineHeight(0);
    }

    /**
     * This activity is the pager's only listener, so the tab strip moves only through these three
     * forwarded callbacks.
     */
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
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // On API 19 and up the content is laid out under the status bar; the white bar from API 23
        // and the light-status-bar flag together give dark icons on white.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.WHITE);
            }
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must follow setContentView, and intFragment uses the bound vp and tabs, so this
        // order is required.
        setContentView(R.layout.activity_wuye_fkjl);
        ButterKnife.bind(this);
        intFragment();
        titleRight.setVisibility(View.VISIBLE);
        // The title bar is pushed down by the status bar's height because the content is drawn
        // beneath it.
        AllUtil.getStatusBarHeight(title, this);
    }

    /** Back closes the list; 发帖 opens the post form, which goes on to my posts once sent. */
    @OnClick({R.id.back_title, R.id.title_right})
    public void onViewClicked(View view) {
        // Any click other than title_right is back_title, which closes the screen.
        if (view.getId() == R.id.title_right) {
            startActivity(new Intent(this, WuYePostLunTanActivity.class));
        } else {
            finish();
        }
    }
}
