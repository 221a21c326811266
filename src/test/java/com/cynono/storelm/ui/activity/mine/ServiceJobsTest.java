package com.cynono.storelm.ui.activity.mine;

import static com.cynono.storelm.AppTestSupport.click;
import static com.cynono.storelm.AppTestSupport.logIn;
import static com.cynono.storelm.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.cynono.storelm.AppTestSupport;
import com.cynono.storelm.R;
import com.cynono.storelm.ui.activity.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/** Chat with a store, about, app rating (J45, J46). */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {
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
        while (shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
    }

    /** The chat with the store, as the store page opens it (extra uid). */
    private static MineImOneActivity openChat() {
        Intent intent = new Intent().putExtra("uid", STORE_IM);
        return Robolectric.buildActivity(MineImOneActivity.class, intent).setup().get();
    }

    private static LinearLayout bubbles(MineImOneActivity chat) {
        return chat.findViewById(R.id.im_msg_line);
    }

    private static void assertOwnBubble(LinearLayout bubble, String text) {
        assertEquals(text, ((TextView) bubble.findViewById(R.id.frd_text)).getText().toString());
        assertEquals(Gravity.RIGHT, bubble.getGravity() & Gravity.RIGHT);
    }

    @Test
    public void aMessageToAStoreShowsInTheConversationAndItsHistory() throws Exception {
        startAs("13813000005");
        MineImOneActivity chat = openChat();
        int before = bubbles(chat).getChildCount();
        type(chat, R.id.send_msg, "请问今天营业到几点？");
        click(chat, R.id.send);
        assertEquals(before + 1, bubbles(chat).getChildCount());
        assertOwnBubble((LinearLayout) bubbles(chat).getChildAt(before), "请问今天营业到几点？");
        assertEquals("", ((TextView) chat.findViewById(R.id.send_msg)).getText().toString());

        LinearLayout history = bubbles(openChat());
        assertEquals(before + 1, history.getChildCount());
        assertOwnBubble((LinearLayout) history.getChildAt(before), "请问今天营业到几点？");
    }

    @Test
    public void anotherUserHasItsOwnConversationWithTheStore() throws Exception {
        startAs("13813000005");
        MineImOneActivity chat = openChat();
        type(chat, R.id.send_msg, "只给这个账号看");
        click(chat, R.id.send);

        startAs("13813000004");
        LinearLayout history = bubbles(openChat());
        for (int i = 0; i < history.getChildCount(); i++) {
            TextView text = history.getChildAt(i).findViewById(R.id.frd_text);
            assertTrue(text == null || !"只给这个账号看".equals(text.getText().toString()));
        }
    }

    @Test
    public void theAboutPageShowsTheAppAndItsVersion() {
        MineCenterSetActivity settings = Robolectric.setupActivity(MineCenterSetActivity.class);
        click(settings, R.id.user_off);
        Intent about = shadowOf(settings).getNextStartedActivity();
        MineAboutActivity page = Robolectric.buildActivity(MineAboutActivity.class, about).setup().get();
        assertEquals("当前版本:1.0", ((TextView) page.findViewById(R.id.tv_version)).getText().toString());
        assertTrue(shadowOf(page.getWindow().getDecorView()).innerText().contains(page.getString(R.string.about_me)));
    }

    @Test
    public void ratingTheAppOpensThePhoneMakersMarket() {
        ShadowBuild.setBrand("Xiaomi");
        MineCenterSetActivity settings = Robolectric.setupActivity(MineCenterSetActivity.class);
        click(settings, R.id.ll_version);
        Intent market = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=com.cynono.storelm"), market.getData());
        assertEquals("com.xiaomi.market", market.getPackage());
    }
}
