package com.cynono.storelm.ui.activity.home;

import static com.cynono.storelm.AppTestSupport.click;
import static com.cynono.storelm.AppTestSupport.open;
import static com.cynono.storelm.AppTestSupport.waitForText;
import static com.cynono.storelm.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import com.cynono.storelm.AppTestSupport;
import com.cynono.storelm.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A tall screen, so that the store page's tabs get room below its header. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class StorePageJobsTest {

    @Before
    public void logIn() throws Exception {
        AppTestSupport.logIn("13800000001", "storelm2024");
    }

    @Test
    public void storePageShowsItsInfoGoodsAndReviews() throws Exception {
        HomeStoreActivity store = open(HomeStoreActivity.class, "id", "101", "store_id", "101");
        // the reviews tab reads the store 500 ms after it starts: the store must have come by then
        waitUntil("the store", () -> store.storeEntity != null);
        assertEquals("山城老火锅(解放碑店)", store.tvName.getText().toString());
        assertEquals("月售1320+", store.tvSellCount.getText().toString());
        waitForText(store, "牛油红汤锅底");
        waitForText(store, "全部评论(3)");
        waitForText(store, "锅底很香，毛肚新鲜");
        click(store, R.id.tv_type1);
        assertEquals(2, store.vp.getCurrentItem());
    }
}
