/*
 * Table-level reads and writes on one database. Every call that names a table declares
 * TableNotExistException, so callers can tell a missing table apart from other failures.
 */
package com.amap.location.support.db;

import java.util.List;

/**
 * One database. initDb opens it and calls the listener when it is created, upgraded or
 * downgraded.
 */
public interface IDbHelper {
    /**
     * Begins a transaction that endTransaction closes; setTransactionSuccessful is the call in
     * between that marks its work as done.
     */
    void beginTransaction();
    void close();
    void createTable(String createSQL);
    int delete(String table, String whereClause, String[] whereArgs) throws TableNotExistException;
    void dropTable(String table);
    void endTransaction();
    void execSQL(String sql);
    void execSQL(String sql, Object[] bindArgs);
    long getTotalCount(String tableName) throws TableNotExistException;
    void initDb(OnInitDbListener listener);
    long insert(String table, AmapContentValues values) throws TableNotExistException;
    <T> void insert(String table, List<T> dataList) throws TableNotExistException;
    long insertWithOnConflict(String table, String nullColumnHack, AmapContentValues initialValues, int conflictAlgorithm) throws TableNotExistException;
    IAmapCursor query(String table, String[] columns, String selection, String[] selectionArgs, String orderBy, String limit) throws TableNotExistException;
    /**
     * Takes the table name beside the SQL, so a missing table can be reported by name through
     * TableNotExistException.
     */
    IAmapCursor rawQuery(String table, String sql, String[] selectionArgs) throws TableNotExistException;
    void setTransactionSuccessful();
    int update(String table, AmapContentValues values, String whereClause, String[] whereArgs) throws TableNotExistException;
}
