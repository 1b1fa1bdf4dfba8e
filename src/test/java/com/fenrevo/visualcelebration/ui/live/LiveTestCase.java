package com.fenrevo.visualcelebration.ui.live;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elvatra.mvpframework.http.BaseApi;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.AppTestCase;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.UserInfoEntity;
import com.fenrevo.visualcelebration.ui.live.live.livePlay.LivePlayActivity;
import com.fenrevo.visualcelebration.ui.main.MainActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Helpers the live-streaming tests share (on a tall screen, so whole lists show): fresh accounts, views found by their words, time moved on. */
@Config(qualifiers = "w360dp-h1400dp")
public abstract class LiveTestCase extends AppTestCase {
    /** Registers a fresh phone through the app's API; an anchor when asked (real name and anchor approved). */
    protected static String newPhone(boolean anchor) {
        String phone = unusedPhone();
        register(phone);
        if (anchor) {
            review(phone, "real", "2");
            review(phone, "anchor", "2");
        }
        return phone;
    }

    protected static UserInfoEntity newUser(boolean anchor) {
        return loginAs(newPhone(anchor));
    }

    protected static Map<String, String> params(String... kv) {
        Map<String, String> p = new HashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        return p;
    }

    /** The account of this phone, as its own login gives it (this app's user is left alone). */
    protected static UserInfoEntity account(String phone) {
        return BaseApi.createApi_1(Api.class).login(null, phone, "", PASSWORD).blockingFirst().getData();
    }

    /** What another phone does: calls the backend as this account (its own login), leaving this app's user alone; the answer's envelope, if any. */
    protected static Map<?, ?> as(String phone, String path, String... form) {
        String token = account(phone).getToken();
        okhttp3.FormBody.Builder body = new okhttp3.FormBody.Builder();
        for (int i = 0; i + 1 < form.length; i += 2) body.add(form[i], form[i + 1]);
        okhttp3.Request request = new okhttp3.Request.Builder().url(System.getProperty("app.server") + path)
                .header("Authorization", "Bearer " + token).post(body.build()).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            Object answer = new com.google.gson.Gson().fromJson(response.body().string(), Object.class);
            if (!(answer instanceof Map)) return null;
            if (Boolean.FALSE.equals(((Map<?, ?>) answer).get("success"))) fail(path + ": " + ((Map<?, ?>) answer).get("message"));
            return (Map<?, ?>) answer;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A fresh anchor whose room is live under this name; returns {phone, liveId}. */
    protected static String[] liveRoom(String name) {
        String phone = newPhone(true);
        Map<?, ?> created = as(phone, "app/live2/startLive", "liveName", name, "remark", "测试直播", "cover", "", "push", "0", "password", "");
        return new String[]{phone, String.valueOf(((Map<?, ?>) created.get("result")).get("id"))};
    }

    /** Finds a room with the search screen and enters it; waits until this viewer's join shows in the chat. */
    protected static LivePlayActivity enterBySearch(String room, UserInfoEntity me) {
        com.fenrevo.visualcelebration.ui.live.queryLive.QueryLiveActivity query = open(com.fenrevo.visualcelebration.ui.live.queryLive.QueryLiveActivity.class);
        android.widget.EditText key = query.findViewById(R.id.edit_key);
        key.setText(room);
        key.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor("only " + room, () -> texts(root(query), "小红唱歌").isEmpty());
        tap(query.findViewById(R.id.yRecyclerView), room);
        LivePlayActivity play = nextScreen(query, LivePlayActivity.class);
        until("the join message", () -> !texts(root(play), "系统消息：" + me.getUserName() + " 加入房间").isEmpty());
        return play;
    }

    /** Lets simulated time pass (delayed work runs) while real time passes too. */
    protected static void pass(long millis) {
        for (long t = 0; t < millis; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Like waitFor, but simulated time moves on too (delayed work runs): for screens that wait on timers or MQTT. */
    protected static void until(String what, java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits until the activity starts one of this class (passing over intents that name no screen) and opens it. */
    protected static <T extends Activity> T nextScreen(Activity from, Class<T> cls) {
        waitFor(cls.getSimpleName() + " to open", () -> {
            android.content.Intent i;
            while ((i = shadowOf(from).peekNextStartedActivity()) != null && (i.getComponent() == null
                    || !cls.getName().equals(i.getComponent().getClassName()))) {
                shadowOf(from).getNextStartedActivity();
            }
            return i != null;
        });
        return open(cls, shadowOf(from).getNextStartedActivity());
    }

    /** All shown views under root whose text is exactly text. */
    protected static List<TextView> texts(View root, String text) {
        return shownTexts(root, t -> text.equals(t.getText().toString()));
    }

    /** Waits until a view with this text shows under root and returns the first. */
    protected static TextView text(View root, String text) {
        waitFor("\"" + text + "\" to show", () -> !texts(root, text).isEmpty());
        return texts(root, text).get(0);
    }

    protected static void tap(View root, String text) {
        clickable(text(root, text)).performClick();
    }

    /** The nearest ancestor of v that is clickable: a row or a button holding a label. */
    protected static View clickable(View v) {
        View p = v;
        while (p != null && !p.isClickable()) p = (View) p.getParent();
        if (p == null) fail("nothing clickable around " + v);
        return p;
    }

    /** The shown fragment of this class among the activity's fragments (searched in depth). */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        T f = find(activity.getSupportFragmentManager().getFragments(), cls);
        if (f == null) fail("no " + cls.getSimpleName() + " on " + activity.getClass().getSimpleName());
        return f;
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> cls) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f) && f.getView() != null) return cls.cast(f);
            T inner = find(f.getChildFragmentManager().getFragments(), cls);
            if (inner != null) return inner;
        }
        return null;
    }

    /** Taps the row of an AdapterView (grid or list) that shows this text. */
    protected static void tapItem(View root, String text) {
        View v = text(root, text);
        while (!(v.getParent() instanceof android.widget.AdapterView)) v = (View) v.getParent();
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
        int position = list.getPositionForView(v);
        list.performItemClick(v, position, list.getItemIdAtPosition(position));
    }

    /** The content of a popup window shown after (over) the one showing this content. */
    protected static View popupOver(View previous) {
        waitFor("a popup over the last", () -> popup() != previous);
        return popup();
    }

    /** The window of the dialog shown last. */
    protected static View dialog() {
        waitFor("a dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** From main tab 2, a tap on this live room; waits until this viewer's join shows in the chat. */
    protected static LivePlayActivity enterRoom(String room, UserInfoEntity me) {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.ll_live);
        View tab = fragment(main, com.fenrevo.visualcelebration.ui.main.live.tab1.LiveFragment.class).getView();
        tap(tab, room);
        LivePlayActivity play = nextScreen(main, LivePlayActivity.class);
        until("the join message", () -> !texts(root(play), "系统消息：" + me.getUserName() + " 加入房间").isEmpty());
        return play;
    }
}
