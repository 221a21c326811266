/*
 * Exercises the chat with a store, the suggestion form and list, and the settings screens,
 * building each activity by hand from the intent the screen before it recorded. Chats are opened
 * on one fixed store id. Opening a fresh chat instance loads the history again, which is how these
 * tests show that messages are kept and kept apart per user. The suggestion test feeds a gallery
 * result into the form through receiveResult, and the settings tests check only the intents their
 * buttons start.
 */
package com.cynono.storelm.ui.activity.mine;

import static com.cynono.storelm.AppTestSupport.click;
import static com.cynono.storelm.AppTestSupport.logIn;
import static com.cynono.storelm.AppTestSupport.type;
import static com.cynono.storelm.AppTestSupport.waitForToast;
import static com.cynono.storelm.AppTestSupport.text;
import static com.cynono.storelm.AppTestSupport.waitForAnswer;
import static com.cynono.storelm.AppTestSupport.waitForRow;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.cynono.storelm.AppTestSupport;
import com.cynono.storelm.R;
import com.cynono.storelm.ui.activity.MainActivity;
import com.cynono.storelm.ui.activity.WebActivity;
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
import org.robolectric.shadows.ShadowBuild;

/** Complaints and suggestions, chat with a store, customer service, about, app rating (J44–J46). */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {
    /**
     * The store id that every chat in these tests is opened with.
     */
    private static final String STORE_IM = "20001";

    @Before
    public void pointAtServer() throws Exception {
        AppTestSupport.server();
    }

    /**
     * Logs in as the user and starts the main screen, as the login leaves the app; what its tabs
     * start on the way (a permission request) is passed over.
     */
    private static void startAs(String phone) throws Exception {
        logIn(phone, "storelm2024");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each getNextStartedActivity call removes one recorded intent, so the loop empties the
        // queue of what the main screen started on creation.
        while (shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
    }

    /** The chat with the store, as the store page opens it (extra uid). */
    private static MineImOneActivity openChat() {
        Intent intent = new Intent().putExtra("uid", STORE_IM);
        // Builds a new activity on each call, so the conversation is loaded again instead of
        // reusing the one on screen.
        return Robolectric.buildActivity(MineImOneActivity.class, intent).setup().get();
    }

    private static LinearLayout bubbles(MineImOneActivity chat) {
        return chat.findViewById(R.id.im_msg_line);
    }

    private static void assertOwnBubble(LinearLayout bubble, String text) {
        assertEquals(text, ((TextView) bubble.findViewById(R.id.frd_text)).getText().toString());
        // Masking with RIGHT and comparing to RIGHT requires every RIGHT bit in the bubble's
        // gravity, which is how the user's own bubbles are aligned.
        assertEquals(Gravity.RIGHT, bubble.getGravity() & Gravity.RIGHT);
    }

    @Test
    public void aMessageToAStoreShowsInTheConversationAndItsHistory() throws Exception {
        startAs("13813000005");
        MineImOneActivity chat = openChat();
        // Counts the bubbles already loaded, so the test holds whatever history the account has.
        int before = bubbles(chat).getChildCount();
        type(chat, R.id.send_msg, "请问今天营业到几点？");
        click(chat, R.id.send);
        assertEquals(before + 1, bubbles(chat).getChildCount());
        assertOwnBubble((LinearLayout) bubbles(chat).getChildAt(before), "请问今天营业到几点？");
        // Sending clears the input field.
        assertEquals("", ((TextView) chat.findViewById(R.id.send_msg)).getText().toString());

        // A second chat instance loads the history again and has the new bubble at the same index,
        // so the message was kept.
        LinearLayout history = bubbles(openChat());
        assertEquals(before + 1, history.getChildCount());
        assertOwnBubble((LinearLayout) history.getChildAt(before), "请问今天营业到几点？");
    }

    /** Sending scrolls the conversation to the new message; each frame's draw runs computeScroll. */
    @Test
    public void aSentMessageScrollsTheConversationToTheBottom() throws Exception {
        startAs("13813000005");
        MineImOneActivity chat = openChat();
        ScrollView scroll = chat.findViewById(R.id.msg_scroll);
        // Sends messages, at most 30, until the bubbles are taller than the scroll view. Each
        // round idles one second of clock and calls computeScroll as a frame's draw would, so the
        // scroll animation reaches its end.
        for (int i = 0; i < 30 && bubbles(chat).getHeight() <= scroll.getHeight(); i++) {
            type(chat, R.id.send_msg, "第" + i + "条");
            click(chat, R.id.send);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            scroll.computeScroll();
        }
        // The scroll ends at its maximum, content height minus viewport height: bubbles 1200 px
        // high in an 800 px view give a scrollY of 400.
        assertEquals(bubbles(chat).getHeight() - scroll.getHeight(), scroll.getScrollY());
    }

    @Test
    public void anotherUserHasItsOwnConversationWithTheStore() throws Exception {
        startAs("13813000005");
        MineImOneActivity chat = openChat();
        type(chat, R.id.send_msg, "只给这个账号看");
        click(chat, R.id.send);

        // Logging in as the other account and opening a new chat loads that account's history with
        // the same store.
        startAs("13813000004");
        LinearLayout history = bubbles(openChat());
        for (int i = 0; i < history.getChildCount(); i++) {
            TextView text = history.getChildAt(i).findViewById(R.id.frd_text);
            // Bubbles without frd_text pass; any bubble that has one must not show the first
            // account's message.
            assertTrue(text == null || !"只给这个账号看".equals(text.getText().toString()));
        }
    }

    /** The suggestion form as the suggestions list opens it, with a picture from the gallery. */
    private static MineCommentActivity suggestionForm(MineJianYiListActivity list) throws Exception {
        click(list, R.id.tv_ok);
        // The form is built from the intent the list's button recorded.
        MineCommentActivity form = Robolectric.buildActivity(MineCommentActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The default of 0 makes a missing type extra fail, as does any value other than 4.
        assertEquals(4, form.getIntent().getIntExtra("type", 0));
        return form;
    }

    @Test
    public void aSuggestionWithTextAndAPictureIsListed() throws Exception {
        logIn("13813000005", "storelm2024");
        // The gallery pick below needs read access to storage, so it is granted before the list
        // and form open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<MineJianYiListActivity> list = Robolectric.buildActivity(MineJianYiListActivity.class).setup();
        MineCommentActivity form = suggestionForm(list.get());
        RecyclerView pictures = form.findViewById(R.id.rv_pic);
        // The first cell of the picture list opens a choice dialog, and its gaode button starts
        // the picker activity.
        click(pictures.findViewHolderForAdapterPosition(0).itemView);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.gaode));
        // A small file in the cache directory is returned through receiveResult as the picked
        // picture, in the result intent's data as the picker's answer would carry it.
        File picture = new File(form.getCacheDir(), "shelf.jpg");
        Files.write(picture.toPath(), "shelf".getBytes("UTF-8"));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        waitForAnswer();
        // After waitForAnswer, the picture list has grown to two items.
        assertEquals(2, pictures.getAdapter().getItemCount());
        type(form, R.id.et_content, "货架上的价签和结账价格不一致，希望核对。");
        click(form, R.id.tv_ok);
        waitForToast("提交成功！");
        // Submitting with text and a picture gives the success toast and ends the form.
        assertTrue(form.isFinishing());

        // Running the list through stop, restart and resume lets it show the new suggestion, which
        // the row search then waits for.
        list.pause().stop().restart().start().resume();
        View row = waitForRow(list.get(), R.id.hy_listview, R.id.tv_name, "货架上的价签和结账价格不一致，希望核对。");
        // The new suggestion's row shows this status text, and its iv1 marker is visible.
        assertEquals("未采纳", text(row, R.id.shenhe_title));
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv1).getVisibility());
    }

    @Test
    public void aSuggestionWithEmptyTextIsStoppedByTheScreen() throws Exception {
        logIn("13813000005", "storelm2024");
        MineCommentActivity form = suggestionForm(Robolectric.setupActivity(MineJianYiListActivity.class));
        // With no text, the screen refuses with a toast and stays open.
        click(form, R.id.tv_ok);
        waitForToast("内容不能为空！");
        assertFalse(form.isFinishing());
    }

    @Test
    public void theCustomerServicePageOpensFromTheMineTab() throws Exception {
        logIn("13813000005", "storelm2024");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_mine);
        GridView grid = main.findViewById(R.id.mine_user);
        // The adapter builds the sixth item's view directly, so the click does not depend on the
        // grid having laid it out.
        click(grid.getAdapter().getView(5, null, grid));
        Intent web = null;
        // Empties the recorded intents and keeps the last one aimed at WebActivity, skipping any
        // others the main screen or the tab started.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            web = i.getComponent() != null && i.getComponent().getClassName().equals(WebActivity.class.getName()) ? i : web;
        }
        assertEquals("在线客服", web.getStringExtra("title"));
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        // The page's title extra and the URL its web view last loaded show that it is the customer
        // service page.
        assertEquals("https://h5.helpdesk.example/kefu.html", shadowOf(page.wv).getLastLoadedUrl());
    }

    @Test
    public void theAboutPageShowsTheAppAndItsVersion() {
        MineCenterSetActivity settings = Robolectric.setupActivity(MineCenterSetActivity.class);
        // The user_off button in settings starts the about screen.
        click(settings, R.id.user_off);
        Intent about = shadowOf(settings).getNextStartedActivity();
        MineAboutActivity page = Robolectric.buildActivity(MineAboutActivity.class, about).setup().get();
        assertEquals("当前版本:1.0", ((TextView) page.findViewById(R.id.tv_version)).getText().toString());
        // innerText joins the texts of the whole window, so the about_me string must appear
        // somewhere on the page.
        assertTrue(shadowOf(page.getWindow().getDecorView()).innerText().contains(page.getString(R.string.about_me)));
    }

    @Test
    public void ratingTheAppOpensThePhoneMakersMarket() {
        // The device brand is set before settings open, and the expected package below follows
        // from that brand.
        ShadowBuild.setBrand("Xiaomi");
        MineCenterSetActivity settings = Robolectric.setupActivity(MineCenterSetActivity.class);
        click(settings, R.id.ll_version);
        // Rating starts a view intent on a market details URI for the app's own package, addressed
        // to the market app for that brand.
        Intent market = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=com.cynono.storelm"), market.getData());
        assertEquals("com.xiaomi.market", market.getPackage());
    }
}
