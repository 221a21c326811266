/*
 * Wraps an Android SQLite database behind IDbHelper. initDb installs the caller's listener on the
 * nested SQLiteOpenHelper and opens the writable database. The open helper's create, upgrade and
 * downgrade callbacks first hand their database to this helper, so the listener can issue SQL
 * through it. Each operation checks that a database is set and open, runs it, and sends failures
 * to handleError, which logs a full disk only once and turns a missing table into
 * TableNotExistException. Single-row writes convert AmapContentValues to ContentValues, while list
 * inserts bind @Column fields to one precompiled statement inside a single transaction.
 */
package com.amap.location.device.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.amap.location.device.AppContextHolder;
import com.amap.location.support.db.AmapContentValues;
import com.amap.location.support.db.IAmapCursor;
import com.amap.location.support.db.IDbHelper;
import com.amap.location.support.db.OnInitDbListener;
import com.amap.location.support.db.TableNotExistException;
import com.amap.location.support.db.annotation.Column;
import com.amap.location.support.log.ALLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class LocationDbHelper implements IDbHelper {

    /**
     * Set by initDb or by the open helper's callbacks. Until then every operation skips its work
     * and returns its failure value.
     */
    private SQLiteDatabase database;

    private DbOpenHelper openHelper;

    // 数据库满的警告是否显示过
    private volatile boolean fullWarned = false;

    // Builds ContentValues from the backing map via reflection, falling back to per-type copying
    private ContentValues toContentValues(AmapContentValues values) {
        // First tries ContentValues' non-public HashMap constructor so the map is used as it
        // stands. If reflection fails, each entry is copied by the simple name of its runtime
        // type.
        ContentValues result = null;

        try {
            Constructor<ContentValues> constructor = ContentValues.class.getDeclaredConstructor(HashMap.class);
            constructor.setAccessible(true);
            result = constructor.newInstance(values.mValues);
        } catch (Exception e) {
            ALLog.w("LocationDbHelper", e);
            try {
                result = new ContentValues();
                for (String key : values.mValues.keySet()) {
                    // Null values are skipped, so the fallback cannot set a column to NULL
                    // explicitly.
                    if (values.mValues.get(key) != null) {
                        String typeName = values.mValues.get(key).getClass().getSimpleName();
                        // For example, an Integer 5 under "speed" matches "Integer" and is put as
                        // an int. A Character value matches no case and is left out.
                        switch (typeName) {
                            case "Boolean":
                                result.put(key, (Boolean) values.mValues.get(key));
                                break;
                            case "Double":
                                result.put(key, (Double) values.mValues.get(key));
                                break;
                            case "Float":
                                result.put(key, (Float) values.mValues.get(key));
                                break;
                            case "Long":
                                result.put(key, (Long) values.mValues.get(key));
                                break;
                            case "Integer":
                                result.put(key, (Integer) values.mValues.get(key));
                                break;
                            case "Short":
                                result.put(key, (Short) values.mValues.get(key));
                                break;
                            case "Byte":
                                result.put(key, (Byte) values.mValues.get(key));
                                break;
                            case "byte[]":
                                result.put(key, (byte[]) values.mValues.get(key));
                                break;
                            case "String":
                                result.put(key, (String) values.mValues.get(key));
                                break;
                        }
                    }
                }
            } catch (Exception e1) {
                ALLog.w("LocationDbHelper", ALLog.getStackTraceString(e1));
            }
        }

        return result;
    }

    private String buildInsertSql(String table, TreeMap<Integer, String> columnMap) {
        StringBuffer insertSql = new StringBuffer();
        try {
            StringBuffer placeHolders = new StringBuffer();

            insertSql.append("insert into ").append(table).append("(");
            for (String columnName : columnMap.values()) {
                insertSql.append(columnName).append(",");
                placeHolders.append("?").append(",");
            }
            // Trims the trailing comma. With no columns, deleteCharAt(-1) throws, the error is
            // logged and the text built so far is returned.
            insertSql.deleteCharAt(insertSql.length() - 1);
            placeHolders.deleteCharAt(placeHolders.length() - 1);
            insertSql.append(") values (").append(placeHolders).append(")");

        } catch (Exception e) {
            ALLog.w("LocationDbHelper", e);
        }
        return insertSql.toString();
    }

    private TreeMap<Integer, String> columnMap(Class clazz) {
        TreeMap<Integer, String> columnMap = new TreeMap<>();
        try {
            Field[] fields = clazz.getDeclaredFields();
            boolean isColumn = false;
            for (Field field : fields) {
                Column column = field.getAnnotation(Column.class);

                if (column != null) {
                    isColumn = true;
                    columnMap.put(column.index(), column.name());
                }
            }

            if (!isColumn) {
                ALLog.w("LocationDbHelper","批量插入数据需要使用Column注解");
            }
        } catch (Exception e) {
            ALLog.w("LocationDbHelper", e);
        }
        return columnMap;
    }

    private <T> void bindFields(SQLiteStatement statement, T object) {
        if (object != null) {
            try {
                Field[] fields = object.getClass().getDeclaredFields();
                for (Field field : fields) {
                    field.setAccessible(true);

                    Column column = field.getAnnotation(Column.class);
                    int index = column.index();
                    Object value = field.get(object);
                    switch (field.getType().getSimpleName()) {
                        case "byte[]":
                        case "Byte[]":
                            statement.bindBlob(index, (byte[]) value);
                            break;
                        case "Boolean":
                        case "boolean":
                            // Booleans are stored as 1 or 0.
                            statement.bindLong(index, ((boolean) value) ? 1 : 0);
                            break;
                        case "Double":
                        case "double":
                        case "Float":
                        case "float":
                            // Floats and doubles are converted through their text form, e.g. 1.5f
                            // becomes "1.5" and binds as 1.5.
                            statement.bindDouble(index, Double.parseDouble(value.toString()));
                            break;
                        case "Long":
                        case "long":
                        case "Byte":
                        case "byte":
                        case "Integer":
                        case "int":
                        case "Short":
                        case "short":
                            // Integral types are widened to long through their text, e.g. a short
                            // 7 binds as 7. A null boxed value throws, and that row is skipped.
                            statement.bindLong(index, Long.parseLong(value.toString()));
                            break;
                        case "String":
                            statement.bindString(index, (String) value);
                            break;
                    }
                }
                // Runs once per object after its fields are bound; the caller reuses the same
                // statement for the next object.
                statement.executeInsert();
            } catch (Exception e) {
                ALLog.w("LocationDbHelper", e);
            }
        }
    }

    /**
     * Called by DbOpenHelper callbacks so the listener's SQL runs on the database being created or
     * migrated, before getWritableDatabase returns.
     */
    public void setDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Only prepares the open helper; no database file is opened until initDb.
     */
    public LocationDbHelper(String dbName, int version) {
        openHelper = new DbOpenHelper(this, dbName, version);
    }

    /**
     * Forwards SQLiteOpenHelper lifecycle callbacks to the listener set by setListener, pointing
     * helper at the callback's database first.
     */
    public static class DbOpenHelper extends SQLiteOpenHelper {

        public LocationDbHelper helper;
        private OnInitDbListener listener;

        public DbOpenHelper(LocationDbHelper helper, String fileName, int version) {
            super(AppContextHolder.getContext(), fileName, null, version);
            this.helper = helper;
        }

        public void setListener(OnInitDbListener listener) {
            this.listener = listener;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                helper.setDatabase(db);
                // The listener must be set before the database opens; a null listener throws here
                // and is only logged.
                listener.onCreate();
            } catch (Exception e) {
                ALLog.w("LocationDbHelper", ALLog.getStackTraceString(e));
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try {
                helper.setDatabase(db);
                listener.onUpgrade(oldVersion, newVersion);
            } catch (Exception e) {
                ALLog.w("LocationDbHelper", ALLog.getStackTraceString(e));
                // Rethrown so getWritableDatabase fails and initDb logs the failure. Create and
                // downgrade errors are only logged and the open goes on.
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try {
                helper.setDatabase(db);
                listener.onDowngrade(oldVersion, newVersion);
            } catch (Exception e) {
                ALLog.w("LocationDbHelper", ALLog.getStackTraceString(e));
            }
        }
    }

    /**
     * A full database is logged only the first time per helper. A "no such table" message becomes
     * TableNotExistException for tableName, and anything else is logged. Callers with no table
     * name pass null and swallow the exception.
     */
    private void handleError(Exception e, String tableName) throws TableNotExistException {
        if (e instanceof SQLiteFullException) {
            if (!fullWarned) {
                fullWarned = true;
                ALLog.w("LocationDbHelper", e);
            }
        } else if (e instanceof SQLiteException && e.getMessage().contains("no such table")) {
            ALLog.w("LocationDbHelper", e);
            throw new TableNotExistException(tableName);
        } else {
            ALLog.w("LocationDbHelper", e);
        }
    }

    /**
     * Guards each operation. It returns false and logs a stack trace when initDb has not set a
     * database or the database has been closed.
     */
    private boolean isDatabaseReady() {
        try {
            if (database == null) {
                ALLog.w("LocationDbHelper", ALLog.getStackTraceString(new Exception("database is null")));
                return false;
            }

            if (!database.isOpen()) {
                ALLog.w("LocationDbHelper", ALLog.getStackTraceString(new Exception("database not open")));
                return false;
            }

            return true;
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Pairs with setTransactionSuccessful and endTransaction. If the database is not ready, no
     * transaction starts, and the matching endTransaction is skipped as well.
     */
    @Override
    public void beginTransaction() {
        try {
            if (isDatabaseReady()) {
                database.beginTransaction();
            }
        } catch (Exception e) {
            ALLog.w("LocationDbHelper", e);
        }
    }

    @Override
    public void close() {
        // The database field keeps its reference after this, so later calls rely on
        // isDatabaseReady's open check.
        try {
            if (openHelper != null) {
                openHelper.close();
            }
        } catch (Exception e) {
            ALLog.w("LocationDbHelper", e);
        }

    }

    @Override
    public void createTable(String createSQL) {
        try {
            if (isDatabaseReady()) {
                database.execSQL(createSQL);
            }
        } catch (Exception e) {
            try {
                // Table errors are swallowed here, so createTable never throws.
                handleError(e, null);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public int delete(String table, String whereClause, String[] whereArgs) {
        try {
            if (isDatabaseReady()) {
                return database.delete(table, whereClause, whereArgs);
            }
        } catch (Exception e) {
            try {
                handleError(e, table);
            } catch (Exception ignored) {
            }
        }
        // -1 means either that no database was ready or that the delete failed.
        return -1;
    }

    @Override
    public void dropTable(String table) {
        try {
            if (isDatabaseReady()) {
                // table is concatenated unquoted into the SQL, so it must be a plain table name.
                database.execSQL("DROP TABLE IF EXISTS " + table);
            }
        } catch (Exception e) {
            try {
                handleError(e, table);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void endTransaction() {
        try {
            if (isDatabaseReady()) {
                database.endTransaction();
            }
        } catch (Exception e) {
            ALLog.w("LocationDbHelper", e);
        }
    }

    @Override
    public void execSQL(String sql) {
        try {
            if (isDatabaseReady()) {
                database.execSQL(sql);
            }
        } catch (Exception e) {
            try {
                handleError(e, null);
            } catch (TableNotExistException ignored) {
            }
        }
    }

    @Override
    public void execSQL(String sql, Object[] bindArgs) {
        try {
            if (isDatabaseReady()) {
                database.execSQL(sql, bindArgs);
            }
        } catch (Exception e) {
            try {
                handleError(e, null);
            } catch (TableNotExistException ignored) {
            }
        }
    }

    @Override
    public long getTotalCount(String tableName) throws TableNotExistException {
        Cursor cursor = null;
        try {
            if (isDatabaseReady()) {
                // count(*) always yields exactly one row, so the count is read from column 0 of
                // the first row. A missing table surfaces as TableNotExistException.
                cursor = database.rawQuery("select count(*) from " + tableName, null);
                cursor.moveToFirst();
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            handleError(e, tableName);
        } finally {
            // Runs on every path, including after the count has been returned.
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;

    }

    @Override
    public void initDb(OnInitDbListener listener) {
        try {
            // The listener must be installed before getWritableDatabase, which may call onCreate,
            // onUpgrade or onDowngrade before it returns.
            openHelper.setListener(listener);
            // Failures, including a rethrown upgrade error, are logged rather than thrown to the
            // caller.
            this.database = openHelper.getWritableDatabase();
        } catch (Exception e) {
            ALLog.w("LocationDbHelper", "数据库打开失败", e);
        }
    }

    @Override
    public long insert(String table, AmapContentValues values) throws TableNotExistException {
        try {
            if (isDatabaseReady()) {
                // Returns the new row id, or -1 when SQLite reports failure or the database is not
                // ready.
                return database.insert(table, null, toContentValues(values));
            }
        } catch (Exception e) {
            handleError(e, table);
        }
        return -1;
    }

    @Override
    public <T> void insert(String table, List<T> dataList) throws TableNotExistException {

        // A null or empty list inserts nothing. The column layout comes from the first element's
        // class, so every element must have the same @Column fields.
        if (dataList != null && dataList.size() != 0) {
            SQLiteStatement statement = null;
            try {
                TreeMap<Integer, String> columnMap = columnMap(dataList.get(0).getClass());
                String sql = buildInsertSql(table, columnMap);
                // No isDatabaseReady check here. With a null database the exception goes to
                // handleError, and the finally block skips endTransaction.
                database.beginTransaction();
                statement = database.compileStatement(sql);
                for (T data : dataList) {
                    bindFields(statement, data);
                }
                // Reached only if compiling and the loop did not throw. Per-row failures are
                // caught inside bindFields, so those rows are dropped while the rest still commit.
                database.setTransactionSuccessful();
            } catch (Exception e) {
                handleError(e, table);
            } finally {
                // The statement is closed before endTransaction, which commits only if
                // setTransactionSuccessful ran and otherwise rolls back.
                if (statement != null) {
                    statement.close();
                }
                try {
                    if (database != null) {
                        database.endTransaction();
                    }
                } catch (Exception e) {
                    ALLog.w("LocationDbHelper", e);
                }
            }
        }
    }

    @Override
    public long insertWithOnConflict(String table, String nullColumnHack, AmapContentValues initialValues, int conflictAlgorithm) throws TableNotExistException {
        try {
            if (isDatabaseReady()) {
                // Same as insert, except conflictAlgorithm is passed through; for example
                // SQLiteDatabase.CONFLICT_REPLACE replaces a row that clashes on a unique key.
                return database.insertWithOnConflict(table, nullColumnHack, toContentValues(initialValues), conflictAlgorithm);
            }
        } catch (Exception e) {
            handleError(e, table);
        }
        return -1;
    }

    @Override
    public IAmapCursor query(String table, String[] columns, String selection, String[] selectionArgs, String orderBy, String limit) throws TableNotExistException {
        try {
            if (isDatabaseReady()) {
                Cursor cursor = database.query(table, columns, selection, selectionArgs, null, null, orderBy, limit);
                // Returns the live cursor in a CursorWrapper, or null when the database is not
                // ready or the query fails. limit is text, e.g. "10".
                return new CursorWrapper(cursor);
            }
        } catch (Exception e) {
            handleError(e, table);
        }
        return null;
    }

    @Override
    public IAmapCursor rawQuery(String table, String sql, String[] selectionArgs) throws TableNotExistException {
        try {
            if (isDatabaseReady()) {
                // table is used only to name a missing table in the exception; the query comes
                // entirely from sql.
                Cursor cursor = database.rawQuery(sql, selectionArgs);
                return new CursorWrapper(cursor);
            }
        } catch (Exception e) {
            handleError(e, table);
        }
        return null;
    }

    @Override
    public void setTransactionSuccessful() {
        try {
            if (isDatabaseReady()) {
                // Must run between beginTransaction and endTransaction for the work to commit.
                // Outside a transaction the call fails and is only logged.
                database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            ALLog.w("LocationDbHelper", e);
        }
    }

    @Override
    public int update(String table, AmapContentValues values, String whereClause, String[] whereArgs) throws TableNotExistException {
        try {
            if (isDatabaseReady()) {
                // Returns the number of rows changed, or -1 when the database is not ready or the
                // update fails.
                return database.update(table, toContentValues(values), whereClause, whereArgs);
            }
        } catch (Exception e) {
            handleError(e, table);
        }
        return -1;
    }
}
