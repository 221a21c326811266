/*
 * Eagerly created singleton that wraps the Baidu location client. The constructor builds one
 * option set. startLocation lazily creates the client with those options, registers the shared
 * MyLocationListener and starts it. stopLocation stops and discards the client, so the next start
 * builds a new one. Results reach the receiver handed over through setReciver.
 */
package com.cynono.storelm.location;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationUtils {

    private static LocationUtils locationUtils = new LocationUtils();
    private LocationClient mLocationClient;
    private LocationClientOption clientOption;

    private LocationUtils(){
        initLocation();
    }

    public static LocationUtils getInstance(){
        return locationUtils;
    }

    private void initLocation() {
        // One fix, with the address, its place names and description, for MyLocationListener.
        clientOption = new LocationClientOption();
        clientOption.setIsNeedAddress(true);
        clientOption.setIsNeedLocationDescribe(true);
        clientOption.setIsNeedLocationPoiList(true);
        clientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
    }

    public void startLocation(Context context){
        if (mLocationClient == null) {
            // Consent is recorded before the client is built. If the constructor throws, the trace
            // is printed, nothing starts and mLocationClient stays null, so the next call tries
            // again.
            LocationClient.setAgreePrivacy(true);
            try {
                mLocationClient = new LocationClient(context);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            mLocationClient.setLocOption(clientOption);
            mLocationClient.registerLocationListener(MyLocationListener.getInstance());
        }
        // This runs on every call, so an existing client is restarted with the listener it already
        // has.
        mLocationClient.start();
    }

    public void startLocation(Fragment context){
        startLocation(context.getActivity());
    }

    //停止定位
    public void stopLocation(){
        if (mLocationClient != null){
            mLocationClient.stop();
            // With the client nulled, the next startLocation creates a fresh client and registers
            // the listener again.
            mLocationClient = null;
        }
    }

    /**
     * Passes the receiver to the same MyLocationListener instance that startLocation registers
     * with each client.
     */
    public void setReciver(MyLocationListener.ILocation receiver) {
        MyLocationListener.getInstance().setILocation(receiver);
    }
}
