/*
 * Drives each product screen in a Robolectric host the way its callers open it, then checks what
 * the screen shows, where its buttons lead and what the server recorded for the user. Each test
 * logs in its own phone number and gives it real-name data first through realNameUser. Screens
 * start with the extras built by details or applyPage, or open through the H5 bridge with host.js.
 * Each network round trip is waited out with host.settle before asserting. Results are read back
 * from the server's user record: ordered looks for an order of a product, agreements for the
 * stored agreement titles.
 */
package com.weldatix.sz.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;
import com.weldatix.sz.app.activities.LinkAty;
import com.weldatix.sz.app.activities.incomings.AgencyApplicationResultAty;
import com.weldatix.sz.app.activities.incomings.ApplicationResultAty;
import com.weldatix.sz.app.activities.incomings.BorrowingOptionsAty;
import com.weldatix.sz.app.activities.incomings.OfflineDetailsAty;
import com.weldatix.sz.app.activities.incomings.OnlineDetailsAty;
import com.weldatix.sz.app.activities.incomings.OtherDetailsAty;
import com.weldatix.sz.app.activities.incomings.PreferredRecommendationAty;
import com.weldatix.sz.app.activities.incomings.ProductDetailsAty;
import com.weldatix.sz.app.activities.incomings.PushMoreAgreementAty;
import com.weldatix.sz.app.activities.incomings.gold.DetailsAty;
import com.weldatix.sz.app.activities.incomings.gold.UnderReviewAty;
import com.weldatix.sz.app.activities.lenders.LivingBodyAty;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import unnamed.HttpClient;

/**
 * The product screens, opened with the extras their callers (HomeFragment, the H5 bridge in
 * LoanFlowController) pass, against the API stand-in.
 */
public class ProductJobsTest extends AppTest {

    /** A logged-in user whose identity the OCR step has recorded (the three elements then pass). */
    private static MMKV realNameUser(String phone) throws Exception {
        // Logs the phone in and keeps its MMKV store, whose TOKEN entry authorises the call below.
        MMKV kv = loggedIn(phone);
        // The server stores the identity only when the name is set, the id number is 17 digits
        // followed by a digit or X, and both card image URLs are non-empty. It then fills cnName
        // and idNumberFull, which the three-elements check reads, and sets isOcr and isFaced to 1.
        api("user/addFacedAndOcr", kv.decodeString("TOKEN", ""), "{\"name\":\"张三\",\"idCard\":\"110101199003074514\","
                + "\"certFrontImageUrl\":\"f\",\"certBackImageUrl\":\"b\",\"isOcr\":\"1\",\"isFaced\":\"1\"}");
        return kv;
    }

    /**
     * Builds the launch Intent a product screen reads: the product id, showAgreements on, and the
     * node value (2 for the agency and online screens here, 1 for the gold details).
     */
    private static Intent details(Class<?> screen, String productId, int node) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("productId", productId).putExtra("showAgreements", true).putExtra("node", node);
    }


    /**
     * Searches the JSON text of the user's orders for "platformId":"id", so it needs platformId
     * held as a JSON string; an order of the product in any status counts.
     */
    private boolean ordered(String phone, String productId) {
        return server.user(phone).getAsJsonArray("orders").toString().contains("\"platformId\":\"" + productId + "\"");
    }

    /**
     * The agreements array as JSON text; callers only check that an agreement title appears
     * somewhere in it.
     */
    private String agreements(String phone) {
        return server.user(phone).getAsJsonArray("agreements").toString();
    }

    /**
     * ProductDetailsAty from load to the agency result: the product card and its agreements, the
     * link to other products, then apply, sign and the result page's collapse toggle.
     */
    @Test
    public void productDetailsShowsTheProductSignsAndAppliesToTheAgencyResult() throws Exception {
        String phone = "13800100001";
        realNameUser(phone);
        host.start(ProductDetailsAty.class, details(ProductDetailsAty.class, "11865", 2));
        host.settle(1500); // user info, product, page config and agreements come back in turn
        String screen = host.screen();
        // The name, the amount range and the remaining-slots line all come from product 11865's
        // data.
        assertTrue(screen, screen.contains("安心贷") && screen.contains("1万-30万") && screen.contains("仅剩36个名额"));
        // Besides the agreement title, the dump must contain a web view at an http address.
        assertTrue(screen, screen.contains("安心贷借款咨询服务协议") && screen.contains("web http://"));

        // tv_other opens the recommendation screen; back returns here so the apply button can be
        // tapped.
        host.tap("tv_other");
        assertEquals(PreferredRecommendationAty.class, host.top().getClass());
        host.back();

        host.tap("tv_applyNow");
        host.settle(1500); // three elements, sign flag, signing
        assertTrue(host.screen(), host.screen().contains("同意并签署"));
        // The server's signed flag is already true while the dialog is still open, so the signing
        // call has happened before dialog_sure is tapped.
        assertTrue(server.user(phone).get("signed").getAsBoolean());
        host.tap("dialog_sure");
        host.settle(1500);
        assertEquals(AgencyApplicationResultAty.class, host.top().getClass());
        // Checks the toggle both ways: collapsed, tv_name is not found and the label reads 展开;
        // expanded, both come back.
        host.tap("收起");
        assertTrue(host.screen(), host.find("展开") != null && host.find("tv_name") == null);
        host.tap("展开");
        assertTrue(host.screen(), host.find("收起") != null && host.find("tv_name") != null);
        // Applying leaves an order of 11865 and stores the product's service agreement among the
        // user's agreements.
        assertTrue(ordered(phone, "11865"));
        assertTrue(agreements(phone).contains("安心贷借款咨询服务协议"));
    }

    /**
     * OnlineDetailsAty: the agreements must still show when they answer after the page config, the
     * amount field clamps to the product maximum, the term picker sets tv_months, and submit
     * orders the product and opens its apply page.
     */
    @Test
    public void onlineDetailsClampsTheAmountPicksATermAndSubmitsToTheLink() throws Exception {
        String phone = "13800100002";
        realNameUser(phone);
        // The product's own agreements answer after the page config: the order in which they once went missing.
        CountDownLatch configAnswered = new CountDownLatch(1);
        // Gives HttpClient a copy of the app's client with one extra interceptor in front of the
        // network.
        HttpClient.init(MyApp.Companion.getClient().newBuilder().addInterceptor(chain -> {
            String path = chain.request().url().encodedPath();
            try {
                // An agreement request waits up to 10 s for the config to answer and then 300 ms
                // more, so it lands after the config; if the wait times out, await returns false
                // and the request goes on without the extra pause.
                if (path.endsWith("selectAgreementByPlatId") && configAnswered.await(10, TimeUnit.SECONDS)) Thread.sleep(300);
            } catch (InterruptedException e) {
                // Interceptor.intercept may only throw IOException, so the interruption is passed
                // on as InterruptedIOException.
                throw new java.io.InterruptedIOException();
            }
            okhttp3.Response response = chain.proceed(chain.request());
            // Counted down after proceed returns, so agreement calls are held until the config
            // response exists, not just its request.
            if (path.endsWith("selectModuleConfig")) configAnswered.countDown();
            return response;
        }).build());
        host.start(OnlineDetailsAty.class, details(OnlineDetailsAty.class, "11867", 2));
        host.settle(1500);
        assertTrue(host.screen(), host.screen().contains("车主贷") && host.screen().contains("1万-50万"));
        assertTrue(host.screen(), host.screen().contains("车主贷借款咨询服务协议") && host.screen().contains("《个人信息授权书》"));
        // 600000 is above the product's 500000 ceiling (the 1万-50万 range), so the field is set
        // back to 500000.
        host.type("et_money", "600000");
        assertEquals("500000", ((TextView) host.find("et_money")).getText().toString());

        host.tap("tv_months");
        // Picks the option labelled 24 in the picker that tv_months opened.
        host.tap("24");
        assertEquals("24", ((TextView) host.find("tv_months")).getText().toString());

        host.tap("tv_submit");
        host.settle(1500);
        // Submitting orders 11867 and opens the product's apply page, whose URL carries its
        // platformId.
        assertEquals(LinkAty.class, host.top().getClass());
        assertTrue(host.screen(), host.screen().contains("/pages/apply?platformId=11867"));
        assertTrue(ordered(phone, "11867"));
    }

    /** The H5 application page as OnlineDetailsAty opens it; its bridge (LoanFlowController) opens the offline screens. */
    private static Intent applyPage() {
        // The server's own port is used, so the page loads from the running test server.
        return new Intent(RuntimeEnvironment.getApplication(), LinkAty.class)
                .putExtra("url", "http://127.0.0.1:" + server.port() + "/pages/apply").putExtra("myFrom", "OnlineDetailsAty");
    }

    /**
     * Opens the offline and the API product screens through the H5 bridge, as the apply page's
     * script would, and checks that each needs the tick, signs or skips signing, orders the
     * product and then relabels its button.
     */
    @Test
    public void offlineAndOtherDetailsOpenFromTheBridgeSignApplyAndOfferTheContract() throws Exception {
        String phone = "13800100003";
        MMKV kv = realNameUser(phone);
        host.start(LinkAty.class, applyPage());
        // Calls the bridge method goToOfflineDetails with product id 11865.
        host.js("goToOfflineDetails", "11865");
        host.settle(1500);
        assertEquals(OfflineDetailsAty.class, host.top().getClass());
        assertTrue(host.screen(), host.screen().contains("安心贷（示例）金融服务有限公司"));

        host.tap("tv_applyNow");
        // Applying before cb_selected is ticked only shows this toast.
        assertEquals("请阅读并勾选页面协议", ShadowToast.getTextOfLatestToast());
        host.tap("cb_selected");
        host.tap("tv_applyNow");
        host.settle(1500);
        // First application for this user, so the signing dialog appears and is confirmed.
        host.tap("dialog_sure");
        host.settle(1500);
        assertTrue(ordered(phone, "11865"));
        assertTrue(agreements(phone).contains("安心贷借款咨询服务协议"));
        // Once applied and signed, the same button reads 下载合同.
        assertEquals("下载合同", ((TextView) host.find("tv_applyNow")).getText().toString());

        // A fresh apply page is started to reach the second product.
        host.start(LinkAty.class, applyPage());
        host.js("goToApiDetails", "11869");
        host.settle(1500);
        assertEquals(OtherDetailsAty.class, host.top().getClass());
        assertTrue(host.screen(), host.screen().contains("房易贷"));
        host.tap("cb_selected");
        host.tap("tv_applyNow"); // signed already: no signing dialog this time
        host.settle(1500);
        assertTrue(ordered(phone, "11869"));
        // The API product's button becomes 查看协议, unlike the offline screen's 下载合同.
        assertEquals("查看协议", ((TextView) host.find("tv_applyNow")).getText().toString());
    }

    /**
     * Gold loan DetailsAty with node 1: the tick gate, then apply goes to the lender's page, and
     * the bridge's progress query opens UnderReviewAty, whose back button returns to that page.
     */
    @Test
    public void goldDetailsNeedTheTickThenApplyToTheLinkAndReviewShowsItsProgress() throws Exception {
        String phone = "13800100004";
        realNameUser(phone);
        host.start(DetailsAty.class, details(DetailsAty.class, "12001", 1));
        host.settle(1500); // user info, product, page config and agreements come back in turn
        assertTrue(host.screen(), host.screen().contains("借款额度：1万-50万") && host.screen().contains("金商贷借款咨询服务协议"));
        host.tap("tv_applyNow");
        assertEquals("请阅读并勾选页面协议", ShadowToast.getTextOfLatestToast());
        host.tap("cb_selected");
        host.tap("tv_applyNow");
        host.settle(1500);
        assertEquals(LinkAty.class, host.top().getClass());
        assertTrue(host.screen(), host.screen().contains("/pages/apply?platformId=12001"));
        assertTrue(ordered(phone, "12001"));
        // Applying stores the gold product's personal-information authorisation among the user's
        // agreements.
        assertTrue(agreements(phone).contains("金商贷个人信息授权书"));

        host.js("goToProgressQuery", null); // the lender's page asks for the review state
        assertEquals(UnderReviewAty.class, host.top().getClass());
        // A 300 ms wall-clock pause and a settle come before the progress ring is looked up; only
        // its presence is checked.
        Thread.sleep(300);
        host.settle(300);
        Object ring = host.find("circleProgress");
        assertNotNull(host.screen(), ring);
        // ll_back closes UnderReviewAty and uncovers the lender page under it.
        host.tap("ll_back");
        assertEquals(LinkAty.class, host.top().getClass());
    }

    /**
     * BorrowingOptionsAty fed with the server's multi-push list: the selection and agreement
     * gates, the leave dialog, agreeing through PushMoreAgreementAty, then the liveness step and
     * the push to the result screen.
     */
    @Test
    public void borrowingOptionsSelectAgreeAndPushThenShowTheResult() throws Exception {
        String phone = "13800100005";
        MMKV kv = realNameUser(phone);
        // A body with isFaced and no name resets only the liveness flag, so the user keeps the
        // real-name data but isFaced becomes 0.
        api("user/addFacedAndOcr", kv.decodeString("TOKEN", ""), "{\"isFaced\":\"0\"}");
        // Asks for the multi-push list of display types 1, 2, 5, 8 and 50; its matchList and
        // agreementList go to the screen as JSON text extras.
        JsonObject list = api("user/multiPush/platformList", kv.decodeString("TOKEN", ""), "{\"displayType\":\"1,2,5,8,50\"}")
                .getAsJsonObject("data");
        host.start(BorrowingOptionsAty.class, new Intent(RuntimeEnvironment.getApplication(), BorrowingOptionsAty.class)
                .putExtra("jsonArray1", list.get("matchList").toString())
                .putExtra("jsonArray2", list.get("agreementList").toString()).putExtra("node", 1));
        // Nothing is selected yet, so the push is refused.
        host.tap("tv_getMoney");
        assertEquals("请至少选择一个产品", ShadowToast.getTextOfLatestToast());

        // Back asks for confirmation first; 继续完成 closes the dialog and keeps the screen.
        host.tap("返回");
        assertTrue(host.screen(), host.screen().contains("确认要放弃吗") && host.screen().contains("继续完成"));
        host.tap("继续完成");

        // Tapping a product row shows its agreement link, here 《机构授权协议》.
        host.tap("速借通");
        assertTrue(host.screen(), host.screen().contains("《机构授权协议》"));
        // Select-all ticks cb_all but not the agreements box, so the next push is still refused
        // for the agreements.
        host.tap("ll_allSelect");
        assertTrue(((CheckBox) host.find("cb_all")).isChecked());
        host.tap("tv_getMoney");
        assertEquals("请阅读并勾选页面协议", ShadowToast.getTextOfLatestToast());

        // Opening the agreement and tapping tv_agree returns to the list with cb_selected ticked.
        host.tap("《机构授权协议》");
        host.settle(1500);
        assertEquals(PushMoreAgreementAty.class, host.top().getClass());
        host.tap("tv_agree");
        assertEquals(BorrowingOptionsAty.class, host.top().getClass());
        assertTrue(((CheckBox) host.find("cb_selected")).isChecked());

        // Not faced yet: the liveness screen answers 670 and the push goes on.
        host.tap("tv_getMoney");
        assertEquals(LivingBodyAty.class, host.top().getClass());
        host.tap("tv_start");
        host.settle(1500);
        assertEquals(ApplicationResultAty.class, host.top().getClass());
        // The push orders each of the five selected products.
        for (String id : new String[]{"11866", "11868", "11865", "11869", "11867"}) assertTrue(id, ordered(phone, id));
        assertTrue(server.user(phone).get("signed").getAsBoolean());
    }
}
