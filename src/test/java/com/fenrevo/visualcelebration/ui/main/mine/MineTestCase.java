package com.fenrevo.visualcelebration.ui.main.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.AppTestCase;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.UserInfoEntity;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import static org.robolectric.Shadows.shadowOf;

/** Base of the user centre's tests: a signed-in user on the main screen's tab 4 (我的). */
public abstract class MineTestCase extends AppTestCase {
    private static final AtomicLong PHONES = new AtomicLong(13600000000L + System.nanoTime() % 1000 * 1000);
    protected MainActivity main;
    protected View mine;

    /** Signs a new account in (SMS login creates it) and answers it. */
    protected static UserInfoEntity newUser() {
        String phone = String.valueOf(PHONES.incrementAndGet());
        Api api = BaseApi.createApi_1(Api.class);
        api.code(phone, "1", "").blockingFirst();
        UserInfoEntity user = api.login(null, phone, sms(phone, "1")).blockingFirst().getData();
        X.user().setUserInfo(user);
        return user;
    }

    /** Plays the payment provider: completes the user's pending payments (stub hook); answers how many. */
    @SuppressWarnings("unchecked")
    protected static int payAll(String phone) {
        int n = 0;
        for (Map<String, Object> p : (List<Map<String, Object>>) hook("stub/payments", Collections.singletonMap("phone", phone))) {
            if ("pending".equals(p.get("status"))) {
                hook("stub/pay", Collections.singletonMap("outTradeNo", (String) p.get("outTradeNo")));
                n++;
            }
        }
        return n;
    }

    /** Sets a certification state as the operator would (stub hook), e.g. review(phone, "store", "2"). */
    protected static void review(String phone, String kind, String state) {
        Map<String, String> p = new HashMap<>();
        p.put("phone", phone);
        p.put("kind", kind);
        p.put("state", state);
        hook("stub/review", p);
    }

    /** Answers the gallery the activity opened with a new picture, as the picker would. */
    protected static void answerGallery(Activity activity) throws IOException {
        waitFor("the gallery", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setMimeType("image/png");
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    /** Picks an entry of the latest list dialog (a DownListView filter, a single-choice picker). */
    protected static void pick(String item) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no \"" + item + "\" in the list");
    }

    /** Opens the main screen and taps its 我的 tab. */
    protected void openMine() {
        main = open(MainActivity.class);
        click(main, R.id.ll_mine);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mine = f.getView();
        }
        waitFor("the profile", () -> text(mine, R.id.tv_name).length() > 0);
    }

    /** Taps an entry of the 我的 tab and follows to the screen it opens. */
    protected <T extends Activity> T tap(int id, Class<T> cls) {
        mine.findViewById(id).performClick();
        return next(main, cls);
    }

    /** The view of the latest dialog showing the text. */
    protected static View dialogText(String text) {
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in the dialog");
        return v;
    }

    protected static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** The views of the class under the root, in layout order. */
    protected static <T extends View> List<T> all(View root, Class<T> cls, List<T> into) {
        if (cls.isInstance(root)) into.add(cls.cast(root));
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            all(((ViewGroup) root).getChildAt(i), cls, into);
        }
        return into;
    }

    /** Waits for the list row showing the text, scrolling the list down as a user would; answers the row. */
    protected static View row(View list, String text) {
        waitFor("a row \"" + text + "\"", () -> find(list, text) != null || scroll(list));
        View v = find(list, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static boolean scroll(View list) {
        for (RecyclerView r : all(list, RecyclerView.class, new ArrayList<>())) r.scrollBy(0, r.getHeight() / 2);
        return false;
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }
}
