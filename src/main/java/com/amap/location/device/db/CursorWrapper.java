/*
 * Passes every IAmapCursor call straight to the wrapped platform Cursor, adding no checks or state
 * of its own.
 */
package com.amap.location.device.db;

import android.database.Cursor;

import com.amap.location.support.db.IAmapCursor;

/**
 * Adapts a platform Cursor to IAmapCursor.
 */
public class CursorWrapper implements IAmapCursor {
    private final Cursor cursor;

    public CursorWrapper(Cursor cursor) {
        this.cursor = cursor;
    }

    @Override
    public boolean moveToFirst() {
        return cursor.moveToFirst();
    }

    @Override
    public void moveToNext() {
        // The platform's boolean result is dropped, so callers test isAfterLast to find the end.
        cursor.moveToNext();
    }

    @Override
    public boolean isAfterLast() {
        return cursor.isAfterLast();
    }

    @Override
    public int getInt(int column) {
        return cursor.getInt(column);
    }

    @Override
    public long getLong(int column) {
        return cursor.getLong(column);
    }

    @Override
    public String getString(int column) {
        return cursor.getString(column);
    }

    @Override
    public void close() {
        // Closes the wrapped cursor itself; no other call may follow on this wrapper.
        cursor.close();
    }
}
