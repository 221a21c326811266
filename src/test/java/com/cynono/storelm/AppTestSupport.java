package com.cynono.storelm;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import com.cynono.storelm.R;
import com.cynono.storelm.ui.activity.LoginActivity;
import com.cynono.storelm.ui.activity.MainActivity;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import rx.Observable;
import rx.Subscriber;
import rx.observers.SafeSubscriber;
import rx.plugins.RxJavaHooks;
import rx.subscriptions.Subscriptions;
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
            RxJavaHooks.setOnObservableStart(AppTestSupport::tracked);
        }
        return server;
    }

    /** The API replacement's stored row of the array whose key has this value (null when none). */
    public static JsonObject stored(String array, String key, String value) {
        for (JsonElement e : server.data.getAsJsonArray(array)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** How many stored rows of the array have this value under the key. */
    public static int countStored(String array, String key, String value) {
        int n = 0;
        for (JsonElement e : server.data.getAsJsonArray(array)) {
            n += e.getAsJsonObject().get(key).getAsString().equals(value) ? 1 : 0;
        }
        return n;
    }

    /** The app's requests not yet ended, each with the application of the test that made it. */
    private static final Map<Subscriber<?>, Application> requests = new ConcurrentHashMap<>();

    /** A request that the app subscribes with a ProgressSubscriber is kept until it ends. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Observable.OnSubscribe tracked(Observable observable, Observable.OnSubscribe onSubscribe) {
        return subscriber -> {
            Subscriber<?> request = (Subscriber<?>) subscriber;
            if (request instanceof SafeSubscriber && ((SafeSubscriber<?>) request).getActual() instanceof ProgressSubscriber) {
                requests.put(request, RuntimeEnvironment.getApplication());
                request.add(Subscriptions.create(() -> requests.remove(request)));
            }
            onSubscribe.call(subscriber);
        };
    }

    /**
     * Waits until each request that this test's screens made has ended, its answer handed to the
     * screen, and those that the answers made in turn: a screen that asks twice for its list, or
     * again once its place is known, is settled before the test chooses another list there.
     */
    public static void waitForRequests() {
        Application app = RuntimeEnvironment.getApplication();
        waitUntil("the screens' requests", () -> !requests.containsValue(app));
    }

    /** The account of the user id as the API replacement keeps it, null when there is none. */
    public static JsonObject storedUser(String uid) {
        for (JsonElement e : server.data.getAsJsonArray("users")) {
            if (uid.equals(e.getAsJsonObject().get("uid").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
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

    /**
     * Logs in through LoginActivity with phone and password, as a person would, and returns once it
     * opens the main screen: the token, user id, account and user are then stored as the app
     * stores them.
     */
    public static void logIn(String phone, String password) throws IOException {
        server();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_tel, phone);
        type(login, R.id.et_pwd, password);
        click(login, R.id.tv_ok);
        Intent next;
        do {
            next = waitForStart(login);
        } while (next.getComponent() == null);   // a permission request that a screen before asked late
        if (!MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            fail("login as " + phone + " opened " + next.getComponent());
        }
        // the last answer's end, which closes its progress dialog, may come after the screen opened
        waitForAnswer();
    }

    /** MainActivity as the login opens it, with the tab (R.id.tab_home … tab_mine) clicked. */
    public static ActivityController<MainActivity> mainOnTab(int tab) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), tab);
        return main;
    }

    /** The view of the tab's fragment that MainActivity shows. */
    public static View shownTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab is shown");
    }

    /**
     * Starts the screen with string extras (name, value, …) as the app does, and lets it lay out its
     * first frame before any answer of the API replacement lands, as on a phone, where the network
     * is slower than a frame: the server holds its answers meanwhile.
     */
    public static <T extends Activity> T open(Class<T> screen, String... extras) throws IOException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return open(screen, intent);
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) throws IOException {
        synchronized (server()) {
            T activity = Robolectric.buildActivity(screen, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return activity;
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Clicks the view and lets ButterKnife's click debouncer settle. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The view of this id in the nearest ancestor of the view showing the text (a row's button). */
    public static View inRowOf(View root, String text, int id) {
        View row = find(root, text);
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    /** Clicks the view in the dialog shown last. */
    public static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent waitForStart(Activity activity) {
        Intent[] next = new Intent[1];
        waitUntil("a screen to open", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Waits until the activity starts the screen, and sets it up with the intent it was given;
     * other intents on the way (a permission request) are passed over.
     */
    public static <T extends Activity> T waitForScreen(Activity from, Class<T> screen) {
        Intent[] next = new Intent[1];
        waitUntil(screen.getSimpleName() + " to open", () -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        return Robolectric.buildActivity(screen, next[0]).setup().get();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The rows the list shows (as many as it was told its adapter holds). */
    private static View[] rows(ListView list) {
        View[] rows = new View[list.getAdapter() == null ? 0 : list.getCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = list.getAdapter().getView(i, null, list);
        }
        return rows;
    }

    /** Waits until a row of the list shows the text in the view id, and gives it. */
    public static View waitForRow(Activity activity, int list, int id, String text) {
        View[] found = new View[1];
        waitUntil("a row " + text, () -> {
            for (View row : rows(activity.findViewById(list))) {
                if (text(row, id).equals(text)) {
                    found[0] = row;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits until the progress dialog of the request just made closes: its answer has landed. */
    public static void waitForAnswer() {
        Dialog progress = ShadowDialog.getLatestDialog();
        waitUntil("the answer", () -> !progress.isShowing());
    }

    /**
     * Waits until a shown text view of the activity's window reads the text; the clock moves a frame
     * each turn, so that lists lay out what they were given.
     */
    public static void waitForText(Activity activity, String text) {
        waitUntil("the screen to show " + text, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return find(activity.getWindow().getDecorView(), text) != null;
        });
    }

    /** The texts of the shown text views under view (lists: their laid-out rows), in order. */
    public static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        if (view.isShown() && view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /** The shown text view under view that reads the text, null when none does. */
    public static TextView find(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the row (the nearest view that takes taps) holding the text. */
    public static void tapRow(Activity activity, String text) {
        View row = find(activity.getWindow().getDecorView(), text);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** Picks an order screen's first pick-up time (its time dialog's first row) once its times have come. */
    public static void pickFirstTime(Activity order) {
        pickTime(order, R.id.day_tv1, 0);
    }

    /** Picks the slot-th pick-up time of the day whose row (day_tv1 to day_tv7) the dialog shows. */
    public static void pickTime(Activity order, int day, int slot) {
        waitUntil("the pick-up times", () -> {
            click(order, R.id.get_ored_time);
            Dialog dialog = null;
            for (Dialog shown : ShadowDialog.getShownDialogs()) {   // a request's progress may show after it
                dialog = shown.isShowing() && shown.findViewById(R.id.to_store_list) != null ? shown : dialog;
            }
            ListView times = dialog.findViewById(R.id.to_store_list);
            if (times.getCount() > 0) {
                click(dialog.findViewById(day));
                times.performItemClick(null, slot, 0);
                return true;
            }
            dialog.dismiss();
            return false;
        });
    }

    public static void waitForToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The device's geocoder: the address of the place a test puts the device at. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        public static Address place;
        /** The thread that last asked for an address. */
        public static volatile Thread askedOn;

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            askedOn = Thread.currentThread();
            return place == null ? Collections.<Address>emptyList() : Collections.singletonList(place);
        }
    }
}
