/*
 * Shows the user's identity-verification screen: the top tip text comes from a remote module
 * config, and the front and back certificate images come from the user's profile. initData sizes
 * the status-bar spacer, starts an endless spin on the loading image and calls loadRenderConfig.
 * loadRenderConfig sends an encrypted request and decrypts the reply. Only when that reply
 * succeeds does it chain into loadProfile, which fills the two image views. The progress bar is
 * shown before the first request and hidden by whichever callback ends the chain.
 */
package com.weldatix.sz.app.activities.mine

import android.animation.ObjectAnimator
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import com.gyf.immersionbar.ImmersionBar
import com.weldatix.sz.app.R2
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.BaseBean
import com.weldatix.sz.app.beans.LoginRegisterRenderBean
import com.weldatix.sz.app.beans.MyProfileBean
import org.json.JSONObject
import unnamed.AppHelper
import unnamed.HttpCall
import unnamed.CipherUtils
import unnamed.GsonHolder
import unnamed.HttpClient
import unnamed.ImageLoader
import unnamed.Logger
import unnamed.RealNameEchoBinding
import unnamed.HttpCallback
import unnamed.TipDialog

class RealNameEchoAty : BaseAty() {

    private lateinit var binding: RealNameEchoBinding
    /**
     * Kept as a field so onDestroy can cancel the infinite animation; it is null until initData
     * runs and again after onDestroy.
     */
    private var rotationAnimator: ObjectAnimator? = null

    /**
     * Every other member reads binding, so this assignment has to happen before them; reading a
     * lateinit property before it is set throws.
     */
    override fun createContentView(): View {
        binding = RealNameEchoBinding.inflate(layoutInflater)
        return binding.root
    }

    //听众监听回调声明
    override fun initListener() {
        binding.llBack.setOnClickListener(this)

    }

    /**
     * The order here is: size the spacer, start the spinner, then start the network chain. The
     * spinner keeps turning whatever the requests return and stops only in onDestroy.
     */
    override fun initData() {
        //状态栏高度适配
        binding.statusBar.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            ImmersionBar.getStatusBarHeight(this)
        )

        // Animates the view's rotation property from its current angle to 360 degrees. With the
        // decelerate interpolator, each turn slows down toward its end before the next one
        // restarts.
        rotationAnimator = ObjectAnimator.ofFloat(binding.loadingImage, "rotation", 360f).apply {
            duration = 1000 // 动画时间(ms) 1s转一圈
            repeatCount = ObjectAnimator.INFINITE // 无限循环
            interpolator = DecelerateInterpolator()
            start()
        }

        loadRenderConfig()
    }

    private fun loadRenderConfig() {
        // When warnIfProxy returns true, nothing is requested: the progress bar stays hidden and
        // loadProfile is never reached.
        if (AppHelper.warnIfProxy(this)) return

        // It stays visible across both requests, until an onError or loadProfile's onResponse
        // hides it.
        binding.progressBar.visibility = View.VISIBLE

        //请求服务器 传参组装
        val jsonBody = JSONObject().apply {
            put("client", "android")
            put("source", "1")
            // The kv reads default to "", so a missing user or channel id is sent as an empty
            // string rather than omitted.
            put("userId", kv.getString("USER_ID", ""))
            put("channelId", kv.getString("USER_CHANNEL", ""))
            put("moduleKey", "loginRegister")
        }.toString()

        // org.json writes "/" as "\/". Stripping every backslash turns such escapes back into
        // plain slashes before the text is encrypted with the key derived from ENCRYPT_KEY.
        var encrypted = jsonBody
        encrypted = encrypted.replace("\\", "")
        encrypted = CipherUtils.encrypt(encrypted, CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY))

        // A GET request: the whole encrypted payload travels as the single "data" parameter.
        HttpClient.get().url("https://www.app-server.example/api/user/engine/selectModuleConfig")
            .addParams("data", encrypted)
            .build()
            .execute(object : HttpCallback() {
                // On failure only the progress bar is hidden; no tip is shown and loadProfile is
                // not called.
                override fun onError(call: HttpCall?, e: Exception?, i: Int) {
                    Logger.tag("renderPageError").e(e.toString())
                    binding.progressBar.visibility = View.GONE
                }

                override fun onResponse(s: String?, i: Int) {
                    Logger.log(Log.DEBUG, s)
                    // Success means status equals exactly 1; a null status or any other value
                    // takes the failure branch.
                    var resultBean: BaseBean = GsonHolder.gson().fromJson(s, BaseBean::class.java)
                    if (resultBean.status == null || resultBean.status != 1) {
                        binding.progressBar.visibility = View.GONE
                        val customToast = TipDialog(this@RealNameEchoAty)
                        // A tip appears only when the server supplied msg; with a null msg no text
                        // is shown.
                        resultBean.msg?.let {
                            customToast.show(it, -1)
                        }
                        customToast.cancel()
                    } else {
                        //对加密内容进行解密操作
                        val decrypt = CipherUtils.decrypt(
                            resultBean.data,
                            CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY)
                        )
                        Logger.log(Log.DEBUG, decrypt)

                        // Only the success reply carries an encrypted data field. It is decrypted
                        // with the key derived from DECRYPT_KEY and then parsed as the render
                        // config.
                        var renderBean = GsonHolder.gson().fromJson(
                            decrypt,
                            LoginRegisterRenderBean::class.java
                        )

                        // Only components whose componentKey is "realName" are used; the rest are
                        // ignored. If two such components exist, the later one's text overwrites
                        // the earlier. loadProfile runs after this block even when components is
                        // null or empty.
                        if (renderBean.components != null && renderBean.components!!.size > 0) {
                            for (i in renderBean.components!!.indices) {
                                when (renderBean.components!![i].componentKey) {
                                    "realName" -> {
                                        renderBean.components!![i].componentAttributes?.let {
                                            // Only the first attribute is read. If its topTips is
                                            // null or "", the hard-coded fallback sentence is
                                            // shown instead.
                                            if (it.size > 0) {
                                                binding.tvTopTips.text =
                                                    if (it[0].topTips.isNullOrEmpty()) {
                                                        "为确保您身份的真实性，请提供身份认证信息用于后续贷款产品审批" // 兜底默认值
                                                    } else {
                                                        it[0].topTips
                                                    }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                        //接口联调--加载个人信息，主要是获取身份认证图片
                        loadProfile()
                    }
                }

            })

    }

    //接口联调--加载个人信息，主要是获取身份认证图片
    fun loadProfile() {
        // Same proxy guard as loadRenderConfig; when it trips, no profile request is made.
        if (AppHelper.warnIfProxy(this)) return

        // The token comes from kv; if none is stored, the header is just "Bearer ".
        HttpClient.get().url("https://www.app-server.example/api/user/queryMyFile")
            .addHeader("Authorization", "Bearer " + kv.getString("TOKEN", "")) // 动态取真实Token
            .build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, i: Int) {
                    Logger.tag("myProfileError").e(e.toString())
                    binding.progressBar.visibility = View.GONE
                }

                override fun onResponse(s: String?, i: Int) {
                    Logger.log(Log.DEBUG, s)
                    // Hidden on every response, success or not, because this callback ends the
                    // request chain.
                    binding.progressBar.visibility = View.GONE

                    var resultBean = GsonHolder.gson().fromJson(s, MyProfileBean::class.java)
                    if (resultBean.status == null || resultBean.status != 1) {
                        val customToast = TipDialog(this@RealNameEchoAty)
                        resultBean.msg?.let {
                            customToast.show(it, -1)
                        }
                        customToast.cancel()
                    } else {
                        // If data is null, both calls receive a null URL; the -1 is passed through
                        // to ImageLoader unchanged.
                        ImageLoader.load(
                            this@RealNameEchoAty,
                            resultBean.data?.certFrontImageUrl,
                            -1,
                            binding.ivFront
                        )
                        ImageLoader.load(
                            this@RealNameEchoAty,
                            resultBean.data?.certBackImageUrl,
                            -1,
                            binding.ivBack
                        )
                    }
                }
            })
    }

    /**
     * Cancelling stops the infinite repeat; clearing the field releases the animator, which holds
     * the loading image view.
     */
    override fun onDestroy() {
        super.onDestroy()
        rotationAnimator?.cancel()
        rotationAnimator = null
    }

    /**
     * Only ll_back is handled; a click from any other view, or a null view, does nothing.
     */
    override fun onClick(v: View?) {
        //返回控件的点击事件回调执行 点击返回按钮关闭当前页面
        when (v?.id) {

            //ll_back
            R2.Id.ll_back -> {
                finish()
            }

        }
    }

}
