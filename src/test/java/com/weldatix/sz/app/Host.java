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
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the system's and a person's part around the app under Robolectric: starts the activities the app asks for,
 * ends the ones it finishes (handing results back), runs the main looper while requests come back, and finds,
 * taps and types into visible views. Used by the start command (Launch) and by the tests.
 */
public class Host {
    /** Activities started so far, bottom first, with the request code each was started for (-1: none). */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requests = new ArrayList<>();
    private CharSequence lastToast;
    private long lastTap;
    private long lastAppTap;
    /** The latest intent the app sent outside itself (camera, gallery, settings), for a person to answer. */
    public Intent outside;
    /** Tests: a screen that fails to start fails the test. The start command only reports it. */
    private final boolean strict;

    public Host(boolean strict) {
        this.strict = strict;
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
    }

    public Activity start(Class<? extends Activity> cls, Intent intent) throws Exception {
        push(Robolectric.buildActivity(cls, intent).setup(), -1);
        settle(500);
        return top();
    }

    public void tap(String what) throws Exception {
        View v = find(what);
        if (v == null) for (View root : roots()) if (link(root, what)) return;
        if (v == null) throw new IllegalArgumentException("no visible view " + what);
        click(v);
    }

    /** Taps the link (a clickable span) that shows text inside a visible text view. */
    private boolean link(View v, String text) throws Exception {
        if (!v.isShown()) return false;
        if (v instanceof TextView && ((TextView) v).getText() instanceof android.text.Spanned) {
            android.text.Spanned s = (android.text.Spanned) ((TextView) v).getText();
            for (android.text.style.ClickableSpan span : s.getSpans(0, s.length(), android.text.style.ClickableSpan.class)) {
                if (!text.contentEquals(s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)))) continue;
                span.onClick(v);
                settle(300);
                return true;
            }
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            if (link(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * A person's taps and back presses are some time apart: the screens ignore one within 800 ms of the last, by real
     * time, and LoginAty (instrumented, see robolectric.properties) by the app's clock; so both clocks move on.
     */
    private void pace() throws Exception {
        long gap = Math.max(lastTap + 850 - System.currentTimeMillis(), lastAppTap + 850 - android.os.SystemClock.uptimeMillis());
        if (gap > 0) {
            Thread.sleep(gap);
            run(gap);
        }
        lastTap = System.currentTimeMillis();
        lastAppTap = android.os.SystemClock.uptimeMillis();
    }

    public void click(View v) throws Exception {
        pace();
        // The tap goes to the innermost view that handles it (a row's text hands it to the row).
        for (Object p = v; p instanceof View && !((View) p).performClick(); ) p = ((View) p).getParent();
        settle(300);
    }

    /** The person swipes the list or page up by two thirds of its height. */
    public void scroll(String what) throws Exception {
        View v = find(what);
        if (v == null) throw new IllegalArgumentException("no visible view " + what);
        v.scrollBy(0, v.getHeight() * 2 / 3);
        settle(100);
    }

    public void type(String what, String text) throws Exception {
        View v = find(what);
        if (!(v instanceof TextView)) throw new IllegalArgumentException("no text field " + what);
        ((TextView) v).setText(text);
        settle(100);
    }

    /** The person grants what the system asks: a pending permission request, or all-files access on its page. */
    public void allow() throws Exception {
        Activity a = top();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        if (outside != null && android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION.equals(outside.getAction())) {
            shadowOf(a.getSystemService(android.app.AppOpsManager.class)).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                    android.os.Process.myUid(), a.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
            Intent page = outside;
            outside = null;
            shadowOf(a).receiveResult(page, Activity.RESULT_CANCELED, null);
        } else if (asked != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            int[] granted = new int[asked.requestedPermissions.length];
            a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        } else throw new IllegalStateException("nothing is asking for a permission");
        settle(300);
    }

    /** The person takes a photo in the camera app, or picks one in the gallery, for the app's latest request. */
    public void photo() throws Exception {
        Activity a = top();
        if (outside == null) throw new IllegalStateException("no camera or gallery is open");
        Intent asked = outside;
        outside = null;
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
        if (android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
            android.net.Uri output = asked.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
            java.nio.file.Files.write(new File(a.getCacheDir(), output.getLastPathSegment()).toPath(), jpeg);
            shadowOf(a).receiveResult(asked, Activity.RESULT_OK, null);
        } else {
            File picked = new File(a.getCacheDir(), "picked-" + System.nanoTime() + ".jpg");
            java.nio.file.Files.write(picked.toPath(), jpeg);
            shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));
        }
        settle(1500);
    }

    public void back() throws Exception {
        pace();
        Dialog d = topDialog();
        if (d != null) d.onBackPressed();
        else if (top().getClass().getMethod("onKeyDown", int.class, KeyEvent.class).getDeclaringClass().getName().startsWith("android")) top().onBackPressed();
        else {
            // The back key as the system delivers it: the screens that count presses read it in onKeyDown.
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        settle(300);
    }

    public boolean closed() {
        return stack.isEmpty();
    }

    /** The visible screen as text: the activity, its views with id names and texts, dialogs and the latest toast. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        dump(out);
        return out.toString();
    }

    /** Runs the main looper for ms of app time, letting requests on other threads come back in between. */
    public void settle(long ms) throws Exception {
        for (long t = 0; t <= ms; t += 50) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
        }
        // Then the requests still under way come back (up to 10 s of real time), however busy the machine is.
        okhttp3.OkHttpClient client = MyApp.Companion.getClient();
        for (long end = System.currentTimeMillis() + 10000; client != null && System.currentTimeMillis() < end; ) {
            boolean busy = client.dispatcher().runningCallsCount() > 0;
            Thread.sleep(busy ? 10 : 0);
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            if (!busy && client.dispatcher().runningCallsCount() == 0) break;
        }
    }

    /** Lets ms of time pass on the app's main thread while nobody touches the screen. */
    public void run(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        follow();
    }

    /** Starts the activities the app asked for and ends the ones it finished, as the system would. */
    private void follow() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            int request = -1;
            ComponentName caller = null;
            for (ActivityController<? extends Activity> c : stack) {
                org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(c.get()).getNextStartedActivityForResult();
                if (r != null && r.intent.filterEquals(next)) {
                    request = r.requestCode;
                    caller = request >= 0 ? c.get().getComponentName() : null;
                }
            }
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) for (ActivityController<? extends Activity> c : stack) c.get().finish();
            ComponentName cn = next.getComponent();
            if (cn == null) {
                outside = next;
                System.out.println("(outside the app: " + next + ")");
                continue;
            }
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(cn.getClassName());
                ActivityController<? extends Activity> started = Robolectric.buildActivity(cls, next).setup();
                shadowOf(started.get()).setCallingActivity(caller);
                push(started, request);
            } catch (ClassNotFoundException e) {
                System.out.println("! no activity " + cn.getClassName());
            } catch (RuntimeException e) {
                if (strict) throw e;
                System.out.println("! " + cn.getShortClassName() + " failed to start: " + e);
                e.printStackTrace(System.out);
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

    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** A dialog that shows over the top screen (a dialog of a screen below it is hidden with that screen). */
    private boolean onTop(Dialog d) {
        if (!d.isShowing()) return false;
        for (android.content.Context c = d.getContext(); c instanceof android.content.ContextWrapper; c = ((android.content.ContextWrapper) c).getBaseContext()) {
            if (c instanceof Activity) return c == top();
        }
        return true;
    }

    public Dialog topDialog() {
        Dialog shown = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (onTop(d)) shown = d;
        return shown;
    }

    /** A visible view by its id name, else by its text; the top dialog first. ID:N is the N-th visible view with that id. */
    public View find(String what) {
        java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(\\w+):(\\d+)").matcher(what);
        if (nth.matches()) {
            List<View> all = new ArrayList<>();
            withId(top().getWindow().getDecorView(), top().getResources().getIdentifier(nth.group(1), "id", top().getPackageName()), all);
            int n = Integer.parseInt(nth.group(2));
            return n >= 1 && n <= all.size() ? all.get(n - 1) : null;
        }
        int id = top().getResources().getIdentifier(what, "id", top().getPackageName());
        int systemId = top().getResources().getIdentifier(what, "id", "android");
        for (View root : roots()) {
            View v = id == 0 ? null : root.findViewById(id);
            if (v != null && v.isShown()) return v;
            v = systemId == 0 ? null : root.findViewById(systemId);
            if (v != null && v.isShown()) return v;
            v = byText(root, what);
            if (v != null) return v;
        }
        return null;
    }

    /** Where a person's tap can land: the top dialog first, then the top screen. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog d = topDialog();
        if (d != null) roots.add(d.getWindow().getDecorView());
        roots.add(top().getWindow().getDecorView());
        return roots;
    }

    private void withId(View v, int id, List<View> out) {
        if (!v.isShown()) return;
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) withId(((ViewGroup) v).getChildAt(i), id, out);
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

    private void dump(StringBuilder out) {
        Activity a = top();
        out.append("== ").append(a.getClass().getSimpleName()).append('\n');
        print(out, a.getWindow().getDecorView(), "  ");
        for (Dialog d : ShadowDialog.getShownDialogs()) if (onTop(d)) {
            out.append("  -- dialog ").append(d.getClass().getSimpleName()).append('\n');
            print(out, d.getWindow().getDecorView(), "    ");
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) out.append("  -- toast \"").append(toast).append("\"\n");
        lastToast = toast;
    }

    private void print(StringBuilder out, View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() > 0 ? "#" + name(v) : "";
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        if (v instanceof TextView && text.isEmpty() && ((TextView) v).getHint() != null) text = "(" + ((TextView) v).getHint() + ")";
        if (v instanceof WebView) text = "web " + shadowOf((WebView) v).getLastLoadedUrl();
        if (!id.isEmpty() || !text.isEmpty()) out.append(indent).append(v.getClass().getSimpleName()).append(' ').append(id).append(text.isEmpty() ? "" : " \"" + text.replace("\n", "\\n") + "\"").append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(out, ((ViewGroup) v).getChildAt(i), indent);
    }

    private String name(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return String.valueOf(v.getId());
        }
    }

    /** Calls a method of the JavaScript interface on the shown web view, as the page would. */
    public Object js(String method, String arg) throws Exception {
        WebView web = webView(top().getWindow().getDecorView());
        if (web == null) throw new IllegalArgumentException("no web view on this screen");
        Object shadow = shadowOf(web);
        for (Class<?> c = shadow.getClass(); c != null; c = c.getSuperclass()) for (Field f : c.getDeclaredFields()) {
            if (!Map.class.isAssignableFrom(f.getType())) continue;
            f.setAccessible(true);
            if (f.get(shadow) == null) continue;
            for (Object bridge : ((Map<?, ?>) f.get(shadow)).values()) for (Method m : bridge.getClass().getMethods()) {
                if (!m.getName().equals(method)) continue;
                Object out = m.getParameterCount() == 0 ? m.invoke(bridge) : m.invoke(bridge, arg);
                settle(300);
                return out;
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

    public void shot(String file) throws Exception {
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            System.out.println("(no screenshots on this machine: Robolectric's native graphics are x86-64 only here)");
            return;
        }
        View decor = top().getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        decor.draw(canvas);
        Dialog d = topDialog();
        if (d != null) { // the shown dialog over the dimmed screen, where its window's gravity puts it
            View dialog = d.getWindow().getDecorView();
            int g = d.getWindow().getAttributes().gravity & android.view.Gravity.VERTICAL_GRAVITY_MASK;
            canvas.drawColor(0x99000000);
            canvas.translate((bmp.getWidth() - dialog.getWidth()) / 2f, g == android.view.Gravity.BOTTOM
                    ? bmp.getHeight() - dialog.getHeight() : g == android.view.Gravity.TOP ? 0 : (bmp.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(new File(file))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(saved " + file + ")");
    }
}
