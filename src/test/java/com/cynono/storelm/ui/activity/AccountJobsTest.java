/*
 * Drives the app's account screens under Robolectric against the shop API replacement: password
 * and SMS-code login, registration, account cancellation and password reset. Tests type into the
 * screens' fields and click their buttons as a person would. They then check the started screen, a
 * toast, or the screen finishing, along with what the app stored in SpUtils or what the server
 * stored. SMS codes are not guessed but read off the server's SMS log once the screen has asked
 * for one.
 */
package com.cynono.storelm.ui.activity;

import static com.cynono.storelm.AppTestSupport.click;
import static com.cynono.storelm.AppTestSupport.clickInDialog;
import static com.cynono.storelm.AppTestSupport.stored;
import static com.cynono.storelm.AppTestSupport.storedUser;
import static com.cynono.storelm.AppTestSupport.type;
import static com.cynono.storelm.AppTestSupport.waitForStart;
import static com.cynono.storelm.AppTestSupport.waitForToast;
import static com.cynono.storelm.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.cynono.storelm.AppTestSupport;
import com.cynono.storelm.R;
import com.cynono.storelm.ui.activity.mine.MinePwdActivity;
import com.cynono.storelm.ui.activity.mine.MineUserOffActivity;
import com.gclibrary.SpUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import storeapi.ShopApiServer;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private ShopApiServer server;

    /**
     * AppTestSupport starts the server once for the whole run, so all tests here share its stored
     * accounts, and each registering test uses a phone number of its own.
     */
    @Before
    public void pointAtServer() throws Exception {
        server = AppTestSupport.server();
    }

    /** Asks the screen for a code (its tv_get_code) and reads it off the SMS log. */
    private String smsCode(Activity activity, String phone) {
        click(activity, R.id.tv_get_code);
        // waitUntil runs the main looper between checks until the server has logged a code for
        // this phone; reading smsSentTo any earlier could give null.
        waitUntil("the SMS code", () -> server.smsSentTo(phone) != null);
        return server.smsSentTo(phone);
    }

    /**
     * Submits the form and returns without waiting; callers wait for the outcome themselves,
     * either the next started screen or a toast.
     */
    private LoginActivity loginWithPassword(String phone, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_tel, phone);
        type(login, R.id.et_pwd, password);
        click(login, R.id.tv_ok);
        return login;
    }

    /**
     * A started intent names its target by component class name, so the names are compared rather
     * than classes.
     */
    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * Logs in as an account the server already holds; it is expected to carry user id 10001 and to
     * leave a non-empty token and the phone as account id in SpUtils.
     */
    @Test
    public void logInWithPasswordStoresTheUserAndOpensMain() {
        LoginActivity login = loginWithPassword("13800000001", "storelm2024");
        assertOpens(MainActivity.class, waitForStart(login));
        assertEquals("10001", SpUtils.getInstance().getUserID());
        assertFalse(SpUtils.getInstance().getUserToken().isEmpty());
        assertEquals("13800000001", SpUtils.getInstance().getAccountId());
    }

    @Test
    public void wrongPasswordIsRefusedAndShown() {
        // A refused login shows the toast and starts no screen, so the next started activity is
        // null.
        LoginActivity login = loginWithPassword("13800000001", "wrong-password");
        waitForToast("密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void logInWithSmsCode() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.tv_login_type);
        type(login, R.id.et_tel, "13800000001");
        // The code typed into et_code is the one the server logged as sent to this phone.
        type(login, R.id.et_code, smsCode(login, "13800000001"));
        click(login, R.id.tv_ok);
        assertOpens(MainActivity.class, waitForStart(login));
        assertEquals("10001", SpUtils.getInstance().getUserID());
    }

    /** Registers the phone on RegisterActivity, as a person would, and gives its new user id. */
    private String register(String phone, String password) {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        type(register, R.id.et_tel, phone);
        type(register, R.id.et_pwd, password);
        type(register, R.id.et_pwd_ag, password);
        click(register, R.id.tv_private);
        type(register, R.id.et_code, smsCode(register, phone));
        click(register, R.id.tv_ok);
        // Registration counts as done once the screen finishes itself, and only then is the toast
        // checked.
        waitUntil("the registration", register::isFinishing);
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
        // The new uid is read from the server's stored user row for the phone, because the caller
        // needs it to look the account up.
        return stored("users", "phone", phone).get("uid").getAsString();
    }

    @Test
    public void registerANewAccountThenLogInWithIt() {
        register("13900000007", "abc12345");
        assertOpens(MainActivity.class, waitForStart(loginWithPassword("13900000007", "abc12345")));
    }

    /**
     * Registers an account, checks it starts with an amount and gold of 0, cancels it through
     * MineUserOffActivity while logged in, then checks that the next registration gets a different
     * uid.
     */
    @Test
    public void aRegisteredAccountStartsWithNothingAndOnceCancelledItsUidIsNotGivenAgain() throws Exception {
        String uid = register("13900000008", "abc12345");
        // Both fields are joined into one string so that a single assertion covers both values.
        assertEquals("0 0", storedUser(uid).get("amount") + " " + storedUser(uid).get("gold"));
        // The full login flow runs first, so the token, user id and account are stored before the
        // cancellation screen is set up.
        AppTestSupport.logIn("13900000008", "abc12345");
        MineUserOffActivity off = Robolectric.setupActivity(MineUserOffActivity.class);
        click(off, R.id.tv_private);
        click(off, R.id.tv_ok);
        clickInDialog(R.id.dialog_rela_ok);
        assertOpens(LoginActivity.class, waitForStart(off));   // cancelling reads its balance: 0

        // The cancelled account's uid is expected not to be handed out again to the next
        // registration.
        assertNotEquals(uid, register("13900000009", "abc12345"));
    }

    /**
     * Submitting with only a code is stopped on the screen itself: the toast shows and the screen
     * stays open.
     */
    @Test
    public void registerWithEmptyPhoneIsStoppedByTheScreen() {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        type(register, R.id.et_code, "123456");
        click(register, R.id.tv_ok);
        waitForToast("手机号不能为空！");
        assertFalse(register.isFinishing());
    }

    /**
     * Opens MinePwdActivity from the login screen's tv_forget, runs the reset with the intent that
     * screen built, then logs in with the new password.
     */
    @Test
    public void resetAForgottenPasswordThenLogInWithTheNewOne() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.tv_forget);
        Intent forgot = shadowOf(login).getNextStartedActivity();
        assertOpens(MinePwdActivity.class, forgot);

        MinePwdActivity reset = Robolectric.buildActivity(MinePwdActivity.class, forgot).setup().get();
        type(reset, R.id.et_tel, "13800000002");
        type(reset, R.id.et_code, smsCode(reset, "13800000002"));
        // tv_ok is pressed twice: once after the phone and code, and again after both password
        // fields hold the new password.
        click(reset, R.id.tv_ok);
        type(reset, R.id.et_pwd, "newpass2025");
        type(reset, R.id.et_pwd2, "newpass2025");
        click(reset, R.id.tv_ok);
        waitUntil("the reset to finish the screen", reset::isFinishing);

        // The same phone now logs in with the new password, which shows the server kept the reset.
        assertOpens(MainActivity.class, waitForStart(loginWithPassword("13800000002", "newpass2025")));
    }
}
