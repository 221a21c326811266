/*
 * Decides, fix by fix, whether a GNSS speed looks unreliable enough to ask the algorithm engine
 * for an extra solution. onLocationUpdate requests measurements and runs isSpeedJump against three
 * things: the previous fix, a four-entry history and the last engine output. On a jump it
 * registers the shared AlgoRequest as type 2 and arms a 3-second timer that removes it again.
 * Engine results arrive through algoListener, which forwards them to the caller's listener and
 * keeps them as agnssLocation. Type 3 is tied to startEngine/stopEngine and type 1 to
 * onResume/onPause, each pair gated by its own config flag.
 */
package com.amap.location.fusion.strategy;

import com.amap.location.fusion.iod.GeoDistance;
import com.amap.location.gnss.algo.AlgoRequest;
import com.amap.location.gnss.algo.GnssAlgoConfig;
import com.amap.location.gnss.algo.LocationOutput;
import com.amap.location.gnss.GnssAlgoManager;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.util.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class GnssSpeedFilter {
    /**
     * When true, isSpeedJump reports a jump for every fix. It is static, so every instance shares
     * it, and each constructor call can overwrite it.
     */
    public static boolean keepAlgoDrift = false;

    private boolean started = false;
    /**
     * Set when a jump arms the timer and cleared when timeoutTask runs. While it is set, every
     * update re-adds type 2 even without a new jump.
     */
    private boolean timeoutPending;
    private GnssAlgoManager engine;
    private AlgoRequest algo = new AlgoRequest();
    private AmapHandler handler;
    /**
     * Updated only after isSpeedJump has run, so the check always compares against the fix before
     * the current one.
     */
    private AmapLocation lastLocation;
    private AmapLocation agnssLocation;

    /**
     * Holds at most the four latest fixes, oldest at index 0. Access goes through lock.
     */
    private List<AmapLocation> recentLocations = new ArrayList<>();
    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    private AmapLocationListener locationListener;

    public GnssSpeedFilter(GnssAlgoManager engine, AmapLocationListener locationListener, AmapLooper looper) {
        this.locationListener = locationListener;
        this.engine = engine;
        algo.setListener(algoListener);
        handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
        // The cloud value is read only for product id 8; other products keep the current static
        // value.
        if (HeaderConfig.getProductId() == 8) {
            keepAlgoDrift = AmapCloudManager.getInstance().getCloud("KeepAlgoDrift", keepAlgoDrift);
        }
    }

    /**
     * Null outputs are dropped. A non-null output is stored so the last stage of isSpeedJump can
     * compare it with nearby history fixes.
     */
    private LocationOutput algoListener = new LocationOutput() {
        @Override
        public void onLocationOutput(int type, AmapLocation location) {
            if (location != null) {
                if (locationListener != null)
                    locationListener.onLocationChanged(location);
                agnssLocation = location;
                ALLog.i("gnssloc", "agnss soft:" + TextUtils.getLocationLog(location));
            }
        }
    };

    private void addHistory(AmapLocation location) {
        lock.writeLock().lock();
        try {
            recentLocations.add(location);
            // Trims back to four after each add, so isSpeedStable can index 0..3 once the list is
            // full.
            if (recentLocations.size() > 4)
                recentLocations.remove(0);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private double speedKmh(AmapLocation a, AmapLocation b) {
        // Integer division truncates to whole seconds, so 1900 ms becomes 1 s and anything under
        // 1000 ms becomes 0.
        long dt = Math.abs((a.getLocationUtcTime() - b.getLocationUtcTime()) / 1000);
        // A same-second pair yields Float.MAX_VALUE, which makes the pair look like an extreme
        // speed instead of dividing by zero.
        if (dt == 0) return Float.MAX_VALUE;
        return (GeoDistance.distance(a.getLongitude(), a.getLatitude(), b.getLongitude(), b.getLatitude()) / dt) * 3.6D;
    }

    /**
     * Computes three consecutive segment speeds and reports stable only when each is within 20
     * km/h of their mean. For example, 50, 60 and 70 give a mean of 60 and are stable; 30, 60 and
     * 90 deviate by 30 and are not.
     */
    private boolean isSpeedStable() {
        if (recentLocations.size() < 4) return false;
        lock.readLock().lock();
        try {
            double v0 = speedKmh(recentLocations.get(3), recentLocations.get(2));
            double v1 = speedKmh(recentLocations.get(2), recentLocations.get(1));
            double v2 = speedKmh(recentLocations.get(1), recentLocations.get(0));
            double avg = (v0 + v1 + v2) / 3D;
            if (Math.abs(v0 - avg) > 20D) return false;
            if (Math.abs(v1 - avg) > 20D) return false;
            if (Math.abs(v2 - avg) > 20D) return false;
            return true;
        } finally {
            lock.readLock().unlock();
        }
    }

    private boolean isSpeedJump(AmapLocation curLoc) {
        if (keepAlgoDrift) return true;
        // On the first call lastLocation is null, and an invalid fix on either side counts as no
        // jump.
        if (!AmapLocation.isLocationCorrect(curLoc) || !AmapLocation.isLocationCorrect(lastLocation)) return false;

        float speed0 = curLoc.getSpeed() * 3.6f;
        float speed1 = lastLocation.getSpeed() * 3.6f;
        // Both reported speeds within -1..10 km/h are treated as slow or standing, and no jump is
        // reported.
        if (-1D <= speed0 && speed0 <= 10D && -1D <= speed1 && speed1 <= 10D) return false;

        // 两个loc的时间间隔大于阈值，认为需要送出算法获取速度
        if (curLoc.getLocationUtcTime() - lastLocation.getLocationUtcTime() > GnssAlgoConfig.speedCheckIntervalSec * 1000)
            return true;
        // 若当前loc的speed小于-1，尝试获取speed
        if (speed0 < -1D) return true;
        // 若当前的loc的speed大于高速阈值
        if (speed0 > GnssAlgoConfig.highSpeedThreshold) {
            // 若两点间计算出的速度与两点速度均值相差超过阈值，尝试获取速度
            if (Math.abs(speedKmh(curLoc, lastLocation) - (speed0 + speed1) / 2D) > GnssAlgoConfig.highSpeedDiffThreshold)
                return true;
        }
        // 若前后两次loc的速度差超过阈值，尝试获取速度
        if (Math.abs(speed0 - speed1) > GnssAlgoConfig.speedChangeThreshold) return true;
        // This mismatch only counts when the recent history itself shows a steady speed.
        if (Math.abs(speedKmh(curLoc, lastLocation) - (speed0 + speed1) / 2D) > GnssAlgoConfig.avgSpeedDiffThreshold)
            if (isSpeedStable()) return true;

        // The remaining checks need a valid engine output to compare against.
        if (!AmapLocation.isLocationCorrect(agnssLocation)) return false;

        AmapLocation dres = curLoc;
        // dt starts at 3000 and only candidates within 2000 ms can replace it, so if none qualify
        // it stays 3000 and the check below returns false.
        long dt = 3000, tdt;
        lock.readLock().lock();
        try {
            Iterator<AmapLocation> it = recentLocations.iterator();
            while (it.hasNext()) {
                AmapLocation a = it.next();
                tdt = Math.abs(a.getLocationUtcTime() - agnssLocation.getLocationUtcTime());
                if (tdt > 2000) continue;
                if (tdt < dt) {
                    dt = tdt;
                    dres = a;
                }
            }
        } finally {
            lock.readLock().unlock();
        }
        // 如果没找到时间相差比较接近的loc，说明没有满足条件的默认loc，不需要送出算法获取速度
        if (dt > 2000)
            return false;
        float agnssSpeed = agnssLocation.getSpeed() * 3.6f;
        // agnss速度与历史loc的速度差别不超过20km/h时，不需要获取速度
        if (Math.abs(dres.getSpeed() * 3.6f - agnssSpeed) <= 20D)
            return false;
        // Falls back to -1 when the satellite count attribute is absent, which fails the
        // minimum-count test.
        int sat = agnssLocation.getOptAttrInt("satunms", -1);
        double speedAcc = agnssLocation.getSpeedAccuracyMetersPerSecond() * 3.6f;
        // The engine output is accepted as a jump when its speed accuracy is under 20 km/h and
        // enough satellites were used.
        if (speedAcc < 20D && sat >= GnssAlgoConfig.minSatelliteCount)
            return true;
        double chipSpeedAcc = agnssLocation.getOptAttrDouble("chipSpeedConfidence", -1D);
        chipSpeedAcc *= 3.6f;
        // A missing chip confidence (-1 scaled to -3.6) or a zero speed accuracy returns false and
        // avoids the division below.
        if (chipSpeedAcc < 0D || speedAcc == 0D)
            return false;
        // For example, a chip confidence of 90 km/h against a speed accuracy of 20 km/h gives a
        // ratio of 4.5, which counts as a jump.
        if (chipSpeedAcc / speedAcc > 4D)
            return true;
        return false;
    }

    public void startEngine() {
        if (!GnssAlgoConfig.engineEnabled) return;
        engine.requestAddAlgo(3, algo);
    }

    public void onLocationUpdate(AmapLocation curLoc) {
        if (!GnssAlgoConfig.speedFilterEnabled) return;
        if (engine == null) return;
        // Measurements are requested on every update, before the jump decision.
        engine.requestStartMeasurements();
        if (isSpeedJump(curLoc)) {
            engine.requestAddAlgo(2, algo);
            if (handler != null) {
                // Removing before posting restarts the window, so it ends 3 s after the latest
                // jump rather than the first.
                handler.removeCallbacks(timeoutTask);
                handler.postDelayed(timeoutTask, 3000);
                timeoutPending = true;
            }
        } else if (timeoutPending)
            engine.requestAddAlgo(2, algo);
        lastLocation = curLoc;
        addHistory(curLoc);
    }

    public void stopEngine() {
        if (!GnssAlgoConfig.engineEnabled) return;
        engine.requestRemoveAlgo(3);
    }

    public void onResume() {
        if (!GnssAlgoConfig.resumeAlgoEnabled) return;
        // The started flag keeps repeated resumes from adding type 1 twice; onPause removes it
        // only if it was added.
        if (!started && engine != null)
            engine.requestAddAlgo(1, algo);
        started = true;
    }

    public void onPause() {
        if (!GnssAlgoConfig.resumeAlgoEnabled) return;
        if (started && engine != null)
            engine.requestRemoveAlgo(1);
        started = false;
    }

    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // Removes the type 2 request that the last jump registered and ends the re-adding done
            // while timeoutPending is set.
            if (engine != null)
                engine.requestRemoveAlgo(2);
            timeoutPending = false;
        }
    };

    /**
     * Only unschedules timeoutTask; it does not touch timeoutPending or the engine registration.
     */
    public void cancelTimeout() {
        if (handler != null)
            handler.removeCallbacks(timeoutTask);
    }
}
