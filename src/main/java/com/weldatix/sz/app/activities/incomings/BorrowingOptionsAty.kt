/*
 * Shows recommended loan products passed in as JSON, lets the user pick some and accept the linked
 * agreements, then submits one combined application. Startup chains a profile query into an
 * encrypted module config that fills the agreement lists, and only then parses the intent JSON
 * into products and an index-aligned list of selection flags. Row clicks, the select-all row and
 * the agreement screen keep the id strings, the consent sentence and the submit button in step.
 * Submission runs through callbacks: optional liveness, a device and location upload, an optional
 * verification and e-sign step, then the agreement upload and push request.
 */
package com.weldatix.sz.app.activities.incomings

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.weldatix.sz.app.R
import com.weldatix.sz.app.activities.LoginAty
import com.weldatix.sz.app.activities.lenders.LivingBodyAty
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.BaseBean
import com.weldatix.sz.app.beans.ESignUrlBean
import com.weldatix.sz.app.beans.IncomingProtocolBean
import com.weldatix.sz.app.beans.ProtocolsBean
import com.weldatix.sz.app.beans.PullListOfProductsBean
import com.weldatix.sz.app.beans.PushMoreRenderBean
import com.weldatix.sz.app.beans.PushMoreSelectedBean
import com.weldatix.sz.app.beans.QueryUserInfoBean
import com.weldatix.sz.app.vos.PushMoreApplicationsVo

import org.json.JSONObject

import unnamed.AccountManager
import unnamed.ActivityBorrowingOptionsBinding
import unnamed.ApiConfig
import unnamed.AppHelper
import unnamed.CipherUtils
import unnamed.SigningDialogBinding
import unnamed.DialogLinkBinding
import unnamed.EventTracker
import unnamed.GsonHolder
import unnamed.HttpCall
import unnamed.HttpCallback
import unnamed.HttpClient
import unnamed.ImageLoader
import unnamed.ItemProductBinding
import unnamed.Logger
import unnamed.MediaTypes
import unnamed.TipDialog

/**
 * 选择渠道借款
 */
class BorrowingOptionsAty : BaseAty() {

    private lateinit var binding: ActivityBorrowingOptionsBinding
    /**
     * Spins the loading icon. The reference is kept so onDestroy can cancel the endlessly
     * repeating animation and drop it.
     */
    private var rotateAnimator: ObjectAnimator? = null
    private lateinit var productsAdapter: ProductsAdapter
    /**
     * Holds the latest e-sign dialog. checkSignFlag replaces it with a new instance each time, and
     * the sign request callbacks dismiss whichever instance this field holds when they run.
     */
    private var signContractDialog: SignContractDialog? = null
    /**
     * Time in milliseconds of the last read of isDoubleClick. It starts at zero, so the first tap
     * is never treated as a repeat.
     */
    private var lastClickTime = 0L
    /**
     * Raw product JSON from the intent extra jsonArray1. It is parsed into dataArr once the module
     * config arrives, and is also forwarded unchanged to the agreement screen.
     */
    private var detailsModels: String? = ""
    /**
     * Raw per-platform agreement JSON from the intent extra jsonArray2. It is parsed into
     * aggJsonList and is also forwarded unchanged to the agreement screen.
     */
    private var agreementJson: String? = ""
    /**
     * Value of the intent extra node, or -1 when the extra is absent. It is sent unchanged in the
     * one-key push request.
     */
    private var node = -1
    /**
     * Every title shown in the consent sentence. It holds the platform agreements from the module
     * config plus the institution agreement entry, which initDefaultData and the adapter add and
     * remove.
     */
    private val agreementList = ArrayList<ProtocolsBean>()
    /**
     * One selection flag per product, appended in dataArr order, so an adapter position indexes
     * both this list and the product list.
     */
    private val pushMoreSelecteds = ArrayList<PushMoreSelectedBean>()
    /**
     * Comma-joined raw ids of the selected products. It is sent as platformId when the device and
     * location data are uploaded.
     */
    private var myPlatformId = ""
    /**
     * Comma-joined ids of the selected products, using fatherId when a product's id is null or
     * empty. It decides which platform agreement groups submitAgreements builds and is passed to
     * the agreement screen.
     */
    private var myId = ""
    /**
     * Products parsed from detailsModels. After updateProducts the adapter holds this same list
     * instance.
     */
    private var dataArr = ArrayList<PullListOfProductsBean.DetailsModel>()
    /**
     * Config agreements whose agreeType is anything but 6. They are uploaded as they are, at the
     * head of allAgreements.
     */
    private val rightAgreement = ArrayList<ProtocolsBean>()
    /**
     * Config agreements with agreeType 6. For each selected platform, submitAgreements makes a
     * copy of each one with user and company query parameters appended to its link.
     */
    private val extraAgreement = ArrayList<ProtocolsBean>()
    /**
     * Rebuilt on each submitAgreements call from rightAgreement plus the per-platform agreements,
     * then uploaded.
     */
    private val allAgreements = ArrayList<ProtocolsBean>()
    /**
     * Per-platform agreement groups parsed from agreementJson. submitAgreements copies each
     * group's agreementVoList into the selected platform with the same platformId.
     */
    private var aggJsonList = ArrayList<PullListOfProductsBean.AgreementModel>()
    /**
     * The user's name from the profile query. It is used as the name parameter in extra agreement
     * links and in the e-sign rules.
     */
    private var platformName: String? = ""
    /**
     * The user's full ID number from the profile query. It is used as idNumber in extra agreement
     * links and in the e-sign rules.
     */
    private var platformCode: String? = ""
    /**
     * Id of the first selected product whose platformType is 1, 2 or 5. It is set just before
     * queryThreeElements, and signElectronicContract reads it to pick the company details.
     */
    private var platformId: String? = ""

    //防止用户多次点击
    private val isDoubleClick: Boolean
        get() {
            // Every read stamps the time, including reads that return true, so taps that each come
            // less than 800 ms after the last one keep being rejected. Example: reads at 1000 and
            // 1500 differ by 500, which is under 800, so the second returns true; a third read at
            // 2400 differs by 900 and returns false. The back row and the submit button share this
            // one stamp.
            val functionSwitch = System.currentTimeMillis()
            val boo = functionSwitch - lastClickTime < 800
            lastClickTime = functionSwitch
            return boo
        }

    override fun createContentView(): View {
        binding = ActivityBorrowingOptionsBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The activity itself handles the back, select-all, agreement text and submit clicks, all
     * routed through onClick by view id.
     */
    override fun initListener() {
        binding.llBack.setOnClickListener(this)
        binding.llAllSelect.setOnClickListener(this)
        binding.tvMyClick.setOnClickListener(this)
        binding.tvGetMoney.setOnClickListener(this)
        // Recolours the submit button whenever the agreement box changes, whether it is tapped,
        // toggled in onClick or set by the agreement screen result. The button turns blue only
        // while the box is checked and at least one product is selected; every other case gives
        // grey.
        binding.cbAgreement.setOnCheckedChangeListener { _, isChecked ->
            binding.tvGetMoney.background = if (isChecked) {
                // 点击申请按钮改变框框的样式
                if (hasSelectedPlatform())
                    ResourcesCompat.getDrawable(resources, R.drawable.shape_blue_bac5, null)
                else ResourcesCompat.getDrawable(resources, R.drawable.shape_gray_bac5, null)
            } else {
                ResourcesCompat.getDrawable(resources, R.drawable.shape_gray_bac5, null)
            }
        }
    }

    /**
     * Starts the spinner, reads the intent extras, wires the adapter and then calls loadUserInfo,
     * which chains into loadModuleConfig. The product list appears only after both of those
     * requests succeed.
     */
    override fun initData() {
        // 状态栏占位高度
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            ImmersionBar.getStatusBarHeight(this)
        )
        // Gives the placeholder view the status bar height reported by ImmersionBar, so the
        // content below starts under the status bar.
        binding.viewStatusBar.layoutParams = params
        //旋转动画效果
        rotateAnimator = ObjectAnimator.ofFloat(binding.ivLoading, "rotation", 360f)
        rotateAnimator!!.run {
            duration = 1000
            // The spinner runs until it is cancelled in onDestroy.
            repeatCount = ObjectAnimator.INFINITE
            interpolator = DecelerateInterpolator()
            start()
        }

        // When an extra is missing, detailsModels and agreementJson end up null and node stays at
        // -1.
        if (intent != null) {
            detailsModels = intent.getStringExtra("jsonArray1")
            agreementJson = intent.getStringExtra("jsonArray2")
            node = intent.getIntExtra("node", -1)
        }
        productsAdapter = ProductsAdapter(this)
        binding.rvProducts.layoutManager = LinearLayoutManager(this)
        binding.rvProducts.adapter = productsAdapter
        // Created ahead of time; checkSignFlag replaces it with a fresh instance before anything
        // shows it.
        signContractDialog = SignContractDialog(this)
        // Posted to the main thread's queue, so it runs after initData returns instead of during
        // setup.
        Handler().post {
            binding.layoutNotice.tvNotice.isSelected = true
        }
        // Builds the notice from two font-coloured HTML segments, the first in blue and the second
        // in grey.
        binding.tvTips.text = Html.fromHtml(
            "<font color=\"#0335AD\">" +
                    "\t\t\t\t" +
                    "根据您的资质暂未获得金商贷(自营)审批额度" +
                    "</font>" +
                    "<font color=\"#949494\">" +
                    "为您匹配其他的产品，具体以最终审批通过结果为您提供贷款的产品及机构为准。" +
                    "</font>"
        )
        // Starts the request chain: the profile first, then the module config, then the product
        // list.
        loadUserInfo()
        //埋点
        EventTracker.track(
            this,
            kv,
            1,
            "推荐产品（一键多推）",
            1,
            "e_o_plat_sug",
            "e_page"
        )
    }

    /**
     * Fetches the page's module configuration, encrypted in both directions, and uses it to fill
     * the agreement lists before building the product list from the intent JSON. It runs only
     * after the profile query succeeds, so platformName and platformCode are already set when
     * links are built later.
     */
    private fun loadModuleConfig() {
        // When AppHelper.warnIfProxy returns true, nothing is sent and the loading view is never
        // shown.
        if (AppHelper.warnIfProxy(this)) return
        binding.llLoading.visibility = View.VISIBLE
        val map = JSONObject()
        map.put("client", "android")
        map.put("source", "1")
        map.put("userId", kv.decodeString("USER_ID", ""))
        map.put("channelId", kv.decodeString("USER_CHANNEL", ""))
        map.put("moduleKey", "normalProductList")
        // Serialises the request fields into a single JSON string.
        val pushMoreApplicationsVo = map.toString()
        // Removes every backslash that JSON escaping put into the string, before the string is
        // encrypted.
        val splicingData =
            pushMoreApplicationsVo.replace("\\", "")
        val encryptData = CipherUtils.encrypt(
            splicingData,
            CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY)
        )
        // Sends the ciphertext as the form field data. Unlike every other request in this class,
        // it carries no Authorization header.
        HttpClient.post()
            .url(
                "https://www.lender.example/api/user/engine/selectModuleConfig"
            )
            .addParams("data", encryptData)
            .build()
            .execute(object : HttpCallback() {
                // On a network failure only the loading view is hidden, and the product list stays
                // empty.
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("renderPageError").e("$e")
                    binding.llLoading.visibility = View.GONE
                }

                override fun onResponse(response: String, id: Int) {
                    Logger.log(3, response)
                    val baseBean =
                        GsonHolder.gson().fromJson(
                            response,
                            BaseBean::class.java
                        )
                    // A null status matches none of the listed values and falls through to the
                    // else branch.
                    when (baseBean.status?.toInt()) {
                        1 -> {
                            // The response data is ciphertext and is decrypted with the key from
                            // decryptKey before it is parsed.
                            val decryptData =
                                CipherUtils.decrypt(
                                    baseBean.data,
                                    CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY)
                                )
                            Logger.log(3, decryptData)

                            val pushMoreRenderBean =
                                GsonHolder.gson().fromJson(
                                    decryptData,
                                    PushMoreRenderBean::class.java
                                )
                            // Only components whose componentKey is platformAgreement contribute.
                            // Each of their attributes becomes a ProtocolsBean that goes into
                            // agreementList and into exactly one of extraAgreement or
                            // rightAgreement.
                            if (pushMoreRenderBean.components != null && pushMoreRenderBean.components!!.size > 0) {
                                for (j in pushMoreRenderBean.components!!.indices) {
                                    //平台协议
                                    if (pushMoreRenderBean.components!![j].componentKey.equals("platformAgreement")) {
                                        if (pushMoreRenderBean.components!![j].componentAttributes != null && pushMoreRenderBean.components!![j].componentAttributes!!.size > 0) {
                                            for (k in pushMoreRenderBean.components!![j].componentAttributes!!.indices) {
                                                val protocolsBean =
                                                    ProtocolsBean()
                                                protocolsBean.title =
                                                    pushMoreRenderBean.components!![j].componentAttributes!![k].title
                                                protocolsBean.link =
                                                    pushMoreRenderBean.components!![j].componentAttributes!![k].link
                                                protocolsBean.agreeType =
                                                    pushMoreRenderBean.components!![j].componentAttributes!![k].agreeType
                                                // Example: attributes with agreeType 6, 3 and null
                                                // put one bean into extraAgreement and two into
                                                // rightAgreement, and all three into agreementList.
                                                if (pushMoreRenderBean.components!![j].componentAttributes!![k].agreeType != null && pushMoreRenderBean.components!![j].componentAttributes!![k].agreeType == 6) {
                                                    extraAgreement.add(
                                                        protocolsBean
                                                    )
                                                } else {
                                                    rightAgreement.add(
                                                        protocolsBean
                                                    )
                                                }
                                                agreementList.add(
                                                    protocolsBean
                                                )
                                            }
                                        }
                                    }
                                }
                            }

                            // Parsing the intent JSON here, after the config, means
                            // initDefaultData sees the config agreements already in agreementList.
                            // If either parse throws, the error is printed and initDefaultData is
                            // skipped, leaving the list empty. The loading view is hidden first,
                            // so it does not stay up in that case.
                            try {
                                binding.llLoading.visibility = View.GONE
                                val gson1 = Gson()
                                val productsType =
                                    object :
                                        TypeToken<ArrayList<PullListOfProductsBean.DetailsModel>>() {}.type
                                dataArr = gson1.fromJson(
                                    detailsModels,
                                    productsType
                                )
                                val gson2 = Gson()
                                val protocolsType =
                                    object :
                                        TypeToken<ArrayList<PullListOfProductsBean.AgreementModel>>() {}.type
                                aggJsonList = gson2.fromJson(
                                    agreementJson,
                                    protocolsType
                                )

                                Logger.log(3, Gson().toJson(dataArr))
                                Logger.log(3, Gson().toJson(aggJsonList))
                                initDefaultData()
                            } catch (ie: Exception) {
                                ie.printStackTrace()
                            }
                        }
                        // Statuses 11, 12 and 13 end the session. Stored login data is cleared and
                        // the login screen is opened with CLEAR_TASK and NEW_TASK, which removes
                        // this screen and the rest of its task.
                        11, 12, 13 -> {
                            //埋点
                            kv.encode("EventFrom", "推荐产品（一键多推）")
                            //登录信息过期
                            val tipDialog =
                                TipDialog(this@BorrowingOptionsAty)
                            tipDialog.show("登录信息过期，请重新登录", -1)
                            tipDialog.cancel()
                            //清除缓存
                            AccountManager.clearLogin(kv)

                            val intent = Intent(this@BorrowingOptionsAty, LoginAty::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }
                        else -> {
                            // Any other status hides the loading view and passes the server
                            // message, if there is one, to TipDialog.
                            binding.llLoading.visibility = View.GONE
                            val tipDialog =
                                TipDialog(this@BorrowingOptionsAty)
                            if (baseBean.msg != null) {
                                tipDialog.show(baseBean.msg!!, -1)
                            }
                            tipDialog.cancel()
                        }
                    }
                }
            })
    }

    // 判断是否选中了
    fun hasSelectedPlatform(): Boolean {
        // Returns true when at least one flag is true. An empty list, or flags that are all false
        // or null, gives false.
        return pushMoreSelecteds.any { it.isSelected == true }
    }

    /**
     * Builds the consent sentence: an 8-character fixed prefix followed by every title in
     * agreementList. The prefix is coloured black and consecutive title ranges become clickable,
     * with offsets taken as running sums of title lengths. Example: titles of length 6 and 8 give
     * clickable ranges from 8 to 14 and from 14 to 22. It is called again whenever the institution
     * agreement entry is added or removed.
     */
    fun getAgreementTips() {
        val ssb = SpannableStringBuilder()
        ssb.append("本人已阅读并同意")
        for (i in agreementList.indices) {
            ssb.append(agreementList[i].title)
        }
        // Colours only the 8 characters of the prefix; the title spans below therefore all start
        // counting at offset 8.
        ssb.setSpan(
            ForegroundColorSpan(Color.parseColor("#000000")),
            0,
            8,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Each branch sets one span per title, all of the same AgreementClickSpan type, so every
        // title opens the same agreement screen.
        if (agreementList.size == 1) {
            ssb.setSpan(
                AgreementClickSpan(),
                8,
                8 + agreementList[0].title!!.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        } else if (agreementList.size == 2) {
            ssb.setSpan(
                AgreementClickSpan(),
                8,
                8 + agreementList[0].title!!.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                AgreementClickSpan(), 8 + agreementList[0].title!!.length,
                8 + agreementList[0].title!!.length + agreementList[1].title!!.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        } else if (agreementList.size == 3) {
            ssb.setSpan(
                AgreementClickSpan(),
                8,
                8 + agreementList[0].title!!.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                AgreementClickSpan(), 8 + agreementList[0].title!!.length,
                8 + agreementList[0].title!!.length + agreementList[1].title!!.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                AgreementClickSpan(),
                8 + agreementList[0].title!!.length + agreementList[1].title!!.length,
                8 + agreementList[0].title!!.length + agreementList[1].title!!.length + agreementList[2].title!!.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        } else if (agreementList.size == 4) {
            ssb.setSpan(
                AgreementClickSpan(),
                8,
                8 + agreementList[0].title!!.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                AgreementClickSpan(), 8 + agreementList[0].title!!.length,
                8 + agreementList[0].title!!.length + agreementList[1].title!!.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                AgreementClickSpan(),
                8 + agreementList[0].title!!.length + agreementList[1].title!!.length,
                8 + agreementList[0].title!!.length + agreementList[1].title!!.length + agreementList[2].title!!.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                AgreementClickSpan(),
                8 + agreementList[0].title!!.length + agreementList[1].title!!.length + agreementList[2].title!!.length,
                8 + agreementList[0].title!!.length + agreementList[1].title!!.length + agreementList[2].title!!.length + agreementList[3].title!!.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        } else if (agreementList.size > 4) {
            ssb.setSpan(
                AgreementClickSpan(),
                8,
                8 + agreementList[0].title!!.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                AgreementClickSpan(), 8 + agreementList[0].title!!.length,
                8 + agreementList[0].title!!.length + agreementList[1].title!!.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                AgreementClickSpan(),
                8 + agreementList[0].title!!.length + agreementList[1].title!!.length,
                8 + agreementList[0].title!!.length + agreementList[1].title!!.length + agreementList[2].title!!.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                AgreementClickSpan(),
                8 + agreementList[0].title!!.length + agreementList[1].title!!.length + agreementList[2].title!!.length,
                8 + agreementList[0].title!!.length + agreementList[1].title!!.length + agreementList[2].title!!.length + agreementList[3].title!!.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                AgreementClickSpan(),
                8 + agreementList[0].title!!.length + agreementList[1].title!!.length + agreementList[2].title!!.length + agreementList[3].title!!.length,
                8 + agreementList[0].title!!.length + agreementList[1].title!!.length + agreementList[2].title!!.length + agreementList[3].title!!.length + agreementList[4].title!!.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // LinkMovementMethod makes the TextView deliver taps to the ClickableSpan ranges. The
        // transparent highlight keeps a tapped range from being tinted.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.highlightColor = resources.getColor(android.R.color.transparent)
        binding.tvAgreement.text = ssb
    }

    /**
     * Clickable span for one title in the consent sentence. A tap records the event and opens the
     * agreement screen with request code 600, passing both raw JSON extras.
     */
    inner class AgreementClickSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            //埋点
            EventTracker.track(
                this@BorrowingOptionsAty,
                kv,
                1,
                "推荐产品（一键多推）",
                2,
                "e_o_plat_sug",
                "e_agrt",
                "btn_name",
                "点击协议"
            )
            kv.encode("EventFrom", "推荐产品（一键多推）")
            // myId is non-empty once initDefaultData has run, and later whenever any product is
            // selected, and it is passed as myPlatformId. With myId empty, the screen opens with
            // an empty value only while the agreement row is visible; otherwise the tap does
            // nothing.
            if (myId.isNotEmpty()) {
                val intent =
                    Intent(this@BorrowingOptionsAty, PushMoreAgreementAty::class.java)
                intent.putExtra("jsonArray1", detailsModels)
                intent.putExtra("jsonArray2", agreementJson)
                intent.putExtra("myPlatformId", myId)
                startActivityForResult(intent, 600)
            } else {
                if (binding.llAgreement.visibility == View.VISIBLE) {
                    val intent =
                        Intent(this@BorrowingOptionsAty, PushMoreAgreementAty::class.java)
                    intent.putExtra("jsonArray1", detailsModels)
                    intent.putExtra("jsonArray2", agreementJson)
                    intent.putExtra("myPlatformId", "")
                    startActivityForResult(intent, 600)
                }
            }
        }

        /**
         * Draws the title ranges in blue and drops the default link underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = (Color.parseColor("#0335AD"))
            ds.isUnderlineText = false
        }
    }

    /**
     * Builds the full list of agreements the user accepted and uploads it, only logging the
     * result. It makes one group per id in myId titled after the matching product, copies that
     * group's agreements from aggJsonList, adds a personalised copy of each extra agreement, and
     * flattens everything after rightAgreement. Every caller invokes submitOneKeyPush right after,
     * so the two requests run independently, with no order between their responses.
     */
    fun submitAgreements() {
        // Cleared first, so repeated submissions do not keep entries from earlier calls.
        allAgreements.clear()
        allAgreements.addAll(rightAgreement)
        val fatherIdArray = ArrayList<String>()
        // Example: myId "3,9" becomes the ids 3 and 9. An empty myId yields no groups, so only
        // rightAgreement is uploaded.
        if (myId.isNotEmpty()) {
            val fatherIdAy = myId.split(",")
            if (fatherIdAy.isNotEmpty()) {
                for (i in fatherIdAy.indices) {
                    fatherIdArray.add(fatherIdAy[i])
                }
            }
        }
        Logger.log(3, Gson().toJson(fatherIdArray))
        val searchAggModel = ArrayList<PullListOfProductsBean.AgreementModel>()
        // Both branches below give one group per id, with the id as platformId. The title is the
        // name of the first product whose id, or whose fatherId when the id is null or empty,
        // equals that id, followed by a fixed suffix. A product with no match leaves the title
        // unset.
        if (aggJsonList.size > 0) {
            for (i in fatherIdArray.indices) {
                if (aggJsonList.size > 0) {
                    if (fatherIdArray[i] == aggJsonList[0].platformId) {
                        val agreementModel = PullListOfProductsBean.AgreementModel()
                        agreementModel.platformId = aggJsonList[0].platformId
                        for (j in dataArr.indices) {
                            if (dataArr[j].id == null || dataArr[j].id.toString().isEmpty()) {
                                if (aggJsonList[0].platformId == dataArr[j].fatherId) {
                                    agreementModel.title =
                                        "${dataArr[j].name}相关协议"
                                    break
                                }
                            } else {
                                if (aggJsonList[0].platformId == dataArr[j].id) {
                                    agreementModel.title =
                                        "${dataArr[j].name}相关协议"
                                    break
                                }
                            }
                        }
                        agreementModel.agreementVoList =
                            ArrayList<PullListOfProductsBean.AgreementVo>()
                        searchAggModel.add(agreementModel)
                    } else {
                        val agreementModel = PullListOfProductsBean.AgreementModel()
                        agreementModel.platformId = fatherIdArray[i]
                        for (j in dataArr.indices) {
                            if (dataArr[j].id == null || dataArr[j].id.toString().isEmpty()) {
                                if (fatherIdArray[i] == dataArr[j].fatherId) {
                                    agreementModel.title =
                                        "${dataArr[j].name}相关协议"
                                    break
                                }
                            } else {
                                if (fatherIdArray[i] == dataArr[j].id) {
                                    agreementModel.title =
                                        "${dataArr[j].name}相关协议"
                                    break
                                }
                            }
                        }
                        agreementModel.agreementVoList =
                            ArrayList<PullListOfProductsBean.AgreementVo>()
                        searchAggModel.add(agreementModel)
                    }
                }
            }
        } else {
            for (i in fatherIdArray.indices) {
                val agreementModel = PullListOfProductsBean.AgreementModel()
                agreementModel.platformId = fatherIdArray[i]
                for (j in dataArr.indices) {
                    if (dataArr[j].id == null || dataArr[j].id.toString().isEmpty()) {
                        if (fatherIdArray[i] == dataArr[j].fatherId) {
                            agreementModel.title = "${dataArr[j].name}相关协议"
                            break
                        }
                    } else {
                        if (fatherIdArray[i] == dataArr[j].id) {
                            agreementModel.title = "${dataArr[j].name}相关协议"
                            break
                        }
                    }
                }
                agreementModel.agreementVoList = ArrayList<PullListOfProductsBean.AgreementVo>()
                searchAggModel.add(agreementModel)
            }
        }
        Logger.log(3, Gson().toJson(searchAggModel))
        // Copies each aggJsonList group's agreements into the group with the same platformId.
        // Groups from the intent whose platform the user did not select are skipped.
        if (aggJsonList.size > 0) {
            for (i in aggJsonList.indices) {
                for (j in searchAggModel.indices) {
                    if (aggJsonList[i].platformId == searchAggModel[j].platformId) {
                        if (aggJsonList[i].agreementVoList != null) {
                            if (aggJsonList[i].agreementVoList!!.size > 0) {
                                for (k in aggJsonList[i].agreementVoList!!.indices) {
                                    val agreementVo = PullListOfProductsBean.AgreementVo()
                                    agreementVo.platformId =
                                        aggJsonList[i].agreementVoList!![k].platformId
                                    agreementVo.agreeType =
                                        aggJsonList[i].agreementVoList!![k].agreeType
                                    agreementVo.title = aggJsonList[i].agreementVoList!![k].title
                                    agreementVo.link = aggJsonList[i].agreementVoList!![k].link
                                    searchAggModel[j].agreementVoList?.add(agreementVo)
                                }
                            }
                        }
                    }
                }
            }
        }

        Logger.log(3, Gson().toJson(searchAggModel))
        //为每个平台添加额外协议
        if (extraAgreement.size > 0) {
            for (i in searchAggModel.indices) {
                for (j in extraAgreement.indices)
                    for (n in dataArr.indices) {
                        if (dataArr[n].id == null || dataArr[n].id.toString().isEmpty()) {
                            if (searchAggModel[i].platformId == dataArr[n].fatherId) {
                                val agreementVo = PullListOfProductsBean.AgreementVo()
                                agreementVo.platformId = searchAggModel[i].platformId
                                agreementVo.agreeType = extraAgreement[j].agreeType
                                agreementVo.title = extraAgreement[j].title
                                // The parameters are appended with & when the link already holds a
                                // ? and with ? otherwise, so they either extend an existing query
                                // or start a new one.
                                if ("${extraAgreement[j].link}".contains("?")) {
                                    agreementVo.link =
                                        "${extraAgreement[j].link}&name=${platformName}&userId=${kv.decodeString(
                                            "USER_ID",
                                            ""
                                        )}&mobilePhone=${kv.decodeString("USER_MOBILE", "")}&idNumber=${platformCode}&company=${dataArr[n].companyName}&companyPhone=${dataArr[n].contactInfo}&companyheader=${dataArr[n].contactName}&companyAddress=${dataArr[n].companyAddress}&applyTime=${
                                            AppHelper.formatDate(
                                                System.currentTimeMillis(),
                                                "yyyy-MM-dd"
                                            )
                                        }&date=${
                                            AppHelper.formatDate(
                                                System.currentTimeMillis(),
                                                "yyyy-MM-dd"
                                            )
                                        }"
                                } else {
                                    agreementVo.link =
                                        "${extraAgreement[j].link}?name=${platformName}&userId=${kv.decodeString(
                                            "USER_ID",
                                            ""
                                        )}&mobilePhone=${kv.decodeString("USER_MOBILE", "")}&idNumber=${platformCode}&company=${dataArr[n].companyName}&companyPhone=${dataArr[n].contactInfo}&companyheader=${dataArr[n].contactName}&companyAddress=${dataArr[n].companyAddress}&applyTime=${
                                            AppHelper.formatDate(
                                                System.currentTimeMillis(), "yyyy-MM-dd"
                                            )
                                        }&date=${
                                            AppHelper.formatDate(
                                                System.currentTimeMillis(), "yyyy-MM-dd"
                                            )
                                        }"
                                }
                                searchAggModel[i].agreementVoList?.add(agreementVo)
                            }
                        } else {
                            if (searchAggModel[i].platformId == dataArr[n].id) {
                                val agreementVo = PullListOfProductsBean.AgreementVo()
                                agreementVo.platformId = searchAggModel[i].platformId
                                agreementVo.agreeType = extraAgreement[j].agreeType
                                agreementVo.title = extraAgreement[j].title
                                if ("${extraAgreement[j].link}".contains("?")) {
                                    agreementVo.link =
                                        "${extraAgreement[j].link}&name=${platformName}&userId=${kv.decodeString(
                                            "USER_ID",
                                            ""
                                        )}&mobilePhone=${kv.decodeString("USER_MOBILE", "")}&idNumber=${platformCode}&company=${dataArr[n].companyName}&companyPhone=${dataArr[n].contactInfo}&companyheader=${dataArr[n].contactName}&companyAddress=${dataArr[n].companyAddress}&applyTime=${
                                            AppHelper.formatDate(
                                                System.currentTimeMillis(),
                                                "yyyy-MM-dd"
                                            )
                                        }&date=${
                                            AppHelper.formatDate(
                                                System.currentTimeMillis(),
                                                "yyyy-MM-dd"
                                            )
                                        }"
                                } else {
                                    agreementVo.link =
                                        "${extraAgreement[j].link}?name=${platformName}&userId=${kv.decodeString(
                                            "USER_ID",
                                            ""
                                        )}&mobilePhone=${kv.decodeString("USER_MOBILE", "")}&idNumber=${platformCode}&company=${dataArr[n].companyName}&companyPhone=${dataArr[n].contactInfo}&companyheader=${dataArr[n].contactName}&companyAddress=${dataArr[n].companyAddress}&applyTime=${
                                            AppHelper.formatDate(
                                                System.currentTimeMillis(), "yyyy-MM-dd"
                                            )
                                        }&date=${
                                            AppHelper.formatDate(
                                                System.currentTimeMillis(), "yyyy-MM-dd"
                                            )
                                        }"
                                }
                                searchAggModel[i].agreementVoList?.add(agreementVo)
                            }
                        }
                    }

            }
        }
        Logger.log(3, Gson().toJson(searchAggModel))
        // Flattens the groups into ProtocolsBean entries after rightAgreement, recording each
        // agreement's platformId as its productId.
        for (i in searchAggModel.indices) {
            if (searchAggModel[i].agreementVoList != null && searchAggModel[i].agreementVoList!!.size > 0) {
                for (j in searchAggModel[i].agreementVoList!!.indices) {
                    val item = ProtocolsBean()
                    item.title = searchAggModel[i].agreementVoList!![j].title
                    item.link = searchAggModel[i].agreementVoList!![j].link
                    item.agreeType = searchAggModel[i].agreementVoList!![j].agreeType
                    item.productId = searchAggModel[i].agreementVoList!![j].platformId
                    allAgreements.add(item)
                }
            }
        }
        Logger.log(3, Gson().toJson(allAgreements))
        val incomingProtocolBean = IncomingProtocolBean()
        val voList = ArrayList<IncomingProtocolBean.IncomingProtocolModel>()
        for (i in allAgreements.indices) {
            val vo = IncomingProtocolBean.IncomingProtocolModel()
            vo.userId = kv.decodeString("USER_ID", "")
            vo.content = allAgreements[i].link
            vo.title = allAgreements[i].title
            // A null agreeType is sent as the type "8".
            vo.type =
                if (allAgreements[i].agreeType != null) "${allAgreements[i].agreeType}" else "8"
            vo.productId =
                allAgreements[i].productId
            voList.add(vo)
        }
        incomingProtocolBean.voList = voList
        Logger.log(3, Gson().toJson(incomingProtocolBean))
        // Sent as a JSON body with the stored token as a bearer header. ProtocolCallback only logs
        // the outcome, and nothing waits on it.
        HttpClient.postString()
            .url("https://www.lender.example/api/user/App/add/userAgreement")
            .addHeader("Authorization", "Bearer ${kv.decodeString("TOKEN", "")}")
            .content(Gson().toJson(incomingProtocolBean))
            .mediaType(MediaTypes.parse("application/json; charset=utf-8"))
            .build()
            .execute(ProtocolCallback())
    }

    /**
     * 上传协议
     */
    private class ProtocolCallback : HttpCallback() {
        /**
         * Failures are only logged; the push request that follows is sent regardless.
         */
        override fun onError(call: HttpCall?, e: Exception?, id: Int) {
            Logger.tag("addProtocolError").e("$e")
        }

        override fun onResponse(response: String, id: Int) {
            Logger.log(3, response)
        }
    }

    /**
     * Turns dataArr into the selection list, seeds myPlatformId and myId with every product, adds
     * the institution agreement entry and hands the list to the adapter. It runs once, from the
     * module config response. With an empty dataArr all of this is skipped and only the consent
     * sentence is built from the config agreements.
     */
    fun initDefaultData() {
        if (dataArr.size > 0) {
            for (i in dataArr.indices) {
                // Every product starts unselected, and flags are appended in dataArr order, which
                // keeps them index-aligned with the adapter rows.
                val detailsBean = PushMoreSelectedBean()
                detailsBean.id = dataArr[i].id
                detailsBean.fatherId = dataArr[i].fatherId
                detailsBean.platformType = dataArr[i].platformType
                detailsBean.isFace = dataArr[i].isFace
                detailsBean.isSelected = false
                pushMoreSelecteds.add(detailsBean)
                myPlatformId = "$myPlatformId${dataArr[i].id},"
                // Example: a product with id 3 followed by one with a null id and fatherId 9
                // builds "3,9," here, which is trimmed to "3,9" below.
                myId =
                    "$myId${if (dataArr[i].id == null || dataArr[i].id.toString().isEmpty()) "${dataArr[i].fatherId}," else "${dataArr[i].id},"}"
            }
            // Drops the single trailing comma the loop leaves behind.
            if (myPlatformId.isNotEmpty()) {
                if (myPlatformId.last().toString() == ",") {
                    myPlatformId =
                        myPlatformId.substring(0, myPlatformId.length - 1)
                }
            }
            if (myId.isNotEmpty()) {
                if (myId.last().toString() == ",") {
                    myId =
                        myId.substring(0, myId.length - 1)
                }
            }

            val bean = ProtocolsBean()
            bean.title = "《机构授权协议》"
            agreementList.add(bean)
            productsAdapter.updateProducts(dataArr)
            // Loads the select-all icon as an animated GIF with Glide.
            Glide.with(this)
                .asGif()
                .load(R.drawable.iv_all_select)
                .into(binding.ivAllSelect)
        }
        if (agreementList.size > 0) {
            getAgreementTips()
        }
    }

    /**
     * Request 600 is the agreement screen and 670 the liveness screen, and each counts only when
     * the result code equals its request code. Returning from liveness shows the loading view
     * again and resumes the chain at the device and location upload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 600 && resultCode == 600) {
            // Setting the box here fires its listener, which recolours the submit button.
            binding.cbAgreement.isChecked = true
        } else if (requestCode == 670 && resultCode == 670) {
            binding.llLoading.visibility = View.VISIBLE
            submitPlatformUserInfo()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The back row shares the double-click stamp with the submit button and opens the exit
            // confirmation instead of finishing the screen directly.
            R.id.ll_back -> {
                // 防止重复点击
                if (isDoubleClick) return
                //埋点
                EventTracker.track(
                    this,
                    kv,
                    1,
                    "推荐产品（一键多推）",
                    2,
                    "e_o_plat_sug",
                    "e_btn",
                    "btn_name",
                    "返回按钮"
                )
                //埋点
                EventTracker.track(
                    this,
                    kv,
                    1,
                    "推荐产品（一键多推）",
                    2,
                    "e_o_plat_sug",
                    "e_open_stay_popup"
                )
                ExitConfirmDialog(this).show()
            }
            R.id.ll_allSelect -> {
                // The row toggles the select-all box itself, then sets every product flag to match
                // it and rebuilds both id strings from the flags.
                binding.cbAllSelect.isChecked = !binding.cbAllSelect.isChecked
                if (binding.cbAllSelect.isChecked) {
                    //埋点
                    EventTracker.track(
                        this,
                        kv,
                        1,
                        "推荐产品（一键多推）",
                        2,
                        "e_o_plat_sug",
                        "e_btn",
                        "btn_name",
                        "全选勾选"
                    )
                    for (i in pushMoreSelecteds.indices) {
                        pushMoreSelecteds[i].isSelected = true
                    }
                } else {
                    //埋点
                    EventTracker.track(
                        this,
                        kv,
                        1,
                        "推荐产品（一键多推）",
                        2,
                        "e_o_plat_sug",
                        "e_btn",
                        "btn_name",
                        "全选取消勾选"
                    )
                    for (i in pushMoreSelecteds.indices) {
                        pushMoreSelecteds[i].isSelected = false
                    }
                }
                // Example: flags true, false and true over ids 3, 5 and 7 give both myPlatformId
                // and myId the value "3,7". With every flag false, both become empty.
                try {
                    //获取选择了的产品
                    myPlatformId = ""
                    for (i in pushMoreSelecteds.indices) {
                        if (pushMoreSelecteds[i].isSelected == true) {
                            myPlatformId = "$myPlatformId${pushMoreSelecteds[i].id},"
                        }
                    }
                    if (myPlatformId.isNotEmpty()) {
                        if (myPlatformId.last().toString() == ",") {
                            myPlatformId =
                                myPlatformId.substring(0, myPlatformId.length - 1)
                        }
                    }
                    //获取选择了的服务商id
                    myId = ""
                    for (i in pushMoreSelecteds.indices) {
                        if (pushMoreSelecteds[i].isSelected == true) {
                            myId =
                                "$myId${if (pushMoreSelecteds[i].id == null || pushMoreSelecteds[i].id.toString().isEmpty()) "${pushMoreSelecteds[i].fatherId}," else "${pushMoreSelecteds[i].id},"}"
                        }
                    }
                    if (myId.isNotEmpty()) {
                        if (myId.last().toString() == ",") {
                            myId =
                                myId.substring(0, myId.length - 1)
                        }
                    }
                } catch (ie: Exception) {
                    ie.printStackTrace()
                }
                // Rebinding every row runs the adapter's bind logic, which shows or hides the
                // agreement row and adds or removes the institution agreement.
                productsAdapter.notifyDataSetChanged()
            }
            R.id.tv_myClick -> {
                // Tapping the text toggles the agreement box, and the box's listener then updates
                // the submit button.
                binding.cbAgreement.isChecked = !binding.cbAgreement.isChecked
                if (binding.cbAgreement.isChecked) {
                    //埋点
                    EventTracker.track(
                        this,
                        kv,
                        1,
                        "推荐产品（一键多推）",
                        2,
                        "e_o_plat_sug",
                        "e_btn",
                        "btn_name",
                        "勾选协议"
                    )
                } else {
                    //埋点
                    EventTracker.track(
                        this,
                        kv,
                        1,
                        "推荐产品（一键多推）",
                        2,
                        "e_o_plat_sug",
                        "e_btn",
                        "btn_name",
                        "取消勾选"
                    )
                }
            }
            // The checks run in this order: repeat tap, at least one selected product, agreement
            // box. No request is sent until all three pass.
            R.id.tv_getMoney -> {
                // 防止用户多次点击
                if (isDoubleClick) {
                    return
                }
                //埋点
                EventTracker.track(
                    this,
                    kv,
                    1,
                    "推荐产品（一键多推）",
                    2,
                    "e_o_plat_sug",
                    "e_btn",
                    "btn_name",
                    binding.tvGetMoney.text.toString()
                )

                if (!hasSelectedPlatform()) {
                    Toast.makeText(this, "请至少选择一个产品", Toast.LENGTH_SHORT).show()
                    return
                }
                if (!binding.cbAgreement.isChecked) {
                    Toast.makeText(this, "请阅读并勾选页面协议", Toast.LENGTH_SHORT)
                        .show()
                    return
                }

                // A single selected product with isFace 1 routes the whole submission through the
                // liveness check first.
                var isFace = 0 //0不需要人脸识别，1需要人脸识别
                for (i in pushMoreSelecteds.indices) {
                    if (pushMoreSelecteds[i].isSelected == true && pushMoreSelecteds[i].isFace != null && pushMoreSelecteds[i].isFace == 1) {
                        isFace = 1
                        break
                    }
                }

                // The loading view stays up until a callback later in the chain hides it.
                binding.llLoading.visibility = View.VISIBLE
                if (isFace != 0) {
                    queryUserInfoForLiveness()
                } else {
                    submitPlatformUserInfo()
                }
            }
        }
    }

    /**
     * 查询是否需要电子签
     */
    fun checkSignFlag() {
        // Asks the server whether an e-sign step is needed. Data "1" shows a new non-cancelable
        // SignContractDialog, whose onCreate sends the sign request, and any other data submits
        // the agreements and the push directly. Only status 1 is acted on, and a network error is
        // only logged.
        if (AppHelper.warnIfProxy(this)) return
        HttpClient.get()
            .url("https://www.lender.example/api/user/multiPush/querySignFlag")
            .addHeader("Authorization", "Bearer ${kv.decodeString("TOKEN", "")}")
            .build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("isElectronicSignatureError").e("$e")
                }

                override fun onResponse(response: String, id: Int) {
                    Logger.log(3, response)
                    val baseBean =
                        GsonHolder.gson().fromJson(
                            response,
                            BaseBean::class.java
                        )
                    when (baseBean.status?.toInt()) {
                        1 -> {
                            if (baseBean.data == "1") {
                                //电子签，弹窗提示
                                signContractDialog = SignContractDialog(this@BorrowingOptionsAty).apply { show() }
                            } else {
                                //一键多推
                                submitAgreements()
                                submitOneKeyPush()
                            }
                        }
                    }
                }
            })
    }

    //一键多推
    fun submitOneKeyPush() {
        // Sends the final application as a JSON body with the bearer token. The body holds the
        // selected products' ids as integers, the node from the intent and fixed flag,
        // matchRegister and appType values.
        try {
            if (AppHelper.warnIfProxy(this)) return
            val pushMoreApplicationsVo =
                PushMoreApplicationsVo()
            val platformIds = ArrayList<Int>()
            for (i in pushMoreSelecteds.indices) {
                if (pushMoreSelecteds[i].isSelected == true) {
                    // This uses the raw id, not the fatherId fallback that myId uses. A null or
                    // non-numeric id makes toInt throw, and the outer catch then drops the push
                    // with no request and shows a message.
                    platformIds.add("${pushMoreSelecteds[i].id}".toInt())
                }
            }
            pushMoreApplicationsVo.platformIdList = platformIds
            // These three values are constants sent with every push; only the id list and node
            // vary.
            pushMoreApplicationsVo.flag = 13
            pushMoreApplicationsVo.matchRegister = 0
            pushMoreApplicationsVo.appType = 2
            pushMoreApplicationsVo.node = node
            HttpClient.postString()
                .url("https://www.lender.example/api/user/multiPush/oneKeyPush")
                .addHeader("Authorization", "Bearer ${kv.decodeString("TOKEN", "")}")
                .content(Gson().toJson(pushMoreApplicationsVo))
                .mediaType(MediaTypes.parse("application/json; charset=utf-8"))
                .build()
                .execute(object : HttpCallback() {
                    override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                        Logger.tag("pushMoreApplicationsError").e("$e")
                    }

                    override fun onResponse(response: String, id: Int) {
                        Logger.log(3, response)
                        val baseBean =
                            GsonHolder.gson().fromJson(
                                response,
                                BaseBean::class.java
                            )
                        // Status 1 opens the result screen with the returned data as traceId and
                        // finishes this screen. Any other status only passes the server message to
                        // TipDialog.
                        when (baseBean.status?.toInt()) {
                            1 -> {
                                //埋点
                                kv.encode("EventFrom", "推荐产品（一键多推）")
                                val intent = Intent(
                                    this@BorrowingOptionsAty,
                                    ApplicationResultAty::class.java
                                )
                                // The result screen gets only the trace value; the selections stay
                                // behind in this finished activity.
                                intent.putExtra("traceId", baseBean.data)
                                startActivity(intent)
                                finish()
                            }
                            else -> {
                                //统一提示
                                val tipDialog =
                                    TipDialog(this@BorrowingOptionsAty)
                                if (baseBean.msg != null) {
                                    tipDialog.show(baseBean.msg!!, -1)
                                }
                                tipDialog.cancel()
                            }
                        }
                    }
                })
        } catch (e: Exception) {
            // Reached before any request goes out, for example when an id is not numeric. This
            // path hides the loading view and shows a toast.
            e.printStackTrace()
            binding.llLoading.visibility = View.GONE
            Toast.makeText(this, "提交失败，请稍后重试", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 三要素验证
     */
    fun queryThreeElements() {
        // Calls the three-elements endpoint. Status 1 with data "1" continues to checkSignFlag;
        // every other answer, including any other status, goes straight to the agreement upload
        // and push. A network error is only logged, and the chain stops there.
        if (AppHelper.warnIfProxy(this)) return
        HttpClient.post()
            .url("https://www.lender.example/api/user/bestSign/threeElements")
            .addHeader("Authorization", "Bearer ${kv.decodeString("TOKEN", "")}")
            .build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("queryThreeElementsError").e("$e")
                }

                override fun onResponse(response: String, id: Int) {
                    Logger.log(3, response)
                    val baseBean =
                        GsonHolder.gson().fromJson(
                            response,
                            BaseBean::class.java
                        )
                    if (baseBean.status?.toInt() == 1 && baseBean.data == "1") {
                        //验证电子协议是否已经签署
                        checkSignFlag()
                    } else {
                        submitAgreements()
                        submitOneKeyPush()
                    }
                }
            })
    }

    /**
     * 查询是否已人脸识别
     */
    fun queryUserInfoForLiveness() {
        // Fetches the profile to learn whether face recognition is done. An isFaced of 1 goes
        // straight to submitPlatformUserInfo with the loading view still shown. Missing data or
        // any other isFaced value hides the view, sets PushMorePage in storage and starts the
        // liveness screen with request code 670.
        if (AppHelper.warnIfProxy(this)) return
        HttpClient.post()
            .url("https://www.lender.example/api/user/selectUserInfo")
            .addHeader("Authorization", "Bearer ${kv.decodeString("TOKEN", "")}")
            .build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("queryUserInfoError").e("$e")
                    // Hides the loading view, so the screen is usable again after a failed
                    // request.
                    binding.llLoading.visibility = View.GONE
                }

                override fun onResponse(response: String, id: Int) {
                    Logger.log(3, response)
                    val qub =
                        GsonHolder.gson().fromJson(
                            response,
                            QueryUserInfoBean::class.java
                        )
                    when (qub.status?.toInt()) {
                        //查询成功
                        1 -> {
                            if (qub.data == null) {
                                binding.llLoading.visibility = View.GONE
                                kv.encode("PushMorePage", true)
                                //埋点
                                kv.encode("EventFrom", "推荐产品（一键多推）")
                                // Request code 670 sends the liveness result back through
                                // onActivityResult, which resumes at submitPlatformUserInfo.
                                startActivityForResult(
                                    Intent(
                                        this@BorrowingOptionsAty,
                                        LivingBodyAty::class.java
                                    ), 670
                                )
                            } else {
                                if (qub.data!!.isFaced != null && qub.data!!.isFaced == 1) {
                                    //已经人脸识别，直接提交
                                    submitPlatformUserInfo()
                                } else {
                                    binding.llLoading.visibility = View.GONE
                                    kv.encode("PushMorePage", true)
                                    //埋点
                                    kv.encode("EventFrom", "推荐产品（一键多推）")
                                    startActivityForResult(
                                        Intent(
                                            this@BorrowingOptionsAty,
                                            LivingBodyAty::class.java
                                        ), 670
                                    )
                                }
                            }
                        }
                        else -> {
                            binding.llLoading.visibility = View.GONE
                            //统一提示
                            val tipDialog =
                                TipDialog(this@BorrowingOptionsAty)
                            if (qub.msg != null) {
                                tipDialog.show(qub.msg!!, -1)
                            }
                            tipDialog.cancel()
                        }
                    }
                }
            })
    }

    /**
     * Full-width, non-cancelable dialog shown while the e-sign request runs. It is dismissed only
     * by the callbacks in signElectronicContract.
     */
    inner class SignContractDialog(context: Context) :
        Dialog(context, R.style.DialogTransparent) {
        /**
         * 变量界面控件
         */
        private lateinit var dialogBinding: SigningDialogBinding
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            dialogBinding = SigningDialogBinding.inflate(layoutInflater)
            setContentView(dialogBinding.root)
            window!!.run {
                val layoutParams =
                    attributes
                // Widens the window to the full screen width in pixels and keeps it centred.
                layoutParams.width = context.resources.displayMetrics.widthPixels
                attributes = layoutParams
                setGravity(Gravity.CENTER)
            }
            setCancelable(false)
            // Dialog.onCreate runs only on the first show of an instance, so checkSignFlag shows a
            // new instance each time and every show sends the sign request.
            signElectronicContract()
        }
    }

    /**
     * 申请电子签，之后一键多推
     */
    fun signElectronicContract() {
        // Builds the e-sign request for platformId. Company details come from the product whose id
        // equals platformId, the last one when several match. The title and eight key-value rules
        // come from the first agreementList entry with agreeType 6; with no such entry the request
        // goes out without a title and with an empty rule list.
        if (AppHelper.warnIfProxy(this)) return
        var company: String? = ""
        var contactInfo: String? = ""
        var contactName: String? = ""
        var companyAddress: String? = ""
        for (i in dataArr.indices) {
            if (dataArr[i].id == platformId) {
                company = dataArr[i].companyName
                contactInfo = dataArr[i].contactInfo
                contactName = dataArr[i].contactName
                companyAddress = dataArr[i].companyAddress
            }
        }
        val eSignUrlVo = ESignUrlBean()
        eSignUrlVo.platformId = platformId
        val rules = ArrayList<ESignUrlBean.Rules>()
        for (i in agreementList.indices) {
            // The break after the first agreeType 6 entry means at most one set of eight rules is
            // ever built.
            if (agreementList[i].agreeType != null && agreementList[i].agreeType!! == 6) {
                eSignUrlVo.title = "${agreementList[i].title}"
                val vlItem = ESignUrlBean.Rules()
                vlItem.key = "name"
                vlItem.value = platformName
                rules.add(vlItem)
                val vlItem1 = ESignUrlBean.Rules()
                vlItem1.key = "userId"
                vlItem1.value = "${kv.decodeString("USER_ID", "")}"
                rules.add(vlItem1)
                val vlItem2 = ESignUrlBean.Rules()
                vlItem2.key = "mobilePhone"
                vlItem2.value = "${kv.decodeString("USER_MOBILE", "")}"
                rules.add(vlItem2)
                val vlItem3 = ESignUrlBean.Rules()
                vlItem3.key = "company"
                vlItem3.value = company
                rules.add(vlItem3)
                val vlItem4 = ESignUrlBean.Rules()
                vlItem4.key = "companyPhone"
                vlItem4.value = contactInfo
                rules.add(vlItem4)
                val vlItem5 = ESignUrlBean.Rules()
                vlItem5.key = "companyheader"
                vlItem5.value = contactName
                rules.add(vlItem5)
                val vlItem6 = ESignUrlBean.Rules()
                vlItem6.key = "companyAddress"
                vlItem6.value = companyAddress
                rules.add(vlItem6)
                val vlItem7 = ESignUrlBean.Rules()
                vlItem7.key = "idNumber"
                vlItem7.value = platformCode
                rules.add(vlItem7)
                break
            }
        }
        eSignUrlVo.rules = rules
        Logger.log(3, Gson().toJson(eSignUrlVo))
        // The body is this JSON, sent in the form field data.
        HttpClient.post()
            .url("https://www.lender.example/api/user/bestSign/signAgreement")
            .addHeader("Authorization", "Bearer ${kv.decodeString("TOKEN", "")}")
            .addParams("data", Gson().toJson(eSignUrlVo))
            .build()
            .execute(object : HttpCallback() {
                // On failure the dialog is closed, and nothing further is sent.
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("signElectronicContractError").e("$e")
                    signContractDialog?.dismiss()
                }

                // Any response, whatever its status, closes the dialog and continues to the
                // agreement upload and push.
                override fun onResponse(response: String, id: Int) {
                    Logger.log(3, response)
                    if (signContractDialog != null && signContractDialog!!.isShowing) {
                        signContractDialog?.dismiss()
                    }
                    submitAgreements()
                    submitOneKeyPush()
                }
            })
    }

    /**
     * 提交平台用户信息
     */
    fun submitPlatformUserInfo() {
        // Uploads location, device details, the OAID stored under the imei key and myPlatformId as
        // a JSON string in the form field data. On success it either starts verification for the
        // first selected product of type 1, 2 or 5, or goes straight to the agreement upload and
        // push.
        if (AppHelper.warnIfProxy(this)) return
        val platformUserInfoVo = JSONObject()
        platformUserInfoVo.put("longitude", AppHelper.getLongitude(this@BorrowingOptionsAty))
        platformUserInfoVo.put("latitude", AppHelper.getLatitude(this@BorrowingOptionsAty))
        platformUserInfoVo.put("gpsAddress", AppHelper.getAddressDetails(this@BorrowingOptionsAty))
        platformUserInfoVo.put("gpsProvince", AppHelper.getProvince(this@BorrowingOptionsAty))
        // getCity is compared with its failure text, and an empty string is sent in that case.
        platformUserInfoVo.put("gpsCity", if (AppHelper.getCity(this@BorrowingOptionsAty) == "定位失败") "" else AppHelper.getCity(this@BorrowingOptionsAty))
        platformUserInfoVo.put("gpsDistrict", AppHelper.getDistrict(this@BorrowingOptionsAty))
        platformUserInfoVo.put("deviceModel", Build.MODEL)
        platformUserInfoVo.put("osType", "Android")
        platformUserInfoVo.put("osVersion", Build.VERSION.RELEASE)
        platformUserInfoVo.put("imei", kv.decodeString("OAID", ""))
        platformUserInfoVo.put("isDevice", "1")
        //平台id
        platformUserInfoVo.put("platformId", myPlatformId)
        HttpClient.post()
            .url("https://www.lender.example/api/platform/insertPlatformUserInfo")
            .addHeader("Authorization", "Bearer ${kv.decodeString("TOKEN", "")}")
            .addParams("data", platformUserInfoVo.toString())
            .build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("updateUserInfoApiError").e("$e")
                    binding.llLoading.visibility = View.GONE
                }

                override fun onResponse(response: String, id: Int) {
                    Logger.log(3, response)
                    // Hidden on every response, and no later step in the chain shows it again.
                    binding.llLoading.visibility = View.GONE
                    val yub =
                        GsonHolder.gson().fromJson(
                            response,
                            BaseBean::class.java
                        )
                    when (yub.status?.toInt()) {
                        1 -> {
                            //获取第一个选中了的、需要企业信息的服务商产品id
                            for (i in pushMoreSelecteds.indices) {
                                if (pushMoreSelecteds[i].isSelected == true) {
                                    val platformType = pushMoreSelecteds[i].platformType
                                    // Example: selected products of types 4, 2 and 5 stop at the
                                    // type 2 product. Its id is stored in platformId and the loop
                                    // returns, so only that product goes through
                                    // queryThreeElements.
                                    if (platformType == 1 || platformType == 2 || platformType == 5) {
                                        platformId = pushMoreSelecteds[i].id
                                        //验证
                                        queryThreeElements()
                                        return
                                    }
                                }
                            }
                            //一键多推
                            submitAgreements()
                            submitOneKeyPush()
                        }
                        // Same session-expiry handling as in loadModuleConfig: clear the stored
                        // login and reopen the login screen in a new task.
                        11, 12, 13 -> {
                            //埋点
                            kv.encode("EventFrom", "推荐产品（一键多推）")
                            //登录信息过期
                            val tipDialog =
                                TipDialog(this@BorrowingOptionsAty)
                            tipDialog.show("登录信息过期，请重新登录", -1)
                            tipDialog.cancel()
                            AccountManager.clearLogin(kv)
                            val intent = Intent(
                                this@BorrowingOptionsAty,
                                LoginAty::class.java
                            )
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }
                        else -> {
                            //统一提示
                            val tipDialog =
                                TipDialog(this@BorrowingOptionsAty)
                            if (yub.msg != null) {
                                tipDialog.show(yub.msg!!, -1)
                            }
                            tipDialog.cancel()
                        }
                    }
                }
            })
    }

    /**
     * 查询用户基础信息
     */
    fun loadUserInfo() {
        // Fetches the profile and stores the name and full ID number before calling
        // loadModuleConfig. On a status other than 1, or on a network error, the chain stops and
        // the product list never loads.
        if (AppHelper.warnIfProxy(this)) return
        HttpClient.post()
            .url("https://www.lender.example/api/user/selectUserInfo")
            .addHeader("Authorization", "Bearer ${kv.decodeString("TOKEN", "")}")
            .build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("queryUserInfoError").e("$e")
                }

                override fun onResponse(response: String, id: Int) {
                    Logger.log(3, response)
                    val qub =
                        GsonHolder.gson().fromJson(
                            response,
                            QueryUserInfoBean::class.java
                        )
                    when (qub.status?.toInt()) {
                        //查询成功
                        1 -> {
                            platformName = qub.data?.cnName
                            platformCode = qub.data?.idNumberFull
                            loadModuleConfig()
                        }
                        else -> {
                            //统一提示
                            val tipDialog =
                                TipDialog(this@BorrowingOptionsAty)
                            if (qub.msg != null) {
                                tipDialog.show(qub.msg!!, -1)
                            }
                            tipDialog.cancel()
                        }
                    }
                }
            })
    }

    /**
     * 产品的适配器
     */
    inner class ProductsAdapter(private val context: Context) :
        RecyclerView.Adapter<ProductsAdapter.ProductViewHolder>() {
        //呈现在页面的数据集合
        private var productDetails = ArrayList<PullListOfProductsBean.DetailsModel>()

        /**
         * Keeps the caller's list itself, not a copy, so the adapter reads dataArr directly.
         */
        fun updateProducts(dataArr: ArrayList<PullListOfProductsBean.DetailsModel>) {
            productDetails = dataArr
            notifyDataSetChanged()
        }

        /**
         * Fills one row, then brings page-level state in line with the selection. The agreement
         * row, the agreement box, the submit button and the institution agreement entry all follow
         * whether anything is selected.
         */
        override fun onBindViewHolder(
            viewHolder: ProductViewHolder,
            position: Int
        ) {
            val detailsBean =
                productDetails[position]
            // The logo URL is the image base URL followed by the product's logo path.
            ImageLoader.load(
                this@BorrowingOptionsAty,
                "${ApiConfig.imageBaseUrl()}${detailsBean.logo}",
                -1,
                5,
                viewHolder.logoView
            )
            viewHolder.nameView.text = detailsBean.name
            // Label by platformType: 7 gets the blue label, 4 or 9 the orange one, and anything
            // else, including null, the red one.
            if (detailsBean.platformType != null && detailsBean.platformType!! == 7) {
                viewHolder.statusView.text = "星辰自营"
                viewHolder.statusView
                    .setTextColor(context.resources.getColor(R.color.blue))
                viewHolder.statusView.background =
                    context.resources.getDrawable(R.drawable.shape_status_blue_bac5)
            } else if ((detailsBean.platformType != null && detailsBean.platformType!! == 4) || (detailsBean.platformType != null && detailsBean.platformType!! == 9)) {
                viewHolder.statusView.text = "线上办理"
                viewHolder.statusView
                    .setTextColor(context.resources.getColor(R.color.orange))
                viewHolder.statusView.background =
                    context.resources.getDrawable(R.drawable.shape_status_orange_bac5)
            } else {
                viewHolder.statusView.text = "线下核验"
                viewHolder.statusView
                    .setTextColor(context.resources.getColor(R.color.red))
                viewHolder.statusView.background =
                    context.resources.getDrawable(R.drawable.shape_status_red_bac5)
            }

            // Reads the flag at the same position, which depends on pushMoreSelecteds being in
            // dataArr order.
            viewHolder.checkBox.isChecked = pushMoreSelecteds[position].isSelected == true
            // This runs on every bind. If no product is selected, the agreement row is hidden,
            // the agreement box is unticked and the institution agreement is removed. The row
            // returns once any product is selected. Because the list starts fully
            // unselected, the first bind removes the entry that initDefaultData added.
            var hasUnselected = false
            for (i in pushMoreSelecteds.indices) {
                if (!hasSelectedPlatform()) { //没有选择
                    binding.llAgreement.visibility = View.GONE
                    binding.cbAgreement.isChecked = false
                    binding.tvGetMoney.background =
                        ResourcesCompat.getDrawable(resources, R.drawable.shape_gray_bac5, null)
                    //移除机构协议
                    for (j in agreementList.indices) {
                        if (agreementList[j].title.equals("《机构授权协议》")) {
                            agreementList.removeAt(agreementList.size - 1)
                            //刷新协议
                            getAgreementTips()
                            break
                        }
                    }
                    hasUnselected = true
                    break
                }
            }
            // With a selection, the row is shown, the button colour follows the agreement box, and
            // the institution agreement is added back once if it is missing.
            if (!hasUnselected) {
                binding.llAgreement.visibility = View.VISIBLE
                binding.tvGetMoney.background =
                    if (binding.cbAgreement.isChecked) ResourcesCompat.getDrawable(resources, R.drawable.shape_blue_bac5, null)
                    else ResourcesCompat.getDrawable(resources, R.drawable.shape_gray_bac5, null)
                // 判断是否需要添加协议
                var isEX = false
                for (j in agreementList.indices) {
                    if (agreementList[j].title.equals("《机构授权协议》")) {
                        isEX = true
                        break
                    }
                }
                if (!isEX) {
                    val bean = ProtocolsBean()
                    bean.title = "《机构授权协议》"
                    agreementList.add(bean)
                    //刷新协议
                    getAgreementTips()
                }
            }

            // The click toggles the row's own box and flag directly, then rebuilds myPlatformId
            // and myId the same way the select-all handler does.
            viewHolder.allLayout.setOnClickListener {
                if (viewHolder.checkBox.isChecked) {
                    //埋点
                    EventTracker.track(
                        this@BorrowingOptionsAty,
                        kv,
                        1,
                        "推荐产品（一键多推）",
                        2,
                        "e_o_plat_sug",
                        "e_plat",
                        "btn_name",
                        "取消选中",
                        "plat_name",
                        pushMoreSelecteds[position].id
                    )
                    viewHolder.checkBox.isChecked = false
                    pushMoreSelecteds[position].isSelected = false
                } else {
                    //埋点
                    EventTracker.track(
                        this@BorrowingOptionsAty,
                        kv,
                        1,
                        "推荐产品（一键多推）",
                        2,
                        "e_o_plat_sug",
                        "e_plat",
                        "btn_name",
                        "勾选",
                        "plat_name",
                        pushMoreSelecteds[position].id
                    )
                    viewHolder.checkBox.isChecked = true
                    pushMoreSelecteds[position].isSelected = true
                }
                try {
                    //获取选择了的产品
                    myPlatformId = ""
                    for (i in pushMoreSelecteds.indices) {
                        if (pushMoreSelecteds[i].isSelected == true) {
                            myPlatformId = "$myPlatformId${pushMoreSelecteds[i].id},"
                        }
                    }
                    if (myPlatformId.isNotEmpty()) {
                        if (myPlatformId.last().toString() == ",") {
                            myPlatformId =
                                myPlatformId.substring(0, myPlatformId.length - 1)
                        }
                    }
                    //获取选择了的服务商id
                    myId = ""
                    for (i in pushMoreSelecteds.indices) {
                        if (pushMoreSelecteds[i].isSelected == true) {
                            myId =
                                "$myId${if (pushMoreSelecteds[i].id == null || pushMoreSelecteds[i].id.toString().isEmpty()) "${pushMoreSelecteds[i].fatherId}," else "${pushMoreSelecteds[i].id},"}"
                        }
                    }
                    if (myId.isNotEmpty()) {
                        if (myId.last().toString() == ",") {
                            myId =
                                myId.substring(0, myId.length - 1)
                        }
                    }
                } catch (ie: Exception) {
                    ie.printStackTrace()
                }
                // Like the bind check above, a click shows the agreement row as soon as one
                // product is selected.
                for (i in pushMoreSelecteds.indices) {
                    if (pushMoreSelecteds[i].isSelected == true) {
                        binding.llAgreement.visibility = View.VISIBLE
                        binding.tvGetMoney.background =
                            if (binding.cbAgreement.isChecked) ResourcesCompat.getDrawable(resources, R.drawable.shape_blue_bac5, null)
                            else ResourcesCompat.getDrawable(resources, R.drawable.shape_gray_bac5, null)
                        // 判断是否需要添加协议
                        var isEX = false
                        for (j in agreementList.indices) {
                            if (agreementList[j].title.equals("《机构授权协议》")) {
                                isEX = true
                                break
                            }
                        }
                        if (!isEX) {
                            val bean = ProtocolsBean()
                            bean.title = "《机构授权协议》"
                            agreementList.add(bean)
                            //刷新协议
                            getAgreementTips()
                        }
                        // 全部选中时勾选全选框
                        binding.cbAllSelect.isChecked =
                            pushMoreSelecteds.none { it.isSelected == false }
                        return@setOnClickListener
                    }
                }
                // 一个都没有选中
                binding.cbAllSelect.isChecked = false
                binding.llAgreement.visibility = View.GONE
                binding.cbAgreement.isChecked = false
                binding.tvGetMoney.background =
                    ResourcesCompat.getDrawable(resources, R.drawable.shape_gray_bac5, null)
                //移除机构协议
                for (j in agreementList.indices) {
                    if (agreementList[j].title.equals("《机构授权协议》")) {
                        agreementList.removeAt(agreementList.size - 1)
                        //刷新协议
                        getAgreementTips()
                        break
                    }
                }
            }

        }

        /**
         * Inflates each row through ItemProductBinding, using the parent only for layout
         * parameters without attaching to it.
         */
        override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            i: Int
        ): ProductViewHolder {
            val itemBinding = ItemProductBinding.inflate(
                LayoutInflater.from(context),
                viewGroup,
                false
            )
            return ProductViewHolder(itemBinding)
        }

        /**
         * Counts products, not flags; both lists have the same length once initDefaultData has
         * run.
         */
        override fun getItemCount(): Int {
            return productDetails.size
        }

        /**
         * 产品的ViewHolder
         */
        inner class ProductViewHolder(itemBinding: ItemProductBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            val allLayout: LinearLayout = itemBinding.all
            val logoView: ImageView = itemBinding.logo
            val nameView: TextView = itemBinding.name
            val statusView: TextView = itemBinding.status
            val checkBox: CheckBox = itemBinding.cb
        }
    }

    /**
     * 退出挽留的弹窗
     */
    inner class ExitConfirmDialog(context: Context) :
        Dialog(context, R.style.DialogTransparent) {
        /**
         * 变量界面控件
         */
        private lateinit var dialogBinding: DialogLinkBinding

        /**
         * Sizes the window to 80 percent of the screen width, for example 864 pixels on a
         * 1080-pixel screen, and centres it.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            dialogBinding = DialogLinkBinding.inflate(layoutInflater)
            setContentView(dialogBinding.root)
            window!!.run {
                val layoutParams: WindowManager.LayoutParams = attributes
                layoutParams.width =
                    (context.resources.displayMetrics.widthPixels * 0.8).toInt()
                attributes = layoutParams
                setGravity(Gravity.CENTER)
            }

            dialogBinding.tvContent.text = "完成认证流程，即可领钱。\n现在放弃，您将无法继续领钱，确认要放弃吗？"
            dialogBinding.tvGiveUp.text = "放弃"
            dialogBinding.tvContinue.text = "继续完成"
            // Giving up records the event, dismisses the dialog and finishes the whole screen.
            dialogBinding.tvGiveUp.setOnClickListener {
                //埋点
                EventTracker.track(
                    this@BorrowingOptionsAty,
                    kv,
                    1,
                    "推荐产品（一键多推）",
                    2,
                    "e_o_plat_sug",
                    "e_btn",
                    "btn_name",
                    dialogBinding.tvGiveUp.text.toString()
                )
                kv.encode("EventFrom", "推荐产品（一键多推）")
                dismiss()
                this@BorrowingOptionsAty.finish()
            }
            // Continuing records the event and only closes the dialog, leaving the selection as it
            // was.
            dialogBinding.tvContinue.setOnClickListener {
                //埋点
                EventTracker.track(
                    this@BorrowingOptionsAty,
                    kv,
                    1,
                    "推荐产品（一键多推）",
                    2,
                    "e_o_plat_sug",
                    "e_btn",
                    "btn_name",
                    dialogBinding.tvContinue.text.toString()
                )
                dismiss()
            }
        }
    }

    /**
     * The spinner repeats forever, so it is cancelled here to stop it running after the screen is
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        rotateAnimator?.let {
            it.cancel()
            rotateAnimator = null
        }
    }

    /**
     * Consumes the hardware back key and shows the exit confirmation, so back never closes the
     * screen directly. Other keys get the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ExitConfirmDialog(this).show()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
