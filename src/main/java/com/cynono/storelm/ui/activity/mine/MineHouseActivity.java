/*
 * Lists the rooms of a house, lets the user delete a room after confirming, and starts a QR scan
 * whose result goes to MineWyAddActivity. onCreate sets up the window, binds views, then runs
 * initView, which reads the house id and name, and initData, which fetches the rooms for that id.
 * The response fills a CustomAdapter or shows the zhanwei placeholder. A confirmed delete calls
 * delhouse and then fetches the list again. The scan button checks or requests permissions first,
 * and onActivityResult takes the text after the first '=' of the scanned value.
 */
package com.cynono.storelm.ui.activity.mine;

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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.HouseDataEntity;
import com.cynono.storelm.entity.HouseEntity;
import com.cynono.storelm.entity.WyListEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.TopPopup;
import com.cynono.storelm.view.PullListView;

import java.util.ArrayList;
import java.util.List;

public class MineHouseActivity extends FragmentActivity {
    @BindView(R.id.house_title)
    TextView house_title;
    @BindView(R.id.hy_listview)
    PullListView hy_listview;
    /**
     * Permission explanation popup. It is created only on the path that requests permissions, and
     * it is dismissed in onResume and in onRequestPermissionsResult.
     */
    TopPopup topPopup;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.zhanwei)
    RelativeLayout zhanwei;
    @BindView(R.id.title)
    LinearLayout title;


    protected Dialog dialog;
    /**
     * House id sent with each room list request; initView replaces the initial empty value with
     * the Intent extra "id".
     */
    String id = "";

    /**
     * Used both as the permission request code and as the scan request code, so
     * onRequestPermissionsResult and onActivityResult both match on it.
     */
    private static final int REQUEST_CODE_SCAN_ONE = 1;
    public static final int DECODE = 1;
    public static final int CAMERA_REQ_CODE = 111;
    private int REQUEST_CAMERA_PERMISSION = 11086;
    /**
     * Last code taken from a scanned QR value, passed on as the WYCODE extra.
     */
    String WYCODE = "";
    /**
     * Backing list shared with CustomAdapter; each successful list response clears and refills it.
     */
    private List<HouseEntity> lists = new ArrayList<>();

    protected int getLayoutId() {
        return R.layout.activity_mine_house;
    }

    protected void initView() {
        // Must run after ButterKnife.bind, because house_title and hy_listview are bound fields.
        id = getIntent().getStringExtra("id");
        house_title.setText(getIntent().getStringExtra("housename"));

        hy_listview.setDivider(null);
        // With the divider drawable removed, only a 16-pixel gap remains between rows.
        hy_listview.setDividerHeight(16);

        // Rows have no click action; deletion is handled by the delete icon inside each row.
        hy_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    protected void initData() {
        requestGetInvites(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // On KITKAT and up the layout extends under the status bar, while the transparent color
        // needs M. The light-status-bar flag is ORed onto the current flags so the fullscreen
        // flags set just above are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            View decorView = getWindow().getDecorView();
            //设置状态栏文字颜色及图标为深色
            int flags = decorView.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flags);
        }
        // Content is set before ButterKnife.bind so the views exist when fields are bound;
        // initView and initData both use those fields.
        setContentView(R.layout.activity_mine_house);
        ButterKnife.bind(this);
        initView();
        initData();

        AllUtil.getStatusBarHeight(title,this);
    }

    @OnClick({R.id.tv_ok, R.id.back_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // 动态申请权限
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    ScanUtil.startScan(this, REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE).create());
                } else {
                    // 弹出框 还是 申请权限
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
                            && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)
                    ) {
                        topPopup = new TopPopup();
                        topPopup.showPopup(findViewById(R.id.tv_ok), this, "权限说明\n用于调用系统相机,通过相机进行二维码扫描以获取邀请码。");
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE},
                                REQUEST_CODE_SCAN_ONE);
                    } else {
                        AllUtil.SetToast(this,"请将相机|图片存储|电话权限手动打开",0);
                        // A "package" URI built from this app's package name makes the settings
                        // action open this app's details screen.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.back_title:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removes the explanation popup once the activity is in front again, for example after the
        // permission dialog or the settings screen closes.
        if (topPopup != null) {
            topPopup.dismissPopup();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_SCAN_ONE:
                // Only the first result is checked, and it belongs to CAMERA, the first entry of
                // the request array. On grant the scan starts with default options, which set no
                // scan-type filter.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (topPopup != null) {
                        topPopup.dismissPopup();
                    }
                    ScanUtil.startScan(this, REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator().create());
                } else {
                    // On denial, or on an empty result array, the popup is removed and the app's
                    // settings screen is opened.
                    if (topPopup != null) {
                        topPopup.dismissPopup();
                    }
                    AllUtil.SetToast(this,"请将相机|图片存储|电话权限手动打开",1);
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Builds a request for camera and storage only; phone state is not in this array.
     */
    private void requestPermission(int requestCode, int codeType) {
        String[] permissions = {
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };

        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    /**
     * 接收处理结果。
     *
     * @param requestCode 请求码。
     * @param resultCode  结果码
     * @param data        数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent or a missing SCAN_RESULT extra leaves the screen unchanged.
        if (requestCode == REQUEST_CODE_SCAN_ONE) {
            if (data != null) {
                HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
                if (obj != null) {
                    String getCode = obj.originalValue;
                    // The code is everything after the first '='. For "code=AB12" the index is 4
                    // and the substring starts at 5, giving "AB12"; "a=b=c" gives "b=c". A value
                    // ending in '=' gives an empty code, and a value with no '=' shows a toast
                    // instead.
                    int index = -1;
                    if (getCode.contains("=")) {
                        index = getCode.indexOf("=");
                    }
                    if (index != -1) {
                        WYCODE = getCode.substring(index + "=".length());
                        Intent tophoto = new Intent( this, MineWyAddActivity.class);
                        tophoto.putExtra("WYCODE",WYCODE);
                        startActivity(tophoto);
                    }else {
                        AllUtil.SetToast(this,"未能获取到邀请码",0);
                    }
                }
            }
        }
    }

    private void requestGetInvites(final Context context) {
        // Requests the rooms for the house id read in initView; the outcome arrives through the
        // listener below.
        HttpHelperUser.getInstance().getMineHouse(new ProgressSubscriber<Result<HouseDataEntity>>(context
                , new IOnNextListener<Result<HouseDataEntity>>() {
            @Override
            public void onNext(Result<HouseDataEntity> result) {
                AllUtil.GetLog(1, "房间列表", "result=" + result.data);
                // The shared list is cleared and refilled, and a new adapter is built on every
                // response rather than notifying the old one. An empty list shows the zhanwei
                // placeholder instead of the list.
                lists.clear();
                lists.addAll(result.data.data);
                if (lists.size() > 0) {
                    CustomAdapter customAdapter = new CustomAdapter(lists);
                    hy_listview.setAdapter(customAdapter);
                    zhanwei.setVisibility(View.GONE);
                    hy_listview.setVisibility(View.VISIBLE);
                } else {
                    zhanwei.setVisibility(View.VISIBLE);
                    hy_listview.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(context, e.getMessage(), 0);
                zhanwei.setVisibility(View.VISIBLE);
                hy_listview.setVisibility(View.GONE);
            }
        }), id);

    }


    /**
     * The id parameter is the room id from a row, not the house id field. After a successful
     * delete the whole room list is fetched again.
     */
    private void delWy(final Context context,String id) {
        HttpHelperUser.getInstance().delhouse(new ProgressSubscriber<Result<List<WyListEntity>>>(context
                , new IOnNextListener<Result<List<WyListEntity>>>() {
            @Override
            public void onNext(Result<List<WyListEntity>> result) {
                requestGetInvites(MineHouseActivity.this);
            }
            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(context, e.getMessage(), 0);
            }
        }),id);
    }

    /**
     * Adapter over the list it is given, which is the activity's shared list. Rows reuse
     * convertView when one is passed in.
     */
    class CustomAdapter extends BaseAdapter {
        private List<HouseEntity> data;

        public CustomAdapter(List<HouseEntity> data) {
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
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_mine_wys, parent, false);
            }
            // The label joins building, unit and room: building_number 3, unit_number 2 and
            // room_number 501 give "3栋/2单元/501". The delete listener is set again on every call,
            // so a reused row deletes the item it now shows.
            final TextView tv_name = (TextView) convertView.findViewById(R.id.home_title);
            ImageView del=(ImageView) convertView.findViewById(R.id.del);
            tv_name.setText(data.get(position).building_number+"栋/"+data.get(position).unit_number+"单元/"+data.get(position).room_number);
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The message quotes the row's label, and the room id is taken from this row's
                    // position when it is bound.
                    initToStoreDialog("温馨提示","是否要删除("+tv_name.getText().toString()+")该房间？",data.get(position).id);
                }
            });
            return convertView;
        }
    }

    /**
     * Builds a centered two-button dialog from dialog_center and stores it in the dialog field,
     * which both button listeners then dismiss.
     */
    public void initToStoreDialog(String dialog_title1,String dialog_tv_msg1,String id) {
        View view = View.inflate(this, R.layout.dialog_center, null);
        RelativeLayout dialog_rela_close = (RelativeLayout) view.findViewById(R.id.dialog_rela_close);
        TextView view1 = (TextView) view.findViewById(R.id.dialog_tv_close);
        RelativeLayout dialog_rela_ok = (RelativeLayout) view.findViewById(R.id.dialog_rela_ok);
        TextView view2 = (TextView) view.findViewById(R.id.dialog_tv_ok);
        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView dialog_tv_msg = (TextView) view.findViewById(R.id.dialog_tv_msg);
        dialog_title.setText(dialog_title1);
        dialog_tv_msg.setText(dialog_tv_msg1);
        dialog = DialogUtils.dialogCenter(this, view, true);
        Tools.showDialog(dialog);
        dialog_rela_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog);
            }
        });

        // Confirm dismisses the dialog first and then starts the delete for the id passed in;
        // close only dismisses.
        dialog_rela_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog);
                delWy(MineHouseActivity.this,id);
            }
        });
    }

}
