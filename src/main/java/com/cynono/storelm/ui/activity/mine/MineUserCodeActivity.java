/*
 * Shows one user's avatar, nickname, phone number and a QR code made from the User_code string
 * that the launching intent carries, and saves the QR view as an image in the gallery. onCreate
 * lays content under the status bar, binds the views, then get_user reads the intent extras and
 * init_view fills the views and calls init_codeimg. The four string fields are shared by these
 * setup steps and the click handler, which reuses the avatar path for the enlarged logo screen.
 * Saving first checks storage permission, and it resumes in onRequestPermissionsResult when a
 * permission request was needed.
 */
package com.cynono.storelm.ui.activity.mine;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.cynono.storelm.R;
import com.cynono.storelm.ui.activity.home.HomeStoreLogoActivity;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.GlideUtil;
import com.cynono.storelm.utils.ResourceUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

public class MineUserCodeActivity extends FragmentActivity {

    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.code_img)
    RoundedImageView code_img;
    /**
     * The empty defaults are always replaced in get_user by getStringExtra, so an extra absent
     * from the intent leaves its field null, not empty.
     */
    private String Phone_num = "", User_name = "", User_head_img_path = "", User_code = "";

    protected int getLayoutId() {
        return R.layout.activity_mine_user;
    }

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(0xffffffff);
            }
            //设置状态栏字体颜色
            View decorView = getWindow().getDecorView();
            int option = decorView.getSystemUiVisibility();
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        setContentView(R.layout.activity_mine_user_code);
        ButterKnife.bind(this);
        // Must come after ButterKnife.bind, because title is a bound field and is still null
        // before binding.
        AllUtil.getStatusBarHeight(title, this);
        get_user();
    }

    /**
     * Runs from onCreate after binding, since init_view writes straight into the bound views.
     */
    public void get_user() {
        Intent getuser = getIntent();
        Phone_num = getuser.getStringExtra("Phone_num");
        User_name = getuser.getStringExtra("User_name");
        User_head_img_path = getuser.getStringExtra("User_head_img_path");
        User_code = getuser.getStringExtra("User_code");
        init_view();
    }

    public void init_view() {
        GlideUtil.loadCircle(this, User_head_img_path, ivHead);
        tvNick.setText(User_name);
        tvTel.setText(Phone_num);
        init_codeimg();
    }

    public void init_codeimg() {
        // The 80x80 bitmap goes to CodeUtils.createImage as its logo argument.
        Bitmap bitmap2 = ResourceUtils.safeResourceToBitmap(this, 0, 80, 80);
        Random mRandom = new Random();
        // nextInt(21)+280 yields 280 to 300 inclusive, drawn separately for width and height, so
        // one call might produce 287x295 and the next 300x281.
        code_img.setImageBitmap(CodeUtils.createImage(User_code,
                mRandom.nextInt(21) + 280,
                mRandom.nextInt(21) + 280,
                bitmap2));
    }

    @OnClick({R.id.back_title, R.id.iv_head, R.id.tv_ok, R.id.tv_sx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;

            case R.id.iv_head:
                Intent check_logo = new Intent(this, HomeStoreLogoActivity.class);
                check_logo.putExtra("logo_img_url", User_head_img_path);
                // The shared-element transition runs under the name "logo", so the opened screen
                // needs a view with that same transition name for the animation to match.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this, ivHead, "logo");
                startActivity(check_logo, options.toBundle());
                break;

            case R.id.tv_sx:
                // The code stays blank for the 1000 ms delay. The Handler is created on the UI
                // thread, so init_codeimg then runs there and may set code_img.
                code_img.setImageBitmap(null);
                // 延时后重新生成二维码
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        init_codeimg();
                    }
                }, 1000);
                break;

            case R.id.tv_ok:
                // Only READ_EXTERNAL_STORAGE is checked. When it is missing, both storage
                // permissions are requested under REQUEST_CODE_READ_EXTERNAL_STORAGE, and the save
                // then happens in onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUEST_CODE_READ_EXTERNAL_STORAGE);
                } else {
                    saveCurrentPageAsImage(code_img);
                }
                break;
        }
    }

    /**
     * This request code is what links the permission request above to the case in
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE_READ_EXTERNAL_STORAGE = 666;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_READ_EXTERNAL_STORAGE:
                // grantResults are not read here, so the save is attempted as soon as the
                // permission dialog returns, whatever the user chose.
                saveCurrentPageAsImage(code_img);
                break;
        }
    }

    /**
     * 保存控件截图
     *
     * @param view 要保存的控件
     */
    public void saveCurrentPageAsImage(View view) {
        // 获取控件截图
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // The bitmap above takes the view's current laid-out size, and Bitmap.createBitmap throws
        // when either side is zero, so this works only on a view that has been measured. The
        // canvas then receives exactly what the view draws.
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        // This is the app-specific pictures directory, and it comes back null when shared storage
        // is not available.
        File pictureDirectory = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (pictureDirectory == null) {
            Toast.makeText(getApplicationContext(), "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!pictureDirectory.exists()) {
            // A failed mkdirs throws out of the method; it is not turned into a toast the way
            // write failures below are.
            if (!pictureDirectory.mkdirs()) {
                throw new RuntimeException("Unable to create the pictures directory");
            }
        }
        // 保存图片到相册
        String filePath = "screenshot.png";
        File file = new File(pictureDirectory, filePath);
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            // The inner finally closes the stream even if compress or flush throws, and the
            // exception then reaches the outer catch.
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }
            // insertImage adds a copy of the file to the system image store with the given title
            // and description, and the app-directory file stays in place.
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), "二维码", "邀请好友的二维码");
            Toast.makeText(getApplicationContext(), "图片已保存至相册 ", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "保存失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
