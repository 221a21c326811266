/*
 * Checks that a store's map screen receives the store's name, address and position from the store
 * page, and passes the position on to an outside map app. Before each test, map networking is
 * switched off and the user logs in. The choose helper opens the app picker, taps one row and
 * returns the intent that row started.
 */
package com.cynono.storelm.ui.activity.store;

import static com.cynono.storelm.AppTestSupport.click;
import static com.cynono.storelm.AppTestSupport.open;
import static com.cynono.storelm.AppTestSupport.waitForStart;
import static com.cynono.storelm.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import com.amap.api.maps2d.MapsInitializer;
import com.amap.api.maps2d.model.LatLng;
import com.cynono.storelm.AppTestSupport;
import com.cynono.storelm.R;
import com.cynono.storelm.ui.activity.home.HomeStoreActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StoreMapJobsTest {

    /**
     * Runs before each test, so map networking is off before any map screen is built.
     */
    @Before
    public void logIn() throws Exception {
        MapsInitializer.setNetworkEnable(false); // no map tiles from outside
        AppTestSupport.logIn("13800000001", "storelm2024");
    }

    /** Taps a row of the map-app choice (baidu or gaode) and returns what it started. */
    private static Intent choose(StoreMapActivity map, int row) {
        click(map, R.id.iv_go);
        // The picker opened by iv_go is the most recent dialog.
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(row).performClick();
        // Reading the next started activity consumes it, so each call returns only what its own
        // tap started.
        return shadowOf(map).getNextStartedActivity();
    }

    @Test
    public void mapIsGivenTheStoresPlaceAndHandsItToAMapApp() throws Exception {
        HomeStoreActivity store = open(HomeStoreActivity.class, "id", "101", "store_id", "101");
        // The location row needs the loaded store entity before it can pass the place on.
        waitUntil("the store", () -> store.storeEntity != null);
        click(store, R.id.ll_locaton);
        // The map screen is opened from the intent the store page started.
        StoreMapActivity map = open(StoreMapActivity.class, waitForStart(store));
        assertEquals("山城老火锅(解放碑店)", map.tvName.getText().toString());
        assertEquals("重庆市渝中区民族路168号", map.tvContent.getText().toString());
        LatLng target = map.aMap.getCameraPosition().target;
        // Compared to within 1e-4 degrees because the camera target is a double.
        assertEquals(29.5583, target.latitude, 1e-4);
        assertEquals(106.5785, target.longitude, 1e-4);

        Intent baidu = choose(map, R.id.baidu);
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        // The data string is the failure message, so a mismatch shows the whole URI.
        assertTrue(baidu.getDataString(), baidu.getDataString().contains("location=29.5583,106.5785"));
        // Each app gets the same place in its own query format: location= with a comma for one,
        // lat= and lon= for the other.
        Intent gaode = choose(map, R.id.gaode);
        assertEquals("com.autonavi.minimap", gaode.getPackage());
        assertTrue(gaode.getDataString(), gaode.getDataString().contains("lat=29.5583&lon=106.5785"));
    }
}
