package com.fenrevo.visualcelebration.ui.main.dynamic;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elvatra.mvpframework.http.BaseApi;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.AppTestCase;
import com.fenrevo.visualcelebration.model.dynamic.ArticleEntity;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.main.MainActivity;

import java.util.List;

import static org.junit.Assert.assertNotNull;

/** Helpers of the feed's tests: the main screen's feed tab, and finding views by their words. */
@org.robolectric.annotation.Config(qualifiers = "h1600dp") // a tall screen: list rows are laid out only when on screen
public abstract class FeedTestCase extends AppTestCase {

    /** Opens the main screen (tab 0 is the feed) and returns its feed fragment. */
    protected static DynamicFragment feed(MainActivity main) {
        waitFor("the feed", () -> dynamic(main) != null && dynamic(main).getView() != null);
        return dynamic(main);
    }

    private static DynamicFragment dynamic(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DynamicFragment) return (DynamicFragment) f;
        }
        return null;
    }

    /** The feed's channel page of that class. */
    protected static <T extends Fragment> T channel(DynamicFragment feed, Class<T> cls) {
        for (Fragment f : feed.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no channel " + cls.getSimpleName());
    }

    /** Waits until the text shows under the fragment's view. */
    protected static void waitForText(Fragment f, String text) {
        waitFor("\"" + text + "\" on " + f.getClass().getSimpleName(), () -> f.getView() != null && withText(f.getView(), text) != null);
    }

    protected static void waitForText(Activity a, String text) {
        waitFor("\"" + text + "\" on " + a.getClass().getSimpleName(), () -> withText(root(a), text) != null);
    }

    /** Waits, as a user would, until the list under root has stopped refreshing and no request is on its way. */
    protected static void settled(View root) {
        com.renvaren.base.view.yRecyclerView.YRecyclerView list = root.findViewById(R.id.yRecyclerView);
        waitFor("the list settled", () -> !list.getSmartRefreshLayout().isRefreshing() && noRequestsOnTheirWay());
    }

    /** Taps the list row (a RecyclerView child) that shows the text. */
    protected static void tapRow(View root, String text) {
        row(root, text).performClick();
    }

    /** The list row (a RecyclerView child) that shows the text. */
    protected static View row(View root, String text) {
        View v = withText(root, text);
        assertNotNull("\"" + text + "\" on screen", v);
        return rowOf(v);
    }

    /** Taps the channel title in the strip. */
    protected static void tapChannel(DynamicFragment feed, String title) {
        View strip = feed.getView().findViewById(R.id.rv_classification);
        View v = withText(strip, title);
        assertNotNull("channel " + title, v);
        ((View) v.getParent()).performClick();
    }

    /** The first visible view under root whose text contains text. */
    protected static View withText(View root, String text) {
        List<TextView> found = shownTexts(root, t -> t.getText().toString().contains(text));
        return found.isEmpty() ? null : found.get(0);
    }

    protected static void clickText(View root, String text) {
        View v = withText(root, text);
        assertNotNull("\"" + text + "\" on screen", v);
        v.performClick();
    }

    /** Taps the clickable view that holds the text (a menu's action view, a row). */
    protected static void tapText(View root, String text) {
        View v = withText(root, text);
        assertNotNull("\"" + text + "\" on screen", v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    protected static Api api() {
        return BaseApi.createApi_1(Api.class);
    }

    /** Publishes a post as that account (through the app's API) and returns it as the feed sends it. */
    protected static ArticleEntity post(String phone, String type, String content, String describe) {
        loginAs(phone);
        api().articleAdd(null, null, content, type, "text", "0", null, null, describe, null, null, null, null, null, null,
                null, null, null, null, null).blockingFirst();
        return find(content);
    }

    /** The post whose title or text holds the words, as the signed-in user sees it. */
    protected static ArticleEntity find(String words) {
        List<ArticleEntity> rows = api().articleSearch(words, "1", "10").blockingFirst().getData().getData();
        return rows.isEmpty() ? null : api().getArticleDetails(rows.get(0).getId()).blockingFirst().getData();
    }
}
