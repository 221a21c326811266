/*
 * Shows the signed-in user's friend screen, with two tabs sharing one list view: invited friends
 * with the gold each earned, and friend requests that can be accepted or rejected. onCreate starts
 * two network loads. Their callbacks refill the lists and redraw only the tab that currentTab
 * marks as selected, and check_btn switches tabs by setting a fresh adapter. An add-friend dialog
 * either sends an invite for the typed text or, after a camera, storage and phone-state permission
 * check, starts a QR scan. The scanned code is turned into a phone number in the dialog's field,
 * ready for a second tap to send.
 */
package com.cynono.storelm.ui.activity.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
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
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.SpUtils;
import com.gclibrary.dialog.DialogUtils;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.util.Tools;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.CodeFriendEntity;
import com.cynono.storelm.entity.FriendEntity;
import com.cynono.storelm.entity.FriendListEntity;
import com.cynono.storelm.entity.FriendModel;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.GlideUtil;
import com.cynono.storelm.utils.TopPopup;
import com.cynono.storelm.view.PullListView;

import java.util.ArrayList;
import java.util.List;

public class MineHY_ListActivity extends FragmentActivity {

    public static final int DECODE = 1;

    /**
     * The views below are injected by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.back_title)
    ImageView back_title;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.check_line1)
    LinearLayout check_line1;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.one_bottom_view)
    RelativeLayout one_bottom_view;
    @BindView(R.id.check_line2)
    LinearLayout check_line2;
    @BindView(R.id.textView2_sy)
    TextView textView2_sy;
    @BindView(R.id.two_bottom_view)
    RelativeLayout two_bottom_view;
    @BindView(R.id.all_sy)
    TextView all_sy;
    @BindView(R.id.today_money)
    TextView today_money;
    @BindView(R.id.all_money)
    TextView all_money;
    @BindView(R.id.hy_listview)
    PullListView hy_listview;
    @BindView(R.id.zhanwei)
    RelativeLayout zhanwei;

    /**
     * Both adapters are rebuilt on every tab draw by listinit and listinit_yq, and each holds the
     * live list field it was given rather than a copy, so a later clear and addAll on that field
     * changes the adapter's data too.
     */
    CustomAdapter customAdapter;
    CustomAdapter_yq customAdapter1;
    protected Dialog dialog;
    /**
     * Holds the add-friend dialog so that post_friend can dismiss it once the invite succeeds.
     */
    private Dialog dialog1;
    /**
     * Holds the last QR value read by the scanner; onActivityResult overwrites it on each scan
     * that returns a non-empty value.
     */
    String WYCODE = "";
    /**
     * Kept as a field because the scan result arrives in onActivityResult after the dialog code
     * has returned; it stays null until the add-friend dialog is first opened, and each new dialog
     * replaces it.
     */
    private EditText friend_code;
    /**
     * Invited friends shown on tab 0, refilled by requestGetInvites.
     */
    private List<FriendModel> lists = new ArrayList<>();
    /**
     * Friend requests shown on tab 1, refilled by get_Friend.
     */
    private List<FriendListEntity> friendlist = new ArrayList<>();
    /**
     * Set to 0 for the invites tab and 1 for the friends tab; the network callbacks compare
     * against it, so a late response never redraws the tab the user has left.
     */
    private int currentTab = 0;

    protected void initView() {
    }

    protected int getLayoutId() {
        return R.layout.activity_mine_haoyou;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout extend behind a transparent status bar and asks for dark status-bar
        // icons; setting the colour needs API 23, hence the nested check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//>=API19
            //透明状态栏
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            View decorView = getWindow().getDecorView();
            int option = decorView.getSystemUiVisibility();
            // Adds the light-status-bar flag to the flags already set instead of replacing them.
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        setContentView(R.layout.activity_mine_haoyou_list);
        // Binding must come before initData and check_btn, because both write to the injected
        // views.
        ButterKnife.bind(this);
        initData();
        // Draws tab 0 at once; the requests are asynchronous, so the list is usually still empty
        // here and the placeholder shows until the response redraws it.
        check_btn(0);
        //调整头部区域高度
        AllUtil.getStatusBarHeight(title, this);
        // Row taps do nothing; the actions sit on the buttons inside each row.
        hy_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     * 初始化数据
     */
    protected void initData() {
        // getStringExtra returns null when the caller set no "money_type", and that null is passed
        // on to the invites request as it is.
        String money_type = getIntent().getStringExtra("money_type");
        initUserData();
        requestGetInvites(money_type);
        get_Friend();
    }


    /**
     * 初始化用户信息
     */
    private void initUserData() {
    }

    /**
     * 切换
     *
     * @param num
     */
    private void check_btn(int num) {
        // Restyles both tab headers, records the choice in currentTab and redraws the list from
        // data already loaded, so switching tabs makes no network call; values other than 0 and 1
        // change nothing.
        switch (num) {
            case 0:
                textView2.setTextColor(getResources().getColor(R.color.title_bg));
                textView2_sy.setTextColor(getResources().getColor(R.color.text_gray_1F1613));
                one_bottom_view.setBackgroundResource(R.drawable.backgroud_red_radius2);
                two_bottom_view.setBackgroundResource(R.color.transparent);
                currentTab = 0;
                listinit(lists);
                break;
            case 1:
                textView2.setTextColor(getResources().getColor(R.color.text_gray_1F1613));
                textView2_sy.setTextColor(getResources().getColor(R.color.title_bg));
                one_bottom_view.setBackgroundResource(R.color.transparent);
                two_bottom_view.setBackgroundResource(R.drawable.backgroud_red_radius2);
                currentTab = 1;
                listinit_yq(friendlist);
                break;
        }
    }

    @OnClick({R.id.back_title, R.id.yaoqing_friend, R.id.check_line1, R.id.check_line2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
            case R.id.yaoqing_friend:
                initToStoreDialog("", "");
                break;
            case R.id.check_line1:
                check_btn(0);
                break;
            case R.id.check_line2:
                check_btn(1);
                break;
        }
    }

    /**
     * 添加好友弹窗
     */
    public void initToStoreDialog(String s1, String s2) {
        // Each call inflates a new dialog and replaces friend_code and dialog1, so later scans and
        // invite results act only on the newest dialog.
        View view1 = View.inflate(this, R.layout.dialog_friend, null);
        ImageView dialog_TvClose = (ImageView) view1.findViewById(R.id.dialog_close);
        RelativeLayout get_code_rela = (RelativeLayout) view1.findViewById(R.id.get_code_rela);
        friend_code = (EditText) view1.findViewById(R.id.friend_code);
        dialog1 = DialogUtils.dialogCenter(this, view1, true);
        Tools.showDialog(dialog1);
        // 点击关闭
        dialog_TvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog1);
            }
        });
        // 已输入则发送邀请，否则扫码获取
        get_code_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One button has two roles: with text present it sends an invite for that text,
                // which after a scan is the phone number filled in by code_friend; with the field
                // empty it opens the scanner.
                if (!TextUtils.isEmpty(friend_code.getText().toString())) {
                    post_friend(friend_code.getText().toString());
                } else {
                    open_carem();
                }
            }
        });

        dialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    /**
     * Serves both as the permission request code and as the scanner's activity request code; the
     * two come back through different callbacks, so sharing the value causes no clash.
     */
    private static final int REQUEST_CODE_SCAN_ONE = 1;//扫描二维码

    /**
     * Explanation popup shown while the system permission prompt is up; onRequestPermissionsResult
     * dismisses it.
     */
    TopPopup topPopup;

    private void open_carem() {
        int checkSelfPermission1 = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        int checkSelfPermission2 = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int checkSelfPermission3 = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE);
        // Scanning starts only when all three permissions are granted, and here it is limited to
        // QR codes.
        if (checkSelfPermission1 == PackageManager.PERMISSION_GRANTED
                && checkSelfPermission2 == PackageManager.PERMISSION_GRANTED
                && checkSelfPermission3 == PackageManager.PERMISSION_GRANTED) {

            //扫码结果在onActivityResult中处理
            ScanUtil.startScan(this, REQUEST_CODE_SCAN_ONE,
                    new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE).create());
        } else {//动态申请权限

            // When no rationale is due for any of the three permissions, the system prompt is
            // shown with the explanation popup on top; once a rationale is due for at least one,
            // the user is sent to the settings page instead.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_PHONE_STATE)) {
                //申请权限
                topPopup = new TopPopup();
                topPopup.showPopup(findViewById(R.id.tv_ok), MineHY_ListActivity.this, "权限说明\n用于调用系统相机,通过相机进行二维码扫描以获取邀请码。");//显示顶部弹窗
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, REQUEST_CODE_SCAN_ONE);
            } else {
                //提示手动打开权限，并跳转到设置界面
                AllUtil.SetToast(this, "请将相机|图片存储|电话权限手动打开", Toast.LENGTH_SHORT);
                // Opens the system details page for this app, built from its package name, so the
                // user can grant the permissions by hand.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            case REQUEST_CODE_SCAN_ONE:
                // The outcome rests on the first entry of grantResults, which matches CAMERA as
                // the first permission requested; an empty array, as when the request is
                // cancelled, takes the settings branch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 同意权限被授予
                    if (topPopup != null) {
                        topPopup.dismissPopup();//隐藏顶部弹窗
                    }
                    // Starts the scanner right away with default analyzer options, so the user
                    // does not have to tap again after granting.
                    ScanUtil.startScan(this, REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator().create());
                } else {
                    if (topPopup != null) {
                        topPopup.dismissPopup();//隐藏顶部弹窗
                    }
                    AllUtil.SetToast(this, "请将相机|图片存储|电话权限手动打开", Toast.LENGTH_LONG);
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing happens when the scanner returns no data or no HmsScan; only a scan with an
        // empty value produces the toast.
        if (requestCode == REQUEST_CODE_SCAN_ONE) {
            // 从返回数据中获取扫码结果
            if (data != null) {
                HmsScan hmsScan = data.getParcelableExtra("SCAN_RESULT");
                if (hmsScan != null) {
                    String getCode = hmsScan.originalValue;
                    if (!TextUtils.isEmpty(getCode)) {//获取邀请码
                        // The raw code is shown first and is replaced by the phone number when
                        // code_friend's request succeeds; if that request fails, the code stays in
                        // the field.
                        WYCODE = getCode;
                        if (friend_code != null) {
                            friend_code.setText(WYCODE);
                            code_friend(WYCODE, friend_code);
                        }
                    } else {
                        AllUtil.SetToast(this, "未能获取到邀请码", Toast.LENGTH_SHORT);
                    }
                }
            }
        }
    }

    /**
     * 我的邀请好友
     */
    private void requestGetInvites(String type) {
        // Passes the stored user ID, the fixed values 10 and 1, and the type from the intent; on
        // success the list is refilled in place and both gold totals are shown as the server sent
        // them.
        HttpHelperUser.getInstance().getFriendList(new ProgressSubscriber<>(this, new IOnNextListener<Result<FriendEntity>>() {
            @Override
            public void onNext(Result<FriendEntity> result) {
                lists.clear();
                lists.addAll(result.data.lists);
                today_money.setText(result.data.todayGold);
                all_money.setText(result.data.totalGold);
                // Redraws the invites list only while the invites tab is selected.
                if (currentTab == 0) {
                    listinit(lists);
                }
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(MineHY_ListActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
            }
        }), SpUtils.getInstance().getUserID(), 10, 1, type);
    }

    /**
     * 我的所有好友列表
     */
    private void get_Friend() {
        // Loads the friend entries for tab 1 with no arguments; it runs again after each accept or
        // reject so that the statuses refresh.
        HttpHelperUser.getInstance().get_Friend(new ProgressSubscriber<>(this, new IOnNextListener<Result<List<FriendListEntity>>>() {
            @Override
            public void onNext(Result<List<FriendListEntity>> result) {
                friendlist.clear();
                friendlist.addAll(result.data);
                // The count is wrapped in brackets, e.g. 3 friends gives "(3)". The rows are
                // redrawn too while the friends tab is selected.
                all_sy.setText("(" + friendlist.size() + ")");
                if (currentTab == 1) {
                    listinit_yq(friendlist);
                }
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(MineHY_ListActivity.this, "get_Friend=" + e.getMessage(), Toast.LENGTH_SHORT);
            }
        }));
    }

    /**
     * 好友同意或拒绝
     */
    private void FriendInvite(String id, String status) {
        // On success this only reloads the friend list; the row shows its new status once
        // get_Friend's response redraws tab 1.
        HttpHelperUser.getInstance().FriendInvite(new ProgressSubscriber<>(this, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> result) {
                get_Friend();
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(MineHY_ListActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
            }
        }), id, status);
    }

    /**
     * 邀请好友
     */
    private void post_friend(String phone) {
        // Success closes the add-friend dialog through dialog1; failure leaves it open with the
        // error toast so the user can retry.
        HttpHelperUser.getInstance().post_Friend(new ProgressSubscriber<>(this, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> result) {
                dialog1.dismiss();
                AllUtil.SetToast(MineHY_ListActivity.this, "发送邀请成功", Toast.LENGTH_SHORT);
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(MineHY_ListActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
            }
        }), phone);
    }

    /**
     * 根据邀请码获取好友手机号
     */
    private void code_friend(String code, EditText editText) {
        // Looks up the phone number for a scanned invite code and writes it into the given field,
        // replacing the code.
        HttpHelperUser.getInstance().code_Friend(new ProgressSubscriber<>(this, new IOnNextListener<Result<CodeFriendEntity>>() {
            @Override
            public void onNext(Result<CodeFriendEntity> result) {
                editText.setText(result.data.phone);
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(MineHY_ListActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
            }
        }), code);
    }

    /**
     * 列表展示
     */
    public void listinit(List<FriendModel> data) {
        // A new adapter is built and set on every call; the placeholder view zhanwei takes the
        // list's place whenever data is empty, and the list returns as soon as it has one entry.
        customAdapter = new CustomAdapter(data);
        hy_listview.setAdapter(customAdapter);
        customAdapter.notifyDataSetChanged();
        if (data.size() > 0) {
            zhanwei.setVisibility(View.GONE);
            hy_listview.setVisibility(View.VISIBLE);
        } else {
            zhanwei.setVisibility(View.VISIBLE);
            hy_listview.setVisibility(View.GONE);
        }
    }

    /**
     * 列表展示
     */
    public void listinit_yq(List<FriendListEntity> data) {
        // Works like listinit, but for friend requests, with the row layout that carries the
        // accept and reject buttons.
        customAdapter1 = new CustomAdapter_yq(data);
        hy_listview.setAdapter(customAdapter1);
        customAdapter1.notifyDataSetChanged();
        if (data.size() > 0) {
            zhanwei.setVisibility(View.GONE);
            hy_listview.setVisibility(View.VISIBLE);
        } else {
            zhanwei.setVisibility(View.VISIBLE);
            hy_listview.setVisibility(View.GONE);
        }
    }

    /**
     * Confirmation dialog for a pending request: the third argument reaches FriendInvite as the id
     * and the fourth as the status, and the rows pass "1" to accept and "2" to reject.
     */
    public void initToStoreDialog(String dialog_title1, String dialog_tv_msg1, String code, String area_id) {
        View view1 = View.inflate(this, R.layout.dialog_center, null);
        RelativeLayout dialog_rela_close = (RelativeLayout) view1.findViewById(R.id.dialog_rela_close);
        TextView dialog_tv_close = (TextView) view1.findViewById(R.id.dialog_tv_close);
        RelativeLayout dialog_rela_ok = (RelativeLayout) view1.findViewById(R.id.dialog_rela_ok);
        TextView dialog_tv_ok = (TextView) view1.findViewById(R.id.dialog_tv_ok);
        dialog_tv_ok.setText("是");
        dialog_tv_close.setText("否");
        TextView dialog_title = (TextView) view1.findViewById(R.id.dialog_title);
        TextView dialog_tv_msg = (TextView) view1.findViewById(R.id.dialog_tv_msg);
        dialog_title.setText(dialog_title1);
        dialog_tv_msg.setText(dialog_tv_msg1);
        // Stored in dialog rather than dialog1, so opening it does not overwrite the add-friend
        // dialog reference.
        dialog = DialogUtils.dialogCenter(this, view1, true);
        Tools.showDialog(dialog);
        // 点击取消
        dialog_rela_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog);
            }
        });
        // 点击确认
        dialog_rela_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog first and then sends the decision; the list refresh follows
                // from FriendInvite's success callback.
                Tools.dimssDialog(dialog);
                FriendInvite(code, area_id);
            }
        });
    }


    /**
     * Rows for tab 0, one per invited friend, each with a button that opens MineStoreZzActivity
     * for that friend.
     */
    class CustomAdapter extends BaseAdapter {
        private List<FriendModel> data;

        public CustomAdapter(List<FriendModel> users) {
            this.data = users;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given; every text and the avatar are bound again
            // below, so nothing from the previous row stays visible.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_mine_hy_list, parent, false);
            }
            TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            TextView tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
            TextView tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            TextView zhuanzeng = convertView.findViewById(R.id.zhuanzeng);
            TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            RoundedImageView iv_hy = convertView.findViewById(R.id.iv_hy_view);
            Tools.setBgCircleBox(zhuanzeng, 25, 0.5f, R.color.text_red_FE5921, R.color.white);
            tv_name.setText(data.get(position).name);
            // The phone is shown through Const.hideMiddle, while the button below passes on the
            // full number.
            tv_phone.setText(Const.hideMiddle(data.get(position).phone));
            // Prefixes a plus sign, so a provide_gold of 5 reads "+5".
            tv_money.setText("+" + data.get(position).provide_gold);
            tv_time.setText(data.get(position).create_time_text);
            GlideUtil.loadCircle(MineHY_ListActivity.this, data.get(position).avatar, iv_hy);
            // 转赠
            zhuanzeng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the full phone, the name under the key "des" and uid under "id"; the
                    // listener captures position, so it refers to the row of this bind.
                    Intent to_zz = new Intent(MineHY_ListActivity.this, MineStoreZzActivity.class);
                    to_zz.putExtra("phone", data.get(position).phone);
                    to_zz.putExtra("des", data.get(position).name);
                    to_zz.putExtra("id", data.get(position).uid);
                    startActivity(to_zz);
                }
            });
            return convertView;
        }
    }

    /**
     * Rows for tab 1, one friend request each, showing the nickname, phone and avatar from
     * passive_snap, with accept and reject buttons whose look depends on status.
     */
    class CustomAdapter_yq extends BaseAdapter {
        private List<FriendListEntity> data;

        public CustomAdapter_yq(List<FriendListEntity> users) {
            this.data = users;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // For a newly inflated row only, the layout's default labels of the two buttons are
            // saved as tags; a recycled row may carry a status text, and these tags are what
            // restore the defaults before the status is applied.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_mine_hy_yq, parent, false);
                TextView accept = (TextView) convertView.findViewById(R.id.tv_money);
                accept.setTag(accept.getText());
                TextView reject = (TextView) convertView.findViewById(R.id.tv_time);
                reject.setTag(reject.getText());
            }
            RoundedImageView iv_hy_view = convertView.findViewById(R.id.iv_hy_view);
            TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            TextView tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
            TextView tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            ImageView iv_hy = convertView.findViewById(R.id.iv_hy);
            tv_name.setText(data.get(position).passive_snap.nickname);
            tv_phone.setText(data.get(position).passive_snap.phone);
            GlideUtil.loadCircle(MineHY_ListActivity.this, data.get(position).passive_snap.avatar, iv_hy_view);
            Tools.setBgCircleBox(tv_time, 6, 0.5f, R.color.im_msgnum_false, R.color.white);
            Tools.setBgCircleBox(tv_money, 6, 0.5f, R.color.text_red_FE5921, R.color.white);
            // Resets both buttons to their saved labels and makes both visible, so a row recycled
            // from a settled entry keeps none of its old state; for example, a view last used for
            // status 2 had tv_money hidden, and a status 0 entry bound to it shows both buttons
            // again.
            tv_money.setText((CharSequence) tv_money.getTag());
            tv_time.setText((CharSequence) tv_time.getTag());
            tv_money.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.VISIBLE);
            // Status 1 leaves only tv_money, now showing the accepted label; status 2 leaves only
            // tv_time, showing the rejected label; any other value, such as 0, keeps both default
            // buttons.
            switch (data.get(position).status) {
                case 1:
                    tv_money.setText("已接受");
                    tv_time.setVisibility(View.GONE);
                    break;
                case 2:
                    tv_time.setText("已拒绝");
                    tv_money.setVisibility(View.GONE);
                    break;
            }

            // 通过邀请
            tv_money.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks act only while status is 0, so the button still showing on a settled
                    // row does nothing.
                    if (data.get(position).status == 0) {
                        initToStoreDialog("", "确定通过该好友邀请？", data.get(position).id, "1");
                    }
                }
            });
            // 拒绝邀请
            tv_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.get(position).status == 0) {
                        initToStoreDialog("", "确定拒绝该好友邀请？", data.get(position).id, "2");
                    }
                }
            });
            return convertView;
        }
    }

}
