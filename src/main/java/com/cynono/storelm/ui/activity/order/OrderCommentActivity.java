/*
 * Order review screen: the user picks a star rating and one of four fixed tags, writes text,
 * attaches uploaded pictures, and submits them for the order passed in the intent. onCreate sets
 * up a transparent status bar, inflates and binds the layout, then runs initView and initData;
 * initData reads the order, loads recommended goods for its store, and builds the picture and tag
 * strips. The picture list always ends with an empty string that acts as the add tile, and each
 * upload inserts its returned URL before it. On submit the text and picture count are checked,
 * URLs are joined with "|" and sent along with the order number, star count and selected tag.
 */
package com.cynono.storelm.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.util.SpannableStringUtils;
import com.gclibrary.util.Tools;
import com.gclibrary.view.imagepicker.PhotoPickerUtils;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.CommonEntity;
import com.cynono.storelm.entity.HotGoodsEntity;
import com.cynono.storelm.entity.OrderEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.home.HomeShopDes2CopyActivity;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.HotGridAdapter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 订单评价界面
 */

public class OrderCommentActivity extends FragmentActivity {
    @BindView(R.id.rv_tag)
    RecyclerView rvTag;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.ll_des)
    RelativeLayout llDes;
    @BindView(R.id.tv_star)
    TextView tvStar;
    /**
     * Holds uploaded image URLs followed by one empty placeholder; the placeholder is added in
     * initRv and never removed.
     */
    private List<String> list = new ArrayList<>();
    private CommonAdapter<String> adapter;//上传图片
    private List<String> lTag = Arrays.asList("挺不错的", "很好吃哦", "达人推荐", "强烈推荐");
    private CommonAdapter<String> tagAdapter;//选择标签
    /**
     * Defaults to 0, so the first tag is selected until the user taps another.
     */
    private int selectTag;//选中标签
    private OrderEntity orderEntity;
    /**
     * Stays 0 if the user never taps a star, and that 0 is what gets submitted.
     */
    private int startCount;//评价星数

    @BindView(R.id.hot_goods_list)
    RecyclerView hot_goods_list;
    @BindView(R.id.qt_line)
    LinearLayout qt_line;
    @BindView(R.id.title)
    LinearLayout title;
    private List<HotGoodsEntity> lists = new ArrayList<>();

    protected int getLayoutId() {
        return R.layout.activity_order_comment;
    }

    protected void initView() {
        Tools.setBgCircle(llDes, 10, R.color.text_gray_F1F1F1);
    }

    protected void initData() {
        // A null order hides the recommended-goods section and skips the goods request.
        orderEntity = (OrderEntity) getIntent().getExtras().getSerializable("orderEntity");
        if (orderEntity!=null){
            requestGetInvites();
        }else {
            qt_line.setVisibility(View.GONE);
        }
        initRv();
        initTagRv();
        // Stars start drawn at 0.0; clickId is a zero-based star index, so tapping "2" gives
        // startCount 3, and the stars are redrawn with this same listener so they stay tappable.
        Const.editStarCount(tvStar, 0.0, new SpannableStringUtils.SpannableStringUtilsOnClick() {
            @Override
            public void onClick(String clickId) {
                startCount = Integer.parseInt(clickId) + 1;
                Const.editStarCount(tvStar, startCount, this, false);
            }
        });
    }

    //初始化图片选择
    private void initRv() {
        rvPic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The empty placeholder becomes the add tile; uploads insert before it, so it stays last.
        list.add("");
        adapter = new CommonAdapter<String>(this, R.layout.item_order_comment_pic, list) {
            @Override
            protected void convert(ViewHolder holder, final String s, final int position) {
                Const.loadImage(s, (ImageView) holder.getView(R.id.iv), R.mipmap.upload_default);
                // The delete icon shows only on real images, so the placeholder cannot be deleted.
                holder.setVisible(R.id.iv_del, !TextUtils.isEmpty(s));
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(s)) {
                            // size counts the placeholder, so nine uploaded URLs make size 10 and
                            // further picks are refused with a toast.
                            if (list.size() < 10) {
                                PhotoPickerUtils.openPhoto(OrderCommentActivity.this, 1);
                            } else {
                                AllUtil.SetToast(OrderCommentActivity.this, "最多上传9张图片！", 0);
                            }
                        }
                    }
                });
                holder.setOnClickListener(R.id.iv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the bound position; notifyDataSetChanged rebinds every item,
                        // so positions stay in step after removal.
                        list.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        rvPic.setAdapter(adapter);
    }

    //初始化标签选择
    private void initTagRv() {
        rvTag.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tagAdapter = new CommonAdapter<String>(this, R.layout.item_mine_addr_tag, lTag) {
            @Override
            protected void convert(ViewHolder holder, String s, final int position) {
                holder.setText(R.id.tv, s);
                // The selected tag is drawn filled with white text, the others outlined; a tap
                // stores the position and rebinds all tags.
                if (selectTag == position) {
                    Tools.setBgCircle(holder.getView(R.id.tv), 4, R.color.title_bg);
                    holder.setTextColorRes(R.id.tv, R.color.white);
                } else {
                    Tools.setBgCircleBox(holder.getView(R.id.tv), 4, 1, R.color.title_bg, R.color.view_bg);
                    holder.setTextColorRes(R.id.tv, R.color.title_bg);
                }
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectTag = position;
                        tagAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        rvTag.setAdapter(tagAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19+ content is laid out behind the status bar; the light-status-bar flag is OR'd
        // onto the current flags so the fullscreen flags set above are kept.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }

            View decorView = getWindow().getDecorView();
            int option = decorView.getSystemUiVisibility();
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        setContentView(R.layout.activity_order_comment);
        // Binding must come after setContentView and before initView and initData, which use the
        // bound views.
        ButterKnife.bind(this);
        initView();
        //Activity加载完成了再初始化Data数据
        initData();
        AllUtil.getStatusBarHeight(title, this);

    }

    /**
     * Only tv_ok is bound to this handler, so submitting a review is its one action.
     */
    @OnClick(R.id.tv_ok)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                requestAddComment();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first returned path is uploaded, in requestUploadImage.
        ArrayList<String> lTemps = PhotoPickerUtils.onActivityResult(this, requestCode, resultCode, data);
        if (lTemps != null && lTemps.size() > 0) {
            requestUploadImage(lTemps);
        }
    }

    //上传图片
    private void requestUploadImage(List<String> lTemps) {
        HttpHelperUser.getInstance().uploadImage(new ProgressSubscriber<>(this, new IOnNextListener<Result<CommonEntity>>() {
            @Override
            public void onNext(Result<CommonEntity> result) {
                String url = result.data.url;
                // Inserts before the placeholder: ["a", ""] becomes ["a", "b", ""] when URL "b"
                // arrives.
                list.add(list.size() - 1, url);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {

            }
        }), lTemps.get(0));
    }

    //评价请求
    private void requestAddComment() {
        String strContent = etContent.getText().toString();
        // Empty text is checked first; a list size of 1 or less means only the placeholder is
        // present, so no picture has been uploaded.
        if (TextUtils.isEmpty(strContent)) {
            AllUtil.SetToast(OrderCommentActivity.this, "评价内容不能为空！", 0);
        } else if (list.size() <= 1) {
            AllUtil.SetToast(OrderCommentActivity.this, "图片不能为空", 0);
        } else {
            String strPics = "";
            // Skips the placeholder and appends "|" after each URL; the trailing separator is then
            // cut, so ["a", "b", ""] gives "a|b".
            for (String str : list) {
                if (!TextUtils.isEmpty(str)) {
                    strPics += str + "|";
                }
            }
            if (!TextUtils.isEmpty(strPics)) {
                strPics = strPics.substring(0, strPics.length() - 1);
            }
            // Sends order number, star count, tag text and joined URLs; on success it shows a
            // toast and closes the screen, and errors are ignored here.
            HttpHelperUser.getInstance().addComment(new ProgressSubscriber<Result>(this, new IOnNextListener<Result<String>>() {
                @Override
                public void onNext(Result<String> result) {
                    AllUtil.SetToast(OrderCommentActivity.this, "评论成功！", 0);
                    finish();
                }

                @Override
                public void onError(Throwable e) {

                }
            }), orderEntity.sn, startCount, strContent, lTag.get(selectTag), strPics);
        }
    }



    /**
     * Requests the recommended goods for the order's store; store_id must parse as an int or
     * parseInt throws.
     */
    private void requestGetInvites() {
        HttpHelperUser.getInstance().getHotGoodsLists(new ProgressSubscriber<Result<List<HotGoodsEntity>>>(this, new IOnNextListener<Result<List<HotGoodsEntity>>>() {
            @Override
            public void onNext(Result<List<HotGoodsEntity>> hotEntityResult) {
                // Clearing first makes each response replace the earlier goods rather than append
                // to them.
                lists.clear();
                lists.addAll(hotEntityResult.data);
                Init_Goods_List(lists, OrderCommentActivity.this);
            }
            @Override
            public void onError(Throwable e) {
            }
        }), Integer.parseInt(orderEntity.store_id));
    }

    /**
     * The list parameter shadows the picture-list field, so list here is the goods list; each call
     * builds a new two-column grid adapter.
     */
    public void Init_Goods_List(final List<HotGoodsEntity> list, final Context context) {
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 2);
        hot_goods_list.setLayoutManager(linearLayoutManager);
        HotGridAdapter adapter = new HotGridAdapter(list, context);
        hot_goods_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new HotGridAdapter.OnItemClickListener() //添加监听
        {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The tapped item's id and store id are passed to HomeShopDes2CopyActivity as the
                // extras "id" and "storeid".
                bundle.putString("id", list.get(position).id);
                bundle.putString("storeid", list.get(position).store_id);
                Intent intent = new Intent(context, HomeShopDes2CopyActivity.class);
                intent.putExtras(bundle);
                startActivity(intent, bundle);
            }
        });
    }
}
