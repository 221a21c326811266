/*
 * Store page for the group-buy activity; it reads the store "id" extra and hosts two
 * ActStoreShopFragment pages in a ViewPager with a tab strip. The store header stays empty until
 * initStoreData receives its first non-null StoreEntity, and only then do the phone and map
 * buttons react. Page-change events are forwarded to the tab strip so its indicator follows
 * swipes.
 */
package com.cynono.storelm.ui.activity.act;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.base.BaseActivity;
import com.gclibrary.ui.adapter.BaseViewPagerAdatper;
import com.gclibrary.util.Tools;
import com.gclibrary.view.PagerSlidingTabStrip;
import com.gclibrary.view.TextViewDrawable;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.StoreEntity;
import com.cynono.storelm.ui.activity.store.StoreMapActivity;
import com.cynono.storelm.ui.fragment.act.ActStoreShopFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 拼团活动-店铺
 */
public class ActStoreActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sell_count)
    TextView tvSellCount;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_tel)
    TextViewDrawable tvTel;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_map)
    TextViewDrawable tvMap;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.ll_tabs)
    LinearLayout llTabs;

    /**
     * Store id read from the "id" extra in initData.
     */
    public String id;
    /**
     * Set at most once, by the first non-null call to initStoreData; while it is null, tv_tel and
     * tv_map do nothing.
     */
    private StoreEntity storeEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_store;
    }

    @Override
    protected void initView() {
        baseTitle.setTvLeft("店铺");
        Tools.setBgCircle(llTabs, 22, R.color.title_bg);
    }

    @Override
    protected void initData() {
        id = getIntent().getExtras().getString("id");

        intFragment();
    }

    /**
     * Titles and fragments share the same order, and intFragment turns each index into that page's
     * "type".
     */
    private List<String> titles = Arrays.asList(
            "拼团订单", "秒杀订单");

    private List<Fragment> fragments = Arrays.asList(new ActStoreShopFragment()
            , new ActStoreShopFragment());

    private void intFragment() {
        // Each page is told by its "type" argument which goods it lists: 0 group-buy, 1 flash-sale.
        for (int i = 0; i < fragments.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            fragments.get(i).setArguments(bundle);
        }
        vp.setAdapter(new BaseViewPagerAdatper(getSupportFragmentManager(), fragments, titles));
        // The activity itself listens for page changes and relays every callback to tabs.
        vp.setOnPageChangeListener(this);
        tabs.setViewPager(vp, titles);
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

    @OnClick({R.id.tv_tel, R.id.tv_map})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tel:
                if (storeEntity != null)
                    Tools.callPhone(context, storeEntity.phone);
                break;
            case R.id.tv_map:
                if (storeEntity != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("storeEntity", storeEntity);
                    launch(StoreMapActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * Only the first non-null entity is kept: a null argument leaves the field null, so a later
     * call can still fill the header, while any call after a non-null one returns at once.
     */
    public synchronized void initStoreData(StoreEntity storeEntity) {
        if (this.storeEntity != null) {//只要数据第一次创建可同步
            return;
        }
        this.storeEntity = storeEntity;
        if (this.storeEntity != null) {
            Const.loadImage(storeEntity.logo, ivStore, R.mipmap.store_default);
            tvName.setText(storeEntity.title);
            // The distance is shown as given with a "km" suffix, so 1.2 displays as "距离 1.2km".
            tvDistance.setText("距离 " + storeEntity.distance + "km");
            tvSellCount.setText("已售 " + storeEntity.group_sales + "份");
            tvTime.setText("营业时间 " + storeEntity.bus_hours);
            tvAddr.setText(storeEntity.address);
        }
    }
}
