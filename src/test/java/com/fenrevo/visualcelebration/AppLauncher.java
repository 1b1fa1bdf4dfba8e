package com.fenrevo.visualcelebration;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: boots MyApp under Robolectric as a phone would, opens the manifest's launcher activity (or
 * -Dactivity=class), follows the screens the app opens, plays -Dsteps, then prints the current screen's
 * view tree (and a popup or dialog on top) and writes a screenshot (-Dscreenshot, default target/start.png).
 * Toasts are printed as they show. Ids are looked up in a showing popup, then a showing dialog, then the screen.
 * Steps, ';'-separated: click:id | tap:text (the shown view with this text, also in a list, popup or dialog) | text:id=value
 * | wait:seconds | back (closes a popup or dialog first) | sms:id=phone/type (types the live SMS code)
 * | hook:stub/...?k=v&... (an operator's action on the backend) | pick:id or text (taps it, picks an image, or a
 * video when the picker asks for one) | key:id (the field's keyboard action) | date:yyyy-MM-dd[ HH:mm] (sets the
 * showing date and time pickers).
 * The host clock starts at the machine's time. The backend stand-in and the MQTT broker run in-process unless
 * -Dapp.server and -Dmqtt.server point elsewhere (e.g. at a running exec:exec@server).
 * Run with: mvn -q test-compile exec:exec@start [-Dactivity=...] [-Dsteps=...]
 */
public final class AppLauncher {
    public static void main(String[] args) throws Exception {
        for (String given : new String[] {"app.server", "mqtt.server"}) {
            if ("".equals(System.getProperty(given))) System.clearProperty(given); // not given to Maven
        }
        if (System.getProperty("mqtt.server") == null) {
            stubserver.Broker.start();
            System.out.println("[start] MQTT broker on " + System.getProperty("mqtt.server"));
        }
        Result r = new JUnitCore().run(Request.method(Boot.class, "start"));
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Boot {
        private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
        private int toastsShown;
        /** Every popup window seen, in the order they were last shown. */
        private static final List<PopupWindow> POPUPS = new ArrayList<>();

        @Test
        public void start() throws Exception {
            // Started here, in the app's class loader, so the backend can reach the chat stand-in's cloud.
            if (System.getProperty("app.server") == null) {
                stubserver.StubServer server = stubserver.StubServer.start(0);
                System.setProperty("app.server", "http://localhost:" + server.port() + "/");
                System.out.println("[start] backend stand-in on " + System.getProperty("app.server"));
            }
            Application app = RuntimeEnvironment.getApplication();
            SystemClock.setCurrentTimeMillis(java.time.Instant.now().toEpochMilli());
            // the short-video recorder stand-in's take, readable by the host's media retriever as a phone's decoder would
            register(new File(app.getCacheDir(), "record.mp4").getAbsolutePath());
            String name = System.getProperty("activity", "");
            Intent launch = name.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                    : new Intent().setClassName(app, name);
            System.out.println("[start] " + app.getClass().getName() + " -> " + launch.getComponent().getClassName());
            open(launch);
            run(Long.getLong("run.seconds", 4));
            for (String step : System.getProperty("steps", "").split(";")) {
                if (!step.trim().isEmpty()) play(step.trim());
            }
            Activity act = top();
            System.out.println("[start] screen " + act.getClass().getName());
            View root = act.getWindow().getDecorView();
            print(root, 0);
            if (dialog(act) != null) {
                System.out.println("[start] dialog on top:");
                print(dialog(act).getWindow().getDecorView(), 1);
            }
            if (popup(act) != null) {
                System.out.println("[start] popup on top:");
                print(popup(act).getContentView(), 1);
            }
            String shot = System.getProperty("screenshot", "target/start.png");
            Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            try (FileOutputStream out = new FileOutputStream(shot)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("[start] screenshot " + shot);
        }

        private void play(String step) throws Exception {
            System.out.println("[step] " + step);
            Activity act = top();
            String arg = step.substring(step.indexOf(':') + 1);
            if (step.startsWith("click:")) {
                find(act, arg).performClick();
            } else if (step.startsWith("text:")) {
                ((TextView) find(act, arg.substring(0, arg.indexOf('=')))).setText(arg.substring(arg.indexOf('=') + 1));
            } else if (step.startsWith("tap:")) {
                tap(act, arg);
            } else if (step.startsWith("wait:")) {
                run(Long.parseLong(arg));
            } else if (step.equals("back")) {
                if (popup(act) != null) {
                    popup(act).dismiss();
                } else if (dialog(act) != null) {
                    dialog(act).onBackPressed();
                } else {
                    act.onBackPressed();
                }
            } else if (step.startsWith("sms:")) {
                String[] phoneType = arg.substring(arg.indexOf('=') + 1).split("/");
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"result\":\"([^\"]*)\"")
                        .matcher(get("stub/sms?phone=" + phoneType[0] + "&type=" + phoneType[1]));
                ((TextView) find(act, arg.substring(0, arg.indexOf('=')))).setText(m.find() ? m.group(1) : "");
            } else if (step.startsWith("hook:")) {
                System.out.println("[start] " + get(arg));
            } else if (step.startsWith("pick:")) {
                pick(act, arg);
            } else if (step.startsWith("key:")) {
                TextView field = (TextView) find(act, arg);
                field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
            } else if (step.startsWith("date:")) {
                String[] t = arg.split("[- :]");
                View root = dialog(act) != null ? dialog(act).getWindow().getDecorView() : act.getWindow().getDecorView();
                ((DatePicker) shown(root, x -> x instanceof DatePicker))
                        .updateDate(Integer.parseInt(t[0]), Integer.parseInt(t[1]) - 1, Integer.parseInt(t[2]));
                if (t.length > 4) {
                    TimePicker time = (TimePicker) shown(root, x -> x instanceof TimePicker);
                    time.setHour(Integer.parseInt(t[3]));
                    time.setMinute(Integer.parseInt(t[4]));
                }
            }
            run(1);
        }

        /** The first shown view under v (hidden branches passed over) that passes the test, or null. */
        private static View shown(View v, java.util.function.Predicate<View> test) {
            List<View> found = new ArrayList<>();
            shown(v, test, found);
            return found.isEmpty() ? null : found.get(0);
        }

        /** Adds the shown views under v that pass the test, in the order of the tree. */
        private static void shown(View v, java.util.function.Predicate<View> test, List<View> found) {
            if (v.getVisibility() != View.VISIBLE) return;
            if (test.test(v)) found.add(v);
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                shown(((ViewGroup) v).getChildAt(i), test, found);
            }
        }

        /** The popup of this screen shown last that still shows (also one under a closed menu), or null. */
        private static PopupWindow popup(Activity act) {
            PopupWindow latest = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (latest != null && (POPUPS.isEmpty() || POPUPS.get(POPUPS.size() - 1) != latest)) {
                POPUPS.remove(latest);
                POPUPS.add(latest);
            }
            for (int i = POPUPS.size() - 1; i >= 0; i--) {
                if (POPUPS.get(i).isShowing() && on(act, POPUPS.get(i).getContentView().getContext())) return POPUPS.get(i);
            }
            return null;
        }

        /** The dialog of this screen shown last that still shows (also one under a closed one), or null. */
        private static Dialog dialog(Activity act) {
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            for (int i = dialogs.size() - 1; i >= 0; i--) {
                if (dialogs.get(i).isShowing() && on(act, dialogs.get(i).getContext())) return dialogs.get(i);
            }
            return null;
        }

        /** Whether a window with this context shows over this screen (not over one below it). */
        private static boolean on(Activity act, Context context) {
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            return !(context instanceof Activity) || context == act;
        }

        /** Where a tap lands first: a showing popup, then a showing dialog, then the screen. */
        private static List<View> roots(Activity act) {
            List<View> roots = new ArrayList<>();
            if (popup(act) != null) roots.add(popup(act).getContentView());
            if (dialog(act) != null) roots.add(dialog(act).getWindow().getDecorView());
            roots.add(act.getWindow().getDecorView());
            return roots;
        }

        /** Taps the shown view with this text (in a popup or dialog on top, else on the screen): its row in a list, or the nearest clickable view around it. */
        private static void tap(Activity act, String text) {
            for (View root : roots(act)) {
                View v = shown(root, x -> x instanceof TextView && text.contentEquals(((TextView) x).getText()));
                if (v == null) continue;
                while (!v.isClickable() && !(v.getParent() instanceof android.widget.AdapterView) && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                if (v.getParent() instanceof android.widget.AdapterView) {
                    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                    int position = list.getPositionForView(v);
                    list.performItemClick(v, position, list.getItemIdAtPosition(position));
                } else {
                    v.performClick();
                }
                return;
            }
            for (View root : roots(act)) {
                View v = shown(root, x -> x instanceof TextView && link((TextView) x, text) != null);
                if (v != null) {
                    link((TextView) v, text).onClick(v);
                    return;
                }
            }
            throw new IllegalArgumentException("no \"" + text + "\" shown on " + act.getClass().getSimpleName());
        }

        /** The clickable span (a link) in the view's text that covers exactly this text, or null. */
        private static ClickableSpan link(TextView view, String text) {
            if (!(view.getText() instanceof Spanned)) return null;
            Spanned s = (Spanned) view.getText();
            for (ClickableSpan span : s.getSpans(0, s.length(), ClickableSpan.class)) {
                if (text.contentEquals(s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)))) return span;
            }
            return null;
        }

        private static String get(String path) throws Exception {
            java.net.URLConnection c = new java.net.URL(System.getProperty("app.server") + path).openConnection();
            try (java.io.InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        }

        /** Taps the view (an id, or a shown text such as "+") and answers the picker it opens with a plain image, or a clip. */
        private static void pick(Activity act, String idOrText) throws Exception {
            if (resId(act, idOrText) != 0) {
                find(act, idOrText).performClick();
            } else {
                tap(act, idOrText);
            }
            boolean video = PictureSelectionConfig.getInstance().chooseMode == PictureMimeType.ofVideo();
            File file = media(act.getCacheDir(), "pick" + System.nanoTime() + (video ? ".mp4" : ".png"));
            Intent picker = shadowOf(act).getNextStartedActivity();
            com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
            media.setPath(file.getAbsolutePath());
            media.setRealPath(file.getAbsolutePath());
            shadowOf(act).receiveResult(picker, Activity.RESULT_OK, com.luck.picture.lib.PictureSelector
                    .putIntentResult(new ArrayList<>(java.util.Collections.singletonList(media))));
        }

        /**
         * The n-th shown view with this id, given as {@code id} or {@code id#n} (in a popup, a dialog, then the
         * screen); without a shown one, the first hidden one.
         */
        private static View find(Activity act, String id) {
            int n = id.contains("#") ? Integer.parseInt(id.substring(id.indexOf('#') + 1)) : 1;
            int resId = resId(act, id);
            List<View> found = new ArrayList<>();
            for (View root : roots(act)) {
                if (resId != 0) shown(root, x -> x.getId() == resId, found);
            }
            if (found.size() >= n) return found.get(n - 1);
            for (View root : roots(act)) {
                View v = resId == 0 || n > 1 ? null : root.findViewById(resId);
                if (v != null) return v;
            }
            throw new IllegalArgumentException("no view #" + id + " on " + act.getClass().getSimpleName());
        }

        private static int resId(Activity act, String id) {
            return act.getResources().getIdentifier(id.split("#")[0], "id", act.getPackageName());
        }

        /** The screen below pauses and stops, as on a phone. */
        private void open(Intent intent) throws Exception {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (!stack.isEmpty() && stopped.add(stack.get(stack.size() - 1))) stack.get(stack.size() - 1).pause().stop();
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        }

        /** Real and simulated time move on together; screens the app opens are started, finished ones dropped, the one back on top resumed. */
        private void run(long seconds) throws Exception {
            for (long i = 0; i < seconds * 10; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(100);
                Intent next;
                while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                    if (next.getComponent() == null) continue;
                    System.out.println("[start] opens " + next.getComponent().getClassName());
                    open(next);
                }
                for (int k = stack.size() - 1; k >= 0; k--) {
                    if (stack.get(k).get().isFinishing() && stack.size() > 1) {
                        ActivityController<? extends Activity> gone = stack.remove(k);
                        (stopped.remove(gone) ? gone : gone.pause().stop()).destroy();
                    }
                }
                if (stopped.remove(stack.get(stack.size() - 1))) stack.get(stack.size() - 1).restart().resume();
                List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
                for (; toastsShown < toasts.size(); toastsShown++) {
                    System.out.println("[toast] " + ReflectionHelpers.getField(shadowOf(toasts.get(toastsShown)), "text"));
                }
            }
        }

        /**
         * A new small file in the directory: a PNG; for a name ending in .mp4 a clip whose middle frame the host's
         * media retriever returns (as a phone's decoder would), for the app's video thumbnails.
         */
        static File media(File dir, String name) {
            File f = new File(dir, name);
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            if (name.endsWith(".mp4")) register(f.getAbsolutePath());
            return f;
        }

        /** Tells the host's media retriever what a phone's decoder would read from the clip at this path. */
        static void register(String path) {
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "4");
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "4");
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
            ShadowMediaMetadataRetriever.addFrame(path, 1000000L, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        }

        private Activity top() {
            return stack.get(stack.size() - 1).get();
        }

        private static void print(View v, int depth) {
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < depth; i++) s.append("  ");
            s.append(v.getClass().getSimpleName());
            if (v.getId() != View.NO_ID) {
                try {
                    s.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
                } catch (RuntimeException ignored) {
                    s.append(" #").append(v.getId());
                }
            }
            if (v instanceof TextView) s.append(" \"").append(((TextView) v).getText()).append('"');
            s.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                    .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
            if (v.getVisibility() != View.VISIBLE) s.append(" (hidden)");
            System.out.println(s);
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), depth + 1);
            }
        }
    }
}
