/*
 * Shows the user's verification progress on a profile screen and sends each unfinished step to the
 * screen that completes it. On every resume the activity fetches the user record with the stored
 * bearer token. Only when that succeeds does it request an encrypted module config, whose
 * decrypted components decide whether the channel form rows appear. The user flags isOcr, baseSub
 * and loanSub then choose the status texts, the icons, the fill button's visibility and which
 * click listeners are attached. Every attached listener goes through checkRapidClick, so all rows
 * and the button share one lastClickTime.
 */
package com.weldatix.sz.app.activities.mine

import android.content.Intent
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.weldatix.sz.app.R2
import com.weldatix.sz.app.activities.LinkAty
import com.weldatix.sz.app.activities.lenders.RealNameOcrAty
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.BaseBean
import com.weldatix.sz.app.beans.QueryUserInfoBean
import com.weldatix.sz.app.beans.RetainedCapitalBean
import com.weldatix.sz.app.beans.UserInfoBean
import org.json.JSONObject
import unnamed.ActivityMyProfileBinding
import unnamed.AppHelper
import unnamed.CipherUtils
import unnamed.GsonHolder
import unnamed.HttpCall
import unnamed.HttpCallback
import unnamed.HttpClient
import unnamed.Logger
import unnamed.TipDialog

/**
 * Extends BaseAty, whose kv store supplies TOKEN, USER_ID and USER_CHANNEL; onClick here handles
 * only the back row.
 */
class MyProfileAty : BaseAty() {
    /**
     * Assigned in createContentView; being lateinit, any read before that assignment throws, and
     * the network callbacks and listeners all read it.
     */
    private lateinit var binding : ActivityMyProfileBinding

    /**
     * Time in milliseconds of the last tap seen by checkRapidClick, including taps it rejected; it
     * starts at 0, so the first tap is never rapid because the current time is far above 800.
     */
    private var lastClickTime: Long = 0

    /**
     * fitsSystemWindows(true) keeps the content from being drawn under the bars, and the dark font
     * keeps status icons readable on the white bar.
     */
    override fun initData() {
        // status bar and navigation bar setup
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R2.Color.white)
            .statusBarDarkFont(true)
            .navigationBarColor(R2.Color.black33)
            .init()
    }

    /**
     * The binding is stored before its root is returned, which every later binding read depends
     * on.
     */
    override fun createContentView(): View {
        binding = ActivityMyProfileBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Only the back row is wired here; the status rows and the fill button get listeners later
     * from refreshCertificationStatus, once the server has answered.
     */
    override fun initListener() {
        binding.llBack.setOnClickListener(this)
    }

    /**
     * A null v gives a null id, which matches nothing, so the tap is ignored.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R2.Id.ll_back) finish()
    }

    /**
     * Querying on every resume, not only on creation, means that coming back from the OCR screen
     * or the web form shows the updated status.
     */
    override fun onResume() {
        super.onResume()

        QueryUserInfo()
    }

    /**
     * Fetches the current user with the stored token as a bearer header, using an empty string
     * when TOKEN is absent; when AppHelper.warnIfProxy returns true nothing is sent and the screen
     * keeps its previous state.
     */
    private fun QueryUserInfo() {
        if (AppHelper.warnIfProxy(this)) return

        HttpClient.get()
            .url("https://www.lendingsite.example/api/user/selectUserInfo")
            .addHeader("Authorization", "Bearer " + kv.getString("TOKEN", ""))
            .build()
            .execute(object : HttpCallback() {
                // Failures are only logged, so the rows keep whatever they showed before.
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("queryUserInfoError").e(e.toString())
                }

                override fun onResponse(response: String?, id: Int) {
                    Logger.log(3, response)

                    // The raw response is parsed directly; status 1 is the only success value, and
                    // a null status falls into the else branch.
                    val bean: QueryUserInfoBean = GsonHolder.gson()
                        .fromJson(response, QueryUserInfoBean::class.java)

                    if (bean.status != null && bean.status == 1) {
                        // data is asserted non-null with !!, so a success reply without data
                        // throws here instead of reaching the second request.
                        refreshCertificationStatus(bean.data!!)
                    } else {
                        // On a non-success reply the server's msg, if present, is handed to a
                        // TipDialog, and the module config request is never made.
                        val tipDialog = TipDialog(this@MyProfileAty)
                        bean.msg?.let { tipDialog.show(it, -1) }

                        tipDialog.cancel()

                        return
                    }
                }
            })
    }

    /**
     * Second request in the chain; it takes the user record from QueryUserInfo so the server's
     * module config can be combined with the user's flags, and repeats the warnIfProxy check
     * before sending.
     */
    private fun refreshCertificationStatus(useInfo: UserInfoBean) {
        if (AppHelper.warnIfProxy(this)) return

        // userId and channelId fall back to empty strings when kv has no value, and moduleKey
        // selects the leaveCertification module.
        val param = JSONObject()
        param.put("client", "android")
        param.put("source", "1")
        param.put("userId", kv.getString("USER_ID", ""))
        param.put("channelId", kv.getString("USER_CHANNEL", ""))
        param.put("moduleKey", "leaveCertification")

        var rawParam = param.toString()

        // Android's JSONObject.toString writes a slash as \/; removing every backslash sends the
        // text without those escapes before it is encrypted.
        val replaceParam: String = rawParam.replace("\\", "")

        // The cleaned JSON is encrypted with a key from CipherUtils.encryptKey and sent as the
        // single query parameter data; the reply is decrypted below with the separate decrypt key.
        val encodeParam: String =
            CipherUtils.encrypt(replaceParam, CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY))

        HttpClient.get()
            .url("https://www.lendingsite.example/api/user/engine/selectModuleConfig")
            .addParams("data", encodeParam)
            .build()
            .execute(object : HttpCallback() {
                // Only logged, so the rows, visibility and listeners stay as they were.
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("formSwitchError").e(e.toString())
                }

                override fun onResponse(response: String?, id: Int) {
                    Logger.log(3, response)

                    // The outer reply is a BaseBean whose data field holds the encrypted payload,
                    // read only when status is 1.
                    val bean = GsonHolder.gson()
                        .fromJson(response, BaseBean::class.java)

                    if (bean.status != null && bean.status == 1) {

                        // Decrypting and then parsing the plain text as RetainedCapitalBean yields
                        // the components list that drives the rows below.
                        val res = CipherUtils.decrypt(bean.data,
                            CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY))
                        Logger.log(3, res)

                        val retainedCapitalBean = GsonHolder.gson()
                            .fromJson(res, RetainedCapitalBean::class.java)

                        // every "formProcessApp" component decides whether the channel form rows are shown
                        if (retainedCapitalBean.components != null)
                            // If components is null or empty, or no component has the key
                            // formProcessApp, nothing below runs: the rows, listeners and
                            // visibility stay as they were.
                            if (retainedCapitalBean.components!!.size > 0)
                                // When several components carry the key, each one rewrites the
                                // same views, so the last match decides the screen.
                                for (i in 0 until retainedCapitalBean.components!!.size) {
                                    if (retainedCapitalBean.components!![i].componentKey == "formProcessApp") {
                                        if (retainedCapitalBean.components!![i].componentAttributes != null)
                                            if (retainedCapitalBean.components!![i].componentAttributes!!.size > 0)
                                                // Only the first attribute is read; isOpen equal to
                                                // 1 opens the channel form, and any other value,
                                                // null included, closes it.
                                                if (retainedCapitalBean.components!![i].componentAttributes!![0] != null) {
                                                    val isChannelFormOpen: Boolean =
                                                        retainedCapitalBean.components!![i].componentAttributes!![0].isOpen == 1
                                                    // Listeners from an earlier resume are cleared, so a row now done opens nothing.
                                                    binding.llRealName.setOnClickListener(null)
                                                    binding.llBaseInfo.setOnClickListener(null)
                                                    // btnGoFill keeps its old listener, but each branch
                                                    // below either hides it or gives it a new one.
                                                    binding.llLoanInfo.setOnClickListener(null)

                                                    // With the channel form open, three rows show
                                                    // status: real name, base info and loan info.
                                                    if (isChannelFormOpen) {
                                                        binding.llChannelForm.visibility = View.VISIBLE

                                                        // baseSub and loanSub are compared as the string
                                                        // "1", while isOcr is compared as the number 1; for
                                                        // example, baseSub "1" with loanSub "0" goes to the
                                                        // else branch further down.
                                                        if (useInfo.baseSub == "1" && useInfo.loanSub == "1") {
                                                            // Everything done: all three rows show completed
                                                            // with a hook icon and the button is hidden; since
                                                            // the listeners were cleared, no row responds to
                                                            // taps.
                                                            if (useInfo.isOcr != null && useInfo.isOcr == 1) {
                                                                binding.tvRealNameStatus.text = "已完成"
                                                                binding.tvRealNameStatus.setTextColor(
                                                                    resources.getColor(R2.Color.black)
                                                                )
                                                                binding.ivRealNameStatus.setImageResource(R2.Mipmap.iv_hook)

                                                                binding.tvBaseInfoStatus.text = "已完成"
                                                                binding.tvBaseInfoStatus.setTextColor(
                                                                    resources.getColor(R2.Color.black)
                                                                )
                                                                binding.ivBaseInfoStatus.setImageResource(R2.Mipmap.iv_hook)

                                                                binding.tvLoanInfoStatus.text = "已完成"
                                                                binding.tvLoanInfoStatus.setTextColor(
                                                                    resources.getColor(R2.Color.black)
                                                                )
                                                                binding.ivLoanInfoStatus.setImageResource(R2.Mipmap.iv_hook)

                                                                binding.btnGoFill.visibility = View.GONE
                                                            } else {
                                                                // Forms submitted but OCR not done: only the
                                                                // real-name row shows pending, and only it and the
                                                                // fill button get listeners.
                                                                binding.tvRealNameStatus.text = "待填写"
                                                                binding.tvRealNameStatus.setTextColor(
                                                                    resources.getColor(R2.Color.grayAF)
                                                                )
                                                                binding.ivRealNameStatus.setImageResource(R2.Mipmap.iv_arrow_black_right)

                                                                binding.tvBaseInfoStatus.text = "已完成"
                                                                binding.tvBaseInfoStatus.setTextColor(
                                                                    resources.getColor(R2.Color.black)
                                                                )
                                                                binding.ivBaseInfoStatus.setImageResource(R2.Mipmap.iv_hook)

                                                                binding.tvLoanInfoStatus.text = "已完成"
                                                                binding.tvLoanInfoStatus.setTextColor(
                                                                    resources.getColor(R2.Color.black)
                                                                )
                                                                binding.ivLoanInfoStatus.setImageResource(R2.Mipmap.iv_hook)

                                                                binding.btnGoFill.visibility = View.VISIBLE

                                                                binding.llRealName.setOnClickListener { v ->
                                                                    if (!checkRapidClick()) {
                                                                        val intent = Intent(this@MyProfileAty, RealNameOcrAty::class.java)
                                                                        // myFrom tells RealNameOcrAty which screen launched
                                                                        // it.
                                                                        intent.putExtra("myFrom", "MyProfileAty")
                                                                        startActivity(intent)
                                                                    }
                                                                }

                                                                binding.btnGoFill.setOnClickListener { v ->
                                                                    if (!checkRapidClick()) {
                                                                        val intent = Intent(this@MyProfileAty, RealNameOcrAty::class.java)
                                                                        intent.putExtra("myFrom", "MyProfileAty")
                                                                        startActivity(intent)
                                                                    }
                                                                }
                                                            }
                                                        } else {
                                                            // Forms not both submitted but OCR done: the base
                                                            // and loan rows show pending and, with the fill
                                                            // button, open the web form through openLandingPage,
                                                            // while the real-name row stays without a listener.
                                                            if (useInfo.isOcr != null && useInfo.isOcr == 1) {

                                                                binding.tvRealNameStatus.text = "已完成"
                                                                binding.tvRealNameStatus.setTextColor(
                                                                    resources.getColor(R2.Color.black)
                                                                )
                                                                binding.ivRealNameStatus.setImageResource(R2.Mipmap.iv_hook)

                                                                binding.tvBaseInfoStatus.text = "待填写"
                                                                binding.tvBaseInfoStatus.setTextColor(
                                                                    resources.getColor(R2.Color.grayAF)
                                                                )
                                                                binding.ivBaseInfoStatus.setImageResource(R2.Mipmap.iv_arrow_black_right)

                                                                binding.tvLoanInfoStatus.text = "待填写"
                                                                binding.tvLoanInfoStatus.setTextColor(
                                                                    resources.getColor(R2.Color.grayAF)
                                                                )
                                                                binding.ivLoanInfoStatus.setImageResource(R2.Mipmap.iv_arrow_black_right)

                                                                binding.btnGoFill.visibility = View.VISIBLE

                                                                binding.llBaseInfo.setOnClickListener { v ->
                                                                    if (!checkRapidClick()) {
                                                                        openLandingPage()
                                                                    }
                                                                }

                                                                binding.llLoanInfo.setOnClickListener { v ->
                                                                    if (!checkRapidClick()) {
                                                                        openLandingPage()
                                                                    }
                                                                }

                                                                binding.btnGoFill.setOnClickListener { v ->
                                                                    if (!checkRapidClick()) {
                                                                        openLandingPage()
                                                                    }
                                                                }
                                                            } else {
                                                                // Nothing done: all three rows show pending, and
                                                                // every row plus the button start RealNameOcrAty
                                                                // rather than the web form, the base and loan rows
                                                                // included.
                                                                binding.tvRealNameStatus.text = "待填写"
                                                                binding.tvRealNameStatus.setTextColor(
                                                                    resources.getColor(R2.Color.grayAF)
                                                                )
                                                                binding.ivRealNameStatus.setImageResource(R2.Mipmap.iv_arrow_black_right)

                                                                binding.tvBaseInfoStatus.text = "待填写"
                                                                binding.tvBaseInfoStatus.setTextColor(
                                                                    resources.getColor(R2.Color.grayAF)
                                                                )
                                                                binding.ivBaseInfoStatus.setImageResource(R2.Mipmap.iv_arrow_black_right)

                                                                binding.tvLoanInfoStatus.text = "待填写"
                                                                binding.tvLoanInfoStatus.setTextColor(
                                                                    resources.getColor(R2.Color.grayAF)
                                                                )
                                                                binding.ivLoanInfoStatus.setImageResource(R2.Mipmap.iv_arrow_black_right)

                                                                binding.btnGoFill.visibility = View.VISIBLE

                                                                binding.llRealName.setOnClickListener { v ->
                                                                    if (!checkRapidClick()) {
                                                                        val intent = Intent(this@MyProfileAty, RealNameOcrAty::class.java)
                                                                        intent.putExtra("myFrom", "MyProfileAty")
                                                                        startActivity(intent)
                                                                    }
                                                                }

                                                                binding.llBaseInfo.setOnClickListener { v ->
                                                                    if (!checkRapidClick()) {
                                                                        val intent = Intent(this@MyProfileAty, RealNameOcrAty::class.java)
                                                                        intent.putExtra("myFrom", "MyProfileAty")
                                                                        startActivity(intent)
                                                                    }
                                                                }

                                                                binding.llLoanInfo.setOnClickListener { v ->
                                                                    if (!checkRapidClick()) {
                                                                        val intent = Intent(this@MyProfileAty, RealNameOcrAty::class.java)
                                                                        intent.putExtra("myFrom", "MyProfileAty")
                                                                        startActivity(intent)
                                                                    }
                                                                }

                                                                binding.btnGoFill.setOnClickListener { v ->
                                                                    if (!checkRapidClick()) {
                                                                        val intent = Intent(this@MyProfileAty, RealNameOcrAty::class.java)
                                                                        intent.putExtra("myFrom", "MyProfileAty")
                                                                        startActivity(intent)
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        // With the channel form closed, only the real-name
                                                        // row shows status, and baseSub and loanSub are not
                                                        // read.
                                                        binding.llChannelForm.visibility = View.GONE

                                                        if (useInfo.isOcr != null && useInfo.isOcr == 1) {
                                                            binding.tvRealNameStatus.text = "已完成"
                                                            binding.tvRealNameStatus.setTextColor(
                                                                resources.getColor(R2.Color.black)
                                                            )
                                                            binding.ivRealNameStatus.setImageResource(R2.Mipmap.iv_hook)

                                                            // OCR done leaves nothing to fill, so the button is
                                                            // hidden and the real-name row keeps no listener.
                                                            binding.btnGoFill.visibility = View.GONE
                                                        } else {
                                                            // OCR not done: the row shows pending, and both it
                                                            // and the button open RealNameOcrAty.
                                                            binding.tvRealNameStatus.text = "待填写"
                                                            binding.tvRealNameStatus.setTextColor(
                                                                resources.getColor(R2.Color.grayAF)
                                                            )
                                                            binding.ivRealNameStatus.setImageResource(R2.Mipmap.iv_arrow_black_right)

                                                            binding.btnGoFill.visibility = View.VISIBLE

                                                            binding.llRealName.setOnClickListener { v ->
                                                                if (!checkRapidClick()) {
                                                                    val intent = Intent(this@MyProfileAty, RealNameOcrAty::class.java)
                                                                    intent.putExtra("myFrom", "MyProfileAty")
                                                                    startActivity(intent)
                                                                }
                                                            }

                                                            binding.btnGoFill.setOnClickListener { v ->
                                                                if (!checkRapidClick()) {
                                                                    val intent = Intent(this@MyProfileAty, RealNameOcrAty::class.java)
                                                                    intent.putExtra("myFrom", "MyProfileAty")
                                                                    startActivity(intent)
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                    }
                                }
                } else {
                        // A non-success reply, including a null status, passes msg to TipDialog
                        // and leaves the row views untouched.
                        val tipDialog = TipDialog(this@MyProfileAty)
                        bean.msg?.let { tipDialog.show(it, -1) }

                        tipDialog.cancel()

                        return
                }
                }
            })
    }

    /**
     * Opens LinkAty on the web form, passing the stored channel id and token as query values in
     * the url extra; empty strings are used when kv lacks them.
     */
    fun openLandingPage() {
        val intent = Intent(this@MyProfileAty, LinkAty::class.java)
        intent.putExtra("url",
            "https://www.lendingsite.example/landplatform/#/appform?channelId="
                    + kv.getString("USER_CHANNEL", "")
                    + "&token="
                    + kv.getString("TOKEN", "")
        )
        // LinkAty receives this myFrom value, not this activity's name.
        intent.putExtra("myFrom", "RealNameOcrAtyForm")
        startActivity(intent)
    }

    // true when the previous click was less than 800 ms ago
    private fun checkRapidClick(): Boolean {
        val curClickTime = System.currentTimeMillis()

        val result =
            curClickTime - lastClickTime < 800

        // lastClickTime moves on every call, accepted or not. Example: taps at 10000 and 10500 ms
        // give 500 < 800, so the second is rejected; a third at 11100 is compared with 10500,
        // gives 600, and is rejected too. The limit is shared by all rows and the button.
        lastClickTime = curClickTime

        return result
    }
}
