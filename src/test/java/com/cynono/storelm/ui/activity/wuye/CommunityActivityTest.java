/*
 * Covers the community activities: the list and its search, signing up with one of the user's
 * houses, the sign-up records, and rating an approved sign-up. Records.stored gives back the
 * server's live record, so a test can approve a sign-up by setting its status and later read the
 * rating from the same object. Dialogs are reached through ShadowDialog.getLatestDialog, so each
 * one is fetched right after the tap that opens it.
 */
package com.cynono.storelm.ui.activity.wuye;

import static com.cynono.storelm.AppTestSupport.click;
import static com.cynono.storelm.AppTestSupport.logIn;
import static com.cynono.storelm.AppTestSupport.open;
import static com.cynono.storelm.AppTestSupport.text;
import static com.cynono.storelm.AppTestSupport.waitForStart;
import static com.cynono.storelm.AppTestSupport.waitForToast;
import static com.cynono.storelm.AppTestSupport.waitUntil;
import static com.cynono.storelm.ui.activity.wuye.Records.rowShowing;
import static com.cynono.storelm.ui.activity.wuye.Records.stored;
import static com.cynono.storelm.ui.activity.wuye.Records.tab;
import static com.cynono.storelm.ui.activity.wuye.Records.touch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import com.cynono.storelm.R;
import com.cynono.storelm.ui.activity.wuye.play.WuYePlayCommentActivity;
import com.cynono.storelm.ui.activity.wuye.play.WuYePlayJLActivity;
import com.cynono.storelm.ui.activity.wuye.play.WuYePlayListActivity;
import com.cynono.storelm.ui.activity.wuye.play.WuYePlayMsgActivity;
import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.google.gson.JsonObject;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Community activities: the list, signing up a house, my sign-ups and rating one (J56). */
@RunWith(RobolectricTestRunner.class)
public class CommunityActivityTest {

    @Test
    public void signingUpListsTheActivityUnderMineAndOnceApprovedItCanBeRated() throws Exception {
        logIn("13800000152", "storelm2024");
        WuYePlayListActivity list = Robolectric.setupActivity(WuYePlayListActivity.class);
        // rowShowing waits until a row shows the activity's name and returns that row; tapping it
        // starts the detail screen.
        rowShowing(((JRecyclerView) list.findViewById(R.id.jrv)).getRecyclerView(), R.id.huodong_name, "业主篮球友谊赛").performClick();
        WuYePlayMsgActivity activity = open(WuYePlayMsgActivity.class, waitForStart(list));
        waitUntil("the activity", () -> text(activity, R.id.huodong_name).equals("业主篮球友谊赛"));
        // A visible to_play means the activity still accepts sign-ups.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.to_play).getVisibility());
        // This button opens the sign-up dialog, and its house field opens a second dialog that
        // lists the user's houses.
        click(activity, R.id.dialog_rela_ok);
        Dialog window = ShadowDialog.getLatestDialog();
        window.findViewById(R.id.phone_numlayout).performClick();
        // The house list is the newest dialog, on top of the sign-up window held in window.
        ListView houses = ShadowDialog.getLatestDialog().findViewById(R.id.to_store_list);
        waitUntil("my houses", () -> houses.getAdapter().getCount() == 1);
        // This user has one house, and picking row 0 fills it into the sign-up window.
        houses.performItemClick(null, 0, 0);
        ((EditText) window.findViewById(R.id.wechat_title)).setText("3");
        // The first OK opens a confirmation dialog, whose own OK sends the sign-up.
        Records.click(window.findViewById(R.id.dialog_rela_ok));
        Records.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rela_ok));
        waitForToast("已报名");
        // uid 10152 is the logged-in user, and the 3 typed into the form comes back as number.
        JsonObject signUp = stored("activity_enrolls", "uid", "10152");
        assertEquals(3, signUp.get("number").getAsInt());
        // After signing up, the button hides, and a second OK is refused.
        waitUntil("the sign-up closed for me", () -> activity.findViewById(R.id.to_play).getVisibility() == View.GONE);
        click(activity, R.id.dialog_rela_ok);
        waitForToast("该活动已无法报名");

        // The records list names a sign-up by 报名号: followed by its enroll_no.
        String number = "报名号:" + signUp.get("enroll_no").getAsString();
        // An empty intent opens the records; tab 1 lists this sign-up under its enroll number.
        WuYePlayJLActivity mine = open(WuYePlayJLActivity.class, new Intent());
        assertEquals("锦绣华庭5栋1单元1202", Records.text(rowShowing(tab(mine, 1), R.id.tv_name, number), R.id.item_sf));
        signUp.addProperty("status", 1);   // the property's office approves it
        // Reopened so the list is fetched after the approval; tab 3 holds approved sign-ups, whose
        // close button starts the rating screen.
        WuYePlayJLActivity approved = open(WuYePlayJLActivity.class, new Intent());
        rowShowing(tab(approved, 3), R.id.tv_name, number).findViewById(R.id.close).performClick();
        WuYePlayCommentActivity rate = open(WuYePlayCommentActivity.class, shadowOf(approved).getNextStartedActivity());
        click(rate, R.id.tv_ok);
        // Rating with no stars is refused.
        waitForToast("请为服务质量打分！");
        // Each of the three bars is touched before OK is pressed again.
        for (int bar : new int[]{R.id.rating_bar, R.id.rating_bar1, R.id.rating_bar2}) {
            touch(rate.findViewById(bar));
        }
        click(rate, R.id.tv_ok);
        waitForToast("评论成功！");
        // Rating moves the sign-up to status 3 and stores the scores under commit; one touch gave
        // an attitude of 1.
        assertEquals(3, signUp.get("status").getAsInt());
        assertEquals("1", signUp.getAsJsonObject("commit").get("attitude").getAsString());
    }

    @Test
    public void aSearchForAWordNoActivityHoldsShowsThePlaceholder() throws Exception {
        logIn("13800000152", "storelm2024");
        WuYePlayListActivity list = Robolectric.setupActivity(WuYePlayListActivity.class);
        // Called only to wait for the first load, so the search's answer is what the list shows
        // last.
        rowShowing(((JRecyclerView) list.findViewById(R.id.jrv)).getRecyclerView(), R.id.huodong_name, "业主篮球友谊赛");
        EditText keyword = list.findViewById(R.id.et_search);
        keyword.setText("植树");
        // Firing the search editor action runs the search as the keyboard's search key would.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no match shows the zhanwei placeholder.
        waitUntil("the placeholder", () -> list.findViewById(R.id.zhanwei).getVisibility() == View.VISIBLE);
    }

    @Test
    public void housesThatArriveWhileThePickerIsOpenAreListed() throws Exception {
        logIn("13800000141", "storelm2024");
        // Opens the sign-up screen for activity 2 directly by its id, as another user.
        WuYePlayMsgActivity activity = open(WuYePlayMsgActivity.class, "id", "2");
        waitUntil("the activity", () -> text(activity, R.id.huodong_name).equals("业主篮球友谊赛"));
        activity.findViewById(R.id.dialog_rela_ok).performClick();   // the picker opens before the houses arrive
        ShadowDialog.getLatestDialog().findViewById(R.id.phone_numlayout).performClick();
        ListView houses = ShadowDialog.getLatestDialog().findViewById(R.id.to_store_list);
        waitUntil("my house", () -> houses.getAdapter().getCount() == 1);
        // The adapter count can reach 1 before the list has laid itself out again. Giving the main
        // looper 16 ms lets a layout pass run, so getChildCount shows that the row is actually
        // drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        assertEquals(1, houses.getChildCount());
    }
}
