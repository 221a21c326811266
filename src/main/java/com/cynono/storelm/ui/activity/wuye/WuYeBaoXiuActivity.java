/*
 * Runs a property repair request form: the user picks one of two areas, enters an 11-digit phone
 * number, picks a reservation slot, writes a description of at most 300 characters and uploads one
 * to three photos, then confirms in a dialog that posts everything through postupkeep. Photos go
 * from the placeholder tile to a permission check, then to the camera or album, then to
 * onActivityResult, then to an upload whose returned URL is inserted at index i of both list and
 * lists. Time slots come from getBXtime into time; the day dialog rebuilds timename and check
 * through check_view, and a slot tap fills starttime and endtime. onCreate must bind views before
 * initView and initData run, and the time dialog does nothing until the getBXtime request has
 * filled time.
 */
package com.cynono.storelm.ui.activity.wuye;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.BXtimeEntity;
import com.cynono.storelm.entity.CommonEntity;
import com.cynono.storelm.entity.StoreTime1Model;
import com.cynono.storelm.entity.StoreTimeEntity;
import com.cynono.storelm.entity.StoreTimeModel;
import com.cynono.storelm.http.HttpHelperUser;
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

import org.jetbrains.annotations.Nullable;

/**
 * Describe:  物业报修
 */
public class WuYeBaoXiuActivity extends FragmentActivity {
    /**
     * Three-column grid showing uploaded photos plus one trailing add tile.
     */
    @BindView(R.id.rv_pic) RecyclerView rvPic;
    /**
     * Uploaded image URLs followed by a single empty string that renders as the add tile, so its
     * size is the photo count plus one.
     */
    private List<String> list = new ArrayList<String>();
    /**
     * The same URLs without the placeholder; submission requires it to be non-empty, and delete
     * removes from it at the same position as from list.
     */
    private List<String> lists = new ArrayList<String>();
    private CommonAdapter<String> adapter;
    /**
     * Index of the last uploaded URL, or -1 when there are none; each upload increments it and
     * inserts at the new value, so new photos land just before the placeholder. After two uploads
     * i is 1 and list is [u0, u1, ""].
     */
    public int i = -1;
    String baoxiu_time = "";
    /**
     * Repair area: 0 means nothing chosen yet and blocks submission; check_quyu sets 1 or 2.
     */
    int check_quyu = 0;
    @BindView(R.id.wuye_des) EditText wuye_des;
    @BindView(R.id.text_num) TextView text_num;
    @BindView(R.id.wuye_phone) EditText wuye_phone;
    @BindView(R.id.wuye_time) TextView wuye_time;
    @BindView(R.id.home_title) TextView home_title;
    @BindView(R.id.home_wuye_name) TextView home_wuye_name;
    @BindView(R.id.iv_all) ImageView iv_all;
    @BindView(R.id.iv_alls) ImageView iv_alls;
    TopPopup topPopup;
    String house_id;
    String huzhuname;
    @BindView(R.id.title) LinearLayout title;
    private Dialog dialog;
    private Dialog dialogs;
    private Dialog dialogs1;
    /**
     * Description length, refreshed on every edit by the text watcher and compared against 300
     * when submitting.
     */
    int index = 0;
    /**
     * These only need to be distinct among this activity's results. They decide whether the
     * camera or the album opens after a grant.
     */
    private int REQUEST_CAMERA_PERMISSION = 0x2b4e;//相机权限请求码
    private int REQUEST_CAMERA_PERMISSION1 = 0x2b4d;//相机权限请求码
    /**
     * Rebuilt on every opening of the time dialog; check_view calls notifyDataSetChanged on it, so
     * it must be assigned before check_view runs.
     */
    FruitAdapter fadapter;
    //选择时间
    private List<StoreTimeModel> listss = new ArrayList<>();
    private List<StoreTime1Model> lists1 = new ArrayList<>();
    /**
     * Reservation days returned by getBXtime; position 0 to 6 matches day tiles day1 to day7, and
     * each entry's times list feeds the slot list.
     */
    private List<BXtimeEntity> time = new ArrayList<>();
    private List<String> times = new ArrayList<>();
    private String check_day = "";
    /**
     * True while no time dialog is open; cleared on opening and set again by the dialog's dismiss
     * listener, so repeated taps cannot stack dialogs.
     */
    boolean totime = true;//开启Dialog!
    /**
     * While false, opening the time dialog creates a fresh slot adapter and selects day
     * check_true; each day tap also sets it false.
     */
    public Boolean open_dialog = false;
    public int postion_b = 0;
    /**
     * Built as the chosen day's data plus a space plus the slot start or end, and sent as the
     * reservation start and end times.
     */
    public String starttime = "";
    public String endtime = "";
    /**
     * Index into time of the currently selected day; the slot click handler uses it to find the
     * tapped slot's fullness and bounds.
     */
    public int check_true = 0;
    /**
     * Slot labels for the selected day; check_view fills it and check together, one entry per
     * slot, and FruitAdapter reads both by position.
     */
    public List<String> timename = new ArrayList<>();
    public List<Boolean> check = new ArrayList<>();
    protected int getLayoutId() {
        return R.layout.activity_wuye_baoxiu_post;
    }

    /**
     * Must run after ButterKnife.bind since it touches bound views; it starts the slot fetch early
     * so the time dialog usually has data by the time it is tapped.
     */
    protected void initView() {
        requestGettime(this);
        wuye_des.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Kept in a field so the submit check can reject texts longer than 300 characters;
                // the counter shows the same number, for example 12/300.
                index=wuye_des.getText().length();
                text_num.setText(wuye_des.getText().length() + "/300");
            }
        });

        // house_id and the home_wuye_name extra are passed unchanged to the submit request as
        // house id and user name.
        house_id = getIntent().getStringExtra("house_id");
        home_title.setText(getIntent().getStringExtra("home_title"));
        home_wuye_name.setText(getIntent().getStringExtra("home_wuye_name"));
        huzhuname = getIntent().getStringExtra("home_wuye_name");
    }

    protected void initData() {
        initRv();
    }

    /**
     * Seeds list with the placeholder before the adapter is created, so the grid first shows only
     * the add tile.
     */
    private void initRv() {
        rvPic.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        list.add("");
        adapter = new CommonAdapter<String>(this, R.layout.item_order_comment_pic, list) {
            @Override
            protected void convert(ViewHolder holder, String s, final int position) {
                // An empty string falls back to the upload_default image, which draws the add
                // tile.
                Const.loadImage(s, (ImageView) holder.getView(R.id.iv), R.mipmap.upload_default);
                // Only real photos get a delete button; the placeholder never does.
                holder.setVisible(R.id.iv_del, !TextUtils.isEmpty(s));
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the placeholder tile responds to taps; photo tiles do nothing here.
                        if (TextUtils.isEmpty(s)) {
                            // The size includes the placeholder, so fewer than 4 means fewer than
                            // three photos; with three photos the size is 4 and the toast is
                            // shown.
                            if (list.size() < 4) {
                                // Storage access alone opens the chooser; camera permission is
                                // checked again when the take-photo option is tapped.
                                if (ContextCompat.checkSelfPermission(WuYeBaoXiuActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    initDialog();
                                }else {
                                    // When the system reports a rationale for both permissions,
                                    // the user has refused before, so they are sent to the app
                                    // settings page instead of being prompted again.
                                    if (ActivityCompat.shouldShowRequestPermissionRationale(WuYeBaoXiuActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)&&
                                            ActivityCompat.shouldShowRequestPermissionRationale(WuYeBaoXiuActivity.this, Manifest.permission.CAMERA)){
                                        UserOpen("请手动打开相册和相机权限");
                                    }else {
                                        // The explanation popup stays up during the system prompt
                                        // and is dismissed in onRequestPermissionsResult or
                                        // onResume.
                                        topPopup = new TopPopup();
                                        topPopup.showPopup(findViewById(R.id.tv_ok), WuYeBaoXiuActivity.this, "权限使用说明：\n我们将获取您的相机权限，用于投诉时上传或拍摄照片，不会用于其他任何用途。");
                                        ActivityCompat.requestPermissions(WuYeBaoXiuActivity.this, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA }, REQUEST_CAMERA_PERMISSION1);
                                    }
                                }

                            } else {
                                AllUtil.SetToast(WuYeBaoXiuActivity.this, "最多上传3张图片！", 0);
                            }
                        }
                    }
                });
                holder.setOnClickListener(R.id.iv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Real photos occupy indices 0 to i in both lists, with the placeholder
                        // only in list, so removing the same position from both keeps them
                        // aligned, and decrementing i keeps the next insert just before the
                        // placeholder.
                        i--;
                        list.remove(position);
                        lists.remove(position);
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
        // Closes the permission explanation popup when the user returns, for example from the
        // system prompt or the settings page.
        if (topPopup != null)
            topPopup.dismissPopup();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("currentPhotoPath", currentPhotoPath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
        }
        // A window feature request has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // Translucent status bar
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.WHITE);
            }
            // ORs the light status bar flag onto the flags already set, so the layout flags above
            // are kept and the icons draw dark on the white bar.
            if (android.os.Build.VERSION.SDK_INT > 18) {
                View decorView = getWindow().getDecorView();
                int option = decorView.getSystemUiVisibility();
                option = option | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(option);
            }
        }
        setContentView(R.layout.activity_wuye_baoxiu_post);
        // Binding must come before initView and initData, which use the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
        // Adjusts the title bar for the status bar height, which the full-screen layout flags
        // above let content draw under.
        AllUtil.getStatusBarHeight(title, this);
    }

    /**
     * Dispatches the bound clicks: submit, back, repair records, the two area options and the time
     * picker.
     */
    @OnClick({R.id.tv_ok, R.id.back_title,R.id.baoxiujilu,R.id.hunei,R.id.gongqu,R.id.check_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                requestAddComment();
                break;
            case R.id.back_title:
                finish();
                break;
            case R.id.baoxiujilu:
                startActivity(new Intent(WuYeBaoXiuActivity.this,WuYeWXJLActivity.class));
                break;
            case R.id.hunei:
                check_quyu(1);
                break;
            case R.id.gongqu:
                check_quyu(2);
                break;
            case R.id.check_time:
                // totime is false while a time dialog is already showing, so the tap is ignored.
                if (totime){
                initToStoreDialog();//选择时间弹窗
            }
                break;
        }
    }

    /**
     * Stores the area code and swaps the two check icons; values other than 1 and 2 change
     * nothing.
     */
    public  void check_quyu(int check){
        switch (check){
            case 1:
                check_quyu = 1;
                iv_all.setImageResource(R.mipmap.wuye_check);
                iv_alls.setImageResource(R.mipmap.choose_no2);
                break;
            case 2:
                check_quyu = 2;
                iv_all.setImageResource(R.mipmap.choose_no2);
                iv_alls.setImageResource(R.mipmap.wuye_check);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            b = true;
        } else
            b = super.onKeyDown(keyCode, event);
        return b;
    }


    /**
     * Both result sources are checked on every call: PhotoPickerUtils parses album results, and a
     * successful camera capture uploads the file made in createImageFile.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> lTemps = PhotoPickerUtils.onActivityResult(this, requestCode, resultCode, data);
        if (lTemps != null && lTemps.size() > 0) {
            // Only the first picked path is uploaded, matching the album being opened with a count
            // of 1.
            requestUploadImage(lTemps);
        }
        // The capture intent returns no path, so the upload uses currentPhotoPath; a cancelled
        // capture is not uploaded.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            requestUploadImage(currentPhotoPath);
        }
    }

    /**
     * Request code for the camera capture intent, checked in onActivityResult; it must not collide
     * with the picker's codes.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 113;
    private String currentPhotoPath;

    /**
     * Creates a target file first and hands the camera a FileProvider URI through EXTRA_OUTPUT, so
     * the camera writes the full-size image to that file.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            // On failure the toast is shown and photoFile stays null, so the camera is not
            // launched.
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                Toast.makeText(this, "文件创建失败", Toast.LENGTH_SHORT).show();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority string has to match the FileProvider authority declared in the
                // manifest, or getUriForFile throws.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.cynono.storelm.provider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }

    /**
     * Creates the file in the app-specific pictures directory; createTempFile adds random
     * characters between the JPEG_ timestamp prefix and .jpg, so two shots in the same second get
     * different names.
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

        // Recorded here so onActivityResult and onSaveInstanceState can find the file after the
        // camera returns.
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Uploads one local path; on success the returned URL joins the grid at index i.
     */
    private void requestUploadImage(String lTemps) {
        HttpHelperUser.getInstance().uploadImage(new ProgressSubscriber<Result<CommonEntity>>(WuYeBaoXiuActivity.this, new IOnNextListener<Result<CommonEntity>>() {
            @Override
            public void onNext(Result<CommonEntity> result) {
                // Worked case: with list [""] and i at -1, i becomes 0, list becomes [u, ""] and
                // lists becomes [u].
                i++;
                String url = result.data.url;
                list.add(i, url);
                lists.add(i, url);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // A failed upload only refreshes the grid; i and both lists are left as they were.
                adapter.notifyDataSetChanged();
            }
        }), lTemps);
    }

    /**
     * Same upload flow, but only the first path of the given list is sent.
     */
    private void requestUploadImage(List<String> lTemps) {
        HttpHelperUser.getInstance().uploadImage(new ProgressSubscriber<Result<CommonEntity>>(WuYeBaoXiuActivity.this, new IOnNextListener<Result<CommonEntity>>() {
            @Override
            public void onNext(Result<CommonEntity> result) {
                i++;
                String url = result.data.url;
                list.add(i, url);
                lists.add(i, url);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                adapter.notifyDataSetChanged();
            }
        }), lTemps.get(0));
    }

    /**
     * Checks run in order and the first failure shows a toast and stops: area, phone present,
     * length 11, phone format, time, description present, at least 5 characters, at least one
     * photo, at most 300 characters.
     */
    private void requestAddComment() {
        baoxiu_time = wuye_time.getText().toString();
        String strContent = wuye_des.getText().toString();
        if (check_quyu == 0){
            AllUtil.SetToast(this, "提示", "请选择报修区域！");
        }else if (TextUtils.isEmpty(wuye_phone.getText())) {
            AllUtil.SetToast(this, "提示", "请输入11位手机号！");
        }else if (wuye_phone.getText().length() > 0 && wuye_phone.getText().toString().length() < 11 ) {
            AllUtil.SetToast(this, "提示", "请输入11位手机号！");
        }else if (wuye_phone.getText().length() > 0 &&
                !PhoneNumberValidator.isValidPhoneNumber(wuye_phone.getText().toString())) {
            AllUtil.SetToast(this, "提示", "输入的手机号有误！");
        }
            else if (TextUtils.isEmpty(baoxiu_time)) {
            AllUtil.SetToast(this, "提示", "请选择时间！");
        } else if (TextUtils.isEmpty(strContent)) {
            AllUtil.SetToast(this, "提示", "请填写描述内容！");
        } else if (strContent.length() < 5) {
            AllUtil.SetToast(this, "提示", "内容至少需要5个字！");
        }else if (lists.size()==0){
            AllUtil.SetToast(this, "提示", "请至少上传一张图片！");
        }else if (index > 300){
            AllUtil.SetToast(this,"描述文字超出限制！", Toast.LENGTH_SHORT);
        }
        else {
            // Joins list with | after every entry but the last; the last entry is the empty
            // placeholder, so [u0, u1, ""] gives "u0|u1|", and the substring below trims the
            // trailing bar to "u0|u1".
            String strPics = "";
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    strPics += list.get(i) + "|";
                }
                if (i == list.size() - 1) {
                    strPics += list.get(i);
                }
            }

            // Nothing is posted yet; the request is sent only when the user confirms in this
            // dialog, and the area code is passed as a string.
            initToStoreDialog("","是否确认提交",house_id,huzhuname,(""+check_quyu),wuye_phone.getText().toString(),starttime,endtime,strContent,strPics.substring(0, strPics.length() - 1));

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //requestCode匹配，才处理
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // Camera request from the chooser: a grant goes straight to capture, a refusal sends
            // the user to the app settings page.
            if ((grantResults.length > 0)
                    && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                if (topPopup!=null)
                    topPopup.dismissPopup();
                dispatchTakePictureIntent();
            }
            else {
                if (topPopup!=null)
                    topPopup.dismissPopup();
                AllUtil.SetToast(this, "请将相机权限手动打开", 0);
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package",this.getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }
        // Request made from the placeholder tile with storage and camera; only the first result,
        // storage, is checked, and a grant opens the album picker directly rather than the
        // chooser.
        if (requestCode == REQUEST_CAMERA_PERMISSION1) {
            if ((grantResults.length > 0)
                    && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                if (topPopup!=null)
                    topPopup.dismissPopup();
                PhotoPickerUtils.openPhotoNoCamera(this,1);
            }
            else {
                if (topPopup!=null)
                    topPopup.dismissPopup();
                AllUtil.SetToast(this, "请将相机权限手动打开", 0);
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package",this.getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }
    }

    /**
     * Shows the confirmation dialog and, on OK, posts the repair with these values unchanged;
     * success shows a toast, opens the repair records screen and finishes, and an error shows the
     * exception message as a toast.
     */
    public void initToStoreDialog(String dialog_title1,String dialog_tv_msg1,
                                  String house_id,String username,String region,String mobile,
                                  String reserve_status_time,String reserve_end_time,String describe,String images){
        View view1 = View.inflate(this, R.layout.dialog_center_wuye, null);

        RelativeLayout dialog_rela_close = (RelativeLayout) view1.findViewById(R.id.dialog_rela_close);
        TextView dialog_tv_close = (TextView) view1.findViewById(R.id.dialog_tv_close);

        RelativeLayout dialog_rela_ok = (RelativeLayout) view1.findViewById(R.id.dialog_rela_ok);
        TextView dialog_tv_ok = (TextView) view1.findViewById(R.id.dialog_tv_ok);

        TextView dialog_title = (TextView) view1.findViewById(R.id.dialog_title);
        TextView dialog_tv_msg = (TextView) view1.findViewById(R.id.dialog_tv_msg);

        dialog_title.setText(dialog_title1);
        dialog_tv_msg.setText(dialog_tv_msg1);

        // Held in the dialogs field so both buttons can dismiss it.
        dialogs = DialogUtils.dialogCenter(this, view1, true);
        Tools.showDialog(dialogs);
        dialog_rela_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.dimssDialog(dialogs);
            }
        });
        dialog_rela_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.dimssDialog(dialogs);
                    // The dialog is closed before the request starts; ProgressSubscriber receives
                    // the activity as its context.
                    HttpHelperUser.getInstance().postupkeep(new ProgressSubscriber<Result>(WuYeBaoXiuActivity.this, new IOnNextListener<Result<String>>() {
                        @Override
                        public void onNext(Result<String> result) {
                            AllUtil.SetToast(WuYeBaoXiuActivity.this, "提交成功！", 0);
                            startActivity(new Intent(WuYeBaoXiuActivity.this,WuYeWXJLActivity.class));
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            AllUtil.SetToast(WuYeBaoXiuActivity.this, e.getMessage(), 0);
                        }
                    }), house_id, username, region, mobile, reserve_status_time, reserve_end_time, describe, images);
            }
        });

    }

    /**
     * 选择图片还是拍照
     */
    public void initDialog() {
        // Bottom-sheet chooser reusing a layout whose views are named baidu and gaode; they are
        // relabelled here as take-photo and choose-from-album.
        View view = View.inflate(this, R.layout.dialog_result_bottomlocation, null);
        TextView baidu = (TextView) view.findViewById(R.id.baidu);
        TextView gaode = (TextView) view.findViewById(R.id.gaode);
        TextView close = (TextView) view.findViewById(R.id.close);
        baidu.setText("拍 照");
        gaode.setText("选择相册");
        dialog = DialogUtils.dialogBottom(this, view, true);
        baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Camera permission is requested only when taking a photo; the grant is handled in
                // onRequestPermissionsResult under REQUEST_CAMERA_PERMISSION.
                if (ContextCompat.checkSelfPermission(WuYeBaoXiuActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    dispatchTakePictureIntent();
                } else {
                    ActivityCompat.requestPermissions(WuYeBaoXiuActivity.this, new String[] { Manifest.permission.CAMERA }, REQUEST_CAMERA_PERMISSION);
                }
                // The sheet closes right away whether capture started or a permission prompt was
                // shown.
                dimssDialog();
            }
        });

        gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Album picker limited to one image per pick.
                PhotoPickerUtils.openPhotoNoCamera(WuYeBaoXiuActivity.this,1);
                dimssDialog();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dimssDialog();
            }
        });
        dialog.show();
    }

    /**
     * Dismisses whatever the dialog field holds, which is either the photo chooser or the time
     * dialog, depending on which was opened last.
     */
    public void dimssDialog() {
        Tools.dimssDialog(dialog);
    }

    /**
     * Shows the message and opens this app's system settings page so permissions can be granted by
     * hand.
     */
    public void UserOpen(String msg) {
        AllUtil.SetToast(this, msg, 0);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }
    /**
     * Fetches store week hours through getToStore, clears lists, lists1 and timename, and appends
     * the hours to listss; errors are only logged.
     */
    private void requestGetInvites(Context context) {
        HttpHelperUser.getInstance().getToStore(new ProgressSubscriber<Result<StoreTimeEntity>>(context, new IOnNextListener<Result<StoreTimeEntity>>() {
            @Override
            public void onNext(Result<StoreTimeEntity> result) {
                AllUtil.GetLog(1,"totime","result="+result.data);
                AllUtil.GetLog(1,"totime","week_bus_hours="+result.data.week_bus_hours);
                lists.clear();
                lists1.clear();
                timename.clear();
                listss.addAll(result.data.week_bus_hours);
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.GetLog(1,"totime","error="+e);
            }
        }),555593);
    }
    /**
     * Replaces time with the server's reservation days; a failure is only logged and leaves time
     * as it was, so the time dialog keeps returning early if it is still empty.
     */
    private void requestGettime(Context context) {
        HttpHelperUser.getInstance().getBXtime(new ProgressSubscriber<Result<List<BXtimeEntity>>>(context, new IOnNextListener<Result<List<BXtimeEntity>>>() {
            @Override
            public void onNext(Result<List<BXtimeEntity>> result) {
                time.clear();
                time.addAll(result.data);
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.GetLog(1,"totime","error="+e);
            }
        }));
    }
    /**
     * 设置预约时间
     */
    public void initToStoreDialog() {
        // Nothing to show before getBXtime has filled time; totime stays true so a later tap can
        // try again.
        if (time.isEmpty()) return;
        // Cleared before the dialog is built and set back by the dismiss listener.
        totime = false; //关闭Dialog!
        View view = View.inflate(this, R.layout.dialog_tostore, null);
        final ListView listView = (ListView) view.findViewById(R.id.to_store_list);

        final ImageView dialog_close = (ImageView) view.findViewById(R.id.dialog_close);

        final RelativeLayout day1 = (RelativeLayout) view.findViewById(R.id.day1);
        final RelativeLayout day2 = (RelativeLayout) view.findViewById(R.id.day2);
        final RelativeLayout day3 = (RelativeLayout) view.findViewById(R.id.day3);
        final RelativeLayout day4 = (RelativeLayout) view.findViewById(R.id.day4);
        final RelativeLayout day5 = (RelativeLayout) view.findViewById(R.id.day5);
        final RelativeLayout day6 = (RelativeLayout) view.findViewById(R.id.day6);
        final RelativeLayout day7 = (RelativeLayout) view.findViewById(R.id.day7);
        final TextView day_tv1 = (TextView) view.findViewById(R.id.day_tv1);
        final TextView day_tv2 = (TextView) view.findViewById(R.id.day_tv2);
        final TextView day_tv3 = (TextView) view.findViewById(R.id.day_tv3);
        final TextView day_tv4 = (TextView) view.findViewById(R.id.day_tv4);
        final TextView day_tv5 = (TextView) view.findViewById(R.id.day_tv5);
        final TextView day_tv6 = (TextView) view.findViewById(R.id.day_tv6);
        final TextView day_tv7 = (TextView) view.findViewById(R.id.day_tv7);
        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        dialog_title.setText("请选择预约时间");
        // The chosen day's data defaults to the first day, so a slot picked without tapping a day
        // uses that day's value.
        check_day = time.get(0).data;
        // Names as many day tiles as there are days and hides the rest; for example, three days
        // show day1 to day3 and hide day4 to day7.
        if (time.size() == 1){
            day_tv1.setText(time.get(0).week);
            day2.setVisibility(View.GONE);
            day3.setVisibility(View.GONE);
            day4.setVisibility(View.GONE);
            day5.setVisibility(View.GONE);
            day6.setVisibility(View.GONE);
            day7.setVisibility(View.GONE);
        }else if (time.size() == 2){
            day_tv1.setText(time.get(0).week);
            day_tv2.setText(time.get(1).week);
            day3.setVisibility(View.GONE);
            day4.setVisibility(View.GONE);
            day5.setVisibility(View.GONE);
            day6.setVisibility(View.GONE);
            day7.setVisibility(View.GONE);
        }else if (time.size() == 3){
            day_tv1.setText(time.get(0).week);
            day_tv2.setText(time.get(1).week);
            day_tv3.setText(time.get(2).week);
            day4.setVisibility(View.GONE);
            day5.setVisibility(View.GONE);
            day6.setVisibility(View.GONE);
            day7.setVisibility(View.GONE);
        }else if (time.size() == 4){
            day_tv1.setText(time.get(0).week);
            day_tv2.setText(time.get(1).week);
            day_tv3.setText(time.get(2).week);
            day_tv4.setText(time.get(3).week);
            day5.setVisibility(View.GONE);
            day6.setVisibility(View.GONE);
            day7.setVisibility(View.GONE);
        }else if (time.size() == 5){
            day_tv1.setText(time.get(0).week);
            day_tv2.setText(time.get(1).week);
            day_tv3.setText(time.get(2).week);
            day_tv4.setText(time.get(3).week);
            day_tv5.setText(time.get(4).week);
            day6.setVisibility(View.GONE);
            day7.setVisibility(View.GONE);
        }else if (time.size() == 6){
            day_tv1.setText(time.get(0).week);
            day_tv2.setText(time.get(1).week);
            day_tv3.setText(time.get(2).week);
            day_tv4.setText(time.get(3).week);
            day_tv5.setText(time.get(4).week);
            day_tv6.setText(time.get(5).week);
            day7.setVisibility(View.GONE);
        }else if (time.size() == 7){
            day_tv1.setText(time.get(0).week);
            day_tv2.setText(time.get(1).week);
            day_tv3.setText(time.get(2).week);
            day_tv4.setText(time.get(3).week);
            day_tv5.setText(time.get(4).week);
            day_tv6.setText(time.get(5).week);
            day_tv7.setText(time.get(6).week);
        }
        // Each day tile records its day's data and rebuilds the slot list for its index; hidden
        // tiles cannot be tapped, so indices stay within time.
        day_tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check_day = time.get(0).data;
                open_dialog = false;
                check_view(0,day1,day2,day3,day4,day5,day6,day7);
            }
        });
        day_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check_day = time.get(1).data;
                open_dialog = false;
                check_view(1,day1,day2,day3,day4,day5,day6,day7);
            }
        });
        day_tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check_day = time.get(2).data;
                open_dialog = false;
                check_view(2,day1,day2,day3,day4,day5,day6,day7);
            }
        });
        day_tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check_day = time.get(3).data;
                open_dialog = false;
                check_view(3,day1,day2,day3,day4,day5,day6,day7);
            }
        });
        day_tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check_day = time.get(4).data;
                open_dialog = false;
                check_view(4,day1,day2,day3,day4,day5,day6,day7);
            }
        });
        day_tv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check_day = time.get(5).data;
                open_dialog = false;
                check_view(5,day1,day2,day3,day4,day5,day6,day7);
            }
        });
        day_tv7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check_day = time.get(6).data;
                open_dialog = false;
                check_view(6,day1,day2,day3,day4,day5,day6,day7);
            }
        });
        dialog = DialogUtils.dialogBottom(this, view, true);
        Tools.showDialog(dialog);
        // Runs for every dismissal path (close icon, slot pick, outside tap), so the picker can
        // always be reopened.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                totime = true; //开启Dialog!
            }
        });
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog);
            }
        });
        // Only slots with is_full equal to 0 can be picked; for a day value D and a slot from
        // 09:00 to 10:00, the field shows D plus the label, starttime becomes D 09:00 and endtime
        // D 10:00.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (time.get(check_true).times.get(position).is_full == 0) {
                    Tools.dimssDialog(dialog);
                    wuye_time.setText(check_day+" "+timename.get(position));
                    starttime = check_day+" "+time.get(check_true).times.get(position).start;
                    endtime = check_day+" "+time.get(check_true).times.get(position).end;
                    AllUtil.GetLog(1,"times","starttime="+time.get(check_true).times.get(position).start+"-"+time.get(check_true).times.get(position).end);
                postion_b=position;
                }else
                    AllUtil.SetToast(WuYeBaoXiuActivity.this,"该时间段已约满",0);
            }
        });
        // The adapter is created before check_view because check_view notifies it; reopening
        // selects the day in check_true again.
        if (!open_dialog){
            fadapter = new FruitAdapter(this, R.layout.dialog_tostore_item,timename);
            listView.setAdapter(fadapter);
            check_view(check_true,day1,day2,day3,day4,day5,day6,day7);
            fadapter.notifyDataSetChanged();
        }
    }

    /**
     * Each case does the same work for one day: it sets check_true, rebuilds timename and check
     * from that day's slots, whitens the chosen tile and gives the other six the check_time
     * colour. id must be a valid index into time.
     */
    public void check_view(int id,RelativeLayout day1,RelativeLayout day2,RelativeLayout day3,RelativeLayout day4,RelativeLayout day5,RelativeLayout day6,RelativeLayout day7){
        switch (id){
            case 0:
                check_true = 0;
                timename.clear();
                check.clear();
                if (time.size() > 0){
                    for (int a = 0;a<time.get(0).times.size();a++){
                        if (time.get(0).times.get(a).is_full == 0){
                            // Lists were just cleared, so adding at a appends in slot order; full
                            // slots get the (已约满) suffix that FruitAdapter detects to grey them
                            // out.
                            timename.add(a,""+time.get(0).times.get(a).start+"-"+time.get(0).times.get(a).end);
                        }else
                            timename.add(a,""+time.get(0).times.get(a).start+"-"+time.get(0).times.get(a).end+"(已约满)");
                        // One false entry per slot keeps check the same length as timename, which
                        // FruitAdapter relies on.
                        check.add(false);
                    }
                    fadapter.notifyDataSetChanged();
                }

                day1.setBackgroundColor(getResources().getColor(R.color.white));
                day2.setBackgroundColor(getResources().getColor(R.color.check_time));
                day3.setBackgroundColor(getResources().getColor(R.color.check_time));
                day4.setBackgroundColor(getResources().getColor(R.color.check_time));
                day5.setBackgroundColor(getResources().getColor(R.color.check_time));
                day6.setBackgroundColor(getResources().getColor(R.color.check_time));
                day7.setBackgroundColor(getResources().getColor(R.color.check_time));
                break;
            case 1:
                check_true = 1;
                timename.clear();
                check.clear();
                if (time.size() > 0){
                    for (int a = 0;a<time.get(1).times.size();a++){
                        if (time.get(1).times.get(a).is_full == 0){
                            timename.add(a,""+time.get(1).times.get(a).start+"-"+time.get(1).times.get(a).end);
                        }else
                            timename.add(a,""+time.get(1).times.get(a).start+"-"+time.get(1).times.get(a).end+"(已约满)");
                        check.add(false);
                    }
                    fadapter.notifyDataSetChanged();
                }

                day1.setBackgroundColor(getResources().getColor(R.color.check_time));
                day2.setBackgroundColor(getResources().getColor(R.color.white));
                day3.setBackgroundColor(getResources().getColor(R.color.check_time));
                day4.setBackgroundColor(getResources().getColor(R.color.check_time));
                day5.setBackgroundColor(getResources().getColor(R.color.check_time));
                day6.setBackgroundColor(getResources().getColor(R.color.check_time));
                day7.setBackgroundColor(getResources().getColor(R.color.check_time));
                break;
            case 2:
                check_true = 2;
                timename.clear();
                check.clear();
                if (time.size() > 0){
                    for (int a = 0;a<time.get(2).times.size();a++){
                        if (time.get(2).times.get(a).is_full == 0){
                            timename.add(a,""+time.get(2).times.get(a).start+"-"+time.get(2).times.get(a).end);
                        }else
                            timename.add(a,""+time.get(2).times.get(a).start+"-"+time.get(2).times.get(a).end+"(已约满)");
                        check.add(false);
                    }
                    fadapter.notifyDataSetChanged();
                }

                day1.setBackgroundColor(getResources().getColor(R.color.check_time));
                day2.setBackgroundColor(getResources().getColor(R.color.check_time));
                day3.setBackgroundColor(getResources().getColor(R.color.white));
                day4.setBackgroundColor(getResources().getColor(R.color.check_time));
                day5.setBackgroundColor(getResources().getColor(R.color.check_time));
                day6.setBackgroundColor(getResources().getColor(R.color.check_time));
                day7.setBackgroundColor(getResources().getColor(R.color.check_time));
                break;
            case 3:
                check_true = 3;
                timename.clear();
                check.clear();
                if (time.size() > 0){
                    for (int a = 0;a<time.get(3).times.size();a++){
                        if (time.get(3).times.get(a).is_full == 0){
                            timename.add(a,""+time.get(3).times.get(a).start+"-"+time.get(3).times.get(a).end);
                        }else
                            timename.add(a,""+time.get(3).times.get(a).start+"-"+time.get(3).times.get(a).end+"(已约满)");
                        check.add(false);
                    }
                    fadapter.notifyDataSetChanged();
                }

                day1.setBackgroundColor(getResources().getColor(R.color.check_time));
                day2.setBackgroundColor(getResources().getColor(R.color.check_time));
                day3.setBackgroundColor(getResources().getColor(R.color.check_time));
                day4.setBackgroundColor(getResources().getColor(R.color.white));
                day5.setBackgroundColor(getResources().getColor(R.color.check_time));
                day6.setBackgroundColor(getResources().getColor(R.color.check_time));
                day7.setBackgroundColor(getResources().getColor(R.color.check_time));
                break;
            case 4:
                check_true = 4;
                timename.clear();
                check.clear();
                if (time.size() > 0){
                    for (int a = 0;a<time.get(4).times.size();a++){
                        if (time.get(4).times.get(a).is_full == 0){
                            timename.add(a,""+time.get(4).times.get(a).start+"-"+time.get(4).times.get(a).end);
                        }else
                            timename.add(a,""+time.get(4).times.get(a).start+"-"+time.get(4).times.get(a).end+"(已约满)");
                        check.add(false);
                    }
                    fadapter.notifyDataSetChanged();
                }

                day1.setBackgroundColor(getResources().getColor(R.color.check_time));
                day2.setBackgroundColor(getResources().getColor(R.color.check_time));
                day3.setBackgroundColor(getResources().getColor(R.color.check_time));
                day4.setBackgroundColor(getResources().getColor(R.color.check_time));
                day5.setBackgroundColor(getResources().getColor(R.color.white));
                day6.setBackgroundColor(getResources().getColor(R.color.check_time));
                day7.setBackgroundColor(getResources().getColor(R.color.check_time));
                break;
            case 5:
                check_true = 5;
                timename.clear();
                check.clear();
                if (time.size() > 0){
                    for (int a = 0;a<time.get(5).times.size();a++){
                        if (time.get(5).times.get(a).is_full == 0){
                            timename.add(a,""+time.get(5).times.get(a).start+"-"+time.get(5).times.get(a).end);
                        }else
                            timename.add(a,""+time.get(5).times.get(a).start+"-"+time.get(5).times.get(a).end+"(已约满)");
                        check.add(false);
                    }
                    fadapter.notifyDataSetChanged();
                }

                day1.setBackgroundColor(getResources().getColor(R.color.check_time));
                day2.setBackgroundColor(getResources().getColor(R.color.check_time));
                day3.setBackgroundColor(getResources().getColor(R.color.check_time));
                day4.setBackgroundColor(getResources().getColor(R.color.check_time));
                day5.setBackgroundColor(getResources().getColor(R.color.check_time));
                day6.setBackgroundColor(getResources().getColor(R.color.white));
                day7.setBackgroundColor(getResources().getColor(R.color.check_time));
                break;
            case 6:
                check_true = 6;
                timename.clear();
                check.clear();
                if (time.size() > 0){
                    for (int a = 0;a<time.get(6).times.size();a++){
                        if (time.get(6).times.get(a).is_full == 0){
                            timename.add(a,""+time.get(6).times.get(a).start+"-"+time.get(6).times.get(a).end);
                        }else
                            timename.add(a,""+time.get(6).times.get(a).start+"-"+time.get(6).times.get(a).end+"(已约满)");
                        check.add(false);
                    }
                    fadapter.notifyDataSetChanged();
                }

                day1.setBackgroundColor(getResources().getColor(R.color.check_time));
                day2.setBackgroundColor(getResources().getColor(R.color.check_time));
                day3.setBackgroundColor(getResources().getColor(R.color.check_time));
                day4.setBackgroundColor(getResources().getColor(R.color.check_time));
                day5.setBackgroundColor(getResources().getColor(R.color.check_time));
                day6.setBackgroundColor(getResources().getColor(R.color.check_time));
                day7.setBackgroundColor(getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * Slot list adapter over the timename list it is given; it also reads the activity's check
     * list by position, so check must cover every slot index.
     */
    public  class FruitAdapter extends ArrayAdapter<String> {
        private int resourceId;
        public List<String> timename = new ArrayList<>();
        public FruitAdapter(@NonNull Context context, int textViewResourceId,List<String> timename) {
            super(context, textViewResourceId,timename);
            resourceId = textViewResourceId;
            this.timename = timename;
        }

        @NonNull
        @Override
        public View getView(final int position, @Nullable View convertView,
                            @NonNull ViewGroup parent) {
            // A new row is inflated on every call; convertView is not reused.
            final View view = LayoutInflater.from(getContext()).inflate(resourceId,parent,false);
            final TextView day_tv1 = (TextView)view.findViewById(R.id.day_tv1);
            final ImageView check_true = (ImageView) view.findViewById(R.id.check_true);
            day_tv1.setText(timename.get(position));
            // Labels containing the full-booking marker are greyed; the branch below sets the
            // final colour either way.
            if (timename.get(position).contains("约满")){
                day_tv1.setTextColor(getResources().getColor(R.color.text_all_look));
            }
            // A checked slot gets the title colour and a visible check mark; otherwise full slots
            // stay grey and free slots use the normal text colour.
            if (check.get(position)){
                day_tv1.setTextColor(getResources().getColor(R.color.title_bg));
                check_true.setVisibility(View.VISIBLE);
            }else {
                day_tv1.setTextColor(getResources().getColor(timename.get(position).contains("约满") ? R.color.text_all_look : R.color.back_null_text));
                check_true.setVisibility(View.GONE);
            }
            return view;
        }
    }

    //选择第一个弹窗
    public void initToStoreDialog(String dialog_title1,int dialog_tv_msg1) {
        // Two-button consent dialog titled by the first argument, with its message taken from a
        // string resource id; refusing, or dismissing it without agreeing, finishes the activity.
        View view1 = View.inflate(this, R.layout.dialog_center_wuye_title, null);

        RelativeLayout dialog_rela_close = (RelativeLayout) view1.findViewById(R.id.dialog_rela_close);
        TextView dialog_tv_close = (TextView) view1.findViewById(R.id.dialog_tv_close);

        RelativeLayout dialog_rela_ok = (RelativeLayout) view1.findViewById(R.id.dialog_rela_ok);
        TextView dialog_tv_ok = (TextView) view1.findViewById(R.id.dialog_tv_ok);
        dialog_tv_ok.setText("同意");
        dialog_tv_close.setText("拒绝");

        TextView dialog_title = (TextView) view1.findViewById(R.id.dialog_title);
        TextView dialog_tv_msg = (TextView) view1.findViewById(R.id.dialog_tv_msg);

        dialog_title.setText(dialog_title1);
        dialog_title.setVisibility(View.VISIBLE);
        dialog_tv_msg.setText(dialog_tv_msg1);

        dialogs1 = DialogUtils.dialogCenter(this, view1, true);
        Tools.showDialog(dialogs1);
        // is_cn tells this listener which button led to the dismissal; without agreement the
        // activity finishes.
        dialogs1.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!is_cn)
                finish();
            }
        });
        // The flag is set before dismissing so the dismiss listener reads the right value.
        dialog_rela_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                is_cn = false;
                Tools.dimssDialog(dialogs1);
            }
        });
        dialog_rela_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                is_cn = true;
                Tools.dimssDialog(dialogs1);
            }
        });

    }
    /**
     * True only after the consent dialog's agree button; starts false, so any other dismissal
     * closes the activity.
     */
    boolean is_cn = false;
}
