/*
 * Exercises the screens under the mine tab. Each test logs in a user with its own phone number,
 * seeds identity, loans or orders through api, and opens MainActivity. It then switches tabs with
 * openMineTab and checks the screen text, the opened activity or intent, and the server's user
 * record. With the default template 3, the rows lead to ToBeReturnedAty, MyProfileAty and
 * LoanUserAgreementAty. The test that sets templateProcess to 1 reaches ToBeReturnedNewAty,
 * MyProfileNewAty and UserAgreementAty, then restores 3.
 */
package com.weldatix.sz.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;
import com.weldatix.sz.app.activities.LinkAty;
import com.weldatix.sz.app.activities.LoginAty;
import com.weldatix.sz.app.activities.mine.AboutUsAty;
import com.weldatix.sz.app.activities.mine.BorrowAndReturnRecordsAty;
import com.weldatix.sz.app.activities.mine.CustomerAty;
import com.weldatix.sz.app.activities.mine.LoanUserAgreementAty;
import com.weldatix.sz.app.activities.mine.LogOffAty;
import com.weldatix.sz.app.activities.mine.ManagementAty;
import com.weldatix.sz.app.activities.mine.MyProfileAty;
import com.weldatix.sz.app.activities.mine.MyProfileNewAty;
import com.weldatix.sz.app.activities.mine.RealNameEchoAty;
import com.weldatix.sz.app.activities.mine.SuggestionsAty;
import com.weldatix.sz.app.activities.mine.ToBeReturnedAty;
import com.weldatix.sz.app.activities.mine.ToBeReturnedNewAty;
import com.weldatix.sz.app.activities.mine.UserAgreementAty;
import com.weldatix.sz.app.activities.mine.application.BorrowingDetailsAty;
import com.weldatix.sz.app.activities.lenders.RealNameOcrAty;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.Test;

/** The mine screens, each reached from the mine tab. */
public class MineJobsTest extends AppTest {

    /**
     * An empty string comes back when no token is saved, which is how the logout tests see the
     * session end on the device.
     */
    private static String token(MMKV kv) {
        return kv.decodeString("TOKEN", "");
    }

    private void openMineTab() throws Exception {
        host.start(MainActivity.class, new Intent());
        // The home config chain picks the first tab when it comes back; the mine tab is tapped after it.
        host.settle(1500);
        host.tap("ll_mine");
        host.settle(1000);
        // ll_agreements being present confirms the mine tab is showing; the screen text is the
        // failure message.
        assertTrue(host.screen(), host.find("ll_agreements") != null);
    }


    private static void realName(String token) throws Exception {
        // Both OCR and liveness flags are set, and the image URLs point at the test server's own
        // port so pages that load the pictures reach it.
        api("user/addFacedAndOcr", token, "{\"name\":\"张三\",\"idCard\":\"11010119900101123X\",\"isOcr\":\"1\",\"isFaced\":\"1\","
                + "\"certFrontImageUrl\":\"http://127.0.0.1:" + server.port() + "/files/front.jpg\","
                + "\"certBackImageUrl\":\"http://127.0.0.1:" + server.port() + "/files/back.jpg\"}");
    }

    /** The in-house loan: real name, quota, bank card, then a 3-term loan. */
    private static void inHouseLoan(String token, String phone) throws Exception {
        // The order matters: identity first, then the quota order, the bank card, and finally
        // newLoanRe for 3000 over 3 terms of 1050 each.
        realName(token);
        api("user/newLoanOrder", token, "{}");
        api("user/newUserBank", token, "{\"mobilePhone\":\"" + phone + "\",\"bankCard\":\"6222020000001234\",\"bankDeposit\":\"工商银行\"}");
        JsonObject r = api("user/newLoanRe", token, "{\"loanAmount\":\"3000\",\"loanStage\":\"3\",\"purpose\":\"消费\",\"repaymentAmount\":\"1050\"}");
        // Status 1 is the success the later pages depend on; the whole response is the failure
        // message.
        assertEquals(r.toString(), 1, r.get("status").getAsInt());
    }

    // Default template: pending total and rows, the repayment dialog.
    @Test
    public void toBeReturnedShowsTheLoanTermsAndTheRepaymentDialog() throws Exception {
        MMKV kv = loggedIn("13911100001");
        inHouseLoan(token(kv), "13911100001");
        openMineTab();
        host.tap("近期待还");
        assertEquals(ToBeReturnedAty.class, host.top().getClass());
        String screen = host.screen();
        assertTrue(screen, screen.contains("应还总金额(元)"));
        // 1234 is the last four digits of the card seeded in inHouseLoan.
        assertTrue(screen, screen.contains("还款日当天从工商银行(尾号1234)自动扣款"));
        // The total is 3 terms times 1050, shown as 3150.00.
        assertTrue(screen, screen.contains("1050") && screen.contains("#tv_money \"3150.00\""));
        host.tap("去还款");
        // The dialog is identified by its simple class name.
        assertEquals("RepaymentDialog", host.topDialog().getClass().getSimpleName());
        assertTrue(host.screen(), host.screen().contains("自动扣款，请确保卡内余额充足"));
        host.tap("确定");
        assertTrue(host.screen(), !host.screen().contains("RepaymentDialog"));
    }

    // The loan history row and the two tabs.
    @Test
    public void borrowAndReturnRecordsShowsTheLoanUnderTheLoanTabOnly() throws Exception {
        MMKV kv = loggedIn("13911100002");
        inHouseLoan(token(kv), "13911100002");
        openMineTab();
        host.tap("借还记录");
        assertEquals(BorrowAndReturnRecordsAty.class, host.top().getClass());
        assertTrue(host.screen(), host.screen().contains("借款 3000元"));
        // The repayment tab shows the empty text and hides the loan row; the loan tab brings the
        // row back.
        host.tap("tv_repayment");
        assertTrue(host.screen(), host.screen().contains("暂无数据") && !host.screen().contains("借款 3000元"));
        host.tap("tv_loan");
        assertTrue(host.screen(), host.screen().contains("借款 3000元") && !host.screen().contains("暂无数据"));
    }

    // Default template: rows from the flags and formProcessApp; OCR route, then the H5 form route.
    @Test
    public void myProfileRowsFollowTheFlagsAndRouteToOcrThenTheForm() throws Exception {
        MMKV kv = loggedIn("13911100003");
        openMineTab();
        host.tap("我的档案");
        assertEquals(MyProfileAty.class, host.top().getClass());
        // With no identity the row reads 待填写, and 去完善 leads to OCR.
        assertTrue(host.screen(), host.screen().contains("待填写"));
        host.tap("去完善");
        assertEquals(RealNameOcrAty.class, host.top().getClass());
        // Identity is seeded on the server while OCR is open, so the profile page shows 已完成 after
        // returning.
        realName(token(kv));
        host.top().finish();
        host.settle(1000);
        assertEquals(MyProfileAty.class, host.top().getClass());
        assertTrue(host.screen(), host.screen().contains("已完成"));
        host.tap("ll_basicInfo");
        assertEquals(LinkAty.class, host.top().getClass());
        // The form URL carries the channel saved in MMKV under USER_CHANNEL.
        assertTrue(host.screen(), host.screen().contains("/landplatform/#/appform?channelId=" + kv.decodeString("USER_CHANNEL", "")));
    }

    // Default template: the configured agreements; a row opens LinkAty with the user's parameters.
    @Test
    public void loanUserAgreementRowOpensTheLinkWithTheUsersParameters() throws Exception {
        MMKV kv = loggedIn("13911100005");
        openMineTab();
        host.tap("ll_agreements");
        assertEquals(LoanUserAgreementAty.class, host.top().getClass());
        assertTrue(host.screen(), host.screen().contains("隐私政策"));
        host.tap("用户协议");
        assertEquals(LinkAty.class, host.top().getClass());
        String url = host.top().getIntent().getStringExtra("url");
        // The agreement URL gets the user id and token, then the phone and user id again as query
        // parameters.
        assertTrue(url, url.contains("/pages/user-agreement?u=" + kv.decodeString("USER_ID", "") + "&token=" + token(kv)));
        assertTrue(url, url.contains("&mobilePhone=13911100005&userId=" + kv.decodeString("USER_ID", "")));
    }

    // Customer service and about us from the config, and their actions.
    @Test
    public void customerAndAboutUsShowTheConfigAndAct() throws Exception {
        loggedIn("13911100006");
        openMineTab();
        host.tap("iv_customer");
        assertEquals(CustomerAty.class, host.top().getClass());
        host.settle(1000);
        assertTrue(host.screen(), host.screen().contains("400-800-1234") && host.screen().contains("微信扫一扫"));
        host.tap("tv_call");
        Intent dial = host.outside;
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dashes in the configured number are dropped in the dial Uri.
        assertEquals("tel:4008001234", dial.getDataString());
        // Saving the QR code is checked only by its success text.
        host.tap("tv_save"); // the QR code the config names, as it shows
        assertTrue(host.screen(), host.screen().contains("保存二维码成功"));
        host.settle(300);
        host.tap("ll_back");
        host.tap("ll_aboutUs");
        assertEquals(AboutUsAty.class, host.top().getClass());
        host.settle(1000);
        assertTrue(host.screen(), host.screen().contains("V1.0.0"));
        assertTrue(host.screen(), host.screen().contains("service@weldatix.example"));
        host.tap("iv");
        assertEquals(LinkAty.class, host.top().getClass());
        assertTrue(host.top().getIntent().getStringExtra("url").endsWith("/pages/about-us"));
    }

    // Log out ends the session on the server and on the device.
    @Test
    public void managementLogOutClearsTheSessionAndOpensLogin() throws Exception {
        MMKV kv = loggedIn("13911100007");
        String token = token(kv);
        openMineTab();
        host.tap("ll_manage");
        assertEquals(ManagementAty.class, host.top().getClass());
        host.tap("退出登录");
        assertTrue(host.screen(), host.screen().contains("是否退出当前账号？"));
        host.tap("确定");
        host.settle(500);
        assertEquals(LoginAty.class, host.top().getClass());
        // Logging out empties the saved token.
        assertEquals("", kv.decodeString("TOKEN", ""));
        // The token kept from before logout is sent again, and the server's status is expected to
        // be 11 rather than the 1 of the seeded calls.
        assertEquals(11, api("user/selectUserInfo", token, "{}").get("status").getAsInt());
    }

    // Cancellation applied through the info dialog, then the logout dialog; a second application is refused.
    @Test
    public void logOffAppliesOnceAndLogsOut() throws Exception {
        MMKV kv = loggedIn("13911100008");
        openMineTab();
        host.tap("ll_manage");
        host.tap("tv_logOff");
        assertEquals(LogOffAty.class, host.top().getClass());
        host.settle(500);
        // Confirming opens the info dialog, and dialog_confirm in it submits the cancellation.
        host.tap("tv_confirm");
        host.settle(500);
        assertTrue(host.screen(), host.screen().contains("3.其他注销相关信息详情见《用户协议》《隐私政策》"));
        host.tap("dialog_confirm");
        host.settle(500);
        // The server marks the account with cancellation "1".
        assertEquals("1", server.user("13911100008").get("cancellation").getAsString());
        assertTrue(host.screen(), host.screen().contains("注销申请已提交"));
        host.tap("确定");
        assertEquals(LoginAty.class, host.top().getClass());
        assertEquals("", kv.decodeString("TOKEN", ""));

        // Logging in again with the same phone and applying a second time only shows the
        // already-applied tip.
        loggedIn("13911100008");
        openMineTab();
        host.tap("ll_manage");
        host.tap("tv_logOff");
        host.settle(500);
        host.tap("tv_confirm");
        host.settle(300);
        assertTrue(host.screen(), host.screen().contains("您已提交过注销申请"));
    }

    // Counter, the two empty-field tips, then the submitted message and the page closing.
    @Test
    public void suggestionsChecksTheFieldsAndSubmits() throws Exception {
        loggedIn("13911100009");
        openMineTab();
        host.tap("ll_suggestions");
        assertEquals(SuggestionsAty.class, host.top().getClass());
        host.tap("tv_submit");
        assertTrue(host.screen(), host.screen().contains("请填写投诉标题"));
        // The settle outlasts the first tip before the next one is checked.
        host.settle(1600);
        host.type("et_title", "到账慢");
        host.tap("tv_submit");
        assertTrue(host.screen(), host.screen().contains("请填写投诉内容"));
        host.settle(1600);
        host.type("et_content", "三天未到账");
        // The content has five characters, so the counter reads 5/200.
        assertTrue(host.screen(), host.screen().contains("5/200"));
        host.tap("tv_submit");
        host.settle(300);
        assertTrue(host.screen(), host.screen().contains("提交成功，我们会尽快处理您的问题"));
        host.settle(1500);
        assertEquals(MainActivity.class, host.top().getClass());
        // The server stores title and content joined by "--" as the first message.
        assertEquals("到账慢--三天未到账",
                server.user("13911100009").getAsJsonArray("messages").get(0).getAsJsonObject().get("message").getAsString());
    }

    // Server template other than 3: this month's plans, the profile and its echo, the user's agreements.
    @Test
    public void normalTemplatePagesShowPlansProfileEchoAndAgreements() throws Exception {
        JsonObject home = server.module("normalHomePage");
        // The template is set in try and put back to 3 in finally.
        home.addProperty("templateProcess", 1);
        try {
            MMKV kv = loggedIn("13911100010");
            String token = token(kv);
            realName(token);
            api("user/insertOrderMatch", token, "{\"platformId\":\"12001\"}");
            // A 3000 loan over 3 terms on product 12001; its status must be 1 before any page is
            // checked.
            JsonObject loan = api("lender/loan", token, "{\"platformId\":\"12001\",\"loanAmount\":\"3000\",\"loanStage\":\"3\"}");
            assertEquals(loan.toString(), 1, loan.get("status").getAsInt());
            String body = "{\"voList\":[{\"title\":\"借款协议\",\"content\":\"http://127.0.0.1:" + server.port() + "/pages/loan-contract\",\"productId\":\"12001\"}]}";
            // The agreement is posted straight to the server with a Bearer token; the response is
            // closed so its connection is released.
            Request req = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/api/user/App/add/userAgreement")
                    .header("Authorization", "Bearer " + token)
                    .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
            new OkHttpClient().newCall(req).execute().close();
            openMineTab();

            host.tap("近期待还");
            assertEquals(ToBeReturnedNewAty.class, host.top().getClass());
            assertTrue(host.screen(), host.screen().contains("待还款") && host.screen().contains("金商贷"));
            host.tap("exclamation");
            // The info dialog shows one term of the 3000 loan over 3 terms, 1000.00.
            assertTrue(host.screen(), host.screen().contains("1000.00"));
            host.tap("share_x_image");
            host.tap("go");
            assertEquals(BorrowingDetailsAty.class, host.top().getClass());
            // The details screen is opened with the state 去还款 in its intent.
            assertEquals("去还款", host.top().getIntent().getStringExtra("state"));
            host.top().finish();
            host.settle(300);
            host.tap("ll_back");

            host.tap("我的资料");
            assertEquals(MyProfileNewAty.class, host.top().getClass());
            host.tap("ll_realName");
            // The profile's real-name row opens the echo page, which shows the compliance notice.
            assertEquals(RealNameEchoAty.class, host.top().getClass());
            host.settle(500);
            assertTrue(host.screen(), host.screen().contains("根据监管要求，请完成实名认证"));
            host.tap("ll_back");
            host.tap("ll_back");

            host.tap("ll_agreements");
            assertEquals(UserAgreementAty.class, host.top().getClass());
            host.tap("借款协议");
            assertEquals(LinkAty.class, host.top().getClass());
            // The agreement URL gets the user id appended as u.
            assertTrue(host.top().getIntent().getStringExtra("url").contains("/pages/loan-contract?u=" + kv.decodeString("USER_ID", "")));
        } finally {
            home.addProperty("templateProcess", 3);
        }
    }
}
