/*
 * Shows the details of one submitted post. onCreate styles the status bar, binds the views, reads
 * the "id" extra and requests the post through HttpHelperUser, then builds two three-column image
 * grids. When the response arrives, onNext fills the header text and appends the post's images to
 * list. It then uses the accept status to choose which sections to show, and showDisposal fills
 * the second grid from the disposal images. The grid cells and the three fixed image views all
 * open PhotoPickerUtils.showPhoto on a list at a chosen index.
 */
package com.cynono.storelm.ui.activity.wuye;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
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
import com.cynono.storelm.entity.PostInfoEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.GlideUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class WuYePostInfoActivity extends FragmentActivity {

    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.rv_pic1)
    RecyclerView rvPic1;
    @BindView(R.id.item_je)
    TextView item_je;
    @BindView(R.id.tv_name)
    TextView tv_name;//单
    @BindView(R.id.item_zkj)
    TextView item_zkj;//联
    @BindView(R.id.item_djq)
    TextView item_djq;//时
    @BindView(R.id.item_sf)
    TextView item_sf;//是否处理
    @BindView(R.id.item_cg)
    TextView item_cg;//描
    @BindView(R.id.item_pj)
    TextView item_pj;
    @BindView(R.id.item_zt)
    TextView item_zt;//评价速度
    @BindView(R.id.item_pdsj)
    TextView item_pdsj;//评价态度
    @BindView(R.id.item_dh)
    TextView item_dh;//评选信息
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
    @BindView(R.id.status_img)
    RoundedImageView status_img;
    @BindView(R.id.wx_pjinfo)
    LinearLayout wx_pjinfo;
    @BindView(R.id.wx_pdsj)
    LinearLayout wx_pdsj;
    @BindView(R.id.wx_dh)
    LinearLayout wx_dh;
    @BindView(R.id.wx_cgsj)
    LinearLayout wx_cgsj;
    @BindView(R.id.wx_pjsj)
    LinearLayout wx_pjsj;
    @BindView(R.id.wx_pf)
    LinearLayout wx_pf;
    @BindView(R.id.wx_zt)
    LinearLayout wx_zt;
    @BindView(R.id.cg_line)
    LinearLayout cg_line;
    @BindView(R.id.pj_line)
    LinearLayout pj_line;
    @BindView(R.id.item_zkjdk)
    TextView item_zkjdk;
    @BindView(R.id.item_sfje)
    TextView item_sfje;

    /**
     * Backs the rvPic grid. onNext appends the post's images and never clears the list, so each
     * activity instance expects exactly one request.
     */
    private CommonAdapter<String> adapter;
    private ArrayList<String> list = new ArrayList<>();

    /**
     * Backs the rvPic1 grid, which showDisposal fills from the disposal images.
     */
    private CommonAdapter<String> adapter1;
    private ArrayList<String> lists = new ArrayList<>();
    /**
     * Post id read from the "id" intent extra in initView and passed unchanged to the request; it
     * is null if the extra is absent.
     */
    String id;
    /**
     * List the three fixed image views hand to the photo viewer, at indexes 0, 1 and 2.
     */
    ArrayList<String> imgs_list = new ArrayList<>();

    protected int getLayoutId() {
        return R.layout.activity_wuye_baoxiu_post;
    }

    /**
     * Reads the post id and starts the detail request. onCreate calls this after binding, so the
     * response can write to the bound views.
     */
    protected void initView() {
        id = getIntent().getStringExtra("id");
        requestGetInvites(WuYePostInfoActivity.this, id);
    }

    protected void initData() {
        // Each fixed image opens the viewer on imgs_list at its own position: 0 for img1, 1 for
        // img2 and 2 for img3.
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPickerUtils.showPhoto(WuYePostInfoActivity.this, imgs_list, 0);
            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPickerUtils.showPhoto(WuYePostInfoActivity.this, imgs_list, 1);
            }
        });
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPickerUtils.showPhoto(WuYePostInfoActivity.this, imgs_list, 2);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content; calling this after
        // setContentView would throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // On KitKat and later the content is laid out under the status bar. A white status bar
        // colour needs Marshmallow. The light-status-bar flag is OR-ed into the current flags, so
        // the layout flags set just above are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            //让 ContentView 延伸到状态栏下方
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.WHITE);
            }
            View decor = getWindow().getDecorView();
            int ui = decor.getSystemUiVisibility();
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(ui);
        }
        setContentView(R.layout.activity_wuye_postinfo);
        // Binding needs the inflated content, so it must follow setContentView; initView, initData
        // and initRv all touch bound views.
        ButterKnife.bind(this);
        initView();
        initData();
        // Assigns adapter and adapter1, which the request's onNext uses to refresh the grids, so
        // the response must be handled after this call.
        initRv();
        //动态获取状态栏高度
        AllUtil.getStatusBarHeight(title, this);
    }

    private void initRv() {
        // Three columns per row, scrolling vertically. Each cell loads its URL through
        // GlideUtil.loadCircle with a placeholder icon, and a tap opens the viewer on list at that
        // cell's position.
        rvPic.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        adapter = new CommonAdapter<String>(this, R.layout.item_wy_comment_pic, list) {
            @Override
            protected void convert(ViewHolder holder, String s, final int position) {
                GlideUtil.loadCircle(WuYePostInfoActivity.this, s, (ImageView) holder.getView(R.id.iv), R.mipmap.icon_lodin, 8);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoPickerUtils.showPhoto(WuYePostInfoActivity.this, list, position);
                    }
                });
            }
        };
        rvPic.setAdapter(adapter);


        // Same setup as rvPic, but over lists, so a tap opens the viewer on the disposal images.
        rvPic1.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        adapter1 = new CommonAdapter<String>(this, R.layout.item_wy_comment_pic, lists) {
            @Override
            protected void convert(ViewHolder holder, String s, final int position) {
                GlideUtil.loadCircle(WuYePostInfoActivity.this, s, (ImageView) holder.getView(R.id.iv), R.mipmap.icon_lodin, 8);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoPickerUtils.showPhoto(WuYePostInfoActivity.this, lists, position);
                    }
                });
            }
        };
        rvPic1.setAdapter(adapter1);
    }


    @OnClick({R.id.back_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
        }
    }

    /**
     * Fetches the post detail for id and fills the screen.
     */
    private void requestGetInvites(Context context, String id) {
        // ProgressSubscriber wraps the listener. onNext reads the Result's data field, and onError
        // only logs, so a failed request leaves the screen with its layout defaults.
        HttpHelperUser.getInstance().getpostinfo(new ProgressSubscriber<>(context, new IOnNextListener<Result<PostInfoEntity>>() {
            @Override
            public void onNext(Result<PostInfoEntity> result) {
                AllUtil.GetLog(1, "JfInfoEntity", result.data + "");
                tv_name.setText("单号:" + result.data.order_sn);
                item_je.setText(result.data.community_name);
                item_zkj.setText(result.data.phone);
                // create_time is a count of seconds, which get_createtime turns into a local
                // date-time string.
                item_djq.setText(get_createtime(Long.valueOf(result.data.create_time)));
                item_cg.setText(result.data.msg);
                // A post with images fills rvPic and refreshes it; a post with none hides the grid
                // completely instead of leaving an empty area.
                if (result.data.images.length > 0) {
                    for (int i = 0; i < result.data.images.length; i++) {
                        list.add(result.data.images[i]);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    rvPic.setVisibility(View.GONE);
                }
                //处理状态 0：未处理 1：已处理 2：已评价
                switch (result.data.accept) {
                    case 0:
                        item_sf.setText("未处理");
                        cg_line.setVisibility(View.GONE);
                        pj_line.setVisibility(View.GONE);
                        status_img.setBackgroundResource(R.mipmap.no_chuli);
                        break;
                    case 1:
                        item_sf.setText("已处理");
                        pj_line.setVisibility(View.GONE);
                        showDisposal(result.data);
                        status_img.setBackgroundResource(R.mipmap.yes_chuli);
                        break;
                    case 2:
                        status_img.setBackgroundResource(R.mipmap.yes_comment);
                        item_sf.setText("已评价");
                        showDisposal(result.data);
                        item_pj.setText(get_createtime(Long.valueOf(result.data.update_time)));
                        item_dh.setText(result.data.appraise_content);

                        // The speed rating maps 1 to 5 onto labels from worst to best, so a 4
                        // shows 满意. A value outside 1 to 5 leaves item_zt unchanged.
                        if (result.data.dispose_speed == 1) {
                            item_zt.setText("非常差");
                        } else if (result.data.dispose_speed == 2) {
                            item_zt.setText("差");
                        } else if (result.data.dispose_speed == 3) {
                            item_zt.setText("一般");
                        } else if (result.data.dispose_speed == 4) {
                            item_zt.setText("满意");
                        } else if (result.data.dispose_speed == 5) {
                            item_zt.setText("很棒");
                        }
                        // The attitude rating uses the same 1 to 5 scale and labels, written to
                        // item_pdsj.
                        if (result.data.dispose_attitude == 1) {
                            item_pdsj.setText("非常差");
                        } else if (result.data.dispose_attitude == 2) {
                            item_pdsj.setText("差");
                        } else if (result.data.dispose_attitude == 3) {
                            item_pdsj.setText("一般");
                        } else if (result.data.dispose_attitude == 4) {
                            item_pdsj.setText("满意");
                        } else if (result.data.dispose_attitude == 5) {
                            item_pdsj.setText("很棒");
                        }
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // The error is only logged; no message is shown and the fields stay empty.
                AllUtil.GetLog(1, "totime", "error=" + e);
            }
        }), id);
    }

    /**
     * Shows the disposal's time, content and images; with no images their grid is hidden.
     */
    private void showDisposal(PostInfoEntity data) {
        // Called only for accept values 1 and 2. dispose_time is in seconds like create_time.
        // Appending to lists and refreshing adapter1 assumes initRv has already run.
        item_zkjdk.setText(get_createtime(Long.valueOf(data.dispose_time)));
        item_sfje.setText(data.dispose_content);
        if (data.dispose_images.length > 0) {
            for (int i = 0; i < data.dispose_images.length; i++) {
                lists.add(data.dispose_images[i]);
            }
            adapter1.notifyDataSetChanged();
        } else {
            rvPic1.setVisibility(View.GONE);
        }
    }

    public String get_createtime(Long create_time) {
        // 1,500 seconds becomes 1,500,000 ms, about 25 minutes after the epoch. A null argument
        // throws when it is unboxed.
        long utimestamp = create_time * 1000l;  // *1000是精确到毫秒
        // Each call makes a new formatter using the device's default locale and time zone, so the
        // same timestamp can read differently on devices in other zones.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(new Date(utimestamp));
    }
}
