/*
 * Runs the account-cancellation screen. On start it fetches the user profile, then a home-template
 * config, and uses both to choose which personal-center module to load; that module supplies the
 * tip and explanation images, each optionally linked. Pressing confirm asks whether a cancellation
 * request already exists; if not, it loads the loginRegister module's agreement entries and shows
 * CancelInfoDialog, where they appear as clickable text. Submitting from that dialog posts the
 * request and, on success, shows LogoutDialog, whose button clears the login and restarts at
 * LoginAty. One shared lastClickTime throttles confirm, image and submit taps across the activity
 * and its dialogs.
 */
package com.weldatix.sz.app.activities.mine

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.gyf.immersionbar.ImmersionBar
import com.weldatix.sz.app.R
import com.weldatix.sz.app.activities.LinkAty
import com.weldatix.sz.app.activities.LoginAty
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.BaseBean
import com.weldatix.sz.app.beans.HomeRenderBean
import com.weldatix.sz.app.beans.LoginRegisterRenderBean
import com.weldatix.sz.app.beans.PersonalCenterRenderBean
import com.weldatix.sz.app.beans.ProtocolsBean
import com.weldatix.sz.app.beans.QueryUserInfoBean
import com.weldatix.sz.app.beans.UserInfoBean
import org.json.JSONObject
import unnamed.AccountManager
import unnamed.ApiConfig
import unnamed.AppHelper
import unnamed.CipherUtils
import unnamed.GsonHolder
import unnamed.HttpCall
import unnamed.HttpCallback
import unnamed.HttpClient
import unnamed.ImageLoader
import unnamed.LogOffBinding
import unnamed.Logger
import unnamed.TipDialog
import unnamed.CancelDialogBinding
import unnamed.LogoutDialogBinding

/**
 * 账户注销页面
 */
class LogOffAty : BaseAty() {

    /**
     * Assigned in createContentView. Every other method and callback reaches views through it, so
     * none of them may run before that assignment.
     */
    private lateinit var binding: LogOffBinding

    //Loading旋转动画
    private var rotateAnimator: ObjectAnimator? = null

    // 最近一次点击时间（用于防抖）
    private var lastClickTime: Long = 0

    /**
     * 防抖
     */
    private fun isRapidClick(): Boolean {
        // Returns true when fewer than 800 ms have passed since the previous call from any caller.
        // The timestamp is updated even when the tap is rejected. Example: taps at 1000 and 1500
        // ms give 500 < 800, so the second is rapid; a tap at 2400 gives 900, so it passes. On the
        // first call lastClickTime is 0, so the gap is huge and the tap passes.
        val currentTime = System.currentTimeMillis()
        val isRapid = (currentTime - lastClickTime) < 800
        lastClickTime = currentTime
        return isRapid
    }

    /**
     * Stores the binding before returning its root, so the binding's views and the content view
     * are the same objects.
     */
    override fun createContentView(): View {
        binding = LogOffBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Both views route to this activity's onClick, which tells them apart by view id.
     */
    override fun initListener() {
        binding.llBack.setOnClickListener(this)
        binding.tvConfirm.setOnClickListener(this)
    }

    /**
     * Styles the status and navigation bars, starts the spinner and then starts the user-info
     * request chain.
     */
    override fun initData() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.black33)
            .init()

        //初始化Loading动画
        rotateAnimator = ObjectAnimator.ofFloat(binding.ivLoading, "rotation", 360f).apply {
            // Each turn of ivLoading lasts 1000 ms and repeats without end, so the animator must
            // be cancelled in onDestroy. DecelerateInterpolator slows each turn toward its end.
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            interpolator = DecelerateInterpolator()
            start()
        }

        // Starts the chain loadUserInfo, then checkHomeTemplate, then loadModuleConfig. The images
        // appear only if all three requests succeed with status 1.
        loadUserInfo()
    }

    override fun onClick(v: View) {
        // Back closes the screen. Confirm is throttled first and only then starts the cancellation
        // check.
        when (v.id) {
            R.id.ll_back -> {
                finish()
            }
            R.id.tv_confirm -> {
                // A second confirm tap within 800 ms of the previous throttled tap is ignored, so
                // duplicate requests and dialogs are not started.
                if (isRapidClick()) return//防抖
                //请求账户是否已经提交过注销申请
                requestDeleteAccount()
            }
        }
    }

    private fun loadUserInfo() {
        // When AppHelper.warnIfProxy returns true, the request is dropped. Every network method in
        // this class opens with the same guard.
        if (AppHelper.warnIfProxy(this)) {
            return
        }
        // The stored token is sent as a Bearer Authorization header. This endpoint takes no body.
        val tkd = kv.decodeString("TOKEN", "")
        HttpClient.get().url("https://www.lender.example/api/user/selectUserInfo")
            .addHeader("Authorization", "Bearer $tkd").build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, index: Int) {
                    // Errors are only logged. The chain stops here and no images are loaded.
                    Logger.tag("queryUserInfoError").e(e.toString())
                }

                override fun onResponse(s: String?, index: Int) {
                    Logger.log(3, s)
                    // The body is parsed into QueryUserInfoBean. Only status 1 continues the
                    // chain; any other status ends it without a message.
                    val baseBean = GsonHolder.gson().fromJson(s, QueryUserInfoBean::class.java)
                    when (baseBean.status) {
                        1 -> {
                            // data may be null. checkHomeTemplate uses only safe calls on it, so a
                            // null profile still reaches the module choice.
                            checkHomeTemplate(baseBean.data)
                        }
                    }
                }
            })

    }

    /**
     * 首页模板检查
     * @param userBean 用户信息
     */
    private fun checkHomeTemplate(userBean: UserInfoBean?) {
        if (AppHelper.warnIfProxy(this)) {
            return
        }

        // The request payload names the client, source, stored user and channel ids, and the fixed
        // moduleKey normalHomePage.
        val json = JSONObject().apply {
            put("client", "android")
            put("source", "1")
            put("userId", kv.decodeString("USER_ID", ""))
            put("channelId", kv.decodeString("USER_CHANNEL", ""))
            put("moduleKey", "normalHomePage")
        }.toString()
        // org.json escapes "/" as "\/". Removing every backslash undoes that before encryption,
        // but it also strips any backslash inside a value.
        val newDt = json.replace("\\", "")
        // The JSON string is encrypted and sent as the single form parameter "data".
        val data = CipherUtils.encrypt(newDt, CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY))
        // The response goes to HomeTemplateCallback, which gets the profile and this activity so
        // it can pick the next module.
        HttpClient.get().url("https://www.lender.example/api/user/engine/selectModuleConfig")
            .addParams("data", data).build()
            .execute(HomeTemplateCallback(userBean, this))
    }
    /**
     * A nested, not inner, class, so it reaches the activity only through aty. Being nested in
     * LogOffAty, it may still call that activity's private loadModuleConfig.
     */
    class HomeTemplateCallback(
        private val userBean: UserInfoBean?,
        private val aty: LogOffAty
    ) : HttpCallback() {

        override fun onError(call: HttpCall?, e: Exception?, index: Int) {
            Logger.tag("whatProcessError").e(e.toString())
        }

        override fun onResponse(s: String?, index: Int) {
            Logger.log(3, s)
            // Only status 1 is handled; any other status or failure ends the chain without a
            // message.
            val baseBean = GsonHolder.gson().fromJson(s, BaseBean::class.java)
            when (baseBean.status) {
                1 -> {
                    // The response's data field is decrypted before it is parsed as
                    // HomeRenderBean.
                    val dt = CipherUtils.decrypt(
                        baseBean.data,
                        CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY)
                    )
                    Logger.log(3, dt)
                    val home = GsonHolder.gson().fromJson(dt, HomeRenderBean::class.java)

                    val templateProcess = home.templateProcess

                    // Decision table. If templateProcess is not 3, load normalPersonalCenter. If
                    // it is 3 and both baseSub and loanSub equal "1", load normalPersonalCenter
                    // when isDistribute is 1 and personalCenter otherwise. In any other case with
                    // 3, load personalCenter. Example: templateProcess 3, baseSub "1", loanSub "0"
                    // gives personalCenter.
                    if (templateProcess != 3) {//跳转普通个人中心
                        aty.loadModuleConfig("normalPersonalCenter")
                    } else {
                        // With a null userBean the safe call yields false, so the else branch
                        // loads personalCenter.
                        if (userBean?.baseSub == "1" && userBean.loanSub == "1") {//两个特征同时满足
                            val isDistribute = home.isDistribute
                            if (isDistribute != 1) {
                                aty.loadModuleConfig("personalCenter")
                            } else {
                                aty.loadModuleConfig("normalPersonalCenter")
                            }
                        } else {
                            aty.loadModuleConfig("personalCenter")
                        }
                    }
                }
            }
        }
    }

    /**
     * 加载注销页图片配置
     */
    private fun loadModuleConfig(moduleKey: String) {
        if (AppHelper.warnIfProxy(this)) {
            return
        }
        // The spinner overlay is hidden in both callbacks below, whatever the result.
        binding.loadingView.visibility = View.VISIBLE
        val json = JSONObject().apply {
            put("client", "android")
            put("source", "1")
            put("userId", kv.decodeString("USER_ID", ""))
            put("channelId", kv.decodeString("USER_CHANNEL", ""))
            // moduleKey is one of the keys chosen by HomeTemplateCallback.
            put("moduleKey", moduleKey)
        }.toString()
        val newDt = json.replace("\\", "")
        val data = CipherUtils.encrypt(newDt, CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY))
        HttpClient.get().url("https://www.lender.example/api/user/engine/selectModuleConfig")
            .addParams("data", data).build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, index: Int) {
                    binding.loadingView.visibility = View.GONE
                    Logger.tag("renderPageError").e(e.toString())
                }

                override fun onResponse(s: String?, index: Int) {
                    // The overlay is hidden before parsing, so it is cleared even when the status
                    // is not 1.
                    binding.loadingView.visibility = View.GONE
                    Logger.log(3, s)
                    val baseBean = GsonHolder.gson().fromJson(s, BaseBean::class.java)
                    when (baseBean.status) {
                        1 -> {
                            val dt = CipherUtils.decrypt(
                                baseBean.data,
                                CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY)
                            )
                            Logger.log(3, dt)
                            val personalCenter = GsonHolder.gson().fromJson(dt, PersonalCenterRenderBean::class.java)
                            // Walks every component whose componentKey is "accountManage" and uses
                            // only the first of its attributes. A later matching component reloads
                            // both images and replaces their listeners.
                            when (personalCenter.components) {
                                null -> {
                                }
                                else -> {
                                    if (personalCenter.components!!.size > 0) {
                                        for (i in personalCenter.components!!.indices) {
                                            when (personalCenter.components!![i].componentKey) {
                                                "accountManage" -> {
                                                    when (personalCenter.components!![i].componentAttributes) {
                                                        null -> {
                                                        }
                                                        else -> {

                                                            if (personalCenter.components!![i].componentAttributes!!.size > 0) {
                                                                // The path is appended straight to
                                                                // ApiConfig.imageBaseUrl(), with no separator
                                                                // inserted, so the two parts must join correctly on
                                                                // their own.
                                                                val logoffTipsImageUrl: String =
                                                                    ApiConfig.imageBaseUrl() +
                                                                            personalCenter.components!![i].componentAttributes!![0].logoffTipsImage
                                                                ImageLoader.load(this@LogOffAty, logoffTipsImageUrl, -1, binding.ivOne)
                                                                val logoffTipsLink  = personalCenter.components!![i].componentAttributes!![0].logoffTipsLink
                                                                // A null or empty link leaves ivOne without a new
                                                                // click listener. Otherwise a tap, after the shared
                                                                // throttle, opens LinkAty.
                                                                if (!logoffTipsLink.isNullOrEmpty()) {
                                                                    binding.ivOne.setOnClickListener {
                                                                        if (isRapidClick()) return@setOnClickListener//防抖
                                                                        val intent = Intent(this@LogOffAty, LinkAty::class.java)
                                                                        // The link is read again from the component list
                                                                        // when the tap happens, not from the local checked
                                                                        // above.
                                                                        intent.putExtra("url", personalCenter.components!![i].componentAttributes!![0].logoffTipsLink.toString())
                                                                        // myFrom tells LinkAty that it was opened from this
                                                                        // screen.
                                                                        intent.putExtra("myFrom", "LogOffAty")
                                                                        startActivity(intent)
                                                                    }
                                                                }

                                                                // Same steps as for ivOne, using the explanation
                                                                // image and link for ivTwo.
                                                                val logoffExplainImageUrl: String =
                                                                    ApiConfig.imageBaseUrl() +
                                                                            personalCenter.components!![i].componentAttributes!![0].logoffExplainImage
                                                                ImageLoader.load(this@LogOffAty, logoffExplainImageUrl, -1, binding.ivTwo)
                                                                val logoffExplainLink  = personalCenter.components!![i].componentAttributes!![0].logoffExplainLink
                                                                if (!logoffExplainLink.isNullOrEmpty()) {
                                                                    binding.ivTwo.setOnClickListener {
                                                                        if (isRapidClick()) return@setOnClickListener//防抖
                                                                        val intent = Intent(this@LogOffAty, LinkAty::class.java)
                                                                        intent.putExtra("url", personalCenter.components!![i].componentAttributes!![0].logoffExplainLink.toString())
                                                                        intent.putExtra("myFrom", "LogOffAty")
                                                                        startActivity(intent)
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * 请求账户注销记录
     */
    fun requestDeleteAccount() {
        if (AppHelper.warnIfProxy(this)) {
            return
        }

        // The overlay is hidden on error, on a non-"0" result and on a status other than 1. On "0"
        // it stays up until loadLoginRegisterConfig's callback hides it.
        binding.loadingView.visibility = View.VISIBLE

        val tkd = kv.decodeString("TOKEN", "")
        HttpClient.get().url("https://www.lender.example/api/user/queryUserCancellation")
            .addHeader("Authorization", "Bearer $tkd").build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, index: Int) {
                    binding.loadingView.visibility = View.GONE
                    Logger.tag("deleteAccountRecordsError").e(e.toString())
                }

                override fun onResponse(response: String, index: Int) {
                    Logger.log(3, response)

                    val baseBean = GsonHolder.gson().fromJson(response, BaseBean::class.java)
                    when (baseBean.status) {
                        1 -> {
                            // data "0" means no request exists yet, so the agreement texts are
                            // loaded. Any other value is treated as an already-submitted request.
                            if (baseBean.data == "0") {
                                loadLoginRegisterConfig()
                            } else {//提示已提交过注销申请
                                binding.loadingView.visibility = View.GONE
                                val tipDialog = TipDialog(this@LogOffAty)
                                tipDialog.show("您已提交过注销申请", -1)
                                tipDialog.cancel()
                            }
                        }
                        else -> {
                            binding.loadingView.visibility = View.GONE
                            val tipDialog = TipDialog(this@LogOffAty)
                            // With a null msg no text is shown for the failure.
                            if (baseBean.msg != null) {
                                tipDialog.show(baseBean.msg!!, -1)
                            }
                            tipDialog.cancel()
                        }
                    }
                }
            })
    }

    /**
     * 账户注销弹窗文案
     * moduleKey = loginRegister
     */
    fun loadLoginRegisterConfig() {
        if (AppHelper.warnIfProxy(this)) {
            return
        }
        // Same encrypted payload as the other module requests, with moduleKey loginRegister.
        val json = JSONObject().apply {
            put("client", "android")
            put("source", "1")
            put("userId", kv.decodeString("USER_ID", ""))
            put("channelId", kv.decodeString("USER_CHANNEL", ""))
            put("moduleKey", "loginRegister")
        }.toString()
        val newDt = json.replace("\\", "")
        val data = CipherUtils.encrypt(newDt, CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY))
        HttpClient.get().url("https://www.lender.example/api/user/engine/selectModuleConfig")
            .addParams("data", data).build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, index: Int) {
                    binding.loadingView.visibility = View.GONE
                    Logger.tag("renderPageError").e(e.toString())
                }

                override fun onResponse(s: String?, index: Int) {
                    // The overlay left visible by requestDeleteAccount is hidden here, on success
                    // and on error.
                    binding.loadingView.visibility = View.GONE
                    Logger.log(3, s)
                    val baseBean = GsonHolder.gson().fromJson(s, BaseBean::class.java)
                    when (baseBean.status) {
                        1 -> {
                            val dt = CipherUtils.decrypt(
                                baseBean.data,
                                CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY)
                            )
                            Logger.log(3, dt)
                            val loginRegister = GsonHolder.gson().fromJson(dt, LoginRegisterRenderBean::class.java)
                            when (loginRegister.components) {
                                null -> {}
                                else -> {
                                    // The dialog opens whenever the component list is non-empty,
                                    // even if no "agreement" entry was found. An empty protocols
                                    // list leaves the dialog text as the layout sets it.
                                    if (loginRegister.components!!.size > 0) {
                                        // Collects, in order, every attribute of every "agreement"
                                        // component into one list. Its order decides the order of
                                        // the names in the dialog.
                                        val protocols = ArrayList<ProtocolsBean>()
                                        for (i in loginRegister.components!!.indices) {
                                            when (loginRegister.components!![i].componentKey) {
                                                "agreement" -> {
                                                    when (loginRegister.components!![i].componentAttributes) {
                                                        null -> {}
                                                        else -> {
                                                            if (loginRegister.components!![i].componentAttributes!!.size > 0) {
                                                                for (j in loginRegister.components!![i].componentAttributes!!.indices) {
                                                                    val protocol = ProtocolsBean()
                                                                    // toString() always gives a non-null String, so a
                                                                    // null name would become the text "null". The span
                                                                    // lengths later depend on this length.
                                                                    protocol.name = loginRegister.components!![i].componentAttributes!![j].name.toString()
                                                                    // The link is kept as is and may be null;
                                                                    // ProtocolSpan accepts a null link.
                                                                    protocol.link = loginRegister.components!![i].componentAttributes!![j].link

                                                                    protocols.add(protocol)
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        //弹窗
                                        CancelInfoDialog(this@LogOffAty, protocols).show()
                                    }
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * 注销申请提交弹窗
     */
    inner class CancelInfoDialog(
        context: Context,
        private val protocols: ArrayList<ProtocolsBean>
    ) : Dialog(context, R.style.DialogTransparent) {

        /**
         * Assigned in onCreate, which runs the first time the dialog is shown.
         */
        private lateinit var dialogBinding: CancelDialogBinding

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            dialogBinding = CancelDialogBinding.inflate(layoutInflater)
            setContentView(dialogBinding.root)

            // 居中显示，占85%宽度
            val window = window!!
            val params = window.attributes
            // The dialog is 85% of the screen width; on a 1080 px wide screen it is 918 px wide.
            params.width = (context.resources.displayMetrics.widthPixels  * 0.85).toInt()
            window.attributes = params
            window.setGravity(Gravity.CENTER)

            // Only a non-empty list replaces tvContent's text with the prefix and linked names.
            if (protocols.size > 0) {
                val ssb = SpannableStringBuilder()
                // All names are appended right after this prefix with no separator. The prefix is
                // 13 characters long, so the spans below begin at offset 13.
                val start1 = "3.其他注销相关信息详情见"
                ssb.append(start1)
                for (element in protocols) {
                    ssb.append(element.name)
                }

                // The prefix is drawn black. The names keep the color given by their ProtocolSpan.
                ssb.setSpan(
                    ForegroundColorSpan(Color.parseColor("#000000")),
                    0,
                    start1.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )

                // Spans lie end to end. With names of length 4 and 6 they cover [13,17) and
                // [17,23). Lists of one to four entries get one span each. Five or more take the
                // else branch, which spans only the first five, so any later names show as plain
                // text.
                when(protocols.size) {
                    1 -> {
                        ssb.setSpan(
                            ProtocolSpan(protocols[0].link),
                            start1.length,
                            start1.length + protocols[0].name.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                    2 -> {
                        ssb.setSpan(
                            ProtocolSpan(protocols[0].link),
                            start1.length,
                            start1.length + protocols[0].name.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )

                        ssb.setSpan(
                            ProtocolSpan(protocols[1].link),
                            start1.length + protocols[0].name.length,
                            start1.length + protocols[0].name.length + protocols[1].name.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                    3 -> {
                        ssb.setSpan(
                            ProtocolSpan(protocols[0].link),
                            start1.length,
                            start1.length + protocols[0].name.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )

                        ssb.setSpan(
                            ProtocolSpan(protocols[1].link),
                            start1.length + protocols[0].name.length,
                            start1.length + protocols[0].name.length + protocols[1].name.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )

                        ssb.setSpan(
                            ProtocolSpan(protocols[2].link),
                            start1.length + protocols[0].name.length + protocols[1].name.length,
                            start1.length + protocols[0].name.length + protocols[1].name.length + protocols[2].name.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                    4 -> {
                        ssb.setSpan(
                            ProtocolSpan(protocols[0].link),
                            start1.length,
                            start1.length + protocols[0].name.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )

                        ssb.setSpan(
                            ProtocolSpan(protocols[1].link),
                            start1.length + protocols[0].name.length,
                            start1.length + protocols[0].name.length + protocols[1].name.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )

                        ssb.setSpan(
                            ProtocolSpan(protocols[2].link),
                            start1.length + protocols[0].name.length + protocols[1].name.length,
                            start1.length + protocols[0].name.length + protocols[1].name.length + protocols[2].name.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )

                        ssb.setSpan(
                            ProtocolSpan(protocols[3].link),
                            start1.length + protocols[0].name.length + protocols[1].name.length + protocols[2].name.length,
                            start1.length + protocols[0].name.length + protocols[1].name.length + protocols[2].name.length + protocols[3].name.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                    else -> {
                        ssb.setSpan(
                            ProtocolSpan(protocols[0].link),
                            start1.length,
                            start1.length + protocols[0].name.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )

                        ssb.setSpan(
                            ProtocolSpan(protocols[1].link),
                            start1.length + protocols[0].name.length,
                            start1.length + protocols[0].name.length + protocols[1].name.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )

                        ssb.setSpan(
                            ProtocolSpan(protocols[2].link),
                            start1.length + protocols[0].name.length + protocols[1].name.length,
                            start1.length + protocols[0].name.length + protocols[1].name.length + protocols[2].name.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )

                        ssb.setSpan(
                            ProtocolSpan(protocols[3].link),
                            start1.length + protocols[0].name.length + protocols[1].name.length + protocols[2].name.length,
                            start1.length + protocols[0].name.length + protocols[1].name.length + protocols[2].name.length + protocols[3].name.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )

                        ssb.setSpan(
                            ProtocolSpan(protocols[4].link),
                            start1.length + protocols[0].name.length + protocols[1].name.length + protocols[2].name.length + protocols[3].name.length,
                            start1.length + protocols[0].name.length + protocols[1].name.length + protocols[2].name.length + protocols[3].name.length + protocols[4].name.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                // Without LinkMovementMethod, a tap on a ClickableSpan never reaches its onClick.
                // The transparent highlight hides the background drawn on a tapped link.
                dialogBinding.tvContent.movementMethod = LinkMovementMethod.getInstance()
                dialogBinding.tvContent.highlightColor = resources.getColor(android.R.color.transparent)
                dialogBinding.tvContent.text = ssb
            }

            // 取消
            dialogBinding.btnCancel.setOnClickListener {
                // Dismisses only this dialog. The screen stays open and confirm can be pressed
                // again.
                dismiss()
            }

            // 提交注销申请
            dialogBinding.btnSubmit.setOnClickListener {
                // Uses the activity's shared lastClickTime, so a submit tap within 800 ms of a
                // confirm or image tap is also ignored.
                if (isRapidClick()) return@setOnClickListener//防抖

                //提交注销申请
                submitCancellation()
            }
        }

        fun submitCancellation() {
            // The guard is given the activity, not the dialog, as its context.
            if (AppHelper.warnIfProxy(this@LogOffAty)) {
                return
            }
            // The same stored token authorizes the submit request.
            val tkd = kv.decodeString("TOKEN", "")
            HttpClient.get().url("https://www.lender.example/api/user/insertUserCancellation")
                .addHeader("Authorization", "Bearer $tkd").build()
                .execute(DeleteAccountCallback(this@LogOffAty))
        }

        /**
         * An inner class of the dialog, so dismiss() inside it closes this CancelInfoDialog. aty
         * supplies the context for the follow-up dialogs.
         */
        private inner class DeleteAccountCallback(
            private val aty: LogOffAty
        ) : HttpCallback() {

            /**
             * A failed request is only logged; the dialog stays open so the user can submit again.
             */
            override fun onError(call: HttpCall?, e: Exception?, index: Int) {
                Logger.tag("deleteAccountError").e(e.toString())
            }

            override fun onResponse(response: String, index: Int) {
                Logger.log(3, response)

                val baseBean = GsonHolder.gson().fromJson(response, BaseBean::class.java)
                when (baseBean.status) {
                    1 -> {
                        // On success this dialog closes first and LogoutDialog replaces it.
                        dismiss()

                        //提交成功，退出登录
                        LogoutDialog(aty).show()
                    }
                    else -> {
                        val tipDialog = TipDialog(aty)
                        // With a null msg no text is shown, and the dialog stays open.
                        if (baseBean.msg != null) {
                            tipDialog.show(baseBean.msg!!, -1)
                        }
                        tipDialog.cancel()
                    }
                }
            }
        }

        // 自定义可点击 Span（去掉下划线）
        inner class ProtocolSpan(val link: String?) : ClickableSpan() {
            /**
             * Opens LinkAty with this span's link, which may be null, and the same myFrom tag as
             * the image taps.
             */
            override fun onClick(widget: View) {
                val intent = Intent(this@LogOffAty, LinkAty::class.java)
                intent.putExtra("url", link)
                intent.putExtra("myFrom", "LogOffAty")
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                // super sets the default link color and underline. The two lines after it override
                // both, so the order matters.
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#0335AD") // 设置文字颜色
                ds.isUnderlineText = false             // 去掉下划线
            }
        }

    }

    /**
     * 注销成功后退出登录弹窗
     */
    inner class LogoutDialog(context: Context) : Dialog(context, R.style.DialogTransparent) {

        /**
         * Assigned in onCreate, when the dialog is first shown.
         */
        private lateinit var dialogBinding: LogoutDialogBinding

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            dialogBinding = LogoutDialogBinding.inflate(layoutInflater)
            setContentView(dialogBinding.root)

            // 居中显示，占80%宽度
            val window = window!!
            val params = window.attributes
            // On a 1080 px wide screen this gives 864 px.
            params.width = (context.resources.displayMetrics.widthPixels  * 0.8).toInt()  // 80%宽度
            window.attributes = params
            window.setGravity(Gravity.CENTER)

            // Back and outside taps cannot close it, so the confirm button, which always logs out,
            // is the only way out.
            setCancelable(false)

            dialogBinding.btnConfirm.setOnClickListener {
                // The dialog is dismissed before the stored login is cleared and LoginAty is
                // started.
                dismiss()

                //退出登录，回到登录页面
                AccountManager.clearLogin(kv)

                val intent = Intent(this@LogOffAty, LoginAty::class.java)
                // FLAG_ACTIVITY_CLEAR_TASK takes effect only together with FLAG_ACTIVITY_NEW_TASK.
                // Together they clear the whole task, this screen included, and make LoginAty its
                // root.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The infinite animator would otherwise keep running and keep its reference to ivLoading
        // after the screen is gone.
        rotateAnimator?.cancel()
        rotateAnimator = null
    }
}
