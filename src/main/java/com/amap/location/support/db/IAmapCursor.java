package com.amap.location.support.db;

/**
 * A query result; the caller closes it.
 */
public interface IAmapCursor {
    boolean moveToFirst();
    void moveToNext();
    boolean isAfterLast();
    int getInt(int column);
    long getLong(int column);
    String getString(int column);
    void close();
}
