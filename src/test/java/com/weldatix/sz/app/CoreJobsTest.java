/*
 * Drives the app through Host against the API server kept by AppTest, covering the logged-out
 * home, SMS and one-click login and the main tabs. Each test first puts the server-side account in
 * place with api(...) or loggedIn, then taps and types through the screens, and finally checks the
 * top activity, the MMKV session keys and the user record the server holds. System properties set
 * here are global to the JVM, so every test that sets one clears or restores it.
 */
package com.weldatix.sz.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;
import com.weldatix.sz.app.activities.LoginAty;
import com.weldatix.sz.app.activities.NotLoginAty;
import com.weldatix.sz.app.activities.SplashAty;
import com.weldatix.sz.app.activities.mine.application.RemindCenterAty;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import unnamed.LoanHomeFragment;
import unnamed.MineFragment;

/** The logged-out home, SMS and one-click login, the main tabs. */
public class CoreJobsTest extends AppTest {

    /**
     * Runs after every test, so a phone number or device id set by one test does not carry into
     * the next one's SplashAty start.
     */
    @After
    public void noDevice() {
        System.clearProperty("jverify.phone");
        System.clearProperty("msa.oaid");
    }

    private static MMKV kv() {
        // MMKV must be initialized before defaultMMKV; repeating it on each call lets any test
        // read or write the store before the app has started.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        return MMKV.defaultMMKV();
    }

    private String text(String id) {
        // Throws if the id is not a visible TextView, because find returns null for hidden views.
        return ((TextView) host.find(id)).getText().toString();
    }

    /** A user who has registered and passed the real-name check (so login leads straight to MainActivity). */
    private static void registeredWithRealName(String phone) throws Exception {
        // The code request must come first: it makes server.smsCode(phone) return the code that
        // registerOrLoginForYzm needs, and the token it returns authorises the real-name
        // submission.
        api("user/WebPage/yzmCode", null, "{\"mobile\":\"" + phone + "\"}");
        String token = api("user/App/registerOrLoginForYzm", null, "{\"username\":\"" + phone + "\",\"yzmCode\":\""
                + server.smsCode(phone) + "\"}").getAsJsonObject("data").get("access_token").getAsString();
        api("user/addFacedAndOcr", token, "{\"name\":\"张三\",\"idCard\":\"110101199001011234\",\"certFrontImageUrl\":\"f.jpg\","
                + "\"certBackImageUrl\":\"b.jpg\",\"isOcr\":\"1\"}");
    }

    /**
     * Returns the first visible fragment of the top activity, or null, in which case the
     * instanceof assertions fail.
     */
    private Fragment shownTab() {
        for (Fragment f : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f;
        }
        return null;
    }

    @Test
    public void notLoginCountsTheAmountAndBothButtonsPreCheckThenOpenLogin() throws Exception {
        // Pre-agreeing skips the agreement dialog that smsLogin has to dismiss with dialog_agree.
        kv().encode("AGREE_AGREEMENT", true);
        host.start(SplashAty.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(NotLoginAty.class, host.top().getClass());
        // Gives the amount on the logged-out home time to count up to its final value.
        host.settle(1500);
        assertEquals("200000", text("tv_amount2"));

        host.tap("tv_amount3");
        assertEquals(LoginAty.class, host.top().getClass());
        // With no jverify.phone set, the pre-check stores 0 and the plain login page opens; once a
        // phone is set, the same path stores 1 and the page offers one-click login.
        assertEquals(0, kv().decodeInt("OneKeyLogin", -1));

        System.setProperty("jverify.phone", "13800070201");
        host.start(SplashAty.class, new Intent(Intent.ACTION_MAIN));
        host.tap("tv_bottomLogin");
        assertEquals(1, kv().decodeInt("OneKeyLogin", -1));
        assertEquals(LoginAty.class, host.top().getClass());
        assertTrue(host.screen(), host.screen().contains("一键登录"));
    }

    @Test
    public void backTwiceOnTheLoggedOutHomeExits() throws Exception {
        host.start(NotLoginAty.class, new Intent());
        host.back();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(host.closed());
        host.back();
        assertTrue(host.closed());
    }

    @Test
    public void smsLoginChecksItsInputsThenStoresTheSessionAndOpensMain() throws Exception {
        String phone = "13800070301";
        registeredWithRealName(phone);
        System.setProperty("msa.oaid", "oaid-70301");
        host.start(SplashAty.class, new Intent(Intent.ACTION_MAIN));
        host.tap("dialog_agree");
        host.tap("tv_bottomLogin");

        // Ten digits, so the number is rejected locally before any code request.
        host.type("et_phone", "1380007030");
        host.tap("tv_getCode");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        host.type("et_phone", phone);
        host.tap("tv_getCode");
        host.settle(500);
        assertTrue(host.screen(), host.screen().contains("验证码已下发，请注意查收"));
        // While the countdown runs the button reads like "59s"; 60 s of main-looper time runs it
        // out.
        assertTrue(text("tv_getCode"), text("tv_getCode").matches("\\d+s"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", text("tv_getCode"));

        String code = server.smsCode(phone);
        // Dropping the first digit makes the code too short, so the length check fires before the
        // agreement check.
        host.type("et_code", code.substring(1));
        host.tap("tv_login");
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        host.type("et_code", code);
        host.tap("tv_login");
        assertEquals("请阅读并勾选页面协议", ShadowToast.getTextOfLatestToast());
        host.tap("tv_myClick");
        // A well-formed but wrong code: "1234" becomes "1235", and "9999" wraps to "0000", so it
        // is always four digits and never equals the real code.
        host.type("et_code", String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        host.tap("tv_login");
        host.settle(500);
        assertTrue(host.screen(), host.screen().contains("验证码错误"));

        host.type("et_code", code);
        host.tap("tv_login");
        host.settle(1000);
        assertEquals(MainActivity.class, host.top().getClass());
        assertTrue(kv().decodeBool("LOGIN_STATUS", false));
        assertEquals(phone, kv().decodeString("USER_MOBILE"));
        JsonObject user = server.user(phone);
        // The login sends the two ticked agreements and the oaid from msa.oaid as deviceId, and
        // the server keeps both on the user.
        assertEquals(2, user.getAsJsonArray("agreements").size());
        assertEquals("oaid-70301", user.getAsJsonObject("device").get("deviceId").getAsString());
    }

    @Test
    public void oneClickLoginThroughTheAuthPage() throws Exception {
        String phone = "13800070401";
        registeredWithRealName(phone);
        System.setProperty("jverify.phone", phone);
        kv().encode("AGREE_AGREEMENT", true);
        host.start(SplashAty.class, new Intent(Intent.ACTION_MAIN));
        host.tap("tv_bottomLogin");
        // The auth page shows the jverify.phone number with its middle four digits masked.
        assertTrue(host.screen(), host.screen().contains("138****0401"));
        host.tap("一键登录");
        assertEquals("请阅读并勾选页面协议", ShadowToast.getTextOfLatestToast());
        host.tap("checkbox");
        host.tap("一键登录");
        host.settle(1000);
        assertEquals(host.screen(), MainActivity.class, host.top().getClass());
        assertEquals(phone, kv().decodeString("USER_MOBILE"));
        assertEquals(2, server.user(phone).getAsJsonArray("agreements").size());
    }

    @Test
    public void mainPicksTheLoanTabSwitchesTabsAndOpensReminders() throws Exception {
        loggedIn("13800070501");
        host.start(SplashAty.class, new Intent(Intent.ACTION_MAIN));
        host.settle(1000);
        assertEquals(MainActivity.class, host.top().getClass());
        // For this user MainActivity opens on the loan tab and leaves out the home and reminder
        // tabs.
        assertTrue(shownTab() instanceof LoanHomeFragment);
        assertNull(host.find("ll_home"));
        assertNull(host.find("ll_remind"));
        // Cancelling the location prompt leaves the location label showing the failure text.
        assertTrue(host.screen(), host.screen().contains("是否允许获取您的位置信息？"));
        host.tap("dialog_cancel");
        assertEquals("定位失败", text("tv_location"));

        host.tap("ll_mine");
        assertTrue(shownTab() instanceof MineFragment);
        Thread.sleep(600);
        host.tap("ll_loanHomePage");
        assertTrue(shownTab() instanceof LoanHomeFragment);

        // The first back only toasts; the second, spaced by Host's tap pacing, finishes the
        // activity and empties the stack.
        host.back();
        assertEquals(host.screen(), "再按一次退出", ShadowToast.getTextOfLatestToast());
        host.back();
        assertTrue(host.closed());
    }

    @Test
    public void mainPicksTheHomeTabForADistributionUser() throws Exception {
        String phone = "13800070601";
        api("user/WebPage/yzmCode", null, "{\"mobile\":\"" + phone + "\"}");
        // channelId 1002 is what makes this a distribution user; the supplementary form is
        // submitted so Main can load that user's data.
        JsonObject data = api("user/App/registerOrLoginForYzm", null, "{\"username\":\"" + phone + "\",\"yzmCode\":\""
                + server.smsCode(phone) + "\",\"channelId\":\"1002\"}").getAsJsonObject("data");
        String token = data.get("access_token").getAsString();
        api("user/supplInfoSubmit", token, "{\"formProgress\":1,\"baseSub\":\"1\",\"loanSub\":\"1\"}");
        // The session is written straight into MMKV, so MainActivity starts without going through
        // a login screen.
        MMKV kv = kv();
        kv.encode("AGREE_AGREEMENT", true);
        kv.encode("LOGIN_STATUS", true);
        kv.encode("TOKEN", token);
        kv.encode("USER_CHANNEL", "1002");
        kv.encode("USER_ID", data.getAsJsonObject("user").get("id").getAsString());
        kv.encode("USER_MOBILE", phone);
        host.start(MainActivity.class, new Intent());
        host.settle(1000);
        assertTrue(String.valueOf(shownTab()), shownTab() instanceof unnamed.HomeFragment);
        assertNull(host.find("ll_loanHomePage"));
        host.tap("ll_remind");
        assertEquals(RemindCenterAty.class, host.top().getClass());
    }

    @Test
    public void withoutNetworkMainStillShowsTheHomeTab() throws Exception {
        loggedIn("13800070602");
        // With no server reachable, Main must still fall back to the home tab; the finally block
        // points api.base back at the running server for later tests.
        System.setProperty("api.base", noServer());
        try {
            host.start(MainActivity.class, new Intent());
            host.settle(1000);
            assertTrue(String.valueOf(shownTab()), shownTab() instanceof unnamed.HomeFragment);
        } finally {
            System.setProperty("api.base", "http://127.0.0.1:" + server.port());
        }
    }

    @Test
    public void anExpiredSessionReturnsToLoginWithTheSessionCleared() throws Exception {
        // The one-second token lifetime applies only while loggedIn issues the token, and it is
        // cleared even if that call fails.
        System.setProperty("api.tokenSeconds", "1");
        try {
            loggedIn("13800070701");
        } finally {
            System.clearProperty("api.tokenSeconds");
        }
        // Waits past the token's one second, so Main's first request finds the session expired,
        // sends the app back to LoginAty and clears LOGIN_STATUS and TOKEN.
        Thread.sleep(1100);
        host.start(MainActivity.class, new Intent());
        host.settle(500);
        assertEquals(LoginAty.class, host.top().getClass());
        assertFalse(kv().decodeBool("LOGIN_STATUS", false));
        assertNull(kv().decodeString("TOKEN"));
    }
}
