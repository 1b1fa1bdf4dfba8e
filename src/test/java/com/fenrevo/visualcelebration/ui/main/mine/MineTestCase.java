package com.fenrevo.visualcelebration.ui.main.mine;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.mvpframework.http.BaseApi;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.AppTestCase;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.UserInfoEntity;
import com.fenrevo.visualcelebration.ui.main.MainActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicLong;

import static org.junit.Assert.assertNotNull;

/** Base of the user centre's tests: a signed-in user on the main screen's tab 4 (我的). */
public abstract class MineTestCase extends AppTestCase {
    private static final AtomicLong PHONES = new AtomicLong(13900000000L + System.nanoTime() % 1000 * 1000);
    protected MainActivity main;
    protected View mine;

    /** Signs a new account in (SMS login creates it) and answers it. */
    protected static UserInfoEntity newUser() {
        String phone = String.valueOf(PHONES.incrementAndGet());
        Api api = BaseApi.createApi_1(Api.class);
        api.code(phone, "1", "").blockingFirst();
        UserInfoEntity user = api.login(null, phone, sms(phone, "1")).blockingFirst().getData();
        com.elvatra.mvpframework.X.user().setUserInfo(user);
        return user;
    }

    /** Plays the payment provider: completes the user's pending payments (stub hook); answers how many. */
    @SuppressWarnings("unchecked")
    protected static int payAll(String phone) {
        int n = 0;
        for (java.util.Map<String, Object> p : (java.util.List<java.util.Map<String, Object>>) hook("stub/payments",
                java.util.Collections.singletonMap("phone", phone))) {
            if ("pending".equals(p.get("status"))) {
                hook("stub/pay", java.util.Collections.singletonMap("outTradeNo", (String) p.get("outTradeNo")));
                n++;
            }
        }
        return n;
    }

    /** Sets a certification state as the operator would (stub hook), e.g. review(phone, "store", "2"). */
    protected static void review(String phone, String kind, String state) {
        java.util.Map<String, String> p = new java.util.HashMap<>();
        p.put("phone", phone);
        p.put("kind", kind);
        p.put("state", state);
        hook("stub/review", p);
    }

    /** Answers the gallery the activity opened with a new picture, as the picker would. */
    protected static void answerGallery(Activity activity) throws java.io.IOException {
        waitFor("the gallery", () -> org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivityForResult() != null);
        android.content.Intent gallery = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        java.io.File file = java.io.File.createTempFile("pick", ".png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setRealPath(file.getAbsolutePath());
        media.setMimeType("image/png");
        org.robolectric.Shadows.shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK,
                com.luck.picture.lib.PictureSelector.putIntentResult(new java.util.ArrayList<>(java.util.Collections.singletonList(media))));
    }

    /** Picks an entry of the latest list dialog (a DownListView filter, a single-choice picker). */
    protected static void pick(String item) {
        android.widget.ListView list = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no \"" + item + "\" in the list");
    }

    /** Opens the main screen and taps its 我的 tab; answers the tab's view. */
    protected View openMine() {
        main = open(MainActivity.class);
        click(main, R.id.ll_mine);
        MineFragment f = null;
        for (androidx.fragment.app.Fragment x : main.getSupportFragmentManager().getFragments()) {
            if (x instanceof MineFragment) f = (MineFragment) x;
        }
        assertNotNull(f);
        mine = f.getView();
        waitFor("the profile", () -> ((TextView) mine.findViewById(R.id.tv_name)).getText().length() > 0);
        return mine;
    }

    /** Taps an entry of the 我的 tab and follows to the screen it opens. */
    protected <T extends Activity> T tap(int id, Class<T> cls) {
        mine.findViewById(id).performClick();
        return next(main, cls);
    }

    /** As AppTestCase.next, past the main screen's permission requests (started without a component). */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        waitFor(cls.getSimpleName() + " to open", () -> {
            android.content.Intent i = org.robolectric.Shadows.shadowOf(from).peekNextStartedActivity();
            if (i != null && i.getComponent() == null) org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
            return i != null && i.getComponent() != null;
        });
        return AppTestCase.next(from, cls);
    }

    /** The view of the latest dialog showing the text. */
    protected static View dialogText(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog", d);
        View v = find(d.getWindow().getDecorView(), text);
        assertNotNull("\"" + text + "\" in the dialog", v);
        return v;
    }

    protected static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Waits for the list row showing the text, scrolling the list down as a user would; answers the row. */
    protected static View row(View list, String text) {
        waitFor("a row \"" + text + "\"", () -> find(list, text) != null || scroll(list));
        View v = find(list, text);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static boolean scroll(View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView) v.scrollBy(0, v.getHeight() / 2);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) scroll(((ViewGroup) v).getChildAt(i));
        return false;
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
