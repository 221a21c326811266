/*
 * Shows a shop's comments in a paged, pull-to-refresh list with a row of filter tags above it. The
 * ShopEntity from the intent supplies the ids for both requests. A refresh reloads the tag counts
 * and page 1, and loading more fetches the next page. Clicking a tag sets the type and is_image
 * filters and reloads page 1. Comment responses replace or extend the shared list that the adapter
 * renders, while count responses rewrite the labels in lTag, whose order must match the positions
 * the click handler maps to filters.
 */
package com.cynono.storelm.ui.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gclibrary.base.BaseActivity;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.ui.rvlist.IOnRefreshListener;
import com.gclibrary.ui.rvlist.RefreshUtil;
import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.gclibrary.util.TimeUtils;
import com.gclibrary.util.Tools;
import com.gclibrary.view.imagepicker.PhotoPickerUtils;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.CommentEntity;
import com.cynono.storelm.entity.CommonEntity;
import com.cynono.storelm.entity.ShopEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeShopCommentActivity extends BaseActivity {

    @BindView(R.id.tfl)
    TagFlowLayout tfl;
    @BindView(R.id.jrv)
    JRecyclerView jrv;
    /**
     * Rows rendered by adapter; requestGetComments clears it when the response arrives for page 1
     * and appends to it for any other page.
     */
    private List<CommentEntity> list = new ArrayList<>();
    private CommonAdapter<CommentEntity> adapter;
    private TagAdapter<String> tagAdapter;
    /**
     * Labels for the five filter tags, indexed by the same positions the click handler maps to
     * type and is_image; initTagLv fills them with zero counts and requestGetCommentCount rewrites
     * them in the same order.
     */
    private List<String> lTag = new ArrayList<>();
    /**
     * Position of the highlighted tag; it starts at 0, so the first tag is highlighted before any
     * click.
     */
    private int selectType;
    private ShopEntity shopEntity;
    /**
     * Filter sent to getComments: null for tag positions 0 and 2, and 3, 2 or 1 for positions 1, 3
     * and 4; it stays null until a tag is clicked.
     */
    private Integer type;
    /**
     * Image filter sent to getComments: 1 while tag position 2 is selected, 9 for every other tag
     * and before any click.
     */
    private Integer is_image = 9;
    private RefreshUtil refreshUtil;

    /**
     * Page requested next. onRefresh and a tag click reset it to 1 and onLoad adds one before
     * requesting.
     */
    private int pageNum = 1;
    /**
     * Rows asked for per request, so each load-more call adds at most 10 rows.
     */
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_shop_commect;
    }

    @Override
    protected void initView() {
        baseTitle.setTvLeft("评价");
    }

    @Override
    protected void initData() {
        // The starting intent must carry a Serializable ShopEntity under "shopEntity", because its
        // id and store_id feed both requests; an intent with no extras returns null from
        // getExtras() and this line throws.
        shopEntity = (ShopEntity) getIntent().getExtras().getSerializable("shopEntity");
        initTagLv();
        initRv();
        // Runs after initRv because refreshUtil is only created there, and after initTagLv so
        // tagAdapter exists before any count response rewrites the labels.
        refreshUtil.showRcListRefresh2();
    }


    private void initRv() {
        refreshUtil = new RefreshUtil(context, jrv);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads the tag counts as well as the list; pageNum is reset before
                // requestGetComments reads it, so the response handler sees page 1 and clears the
                // old rows.
                requestGetCommentCount();
                pageNum = 1;
                requestGetComments();
            }

            @Override
            public void onLoad() {
                // Incremented before the request, so after the first page (1) the first load-more
                // asks for page 2.
                pageNum++;
                requestGetComments();
            }
        });
        refreshUtil.setHDivider(8, R.color.view_bg);
        adapter = new CommonAdapter<CommentEntity>(context, R.layout.item_home_shop_comment, list) {
            @Override
            protected void convert(ViewHolder holder, final CommentEntity commentEntity, int position) {
                Const.loadImageCircle(commentEntity.avatar, (ImageView) holder.getView(R.id.iv_head));
                Const.setStarCount((TextView) holder.getView(R.id.tv_star), commentEntity.score);
                // create_time is multiplied by a long 1000 so the product is computed in long; for
                // example 3,000,000 times 1000 is 3,000,000,000, which would overflow int.
                holder.setText(R.id.tv_time, TimeUtils.getDateRelative(TimeUtils.getLongToStringAll(commentEntity.create_time * 1000l)));
                holder.setText(R.id.tv_name, commentEntity.nickname);
                holder.setText(R.id.tv_content, commentEntity.content);
                // Rows are recycled, so all three thumbnails are hidden first and only re-shown
                // for the images this comment has; otherwise a previous row's pictures would stay
                // visible.
                holder.setVisible(R.id.iv1, false);
                holder.setVisible(R.id.iv2, false);
                holder.setVisible(R.id.iv3, false);
                // The picture strip is hidden when images is null or empty.
                holder.setVisible(R.id.ll_pic, TextUtils.isEmpty(commentEntity.images) ? false : true);
                if (!TextUtils.isEmpty(commentEntity.images)) {
                    // image urls are separated by '|'; at most three are shown
                    String[] strs = commentEntity.images.split("\\|");
                    // Splitting a non-empty string yields at least one element, so iv1 is shown
                    // for any non-empty images; "a|b" shows iv1 and iv2 and leaves iv3 hidden.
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
                Tools.setBgCircle(holder.getView(R.id.tv_reply),2,R.color.view_bg_eeeeee);
                // The reply text is set even when reply is empty, but the view is shown only when
                // it is non-empty.
                holder.setText(R.id.tv_reply, "商家回复：" + commentEntity.reply);
                holder.setVisible(R.id.tv_reply, TextUtils.isEmpty(commentEntity.reply) ? false : true);
                // Each thumbnail opens the photo viewer over every URL in images, not just the
                // three shown, starting at its own index: 0 for iv1, 1 for iv2, 2 for iv3.
                holder.setOnClickListener(R.id.iv1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(commentEntity.images)) {
                            List<String> lPic = new ArrayList<>();
                            String[] strs = commentEntity.images.split("\\|");
                            for (String str : strs) {
                                lPic.add(str);
                            }
                            PhotoPickerUtils.showPhoto(context, (ArrayList<String>) lPic,0);
                        }
                    }
                });
                holder.setOnClickListener(R.id.iv2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(commentEntity.images)) {
                            List<String> lPic = new ArrayList<>();
                            String[] strs = commentEntity.images.split("\\|");
                            for (String str : strs) {
                                lPic.add(str);
                            }
                            PhotoPickerUtils.showPhoto(context, (ArrayList<String>) lPic,1);
                        }
                    }
                });
                holder.setOnClickListener(R.id.iv3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(commentEntity.images)) {
                            List<String> lPic = new ArrayList<>();
                            String[] strs = commentEntity.images.split("\\|");
                            for (String str : strs) {
                                lPic.add(str);
                            }
                            PhotoPickerUtils.showPhoto(context, (ArrayList<String>) lPic,2);
                        }
                    }
                });
            }
        };
        jrv.setAdapter(adapter);
    }

    private void initTagLv() {
        lTag.add("全部评价(0)");
        lTag.add("好评(0)");
        lTag.add("有图(0)");
        lTag.add("中评(0)");
        lTag.add("差评(0)");
        tagAdapter = new TagAdapter<String>(lTag) {
            @Override
            public View getView(FlowLayout parent, final int position, String s) {
                // A fresh view is inflated on every call, so its style depends only on whether
                // position equals selectType.
                View view = Tools.inflate(context, R.layout.item_home_search);
                TextView tv = (TextView) view.findViewById(R.id.tv);
                if (selectType == position) {
                    tv.setTextColor(getResources().getColor(R.color.title_bg));
                    Tools.setBgCircle(tv, 14, R.color.title_bg_10);
                } else {
                    tv.setTextColor(getResources().getColor(R.color.text_gray_1F1613));
                    Tools.setBgCircleBox(tv, 14, 0.5f, R.color.text_gray_1F1613,R.color.white);
                }
                tv.setText(s);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is stored and the tags redrawn so the clicked one becomes
                        // the highlighted one.
                        selectType = position;
                        HomeShopCommentActivity.this.tagAdapter.notifyDataChanged();
                        // For example, position 3 gives type 2 and is_image 9, while position 2
                        // gives type null and is_image 1, so only the image filter narrows the
                        // request.
                        if (position==0){
                            type=null;
                        }
                        if (position==1){
                            type=3;
                        }
                        if (position==2){
                            type=null;
                        }
                        if (position==3){
                            type=2;
                        }
                        if (position==4){
                            type=1;
                        }
                        is_image=position ==2 ?1 :9;
                        // Resetting pageNum makes the response replace the list rather than append
                        // to it; the tag counts are not reloaded on a tag click.
                        pageNum = 1;
                        requestGetComments();
                    }
                });
                return view;
            }
        };
        tfl.setAdapter(tagAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills tfl and jrv from the activity's views through HomeShopCommentActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * Requests one page for the shop using the current pageNum, type and is_image; the first
     * argument is passed as null. The first page replaces the list contents and later pages are
     * added to it; errors leave the list unchanged.
     */
    private void requestGetComments() {
        HttpHelperUser.getInstance().getComments(new ProgressSubscriber<Result>(context, refreshUtil,
                        new IOnNextListener<Result<List<CommentEntity>>>() {
                            @Override
                            public void onNext(Result<List<CommentEntity>> result) {
                                if (pageNum == 1) {
                                    list.clear();
                                }
                                // Appends the page, so after two full pages of 10 the list holds
                                // 20 rows and the adapter redraws all of them.
                                list.addAll(result.data);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        }),
                null, shopEntity.id ,pageNum, pageSize,type,is_image);
    }

    private void requestGetCommentCount() {
        // Counts are looked up by store_id and the shop id; errors are ignored, so the zero or
        // previous counts stay on the tags.
        HttpHelperUser.getInstance().getCommentCount(new ProgressSubscriber<>(context, false,
                        new IOnNextListener<Result<CommonEntity>>() {
                            @Override
                            public void onNext(Result<CommonEntity> result) {
                                // Labels are rebuilt in place in the same five-position order as
                                // initTagLv, because the click handler chooses filters by
                                // position; each label shows its matching count field from
                                // result.data.
                                lTag.clear();
                                lTag.add("全部评价(" + result.data.zs + ")");
                                lTag.add("好评(" + result.data.hp + ")");
                                lTag.add("有图(" + result.data.yt + ")");
                                lTag.add("中评(" + result.data.zp + ")");
                                lTag.add("差评(" + result.data.cp + ")");
                                tagAdapter.notifyDataChanged();
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        }),
                shopEntity.store_id, shopEntity.id);
    }
}
