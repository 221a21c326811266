/*
 * Walks the parking part of the property app against the test server: adding a car, choosing the
 * default car, renting a space, renewing a rented space and paying an owned space's fee. The
 * helpers open each screen from the intent the previous screen started and wait until its data has
 * loaded. fill and typeCode complete the rent form, and typeCode reads the SMS code straight from
 * the server. Every test logs in as the same user, whose two spaces (row 0 owned, row 1 rented)
 * and existing cars come from the server's data. lastRent reads the newest rent record from that
 * same data.
 */
package com.cynono.storelm.ui.activity.wuye;

import static com.cynono.storelm.AppTestSupport.click;
import static com.cynono.storelm.AppTestSupport.clickInDialog;
import static com.cynono.storelm.AppTestSupport.logIn;
import static com.cynono.storelm.AppTestSupport.open;
import static com.cynono.storelm.AppTestSupport.server;
import static com.cynono.storelm.AppTestSupport.stored;
import static com.cynono.storelm.AppTestSupport.text;
import static com.cynono.storelm.AppTestSupport.type;
import static com.cynono.storelm.AppTestSupport.waitForAnswer;
import static com.cynono.storelm.AppTestSupport.waitForStart;
import static com.cynono.storelm.AppTestSupport.waitForToast;
import static com.cynono.storelm.AppTestSupport.waitUntil;
import static com.cynono.storelm.ui.activity.wuye.Records.row;
import static com.cynono.storelm.ui.activity.wuye.Records.rowShowing;
import static com.cynono.storelm.ui.activity.wuye.Records.tab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import com.cynono.storelm.R;
import com.cynono.storelm.ui.activity.wuye.car.WuYeAddMyCarActivity;
import com.cynono.storelm.ui.activity.wuye.car.WuYeCarJFInfoActivity;
import com.cynono.storelm.ui.activity.wuye.car.WuYeCarJFJLActivity;
import com.cynono.storelm.ui.activity.wuye.car.WuYeCarHomeActivity;
import com.cynono.storelm.ui.activity.wuye.car.WuYeCarZLActivity;
import com.cynono.storelm.ui.activity.wuye.car.WuYeMyCarActivity;
import com.cynono.storelm.ui.activity.wuye.car.WuYePayCarInfoActivity;
import com.cynono.storelm.ui.activity.wuye.car.WuYePayCarMoneyActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.function.Supplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import storeapi.ShopApiServer;

/** My cars, my parking spaces, renting one and renewing a rented one (J55). */
@RunWith(RobolectricTestRunner.class)
public class ParkingTest {

    /** The parking home as the property home's entry opens it, with my two spaces loaded. */
    private static WuYeCarHomeActivity parkingHome() throws IOException {
        // Opened with the title and store_id extras the parking home reads.
        WuYeCarHomeActivity home = open(WuYeCarHomeActivity.class,
                new Intent().putExtra("wy_cartitle", "锦绣华庭").putExtra("store_id", "2"));
        RecyclerView spaces = home.findViewById(R.id.user_car_location);
        // The adapter is null until the first answer arrives, so it is checked before its count.
        waitUntil("my spaces", () -> spaces.getAdapter() != null && spaces.getAdapter().getItemCount() == 2);
        return home;
    }

    /** Presses the plate keyboard's key with the label. */
    private static void press(WuYeAddMyCarActivity add, String label) {
        GridView keys = add.findViewById(R.id.grid_keyboard);
        for (int i = 0; i < keys.getAdapter().getCount(); i++) {
            // getView with no recycled view builds each key afresh, and clicking the built button
            // runs the same handler as a tap.
            Button key = keys.getAdapter().getView(i, null, keys).findViewById(R.id.key_button);
            if (label.equals(key.getText().toString())) {
                key.performClick();
                return;
            }
        }
        // A missing label fails the test rather than typing a wrong plate.
        throw new AssertionError("no key " + label);
    }

    /** The rent form as the parking home opens it, once its rent and my cars have loaded. */
    private static WuYeCarZLActivity rentForm(Intent intent) throws IOException {
        WuYeCarZLActivity form = open(WuYeCarZLActivity.class, intent);
        // The rent arrives from the server; the totals checked below multiply this 350 a month.
        waitUntil("the rent", () -> text(form, R.id.zuche_money).equals("租金：350元/月"));
        return form;
    }

    /** Fills the rent form for me from today, for the months and the car with the plate. */
    private static void fill(WuYeCarZLActivity form, String months, String plate) {
        // Opens the date dialog, and accepting it keeps the preset date, today.
        click(form, R.id.check_zulingtime);
        clickInDialog(R.id.tv_ok);
        type(form, R.id.zuling_month, months);
        pickCar(form, plate);
        type(form, R.id.wuye_name, "钱蓉");
        type(form, R.id.wuye_phone, "13800000152");
    }

    /** Picks the car with the plate in the rent form's car list. */
    private static void pickCar(WuYeCarZLActivity form, String plate) {
        click(form, R.id.check_carnum);
        ListView cars = ShadowDialog.getLatestDialog().findViewById(R.id.to_store_list);
        for (int i = 0; i < cars.getAdapter().getCount(); i++) {
            if (plate.equals(((TextView) cars.getAdapter().getView(i, null, cars).findViewById(R.id.xiaoqu_title)).getText().toString())) {
                // The row's index is passed as both position and id, the way a tap on that row
                // reports it.
                cars.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no car " + plate);
    }

    /** Asks for an SMS code for my phone and types the code sent, with extra to spoil it. */
    private static void typeCode(WuYeCarZLActivity form, String extra) throws Exception {
        ShopApiServer server = server();
        // Holds the code already sent, if any, so the wait below passes only on a newer one.
        String before = server.smsSentTo("13800000152");
        click(form, R.id.get_code);
        waitUntil("the SMS code", () -> server.smsSentTo("13800000152") != null && !server.smsSentTo("13800000152").equals(before));
        // A non-empty extra, such as 9, makes the typed code wrong.
        type(form, R.id.wuye_phone_code, server.smsSentTo("13800000152") + extra);
    }

    private static JsonObject lastRent() throws Exception {
        JsonArray rents = server().data.getAsJsonArray("parking_hires");
        // The last element is the newest rent, read from the server's data rather than from a
        // screen.
        return rents.get(rents.size() - 1).getAsJsonObject();
    }

    @Test
    public void aCarAddedIsListedAndASpaceRentedForItShowsInTheRentRecords() throws Exception {
        logIn("13800000152", "storelm2024");
        WuYeCarHomeActivity home = parkingHome();
        click(home, R.id.mycar_add);
        // Kept as a controller so the car list can be restarted to reload.
        ActivityController<WuYeMyCarActivity> myCars = Robolectric.buildActivity(WuYeMyCarActivity.class, waitForStart(home)).setup();
        click(myCars.get(), R.id.tv_ok);
        WuYeAddMyCarActivity add = open(WuYeAddMyCarActivity.class, waitForStart(myCars.get()));
        // Seven key presses spell the plate 粤C12345.
        for (String key : new String[]{"粤", "C", "1", "2", "3", "4", "5"}) {
            press(add, key);
        }
        click(add, R.id.tv_ok);
        // The confirmation dialog's OK sends the new car.
        clickInDialog(R.id.dialog_rela_ok);
        waitForToast("添加成功！");
        myCars.pause().stop().restart().start().resume();
        ListView cars = myCars.get().findViewById(R.id.hy_listview);
        Supplier<String> last = () -> ((TextView) cars.getAdapter().getView(cars.getAdapter().getCount() - 1, null, cars)
                .findViewById(R.id.xiaoqu_title)).getText().toString();
        // After the reload, the new car is the last of three.
        waitUntil("the new car", () -> cars.getAdapter().getCount() == 3 && last.get().equals("粤C12345"));
        assertEquals("默认", text(cars.getAdapter().getView(0, null, cars), R.id.wy_qu));   // the badge of 粤B12345, the default

        click(home, R.id.zuchewei);
        WuYeCarZLActivity form = rentForm(waitForStart(home));
        // Three months at 350 make the ￥1050.0 checked in the records below.
        fill(form, "3", "粤C12345");
        typeCode(form, "");
        type(form, R.id.cheweihao, "B1-200");
        click(form, R.id.tv_ok);
        // Submitting asks for confirmation in a dialog before the rent is sent.
        clickInDialog(R.id.dialog_rela_ok);
        waitForToast("提交成功！");
        JsonObject rent = lastRent();
        assertEquals("B1-200", rent.get("place_number").getAsString());

        // After submitting, the form starts the rent records; tab 1 lists the new rent, found by
        // its order number, as under review.
        WuYeZLJLActivity records = open(WuYeZLJLActivity.class, waitForStart(form));
        View pending = rowShowing(tab(records, 1), R.id.tv_name, "单号:" + rent.get("order_no").getAsString());
        assertEquals("粤C12345", Records.text(pending, R.id.item_zkj));
        assertEquals("￥1050.0", Records.text(pending, R.id.item_djq));
        assertEquals("审核中", Records.text(pending, R.id.tv_status));
    }

    @Test
    public void aCarTappedOnTheStripIsMadeTheDefault() throws Exception {
        logIn("13800000152", "storelm2024");
        WuYeCarHomeActivity home = parkingHome();
        // The strip at the top lists the user's cars, and tapping one that is not the default asks
        // to make it the default.
        rowShowing(home.findViewById(R.id.store_top_view), R.id.carnum_tv, "粤B6789X").performClick();
        assertEquals("是否设为默认车辆", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_tv_msg));
        clickInDialog(R.id.dialog_rela_ok);
        waitUntil("the default car", () -> stored("cars", "car_number", "粤B6789X").get("is_default").getAsInt() == 1);
        // Only one car stays default, so the old default is cleared.
        assertEquals(0, stored("cars", "car_number", "粤B12345").get("is_default").getAsInt());
    }

    @Test
    public void aRentNeedsTheCodeSentAndAFreeSpaceWhileARenewalContinuesMyRentedSpace() throws Exception {
        logIn("13800000152", "storelm2024");
        WuYeCarHomeActivity home = parkingHome();
        click(home, R.id.zuchewei);
        WuYeCarZLActivity form = rentForm(waitForStart(home));
        fill(form, "1", "粤B12345");
        // The appended 9 spoils the code, so the submission gets the wrong-code toast.
        typeCode(form, "9");
        click(form, R.id.tv_ok);
        clickInDialog(R.id.dialog_rela_ok);
        waitForToast("验证码错误");
        // The code alone passes, and the space B1-105 is then refused as already rented.
        type(form, R.id.wuye_phone_code, server().smsSentTo("13800000152"));
        type(form, R.id.cheweihao, "B1-105");
        click(form, R.id.tv_ok);
        clickInDialog(R.id.dialog_rela_ok);
        waitForToast("该车位已被租用");

        // Row 1 is the rented space; its button reads 去续租 and starts the same form as a renewal.
        View rented = row(home.findViewById(R.id.user_car_location), 1);
        assertEquals("去续租", Records.text(rented, R.id.to_money));
        rented.findViewById(R.id.to_money).performClick();
        WuYeCarZLActivity renewal = rentForm(waitForStart(home));
        // The renewal fills in the car of the rented space.
        waitUntil("my rented space's car", () -> text(renewal, R.id.car_num).equals("粤B6789X"));
        // The start date continues where the current rent ends, not from today.
        assertEquals("2027-04-01", text(renewal, R.id.zuling_time));
        // Six months at 350 give the 2100.0 checked below.
        type(renewal, R.id.zuling_month, "6");
        click(renewal, R.id.tv_ok);
        clickInDialog(R.id.dialog_rela_ok);
        waitForToast("提交成功！");
        JsonObject rent = lastRent();
        // The renewal is tied to space 2 and keeps its number, B1-105.
        assertEquals("2", rent.get("user_park_id").getAsString());
        assertEquals("B1-105", rent.get("place_number").getAsString());
        assertEquals(2100.0, rent.get("pay_money").getAsDouble(), 0.001);
    }

    @Test
    public void anOwnedSpaceOwesItsFeeSinceLastPaidWhichGoesToTheMiniProgramAndItsPaymentsOpenTheirDetail() throws Exception {
        logIn("13800000152", "storelm2024");
        WuYeCarHomeActivity home = parkingHome();
        // Months owed run from 2026-09, the month last paid, up to now; for example, four months
        // owe 4 × 80.0, shown as ￥320.00.
        long months = ChronoUnit.MONTHS.between(YearMonth.of(2026, 9), YearMonth.now());
        // Row 0 is the owned space.
        View owned = row(home.findViewById(R.id.user_car_location), 0);
        assertEquals(String.format("￥%.2f", months * 80.0), Records.text(owned, R.id.car_nowmoney));
        owned.findViewById(R.id.to_user_month).performClick();
        WuYePayCarInfoActivity fee = open(WuYePayCarInfoActivity.class, waitForStart(home));
        waitUntil("the months owed", () -> String.valueOf(((TextView) fee.findViewById(R.id.wuye_phone)).getHint())
                .equals("请输入缴纳的月数,当前可缴纳" + months + "个月管理费"));
        // One month more than is owed is refused with a toast.
        type(fee, R.id.wuye_phone, String.valueOf(months + 1));
        waitForToast("可缴月份超出限制");
        // One month is within range, so OK goes on to the pay screen.
        type(fee, R.id.wuye_phone, "1");
        click(fee, R.id.tv_ok);
        WuYePayCarMoneyActivity pay = open(WuYePayCarMoneyActivity.class, waitForStart(fee));
        waitUntil("the fee", () -> text(pay, R.id.item_all).equals(String.format("￥%.2f", months * 80.0)));
        click(pay, R.id.tv_ok);
        // Paying hands off through a started intent. Its query parameter carries the amount as a
        // float (for example 320.0), the sn, and a JSON with type 9, space 1 and the user's uid.
        assertEquals("money=" + (float) (months * 80) + "&sn=POS-JX-02&json={\"type\":9,\"user_park_id\":\"1\",\"sn\":\"10152\"}",
                shadowOf(pay).getNextStartedActivity().getData().getQueryParameter("query"));

        WuYeCarJFJLActivity records = open(WuYeCarJFJLActivity.class, new Intent());
        // this month's list lands first, as its progress dialog waits: else it could replace June's
        waitForAnswer();
        // check_time opens a year and month picker, and June 2026 holds one payment.
        click(records, R.id.check_time);
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.year_nums)).setValue(2026);
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.month_num)).setValue(6);
        clickInDialog(R.id.tv_ok);
        ListView paid = records.findViewById(R.id.hy_listview);
        waitUntil("June's payment", () -> paid.getAdapter() != null && paid.getAdapter().getCount() == 1);
        // Tapping that payment starts its detail screen.
        paid.performItemClick(null, 0, 0);
        WuYeCarJFInfoActivity detail = open(WuYeCarJFInfoActivity.class, waitForStart(records));
        waitUntil("its detail", () -> text(detail, R.id.tv_name).equals("单号:TC202606050001"));
        // The detail shows the rate of 80 a month and the month paid up to, 2026-09, the same
        // month the owed count starts from.
        assertEquals("80元/月", text(detail, R.id.item_sf));
        assertEquals("2026-09", text(detail, R.id.item_cg));
    }

    @Test
    public void aFeeThatFailsToLoadSaysWhyAndTheMonthsTypedThenAreIgnored() throws Exception {
        logIn("13800000152", "storelm2024");
        WuYePayCarInfoActivity fee = open(WuYePayCarInfoActivity.class, "id", "3", "pay_type", "0", "View_type", "1");   // no space of mine
        // The fee request fails, and the server's message is shown as a toast.
        waitForToast("记录不存在");
        // Months typed after the failure bring up no bottom bar with a total.
        type(fee, R.id.car_yucun, "3");
        assertEquals(View.GONE, fee.findViewById(R.id.bottomview).getVisibility());
    }
}
