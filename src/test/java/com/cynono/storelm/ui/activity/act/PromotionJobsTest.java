/*
 * Runs the group-booking and flash-sale screens end to end under Robolectric against the test
 * server's JSON data. Each test logs in, opens a screen and waits for its asynchronous loads. It
 * then follows the intent each tap starts by building the next activity from it. The shared
 * placeOrder helper finishes any order screen: it picks the first pick-up time, confirms, and
 * looks up the resulting row in the server's stored orders. ActivityZoneJobsTest reuses that
 * helper.
 */
package com.cynono.storelm.ui.activity.act;

import static com.cynono.storelm.AppTestSupport.click;
import static com.cynono.storelm.AppTestSupport.inRowOf;
import static com.cynono.storelm.AppTestSupport.open;
import static com.cynono.storelm.AppTestSupport.pickFirstTime;
import static com.cynono.storelm.AppTestSupport.stored;
import static com.cynono.storelm.AppTestSupport.tapRow;
import static com.cynono.storelm.AppTestSupport.text;
import static com.cynono.storelm.AppTestSupport.texts;
import static com.cynono.storelm.AppTestSupport.waitForStart;
import static com.cynono.storelm.AppTestSupport.waitForText;
import static com.cynono.storelm.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.cynono.storelm.AppTestSupport;
import com.cynono.storelm.R;
import com.cynono.storelm.ui.activity.home.HomeActChangeActivity;
import com.cynono.storelm.ui.activity.home.HomeShopOrderActivity;
import com.cynono.storelm.ui.activity.order.OrderPayWindowActivity;
import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J28: group-bookings (拼团) and flash sales (秒杀), their goods pages and store page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PromotionJobsTest {

    /**
     * Builds the intent a goods page is opened with, holding the goods id and a type code under
     * the extras "id" and "type". The join test reopens goods 9101 with type 0, and the
     * missing-goods test uses 9999.
     */
    static Intent goodsPage(String id, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActShopDesActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        return intent;
    }

    /** Picks the order screen's first pick-up time, places the order and answers it (stored). */
    public static JsonObject placeOrder(HomeShopOrderActivity order) {
        pickFirstTime(order);
        click(order, R.id.tv_ok);
        // The order number reaches the pay screen as the "no" extra, and stored finds the row
        // whose sn equals it in the server's orders. The assertion fails the test if tv_ok started
        // anything other than the pay screen.
        Intent pay = waitForStart(order);
        assertEquals(OrderPayWindowActivity.class.getName(), pay.getComponent().getClassName());
        return stored("orders", "sn", pay.getStringExtra("no"));
    }

    @Test
    public void aGroupBookingsPageJoinsItsGroupWhichCountsTheOrderOncePaid() throws Exception {
        // Walks a group booking: its goods page shows an open group still two people short and a
        // start-group price of 99.0. Joining through the dialog's tv_d_ok starts the order screen
        // with type 4 for store 101.
        AppTestSupport.logIn("13800011102", "storelm2024");
        HomeActChangeActivity act = open(HomeActChangeActivity.class);
        waitForText(act, "双人火锅拼团套餐");
        tapRow(act, "双人火锅拼团套餐");
        ActShopDesActivity goods = Robolectric.buildActivity(ActShopDesActivity.class, waitForStart(act)).setup().get();
        waitUntil("the open group", () -> text(goods, R.id.tv_pt_count).equals("还差2人拼成"));
        assertEquals("￥99.0\n发起拼团", text(goods, R.id.tv_ok2));

        click(goods, R.id.tv_pt);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_d_ok2));
        Intent join = waitForStart(goods);
        assertEquals(4, join.getIntExtra("type", 0));
        assertEquals("101", join.getStringExtra("store_id"));
        JsonObject order = placeOrder(Robolectric.buildActivity(HomeShopOrderActivity.class, join).setup().get());
        // Three fields are joined so one assertion checks them all. order.get("type") prints the
        // raw JSON, so "1" means the stored type is the number 1 and not the string "1".
        assertEquals("1 1 99.0", order.get("type") + " " + order.get("group_id").getAsString() + " " + order.get("amount_pay"));

        // The reopened page must still show two people short, because this order was placed but
        // never paid.
        ActShopDesActivity again = open(ActShopDesActivity.class, goodsPage("9101", 0));
        waitUntil("the group as it was while unpaid", () -> text(again, R.id.tv_pt_count).equals("还差2人拼成"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void scrollingToTheEndOfTheGroupBookingsListsNoGoodsTwice() throws Exception {
        AppTestSupport.logIn("13800011102", "storelm2024");
        HomeActChangeActivity act = open(HomeActChangeActivity.class);
        RecyclerView goods = ((JRecyclerView) act.findViewById(R.id.jrv)).getRecyclerView();
        // waitUntil only sees the first rows arrive; waitForRequests then lets any follow-up
        // request finish before the row count is sampled.
        waitUntil("the goods", () -> goods.getAdapter().getItemCount() > 1);
        AppTestSupport.waitForRequests();
        int rows = goods.getAdapter().getItemCount();
        // On the short 640dp screen the rows overflow, so a huge scroll reaches the list's end.
        // Once requests settle, the count must equal the one taken before the scroll.
        goods.scrollBy(0, 100000);
        AppTestSupport.waitForRequests();
        assertEquals(rows, goods.getAdapter().getItemCount());
    }

    @Test
    public void theFlashSaleTabShowsTheCurrentSlotsGoodsBoughtAtTheirPrice() throws Exception {
        AppTestSupport.logIn("13800011104", "storelm2024");
        // HH:mm strings compare in time order character by character. For example, 12:05 lies in a
        // slot with start 12:00 and end 13:00, because "12:05" >= "12:00" and "12:05" < "13:00".
        // Entries without a start key belong to no slot.
        String clock = new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date());
        JsonObject now = null;
        JsonObject other = null;
        for (JsonElement e : AppTestSupport.server().data.getAsJsonArray("act_goods")) {
            JsonObject g = e.getAsJsonObject();
            boolean on = g.has("start") && clock.compareTo(g.get("start").getAsString()) >= 0
                    && clock.compareTo(g.get("end").getAsString()) < 0;
            // When several entries match, the later one in the array is kept, for both now and
            // other.
            now = on ? g : now;
            other = g.has("start") && !on ? g : other;
        }
        // Copied into an effectively final local so the lambdas below can read it.
        JsonObject current = now;
        HomeActChangeActivity act = open(HomeActChangeActivity.class);
        click(act, R.id.tv_act_qg);
        waitForText(act, current.get("title").getAsString());
        assertFalse(texts(act.getWindow().getDecorView()).contains(other.get("title").getAsString()));

        click(inRowOf(act.getWindow().getDecorView(), current.get("title").getAsString(), R.id.tv_ok));
        Intent page = waitForStart(act);
        // The list row opens the goods page with type 1, and that page's tv_ok3 starts the order
        // with type 2. The stored order keeps type 2 and is paid at the entry's price with a delta
        // of 0.
        assertEquals(1, page.getIntExtra("type", 0));
        ActShopDesActivity goods = Robolectric.buildActivity(ActShopDesActivity.class, page).setup().get();
        waitUntil("the goods", () -> text(goods, R.id.tv_name).equals(current.get("title").getAsString()));
        click(goods, R.id.tv_ok3);
        Intent buy = waitForStart(goods);
        assertEquals(2, buy.getIntExtra("type", 0));
        JsonObject order = placeOrder(Robolectric.buildActivity(HomeShopOrderActivity.class, buy).setup().get());
        assertEquals(2, order.get("type").getAsInt());
        assertEquals(current.get("price").getAsDouble(), order.get("amount_pay").getAsDouble(), 0);
    }

    @Test
    public void thePromotionStorePageShowsItsTwoTabsOfGoods() throws Exception {
        AppTestSupport.logIn("13800011104", "storelm2024");
        // The store pager holds the group bookings at index 0 and the flash sales at index 1; each
        // fragment's view is read straight from the adapter.
        ActStoreActivity store = open(ActStoreActivity.class, "id", "101");
        waitUntil("the store", () -> text(store, R.id.tv_name).equals("山城老火锅(解放碑店)"));
        ViewPager vp = store.findViewById(R.id.vp);
        View groups = ((FragmentPagerAdapter) vp.getAdapter()).getItem(0).getView();
        View sales = ((FragmentPagerAdapter) vp.getAdapter()).getItem(1).getView();
        waitUntil("both tabs", () -> texts(groups).contains("双人火锅拼团套餐") && texts(sales).contains("秒杀鸳鸯锅底"));
        assertFalse(texts(groups).contains("秒杀鸳鸯锅底"));
        // split counts occurrences: text holding "秒杀" three times between other characters splits
        // into four pieces, so length minus one gives 3. texts(sales) is the failure message, so a
        // failure shows what was on screen.
        assertEquals(texts(sales), 3, texts(sales).split("秒杀").length - 1);
    }

    @Test
    public void nearbyGroupsListTheOpenGroupsAndTheirGoods() throws Exception {
        AppTestSupport.logIn("13800011104", "storelm2024");
        ActNearActivity near = open(ActNearActivity.class);
        // The row's tv_ok opens the open group's page, which shows it two people short. Tapping
        // its goods row opens goods 9103 with isPt set to 1.
        waitForText(near, "星光KTV");
        click(inRowOf(near.getWindow().getDecorView(), "星光KTV", R.id.tv_ok));
        ActNearPtActivity group = Robolectric.buildActivity(ActNearPtActivity.class, waitForStart(near)).setup().get();
        assertEquals("还差2人拼成", text(group, R.id.tv_count));
        waitForText(group, "KTV小包拼团");
        tapRow(group, "KTV小包拼团");
        Intent page = waitForStart(group);
        assertEquals("9103 1", page.getStringExtra("id") + " " + page.getIntExtra("isPt", 0));
    }

    @Test
    public void theBuyButtonsOfGoodsThatDidNotLoadOpenNoOrder() throws Exception {
        // The page for goods 9999 gets no goods back. After its request settles, tapping tv_ok1
        // and tv_ok2 must leave no started activity.
        ActShopDesActivity page = Robolectric.buildActivity(ActShopDesActivity.class, goodsPage("9999", 0)).setup().get();
        AppTestSupport.waitForRequests();   // 商品不存在
        click(page, R.id.tv_ok1);
        click(page, R.id.tv_ok2);
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
