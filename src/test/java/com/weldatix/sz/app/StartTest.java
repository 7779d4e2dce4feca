/*
 * Starts SplashAty as the launcher would and checks where the consent dialog leads. Agreeing
 * stores AGREE_AGREEMENT in the default MMKV store; refusing, or a server that cannot be reached,
 * leaves it unset; all three still end at NotLoginAty. A user already logged in goes straight to
 * MainActivity.
 */
package com.weldatix.sz.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.tencent.mmkv.MMKV;
import com.weldatix.sz.app.activities.LinkAty;
import com.weldatix.sz.app.activities.NotLoginAty;
import com.weldatix.sz.app.activities.SplashAty;
import org.junit.Test;

/** Launch and consent. */
public class StartTest extends AppTest {
    @Test
    public void consentAgreedIsStoredAndLeadsToTheLoggedOutHome() throws Exception {
        host.start(SplashAty.class, new Intent(Intent.ACTION_MAIN));
        assertTrue(host.screen(), host.screen().contains("同意"));
        host.tap("dialog_agree");
        assertEquals(NotLoginAty.class, host.top().getClass());
        assertTrue(MMKV.defaultMMKV().decodeBool("AGREE_AGREEMENT", false));
    }

    @Test
    public void consentRefusedGoesOnWithoutStoringIt() throws Exception {
        host.start(SplashAty.class, new Intent(Intent.ACTION_MAIN));
        host.tap("dialog_refuse");
        assertEquals(NotLoginAty.class, host.top().getClass());
        assertFalse(MMKV.defaultMMKV().decodeBool("AGREE_AGREEMENT", false));
    }

    @Test
    public void withoutNetworkTheSplashGoesOnWithoutStoringConsent() throws Exception {
        // api.base points the app at an address with no server; it is set back in finally so later
        // tests reach the server even if start throws.
        System.setProperty("api.base", noServer());
        try {
            host.start(SplashAty.class, new Intent(Intent.ACTION_MAIN));
            host.settle(1000);
        } finally {
            System.setProperty("api.base", "http://127.0.0.1:" + server.port());
        }
        assertEquals(NotLoginAty.class, host.top().getClass());
        assertFalse(MMKV.defaultMMKV().decodeBool("AGREE_AGREEMENT", false));
    }

    @Test
    public void anAgreementNameInTheConsentOpensItsPage() throws Exception {
        host.start(SplashAty.class, new Intent(Intent.ACTION_MAIN));
        host.tap("《隐私政策》");
        assertEquals(LinkAty.class, host.top().getClass());
        // The URL ends in /pages/privacy-policy, the path under which the server serves named
        // pages.
        assertTrue(host.top().getIntent().getStringExtra("url").endsWith("/pages/privacy-policy"));
    }

    @Test
    public void aUserWhoAgreedAndLoggedInGoesStraightToMain() throws Exception {
        loggedIn("13800070801");
        // The user from loggedIn passes the splash with no dialog tapped.
        host.start(SplashAty.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(MainActivity.class, host.top().getClass());
    }
}
