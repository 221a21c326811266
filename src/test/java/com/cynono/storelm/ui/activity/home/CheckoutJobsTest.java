package com.cynono.storelm.ui.activity.home;

import static com.cynono.storelm.AppTestSupport.click;
import static com.cynono.storelm.AppTestSupport.clickRow;
import static com.cynono.storelm.AppTestSupport.text;
import static com.cynono.storelm.AppTestSupport.viewWithText;
import static com.cynono.storelm.AppTestSupport.waitForStart;
import static com.cynono.storelm.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import com.cynono.storelm.AppTestSupport;
import com.cynono.storelm.R;
import com.cynono.storelm.ui.activity.order.OrderPayWindowActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** J26: an order placed from the cart, with a pick-up time and a coupon. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobsTest {

    /** The extras CartDialog hands the order screen for store 101's cart: 2 × 48 and 1 × 38. */
    static Intent cartOrder() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), HomeShopOrderActivity.class);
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
        HomeShopOrderActivity order = Robolectric.buildActivity(HomeShopOrderActivity.class, cartOrder()).setup().get();
        assertEquals("￥134.0", text(order, R.id.tv_spze));
        waitUntil("the first address", () -> text(order, R.id.tv_addr_name).equals("买家甲 138****0101"));
        assertEquals("重庆市重庆市渝中区 八一路12号", text(order, R.id.tv_addr_content));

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
        ShadowActivity.IntentForResult forCoupon = shadowOf(order).getNextStartedActivityForResult();
        shadowOf(order).getNextStartedActivity();
        HomeCouSelectActivity coupons = Robolectric.buildActivity(HomeCouSelectActivity.class, forCoupon.intent).setup().get();
        waitUntil("the user's coupons", () -> viewWithText(coupons, "火锅满减券") != null);
        clickRow(viewWithText(coupons, "火锅满减券"));
        click(coupons, R.id.tv_ok);
        shadowOf(order).receiveResult(forCoupon.intent, 10011, shadowOf(coupons).getResultIntent());
        assertEquals("-￥10.0", text(order, R.id.tv_yhj));
        assertEquals("124.0", text(order, R.id.tv_sfk_th));

        click(order, R.id.tv_ok);
        Intent pay = waitForStart(order);
        assertEquals(OrderPayWindowActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject placed = null;
        for (JsonElement e : AppTestSupport.server().data.getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("sn").getAsString().equals(pay.getStringExtra("no"))) {
                placed = e.getAsJsonObject();
            }
        }
        assertEquals(134, placed.get("price_t2").getAsDouble(), 0);
        assertEquals(10, placed.get("amount_dis").getAsDouble(), 0);
        assertEquals(124, placed.get("amount_pay").getAsDouble(), 0);
        assertEquals(1, placed.get("status").getAsInt());
        assertEquals(time, placed.get("res_str_time").getAsString() + "~" + placed.get("res_end_time").getAsString());
        assertEquals(2, AppTestSupport.server().data.getAsJsonArray("user_coupons").get(0).getAsJsonObject().get("status").getAsInt());
    }
}
