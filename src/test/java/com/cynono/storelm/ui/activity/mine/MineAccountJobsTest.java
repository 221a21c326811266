/*
 * Tests the account screens reached from the mine tab: logging out, cancelling the account,
 * changing the nickname and avatar, the phone screen, real-name submission and the pay password.
 * Each test logs in a user of its own, drives the screens through Robolectric, and checks the
 * server's stored user along with what the screens show. Results that Robolectric does not deliver
 * by itself are fed in with receiveResult, and clicks inside dialogs go through clickInDialog,
 * which also idles the main looper.
 */
package com.cynono.storelm.ui.activity.mine;

import static com.cynono.storelm.AppTestSupport.click;
import static com.cynono.storelm.AppTestSupport.logIn;
import static com.cynono.storelm.AppTestSupport.mainOnTab;
import static com.cynono.storelm.AppTestSupport.shownTab;
import static com.cynono.storelm.AppTestSupport.storedUser;
import static com.cynono.storelm.AppTestSupport.type;
import static com.cynono.storelm.AppTestSupport.waitForScreen;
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
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.cynono.storelm.AppTestSupport;
import com.cynono.storelm.R;
import com.cynono.storelm.UserManager;
import com.cynono.storelm.ui.activity.LoginActivity;
import com.cynono.storelm.ui.activity.MainActivity;
import com.gclibrary.SpUtils;
import com.google.gson.JsonObject;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import storeapi.ShopApiServer;

@RunWith(RobolectricTestRunner.class)
public class MineAccountJobsTest {
    private ShopApiServer server;

    @Before
    public void pointAtServer() throws Exception {
        // Read before each test for the SMS codes, the stored files and the server's url.
        server = AppTestSupport.server();
    }

    private static String text(View view) {
        // Casts the view to TextView, so it fails on any other kind of view.
        return ((TextView) view).getText().toString();
    }

    /** Clicks the row of the list (MineFragment's lv) that shows the name. */
    private static void clickRow(ViewGroup list, String name) {
        // Compares each child's tv text exactly and clicks the first match; only the list's
        // current children are searched, and no match throws an AssertionError naming the row.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i).findViewById(R.id.tv)).equals(name)) {
                click(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Types one digit into each box of the pin view. */
    private static void typePin(ViewGroup view, String pin, int[] next) {
        // Walks the children depth first and gives each EditText the next character of the pin.
        // next is a one-element array so the position carries across recursive calls; more boxes
        // than characters would throw StringIndexOutOfBoundsException.
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof EditText) {
                ((EditText) child).setText(String.valueOf(pin.charAt(next[0]++)));
            } else if (child instanceof ViewGroup) {
                typePin((ViewGroup) child, pin, next);
            }
        }
    }

    /** Clicks the view of the latest dialog (dialog_center's confirm button, and the like). */
    private static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        // Idling the main looper runs what the click posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logOutFromSettingsReturnsToLoginAndForgetsTheUser() throws Exception {
        logIn("13812000001", "storelm2024");
        ActivityController<MainActivity> main = mainOnTab(R.id.tab_mine);
        View mine = shownTab(main.get());
        waitUntil("the user's name", () -> text(mine.findViewById(R.id.tv_name)).equals("退出测试"));
        click(mine.findViewById(R.id.iv_set));
        MineCenterSetActivity settings = waitForScreen(main.get(), MineCenterSetActivity.class);

        // Logging out starts the login screen with FLAG_ACTIVITY_CLEAR_TASK, and it clears both
        // the saved user id and the in-memory user.
        click(settings, R.id.tv_ok);
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", SpUtils.getInstance().getUserID());
        assertNull(UserManager.getUserManager().getUserEntity());
    }

    @Test
    public void aCancelledAccountCanNoLongerLogIn() throws Exception {
        logIn("13812000002", "storelm2024");
        MineUserOffActivity off = Robolectric.setupActivity(MineUserOffActivity.class);
        click(off, R.id.tv_ok);
        // Without the notice ticked, the click gives only the toast and no dialog is showing.
        waitForToast("请先阅读注销须知");
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // Ticking tv_private accepts the notice; the confirm dialog's OK then deletes the stored
        // user and starts the login screen.
        click(off, R.id.tv_private);
        click(off, R.id.tv_ok);
        clickInDialog(R.id.dialog_rela_ok);
        assertEquals(LoginActivity.class.getName(), waitForStart(off).getComponent().getClassName());
        assertNull(storedUser("12002"));

        // Logging in again with the same phone brings the unregistered toast, because the stored
        // user is gone.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_tel, "13812000002");
        type(login, R.id.et_pwd, "storelm2024");
        click(login, R.id.tv_ok);
        waitForToast("该手机号未注册");
    }

    @Test
    public void cancellingWithMoneyLeftIsRefusedWithTheReason() throws Exception {
        logIn("13812000007", "storelm2024");
        MineUserOffActivity off = Robolectric.setupActivity(MineUserOffActivity.class);
        click(off, R.id.tv_private);
        click(off, R.id.tv_ok);
        Dialog confirm = ShadowDialog.getLatestDialog();
        clickInDialog(R.id.dialog_rela_ok);
        // The refusal arrives as a new dialog, so the wait requires a dialog other than the
        // confirm one that has a title view.
        waitUntil("the refusal", () -> ShadowDialog.getLatestDialog() != confirm
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title) != null);
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertEquals("温馨提示", text(refusal.findViewById(R.id.dialog_title)));
        assertEquals("账户还有余额66.50元，无法注销",
                text(refusal.findViewById(R.id.dialog_tv_msg)));
        // The user stays stored and the screen stays open.
        assertTrue(storedUser("12007") != null);
        assertFalse(off.isFinishing());
    }

    @Test
    public void aNewNicknameAndAvatarShowOnTheMineTab() throws Exception {
        logIn("13812000003", "storelm2024");
        ActivityController<MainActivity> main = mainOnTab(R.id.tab_mine);
        View mine = shownTab(main.get());
        waitUntil("the user's name", () -> text(mine.findViewById(R.id.tv_name)).equals("资料测试"));
        click(mine.findViewById(R.id.iv_head));
        MineUserActivity profile = waitForScreen(main.get(), MineUserActivity.class);

        click(profile, R.id.ll_nick);
        MineNickActivity nick = waitForScreen(profile, MineNickActivity.class);
        type(nick, R.id.et_nick, "新的昵称");
        click(nick, R.id.tv_ok);
        // The nick screen finishing marks the save; the mine tab is checked for the new name only
        // after the main screen resumes below.
        waitUntil("the nickname to be saved", nick::isFinishing);

        File picture = new File(profile.getCacheDir(), "avatar-test.jpg");
        // Eight bytes that begin and end with the JPEG start and end markers; the stored file's
        // length is compared with this 8.
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9});
        click(profile, R.id.ll_head);
        clickInDialog(R.id.gaode);
        // Clicking the dialog's gaode view starts an ACTION_GET_CONTENT pick for result, which is
        // answered with the file's Uri.
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // A non-empty stored avatar marks the end of the upload.
        waitUntil("the avatar to be saved", () -> !storedUser("12003").get("avatar").getAsString().isEmpty());
        String avatar = storedUser("12003").get("avatar").getAsString();
        // The avatar is a URL under the server's uploads path, and stripping server.url() from it
        // gives the key of the stored bytes.
        assertTrue(avatar.startsWith(server.url() + "/uploads/"));
        assertEquals(8, server.files.get(avatar.substring(server.url().length())).length);

        // After a pause and resume of the main screen, the mine tab is expected to show the new
        // nickname, and the in-memory user holds the uploaded avatar URL.
        main.pause().resume();
        waitUntil("the new nickname on the mine tab",
                () -> text(mine.findViewById(R.id.tv_name)).equals("新的昵称"));
        assertEquals(avatar, UserManager.getUserManager().getUserEntity().avatar);
    }

    @Test
    public void anAvatarTakenWithTheCameraIsUploaded() throws Exception {
        logIn("13800000003", "storelm2024");
        // Both permissions are granted and an activity is registered for ACTION_IMAGE_CAPTURE, so
        // the profile screen finds a handler and starts the capture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.example";
        camera.activityInfo.name = "camera.example.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        MineUserActivity profile = Robolectric.setupActivity(MineUserActivity.class);
        click(profile, R.id.ll_head);
        clickInDialog(R.id.baidu);
        Intent capture = shadowOf(profile).getNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri lies under the app provider's pictures path, and removing its last
        // segment leaves exactly that prefix.
        assertEquals("content://com.cynono.storelm.provider/pictures/", output.toString().replace(output.getLastPathSegment(), ""));
        // A camera writes its picture to EXTRA_OUTPUT and returns no data. Here five bytes are
        // written to the pictures file named by the Uri's last segment, then RESULT_OK comes back
        // with a null intent.
        Files.write(new File(profile.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()).toPath(),
                new byte[]{(byte) 0xFF, (byte) 0xD8, 9, (byte) 0xFF, (byte) 0xD9});
        shadowOf(profile).receiveResult(capture, Activity.RESULT_OK, null);
        waitUntil("the avatar to be saved", () -> !storedUser("10003").get("avatar").getAsString().isEmpty());
        String avatar = storedUser("10003").get("avatar").getAsString();
        // 5 is the number of bytes written above.
        assertEquals(5, server.files.get(avatar.substring(server.url().length())).length);
    }

    @Test
    public void thePhoneScreenIsOnlyItsTwoStepsAndTheCodeCountdown() {
        MinePhoneActivity phone = Robolectric.setupActivity(MinePhoneActivity.class);
        // The first tv_ok moves the screen to its second step, which changes the field's label and
        // the button's text.
        click(phone, R.id.tv_ok);
        assertEquals("新手机号码", text(phone.findViewById(R.id.tv_tel)));
        assertEquals("确认", text(phone.findViewById(R.id.tv_ok)));
        click(phone, R.id.tv_get_code);
        // One second of main-looper time after the code request, the countdown reads 59 seconds
        // and the button is disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s可重新发送", text(phone.findViewById(R.id.tv_get_code)));
        assertFalse(phone.findViewById(R.id.tv_get_code).isEnabled());
    }

    @Test
    public void aRealNameSubmissionShowsItsResultAndAnEmptyIdNumberIsStopped() throws Exception {
        logIn("13812000004", "storelm2024");
        ActivityController<MainActivity> main = mainOnTab(R.id.tab_mine);
        clickRow(shownTab(main.get()).findViewById(R.id.lv), "实名认证");
        MineRealActivity real = waitForScreen(main.get(), MineRealActivity.class);
        type(real, R.id.et_name, "王四");
        click(real, R.id.tv_ok);
        waitForToast("身份证号不能为空");
        // With only a name typed, the empty-id toast appears and nothing is stored under kyc.
        assertFalse(storedUser("12004").has("kyc"));

        type(real, R.id.et_no, "110101199003071234");
        click(real, R.id.tv_ok);
        MineRealResultActivity result = waitForScreen(real, MineRealResultActivity.class);
        assertEquals("恭喜您，通过认证", text(result.findViewById(R.id.tv_result)));
        // The kyc object holds the name, the id number under bank_no, and the account's phone.
        JsonObject kyc = storedUser("12004").getAsJsonObject("kyc");
        assertEquals("王四", kyc.get("name").getAsString());
        assertEquals("110101199003071234", kyc.get("bank_no").getAsString());
        assertEquals("13812000004", kyc.get("phone").getAsString());
    }

    /** From the mine tab's pay password row: the SMS code, then the six digits. */
    private void setPayPassword(ActivityController<MainActivity> main, String pin, String done) {
        // Runs the whole flow from the mine tab: request a code, read it from the server once
        // recorded, confirm, then type six digits on the next screen. done is the expected toast,
        // which differs between setting the password the first time and changing it.
        clickRow(shownTab(main.get()).findViewById(R.id.lv), "支付密码");
        MineZfPwdActivty code = waitForScreen(main.get(), MineZfPwdActivty.class);
        click(code, R.id.tv_get_code);
        waitUntil("the SMS code", () -> server.smsSentTo("13812000005") != null);
        type(code, R.id.et_code, server.smsSentTo("13812000005"));
        click(code, R.id.tv_ok);
        MineZfPwd1Activty password = waitForScreen(code, MineZfPwd1Activty.class);
        // new int[1] starts typing at the pin's first character.
        typePin(password.findViewById(R.id.pinView), pin, new int[1]);
        click(password, R.id.tv_ok);
        waitForToast(done);
        assertTrue(password.isFinishing());
    }

    @Test
    public void aPayPasswordIsSetThenChanged() throws Exception {
        logIn("13812000005", "storelm2024");
        ActivityController<MainActivity> main = mainOnTab(R.id.tab_mine);
        setPayPassword(main, "123456", "设置成功！");
        // The stored pay_password is compared as plain text after each run.
        assertEquals("123456", storedUser("12005").get("pay_password").getAsString());
        setPayPassword(main, "654321", "修改成功！");
        assertEquals("654321", storedUser("12005").get("pay_password").getAsString());
    }

    @Test
    public void aPinEmptiedAfterItWasCompleteIsNotSent() {
        // Built without logging in, with type 0 and a code extra, the extras the screen reads from
        // its intent.
        MineZfPwd1Activty password = Robolectric.buildActivity(MineZfPwd1Activty.class,
                new Intent().putExtra("type", "0").putExtra("code", "123456")).setup().get();
        ViewGroup pin = password.findViewById(R.id.pinView);
        typePin(pin, "123456", new int[1]);
        // All six boxes were filled before focus moved back to the first one; submitting
        // afterwards still brings the empty-password toast.
        pin.getFocusables(View.FOCUS_FORWARD).get(0).requestFocus();   // a tapped box empties
        click(password, R.id.tv_ok);
        waitForToast("密码不能为空");
    }
}
