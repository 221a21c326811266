/*
 * Exercises the store page, its newer variant, the goods detail page and their review lists
 * against the data AppTestSupport serves. Each test logs in, opens a screen with extras naming the
 * store or goods, and then waits for texts, because the screens fill from requests that finish
 * later. Some screens send their requests 500 ms after they start, so the tests either wait for
 * earlier data first or move the main looper forward by 500 ms before reading. One test adds
 * reviews to the served JSON data before any screen asks for them.
 */
package com.cynono.storelm.ui.activity.home;

import static com.cynono.storelm.AppTestSupport.click;
import static com.cynono.storelm.AppTestSupport.find;
import static com.cynono.storelm.AppTestSupport.open;
import static com.cynono.storelm.AppTestSupport.texts;
import static com.cynono.storelm.AppTestSupport.waitForStart;
import static com.cynono.storelm.AppTestSupport.waitForText;
import static com.cynono.storelm.AppTestSupport.waitForToast;
import static com.cynono.storelm.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.cynono.storelm.AppTestSupport;
import com.cynono.storelm.ui.activity.mine.PhotoListActivity;
import com.cynono.storelm.R;
import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A tall screen, so that the store page's tabs get room below its header. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class StorePageJobsTest {
    /**
     * Prefix of the photo URLs the store page puts in the photo list intent; each picture path is
     * appended to it.
     */
    private static final String PICTURES = "http://127.0.0.1/storelm/";

    @Before
    public void logIn() throws Exception {
        AppTestSupport.logIn("13800000001", "storelm2024");
    }

    @Test
    public void storePageShowsItsInfoGoodsAndReviews() throws Exception {
        // Both extras name the same store, 101.
        HomeStoreActivity store = open(HomeStoreActivity.class, "id", "101", "store_id", "101");
        // the reviews tab reads the store 500 ms after it starts: the store must have come by then
        waitUntil("the store", () -> store.storeEntity != null);
        // The header is read straight from the activity's view fields once storeEntity is set.
        assertEquals("山城老火锅(解放碑店)", store.tvName.getText().toString());
        assertEquals("月售1320+", store.tvSellCount.getText().toString());
        waitForText(store, "牛油红汤锅底");
        waitForText(store, "全部评论(3)");
        waitForText(store, "锅底很香，毛肚新鲜");
        // The tab ids do not follow page order: tv_type1 moves the pager to page 2 and tv_type4 to
        // page 3.
        click(store, R.id.tv_type1);
        assertEquals(2, store.vp.getCurrentItem());
        click(store, R.id.tv_type4);
        assertEquals(3, store.vp.getCurrentItem());
        waitForText(store, "端午当天10点开门");   // the store's notice
    }

    @Test
    public void newerStorePageListsItsPhotosAndAllItsReviews() throws Exception {
        HomeStoreCopyActivity store = open(HomeStoreCopyActivity.class, "id", "101", "store_id", "101");
        waitForText(store, "评价(3)");
        waitForText(store, "锅底很香，毛肚新鲜");
        click(store, R.id.imgs);
        // waitForStart returns the intent the tap started, once there is one.
        Intent photos = waitForStart(store);
        // Two parallel lists: the label at each index names the picture at the same index, so
        // inside.jpg is 图片 and license.jpg is 执照.
        assertEquals(Arrays.asList(PICTURES + "store101/inside.jpg", PICTURES + "store101/license.jpg"),
                photos.getStringArrayListExtra("KEY_STRING_LIST"));
        assertEquals(Arrays.asList("图片", "执照"), photos.getStringArrayListExtra("KEY_STRING_TYPE"));
        PhotoListActivity list = open(PhotoListActivity.class, photos);
        // Two URLs give two rows in the photo list.
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.photolist)).getAdapter().getItemCount());

        click(store, R.id.check_comment_more);
        HomeStoreCommentActivity comments = open(HomeStoreCommentActivity.class, waitForStart(store));
        // The comment page sends its requests 500 ms after it starts, so the looper is moved
        // forward by that much before a review is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitForText(comments, "鸳鸯锅清汤太淡");
    }

    @Test
    public void reviewsLeftAtOnceCloseQuietly() throws Exception {
        HomeStoreCopyActivity store = open(HomeStoreCopyActivity.class, "id", "101", "store_id", "101");
        waitForText(store, "评价(3)");
        click(store, R.id.check_comment_more);
        // back before the page sends its requests, 500 ms after it starts
        Robolectric.buildActivity(HomeStoreCommentActivity.class, waitForStart(store)).setup().pause().stop().destroy();
        // Running the delayed task after destroy is the whole check: the test passes if nothing
        // throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void packagesOfAStoreWithoutDiscountShowTheirPrices() throws Exception {
        HomeStoreCopyActivity store = open(HomeStoreCopyActivity.class, "id", "102", "store_id", "102");
        waitForText(store, "豌杂面(二两)");
        // Package prices show with a yuan sign and one decimal place, as ￥14.0.
        waitForText(store, "￥14.0");
        assertEquals(View.GONE, store.zk_rela.getVisibility());
        // a recommended store with a discount opens in place and shows its discount row again
        waitForText(store, "雾都咖啡");
        AppTestSupport.tapRow(store, "雾都咖啡");
        // The name in the header changing shows that the other store's data has replaced the first
        // store's in the same activity.
        waitUntil("the recommended store", () -> store.tvName.getText().toString().equals("雾都咖啡"));
        assertEquals(View.VISIBLE, store.zk_rela.getVisibility());
    }

    @Test
    public void goodsItemShowsItsDetailAndReviews() throws Exception {
        // The goods page takes the store under storeid, not store_id as the store pages do.
        HomeShopDes2Activity goods = open(HomeShopDes2Activity.class, "id", "5001", "storeid", "101");
        waitForText(goods, "已售:9份");
        assertEquals("牛油红汤锅底", goods.tvName.getText().toString());
        waitForText(goods, "￥38"); // the store's best seller, 鲜毛肚, among its hot goods
        waitForText(goods, "商品评价(1)");
        // The review section opens by clicking the row held in an activity field.
        goods.comment_des_rela.performClick();
        waitForText(goods, "锅底很香，毛肚新鲜");
        waitForText(goods, "有图(1)");   // the count keeps all four filter tags, each with its own count

        // tv_des leads to the full review list of the goods.
        click(goods, R.id.tv_des);
        Intent all = waitForStart(goods);
        assertEquals(HomeShopCommentActivity.class.getName(), all.getComponent().getClassName());
        waitForText(open(HomeShopCommentActivity.class, all), "锅底很香，毛肚新鲜");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void moreReviewsComeBelowTheFirstPageAndATagListsItsOwnFromTheFirst() throws Exception {
        JsonArray reviews = AppTestSupport.server().data.getAsJsonArray("comments");
        // Each copy starts from the first served review; deepCopy leaves that review unchanged
        // while the copy's fields are overwritten. create_time grows with i, so review 12 is the
        // newest and reviews 1 and 2, with type 1, are the oldest.
        for (int i = 1; i <= 12; i++) {   // 麻辣兔头's reviews, the two oldest bad: 10 on the first page
            JsonObject review = reviews.get(0).getAsJsonObject().deepCopy();
            review.addProperty("id", String.valueOf(900 + i));
            review.addProperty("store_id", "801");
            review.addProperty("goods_id", "8001");
            review.addProperty("type", i <= 2 ? 1 : 3);
            review.addProperty("content", "兔头评价" + i);
            review.addProperty("create_time", 1717200000 + i);
            reviews.add(review);
        }
        HomeShopDes2Activity goods = open(HomeShopDes2Activity.class, "id", "8001", "storeid", "801");
        waitUntil("the goods", () -> goods.tvName.getText().toString().equals("麻辣兔头"));
        click(goods, R.id.tv_des);
        HomeShopCommentActivity all = open(HomeShopCommentActivity.class, waitForStart(goods));
        // The newest review is expected on the first page.
        waitForText(all, "兔头评价12");
        // Pending requests are drained before the scroll, so the first page is complete when its
        // end is reached.
        AppTestSupport.waitForRequests();
        RecyclerView rows = ((JRecyclerView) all.findViewById(R.id.jrv)).getRecyclerView();
        rows.scrollBy(0, 100000);   // its end asks for the next page
        AppTestSupport.waitForRequests();
        // 10 rows from the first page plus 2 from the second make 12.
        assertEquals(12, rows.getAdapter().getItemCount());

        // Choosing the bad-review tag restarts the list from that tag's first page, so the count
        // falls to its 2 reviews instead of growing past 12.
        find(all.getWindow().getDecorView(), "差评(2)").performClick();
        waitUntil("the bad reviews alone", () -> rows.getAdapter().getItemCount() == 2);
        // 兔头评价2 is one of the two bad reviews, i = 1 and 2.
        waitForText(all, "兔头评价2");
    }

    @Test
    public void reviewTabsFilterByRatingAndPictures() throws Exception {
        HomeStoreActivity store = open(HomeStoreActivity.class, "id", "101", "store_id", "101");
        waitUntil("the store", () -> store.storeEntity != null);
        waitForText(store, "差评(1)");
        // the page's first list (all reviews) must land before a tab is chosen, or it could land after
        waitForText(store, "排队有点久，味道不错");
        // chaping_line shows bad reviews only: the good review has to go and the bad one has to
        // stay.
        click(store, R.id.chaping_line);
        waitUntil("the bad reviews", () -> !texts(store.getWindow().getDecorView()).contains("锅底很香，毛肚新鲜"));
        waitForText(store, "鸳鸯锅清汤太淡");
        // youtu_line shows reviews with pictures: the two such reviews show, and the one without a
        // picture is gone.
        click(store, R.id.youtu_line);
        waitForText(store, "锅底很香，毛肚新鲜");
        assertTrue(texts(store.getWindow().getDecorView()).contains("鸳鸯锅清汤太淡"));
        assertFalse(texts(store.getWindow().getDecorView()).contains("排队有点久，味道不错"));
    }

    @Test
    public void unknownStoreClosesThePageWithItsMessage() throws Exception {
        // Store 999 is not in the served data, so the page shows its message and finishes itself.
        HomeStoreActivity store = open(HomeStoreActivity.class, "id", "999", "store_id", "999");
        waitForToast("抱歉,店铺信息有误~");
        assertTrue(store.isFinishing());
    }
}
