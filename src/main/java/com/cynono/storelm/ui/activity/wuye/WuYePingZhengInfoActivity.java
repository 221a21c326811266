/*
 * Shows a visit pass. onCreate sets up the status bar and layout, binds the views, then asks the
 * server for the visit named by the "id" extra. On success the text views are filled from the
 * response and a QR code of that same id is drawn; on failure a short toast shows the error.
 */
package com.cynono.storelm.ui.activity.wuye;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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
import com.cynono.storelm.R;
import com.cynono.storelm.entity.FangKeInfoEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * Describe	：访客凭证. The pass of an approved visit, fetched by the "id" extra (the visit's
 * order_no): the visit's details and a QR code of its order_no to show at the gate.
 */
public class WuYePingZhengInfoActivity extends FragmentActivity {
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.code_img)
    ImageView code_img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * Shows result.data.house.
     */
    @BindView(R.id.item_je)
    TextView item_je;
    /**
     * Shows result.data.name.
     */
    @BindView(R.id.item_cg)
    TextView item_cg;
    /**
     * Shows result.data.mobile.
     */
    @BindView(R.id.item_pj)
    TextView item_pj;
    /**
     * Shows result.data.visit_time.
     */
    @BindView(R.id.item_pdsj)
    TextView item_pdsj;
    /**
     * Shows result.data.status_text.
     */
    @BindView(R.id.item_pjsj)
    TextView item_pjsj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.WHITE);
            }
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_wuye_pingzheng);
        ButterKnife.bind(this);
        // The request starts only after binding, because its callback writes straight into the
        // bound views.
        requestGetInvites(this, getIntent().getStringExtra("id"));
        AllUtil.getStatusBarHeight(title, this);
    }

    @OnClick(R.id.back_title)
    public void onViewClicked(View view) {
        finish();
    }

    private void requestGetInvites(Context context, final String id) {
        // The id is passed both as the request argument and into the callback, where it labels the
        // pass and becomes the QR content.
        HttpHelperUser.getInstance().fangkeinfo(new ProgressSubscriber<>(context, new IOnNextListener<Result<FangKeInfoEntity>>() {
            @Override
            public void onNext(Result<FangKeInfoEntity> result) {
                // The QR code encodes the id itself rather than any response field, at 400 by 400
                // pixels with no logo bitmap.
                code_img.setImageBitmap(CodeUtils.createImage(id, 400, 400, null));
                tv_name.setText("访客ID:" + id);
                item_je.setText(result.data.house);
                item_cg.setText(result.data.name);
                item_pj.setText(result.data.mobile);
                item_pdsj.setText(result.data.visit_time);
                item_pjsj.setText(result.data.status_text);
            }

            @Override
            public void onError(Throwable e) {
                // 0 is Toast.LENGTH_SHORT.
                AllUtil.SetToast(WuYePingZhengInfoActivity.this, e.getMessage(), 0);
            }
        }), id);
    }
}
