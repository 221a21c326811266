/*
 * Drives the renovation flow with Robolectric against the app's test server. A signed-in member
 * picks a house from the list opened with are_id 5, and register fills and confirms the form. Each
 * test then looks up the saved record in the server's "renovations" data by house_id. It edits
 * that record's status in place to play the property office's and mini program's part. Screens
 * opened after an edit show the edited state, so each check follows the same order: register, read
 * the record, set its status, then open the records, pay or detail screen.
 */
package com.cynono.storelm.ui.activity.wuye;

import static com.cynono.storelm.AppTestSupport.click;
import static com.cynono.storelm.AppTestSupport.clickInDialog;
import static com.cynono.storelm.AppTestSupport.logIn;
import static com.cynono.storelm.AppTestSupport.open;
import static com.cynono.storelm.AppTestSupport.text;
import static com.cynono.storelm.AppTestSupport.type;
import static com.cynono.storelm.AppTestSupport.waitForStart;
import static com.cynono.storelm.AppTestSupport.waitForToast;
import static com.cynono.storelm.AppTestSupport.waitUntil;
import static com.cynono.storelm.ui.activity.wuye.Records.houses;
import static com.cynono.storelm.ui.activity.wuye.Records.rowShowing;
import static com.cynono.storelm.ui.activity.wuye.Records.stored;
import static com.cynono.storelm.ui.activity.wuye.Records.tab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import com.cynono.storelm.R;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Registering a renovation (J53): the property's office reviews it, then its fee (the community's
 * day price for each day) is handed to the property's mini program, which records the payment;
 * the app pays nothing from the wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class RenovationTest {
    /**
     * Uses the same dotted year.month.day form the form stores as start_time when both date
     * dialogs are accepted as they open.
     */
    private static final String TODAY = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy.MM.dd"));

    /** My houses as the property home's renovation entry lists them (are_id: my membership). */
    private static WuYeBXSSActivity myHouses() throws IOException {
        // The extra is the only input; callers read the loaded rows through Records.houses with a
        // count of 2, so the list must hold two houses for the member.
        return open(WuYeBXSSActivity.class, new Intent().putExtra("are_id", "5"));
    }

    /** Fills the form for a renovation of my own, today only, and confirms it. */
    private static WuYeZhuangXiuActivity register(Intent toForm) throws IOException {
        // The intent is the one the house list started, so the form knows which house it reports
        // for.
        WuYeZhuangXiuActivity form = open(WuYeZhuangXiuActivity.class, toForm);
        // The hunei choice is required before the form sends; without a choice the screen stops
        // the report, as RepairTest shows for its own form.
        click(form, R.id.hunei);
        type(form, R.id.wuye_phone, "13800000151");
        // Both pickers are accepted with their opening values, so start and end are the same day
        // and the fee covers one day.
        click(form, R.id.check_time);
        clickInDialog(R.id.tv_ok);
        click(form, R.id.check_time1);
        clickInDialog(R.id.tv_ok);
        // The form's tv_ok only opens a confirm dialog; the request goes out when dialog_rela_ok
        // is pressed.
        click(form, R.id.tv_ok);
        clickInDialog(R.id.dialog_rela_ok);
        // The form is returned so the caller can catch the screen it starts after a successful
        // submission.
        return form;
    }

    @Test
    public void aRenovationRegisteredShowsItsFeeOnceApprovedAndItsPaymentOnceMade() throws Exception {
        logIn("13800000151", "storelm2024");
        WuYeBXSSActivity list = myHouses();
        // Position 1 is the second house, the one stored with house_id 4.
        houses(list, 2).performItemClick(null, 1, 1);
        WuYeZhuangXiuActivity form = register(waitForStart(list));
        waitForToast("提交成功！");
        // The record is found by house and not by number, since the order number is only known
        // after the server saves it.
        JsonObject renovation = stored("renovations", "house_id", "4");
        // Status 0 is the state right after submission, before any review.
        assertEquals(0, renovation.get("status").getAsInt());
        assertEquals(TODAY, renovation.get("start_time").getAsString());

        renovation.addProperty("status", 1);   // the property's office approves it
        renovation.addProperty("process_time", "2026-12-17 15:00:00");
        WuYeZXJLActivity records = open(WuYeZXJLActivity.class, waitForStart(form));
        // The row is matched by its "单号:" label, so other renovations in tab 3 do not matter.
        View approved = rowShowing(tab(records, 3), R.id.tv_name, "单号:" + renovation.get("order_no").getAsString());
        assertEquals("审核成功", Records.text(approved, R.id.tv_status));
        // On an approved row, the close button is the one that starts the pay screen, as the next
        // line's started activity shows.
        approved.findViewById(R.id.close).performClick();
        WuYeZXPayMoneyActivity pay = open(WuYeZXPayMoneyActivity.class, shadowOf(records).getNextStartedActivity());
        // One day at the community's day price gives ￥20.00, so the day price here is 20.
        waitUntil("the fee", () -> text(pay, R.id.item_all).equals("￥20.00"));
        assertEquals("翠湖花园2栋1单元301", text(pay, R.id.item_je));
        click(pay, R.id.tv_ok);
        Uri miniProgram = shadowOf(pay).getNextStartedActivity().getData();
        // The handoff query carries the amount, the device sn, and a JSON part whose order_id is
        // this renovation's id. Any change to the amount formatting, for example "20" instead of
        // "20.0", breaks this match.
        assertEquals("money=20.0&sn=POS-CH-01&json={\"type\":8,\"order_id\":\"" + renovation.get("id").getAsString() + "\",\"sn\":\"10151\"}",
                miniProgram.getQueryParameter("query"));

        // Status 4 together with pay_no is what the detail screen needs to show a payment.
        renovation.addProperty("status", 4);   // the mini program's payment, as the property records it
        renovation.addProperty("pay_no", "4200001234202612170001");
        WuYeZhuangXiuInfoActivity detail = open(WuYeZhuangXiuInfoActivity.class, new Intent().putExtra("id", renovation.get("id").getAsString()));
        waitUntil("the payment", () -> text(detail, R.id.item_payno).equals("4200001234202612170001"));
        assertEquals("20.00元", text(detail, R.id.item_pymoney));
    }

    @Test
    public void aHouseUnderReviewOpensItsRenovationAndTakesNoSecondOneUntilItIsCancelled() throws Exception {
        logIn("13800000151", "storelm2024");
        WuYeBXSSActivity list = myHouses();
        // Position 0 is the first house, stored with house_id 3.
        houses(list, 2).performItemClick(null, 0, 0);
        // The intent is kept so the same form can be opened a second time later for this house.
        Intent toForm = waitForStart(list);
        register(toForm);
        waitForToast("提交成功！");
        JsonObject renovation = stored("renovations", "house_id", "3");

        WuYeBXSSActivity again = myHouses();
        // A fresh list must show the house as under review; the row view is built from the adapter
        // directly, so it does not depend on layout.
        waitUntil("the house's state", () -> Records.text(houses(again, 2).getAdapter().getView(0, null, houses(again, 2)),
                R.id.order_status_text).equals("审核中"));
        houses(again, 2).performItemClick(null, 0, 0);
        Intent toDetail = waitForStart(again);
        // While a renovation is pending, tapping the house opens its detail instead of a new form.
        assertEquals(WuYeZhuangXiuInfoActivity.class.getName(), toDetail.getComponent().getClassName());
        // Re-sending the form for the same house through the kept intent is refused by the server
        // with the "already registered" toast.
        register(toForm);
        waitForToast("该房屋已有装修报备");

        WuYeZhuangXiuInfoActivity detail = open(WuYeZhuangXiuInfoActivity.class, toDetail);
        // The detail loads asynchronously; tv_ok reads "取消" only once the record has arrived.
        waitUntil("the renovation", () -> text(detail, R.id.tv_ok).equals("取消"));
        click(detail, R.id.tv_ok);
        clickInDialog(R.id.dialog_rela_ok);
        waitForToast("取消成功！");
        // Cancelling sets status 3, which frees the house: the next tap opens the form again.
        assertEquals(3, renovation.get("status").getAsInt());
        WuYeBXSSActivity free = myHouses();
        houses(free, 2).performItemClick(null, 0, 0);
        assertEquals(WuYeZhuangXiuActivity.class.getName(), waitForStart(free).getComponent().getClassName());
    }

    @Test
    public void takingALicencePhotoWithOnlyStorageAllowedAsksForTheCamera() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // No sign-in here; the permission request happens before any server call.
        WuYeZhuangXiuActivity form = open(WuYeZhuangXiuActivity.class, "are_id", "5");
        click(form, R.id.post_yyzz);
        clickInDialog(R.id.baidu);
        // Only storage is granted, so the photo choice must ask for the camera first.
        assertEquals(Manifest.permission.CAMERA, shadowOf(form).getLastRequestedPermission().requestedPermissions[0]);
    }
}
