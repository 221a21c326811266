/*
 * Shows the detail of one activity enrollment, fetched using the "id" intent extra. onCreate sets
 * up the window, binds views with ButterKnife, then initView reads the id and starts the request.
 * The onNext callback fills the text views and chooses which sections are visible from the status
 * code. The doings_id from the response is kept in HomePlayID, which check_info needs to open
 * WuYePlayMsgActivity; until a response arrives it stays empty and the button only shows a toast.
 */
package com.cynono.storelm.ui.activity.wuye.play;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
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
import com.cynono.storelm.entity.play.HDBMInfoEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;

public class WuYeHDInfoActivity extends FragmentActivity {


    /**
     * The annotated view fields are assigned by WuYeHDInfoActivity_ViewBinding when
     * ButterKnife.bind runs in onCreate and are null before that.
     */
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


    /**
     * Enrollment id from the intent, passed to HDBMinfo as the request key.
     */
    String id;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.wx_pymoney)
    LinearLayout wx_pymoney;
    @BindView(R.id.item_pymoney)
    TextView item_pymoney;
    @BindView(R.id.zx_group)
    LinearLayout zx_group;
    @BindView(R.id.mmmm)
    TextView mmmm;

    @BindView(R.id.comment_content)
    TextView comment_content;
    @BindView(R.id.comment_time)
    TextView comment_time;
    @BindView(R.id.rela_sh)
    LinearLayout rela_sh;
    @BindView(R.id.rela_pj)
    LinearLayout rela_pj;

    /**
     * doings_id from the latest successful response; empty until onNext runs.
     */
    public String HomePlayID = "";

    @OnClick({R.id.back_title,
            R.id.check_info
    })
    public void onViewClicked(View view) {
        // Both bound clicks arrive here and are told apart by view id.
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;

            case R.id.check_info:

                // Navigates only after the request has filled HomePlayID; otherwise it toasts a
                // prompt to retry.
                if (!TextUtils.isEmpty(HomePlayID)) {
                    Intent toplay = new Intent(WuYeHDInfoActivity.this, WuYePlayMsgActivity.class);
                    toplay.putExtra("id", HomePlayID);
                    startActivity(toplay);
                } else {
                    AllUtil.SetToast(WuYeHDInfoActivity.this, "未获取到活动,请重试", 0);
                }


                break;

        }
    }

    protected
    int getLayoutId() {
        return R.layout.activity_wuye_baoxiu_post;
    }

    /**
     * Reads the id extra and starts the detail request; it runs after binding, so the views the
     * callback writes to are already assigned.
     */
    protected
    void initView() {

        id = getIntent().getStringExtra("id");

        requestGetInvites(WuYeHDInfoActivity.this, id);

    }

    protected
    void initData() {
    }


    @Override
    protected
    void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window flags are applied before setContentView; the two layout flags let the content
        // extend under the status bar.
        if (Build.VERSION.SDK_INT >= 19) { // KITKAT
            Window window = getWindow();
            View decorView = window.getDecorView();
            //两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            //设置状态栏颜色
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.WHITE);
            }

            // ORs in the light-status-bar flag so the layout flags set just above are kept.
            View decor = this.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_wuye_hdinfo);
        // Binding must precede initView and the getStatusBarHeight call, since both use bound
        // fields such as title.
        ButterKnife.bind(this);

        initView();
        initData();
        AllUtil.getStatusBarHeight(title, this);
    }


    private void requestGetInvites(Context context, String id) {

        // ProgressSubscriber wraps the listener with the context; the enrollment id is passed as
        // the last argument to HDBMinfo.
        HttpHelperUser.getInstance().HDBMinfo(new ProgressSubscriber<>(context, new IOnNextListener<Result<HDBMInfoEntity>>() {
            @Override
            public void onNext(Result<HDBMInfoEntity> result) {

                AllUtil.GetLog(1, "详情", "" + result.data + "");
                // Saved so that check_info can open the activity's message screen.
                HomePlayID = result.data.doings_id;
                tv_name.setText("报名号：" + result.data.enroll_no);
                item_je.setText(result.data.status_text);
                item_djq.setText(result.data.title);
                item_cg.setText(result.data.enroll_time);
                item_pj.setText(result.data.doings_time);
                item_zt.setText(result.data.address);
                item_pdsj.setText(result.data.house);
                // number is concatenated with "" to become a String; passing a bare int to setText
                // would be taken as a string resource id.
                item_dh.setText(result.data.number + "");
                item_cgsj.setText(result.data.create_time);

                // Status picks the badge and sections: 0 hides both the audit and comment
                // sections, 1 shows audit time and hides the wx_pf row, 2 shows audit time with
                // the remark in item_pf, 3 shows both sections with comment details. Any other
                // value leaves the layout as inflated.
                switch (result.data.status) {
                    case 0:
                        status_img.setBackgroundResource(R.mipmap.zx_shz);
                        rela_pj.setVisibility(View.GONE);
                        rela_sh.setVisibility(View.GONE);
                        break;

                    case 1:
                        status_img.setBackgroundResource(R.mipmap.zx_cg);
                        item_pjsj.setText(result.data.audit_time);
                        rela_pj.setVisibility(View.GONE);
                        rela_sh.setVisibility(View.VISIBLE);
                        wx_pf.setVisibility(View.GONE);
                        break;
                    case 2:
                        status_img.setBackgroundResource(R.mipmap.zx_sb);
                        item_pjsj.setText(result.data.audit_time);

                        rela_pj.setVisibility(View.GONE);
                        rela_sh.setVisibility(View.VISIBLE);
                        item_pf.setText(result.data.remark);
                        break;

                    case 3:
                        // Status 3 relabels mmmm and reuses item_pf, item_pjinfo and item_pymoney
                        // for the comment's attitude, quality and notice fields.
                        mmmm.setText("服务态度：");
                        rela_pj.setVisibility(View.VISIBLE);
                        rela_sh.setVisibility(View.VISIBLE);
                        item_pjsj.setText(result.data.audit_time);
                        comment_time.setText(result.data.commit_time);
                        // Status 3 reads result.data.commit, so the response must carry a commit
                        // object in that case.
                        comment_content.setText(result.data.commit.commit);
                        item_pf.setText(result.data.commit.attitude);
                        item_pjinfo.setText(result.data.commit.quality);
                        item_pymoney.setText(result.data.commit.notice);

                        break;
                }

            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; the views keep their layout defaults and HomePlayID
                // stays empty, so check_info keeps showing the toast.
                AllUtil.GetLog(1, "报备详情", e.getMessage() + "");

            }
        }), id);
    }

}
