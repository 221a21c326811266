/*
 * Keeps two local databases for offline positioning. The location database holds AP and CL rows
 * with coordinates, accuracy, confidence and a write time in seconds. The statistics database
 * counts how often each id is requested and records when it was last refreshed. Lookups such as
 * loadEntry and fillApFrequencies read the location tables and mark entries as found or expired,
 * and the save methods raise frequencies. queryApIds and queryCellIds choose frequent ids that
 * have not been refreshed for seven days, and replaceSamples writes the returned samples, stamps
 * their refresh time, deletes requested ids that came back empty, and prunes old rows. A missing
 * table triggers a limited number of table re-creations, and dbLock keeps replaceSamples apart
 * from the locked frequency writers.
 */
package com.amap.location.offline3;

import com.amap.location.offline2.OfflineLocationManager;
import com.amap.location.offline.engine.cache.ApCacheEntry;
import com.amap.location.offline.engine.cache.ApQueryResult;
import com.amap.location.offline.engine.cache.CellCacheEntry;
import com.amap.location.offline.store.trace.model.LocationSample;
import com.amap.location.offline.store.trace.model.SampleBatch;
import com.amap.location.offline.util.IdCodec;
import com.amap.location.support.AmapContext;
import com.amap.location.support.db.AmapContentValues;
import com.amap.location.support.db.IAmapCursor;
import com.amap.location.support.db.IDbHelper;
import com.amap.location.support.db.OnInitDbListener;
import com.amap.location.support.db.TableNotExistException;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class OfflineDatabase {

    /**
     * Volatile so that double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile OfflineDatabase instance;

    /**
     * Location database with AP and CL tables whose columns follow locationColumns; timestamps are
     * stored in seconds.
     */
    private IDbHelper offLocationDb;

    /**
     * Statistics database with AP and CL tables holding id, originid and frequency, plus a time
     * column that touchTime sets and the id queries filter on.
     */
    private IDbHelper offStatisticsDb;

    /**
     * Counts re-creation attempts for the location tables. It is never reset, so after the third
     * attempt a TableNotExistException is only swallowed for the rest of the process.
     */
    private int dbRetryCount;

    /**
     * The same attempt counter for the statistics tables, also capped at three.
     */
    private int statRetryCount;

    /**
     * saveCellEntry and saveApBatch take the read lock and may run together; replaceSamples takes
     * the write lock, so it excludes both of them while it rewrites rows and deletes stale ids.
     */
    private ReadWriteLock dbLock;

    // 离线数据表字段定义
    private static final String[] locationColumns = {"id", "lat", "lng", "acc", "conf", "timestamp"};

    // 离线统计表字段定义
    private static final String[] summaryColumns = {"id", "originid", "frequency"};

    /**
     * 打开离线数据库
     */
    private OfflineDatabase() {
        // Both databases are opened at schema version 2. onCreate and onUpgrade run the same table
        // creation, so the schema code has to tolerate tables that already exist. A downgrade
        // changes nothing.
        offLocationDb = AmapContext.getDbManager().getDbHelper("OffLocation.db", 2);
        offLocationDb.initDb(new OnInitDbListener() {
            @Override
            public void onCreate() {
                // offLocationDb is already assigned before initDb is called, so the null check
                // inside createTables passes during this callback.
                createTables();
            }

            @Override
            public void onUpgrade(int oldVersion, int newVersion) {
                createTables();
            }

            @Override
            public void onDowngrade(int oldVersion, int newVersion) {
            }
        });

        offStatisticsDb = AmapContext.getDbManager().getDbHelper("OffStatistics.db", 2);
        offStatisticsDb.initDb(new OnInitDbListener() {
            @Override
            public void onCreate() {
                createStatisticsTables();
            }

            @Override
            public void onUpgrade(int oldVersion, int newVersion) {
                createStatisticsTables();
            }

            @Override
            public void onDowngrade(int oldVersion, int newVersion) {
            }
        });

        // The lock is created last. It is ready before the constructor returns, so no caller of
        // getInstance can see it as null.
        dbLock = new ReentrantReadWriteLock();
    }

    public static OfflineDatabase getInstance() {
        // The unsynchronized first check skips locking once the instance exists, and the second
        // check inside the lock stops two racing threads from both constructing one.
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
     * 创建离线采集表
     */
    private void createTables() {
        // All exceptions are logged and swallowed, so a failed creation only shows up later as a
        // TableNotExistException in the data methods.
        try {
            if (offLocationDb != null) {
                LocationTableSchema.create(offLocationDb);
                LocationIndexSchema.create(offLocationDb);
            }
        } catch (Exception e) {
            ALLog.w("OfflineDatabase", ALLog.getStackTraceString(e));
        }
    }

    /**
     * 创建离线统计表
     */
    private void createStatisticsTables() {
        try {
            if (offStatisticsDb != null) {
                StatisticsTableSchema.create(offStatisticsDb);
                StatisticsIndexSchema.create(offStatisticsDb);
            }
        } catch (Exception e) {
            ALLog.w("OfflineDatabase", ALLog.getStackTraceString(e));
        }
    }

    /**
     * 重新创建离线采集表
     */
    private void recoverLocationDb() {
        // A missing-table error triggers re-creation at most three times over the instance's life,
        // which stops a database that cannot be created from being rebuilt on every call.
        if (dbRetryCount < 3) {
            dbRetryCount++;
            createTables();
        }
    }

    /**
     * 重新创建离线统计表
     */
    private void recoverStatisticsDb() {
        if (statRetryCount < 3) {
            statRetryCount++;
            createStatisticsTables();
        }
    }

    /**
     * 上报离线采集库的条数及时间范围
     */
    private void reportStatistics() {
        // Builds a report string of count, earliest and latest timestamp for AP, then the same for
        // CL after an asterisk. For example, 120 AP rows spanning 1000 to 2000 and 5 CL rows
        // spanning 1500 to 1900 give "120,1000,2000*5,1500,1900".
        IAmapCursor apCursor = null, clCursor = null;

        try {
            offLocationDb.beginTransaction();
            StringBuilder buf = new StringBuilder();
            // An aggregate query without GROUP BY returns exactly one row even for an empty table,
            // so moveToFirst normally succeeds. Columns 0, 1 and 2 are the min, max and count in
            // that order.
            apCursor = offLocationDb.rawQuery("AP", "select min(timestamp) as early_time, max(timestamp) as last_time, count(timestamp) cnt from AP ", null);
            if (apCursor != null && apCursor.moveToFirst()) {
                long earlyTs = apCursor.getLong(0);
                long lastTs = apCursor.getLong(1);
                int count = apCursor.getInt(2);
                buf.append(count).append(",").append(earlyTs).append(",").append(lastTs);
            }

            clCursor = offLocationDb.rawQuery("CL", "select min(timestamp) as early_time, max(timestamp) as last_time, count(timestamp) cnt from CL ", null);
            if (clCursor != null && clCursor.moveToFirst()) {
                long earlyTs = clCursor.getLong(0);
                long lastTs = clCursor.getLong(1);
                int count = clCursor.getInt(2);
                // If the AP part was skipped, the string begins with the asterisk. The position of
                // the separator is still what tells the AP part from the CL part.
                buf.append("*").append(count).append(",").append(earlyTs).append(",").append(lastTs);
            }

            String reportStr = buf.toString();
            if (!TextUtils.isEmpty(reportStr)) {
                // 上报格式：条数,最早时间,最晚时间，AP与CL之间以*分隔
                UpTunnel.reportBlockData(100508, reportStr.getBytes());
            }

            // The read runs inside a transaction so that both tables are counted against the same
            // state of the location database.
            offLocationDb.setTransactionSuccessful();
        } catch (TableNotExistException tblFail) {
            recoverLocationDb();
        } catch (Throwable tr) {
            ALLog.w("OfflineDatabase", ALLog.getStackTraceString(tr));
        } finally {
            try {
                if (apCursor != null) {
                    apCursor.close();
                }
                if (clCursor != null) {
                    clCursor.close();
                }
                // Both cursors are closed before the transaction ends. A failure during cleanup is
                // logged at debug level and never reaches the caller.
                offLocationDb.endTransaction();
            } catch (Throwable ex) {
                ALLog.d(ex);
            }
        }
    }

    /**
     * 从数据库加载离线定位记录
     *
     * @param source 来源
     * @param id     基站id
     */
    public CellCacheEntry loadEntry(String source, long id) {
        // Returns the cached position of one cell. The result is never null: a miss, an entry
        // older than 180 days or any error produces found=false with zero coordinates and
        // confidence -1.
        IAmapCursor cursor = null;
        CellCacheEntry locationEntry = null;
        try {
            cursor = offLocationDb.query("CL", locationColumns, "id=?", new String[]{String.valueOf(id)}, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Column 5 is the timestamp, in seconds, that fillSampleValues wrote. The 180-day
                // window is 15,552,000 seconds, which fits in an int.
                long timestamp = cursor.getLong(5);
                // 超过6月的无效
                if (timestamp + 3600 * 24 * 180 > AmapContext.getPlatformStatus().getCurrentTimeMillis() / 1000) {
                    // For example, with now at 20,000,000 s and a timestamp of 5,000,000,
                    // 5,000,000 + 15,552,000 = 20,552,000 is greater than now, so the row is used.
                    // 5,000,000 + 604,800 = 5,604,800 is less than now, so the row is also marked
                    // expired.
                    int lat = cursor.getInt(1);
                    int lng = cursor.getInt(2);
                    int acc = cursor.getInt(3);
                    int conf = cursor.getInt(4);
                    // 标记数据命中
                    locationEntry = new CellCacheEntry(true, source, id, lat, lng, acc, conf);
                    // The stored write time is copied to the entry so that callers can judge its
                    // age themselves.
                    locationEntry.timestamp = timestamp;
                    // 超过7天标记为过期
                    if (timestamp + 3600 * 24 * 7 < AmapContext.getPlatformStatus().getCurrentTimeMillis() / 1000) {
                        locationEntry.expired = true;
                    }
                } else {
                    // 过期直接删除
                    offLocationDb.delete("CL", "id=?", new String[]{String.valueOf(id)});
                }
            }
        } catch (TableNotExistException tblFail) {
            recoverLocationDb();
        } catch (Throwable tr) {
            ALLog.w("OfflineDatabase", ALLog.getStackTraceString(tr));
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Throwable ex) {
                ALLog.d(ex);
            }
        }
        // A miss is created here rather than in the catch blocks, so every failure path returns
        // the same placeholder as a missing row.
        if (locationEntry == null) {
            locationEntry = new CellCacheEntry(false, source, id, 0, 0, 0, -1);
        }
        return locationEntry;
    }

    /**
     * 获取需要加载的基站的离线定位
     *
     * @param threshold 最低频次
     * @param topN      最多返回条数
     * @return 基站原始id列表
     */
    public List<String> queryCellIds(int threshold, int topN) {
        // Returns cell origin ids as strings, most frequent first, with at most topN entries. The
        // list is empty when nothing matches or an error occurs.
        IAmapCursor cursor = null;
        List<String> cellIds = new ArrayList<String>();

        try {
            // 频次达标且上次更新早于7天前，按频次降序
            cursor = offStatisticsDb.query("CL", summaryColumns, "frequency>=" + threshold + " AND time<" + (AmapContext.getPlatformStatus().getCurrentTimeMillis() / 1000 - 3600 * 24 * 7),
                    null, "frequency DESC", String.valueOf(topN));
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    // Column 1 is originid, in the order given by summaryColumns.
                    cellIds.add(cursor.getString(1));
                    cursor.moveToNext();
                }
            }
        } catch (TableNotExistException tblFail) {
            recoverStatisticsDb();
        } catch (Throwable tr) {
            ALLog.w("OfflineDatabase", ALLog.getStackTraceString(tr));
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Throwable ex) {
                ALLog.d(ex);
            }
        }

        return cellIds;
    }

    /**
     * 保存基站统计记录
     *
     * @param entry 基站记录
     */
    public void saveCellEntry(CellCacheEntry entry) {
        // Records one cell lookup in the statistics CL table. An entry with an empty originId is
        // ignored, because the inserted row needs it as originid.
        long idLong = entry.id;
        String source = entry.originId;
        if (TextUtils.isEmpty(source)) {
            return;
        }

        AmapContentValues values = new AmapContentValues();
        // The read lock is taken so this update cannot interleave with replaceSamples, which
        // deletes statistics rows under the write lock.
        dbLock.readLock().lock();
        try {
            if (entry.found) {
                // 命中数据，更新
                int frequencyDelta = entry.expired ? OfflineLocationManager.getInstance().getMaxCount() : 1;
                offStatisticsDb.execSQL("update CL set frequency = frequency" +
                        " + " + frequencyDelta +
                        " where id = " + idLong);
            } else {
                // 插入数据
                values = fillOriginValues(values, idLong, source, 0, 0);
                insertRecord("CL", values, true);

                incrementFrequency("CL", idLong, values);
            }

        } catch (Throwable tr) {
            ALLog.w("OfflineDatabase", ALLog.getStackTraceString(tr));
        } finally {
            dbLock.readLock().unlock();
        }
    }

    /**
     * 重置wifi离线记录置信度并增加统计频次
     *
     * @param entry wifi记录
     */
    public void saveApEntry(ApCacheEntry entry) {
        // No lock is taken here. The location AP row's confidence is set to 0, and its statistics
        // frequency is raised by getMaxCount(). A failure in the first step skips the second.
        AmapContentValues values = new AmapContentValues();
        try {
            resetConfidence("AP", values, entry.id);
            offStatisticsDb.execSQL("update AP set frequency = frequency" +
                    " + " + OfflineLocationManager.getInstance().getMaxCount() +
                    " where id = " + entry.id);
        } catch (Throwable tr) {
            ALLog.w("OfflineDatabase", ALLog.getStackTraceString(tr));
        }
    }

    /**
     * 批量保存wifi统计记录
     *
     * @param entryResult wifi查询结果
     */
    public void saveApBatch(ApQueryResult entryResult) {
        // A null or empty map returns before any lock or transaction is opened.
        if (entryResult.entries == null || entryResult.entries.size() <= 0) {
            return;
        }
        Map.Entry<Long, ApCacheEntry> mapEntry;
        Iterator<Map.Entry<Long, ApCacheEntry>> iterator = entryResult.entries.entrySet().iterator();
        AmapContentValues values = new AmapContentValues();

        // All updates run in one statistics transaction. Any Throwable skips
        // setTransactionSuccessful, so the batch is not committed as successful.
        dbLock.readLock().lock();
        try {
            offStatisticsDb.beginTransaction();
            while (iterator.hasNext()) {
                mapEntry = iterator.next();
                ApCacheEntry entry = mapEntry.getValue();
                if (null != entry) {
                    if (entry.found) { //命中数据
                        // The increment rule is the same as in saveCellEntry: 1 for a fresh hit
                        // and getMaxCount() for an expired one.
                        offStatisticsDb.execSQL("update AP set frequency = frequency" +
                                " + " + (entry.expired ? OfflineLocationManager.getInstance().getMaxCount() : 1) +
                                " where id = " + entry.id);
                    } else {
                        // The string origin is passed as null, so the numeric entry.originId is
                        // stored as originid.
                        values = fillOriginValues(values, entry.id, null, entry.originId, 0);
                        insertRecord("AP", values, true);

                        incrementFrequency("AP", entry.id, values);
                    }
                }
            }

            offStatisticsDb.setTransactionSuccessful();
        } catch (Throwable tr) {
            ALLog.w("OfflineDatabase", ALLog.getStackTraceString(tr));
        } finally {
            try {
                offStatisticsDb.endTransaction();
            } catch (Throwable ex) {
                ALLog.d(ex);
            }
            dbLock.readLock().unlock();
        }
    }

    /**
     * 保存轨迹记录
     *
     * @param sampleBatch 采集到的记录
     */
    public void saveSamples(SampleBatch sampleBatch) {
        // Stores a batch of samples without touching statistics or taking dbLock. Only samples
        // with confidence above 60 are written, and each overwrites any row with the same id.
        AmapContentValues values = new AmapContentValues();

        try {
            offLocationDb.beginTransaction();

            LocationSample sample;
            for (int i = 0; i < sampleBatch.getApCount(); i++) {
                sample = sampleBatch.getAp(i);
                if (sample != null && sample.getConf() > 60) {
                    // The same values object is reused across iterations, because fillSampleValues
                    // clears it before filling it again.
                    values = fillSampleValues(values, sample);
                    replaceRecord("AP", values);
                }
            }

            for (int j = 0; j < sampleBatch.getCellCount(); j++) {
                sample = sampleBatch.getCell(j);
                if (sample != null && sample.getConf() > 60) {
                    values = fillSampleValues(values, sample);
                    replaceRecord("CL", values);
                }
            }

            offLocationDb.setTransactionSuccessful();
        } catch (Throwable tr) {
            ALLog.w("OfflineDatabase", ALLog.getStackTraceString(tr));
        } finally {
            try {
                offLocationDb.endTransaction();
            } catch (Throwable ex) {
                ALLog.d(ex);
            }
        }
    }

    /**
     * 更新轨迹记录
     *
     * @param sampleBatch 采集到的记录
     * @param inApIds     请求的wifi id
     * @param inCellIds   请求的基站 id
     */
    public void replaceSamples(SampleBatch sampleBatch, List<Long> inApIds, List<String> inCellIds) {
        // Applies a downloaded batch. It writes the samples to the location tables, refreshes
        // their statistics time, removes requested ids that got no usable sample, and prunes the
        // location tables.
        AmapContentValues values = new AmapContentValues();
        dbLock.writeLock().lock();
        try {
            // Transactions are opened on both databases and marked successful only after every
            // step, so a failure part way leaves neither one marked successful.
            offLocationDb.beginTransaction();
            offStatisticsDb.beginTransaction();

            // Starts as the set of every requested AP id, encoded the way toIdSet does it. Each
            // usable returned sample removes its id, so whatever is left had no answer with
            // confidence above 60.
            HashSet<Long> outApSet = toIdSet(inApIds);

            LocationSample sample;
            for (int i = 0; i < sampleBatch.getApCount(); i++) {
                sample = sampleBatch.getAp(i);
                if (sample != null && sample.getConf() > 60) {
                    // The removal only matches when the sample id equals the encoded form held in
                    // the set.
                    outApSet.remove(sample.getId());
                    values = fillSampleValues(values, sample);
                    replaceRecord("AP", values);

                    // 更新统计表的查询时间
                    touchTime("AP", sample.getId(), values);
                }
            }

            // Cell ids arrive as strings and are decoded. Ids that fail to decode are dropped and
            // can never be deleted later.
            HashSet<Long> outCellSet = parseIdSet(inCellIds);

            for (int j = 0; j < sampleBatch.getCellCount(); j++) {
                sample = sampleBatch.getCell(j);
                if (sample != null && sample.getConf() > 60) {
                    outCellSet.remove(sample.getId());
                    values = fillSampleValues(values, sample);
                    replaceRecord("CL", values);

                    // 更新统计表的查询时间
                    touchTime("CL", sample.getId(), values);
                }
            }

            // Leftover ids lose their statistics rows. Only statistics rows are deleted here;
            // location rows are handled by the pruning that follows.
            deleteStaleIds(outCellSet, outApSet);
            // pruneOldRecords opens its own transaction on offLocationDb while the outer one is
            // still open.
            pruneOldRecords();

            offLocationDb.setTransactionSuccessful();
            offStatisticsDb.setTransactionSuccessful();
        } catch (Throwable tr) {
            ALLog.w("OfflineDatabase", ALLog.getStackTraceString(tr));
        } finally {
            try {
                offLocationDb.endTransaction();
                offStatisticsDb.endTransaction();
            } catch (Throwable ex) {
                ALLog.d(ex);
            }
            dbLock.writeLock().unlock();
        }
    }

    /**
     * 填充离线记录
     *
     * @param values 待填充的值
     * @param sample 采集记录
     * @return 填充后的值
     */
    private AmapContentValues fillSampleValues(AmapContentValues values, LocationSample sample) {
        // Clearing first stops keys from an earlier use of the shared values object from leaking
        // into this row.
        values.clear();
        values.put("id", sample.getId());
        values.put("lat", sample.getLat());
        values.put("lng", sample.getLng());
        values.put("acc", sample.getAcc());
        values.put("conf", sample.getConf());
        // The stored timestamp is the moment of writing in seconds, not a time carried by the
        // sample. All the age checks measure from this value.
        values.put("timestamp", AmapContext.getPlatformStatus().getCurrentTimeMillis() / 1000);
        return values;
    }

    /**
     * 填充原始id离线记录
     *
     * @param values    待填充的值
     * @param idLong    id
     * @param idStr     字符串形式的原始id，为空时使用originIdLong
     * @param originIdLong 数值形式的原始id
     * @param frequency 频次
     * @return 填充后的值
     */
    private AmapContentValues fillOriginValues(AmapContentValues values, long idLong, String idStr, long originIdLong, int frequency) {
        // Statistics rows carry originid either as a string (for cells) or as a number (for APs).
        // A non-empty idStr takes priority over originIdLong.
        values.clear();
        values.put("id", idLong);
        if (!TextUtils.isEmpty(idStr)) {
            values.put("originid", idStr);
        } else {
            values.put("originid", originIdLong);
        }
        values.put("frequency", frequency);

        return values;
    }

    /**
     * 添加离线记录，冲突时替换
     *
     * @param tableName 表名
     * @param values    记录
     */
    private void replaceRecord(String tableName, AmapContentValues values) {
        try {
            // Only a missing table is caught. Any other failure propagates and aborts the caller's
            // transaction.
            offLocationDb.insertWithOnConflict(tableName, null, values, 5);
        } catch (TableNotExistException tblFail) {
            recoverLocationDb();
        }
    }

    /**
     * 将离线记录置信度重置为0
     *
     * @param tableName 表名
     * @param values    复用的值
     * @param idLong    记录id
     */
    private void resetConfidence(String tableName, AmapContentValues values, long idLong) {
        // Only the conf column is changed; the coordinates and the timestamp stay as they were.
        values.clear();
        values.put("conf", 0);
        try {
            offLocationDb.update(tableName, values, "id=?", new String[]{String.valueOf(idLong)});
        } catch (TableNotExistException tblFail) {
            recoverLocationDb();
        }
    }

    /**
     * 添加统计记录
     *
     * @param tableName 表名
     * @param values    记录
     * @param ignoreConflict true时冲突忽略，否则冲突替换
     */
    private void insertRecord(String tableName, AmapContentValues values, boolean ignoreConflict) {
        // With ignoreConflict the existing row stays as it is, which is what saveCellEntry and
        // saveApBatch rely on to keep an earlier count.
        try {
            if (ignoreConflict) {
                offStatisticsDb.insertWithOnConflict(tableName, null, values, 4);
            } else {
                offStatisticsDb.insertWithOnConflict(tableName, null, values, 5);
            }
        } catch (TableNotExistException tblFail) {
            recoverStatisticsDb();
        }
    }

    /**
     * List放入HashSet
     *
     * @param inIds 原始id
     * @return 编码后的id集合
     */
    private HashSet<Long> toIdSet(List<Long> inIds) {
        // A null list yields an empty set, so callers can always iterate the result.
        final HashSet<Long> outSet = new HashSet<Long>();

        if (inIds != null) {
            for (Long idLong : inIds) {
                outSet.add(IdCodec.encode(idLong));
            }
        }

        return outSet;
    }

    /**
     * 删除统计库中需要清理的记录
     *
     * @param outCellSet 基站id
     * @param outApSet   wifi id
     */
    private void deleteStaleIds(HashSet<Long> outCellSet, HashSet<Long> outApSet) {
        // Rows are deleted one id at a time. A missing table triggers recovery and the loop
        // carries on with the next id.
        if (outCellSet != null) {
            for (long idLong : outCellSet) {
                try {
                    offStatisticsDb.delete("CL", "id=?", new String[]{String.valueOf(idLong)});
                } catch (TableNotExistException tblFail) {
                    recoverStatisticsDb();
                }
            }
        }

        if (outApSet != null) {
            for (Long idLong : outApSet) {
                try {
                    offStatisticsDb.delete("AP", "id=?", new String[]{String.valueOf(idLong)});
                } catch (TableNotExistException tblFail) {
                    recoverStatisticsDb();
                }
            }
        }
    }

    /**
     * 增量频次
     *
     * @param tableName 表名
     * @param id        记录id
     * @param values    复用的值
     * @return 记录存在时返回true
     */
    private boolean incrementFrequency(String tableName, long id, AmapContentValues values) {
        // This is a read followed by a separate update, not a single SQL increment. It returns
        // false and writes nothing when queryFrequency reports the row is absent.
        int frequency = queryFrequency(tableName, id);
        if (frequency >= 0) {
            values.clear();
            frequency++;
            values.put("frequency", frequency);
            try {
                offStatisticsDb.update(tableName, values, "id=?", new String[]{String.valueOf(id)});
            } catch (TableNotExistException tblFail) {
                recoverStatisticsDb();
            }
            return true;
        }
        return false;
    }

    /**
     * 查询频次，记录不存在时返回-1
     */
    private int queryFrequency(String tableName, long id) {
        // -1 marks an absent row and is also returned after any query error.
        int frequency = -1;
        IAmapCursor cursor = null;
        try {
            cursor = offStatisticsDb.query(tableName, new String[]{"frequency"}, "id=?", new String[]{String.valueOf(id)}, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                frequency = cursor.getInt(0);
            }
        } catch (TableNotExistException tblFail) {
            recoverStatisticsDb();
        } catch (Throwable tr) {
            ALLog.w("OfflineDatabase", ALLog.getStackTraceString(tr));
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Throwable ex) {
                ALLog.d(ex);
            }
        }
        return frequency;
    }

    /**
     * List放入HashSet
     *
     * @param inIds 字符串形式的原始id
     * @return 解析成功的id集合
     */
    private HashSet<Long> parseIdSet(List<String> inIds) {
        final HashSet<Long> outSet = new HashSet<Long>();

        if (inIds != null) {
            for (String idStr : inIds) {
                // IdCodec.decode signals a failure with -1, and those ids are skipped.
                long idLong = IdCodec.decode(idStr);
                if (idLong != -1L) {
                    outSet.add(idLong);
                }
            }
        }

        return outSet;
    }

    /**
     * 更新查询时间戳
     */
    private void touchTime(String tableName, long id, AmapContentValues values) {
        try {
            values.clear();
            // The time is in seconds, the same unit as the seven-day cutoff in the id queries.
            values.put("time", AmapContext.getPlatformStatus().getCurrentTimeMillis() / 1000);
            offStatisticsDb.update(tableName, values, "id=?", new String[]{String.valueOf(id)});
        } catch (TableNotExistException tblFail) {
            recoverStatisticsDb();
        } catch (Throwable tr) {
            ALLog.w("OfflineDatabase", ALLog.getStackTraceString(tr));
        }
    }


    /**
     * 用离线库中的wifi记录填充查询结果
     *
     * @param ids         以逗号分隔的wifi id
     * @param entryResult 查询结果
     */
    public void fillApFrequencies(final String ids, ApQueryResult entryResult) {
        // Fills the entries of entryResult from the location AP table. ids must be a
        // comma-separated list, because it is placed directly inside the IN clause.
        IAmapCursor cursor = null;

        try {
            cursor = offLocationDb.query("AP", locationColumns, "id IN (" + ids + ")", null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    // Column 0 is the id, and it is used to look up the matching map entry. Rows
                    // whose id is not in the map are read but change nothing.
                    long id = cursor.getLong(0);
                    long timestamp = cursor.getLong(5);
                    // 超过90天的无效
                    if (timestamp + 86400 * 90 < AmapContext.getPlatformStatus().getCurrentTimeMillis() / 1000) {
                        offLocationDb.delete("AP", "id=?", new String[]{String.valueOf(id)});
                        cursor.moveToNext();
                        continue;
                    }
                    int lat = cursor.getInt(1);
                    int lng = cursor.getInt(2);
                    int acc = cursor.getInt(3);
                    int conf = cursor.getInt(4);
                    ApCacheEntry entry = entryResult.entries.get(id);
                    if (null != entry) {
                        entry.found = true;

                        // 用库中数据填充记录
                        entry.conf = conf;
                        entry.lat = lat;
                        entry.lng = lng;
                        entry.timestamp = timestamp;
                        entry.acc = acc;
                        // Only confidence above 60 counts as a hit. Such a hit adds one vote of
                        // the form lng,lat,acc,rssi followed by a semicolon.
                        if (conf > 60) {
                            entryResult.hitCount++;
                            entryResult.hitOriginIds.append(entry.originId).append(";");
                            entryResult.votes.append(lng).append(",").append(lat).append(",").append(acc).append(",").append(entry.rssi).append(";");
                        }

                        // 超过7天标记为过期
                        if (timestamp + 3600 * 24 * 7 < AmapContext.getPlatformStatus().getCurrentTimeMillis() / 1000) {
                            entry.expired = true;
                        }
                    }

                    cursor.moveToNext();
                }

                // 移除投票串 每一段字符都以;分割 所以最后面一个;需要去除
                if (entryResult.votes.length() > 0) {
                    entryResult.votes.deleteCharAt(entryResult.votes.length() - 1);
                }
            }
        } catch (TableNotExistException tblFail) {
            recoverLocationDb();
        } catch (Throwable tr) {
            ALLog.w("OfflineDatabase", ALLog.getStackTraceString(tr));
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Throwable ex) {
                ALLog.d(ex);
            }
        }
    }

    /**
     * 批量删除ID
     *
     * @param outApIds   wifi id
     * @param outCellIds 基站 id
     */
    public void deleteIds(List<Long> outApIds, List<String> outCellIds) {
        // Uses the same encoding and decoding as replaceSamples, so these ids are deleted from the
        // statistics tables only. Any failure is logged.
        try {
            HashSet<Long> outApSet = toIdSet(outApIds);
            HashSet<Long> outCellSet = parseIdSet(outCellIds);
            deleteStaleIds(outCellSet, outApSet);
        } catch (Throwable tr) {
            ALLog.w("OfflineDatabase", ALLog.getStackTraceString(tr));
        }
    }

    /**
     * 获取需要加载的wifi的离线定位
     *
     * @param threshold 最低频次
     * @param topN      最多返回条数
     * @return wifi原始id列表
     */
    public List<Long> queryApIds(int threshold, int topN) {
        // The same selection as queryCellIds, but originid is read as a long.
        IAmapCursor cursor = null;
        List<Long> apIds = new ArrayList<Long>();

        try {
            // 频次达标且上次更新早于7天前，按频次降序
            cursor = offStatisticsDb.query("AP", summaryColumns, "frequency>=" + threshold + " AND time<" + (AmapContext.getPlatformStatus().getCurrentTimeMillis() / 1000 - 3600 * 24 * 7),
                    null, "frequency DESC", String.valueOf(topN));
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    apIds.add(cursor.getLong(1));
                    cursor.moveToNext();
                }
            }
        } catch (TableNotExistException tblFail) {
            recoverStatisticsDb();
        } catch (Throwable tr) {
            ALLog.w("OfflineDatabase", ALLog.getStackTraceString(tr));
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Throwable ex) {
                ALLog.d(ex);
            }
        }

        return apIds;
    }

    /**
     * 按照时间戳清理过期数据，保留20万条
     */
    public void pruneOldRecords() {
        // Bounds the location tables in two passes. First, rows older than 90 days are deleted.
        // Then every row after the newest 200,000 in each table is deleted.
        IAmapCursor apCursor = null, clCursor = null;

        try {
            offLocationDb.beginTransaction();

            final long apCutoffSec = AmapContext.getPlatformStatus().getCurrentTimeMillis() / 1000 - 3600 * 24 * 90;
            offLocationDb.delete("AP", "timestamp<?", new String[]{String.valueOf(apCutoffSec)});

            final long clCutoffSec = AmapContext.getPlatformStatus().getCurrentTimeMillis() / 1000 - 3600 * 24 * 90;
            offLocationDb.delete("CL", "timestamp<?", new String[]{String.valueOf(clCutoffSec)});

            // The LIMIT clause rides on the order-by argument. With an offset of 200,000 and a
            // limit of -1, which SQLite reads as no limit, the cursor returns only the rows beyond
            // the 200,000 kept.
            apCursor = offLocationDb.query("AP", new String[]{"id"}, null, null, "timestamp DESC,frequency DESC LIMIT " + 200 * 1000 + ", -1", null);
            if (apCursor != null && apCursor.moveToFirst()) {
                while (!apCursor.isAfterLast()) {
                    // Rows are deleted one id at a time while the cursor is still being read.
                    final long id = apCursor.getLong(0);
                    offLocationDb.delete("AP", "id=?", new String[]{String.valueOf(id)});
                    apCursor.moveToNext();
                }
            }

            clCursor = offLocationDb.query("CL", new String[]{"id"}, null, null, "timestamp DESC,frequency DESC LIMIT " + 200 * 1000 + ", -1", null);
            if (clCursor != null && clCursor.moveToFirst()) {
                while (!clCursor.isAfterLast()) {
                    final long id = clCursor.getLong(0);
                    offLocationDb.delete("CL", "id=?", new String[]{String.valueOf(id)});
                    clCursor.moveToNext();
                }
            }

            // The deletes from both tables are marked successful together, only after both passes
            // have finished.
            offLocationDb.setTransactionSuccessful();
        } catch (TableNotExistException tblFail) {
            recoverLocationDb();
        } catch (Throwable tr) {
            ALLog.w("OfflineDatabase", ALLog.getStackTraceString(tr));
        } finally {
            try {
                if (apCursor != null) {
                    apCursor.close();
                }
                if (clCursor != null) {
                    clCursor.close();
                }
                offLocationDb.endTransaction();
            } catch (Throwable ex) {
                ALLog.d(ex);
            }
        }
    }

    public void incrementCellFrequency(CellCacheEntry entry) {
        // Works like saveApEntry for cells: the location confidence is set to 0, then the
        // statistics frequency is raised by getMaxCount(). No lock is taken.
        long idLong = entry.id;
        AmapContentValues values = new AmapContentValues();
        try {
            resetConfidence("CL", values, idLong);
            offStatisticsDb.execSQL("update CL set frequency = frequency" +
                    " + " + OfflineLocationManager.getInstance().getMaxCount() +
                    " where id = " + idLong);
        } catch (Throwable tr) {
            ALLog.w("OfflineDatabase", ALLog.getStackTraceString(tr));
        }
    }

    /**
     * 按照频次清理统计数据，保留1万条
     */
    public void pruneExcessRecords() {
        // Keeps the 10,000 most frequent rows in each statistics table and deletes the rest, using
        // the same offset trick as pruneOldRecords.
        IAmapCursor apCursor = null, clCursor = null;

        try {
            offStatisticsDb.beginTransaction();

            // Rows with equal frequency have no secondary order, so which ones fall just past row
            // 10,000 is not fixed.
            apCursor = offStatisticsDb.query("AP", new String[]{"id"}, null, null,
                    "frequency DESC LIMIT 10000, -1", null);
            if (apCursor != null && apCursor.moveToFirst()) {
                while (!apCursor.isAfterLast()) {
                    final long id = apCursor.getLong(0);
                    offStatisticsDb.delete("AP", "id=?", new String[]{String.valueOf(id)});
                    apCursor.moveToNext();
                }
            }

            clCursor = offStatisticsDb.query("CL", new String[]{"id"}, null, null,
                    "frequency DESC LIMIT 10000, -1", null);
            if (clCursor != null && clCursor.moveToFirst()) {
                while (!clCursor.isAfterLast()) {
                    final long id = clCursor.getLong(0);
                    offStatisticsDb.delete("CL", "id=?", new String[]{String.valueOf(id)});
                    clCursor.moveToNext();
                }
            }

            offStatisticsDb.setTransactionSuccessful();
        } catch (TableNotExistException tblFail) {
            recoverStatisticsDb();
        } catch (Throwable tr) {
            ALLog.w("OfflineDatabase", ALLog.getStackTraceString(tr));
        } finally {
            try {
                if (apCursor != null) {
                    apCursor.close();
                }
                if (clCursor != null) {
                    clCursor.close();
                }
                offStatisticsDb.endTransaction();
            } catch (Throwable ex) {
                ALLog.w("OfflineDatabase", ALLog.getStackTraceString(ex));
            }
        }
    }

    public void clearAll() {
        // If a table is missing, the deletes after it are skipped, and both databases get a
        // recovery attempt.
        try {
            offLocationDb.delete("CL", null, null);
            offLocationDb.delete("AP", null, null);
            offStatisticsDb.delete("CL", null, null);
            offStatisticsDb.delete("AP", null, null);
        } catch (TableNotExistException tblFail) {
            recoverLocationDb();
            recoverStatisticsDb();
        } catch (Throwable tr) {
            ALLog.w("OfflineDatabase", ALLog.getStackTraceString(tr));
        }
    }

    /**
     * Scales every positive frequency by getConfidenceThreshold() and truncates the result with an
     * int cast. For example, a factor of 0.5 turns 7 into 3. Rows at 0 or below are left as they
     * are.
     */
    public void decayFrequencies() {
        try {
            offStatisticsDb.execSQL("update AP set frequency = Cast((frequency * " + OfflineLocationManager.getInstance().getConfidenceThreshold() + ") as int)" +
                    " where frequency > 0");

            offStatisticsDb.execSQL("update CL set frequency = Cast((frequency * " + OfflineLocationManager.getInstance().getConfidenceThreshold() + ") as int)" +
                    " where frequency > 0");
        } catch (Throwable tr) {
            ALLog.d("OfflineDatabase", tr.toString());
        }
        // The statistics report is sent even when the decay updates fail, because their exception
        // is caught above.
        reportStatistics();
    }
}
