package com.fenrevo.visualcelebration;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.os.ActivityLifecycleCallbacksUtils;
import com.fenrevo.visualcelebration.model.UserInfoEntity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.PaymentProvider;
import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's Robolectric tests: the backend stand-in runs in-process on a free port (set as the
 * app's host before any request), each test starts logged out, and helpers drive screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static final StubServer SERVER = startServer();
    /** A seeded account (stubs/server/seed.json). */
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "123456";
    /** The screens this test opened, ended after it. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();
    private static final AtomicLong PHONES = new AtomicLong(13600000000L + System.nanoTime() % 1000 * 1000);

    private static StubServer startServer() {
        try {
            StubServer server = StubServer.start(0);
            stubserver.Broker.start();
            System.setProperty("app.server", "http://localhost:" + server.port() + "/");
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void loggedOut() throws Exception {
        // The host's reports of file handles that Glide leaves open flood the output, which stalls a busy machine.
        dalvik.system.CloseGuard.setEnabled(false);
        X.user().setUserInfo(null);
        com.hyphenate.chat.EMClient.getInstance().logout(true);
        // As in a freshly started app: the picture picker ignores a second open within a second of the last.
        java.lang.reflect.Field lastOpen = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
        lastOpen.setAccessible(true);
        lastOpen.setLong(null, 0);
        ActivityLifecycleCallbacksUtils.getInstance().getActivities().clear();
    }

    /**
     * As when the app's task is closed: the work on its way lands, the screens this test opened end and every
     * window goes, so nothing of this test's (event subscribers, views that ask for layout) lives on into the next.
     */
    @After
    public void workLanded() {
        landed();
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            if (!OPENED.get(i).get().isDestroyed()) OPENED.get(i).destroy();
        }
        OPENED.clear();
        for (View window : new ArrayList<>(android.view.WindowManagerGlobal.getInstance().getWindowViews())) {
            android.view.WindowManagerGlobal.getInstance().removeView(window, true);
        }
        landed();
    }

    /** Waits until the app's requests, image loads and main-thread work are all done. */
    protected static void landed() {
        waitFor("the app's requests and image loads to land", () -> noRequestsOnTheirWay()
                && Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getState() == Thread.State.RUNNABLE
                && (t.getName().startsWith("glide-") || t.getName().startsWith("RxCachedThreadScheduler")))
                && shadowOf(android.os.Looper.getMainLooper()).isIdle());
    }

    /** No request of the app's (API calls, file uploads) is on its way. */
    protected static boolean noRequestsOnTheirWay() {
        for (okhttp3.OkHttpClient client : new okhttp3.OkHttpClient[] {
                ReflectionHelpers.getStaticField(BaseApi.class, "mOkHttpClient"),
                ReflectionHelpers.getStaticField(com.elvatra.mvpframework.cloudFile.CloudFileTask.class, "client")}) {
            if (client != null && client.dispatcher().runningCallsCount() > 0) return false;
        }
        return true;
    }

    /** Runs the main looper (real time passes too, for network answers) until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30000; // generous: a loaded machine answers slowly
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    protected static void waitForToast(String text) {
        waitFor("toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(app(), cls));
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return controller(cls, intent).get();
    }

    /** Opens the screen and keeps its controller, to be ended after the test. */
    protected static <T extends Activity> ActivityController<T> controller(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        OPENED.add(controller);
        return controller;
    }

    /** As when the system re-creates the screen (the device turns): its state is saved and a new one restores it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T recreated(T activity) {
        for (ActivityController<?> controller : OPENED) {
            if (controller.get() == activity) {
                controller.recreate();
                landed(); // laid out and its pages asked for, as the user sees it
                return (T) controller.get();
            }
        }
        throw new AssertionError(activity.getClass().getSimpleName() + " was not opened by this test");
    }

    /** Waits until the activity starts another, checks its class and opens it as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = started(from, cls.getSimpleName() + " to open");
        if (!cls.getName().equals(intent.getComponent().getClassName())) {
            fail("opened " + intent.getComponent().getClassName() + ", not " + cls.getName());
        }
        return open(cls, intent);
    }

    /** Waits until the activity starts another (passing over permission requests) and takes its intent. */
    private static Intent started(Activity from, String what) {
        waitFor(what, () -> {
            while (peekNext(from) != null && peekNext(from).getComponent() == null) {
                shadowOf(from).getNextStartedActivity(); // e.g. the permission request
            }
            return peekNext(from) != null;
        });
        return shadowOf(from).getNextStartedActivity();
    }

    private static Intent peekNext(Activity from) {
        return shadowOf(from).peekNextStartedActivity();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("view on " + activity.getClass().getSimpleName(), view);
        view.performClick();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return text(root(activity), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The shown TextViews under root (hidden branches passed over), in layout order, that pass the test. */
    protected static List<TextView> shownTexts(View root, Predicate<TextView> test) {
        List<TextView> out = new ArrayList<>();
        collect(root, test, out);
        return out;
    }

    private static void collect(View v, Predicate<TextView> test, List<TextView> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && test.test((TextView) v)) out.add((TextView) v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), test, out);
        }
    }

    /** The first shown TextView under root whose text is exactly the given one, or null. */
    protected static TextView textView(View root, String text) {
        List<TextView> found = shownTexts(root, t -> text.equals(t.getText().toString()));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The list row (a direct child of a RecyclerView) that holds the view. */
    protected static View rowOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The content of the popup window shown last, once it shows. */
    protected static View popup() {
        waitFor("a popup", () -> latestPopup() != null && latestPopup().isShowing());
        return latestPopup().getContentView();
    }

    protected static PopupWindow latestPopup() {
        return shadowOf(app()).getLatestPopupWindow();
    }

    /** Answers the picture picker the activity opened with these new files (small PNGs, or .mp4 clips). */
    protected static void answerPicker(Activity activity, String... names) {
        Intent picker = started(activity, "the picture picker");
        List<LocalMedia> picked = new ArrayList<>();
        for (String name : names) {
            File f = file(activity, name);
            LocalMedia media = new LocalMedia();
            media.setPath(f.getAbsolutePath());
            media.setRealPath(f.getAbsolutePath());
            picked.add(media);
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }

    /**
     * A new small file in the app's cache: a PNG; for a name ending in .mp4 a clip whose middle frame the
     * host's media retriever returns (as a phone's decoder would), for the app's video thumbnails.
     */
    protected static File file(Activity activity, String name) {
        return AppLauncher.Boot.media(activity.getCacheDir(), name);
    }

    /** Logs an account in through the app's own API (not a screen) and stores it as the login screens do. */
    protected static UserInfoEntity loginAs(String phone) {
        UserInfoEntity user = BaseApi.createApi_1(Api.class).login(null, phone, "", PASSWORD).blockingFirst().getData();
        X.user().setUserInfo(user);
        return user;
    }

    /** Registers a new account through the app's own API (code, SMS, register) and logs it in. */
    protected static UserInfoEntity registerAndLogin(String phone) {
        register(phone);
        return loginAs(phone);
    }

    /** Registers a new account through the app's own API (code, SMS, register); the app's user is left alone. */
    protected static void register(String phone) {
        Api api = BaseApi.createApi_1(Api.class);
        api.code(phone, "2", "").blockingFirst();
        api.register(sms(phone, "2"), PASSWORD, phone, "").blockingFirst();
    }

    /** A phone number no account has yet: the next of this run's own series. */
    protected static String unusedPhone() {
        return String.valueOf(PHONES.incrementAndGet());
    }

    /** Registers a new account and logs it in. */
    protected static UserInfoEntity newUser() {
        return registerAndLogin(unusedPhone());
    }

    protected static String sms(String phone, String type) {
        return SERVER.smsCode(phone, type);
    }

    /** Sets a certification state as the operator would (stub hook), e.g. review(phone, "store", "2"). */
    protected static void review(String phone, String kind, String state) {
        Map<String, String> p = new HashMap<>();
        p.put("phone", phone);
        p.put("kind", kind);
        p.put("state", state);
        hook("stub/review", p);
    }

    /** The payment provider's notice that this pending payment went through (only the tests can send it). */
    protected static void paid(String outTradeNo) {
        PaymentProvider.paid(SERVER, outTradeNo);
    }

    /** The provider's notice for the user's latest payment. */
    @SuppressWarnings("unchecked")
    protected static void paidLatest(String phone) {
        List<Map<String, Object>> payments = (List<Map<String, Object>>) hook("stub/payments", java.util.Collections.singletonMap("phone", phone));
        paid((String) payments.get(payments.size() - 1).get("outTradeNo"));
    }

    protected static Object hook(String path, Map<String, String> params) {
        try {
            return SERVER.hook(path, params);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    protected static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
