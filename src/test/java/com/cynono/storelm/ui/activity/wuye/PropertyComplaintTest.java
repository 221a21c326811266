/*
 * Drives one complaint through its whole life using the fake server's stored data. A logged-in
 * user picks the second of two houses, submits the complaint form, and the test finds the new row
 * in the "complaints" table by its text. The records screen shows that row as unhandled on tab 1
 * and opens its detail. The test then edits the same stored JsonObject to mark it handled, and
 * rates it from tab 2 of a new records screen. The final asserts read the rating back off that
 * same object.
 */
package com.cynono.storelm.ui.activity.wuye;

import static com.cynono.storelm.AppTestSupport.click;
import static com.cynono.storelm.AppTestSupport.logIn;
import static com.cynono.storelm.AppTestSupport.open;
import static com.cynono.storelm.AppTestSupport.text;
import static com.cynono.storelm.AppTestSupport.type;
import static com.cynono.storelm.AppTestSupport.waitForStart;
import static com.cynono.storelm.AppTestSupport.waitForToast;
import static com.cynono.storelm.AppTestSupport.waitUntil;
import static com.cynono.storelm.ui.activity.wuye.Records.houses;
import static com.cynono.storelm.ui.activity.wuye.Records.rowShowing;
import static com.cynono.storelm.ui.activity.wuye.Records.stored;
import static com.cynono.storelm.ui.activity.wuye.Records.tab;
import static com.cynono.storelm.ui.activity.wuye.Records.touch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.cynono.storelm.R;
import com.cynono.storelm.ui.activity.mine.MineCommentActivity;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A complaint about the property, its record by state, and rating how it was handled (J44). */
@RunWith(RobolectricTestRunner.class)
public class PropertyComplaintTest {

    @Test
    public void aComplaintIsListedWithItsRecordAndItsHandlingCanBeRated() throws Exception {
        logIn("13800000151", "storelm2024");
        // The list is opened with are_id "1", and houses(list, 2) waits until both houses have
        // loaded.
        WuYeGetHouseCommentActivity list = open(WuYeGetHouseCommentActivity.class, new Intent().putExtra("are_id", "1"));
        // A null view with position 1 and id 1 picks the second house.
        houses(list, 2).performItemClick(null, 1, 1);
        MineCommentActivity form = open(MineCommentActivity.class, waitForStart(list));
        // The nanoTime suffix makes the text unique to this run, so stored(), which returns the
        // last matching row, finds this complaint and not an earlier one.
        String words = "地下车库的灯坏了很多天没人修 " + System.nanoTime();
        type(form, R.id.et_phone, "13800000151");
        type(form, R.id.et_content, words);
        click(form, R.id.tv_ok);
        waitForToast("提交成功！");
        JsonObject complaint = stored("complaints", "msg", words);
        // The second house has id "4" in the server data.
        assertEquals("4", complaint.get("house_id").getAsString());

        // The form starts the records screen once the submission succeeds, so the test follows
        // that intent and does not build its own.
        WuYePostJLActivity records = open(WuYePostJLActivity.class, waitForStart(form));
        // Tab 1 holds unhandled complaints. rowShowing polls until a row whose item_je shows this
        // house's path has loaded.
        View row = rowShowing(tab(records, 1), R.id.item_je, "翠湖花园/2号楼/1单元/301");
        assertEquals("未处理", Records.text(row, R.id.tv_status));
        row.findViewById(R.id.info).performClick();
        WuYePostInfoActivity detail = open(WuYePostInfoActivity.class, shadowOf(records).getNextStartedActivity());
        // The detail loads its content asynchronously, so the test polls until item_cg holds the
        // exact complaint text.
        waitUntil("the complaint", () -> text(detail, R.id.item_cg).equals(words));

        complaint.addProperty("accept", 1);   // the property's office handles it
        // These fields are set before a new records screen is opened, so its fresh load sees the
        // complaint as handled; the first screen's lists were already loaded.
        complaint.addProperty("dispose_time", 1797494400L);
        complaint.addProperty("dispose_content", "已更换灯管");
        WuYePostJLActivity handled = open(WuYePostJLActivity.class, new Intent().putExtra("store_id", "1"));
        // Tab 2 lists handled complaints; this row's close button starts the rating screen.
        rowShowing(tab(handled, 2), R.id.item_je, "翠湖花园/2号楼/1单元/301").findViewById(R.id.close).performClick();
        WuYeCommentsActivity rate = open(WuYeCommentsActivity.class, shadowOf(handled).getNextStartedActivity());
        touch(rate.findViewById(R.id.rating_bar1));
        touch(rate.findViewById(R.id.rating_bar2));
        type(rate, R.id.et_content, "处理及时");
        click(rate, R.id.tv_ok);
        waitForToast("评论成功！");
        // Submitting the rating moves accept from 1 to 2 and stores the text as appraise_content.
        assertEquals(2, complaint.get("accept").getAsInt());
        assertEquals("处理及时", complaint.get("appraise_content").getAsString());
    }
}
