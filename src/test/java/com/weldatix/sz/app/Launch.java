package com.weldatix.sz.app;

import android.content.Intent;
import apistub.ApiServer;
import com.weldatix.sz.app.activities.SplashAty;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start command (the host's part only): starts the API stand-in on a free loopback port, points the app at it
 * (system property api.base), launches SplashAty under Robolectric and then plays a person's taps and typing, one
 * command a line from standard input: tap ID|TEXT, type ID TEXT, scroll ID, back, allow, photo, wait MS, js METHOD [ARG],
 * lender credit|loan|repay JSON, form [JSON], dump, shot FILE.png, quit. After each command it prints the visible screen. Every screen is reached by the app itself.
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

    @Test
    public void launch() throws Exception {
        AppTest.startServer();
        ApiServer server = AppTest.server;
        System.out.println("API stand-in on port " + server.port());
        Host host = new Host(false);
        try {
            host.start(SplashAty.class, new Intent(Intent.ACTION_MAIN));
            System.out.print(host.screen());
            // Standard input is read on its own thread; meanwhile the app's main thread runs on, as on a device.
            java.util.concurrent.BlockingQueue<String> lines = new java.util.concurrent.LinkedBlockingQueue<>();
            Thread reader = new Thread(() -> {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                    for (String l; (l = in.readLine()) != null; ) lines.put(l);
                } catch (Exception ignored) {
                }
                lines.add("quit");
            });
            reader.setDaemon(true);
            reader.start();
            while (true) {
                String line = lines.poll(10, java.util.concurrent.TimeUnit.MILLISECONDS);
                if (line == null) {
                    host.run(10);
                    if (!host.closed()) continue;
                    System.out.println("(the app has closed)");
                    break;
                }
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                if (line.equals("quit")) break;
                String[] w = line.split(" ", 3);
                try {
                    switch (w[0]) {
                        case "tap": host.tap(line.substring(4).trim()); break;
                        case "type": host.type(w[1], w.length > 2 ? w[2] : ""); break;
                        case "scroll": host.scroll(w[1]); break;
                        case "back": host.back(); break;
                        case "allow": host.allow(); break;
                        case "photo": host.photo(); break;
                        case "wait": host.settle(Long.parseLong(w[1])); break;
                        case "js": {
                            Object out = host.js(w[1], w.length > 2 ? w[2] : null);
                            if (out != null) System.out.println("  = " + out);
                            break;
                        }
                        case "lender": {
                            // The lender's apply page reporting to the server for the signed-in user (no page runs here).
                            String token = com.tencent.mmkv.MMKV.defaultMMKV().decodeString("TOKEN", "");
                            System.out.println("  = " + AppTest.api("lender/" + w[1], token, w.length > 2 ? w[2] : "{}"));
                            break;
                        }
                        case "form": {
                            // The H5 form page's submission for the signed-in user, before it calls fillOutTheForm (no page runs here).
                            String token = com.tencent.mmkv.MMKV.defaultMMKV().decodeString("TOKEN", "");
                            String answers = line.length() > 4 ? line.substring(4).trim() : "{\"formProgress\":1,\"baseSub\":\"1\",\"loanSub\":\"1\"}";
                            System.out.println("  = " + AppTest.api("user/supplInfoSubmit", token, answers));
                            break;
                        }
                        case "dump": break;
                        case "shot": host.shot(w[1]); break;
                        default: throw new IllegalArgumentException("unknown command " + w[0]);
                    }
                } catch (Exception e) {
                    System.out.println("! " + e);
                    e.printStackTrace(System.out);
                }
                if (host.closed()) {
                    System.out.println("(the app has closed)");
                    break;
                }
                System.out.print(host.screen());
            }
        } finally {
            server.stop();
        }
    }
}
