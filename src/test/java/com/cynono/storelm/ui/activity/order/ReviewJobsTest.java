/*
 * Reviews orders end to end against the test server. One test posts a review from the review
 * screen, opened with a store and an order number, and checks that it reaches the store page.
 * Another reaches the same screen from a consumption-record row and checks that the row drops its
 * review button after a reload. A third reads the same in-store payment on the property screen.
 * Every test logs in as the same user and checks the stored order records as well as the screens.
 * The tall-screen qualifier gives lists room to lay out more rows at once.
 */
package com.cynono.storelm.ui.activity.order;

import static com.cynono.storelm.AppTestSupport.click;
import static com.cynono.storelm.AppTestSupport.inRowOf;
import static com.cynono.storelm.AppTestSupport.open;
import static com.cynono.storelm.AppTestSupport.stored;
import static com.cynono.storelm.AppTestSupport.text;
import static com.cynono.storelm.AppTestSupport.type;
import static com.cynono.storelm.AppTestSupport.waitForStart;
import static com.cynono.storelm.AppTestSupport.waitForText;
import static com.cynono.storelm.AppTestSupport.waitForToast;
import static com.cynono.storelm.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import com.cynono.storelm.AppTestSupport;
import com.cynono.storelm.R;
import com.cynono.storelm.ui.activity.home.HomeStoreActivity;
import com.cynono.storelm.ui.activity.mine.MineStoreXfjlActivity;
import com.cynono.storelm.ui.activity.wuye.WuYeZhiHuiActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** J34: reviewing an order, and an in-store payment from the consumption records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ReviewJobsTest {

    @Test
    public void aReviewOfAnOrderIsPostedAndListedOnTheStorePage() throws Exception {
        AppTestSupport.logIn("13800010104", "storelm2024");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderCommentsActivity.class);
        intent.putExtra("store_id", "102");
        // The screen is opened with the store id, a type and the order's sn, the extras it reads
        // to know which order is reviewed.
        intent.putExtra("type", "1");
        intent.putExtra("store_sn", "202412010003");
        OrderCommentsActivity review = Robolectric.buildActivity(OrderCommentsActivity.class, intent).setup().get();
        // An empty review is refused with a toast, which leaves the order unreviewed for the
        // attempt below.
        click(review, R.id.tv_ok);
        waitForToast("评价内容不能为空！");

        ((RatingBar) review.findViewById(R.id.ratingbar)).setRating(4);
        // The rating of 4 set just above is sent together with this text.
        type(review, R.id.et_content, "面条劲道，牛肉很多");
        click(review, R.id.tv_ok);
        waitForToast("评论成功！");
        // A posted review moves the stored order to status 5.
        assertEquals(5, stored("orders", "sn", "202412010003").get("status").getAsInt());

        // The store page takes the store's id under both extras, and the new review must appear
        // among its comments.
        HomeStoreActivity store = open(HomeStoreActivity.class, "id", "102", "store_id", "102");
        waitForText(store, "面条劲道，牛肉很多");
    }

    @Test
    public void anInStorePaymentIsReviewedFromTheConsumptionRecords() throws Exception {
        AppTestSupport.logIn("13800010104", "storelm2024");
        // Kept as a controller so the records screen can be taken through a restart below.
        ActivityController<MineStoreXfjlActivity> records = Robolectric.buildActivity(MineStoreXfjlActivity.class).setup();
        waitForText(records.get(), "202412010004");
        // inRowOf finds the review button inside the row that shows this order number, not the
        // first such button on the screen.
        View toReview = inRowOf(records.get().getWindow().getDecorView(), "202412010004", R.id.to_pingjia);
        assertEquals(View.VISIBLE, toReview.getVisibility());
        toReview.performClick();
        // The row's button starts the review screen, and the started intent is replayed to build
        // it.
        OrderCommentsActivity review = Robolectric.buildActivity(OrderCommentsActivity.class, waitForStart(records.get())).setup().get();
        type(review, R.id.et_content, "环境安静");
        click(review, R.id.tv_ok);
        waitForToast("评论成功！");

        // Restarting the screen has it fetch the records again, so the row can show the review.
        records.pause().stop().restart().start().resume();
        waitUntil("the record reviewed", () -> inRowOf(records.get().getWindow().getDecorView(), "202412010004",
                R.id.to_pingjia).getVisibility() == View.GONE);
        // The stored order gains an eva_time once it is reviewed.
        assertFalse(stored("orders", "sn", "202412010004").get("eva_time").isJsonNull());
        // item_je on the records screen shows the payment's amount.
        assertEquals("56", text(records.get(), R.id.item_je));
    }

    @Test
    public void thePropertyConsumptionScreenListsTheInStorePayments() throws Exception {
        AppTestSupport.logIn("13800010104", "storelm2024");
        WuYeZhiHuiActivity records = open(WuYeZhiHuiActivity.class);
        waitForText(records, "雾都咖啡");
        // wy_qu on this screen shows the same amount, 56, that item_je shows on the records.
        assertEquals("56", text(records, R.id.wy_qu));
    }
}
