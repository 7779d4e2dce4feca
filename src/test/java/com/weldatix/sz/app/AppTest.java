package com.weldatix.sz.app;

import apistub.ApiServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Base of the tests: the API stand-in in-process on a loopback port, the app pointed at it, a Host to drive it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    protected static ApiServer server;
    protected final Host host = new Host(true);

    /** A new run of the app has no main screen yet (the one a previous test left behind is gone). */
    @org.junit.Before
    public void noMainScreenYet() {
        MainActivity.Companion.setInstance(null);
    }

    @BeforeClass
    public static void startServer() {
        if (server != null) return;
        server = ApiServer.start(0);
        System.setProperty("api.base", "http://127.0.0.1:" + server.port());
    }

    /** An address where no server listens, for a device without network. */
    protected static String noServer() throws Exception {
        try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
            return "http://127.0.0.1:" + s.getLocalPort();
        }
    }

    /** Calls the API stand-in directly (as another device would) and returns its envelope. */
    protected static JsonObject api(String path, String token, String dataJson) throws Exception {
        Request.Builder b = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/api/" + path)
                .post(new FormBody.Builder().add("data", dataJson).build());
        if (token != null) b.header("Authorization", "Bearer " + token);
        try (okhttp3.Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /** A session for phone as LoginAty stores it after an SMS login (the login job itself has its own test). */
    protected static MMKV loggedIn(String phone) throws Exception {
        api("user/WebPage/yzmCode", null, "{\"mobile\":\"" + phone + "\"}");
        JsonObject data = api("user/App/registerOrLoginForYzm", null,
                "{\"username\":\"" + phone + "\",\"yzmCode\":\"" + server.smsCode(phone) + "\"}").getAsJsonObject("data");
        JsonObject user = data.getAsJsonObject("user");
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MMKV kv = MMKV.defaultMMKV();
        kv.encode("AGREE_AGREEMENT", true);
        kv.encode("LOGIN_STATUS", true);
        kv.encode("TOKEN", data.get("access_token").getAsString());
        kv.encode("USER_CHANNEL", user.get("channelId").getAsString());
        kv.encode("USER_ID", user.get("id").getAsString());
        kv.encode("USER_MOBILE", user.get("mobilePhone").getAsString());
        return kv;
    }
}
