/*
 * Builds a periodic location-health snapshot from cached state and live signals. Callers feed it
 * fused locations, sub-locations and vendor feedback strings, and a self-rescheduling task on the
 * work looper combines that cached state with satellite, permission, device and map-match signals
 * into a LocationGuarderStatus. start registers the listener, reads the weak-link threshold from
 * cloud config, schedules the first run after 3 s and subscribes to scene changes; stop undoes the
 * scheduling and subscription. Each run stores the new status for getGuarderStatus, hands it to
 * the listener and reposts itself after 5 s. The feed methods do nothing unless started, and
 * location updates, scene changes and the producer all share the open-space detector.
 */
package com.amap.location.support.guard;

import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.app.MessageCenterListener;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.gnssblockstate.GnssBlockState;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.openspace.OpenSpaceDetectorProxy;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.type.location.Location;
import com.amap.location.type.location.LocationMatch;

import java.util.List;

public class LocationGuarder {
    private static final String TAG = "LocationGuarder";

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully constructed instance;
     * sLock is the monitor for that one-time creation.
     */
    private volatile static LocationGuarder sInstance = null;
    private static final Object sLock = new Object();
    private volatile boolean mStart;
    private final AmapHandler mHandler;

    /**
     * Type from the latest feed; the producer reads it only while mLocationUpdateTime is under 5 s
     * old, and it starts at TYPE_NONE.
     */
    private int mTypeCode = LocationGuarderStatus.TYPE_NONE;
    private long mLocationUpdateTime;
    private LocationGuarderListener mLocationGuarderListener;
    private final OpenSpaceDetectorProxy mOpenSpaceDetector;
    /**
     * Exclusive upper bound for a weak link score; it is 20 until start replaces it with the cloud
     * value.
     */
    private int mWeakLinkScore = 20;
    /**
     * Time of the last feedback containing chp:5; 0 means there was none, or that a good GNSS type
     * cleared it.
     */
    private long mLastMetalDistrubHappenedTime;

    private LocationGuarderStatus mCurrentLocationGuarderStatus;

    public static LocationGuarder getInstance() {
        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = new LocationGuarder();
                }
            }
        }
        return sInstance;
    }

    /**
     * Private, so only getInstance constructs; the handler is bound to the shared work looper, so
     * mProducer runs there.
     */
    private LocationGuarder() {
        ALLog.i(TAG, "con");
        mHandler = AmapContext.getHandlerThreadManager().
                createHandler(AmapContext.getWorkLooper(), null);
        mOpenSpaceDetector = new OpenSpaceDetectorProxy();
    }

    public LocationGuarderStatus getGuarderStatus() {
        return mCurrentLocationGuarderStatus;
    }

    public boolean isOpenSpace() {
        return mOpenSpaceDetector.isOpenSpace();
    }



    /**
     * Reclassifies only when the current type is not GNSS HD or the last classification is over
     * 2500 ms old, so a plain fix does not overwrite a recent HD sub-location.
     */
    public void onSetLocation(AmapLocation location) {
        if (!mStart || location == null) {
            return;
        }
        long utcTime = AmapContext.getPlatformStatus().getCurrentTimeMillis();
        if(mTypeCode != LocationGuarderStatus.TYPE_GNSS_HD
                || utcTime - mLocationUpdateTime > 2500
        ){
            // Thresholds are strict: gps with accuracy 30 gives TYPE_GNSS_BUILDING, and exactly 50
            // gives TYPE_GNSS_COMMUNITY; any provider other than gps, indoor or network becomes
            // TYPE_UNKNOW.
            if ("gps".equals(location.getProvider())) {
                if (location.getAccuracy() < 10) {
                    mTypeCode = LocationGuarderStatus.TYPE_GNSS_SD;
                } else if (location.getAccuracy() < 50) {
                    mTypeCode = LocationGuarderStatus.TYPE_GNSS_BUILDING;
                } else if (location.getAccuracy() < 500) {
                    mTypeCode = LocationGuarderStatus.TYPE_GNSS_COMMUNITY;
                } else {
                    mTypeCode = LocationGuarderStatus.TYPE_GNSS_DISTRICT;
                }
            } else if ("indoor".equals(location.getProvider())) {
                mTypeCode = LocationGuarderStatus.TYPE_INDOOR;
            } else if ("network".equals(location.getProvider())) {
                if (location.getAccuracy() < 50) {
                    mTypeCode = LocationGuarderStatus.TYPE_NETWORK_BUILDING;
                } else if (location.getAccuracy() < 500) {
                    mTypeCode = LocationGuarderStatus.TYPE_NETWORK_COMMUNITY;
                } else {
                    mTypeCode = LocationGuarderStatus.TYPE_NETWORK_DISTRICT;
                }
            } else {
                mTypeCode = LocationGuarderStatus.TYPE_UNKNOW;
            }
            mLocationUpdateTime = utcTime;
        }
        // The open-space detector sees every accepted location, even when the type is kept.
        mOpenSpaceDetector.updateStatus(location);
    }

    public void onSetManuFeedback(String feedback) {
        if (!mStart) {
            return;
        }
        if (feedback == null) {
            return;
        }
        // Only a substring match; the recorded time makes isDistrubMetal true for the next 60 s.
        if (feedback.contains("chp:5")) {
            mLastMetalDistrubHappenedTime = AmapContext.getPlatformStatus().getCurrentTimeMillis();
        }
    }

    public void onSetSubLocation(Location location) {
        if (!mStart || location == null) {
            return;
        }
        // Types 14 and 15 force TYPE_GNSS_HD and refresh the timestamp; any other type changes
        // nothing.
        switch (location.getType()) {
            case 14:
            case 15: {
                mTypeCode = LocationGuarderStatus.TYPE_GNSS_HD;
                mLocationUpdateTime = AmapContext.getPlatformStatus().getCurrentTimeMillis();
                break;
            }
        }
    }

    private boolean isOverHead(long curTime) {
        if (!(MessageCenter.getIod() == 0
                || (MessageCenter.getIod() == 1
                && MessageCenter.getIodConfidence() > 50))) {
            return false;
        }
        return MessageCenter.getLastLocationMatch() != null
                && MessageCenter.getLastLocationMatch().getLinkType() == 4
                && curTime - MessageCenter.getLastLocationMatch().getLocationUtcTime() < 5000;
    }

    /**
     * True only when iod is 0, or is 1 with confidence above 50, and the last map match has link
     * type 2 and is under 5 s old.
     */
    private boolean isTunnel(long curTime) {
        if (!(MessageCenter.getIod() == 0
                || (MessageCenter.getIod() == 1
                && MessageCenter.getIodConfidence() > 50))) {
            return false;
        }
        return MessageCenter.getLastLocationMatch() != null
                && MessageCenter.getLastLocationMatch().getLinkType() == 2
                && curTime - MessageCenter.getLastLocationMatch().getLocationUtcTime() < 5000;
    }

    private boolean isIndoor() {
        return MessageCenter.getIod() == 1 && MessageCenter.getIodConfidence() > 50;
    }

    private boolean isSystemException(){
        return mOpenSpaceDetector.isOpenSpace();
    }

    private boolean isDistrubArea(){ //疑似非导航道路
        return (GnssBlockState.getSubBlockState() == 2
                ||GnssBlockState.getSubBlockState() == 3);
    }

    /**
     * Example: feedback at 10000 with curTime 69999 is still disturbed, but at 70000 it is not.
     */
    private boolean isDistrubMetal(long curTime){ //手机靠近金属设备，disturb状态
        return mLastMetalDistrubHappenedTime > 0
                && curTime - mLastMetalDistrubHappenedTime < 60000;
    }

    /**
     * A match that is null or 5 s old or more counts as not weak.
     */
    private boolean isLinkWeak(long curTime){ //道路权重低
        LocationMatch locationMatch = MessageCenter.getLastLocationMatch();
        if(locationMatch == null || curTime - locationMatch.getLocationUtcTime() >= 5000 ){
            return false;
        }
        int score = locationMatch.getLinkScore();
        // With threshold 20, a score of 12 is weak; 0 and negative scores are treated as no score.
        return score > 0 && score < mWeakLinkScore;
    }

    /**
     * Uses the same iod gate as isTunnel, then needs parkInfo on a last location at most 3000 ms
     * old, inclusive.
     */
    private boolean isUnderPark(long curTime){//最近定位带有停车场信息
        boolean isOutdoor = MessageCenter.getIod() == 0
                || (MessageCenter.getIod() == 1
                && MessageCenter.getIodConfidence() > 50);
        if(!isOutdoor){
            return false;
        }
        AmapLocation location = MessageCenter.getLastLocation();
        return location != null
                && location.has("parkInfo")
                && curTime - location.getLocationUtcTime() <= 3000;
    }

    /**
     * A null or empty list gives SATELLITE_NULL; otherwise any fix satellite decides first, with
     * Beidou ranked over the rest, and the counts of satellites with positive C/N0 decide next.
     * Example: six heard, three above 20 and none in fix give num 6 and strong 3, so
     * SATELLITE_WEAK.
     */
    private int getSatelliteCode(){
        boolean hasBeidouFix = false;
        boolean hasFix = false;
        int strong = 0;
        int num = 0;
        List<AmapSatellite> sats = AmapContext.getSignalManager().getGnss().getAmapSatellites();
        if(sats != null && sats.size() > 0){
            for(AmapSatellite sat:sats){
                if(sat == null){
                    continue;
                }
                if(sat.getCn0() > 0){
                    num ++;
                    if(sat.getCn0() > 20){
                        strong ++;
                    }
                }
               if(sat.isUsedInFix()){
                   //系统类型5为北斗
                   if(sat.getSystemType() == 5){
                       hasBeidouFix = true;
                       hasFix = true;
                       // Stopping early skips counting the remaining satellites, which does not
                       // matter because the Beidou fix result is returned before the counts are
                       // read.
                       break;
                   }
                   hasFix = true;
               }
            }
            if(hasBeidouFix){
                return LocationGuarderStatus.SATELLITE_BEIDOU_FIX;
            }
            if(hasFix){
                return LocationGuarderStatus.SATELLITE_FIX;
            }
            // A non-empty list holding only null or silent satellites reaches here with num 0.
            if(num == 0){
                return LocationGuarderStatus.SATELLITE_NONE;
            }else if(num < 4){
                return LocationGuarderStatus.SATELLITE_PHANTOM;
            } else if(strong < 4){
                return LocationGuarderStatus.SATELLITE_WEAK;
            }else{
                return LocationGuarderStatus.SATELLITE_STRONG;
            }
        }

        return LocationGuarderStatus.SATELLITE_NULL;
    }

    /**
     * Runs on the handler thread; the mStart check ends a run that was queued before stop removed
     * the callbacks.
     */
    public Runnable mProducer = new Runnable() {
        @Override
        public void run() {
            if (!mStart) {
                return;
            }
            long curTime = AmapContext.getPlatformStatus().getCurrentTimeMillis();
            int typeCode = LocationGuarderStatus.TYPE_NONE;
            int gnssErrorCode = LocationGuarderStatus.GNSS_ERROR_UNKNOW;
            int satelliteCode = getSatelliteCode();
            //定位精度判断以及一些异常环境判断等: 只要距上一次定位时间在5s内，数据就认为是可靠的
            if(curTime - mLocationUpdateTime < 5000){
                typeCode = mTypeCode;
                // A Beidou fix upgrades HD and SD to their Beidou types.
                if((typeCode == LocationGuarderStatus.TYPE_GNSS_HD) &&
                        satelliteCode == LocationGuarderStatus.SATELLITE_BEIDOU_FIX){
                    typeCode = LocationGuarderStatus.TYPE_BEIDOU_HD;
                }
                if((typeCode == LocationGuarderStatus.TYPE_GNSS_SD) &&
                        satelliteCode == LocationGuarderStatus.SATELLITE_BEIDOU_FIX){
                    typeCode = LocationGuarderStatus.TYPE_BEIDOU_SD;
                }
                // The range 100 up to but not including 400 covers the Beidou and GNSS HD and SD
                // types, building, community, district and indoor. These mark no GNSS error and
                // clear the metal time, so isDistrubMetal stays false until new feedback arrives.
                if(typeCode >= LocationGuarderStatus.TYPE_BEIDOU_HD
                        && typeCode < LocationGuarderStatus.TYPE_NETWORK_BUILDING){
                    gnssErrorCode = LocationGuarderStatus.GNSS_ERROR_NONE;
                    mLastMetalDistrubHappenedTime = 0;
                }
            }

            //权限位从-1起算
            int authCode = -1;
            int devCode = 0;
            //权限
            boolean  iGnssPerm = AmapContext.getSignalManager().getPhoneStat().hasLocationPermission();
            // Example: all permissions granted and location not dim gives -1+1+2+8+16+32 = 58;
            // with nothing granted and location dim it stays -1.
            if(iGnssPerm){
                authCode += LocationGuarderStatus.AUTH_LOCATION;
            }
            boolean iLocationCoarsePerm = AmapContext.getSignalManager().getPhoneStat().isLocationDim();
            if(iLocationCoarsePerm){}
            else{
                authCode += LocationGuarderStatus.AUTH_LOCATION_FINE;
            }
            boolean iBluetoothPerm = AmapContext.getSignalManager().getBluetooth().hasBluetoothPermission();
            if(iBluetoothPerm){
                authCode += LocationGuarderStatus.AUTH_BLUETOOTH;
            }
            boolean iPhoneStatePerm = AmapContext.getSignalManager().getPhoneStat().hasReadPhoneStatePermission();
            if(iPhoneStatePerm){
                authCode += LocationGuarderStatus.AUTH_PHONE;
            }
            boolean iStoragePerm = AmapContext.getSignalManager().getPhoneStat().hasStoragePermission();
            if(iStoragePerm){
                authCode += LocationGuarderStatus.AUTH_STORAGE;
            }

            //设备状态位
            boolean isLocationOn = AmapContext.getSignalManager().getPhoneStat().isLocationOn();
            // Example: location on, Wi-Fi enabled and connected over Wi-Fi gives 1+2+16 = 19.
            if (isLocationOn) {
                devCode += LocationGuarderStatus.DEV_LOCATION;
            }
            boolean isWifiOn = AmapContext.getSignalManager().getWifi().isWifiEnabled();
            if (isWifiOn) {
                devCode += LocationGuarderStatus.DEV_WIFI;
            }
            boolean isBluetoothOn = AmapContext.getSignalManager().getBluetooth().isBluetoothOn();
            if (isBluetoothOn) {
                devCode += LocationGuarderStatus.DEV_BLUETOOTH;
            }
            boolean isAirmode = AmapContext.getSignalManager().getPhoneStat().isAirplaneModeOn();
            if (isAirmode) {
                devCode += LocationGuarderStatus.DEV_AIRMODE;
            }
            int networkType = AmapContext.getSignalManager().getTelephony().getNetworkCoarseType();
            // Coarse types 2 and 1 each set one connection bit; any other value sets neither.
            if (networkType == 2) {
                devCode += LocationGuarderStatus.DEV_CONNECTED_WIFI;
            }
            if (networkType == 1) {
                devCode += LocationGuarderStatus.DEV_CONNECTED_MOBILE;
            }
            boolean isScreenOn = AmapContext.getSignalManager().getPhoneStat().isScreenOn();
            if(isScreenOn){
                devCode += LocationGuarderStatus.DEV_LOCK;
            }
            if(MessageCenter.onForeground()){
                devCode += LocationGuarderStatus.DEV_FOREGROUND;
            }

            //gnss error判断
            if(gnssErrorCode != LocationGuarderStatus.GNSS_ERROR_NONE) {
                // The first matching cause wins, in this order; if none matches, the code stays
                // GNSS_ERROR_UNKNOW.
                if (!iGnssPerm) {
                    //1-没有GNSS权限
                    gnssErrorCode = LocationGuarderStatus.GNSS_ERROR_PER_LAKE;
                } else if (iLocationCoarsePerm) {
                    //2-精确定位权限未授权
                    gnssErrorCode = LocationGuarderStatus.GNSS_ERROR_PER_COARSE;
                } else if (!isLocationOn) {
                    //3-定位开关关闭
                    gnssErrorCode = LocationGuarderStatus.GNSS_ERROR_DEV_SWITCH;
                //4-非开阔地的其他各种原因
                } else if (isDistrubMetal(curTime)) {
                    gnssErrorCode = LocationGuarderStatus.GNSS_ERROR_WEAK_DISTURB_METAL;
                } else if(isDistrubArea()){
                    gnssErrorCode = LocationGuarderStatus.GNSS_ERROR_WEAK_DISTURB_AREA;
                } else if (isTunnel(curTime)) {
                    gnssErrorCode = LocationGuarderStatus.GNSS_ERROR_WEAK_ENV_TUNNEL;
                } else if (isUnderPark(curTime)) {
                    gnssErrorCode = LocationGuarderStatus.GNSS_ERROR_WEAK_ENV_UNDERPARK;
                } else if (isLinkWeak(curTime)) {
                    gnssErrorCode = LocationGuarderStatus.GNSS_ERROR_WEAK_ENV_LINK;
                } else if (isIndoor()) {
                    gnssErrorCode = LocationGuarderStatus.GNSS_ERROR_WEAK_ENV_INDOOR;
                } else if(isSystemException()){
                    gnssErrorCode = LocationGuarderStatus.GNSS_ERROR_WEAK_SYSTEM_EXCEPTION;
                }
            }

            // A new object each run, so a caller holding an earlier status never sees it change.
            mCurrentLocationGuarderStatus = new LocationGuarderStatus(curTime, typeCode, gnssErrorCode, satelliteCode, authCode, devCode);

            // Copied to a local so the null check and the call use the same reference.
            LocationGuarderListener locationGuarderListener = mLocationGuarderListener;
            if(locationGuarderListener != null) {
                locationGuarderListener.onStatusChanged(mCurrentLocationGuarderStatus);
            }
            UpTunnel.addCount(102408);
            // Reposting at the end of each run keeps the 5 s cycle going until stop removes it or
            // mStart turns false.
            mHandler.postDelayed(mProducer,5000);
        }
    };
    /**
     * Synchronized with stop; a second start while running is ignored, listener included. Removing
     * callbacks before posting leaves a single pending producer.
     */
    public synchronized void start(LocationGuarderListener listener) {
        if(!mStart){
            mStart = true;
            mLocationGuarderListener = listener;
            mWeakLinkScore = AmapCloudManager.getInstance().getCloud("weak_linkscore", 20);
            mHandler.removeCallbacks(mProducer);
            mHandler.postDelayed(mProducer, 3 * 1000);
            // Seeds the detector with the current scene before subscribing to scene changes.
            mOpenSpaceDetector.sceneChanged(MessageCenter.getScene());
            MessageCenter.addStatListener(mMessageCenterListener);
            ALLog.s(TAG, "start");
        }

    }

    /**
     * The listener field and the last status are kept; only the subscription and the pending
     * producer are removed.
     */
    public synchronized void stop() {
        if (mStart) {
            mStart = false;
            MessageCenter.removeStatListener(mMessageCenterListener);
            mHandler.removeCallbacks(mProducer);
            ALLog.s(TAG, "stop");
        }

    }

    /**
     * Subscribes for action 2 and passes only that action to the detector, with the current scene.
     */
    private MessageCenterListener mMessageCenterListener = new MessageCenterListener() {

        //2为场景变化
        @Override
        public long getAction() {
            return 2L;
        }

        @Override
        public void onChange(int action) {
            if (action == 2) {
                mOpenSpaceDetector.sceneChanged(MessageCenter.getScene());
            }
        }
    };


}
