/*
 * Tests the orders tab and the order screens it leads to with Robolectric. The tab's ViewPager
 * holds one list per state, and page reads each list's view. confirm taps a row button and accepts
 * the dialog. Each action is checked both on screen and in the stored order or user record on the
 * test server. Search and filter tests start the result screens from the intents the earlier
 * screen started, and follow the flow on to detail, code and refund progress.
 */
package com.cynono.storelm.ui.fragment;

import static com.cynono.storelm.AppTestSupport.click;
import static com.cynono.storelm.AppTestSupport.clickInDialog;
import static com.cynono.storelm.AppTestSupport.find;
import static com.cynono.storelm.AppTestSupport.inRowOf;
import static com.cynono.storelm.AppTestSupport.mainOnTab;
import static com.cynono.storelm.AppTestSupport.open;
import static com.cynono.storelm.AppTestSupport.shownTab;
import static com.cynono.storelm.AppTestSupport.stored;
import static com.cynono.storelm.AppTestSupport.tapRow;
import static com.cynono.storelm.AppTestSupport.text;
import static com.cynono.storelm.AppTestSupport.texts;
import static com.cynono.storelm.AppTestSupport.type;
import static com.cynono.storelm.AppTestSupport.waitForStart;
import static com.cynono.storelm.AppTestSupport.waitForText;
import static com.cynono.storelm.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;
import com.cynono.storelm.AppTestSupport;
import com.cynono.storelm.R;
import com.cynono.storelm.ui.activity.MainActivity;
import com.cynono.storelm.ui.activity.order.OrderCodesActivity;
import com.cynono.storelm.ui.activity.order.OrderDesActivity;
import com.cynono.storelm.ui.activity.order.OrderPickDesActivity;
import com.cynono.storelm.ui.activity.order.OrderSearchActivity;
import com.cynono.storelm.ui.activity.order.OrderSearchDesActivity;
import com.cynono.storelm.ui.activity.order.OrderTkjdActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J33: the orders tab, its state tabs and what each order's buttons do. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OrderTabJobsTest {

    /** The view of the pager's page i (each page an order list of one state). */
    private static View page(ViewPager vp, int i) {
        // Returns getView of the fragment the adapter hands back, so the page must be one the
        // pager has already created, or the result is null.
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(i).getView();
    }

    /** Taps the button of the order row of this store, then the confirm dialog's OK. */
    private static void confirm(View page, String store, int button) {
        // The button is found inside the row that shows this store's name, so rows of other stores
        // are untouched.
        inRowOf(page, store, button).performClick();
        clickInDialog(R.id.dialog_rela_ok);
    }

    @Test
    public void ordersTabListsByStateAndCancelsRefundsAndConfirmsReceipt() throws Exception {
        AppTestSupport.logIn("13800010102", "storelm2024");
        ViewPager vp = shownTab(mainOnTab(R.id.tab_order).get()).findViewById(R.id.vp);
        // Page 0 lists all orders, 1 unpaid, 2 to use and 4 refunds; page 3 is not read here.
        View all = page(vp, 0);
        View unpaid = page(vp, 1);
        View toUse = page(vp, 2);
        View refunds = page(vp, 4);
        waitUntil("all orders", () -> texts(all).contains("邻家便利店") && texts(all).contains("雾都咖啡")
                && texts(all).contains("小面研究所"));
        waitUntil("the unpaid order", () -> texts(unpaid).contains("小面研究所"));
        assertFalse(texts(unpaid).contains("雾都咖啡"));

        // tv_ok2 on an unpaid order cancels it, after which the stored status is 6.
        confirm(unpaid, "小面研究所", R.id.tv_ok2);
        waitUntil("the cancelled order gone from the unpaid ones", () -> !texts(unpaid).contains("小面研究所"));
        assertEquals(6, stored("orders", "sn", "202412010006").get("status").getAsInt());

        waitUntil("the orders to use", () -> texts(toUse).contains("雾都咖啡"));
        // On an order to use, tv_ok2 asks for a refund. The order then moves to the refunds page,
        // and the paid amount returns to the user's balance, leaving 38.
        confirm(toUse, "雾都咖啡", R.id.tv_ok2);
        waitUntil("the refunded order", () -> texts(refunds).contains("雾都咖啡"));
        waitUntil("the refunded order gone from the ones to use", () -> !texts(toUse).contains("雾都咖啡"));
        // The delta of 0 requires the stored amount to be exactly 38.
        assertEquals(38, stored("users", "uid", "10102").get("amount").getAsDouble(), 0);

        // tv_ok on the convenience store's order confirms receipt, which moves it to status 4,
        // waiting for its review.
        confirm(all, "邻家便利店", R.id.tv_ok);
        waitUntil("the received order waiting for its review", () -> stored("orders", "sn", "202412010001").get("status").getAsInt() == 4);
    }

    @Test
    public void anOrderFoundBySearchShowsItsDetailAndPickUpCode() throws Exception {
        AppTestSupport.logIn("13800010102", "storelm2024");
        OrderSearchActivity search = Robolectric.setupActivity(OrderSearchActivity.class);
        type(search, R.id.et_search, "洗剪吹");
        click(search, R.id.tv_search);
        // The search screen is built from the intent the search started, so it receives the typed
        // keyword.
        OrderSearchDesActivity found = Robolectric.buildActivity(OrderSearchDesActivity.class, waitForStart(search)).setup().get();
        waitForText(found, "美丽剪坊");
        // Only orders matching the keyword are listed.
        assertFalse(texts(found.getWindow().getDecorView()).contains("雾都咖啡"));
        tapRow(found, "美丽剪坊");
        OrderDesActivity detail = Robolectric.buildActivity(OrderDesActivity.class, waitForStart(found)).setup().get();
        waitForText(detail, "￥58.0元");
        // For this order the second button reads "查看券码" and opens its codes.
        assertEquals("查看券码", text(detail, R.id.tv_ok2));
        click(detail, R.id.tv_ok2);
        OrderCodesActivity codes = Robolectric.buildActivity(OrderCodesActivity.class, waitForStart(detail)).setup().get();
        // The codes load asynchronously; the wait ends when the pick-up code is shown.
        waitUntil("the pick-up code", () -> text(codes, R.id.tv_no).equals("550199887766"));
        assertEquals("待使用", text(codes, R.id.tv_statue));
    }

    @Test
    public void aRefundedOrderFoundBySearchShowsItsRefundProgress() throws Exception {
        AppTestSupport.logIn("13800010102", "storelm2024");
        // The result screen is opened directly with a keyword extra, skipping the search screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSearchDesActivity.class);
        intent.putExtra("keyword", "欢唱");
        OrderSearchDesActivity found = Robolectric.buildActivity(OrderSearchDesActivity.class, intent).setup().get();
        waitForText(found, "已退款");
        // On a refunded row, tv_ok2 opens the refund progress.
        inRowOf(found.getWindow().getDecorView(), "星光KTV", R.id.tv_ok2).performClick();
        OrderTkjdActivity progress = Robolectric.buildActivity(OrderTkjdActivity.class, waitForStart(found)).setup().get();
        assertEquals("已通过", text(progress, R.id.tv_status));
        assertEquals("￥88.0", text(progress, R.id.tv_je));
    }

    @Test
    public void theFilterListsTheOrdersOfItsType() throws Exception {
        AppTestSupport.logIn("13800010102", "storelm2024");
        MainActivity main = mainOnTab(R.id.tab_order).get();
        // ll_choose opens a popup of order types; a type is chosen by clicking the parent of its
        // label.
        click(main, R.id.ll_choose);
        View choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((View) find(choices, "线上订单").getParent()).performClick();
        // tv_d_ok2 confirms the filter and starts the list of matching orders.
        choices.findViewById(R.id.tv_d_ok2).performClick();
        OrderPickDesActivity picked = Robolectric.buildActivity(OrderPickDesActivity.class, waitForStart(main)).setup().get();
        waitForText(picked, "美丽剪坊");
        String shown = texts(picked.getWindow().getDecorView());
        assertTrue(shown.contains("小面研究所") && shown.contains("雾都咖啡"));
        // The in-store order must be left out of the online filter.
        assertFalse(shown.contains("邻家便利店"));
    }

    @Test
    public void aTypeLeftUnconfirmedOrTappedOffIsNotSentWithTheFilter() throws Exception {
        AppTestSupport.logIn("13800010102", "storelm2024");
        MainActivity main = mainOnTab(R.id.tab_order).get();
        click(main, R.id.ll_choose);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((View) find(popup.getContentView(), "线上订单").getParent()).performClick();
        // The popup is dismissed without confirming, so the choice must not be kept.
        popup.dismiss();
        click(main, R.id.ll_choose);
        View choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        choices.findViewById(R.id.tv_d_ok2).performClick();
        // A confirm in a reopened popup sends an empty order_type.
        assertEquals("", waitForStart(main).getStringExtra("order_type"));

        click(main, R.id.ll_choose);
        View again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((View) find(again, "线上订单").getParent()).performClick();
        ((View) find(again, "线上订单").getParent()).performClick();
        again.findViewById(R.id.tv_d_ok2).performClick();
        assertEquals("", waitForStart(main).getStringExtra("order_type"));
    }

    @Test
    public void aSearchAmongTheFilteredOrdersNarrowsThem() throws Exception {
        AppTestSupport.logIn("13800010102", "storelm2024");
        // The extras match those the filter sends when confirmed with nothing chosen, so all
        // orders are listed.
        OrderPickDesActivity picked = open(OrderPickDesActivity.class,
                "keyword", "全部订单", "start_time", "", "end_time", "", "order_type", "");
        waitForText(picked, "雾都咖啡");
        type(picked, R.id.et_search, "洗剪吹");
        click(picked, R.id.tv_search);
        // The search narrows the already filtered list; the wait ends when the other store's order
        // is gone.
        waitUntil("the searched order alone", () -> !texts(picked.getWindow().getDecorView()).contains("雾都咖啡"));
        assertTrue(texts(picked.getWindow().getDecorView()).contains("美丽剪坊"));
    }
}
