/*
 * Covers the property home and the community it shows. Tests load its title, notices, activity and
 * butler; check that a user without a community is asked to bind one; switch to another community
 * and watch the home reload; and search notices by keyword to open one. Screens fill from the fake
 * server asynchronously, so each check polls with waitUntil or waitForText instead of reading
 * once. Switching runs as a pair of screens: the home starts the community list, and the test
 * hands that list's result back to the home by hand.
 */
package com.cynono.storelm.ui.activity.wuye;

import static com.cynono.storelm.AppTestSupport.click;
import static com.cynono.storelm.AppTestSupport.clickInDialog;
import static com.cynono.storelm.AppTestSupport.logIn;
import static com.cynono.storelm.AppTestSupport.open;
import static com.cynono.storelm.AppTestSupport.text;
import static com.cynono.storelm.AppTestSupport.waitForStart;
import static com.cynono.storelm.AppTestSupport.waitForToast;
import static com.cynono.storelm.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import com.cynono.storelm.R;
import com.cynono.storelm.ui.activity.mine.MineWyAddsActivity;
import com.gclibrary.ui.rvlist.view.JRecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The property home (J47), switching the current community (J49) and its notices (J50). */
@RunWith(RobolectricTestRunner.class)
public class PropertyHomeTest {

    /**
     * The String parameter named text doesn't hide the statically imported text method, because
     * Java looks up method names apart from variables.
     */
    private static void waitForText(Activity activity, int id, String text) {
        waitUntil(text, () -> text.equals(text(activity, id)));
    }

    /**
     * Counts the notices the home's RecyclerView adapter holds.
     */
    private static int notices(WuYeHomeActivity home) {
        return ((RecyclerView) home.findViewById(R.id.hy_listview)).getAdapter().getItemCount();
    }

    @Test
    public void homeShowsTheCurrentCommunityWithItsNoticesEntriesAndButler() throws Exception {
        logIn("13800000141", "storelm2024");
        WuYeHomeActivity home = Robolectric.setupActivity(WuYeHomeActivity.class);
        waitForText(home, R.id.wy_home_title, "翠湖花园");
        waitForText(home, R.id.xiaoqu_title, "电梯维保公告");
        // The first user's community has three notices.
        waitUntil("the notices", () -> notices(home) == 3);
        waitForText(home, R.id.huodong_ppnum, "2人已报名");
        assertEquals("亲子植树活动", text(home, R.id.huodong_name));
        // the butler is asked for once the community is known: its answer may come after the rest
        waitUntil("the butler", () -> home.findViewById(R.id.my_manage).getVisibility() == View.VISIBLE);

        View banner = home.findViewById(R.id.cb);
        // The entry grid appears inside the cb view only once the entries are built, so the test
        // waits for it before reading it.
        waitUntil("the entries", () -> banner.findViewById(R.id.gv_banner) != null);
        GridView entries = banner.findViewById(R.id.gv_banner);
        assertEquals(8, entries.getAdapter().getCount());
        // two houses here: the repair entry asks which one first
        entries.getAdapter().getView(1, null, entries).performClick();
        assertEquals(WuYeBXActivity.class.getName(), waitForStart(home).getComponent().getClassName());
    }

    @Test
    public void aUserWithoutCommunityIsAskedToBindOne() throws Exception {
        logIn("13800000144", "storelm2024");
        WuYeHomeActivity home = Robolectric.setupActivity(WuYeHomeActivity.class);
        // The ok button is checked as well, so a dialog without it doesn't end the wait.
        waitUntil("the bind dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rela_ok) != null);
        clickInDialog(R.id.dialog_rela_ok);
        assertEquals(MineWyAddsActivity.class.getName(), waitForStart(home).getComponent().getClassName());
    }

    @Test
    public void switchingCommunityChangesWhatTheHomeShows() throws Exception {
        logIn("13800000143", "storelm2024");
        WuYeHomeActivity home = Robolectric.setupActivity(WuYeHomeActivity.class);
        waitForText(home, R.id.xiaoqu_title, "电梯维保公告");
        View banner = home.findViewById(R.id.cb);
        waitUntil("the entries", () -> banner.findViewById(R.id.gv_banner) != null);
        // The old grid is kept so the test can later tell, by identity, that the grid was rebuilt.
        View entriesBefore = banner.findViewById(R.id.gv_banner);
        click(home, R.id.wy_home_title_line);
        // This intent is kept to pass back with the result, so the home treats the result as the
        // answer to its own request.
        Intent toSwitch = waitForStart(home);

        WuYeQieHuanSQActivity communities = open(WuYeQieHuanSQActivity.class, toSwitch);
        ListView list = communities.findViewById(R.id.hy_listview);
        waitUntil("my communities", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Picking the second community asks for confirmation in a dialog.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        clickInDialog(R.id.dialog_rela_ok);
        waitForToast("已切换！");
        click(communities, R.id.back_title);

        // Robolectric does not deliver activity results by itself, so the list's result code and
        // intent are handed to the home here.
        shadowOf(home).receiveResult(toSwitch, shadowOf(communities).getResultCode(), shadowOf(communities).getResultIntent());
        waitForText(home, R.id.wy_home_title, "锦绣华庭");
        waitForText(home, R.id.xiaoqu_title, "消防演练通知");
        waitUntil("its one notice", () -> notices(home) == 1);
        // A different grid object proves the entries were rebuilt for the new community, not
        // merely left in place.
        waitUntil("the entries again", () -> banner.findViewById(R.id.gv_banner) != entriesBefore);
        assertEquals(8, ((GridView) banner.findViewById(R.id.gv_banner)).getAdapter().getCount());
    }

    @Test
    public void aNoticeFoundByKeywordOpensItsDetail() throws Exception {
        logIn("13800000141", "storelm2024");
        WuYeMsgSearchActivity search = Robolectric.setupActivity(WuYeMsgSearchActivity.class);
        // The notice list sits inside a JRecyclerView; the inner RecyclerView holds the adapter.
        RecyclerView found = ((JRecyclerView) search.findViewById(R.id.jrv)).getRecyclerView();
        waitUntil("all notices", () -> found.getAdapter().getItemCount() == 3);
        EditText keyword = search.findViewById(R.id.et_search);
        keyword.setText("停水");
        // This stands for the keyboard's search key being pressed.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the notice found", () -> found.getAdapter().getItemCount() == 1);

        // Position 0's row is created and bound directly, so its click listener is set without any
        // layout pass.
        RecyclerView.ViewHolder row = found.getAdapter().createViewHolder(found, found.getAdapter().getItemViewType(0));
        found.getAdapter().bindViewHolder(row, 0);
        row.itemView.performClick();
        WuYeGGMsgActivity notice = open(WuYeGGMsgActivity.class, waitForStart(search));
        waitForText(notice, R.id.tv_title, "停水通知");
        assertEquals("2025-03-01 09:00:00", text(notice, R.id.tv_time));
    }
}
