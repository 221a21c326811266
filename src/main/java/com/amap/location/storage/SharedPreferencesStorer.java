/*
 * Implements KeyValueStorer over a private SharedPreferences file named by the caller. Reads go
 * straight to the preferences. Every write goes to one Editor, created lazily and shared, and
 * takes effect only when save() applies it. After clear(), every read returns its default, and
 * getAll returns null, until the next save().
 */
package com.amap.location.storage;

import android.content.SharedPreferences;

import com.amap.location.device.AppContextHolder;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.storage.KeyValueStorer;

import java.util.Map;

/**
 * SharedPreferences
 */
public class SharedPreferencesStorer implements KeyValueStorer{

    /**
     * Set by clear() and reset only by save(); while it is set, every getter skips the
     * preferences.
     */
    private volatile boolean mIsClear;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    public SharedPreferencesStorer(final String storeName) {
        sharedPreferences = AppContextHolder.getInstance().getSharedPreferences(storeName, 0);
    }

    /**
     * Created once; all later puts, removes and clears reuse it, so every pending edit goes out in
     * the same apply().
     */
    private synchronized void initEditor() {
        if (editor == null && sharedPreferences != null) {
            editor = sharedPreferences.edit();
        }
    }

    @Override
    public synchronized void clear() {
        // clear() hides stored values from reads. The editor erases them from the file at the
        // next save().
        initEditor();
        // Puts made after this in the same editor still survive the save, because an Android
        // Editor applies its clear before its other edits.
        if (null != editor) {
            editor.clear();
        }
        mIsClear = true;
    }

    @Override
    public synchronized Map<String, ?> getAll() {
        Map<String, ?> values = null;
        if (!mIsClear && sharedPreferences != null) {
            try {
                // An exception while reading is logged and null is returned, the same value as for
                // a cleared store.
                values = sharedPreferences.getAll();
            } catch (Exception e) {
                ALLog.e("LocationKeyValue", e);
            }
        }
        return values;
    }

    @Override
    public synchronized boolean getBoolean(final String key, final boolean defValue) {
        boolean value = defValue;
        if (!mIsClear && sharedPreferences != null) {
            // Values put but not yet saved are not visible here; a read returns what was last
            // applied.
            value = sharedPreferences.getBoolean(key, defValue);
        }
        return value;
    }

    @Override
    public synchronized double getDouble(final String key, final double defValue) {
        double value = defValue;
        if (!mIsClear && sharedPreferences != null) {
            // Doubles are kept as floats, so 0.1 stored by putDouble reads back as
            // 0.10000000149011612. A value written by putFloat under the same key is readable here
            // too.
            value = sharedPreferences.getFloat(key, (float) defValue);
        }
        return value;
    }

    @Override
    public synchronized float getFloat(final String key, final float defValue) {
        float value = defValue;
        if (!mIsClear && sharedPreferences != null) {
            value = sharedPreferences.getFloat(key, defValue);
        }
        return value;
    }

    @Override
    public synchronized int getInt(final String key, final int defValue) {
        int value = defValue;
        if (!mIsClear && sharedPreferences != null) {
            value = sharedPreferences.getInt(key, defValue);
        }
        return value;
    }

    @Override
    public synchronized long getLong(final String key, final long defValue) {
        long value = defValue;
        if (!mIsClear && sharedPreferences != null) {
            value = sharedPreferences.getLong(key, defValue);
        }
        return value;
    }

    @Override
    public synchronized String getString(final String key, final String defValue) {
        String value = defValue;
        if (!mIsClear && sharedPreferences != null) {
            value = sharedPreferences.getString(key, defValue);
        }
        return value;
    }

    @Override
    public synchronized void putBoolean(final String key, final boolean value) {
        initEditor();
        if (editor != null) {
            editor.putBoolean(key, value);
        }
    }

    @Override
    public synchronized void putDouble(final String key, final double value) {
        initEditor();
        if (editor != null) {
            editor.putFloat(key, (float) value);
        }
    }

    @Override
    public synchronized void putFloat(final String key, final float value) {
        initEditor();
        if (editor != null) {
            editor.putFloat(key, value);
        }
    }

    @Override
    public synchronized void putInt(final String key, final int value) {
        initEditor();
        if (editor != null) {
            editor.putInt(key, value);
        }
    }

    @Override
    public synchronized void putLong(final String key, final long value) {
        initEditor();
        if (editor != null) {
            editor.putLong(key, value);
        }
    }

    @Override
    public synchronized void putString(final String key, final String value) {
        initEditor();
        if (editor != null) {
            editor.putString(key, value);
        }
    }

    @Override
    public void remove(String key) {
        // Joins the shared editor like a put and takes effect only at save().
        initEditor();
        if (editor != null) {
            editor.remove(key);
        }
    }

    @Override
    public synchronized void save() {
        if (null != editor) {
            // apply() updates the in-memory preferences at once and writes to disk later, so reads
            // after save() already see the new values.
            editor.apply();
        }
        // Reads see stored data again only after this.
        mIsClear = false;
    }

}
