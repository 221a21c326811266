/*
 * Covers the group-buy screens under Robolectric: the store list by type and area, a package's
 * goods page and its order screen. It also covers the pick-up time dialog across midnight, and the
 * package list's category, keyword and paging. Tests log in, open a screen, wait on its
 * asynchronous loads, and check the text on screen or the orders the test server stored.
 * SpUtils.lat and log are static and outlive a test, so the location that one test sets is reset
 * to zero after every test.
 */
package com.cynono.storelm.ui.activity.group;

import static com.cynono.storelm.AppTestSupport.click;
import static com.cynono.storelm.AppTestSupport.find;
import static com.cynono.storelm.AppTestSupport.open;
import static com.cynono.storelm.AppTestSupport.pickFirstTime;
import static com.cynono.storelm.AppTestSupport.pickTime;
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

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import com.cynono.storelm.AppTestSupport;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.TypeEntity;
import com.cynono.storelm.ui.activity.home.HomeGroupOrderActivity;
import com.cynono.storelm.ui.activity.order.OrderPayWindowActivity;
import com.gclibrary.SpUtils;
import com.gclibrary.ui.BaseTitle;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J27: the group-buy list, a package's goods page and its order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class GroupBuyJobsTest {

    @After
    public void forgetThePlace() {
        SpUtils.lat = 0;
        SpUtils.log = 0;
    }

    @Test
    public void theLocationButtonOffersTheNearbyAreasAndOneNarrowsTheStoresOfAType() throws Exception {
        AppTestSupport.logIn("13800011101", "storelm2024");
        SpUtils.lat = 29.5576; // at Jiefangbei, Chongqing
        SpUtils.log = 106.5770;
        // Only id and title are set on the entity passed as the typeEntity extra.
        TypeEntity food = new TypeEntity();
        food.id = "20";
        food.title = "美食";
        HomeGroupActivity stores = open(HomeGroupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeGroupActivity.class).putExtra("typeEntity", food));
        waitForText(stores, "山城老火锅(解放碑店)");
        AppTestSupport.waitForRequests();
        // The location button shows a popup window rather than an activity, so its content is
        // taken from the application's latest popup. Choosing an area replaces the stores, and the
        // wait detects this by the first store's name disappearing.
        click(stores, R.id.location_gd);
        View areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitUntil("the nearby areas", () -> find(areas, "观音桥") != null);
        find(areas, "观音桥").performClick();
        waitUntil("the stores of 观音桥", () -> !texts(stores.getWindow().getDecorView()).contains("山城老火锅(解放碑店)"));
        assertTrue(texts(stores.getWindow().getDecorView()).contains("小面研究所"));
    }

    @Test
    public void aPackageBoughtFromItsGoodsPageReachesThePayScreenAtItsPrice() throws Exception {
        AppTestSupport.logIn("13800011101", "storelm2024");
        GroupGoodsActivity goods = open(GroupGoodsActivity.class, "id", "5009");
        // Price 58.0 on the goods page marks the package as loaded. tv_ok starts the order screen,
        // and one tap on groud_shop_add brings the quantity to 2, so the goods total is 2 × 58.0 =
        // 116.0.
        waitUntil("the package", () -> text(goods, R.id.price_group).equals("58.0"));
        assertEquals("免预约·随时退·过期退", text(goods, R.id.group_server));
        click(goods, R.id.tv_ok);
        HomeGroupOrderActivity order = Robolectric.buildActivity(HomeGroupOrderActivity.class, waitForStart(goods)).setup().get();
        click(order, R.id.groud_shop_add);
        assertEquals("116.0", text(order, R.id.tv_spze));

        // the discount fund pays the store's share (20%) of the goods, no more than the user's 50
        click(order, R.id.ll_zkjj);
        // The fund dialog loads asynchronously, so the wait needs both a dialog and its ll_d_zk
        // row. Choosing the row and then the title bar's right text confirms the fund.
        waitUntil("the discount fund", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ll_d_zk) != null);
        Dialog fund = ShadowDialog.getLatestDialog();
        click(fund.findViewById(R.id.ll_d_zk));
        click(((BaseTitle) fund.findViewById(R.id.bt)).getTvRight());
        // 116.0 × 20% = 23.2, which is under the 50 limit, so 116.0 − 23.2 = 92.8 is left to pay.
        // The stored order keeps that 23.2 as amount_aba, beside goods 5009 at quantity 2.
        assertEquals("92.8", text(order, R.id.tv_sfk_th));

        pickFirstTime(order);
        click(order, R.id.tv_ok);
        Intent pay = waitForStart(order);
        JsonObject placed = stored("orders", "sn", pay.getStringExtra("no"));
        assertEquals("5009 2 23.2", placed.getAsJsonArray("goods").get(0).getAsJsonObject().get("goods_id").getAsString()
                + " " + placed.getAsJsonArray("goods").get(0).getAsJsonObject().get("nums") + " " + placed.get("amount_aba"));
        // The pay window is built from the same intent, and once loaded it must ask for the 92.8
        // left after the fund.
        OrderPayWindowActivity window = Robolectric.buildActivity(OrderPayWindowActivity.class, pay).setup().get();
        waitUntil("the amount to pay", () -> text(window, R.id.tv_ok).equals("确认支付￥92.8"));
    }

    @Test
    public void storesOpenAllDayOrPastMidnightOfferPickUpTimesUntilTheyCloseUnderTheDayOfEach() throws Exception {
        AppTestSupport.logIn("13800011101", "storelm2024");
        // 小面研究所 is open 全时段, 星光KTV from 12:00 to 02:00: its times after midnight are the next day's
        for (String[] pkg : new String[][]{{"5005", "22.0", "02:00~02:30"}, {"5008", "88.0", "12:00~12:30"}}) {
            GroupGoodsActivity goods = open(GroupGoodsActivity.class, "id", pkg[0]);
            waitUntil("the package", () -> text(goods, R.id.price_group).equals(pkg[1]));
            click(goods, R.id.tv_ok);
            HomeGroupOrderActivity order = Robolectric.buildActivity(HomeGroupOrderActivity.class, waitForStart(goods)).setup().get();
            pickTime(order, R.id.day_tv2, 3);
            // The slots are half-hour steps. The all-day store's second day starts at 00:00, so
            // index 4 is 02:00~02:30. The other store's after-midnight slots 00:00 to 02:00 fill
            // indices 0 to 3, so index 4 is 12:00~12:30. Both lists show 01:30~02:00, the fourth
            // slot, and both end at 23:30~00:00.
            assertEquals("01:30~02:00 " + pkg[2] + " 23:30~00:00", text(order, R.id.tv_zdsj) + " "
                    + order.timename.get(4) + " " + order.timename.get(order.timename.size() - 1));
        }
    }

    @Test
    public void aTimePickedWhenTheTimesOpenAgainOnTheirLaterDayIsOrderedForThatDay() throws Exception {
        AppTestSupport.logIn("13800011101", "storelm2024");
        GroupGoodsActivity goods = open(GroupGoodsActivity.class, "id", "5005");
        waitUntil("the package", () -> text(goods, R.id.price_group).equals("22.0"));
        click(goods, R.id.tv_ok);
        HomeGroupOrderActivity order = Robolectric.buildActivity(HomeGroupOrderActivity.class, waitForStart(goods)).setup().get();
        pickTime(order, R.id.day_tv2, 3);
        shadowOf(Looper.getMainLooper()).idle();   // the times' dismissal lets them open again
        click(order, R.id.get_ored_time);   // on the second day, with its times
        Dialog times = ShadowDialog.getLatestDialog();
        ((ListView) times.findViewById(R.id.to_store_list)).performItemClick(null, 0, 0);
        click(order, R.id.tv_ok);
        JsonObject placed = stored("orders", "sn", waitForStart(order).getStringExtra("no"));
        // substring(5) drops the first five characters of check_time, and the rest must equal the
        // label of the day tab chosen.
        assertEquals(text(times.getWindow().getDecorView(), R.id.day_tv2), placed.get("check_time").getAsString().substring(5));
    }

    @Test
    public void theGroupBuyListFiltersByCategoryAndKeyword() throws Exception {
        AppTestSupport.logIn("13800011101", "storelm2024");
        HomeGroupDesActivity list = open(HomeGroupDesActivity.class, "area_id", "", "area_name", "");
        waitUntil("the categories", () -> find(list.getWindow().getDecorView(), "丽人美发") != null);
        tapRow(list, "丽人美发");
        waitForText(list, "洗剪吹套餐");
        // The category narrows the list, so goods from another category must be absent. Adding the
        // keyword 咖啡 within that category matches nothing, so the zhanwei view turns visible and
        // the earlier package disappears.
        assertFalse(texts(list.getWindow().getDecorView()).contains("鸳鸯锅底"));

        type(list, R.id.et_search, "咖啡");
        click(list, R.id.tv_search);
        waitUntil("no package of the category and keyword", () -> list.findViewById(R.id.zhanwei).getVisibility() == View.VISIBLE);
        assertFalse(texts(list.getWindow().getDecorView()).contains("洗剪吹套餐"));
    }

    @Test
    public void aSearchAfterTheSecondPageListsItsMatchesAlone() throws Exception {
        AppTestSupport.logIn("13800011101", "storelm2024");
        HomeGroupDesActivity list = open(HomeGroupDesActivity.class, "area_id", "", "area_name", "");
        ListView rows = list.findViewById(R.id.tg_listview);
        waitForText(list, "牛油红汤锅底");
        rows.setSelection(rows.getCount() - 1);
        waitForText(list, "可乐(330ml)");   // the bottom of the first 10 asks for the other 3
        waitUntil("the second page", () -> rows.getCount() > 1 + 10);   // the header and the rows

        type(list, R.id.et_search, "锅底");
        click(list, R.id.tv_search);
        waitForText(list, "鸳鸯锅底");
        // After the search the list holds only its matches, the header plus 2 goods, with nothing
        // left over from the two pages loaded before.
        assertEquals(1 + 2, rows.getCount());
    }
}
