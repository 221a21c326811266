/*
 * Shows one kind of activity order as a five-tab ViewPager of ActOrderPtOrderFragment pages:
 * group-buy when the "type" argument is 0, and flash-sale otherwise. initData copies the parent's
 * "type" into parentType and then calls intFragment. intFragment builds one child per title, gives
 * each its tab index as "type" with parentType alongside, and binds the adapter and the tab strip
 * to that same title list. The two title lists differ only in the second tab. Pager events are
 * relayed to the tab strip, and ButterKnife bindings last from onCreateView to onDestroyView.
 */
package com.cynono.storelm.ui.fragment.act;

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
import com.gclibrary.ui.adapter.BaseViewPagerAdatper;
import com.gclibrary.util.ScrUtils;
import com.gclibrary.view.PagerSlidingTabStrip;
import com.cynono.storelm.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 活动 拼团订单　或　秒杀订单
 */
public class ActOrderPtFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * The group-buy tab labels, used when parentType is 0.
     */
    private List<String> titles = Arrays.asList("全部", "拼团中", "待使用", "已使用", "退款");
    /**
     * Any parentType other than 0 selects this list; both lists have 5 entries, so the children
     * get types 0 to 4.
     */
    private List<String> titles2 = Arrays.asList("全部", "待付款", "待使用", "已使用", "退款");
    /**
     * Starts empty and only grows in intFragment, by one child per tab title.
     */
    private List<Fragment> fragments = new ArrayList<>();

    Unbinder unbinder;


    /**
     * 0为拼团
     * 1为秒杀
     */
    private int parentType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_act_order_pt;
    }

    @Override
    protected void initView() {
        // Makes the root background transparent so the parent screen shows through behind the
        // tabs.
        llRoot.setBackgroundResource(R.color.transparent);
    }

    @Override
    protected void initData() {
        // This requires arguments to have been set; ActOrderFragment sets "type" to 0 or 1 before
        // the page is shown.
        parentType = getArguments().getInt("type");
        intFragment();
    }

    /**
     * 初始化　PagerSlidingTabStrip　及　ViewPager
     */
    private void intFragment() {
        // With parentType 1, for example, the bound is titles2.size() = 5, so children get type 0
        // to 4 with parentType 1. The same list goes to the adapter and the tab strip, so the page
        // and tab counts match.
        for (int i = 0; i < (parentType == 0 ? titles.size() : titles2.size()); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            bundle.putInt("parentType", parentType);
            ActOrderPtOrderFragment actOrderPtOrderFragment = new ActOrderPtOrderFragment();
            actOrderPtOrderFragment.setArguments(bundle);
            fragments.add(actOrderPtOrderFragment);
        }
        //注意继承v4包的fragment需要通过getChildFragmentManager获取管理器
        BaseViewPagerAdatper baseViewPagerAdatper = new BaseViewPagerAdatper(getChildFragmentManager(),
                fragments, parentType == 0 ? titles : titles2);
        vp.setAdapter(baseViewPagerAdatper);

        tabs.setTextSize(ScrUtils.dpToPx(context, 15), ScrUtils.dpToPx(context, 15));
        //当页面发生改变时触发
        vp.setOnPageChangeListener(this);

        // 设置缓存页数，建议和构造函数的页数一样
        vp.setOffscreenPageLimit(fragments.size());
        //绑定viewpager
        tabs.setViewPager(vp, parentType == 0 ? titles : titles2);

        //操作文字 选中颜色
        tabs.setCheckedTextColor(R.color.text_gray_1F1613);
        //操作文字 未选中颜色
        tabs.setUnCheckedTextColor(R.color.text_gray_big);
        //指示器颜色
        tabs.setIndicatorColor(getResources().getColor(R.color.title_bg));
        //指示器高度
        tabs.setIndicatorHeight(ScrUtils.dpToPx(context, 4));
        // The indicator is 4 dp high with a 25 dp left margin in title_bg. Text colours are passed
        // as resource ids, while setIndicatorColor gets a resolved colour.
        tabs.setIndicatorMarginLeft(ScrUtils.dpToPx(context, 25));
        //底部下划线高度
        tabs.setUnderlineHeight(0);
    }

    /**
     * Each pager callback is relayed unchanged to the tab strip, which keeps the strip in step
     * with swipes.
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
        // The @BindView fields tabs and vp are filled here; the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings after the base teardown, and it relies on onCreateView having
        // set unbinder.
        unbinder.unbind();
    }
}
