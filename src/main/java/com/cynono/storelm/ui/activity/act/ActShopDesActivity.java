/*
 * Shows one activity goods item, fetched by the "id" extra; when the response arrives,
 * initShopData fills the image banner, up to four description rows, the detail pictures, the store
 * header, the group members and the buy buttons, and it seeds the countdown. Before the data
 * loads, the "type" and "isPt" extras decide in initData which bottom bars and which group section
 * are visible. A Handler runnable ticks once a second from initData until onDestroy; it decrements
 * actTime and, for type 1, rewrites the flash-sale button with the price and the hh:mm:ss
 * remaining. The buy buttons hand shopEntity and its store_id to HomeShopOrderActivity with
 * different order types: 3, 1, 2, and 4 from the group dialog.
 */
package com.cynono.storelm.ui.activity.act;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.gclibrary.base.BaseActivity;
import com.gclibrary.dialog.DialogUtils;
import com.gclibrary.glide.GlideUtils;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.util.BitmapUtils;
import com.gclibrary.util.ScrUtils;
import com.gclibrary.util.Tools;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.ShopEntity;
import com.cynono.storelm.entity.StoreEntity;
import com.cynono.storelm.entity.UserEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.home.HomeShopOrderActivity;
import com.cynono.storelm.view.DiscussionAvatarView;

import java.util.ArrayList;
import java.util.List;

public class ActShopDesActivity extends BaseActivity {

    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.tv_store_addr)
    TextView tvStoreAddr;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.cb)
    ConvenientBanner cb;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sell_count)
    TextView tvSellCount;
    @BindView(R.id.tv_new_price)
    TextView tvNewPrice;
    @BindView(R.id.ll_order_info)
    LinearLayout llOrderInfo;
    @BindView(R.id.ll_order_more)
    LinearLayout llOrderMore;
    @BindView(R.id.ll_order_info2)
    LinearLayout llOrderInfo2;
    @BindView(R.id.tv_pt)
    TextView tvPt;
    @BindView(R.id.ll_pt)
    LinearLayout llPt;
    @BindView(R.id.dav)
    DiscussionAvatarView dav;
    @BindView(R.id.tv_pt_count)
    TextView tvPtCount;
    @BindView(R.id.tv_ok1)
    TextView tvOk1;
    @BindView(R.id.tv_ok2)
    TextView tvOk2;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_ok3)
    TextView tvOk3;
    @BindView(R.id.ll_bottom2)
    LinearLayout llBottom2;
    @BindView(R.id.ll_bottom3)
    LinearLayout llBottom3;
    @BindView(R.id.ll_store)
    LinearLayout llStore;

    private ShopEntity shopEntity;
    private int type;//type 0 团购订单 1 秒杀订单
    /**
     * Goods id read from the "id" extra and sent as the request parameter in
     * requestGetActShopDesNew.
     */
    private String id;
    /**
     * When this is 1, initData hides llBottom3 and llBottom.
     */
    private int isPt;

    private Handler handler = new Handler();
    /**
     * Remaining seconds of the activity; it stays 0 until initShopData copies last_time, then
     * myRunnable lowers it by one per tick and clamps it at 0.
     */
    private long actTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_shop_des;
    }

    @Override
    protected void initView() {
        Tools.setBgCircleBox(llBottom, 8, 0.5f, R.color.title_bg, R.color.white);
    }

    @Override
    protected void initData() {
        // The ticker starts before the request; until data arrives, shopEntity is null and actTime
        // is 0, so the ticks draw nothing.
        handler.post(myRunnable);
        // getExtras() must return a bundle here, so launching this screen without extras throws.
        id = getIntent().getExtras().getString("id");
        type = getIntent().getExtras().getInt("type");
        isPt = getIntent().getExtras().getInt("isPt");

        // Type 0 (group buy) shows the group section and llBottom unless isPt is 1; any other type
        // shows llBottom2 instead, and llBottom3 is hidden whenever isPt is 1. initShopData later
        // re-decides llPt from the member count.
        llPt.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        llBottom3.setVisibility(isPt == 1 ? View.GONE : View.VISIBLE);
        llBottom.setVisibility((type == 0 && isPt != 1) ? View.VISIBLE : View.GONE);
        llBottom2.setVisibility(type == 0 ? View.GONE : View.VISIBLE);


        requestGetActShopDesNew();
    }

    @Override
    public void onDestroy() {
        // Removing the callback breaks the self-reposting loop; without it the ticks would keep
        // running and touching views after the activity is gone.
        handler.removeCallbacks(myRunnable);
        super.onDestroy();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable reposts itself first, so the one-second loop continues whatever the
            // branches below do.
            handler.postDelayed(myRunnable, 1000);
            actTime--;
            long hour;
            long fen;
            long miao;
            if (actTime > 0) {
                // Example: actTime 3725 gives hour 1, fen (3725-3600)/60 = 2, and miao
                // 3725-3600-120 = 5, displayed as "01:02:05".
                hour = actTime / (60 * 60);
                fen = (actTime - hour * 60 * 60) / (60);
                miao = actTime - hour * 60 * 60 - (fen * 60);
            } else {
                // Once the count reaches or passes zero, it is pinned to 0 and shows 00:00:00 on
                // every later tick.
                hour = 0;
                fen = 0;
                miao = 0;
                actTime = 0;
            }
            if (shopEntity != null) {
                // Only the flash-sale type rewrites tvOk3; the other types just keep the counter
                // running.
                if (type == 1) {
                    tvOk3.setText("秒杀价￥" + shopEntity.price + "\n剩余 " + (hour < 10 ? "0" + hour : "" + hour) + ":" + (fen < 10 ? "0" + fen : "" + fen) + ":" + (miao < 10 ? "0" + miao : "" + miao));
                }
            }
        }
    };

    /**
     * Image URLs for the banner, refilled by initShopData; LocalImageHolderView reads its size for
     * the "n/total" counter.
     */
    private List<String> lBanners = new ArrayList<>();

    private void initBanner() {
        // This runs on every response and replaces the banner pages with the current contents of
        // lBanners.
        cb.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, lBanners);
    }

    /**
     * Each banner page inflates a layout holding both an image and a video player; only the image
     * is shown and the player is kept invisible.
     */
    public class LocalImageHolderView implements Holder<String> {
        private ImageView iv;
        private JzvdStd jzvdstd;

        @Override
        public View createView(Context context) {
            View view = View.inflate(context, R.layout.item_home_shop_des, null);
            iv = (ImageView) view.findViewById(R.id.iv);
            jzvdstd = (JzvdStd) view.findViewById(R.id.jsd);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            iv.setVisibility(View.VISIBLE);
            jzvdstd.setVisibility(View.INVISIBLE);
            Const.loadImage(data, iv, 0);
            // The counter uses the banner's current item at bind time, not the position being
            // bound.
            tvCount.setText((cb.getCurrentItem() + 1) + "/" + lBanners.size());
        }
    }


    /**
     * Appends one label/value row to llOrderInfo; the callers clear the container first so rows do
     * not pile up.
     */
    private void initCommonView(String text1, String text2) {
        View view = Tools.inflate(context, R.layout.item_home_shop_order_info);
        TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        TextView tv2 = (TextView) view.findViewById(R.id.tv2);

        tv1.setText(text1);
        tv2.setText(text2);
        llOrderInfo.addView(view);
    }


    /**
     * Each buy button ignores taps until the response has set shopEntity; the store row also needs
     * store_info before it opens ActStoreActivity.
     */
    @OnClick({R.id.iv_back, R.id.tv_pt, R.id.ll_store, R.id.tv_ok1, R.id.tv_ok2, R.id.tv_ok3})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_pt:
                initPtDialog();
                break;
            case R.id.ll_store:
                if (shopEntity != null) {
                    if (shopEntity.store_info != null) {
                        bundle.putString("id", shopEntity.store_info.id);
                        bundle.putSerializable("storeEntity", shopEntity.store_info);
                        launch(ActStoreActivity.class,bundle);
                    }
                }
                break;
            case R.id.tv_ok1:
                if (shopEntity == null) break;
                bundle.putInt("type", 3);
                bundle.putSerializable("shopEntity", shopEntity);
                bundle.putString("store_id", shopEntity.store_id);
                launch(HomeShopOrderActivity.class, bundle);
                break;
            case R.id.tv_ok2:
                if (shopEntity == null) break;
                bundle.putInt("type", 1);
                bundle.putSerializable("shopEntity", shopEntity);
                bundle.putString("store_id", shopEntity.store_id);
                launch(HomeShopOrderActivity.class, bundle);
                break;
            case R.id.tv_ok3:
                //立即购买
                if (shopEntity == null) break;
                bundle.putInt("type", 2);
                bundle.putSerializable("shopEntity", shopEntity);
                bundle.putString("store_id", shopEntity.store_id);
                launch(HomeShopOrderActivity.class, bundle);
                break;
        }
    }

    /**
     * 拼团的人
     */
    private void initPtDialog() {
        // Builds a centered dialog for group members; close and the first button only dismiss it,
        // while the second button also opens the order screen with type 4.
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
                if (shopEntity == null) return;
                Bundle bundle = new Bundle();
                bundle.putInt("type", 4);
                bundle.putSerializable("shopEntity", shopEntity);
                bundle.putString("store_id", shopEntity.store_id);
                launch(HomeShopOrderActivity.class, bundle);
            }
        });
    }

    private void requestGetActShopDesNew() {
        // onError is empty, so on a failure the screen stays unfilled and shopEntity stays null.
        HttpHelperUser.getInstance().getActShopDesNew(
                new ProgressSubscriber<>(context,
                        new IOnNextListener<Result<ShopEntity>>() {
                            @Override
                            public void onNext(Result<ShopEntity> result) {
                                // If data is null, initShopData does nothing and the buttons
                                // remain inert.
                                shopEntity = result.data;
                                initShopData();
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        }), id);
    }

    private void initShopData() {
        if (shopEntity != null) {
            lBanners.clear();
            if (shopEntity.images_ary != null)
                lBanners.addAll(shopEntity.images_ary);
            initBanner();

            // The counter restarts at the first page because initBanner has just rebuilt the
            // pages.
            tvCount.setText("1/" + lBanners.size());

            tvName.setText(shopEntity.title);
            // Remaining stock is derived as stock minus sales, so stock 50 and sales 12 show
            // "已抢12份 | 仅剩38份".
            tvSellCount.setText("已抢" + shopEntity.sales + "份  |  仅剩" + (shopEntity.stock - shopEntity.sales) + "份");
            llOrderInfo.removeAllViews();
            // Only the first four description lines become rows; llOrderMore is shown when there
            // are more.
            for (int i = 0; i < shopEntity.getDescribe().size(); i++) {
                String string = shopEntity.getDescribe().get(i);
                if (i < 4) {
                    // Lines are split on the full-width colon: "产地：本地" gives the label "产地:" and
                    // the value "本地". A line without the colon becomes a label with an empty
                    // value, and any parts after the second are dropped.
                    String[] split = string.split("：");
                    if (split.length < 2) {
                        initCommonView(string, "");
                    } else {
                        initCommonView(split[0] + ":", split[1]);
                    }
                }
            }
            tvNewPrice.setText("￥" + shopEntity.price);

            llOrderMore.setVisibility(shopEntity.getDescribe().size() > 4 ? View.VISIBLE : View.GONE);

            llOrderInfo2.removeAllViews();
            if (shopEntity.pics_ary != null) {
                for (String string : shopEntity.pics_ary) {
                    // Each picture is scaled to a width of 375dp and added with exactly its scaled
                    // width and height.
                    GlideUtils.loadImage(context, string, new GlideUtils.GildeSuccess() {
                        @Override
                        public void getGildeBitmap(Bitmap bitmap) {
                            ImageView imageView = new ImageView(context);
                            Bitmap bitmapWidth = BitmapUtils.scaleBitmapWidth(bitmap, ScrUtils.Dp2Px(context, 375));
                            imageView.setImageBitmap(bitmapWidth);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(bitmapWidth.getWidth(), bitmapWidth.getHeight());
                            llOrderInfo2.addView(imageView, params);
                        }
                    });
                }
            }
            StoreEntity store_info = shopEntity.store_info;
            if (store_info != null) {
                Const.loadImage(store_info.logo, ivStore, R.mipmap.store_default);
                tvStore.setText(store_info.title);
                tvStoreAddr.setText(store_info.address);
            }
            if (type == 0) {
                // For type 0 this reads shopEntity.order without a null check, and an absent
                // member list is replaced by an empty one.
                if (shopEntity.order.user_list == null)
                    shopEntity.order.user_list = new ArrayList<>();
                // The group section appears only if there is at least one member, which overrides
                // the choice made in initData.
                llPt.setVisibility(shopEntity.order.user_list.size() > 0 ? View.VISIBLE : View.GONE);

                for (Object obj : shopEntity.order.user_list) {
                    // Member entries are cast to UserEntity, so each element of the list must be
                    // one.
                    UserEntity userEntity = (UserEntity) obj;
                    dav.addData(userEntity.avatar);
                }
                // A placeholder avatar is always appended after the real members.
                dav.addData(R.mipmap.pt_people);


                tvPtCount.setText("还差" + shopEntity.order.need_num + "人拼成");
            }
            tvOk1.setText("￥" + shopEntity.oprice + "\n单独购买");
            tvOk2.setText("￥" + shopEntity.price + "\n发起拼团");
            //倒计时
            actTime = shopEntity.last_time;
        }

    }
}
