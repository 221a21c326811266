/*
 * Decides, for each GPS fix, whether to filter it: 1 means the fix lies in a GPS fence and a fresh
 * network fix lies in the matching network fence, 2 means pass, and 3 means waiting for a network
 * fix. configure, run on a city change, reads the cloud switch and URL and builds a FenceLoader
 * whose parseFence fills two index-aligned lists, gpsFences and networkFences, under the write
 * lock. check reads those lists under the read lock. check also passes every GPS fix to the loader
 * and starts or stops a network listener, whose latest fix and arrival time it tests for
 * freshness.
 */
package com.amap.location.gnss;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.fence.FenceLoader;
import com.amap.location.support.fence.RectangleFence;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.nl.NetworkLocationListener;
import com.amap.location.support.security.Base64;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.FileUtils;
import com.amap.location.support.util.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONObject;

public class GnssRestrictor {

    /**
     * Created lazily by getInstance with double-checked locking; volatile lets threads that skip
     * the lock see the fully built object.
     */
    private static volatile GnssRestrictor instance = null;

    private static Object instanceLock = new Object();

    /**
     * Set only by configure from the cloud switch; while it is false, check returns 2 before
     * looking at any fence.
     */
    private boolean enabled;

    /**
     * True while networkListener is registered, so check requests updates only once and
     * stopNetwork removes them only if they were requested.
     */
    private boolean requested;

    //围栏是否已解析就绪
    private volatile boolean ready = false;

    /**
     * Elapsed-realtime stamp of the last accepted network fix; check treats the fix as stale once
     * 30 seconds have passed since then.
     */
    private long lastNetworkTimeMillis;

    //最新网络定位
    private AmapLocation networkLocation = null;

    /**
     * Parallel to networkFences: entry i of each list comes from the same JSON element, and check
     * pairs the two lists by index.
     */
    private List<RestrictorFence> gpsFences = new ArrayList<RestrictorFence>();

    private List<RestrictorFence> networkFences = new ArrayList<RestrictorFence>();

    private final ReentrantReadWriteLock fenceLock = new ReentrantReadWriteLock();

    private AmapLooper looper;

    // 城市围栏加载器
    private FenceLoader fenceLoader;

    // 围拦文件所在服务器地址
    private String fenceUrl = "https://gnss-fence.example/gnss-2fence";

    /**
     * Rectangle parsed from one Base64 field of the fence file; it carries the md5id that check
     * reports when it filters a fix.
     */
    static class RestrictorFence extends RectangleFence {
        public String md5Id = "";

        public RestrictorFence(double minLatitude, double minLongitude, double maxLatitude, double maxLongitude) {
            super(minLatitude, maxLatitude, minLongitude, maxLongitude);
        }

        /**
         * 解析Base64编码的围栏坐标，格式错误时返回null
         */
        private static RestrictorFence fromString(String content) {
            if (TextUtils.isEmpty(content)) {
                return null;
            }

            try {
                byte[] bytes = Base64.decode(content, 2);
                String[] items = new String(bytes).split(",");
                // Fewer than four comma-separated values gives null; any values after the fourth
                // are ignored.
                if (items.length < 4) {
                    return null;
                }
                // The constructor swaps the second and third arguments back, so the four decoded
                // values reach RectangleFence's constructor in the order they appear in the text.
                return new RestrictorFence(Double.parseDouble(items[0].trim()), Double.parseDouble(items[2].trim()), Double.parseDouble(items[1].trim()),
                        Double.parseDouble(items[3].trim()));
            } catch (Exception e) {
                // Bad Base64 or a value that is not a number also ends in null, after the
                // exception is logged.
                ALLog.d(e);
            }
            return null;
        }
    }

    /**
     * Keeps only fixes that report isCorrect; the 20-second interval is set in configure, and
     * delivery happens on the looper passed there.
     */
    private NetworkLocationListener networkListener = new NetworkLocationListener(8) {
        @Override
        public void onLocationChanged(AmapLocationNetwork location, AmapFps fps) {
            if (location == null || !location.isCorrect()) {
                return;
            }

            networkLocation = location;
            lastNetworkTimeMillis = AmapContext.getPlatformStatus().getElapsedRealtime();
        }
    };

    private GnssRestrictor() {
    }

    public static GnssRestrictor getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new GnssRestrictor();
                }
            }
        }
        return instance;
    }

    /**
     * Removes the listener only if check requested it, and clears the flag in every case, so
     * repeated calls do nothing extra.
     */
    private void stopNetwork() {
        if (requested) {
            // 移除网络定位监听
            AmapContext.getNetworkLocator().removeUpdates(networkListener);
            ALLog.i("gnssres", "removeUpdatesGnssRestrictor");
        }
        requested = false;
    }

    /**
     * @param gps
     * @return 1, 网络定位也在对应围栏内需要过滤  2, 未开启或不在围栏内  3, 在GPS围栏内等待网络定位
     */
    public int check(AmapLocation gps) {
        if (!enabled) {
            return 2;
        }

        // Every GPS fix reaches the loader, even before the fences are ready, so the loader sees
        // positions while the fences are still loading.
        if (fenceLoader != null) {
            fenceLoader.onLocationChanged(gps);
        }

        if (!ready || gps == null) {
            return 2;
        }

        try {
            fenceLock.readLock().lock();
            for (int i = 0; i < gpsFences.size(); i++) {
                if (gpsFences.get(i).isIn(gps.getLatitude(), gps.getLongitude())) {
                    // A missing network fix, or one 30 s old or more, means the pair cannot be
                    // judged yet: updates are requested once and 3 is returned. For example, a fix
                    // 25 s old (25000 < 30000) is used, and one 31 s old is not.
                    if ((networkLocation == null)
                            || (AmapContext.getPlatformStatus().getElapsedRealtime() - lastNetworkTimeMillis >= 30 * 1000)) {
                        if (!requested) {
                            requested = true;
                            ALLog.i("gnssres", "gps in fence request network");
                            AmapContext.getNetworkLocator().requestLocationUpdates(networkListener, false, looper);
                        } else {
                            ALLog.i("gnssres", "network unavailable:"
                                    + (AmapContext.getPlatformStatus().getElapsedRealtime() - lastNetworkTimeMillis) / 1000);
                        }
                        return 3;
                    }

                    // 网络定位在网络围拦对应位置，则返回过滤状态
                    if (networkFences.size() > i && networkFences.get(i).isIn(
                            networkLocation.getLatitude(), networkLocation.getLongitude())) {

                        // Only the network fence at the same index as the matched GPS fence
                        // counts; its md5Id is sent as the report payload before 1 is returned.
                        byte[] extras = networkFences.get(i).md5Id.getBytes();
                        UpTunnel.reportBlockData(100771, extras);

                        return 1;
                    }
                }
            }
        } finally {
            fenceLock.readLock().unlock();
        }
        // Reached when no GPS fence both contains the fix and has a confirming network fix, so
        // network updates are no longer needed.
        stopNetwork();

        return 2;
    }

    /**
     * Does nothing unless the city changed. If reading the cloud parameters throws, the previous
     * enabled flag and URL are kept and setup continues.
     */
    public void configure(AmapLooper looper, boolean cityChanged) {
        if (!cityChanged) {
            return;
        }
        try {
            JSONObject cloudParam = AmapCloudManager.getInstance().getCloud("restrictor", new JSONObject());

            enabled = cloudParam.optBoolean("enable", false);
            // Disabling returns before a new loader is built; check then returns 2 at its first
            // test.
            if (enabled == false) {
                ALLog.i("110153", "cloud enable is close");
                stopNetwork();
                return;
            }

            fenceUrl = cloudParam.optString("url", fenceUrl);
        } catch (Exception e) {
            ALLog.d(e);
        }

        this.looper = looper;

        // The 20-second interval keeps fresh network fixes arriving within check's 30-second
        // staleness window.
        networkListener.setInterval(20 * 1000);
        networkListener.setOnlayOnline(false);

        final String dir = FileUtils.getInnerStoragePath() + "/fences/restrictor";
        // Cleared before the new loader exists, so check returns 2 until the new city's file has
        // been parsed.
        ready = false;
        fenceLoader = new FenceLoader("GnssRestrictor", dir, looper) {
            @Override
            public boolean isCityFence() {
                return true;
            }

            @Override
            public String getUrl() {
                return fenceUrl;
            }

            @Override
            public void parseFence(File file, AmapLocation lastLocation) {
                // A null file is reported as event 110153 and leaves ready false.
                if (file == null) {
                    // 上报没有围栏文件
                    UpTunnel.reportEvent(110153, "file is null".getBytes());
                } else {
                    String fileText = FileUtils.readString(file);
                    if (TextUtils.isEmpty(fileText)) {
                        // 没有围栏内容
                        ALLog.i("110153", "file read is null");
                    } else {
                        try {
                            JSONArray ary = new JSONArray(fileText);
                            // The old city's fences are replaced under one hold of the write
                            // lock, so check never reads a half-built pair of lists.
                            fenceLock.writeLock().lock();
                            try {
                                gpsFences.clear();
                                networkFences.clear();
                                JSONObject fenceObj = null;
                                for (int tagIndex = 0; tagIndex < ary.length(); tagIndex++) {
                                    try {
                                        // An element that fails to parse is logged and skipped,
                                        // and the elements after it still load.
                                        fenceObj = (JSONObject)ary.get(tagIndex);

                                        String gpsAreas = fenceObj.optString("gps",null);
                                        RestrictorFence gpsFence =  RestrictorFence.fromString(gpsAreas);

                                        String networkAreas = fenceObj.optString("net",null);
                                        RestrictorFence networkFence =  RestrictorFence.fromString(networkAreas);
                                        networkFence.md5Id = fenceObj.optString("md5id", "");

                                        // A pair is kept only when its GPS fence parsed, and both
                                        // lists grow together, which keeps the index alignment
                                        // that check depends on.
                                        if(null != gpsFence) {
                                            gpsFences.add(gpsFence);
                                            networkFences.add(networkFence);
                                        }
                                    } catch (Exception e) {
                                        ALLog.d(e);
                                    }
                                }
                            } finally {
                                fenceLock.writeLock().unlock();
                            }
                            // ready needs at least one pair and equal list sizes; an empty array
                            // leaves it false.
                            if (gpsFences.size() > 0) {
                                if(gpsFences.size() == networkFences.size()) {
                                    ready = true;
                                }
                            }

                            ALLog.i("110153", "is ready: " + ready + "," + gpsFences.size()
                                    + "," + HeaderConfig.getAdCode());
                        } catch (Exception e) {
                            ALLog.d(e);
                        }
                    }
                }
            }
        };
    }
}
