/*
 * Runs the launch screen: it pins the font scale to 1.0, records the install channel once, and
 * then either asks for consent or goes straight on to setup. After onCreate, checkAgreement calls
 * requestRenderConfig when no consent is stored, which may show AgreementDialog; otherwise it
 * calls requestImagePrefix. Every path except the channel-1842 disagree branch reaches
 * requestImagePrefix, which sets the image URL prefix and then calls initVerification and
 * navigateNext in turn. The steps share state through the MMKV store. AGREE_AGREEMENT gates both
 * the dialog and the verification SDK setup, APP_CHANNEL feeds the request and the disagree
 * handling, and LOGIN_STATUS picks the next screen.
 */
package com.weldatix.sz.app.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import cn.jiguang.api.utils.JCollectionAuth
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyCollectControl

import com.weldatix.sz.app.MainActivity
import com.weldatix.sz.app.R
import com.weldatix.sz.app.beans.BaseBean
import com.weldatix.sz.app.beans.LoginRegisterRenderBean
import com.weldatix.sz.app.beans.ProtocolsBean
import com.tencent.mmkv.MMKV

import org.json.JSONObject

import unnamed.AccountManager
import unnamed.AgreementBinding
import unnamed.ApiConfig
import unnamed.ChannelGuard
import unnamed.CipherUtils
import unnamed.EventTracker
import unnamed.GsonHolder
import unnamed.HttpCall
import unnamed.HttpCallback
import unnamed.HttpClient
import unnamed.Logger

class SplashAty : AppCompatActivity() {

    /**
     * Default MMKV instance, assigned in onCreate. The HTTP callbacks and the dialog read it
     * later, so none of them may run before onCreate has set it.
     */
    private lateinit var store: MMKV

    /**
     * Gives the activity a base context whose font scale is 1.0, so system font-size settings do
     * not resize the splash layout.
     */
    override fun attachBaseContext(newBase: Context?) {
        try {
            val config = newBase?.resources?.configuration
            config?.fontScale = 1.0f
            // When newBase is null, config!! throws, and the catch passes the original context to
            // super unchanged.
            val ctx = newBase?.createConfigurationContext(config!!)
            super.attachBaseContext(ctx)
        } catch (_: Exception) {
            super.attachBaseContext(newBase)
        }
    }

    /**
     * Second guard for the font scale. If the configuration has drifted from 1.0, it builds a
     * fresh configuration context on each call and returns that context's resources; otherwise it
     * returns the normal resources.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        val cfg = res.configuration
        if (cfg.fontScale != 1.0f) {
            cfg.fontScale = 1.0f
            return createConfigurationContext(cfg).resources
        }
        return res
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // When the launcher icon is tapped while the app's task already exists, Android can
            // start a second splash on top of it. Finishing here keeps the existing task and
            // avoids repeating the startup flow.
            if (!isTaskRoot
                && intent != null
                && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && Intent.ACTION_MAIN == intent.action
            ) {
                finish()
                return
            }
        }catch (e :Exception){
            e.printStackTrace()
        }

        // The splash theme is applied before the layout is inflated, so the layout's views take
        // their attributes from it.
        setTheme(R.style.StartPage)
        setContentView(R.layout.aty_splash)

        // Lets the content draw under the status bar, uses dark status-bar icons and sets the
        // navigation bar color.
        com.gyf.immersionbar.ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(true).navigationBarColor(R.color.black33).init()

        store = MMKV.defaultMMKV()
        // AccountManager is given the same store here, before the tracking call and the network
        // requests below run.
        AccountManager.init(store)
        val channel = store.decodeString("APP_CHANNEL", "")
        // The channel is read from the manifest only on first launch; after that, the stored value
        // is reused.
        if (channel.isNullOrEmpty()) {
            try {
                val pm = packageManager
                // GET_META_DATA is needed, or metaData would not be filled in.
                val appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                if (applicationInfo != null) {
                    val bundle = appInfo.metaData
                    // Slashes are stripped from the channel name, so "a/b" is stored as "ab". A
                    // missing meta-data bundle throws, and the catch leaves the channel unset.
                    val cn = bundle.getString("CHANNEL_NAME")?.replace("/", "")
                    store.encode("APP_CHANNEL", cn)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Records an intro-page event through EventTracker, passing it the store.
        EventTracker.track(this, store, 0, "引导页", 1, "e_o_intropage", "e_page")

        checkAgreement()
    }

    private fun checkAgreement() {
        // Stored consent skips the remote agreement config and the dialog entirely.
        val agree = store.decodeBool("AGREE_AGREEMENT", false)
        if (agree) {
            requestImagePrefix()
        } else {
            requestRenderConfig()
        }
    }

    private fun requestImagePrefix() {
        // Fetches the base URL for images. Both callbacks end in initVerification, so startup
        // continues even when this request fails.
        HttpClient.get()
            .url("https://www.company.example/api/user/engine/getPicturePath")
            .build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, exception: Exception?, id: Int) {
                    Logger.tag("getImageAddressPrefixError").e(exception.toString())
                    ApiConfig.setImagePrefix("https://www.company.example")
                    initVerification()
                }
                override fun onResponse(response: String?, id: Int) {
                    Logger.log(Log.DEBUG, response)
                    val resp = GsonHolder.gson().fromJson(response, BaseBean::class.java)
                    // A null status or any status other than 1 falls back to the default host as
                    // the prefix.
                    if (resp.status != null && resp.status == 1) {
                        val base = resp.data
                        ApiConfig.setImagePrefix(base)
                    } else {
                        ApiConfig.setImagePrefix("https://www.company.example")
                    }
                    initVerification()
                }
            })
    }

    private fun requestRenderConfig() {
        // The request payload identifies the client, the user, the channel and the module whose
        // layout config is wanted. The user id and channel are empty strings when not yet stored.
        val params = JSONObject()
        params.put("client", "android")
        params.put("source", "1")
        params.put("userId", store.decodeString("USER_ID", ""))
        params.put("channelId", store.decodeString("APP_CHANNEL", ""))
        params.put("moduleKey", "loginRegister")
        // The JSON text has every backslash removed, including the escape backslashes that
        // JSONObject adds. It is then encrypted, and the ciphertext is sent as the single form
        // field "data".
        val comp = CipherUtils.encrypt(params.toString().replace("\\", ""), CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY))
        HttpClient.post()
            .url("https://www.company.example/api/user/engine/selectModuleConfig")
            .addParams("data", comp)
            .build()
            .execute(object : HttpCallback() {
                // On a network error, or on a status other than 1, the dialog is skipped and the
                // splash moves on through requestImagePrefix without storing consent.
                override fun onError(call: HttpCall?, exception: Exception?, id: Int) {
                    Logger.tag("renderPageError").e(exception.toString())
                    requestImagePrefix()
                }
                override fun onResponse(response: String?, id: Int) {
                    Logger.log(Log.DEBUG, response)
                    val resp = GsonHolder.gson().fromJson(response, BaseBean::class.java)
                    if (resp.status != null && resp.status == 1) {
                        // The data field of the response is itself encrypted and must be decrypted
                        // before it can be parsed as the render config.
                        val de = CipherUtils.decrypt(resp.data, CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY))
                        Logger.log(Log.DEBUG, de)
                        val loginRegister = GsonHolder.gson().fromJson(de, LoginRegisterRenderBean::class.java)
                        // Only components keyed "agreement" contribute entries. Each of their
                        // attributes becomes one ProtocolsBean holding a document name and link,
                        // kept in server order.
                        if (loginRegister.components != null && loginRegister.components!!.size > 0) {
                            val list = ArrayList<ProtocolsBean>()
                            for (i in 0 until loginRegister.components!!.size) {
                                if (loginRegister.components!![i].componentKey == "agreement") {
                                    if (loginRegister.components!![i].componentAttributes != null && loginRegister.components!![i].componentAttributes!!.size > 0) {
                                        for (j in 0 until loginRegister.components!![i].componentAttributes!!.size) {
                                            val p = ProtocolsBean()
                                            p.name = loginRegister.components!![i].componentAttributes!![j].name.toString()
                                            p.link = loginRegister.components!![i].componentAttributes!![j].link
                                            list.add(p)
                                        }
                                    }
                                }
                            }
                            // The dialog is shown only when at least one agreement entry was
                            // found, which is the minimum the dialog's text building assumes.
                            // Otherwise startup continues as if the config were empty.
                            if (list.size > 0) {
                                AgreementDialog(this@SplashAty, list).show()
                            } else {
                                requestImagePrefix()
                            }
                        } else {
                            requestImagePrefix()
                        }
                    } else {
                        requestImagePrefix()
                    }
                }
            })
    }

    /**
     * Runs after the image prefix is set. Without stored consent, it skips SDK setup and navigates
     * at once, so the verification SDK is only configured after the user has agreed.
     */
    private fun initVerification() {
        val agree = store.decodeBool("AGREE_AGREEMENT", false)
        if (!agree) {
            navigateNext()
            return
        }
        // Before init is called, debug output and auto wakeup are turned off, and every
        // device-data collection flag listed here is set to false.
        JVerificationInterface.setDebugMode(false)
        JCollectionAuth.enableAutoWakeup(this, false)
        val builder = JVerifyCollectControl.Builder()
        builder.appActive(false)
        builder.gps(false)
        builder.manufacture(false)
        builder.language(false)
        builder.product(false)
        builder.model(false)
        builder.resolution(false)
        builder.osVersionName(false)
        builder.appList(false)
        JVerificationInterface.setCollectControl(this, builder.build())
        // SDK init is asynchronous. Navigation happens only in its callback, so the splash stays
        // on screen until the SDK reports back.
        JVerificationInterface.init(applicationContext) { code, result ->
            onVerifyInitResult(code, result)
        }
    }

    private fun onVerifyInitResult(code: Int, result: String?) {
        // Navigation does not depend on the result code, so a failed SDK init still lets the app
        // continue.
        StringBuilder().append(code).append("------").append(result)
        navigateNext()
    }

    private fun navigateNext() {
        // Marks the intro page as the source for event tracking on the next screen.
        store.encode("EventFrom", "引导页")
        // Logged-in users go to MainActivity; everyone else goes to NotLoginAty.
        if (store.decodeBool("LOGIN_STATUS", false)) {
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            startActivity(Intent(this, NotLoginAty::class.java))
        }
        // Finishing removes the splash from the back stack, so pressing back on the next screen
        // does not return here.
        finish()
    }

    /**
     * Consent dialog built from the protocol list. It is only constructed with a non-empty list,
     * and it shows at most the first five documents.
     */
    private  inner class AgreementDialog(context: Context, val protocols: ArrayList<ProtocolsBean>) :Dialog(context, R.style.DialogTransparent) {
        private lateinit var binding : AgreementBinding
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            binding = AgreementBinding.inflate(layoutInflater)
            setContentView(binding.root)
            val dialogWindow: Window = window!!
            val lp: WindowManager.LayoutParams = dialogWindow.attributes
            val d: DisplayMetrics = context.resources.displayMetrics
            // The dialog is 80% of the screen width, so a 1080-pixel-wide display gives a width of
            // 864 pixels.
            lp.width = (d.widthPixels * 0.8).toInt()
            dialogWindow.attributes = lp
            dialogWindow.setGravity(Gravity.CENTER)
            // The dialog cannot be dismissed with back or an outside tap; one of the two buttons
            // must be used.
            this.setCancelable(false)
            //设置协议标题
            val titleStringBuilder = SpannableStringBuilder()
            titleStringBuilder.append("请您在使用我们的产品或服务前认真阅读并充分理解")
            // Document names are joined with "、". A list of six or more falls into the else
            // branch, and only the first five names appear.
            when (protocols.size) {
                1 -> {
                    titleStringBuilder.append(protocols[0].name)
                }
                2 -> {
                    titleStringBuilder.append(protocols[0].name).append("、")
                        .append(protocols[1].name)
                }
                3 -> {
                    titleStringBuilder.append(protocols[0].name).append("、")
                        .append(protocols[1].name)
                        .append("、").append(protocols[2].name)
                }
                4 -> {
                    titleStringBuilder.append(protocols[0].name).append("、")
                        .append(protocols[1].name).append("、").append(protocols[2].name)
                        .append("、")
                        .append(protocols[3].name)
                }
                else -> {
                    titleStringBuilder.append(protocols[0].name).append("、")
                        .append(protocols[1].name)
                        .append("、").append(protocols[2].name).append("、")
                        .append(protocols[3].name).append("、").append(protocols[4].name)
                }
            }
            titleStringBuilder.append("，以便您做出您认为适当的选择。我们将在账户登录等业务场景中收集、使用、共享并保存您的个人信息。并且，在您逐步深入使用App的过程中，您将需要根据不同的业务场景开启相应的设备权限如位置权限、储存权限等。")
            val stringStart = ForegroundColorSpan(Color.parseColor("#484848"))
            // The whole title text is drawn in one grey color.
            titleStringBuilder.setSpan(stringStart, 0, titleStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.titleText.run {
                text = titleStringBuilder
            }

            //协议
            val stringBuilder = SpannableStringBuilder()
            // This prefix and the names are laid out exactly as the span offsets below expect.
            // Changing the prefix text or the separator means recomputing every offset.
            stringBuilder.append("请您在注册或登录时仔细阅读")
            when (protocols.size) {
                1 -> {
                    stringBuilder.append(protocols[0].name)
                }
                2 -> {
                    stringBuilder.append(protocols[0].name).append("、").append(protocols[1].name)
                }
                3 -> {
                    stringBuilder.append(protocols[0].name).append("、")
                        .append(protocols[1].name)
                        .append("、").append(protocols[2].name)
                }
                4 -> {
                    stringBuilder.append(protocols[0].name).append("、")
                        .append(protocols[1].name).append("、").append(protocols[2].name)
                        .append("、")
                        .append(protocols[3].name)
                }
                else -> {
                    stringBuilder.append(protocols[0].name).append("、").append(protocols[1].name)
                        .append("、").append(protocols[2].name).append("、")
                        .append(protocols[3].name).append("、").append(protocols[4].name)
                }
            }
            stringBuilder.append("等相关条款。")
            val startStr = ForegroundColorSpan(Color.parseColor("#484848"))
            val endStr = ForegroundColorSpan(Color.parseColor("#484848"))
            // The prefix is 13 characters long; each link span also covers the following "、"
            stringBuilder.setSpan(startStr, 0, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // For two names of 4 characters each, the names sit at 13–16 and 18–21, with "、" at
            // 17. The first link spans 13 to 18, the second spans 18 to 22, and the grey suffix
            // spans 22 to 28.
            when (protocols.size) {
                1 -> {
                    stringBuilder.setSpan(
                        LinkSpan(protocols[0].link),
                        13,
                        13 + protocols[0].name.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // Six is the length of the closing "等相关条款。" that follows the last name.
                    stringBuilder.setSpan(
                        endStr,
                        13 + protocols[0].name.length,
                        19 + protocols[0].name.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                2 -> {
                    stringBuilder.setSpan(
                        LinkSpan(protocols[0].link),
                        13,
                        14 + protocols[0].name.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    stringBuilder.setSpan(
                        LinkSpan(protocols[1].link),
                        14 + protocols[0].name.length,
                        14 + protocols[0].name.length + protocols[1].name.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // endStr is a single span object. Setting it again on the same text would move
                    // it rather than add a second span.
                    stringBuilder.setSpan(
                        endStr,
                        14 + protocols[0].name.length + protocols[1].name.length,
                        20 + protocols[0].name.length + protocols[1].name.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                3 -> {
                    stringBuilder.setSpan(
                        LinkSpan(protocols[0].link),
                        13,
                        14 + protocols[0].name.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    stringBuilder.setSpan(
                        LinkSpan(protocols[1].link),
                        14 + protocols[0].name.length,
                        14 + protocols[0].name.length + protocols[1].name.length + 1,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    stringBuilder.setSpan(
                        LinkSpan(protocols[2].link), 14 + protocols[0].name.length + protocols[1].name.length + 1,
                        14 + protocols[0].name.length + protocols[1].name.length + 1 + protocols[2].name.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    stringBuilder.setSpan(
                        endStr,
                        14 + protocols[0].name.length + protocols[1].name.length + 1 + protocols[2].name.length,
                        20 + protocols[0].name.length + protocols[1].name.length + 1 + protocols[2].name.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                4 -> {
                    stringBuilder.setSpan(
                        LinkSpan(protocols[0].link),
                        13,
                        14 + protocols[0].name.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    stringBuilder.setSpan(
                        LinkSpan(protocols[1].link),
                        14 + protocols[0].name.length,
                        14 + protocols[0].name.length + protocols[1].name.length + 1,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    stringBuilder.setSpan(
                        LinkSpan(protocols[2].link), 14 + protocols[0].name.length + protocols[1].name.length + 1,
                        14 + protocols[0].name.length + protocols[1].name.length + 1 + protocols[2].name.length + 1,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    stringBuilder.setSpan(
                        LinkSpan(protocols[3].link),
                        14 + protocols[0].name.length + protocols[1].name.length + 1 + protocols[2].name.length + 1,
                        14 + protocols[0].name.length + protocols[1].name.length + 1 + protocols[2].name.length + 1 + protocols[3].name.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    stringBuilder.setSpan(
                        endStr,
                        14 + protocols[0].name.length + protocols[1].name.length + 1 + protocols[2].name.length + 1 + protocols[3].name.length,
                        20 + protocols[0].name.length + protocols[1].name.length + 1 + protocols[2].name.length + 1 + protocols[3].name.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                else -> {
                    stringBuilder.setSpan(
                            LinkSpan(protocols[0].link),
                        13,
                        14 + protocols[0].name.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    stringBuilder.setSpan(
                        LinkSpan(protocols[1].link),
                        14 + protocols[0].name.length,
                        14 + protocols[0].name.length + protocols[1].name.length + 1,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    stringBuilder.setSpan(
                        LinkSpan(protocols[2].link), 14 + protocols[0].name.length + protocols[1].name.length + 1,
                        14 + protocols[0].name.length + protocols[1].name.length + 1 + protocols[2].name.length + 1,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    stringBuilder.setSpan(
                        LinkSpan(protocols[3].link),
                        14 + protocols[0].name.length + protocols[1].name.length + 1 + protocols[2].name.length + 1,
                        14 + protocols[0].name.length + protocols[1].name.length + 1 + protocols[2].name.length + 1 + protocols[3].name.length + 1,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    stringBuilder.setSpan(
                        LinkSpan(protocols[4].link),
                        14 + protocols[0].name.length + protocols[1].name.length + 1 + protocols[2].name.length + 1 + protocols[3].name.length + 1,
                        14 + protocols[0].name.length + protocols[1].name.length + 1 + protocols[2].name.length + 1 + protocols[3].name.length + 1 + protocols[4].name.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    stringBuilder.setSpan(
                        endStr,
                        14 + protocols[0].name.length + protocols[1].name.length + 1 + protocols[2].name.length + 1 + protocols[3].name.length + 1 + protocols[4].name.length,
                        20 + protocols[0].name.length + protocols[1].name.length + 1 + protocols[2].name.length + 1 + protocols[3].name.length + 1 + protocols[4].name.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // LinkMovementMethod is needed for taps to reach the ClickableSpan onClick handlers.
            binding.protocolText.movementMethod = LinkMovementMethod.getInstance()
            // A transparent highlight stops the tapped link from being painted with a selection
            // background.
            binding.protocolText.highlightColor = this@SplashAty.resources.getColor(android.R.color.transparent)
            binding.protocolText.text = stringBuilder

            //确定
            binding.agreeButton.setOnClickListener(
                View.OnClickListener { v: View? ->
                    dismiss()
                    //保存协议信息
                    store.encode("AGREE_AGREEMENT", true)
                    // Consent is stored before this call, so initVerification reads true and sets
                    // up the SDK before navigating.
                    requestImagePrefix()
                }
            )
            //不同意
            binding.disagreeButton.setOnClickListener {
                // The decline result depends on the channel stored at first launch. Channel "1842"
                // hands the decline to ChannelGuard, and the dialog stays open.
                val channel = store.decodeString("APP_CHANNEL")
                if (channel == "1842") {
                    ChannelGuard.getInstance().handleDisagree(this@SplashAty)
                } else {
                    // Any other channel continues startup without storing consent. The next launch
                    // therefore shows the dialog again, and the verification SDK is skipped for
                    // now.
                    dismiss()
                    requestImagePrefix()
                }
            }
        }

        /**
         * Clickable span over one document name. It opens LinkAty with that document's link and
         * tags the source as SplashAty.
         */
        private inner class LinkSpan(val url: String?) : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@SplashAty, LinkAty::class.java)
                intent.putExtra("url", url)
                intent.putExtra("myFrom", "SplashAty")
                this@SplashAty.startActivity(intent)
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Links are drawn in a fixed color with no underline, instead of the theme's
                // default link style.
                ds.color = Color.parseColor("#0335AD")
                ds.isUnderlineText = false
            }
        }
    }
}
