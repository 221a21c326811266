/*
 * Shows one renovation filing, loaded by the id passed in the launching Intent, and offers the
 * next step for its state: paying, cancelling, or only viewing. onCreate binds the views and then
 * starts a single network request. Its success callback fills every text row, loads the image
 * thumbnails, and stores the filing's server id and status in fields. Those fields drive the
 * bottom button; until the reply arrives, status stays at -1 and the button only shows a "not
 * loaded yet" toast. The image lists filled in that callback are what the thumbnail clicks hand to
 * the photo viewer, so list order must match the click indexes. Cancelling goes through a
 * confirmation dialog that calls the close endpoint and, on success, sets a result code and
 * WuYeHomeActivity.zhuangxiu_shuaxin before finishing.
 */
package com.cynono.storelm.ui.activity.wuye;

import android.app.ActivityOptions;
import android.app.Dialog;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.dialog.DialogUtils;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.util.Tools;
import com.gclibrary.view.imagepicker.PhotoPickerUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.ZhuangXiuInfoEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.GlideUtil;

import java.util.ArrayList;

public class WuYeZhuangXiuInfoActivity extends FragmentActivity {

    /**
     * Latest confirmation dialog built by initToStoreDialog; each call replaces it, and both
     * dialog buttons dismiss whatever this field holds at the moment they are tapped.
     */
    private Dialog dialogs;


    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.item_type)//--服务类型
    TextView item_type;
    @BindView(R.id.item_dh)
            TextView item_dh;
    @BindView(R.id.item_je)//--户型
    TextView item_je;
    @BindView(R.id.item_sf)//--手机
    TextView item_sf;
    @BindView(R.id.item_zkj)
    TextView item_zkj;
    @BindView(R.id.item_djq)
    TextView item_djq;
    @BindView(R.id.item_pdsj)
            TextView item_pdsj;
    @BindView(R.id.item_pjsj)//--审核状态
            TextView item_pjsj;
    @BindView(R.id.house_img)
    RoundedImageView house_img;

    @BindView(R.id.status_img)//--状态
    RoundedImageView status_img;
    @BindView(R.id.house_plan)
    LinearLayout house_plan;
    @BindView(R.id.post_yyzz)
    RoundedImageView post_yyzz;
    @BindView(R.id.item_cg)
    TextView item_cg;
    @BindView(R.id.item_fr)
    TextView item_fr;
    @BindView(R.id.item_pj)
    TextView item_pj;
    @BindView(R.id.item_zt)
    TextView item_zt;
    @BindView(R.id.item_pjinfo)
            TextView item_pjinfo;
    @BindView(R.id.item_pymoney)
    TextView item_pymoney;
    @BindView(R.id.item_cgsj)
            TextView item_cgsj;
    @BindView(R.id.item_pf)
    TextView item_pf;
    @BindView(R.id.item_pfs)
    TextView item_pfs;
    @BindView(R.id.item_payno)
    TextView item_payno;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.wx_pjsj)
    LinearLayout wx_pjsj;
    @BindView(R.id.wx_dh)
    LinearLayout wx_dh;
    @BindView(R.id.wx_zt)
    LinearLayout wx_zt;
    @BindView(R.id.wx_pymoney)
    LinearLayout wx_pymoney;
    @BindView(R.id.wx_pjinfo)
    LinearLayout wx_pjinfo;
    @BindView(R.id.wx_cgsj)
    LinearLayout wx_cgsj;
    @BindView(R.id.wx_pf)
    LinearLayout wx_pf;
    @BindView(R.id.wx_pfs)
    LinearLayout wx_pfs;
    @BindView(R.id.wx_paino)
    LinearLayout wx_paino;
    @BindView(R.id.wx_pdsj)
    LinearLayout wx_pdsj;
    @BindView(R.id.wx_vs)
    View wx_vs;
    @BindView(R.id.mmmm)
    TextView mmmm;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    /**
     * Id read from the launching Intent's "id" extra; it is used only for the detail request,
     * while cancel and pay use info_id from the reply.
     */
    String id;
    /**
     * Filing status from the detail reply. -1 means no reply has been handled yet, which makes the
     * bottom button show a toast instead of acting; only 0 and 1 lead to an action.
     */
    int status = -1;
    /**
     * Server id of the loaded filing; empty until onNext runs, and the pay and cancel paths both
     * do nothing while it is empty.
     */
    public String info_id = "";
    /**
     * House plan image URL; stays null when the reply has no plan, and post_yyzz clicks test that
     * to find the license's index in imglist.
     */
    String plan;
    @BindView(R.id.fenge)
    LinearLayout fenge;
    @BindView(R.id.zx_group)
    LinearLayout zx_group;
    @BindView(R.id.zhuangxiustyle1)
    RoundedImageView zhuangxiustyle1;
    @BindView(R.id.zhuangxiustyle2)
    RoundedImageView zhuangxiustyle2;
    @BindView(R.id.zhuangxiustyle3)
    RoundedImageView zhuangxiustyle3;
    @BindView(R.id.zhuangxiusdt1)
    RoundedImageView zhuangxiusdt1;
    @BindView(R.id.zhuangxiusdt2)
    RoundedImageView zhuangxiusdt2;
    @BindView(R.id.zhuangxiusdt3)
    RoundedImageView zhuangxiusdt3;
    @BindView(R.id.zhuangxiufst1)
    RoundedImageView zhuangxiufst1;
    @BindView(R.id.zhuangxiufst2)
    RoundedImageView zhuangxiufst2;
    @BindView(R.id.zhuangxiufst3)
    RoundedImageView zhuangxiufst3;
    /**
     * Viewer list for the plan and license images: plan first if present, then the license.
     * Example: with both present it is [plan, license], so the license opens at index 1; with no
     * plan it is [license] and opens at 0.
     */
    ArrayList<String> imglist = new ArrayList<>();
    /**
     * These three lists are filled from design_drawing, hydropower and waterproof in reply order,
     * so thumbnail n opens entry n-1; they keep every URL, including those that get no thumbnail.
     */
    ArrayList<String> stylelist = new ArrayList<>();
    ArrayList<String> sdtlist = new ArrayList<>();
    ArrayList<String> fstlist = new ArrayList<>();
    /**
     * License URL from the unit block; set only when the reply's type is 2.
     */
    String yyzz = "";

    protected int getLayoutId() {
        return R.layout.activity_wuye_baoxiu_post;
    }


    /**
     * Starts loading as soon as the views are bound; the reply callback writes into the bound
     * views, so this must run after ButterKnife.bind. A missing extra gives a null id, which is
     * passed to the request unchanged.
     */
    protected void initView() {
        id = getIntent().getStringExtra("id");
        requestGetInvites(this, id);
    }


    protected void initData() {

    }

    /**
     * Order matters here: the window feature is requested before any content exists, views are
     * bound before initView starts the request, and the title view is handed to AllUtil only once
     * the layout is in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView; Android throws if a feature is
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // From KitKat up the layout is drawn under the status bar; the white bar colour needs
        // Marshmallow, so older versions keep the default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // 布局延伸到状态栏下，状态栏为白色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.WHITE);
            }
            // 状态栏文字图标变为暗色
            View decorView = getWindow().getDecorView();
            // Reads back the flags set above and ORs in the light-status-bar flag, so the
            // fullscreen and stable layout flags are kept rather than overwritten.
            int vis = decorView.getSystemUiVisibility();
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(vis);
        }
        // The activity shows this layout; getLayoutId is not called in this flow.
        setContentView(R.layout.activity_wuye_zxjlinfo);
        // Binding must follow setContentView so every @BindView id resolves against this layout.
        ButterKnife.bind(this);
        initView();
        initData();
        AllUtil.getStatusBarHeight(title, this);
    }

    /**
     * Result code set for the caller when the cancel request succeeds, just before the activity
     * finishes.
     */
    private static final int TO_BACK = 1008;

    /**
     * Single handler for the bottom button, the back arrow and eleven image thumbnails; each
     * thumbnail opens the photo viewer on its list at the index that matches its position in the
     * row.
     */
    @OnClick({R.id.tv_ok, R.id.back_title, R.id.house_img, R.id.post_yyzz, R.id.zhuangxiustyle1, R.id.zhuangxiustyle2, R.id.zhuangxiustyle3, R.id.zhuangxiusdt1, R.id.zhuangxiusdt2, R.id.zhuangxiusdt3, R.id.zhuangxiufst1, R.id.zhuangxiufst2, R.id.zhuangxiufst3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // The action follows the loaded status: -1 toasts, 1 opens payment, 0 asks to
                // cancel. Statuses 2, 3 and 4 match no case and do nothing, in line with onNext,
                // which relabels the button only for 0 and 1.
                switch (status) {
                    case -1:
                        AllUtil.SetToast(this, "加载尚未完成", 0);
                        break;
                    case 1:
                        // Payment gets the server's filing id, not the Intent id, and is started
                        // with a scene transition animation.
                        if (!TextUtils.isEmpty(info_id)) {
                            Intent topay_money = new Intent(this, WuYeZXPayMoneyActivity.class);
                            topay_money.putExtra("id", info_id);
                            startActivity(topay_money, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
                        }
                        break;
                    case 0:
                        //取消
                        if (!TextUtils.isEmpty(info_id)) {
                            // The dialog title is empty; the cancel request itself fires only from
                            // the dialog's confirm button.
                            initToStoreDialog("", "是否确认取消该订单", info_id);
                        }
                        break;
                }
                break;
            case R.id.back_title:
                finish();
                break;
            case R.id.house_img:
                //户型图
                PhotoPickerUtils.showPhoto(this, imglist, 0);
                break;
            case R.id.post_yyzz:
                //营业执照
                PhotoPickerUtils.showPhoto(this, imglist, TextUtils.isEmpty(plan) ? 0 : 1);
                break;
            // The three style thumbnails map to indexes 0, 1 and 2 of stylelist; the plumbing and
            // waterproof rows below repeat the same pattern with their own lists.
            case R.id.zhuangxiustyle1:
                //装修风格
                PhotoPickerUtils.showPhoto(this, stylelist, 0);
                break;
            case R.id.zhuangxiustyle2:
                //装修风格
                PhotoPickerUtils.showPhoto(this, stylelist, 1);
                break;
            case R.id.zhuangxiustyle3:
                //装修风格
                PhotoPickerUtils.showPhoto(this, stylelist, 2);
                break;
            case R.id.zhuangxiusdt1:
                //水电图
                PhotoPickerUtils.showPhoto(this, sdtlist, 0);
                break;
            case R.id.zhuangxiusdt2:
                //水电图
                PhotoPickerUtils.showPhoto(this, sdtlist, 1);
                break;
            case R.id.zhuangxiusdt3:
                //水电图
                PhotoPickerUtils.showPhoto(this, sdtlist, 2);
                break;
            case R.id.zhuangxiufst1:
                //防水图
                PhotoPickerUtils.showPhoto(this, fstlist, 0);
                break;
            case R.id.zhuangxiufst2:
                //防水图
                PhotoPickerUtils.showPhoto(this, fstlist, 1);
                break;
            case R.id.zhuangxiufst3:
                //防水图
                PhotoPickerUtils.showPhoto(this, fstlist, 2);
                break;
        }
    }


    /**
     * Fetches the detail for id and renders it. The listener is wrapped in a ProgressSubscriber
     * and handed to HttpHelperUser along with the id. On success the reply fills the state fields
     * first, then the text rows, then images by type, then row visibility by status; on failure
     * the screen closes.
     */
    private void requestGetInvites(Context context, String id) {
        HttpHelperUser.getInstance().zhuangxiuinfo(new ProgressSubscriber<Result<ZhuangXiuInfoEntity>>(context, new IOnNextListener<Result<ZhuangXiuInfoEntity>>() {
            @Override
            public void onNext(Result<ZhuangXiuInfoEntity> result) {
                AllUtil.GetLog(1, "报备详情", result.data + "");
                // Stored before any view work; tv_ok reads these two fields to decide its action.
                info_id = result.data.id;
                status = result.data.status;
                tv_name.setText("单号:" + result.data.order_no);
                item_je.setText(result.data.house.info);
                item_djq.setText(result.data.house.name);
                item_sf.setText(result.data.house.mobile);
                item_zkj.setText(result.data.house.time);
                item_pdsj.setText(result.data.create_time);
                item_pjsj.setText(result.data.status_text);


                item_dh.setText(result.data.process_time);
                item_type.setText(result.data.type_text);
                item_cgsj.setText(result.data.pay_time);
                item_pf.setText(result.data.area);
                item_pjinfo.setText(result.data.day_price);
                // Only the total gets the 元 unit appended; the other rows show the server strings
                // unchanged.
                item_pymoney.setText(result.data.total_price + "元");
                // Without a plan, the whole plan row is hidden, plan stays null and imglist gets
                // no plan entry. Otherwise the plan becomes imglist[0] and is loaded into
                // house_img with the error placeholder.
                if (TextUtils.isEmpty(result.data.house.plan)) {
                    house_plan.setVisibility(View.GONE);
                } else {
                    plan = result.data.house.plan;
                    imglist.add(plan);
                    GlideUtil.loadCircle(WuYeZhuangXiuInfoActivity.this, plan, house_img, R.mipmap.luntan_img_error, 8);
                }
                // Type 1 hides the separator and unit section. Type 2 shows them and fills unit
                // contact, company, legal person, license and the three drawing groups. Any other
                // type leaves both as the layout defines them.
                switch (result.data.type) {
                    case 1:
                        fenge.setVisibility(View.GONE);
                        zx_group.setVisibility(View.GONE);
                        break;
                    case 2:
                        fenge.setVisibility(View.VISIBLE);
                        zx_group.setVisibility(View.VISIBLE);
                        item_cg.setText(result.data.unit.head_name);
                        item_pj.setText(result.data.unit.head_mobile);
                        item_zt.setText(result.data.unit.head_firm);
                        item_fr.setText(result.data.unit.legal_person);
                        GlideUtil.loadCircle(WuYeZhuangXiuInfoActivity.this, result.data.unit.license, post_yyzz, R.mipmap.luntan_img_error, 8);
                        yyzz = result.data.unit.license;
                        // Added after the plan, which gives the index used by post_yyzz clicks.
                        imglist.add(yyzz);
                        // Copied in full, so the viewer can page through every drawing even though
                        // at most three thumbnails are filled.
                        for (int i = 0; i < result.data.design_drawing.length; i++) {
                            stylelist.add(result.data.design_drawing[i]);
                        }
                        for (int i = 0; i < result.data.hydropower.length; i++) {
                            sdtlist.add(result.data.hydropower[i]);
                        }
                        for (int i = 0; i < result.data.waterproof.length; i++) {
                            fstlist.add(result.data.waterproof[i]);
                        }
                        // Any length above 2 falls into this last branch, which reads
                        // indexes 0 to 2 and so expects at least three drawings. Entries past the
                        // third get no thumbnail but stay in stylelist, so the viewer can still
                        // page to them.
                        if (result.data.design_drawing.length == 1) {
                            // With one drawing only the first slot is filled; slots two and three
                            // are made visible only in the branches that load an image into them.
                            GlideUtil.loadCircle(WuYeZhuangXiuInfoActivity.this, result.data.design_drawing[0], zhuangxiustyle1, R.mipmap.luntan_img_error, 8);
                        } else if (result.data.design_drawing.length == 2) {
                            GlideUtil.loadCircle(WuYeZhuangXiuInfoActivity.this, result.data.design_drawing[0], zhuangxiustyle1, R.mipmap.luntan_img_error, 8);
                            GlideUtil.loadCircle(WuYeZhuangXiuInfoActivity.this, result.data.design_drawing[1], zhuangxiustyle2, R.mipmap.luntan_img_error, 8);
                            zhuangxiustyle2.setVisibility(View.VISIBLE);
                        } else if (result.data.design_drawing.length > 0) {
                            GlideUtil.loadCircle(WuYeZhuangXiuInfoActivity.this, result.data.design_drawing[0], zhuangxiustyle1, R.mipmap.luntan_img_error, 8);
                            GlideUtil.loadCircle(WuYeZhuangXiuInfoActivity.this, result.data.design_drawing[1], zhuangxiustyle2, R.mipmap.luntan_img_error, 8);
                            GlideUtil.loadCircle(WuYeZhuangXiuInfoActivity.this, result.data.design_drawing[2], zhuangxiustyle3, R.mipmap.luntan_img_error, 8);
                            zhuangxiustyle2.setVisibility(View.VISIBLE);
                            zhuangxiustyle3.setVisibility(View.VISIBLE);
                        }

                        // Same slot rule as the drawings: one or two entries fill that many slots,
                        // three or more fill all three from indexes 0 to 2, and an empty array
                        // leaves the row as laid out.
                        if (result.data.hydropower.length == 1) {
                            GlideUtil.loadCircle(WuYeZhuangXiuInfoActivity.this, result.data.hydropower[0], zhuangxiusdt1, R.mipmap.luntan_img_error, 8);
                        } else if (result.data.hydropower.length == 2) {
                            GlideUtil.loadCircle(WuYeZhuangXiuInfoActivity.this, result.data.hydropower[0], zhuangxiusdt1, R.mipmap.luntan_img_error, 8);
                            GlideUtil.loadCircle(WuYeZhuangXiuInfoActivity.this, result.data.hydropower[1], zhuangxiusdt2, R.mipmap.luntan_img_error, 8);
                            zhuangxiusdt2.setVisibility(View.VISIBLE);
                        } else if (result.data.hydropower.length > 0) {
                            GlideUtil.loadCircle(WuYeZhuangXiuInfoActivity.this, result.data.hydropower[0], zhuangxiusdt1, R.mipmap.luntan_img_error, 8);
                            GlideUtil.loadCircle(WuYeZhuangXiuInfoActivity.this, result.data.hydropower[1], zhuangxiusdt2, R.mipmap.luntan_img_error, 8);
                            GlideUtil.loadCircle(WuYeZhuangXiuInfoActivity.this, result.data.hydropower[2], zhuangxiusdt3, R.mipmap.luntan_img_error, 8);
                            zhuangxiusdt2.setVisibility(View.VISIBLE);
                            zhuangxiusdt3.setVisibility(View.VISIBLE);
                        }

                        // Waterproof images follow the same one, two, three-or-more rule.
                        if (result.data.waterproof.length == 1) {
                            GlideUtil.loadCircle(WuYeZhuangXiuInfoActivity.this, result.data.waterproof[0], zhuangxiufst1, R.mipmap.luntan_img_error, 8);
                        } else if (result.data.waterproof.length == 2) {
                            GlideUtil.loadCircle(WuYeZhuangXiuInfoActivity.this, result.data.waterproof[0], zhuangxiufst1, R.mipmap.luntan_img_error, 8);
                            GlideUtil.loadCircle(WuYeZhuangXiuInfoActivity.this, result.data.waterproof[1], zhuangxiufst2, R.mipmap.luntan_img_error, 8);
                            zhuangxiufst2.setVisibility(View.VISIBLE);
                        } else if (result.data.waterproof.length > 0) {
                            GlideUtil.loadCircle(WuYeZhuangXiuInfoActivity.this, result.data.waterproof[0], zhuangxiufst1, R.mipmap.luntan_img_error, 8);
                            GlideUtil.loadCircle(WuYeZhuangXiuInfoActivity.this, result.data.waterproof[1], zhuangxiufst2, R.mipmap.luntan_img_error, 8);
                            GlideUtil.loadCircle(WuYeZhuangXiuInfoActivity.this, result.data.waterproof[2], zhuangxiufst3, R.mipmap.luntan_img_error, 8);

                            zhuangxiufst2.setVisibility(View.VISIBLE);
                            zhuangxiufst3.setVisibility(View.VISIBLE);
                        }
                        break;

                }
                // Status picks the badge image and hides the rows that do not apply to it. Only
                // status 0 also hides wx_dh, and only 0 and 1 relabel the button; any status
                // outside 0 to 4 changes nothing here.
                switch (result.data.status) {
                    case 0:
                        status_img.setBackgroundResource(R.mipmap.zx_shz);
                        wx_dh.setVisibility(View.GONE);
                        wx_cgsj.setVisibility(View.GONE);
                        wx_paino.setVisibility(View.GONE);
                        wx_pf.setVisibility(View.GONE);
                        wx_pjinfo.setVisibility(View.GONE);
                        wx_pymoney.setVisibility(View.GONE);
                        tv_ok.setText("取消");
                        break;
                    // Failure: the mmmm label becomes a failure-reason caption, and wx_pfs and
                    // wx_vs are shown with remark as the text. The button keeps its layout text
                    // and does nothing when tapped.
                    case 2:
                        status_img.setBackgroundResource(R.mipmap.zx_sb);
                        mmmm.setText("失败原因：");
                        wx_pfs.setVisibility(View.VISIBLE);
                        wx_vs.setVisibility(View.VISIBLE);
                        item_pfs.setText(result.data.remark);
                        wx_cgsj.setVisibility(View.GONE);
                        wx_paino.setVisibility(View.GONE);
                        wx_pf.setVisibility(View.GONE);
                        wx_pjinfo.setVisibility(View.GONE);
                        wx_pymoney.setVisibility(View.GONE);
                        break;

                    // Approved: the button is relabelled to go and pay, matching the status 1 case
                    // in onViewClicked.
                    case 1:
                        status_img.setBackgroundResource(R.mipmap.zx_cg);
                        wx_cgsj.setVisibility(View.GONE);
                        wx_paino.setVisibility(View.GONE);
                        wx_pf.setVisibility(View.GONE);
                        wx_pjinfo.setVisibility(View.GONE);
                        wx_pymoney.setVisibility(View.GONE);
                        tv_ok.setText("去缴费");
                        break;
                    // Paid: the pay number row is shown with pay_no, while the rows hidden below
                    // stay hidden.
                    case 4:
                        status_img.setBackgroundResource(R.mipmap.zx_yjf);
                        wx_paino.setVisibility(View.VISIBLE);
                        item_payno.setText(result.data.pay_no);
                        wx_pf.setVisibility(View.GONE);
                        wx_pjinfo.setVisibility(View.GONE);
                        wx_pymoney.setVisibility(View.GONE);
                        break;
                    // Status 3 sets no badge, so status_img keeps whatever background the layout
                    // gives it.
                    case 3:
                        wx_pf.setVisibility(View.GONE);
                        wx_pjinfo.setVisibility(View.GONE);
                        wx_pymoney.setVisibility(View.GONE);
                        wx_cgsj.setVisibility(View.GONE);
                        wx_paino.setVisibility(View.GONE);
                        break;

                }
            }

            // Any load failure logs the message, finishes the screen and toasts the error; status
            // stays -1, but the activity is already closing.
            @Override
            public void onError(Throwable e) {
                AllUtil.GetLog(1, "报备详情", e.getMessage() + "");
                finish();
                AllUtil.SetToast(WuYeZhuangXiuInfoActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
            }
        }), id);
    }


    /**
     * 中间对话框
     *
     * @param dialog_title1
     * @param dialog_tv_msg1
     */
    public void initToStoreDialog(String dialog_title1, String dialog_tv_msg1, String id) {
        // Builds a cancel confirmation for the filing with the given id from the
        // dialog_center_wuye layout. It is created through DialogUtils.dialogCenter and shown at
        // once. The close button only dismisses it; the confirm button dismisses it and then sends
        // the close request.
        View view1 = View.inflate(this, R.layout.dialog_center_wuye, null);
        RelativeLayout dialog_rela_close = view1.findViewById(R.id.dialog_rela_close);
        TextView view = view1.findViewById(R.id.dialog_tv_close);
        RelativeLayout dialog_rela_ok = view1.findViewById(R.id.dialog_rela_ok);
        TextView view2 = view1.findViewById(R.id.dialog_tv_ok);
        TextView dialog_title = view1.findViewById(R.id.dialog_title);
        TextView dialog_tv_msg = view1.findViewById(R.id.dialog_tv_msg);

        dialog_title.setText(dialog_title1);
        dialog_tv_msg.setText(dialog_tv_msg1);
        dialogs = DialogUtils.dialogCenter(WuYeZhuangXiuInfoActivity.this, view1, true);
        Tools.showDialog(dialogs);

        dialog_rela_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialogs);
            }
        });
        dialog_rela_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the request starts; if the request fails, the dialog is not
                // reopened, so retrying means tapping the bottom button again.
                Tools.dimssDialog(dialogs);
                HttpHelperUser.getInstance().closezhuangxiu(new ProgressSubscriber<Result<String>>(WuYeZhuangXiuInfoActivity.this, new IOnNextListener<Result<String>>() {
                    @Override
                    public void onNext(Result<String> result) {
                        AllUtil.SetToast(WuYeZhuangXiuInfoActivity.this, "取消成功！", Toast.LENGTH_SHORT);
                        // setResult has to come before finish to reach the caller; the static flag
                        // on WuYeHomeActivity is also set before this screen closes.
                        setResult(TO_BACK);
                        WuYeHomeActivity.zhuangxiu_shuaxin = true;
                        finish();
                    }

                    // Failure only shows the message; the activity stays open with status still 0,
                    // so the cancel path remains available.
                    @Override
                    public void onError(Throwable e) {
                        AllUtil.SetToast(WuYeZhuangXiuInfoActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }), id);
            }
        });
    }
}
