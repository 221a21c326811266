/*
 * Estimates a network location offline from stored fingerprints, and records new fingerprints from
 * accepted network results. locate() hashes fresh, valid cells and the strongest wifis into keys.
 * It then asks the OfflineDatabase singleton for matching fingerprints, first by main cells and,
 * when the accuracy allows it, by neighbor cells, and averages their coordinates weighted by
 * signal. saveFingerprint() stores one fingerprint per fresh cell under the cell's hashed key.
 * Coordinates are kept as integers in millionths of a degree, which coordScale converts both ways.
 */
package com.amap.location.offline;

import com.amap.location.offline.mini.bean.FingerprintEntry;
import com.amap.location.offline.mini.db.OfflineDatabase;
import com.amap.location.offline.mini.util.AddressHasher;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 离线定位核心实现类
 */
public class OfflineLocationCore {

    //坐标缩放比例，固定保留6位
    private double coordScale = 1000000D;
    //wifi比较器
    private WifiRssiComparator wifiComparator = new WifiRssiComparator();
    private int mainEstimateCount = 0;

    /**
     * Opens the database and trims it once on creation, before any query or save can run.
     */
    public OfflineLocationCore() {
        OfflineDatabase.getInstance().init();
        OfflineDatabase.getInstance().trim();
    }


    //映射基站信号强度，变成正数
    private int mapSignalLevel(int rssi) {
        // Maps dBm to a positive weight from 1 to 100. 99 marks a missing reading and gives 1, the
        // lowest weight; -120 and below give 10; -30 and above give 100. Values in between shift
        // by 130, so -85 gives 45, and the middle range meets both clamps without a jump (-119
        // gives 11, -31 gives 99).
        if (rssi == 99) {
            return 1;//手机基站没有此信号强度时的取值
        }
        if (rssi <= -120) {
            return 10;//特别差
        }
        if (rssi >= -30) {
            return 100;//特别好
        }
        return rssi + 130;
    }

    /**
     * Each fingerprint is weighted by its stored signal level plus its cell's current mapped level
     * from cellSignalMapping. For example, latitudes 30000000 weighted 50 and 30000010 weighted
     * 150 give (30.0*50 + 30.00001*150) / 200 = 30.0000075. The result carries the current time,
     * the caller's accuracy, cache type "mini" and coord "0". It is null when the weights sum to
     * zero.
     */
    private AmapLocationNetwork estimateLocation(HashMap<Long, Integer> cellSignalMapping, List<FingerprintEntry> fingerprints, final int accuracy) {
        AmapLocationNetwork location = null;
        if (fingerprints != null && fingerprints.size() >= 0) {
            double latSum = 0;
            double lonSum = 0;
            int sigSum = 0;
            for (FingerprintEntry fp : fingerprints) {
                int signalLevel = fp.signalLevel + cellSignalMapping.get(fp.cellKey);
                sigSum += signalLevel;
                latSum += (double) fp.latitude / coordScale * (double) signalLevel;
                lonSum += (double) fp.longitude / coordScale * (double) signalLevel;
            }
            double avgLat = latSum / (double) sigSum;
            double avgLon = lonSum / (double) sigSum;
            if (sigSum != 0) {
                location = new AmapLocationNetwork();
                location.setLocationUtcTime(AmapContext.getPlatformStatus().getCurrentTimeMillis());
                location.setCoord(String.valueOf(0));
                location.setCacheType("mini");
                location.setLongitude(avgLon);
                location.setLatitude(avgLat);
                location.setAccuracy(accuracy);
            }
        }
        return location;
    }

    /**
     * Returns null when there are no cells, nothing matches, or any Throwable is caught. Main-cell
     * fingerprints are tried for every accuracy. Neighbor cells are tried only when that fails and
     * expectAccuracy exceeds 1000, so a request for 1000 or finer never falls back to neighbors.
     */
    public AmapLocationNetwork locate(AmapFps fps, final int expectAccuracy) {
        try {
            if (fps != null && fps.cells != null && fps.cells.size() > 0) {
                long t0 = AmapContext.getPlatformStatus().getElapsedRealtime();
                //基站信号强度映射
                HashMap<Long, Integer> cellSignalMapping = new HashMap<>();
                String mainKeys = "";
                String neighborsKeys = "";
                for (final AmapCell cell : fps.cells) {
                    // saveFingerprint applies the same validity and CELL_MAX_AGE filter, so
                    // queried keys and stored keys come from the same hashing of getKey().
                    if (cell != null && cell.valid() && (AmapContext.getPlatformStatus().getCurrentTimeMillis() - cell.lastUpdateUtcMills) <= OfflineConfig.CELL_MAX_AGE) {
                        long cellKey = AddressHasher.hash(cell.getKey());
                        String key = String.valueOf(cellKey);
                        if (cell.main) {
                            // Main and neighbor cells go into separate comma lists such as
                            // "123,456", one for each query.
                            mainKeys = mainKeys + (TextUtils.isEmpty(mainKeys) ? "" : ",") + key;
                        } else {
                            neighborsKeys = neighborsKeys + (TextUtils.isEmpty(neighborsKeys) ? "" : ",") + key;
                        }
                        // Holds the current level of every kept cell, main or neighbor. If two
                        // cells share a hash, the later one's level wins.
                        cellSignalMapping.put(cellKey, mapSignalLevel(cell.signalStrength));
                    }
                }
                List<Long> wifiKeyList = collectWifiKeys(fps);
                //主基站算法
                AmapLocationNetwork location = null;
                List<FingerprintEntry> mainEstimateFingerprint;
                // The third argument is the one the neighbor path fills with a radius; here it is
                // 100.
                if (!TextUtils.isEmpty(mainKeys) && (mainEstimateFingerprint = OfflineDatabase.getInstance().query(mainKeys, wifiKeyList, 100)).size() > 0) {
                    location = estimateLocation(cellSignalMapping, mainEstimateFingerprint, expectAccuracy);
                }
                if (location != null) {
                    UpTunnel.addCount(100807);
                }
                if (expectAccuracy > 1000) {
                    //临区算法，根据预期精度选择查询范围
                    if (location == null && !TextUtils.isEmpty(neighborsKeys)) {
                        int radius = 0;
                        // Picks the radius by accuracy band and bumps that band's counter. For
                        // example, 1800 falls in the second band and uses RADIUS_MID. Above 3000
                        // the radius stays 0.
                        if (expectAccuracy <= 1500) {
                            radius = OfflineConfig.RADIUS_NEAR;
                            UpTunnel.addCount(100812);
                        } else if (expectAccuracy <= 2000) {
                            radius = OfflineConfig.RADIUS_MID;
                            UpTunnel.addCount(100813);
                        } else if (expectAccuracy <= 3000) {
                            radius = OfflineConfig.RADIUS_FAR;
                            UpTunnel.addCount(100814);
                        } else {
                            UpTunnel.addCount(100815);
                        }
                        List<FingerprintEntry> neighborEstimateFingerprint = OfflineDatabase.getInstance().query(neighborsKeys, wifiKeyList, radius);
                        if (neighborEstimateFingerprint.size() > 0) {
                            location = estimateLocation(cellSignalMapping, neighborEstimateFingerprint, expectAccuracy);
                        }
                        if (location != null) {
                            // Counts a neighbor success per band chosen above; any other radius,
                            // such as 0, goes to the last counter.
                            if (radius == OfflineConfig.RADIUS_NEAR) {
                                UpTunnel.addCount(100808);
                            } else if (radius == OfflineConfig.RADIUS_MID) {
                                UpTunnel.addCount(100809);
                            } else if (radius == OfflineConfig.RADIUS_FAR) {
                                UpTunnel.addCount(100810);
                            } else {
                                UpTunnel.addCount(100811);
                            }
                        }
                    }
                }
                return location;
            }
        } catch (Throwable e) {
            ALLog.e("MiniOfflineCore", e);
        }
        return null;
    }

    /**
     * Returns hashed keys of wifis seen within WIFI_MAX_AGE, strongest first. It takes at most the
     * top 30 and drops any whose mac hashes to -1, so the list can be shorter than 30 or empty.
     */
    private List<Long> collectWifiKeys(AmapFps fps) {
        List<Long> wifiKeys = new ArrayList<>();
        // Only wifis seen within WIFI_MAX_AGE are used. The age is kept as a long for the
        // comparison.
        if (fps != null && fps.wifis.size() > 0) {
            ArrayList<AmapWifi> validWifis = new ArrayList<>();
            for (final AmapWifi w : fps.wifis) {
                long age = AmapContext.getPlatformStatus().getCurrentTimeMillis() - w.lastUpdateUtcMills;
                if (age < OfflineConfig.WIFI_MAX_AGE) {
                    validWifis.add(w);
                }
            }
            //rssi降序
            Collections.sort(validWifis, wifiComparator);
            //每次取rssi最大的前n个
            int limit = Math.min(validWifis.size(), 30);
            for (int i = 0; i < limit; i++) {
                long key = AddressHasher.hash(validWifis.get(i).mac);
                if (key != -1) {
                    wifiKeys.add(key);
                }
            }
        }
        return wifiKeys;
    }

    /**
     * Joins the keys from collectWifiKeys into a string such as "11,22,33", or an empty string
     * when there are none. Every fingerprint saved from one scan carries this same string.
     */
    private String joinWifiKeys(AmapFps fps) {
        List<Long> wifiKeys = collectWifiKeys(fps);
        StringBuffer dstWifiKeys = new StringBuffer();
        for (int i = 0; i < wifiKeys.size(); i++) {
            dstWifiKeys.append(wifiKeys.get(i));
            if (i < wifiKeys.size() - 1) {
                dstWifiKeys.append(",");
            }
        }
        return dstWifiKeys.toString();
    }

    //入库计数器
    private int saveCounter;

    /**
     * Drops scans with more than 100 cells, results whose retype is "14" or "4", and results with
     * accuracy above 550. For a dropped scan nothing is written and the trim counter does not
     * move.
     */
    public void saveFingerprint(AmapFps fps, AmapLocationNetwork location) {
        try {
            if (fps != null && fps.cells != null && fps.cells.size() > 0 && location != null) {
                if (fps.cells.size() <= 100 //基站个数少
                        && !"14".equals(location.getRetype())
                        && !"4".equals(location.getRetype())
                        && !(location.getAccuracy() > 550.0F)) { //返回结果精度差
                    HashMap<Long, FingerprintEntry> fingerprintMap = new HashMap<>();
                    String dstWifiKeys = joinWifiKeys(fps);
                    String cellList = "";
                    for (final AmapCell cell : fps.cells) {
                        if (cell != null && cell.valid() && (AmapContext.getPlatformStatus().getCurrentTimeMillis() - cell.lastUpdateUtcMills) <= OfflineConfig.CELL_MAX_AGE) {
                            long cellKey = AddressHasher.hash(cell.getKey());
                            String key = String.valueOf(cellKey);
                            cellList = cellList + (TextUtils.isEmpty(cellList) ? "" : ",") + key;
                            // Rounded to millionths of a degree, so 39.9087654 becomes 39908765,
                            // the form estimateLocation divides back by coordScale. Time is stored
                            // in seconds and accuracy is truncated to an int.
                            int lat = (int) Math.round(location.getLatitude() * coordScale);//保留6位
                            int lon = (int) Math.round(location.getLongitude() * coordScale);
                            long time = location.getLocationUtcTime() / 1000L;
                            int signalLevel = mapSignalLevel(cell.signalStrength);
                            int accuracy = (int) location.getAccuracy();
                            FingerprintEntry fingerprint = new FingerprintEntry(cell.main, false, cellKey, lat, lon, accuracy, signalLevel, dstWifiKeys, time);
                            // One entry per cell hash; a duplicate hash replaces the earlier
                            // entry.
                            fingerprintMap.put(cellKey, fingerprint);
                        }
                    }
                    // saveCells runs only when at least one cell passed the filter, while
                    // saveEntries is called even with an empty map.
                    if (!TextUtils.isEmpty(cellList)) {
                        OfflineDatabase.getInstance().saveCells(cellList, fingerprintMap);
                    }
                    OfflineDatabase.getInstance().saveEntries(fingerprintMap);
                    // Because of the post-increment, the test is first true when the counter
                    // already holds 101. So the database is trimmed on the 102nd accepted save
                    // after each reset, and counting then restarts from 0.
                    if (saveCounter++ > 100) {//入库约100次才清一次
                        saveCounter = 0;
                        OfflineDatabase.getInstance().trim();
                    }
                }
            }
        } catch (Exception e) {
            ALLog.e("MiniOfflineCore", e);
        }
    }

    /**
     * Sorts by descending rssi because compareRssi compares other to ap, so -40 comes before -70.
     * Being raw, it casts each element to AmapWifi.
     */
    private static class WifiRssiComparator implements Comparator {
        public int compareRssi(AmapWifi ap, AmapWifi other) {
            return Integer.compare(other.rssi, ap.rssi);
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareRssi((AmapWifi) o1, (AmapWifi) o2);
        }
    }

}
