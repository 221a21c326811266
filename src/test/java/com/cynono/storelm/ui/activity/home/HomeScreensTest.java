/*
 * Drives the home tab's entry points under Robolectric. Each test clicks a view on a logged-in
 * MainActivity, takes the intent that click started and builds the target activity from it, so the
 * assertions cover both the intent and the screen it opens. The chosen area lives in static Const
 * fields and the location in SpUtils, and both outlast a single test, so the area is cleared
 * before and after each test and the location is zeroed before it. Lists that fill later are
 * awaited with the AppTestSupport wait helpers rather than read at once.
 */
package com.cynono.storelm.ui.activity.home;

import static com.cynono.storelm.AppTestSupport.click;
import static com.cynono.storelm.AppTestSupport.texts;
import static com.cynono.storelm.AppTestSupport.type;
import static com.cynono.storelm.AppTestSupport.waitForText;
import static com.cynono.storelm.AppTestSupport.waitForToast;
import static com.cynono.storelm.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import com.cynono.storelm.AppTestSupport;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.UserManager;
import com.cynono.storelm.entity.ActivityListEntity;
import com.cynono.storelm.ui.activity.MainActivity;
import com.cynono.storelm.ui.activity.WebActivity;
import com.cynono.storelm.ui.activity.WebsYQSActivity;
import com.cynono.storelm.ui.activity.WebsYQSHDActivity;
import com.cynono.storelm.utils.AllUtil;
import com.gclibrary.SpUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Search (J15), hot activities (J18) and the city search of J14, reached from the home tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class HomeScreensTest {
    /**
     * The home tab, set up anew for each test; clickOnHome reads the intents it starts.
     */
    private MainActivity main;

    /**
     * Const keeps the chosen city in static fields, so a city picked in one test, such as the city
     * search's, would otherwise still be set in the next.
     */
    @After
    public void forgetTheArea() {
        Const.CITY_CHECK = false;
        Const.CITY_ID = "";
        Const.CITY_LEVEL = "";
    }

    @Before
    public void openTheHomeTab() throws Exception {
        forgetTheArea();
        // With zero coordinates, the hot activity URLs carry lat=0.0 and log=0.0, as the expected
        // URL below shows.
        SpUtils.lat = 0;
        SpUtils.log = 0;
        // Logs in before MainActivity is created.
        AppTestSupport.logIn("13800000001", "storelm2024");
        main = Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * Clicks a home tab view and returns the next intent that was started. Reading the shadow
     * takes the intent off its queue, so each call sees only the activity its own click started.
     */
    private Intent clickOnHome(int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void searchListsTheStoresWhoseNameOrGoodsHoldTheWord() {
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class, clickOnHome(R.id.ll_search)).setup().get();
        type(search, R.id.et_search, "面");
        click(search, R.id.tv_search);
        // Pressing search stores the keyword first in the user's search history before the results
        // page opens.
        assertEquals("面", UserManager.getUserManager().getHistroys().get(0));
        Intent next = shadowOf(search).getNextStartedActivity();
        HomeSearchDesActivity results = Robolectric.buildActivity(HomeSearchDesActivity.class, next).setup().get();
        View list = results.findViewById(R.id.jrv);
        // Waiting for one known dish keeps the later checks from reading a half-filled list.
        waitUntil("the results", () -> texts(list).contains("担担面"));
        String shown = texts(list);
        // 小面研究所 by its name, with all its goods; 锦里茶馆 by its 担担面 alone
        assertTrue(shown.contains("小面研究所") && shown.contains("豌杂面(二两)") && shown.contains("牛肉面(二两)"));
        // Matching 盖碗茶 between line breaks looks for it as a text of its own. A store found only
        // through one dish shows just that dish, not its whole menu.
        assertTrue(shown.contains("锦里茶馆") && !shown.contains("\n盖碗茶\n"));
        assertFalse(shown.contains("雾都咖啡"));

        // an empty keyword is stopped by the screen, and the results stay
        click(results, R.id.search_del);
        // search_del empties the field first, so this search goes out with no keyword.
        click(results, R.id.tv_search);
        waitForToast("内容不能为空");
        assertTrue(texts(list).contains("小面研究所"));

        // a word nothing holds: the placeholder instead of the list
        type(results, R.id.et_search, "无此商品");
        click(results, R.id.tv_search);
        waitForText(results, "暂无搜索结果");
    }

    /** Opens the hot activity at position and returns the page's intent. */
    private static Intent openActivity(HomeAyListActivity activities, int position) {
        ((ListView) activities.findViewById(R.id.hy_listview)).performItemClick(null, position, position);
        // performItemClick with a null view passes the position as both position and id. The page
        // the item listener started is then read back from the shadow.
        return shadowOf(activities).getNextStartedActivity();
    }

    @Test
    public void hotActivitiesOfTheAreaOpenTheirPages() {
        Intent intent = clickOnHome(R.id.top_img_0);
        // Only the target class is checked here; the area extras the list needs are added by hand
        // below.
        assertEquals(HomeAyListActivity.class.getName(), intent.getComponent().getClassName());
        // as the home tab sends it once 重庆市 (a province, level 1) is chosen
        intent.putExtra("code", "2236").putExtra("level", "1");
        HomeAyListActivity activities = Robolectric.buildActivity(HomeAyListActivity.class, intent).setup().get();
        ListView list = activities.findViewById(R.id.hy_listview);
        // Waiting for an adapter, instead of reading the count at once, gives the activities time
        // to arrive.
        waitUntil("the activities", () -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the second activity; its title comes back below as the title extra of the
        // page it opens.
        assertEquals("解放碑夜市", ((ActivityListEntity) list.getAdapter().getItem(1)).title);

        Intent page = openActivity(activities, 0);
        assertEquals(WebsYQSActivity.class.getName(), page.getComponent().getClassName());
        // Expected URL for item 0: notitle=0 leaves height at 0, and lat and log are the zeros set
        // in setup, printed as doubles.
        String url = "https://activity.example/web_acitvtiy/#/pages/index/spring?notitle=0&id=11&height=0&sn=10001&lat=0.0&log=0.0";
        assertEquals(url, page.getStringExtra(WebActivity.URL));
        WebsYQSActivity web = Robolectric.buildActivity(WebsYQSActivity.class, page).setup().get();
        // The page loads exactly the URL its intent carried.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.wv)).getLastLoadedUrl());

        // a page that draws its own title (notitle other than 0) gets half the status bar's height
        page = openActivity(activities, 1);
        assertEquals(WebsYQSHDActivity.class.getName(), page.getComponent().getClassName());
        // Integer division: a status bar of 75 px, for example, would show as height=37.
        assertTrue(page.getStringExtra(WebActivity.URL).startsWith("https://activity.example/web_acitvtiy/#/pages/index/night?notitle=1&id=12&height="
                + AllUtil.getStatusBarHeight(activities) / 2 + "&sn=10001"));
        assertEquals("解放碑夜市", page.getStringExtra("title"));
    }

    @Test
    public void cityListSearchFindsACityByPartOfItsNameAndHandsItOn() {
        // The city list starts its address search for a result, so the intent is read with
        // getNextStartedActivityForResult.
        HomeCityListActivity cities = Robolectric.buildActivity(HomeCityListActivity.class, clickOnHome(R.id.city_check)).setup().get();
        cities.findViewById(R.id.address_seaarch).performClick();
        Intent search = shadowOf(cities).getNextStartedActivityForResult().intent;
        HomeAddressSearchActivity found = Robolectric.buildActivity(HomeAddressSearchActivity.class, search).setup().get();
        type(found, R.id.et_search, "绵");
        ListView list = found.findViewById(R.id.mapList);
        // The list filters while the text changes; a single character already leaves one city.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        // The choice needs confirming in a dialog; its OK view is clicked on the latest dialog
        // directly.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rela_ok).performClick();
        assertTrue(found.isFinishing());
        assertEquals("510700", Const.CITY_ID);

        // Robolectric does not carry results between activities on its own, so the search's result
        // code and intent are handed to the city list by hand.
        shadowOf(cities).receiveResult(search, shadowOf(found).getResultCode(), shadowOf(found).getResultIntent());
        assertTrue(cities.isFinishing());
        Intent chosen = shadowOf(cities).getResultIntent();
        // The city list passes the choice on with result code 1008 and puts the name, level and
        // area id in extras.
        assertEquals(1008, shadowOf(cities).getResultCode());
        assertEquals("绵阳市", chosen.getStringExtra("back_address"));
        assertEquals("2", chosen.getStringExtra("level"));
        assertEquals("510700", chosen.getStringExtra("area_id"));
    }
}
