/*
 * Exercises the forum against the test server: posting with and without pictures, the user's own
 * posts, the community list, comments, likes, and how list rows are reused. pickPicture taps the
 * form's add tile, grants the storage permission and returns a small temporary file as the chosen
 * photo. addPicture and post wait for the uploads before going on. Post texts end with
 * System.nanoTime, so stored lookups by content find the post this test made. rebound binds one
 * view holder to two posts in turn, so a test can check that nothing of the first post remains.
 */
package com.cynono.storelm.ui.activity.wuye;

import static com.cynono.storelm.AppTestSupport.click;
import static com.cynono.storelm.AppTestSupport.logIn;
import static com.cynono.storelm.AppTestSupport.open;
import static com.cynono.storelm.AppTestSupport.text;
import static com.cynono.storelm.AppTestSupport.type;
import static com.cynono.storelm.AppTestSupport.waitForRequests;
import static com.cynono.storelm.AppTestSupport.waitForStart;
import static com.cynono.storelm.AppTestSupport.waitForToast;
import static com.cynono.storelm.AppTestSupport.waitUntil;
import static com.cynono.storelm.ui.activity.wuye.Records.row;
import static com.cynono.storelm.ui.activity.wuye.Records.rowShowing;
import static com.cynono.storelm.ui.activity.wuye.Records.stored;
import static com.cynono.storelm.ui.activity.wuye.Records.tab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import com.cynono.storelm.R;
import com.cynono.storelm.ui.activity.mine.WuYePostLunTanActivity;
import com.google.gson.JsonObject;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The forum: a post with a picture, my posts, the community's list, commenting and liking (J57). */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {

    /** Adds a picture through the post form's picker, asking for the storage permission first. */
    private static void addPicture(WuYePostLunTanActivity form) throws Exception {
        RecyclerView pictures = form.findViewById(R.id.rv_pic);
        pickPicture(form);
        // One uploaded picture plus the add tile makes two items.
        waitUntil("the uploaded picture", () -> pictures.getAdapter().getItemCount() == 2);
    }

    /** Picks a picture through the form's add tile, the last one; its upload is left running. */
    private static void pickPicture(WuYePostLunTanActivity form) throws Exception {
        RecyclerView pictures = form.findViewById(R.id.rv_pic);
        // The add tile is the last item, after any pictures already added.
        row(pictures, pictures.getAdapter().getItemCount() - 1).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
        // The permission request is answered by hand as granted, so the picker goes on to start
        // its activity.
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Each pick has its own file: the uploads of earlier picks may still be reading theirs.
        File photo = File.createTempFile("fence", ".jpg", form.getCacheDir());
        // A few bytes are enough for the upload; these tests never check the contents.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // Replays the picker's started intent as RESULT_OK with the file's uri, as a gallery would
        // answer.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
    }

    /** The comment box the post's screen opens; sends what it holds. */
    private static void comment(WuYeLTinfoActivity post, String words) {
        click(post, R.id.ltinfo_comment);
        // The comment box is a PopupWindow, reached through the application's latest popup.
        PopupWindow box = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) box.getContentView().findViewById(R.id.et_content)).setText(words);
        // Sends whatever the box holds, including empty text.
        Records.click(box.getContentView().findViewById(R.id.tv_d_ok1));
    }

    /** Posts the words with that many pictures. */
    private static void post(String words, int pictures) throws Exception {
        WuYePostLunTanActivity form = open(WuYePostLunTanActivity.class, new Intent());
        for (int k = 0; k < pictures; k++) {
            pickPicture(form);
        }
        // The uploads finish before submitting, so the post carries every picture.
        waitForRequests();
        type(form, R.id.et_content, words);
        click(form, R.id.tv_ok);
        waitForToast("提交成功！");
    }

    /** One row of the list bound to the post of the words first, then reused for the post of then. */
    private static View rebound(RecyclerView list, String first, String then) {
        // Waits until the list shows the first post, so both rows can be found below.
        rowShowing(list, R.id.tv_content, first);
        // A fresh holder of row 0's view type, not one already on the screen.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        for (String words : new String[]{first, then}) {
            int i = 0;
            // Finds each post's row index by its text, so no list order is assumed.
            while (!words.equals(Records.text(row(list, i), R.id.tv_content))) {
                i++;
            }
            // Binding the same holder twice mimics RecyclerView reusing one row for another post.
            list.getAdapter().bindViewHolder(holder, i);
        }
        return holder.itemView;
    }

    @Test
    public void aPostWithAPictureIsListedThenCommentedAndLiked() throws Exception {
        logIn("13800000152", "storelm2024");
        WuYeLTListActivity forum = open(WuYeLTListActivity.class, new Intent());
        // title_right starts the post form.
        click(forum, R.id.title_right);
        WuYePostLunTanActivity form = open(WuYePostLunTanActivity.class, waitForStart(forum));
        // nanoTime keeps the text unique, so stored finds this post and not one from an earlier
        // run.
        String words = "楼下的桂花开了 " + System.nanoTime();
        type(form, R.id.et_content, words);
        addPicture(form);
        click(form, R.id.tv_ok);
        waitForToast("提交成功！");
        JsonObject post = stored("forum_posts", "content", words);
        assertEquals(1, post.getAsJsonArray("images").size());
        // After submitting, the form starts the user's posts screen, where tab 1 shows the new
        // post as awaiting review.
        WuYeLTCenterActivity mine = open(WuYeLTCenterActivity.class, waitForStart(form));
        assertEquals("待审核", Records.text(rowShowing(tab(mine, 1), R.id.tv_content, words), R.id.tv_status));

        forum = open(WuYeLTListActivity.class, new Intent());
        // Tab 0 of the community list already lists the post.
        View listed = rowShowing(tab(forum, 0), R.id.tv_content, words);
        assertEquals(View.GONE, listed.findViewById(R.id.wx_bottom).getVisibility());   // no 删除 in the forum
        listed.performClick();
        WuYeLTinfoActivity detail = open(WuYeLTinfoActivity.class, shadowOf(forum).getNextStartedActivity());
        waitUntil("the post", () -> text(detail, R.id.tv_content).equals(words));
        // An empty comment is refused with a toast.
        comment(detail, "");
        waitForToast("请输入评论内容");
        comment(detail, "真香");
        waitForToast("评论成功");
        // The comment is stored under the post's id.
        assertEquals("真香", stored("forum_comments", "forum_id", post.get("id").getAsString()).get("content").getAsString());
        // The screen's comment count rises to 1 without a reload.
        assertEquals("评论 1", text(detail, R.id.tv_type2));
        click(detail, R.id.like_click);
        waitUntil("the like", () -> text(detail, R.id.tv_type3).equals("赞 1"));
        // The like is stored with this user's uid, 10152.
        assertEquals("10152", post.getAsJsonArray("likes").get(0).getAsJsonObject().get("uid").getAsString());
    }

    @Test
    public void aPostILikedShowsItsLikeUnderMyPosts() throws Exception {
        logIn("13800000152", "storelm2024");
        String words = "我赞的帖子 " + System.nanoTime();
        // Zero pictures gives a text-only post.
        post(words, 0);
        WuYeLTCenterActivity mine = open(WuYeLTCenterActivity.class, new Intent());
        // Tab 0 of my posts holds this post, and tapping it starts its detail screen.
        rowShowing(tab(mine, 0), R.id.tv_content, words).performClick();
        WuYeLTinfoActivity detail = open(WuYeLTinfoActivity.class, shadowOf(mine).getNextStartedActivity());
        waitUntil("the post", () -> text(detail, R.id.tv_content).equals(words));
        click(detail, R.id.like_click);
        waitUntil("the like", () -> text(detail, R.id.tv_type3).equals("赞 1"));
        // A fresh screen reloads my posts, so the row shows the like state the server now holds.
        View row = rowShowing(tab(open(WuYeLTCenterActivity.class, new Intent()), 0), R.id.tv_content, words);
        // The like icon's background must come from like_check.
        assertEquals(R.mipmap.like_check, shadowOf(row.findViewById(R.id.like).getBackground()).getCreatedFromResId());
    }

    @Test
    public void aTenthPictureThenADeletionStillPostNine() throws Exception {
        logIn("13800000152", "storelm2024");
        WuYePostLunTanActivity form = open(WuYePostLunTanActivity.class, new Intent());
        RecyclerView pictures = form.findViewById(R.id.rv_pic);
        for (int k = 0; k < 10; k++) {
            pickPicture(form);   // all ten go out before an answer comes: nine fit
        }
        waitForRequests();
        // Once every upload has answered, the adapter holds ten items.
        assertEquals(10, pictures.getAdapter().getItemCount());
        // Deleting the first picture makes room for one more pick.
        row(pictures, 0).findViewById(R.id.iv_del).performClick();
        pickPicture(form);
        waitForRequests();
        String words = "九张照片 " + System.nanoTime();
        type(form, R.id.et_content, words);
        click(form, R.id.tv_ok);
        waitForToast("提交成功！");
        // After one deletion and one more pick, the post still ends with nine pictures.
        assertEquals(9, stored("forum_posts", "content", words).getAsJsonArray("images").size());
    }

    @Test
    public void aRowReusedForAPostOfOnePictureShowsNoneOfTheFourBefore() throws Exception {
        logIn("13800000152", "storelm2024");
        String four = "四张照片 " + System.nanoTime(), one = "一张照片 " + System.nanoTime();
        // The four-picture post goes first, so the one-picture post is the second post bound to
        // the reused row.
        post(four, 4);
        post(one, 1);
        // The forum list, then "my posts", which binds the same row in its own adapter.
        for (Class<? extends FragmentActivity> screen : Arrays.asList(WuYeLTListActivity.class, WuYeLTCenterActivity.class)) {
            // Tab 0 of each screen lists both posts.
            View row = rebound(tab(open(screen, new Intent()), 0), four, one);
            assertEquals(View.GONE, row.findViewById(R.id.photo_num).getVisibility());   // the four's 共4张 is gone
            // The second image view left from the four-picture post is hidden as well.
            assertEquals(View.GONE, row.findViewById(R.id.iv2).getVisibility());
        }
    }
}
