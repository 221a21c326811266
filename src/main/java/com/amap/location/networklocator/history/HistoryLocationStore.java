/*
 * Holds an in-memory list of past GPS and network positions, loads it from a per-process file when
 * constructed and writes it back encoded, one entry per line. addGpsLocation and
 * addNetworkLocation append to the list, evict the head when it is full and set the dirty flag. A
 * handler task checks that flag every 60 seconds and saves only when it is set. stop saves pending
 * changes, cancels the task and marks the store released, after which the task does nothing.
 */
package com.amap.location.networklocator.history;

import com.amap.location.networklocator.LocatorConstants;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.bean.protocal.HistoryLocation;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.gnssblockstate.GnssBlockState;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.util.FileUtils;
import com.amap.location.support.util.SecurityUtils;
import com.amap.location.support.util.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class HistoryLocationStore {
    /**
     * Set by each successful add and cleared only after a save, so the periodic task skips the
     * write when nothing changed.
     */
    private boolean dirty;
    private AmapHandler handler;
    private LinkedList<HistoryLocation> history = new LinkedList<>();
    private File historyFile;
    private boolean released = false;
    /**
     * Saves when dirty, then re-posts itself to keep a 60-second cycle going while a handler
     * exists. Once released is set, it neither saves nor re-posts.
     */
    private Runnable periodicSaveTask = new Runnable() {
        @Override
        public void run() {
            if (released) {
                return;
            }
            if (dirty) {
                saveToFile();
                dirty = false;
            }
            if (handler != null) {
                handler.postDelayed(periodicSaveTask, 60 * 1000L);
            }
        }
    };

    // Usable only when the fingerprint has fewer distinct cells and wifis than the limits
    private boolean isFpsUsable(AmapFps fps) {
        if (fps == null) {
            return false;
        }

        int cell_count = 0;
        int wifi_count = 0;

        Set<String> filter = new HashSet<>();

        // fps.cells is iterated without a null check, so a fingerprint passed here must carry a
        // non-null cell list.
        for (AmapCell cell : fps.cells) {
            if (cell == null || !cell.valid()) {
                continue;
            }
            filter.add(cell.getKeyWithDifferentApi());
        }

        cell_count = filter.size();

        if (cell_count >= LocatorConstants.MAX_CELL_COUNT) {
            filter.clear();
            return false;
        }
        filter.clear();

        // The same set is reused for the wifi count, and entries are deduplicated, so a main wifi
        // whose MAC also appears in fps.wifis is counted once.
        if (fps.mainWifi != null) {
            filter.add(fps.mainWifi.mac + "");
        }
        List<AmapWifi> wifis = fps.wifis;
        if (wifis != null) {
            for (AmapWifi wifi : wifis) {
                if (wifi == null) {
                    continue;
                }
                filter.add(wifi.mac + "");
            }
        }
        wifi_count = filter.size();

        if (wifi_count >= LocatorConstants.MAX_WIFI_COUNT) {
            filter.clear();
            return false;
        }
        filter.clear();
        return true;
    }

    private void restoreFromFile() {
        // Lines that fail to decode or parse are skipped; the rest are appended in file order, and
        // the decoded text is logged.
        StringBuilder strb = new StringBuilder("restore from：\n");
        List<String> lines = FileUtils.readLines(historyFile);
        for (String line : lines) {
            String unsecured = SecurityUtils.simpleTextDecode(line);
            if (unsecured == null) {
                continue;
            }
            strb.append(unsecured).append("\n");
            HistoryLocation entry = HistoryLocation.makeLocationByText(unsecured);
            if (entry != null) {
                history.add(entry);
            }
        }
        ALLog.i("nlhisloc", strb.toString());
    }

    private void saveToFile() {
        StringBuilder strb = new StringBuilder();
        for (HistoryLocation entry : history) {
            strb.append(SecurityUtils.simpleTextEncode(entry.toString()) + "\n");
        }
        String text = strb.toString();
        // An empty history produces empty text, so the write is skipped and the file from an
        // earlier save is left as it was.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        FileUtils.writeToFile(text, historyFile, false);
    }

    public HistoryLocationStore(AmapHandler handler) {
        this.handler = handler;
        try {
            historyFile = new File(FileUtils.getInnerStoragePath(), "hisloc_" + HeaderConfig.getProcessName());
        } catch (Throwable t) {
            ALLog.d(t);
        }

        restoreFromFile();
        // Removing first leaves at most one pending save task for this store.
        if (this.handler != null) {
            this.handler.removeCallbacks(periodicSaveTask);
            this.handler.postDelayed(periodicSaveTask, 60 * 1000L);
        }
    }

    public List<HistoryLocation> getHistoryLocations(AmapFps fps) {
        if (!isFpsUsable(fps)) {
            return null;
        }
        long now = AmapContext.getPlatformStatus().getCurrentTimeMillis();
        // GPS entries are returned only when the block state equals 2; any other state drops them.
        boolean gnssNotAccepted = GnssBlockState.getGnssBlockState() != 2;

        List<HistoryLocation> result = new ArrayList<>();
        for (HistoryLocation item : history) {
            if (gnssNotAccepted && item.locType == HistoryLocation.TYPE_GPS) {
                continue;
            }
            // Entries whose age reaches the limit are dropped; the limit is converted from seconds
            // to milliseconds to match item.time.
            if (now - item.time >= LocatorConstants.MAX_AGE_SECONDS * 1000L) {
                continue;
            }
            result.add(item);
        }
        return result;
    }

    /**
     * Cancels the pending run before invoking the task directly, which saves any changes now and
     * restarts the 60-second cycle from this call.
     */
    public void flush() {
        if (handler != null) {
            handler.removeCallbacks(periodicSaveTask);
        }
        periodicSaveTask.run();
    }

    public void addGpsLocation(AmapLocation location) {
        HistoryLocation entry = HistoryLocation.makeLocationByGpsLocation(location);

        if (entry == null) {
            return;
        }

        int gpsCount = 0;
        HistoryLocation lastGps = null;
        HistoryLocation oldestGps = null;
        // The first GPS entry in list order is taken as the oldest and the last as the newest.
        for (HistoryLocation item : history) {
            if (item.locType == HistoryLocation.TYPE_GPS) {
                gpsCount++;
                if (oldestGps == null) {
                    oldestGps = item;
                }
                lastGps = item;
            }
        }
        if (lastGps != null) {
            // A fix that is both soon after and close to the newest GPS entry is dropped rather
            // than stored.
            if (entry.time - lastGps.time < LocatorConstants.GPS_MERGE_INTERVAL_SECONDS * 1000L
                    && entry.distanceTo(lastGps) < LocatorConstants.MERGE_DISTANCE_METERS) {
                return;
            }
        }

        // Both evictions can happen for one add: the oldest GPS entry goes when the GPS cap is
        // reached, then the head goes if the list is still at its total cap.
        if (gpsCount >= LocatorConstants.MAX_GPS_COUNT) {
            history.remove(oldestGps);
        }

        if (history.size() >= LocatorConstants.MAX_HISTORY_SIZE) {
            history.removeFirst();
        }

        history.add(entry);
        dirty = true;
    }

    public void addNetworkLocation(AmapLocationNetwork amapLoc) {
        HistoryLocation entry = HistoryLocation.makeLocationByNetworkLocation(amapLoc);
        if (entry == null) {
            return;
        }
        // Network results are never stored into an empty history; the list must already hold an
        // entry from the file or a GPS fix.
        if (history.size() <= 0) {
            return;
        }
        // A TYPE_NETWORK entry is compared only with the last entry, whatever that entry's type,
        // by exact equality of lon, lat and radius. Other types are skipped when contains finds an
        // equal entry anywhere in the list.
        if (entry.locType == HistoryLocation.TYPE_NETWORK) {
            HistoryLocation lastCell = history.getLast();
            if (lastCell.lon == entry.lon && lastCell.lat == entry.lat && lastCell.radius == entry.radius) {
                return;
            } else {
                if (history.size() >= LocatorConstants.MAX_HISTORY_SIZE) {
                    history.removeFirst();
                }
            }
        } else if (history.contains(entry)) {
            return;

        } else {
            if (history.size() >= LocatorConstants.MAX_HISTORY_SIZE) {
                history.removeFirst();
            }
        }

        history.add(entry);
        dirty = true;
    }

    public void stop() {
        // Running the task first saves pending changes but also re-posts it, so removeCallbacks
        // must come after to cancel that new post.
        periodicSaveTask.run();
        if (handler != null) {
            handler.removeCallbacks(periodicSaveTask);
        }
        history.clear();
        released = true;
    }
}
