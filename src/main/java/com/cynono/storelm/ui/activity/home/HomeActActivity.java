/*
 * Builds the promotions screen: a grid of promotion types sits above a four-tab pager of lists.
 * initData fills the grid and then creates one HomeActFragment per title, passing its position as
 * the "type" argument. The pager and the tab strip are wired together. The activity registers
 * itself as the pager's page-change listener and hands each callback to the tab strip, so the tabs
 * follow swipes as well as taps.
 */
package com.cynono.storelm.ui.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gclibrary.base.BaseActivity;
import com.gclibrary.ui.adapter.BaseViewPagerAdatper;
import com.gclibrary.util.ScrUtils;
import com.gclibrary.view.PagerSlidingTabStrip;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.CommonTypeEntity;
import com.cynono.storelm.ui.fragment.home.HomeActFragment;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//首页参与活动
public class HomeActActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    @BindView(R.id.gv_type)
    GridView gvType;
    private CommonAdapter<CommonTypeEntity> adapter;
    /**
     * Backs the grid adapter. initGv adds its entries once, before the adapter is built.
     */
    private List<CommonTypeEntity> list = new ArrayList<>();

    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * The order here decides each fragment's "type": "全部" gets 0 and "即将结束" gets 3. This list and
     * fragments are handed to the pager adapter together, so both must keep the same length and
     * order.
     */
    private List<String> titles = Arrays.asList("全部", "活动进行", "价格最低", "即将结束");
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_act;
    }

    @Override
    protected void initView() {
        baseTitle.setTvLeft("活动专区");
    }

    @Override
    protected void initData() {
        initGv();
        intFragment();
    }


    private void initGv() {
        // Both entries pass 0 as the first argument. Taps are told apart only by the name field,
        // further down.
        list.add(new CommonTypeEntity(0, "拼团", R.mipmap.act_pt));
        list.add(new CommonTypeEntity(0, "秒杀", R.mipmap.act_qg));

        adapter = new CommonAdapter<CommonTypeEntity>(context, R.layout.item_home_act_type, list) {
            @Override
            protected void convert(ViewHolder holder, final CommonTypeEntity commonTypeEntity, int position) {
                holder.setImageResource(R.id.iv, commonTypeEntity.icon);
                holder.setText(R.id.tv, commonTypeEntity.name);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Matches on the displayed label, so changing a label's text changes which
                        // branch runs. Only the "折扣基金" branch opens a screen.
                        switch (commonTypeEntity.name) {
                            case "折扣基金":
                                launch(HomeActZkjjActivity.class);
                                break;
                            case "拼团":
                                break;
                            case "秒杀":
                                break;
                            case "砍价":

                                break;
                        }
                    }
                });
            }
        };

        gvType.setAdapter(adapter);
    }


    private void intFragment() {
        // Builds one fragment per title, with i as its "type". For example, the fourth title gets
        // type 3.
        for (int i = 0; i < titles.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            HomeActFragment homeActFragment = new HomeActFragment();
            homeActFragment.setArguments(bundle);
            fragments.add(homeActFragment);
        }
        BaseViewPagerAdatper baseViewPagerAdatper = new BaseViewPagerAdatper(getSupportFragmentManager(), fragments, titles);
        vp.setAdapter(baseViewPagerAdatper);
        tabs.setTextSize(ScrUtils.dpToPx(context, 16), ScrUtils.dpToPx(context, 16));
        // Page events come back to this activity, which passes them to the tab strip in the three
        // callbacks below.
        vp.setOnPageChangeListener(this);
        // The limit equals the page count (4), so every page is kept alive after it is first built
        // rather than being destroyed when swiped away.
        vp.setOffscreenPageLimit(fragments.size());
        // Runs after vp.setAdapter, so the strip gets a pager that already has its pages.
        tabs.setViewPager(vp, titles);
        // The checked and unchecked text colours are passed as resource ids. The indicator colour
        // below is resolved to a colour value first.
        tabs.setCheckedTextColor(R.color.text_gray_1F1613);
        tabs.setUnCheckedTextColor(R.color.text_gray_big);
        tabs.setIndicatorColor(getResources().getColor(R.color.title_bg));
        tabs.setIndicatorHeight(ScrUtils.dpToPx(context, 4));
        tabs.setIndicatorMarginLeft(ScrUtils.dpToPx(context, 18));
        tabs.setUnderlineHeight(0);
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
        ButterKnife.bind(this);
    }


}
