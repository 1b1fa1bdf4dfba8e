package com.fenrevo.visualcelebration;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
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
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: boots MyApp under Robolectric as a phone would, opens the manifest's launcher activity (or
 * -Dactivity=class), follows the screens the app opens, plays -Dsteps, then prints the current screen's
 * view tree and writes a screenshot (-Dscreenshot, default target/start.png).
 * Steps, ';'-separated: click:id | tap:text (the shown view with this text, also in a list, popup or dialog) | text:id=value
 * | wait:seconds | back | sms:id=phone/type (types the live SMS code)
 * | hook:stub/...?k=v&... (an operator's or provider's action on the backend) | pick:id (taps it, picks an image).
 * The backend stand-in runs in-process unless -Dapp.server points elsewhere.
 * Run with: mvn -q test-compile exec:exec@start [-Dactivity=...] [-Dsteps=...]
 */
public final class AppLauncher {
    public static void main(String[] args) throws Exception {
        if (System.getProperty("app.server") == null) {
            stubserver.StubServer server = stubserver.StubServer.start(0);
            System.setProperty("app.server", "http://localhost:" + server.port() + "/");
            System.out.println("[start] backend stand-in on " + System.getProperty("app.server"));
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

        @Test
        public void start() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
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
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("[start] dialog on top:");
                print(dialog.getWindow().getDecorView(), 1);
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
                act.onBackPressed();
            } else if (step.startsWith("sms:")) {
                String[] phoneType = arg.substring(arg.indexOf('=') + 1).split("/");
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"result\":\"([^\"]*)\"")
                        .matcher(get("stub/sms?phone=" + phoneType[0] + "&type=" + phoneType[1]));
                ((TextView) find(act, arg.substring(0, arg.indexOf('=')))).setText(m.find() ? m.group(1) : "");
            } else if (step.startsWith("hook:")) {
                System.out.println("[start] " + get(arg));
            } else if (step.startsWith("pick:")) {
                pick(act, arg);
            }
            run(1);
        }

        /** Taps the shown view with this text (in a popup or dialog on top, else on the screen): its row in a list, or the nearest clickable view around it. */
        private static void tap(Activity act, String text) {
            List<View> roots = new ArrayList<>();
            android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup != null && popup.isShowing()) roots.add(popup.getContentView());
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
            roots.add(act.getWindow().getDecorView());
            for (View root : roots) {
                View v = withText(root, text);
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
            throw new IllegalArgumentException("no \"" + text + "\" shown on " + act.getClass().getSimpleName());
        }

        private static View withText(View v, String text) {
            if (v.getVisibility() != View.VISIBLE) return null;
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    View found = withText(((ViewGroup) v).getChildAt(i), text);
                    if (found != null) return found;
                }
            }
            return null;
        }

        private static String get(String path) throws Exception {
            java.net.URLConnection c = new java.net.URL(System.getProperty("app.server") + path).openConnection();
            try (java.io.InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        }

        /** Taps the view and answers the picture picker it opens with a plain image. */
        private static void pick(Activity act, String id) throws Exception {
            java.io.File file = new java.io.File(act.getCacheDir(), "pick" + System.nanoTime() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            find(act, id).performClick();
            Intent picker = shadowOf(act).getNextStartedActivity();
            com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
            media.setPath(file.getAbsolutePath());
            shadowOf(act).receiveResult(picker, Activity.RESULT_OK, com.luck.picture.lib.PictureSelector
                    .putIntentResult(new ArrayList<>(java.util.Collections.singletonList(media))));
        }

        private static View find(Activity act, String id) {
            View v = act.findViewById(act.getResources().getIdentifier(id, "id", act.getPackageName()));
            if (v == null) throw new IllegalArgumentException("no view #" + id + " on " + act.getClass().getSimpleName());
            return v;
        }

        private void open(Intent intent) throws Exception {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        }

        /** Real and simulated time move on together; screens the app opens are started, finished ones dropped. */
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
                    if (stack.get(k).get().isFinishing() && stack.size() > 1) stack.remove(k).pause().stop().destroy();
                }
            }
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
