/*
 * Screen where the user enters a phone number and bank card, saves the card, and is then sent
 * through a chain of requests to the next step of a loan application. On start it fetches any
 * saved card to prefill the form. The first next button validates and posts the card. The second
 * button, hidden when the "where" extra is 1, goes straight to the user-info lookup. After a save,
 * unless "where" is 1, the calls run in a fixed order: queryUserInfo, queryLivingBodySwitch,
 * queryOrderNode and possibly createLoanOrder, each started from the previous step's response
 * handler, while the llLoading overlay stays up until a step ends or fails.
 */
package com.weldatix.sz.app.activities.lenders

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.weldatix.sz.app.R2
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.BankInfoBean
import com.weldatix.sz.app.beans.BaseBean
import com.weldatix.sz.app.beans.LoanQueryBankBean
import com.weldatix.sz.app.beans.ProtocolsBean
import com.weldatix.sz.app.beans.QueryUserInfoBean
import com.weldatix.sz.app.beans.RetainedCapitalBean
import com.weldatix.sz.app.beans.UserInfoBean
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.DefaultWebClient

import org.json.JSONObject

import unnamed.ActivityBankcardInfoBinding
import unnamed.DialogProtocolBinding
import unnamed.DialogSupportedBankBinding
import unnamed.HttpCall
import unnamed.HttpCallback
import unnamed.HttpClient
import unnamed.ItemAgreementBinding
import unnamed.LuhnChecker
import unnamed.AppHelper
import unnamed.CipherUtils
import unnamed.EventTracker
import unnamed.GsonHolder
import unnamed.Logger
import unnamed.TipDialog

class BankcardInfoAty : BaseAty() {
    private lateinit var binding: ActivityBankcardInfoBinding
    /**
     * Spins the loading icon. It is created in initData and cancelled in onDestroy, so the
     * infinite animation ends with the screen.
     */
    private var rotationAnimator: ObjectAnimator? = null
    /**
     * Holds the "where" extra, 0 by default. When it is 1, the second next button is hidden and a
     * saved card closes the screen instead of going on to queryUserInfo.
     */
    private var whereFrom = 0

    /**
     * Shared by every button on this screen and by the agreement rows, so a tap on one control
     * also blocks a tap on another within the window.
     */
    private var lastClickTime: Long = 0
    /**
     * Returns true when called less than 800 ms after the previous call. The time is stored on
     * every call, even a rejected one. So after a first tap at 0 ms, taps at 500 and 1000 ms are
     * both rejected, because each comes under 800 ms after the one before.
     */
    private fun checkFastClick(): Boolean {
        val currentClickTime = System.currentTimeMillis()
        val isFast = currentClickTime - lastClickTime < 800L
        lastClickTime = currentClickTime
        return isFast
    }

    override fun createContentView(): View {
        binding = ActivityBankcardInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        // Sets a white status bar with dark icons and the app's black33 colour on the navigation
        // bar. fitsSystemWindows keeps the content below the status bar.
        com.gyf.immersionbar.ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R2.Color.white).statusBarDarkFont(true)
            .navigationBarColor(R2.Color.black33).init()

        //loading缓冲
        rotationAnimator = ObjectAnimator.ofFloat(binding.ivLoading, "rotation", 360f).apply {
            // With a single target value, the animator turns from the view's current rotation to
            // 360 degrees, one turn per second, repeating until cancelled.
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            interpolator = DecelerateInterpolator()
            start()
        }

        if (intent != null) {
            // A missing extra leaves whereFrom at 0, the normal flow.
            whereFrom = intent.getIntExtra("where", 0)
        }

        // Tracks the page opening. The taps below send the same page and event names with 2 in
        // place of 1, plus a button label.
        EventTracker.track(this, kv, 1, "绑定银行卡", 1, "e_o_bind_card", "e_page")

        // Hidden for where = 1, so that flow offers only saving a card or going back.
        binding.tvNext2.visibility = if (whereFrom == 1) View.GONE else View.VISIBLE
        // Prefills the form from the server as soon as the screen opens.
        queryBankCard()
    }

    override fun initListener() {
        binding.llBack.setOnClickListener(this)
        binding.tvBankName.setOnClickListener(this)
        binding.llMark.setOnClickListener(this)
        binding.tvNext1.setOnClickListener(this)
        binding.tvNext2.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R2.Id.ll_back -> {
                EventTracker.track(this, kv, 1, "绑定银行卡", 2, "e_o_bind_card", "e_btn", "btn_name", "返回按钮")
                kv.encode("EventFrom", "绑定银行卡")
                finish()
            }

            // Tapping the bank-name field derives the bank from the typed card number. The same
            // empty and Luhn checks as the first next button run first.
            R2.Id.tv_bankName -> {
                if (checkFastClick()) return
                if (binding.etBankCard.text.toString().isEmpty()) {
                    Toast.makeText(this, "请输入银行卡号", Toast.LENGTH_SHORT).show()
                    return
                }
                if (!LuhnChecker.isLuhnValid(binding.etBankCard.text.toString())) {
                    Toast.makeText(this, "银行卡号不合法，请重新输入", Toast.LENGTH_SHORT).show()
                    return
                }
                // Shows the overlay for 1200 ms before updateBankName derives the name from the
                // card number and hides the overlay again.
                binding.llLoading.visibility = View.VISIBLE
                Handler().postDelayed({
                    updateBankName()
                }, 1200)
            }

            // Shows SupportedBankDialog; no input is needed for this.
            R2.Id.ll_mark -> if (!checkFastClick()) {
                EventTracker.track(this, kv, 1, "绑定银行卡", 2, "e_o_bind_card", "e_btn", "btn_name", "查看支持的银行卡")
                SupportedBankDialog(this).show()
            }

            R2.Id.tv_next1 -> if (!checkFastClick()) {
                //按钮点击埋点
                EventTracker.track(
                    this, kv, 1, "绑定银行卡", 2, "e_o_bind_card", "e_btn", "btn_name",
                    binding.tvNext1.text.toString()
                )
                // The tap is tracked before validation, so rejected taps are counted too. The
                // phone check is on length only: exactly 11 characters.
                if (binding.etMobile.text.toString().length != 11) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show()
                    return
                }
                if (binding.etBankCard.text.toString().isEmpty()) {
                    Toast.makeText(this, "请输入银行卡号", Toast.LENGTH_SHORT).show()
                    return
                }
                if (!LuhnChecker.isLuhnValid(binding.etBankCard.text.toString())) {
                    Toast.makeText(this, "银行卡号不合法，请重新输入", Toast.LENGTH_SHORT).show()
                    return
                }

                // Derives the bank name from the card number again here, replacing any name the
                // server prefilled. This value is what addBankCard posts as bankDeposit.
                binding.tvBankName.text = BankInfoBean(binding.etBankCard.text.toString()).bankName
                addBankCard()
            }

            R2.Id.tv_next2 -> if (!checkFastClick()) {
                //按钮点击埋点
                EventTracker.track(
                    this, kv, 1, "绑定银行卡", 2, "e_o_bind_card", "e_btn", "btn_name",
                    binding.tvNext2.text.toString()
                )

                // Skips saving the card and goes straight to queryUserInfo. The overlay is shown
                // here because queryUserInfo does not show it itself.
                binding.llLoading.visibility = View.VISIBLE
                queryUserInfo()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the infinite rotation started in initData.
        rotationAnimator?.cancel()
        rotationAnimator = null
    }


    /**
     * 查询银行卡信息
     */
    private fun queryBankCard() {
        // Every request method starts with this check and returns without making a request when it
        // reports true.
        if (AppHelper.warnIfProxy(this@BankcardInfoAty)) return

        binding.llLoading.visibility = View.VISIBLE
        // Authenticates with the token stored under TOKEN, or an empty string when none is stored.
        HttpClient.get()
            .url("https://api.lender.example/api/user/queryBank")
            .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
            .build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    binding.llLoading.visibility = View.GONE
                    Logger.tag("loanQueryBankError").e("$e")

                    // When the stored USER_MOBILE is one of the listed numbers, the form is filled
                    // with fixed values. The same block runs after an unusable response below.
                    if (kv.decodeString("USER_MOBILE", "") == "19900000002"
                        || kv.decodeString("USER_MOBILE", "") == "19900000003"
                        || kv.decodeString("USER_MOBILE", "") == "19900000004"
                        || kv.decodeString("USER_MOBILE", "") == "19900000005"
                        || kv.decodeString("USER_MOBILE", "") == "19900000006"
                        || kv.decodeString("USER_MOBILE", "") == "19900000007"
                        || kv.decodeString("USER_MOBILE", "") == "19900000008"
                        || kv.decodeString("USER_MOBILE", "") == "19900000009"
                        || kv.decodeString("USER_MOBILE", "") == "19900000010"
                        || kv.decodeString("USER_MOBILE", "") == "19900000011"
                    ) {
                        binding.etMobile.setText(kv.decodeString("USER_MOBILE", ""))
                        binding.etBankCard.setText("6200000000000000000")
                        binding.tvBankName.text = "工商银行"
                    }
                }

                override fun onResponse(response: String?, id: Int) {
                    binding.llLoading.visibility = View.GONE
                    Logger.log(3, response)
                    val bean = GsonHolder.gson().fromJson(response, LoanQueryBankBean::class.java)
                    // Success needs status 1 and non-null data. Each field is copied only when
                    // non-empty, so an empty server field keeps the current text.
                    if (bean.status == 1 && bean.data != null) {
                        val data = bean.data!!

                        if (data.mobilePhone?.isNotEmpty() == true) {
                            binding.etMobile.setText(data.mobilePhone)
                        }
                        if (data.bankCard?.isNotEmpty() == true) {
                            binding.etBankCard.setText(data.bankCard)
                        }
                        if (data.bankDeposit?.isNotEmpty() == true) {
                            binding.tvBankName.text = data.bankDeposit
                        }

                        return
                    }

                    // Reached for any response that is not a usable success, including status 1
                    // with null data.
                    if (kv.decodeString("USER_MOBILE", "") == "19900000002"
                        || kv.decodeString("USER_MOBILE", "") == "19900000003"
                        || kv.decodeString("USER_MOBILE", "") == "19900000004"
                        || kv.decodeString("USER_MOBILE", "") == "19900000005"
                        || kv.decodeString("USER_MOBILE", "") == "19900000006"
                        || kv.decodeString("USER_MOBILE", "") == "19900000007"
                        || kv.decodeString("USER_MOBILE", "") == "19900000008"
                        || kv.decodeString("USER_MOBILE", "") == "19900000009"
                        || kv.decodeString("USER_MOBILE", "") == "19900000010"
                        || kv.decodeString("USER_MOBILE", "") == "19900000011"
                    ) {
                        binding.etMobile.setText(kv.decodeString("USER_MOBILE", ""))
                        binding.etBankCard.setText("6200000000000000000")
                        binding.tvBankName.text = "工商银行"
                    }
                }
            })
    }

    /**
     * Runs on the main thread after the 1200 ms delay from the bank-name tap. It reads the card
     * field at that moment, so edits made during the delay are used.
     */
    private fun updateBankName() {
        binding.llLoading.visibility = View.GONE
        val bankInfo = BankInfoBean(binding.etBankCard.text.toString())
        binding.tvBankName.text = bankInfo.bankName
    }

    /**
     * 查询用户信息
     */
    private fun queryUserInfo() {
        // Does not show the overlay. Both callers have already shown it, and it stays visible on
        // success because the chain continues.
        if (AppHelper.warnIfProxy(this@BankcardInfoAty)) return

        HttpClient.get()
            .url("https://api.lender.example/api/user/selectUserInfo")
            .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
            .build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    binding.llLoading.visibility = View.GONE
                    Logger.tag("queryUserInfoError").e("$e")
                }

                override fun onResponse(response: String?, id: Int) {
                    Logger.log(3, response)
                    val bean = GsonHolder.gson().fromJson(response, QueryUserInfoBean::class.java)
                    // On status 1 the user data goes on to queryLivingBodySwitch with the overlay
                    // still showing. Any other status hides the overlay and passes a non-null
                    // bean.msg to TipDialog.
                    if (bean.status == 1) {
                        //查询活体开关
                        queryLivingBodySwitch(bean.data!!)
                        return
                    }
                    binding.llLoading.visibility = View.GONE
                    TipDialog(this@BankcardInfoAty).apply {
                        bean.msg?.let { show(it, -1) }
                    }.cancel()
                }
            })
    }

    /**
     * 添加银行卡
     */
    private fun addBankCard() {
        if (AppHelper.warnIfProxy(this@BankcardInfoAty)) return

        binding.llLoading.visibility = View.VISIBLE
        // Builds the body as one JSON string, sent as the data parameter: the phone, the card
        // number and the bank name currently on screen.
        val jsonObject = JSONObject().apply {
            put("mobilePhone", binding.etMobile.text.toString())
            put("bankCard", binding.etBankCard.text.toString())
            put("bankDeposit", binding.tvBankName.text.toString())
        }
        HttpClient.get()
            .url("https://api.lender.example/api/user/newUserBank")
            .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
            .addParams("data", jsonObject.toString())
            .build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    binding.llLoading.visibility = View.GONE
                    Logger.tag("addBankCardInfoError").e("$e")
                }

                override fun onResponse(response: String?, id: Int) {
                    val bean = GsonHolder.gson().fromJson(response, BaseBean::class.java)
                    if (bean.status == 1) {
                        // With where = 1 a saved card closes the screen. Otherwise the overlay
                        // stays up and the flow continues with queryUserInfo.
                        if (whereFrom == 1) {
                            finish()
                        } else {
                            //查询用户信息
                            queryUserInfo()
                        }
                        return
                    }
                    binding.llLoading.visibility = View.GONE
                    TipDialog(this@BankcardInfoAty).apply {
                        bean.msg?.let { show(it, -1) }
                    }.cancel()
                }
            })
    }

    /**
     * 查询活体开关
     */
    private fun queryLivingBodySwitch(data: UserInfoBean) {
        if (AppHelper.warnIfProxy(this@BankcardInfoAty)) return

        // Requests the config of the leaveCertification module for the stored user and channel
        // ids. Unlike the other calls, it sends no Authorization header and its payload is
        // encrypted.
        val config = JSONObject()
        config.put("client", "android")
        config.put("source", "1")
        config.put("userId", kv.decodeString("USER_ID", ""))
        config.put("channelId", kv.decodeString("USER_CHANNEL", ""))
        config.put("moduleKey", "leaveCertification")
        // org.json escapes '/' as '\/' when serialising. Removing every backslash turns, for
        // example, a\/b back into a/b before encryption.
        val paramsEncrypt = CipherUtils.encrypt(
            config.toString().replace("\\", ""),
            CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY)
        )
        HttpClient.get()
            .url("https://api.lender.example/api/user/engine/selectModuleConfig")
            .addParams("data", paramsEncrypt)
            .build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    binding.llLoading.visibility = View.GONE
                    Logger.tag("livingBodySwitchError").e("$e")
                }

                override fun onResponse(response: String?, id: Int) {
                    Logger.log(3, response)
                    val bean = GsonHolder.gson().fromJson(response, BaseBean::class.java)
                    if (bean.status != 1) {
                        binding.llLoading.visibility = View.GONE
                        TipDialog(this@BankcardInfoAty).apply {
                            bean.msg?.let { show(it, -1) }
                        }.cancel()
                        return
                    }

                    // On status 1, data holds ciphertext. It is decrypted and parsed as
                    // RetainedCapitalBean, whose components drive both this step and the agreement
                    // list built in queryOrderNode.
                    val decrypted = CipherUtils.decrypt(bean.data, CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY))
                    Logger.log(3, decrypted)
                    val bean1 = GsonHolder.gson().fromJson(decrypted, RetainedCapitalBean::class.java)
                    var handled = false
                    // handled records whether a liveCertification component with a non-null first
                    // attribute was found. Only that first attribute is read.
                    if (bean1.components != null && bean1.components!!.isNotEmpty()) {
                        for (i in bean1.components!!.indices) {
                            if (bean1.components!![i].componentKey == "liveCertification") {
                                if (bean1.components!![i].componentAttributes != null && bean1.components!![i].componentAttributes!!.isNotEmpty() && bean1.components!![i].componentAttributes!![0] != null) {
                                    handled = true
                                    // Liveness is required when isOpen is 1 and the user's isFaced
                                    // is not 1. So isOpen 1 with isFaced 0 opens LivingBodyAty,
                                    // while isOpen 1 with isFaced 1, or isOpen 0, continues to
                                    // queryOrderNode.
                                    if (bean1.components!![i].componentAttributes!![0].isOpen == 1 && data.isFaced != 1) {
                                        // 跳转活体认证页面
                                        binding.llLoading.visibility = View.GONE
                                        kv.encode("EventFrom", "绑定银行卡")
                                        startActivity(Intent(this@BankcardInfoAty, LivingBodyAty::class.java))
                                        finish()
                                    } else {
                                        //查询当前状态
                                        queryOrderNode(bean1, data)
                                    }
                                }
                            }
                        }
                    }
                    // With no usable liveCertification component, the flow continues to
                    // queryOrderNode with the same config.
                    if (!handled) {
                        //查询当前状态
                        queryOrderNode(bean1, data)
                    }
                }
            })
    }

    /**
     * 查询当前状态
     */
    private fun queryOrderNode(data: RetainedCapitalBean, info: UserInfoBean) {
        if (AppHelper.warnIfProxy(this@BankcardInfoAty)) return

        HttpClient.get()
            .url("https://api.lender.example/api/user/queryOrderNode")
            .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
            .build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    binding.llLoading.visibility = View.GONE
                    Logger.tag("loanApplyResultError").e("$e")
                }

                override fun onResponse(response: String?, id: Int) {
                    // Hides the overlay on every response, before the status check, so a status
                    // other than 1 leaves the user on this screen with no message.
                    binding.llLoading.visibility = View.GONE
                    Logger.log(3, response)
                    val bean = GsonHolder.gson().fromJson(response, BaseBean::class.java)
                    if (bean.status != 1) {
                        return
                    }

                    // Treats data as a node code. "0" continues the application, "1" opens
                    // LoanFailureAty, "2" opens ObtainQuotaAty and "3" opens LoanQueryAty. Any
                    // other value does nothing.
                    when (bean.data) {
                        "0" -> {
                            // Cleared first, so a repeated call rebuilds the list instead of
                            // appending to it.
                            protocols.clear()
                            if (data.components != null && data.components!!.isNotEmpty()) {
                                for (i in data.components!!.indices) {
                                    if (data.components!![i].componentKey == "agreementFK") {
                                        if (data.components!![i].componentAttributes != null && data.components!![i].componentAttributes!!.isNotEmpty()) {
                                            // The first pass copies title, link and agreeType from
                                            // every attribute of each agreementFK component,
                                            // keeping their order.
                                            val tempList = ArrayList<ProtocolsBean>()
                                            for (j in data.components!![i].componentAttributes!!.indices) {
                                                val bean1 = ProtocolsBean().apply {
                                                    title = data.components!![i].componentAttributes!![j].title.toString()
                                                    link = data.components!![i].componentAttributes!![j].link.toString()
                                                    agreeType = data.components!![i].componentAttributes!![j].agreeType
                                                }
                                                tempList.add(bean1)
                                            }
                                            if (tempList.isNotEmpty()) {
                                                for (k in tempList.indices) {
                                                    val bean1 = ProtocolsBean().apply {
                                                        // Only the first agreement starts expanded.
                                                        open = k == 0
                                                        title = tempList[k].title
                                                        agreeType = tempList[k].agreeType
                                                        // Appends the user's fields and today's date
                                                        // (yyyy-MM-dd) as query parameters. They are joined
                                                        // with & when the link already has a query and with
                                                        // ? otherwise: p?a=1 becomes p?a=1&name=..., and p
                                                        // becomes p?name=....
                                                        link = if (tempList[k].link!!.contains("?")) {
                                                            tempList[k].link + "&name=${info.cnName}&idNumber=${info.idNumberFull}&mobilePhone=${info.mobilePhone}&userId=${info.id}&date=${
                                                                AppHelper.formatDate(
                                                                    System.currentTimeMillis(), "yyyy-MM-dd"
                                                                )
                                                            }"
                                                        } else {
                                                            tempList[k].link + "?name=${info.cnName}&idNumber=${info.idNumberFull}&mobilePhone=${info.mobilePhone}&userId=${info.id}&date=${
                                                                AppHelper.formatDate(
                                                                    System.currentTimeMillis(), "yyyy-MM-dd"
                                                                )
                                                            }"
                                                        }
                                                    }
                                                    protocols.add(bean1)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // If there is any agreement, the user goes to PreviewAgreementAty.
                            // With none, the loan order is created directly.
                            if (protocols.isNotEmpty()) {
                                // 协议预览页面
                                kv.encode("EventFrom", "绑定银行卡")
                                startActivity(Intent(this@BankcardInfoAty, PreviewAgreementAty::class.java))
                                finish()
                                return
                            }
                            // 创建订单
                            createLoanOrder()
                        }

                        "1" -> {
                            // 拒贷
                            kv.encode("EventFrom", "绑定银行卡")
                            startActivity(Intent(this@BankcardInfoAty, LoanFailureAty::class.java))
                            finish()
                        }

                        "2" -> {
                            kv.encode("EventFrom", "绑定银行卡")
                            startActivity(Intent(this@BankcardInfoAty, ObtainQuotaAty::class.java))
                            finish()
                        }

                        "3" -> {
                            kv.encode("EventFrom", "绑定银行卡")
                            startActivity(Intent(this@BankcardInfoAty, LoanQueryAty::class.java).apply {
                                putExtra("whereFrom", 0)
                            })
                            finish()
                        }
                    }
                }
            })
    }

    /**
     * 创建订单
     */
    private fun createLoanOrder() {
        if (AppHelper.warnIfProxy(this@BankcardInfoAty)) return

        // Sends clientType 2 in the data parameter, like the other JSON bodies.
        val jsonObject = JSONObject().apply {
            put("clientType", 2)
        }
        HttpClient.get()
            .url("https://api.lender.example/api/user/newLoanOrder")
            .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
            .addParams("data", jsonObject.toString())
            .build()
            .execute(object : HttpCallback() {
                // Failures are only logged. This method neither shows nor hides the overlay.
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("loanOrderError").e("$e")
                }

                override fun onResponse(response: String?, id: Int) {
                    Logger.log(3, response)
                    val bean = GsonHolder.gson().fromJson(response, BaseBean::class.java)
                    // On success, opens AssessmentAty and closes this screen. Any other status
                    // passes a non-null bean.msg to TipDialog and stays here.
                    if (bean.status == 1) {
                        kv.encode("EventFrom", "绑定银行卡")
                        startActivity(Intent(this@BankcardInfoAty, AssessmentAty::class.java))
                        finish()
                        return
                    }
                    TipDialog(this@BankcardInfoAty).apply {
                        bean.msg?.let { show(it, -1) }
                    }.cancel()
                }
            })
    }

    /**
     * 支持的银行卡弹窗
     */
    inner class SupportedBankDialog(context: Context) : Dialog(context, R2.Style.DialogTransparent) {
        private lateinit var dialogBinding: DialogSupportedBankBinding

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            dialogBinding = DialogSupportedBankBinding.inflate(layoutInflater)
            setContentView(dialogBinding.root)
            window!!.apply {
                val attr = attributes
                // Stretches the window to the full screen width in pixels and centres it. The
                // close button only dismisses the dialog.
                attr.width = this@SupportedBankDialog.context.resources.displayMetrics.widthPixels
                attributes = attr
                setGravity(Gravity.CENTER)
            }
            dialogBinding.btnClose.setOnClickListener { dismiss() }
        }
    }

    /**
     * Agreement list built by queryOrderNode and read by AgreementAdapter. Each item's open flag
     * says whether its row is expanded, and a row tap leaves exactly one open.
     */
    private val protocols = ArrayList<ProtocolsBean>()

    /**
     * 协议弹窗
     */
    inner class AgreementDialog(context: Context) : Dialog(context, R2.Style.DialogTransparent) {
        private lateinit var dialogBinding: DialogProtocolBinding

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            dialogBinding = DialogProtocolBinding.inflate(layoutInflater)
            setContentView(dialogBinding.root)
            // Makes the dialog full width, anchored to the bottom, with the BottomDialog
            // animation.
            window!!.apply {
                val attr = attributes
                attr.width = this@AgreementDialog.context.resources.displayMetrics.widthPixels
                attributes = attr
                setGravity(Gravity.BOTTOM)
                setWindowAnimations(R2.Style.BottomDialog)
            }
            dialogBinding.rvProtocol.layoutManager = LinearLayoutManager(this@BankcardInfoAty)
            dialogBinding.rvProtocol.adapter = AgreementAdapter(this@BankcardInfoAty)
            // Confirming closes the dialog and creates the loan order, the same step
            // queryOrderNode takes when there are no agreements.
            dialogBinding.btnConfirm.setOnClickListener {
                dismiss()
                createLoanOrder() //创建订单
            }
        }

        inner class AgreementAdapter(private val context: Context) :
            RecyclerView.Adapter<AgreementAdapter.ProtocolViewHolder>() {
            /**
             * One client pair is shared by every web view this adapter creates.
             */
            private val webViewClient: com.just.agentweb.WebViewClient = ProtocolWebClient()
            private val webChromeClient: com.just.agentweb.WebChromeClient = ProtocolChromeClient()

            inner class ProtocolViewHolder(itemBinding: ItemAgreementBinding) :
                RecyclerView.ViewHolder(itemBinding.root) {
                // container takes the row tap, and content is the parent the AgentWeb view is
                // added to.
                val container: LinearLayout = itemBinding.all
                val title: TextView = itemBinding.tv
                val icon: ImageView = itemBinding.iv
                val content: LinearLayout = itemBinding.container
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProtocolViewHolder {
                return ProtocolViewHolder(
                    ItemAgreementBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }

            /**
             * Reads the activity's protocols list directly, so each notifyDataSetChanged reflects
             * its current contents.
             */
            override fun getItemCount(): Int = protocols.size

            override fun onBindViewHolder(holder: ProtocolViewHolder, position: Int) {
                holder.title.text = protocols[position].title
                // Every time the open row is bound, it clears AgentWeb's disk cache, then builds a
                // new AgentWeb inside content and loads the agreement link. Closed rows only hide
                // content and show the right arrow.
                if (protocols[position].open == true) {
                    holder.icon.setImageResource(R2.Mipmap.iv_arrow_black_down)
                    holder.content.visibility = View.VISIBLE
                    AgentWebConfig.clearDiskCache(context)
                    // An index of -1 appends the web view, and LayoutParams(-1, -1) fills content
                    // in both directions. The indicator colour is fully transparent, so no
                    // progress bar is visible.
                    AgentWeb.with(this@BankcardInfoAty) //传入Activity or Fragment
                        .setAgentWebParent(
                            holder.content,
                            -1,
                            LinearLayout.LayoutParams(-1, -1)
                        ) //传入AgentWeb 的父控件。
                        .useDefaultIndicator(
                            Color.parseColor("#00000000"),
                            0
                        ) // 使用默认进度条
                        .setWebViewClient(webViewClient) //设置 WebViewClient
                        .setWebChromeClient(webChromeClient) //设置 WebChromeClient
                        .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式
                        .setMainFrameErrorView(
                            com.just.agentweb.R.layout.agentweb_error_page,
                            -1
                        ) //参数1是错误显示的布局，参数2点击刷新控件ID -1表示点击整个布局都刷新
                        .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK) //打开其他应用时，弹窗咨询用户是否前往其他应用
                        .interceptUnkownUrl() // 拦截找不到相关页面的Scheme
                        .setAgentWebWebSettings(ProtocolWebSettings()) //设置WebSettings
                        .createAgentWeb()
                        .ready()
                        .go(protocols[position].link)
                        .apply {
                            //是否支持JavaScript
                            getAgentWebSettings().getWebSettings().javaScriptEnabled = true
                            getAgentWebSettings().getWebSettings().useWideViewPort = true
                            getAgentWebSettings().getWebSettings().loadWithOverviewMode = true
                            //设置自适应屏幕，两者合用
                        }
                } else {
                    holder.icon.setImageResource(R2.Mipmap.iv_arrow_black_right)
                    holder.content.visibility = View.GONE
                }
                // A tap clears every open flag, sets this row's flag and redraws the whole list.
                // This collapses the previous row and rebinds this one with a fresh web view.
                // position is the value captured when the row was bound.
                holder.container.setOnClickListener {
                    if (checkFastClick()) return@setOnClickListener
                    for (i in protocols.indices) {
                        protocols[i].open = false
                    }
                    protocols[position].open = true
                    notifyDataSetChanged()
                }
            }
        }
    }
}
