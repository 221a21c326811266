/*
 * Lets the user pick a map point. One location fix on opening selects and centres the current
 * position, and each map tap selects another point. selectPoint is the single path that sets
 * latitude, longitude and address and moves the one marker. When no address came with the point,
 * it starts a background geocoder lookup whose answer is kept only if the point has not changed in
 * the meantime. The confirm button returns the point only once address is non-null. The MapView's
 * lifecycle is forwarded by hand, and the location client is released on destroy.
 */
package com.cynono.storelm.ui.activity;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.gclibrary.base.BaseActivity;
import com.cynono.storelm.R;
import com.cynono.storelm.utils.AllUtil;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 地图选点：先定位到当前位置，点击地图可改选一点；确定后以 RESULT_OK 交回
 * latitude、longitude 和 address。
 */
public class BDMapActivity extends BaseActivity {

    @BindView(R.id.mv)
    MapView mv;
    @BindView(R.id.tv_addr)
    TextView tvAddr;

    /**
     * Taken from mv in onCreate.
     */
    private AMap aMap;
    /**
     * Created on the first selected point and moved afterwards, so at most one marker is on the
     * map.
     */
    private Marker marker;
    /**
     * Stays null when the client could not be built; onDestroy checks for that.
     */
    private AMapLocationClient locationClient;
    /**
     * latitude and longitude hold the last selected point; a background lookup compares against
     * them to drop stale answers.
     */
    private double latitude;
    private double longitude;
    /**
     * Null until a point is chosen, by the location report or by a tap on the map, and while the
     * chosen point's address is looked up.
     */
    private String address;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bdmap;
    }

    @Override
    protected void initView() {
        baseTitle.setTvLeft("选择位置");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first: mv and tvAddr are used just after it, so the base class has to have
        // bound them by then.
        super.onCreate(savedInstanceState);
        // MapView needs onCreate before getMap; the lifecycle is forwarded below.
        mv.onCreate(savedInstanceState);
        aMap = mv.getMap();
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap passes no address, so selectPoint falls back to a geocoder lookup for the
                // tapped point.
                selectPoint(latLng.latitude, latLng.longitude, null);
            }
        });
        // Runs after the click listener is set, so a tap before the fix arrives is handled; a
        // later fix then replaces the tapped point.
        startLocation();
    }

    //定位到当前位置
    private void startLocation() {
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        // If the client cannot be built, no fix ever comes and locationClient stays null; the user
        // can still pick by tapping.
        try {
            locationClient = new AMapLocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Asks for the address with the fix, so the first point needs no geocoder lookup unless
        // that address is empty.
        option.setNeedAddress(true);
        // A single fix only, so the map is not pulled back to the user's position after they tap
        // elsewhere.
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Without a fix the map stays where it is and the user picks by tapping.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    selectPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude(), aMapLocation.getAddress());
                    // Centres on the fields selectPoint has just set.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 17));
                }
            }
        });
        locationClient.startLocation();
    }

    /**
     * Marks the point and shows its address; without one the address is looked up from the
     * coordinates off the main thread, and is null until the lookup for the last point answers.
     */
    private void selectPoint(final double lat, final double lng, String addr) {
        latitude = lat;
        longitude = lng;
        // An empty address becomes null, so "unknown" has one form, which both the lookup below
        // and the confirm check test for.
        address = TextUtils.isEmpty(addr) ? null : addr;
        // Clears the label while a lookup runs, so an old address is never shown for a new point.
        tvAddr.setText(address);
        if (address == null) {
            // Geocoder can block on network I/O, so the lookup runs off the main thread; each
            // addressless selection starts another thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // getAddress gives an empty string, not null, when nothing is found, so after
                    // a failed lookup the confirm check passes with an empty address.
                    final String found = getAddress(lat, lng);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Drops the answer if another point was chosen meanwhile: tap A, then
                            // tap B before A's lookup returns; A's result comes with A's
                            // coordinates, which no longer equal the fields, so B's label is left
                            // alone.
                            if (lat == latitude && lng == longitude) {
                                address = found;
                                tvAddr.setText(found);
                            }
                        }
                    });
                }
            }).start();
        }
        LatLng point = new LatLng(lat, lng);
        // The first selection adds the marker; later ones move that same marker.
        if (marker == null) {
            marker = aMap.addMarker(new MarkerOptions().position(point));
        } else {
            marker.setPosition(point);
        }
    }

    // 根据经度纬度获取地址，查不到为空
    private String getAddress(double lat, double lng) {
        try {
            // Asks for at most one result.
            List<Address> addresses = new Geocoder(this, Locale.getDefault()).getFromLocation(lat, lng, 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getMaxAddressLineIndex() >= 0) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Empty string on no match or I/O failure, never null.
        return "";
    }

    @OnClick(R.id.tv_ok)
    public void onViewClicked(View view) {
        // Null means no point yet or a lookup still running; returning here keeps the result from
        // going out without an address.
        if (address == null) {
            AllUtil.SetToast(context, "请在地图上选择位置", 0);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putDouble("latitude", latitude);
        bundle.putDouble("longitude", longitude);
        bundle.putString("address", address);
        setBundleBack(bundle);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle call is passed on to the MapView, which needs them to draw and to release
        // its resources.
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
        // Lets the MapView keep its own state in the bundle it gets back in onCreate.
        mv.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Frees the location client before the map, so no fix reaches selectPoint once the map is
        // gone.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        mv.onDestroy();
        super.onDestroy();
    }
}
