/*
 * Drives the lender journey through the app's screens and checks what lands on the test server.
 * Each test seeds a user through api calls and enters through applyFromLoanHome, then taps its way
 * on through host. Which screen that first tap opens depends on the seed: a bare login reaches
 * RealNameOcrAty, identified reaches LinkAty, and a bank card plus a loan order reach
 * ObtainQuotaAty. Results are checked both by the activity on top and by the user record that
 * server.user returns. Some steps wait in wall-clock time because the screens drop repeated taps
 * within 800 ms and the assessment counts real seconds.
 */
package com.weldatix.sz.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;
import com.weldatix.sz.app.activities.LinkAty;
import com.weldatix.sz.app.activities.incomings.BorrowingOptionsAty;
import com.weldatix.sz.app.activities.incomings.OfflineDetailsAty;
import com.weldatix.sz.app.activities.incomings.ProductDetailsAty;
import com.weldatix.sz.app.activities.incomings.gold.DetailsAty;
import com.weldatix.sz.app.activities.lenders.AssessmentAty;
import com.weldatix.sz.app.activities.lenders.BankcardInfoAty;
import com.weldatix.sz.app.activities.lenders.LivingBodyAty;
import com.weldatix.sz.app.activities.lenders.LoanFailureAty;
import com.weldatix.sz.app.activities.lenders.LoanQueryAty;
import com.weldatix.sz.app.activities.lenders.LoanResultAty;
import com.weldatix.sz.app.activities.lenders.ObtainQuotaAty;
import com.weldatix.sz.app.activities.lenders.PreviewAgreementAty;
import com.weldatix.sz.app.activities.lenders.RealNameOcrAty;
import com.weldatix.sz.app.activities.lenders.WithdrawAty;
import com.weldatix.sz.app.activities.mine.CustomerAty;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/** The H5 form's bridge in LinkAty, real-name OCR, the lender flow. */
public class LenderJobsTest extends AppTest {

    /** The loan home's apply button, as a user who has not placed an order taps it. */
    private void applyFromLoanHome() throws Exception {
        // A dialog may or may not be up when MainActivity starts, so the cancel tap is made only
        // when one is present.
        host.start(MainActivity.class, new Intent());
        if (host.topDialog() != null) host.tap("dialog_cancel");
        // The settle gives the routing requests time to answer before the caller looks at
        // host.top().
        host.tap("tv_amount3");
        host.settle(1000);
    }

    /** What the user sees now (dialogs and the latest toast included) contains text. */
    private void sees(String text) {
        String screen = host.screen();
        // The whole screen text is the assertion message, so a failure shows what was on screen
        // rather than only false.
        assertTrue(screen, screen.contains(text));
    }

    /** A person does not tap twice within the screens' 800 ms repeated-tap guard (wall-clock time). */
    private static void pause() throws InterruptedException {
        // The 50 ms above the 800 ms window leaves a margin; looper settling would not advance the
        // wall clock the guard reads.
        Thread.sleep(850);
    }

    /**
     * The token comes from the default MMKV store, with an empty string when none is saved; api
     * calls pass it to act as the logged-in user.
     */
    private static String token() {
        return MMKV.defaultMMKV().decodeString("TOKEN", "");
    }

    /** A user whose identity was read elsewhere (another device), so the loan home leads past the OCR screen. */
    private static void identified(String phone) throws Exception {
        loggedIn(phone);
        // Setting isOcr to 1 on the server is what makes the apply tap skip RealNameOcrAty and
        // open the form in LinkAty.
        api("user/addFacedAndOcr", token(), "{\"name\":\"张三\",\"idCard\":\"110101199003074514\",\"certFrontImageUrl\":\"f\","
                + "\"certBackImageUrl\":\"b\",\"isOcr\":\"1\"}");
    }

    /** A photo the person takes or picks: a small file the camera app writes / the gallery returns. */
    private static File photo(File f) throws Exception {
        // The same File is returned so a caller can create the photo and pass it to Uri.fromFile
        // in one expression.
        Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9});
        return f;
    }

    @Test
    public void realNameOcrReadsBothSidesUploadsAndSubmitsThenOpensTheForm() throws Exception {
        // This user has no identity on record, so the apply tap opens the OCR screen.
        loggedIn("13800000801");
        applyFromLoanHome();
        Activity ocr = host.top();
        assertEquals(RealNameOcrAty.class, ocr.getClass());

        host.tap("tv_agree");
        // Submitting before either side is read only shows the upload prompt and stays on the
        // screen.
        sees("请上传本人有效身份证照片");

        // Front side by camera: the app's own permission dialog, then the system's, then the camera app.
        host.tap("iv_front");
        host.tap("拍照");
        sees("申请获取相机权限");
        host.tap("启用");
        // Robolectric records the runtime request instead of showing a system dialog, so the test
        // grants CAMERA and then delivers the result with the same request code.
        ShadowActivity.PermissionsRequest asked = shadowOf(ocr).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ocr.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        host.settle(100);
        // Only the last path segment of EXTRA_OUTPUT is reused, to create in the cache dir the
        // file the camera would write.
        Intent camera = host.outside;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        photo(new File(ocr.getCacheDir(), output.getLastPathSegment()));
        // RESULT_OK with no data matches a camera that writes straight to EXTRA_OUTPUT; the settle
        // covers reading and uploading the front side.
        shadowOf(ocr).receiveResult(camera, Activity.RESULT_OK, null);
        host.settle(1500);
        sees("#tv_encryption1 \"验证成功\"");

        // Back side from the gallery: storage access is granted on its settings page.
        ShadowEnvironment.addExternalDir("sdcard");
        // With all-files access at MODE_DEFAULT the app treats storage as not granted, so the
        // gallery choice shows its own prompt and then the settings page.
        AppOpsManager ops = ocr.getSystemService(AppOpsManager.class);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), ocr.getPackageName(), AppOpsManager.MODE_DEFAULT);
        host.tap("iv_back");
        host.tap("相册");
        sees("申请获取读写外部储存权限");
        host.tap("启用");
        // The mode is switched to MODE_ALLOWED before the settings page returns, as if the user
        // had turned it on there.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), ocr.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, host.outside.getAction());
        // The settings page answers with RESULT_CANCELED, so only the op mode changed above lets
        // the app go on to ACTION_GET_CONTENT.
        shadowOf(ocr).receiveResult(host.outside, Activity.RESULT_CANCELED, null);
        host.settle(100);
        // The chosen file comes back as a file Uri in the result's data.
        Intent picked = new Intent().setData(Uri.fromFile(photo(new File(ocr.getCacheDir(), "picked.jpg"))));
        assertEquals(Intent.ACTION_GET_CONTENT, host.outside.getAction());
        shadowOf(ocr).receiveResult(host.outside, Activity.RESULT_OK, picked);
        // Submitting the moment the side reads, before its upload has come back, asks to wait.
        pause();
        android.widget.TextView state = (android.widget.TextView) host.find("tv_encryption2");
        // The main looper is drained one task at a time until the label reads success or 10 s
        // pass, sleeping 5 ms when idle so background work can post. The label turns to success
        // when the side is read, which can be before its upload answers, so stopping at that
        // moment keeps the next click inside the gap.
        for (long end = System.currentTimeMillis() + 10000; !state.getText().toString().equals("验证成功") && System.currentTimeMillis() < end; ) {
            if (shadowOf(android.os.Looper.getMainLooper()).isIdle()) Thread.sleep(5);
            else shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        }
        // The click goes to the view directly, with no looper time run before the wait message is
        // checked.
        host.find("tv_agree").performClick();
        sees("正在上传图片，请稍后再试");
        host.settle(1500);
        sees("#tv_encryption2 \"验证成功\"");

        // Back asks before leaving; the user stays (the screen ignores it within 800 ms of the last tap).
        pause();
        host.back();
        sees("残忍离开");
        host.tap("确认");

        // With both sides uploaded, submitting saves them and opens the form in LinkAty.
        host.tap("tv_agree");
        host.settle(1500);
        assertEquals(LinkAty.class, host.top().getClass());
        // The server record shows isOcr at 1, the full ID number from the front side, and a back
        // image URL under the server's /files/ path.
        JsonObject user = server.user("13800000801");
        assertEquals(1, user.get("isOcr").getAsInt());
        assertEquals("110101199003074514", user.get("idNumberFull").getAsString());
        assertTrue(user.getAsJsonObject("identity").get("certBackImageUrl").getAsString().contains("/files/"));
    }

    @Test
    public void theFormsBridgeHandsOnEachCallAndFillOutTheFormLeadsToTheBankCard() throws Exception {
        // An identified user goes straight to the form page, whose URL carries the channel id.
        identified("13800000802");
        applyFromLoanHome();
        Activity form = host.top();
        assertEquals(LinkAty.class, form.getClass());
        sees("appform?channelId=");

        // host.js calls the page's bridge by name with at most one string argument; each call is
        // checked by the activity it opens or closes.
        host.js("goToOfflineDetails", "7");
        assertEquals(OfflineDetailsAty.class, host.top().getClass());
        assertEquals("7", host.top().getIntent().getStringExtra("productId"));
        host.settle(1500); // the server's tip for an unknown product goes away by itself
        // Back returns to the same LinkAty instance, so goToOfflineDetails opened its screen on
        // top of the form and kept the form.
        host.back();
        assertEquals(form, host.top());
        // finishThisPage closes the form and leaves MainActivity on top.
        host.js("finishThisPage", null);
        assertEquals(MainActivity.class, host.top().getClass());

        // With the template at 3 and no bank card saved, fillOutTheForm leads to BankcardInfoAty.
        host.tap("tv_amount3");
        host.settle(1000);
        host.js("fillOutTheForm", null);
        host.settle(1000);
        assertEquals(BankcardInfoAty.class, host.top().getClass());
    }

    /** From the loan home: the form page, then the page's fillOutTheForm. */
    private void fillOutTheForm() throws Exception {
        host.tap("tv_amount3");
        host.settle(1000);
        host.js("fillOutTheForm", null);
        host.settle(1000);
    }

    // With a home template other than 3: the product list routes the form to gold details, borrowing options,
    // the reject dialog's product details, and home when nothing is left; finishFormPage also goes home.
    @Test
    public void withAnotherTemplateTheFormRoutesByTheProductList() throws Exception {
        // The change is made on the object server.module returns, and finally restores 3 so later
        // tests see the default template.
        JsonObject home = server.module("normalHomePage");
        home.addProperty("templateProcess", 1);
        try {
            identified("13800000806");
            host.start(MainActivity.class, new Intent());
            if (host.topDialog() != null) host.tap("dialog_cancel");
            host.tap("tv_amount3");
            host.settle(1000);
            host.js("finishFormPage", null);
            assertEquals(MainActivity.class, host.top().getClass());

            // With no orders placed, the form opens DetailsAty for product 12001.
            fillOutTheForm();
            assertEquals(DetailsAty.class, host.top().getClass());
            assertEquals("12001", host.top().getIntent().getStringExtra("productId"));
            host.back();
            // Each insertOrderPlatform call places an order for that product, and the next routing
            // moves past it, here to BorrowingOptionsAty.
            api("user/insertOrderPlatform", token(), "{\"platformId\":\"12001\"}");
            fillOutTheForm();
            assertEquals(BorrowingOptionsAty.class, host.top().getClass());
            // The opened screen is finished directly, so the next round starts again from the loan
            // home.
            host.top().finish();
            host.settle(300);
            // Once 11866 and 11868 are ordered, the form shows the reject dialog, and its apply
            // button opens product 11865.
            for (String id : new String[]{"11866", "11868"}) api("user/insertOrderPlatform", token(), "{\"platformId\":\"" + id + "\"}");
            fillOutTheForm();
            sees("金商贷暂未通过审批");
            host.tap("dialog_apply");
            assertEquals(ProductDetailsAty.class, host.top().getClass());
            assertEquals("11865", host.top().getIntent().getStringExtra("productId"));
            host.top().finish();
            host.settle(300);
            // With these three also ordered, nothing is left to route to and the form returns
            // home.
            for (String id : new String[]{"11865", "11869", "11867"}) api("user/insertOrderPlatform", token(), "{\"platformId\":\"" + id + "\"}");
            fillOutTheForm();
            assertEquals(MainActivity.class, host.top().getClass());
        } finally {
            home.addProperty("templateProcess", 3);
        }
    }

    @Test
    public void bankCardLivenessAgreementsAndAssessmentLeadToTheQuota() throws Exception {
        // formProgress 1 in the supplementary info makes the apply tap land on BankcardInfoAty.
        identified("13800000803");
        api("user/supplInfoSubmit", token(), "{\"formProgress\":1,\"baseSub\":\"1\",\"loanSub\":\"1\"}");
        applyFromLoanHome();
        assertEquals(BankcardInfoAty.class, host.top().getClass());

        sees("(请输入手机号)");
        sees("(请输入银行卡号)");
        host.type("et_phone", "13800000803");
        // Asking for the bank name with no card number gives only a toast.
        host.tap("tv_bankName");
        sees("toast \"请输入银行卡号\"");
        // This number differs from the accepted one only in its final digit, and next rejects it.
        host.type("et_cardNumber", "6222020000123456781");
        host.tap("tv_next1");
        sees("银行卡号不合法，请重新输入");
        host.type("et_cardNumber", "6222020000123456782");
        host.settle(800);
        host.tap("tv_bankName");
        // The bank lookup answers within this settle and fills in the bank name.
        host.settle(1500);
        sees("中国工商银行");
        host.tap("查看支持的银行卡");
        host.back();
        host.settle(800);
        host.tap("tv_next1");
        host.settle(1000);
        assertEquals("6222020000123456782", server.user("13800000803").getAsJsonObject("bank").get("bankCard").getAsString());

        assertEquals(LivingBodyAty.class, host.top().getClass());
        // Starting liveness sets isFaced to 1 on the server, then the agreement preview opens.
        host.tap("tv_start");
        host.settle(1000);
        assertEquals(1, server.user("13800000803").get("isFaced").getAsInt());

        assertEquals(PreviewAgreementAty.class, host.top().getClass());
        sees("个人借款授权书");
        host.tap("tv_sure");
        host.settle(500);
        assertEquals(AssessmentAty.class, host.top().getClass());
        // The assessment counts down 15 s of wall-clock time and asks for the order node at 5 s and at 15 s, also when
        // its ticks reach a busy main thread late (here all at once).
        Thread.sleep(15500);
        // The sleep lets the real 15 s pass without running the countdown, so its ticks arrive
        // together. The loop then settles in 200 ms steps until the screen leaves AssessmentAty or
        // 40 s pass.
        for (long end = System.currentTimeMillis() + 40000; host.top() instanceof AssessmentAty && System.currentTimeMillis() < end; ) host.settle(200);
        assertEquals(ObtainQuotaAty.class, host.top().getClass());
        sees("50000");
    }

    @Test
    public void withdrawalChecksTheAmountAndSubmitsThenShowsTheResultAndThePlan() throws Exception {
        // A saved bank card and a loan order take the apply tap straight to ObtainQuotaAty.
        identified("13800000804");
        api("user/newUserBank", token(), "{\"mobilePhone\":\"13800000804\",\"bankCard\":\"6222020000123456782\",\"bankDeposit\":\"中国工商银行\"}");
        api("user/newLoanOrder", token(), "{\"clientType\":2}");
        applyFromLoanHome();
        assertEquals(ObtainQuotaAty.class, host.top().getClass());
        host.settle(500);
        host.tap("tv_withdraw");
        host.settle(1000);
        assertEquals(WithdrawAty.class, host.top().getClass());

        host.tap("tv_next");
        sees("请输入借款金额");
        // 1050 is not a multiple of 100, and 900 below is under the 1000 minimum; each gets its
        // own tip.
        host.type("et_money", "1050");
        host.settle(800);
        host.tap("tv_next");
        sees("借款金额必须为100整数倍");
        host.type("et_money", "900");
        host.settle(800);
        host.tap("tv_next");
        sees("借款最小金额为1000，请重新输入");
        // An amount far over the quota is checked only by 50000 showing on screen.
        host.type("et_money", "12345678901");
        sees("50000");
        host.type("et_money", "3000");
        host.settle(800);
        host.tap("cb");
        // The purpose chooser opens from tv_use, and its option is tapped by its text.
        host.tap("tv_use");
        host.tap("日常消费");
        host.settle(800);
        host.tap("tv_next");
        host.settle(1000);

        assertEquals(LoanResultAty.class, host.top().getClass());
        // The submitted amount is stored on the server as the loan's loanAmount.
        assertEquals("3000", server.user("13800000804").getAsJsonObject("loan").get("loanAmount").getAsString());
        host.tap("tv_know");
        host.settle(1000);
        assertEquals(LoanQueryAty.class, host.top().getClass());
        sees("3000");
        host.tap("tv_plan");
        sees("-- dialog RepaymentPlanDialog");
    }

    @Test
    public void aRefusedApplicationShowsTheFailureWithCustomerService() throws Exception {
        identified("13800000805");
        // The property is set only while newLoanOrder runs and is cleared in finally, so later
        // tests are not refused.
        System.setProperty("api.assessment", "refuse");
        try {
            api("user/newLoanOrder", token(), "{\"clientType\":2}");
        } finally {
            System.clearProperty("api.assessment");
        }
        applyFromLoanHome();
        assertEquals(LoanFailureAty.class, host.top().getClass());
        // The failure screen's customer service button opens CustomerAty.
        host.tap("咨询客服");
        assertEquals(CustomerAty.class, host.top().getClass());
    }
}
