/*
 * Shows one platform's product details and runs agreement, signing and application for it, much
 * like OfflineDetailsAty but with its own branching. initData chains loadUserInfo,
 * loadProductDetails and loadRenderPage. loadRenderPage reads the preProduct component for
 * platformType 5 outside pageType 1 to 3 and the onlineCarProduct component otherwise, then calls
 * loadAgreements, which spans up to six agreement names. Apply runs checkThreeElements and
 * checkSignFlag, where a flag of "1" leads through SigningDialog, signContract and
 * AuthorizationDialog into applyOfflineProduct. Any other flag applies directly, and any failure
 * shows ConfirmDialog.
 */
package com.weldatix.sz.app.activities.incomings

import android.animation.ObjectAnimator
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
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.Toast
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
import com.weldatix.sz.app.vos.ProductIdVo
import org.json.JSONObject
import unnamed.ActivityOtherDetailsBinding
import unnamed.AccountManager
import unnamed.ApiConfig
import unnamed.SignAuthDialogBinding
import unnamed.DialogNoticeBinding
import unnamed.CipherUtils
import unnamed.EventTracker
import unnamed.GsonHolder
import unnamed.HttpCall
import unnamed.HttpCallback
import unnamed.HttpClient
import unnamed.ImageLoader
import unnamed.Logger
import unnamed.AppHelper
import unnamed.MediaTypes
import unnamed.SigningDialogBinding
import unnamed.TipDialog

class OtherDetailsAty : BaseAty() {
    /**
     * Set in createContentView. Every method that touches views reads it.
     */
    private lateinit var binding: ActivityOtherDetailsBinding

    /**
     * Spinner started in initData and cancelled in onDestroy.
     */
    private var animator: ObjectAnimator? = null
    /**
     * Signing-in-progress dialog. The instance from initData is never shown, and checkSignFlag
     * replaces it with a shown one.
     */
    private var signDialog: SigningDialog? = null
    /**
     * Set from the product details. Only 5 selects the preProduct component, and only together
     * with a pageType other than 1 to 3.
     */
    private var platformType = 0
    /**
     * Time of the previous apply press, used by isRepeatClick.
     */
    private var lastClickTime: Long = 0
    /**
     * From the productId extra, null when it is missing. Sent as id, platformId and the upload
     * productId.
     */
    private var productId: String? = ""
    /**
     * From the node extra, -1 by default, and sent unchanged with the application.
     */
    private var node = -1
    /**
     * From the extra, true by default. False makes loadAgreements skip the agreement text and go
     * to the contract step.
     */
    private var showAgreements: Boolean? = true

    /**
     * These two are set from the user-info reply and used in signing rules and agreement links. A
     * null prints into links as the text "null".
     */
    private var userName: String? = ""
    private var idNumber: String? = ""
    /**
     * 6 makes the application link carry token and platformId. Null or any other value leaves the
     * link unchanged.
     */
    private var viewType: Int? = 0
    /**
     * 1 to 3 select the maximum term and the comprehensive-cost label and also send loadRenderPage
     * to the onlineCarProduct component.
     */
    private var pageType: Int? = 0
    /**
     * The four company fields come from nPlatViewCfgBO and feed the notice texts, agreement names,
     * links and signing rules.
     */
    private var companyName: String? = ""
    /**
     * Filled from contactInfo in the details reply.
     */
    private var companyPhone: String? = ""
    /**
     * Filled from contactName in the details reply.
     */
    private var companyHeader: String? = ""
    private var companyAddress: String? = ""
    /**
     * Rendered agreements first, then those appended by loadAgreements. It is never cleared in
     * this class.
     */
    private val protocols =
        ArrayList<ProtocolsBean>()

    override fun createContentView(): View {
        binding =
            ActivityOtherDetailsBinding.inflate(layoutInflater)
        return binding.getRoot()
    }

    override fun initData() {

        // Gives the top bar the status bar's height and the full width.
        val topBarLayoutParams: RelativeLayout.LayoutParams =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this)
            )
        binding.topBar.setLayoutParams(topBarLayoutParams)
        animator = ObjectAnimator.ofFloat(binding.loadingIcon, "rotation", 360f)
        animator!!.setDuration(1000)
        animator!!.setRepeatCount(ObjectAnimator.INFINITE)
        animator!!.setInterpolator(DecelerateInterpolator())
        animator!!.start()
        // Reading all three extras here means any later change to the intent is not picked up.
        if (getIntent() != null) {
            productId = getIntent()!!.getStringExtra("productId")
            showAgreements = getIntent()!!.getBooleanExtra("showAgreements", true)
            node = getIntent()!!.getIntExtra("node", -1)
        }
        EventTracker.track(
            this, kv, 1, "产品详情页", 1,
            "e_o_plat", "e_page", "plat_name", productId
        )
        // Not shown here. A SigningDialog starts signing only when it is shown.
        signDialog = SigningDialog(this)

        // Starts the chain of user info, product details and rendered page.
        loadUserInfo()
    }

    override fun initListener() {
        binding.backLayout.setOnClickListener(this)
        binding.noticeView.setOnClickListener(this)
        binding.actionButton.setOnClickListener(this)
        // Changing the box swaps the apply button between the blue and gray shapes and tracks the
        // new state. Programmatic setChecked calls also fire it when the state changes.
        binding.agreeCheckBox.setOnCheckedChangeListener(
            CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                binding.actionButton.setBackground(
                    if (isChecked) {
                        EventTracker.track(
                            this, kv, 1, "产品详情页", 2,
                            "e_o_plat", "e_btn", "btn_name",
                            "勾选协议", "plat_name", productId
                        )
                        getResources().getDrawable(R.drawable.shape_blue_bac5)
                    } else {
                        EventTracker.track(
                            this, kv, 1, "产品详情页", 2,
                            "e_o_plat", "e_btn", "btn_name",
                            "取消勾选", "plat_name", productId
                        )
                        getResources().getDrawable(R.drawable.shape_gray_bac5)
                    }
                )
            })
    }

    override fun onClick(view: View?) {
        when (view?.getId()) {
            R.id.ll_back -> {
                EventTracker.track(
                    this, kv, 1, "产品详情页", 2,
                    "e_o_plat", "e_btn", "btn_name",
                    "返回按钮", "plat_name", productId
                )
                kv.encode("EventFrom", "产品详情页")
                finish()
            }

            // Tapping the notice flips the box, which then fires the listener above.
            R.id.tv_myClick -> {
                binding.agreeCheckBox.setChecked(!binding.agreeCheckBox.isChecked())
            }

            R.id.tv_applyNow -> {
                // Presses within 800 ms of the previous press, counted from that press's time, are
                // dropped before tracking.
                if (isRepeatClick()) {
                    return
                }
                // 上报
                EventTracker.track(
                    this, kv, 1, "产品详情页", 2,
                    "e_o_plat", "e_btn", "btn_name",
                    binding.actionButton.getText().toString(), "plat_name", productId
                )
                // Apply acts only while the button reads 立即申请. After the contract step the button
                // has its own listener, and this branch is no longer reached.
                if (binding.actionButton.getText().toString() == "立即申请") {
                    if (!binding.agreeCheckBox.isChecked()) {
                        Toast.makeText(
                            this, "请阅读并勾选页面协议",
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    // With the box checked, signing starts with the three-element check.
                    checkThreeElements()
                }
            }

            else -> {}
        }
    }

    // 查询三要素
    private fun checkThreeElements() {
        // Returns when warnIfProxy reports true, and nothing is shown.
        if (AppHelper.warnIfProxy(this)) {
            return
        }
        HttpClient.post().url(
            "https://api.lending.example/api/user/bestSign/threeElements"
        )
            .addHeader(
                "Authorization",
                "Bearer " + kv
                    .decodeString("TOKEN", "")
            )
            .build()
            .execute(object : HttpCallback() {
                override fun onError(
                    call: HttpCall?,
                    error: Exception?,
                    id: Int
                ) {
                    Logger.tag("queryThreeElementsError")
                        .e(error.toString())
                    // Unlike OfflineDetailsAty, a transport error here also shows the notice
                    // dialog.
                    ConfirmDialog(this@OtherDetailsAty).show()
                }

                override fun onResponse(body: String, id: Int) {
                    Logger.log(
                        Log.DEBUG,
                        body
                    )
                    val mapVO: BaseBean =
                        GsonHolder.gson()
                            .fromJson(
                                body,
                                BaseBean::class.java
                            )
                    val statusCode = mapVO.status
                    // Status 1 with data "1" moves on to the sign-flag query. Every other outcome
                    // shows the notice.
                    if (statusCode != null && statusCode == 1) {
                        // 调第二个接口，判断有无绑定过签约流程
                        if (mapVO.data == "1") {
                            checkSignFlag()
                        } else {
                            ConfirmDialog(this@OtherDetailsAty).show()
                        }
                    } else {
                        ConfirmDialog(this@OtherDetailsAty).show()
                    }
                }
            })
    }

    // 查询是否已绑定签约流程
    private fun checkSignFlag() {
        // Returns when warnIfProxy reports true, and the apply press then has no visible effect.
        if (AppHelper.warnIfProxy(this)) {
            return
        }
        HttpClient.get().url(
            "https://api.lending.example/api/user/multiPush/querySignFlag"
        )
            .addHeader(
                "Authorization",
                "Bearer " + kv
                    .decodeString("TOKEN", "")
            )
            .build()
            .execute(object : HttpCallback() {
                override fun onError(
                    call: HttpCall?,
                    error: Exception?,
                    id: Int
                ) {
                    // A transport error only logs, and no dialog appears.
                    Logger.tag("isElectronicSignatureError")
                        .e(error.toString())
                }

                override fun onResponse(body: String, id: Int) {
                    Logger.log(
                        Log.DEBUG,
                        body
                    )
                    val mapVO: BaseBean =
                        GsonHolder.gson()
                            .fromJson(
                                body,
                                BaseBean::class.java
                            )
                    val statusCode = mapVO.status
                    if (statusCode != null && statusCode == 1) {
                        if (mapVO.data == "1") {  // 是支持线下的电子签约流程
                            // A new shown instance makes its onCreate run and start signContract.
                            signDialog = SigningDialog(this@OtherDetailsAty).apply { show() }
                        } else {  // 线下非电子签约
                            // Any other data value applies without electronic signing.
                            applyOfflineProduct()
                        }
                    } else if (statusCode != null && (statusCode == 11 || statusCode == 12 || statusCode == 13)) {
                        //token 过期
                        kv.encode("EventFrom", "产品详情页")
                        // Statuses 11 to 13 clear the login and open LoginAty in a fresh task,
                        // without the toast that loadProductDetails shows.
                        AccountManager.clearLogin(kv)
                        val intent = Intent(
                            this@OtherDetailsAty,
                            LoginAty::class.java
                        )
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK); //标识task会被清除
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //开启新的task
                        startActivity(intent)
                    } else {
                        // Any other status shows the notice dialog.
                        ConfirmDialog(this@OtherDetailsAty).show()
                    }
                }
            })
    }

    // 签约授权
    private fun signContract() {
        // Returns when warnIfProxy reports true, and the undismissable signing dialog then stays
        // on screen.
        if (AppHelper.warnIfProxy(this)) {
            return
        }
        val eSignUrlBean = ESignUrlBean()
        eSignUrlBean.platformId = productId
        val rules = ArrayList<ESignUrlBean.Rules>()
        var i = 0
        val size = protocols.size
        while (i < size) {
            // Skips every agreement whose type is not 6, and a null type counts as not 6. Only the
            // first type-6 agreement supplies the title and rules.
            if (protocols[i].getAgreeType() != 6) {
                i++
                continue
            }
            eSignUrlBean.title = protocols[i].getName()
            val nameRule = ESignUrlBean.Rules()
            nameRule.key = "name"
            nameRule.value = userName
            val userIdRule = ESignUrlBean.Rules()
            userIdRule.key = "userId"
            userIdRule.value = kv.decodeString("USER_ID", "").toString()
            val mobileRule = ESignUrlBean.Rules()
            mobileRule.key = "mobilePhone"
            mobileRule.value = kv.decodeString("USER_MOBILE", "").toString()
            val companyRule = ESignUrlBean.Rules()
            companyRule.key = "company"
            companyRule.value = companyName
            val companyPhoneRule = ESignUrlBean.Rules()
            companyPhoneRule.key = "companyPhone"
            companyPhoneRule.value = companyPhone
            val companyHeaderRule = ESignUrlBean.Rules()
            companyHeaderRule.key = "companyheader"
            companyHeaderRule.value = companyHeader
            val companyAddressRule = ESignUrlBean.Rules()
            companyAddressRule.key = "companyAddress"
            companyAddressRule.value = companyAddress
            val idNumberRule = ESignUrlBean.Rules()
            idNumberRule.key = "idNumber"
            idNumberRule.value = idNumber
            // Eight rules in a fixed order: name, userId, mobilePhone, company, companyPhone,
            // companyheader, companyAddress and idNumber.
            rules.add(nameRule)
            rules.add(userIdRule)
            rules.add(mobileRule)
            rules.add(companyRule)
            rules.add(companyPhoneRule)
            rules.add(companyHeaderRule)
            rules.add(companyAddressRule)
            rules.add(idNumberRule)
            break
        }
        // With no type-6 agreement, the rule list is empty and the title is left unset.
        eSignUrlBean.rules = rules
        Logger.log(Log.DEBUG, Gson().toJson(eSignUrlBean))
        HttpClient.post().url(
            "https://api.lending.example/api/user/bestSign/signAgreement"
        )
            .addHeader(
                "Authorization",
                "Bearer " + kv
                    .decodeString("TOKEN", "")
            )
            .addParams("data", Gson().toJson(eSignUrlBean))
            .build()
            .execute(object : HttpCallback() {
                override fun onError(
                    call: HttpCall?,
                    error: Exception?,
                    id: Int
                ) {
                    Logger.tag("signElectronicContractError")
                        .e(error.toString())
                    // An error dismisses the dialog but keeps the reference, and the next sign
                    // flag of "1" replaces it.
                    signDialog?.dismiss()
                }

                override fun onResponse(body: String, id: Int) {
                    Logger.log(
                        Log.DEBUG,
                        body
                    )
                    val mapVO: BaseBean =
                        GsonHolder.gson()
                            .fromJson(
                                body,
                                BaseBean::class.java
                            )
                    if (signDialog != null && signDialog!!.isShowing()) {
                        signDialog?.dismiss()
                    }
                    val statusCode = mapVO.status
                    // Success tracks the signing opening and shows the authorisation sheet, whose
                    // button applies.
                    if (statusCode != null && statusCode == 1) {
                        EventTracker.track(
                            this@OtherDetailsAty, kv, 1, "产品详情页", 1,
                            "e_o_plat", "e_open_sign", "plat_name", productId
                        )
                        AuthorizationDialog(this@OtherDetailsAty).show()
                    } else {
                        // A failed signing status shows the notice dialog, and no application is
                        // sent.
                        ConfirmDialog(this@OtherDetailsAty).show()
                    }
                }
            })
    }

    // 线下产品申请
    private fun applyOfflineProduct() {
        // Returns when warnIfProxy reports true, without showing the overlay.
        if (AppHelper.warnIfProxy(this)) {
            return
        }
        binding.loadingView.setVisibility(View.VISIBLE)
        val root = JSONObject()
        root.put("appType", 2)
        root.put("platformId", productId)
        root.put("flag", 1)
        // node is -1 unless the opener passed it.
        root.put("node", this.node)
        val dataParam = root.toString()
        HttpClient.post().url(
            "https://api.lending.example/api/user/insertOrderMatch"
        )
            .addHeader(
                "Authorization",
                "Bearer " + kv
                    .decodeString("TOKEN", "")
            )
            .addParams("data", dataParam)
            .build()
            .execute(object : HttpCallback() {
                override fun onError(
                    call: HttpCall?,
                    error: Exception?,
                    id: Int
                ) {
                    Logger.tag("offlineProductApplicationError")
                        .e(error.toString())
                    binding.loadingView.setVisibility(View.GONE)
                }

                override fun onResponse(body: String, id: Int) {
                    Logger.log(
                        Log.DEBUG,
                        body
                    )
                    // The overlay is hidden before the reply is examined, in every case.
                    binding.loadingView.setVisibility(View.GONE)
                    val mapVO: BaseBean =
                        GsonHolder.gson()
                            .fromJson(
                                body,
                                BaseBean::class.java
                            )
                    val statusCode = mapVO.status
                    if (statusCode != null && statusCode == 1) {
                        // 保存协议
                        saveAgreements()
                        // A usable link is non-empty and is neither a two-quote string nor the
                        // text null. Anything else counts as no link.
                        if (mapVO.data != null && mapVO.data!!.length != 0 && mapVO.data != "\"\"" && mapVO.data != "null") {
                            kv.encode("EventFrom", "产品详情页")
                            val intent = Intent(
                                this@OtherDetailsAty,
                                LinkAty::class.java
                            )
                            // Null or any viewType other than 6 opens the link unchanged.
                            if (viewType != 6) {
                                intent.putExtra("url", mapVO.data)
                            } else {
                                // For viewType 6, a link that already has "?" gets "&token=" and
                                // one without gets "?token=", followed in both cases by
                                // platformId.
                                if (mapVO.data.toString()
                                        .contains("?")
                                ) {
                                    intent.putExtra(
                                        "url",
                                        mapVO.data + "&token=" + kv
                                            .decodeString("TOKEN", "")
                                            + "&platformId=" + productId
                                    )
                                } else {
                                    intent.putExtra(
                                        "url",
                                        mapVO.data + "?token=" + kv
                                            .decodeString("TOKEN", "")
                                            + "&platformId=" + productId
                                    )
                                }
                            }
                            intent.putExtra("myFrom", "OtherDetailsAty")
                            startActivity(intent)
                            // Finishing means back from LinkAty skips this page.
                            finish()
                        } else {
                            val dialog =
                                TipDialog(this@OtherDetailsAty)
                            dialog.show("申请成功", -1)
                            dialog.cancel()
                            // With no link, the success toast shows and the page moves to the
                            // contract step.
                            loadContractFile()
                        }
                    } else if (statusCode != null && (statusCode == 11 || statusCode == 12 || statusCode == 13)) {
                        //token 过期
                        kv.encode("EventFrom", "产品详情页")
                        AccountManager.clearLogin(kv)
                        val intent = Intent(
                            this@OtherDetailsAty,
                            LoginAty::class.java
                        )
                        // myFrom tells LoginAty that the token failed on this page.
                        intent.putExtra("myFrom", "线下产品详情页token认证失效")
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK); //标识task会被清除
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //开启新的task
                        startActivity(intent)
                    } else {
                        // Any other status shows msg when present, and the user can press apply
                        // again.
                        val dialog =
                            TipDialog(this@OtherDetailsAty)
                        mapVO.msg?.let {
                            dialog.show(
                                it,
                                -1
                            )
                        }
                        dialog.cancel()
                    }
                }
            })
    }

    // 下载合同
    private fun loadContractFile() {
        // Returns when warnIfProxy reports true, leaving the apply button unchanged.
        if (AppHelper.warnIfProxy(this)) {
            return
        }
        // The overlay stays visible until either callback hides it.
        binding.loadingView.setVisibility(View.VISIBLE)
        val vo = ProductIdVo()
        vo.setPlatformId(productId)
        HttpClient.post().url(
            "https://api.lending.example/api/user/bestSign/signDown"
        )
            .addHeader(
                "Authorization",
                "Bearer " + kv
                    .decodeString("TOKEN", "")
            )
            .addParams("data", Gson().toJson(vo))
            .build()
            .execute(object : HttpCallback() {
                override fun onError(
                    call: HttpCall?,
                    error: Exception?,
                    id: Int
                ) {
                    Logger.tag("eSignFileDownloadError")
                        .e(error.toString())
                    binding.loadingView.setVisibility(View.GONE)
                }

                override fun onResponse(body: String, id: Int) {
                    Logger.log(
                        Log.DEBUG,
                        body
                    )
                    binding.loadingView.setVisibility(View.GONE)
                    val mapVO: BaseBean =
                        GsonHolder.gson()
                            .fromJson(
                                body,
                                BaseBean::class.java
                            )
                    // Whatever the status, the agreement row is hidden, the box is checked, the
                    // notice is hidden and the button turns blue.
                    binding.agreementsLayout.setVisibility(View.GONE)
                    binding.agreeCheckBox.setChecked(true)
                    binding.noticeView.setVisibility(View.GONE)
                    binding.actionButton.setBackground(getResources().getDrawable(R.drawable.shape_blue_bac5))
                    val statusCode = mapVO.status
                    if (statusCode != null && statusCode == 1) {
                        // A non-empty data value is a contract link, and the button becomes a
                        // download that opens it with ACTION_VIEW.
                        if (mapVO.data != null && mapVO.data!!.length != 0) {
                            binding.actionButton.setText("下载合同")
                            // Setting a new listener replaces the activity as the button's
                            // listener, so onClick's apply branch stops running.
                            binding.actionButton.setOnClickListener(object :
                                View.OnClickListener {
                                override fun onClick(view: View?) {
                                    EventTracker.track(
                                        this@OtherDetailsAty, kv, 1, "", 2,
                                        "e_o_plat", "e_btn", "btn_name",
                                        binding.actionButton.getText().toString(), "plat_name", productId
                                    )
                                    val intent =
                                        Intent(Intent.ACTION_VIEW)
                                    // The link is handed to whichever app handles ACTION_VIEW for
                                    // its scheme.
                                    intent.setData(Uri.parse(mapVO.data))
                                    startActivity(intent)
                                }
                            })
                        } else {
                            // An empty data value switches the button to opening UserAgreementAty.
                            binding.actionButton.setText("查看协议")
                            binding.actionButton.setOnClickListener(object :
                                View.OnClickListener {
                                override fun onClick(view: View?) {
                                    EventTracker.track(
                                        this@OtherDetailsAty, kv, 1, "", 2,
                                        "e_o_plat", "e_btn", "btn_name",
                                        binding.actionButton.getText().toString(), "plat_name", productId
                                    )
                                    kv.encode("EventFrom", "产品详情页")
                                    val intent = Intent(
                                        this@OtherDetailsAty,
                                        UserAgreementAty::class.java
                                    )
                                    intent.putExtra("where", "MineFragment")
                                    startActivity(intent)
                                }
                            })
                        }
                    } else {
                        // Any other status also switches the button to agreement viewing.
                        binding.actionButton.setText("查看协议")
                        binding.actionButton.setOnClickListener(object :
                            View.OnClickListener {
                            override fun onClick(view: View?) {
                                EventTracker.track(
                                    this@OtherDetailsAty, kv, 1, "", 2,
                                    "e_o_plat", "e_btn", "btn_name",
                                    binding.actionButton.getText().toString(), "plat_name", productId
                                )
                                kv.encode("EventFrom", "产品详情页")
                                val intent = Intent(
                                    this@OtherDetailsAty,
                                    UserAgreementAty::class.java
                                )
                                intent.putExtra("where", "MineFragment")
                                startActivity(intent)
                            }
                        })
                    }
                }
            })
    }

    private fun isRepeatClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        // The time is recorded on every call. Presses at t, t+500 and t+1000 give false, true,
        // true, and t+1900 gives false. The first press, compared with 0, is never a repeat.
        val isFastClick = currentTime - lastClickTime < 800
        lastClickTime = currentTime
        return isFastClick
    }

    // 用户信息
    private fun loadUserInfo() {
        if (AppHelper.warnIfProxy(this)) {
            return
        }
        // The overlay stays until a later step of the chain hides it or a failure ends the chain.
        binding.loadingView.setVisibility(View.VISIBLE)
        HttpClient.post().url(
            "https://api.lending.example/api/user/selectUserInfo"
        )
            .addHeader(
                "Authorization",
                "Bearer " + kv
                    .decodeString("TOKEN", "")
            )
            .build()
            .execute(object : HttpCallback() {
                override fun onError(
                    call: HttpCall?,
                    error: Exception?,
                    id: Int
                ) {
                    Logger.tag("queryUserInfoError")
                        .e(error.toString())
                    binding.loadingView.setVisibility(View.GONE)
                }

                override fun onResponse(body: String, id: Int) {
                    Logger.log(
                        Log.DEBUG,
                        body
                    )
                    val mapVO: QueryUserInfoBean =
                        GsonHolder.gson()
                            .fromJson(
                                body,
                                QueryUserInfoBean::class.java
                            )
                    val statusCode = mapVO.status
                    // Only status 1 goes on. A null status or any other value shows msg and hides
                    // the overlay.
                    if (statusCode == 1) {
                        // 拿到最新的用户姓名身份证号
                        userName =
                            if (mapVO.data == null) null else mapVO.data!!.cnName
                        // A missing data block leaves both values null, and they then print as
                        // "null" in links.
                        idNumber =
                            if (mapVO.data == null) null else mapVO.data!!.idNumberFull
                        // Product details are requested only after the name and id number are
                        // known.
                        loadProductDetails()
                    } else {
                        binding.loadingView.setVisibility(View.GONE)
                        val dialog =
                            TipDialog(this@OtherDetailsAty)
                        mapVO.msg?.let {
                            dialog.show(
                                it,
                                -1
                            )
                        }
                        dialog.cancel()
                    }
                }
            })
    }

    // 获取产品详情
    private fun loadProductDetails() {
        if (AppHelper.warnIfProxy(this)) {
            return
        }
        // A null productId leaves the id key out of the request.
        val root = JSONObject()
        root.put("id", productId)
        val dataParam = root.toString()
        HttpClient.post().url(
            "https://api.lending.example/api/user/selectPlatformById"
        )
            .addHeader(
                "Authorization",
                "Bearer " + kv
                    .decodeString("TOKEN", "")
            )
            .addParams("data", dataParam)
            .build()
            .execute(object : HttpCallback() {
                override fun onError(
                    call: HttpCall?,
                    error: Exception?,
                    id: Int
                ) {
                    Logger.tag("productDetailsError")
                        .e(error.toString())
                    binding.loadingView.setVisibility(View.GONE)
                }

                override fun onResponse(body: String, id: Int) {
                    Logger.log(
                        Log.DEBUG,
                        body
                    )
                    val mapVO: ProductDetailsBean =
                        GsonHolder.gson()
                            .fromJson(
                                body,
                                ProductDetailsBean::class.java
                            )
                    val statusCode = mapVO.getStatus()
                    // Expired login is checked before success, and it clears the login and opens
                    // LoginAty in a fresh task.
                    if (statusCode == 11 || statusCode == 12 || statusCode == 13) {
                        //token 过期
                        kv.encode("EventFrom", "产品详情页")
                        val dialog =
                            TipDialog(this@OtherDetailsAty)
                        dialog.show("登录信息过期，请重新登录", -1)
                        dialog.cancel()
                        AccountManager.clearLogin(kv)
                        val intent = Intent(
                            this@OtherDetailsAty,
                            LoginAty::class.java
                        )
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK); //标识task会被清除
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //开启新的task
                        startActivity(intent)
                    } else if (statusCode == 1) {
                        // On status 1 the platform type is required, because the !! throws when
                        // data or platformType is missing.
                        platformType =
                            mapVO.getData()?.getNPlatDataBO()?.getPlatformType()!!
                        viewType =
                            mapVO.getData()?.getNPlatViewCfgBO()?.getViewType()
                        pageType =
                            mapVO.getData()?.getNPlatViewCfgBO()?.getPageType()
                        companyName =
                            mapVO.getData()?.getNPlatViewCfgBO()?.getCompanyName()
                        // The reply's contactInfo is stored as companyPhone, and contactName as
                        // companyHeader.
                        companyPhone =
                            mapVO.getData()?.getNPlatViewCfgBO()?.getContactInfo()
                        companyHeader =
                            mapVO.getData()?.getNPlatViewCfgBO()?.getContactName()
                        companyAddress =
                            mapVO.getData()?.getNPlatViewCfgBO()?.getCompanyAddress()

                        binding.productTitle.setText(
                            mapVO.getData()
                                ?.getNPlatDataBO()?.getName()
                        )
                        // The logo path is appended to the image base URL. A null path prints as
                        // the text "null".
                        val imageFiled =
                            ApiConfig.imageBaseUrl() + mapVO.getData()
                                ?.getNPlatViewCfgBO()?.getLogo()
                        ImageLoader.load(
                            this@OtherDetailsAty, imageFiled, -1,
                            5, binding.ivLogo
                        )
                        binding.productName.setText(
                            mapVO.getData()
                                ?.getNPlatDataBO()?.getName()
                        )
                        binding.companyNameView.setText(companyName)
                        binding.quotaView.setText(
                            mapVO.getData()
                                ?.getNPlatViewCfgBO()?.getQuotaMax()
                        )
                        // A missing or empty monthIds shows 12.
                        if (mapVO.getData()?.getNPlatViewCfgBO()
                                ?.getMonthIds() == null || mapVO.getData()?.getNPlatViewCfgBO()
                                ?.getMonthIds()!!.length == 0
                        ) {
                            binding.termView.setText("12")
                        } else {
                            if (pageType != null && (pageType == 1 || pageType == 2 || pageType == 3)) {
                                val months =
                                    mapVO.getData()?.getNPlatViewCfgBO()
                                        ?.getMonthIds()!!.split(",")
                                    .toTypedArray()
                                // One value is shown as is, and several show their maximum as an
                                // integer, so "3,6,12" shows 12. Non-numeric parts throw
                                // NumberFormatException.
                                binding.termView.setText(if (months.size == 1) months[0] else months.map<String, Int> { Integer.parseInt(it) }
                                    .max().toString())
                            } else {
                                // pageType outside 1 to 3 always shows 12 months.
                                binding.termView.setText("12")
                            }
                        }
                        // pageType 1 to 3 use the comprehensive-cost label, and others use the
                        // annual-rate label, each showing a low-high percentage range.
                        binding.rateView.setText(
                            if (pageType != null && (pageType == 1 || pageType == 2 || pageType == 3)) {
                                "年化综合融资成本：" + mapVO.getData()
                                    ?.getNPlatViewCfgBO()?.getYearRateLow() + "%-" + mapVO.getData()
                                    ?.getNPlatViewCfgBO()?.getYearRateHigh() + '%'
                            } else {
                                "年化利率：" + mapVO.getData()
                                    ?.getNPlatViewCfgBO()?.getYearRateLow() + "%-" + mapVO.getData()
                                    ?.getNPlatViewCfgBO()?.getYearRateHigh() + '%'
                            }
                        )
                        // pageType 1 puts the company in quotes with one notice text, and anything
                        // else uses the second notice text.
                        binding.productTag.setText(
                            if (pageType != null && pageType == 1) {
                                "“" + companyName +
                                        "”提供业务办理服务，平台不向用户收费，最终额度以产品方根据进一步资料审核为准。"
                            } else {
                                "本产品由" + companyName +
                                        "提供信息服务办理贷款，平台前期不会向用户收取任何费用，谨防电话、微信诈骗。"
                            }
                        )
                        // Selecting the text starts its marquee, and posting defers that until
                        // layout.
                        Handler().post(
                            Runnable
                                {
                                    binding.productTag.setSelected(
                                        true
                                    )
                                })
                        // Commas become line breaks and spaces are removed. A null certification
                        // shows as the text "null".
                        binding.certificationView.setText(
                            mapVO.getData()
                                ?.getNPlatViewCfgBO()
                                ?.getCertification().toString().replace(",", "\n")
                                .replace(" ", "")
                        )
                        // needInfo commas become the 、 separator. An empty value hides the row but
                        // keeps its space.
                        if (mapVO.getData()?.getNPlatViewCfgBO()
                                ?.getNeedInfo() == null || mapVO.getData()?.getNPlatViewCfgBO()
                                ?.getNeedInfo()!!.length == 0
                        ) {
                            binding.needInfoView.setVisibility(View.INVISIBLE)
                        } else {
                            binding.needInfoView.setVisibility(View.VISIBLE)
                            binding.needInfoView.setText(
                                mapVO.getData()
                                    ?.getNPlatViewCfgBO()
                                    ?.getNeedInfo().toString().replace(" ", "")
                                    .replace(",", "、")
                            )
                        }
                        // Continues to the rendered page, which hides the overlay when it replies.
                        loadRenderPage()
                    } else {
                        // Other statuses end the chain with msg shown.
                        binding.loadingView.setVisibility(View.GONE)
                        val dialog =
                            TipDialog(this@OtherDetailsAty)
                        mapVO.getMsg()?.let {
                            dialog.show(
                                it,
                                -1
                            )
                        }
                        dialog.cancel()
                    }
                }
            })
    }

    // 加载配置化页面
    private fun loadRenderPage() {
        if (AppHelper.warnIfProxy(this)) {
            return
        }
        // Built like the other module-config requests: JSON with backslashes stripped, then
        // encrypted with the key derived from ENCRYPT_KEY.
        val root = JSONObject()
        root.put("client", "android")
        root.put("source", "1")
        root.put("userId", kv.decodeString("USER_ID", ""))
        // Uses the USER_CHANNEL key for channelId.
        root.put("channelId", kv.decodeString("USER_CHANNEL", ""))
        root.put("moduleKey", "normalProductDetails")
        val paramJson = root.toString()
        // 调用加密工具类
        val encryptedData = CipherUtils.encrypt(paramJson.replace("\\", ""), CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY))
        HttpClient.post().url(
            "https://api.lending.example/api/user/engine/selectModuleConfig"
        )
            .addParams("data", encryptedData)
            .build()
            .execute(object : HttpCallback() {
                override fun onError(
                    call: HttpCall?,
                    error: Exception?,
                    id: Int
                ) {
                    Logger.tag("renderPageError")
                        .e(error.toString())
                    binding.loadingView.setVisibility(View.GONE)
                }

                override fun onResponse(body: String, id: Int) {
                    Logger.log(
                        Log.DEBUG,
                        body
                    )
                    // The overlay is hidden before parsing, whatever the outcome.
                    binding.loadingView.setVisibility(View.GONE)
                    val mapVO: BaseBean =
                        GsonHolder.gson()
                            .fromJson(
                                body,
                                BaseBean::class.java
                            )
                    val statusCode = mapVO.status
                    // A status other than 1 returns silently, leaving the process image and
                    // agreements unset.
                    if (statusCode == null || statusCode != 1) {
                        return
                    }
                    val decryptResultJson = CipherUtils.decrypt(mapVO.data, CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY))
                    Logger.log(Log.DEBUG, decryptResultJson)
                    //响应数据解析
                    val mapVO2: ProductDetailsRenderBean =
                        GsonHolder.gson()
                            .fromJson(
                                decryptResultJson,
                                ProductDetailsRenderBean::class.java
                            )
                    if (mapVO2.getComponents() != null && mapVO2.getComponents().size > 0) {
                        var i = 0
                        val size = mapVO2.getComponents().size
                        // Walks every component. Each matching one can load the image, append
                        // agreements and call loadAgreements again.
                        while (i < size) {
                            // A null pageType counts as not 1, 2 or 3. Example: platformType 5
                            // with pageType 4 takes the preProduct branch, while platformType 5
                            // with pageType 2, or any other platformType, takes the
                            // onlineCarProduct branch.
                            if (platformType == 5 && (pageType == null || pageType != 1) && (pageType == null || pageType != 2) && (pageType == null || pageType != 3)) {
                                // 产品详情页 - 前期流程
                                if (mapVO2.getComponents().get(i).getComponentKey() ==
                                    "preProduct"
                                ) {
                                    // A null or empty attribute list hides the agreement row and
                                    // pre-checks the box.
                                    if (mapVO2.getComponents().get(i)
                                            .getComponentAttributes() != null && mapVO2.getComponents()
                                            .get(i).getComponentAttributes()
                                            .size > 0
                                    ) {
                                        if (mapVO2.getComponents().get(i)
                                                .getComponentAttributes().get(0) != null
                                        ) {
                                            val url =
                                                ApiConfig.imageBaseUrl() + mapVO2.getComponents()
                                                    .get(i).getComponentAttributes()
                                                    .get(0).getDetailPageImage()
                                            // Attribute 0's detail image is appended to the image
                                            // base URL and loaded into the process view.
                                            ImageLoader.load(
                                                this@OtherDetailsAty,
                                                url,
                                                -1,
                                                binding.ivProcess
                                            )
                                            if (mapVO2.getComponents().get(i)
                                                    .getComponentAttributes().get(0)
                                                    .getAgreements() != null && mapVO2.getComponents()
                                                    .get(i).getComponentAttributes()
                                                    .get(0).getAgreements().size > 0
                                            ) {
                                                // Copies every agreement from attribute 0. toString
                                                // turns a null name or link into the text "null".
                                                val agreements =
                                                    ArrayList<ProtocolsBean>()
                                                var j = 0
                                                val sizee =
                                                    mapVO2.getComponents().get(i)
                                                        .getComponentAttributes()
                                                        .get(0).getAgreements().size
                                                while (j < sizee) {
                                                    val agreementBean =
                                                        ProtocolsBean()
                                                    agreementBean.setName(
                                                        mapVO2.getComponents().get(i)
                                                            .getComponentAttributes()
                                                            .get(0).getAgreements().get(j).getAgreementName()
                                                            .toString()
                                                    )
                                                    agreementBean.setLink(
                                                        mapVO2.getComponents().get(i)
                                                            .getComponentAttributes()
                                                            .get(0).getAgreements().get(j).getAgreementLink()
                                                            .toString()
                                                    )
                                                    agreementBean.setAgreeType(
                                                        mapVO2.getComponents().get(i)
                                                            .getComponentAttributes()
                                                            .get(0).getAgreements().get(j).getAgreeType()
                                                    )
                                                    agreements.add(agreementBean)
                                                    j++
                                                }
                                                // The list has entries whenever this branch is
                                                // reached, so the row becomes visible and each entry
                                                // is rewritten by its type.
                                                if (agreements.size > 0) {
                                                    binding.agreementsLayout.setVisibility(
                                                        View.VISIBLE
                                                    )
                                                    var m = 0
                                                    val sizeTwo = agreements.size
                                                    while (m < sizeTwo) {
                                                        val protocolsBean =
                                                            ProtocolsBean()
                                                        protocolsBean.setAgreeType(
                                                            agreements[m].getAgreeType()
                                                        )
                                                        // 类型6在协议名中插入公司名称并拼接用户与公司信息，类型8拼接用户信息，其他不拼接
                                                        if (agreements[m].getAgreeType() == 6) {
                                                            // Type 6 puts companyName after the first character
                                                            // of the name, so "《X》" with company C becomes
                                                            // "《CX》".
                                                            val agreementName = StringBuilder(
                                                                agreements[m].getName()
                                                            )
                                                            agreementName.insert(
                                                                1,
                                                                companyName
                                                            )
                                                            protocolsBean.setName(
                                                                agreementName.toString()
                                                            )
                                                            // Joins the user and company parameters and today's
                                                            // date, as applyTime and date, with "&" when the
                                                            // link already has a "?" and with "?" otherwise.
                                                            protocolsBean.setLink(
                                                                if (agreements[m].getLink().toString()
                                                                        .contains("?")
                                                                ) agreements[m].getLink() + "&name=" + userName + "&userId=" + kv
                                                                    .decodeString(
                                                                        "USER_ID",
                                                                        ""
                                                                    )
                                                                    .toString() + "&mobilePhone=" + kv
                                                                    .decodeString(
                                                                        "USER_MOBILE",
                                                                        ""
                                                                    )
                                                                    .toString() + "&idNumber=" + idNumber + "&company=" + companyName + "&companyPhone=" + companyPhone + "&companyheader=" + companyHeader + "&companyAddress=" + companyAddress + "&applyTime=" + AppHelper.formatDate(
                                                                    System.currentTimeMillis(),
                                                                    "yyyy-MM-dd"
                                                                ) + "&date=" + AppHelper.formatDate(
                                                                    System.currentTimeMillis(),
                                                                    "yyyy-MM-dd"
                                                                ) else agreements[m].getLink() + "?name=" + userName + "&userId=" + kv
                                                                    .decodeString(
                                                                        "USER_ID",
                                                                        ""
                                                                    )
                                                                    .toString() + "&mobilePhone=" + kv
                                                                    .decodeString(
                                                                        "USER_MOBILE",
                                                                        ""
                                                                    )
                                                                    .toString() + "&idNumber=" + idNumber + "&company=" + companyName + "&companyPhone=" + companyPhone + "&companyheader=" + companyHeader + "&companyAddress=" + companyAddress + "&applyTime=" + AppHelper.formatDate(
                                                                    System.currentTimeMillis(),
                                                                    "yyyy-MM-dd"
                                                                ) + "&date=" + AppHelper.formatDate(
                                                                    System.currentTimeMillis(),
                                                                    "yyyy-MM-dd"
                                                                )
                                                            )
                                                        } else if (agreements[m].getAgreeType() == 8) {
                                                            protocolsBean.setName(
                                                                agreements[m].getName()
                                                            )
                                                            // Type 8 adds only the user parameters and date,
                                                            // using the same "?" or "&" rule.
                                                            protocolsBean.setLink(
                                                                if (agreements[m].getLink().toString()
                                                                        .contains("?")
                                                                ) agreements[m].getLink() + "&name=" + userName + "&userId=" + kv
                                                                    .decodeString(
                                                                        "USER_ID",
                                                                        ""
                                                                    )
                                                                    .toString() + "&mobilePhone=" + kv
                                                                    .decodeString(
                                                                        "USER_MOBILE",
                                                                        ""
                                                                    )
                                                                    .toString() + "&idNumber=" + idNumber + "&date=" + AppHelper.formatDate(
                                                                    System.currentTimeMillis(),
                                                                    "yyyy-MM-dd"
                                                                ) else agreements[m].getLink() + "?name=" + userName + "&userId=" + kv
                                                                    .decodeString(
                                                                        "USER_ID",
                                                                        ""
                                                                    )
                                                                    .toString() + "&mobilePhone=" + kv
                                                                    .decodeString(
                                                                        "USER_MOBILE",
                                                                        ""
                                                                    )
                                                                    .toString() + "&idNumber=" + idNumber + "&date=" + AppHelper.formatDate(
                                                                    System.currentTimeMillis(),
                                                                    "yyyy-MM-dd"
                                                                )
                                                            )
                                                        } else {
                                                            // Other types keep their name and link unchanged.
                                                            protocolsBean.setName(
                                                                agreements[m].getName()
                                                            )
                                                            protocolsBean.setLink(
                                                                agreements[m].getLink()
                                                            )
                                                        }
                                                        // Rewritten entries are appended to the field in
                                                        // source order, so the span text shows them in that
                                                        // order.
                                                        protocols.add(protocolsBean)
                                                        m++
                                                    }
                                                    // Called once for each matching component, after its
                                                    // agreements are appended.
                                                    loadAgreements()
                                                } else {
                                                    // Hides the row but keeps its space, and checks the
                                                    // box so apply needs no tick.
                                                    binding.agreementsLayout.setVisibility(
                                                        View.INVISIBLE
                                                    )
                                                    binding.agreeCheckBox.setChecked(
                                                        true
                                                    )
                                                }
                                            } else {
                                                binding.agreementsLayout.setVisibility(
                                                    View.INVISIBLE
                                                )
                                                binding.agreeCheckBox.setChecked(
                                                    true
                                                )
                                            }
                                        } else {
                                            binding.agreementsLayout.setVisibility(
                                                View.INVISIBLE
                                            )
                                            binding.agreeCheckBox.setChecked(true)
                                        }
                                    } else {
                                        binding.agreementsLayout.setVisibility(
                                            View.INVISIBLE
                                        )
                                        binding.agreeCheckBox.setChecked(true)
                                    }
                                }
                            } else if (mapVO2.getComponents().get(i).getComponentKey() ==
                                "onlineCarProduct"
                            ) {
                                // Handles onlineCarProduct with the same steps as the preProduct
                                // branch. A component with any other key is skipped.
                                if (mapVO2.getComponents().get(i)
                                        .getComponentAttributes() != null && mapVO2.getComponents()
                                        .get(i).getComponentAttributes()
                                        .size > 0
                                ) {
                                    if (mapVO2.getComponents().get(i)
                                            .getComponentAttributes().get(0) != null
                                    ) {
                                        val url =
                                            ApiConfig.imageBaseUrl() + mapVO2.getComponents()
                                                .get(i).getComponentAttributes()
                                                .get(0).getDetailPageImage()
                                        ImageLoader.load(
                                            this@OtherDetailsAty,
                                            url,
                                            -1,
                                            binding.ivProcess
                                        )
                                        // With no agreements, the row is hidden and the box
                                        // pre-checked, as in the other branch.
                                        if (mapVO2.getComponents().get(i)
                                                .getComponentAttributes().get(0)
                                                .getAgreements() != null && mapVO2.getComponents()
                                                .get(i).getComponentAttributes()
                                                .get(0).getAgreements().size > 0
                                        ) {
                                            val agreements =
                                                ArrayList<ProtocolsBean>()
                                            var j = 0
                                            val sizee =
                                                mapVO2.getComponents().get(i)
                                                    .getComponentAttributes()
                                                    .get(0).getAgreements().size
                                            while (j < sizee) {
                                                val agreementBean =
                                                    ProtocolsBean()
                                                agreementBean.setName(
                                                    mapVO2.getComponents().get(i)
                                                        .getComponentAttributes()
                                                        .get(0).getAgreements().get(j).getAgreementName()
                                                        .toString()
                                                )
                                                agreementBean.setLink(
                                                    mapVO2.getComponents().get(i)
                                                        .getComponentAttributes()
                                                        .get(0).getAgreements().get(j).getAgreementLink()
                                                        .toString()
                                                )
                                                agreementBean.setAgreeType(
                                                    mapVO2.getComponents().get(i)
                                                        .getComponentAttributes()
                                                        .get(0).getAgreements().get(j).getAgreeType()
                                                )
                                                agreements.add(agreementBean)
                                                j++
                                            }
                                            if (agreements.size > 0) {
                                                binding.agreementsLayout.setVisibility(
                                                    View.VISIBLE
                                                )
                                                var m = 0
                                                val sizeTwo = agreements.size
                                                while (m < sizeTwo) {
                                                    val protocolsBean =
                                                        ProtocolsBean()
                                                    protocolsBean.setAgreeType(
                                                        agreements[m].getAgreeType()
                                                    )
                                                    // Applies the same type 6, type 8 and default
                                                    // rewriting as the preProduct branch.
                                                    if (agreements[m].getAgreeType() == 6) {
                                                        val agreementName = StringBuilder(
                                                            agreements[m].getName()
                                                        )
                                                        agreementName.insert(
                                                            1,
                                                            companyName
                                                        )
                                                        protocolsBean.setName(
                                                            agreementName.toString()
                                                        )
                                                        protocolsBean.setLink(
                                                            if (agreements[m].getLink().toString()
                                                                    .contains("?")
                                                            ) agreements[m].getLink() + "&name=" + userName + "&userId=" + kv
                                                                .decodeString(
                                                                    "USER_ID",
                                                                    ""
                                                                )
                                                                .toString() + "&mobilePhone=" + kv
                                                                .decodeString(
                                                                    "USER_MOBILE",
                                                                    ""
                                                                )
                                                                .toString() + "&idNumber=" + idNumber + "&company=" + companyName + "&companyPhone=" + companyPhone + "&companyheader=" + companyHeader + "&companyAddress=" + companyAddress + "&applyTime=" + AppHelper.formatDate(
                                                                System.currentTimeMillis(),
                                                                "yyyy-MM-dd"
                                                            ) + "&date=" + AppHelper.formatDate(System.currentTimeMillis(), "yyyy-MM-dd") else agreements[m].getLink() + "?name=" + userName + "&userId=" + kv
                                                                .decodeString(
                                                                    "USER_ID",
                                                                    ""
                                                                )
                                                                .toString() + "&mobilePhone=" + kv
                                                                .decodeString(
                                                                    "USER_MOBILE",
                                                                    ""
                                                                )
                                                                .toString() + "&idNumber=" + idNumber + "&company=" + companyName + "&companyPhone=" + companyPhone + "&companyheader=" + companyHeader + "&companyAddress=" + companyAddress + "&applyTime=" + AppHelper.formatDate(
                                                                System.currentTimeMillis(),
                                                                "yyyy-MM-dd"
                                                            ) + "&date=" + AppHelper.formatDate(System.currentTimeMillis(), "yyyy-MM-dd")
                                                        )
                                                    } else if (agreements[m].getAgreeType() == 8) {
                                                        protocolsBean.setName(
                                                            agreements[m].getName()
                                                        )
                                                        protocolsBean.setLink(
                                                            if (agreements[m].getLink().toString()
                                                                    .contains("?")
                                                            ) agreements[m].getLink() + "&name=" + userName + "&userId=" + kv
                                                                .decodeString(
                                                                    "USER_ID",
                                                                    ""
                                                                )
                                                                .toString() + "&mobilePhone=" + kv
                                                                .decodeString(
                                                                    "USER_MOBILE",
                                                                    ""
                                                                )
                                                                .toString() + "&idNumber=" + idNumber + "&date=" + AppHelper.formatDate(
                                                                System.currentTimeMillis(),
                                                                "yyyy-MM-dd"
                                                            ) else agreements[m].getLink() + "?name=" + userName + "&userId=" + kv
                                                                .decodeString(
                                                                    "USER_ID",
                                                                    ""
                                                                )
                                                                .toString() + "&mobilePhone=" + kv
                                                                .decodeString(
                                                                    "USER_MOBILE",
                                                                    ""
                                                                )
                                                                .toString() + "&idNumber=" + idNumber + "&date=" + AppHelper.formatDate(
                                                                System.currentTimeMillis(),
                                                                "yyyy-MM-dd"
                                                            )
                                                        )
                                                    } else {
                                                        protocolsBean.setName(
                                                            agreements[m].getName()
                                                        )
                                                        protocolsBean.setLink(
                                                            agreements[m].getLink()
                                                        )
                                                    }
                                                    protocols.add(protocolsBean)
                                                    m++
                                                }
                                                // Called once for each onlineCarProduct component
                                                // that has agreements.
                                                loadAgreements()
                                            } else {
                                                binding.agreementsLayout.setVisibility(
                                                    View.INVISIBLE
                                                )
                                                binding.agreeCheckBox.setChecked(
                                                    true
                                                )
                                            }
                                        } else {
                                            binding.agreementsLayout.setVisibility(
                                                View.INVISIBLE
                                            )
                                            binding.agreeCheckBox.setChecked(
                                                true
                                            )
                                        }
                                    } else {
                                        binding.agreementsLayout.setVisibility(
                                            View.INVISIBLE
                                        )
                                        binding.agreeCheckBox.setChecked(true)
                                    }
                                } else {
                                    binding.agreementsLayout.setVisibility(
                                        View.INVISIBLE
                                    )
                                    binding.agreeCheckBox.setChecked(true)
                                }
                            }
                            // The loop moves on to the next component in every case, so several
                            // matches all append to protocols.
                            i++
                        }
                    }
                }
            })
    }

    // 保存协议
    private fun saveAgreements() {
        // Returns when warnIfProxy reports true, and the upload is then skipped while the
        // application flow goes on.
        if (AppHelper.warnIfProxy(this)) {
            return
        }
        val incomingProtocolBean =
            IncomingProtocolBean()
        val voList = ArrayList<IncomingProtocolBean.IncomingProtocolModel>()
        var i = 0
        val size = protocols.size
        while (i < size) {
            val agreement =
                IncomingProtocolBean.IncomingProtocolModel()
            agreement.userId = kv.decodeString("USER_ID", "").toString()
            agreement.content = protocols[i].getLink()
            agreement.title = protocols[i].getName()
            // A null type is sent as "8".
            agreement.type =
                if (protocols[i].getAgreeType() == null) "8" else protocols[i].getAgreeType().toString()
            agreement.productId = productId
            voList.add(agreement)
            i++
        }
        incomingProtocolBean.voList = voList
        // Sent as a JSON body. OtherDetailsCallback only logs the reply.
        HttpClient.postString().url(
            "https://api.lending.example/api/user/App/add/userAgreement"
        )
            .addHeader(
                "Authorization",
                "Bearer " + kv
                    .decodeString("TOKEN", "")
            )
            .content(Gson().toJson(incomingProtocolBean))
            .mediaType(
                MediaTypes.parse("application/json; charset=utf-8")
            )
            .build()
            .execute(OtherDetailsCallback())
    }

    // 查询协议并加载
    private fun loadAgreements() {
        if (showAgreements == false) {
            loadContractFile()
            return
        }
        // Returns when warnIfProxy reports true, leaving the agreement text unset.
        if (AppHelper.warnIfProxy(this)) {
            return
        }
        val root = JSONObject()
        root.put("platformId", productId)
        val dataParam = root.toString()
        HttpClient.post().url(
            "https://api.lending.example/api/user/selectAgreementByPlatId"
        )
            .addHeader(
                "Authorization",
                "Bearer " + kv
                    .decodeString("TOKEN", "")
            )
            .addParams("data", dataParam)
            .build()
            .execute(object : HttpCallback() {
                override fun onError(
                    call: HttpCall?,
                    error: Exception?,
                    id: Int
                ) {
                    Logger.tag("productsAgreementsError")
                        .e(error.toString())
                }

                override fun onResponse(body: String, id: Int) {
                    Logger.log(
                        Log.DEBUG,
                        body
                    )
                    val mapVO: ProductsAgreementsBean =
                        GsonHolder.gson()
                            .fromJson(
                                body,
                                ProductsAgreementsBean::class.java
                            )
                    val statusCode = mapVO.getStatus()
                    // Only status 1 builds the text. Errors and other statuses leave it unset.
                    if (statusCode == 1) {
                        // The stored agreements are appended after the rendered ones.
                        if (mapVO.getData() != null && mapVO.getData().size > 0) {
                            var i = 0
                            val size = mapVO.getData().size
                            while (i < size) {
                                val agreeBean =
                                    ProtocolsBean()
                                agreeBean.setName(mapVO.getData().get(i).getTitle())
                                agreeBean.setLink(mapVO.getData().get(i).getLink())
                                agreeBean.setAgreeType(
                                    mapVO.getData().get(i).getAgreeType()
                                )
                                protocols.add(agreeBean)
                                i++
                            }
                        }
                        // The text is the 7-character prefix followed by every name, with no
                        // separators.
                        val spannableString =
                            SpannableStringBuilder()
                        spannableString.append("我已阅读并同意")
                        var i = 0
                        val size = protocols.size
                        while (i < size) {
                            spannableString.append(protocols[i].getName())
                            i++
                        }
                        // Colours the prefix black, so each span below starts at 7 plus the
                        // lengths of the names before it.
                        spannableString.setSpan(
                            ForegroundColorSpan(Color.parseColor("#000000")),
                            0, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        // protocols is non-empty here because loadRenderPage calls this only after
                        // adding agreements. Sizes 1 to 5 get one span per name, and the else
                        // branch, meaning six or more, spans only the first six names.
                        when (protocols.size) {
                            1 -> {
                                // Example: a single name of length 5 is spanned from 7 to 12.
                                spannableString.setSpan(
                                    AgreementSpan(
                                        protocols[0].getLink(),
                                        protocols[0].getAgreeType()
                                    ), 7, 7 + protocols[0].getName().length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                            }

                            // Names of length 4 and 6 give spans over 7 to 11 and 11 to 17.
                            2 -> {
                                spannableString.setSpan(
                                    AgreementSpan(
                                        protocols[0].getLink(),
                                        protocols[0].getAgreeType()
                                    ), 7, 7 + protocols[0].getName().length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                spannableString.setSpan(
                                    AgreementSpan(
                                        protocols[1].getLink(),
                                        protocols[1].getAgreeType()
                                    ), 7 + protocols[0].getName().length,
                                    7 + protocols[0].getName().length + protocols[1].getName().length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                            }

                            3 -> {
                                spannableString.setSpan(
                                    AgreementSpan(
                                        protocols[0].getLink(),
                                        protocols[0].getAgreeType()
                                    ), 7, 7 + protocols[0].getName().length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                spannableString.setSpan(
                                    AgreementSpan(
                                        protocols[1].getLink(),
                                        protocols[1].getAgreeType()
                                    ), 7 + protocols[0].getName().length,
                                    7 + protocols[0].getName().length + protocols[1].getName().length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                spannableString.setSpan(
                                    AgreementSpan(
                                        protocols[2].getLink(),
                                        protocols[2].getAgreeType()
                                    ),
                                    7 + protocols[0].getName().length + protocols[1].getName().length,
                                    7 + protocols[0].getName().length + protocols[1].getName().length + protocols[2].getName().length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                            }

                            4 -> {
                                spannableString.setSpan(
                                    AgreementSpan(
                                        protocols[0].getLink(),
                                        protocols[0].getAgreeType()
                                    ), 7, 7 + protocols[0].getName().length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                spannableString.setSpan(
                                    AgreementSpan(
                                        protocols[1].getLink(),
                                        protocols[1].getAgreeType()
                                    ), 7 + protocols[0].getName().length,
                                    7 + protocols[0].getName().length + protocols[1].getName().length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                spannableString.setSpan(
                                    AgreementSpan(
                                        protocols[2].getLink(),
                                        protocols[2].getAgreeType()
                                    ),
                                    7 + protocols[0].getName().length + protocols[1].getName().length,
                                    7 + protocols[0].getName().length + protocols[1].getName().length + protocols[2].getName().length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                spannableString.setSpan(
                                    AgreementSpan(
                                        protocols[3].getLink(),
                                        protocols[3].getAgreeType()
                                    ),
                                    7 + protocols[0].getName().length + protocols[1].getName().length + protocols[2].getName().length,
                                    7 + protocols[0].getName().length + protocols[1].getName().length + protocols[2].getName().length + protocols[3].getName().length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                            }

                            5 -> {
                                spannableString.setSpan(
                                    AgreementSpan(
                                        protocols[0].getLink(),
                                        protocols[0].getAgreeType()
                                    ), 7, 7 + protocols[0].getName().length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                spannableString.setSpan(
                                    AgreementSpan(
                                        protocols[1].getLink(),
                                        protocols[1].getAgreeType()
                                    ), 7 + protocols[0].getName().length,
                                    7 + protocols[0].getName().length + protocols[1].getName().length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                spannableString.setSpan(
                                    AgreementSpan(
                                        protocols[2].getLink(),
                                        protocols[2].getAgreeType()
                                    ),
                                    7 + protocols[0].getName().length + protocols[1].getName().length,
                                    7 + protocols[0].getName().length + protocols[1].getName().length + protocols[2].getName().length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                spannableString.setSpan(
                                    AgreementSpan(
                                        protocols[3].getLink(),
                                        protocols[3].getAgreeType()
                                    ),
                                    7 + protocols[0].getName().length + protocols[1].getName().length + protocols[2].getName().length,
                                    7 + protocols[0].getName().length + protocols[1].getName().length + protocols[2].getName().length + protocols[3].getName().length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                spannableString.setSpan(
                                    AgreementSpan(
                                        protocols[4].getLink(),
                                        protocols[4].getAgreeType()
                                    ),
                                    7 + protocols[0].getName().length + protocols[1].getName().length + protocols[2].getName().length + protocols[3].getName().length,
                                    7 + protocols[0].getName().length + protocols[1].getName().length + protocols[2].getName().length + protocols[3].getName().length + protocols[4].getName().length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                            }

                            else -> {
                                // The seventh name onward stays as plain text with no link.
                                spannableString.setSpan(
                                    AgreementSpan(
                                        protocols[0].getLink(),
                                        protocols[0].getAgreeType()
                                    ), 7, 7 + protocols[0].getName().length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                spannableString.setSpan(
                                    AgreementSpan(
                                        protocols[1].getLink(),
                                        protocols[1].getAgreeType()
                                    ), 7 + protocols[0].getName().length,
                                    7 + protocols[0].getName().length + protocols[1].getName().length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                spannableString.setSpan(
                                    AgreementSpan(
                                        protocols[2].getLink(),
                                        protocols[2].getAgreeType()
                                    ),
                                    7 + protocols[0].getName().length + protocols[1].getName().length,
                                    7 + protocols[0].getName().length + protocols[1].getName().length + protocols[2].getName().length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                spannableString.setSpan(
                                    AgreementSpan(
                                        protocols[3].getLink(),
                                        protocols[3].getAgreeType()
                                    ),
                                    7 + protocols[0].getName().length + protocols[1].getName().length + protocols[2].getName().length,
                                    7 + protocols[0].getName().length + protocols[1].getName().length + protocols[2].getName().length + protocols[3].getName().length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                spannableString.setSpan(
                                    AgreementSpan(
                                        protocols[4].getLink(),
                                        protocols[4].getAgreeType()
                                    ),
                                    7 + protocols[0].getName().length + protocols[1].getName().length + protocols[2].getName().length + protocols[3].getName().length,
                                    7 + protocols[0].getName().length + protocols[1].getName().length + protocols[2].getName().length + protocols[3].getName().length + protocols[4].getName().length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                spannableString.setSpan(
                                    AgreementSpan(
                                        protocols[5].getLink(),
                                        protocols[5].getAgreeType()
                                    ),
                                    7 + protocols[0].getName().length + protocols[1].getName().length + protocols[2].getName().length + protocols[3].getName().length + protocols[4].getName().length,
                                    7 + protocols[0].getName().length + protocols[1].getName().length + protocols[2].getName().length + protocols[3].getName().length + protocols[4].getName().length + protocols[5].getName().length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                        // A ClickableSpan receives taps only when LinkMovementMethod is set on the
                        // text view.
                        binding.agreementText.setMovementMethod(
                            LinkMovementMethod.getInstance()
                        )
                        // A transparent highlight keeps the tapped span from flashing a background
                        // colour.
                        binding.agreementText.setHighlightColor(resources.getColor(android.R.color.transparent))
                        binding.agreementText.setText(spannableString)
                    }
                }
            })
    }

    // 自定义点击
    inner class AgreementSpan(
        val url: String?,
        val agreeType: Int?
    ) :
        ClickableSpan() {
        /**
         * Tracks the tapped link and opens it in LinkAty, with this screen as myFrom.
         */
        override fun onClick(widget: View) {
            EventTracker.track(
                this@OtherDetailsAty, kv, 1, "产品详情页", 2,
                "e_o_plat", "e_agrt", "url", url, "plat_name", productId
            )
            kv.encode("EventFrom", "产品详情页")
            val intent = Intent(
                this@OtherDetailsAty,
                LinkAty::class.java
            )
            intent.putExtra("url", url)
            intent.putExtra("myFrom", "OtherDetailsAty")
            startActivity(intent)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Every agreement name is drawn in the same link colour without underline.
            ds.color = Color.parseColor("#0335AD")
            ds.isUnderlineText = false
        }
    }

    // 签约中弹框
    inner class SigningDialog(context: Context) :
        Dialog(context, R.style.DialogTransparent) {
        lateinit var dialogBinding: SigningDialogBinding
        /**
         * onCreate runs on the first show of each instance, so every new SigningDialog that is
         * shown sends one signing request.
         */
        public override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            dialogBinding =
                SigningDialogBinding.inflate(getLayoutInflater())
            setContentView(dialogBinding.getRoot())
            val window = getWindow()!!
            val lp = window.getAttributes()
            lp.width = context.getResources().getDisplayMetrics().widthPixels
            window.setAttributes(lp)
            window.setGravity(Gravity.CENTER)
            // Cannot be closed by back or by tapping outside. Only the signing callbacks dismiss
            // it.
            setCancelable(false)
            // 执行签约流程
            signContract()
        }
    }

    // 提示弹窗
    inner class ConfirmDialog(context: Context) :
        Dialog(context, R.style.DialogTransparent) {
        lateinit var dialogBinding: DialogNoticeBinding
        /**
         * Full-width notice used for every failed check or signing. Its button only dismisses it.
         */
        public override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            dialogBinding =
                DialogNoticeBinding.inflate(getLayoutInflater())
            setContentView(dialogBinding.getRoot())
            val window = getWindow()!!
            val lp = window.getAttributes()
            lp.width = context.getResources().getDisplayMetrics().widthPixels
            window.setAttributes(lp)
            window.setGravity(Gravity.CENTER)
            // Back and outside taps do nothing, so the button is the only way out.
            setCancelable(false)
            // 监听
            dialogBinding.btnConfirm.setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(view: View?) {
                    dismiss()
                }
            })
        }
    }

    // 授权弹框
    inner class AuthorizationDialog(context: Context) :
        Dialog(context, R.style.DialogTransparent) {
        lateinit var dialogBinding: SignAuthDialogBinding
        /**
         * Bottom sheet asking for authorisation before the application is sent.
         */
        public override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            dialogBinding =
                SignAuthDialogBinding.inflate(getLayoutInflater())
            setContentView(dialogBinding.getRoot())
            val window = getWindow()!!
            val lp = window.getAttributes()
            lp.width = context.getResources().getDisplayMetrics().widthPixels
            window.setAttributes(lp)
            window.setGravity(Gravity.BOTTOM)
            // Slides in from the bottom with the BottomDialog animation.
            window.setWindowAnimations(R.style.BottomDialog)
            // 设置协议
            dialogBinding.tvContent.setText(
                "    您授权本平台把您自主填写的信息传递给\"" + companyName + "\"，为您提供线下借贷中介服务。\n    本平台将通\"上上签平台\"为您发放有效的CA证书，您同意使用您的CA证书签署上述个人信息共享授权电子合同。"
            )
            // The sign button tracks its own text, dismisses the sheet and only then applies.
            dialogBinding.btnSign.setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(view: View?) {
                    // 上报
                    EventTracker.track(
                        this@OtherDetailsAty, kv, 1, "产品详情页", 2,
                        "e_o_plat", "e_btn_sign", "btn_name",
                        dialogBinding.btnSign.getText().toString(), "plat_name", productId
                    )
                    dismiss()
                    // 申请
                    applyOfflineProduct()
                }
            })
        }
    }

    /**
     * Cancels the spinner so its infinite repeat ends with the activity.
     */
    public override fun onDestroy() {
        super.onDestroy()
        if (animator != null) {
            animator!!.cancel()
            animator = null
        }
    }

    class OtherDetailsCallback : HttpCallback() {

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
}
