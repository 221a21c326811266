/*
 * Drives the mine tab and the screens it opens under Robolectric against the test API server,
 * checking both what the views show and what the server's stored JSON holds afterwards. Each test
 * logs in, starts the main activity on the mine tab, and clicks through to the balance details,
 * top-up, sign-in calendar, invite or order screens. Views that fill in from server answers are
 * polled with waitUntil or waitRunning. Server state is read through server.data and storedUser,
 * so the assertions wait for the app's writes instead of racing them.
 */
package com.cynono.storelm.ui.activity.mine;

import static com.cynono.storelm.AppTestSupport.click;
import static com.cynono.storelm.AppTestSupport.logIn;
import static com.cynono.storelm.AppTestSupport.mainOnTab;
import static com.cynono.storelm.AppTestSupport.shownTab;
import static com.cynono.storelm.AppTestSupport.storedUser;
import static com.cynono.storelm.AppTestSupport.text;
import static com.cynono.storelm.AppTestSupport.waitForScreen;
import static com.cynono.storelm.AppTestSupport.waitForToast;
import static com.cynono.storelm.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import com.cynono.storelm.AppTestSupport;
import com.cynono.storelm.R;
import com.cynono.storelm.ui.activity.MainActivity;
import com.cynono.storelm.ui.activity.WebsYQActivity;
import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import storeapi.ShopApiServer;

@RunWith(RobolectricTestRunner.class)
public class MineWalletJobsTest {
    /**
     * Set before every test by pointAtServer; only the top-up test reads its data directly, to
     * find the cancelled recharge.
     */
    private ShopApiServer server;

    @Before
    public void pointAtServer() throws Exception {
        server = AppTestSupport.server();
    }

    /** Waits with the clock running, so that lists lay out and animations play. */
    private static void waitRunning(String what, BooleanSupplier condition) {
        waitUntil(what, () -> {
            // Each poll first advances the paused main looper by 50 ms, which runs posted and
            // delayed work such as layout passes and animation frames. Without this, a
            // RecyclerView or GridView that is filled after a delay would never be seen with
            // children.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** The texts of the view id in the rows the list shows. */
    private static List<String> rows(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only the children attached right now are read, in layout order, so rows that are
        // scrolled away or not yet laid out are missing; callers wait for the expected child count
        // first.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), id));
        }
        return texts;
    }

    /** The text of the QR code in the image view. */
    private static String qrText(ImageView view) throws Exception {
        // The image may be a RoundedDrawable, whose source bitmap is used, or otherwise a plain
        // BitmapDrawable; any other drawable fails the cast.
        Bitmap bitmap = view.getDrawable() instanceof RoundedDrawable
                ? ((RoundedDrawable) view.getDrawable()).getSourceBitmap()
                : ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Pixels are copied as ARGB ints, row by row with the bitmap width as the stride, which is
        // the layout RGBLuminanceSource takes; a 200 by 200 image needs 40000 entries.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // HybridBinarizer turns the luminance into black and white before QRCodeReader decodes it;
        // if no code is found, decode throws and the test fails instead of getting text.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void theWalletShowsItsBalanceAndDetailsAndAnUnpaidTopUpLeavesIt() throws Exception {
        logIn("13812000007", "storelm2024");
        ActivityController<MainActivity> main = mainOnTab(R.id.tab_mine);
        View mine = shownTab(main.get());
        // The balance arrives from the server after the tab loads, so it is polled; the second
        // amount is read only once the first has shown.
        waitUntil("the balance", () -> text(mine, R.id.tv_ye).equals("\uffe566.50"));
        assertEquals("\uffe512.00", text(mine, R.id.tv_zkjj));

        click(mine.findViewById(R.id.ll_ye));
        MineMoneyActivity details = waitForScreen(main.get(), MineMoneyActivity.class);
        assertEquals("余额明细", text(details.getWindow().getDecorView(), R.id.money_title));
        RecyclerView lines = ((JRecyclerView) details.findViewById(R.id.jrv)).getRecyclerView();
        waitRunning("the balance lines", () -> lines.getChildCount() == 2);
        // The two lines, an outflow of 33.50 and an inflow of 100.00, net to the balance shown on
        // the tab: 100.00 - 33.50 = 66.50.
        assertEquals(List.of("订单支付", "充值"), rows(lines, R.id.tv_type));
        assertEquals(List.of("-33.50 | 支出", "+100.00 | 收入"), rows(lines, R.id.tv_price));

        click(mine.findViewById(R.id.tv_cz));
        MineCzActivity topUp = waitForScreen(main.get(), MineCzActivity.class);
        GridView amounts = topUp.findViewById(R.id.gv_money);
        // The three preset amounts and the balance both load asynchronously, so one wait covers
        // both.
        waitRunning("the amounts and the balance", () -> amounts.getChildCount() == 3
                && text(topUp.getWindow().getDecorView(), R.id.tv_money).equals("66.50"));
        // The second preset is picked; the wait below accepts only a recharge of 100, so that is
        // the amount this child carries.
        click(amounts.getChildAt(1));
        click(topUp, R.id.tv_ok);
        // The first recharge of user 12007 with status 2 decides the wait. It passes only if that
        // recharge's money is 100, and polling goes on while no such record exists.
        waitUntil("the unpaid top-up to be cancelled", () -> {
            for (JsonElement e : server.data.getAsJsonArray("recharges")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("uid").getAsString().equals("12007") && o.get("status").getAsInt() == 2) {
                    return o.get("money").getAsDouble() == 100;
                }
            }
            return false;
        });
        // Nothing was paid, so the balance on the server and on screen is still 66.50.
        assertEquals(66.5, storedUser("12007").get("amount").getAsDouble(), 0);
        assertEquals("66.50", text(topUp.getWindow().getDecorView(), R.id.tv_money));

        // The other payment way is refused with a toast before any charge, and the balance is
        // checked again to show it.
        click(topUp, R.id.ll_wechat);
        click(topUp, R.id.tv_ok);
        waitForToast("暂未开通微信支付");
        assertEquals(66.5, storedUser("12007").get("amount").getAsDouble(), 0);
    }

    @Test
    public void signingInMarksTodayAndASecondSignInIsRefused() throws Exception {
        logIn("13812000006", "storelm2024");
        ActivityController<MainActivity> main = mainOnTab(R.id.tab_mine);
        View mine = shownTab(main.get());
        // The sign-in row becomes visible only after its days load, so this wait keeps the clock
        // running.
        waitRunning("the sign-in days", () -> mine.findViewById(R.id.sign_in_line).getVisibility() == View.VISIBLE);
        assertEquals("立即签到", text(mine, R.id.now_signin_tv));

        click(mine.findViewById(R.id.now_signin));
        // The reward comes as an alert dialog. The latest one is null-checked because none may
        // exist yet, and then its message is compared.
        waitRunning("the reward", () -> ShadowAlertDialog.getLatestAlertDialog() != null && "已签到1天，获得0.1折扣金"
                .equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        waitRunning("today signed", () -> text(mine, R.id.now_signin_tv).equals("明日再来"));
        // After the 0.1 reward, the stored gold is 2.6, and the tab shows it with two decimals.
        assertEquals("\uffe52.60", text(mine, R.id.tv_zkjj));
        JsonObject user = storedUser("12006");
        // The new date is stored in ISO form, as LocalDate.toString gives it, as the first entry
        // of sign_dates.
        assertEquals(LocalDate.now().toString(), user.getAsJsonArray("sign_dates").get(0).getAsString());
        assertEquals(2.6, user.get("gold").getAsDouble(), 0.001);

        // A second tap on the same day is refused with a toast and adds no date, so sign_dates
        // still holds one entry.
        click(mine.findViewById(R.id.now_signin));
        waitForToast("今天已经签到了哦~");
        assertEquals(1, storedUser("12006").getAsJsonArray("sign_dates").size());

        click(mine.findViewById(R.id.sign_in_btn));
        MineCalendarActivity calendar = waitForScreen(main.get(), MineCalendarActivity.class);
        RecyclerView month = calendar.findViewById(R.id.everday_sign_in_list);
        // signin_num reads 1 once the month has loaded with today signed.
        waitRunning("the month", () -> text(calendar.getWindow().getDecorView(), R.id.signin_num).equals("1"));
        assertEquals("明日再来", text(calendar.getWindow().getDecorView(), R.id.now_signin_tv));
        // A holder is created and bound by hand, so today's cell is checked whatever the list has
        // laid out. Positions are zero-based days of the month, so on the 15th it binds position
        // 14.
        RecyclerView.ViewHolder today = month.getAdapter().createViewHolder(month, 0);
        month.getAdapter().bindViewHolder(today, LocalDate.now().getDayOfMonth() - 1);
        // The cell for today gets a drawable in get_sign_today once today is signed.
        assertNotNull(((ImageView) today.itemView.findViewById(R.id.get_sign_today)).getDrawable());
    }

    @Test
    public void aStreakOfDaysRaisesTheRewardAndTheReminderCanBeSwitchedOn() throws Exception {
        logIn("13812000008", "storelm2024");
        // Two consecutive past days are written into the stored user before the tab opens, so the
        // app loads a streak of 2.
        JsonArray signed = new JsonArray();
        signed.add(LocalDate.now().minusDays(2).toString());
        signed.add(LocalDate.now().minusDays(1).toString());
        storedUser("12008").add("sign_dates", signed);
        View mine = shownTab(mainOnTab(R.id.tab_mine).get());
        waitRunning("the sign-in days", () -> text(mine, R.id.signin_num).equals("2"));

        click(mine.findViewById(R.id.now_signin));
        // Today extends the streak to 3 days, and the reward grows with it: 0.1 for one day in the
        // test above, 0.3 for three here.
        waitRunning("the reward", () -> ShadowAlertDialog.getLatestAlertDialog() != null && "已签到3天，获得0.3折扣金"
                .equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        waitRunning("today signed", () -> text(mine, R.id.signin_num).equals("3"));
        // Compared with a tolerance of 0.001 because the stored gold is a double.
        assertEquals(0.3, storedUser("12008").get("gold").getAsDouble(), 0.001);

        // The reminder switch is saved on the server as is_sign set to 1, and the wait polls for
        // that.
        click(mine.findViewById(R.id.notice_switch));
        waitUntil("the reminder on", () -> storedUser("12008").get("is_sign").getAsInt() == 1);
    }

    @Test
    public void signingInWithTodayScrolledOutOfSightStillGivesTheReward() throws Exception {
        logIn("13812000009", "storelm2024");
        JsonArray signed = new JsonArray();
        // Six past days, from six days ago through yesterday, are stored, so signing in today
        // makes the seventh day of the streak.
        for (int i = 6; i > 0; i--) {
            signed.add(LocalDate.now().minusDays(i).toString());
        }
        storedUser("12009").add("sign_dates", signed);
        View mine = shownTab(mainOnTab(R.id.tab_mine).get());
        waitRunning("the sign-in days", () -> text(mine, R.id.signin_num).equals("6"));
        RecyclerView days = mine.findViewById(R.id.everday_sign_in_list);
        // Scrolling to the start and waiting until position 6 has no view holder leaves today's
        // cell out of the laid-out rows; the reward must come anyway.
        days.scrollToPosition(0);
        waitRunning("today out of sight", () -> days.findViewHolderForAdapterPosition(6) == null);

        click(mine.findViewById(R.id.now_signin));
        // A seven-day streak gives 1.0, more than seven times the single-day 0.1.
        waitRunning("the reward", () -> ShadowAlertDialog.getLatestAlertDialog() != null && "已签到7天，获得1.0折扣金"
                .equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        waitRunning("today signed", () -> text(mine, R.id.now_signin_tv).equals("明日再来"));
    }

    @Test
    public void theInviteScreensShowTheCodeItsQrImageAndTheInvitees() throws Exception {
        logIn("13812000007", "storelm2024");
        ActivityController<MainActivity> main = mainOnTab(R.id.tab_mine);
        View mine = shownTab(main.get());
        // Waiting for the user's number means the account, and with it the invite code used below,
        // has loaded.
        waitUntil("the user", () -> text(mine, R.id.tv_no).equals("No:I12007"));

        ViewGroup list = mine.findViewById(R.id.lv);
        // The first row of the tab's list opens the invite screen.
        click(list.getChildAt(0));
        MineInviteActivity invite = waitForScreen(main.get(), MineInviteActivity.class);
        RecyclerView invitees = ((JRecyclerView) invite.findViewById(R.id.jrv)).getRecyclerView();
        waitRunning("the invitees", () -> invitees.getChildCount() == 2);
        // The two invitees' phone numbers come masked in the middle, and tv_tdrs and tv_zyj show
        // the count 2 and the amount 12.0.
        assertEquals(List.of("138****0001", "138****0003"), rows(invitees, R.id.tv_tel));
        assertEquals("2", text(invite.getWindow().getDecorView(), R.id.tv_tdrs));
        assertEquals("12.0", text(invite.getWindow().getDecorView(), R.id.tv_zyj));
        // The button shows a dialog with the code as text and as a QR image; decoding the image
        // shows that it encodes the same code.
        click(invite, R.id.tv_ok);
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("邀请码:I12007", ((TextView) card.findViewById(R.id.tv_invite_code)).getText().toString());
        assertEquals("I12007", qrText(card.findViewById(R.id.iv_d_code)));

        // The user-code screen draws the same code as a QR image.
        click(mine.findViewById(R.id.user_code));
        MineUserCodeActivity code = waitForScreen(main.get(), MineUserCodeActivity.class);
        assertEquals("I12007", qrText(code.findViewById(R.id.code_img)));

        // The first child of the mine_user grid starts WebsYQActivity, with the invite code as the
        // inv_code parameter of its WEB_URL extra.
        click(((ViewGroup) mine.findViewById(R.id.mine_user)).getChildAt(0));
        Intent page = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(WebsYQActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.store.example/invite.html?inv_code=I12007", page.getStringExtra("WEB_URL"));
    }

    @Test
    public void theMineTabCountsTheUsersOrdersOfEachState() throws Exception {
        logIn("13812000009", "storelm2024");
        GridView states = shownTab(mainOnTab(R.id.tab_mine).get()).findViewById(R.id.gv_order);
        List<String> counts = new ArrayList<>();
        // The badge counts load after the grid, so the list is rebuilt on every poll, and the wait
        // ends once the count of 2 for the second state appears. A state whose badge is hidden
        // adds its label alone.
        waitRunning("the counts", () -> {
            counts.clear();
            for (int i = 0; i < states.getChildCount(); i++) {
                TextView badge = states.getChildAt(i).findViewById(R.id.tv_count);
                counts.add(text(states.getChildAt(i), R.id.tv) + (badge.isShown() ? " " + badge.getText() : ""));
            }
            return counts.contains("待配送 2");
        });
        // The six states in grid order: three have one order, one has two, and two have none and
        // so no badge.
        assertEquals(List.of("待付款 1", "待配送 2", "待收货", "待使用 1", "待评价", "退款/售后 1"), counts);
    }
}
