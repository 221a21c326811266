/*
 * Shows one store on a fixed, non-interactive AMap view and offers a bottom dialog for opening an
 * external map app. onCreate binds the views, then initData reads the store name, address,
 * coordinates and logo URL from the Intent. Next it moves the camera, locks the map controls and
 * places a single marker. The lat and lng read at startup are reused later by the dialog's
 * buttons. The activity forwards its lifecycle callbacks to the MapView.
 */
package com.cynono.storelm.ui.activity.store;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.baidu.location.LocationClient;
import com.gclibrary.dialog.DialogUtils;
import com.gclibrary.util.Tools;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.StoreEntity;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.ImageDownloaderTask;
import com.cynono.storelm.utils.MapLauncher;

public class StoreMapActivity extends FragmentActivity {

    @BindView(R.id.mv)
    MapView mv;

    AMap aMap;
    private UiSettings mUiSettings;
    private StoreEntity storeEntity;
    private double lat, lng;
    private String Title;
    private String address;
    private String logo;
    @BindView(R.id.iv_go)
    ImageView ivGo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.title)
    LinearLayout title;
    private Dialog dialog;

    protected int getLayoutId() {
        return R.layout.activity_store_map;
    }

    protected void initView() {
    }

    protected void initData() {
        // Static privacy-consent call on the location library. No LocationClient is created
        // anywhere else in this activity.
        LocationClient.setAgreePrivacy(true);
        storeEntity = (StoreEntity) getIntent().getExtras().getSerializable("storeEntity");
        // Missing coordinate extras default to 0, so the camera and the marker would both land at
        // latitude 0, longitude 0.
        lat = getIntent().getDoubleExtra("lat", 0);
        lng = getIntent().getDoubleExtra("lng", 0);
        Title = getIntent().getStringExtra("Title");
        address = getIntent().getStringExtra("address");
        // The "icon" extra holds the logo URL that addMarkerPoint hands to the image download
        // task.
        logo = getIntent().getStringExtra("icon");

        tvName.setText(Title);
        tvContent.setText(address);
        // The store name fills both the info card and the title bar.
        title_text.setText(Title);
    }

    /**
     * Adds one non-draggable marker titled with the store name. Its icon is whatever
     * bitmapDescriptors holds at this moment. The download callback stores into that field
     * and applies it to the marker already added.
     */
    private void addMarkerPoint(double lat, double log, int icon) {
        ImageDownloaderTask task = new ImageDownloaderTask(new ImageDownloaderTask.OnBitmapDownloadListener() {
            @Override
            public void onBitmapDownloadSuccess(BitmapDescriptor bitmapDescriptor) {
                bitmapDescriptors = bitmapDescriptor;
                // The marker can still be null if the callback fires before addMarker below has
                // returned. In that case only the field is updated.
                if (storeMarker != null) {
                    storeMarker.setIcon(bitmapDescriptor);
                }
            }

            @Override
            public void onBitmapDownloadFailed() {

            }
        });
        task.execute(logo);
        LatLng point = new LatLng(lat, log);
        // 准备 marker option
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(point);
        markerOptions.title(Title);
        markerOptions.draggable(false);
        markerOptions.visible(true);
        markerOptions.icon(bitmapDescriptors);
        storeMarker = aMap.addMarker(markerOptions);
    }

    /**
     * The single marker placed by addMarkerPoint, kept so the download callback can change its
     * icon later.
     */
    private Marker storeMarker;

    /**
     * Holds the most recently downloaded logo descriptor and stays null until a download succeeds.
     */
    BitmapDescriptor bitmapDescriptors = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.WHITE);
            }
            View decorView = getWindow().getDecorView();
            int option = decorView.getSystemUiVisibility();
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        setContentView(R.layout.activity_store_map);
        ButterKnife.bind(this);
        // Has to run after ButterKnife.bind, because it writes to the bound TextViews. It also has
        // to run before the camera move, because it fills lat and lng.
        initData();
        AllUtil.getStatusBarHeight(title, this);
        // MapView needs onCreate with the saved state before getMap is called. The matching
        // onResume, onPause, onSaveInstanceState and onDestroy forwards appear further down.
        mv.onCreate(savedInstanceState);// 此方法必须重写

        if (aMap == null) {
            aMap = mv.getMap();
        }
        // 移动镜头到门店位置
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(lat
                , lng), 18, 30, 0));
        aMap.moveCamera(mCameraUpdate);

        // Controls are locked after the camera move, so the view stays centred on the store.
        initMap();
        refreshMapPoint();

    }

    public void initMap() {
        //关闭地图控件和手势
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setScaleControlsEnabled(false);
        mUiSettings.setZoomGesturesEnabled(false);
        mUiSettings.setScrollGesturesEnabled(false);
        // This call also covers the zoom and scroll gestures switched off individually above.
        mUiSettings.setAllGesturesEnabled(false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the MapView together with the activity.
        mv.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mv.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        mv.onPause();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mv.onSaveInstanceState(outState);
    }

    //添加Marker覆盖物
    private void refreshMapPoint() {
        // Places the marker at the coordinates read in initData.
        addMarkerPoint(lat, lng, R.mipmap.map_xq);
    }

    @OnClick({R.id.back_title, R.id.iv_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
            case R.id.iv_go:
                initDialog();
                break;
        }
    }

    /**
     * Builds a new bottom dialog on every tap and overwrites the dialog field, which dimssDialog
     * then closes. Each of the three buttons dismisses it. The two map buttons pass the store's
     * lat and lng with an empty label. They differ only in the last argument: 1 from the baidu
     * view and 0 from the gaode view.
     */
    public void initDialog() {
        View dialogview = View.inflate(this, R.layout.dialog_result_bottomlocation, null);
        TextView baidu = (TextView) dialogview.findViewById(R.id.baidu);
        TextView gaode = (TextView) dialogview.findViewById(R.id.gaode);
        TextView close = (TextView) dialogview.findViewById(R.id.close);
        dialog = DialogUtils.dialogBottom(this, dialogview, true);
        baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dimssDialog();
                MapLauncher.openMap(StoreMapActivity.this, lat, lng, "", 1);

            }
        });
        gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapLauncher.openMap(StoreMapActivity.this, lat, lng, "", 0);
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

    /**
     * Acts on whichever dialog initDialog created most recently.
     */
    public void dimssDialog() {
        Tools.dimssDialog(dialog);
    }


}
