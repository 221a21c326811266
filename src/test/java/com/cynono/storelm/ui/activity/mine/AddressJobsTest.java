/*
 * Walks the delivery address list and its editor. One test adds an address, checks the row the
 * list shows for it, edits the street and then deletes the address, and finally counts what is
 * stored for the user. The other checks that the editor refuses an entry with no name and stores
 * nothing. Each editor is built from the intent the list started, and the list is paused and
 * resumed after an editor finishes so that it shows the saved data.
 */
package com.cynono.storelm.ui.activity.mine;

import static com.cynono.storelm.AppTestSupport.click;
import static com.cynono.storelm.AppTestSupport.countStored;
import static com.cynono.storelm.AppTestSupport.find;
import static com.cynono.storelm.AppTestSupport.type;
import static com.cynono.storelm.AppTestSupport.waitForStart;
import static com.cynono.storelm.AppTestSupport.waitForText;
import static com.cynono.storelm.AppTestSupport.waitForToast;
import static com.cynono.storelm.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.cynono.storelm.AppTestSupport;
import com.cynono.storelm.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** J37: delivery addresses, from the mine tab's address list. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {


    /** Taps the edit icon of the row showing this name and opens the editor it asks for. */
    private static MineAddrAddActivity editRow(ActivityController<MineAddrActivity> list, TextView name) {
        ((View) name.getParent().getParent().getParent()).findViewById(R.id.iv_edit).performClick();
        // The edit icon is found three levels up from the name text, so this depends on how the
        // row's layout is nested. The editor is then built from the intent the list started.
        return Robolectric.buildActivity(MineAddrAddActivity.class, waitForStart(list.get())).setup().get();
    }

    @Test
    public void addAnAddressThenEditAndDeleteIt() throws Exception {
        AppTestSupport.logIn("13800010103", "storelm2024");
        ActivityController<MineAddrActivity> list = Robolectric.buildActivity(MineAddrActivity.class).setup();
        // tv_ok on the list opens an empty editor.
        click(list.get(), R.id.tv_ok);
        MineAddrAddActivity add = Robolectric.buildActivity(MineAddrAddActivity.class, waitForStart(list.get())).setup().get();
        type(add, R.id.et_name, "王芳");
        type(add, R.id.et_no, "13900001111");
        click(add, R.id.ll_city);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The city picker is accepted as first shown. Idling lets its choice reach the editor
        // before the street is typed.
        shadowOf(Looper.getMainLooper()).idle();
        type(add, R.id.et_addr, "金开大道88号");
        click(add, R.id.tv_ok);
        waitUntil("the address to be saved", add::isFinishing);

        // Pausing and resuming makes the list load again, so it picks up the saved address.
        list.pause().resume();
        waitForText(list.get(), "重庆市重庆市渝北区金开大道88号");
        // The row shows the phone number with its middle four digits as stars.
        TextView name = find(list.get().getWindow().getDecorView(), "王芳 139****1111");
        // tv_default sits beside the name in the row and shows the address's label, 家 here.
        assertEquals("家", ((TextView) ((View) name.getParent()).findViewById(R.id.tv_default)).getText().toString());

        MineAddrAddActivity editor = editRow(list, name);
        assertEquals("金开大道88号", ((TextView) editor.findViewById(R.id.et_addr)).getText().toString());
        type(editor, R.id.et_addr, "金开大道99号");
        click(editor, R.id.tv_ok);
        waitUntil("the edit to be saved", editor::isFinishing);
        list.pause().resume();
        waitForText(list.get(), "重庆市重庆市渝北区金开大道99号");

        editor = editRow(list, find(list.get().getWindow().getDecorView(), "王芳 139****1111"));
        find(editor.getWindow().getDecorView(), "删除").performClick();
        waitForToast("删除成功");
        // After the delete, no address is left stored for this user.
        assertEquals(0, countStored("addresses", "uid", "10103"));
    }

    @Test
    public void anEmptyNameIsRefusedOnTheScreen() throws Exception {
        AppTestSupport.logIn("13800010103", "storelm2024");
        // The editor is opened on its own, without the list, because only its own check is tested.
        MineAddrAddActivity add = Robolectric.setupActivity(MineAddrAddActivity.class);
        type(add, R.id.et_no, "13900001111");
        click(add, R.id.tv_ok);
        waitForToast("收货人不能为空");
        // The refusal stays on the screen: the editor stays open and nothing reaches the stored
        // data.
        assertFalse(add.isFinishing());
        assertEquals(0, countStored("addresses", "uid", "10103"));
    }
}
