/*
 * Shows the user's repayment plans due this month. Once the content view is inflated, initData
 * styles the total and fetches the plan list over HTTP with the stored token. A status 1 reply
 * fills in the total and either binds the plans to a RecyclerView through PlansAdapter or shows
 * the empty view; statuses 11–13 clear the login and restart at the login screen; any other status
 * shows the server message. Each row opens a breakdown dialog or the borrowing details screen, and
 * "EventFrom" is written to kv before each of these exits.
 */
package com.weldatix.sz.app.activities.mine

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.weldatix.sz.app.R
import com.weldatix.sz.app.activities.LoginAty
import com.weldatix.sz.app.activities.mine.application.BorrowingDetailsAty
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.ListOfPendingPlansBean
import unnamed.ActivityToBeReturnedNewBinding
import unnamed.ApiConfig
import unnamed.AppHelper
import unnamed.DialogRepayDetailBinding
import unnamed.EventTracker
import unnamed.GsonHolder
import unnamed.HttpCall
import unnamed.HttpCallback
import unnamed.HttpClient
import unnamed.ImageLoader
import unnamed.ItemPlanBinding
import unnamed.Logger
import unnamed.TipDialog
import unnamed.AccountManager

class ToBeReturnedNewAty : BaseAty() {

    /**
     * Assigned in createContentView; initData and the network callback both read it, so they
     * depend on that assignment having run first.
     */
    private lateinit var binding: ActivityToBeReturnedNewBinding
    override fun initData() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).navigationBarColor(R.color.black33).init()
        // Loads the bundled font from assets; only the total amount uses it.
        val type = Typeface.createFromAsset(this.assets, "DINPro_Bold.otf")
        binding.tvTotalAmount.typeface = type
        // The plan list is fetched only here; onResume only tracks, so coming back to this page
        // does not refresh the list.
        loadPendingPlans()
    }

    override fun createContentView(): View {
        binding = ActivityToBeReturnedNewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        // Only the back view goes through onClick; the row buttons use their own lambdas in the
        // adapter.
        binding.llBack.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_back -> {
                EventTracker.track(
                    this, kv, 1, "近期待还", 2,
                    "e_o_repayment", "e_btn", "btn_name", "返回按钮"
                )
                // Records this page as the source under "EventFrom" before leaving; the same key
                // is written before the login redirect and before opening order details.
                kv.encode("EventFrom", "近期待还")
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Page-view event: it differs from the button events by passing 1 instead of 2 and by
        // sending no button-name pair.
        EventTracker.track(
            this, kv, 1, "近期待还", 1,
            "e_o_repayment", "e_page"
        )
    }

    private fun loadPendingPlans() {
        // Skips the request once the activity is gone, because the callback writes straight into
        // binding views.
        if (AppHelper.isActivityDestroyed(this))
            return
        HttpClient.get().url("https://app.example/api/user/norderThirdRepayPlan/thisMonthPlan/v1")
            .addHeader(
                "Authorization",
                "Bearer " + kv.decodeString("TOKEN", "")
            ).build().execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    // Failures are only logged; neither the list nor the empty view is switched
                    // on, so the screen keeps its layout defaults.
                    Logger.tag("listOfPendingPlansError").e(e.toString())
                }

                override fun onResponse(response: String?, id: Int) {
                    Logger.log(3, response)
                    val planBean =
                        GsonHolder.gson().fromJson(response, ListOfPendingPlansBean::class.java)
                    when (planBean.status) {
                        1 -> {
                            // A missing or empty total shows "0"; otherwise the value goes through
                            // AppHelper.trimTrailingZeros before display.
                            binding.tvTotalAmount.text = if (!planBean.data?.totalAmount.isNullOrEmpty())
                                AppHelper.trimTrailingZeros("${planBean.data?.totalAmount}")
                            else "0"
                            // A non-null, non-empty list shows the RecyclerView with a new layout
                            // manager and adapter; a null or empty list hides it and shows the
                            // empty view.
                            if (planBean.data?.repayPlans != null && planBean.data?.repayPlans!!.size > 0) {
                                binding.recyclerView.visibility = View.VISIBLE
                                binding.emptyView.visibility = View.GONE
                                binding.recyclerView.layoutManager = LinearLayoutManager(this@ToBeReturnedNewAty)
                                binding.recyclerView.adapter = PlansAdapter(
                                    this@ToBeReturnedNewAty,
                                    planBean.data?.repayPlans!!
                                )
                            } else {
                                binding.recyclerView.visibility = View.GONE
                                binding.emptyView.visibility = View.VISIBLE
                            }
                        }
                        // login expired: clear the session and return to the login page
                        11, 12, 13 -> {
                            kv.encode("EventFrom", "近期待还")
                            val tipDialog = TipDialog(this@ToBeReturnedNewAty)
                            tipDialog.show("登录信息过期，请重新登录", -1)
                            tipDialog.cancel()
                            // The stored login is cleared through kv before the login screen
                            // starts, so that screen begins without a session.
                            AccountManager.clearLogin(kv)
                            val intent = Intent(
                                this@ToBeReturnedNewAty,
                                LoginAty::class.java
                            )
                            // CLEAR_TASK together with NEW_TASK empties the current task, so
                            // pressing Back from the login screen cannot return here.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }
                        else -> {
                            val tipDialog = TipDialog(this@ToBeReturnedNewAty)
                            // The dialog shows only when the server sent a message; a null msg
                            // shows nothing.
                            planBean.msg?.let { tipDialog.show(it, -1) }
                            tipDialog.cancel()
                        }
                    }
                }
            })
    }

    /**
     * Shared by every row's go button, so a tap on one row throttles taps on all the others.
     */
    var lastClickTime: Long = 0
    private fun isRapidClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        // A tap within 800 ms of the previous call counts as rapid. The timestamp updates even on
        // rejected taps, so with taps at T, T+500 and T+1400 the second is rejected (500 < 800)
        // and the third passes (900 ≥ 800).
        val flag = currentTime - lastClickTime < 800
        lastClickTime = currentTime
        return flag
    }

    /**
     * An inner class, so it can reach the activity's kv, resources, isRapidClick and
     * startActivity; it uses the list it receives as-is.
     */
    inner class PlansAdapter(
        val context: Context,
        val models: ArrayList<ListOfPendingPlansBean.PlansList>
    ) :
        RecyclerView.Adapter<PlansAdapter.PlanViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
            return PlanViewHolder(
                ItemPlanBinding.inflate(
                    LayoutInflater.from(
                        context
                    ), parent, false
                )
            )
        }

        override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
            val planModels = models[position]
            ImageLoader.load(
                this@ToBeReturnedNewAty,
                "${ApiConfig.imageBaseUrl()}${planModels.orderData?.viewLogo}", -1, 5,
                holder.logo
            )
            holder.name.text = planModels.orderData?.platformName
            // billStatus "2" shows overdue in red; any other value, including null, shows pending
            // in blue.
            if (planModels.billStatus == "2") {
                //已逾期
                holder.status.text = "已逾期"
                holder.status.setTextColor(resources.getColor(R.color.red))
                holder.status.background =
                    resources.getDrawable(R.drawable.shape_status_red_bac5)
            } else {
                holder.status.text = "待还款"
                holder.status.setTextColor(resources.getColor(R.color.blue))
                holder.status.background =
                    resources.getDrawable(R.drawable.shape_status_blue_bac5)
            }
            // Builds one HTML line: "(term/total)date应还" in black, the trimmed amount in blue,
            // then "元" in black. For example, term 3 of 12 shows "(3/12)" before the date.
            holder.des1.text = Html.fromHtml(
                "<font color=\"#000000\">(" + planModels.repayTerm + "/" + planModels
                    .totalRepayTerm
                        + ")" + planModels.repayOwnbDate + "应还</font><font color=\"#0335AD\">" + AppHelper.trimTrailingZeros(
                    "${planModels.totalAmt}"
                ) + "</font><font color=\"#000000\">元</font>"
            )
            holder.des2.text = "应还款时间：${planModels.repayOwnbDate}"
            // Opens a dialog showing this row's principal, interest and penalty strings,
            // unchanged.
            holder.exclamation.setOnClickListener { view ->
                RepayDetailDialog(
                    context,
                    planModels.termRetPrin,
                    planModels.termRetInt,
                    planModels.termRetFint
                ).show()
            }
            // The throttle check runs before tracking, so rejected taps send no event; accepted
            // taps report the button's current label as btn_name.
            holder.go.setOnClickListener { view ->
                if (isRapidClick()) return@setOnClickListener
                EventTracker.track(
                    this@ToBeReturnedNewAty, kv, 1, "近期待还", 2,
                    "e_o_repayment", "e_btn", "btn_name", holder.go.text.toString()
                )
                kv.encode("EventFrom", "近期待还")
                // Opens borrowing details with the order id and the "state" extra. Any exception
                // from startActivity is caught and printed, so the tap does not crash the page.
                try {
                    startActivity(
                        Intent(this@ToBeReturnedNewAty, BorrowingDetailsAty::class.java)
                            .putExtra("id", planModels.orderData?.orderId)
                            .putExtra("state", "去还款")
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun getItemCount(): Int = models.size
        /**
         * Caches the item binding's views so binding a row does not look them up again.
         */
        inner class PlanViewHolder(itemBinding: ItemPlanBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            val logo = itemBinding.logo
            val name = itemBinding.name
            val status = itemBinding.status
            val go = itemBinding.go
            val des1 = itemBinding.des1
            val exclamation = itemBinding.exclamation
            val des2 = itemBinding.des2
        }

        /**
         * Uses the transparent dialog style; the three values are written into its views in
         * onCreate, the first time the dialog is shown.
         */
        inner class RepayDetailDialog(
            context: Context,
            val retPrin: String?,
            val retInt: String?,
            val retFint: String?
        ) :
            Dialog(context, R.style.DialogTransparent) {
            lateinit var dialogBinding: DialogRepayDetailBinding
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                dialogBinding = DialogRepayDetailBinding.inflate(layoutInflater)
                setContentView(dialogBinding.root)
                //设置窗口宽充满整个屏幕
                window!!.apply {
                    val p = attributes  //对话框默认的布局参数
                    // Uses the dialog's own context for the screen width in pixels; assigning
                    // attributes back is what makes the window apply the new width.
                    p.width = this@RepayDetailDialog.context.resources.displayMetrics.widthPixels  //设置宽度
                    attributes = p
                    setGravity(Gravity.CENTER)
                }
                dialogBinding.tvPrincipal.text = retPrin
                dialogBinding.tvInterest.text = retInt
                dialogBinding.tvPenaltyInterest.text = retFint
                // The close view only dismisses the dialog; nothing else happens on close.
                dialogBinding.close.setOnClickListener { view -> dismiss() }
            }

        }

    }

}
