/*
 * Shows one visitor record's details, fetched by the id passed in the intent. onCreate styles the
 * status bar, inflates activity_wuye_fkjlinfo and binds views, then initView reads the "id" extra
 * and sends the fangkeinfo request. When the reply arrives, onNext copies its text fields into the
 * bound views and uses status to choose a status image and hide rows that do not apply. A failed
 * request is only logged, leaving the views as the layout defines them.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.FangKeInfoEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;

/**
 * Describe	：访客详情
 */
public class WuYeFangKeInfoActivity extends FragmentActivity {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.item_je)
    TextView item_je;
    @BindView(R.id.item_djq)
    TextView item_djq;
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
    @BindView(R.id.item_sf)
    TextView item_sf;
    @BindView(R.id.item_zkj)
    TextView item_zkj;
    @BindView(R.id.item_cgsj)
    TextView item_cgsj;
    @BindView(R.id.item_pjsj)
    TextView item_pjsj;
    @BindView(R.id.item_pjinfo)
    TextView item_pjinfo;
    @BindView(R.id.item_pf)
    TextView item_pf;
    @BindView(R.id.status_img)
    RoundedImageView status_img;
    @BindView(R.id.title)
    LinearLayout title;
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
    @BindView(R.id.wx_pymoney)
    LinearLayout wx_pymoney;
    @BindView(R.id.item_pymoney)
    TextView item_pymoney;
    @BindView(R.id.fenge)
    LinearLayout fenge;
    @BindView(R.id.zx_group)
    LinearLayout zx_group;
    @BindView(R.id.mmmm)
    TextView mmmm;
    /**
     * Set once from the intent in initView and passed unchanged to the request; it stays null if
     * the extra is missing.
     */
    String id;
    protected int getLayoutId() {
        return R.layout.activity_wuye_baoxiu_post;
    }

    protected void initView() {
        id=getIntent().getStringExtra("id");
        requestGetInvites(this,id);
    }



    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            //状态栏全屏
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.WHITE);
            }
            //状态栏全屏的基础上 字设为黑色
            View decorView = getWindow().getDecorView();
            int option = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }

        setContentView(R.layout.activity_wuye_fkjlinfo);
        ButterKnife.bind(this);
        // initView runs after ButterKnife.bind because the response callback writes into the bound
        // views.
        initView();
        initData();
        AllUtil.getStatusBarHeight(title,this);
    }



    @OnClick({ R.id.back_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
        }
    }


    private void requestGetInvites(final Context context, String id) {
        // The subscriber wraps the listener; onNext and onError below are the only places where
        // the screen reacts to the reply.
        HttpHelperUser.getInstance().fangkeinfo(new ProgressSubscriber<>(context, new IOnNextListener<Result<FangKeInfoEntity>>() {
            @Override
            public void onNext(Result<FangKeInfoEntity> result) {
                AllUtil.GetLog(1, "访客详情", String.valueOf(result.data));
                // View ids do not describe what they show: item_je gets house, item_djq username,
                // item_pj mobile and item_pjsj status_text, so change displayed text by this
                // mapping, not by the id.
                item_je.setText(result.data.house);
                item_djq.setText(result.data.username);
                item_cg.setText(result.data.name);
                item_pj.setText(result.data.mobile);
                item_zt.setText(result.data.reason_text);
                item_pdsj.setText(result.data.visit_time);
                item_dh.setText(result.data.create_time);
                item_cgsj.setText(result.data.process_time);
                item_pjsj.setText(result.data.status_text);
                item_pf.setText(result.data.remark);
                // Status 1 shows the zx_shz image and hides the wx_cgsj and wx_pf rows; 2 shows
                // zx_cg and hides wx_pf; 3 shows zx_sb with all rows left visible. Any other value
                // sets no image and hides nothing.
                switch (result.data.status){
                    case  1:
                        status_img.setBackgroundResource(R.mipmap.zx_shz);
                        wx_cgsj.setVisibility(View.GONE);
                        wx_pf.setVisibility(View.GONE);
                        break;
                    case  2:
                        status_img.setBackgroundResource(R.mipmap.zx_cg);
                        wx_pf.setVisibility(View.GONE);
                        break;
                    case  3:
                        status_img.setBackgroundResource(R.mipmap.zx_sb);
                        break;
                }

            }
            @Override
            public void onError(Throwable e) {
                // Errors are only logged, with no message shown to the user.
                AllUtil.GetLog(1, "报备详情", "" + e.getMessage());
            }
        }), id);
    }

}
