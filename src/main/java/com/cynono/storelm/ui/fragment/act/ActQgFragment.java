/*
 * Shows a flash-sale screen: a horizontal strip of time slots, a banner that pages through goods
 * categories, a list of the selected slot's goods and an hours-minutes-seconds countdown. Each
 * resume reloads the slots, selects the first slot whose status is 1, refreshes the goods and then
 * fetches server time to set the countdown. The fields selectTime, selecTypeEntity and pageNum
 * hold that selection and are read when goods are requested. A Handler drives the countdown by
 * re-posting itself every second until the fragment is destroyed.
 */
package com.cynono.storelm.ui.fragment.act;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.gclibrary.SpUtils;
import com.gclibrary.base.BaseFragment;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.ui.BaseTitle;
import com.gclibrary.ui.rvlist.IOnRefreshListener;
import com.gclibrary.ui.rvlist.RefreshUtil;
import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.gclibrary.util.ScrUtils;
import com.gclibrary.util.TimeUtils;
import com.gclibrary.util.Tools;
import com.gclibrary.view.CircleProgress;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.CommonEntity;
import com.cynono.storelm.entity.ShopEntity;
import com.cynono.storelm.entity.TypeEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.act.ActShopDesActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ActQgFragment extends BaseFragment {
    @BindView(R.id.bt)
    BaseTitle bt;
    @BindView(R.id.cb)
    ConvenientBanner cb;
    @BindView(R.id.jrv)
    JRecyclerView jrv;
    @BindView(R.id.rv_time)
    RecyclerView rvTime;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.tv_time3)
    TextView tvTime3;

    private CommonAdapter<CommonEntity> timeAdapter;
    private Handler handler = new Handler();
    private long actTime, systemTime;
    /**
     * Each tick re-posts itself first, so ticking goes on even when actTime is already zero. It
     * then lowers actTime by one second and splits it into parts. For example, 3726 becomes 3725:
     * hour 1, minute (3725 - 3600) / 60 = 2, second 5, shown as 01, 02 and 05. At zero or below,
     * actTime is pinned to 0 and all three fields show 00. Hours are not capped, so 100 hours or
     * more show three digits.
     */
    private Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(myRunnable, 1000);
            actTime--;
            long hour = 0, minute = 0, second = 0;
            if (actTime > 0) {
                hour = actTime / 60 / 60;
                minute = (actTime - hour * 60 * 60) / 60;
                second = actTime - hour * 60 * 60 - minute * 60;
            } else {
                actTime = 0;
            }

            tvTime1.setText(hour < 10 ? "0" + hour : "" + hour);
            tvTime2.setText(minute < 10 ? "0" + minute : "" + minute);
            tvTime3.setText(second < 10 ? "0" + second : "" + second);
        }
    };

    private List<CommonEntity> lTime = new ArrayList<>();
    /**
     * Index into lTime of the slot whose goods and countdown are shown; -1 means no slot has
     * status 1.
     */
    private int selectTime = -1;
    private List<List<TypeEntity>> lBanners = new ArrayList<>();

    private CommonAdapter<ShopEntity> adapter;
    private List<ShopEntity> list = new ArrayList<>();
    private List<TypeEntity> typeEntities = new ArrayList<>();

    /**
     * pageNum is reset to 1 on refresh and raised on load; a value of 1 makes the goods answer
     * replace the list instead of extending it.
     */
    private int pageNum = 1, pageSize = 10;
    private RefreshUtil refreshUtil;
    /**
     * Category chosen in the banner; null sends no category id with the goods request.
     */
    private TypeEntity selecTypeEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_act_qg;
    }

    @Override
    protected void initView() {
        bt.setTvLeft("秒杀");
        bt.getTvLeft().setTextColor(Color.WHITE);
        bt.setTitleBgTransparent();
        bt.setTvRight(SpUtils.getInstance().getCommunityName());
        bt.getTvRight().setTextColor(Color.WHITE);
        Drawable dLocation = getResources().getDrawable(R.mipmap.location_withe);
        dLocation.setBounds(0, 0, ScrUtils.Dp2Px(context, 13), ScrUtils.Dp2Px(context, 14));
        bt.getTvRight().setCompoundDrawablePadding(ScrUtils.Dp2Px(context, 2));
        bt.getTvRight().setCompoundDrawables(dLocation, null, null, null);

        Tools.setBgCircle(rvTime, 4, R.color.title_bg_10);
        Tools.setBgCircle(tvTime1, 2, R.color.text_gray_1F1613);
        Tools.setBgCircle(tvTime2, 2, R.color.text_gray_1F1613);
        Tools.setBgCircle(tvTime3, 2, R.color.text_gray_1F1613);
    }

    @Override
    protected void initData() {
        // Starts the one-second countdown; it shows 00:00:00 until requestGetSystemTime sets
        // actTime.
        handler.post(myRunnable);

        initTimeRv();
        initRv();

        handler.sendEmptyMessage(0);

        // Slots and goods are loaded in onResume; only the categories are fetched once here.
        requestGetActType();
    }

    @Override
    public void onDestroy() {
        // Stops the self-posting tick so no more updates are queued for this fragment's views.
        handler.removeCallbacks(myRunnable);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the slots, the selection, the goods and the countdown are all
        // rebuilt each time the screen comes back.
        requestGetActKillTime();
    }

    private void initTimeRv() {
        rvTime.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        timeAdapter = new CommonAdapter<CommonEntity>(context, R.layout.item_act_qg_time, this.lTime) {
            @Override
            protected void convert(ViewHolder holder, CommonEntity o, int position) {
                holder.setText(R.id.tv_time, o.start);
                holder.setText(R.id.tv_status, o.text);
                LinearLayout llBg = holder.getView(R.id.ll_bg);
                // A slot with status 1 is drawn with the title colour and white text; every other
                // slot gets a transparent background and gray text.
                Tools.setBgCircle(llBg, 8, o.status == 1 ? R.color.title_bg : R.color.transparent);

                holder.setTextColorRes(R.id.tv_time, o.status == 1 ? R.color.white : R.color.text_gray_1F1613);
                holder.setTextColorRes(R.id.tv_status, o.status == 1 ? R.color.white : R.color.text_gray_mid);
            }
        };
        rvTime.setAdapter(timeAdapter);
    }

    private void initBanner() {
        // Each page of lBanners becomes one banner page, so changeType must fill lBanners before
        // this is called.
        cb.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, lBanners);
    }

    /**
     * Builds one banner page: createView inflates the page and keeps its grid, and UpdateUI fills
     * that grid with the page's categories.
     */
    public class LocalImageHolderView implements Holder<List<TypeEntity>> {
        private GridView gvBanner;

        @Override
        public View createView(Context context) {
            View view = View.inflate(context, R.layout.item_home_banner, null);
            gvBanner = (GridView) view.findViewById(R.id.gv_banner);

            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, List<TypeEntity> typeEntities) {
            initGvType2(gvBanner, typeEntities);
        }
    }

    private void initGvType2(GridView gv, List<TypeEntity> lTemps) {
        com.zhy.adapter.abslistview.CommonAdapter<TypeEntity> tempAdapter = new com.zhy.adapter.abslistview.CommonAdapter<TypeEntity>(context, R.layout.item_home_type, lTemps) {
            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, TypeEntity typeEntity, int position) {
                holder.setBackgroundRes(R.id.ll_bg, R.color.view_bg);
                holder.setText(R.id.tv, typeEntity.title);
                Const.loadImage(typeEntity.image, (ImageView) holder.getView(R.id.iv), 0);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the category that is already selected does nothing. Any other
                        // category becomes the selection and a list refresh is started so goods
                        // are reloaded for it. Tapping cannot clear the selection back to null.
                        if (!(selecTypeEntity != null && selecTypeEntity.id.equals(typeEntity.id))) {
                            selecTypeEntity = typeEntity;

                            refreshUtil.showRcListRefresh2();
                        }
                    }
                });
            }
        };
        gv.setAdapter(tempAdapter);
    }

    private void initRv() {
        refreshUtil = new RefreshUtil(context, jrv);
        // Pull-to-refresh is off, so a refresh only happens when the code starts one, after a slot
        // or category change.
        refreshUtil.enableRefresh(false);
        // The slot's goods come whole in one answer, so there is no next page to load.
        refreshUtil.enableLoad(false);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;

                requestGetActShops();
            }

            @Override
            public void onLoad() {
                pageNum++;

                requestGetActShops();
            }
        });
        refreshUtil.setHDivider(8, R.color.view_bg);
        adapter = new CommonAdapter<ShopEntity>(context, R.layout.item_act_qg, this.list) {
            @Override
            protected void convert(ViewHolder holder, ShopEntity shopEntity, int position) {
                Const.loadImage(shopEntity.logo, (ImageView) holder.getView(R.id.iv_shop), R.mipmap.shop_default);
                holder.setText(R.id.tv_name, shopEntity.title);
                holder.setText(R.id.tv_rule, shopEntity.spec);
                CircleProgress cp = holder.getView(R.id.cp);
                // percent is a fraction: 0.456 becomes 45 after the int cast. The label then reads
                // the value back from the progress view, giving 已抢45%.
                cp.setProgress((int) (shopEntity.percent * 100));
                holder.setText(R.id.tv_rate, "已抢" + cp.getProgress() + "%");
                holder.setText(R.id.tv_price, "￥" + shopEntity.price);
                holder.setText(R.id.tv_old_price, "￥" + shopEntity.oprice);
                holder.setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The detail screen receives type 1 and the goods id.
                        bundle.putInt("type", 1);
                        bundle.putString("id", shopEntity.id);
                        launch(ActShopDesActivity.class, bundle);
                    }
                });
            }
        };
        jrv.setAdapter(adapter);
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Binds the annotated view fields; onDestroyView releases them through the same unbinder.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Splits the categories into banner pages of ten. For example, 23 categories give pages of 10,
     * 10 and 3; the last, shorter page is added after the loop. With no categories, no page is
     * added.
     */
    private void changeType() {
        lBanners.clear();
        List<TypeEntity> lTemps = new ArrayList<>();
        for (TypeEntity typeEntity : typeEntities) {
            lTemps.add(typeEntity);
            if (lTemps.size() % 10 == 0 && lTemps.size() > 0) {
                lBanners.add(lTemps);
                lTemps = new ArrayList<>();
            }
        }
        if (lTemps.size() > 0) {
            lBanners.add(lTemps);
        }

        initBanner();
    }

    private void requestGetActType() {
        HttpHelperUser.getInstance().getCategorys(new ProgressSubscriber<>(context, false, new IOnNextListener<Result<List<TypeEntity>>>() {
            @Override
            public void onNext(Result<List<TypeEntity>> o) {
                typeEntities.clear();
                // The list is replaced, not merged, before the pages are rebuilt. Errors are
                // ignored, so the previous categories stay.
                typeEntities.addAll(o.data);

                changeType();
            }

            @Override
            public void onError(Throwable e) {

            }
        }), 2);
    }

    private void requestGetSystemTime() {
        HttpHelperUser.getInstance().getSystemTime(new ProgressSubscriber<>(context, false, new IOnNextListener<Result<Long>>() {
            @Override
            public void onNext(Result<Long> o) {
                // Without a selected slot, actTime keeps its old value.
                if (selectTime >= 0) {
                    // Today's date is joined with the slot's end time and parsed to milliseconds.
                    // The server time is taken as seconds. For example, an end of 7,200,000 ms
                    // with a server time of 3,600 gives 7,200 - 3,600 = 3,600 seconds, shown as
                    // 01:00:00.
                    long end = TimeUtils.stringToLongNoSecond(TimeUtils.nowTimeYearAndMonthAndSecond() + " " + lTime.get(selectTime).end);
                    actTime = end / 1000 - o.data;
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }

    private void requestGetActKillTime() {
        HttpHelperUser.getInstance().getActKillTime(new ProgressSubscriber<>(context, false, new IOnNextListener<Result<List<CommonEntity>>>() {
            @Override
            public void onNext(Result<List<CommonEntity>> o) {
                lTime.clear();
                lTime.addAll(o.data);

                timeAdapter.notifyDataSetChanged();

                // Reset before the search, so a new list with no status-1 slot leaves no stale
                // index pointing into it.
                selectTime = -1;
                for (int i = 0; i < lTime.size(); i++) {
                    if (lTime.get(i).status == 1) {
                        selectTime = i;
                        break;
                    }
                }

                ((LinearLayoutManager) rvTime.getLayoutManager()).scrollToPositionWithOffset(selectTime > -1 ? selectTime : 0, 0);



                // The goods refresh and the time request run only after selectTime is set, because
                // both read it.
                refreshUtil.showRcListRefresh2();

                requestGetSystemTime();
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }

    private void requestGetActShops() {
        if (selectTime < 0) {
            // With no slot selected, no request is made. After 200 ms the refresh or load
            // indicator is closed so the list does not stay busy. The null check guards against a
            // refreshUtil that has not been created.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (refreshUtil != null) {
                        refreshUtil.completeRefreshAndLoad();
                    }
                }
            }, 200);
        } else {
            HttpHelperUser.getInstance().getActShopsNew(new ProgressSubscriber<>(context, refreshUtil, new IOnNextListener<Result<List<ShopEntity>>>() {
                @Override
                public void onNext(Result<List<ShopEntity>> o) {
                    // A refresh, where pageNum is 1, replaces the goods; a load appends to them.
                    if (pageNum == 1) {
                        list.clear();
                    }
                    list.addAll(o.data);

                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Throwable e) {

                }
            }), selecTypeEntity == null ? null : selecTypeEntity.id, SpUtils.getInstance().getLat(), SpUtils.getInstance().getLog(), 2, lTime.get(selectTime).start, lTime.get(selectTime).end);
        }
    }
}
