/*
 * Shows the stored user's avatar, nickname and phone, and lets the user replace the avatar by
 * camera or photo album, or open the password, nickname and account-close screens, or log out. A
 * new image comes from PhotoPickerUtils or from a camera capture written to a FileProvider file.
 * Either way it reaches onActivityResult, then requestUploadImage, whose returned URL is put in
 * avatar and sent by requestEditNameAvatar. On success the cached UserEntity is updated, saved and
 * posted on RxBus. The activity is registered on RxBus from onCreate to onDestroy, so its own post
 * comes back through showUserEntity. currentPhotoPath and topPopup are shared by the dialog
 * handlers, the permission callback and the result handler.
 */
package com.cynono.storelm.ui.activity.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.UserManager;
import com.cynono.storelm.entity.CommonEntity;
import com.cynono.storelm.entity.UserEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.GlideUtil;
import com.cynono.storelm.utils.TopPopup;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MineUserActivity extends FragmentActivity {

    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.ll_nick)
    LinearLayout llNick;
    @BindView(R.id.ll_tel)
    LinearLayout llTel;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.ll_pay_pwd)
    LinearLayout llPayPwd;
    @BindView(R.id.user_off)
    RelativeLayout user_off;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    /**
     * Cached by initUserData from UserManager. requestEditNameAvatar changes and saves this
     * object, so it must be non-null by then.
     */
    private UserEntity userEntity;
    /**
     * Current avatar URL. initUserData sets it from the stored user, and a successful upload
     * overwrites it before requestEditNameAvatar sends it.
     */
    private String avatar;
    private Dialog dialog;
    /**
     * 权限相关
     **/
    private int REQUEST_CAMERA_PERMISSION = 11086;
    /**
     * Permission explanation banner. Each permission check replaces it; onResume, the permission
     * callback and the close button dismiss it.
     */
    TopPopup topPopup;

    /**
     * 处理照片相关
     **/
    private String currentPhotoPath;
    /**
     * Request code of the camera intent, matched in onActivityResult. Picker results are
     * recognised by PhotoPickerUtils instead.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 113;

    protected void initView() {

    }

    protected int getLayoutId() {
        return R.layout.activity_mine_user;
    }

    protected void initData() {
        initUserData();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity can be recreated while the camera app is in front. Restoring the path saved
        // in onSaveInstanceState keeps the capture result pointing at the right file.
        if (savedInstanceState != null) {
            currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
        }
        // Android requires window features to be requested before setContentView, which comes
        // later in this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {    //透明状态栏
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            View decorView = getWindow().getDecorView();
            // ORs the light-status-bar bit into the flags already set, so the layout flags above
            // are kept; it asks for dark status bar icons.
            int option = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        setContentView(R.layout.activity_mine_user);
        // Binding must follow setContentView so the @BindView fields resolve; initUserData
        // dereferences them next.
        ButterKnife.bind(this);
        initUserData();
        AllUtil.getStatusBarHeight(title, this);
        // Lets showUserEntity receive posted UserEntity objects, including the one this class
        // posts after an avatar change.
        RxBus.get().register(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pending capture file path for the restore in onCreate.
        outState.putString("currentPhotoPath", currentPhotoPath);
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.tv_ok, R.id.back_title, R.id.ll_pwd, R.id.ll_head, R.id.ll_nick, R.id.user_off, R.id.ll_tel, R.id.ll_pay_pwd})
    public void onViewClicked(View view) {
        // ll_tel and ll_pay_pwd are wired here but have no case, so taps on them do nothing.
        switch (view.getId()) {
            case R.id.tv_ok:
                //退出登录
                UserManager.getUserManager().loginOut(this);
                break;
            case R.id.back_title:
                finishAfterTransition();
                break;
            case R.id.ll_pwd:
                //密码管理
                Intent pwdIntent = new Intent(this, MinePwdActivity.class);
                startActivity(pwdIntent);
                break;
            case R.id.ll_head:
                //修改头像
                initDialog();
                break;
            case R.id.ll_nick:
                //编辑昵称
                Intent photoIntent = new Intent(this, MineNickActivity.class);
                startActivity(photoIntent);
                break;
            case R.id.user_off:
                //注销
                Intent userOffIntent = new Intent(this, MineUserOffActivity.class);
                startActivity(userOffIntent);
                break;
        }
    }

    /**
     * Sends the account-off request. Both listener bodies are empty, so neither outcome changes
     * this screen.
     */
    public void User_Off() {
        HttpHelperUser.getInstance().userOff(new ProgressSubscriber<Result<List<CommonEntity>>>(this, false, new IOnNextListener<Result<List<CommonEntity>>>() {
            @Override
            public void onNext(Result<List<CommonEntity>> listResult) {

            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // PhotoPickerUtils decides from the request code whether this result is its own. A null or
        // empty list means there is no picked image.
        ArrayList<String> lTemps = PhotoPickerUtils.onActivityResult(this, requestCode, resultCode, data);
        if (lTemps != null && lTemps.size() > 0) {
            // Only the first path is uploaded, since the picker is opened with a count of 1.
            requestUploadImage(lTemps);
            AllUtil.GetLog(1, "currentPhotoPath", lTemps.get(0));
        }
        // The camera wrote into the EXTRA_OUTPUT file, so the path comes from currentPhotoPath,
        // not from data. A cancelled capture is not RESULT_OK and uploads nothing.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            List<String> headimg = new ArrayList<>();
            headimg.add(currentPhotoPath);
            AllUtil.GetLog(1, "currentPhotoPath", headimg.get(0));
            requestUploadImage(headimg);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the stored user on every return, for example after MineNickActivity, and closes
        // any banner left from a permission prompt.
        initUserData();
        if (topPopup != null) {
            topPopup.dismissPopup();
        }

    }

    @Subscribe
    public void showUserEntity(UserEntity userEntity) {
        initUserData();
    }

    /**
     * With no stored user the views and avatar keep their previous values.
     */
    private void initUserData() {
        userEntity = UserManager.getUserManager().getUserEntity();
        if (userEntity != null) {
            GlideUtil.loadCircle(this, userEntity.avatar, ivHead);
            tvNick.setText(userEntity.nickname);
            tvTel.setText(Const.hideMiddle(userEntity.phone));
            avatar = userEntity.avatar;
        }
    }

    /**
     * Callers pass a non-empty list and only element 0 is sent. On success the server's data.url
     * becomes avatar and the profile edit follows. The error body is empty, so a failed upload
     * leaves everything as it was.
     */
    private void requestUploadImage(List<String> lTemps) {
        HttpHelperUser.getInstance().uploadImage(new ProgressSubscriber<Result<CommonEntity>>(this, new IOnNextListener<Result<CommonEntity>>() {
            @Override
            public void onNext(Result<CommonEntity> s) {
                AllUtil.GetLog(1, "上传图片", s.data.url + "");
                avatar = s.data.url;
                requestEditNameAvatar();
            }

            @Override
            public void onError(Throwable e) {

            }
        }), lTemps.get(0));
    }

    private void requestEditNameAvatar() {
        // Sends avatar with null as the second argument. Only on success is the local copy
        // changed.
        HttpHelperUser.getInstance().editNameAvatar(new ProgressSubscriber<Result<String>>(this, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> result) {
                AllUtil.GetLog(1, "上传图片1", result.data + "");
                // The entity is updated before saving and posting, so both storage and RxBus
                // subscribers see the new URL.
                userEntity.avatar = avatar;
                UserManager.getUserManager().saveUserEntity(userEntity);
                RxBus.get().post(userEntity);
                GlideUtil.loadCircle(MineUserActivity.this, avatar, ivHead);
                AllUtil.update_userface(userEntity.avatar);
            }

            @Override
            public void onError(Throwable e) {

            }
        }), avatar, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only camera-permission replies are handled. An empty grantResults counts as a denial. On
        // a grant the picker opens through openPhoto with a count of 1, not through
        // dispatchTakePictureIntent.
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            //如果权限申请成功
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (topPopup != null) {
                    topPopup.dismissPopup();
                }
                PhotoPickerUtils.openPhoto(MineUserActivity.this, 1);
            } else {
                if (topPopup != null) {
                    topPopup.dismissPopup();
                }
                // Shown on denial; no further request is made.
                AllUtil.SetToast(MineUserActivity.this, "请手动打开权限", 0);
            }
        }
    }

    /**
     * Builds a bottom dialog whose baidu and gaode text views are relabelled as the camera and
     * album options. Each option acts and then closes the dialog; close also hides the banner.
     */
    public void initDialog() {
        View view = View.inflate(this, R.layout.dialog_result_bottomlocation, null);
        TextView baidu = view.findViewById(R.id.baidu);
        TextView gaode = view.findViewById(R.id.gaode);
        TextView close = view.findViewById(R.id.close);
        baidu.setText("拍 照");
        gaode.setText("选择相册");
        dialog = DialogUtils.dialogBottom(this, view, true);
        baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Camera
                if (ContextCompat.checkSelfPermission(MineUserActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    topPopup = new TopPopup();
                    topPopup.showPopup(ivHead, MineUserActivity.this, "权限使用说明：\n" +
                            "我们将获取您的相机权限、存储权限，上传的头像将仅用于您的个人账户展示，不会用于其他任何用途。");
                }
                // If camera permission is missing, any banner from the storage check is replaced,
                // and CAMERA is requested, continuing in onRequestPermissionsResult. If it is
                // granted, capture starts at once.
                if (ContextCompat.checkSelfPermission(MineUserActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                    if (topPopup != null) {
                        topPopup.dismissPopup();
                    }
                    topPopup = new TopPopup();
                    topPopup.showPopup(ivHead, MineUserActivity.this, "权限使用说明：\n" +
                            "我们将获取您的相机权限、存储权限，上传的头像将仅用于您的个人账户展示，不会用于其他任何用途。");

                    ActivityCompat.requestPermissions(MineUserActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);

                } else {
                    dispatchTakePictureIntent();
                }
                // The dialog closes in both branches; the system permission prompt does not wait
                // for it.
                dimssDialog();
            }
        });

        gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //单选图片，不带拍照
                if (ContextCompat.checkSelfPermission(MineUserActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    topPopup = new TopPopup();
                    topPopup.showPopup(ivHead, MineUserActivity.this, "权限使用说明：\n" +
                            "我们将获取您的相机权限、存储权限，上传的头像将仅用于您的个人账户展示，不会用于其他任何用途。");
                }
                PhotoPickerUtils.openPhotoNoCamera(MineUserActivity.this, 1);
                dimssDialog();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dimssDialog();
                if (topPopup != null) {
                    topPopup.dismissPopup();
                }
            }
        });

        dialog.show();
    }

    public void dimssDialog() {
        // Uses the dialog created in initDialog.
        Tools.dimssDialog(dialog);
    }


    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no camera app to handle the intent, nothing happens. If file creation throws, a
        // toast is shown and no intent is launched.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                Toast.makeText(this, "文件创建失败", Toast.LENGTH_SHORT).show();
            }
            // Continue only if the File was successfully created

            if (photoFile != null) {
                // The authority string must match a FileProvider declared for the app, or
                // getUriForFile throws. The content URI lets the camera app write into this app's
                // file.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.cynono.storelm.provider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_"; //照片命名
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);  //获取外部储存目录
        // 生成图片文件
        File image = File.createTempFile(
                imageFileName,  /* 前缀 */
                ".jpg",         /* 文件类型 */
                storageDir      /* 路径 */
        );
        // 记录拍照文件路径，供上传使用
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }
}
