package com.cynono.storelm.location;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each fix of LocationUtils' client to the one receiver set with setILocation.
 */
public class MyLocationListener extends BDAbstractLocationListener {
    private static final MyLocationListener instance = new MyLocationListener();
    private ILocation iLocation;

    public static MyLocationListener getInstance() {
        return instance;
    }

    public void setILocation(ILocation iLocation) {
        this.iLocation = iLocation;
    }

    /**
     * pois is never null (empty when the fix names no place); where is the location type.
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        if (iLocation == null || location == null) {
            return;
        }
        List<Poi> pois = location.getPoiList() == null ? new ArrayList<Poi>() : location.getPoiList();
        iLocation.sendLocation(location.getLatitude(), location.getLongitude(), location.getAddrStr(),
                location.getProvince(), location.getCity(), location.getDistrict(), pois,
                location.getLocationDescribe(), location.getDirection(), location.getLocType());
    }

    public interface ILocation {
        void sendLocation(double latitude, double longitude, String addr, String province, String city,
                          String district, List<Poi> pois, String describe, float direction, int where);
    }
}
