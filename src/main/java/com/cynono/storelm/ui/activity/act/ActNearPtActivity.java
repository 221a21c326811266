/*
 * Shows one nearby group-buy store passed in the intent: its member slots, a live countdown and
 * the store's group-buy goods. initData starts a one-second Handler tick, reads the StoreEntity,
 * builds the list and refreshes it, then fills the header. requestGetStorePtShops loads goods
 * using the store's first user id and the saved location. Tapping a good opens its detail page,
 * while its join button opens a confirm dialog that attaches an order stub to the good and
 * launches HomeShopOrderActivity. The countdown shares actTime with initStoreData, and onDestroy
 * stops it.
 */
package com.cynono.storelm.ui.activity.act;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gclibrary.SpUtils;
import com.gclibrary.base.BaseActivity;
import com.gclibrary.dialog.DialogUtils;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.ui.BaseTitle;
import com.gclibrary.ui.rvlist.IOnRefreshListener;
import com.gclibrary.ui.rvlist.RefreshUtil;
import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.gclibrary.util.ScrUtils;
import com.gclibrary.util.SpannableStringUtils;
import com.gclibrary.util.Tools;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.CommonEntity;
import com.cynono.storelm.entity.ShopEntity;
import com.cynono.storelm.entity.StoreEntity;
import com.cynono.storelm.entity.UserEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.home.HomeShopOrderActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ActNearPtActivity extends BaseActivity {

    @BindView(R.id.bt)
    BaseTitle bt;
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_store_count)
    TextView tvStoreCount;
    @BindView(R.id.ll_people)
    LinearLayout llPeople;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.tv_time3)
    TextView tvTime3;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.jrv)
    JRecyclerView jrv;
    /**
     * Created with the activity, so posted ticks run on that same thread and may update views.
     */
    private Handler handler = new Handler();

    // Counts the remaining time down once per second
    private Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            // Reschedules itself first, so it keeps ticking every second until onDestroy removes
            // it, even after the time reaches zero.
            handler.postDelayed(myRunnable, 1000);
            actTime--;
            long hour = 0;
            long fen = 0;
            long miao = 0;
            // actTime is in seconds; e.g. 125 after the decrement shows 00:02:05. At zero or below
            // it is clamped to 0, so 00:00:00 stays on screen.
            if (actTime > 0) {
                hour = actTime / 3600;
                fen = (actTime - hour * 3600) / 60;
                miao = actTime - hour * 3600 - fen * 60;
            } else {
                actTime = 0;
            }

            tvTime1.setText(hour < 10 ? "0" + hour : "" + hour);
            tvTime2.setText(fen < 10 ? "0" + fen : "" + fen);
            tvTime3.setText(miao < 10 ? "0" + miao : "" + miao);
        }
    };
    /**
     * Remaining seconds, copied from storeEntity.last_time in initStoreData and decremented by
     * myRunnable.
     */
    private long actTime;
    private CommonAdapter<CommonEntity> adapter;
    private List<CommonEntity> list = new ArrayList<>();
    private int pageNum = 1;
    private int pageSize = 10;
    private RefreshUtil refreshUtil;
    private StoreEntity storeEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_near_pt;
    }
    @Override
    protected void initView() {
        bt.setTvLeft("附近拼团");
        bt.getTvLeft().setTextColor(Color.WHITE);
        bt.setTitleBgTransparent();
        bt.setTvRight(SpUtils.getInstance().getCommunityName());
        bt.getTvRight().setTextColor(Color.WHITE);

        Drawable drawable = getResources().getDrawable(R.mipmap.location_withe);
        drawable.setBounds(0, 0, ScrUtils.Dp2Px(context, 13), ScrUtils.Dp2Px(context, 14));
        bt.getTvRight().setCompoundDrawablePadding(ScrUtils.Dp2Px(context, 2));
        bt.getTvRight().setCompoundDrawables(drawable, null, null, null);
        Tools.setBgCircle(tvTime1, 2, R.color.text_gray_1F1613);
        Tools.setBgCircle(tvTime2, 2, R.color.text_gray_1F1613);
        Tools.setBgCircle(tvTime3, 2, R.color.text_gray_1F1613);
    }

    @Override
    protected void initData() {
        // post queues the first tick behind the current work on the thread, so initStoreData below
        // has already set actTime when it runs.
        handler.post(myRunnable);
        // Requires intent extras; ActNearActivity supplies the store under this key. A missing
        // store only skips the header and the request, because both check for null.
        storeEntity = (StoreEntity) getIntent().getExtras().getSerializable("storeEntity");

        initRv();
        // Needs refreshUtil from initRv; the refresh reaches requestGetStorePtShops through
        // onRefresh, which resets pageNum to 1.
        refreshUtil.showRcListRefresh2();
        initStoreData();
    }

    @Override
    public void onDestroy() {
        // Removing the callback stops the self-reposting tick; without it the runnable would keep
        // updating views of a destroyed activity.
        handler.removeCallbacks(myRunnable);
        super.onDestroy();
    }

    private void initRv() {
        refreshUtil = new RefreshUtil(context, jrv);
        refreshUtil.enableLoad(false);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                requestGetStorePtShops();
            }

            @Override
            public void onLoad() {
                pageNum++;
                requestGetStorePtShops();
            }
        });
        refreshUtil.setHDivider(8, R.color.view_bg);
        adapter = new CommonAdapter<CommonEntity>(context, R.layout.item_act_pt, list) {
            @Override
            protected void convert(ViewHolder holder, CommonEntity commonEntity, int position) {
                final ShopEntity shopEntity = commonEntity.goods;
                holder.setText(R.id.tv_ok, "参与拼单");
                Const.loadImage(shopEntity.logo, (ImageView) holder.getView(R.id.iv_shop), R.mipmap.shop_default);
                holder.setText(R.id.tv_name, shopEntity.title);
                // The distance and count fields of the shared row layout are blanked on this
                // screen.
                holder.setText(R.id.tv_distance, "");
                holder.setText(R.id.tv_count, "");
                holder.setText(R.id.tv_addr, "已拼" + shopEntity.sales +"份");
                TextView tvPrice = holder.getView(R.id.tv_price);
                // Shrinks only the leading ￥ (span 0 to 1) to 12 dp; e.g. in "￥9.9" the digits
                // keep the layout's text size.
                tvPrice.setText(new SpannableStringUtils(context, "￥" + shopEntity.price).setTextSize(ScrUtils.dpToPx(context, 12), 0, 1).getSpannableString());
                holder.setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initPtDialog(shopEntity);
                    }
                });

                // Tapping the row opens the good's detail with isPt set to 1, while the tv_ok
                // button has its own listener that opens the join dialog.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 0);
                        bundle.putInt("isPt", 1);
                        bundle.putString("id", shopEntity.id);
                        launch(ActShopDesActivity.class, bundle);
                    }
                });
            }
        };
        jrv.setAdapter(adapter);
    }

    /**
     * Shows a centered dialog built from dialog_msg; the close icon and tvDOk1 only dismiss it,
     * and tvDOk2 dismisses it and goes on to the order screen.
     */
    private void initPtDialog(final ShopEntity shopEntity) {
        View view = Tools.inflate(context, R.layout.dialog_msg);
        ImageView ivDClose = (ImageView) view.findViewById(R.id.iv_d_close);
        TextView tvDOk1 = (TextView) view.findViewById(R.id.tv_d_ok1);
        TextView tvDOk2 = (TextView) view.findViewById(R.id.tv_d_ok2);
        Tools.setBgCircleBox(tvDOk1, 8, 0.5f, R.color.text_gray_1F1613, R.color.white);
        Tools.setBgCircle(tvDOk2, 8, R.color.title_bg);

        final Dialog dialog = DialogUtils.dialogCenter(context, view, true);
        Tools.showDialog(dialog);

        ivDClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog);
            }
        });
        tvDOk1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog);
            }
        });
        tvDOk2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog);
                // Attaches an order stub to the good holding one user with the store entry's first
                // user id (user_list must be non-empty), and copies store_id. The good is then
                // passed to HomeShopOrderActivity with type 4. This changes the ShopEntity held by
                // the list row.
                shopEntity.order = new CommonEntity<>();
                shopEntity.order.user_list = new ArrayList<>();
                UserEntity userEntity = new UserEntity();
                userEntity.id = storeEntity.user_list.get(0).id;
                shopEntity.order.user_list.add(userEntity);
                shopEntity.store_id = storeEntity.store_id;

                Bundle bundle = new Bundle();
                bundle.putInt("type", 4);
                bundle.putSerializable("shopEntity", shopEntity);
                bundle.putString("store_id", shopEntity.store_id);
                launch(HomeShopOrderActivity.class, bundle);
            }
        });
    }

    /**
     * Adds one member slot to llPeople. pt_people is the fallback image passed to loadImageCircle
     * when head is absent, and type 1 hides the tv_fqr label. The avatar click opens a detail page
     * only when id is non-null.
     */
    private void initCommonView(String head, int type, final String id) {
        View view = View.inflate(context, R.layout.item_act_near_pt_people, null);
        ImageView ivHead = (ImageView) view.findViewById(R.id.iv_head);
        TextView tvFqr = (TextView) view.findViewById(R.id.tv_fqr);
        tvFqr.setVisibility(type == 1 ? View.INVISIBLE : View.VISIBLE);
        Const.loadImageCircle(head, ivHead, R.mipmap.pt_people);
        llPeople.addView(view);
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (id != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    bundle.putString("id", id);
                    launch(ActShopDesActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void initStoreData() {
        llPeople.removeAllViews();
        if (storeEntity != null) {
            // Creates one slot per group_b_count: users fill the first slots, the rest get empty
            // avatars, and only index 0 is type 0 and keeps its label. E.g. a count of 3 with one
            // user gives one filled, labelled slot and two empty ones. Each slot gets a null id,
            // so its avatar click does nothing.
            for (int i = 0; i < storeEntity.group_b_count; i++) {
                if (i < storeEntity.user_list.size()) {
                    initCommonView(storeEntity.user_list.get(i).avatar, i > 0 ? 1 : 0, null);
                } else {
                    initCommonView(null, i > 0 ? 1 : 0, null);
                }
            }
            tvStoreCount.setText("已拼 " + storeEntity.group_sales + "份");
            // Shows how many more members are needed as group_b_count minus group_b_num; e.g. 5
            // and 3 give 还差2人拼成.
            tvCount.setText("还差" + (storeEntity.group_b_count - storeEntity.group_b_num) + "人拼成");
            actTime = storeEntity.last_time;

            Const.loadImage(storeEntity.logo, ivStore, R.mipmap.store_default);
            tvStore.setText(storeEntity.title);
            tvDistance.setText("距离:" + storeEntity.distance + "km");
        }
    }

    private void requestGetStorePtShops() {
        if (storeEntity != null) {
            // Sends the store's first user id plus the saved latitude and longitude, so user_list
            // must be non-empty. Each response replaces the whole list.
            HttpHelperUser.getInstance().getStorePtShops(new ProgressSubscriber<Result>(context, refreshUtil, new IOnNextListener<Result<CommonEntity<CommonEntity>>>() {
                @Override
                public void onNext(Result<CommonEntity<CommonEntity>> result) {
                    list.clear();
                    list.addAll(result.data.list);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Throwable e) {

                }
            }), storeEntity.user_list.get(0).id, SpUtils.getInstance().getLat(), SpUtils.getInstance().getLog());
        }
    }
}
