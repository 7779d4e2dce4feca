/*
 * Shows the user's granted credit line. Setup styles the system bars, starts an endless spin on a
 * circle image and sets a bundled font on the amount text. It then sends one encrypted request and
 * fills that text from the decrypted reply. Clicks either open withdrawal and close this screen,
 * or open the customer screen with a tap throttle. `binding` is assigned in `createContentView`
 * and read by every other method, so that call must come first. The animator field is shared with
 * `onDestroy` so the endless spin can be stopped.
 */
package com.weldatix.sz.app.activities.lenders

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.weldatix.sz.app.R2
import com.weldatix.sz.app.activities.mine.CustomerAty
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.BaseBean
import com.weldatix.sz.app.beans.CreditAllocationBean
import org.json.JSONObject
import unnamed.AppHelper
import unnamed.CipherUtils
import unnamed.GsonHolder
import unnamed.HttpCall
import unnamed.HttpCallback
import unnamed.HttpClient
import unnamed.Logger
import unnamed.ObtainQuotaBinding

/**
 * 获取额度
 */
class ObtainQuotaAty : BaseAty() {
    /**
     * Epoch milliseconds of the last `isFastClick` call. Starting at zero lets the first tap pass.
     */
    private var lastClickTime: Long = 0

    /**
     * 是否快速点击
     */
    private fun isFastClick(): Boolean {
        // Every call moves `lastClickTime`, even when it rejects a tap. Taps at 1000, 1500 and
        // 2100 ms give gaps of 500 and 600, so the last two are both rejected.
        val time = System.currentTimeMillis()
        val timeD = time - lastClickTime
        lastClickTime = time
        return timeD < 800
    }


    private lateinit var binding: ObtainQuotaBinding

    private var animator: ObjectAnimator? = null

    override fun initData() {
        com.gyf.immersionbar.ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R2.Color.white)
            .statusBarDarkFont(true)
            .navigationBarColor(R2.Color.black33)
            .init()

        //转动动画
        val circleAnim = ObjectAnimator.ofFloat(binding.ivCircle, "rotation", 360f)
        // Kept in a field so `onDestroy` can cancel an animation that would otherwise never end.
        animator = circleAnim
        circleAnim.duration = 1000
        // With a single target value, each cycle runs from the view's rotation at `start()` up to
        // 360 degrees.
        circleAnim.repeatCount = ValueAnimator.INFINITE
        circleAnim.interpolator = DecelerateInterpolator()
        circleAnim.start()

        // `createFromAsset` throws if the font file is absent from assets.
        val typeFace: Typeface = Typeface.createFromAsset(assets, "DINPro_Bold.otf")
        binding.tvQuota.typeface = typeFace
        requestCreditAllocation()
    }

    override fun createContentView(): View {
        binding = ObtainQuotaBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        binding.tvWithdraw.setOnClickListener(this)
        binding.llMark.setOnClickListener(this)
    }

    // 授信额度
    fun requestCreditAllocation() {
        // When the helper reports a proxy, nothing is sent and the loading view is never shown.
        if (AppHelper.warnIfProxy(this)) return
        binding.loadingView.visibility = View.VISIBLE
        val json = JSONObject()
        json.put("client", "android")
        json.put("source", "1")
        json.put("userId", kv.getString("USER_ID", ""))
        json.put("channelId", kv.getString("USER_CHANNEL", ""))
        json.put("moduleKey", "creditExtension")
        // Drops every backslash from the serialized JSON, including any inside the values.
        val jStr = json.toString().replace("\\", "")
        val encryptCreditExtensions: String = CipherUtils.encrypt(
            jStr, CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY)
        )
        // The whole payload travels as one encrypted `data` query parameter on a GET.
        HttpClient.get()
            .url("https://www.lender.example/api/user/engine/selectModuleConfig")
            .addParams("data", encryptCreditExtensions)
            .build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    // Failure only hides the loader and logs, so the amount keeps its layout text.
                    binding.loadingView.visibility = View.GONE
                    Logger.tag("creditAllocationError").e(e.toString())
                }

                override fun onResponse(str: String?, id: Int) {
                    binding.loadingView.visibility = View.GONE
                    val baseRes = GsonHolder
                        .gson()
                        .fromJson(str, BaseBean::class.java)
                    // Only status 1 counts as success. Any other status leaves the amount
                    // unchanged with no message.
                    if (baseRes.status == 1) {
                        val decrypteCreditExtensions: String = CipherUtils.decrypt(
                            baseRes.data, CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY)
                        )
                        Logger.log(3, decrypteCreditExtensions)
                        val creditExtensionsInfo = GsonHolder
                            .gson()
                            .fromJson(
                                decrypteCreditExtensions,
                                CreditAllocationBean::class.java
                            )
                        // Every component is scanned, so if several carry `creditExtFK` the last
                        // one sets the text. Only the attribute at index 0 is read.
                        if (creditExtensionsInfo.components != null && creditExtensionsInfo.components!!.size > 0) {
                            for (i in 0 until creditExtensionsInfo.components!!.size) {
                                when {
                                    creditExtensionsInfo.components!![i].componentKey == "creditExtFK" -> {
                                        if (creditExtensionsInfo.components!![i].componentAttributes != null && creditExtensionsInfo.components!![i].componentAttributes!!.size > 0)
                                            if (creditExtensionsInfo.components!![i].componentAttributes!![0] != null) {
                                                binding.tvQuota.text =
                                                    creditExtensionsInfo.components!![i].componentAttributes!![0].creditLine.toString()
                                            }
                                    }
                                }
                            }
                        }
                    }
                }
            })
    }


    override fun onClick(v: View) {
        when (v.id) {
            R2.Id.tv_withdraw -> { //提现
                startActivity(Intent(this, WithdrawAty::class.java))
                // Closing here means going back from withdrawal does not return to this screen.
                finish()
            }
            R2.Id.ll_mark -> {//客服 || 咨询
                // Only the customer entry uses the 800 ms throttle. Withdrawal is not throttled.
                if (!isFastClick()) {
                    val intent = Intent(this, CustomerAty::class.java)
                    startActivity(intent)
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the repeat, and clearing the field keeps a second destroy from
        // cancelling again.
        if (animator != null) {
            animator!!.cancel()
            animator = null
        }
    }
}
