/*
 * Detects position jumps in the location stream and counts them through UpTunnel. onLocation
 * stamps each location with "jumpTime" and compares it with lastLocation. An implied speed of at
 * least 1200 km/h within 15 s holds the new point in tempLocation as a suspect and reports the
 * jump. The next differing point settles the suspect: if both legs are at least 1000 and the turn
 * angle is at most 10, the suspect is reported as an outlier and dropped; otherwise it becomes
 * lastLocation. Jump statistics index counters by provider type pairs and distance bands, and
 * JumpFrequencyTracker flags 10 jumps within 60 s.
 */
package com.amap.location.fusion.iod;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.UpTunnel;

import java.util.LinkedList;

public class LocationJumpDetector {

    /**
     * 统计tag
     */
    private static final String TAG = "locJumpStatisticsUtil";

    /**
     * double check lock
     */
    private static volatile LocationJumpDetector INSTANCE = null;
    /**
     * Guards only the creation of the singleton; onLocation synchronizes on the instance instead.
     */
    private static Object lock = new Object();

    /**
     * 上一个位置点
     */
    private AmapLocation lastLocation;

    /**
     * 临时的位置点
     */
    private AmapLocation tempLocation;

    /**
     * 跳动频率
     */
    private JumpFrequencyTracker frequencyTracker = new JumpFrequencyTracker();

    /**
     * 对外获取对象方法
     *
     * @return LocationJumpDetector
     */
    public static LocationJumpDetector getInstance() {
        // 双重锁定（Double-Check Locking） 检验锁
        if (INSTANCE == null) {
            synchronized (lock) {
                if (INSTANCE == null) {
                    INSTANCE = new LocationJumpDetector();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 构造器
     */
    private LocationJumpDetector() {
        // do nothing
    }

    /**
     * 上报跳动告警
     *
     * @param type 跳动点的定位类型码
     */
    private void reportJumpLevel(int type) {
        // Maps type codes 1 to 6 onto counters 100200 to 100205; code 0 from an unknown type
        // reports nothing.
        switch (type) {
            case 1:
                UpTunnel.addCount(100200);
                break;
            case 2:
                UpTunnel.addCount(100201);
                break;
            case 3:
                UpTunnel.addCount(100202);
                break;
            case 4:
                UpTunnel.addCount(100203);
                break;
            case 5:
                UpTunnel.addCount(100204);
                break;
            case 6:
                UpTunnel.addCount(100205);
                break;
            default:
                // do nothing
                break;
        }
    }

    /**
     * 两点时间间隔在15秒内时，计算出的速度是否不低于1200km/h
     *
     * @param previousLocation 前一个位置
     * @param location     当前位置
     * @return 是否超速
     */
    private boolean isJumpSpeedExceeded(AmapLocation previousLocation, AmapLocation location) {
        // Defaults to -1 when absent, but onLocation sets jumpTime on every incoming location.
        long previousJumpTime = previousLocation.getOptAttrLong("jumpTime", -1);
        long jumpTimeLocation = location.getOptAttrLong("jumpTime", -1);
        // Integer division truncates the gap, so 1999 ms counts as 1 s; any gap under 1000 ms
        // gives 0 and is never flagged.
        long second = (jumpTimeLocation - previousJumpTime) / 1000;
        if (second > 15) {
            return false;
        }
        if (second <= 0) {
            return false;
        }
        // The factor 3.6 turns metres per second into km/h: for example, 5000 over 10 s gives 1800
        // km/h, which counts as exceeded.
        double speedKmh = 3.6 * GeoDistance.distance(
                previousLocation.getLongitude(),
                previousLocation.getLatitude(),
                location.getLongitude(),
                location.getLatitude()) / second;
        // A speed of exactly 1200 counts as exceeded.
        return !(speedKmh < 1200);
    }

    /**
     * 三个点两两相距都不小于1000米且夹角不大于10度时视为可疑
     *
     * @return 是否可疑
     */
    private boolean isSuspiciousTriplet(AmapLocation lastLocation, AmapLocation location, AmapLocation nextLocation) {
        // check distance
        if (1000 > GeoDistance.distance(
                lastLocation.getLongitude(),
                lastLocation.getLatitude(),
                location.getLongitude(),
                location.getLatitude())) {
            // The first leg runs from the accepted point to the suspect; the next check measures
            // the leg from the suspect to the new point.
            return false;
        }
        if (1000 > GeoDistance.distance(
                location.getLongitude(),
                location.getLatitude(),
                nextLocation.getLongitude(),
                nextLocation.getLatitude())) {
            return false;
        }
        // check angel
        if (TrackTurnAngle.angle(lastLocation, location, nextLocation) > 10) {
            return false;
        }
        return true;
    }

    /**
     * Codes are indoor 6, gps 5, and network by cache type: new 1, mem 3, file or wifioff 4. Every
     * other case gives 0. A network location of another class makes the cast throw, and
     * onLocation's catch absorbs it.
     */
    private int getJumpTypeCode(AmapLocation location) {
        if (location == null) {
            return 0;
        }
        int jumpTypeCode = 0;
        String type = location.getProvider();
        if ("indoor".equals(type)) {
            // indoor
            jumpTypeCode = 6;
        } else if ("gps".equals(type)) {
            // GPS
            jumpTypeCode = 5;
        } else if ("network".equals(type)) {
            // network
            String netCacheType = ((AmapLocationNetwork) location).getCacheType();
            if ("new".equals(netCacheType)) {
                jumpTypeCode = 1;
            } else if ("mem".equals(netCacheType)) {
                jumpTypeCode = 3;
            } else if ("file".equals(netCacheType) || "wifioff".equals(netCacheType)) {
                jumpTypeCode = 4;
            }
        } else {
            ALLog.w(TAG, "unknow type " + type);
        }
        return jumpTypeCode;
    }

    private void reportJumpStats(AmapLocation lastLocation, AmapLocation currentLocation) {
        int typeLast = getJumpTypeCode(lastLocation);
        int typeCurrent = getJumpTypeCode(currentLocation);
        // When either code is 0, nothing is counted, and the frequency tracker is not fed.
        if (typeLast == 0 || typeCurrent == 0) {
            return;
        }
        // 转为从0开始的下标
        typeLast = typeLast - 1;
        typeCurrent = typeCurrent - 1;
        // 上报跳动可疑点
        UpTunnel.addCount(100120 + typeLast * 6 + typeCurrent);
        // 上报跳动距离
        double distance = GeoDistance.distance(
                lastLocation.getLongitude(),
                lastLocation.getLatitude(),
                currentLocation.getLongitude(),
                currentLocation.getLatitude());
        // A jump over 50000 counts 100701 and requests a log upload; over 5000 up to 50000 counts
        // 100700; shorter jumps get no distance counter.
        if (distance > 50000) {
            UpTunnel.addCount(100701);
            UpTunnel.uploadLogCmd();
        } else if (distance > 5000) {
            UpTunnel.addCount(100700);
        }
        frequencyTracker.recordJump();
    }

    /**
     * Compares the coordinates at 1e-7 degrees after the int cast truncates toward zero; 180 * 1e7
     * still fits in an int.
     */
    private boolean isSameLocation(AmapLocation amapLoc1, AmapLocation amapLoc2) {
        if (amapLoc1 != null && amapLoc2 != null) {
            int lat1 = (int) (amapLoc1.getLatitude() * 1e7);
            int lon1 = (int) (amapLoc1.getLongitude() * 1e7);
            int lat2 = (int) (amapLoc2.getLatitude() * 1e7);
            int lon2 = (int) (amapLoc2.getLongitude() * 1e7);
            return lat1 == lat2 && lon1 == lon2;
        }
        return false;
    }

    /**
     * 当有位置返回时
     *
     * @param location 位置
     */
    public synchronized void onLocation(AmapLocation location) {
        try {
            if (location != null) {
                // Stamped before any other check, so the speed test uses the fix's own UTC time.
                location.putOptAttr("jumpTime", location.getLocationUtcTime());
            }
            // 是否第一次进入方法
            if (lastLocation == null) {
                this.lastLocation = location;
                return;
            }
            // Later points are compared with the suspect while one is held, and with the last
            // accepted point otherwise.
            AmapLocation standardLoc = tempLocation == null ? lastLocation : tempLocation;
            // 对比两个位置是否相同，相同的话，不进行告警，直接对临时Loc进行跳动时间赋值
            if (isSameLocation(standardLoc, location)) {
                // A repeated position moves the reference's jumpTime forward, so the next speed
                // check measures from the latest repeat and not from the first sighting.
                standardLoc.putOptAttr("jumpTime", location.getLocationUtcTime());
                return;
            }
            if (tempLocation != null) {
                // 可疑的点三角形
                if (isSuspiciousTriplet(lastLocation, tempLocation, location)) {
                    // 异常点
                    reportJumpLevel(getJumpTypeCode(tempLocation));
                    reportJumpStats(tempLocation, location);
                    lastLocation = location;
                    tempLocation = null;
                    return;
                }
                // 立即复制为上一次的定位点
                lastLocation = tempLocation;
                // 临时位置重置为新的定位点
                tempLocation = null;
            }
            // A flagged point becomes the new suspect, and lastLocation stays unchanged until a
            // later point settles it.
            if (isJumpSpeedExceeded(lastLocation, location)) {
                tempLocation = location;
                // 上报跳动告警信息
                reportJumpStats(lastLocation, location);
            } else {
                lastLocation = location;
            }
        } catch (Exception e) {
            ALLog.d(e);
        }
    }

    /**
     * 跳动频率
     */
    class JumpFrequencyTracker {
        /**
         * 跳动次数
         */
        private final static int JUMP_COUNT = 10;

        /**
         * 时间间隔
         */
        private final static int JUMP_TIME = 60 * 1000;

        /**
         * 跳动频率检测
         */
        private LinkedList<Long> timestamps = new LinkedList<>();

        /**
         * 记录跳动时间间隔
         */
        public void recordJump() {
            // Holds at most 10 timestamps; dropping the oldest first keeps the window sliding over
            // the latest jumps.
            if (timestamps.size() == JUMP_COUNT) {
                timestamps.removeFirst();
            }
            long now = AmapContext.getPlatformStatus().getElapsedRealtime();
            timestamps.add(now);
            // Fires when the 10 latest jumps span under 60000 ms, and again on each further jump
            // while that stays true.
            if (timestamps.size() == JUMP_COUNT && (now - timestamps.get(0)) < JUMP_TIME) {
                ALLog.i(TAG, "jump frequently");
                UpTunnel.addCount(100702);
            }
        }
    }
}
