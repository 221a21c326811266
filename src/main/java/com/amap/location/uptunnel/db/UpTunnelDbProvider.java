/*
 * Manages one database per process for the upload tunnel behind a lazily created singleton.
 * Construction opens the database through the platform's db manager and creates five tables when
 * the database is first created or upgraded. Each data operation forwards to the shared IDbHelper.
 * When the helper reports a missing table, the error is logged, table creation is re-run (at most
 * three times over the object's life), and the call returns 0 or null rather than retrying the
 * operation.
 */
package com.amap.location.uptunnel.db;

import com.amap.location.uptunnel.upload.db.table.UpTunnelTableNames;
import com.amap.location.support.AmapContext;
import com.amap.location.support.db.AmapContentValues;
import com.amap.location.support.db.IAmapCursor;
import com.amap.location.support.db.IDbHelper;
import com.amap.location.support.db.OnInitDbListener;
import com.amap.location.support.db.TableNotExistException;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;

import java.util.List;

public class UpTunnelDbProvider {

    private static final String TAG = "DBProvider";

    /**
     * Volatile so that a thread passing the unlocked check in getInstance sees a fully constructed
     * provider.
     */
    private static volatile UpTunnelDbProvider instance;
    private static Object instanceLock = new Object();
    private IDbHelper dbHelper;

    private UpTunnelDbProvider() {

        initDb();

    }

    /**
     * The outer null check skips the lock once the provider is built, and the inner check stops
     * two threads from both constructing it. If the constructor throws, the Throwable is logged
     * and instance stays null, so this call returns null and the next call tries again.
     */
    public static UpTunnelDbProvider getInstance() {
        try {
            if (instance == null) {
                synchronized (instanceLock) {
                    if (instance == null) {
                        instance = new UpTunnelDbProvider();
                    }
                }
            }
        } catch (Throwable e) {
            ALLog.e(TAG, "uptunnel database error:", e);
        }
        return instance;
    }

    /**
     * Synchronized so that recovery attempts from different operations do not run the create
     * statements at once. Any exception is logged and swallowed, so a failure here leaves later
     * operations to hit the missing table again.
     */
    private synchronized void createTables() {
        try {
            if (dbHelper != null) {
                dbHelper.createTable("create table if not exists count (ID integer PRIMARY KEY AUTOINCREMENT NOT NULL, type integer, value integer, time long)");
                dbHelper.createTable(UpTunnelTableNames.createTableSql("event"));
                dbHelper.createTable(UpTunnelTableNames.createTableSql("key_log"));
                dbHelper.createTable(UpTunnelTableNames.createTableSql("log"));
                dbHelper.createTable(UpTunnelTableNames.createTableSql("data_block"));
            }
        } catch (Exception e) {
            ALLog.e(TAG, "create uptunnel table error:", e);
        }
    }


    /**
     * Shared by every operation and never reset, so after three recovery attempts a missing table
     * is only logged.
     */
    private int retryCount;

    // Recreates the tables at most three times
    private void retryCreateTables() {
        if (retryCount < 3) {
            retryCount++;
            createTables();
        }
    }

    /**
     * Returns the number of rows changed, or 0 when the table was missing; the update is not
     * repeated after the tables are recreated.
     */
    public int update(String table, AmapContentValues cv, String whereClause, String[] whereArgs) {

        int row = 0;

        try {
            row = dbHelper.update(table, cv, whereClause, whereArgs);
        } catch (TableNotExistException e) {
            ALLog.e(TAG, e.getMessage(), e);
            //需要重建
            retryCreateTables();
        }

        return row;
    }


    public int delete(String table, String whereClause, String[] whereArgs) {

        int row = 0;

        try {
            row = dbHelper.delete(table, whereClause, whereArgs);
        } catch (TableNotExistException e) {
            ALLog.e(TAG, e.getMessage(), e);
            //需要重建
            retryCreateTables();
        }

        return row;
    }

    public long count(String table) {
        long count = 0;
        try {
            count = dbHelper.getTotalCount(table);
        } catch (TableNotExistException e) {
            ALLog.e(TAG, e.getMessage(), e);
            //需要重建
            retryCreateTables();
        }
        return count;
    }

    /**
     * Returns the new row id from the helper, or 0 if the table was missing.
     */
    public long insert(String table, AmapContentValues values) {
        long id = 0;
        try {
            id = dbHelper.insert(table, values);
        } catch (TableNotExistException e) {
            ALLog.e(TAG, e.getMessage(), e);
            //需要重建
            retryCreateTables();
        }
        return id;
    }

    /**
     * Returns null when the table was missing, so callers must check the cursor before reading it.
     */
    public IAmapCursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String orderBy) {
        IAmapCursor cursor = null;
        try {
            cursor = dbHelper.query(table, columns, selection, selectionArgs, groupBy, orderBy);
        } catch (TableNotExistException e) {
            ALLog.e(TAG, e.getMessage(), e);
            //需要重建
            retryCreateTables();
        }
        return cursor;
    }

    /**
     * Nothing is returned, so a caller learns of a missing table only through the log.
     */
    public <T> void insertList(String tableName, List<T> list) {
        try {
            dbHelper.insert(tableName, list);
        } catch (TableNotExistException e) {
            ALLog.e(TAG, e.getMessage(), e);
            //需要重建
            retryCreateTables();
        }
    }

    public IAmapCursor rawQuery(String sql, String tableName, String[] selections) {
        IAmapCursor cursor = null;
        try {
            cursor = dbHelper.rawQuery(sql, tableName, selections);
        } catch (TableNotExistException e) {
            ALLog.e(TAG, e.getMessage(), e);
            //需要重建
            retryCreateTables();
        }
        return cursor;
    }

    /**
     * Opens version 2 of a database named after the current process, so each process keeps its own
     * file; for example, process "main" gives "main_uptunnel.db". Fresh creation and upgrade both
     * just run createTables, and a downgrade changes nothing.
     */
    protected void initDb() {
        dbHelper = AmapContext.getDbManager().getDbHelper(HeaderConfig.getProcessName() + "_uptunnel.db", 2);
        dbHelper.initDb(new OnInitDbListener() {
            @Override
            public void onCreate() {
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
    }


    /**
     * Unlike the other operations, this has no catch and no table recreation, so any exception
     * from the helper reaches the caller.
     */
    public void execSql(String sql) {
        dbHelper.execSQL(sql);
    }
}
