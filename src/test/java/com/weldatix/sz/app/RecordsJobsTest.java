/*
 * Checks the application-records screens against orders the server already holds: withOrders gives
 * each user four orders, with lender credit on one and a three-term loan on another. The records
 * tabs filter those orders by stage, and rows, borrowing details, repayment history and the remind
 * center lead to one another. Lender events during a test (a term repaid) are reported with api
 * calls, and the screens are refreshed or reopened before asserting. tapInRow finds a button
 * inside the row showing a given text, since several rows share the same ids.
 */
package com.weldatix.sz.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.gson.JsonObject;
import com.weldatix.sz.app.activities.LinkAty;
import com.weldatix.sz.app.activities.mine.UserAgreementAty;
import com.weldatix.sz.app.activities.incomings.AgencyApplicationResultAty;
import com.weldatix.sz.app.activities.incomings.CompleteInfoAty;
import com.weldatix.sz.app.activities.incomings.ProductDetailsAty;
import com.weldatix.sz.app.activities.incomings.gold.DetailsAty;
import com.weldatix.sz.app.activities.lenders.RealNameOcrAty;
import com.weldatix.sz.app.activities.mine.application.ApplicationRecordsAty;
import com.weldatix.sz.app.activities.mine.application.BorrowingDetailsAty;
import com.weldatix.sz.app.activities.mine.application.RemindCenterAty;
import com.weldatix.sz.app.activities.mine.application.RepaymentHistoryAty;
import java.lang.reflect.Field;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Application records, borrowing details, repayment history and the remind center. */
public class RecordsJobsTest extends AppTest {

    /** A user with orders at 11865 (type 1), 11869 (type 5), 11868 (type 4, credit granted) and 11866 (type 4, lent 3000 in 3 terms). */
    private static String withOrders(String phone) throws Exception {
        String token = loggedIn(phone).decodeString("TOKEN", "");
        // Each order starts at orderStatus 2 (审核中), which falls in the 审核进度 tab.
        for (String id : new String[]{"11865", "11869", "11868", "11866"}) {
            api("user/insertOrderPlatform", token, "{\"platformId\":\"" + id + "\"}");
        }
        // Credit moves 11868 to orderStatus 5 with 5000 granted, still within the 审核进度 tab.
        api("lender/credit", token, "{\"platformId\":\"11868\",\"creditAmount\":\"5000\"}");
        // The loan gives 11866 three monthly plans and orderStatus 9, which the server files under
        // 签约放款进度 (statuses 7 to 11).
        api("lender/loan", token, "{\"platformId\":\"11866\",\"loanAmount\":\"3000\",\"loanStage\":\"3\"}");
        return token;
    }

    /** Taps the view idName in the list row that shows the text name. */
    private void tapInRow(String name, String idName) throws Exception {
        // Climbs from the label's parent upward and stops at the first ancestor holding a view
        // with that id, so the button clicked is the one in the nearest row around the label, not
        // the first such id on the screen.
        View label = host.find(name);
        assertTrue(host.screen(), label != null);
        View row = label;
        View target = null;
        while (target == null && row.getParent() instanceof View) {
            row = (View) row.getParent();
            // Resolves the id name against the top activity's package before searching this
            // ancestor.
            target = row.findViewById(row.getResources().getIdentifier(idName, "id", host.top().getPackageName()));
        }
        // Settles 200 ms so the navigation or request the tap starts shows up before the next
        // assertion.
        host.click(target);
        host.settle(200);
    }

    private String text(String idName) {
        // The view with that id must be a TextView for the cast.
        return ((TextView) host.find(idName)).getText().toString();
    }

    /**
     * Walks the three stage tabs: orders at status 2 and 5 show under 审核进度, the lent order under
     * 签约放款进度, and only after a repayment under 还款进度; each row's button leads to its product's
     * screen.
     */
    @Test
    public void recordsFilterByTabRefreshAndOpenEachRowsScreen() throws Exception {
        String token = withOrders("13800120001");
        host.start(ApplicationRecordsAty.class, new Intent());
        host.settle(1000);
        assertTrue(host.screen(), host.screen().contains("安心贷") && host.screen().contains("申请成功"));

        // Only 11866, at orderStatus 9, is in this stage, so 安心贷 (11865) is absent and the row
        // offers 去还款.
        host.tap("签约放款进度");
        String s = host.screen();
        assertTrue(s, s.contains("放款成功") && s.contains("借款总金额(元)：") && s.contains("3000") && s.contains("去还款"));
        assertFalse(s, s.contains("安心贷"));
        // 去还款 opens the borrowing details; iv_borrowing_return closes them again.
        host.tap("去还款");
        assertEquals(BorrowingDetailsAty.class, host.top().getClass());
        host.tap("iv_borrowing_return");

        host.tap("还款进度");
        // No order has reached status 12 yet, so this tab is empty.
        assertTrue(host.screen(), host.screen().contains("暂无记录"));
        // The lender reports the first term repaid; a pull to refresh repeats the selected tab's filter.
        api("lender/repay", token, "{\"platformId\":\"11866\"}");
        // SwipeRefreshLayout keeps its listener private, so it is read from mListener by
        // reflection and onRefresh is called as a pull would; this depends on that field name in
        // androidx.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) host.find("srl_application");
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        host.settle(1500);
        s = host.screen();
        // The repayment settles the first plan and sets orderStatus 12 (还款中), which moves 速借通 into
        // this tab.
        assertTrue(s, s.contains("还款中") && s.contains("速借通") && !s.contains("暂无记录"));

        host.tap("审核进度");
        s = host.screen();
        // This tab holds 11865, 11869 and 11868 (credit 5000); the lent product is not among them.
        assertTrue(s, s.contains("申请成功") && s.contains("审核通过") && s.contains("授信额度(元)：") && s.contains("5000") && !s.contains("速借通"));
        // 11868's row button, with credit granted, opens the product's apply page in LinkAty.
        tapInRow("优选分期", "btn_state");
        assertEquals(LinkAty.class, host.top().getClass());
        assertTrue(host.screen(), host.screen().contains("/pages/apply?platformId=11868"));
        host.back();
        // 11865's row button opens the agency result screen, and 11869's (房易贷) the product
        // details.
        tapInRow("安心贷", "btn_state");
        assertEquals(AgencyApplicationResultAty.class, host.top().getClass());
        host.back();
        tapInRow("房易贷", "btn_state");
        assertEquals(ProductDetailsAty.class, host.top().getClass());
    }

    /**
     * BorrowingDetailsAty for the lent order: amount, terms and remaining balance, the plan rows,
     * the fee breakdown dialog, and the links to repay, the contract and the history.
     */
    @Test
    public void borrowingDetailsShowOrderPlansBreakdownRepayContractAndHistory() throws Exception {
        withOrders("13800120002");
        host.start(ApplicationRecordsAty.class, new Intent());
        host.tap("签约放款进度");
        host.tap("去还款");
        assertEquals(BorrowingDetailsAty.class, host.top().getClass());
        String s = host.screen();
        // The loan number is WX plus the order id, as the server builds extraOrderNo.
        assertTrue(s, s.contains("速借通") && s.contains("放款成功") && s.contains("借据号:WX"));
        assertEquals("3000", text("tv_borrowing_amount"));
        assertEquals("3", text("tv_borrowing_Instalments"));
        // Each term is 1000 principal plus 18 interest, 1018; none is settled, so the balance is 3
        // × 1018 = 3054.
        assertEquals("3054", text("tv_borrowing_remainder"));
        assertTrue(s, s.contains("1/3") && s.contains("3/3") && s.contains("￥1018") && s.contains("待还款"));

        host.tap("details");
        s = host.screen();
        // The breakdown dialog shows the term's principal 1000 and interest 18.
        assertTrue(s, s.contains("-- dialog") && s.contains("1000") && s.contains("18"));
        host.tap("share_x_image");
        // share_x_image closes the dialog.
        assertTrue(host.topDialog() == null);

        // btn_repayment opens the lender's page for 11866.
        host.tap("btn_repayment");
        assertEquals(LinkAty.class, host.top().getClass());
        assertTrue(host.screen(), host.screen().contains("/pages/apply?platformId=11866"));
        host.back();
        host.settle(1000);
        host.tap("bt_contract");
        assertEquals(UserAgreementAty.class, host.top().getClass());
        // The contract screen learns the platform from the where extra, here 11866.
        assertEquals("11866", host.top().getIntent().getStringExtra("where"));
        host.back();
        // tv_repayment opens the repayment history.
        host.tap("tv_repayment");
        assertEquals(RepaymentHistoryAty.class, host.top().getClass());
    }

    /**
     * History is empty while no term is settled; after the lender repays one term the details show
     * two terms left and the history lists only term 1/3 with its breakdown.
     */
    @Test
    public void repaymentHistoryListsSettledTermsWithTheirBreakdownOrShowsEmpty() throws Exception {
        String token = withOrders("13800120003");
        host.start(ApplicationRecordsAty.class, new Intent());
        host.tap("签约放款进度");
        host.tap("去还款");
        host.tap("tv_repayment");
        // No plan is settled yet, so the history shows 暂无记录.
        assertTrue(host.screen(), host.screen().contains("暂无记录"));
        host.back();
        // Twice back returns to the records list.
        host.back();

        api("lender/repay", token, "{\"platformId\":\"11866\"}");
        // The repaid order is now at status 12, so it is reached through the 还款进度 tab.
        host.tap("还款进度");
        host.tap("去还款");
        // Remaining terms count only unsettled plans: 3 − 1 = 2.
        assertEquals("2", text("tv_borrowing_Instalments"));
        host.tap("tv_repayment");
        assertEquals(RepaymentHistoryAty.class, host.top().getClass());
        String s = host.screen();
        // Only the settled first term, 1018 paid, is listed.
        assertTrue(s, s.contains("已结清") && s.contains("￥1018") && s.contains("1/3") && !s.contains("2/3") && !s.contains("暂无记录"));
        host.tap("rh_details");
        s = host.screen();
        assertTrue(s, s.contains("-- dialog") && s.contains("1000") && s.contains("18"));
        // returned_share_x_image closes the history's breakdown dialog.
        host.tap("returned_share_x_image");
        assertTrue(host.topDialog() == null);
    }

    /**
     * The remind center with both form flags set lists the unsettled 1018 term and 11868's 5000
     * credit, links to the records, the lender page and the borrowing details, and its quota
     * button leads to the gold loan's details.
     */
    @Test
    public void remindCenterLeadsToRecordsWithdrawRepaymentAndTheQuota() throws Exception {
        String token = withOrders("13800120004");
        // Sets baseSub and loanSub to 1 at step 1, the state the quota button looks at in the last
        // step of this test.
        api("user/updateUserForm", token, "{\"formProgress\":1,\"baseSub\":\"1\",\"loanSub\":\"1\"}");
        // MainActivity's remind tab shows only under a config with isDistribute 1 (the data file has 0); it starts this screen.
        host.start(RemindCenterAty.class, new Intent());
        host.settle(1000);
        String s = host.screen();
        assertTrue(s, s.contains("速借通") && s.contains("￥1018") && s.contains("优选分期") && s.contains("￥5000"));

        // rl_order_inquiries opens the application records.
        host.tap("rl_order_inquiries");
        assertEquals(ApplicationRecordsAty.class, host.top().getClass());
        host.back();
        // In the 优选分期 row, bt opens 11868's apply page.
        tapInRow("优选分期", "bt");
        assertEquals(LinkAty.class, host.top().getClass());
        assertTrue(host.screen(), host.screen().contains("/pages/apply?platformId=11868"));
        host.back();
        // The row found by its ￥1018 amount leads to the borrowing details.
        tapInRow("￥1018", "remind_repayment");
        assertEquals(BorrowingDetailsAty.class, host.top().getClass());
        assertTrue(host.screen(), host.screen().contains("速借通") && host.screen().contains("ll_bottom"));
        host.back();

        // Both flags set, two lenders' pages still open: the multi-product list leads to the gold loan's details.
        host.tap("领取我的额度");
        host.settle(1000);
        assertEquals(DetailsAty.class, host.top().getClass());
        assertEquals("12001", host.top().getIntent().getStringExtra("productId"));
    }

    /**
     * Where the quota button leads for four user states; each case logs in a new phone, so its
     * flags start from the server's defaults (both form flags "0", isOcr 0).
     */
    @Test
    public void remindCenterQuotaFollowsTheUsersFlags() throws Exception {
        // No real-name check yet: the OCR screen.
        loggedIn("13800120005");
        host.start(RemindCenterAty.class, new Intent());
        host.tap("领取我的额度");
        assertEquals(RealNameOcrAty.class, host.top().getClass());
        assertEquals("RemindCenterAty", host.top().getIntent().getStringExtra("myFrom"));

        // Real name done, form not submitted: the H5 form with the user's token.
        Host form = new Host(true);
        String token = loggedIn("13800120006").decodeString("TOKEN", "");
        api("user/addFacedAndOcr", token, "{\"name\":\"张三\",\"idCard\":\"110101199003074514\",\"certFrontImageUrl\":\"f\",\"certBackImageUrl\":\"b\",\"isOcr\":\"1\",\"isFaced\":\"1\"}");
        form.start(RemindCenterAty.class, new Intent());
        form.tap("领取我的额度");
        assertEquals(LinkAty.class, form.top().getClass());
        // The form URL carries the channel parameter and this user's own login token.
        assertTrue(form.screen(), form.screen().contains("/landplatform/#/appform?channelId=") && form.screen().contains("token=" + token));

        // Real name and loan form done, base form not: the native form at the step the user reached.
        Host steps = new Host(true);
        token = loggedIn("13800120008").decodeString("TOKEN", "");
        api("user/addFacedAndOcr", token, "{\"name\":\"张三\",\"idCard\":\"110101199003074514\",\"certFrontImageUrl\":\"f\",\"certBackImageUrl\":\"b\",\"isOcr\":\"1\",\"isFaced\":\"1\"}");
        // formProgress 1 with only loanSub set makes the screen pass myPages 2.
        api("user/updateUserForm", token, "{\"formProgress\":1,\"loanSub\":\"1\"}");
        steps.start(RemindCenterAty.class, new Intent());
        steps.tap("领取我的额度");
        assertEquals(CompleteInfoAty.class, steps.top().getClass());
        assertEquals(2, steps.top().getIntent().getIntExtra("myPages", 0));

        // Every product applied for: no product matches, the audit-failed dialog.
        Host failed = new Host(true);
        token = loggedIn("13800120007").decodeString("TOKEN", "");
        api("user/updateUserForm", token, "{\"formProgress\":1,\"baseSub\":\"1\",\"loanSub\":\"1\"}");
        // This user has no real-name data, yet with both form flags set the screen does not go to
        // the OCR step seen in the first case.
        for (String id : new String[]{"12001", "11866", "11868", "11865", "11869", "11867"}) {
            api("user/insertOrderPlatform", token, "{\"platformId\":\"" + id + "\"}");
        }
        failed.start(RemindCenterAty.class, new Intent());
        failed.tap("领取我的额度");
        failed.settle(1000);
        String s = failed.screen();
        assertTrue(s, s.contains("很抱歉！") && s.contains("您的审核暂未通过，请7日后再来申请。"));
        assertEquals(RemindCenterAty.class, failed.top().getClass());
    }
}
