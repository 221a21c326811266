/*
 * Shows the current user's invite code as text and as an 85×85 QR image built from the invite URL.
 * From this screen the user can copy the code, go back, or save a snapshot of the whole window to
 * the system gallery. onCreate styles the status bar, inflates the layout, binds the views, then
 * loads the user's invite fields from UserManager. The tv_ok button checks storage permission
 * first: if it is missing, it requests permission and onRequestPermissionsResult does the save
 * later; otherwise saveCurrentPageAsImage runs at once.
 */
package com.cynono.storelm.ui.activity.mine;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynono.storelm.R;
import com.cynono.storelm.UserManager;
import com.cynono.storelm.entity.UserEntity;
import com.cynono.storelm.utils.AllUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MineYqActivity extends FragmentActivity {
    @BindView(R.id.code_img)
    ImageView code_img;
    @BindView(R.id.code_tv_copy)
    TextView code_tv_copy;
    @BindView(R.id.code_tv)
    TextView code_tv;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    /**
     * Both stay null when UserManager has no user entity, and in that case the text view and the
     * QR generator are handed null.
     */
    private String inviteCode;
    private String invite_url;

    @BindView(R.id.back_title)
    ImageView back_title;
    @BindView(R.id.title)
    LinearLayout title;
    private UserEntity userEntity;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 and up the content is laid out under the status bar. From API 23 the bar is
        // painted white. The light-status-bar flag is OR-ed into the existing flags, so the
        // fullscreen and stable flags set just above are kept.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            //设置状态栏颜色灰色图标
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(0xFFFFFFFF);
            }

            View decorView = getWindow().getDecorView();
            int option = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        setContentView(R.layout.activity_mine_invite1);
        // getid then repeats, by plain findViewById, the lookups ButterKnife has just done, so the
        // fields end up pointing at the same views.
        ButterKnife.bind(this);
        getid();
        // Must run after binding, because it writes into code_tv and code_img.
        initUserData();
        AllUtil.getStatusBarHeight(title,this);
    }

    public void getid(){
        back_title = findViewById(R.id.back_title);
        code_img = findViewById(R.id.code_img);
        code_tv_copy = findViewById(R.id.code_tv_copy);
        code_tv = findViewById(R.id.code_tv);
        tv_ok = findViewById(R.id.tv_ok);

    }

    protected int getLayoutId() {
        return R.layout.activity_mine_invite1;
    }

    protected void initView() {

    }

    protected void initData() {

        initUserData();
    }
    /**
     * Reads the invite code and URL from the current user entity, shows the code as text, and
     * renders the URL as a QR bitmap.
     */
    private void initUserData() {
        userEntity = UserManager.getUserManager().getUserEntity();
        if (userEntity != null) {
            inviteCode = userEntity.inv_code;
            invite_url = userEntity.invite_url;
        }
        code_tv.setText(inviteCode);
        // The QR bitmap is 85 by 85 pixels and encodes invite_url, not the code shown in code_tv.
        code_img.setImageBitmap(CodeUtils.createImage(invite_url, 85, 85, null));
    }

    @OnClick({ R.id.tv_ok, R.id.back_title,R.id.code_tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
            case R.id.code_tv_copy:
                // Copies whatever code_tv currently displays, which is the invite code set in
                // initUserData.
                AllUtil.textcopy(MineYqActivity.this,code_tv.getText().toString());
                break;
                case R.id.tv_ok:

                    // Only READ_EXTERNAL_STORAGE is checked, but read and write are requested
                    // together under REQUEST_CODE_READ_EXTERNAL_STORAGE (666), which
                    // onRequestPermissionsResult matches.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(
                                this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                REQUEST_CODE_READ_EXTERNAL_STORAGE
                        );
                    } else {
                        // 已经有权限，可以直接执行文件操作
                        saveCurrentPageAsImage(getWindow().getDecorView().getRootView());
                    }
                    break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // The save runs as soon as this request code comes back; grantResults is not read, so
            // the dialog's answer does not change what happens here.
            case REQUEST_CODE_READ_EXTERNAL_STORAGE:
                // 权限请求返回后保存当前页面
                saveCurrentPageAsImage(getWindow().getDecorView().getRootView());
                break;
            default:
                break;
        }
    }
    public static final int REQUEST_CODE_READ_EXTERNAL_STORAGE = 666;

    /**
     * Builds a name from the current time in milliseconds. createTempFile places random characters
     * between prefix and suffix, giving a name such as image_<millis>.png<random>.png in the app's
     * private Pictures folder. addtomedia catches its own IOException, so the catch here only sees
     * failures from createTempFile. When addtomedia succeeds, two success toasts appear: its own
     * and the one below.
     */
    public void saveBitmapToGallery(Bitmap bitmap, Context context) {
        // 创建一个文件名
        String fileName = "image_" + System.currentTimeMillis() + ".png";

        // 获取应用的私有外部存储目录
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        try {
            // 创建文件
            File imageFile = File.createTempFile(fileName, ".png", storageDir);

            // 保存Bitmap到文件中
            addtomedia(bitmap,imageFile.getAbsolutePath());
            addToMediaStore(context,imageFile.getAbsolutePath());
            // 提示保存成功
            Toast.makeText(context, "图片已保存到相册", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "保存时发生错误", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Writes the bitmap as PNG; the quality value 100 has no effect for lossless PNG.
     * try-with-resources closes the stream, and failures are only logged.
     */
    private void saveBitmapToFile(Bitmap bitmap, String filePath) {
        File file = new File(filePath);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the media scanner to index the file. The call returns before scanning finishes, and the
     * empty callback means nothing happens on completion.
     */
    private void addToMediaStore(Context context, String filePath) {
        MediaScannerConnection.scanFile(context, new String[]{filePath}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
    }
    /**
     * The JPEG is written to imagepath with "二维码.jpg" appended, so a path ending in a.png becomes
     * a.png二维码.jpg. insertImage then adds that file to the gallery with a title and description.
     */
    private void addtomedia(Bitmap bitmap,String imagepath){
        // 保存到图册
        String filename=imagepath+"二维码.jpg";
        File file2=new File(filename);
        FileOutputStream out;
        try {
            out = new FileOutputStream(file2);

            // The inner finally closes the stream even if compress or flush throws, and the outer
            // catch then reports the error.
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }

            MediaStore.Images.Media.insertImage(getContentResolver(), file2.getAbsolutePath(),"二维码", "邀请好友的二维码");

            Toast.makeText(MineYqActivity.this, "图片已保存到相册", Toast.LENGTH_SHORT).show();
        } catch (IOException e)
        {
            e.printStackTrace();
            Toast.makeText(MineYqActivity.this, "保存时发生错误", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * The view must already be laid out, because createBitmap rejects a width or height of zero.
     * Drawing the root decor view captures the whole window, status-bar area included.
     */
    public void saveCurrentPageAsImage(View view) {
        // 创建Bitmap对象，大小与当前页面相同
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // 将当前页面内容绘制到Bitmap上
        view.draw(canvas);

        // 获取应用的图片存储目录
        File dcimDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dcimDir == null) {
            Toast.makeText(getApplicationContext(), "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }

        // 创建存储目录（如果不存在）
        if(!dcimDir.exists()){
            if(!dcimDir.mkdirs()){
                throw new RuntimeException("Unable to create the pictures directory");
            }
        }

        // 创建图片文件路径
        String fileName = "screenshot.png";
        // The fixed name means each save overwrites the previous screenshot.png in this folder,
        // while every insertImage call still adds a separate gallery entry.
        File imageFile = new File(dcimDir, fileName);

        try {
            // 写入到文件
            FileOutputStream stream = new FileOutputStream(imageFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.flush();
            } finally {
                stream.close();
            }

            // 插入到系统相册
            MediaStore.Images.Media.insertImage(getContentResolver(), imageFile.getAbsolutePath(),
                    "二维码", "邀请好友的二维码");
            // 提示用户图片已保存
            Toast.makeText(getApplicationContext(), "图片已保存至相册 ", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "保存失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
