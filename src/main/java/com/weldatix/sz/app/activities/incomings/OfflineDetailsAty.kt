/*
 * Shows one offline platform's details and runs agreement, signing and application for it.
 * initData reads the extras and chains queryUserInfo, queryProductDetails and renderPage, and
 * renderPage's agreements lead to queryAgreementsOnLoad, which appends the stored agreements and
 * renders them as tappable spans. Apply, with the box checked, runs checkThreeElements and then
 * queryElectronicSignFlag. A flag of "1" shows LoadingDialog, whose onCreate signs, and success
 * opens SignAgreementDialog, whose button calls submitOfflineApplication. That call uploads the
 * agreements and either opens the returned link or switches the button to contract download or
 * agreement viewing.
 */
package com.weldatix.sz.app.activities.incomings

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat

import com.google.gson.Gson
import com.weldatix.sz.app.R
import com.weldatix.sz.app.activities.LinkAty
import com.weldatix.sz.app.activities.LoginAty
import com.weldatix.sz.app.activities.mine.UserAgreementAty
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.BaseBean
import com.weldatix.sz.app.beans.ESignUrlBean
import com.weldatix.sz.app.beans.IncomingProtocolBean
import com.weldatix.sz.app.beans.ProductDetailsBean
import com.weldatix.sz.app.beans.ProductDetailsRenderBean
import com.weldatix.sz.app.beans.ProductsAgreementsBean
import com.weldatix.sz.app.beans.ProtocolsBean
import com.weldatix.sz.app.beans.QueryUserInfoBean
import com.weldatix.sz.app.beans.UserInfoBean
import com.weldatix.sz.app.vos.ProductIdVo

import org.json.JSONObject

import unnamed.SigningDialogBinding
import unnamed.DialogNoticeBinding
import unnamed.SignAuthDialogBinding
import unnamed.OfflineDetailsBinding
import unnamed.ApiConfig
import unnamed.AccountManager
import unnamed.AppHelper
import unnamed.CipherUtils
import unnamed.EventTracker
import unnamed.GsonHolder
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.ImageLoader
import unnamed.Logger
import unnamed.MediaTypes
import unnamed.HttpCallback
import unnamed.TipDialog


class OfflineDetailsAty : BaseAty() {

    private lateinit var binding: OfflineDetailsBinding
    /**
     * Spinner started in initData and cancelled in onDestroy.
     */
    private var rotateAnimator: ObjectAnimator? = null
    /**
     * Signing-in-progress dialog. The instance built in initData is replaced before anything is
     * shown, and only a shown instance runs callSignAgreement.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * From the productId extra, and null if the extra is missing. org.json's put with a null value
     * removes the key, so requests then go without an id.
     */
    private var productId: String? = ""
    /**
     * Set from the product details. renderPage reads the offlineProduct component only when this
     * is 1 or 2.
     */
    private var platformType = 0
    /**
     * From the node extra, -1 when the extra is missing, and sent unchanged with the application.
     */
    private var node = -1
    /**
     * From the extra, true by default. False skips the agreement text and goes straight to
     * downloadSignedContract.
     */
    private var showAgreements: Boolean? = true
    /**
     * Time of the previous apply press, used by isDoubleClick.
     */
    private var lastClickTime: Long = 0
    /**
     * Set from the user-info reply and used in signing rules and agreement link parameters. A null
     * value is written into links as the text "null".
     */
    private var userName: String? = ""
    private var idNumber: String? = ""
    /**
     * 6 makes the application link carry token and platformId.
     */
    private var viewType: Int? = 0
    /**
     * Values 1 to 3 switch the term, rate label and notice text to their other forms.
     */
    private var pageType: Int? = 0
    /**
     * Set from nPlatViewCfgBO in the details reply. It also appears in the notice text, signing
     * rules, agreement names and links.
     */
    private var companyName: String? = ""
    private var contactInfo: String? = ""
    private var contactName: String? = ""
    private var companyAddress: String? = ""
    /**
     * Filled first by renderPage and then appended to by queryAgreementsOnLoad. It is never
     * cleared in this class.
     */
    private val protocols = ArrayList<ProtocolsBean>()

    private fun uploadAgreements() {
        // Returns when isActivityDestroyed reports true, so nothing is uploaded after the screen
        // closed.
        if (AppHelper.isActivityDestroyed(this)) {
            return
        }
        val incomingProtocolBean = IncomingProtocolBean()
        val incomingProtocolModels = ArrayList<IncomingProtocolBean.IncomingProtocolModel>()
        for (i in protocols.indices) {
            val model = IncomingProtocolBean.IncomingProtocolModel()
            model.userId = kv.decodeString("USER_ID", "").toString()
            model.content = protocols[i].link
            model.title = protocols[i].name
            // A null agreeType is sent as "8".
            model.type = if (protocols[i].agreeType != null) protocols[i].agreeType.toString() else "8"
            model.productId = productId
            incomingProtocolModels.add(model)
        }
        incomingProtocolBean.voList = incomingProtocolModels
        // The records go as a JSON body, and the reply is only logged by OfflineDetailsCallback.
        HttpClient.postString()
            .url("https://www.app.example/api/user/App/add/userAgreement")
            .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
            .content(Gson().toJson(incomingProtocolBean))
            .mediaType(MediaTypes.parse("application/json; charset=utf-8"))
            .build()
            .execute(OfflineDetailsCallback())
    }

    /**
     * Asks whether this user takes the electronic signing path.
     */
    private fun queryElectronicSignFlag() {
        if (AppHelper.isActivityDestroyed(this)) {
            return
        }
        HttpClient.get()
            .url("https://www.app.example/api/user/multiPush/querySignFlag")
            .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
            .build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("isElectronicSignatureError").e(e.toString())
                }

                override fun onResponse(response: String, id: Int) {
                    Logger.log(3, response)
                    val baseBean: BaseBean =
                        GsonHolder.gson().fromJson(response, BaseBean::class.java)
                    // data "1" shows the signing dialog, whose onCreate starts signing. Any other
                    // data submits the application directly. Non-1 statuses and errors do nothing
                    // visible.
                    if (baseBean.status != null && baseBean.status == 1) {
                        if (baseBean.data == "1") {
                            loadingDialog = LoadingDialog(this@OfflineDetailsAty).apply { show() }
                        } else {
                            submitOfflineApplication()
                        }
                    }
                }
            })
    }

    private fun isDoubleClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        // Presses at t, t+500 and t+1000 give false, true, true, because the time is recorded on
        // every call. A press at t+1900 gives false again. The first press, compared with 0, is
        // never a double.
        val isClick2 = currentTime - lastClickTime < 800
        lastClickTime = currentTime
        return isClick2
    }

    private fun queryProductDetails() {
        if (AppHelper.isActivityDestroyed(this)) {
            return
        }
        val jsonObject = JSONObject()
        // Sent as the id of the platform to show. A null productId leaves the key out.
        jsonObject.put("id", productId)
        HttpClient.post()
            .url("https://www.app.example/api/user/selectPlatformById")
            .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
            .addParams("data", jsonObject.toString())
            .build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("productDetailsError").e(e.toString())
                    binding.llLoading.visibility = View.GONE
                }

                override fun onResponse(response: String, id: Int) {
                    Logger.log(3, response)
                    val productDetailsBean: ProductDetailsBean =
                        GsonHolder.gson().fromJson(response, ProductDetailsBean::class.java)
                    when (productDetailsBean.status) {
                        1 -> {
                            // On status 1, data and its platformType are required, because the !!
                            // throws if either is missing.
                            val dataBean = productDetailsBean.data
                            platformType = dataBean!!.nPlatDataBO?.platformType!!
                            viewType = dataBean.nPlatViewCfgBO?.viewType
                            pageType = dataBean.nPlatViewCfgBO?.pageType
                            companyName = dataBean.nPlatViewCfgBO?.companyName
                            contactInfo = dataBean.nPlatViewCfgBO?.contactInfo
                            contactName = dataBean.nPlatViewCfgBO?.contactName
                            companyAddress = dataBean.nPlatViewCfgBO?.companyAddress
                            binding.tvTitle.text = dataBean.nPlatDataBO?.name
                            binding.tvMoney.text = dataBean.nPlatViewCfgBO?.quotaMax
                            // A missing or empty monthIds shows 12. For pageType 1 to 3 a single
                            // value shows as is, and several values show their maximum, so
                            // "3,6,12" shows 12. Any other pageType shows 12.
                            val monthIds = dataBean.nPlatViewCfgBO?.monthIds;
                            if (monthIds == null || monthIds.isEmpty()) {
                                binding.tvMonths.text = "12";
                            } else {
                                if (pageType == 1 || pageType == 2 || pageType == 3) {
                                    val strings = monthIds.split(",");
                                    val showText: String;
                                    if (strings.size == 1) {
                                        showText = strings[0];
                                    } else {
                                        val months = ArrayList<Int>();
                                        for (i in strings.indices) {
                                            months.add(strings[i].toInt());
                                        }
                                        showText = months.max().toString();
                                    }
                                    binding.tvMonths.text = showText;
                                } else {
                                    binding.tvMonths.text = "12";
                                }
                            }
                            // pageType 1 to 3 use the comprehensive-cost label, and the rest use
                            // the annual-rate label, both giving a low-high percentage range.
                            binding.tvRate.text = if (pageType == 1 || pageType == 2 || pageType == 3) "年化综合融资成本：" + dataBean.nPlatViewCfgBO?.yearRateLow + "%-" + dataBean.nPlatViewCfgBO?.yearRateHigh + "%" else "年化利率：" + dataBean.nPlatViewCfgBO?.yearRateLow + "%-" + dataBean.nPlatViewCfgBO?.yearRateHigh + "%"
                            // pageType 1 puts the company name in quotes with one notice text.
                            // Other values use the second notice text.
                            binding.tvMarquee.text =
                                if (pageType == 1) "“" + companyName + "”提供业务办理服务，平台不向用户收费，最终额度以产品方根据进一步资料审核为准。" else "本产品由" + companyName + "提供信息服务办理贷款，平台前期不会向用户收取任何费用，谨防电话、微信诈骗。"
                            val handler = Handler()
                            // Selecting the text starts its marquee. Posting the call defers it
                            // until the text has been laid out.
                            handler.post { binding.tvMarquee.isSelected = true }
                            ImageLoader.load(
                                this@OfflineDetailsAty, ApiConfig.imageBaseUrl() + dataBean.nPlatViewCfgBO?.logo,
                                -1, 5, binding.ivLogo
                            )
                            binding.tvName.text = dataBean.nPlatDataBO?.name
                            binding.tvCompanyName.text = companyName
                            binding.tvCompanyAddress.text = companyAddress
                            val companyInfo = dataBean.nPlatViewCfgBO?.companyInfo;
                            // Picks the comma-separated entry containing the main-business label
                            // and strips the label. "a,主营业务：X" gives X, and when several entries
                            // match, the last one wins.
                            val companyInfos = companyInfo?.split(",");
                            var mainBusiness = "";
                            if (!(companyInfos.isNullOrEmpty())) {
                                for (i in companyInfos.indices) {
                                    if (companyInfos[i].contains("主营业务：")) {
                                        mainBusiness =
                                            companyInfos[i].replace("主营业务：", "");
                                    }
                                }
                            }
                            // With no such entry the main-business row is hidden entirely.
                            if (mainBusiness.isEmpty()) {
                                binding.llMainBusiness.visibility = View.GONE;
                            } else {
                                binding.llMainBusiness.visibility = View.VISIBLE;
                                binding.tvMainBusiness.text = mainBusiness;
                            }
                            // Commas become line breaks and spaces are removed. A null
                            // certification prints as the text "null".
                            binding.tvConditions.text =
                                dataBean.nPlatViewCfgBO?.certification.toString().replace(",", "\n")
                                    .replace(" ", "")
                            // needInfo commas become the list separator 、. An empty value hides
                            // the row while keeping its space.
                            if (dataBean.nPlatViewCfgBO?.needInfo.isNullOrEmpty()) {
                                binding.tvData.visibility = View.INVISIBLE
                            } else {
                                binding.tvData.visibility = View.VISIBLE
                                binding.tvData.text =
                                    dataBean.nPlatViewCfgBO?.needInfo.toString().replace(" ", "")
                                        .replace(",", "、")
                            }
                            // The chain continues only on status 1. renderPage hides the overlay
                            // when it gets a reply.
                            renderPage()
                        }
                        // Expired login: the login is cleared and LoginAty starts in a new task
                        // that replaces this one.
                        11, 12, 13 -> {
                            kv.encode("EventFrom", "产品详情页")
                            val tipDialog = TipDialog(this@OfflineDetailsAty)
                            tipDialog.show("登录信息过期，请重新登录", -1)
                            tipDialog.cancel()
                            AccountManager.clearLogin(kv)
                            val it = Intent(this@OfflineDetailsAty, LoginAty::class.java)
                            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(it)
                        }
                        else -> {
                            // Other statuses hide the overlay and show msg, and the chain stops
                            // here.
                            binding.llLoading.visibility = View.GONE
                            val tipDialog = TipDialog(this@OfflineDetailsAty)
                            tipDialog.show(productDetailsBean.msg, -1)
                            tipDialog.cancel()
                        }
                    }
                }
            })
    }

    private fun checkThreeElements() {
        if (AppHelper.isActivityDestroyed(this)) {
            return
        }
        // Checks the user's three-element verification before any signing.
        HttpClient.post()
            .url("https://www.app.example/api/user/bestSign/threeElements")
            .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
            .build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("queryThreeElementsError").e(e.toString())
                }

                override fun onResponse(response: String, id: Int) {
                    Logger.log(3, response)
                    val baseBean: BaseBean =
                        GsonHolder.gson().fromJson(response, BaseBean::class.java)
                    // Status 1 with data "1" moves on to the sign-flag query. Anything else shows
                    // NoticeDialog. A transport error only logs.
                    if (baseBean.status != null && baseBean.status == 1) {
                        if (baseBean.data == "1") {
                            queryElectronicSignFlag()
                        } else {
                            val noticeDialog = NoticeDialog(this@OfflineDetailsAty)
                            noticeDialog.show()
                        }
                    } else {
                        val noticeDialog = NoticeDialog(this@OfflineDetailsAty)
                        noticeDialog.show()
                    }
                }
            })
    }

    private fun queryUserInfo() {
        if (AppHelper.isActivityDestroyed(this)) {
            return
        }
        // The overlay shown here is hidden by whichever step of the load chain ends it or fails.
        binding.llLoading.visibility = View.VISIBLE
        HttpClient.post()
            .url("https://www.app.example/api/user/selectUserInfo")
            .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
            .build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("queryUserInfoError").e(e.toString())
                    binding.llLoading.visibility = View.GONE
                }

                override fun onResponse(response: String, id: Int) {
                    Logger.log(3, response)
                    val queryUserInfo: QueryUserInfoBean =
                        GsonHolder.gson().fromJson(response, QueryUserInfoBean::class.java)
                    // On status 1 the name and full id number are kept for signing and links, and
                    // product details load next.
                    if (queryUserInfo.status != null && queryUserInfo.status == 1) {
                        val data: UserInfoBean? = queryUserInfo.data
                        userName = data?.cnName
                        idNumber = data?.idNumberFull
                        queryProductDetails()
                    } else {
                        // Any other status ends the chain with the msg shown.
                        binding.llLoading.visibility = View.GONE
                        val tipDialog = TipDialog(this@OfflineDetailsAty)
                        queryUserInfo.msg?.let { tipDialog.show(it, -1) }
                        tipDialog.cancel()
                    }
                }
            })
    }

    private fun renderPage() {
        if (AppHelper.isActivityDestroyed(this)) {
            return
        }
        // Built like the other module-config requests: JSON text with backslashes stripped, then
        // encrypted.
        val jsonObject = JSONObject()
        jsonObject.put("client", "android")
        jsonObject.put("source", "1")
        jsonObject.put("userId", kv.decodeString("USER_ID", ""))
        // Uses the USER_CHANNEL key for channelId.
        jsonObject.put("channelId", kv.decodeString("USER_CHANNEL", ""))
        jsonObject.put("moduleKey", "normalProductDetails")
        val data = CipherUtils.encrypt(
            jsonObject.toString().replace("\\", ""),
            CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY)
        )
        HttpClient.post()
            .url("https://www.app.example/api/user/engine/selectModuleConfig")
            .addParams("data", data)
            .build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("renderPageError").e(e.toString())
                    binding.llLoading.visibility = View.GONE
                }

                override fun onResponse(response: String, id: Int) {
                    Logger.log(3, response)
                    // The overlay is hidden before parsing, so a status other than 1 leaves the
                    // page without the process image or agreements.
                    binding.llLoading.visibility = View.GONE
                    val baseBean: BaseBean =
                        GsonHolder.gson().fromJson(response, BaseBean::class.java)
                    if (baseBean.status != null && baseBean.status == 1) {
                        val decrypt = CipherUtils.decrypt(
                            baseBean.data,
                            CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY)
                        )
                        Logger.log(3, decrypt)
                        val productDetailsRenderBean: ProductDetailsRenderBean =
                            GsonHolder.gson().fromJson(decrypt, ProductDetailsRenderBean::class.java)
                        val components = productDetailsRenderBean.components
                        if (components != null && components.size > 0) {
                            for (i in components.indices) {
                                // Checked per component. For any other platformType nothing
                                // changes here, and the protocol row and box keep their initial
                                // state.
                                if (platformType == 1 || platformType == 2) {
                                    val componentsBean = components[i]
                                    if (componentsBean.componentKey == "offlineProduct") {
                                        val componentAttributes =
                                            componentsBean.componentAttributes
                                        if (componentAttributes != null && componentAttributes.size > 0) {
                                            ImageLoader.load(
                                                this@OfflineDetailsAty,
                                                ApiConfig.imageBaseUrl() + componentAttributes[0].detailPageImage,
                                                -1, binding.ivProcess
                                            )
                                            // Only attribute 0 of an offlineProduct component is
                                            // read.
                                            val agreements =
                                                componentAttributes[0].agreements
                                            if (agreements != null && agreements.size > 0) {
                                                // This local list shadows the field. Its entries are
                                                // rewritten and copied into the field in the loop
                                                // below.
                                                val protocols = ArrayList<ProtocolsBean>()
                                                for (i in agreements.indices) {
                                                    val protocolsBean = ProtocolsBean()
                                                    protocolsBean.name =
                                                        agreements[i].agreementName.toString()
                                                    protocolsBean.link =
                                                        agreements[i].agreementLink
                                                    protocolsBean.agreeType =
                                                        agreements[i].agreeType
                                                    protocols.add(protocolsBean)
                                                }
                                                if (protocols.size > 0) {
                                                    binding.llProtocol.visibility = View.VISIBLE
                                                    for (i in protocols.indices) {
                                                        val protocolsBean = ProtocolsBean()
                                                        protocolsBean.agreeType =
                                                            protocols[i].agreeType
                                                        // Type 6 puts companyName after the name's first
                                                        // character, so "《X》" with company C becomes "《CX》".
                                                        // Its link gets user and company parameters and
                                                        // today's date as applyTime and date.
                                                        if (protocols[i].agreeType != null && protocols[i].agreeType == 6) {
                                                            val name =
                                                                StringBuilder(protocols[i].name)
                                                            name.insert(1, companyName)
                                                            protocolsBean.name =
                                                                name.toString()
                                                            val link: String?
                                                            val postLink = StringBuilder(
                                                                protocols[i].link.toString()
                                                            )
                                                            // A link without "?" starts its parameters with "?",
                                                            // and one that already has a query starts them with
                                                            // "&".
                                                            val separator =
                                                                if (postLink.contains("?")) "&" else "?"
                                                            link =
                                                                protocols[i].link + separator + "name=" + userName + "&userId=" + kv.decodeString(
                                                                    "USER_ID", ""
                                                                ) + "&mobilePhone=" + kv.decodeString("USER_MOBILE", "") + "&idNumber=" + idNumber + "&company=" + companyName + "&companyPhone=" + contactInfo + "&companyheader=" + contactName + "&companyAddress=" + companyAddress + "&applyTime=" + AppHelper.formatDate(
                                                                    System.currentTimeMillis(),
                                                                    "yyyy-MM-dd"
                                                                ) + "&date=" + AppHelper.formatDate(
                                                                    System.currentTimeMillis(),
                                                                    "yyyy-MM-dd"
                                                                )
                                                            protocolsBean.link =
                                                                link
                                                        } else if (protocols[i].agreeType != null && protocols[i].agreeType == 8) {
                                                            // Type 8 keeps its name, and its link gets user
                                                            // parameters and today's date, with the same "?" or
                                                            // "&" rule.
                                                            protocolsBean.name =
                                                                protocols[i].name
                                                            protocolsBean.link =
                                                                if (protocols[i].link.toString()
                                                                        .contains("?")
                                                                ) {
                                                                    protocols[i].link + "&name=" + userName + "&userId=" + kv.decodeString(
                                                                        "USER_ID", ""
                                                                    ) + "&mobilePhone=" + kv.decodeString(
                                                                        "USER_MOBILE",
                                                                        ""
                                                                    ) + "&idNumber=" + idNumber + "&date=" + AppHelper.formatDate(
                                                                        System.currentTimeMillis(),
                                                                        "yyyy-MM-dd"
                                                                    )
                                                                } else {
                                                                    protocols[i].link + "?name=" + userName + "&userId=" + kv.decodeString(
                                                                        "USER_ID", ""
                                                                    ) + "&mobilePhone=" + kv.decodeString(
                                                                        "USER_MOBILE",
                                                                        ""
                                                                    ) + "&idNumber=" + idNumber + "&date=" + AppHelper.formatDate(
                                                                        System.currentTimeMillis(),
                                                                        "yyyy-MM-dd"
                                                                    )
                                                                }
                                                        } else {
                                                            // Other types keep their name and link unchanged.
                                                            protocolsBean.name =
                                                                protocols[i].name
                                                            protocolsBean.link =
                                                                protocols[i].link
                                                        }
                                                        this@OfflineDetailsAty.protocols.add(
                                                            protocolsBean
                                                        )
                                                    }
                                                    // Called once per matching component, after that
                                                    // component's agreements have been appended.
                                                    queryAgreementsOnLoad()
                                                } else {
                                                    // With no agreements the row becomes invisible and
                                                    // the box is pre-checked, so applying needs no tick.
                                                    binding.llProtocol.visibility = View.INVISIBLE
                                                    binding.cbSelected.isChecked = true
                                                }
                                            } else {
                                                binding.llProtocol.visibility = View.INVISIBLE
                                                binding.cbSelected.isChecked = true
                                            }
                                        } else {
                                            binding.llProtocol.visibility = View.INVISIBLE
                                            binding.cbSelected.isChecked = true
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            })
    }

    private fun callSignAgreement() {
        if (AppHelper.isActivityDestroyed(this)) {
            return
        }
        // Uses the first agreement of type 6 for the title and the eight rules. With none, the
        // request goes with no rules and no title set.
        val tagBean = ESignUrlBean()
        tagBean.platformId = productId
        val tags = ArrayList<ESignUrlBean.Rules>()
        for (i in protocols.indices) {
            if (protocols[i].agreeType != null && protocols[i].agreeType == 6) {
                tagBean.title = protocols[i].name
                val rules1 = ESignUrlBean.Rules()
                rules1.key = "name"
                rules1.value = userName
                val rules2 = ESignUrlBean.Rules()
                rules2.key = "userId"
                rules2.value = kv.decodeString("USER_ID", "").toString()
                val rules3 = ESignUrlBean.Rules()
                rules3.key = "mobilePhone"
                rules3.value = kv.decodeString("USER_MOBILE", "").toString()
                // This rule's key is assigned further down, before it is added, so it goes in
                // fourth as company.
                val rules = ESignUrlBean.Rules()
                rules.value = companyName
                val rules4 = ESignUrlBean.Rules()
                rules4.key = "companyPhone"
                rules4.value = contactInfo
                val rules5 = ESignUrlBean.Rules()
                rules5.key = "companyheader"
                rules5.value = contactName
                val rules6 = ESignUrlBean.Rules()
                rules6.key = "companyAddress"
                rules6.value = companyAddress
                val rules7 = ESignUrlBean.Rules()
                rules7.key = "idNumber"
                rules7.value = idNumber
                tags.add(rules1)
                tags.add(rules2)
                tags.add(rules3)
                rules.key = "company"
                tags.add(rules)
                tags.add(rules4)
                tags.add(rules5)
                tags.add(rules6)
                tags.add(rules7)
                break
            }
        }
        tagBean.rules = tags
        Logger.log(3, Gson().toJson(tagBean))
        // Called from LoadingDialog.onCreate, so the dialog is already showing while this runs.
        HttpClient.post()
            .url("https://www.app.example/api/user/bestSign/signAgreement")
            .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
            .addParams("data", Gson().toJson(tagBean))
            .build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("signElectronicContractError").e(e.toString())
                    // An error dismisses the dialog and leaves the field set. A later sign flag of
                    // "1" replaces it anyway.
                    loadingDialog?.dismiss()
                }

                override fun onResponse(response: String, id: Int) {
                    Logger.log(3, response)
                    val baseBean: BaseBean =
                        GsonHolder.gson().fromJson(response, BaseBean::class.java)
                    if (loadingDialog != null && loadingDialog!!.isShowing) {
                        loadingDialog!!.dismiss()
                    }
                    // Success tracks the signing opening and shows the authorisation sheet. Any
                    // failure shows NoticeDialog.
                    if (baseBean.status != null && baseBean.status == 1) {
                        EventTracker.track(
                            this@OfflineDetailsAty,
                            kv,
                            1,
                            "产品详情页",
                            1,
                            "e_o_plat",
                            "e_open_sign",
                            "plat_name",
                            productId
                        )
                        val signAgreementDialog = SignAgreementDialog(this@OfflineDetailsAty)
                        signAgreementDialog.show()
                    } else {
                        val noticeDialog = NoticeDialog(this@OfflineDetailsAty)
                        noticeDialog.show()
                    }
                }
            })
    }

    private fun downloadSignedContract() {
        if (AppHelper.isActivityDestroyed(this)) {
            return
        }
        // The overlay stays visible until either callback hides it.
        binding.llLoading.visibility = View.VISIBLE
        val productIdVo = ProductIdVo()
        productIdVo.setPlatformId(productId)
        HttpClient.post()
            .url("https://www.app.example/api/user/bestSign/signDown")
            .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
            .addParams("data", Gson().toJson(productIdVo))
            .build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("eSignFileDownloadError").e(e.toString())
                    binding.llLoading.visibility = View.GONE
                }

                override fun onResponse(response: String, id: Int) {
                    Logger.log(3, response)
                    binding.llLoading.visibility = View.GONE
                    val baseBean: BaseBean =
                        GsonHolder.gson().fromJson(response, BaseBean::class.java)
                    // Whatever the status, the agreement row is hidden, the box is checked and the
                    // button turns blue. Setting the box also fires the checkbox listener's
                    // tracking.
                    binding.llProtocol.visibility = View.GONE
                    binding.cbSelected.isChecked = true
                    binding.tvMyClick.visibility = View.GONE
                    binding.tvApplyNow.background =
                        resources.getDrawable(R.drawable.shape_blue_bac5)
                    if (baseBean.status != null && baseBean.status == 1) {
                        // Status 1 with an empty data value offers agreement viewing. A non-empty
                        // data value is a link for downloading the contract.
                        if (baseBean.data.isNullOrEmpty()) {
                            binding.tvApplyNow.text = "查看协议"
                            // Setting a new click listener replaces the activity as the button's
                            // listener, so onClick's apply branch is no longer reached on this
                            // screen.
                            binding.tvApplyNow.setOnClickListener {
                                EventTracker.track(
                                    this@OfflineDetailsAty,
                                    kv,
                                    1,
                                    "",
                                    2,
                                    "e_o_plat",
                                    "e_btn",
                                    "btn_name",
                                    binding.tvApplyNow.text.toString(),
                                    "plat_name",
                                    productId
                                )
                                kv.encode("EventFrom", "产品详情页")
                                val it = Intent(this@OfflineDetailsAty, UserAgreementAty::class.java)
                                it.putExtra("where", "MineFragment")
                                startActivity(it)
                            }
                        } else {
                            binding.tvApplyNow.text = "下载合同"
                            binding.tvApplyNow.setOnClickListener {
                                EventTracker.track(
                                    this@OfflineDetailsAty,
                                    kv,
                                    1,
                                    "",
                                    2,
                                    "e_o_plat",
                                    "e_btn",
                                    "btn_name",
                                    binding.tvApplyNow.text.toString(),
                                    "plat_name",
                                    productId
                                )
                                // The link is handed to whatever app handles ACTION_VIEW for its
                                // scheme.
                                val uri = Uri.parse(baseBean.data)
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                startActivity(intent)
                            }
                        }
                    } else {
                        // Any other status also switches the button to agreement viewing.
                        binding.tvApplyNow.text = "查看协议"
                        binding.tvApplyNow.setOnClickListener { view ->
                            EventTracker.track(
                                this@OfflineDetailsAty,
                                kv,
                                1,
                                "",
                                2,
                                "e_o_plat",
                                "e_btn",
                                "btn_name",
                                binding.tvApplyNow.text.toString(),
                                "plat_name",
                                productId
                            )
                            kv.encode("EventFrom", "产品详情页")
                            val it = Intent(this@OfflineDetailsAty, UserAgreementAty::class.java)
                            it.putExtra("where", "MineFragment")
                            startActivity(it)
                        }
                    }
                }
            })
    }

    private fun submitOfflineApplication() {
        if (AppHelper.isActivityDestroyed(this)) {
            return
        }
        // The overlay stays visible until either callback hides it.
        binding.llLoading.visibility = View.VISIBLE
        val jsonObject = JSONObject()
        jsonObject.put("appType", 2)
        jsonObject.put("platformId", productId)
        // Sent as fixed values together with node and the platform id.
        jsonObject.put("flag", 1)
        jsonObject.put("node", node)
        HttpClient.post()
            .url("https://www.app.example/api/user/insertOrderMatch")
            .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
            .addParams("data", jsonObject.toString())
            .build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("offlineProductApplicationError").e(e.toString())
                    binding.llLoading.visibility = View.GONE
                }

                override fun onResponse(response: String, id: Int) {
                    Logger.log(3, response)
                    binding.llLoading.visibility = View.GONE
                    val baseBean: BaseBean =
                        GsonHolder.gson().fromJson(response, BaseBean::class.java)
                    if (baseBean.status != null && baseBean.status == 1) {
                        // The agreement upload is sent before the outcome is handled, and nothing
                        // waits for its reply.
                        uploadAgreements()
                        // An empty result is null, "", a two-quote string or the text null. Any of
                        // these shows the success toast and switches the button through
                        // downloadSignedContract.
                        if (baseBean.data.isNullOrEmpty() || baseBean.data == "\"\"" || baseBean.data == "null") {
                            val tipDialog = TipDialog(this@OfflineDetailsAty)
                            tipDialog.show("申请成功", -1)
                            tipDialog.cancel()
                            downloadSignedContract()
                        } else {
                            kv.encode("EventFrom", "产品详情页")
                            val it = Intent(this@OfflineDetailsAty, LinkAty::class.java)
                            // For viewType 6 the link gets token and platformId, joined with "&"
                            // if it already has a "?" and with "?" otherwise. Other view types
                            // open the link unchanged.
                            if (viewType != null && viewType == 6) {
                                if ((baseBean.data.toString()).contains("?")) {
                                    it.putExtra(
                                        "url",
                                        baseBean.data + "&token=" + kv.decodeString("TOKEN", "") + "&platformId=" + productId
                                    )
                                } else {
                                    it.putExtra(
                                        "url",
                                        baseBean.data + "?token=" + kv.decodeString("TOKEN", "") + "&platformId=" + productId
                                    )
                                }
                            } else {
                                it.putExtra("url", baseBean.data)
                            }
                            it.putExtra("myFrom", "OfflineDetailsAty")
                            startActivity(it)
                            // Finishing means back from LinkAty skips this page.
                            finish()
                        }
                    } else if (baseBean.status != null && (baseBean.status == 11 || baseBean.status == 12 || baseBean.status == 13)) {
                        // Expired login: EventFrom is recorded, the login is cleared and LoginAty
                        // opens in a fresh task, with myFrom naming this case.
                        kv.encode("EventFrom", "产品详情页")
                        AccountManager.clearLogin(kv)
                        val it = Intent(this@OfflineDetailsAty, LoginAty::class.java)
                        it.putExtra("myFrom", "线下产品详情页token认证失效")
                        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(it)
                    } else {
                        val tipDialog = TipDialog(this@OfflineDetailsAty)
                        baseBean.msg?.let { tipDialog.show(it, -1) }
                        tipDialog.cancel()
                    }
                }
            })
    }

    fun queryAgreementsOnLoad() {
        // With showAgreements false the agreement text is never built, and the page goes straight
        // to the contract step.
        if (showAgreements == false) {
            downloadSignedContract()
            return
        }
        if (AppHelper.isActivityDestroyed(this)) {
            return
        }
        val jsonObject = JSONObject()
        jsonObject.put("platformId", productId)
        HttpClient.post()
            .url("https://www.app.example/api/user/selectAgreementByPlatId")
            .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
            .addParams("data", jsonObject.toString())
            .build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("productsAgreementsError").e(e.toString())
                }

                override fun onResponse(response: String, id: Int) {
                    Logger.log(3, response)
                    val productsAgreementsBean: ProductsAgreementsBean =
                        GsonHolder.gson().fromJson(response, ProductsAgreementsBean::class.java)
                    // On status 1 the stored agreements are appended after the rendered ones, and
                    // the span text is built from all of them. Errors and other statuses leave the
                    // text unset.
                    if (productsAgreementsBean.status == 1) {
                        if (productsAgreementsBean.data != null && productsAgreementsBean.data!!.size > 0) {
                            for (i in productsAgreementsBean.data!!.indices) {
                                val protocolsBean = ProtocolsBean()
                                protocolsBean.name = productsAgreementsBean.data!![i].title
                                protocolsBean.link = productsAgreementsBean.data!![i].link
                                protocolsBean.agreeType =
                                    productsAgreementsBean.data!![i].agreeType
                                protocols.add(protocolsBean)
                            }
                        }
                        // The text is the 7-character prefix followed by every agreement name,
                        // with no separators between names.
                        val ssb = SpannableStringBuilder()
                        ssb.append("我已阅读并同意")
                        for (i in protocols.indices) {
                            ssb.append(protocols[i].name)
                        }
                        // Colours the 7-character prefix black, so the spans below start at index
                        // 7.
                        ssb.setSpan(
                            ForegroundColorSpan(Color.parseColor("#000000")),
                            0,
                            7,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        // Every agreement gets a clickable span
                        var iAdd = 7
                        // Names of length 4 and 6 give spans over 7 to 11 and 11 to 17.
                        for (i in protocols.indices) {
                            ssb.setSpan(
                                AgreementSpan(
                                    protocols[i].link,
                                    protocols[i].agreeType
                                ),
                                iAdd,
                                iAdd + protocols[i].name.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            iAdd += protocols[i].name.length
                        }
                        // A ClickableSpan receives taps only when LinkMovementMethod is set on the
                        // text view.
                        binding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
                        // A transparent highlight stops the tapped span from flashing a background
                        // colour.
                        binding.tvProtocol.highlightColor = resources.getColor(android.R.color.transparent)
                        binding.tvProtocol.text = ssb
                    }
                }
            })
    }

    override fun createContentView(): View {
        binding = OfflineDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        // Makes the top spacer exactly as tall as the status bar.
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this)
        )
        binding.viewStatus.layoutParams = layoutParams
        rotateAnimator = ObjectAnimator.ofFloat(binding.ivLoading, "rotation", 360f)
        rotateAnimator!!.duration = 1000
        rotateAnimator!!.repeatCount = ValueAnimator.INFINITE
        rotateAnimator!!.interpolator = DecelerateInterpolator()
        rotateAnimator!!.start()
        if (intent != null) {
            productId = intent.getStringExtra("productId")
            showAgreements = intent.getBooleanExtra("showAgreements", true)
            node = intent.getIntExtra("node", -1)
        }
        // This instance is not shown. Only the one created in queryElectronicSignFlag is shown and
        // starts signing.
        loadingDialog = LoadingDialog(this)
        EventTracker.track(
            this, kv, 1, "产品详情页", 1, "e_o_plat", "e_page", "plat_name", productId
        )
        // Starts the load chain: user info, then product details, then renderPage.
        queryUserInfo()
    }

    override fun initListener() {
        binding.llBack.setOnClickListener(this)
        binding.tvMyClick.setOnClickListener(this)
        binding.tvApplyNow.setOnClickListener(this)
        // Changing the box swaps the apply button between the blue and gray shapes and tracks the
        // new state. Programmatic setChecked calls fire it too when the state changes.
        binding.cbSelected.setOnCheckedChangeListener { _, isChecked ->
            binding.tvApplyNow.background = if (isChecked) {
                EventTracker.track(
                    this, kv, 1, "产品详情页", 2, "e_o_plat", "e_btn",
                    "btn_name", "勾选协议", "plat_name", productId
                )
                ResourcesCompat.getDrawable(
                    resources, R.drawable.shape_blue_bac5, null
                )
            } else {
                EventTracker.track(
                    this, kv, 1, "产品详情页", 2, "e_o_plat", "e_btn",
                    "btn_name", "取消勾选", "plat_name", productId
                )
                ResourcesCompat.getDrawable(
                    resources, R.drawable.shape_gray_bac5, null
                )
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_back -> {
                EventTracker.track(
                    this, kv, 1, "产品详情页", 2, "e_o_plat", "e_btn", "btn_name", "返回按钮", "plat_name", productId
                )
                kv.encode("EventFrom", "产品详情页")
                finish()
            }
            // Tapping the label flips the box, and that in turn fires the checkbox listener.
            R.id.tv_myClick -> binding.cbSelected.isChecked = !binding.cbSelected.isChecked
            R.id.tv_applyNow -> {
                if (!isDoubleClick()) {
                    EventTracker.track(
                        this, kv, 1, "产品详情页", 2, "e_o_plat", "e_btn",
                        "btn_name", binding.tvApplyNow.text.toString(), "plat_name", productId
                    )
                    // Apply only acts while the button reads 立即申请. After the contract step the
                    // button gets its own listener and this branch no longer runs.
                    if (binding.tvApplyNow.text.toString() == "立即申请") {
                        if (!binding.cbSelected.isChecked) {
                            Toast.makeText(
                                this, "请阅读并勾选页面协议", Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // With the box checked, the signing path starts with the three-element
                            // check.
                            checkThreeElements()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (rotateAnimator != null) {
            rotateAnimator!!.cancel()
            rotateAnimator = null
        }
    }

    private class OfflineDetailsCallback : HttpCallback() {

        override fun onError(call: HttpCall?, e: Exception?, id: Int) {
            Logger.tag("incomingProtocolError").e(e.toString())
        }

        /**
         * Logs the upload reply. Nothing in the flow waits for it.
         */
        override fun onResponse(response: String, id: Int) {
            Logger.log(3, response)
        }
    }

    private inner class LoadingDialog(context: Context) : Dialog(
        context, R.style.DialogTransparent
    ) {

        lateinit var binding: SigningDialogBinding

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            binding = SigningDialogBinding.inflate(layoutInflater)
            setContentView(binding.root)
            val dialogWindow = window
            val lp = dialogWindow!!.attributes
            // The dialog spans the screen width and is centred.
            lp.width = context.resources.displayMetrics.widthPixels
            dialogWindow.attributes = lp
            dialogWindow.setGravity(Gravity.CENTER)
            // Cannot be closed by back or by tapping outside. Only the signing callbacks dismiss
            // it.
            setCancelable(false)
            // Runs on the first show of each instance, so every new LoadingDialog that is shown
            // sends one signing request.
            callSignAgreement()
        }
    }

    private inner class NoticeDialog(context: Context) : Dialog(
        context, R.style.DialogTransparent
    ) {

        lateinit var binding: DialogNoticeBinding

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            binding = DialogNoticeBinding.inflate(layoutInflater)
            setContentView(binding.root)
            val dialogWindow = window
            val lp = dialogWindow!!.attributes
            lp.width = context.resources.displayMetrics.widthPixels
            dialogWindow.attributes = lp
            dialogWindow.setGravity(Gravity.CENTER)
            setCancelable(false)

            // Dismissing is the only action, and the user stays on the page.
            binding.btnConfirm.setOnClickListener {
                dismiss()
            }
        }
    }

    private inner class SignAgreementDialog(context: Context) : Dialog(
        context, R.style.DialogTransparent
    ) {

        lateinit var binding: SignAuthDialogBinding

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            binding = SignAuthDialogBinding.inflate(layoutInflater)
            setContentView(binding.root)
            val dialogWindow = window
            val lp = dialogWindow!!.attributes
            lp.width = context.resources.displayMetrics.widthPixels
            dialogWindow.attributes = lp
            dialogWindow.setGravity(Gravity.BOTTOM)
            // Slides in from the bottom with the BottomDialog animation.
            dialogWindow.setWindowAnimations(R.style.BottomDialog)
            // companyName is inserted as loaded, and a null prints as the text "null".
            binding.tvContent.text =
                "    您授权本平台把您自主填写的信息传递给\"${companyName}\"，为您提供线下借贷中介服务。\n    本平台将通\"上上签平台\"为您发放有效的CA证书，您同意使用您的CA证书签署上述个人信息共享授权电子合同。"
            binding.btnSign.setOnClickListener {
                EventTracker.track(
                    this@OfflineDetailsAty, kv, 1, "产品详情页", 2, "e_o_plat", "e_btn_sign",
                    "btn_name", binding.btnSign.text.toString(), "plat_name", productId
                )
                dismiss()
                // Dismisses before submitting, so the sheet is gone while the application request
                // runs.
                submitOfflineApplication()
            }
        }
    }

    private inner class AgreementSpan(
        private val url: String?,
        private val agreeType: Int?
    ) : ClickableSpan() {
        /**
         * Tracks the tapped link, then opens it in LinkAty with this screen as myFrom.
         */
        override fun onClick(widget: View) {
            EventTracker.track(
                this@OfflineDetailsAty,
                kv,
                1,
                "产品详情页",
                2,
                "e_o_plat",
                "e_agrt",
                "url",
                url,
                "plat_name",
                productId
            )
            kv.encode("EventFrom", "产品详情页")
            val it = Intent(this@OfflineDetailsAty, LinkAty::class.java)
            it.putExtra("url", url)
            it.putExtra("myFrom", "OfflineDetailsAty")
            startActivity(it)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Every agreement name is drawn in the same link colour without underline.
            ds.color = Color.parseColor("#0335AD")
            ds.isUnderlineText = false
        }
    }
}
