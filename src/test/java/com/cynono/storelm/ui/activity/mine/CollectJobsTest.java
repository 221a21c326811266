/*
 * Robolectric tests of favourites and browsing history, driving the store and goods screens
 * against the ShopApiServer and checking both its collects rows and what the screens show. The
 * first test collects a store, reads the counts on the mine tab, removes the store from the
 * favourites list, then finds it still in the history with today's date. The second test collects
 * goods by the star, reopens both goods pages to see the full star, and un-collects from the copy
 * page. Every server read comes after a wait on the screen's own state, so the request has been
 * answered before the data is checked.
 */
package com.cynono.storelm.ui.activity.mine;

import static com.cynono.storelm.AppTestSupport.click;
import static com.cynono.storelm.AppTestSupport.countStored;
import static com.cynono.storelm.AppTestSupport.mainOnTab;
import static com.cynono.storelm.AppTestSupport.open;
import static com.cynono.storelm.AppTestSupport.shownTab;
import static com.cynono.storelm.AppTestSupport.stored;
import static com.cynono.storelm.AppTestSupport.tapRow;
import static com.cynono.storelm.AppTestSupport.text;
import static com.cynono.storelm.AppTestSupport.texts;
import static com.cynono.storelm.AppTestSupport.waitForText;
import static com.cynono.storelm.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import com.cynono.storelm.AppTestSupport;
import com.cynono.storelm.R;
import com.cynono.storelm.ui.activity.home.HomeShopDes2Activity;
import com.cynono.storelm.ui.activity.home.HomeShopDes2CopyActivity;
import com.cynono.storelm.ui.activity.home.HomeStoreCopyActivity;
import com.google.gson.JsonElement;
import java.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import storeapi.ShopApiServer;

/** Favourites and browsing history (J24), as a user of their own (10901), whose rows they change. */
@RunWith(RobolectricTestRunner.class)
public class CollectJobsTest {

    /** The stores the replacement keeps among the user's favourites. */
    private static String collected() throws Exception {
        // Scans every collects row and joins the store_id of each row whose uid is 10901,
        // separated by spaces; trim drops the trailing space, so one collected store 103 gives
        // "103" and none gives the empty string.
        ShopApiServer server = AppTestSupport.server();
        StringBuilder ids = new StringBuilder();
        // The scan holds the server object's monitor, the lock that any code synchronizing on the
        // server also takes, so that code cannot change the array part-way through the loop.
        synchronized (server) {
            for (JsonElement row : server.data.getAsJsonArray("collects")) {
                if ("10901".equals(row.getAsJsonObject().get("uid").getAsString())) {
                    ids.append(row.getAsJsonObject().get("store_id").getAsString()).append(' ');
                }
            }
        }
        return ids.toString().trim();
    }

    /** The mine tab's way into the favourites (type 0) and the history (type 1). */
    private static <T extends android.app.Activity> T openFromMineTab(Class<T> screen, int type) throws Exception {
        // The intent carries the int extra type, so the screen opens just as the mine tab would
        // open it, without the tab being involved.
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("type", type));
    }

    @Test
    public void collectedStoreIsListedInTheFavouritesUntilUncollected() throws Exception {
        AppTestSupport.logIn("13800000901", "storelm2024");
        HomeStoreCopyActivity store = open(HomeStoreCopyActivity.class, "id", "103", "store_id", "103");
        // The collect click needs the loaded store entity, so the test waits for it before
        // clicking.
        waitUntil("the store", () -> store.storeEntity != null);
        click(store, R.id.iv_collect);
        // is_cobr turning 1 is the screen's own record of the collect, and only after it does the
        // test read the server row.
        waitUntil("the collect", () -> store.storeEntity.is_cobr == 1);
        assertEquals("103", collected());
        View mine = shownTab(mainOnTab(R.id.tab_mine).get());
        // The favourites count is awaited because the mine tab fills its counts from a request of
        // its own.
        waitUntil("the mine tab's counts", () -> text(mine, R.id.tv_collect).equals("1"));
        assertEquals("1 0", text(mine, R.id.tv_see) + " " + text(mine, R.id.tv_djq));   // the store seen, no coupon

        MineCollectActivity favourites = openFromMineTab(MineCollectActivity.class, 0);
        waitForText(favourites, "雾都咖啡");
        // The bracketed count confirms that the list holds exactly this one store.
        waitForText(favourites, "(1)");

        // The title's right button, a tap on the row and tv_ok together remove the store; the wait
        // then checks the drawn views, and collected() checks that the user has no favourite left
        // on the server.
        click(favourites, R.id.title_right);
        tapRow(favourites, "雾都咖啡");
        click(favourites, R.id.tv_ok);
        waitUntil("the store to leave the list", () -> !texts(favourites.getWindow().getDecorView()).contains("雾都咖啡"));
        assertEquals("", collected());

        // Removing a favourite leaves the history alone, so the store seen earlier is still
        // listed.
        MineCollectSeeActivity history = openFromMineTab(MineCollectSeeActivity.class, 1);
        waitForText(history, "雾都咖啡");
        waitForText(history, LocalDate.now().toString());   // the day it was seen
    }

    private static int star(Activity goods) {
        // Returns the resource id the star's current drawable was created from, so tests can
        // compare it with R.mipmap.collect_yes instead of looking at pixels.
        return shadowOf(((ImageView) goods.findViewById(R.id.iv_collect)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theStarOfAGoodsPageCollectsTheGoodsAndShowsItWhenReopened() throws Exception {
        AppTestSupport.logIn("13800000004", "storelm2024");
        HomeShopDes2Activity goods = open(HomeShopDes2Activity.class, "id", "5007", "storeid", "103");
        waitForText(goods, "提拉米苏");
        click(goods, R.id.iv_collect);
        // Exactly one collects row with goods_id 5007 also rules out a duplicate row from the
        // click.
        waitUntil("the goods collected", () -> countStored("collects", "goods_id", "5007") == 1);
        // The row belongs to the logged-in user, uid 10004.
        assertEquals("10004", stored("collects", "goods_id", "5007").get("uid").getAsString());
        // reopened, both goods pages draw the star full; the copy's un-collects
        HomeShopDes2Activity again = open(HomeShopDes2Activity.class, "id", "5007", "storeid", "103");
        waitUntil("a full star", () -> star(again) == R.mipmap.collect_yes);
        HomeShopDes2CopyActivity copy = open(HomeShopDes2CopyActivity.class, "id", "5007", "storeid", "103");
        waitUntil("a full star on the copy", () -> star(copy) == R.mipmap.collect_yes);
        // Clicking the full star on the copy page deletes the row, bringing the count to 0.
        click(copy, R.id.iv_collect);
        waitUntil("the goods un-collected", () -> countStored("collects", "goods_id", "5007") == 0);
    }
}
