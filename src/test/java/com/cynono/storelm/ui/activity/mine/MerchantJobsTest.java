/*
 * Tests merchant sub-accounts and the merchant application. The device's position and the
 * geocoder's reply are set so that the map picker can fill in an address. The application test
 * enters the form from the mine tab, picks an industry from a dialog, takes the address and
 * coordinates back from the map screen, uploads three pictures and submits, then checks the stored
 * application and the uploaded bytes on the server. PlaceGeocoder is a shadow for the whole class:
 * its static place field sets the address the lookup returns, and askedOn is read back to learn
 * which thread asked.
 */
package com.cynono.storelm.ui.activity.mine;

import static com.cynono.storelm.AppTestSupport.click;
import static com.cynono.storelm.AppTestSupport.logIn;
import static com.cynono.storelm.AppTestSupport.mainOnTab;
import static com.cynono.storelm.AppTestSupport.tapRow;
import static com.cynono.storelm.AppTestSupport.type;
import static com.cynono.storelm.AppTestSupport.waitForToast;
import static com.cynono.storelm.AppTestSupport.waitUntil;
import static com.cynono.storelm.AppTestSupport.text;
import static com.cynono.storelm.AppTestSupport.waitForAnswer;
import static com.cynono.storelm.AppTestSupport.waitForRow;
import static com.cynono.storelm.AppTestSupport.waitForScreen;
import static com.cynono.storelm.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import com.cynono.storelm.AppTestSupport;
import com.cynono.storelm.AppTestSupport.PlaceGeocoder;
import com.cynono.storelm.R;
import com.cynono.storelm.ui.activity.BDMapActivity;
import com.cynono.storelm.ui.activity.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import storeapi.ShopApiServer;

/** Merchant sub-accounts and the merchant application with its map picker (J42, J43). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaceGeocoder.class)
public class MerchantJobsTest {
    private ShopApiServer server;

    @Before
    public void pointAtServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Test
    public void aSubAccountIsAddedWithTheCodeSentToItsPhone() throws Exception {
        logIn("13813000005", "storelm2024");
        MineStoreAddsActivity accounts = Robolectric.setupActivity(MineStoreAddsActivity.class);
        // The first tv_ok opens the add form within the same screen, and the second one submits
        // the name, phone and code.
        click(accounts, R.id.tv_ok);
        type(accounts, R.id.et_pwd, "赵五水果店");
        type(accounts, R.id.et_tel, "13913000005");
        click(accounts, R.id.tv_get_code);
        // The code request has to be answered before the server holds the code sent to the phone.
        waitForAnswer();
        type(accounts, R.id.et_code, server.smsSentTo("13913000005"));
        click(accounts, R.id.tv_ok);
        // Rows show labelled values, so the expected texts carry the same labels.
        View row = waitForRow(accounts, R.id.hy_listview, R.id.tv_name, "商户名称：赵五水果店");
        assertEquals("手机号码：13913000005", text(row, R.id.tv_phone));
    }

    /** The device is at a place whose address Android's geocoder knows. */
    private static void deviceAt(double latitude, double longitude, String addressLine) {
        Application app = RuntimeEnvironment.getApplication();
        // Grants both location permissions, enables the GPS provider and stores a last known
        // location with the given coordinates, then sets the geocoder's reply to one address whose
        // first line is the given text.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        PlaceGeocoder.place = new Address(Locale.CHINA);
        PlaceGeocoder.place.setAddressLine(0, addressLine);
    }

    /** Hands the screen a picture picked for the image view id, and waits for its upload. */
    private static void pickPicture(Activity form, int id, String name) throws Exception {
        // Each picture file holds its own name as bytes, so an upload can later be matched to the
        // file it came from.
        File picture = new File(form.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(name.getBytes("UTF-8"));
        }
        click(form, id);
        // The click starts a picker, and the file's Uri is fed back as that picker's result.
        Intent picker = shadowOf(form).getNextStartedActivity();
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitForAnswer();
    }

    /**
     * Returns the first store_applies row of the uid, or null when there is none, which is what
     * the incomplete-application test checks for.
     */
    private static JsonObject applicationOf(ShopApiServer server, String uid) {
        for (JsonElement e : server.data.getAsJsonArray("store_applies")) {
            if (uid.equals(e.getAsJsonObject().get("uid").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void anApplicationWithAPickedPositionAndPicturesShowsItsPendingState() throws Exception {
        logIn("13813000005", "storelm2024");
        deviceAt(30.2741, 120.1551, "杭州市西湖区湖滨路1号");
        MainActivity main = mainOnTab(R.id.tab_mine).get();
        waitForText(main, "商家入驻");
        tapRow(main, "商家入驻");
        MineSjrzActivity form = waitForScreen(main, MineSjrzActivity.class);
        type(form, R.id.et_name, "赵五果园");
        type(form, R.id.et_lxr, "赵五");
        type(form, R.id.et_tel, "13813000005");
        type(form, R.id.et_rjxf, "25");
        // A one-element array lets the lambda hand out the list it found.
        ListView[] types = new ListView[1];
        // The industry list can still be empty when the dialog opens. Each try therefore reopens
        // the dialog, takes the list as the second child of its content, and dismisses the dialog
        // again if the list is empty.
        waitUntil("the industries", () -> {
            click(form, R.id.ll_type);
            Dialog dialog = ShadowDialog.getLatestDialog();
            ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            types[0] = (ListView) content.getChildAt(1);
            if (types[0].getCount() == 0) {
                dialog.dismiss();
            }
            return types[0].getCount() > 0;
        });
        // Clicking position 0 picks the first industry, whose name the form then shows.
        types[0].performItemClick(null, 0, 0);
        assertEquals("餐饮美食", text(form.getWindow().getDecorView(), R.id.tv_type));

        click(form, R.id.ll_addr);
        Intent mapIntent = shadowOf(form).getNextStartedActivity();
        // The map screen is built from the intent the form started, so the same intent can carry
        // its result back to the form.
        BDMapActivity map = Robolectric.buildActivity(BDMapActivity.class, mapIntent).setup().get();
        // With no tap, the map shows the device's last known location, looked up to the address
        // set in deviceAt.
        waitUntil("the device's position", () -> text(map.getWindow().getDecorView(), R.id.tv_addr).equals("杭州市西湖区湖滨路1号"));
        click(map, R.id.tv_ok);
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        shadowOf(form).receiveResult(mapIntent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        assertEquals("杭州市西湖区湖滨路1号", text(form.getWindow().getDecorView(), R.id.tv_addr));

        // Three different pictures fill the card front, the card back and the licence, and each
        // one waits for its own upload.
        pickPicture(form, R.id.iv_card_zm, "card-front.jpg");
        pickPicture(form, R.id.iv_card_fm, "card-back.jpg");
        pickPicture(form, R.id.iv_yezz, "licence.jpg");
        click(form, R.id.tv_ok);
        waitForAnswer();
        // Submitting starts the result screen, which is built here from the intent the form
        // started.
        MineRealResultActivity result = Robolectric.buildActivity(MineRealResultActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        assertEquals("资料已上传，请等待", text(result.getWindow().getDecorView(), R.id.tv_result));

        JsonObject application = applicationOf(server, "13005");
        assertEquals("赵五果园", application.get("title").getAsString());
        // The stored coordinates are those of the device's location, to within 1e-6.
        assertEquals(30.2741, application.get("lat").getAsDouble(), 1e-6);
        assertEquals(120.1551, application.get("log").getAsDouble(), 1e-6);
        assertEquals(1, application.get("status").getAsInt());
        // image and idno hold the two card pictures' URLs. They must differ, and idno's path must
        // be a key of the server's files whose bytes spell the back picture's name.
        String front = application.get("image").getAsString();
        String back = application.get("idno").getAsString();
        assertNotEquals(front, back);
        assertTrue(server.files.containsKey(Uri.parse(back).getPath()));
        assertEquals("card-back.jpg", new String(server.files.get(Uri.parse(back).getPath()), "UTF-8"));
    }

    @Test
    public void anIncompleteApplicationIsStoppedByTheScreen() throws Exception {
        logIn("13813000001", "storelm2024");
        MineSjrzActivity form = Robolectric.setupActivity(MineSjrzActivity.class);
        type(form, R.id.et_name, "赵一小馆");
        click(form, R.id.tv_ok);
        waitForToast("请选择类型");
        assertFalse(form.isFinishing());
        assertEquals(null, applicationOf(server, "13001"));
    }

    @Test
    public void theMapPickerWithoutAPointAsksForOne() {
        // With no geocoder reply and no tap the map has no point, so confirming shows the prompt
        // and the screen stays open.
        PlaceGeocoder.place = null;
        BDMapActivity map = Robolectric.setupActivity(BDMapActivity.class);
        click(map, R.id.tv_ok);
        waitForToast("请在地图上选择位置");
        assertFalse(map.isFinishing());
    }

    @Test
    public void aPointTappedOnTheMapIsLookedUpAwayFromTheScreenAndHandedBack() {
        PlaceGeocoder.place = new Address(Locale.CHINA);
        PlaceGeocoder.place.setAddressLine(0, "杭州市西湖区北山街2号");
        BDMapActivity map = Robolectric.setupActivity(BDMapActivity.class);
        View mapView = map.findViewById(R.id.mv);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same spot, 50 ms apart, make one tap on the map view.
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        // The map takes a tap as one once the double-tap time is over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil("the tapped point's address", () -> text(map.getWindow().getDecorView(), R.id.tv_addr).equals("杭州市西湖区北山街2号"));
        // The lookup must have been asked on a thread other than the main thread.
        assertNotEquals(Looper.getMainLooper().getThread(), PlaceGeocoder.askedOn);
        click(map, R.id.tv_ok);
        // The picked address is returned in the result intent's address extra.
        assertEquals("杭州市西湖区北山街2号", shadowOf(map).getResultIntent().getStringExtra("address"));
    }
}
