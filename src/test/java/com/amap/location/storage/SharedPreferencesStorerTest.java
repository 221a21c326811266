/*
 * Checks that values written through one key-value storer and saved are read back by another
 * storer made with the same name. A differently named store gives back the caller's default.
 */
package com.amap.location.storage;

import static org.junit.Assert.assertEquals;

import com.amap.location.support.AmapContext;
import com.amap.location.support.storage.KeyValueStorer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesStorerTest {

    @Test
    public void savedValuesReadBackFromTheNamedStore() {
        AmapContext.init(RuntimeEnvironment.getApplication());
        KeyValueStorer writer = AmapContext.getKeyValueStorerManager().create("sp_test");
        writer.putString("tid", "abc");
        writer.putLong("time", 1700000000000L);
        // The save comes before the reader is created, so the reader sees the written values.
        writer.save();

        KeyValueStorer reader = AmapContext.getKeyValueStorerManager().create("sp_test");
        assertEquals("abc", reader.getString("tid", null));
        assertEquals(1700000000000L, reader.getLong("time", 0));
        // Nothing was written to sp_other, so the default 7 comes back.
        assertEquals(7, AmapContext.getKeyValueStorerManager().create("sp_other").getInt("time", 7));
    }
}
