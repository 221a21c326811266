/*
 * Exercises the promotions screen's orders tab. Each test logs in with a seeded phone number,
 * opens HomeActChangeActivity on its orders tab, and reaches one list through two nested view
 * pagers: the kind of promotion, then the state of the order. It then acts through a row's buttons
 * and the dialogs they open. Results are checked both on screen and in the stored orders and users
 * that AppTestSupport reads back, so a list that changes on screen only is not taken as a success.
 */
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
import static com.cynono.storelm.AppTestSupport.waitForToast;
import static com.cynono.storelm.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import com.cynono.storelm.AppTestSupport;
import com.cynono.storelm.R;
import com.cynono.storelm.ui.activity.act.ActNearActivity;
import com.cynono.storelm.ui.activity.home.HomeActChangeActivity;
import com.cynono.storelm.ui.activity.order.OrderCodeActivity;
import com.gclibrary.ui.BaseTitle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J29: the promotion orders tab, an order's voucher code, its refund and its payment from the wallet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ActOrderJobsTest {

    /**
     * Relies on the adapter's getItem returning the page fragment that is already attached,
     * because callers read its getView next.
     */
    private static Fragment page(View pager, int i) {
        return ((FragmentPagerAdapter) ((ViewPager) pager.findViewById(R.id.vp)).getAdapter()).getItem(i);
    }

    /** The promotions screen on its orders tab, as the user of the phone sees it. */
    private static HomeActChangeActivity ordersOf(String phone) throws Exception {
        AppTestSupport.logIn(phone, "storelm2024");
        HomeActChangeActivity act = open(HomeActChangeActivity.class);
        click(act, R.id.tv_act_order);
        return act;
    }

    /** The tab of the group-booking (kind 0) or flash-sale (1) orders of the promotions screen's orders tab. */
    private static View promotionOrders(HomeActChangeActivity act, int kind, int tab) {
        // Finds the orders fragment among the activity's fragments by its type; get() throws if
        // ordersOf's click has not put it there.
        Fragment orders = act.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ActOrderFragment).findFirst().get();
        // kind picks the group-booking (0) or flash-sale (1) pager, then tab picks the state page;
        // these tests use 0 for all orders, 2 for orders to use and 4 for refunds.
        return page(page(orders.getView(), kind).getView(), tab).getView();
    }

    /** Pays the tab's unpaid order from the wallet with the pay password; the password's dialog. */
    private static View payFromWallet(View orders, String password) {
        // Taps the unpaid row's pay button, picks the wallet in the pay dialog and confirms with
        // the title's right-hand text, then types the password in a second dialog. The second
        // dialog is returned so the caller can retry in it.
        click(inRowOf(orders, "去支付", R.id.tv_ok));
        View payDialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(payDialog.findViewById(R.id.ll_amount));
        click(((BaseTitle) payDialog.findViewById(R.id.bt_d)).getTvRight());
        View verify = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) verify.findViewById(R.id.et_d_pwd)).setText(password);
        click(verify.findViewById(R.id.tv_d_ok));
        return verify;
    }

    @Test
    public void eachKindOfPromotionOrdersListsItsOwnOrdersToUse() throws Exception {
        HomeActChangeActivity act = ordersOf("13800011103");
        View groupToUse = promotionOrders(act, 0, 2);
        View flashToUse = promotionOrders(act, 1, 2);
        waitUntil("the orders to use", () -> texts(groupToUse).contains("雾都咖啡") && texts(flashToUse).contains("美丽剪坊"));
        assertFalse(texts(groupToUse).contains("美丽剪坊"));
        assertFalse(texts(flashToUse).contains("雾都咖啡"));
    }

    @Test
    public void aPaidGroupOrderListsUnderItsStateShowsItsCodeAndMovesOnARefund() throws Exception {
        HomeActChangeActivity act = ordersOf("13800011104");
        View toUse = promotionOrders(act, 0, 2);
        View refunds = promotionOrders(act, 0, 4);
        waitUntil("the order to use", () -> texts(toUse).contains("雾都咖啡"));
        assertFalse(texts(refunds).contains("雾都咖啡"));

        click(inRowOf(toUse, "雾都咖啡", R.id.tv_ok));
        Intent code = waitForStart(act);
        // The code and the store id are joined into one assert so that a failure shows both.
        assertEquals("910320241201 103", code.getStringExtra("code") + " " + code.getStringExtra("store_id"));
        // Built directly from the recorded intent, because the start was only recorded and no
        // screen was created.
        OrderCodeActivity voucher = Robolectric.buildActivity(OrderCodeActivity.class, code).setup().get();
        assertEquals("910320241201", text(voucher, R.id.tv_no));
        waitForText(voucher, "￥32");   // the store's best seller, 提拉米苏

        click(inRowOf(toUse, "雾都咖啡", R.id.tv_ok2));
        // Confirms the refund in the dialog the refund button opens.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rela_ok));
        waitUntil("the refunded order", () -> texts(refunds).contains("雾都咖啡") && !texts(toUse).contains("雾都咖啡"));
        assertEquals(7, stored("orders", "id", "1103").get("status").getAsInt());
        assertEquals(49, storedUser("11104").get("amount").getAsDouble(), 0);
    }

    @Test
    public void aGroupOrderPaidFromTheWalletCompletesItsGroupAndAWrongPayPasswordPaysNothing() throws Exception {
        View all = promotionOrders(ordersOf("13800011106"), 0, 0);
        waitUntil("the unpaid order", () -> texts(all).contains("去支付"));
        // The group is listed before the payment, so its absence at the end comes from this
        // payment filling it.
        waitForText(open(ActNearActivity.class), "雾都咖啡");   // its group, one paid of two, is open

        View verify = payFromWallet(all, "135790");
        waitForToast("支付密码错误");
        // The wrong password leaves everything as it was: the order status stays at 1 and the
        // wallet at 100.
        assertEquals(1, stored("orders", "id", "1105").get("status").getAsInt());
        assertEquals(100, storedUser("11106").get("amount").getAsDouble(), 0);

        ((EditText) verify.findViewById(R.id.et_d_pwd)).setText("246810");
        click(verify.findViewById(R.id.tv_d_ok));
        waitUntil("the paid order", () -> texts(all).contains("查看券码"));
        // The wallet goes from 100 to 51, a drop of 49 for the order.
        assertEquals(51, storedUser("11106").get("amount").getAsDouble(), 0);
        // Both orders of the group of two read 3 once the second one is paid.
        assertEquals("3 3", stored("orders", "id", "1105").get("status") + " " + stored("orders", "id", "1106").get("status"));
        ActNearActivity near = open(ActNearActivity.class);
        waitForText(near, "星光KTV");
        assertFalse("a full group is not listed", texts(near.getWindow().getDecorView()).contains("雾都咖啡"));
    }

    @Test
    public void aGroupOrderPaidAfterItsGroupFilledWaitsInAnotherGroup() throws Exception {
        View all = promotionOrders(ordersOf("13800010011"), 0, 0);
        waitUntil("the unpaid order", () -> texts(all).contains("去支付"));   // its group of two has two paid
        payFromWallet(all, "246810");
        waitUntil("the paid order waiting for its group", () -> texts(all).contains("拼团中"));
        // A group id other than 5 shows the order was placed in a new group and not in the one
        // that was already full.
        assertNotEquals("5", stored("orders", "id", "1110").get("group_id").getAsString());
    }
}
