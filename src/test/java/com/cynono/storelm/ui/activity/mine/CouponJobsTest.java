/*
 * Tests the coupon path end to end. A coupon claimed by tapping its row on store 103's page
 * becomes one user_coupons row, and a second tap is refused. The mine tab then counts it, the
 * first page of the mine coupons pager lists it and the second does not, and the checkout chooser
 * marks it as selectable only for the larger order. The tall-screen qualifier gives room for the
 * rows the test taps and reads.
 */
package com.cynono.storelm.ui.activity.mine;

import static com.cynono.storelm.AppTestSupport.countStored;
import static com.cynono.storelm.AppTestSupport.inRowOf;
import static com.cynono.storelm.AppTestSupport.mainOnTab;
import static com.cynono.storelm.AppTestSupport.open;
import static com.cynono.storelm.AppTestSupport.shownTab;
import static com.cynono.storelm.AppTestSupport.tapRow;
import static com.cynono.storelm.AppTestSupport.text;
import static com.cynono.storelm.AppTestSupport.texts;
import static com.cynono.storelm.AppTestSupport.waitForText;
import static com.cynono.storelm.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import com.cynono.storelm.AppTestSupport;
import com.cynono.storelm.R;
import com.cynono.storelm.ui.activity.home.HomeCouSelectActivity;
import com.cynono.storelm.ui.activity.home.HomeStoreActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J35: a coupon claimed on the store page, then among mine and offered at checkout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CouponJobsTest {


    /** The coupon choice at checkout for an order of this price at store 103. */
    private static HomeCouSelectActivity choice(double price) {
        // Starts the chooser directly with storeId and a double price extra, then returns it once
        // the coupon's name is drawn, so callers can inspect its rows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeCouSelectActivity.class);
        intent.putExtra("storeId", "103");
        intent.putExtra("price", price);
        HomeCouSelectActivity choice = Robolectric.buildActivity(HomeCouSelectActivity.class, intent).setup().get();
        waitForText(choice, "咖啡满减券");
        return choice;
    }

    @Test
    public void aClaimedCouponIsListedAndOfferedAtCheckout() throws Exception {
        AppTestSupport.logIn("13800010105", "storelm2024");
        HomeStoreActivity store = open(HomeStoreActivity.class, "id", "103", "store_id", "103");
        waitForText(store, "满50.0可用");
        tapRow(store, "满50.0可用");
        waitUntil("the coupon claimed", () -> countStored("user_coupons", "uid", "10105") == 1);
        tapRow(store, "满50.0可用");
        // The second tap ends with the store screen finishing, and the count check after it proves
        // that no second row was written.
        waitUntil("a second claim refused", store::isFinishing);
        assertEquals(1, countStored("user_coupons", "uid", "10105"));
        View tab = shownTab(mainOnTab(R.id.tab_mine).get());
        waitUntil("the mine tab's count", () -> text(tab, R.id.tv_djq).equals("1"));

        MineDjqActivity mine = Robolectric.setupActivity(MineDjqActivity.class);
        ViewPager vp = mine.findViewById(R.id.vp);
        // The pager's adapter is asked for its fragments by position: page 0 must list the coupon,
        // with the newline its row text ends in, and page 1 must not list it at all.
        View unused = ((FragmentPagerAdapter) vp.getAdapter()).getItem(0).getView();
        waitUntil("the unused coupon", () -> texts(unused).contains("咖啡满减券\n"));
        assertFalse(texts(((FragmentPagerAdapter) vp.getAdapter()).getItem(1).getView()).contains("咖啡满减券"));

        HomeCouSelectActivity choice = choice(76);
        // The price decides the mark: at 76 the coupon's select icon is shown, and at 50, the
        // amount in the coupon's condition text, it is hidden.
        assertTrue(inRowOf(choice.getWindow().getDecorView(), "咖啡满减券", R.id.iv_select).isShown());
        choice = choice(50);
        assertFalse(inRowOf(choice.getWindow().getDecorView(), "咖啡满减券", R.id.iv_select).isShown());
    }
}
