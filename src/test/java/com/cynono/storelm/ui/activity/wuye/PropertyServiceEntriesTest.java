/*
 * Checks five grid entries on the property home, from index 3 onward. Each must start the expected
 * screen, and some must carry the ids of the user's community. Two houses have to load first,
 * since the entries depend on them.
 */
package com.cynono.storelm.ui.activity.wuye;

import static com.cynono.storelm.AppTestSupport.click;
import static com.cynono.storelm.AppTestSupport.logIn;
import static com.cynono.storelm.AppTestSupport.waitForStart;
import static com.cynono.storelm.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import com.cynono.storelm.R;
import com.cynono.storelm.ui.activity.wuye.car.WuYeCarHomeActivity;
import com.cynono.storelm.ui.activity.wuye.play.WuYePlayListActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The property home's entries into renovation, visitors, parking, the forum, complaints and activities. */
@RunWith(RobolectricTestRunner.class)
public class PropertyServiceEntriesTest {

    @Test
    public void theHomesEntriesOpenTheServiceScreensForMyCommunityAndHouses() throws Exception {
        logIn("13800000151", "storelm2024");
        WuYeHomeActivity home = Robolectric.setupActivity(WuYeHomeActivity.class);
        waitUntil("my two houses", () -> home.homeindex == 2);
        View banner = home.findViewById(R.id.cb);
        waitUntil("the entries", () -> banner.findViewById(R.id.gv_banner) != null);
        GridView entries = banner.findViewById(R.id.gv_banner);
        Class<?>[] screens = {WuYeBXSFKActivity.class, WuYeBXSSActivity.class, WuYeCarHomeActivity.class,
                WuYeLTListActivity.class, WuYeGetHouseCommentActivity.class};
        Intent[] opened = new Intent[screens.length];
        for (int i = 0; i < screens.length; i++) {
            // Entries 3 to 7 map in order to screens[0..4]; each waitForStart takes one started
            // intent.
            entries.getAdapter().getView(3 + i, null, entries).performClick();
            opened[i] = waitForStart(home);
            assertEquals(screens[i].getName(), opened[i].getComponent().getClassName());
        }
        // The visitor screen gets are_id "5", parking gets store_id "1", and the complaint list
        // gets are_id "1".
        assertEquals("5", opened[1].getStringExtra("are_id"));
        assertEquals("1", opened[2].getStringExtra("store_id"));
        assertEquals("1", opened[4].getStringExtra("are_id"));
        // The activities' "more" link opens the activity list.
        click(home, R.id.huodong_more);
        assertEquals(WuYePlayListActivity.class.getName(), waitForStart(home).getComponent().getClassName());
    }
}
