/*
 * Checks that a message is marked read on the server once its detail opens, and that the message
 * list and the mine tab's bell then show read and unread states. Robolectric records started
 * activities without running them, so each screen is built from the intent the screen before it
 * recorded. The server's messages array is read to confirm the read mark.
 */
package com.cynono.storelm.ui.activity.mine;

import static com.cynono.storelm.AppTestSupport.texts;
import static com.cynono.storelm.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.cynono.storelm.AppTestSupport;
import com.cynono.storelm.R;
import com.cynono.storelm.ui.activity.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** System messages (J19), from the home tab's bell. */
@RunWith(RobolectricTestRunner.class)
public class MsgJobsTest {

    /** The row (the clickable view) that shows the text. */
    private static View row(View view, String text) {
        // Depth-first search: the first TextView with exactly this text wins, and the walk climbs
        // to its nearest ancestor with a click listener, which is the row. The text must have such
        // an ancestor. Returns null when nothing under the root shows the text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (!view.hasOnClickListeners()) {
                view = (View) view.getParent();
            }
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean readByTheUser(String id) throws Exception {
        // Finds the message by id in the server's data and reports whether its read_by array holds
        // the string 10001. An unknown id fails with AssertionError instead of reading as unread.
        for (JsonElement m : AppTestSupport.server().data.getAsJsonArray("messages")) {
            if (id.equals(m.getAsJsonObject().get("id").getAsString())) {
                return m.getAsJsonObject().getAsJsonArray("read_by").contains(new JsonPrimitive("10001"));
            }
        }
        throw new AssertionError("no message " + id);
    }

    /** The read mark of the message list's row: its look_msg background. */
    private static int readMark(MsgListActivity list, String title) {
        // Gives the resource id that the row's look_msg background was created from, which the
        // test compares with the two known backgrounds.
        return shadowOf(row(list.findViewById(R.id.jrv), title).findViewById(R.id.look_msg).getBackground()).getCreatedFromResId();
    }

    @Test
    public void aMessageOpensItsDetailAndReadsAsReadAfterwards() throws Exception {
        AppTestSupport.logIn("13800000001", "storelm2024");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The bell click only records an intent; the messages screen is built from it here.
        main.findViewById(R.id.iv_msg).performClick();
        MineMsgActivity messages = Robolectric.buildActivity(MineMsgActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View list = messages.findViewById(R.id.jrv);
        waitUntil("the messages", () -> texts(list).contains("欢迎使用"));
        // the user's own and everyone's, newest first
        assertTrue(texts(list).matches("(?s)订单提醒\n.*端午活动\n.*欢迎使用\n.*"));
        // Message 3 starts unread for this user, so the later check shows that opening its detail
        // is what marks it.
        assertTrue(!readByTheUser("3"));

        // Tapping the row records an intent that carries the message id as a string extra, and the
        // detail is built from it.
        row(list, "订单提醒").performClick();
        Intent detail = shadowOf(messages).getNextStartedActivity();
        assertEquals("3", detail.getStringExtra("id"));
        MineMsgDesActivity des = Robolectric.buildActivity(MineMsgDesActivity.class, detail).setup().get();
        // The detail loads its body asynchronously; once the body shows, the server holds 10001 in
        // that message's read_by.
        waitUntil("the message", () -> texts(des.findViewById(R.id.jrv)).contains("您在雾都咖啡的订单已完成，欢迎评价。"));
        assertTrue(readByTheUser("3"));

        MsgListActivity read = Robolectric.setupActivity(MsgListActivity.class);
        waitUntil("the read states", () -> texts(read.findViewById(R.id.jrv)).contains("欢迎使用"));
        assertEquals(R.drawable.backgroud_red_radius_msg_false, readMark(read, "订单提醒"));
        assertEquals(R.drawable.backgroud_red_radius_msg, readMark(read, "欢迎使用"));

        // 欢迎使用 is still unread: the mine tab's bell shows it
        ImageView bell = AppTestSupport.shownTab(AppTestSupport.mainOnTab(R.id.tab_mine).get()).findViewById(R.id.iv_msg);
        // The bell's image changes only after the app's request is answered, so its source
        // resource is polled instead of being asserted once.
        waitUntil("the unread bell", () -> shadowOf(bell.getDrawable()).getCreatedFromResId() == R.mipmap.home_msg_yes);
    }
}
