package com.weldatix.sz.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import apistub.ApiServer;
import com.weldatix.sz.app.activities.SplashAty;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (the host's part only): starts the API stand-in on a free loopback port, points the app at it
 * (system property api.base), launches SplashAty under Robolectric and then plays a person's taps and typing, one
 * command a line from standard input: tap ID|TEXT, type ID TEXT, back, wait MS, js METHOD [ARG], dump,
 * shot FILE.png, quit. After each command it prints the visible screen. Every screen is reached by the app itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {
    public static void main(String[] args) {
        String arch = System.getProperty("os.arch");
        if (arch.equals("amd64") || arch.equals("x86_64")) System.setProperty("robolectric.graphicsMode", "NATIVE");
        Result r = JUnitCore.runClasses(Launch.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /** Activities started so far, bottom first, with the request code each was started for (-1: none). */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requests = new ArrayList<>();
    private CharSequence lastToast;

    @Test
    public void launch() throws Exception {
        ApiServer server = ApiServer.start(0);
        System.setProperty("api.base", "http://127.0.0.1:" + server.port());
        System.out.println("API stand-in on port " + server.port());
        try {
            push(Robolectric.buildActivity(SplashAty.class, new Intent(Intent.ACTION_MAIN)).setup(), -1);
            settle(500);
            dump();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                if (line.equals("quit")) break;
                try {
                    run(line);
                } catch (Exception e) {
                    System.out.println("! " + e);
                }
                settle(300);
                if (stack.isEmpty()) {
                    System.out.println("(the app has closed)");
                    break;
                }
                dump();
            }
        } finally {
            server.stop();
        }
    }

    private void run(String line) throws Exception {
        String[] w = line.split(" ", 3);
        switch (w[0]) {
            case "tap": {
                String what = line.substring(4).trim();
                View v = find(what);
                if (v == null) throw new IllegalArgumentException("no visible view " + what);
                if (!v.performClick()) ((View) v.getParent()).performClick();
                break;
            }
            case "type": {
                View v = find(w[1]);
                if (!(v instanceof TextView)) throw new IllegalArgumentException("no text field " + w[1]);
                ((TextView) v).setText(w.length > 2 ? w[2] : "");
                break;
            }
            case "back": {
                Dialog d = topDialog();
                if (d != null) d.onBackPressed(); else top().onBackPressed();
                break;
            }
            case "wait": settle(Long.parseLong(w[1])); break;
            case "js": js(w[1], w.length > 2 ? w[2] : null); break;
            case "dump": break;
            case "shot": shot(w[1]); break;
            default: throw new IllegalArgumentException("unknown command " + w[0]);
        }
    }

    /** Runs the main looper for ms of app time, letting requests on other threads come back in between. */
    private void settle(long ms) throws Exception {
        for (long t = 0; t <= ms; t += 50) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
        }
    }

    /** Starts the activities the app asked for and ends the ones it finished, as the system would. */
    private void follow() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            int request = -1;
            for (ActivityController<? extends Activity> c : stack) {
                org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(c.get()).getNextStartedActivityForResult();
                if (r != null && r.intent.filterEquals(next)) request = r.requestCode;
            }
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) for (ActivityController<? extends Activity> c : stack) c.get().finish();
            ComponentName cn = next.getComponent();
            if (cn == null) {
                System.out.println("(outside the app: " + next + ")");
                continue;
            }
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(cn.getClassName());
                push(Robolectric.buildActivity(cls, next).setup(), request);
            } catch (ClassNotFoundException e) {
                System.out.println("! no activity " + cn.getClassName());
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (!a.isFinishing()) continue;
            boolean wasTop = i == stack.size() - 1;
            ActivityController<? extends Activity> c = stack.remove(i);
            int request = requests.remove(i);
            c.pause().stop().destroy();
            if (wasTop && !stack.isEmpty()) {
                if (request >= 0) shadowOf(top()).receiveResult(c.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                stack.get(stack.size() - 1).restart().resume();
            }
        }
    }

    private void push(ActivityController<? extends Activity> c, int request) {
        if (!stack.isEmpty() && !top().isFinishing()) stack.get(stack.size() - 1).pause().stop();
        stack.add(c);
        requests.add(request);
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private Dialog topDialog() {
        Dialog shown = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) shown = d;
        return shown;
    }

    /** A visible view by its id name, else by its text; the top dialog first. */
    private View find(String what) {
        List<View> roots = new ArrayList<>();
        Dialog d = topDialog();
        if (d != null) roots.add(d.getWindow().getDecorView());
        roots.add(top().getWindow().getDecorView());
        int id = top().getResources().getIdentifier(what, "id", top().getPackageName());
        for (View root : roots) {
            View v = id == 0 ? null : root.findViewById(id);
            if (v != null && v.isShown()) return v;
            v = byText(root, what);
            if (v != null) return v;
        }
        return null;
    }

    private View byText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = byText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    private void dump() {
        Activity a = top();
        System.out.println("== " + a.getClass().getSimpleName());
        print(a.getWindow().getDecorView(), "  ");
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) {
            System.out.println("  -- dialog " + d.getClass().getSimpleName());
            print(d.getWindow().getDecorView(), "    ");
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) System.out.println("  -- toast \"" + toast + "\"");
        lastToast = toast;
    }

    private void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() > 0 ? "#" + name(v) : "";
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        if (v instanceof EditText && text.isEmpty() && ((EditText) v).getHint() != null) text = "(" + ((EditText) v).getHint() + ")";
        if (v instanceof WebView) text = "web " + shadowOf((WebView) v).getLastLoadedUrl();
        if (!id.isEmpty() || !text.isEmpty()) System.out.println(indent + v.getClass().getSimpleName() + " " + id + (text.isEmpty() ? "" : " \"" + text.replace("\n", "\\n") + "\""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent);
    }

    private String name(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return String.valueOf(v.getId());
        }
    }

    /** Calls a method of the JavaScript interface on the shown web view, as the page would. */
    private void js(String method, String arg) throws Exception {
        WebView web = webView(top().getWindow().getDecorView());
        if (web == null) throw new IllegalArgumentException("no web view on this screen");
        Object shadow = shadowOf(web);
        for (Class<?> c = shadow.getClass(); c != null; c = c.getSuperclass()) for (Field f : c.getDeclaredFields()) {
            if (!Map.class.isAssignableFrom(f.getType())) continue;
            f.setAccessible(true);
            for (Object bridge : ((Map<?, ?>) f.get(shadow)).values()) for (Method m : bridge.getClass().getMethods()) {
                if (!m.getName().equals(method)) continue;
                Object out = m.getParameterCount() == 0 ? m.invoke(bridge) : m.invoke(bridge, arg);
                if (out != null) System.out.println("  = " + out);
                return;
            }
        }
        throw new IllegalArgumentException("the page's bridge has no method " + method);
    }

    private WebView webView(View v) {
        if (v instanceof WebView && v.isShown()) return (WebView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    private void shot(String file) throws Exception {
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            System.out.println("(no screenshots on this machine: Robolectric's native graphics are x86-64 only here)");
            return;
        }
        View decor = top().getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(new File(file))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(saved " + file + ")");
    }
}
