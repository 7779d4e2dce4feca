/*
 * Drives the multi-step application form end to end against the in-process API server. Each test
 * logs in a fresh phone number, posts real-name data through the API, and may pre-submit earlier
 * steps the way another device would; then it opens the form and works through it with the Host.
 * Rows are found by their visible title text, scrolling the form list when needed. Answers are
 * given by tapping picker areas, typing into a row's input and pressing Next. Assertions read back
 * both the screen and the user record the server stores for that phone.
 */
package com.weldatix.sz.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;
import com.weldatix.sz.app.activities.incomings.BorrowingOptionsAty;
import com.weldatix.sz.app.activities.incomings.CompleteInfoAty;
import com.weldatix.sz.app.activities.incomings.ProductDetailsAty;
import com.weldatix.sz.app.activities.incomings.gold.DetailsAty;
import com.weldatix.sz.app.activities.mine.MyProfileNewAty;
import org.junit.Test;

/** The four-step application form (CompleteInfoAty), opened from the profile screen (MyProfileNewAty). */
public class CompleteInfoJobsTest extends AppTest {

    /**
     * Reads the token saved by loggedIn; an empty string if none was stored.
     */
    private static String token(MMKV kv) {
        return kv.decodeString("TOKEN", "");
    }

    /**
     * Posts a real-name payload straight to the server, with image URLs on the server's own port;
     * its reply is not checked.
     */
    private static void realName(String token) throws Exception {
        api("user/addFacedAndOcr", token, "{\"name\":\"张三\",\"idCard\":\"11010119900101123X\",\"isOcr\":\"1\",\"isFaced\":\"1\","
                + "\"certFrontImageUrl\":\"http://127.0.0.1:" + server.port() + "/files/front.jpg\","
                + "\"certBackImageUrl\":\"http://127.0.0.1:" + server.port() + "/files/back.jpg\"}");
    }

    /** Steps 1 to `last` as another device would have sent them (the job of step N is tested through the screen). */
    private static void filledSteps(String token, int last, String jobMaster) throws Exception {
        // Step payloads in order, each carrying its formProgress from 1 to 4; the second embeds
        // jobMaster, which the tests vary, and the fourth also sets formStatus 1.
        String[] steps = {
                "{\"education\":\"3\",\"birthday\":\"1990-01-01\",\"province\":\"广东省\",\"city\":\"深圳市\",\"formProgress\":1}",
                "{\"jobMaster\":\"" + jobMaster + "\",\"companyName\":\"某公司\",\"monthIncome\":\"2\",\"city\":\"深圳市\",\"entryDate\":\"2015-03-01\","
                        + "\"companyArea\":\"广东省_深圳市_南山区\",\"companyAddress\":\"广东省_深圳市_南山区_科技园1号\",\"socialSecurity\":\"1\","
                        + "\"workYears\":\"10.05\",\"formProgress\":2}",
                "{\"domicile\":\"浙江省_杭州市_西湖区\",\"address\":\"北京市_北京市_海淀区_中关村1号\",\"house\":\"2\",\"formProgress\":3,"
                        + "\"baseSub\":1,\"loanSub\":1,\"status\":2,\"formType\":2}",
                "{\"contactName\":\"李四\",\"contactPhone\":\"13800001111\",\"contactRelation\":\"1\",\"formProgress\":4,\"formStatus\":1}"};
        // Sends steps[0] to steps[last-1], and the fourth step uses its own endpoint. For example,
        // last 2 sends steps 1 and 2 via updateUserForm, and the form then opens at step 3. Each
        // reply must carry status 1, and the whole reply is shown on failure.
        for (int i = 0; i < last; i++) {
            JsonObject r = api(i == 3 ? "user/supplInfoSubmit" : "user/updateUserForm", token, steps[i]);
            assertEquals(r.toString(), 1, r.get("status").getAsInt());
        }
    }

    /** The profile screen's basic-info entry (real name done), which opens the form where the server is at. */
    private void openFromProfile() throws Exception {
        // Opens the profile screen, taps its basic-info entry and waits, then requires the form
        // activity to be on top.
        host.start(MyProfileNewAty.class, new Intent());
        host.tap("ll_basicInfo");
        host.settle(500);
        assertEquals(CompleteInfoAty.class, host.top().getClass());
    }

    /** The form row (top-level or nested) whose title reads label. */
    private View row(String label) throws Exception {
        // First searches what is already on screen; only if the title is absent does it scroll the
        // list position by position, searching again after each scroll, before giving up.
        View v = find(host.top().getWindow().getDecorView(), label);
        RecyclerView rv = host.top().findViewById(R.id.rv_form);
        for (int i = 0; v == null && i < rv.getAdapter().getItemCount(); i++) { // scrolls the form as a person would
            rv.scrollToPosition(i);
            host.settle(50);
            v = find(host.top().getWindow().getDecorView(), label);
        }
        // Fails with a dump of the current screen, so the message shows which rows were visible.
        if (v == null) throw new AssertionError("no row " + label + "\n" + host.screen());
        // Returns the title's parent, the row container in which callers look up the name, et, all
        // and select children.
        return (View) v.getParent();
    }

    private View find(View v, String label) {
        // Hidden views and their whole subtrees are skipped, so rows that are not shown cannot
        // match.
        if (!v.isShown()) return null;
        // Matches only TextViews with id title whose text equals label exactly; the search is
        // depth first and the first hit wins.
        if (v instanceof TextView && v.getId() == R.id.title && label.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), label);
            if (f != null) return f;
        }
        return null;
    }

    /**
     * Reads the current text of one child of the row, such as the name label of a picker row or
     * the et input of a typed row.
     */
    private String text(String label, int id) throws Exception {
        return ((TextView) row(label).findViewById(id)).getText().toString();
    }

    /** Taps a row's picker area and confirms the picker's first (or current) choice. */
    private void pick(String label, int id) throws Exception {
        // Clicks the given child directly rather than through Host, waits 100 ms for the picker,
        // then taps its confirm button by its text.
        row(label).findViewById(id).performClick();
        host.settle(100);
        host.tap("确定");
    }

    private void typeIn(String label, String value) throws Exception {
        // Sets the whole value in one call, so input filters see it as a single chunk, which the
        // character and length checks below rely on.
        TextView et = row(label).findViewById(R.id.et);
        et.requestFocus();
        et.setText(value);
        host.settle(100);
    }

    private void next() throws Exception {
        // Taps Next by id and waits 500 ms for the next step or screen.
        host.tap("tv_next");
        host.settle(500);
    }

    private static JsonObject form(String phone) {
        // The form answers as the server stores them, under the user's userForm object.
        return server.user(phone).getAsJsonObject("userForm");
    }

    // Step N opens from the profile (and from itself) with its marker, the server's rows and every kind of row.
    @Test
    public void stepsOpenWithTheirMarkerAndEveryKindOfRowTakesAnAnswer() throws Exception {
        String phone = "13922290001";
        MMKV kv = loggedIn(phone);
        realName(token(kv));
        openFromProfile();
        // Step 1 shows no ll_progress view; the later steps show a marker instead: tv_twentyFive
        // on step 2, tv_fifty on step 3 and tv_seventyFive on step 4.
        assertFalse(host.find("ll_progress") != null);
        assertTrue(host.screen(), host.screen().contains("最高学历") && host.screen().contains("出生日期"));
        // Confirming each picker's first choice: the education label shown here is stored as code
        // 1, as the server checks further down confirm.
        pick("最高学历", R.id.all);
        assertEquals("高中及以下", text("最高学历", R.id.name));
        pick("出生日期", R.id.all);
        assertTrue(text("出生日期", R.id.name).matches("\\d{4}-\\d\\d-\\d\\d"));
        pick("常住城市", R.id.select);
        assertEquals("北京市北京市", text("常住城市", R.id.name));
        next();

        assertTrue(host.screen(), host.find("tv_twentyFive") != null && host.find("tv_fifty") == null);
        host.tap("上班族");
        typeIn("工作年限（年）", "8");
        typeIn("单位名称", "Abc某公司"); // Chinese only (limit 1): the whole chunk is refused
        assertEquals("", text("单位名称", R.id.et));
        typeIn("单位名称", "某公司");
        pick("月收入", R.id.all);
        pick("单位所在城市", R.id.select);
        pick("入职日期", R.id.all);
        pick("单位地区", R.id.select);
        // Picking the area and then typing the detail gives the stored companyAddress, with the
        // area parts joined by _ and the typed text appended: 北京市_北京市_东城区_科技园1号.
        pick("单位地址", R.id.select);
        typeIn("单位地址", "科技园1号");
        host.tap("有");
        next();

        assertTrue(host.screen(), host.find("tv_fifty") != null && host.find("tv_twentyFive") == null);
        pick("户籍所在地", R.id.select);
        assertEquals("北京市北京市东城区", text("户籍所在地", R.id.name));
        pick("现居住地址", R.id.select);
        typeIn("现居住地址", "长安街1号");
        pick("名下房产", R.id.all);
        next();

        assertTrue(host.screen(), host.find("tv_seventyFive") != null);
        typeIn("联系人手机号", "138000011112222"); // 11 at most (limit 3)
        assertEquals("13800001111", text("联系人手机号", R.id.et));

        // Each Next has already saved its step, so the server holds steps 1 to 3 with baseSub 1
        // and formProgress 3.
        JsonObject f = form(phone);
        assertEquals("1", f.get("education").getAsString());
        assertEquals("北京市", f.get("province").getAsString());
        assertEquals("1", f.get("jobMaster").getAsString());
        assertEquals("8", f.get("workYears").getAsString());
        assertEquals("某公司", f.get("companyName").getAsString());
        assertEquals("1", f.get("monthIncome").getAsString());
        assertEquals("北京市", f.get("city").getAsString());
        assertEquals("1", f.get("socialSecurity").getAsString());
        assertEquals("北京市_北京市_东城区", f.get("companyArea").getAsString());
        assertEquals("北京市_北京市_东城区_科技园1号", f.get("companyAddress").getAsString());
        assertEquals("北京市_北京市_东城区_长安街1号", f.get("address").getAsString());
        assertEquals("1", server.user(phone).get("baseSub").getAsString());
        assertEquals(3, server.user(phone).get("formProgress").getAsInt());

        // Left at step 4: the profile's basic info now reviews the answers of steps 1-3.
        host.tap("ll_back");
        host.tap("ll_basicInfo");
        host.settle(500);
        assertTrue(host.top().getIntent().getBooleanExtra("myEcho", false));
        assertEquals("高中及以下", text("最高学历", R.id.name));
        assertEquals("某公司", text("单位名称", R.id.et));
    }

    // With the form done, the profile opens it read-only with the saved answers; Next steps through 1-3 and leaves.
    @Test
    public void echoShowsTheSavedAnswersReadOnlyAndStepsThrough() throws Exception {
        // All four steps are pre-sent, so the form is complete and the profile opens it at step 1
        // in review mode.
        String phone = "13922290002";
        MMKV kv = loggedIn(phone);
        realName(token(kv));
        filledSteps(token(kv), 4, "1");
        openFromProfile();
        // Stored values come back as display text. Education code 3 shows as 本科. Province and city
        // join with no separator, so 广东省 and 深圳市 show as 广东省深圳市. An area stored with _ between its
        // parts, such as 浙江省_杭州市_西湖区, shows without the separators. For an address, only the part
        // after the area goes into the input: 中关村1号.
        assertEquals("本科", text("最高学历", R.id.name));
        assertEquals("1990-01-01", text("出生日期", R.id.name));
        assertEquals("广东省深圳市", text("常住城市", R.id.name));
        assertEquals("10.05", text("工作年限（年）", R.id.et));
        assertEquals("某公司", text("单位名称", R.id.et));
        assertEquals("浙江省杭州市西湖区", text("户籍所在地", R.id.name));
        assertEquals("中关村1号", text("现居住地址", R.id.et));
        // Review mode makes inputs non-focusable and pickers inert, so clicking the education
        // picker opens no dialog.
        assertFalse(row("工作年限（年）").findViewById(R.id.et).isFocusable());
        row("最高学历").findViewById(R.id.all).performClick();
        host.settle(100);
        assertEquals(null, host.topDialog());
        // Next in review mode moves to steps 2 and 3, each a new form activity whose intent
        // carries myPages and myEcho true; the Next after step 3 returns to the profile.
        for (int step = 2; step <= 3; step++) {
            next();
            assertEquals(CompleteInfoAty.class, host.top().getClass());
            assertEquals(step, host.top().getIntent().getIntExtra("myPages", 0));
            assertTrue(host.top().getIntent().getBooleanExtra("myEcho", false));
        }
        next();
        assertEquals(MyProfileNewAty.class, host.top().getClass());
        assertEquals(1, server.user(phone).get("formStatus").getAsInt());
    }

    // Next names the first empty row, then submits step 4; the agreement sheet, signing, upload, then the routing.
    @Test
    public void stepFourNamesTheEmptyRowThenSignsAndRoutesToTheGoldProduct() throws Exception {
        // Steps 1 and 2 are pre-sent with jobMaster 2, so the form opens at step 3, and finishing
        // step 4 leads to the agreement sheet.
        String phone = "13922290003";
        MMKV kv = loggedIn(phone);
        realName(token(kv));
        filledSteps(token(kv), 2, "2");
        openFromProfile();
        assertEquals(3, host.top().getIntent().getIntExtra("myPages", 0));
        // Next with empty rows shows a prompt naming the first empty row and stays on the step;
        // step 4 below repeats this row by row.
        next();
        assertTrue(host.screen(), host.screen().contains("请完善户籍所在地"));
        pick("户籍所在地", R.id.select);
        pick("现居住地址", R.id.select);
        typeIn("现居住地址", "长安街1号");
        pick("名下房产", R.id.all);
        next();
        assertEquals(4, host.top().getIntent().getIntExtra("myPages", 0));
        next();
        assertTrue(host.screen(), host.screen().contains("请完善紧急联系人"));
        typeIn("紧急联系人", "李四");
        typeIn("联系人手机号", "13800001111");
        next();
        assertTrue(host.screen(), host.screen().contains("请完善与本人关系"));
        pick("与本人关系", R.id.all);
        next();

        // The agreement sheet needs its checkbox: the first confirm only brings up the prompt;
        // after a 1500 ms wait the box is ticked and confirm is tapped again.
        assertTrue(host.screen(), host.screen().contains("个人信息查询及使用授权书"));
        host.tap("bt_contract");
        assertTrue(host.screen(), host.screen().contains("请阅读并勾选页面协议"));
        host.settle(1500);
        host.tap("ll_agreement");
        host.tap("bt_contract");
        host.settle(1000);
        // After signing, the app lands on the detail screen, and the server records the contact,
        // formStatus 1, the signed flag and the title of the signed agreement.
        assertEquals(DetailsAty.class, host.top().getClass());
        JsonObject u = server.user(phone);
        assertEquals("李四", u.getAsJsonObject("userForm").get("contactName").getAsString());
        assertEquals(1, u.get("formStatus").getAsInt());
        assertTrue(u.get("signed").getAsBoolean());
        assertEquals("个人信息查询及使用授权书", u.getAsJsonArray("agreements").get(0).getAsJsonObject().get("title").getAsString());
    }

    // The routing after step 4 without the sheet (jobMaster not "2"): borrowing options, the reject dialog, home.
    @Test
    public void stepFourRoutesByTheProductsLeft() throws Exception {
        // Each entry is the set of platform ids the user has already applied to. One id leads to
        // borrowing options, three to the reject dialog whose button opens product 11865, and six
        // to the main screen with FormFourResult set.
        String[][] applied = {{"12001"}, {"12001", "11866", "11868"}, {"12001", "11866", "11868", "11865", "11869", "11867"}};
        for (int i = 0; i < applied.length; i++) {
            // A distinct phone per round, for example 13922290100 for i 0, so each round has its
            // own user record on the server.
            String phone = "1392229010" + i;
            MMKV kv = loggedIn(phone);
            realName(token(kv));
            filledSteps(token(kv), 3, "1");
            for (String id : applied[i]) api("user/insertOrderMatch", token(kv), "{\"platformId\":\"" + id + "\"}");
            // step 4 as the other callers open it (RemindCenterAty, RealNameOcrAty: formProgress 3 -> myPages 4)
            host.start(CompleteInfoAty.class, new Intent().putExtra("myPages", 4).putExtra("myEcho", false));
            typeIn("紧急联系人", "李四");
            typeIn("联系人手机号", "13800001111");
            pick("与本人关系", R.id.all);
            next();
            if (i == 0) {
                assertEquals(BorrowingOptionsAty.class, host.top().getClass());
            } else if (i == 1) {
                assertTrue(host.screen(), host.screen().contains("金商贷暂未通过审批"));
                host.tap("立即申请");
                assertEquals(ProductDetailsAty.class, host.top().getClass());
                assertEquals("11865", host.top().getIntent().getStringExtra("productId"));
            } else {
                assertEquals(MainActivity.class, host.top().getClass());
                assertTrue(kv.decodeBool("FormFourResult", false));
            }
            // Finishes the top activity so the next round starts from a fresh form.
            host.top().finish();
            host.settle(300);
        }
    }

    // Back leaves the step and records it as the event source.
    @Test
    public void backLeavesTheStep() throws Exception {
        // Only real name is done and no steps are sent, so the step left here is step 1 and the
        // recorded source reads 表单1.
        MMKV kv = loggedIn("13922290004");
        realName(token(kv));
        openFromProfile();
        host.tap("ll_back");
        assertEquals(MyProfileNewAty.class, host.top().getClass());
        assertEquals("表单1", kv.decodeString("EventFrom"));
    }
}
