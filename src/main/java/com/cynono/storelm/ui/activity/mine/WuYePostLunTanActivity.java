/*
 * Lets a user write a forum post with up to nine pictures and submit it. Pictures come from the
 * camera, the system content picker or PhotoPickerUtils, each behind a runtime permission check.
 * Each chosen file is uploaded at once, and the returned URL is inserted into two lists. The list
 * field backs the grid adapter and always ends with an empty add-tile entry, while lists holds
 * only URLs and is joined with "|" on submit. The field i points at the last uploaded picture so
 * new URLs land before the add tile, and currentPhotoPath carries the camera file from
 * createImageFile to onActivityResult across recreation.
 */
package com.cynono.storelm.ui.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.cynono.storelm.ui.activity.wuye.WuYeLTCenterActivity;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.GlideUtil;
import com.cynono.storelm.utils.TopPopup;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WuYePostLunTanActivity extends FragmentActivity {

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
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.text_num)
    TextView text_num;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.ll_des)
    RelativeLayout llDes;
    @BindView(R.id.title)
    LinearLayout title_view;
    /**
     * Only the value 4 changes behaviour: leaving by the back key or the back title then sets
     * MineJianYiListActivity.shuaxin before the screen closes.
     */
    public int type = 0;
   /**
    * Absolute path of the file the camera app writes into. It is set by createImageFile just
    * before the camera starts, read back on REQUEST_IMAGE_CAPTURE, and written to and restored
    * from the saved instance state.
    */
   private String currentPhotoPath;
    public String store_id = ""; // 店铺ID
    public String wuyeid = ""; // 物业ID
    private static final int REQUEST_IMAGE_CAPTURE = 113;
    /**
     * Adapter data: uploaded image URLs followed by one empty string, which renders as the add
     * tile. With 9 pictures the size is 10, the cap checked both on tile click and in the upload
     * callback.
     */
    private List<String> list = new ArrayList();
     /**
      * Holds the same URLs as list in the same order but without the placeholder. Because the
      * placeholder is last, a picture's adapter position is also its index here.
      */
     private List<String> lists = new ArrayList();
    private CommonAdapter<String> adapter;
    // 正则匹配，固定电话
    private static final String REGEX = "^(\\+86)?\\d{3,4}-\\d{7,8}$";
    @BindView(R.id.title_text)
    TextView title;
    @BindView(R.id.rule_btn)
    LinearLayout rule_btn;
    private Dialog dialog1;
    public WebUilts webUilts; // webview处理类
    private Dialog dialog;
    private int REQUEST_CODE_PHOTO = 1013; //相册选择照片
    /**
     * Index of the last uploaded picture in list and lists, -1 when there is none. An upload
     * increments it and then inserts at it, and a delete decrements it.
     */
    public int  i =-1;
    TopPopup topPopup;
    /**
     * This code routes the camera permission request from initDialog; 11085 routes both storage
     * requests, and both are matched in onRequestPermissionsResult.
     */
    private int REQUEST_CAMERA_PERMISSION = 11086;
    private int REQUEST_CAMERA_PERMISSION1 =11085;

    protected int getLayoutId() {
        return R.layout.activity_mine_comment;
    }

    /**
     * Refreshes the counter on every edit from the current text length; for example, 25 characters
     * shows 25/1000.
     */
    protected void initView() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                text_num.setText(etContent.getText().length()+"/1000");
            }
        });
    }

    protected void initData() {

         initRv();
    }

    // 初始化 Rv
    private void initRv() {
        // Three columns, vertical, so the nine pictures plus the add tile wrap into rows of three.
        rvPic.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        // The placeholder is added once, before any upload, so the grid starts with only the add
        // tile and every upload inserts in front of it.
        list.add("");
        adapter = new CommonAdapter<String>(this, R.layout.item_wuye_luntan_pic, list) {
            @Override
            protected void convert(ViewHolder holder, final String s, final int position) {
                // A URL is drawn through GlideUtil with a corner value of 8 and a fallback
                // drawable. The empty placeholder instead shows the default upload icon.
                if (!TextUtils.isEmpty(s)) {
                    GlideUtil.loadCircle(WuYePostLunTanActivity.this, s, (ImageView) holder.getView(R.id.iv), R.mipmap.luntan_postimg, 8);
                } else {
                    Const.loadImage( s, (ImageView) holder.getView(R.id.iv), R.mipmap.upload_default);
                }
                // The delete icon appears only on real pictures, never on the add tile.
                holder.setVisible(R.id.iv_del, !TextUtils.isEmpty(s));
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the add tile reacts to a click on the whole item; a click on a
                        // picture tile does nothing.
                        if (TextUtils.isEmpty(s)) {
                            // Size below 10 means fewer than 9 pictures, because one entry is the
                            // placeholder. With 9 pictures the size is 10 and the limit toast
                            // shows instead.
                            if (list.size() < 10) {
                                // With storage read already granted, the bottom sheet offering
                                // camera or album opens. The camera choice still checks its own
                                // permission there.
                                if (ContextCompat.checkSelfPermission(WuYePostLunTanActivity.this,
                                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    initDialog();
                                } else {
                                    // When both permissions report a rationale, the user has
                                    // declined before, so the app toasts and opens its settings
                                    // page instead of asking again.
                                    if (ActivityCompat.shouldShowRequestPermissionRationale(WuYePostLunTanActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                            && ActivityCompat.shouldShowRequestPermissionRationale(WuYePostLunTanActivity.this, Manifest.permission.CAMERA)) {
                                        UserOpen("请手动打开相册和相机权限");
                                    } else {
                                        // 首次请求权限（或者上次权限请求被拒绝）
                                        topPopup = new TopPopup();
                                        topPopup.showPopup(findViewById(R.id.tv_ok),
                                                WuYePostLunTanActivity.this, "权限使用说明：\n我们将获取您的相机权限，用于投诉时上传或拍摄照片，不会用于其他任何用途。");
                                        // The result arrives under 11085; on grant it opens
                                        // PhotoPickerUtils' picker directly rather than the bottom
                                        // sheet.
                                        ActivityCompat.requestPermissions(WuYePostLunTanActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION1);

                                    }

                                }
                            } else {
                                AllUtil.SetToast(WuYePostLunTanActivity.this, "最多上传9张图片！", 0);
                            }
                        }
                    }
                });
                holder.setOnClickListener(R.id.iv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                            // The position was captured at bind time, and since the placeholder is
                            // last it indexes both lists alike. For example, with list [a,b,""]
                            // and i=1, deleting a gives i=0, list [b,""] and lists [b].
                            i--;
                            list.remove(position);
                            lists.remove(position);

                        // A full refresh rebinds every tile, so the positions captured by the
                        // click listeners match the shortened list.
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        rvPic.setAdapter(adapter);

    }
    // 开启访问权限
    public void get_user_Permission(Activity context) {
        if ( ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED ) {
            //权限已获得
            AllUtil.GetLog(1, "权限", "已获得权限");
            // Storage read is granted, so the system picker opens without further prompts.
            photo_check();
        } else {
            //未获得权限
            AllUtil.GetLog(1, "权限", "未获得权限");
            if (ActivityCompat.shouldShowRequestPermissionRationale(context,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // A rationale for storage read means an earlier refusal, so the user is sent to
                // the app's settings page.
                UserOpen("请手动打开相册和相机权限");
            } else {
                //首次请求权限（或者上次权限请求被拒绝）
                ActivityCompat.requestPermissions(context, new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA},
                        REQUEST_CAMERA_PERMISSION1);
            }
        }
    }

    // 跳转到手机相册
    public void photo_check() {
        // Opens any app that returns image content, through a chooser, and the picked item comes
        // back in onActivityResult under REQUEST_CODE_PHOTO.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        intent.putExtra("android.provider.extra.MAX_SELECTION",9);
        // With no app able to handle the content request, a toast is shown instead of a crash.
        try {
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_CODE_PHOTO);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "Please install a file manager.", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The permission explanation popup is shown while the system permission prompt is up. It
        // is closed once the activity is back in the foreground, whether or not a result arrived.
        if (topPopup != null) {
            topPopup.dismissPopup();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera file path, so a capture result delivered after the activity was
        // recreated still finds the file.
        if (savedInstanceState != null) {
            currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
        }
        // Window features must be requested before setContentView, so this stays ahead of the
        // layout call.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 根据版本设置状态栏颜色
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            //需要设置这个才能设置状态栏颜色
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            //设置状态栏颜色
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.WHITE);
            }

            //使状态栏字体变黑
            View decor = getWindow().getDecorView();
            int ui = decor.getSystemUiVisibility();
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(ui);
        }
        setContentView(R.layout.activity_wuye_postluntan); // 添加布局文件
        // Binding has to follow setContentView and precede initView and initData, which use
        // etContent, text_num and rvPic.
        ButterKnife.bind(this);
        initView();
        initData();
        AllUtil.getStatusBarHeight(title_view, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pending camera path; it pairs with the restore at the top of onCreate.
        outState.putString("currentPhotoPath", currentPhotoPath);
    }


    @OnClick({R.id.tv_ok, R.id.back_title, R.id.rule_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                requestAddComment();
                break;
            case R.id.back_title:
                // finish only schedules closing, so setting the refresh flag after it still runs
                // before the screen goes away.
                finish();
                if (type == 4) {
                    MineJianYiListActivity.shuaxin = true;
                }
                break;
            case R.id.rule_btn:
                // Shows the suggestion rules page in a WebView dialog over this screen.
                initToStoreDialog( "https://h5.storeapp.example/suggestion_rule.html");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = true;
        // The back key is always consumed here, returning true, while other keys fall through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type == 4) {
                MineJianYiListActivity.shuaxin = true;
            }
            finish();
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles results from PhotoPickerUtils' picker, such as the one opened after a storage
        // grant. Only the first returned path is uploaded, because requestUploadImage reads
        // element 0.
        ArrayList<String> lTemps = PhotoPickerUtils.onActivityResult(this, requestCode, resultCode, data);
        if (lTemps != null && lTemps.size() > 0) {
            requestUploadImage(lTemps);
        }

        // With EXTRA_OUTPUT the camera writes straight to the prepared file and may return no
        // data, so the path comes from the field rather than the intent.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            // currentPhotoPath 的文件类型转换为 List<String>
            List<String> headimg = new ArrayList<>();
            headimg.add(currentPhotoPath);
            requestUploadImage(headimg);
        }
        // 解析相册图片结果
        if (requestCode == REQUEST_CODE_PHOTO && resultCode == RESULT_OK && data != null) {

                // A single pick arrives as the data Uri, and several arrive as ClipData. Either
                // way each Uri is mapped to a file path and skipped when no path is found.
                if (data.getData() != null) {
                    Uri uri = data.getData();
                    List<String> check_img = new ArrayList<>();
                    check_img.add(getPathFromUri(uri));
                    if (check_img.get(0) != null) {
                        requestUploadImage(check_img);
                    }
                } else if (data.getClipData() != null) {

                    ClipData clipData = data.getClipData();
                    ArrayList<Uri> imageUris = new ArrayList<>();

                    // The loop variable i shadows the field i. The field changes only in the
                    // upload callbacks, one per item uploaded here.
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        Uri imageUri = item.getUri();
                        imageUris.add(imageUri);
                        List<String> check_imgs = new ArrayList<>();
                        check_imgs.add(getPathFromUri(imageUri));
                        if (check_imgs.get(0) != null) {
                            requestUploadImage(check_imgs);
                        }
                    }

                }
        }

    }
    // 上传图片
    private void requestUploadImage(List<String> lTemps) {
        // Only the first path is sent. Each successful response inserts its URL at ++i, so
        // pictures appear in the order responses arrive.
        AllUtil.GetLog(1, "currentPhotoPath", lTemps.get(0));

        HttpHelperUser.getInstance().uploadImage(new ProgressSubscriber<>(this, new IOnNextListener<Result<CommonEntity>>() {
            @Override
            public void onNext(Result<CommonEntity> result) {
                String url = result.data.url;
                // For example, with list [a,""] and i=0, uploading b makes i=1, list [a,b,""] and
                // lists [a,b]. When list already has 10 entries, the URL is dropped and i stays
                // put.
                if (list.size() < 10) {
                    i++;
                    list.add(i,url);
                    lists.add(i,url);
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // On failure nothing is added; the grid is only redrawn.
                adapter.notifyDataSetChanged();
            }
        }), lTemps.get(0));
    }
    /**
     * Maps a content Uri to a file path through the MediaStore DATA column. The query must return
     * a row for moveToFirst and getString to yield a path. Otherwise null is returned.
     */
    private String getPathFromUri(Uri uri) {
        String[] filePathColumn = { MediaStore.Images.Media.DATA };

        Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
        if (cursor == null) {
            return null;
        }
        String picturePath = null;
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        if (cursor.moveToFirst() && columnIndex >= 0) {
            picturePath = cursor.getString(columnIndex);
        }
        cursor.close();

        return picturePath;
    }
    // 发布论坛内容
    private void requestAddComment() {
        // The content is sent exactly as typed, and only a zero-length text is rejected.
        String strContent = etContent.getText().toString();
        if (TextUtils.isEmpty(strContent)) {
            AllUtil.SetToast(this, "提示", "内容不能为空！");
        } else {
                    // Builds the picture field. For example, lists [a,b] yields "a|b|" and then
                    // "a|b" after the trim, [a] yields "a", and an empty list yields "".
                    String strPics = "";
                    if (lists.size()>0){
                        if (lists.size()>1) {
                            for (String str : lists) {
                                if (!TextUtils.isEmpty(str)) {
                                    strPics += (str + "|");
                                }
                            }
                        }else {
                            strPics = lists.get(0);
                        }
                        if (lists.size()>1) {
                            // 去掉末尾多余的分隔符
                            strPics = strPics.substring(0, strPics.length() - 1);
                        }
                    }

                    // Posts the content and the joined URLs. On success the screen toasts, opens
                    // WuYeLTCenterActivity and closes; on error the error message is toasted and
                    // the screen stays open.
                    HttpHelperUser.getInstance().createForum(new ProgressSubscriber<>(this, new IOnNextListener<Result<String>>() {
                        @Override
                        public void onNext(Result<String> result) {
                            AllUtil.SetToast(WuYePostLunTanActivity.this, "提交成功！", 0);
                                // 跳转到论坛中心
                            startActivity(new Intent(WuYePostLunTanActivity.this, WuYeLTCenterActivity.class));
                                finish();

                        }

                        @Override
                        public void onError(Throwable e) {
                            AllUtil.SetToast(WuYePostLunTanActivity.this, e.getMessage(), 0);

                        }
                    }), strContent, strPics);

        }
    }

    // 权限请求结果
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] is checked, which is CAMERA because initDialog requests it first. A
        // grant starts the camera, and a refusal opens the app's settings page.
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限被用户同意
                if (topPopup != null) {
                    topPopup.dismissPopup();
                }
                dispatchTakePictureIntent();
            } else {
                // 权限被用户拒绝
                if (topPopup != null) {
                    topPopup.dismissPopup();
                }
                AllUtil.SetToast(this, "请将相机权限手动打开", 0);
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }
        // Both get_user_Permission and the grid tile ask for READ_EXTERNAL_STORAGE, whose result
        // decides here, as it decides before the gallery opens.
        if(requestCode == REQUEST_CAMERA_PERMISSION1) {
            // If request is cancelled, the result arrays are empty.
            if (isReadGranted(permissions, grantResults)) {
                // 权限被用户同意
                if (topPopup != null) {
                    topPopup.dismissPopup();
                }
                // A grant opens PhotoPickerUtils' picker. Its result returns through the
                // PhotoPickerUtils.onActivityResult call at the top of onActivityResult.
                PhotoPickerUtils.openPhotoNoCamera(this, 1);
            } else {
                // 权限被用户拒绝
                if (topPopup != null) {
                    topPopup.dismissPopup();
                }
                AllUtil.SetToast(this, "请将相机权限手动打开", 0);
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }

    }
    /**
     * Scans the parallel arrays for the storage read entry and returns its own result, whatever
     * its position. For example, with [WRITE, READ, CAMERA] and [denied, granted, denied], k=1
     * gives true. A missing entry or empty arrays give false.
     */
    private boolean isReadGranted(String[] permissions, int[] grantResults) {
        for (int k = 0; k < permissions.length && k < grantResults.length; k++) {
            if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[k])) {
                return grantResults[k] == PackageManager.PERMISSION_GRANTED;
            }
        }
        return false;
    }
    /**
     * Builds a bottom sheet whose baidu view is relabelled as the camera choice and gaode as the
     * album choice. Each choice closes the sheet after it acts.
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
                // The camera needs both camera and storage read; with both granted it starts at
                // once.
                if (ContextCompat.checkSelfPermission(WuYePostLunTanActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(WuYePostLunTanActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // 权限已经被授予，进行拍照操作
                    dispatchTakePictureIntent();
                } else {
                    // 权限未被授予，进行权限请求
                    if (ActivityCompat.shouldShowRequestPermissionRationale(WuYePostLunTanActivity.this, Manifest.permission.CAMERA)) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(WuYePostLunTanActivity.this, Manifest.permission.CAMERA)) {
                            UserOpen( "请手动打开相机权限");
                        } else  if (!ActivityCompat.shouldShowRequestPermissionRationale(WuYePostLunTanActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(WuYePostLunTanActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                UserOpen("请手动打开相册权限");
                            } else {
                                topPopup = new TopPopup();
                                topPopup.showPopup(findViewById(R.id.tv_ok),
                                        WuYePostLunTanActivity.this, "权限使用说明：\n我们将获取您的相机权限、存储权限，上传的头像将仅用于您的个人账户展示，不会用于其他任何用途。");
                                ActivityCompat.requestPermissions(WuYePostLunTanActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CAMERA_PERMISSION);
                            }
                        }
                    } else {
                        // 首次请求权限（或者上次权限请求被拒绝）
                        topPopup = new TopPopup();
                        topPopup.showPopup(findViewById(R.id.tv_ok),
                                WuYePostLunTanActivity.this, "权限使用说明：\n我们将获取您的相机权限、存储权限，上传的头像将仅用于您的个人账户展示，不会用于其他任何用途。");
                        ActivityCompat.requestPermissions(WuYePostLunTanActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CAMERA_PERMISSION);
                    }
                }
                // The sheet closes whichever permission branch ran, so a later grant result starts
                // the camera without it.
                dimssDialog();
            }
        });
        gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album choice defers entirely to get_user_Permission for the permission
                // check.
                get_user_Permission(WuYePostLunTanActivity.this);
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
    /**
     * Closes the bottom sheet held in dialog through the library helper.
     */
    public void dimssDialog() {
        Tools.dimssDialog(dialog);
    }
    // 权限未打开时，提示用户去打开
    public void UserOpen(String msg) {
        AllUtil.SetToast(this, msg, 0);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Builds a centered dialog around a WebView, shows it, and then loads the page. Both the close
     * icon and any other dismissal destroy the WebView, so a later call builds a fresh one.
     */
    public void initToStoreDialog(String url) {
        View view = View.inflate(this, R.layout.dialog_comment, null);
        ImageView dialog_close = (ImageView) view.findViewById(R.id.dialog_close); // 关闭
        WebView dialog_wv = (WebView) view.findViewById(R.id.dialog_wv);
        webUilts = new WebUilts(dialog_wv);
        dialog1 = DialogUtils.dialogCenter(this, view, true);
        Tools.showDialog(dialog1);

        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog1);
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
     * WebUilts receives the URL and a client listener, while this method sets JavaScript, the wide
     * viewport, overview mode and text autosizing on the WebView itself.
     */
    public void setWb(String Url, WebView webView) {
        webUilts.setUrl(Url);
        WebSettings webSettings = webView.getSettings();
        // 设置是否开启javascript脚本允许
        webSettings.setJavaScriptEnabled(true);
        // 设置是否支持自适应屏幕，比如调整图片等比例缩放适合当前的屏幕
        webSettings.setUseWideViewPort(true);
        // 设置自适应屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        webUilts.setWebViewClientListener(new WebUilts.WebViewClientListener() {
            @Override
            public void onPageStarted() {
            }

            @Override
            public boolean shouldOverrideUrlLoading() {
                return true;
            }

            @Override
            public void onPageFinished() {
                if (!isFinishing()) {

                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (!isFinishing()) {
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

    // 调用相机拍照
    private void dispatchTakePictureIntent() {
        // Proceeds only if some app can handle the capture intent; otherwise nothing happens.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                // A failed file creation toasts and leaves photoFile null, so the camera is not
                // started.
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                Toast.makeText(this, "文件创建失败", Toast.LENGTH_SHORT).show();
            }
            if (photoFile != null) {
                // The authority string must match a FileProvider declared for the app, or
                // getUriForFile throws.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.cynono.storelm.provider",
                        photoFile);
                // The camera writes the full image to this Uri, which is why onActivityResult
                // reads currentPhotoPath instead of the returned data.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }
    /**
     * Creates an empty file in the app's external Pictures folder, named JPEG_ plus a
     * yyyyMMdd_HHmmss stamp. createTempFile adds a unique number before .jpg, and the path is kept
     * for the capture result.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }
}
