/*
 * Drives the main screen's stores tab under Robolectric after a login. Each test taps the tab,
 * waits for its requests, and then checks three things: the rows shown, the screens those rows
 * start with their extras, and where the pay choice hands over (the WeChat SDK or an Alipay URL).
 * Clicking, finding and waiting go through AppTestSupport. The location fields are static, so they
 * are zeroed around every test, and no test reads a list before showTheStoresTab has let its
 * requests finish.
 */
package com.cynono.storelm.ui.fragment;

import static com.cynono.storelm.AppTestSupport.click;
import static com.cynono.storelm.AppTestSupport.find;
import static com.cynono.storelm.AppTestSupport.open;
import static com.cynono.storelm.AppTestSupport.tapRow;
import static com.cynono.storelm.AppTestSupport.texts;
import static com.cynono.storelm.AppTestSupport.waitForStart;
import static com.cynono.storelm.AppTestSupport.waitForText;
import static com.cynono.storelm.AppTestSupport.waitForToast;
import static com.cynono.storelm.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.cynono.storelm.AppTestSupport;
import com.cynono.storelm.R;
import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.gclibrary.SpUtils;
import com.cynono.storelm.ui.activity.MainActivity;
import com.cynono.storelm.ui.activity.home.HomeBTActivity;
import com.cynono.storelm.ui.activity.home.HomeShopDes2Activity;
import com.cynono.storelm.ui.activity.home.HomeStoreActivity;
import com.cynono.storelm.ui.activity.home.HomeZKActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The stores tab (J16), its discount and rebate lists (J17) and its stores' mini-program pay (J32), on
 * a screen tall enough for its list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class StoreTabJobsTest {
    /**
     * The main screen, opened afresh for each test; every test reads its views and started intents
     * through it.
     */
    private MainActivity main;

    /**
     * Runs both before and after each test because SpUtils.lat and SpUtils.log are static, so a
     * position set by one test would otherwise stay for the next.
     */
    @Before
    @After
    public void forgetThePlace() {
        SpUtils.lat = 0;
        SpUtils.log = 0;
    }

    @Before
    public void openTheStoresTab() throws Exception {
        // Logs in before MainActivity is created, so the screen starts with the session already
        // there.
        AppTestSupport.logIn("13800000001", "storelm2024");
        main = open(MainActivity.class);
    }

    /**
     * The stores tab, once its lists have come: it asks for its stores twice, the second time once
     * its categories come, and a later answer would replace a list chosen meanwhile.
     */
    private void showTheStoresTab() {
        click(main, R.id.tab_store);
        // Waiting for all requests rather than for a text covers both store requests, so no late
        // answer overwrites a category tapped afterwards.
        AppTestSupport.waitForRequests();
    }

    @Test
    public void storesTabListsTheStoresOfACategory() {
        showTheStoresTab();
        waitForText(main, "山城老火锅(解放碑店)");
        waitForText(main, "星光KTV");
        tapRow(main, "休闲娱乐");
        waitForText(main, "小包三小时欢唱");
        // The first store's row disappearing shows the category replaced the list rather than
        // adding to it.
        assertFalse(texts(main.getWindow().getDecorView()).contains("山城老火锅(解放碑店)"));

        tapRow(main, "星光KTV");
        // waitForStart gives the intent the tap started; a store row starts HomeStoreActivity with
        // the store's id, and a goods row starts HomeShopDes2Activity with the goods id and its
        // store's id.
        Intent store = waitForStart(main);
        assertEquals(HomeStoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("104", store.getStringExtra("id"));
        tapRow(main, "小包三小时欢唱");
        Intent goods = waitForStart(main);
        assertEquals(HomeShopDes2Activity.class.getName(), goods.getComponent().getClassName());
        assertEquals("5008", goods.getStringExtra("id"));
        assertEquals("104", goods.getStringExtra("storeid"));
    }

    @Test
    public void nearbyBusinessDistrictNarrowsTheList() {
        // The position is set before the tab opens so the tab's requests are made with it.
        SpUtils.lat = 29.5576; // at Jiefangbei, Chongqing
        SpUtils.log = 106.5770;
        showTheStoresTab();
        waitForText(main, "山城老火锅(解放碑店)");
        waitForText(main, "观音桥");
        tapRow(main, "观音桥");
        waitForText(main, "星光KTV");
        // 星光KTV is already in the unfiltered list, so waiting for it proves nothing; the first
        // store's row going away is what shows the district's list has come, and 小面研究所 remaining
        // shows that the district keeps its own stores.
        waitUntil("the list of 观音桥", () -> !texts(main.getWindow().getDecorView()).contains("山城老火锅(解放碑店)"));
        assertTrue(texts(main.getWindow().getDecorView()).contains("小面研究所"));
    }

    /** Opens the list that the tab's button starts, as the button starts it. */
    private <T extends Activity> T openList(int button, Class<T> screen) throws Exception {
        // Under Robolectric the click only records the intent; open(screen, intent) then builds
        // the screen with that same intent, so it sees the extras the button set.
        click(main, button);
        Intent intent = waitForStart(main);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    @Test
    public void discountAndRebateListsShowTheirStores() throws Exception {
        showTheStoresTab();
        // img_1 starts the discount list and img_2 the rebate list; each check also asserts that
        // the other list's store is absent.
        HomeBTActivity discount = openList(R.id.img_1, HomeBTActivity.class);
        waitForText(discount, "折扣商家");
        waitForText(discount, "美丽剪坊");
        waitForText(discount, "折扣金可抵现金20%");
        assertFalse(texts(discount.getWindow().getDecorView()).contains("小面研究所"));

        HomeZKActivity rebate = openList(R.id.img_2, HomeZKActivity.class);
        waitForText(rebate, "活动返利");
        waitForText(rebate, "小面研究所");
        waitForText(rebate, "返折扣金5%");
        assertFalse(texts(rebate.getWindow().getDecorView()).contains("美丽剪坊"));
    }

    @Test
    public void payButtonHandsTheWeChatSdkTheStoresMiniProgram() {
        showTheStoresTab();
        waitForText(main, "山城老火锅(解放碑店)");
        View row = find(main.getWindow().getDecorView(), "山城老火锅(解放碑店)");
        // Climbs from the name's text view through its parents until reaching the view that holds
        // that row's pay button.
        while (row.findViewById(R.id.topay) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.topay).performClick();
        // The pay button shows a choice dialog; in these tests its baidu button takes the WeChat
        // path and its gaode button the Alipay one.
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.baidu).performClick();

        // The served SDK logs what it is given. No WeChat app is installed here: it turns the request
        // down, and the screen only closes its choice.
        assertTrue(logged("MicroMsg.PaySdk.WXFactory", "createWXAPI, appId = YOUR_WECHAT_APP_ID"));
        assertTrue(logged("MicroMsg.SDK.WXApiImplV10", "sendReq failed for wechat app signature check failed"));
        assertFalse(choice.isShowing());
        assertFalse(main.isFinishing());

        row.findViewById(R.id.topay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gaode).performClick();
        // Other starts may be queued ahead, so intents are drained until the first ACTION_VIEW
        // one, the Alipay URL whose query ends with the store's sn.
        Intent alipay = shadowOf(main).getNextStartedActivity();
        while (!Intent.ACTION_VIEW.equals(alipay.getAction())) {
            alipay = shadowOf(main).getNextStartedActivity();
        }
        assertTrue(alipay.getDataString(), alipay.getDataString().startsWith("alipays://platformapi/startapp?"));
        assertTrue(alipay.getDataString(), alipay.getDataString().endsWith("query=sn=S101"));
    }

    @Test
    public void alipayNotInstalledLeavesTheStoresTabOpen() {
        showTheStoresTab();
        waitForText(main, "山城老火锅(解放碑店)");
        View row = find(main.getWindow().getDecorView(), "山城老火锅(解放碑店)");
        while (row.findViewById(R.id.topay) == null) {
            row = (View) row.getParent();
        }
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);   // nothing handles alipays://
        row.findViewById(R.id.topay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gaode).performClick();
        waitForToast("未安装支付宝");
        assertFalse(main.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aDiscountListScrolledToItsEndIsSortedFromItsFirstStore() throws Exception {
        showTheStoresTab();
        HomeBTActivity discount = openList(R.id.img_1, HomeBTActivity.class);
        waitForText(discount, "山城老火锅(解放碑店)");
        AppTestSupport.waitForRequests();
        RecyclerView rows = ((JRecyclerView) discount.findViewById(R.id.jrv)).getRecyclerView();
        rows.scrollBy(0, 100000);   // its end asks for the next page, which is empty
        AppTestSupport.waitForRequests();

        click(discount, R.id.ll_sort);
        View sorts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((View) find(sorts, "折扣排序").getParent()).performClick();
        AppTestSupport.waitForRequests();
        // Scrolls back to the top so that child 0 is the list's first row; a sort that appended to
        // the pages already loaded would not put 美丽剪坊 there.
        rows.scrollToPosition(0);
        waitUntil("the highest discount first", () -> rows.getChildCount() > 0 && find(rows.getChildAt(0), "美丽剪坊") != null);
    }

    /**
     * Matches on the start of the message, so any detail logged after the given text does not
     * matter.
     */
    private static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.startsWith(message));
    }
}
