/*
 * Drives the order pay screen under Robolectric: openPayScreen logs in, clears the static
 * Const.pay_type and builds the screen for one order, and each test then moves it through taps and
 * lifecycle calls. Const.pay_type is the state the screen and the tests share. Once it reads 1,
 * the screen starts the result page on its next resume, and the tests read that page's intent
 * back.
 */
package com.cynono.storelm.ui.activity.order;

import static com.cynono.storelm.AppTestSupport.click;
import static com.cynono.storelm.AppTestSupport.stored;
import static com.cynono.storelm.AppTestSupport.text;
import static com.cynono.storelm.AppTestSupport.waitForRequests;
import static com.cynono.storelm.AppTestSupport.waitForStart;
import static com.cynono.storelm.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.cynono.storelm.AppTestSupport;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.wxapi.OrderPayActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J31: paying an order on the pay screen the order screens open. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    /** Logs in and opens the pay screen for an unpaid order of 32.0, no payment app yet. */
    private static ActivityController<OrderPayWindowActivity> openPayScreen() throws Exception {
        AppTestSupport.logIn("13800010101", "storelm2024");
        // Const.pay_type is static and lives on between tests in one process, so it is reset here;
        // a 1 left by an earlier test would make the screen act as if the payment app had already
        // answered.
        Const.pay_type = -1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayWindowActivity.class);
        intent.putExtra("times", 1800000L);
        intent.putExtra("no", "202412010005");
        // setup() runs create, start and resume, so the returned screen is already live and
        // loading the order.
        return Robolectric.buildActivity(OrderPayWindowActivity.class, intent).setup();
    }

    @Test
    public void alipaysUnpaidAnswerLeavesTheOrderUnpaid() throws Exception {
        ActivityController<OrderPayWindowActivity> pay = openPayScreen();
        // The button shows the amount only after the order has loaded, so waiting for it keeps the
        // click from racing that load.
        waitUntil("the amount to pay", () -> text(pay.get(), R.id.tv_ok).equals("确认支付￥32.0"));
        click(pay.get(), R.id.tv_ok);
        // The click hands off to Alipay, and the test waits until the screen has recorded the
        // answer as pay_type 1.
        waitUntil("Alipay's answer", () -> Const.pay_type == 1);

        // Pause then resume stands in for coming back from Alipay; the result page is started on
        // this resume.
        pay.pause().resume();
        Intent result = waitForStart(pay.get());
        // The result intent carries pay_type as its type extra.
        assertEquals(1, result.getIntExtra("type", 0));
        OrderPayActivity page = Robolectric.buildActivity(OrderPayActivity.class, result).setup().get();
        assertEquals("支付失败", text(page, R.id.tv_result));
        assertEquals("￥32.0", text(page, R.id.tv_money));
        // An unpaid answer leaves the stored order at status 1.
        assertEquals(1, stored("orders", "sn", "202412010005").get("status").getAsInt());
    }

    @Test
    public void comingBackFromThePaymentAppOpensTheResultOnce() throws Exception {
        ActivityController<OrderPayWindowActivity> pay = openPayScreen();
        Const.pay_type = 1; // the payment app was opened and has answered
        // A full stop and restart is the path Android takes when another app has covered the
        // screen.
        pay.pause().stop().restart().resume();
        waitForStart(pay.get());
        waitForRequests();
        // waitForStart took the first start; once every request has settled, no second start is
        // queued, so the result opened just once.
        assertNull(shadowOf(pay.get()).getNextStartedActivity());
    }
}
