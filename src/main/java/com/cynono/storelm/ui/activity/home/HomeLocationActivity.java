/*
 * Lets the user choose a location to send back to the screen that opened it: one of eight fixed
 * province or city entries, a pick made on HomeCityListActivity, or the device's current position.
 * A choice goes back through setResult with code TO_BACK and the extras back_address, and for most
 * choices also level and area_id; some also write Const.CITY_ID, CITY_LEVEL and CITY_CHECK. The
 * current position comes from the AMap client started in StartGdLocation. Its callback writes the
 * place into address_tv, city_name and the shared SpUtils fields and sets re_location, which the
 * back paths check before returning a place. Typed searches fill up to six history rows, counted
 * by textiv_num.
 */
package com.cynono.storelm.ui.activity.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.gclibrary.SpUtils;
import com.gclibrary.base.BaseActivity;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.LocService;
import com.cynono.storelm.utils.LocationUtil_Homefrg;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HomeLocationActivity extends BaseActivity {

    /**
     * Used both as the request code when opening HomeCityListActivity and as the result code this
     * screen sets. onActivityResult tests only resultCode, so any child that finishes with 1008
     * has its extras relayed.
     */
    private static final int TO_BACK = 1008;
    @BindView(R.id.iv_back)
    ImageView iv_back; // 返回上一页

    @BindView(R.id.all_city)
    LinearLayout all_city; // 全部城市

    @BindView(R.id.view_search)
    LinearLayout view_search;  //第一个的布局

    @BindView(R.id.search_rela)
    RelativeLayout search_rela;

    @BindView(R.id.address_tv)
    TextView address_tv; //之前的定位信息

    @BindView(R.id.re_address_tv)
    TextView re_address_tv; //重新定位

    @BindView(R.id.address_seaarch)
    EditText address_seaarch;

    @BindView(R.id.city_tv_list1)
    TextView city_tv_list1;
    @BindView(R.id.city_tv_list2)
    TextView city_tv_list2;
    @BindView(R.id.city_tv_list3)
    TextView city_tv_list3;
    @BindView(R.id.city_tv_list4)
    TextView city_tv_list4;
    @BindView(R.id.city_tv_list5)
    TextView city_tv_list5;
    @BindView(R.id.city_tv_list6)
    TextView city_tv_list6;

    /**
     * Starts false. It becomes true when the AMap, Baidu or LocationManager callbacks succeed, or
     * when getLocation finds a saved address. The back key and the back button put a located place
     * into the result only while it is true.
     */
    Boolean re_location = false; // 重新定位过或者第一次获取到了定位信息 才返回

    /**
     * Counts the filled history rows, from 0 to 6. It is incremented before Set_old_list, so the
     * first search fills row 1 and the sixth fills row 6.
     */
    int textiv_num = 0;

    ArrayList<Integer> textiv;

    private LocationManager locationManager;
    private LocationListener locationListener;

    /**
     * Hold the last values received from the city list. They are read only in onActivityResult,
     * which copies them straight into the reply.
     */
    private String Close_str = ""; // 全部城市页面 返回的数据
    private String Close_str1 = ""; // 全部城市页面 返回的数据
    private String Close_str2 = ""; // 全部城市页面 返回的数据

    private LocService locService;


    /**
     * Replaced by the list that LocationUtil_Homefrg returns when getlocation runs with permission
     * granted.
     */
    ArrayList<String> address = new ArrayList<>(); //address
    /**
     * The place name that onKeyDown sends back as back_address. It is written by each successful
     * location callback and by getLocation.
     */
    public String city_name = ""; //city name

    /**
     * Baidu client, built in StartLocation and stopped after its first usable result.
     */
    LocationClient mLocationClient = null;
    /**
     * AMap client. StartGdLocation destroys and rebuilds it on each call, and onDestroy releases
     * it.
     */
    public AMapLocationClient  mLocationClients = null;
    public AMapLocationListener mLocationListener = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_loaction;
    }

    @Override
    protected void initView() {

        // Only the IME search action is handled. It returns true so the keyboard action is
        // consumed; any other action returns false and gets the default handling.
        address_seaarch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Once six rows are filled, further searches are still consumed but change
                    // nothing, and the typed text stays in the field.
                    if (textiv_num < 6) {
                        // 装入集合 显示在列表
                        textiv_num++;
                        // Example: with textiv_num at 0 and the text 南京 in the field, the counter
                        // becomes 1 and row 1 shows 南京 and becomes visible.
                        Set_old_list(textiv_num);
                        // The field is cleared only after Set_old_list has read its text, since
                        // that method copies straight from address_seaarch.
                        address_seaarch.setText("");
                        search_rela.setVisibility(View.VISIBLE);
                    }
                    handled = true;
                }
                return handled;
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A TO_BACK result from the city list is passed on unchanged to this screen's caller, and
        // this screen closes. The caller sees the city list's choice as if it had been made here.
        if (resultCode == TO_BACK) {
            Close_str = data.getStringExtra("back_address"); // 全部城市页面 返回的数据
            Close_str1 = data.getStringExtra("level"); // 全部城市页面 返回的数据
            Close_str2 = data.getStringExtra("area_id"); // 全部城市页面 返回的数据
            Intent go_back = new Intent();
            go_back.putExtra("back_address", Close_str);
            go_back.putExtra("level", Close_str1);
            go_back.putExtra("area_id", Close_str2);
            setResult(TO_BACK, go_back);
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        // Releases the AMap client before the base class tears down and clears the reference.
        if (mLocationClients != null) {
            mLocationClients.onDestroy();
            mLocationClients = null;
        }
        super.onDestroy();

    }

    //返回按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b;
        // The back key always finishes the screen and returns true. A result with city_name, level
        // "0", area_id "0" and CITY_CHECK false is set only after a location succeeded. Otherwise
        // no result is set, so the caller gets Android's default cancelled result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!re_location) {
                b = true;
            } else {//将返回值传递给上一个页面
                Intent re_address = new Intent();
                re_address.putExtra("back_address", city_name);
                // The "0" values set a located place apart from the fixed entries, which send
                // level "1" with their own area_id.
                re_address.putExtra("level", "0");
                re_address.putExtra("area_id", "0");
                Const.CITY_CHECK = false;
                setResult(TO_BACK, re_address);
                b = true;
            }
            finish();
        } else {
            // Any key other than back gets the default handling.
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    @Override
    protected void initData() {

        // Created empty here. Nothing in this screen adds to it.
        textiv = new ArrayList<>();

        Intent get = getIntent();
        // Concatenating "" means a missing title_location extra shows as the text "null" instead
        // of passing null to setText.
        address_tv.setText(get.getStringExtra("title_location") + "");
    }

    @OnClick({R.id.iv_back, R.id.re_address_tv, R.id.citycrid_1, R.id.citycrid_2, R.id.citycrid_3, R.id.citycrid_4, R.id.citycrid_5, R.id.citycrid_6, R.id.citycrid_7, R.id.citycrid_8, R.id.city_tv_list1, R.id.city_tv_list2, R.id.city_tv_list3, R.id.city_tv_list4, R.id.city_tv_list5, R.id.city_tv_list6, R.id.all_city})
    public void onViewCliked(View view) {
        switch (view.getId()) {

            // Re-locate needs fine location permission. Without it the user gets a toast and the
            // screen closes with no result; no permission request is made on this path.
            case R.id.re_address_tv: //重新获取定位

                // 先检测有没有获取权限
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    AllUtil.SetToast(this, "请手动开启权限", 0);
                    finish();
                    return;
                }

                // Placeholder text. It stays until the AMap callback writes a place or a failure
                // message.
                address_tv.setText("重新计算中...");
                StartGdLocation();
                break;
            case R.id.iv_back: //返回按钮
                // Unlike onKeyDown, this returns the displayed text rather than city_name. The two
                // differ when the AMap callback shows the AOI name because the POI name was the
                // placeholder 正在获取位置.
                if (re_location) { //重新定位过
                    Intent re_address = new Intent();
                    re_address.putExtra("back_address", address_tv.getText().toString()); // 返回值
                    re_address.putExtra("level", "0");
                    re_address.putExtra("area_id", "0");
                    Const.CITY_CHECK = false;
                    setResult(TO_BACK, re_address);
                    re_location = true;
                }
                finish();
                break;

            //  常住城市列表点击事件
            case R.id.citycrid_1: //北京市
                // Entries citycrid_1 to citycrid_5 send the name, level "1" and a fixed area_id in
                // the result. They also write the same id and level into Const and set CITY_CHECK
                // true.
                Intent go_back = new Intent();
                go_back.putExtra("back_address", "北京市");
                go_back.putExtra("level", "1");
                go_back.putExtra("area_id", "1");
                Const.CITY_ID = "1";
                Const.CITY_LEVEL = "1";
                Const.CITY_CHECK = true;
                setResult(TO_BACK, go_back);
                finish();
                break;
            case R.id.citycrid_2: //江苏省
                Intent go_back1 = new Intent();
                go_back1.putExtra("back_address", "江苏省");
                go_back1.putExtra("level", "1");
                go_back1.putExtra("area_id", "810");
                Const.CITY_ID = "810";
                Const.CITY_LEVEL = "1";
                Const.CITY_CHECK = true;
                setResult(TO_BACK, go_back1);
                finish();
                break;

            case R.id.citycrid_3: //海南省
                Intent go_back2 = new Intent();
                go_back2.putExtra("back_address", "海南省");
                go_back2.putExtra("level", "1");
                go_back2.putExtra("area_id", "2205");
                Const.CITY_ID = "2205";
                Const.CITY_LEVEL = "1";
                Const.CITY_CHECK = true;
                setResult(TO_BACK, go_back2);
                finish();
                break;

            case R.id.citycrid_4: //重庆市
                Intent go_back3 = new Intent();
                go_back3.putExtra("back_address", "重庆市");
                go_back3.putExtra("level", "1");
                go_back3.putExtra("area_id", "2236");
                Const.CITY_ID = "2236";
                Const.CITY_LEVEL = "1";
                Const.CITY_CHECK = true;
                setResult(TO_BACK, go_back3);
                finish();
                break;
            case R.id.citycrid_5: //四川省
                Intent go_back4 = new Intent();
                go_back4.putExtra("back_address", "四川省");
                go_back4.putExtra("level", "1");
                go_back4.putExtra("area_id", "2277");
                Const.CITY_ID = "2277";
                Const.CITY_LEVEL = "1";
                Const.CITY_CHECK = true;
                setResult(TO_BACK, go_back4);
                finish();
                break;
            case R.id.citycrid_6: //天津
                // Entries citycrid_6 to citycrid_8 put only back_address. A caller reading level
                // or area_id gets null from getStringExtra, and the Const fields keep their
                // earlier values.
                Intent go_back5 = new Intent();
                go_back5.putExtra("back_address", "天津");
                setResult(TO_BACK, go_back5);
                finish();
                break;

            case R.id.citycrid_7: // 杭州
                Intent go_back6 = new Intent();
                go_back6.putExtra("back_address", "杭州");
                setResult(TO_BACK, go_back6);
                finish();
                break;

            case R.id.citycrid_8: //西安
                Intent go_back7 = new Intent();
                go_back7.putExtra("back_address", "西安");
                setResult(TO_BACK, go_back7);
                finish();
                break;

            // 列表点击事件
            case R.id.city_tv_list1:
                // Tapping a history row copies its text back into the search field without running
                // a new search or adding a row.
                address_seaarch.setText(city_tv_list1.getText().toString());
                break;
            case R.id.city_tv_list2:
                address_seaarch.setText(city_tv_list2.getText().toString());
                break;
            case R.id.city_tv_list3:
                address_seaarch.setText(city_tv_list3.getText().toString());
                break;
            case R.id.city_tv_list4:
                address_seaarch.setText(city_tv_list4.getText().toString());
                break;
            case R.id.city_tv_list5:
                address_seaarch.setText(city_tv_list5.getText().toString());
                break;
            case R.id.city_tv_list6:
                address_seaarch.setText(city_tv_list6.getText().toString());
                break;

            case R.id.all_city: //全部城市
                // The pick made on the full city list comes back through onActivityResult under
                // TO_BACK.
                Intent location = new Intent(HomeLocationActivity.this, HomeCityListActivity.class);
                startActivityForResult(location, TO_BACK);
                break;
        }
    }

    //重新定位
  public void getlocation(){
      try {
          // If fine permission is missing, fine and coarse access are requested on API 23 and
          // above; below 23 nothing happens. The answer arrives in onRequestPermissionsResult,
          // which calls this method again.
          if (ContextCompat.checkSelfPermission(this, Manifest
                  .permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {        // 再次获取权限
              if (Build.VERSION.SDK_INT >= 23) requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
          } else {
              // With permission granted, the helper's address list is stored and the AMap request
              // is started. The AMap callback, not this list, fills the displayed text.
              address = LocationUtil_Homefrg.getInstance().getLocations(this);
              address_tv.setText("重新计算中...");
              StartGdLocation();
          }
      }catch (Error e){
      }
  }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. That is fine location, since it is first in the
        // array that getlocation requests.
        if (requestCode == MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 如果选择GPS和网络打开 就直接定位
                    if (AllUtil.isGpsEnabled(HomeLocationActivity.this) && AllUtil.isNetworkAvailable(HomeLocationActivity.this)) {
                        SpUtils.LOGCATION = true;
                        getlocation(); //调用
                    } else {
                        AllUtil.SetToast(HomeLocationActivity.this, "请开启定位或打开网络连接", Toast.LENGTH_SHORT);
                    }
                }
            }
        }
    }


    // 根据已保存的地址或经纬度显示定位信息
    public void getLocation(){

        // Precedence: a saved address is shown as is. Failing that, nonzero coordinates are
        // geocoded. Failing that, a failure message is shown.
        LocationUtil_Homefrg.getInstance().getLocations(this);

        if (!SpUtils.ADDRESS.equals("")) {
            address_tv.setText(SpUtils.ADDRESS); //地址
            city_name = SpUtils.ADDRESS;
            re_location = true;
        } else if (SpUtils.lat != 0.0 && SpUtils.log != 0.0) {
            address_tv.setText("重新获取定位中...");
            getAddressFromLocations(SpUtils.lat, SpUtils.log, this, address_tv); //根据经纬度获取地址
        } else {
            address_tv.setText("无法获取定位");
        }
    }

    // 根据经度纬度获取地址
    public void getAddressFromLocations(double latitude, double longitude, Context context, TextView tv) {
        // Geocoder.getFromLocation runs synchronously on the calling thread and asks for at most
        // one result.
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addresses;

        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            // An empty or null result list leaves tv showing its current text, such as 重新获取定位中...,
            // and does not change SpUtils.ADDRESS.
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                // The first address line is kept in SpUtils.ADDRESS, so later getLocation calls
                // show it directly without geocoding again.
                SpUtils.ADDRESS = address.getAddressLine(0); //详细地址
                tv.setText(SpUtils.ADDRESS);
                if (!SpUtils.ADDRESS.equals("")) {
                    tv.setText(SpUtils.ADDRESS);
                } else {
                    tv.setText("无法获得定位");
                }
            }
        } catch (IOException ioException) {
            // A geocoder I/O failure shows its message in a long toast and the failure text in tv.
            AllUtil.SetToast(this, "错误信息：" + ioException.getMessage(), Toast.LENGTH_LONG);
            tv.setText("无法获得定位");
        }
    }

    /**
     * Request code passed to requestPermissions in getlocation and matched in
     * onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 301;

    // 经纬度获取地址
    public void getloglng() {
        // Uses the platform GPS provider only. The listener removes itself after the first fix on
        // both branches, so each call yields at most one update.
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Coordinates are stored before geocoding, so the getLocation fallback below can
                // geocode them if no name is found.
                SpUtils.log = location.getLongitude();
                SpUtils.lat = location.getLatitude();

                // 通过经纬度获取地址
                String addressFromLocation = getAddressFromLocation(location.getLatitude(), location.getLongitude(), HomeLocationActivity.this);
                // A non-null feature name becomes both the displayed text and city_name, and it
                // marks the screen as located.
                if (addressFromLocation != null) {
                    address_tv.setText(addressFromLocation);
                    city_name = addressFromLocation;
                    locationManager.removeUpdates(locationListener);
                    re_location = true;
                } else {
                    locationManager.removeUpdates(locationListener);
                    // With no name found, getLocation runs, which may geocode the coordinates just
                    // stored through getAddressFromLocations.
                    getLocation();
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };

        // 检查GPS是否启用
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // 检查是否有定位权限
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                // Zero minimum time and distance ask for the first fix as soon as possible.
                // Without either location permission the request is skipped and nothing is shown.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
            }
        } else {
            // When the GPS provider is off, a toast is shown and no other provider is tried.
            Toast.makeText( context, "GPS is disabled", Toast.LENGTH_LONG).show();
        }
    }

    // 根据经纬度转成地址
    public String getAddressFromLocation(double latitude, double longitude, Context context) {
        // Returns the feature name of the first geocoder result. It returns null when there is no
        // result, when the name is null, or when an IOException occurs.
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                // 获取街道名称等信息
                String streetName = address.getFeatureName();
                if (streetName != null) {
                    return streetName;
                }
            }
        } catch (IOException e) {
        }
        return null;
    }

    /**
     * 搜索之后的搜索列表
     */
    public void Set_old_list(int num) {
        // Numbers 1 to 6 map to rows 1 to 6, each filled from the current search text and made
        // visible; any other number does nothing.
        switch (num) {
            case 1:
                city_tv_list1.setText(address_seaarch.getText().toString());
                city_tv_list1.setVisibility(View.VISIBLE);
                break;
            case 2:
                city_tv_list2.setText(address_seaarch.getText().toString());
                city_tv_list2.setVisibility(View.VISIBLE);
                break;
            case 3:
                city_tv_list3.setText(address_seaarch.getText().toString());
                city_tv_list3.setVisibility(View.VISIBLE);
                break;
            case 4:
                city_tv_list4.setText(address_seaarch.getText().toString());
                city_tv_list4.setVisibility(View.VISIBLE);
                break;
            case 5:
                city_tv_list5.setText(address_seaarch.getText().toString());
                city_tv_list5.setVisibility(View.VISIBLE);
                break;
            case 6:
                city_tv_list6.setText(address_seaarch.getText().toString());
                city_tv_list6.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onStop() {
        // Only the base behaviour runs; clients started here are not stopped on stop.
        super.onStop();
    }

    /**
     * Static, so it is shared by all instances. Each Location_init call replaces it with a new
     * options object.
     */
    private static LocationClientOption mOption;

    LocationClientOption option;

    /**
     * 开始百度定位
     */
    public void StartLocation() {
        // The privacy agreement is set before the Baidu client is constructed.
        LocationClient.setAgreePrivacy(true);

        try {
            mLocationClient = new LocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
        }


        option = new LocationClientOption();
        //设置定位参数
        mLocationClient.setLocOption(Location_init());
        //注册监听函数
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {

                // A null location or an empty address string shows the failure text. The client is
                // not stopped on this path, so with the one-second scan span it keeps trying.
                if (location == null || location.getAddrStr().equals("")) {
                    address_tv.setText("无法获得定位");
                } else {
                    re_location = true;
                    // The client stops on the first usable result.
                    mLocationClient.stop();
                    if (location.getPoiList() != null) {
                        // The first POI name is preferred. When there is no POI list, the street
                        // name is used for the display, SpUtils.ADDRESS and city_name.
                        Poi poi = location.getPoiList().get(0);
                        address_tv.setText(poi.getName()); //地址 省市 区
                        SpUtils.ADDRESS = poi.getName();
                        city_name = poi.getName();

                    } else {
                        address_tv.setText(location.getStreet());
                        SpUtils.ADDRESS = location.getStreet();
                        city_name = location.getStreet();
                    }
                    SpUtils.log = location.getLongitude();
                    SpUtils.lat = location.getLatitude();

                }
            }

            @Override
            public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
                super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
                // Each listed pair of locType and diagnosticType writes a fixed message into
                // address_tv; any other pair leaves the text as it is.
                if (locType == 161) {
                    if (diagnosticType == 1) {
                        address_tv.setText("网络定位成功，没有开启GPS");
                    } else if (diagnosticType == 2) {
                        address_tv.setText("网络定位成功，没有开启Wi-Fi");
                    }
                } else if (locType == 67) {
                    if (diagnosticType == 3) {
                        address_tv.setText("定位失败，请您检查您的网络状态");
                    }
                } else if (locType == 62) {
                    if (diagnosticType == 4) {
                        address_tv.setText("定位失败，无法获取任何有效定位");
                    } else if (diagnosticType == 5) {
                        address_tv.setText("定位失败，请检查运营商网络或者Wi-Fi网络是否正常开启");
                    } else if (diagnosticType == 6) {
                        address_tv.setText("定位失败，无法获取有效定位依据，请尝试插入一张sim卡或打开Wi-Fi重试");
                    } else if (diagnosticType == 7) {
                        address_tv.setText("定位失败，飞行模式下无法获取有效定位，请关闭飞行模式");
                    } else if (diagnosticType == 9) {
                        address_tv.setText("定位失败，无法获取任何有效定位依据");
                    }
                } else if (locType == 167) {
                    if (diagnosticType == 8) {
                        address_tv.setText("定位失败，请确认您定位的开关打开状态，是否赋予APP定位权限");
                    }
                }
            }
        });

//开启定位
        mLocationClient.start();
    }

    /**
     * Builds a new options object on each call, keeps it in the static mOption and returns it to
     * StartLocation.
     */
    public LocationClientOption Location_init() {

        mOption = new LocationClientOption();

        mOption.setCoorType("bd09ll");
//可选，设置返回经纬度坐标类型，默认gcj02
//gcj02：国测局坐标；
//bd09ll：百度经纬度坐标；
//bd09：百度墨卡托坐标；
//海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        mOption.setScanSpan(1000);
//可选，设置发起定位请求的间隔，int类型，单位ms
//如果设置为0，则代表单次定位，即仅定位一次，默认为0
//如果设置非0，需设置1000ms以上才有效

        mOption.setIsNeedAddress(true);
//需要返回地址信息

        mOption.disableCache(true);
//禁用缓存

        mOption.setIsNeedLocationDescribe(true);
//可选，是否需要地址描述

        mOption.setNeedDeviceDirect(false);
//不需要设备方向

        mOption.setLocationNotify(true);
//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果

        mOption.setIgnoreKillProcess(true);
//stop时不杀死定位进程

        mOption.setIsNeedLocationDescribe(true);
//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation中getLocationDescribe里得到，结果类似于“在北京天安门附近”
        mOption.setIsNeedLocationPoiList(true);
//可选，默认false，设置是否需要Poi结果，可以在BDLocation中getPoiList中获的

        mOption.SetIgnoreCacheException(false);
//可选，默认false，设置是否收集CRASH信息，默认收集

        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
//可选，定位模式，可选的模式有低功耗、仅设备、高精度模式，默认为高精度模式
//高精度模式 - Hight_Accuracy Gps：仅设备模式 - Device_Sensors 低功耗模式 - Battery_Saving

        mOption.setIsNeedAltitude(false);
//可选，设置是否需要海拔高度信息，默认不需要，即参数为false

        mOption.setNeedNewVersionRgc(true);
//需要最新版本的地址信息

        return mOption;
    }


    //高德地图定位
    public void StartGdLocation(){

        // Privacy show and agree flags are set before the AMap client is constructed.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);


        // The previous client is destroyed first, so repeated re-locate taps do not leave earlier
        // clients running.
        if (mLocationClients != null) {
            mLocationClients.onDestroy();
            mLocationClients = null;
        }
        try {
            mLocationClients = new AMapLocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位场景为签到
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);


        // If construction failed, the options are not applied and no request is started.
        if (null != mLocationClients) {
            //设置定位模式为Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否返回地址信息（默认返回地址信息）
            mLocationOption.setNeedAddress(true);
            //设置是否允许模拟位置
            mLocationOption.setMockEnable(true);
            //设置是否开启缓存
            mLocationOption.setLocationCacheEnable(true);
            // A single fix is requested. Of the two cache settings, the later call with false is
            // the one that takes effect.
            mLocationOption.setOnceLocation(true);
            //单位是毫秒
            mLocationOption.setHttpTimeOut(15000);
            // 关闭缓存机制
            mLocationOption.setLocationCacheEnable(false);
            //给定位客户端对象设置定位参数
            mLocationClients.setLocationOption(mLocationOption);
            //先停止再启动定位
            mLocationClients.stopLocation();



            mLocationClients.startLocation();

        }




        // On error code 0 the POI name and coordinates go into SpUtils and the POI name into
        // city_name. The display uses the AOI name instead when the POI name is the placeholder
        // 正在获取位置.
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {

                if (amapLocation != null) {

                    if (amapLocation.getErrorCode() == 0) { //定位成功
                        re_location = true;
                        SpUtils.ADDRESS = amapLocation.getPoiName();
                        SpUtils.log = amapLocation.getLongitude();
                        SpUtils.lat = amapLocation.getLatitude();

                        System.out.println("aMapLocation.getErrorCode()="+amapLocation.getErrorCode()
                                +"，aMapLocation.getPoiName()="+amapLocation.getPoiName()
                                +",aMapLocation.getLongitude()="+amapLocation.getLongitude() //经度
                                +",aMapLocation.getLatitude()="+amapLocation.getLatitude()  //纬度
                                +",aMapLocation.getCity()="+amapLocation.getCity()  //城市
                                +",aMapLocation.getAddress()="+amapLocation.getAddress()  //地址
                                +",aMapLocation.getAoiName()="+amapLocation.getAoiName()  //地址
                        );

                        city_name = amapLocation.getPoiName(); //高德定位的地址

                        if(!amapLocation.getPoiName().equals("正在获取位置")){
                            address_tv.setText(amapLocation.getPoiName()); //地址 省市 区
                        }else{
                            address_tv.setText(amapLocation.getAoiName()); //地址
                        }



                        //UM 记录账号地址
                        MobclickAgent.userProfile("address", address_tv.getText().toString());
                    } else {//定位失败
                        address_tv.setText("无法获得定位");

                        // On failure the client is stopped and the user gets a hint chosen from
                        // the GPS and network states.
                        mLocationClients.stopLocation(); //停止定位


                        // Example: GPS off with network on asks for GPS; GPS on with network off
                        // asks for network; both off asks for either. When both are on, only the
                        // failure text is shown.
                        if (!AllUtil.isGpsEnabled(HomeLocationActivity.this) && AllUtil.isNetworkAvailable(HomeLocationActivity.this)) {
                            AllUtil.SetToast(HomeLocationActivity.this, "请打开gps定位", Toast.LENGTH_SHORT);
                        } else if (AllUtil.isGpsEnabled(HomeLocationActivity.this) && !AllUtil.isNetworkAvailable(HomeLocationActivity.this)) {
                            AllUtil.SetToast(HomeLocationActivity.this, "请打开网络连接", Toast.LENGTH_SHORT);
                        } else if (!AllUtil.isGpsEnabled(HomeLocationActivity.this) && !AllUtil.isNetworkAvailable(HomeLocationActivity.this)) {
                            AllUtil.SetToast(HomeLocationActivity.this, "请打开网络连接或打开gps再次尝试", Toast.LENGTH_SHORT);
                        }
                    }
                }
            }
        };

        //设置定位监听
        mLocationClients.setLocationListener(mLocationListener);


    }
}
