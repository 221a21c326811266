/*
 * Shows the signed-in user's friend screen with two tabs: linked friends with today's and total
 * gold figures, and friend invitations. Both are loaded through HttpHelperUser into shared lists
 * and shown in one PullListView by swapping adapters. now_list_index records the active tab and
 * decides what a pull-to-refresh or a tap on the placeholder reloads. On creation the friend list
 * loads first, and its first success chains the invitations request, so both tab counters fill
 * without a tap. The invite dialog sends a typed phone number, or with an empty field checks
 * permissions and starts a QR scan; the scanned code is resolved to a phone number by the server.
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
import android.support.v4.widget.SwipeRefreshLayout;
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

/**
 * The bound views below are injected by ButterKnife.bind in onCreate, so none of them may be used
 * before that call.
 */
public class MineHYActivity extends FragmentActivity {
    @BindView(R.id.back_title)
    ImageView back_title;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.check_line1)
    LinearLayout check_line1;
    @BindView(R.id.textView2_sy)
    TextView textView2_sy;
    @BindView(R.id.check_line2)
    LinearLayout check_line2;
    @BindView(R.id.today_money)
    TextView today_money;
    @BindView(R.id.all_money)
    TextView all_money;
    @BindView(R.id.all_hy)
    TextView all_hy;
    @BindView(R.id.all_sy)
    TextView all_sy;
    @BindView(R.id.hy_listview)
    PullListView hy_listview;
    @BindView(R.id.frend_rrefresh)
    SwipeRefreshLayout frend_rrefresh;
    @BindView(R.id.one_bottom_view)
    RelativeLayout one_bottom_view;
    @BindView(R.id.two_bottom_view)
    RelativeLayout two_bottom_view;
    @BindView(R.id.zhanwei)
    RelativeLayout zhanwei;
    protected int getLayoutId() {

        return R.layout.activity_mine_haoyou;
    }

    protected void initView() {

    }
    CustomAdapter customAdapter;
    CustomAdapter_yq customAdapter1;
    protected Dialog dialog;
    /**
     * Only the last line of check_btn sets this, so while check_btn rebuilds the list the field
     * still holds the previous tab.
     */
    int now_list_index=0;//0是我的好友，1是已邀请好友
    /**
     * Holds the last non-empty scanned value; each later successful scan overwrites it.
     */
    String WYCODE = "";
    /**
     * Stays false until the first successful friend-list load, so only that load chains
     * get_Friend; later refreshes of tab 0 reload just the friend list.
     */
    private boolean init_view = false;
    /**
     * Backing list for tab 0; CustomAdapter wraps this same instance, so responses clear and
     * refill it in place instead of replacing it.
     */
    private List<FriendModel> lists = new ArrayList<>();
    /**
     * Backing list for tab 1, kept in place the same way for CustomAdapter_yq.
     */
    private List<FriendListEntity> friendlist = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //白色状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.WHITE);
            }

            // 状态栏使用深色图标
            View decorView = getWindow().getDecorView();
            int option = decorView.getSystemUiVisibility();
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }

        setContentView(R.layout.activity_mine_haoyou);
        // Binding must come before initData and check_btn, which both touch the bound views.
        ButterKnife.bind(this);
        // initData turns the spinner on and sends the friend request; check_btn(0) then shows the
        // still-empty tab 0, which hides the list and shows the placeholder until the response
        // arrives.
        initData();
        check_btn(0);
        AllUtil.getStatusBarHeight(title,this);
        hy_listview.setOnItemClickListener(new AdapterView.OnItemClickListener()//条目监听
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        frend_rrefresh.setOnRefreshListener(// 设置下拉刷新监听器
                new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        // Only the visible tab is reloaded; the other tab keeps its cached list
                        // and counter.
                        if (now_list_index==0)//now_list_index0是我的好友
                        {
                        requestGetInvites();//获取我的好友
                        }else {
                            get_Friend();//获取邀请好友
                        }
                    }
                });
    }

    protected void initData() {
        frend_rrefresh.setRefreshing(true);//刷新
        initUserData();
        requestGetInvites();//获取我的好友

    }
    private void initUserData() {
    }
    /**
     * Recolours both tab labels, moves the red underline to the chosen tab and rebuilds the list
     * from cached data without a network call. An index other than 0 or 1 changes only
     * now_list_index.
     */
    private void check_btn(int index)

    {
        switch (index) {
            case 0://我的好友
                textView2.setTextColor(getResources().getColor(R.color.title_bg));
                textView2_sy.setTextColor(getResources().getColor(R.color.text_gray_1F1613));
                one_bottom_view.setBackgroundResource(R.drawable.backgroud_red_radius2);
                two_bottom_view.setBackgroundResource(R.color.transparent);
                listinit(lists);

                break;
            case 1://已邀请好友
                textView2.setTextColor(getResources().getColor(R.color.text_gray_1F1613));
                textView2_sy.setTextColor(getResources().getColor(R.color.title_bg));
                one_bottom_view.setBackgroundResource(R.color.transparent);
                two_bottom_view.setBackgroundResource(R.drawable.backgroud_red_radius2);
                listinit_yq(friendlist);
                break;
        }
        now_list_index=index;
    }
    @OnClick({ R.id.back_title,R.id.zhanwei,R.id.yaoqing_friend, R.id.to_des, R.id.all_des, R.id.check_line1, R.id.check_line2})
    public void onViewClicked(View view) {
        Intent jubao;
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
            // The placeholder doubles as a retry button: the refresh layout is shown again so the
            // spinner is visible, then the active tab reloads, and the list callbacks decide again
            // whether the placeholder stays.
            case R.id.zhanwei:
                frend_rrefresh.setVisibility(View.VISIBLE);
                frend_rrefresh.setRefreshing(true);
                if (now_list_index==0)
                {
                    requestGetInvites();//获取我的好友
                }else {
                    get_Friend();//获取邀请好友
                }
                break;
            case R.id.yaoqing_friend:
                // Calls the two-argument overload, which builds the invite dialog; the
                // four-argument overload further down builds the accept/reject confirmation
                // instead.
                initToStoreDialog("","");


                break;
            case R.id.to_des:
                jubao = new Intent(this, MineHY_ListActivity.class);
                jubao.putExtra("money_type", "1");//今日收益
                startActivity(jubao);
                break;
            case R.id.all_des:
                jubao = new Intent(this, MineHY_ListActivity.class);
                jubao.putExtra("money_type", "0");//累计收益
                startActivity(jubao);
                break;
            case R.id.check_line1://我的好友

                // check_btn redraws from the cached lists, so switching tabs sends no request.
                check_btn(0);
                break;
            case R.id.check_line2://已邀请好友
                check_btn(1);
                break;

        }
    }

    /**
     * The latest invite dialog and its input field are kept in fields so onActivityResult can
     * write the scanned code into the field and post_friend can close the dialog. friend_code
     * stays non-null after the dialog first opens, even once it is dismissed.
     */
    private Dialog dialog1;
    private EditText friend_code;
    /**
     * A non-empty field is sent as a phone number through post_friend; an empty field starts the
     * permission check and QR scan instead.
     */
    public void initToStoreDialog(String url, String path) {
        View view = View.inflate(this, R.layout.dialog_friend, null);
        ImageView dialog_close = view.findViewById(R.id.dialog_close);
        RelativeLayout get_code_rela = view.findViewById(R.id.get_code_rela);
        friend_code = view.findViewById(R.id.friend_code);

        dialog1 = DialogUtils.dialogCenter(MineHYActivity.this, view, true);
        Tools.showDialog(dialog1);

        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog1);
            }
        });
        get_code_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(friend_code.getText().toString())){
                    post_friend(friend_code.getText().toString());
                }else {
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

    TopPopup topPopup;
    /**
     * Handles three cases. If all three permissions are granted, it starts a QR-only scan. If any
     * was denied before, so a rationale applies, it shows a toast and opens the app's system
     * settings page without asking in-app. Otherwise it anchors an explanation popup at all_hy and
     * requests all three permissions under REQUEST_CODE_SCAN_ONE.
     */
    private void open_carem() {
        // 查看相机权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            ScanUtil.startScan(this, REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator()
                    .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE)
                    .create());

        } else if (ActivityCompat.shouldShowRequestPermissionRationale
                (this, Manifest.permission.CAMERA)||ActivityCompat.shouldShowRequestPermissionRationale
                (this, Manifest.permission.READ_EXTERNAL_STORAGE)||ActivityCompat.shouldShowRequestPermissionRationale
                (this, Manifest.permission.READ_PHONE_STATE)) {
            // 提示需要权限
            AllUtil.SetToast(this, "请将相机|图片存储|电话权限手动打开", 0);
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);

        } else {
            // The popup is kept in a field so onRequestPermissionsResult can dismiss it once the
            // user answers.
            topPopup = new TopPopup();
            topPopup.showPopup(findViewById(R.id.all_hy), this, "权限说明\n用于调用系统相机,通过相机进行二维码扫描以获取邀请码。");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE}, REQUEST_CODE_SCAN_ONE);
        }
    }

    /**
     * The same code marks both the permission request and the scan launch. They arrive in
     * different callbacks, onRequestPermissionsResult and onActivityResult, so the two uses do not
     * collide.
     */
    private static final int REQUEST_CODE_SCAN_ONE = 1;
    public static final int DECODE = 1;


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_CODE_SCAN_ONE: {
                // Only grantResults[0], the camera entry, is tested. The scan started here sets no
                // scan-type filter, unlike the QR-only scan in open_carem.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (topPopup!=null){
                        topPopup.dismissPopup();
                    }
                    ScanUtil.startScan(this, REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator().create());
                } else {
                    // The popup is dismissed on both branches, so it never outlives the system
                    // permission prompt.
                    if (topPopup!=null){
                        topPopup.dismissPopup();
                    }
                    AllUtil.SetToast(this, "请将相机|图片存储|电话权限手动打开", 1);
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN_ONE) {
            // A null intent or a missing HmsScan is ignored without any message; only an empty
            // decoded string shows the toast.
            if (data != null) {
                HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
                if (obj != null) {
                    String getCode = obj.originalValue;
                    if (!TextUtils.isEmpty(getCode))
                    {
                        WYCODE=getCode;//获得码
                        // friend_code is null only if the invite dialog never opened. When it
                        // exists, the raw code is shown first and then replaced by the phone
                        // number code_friend returns.
                        if (friend_code!=null){
                            friend_code.setText(WYCODE);
                            code_friend(WYCODE,friend_code);
                        }
                    }else {
                        AllUtil.SetToast(this,"未能获取到邀请码",0);
                    }

                }
            }
        }

    }

    /**
     * Loads tab 0. On success it refills lists, writes both gold totals, rebuilds the tab-0
     * adapter and shows the count, for example 3 friends gives "(3)". On error it shows the
     * placeholder whatever tab is active. The user id comes from SpUtils; the literal arguments
     * are passed as they stand.
     */
    private void requestGetInvites()//我的好友
    {
        HttpHelperUser.getInstance().getFriendList(new ProgressSubscriber<Result<FriendEntity>>(this, false, new IOnNextListener<Result<FriendEntity>>() {
            @Override
            public void onNext(Result<FriendEntity> result) {
                lists.clear();
                lists.addAll(result.data.lists);
                today_money.setText(result.data.todayGold);
                all_money.setText(result.data.totalGold);
                listinit(lists);
                all_hy.setText("(" + lists.size() + ")");
                if (!init_view) {
                    get_Friend();
                }
                // Set after the check, so a second success, for example from a pull-to-refresh,
                // does not request invitations again.
                init_view = true;
                frend_rrefresh.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                frend_rrefresh.setRefreshing(false);
                //显示占位页
                zhanwei.setVisibility(View.VISIBLE);
                frend_rrefresh.setVisibility(View.GONE);
            }
        }), SpUtils.getInstance().getUserID(), 10, 1, "");
    }

    /**
     * Loads tab 1 and always updates its counter, but redraws the list only when tab 1 is visible.
     * On error the placeholder is shown only on tab 1, so a failure while tab 0 is showing leaves
     * that tab alone.
     */
    private void get_Friend()
    {
        HttpHelperUser.getInstance().get_Friend(new ProgressSubscriber<Result<List<FriendListEntity>>>(this, false, new IOnNextListener<Result<List<FriendListEntity>>>() {
            @Override
            public void onNext(Result<List<FriendListEntity>> result) {
                friendlist.clear();
                friendlist.addAll(result.data);
                all_sy.setText("(" + friendlist.size() + ")");
                // On the chained load at start-up tab 0 is usually active, so this only fills
                // friendlist for a later tab switch.
                if(now_list_index==1)
                {
                    listinit_yq(friendlist);
                }
                frend_rrefresh.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                frend_rrefresh.setRefreshing(false);
                //显示占位页
                if (now_list_index==1) {
                    zhanwei.setVisibility(View.VISIBLE);
                    frend_rrefresh.setVisibility(View.GONE);
                }
            }
        }));
    }

    /**
     * 同意拒绝添加好友
     *
     * @param ID
     * @param status
     */
    private void FriendInvite(final String ID, String status) {
        // status is "1" from the accept button and "2" from the reject button. On success it
        // reloads the invitations so the row shows its new state; on failure it shows the error
        // message.
        HttpHelperUser.getInstance().FriendInvite(new ProgressSubscriber<Result<String>>(this, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> result) {
                get_Friend();
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(MineHYActivity.this,e.getMessage(),0);
            }
        }), ID, status);
    }

    /**
     * 邀请好友
     * @param phone
     */
    private void post_friend(String phone) {
        HttpHelperUser.getInstance().post_Friend(new ProgressSubscriber<Result<String>>(this, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> result) {
                // The dialog closes only on success; on error it stays open with the input intact,
                // so the user can correct the number.
                dialog1.dismiss();
                AllUtil.SetToast(MineHYActivity.this,"发送邀请成功",0);
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(MineHYActivity.this,e.getMessage(),0);
            }
        }), phone);
    }

    /**
     * 从二维码获取手机号
     * @param code
     */
    private void code_friend(String code,EditText friend_code0) {
        HttpHelperUser.getInstance().code_Friend(new ProgressSubscriber<Result<CodeFriendEntity>>(this, new IOnNextListener<Result<CodeFriendEntity>>() {
            @Override
            public void onNext(Result<CodeFriendEntity> result) {
                // Writes the returned phone over the scanned code in the dialog field, so the next
                // tap on get_code_rela sends that number through post_friend.
                friend_code0.setText(result.data.phone);

            }

            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(MineHYActivity.this,e.getMessage(),0);
            }
        }), code);
    }
    /**
     * 初始化listview
     */
    public void listinit(List<FriendModel> data) {

        // Each call wraps the shared list in a new adapter. With 0 items the placeholder becomes
        // VISIBLE and frend_rrefresh GONE, which also removes the pull gesture, so the placeholder
        // tap is then the only way to reload.
        customAdapter = new CustomAdapter(data);
        hy_listview.setAdapter(customAdapter);
        customAdapter.notifyDataSetChanged();
        if (data.size() > 0) {
            zhanwei.setVisibility(View.GONE);
            frend_rrefresh.setVisibility(View.VISIBLE);
        } else {
            zhanwei.setVisibility(View.VISIBLE);
            frend_rrefresh.setVisibility(View.GONE);
        }
    }
    public void listinit_yq(List<FriendListEntity> data) {

        // Mirrors listinit for tab 1, including the same empty-list swap to the placeholder.
        customAdapter1 = new CustomAdapter_yq(data);
        hy_listview.setAdapter(customAdapter1);
        customAdapter1.notifyDataSetChanged();

        if (data.size() > 0) {
            zhanwei.setVisibility(View.GONE);
            frend_rrefresh.setVisibility(View.VISIBLE);
        } else {
            zhanwei.setVisibility(View.VISIBLE);
            frend_rrefresh.setVisibility(View.GONE);
        }
    }
    /**
     * Wraps the caller's list without copying it, so later changes to lists show on the next
     * notifyDataSetChanged or redraw.
     */
    class CustomAdapter extends BaseAdapter
    {
        private List<FriendModel> data;
        public CustomAdapter(List<FriendModel> data)
        {
            this.data = data;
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
            // Recycled rows are reused as they are; every field is set again below, so no value
            // from a previous row survives.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_mine_hy, parent, false);
            }
            TextView tv_name=convertView.findViewById(R.id.tv_name);
            TextView tv_phone=convertView.findViewById(R.id.tv_phone);
            TextView tv_money=convertView.findViewById(R.id.tv_money);
            TextView zhuanzeng=convertView.findViewById(R.id.zhuanzeng);
            TextView tv_time=convertView.findViewById(R.id.tv_time);
            RoundedImageView iv_hy=convertView.findViewById(R.id.iv_hy_view);
            Tools.setBgCircleBox(zhuanzeng,25,0.5f,R.color.text_red_FE5921,R.color.white);
            tv_name.setText(data.get(position).name);
            tv_phone.setText(Const.hideMiddle(data.get(position).phone));
            tv_money.setText("+"+data.get(position).provide_gold);
            tv_time.setText(data.get(position).create_time_text);
            GlideUtil.loadCircle(MineHYActivity.this, data.get(position).avatar, iv_hy);
            // A new listener is set on each bind, so a recycled row always opens the entry at its
            // current position. It passes the row's phone, name and uid as the extras "phone",
            // "des" and "id".
            zhuanzeng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent to_zz=new Intent(MineHYActivity.this,MineStoreZz1Activity.class);
                    to_zz.putExtra("phone",data.get(position).phone);
                    to_zz.putExtra("des",data.get(position).name);
                    to_zz.putExtra("id",data.get(position).uid);
                    startActivity(to_zz);
                }
            });
            return convertView;
        }
    }
    /**
     * Rows show the invited user's passive_snap details and, depending on status, either action
     * buttons or a fixed accepted or rejected label.
     */
    class CustomAdapter_yq extends BaseAdapter
    {
        private List<FriendListEntity> data;
        public CustomAdapter_yq(List<FriendListEntity> data)
        {
            this.data = data;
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
            // Pending rows (status 0) always get a fresh view. case 0 below changes no visibility,
            // so a recycled accepted or rejected row would otherwise keep one of its two buttons
            // hidden.
            if (convertView == null || data.get(position).status == 0) {
                convertView = getLayoutInflater().inflate(R.layout.item_mine_hy_yq, parent, false);
            }
            RoundedImageView iv_hy_view=convertView.findViewById(R.id.iv_hy_view);
            TextView tv_name=convertView.findViewById(R.id.tv_name);
            TextView tv_phone=convertView.findViewById(R.id.tv_phone);
            TextView tv_money=convertView.findViewById(R.id.tv_money);
            TextView tv_time=convertView.findViewById(R.id.tv_time);
            ImageView view=convertView.findViewById(R.id.iv_hy);
            tv_name.setText(data.get(position).passive_snap.nickname);
            tv_phone.setText(Const.hideMiddle(data.get(position).passive_snap.phone));
            GlideUtil.loadCircle(MineHYActivity.this, data.get(position).passive_snap.avatar, iv_hy_view);
            Tools.setBgCircleBox(tv_time,6,0.5f,R.color.im_msgnum_false,R.color.white);
            Tools.setBgCircleBox(tv_money,6,0.5f,R.color.text_red_FE5921,R.color.white);
            // For status 1, tv_money shows the accepted label and tv_time is hidden; status 2 does
            // the opposite with the rejected label. Status 0 keeps both views as inflated, so both
            // act as buttons. Other values leave the view as inflated or recycled.
            switch (data.get(position).status)
            {
                case 0:
                    break;
                case 1:
                    tv_money.setText("已接受");
                    tv_money.setVisibility(View.VISIBLE);
                    tv_time.setVisibility(View.GONE);
                    break;
                case 2:
                    tv_time.setText("已拒绝");
                    tv_time.setVisibility(View.VISIBLE);
                    tv_money.setVisibility(View.GONE);
                    break;
            }
            // Both listeners check status again at click time, so on an accepted or rejected row
            // the remaining visible label does nothing when tapped.
            tv_money.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.get(position).status==0)
                    {
                        initToStoreDialog("","确定通过该好友邀请？",data.get(position).id,"1");
                    }
                }
            });
            tv_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.get(position).status==0)
                    {
                        initToStoreDialog("","确定拒绝该好友邀请？",data.get(position).id,"2");
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * 提示框
     *
     * @param dialog_title1
     * @param dialog_tv_msg1
     */
    public void initToStoreDialog(String dialog_title1, String dialog_tv_msg1,final String code,final String area_id) {
        View view = View.inflate(MineHYActivity.this, R.layout.dialog_center, null);

        RelativeLayout dialog_rela_close = view.findViewById(R.id.dialog_rela_close);
        TextView dialog_tv_close = view.findViewById(R.id.dialog_tv_close);
        RelativeLayout dialog_rela_ok = view.findViewById(R.id.dialog_rela_ok);
        TextView dialog_tv_ok = view.findViewById(R.id.dialog_tv_ok);
        dialog_tv_ok.setText("是");
        dialog_tv_close.setText("否");

        TextView dialog_title = view.findViewById(R.id.dialog_title);
        TextView dialog_tv_msg = view.findViewById(R.id.dialog_tv_msg);

        dialog_title.setText(dialog_title1);
        dialog_tv_msg.setText(dialog_tv_msg1);
        dialog = DialogUtils.dialogCenter(MineHYActivity.this, view, true);
        Tools.showDialog(dialog);

        dialog_rela_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog);

            }
        });
        dialog_rela_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request is sent; the list reloads only when
                // FriendInvite succeeds.
                Tools.dimssDialog(dialog);

                FriendInvite(code,area_id);
            }
        });
    }
}
