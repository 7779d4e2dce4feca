/*
 * Runs the liveness step of the loan flow: a tap on tv_start calls submitFaced, which posts
 * isFaced=1 with the stored TOKEN as a bearer header. On status 1 the screen either hands result
 * 670 back to a caller that asked for one, or calls queryOrderNode and opens the screen for the
 * returned node before it closes. Network errors are only logged, and any other status shows the
 * server's msg in a TipDialog while the screen stays open.
 */
package com.weldatix.sz.app.activities.lenders

import android.content.Intent
import android.view.View
import com.weldatix.sz.app.R2
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.BaseBean
import org.json.JSONObject
import unnamed.AppHelper
import unnamed.GsonHolder
import unnamed.HttpCall
import unnamed.HttpCallback
import unnamed.HttpClient
import unnamed.LivingBodyBinding
import unnamed.Logger
import unnamed.TipDialog

/**
 * 活体认证. No face SDK is present, so tapping tv_start passes the check: the result is posted as
 * isFaced=1, and the screen closes with result code 670, which BorrowingOptionsAty waits for. The
 * callers that started it without asking for a result finished themselves, so for them the flow goes
 * on from here with the order node, as their own code does once the user is faced.
 */
class LivingBodyAty : BaseAty() {

    private lateinit var binding: LivingBodyBinding

    override fun createContentView(): View {
        binding = LivingBodyBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        com.gyf.immersionbar.ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R2.Color.white)
            .statusBarDarkFont(true).navigationBarColor(R2.Color.black33).init()
    }

    override fun initListener() {
        binding.llBack.setOnClickListener(this)
        binding.tvStart.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R2.Id.ll_back -> finish()
            R2.Id.tv_start -> submitFaced()
        }
    }

    private fun submitFaced() {
        // Nothing is posted when AppHelper.warnIfProxy(this) returns true, and the screen stays as
        // it is.
        if (AppHelper.warnIfProxy(this)) return
        HttpClient.post().url("https://app.example/api/user/addFacedAndOcr")
            .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
            .addParams("data", JSONObject().put("isFaced", "1").toString())
            .build().execute(object : HttpCallback() {
                // A failed request is only logged: no result is set and the screen stays open, so
                // the user can tap again.
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("livingBodyError").e(e.toString())
                }

                override fun onResponse(response: String?, id: Int) {
                    Logger.log(3, response)
                    val bean = GsonHolder.gson().fromJson(response, BaseBean::class.java)
                    // Status 1 is the only success case; any other value falls through to the
                    // dialog below.
                    if (bean.status == 1) {
                        // callingActivity is null when the screen was opened with startActivity
                        // rather than for a result, so there is no caller to receive 670 and the
                        // next screen is fetched here instead.
                        if (callingActivity == null) {
                            queryOrderNode()
                            return
                        }
                        setResult(670)
                        finish()
                        return
                    }
                    val tip = TipDialog(this@LivingBodyAty)
                    tip.show(bean.msg, -1)
                    tip.cancel()
                }
            })
    }

    private fun queryOrderNode() {
        HttpClient.get().url("https://app.example/api/user/queryOrderNode")
            .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
            .build().execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("loanApplyResultError").e(e.toString())
                }

                override fun onResponse(response: String?, id: Int) {
                    Logger.log(3, response)
                    val bean = GsonHolder.gson().fromJson(response, BaseBean::class.java)
                    // The node code in data picks the next screen; for example "2" opens
                    // ObtainQuotaAty, and any code outside "0" to "3" gives null.
                    val next = when (bean.data) {
                        "0" -> PreviewAgreementAty::class.java
                        "1" -> LoanFailureAty::class.java
                        "2" -> ObtainQuotaAty::class.java
                        "3" -> LoanQueryAty::class.java
                        else -> null
                    }
                    // A failed status or an unknown code just closes this screen without opening
                    // another.
                    if (bean.status != 1 || next == null) {
                        finish()
                        return
                    }
                    // The next screen is started before finish, so it replaces this one on the
                    // back stack.
                    startActivity(Intent(this@LivingBodyAty, next))
                    finish()
                }
            })
    }
}
