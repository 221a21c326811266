/*
 * Walks the property fee screens in Robolectric. One path runs from the home to the owed-fee list,
 * then to the month count, then to the pay screen. The pay screen builds an alipays URI and, when
 * the user comes back, starts the payment records. Other tests read records by month, prepay a
 * house from the house list, check cent rounding of totals, and check the pay screen's two
 * refusals. Most steps open the next screen from the intent the previous one started (waitForStart
 * or getNextStartedActivity), following the app's own navigation. Some tests instead open a screen
 * with chosen extras to check one computation alone.
 */
package com.cynono.storelm.ui.activity.wuye;

import static com.cynono.storelm.AppTestSupport.click;
import static com.cynono.storelm.AppTestSupport.clickInDialog;
import static com.cynono.storelm.AppTestSupport.logIn;
import static com.cynono.storelm.AppTestSupport.open;
import static com.cynono.storelm.AppTestSupport.text;
import static com.cynono.storelm.AppTestSupport.type;
import static com.cynono.storelm.AppTestSupport.waitForAnswer;
import static com.cynono.storelm.AppTestSupport.waitForStart;
import static com.cynono.storelm.AppTestSupport.waitForToast;
import static com.cynono.storelm.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import com.cynono.storelm.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Property fees (J51). The app pays them outside itself: the pay screen hands the amount, the
 * house's collection device and the months to the property's Alipay or WeChat mini program, and
 * opens the payment records when the user comes back; nothing is paid from the wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class PropertyFeeTest {

    /**
     * Polls until the screen's hy_listview has an adapter with at least one row. The null check
     * comes first because the adapter is read before it is set.
     */
    private static ListView listOf(android.app.Activity screen) {
        ListView list = screen.findViewById(R.id.hy_listview);
        waitUntil("the list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    @Test
    public void anOwedFeeIsHandedToTheMiniProgramAndTheRecordsOpenOnReturn() throws Exception {
        logIn("13800000141", "storelm2024");
        WuYeHomeActivity home = Robolectric.setupActivity(WuYeHomeActivity.class);
        // The fee entry is tapped only after homeindex reaches 2, which the test takes as the
        // houses having loaded.
        waitUntil("my houses", () -> home.homeindex == 2);
        click(home, R.id.wy_home_img1);
        WuYePayActivity fees = open(WuYePayActivity.class, waitForStart(home));
        ListView houses = listOf(fees);
        // getView with a null convert view builds the first row outside any layout, so its child
        // views can be read and clicked directly.
        View owed = houses.getAdapter().getView(0, null, houses);
        assertEquals("翠湖花园1栋1单元101", ((TextView) owed.findViewById(R.id.tv_name)).getText().toString());
        owed.findViewById(R.id.tv_ok).performClick();

        WuYePayInfoActivity months = open(WuYePayInfoActivity.class, waitForStart(fees));
        type(months, R.id.wuye_phone, "0");   // before the months owed arrive: no month, no bar
        assertEquals(View.GONE, months.findViewById(R.id.bottomview).getVisibility());
        TextView count = months.findViewById(R.id.wuye_phone);
        // The hint gains this text once the months owed have arrived; only then can a count be
        // checked against them.
        waitUntil("the months owed", () -> String.valueOf(count.getHint()).contains("当前可缴纳"));
        type(months, R.id.wuye_phone, "999");
        // 999 is more months than are owed, so the screen refuses it with a toast.
        waitForToast("可缴月份超出限制");
        type(months, R.id.wuye_phone, "2");
        // Two months give 358.0, which is 179.0 a month in the server data.
        assertEquals("358.0", text(months, R.id.item_money));
        click(months, R.id.tv_ok);
        Intent toPay = waitForStart(months);
        assertEquals(2, toPay.getIntExtra("month_num", 0));

        // A controller is kept rather than a plain activity, so the test can later drive the
        // screen's lifecycle as if the user left and came back.
        ActivityController<WuYePayMoneyActivity> payScreen = Robolectric.buildActivity(WuYePayMoneyActivity.class, toPay).setup();
        WuYePayMoneyActivity pay = payScreen.get();
        // The pay screen shows the total with a currency sign and two decimals: 358.0 becomes
        // "￥358.00".
        assertEquals("￥358.00", text(pay, R.id.item_all));
        click(pay, R.id.tv_ok);
        Uri miniProgram = shadowOf(pay).getNextStartedActivity().getData();
        assertEquals("alipays", miniProgram.getScheme());
        // The query carries the amount, the house's collection device sn and a JSON payload
        // holding the house id and the month count, 2.
        assertEquals("money=358.0&sn=POS-CH-01&json={\"type\":7,\"house_id\":\"1\",\"months\":2,\"sn\":\"10141\"}",
                miniProgram.getQueryParameter("query"));

        // This lifecycle sequence stands for returning from the mini program; on the way back the
        // pay screen starts the records screen, read on the next line.
        payScreen.pause().stop().restart().start().resume();
        WuYeJFJLActivity records = open(WuYeJFJLActivity.class, shadowOf(pay).getNextStartedActivity());
        waitUntil("this month's records", () -> records.findViewById(R.id.zhanwei).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aPickedMonthListsItsRecordsWhichOpenTheirDetail() throws Exception {
        logIn("13800000141", "storelm2024");
        WuYeJFJLActivity records = Robolectric.setupActivity(WuYeJFJLActivity.class);
        // this month's list lands first, as its progress dialog waits: else it could replace the pick's
        waitForAnswer();
        // check_time opens a dialog with year and month pickers; tv_ok then loads that month's
        // records.
        click(records, R.id.check_time);
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.year_nums)).setValue(2025);
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.month_num)).setValue(1);
        clickInDialog(R.id.tv_ok);
        // Month 1 is shown zero-padded as "2025-01".
        assertEquals("2025-01", text(records, R.id.wy_home_title));
        ListView list = listOf(records);
        View record = list.getAdapter().getView(0, null, list);
        assertEquals("物业费-翠湖花园1栋1单元101", ((TextView) record.findViewById(R.id.xiaoqu_title)).getText().toString());
        // A payment shows as a negative amount with two decimals.
        assertEquals("-358.00", ((TextView) record.findViewById(R.id.msg_time)).getText().toString());

        list.performItemClick(record, 0, 0);
        WuYeJFInfoActivity detail = open(WuYeJFInfoActivity.class, waitForStart(records));
        waitUntil("the record", () -> text(detail, R.id.tv_name).equals("账单号:WY202501100001"));
        // item_zkj lists the months the payment covered, joined by commas.
        assertEquals("2024-11,2024-12", text(detail, R.id.item_zkj));
    }

    @Test
    public void prepayingAHouseCoversTheMonthsAfterItsPaidUntil() throws Exception {
        logIn("13800000141", "storelm2024");
        WuYeBXSActivity houses = Robolectric.setupActivity(WuYeBXSActivity.class);
        // Position 1 picks the second house on this list.
        listOf(houses).performItemClick(null, 1, 1);
        WuYeYuJiaoPayInfoActivity prepay = open(WuYeYuJiaoPayInfoActivity.class, waitForStart(houses));
        assertEquals("240.0元/月", text(prepay, R.id.time_money));
        click(prepay, R.id.wuye_phone);
        // time2 picks three months, as the month_num of 3 and the total of 720.0 (3 × 240.0) show.
        clickInDialog(R.id.time2);
        clickInDialog(R.id.tv_ok);
        // The range starts the month after the house's paid-until month.
        assertEquals("2031年1月-2031年3月", text(prepay, R.id.time_tv));
        assertEquals("720.0", text(prepay, R.id.item_allmoney));
        click(prepay, R.id.tv_ok);
        Intent toPay = waitForStart(prepay);
        // money is passed as a float, so it is compared within 0.001.
        assertEquals(720.0f, toPay.getFloatExtra("money", 0f), 0.001f);
        assertEquals(3, toPay.getIntExtra("month_num", 0));
        assertEquals("240.0元/月", toPay.getStringExtra("price"));
    }

    @Test
    public void aMonthlyFeeWithCentsIsPrepaidAtItsExactTotal() throws Exception {
        // No login is needed here: the monthly price and the paid-until month come straight from
        // the extras.
        WuYeYuJiaoPayInfoActivity prepay = open(WuYeYuJiaoPayInfoActivity.class, "one_money", "223.4", "date", "2030-12");
        click(prepay, R.id.wuye_phone);
        clickInDialog(R.id.time2);
        clickInDialog(R.id.tv_ok);
        // 3 × 223.4 is shown as exactly 670.2, not the 670.19995 that summing floats gives.
        assertEquals("670.2", text(prepay, R.id.item_allmoney));
    }

    @Test
    public void monthsWithCentsAreHandedOnRoundedToTheCentShown() throws Exception {
        float threeMonths = 223.4f + 223.4f + 223.4f;   // 670.19995 as a float
        WuYePayMoneyActivity pay = open(WuYePayMoneyActivity.class, new Intent().putExtra("money", threeMonths).putExtra("sn", "POS-CH-01"));
        // The float is rounded to the cent for display: 670.19995 shows as "￥670.20".
        assertEquals("￥670.20", text(pay, R.id.item_all));
        click(pay, R.id.tv_ok);
        String query = shadowOf(pay).getNextStartedActivity().getData().getQueryParameter("query");
        // The amount handed on is the rounded 670.2 shown on screen. Only the part before "&json"
        // is compared.
        assertEquals("money=670.2&sn=POS-CH-01", query.substring(0, query.indexOf("&json")));
    }

    @Test
    public void withoutAlipayThePayScreenSaysSoAndStaysOnReturn() throws Exception {
        ActivityController<WuYePayMoneyActivity> payScreen = Robolectric.buildActivity(WuYePayMoneyActivity.class,
                new Intent().putExtra("money", 100f).putExtra("sn", "POS-CH-01")).setup();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);   // nothing handles alipays://
        click(payScreen.get(), R.id.tv_ok);
        waitForToast("未安装支付宝");
        payScreen.pause().stop().restart().start().resume();
        // When nothing could be opened, coming back leaves the pay screen open rather than moving
        // on to the records.
        assertFalse(payScreen.get().isFinishing());
    }

    @Test
    public void aHouseWithoutCollectionDeviceIsSentToPayOffline() throws Exception {
        // An empty sn means the house has no collection device, so no payment is started and a
        // toast points the user to pay offline.
        WuYePayMoneyActivity pay = open(WuYePayMoneyActivity.class, new Intent().putExtra("money", 100f).putExtra("sn", ""));
        click(pay, R.id.tv_ok);
        waitForToast("暂未绑定收款设备，请到物业线下缴纳");
    }
}
