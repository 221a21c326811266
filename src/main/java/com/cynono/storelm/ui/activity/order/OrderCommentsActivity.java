/*
 * Lets a user write a review for a store: a star rating, one of four fixed tags, some text and up
 * to nine photos, all sent together by addComment when the confirm button is tapped. Photos are
 * picked one at a time through PhotoPickerUtils after a storage or camera permission check. Each
 * photo is uploaded as soon as onActivityResult returns it, and the returned URL is kept in two
 * parallel lists that the picture grid and the submit step share. When the intent carries a
 * store_id, a two-column grid of that store's hot goods is loaded below the form, and each item
 * opens the goods detail screen.
 */
package com.cynono.storelm.ui.activity.order;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.cynono.storelm.entity.CommonEntity;
import com.cynono.storelm.entity.HotGoodsEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.home.HomeShopDes2CopyActivity;
import com.cynono.storelm.ui.activity.mine.MineStoreXfjlActivity;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.HotGridAdapter;
import com.cynono.storelm.utils.TopPopup;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderCommentsActivity extends FragmentActivity {
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.ll_des)
    RelativeLayout llDes;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_tag)
    RecyclerView rvTag;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.ratingbar)
    RatingBar ratingBar;
    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    /**
     * Read from intent extras in initData; store_id drives the hot-goods request and store_sn
     * identifies the store in addComment.
     */
    String store_id = "",store_sn="";
    /**
     * Compared with "0" after a successful comment to decide whether Const.is_pj is set.
     */
    String type = "";
    private CommonAdapter<String> tagAdapter, adapter;
    /**
     * Backing list of the picture grid: uploaded URLs in upload order, always ending with one
     * empty string that renders as the add-photo cell.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Uploaded URLs only, at the same indices as in list, so one grid position removes the
     * matching entry from both; joined into the comment's picture field on submit.
     */
    private List<String> lists1 = new ArrayList<>();
    /**
     * Fixed tag texts; selectTag indexes into this list and the selected text is sent with the
     * comment.
     */
    private List<String> lTag = Arrays.asList("挺不错的", "很好吃哦", "达人推荐","强烈推荐");
    /**
     * Latest value from the rating bar; stays 0 if the user never touches it.
     */
    private float ratings=0f;
    /**
     * Index into lTag; starts at 0, so the first tag is selected and sent unless the user picks
     * another.
     */
    private int selectTag;
    private int startCount;
    /**
     * Index of the last URL in lists1, or -1 when there are none. It rises on each upload and
     * falls on each delete, so it tracks lists1.size() - 1 and gives the insert position for the
     * next URL.
     */
    public int i=-1;

    // 热门推荐商品
    private List<HotGoodsEntity> lists = new ArrayList<>();
    /**
     * Request codes that tell onRequestPermissionsResult which permission was asked for: this one
     * for CAMERA, the next one for READ_EXTERNAL_STORAGE.
     */
    private int REQUEST_CAMERA_PERMISSION = 11086;
    private int REQUEST_CAMERA_PERMISSION1 = 11085;
    @BindView(R.id.hot_goods_list)
    RecyclerView hot_goods_list;
    @BindView(R.id.qt_line)
    LinearLayout qt_line;


    protected int getLayoutId() {
        return R.layout.activity_order_comment;
    }

    protected void initView() {

    }

    /**
     * Must run after ButterKnife.bind, since it touches qt_line and both recycler views. Without a
     * store_id the recommendation block is hidden and no request is made.
     */
    protected void initData() {
        type = getIntent().getStringExtra("type");
        store_id = getIntent().getStringExtra("store_id");
        store_sn = getIntent().getStringExtra("store_sn");

        if (!TextUtils.isEmpty(store_id)) {
            requestGetInvites();
        } else {
            qt_line.setVisibility(View.GONE);
        }
        initRv();
        initTagRv();
    }

    /**
     * Sets up a three-column grid over list and seeds it with the empty placeholder. Tapping the
     * placeholder starts photo picking; tapping a photo's delete icon removes that photo.
     */
    private void initRv() {
        rvPic.setLayoutManager(new GridLayoutManager(this, 3,GridLayoutManager.VERTICAL,false));
        list.add("");
        adapter = new CommonAdapter<String>(this, R.layout.item_order_comment_pic, list) {
            @Override
            protected void convert(ViewHolder holder, String s, final int position) {
                Const.loadImage(s, ((ImageView) holder.getView(R.id.iv)), R.mipmap.upload_default);
                // Only real photos show the delete icon; the placeholder has none.
                holder.setVisible(R.id.iv_del, !TextUtils.isEmpty(s));
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps on filled cells do nothing here; only the placeholder opens the
                        // picker.
                        if (TextUtils.isEmpty(s)) {
                            // The size counts the placeholder, so fewer than 10 entries means at
                            // most 8 photos so far and room for a ninth; at 10 entries the limit
                            // toast is shown instead.
                            if (list.size() < 10) {
                                int isAndroidM = ContextCompat.checkSelfPermission(OrderCommentsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                                if (isAndroidM == PackageManager.PERMISSION_GRANTED) {
                                    PhotoPickerUtils.openPhotoNoCamera(OrderCommentsActivity.this, 1);
                                } else {
                                    // When this returns false (a first request, or the user chose
                                    // not to be asked again), the explanation popup is shown and
                                    // the permission is requested, with the answer handled in
                                    // onRequestPermissionsResult. When it returns true, the user
                                    // is sent to this app's settings page.
                                    boolean isDontConfirm = ActivityCompat.shouldShowRequestPermissionRationale(OrderCommentsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                                    if (!isDontConfirm) {
                                        // The popup is anchored to the confirm button and stays up
                                        // until onResume or onRequestPermissionsResult dismisses
                                        // it.
                                        topPopup = new TopPopup();
                                        topPopup.showPopup(findViewById(R.id.tv_ok), OrderCommentsActivity.this, "权限使用说明：\n我们将获取您的相机权限，" +
                                                "用于投诉时上传或拍摄照片，不会用于其他任何用途。");
                                        ActivityCompat.requestPermissions(
                                                OrderCommentsActivity.this,
                                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                                REQUEST_CAMERA_PERMISSION1
                                        );
                                    } else {
                                        AllUtil.SetToast(OrderCommentsActivity.this, "请将相册权限手动打开", 0);
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", OrderCommentsActivity.this.getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }
                                }
                            } else {
                                AllUtil.SetToast(OrderCommentsActivity.this, "最多上传9张图片！", 0);
                            }
                        }
                    }
                });
                holder.setOnClickListener(R.id.iv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                                // Keeps i equal to lists1.size() - 1 after the removal below.
                                i--;

                        // Using the same position in both lists works because uploads insert into
                        // list just before the placeholder and into lists1 at i. Example: with
                        // list [A, B, ""] and lists1 [A, B], deleting position 0 leaves [B, ""]
                        // and [B], and i drops from 1 to 0.
                        list.remove(position);
                        lists1.remove(position);
                        // A full rebind refreshes the position each cell captured, since later
                        // cells have shifted.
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
        // Hides the permission explanation popup once the user returns from the system dialog or
        // the settings screen.
        if (topPopup!=null){
            topPopup.dismissPopup();
        }
    }

    /**
     * Horizontal row of the four lTag texts; the selected one is drawn filled with white text and
     * the others are drawn outlined.
     */
    private void initTagRv() {
        rvTag.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tagAdapter = new CommonAdapter<String>(this, R.layout.item_mine_addr_tag, lTag) {
            @Override
            protected void convert(ViewHolder holder, String s, final int position) {
                holder.setText(R.id.tv, s);
                if (selectTag == position) {
                    Tools.setBgCircle(holder.getView(R.id.tv), 4, R.color.title_bg);
                    holder.setTextColorRes(R.id.tv, R.color.white);
                } else {
                    Tools.setBgCircleBox(holder.getView(R.id.tv), 4, 1, R.color.title_bg, R.color.view_bg);
                    holder.setTextColorRes(R.id.tv, R.color.title_bg);
                }
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rebinding every cell moves the highlight from the old tag to the new
                        // one.
                        selectTag = position;
                        tagAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        rvTag.setAdapter(tagAdapter);
    }

    /**
     * Makes the status bar transparent with dark icons and lets the layout draw beneath it, then
     * inflates the layout, binds views and loads data, in that order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            View decorView = getWindow().getDecorView();
            // Adds the light-status-bar flag to the flags just set instead of replacing them.
            int option = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        setContentView(R.layout.activity_order_comment);
        // Binding must come before initData and the listener below, because both use the bound
        // views.
        ButterKnife.bind(this);
        initData();
        AllUtil.getStatusBarHeight(title, this);
        // 评分监听事件
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Kept for requestAddComment; the text view mirrors the value, so a rating of 3.5
                // is shown as "3.5".
                ratings=rating;
                tvStar.setText("" + rating);
            }
        });
    }

    @OnClick({R.id.back_title, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                requestAddComment();

                break;
            case R.id.back_title:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PhotoPickerUtils turns the result into the chosen paths; only the first path is
        // uploaded.
        ArrayList<String> lTemps = PhotoPickerUtils.onActivityResult(this, requestCode, resultCode, data);
        if (lTemps != null && lTemps.size() > 0) {

            requestUploadImage(lTemps);
        }

    }

    /**
     * Uploads one image and, on success, inserts the returned URL just before the placeholder in
     * list and at index i in lists1.
     */
    private void requestUploadImage(final List<String> lTemps) {
        // 开始上传用户图片
        HttpHelperUser.getInstance().uploadImage(new ProgressSubscriber<Result<CommonEntity>>(this, new
                IOnNextListener<Result<CommonEntity>>() {

                    @Override
                    public void onNext(Result<CommonEntity> usercontentResult) {
                        i++;
                        String url = usercontentResult.data.url;

                        // Example: with list [A, ""] and i at 0 before this upload, i becomes 1,
                        // list becomes [A, B, ""] and lists1 becomes [A, B].
                        list.add(list.size() - 1, url);
                        lists1.add(i,url);
                        adapter.notifyDataSetChanged();
                        AllUtil.GetLog(1,"index","index="+i);

                    }

                    // A failed upload changes neither list, lists1 nor i.
                    @Override
                    public void onError(Throwable e) {

                    }
                }), lTemps.get(0));
    }


    /**
     * Refuses to send when the text is empty. Otherwise the uploaded URLs are joined into one
     * string and sent with store_sn, the rating and the selected tag text.
     */
    private void requestAddComment() {
        final String strContent = etContent.getText().toString();
        if (TextUtils.isEmpty(strContent)) {
            AllUtil.SetToast(this, "评价内容不能为空！", 0);
        } else {
            String strPics = "";
            // Joins the non-empty URLs with "|" and then cuts the trailing separator, so [A, B]
            // gives "A|B" and no photos give an empty string.
            for (String str :
                    lists1) {
                if (!TextUtils.isEmpty(str)) {
                    strPics += str + "|";
                }
            }
            if (!TextUtils.isEmpty(strPics)) {
                strPics = strPics.substring(0, strPics.length() - 1);
            }
            HttpHelperUser.getInstance().addComment(new ProgressSubscriber<Result>(this, new IOnNextListener<Result<String>>() {
                @Override
                public void onNext(Result<String> usercontentResult) {
                    AllUtil.SetToast(OrderCommentsActivity.this, "评论成功！", 0);
                    // After success the screen closes and sets static flags that other screens
                    // read; is_pj is set only when type is "0".
                    finish();
                    if (type.equals("0")) {
                        Const.is_pj=true;
                    }
                    MineStoreXfjlActivity.shuaxin=true;
                }

                @Override
                public void onError(Throwable e) {

                }
            }), store_sn, ratings, strContent, lTag.get(selectTag), strPics);
        }
    }

    // 推荐商品
    private void requestGetInvites() {

        // Loads the store's hot goods; store_id must be a decimal integer, or Integer.parseInt
        // throws before the request is sent.
        HttpHelperUser.getInstance()
                .getHotGoodsLists(new ProgressSubscriber<>(this, new IOnNextListener<Result<List<HotGoodsEntity>>>() {
                    @Override
                    public void onNext(Result<List<HotGoodsEntity>> usercontentResult) {
                        // Clearing first means a repeated response replaces the goods rather than
                        // appending to them.
                        lists.clear();
                        lists.addAll(usercontentResult.data);
                        Init_Goods_List(lists, OrderCommentsActivity.this);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }), Integer.parseInt(store_id));
    }

    /**
     * Builds a fresh adapter over the given list on each call. Tapping an item opens
     * HomeShopDes2CopyActivity with the item's id and store id as extras.
     */
    public void Init_Goods_List(final List<HotGoodsEntity> list, final Context context) {

        // GridLayoutManager extends LinearLayoutManager, so the declared type still yields a
        // two-column grid.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(this, 2);
        hot_goods_list.setLayoutManager(linearLayoutManager);
        HotGridAdapter hotGridAdapter = new HotGridAdapter(list, context);
        hot_goods_list.setAdapter(hotGridAdapter);
        hotGridAdapter.notifyDataSetChanged();
        hotGridAdapter.setOnItemClickListener(new HotGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Bundle bundle = new Bundle();
                bundle.putString("id", list.get(position).id);
                bundle.putString("storeid", list.get(position).store_id);
                Intent intent = new Intent(context, HomeShopDes2CopyActivity.class);
                intent.putExtras(bundle);
                startActivity(intent, bundle);
            }
        });
    }

    /**
     * Both request codes follow the same pattern. A grant dismisses the explanation popup and
     * opens the picker, with the camera for CAMERA and without it for storage. A denial, or an
     * empty result array, dismisses the popup, shows a toast and opens this app's settings page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            //摄像头权限申请
            if ((grantResults.length > 0 && grantResults[0]
                    == PackageManager.PERMISSION_GRANTED)) {
                //用户授权拍照
                if (topPopup!=null){
                    topPopup.dismissPopup();
                }
                PhotoPickerUtils.openPhoto(OrderCommentsActivity.this, 1);
            } else {
                //用户不允许拍照

                //提醒用户手动打开权限
                if (topPopup!=null){
                    topPopup.dismissPopup();
                }
                AllUtil.SetToast(OrderCommentsActivity.this, "请将相机权限手动打开", 0);
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", this.getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }
        if (requestCode == REQUEST_CAMERA_PERMISSION1) {
            //存储权限申请
            if ((grantResults.length > 0 && grantResults[0]
                    == PackageManager.PERMISSION_GRANTED)) {
                //用户授权读取相册
                if (topPopup!=null){
                    topPopup.dismissPopup();
                }
                PhotoPickerUtils.openPhotoNoCamera(OrderCommentsActivity.this, 1);
            } else {
                //用户不允许读取相册

                //提醒用户手动打开权限
                if (topPopup!=null){
                    topPopup.dismissPopup();
                }
                AllUtil.SetToast(OrderCommentsActivity.this, "请将相机权限手动打开", 0);
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", this.getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }
    }

    //拍照，相册选择dialog
    private Dialog dialog;

    /**
     * Shows a bottom dialog whose two entries are relabelled as take photo and choose album. Each
     * entry runs the same three-way permission check as the placeholder, for CAMERA or for
     * READ_EXTERNAL_STORAGE respectively.
     */
    public void initDialog() {
        View view = View.inflate(this, R.layout.dialog_result_bottomlocation, null);
        TextView baidu = (TextView) view.findViewById(R.id.baidu);
        TextView gaode = (TextView) view.findViewById(R.id.gaode);
        TextView close = (TextView) view.findViewById(R.id.close);
        baidu.setText("拍 照");
        gaode.setText("选择相册");

        dialog = DialogUtils.dialogBottom(OrderCommentsActivity.this, view, true);
        baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int isAndroidM = ContextCompat.checkSelfPermission(OrderCommentsActivity.this, Manifest.permission.CAMERA);
                if (isAndroidM == PackageManager.PERMISSION_GRANTED) {
                    PhotoPickerUtils.openPhoto(OrderCommentsActivity.this, 1);
                } else {
                    boolean isDontConfirm = ActivityCompat.shouldShowRequestPermissionRationale(OrderCommentsActivity.this, Manifest.permission.CAMERA);
                    if (!isDontConfirm) {
                        topPopup = new TopPopup();
                        topPopup.showPopup(findViewById(R.id.tv_ok), OrderCommentsActivity.this, "权限使用说明：\n我们将获取您的相机权限、存储权限，" +
                                "上传的头像将仅用于您的个人账户展示，不会用于其他任何用途。");
                        ActivityCompat.requestPermissions(
                                OrderCommentsActivity.this,
                                new String[]{Manifest.permission.CAMERA},
                                REQUEST_CAMERA_PERMISSION
                        );
                    } else {
                        AllUtil.SetToast(OrderCommentsActivity.this, "请将相机权限手动打开", 0);
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", OrderCommentsActivity.this.getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }
                // Closes the dialog whether the camera opened, a request started or settings were
                // opened.
                dimssDialog();
            }
        });
        gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int isAndroidM = ContextCompat.checkSelfPermission(OrderCommentsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (isAndroidM == PackageManager.PERMISSION_GRANTED) {
                    PhotoPickerUtils.openPhotoNoCamera(OrderCommentsActivity.this, 1);
                } else {
                    boolean isDontConfirm = ActivityCompat.shouldShowRequestPermissionRationale(OrderCommentsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (!isDontConfirm) {
                        topPopup = new TopPopup();
                        topPopup.showPopup(findViewById(R.id.tv_ok), OrderCommentsActivity.this, "权限使用说明：\n我们将获取您的相机权限、存储权限，" +
                                "用于投诉内容展示，不会用于其他任何用途。");
                        ActivityCompat.requestPermissions(
                                OrderCommentsActivity.this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                REQUEST_CAMERA_PERMISSION1
                        );
                    } else {
                        AllUtil.SetToast(OrderCommentsActivity.this, "请将相册权限手动打开", 0);
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", OrderCommentsActivity.this.getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }
                // Closes the dialog whatever the permission outcome.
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

    // 引导弹框
    TopPopup topPopup;

    /**
     * Closes the dialog created by initDialog.
     */
    public void dimssDialog() {
        Tools.dimssDialog(dialog);
    }
}
