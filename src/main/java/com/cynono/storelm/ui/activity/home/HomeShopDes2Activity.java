/*
 * Shows the detail screen for one goods item. initData reads the item and store ids from the
 * launching Intent, sets up the comment list, filter tags and cart dialog, and starts the goods,
 * comment and hot-goods requests. When goods info arrives, initShopData fills the banner, prices,
 * description rows and picture strip, then requests comment counts and store info. shopEntity and
 * storeEntity are filled by callbacks that can arrive in any order, so the click handlers check
 * them for null before use. Two tab headers switch between a description view and a comment view,
 * and picking a filter tag reloads comments with new filter values.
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
import com.bigkoo.convenientbanner.holder.Holder;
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

public class HomeShopDes2Activity extends BaseActivity {

    @BindView(R.id.cb)
    ConvenientBanner cb;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_see_count)
    TextView tvSeeCount;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.ll_store)
    LinearLayout llStore;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_new_price)
    TextView tvNewPrice;
    @BindView(R.id.tv_sell_count)
    TextView tvSellCount;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.ll_order_info)
    LinearLayout llOrderInfo;
    @BindView(R.id.ll_order_info2)
    LinearLayout llOrderInfo2;
    @BindView(R.id.ll_score)
    LinearLayout llScore;
    @BindView(R.id.ll_order_bg)
    LinearLayout llOrderBg;
    @BindView(R.id.ll_order_more)
    LinearLayout llOrderMore;
    @BindView(R.id.tv_xfxz)
    TextView tvXfxz;
    @BindView(R.id.tv_xfbz)
    TextView tvXfbz;
    @BindView(R.id.tv_collect_count)
    TextView tvCollectCount;
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_score2)
    TextView tvScore2;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tfl)
    TagFlowLayout tfl;
    @BindView(R.id.lv_comment)
    NoScrollListView lvComment;
    @BindView(R.id.tv_score3)
    TextView tvScore3;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_des)
    LinearLayout llDes;
    @BindView(R.id.iv_kf)
    ImageView ivKf;
    @BindView(R.id.iv_jrgwc)
    TextView ivJrgwc;
    @BindView(R.id.iv_ljqg)
    TextView ivLjqg;
    @BindView(R.id.ll_ok)
    LinearLayout llOk;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_cart_count)
    TextView tvCartCount;
    @BindView(R.id.ll_comment2)
    LinearLayout llComment2;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.hot_goods_list)
    RecyclerView hot_goods_list;
    @BindView(R.id.goods_des)
    TextView goods_des;
    @BindView(R.id.comment_des)
    TextView comment_des;
    @BindView(R.id.goods_des_rela)
    RelativeLayout goods_des_rela;
    @BindView(R.id.comment_des_rela)
    RelativeLayout comment_des_rela;
    @BindView(R.id.goods_des_view)
    View goods_des_view;
    @BindView(R.id.comment_des_view)
    View comment_des_view;
    @BindView(R.id.img_des)
    LinearLayout img_des;
    @BindView(R.id.gengduo)
    LinearLayout gengduo;
    /**
     * Image URLs for the banner, refilled in initShopData; its size is the total in the "n/total"
     * counter.
     */
    private List<String> lBanners = new ArrayList<>();
    /**
     * Backing list shared with the comment adapter; requestGetComments clears and refills it, then
     * notifies the adapter.
     */
    private List<CommentEntity> list = new ArrayList<>();
    private CommonAdapter<CommentEntity> adapter;
    /**
     * Four filter tag labels. Their order must match the position checks in the tag click handler
     * and the order requestGetCommentCount rebuilds them in.
     */
    private List<String> lTag = new ArrayList<>();
    private TagAdapter<String> tagAdapter;
    /**
     * Index of the highlighted filter tag. It starts at 0, which matches the initial type value of
     * 3.
     */
    private int selectType = 0;
    /**
     * Goods id taken from the Intent. It is sent with the goods info, comment, comment count and
     * collect requests.
     */
    private String id;
    /**
     * Stays null until the goods info request succeeds, so every use in a click handler is
     * guarded.
     */
    private ShopEntity shopEntity;
    /**
     * Stays null until store info arrives, and that request is only sent after shopEntity is
     * known.
     */
    private StoreEntity storeEntity;
    private CartDialog cartDialog;
    private int storeid;
    private List<HotGoodsEntity> lists = new ArrayList<>();
    private int goods_id;
    private boolean isDes = true;
    /**
     * Comment filter sent to getComments. It is 3, 2 or 1 for tags 0, 2 and 3, and null for tag 1.
     */
    private Integer type = 3;
    /**
     * Sent as is_image to getComments: 1 while tag 1 is selected, 9 for every other tag.
     */
    private Integer is_image = 9;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_shop_des2;
    }

    /**
     * Only styling: gives the badge, score, order background, button bar and cart count views
     * their background shapes and colors through Tools helpers.
     */
    @Override
    protected void initView() {
        Tools.setBgCircle(llOrderBg, 4, R.color.text_red_FEEEE8);
        Tools.setBgCircle(tvCount, 14, R.color.ll_black_30);
        Tools.setBgCircle(llScore, 8, R.color.title_bg_10);
        Tools.setBgCircleBox(llOk, 18, 1, R.color.title_bg, R.color.white);
        Tools.setBgCircle(tvCartCount, 6, R.color.title_bg);
    }

    @Override
    protected void initData() {
        // Both extras must be present as strings. If "storeid" is missing or not a decimal
        // integer, Integer.parseInt throws NumberFormatException, because getString returns null
        // for an absent key.
        id = getIntent().getExtras().getString("id");
        storeid = Integer.parseInt(getIntent().getExtras().getString("storeid"));
        // The adapters and the cart dialog are created before any request starts, because the
        // response callbacks use adapter, tagAdapter and cartDialog.
        initLv();
        initRv();
        initListener();
        // The three requests run independently. Only goods info leads on to comment counts and
        // store info, inside initShopData.
        requestGetGoodsInfo();
        requestGetComments();
        requestGetInvites();
        // Called last so the screen opens on the description tab with both tab listeners
        // installed.
        ViewCheck();
    }
    /**
     * Sets the description tab as selected and installs the two tab header listeners. The
     * description state shows img_des, llOrderInfo2, gengduo and the hot goods grid. The comment
     * state shows tfl and lvComment instead. The goods header listener repeats the initial state,
     * so both places must be changed together.
     */
    public void ViewCheck(){
        goods_des.setTextColor(getResources().getColor(R.color.back_null_text));
        comment_des.setTextColor(getResources().getColor(R.color.text_all_look));
        comment_des_view.setVisibility(View.GONE);
        goods_des_view.setVisibility(View.VISIBLE);
        tfl.setVisibility(View.GONE);
        lvComment.setVisibility(View.GONE);
        img_des.setVisibility(View.VISIBLE);
        llOrderInfo2.setVisibility(View.VISIBLE);
        gengduo.setVisibility(View.VISIBLE);
        hot_goods_list.setVisibility(View.VISIBLE);
        // Swaps the header colors and underline views, then hides the description group and shows
        // the filter tags and comment list.
        comment_des_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goods_des.setTextColor(getResources().getColor(R.color.text_all_look));
                comment_des.setTextColor(getResources().getColor(R.color.back_null_text));
                comment_des_view.setVisibility(View.VISIBLE);
                goods_des_view.setVisibility(View.GONE);
                tfl.setVisibility(View.VISIBLE);
                lvComment.setVisibility(View.VISIBLE);
                img_des.setVisibility(View.GONE);
                llOrderInfo2.setVisibility(View.GONE);
                gengduo.setVisibility(View.GONE);
                hot_goods_list.setVisibility(View.GONE);
            }
        });

        goods_des_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goods_des.setTextColor(getResources().getColor(R.color.back_null_text));
                comment_des.setTextColor(getResources().getColor(R.color.text_all_look));
                comment_des_view.setVisibility(View.GONE);
                goods_des_view.setVisibility(View.VISIBLE);
                tfl.setVisibility(View.GONE);
                lvComment.setVisibility(View.GONE);
                img_des.setVisibility(View.VISIBLE);
                llOrderInfo2.setVisibility(View.VISIBLE);
                gengduo.setVisibility(View.VISIBLE);
                hot_goods_list.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Creates the single cart dialog used by the cart, store and quick-add buttons. Its change
     * callback keeps the badge and this item's quantity in step with the dialog.
     */
    private void initListener() {
        cartDialog = new CartDialog(context);
        cartDialog.setOnDataChangeLinstener(new CartDialog.OnDataChangeLinstener() {
            @Override
            public void onChange() {
                // For example, a count of 3 shows "3" on the badge, and a count of 0 hides the
                // badge.
                int count = cartDialog.getCount();
                tvCartCount.setText(count + "");
                tvCartCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);

                // Copies the dialog's quantity for this item back onto shopEntity, so the next
                // add-to-cart increment starts from that number.
                int num = cartDialog.getCartEntityByShop(shopEntity);
                shopEntity.count = num;
            }
        });
    }

    /**
     * Inflates one label/value row and appends it to llOrderInfo. Callers clear llOrderInfo first,
     * or rows would pile up.
     */
    private void initCommonView(String label, String value) {
        View view = Tools.inflate(context, R.layout.item_home_shop_order_info);
        TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        TextView tv2 = (TextView) view.findViewById(R.id.tv2);
        tv1.setText(label);
        tv2.setText(value);
        llOrderInfo.addView(view);
    }

    /**
     * Banner page holder. createView binds the image and video views once, and UpdateUI shows the
     * image for each URL while keeping the video player invisible.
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
        public void UpdateUI(Context context, int i, String s) {
            iv.setVisibility(View.VISIBLE);
            jzvdstd.setVisibility(View.INVISIBLE);
            Const.loadImage(s, iv, 0);
            // The counter is the banner's current item plus one over the URL count. For example,
            // current item 0 of 3 images gives "1/3".
            tvCount.setText((cb.getCurrentItem() + 1) + "/" + lBanners.size());
        }
    }

    /**
     * Resets the banner pages from lBanners, so it has to run after lBanners is refilled.
     */
    private void initBanner() {
        cb.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, lBanners);
    }

    /**
     * Builds the comment list adapter over list. Focus is turned off on the list view before the
     * adapter is attached.
     */
    private void initLv() {
        lvComment.setFocusable(false);
        adapter = new CommonAdapter<CommentEntity>(context, R.layout.item_home_shop_comment, list) {
            @Override
            protected void convert(final ViewHolder holder, final CommentEntity commentEntity, int position) {
                Const.loadImageCircle(commentEntity.avatar, (ImageView) holder.getView(R.id.iv_head));
                Const.setStarCount((TextView) holder.getView(R.id.tv_star), commentEntity.score);
                // create_time is multiplied by 1000 to turn seconds into milliseconds. The long
                // literal makes the product a long, so large values don't overflow int.
                holder.setText(R.id.tv_time, TimeUtils.getDateRelative(TimeUtils.getLongToStringAll(commentEntity.create_time * 1000l)));
                holder.setText(R.id.tv_name, commentEntity.nickname);
                holder.setText(R.id.tv_content, commentEntity.content);
                // Row views are reused, so all three picture slots are hidden first and then shown
                // again only for the pictures this comment has.
                holder.setVisible(R.id.iv1, false);
                holder.setVisible(R.id.iv2, false);
                holder.setVisible(R.id.iv3, false);

                // TextUtils.isEmpty is true for both null and "", so the picture row is hidden for
                // either.
                holder.setVisible(R.id.ll_pic, !TextUtils.isEmpty(commentEntity.images));
                if (!TextUtils.isEmpty(commentEntity.images)) {
                    // split takes a regex, so the pipe is escaped. For example, "a|b" gives two
                    // entries, which fill iv1 and iv2 and leave iv3 hidden; entries past the third
                    // are not shown.
                    String[] strs = commentEntity.images.split("\\|");
                    if (strs.length > 0) {
                        Const.loadImage(strs[0], (ImageView) holder.getView(R.id.iv1), R.mipmap.shop_des_default);
                        holder.setVisible(R.id.iv1, true);
                    }
                    if (strs.length > 1) {
                        Const.loadImage(strs[1], (ImageView) holder.getView(R.id.iv2), R.mipmap.shop_des_default);
                        holder.setVisible(R.id.iv2, true);
                    }
                    if (strs.length > 2) {
                        Const.loadImage(strs[2], (ImageView) holder.getView(R.id.iv3), R.mipmap.shop_des_default);
                        holder.setVisible(R.id.iv3, true);
                    }
                }

                Tools.setBgCircle(holder.getView(R.id.tv_reply), 2, R.color.view_bg_eeeeee);
                holder.setText(R.id.tv_reply, "商家回复：" + commentEntity.reply);
                // The reply text is always set with its prefix, but the row is only visible when
                // reply is non-empty.
                holder.setVisible(R.id.tv_reply, TextUtils.isEmpty(commentEntity.reply) ? false : true);

                // Each thumbnail re-splits the images string when tapped. It opens the viewer on
                // the full list, starting at that slot's index (0, 1 or 2).
                holder.setOnClickListener(R.id.iv1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(commentEntity.images)) {
                            String[] strs = commentEntity.images.split("\\|");
                            ArrayList<String> lPic = new ArrayList<>();
                            for (String str : strs) {
                                lPic.add(str);
                            }
                            PhotoPickerUtils.showPhoto(context, lPic, 0);
                        }
                    }
                });
                holder.setOnClickListener(R.id.iv2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(commentEntity.images)) {
                            String[] strs = commentEntity.images.split("\\|");
                            ArrayList<String> lPic = new ArrayList<>();
                            for (String str : strs) {
                                lPic.add(str);
                            }
                            PhotoPickerUtils.showPhoto(context, lPic, 1);
                        }
                    }
                });
                holder.setOnClickListener(R.id.iv3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(commentEntity.images)) {
                            String[] strs = commentEntity.images.split("\\|");
                            ArrayList<String> lPic = new ArrayList<>();
                            for (String str : strs) {
                                lPic.add(str);
                            }
                            PhotoPickerUtils.showPhoto(context, lPic, 2);
                        }
                    }
                });
            }
        };
        lvComment.setAdapter(adapter);
    }

    /**
     * Starts with zero-count labels, which requestGetCommentCount replaces once counts arrive. The
     * tag adapter reads lTag directly, so clearing and refilling it then notifying the adapter
     * updates the labels.
     */
    private void initRv() {
        lTag.add("好评(0)");
        lTag.add("有图(0)");
        lTag.add("中评(0)");
        lTag.add("差评(0)");
        tagAdapter = new TagAdapter<String>(lTag) {
            @Override
            public View getView(FlowLayout parent, final int position, String s) {
                View view = Tools.inflate(context, R.layout.item_home_search);
                TextView tv = (TextView) view.findViewById(R.id.tv);

                // Only the tag at selectType gets the highlighted color and filled background;
                // every other tag gets the outlined style.
                if (selectType == position) {
                    tv.setTextColor(getResources().getColor(R.color.title_bg));
                    Tools.setBgCircle(tv, 14, R.color.title_bg_10);
                } else {
                    tv.setTextColor(getResources().getColor(R.color.text_gray_1F1613));
                    Tools.setBgCircleBox(tv, 14, .5f, R.color.text_gray_1F1613, R.color.white);
                }

                tv.setText(s);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // notifyDataChanged rebuilds every tag view, which moves the highlight to
                        // the tapped position.
                        selectType = position;
                        tagAdapter.notifyDataChanged();
                        if (position == 0) { //好评
                            type = 3;
                        }
                        if (position == 1) { //有图
                            type = null;
                        }
                        if (position == 2) { //中评
                            type = 2;
                        }
                        if (position == 3) { //差评
                            type = 1;
                        }
                        // For example, tapping position 1 sends type null with is_image 1, and
                        // tapping position 2 sends type 2 with is_image 9.
                        is_image = position == 1 ? 1 : 9;
                        // Reloads the comment list with the new filter. The list is replaced, not
                        // appended to.
                        requestGetComments();
                    }
                });
                return view;
            }
        };
        tfl.setAdapter(tagAdapter);
    }

    /**
     * Binds the annotated view fields and the click handler to this activity after the base
     * class's onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Dispatches taps by view id. One Bundle is created per tap, and only the branches that open
     * another screen fill it. Ids without a matching case do nothing.
     */
    @OnClick({2131689697, 2131689782, 2131689953, 2131689954, 2131689705, 2131689938, 2131689940, 2131689941,
            2131689708, 2131689952, 2131689783})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_store:
                // Opening the store needs both entities. Const.STORE_LOCATION is set from
                // storeEntity.distance before launch, so the next screen can read that shared
                // value.
                if (shopEntity != null && storeEntity != null) {
                    bundle.putString("id", shopEntity.store_id);
                    bundle.putString("store_id", storeEntity.store_id);
                    Const.STORE_LOCATION = storeEntity.distance;
                    launch(com.cynono.storelm.ui.activity.home.HomeStoreCopyActivity.class, bundle);
                }
                break;
            case R.id.ll_order_more:
                // Expands the description: hides the more button, clears the rows and rebuilds
                // every row, where initShopData showed at most four.
                llOrderMore.setVisibility(View.GONE);
                llOrderInfo.removeAllViews();
                for (String str : shopEntity.getDescribe()) {
                    // Splits on the full-width colon. For example, "A：B" becomes label "A:" and
                    // value "B". A line with no colon becomes the label with an empty value, and
                    // anything after a second colon is not shown.
                    String[] strs = str.split("：");
                    if (strs.length < 2) {
                        initCommonView(str, "");
                    } else {
                        initCommonView(strs[0] + ":", strs[1]);
                    }
                }
                break;
            case R.id.ll_collect:
                // Opens the cart dialog only after store info has arrived.
                if (storeEntity != null) {
                    cartDialog.showDialog();
                }
                break;
            case R.id.iv_kf:
                if (storeEntity != null) {
                    cartDialog.showDialog();
                }
                break;
            // Toggles the collect state on the server. The icon only changes after the request
            // succeeds.
            case R.id.iv_collect:
                requestCheckCollect2();
                break;
            case R.id.iv_jrgwc: //加入购物车
                if (shopEntity != null) {
                    // Raises the local count by one before asking the dialog to add to the cart.
                    // The dialog's onChange callback, when it fires, overwrites this count with
                    // the cart's value.
                    shopEntity.count++;
                    cartDialog.requestAddCart(shopEntity, true);
                }
                break;
            case R.id.iv_ljqg: //立即抢购
                // Passes item and store fields to the order screen, then finishes this screen so
                // going back does not return here.
                if (shopEntity != null && storeEntity != null) {
                    bundle.putString("store_id", shopEntity.store_id);
                    bundle.putString("store_goodid", shopEntity.id);
                    bundle.putFloat("store_price", shopEntity.price);
                    bundle.putFloat("store_oprice", shopEntity.oprice);
                    bundle.putString("store_title", shopEntity.title);
                    bundle.putString("store_logo", shopEntity.logo);
                    bundle.putString("store_name", storeEntity.title);
                    bundle.putString("store_address", storeEntity.address);
                    bundle.putString("store_logourl", storeEntity.logo);
                    bundle.putString("activity_id", "");
                    launch(com.cynono.storelm.ui.activity.home.HomeGroupOrderActivity.class, bundle);
                    finish();
                }
                break;
            // Both this case and the tv_des case open the full comment screen with the serialized
            // shopEntity.
            case R.id.ll_comment2:
                if (shopEntity != null) {
                    bundle.putSerializable("shopEntity", shopEntity);
                    launch(com.cynono.storelm.ui.activity.home.HomeShopCommentActivity.class, bundle);
                }
                break;
            case R.id.tv_des:
                if (shopEntity != null) {
                    bundle.putSerializable("shopEntity", shopEntity);
                    launch(com.cynono.storelm.ui.activity.home.HomeShopCommentActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * Fetches hot goods for storeid, replaces lists with the result and rebuilds the grid. onError
     * is empty, so a failed request leaves the grid as it was.
     */
    private void requestGetInvites() {
        HttpHelperUser.
                getInstance().
                getHotGoodsList(new ProgressSubscriber<Result<List<HotGoodsEntity>>>(context, new IOnNextListener<Result<List<HotGoodsEntity>>>() {
                    @Override
                    public void onNext(final Result<List<HotGoodsEntity>> objectResult) {
                        lists.clear();
                        lists.addAll(objectResult.data);
                        Init_Goods_List(lists, HomeShopDes2Activity.this);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }), storeid);
    }


    /**
     * Sets the description and comment headers and sections from isDes: true shows llDes and
     * llOrderInfo2, false shows llComment.
     */
    private void changeType() {
        tvDes.setTextColor(getResources().getColor(isDes ? R.color.title_bg : R.color.text_gray_1F1613));
        tvComment.setTextColor(getResources().getColor(isDes ? R.color.text_gray_1F1613 : R.color.title_bg));
        llDes.setVisibility(isDes ? View.VISIBLE : View.GONE);
        llComment.setVisibility(!isDes ? View.VISIBLE : View.GONE);
        llOrderInfo2.setVisibility(isDes ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills every goods view from shopEntity. It does nothing while shopEntity is null.
     */
    private void initShopData() {
        if (shopEntity != null) {
            // The comment count request is started here, not in initData, because it needs
            // shopEntity.store_id.
            requestGetCommentCount();
            lBanners.clear();
            // images_ary may be null, which leaves the banner with no pages.
            if (shopEntity.images_ary != null) {
                lBanners.addAll(shopEntity.images_ary);
            }
            initBanner();
            tvScore.setText(shopEntity.score + "");
            tvCount.setText("1/" + lBanners.size());
            tvName.setText(shopEntity.title);
            tvOrderName.setText(shopEntity.title);
            // For example, a price of 29.9 shows "1份 | 29.9元".
            tvOrderCount.setText("1份 | " + shopEntity.price + "元");

            String strOldPrice = "￥" + shopEntity.oprice;
            // Strikes through the whole old-price string, from index 0 to its length.
            tvOldPrice.setText(new SpannableStringUtils(context, strOldPrice).
                    setDelLine(true, 0, strOldPrice.length()).
                    getSpannableString());

            // The size span covers range 0 to 1 only, which is the currency sign. The rest of the
            // price keeps the view's own text size.
            tvNewPrice.setText(new SpannableStringUtils(context, "￥" + shopEntity.price).
                    setTextSize(ScrUtils.dpToPx(context, 15), 0, 1).
                    getSpannableString());
            tvSellCount.setText("已售:" + shopEntity.virtual_sales + "份");

            llOrderInfo.removeAllViews();
            // Only the first four description lines are added here; the rest appear when
            // ll_order_more is tapped.
            for (int i = 0; i < shopEntity.getDescribe().size(); i++) {
                String str = shopEntity.getDescribe().get(i);
                if (i < 4) {
                    String[] strs = str.split("：");
                    if (strs.length < 2) {
                        initCommonView(str, "");
                    } else {
                        initCommonView(strs[0] + ":", strs[1]);
                    }
                }
            }
            // For example, six lines show four rows plus the more button, and four or fewer lines
            // hide the button.
            llOrderMore.setVisibility(shopEntity.getDescribe().size() <= 4 ? View.GONE : View.VISIBLE);
            tvXfxz.setText(shopEntity.guide);
            tvXfbz.setText(shopEntity.assure);
            // Cleared before reloading so repeated calls don't duplicate the pictures.
            llOrderInfo2.removeAllViews();
            if (shopEntity.pics_ary != null) {
                for (String url : shopEntity.pics_ary) {
                    GlideUtils.loadImage(context, url, new GlideUtils.GildeSuccess() {
                        @Override
                        public void getGildeBitmap(Bitmap b) {
                            ImageView iv = new ImageView(context);
                            // Each loaded picture is scaled to a width of 375dp. The new ImageView
                            // is sized to the scaled bitmap's own width and height.
                            b = BitmapUtils.scaleBitmapWidth(b, ScrUtils.Dp2Px(context, 375));
                            iv.setImageBitmap(b);
                            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(b.getWidth(), b.getHeight());
                            llOrderInfo2.addView(iv, ll);
                        }
                    });
                }
            }
            tvCollectCount.setText("本店被收藏 " + shopEntity.cobr_count + "次");
            // A collect value of 1 shows the filled icon; any other value shows the empty one.
            ivCollect.setImageResource(shopEntity.collect == 1 ? R.mipmap.collect_yes : R.mipmap.collect_no);
            tvSeeCount.setText("浏览量 " + shopEntity.product_views + "次");
            // Store info is requested last because it depends on shopEntity.store_id. Its arrival
            // enables the buttons that need storeEntity.
            requestGetStoreInfo();
        }
    }

    /**
     * Loads the goods by id, stores the result in shopEntity and renders it. Errors are ignored,
     * so the screen keeps its empty state.
     */
    private void requestGetGoodsInfo() {
        HttpHelperUser.
                getInstance().
                getGoodsInfo(new ProgressSubscriber<Result<ShopEntity>>(context, new IOnNextListener<Result<ShopEntity>>() {
                    @Override
                    public void onNext(final Result<ShopEntity> objectResult) {
                        shopEntity = objectResult.data;
                        initShopData();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }), id);
    }

    /**
     * Sends the collect toggle and, on success, flips the local flag: any positive value becomes 0
     * and anything else becomes 1. The icon is then redrawn.
     */
    private void requestCheckCollect2() {
        if (shopEntity != null) {
            HttpHelperUser.
                    getInstance().
                    checkCollect2(new ProgressSubscriber<Result<String>>(context, new IOnNextListener<Result<String>>() {
                        @Override
                        public void onNext(final Result<String> objectResult) {
                            shopEntity.collect = shopEntity.collect > 0 ? 0 : 1;
                            ivCollect.setImageResource(shopEntity.collect == 1 ? R.mipmap.collect_yes : R.mipmap.collect_no);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }), 1, shopEntity.store_id, id);
        }
    }

    /**
     * Requests comments for this goods id using the current type and is_image values, then swaps
     * the whole list into the adapter.
     */
    private void requestGetComments() {
        HttpHelperUser.
                getInstance().
                getComments(new ProgressSubscriber<Result>(context, false, new IOnNextListener<Result<List<CommentEntity>>>() {
                    @Override
                    public void onNext(final Result<List<CommentEntity>> objectResult) {
                        list.clear();
                        list.addAll(objectResult.data);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }), null, id, 1, 2, type, is_image);
    }

    /**
     * Replaces the tag labels with server counts in the same order as before, and puts the total
     * into the tvDes header. Errors leave the zero-count labels in place.
     */
    private void requestGetCommentCount() {
        HttpHelperUser.
                getInstance().
                getCommentCount(new ProgressSubscriber<Result<CommonEntity>>(context, false, new IOnNextListener<Result<CommonEntity>>() {
                    @Override
                    public void onNext(final Result<CommonEntity> objectResult) {
                        lTag.clear();
                        tvDes.setText("商品评价(" + objectResult.data.zs + ")");
                        lTag.add("好评(" + objectResult.data.hp + ")");
                        lTag.add("有图(" + objectResult.data.yt + ")");
                        lTag.add("中评(" + objectResult.data.zp + ")");
                        lTag.add("差评(" + objectResult.data.cp + ")");
                        tagAdapter.notifyDataChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }), shopEntity.store_id, id);
    }

    /**
     * Stores the store returned for shopEntity.store_id and gives it to the cart dialog. From then
     * on the store, cart and quick-buy buttons work.
     */
    private void requestGetStoreInfo() {
        if (shopEntity != null) {
            HttpHelperUser.
                    getInstance().
                    getStoreInfo(new ProgressSubscriber<Result<CommonEntity<String>>>(context, false, new IOnNextListener<Result<CommonEntity<String>>>() {
                        @Override
                        public void onNext(final Result<CommonEntity<String>> objectResult) {
                            storeEntity = objectResult.data.store;
                            cartDialog.setStoreEntity(storeEntity);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }), shopEntity.store_id);
        }
    }

    /**
     * Builds a two-column grid with a new HotGridAdapter on every call. Tapping an item opens the
     * copy detail screen with that item's id and store id under the same "id" and "storeid" keys
     * that initData reads.
     */
    public void Init_Goods_List(final List<HotGoodsEntity> list, final Context context) {

        GridLayoutManager layoutManager = new GridLayoutManager(HomeShopDes2Activity.this, 2);
        hot_goods_list.setLayoutManager(layoutManager);
        final HotGridAdapter adapter = new HotGridAdapter(list, context);
        hot_goods_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new HotGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", list.get(position).id);
                bundle.putString("storeid", list.get(position).store_id);
                Intent intent = new Intent(context, HomeShopDes2CopyActivity.class);
                intent.putExtras(bundle);
                startActivity(intent, bundle);
            }
        });

    }
}
