package com.fenrevo.visualcelebration.ui.square;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.adapter.TabFragmentPagerAdapterNew;
import com.elvatra.mvpframework.http.BaseApi;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.AppTestCase;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.me.OrderPayEntry;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.fenrevo.visualcelebration.ui.main.mine.MineFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotNull;

/** Base of the square and shop tests: a tall screen (whole lists are laid out), own accounts and orders, taps on shown text. */
@Config(qualifiers = "w400dp-h3000dp")
public abstract class ShopTestCase extends AppTestCase {
    /** Logs the account in, opens the main screen, taps the square tab and waits for its goods. */
    protected static MainActivity square(String phone) {
        loginAs(phone);
        MainActivity main = open(MainActivity.class);
        click(main, R.id.ll_square);
        waitText(main, "麻辣牛肉干");
        return main;
    }

    /** Taps the main screen's mine tab and answers the tab's view. */
    protected static View mineTab(MainActivity main) {
        click(main, R.id.ll_mine);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return f.getView();
        }
        throw new AssertionError("no mine tab");
    }

    /** A fresh logged-in account with this balance (a recharge the provider completes) and pay password 123456. */
    protected static String newBuyer(String money) {
        String phone = newUser().getPhone();
        Api api = BaseApi.createApi_1(Api.class);
        api.inMoney(money, "1").blockingFirst();
        paidLatest(phone);
        api.code(phone, "8", null).blockingFirst();
        api.paypassword(sms(phone, "8"), PASSWORD, phone).blockingFirst();
        loginAs(phone);
        return phone;
    }

    protected static String myId() {
        return X.user().getUserInfo().getUid();
    }

    /** An unpaid order of one goods line for the logged-in account, placed through the app's API (as placing an order does). */
    protected static OrderPayEntry placeOrder(String productId, int count) {
        String json = "[{\"goodsNum\":\"" + count + "\",\"productId\":\"" + productId + "\"}]";
        return BaseApi.createApi_1(Api.class).order(json, "13900002222", "小李", null, "四川省 成都市 武侯区 科华路3号", "0")
                .blockingFirst().getData();
    }

    /** Pays with the balance and has the operator ship it. */
    protected static OrderPayEntry paidAndShipped(OrderPayEntry order, String sendNo) {
        BaseApi.createApi_1(Api.class).payJF(order.getId(), "3", PASSWORD).blockingFirst();
        Map<String, String> ship = new HashMap<>();
        ship.put("order", order.getId());
        ship.put("sendNo", sendNo);
        hook("stub/ship", ship);
        return order;
    }

    /** The backend's stored row whose fields have the values (field, value, ...), or null. */
    protected static Map<String, Object> stored(String table, Object... fieldValues) {
        for (Map<String, Object> r : SERVER.rows(table)) {
            boolean all = true;
            for (int i = 0; i + 1 < fieldValues.length; i += 2) {
                all &= String.valueOf(fieldValues[i + 1]).equals(String.valueOf(r.get((String) fieldValues[i])));
            }
            if (all) return r;
        }
        return null;
    }

    /** Taps the tab (in a tab bar over a pager) and answers its page. */
    protected static View tab(Activity a, String title) {
        tap(a, title);
        ViewPager pager = a.findViewById(R.id.viewPager);
        return ((TabFragmentPagerAdapterNew) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    protected static TextView waitText(Activity a, String text) {
        waitFor("\"" + text + "\" on " + a.getClass().getSimpleName(), () -> textView(root(a), text) != null);
        return textView(root(a), text);
    }

    protected static void tap(Activity a, String text) {
        waitText(a, text);
        tap(root(a), text);
    }

    /** Taps the shown text: a list item, or the nearest enclosing view that takes taps. */
    protected static void tap(View root, String text) {
        View v = textView(root, text);
        assertNotNull("\"" + text + "\" shown", v);
        for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
            if (p.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p.getParent();
                list.performItemClick(p, list.getPositionForView(p), 0);
                return;
            }
        }
        while (!v.hasOnClickListeners() && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** Taps the view with this id in the list row that shows the text. */
    protected static void tapInRow(Activity a, String text, int id) {
        View v = rowOf(waitText(a, text));
        assertNotNull("view in the row of \"" + text + "\"", v.findViewById(id));
        v.findViewById(id).performClick();
    }

    /** Taps the text in whichever window shows it last (dialogs, choice lists, pop-ups). */
    protected static void tapWindow(String text) {
        waitFor("\"" + text + "\" in a window", () -> shown(text) != null);
        tap(shown(text), text);
    }

    /** The newest window showing the text, or null. */
    protected static View shown(String text) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            if (textView(roots.get(i), text) != null) return roots.get(i);
        }
        return null;
    }

    /** The view with this id in the newest window that has one. */
    protected static <T extends View> T windowView(int id) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            if (roots.get(i).findViewById(id) != null) return roots.get(i).findViewById(id);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<View> windows() {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            return new java.util.ArrayList<>((List<View>) views.get(global));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
