/*
 * Shows the user's list of communities and lets them add or remove one. requestGetInvites loads
 * the list into the shared lists field, which the adapter shows. Tapping a row opens
 * MineHouseActivity, and the row's delete icon opens a confirmation dialog (initToStoreDialog).
 * Confirming calls delWy, and a successful delete reloads the list. The tv_ok button runs a
 * permission flow for camera, storage and phone state, then starts a QR-only scan. The scan's text
 * after its first "=" is passed as WYCODE to MineWyAddActivity.
 */
package com.cynono.storelm.ui.activity.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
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
import com.cynono.storelm.entity.WyListEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.TopPopup;
import com.cynono.storelm.view.PullListView;

import java.util.ArrayList;
import java.util.List;

public class MineWyAddsActivity extends FragmentActivity {
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.hy_listview)
    PullListView hy_listview;
    @BindView(R.id.zhanwei)
    RelativeLayout zhanwei;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    /**
     * Holds the dialog most recently built by initToStoreDialog; both of its buttons dismiss
     * whatever dialog this field holds when they are tapped.
     */
    protected Dialog dialog;
    //动态权限申请的权限码
    private int REQUEST_CAMERA_PERMISSION = 11086;
    /**
     * This one code is used both for the permission request and for the scan activity, so
     * onRequestPermissionsResult and onActivityResult both match on it.
     */
    private static final int REQUEST_CODE_SCAN_ONE = 0X01;
    public static final int CAMERA_REQ_CODE = 111;
    public static final int DECODE = 1;

    protected int getLayoutId() {
        return R.layout.activity_mine_wuye;
    }  private List<WyListEntity> lists = new ArrayList<>(); String WYCODE = "";
    /**
     * Runs from onCreate after ButterKnife.bind, so hy_listview is already bound here.
     */
    protected void initView() { hy_listview.setDivider(null);
        hy_listview.setDividerHeight(16);
        hy_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is used directly as an index into lists, passing that row's
                // title as "housename" and its community_id as "id".
                Intent tomyhouse = new Intent(MineWyAddsActivity.this, MineHouseActivity.class);
                tomyhouse.putExtra("housename", lists.get(position).title);  tomyhouse.putExtra("id", lists.get(position).community_id);
                startActivity(tomyhouse);
            }
        });
    }  protected void initData() {
        // Loads the list once at creation; after that, the list is only reloaded by a successful
        // delete in delWy.
        requestGetInvites(MineWyAddsActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }  @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            Window window = this.getWindow();
            // These flags let the layout draw under the status bar, and the transparent color on
            // API 23+ lets that content show through.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            //状态栏使用深色图标
            View decorView = getWindow().getDecorView();
            // Reads back the flags set above and ORs in the light-status-bar flag, so the two
            // layout flags are kept rather than overwritten.
            int flags = decorView.getSystemUiVisibility();
            flags = flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flags);
        }
        setContentView(R.layout.activity_mine_wuye);
        // Binding has to follow setContentView so the @BindView fields resolve, and initView and
        // initData use those fields, so they come after it.
        ButterKnife.bind(this);
        initView();
        initData();
        AllUtil.getStatusBarHeight(title, this);
    }  @OnClick({R.id.back_title, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
            case R.id.tv_ok:

                // Three outcomes: all three permissions already granted starts the scan at once; a
                // rationale case sends the user to settings; otherwise the popup is shown and the
                // system prompt is raised.
                if (ContextCompat.checkSelfPermission(MineWyAddsActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(MineWyAddsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(MineWyAddsActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    //申请的权限全部允许
                    ScanUtil.startScan(MineWyAddsActivity.this, REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE).create());
                }
                //判断是否需要向用户解释为什么需要申请该权限
                else if (ActivityCompat.shouldShowRequestPermissionRationale(MineWyAddsActivity.this, Manifest.permission.CAMERA)
                        || ActivityCompat.shouldShowRequestPermissionRationale(MineWyAddsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        || ActivityCompat.shouldShowRequestPermissionRationale(MineWyAddsActivity.this, Manifest.permission.READ_PHONE_STATE)) {

                    AllUtil.SetToast(MineWyAddsActivity.this, "请将相机|图片存储|电话权限手动打开", 0);
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);

                } else {//请求权限方法
                    // The explanation popup is anchored to tv_ok while the system prompt is up. It
                    // is dismissed in onResume or in onRequestPermissionsResult, whichever comes
                    // first.
                    topPopup = new TopPopup();
                    topPopup.showPopup(findViewById(R.id.tv_ok), MineWyAddsActivity.this, "权限说明\n用于调用系统相机,通过相机进行二维码扫描以获取邀请码。");
                    // The permissions are listed in this order, so grantResults[0] in the result
                    // handler is the CAMERA result.
                    ActivityCompat.requestPermissions(MineWyAddsActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, REQUEST_CODE_SCAN_ONE);
                }
                break;
            default:
                break;
        }
    }  TopPopup topPopup;  @Override
    protected void onResume() {
        super.onResume();
        if (topPopup != null) {
            topPopup.dismissPopup();
        }
    }  @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull java.lang.String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_SCAN_ONE:
                // Only the first result (camera) decides; the storage and phone-state results in
                // grantResults are not looked at before the scan starts.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (topPopup != null) {
                        topPopup.dismissPopup();
                    }
                    //调用统一入口
                    ScanUtil.startScan(MineWyAddsActivity.this, REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE).create());
                } else {
                    if (topPopup != null) {
                        topPopup.dismissPopup();
                    }
                    // When the camera is refused, the user is sent to the app's settings page with
                    // a toast, as in the rationale branch of onViewClicked.
                    AllUtil.SetToast(MineWyAddsActivity.this, "请将相机|图片存储|电话权限手动打开", 1);
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }  //请求权限；
    private void requestPermission(int requestCode, int mode) {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
    }  @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing happens when the scanner returns no data or the "SCAN_RESULT" extra is not an
        // HmsScan.
        if (requestCode == REQUEST_CODE_SCAN_ONE) {
            if (data != null) {
                Object obj = data.getParcelableExtra("SCAN_RESULT");
                if (obj instanceof HmsScan) {
                    HmsScan hmsScan = (HmsScan) obj;
                    String getCode = hmsScan.originalValue;
                    //取等号后面的内容作为邀请码
                    String subCode = "=";
                    // Everything after the first "=" becomes the code. For example, "code=AB12"
                    // gives index 4 and substring(5) = "AB12", and "a=b=c" gives "b=c". "code="
                    // gives an empty code, which is still passed on.
                    int index = -1;
                    if (getCode.contains("=")) {
                        index = getCode.indexOf(subCode);
                    }
                    if (index != -1) {  WYCODE = getCode.substring(index + subCode.length());
                        Intent tophoto = new Intent(MineWyAddsActivity.this, MineWyAddActivity.class);
                        tophoto.putExtra("WYCODE", WYCODE);
                        startActivity(tophoto);
                    } else {
                        // A scan with no "=" shows a toast and opens nothing.
                        AllUtil.SetToast(MineWyAddsActivity.this, "未能获取到邀请码", 0);
                    }
                }
            }
        }
    }  private void requestGetInvites(final Context context) {
        HttpHelperUser.getInstance().getMineWY(new ProgressSubscriber<Result<List<WyListEntity>>>(context, false, new IOnNextListener<Result<List<WyListEntity>>>() {
            @Override
            public void onNext(Result<List<WyListEntity>> result) {
                AllUtil.GetLog(1, "小区列表", "result=" + result.data);
                // Clearing before addAll keeps a reload after a delete from stacking the new rows
                // on top of the old ones.
                lists.clear();
                lists.addAll(result.data);
                // A non-empty result gets a fresh adapter and hides the placeholder zhanwei; an
                // empty result shows only the placeholder.
                if (lists.size() > 0) {
                    CustomAdapter customAdapter = new CustomAdapter(lists);
                    hy_listview.setAdapter(customAdapter);
                    zhanwei.setVisibility(View.GONE);
                    hy_listview.setVisibility(View.VISIBLE);
                } else {
                    zhanwei.setVisibility(View.VISIBLE);
                    hy_listview.setVisibility(View.GONE);
                }
            }  @Override
            public void onError(Throwable e) {
                // On failure, the error message is toasted and the placeholder replaces the list,
                // whatever rows were loaded before.
                AllUtil.SetToast(context, e.getMessage(), 0);   zhanwei.setVisibility(View.VISIBLE);
                hy_listview.setVisibility(View.GONE);
            }
        }));
    }  private void delWy(final Context context, String id) {
        // The response body is ignored. Success only triggers a fresh requestGetInvites, so the
        // list shown always comes from the server; failure just shows the message.
        HttpHelperUser.getInstance().delWy(new ProgressSubscriber<Result<List<WyListEntity>>>(context, false, new IOnNextListener<Result<List<WyListEntity>>>() {
            @Override
            public void onNext(Result<List<WyListEntity>> result) {
                requestGetInvites(MineWyAddsActivity.this);
            }  @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(context, e.getMessage(), 0);
            }  }), id);
    }  class CustomAdapter extends BaseAdapter {  private List<WyListEntity> data;  public CustomAdapter(List<WyListEntity> data) {
            this.data = data;
        }  @Override
        public int getCount() {
            return data.size();
        }  @Override
        public Object getItem(int position) {
            return data.get(position);
        }  @Override
        public long getItemId(int position) {
            // The row position doubles as the item id; the data itself is read by position.
            return position;
        }  @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated only when none is recycled. The child views are looked up again on
            // every call, and the delete listener is replaced each time, so a recycled row acts on
            // its current item.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_mine_wys, parent, false);
            }
            TextView tv_phone = (TextView) convertView.findViewById(R.id.home_title);
            ImageView del = (ImageView) convertView.findViewById(R.id.del);
            tv_phone.setText(data.get(position).title); del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirm text uses this row's title, and this row's id is the one that
                    // will be deleted if confirmed.
                    initToStoreDialog("温馨提示", "是否要删除 " + data.get(position).title + " ?", data.get(position).id);
                }
            });
            return convertView;
        }
    }  public void initToStoreDialog(String dialog_title1, String dialog_tv_msg1, final String id) {
        // Builds the confirm dialog from dialog_center and fills in the title and message. Close
        // only dismisses it; OK dismisses it and then calls delWy with the given id.
        View view = View.inflate(MineWyAddsActivity.this, R.layout.dialog_center, null);
        RelativeLayout dialog_rela_close = view.findViewById(R.id.dialog_rela_close);
        TextView view1 = view.findViewById(R.id.dialog_tv_close);
        RelativeLayout dialog_rela_ok = view.findViewById(R.id.dialog_rela_ok);
        TextView view2 = view.findViewById(R.id.dialog_tv_ok);
        TextView dialog_title = view.findViewById(R.id.dialog_title);
        TextView dialog_tv_msg = view.findViewById(R.id.dialog_tv_msg);  dialog_title.setText(dialog_title1);
        dialog_tv_msg.setText(dialog_tv_msg1);  dialog = DialogUtils.dialogCenter(MineWyAddsActivity.this, view, true);
        Tools.showDialog(dialog);
        dialog_rela_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog);
            }
        });  dialog_rela_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog);
                delWy(MineWyAddsActivity.this, id);
            }
        });
    }
}
