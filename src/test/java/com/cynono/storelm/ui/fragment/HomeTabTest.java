/*
 * Tests the home tab's feed, its location-based city and its city changes with Robolectric. The
 * tall h4000dp screen lets the feed list lay out all of its rows. PlaceGeocoder answers geocoding
 * with PlaceGeocoder.place, and putTheDeviceAt sets that place along with a GPS fix. forgetTheArea
 * clears the static city and location fields before and after each test, so one test's choice
 * cannot leak into another. City choices go through activities started for a result, and each test
 * hands the result back to main by hand.
 */
package com.cynono.storelm.ui.fragment;

import static com.cynono.storelm.AppTestSupport.click;
import static com.cynono.storelm.AppTestSupport.text;
import static com.cynono.storelm.AppTestSupport.texts;
import static com.cynono.storelm.AppTestSupport.waitForScreen;
import static com.cynono.storelm.AppTestSupport.waitForToast;
import static com.cynono.storelm.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.cynono.storelm.AppTestSupport;
import com.cynono.storelm.AppTestSupport.PlaceGeocoder;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.location.LocationUtils;
import com.cynono.storelm.model.CityEntity;
import com.cynono.storelm.ui.activity.MainActivity;
import com.cynono.storelm.ui.activity.group.GroupGoodsActivity;
import com.cynono.storelm.ui.activity.home.HomeCityListActivity;
import com.cynono.storelm.ui.activity.home.HomeLocationActivity;
import com.gclibrary.SpUtils;
import com.huawei.hms.ml.scan.HmsScan;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

/** The home tab (J13) and its location and city (J14), on a screen tall enough to lay out its list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp", shadows = PlaceGeocoder.class)
public class HomeTabTest {

    @Before
    @After
    public void forgetTheArea() {
        // CITY_CHECK records whether a city or province was chosen by hand; the location test
        // expects true after choosing a province and false after relocating.
        Const.CITY_CHECK = false;
        Const.CITY_ID = "";
        Const.CITY_LEVEL = "";
        SpUtils.LOGCATION = false;
        SpUtils.lat = 0;
        SpUtils.log = 0;
        SpUtils.ADDRESS = "";
        // With no place, geocoding finds nothing, which is what the no-location feed test relies
        // on.
        PlaceGeocoder.place = null;
        // its client keeps the context it was made with: the next test's app gets a new one
        LocationUtils.getInstance().stopLocation();
    }

    /** The device is at the place, near Chongqing's Jiefangbei, and lets the app read where it is. */
    private static void putTheDeviceAt(String placeName) {
        // Fine location is granted and GPS is enabled with a last-known fix, so the app can read a
        // position without waiting for updates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(29.5570);
        fix.setLongitude(106.5760);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // The feature name is what the tab shows as its city label and saves as the community
        // name.
        Address address = new Address(Locale.CHINA);
        address.setFeatureName(placeName);
        address.setLocality("重庆市");
        address.setAddressLine(0, "重庆市渝中区" + placeName);
        PlaceGeocoder.place = address;
    }

    private static MainActivity openTheHomeTab() throws Exception {
        AppTestSupport.logIn("13800000001", "storelm2024");
        // Main is started only after logIn, so its first requests carry the signed-in member.
        return Robolectric.setupActivity(MainActivity.class);
    }

    private static String city(MainActivity main) {
        return ((TextView) main.findViewById(R.id.tv_city)).getText().toString();
    }

    @Test
    public void homeTabShowsTheFeedFromTheServer() throws Exception {
        MainActivity main = openTheHomeTab();
        View home = main.findViewById(R.id.jrv);
        // Only once this store appears has the feed finished loading; the checks below read the
        // same snapshot of texts.
        waitUntil("the stores", () -> texts(home).contains("山城老火锅(解放碑店)"));
        String shown = texts(home);
        // no location: the fixed region, the stores of the menu's second entry (本地生活)
        assertEquals("四川", city(main));
        assertTrue(shown.contains("美食\n休闲娱乐\n丽人美发\n超市便利\n"));
        assertTrue(shown.contains("鸳鸯锅底\n58.0\n牛肉面(二两)\n22.0\n"));
        assertTrue(shown.contains("山城老火锅(解放碑店)") && shown.contains("牛油红汤锅底\n￥48.0\n￥58.0"));
        // cb1 must be on screen, which the tall screen makes possible.
        assertTrue(main.findViewById(R.id.cb1).isShown());

        // The first group-buy pick opens its goods screen.
        click(main.findViewById(R.id.group_one_rela));   // a group-buy pick opens its goods
        GroupGoodsActivity pick = waitForScreen(main, GroupGoodsActivity.class);
        waitUntil("the pick's goods", () -> text(pick, R.id.group_title).equals("鸳鸯锅底"));
    }

    @Test
    public void aRecreatedMainShowsTheHomeTabOnce() throws Exception {
        AppTestSupport.logIn("13800000001", "storelm2024");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // After the recreation exactly one HomeFragment may exist; a second added on restore would
        // double the home tab.
        main.recreate();   // a rotation, or the process restored
        assertEquals(1, main.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof HomeFragment).count());
    }

    @Test
    public void theDevicesPlaceShowsTheNearestStoresAndAnotherCityReloadsThem() throws Exception {
        putTheDeviceAt("解放碑步行街");
        MainActivity main = openTheHomeTab();
        View home = main.findViewById(R.id.jrv);
        waitUntil("the nearest stores", () -> texts(home).contains("雾都咖啡"));
        // the tab asks for them twice: the later answer must not replace the chosen city's
        AppTestSupport.waitForRequests();
        assertEquals("解放碑步行街", city(main));
        assertEquals("解放碑步行街", SpUtils.getInstance().getCommunityName());
        String near = texts(home);
        // Stores are ordered by distance from the fix, so the nearer one comes first in the text.
        assertTrue(near.indexOf("雾都咖啡") < near.indexOf("山城老火锅(解放碑店)"));
        // A store of another city must not appear while the device's place is used.
        assertFalse(near.contains("锦里茶馆"));

        // city_check starts the city list for a result, and the test hands that result back
        // itself.
        main.findViewById(R.id.city_check).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        HomeCityListActivity cities = Robolectric.buildActivity(HomeCityListActivity.class, pick.intent).setup().get();
        ListView list = cities.findViewById(R.id.total_city_lv);
        // The loop starts at index 2, so the first two entries are never compared; it clicks every
        // entry named "成都市".
        for (int i = 2; i < list.getAdapter().getCount(); i++) {
            if ("成都市".equals(((CityEntity) list.getAdapter().getItem(i)).getArea_name())) {
                list.performItemClick(null, i, i);
            }
        }
        // Choosing a city asks for confirmation, and accepting it finishes the list with the
        // choice.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rela_ok).performClick();
        assertTrue(cities.isFinishing());
        Intent chosen = shadowOf(cities).getResultIntent();
        // The result goes back with the intent main started, so main matches it to its own
        // request.
        shadowOf(main).receiveResult(pick.intent, shadowOf(cities).getResultCode(), chosen);

        waitUntil("the city's stores", () -> texts(home).contains("锦里茶馆"));
        assertEquals("成都市", city(main));
        // The new city's load replaces the old feed, so the earlier nearest store must be gone.
        assertFalse(texts(home).contains("雾都咖啡"));
        assertTrue(texts(home).contains("蜀味兔头(春熙路店)"));
    }

    /** Chooses on the location screen opened from the home tab and hands the choice back. */
    private static void chooseOnTheLocationScreen(MainActivity main, int... ids) {
        main.findViewById(R.id.ll_city).performClick();
        ShadowActivity.IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
        HomeLocationActivity location = Robolectric.buildActivity(HomeLocationActivity.class, open.intent).setup().get();
        // The location screen opens showing the tab's current label.
        assertEquals(city(main), ((TextView) location.findViewById(R.id.address_tv)).getText().toString());
        for (int id : ids) {
            click(location, id);
        }
        assertTrue(location.isFinishing());
        shadowOf(main).receiveResult(open.intent, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
    }

    @Test
    public void theLocationScreenChoosesAProvinceOrTheDevicesPlaceAgain() throws Exception {
        putTheDeviceAt("解放碑步行街");
        MainActivity main = openTheHomeTab();
        View home = main.findViewById(R.id.jrv);
        waitUntil("the place", () -> "解放碑步行街".equals(city(main)));
        AppTestSupport.waitForRequests();

        // citycrid_5 picks the province "四川省" and marks the city as chosen by hand.
        chooseOnTheLocationScreen(main, R.id.citycrid_5);
        assertEquals("四川省", city(main));
        assertTrue(Const.CITY_CHECK);
        waitUntil("the province's stores", () -> texts(home).contains("锦里茶馆") && !texts(home).contains("雾都咖啡"));

        // 重新定位, then back: the device's place again, its stores by distance
        chooseOnTheLocationScreen(main, R.id.re_address_tv, R.id.iv_back);
        assertEquals("解放碑步行街", city(main));
        assertFalse(Const.CITY_CHECK);
        waitUntil("the nearest stores", () -> texts(home).indexOf("雾都咖啡") >= 0
                && texts(home).indexOf("雾都咖啡") < texts(home).indexOf("山城老火锅(解放碑店)"));
    }

    @Test
    public void theScannersAnswerReachesTheHomeTabThroughMain() throws Exception {
        // Camera is granted first, so photo_code starts the scanner directly rather than asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = openTheHomeTab();
        main.findViewById(R.id.photo_code).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        // Main starts the scanner with request code 1 and, from its result, forwards the scan to
        // the home tab.
        assertEquals(1, scan.requestCode);
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", new HmsScan("S101")));
        waitForToast("S101");
    }
}
