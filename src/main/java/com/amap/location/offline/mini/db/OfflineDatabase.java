/*
 * Stores, for the mini offline engine, where each cell was seen and each cell's last fix, in a
 * database opened through AmapContext's db manager behind one lazily made instance. Callers save
 * fingerprints keyed by cell with saveEntries and pick cells whose last fix they record with
 * saveCells. query then reads back the fingerprints for a set of cells, narrowed by shared access
 * points and by distance from each cell's last fix, while trim keeps the store bounded. The other
 * methods use the helper that init opens, so init comes first, and every instance method
 * synchronizes on the one instance.
 */
package com.amap.location.offline.mini.db;

import com.amap.location.offline.mini.bean.FingerprintEntry;
import com.amap.location.support.AmapContext;
import com.amap.location.support.db.AmapContentValues;
import com.amap.location.support.db.IAmapCursor;
import com.amap.location.support.db.IDbHelper;
import com.amap.location.support.db.OnInitDbListener;
import com.amap.location.support.log.ALLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The mini engine's fingerprints (OfflineMini.db): table fp holds each fix a cell was seen at, one
 * per cell and position; table cell each cell's last fix. Positions are in micro-degrees, times
 * in s. Fingerprints older than 90 days go, and at most the newest 20000 stay.
 */
public class OfflineDatabase {
    /**
     * The order matters: query reads the cursor by index, 0 main through 7 time.
     */
    private static final String[] FP_COLUMNS = {"main", "cellkey", "lat", "lon", "acc", "signal", "wifis", "time"};
    private static final long MAX_AGE_SECONDS = 90 * 24 * 3600L;
    private static final int MAX_FINGERPRINTS = 20000;
    private static volatile OfflineDatabase instance;
    private IDbHelper db;

    public static OfflineDatabase getInstance() {
        // Double-checked locking; volatile makes the built instance visible to threads that skip
        // the lock.
        if (instance == null) {
            synchronized (OfflineDatabase.class) {
                if (instance == null) {
                    instance = new OfflineDatabase();
                }
            }
        }
        return instance;
    }

    /**
     * Opens the database, creating its tables; later calls keep it.
     */
    public synchronized void init() {
        // A second call keeps the first helper and does not register the listener again.
        if (db != null) {
            return;
        }
        db = AmapContext.getDbManager().getDbHelper("OfflineMini.db", 1);
        db.initDb(new OnInitDbListener() {
            @Override
            public void onCreate() {
                // The primary key (cellkey, lat, lon) is what lets saveEntries overwrite a cell's
                // fingerprint at the same position instead of adding a row.
                db.createTable("CREATE TABLE IF NOT EXISTS fp (cellkey INTEGER, lat INTEGER, lon INTEGER, main INTEGER,"
                        + " acc INTEGER, signal INTEGER, wifis TEXT, time INTEGER, PRIMARY KEY (cellkey, lat, lon))");
                db.createTable("CREATE TABLE IF NOT EXISTS cell (cellkey INTEGER PRIMARY KEY, lat INTEGER, lon INTEGER, time INTEGER)");
            }

            @Override
            public void onUpgrade(int oldVersion, int newVersion) {
                // The IF NOT EXISTS clauses leave present tables and their rows as they are on
                // upgrade.
                onCreate();
            }

            @Override
            public void onDowngrade(int oldVersion, int newVersion) {
            }
        });
    }

    public synchronized void trim() {
        try {
            // The cutoff is in seconds to match the stored times: at 10,000,000,000 ms now,
            // 10,000,000 − 7,776,000 = 2,224,000, and rows with a smaller time go from both
            // tables.
            String[] cutoff = {String.valueOf(AmapContext.getPlatformStatus().getCurrentTimeMillis() / 1000 - MAX_AGE_SECONDS)};
            db.delete("fp", "time<?", cutoff);
            db.delete("cell", "time<?", cutoff);
            // LIMIT -1 OFFSET n skips the n newest rows and deletes all the rest, so only fp is
            // capped at 20000; cell is only aged out.
            db.execSQL("DELETE FROM fp WHERE rowid IN (SELECT rowid FROM fp ORDER BY time DESC LIMIT -1 OFFSET ?)",
                    new Object[]{MAX_FINGERPRINTS});
        } catch (Exception e) {
            // A failing step skips the steps after it in this call.
            ALLog.w("MiniOfflineDb", e);
        }
    }

    /**
     * Each cell of cellKeys ("key,key") keeps its fingerprint's fix as its last one.
     */
    public synchronized void saveCells(String cellKeys, HashMap<Long, FingerprintEntry> fingerprints) {
        AmapContentValues values = new AmapContentValues();
        // Keys are parsed outside the try, so a key that is not a number throws to the caller;
        // keys without a fingerprint are skipped.
        for (String key : cellKeys.split(",")) {
            FingerprintEntry fp = fingerprints.get(Long.parseLong(key));
            if (fp != null) {
                values.clear();
                values.put("cellkey", fp.cellKey);
                values.put("lat", fp.latitude);
                values.put("lon", fp.longitude);
                values.put("time", fp.time);
                // Each row fails alone: the failure is logged and the loop goes on.
                try {
                    db.insertWithOnConflict("cell", null, values, 5);
                } catch (Exception e) {
                    ALLog.w("MiniOfflineDb", e);
                }
            }
        }
    }

    /**
     * Keeps each fingerprint, replacing the one of its cell at the same position.
     */
    public synchronized void saveEntries(HashMap<Long, FingerprintEntry> fingerprints) {
        AmapContentValues values = new AmapContentValues();
        for (FingerprintEntry fp : fingerprints.values()) {
            values.clear();
            values.put("cellkey", fp.cellKey);
            values.put("lat", fp.latitude);
            values.put("lon", fp.longitude);
            values.put("main", fp.main ? 1 : 0);
            values.put("acc", fp.accuracy);
            values.put("signal", fp.signalLevel);
            values.put("wifis", fp.wifiKeys);
            values.put("time", fp.time);
            try {
                db.insertWithOnConflict("fp", null, values, 5);
            } catch (Exception e) {
                ALLog.w("MiniOfflineDb", e);
            }
        }
    }

    /**
     * The fingerprints of the cells cellKeys ("key,key"). When some of them heard one of the
     * scan's access points, only those; with a radius above 0 (m), only those that lie within it
     * of their cell's last fix.
     */
    public synchronized List<FingerprintEntry> query(String cellKeys, List<Long> wifiKeys, int radius) {
        String[] keys = cellKeys.split(",");
        // One '?' per key with commas between: 3 keys give 5 commas, and the even slots become
        // "?,?,?". split always returns at least one key, so the array is never empty.
        char[] marks = new char[keys.length * 2 - 1];
        Arrays.fill(marks, ',');
        for (int i = 0; i < marks.length; i += 2) {
            marks[i] = '?';
        }
        String in = "cellkey IN (" + new String(marks) + ")";
        List<FingerprintEntry> found = new ArrayList<>();
        Map<Long, int[]> lastFixes = new HashMap<>();
        IAmapCursor cursor = null;
        try {
            cursor = db.query("fp", FP_COLUMNS, in, keys, null, null);
            // The loop does not start when the cursor is null or empty.
            for (boolean more = cursor != null && cursor.moveToFirst(); more && !cursor.isAfterLast(); cursor.moveToNext()) {
                found.add(new FingerprintEntry(cursor.getInt(0) == 1, false, cursor.getLong(1), cursor.getInt(2),
                        cursor.getInt(3), cursor.getInt(4), cursor.getInt(5), cursor.getString(6), cursor.getLong(7)));
            }
            if (cursor != null) {
                // The first cursor is closed before the variable is reused; finally closes
                // whichever is still open.
                cursor.close();
            }
            cursor = db.query("cell", new String[]{"cellkey", "lat", "lon"}, in, keys, null, null);
            for (boolean more = cursor != null && cursor.moveToFirst(); more && !cursor.isAfterLast(); cursor.moveToNext()) {
                lastFixes.put(cursor.getLong(0), new int[]{cursor.getInt(1), cursor.getInt(2)});
            }
        } catch (Exception e) {
            // Rows read before a failure still pass through the filters below; a cell whose last
            // fix was not read is not filtered by radius.
            ALLog.w("MiniOfflineDb", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        List<FingerprintEntry> sharing = new ArrayList<>();
        for (FingerprintEntry fp : found) {
            // A fingerprint is kept when any non-empty piece of its keys is in wifiKeys: "12,,34"
            // with wifiKeys [34] matches on 34.
            for (String key : fp.wifiKeys == null ? new String[0] : fp.wifiKeys.split(",")) {
                if (!key.isEmpty() && wifiKeys.contains(Long.parseLong(key))) {
                    sharing.add(fp);
                    break;
                }
            }
        }
        // When no fingerprint shares an access point, all found ones are kept.
        if (!sharing.isEmpty()) {
            found = sharing;
        }
        // A radius of 0 or less skips the loop, and fingerprints whose cell has no last fix are
        // never removed.
        for (Iterator<FingerprintEntry> it = found.iterator(); radius > 0 && it.hasNext(); ) {
            FingerprintEntry fp = it.next();
            int[] last = lastFixes.get(fp.cellKey);
            if (last != null && distance(fp.latitude, fp.longitude, last[0], last[1]) > radius) {
                it.remove();
            }
        }
        return found;
    }

    /**
     * Metres between two positions in micro-degrees, on the local plane.
     */
    private static double distance(int lat, int lon, int otherLat, int otherLon) {
        // Equirectangular estimate: about 110540 m per degree of latitude, and 111320 m per degree
        // of longitude scaled by the cosine of the latitude; 1000 micro-degrees of latitude give
        // 0.001 × 110540 ≈ 110.5 m.
        double dy = (otherLat - lat) / 1000000.0 * 110540;
        double dx = (otherLon - lon) / 1000000.0 * 111320 * Math.cos(Math.toRadians(lat / 1000000.0));
        return Math.sqrt(dx * dx + dy * dy);
    }
}
