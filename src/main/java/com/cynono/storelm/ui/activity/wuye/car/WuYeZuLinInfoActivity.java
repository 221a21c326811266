/*
 * Shows the details of one rental record for a parking place. onCreate sets up a white status bar
 * with dark icons, inflates the layout and binds the annotated view fields. It then calls
 * initView, which reads the "id" extra and requests the record. The response callback fills each
 * text field and uses result.data.status to pick the status image and decide which optional rows
 * stay visible. The back button closes the screen.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.ZLJLInfoEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;

//租赁车管详情
public class WuYeZuLinInfoActivity extends FragmentActivity {
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.status_img)
    RoundedImageView status_img;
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
    @BindView(R.id.item_cgsj)
    TextView item_cgsj;
    @BindView(R.id.item_pjsj)
    TextView item_pjsj;
    @BindView(R.id.item_pf)
    TextView item_pf;
    @BindView(R.id.wx_shsj)
    LinearLayout wx_shsj;
    @BindView(R.id.item_shsj)
    TextView item_shsj;
    @BindView(R.id.wx_paytime)
    LinearLayout wx_paytime;
    @BindView(R.id.item_paytime)
    TextView item_paytime;
    @BindView(R.id.title_paytime)
    TextView title_paytime;
    @BindView(R.id.wx_zfje)
    LinearLayout wx_zfje;
    @BindView(R.id.item_zfje)
    TextView item_zfje;
    @BindView(R.id.wx_liushui)
    LinearLayout wx_liushui;
    @BindView(R.id.item_liushui)
    TextView item_liushui;
    /**
     * Record id taken from the "id" intent extra in initView and sent with the detail request; it
     * may be null if the extra is absent.
     */
    String id;

    /**
     * Not called in this class, because onCreate passes its own layout to setContentView.
     */
    protected int getLayoutId() {
        return R.layout.activity_wuye_baoxiu_post;
    }

    /**
     * Must run after ButterKnife.bind, since the response callback writes straight into the bound
     * view fields.
     */
    protected void initView() {
        id = getIntent().getStringExtra("id");
        requestGetInvites(this, id);
    }

    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; Android throws if this call
        // comes after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= 19) {
            // 透明状态栏
            Window window = getWindow();
            View decorView = window.getDecorView();
            // Lets the content draw under the status bar, which is why the title bar is adjusted
            // with the status bar height at the end of onCreate.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.WHITE);//这里改变状态栏背景色
            }
            View decor = getWindow().getDecorView();
            int ui = decor.getSystemUiVisibility();
            // ORs the light-status-bar flag into the flags already set, so the layout flags above
            // are kept and the icons turn dark on the white bar.
            ui |=  View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(ui);
        }
        setContentView(R.layout.activity_wuye_zljlinfo);
        // Binding has to follow setContentView so that every required view id is already in the
        // hierarchy.
        ButterKnife.bind(this);
        initView();

        initData();
        // Runs after binding so that title is non-null.
        AllUtil.getStatusBarHeight(title, this);
    }

    /**
     * Reached through the debouncing listener set up by the binding class, so a fast double tap
     * calls finish at most once.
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
     * Hands the id and a ProgressSubscriber to zujininfo; the listener's onNext or onError
     * receives the outcome of the request.
     */
    private void requestGetInvites(Context context, String id) {
        HttpHelperUser.getInstance().zujininfo(new ProgressSubscriber<Result<ZLJLInfoEntity>>(context, new IOnNextListener<Result<ZLJLInfoEntity>>() {

            @Override
            public void onNext(Result<ZLJLInfoEntity> result) {
                AllUtil.GetLog(1, "租赁详情", "" + String.valueOf(result.data));


                tv_name.setText("单号:" + result.data.order_no);
                item_je.setText(result.data.type);
                item_djq.setText(result.data.community);
                item_cg.setText(result.data.place_number);
                item_pj.setText(result.data.month_money);
                // Joining with "" passes month to the String overload of setText; had an int been
                // passed directly, TextView would treat it as a string resource id.
                item_zt.setText("" + result.data.month);
                item_pdsj.setText(result.data.time);
                item_dh.setText(result.data.car_number);
                // Money values get a yuan sign in front, so money "300" shows as "￥300".
                item_cgsj.setText("￥" + result.data.money);
                item_pjsj.setText(result.data.create_time);
                item_shsj.setText(result.data.process_time);
                item_pf.setText(result.data.status_text);
                item_zfje.setText("￥" + result.data.pay_money);
                item_liushui.setText(result.data.pay_no);

                // 按状态切换图标和显示的行
                switch (result.data.status) {
                    // Status 0 keeps only the base rows and hides the four optional rows. Status 1
                    // also shows wx_shsj. Status 2 reuses the paytime row, relabelled as the
                    // failure reason, to show remark. Status 4 leaves every row visible and shows
                    // pay_time. Any other status matches no case, so the image keeps its layout
                    // default and all rows stay visible.
                    case 0:
                        status_img.setBackgroundResource(R.mipmap.zx_shz);
                        wx_shsj.setVisibility(View.GONE);
                        wx_paytime.setVisibility(View.GONE);
                        wx_zfje.setVisibility(View.GONE);//实付金额
                        wx_liushui.setVisibility(View.GONE);//缴费流水
                        break;
                    case 1:
                        status_img.setBackgroundResource(R.mipmap.zx_cg);
                        wx_paytime.setVisibility(View.GONE);
                        wx_zfje.setVisibility(View.GONE);
                        wx_liushui.setVisibility(View.GONE);
                        break;
                    case 2:
                        status_img.setBackgroundResource(R.mipmap.zx_sb);
                        wx_zfje.setVisibility(View.GONE);
                        wx_liushui.setVisibility(View.GONE);
                        title_paytime.setText("失败原因：");
                        item_paytime.setText(result.data.remark);
                        break;
                    case 4:
                        status_img.setBackgroundResource(R.mipmap.zx_yjf);
                        title_paytime.setText("支付时间：");
                        item_paytime.setText(result.data.pay_time);
                        break;

                }

            }

            @Override
            public void onError(Throwable e) {
                AllUtil.GetLog(1, "报备详情", "" + e.getMessage());
            }

        }), id);
    }
}
