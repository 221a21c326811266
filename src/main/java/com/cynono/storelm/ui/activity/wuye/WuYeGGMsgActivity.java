/*
 * Shows one property notice. `onCreate` requests it by the "id" extra once per creation. The
 * request's `onNext` fills the title, the time, the image and the HTML body. On error only a toast
 * is shown and the fields stay empty.
 */
package com.cynono.storelm.ui.activity.wuye;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.WuYeMsgInfoEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;

/**
 * 物业公告详情: one notice, loaded by the "id" extra that the notice rows of WuYeHomeActivity and
 * WuYeMsgSearchActivity put.
 */
public class WuYeGGMsgActivity extends FragmentActivity {

    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before `setContentView`, which comes later in this
        // method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.WHITE);
            }
            View decorView = getWindow().getDecorView();
            // The light-status-bar flag is added to the current flags so the fullscreen layout
            // flags set above survive.
            int option = decorView.getSystemUiVisibility();
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        setContentView(R.layout.activity_wuye_ggmsg);
        ButterKnife.bind(this);
        // The request is sent after binding because its `onNext` writes into the bound views. A
        // missing extra is sent as null.
        requestGetMsgInfo(getIntent().getStringExtra("id"));
        AllUtil.getStatusBarHeight(title, this);
    }

    @OnClick(R.id.back_title)
    public void onViewClicked(View view) {
        finish();
    }

    /**
     * 公告详情: the notice's content is HTML and shows in the WebView.
     */
    private void requestGetMsgInfo(String id) {
        HttpHelperUser.getInstance().getwyhomelistmsginfo(new ProgressSubscriber<>(this, new IOnNextListener<Result<WuYeMsgInfoEntity>>() {
            @Override
            public void onNext(Result<WuYeMsgInfoEntity> result) {
                tv_title.setText(result.data.title);
                tv_time.setText(result.data.create_time);
                Const.loadImage(result.data.image, iv, R.mipmap.msg_logo);
                // `loadDataWithBaseURL` accepts the HTML as given in UTF-8 without
                // percent-encoding it. With a null base URL, the WebView uses "about:blank" as the
                // page's origin.
                webview.loadDataWithBaseURL(null, result.data.content, "text/html", "UTF-8", null);
            }

            @Override
            public void onError(Throwable e) {
                // 0 is the value of `Toast.LENGTH_SHORT`.
                AllUtil.SetToast(WuYeGGMsgActivity.this, e.getMessage(), 0);
            }
        }), id);
    }
}
