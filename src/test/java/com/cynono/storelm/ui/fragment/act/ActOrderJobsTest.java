package com.cynono.storelm.ui.fragment.act;

import static com.cynono.storelm.AppTestSupport.click;
import static com.cynono.storelm.AppTestSupport.inRowOf;
import static com.cynono.storelm.AppTestSupport.open;
import static com.cynono.storelm.AppTestSupport.stored;
import static com.cynono.storelm.AppTestSupport.storedUser;
import static com.cynono.storelm.AppTestSupport.text;
import static com.cynono.storelm.AppTestSupport.texts;
import static com.cynono.storelm.AppTestSupport.waitForStart;
import static com.cynono.storelm.AppTestSupport.waitForText;
import static com.cynono.storelm.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import com.cynono.storelm.AppTestSupport;
import com.cynono.storelm.R;
import com.cynono.storelm.ui.activity.home.HomeActChangeActivity;
import com.cynono.storelm.ui.activity.order.OrderCodeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J29: the promotion orders tab, an order's voucher code and its refund. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ActOrderJobsTest {

    private static Fragment page(View pager, int i) {
        return ((FragmentPagerAdapter) ((ViewPager) pager.findViewById(R.id.vp)).getAdapter()).getItem(i);
    }

    @Test
    public void aPaidGroupOrderListsUnderItsStateShowsItsCodeAndMovesOnARefund() throws Exception {
        AppTestSupport.logIn("13800011104", "storelm2024");
        HomeActChangeActivity act = open(HomeActChangeActivity.class);
        click(act, R.id.tv_act_order);
        Fragment orders = act.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ActOrderFragment).findFirst().get();
        View groupOrders = page(orders.getView(), 0).getView();
        View toUse = page(groupOrders, 2).getView();
        View refunds = page(groupOrders, 4).getView();
        waitUntil("the order to use", () -> texts(toUse).contains("雾都咖啡"));
        assertFalse(texts(refunds).contains("雾都咖啡"));

        click(inRowOf(toUse, "雾都咖啡", R.id.tv_ok));
        Intent code = waitForStart(act);
        assertEquals("910320241201 103", code.getStringExtra("code") + " " + code.getStringExtra("store_id"));
        OrderCodeActivity voucher = Robolectric.buildActivity(OrderCodeActivity.class, code).setup().get();
        assertEquals("910320241201", text(voucher, R.id.tv_no));
        waitForText(voucher, "￥32");   // the store's best seller, 提拉米苏

        click(inRowOf(toUse, "雾都咖啡", R.id.tv_ok2));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rela_ok));
        waitUntil("the refunded order", () -> texts(refunds).contains("雾都咖啡") && !texts(toUse).contains("雾都咖啡"));
        assertEquals(7, stored("orders", "id", "1103").get("status").getAsInt());
        assertEquals(49, storedUser("11104").get("amount").getAsDouble(), 0);
    }
}
