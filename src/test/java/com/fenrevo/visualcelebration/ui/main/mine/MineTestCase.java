package com.fenrevo.visualcelebration.ui.main.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrevo.visualcelebration.AppTestCase;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.main.MainActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Base of the user centre's tests: a signed-in user on the main screen's tab 4 (我的). */
public abstract class MineTestCase extends AppTestCase {
    protected MainActivity main;
    protected View mine;

    /** Plays the payment provider: completes the user's pending payments; answers how many. */
    @SuppressWarnings("unchecked")
    protected static int payAll(String phone) {
        int n = 0;
        for (Map<String, Object> p : (List<Map<String, Object>>) hook("stub/payments", Collections.singletonMap("phone", phone))) {
            if ("pending".equals(p.get("status"))) {
                paid((String) p.get("outTradeNo"));
                n++;
            }
        }
        return n;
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
        View v = textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in the dialog");
        return v;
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
        waitFor("a row \"" + text + "\"", () -> textView(list, text) != null || scroll(list));
        return rowOf(textView(list, text));
    }

    private static boolean scroll(View list) {
        for (RecyclerView r : all(list, RecyclerView.class, new ArrayList<>())) r.scrollBy(0, r.getHeight() / 2);
        return false;
    }
}
