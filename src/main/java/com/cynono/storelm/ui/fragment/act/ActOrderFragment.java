/*
 * Shows the activity-order screen as two tabbed pages: a transparent title bar, a rounded tab
 * strip and a ViewPager below them. initData gives each page an argument bundle whose "type" is
 * its list index (0 for group-buy, 1 for flash-sale), then binds the adapter and the tab strip to
 * the same title list. Both pages are the same ActOrderPtFragment class, and they differ only by
 * that "type" value. Pager scroll and selection events are forwarded to the tab strip so its
 * highlight follows swipes. ButterKnife view bindings are made in onCreateView and released in
 * onDestroyView.
 */
package com.cynono.storelm.ui.fragment.act;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gclibrary.base.BaseFragment;
import com.gclibrary.ui.BaseTitle;
import com.gclibrary.ui.adapter.BaseViewPagerAdatper;
import com.gclibrary.util.ScrUtils;
import com.gclibrary.util.Tools;
import com.gclibrary.view.PagerSlidingTabStrip;
import com.cynono.storelm.R;

import java.util.Arrays;
import java.util.List;

/**
 * 活动订单页面：拼团订单　及　秒杀订单
 */
public class ActOrderFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.bt)
    BaseTitle bt;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.vp)
    ViewPager vp;


    /**
     * Titles are matched to fragments by index, so the two lists must keep the same length and
     * order.
     */
    private List<String> titles = Arrays.asList("拼团订单", "秒杀订单");
    /**
     * These are two instances of one class; only the "type" argument set in intFragment tells them
     * apart.
     */
    private List<Fragment> fragments = Arrays.asList(
            new ActOrderPtFragment(),
            new ActOrderPtFragment());

    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_act_order;
    }

    @Override
    protected void initView() {
        bt.setTvLeft("订单");
        bt.getTvLeft().setTextColor(Color.WHITE);
        bt.setTitleBgTransparent();
        Tools.setBgCircleBox(tabs, 22, 0.5f, R.color.white, R.color.ll_white_10);
    }

    @Override
    protected void initData() {
        intFragment();
    }


    /**
     * 初始化　PagerSlidingTabStrip　及　ViewPager
     */
    private void intFragment() {
        // Index i becomes the child's "type": page 0 gets 0 (group-buy) and page 1 gets 1
        // (flash-sale).
        for (int i = 0; i < fragments.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            fragments.get(i).setArguments(bundle);
        }
        //注意继承v4包的fragment需要通过getChildFragmentManager获取管理器
        BaseViewPagerAdatper baseViewPagerAdatper = new BaseViewPagerAdatper(getChildFragmentManager(), fragments, titles);
        vp.setAdapter(baseViewPagerAdatper);

        tabs.setTextSize(ScrUtils.dpToPx(context, 15), ScrUtils.dpToPx(context, 15));
        //当页面发生改变时触发
        vp.setOnPageChangeListener(this);

        // 设置缓存页数，建议和构造函数的页数一样
        vp.setOffscreenPageLimit(fragments.size());
        //绑定viewpager
        tabs.setViewPager(vp, titles);
        //下划线圆角 indicator
        tabs.setIndicatorRound(true);

        //操作文字 选中颜色
        tabs.setCheckedTextColor(R.color.title_bg);
        //操作文字 未选中颜色
        tabs.setUnCheckedTextColor(R.color.white);
        //指示器颜色
        tabs.setIndicatorColor(getResources().getColor(R.color.white));
        //指示器高度
        tabs.setIndicatorHeight(ScrUtils.dpToPx(context, 0));
        // The indicator height and left margin are both 0 dp here, while the inner order pages use
        // 4 dp and 25 dp.
        tabs.setIndicatorMarginLeft(ScrUtils.dpToPx(context, 0));
        //底部下划线高度
        tabs.setUnderlineHeight(0);
    }


    /**
     * These three callbacks pass the pager's events unchanged to the tab strip, because this
     * fragment was registered with setOnPageChangeListener(this).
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @BindView fields stay null until this bind runs; the Unbinder is kept so that
        // onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view references after the base teardown, and it relies on
        // onCreateView having set unbinder.
        unbinder.unbind();
    }
}
