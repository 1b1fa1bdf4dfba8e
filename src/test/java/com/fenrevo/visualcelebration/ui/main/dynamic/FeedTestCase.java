package com.fenrevo.visualcelebration.ui.main.dynamic;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elvatra.mvpframework.http.BaseApi;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.AppTestCase;
import com.fenrevo.visualcelebration.model.dynamic.ArticleEntity;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.main.MainActivity;

import java.util.ArrayList;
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

    /** Taps the list row (a RecyclerView child) that shows the text. */
    protected static void tapRow(View root, String text) {
        row(root, text).performClick();
    }

    /** The list row (a RecyclerView child) that shows the text. */
    protected static View row(View root, String text) {
        View v = withText(root, text);
        assertNotNull("\"" + text + "\" on screen", v);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        return v;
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
        List<View> out = new ArrayList<>();
        find(root, text, out);
        return out.isEmpty() ? null : out.get(0);
    }

    private static void find(View v, String text, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), text, out);
        }
    }

    protected static void clickText(View root, String text) {
        View v = withText(root, text);
        assertNotNull("\"" + text + "\" on screen", v);
        v.performClick();
    }

    /** The content of the popup window shown last. */
    protected static View popup() {
        android.widget.PopupWindow w = org.robolectric.Shadows.shadowOf(app()).getLatestPopupWindow();
        assertNotNull("a popup", w);
        return w.getContentView();
    }

    /** Taps the clickable view that holds the text (a menu's action view, a row). */
    protected static void tapText(View root, String text) {
        View v = withText(root, text);
        assertNotNull("\"" + text + "\" on screen", v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** Answers the picture selector that the activity opened with these new files (small PNGs, or .mp4 bytes). */
    protected static void pick(Activity a, String... names) {
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(a);
        waitFor("the picture selector", () -> shadow.peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        List<com.luck.picture.lib.entity.LocalMedia> picked = new ArrayList<>();
        for (String name : names) {
            java.io.File f = file(a, name);
            com.luck.picture.lib.entity.LocalMedia m = new com.luck.picture.lib.entity.LocalMedia();
            m.setPath(f.getAbsolutePath());
            m.setRealPath(f.getAbsolutePath());
            picked.add(m);
        }
        shadow.receiveResult(asked.intent, Activity.RESULT_OK, com.luck.picture.lib.PictureSelector.putIntentResult(picked));
    }

    /**
     * A new small file in the app's cache: a PNG; for a name ending in .mp4 a clip whose middle frame the
     * host's media retriever returns (as a phone's decoder would), for the app's video thumbnails.
     */
    protected static java.io.File file(Activity a, String name) {
        java.io.File f = new java.io.File(a.getCacheDir(), name);
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            frame.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        if (name.endsWith(".mp4")) {
            String path = f.getAbsolutePath();
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(path, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "4");
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(path, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "4");
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(path, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(path, 1000000L, frame);
        }
        return f;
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

    protected static View root(Activity a) {
        return a.getWindow().getDecorView();
    }
}
