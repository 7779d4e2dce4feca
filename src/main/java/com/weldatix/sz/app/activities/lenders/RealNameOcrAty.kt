/*
 * Runs the identity-card step of a loan flow. The user photographs or picks both sides of an ID
 * card; each image is compressed, sent as base64 for text recognition and, on success, uploaded to
 * get a server URL. initData starts the spinner and loadRenderConfig, which fills the tip texts
 * and the clickable agreement line, and for some stored mobile numbers it restores earlier results
 * through queryShelfIdentityInfo. The agree button submits the recognized fields and both URLs.
 * After that the page either opens MainActivity or runs a chain of server checks (user info, then
 * product list or web form, or the leaveCertification, bankApp, liveCertification and order-node
 * configs) that ends by opening the next screen and finishing this one. Recognition and upload
 * results live in private fields shared by the network callbacks. Several of these calls show or
 * hide the llLoading overlay, so the order in which their callbacks run decides when it
 * disappears.
 */
package com.weldatix.sz.app.activities.lenders

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.weldatix.sz.app.MainActivity
import com.weldatix.sz.app.MyApp
import com.weldatix.sz.app.R2
import com.weldatix.sz.app.activities.LinkAty
import com.weldatix.sz.app.activities.LoginAty
import com.weldatix.sz.app.activities.incomings.BorrowingOptionsAty
import com.weldatix.sz.app.activities.incomings.CompleteInfoAty
import com.weldatix.sz.app.activities.incomings.ProductDetailsAty
import com.weldatix.sz.app.activities.incomings.gold.DetailsAty
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.BaseBean
import com.weldatix.sz.app.beans.CLOcrBean
import com.weldatix.sz.app.beans.LoginRegisterRenderBean
import com.weldatix.sz.app.beans.ProtocolsBean
import com.weldatix.sz.app.beans.PullListOfProductsBean
import com.weldatix.sz.app.beans.QueryShelfIdentityInfoBean
import com.weldatix.sz.app.beans.QueryUserInfoBean
import com.weldatix.sz.app.beans.RetainedCapitalBean
import com.weldatix.sz.app.beans.UserInfoBean
import com.weldatix.sz.app.beans.WhatPageFormBean
import com.weldatix.sz.app.vos.PullListOfProductsVo
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.IAgentWebSettings
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject
import unnamed.AccountManager
import unnamed.AppHelper
import unnamed.CipherUtils
import unnamed.CompressListener
import unnamed.DialogImageSourceBinding
import unnamed.DialogPermissionBinding
import unnamed.DialogProtocolBinding
import unnamed.DialogRejectBinding
import unnamed.EventTracker
import unnamed.GsonHolder
import unnamed.HttpCall
import unnamed.HttpCallback
import unnamed.HttpClient
import unnamed.ImageCompressor
import unnamed.ImageLoader
import unnamed.ImagePicker
import unnamed.ItemAgreementBinding
import unnamed.Logger
import unnamed.MediaTypes
import unnamed.PermissionRequester
import unnamed.PermissionCallback
import unnamed.RealNameOcrBinding
import unnamed.TipDialog
import unnamed.UriPathHelper

class RealNameOcrAty : BaseAty() {
    /**
     * Inflated in createContentView and used by the network callbacks to toggle llLoading and the
     * two recognition masks; being lateinit, any read before createContentView runs throws.
     */
    lateinit var binding: RealNameOcrBinding

    /**
     * Spins the loading icon; created and started in initData, cancelled and cleared in onDestroy,
     * and nullable so onDestroy can tell whether it was ever created.
     */
    private var rotationAnimator: ObjectAnimator? = null
    /**
     * Compressed front-side image from the gallery or camera path; recognizeIdCard("first") reads
     * it as base64 and uploadFrontImage sends it, which requires it to be non-null.
     */
    private var frontImageFile: File? = null
    /**
     * Back-side counterpart, filled when the picker type is anything other than "first".
     */
    private var backImageFile: File? = null
    /**
     * Timestamp of the previous isRepeatedClick call; one value shared by the back key, the back
     * button, both image views, the agree button and the agreement rows, so a tap on one can
     * suppress a tap on another within 800 ms.
     */
    private var lastClickTime: Long = 0
    /**
     * Value of the "myFrom" extra, read after submit, in queryUserInfo and in the exit dialog to
     * choose the next screen; a missing extra becomes the text "null", which matches none of the
     * compared names.
     */
    private var fromPage: String? = ""
    /**
     * Server URL of the front image, set by uploadFrontImage or queryShelfIdentityInfo; the agree
     * button refuses to submit while this or backImageUrl is empty.
     */
    private var frontImageUrl: String? = ""
    private var backImageUrl: String? = ""
    /**
     * These eight fields hold recognized card text: the front side sets name to address, the back
     * side the issuing authority and validity range; submitIdCardInfo sends them as they stand, so
     * a later failed attempt keeps values from an earlier success.
     */
    private var userName: String? = ""
    private var idNumber: String? = ""
    private var sex: String? = ""
    private var ethnicity: String? = ""
    private var certAddress: String? = ""
    private var issuingAuthority: String? = ""
    private var certValidStart: String? = ""
    private var certValidEnd: String? = ""
    /**
     * Agreements built by checkLoanOrderNode from the agreementFK component; cleared before each
     * rebuild and read by ProtocolsAdapter, where the open flag decides which row is expanded.
     */
    private val protocols: ArrayList<ProtocolsBean> = ArrayList()
    /**
     * Template id from the loginRegister render config; loadProductList sends it, so until
     * loadRenderConfig succeeds the request carries 0.
     */
    private var templateId: Int? = 0

    /**
     * 根据 moduleKey=leaveCertification 的配置决定后续流程
     */
    private fun checkLeaveCertification(userInfo: UserInfoBean) {
        // Fetches the leaveCertification module config and routes on its formProcessApp component;
        // reached from queryUserInfo when the page was not opened from the home, reminder or
        // profile screens. The destroyed check keeps a late callback chain from sending requests
        // or starting activities for a finished page.
        if (AppHelper.isActivityDestroyed(this)) {
            return
        }
        val jsonObject = JSONObject()
        jsonObject.put("client", "android")
        jsonObject.put("source", "1")
        jsonObject.put("userId", kv.decodeString("USER_ID", ""))
        jsonObject.put("channelId", kv.decodeString("USER_CHANNEL", ""))
        // moduleKey selects which config selectModuleConfig returns; loadRenderConfig sends the
        // same body with "loginRegister".
        jsonObject.put("moduleKey", "leaveCertification")
        val plaintext = jsonObject.toString()
        // Strips every backslash from the serialized JSON before encryption, so characters the
        // serializer escaped reach the server unescaped; the other two encrypted requests in this
        // file do the same.
        val replacedText = plaintext.replace("\\", "")
        val encrypted = CipherUtils.encrypt(
            replacedText, CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY)
        )
        // The ciphertext goes in the form field "data" with no Authorization header; the user and
        // channel ids inside the payload identify the caller.
        val httpClient = HttpClient.post().url("https://app.example/api/user/engine/selectModuleConfig")
            .addParams("data", encrypted).build()
        httpClient.execute(object : HttpCallback() {
            // A network error only hides the overlay and logs, leaving the user on this page with
            // no message.
            override fun onError(call: HttpCall?, e: java.lang.Exception?, id: Int) {
                binding.llLoading.visibility = View.GONE
                Logger.tag("formSwitchError").e(e.toString())
            }

            override fun onResponse(response: String?, id: Int) {
                Logger.log(Log.DEBUG, response)
                val result = GsonHolder.gson().fromJson(response, BaseBean::class.java)
                val status = result.status
                // On status 1 the data field is itself ciphertext and is decrypted with the
                // separate decrypt key before parsing; other statuses show the server message.
                if (status != null && status.toInt() == 1) {
                    val dataText = CipherUtils.decrypt(
                        result.data, CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY)
                    )
                    Logger.log(Log.DEBUG, dataText)
                    val data = GsonHolder.gson()
                        .fromJson(dataText, RetainedCapitalBean::class.java)
                    // Only components keyed formProcessApp are acted on; if there is none, or its
                    // attribute list is empty, no branch runs and the overlay left visible by
                    // submitIdCardInfo is not hidden here.
                    if (data.components != null && data.components!!.size > 0) {
                        for (i in data.components!!.indices) {
                            if (data.components!![i].componentKey == "formProcessApp") {
                                if (data.components!![i].componentAttributes != null && data.components!![i].componentAttributes!!.size > 0) {
                                    // Routing example: isOpen 1 with baseSub "1" and loanSub "1"
                                    // continues to checkLoanOrderNodeOrBank; isOpen 1 with either
                                    // flag not "1" opens the web application form; an isOpen other
                                    // than 1 ignores the flags and continues to
                                    // checkLoanOrderNodeOrBank.
                                    if (data.components!![i].componentAttributes!![0].isOpen == 1) {
                                        if (userInfo.baseSub == "1" && userInfo.loanSub == "1") {
                                            checkLoanOrderNodeOrBank(
                                                data, userInfo
                                            )
                                        } else {
                                            binding.llLoading.visibility = View.GONE
                                            kv.encode("EventFrom", "实名认证")
                                            val intent = Intent(this@RealNameOcrAty, LinkAty::class.java)
                                            // The form URL carries the channel id and the stored
                                            // login token as query parameters.
                                            intent.putExtra("url", "https://app.example/landplatform/#/appform?channelId=" + kv.decodeString("USER_CHANNEL", "") + "&token=" + kv.decodeString("TOKEN", ""))
                                            // This launch is tagged "RealNameOcrAtyForm", unlike
                                            // the "RealNameOcrAty" tag on the other LinkAty
                                            // launches here.
                                            intent.putExtra("myFrom", "RealNameOcrAtyForm")
                                            startActivity(intent)
                                            // Finishing here means back from the form does not
                                            // return to the ID step.
                                            finish()
                                        }
                                    } else {
                                        checkLoanOrderNodeOrBank(
                                            data, userInfo
                                        )
                                    }
                                }
                            }
                        }
                    }
                } else {
                    binding.llLoading.visibility = View.GONE
                    val mDialog = TipDialog(this@RealNameOcrAty)
                    result.msg?.let { mDialog.show(it, -1) }
                    mDialog.cancel()
                }
            }

        })
    }

    /**
     * 根据 bankApp 配置决定先查询绑卡节点还是直接进入活体认证判断
     */
    fun checkLoanOrderNodeOrBank(bankChannelData: RetainedCapitalBean, userInfo: UserInfoBean) {
        // Second link of the routing chain: each bankApp component with a non-null first attribute
        // decides the next call. isOpen 1 leads to queryBankCardNode, which may stop at the
        // bank-card page before the live check; any other value goes straight to
        // checkLiveCertification. Without a bankApp component nothing further runs.
        if (bankChannelData.components != null && bankChannelData.components!!.size > 0) {
            for (i in bankChannelData.components!!.indices) {
                if (bankChannelData.components!![i].componentKey == "bankApp") {
                    if (bankChannelData.components!![i].componentAttributes != null && bankChannelData.components!![i].componentAttributes!!.size > 0) {
                        if (bankChannelData.components!![i].componentAttributes!![0] != null) {
                            if (bankChannelData.components!![i].componentAttributes!![0].isOpen == 1) {
                                queryBankCardNode(bankChannelData, userInfo)
                            } else {
                                checkLiveCertification(bankChannelData, userInfo)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes FormFourResult true to kv, switches a running MainActivity instance to tab 0, then
     * brings MainActivity forward; CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in
     * the stack and removes the activities above it instead of creating a second one.
     */
    private fun returnToMain() {
        kv.encode("FormFourResult", true)
        kv.encode("EventFrom", "实名认证")
        val mainActivity = MainActivity.instance
        // instance is nullable; with no live MainActivity the tab calls are skipped and the intent
        // alone creates one.
        mainActivity?.updateTabStyle(0)
        mainActivity?.showFragment(0)
        val intent = Intent(this@RealNameOcrAty, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }

    /**
     * Returns true when less than 800 ms passed since the previous call. The timestamp is updated
     * even for rejected taps, so taps 500 ms apart keep being rejected: calls at 1000, 1500, 2000
     * give false, true, true, while 1000 then 1900 give false, false. The initial 0 makes the
     * first call return false.
     */
    private fun isRepeatedClick(): Boolean {
        val now = System.currentTimeMillis()
        val isFast = now - lastClickTime < 800
        lastClickTime = now
        return isFast
    }

    /**
     * Last link of the chain: queryOrderNode returns a state code as the data string. "0"
     * continues to the agreements or order creation; "1", "2" and "3" open LoanFailureAty,
     * ObtainQuotaAty and LoanQueryAty; any other code, or a status other than 1, only hides the
     * overlay. data supplies the agreementFK component and data1 the user fields appended to
     * agreement links.
     */
    private fun checkLoanOrderNode(data: RetainedCapitalBean, data1: UserInfoBean) {
        if (AppHelper.isActivityDestroyed(this)) {
            return
        }
        val httpClient = HttpClient.post().url("https://app.example/api/user/queryOrderNode")
            .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", "")).build()

        httpClient.execute(object : HttpCallback() {
            override fun onError(call: HttpCall?, e: java.lang.Exception?, id: Int) {
                binding.llLoading.visibility = View.GONE
                Logger.tag("loanApplyResultError").e(e.toString())
            }

            override fun onResponse(response: String?, id: Int) {
                // Hidden before branching, which is why createLoanOrder shows the overlay again
                // itself.
                binding.llLoading.visibility = View.GONE
                Logger.log(Log.DEBUG, response)
                val result = GsonHolder.gson().fromJson(response, BaseBean::class.java)
                val status = result.status
                if (status != null && status.toInt() == 1) {
                    when (result.data) {
                        "0" -> {
                            // Cleared so a repeated "0" response does not append the agreements
                            // twice.
                            protocols.clear()
                            if (data.components != null && data.components!!.size > 0) {
                                for (i in data.components!!.indices) {
                                    if (data.components!![i].componentKey == "agreementFK") {
                                        if (data.components!![i].componentAttributes != null && data.components!![i].componentAttributes!!.size > 0) {
                                            // First pass copies title, link and agreeType; the
                                            // link goes through toString, so a missing link
                                            // becomes the text "null", and the later link!! does
                                            // not throw.
                                            val tempList = ArrayList<ProtocolsBean>()
                                            for (j in data.components!![i].componentAttributes!!.indices) {
                                                val dataBean = ProtocolsBean()
                                                dataBean.title = data.components!![i].componentAttributes!![j].title.toString()
                                                dataBean.link = data.components!![i].componentAttributes!![j].link.toString()
                                                dataBean.agreeType = data.components!![i].componentAttributes!![j].agreeType
                                                tempList.add(dataBean)
                                            }
                                            if (tempList.size > 0) {
                                                for (k in tempList.indices) {
                                                    val tempBean = ProtocolsBean()
                                                    // Only the first agreement starts expanded, so the
                                                    // agreement list loads that page first.
                                                    tempBean.open = (k == 0)
                                                    tempBean.title = tempList[k].title
                                                    tempBean.agreeType = tempList[k].agreeType
                                                    // Appends name, full ID number, mobile, user id and
                                                    // today's date as query parameters, joined with "&"
                                                    // when the link already has "?" and with "?"
                                                    // otherwise: "a?t=1" becomes "a?t=1&name=…", while
                                                    // "a" becomes "a?name=…". Values are inserted as
                                                    // they are, without URL encoding.
                                                    tempBean.link = if (tempList[k].link!!.contains("?")) {
                                                        tempList[k].link + "&name=" + data1.cnName + "&idNumber=" + data1.idNumberFull + "&mobilePhone=" + data1.mobilePhone + "&userId=" + data1.id + "&date=" + AppHelper.formatDate(
                                                            System.currentTimeMillis(), "yyyy-MM-dd"
                                                        )
                                                    } else {
                                                        tempList[k].link + "?name=" + data1.cnName + "&idNumber=" + data1.idNumberFull + "&mobilePhone=" + data1.mobilePhone + "&userId=" + data1.id + "&date=" + AppHelper.formatDate(
                                                            System.currentTimeMillis(), "yyyy-MM-dd"
                                                        )
                                                    }
                                                    protocols.add(tempBean)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // With at least one agreement the user goes to PreviewAgreementAty;
                            // the list stays in this activity's field and is not put in the
                            // intent. With none, the order is created at once.
                            if (protocols.size > 0) {
                                kv.encode("EventFrom", "实名认证")
                                val intent = Intent(this@RealNameOcrAty, PreviewAgreementAty::class.java)
                                startActivity(intent)
                                finish()
                            } else {
                                createLoanOrder()
                            }
                        }

                        "1" -> {
                            kv.encode("EventFrom", "实名认证")
                            // Code "1"; like the other codes, EventFrom is written with this
                            // page's label just before leaving.
                            val intent = Intent(this@RealNameOcrAty, LoanFailureAty::class.java)
                            startActivity(intent)
                            finish()
                        }

                        "2" -> {
                            kv.encode("EventFrom", "实名认证")
                            val intent = Intent(this@RealNameOcrAty, ObtainQuotaAty::class.java)
                            startActivity(intent)
                            finish()
                        }

                        "3" -> {
                            kv.encode("EventFrom", "实名认证")
                            val intent = Intent(this@RealNameOcrAty, LoanQueryAty::class.java)
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            }

        })
    }

    /**
     * Creates a loan order with clientType 2; on status 1 it opens AssessmentAty and finishes,
     * otherwise the user stays here with the server message. Callers here are checkLoanOrderNode,
     * when no agreements are configured, and the confirm button of ProtocolsDialog.
     */
    private fun createLoanOrder() {
        if (AppHelper.isActivityDestroyed(this)) {
            return
        }
        // Shown here because checkLoanOrderNode hid the overlay before calling.
        binding.llLoading.visibility = View.VISIBLE
        val jsonObject = JSONObject()
        jsonObject.put("clientType", 2)
        val httpClient = HttpClient.post().url("https://app.example/api/user/newLoanOrder")
            .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", "")).addParams("data", jsonObject.toString())
            .build()
        httpClient.execute(object : HttpCallback() {
            override fun onError(call: HttpCall?, e: java.lang.Exception?, id: Int) {
                Logger.tag("loanOrderError").e(e.toString())
                binding.llLoading.visibility = View.GONE
            }

            override fun onResponse(response: String?, id: Int) {
                Logger.log(Log.DEBUG, response)
                binding.llLoading.visibility = View.GONE
                val result = GsonHolder.gson().fromJson(response, BaseBean::class.java)
                val status = result.status
                if (status != null && status.toInt() == 1) {
                    kv.encode("EventFrom", "实名认证")
                    val intent = Intent(this@RealNameOcrAty, AssessmentAty::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    val mDialog = TipDialog(this@RealNameOcrAty)
                    result.msg?.let { mDialog.show(it, -1) }
                    mDialog.cancel()
                }
            }

        })
    }

    /**
     * Posts the product query as a JSON body through postString with an explicit JSON media type,
     * unlike the form field "data" the other requests use, then routes on the status and on the
     * products returned.
     */
    private fun loadProductList() {
        if (AppHelper.isActivityDestroyed(this)) {
            return
        }
        val dataVo = PullListOfProductsVo()
        dataVo.setAppType(2)
        dataVo.setFlagType(0)
        // The display types travel as one comma-separated string.
        dataVo.setDisplayType("1,2,5,8,50")
        dataVo.setClient("android")
        // templateId comes from loadRenderConfig; Gson serializes the Vo's fields as they are.
        dataVo.setTemplateId(templateId)
        dataVo.setNode(1)
        val jsonObject = Gson().toJson(dataVo)
        val httpClient = HttpClient.postString().url("https://app.example/api/user/multiPush/platformList")
            .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
            .content(jsonObject).mediaType(MediaTypes.parse("application/json; charset=utf-8"))
            .build()
        httpClient.execute(object : HttpCallback() {
            override fun onError(call: HttpCall?, e: java.lang.Exception?, id: Int) {
                Logger.tag("pullListOfProductsError").e(e.toString())
                binding.llLoading.visibility = View.GONE
            }

            override fun onResponse(response: String?, id: Int) {
                Logger.log(Log.DEBUG, response)
                binding.llLoading.visibility = View.GONE
                val result = GsonHolder.gson().fromJson(response, PullListOfProductsBean::class.java)
                val status = result.status
                // Status 1 routes on the data, 4 returns to the main screen, 11 to 13 mean the
                // login has expired, and anything else shows the message.
                when (status) {
                    1 -> {
                        // A corporation entry takes priority over matchList and opens DetailsAty
                        // with its id and node 1.
                        if (result.data?.corporation != null) {
                            kv.encode("EventFrom", "实名认证")
                            val intent = Intent(this@RealNameOcrAty, DetailsAty::class.java)
                            intent.putExtra("node", 1)
                            intent.putExtra("productId", result.data?.corporation?.id)
                            startActivity(intent)
                            finish()
                        } else {
                            if (result.data?.matchList != null && result.data?.matchList!!.size > 0) {
                                for (i in result.data?.matchList!!.indices) {
                                    // First pass: the first product with platformType 4, 9 or 7
                                    // sends the whole matchList and agreementList as JSON strings
                                    // to BorrowingOptionsAty with node 4. Example: types [1, 7] go
                                    // here because of the 7, though a type 1 comes first.
                                    if ((result.data?.matchList!![i].platformType == 4) || (result.data?.matchList!![i].platformType == 9) || (result.data?.matchList!![i].platformType == 7)) {
                                        kv.encode("EventFrom", "实名认证")
                                        val gson = Gson()
                                        val jsonArray1 = gson.toJson(result.data?.matchList)
                                        val jsonArray2 = gson.toJson(result.data?.agreementList)
                                        val intent = Intent(this@RealNameOcrAty, BorrowingOptionsAty::class.java)
                                        intent.putExtra("jsonArray1", jsonArray1)
                                        intent.putExtra("jsonArray2", jsonArray2)
                                        intent.putExtra("node", 4)
                                        startActivity(intent)
                                        finish()
                                        return
                                    }
                                }
                                // Second pass, reached only when no type 4, 9 or 7 exists: the
                                // first type 1, 2 or 5 product opens ProductDetailsAty with
                                // agreements shown and node 1.
                                var productId: String? = ""
                                for (i in result.data?.matchList!!.indices) {
                                    if ((result.data?.matchList!![i].platformType == 1) || (result.data?.matchList!![i].platformType == 2) || (result.data?.matchList!![i].platformType == 5)) {
                                        productId = result.data?.matchList!![i].id
                                        break
                                    }
                                }
                                if (!productId.isNullOrEmpty()) {
                                    val intent = Intent(this@RealNameOcrAty, ProductDetailsAty::class.java)
                                    intent.putExtra("productId", productId)
                                    intent.putExtra("showAgreements", true)
                                    intent.putExtra("node", 1)
                                    startActivity(intent)
                                    finish()
                                    return
                                }
                                // A non-empty matchList with none of those types, or whose match
                                // has an empty id, falls back to the main screen.
                                returnToMain()
                                return
                            }
                            // Reached when matchList is null or empty.
                            returnToMain()
                        }
                    }

                    4 -> returnToMain()
                    11, 12, 13 -> {
                        kv.encode("EventFrom", "实名认证")
                        val mDialog = TipDialog(this@RealNameOcrAty)
                        mDialog.show("登录信息过期，请重新登录", -1)
                        mDialog.cancel()
                        // Clears the stored login before opening LoginAty; CLEAR_TASK with
                        // NEW_TASK empties the task, which also removes this page without a finish
                        // call.
                        AccountManager.clearLogin(kv)
                        val intent = Intent(this@RealNameOcrAty, LoginAty::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }

                    else -> {
                        val mDialog = TipDialog(this@RealNameOcrAty)
                        result.msg?.let { mDialog.show(it, -1) }
                        mDialog.cancel()
                    }
                }
            }

        })
    }

    /**
     * Reached after a successful submit when the page was not opened from LoginAty; fetches the
     * user's flags and picks the next step from fromPage.
     */
    private fun queryUserInfo() {
        if (AppHelper.isActivityDestroyed(this)) {
            return
        }
        val httpClient = HttpClient.post().url("https://app.example/api/user/selectUserInfo")
            .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", "")).build()
        httpClient.execute(object : HttpCallback() {
            override fun onError(call: HttpCall?, e: java.lang.Exception?, id: Int) {
                binding.llLoading.visibility = View.GONE
                Logger.tag("queryUserInfoError").e(e.toString())
            }

            override fun onResponse(response: String?, id: Int) {
                Logger.log(Log.DEBUG, response)
                val result = GsonHolder.gson().fromJson(response, QueryUserInfoBean::class.java)
                val status = result.status
                if (status != null && status.toInt() == 1) {
                    // From the home, reminder or profile screens, loanSub "1" loads the product
                    // list and any other value opens the web form. Other origins, including a
                    // missing extra stored as "null", continue to checkLeaveCertification with the
                    // returned data.
                    if (fromPage == "HomeFragment" || fromPage == "RemindCenterAty" || fromPage == "MyProfileNewAty") {
                        if (result.data?.loanSub == "1") {
                            loadProductList()
                        } else {
                            openAppForm()
                        }
                    } else {
                        checkLeaveCertification(result.data!!)
                    }
                } else {
                    // Only a failure hides the overlay here; on success the next step is left to
                    // hide it.
                    binding.llLoading.visibility = View.GONE
                    val mDialog = TipDialog(this@RealNameOcrAty)
                    result.msg?.let { mDialog.show(it, -1) }
                    mDialog.cancel()
                }
            }

        })
    }

    /**
     * 根据页面渲染配置设置提示文案和协议
     */
    private fun loadRenderConfig() {
        // Runs when the page starts: fetches the loginRegister module config, stores templateId
        // and, from the realName component, fills the top tip, the bottom tip and the agreement
        // line. The overlay shown here is hidden either below or by queryShelfIdentityInfo.
        if (AppHelper.isActivityDestroyed(this)) {
            return
        }
        binding.llLoading.visibility = View.VISIBLE
        val jsonObject = JSONObject()
        jsonObject.put("client", "android")
        jsonObject.put("source", "1")
        jsonObject.put("userId", kv.decodeString("USER_ID", ""))
        jsonObject.put("channelId", kv.decodeString("USER_CHANNEL", ""))
        jsonObject.put("moduleKey", "loginRegister")
        val plaintext = jsonObject.toString()
        val replacedText = plaintext.replace("\\", "")
        val encrypted = CipherUtils.encrypt(
            replacedText, CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY)
        )
        val httpClient = HttpClient.post().url("https://app.example/api/user/engine/selectModuleConfig")
            .addParams("data", encrypted).build()
        httpClient.execute(object : HttpCallback() {
            override fun onError(call: HttpCall?, e: java.lang.Exception?, id: Int) {
                binding.llLoading.visibility = View.GONE
                Logger.tag("renderPageError").e(e.toString())
            }

            override fun onResponse(response: String?, id: Int) {
                Logger.log(Log.DEBUG, response)
                val result = GsonHolder.gson().fromJson(response, BaseBean::class.java)
                val status = result.status
                if (status != null && status.toInt() == 1) {
                    val dataText = CipherUtils.decrypt(
                        result.data, CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY)
                    )
                    Logger.log(Log.DEBUG, dataText)
                    val data = GsonHolder.gson().fromJson(dataText, LoginRegisterRenderBean::class.java)
                    // Set before the components are checked, so a config without components still
                    // supplies the template id.
                    templateId = data.templateId
                    if (data.components != null && data.components!!.size > 0) {
                        // Collects agreements across realName components; entries without a name
                        // are dropped so no zero-length span is created.
                        val tempList = ArrayList<ProtocolsBean>()
                        for (i in data.components!!.indices) {
                            if (data.components!![i].componentKey == "realName") {
                                if (data.components!![i].componentAttributes != null && data.components!![i].componentAttributes!!.size > 0) {
                                    // topTipsText falls back to a fixed sentence when topTips is
                                    // empty.
                                    binding.tvTop.text = topTipsText(data, i)
                                    if (!data.components!![i].componentAttributes!![0].bottomTips.isNullOrEmpty()) {
                                        binding.tvBottom.text = data.components!![i].componentAttributes!![0].bottomTips
                                    }
                                    // Two shapes are handled. An agreements list becomes one line
                                    // with a clickable span per name. When that list is null or
                                    // empty, a single agreementName with agreementLink, both
                                    // non-empty, becomes HTML text, and a tap anywhere on the
                                    // TextView opens that link.
                                    if (data.components!![i].componentAttributes!![0].agreements != null && data.components!![i].componentAttributes!![0].agreements!!.size > 0) {
                                        for (j in data.components!![i].componentAttributes!![0].agreements!!.indices) {
                                            if (!data.components!![i].componentAttributes!![0].agreements!![j].agreementName.isNullOrEmpty()) {
                                                val dataBean = ProtocolsBean()
                                                dataBean.name = data.components!![i].componentAttributes!![0].agreements!![j].agreementName.toString()
                                                dataBean.link = data.components!![i].componentAttributes!![0].agreements!![j].agreementLink
                                                dataBean.agreeType = data.components!![i].componentAttributes!![0].agreements!![j].agreeType
                                                tempList.add(dataBean)
                                            }
                                        }
                                    } else {
                                        if (!data.components!![i].componentAttributes!![0].agreementName.isNullOrEmpty()) {
                                            if (!data.components!![i].componentAttributes!![0].agreementLink.isNullOrEmpty()) {
                                                // The lead text is black and the name blue, the same
                                                // blue AgreementClickableSpan paints in the list
                                                // shape.
                                                val styledText = "<font color=\"#000000\">同意并提交，即表明您同意</font><font color=\"#0335AD\">" + data.components!![i].componentAttributes!![0].agreementName + "</font>"
                                                binding.tvProtocol.text = Html.fromHtml(styledText)
                                                binding.tvProtocol.setOnClickListener {
                                                    showProtocolLink(this@RealNameOcrAty, data, i, it)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (tempList.size > 0) {
                            val styledText = SpannableStringBuilder()
                            // The prefix is 12 characters long, and both the black span below and
                            // applyProtocolSpans hard-code that 12, so changing this text means
                            // changing those offsets too.
                            styledText.append("同意并提交，即表明您同意")
                            for (j in tempList.indices) {
                                // Names are appended back to back with no separators, so span
                                // offsets are plain running sums of name lengths.
                                styledText.append(tempList[j].name)
                            }
                            styledText.setSpan(
                                ForegroundColorSpan(Color.parseColor("#000000")), 0, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            applyProtocolSpans(styledText, tempList)
                            // LinkMovementMethod makes the TextView pass taps to its
                            // ClickableSpans; the transparent highlight removes the tinted
                            // background on press.
                            binding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
                            binding.tvProtocol.highlightColor = this@RealNameOcrAty.resources.getColor(android.R.color.transparent)
                            binding.tvProtocol.text = styledText
                        }
                    }
                    // 指定账号直接回显已上传的身份证信息
                    when (kv.decodeString("USER_MOBILE", "")) {
                        "10000000002", "10000000003", "10000000004", "10000000005", "10000000006",
                        "10000000007", "10000000008", "10000000009", "10000000010", "10000000011" -> {
                            // For the listed accounts the overlay stays up until
                            // queryShelfIdentityInfo's own callback hides it; other accounts hide
                            // it just below.
                            queryShelfIdentityInfo()
                            return
                        }
                    }
                    binding.llLoading.visibility = View.GONE
                } else {
                    binding.llLoading.visibility = View.GONE
                    val mDialog = TipDialog(this@RealNameOcrAty)
                    result.msg?.let { mDialog.show(it, -1) }
                    mDialog.cancel()
                }
            }
        })
    }

    /**
     * Precondition: component i has at least one attribute, which the caller checks before
     * calling.
     */
    private fun topTipsText(data: LoginRegisterRenderBean, i: Int): String? {
        return if (!data.components!![i].componentAttributes!![0].topTips.isNullOrEmpty()) {
            data.components!![i].componentAttributes!![0].topTips
        } else {
            "为确保您身份的真实性，请提供身份认证信息用于后续贷款产品审批"
        }
    }

    /**
     * Marks each agreement name in the text built by loadRenderConfig with an
     * AgreementClickableSpan, starting at offset 12 after the prefix. Example: names of lengths 4,
     * 5 and 6 get spans 12–16, 16–21 and 21–27. Lists of one to five names are covered; names past
     * the fifth stay plain text. protocols[0] is read first, so the caller must pass at least one
     * entry.
     */
    private fun applyProtocolSpans(spannableString: SpannableStringBuilder, protocols: ArrayList<ProtocolsBean>) {
        // start is the end of the first name and then moves forward by each later name's length.
        var start = protocols[0].name.length + 12
        when (protocols.size) {
            1 -> spannableString.setSpan(
                AgreementClickableSpan(protocols[0].link), 12, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            2 -> {
                spannableString.setSpan(
                    AgreementClickableSpan(protocols[0].link), 12, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    AgreementClickableSpan(protocols[1].link), start, start + protocols[1].name.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            3 -> {
                spannableString.setSpan(
                    AgreementClickableSpan(protocols[0].link), 12, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    AgreementClickableSpan(protocols[1].link), start, start + protocols[1].name.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                start += protocols[1].name.length
                spannableString.setSpan(
                    AgreementClickableSpan(protocols[2].link), start, start + protocols[2].name.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            else -> {
                spannableString.setSpan(
                    AgreementClickableSpan(protocols[0].link), 12, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    AgreementClickableSpan(protocols[1].link), start, start + protocols[1].name.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                start += protocols[1].name.length
                spannableString.setSpan(
                    AgreementClickableSpan(protocols[2].link), start, start + protocols[2].name.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                start += protocols[2].name.length
                spannableString.setSpan(
                    AgreementClickableSpan(protocols[3].link), start, start + protocols[3].name.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                if (protocols.size > 4) {
                    start += protocols[3].name.length
                    spannableString.setSpan(
                        AgreementClickableSpan(protocols[4].link), start, start + protocols[4].name.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }

    /**
     * Handles the single-agreement shape: records an agreement click and opens agreementLink in
     * LinkAty. This page is not finished, so returning from the link lands back here.
     */
    private fun showProtocolLink(aty: RealNameOcrAty, response: LoginRegisterRenderBean, i: Int, it: View) {
        EventTracker.track(
            aty, kv, 1, "实名认证", 2, "e_o_authname", "e_agrt", "agrt_name",
            response.components!![i].componentAttributes!![0].agreementName, "url",
            response.components!![i].componentAttributes!![0].link
        )
        kv.encode("EventFrom", "实名认证")
        val intent = Intent(this@RealNameOcrAty, LinkAty::class.java)
        intent.putExtra("url", response.components!![i].componentAttributes!![0].agreementLink)
        intent.putExtra("myFrom", "RealNameOcrAty")
        startActivity(intent)
    }

    /**
     * 从相册选择图片，压缩后识别
     */
    fun pickImageFromGallery(type: String) {
        // Continues only on a successful pick. The URI becomes a file through AppHelper's
        // uriToFile extension, ImageCompressor produces the file that is stored and previewed, and
        // recognition starts on it. type "first" fills the front slot and any other value the back
        // slot. A compression error is ignored, so the slot keeps its previous image and no
        // message appears.
        ImagePicker.pickFromGallery(this) { uri, success, _ ->
            if (success) {
                val file = with(AppHelper) { uri!!.uriToFile(this@RealNameOcrAty) }
                ImageCompressor.with(this@RealNameOcrAty, file).ignoreBy(200).sampleSize(4)
                    .launch(object : CompressListener {
                        override fun onStart() {
                        }

                        override fun onSuccess(file: File) {
                            if (type == "first") {
                                frontImageFile = file
                                ImageLoader.load(this@RealNameOcrAty, file.absolutePath, -1, binding.ivFront)
                            } else {
                                backImageFile = file
                                ImageLoader.load(this@RealNameOcrAty, file.absolutePath, -1, binding.ivBack)
                            }
                            recognizeIdCard(type)
                        }

                        override fun onError(e: Throwable) {
                        }
                    })
            }
        }
    }

    /**
     * 拍照获取图片，压缩后识别
     */
    fun pickImageFromCamera(type: String) {
        // Same steps as the gallery path, except the photo URI is resolved to a path through
        // UriPathHelper before compression.
        ImagePicker.takePhoto(this) { uri, success, _ ->
            if (success) {
                val path = UriPathHelper.getPath(this@RealNameOcrAty, uri!!)
                val file = File(path)
                ImageCompressor.with(this@RealNameOcrAty, file).ignoreBy(200).sampleSize(4)
                    .launch(object : CompressListener {
                        override fun onStart() {
                        }

                        override fun onSuccess(file: File) {
                            if (type == "first") {
                                frontImageFile = file
                                ImageLoader.load(this@RealNameOcrAty, file.absolutePath, -1, binding.ivFront)
                            } else {
                                backImageFile = file
                                ImageLoader.load(this@RealNameOcrAty, file.absolutePath, -1, binding.ivBack)
                            }
                            recognizeIdCard(type)
                        }

                        override fun onError(e: Throwable) {
                        }
                    })
            }
        }
    }

    /**
     * 识别身份证，type 为 first 时识别人像面，否则识别国徽面
     */
    fun recognizeIdCard(type: String) {
        // Each picker calls this right after storing the compressed file, so the file for the
        // requested side is set by then.
        if (AppHelper.isActivityDestroyed(this)) {
            return
        }
        binding.llLoading.visibility = View.VISIBLE
        val jsonObject = JSONObject()
        // The base64 image, its type and the side flag travel as a JSON string in the form field
        // "data".
        jsonObject.put("image", if (type == "first") AppHelper.readFileBase64(frontImageFile) else AppHelper.readFileBase64(backImageFile))
        jsonObject.put("imageType", "BASE64")
        jsonObject.put("ocrType", if (type != "first") 1 else 0)
        val httpClient = HttpClient.post().url("https://app.example/api/user/faceAuth/OCRForChuangLan/idCard")
            .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", "")).addParams("data", jsonObject.toString())
            .build()
        httpClient.execute(object : HttpCallback() {
            override fun onError(call: HttpCall?, e: java.lang.Exception?, id: Int) {
                binding.llLoading.visibility = View.GONE
                Logger.tag("clOcrError").e(e.toString())
            }

            override fun onResponse(response: String?, id: Int) {
                binding.llLoading.visibility = View.GONE
                Logger.log(Log.DEBUG, response)
                val result = GsonHolder.gson().fromJson(response, CLOcrBean::class.java)
                val status = result.status
                // A status other than 1 marks the side as failed with the fork icon and retry
                // text, besides showing the server message.
                if (status == null || status.toInt() != 1) {
                    val mDialog = TipDialog(this@RealNameOcrAty)
                    mDialog.show(result.msg.toString(), -1)
                    mDialog.cancel()
                    if (type == "first") {
                        binding.llMask1.visibility = View.VISIBLE
                        binding.ivEncryption1.setImageResource(R2.Mipmap.iv_fork)
                        binding.tvEncryption1.text = "验证失败重新上传"
                    } else {
                        binding.llMask2.visibility = View.VISIBLE
                        binding.ivEncryption2.setImageResource(R2.Mipmap.iv_fork)
                        binding.tvEncryption2.text = "验证失败重新上传"
                    }
                } else if (type == "first") {
                    // The mask is shown for both outcomes; only icon and label differ.
                    binding.llMask1.visibility = View.VISIBLE
                    // Success needs inner code "200000" and all five front fields non-empty; then
                    // the fields are stored, the label reads "验证成功" and the upload starts. Any
                    // missing field gives the failure label and a toast, and fields from an
                    // earlier success are kept.
                    if (result.data?.code == "200000") {
                        if (!result.data?.data?.name.isNullOrEmpty() && !result.data?.data?.cardNum.isNullOrEmpty() && !result.data?.data?.sex.isNullOrEmpty() && !result.data?.data?.nation.isNullOrEmpty() && !result.data?.data?.address.isNullOrEmpty()) {
                            userName = result.data?.data?.name
                            idNumber = result.data?.data?.cardNum
                            sex = result.data?.data?.sex
                            ethnicity = result.data?.data?.nation
                            certAddress = result.data?.data?.address
                            binding.ivEncryption1.setImageResource(R2.Mipmap.iv_hook)
                            // onClick compares this exact label text to allow submission, as does
                            // the text set in queryShelfIdentityInfo, so changing the string here
                            // needs the same change in both places.
                            binding.tvEncryption1.text = "验证成功"
                            // Recognition marks the side at once, but frontImageUrl is set only
                            // when this upload returns; a tap on agree in between gets the wait
                            // message.
                            uploadFrontImage()
                            return
                        }
                    }
                    binding.ivEncryption1.setImageResource(R2.Mipmap.iv_fork)
                    binding.tvEncryption1.text = "验证失败重新上传"
                    Toast.makeText(this@RealNameOcrAty, "识别失败，请确保上传照片拍摄清晰后重新上传", Toast.LENGTH_SHORT).show()
                } else {
                    binding.llMask2.visibility = View.VISIBLE
                    if (result.data?.code == "200000") {
                        // The emblem side needs issuing authority, issue date and expiry date; the
                        // two dates become the validity start and end sent on submit.
                        if (!result.data?.data?.issuingAuthority.isNullOrEmpty() && !result.data?.data?.issuingDate.isNullOrEmpty() && !result.data?.data?.expiryDate.isNullOrEmpty()) {
                            issuingAuthority = result.data?.data?.issuingAuthority
                            certValidStart = result.data?.data?.issuingDate
                            certValidEnd = result.data?.data?.expiryDate
                            binding.ivEncryption2.setImageResource(R2.Mipmap.iv_hook)
                            binding.tvEncryption2.text = "验证成功"
                            uploadBackImage()
                            return
                        }
                    }
                    binding.ivEncryption2.setImageResource(R2.Mipmap.iv_fork)
                    binding.tvEncryption2.text = "验证失败重新上传"
                    Toast.makeText(this@RealNameOcrAty, "识别失败，请确保上传照片拍摄清晰后重新上传", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Opens the web application form in LinkAty and finishes. The analytics event gets the URL cut
     * before "&token=", so the token is left out of the tracked value, while LinkAty receives the
     * full URL.
     */
    fun openAppForm() {
        val url = "https://app.example/landplatform/#/appform?channelId=" + kv.decodeString("USER_CHANNEL", "") + "&token=" + kv.decodeString("TOKEN", "")
        EventTracker.track(
            this, kv, 1, "实名认证", 2, "e_o_authname", "e_btn", "btn_name", binding.tvAgree.text.toString(), "url", url.substringBefore("&token=")
        )
        kv.encode("EventFrom", "实名认证")
        val intent = Intent(this, LinkAty::class.java)
        intent.putExtra("url", url)
        intent.putExtra("myFrom", "RealNameOcrAty")
        startActivity(intent)
        finish()
    }

    /**
     * 根据 liveCertification 配置判断是否需要先做活体认证
     */
    fun checkLiveCertification(model: RetainedCapitalBean, userBean: UserInfoBean) {
        // Third link of the chain: for each liveCertification component with a non-null first
        // attribute, isOpen 1 with isFaced other than 1 (null included) hides the overlay and
        // opens LivingBodyAty; otherwise checkLoanOrderNode runs. Without such a component nothing
        // happens and the overlay stays.
        if (model.components != null && model.components!!.size > 0) {
            for (i in model.components!!.indices) {
                if (model.components!![i].componentKey == "liveCertification") {
                    if (model.components!![i].componentAttributes != null && model.components!![i].componentAttributes!!.size > 0) {
                        if (model.components!![i].componentAttributes!![0] != null) {
                            if (model.components!![i].componentAttributes!![0].isOpen == 1) {
                                if (userBean.isFaced != 1) {
                                    binding.llLoading.visibility = View.GONE
                                    kv.encode("EventFrom", "实名认证")
                                    startActivity(Intent(this, LivingBodyAty::class.java))
                                    finish()
                                } else {
                                    checkLoanOrderNode(model, userBean)
                                }
                            } else {
                                checkLoanOrderNode(model, userBean)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Queries node type 1. Data "0" opens BankcardInfoAty with where 0 and finishes; any other
     * data continues to checkLiveCertification with the same config and user. The order is thus
     * bank card, then live check, then order node.
     */
    fun queryBankCardNode(data: RetainedCapitalBean, userInfo: UserInfoBean) {
        if (AppHelper.isActivityDestroyed(this)) {
            return
        }
        val jsonObject = JSONObject()
        jsonObject.put("type", 1)
        val httpClient = HttpClient.post().url("https://app.example/api/user/queryNode")
            .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", "")).addParams("data", jsonObject.toString())
            .build()
        httpClient.execute(object : HttpCallback() {
            override fun onError(call: HttpCall?, e: java.lang.Exception?, id: Int) {
                binding.llLoading.visibility = View.GONE
                Logger.tag("loanQueryNodeError").e(e.toString())
            }

            override fun onResponse(response: String?, id: Int) {
                Logger.log(Log.DEBUG, response)
                val result = GsonHolder.gson().fromJson(response, BaseBean::class.java)
                val status = result.status
                if (status == null || status.toInt() != 1) {
                    binding.llLoading.visibility = View.GONE
                    val mDialog = TipDialog(this@RealNameOcrAty)
                    result.msg?.let { mDialog.show(it, -1) }
                    mDialog.cancel()
                } else if (result.data == "0") {
                    kv.encode("EventFrom", "实名认证")
                    binding.llLoading.visibility = View.GONE
                    val intent = Intent(this@RealNameOcrAty, BankcardInfoAty::class.java)
                    intent.putExtra("where", 0)
                    startActivity(intent)
                    finish()
                } else {
                    checkLiveCertification(data, userInfo)
                }
            }
        })
    }

    /**
     * 查询已上传的身份证照片及识别结果
     */
    fun queryShelfIdentityInfo() {
        // Restores ID data already stored on the server. A side is restored only when its image
        // URL is non-empty and its result code is "0"; the URL is then used directly, so no upload
        // runs, and the label gets the text onClick checks. The image files stay null for restored
        // sides.
        if (AppHelper.isActivityDestroyed(this)) {
            return
        }
        // The body is the JSON object with client 2, encrypted like the config requests and sent
        // with the bearer token.
        val jsonObject = JSONObject()
        jsonObject.put("client", 2)
        val plaintext = jsonObject.toString()
        val replacedText = plaintext.replace("\\", "")
        val encrypted = CipherUtils.encrypt(
            replacedText, CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY)
        )
        val httpClient = HttpClient.post().url("https://app.example/api/user/queryJpg")
            .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", "")).addParams("data", encrypted)
            .build()
        httpClient.execute(object : HttpCallback() {
            override fun onError(call: HttpCall?, e: java.lang.Exception?, id: Int) {
                binding.llLoading.visibility = View.GONE
                Logger.tag("queryShelfIdentityInfoError").e(e.toString())
            }

            override fun onResponse(response: String?, id: Int) {
                binding.llLoading.visibility = View.GONE
                Logger.log(Log.DEBUG, response)
                val result = GsonHolder.gson().fromJson(response, BaseBean::class.java)
                val status = result.status
                if (status != null && status.toInt() == 1) {
                    val dataText = CipherUtils.decrypt(
                        result.data, CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY)
                    )
                    Logger.log(Log.DEBUG, dataText)
                    val data = GsonHolder.gson().fromJson(dataText, QueryShelfIdentityInfoBean::class.java)
                    if (!data.jpgZ.isNullOrEmpty() && data.idCZ != null) {
                        if (data.idCZ!!.code == "0") {
                            binding.llMask1.visibility = View.VISIBLE
                            frontImageUrl = data.jpgZ
                            ImageLoader.load(this@RealNameOcrAty, frontImageUrl, -1, binding.ivFront)
                            userName = data.idCZ!!.result?.name
                            idNumber = data.idCZ!!.result?.idcard
                            sex = data.idCZ!!.result?.sex
                            ethnicity = data.idCZ!!.result?.nation
                            certAddress = data.idCZ!!.result?.address
                            binding.ivEncryption1.setImageResource(R2.Mipmap.iv_hook)
                            binding.tvEncryption1.text = "验证成功"
                        }
                    }
                    if (!data.jpgF.isNullOrEmpty() && data.idCF != null) {
                        if (data.idCF!!.code == "0") {
                            binding.llMask2.visibility = View.VISIBLE
                            backImageUrl = data.jpgF
                            ImageLoader.load(this@RealNameOcrAty, backImageUrl, -1, binding.ivBack)
                            issuingAuthority = data.idCF!!.result?.authority
                            // validDate is split at fixed positions: the first eight characters
                            // form the start and everything from index 9 on the end. Example:
                            // "12345678-87654321" gives "12345678" and "87654321". A value shorter
                            // than nine characters throws here.
                            certValidStart = data.idCF!!.result!!.validDate.substring(
                                0, 8
                            )
                            certValidEnd = data.idCF!!.result!!.validDate.substring(
                                9
                            )
                            binding.ivEncryption2.setImageResource(R2.Mipmap.iv_hook)
                            binding.tvEncryption2.text = "验证成功"
                        }
                    }
                }
            }

        })
    }

    /**
     * Sends the recognized fields and both image URLs; name and ID number go twice under different
     * keys, and isOcr is "1". From LoginAty a success opens MainActivity directly; from elsewhere
     * queryUserInfo continues the routing chain with the overlay still shown.
     */
    fun submitIdCardInfo() {
        if (AppHelper.isActivityDestroyed(this)) {
            return
        }
        binding.llLoading.visibility = View.VISIBLE
        val jsonObject = JSONObject()
        jsonObject.put("name", userName)
        jsonObject.put("idCard", idNumber)
        jsonObject.put("sex", sex)
        jsonObject.put("ethnicity", ethnicity)
        jsonObject.put("certAddress", certAddress)
        jsonObject.put("signingOrganization", issuingAuthority)
        jsonObject.put("certValidTimeBegin", certValidStart)
        jsonObject.put("certValidTimeEnd", certValidEnd)
        jsonObject.put("certFrontImageUrl", frontImageUrl)
        jsonObject.put("certBackImageUrl", backImageUrl)
        jsonObject.put("isOcr", "1")
        jsonObject.put("username", userName)
        jsonObject.put("idNumber", idNumber)
        // The mobile number comes from kv, not from recognition.
        jsonObject.put("mobile", kv.decodeString("USER_MOBILE", ""))
        val httpClient = HttpClient.post().url("https://app.example/api/user/addFacedAndOcr")
            .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", "")).addParams("data", jsonObject.toString())
            .build()
        httpClient.execute(object : HttpCallback() {
            override fun onError(call: HttpCall?, e: java.lang.Exception?, id: Int) {
                binding.llLoading.visibility = View.GONE
                Logger.tag("updateOcrAndFaceInfoError").e(e.toString())
            }

            override fun onResponse(response: String?, id: Int) {
                Logger.log(Log.DEBUG, response)
                val result = GsonHolder.gson().fromJson(response, BaseBean::class.java)
                val status = result.status
                // Failure hides the overlay and keeps the user on this page with the entered data
                // intact.
                if (status != null && status.toInt() == 1) {
                    if (fromPage == "LoginAty") {
                        kv.encode("EventFrom", "实名认证")
                        binding.llLoading.visibility = View.GONE
                        val intent = Intent(this@RealNameOcrAty, MainActivity::class.java)
                        startActivity(intent)
                        finish()
                    } else {
                        queryUserInfo()
                    }
                } else {
                    binding.llLoading.visibility = View.GONE
                    val mDialog = TipDialog(this@RealNameOcrAty)
                    result.msg?.let { mDialog.show(it, -1) }
                    mDialog.cancel()
                }
            }

        })
    }

    override fun createContentView(): View {
        binding = RealNameOcrBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Sizes the status-bar spacer to the real status-bar height, reads myFrom, starts the spinner,
     * records the page view and loads the render config.
     */
    override fun initData() {
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, ImmersionBar.getStatusBarHeight(this)
        )
        binding.viewStatus.layoutParams = layoutParams
        if (intent != null) {
            // Kotlin's toString on a null extra yields the text "null", so fromPage holds a
            // non-null string after this line; only without an intent does it keep "".
            fromPage = intent.getStringExtra("myFrom").toString()
        }
        // With a single value the animator turns from the view's current rotation to 360°, one
        // second per cycle, repeated indefinitely.
        rotationAnimator = ObjectAnimator.ofFloat(binding.ivLoading, "rotation", 360f)
        rotationAnimator!!.duration = 1000
        rotationAnimator!!.repeatCount = Animation.INFINITE
        rotationAnimator!!.interpolator = DecelerateInterpolator()
        rotationAnimator!!.start()
        EventTracker.track(
            this, kv, 1, "实名认证", 1, "e_o_authname", "e_page"
        )
        loadRenderConfig()
    }

    override fun initListener() {
        // All four views share the activity as listener; onClick tells them apart by id.
        binding.llBack.setOnClickListener(this)
        binding.ivFront.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        binding.tvAgree.setOnClickListener(this)
    }

    /**
     * @des 弹出选择图片来源对话框
     */
    inner class ImageSourcePickerDialog(context: Context, val type: String) : Dialog(context, R2.Style.DialogTransparent) {
        lateinit var dialogBinding: DialogImageSourceBinding

        /**
         * Builds a full-width sheet at the bottom with the BottomDialog animation; each of its
         * three options dismisses the sheet before acting.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            dialogBinding = DialogImageSourceBinding.inflate(layoutInflater)
            setContentView(dialogBinding.root)
            val window = window
            val layoutParams = window!!.attributes
            layoutParams.width = context.resources.displayMetrics.widthPixels
            window.attributes = layoutParams
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R2.Style.BottomDialog)

            // The handlers get the dialog itself so they can read the side type given by onClick.
            dialogBinding.tvAlbum.setOnClickListener { onGalleryClick(this, this@RealNameOcrAty) }
            dialogBinding.tvCamera.setOnClickListener { onCameraClick(this, this@RealNameOcrAty) }
            dialogBinding.tvCancel.setOnClickListener { onCloseClick(this) }
        }

        /**
         * 选择图库
         */
        fun onGalleryClick(self: ImageSourcePickerDialog, aty: RealNameOcrAty) {
            self.dismiss()
            // Gallery access is gated on MANAGE_EXTERNAL_STORAGE. The kv flag ReadMediaImages
            // defaults to true: true shows the explanation dialog, false, written after a refusal,
            // shows PermissionDeniedDialog, which leads to system settings.
            if (PermissionRequester.isGranted(
                    aty, Manifest.permission.MANAGE_EXTERNAL_STORAGE
                )
            ) {
                aty.pickImageFromGallery(self.type)
            } else {
                // 判断是否已经永久拒绝该权限
                if (aty.kv.decodeBool("ReadMediaImages", true)) {
                    StoragePermissionDialog(aty, self.type).show()
                } else {
                    PermissionDeniedDialog(
                        aty, Manifest.permission.MANAGE_EXTERNAL_STORAGE
                    ).show()
                }
            }
        }

        /**
         * 拍摄照片
         */
        fun onCameraClick(self: ImageSourcePickerDialog, aty: RealNameOcrAty) {
            self.dismiss()
            // Same pattern for the camera, with the CAMERA permission and the kv flag "Camera".
            if (PermissionRequester.isGranted(
                    aty, Manifest.permission.CAMERA
                )
            ) {
                aty.pickImageFromCamera(self.type)
            } else {
                // 判断是否已经永久拒绝该权限
                if (aty.kv.decodeBool("Camera", true)) {
                    CameraPermissionDialog(aty, self.type).show()
                } else {
                    PermissionDeniedDialog(aty, Manifest.permission.CAMERA).show()
                }
            }
        }

        /**
         * 关闭弹窗
         */
        fun onCloseClick(self: ImageSourcePickerDialog) {
            self.dismiss()
        }
    }

    /**
     * @des 申请存储权限的对话框
     */
    inner class StoragePermissionDialog(context: Context, val type: String) : Dialog(context, R2.Style.DialogTransparent) {
        lateinit var dialogBinding: DialogPermissionBinding

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            dialogBinding = DialogPermissionBinding.inflate(layoutInflater)
            setContentView(dialogBinding.root)
            val window = window
            val layoutParams = window!!.attributes
            // 75% of the screen width, centered; CameraPermissionDialog reuses this layout with
            // another icon and text.
            layoutParams.width = (context.resources.displayMetrics.widthPixels * 0.75).toInt()
            window.attributes = layoutParams
            window.setGravity(Gravity.CENTER)
            dialogBinding.ivIcon.setImageResource(R2.Mipmap.iv_storage)
            dialogBinding.tvTitle.text = "申请获取读写外部储存权限"
            dialogBinding.tvContent.text = "示例应用需要获取您的存储权限，为确保读取您在APP进行图片上传（如身份证照片上传等）、缓存图文信息等服务的正常运行。"

            dialogBinding.tvEnable.setOnClickListener { onRequestStorageClick(this, this@RealNameOcrAty) }
            dialogBinding.tvRefuse.setOnClickListener { onDenyStorageClick(this, this@RealNameOcrAty) }
        }

        /**
         * 点击启用
         */
        fun onRequestStorageClick(self: StoragePermissionDialog, aty: RealNameOcrAty) {
            self.dismiss()
            // The callback keeps this dialog so it can still read its side type after dismissal.
            PermissionRequester.with(aty)
                .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                .request(ReadMediaImagesPermissionCallback(aty, self))
        }

        /**
         * 点击拒绝
         */
        fun onDenyStorageClick(self: StoragePermissionDialog, aty: RealNameOcrAty) {
            self.dismiss()
            // Refusing here sets the flag, so the next gallery tap goes straight to the settings
            // dialog without a system prompt.
            aty.kv.encode("ReadMediaImages", false)
        }
    }

    /**
     * Carries the system result back to picking: a full grant continues with the side the dialog
     * was opened for, and a partial grant does nothing. A denial without "don't ask again" leaves
     * the flag true, so the explanation dialog appears again next time.
     */
    inner class ReadMediaImagesPermissionCallback(private val aty: RealNameOcrAty, private val dialog: StoragePermissionDialog) : PermissionCallback {
        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
            if (allGranted) {
                aty.pickImageFromGallery(dialog.type)
            }
        }

        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
            if (doNotAskAgain) {
                // 设置拒绝标记，下次点击时提示到手动设置界面开启权限
                aty.kv.encode("ReadMediaImages", false)
            }
        }
    }

    /**
     * @des 申请相机权限的对话框
     */
    inner class CameraPermissionDialog(context: Context, val type: String) : Dialog(context, R2.Style.DialogTransparent) {
        lateinit var dialogBinding: DialogPermissionBinding

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            dialogBinding = DialogPermissionBinding.inflate(layoutInflater)
            setContentView(dialogBinding.root)
            val window = window
            val layoutParams = window!!.attributes
            layoutParams.width = (context.resources.displayMetrics.widthPixels * 0.75).toInt()
            window.attributes = layoutParams
            window.setGravity(Gravity.CENTER)
            dialogBinding.ivIcon.setImageResource(R2.Mipmap.iv_camera)
            dialogBinding.tvTitle.text = "申请获取相机权限"
            dialogBinding.tvContent.text = "示例应用需要访问您的相机，以便您使用扫码图片、拍照或拍摄视频、刷脸等功能服务。"

            dialogBinding.tvEnable.setOnClickListener { onRequestCameraClick(this, this@RealNameOcrAty) }
            dialogBinding.tvRefuse.setOnClickListener { onDenyCameraClick(this, this@RealNameOcrAty) }
        }

        /**
         * 点击启用
         */
        fun onRequestCameraClick(self: CameraPermissionDialog, aty: RealNameOcrAty) {
            self.dismiss()
            // Same request pattern as storage, with CameraPermissionCallback continuing to the
            // camera on a full grant.
            PermissionRequester.with(aty)
                .permission(Manifest.permission.CAMERA)
                .request(CameraPermissionCallback(aty, self))
        }

        /**
         * 点击拒绝
         */
        fun onDenyCameraClick(self: CameraPermissionDialog, aty: RealNameOcrAty) {
            self.dismiss()
            // Refusing here sets the camera flag, so the next camera tap goes straight to the
            // settings dialog.
            aty.kv.encode("Camera", false)
        }
    }

    /**
     * Same rules as the storage callback, applied to the camera and its flag.
     */
    inner class CameraPermissionCallback(private val aty: RealNameOcrAty, private val dialog: CameraPermissionDialog) : PermissionCallback {
        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
            if (allGranted) {
                aty.pickImageFromCamera(dialog.type)
            }
        }

        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
            if (doNotAskAgain) {
                // 设置拒绝标记，下次点击时提示到手动设置界面开启权限
                aty.kv.encode("Camera", false)
            }
        }
    }

    /**
     * Uploads the compressed front image as multipart form data through the shared OkHttp client
     * from MyApp, without an Authorization header, and stores the returned URL. OkHttp runs both
     * callbacks off the main thread, so dialogs and the frontImageUrl write are posted with
     * runOnUiThread.
     */
    fun uploadFrontImage() {
        if (AppHelper.isActivityDestroyed(this)) {
            return
        }
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val fileName = frontImageFile?.name
        // frontImageFile!! throws if no front image was picked; recognizeIdCard calls this only
        // after a picker stored one.
        builder.addFormDataPart("file", fileName, RequestBody.create(null, frontImageFile!!)).addFormDataPart("location", "idcard")
        val requestBody = builder.build()
        val request = Request.Builder().url("https://app.example/api/user/upload").post(
            requestBody
        ).build()
        val client = MyApp.client!!
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    val mDialog = TipDialog(this@RealNameOcrAty)
                    mDialog.show("图片上传失败", -1)
                    mDialog.cancel()
                }
                Logger.tag("uploadImage1Error").e(e.toString())
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read on the background thread before switching threads; string()
                // consumes the body.
                val responseBody = response.body()!!.string()
                Logger.log(Log.DEBUG, responseBody)
                val result = GsonHolder.gson().fromJson(responseBody, BaseBean::class.java)
                runOnUiThread {
                    val status = result.status
                    if (status != null && status.toInt() == 1) {
                        // Status 1 with empty data still counts as a failed upload.
                        if (!result.data.isNullOrEmpty()) {
                            frontImageUrl = result.data
                        } else {
                            val mDialog = TipDialog(this@RealNameOcrAty)
                            mDialog.show("图片上传失败", -1)
                            mDialog.cancel()
                        }
                    } else {
                        val mDialog = TipDialog(this@RealNameOcrAty)
                        mDialog.show("图片上传失败", -1)
                        mDialog.cancel()
                    }
                }
            }
        })
    }

    /**
     * Same as uploadFrontImage with backImageFile and backImageUrl; these failure paths also hide
     * the overlay.
     */
    fun uploadBackImage() {
        if (AppHelper.isActivityDestroyed(this)) {
            return
        }
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val file: File = backImageFile!!
        builder.addFormDataPart("file", file.name, RequestBody.create(null, backImageFile!!)).addFormDataPart(
            "location", "idcard"
        )
        val requestBody = builder.build()
        val request = Request.Builder().url("https://app.example/api/user/upload").post(
            requestBody
        ).build()
        val client = MyApp.client!!
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    binding.llLoading.visibility = View.GONE
                    val mDialog = TipDialog(this@RealNameOcrAty)
                    mDialog.show("图片上传失败", -1)
                    mDialog.cancel()
                }
                Logger.tag("uploadImage2Error").e(e.toString())
            }

            override fun onResponse(call: Call, response: Response) {
                val responseBody = response.body()!!.string()
                Logger.log(Log.DEBUG, responseBody)
                val result = GsonHolder.gson().fromJson(responseBody, BaseBean::class.java)
                runOnUiThread {
                    val status = result.status
                    if (status != null && status.toInt() == 1) {
                        if (!result.data.isNullOrEmpty()) {
                            backImageUrl = result.data
                        } else {
                            binding.llLoading.visibility = View.GONE
                            val mDialog = TipDialog(this@RealNameOcrAty)
                            mDialog.show("图片上传失败", -1)
                            mDialog.cancel()
                        }
                    } else {
                        binding.llLoading.visibility = View.GONE
                        val mDialog = TipDialog(this@RealNameOcrAty)
                        mDialog.show("图片上传失败", -1)
                        mDialog.cancel()
                    }
                }
            }
        })
    }

    /**
     * Fetches form progress. Status 1 opens CompleteInfoAty with myPages one above formProgress (0
     * gives 1, 3 gives 4), and other progress values add no myPages extra. Statuses 11 to 13 are
     * handled as an expired login, as in loadProductList.
     */
    fun queryFormProgress() {
        if (AppHelper.isActivityDestroyed(this)) {
            return
        }
        val httpClient = HttpClient.post().url("https://app.example/api/user/queryFormProgressAndStaus")
            .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
            .build()
        httpClient.execute(object : HttpCallback() {
            override fun onError(call: HttpCall?, e: java.lang.Exception?, id: Int) {
                Logger.tag("whatPageFormError").e(e.toString())
                binding.llLoading.visibility = View.GONE
            }

            override fun onResponse(response: String?, id: Int) {
                Logger.log(Log.DEBUG, response)
                binding.llLoading.visibility = View.GONE
                val result = GsonHolder.gson().fromJson(response, WhatPageFormBean::class.java)
                val status = result.status
                if (status != null && status.toInt() == 1) {
                    kv.encode("EventFrom", "实名认证")
                    val intent = Intent(this@RealNameOcrAty, CompleteInfoAty::class.java)
                    when (result.data?.formProgress) {
                        0 -> intent.putExtra("myPages", 1)
                        1 -> intent.putExtra("myPages", 2)
                        2 -> intent.putExtra("myPages", 3)
                        3 -> intent.putExtra("myPages", 4)
                    }
                    intent.putExtra("myEcho", false)
                    startActivity(intent)
                    finish()
                } else if (status != null && (status.toInt() == 11 || status.toInt() == 12 || status.toInt() == 13)) {
                    kv.encode("EventFrom", "实名认证")
                    val mDialog = TipDialog(this@RealNameOcrAty)
                    mDialog.show("登录信息过期，请重新登录", -1)
                    mDialog.cancel()
                    AccountManager.clearLogin(kv)
                    val intent = Intent(this@RealNameOcrAty, LoginAty::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                } else {
                    val mDialog = TipDialog(this@RealNameOcrAty)
                    result.msg?.let { mDialog.show(it, -1) }
                    mDialog.cancel()
                }
            }
        })
    }

    /**
     * 点击事件
     */
    override fun onClick(v: View?) {
        // Each branch is debounced through isRepeatedClick. The image views open the source sheet
        // with "first" or "second", which later becomes the picker type.
        when (v?.id) {
            R2.Id.ll_back -> if (!isRepeatedClick()) {
                trackButton("返回按钮")
                CompleteRealNameDialog(this).show()
            }

            R2.Id.iv_front -> if (!isRepeatedClick()) {
                trackButton("上传身份证人像面")
                ImageSourcePickerDialog(this, "first").show()
            }

            R2.Id.iv_back -> if (!isRepeatedClick()) {
                trackButton("上传身份证国徽面")
                ImageSourcePickerDialog(this, "second").show()
            }

            R2.Id.tv_agree -> if (!isRepeatedClick()) {
                EventTracker.track(
                    this, kv, 1, "实名认证", 2, "e_o_authname", "e_btn", "btn_name", binding.tvAgree.text.toString()
                )
                // Submission needs both labels reading "验证成功", as set by recognizeIdCard or
                // queryShelfIdentityInfo, and both URLs. Labels set but a URL still empty means an
                // upload is pending or failed, and the user is asked to wait; an unrecognized side
                // asks for valid photos.
                if (binding.tvEncryption1.text.toString() == "验证成功" && binding.tvEncryption2.text.toString() == "验证成功") {
                    if (frontImageUrl != null && frontImageUrl!!.isNotEmpty() && backImageUrl != null && backImageUrl!!.isNotEmpty()) {
                        submitIdCardInfo()
                    } else {
                        val mDialog = TipDialog(this)
                        mDialog.show("正在上传图片，请稍后再试", -1)
                        mDialog.cancel()
                    }
                } else {
                    val mDialog = TipDialog(this)
                    mDialog.show("请上传本人有效身份证照片", -1)
                    mDialog.cancel()
                }
            }
        }
    }

    private fun trackButton(btn: String) {
        EventTracker.track(
            this, kv, 1, "实名认证", 2, "e_o_authname", "e_btn", "btn_name", btn
        )
    }

    /**
     * Bottom sheet listing the agreements in protocols, one expandable row each; its confirm
     * button closes it and calls createLoanOrder.
     */
    inner class ProtocolsDialog(context: Context) : Dialog(context, R2.Style.DialogTransparent) {
        lateinit var dialogBinding: DialogProtocolBinding

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            dialogBinding = DialogProtocolBinding.inflate(layoutInflater)
            setContentView(dialogBinding.root)
            val window = window
            val layoutParams = window!!.attributes
            layoutParams.width = context.resources.displayMetrics.widthPixels
            window.attributes = layoutParams
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R2.Style.BottomDialog)

            dialogBinding.rvProtocol.layoutManager = LinearLayoutManager(this@RealNameOcrAty)
            val adapter = ProtocolsAdapter(this@RealNameOcrAty)
            dialogBinding.rvProtocol.adapter = adapter

            dialogBinding.btnConfirm.setOnClickListener { onCloseClick(this, this@RealNameOcrAty) }
        }

        fun onCloseClick(self: ProtocolsDialog, aty: RealNameOcrAty) {
            self.dismiss()
            aty.createLoanOrder()
        }

        /**
         * Reads the activity's protocols field directly, so row count and content follow that
         * list.
         */
        inner class ProtocolsAdapter(private val context: Context) : RecyclerView.Adapter<ProtocolsAdapter.ProtocolViewHolder>() {
            private val webViewClient = object : WebViewClient() {}
            private val webChromeClient = object : WebChromeClient() {}

            override fun onBindViewHolder(holder: ProtocolViewHolder, position: Int) {
                holder.titleView.text = protocols[position].title

                // An open row shows a down arrow and its container, clears AgentWeb's disk cache
                // and creates a new AgentWeb inside the container for the agreement link; each
                // rebind of an open row creates another instance.
                if (protocols[position].open == true) {
                    holder.arrowView.setImageResource(R2.Mipmap.iv_arrow_black_down)
                    holder.containerLayout.visibility = View.VISIBLE

                    AgentWebConfig.clearDiskCache(context)
                    val builder = AgentWeb.with(this@RealNameOcrAty)
                        .setAgentWebParent(holder.containerLayout, -1, LinearLayout.LayoutParams(-1, -1))
                        .useDefaultIndicator(Color.parseColor("#00000000"), 0)
                        .setWebViewClient(webViewClient)
                        .setWebChromeClient(webChromeClient)
                        .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                        .setMainFrameErrorView(com.just.agentweb.R.layout.agentweb_error_page, -1)
                        .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                        .interceptUnkownUrl()
                        .setAgentWebWebSettings(object : AbsAgentWebSettings() {
                            override fun bindAgentWebSupport(agentWeb: AgentWeb?) {
                            }
                        })
                        .createAgentWeb()
                        .ready()
                    val agentWeb = builder.go(protocols[position].link)
                    // JavaScript, wide viewport and overview mode are set on the instance after go
                    // has been called with the link.
                    agentWeb.agentWebSettings.webSettings.javaScriptEnabled = true
                    agentWeb.agentWebSettings.webSettings.useWideViewPort = true
                    agentWeb.agentWebSettings.webSettings.loadWithOverviewMode = true
                } else {
                    holder.arrowView.setImageResource(R2.Mipmap.iv_arrow_black_right)
                    holder.containerLayout.visibility = View.GONE
                }

                // Binds the row position at bind time; onItemClick relies on notifyDataSetChanged
                // rebinding all rows so these positions stay current.
                holder.allLayout.setOnClickListener { onItemClick(this@RealNameOcrAty, position, this, it) }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProtocolViewHolder {
                val itemBinding = ItemAgreementBinding.inflate(LayoutInflater.from(context), parent, false)
                return ProtocolViewHolder(itemBinding)
            }

            override fun getItemCount(): Int {
                return protocols.size
            }

            /**
             * 条目点击监听事件
             */
            fun onItemClick(self: RealNameOcrAty, position: Int, adapter: ProtocolsAdapter, it: View) {
                // Opens the tapped row and closes the others, so at most one row is expanded.
                if (!self.isRepeatedClick()) {
                    for (i in self.protocols.indices) {
                        self.protocols[i].open = false
                    }
                    self.protocols[position].open = true
                    adapter.notifyDataSetChanged()
                }
            }

            /**
             * 定义条目的布局视图
             */
            inner class ProtocolViewHolder(itemBinding: ItemAgreementBinding) : RecyclerView.ViewHolder(itemBinding.root) {
                val allLayout = itemBinding.all
                val titleView = itemBinding.tv
                val arrowView = itemBinding.iv
                val containerLayout = itemBinding.container
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 动画在界面退出时停止
        if (rotationAnimator != null) {
            rotationAnimator!!.cancel()
            rotationAnimator = null
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed even when debounced, so the activity is left only through
        // CompleteRealNameDialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isRepeatedClick()) {
                CompleteRealNameDialog(this).show()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * @des 权限被拒绝后引导去设置页开启的对话框
     */
    inner class PermissionDeniedDialog(private val hostContext: Context, private val permission: String) : Dialog(hostContext, R2.Style.DialogTransparent) {
        lateinit var dialogBinding: DialogRejectBinding

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            dialogBinding = DialogRejectBinding.inflate(layoutInflater)
            setContentView(dialogBinding.root)
            val window = window
            val layoutParams = window!!.attributes
            // 80% of the screen width, centered; confirm opens the system settings page for the
            // given permission through PermissionRequester.
            layoutParams.width = (hostContext.resources.displayMetrics.widthPixels * 0.8).toInt()
            window.attributes = layoutParams
            window.setGravity(Gravity.CENTER)
            dialogBinding.tvContent.text = "权限被拒绝，是否手动设置打开权限？"
            dialogBinding.tvCancel.text = "取消"
            dialogBinding.tvConfirm.text = "确定"

            dialogBinding.tvCancel.setOnClickListener { dismiss() }
            dialogBinding.tvConfirm.setOnClickListener {
                dismiss()
                // 跳转设置页面
                PermissionRequester.startPermissionActivity(
                    hostContext, permission
                )
            }
        }
    }

    /**
     * @des 退出实名认证前的挽留对话框
     */
    inner class CompleteRealNameDialog(context: Context) : Dialog(context, R2.Style.DialogTransparent) {
        lateinit var dialogBinding: DialogRejectBinding

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            dialogBinding = DialogRejectBinding.inflate(layoutInflater)
            setContentView(dialogBinding.root)
            val window = window
            val layoutParams = window!!.attributes
            layoutParams.width = (context.resources.displayMetrics.widthPixels * 0.8).toInt()
            window.attributes = layoutParams
            window.setGravity(Gravity.CENTER)
            dialogBinding.tvContent.text = "请完成实名认证以获得\n相关产品准入资格"
            dialogBinding.tvCancel.text = "残忍离开"
            dialogBinding.tvConfirm.text = "确认"

            // tvCancel, labelled "残忍离开", runs onConfirmClick, which leaves the page; tvConfirm,
            // labelled "确认", runs onCancelClick, which only closes the dialog. Each records its
            // own label as the button name.
            dialogBinding.tvCancel.setOnClickListener { onConfirmClick(this@RealNameOcrAty, this) }
            dialogBinding.tvConfirm.setOnClickListener { onCancelClick(this@RealNameOcrAty, this) }
        }

        fun onConfirmClick(aty: RealNameOcrAty, dialog: CompleteRealNameDialog) {
            EventTracker.track(
                aty, aty.kv, 1, "实名认证", 2, "e_o_authname", "e_btn", "btn_name", dialog.dialogBinding.tvCancel.text.toString()
            )
            dialog.dismiss()
            aty.kv.encode("EventFrom", "实名认证")
            // When opened from LoginAty, MainActivity is started before finishing; from other
            // origins finishing returns to whatever lies below.
            if (aty.fromPage == "LoginAty") {
                aty.startActivity(Intent(aty, MainActivity::class.java))
            }
            aty.finish()
        }

        fun onCancelClick(aty: RealNameOcrAty, dialog: CompleteRealNameDialog) {
            EventTracker.track(
                aty, aty.kv, 1, "实名认证", 2, "e_o_authname", "e_btn", "btn_name", dialog.dialogBinding.tvConfirm.text.toString()
            )
            dialog.dismiss()
        }
    }

    inner class AgreementClickableSpan(val url: String?) : ClickableSpan() {
        /**
         * Records the agreement URL and opens it in LinkAty without finishing, so back returns to
         * this page.
         */
        override fun onClick(widget: View) {
            EventTracker.track(
                this@RealNameOcrAty, kv, 1, "实名认证", 2, "e_o_authname", "e_agrt", "url", url
            )
            kv.encode("EventFrom", "实名认证")
            val intent = Intent(this@RealNameOcrAty, LinkAty::class.java)
            intent.putExtra("url", url)
            intent.putExtra("myFrom", "RealNameOcrAty")
            startActivity(intent)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Blue without underline, matching the HTML color of the single-agreement shape.
            ds.color = Color.parseColor("#0335AD")
            ds.isUnderlineText = false
        }
    }

    /**
     * 重写AgentWeb的WebChromeClient
     */
    class RealNameWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }
    }

    /**
     * 重写AgentWeb的WebViewClient
     */
    class RealNameWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }
    }

    /**
     * 重写AgentWeb的WebSettings
     */
    class RealNameWebSettings : AbsAgentWebSettings() {
        override fun bindAgentWebSupport(agentWeb: AgentWeb?) {
        }
        /**
             * setting
             * @param view: View
             * @return: IAgentWebSettings<*>
             */
            override fun toSetting(view: WebView?): IAgentWebSettings<*> {
                //覆盖默认的方法实现
                val webSettings = super.toSetting(view)
                val ws = webSettings.webSettings
                // Pages using these settings bypass the WebView cache.
                ws.cacheMode = WebSettings.LOAD_NO_CACHE
                return webSettings
            }
    }
}
