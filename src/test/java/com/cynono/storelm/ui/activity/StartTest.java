/*
 * Drives the splash screen twice under Robolectric. With no user id stored, its start button must
 * open the login screen and finish the splash. After a user id is saved through SpUtils, a newly
 * built splash must send the same button to the main screen instead.
 */
package com.cynono.storelm.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.cynono.storelm.AppTestSupport;
import com.cynono.storelm.R;
import com.gclibrary.SpUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void pointAtServer() throws Exception {
        // Called before every test for its side effect only; its return value is ignored here.
        AppTestSupport.server();
    }

    @Test
    public void guideLeadsToLoginWithoutUserAndToMainWithOne() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        AppTestSupport.click(splash, R.id.now_start);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Storing a user id is the only change between the two halves, and the second splash is
        // built afresh so the new activity sees it.
        SpUtils.getInstance().setUserID("10001");
        splash = Robolectric.setupActivity(SplashActivity.class);
        AppTestSupport.click(splash, R.id.now_start);
        next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
