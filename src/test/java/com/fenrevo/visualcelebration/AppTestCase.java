package com.fenrevo.visualcelebration;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.os.ActivityLifecycleCallbacksUtils;
import com.fenrevo.visualcelebration.model.UserInfoEntity;

import java.io.IOException;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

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
        X.user().setUserInfo(null);
        com.hyphenate.chat.EMClient.getInstance().logout(true);
        // As in a freshly started app: the picture picker ignores a second open within a second of the last.
        java.lang.reflect.Field lastOpen = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
        lastOpen.setAccessible(true);
        lastOpen.setLong(null, 0);
        ActivityLifecycleCallbacksUtils.getInstance().getActivities().clear();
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
        return Robolectric.buildActivity(cls).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits until the activity starts another, checks its class and opens it as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        waitFor(cls.getSimpleName() + " to open", () -> {
            while (peekNext(from) != null && peekNext(from).getComponent() == null) {
                shadowOf(from).getNextStartedActivity(); // e.g. the permission request
            }
            return peekNext(from) != null;
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!cls.getName().equals(intent.getComponent().getClassName())) {
            fail("opened " + intent.getComponent().getClassName() + ", not " + cls.getName());
        }
        return open(cls, intent);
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

    /** Logs an account in through the app's own API (not a screen) and stores it as the login screens do. */
    protected static UserInfoEntity loginAs(String phone) {
        UserInfoEntity user = BaseApi.createApi_1(Api.class).login(null, phone, "", PASSWORD).blockingFirst().getData();
        X.user().setUserInfo(user);
        return user;
    }

    /** Registers a new account through the app's own API (code, SMS, register) and logs it in. */
    protected static UserInfoEntity registerAndLogin(String phone) {
        Api api = BaseApi.createApi_1(Api.class);
        api.code(phone, "2", "").blockingFirst();
        api.register(sms(phone, "2"), PASSWORD, phone, "").blockingFirst();
        return loginAs(phone);
    }

    protected static String sms(String phone, String type) {
        return SERVER.smsCode(phone, type);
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
