/*
 * Shows one product's detail page, loaded by the goods id and store id passed in the launching
 * intent. initData builds the comment list and the rating-filter tags, then fires the goods-info,
 * comment-list and hot-goods requests. When goods info arrives, initShopData fills the banner,
 * prices, description rows and detail images, then asks for comment counts and store info, which
 * both need the loaded entity's store_id. Two tab headers switch between goods details and
 * comments, and the tag row refetches comments with a different filter. A cart dialog keeps the
 * cart badge and the entity's cart count in step.
 */
package com.cynono.storelm.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.gclibrary.base.BaseActivity;
import com.gclibrary.glide.GlideUtils;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.util.BitmapUtils;
import com.gclibrary.util.ScrUtils;
import com.gclibrary.util.SpannableStringUtils;
import com.gclibrary.util.TimeUtils;
import com.gclibrary.util.Tools;
import com.gclibrary.view.NoScrollListView;
import com.gclibrary.view.imagepicker.PhotoPickerUtils;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.CommentEntity;
import com.cynono.storelm.entity.CommonEntity;
import com.cynono.storelm.entity.HotGoodsEntity;
import com.cynono.storelm.entity.ShopEntity;
import com.cynono.storelm.entity.StoreEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.dialog.CartDialog;
import com.cynono.storelm.utils.HotGridAdapter;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen state lives in fields that the network callbacks fill in. Click handlers check shopEntity
 * or storeEntity for null, because either one may not have arrived yet.
 */
public class HomeShopDes2CopyActivity extends BaseActivity {
    /**
     * Wraps the list field itself, so comment results must be written into that same list for
     * notifyDataSetChanged to show them.
     */
    private CommonAdapter<CommentEntity> adapter;
    /**
     * Built in initListener before any request or click can use it. It also receives the store
     * entity once store info loads.
     */
    private CartDialog cartDialog;
    @BindView(R.id.cb)
    ConvenientBanner cb;
    @BindView(R.id.comment_des)
    TextView comment_des;
    @BindView(R.id.comment_des_rela)
    RelativeLayout comment_des_rela;
    @BindView(R.id.comment_des_view)
    View comment_des_view;
    @BindView(R.id.gengduo)
    LinearLayout gengduo;
    @BindView(R.id.goods_des)
    TextView goods_des;
    @BindView(R.id.goods_des_rela)
    RelativeLayout goods_des_rela;
    @BindView(R.id.goods_des_view)
    View goods_des_view;
    @BindView(R.id.hot_goods_list)
    RecyclerView hot_goods_list;
    /**
     * Goods id from the "id" extra. It keys the goods-info, comment, comment-count and collect
     * requests.
     */
    private String id;
    @BindView(R.id.img_des)
    LinearLayout img_des;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_jrgwc)
    TextView ivJrgwc;
    @BindView(R.id.iv_kf)
    ImageView ivKf;
    @BindView(R.id.iv_ljqg)
    TextView ivLjqg;
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_comment2)
    LinearLayout llComment2;
    @BindView(R.id.ll_des)
    LinearLayout llDes;
    @BindView(R.id.ll_ok)
    LinearLayout llOk;
    @BindView(R.id.ll_order_bg)
    LinearLayout llOrderBg;
    @BindView(R.id.ll_order_info)
    LinearLayout llOrderInfo;
    @BindView(R.id.ll_order_info2)
    LinearLayout llOrderInfo2;
    @BindView(R.id.ll_order_more)
    LinearLayout llOrderMore;
    @BindView(R.id.ll_score)
    LinearLayout llScore;
    @BindView(R.id.ll_store)
    LinearLayout llStore;
    @BindView(R.id.lv_comment)
    NoScrollListView lvComment;
    /**
     * Stays null until requestGetGoodsInfo succeeds. The cart-change callback and
     * requestGetCommentCount dereference it without checking.
     */
    private ShopEntity shopEntity;
    /**
     * Set only by requestGetStoreInfo, which runs only after goods info has loaded. The store,
     * collect and service clicks do nothing until then.
     */
    private StoreEntity storeEntity;
    /**
     * Parsed from a string extra. A missing or non-numeric value makes Integer.parseInt throw
     * during initData.
     */
    private int storeid;
    private TagAdapter<String> tagAdapter;
    @BindView(R.id.tfl)
    TagFlowLayout tfl;
    @BindView(R.id.tv_cart_count)
    TextView tvCartCount;
    @BindView(R.id.tv_collect_count)
    TextView tvCollectCount;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_new_price)
    TextView tvNewPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_score2)
    TextView tvScore2;
    @BindView(R.id.tv_score3)
    TextView tvScore3;
    @BindView(R.id.tv_see_count)
    TextView tvSeeCount;
    @BindView(R.id.tv_sell_count)
    TextView tvSellCount;
    @BindView(R.id.tv_thcx)
    TextView tvThcx;
    @BindView(R.id.tv_xfbz)
    TextView tvXfbz;
    @BindView(R.id.tv_xfxz)
    TextView tvXfxz;
    /**
     * Banner image URLs. The same list backs the banner pages and the "current/total" counter.
     */
    private List<String> lBanners = new ArrayList();
    private List<CommentEntity> list = new ArrayList();
    /**
     * Backing list for the tag adapter. Its order must stay good, image, medium, bad, because the
     * click handler maps positions 0 to 3 to filters.
     */
    private List<String> lTag = new ArrayList();
    /**
     * Position of the highlighted tag. The default 0 matches the default filter type 3.
     */
    private int selectType = 0;
    private List<HotGoodsEntity> lists = new ArrayList();
    /**
     * Read only by changeType. true highlights the description header and shows llDes, false shows
     * the comment section.
     */
    private boolean isDes = true;
    /**
     * Rating filter sent to getComments. The boxed Integer allows null, which the "has images" tag
     * uses to mean no rating filter.
     */
    private Integer type = 3;
    /**
     * Image filter sent to getComments. It is 1 only while the "has images" tag is selected, and 9
     * otherwise.
     */
    private Integer is_image = 9;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_shop_des2;
    }

    @Override
    protected void initView() {
        // Gives the order badge, banner counter, score box, button group and cart badge their
        // rounded backgrounds.
        Tools.setBgCircle(this.llOrderBg, 4.0f, R.color.text_red_FEEEE8);
        Tools.setBgCircle(this.tvCount, 14.0f, R.color.ll_black_30);
        Tools.setBgCircle(this.llScore, 8.0f, R.color.title_bg_10);
        Tools.setBgCircleBox(this.llOk, 18.0f, 1.0f, R.color.title_bg, R.color.white);
        Tools.setBgCircle(this.tvCartCount, 6.0f, R.color.title_bg);
    }

    @Override
    protected void initData() {
        // getExtras() must be non-null and carry both "id" and "storeid" as strings, or this line
        // or the next fails.
        this.id = getIntent().getExtras().getString("id");
        this.storeid = Integer.parseInt(getIntent().getExtras().getString("storeid"));
        // The adapters must exist before the requests start, because the comment and count
        // callbacks call notifyDataSetChanged and notifyDataChanged on them. initListener must
        // also run before goods info arrives and triggers cart or store work.
        initLv();
        initRv();
        initListener();
        requestGetGoodsInfo();
        requestGetComments();
        requestGetInvites();
        // Starts on the goods-description tab.
        ViewCheck();
    }

    /**
     * Puts the page in the goods-description state: goods header coloured with its underline, tags
     * and comments hidden, detail images, more link and hot-goods grid shown. It also installs the
     * click listeners for both tab headers.
     */
    public void ViewCheck() {
        this.goods_des.setTextColor(getResources().getColor(R.color.back_null_text));
        this.comment_des.setTextColor(getResources().getColor(R.color.text_all_look));
        this.comment_des_view.setVisibility(View.GONE);
        this.goods_des_view.setVisibility(View.VISIBLE);
        this.tfl.setVisibility(View.GONE);
        this.lvComment.setVisibility(View.GONE);
        this.img_des.setVisibility(View.VISIBLE);
        this.llOrderInfo2.setVisibility(View.VISIBLE);
        this.gengduo.setVisibility(View.VISIBLE);
        this.hot_goods_list.setVisibility(View.VISIBLE);
        // The comment tab shows the tag row and comment list and hides the detail images. It does
        // not change gengduo or hot_goods_list.
        this.comment_des_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeShopDes2CopyActivity.this.goods_des.setTextColor(HomeShopDes2CopyActivity.this.getResources().getColor(R.color.text_all_look));
                HomeShopDes2CopyActivity.this.comment_des.setTextColor(HomeShopDes2CopyActivity.this.getResources().getColor(R.color.back_null_text));
                HomeShopDes2CopyActivity.this.comment_des_view.setVisibility(View.VISIBLE);
                HomeShopDes2CopyActivity.this.goods_des_view.setVisibility(View.GONE);
                HomeShopDes2CopyActivity.this.tfl.setVisibility(View.VISIBLE);
                HomeShopDes2CopyActivity.this.lvComment.setVisibility(View.VISIBLE);
                HomeShopDes2CopyActivity.this.img_des.setVisibility(View.GONE);
                HomeShopDes2CopyActivity.this.llOrderInfo2.setVisibility(View.GONE);
            }
        });
        // Returns to the same view state that ViewCheck sets at the start, including re-showing
        // gengduo and the hot-goods grid.
        this.goods_des_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeShopDes2CopyActivity.this.goods_des.setTextColor(HomeShopDes2CopyActivity.this.getResources().getColor(R.color.back_null_text));
                HomeShopDes2CopyActivity.this.comment_des.setTextColor(HomeShopDes2CopyActivity.this.getResources().getColor(R.color.text_all_look));
                HomeShopDes2CopyActivity.this.comment_des_view.setVisibility(View.GONE);
                HomeShopDes2CopyActivity.this.goods_des_view.setVisibility(View.VISIBLE);
                HomeShopDes2CopyActivity.this.tfl.setVisibility(View.GONE);
                HomeShopDes2CopyActivity.this.lvComment.setVisibility(View.GONE);
                HomeShopDes2CopyActivity.this.img_des.setVisibility(View.VISIBLE);
                HomeShopDes2CopyActivity.this.llOrderInfo2.setVisibility(View.VISIBLE);
                HomeShopDes2CopyActivity.this.gengduo.setVisibility(View.VISIBLE);
                HomeShopDes2CopyActivity.this.hot_goods_list.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Creates the cart dialog and listens for cart changes. Each change refreshes the badge and
     * copies the dialog's count for this product back into shopEntity.count.
     */
    private void initListener() {
        this.cartDialog = new CartDialog(this.context);
        this.cartDialog.setOnDataChangeLinstener(new CartDialog.OnDataChangeLinstener() {
            @Override
            public void onChange() {
                int count = HomeShopDes2CopyActivity.this.cartDialog.getCount();
                HomeShopDes2CopyActivity.this.tvCartCount.setText(count + "");
                // With a count of 0 the badge is hidden rather than showing "0".
                HomeShopDes2CopyActivity.this.tvCartCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                // Dereferences shopEntity, so a cart change that fires before goods info loads
                // throws a NullPointerException.
                int num = HomeShopDes2CopyActivity.this.cartDialog.getCartEntityByShop(HomeShopDes2CopyActivity.this.shopEntity);
                HomeShopDes2CopyActivity.this.shopEntity.count = num;
            }
        });
    }

    /**
     * Inflates one label/value row and appends it to llOrderInfo. Callers clear llOrderInfo first
     * so rows don't pile up on a rebuild.
     */
    private void initCommonView(String left, String right) {
        View view = Tools.inflate(this.context, R.layout.item_home_shop_order_info);
        TextView tvLeft = (TextView) view.findViewById(R.id.tv1);
        TextView tvRight = (TextView) view.findViewById(R.id.tv2);
        tvLeft.setText(left);
        tvRight.setText(right);
        this.llOrderInfo.addView(view);
    }

    /**
     * Rebinds the banner to lBanners. The creator makes one LocalImageHolderView per page.
     */
    private void initBanner() {
        this.cb.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, this.lBanners);
    }

    /**
     * Banner page showing a single image. The video player in the same layout is kept invisible.
     */
    public class LocalImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<String> {
        private ImageView iv;
        private JzvdStd jzvdstd;

        public LocalImageHolderView() {
        }

        @Override
        public View createView(Context context) {
            View view = View.inflate(context, R.layout.item_home_shop_des, null);
            this.iv = (ImageView) view.findViewById(R.id.iv);
            this.jzvdstd = (JzvdStd) view.findViewById(R.id.jsd);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            this.iv.setVisibility(View.VISIBLE);
            this.jzvdstd.setVisibility(View.INVISIBLE);
            Const.loadImage(data, this.iv, 0);
            HomeShopDes2CopyActivity.this.tvCount.setText((HomeShopDes2CopyActivity.this.cb.getCurrentItem() + 1) + "/" + HomeShopDes2CopyActivity.this.lBanners.size());
        }
    }

    private void initLv() {
        // Keeps the comment list from taking focus.
        this.lvComment.setFocusable(false);
        this.adapter = new CommonAdapter<CommentEntity>(this.context, R.layout.item_home_shop_comment, this.list) {
            @Override
            protected void convert(ViewHolder holder, final CommentEntity commentEntity, int position) {
                Const.loadImageCircle(commentEntity.avatar, (ImageView) holder.getView(R.id.iv_head));
                Const.setStarCount((TextView) holder.getView(R.id.tv_star), commentEntity.score);
                // create_time is in seconds and is multiplied by 1000L so the product is computed
                // as a long in milliseconds and cannot overflow int.
                holder.setText(R.id.tv_time, TimeUtils.getDateRelative(TimeUtils.getLongToStringAll(commentEntity.create_time * 1000L)));
                holder.setText(R.id.tv_name, commentEntity.nickname);
                holder.setText(R.id.tv_content, commentEntity.content);
                // Reset first because list rows are reused. Without this, a recycled row could
                // still show an earlier comment's pictures.
                holder.setVisible(R.id.iv1, false);
                holder.setVisible(R.id.iv2, false);
                holder.setVisible(R.id.iv3, false);
                holder.setVisible(R.id.ll_pic, !TextUtils.isEmpty(commentEntity.images));
                if (!TextUtils.isEmpty(commentEntity.images)) {
                    // The pipe is escaped because split takes a regex. For "a|b|c|d" there are
                    // four entries, but only the first three fill iv1 to iv3.
                    String[] pics = commentEntity.images.split("\\|");
                    if (pics.length > 0) {
                        Const.loadImage(pics[0], (ImageView) holder.getView(R.id.iv1), R.mipmap.shop_des_default);
                        holder.setVisible(R.id.iv1, true);
                    }
                    if (pics.length > 1) {
                        Const.loadImage(pics[1], (ImageView) holder.getView(R.id.iv2), R.mipmap.shop_des_default);
                        holder.setVisible(R.id.iv2, true);
                    }
                    if (pics.length > 2) {
                        Const.loadImage(pics[2], (ImageView) holder.getView(R.id.iv3), R.mipmap.shop_des_default);
                        holder.setVisible(R.id.iv3, true);
                    }
                }
                Tools.setBgCircle(holder.getView(R.id.tv_reply), 2.0f, R.color.view_bg_eeeeee);
                // Text is set even when reply is empty. The next line hides the view in that case.
                holder.setText(R.id.tv_reply, "商家回复：" + commentEntity.reply);
                holder.setVisible(R.id.tv_reply, !TextUtils.isEmpty(commentEntity.reply));
                // Each thumbnail re-splits images and opens the full set in the photo viewer,
                // starting at its own index. Index 0 opens at the first picture, even if there are
                // more than three.
                holder.setOnClickListener(R.id.iv1, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(commentEntity.images)) {
                            String[] pics2 = commentEntity.images.split("\\|");
                            ArrayList<String> lPic = new ArrayList<>();
                            for (String s : pics2) {
                                lPic.add(s);
                            }
                            PhotoPickerUtils.showPhoto(HomeShopDes2CopyActivity.this.context, lPic, 0);
                        }
                    }
                });
                holder.setOnClickListener(R.id.iv2, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(commentEntity.images)) {
                            String[] pics2 = commentEntity.images.split("\\|");
                            ArrayList<String> lPic = new ArrayList<>();
                            for (String s : pics2) {
                                lPic.add(s);
                            }
                            PhotoPickerUtils.showPhoto(HomeShopDes2CopyActivity.this.context, lPic, 1);
                        }
                    }
                });
                holder.setOnClickListener(R.id.iv3, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(commentEntity.images)) {
                            String[] pics2 = commentEntity.images.split("\\|");
                            ArrayList<String> lPic = new ArrayList<>();
                            for (String s : pics2) {
                                lPic.add(s);
                            }
                            PhotoPickerUtils.showPhoto(HomeShopDes2CopyActivity.this.context, lPic, 2);
                        }
                    }
                });
            }
        };
        this.lvComment.setAdapter(this.adapter);
    }

    /**
     * Seeds four placeholder tags with zero counts. requestGetCommentCount later replaces them
     * with the server counts.
     */
    private void initRv() {
        this.lTag.add("好评(0)");
        this.lTag.add("有图(0)");
        this.lTag.add("中评(0)");
        this.lTag.add("差评(0)");
        this.tagAdapter = new TagAdapter<String>(this.lTag) {
            @Override
            public View getView(FlowLayout parent, final int position, String s) {
                View view = Tools.inflate(HomeShopDes2CopyActivity.this.context, R.layout.item_home_search);
                TextView textView = (TextView) view.findViewById(R.id.tv);
                // The selected tag gets the accent text colour and a filled rounded background.
                // The others get gray text with a thin outlined box.
                if (HomeShopDes2CopyActivity.this.selectType == position) {
                    textView.setTextColor(HomeShopDes2CopyActivity.this.getResources().getColor(R.color.title_bg));
                    Tools.setBgCircle(textView, 14.0f, R.color.title_bg_10);
                } else {
                    textView.setTextColor(HomeShopDes2CopyActivity.this.getResources().getColor(R.color.text_gray_1F1613));
                    Tools.setBgCircleBox(textView, 14.0f, 0.5f, R.color.text_gray_1F1613, R.color.white);
                }
                textView.setText(s);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores the choice, then redraws every tag so getView re-evaluates which
                        // one is highlighted.
                        HomeShopDes2CopyActivity.this.selectType = position;
                        HomeShopDes2CopyActivity.this.tagAdapter.notifyDataChanged();
                        // Tag position selects the comment filter: rating type and image-only flag
                        if (position == 0) {
                            HomeShopDes2CopyActivity.this.type = 3;
                        }
                        if (position == 1) {
                            HomeShopDes2CopyActivity.this.type = null;
                        }
                        if (position == 2) {
                            HomeShopDes2CopyActivity.this.type = 2;
                        }
                        if (position == 3) {
                            HomeShopDes2CopyActivity.this.type = 1;
                        }
                        // Example: tapping position 1 gives type null and is_image 1, while
                        // tapping position 2 gives type 2 and is_image 9.
                        HomeShopDes2CopyActivity.this.is_image = position == 1 ? 1 : 9;
                        // Reloads the comment list using the type and is_image values just set.
                        HomeShopDes2CopyActivity.this.requestGetComments();
                    }
                });
                return view;
            }
        };
        this.tfl.setAdapter(this.tagAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers for this activity. Until this runs,
        // those view fields are null.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_jrgwc, R.id.iv_ljqg, R.id.ll_comment2, R.id.ll_collect, R.id.iv_kf, R.id.ll_store, R.id.tv_des, R.id.tv_comment, R.id.ll_order_more, R.id.iv_collect})
    public void onViewClicked(View view) {
        // One Bundle is shared by all cases. Only the cases that launch a screen fill it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                return;
            case R.id.ll_store:
                // Needs both entities, because the store screen gets the goods entity's store_id
                // under "id" and the store entity's store_id under "store_id".
                if (this.shopEntity != null && this.storeEntity != null) {
                    bundle.putString("id", this.shopEntity.store_id);
                    bundle.putString("store_id", this.storeEntity.store_id);
                    // Sets a static field before launch, so the store screen can read the distance
                    // from Const.
                    Const.STORE_LOCATION = this.storeEntity.distance;
                    launch(HomeStoreCopyActivity.class, bundle);
                    return;
                }
                return;
            case R.id.ll_order_more:
                // Expands the description. The link hides itself and the rows are rebuilt with
                // every entry instead of the first four.
                this.llOrderMore.setVisibility(View.GONE);
                this.llOrderInfo.removeAllViews();
                for (String s : this.shopEntity.getDescribe()) {
                    // Splits on the full-width colon. "A：B" becomes the row "A:" / "B", "A：B：C"
                    // keeps only "A:" / "B", and text with no colon gets an empty right side.
                    String[] strings = s.split("：");
                    if (strings.length < 2) {
                        initCommonView(s, "");
                    } else {
                        initCommonView(strings[0] + ":", strings[1]);
                    }
                }
                return;
            // This button and the service button both open the cart dialog, and only once store
            // info has loaded.
            case R.id.ll_collect:
                if (this.storeEntity != null) {
                    this.cartDialog.showDialog();
                    return;
                }
                return;
            case R.id.iv_kf:
                if (this.storeEntity != null) {
                    this.cartDialog.showDialog();
                    return;
                }
                return;
            case R.id.iv_collect:
                requestCheckCollect2();
                return;
            case R.id.iv_jrgwc:
                if (this.shopEntity != null) {
                    // Raises the local count before asking the dialog to add this product to the
                    // cart.
                    this.shopEntity.count++;
                    this.cartDialog.requestAddCart(this.shopEntity, true);
                }
                return;
            case R.id.iv_ljqg:
                if (this.shopEntity != null) {
                    bundle.putSerializable("shopEntity", this.shopEntity);
                    // Passes the goods id (shopEntity.id) under the "store_id" key, together with
                    // the serialized entity.
                    bundle.putString("store_id", this.shopEntity.id);
                    launch(HomeShopOrderActivity.class, bundle);
                    return;
                }
                return;
            // This row and the description header both open the full comment screen for this
            // product.
            case R.id.ll_comment2:
                if (this.shopEntity != null) {
                    bundle.putSerializable("shopEntity", this.shopEntity);
                    launch(HomeShopCommentActivity.class, bundle);
                    return;
                }
                return;
            case R.id.tv_des:
                if (this.shopEntity != null) {
                    bundle.putSerializable("shopEntity", this.shopEntity);
                    launch(HomeShopCommentActivity.class, bundle);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Loads the store's hot goods by the numeric storeid. It copies them into lists and rebuilds
     * the grid. An error is ignored, so the grid stays as it was.
     */
    private void requestGetInvites() {
        HttpHelperUser.getInstance().getHotGoodsList(new ProgressSubscriber(this.context, new IOnNextListener<Result<List<HotGoodsEntity>>>() {
            @Override
            public void onNext(Result<List<HotGoodsEntity>> entity) {
                HomeShopDes2CopyActivity.this.lists.clear();
                HomeShopDes2CopyActivity.this.lists.addAll(entity.data);
                HomeShopDes2CopyActivity.this.Init_Goods_List(HomeShopDes2CopyActivity.this.lists, HomeShopDes2CopyActivity.this);
            }

            @Override
            public void onError(Throwable e) {
            }
        }), this.storeid);
    }

    /**
     * Colours the description and comment headers from isDes and shows only the matching section.
     */
    private void changeType() {
        this.tvDes.setTextColor(getResources().getColor(this.isDes ? R.color.title_bg : R.color.text_gray_1F1613));
        this.tvComment.setTextColor(getResources().getColor(this.isDes ? R.color.text_gray_1F1613 : R.color.title_bg));
        this.llDes.setVisibility(this.isDes ? View.VISIBLE : View.GONE);
        this.llComment.setVisibility(!this.isDes ? View.VISIBLE : View.GONE);
        this.llOrderInfo2.setVisibility(this.isDes ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs after goods info arrives and does nothing if the entity is null. The comment-count and
     * store-info requests start here because both use shopEntity.store_id.
     */
    private void initShopData() {
        if (this.shopEntity != null) {
            requestGetCommentCount();
            this.lBanners.clear();
            // images_ary may be null, which leaves the banner empty.
            if (this.shopEntity.images_ary != null) {
                this.lBanners.addAll(this.shopEntity.images_ary);
            }
            initBanner();
            this.tvScore.setText("" + this.shopEntity.score);
            // Starts the counter at the first page. With no images it reads "1/0".
            this.tvCount.setText("1/" + this.lBanners.size());
            this.tvName.setText(this.shopEntity.title);
            this.tvOrderName.setText(this.shopEntity.title);
            this.tvOrderCount.setText("1份 | " + this.shopEntity.price + "元");
            String old = "￥" + this.shopEntity.oprice;
            // Strikes through the whole old price, from index 0 to its length.
            this.tvOldPrice.setText(new SpannableStringUtils(this.context, old).setDelLine(true, 0, old.length()).getSpannableString());
            // Enlarges only the currency sign, the span from 0 to 1, to 15dp. The number keeps the
            // view's own text size.
            this.tvNewPrice.setText(new SpannableStringUtils(this.context, "￥" + this.shopEntity.price).setTextSize(ScrUtils.dpToPx(this.context, 15.0f), 0, 1).getSpannableString());
            this.tvSellCount.setText("已售:" + this.shopEntity.virtual_sales + "份");
            this.llOrderInfo.removeAllViews();
            for (int i = 0; i < this.shopEntity.getDescribe().size(); i++) {
                String s = this.shopEntity.getDescribe().get(i);
                // Only the first four entries are shown here. For example, with six entries four
                // rows appear and the more link becomes visible.
                if (i < 4) {
                    String[] strings = s.split("：");
                    if (strings.length < 2) {
                        initCommonView(s, "");
                    } else {
                        initCommonView(strings[0] + ":", strings[1]);
                    }
                }
            }
            this.llOrderMore.setVisibility(this.shopEntity.getDescribe().size() > 4 ? View.VISIBLE : View.GONE);
            this.tvXfxz.setText(this.shopEntity.guide);
            this.tvXfbz.setText(this.shopEntity.assure);
            // Detail images load asynchronously. Each callback appends one view, so the views
            // appear in the order the callbacks fire.
            this.llOrderInfo2.removeAllViews();
            if (this.shopEntity.pics_ary != null) {
                for (String str : this.shopEntity.pics_ary) {
                    GlideUtils.loadImage(this.context, str, new GlideUtils.GildeSuccess() {
                        @Override
                        public void getGildeBitmap(Bitmap bitmap) {
                            ImageView imageView = new ImageView(HomeShopDes2CopyActivity.this.context);
                            // Scales each bitmap to a 375dp width. The layout params then use the
                            // scaled bitmap's own width and height.
                            Bitmap newBitmap = BitmapUtils.scaleBitmapWidth(bitmap, ScrUtils.Dp2Px(HomeShopDes2CopyActivity.this.context, 375.0f));
                            imageView.setImageBitmap(newBitmap);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(newBitmap.getWidth(), newBitmap.getHeight());
                            HomeShopDes2CopyActivity.this.llOrderInfo2.addView(imageView, params);
                        }
                    });
                }
            }
            this.tvCollectCount.setText("本店被收藏 " + this.shopEntity.cobr_count + "次");
            // Only collect == 1 shows the filled icon. Any other value shows the empty one.
            this.ivCollect.setImageResource(this.shopEntity.collect == 1 ? R.mipmap.collect_yes : R.mipmap.collect_no);
            this.tvSeeCount.setText("浏览量 " + this.shopEntity.product_views + "次");
            requestGetStoreInfo();
        }
    }

    private void requestGetGoodsInfo() {
        // On success the loaded entity drives the rest of the page through initShopData. An error
        // is ignored and leaves the page unfilled.
        HttpHelperUser.getInstance().getGoodsInfo(new ProgressSubscriber(this.context, new IOnNextListener<Result<ShopEntity>>() {
            @Override
            public void onNext(Result<ShopEntity> entity) {
                HomeShopDes2CopyActivity.this.shopEntity = entity.data;
                HomeShopDes2CopyActivity.this.initShopData();
            }

            @Override
            public void onError(Throwable e) {
            }
        }), this.id);
    }

    /**
     * Sends the collect toggle for this product and its store. On success it flips the local flag
     * without reading the response: any value above 0 becomes 0, otherwise 1.
     */
    private void requestCheckCollect2() {
        if (this.shopEntity != null) {
            HttpHelperUser.getInstance().checkCollect2(new ProgressSubscriber(this.context, new IOnNextListener<Result<String>>() {
                @Override
                public void onNext(Result<String> entity) {
                    HomeShopDes2CopyActivity.this.shopEntity.collect = HomeShopDes2CopyActivity.this.shopEntity.collect > 0 ? 0 : 1;
                    HomeShopDes2CopyActivity.this.ivCollect.setImageResource(HomeShopDes2CopyActivity.this.shopEntity.collect == 1 ? R.mipmap.collect_yes : R.mipmap.collect_no);
                }

                @Override
                public void onError(Throwable e) {
                }
            }), 1, this.shopEntity.store_id, this.id);
        }
    }

    private void requestGetComments() {
        // Replaces the comment rows in place with the results for the current type and is_image
        // filter. An error keeps the previous rows.
        HttpHelperUser.getInstance().getComments(new ProgressSubscriber(this.context, false, new IOnNextListener<Result<List<CommentEntity>>>() {
            @Override
            public void onNext(Result<List<CommentEntity>> entity) {
                HomeShopDes2CopyActivity.this.list.clear();
                HomeShopDes2CopyActivity.this.list.addAll(entity.data);
                HomeShopDes2CopyActivity.this.adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
            }
        }), null, this.id, 1, 2, this.type, this.is_image);
    }

    /**
     * Rebuilds the four tag labels with the server counts, in the same order as initRv so the
     * position-to-filter mapping still holds. It also writes the total into the description
     * header.
     */
    private void requestGetCommentCount() {
        HttpHelperUser.getInstance().getCommentCount(new ProgressSubscriber(this.context, false, new IOnNextListener<Result<CommonEntity>>() {
            @Override
            public void onNext(Result<CommonEntity> entity) {
                HomeShopDes2CopyActivity.this.lTag.clear();
                HomeShopDes2CopyActivity.this.tvDes.setText("商品评价(" + entity.data.zs + ")");
                HomeShopDes2CopyActivity.this.lTag.add("好评(" + entity.data.hp + ")");
                HomeShopDes2CopyActivity.this.lTag.add("有图(" + entity.data.yt + ")");
                HomeShopDes2CopyActivity.this.lTag.add("中评(" + entity.data.zp + ")");
                HomeShopDes2CopyActivity.this.lTag.add("差评(" + entity.data.cp + ")");
                HomeShopDes2CopyActivity.this.tagAdapter.notifyDataChanged();
            }

            @Override
            public void onError(Throwable e) {
            }
        }), this.shopEntity.store_id, this.id);
    }

    /**
     * Stores the store entity and hands it to the cart dialog. This enables the store, collect and
     * service clicks.
     */
    private void requestGetStoreInfo() {
        if (this.shopEntity != null) {
            HttpHelperUser.getInstance().getStoreInfo(new ProgressSubscriber(this.context, false, new IOnNextListener<Result<CommonEntity<String>>>() {
                @Override
                public void onNext(Result<CommonEntity<String>> entity) {
                    HomeShopDes2CopyActivity.this.storeEntity = entity.data.store;
                    HomeShopDes2CopyActivity.this.cartDialog.setStoreEntity(HomeShopDes2CopyActivity.this.storeEntity);
                }

                @Override
                public void onError(Throwable e) {
                }
            }), this.shopEntity.store_id);
        }
    }

    /**
     * Lays out the given hot goods in a two-column grid. A new adapter is created on each call.
     */
    public void Init_Goods_List(final List<HotGoodsEntity> list, final Context context) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        this.hot_goods_list.setLayoutManager(gridLayoutManager);
        HotGridAdapter myAdapter = new HotGridAdapter(list, context);
        this.hot_goods_list.setAdapter(myAdapter);
        myAdapter.notifyDataSetChanged();
        myAdapter.setOnItemClickListener(new HotGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Opens the other detail activity with the same "id" and "storeid" string extras
                // that initData reads.
                Intent intent = new Intent(context, HomeShopDes2Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", list.get(pos).id);
                bundle.putString("storeid", list.get(pos).store_id);
                intent.putExtras(bundle);
                HomeShopDes2CopyActivity.this.startActivity(intent, bundle);
            }
        });
    }
}
