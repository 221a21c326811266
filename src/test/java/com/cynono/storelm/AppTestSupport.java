package com.cynono.storelm;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import java.io.IOException;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowToast;
import storeapi.ShopApiServer;

/** The shop API replacement on loopback, with the app pointed at it, and waits for its answers. */
public final class AppTestSupport {
    private static ShopApiServer server;

    private AppTestSupport() {
    }

    /** One server for the whole run: the app's HttpHelperUser keeps the base URL it first saw. */
    public static synchronized ShopApiServer server() throws IOException {
        if (server == null) {
            server = ShopApiServer.start(0);
            System.setProperty("gclibrary.baseUrl", server.url());
        }
        return server;
    }

    /** Runs the main looper until the condition holds; answers arrive from OkHttp's threads. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view and lets ButterKnife's click debouncer settle. */
    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent waitForStart(Activity activity) {
        Intent[] next = new Intent[1];
        waitUntil("a screen to open", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    public static void waitForToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
