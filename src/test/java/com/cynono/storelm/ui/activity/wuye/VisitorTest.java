/*
 * Registers a visitor through the first house's form and then follows the visit through its
 * states. form opens the house list and the form for its first house, fills the name and phone,
 * and accepts both date dialogs; the reason is left for each test. After submitting, the tests
 * find the visit in the server's "visits" data by name and edit its status in place. Records
 * screens opened afterwards show each visit in the tab of its state, and the pass screen shows the
 * approved visit.
 */
package com.cynono.storelm.ui.activity.wuye;

import static com.cynono.storelm.AppTestSupport.click;
import static com.cynono.storelm.AppTestSupport.clickInDialog;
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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import com.cynono.storelm.R;
import com.google.gson.JsonObject;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Registering a visitor, the records of my visits and the pass of an approved one (J54). */
@RunWith(RobolectricTestRunner.class)
public class VisitorTest {

    /** The form for the first of my houses, as the house list opens it, filled in but for the reason. */
    private static WuYeFangKeActivity form(String visitor) throws IOException {
        // setupActivity runs the list through resume, so its house request starts before
        // Records.houses waits for the two rows.
        WuYeBXSFKActivity list = Robolectric.setupActivity(WuYeBXSFKActivity.class);
        houses(list, 2).performItemClick(null, 0, 0);
        WuYeFangKeActivity form = open(WuYeFangKeActivity.class, waitForStart(list));
        // The title shows the house of position 0, which proves the form got the right house.
        assertEquals("翠湖花园1栋2单元201", text(form, R.id.home_title));
        type(form, R.id.name, visitor);
        type(form, R.id.wuye_phone, "13912345678");
        // Both date fields open a DatePickerDialog and are accepted with the date they open on.
        for (int field : new int[]{R.id.check_time, R.id.check_time1}) {
            click(form, field);
            ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The main looper is idled so the dialog's date callback has run before the next field
            // is clicked.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return form;
    }

    @Test
    public void aVisitorRegisteredIsListedAndOnceApprovedShowsAPass() throws Exception {
        logIn("13800000151", "storelm2024");
        WuYeFangKeActivity form = form("王访客");
        type(form, R.id.wuye_des, "送家具");
        click(form, R.id.tv_ok);
        waitForToast("提交成功！");
        // The visit is looked up by the visitor's name, so each test uses its own name to get its
        // own record.
        JsonObject visit = stored("visits", "name", "王访客");
        String orderNo = visit.get("order_no").getAsString();
        WuYeFKJLActivity records = open(WuYeFKJLActivity.class, waitForStart(form));
        // Tab 1 holds pending visits; the row is matched by its "访客ID:" label carrying the order
        // number.
        View pending = rowShowing(tab(records, 1), R.id.tv_name, "访客ID:" + orderNo);
        // item_djq on a pending row shows the visit's reason.
        assertEquals("送家具", Records.text(pending, R.id.item_djq));

        // Status 2 with a process_time makes the visit approved, which lists it in tab 3.
        visit.addProperty("status", 2);   // the property's office lets the visitor in
        visit.addProperty("process_time", "2026-12-17 16:00:00");
        WuYeFKJLActivity approved = open(WuYeFKJLActivity.class, new Intent());
        // The commit button on an approved row starts the pass screen.
        rowShowing(tab(approved, 3), R.id.tv_name, "访客ID:" + orderNo).findViewById(R.id.commit).performClick();
        WuYePingZhengInfoActivity pass = open(WuYePingZhengInfoActivity.class, shadowOf(approved).getNextStartedActivity());
        // The pass loads asynchronously; it is ready when item_cg shows the visitor's name.
        waitUntil("the pass", () -> text(pass, R.id.item_cg).equals("王访客"));
        assertEquals("访客ID:" + orderNo, text(pass, R.id.tv_name));
        assertEquals("已通过", text(pass, R.id.item_pjsj));
        // The code image must have a drawable, so the pass renders a code for the visit.
        assertNotNull(((ImageView) pass.findViewById(R.id.code_img)).getDrawable());
    }

    @Test
    public void aVisitWithoutReasonIsNotSentAndAPendingOneCanBeCancelled() throws Exception {
        logIn("13800000151", "storelm2024");
        WuYeFangKeActivity form = form("李访客");
        click(form, R.id.tv_ok);
        // Without a reason the form shows this toast and nothing is stored; the same form is then
        // completed and sent.
        waitForToast("请输入来访事由！");
        type(form, R.id.wuye_des, "探望老人");
        click(form, R.id.tv_ok);
        waitForToast("提交成功！");
        JsonObject visit = stored("visits", "name", "李访客");
        assertEquals("探望老人", visit.get("reason_text").getAsString());

        WuYeFKJLActivity records = open(WuYeFKJLActivity.class, waitForStart(form));
        // A pending row's close button asks for confirmation before cancelling.
        rowShowing(tab(records, 1), R.id.tv_name, "访客ID:" + visit.get("order_no").getAsString()).findViewById(R.id.close).performClick();
        clickInDialog(R.id.dialog_rela_ok);
        // Cancelling sets status 4 on the stored visit.
        waitUntil("the cancel", () -> visit.get("status").getAsInt() == 4);
    }
}
