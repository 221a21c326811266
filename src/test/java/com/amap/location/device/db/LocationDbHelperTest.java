/*
 * Exercises the database helper end to end on a Robolectric application. The test initialises the
 * context, opens version 1 of a named database, creates a table from the create callback, inserts
 * two rows and reads one of them back through a filtered query. It then checks the table's total
 * row count and the exception raised for a table that does not exist.
 */
package com.amap.location.device.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.amap.location.support.AmapContext;
import com.amap.location.support.db.AmapContentValues;
import com.amap.location.support.db.IAmapCursor;
import com.amap.location.support.db.IDbHelper;
import com.amap.location.support.db.OnInitDbListener;
import com.amap.location.support.db.TableNotExistException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationDbHelperTest {

    @Test
    public void createsWritesAndQueriesATable() throws Exception {
        AmapContext.init(RuntimeEnvironment.getApplication());
        // The inserts below rely on initDb having run onCreate for this fresh database, so the ap
        // table already exists when they run.
        IDbHelper db = AmapContext.getDbManager().getDbHelper("test_ap.db", 1);
        db.initDb(new OnInitDbListener() {
            @Override
            public void onCreate() {
                db.createTable("CREATE TABLE ap (mac TEXT, rssi INTEGER)");
            }

            @Override
            public void onUpgrade(int oldVersion, int newVersion) {
            }

            @Override
            public void onDowngrade(int oldVersion, int newVersion) {
            }
        });
        // Two rows go in, with rssi -40 and -70 and macs "mac-40" and "mac-70"; each insert must
        // return a positive result.
        for (int rssi : new int[] {-40, -70}) {
            AmapContentValues values = new AmapContentValues();
            values.put("mac", "mac" + rssi);
            values.put("rssi", rssi);
            assertTrue(db.insert("ap", values) > 0);
        }

        // The selection argument is the string "-50", and only the -70 row lies below it, so the
        // cursor holds exactly one row; moving past that row must leave the cursor after the last
        // one.
        IAmapCursor cursor = db.query("ap", new String[] {"mac", "rssi"}, "rssi < ?", new String[] {"-50"}, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("mac-70", cursor.getString(0));
        assertEquals(-70, cursor.getInt(1));
        cursor.moveToNext();
        assertTrue(cursor.isAfterLast());
        cursor.close();
        // The count covers the whole table, so the filtered query above does not reduce it from 2.
        assertEquals(2, db.getTotalCount("ap"));
        // callers such as the offline store rebuild their tables on this exception
        assertThrows(TableNotExistException.class, () -> db.getTotalCount("missing"));
    }
}
