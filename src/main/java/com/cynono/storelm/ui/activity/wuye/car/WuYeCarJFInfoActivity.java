/*
 * Shows the details of one payment order, fetched from the server by an order id passed in the
 * starting Intent. onCreate sets up the window, inflates the layout and lets ButterKnife fill the
 * view fields. It then calls initView, which starts the request, and initData, which wires the
 * three thumbnail clicks. When the request succeeds, the callback copies the returned
 * CarJfInfoEntity into the text views, and the entity's type, 1 or 2, picks both the labels and
 * which value goes where.
 */
package com.cynono.storelm.ui.activity.wuye.car;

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
import com.cynono.storelm.entity.CarJfInfoEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;

import java.util.ArrayList;

/**
 * 功能  车位缴费详情
 */
public class WuYeCarJFInfoActivity extends FragmentActivity {
    /**
     * Filled by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.tv_name)
    TextView tv_name;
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
    @BindView(R.id.item_zkjdk)
    TextView item_zkjdk;
    @BindView(R.id.item_sfje)
    TextView item_sfje;
    @BindView(R.id.money_type)
    TextView money_type;
    @BindView(R.id.month_type)
    TextView month_type;
    @BindView(R.id.month_type_num)
    TextView month_type_num;
    /**
     * Images shown by the thumbnails; img1, img2 and img3 open this list at positions 0, 1 and 2.
     */
    ArrayList<String> imgs_list = new ArrayList<>();
    /**
     * Order id read from the Intent extra "id" and sent with the detail request.
     */
    String id;

    protected int getLayoutId() {
        return R.layout.activity_wuye_baoxiu_post;
    }

    /**
     * The id is read before the request so the request carries it; if the extra is absent,
     * getStringExtra returns null and null is what gets sent.
     */
    protected void initView() {
        id = getIntent().getStringExtra("id");
        requestGetInvites(WuYeCarJFInfoActivity.this, id);
    }

    /**
     * Must run after ButterKnife.bind, since img1 to img3 are null until then.
     */
    protected void initData() {
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //单个图片查看
                PhotoPickerUtils.showPhoto(WuYeCarJFInfoActivity.this, imgs_list, 0);
            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //单个图片查看
                PhotoPickerUtils.showPhoto(WuYeCarJFInfoActivity.this, imgs_list, 1);
            }
        });
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //单个图片查看
                PhotoPickerUtils.showPhoto(WuYeCarJFInfoActivity.this, imgs_list, 2);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, as Android rejects window
        // features once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//没有标题
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // These flags let the layout extend under the status bar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View
                    .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // setStatusBarColor needs API 21, but this inner check applies it only from API
                // 23, so API 19 to 22 keep their default bar colour.
                window.setStatusBarColor(Color.WHITE);
            }
            //设置字体颜色是黑色
            View decor = getWindow().getDecorView();
            // Reading the current flags and ORing in the new bit keeps the layout flags set above
            // instead of replacing them.
            int ui = decor.getSystemUiVisibility();
            ui |= 0x00002000;
            decor.setSystemUiVisibility(ui);
        }
        // Binding, initView and initData follow setContentView because they need the inflated
        // views.
        setContentView(R.layout.activity_wuye_car_jfinfo);
        ButterKnife.bind(this);//绑定
        initView();//初始化view
        initData();//初始化修改内容
        // Comes after ButterKnife.bind so title is no longer null.
        AllUtil.getStatusBarHeight(title, WuYeCarJFInfoActivity.this);//获取手机顶部通知栏的高度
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
     * 订单详情
     */
    private void requestGetInvites(Context mContext, String id) {
        // Sends id to getcarjfinfo inside a ProgressSubscriber built from mContext; the listener
        // receives either the parsed Result or the error.
        HttpHelperUser.getInstance().getcarjfinfo(new ProgressSubscriber<Result<CarJfInfoEntity>>(mContext, new IOnNextListener<Result<CarJfInfoEntity>>() {
            @Override
            public void onNext(Result<CarJfInfoEntity> result) {
                AllUtil.GetLog(1, "CarJfInfoEntity", result.data + "");
                tv_name.setText("单号:" + result.data.order_no);
                item_je.setText(result.data.type_text);
                item_zkj.setText(result.data.community);
                item_djq.setText(result.data.position);
                // Price gets a per-month suffix, so a price of 300 reads "300元/月".
                item_sf.setText(result.data.price + "元/月");
                // type decides what two shared views mean. For 1, item_cg shows end_time and
                // item_zkjdk the month count, under rent labels. For 2, item_cg shows the month
                // count and item_zkjdk shows hire_time, and the wx_dh row is made visible with
                // car_number. Any other type leaves those views and labels as the layout set them.
                switch (result.data.type) {
                    case 1:
                        item_cg.setText(result.data.end_time);
                        // Appending "" turns the value into a String, so setText takes it as text;
                        // a bare int would be read as a string resource id.
                        item_zkjdk.setText(result.data.month + "");
                        money_type.setText("租金：");
                        month_type.setText("已缴纳截止月：");
                        month_type_num.setText("缴纳月数：");
                        break;
                    case 2:
                        item_cg.setText(result.data.month + "");
                        item_zkjdk.setText(result.data.hire_time);
                        // wx_dh is only ever made visible here and never hidden, so for type 1 it
                        // stays as the layout defines it.
                        wx_dh.setVisibility(View.VISIBLE);
                        item_dh.setText(result.data.car_number);
                        money_type.setText("单价：");
                        month_type.setText("租赁月数：");
                        month_type_num.setText("租赁时间：");

                        break;
                }
                // Amounts get a yuan sign in front, so a pay_money of 600 shows as "￥600".
                item_pj.setText("￥" + result.data.pay_money);
                item_zt.setText(result.data.pay_time);
                item_pdsj.setText(result.data.order_sn);
                item_sfje.setText("￥" + result.data.money);
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.GetLog(1, "totime", "error=" + e);
            }
        }), id);
    }

}
