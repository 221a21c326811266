/*
 * Shows the details of one bill whose id arrives as the "id" intent extra. onCreate lays the
 * window out under a white status bar, binds the views, then calls initView, which starts the
 * request, and initData, which makes each of the three image views open a photo viewer over
 * imgs_list. When the request succeeds, onNext copies fields of the returned JfInfoEntity into the
 * bound text views, adding fixed labels, units or currency signs to some. A failed request is only
 * logged, so the views keep their layout defaults.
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
import com.cynono.storelm.entity.JfInfoEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;

import java.util.ArrayList;

public class WuYeJFInfoActivity extends FragmentActivity {

    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.item_je)
    TextView item_je;
    @BindView(R.id.tv_name)
    TextView tv_name;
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
    /**
     * Holds the "id" extra read in initView and passed unchanged to the request; it is null if the
     * extra is absent.
     */
    String id;

    protected int getLayoutId() {
        return R.layout.activity_wuye_baoxiu_post;
    }

    /**
     * Called from onCreate after the views are bound, because the response callback writes into
     * those views.
     */
    protected void initView() {
        id = getIntent().getStringExtra("id");
        requestGetInvites(this, id);
    }

    /**
     * Shared by the three image click handlers, which open the viewer on this list at positions 0,
     * 1 and 2.
     */
    ArrayList<String> imgs_list = new ArrayList<>();

    /**
     * Each image passes its own index, so img2 opens the viewer at the second entry of imgs_list.
     */
    protected void initData() {
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoPickerUtils.showPhoto(WuYeJFInfoActivity.this, imgs_list, 0);
            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoPickerUtils.showPhoto(WuYeJFInfoActivity.this, imgs_list, 1);
            }
        });
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoPickerUtils.showPhoto(WuYeJFInfoActivity.this, imgs_list, 2);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去掉信息栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat on, the layout extends under the status bar while its insets stay
            // stable; from M on, the bar is also painted white.
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.WHITE);
            }
            View decor = getWindow().getDecorView();
            // The current flags are read and one more bit is ORed in, so the two layout flags set
            // above are kept rather than overwritten.
            int ui = decor.getSystemUiVisibility();
            ui |= 0x00002000;
            decor.setSystemUiVisibility(ui);
        }
        // requestWindowFeature must come before this call, and ButterKnife.bind must come after
        // it, because binding looks each id up in this layout.
        setContentView(R.layout.activity_wuye_jfinfo);
        //黄油刀控件注入
        ButterKnife.bind(this);
        initView();
        initData();
        AllUtil.getStatusBarHeight(title, WuYeJFInfoActivity.this);
    }

    /**
     * Only back_title is wired to this handler, and it closes the screen.
     */
    @OnClick(R.id.back_title)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
        }
    }

    /**
     * Sends the request through a ProgressSubscriber tied to context; onNext fills the views and
     * onError writes only a log line.
     */
    private void requestGetInvites(Context context, String id) {
        HttpHelperUser.getInstance().getjfinfo(new ProgressSubscriber<>(context, new IOnNextListener<Result<JfInfoEntity>>() {
            @Override
            public void onNext(Result<JfInfoEntity> result) {
                AllUtil.GetLog(1, "JfInfoEntity", result.data + "");
                // Every field is read from result.data, so onNext needs a non-null data object or
                // it throws here.
                tv_name.setText("账单号:" + result.data.sn);
                item_je.setText(result.data.house);
                item_zkj.setText(result.data.date);
                // The area gets an "m²" suffix, so an area of "89" is shown as "89m²".
                item_djq.setText(result.data.area + "m²");

                item_sf.setText(result.data.price);
                item_cg.setText("￥" + result.data.total);
                item_pj.setText(result.data.pay_time);
                item_zt.setText(result.data.third_sn);
                item_pdsj.setText(result.data.pay_type);

                // amount_aba is shown with a leading minus and amount_pay with a yuan sign; for
                // example "20" becomes "-20".
                item_zkjdk.setText("-" + result.data.amount_aba);
                item_sfje.setText("￥" + result.data.amount_pay);
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.GetLog(1, "totime", "error=" + e);
            }
        }), id);
    }
}
