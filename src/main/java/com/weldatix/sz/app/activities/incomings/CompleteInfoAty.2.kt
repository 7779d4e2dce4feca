package com.weldatix.sz.app.activities.incomings

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.google.gson.Gson
import com.weldatix.sz.app.R
import com.weldatix.sz.app.activities.LoginAty
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.BaseBean
import com.weldatix.sz.app.beans.ESignUrlBean
import com.weldatix.sz.app.beans.FormDataBean
import com.weldatix.sz.app.beans.FormsRenderBean
import com.weldatix.sz.app.beans.IncomingProtocolBean
import com.weldatix.sz.app.beans.ProtocolsBean
import com.weldatix.sz.app.beans.ProvinceApiBean
import com.weldatix.sz.app.beans.UserInfoBean
import org.json.JSONObject
import unnamed.AccountManager
import unnamed.ActivityCompleteInfoBinding
import unnamed.CipherUtils
import unnamed.DialogTransparentBinding
import unnamed.EventTracker
import unnamed.GsonHolder
import unnamed.HttpCall
import unnamed.HttpCallback
import unnamed.HttpClient
import unnamed.KvStore
import unnamed.Logger
import unnamed.MediaTypes
import unnamed.PendingResult
import unnamed.ProxyChecker
import unnamed.TipDialog

/**
 * Collects the agreements from the form page, checks the user's three-element verification, then
 * signs an electronic contract and records the accepted agreements. Every request returns early
 * when ProxyChecker.warnIfProxy reports true.
 */
class CompleteInfoAty : BaseAty() {
    private lateinit var binding: ActivityCompleteInfoBinding
    private var animator: ObjectAnimator? = null
    private var userInfo: UserInfoBean? = null
    private lateinit var pendingResult: PendingResult<Any>
    private lateinit var kvStore: KvStore
    private var agreeChecked = false
    private var dialog: TransparentDialog? = null
    private var startTime = 0L
    private var formId: Int? = 0
    private var echo: Boolean? = false
    private val formFields = LinkedHashMap<String, String>()
    private var formFields2 = ArrayList<FormDataBean.FirstFloor>()
    private var provinces: List<ProvinceApiBean> = ArrayList()
    private val cityLists = ArrayList<ArrayList<ProvinceApiBean.CityBean>>()
    private val districtLists = ArrayList<ArrayList<ArrayList<ProvinceApiBean.DistrictBean>>>()
    private val formData = LinkedHashMap<String, String>()
    private val formSelections = LinkedHashMap<String, String>()
    private var templateId: Int? = 0
    private val protocols = ArrayList<ProtocolsBean>()
    private var companyName: String? = ""
    private var contactInfo: String? = ""
    private var contactName: String? = ""
    private var companyAddress: String? = ""


    private fun uploadProtocols() {
        if (ProxyChecker.warnIfProxy(this)) return
        val incomingProtocolBean = IncomingProtocolBean()
        val incomings = ArrayList<IncomingProtocolBean.IncomingProtocolModel>()
        // One upload model per collected protocol, all carrying the same user id and product id.
        for(i in protocols.indices){
            val incomingModel = IncomingProtocolBean.IncomingProtocolModel()
            incomingModel.apply {
                userId = kv.z("USER_ID", "")
                content = protocols[i].link
                title = protocols[i].name
                // agreeType is sent as its string form, so a null value becomes "null".
                type = "${protocols[i].agreeType}"
                productId = "11865"
            }
            incomings.add(incomingModel)
        }
        incomingProtocolBean.voList = incomings
        HttpClient.postString().url("https://www.service.example/api/user/App/add/userAgreement")
            .addHeader("Authorization", "Bearer ${kv.z("TOKEN", "")}")
            .content(Gson().toJson(incomingProtocolBean))
            .mediaType(MediaTypes.parse("application/json; charset=utf-8")).build()
            .execute(IncomingProtocolCallback())
    }

    /**
     * Reports true when it is called within 800 ms of the previous call, and it always resets the
     * reference time. For example, calls at 1000 and 1500 ms give true (500 < 800), and a call at
     * 2400 ms gives false (900). The first call compares against 0, so it is false.
     */
    private fun isDoubleClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        val timeDelta = currentTime - startTime
        val isDouble = timeDelta < 800L
        startTime = currentTime
        return isDouble
    }

    private fun queryThreeElements() {
        if (ProxyChecker.warnIfProxy(this)) return
        // The loading layout is hidden again on both error and response.
        binding.loadingLayout.visibility = View.VISIBLE
        HttpClient.post().url("https://www.service.example/api/user/bestSign/threeElements")
            .addHeader("Authorization", "Bearer ${kv.z("TOKEN", "")}").build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, exception: Exception?, id: Int) {
                    Logger.tag("queryThreeElementsError").e("$exception")
                    binding.loadingLayout.visibility = View.GONE
                }

                override fun onResponse(s: String?, id: Int) {
                    Logger.log(3, s)
                    binding.loadingLayout.visibility = View.GONE
                    val baseBean = GsonHolder.gson().fromJson(s, BaseBean::class.java)
                    val status = baseBean.status
                    if (status != null && status == 1) {
                        // Only data "1" goes on to signing, through the dialog's onCreate. Any
                        // other value, or a null dialog, does not sign.
                        if (baseBean.data == "1") {
                            val dialog = this@CompleteInfoAty.dialog
                            dialog?.show()
                        } else {
                            CloseDialog(this@CompleteInfoAty).show()
                        }
                    } else if (status != null && status == 11 || status != null && status == 12 || status != null && status == 13) {
                        kv.U("EventFrom", "表单$formId")
                        val tipDialog = TipDialog(this@CompleteInfoAty)
                        tipDialog.showMessage("登录信息过期，请重新登录", -1)
                        tipDialog.cancel()
                        AccountManager.logout(kv)
                        val intent = Intent(this@CompleteInfoAty, LoginAty::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    } else {
                        CloseDialog(this@CompleteInfoAty).show()
                    }
                }
            })
    }


    private fun renderPage() {
        if (ProxyChecker.warnIfProxy(this)) return
        val jsonObject = JSONObject()
        jsonObject.put(
            "client",
            "android"
        )
        jsonObject.put(
            "source",
            "1"
        )
        jsonObject.put(
            "userId",
            kv.z(
                "USER_ID", ""
            )
        )
        jsonObject.put(
            "channelId",
            kv.z(
                "APP_CHANNEL", ""
            )
        )
        jsonObject.put("moduleKey", "normalformPage")
        val jsonBody = jsonObject.toString()
        // JSONObject.toString escapes "/" as "\/". All backslashes are removed before encryption,
        // including any that belong to the values.
        val androidRequestData = jsonBody.replace("\\", "")
        val data = CipherUtils.encrypt(
            androidRequestData, CipherUtils.encryptionKey(CipherUtils.REQUEST_KEY)
        )
        HttpClient.post().url("https://www.service.example/api/user/engine/selectModuleConfig").addParams("data", data).build()
            .execute(object :
                HttpCallback() {
                override fun onError(call: HttpCall?, exception: Exception?, id: Int) {
                    Logger.tag("renderPageError").e("$exception")
                    binding.loadingLayout.visibility = View.GONE
                }

                override fun onResponse(s: String?, id: Int) {
                    Logger.log(3, s)
                    binding.loadingLayout.visibility = View.GONE
                    val baseBean = GsonHolder.gson().fromJson(s, BaseBean::class.java)
                    val status = baseBean.status
                    if (status != null && status == 1) {
                        // The response data is decrypted with the response key, which is separate
                        // from the request key used above.
                        val androidRespData = CipherUtils.decrypt(
                            baseBean.data,
                            CipherUtils.decryptionKey(
                                CipherUtils.RESPONSE_KEY
                            )
                        )
                        Logger.log(3, androidRespData)
                        val formsRenderBean =
                            GsonHolder.gson().fromJson(androidRespData, FormsRenderBean::class.java)
                        formsRenderBean.components?.let {
                            if (it.size > 0) {
                                val size = it.size
                                var i = 0
                                while (i < size) {
                                    val platformProtocols = it[i].componentKey
                                    // Only the first attribute of each "platformAgreement"
                                    // component becomes a protocol; any further attributes are
                                    // ignored.
                                    if (platformProtocols == "platformAgreement") {
                                        it[i].componentAttributes?.let { protocol ->
                                            if (protocol.size > 0) {
                                                val protocolsBean = ProtocolsBean()
                                                protocolsBean.name = "${protocol[0].title}"
                                                protocolsBean.link = protocol[0].link
                                                protocolsBean.agreeType = protocol[0].agreeType
                                                // Entries are appended and this method never clears
                                                // protocols, so every successful call adds to the
                                                // list again.
                                                protocols.add(protocolsBean)
                                            }
                                        }
                                    }
                                    i += 1
                                }
                                // The open event and ConfirmDialog appear only when the component
                                // list is non-empty. With a null or empty list, nothing is shown.
                                EventTracker.trackEvent(
                                    this@CompleteInfoAty,
                                    kv,
                                    1,
                                    "表单" + formId,
                                    1,
                                    "e_o_form" + formId,
                                    "e_open_sign"
                                )
                                ConfirmDialog(this@CompleteInfoAty, protocols).show()
                            }
                        }
                    }
                }
            })
    }

    private fun signElectronicContract() {
        if (ProxyChecker.warnIfProxy(this)) return
        val eSignUrlBean = ESignUrlBean().apply {
            platformId = "11865"
        }
        val rules = ArrayList<ESignUrlBean.Rules>()
        // Requires protocols to hold at least one entry, normally filled by renderPage; an empty
        // list throws IndexOutOfBoundsException here.
        eSignUrlBean.title = protocols[0].name
        val ruleName = ESignUrlBean.Rules().apply {
            key = "name"
            value = userInfo?.cnName
        }
        val ruleUserId = ESignUrlBean.Rules().apply {
            key = "userId"
            value = kv.z("USER_ID", "")
        }
        val ruleMobilePhone = ESignUrlBean.Rules().apply {
            key = "mobilePhone"
            value = kv.z("USER_MOBILE", "")
        }
        val ruleCompany = ESignUrlBean.Rules().apply {
            key = "company"
            value = companyName
        }
        val ruleCompanyPhone = ESignUrlBean.Rules().apply {
            key = "companyPhone"
            value = contactInfo
        }
        val ruleCompanyHeader = ESignUrlBean.Rules().apply {
            key = "companyheader"
            value = contactName
        }
        val ruleCompanyAddress = ESignUrlBean.Rules().apply {
            key = "companyAddress"
            value = companyAddress
        }
        val ruleIdNumber = ESignUrlBean.Rules().apply {
            key = "idNumber"
            value = userInfo?.idNumberFull
        }
        // Rules are sent in this order. Null values from userInfo or the company fields are passed
        // through as they are.
        rules.add(ruleName)
        rules.add(ruleUserId)
        rules.add(ruleMobilePhone)
        rules.add(ruleCompany)
        rules.add(ruleCompanyPhone)
        rules.add(ruleCompanyHeader)
        rules.add(ruleCompanyAddress)
        rules.add(ruleIdNumber)
        eSignUrlBean.rules = rules
        Logger.log(3, Gson().toJson(eSignUrlBean))
        HttpClient.post().url("https://www.service.example/api/user/bestSign/signAgreement")
            .addHeader("Authorization", "Bearer ${kv.z("TOKEN", "")}")
            .addParams("data", Gson().toJson(eSignUrlBean)).build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, exception: Exception?, id: Int) {
                    Logger.tag("signElectronicContractError").e("$exception")
                }

                override fun onResponse(s: String?, id: Int) {
                    Logger.log(3, s)
                    val baseBean = GsonHolder.gson().fromJson(s, BaseBean::class.java)
                    // The dialog is dismissed whatever the status, so a failed signing never
                    // leaves it on screen.
                    if (dialog != null && dialog?.isShowing == true) {
                        dialog?.dismiss()
                        dialog = null
                    }
                    val status = baseBean.status
                    if (status != null && status == 1) {
                        // Agreements are uploaded and the platform list is requested only after
                        // signing succeeds.
                        uploadProtocols()
                        requestPlatformList()
                    } else {
                        CloseDialog(this@CompleteInfoAty).show()
                    }
                }
            })
    }

    /**
     * Logs the agreement upload outcome and nothing else.
     */
    private class IncomingProtocolCallback : HttpCallback() {
        override fun onError(call: HttpCall?, exception: Exception?, id: Int) {
            Logger.log(3, "$exception")
        }

        override fun onResponse(s: String?, id: Int) {
            Logger.log(3, s)
        }
    }

    /**
     * Spans the full screen width, centred and not cancelable, so the user cannot dismiss it while
     * signing is in flight.
     */
    inner class TransparentDialog(context: Context) : Dialog(context, R.style.DialogTransparent) {
        lateinit var dialogBinding: DialogTransparentBinding
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            dialogBinding = DialogTransparentBinding.inflate(layoutInflater)
            setContentView(dialogBinding.root)
            val window = window!!
            val layoutParams = window.attributes
            layoutParams.width = context.resources.displayMetrics.widthPixels
            window.attributes = layoutParams
            window.setGravity(Gravity.CENTER)
            setCancelable(false)
            // Dialog.onCreate runs only on the first show of this instance, so showing it once
            // starts one signing request. The response handler dismisses it and drops the
            // reference.
            signElectronicContract()
        }
    }
}
