/*
 * Covers binding a community and a house. An invite code names the community,
 * MineWyAddCheckHomeActivity picks the building, unit and room through picker dialogs, and the
 * bind then shows under the user's communities and houses. Helpers build each screen from the
 * intent an earlier screen would send, and results are handed back by hand through the shadows.
 * Approval is played out by setting the status of the stored records, after which the property
 * home screen shows the community as current. Refusals are checked by their toasts and by whether
 * the screen finished.
 */
package com.cynono.storelm.ui.activity.mine;

import static com.cynono.storelm.AppTestSupport.click;
import static com.cynono.storelm.AppTestSupport.clickInDialog;
import static com.cynono.storelm.AppTestSupport.logIn;
import static com.cynono.storelm.AppTestSupport.open;
import static com.cynono.storelm.AppTestSupport.stored;
import static com.cynono.storelm.AppTestSupport.text;
import static com.cynono.storelm.AppTestSupport.type;
import static com.cynono.storelm.AppTestSupport.waitForStart;
import static com.cynono.storelm.AppTestSupport.waitForToast;
import static com.cynono.storelm.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.cynono.storelm.R;
import com.cynono.storelm.ui.activity.wuye.WuYeHomeActivity;
import com.huawei.hms.hmsscankit.NoCameraScanActivity;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Binding a community and a house (J48). */
@RunWith(RobolectricTestRunner.class)
public class BindHouseTest {

    private static String firstRow(ListView list) {
        // Row 0 is inflated from the adapter instead of taken from the ListView's children, so it
        // can be read whether or not the list has laid out its rows.
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.home_title)).getText().toString();
    }

    /** The invite code as the scan would hand it on. */
    private static MineWyAddActivity addWithCode(String code) throws IOException {
        // WYCODE carries the invite code, as the scan result would.
        MineWyAddActivity add = open(MineWyAddActivity.class, new Intent().putExtra("WYCODE", code));
        // Waits for either the community name or the page finishing, so the helper also serves
        // codes that are refused.
        waitUntil("the community of the code", () -> !text(add, R.id.et_code).isEmpty() || add.isFinishing());
        return add;
    }

    /** Picks the row of the picker dialog. */
    private static void pick(int row) {
        // The list comes from the latest dialog, so this picks from whichever picker opened last.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.to_store_list);
        // A freshly inflated row is passed as the clicked view, along with its position.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // Idling lets the pick take effect before the next step reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MineWyAddCheckHomeActivity chooseRoom(Intent intent, String room) throws IOException {
        MineWyAddCheckHomeActivity check = open(MineWyAddCheckHomeActivity.class, intent);
        // Two buildings come from the served data, and picking one loads its units.
        waitUntil("the buildings", () -> check.ldlist.size() == 2);
        // et_pwd opens the building picker and et_code the unit picker.
        click(check, R.id.et_pwd);
        pick(0);
        waitUntil("the units of building 1", () -> check.danyuanlist.size() == 2);
        click(check, R.id.et_code);
        // Row 1 is the second unit of building 1, which gives 1栋/2单元 ahead of the room number.
        pick(1);
        type(check, R.id.my_homenum, room);
        // Submits the room; whether it is accepted or refused is left for the caller to check.
        click(check, R.id.tv_ok);
        return check;
    }

    @Test
    public void aHouseIsBoundAndListedUnderMyHouses() throws Exception {
        logIn("13800000142", "storelm2024");
        // Granted up front, so the test sees the scan screen start on the add tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        MineWyAddsActivity mine = Robolectric.setupActivity(MineWyAddsActivity.class);
        click(mine, R.id.tv_ok);
        Intent scan = shadowOf(mine).getNextStartedActivity();
        assertEquals(NoCameraScanActivity.class.getName(), scan.getComponent().getClassName());
        // A cancelled scan leads to no further screen.
        shadowOf(mine).receiveResult(scan, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(mine).getNextStartedActivity());

        MineWyAddActivity add = addWithCode("CH2024");
        assertEquals("翠湖花园", text(add, R.id.et_code));
        click(add, R.id.wy_add_rela);
        Intent toCheck = waitForStart(add);
        MineWyAddCheckHomeActivity check = chooseRoom(toCheck, "201");
        waitUntil("the room to be checked", check::isFinishing);
        // The chosen room is handed back by hand, with the check screen's own result code and
        // intent.
        shadowOf(add).receiveResult(toCheck, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        assertEquals("1栋/2单元/201", text(add, R.id.home_title));
        click(add, R.id.tv_ok);
        waitForToast("正在审核中,请耐心等候");

        // A new list screen loads the communities afresh after the bind.
        mine = Robolectric.setupActivity(MineWyAddsActivity.class);
        ListView communities = mine.findViewById(R.id.hy_listview);
        waitUntil("my communities", () -> communities.getAdapter() != null && communities.getAdapter().getCount() == 1);
        assertEquals("翠湖花园", firstRow(communities));
        communities.performItemClick(null, 0, 0);
        MineHouseActivity houses = open(MineHouseActivity.class, waitForStart(mine));
        ListView rooms = houses.findViewById(R.id.hy_listview);
        waitUntil("my houses", () -> rooms.getAdapter() != null && rooms.getAdapter().getCount() == 1);
        assertEquals("1栋/2单元/201", firstRow(rooms));

        stored("community_members", "uid", "10142").addProperty("status", "1");   // the property approves
        // The house bind needs the same approval status as the membership before the home screen
        // picks the community.
        stored("house_binds", "uid", "10142").addProperty("status", "1");
        WuYeHomeActivity home = Robolectric.setupActivity(WuYeHomeActivity.class);
        waitUntil("the first community, the current one", () -> text(home, R.id.wy_home_title).equals("翠湖花园"));
    }

    @Test
    public void theFirstApprovedCommunityIsCurrentWhileTheDefaultOneIsUnderReview() throws Exception {
        logIn("13800010012", "storelm2024");   // 翠湖花园 bound first, under review; 锦绣华庭 approved
        WuYeHomeActivity home = Robolectric.setupActivity(WuYeHomeActivity.class);
        waitUntil("the approved community, the current one", () -> text(home, R.id.wy_home_title).equals("锦绣华庭"));
    }

    @Test
    public void anUnboundHouseLeavesMyHouses() throws Exception {
        logIn("13800000143", "storelm2024");
        // The houses screen takes the community's name and id as extras, as the community list
        // would send them.
        MineHouseActivity houses = open(MineHouseActivity.class,
                new Intent().putExtra("housename", "锦绣华庭").putExtra("id", "2"));
        ListView rooms = houses.findViewById(R.id.hy_listview);
        waitUntil("my houses", () -> rooms.getAdapter() != null && rooms.getAdapter().getCount() == 1);
        assertEquals("5栋/1单元/1202", firstRow(rooms));
        // The delete icon is clicked on a row inflated from the adapter, without the list laying
        // it out.
        rooms.getAdapter().getView(0, null, rooms).findViewById(R.id.del).performClick();
        clickInDialog(R.id.dialog_rela_ok);
        // The placeholder becoming visible marks that the list is empty.
        waitUntil("no house left", () -> houses.findViewById(R.id.zhanwei).getVisibility() == View.VISIBLE);
    }

    @Test
    public void bindingWithNoHouseChosenIsStoppedByTheScreen() throws Exception {
        logIn("13800000142", "storelm2024");
        MineWyAddActivity add = addWithCode("CH2024");
        // Submitted with no room chosen.
        click(add, R.id.tv_ok);
        waitForToast("请选择房间");
        assertFalse(add.isFinishing());
    }

    @Test
    public void anUnknownInviteCodeOrRoomIsRefused() throws Exception {
        logIn("13800000142", "storelm2024");
        MineWyAddActivity add = addWithCode("NO-SUCH-CODE");
        waitForToast("邀请码无效");
        assertTrue(add.isFinishing());

        // The check screen is opened directly for community 1. Room 999 is refused with a toast,
        // and the screen stays open for another try.
        MineWyAddCheckHomeActivity check = chooseRoom(new Intent().putExtra("WYCODE", "1"), "999");
        waitForToast("房间号不存在");
        assertFalse(check.isFinishing());
        click(check, R.id.et_pwd);
        pick(1);   // another building: the unit of the first one is not kept
        click(check, R.id.tv_ok);
        waitForToast("请选择单元号");
    }
}
