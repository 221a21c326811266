/*
 * Walks a repair report through its states with Robolectric. openedForm opens the house list,
 * waits for two houses and opens the first one's report form. reportForm also waits for the form's
 * private time list to fill. The main test fills the form, hands back a picture as a picker
 * result, submits, and finds the record in property_repairs by its unique description. It then
 * edits that record's status in place and reads the records screen, whose tabs are found by their
 * fragments' "type" argument. row binds list rows off-screen, and rate taps three rating bars and
 * sends a comment.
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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.cynono.storelm.AppTestSupport;
import com.cynono.storelm.R;
import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Reporting a repair, its records by state and rating it once done (J52). */
@RunWith(RobolectricTestRunner.class)
public class RepairTest {

    /** The report form of the first of my houses, as the house list opens it, before its answers. */
    private static WuYeBaoXiuActivity openedForm() throws IOException {
        // setupActivity runs the list through resume, so its house request is already under way
        // when the wait starts.
        WuYeBXActivity houses = Robolectric.setupActivity(WuYeBXActivity.class);
        ListView list = houses.findViewById(R.id.hy_listview);
        // The adapter is set only when the houses arrive, so the null check must come before
        // getCount.
        waitUntil("my houses", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(null, 0, 0);
        return open(WuYeBaoXiuActivity.class, waitForStart(houses));
    }

    private static WuYeBaoXiuActivity reportForm() throws IOException {
        WuYeBaoXiuActivity form = openedForm();
        // The private list is read once by reflection and then polled. The wait ends only if the
        // form fills this same list object rather than replacing it.
        List<?> days = ReflectionHelpers.getField(form, "time");
        waitUntil("the service times", () -> !days.isEmpty());
        return form;
    }

    private static View row(RecyclerView list, int position) {
        // Creates and binds a fresh holder instead of reading laid-out children, so a row can be
        // read even if the RecyclerView has not measured it. Each call yields a new view with the
        // adapter's click listeners bound.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The list of the records tab of the state (0 pending … 3 rated). */
    private static RecyclerView tab(WuYeWXJLActivity records, int type) {
        // Fragments are matched by their "type" argument, not by pager position, so the tab order
        // on screen does not matter.
        for (Fragment f : records.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("type") == type) {
                return ((JRecyclerView) f.getView().findViewById(R.id.jrv)).getRecyclerView();
            }
        }
        // Fails the test at once when no fragment carries that type, rather than returning null.
        throw new AssertionError("no tab " + type);
    }

    private static JsonObject stored(String describe) throws Exception {
        // Scans the server's data linearly and returns the first record whose describe matches
        // exactly; descriptions must be unique for this to pick the right one.
        for (JsonElement e : AppTestSupport.server().data.getAsJsonArray("property_repairs")) {
            if (describe.equals(e.getAsJsonObject().get("describe").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no repair " + describe);
    }

    private static void touch(View view, int action) {
        // Touches at 70% of the view's width and 1 pixel down, for example x 70 on a 100-pixel
        // bar, so each rating bar gets a value well above zero.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, view.getWidth() * 0.7f, 1, 0));
    }

    private static WuYeCommentActivity rate(Intent toRate) throws IOException {
        WuYeCommentActivity comment = open(WuYeCommentActivity.class, toRate);
        // Each bar gets a down and then an up event, which a rating bar needs to take the touch as
        // a rating.
        for (int bar : new int[]{R.id.rating_bar, R.id.rating_bar1, R.id.rating_bar2}) {
            touch(comment.findViewById(bar), MotionEvent.ACTION_DOWN);
            touch(comment.findViewById(bar), MotionEvent.ACTION_UP);
        }
        type(comment, R.id.et_content, "师傅很准时");
        // Sends the comment; the toast that follows depends on whether the repair was already
        // rated.
        click(comment, R.id.tv_ok);
        return comment;
    }

    @Test
    public void aRepairReportedWithAPictureListsAsPendingAndCanBeRatedOnceDone() throws Exception {
        logIn("13800000141", "storelm2024");
        WuYeBaoXiuActivity form = reportForm();
        // The nanoTime suffix keeps the description unique, so stored cannot pick up a report from
        // another run.
        String describe = "厨房水管漏水 " + System.nanoTime();
        click(form, R.id.hunei);
        type(form, R.id.wuye_phone, "13800000141");
        click(form, R.id.check_time);
        // check_time opens a dialog listing the loaded service slots; the first slot is taken.
        ListView slots = ShadowDialog.getLatestDialog().findViewById(R.id.to_store_list);
        slots.performItemClick(null, 0, 0);
        type(form, R.id.wuye_des, describe);

        // Storage is granted before the picture row is tapped, so choosing the gaode option starts
        // its activity instead of asking for storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView pictures = form.findViewById(R.id.rv_pic);
        row(pictures, 0).performClick();
        clickInDialog(R.id.gaode);
        File photo = new File(form.getCacheDir(), "leak.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // The result is handed back with the started intent, so the form treats it as the answer
        // to its own request.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // The form holds two picture items once the file is in, which is when submission can carry
        // it.
        waitUntil("the uploaded picture", () -> pictures.getAdapter().getItemCount() == 2);
        click(form, R.id.tv_ok);
        clickInDialog(R.id.dialog_rela_ok);
        waitForToast("提交成功！");
        JsonObject repair = stored(describe);
        // A new repair is stored with status 1, and the picture is saved as the one entry in
        // images.
        assertEquals(1, repair.get("status").getAsInt());
        assertEquals(1, repair.getAsJsonArray("images").size());

        // After a successful submission the form starts the records screen.
        WuYeWXJLActivity records = open(WuYeWXJLActivity.class, waitForStart(form));
        String orderNo = "工单号:" + repair.get("order_no").getAsString();
        // The pending tab fills asynchronously; the wait checks both that a row exists and that
        // the first row is this report.
        waitUntil("the pending repair", () -> tab(records, 0).getAdapter().getItemCount() > 0
                && orderNo.equals(((TextView) row(tab(records, 0), 0).findViewById(R.id.tv_name)).getText().toString()));
        // The info button on a row opens its detail, matched here by the next started activity.
        row(tab(records, 0), 0).findViewById(R.id.info).performClick();
        WuYeBaoXiuInfoActivity detail = open(WuYeBaoXiuInfoActivity.class, waitForStart(records));
        waitUntil("its detail", () -> text(detail, R.id.item_zt).equals("待维修"));
        assertEquals("翠湖花园1栋1单元101", text(detail, R.id.item_je));

        // Status 3 with an end_time moves the repair into the finished tab, index 2.
        repair.addProperty("status", 3);   // the property's staff finish it
        repair.addProperty("end_time", "2025-03-20 11:00:00");
        // An empty intent opens a new records screen, so its tabs load the edited record from
        // scratch.
        WuYeWXJLActivity done = open(WuYeWXJLActivity.class, new Intent());
        waitUntil("the finished repair", () -> tab(done, 2).getAdapter().getItemCount() > 0);
        View finished = row(tab(done, 2), 0);
        assertEquals(orderNo, ((TextView) finished.findViewById(R.id.tv_name)).getText().toString());
        // On a finished row, the commit button starts the rating screen.
        finished.findViewById(R.id.commit).performClick();
        Intent toRate = waitForStart(done);
        WuYeCommentActivity comment = rate(toRate);
        waitForToast("评论成功！");
        // Rating moves the status to 5 and stores the comment text.
        assertEquals(5, repair.get("status").getAsInt());
        assertEquals("师傅很准时", repair.get("commit_text").getAsString());

        // Rating again with the same intent is refused with "已评价", and the comment screen stays
        // open instead of finishing.
        comment = rate(toRate);
        waitForToast("已评价");
        assertFalse(comment.isFinishing());
    }

    @Test
    public void theTimeTappedBeforeTheDaysArriveOpensThePickerOnceTheyDo() throws Exception {
        logIn("13800000141", "storelm2024");
        WuYeBaoXiuActivity form = openedForm();
        // This tap comes before the service times have loaded.
        click(form, R.id.check_time);
        List<?> days = ReflectionHelpers.getField(form, "time");
        waitUntil("the service times", () -> !days.isEmpty());
        click(form, R.id.check_time);
        // Once the times are in, a tap shows the dialog with the slot list.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.to_store_list));
    }

    @Test
    public void takingAPictureWithOnlyStorageAllowedAsksForTheCamera() throws Exception {
        logIn("13800000141", "storelm2024");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        WuYeBaoXiuActivity form = openedForm();
        // Row 0 of the picture list is the add slot, even before any picture is chosen.
        row(form.findViewById(R.id.rv_pic), 0).performClick();
        clickInDialog(R.id.baidu);
        assertEquals(Manifest.permission.CAMERA, shadowOf(form).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void aReportWithoutRegionIsStoppedByTheScreen() throws Exception {
        logIn("13800000141", "storelm2024");
        // The region choice (hunei) is never clicked, so the screen must stop the report before
        // sending.
        WuYeBaoXiuActivity form = reportForm();
        type(form, R.id.wuye_phone, "13800000141");
        click(form, R.id.tv_ok);
        waitForToast("请选择报修区域！");
        // The time field stays empty because the picker was never opened.
        assertEquals("", text(form, R.id.wuye_time));
    }
}
