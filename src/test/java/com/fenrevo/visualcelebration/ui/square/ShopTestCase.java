package com.fenrevo.visualcelebration.ui.square;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrevo.visualcelebration.AppTestCase;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.main.MainActivity;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Base of the square and shop tests: a tall screen (whole lists are laid out) and helpers to find and tap shown text. */
@Config(qualifiers = "w400dp-h3000dp")
public abstract class ShopTestCase extends AppTestCase {

    /** Logs the account in, opens the main screen, taps the square tab and waits for its goods. */
    protected static MainActivity square(String phone) {
        loginAs(phone);
        MainActivity main = open(MainActivity.class);
        click(main, R.id.ll_square);
        waitText(main, "麻辣牛肉干");
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the main screen's own requests (permissions) are not the user's taps
        }
        return main;
    }

    /** The shown TextView whose text is exactly the given one, or null. */
    protected static TextView textView(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = textView(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    protected static TextView waitText(Activity a, String text) {
        waitFor("\"" + text + "\" on " + a.getClass().getSimpleName(), () -> textView(root(a), text) != null);
        return textView(root(a), text);
    }

    /** Taps the shown text, or the nearest enclosing view that listens to taps. */
    protected static void tap(View root, String text) {
        View v = textView(root, text);
        assertNotNull("\"" + text + "\" shown", v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    protected static void tap(Activity a, String text) {
        waitText(a, text);
        tap(root(a), text);
    }

    /** The showing dialog with this text, or null. */
    protected static Dialog shownDialog(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && textView(d.getWindow().getDecorView(), text) != null) return d;
        }
        return null;
    }

    /** Taps a button of the showing dialog that holds this button text. */
    protected static void tapDialog(String text) {
        waitFor("a dialog with \"" + text + "\"", () -> shownDialog(text) != null);
        tap(shownDialog(text).getWindow().getDecorView(), text);
    }

    protected static View root(Activity a) {
        return a.getWindow().getDecorView();
    }
}
