/*
 * Collects a renovation filing for one house and submits it through HttpHelperUser.postzhuangxiu.
 * The form holds a phone number, a start date and an end date picked in wheel dialogs, and a type
 * kept in check_quyu; type 2 also needs contact and firm details, a licence image and at least one
 * image in each of three RecyclerView grids. Images come from the camera, through a FileProvider
 * temp file, or from PhotoPickerUtils; onActivityResult passes the path to requestUploadImage,
 * which places the returned URL according to centernum. onCreate first shows a pledge dialog that
 * finishes the activity unless its agree button is used, then initView reads the intent extras
 * and, in edit mode, requestGetInvites prefills the form. requestAddComment validates the fields
 * in a fixed order, joins the grid URLs, converts the dates to dotted form and opens a
 * confirmation dialog that posts on agree.
 */
package com.cynono.storelm.ui.activity.wuye;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import android.widget.NumberPicker;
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
import com.cynono.storelm.entity.StoreTimeModel;
import com.cynono.storelm.entity.ZhuangXiuInfoEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.KeyboardUtils;
import com.cynono.storelm.utils.PhoneNumberValidator;
import com.cynono.storelm.utils.TopPopup;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.Nullable;

/**
 * onCreate drives setup itself, calling initView and then initData directly, so those protected
 * methods run once per creation. State is kept in fields shared by the click handlers, the dialogs
 * and the network callbacks rather than being passed between them.
 */
public class WuYeZhuangXiuActivity extends FragmentActivity {
    /**
     * ButterKnife fills these view fields in onCreate right after setContentView; they stay null
     * until ButterKnife.bind runs, so nothing may touch them earlier.
     */
    @BindView(R.id.home_title)
    TextView home_title;
    @BindView(R.id.home_wuye_name)
    TextView home_wuye_name;
    @BindView(R.id.house_img)
    ImageView house_img;
    @BindView(R.id.house_plan)
    LinearLayout house_plan;
    @BindView(R.id.iv_all)
    ImageView iv_all;
    @BindView(R.id.iv_alls)
    ImageView iv_alls;
    @BindView(R.id.group_info)
    LinearLayout group_info;
    @BindView(R.id.zs_style_tv)
    TextView zs_style_tv;
    @BindView(R.id.zx_sdt_tv)
    TextView zx_sdt_tv;
    @BindView(R.id.zx_fst_tv)
    TextView zx_fst_tv;
    @BindView(R.id.wuye_phone)
    EditText wuye_phone;
    @BindView(R.id.wuye_time)
    TextView wuye_time;
    @BindView(R.id.wuye_time1)
    TextView wuye_time1;
    /**
     * Explanation popup shown beside a permission request; onResume and both permission-result
     * branches dismiss it, so it is only visible while the system prompt is in front.
     */
    TopPopup topPopup;
    @BindView(R.id.baoxiujilu)
    TextView baoxiujilu;
    /**
     * Set by initView when the activity opens an existing filing; requestAddComment then sends
     * order_no instead of an empty string.
     */
    boolean update =false;

    @BindView(R.id.group_faren)
    EditText group_faren;

    /**
     * Chooses where the next URL from the one-argument requestUploadImage goes: 0 the design grid
     * (list/lists), 1 the hydropower grid (list1/lists11), 2 the waterproof grid (list2/lists2), 3
     * the licence image. A grid tile or the licence button sets it before the picker opens, and
     * the value is read when the upload response arrives.
     */
    int centernum =0;

    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    /**
     * Backing list of the first grid: uploaded URLs followed by one trailing empty string that
     * draws as the add tile. i holds the index of the last URL, so inserting at i after i++ keeps
     * the tile last; after two uploads i is 1 and the list is [u1, u2, ""].
     */
    private List<String> list = new ArrayList<>();
    private CommonAdapter<String> adapter;

    /**
     * Same URLs as list without the add tile; its size is the n shown as (n/3) and the count
     * checked at submit.
     */
    private List<String> lists = new ArrayList<>();



    @BindView(R.id.rv_pic1)
    RecyclerView rvPic1;
    private List<String> list1 = new ArrayList<>();
    private CommonAdapter<String> adapter1;

    private List<String> lists11 = new ArrayList<>();
    /**
     * Index of the last URL in list1, starting at -1 so the first upload is inserted at position
     * 0, ahead of the add tile.
     */
    public int i1 = -1;



    @BindView(R.id.rv_pic2)
    RecyclerView rvPic2;
    private List<String> list2 = new ArrayList<>();
    private CommonAdapter<String> adapter2;

    private List<String> lists2 = new ArrayList<>();
    /**
     * Index of the last URL in list2, kept in step with list2 the same way i1 is kept with list1.
     */
    public int i2 = -1;
    /**
     * Bottom sheet last built by initDialog or by the slot dialog; both write this field, and
     * dimssDialog closes whatever it holds.
     */
    private Dialog dialog;
    /**
     * Submit confirmation dialog built by the sixteen-argument initToStoreDialog.
     */
    private Dialog dialogs;
    /**
     * Pledge dialog built by initToStoreDialog(String, int) in onCreate.
     */
    private Dialog dialogs1;
    /**
     * Wheel selections for the start dialog (is_time true) and the end dialog; initPayDialog seeds
     * them to today, the wheel listeners update them, and the confirm button reads them.
     */
    private int year_start = 0;
    private int month_start = 0;
    private int day_start = 0;
    private int year_end = 0;
    private int month_end = 0;
    private int day_end = 0;
    /**
     * Confirmed start date text, unpadded such as year年3月5日; the end dialog parses it back with
     * the matching single-letter pattern to compare the two dates.
     */
    String times_1 = "";
    String times1_1 = "";
    ArrayList<String> sjtlist = new ArrayList();
    ArrayList<String> sdtlist = new ArrayList();
    ArrayList<String> fstlist = new ArrayList();
    /**
     * Wheels of the date dialog currently open; initPayDialog reassigns them each time and
     * fitDayWheel reads them.
     */
    private NumberPicker year_num, month_num, day_num;
    /**
     * Fixed image slots used by get_photo and the three-argument requestUploadImage; an upload
     * into one slot reveals the container of the next slot in the same row.
     */
    @BindView(R.id.zhuangxiu_fst1)
    LinearLayout zhuangxiu_fst1;
    @BindView(R.id.zhuangxiu_fst1_rela)
    RelativeLayout zhuangxiu_fst1_rela;
    @BindView(R.id.zhuangxiufst1)
    ImageView zhuangxiufst1;
    @BindView(R.id.zhuangxiu_fst2)
    LinearLayout zhuangxiu_fst2;
    @BindView(R.id.zhuangxiu_fst2_rela)
    RelativeLayout zhuangxiu_fst2_rela;
    @BindView(R.id.zhuangxiufst2)
    ImageView zhuangxiufst2;
    @BindView(R.id.zhuangxiu_fst3)
    LinearLayout zhuangxiu_fst3;
    @BindView(R.id.zhuangxiu_fst3_rela)
    RelativeLayout zhuangxiu_fst3_rela;
    @BindView(R.id.zhuangxiufst3)
    ImageView zhuangxiufst3;

    @BindView(R.id.zhuangxiu_style1)
    LinearLayout zhuangxiu_style1;
    @BindView(R.id.zhuangxiu_style1_rela)
    RelativeLayout zhuangxiu_style1_rela;
    @BindView(R.id.zhuangxiustyle1)
    ImageView zhuangxiustyle1;

    @BindView(R.id.zhuangxiu_style2)
    LinearLayout zhuangxiu_style2;
    @BindView(R.id.zhuangxiu_style2_rela)
    RelativeLayout zhuangxiu_style2_rela;
    @BindView(R.id.zhuangxiustyle2)
    ImageView zhuangxiustyle2;

    @BindView(R.id.zhuangxiu_style3)
    LinearLayout zhuangxiu_style3;
    @BindView(R.id.zhuangxiu_style3_rela)
    RelativeLayout zhuangxiu_style3_rela;
    @BindView(R.id.zhuangxiustyle3)
    ImageView zhuangxiustyle3;

    @BindView(R.id.zhuangxiu_sdt1)
    LinearLayout zhuangxiu_sdt1;
    @BindView(R.id.zhuangxiu_sdt1_rela)
    RelativeLayout zhuangxiu_sdt1_rela;
    @BindView(R.id.zhuangxiusdt1)
    ImageView zhuangxiusdt1;

    @BindView(R.id.zhuangxiu_sdt2)
    LinearLayout zhuangxiu_sdt2;
    @BindView(R.id.zhuangxiu_sdt2_rela)
    RelativeLayout zhuangxiu_sdt2_rela;
    @BindView(R.id.zhuangxiusdt2)
    ImageView zhuangxiusdt2;

    @BindView(R.id.zhuangxiu_sdt3)
    LinearLayout zhuangxiu_sdt3;
    @BindView(R.id.zhuangxiu_sdt3_rela)
    RelativeLayout zhuangxiu_sdt3_rela;
    @BindView(R.id.zhuangxiusdt3)
    ImageView zhuangxiusdt3;


    /**
     * Intent extra sent as community_id on submit; one fixed marker value also switches initView
     * into edit mode.
     */
    String are_id;
    String order_no;
    String house_id;
    /**
     * Slot chosen by get_photo: 0 licence, 1 to 3 style, 4 to 6 sdt, 7 to 9 fst; read only by the
     * three-argument requestUploadImage.
     */
    int img_num = 0;
    @BindView(R.id.post_yyzz)
    ImageView post_yyzz;
    @BindView(R.id.post_yyzz_line)
    LinearLayout post_yyzz_line;

    /**
     * Index of the last URL in list; it starts at -1 like i1 and i2.
     */
    public int i =-1;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.name_phone)
    EditText name_phone;
    @BindView(R.id.group_name)
    EditText group_name;

    /**
     * Uploaded licence URL; for type 2 an empty value blocks submission, and edit mode fills it
     * from the saved record.
     */
    public String group_head_img = "";
    /**
     * Assigned in initPayDialog to today one month ahead; plusMonths clamps the day, so day 31
     * going into a 30-day month becomes 30.
     */
    LocalDate startDate,endDate,showdate,startsDate;

    /**
     * Matches a landline form: optional +86, a 3- or 4-digit area code, a dash, then 7 or 8
     * digits, for example 010-12345678.
     */
    private static final String REGEX = "^(\\+86)?\\d{3,4}-\\d{7,8}$";
    /**
     * Request code of the camera intent; onActivityResult matches it to upload the file at
     * currentPhotoPath.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 113;
    private static final SimpleDateFormat YEAR_FORMAT = new SimpleDateFormat("yyyy", Locale.getDefault());
    private static final SimpleDateFormat MONTH_FORMAT = new SimpleDateFormat("MM", Locale.getDefault());

    /**
     * Absolute path of the temp file handed to the camera; createImageFile writes it and onCreate
     * restores it from the saved state.
     */
    private String currentPhotoPath;

    @BindView(R.id.title)
    LinearLayout title;


    /**
     * URLs of the nine fixed image slots, filled by the three-argument requestUploadImage
     * according to img_num.
     */
    public String zxstyle1="",zxstyle2="",zxstyle3="",zxsdt1="",zxsdt2="",zxsdt3=""
            ,zxfst1="",zxfst2="",zxfst3="";

    /**
     * Snapshots of the start text, end text and phone text taken at the start of
     * requestAddComment.
     */
    String baoxiu_time ="";
    String zhuangxiu_time ="";
    String yz_phonenum = "";

    /**
     * Selected type, written only by check_quyu(int); onCreate calls it with 1, so after creation
     * the value is 1 or 2.
     */
    int check_quyu = 0;
    /**
     * Image URL from the intent, replaced by the fetched record in edit mode; an empty value hides
     * house_plan, and tapping house_img opens it with PhotoPickerUtils.showPhoto.
     */
    String plan;

    int index = 0;

    String huzhuname;
    /**
     * Type-2 contact and firm inputs, read only when check_quyu is 2; a type-1 submit sends null
     * for the first three instead.
     */
    String str_name,str_namephone,str_groupname,str_groupfaren;

    /**
     * Comma-joined URL lists of the three grids, rebuilt from scratch on each type-2 submit and
     * sent as design_drawing, hydropower and waterproof.
     */
    String sjt="",sdt="",fst="";

    /**
     * Set true only by the pledge dialog's agree button; the dismiss listener finishes the
     * activity while it is false.
     */
    boolean is_cn = false;


    /**
     * Request code of the camera-only permission asked by initDialog's camera option; a grant
     * opens the camera. REQUEST_CAMERA_PERMISSION1 below covers the combined storage and camera
     * request, whose grant opens the gallery picker directly.
     */
    private int REQUEST_CAMERA_PERMISSION = 11086;
    private int REQUEST_CAMERA_PERMISSION1 = 11085;


    /**
     * onCreate does not call this; it passes activity_wuye_zhuangxiu_post to setContentView
     * itself.
     */
    protected int getLayoutId() {
        return R.layout.activity_wuye_baoxiu_post;
    }

    /**
     * Reads the intent extras into the header and fields, so it must run after ButterKnife.bind.
     * are_id must not be null because equals is called on it; requestGettime starts loading the
     * slot list used by the slot dialog.
     */
    protected void initView() {
        requestGettime(this);
        // Kept for the confirmation dialog, which sends it with every submission.
        house_id = getIntent().getStringExtra("house_id");
        home_title.setText(getIntent().getStringExtra("home_title"));
        home_wuye_name.setText(getIntent().getStringExtra("home_wuye_name"));
        huzhuname = getIntent().getStringExtra("home_wuye_name");
        are_id = getIntent().getStringExtra("are_id");
        plan = getIntent().getStringExtra("plan");

        // An empty or missing plan hides the image row instead of loading an empty URL.
        if (TextUtils.isEmpty(plan)){
            house_plan.setVisibility(View.GONE);
        }else {
            house_plan.setVisibility(View.VISIBLE);
            Const.loadImage(plan, house_img, R.mipmap.luntan_img_error);
        }

        // The marker value means re-edit: update is set, order_no is read, the saved filing is
        // fetched by the id extra and the record link is hidden.
        if (are_id.equals("重新编辑")){
            update=true;
            order_no = getIntent().getStringExtra("order_no");
            requestGetInvites(this,getIntent().getStringExtra("id"));
            baoxiujilu.setVisibility(View.GONE);
        }

    }

    /**
     * Converts dotted text in yyyy.MM.dd form to the yyyy年MM月dd日 display form, the reverse of
     * stringtodate. The parse result goes to the shared field date1, so after a failed parse the
     * output comes from whatever date1 last held.
     */
    public String stringtodate1(String datestr){

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy.MM.dd");
        try {
            date1 = formatter1.parse(datestr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formatter.format(date1);
    }

    /**
     * Fetches a saved filing by id and prefills the form: phone, both dates, the plan image and
     * the type. For type 2 it also fills the contact and firm fields, the licence image and the
     * three grids, inserting before each add tile and updating the (n/3) labels.
     */
    private void requestGetInvites(final Context context, String id) {


        HttpHelperUser.getInstance().zhuangxiuinfo(new ProgressSubscriber<>(context, new IOnNextListener<Result<ZhuangXiuInfoEntity>>() {
            @Override
            public void onNext(Result<ZhuangXiuInfoEntity> result) {
                AllUtil.GetLog(1, "报备详情", "" + result.data);


                wuye_phone.setText(result.data.house.mobile);

                String time = result.data.house.time;

                // house.time is split at its first hyphen, so "A-B" gives start A and end B; each
                // part is expected in yyyy.MM.dd, as stringtodate1 parses it.
                int startIndex = time.indexOf('-') +1;
                int y = time.indexOf('-');
                String end = time.substring(startIndex);
                String str = time.substring(0,y);

                AllUtil.GetLog(1, "报备详情", ""+ end +","+str);

                wuye_time.setText(stringtodate1(str));
                wuye_time1.setText(stringtodate1(end));

                // The fetched plan replaces the intent's value, so a later tap on house_img opens
                // the saved image.
                if (TextUtils.isEmpty(result.data.house.plan)){
                    house_plan.setVisibility(View.GONE);
                }else {
                    house_plan.setVisibility(View.VISIBLE);
                    plan = result.data.house.plan;
                    Const.loadImage(plan, house_img, R.mipmap.luntan_img_error);
                }

                // Sets the radio icons and the type-2 group from the saved type; a type other than
                // 1 or 2 leaves the default 1 selected.
                check_quyu(result.data.type);

                // Only type 2 carries unit and image data, so type-1 records leave these fields
                // and grids empty.
                if (result.data.type==2) {

                    name.setText(result.data.unit.head_name);
                    name_phone.setText(result.data.unit.head_mobile);
                    group_name.setText(result.data.unit.head_firm);
                    group_faren.setText(result.data.unit.legal_person);

                    group_head_img = result.data.unit.license;

                    // Inserts each saved URL at i, the slot before the add tile, keeping list and
                    // lists aligned. With three saved URLs the grid holds three images plus the
                    // tile, list.size() is 4, and a tap on the tile then shows the limit toast.
                    for (int j = 0; j < result.data.design_drawing.length; j++) {
                        i++;
                        list.add(i, result.data.design_drawing[j]);
                        lists.add(i, result.data.design_drawing[j]);
                    }
                    adapter.notifyDataSetChanged();
                    // The label counts the server array, so two saved images show (2/3), matching
                    // lists.size() after the loop.
                    zs_style_tv.setText("(" + result.data.design_drawing.length + "/3" + ")");

                    for (int j = 0; j < result.data.hydropower.length; j++) {
                        i1++;
                        list1.add(i1, result.data.hydropower[j]);
                        lists11.add(i1, result.data.hydropower[j]);
                    }

                    adapter1.notifyDataSetChanged();
                    zx_sdt_tv.setText("(" + result.data.hydropower.length + "/3" + ")");

                    for (int j = 0; j < result.data.waterproof.length; j++) {
                        i2++;
                        list2.add(i2, result.data.waterproof[j]);
                        lists2.add(i2, result.data.waterproof[j]);
                    }
                    adapter2.notifyDataSetChanged();

                    zx_fst_tv.setText("(" + result.data.waterproof.length + "/3" + ")");


                    // A saved licence is shown and its upload prompt hidden, the same end state an
                    // upload with centernum 3 produces.
                    Const.loadImage(result.data.unit.license, post_yyzz, R.mipmap.luntan_img_error);
                    post_yyzz_line.setVisibility(View.GONE);
                }




            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; the form keeps the intent values and stays otherwise
                // empty.
                AllUtil.GetLog(1, "报备详情", "" + e.getMessage());
            }
        }),id);

    }

    /**
     * Builds the three grid adapters; requestGetInvites' callback in edit mode writes into these
     * same lists and adapters.
     */
    protected void initData() {

        initRv();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (topPopup!=null)
            topPopup.dismissPopup();
    }

    /**
     * Sets up three three-column grids that behave alike, each seeded with one empty string that
     * acts as the add tile. They differ only in their list pair, index counter, centernum value
     * and counter label, so a change to one grid usually has to be made in all three.
     */
    private void initRv() {
        rvPic.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        // The seed empty string is the add tile; every later insert goes before it, so it stays
        // the last cell.
        list.add("");
        adapter = new CommonAdapter<String>(this, R.layout.item_order_comment_zx, list) {
            @Override
            protected void convert(ViewHolder holder, final String s, final int position) {
                // An empty string loads the placeholder image, and the delete icon appears only on
                // real images.
                Const.loadImage(s, (ImageView) holder.getView(R.id.iv), R.mipmap.zx_backimg);
                holder.setVisible(R.id.iv_del, !TextUtils.isEmpty(s));

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the add tile reacts to a cell tap; image cells respond only through
                        // their delete icon.
                        if (TextUtils.isEmpty(s)) {
                            // The size includes the add tile, so at most three URLs fit: three
                            // images plus the tile give size 4 and the toast shows.
                            if (list.size() < 4) {

                                // Recorded before the permission flow so the upload response,
                                // which arrives after the picker returns, lands in this grid.
                                centernum = 0;
                                // Held storage read opens the camera or gallery choice; if the
                                // system would show a rationale for both permissions, the user is
                                // sent to the app's settings page; otherwise the popup explains
                                // and both permissions are requested.
                                if (ContextCompat.checkSelfPermission(WuYeZhuangXiuActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                        == PackageManager.PERMISSION_GRANTED) {
                                    initDialog();
                                } else if (ActivityCompat.shouldShowRequestPermissionRationale(WuYeZhuangXiuActivity.this,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                        && ActivityCompat.shouldShowRequestPermissionRationale(WuYeZhuangXiuActivity.this,
                                        Manifest.permission.CAMERA)) {
                                    //用户此前拒绝过权限时，提醒用户去手动打开权限
                                    UserOpen("请手动打开相册和相机权限");
                                } else {
                                    // The popup is anchored to the submit button's view and stays
                                    // up until the permission result or onResume dismisses it.
                                    topPopup = new TopPopup();
                                    topPopup.showPopup(findViewById(R.id.tv_ok), WuYeZhuangXiuActivity.this,
                                            "权限使用说明：\n我们将获取您的相机权限，用于投诉时上传或拍摄照片，不会用于其他任何用途。");
                                    //申请READ_EXTERNAL_STORAGE和CAMERA权限
                                    ActivityCompat.requestPermissions(WuYeZhuangXiuActivity.this,
                                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.CAMERA},
                                            REQUEST_CAMERA_PERMISSION1);

                                }

                            } else {
                                AllUtil.SetToast(WuYeZhuangXiuActivity.this, "最多上传3张图片！", 0);
                            }
                        }

                    }
                });

                holder.setOnClickListener(R.id.iv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the tapped position from both lists, which line up because lists
                        // holds the same URLs in the same order minus the trailing tile. i drops
                        // by one so the next insert still lands just before the tile; from [a, b,
                        // ""] with i = 1, deleting a leaves [b, ""] with i = 0.
                        i--;
                        list.remove(position);
                        lists.remove(position);
                        adapter.notifyDataSetChanged();

                        // The label follows lists after the removal, so deleting one of three
                        // images shows (2/3).
                        zs_style_tv.setText("("+lists.size()+"/3"+")");

                    }
                });

            }
        };


        rvPic.setAdapter(adapter);

        // Hydropower grid: the same scheme with list1, lists11, i1, centernum 1 and zx_sdt_tv.
        rvPic1.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        list1.add("");
        adapter1 = new CommonAdapter<String>(this, R.layout.item_order_comment_zx, list1) {
            @Override
            protected void convert(ViewHolder holder, final String s, final int position) {
                Const.loadImage(s, (ImageView) holder.getView(R.id.iv), R.mipmap.zx_backimg);
                holder.setVisible(R.id.iv_del, !TextUtils.isEmpty(s));

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(s)) {
                            if (list1.size() < 4) {
                                centernum =1;

                                if (ContextCompat.checkSelfPermission(WuYeZhuangXiuActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                        == PackageManager.PERMISSION_GRANTED) {
                                    initDialog();
                                } else if (ActivityCompat.shouldShowRequestPermissionRationale(WuYeZhuangXiuActivity.this,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                        && ActivityCompat.shouldShowRequestPermissionRationale(WuYeZhuangXiuActivity.this,
                                        Manifest.permission.CAMERA)) {
                                    //用户此前拒绝过权限时，提醒用户去手动打开权限
                                    UserOpen("请手动打开相册和相机权限");
                                } else {
                                    topPopup = new TopPopup();
                                    topPopup.showPopup(findViewById(R.id.tv_ok), WuYeZhuangXiuActivity.this,
                                            "权限使用说明：\n我们将获取您的相机权限，用于投诉时上传或拍摄照片，不会用于其他任何用途。");
                                    //申请READ_EXTERNAL_STORAGE和CAMERA权限
                                    ActivityCompat.requestPermissions(WuYeZhuangXiuActivity.this,
                                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.CAMERA},
                                            REQUEST_CAMERA_PERMISSION1);

                                }

                            } else {
                                AllUtil.SetToast(WuYeZhuangXiuActivity.this, "最多上传3张图片！", 0);
                            }
                        }

                    }
                });

                holder.setOnClickListener(R.id.iv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        i1--;
                        list1.remove(position);
                        lists11.remove(position);
                        adapter1.notifyDataSetChanged();
                        zx_sdt_tv.setText("(" + lists11.size() + "/3" + ")");

                    }

                });

            }
        };


        rvPic1.setAdapter(adapter1);


        // Waterproof grid: the same scheme with list2, lists2, i2, centernum 2 and zx_fst_tv.
        rvPic2.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        list2.add("");
        adapter2 = new CommonAdapter<String>(this, R.layout.item_order_comment_zx, list2) {
            @Override
            protected void convert(ViewHolder holder, final String s, final int position) {
                Const.loadImage(s, (ImageView) holder.getView(R.id.iv), R.mipmap.zx_backimg);
                holder.setVisible(R.id.iv_del, !TextUtils.isEmpty(s));

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(s)) {
                            if (list2.size() < 4) {
                                centernum=2;
                                if (ContextCompat.checkSelfPermission(WuYeZhuangXiuActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                        == PackageManager.PERMISSION_GRANTED) {
                                    initDialog();
                                } else if (ActivityCompat.shouldShowRequestPermissionRationale(WuYeZhuangXiuActivity.this,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                        && ActivityCompat.shouldShowRequestPermissionRationale(WuYeZhuangXiuActivity.this,
                                        Manifest.permission.CAMERA)) {
                                    //用户此前拒绝过权限时，提醒用户去手动打开权限
                                    UserOpen("请手动打开相册和相机权限");
                                } else {
                                    topPopup = new TopPopup();
                                    topPopup.showPopup(findViewById(R.id.tv_ok), WuYeZhuangXiuActivity.this,
                                            "权限使用说明：\n我们将获取您的相机权限，用于投诉时上传或拍摄照片，不会用于其他任何用途。");
                                    //申请READ_EXTERNAL_STORAGE和CAMERA权限
                                    ActivityCompat.requestPermissions(WuYeZhuangXiuActivity.this,
                                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.CAMERA},
                                            REQUEST_CAMERA_PERMISSION1);

                                }

                            } else {
                                AllUtil.SetToast(WuYeZhuangXiuActivity.this, "最多上传3张图片！", 0);
                            }
                        }

                    }
                });

                holder.setOnClickListener(R.id.iv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        i2--;
                        list2.remove(position);
                        lists2.remove(position);
                        adapter2.notifyDataSetChanged();

                        zx_fst_tv.setText("(" + lists2.size() + "/3" + ")");

                    }
                });

            }
        };


        rvPic2.setAdapter(adapter2);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target path if the activity is recreated while the camera app is in
        // front, so onActivityResult can still find the file.
        outState.putString("currentPhotoPath", currentPhotoPath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the path saved in onSaveInstanceState; on a fresh start it stays null until a
        // photo is taken.
        if (savedInstanceState != null) {
            currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
        }
        //隐藏标题栏，设置状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // From KitKat on, content is laid out behind the status bar; Marshmallow and later paint
        // the bar white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.WHITE);
            }
            View decorView = getWindow().getDecorView();
            int olduivis = decorView.getSystemUiVisibility();
            int newuivis = olduivis;
            // The light-status-bar flag is OR'd into the current flags so the fullscreen and
            // stable layout flags set above are kept.
            newuivis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(newuivis);
        }

        // ButterKnife binds against this layout, so every @BindView id must exist in it.
        setContentView(R.layout.activity_wuye_zhuangxiu_post);
        ButterKnife.bind(this);
        // Shown before the form is set up; refusing or dismissing the pledge without agreeing
        // finishes the activity.
        initToStoreDialog("本人承诺",R.string.chengnuo);
        // Default type is 1 with the type-2 group hidden.
        check_quyu(1);
        initView();
        initData();
        //获取状态栏高度
        AllUtil.getStatusBarHeight(title, this);

    }

    /**
     * Same permission flow as the grid tiles, but it records the slot in img_num and the popup
     * text mentions the licence. A picked image returns through onActivityResult to the
     * one-argument requestUploadImage, which places it by centernum; post_yyzz sets centernum to 3
     * before calling here.
     */
    public void get_photo(int id){
        img_num = id;
        if (ContextCompat.checkSelfPermission(WuYeZhuangXiuActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            initDialog();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(WuYeZhuangXiuActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                && ActivityCompat.shouldShowRequestPermissionRationale(WuYeZhuangXiuActivity.this,
                Manifest.permission.CAMERA)) {
            //用户此前拒绝过权限时，提醒用户去手动打开权限
            UserOpen("请手动打开相册和相机权限");
        } else {
            topPopup = new TopPopup();
            topPopup.showPopup(findViewById(R.id.tv_ok), WuYeZhuangXiuActivity.this,
                    "权限使用说明：\n我们将获取您的相机权限，用于上传或拍摄营业执照，不会用于其他任何用途。");
            //申请READ_EXTERNAL_STORAGE和CAMERA权限
            ActivityCompat.requestPermissions(WuYeZhuangXiuActivity.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA},
                    REQUEST_CAMERA_PERMISSION1);

        }

    }

    @SuppressLint("NewApi")
    @RequiresApi(api = Build.VERSION_CODES.O)
    @OnClick({R.id.back_title, R.id.tv_ok,R.id.baoxiujilu,R.id.gongqu,R.id.house_img,R.id.post_yyzz,R.id.check_time,R.id.check_time1,R.id.hunei,
            R.id.zhuangxiustyle1,R.id.zhuangxiustyle2,R.id.zhuangxiustyle3,R.id.zhuangxiusdt1,R.id.zhuangxiusdt2,R.id.zhuangxiusdt3,
            R.id.zhuangxiufst1,R.id.zhuangxiufst2,R.id.zhuangxiufst3
    })
    public void onViewClicked(View view) {
        // Routes taps for the bound ids; the annotations cover the LocalDate calls made by the two
        // date cases.
        switch (view.getId()) {
            case R.id.tv_ok:
                requestAddComment();
                break;
            case R.id.back_title:
                finish();
                break;
            case R.id.baoxiujilu:
                startActivity(new Intent(WuYeZhuangXiuActivity.this,WuYeZXJLActivity.class));
                break;
            case R.id.hunei:
                check_quyu(1);
                break;
            case R.id.gongqu:
                check_quyu(2);
                break;
            case R.id.check_time:
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                // Calendar months are zero-based, hence the +1 above; get_day_num supplies the
                // current month's length as the first maximum of the day wheel.
                initPayDialog(wuye_time,year,month, get_day_num(year,month),true);
                // Clearing the end text forces the end date to be chosen again after the start
                // changes, so submit cannot go out with an end older than the new start.
                wuye_time1.setText("");
                // Closes the phone keyboard so it does not cover the bottom date sheet.
                KeyboardUtils.clearFocusAndHideKeyboard(wuye_phone,this);
                break;
            case R.id.check_time1:
                Calendar calendars = Calendar.getInstance();
                int years = calendars.get(Calendar.YEAR);
                int months = calendars.get(Calendar.MONTH) + 1;
                // The end dialog opens on today as well; its confirm compares against the start
                // date saved in times_1.
                initPayDialog(wuye_time1,years,months, get_day_num(years,months),false);
                KeyboardUtils.clearFocusAndHideKeyboard(wuye_phone,this);
                break;
            case R.id.house_img:
                // Opens the plan image in the picker's viewer; plan may come from the intent or
                // the fetched record.
                PhotoPickerUtils.showPhoto(this,plan);
                break;
            case R.id.post_yyzz:
                // centernum 3 makes the licence upload, which returns through the one-argument
                // requestUploadImage, fill group_head_img.
                centernum=3;
                get_photo(0);
                break;
            case R.id.zhuangxiustyle1:
                get_photo(1);
                break;
            case R.id.zhuangxiustyle2:
                get_photo(2);
                break;
            case R.id.zhuangxiustyle3:
                get_photo(3);
                break;
            case R.id.zhuangxiusdt1:
                get_photo(4);
                break;
            case R.id.zhuangxiusdt2:
                get_photo(5);
                break;
            case R.id.zhuangxiusdt3:
                get_photo(6);
                break;
            case R.id.zhuangxiufst1:
                get_photo(7);
                break;
            case R.id.zhuangxiufst2:
                get_photo(8);
                break;
            case R.id.zhuangxiufst3:
                get_photo(9);
                break;

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public int get_day_num( int y, int m){
        int year = y;
        int month = m;

         int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        LocalDate date = LocalDate.of(year, month, day);
        int daysInMonth = date.lengthOfMonth();

        return daysInMonth;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void initPayDialog(TextView textView, int year, int month,int day,boolean is_time) {

        Calendar calendar = Calendar.getInstance();

        // These four dates all hold today one month ahead and are kept on fields; the wheels below
        // do not read them.
        startDate = LocalDate.of(year, month, calendar.get(Calendar.DAY_OF_MONTH)).plusMonths(1);
        showdate = LocalDate.of(year, month, calendar.get(Calendar.DAY_OF_MONTH)).plusMonths(1);
        startsDate = LocalDate.of(year, month, calendar.get(Calendar.DAY_OF_MONTH)).plusMonths(1);
        endDate = LocalDate.of(year, month, calendar.get(Calendar.DAY_OF_MONTH)).plusMonths(1);

        View view = View.inflate(this, R.layout.dialog_zx_datepicker, null);
        year_num = (NumberPicker) view.findViewById(R.id.year_nums);
        day_num = (NumberPicker) view.findViewById(R.id.day_num);
        month_num = (NumberPicker) view.findViewById(R.id.month_num);

        // NumberPicker.setTextColor exists only from API 29, so older devices keep the default
        // wheel colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            month_num.setTextColor(getResources().getColor(R.color.tv_ok));
            year_num.setTextColor(getResources().getColor(R.color.tv_ok));
            day_num.setTextColor(getResources().getColor(R.color.tv_ok));
        }



        // The day wheel's range starts at the length passed in for the current month; moving the
        // month or year wheel refits it (see fitDayWheel).
        day_num.setMinValue(1);
        day_num.setMaxValue(day);
        day_num.setValue( calendar.get(Calendar.DAY_OF_MONTH));

        // The month wheel spans 1 to 12 even for the current year and opens on the current month.
        month_num.setMaxValue(12);
        month_num.setMinValue(1);
        month_num.setValue(calendar.get(Calendar.MONTH) + 1);

        year_num.setMinValue(year);
        // No earlier year can be chosen; the range is the current year through ten years ahead.
        year_num.setMaxValue(year+10);

        year_num.setValue(year);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        // Only one field set is seeded per dialog, so the start and end selections never overwrite
        // each other.
        if (is_time) {
            tv_title.setText("选择开始时间");
            year_start = year;
            month_start = (calendar.get(Calendar.MONTH) + 1);
            day_start =  calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            tv_title.setText("选择结束时间");
            year_end = year;
            month_end = (calendar.get(Calendar.MONTH) + 1);
            day_end = calendar.get(Calendar.DAY_OF_MONTH);
        }

        TextView tv_close = (TextView) view.findViewById(R.id.tv_close);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);

        // The same dialog value is dismissed by both buttons, and a new one is built each time the
        // dialog opens.
        final Dialog dialog = DialogUtils.dialogBottom(this, view, true);
        Tools.showDialog(dialog);
        //选完时间后点击确定
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A start confirm formats the fields without zero padding, such as day 5 of month
                // 3 as 3月5日, and displays it. An end confirm requires a start in times_1; with
                // none, the sheet closes and nothing is set.
                if (is_time) {

                    times_1 = year_start + "年" + month_start + "月" + day_start+"日";

                    textView.setText(times_1);
                }else {
                    if (!TextUtils.isEmpty(times_1)){




                        // The single-letter pattern matches the unpadded times_1 and also accepts
                        // two-digit months and days.
                        LocalDate date1 = LocalDate.parse(times_1, DateTimeFormatter.ofPattern("yyyy年M月d日"));
                        LocalDate date2 = LocalDate.of(year_end, month_end, day_end);

                        // A start after the end gives a positive result and only a toast; equal
                        // dates and later ends both set the end text, so a same-day range is
                        // accepted.
                        if (compareDates(date1,date2) > 0) {

                            AllUtil.SetToast(WuYeZhuangXiuActivity.this,"结束时间需大于开始时间",0);

                        }else if (compareDates(date1,date2) < 0){
                            times1_1 = year_end + "年" + month_end + "月" + day_end+"日";
                            textView.setText(times1_1);
                        }else {
                            times1_1 = year_end + "年" + month_end + "月" + day_end+"日";

                            textView.setText(times1_1);
                        }

                    }
                }


                // Runs in every branch, including a rejected end date, so the sheet always closes
                // on confirm.
                Tools.dimssDialog(dialog);

            }
        });
        //点击取消按钮
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog);

            }
        });

        // Changing year or month stores the value and then refits the day wheel, because the month
        // length can change, for example February of a leap year against a non-leap one.
        year_num.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                if (is_time) {
                    year_start = newVal;
                } else {
                    year_end = newVal;
                }
                fitDayWheel(is_time);

            }
        });
        month_num.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                if (is_time) {
                    month_start = newVal;
                } else {
                    month_end = newVal;
                }
                fitDayWheel(is_time);
            }
        });

        // Day changes only store the value; the range is handled by fitDayWheel.
        day_num.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                if (is_time) {
                    day_start = newVal;
                } else {
                    day_end = newVal;
                }
            }
        });

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void fitDayWheel(boolean is_time) {
        day_num.setMaxValue(LocalDate.of(year_num.getValue(), month_num.getValue(), 1).lengthOfMonth());
        if (is_time) {
            day_start = day_num.getValue();
        } else {
            day_end = day_num.getValue();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public int compareDates(LocalDate date1, LocalDate date2) {
        return date1.compareTo(date2);
    }


    /**
     * Updates the radio icons and the visibility of the type-2 group; ids other than 1 and 2
     * change nothing and keep the previous type.
     */
    public void check_quyu(int id){
        switch (id){
            case 1:
                check_quyu=1;
                iv_all.setImageResource(R.mipmap.zx_check);
                iv_alls.setImageResource(R.mipmap.zx_nocheck);
                group_info.setVisibility(View.GONE);
                break;
            case 2:
                check_quyu=2;
                iv_all.setImageResource(R.mipmap.zx_nocheck);
                iv_alls.setImageResource(R.mipmap.zx_check);
                group_info.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK){


            finish();


            result = true;
        }else{
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Launches the camera only if an app resolves the intent. The photo is written through a
     * FileProvider content URI for a temp file in the app's external pictures folder; the
     * authority string must match a provider declared for the app, or getUriForFile throws.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 确保有相机应用可处理该意图
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // 创建File存储图片信息
            File photoFile = null;
            try {
                // On IOException a toast shows and photoFile stays null, so no camera is started.
                photoFile = createImageFile();
            } catch (IOException ex) {
                Toast.makeText(this, "文件创建失败", Toast.LENGTH_SHORT).show();
            }
            // 如果文件创建成功
            if (photoFile != null) {
                // 获取图片文件所在地址
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.cynono.storelm.provider",
                        photoFile);
                // 设置进入拍照界面的标志
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }


    /**
     * createTempFile appends random digits to the JPEG_ prefix and second-resolution timestamp, so
     * two shots in the same second still get distinct files.
     */
    private File createImageFile() throws IOException {
        // 生成照片文件名
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        // 保存当前拍照照片的地址
        currentPhotoPath = image.getAbsolutePath();
        // currentPhotoPath is the only record of where the photo was written, because the camera
        // result carries no data when EXTRA_OUTPUT is set, so onSaveInstanceState keeps it.
        return image;
    }

    /**
     * Both image sources report here: PhotoPickerUtils recognises its own results and returns
     * their paths, while a camera result is recognised by REQUEST_IMAGE_CAPTURE. Either way only
     * one path is uploaded, since requestUploadImage reads temps.get(0).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that are not the picker's give null or an empty list and upload nothing here.
        ArrayList<String> temps = PhotoPickerUtils.onActivityResult(WuYeZhuangXiuActivity.this, requestCode, resultCode, data);
        if (temps != null && temps.size() > 0) {
            requestUploadImage(temps);
        }
        // A cancelled capture does not return RESULT_OK, so nothing is uploaded for it.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            List<String> headimg = new ArrayList<>();
            headimg.add(currentPhotoPath);
            requestUploadImage(headimg);
        }

    }

    /**
     * Uploads temps.get(0) and places the returned URL by centernum. A grid upload increments its
     * counter, inserts the URL before the add tile in both lists and relabels from the list size;
     * with two images, i goes from 1 to 2 and the label becomes (3/3). centernum 3 stores and
     * shows the licence.
     */
    private void requestUploadImage(final List<String> temps) {
        HttpHelperUser.getInstance().uploadImage(new ProgressSubscriber<>(WuYeZhuangXiuActivity.this, new IOnNextListener<Result<CommonEntity>>() {
            @Override
            public void onNext(Result<CommonEntity> result) {

                // The four checks are separate ifs but centernum holds one value, so exactly one
                // block runs for 0 to 3 and none for any other value.
                if (centernum==0){
                    i++;
                    String url =  result.data.url;
                    list.add(i, url);
                    lists.add(i, url);
                    adapter.notifyDataSetChanged();

                    zs_style_tv.setText("(" + lists.size() + "/3" + ")");



                }

                if (centernum==1){
                    i1++;
                    String url =  result.data.url;
                    list1.add(i1, url);
                    lists11.add(i1, url);
                    adapter1.notifyDataSetChanged();
                    zx_sdt_tv.setText("(" + lists11.size() + "/3" + ")");
                }

                if (centernum==2){
                    i2++;
                    String url =  result.data.url;
                    list2.add(i2, url);
                    lists2.add(i2, url);
                    adapter2.notifyDataSetChanged();
                    zx_fst_tv.setText("(" + lists2.size() + "/3" + ")");
                }

                // Hides the licence prompt once an image is present; submit then passes the
                // non-empty group_head_img check.
                if (centernum==3){
                      group_head_img = result.data.url;
                    Const.loadImage(group_head_img, post_yyzz, R.mipmap.luntan_img_error);
                     post_yyzz_line.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Throwable e) {
                // Counters change only in onNext, so a failed upload leaves the grids and indexes
                // as they were.
                AllUtil.GetLog(1, "requestUploadImage", "requestUploadImage=" + e.getMessage());
            }
        }), temps.get(0));
    }

    /**
     * Variant for the licence and the nine fixed slots: stores the URL in the field chosen by
     * img_num, reveals the next slot's container, sets the label to that slot's position, then
     * shows the image in img and hides linearLayout.
     */
    private void requestUploadImage(final List<String> temps,ImageView img,LinearLayout linearLayout) {
        HttpHelperUser.getInstance().uploadImage(new ProgressSubscriber<>(WuYeZhuangXiuActivity.this, new IOnNextListener<Result<CommonEntity>>() {
            @Override
            public void onNext(Result<CommonEntity> result) {

                // This overload increments i as well, the same counter the design grid uses for
                // its insert position.
                i++;


                if (img_num == 0){
                    group_head_img = result.data.url ;
                }else if (img_num == 1){
                    zxstyle1 = result.data.url ;
                    zhuangxiu_style2_rela.setVisibility(View.VISIBLE);
                    zs_style_tv.setText("(1/3)");
                }else if (img_num == 2){
                    zxstyle2 = result.data.url ;
                    zhuangxiu_style3_rela.setVisibility(View.VISIBLE);
                    zs_style_tv.setText("(2/3)");
                }else if (img_num == 3){
                    zxstyle3 = result.data.url ;
                    zs_style_tv.setText("(3/3)");
                } else if (img_num == 4){
                    zhuangxiu_sdt2_rela.setVisibility(View.VISIBLE);
                    zxsdt1 = result.data.url ;
                    zx_sdt_tv.setText("(1/3)");
                }else if (img_num == 5){
                    zhuangxiu_sdt3_rela.setVisibility(View.VISIBLE);
                    zxsdt2 = result.data.url ;
                    zx_sdt_tv.setText("(2/3)");
                }else if (img_num == 6){
                    zxsdt3 = result.data.url ;
                    zx_sdt_tv.setText("(3/3)");
                } else if (img_num == 7){
                    zhuangxiu_fst2_rela.setVisibility(View.VISIBLE);
                    zxfst1 = result.data.url ;
                    zx_fst_tv.setText("(1/3)");
                }else if (img_num == 8){
                    zhuangxiu_fst3_rela.setVisibility(View.VISIBLE);
                    zxfst2 = result.data.url ;
                    zx_fst_tv.setText("(2/3)");
                }else if (img_num == 9){
                    zxfst3 = result.data.url ;
                    zx_fst_tv.setText("(3/3)");
                }



                // Loaded for every img_num, including values outside 0 to 9 for which no field is
                // stored.
                Const.loadImage(result.data.url, img, R.mipmap.luntan_img_error);
                linearLayout.setVisibility(View.GONE);

            }

            @Override
            public void onError(Throwable e) {
            }
        }), temps.get(0));
    }

    /**
     * Validation stops at the first failure with a toast: type, phone present, at least 11
     * characters, PhoneNumberValidator, start date, end date. Type 2 then requires contact,
     * contact phone, firm, legal person, licence and at least one image per grid. Passing all
     * checks opens the confirmation dialog instead of posting directly.
     */
    private void requestAddComment() {

        // The start and end texts are in the display form and are converted with stringtodate when
        // the dialog is built.
        baoxiu_time = wuye_time.getText().toString();
        zhuangxiu_time = wuye_time1.getText().toString();
        yz_phonenum = wuye_phone.getText().toString();




        // After onCreate check_quyu is 1 or 2, so this first branch is passed.
        if (check_quyu == 0){
            AllUtil.SetToast(this,"提示","请选择装修类型！");
        }else if (TextUtils.isEmpty(wuye_phone.getText())){
            AllUtil.SetToast(this,"提示","请输入11位手机号！");
        }else if (wuye_phone.getText().length() > 0 && wuye_phone.getText().toString().length() < 11) {
            AllUtil.SetToast(WuYeZhuangXiuActivity.this, "提示", "请输入11位手机号！");
        } else if (wuye_phone.getText().length() > 0 && !PhoneNumberValidator.isValidPhoneNumber(wuye_phone.getText().toString())) {
            AllUtil.SetToast(WuYeZhuangXiuActivity.this, "提示", "输入的手机号有误！");
        }else if (TextUtils.isEmpty(baoxiu_time)){
            AllUtil.SetToast(this,"提示","请选择开始时间！");
        }else if (TextUtils.isEmpty(zhuangxiu_time)){
            AllUtil.SetToast(this,"提示","请选择结束时间！");
        } else {



            // Type 1 skips these checks and sends no contact data or images.
            if (check_quyu == 2){
                str_name = name.getText().toString();
                str_namephone = name_phone.getText().toString();
                str_groupname = group_name.getText().toString();
                str_groupfaren = group_faren.getText().toString();

                if (TextUtils.isEmpty(str_name)){
                    AllUtil.SetToast(this,"提示","请填写负责人信息！");
                    return;
                }else if (TextUtils.isEmpty(str_namephone)) {
                    AllUtil.SetToast(this, "提示", "请填写负责人电话！");
                    return;
                }else if (TextUtils.isEmpty(str_groupname)){
                    AllUtil.SetToast(this,"提示","填写施工单位名称！");
                    return;
                }else if (TextUtils.isEmpty(str_groupfaren)){
                    AllUtil.SetToast(this,"提示","请输入法人名称");
                    return;
                }else if (TextUtils.isEmpty(group_head_img)){
                    AllUtil.SetToast(this,"提示","请上传营业执照");
                    return;
                }else if (lists.size()<1){
                    AllUtil.SetToast(this,"提示","请至少上传一张设计图");
                    return;
                }else if (lists11.size()<1){
                    AllUtil.SetToast(this,"提示","请至少上传一张水电图");
                    return;
                }else if (lists2.size()<1){
                    AllUtil.SetToast(this,"提示","请至少上传一张防水图");
                    return;
                }


                // Rebuilds the string on each submit so earlier attempts do not accumulate; [a, b,
                // ""] yields "a,b," before Const.getNoneDh, because the empty add tile is skipped.
                sjt = "";
                for (String s : list) {
                    if (!TextUtils.isEmpty(s)) {
                        sjt = sjt + s + ",";
                    }
                }
                sjt = Const.getNoneDh(sjt);



                sdt = "";
                for (String s : list1) {
                    if (!TextUtils.isEmpty(s)) {
                        sdt = sdt + s + ",";
                    }
                }
                sdt = Const.getNoneDh(sdt);


                fst = "";
                for (String s : list2) {
                    if (!TextUtils.isEmpty(s)) {
                        fst = fst + s + ",";
                    }
                }
                fst = Const.getNoneDh(fst);





            }


            //提交接口
            if (!update){

                // A new filing sends an empty order_no. Type 1 sends null for the contact fields
                // and empty strings for licence, legal person and images; type 2 sends the
                // collected values.
                if (check_quyu ==1) {
                        initToStoreDialog("", "是否确认提交", are_id, stringtodate(baoxiu_time),
                                stringtodate(zhuangxiu_time),"" + check_quyu, null, null, null, yz_phonenum,"","",
                                "","","","");
                    }else {

                        initToStoreDialog("", "是否确认提交",  are_id, stringtodate(baoxiu_time),
                                stringtodate(zhuangxiu_time),"" + check_quyu, str_name, str_namephone, str_groupname,
                                 yz_phonenum,"",group_head_img,str_groupfaren,sjt,sdt,fst);

                    }


            }else {


                // Edit mode sends the same values with the order_no read in initView.
                if (check_quyu ==1) {
                    initToStoreDialog("", "是否确认提交", are_id, stringtodate(baoxiu_time),
                            stringtodate(zhuangxiu_time),"" + check_quyu, null, null, null, yz_phonenum,order_no,"",
                            "","","","");
                }else {
                    initToStoreDialog("", "是否确认提交", are_id, stringtodate(baoxiu_time),
                            stringtodate(zhuangxiu_time),"" + check_quyu, str_name, str_namephone, str_groupname,
                            yz_phonenum,order_no,group_head_img,str_groupfaren,sjt,sdt,fst);

                }


            }



        }
    }

    /**
     * Shared parse targets: stringtodate writes date and stringtodate1 writes date1, so a failed
     * parse leaves the previous value in place.
     */
    Date date;
    Date date1;
    /**
     * Converts display text yyyy年MM月dd日 to yyyy.MM.dd for the server. Text from the date dialog is
     * unpadded, but SimpleDateFormat still parses one-digit month and day fields here, and
     * formatting pads them, so month 3 and day 5 become 03 and 05.
     */
    public  String stringtodate(String datestr){


        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy.MM.dd");

        try {
            date = formatter.parse(datestr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The output comes from the field date, so after a parse failure it repeats the last
        // successfully parsed date.
        datestr = formatter1.format(date);
        return datestr;
    }

    /**
     * Only grantResults[0], the first permission requested, decides the outcome. Refusal shows a
     * toast and opens this app's settings page; the explanation popup is dismissed either way.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //如果是在Popup询问权限的情况下焦点移动到权限统一询问界面，那就需要dismiss掉
                if (topPopup != null) {
                    topPopup.dismissPopup();
                }
                // The camera-only request came from initDialog's camera option, so a grant opens
                // the camera at once.
                dispatchTakePictureIntent();
            } else {
                //如果是在Popup询问权限的情况下焦点移动到权限统一询问界面，那就需要dismiss掉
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

        // The combined request's first entry is storage read, so grantResults[0] reflects that
        // permission only.
        if (requestCode == REQUEST_CAMERA_PERMISSION1){

            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //如果是在Popup询问权限的情况下焦点移动到权限统一询问界面，那就需要dismiss掉
                if (topPopup != null) {
                    topPopup.dismissPopup();
                }

                // A grant opens the single-image gallery picker directly rather than the camera or
                // gallery choice.
                PhotoPickerUtils.openPhotoNoCamera(WuYeZhuangXiuActivity.this, 1);

            } else {
                //如果是在Popup询问权限的情况下焦点移动到权限统一询问界面，那就需要dismiss掉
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
     * Shows the pledge text from a string resource with agree and refuse buttons. Its dismiss
     * listener finishes the activity unless agree set is_cn first, so refusing, or any other
     * dismissal while is_cn is false, closes the screen.
     */
    public void initToStoreDialog( String dialog_title1, int dialog_tv_msg1) {
        View view = View.inflate(this, R.layout.dialog_center_wuye_title, null);
        RelativeLayout dialog_rela_close = (RelativeLayout) view.findViewById(R.id.dialog_rela_close);
        TextView dialog_tv_close = (TextView) view.findViewById(R.id.dialog_tv_close);
        RelativeLayout dialog_rela_ok = (RelativeLayout) view.findViewById(R.id.dialog_rela_ok);
        TextView dialog_tv_ok = (TextView) view.findViewById(R.id.dialog_tv_ok);
        dialog_tv_ok.setText("同意");
        dialog_tv_close.setText("拒绝");
        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView dialog_tv_msg = (TextView) view.findViewById(R.id.dialog_tv_msg);

        dialog_title.setText(dialog_title1);
        dialog_title.setVisibility(View.VISIBLE);

        // The message is a string resource id, so the int overload of setText loads the resource
        // text.
        dialog_tv_msg.setText(dialog_tv_msg1);
        dialogs1 = DialogUtils.dialogCenter(this, view, true);
        Tools.showDialog(dialogs1);
        // Registered before either button can be tapped; both buttons dismiss, and the listener
        // reads is_cn as set by the button just tapped.
        dialogs1.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!is_cn)
                    finish();
            }
        });
        dialog_rela_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_cn = false;
                Tools.dimssDialog(dialogs1);

            }
        });

        dialog_rela_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                is_cn = true;
                Tools.dimssDialog(dialogs1);

            }

        });

    }


    /**
     * Holds the submission values until agree, which dismisses the dialog and posts them together
     * with the house_id field. Success toasts, sets WuYeHomeActivity.zhuangxiu_shuaxin, opens the
     * record list and finishes; failure toasts the error message and leaves the form as it was.
     */
    public void initToStoreDialog( String dialog_title1, String dialog_tv_msg1,
                                   String community_id,String start_time,String end_time,String type,String head_name,
                                   String head_mobile,String head_firm,String mobile,String order_no,
                                   String license,String legal_person,String design_drawing,String hydropower,String waterproof) {
        View view = View.inflate(this, R.layout.dialog_center_wuye, null);
        RelativeLayout dialog_rela_close = (RelativeLayout) view.findViewById(R.id.dialog_rela_close);
        TextView dialog_tv_close = (TextView) view.findViewById(R.id.dialog_tv_close);
        RelativeLayout dialog_rela_ok = (RelativeLayout) view.findViewById(R.id.dialog_rela_ok);
        TextView dialog_tv_ok = (TextView) view.findViewById(R.id.dialog_tv_ok);

        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView dialog_tv_msg = (TextView) view.findViewById(R.id.dialog_tv_msg);

        dialog_title.setText(dialog_title1);

        dialog_tv_msg.setText(dialog_tv_msg1);
        dialogs = DialogUtils.dialogCenter(this, view, true);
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

                // Dismissed before the request starts, so a failed post leaves no dialog; the user
                // must press submit again to retry.
                Tools.dimssDialog(dialogs);

                HttpHelperUser.getInstance().postzhuangxiu((new ProgressSubscriber<>(WuYeZhuangXiuActivity.this, new IOnNextListener<Result<String>>() {
                    @Override
                    public void onNext(Result<String> result) {

                        AllUtil.SetToast(WuYeZhuangXiuActivity.this,"提交成功！",0);

                        // A static flag on WuYeHomeActivity, set only after a successful post.
                        WuYeHomeActivity.zhuangxiu_shuaxin=true;

                        startActivity(new Intent(WuYeZhuangXiuActivity.this,WuYeZXJLActivity.class));
                        finish();



                    }

                    @Override
                    public void onError(Throwable e) {
                        AllUtil.SetToast(WuYeZhuangXiuActivity.this, e.getMessage(), 0);


                    }
                })),house_id,community_id, start_time, end_time,type,
                        head_name,head_mobile,head_firm,mobile,order_no,license,legal_person,
                        design_drawing,hydropower,waterproof);
            }

        });

    }


    /**
     * Bottom sheet with two sources: the first option opens the camera, checking the camera
     * permission on its own, and the second opens the single-image gallery picker. The sheet
     * closes after any choice or the close button.
     */
    public void initDialog() {
        View view = View.inflate(this, R.layout.dialog_result_bottomlocation, null);
        TextView baidu = (TextView) view.findViewById(R.id.baidu);
        TextView gaode = (TextView) view.findViewById(R.id.gaode);
        TextView close = (TextView) view.findViewById(R.id.close);
        baidu.setText("拍 照");
        gaode.setText("选择相册");
        // Overwrites the shared dialog field, so dimssDialog afterwards closes this sheet.
        dialog = DialogUtils.dialogBottom(this, view, true);

        //第一个监听事件
        baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera needs its own permission; without it the camera permission is
                // requested and the camera opens once it is granted.
                if (ContextCompat.checkSelfPermission(WuYeZhuangXiuActivity.this, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    dispatchTakePictureIntent();
                } else {
                    ActivityCompat.requestPermissions(WuYeZhuangXiuActivity.this,
                            new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                }
                dimssDialog();
            }
        });

        //第二个监听事件
        gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker result arrives in onActivityResult and is routed by the centernum set
                // before this sheet opened.
                PhotoPickerUtils.openPhotoNoCamera(WuYeZhuangXiuActivity.this, 1);
                dimssDialog();
            }
        });

        //点击关闭的监听事件
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dimssDialog();
            }
        });

        //显示对话框
        dialog.show();
    }

    /**
     * Closes whichever sheet the dialog field holds at the moment of the call.
     */
    public void dimssDialog() {
        com.gclibrary.util.Tools.dimssDialog(dialog);
    }


    /**
     * Shows msg and opens this app's details page in system settings, where permissions can be
     * granted by hand.
     */
    public void UserOpen(String msg) {
        AllUtil.SetToast(this, msg, 0);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }


    /**
     * Row adapter for the slot list in initToStoreDialog(). It reads the outer check list by
     * position, so check must be at least as long as timename, which check_view keeps true by
     * adding one entry per slot.
     */
    public class FruitAdapter extends ArrayAdapter<String> {

        private int resourceId;

        public List<String> timename = new ArrayList<>();

        public FruitAdapter(@NonNull Context context, int textViewResourceId, List<String> timename) {
            super(context, textViewResourceId, timename);

            resourceId = textViewResourceId;//获取传来的布局

            this.timename = timename;//获取传来的集合

        }

        @Override
        @NonNull
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            // A fresh row is inflated for every position without reusing convertView.
            View view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);

            TextView day_tv1 = (TextView) view.findViewById(R.id.day_tv1);
            ImageView check_true = (ImageView)view.findViewById(R.id.check_true);
                day_tv1.setText(timename.get(position));

            // Rows carrying the full marker that check_view appends are coloured here first, then
            // the check colour below sets the text colour again.
            if (timename.get(position).contains("约满")) {
                day_tv1.setTextColor(getResources().getColor(R.color.text_all_look));
            }

            // A selected row gets the title_bg colour and a tick; every other row gets
            // back_null_text with the tick hidden.
            if (check.get(position)) {
                day_tv1.setTextColor(getResources().getColor(R.color.title_bg));
                check_true.setVisibility(View.VISIBLE);
            }else {
                day_tv1.setTextColor(getResources().getColor(R.color.back_null_text));
                check_true.setVisibility(View.GONE);
            }

            return view;

        }

    }

    /**
     * Created in initToStoreDialog(); check_view calls notifyDataSetChanged on it, so check_view
     * must run only after this is set.
     */
    FruitAdapter fadapter;

    /**
     * Replaces the contents of time with the server's day list; the slot dialog reads time and
     * needs at least one entry.
     */
    private void requestGettime(Context context) {

        HttpHelperUser.getInstance().getBXtime(new ProgressSubscriber<>(context, new IOnNextListener<Result<List<BXtimeEntity>>>() {
            @Override
            public void onNext(Result<List<BXtimeEntity>> result) {
                time.clear();
                time.addAll(result.data);

            }

            @Override
            public void onError(Throwable e) {
                AllUtil.GetLog(1, "totime", "error=" + e);
            }
        }));

    }


    /**
     * Date string of the day tab last tapped, combined with the chosen slot into wuye_time,
     * starttime and endtime.
     */
    private String check_day="";
    private List<StoreTimeModel> listss = new ArrayList<>();
    private List<StoreTime1Model> lists1 = new ArrayList<>();
    private List<BXtimeEntity> time = new ArrayList<>();
    private List<String> times = new ArrayList<>();
    /**
     * False while the slot dialog is open; its dismiss listener sets it back to true.
     */
    boolean totime = true;
    /**
     * Every day tab sets this false, and only a false value lets initToStoreDialog() create the
     * list adapter.
     */
    public Boolean open_dialog = false;
    public int postion_b = 0;
    public String starttime="",endtime="";
    /**
     * Index of the day tab whose slots are listed; list taps use it to look up the slot, and
     * reopening the dialog shows this tab again.
     */
    public int check_true=0;

    /**
     * Display text of each slot of the selected day, rebuilt by check_view and shown by
     * FruitAdapter.
     */
    public List<String> timename = new ArrayList<>();
    /**
     * Selection flag per slot, parallel to timename; check_view resets every entry to false.
     */
    public List<Boolean> check = new ArrayList<>();
    /**
     * Bottom sheet with up to seven day tabs taken from time and a slot list for the selected tab.
     * time must hold at least one entry, since time.get(0) is read first. A tap on a free slot
     * writes the day and range into wuye_time and records starttime and endtime; a tap on a full
     * slot shows a toast.
     */
    public void initToStoreDialog() {
        totime = false;
        View view = View.inflate(this, R.layout.dialog_tostore, null);

        ListView listView = (ListView)view.findViewById(R.id.to_store_list);

        ImageView dialog_close = (ImageView)view.findViewById(R.id.dialog_close);

        RelativeLayout day1 = (RelativeLayout)view.findViewById(R.id.day1);
        RelativeLayout day2 = (RelativeLayout)view.findViewById(R.id.day2);
        RelativeLayout day3 = (RelativeLayout)view.findViewById(R.id.day3);
        RelativeLayout day4 = (RelativeLayout)view.findViewById(R.id.day4);
        RelativeLayout day5 = (RelativeLayout)view.findViewById(R.id.day5);
        RelativeLayout day6 = (RelativeLayout)view.findViewById(R.id.day6);
        RelativeLayout day7 = (RelativeLayout)view.findViewById(R.id.day7);

        TextView day_tv1 = (TextView)view.findViewById(R.id.day_tv1);
        TextView day_tv2 = (TextView)view.findViewById(R.id.day_tv2);
        TextView day_tv3 = (TextView)view.findViewById(R.id.day_tv3);
        TextView day_tv4 = (TextView)view.findViewById(R.id.day_tv4);
        TextView day_tv5 = (TextView)view.findViewById(R.id.day_tv5);
        TextView day_tv6 = (TextView)view.findViewById(R.id.day_tv6);
        TextView day_tv7 = (TextView)view.findViewById(R.id.day_tv7);

        // Defaults the chosen day to the first tab until another tab is tapped.
        check_day = time.get(0).data;

        // Tabs beyond time.size() are hidden, so with three days only the first three tabs show
        // and their listeners are the only reachable ones.
        if (time.size()==1){
            day_tv1.setText(time.get(0).week);
            day2.setVisibility(View.GONE);
            day3.setVisibility(View.GONE);
            day4.setVisibility(View.GONE);
            day5.setVisibility(View.GONE);
            day6.setVisibility(View.GONE);
            day7.setVisibility(View.GONE);
        }else if (time.size()==2){
            day_tv1.setText(time.get(0).week);
            day_tv2.setText(time.get(1).week);
            day3.setVisibility(View.GONE);
            day4.setVisibility(View.GONE);
            day5.setVisibility(View.GONE);
            day6.setVisibility(View.GONE);
            day7.setVisibility(View.GONE);
        }else if (time.size()==3){
            day_tv1.setText(time.get(0).week);
            day_tv2.setText(time.get(1).week);
            day_tv3.setText(time.get(2).week);
            day4.setVisibility(View.GONE);
            day5.setVisibility(View.GONE);
            day6.setVisibility(View.GONE);
            day7.setVisibility(View.GONE);
        }else if (time.size()==4){
            day_tv1.setText(time.get(0).week);
            day_tv2.setText(time.get(1).week);
            day_tv3.setText(time.get(2).week);
            day_tv4.setText(time.get(3).week);
            day5.setVisibility(View.GONE);
            day6.setVisibility(View.GONE);
            day7.setVisibility(View.GONE);
        }else if (time.size()==5){
            day_tv1.setText(time.get(0).week);
            day_tv2.setText(time.get(1).week);
            day_tv3.setText(time.get(2).week);
            day_tv4.setText(time.get(3).week);
            day_tv5.setText(time.get(4).week);
            day6.setVisibility(View.GONE);
            day7.setVisibility(View.GONE);
        }else if (time.size()==6){
            day_tv1.setText(time.get(0).week);
            day_tv2.setText(time.get(1).week);
            day_tv3.setText(time.get(2).week);
            day_tv4.setText(time.get(3).week);
            day_tv5.setText(time.get(4).week);
            day_tv6.setText(time.get(5).week);
            day7.setVisibility(View.GONE);
        }else if (time.size()==7){
            day_tv1.setText(time.get(0).week);
            day_tv2.setText(time.get(1).week);
            day_tv3.setText(time.get(2).week);
            day_tv4.setText(time.get(3).week);
            day_tv5.setText(time.get(4).week);
            day_tv6.setText(time.get(5).week);
            day_tv7.setText(time.get(6).week);
        }

        // Each tab stores its day's date and rebuilds the slot list for its index through
        // check_view.
        day_tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_day=time.get(0).data;
                open_dialog = false;
                check_view(0,day1,day2,day3,day4,day5,day6,day7);
            }
        });

        day_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_day=time.get(1).data;
                open_dialog = false;
                check_view(1,day1,day2,day3,day4,day5,day6,day7);
            }
        });

        day_tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_day=time.get(2).data;
                open_dialog = false;
                check_view(2,day1,day2,day3,day4,day5,day6,day7);
            }
        });

        day_tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_day=time.get(3).data;
                open_dialog = false;
                check_view(3,day1,day2,day3,day4,day5,day6,day7);
            }
        });

        day_tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_day=time.get(4).data;
                open_dialog = false;
                check_view(4,day1,day2,day3,day4,day5,day6,day7);
            }
        });

        day_tv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_day=time.get(5).data;
                open_dialog = false;
                check_view(5,day1,day2,day3,day4,day5,day6,day7);
            }
        });

        day_tv7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_day=time.get(6).data;
                open_dialog = false;
                check_view(6,day1,day2,day3,day4,day5,day6,day7);
            }
        });


        // Built after the tab listeners; it replaces the shared dialog field that dimssDialog also
        // uses.
        dialog = DialogUtils.dialogBottom(this, view, true);
        Tools.showDialog(dialog);

        // Resets totime on any dismissal, whether by close button, slot tap or another route.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                totime = true;
            }
        });

        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog);
            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Slot i refers to the tab in check_true; timename is built in the same order as
                // that day's times, so index i names the same slot in both.
                if (time.get(check_true).times.get(i).is_full==0) {
                    Tools.dimssDialog(dialog);
                    wuye_time.setText(check_day + " " + timename.get(i));
                    starttime = check_day + " " + time.get(check_true).times.get(i).start;
                    endtime = check_day + " " + time.get(check_true).times.get(i).end;
                    AllUtil.GetLog(1, "times", "starttime=" + time.get(check_true).times.get(i).start + "-" + time.get(check_true).times.get(i).end);
                    postion_b = i;
                }else {
                    AllUtil.SetToast(WuYeZhuangXiuActivity.this,"该时间段已约满",0);
                }
            }
        });

        // open_dialog is false here unless set elsewhere, so the adapter is created and the
        // remembered tab check_true, 0 on first open, is shown. check_view must come after
        // fadapter is created because it notifies it.
        if (!open_dialog) {
            fadapter = new FruitAdapter(this, R.layout.dialog_tostore_item, timename);
            listView.setAdapter(fadapter);
            check_view(check_true,day1,day2,day3,day4,day5,day6,day7);
            fadapter.notifyDataSetChanged();

        }

    }

    /**
     * Rebuilds timename and check for tab id: each slot becomes start-end, with the full marker
     * appended when is_full is non-zero, and each check entry is false. The tab id then gets a
     * white background and the others check_time. Slots 9:00-10:00 free and 10:00-11:00 full give
     * two rows, the second with the marker. id must be below time.size().
     */
    public void check_view(int id,RelativeLayout day1, RelativeLayout day2, RelativeLayout day3,
                           RelativeLayout day4, RelativeLayout day5, RelativeLayout day6, RelativeLayout day7){

        switch (id){
            case 0:
                check_true = 0;
                timename.clear();
                check.clear();
                // The guard only covers an empty list; time.get(0) below assumes at least one day,
                // and add(j, ...) simply appends because the lists were cleared above.
                if (time.size()>0) {
                    for (int j = 0; j < time.get(0).times.size(); j++) {
                        if (time.get(0).times.get(j).is_full == 0) {
                            timename.add(j, time.get(0).times.get(j).start + "-" + time.get(0).times.get(j).end);
                        }else {
                            timename.add(j, time.get(0).times.get(j).start + "-" + time.get(0).times.get(j).end+"(已约满)");
                        }
                        check.add(false);
                    }
                    fadapter.notifyDataSetChanged();
                }

                // Only the selected tab is white, so the highlight always matches check_true.
                day1.setBackgroundColor(getResources().getColor(R.color.white));
                day2.setBackgroundColor(getResources().getColor(R.color.check_time));
                day3.setBackgroundColor(getResources().getColor(R.color.check_time));
                day4.setBackgroundColor(getResources().getColor(R.color.check_time));
                day5.setBackgroundColor(getResources().getColor(R.color.check_time));
                day6.setBackgroundColor(getResources().getColor(R.color.check_time));
                day7.setBackgroundColor(getResources().getColor(R.color.check_time));
                break;
            case 1:
                check_true=1;
                timename.clear();
                check.clear();
                if (time.size()>0) {
                    for (int j = 0; j < time.get(1).times.size(); j++) {
                        if (time.get(1).times.get(j).is_full == 0) {
                            timename.add(j, time.get(1).times.get(j).start + "-" + time.get(1).times.get(j).end);
                        }else {
                            timename.add(j, time.get(1).times.get(j).start + "-" + time.get(1).times.get(j).end+"(已约满)");
                        }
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
                check_true=2;
                timename.clear();
                check.clear();
                if (time.size()>0) {
                    for (int j = 0; j < time.get(2).times.size(); j++) {
                        if (time.get(2).times.get(j).is_full == 0) {
                            timename.add(j, time.get(2).times.get(j).start + "-" + time.get(2).times.get(j).end);
                        }else {
                            timename.add(j, time.get(2).times.get(j).start + "-" + time.get(2).times.get(j).end+"(已约满)");
                        }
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
                check_true=3;
                timename.clear();
                check.clear();
                if (time.size()>0) {
                    for (int j = 0; j < time.get(3).times.size(); j++) {
                        if (time.get(3).times.get(j).is_full == 0) {
                            timename.add(j, time.get(3).times.get(j).start + "-" + time.get(3).times.get(j).end);
                        }else {
                            timename.add(j, time.get(3).times.get(j).start + "-" + time.get(3).times.get(j).end+"(已约满)");
                        }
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
                check_true=4;
                timename.clear();
                check.clear();
                if (time.size()>0) {
                    for (int j = 0; j < time.get(4).times.size(); j++) {
                        if (time.get(4).times.get(j).is_full == 0) {
                            timename.add(j, time.get(4).times.get(j).start + "-" + time.get(4).times.get(j).end);
                        }else {
                            timename.add(j, time.get(4).times.get(j).start + "-" + time.get(4).times.get(j).end+"(已约满)");
                        }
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
                check_true=5;
                timename.clear();
                check.clear();
                if (time.size()>0) {
                    for (int j = 0; j < time.get(5).times.size(); j++) {
                        if (time.get(5).times.get(j).is_full == 0) {
                            timename.add(j, time.get(5).times.get(j).start + "-" + time.get(5).times.get(j).end);
                        }else {
                            timename.add(j, time.get(5).times.get(j).start + "-" + time.get(5).times.get(j).end+"(已约满)");
                        }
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
                check_true=6;
                timename.clear();
                check.clear();
                if (time.size()>0) {
                    for (int j = 0; j < time.get(6).times.size(); j++) {
                        if (time.get(6).times.get(j).is_full == 0) {
                            timename.add(j, time.get(6).times.get(j).start + "-" + time.get(6).times.get(j).end);
                        }else {
                            timename.add(j, time.get(6).times.get(j).start + "-" + time.get(6).times.get(j).end+"(已约满)");
                        }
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

}
