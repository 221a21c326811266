/*
 * Tests friend invitations, gold gifts and family accounts, switching the logged-in user between
 * steps and checking both the screens and the server's stored users. An invitation is sent from
 * one user's friends screen and accepted from the invited user's list, after which each user's
 * list shows the other. A gift moves gold from sender to receiver and shows up in the sender's
 * records. Family accounts are added through a form confirmed with the SMS code the server
 * records, and are refused at the limit or for an unknown phone.
 */
package com.cynono.storelm.ui.activity.mine;

import static com.cynono.storelm.AppTestSupport.click;
import static com.cynono.storelm.AppTestSupport.logIn;
import static com.cynono.storelm.AppTestSupport.storedUser;
import static com.cynono.storelm.AppTestSupport.text;
import static com.cynono.storelm.AppTestSupport.type;
import static com.cynono.storelm.AppTestSupport.waitForStart;
import static com.cynono.storelm.AppTestSupport.waitForAnswer;
import static com.cynono.storelm.AppTestSupport.waitForRow;
import static com.cynono.storelm.AppTestSupport.waitForText;
import static com.cynono.storelm.AppTestSupport.waitForToast;
import static com.cynono.storelm.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.cynono.storelm.AppTestSupport;
import com.cynono.storelm.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import storeapi.ShopApiServer;

/** Friends and gold gifts, family accounts (J40, J41). */
@RunWith(RobolectricTestRunner.class)
public class FriendJobsTest {
    private ShopApiServer server;

    @Before
    public void pointAtServer() throws Exception {
        // Fetched before each test, because addFamily reads SMS codes from it.
        server = AppTestSupport.server();
    }

    private static double gold(String uid) {
        // Reads the stored gold balance as a double, so tests compare it within a tolerance.
        return storedUser(uid).get("gold").getAsDouble();
    }

    /** Opens the friends screen's add dialog and sends the phone. */
    private static void invite(MineHYActivity friends, String phone) {
        // Opens the add dialog, writes the phone into its friend_code field and sends; the latest
        // dialog is the one this click just opened.
        click(friends, R.id.yaoqing_friend);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.friend_code)).setText(phone);
        click(dialog.findViewById(R.id.get_code_rela));
    }

    @Test
    public void aFriendFoundByPhoneIsInvitedAcceptedAndListed() throws Exception {
        logIn("13813000001", "storelm2024");
        invite(Robolectric.setupActivity(MineHYActivity.class), "13813000002");
        waitForToast("发送邀请成功");

        logIn("13813000002", "storelm2024");
        MineHYActivity invited = Robolectric.setupActivity(MineHYActivity.class);
        // The count of one invitation is awaited before check_line2 switches the list.
        waitUntil("the invitations", () -> text(invited.getWindow().getDecorView(), R.id.all_sy).equals("(1)"));
        click(invited, R.id.check_line2);
        // The row is found by the inviter's name, and its tv_money view is the one clicked before
        // the dialog's OK; afterwards the same view reads as accepted.
        click(waitForRow(invited, R.id.hy_listview, R.id.tv_name, "邀请测试").findViewById(R.id.tv_money));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rela_ok));
        waitForRow(invited, R.id.hy_listview, R.id.tv_money, "已接受");

        // A fresh screen for the invited user lists the inviter; after logging back in, the
        // inviter's fresh screen lists the invited user, with the middle digits of the phone
        // masked.
        waitForRow(Robolectric.setupActivity(MineHYActivity.class), R.id.hy_listview, R.id.tv_name, "邀请测试");
        logIn("13813000001", "storelm2024");
        View friend = waitForRow(Robolectric.setupActivity(MineHYActivity.class), R.id.hy_listview, R.id.tv_name, "好友测试");
        assertEquals("138****0002", text(friend, R.id.tv_phone));
    }

    @Test
    public void theEarningsScreenListsTheInvitationsReceived() throws Exception {
        logIn("13800000001", "storelm2024");
        // money_type 1 opens the earnings list, and after check_line2 it shows an invitation
        // seeded from another user.
        MineHY_ListActivity earnings = AppTestSupport.open(MineHY_ListActivity.class, "money_type", "1");
        click(earnings, R.id.check_line2);
        waitForRow(earnings, R.id.hy_listview, R.id.tv_name, "亲情测试");   // 13004's invitation
    }

    @Test
    public void anUnknownPhoneOneselfOrAFriendAgainIsRefused() throws Exception {
        logIn("13813000003", "storelm2024");
        MineHYActivity friends = Robolectric.setupActivity(MineHYActivity.class);
        // Three refusals in turn on the same screen: an unregistered phone, the user's own phone,
        // and a phone already in the friend list.
        invite(friends, "13899999999");
        waitForToast("该手机号未注册");
        invite(friends, "13813000003");
        waitForToast("不能选择自己");
        invite(friends, "13813000004");
        waitForToast("你们已经是好友了");
    }

    /** The gift screen of the friend's row, opened as its 转赠 button opens it. */
    private static MineStoreZz1Activity giftScreen() {
        MineHYActivity friends = Robolectric.setupActivity(MineHYActivity.class);
        // Clicks the friend row's zhuanzeng button, then builds the gift screen from the intent
        // the friends screen started, because Robolectric records started activities without
        // launching them; it returns once the balance label is drawn.
        click(waitForRow(friends, R.id.hy_listview, R.id.tv_name, "亲情测试").findViewById(R.id.zhuanzeng));
        MineStoreZz1Activity gift = Robolectric.buildActivity(MineStoreZz1Activity.class, waitForStart(friends)).setup().get();
        waitUntil("the balance", () -> text(gift.getWindow().getDecorView(), R.id.zk_text_num).startsWith("可转赠数量:"));
        return gift;
    }

    @Test
    public void goldGivenToAFriendMovesBetweenTheTwoBalancesAndIsRecorded() throws Exception {
        logIn("13813000003", "storelm2024");
        double sender = gold("13003");
        double receiver = gold("13004");
        MineStoreZz1Activity gift = giftScreen();
        // The balance label shows the sender's stored gold to two decimals.
        assertEquals(String.format("可转赠数量:%.2f", sender), text(gift.getWindow().getDecorView(), R.id.zk_text_num));
        assertEquals("13813000004", text(gift.getWindow().getDecorView(), R.id.tv_phone));
        type(gift, R.id.ed_money_num, "12.5");
        click(gift, R.id.tv_ok);
        waitForToast("赠送成功！");
        assertTrue(gift.isFinishing());
        // The balances are read before the gift, so the sender should hold 12.5 less and the
        // receiver 12.5 more.
        assertEquals(sender - 12.5, gold("13003"), 0.001);
        assertEquals(receiver + 12.5, gold("13004"), 0.001);

        // qq_money_center starts the records screen, which is built from that intent; the record
        // for the receiver's phone shows the amount as -12.50.
        click(gift, R.id.qq_money_center);
        Activity records = Robolectric.buildActivity(MineStoreZzListActivity.class, shadowOf(gift).getNextStartedActivity()).setup().get();
        View record = waitForRow(records, R.id.hy_listview, R.id.zz_phone, "13813000004");
        assertEquals("-12.50", text(record, R.id.zz_money));
    }

    @Test
    public void moreGoldThanTheBalanceIsRefusedAndNothingMoves() throws Exception {
        logIn("13813000003", "storelm2024");
        double sender = gold("13003");
        MineStoreZz1Activity gift = giftScreen();
        type(gift, R.id.ed_money_num, "1000");
        // An amount above the balance brings the shortage toast, keeps the screen open and leaves
        // the sender's stored gold unchanged.
        click(gift, R.id.tv_ok);
        waitForToast("折扣金不足");
        assertFalse(gift.isFinishing());
        assertEquals(sender, gold("13003"), 0.001);
    }

    /** MineStoreAddActivity's add screen, filled in with the phone, its code and the remark, sent. */
    private Activity addFamily(MineStoreAddActivity family, String phone, String remark) {
        // tv_ok on the family screen starts the add form, which is built from that intent.
        // waitForAnswer sits between the code request and smsSentTo so the server has recorded the
        // code before it is read.
        click(family, R.id.tv_ok);
        Intent form = shadowOf(family).getNextStartedActivity();
        MineStoreAddaActivity add = Robolectric.buildActivity(MineStoreAddaActivity.class, form).setup().get();
        type(add, R.id.et_tel, phone);
        click(add, R.id.tv_get_code);
        waitForAnswer();
        type(add, R.id.et_code, server.smsSentTo(phone));
        type(add, R.id.et_pwd, remark);
        click(add, R.id.tv_ok);
        // Returns the form so the caller can check whether it finished or stayed open.
        return add;
    }

    @Test
    public void aFamilyAccountIsAddedWithItsCodeAndListed() throws Exception {
        logIn("13813000005", "storelm2024");
        MineStoreAddActivity family = Robolectric.setupActivity(MineStoreAddActivity.class);
        Activity add = addFamily(family, "13813000002", "表妹");
        waitUntil("the form to close", add::isFinishing);
        // Robolectric does not pass a finished activity's result back, so it is handed to the
        // family screen here before the row is awaited.
        shadowOf(family).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        View row = waitForRow(family, R.id.hy_listview, R.id.tv_name, "13813000002");
        // The row shows the phone in tv_name and the remark in tv_phone.
        assertEquals("表妹", text(row, R.id.tv_phone));
        waitForText(family, "表妹");   // drawn by the list, and again once the screen is reopened
        waitForText(Robolectric.setupActivity(MineStoreAddActivity.class), "表妹");
    }

    @Test
    public void familyAccountsStopAtTheLimitAndNeedARegisteredPhone() throws Exception {
        logIn("13813000004", "storelm2024");
        MineStoreAddActivity family = Robolectric.setupActivity(MineStoreAddActivity.class);
        // This user is at the family account limit, so the first add is refused; the second add,
        // with an unregistered phone, is refused for that reason instead.
        Activity add = addFamily(family, "13813000002", "姐妹");
        waitForToast("亲情账号已达上限");
        assertFalse(add.isFinishing());

        add = addFamily(family, "13899999998", "朋友");
        waitForToast("该手机号未注册");
        assertFalse(add.isFinishing());
    }
}
