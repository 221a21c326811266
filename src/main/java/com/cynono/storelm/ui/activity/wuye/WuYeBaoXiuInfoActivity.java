/*
 * Shows the details of one repair order, fetched by the "id" string extra, and opens its report
 * and completion photos in a viewer. onCreate sets the window flags, inflates the layout and binds
 * views with ButterKnife. It then calls initView, which starts the asynchronous keepinfo request,
 * and initData, which attaches the thumbnail click listeners. When the response arrives, onNext
 * fills the text views and loads up to three thumbnails per photo group. It also copies the photo
 * URLs into imgs_list and imgscg_list, the lists those listeners hand to
 * PhotoPickerUtils.showPhoto. Finally it hides detail rows according to the numeric order status.
 */
package com.cynono.storelm.ui.activity.wuye;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.view.imagepicker.PhotoPickerUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.KeepInfoEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.GlideUtil;

import java.util.ArrayList;

/**
 * Describe:物业报修详情页面
 */


public class WuYeBaoXiuInfoActivity extends FragmentActivity {
    /**
     * Header container, passed to AllUtil.getStatusBarHeight after binding.
     */
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.item_je)
    TextView item_je;
    @BindView(R.id.item_zkj)
    TextView item_zkj;
    @BindView(R.id.item_djq)
    TextView item_djq;
    @BindView(R.id.item_sf)
    TextView item_sf;
    @BindView(R.id.item_cg)
    TextView item_cg;
    @BindView(R.id.item_pj)
    TextView item_pj;
    @BindView(R.id.item_zt)
    TextView item_zt;
    @BindView(R.id.item_pdsj)
    TextView item_pdsj;
    @BindView(R.id.item_dh)
    TextView item_dh;
    @BindView(R.id.item_cgsj)
    TextView item_cgsj;
    @BindView(R.id.item_pjsj)
    TextView item_pjsj;
    @BindView(R.id.item_pjinfo)
    TextView item_pjinfo;
    @BindView(R.id.item_pf)
    TextView item_pf;
    @BindView(R.id.img1)
    RoundedImageView img1;
    @BindView(R.id.img2)
    RoundedImageView img2;
    @BindView(R.id.img3)
    RoundedImageView img3;

    /**
     * Row containers whose visibility onNext switches per order status; the layout shows them all
     * until the response arrives.
     */
    @BindView(R.id.wx_pjinfo)
    LinearLayout wx_pjinfo;
    @BindView(R.id.wx_pdsj)
    LinearLayout wx_pdsj;
    @BindView(R.id.wx_dh)
    LinearLayout wx_dh;
    @BindView(R.id.wx_cgsj)
    LinearLayout wx_cgsj;
    @BindView(R.id.wxcg_img)
    LinearLayout wxcg_img;
    @BindView(R.id.wx_pjsj)
    LinearLayout wx_pjsj;
    @BindView(R.id.wx_pf)
    LinearLayout wx_pf;
    @BindView(R.id.wx_zt)
    LinearLayout wx_zt;


    /**
     * Receives a background image that depends on status; any status other than 1, 2, 3 and 5
     * leaves it as the layout defines it.
     */
    @BindView(R.id.status_img)
    RoundedImageView status_img;

    @BindView(R.id.tv_name)
    TextView tv_name;


    /**
     * Completion photo thumbnails, filled from success_img only when status is 3 or 5.
     */
    @BindView(R.id.cgimg1)
    RoundedImageView cgimg1;
    @BindView(R.id.cgimg2)
    RoundedImageView cgimg2;
    @BindView(R.id.cgimg3)
    RoundedImageView cgimg3;


    /**
     * Set from the intent in initView; getStringExtra yields null when the extra is absent, and
     * the request is still sent with that null.
     */
    String id;

    /**
     * Report photo URLs in response order, so index 0..2 matches img1..img3; it stays empty until
     * onNext runs, and a tap before that hands the viewer an empty list.
     */
    ArrayList<String> imgs_list = new ArrayList<>();
    /**
     * Completion photo URLs, filled only for statuses 3 and 5, otherwise empty.
     */
    ArrayList<String> imgscg_list = new ArrayList<>();


    protected int getLayoutId() {
        return R.layout.activity_wuye_baoxiu_post;
    }

    /**
     * 初始化视图
     */
    protected void initView() {

        id = getIntent().getStringExtra("id");
        // Only starts the request; every text and image is filled later in onNext, on success
        // only.
        requestGetInvites(this, id);


    }

    /**
     * 初始化数据
     */
    protected void initData() {
        // Each listener passes the shared list and the index of its own slot, so the viewer opens
        // at the tapped photo and can page through every URL in the list.
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPickerUtils.showPhoto(WuYeBaoXiuInfoActivity.this, imgs_list, 0);
            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPickerUtils.showPhoto(WuYeBaoXiuInfoActivity.this, imgs_list, 1);
            }
        });
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPickerUtils.showPhoto(WuYeBaoXiuInfoActivity.this, imgs_list, 2);
            }
        });

        // Same pattern for the completion thumbnails, reading imgscg_list instead.
        cgimg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPickerUtils.showPhoto(WuYeBaoXiuInfoActivity.this, imgscg_list, 0);
            }
        });
        cgimg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPickerUtils.showPhoto(WuYeBaoXiuInfoActivity.this, imgscg_list, 1);
            }
        });
        cgimg3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPickerUtils.showPhoto(WuYeBaoXiuInfoActivity.this, imgscg_list, 2);
            }
        });


    }

    /**
     * Order matters: window features before setContentView, views inflated before binding, and
     * binding before initView and initData, which both use bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 内容延伸到状态栏下，状态栏设为白色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // These two flags let the content draw under the status bar while keeping the layout
            // stable when system bars change.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.WHITE);  //直接设置为纯白色
            }
            // 状态栏文字颜色调整为深色，必须6.0或者以上
            View decorView = getWindow().getDecorView();
            // Reads the current flags and ORs in the light-status-bar flag; setting it alone would
            // clear the two layout flags set just above.
            int option = decorView.getSystemUiVisibility();
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        setContentView(R.layout.activity_wuye_wxjlinfo);


        // Creates WuYeBaoXiuInfoActivity_ViewBinding, which fills every @BindView field and fails
        // if the layout lacks any of those ids.
        ButterKnife.bind(this);
        initView();
        initData();
        AllUtil.getStatusBarHeight(title, this);
    }


    /**
     * Wired to back_title by the generated binding's debouncing listener.
     */
    @OnClick(R.id.back_title)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title://关闭按钮

                finish();
                break;

        }
    }


    /**
     * 查询报修详情
     **/
    private void requestGetInvites(Context context, String id) {
        // ProgressSubscriber is given the context and routes a successful response to onNext and a
        // failure to onError.
        HttpHelperUser.getInstance().keepinfo(new ProgressSubscriber<Result<KeepInfoEntity>>(context, new IOnNextListener<Result<KeepInfoEntity>>() {
            @Override
            public void onNext(Result<KeepInfoEntity> result) {
                AllUtil.GetLog(1, "baoxiuinfo", "baoxiuinfo=" + String.valueOf(result.data));
                // Reads result.data directly on every line, so a response with null data stops
                // here with an exception.
                item_je.setText(result.data.house);
                tv_name.setText("工单号:" + result.data.order_no);
                item_zkj.setText(result.data.region);
                item_djq.setText(result.data.username);
                item_sf.setText(result.data.user_phone);
                item_cg.setText(result.data.service_time);
                item_pj.setText(result.data.describe);
                item_zt.setText(result.data.status_text);
                item_pdsj.setText(result.data.create_time);
                item_dh.setText(result.data.service_mobile);
                item_cgsj.setText(result.data.end_time);
                item_pf.setText(result.data.commit_number);
                item_pjsj.setText(result.data.commit_time);
                item_pjinfo.setText(result.data.commit_text);
                // 1, 2, or 3 or more report images fill thumbnails from left to right. Unused slots
                // become INVISIBLE rather than GONE, so the filled ones keep their positions. The
                // number 8 passed to each load is the same for every thumbnail.
                if (result.data.images.length == 1) {
                    GlideUtil.loadCircle(WuYeBaoXiuInfoActivity.this, result.data.images[0], img1, R.mipmap.icon_lodin, 8);
                    img2.setVisibility(View.INVISIBLE);
                    img3.setVisibility(View.INVISIBLE);
                } else if (result.data.images.length == 2) {
                    GlideUtil.loadCircle(WuYeBaoXiuInfoActivity.this, result.data.images[0], img1, R.mipmap.icon_lodin, 8);
                    GlideUtil.loadCircle(WuYeBaoXiuInfoActivity.this, result.data.images[1], img2, R.mipmap.icon_lodin, 8);
                    img3.setVisibility(View.INVISIBLE);
                } else if (result.data.images.length >= 3) {
                    GlideUtil.loadCircle(WuYeBaoXiuInfoActivity.this, result.data.images[0], img1, R.mipmap.icon_lodin, 8);
                    GlideUtil.loadCircle(WuYeBaoXiuInfoActivity.this, result.data.images[1], img2, R.mipmap.icon_lodin, 8);
                    GlideUtil.loadCircle(WuYeBaoXiuInfoActivity.this, result.data.images[2], img3, R.mipmap.icon_lodin, 8);
                }
                // Copies every URL, including any beyond the third, so the viewer can page through
                // all of them; with the list starting empty, add(i, …) simply appends in order.
                for (int i = 0; i < result.data.images.length; i++) {
                    imgs_list.add(i, result.data.images[i]);
                }


                // Status 1 hides every row from dispatch time through evaluation and keeps wx_zt.
                // Status 2 hides wx_zt and the completion and evaluation rows, leaving dispatch
                // time and wx_dh. Status 3 also keeps the completion rows. Status 5 hides no rows.
                if (result.data.status == 1) {
                    status_img.setBackgroundResource(R.mipmap.wy_dwx);
                    wx_pdsj.setVisibility(View.GONE);
                    wx_dh.setVisibility(View.GONE);
                    wx_cgsj.setVisibility(View.GONE);
                    wxcg_img.setVisibility(View.GONE);
                    wx_pjsj.setVisibility(View.GONE);
                    wx_pf.setVisibility(View.GONE);
                    wx_pjinfo.setVisibility(View.GONE);

                } else if (result.data.status == 2) {
                    status_img.setBackgroundResource(R.mipmap.wy_wxz);
                    wx_zt.setVisibility(View.GONE);

                    wx_cgsj.setVisibility(View.GONE);
                    wxcg_img.setVisibility(View.GONE);
                    wx_pjsj.setVisibility(View.GONE);
                    wx_pf.setVisibility(View.GONE);
                    wx_pjinfo.setVisibility(View.GONE);

                } else if (result.data.status == 3) {
                    status_img.setBackgroundResource(R.mipmap.wy_wxcg);
                    wx_zt.setVisibility(View.GONE);
                    wx_pjsj.setVisibility(View.GONE);
                    wx_pf.setVisibility(View.GONE);
                    wx_pjinfo.setVisibility(View.GONE);
                    // With no completion photos the whole photo row goes GONE; otherwise the slots
                    // fill left to right and unused ones turn INVISIBLE, as with the report
                    // photos.
                    if (result.data.success_img.length == 0) {
                        wxcg_img.setVisibility(View.GONE);
                    }

                    if (result.data.success_img.length == 1) {
                        GlideUtil.loadCircle(WuYeBaoXiuInfoActivity.this, result.data.success_img[0], cgimg1, R.mipmap.icon_lodin, 8);
                        cgimg2.setVisibility(View.INVISIBLE);
                        cgimg3.setVisibility(View.INVISIBLE);

                    } else if (result.data.success_img.length == 2) {
                        GlideUtil.loadCircle(WuYeBaoXiuInfoActivity.this, result.data.success_img[0], cgimg1, R.mipmap.icon_lodin, 8);
                        GlideUtil.loadCircle(WuYeBaoXiuInfoActivity.this, result.data.success_img[1], cgimg2, R.mipmap.icon_lodin, 8);
                        cgimg3.setVisibility(View.INVISIBLE);
                    } else if (result.data.success_img.length == 3) {
                        GlideUtil.loadCircle(WuYeBaoXiuInfoActivity.this, result.data.success_img[0], cgimg1, R.mipmap.icon_lodin, 8);
                        GlideUtil.loadCircle(WuYeBaoXiuInfoActivity.this, result.data.success_img[1], cgimg2, R.mipmap.icon_lodin, 8);
                        GlideUtil.loadCircle(WuYeBaoXiuInfoActivity.this, result.data.success_img[2], cgimg3, R.mipmap.icon_lodin, 8);
                    }
                    for (int i = 0; i < result.data.success_img.length; i++) {
                        imgscg_list.add(i, result.data.success_img[i]);
                    }


                } else if (result.data.status == 5) {
                    status_img.setBackgroundResource(R.mipmap.wy_wxcg);

                    if (result.data.success_img.length == 0) {
                        wxcg_img.setVisibility(View.GONE);
                    }
                    if (result.data.success_img.length == 1) {
                        GlideUtil.loadCircle(WuYeBaoXiuInfoActivity.this, result.data.success_img[0], cgimg1, R.mipmap.icon_lodin, 8);
                        cgimg2.setVisibility(View.INVISIBLE);
                        cgimg3.setVisibility(View.INVISIBLE);

                    } else if (result.data.success_img.length == 2) {
                        GlideUtil.loadCircle(WuYeBaoXiuInfoActivity.this, result.data.success_img[0], cgimg1, R.mipmap.icon_lodin, 8);
                        GlideUtil.loadCircle(WuYeBaoXiuInfoActivity.this, result.data.success_img[1], cgimg2, R.mipmap.icon_lodin, 8);
                        cgimg3.setVisibility(View.INVISIBLE);
                    } else if (result.data.success_img.length == 3) {
                        GlideUtil.loadCircle(WuYeBaoXiuInfoActivity.this, result.data.success_img[0], cgimg1, R.mipmap.icon_lodin, 8);
                        GlideUtil.loadCircle(WuYeBaoXiuInfoActivity.this, result.data.success_img[1], cgimg2, R.mipmap.icon_lodin, 8);
                        GlideUtil.loadCircle(WuYeBaoXiuInfoActivity.this, result.data.success_img[2], cgimg3, R.mipmap.icon_lodin, 8);
                    }
                    for (int i = 0; i < result.data.success_img.length; i++) {
                        imgscg_list.add(i, result.data.success_img[i]);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only logs the error, so the screen keeps the layout's initial contents and the
                // photo lists stay empty.
                AllUtil.GetLog(1, "totime", "error=" + e);
            }
        }), id);
    }


}
