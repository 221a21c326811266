/*
 * Tests the discount-fund screens and the activity zone, each opened straight from its intent
 * under Robolectric. The fund test buys an offer and checks the user's stored amount and gold on
 * the test server. It then reopens the fund for the new balance and the records, and tries an
 * offer costing more than the amount left. The zone test reads three of the zone's pager tabs,
 * checks their order, and places an order through PromotionJobsTest.placeOrder.
 */
package com.cynono.storelm.ui.activity.home;

import static com.cynono.storelm.AppTestSupport.click;
import static com.cynono.storelm.AppTestSupport.find;
import static com.cynono.storelm.AppTestSupport.open;
import static com.cynono.storelm.AppTestSupport.storedUser;
import static com.cynono.storelm.AppTestSupport.tapRow;
import static com.cynono.storelm.AppTestSupport.text;
import static com.cynono.storelm.AppTestSupport.texts;
import static com.cynono.storelm.AppTestSupport.waitForStart;
import static com.cynono.storelm.AppTestSupport.waitForText;
import static com.cynono.storelm.AppTestSupport.waitForToast;
import static com.cynono.storelm.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import com.cynono.storelm.AppTestSupport;
import com.cynono.storelm.R;
import com.cynono.storelm.ui.activity.act.PromotionJobsTest;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J30: the activity zone and the discount fund (折扣基金), started by their intents as no screen opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ActivityZoneJobsTest {

    @Test
    public void theDiscountFundShowsItsBalanceAndItsRecordsAfterAPaymentIntoIt() throws Exception {
        AppTestSupport.logIn("13800011105", "storelm2024");
        HomeActZkjjActivity fund = open(HomeActZkjjActivity.class);
        waitUntil("the balance", () -> fund.tvPrice.getText().toString().equals("5.0"));
        waitUntil("the offers", () -> find(fund.getWindow().getDecorView(), "200.0") != null);
        tapRow(fund, "200.0");
        assertEquals("￥180", fund.tvOldPrice.getText().toString());   // the grid's cells hold the same ids
        click(fund, R.id.tv_ok);
        HomeActZkjjPayActivity pay = Robolectric.buildActivity(HomeActZkjjPayActivity.class, waitForStart(fund)).setup().get();
        assertEquals("￥180", text(pay, R.id.tv_price));
        click(pay, R.id.tv_ok);
        // Success is reported by toast, and the pay screen then finishes.
        waitForToast("充值成功");
        assertTrue(pay.isFinishing());
        // The 200.0 offer costs 180. Gold goes from 5.0 to 5.0 + 200 = 205.0, and the stored
        // amount ends at 120.0, which is 180 less than before.
        assertEquals("120.0 205.0", storedUser("11105").get("amount") + " " + storedUser("11105").get("gold"));

        HomeActZkjjActivity back = open(HomeActZkjjActivity.class);
        waitUntil("the new balance", () -> back.tvPrice.getText().toString().equals("205.0"));
        tapRow(back, "充值记录");
        HomeActZkjjRecordActivity records = Robolectric.buildActivity(HomeActZkjjRecordActivity.class, waitForStart(back)).setup().get();
        waitForText(records, "￥180.0");
        String shown = texts(records.getWindow().getDecorView());
        // The 200.0 record must appear before the 100.0 one in the screen's text, which is also
        // the failure message.
        assertTrue(shown, shown.indexOf("200.0") < shown.indexOf("100.0"));

        // 425 for 500 is more than the 120 left: refused, the pay screen stays, nothing is paid
        tapRow(back, "500.0");
        click(back, R.id.tv_ok);
        HomeActZkjjPayActivity tooMuch = Robolectric.buildActivity(HomeActZkjjPayActivity.class, waitForStart(back)).setup().get();
        click(tooMuch, R.id.tv_ok);
        // The refusal is seen as the latest dialog closing. The pay screen must stay open with
        // amount and gold unchanged.
        waitUntil("the refusal", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(tooMuch.isFinishing());
        assertEquals("120.0 205.0", storedUser("11105").get("amount") + " " + storedUser("11105").get("gold"));
    }

    @Test
    public void theActivityZoneListsPromotionsByItsTabsAndOrdersOneAtItsStore() throws Exception {
        AppTestSupport.logIn("13800011104", "storelm2024");
        HomeActActivity zone = open(HomeActActivity.class);
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) zone.findViewById(R.id.vp)).getAdapter();
        View all = tabs.getItem(0).getView();
        // Tabs 0, 2 and 3 are all promotions, lowest price first, and ending soonest, as the notes
        // on the asserts below say. Tab 1 is not read.
        View byPrice = tabs.getItem(2).getView();
        View byEnd = tabs.getItem(3).getView();
        waitUntil("the promotions", () -> texts(all).contains("KTV小包拼团") && texts(byPrice).contains("KTV小包拼团")
                && texts(byEnd).contains("秒杀洗剪吹"));
        assertTrue(texts(byPrice).indexOf("KTV小包拼团") < texts(byPrice).indexOf("双人火锅拼团套餐"));   // 价格最低
        assertTrue(texts(byEnd).indexOf("秒杀毛肚拼盘") < texts(byEnd).indexOf("秒杀洗剪吹"));   // 即将结束

        // Tapping a group booking in the zone starts the order screen for store 101 directly, and
        // the placed order holds goods 9101 at 99.0.
        tapRow(zone, "双人火锅拼团套餐");
        Intent order = waitForStart(zone);
        assertEquals(HomeShopOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("101", order.getStringExtra("store_id"));
        JsonObject placed = PromotionJobsTest.placeOrder(Robolectric.buildActivity(HomeShopOrderActivity.class, order).setup().get());
        assertEquals("9101 99.0", placed.getAsJsonArray("goods").get(0).getAsJsonObject().get("goods_id").getAsString()
                + " " + placed.get("amount_pay"));
    }
}
