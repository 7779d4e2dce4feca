/*
 * Runs the login screen for SMS-code and one-key login, with an agreement line built from server
 * config. initData starts the rotating image and the 60-second resend timer, may launch one-key
 * auth, and calls loadLoginPageConfig; its decrypted response sets the top image and builds
 * AgreementSpan objects that copy their links into the activity's agreement fields. Both login
 * paths save the token and user fields to kv, start an OAID lookup when none is stored, call
 * uploadAgreements, then call checkRealNameAndEnterMain, which re-reads the config to pick the
 * next activity. The OAID comes back through onIdsValid and goes to uploadDeviceId.
 */
package com.weldatix.sz.app.activities

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Toast

import cn.jiguang.verifysdk.api.JVerificationInterface

import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.weldatix.sz.app.MainActivity
import com.weldatix.sz.app.R
import com.weldatix.sz.app.activities.lenders.RealNameOcrAty
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.BaseBean
import com.weldatix.sz.app.beans.IncomingProtocolBean
import com.weldatix.sz.app.beans.LoginBean
import com.weldatix.sz.app.beans.LoginRegisterRenderBean
import com.weldatix.sz.app.beans.ProtocolsBean

import java.util.ArrayList

import org.json.JSONObject

import unnamed.ActivityLoginBinding
import unnamed.ApiConfig
import unnamed.AppHelper
import unnamed.ActivityStack
import unnamed.CipherUtils
import unnamed.EventTracker
import unnamed.GsonHolder
import unnamed.HttpCall
import unnamed.HttpCallback
import unnamed.HttpClient
import unnamed.ImageLoader
import unnamed.Logger
import unnamed.MediaTypes
import unnamed.OaidHelper
import unnamed.TipDialog

class LoginAty : BaseAty(), OaidHelper.Callback {

    //双击判断
    private var lastClickTime: Long = 0
    private var lastBackPressTime: Long = 0//按两次退出

    /**
     * Kept as fields so onDestroy can cancel them; the animator spins ivRotate and the timer
     * drives the resend button.
     */
    private var rotateAnimator: ObjectAnimator? = null
    /**
     * Created in initData and started only in requestVerifyCode after a successful send, which
     * uses it with !!, so initData must have run before any code request.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Created only after a login when no OAID is stored yet; the id arrives asynchronously through
     * onIdsValid because this activity is passed as the callback.
     */
    private var oaidHelper: OaidHelper? = null

    /**
     * Nullable because AgreementSpan copies its nullable link into these; the titles stay non-null
     * because agreementName is a non-null String.
     */
    private var userAgreementContent: String? = ""
    private var protocolContent: String? = ""
    private var userAgreementTitle: String = ""
    private var protocolTitle: String = ""

    /**
     * Assigned in createContentView; any access before that throws
     * UninitializedPropertyAccessException, so every other method here assumes the view was
     * created first.
     */
    private lateinit var binding: ActivityLoginBinding
    override fun createContentView(): View {
        binding = ActivityLoginBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Sets up the screen: a non-fitting status bar with light icons, the spinner, the resend
     * timer, the one-key entry and then the page-config request.
     */
    override fun initData() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.black33)
            .init()
        // One full turn every 1000 ms; it keeps running until onDestroy cancels it.
        rotateAnimator = ObjectAnimator.ofFloat(binding.ivRotate, "rotation", 360f).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE //循环次数为无限次
            interpolator = DecelerateInterpolator() //减速插值器
            start()
        }
        // Counts 60000 ms in 1000 ms steps; integer division gives whole seconds, so 59400 ms left
        // shows "59s". During the count the button is grey and not clickable, and onFinish
        // restores the blue clickable state with the retry text.
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvGetCode.text = "${millisUntilFinished / 1000}s"
                binding.tvGetCode.isClickable = false
                binding.tvGetCode.setTextColor(resources.getColor(R.color.black))
                binding.tvGetCode.background = resources.getDrawable(R.drawable.shape_gray_bac5)
            }

            override fun onFinish() {
                binding.tvGetCode.text = "重新获取"
                binding.tvGetCode.isClickable = true
                binding.tvGetCode.setTextColor(resources.getColor(R.color.white))
                binding.tvGetCode.background = resources.getDrawable(R.drawable.shape_blue_bac5)
            }
        }

        // The one-key button shows only once AGREE_AGREEMENT is true, which both login paths store
        // on success. One-key auth starts on its own only when OneKeyLogin is 1 and the SDK is
        // both initialised and able to verify on this device.
        if (kv.decodeBool("AGREE_AGREEMENT", false)) {
            binding.tvOneKey.visibility = View.VISIBLE
            val isOneKeyLogin = kv.decodeInt("OneKeyLogin", 0)
            if (isOneKeyLogin == 1) {
                if (JVerificationInterface.isInitSuccess() && JVerificationInterface.checkVerifyEnable(
                        this
                    )
                ) {
                    startOneKeyAuthorization()
                }
            }
        } else {
            binding.tvOneKey.visibility = View.GONE
        }

        // Runs whatever the agreement state is, so the top image and agreement line load on every
        // start.
        loadLoginPageConfig()
    }

    /**
     * An empty or null id is ignored. Otherwise it is stored as OAID, so later logins send it as
     * deviceId and skip a new lookup, and it is uploaded with the TOKEN that the login has already
     * saved.
     */
    override fun onIdsValid(ids: String?) {
        if (!ids.isNullOrEmpty()) {
            Logger.tag("onIdsValid").e(ids.toString())
            kv.encode("OAID", ids)
            uploadDeviceId(ids)
        }
    }

    /**
     * The three buttons and the agreement text all route to onClick; a long press on the top image
     * shows the stored APP_CHANNEL in a toast.
     */
    override fun initListener() {
        binding.tvGetCode.setOnClickListener(this)
        binding.tvMyClick.setOnClickListener(this)
        binding.tvLogin.setOnClickListener(this)
        binding.tvOneKey.setOnClickListener(this)
        binding.ivTopBac.setOnLongClickListener {
            Toast.makeText(this@LoginAty, kv.decodeString("APP_CHANNEL", "").toString(), Toast.LENGTH_SHORT).show()
            true
        }
    }

    /**
     * The code, login and one-key buttons go through isFastClick and track the tap before any
     * checks. The agreement toggle is not throttled.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_getCode -> {
                if (!isFastClick()) {
                    EventTracker.track(
                        this@LoginAty, kv,
                        0,
                        "注册登录", 2, "e_o_reglog",
                        "e_validcode", "btn_name", binding.tvGetCode.text.toString()
                    )
                    // Only the length is checked: the phone field must hold exactly 11 characters
                    // before a code is requested.
                    if (binding.etPhone.text.toString().length != 11) {
                        Toast.makeText(this@LoginAty, "请输入正确的手机号码", Toast.LENGTH_SHORT).show()
                        return
                    }
                    hideKeyboard()
                    requestVerifyCode()
                }
            }
            R.id.tv_login -> {
                if (!isFastClick()) {
                    EventTracker.track(
                        this@LoginAty, kv,
                        0,
                        "注册登录", 2, "e_o_reglog",
                        "e_btn", "btn_name", binding.tvLogin.text.toString()
                    )
                    if (binding.etPhone.text.toString().length != 11) {
                        Toast.makeText(this@LoginAty, "请输入正确的手机号码", Toast.LENGTH_SHORT).show()
                        return
                    }
                    // The code must be exactly 4 characters, and the agreement box must be ticked.
                    // loadLoginPageConfig ticks the box itself when no agreement line is shown.
                    if (binding.etCode.text.toString().length != 4) {
                        Toast.makeText(this@LoginAty, "请输入正确的验证码", Toast.LENGTH_SHORT).show()
                        return
                    }
                    if (!binding.cbAgreement.isChecked) {
                        Toast.makeText(this@LoginAty, "请阅读并勾选页面协议", Toast.LENGTH_SHORT).show()
                        return
                    }
                    hideKeyboard()
                    loginWithSmsCode()
                }
            }
            R.id.tv_myClick -> {
                // Flipping the box here keeps the whole agreement label tappable, and the tracked
                // event names whether it ended up ticked or unticked.
                binding.cbAgreement.isChecked = !binding.cbAgreement.isChecked
                if (binding.cbAgreement.isChecked) {
                    EventTracker.track(
                        this@LoginAty, kv,
                        1,
                        "注册登录", 2, "e_o_reglog",
                        "e_btn", "btn_name", "勾选协议"
                    )
                } else {
                    EventTracker.track(
                        this@LoginAty, kv,
                        1,
                        "注册登录", 2, "e_o_reglog",
                        "e_btn", "btn_name", "取消勾选"
                    )
                }
            }
            R.id.tv_oneKey -> {
                if (!isFastClick()) {
                    EventTracker.track(
                        this@LoginAty, kv,
                        0,
                        "注册登录", 2, "e_o_reglog",
                        "e_btn", "btn_name", binding.tvOneKey.text.toString()
                    )
                    // This uses the same SDK check as initData, so a manual tap still fails with a
                    // tip dialog when the SDK is not ready.
                    if (JVerificationInterface.isInitSuccess() && JVerificationInterface.checkVerifyEnable(
                            this
                        )
                    ) {
                        startOneKeyAuthorization()
                    } else {
                        val dialog = TipDialog(this)
                        dialog.show("一键登录认证授权失败", -1)
                        dialog.cancel()
                    }
                }
            }
        }
    }

    /**
     * 防止快速点击
     */
    private fun isFastClick(): Boolean {
        // One timestamp is shared by all throttled buttons, and it is updated even when the click
        // is rejected. With clicks at 1000, 1500 and 2200 ms, the second is 500 ms and the third
        // 700 ms after the one before, so both count as fast. The first click ever compares with 0
        // and passes.
        val currentTime = System.currentTimeMillis()
        val isFastClick = currentTime - lastClickTime < 800
        lastClickTime = currentTime
        return isFastClick
    }

    /**
     * Cancelling stops onTick and onFinish, which write to binding, and stops the endless rotation
     * from running after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 取消动画
        rotateAnimator?.run {
            cancel()
            rotateAnimator = null
        }
        countDownTimer?.run {
            cancel()
            countDownTimer = null
        }
        if (oaidHelper != null) {
            oaidHelper = null
        }
    }

    /**
     * Asks the module-config endpoint for the loginRegister module, using the pre-login USER_ID
     * and APP_CHANNEL. The response decides the top banner image and the clickable agreement line.
     */
    private fun loadLoginPageConfig() {
        binding.progressBar.visibility = View.VISIBLE
        val json: JSONObject = JSONObject().apply {
            put("client", "android")
            put("source", "1")
            put("userId", kv.decodeString("USER_ID", ""))
            put("channelId", kv.decodeString("APP_CHANNEL", ""))
            put("moduleKey", "loginRegister")
        }
        // Android's JSONObject writes "/" as "\/"; removing every backslash restores plain slashes
        // before the payload is encrypted.
        val JsonData = json.toString().replace("\\", "") //将Java多余的反斜杠去掉
        // The request payload is encrypted with the encrypt key, and the response data is
        // decrypted with the separate decrypt key below.
        val dataValue = CipherUtils.encrypt(JsonData, CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY)) //加密

        HttpClient.get()
            .url("https://www.service.example/api/user/engine/selectModuleConfig")
            .addParams("data", dataValue)
            .build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    binding.progressBar.visibility = View.GONE
                    Logger.tag("renderPageError").e(e.toString())
                }

                override fun onResponse(response: String, id: Int) {
                    binding.progressBar.visibility = View.GONE
                    Logger.log(3, response)
                    val baseBean = GsonHolder.gson().fromJson(response, BaseBean::class.java)
                    // When status is not 1, or no components come back, no agreement line is built
                    // and the box is ticked so login is not blocked.
                    if (baseBean.status == 1) {
                        val decryptData = CipherUtils.decrypt(baseBean.data, CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY))
                        Logger.log(3, decryptData)
                        val registerRenderBean = GsonHolder.gson().fromJson(decryptData, LoginRegisterRenderBean::class.java)
                        if (registerRenderBean.components != null && registerRenderBean.components!!.size > 0) {
                            val bannerList = ArrayList<ProtocolsBean>()
                            for (i in registerRenderBean.components!!.indices) {
                                // For topBanner only the first attribute's image is used; it is
                                // prefixed with imageBaseUrl, stored as LoginTopPic and loaded
                                // with iv_denglu_bac as the placeholder.
                                if (registerRenderBean.components!![i].componentKey == "topBanner" &&
                                    registerRenderBean.components!![i].componentAttributes != null &&
                                    registerRenderBean.components!![i].componentAttributes?.size!! > 0
                                ) {
                                    if (registerRenderBean.components!![i].componentAttributes?.get(0) != null) {
                                        kv.encode(
                                            "LoginTopPic",
                                            ApiConfig.imageBaseUrl() + registerRenderBean.components!![i].componentAttributes?.get(0)?.image
                                        )
                                        ImageLoader.load(
                                            this@LoginAty, ApiConfig.imageBaseUrl() + registerRenderBean.components!![i].componentAttributes?.get(
                                                0
                                            )?.image, R.mipmap.iv_denglu_bac, binding.ivTopBac
                                        )
                                    }
                                }
                                if (registerRenderBean.components!![i].componentKey == "agreement" &&
                                    registerRenderBean.components!![i].componentAttributes != null &&
                                    registerRenderBean.components!![i].componentAttributes?.size!! > 0
                                ) {
                                    // Every attribute of each agreement component becomes one
                                    // entry in page order. A null name becomes the text "null"
                                    // through toString.
                                    for (l in registerRenderBean.components!![i].componentAttributes!!.indices) {
                                        val bannerModel = ProtocolsBean()
                                        bannerModel.name = registerRenderBean.components!![i].componentAttributes!![l].name.toString()
                                        bannerModel.link = registerRenderBean.components!![i].componentAttributes!![l].link
                                        bannerModel.agreeType = registerRenderBean.components!![i].componentAttributes!![l].agreeType
                                        bannerList.add(bannerModel)
                                    }
                                }
                            }
                            if (bannerList.size > 0) {
                                binding.layoutProtocol.visibility = View.VISIBLE
                                val htmlStringBuilder = SpannableStringBuilder()
                                // The prefix is exactly 11 characters, which is why all span
                                // offsets below start at 11 and the black span covers 0 to 11.
                                htmlStringBuilder.append("使用手机号码登录并同意")
                                for (j in bannerList.indices) {
                                    htmlStringBuilder.append(bannerList[j].name)
                                }
                                htmlStringBuilder.setSpan(
                                    ForegroundColorSpan(Color.parseColor("#000000")),
                                    0,
                                    11,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                // Names are appended back to back, so each span starts where the
                                // previous one ends. With two names of lengths 6 and 8, the spans
                                // cover 11–17 and 17–25. The else branch spans entries 0 through
                                // 4. Building each AgreementSpan also runs its init, which records
                                // that entry's link.
                                when (bannerList.size) {
                                    1 -> {
                                        htmlStringBuilder.setSpan(
                                            AgreementSpan(bannerList[0].agreeType, bannerList[0].link, bannerList[0].name),
                                            11,
                                            11 + bannerList[0].name.length,
                                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                        )
                                    }
                                    2 -> {
                                        htmlStringBuilder.setSpan(
                                            AgreementSpan(bannerList[0].agreeType, bannerList[0].link, bannerList[0].name),
                                            11,
                                            11 + bannerList[0].name.length,
                                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                        )
                                        htmlStringBuilder.setSpan(
                                            AgreementSpan(bannerList[1].agreeType, bannerList[1].link, bannerList[1].name),
                                            11 + bannerList[0].name.length,
                                            11 + bannerList[0].name.length + bannerList[1].name.length,
                                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                        )
                                    }
                                    3 -> {
                                        htmlStringBuilder.setSpan(
                                            AgreementSpan(bannerList[0].agreeType, bannerList[0].link, bannerList[0].name),
                                            11,
                                            11 + bannerList[0].name.length,
                                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                        )
                                        htmlStringBuilder.setSpan(
                                            AgreementSpan(bannerList[1].agreeType, bannerList[1].link, bannerList[1].name),
                                            11 + bannerList[0].name.length,
                                            11 + bannerList[0].name.length + bannerList[1].name.length,
                                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                        )
                                        htmlStringBuilder.setSpan(
                                            AgreementSpan(bannerList[2].agreeType, bannerList[2].link, bannerList[2].name),
                                            11 + bannerList[0].name.length + bannerList[1].name.length,
                                            11 + bannerList[0].name.length + bannerList[1].name.length + bannerList[2].name.length,
                                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                        )
                                    }
                                    4 -> {
                                        htmlStringBuilder.setSpan(
                                            AgreementSpan(bannerList[0].agreeType, bannerList[0].link, bannerList[0].name),
                                            11,
                                            11 + bannerList[0].name.length,
                                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                        )
                                        htmlStringBuilder.setSpan(
                                            AgreementSpan(bannerList[1].agreeType, bannerList[1].link, bannerList[1].name),
                                            11 + bannerList[0].name.length,
                                            11 + bannerList[0].name.length + bannerList[1].name.length,
                                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                        )
                                        htmlStringBuilder.setSpan(
                                            AgreementSpan(bannerList[2].agreeType, bannerList[2].link, bannerList[2].name),
                                            11 + bannerList[0].name.length + bannerList[1].name.length,
                                            11 + bannerList[0].name.length + bannerList[1].name.length + bannerList[2].name.length,
                                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                        )
                                        htmlStringBuilder.setSpan(
                                            AgreementSpan(bannerList[3].agreeType, bannerList[3].link, bannerList[3].name),
                                            11 + bannerList[0].name.length + bannerList[1].name.length + bannerList[2].name.length,
                                            11 + bannerList[0].name.length + bannerList[1].name.length + bannerList[2].name.length + bannerList[3].name.length,
                                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                        )
                                    }
                                    else -> {
                                        htmlStringBuilder.setSpan(
                                            AgreementSpan(bannerList[0].agreeType, bannerList[0].link, bannerList[0].name),
                                            11,
                                            11 + bannerList[0].name.length,
                                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                        )
                                        htmlStringBuilder.setSpan(
                                            AgreementSpan(bannerList[1].agreeType, bannerList[1].link, bannerList[1].name),
                                            11 + bannerList[0].name.length,
                                            11 + bannerList[0].name.length + bannerList[1].name.length,
                                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                        )
                                        htmlStringBuilder.setSpan(
                                            AgreementSpan(bannerList[2].agreeType, bannerList[2].link, bannerList[2].name),
                                            11 + bannerList[0].name.length + bannerList[1].name.length,
                                            11 + bannerList[0].name.length + bannerList[1].name.length + bannerList[2].name.length,
                                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                        )
                                        htmlStringBuilder.setSpan(
                                            AgreementSpan(bannerList[3].agreeType, bannerList[3].link, bannerList[3].name),
                                            11 + bannerList[0].name.length + bannerList[1].name.length + bannerList[2].name.length,
                                            11 + bannerList[0].name.length + bannerList[1].name.length + bannerList[2].name.length + bannerList[3].name.length,
                                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                        )
                                        htmlStringBuilder.setSpan(
                                            AgreementSpan(bannerList[4].agreeType, bannerList[4].link, bannerList[4].name),
                                            11 + bannerList[0].name.length + bannerList[1].name.length + bannerList[2].name.length + bannerList[3].name.length,
                                            11 + bannerList[0].name.length + bannerList[1].name.length + bannerList[2].name.length + bannerList[3].name.length + bannerList[4].name.length,
                                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                        )
                                    }
                                }
                                // LinkMovementMethod is needed for taps to reach
                                // ClickableSpan.onClick. The transparent highlight stops a
                                // coloured box from appearing behind a pressed name.
                                binding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
                                binding.tvProtocol.highlightColor = resources.getColor(android.R.color.transparent)
                                binding.tvProtocol.text = htmlStringBuilder
                            } else {
                                // INVISIBLE keeps the layout's space while hiding it, and the box
                                // is ticked because the user has nothing to agree to.
                                binding.layoutProtocol.visibility = View.INVISIBLE
                                binding.cbAgreement.isChecked = true
                            }
                        } else {
                            binding.cbAgreement.isChecked = true
                        }
                    } else {
                        binding.cbAgreement.isChecked = true
                    }
                }
            })
    }

    /**
     * Inner class, so a tap can use kv and startActivity and the constructor can write the
     * activity's agreement fields. A tap tracks the agreement name and link, then opens LinkAty
     * with the link as url and LoginAty as myFrom.
     */
    inner class AgreementSpan(private val agreeType: Int?, private val link: String?, private val agreementName: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            EventTracker.track(
                this@LoginAty, kv,
                0,
                "注册登录", 2, "e_o_reglog",
                "e_agrt", "agrt_name", agreementName, "url", link
            )
            kv.encode("EventFrom", "注册登录页")
            startActivity(Intent(this@LoginAty, LinkAty::class.java).apply {
                putExtra("url", link)
                putExtra("myFrom", "LoginAty")
            })
        }

        /**
         * userAgreementContent/protocolContent and their titles are filled in init, when the span
         * is built. agreeType 1 fills the user-agreement fields and 2 the protocol
         * fields. A later span of the same type overwrites an earlier one. uploadAgreements reads
         * these fields after login.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#0335AD") // 设置超链接文字颜色
            ds.isUnderlineText = false // 去除超链接的下划线
        }

        init {
            if (agreeType == 1) {
                userAgreementContent = link
                userAgreementTitle = agreementName
            } else if (agreeType == 2) {
                protocolContent = link
                protocolTitle = agreementName
            }
        }
    }

    /**
     * Sends the phone and channel as plain JSON in the data parameter, unlike the encrypted config
     * request. Only status 1 starts the 60-second countdown; any other status shows the server's
     * msg if there is one.
     */
    private fun requestVerifyCode() {
        binding.progressBar.visibility = View.VISIBLE
        val json: JSONObject = JSONObject().apply {
            put("mobile", binding.etPhone.text.toString())
            put("channelId", kv.decodeString("APP_CHANNEL", "").toString())
        }
        HttpClient.get()
            .url("https://www.service.example/api/user/WebPage/yzmCode")
            .addParams("data", json.toString())
            .build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    binding.progressBar.visibility = View.GONE
                    Logger.tag("getVerificationCodeError").e(e.toString())
                }

                override fun onResponse(response: String, id: Int) {
                    binding.progressBar.visibility = View.GONE
                    Logger.log(3, response)
                    val baseBean = GsonHolder.gson().fromJson(response, BaseBean::class.java)
                    //提示弹框
                    val dialog = TipDialog(this@LoginAty)
                    if (baseBean.status == 1) {
                        dialog.show("验证码已下发，请注意查收", -1)
                        countDownTimer!!.start()
                    } else {
                        baseBean.msg?.let { dialog.show(it, -1) }
                    }
                    dialog.cancel()
                }
            })
    }

    /**
     * Sends the phone, the entered code, the device model, the stored OAID (empty on a first
     * install) and the channel. Success leaves the progress bar visible; checkRealNameAndEnterMain
     * hides it.
     */
    private fun loginWithSmsCode() {
        binding.progressBar.visibility = View.VISIBLE
        val json: JSONObject = JSONObject().apply {
            put("client_id", "android")
            put("client_secret", "YOUR_CLIENT_SECRET")
            put("grant_type", "password")
            put("system", "1")
            put("loginModel", Build.MODEL)
            put("deviceId", kv.decodeString("OAID", ""))
            put("channelId", kv.decodeString("APP_CHANNEL", ""))
            put("username", binding.etPhone.text.toString())
            put("yzmCode", binding.etCode.text.toString())
        }
        HttpClient.get()
            .url("https://www.service.example/api/user/App/registerOrLoginForYzm")
            .addParams("data", json.toString())
            .build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    binding.progressBar.visibility = View.GONE
                    Logger.tag("codeLoginError").e(e.toString())
                }

                override fun onResponse(response: String?, id: Int) {
                    val loginBean = GsonHolder.gson().fromJson(response, LoginBean::class.java)
                    if (loginBean.status == 1) {
                        // Storing AGREE_AGREEMENT is what makes initData show the one-key button
                        // on later visits.
                        kv.encode("AGREE_AGREEMENT", true) //同意协议
                        kv.encode("LOGIN_STATUS", true) //已登录
                        kv.encode("TOKEN", loginBean.data?.access_token)
                        kv.encode("USER_CHANNEL", loginBean.data?.user?.channelId)
                        kv.encode("USER_ID", loginBean.data?.user?.id)
                        kv.encode("USER_MOBILE", loginBean.data?.user?.mobilePhone)
                        //获取OAID
                        if (kv.decodeString("OAID", "")
                                .isNullOrEmpty()
                        ) {
                            // The OAID lookup starts only after TOKEN is saved, so uploadDeviceId,
                            // reached through onIdsValid, sends the new token.
                            try {
                                System.loadLibrary("msaoaidsec")
                                oaidHelper = OaidHelper(this@LoginAty, "msaoaidsec")
                                oaidHelper?.init(this@LoginAty)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // Only the SMS path starts the verify SDK, and only when kv has no
                        // InitAppLog key.
                        if (!kv.containsKey("InitAppLog")) {
                            AppHelper.initVerifySdk(kv, this@LoginAty, this@LoginAty)
                        }
                        // Masks the middle digits: "13812345678" becomes "138****5678". It needs
                        // at least 7 characters, because substring(7) throws on a shorter string.
                        val sensitiveTel = if (!loginBean.data?.user?.mobilePhone.isNullOrEmpty()) {
                            loginBean.data?.user?.mobilePhone.toString().substring(0, 3) + "****" + loginBean.data?.user?.mobilePhone.toString()
                                .substring(7)
                        } else ""
                        // uploadAgreements reads the fields that AgreementSpan filled while the
                        // config was rendered, so only agreements shown on this page are recorded.
                        uploadAgreements(loginBean.data?.user?.id, sensitiveTel, loginBean.data?.user?.channelId)
                        checkRealNameAndEnterMain(loginBean.data?.user?.isOcr)
                    } else {
                        binding.progressBar.visibility = View.GONE
                        val dialog = TipDialog(this@LoginAty)
                        loginBean.msg?.let { dialog.show(it, -1) }
                        dialog.cancel()
                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Tracks a page view on each resume, not only on first creation.
        EventTracker.track(
            this@LoginAty, kv,
            0,
            "注册登录", 1, "e_o_reglog",
            "e_page"
        )
    }

    /**
     * The first back press shows a toast and stores the time; a second press within 2000 ms exits
     * through ActivityStack. Returning true consumes every back press, so the activity is never
     * simply finished. A press at 0 ms and another at 1500 ms exits the app.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this@LoginAty, "再按一次退出", Toast.LENGTH_SHORT).show()
                lastBackPressTime = System.currentTimeMillis()
            } else {
                ActivityStack.instance.exit(applicationContext)
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Sends the OAID as plain JSON with the saved token as a Bearer header; AddOaidCallback only
     * logs the result.
     */
    private fun uploadDeviceId(myOaid: String) {
        val json = JSONObject()
        json.put("deviceId", myOaid)
        HttpClient.get()
            .url("https://www.service.example/api/user/addDeviceId")
            .addHeader("Authorization", "Bearer ${kv.decodeString("TOKEN", "")}")
            .addParams("data", json.toString())
            .build()
            .execute(AddOaidCallback())
    }

    /**
     * The custom UI config must be set before loginAuth opens the auth page. In the result, 6000
     * closes the page and logs in with the returned token, 6002 and 6004 are ignored, and any
     * other code shows a tip and closes the page later.
     */
    private fun startOneKeyAuthorization() {
        JVerificationInterface.setCustomUIWithConfig(AppHelper.createVerifyUiConfig(this, kv))
        JVerificationInterface.loginAuth(this, false) { code, token, detail, _ ->
            Logger.tag("authorizationPage").e("$code-----$detail")
            when (code) {
                6000 -> {
                    JVerificationInterface.dismissLoginAuthActivity(true, null)
                    oneKeyLogin(token)
                }
                6002, 6004 -> {} //不做处理
                else -> {
                    val dialog = TipDialog(this)
                    dialog.show("一键登录认证授权失败", -1)
                    dialog.cancel()
                    // Handler() binds to the Looper of the thread running this callback, and the
                    // auth page is dismissed 1000 ms later.
                    Handler().postDelayed({
                        JVerificationInterface.dismissLoginAuthActivity(true, null)
                    }, 1000)
                }
            }
        }
    }

    /**
     * Exchanges the one-key token for a login. The payload matches the SMS path except for the
     * token in place of phone and code, a different system value, and no client fields.
     */
    private fun oneKeyLogin(token: String?) {
        binding.progressBar.visibility = View.VISIBLE
        val json: JSONObject = JSONObject().apply {
            put("token", token)
            put("deviceId", kv.decodeString("OAID", ""))
            put("system", "4")
            put("loginModel", Build.MODEL)
            put("channelId", kv.decodeString("APP_CHANNEL", ""))
        }
        HttpClient.get()
            .url("https://www.service.example/api/user/OneKeyLogin")
            .addParams("data", json.toString())
            .build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    binding.progressBar.visibility = View.GONE
                    Logger.tag("oneClickLoginError").e(e.toString())
                }

                override fun onResponse(response: String?, id: Int) {
                    // Handled the same way as the SMS login, but without starting the verify SDK;
                    // on success the progress bar stays visible until checkRealNameAndEnterMain
                    // hides it.
                    val oneKeyLoginBean = GsonHolder.gson().fromJson(response, LoginBean::class.java)
                    if (oneKeyLoginBean.status == 1) {
                        kv.encode("AGREE_AGREEMENT", true) //同意协议
                        kv.encode("LOGIN_STATUS", true) //已登录
                        kv.encode("TOKEN", oneKeyLoginBean.data?.access_token)
                        kv.encode("USER_CHANNEL", oneKeyLoginBean.data?.user?.channelId)
                        kv.encode("USER_ID", oneKeyLoginBean.data?.user?.id)
                        kv.encode("USER_MOBILE", oneKeyLoginBean.data?.user?.mobilePhone)

                        if (kv.decodeString("OAID", "")
                                .isNullOrEmpty()
                        ) {
                            try {
                                System.loadLibrary("msaoaidsec")
                                oaidHelper = OaidHelper(this@LoginAty, "msaoaidsec")
                                oaidHelper?.init(this@LoginAty)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        val sensitiveTel = if (!oneKeyLoginBean.data?.user?.mobilePhone.isNullOrEmpty()) {
                            oneKeyLoginBean.data?.user?.mobilePhone.toString().substring(0, 3) + "****" + oneKeyLoginBean.data?.user?.mobilePhone.toString()
                                .substring(7)
                        } else ""
                        uploadAgreements(oneKeyLoginBean.data?.user?.id, sensitiveTel, oneKeyLoginBean.data?.user?.channelId)
                        checkRealNameAndEnterMain(oneKeyLoginBean.data?.user?.isOcr)
                    } else {
                        binding.progressBar.visibility = View.GONE
                        val dialog = TipDialog(this@LoginAty)
                        oneKeyLoginBean.msg?.let {
                            dialog.show(it, -1)
                        }
                        dialog.cancel()
                    }
                }
            })
    }

    /**
     * This is the same endpoint and payload as loadLoginPageConfig, but it uses the USER_CHANNEL
     * and USER_ID just written by the login. On status 1, RealNameOcrAty opens when the realName
     * switch is on and OCR is not done, else MainActivity; otherwise
     * the user stays on this page with the progress bar hidden.
     */
    private fun checkRealNameAndEnterMain(isOcr: Int?) {
        val json: JSONObject = JSONObject().apply {
            put("client", "android")
            put("source", "1")
            put("userId", kv.decodeString("USER_ID", ""))
            put("channelId", kv.decodeString("USER_CHANNEL", ""))
            put("moduleKey", "loginRegister")
        }
        val JsonData = json.toString().replace("\\", "") //将Java多余的反斜杠去掉
        val dataValue = CipherUtils.encrypt(JsonData, CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY)) //加密

        HttpClient.get()
            .url("https://www.service.example/api/user/engine/selectModuleConfig")
            .addParams("data", dataValue)
            .build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    binding.progressBar.visibility = View.GONE
                    Logger.tag("realNameSwitchError").e(e.toString())
                }

                override fun onResponse(response: String?, id: Int) {
                    // Hidden on every response; on a status other than 1 nothing else happens, so
                    // the user stays on this page.
                    binding.progressBar.visibility = View.GONE
                    Logger.log(3, response)
                    val baseBean = GsonHolder.gson().fromJson(response, BaseBean::class.java)
                    if (baseBean.status == 1) {
                        val decryptData = CipherUtils.decrypt(baseBean.data, CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY))
                        Logger.log(3, decryptData)
                        val bean = GsonHolder.gson().fromJson(decryptData, LoginRegisterRenderBean::class.java)
                        var realOpen = false
                        if (bean.components != null && bean.components!!.size > 0) {
                            for (i in bean.components!!.indices) {
                                if (bean.components!![i].componentKey == "realName") {
                                    if (bean.components!![i].componentAttributes != null && bean.components!![i].componentAttributes?.size!! > 0) {
                                        if (bean.components!![i].componentAttributes!![0] != null) {
                                            // The string form of isOpen is compared with "1", so a
                                            // null isOpen counts as off. Only the first realName
                                            // component with a non-null first attribute is read.
                                            realOpen = bean.components!![i].componentAttributes!![0]?.isOpen.toString() == "1"
                                            break
                                        }
                                    }
                                }
                            }
                        }
                        kv.encode("EventFrom", "注册登录页")
                        val intent = Intent()
                        // A null isOcr differs from 1, so with realName on, a user with no OCR
                        // flag is sent to RealNameOcrAty.
                        intent.setClass(this@LoginAty, if (realOpen && isOcr != 1) RealNameOcrAty::class.java else MainActivity::class.java)
                        intent.putExtra("myFrom", "LoginAty")
                        startActivity(intent)
                        // Finishing removes the login page from the back stack, so back does not
                        // return here after login.
                        finish()
                    }
                }
            })
    }

    /**
     * Only agreement types whose link was recorded by AgreementSpan are sent. If no agreement
     * was configured, voList is empty but the request is still posted.
     */
    private fun uploadAgreements(userId: String?, userPhone: String?, channelId: String?) {
        // Each content is the recorded link with query parameters appended. For link L, userId 42
        // and phone 138****5678, the type 1 content is "L&userId=42&userName=138****5678". The
        // type 2 content adds channelId, mobilePhone and an empty cnName instead.
        val protocolBean = IncomingProtocolBean()
        val vos = java.util.ArrayList<IncomingProtocolBean.IncomingProtocolModel>()
        if (!userAgreementContent.isNullOrEmpty()) {
            val model = IncomingProtocolBean.IncomingProtocolModel()
            model.userId = userId
            model.content = "$userAgreementContent&userId=$userId&userName=$userPhone"
            model.title = userAgreementTitle
            model.type = "1"
            vos.add(model)
        }
        if (!protocolContent.isNullOrEmpty()) {
            val model = IncomingProtocolBean.IncomingProtocolModel()
            model.userId = userId
            model.content = "$protocolContent&channelId=$channelId&mobilePhone=$userPhone&cnName="
            model.title = protocolTitle
            model.type = "2"
            vos.add(model)
        }
        // The body is serialised with a new Gson instance and posted as JSON with the Bearer
        // token; IncomingProtocolCallback only logs the result.
        protocolBean.voList = vos
        HttpClient.postString()
            .url("https://www.service.example/api/user/App/add/userAgreement")
            .addHeader("Authorization", "Bearer ${kv.decodeString("TOKEN", "")}")
            .content(Gson().toJson(protocolBean))
            .mediaType(MediaTypes.parse("application/json; charset=utf-8"))
            .build()
            .execute(IncomingProtocolCallback())
    }

}
