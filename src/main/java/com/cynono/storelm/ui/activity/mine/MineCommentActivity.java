/*
 * Collects a piece of written feedback, a contact number and up to nine images, then sends them
 * through HttpHelperUser.mineComment; the intent extra type picks the titles, hints and extra
 * controls. onCreate sets up a transparent status bar, binds the views, then calls initView for
 * the per-type text and initData for the image grid. Tapping the empty grid cell checks
 * permissions and offers camera or album; each chosen image is uploaded at once and its returned
 * URL is put into list and lists just before the empty cell. The counter i is shared by the upload
 * and delete handlers, and the camera file path is kept across recreation through saved instance
 * state.
 */
package com.cynono.storelm.ui.activity.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.gclibrary.util.WebUilts;
import com.gclibrary.view.imagepicker.PhotoPickerUtils;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.CommonEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.wuye.WuYePostJLActivity;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.PhoneNumberValidator;
import com.cynono.storelm.utils.TopPopup;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我要投诉
 */
public class MineCommentActivity extends FragmentActivity {

    @BindView(R.id.title)
    LinearLayout title_view;
    @BindView(R.id.title_text)
    TextView title;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.rule_btn)
    LinearLayout rule_btn;
    @BindView(R.id.text_num)
    TextView text_num;
    @BindView(R.id.grid_view1)
    FrameLayout grid_view1;
    @BindView(R.id.grid_view2)
    FrameLayout grid_view2;
    @BindView(R.id.grid_view3)
    FrameLayout grid_view3;
    @BindView(R.id.grid_view4)
    FrameLayout grid_view4;
    @BindView(R.id.grid_view5)
    FrameLayout grid_view5;
    @BindView(R.id.grid_view6)
    FrameLayout grid_view6;
    @BindView(R.id.grid_view7)
    FrameLayout grid_view7;
    @BindView(R.id.grid_view8)
    FrameLayout grid_view8;
    @BindView(R.id.grid_view9)
    FrameLayout grid_view9;
    @BindView(R.id.grid_iv1)
    ImageView grid_iv1;
    @BindView(R.id.grid_iv2)
    ImageView grid_iv2;
    @BindView(R.id.grid_iv3)
    ImageView grid_iv3;
    @BindView(R.id.grid_iv4)
    ImageView grid_iv4;
    @BindView(R.id.grid_iv5)
    ImageView grid_iv5;
    @BindView(R.id.grid_iv6)
    ImageView grid_iv6;
    @BindView(R.id.grid_iv7)
    ImageView grid_iv7;
    @BindView(R.id.grid_iv8)
    ImageView grid_iv8;
    @BindView(R.id.grid_iv9)
    ImageView grid_iv9;
    @BindView(R.id.grid_del1)
    ImageView grid_del1;
    @BindView(R.id.grid_del2)
    ImageView grid_del2;
    @BindView(R.id.grid_del3)
    ImageView grid_del3;
    @BindView(R.id.grid_del4)
    ImageView grid_del4;
    @BindView(R.id.grid_del5)
    ImageView grid_del5;
    @BindView(R.id.grid_del6)
    ImageView grid_del6;
    @BindView(R.id.grid_del7)
    ImageView grid_del7;
    @BindView(R.id.grid_del8)
    ImageView grid_del8;
    @BindView(R.id.grid_del9)
    ImageView grid_del9;
    @BindView(R.id.ll_des)
    RelativeLayout llDes;
    @BindView(R.id.bitian_tv)
    TextView bitian_tv;
    @BindView(R.id.bitian_tv1)
    TextView bitian_tv1;
    @BindView(R.id.calltype)
    TextView calltype;
    @BindView(R.id.postlist)
    TextView postlist;
    /**
     * dialog is the bottom sheet for choosing camera or album; dialog1 is the centered dialog that
     * shows the rules page in a WebView.
     */
    private Dialog dialog,dialog1;
    /**
     * Read from the intent in initView, passed to both mineComment calls and forwarded to
     * WuYePostJLActivity.
     */
    public String store_id = "";
    /**
     * Chooses the screen variant: 2 is a complaint, 4 a suggestion with a rules page, 5 a
     * complaint with a required phone number and a link to WuYePostJLActivity, and any other value
     * reports a merchant.
     */
    public int type = 0;
    public String wuyeid = "";
    public String house_id = "";
    /**
     * list feeds the grid adapter and always ends with one empty string, the add-image cell; lists
     * holds the same uploaded URLs without that cell and is the one sent on submit.
     */
    private List<String> list = new ArrayList<>();
    private List<String> lists = new ArrayList<>();
    private CommonAdapter<String> adapter;
    /**
     * Index of the last uploaded URL, -1 when there is none; the next upload goes at i + 1, just
     * before the empty cell. After two uploads list is [u0, u1, ""] and i is 1.
     */
    public int i = -1;
    /**
     * Explanation popup shown above the submit button while the system permission prompt is up;
     * closed in onResume and in onRequestPermissionsResult.
     */
    TopPopup topPopup;
    /**
     * Permission request codes: REQUEST_CAMERA_PERMISSION opens the camera once granted,
     * REQUEST_CAMERA_PERMISSION1 opens the album picker.
     */
    private int REQUEST_CAMERA_PERMISSION = 0x2b4e;
    private int REQUEST_CAMERA_PERMISSION1 = 0x2b4d;
    /**
     * Result code for the camera intent, checked in onActivityResult.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 113;
    /**
     * Set by createImageFile before the camera starts and read in onActivityResult, once the
     * camera has written the photo to this file.
     */
    private String currentPhotoPath;//原始图片路径
    public WebUilts webUilts;
    private static final String REGEX = "^(\\+86)?\\d{3,4}-\\d{7,8}$";

    protected int getLayoutId() {
        return R.layout.activity_mine_comment;
    }

    /**
     * Must run after ButterKnife.bind, because every branch writes to bound views.
     */
    protected void initView() {

        // Defaults to 2 (complaint) when the extra is missing; the string extras are null when
        // absent.
        type = getIntent().getIntExtra("type", 2);
        store_id = getIntent().getStringExtra("store_id");
        house_id = getIntent().getStringExtra("house_id");

        AllUtil.GetLog(1,"store_id",store_id);
        if (type == 2) {
            rule_btn.setVisibility(View.GONE);
            title.setText("我要投诉");
            etContent.setHint("请具体描述您所遇到的问题，如功能问题，请上传页面截图，以便我们更快解决您的问题～(至少10个字)");
        } else if(type == 4){
            rule_btn.setVisibility(View.VISIBLE);
            title.setText("建议有奖");
            textView.setText("建议反馈");
            etContent.setHint("请留下宝贵的建议，一经采纳即赠话费奖励~（至少10个字）");
            initToStoreDialog("https://h5.shop.example/suggestion_rule.html");
        }else if(type == 5){
            bitian_tv.setVisibility(View.VISIBLE);
            bitian_tv1.setVisibility(View.VISIBLE);
            rule_btn.setVisibility(View.GONE);
            title.setText("投诉建议与描述");
            etContent.setHint("请详细描述投诉建议内容，工作人员会将您的投诉建议提交至相关部门处理");

            tvOk.setBackground(getResources().getDrawable(R.drawable.tv_ok_bg_radius25_blue));
            tvOk.setText("提交建议");
            calltype.setText("联系方式");
            postlist.setVisibility(View.VISIBLE);

        }else {
            rule_btn.setVisibility(View.GONE);
            title.setText("举报商家");
            textView.setText("描述举证");
            etContent.setHint("请详细描述举报内容以及上传相关证据图片~(至少10个字)");

        }

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length out of 300 after each edit; the 300 limit itself is
                // checked in requestAddComment.
                text_num.setText(etContent.getText().length() + "/300");
            }
        });
    }

    protected void initData() {
        initRv();
    }

    /**
     * 图片列表
     */
    private void initRv() {

        // Grid of three columns; with nine images and the empty cell it fills four rows.
        rvPic.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        // Seeds the empty add-image cell, so the grid has a tap target even before any upload.
        list.add("");
        adapter = new CommonAdapter<String>(this, R.layout.item_order_comment_pic, list) {

            @Override
            protected void convert(ViewHolder holder, final String s, final int position) {
                // An empty string makes Const.loadImage fall back to the upload_default image,
                // which draws the add cell.
                Const.loadImage(s, holder.<ImageView>getView(R.id.iv), R.mipmap.upload_default);
                // The delete icon shows only on real images, never on the add cell.
                holder.setVisible(R.id.iv_del, !TextUtils.isEmpty(s));
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps on an uploaded image do nothing; only the empty add cell starts
                        // picking.
                        if (TextUtils.isEmpty(s)) {
                            // list holds at most nine URLs plus the empty cell, so size 10 means
                            // full: with nine images the size is 10 and the toast is shown
                            // instead.
                            if (list.size() < 10) {

                                // Only storage is checked here; the camera permission is checked
                                // again when Take Photo is chosen in initDialog.
                                if (ContextCompat.checkSelfPermission(MineCommentActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    initDialog();
                                } else {

                                    // When the system says a rationale should be shown for both
                                    // permissions, the user has denied them before, so UserOpen
                                    // sends them to the app settings.
                                    if (ActivityCompat.shouldShowRequestPermissionRationale(MineCommentActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                            && ActivityCompat.shouldShowRequestPermissionRationale(MineCommentActivity.this, Manifest.permission.CAMERA)) {
                                        UserOpen("请手动打开相册和相机权限");
                                    } else {
                                        //使用自定义的Popup进行权限说明提示
                                        topPopup= new TopPopup();
                                        topPopup.showPopup(findViewById(R.id.tv_ok),
                                                MineCommentActivity.this,"权限使用说明：\n"+"我们将获取您的相机权限，用于投诉时上传或拍摄照片，不会用于其他任何用途。");

                                        // Asks for storage and camera together under
                                        // REQUEST_CAMERA_PERMISSION1; if granted,
                                        // onRequestPermissionsResult opens the album picker
                                        // directly and skips the bottom sheet.
                                        ActivityCompat.requestPermissions(MineCommentActivity.this,
                                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA},
                                                REQUEST_CAMERA_PERMISSION1);
                                    }
                                }

                            } else {
                                AllUtil.SetToast(MineCommentActivity.this, "最多上传9张图片！", Toast.LENGTH_SHORT);
                            }
                        }
                    }
                });
                holder.setOnClickListener(R.id.iv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing at the same position from both lists depends on lists mirroring
                        // list's URL entries index for index; i goes down by one so the next
                        // upload still lands before the empty cell.
                        i--;
                        list.remove(position);
                        lists.remove(position);
                        // A full refresh rebinds every cell, so the positions captured by the
                        // click listeners match the shortened list again.
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        rvPic.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Closes the explanation popup once the user comes back from the system permission prompt
        // or the settings screen.
        if(topPopup !=null){
            topPopup.dismissPopup();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target path in case the activity is recreated while the camera app is
        // in front.
        outState.putString("currentPhotoPath", currentPhotoPath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the path before anything else, so a camera result delivered after
            // recreation can still be uploaded.
            currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
        }
        // Has to be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            // Lets the content draw under the status bar; AllUtil.getStatusBarHeight is later
            // given the title bar after the views are bound.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE); //一旦执行了这个方法，你的标题栏就会浮在你的Activity上面了
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.TRANSPARENT);//这个就是让状态栏透明的方法
            }

            //状态栏使用深色图标
            View decorView1 = getWindow().getDecorView();
            int ui = decorView1.getSystemUiVisibility();
            // Adds the light-status-bar flag to the existing flags rather than replacing them, so
            // the fullscreen layout flags set above stay in place.
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView1.setSystemUiVisibility(ui);
        }
        setContentView(R.layout.activity_mine_comment);
        // Binds the @BindView fields and @OnClick handlers; initView and initData depend on this.
        ButterKnife.bind(this);
        initView();
        initData();
        AllUtil.getStatusBarHeight(title_view,this);
    }

    @OnClick({R.id.back_title, R.id.tv_ok,R.id.rule_btn,R.id.postlist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:    //新增意见反馈
                requestAddComment();
                break;
            case R.id.back_title: //返回键
                // For the suggestion variant, both this button and the back key set the static
                // flag MineJianYiListActivity.shuaxin before leaving.
                finish();
                if(type == 4){
                    MineJianYiListActivity.shuaxin = true;
                }

                break;
            case R.id.rule_btn: //打开规则h5
                initToStoreDialog("https://h5.shop.example/suggestion_rule.html");
                break;
            case R.id.postlist: //发起人联系方式跳转
                // Opens WuYePostJLActivity for the current store_id; type 5 also opens it after a
                // successful submit.
                Intent topost = new Intent(MineCommentActivity.this,WuYePostJLActivity.class);
                topost.putExtra("store_id",store_id);
                startActivity(topost);
                break;

        }
    }

    /**
     * 点击返回键刷新列表
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and finishes here, so the shuaxin flag is set for type 4 exactly
        // as with the title back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(type == 4){
                MineJianYiListActivity.shuaxin = true;
            }
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 这一步图片选择器已经帮我们选择好图片了，是一个字符串的集合
        ArrayList<String> lTemps = PhotoPickerUtils.onActivityResult(this, requestCode, resultCode, data);
        // The picker is opened with a count of 1, and requestUploadImage uploads only the first
        // path.
        if (lTemps != null && lTemps.size() > 0) {
            requestUploadImage(lTemps);
        }

        //相机
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            List<String> headimg=new ArrayList<String>();
            headimg.add(currentPhotoPath);
            requestUploadImage(headimg);
        }

    }

    /**
     * 上传图片
     */
    private void requestUploadImage(List<String> lTemps) {
        // Uploads one local file and puts the returned URL into the grid; a ProgressSubscriber
        // reports success or failure to the listener.
        HttpHelperUser.getInstance().uploadImage(new ProgressSubscriber<>(this, new IOnNextListener<Result<CommonEntity>>() {

            @Override
            public void onNext(Result<CommonEntity> result) {
                // Advancing i and inserting at it puts the new URL just before the empty cell:
                // with list [u0, ""] and i 0, i becomes 1 and list becomes [u0, u1, ""].
                i++;
                String url = result.data.url;
                list.add(i, url);
                lists.add(i, url);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {

                // On failure the lists and i are left unchanged, so the grid only refreshes and
                // shows the message.
                AllUtil.SetToast(MineCommentActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                adapter.notifyDataSetChanged();
            }
        }), lTemps.get(0));
    }

    //意见反馈申请
    private void requestAddComment() {
        // Checks run in order and the first failing one shows a toast and stops; only when all
        // pass is the request sent.
        String strContent = etContent.getText().toString();
        String strphone = et_phone.getText().toString();

        if (TextUtils.isEmpty(strContent)) {
            AllUtil.SetToast(MineCommentActivity.this, "内容不能为空！", Toast.LENGTH_SHORT);
        } else if (strContent.length() < 10) {
            AllUtil.SetToast(MineCommentActivity.this, "最少输入10个字", Toast.LENGTH_SHORT);
        } else if (strContent.length() > 300) {
            AllUtil.SetToast(MineCommentActivity.this, "内容不能超过300字", Toast.LENGTH_SHORT);
        } else if(type == 5 && TextUtils.isEmpty(strphone)){
            AllUtil.SetToast(MineCommentActivity.this, "请输入联系电话！", Toast.LENGTH_SHORT);
        }else if (et_phone.getText().length()> 0 && et_phone.getText().toString().length() < 11) {
            AllUtil.SetToast(MineCommentActivity.this, "请输入11位手机号！", Toast.LENGTH_SHORT);

        }else if(et_phone.getText().length()> 0 && !PhoneNumberValidator.isValidPhoneNumber(et_phone.getText().toString())){
            AllUtil.SetToast(MineCommentActivity.this, "输入的手机号有误！", Toast.LENGTH_SHORT);

        } else {

            // Joins each non-empty entry of list followed by '|', so [a, b, ""] gives "a|b|".
            String strPics = "";

            for (String str :
                    list) {
                if (!TextUtils.isEmpty(str)) {
                    strPics += str + "|";
                }
            }

            // Type 5 also sends house_id, and on success opens WuYePostJLActivity right after
            // finishing this screen.
            if(type == 5){
                HttpHelperUser.getInstance().mineComment(new ProgressSubscriber<Result>(this, new IOnNextListener<Result<String>>() {
                    @Override
                    public void onNext(Result<String> result) {
                        AllUtil.SetToast(MineCommentActivity.this, "提交成功！", Toast.LENGTH_SHORT);
                        if(type == 4){
                            MineJianYiListActivity.shuaxin = true;
                        }
                        // finish only marks the activity for closing, so the startActivity that
                        // follows still runs from this context.
                        finish();

                        Intent topost = new Intent(MineCommentActivity.this,WuYePostJLActivity.class);
                        topost.putExtra("store_id",store_id);
                        startActivity(topost);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AllUtil.SetToast(MineCommentActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }), et_phone.getText().toString(), strContent,lists,store_id,type,house_id);
            }else {
                // The other types send the same fields without house_id and just close on success.
                HttpHelperUser.getInstance().mineComment(new ProgressSubscriber<Result>(this, new IOnNextListener<Result<String>>() {
                    @Override
                    public void onNext(Result<String> result) {
                        AllUtil.SetToast(MineCommentActivity.this, "提交成功！", Toast.LENGTH_SHORT);
                        if(type == 4){
                            MineJianYiListActivity.shuaxin = true;
                        }
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AllUtil.SetToast(MineCommentActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }), et_phone.getText().toString(), strContent,lists,store_id,type);
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The result is decided by the first entry only; for this code the request order puts
        // CAMERA first.
        if (requestCode == REQUEST_CAMERA_PERMISSION) {

            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                if(topPopup != null){
                    topPopup.dismissPopup();
                }
                // Closes the explanation popup and goes straight to the camera, skipping the
                // bottom sheet.
                dispatchTakePictureIntent();
            }
            else {
                //用户不同意，或选择了禁止后不再询问，执行该方法，明确告知用户需要开启权限
                if(topPopup != null){
                    topPopup.dismissPopup();
                }
                // On denial the user gets a toast and is sent to this app's system settings page
                // to grant the permission by hand.
                AllUtil.SetToast(this, "请将相机权限手动打开", Toast.LENGTH_SHORT);
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);

            }
        }
        // For this code the request order puts READ_EXTERNAL_STORAGE first, so grantResults[0] is
        // the storage answer; a grant opens the album picker for one image.
        if (requestCode == REQUEST_CAMERA_PERMISSION1) {
            if (grantResults.length > 0
                    && grantResults [0] == PackageManager.PERMISSION_GRANTED)
            {
                if(topPopup != null){
                    topPopup.dismissPopup();
                }
                PhotoPickerUtils.openPhotoNoCamera(this, 1);
            }

            else {
                if(topPopup != null){
                    topPopup.dismissPopup();
                }
                //用户不同意，或选择了禁止后不再询问，执行该方法，明确告知用户需要开启权限
                AllUtil.SetToast(this, "请将相机权限手动打开", Toast.LENGTH_SHORT);
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);

            }
        }

    }

    /**
     * Builds the bottom sheet from a shared layout and relabels its first two options to Take
     * Photo and Choose from Album.
     */
    public void initDialog() {
        View view = View.inflate(this, R.layout.dialog_result_bottomlocation, null);
        TextView baidu = (TextView) view.findViewById(R.id.baidu);
        TextView gaode = (TextView) view.findViewById(R.id.gaode);
        TextView close = (TextView) view.findViewById(R.id.close);
        baidu.setText("拍 照");
        gaode.setText("选择相册");

        dialog = DialogUtils.dialogBottom(this, view, true);
        baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera starts only when both camera and storage are already granted.
                if (ContextCompat.checkSelfPermission(MineCommentActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(MineCommentActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    dispatchTakePictureIntent();

                } else {

                    // No camera rationale means a first request or a permanent denial; the popup
                    // explains the use and both permissions are requested under
                    // REQUEST_CAMERA_PERMISSION.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(MineCommentActivity.this, Manifest.permission.CAMERA)) {
                        //使用自定义的Popup进行权限说明提示
                        topPopup= new TopPopup();
                        topPopup.showPopup(findViewById(R.id.tv_ok),
                                MineCommentActivity.this,"权限使用说明：\n"+"我们将获取您的相机权限、存储权限，上传的头像将仅用于您的个人账户展示，不会用于其他任何用途。");

                        ActivityCompat.requestPermissions(MineCommentActivity.this,
                                new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE},
                                REQUEST_CAMERA_PERMISSION);
                    } else {
                        // A shown rationale means the camera was denied before, so the user is
                        // sent to settings.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(MineCommentActivity.this, Manifest.permission.CAMERA)){
                            UserOpen("请手动打开相机权限");
                        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(MineCommentActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)){
                            //使用自定义的Popup进行权限说明提示
                            topPopup= new TopPopup();
                            topPopup.showPopup(findViewById(R.id.tv_ok),
                                    MineCommentActivity.this,"权限使用说明：\n"+"我们将获取您的相机权限、存储权限，上传的头像将仅用于您的个人账户展示，不会用于其他任何用途。");

                            ActivityCompat.requestPermissions(MineCommentActivity.this,
                                    new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE},
                                    REQUEST_CAMERA_PERMISSION);
                        }else if (ActivityCompat.shouldShowRequestPermissionRationale(MineCommentActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)){
                            UserOpen("请手动打开相册权限");
                        }
                    }
                }
                // The sheet closes after any choice, whether the camera started, a prompt appeared
                // or settings opened.
                dimssDialog();
            }
        });
        gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album option opens the picker for one image without checking permissions
                // here; storage was already granted before the sheet opened.
                PhotoPickerUtils.openPhotoNoCamera(MineCommentActivity.this, 1);
                dimssDialog();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dimssDialog();
            }
        });
        dialog.show();
    }
    public void dimssDialog() {
        Tools.dimssDialog(dialog);
    }


    /**
     * 点击无权限执行方法
     */
    public void UserOpen(String msg) {
        AllUtil.SetToast(this, msg, Toast.LENGTH_SHORT);
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", this.getPackageName(), null);
        intent.setData(uri);
        this.startActivity(intent);
    }


    /**
     * Shows url in a WebView inside a centered dialog; every call builds a new dialog and replaces
     * dialog1 and webUilts.
     */
    public void initToStoreDialog(String url) {
        View view = View.inflate(this, R.layout.dialog_comment, null);
        ImageView dialog_close = (ImageView) view.findViewById(R.id.dialog_close);
        WebView dialog_wv = (WebView) view.findViewById(R.id.dialog_wv);
        // webUilts has to exist before setWb, which uses it to load the page and register its
        // client listener.
        webUilts = new WebUilts(dialog_wv);
        dialog1 = DialogUtils.dialogCenter(this, view, true);
        Tools.showDialog(dialog1);
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog1);
                // The close icon dismisses and destroys the WebView; the dismiss listener also
                // destroys it when the dialog is closed any other way.
                dialog_wv.destroy();
            }
        });
        dialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog_wv.destroy();
            }
        });

        setWb(url, dialog_wv);
    }

    /**
     * Loads Url through webUilts and sets the WebView to run JavaScript and fit a wide page to the
     * dialog width.
     */
    public void setWb(final String Url, final WebView webView) {
        webUilts.setUrl(Url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // TEXT_AUTOSIZING scales text blocks so the rules page can be read without zooming.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        webUilts.setWebViewClientListener(new WebUilts.WebViewClientListener() {
            @Override
            public void onPageStarted() {

                if (isFinishing()) {

                    return;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading() {
                return true;

            }

            @Override
            public void onPageFinished() {

                if (isFinishing()) {

                    return;
                }
            }

        });
        // Each callback calls super and returns early once the activity is finishing.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (isFinishing()) {

                    return;
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }
        });

    }
    //拍照
    private void dispatchTakePictureIntent() {
        // Launches the camera so that it writes a full-size photo into a new file;
        // onActivityResult uploads it under REQUEST_IMAGE_CAPTURE.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                // If the file cannot be created, photoFile stays null, a toast is shown and the
                // camera is not launched.
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                Toast.makeText(this,"文件创建失败",Toast.LENGTH_SHORT).show();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // A content URI from FileProvider, using this authority, gives the camera app
                // write access to the private file, which a plain file URI would not.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.cynono.storelm.provider",photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // App-specific pictures directory, so no storage permission is needed to write here.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // Stored before the camera starts, because the camera result carries no path back.
        currentPhotoPath = image.getAbsolutePath();

        return image;
    }
}
