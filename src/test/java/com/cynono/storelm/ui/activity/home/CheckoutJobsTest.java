/*
 * Checks the cart and the order screen under Robolectric. The first test adds goods on a store
 * page, reads the cart dialog and the server's carts rows, and follows both the cart screen and
 * the dialog's checkout to the order screen. It compares the cartJson each of them hands over. The
 * other tests build the order screen from hand-made cartJson extras and check what the server
 * stores once the order is placed: totals with a coupon, and a delivery order's chosen time and
 * type.
 */
package com.cynono.storelm.ui.activity.home;

import static com.cynono.storelm.AppTestSupport.click;
import static com.cynono.storelm.AppTestSupport.find;
import static com.cynono.storelm.AppTestSupport.inRowOf;
import static com.cynono.storelm.AppTestSupport.open;
import static com.cynono.storelm.AppTestSupport.stored;
import static com.cynono.storelm.AppTestSupport.tapRow;
import static com.cynono.storelm.AppTestSupport.text;
import static com.cynono.storelm.AppTestSupport.waitForStart;
import static com.cynono.storelm.AppTestSupport.waitForText;
import static com.cynono.storelm.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.cynono.storelm.AppTestSupport;
import com.cynono.storelm.R;
import com.cynono.storelm.ui.activity.mine.MineCartActivity;
import com.cynono.storelm.ui.activity.order.OrderPayWindowActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** J25 and J26: goods put in the cart on the store page, and an order placed from the cart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CheckoutJobsTest {

    /** Taps the + or − of the goods row showing this name. */
    private static void tap(View root, String goods, int button) {
        // Idling the main looper runs the work the click posted, so the cart has changed before
        // the caller checks.
        inRowOf(root, goods, button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void goodsAddedOnTheStorePageShowInTheCart() throws Exception {
        AppTestSupport.logIn("13800010105", "storelm2024");
        HomeStoreActivity store = open(HomeStoreActivity.class, "id", "101", "store_id", "101");
        // tv_type3 brings up the goods rows, and the wait on a goods name confirms they loaded.
        click(store, R.id.tv_type3);
        waitForText(store, "鸳鸯锅底");
        tap(store.getWindow().getDecorView(), "牛油红汤锅底", R.id.iv_max);
        // Each + adds one item: 1 after the first tap, then two of goods 5001 plus one of the
        // other goods makes 3.
        waitUntil("one in the cart", () -> store.cartDialog.getCount() == 1);
        tap(store.getWindow().getDecorView(), "牛油红汤锅底", R.id.iv_max);
        tap(store.getWindow().getDecorView(), "鸳鸯锅底", R.id.iv_max);
        waitUntil("three in the cart", () -> store.cartDialog.getCount() == 3);

        assertNull(find(store.getWindow().getDecorView(), "￥0"));   // one cart bar, the store page's
        click(store.flCart);
        View cart = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("(共3件商品)", ((TextView) cart.findViewById(R.id.list_num)).getText().toString());
        // Two of goods 5001 at 48.0 make 96.0, so the total of 154.0 leaves 58.0 for the single
        // other item.
        assertEquals("￥154.0", ((TextView) cart.findViewById(R.id.tv_d_price)).getText().toString());
        tap(cart, "鸳鸯锅底", R.id.iv_min);
        // Removing the only one of that goods deletes its row. The server's last carts row then
        // holds this user's goods 5001 at 2.
        waitUntil("the goods taken out", () -> find(cart, "鸳鸯锅底") == null);
        assertEquals("(共2件商品)", ((TextView) cart.findViewById(R.id.list_num)).getText().toString());
        JsonArray rows = AppTestSupport.server().data.getAsJsonArray("carts");
        JsonObject row = rows.get(rows.size() - 1).getAsJsonObject();
        assertEquals("10105 5001 2", row.get("uid").getAsString() + " " + row.get("goods_id").getAsString() + " " + row.get("goods_num"));

        // The cart screen shows the same cart with 2 of goods 5001. Choosing the store row and
        // tv_ok passes the selected lines on as cartJson.
        MineCartActivity all = Robolectric.setupActivity(MineCartActivity.class);
        waitForText(all, "山城老火锅(解放碑店)");
        assertEquals("2", ((TextView) inRowOf(all.getWindow().getDecorView(), "牛油红汤锅底", R.id.tv_count)).getText().toString());
        tapRow(all, "山城老火锅(解放碑店)");
        click(all, R.id.tv_ok);
        Intent fromCart = waitForStart(all);
        JsonObject chosen = JsonParser.parseString(fromCart.getStringExtra("cartJson")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("101 5001 2", chosen.get("store_id").getAsString() + " " + chosen.get("goods_id").getAsString() + " " + chosen.get("goods_num"));
        // the cart's order screen loads no pick-up days, so its time dialog offers no day tab
        HomeShopOrderActivity fromCartOrder = open(HomeShopOrderActivity.class, fromCart);
        click(fromCartOrder, R.id.get_ored_time);
        assertEquals(View.GONE, fromCartOrder.dialog.findViewById(R.id.day1).getVisibility());

        // The cart dialog from the store page is still held, and its checkout must hand on the
        // same line that the cart screen did.
        cart.findViewById(R.id.tv_d_ok).performClick();
        Intent order = waitForStart(store);
        assertEquals(HomeShopOrderActivity.class.getName(), order.getComponent().getClassName());
        JsonObject line = JsonParser.parseString(order.getStringExtra("cartJson")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("101 5001 2", line.get("store_id").getAsString() + " " + line.get("goods_id").getAsString() + " " + line.get("goods_num"));
    }

    /** The extras CartDialog hands the order screen for store 101's cart: 2 × 48 and 1 × 38. */
    static Intent cartOrder() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeShopOrderActivity.class);
        // Goods total 2 × 48 + 1 × 38 = 134, which the coupon test expects in tv_spze and as
        // price_t2.
        intent.putExtra("cartJson", "[{\"id\":\"1\",\"store_id\":\"101\",\"goods_id\":\"5001\",\"goods_name\":\"牛油红汤锅底\",\"goods_price\":48,\"old_price\":58,\"goods_num\":2},"
                + "{\"id\":\"2\",\"store_id\":\"101\",\"goods_id\":\"5003\",\"goods_name\":\"鲜毛肚\",\"goods_price\":38,\"old_price\":45,\"goods_num\":1}]");
        intent.putExtra("address", "重庆市渝中区民族路168号");
        intent.putExtra("store_name", "山城老火锅(解放碑店)");
        intent.putExtra("store_address", "重庆市渝中区民族路168号");
        intent.putExtra("store_id", "101");
        return intent;
    }

    @Test
    public void anOrderWithACouponCostsTheGoodsLessTheCoupon() throws Exception {
        AppTestSupport.logIn("13800010101", "storelm2024");
        // The goods total shows at once from the extras, while the address arrives asynchronously.
        HomeShopOrderActivity order = Robolectric.buildActivity(HomeShopOrderActivity.class, cartOrder()).setup().get();
        assertEquals("￥134.0", text(order, R.id.tv_spze));
        waitUntil("the first address", () -> text(order, R.id.tv_addr_name).equals("买家甲 138****0101"));
        assertEquals("重庆市重庆市渝中区 八一路12号", text(order, R.id.tv_addr_content));

        // The times can load after the screen opens. Each attempt opens the dialog and picks its
        // first time if it has one. Otherwise it dismisses the dialog so the next attempt opens a
        // fresh one.
        waitUntil("the pick-up times", () -> {
            click(order, R.id.get_ored_time);
            ListView times = order.dialog.findViewById(R.id.to_store_list);
            if (times.getCount() > 0) {
                times.performItemClick(null, 0, 0);
                return true;
            }
            order.dialog.dismiss();
            return false;
        });
        String time = text(order, R.id.tv_zdsj);

        click(order, R.id.ll_yhj);
        // The coupon screen is started for a result, and it is also taken off the plain
        // started-activity queue so it is not mistaken for a later start.
        ShadowActivity.IntentForResult forCoupon = shadowOf(order).getNextStartedActivityForResult();
        shadowOf(order).getNextStartedActivity();
        HomeCouSelectActivity coupons = Robolectric.buildActivity(HomeCouSelectActivity.class, forCoupon.intent).setup().get();
        waitForText(coupons, "火锅满减券");
        tapRow(coupons, "火锅满减券");
        click(coupons, R.id.tv_ok);
        // The coupon screen's result intent is delivered to the order screen by hand, with request
        // code 10011.
        shadowOf(order).receiveResult(forCoupon.intent, 10011, shadowOf(coupons).getResultIntent());
        assertEquals("-￥10.0", text(order, R.id.tv_yhj));
        // The 10.0 coupon brings 134.0 down to 124.0. The stored order repeats all three amounts,
        // status 1, and the chosen time split into start and end, and user coupon 1 is marked
        // status 2.
        assertEquals("124.0", text(order, R.id.tv_sfk_th));

        click(order, R.id.tv_ok);
        Intent pay = waitForStart(order);
        assertEquals(OrderPayWindowActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject placed = stored("orders", "sn", pay.getStringExtra("no"));
        assertEquals(134, placed.get("price_t2").getAsDouble(), 0);
        assertEquals(10, placed.get("amount_dis").getAsDouble(), 0);
        assertEquals(124, placed.get("amount_pay").getAsDouble(), 0);
        assertEquals(1, placed.get("status").getAsInt());
        assertEquals(time, placed.get("res_str_time").getAsString() + "~" + placed.get("res_end_time").getAsString());
        assertEquals(2, stored("user_coupons", "id", "1").get("status").getAsInt());
    }

    @Test
    public void aDeliveryOrderTakesTheTimeChosenOnTheWheels() throws Exception {
        AppTestSupport.logIn("13800010101", "storelm2024");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeShopOrderActivity.class);
        intent.putExtra("cartJson", "[{\"store_id\":\"103\",\"goods_id\":\"5007\",\"goods_name\":\"提拉米苏\","
                + "\"goods_price\":32,\"old_price\":36,\"goods_num\":1,\"is_shopping\":1}]");
        HomeShopOrderActivity order = Robolectric.buildActivity(HomeShopOrderActivity.class, intent).setup().get();
        // tv_pssm switches the order to delivery, and the time dialog's tv_d_ok accepts the wheels
        // as they first stand. The stored order is type 5, with start and end matching tv_time.
        click(order, R.id.tv_pssm);
        waitUntil("the address", () -> text(order, R.id.tv_addr_name).startsWith("买家甲"));
        click(order, R.id.ll_time);
        order.dialog.findViewById(R.id.tv_d_ok).performClick();
        click(order, R.id.tv_ok);
        JsonObject placed = stored("orders", "sn", waitForStart(order).getStringExtra("no"));
        assertEquals(text(order, R.id.tv_time), placed.get("res_str_time").getAsString() + "~" + placed.get("res_end_time").getAsString());
        assertEquals(5, placed.get("type").getAsInt());
    }
}
