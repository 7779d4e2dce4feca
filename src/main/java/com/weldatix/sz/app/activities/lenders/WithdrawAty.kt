/*
 * Runs a loan withdrawal screen where the user enters an amount, picks a term, a purpose and a
 * payout card, agrees to the protocols, sees a first-instalment preview and submits the loan. On
 * start it loads the user profile and then an encrypted module config; that config supplies the
 * loan ceiling, the term and rate table and the protocol links. The bank card is fetched again on
 * every resume. The fields bankId, maxLoan, termList, loanTerm, interests and yearInterest are
 * shared by the network callbacks, the amount watcher, the inner dialogs and the protocol spans.
 * The preview and term picker stay inert until the config callback has filled those fields.
 */
package com.weldatix.sz.app.activities.lenders

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.weldatix.sz.app.R
import com.weldatix.sz.app.activities.LinkAty
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.BaseBean
import com.weldatix.sz.app.beans.CreditAllocationBean
import com.weldatix.sz.app.beans.LoanQueryBankBean
import com.weldatix.sz.app.beans.ProtocolsBean
import com.weldatix.sz.app.beans.QueryUserInfoBean
import com.weldatix.sz.app.beans.UserInfoBean

import java.net.URLEncoder
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import org.json.JSONObject

import unnamed.ActivityWithdrawBinding
import unnamed.AmountFormatter
import unnamed.AppHelper
import unnamed.CipherUtils
import unnamed.DialogDropDownBinding
import unnamed.DialogInterestBinding
import unnamed.DialogPurposeBinding
import unnamed.GsonHolder
import unnamed.HttpCall
import unnamed.HttpCallback
import unnamed.HttpClient
import unnamed.ItemScheduleBinding
import unnamed.ItemTermBinding
import unnamed.Logger
import unnamed.TipDialog

/**
 * Hooks into BaseAty through createContentView, initData and initListener, and acts as the click
 * listener for its own views through onClick. The views are reached only through binding, which
 * createContentView sets.
 */
class WithdrawAty : BaseAty() {

    lateinit var binding: ActivityWithdrawBinding
    /**
     * Time of the last guarded tap in epoch milliseconds, read and overwritten by isFastClick.
     */
    private var lastClickTime: Long = 0
    private var animator: ObjectAnimator? = null
    /**
     * Stays empty until queryBankCard finds a card, and is sent as bankId in the loan request.
     */
    private var bankId = "" //银行卡id
    /**
     * The creditLine from the config kept as text; the watcher parses it with toInt and the submit
     * check with toLong, so an empty value disables the cap logic in the watcher.
     */
    private var maxLoan = "" //最大借款额度
    /**
     * Month counts from every interest entry's comma-separated creditCycle, kept in config order
     * with duplicates; TermAdapter shows exactly these rows.
     */
    private var termList: ArrayList<String> = ArrayList() //借款期限列表
    /**
     * The selected term in months as text. It is set from the config default or by TermAdapter,
     * and read by the preview, the schedule, the request and ProtocolSpan.
     */
    private var loanTerm = "" //借款期限
    /**
     * Rate entries from the config; the term picker scans them to find the rate for a chosen term.
     */
    private var interests: ArrayList<CreditAllocationBean.Interests> = ArrayList() //利率列表
    /**
     * Annual rate as a percent string such as "12"; the preview divides it by 100 and 12 to get a
     * monthly rate.
     */
    private var yearInterest = "" //年利率
    /**
     * Bank branch text from the card query, passed to protocol pages; it may stay null when the
     * card data has none.
     */
    private var bankDeposit: String? = ""

    /**
     * Returns true when this tap comes less than 800 ms after the previous guarded tap. The stored
     * time is refreshed even on a rejected tap, so steady tapping keeps being blocked; the first
     * tap always passes because lastClickTime starts at 0.
     */
    private fun isFastClick(): Boolean {
        val time = System.currentTimeMillis()
        val b = time - lastClickTime < 800
        lastClickTime = time
        return b
    }

    /**
     * Loads the user's payout card with the stored token and shows its number, or the "添加收款卡"
     * placeholder when no card exists. That placeholder text is what onClick and ProtocolSpan test
     * to mean "no card". A failed request or non-1 status leaves the view and bankId as they were.
     */
    private fun queryBankCard() {
        if (AppHelper.warnIfProxy(this)) return
        HttpClient.get()
            .url("https://api.lending.example/api/user/queryBank")
            .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
            .build()
            .execute(object : HttpCallback() {
                override fun onResponse(data: String?, id: Int) {
                    Logger.log(Log.DEBUG, data)
                    val bean = GsonHolder.gson().fromJson(data, LoanQueryBankBean::class.java)
                    if (bean.status == 1) {
                        binding.tvBank.text =
                            if (bean.data == null || bean.data!!.bankCard.isNullOrEmpty()) "添加收款卡" else {
                                bankId = bean.data!!.id!!
                                bankDeposit = bean.data?.bankDeposit
                                bean.data!!.bankCard
                            }
                    }
                }

                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("loanQueryBankError").e(e.toString())
                }
            })
    }

    /**
     * First step of loading the screen: it shows the loading overlay and fetches the profile. On
     * status 1 it hands off to applyUserInfo, which later hides the overlay; on any other status
     * or an error it hides the overlay itself.
     */
    private fun queryUserInfo() {
        if (AppHelper.warnIfProxy(this)) return
        binding.llLoading.visibility = View.VISIBLE
        HttpClient.get()
            .url("https://api.lending.example/api/user/selectUserInfo")
            .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
            .build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    binding.llLoading.visibility = View.GONE
                    Logger.tag("queryUserInfoError").e(e.toString())
                }

                override fun onResponse(data: String?, id: Int) {
                    Logger.log(Log.DEBUG, data)
                    val bean = GsonHolder.gson().fromJson(data, QueryUserInfoBean::class.java)
                    // The profile is passed on because the protocol links built later carry the
                    // user's name, ID number, phone and id.
                    if (bean.status == 1) applyUserInfo(bean.data!!) else {
                        binding.llLoading.visibility = View.GONE
                        val tip = TipDialog(this@WithdrawAty)
                        bean.msg?.let { tip.show(it, -1) }
                        tip.cancel()
                    }
                }
            })
    }

    /**
     * Requests the "creditExtension" module config as an encrypted data parameter and decrypts the
     * data of the reply. It walks the components: "creditExtFK" fills the amount hint, maxLoan,
     * termList, loanTerm and yearInterest, and "creditAgreementFK" builds the agreement text with
     * clickable protocol links. Only this callback hides the overlay that queryUserInfo showed.
     */
    private fun applyUserInfo(userInfo: UserInfoBean) {
        if (AppHelper.warnIfProxy(this)) return
        val jsonObj = JSONObject()
        jsonObj.put("client", "android")
        jsonObj.put("source", "1")
        jsonObj.put("userId", kv.decodeString("USER_ID", ""))
        jsonObj.put("channelId", kv.decodeString("USER_CHANNEL", ""))
        jsonObj.put("moduleKey", "creditExtension")
        // Every backslash is removed from the JSON text before encryption, so escapes such as the
        // \/ that org.json writes for slashes are not in the encrypted payload.
        val encrypt = CipherUtils.encrypt(
            jsonObj.toString().replace("\\", ""),
            CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY)
        )
        HttpClient.get()
            .url("https://api.lending.example/api/user/engine/selectModuleConfig")
            .addParams("data", encrypt)
            .build()
            .execute(object : HttpCallback() {
                override fun onResponse(data: String?, id: Int) {
                    binding.llLoading.visibility = View.GONE
                    val bean = GsonHolder.gson().fromJson(data, BaseBean::class.java)
                    if (bean.status == 1) {
                        // The reply's data field is ciphertext and must be decrypted with the
                        // decrypt key before it can be parsed into CreditAllocationBean.
                        val msg = CipherUtils.decrypt(
                            bean.data,
                            CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY)
                        )
                        Logger.log(Log.DEBUG, msg)
                        val creditAllocationBean =
                            GsonHolder.gson().fromJson(msg, CreditAllocationBean::class.java)
                        if (!creditAllocationBean.components.isNullOrEmpty()) {
                            val protocols =
                                ArrayList<ProtocolsBean>() //处理好协议link的协议列表
                            for (i in creditAllocationBean.components!!.indices) {
                                // Only the first attribute of the credit component is used for the
                                // ceiling and the rate table.
                                if (creditAllocationBean.components!![i].componentKey.equals("creditExtFK") && !creditAllocationBean.components!![i].componentAttributes.isNullOrEmpty() && creditAllocationBean.components!![i].componentAttributes!![0] != null) {
                                    maxLoan =
                                        creditAllocationBean.components!![i].componentAttributes!![0].creditLine.toString()
                                    binding.etMoney.hint = "最多可借$maxLoan"
                                    if (!creditAllocationBean.components!![i].componentAttributes!![0].interests.isNullOrEmpty()) {
                                        interests =
                                            creditAllocationBean.components!![i].componentAttributes!![0].interests!!
                                        // Splits each entry's creditCycle on commas and appends
                                        // the parts. For example, entries "3,6" and "12" give
                                        // termList [3, 6, 12], and the default term becomes 3.
                                        for (k in interests.indices) {
                                            val str =
                                                interests[k].creditCycle!!.split(",")
                                            for (l in str.indices)
                                                termList.add(str[l])
                                        }
                                        binding.tvTerm.text = if (termList.size > 0) {
                                            loanTerm = termList[0]
                                            "${loanTerm}个月"
                                        } else {
                                            loanTerm = "12"
                                            "12个月"
                                        }
                                        // The default rate comes from the first interest entry,
                                        // whatever term that entry covers.
                                        yearInterest = interests[0].yearInterest!!
                                        binding.tvInterest.text = "${yearInterest}%"
                                    }
                                }
                                // Each attribute of the agreement component becomes one protocol
                                // with its title, link and agreeType. The list is then copied
                                // again with user query parameters added to every link.
                                if (creditAllocationBean.components!![i].componentKey.equals("creditAgreementFK") && !creditAllocationBean.components!![i].componentAttributes.isNullOrEmpty()) {
                                    val protocolList =
                                        ArrayList<ProtocolsBean>()
                                    for (j in creditAllocationBean.components!![i].componentAttributes!!.indices) {
                                        val protocolsBean =
                                            ProtocolsBean() //接口的协议列表
                                        protocolsBean.title =
                                            creditAllocationBean.components!![i].componentAttributes!![j].title
                                        protocolsBean.link =
                                            creditAllocationBean.components!![i].componentAttributes!![j].link
                                        protocolsBean.agreeType =
                                            creditAllocationBean.components!![i].componentAttributes!![j].agreeType
                                        protocolList.add(protocolsBean)
                                    }
                                    if (protocolList.size > 0) {
                                        for (j in protocolList.indices) {
                                            val protocolsBean =
                                                ProtocolsBean()
                                            protocolsBean.title =
                                                protocolList[j].title
                                            protocolsBean.agreeType =
                                                protocolList[j].agreeType
                                            // A link that already holds "?" gets the user fields
                                            // after "&"; any other link gets them after "?". So
                                            // every link in protocols ends with a query string,
                                            // which ProtocolSpan relies on when it appends more
                                            // "&" parameters. The date is today's date as
                                            // yyyy-MM-dd.
                                            protocolsBean.link =
                                                if (protocolList[j].link!!.contains("?")) protocolList[j].link + "&name=" + userInfo.cnName + "&idNumber=" + userInfo.idNumberFull + "&mobilePhone=" + userInfo.mobilePhone + "&userId=" + userInfo.id + "&date=" + AppHelper.formatDate(
                                                    System.currentTimeMillis(),
                                                    "yyyy-MM-dd"
                                                ) else protocolList[j].link + "?name=" + userInfo.cnName + "&idNumber=" + userInfo.idNumberFull + "&mobilePhone=" + userInfo.mobilePhone + "&userId=" + userInfo.id + "&date=" + AppHelper.formatDate(
                                                    System.currentTimeMillis(),
                                                    "yyyy-MM-dd"
                                                )
                                            protocols.add(protocolsBean)
                                        }
                                    }
                                    // protocols is declared outside the component loop, so
                                    // agreement components are added up with any earlier ones.
                                    if (protocols.size > 0) {
                                        binding.llProtocol.visibility = View.VISIBLE
                                        val ss = SpannableStringBuilder()
                                        ss.append("我已阅读并同意签署")
                                        for (k in protocols.indices) ss.append(
                                            protocols[k].title
                                        )
                                        //前9个字为固定前缀，协议标题依次排在其后
                                        ss.setSpan(
                                            ForegroundColorSpan(
                                                Color.parseColor(
                                                    "#000000"
                                                )
                                            ), 0, 9,
                                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                        )
                                        // Each title's span starts where the titles before it end.
                                        // With titles of 4 and 6 characters, the first link covers
                                        // 9..13 and the second 13..19. Only the first five
                                        // protocols get spans; any further titles appear as plain
                                        // text.
                                        val size = protocols.size
                                        if (size >= 1) ss.setSpan(
                                            ProtocolSpan(protocols[0].link),
                                            9,
                                            9 + protocols[0].title!!.length,
                                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                        )
                                        if (size >= 2) ss.setSpan(
                                            ProtocolSpan(protocols[1].link),
                                            9 + protocols[0].title!!.length,
                                            9 + protocols[0].title!!.length + protocols[1].title!!.length,
                                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                        )
                                        if (size >= 3) ss.setSpan(
                                            ProtocolSpan(protocols[2].link),
                                            9 + protocols[0].title!!.length + protocols[1].title!!.length,
                                            9 + protocols[0].title!!.length + protocols[1].title!!.length + protocols[2].title!!.length,
                                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                        )
                                        if (size >= 4) ss.setSpan(
                                            ProtocolSpan(protocols[3].link),
                                            9 + protocols[0].title!!.length + protocols[1].title!!.length + protocols[2].title!!.length,
                                            9 + protocols[0].title!!.length + protocols[1].title!!.length + protocols[2].title!!.length + protocols[3].title!!.length,
                                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                        )
                                        if (size >= 5) ss.setSpan(
                                            ProtocolSpan(protocols[4].link),
                                            9 + protocols[0].title!!.length + protocols[1].title!!.length + protocols[2].title!!.length + protocols[3].title!!.length,
                                            9 + protocols[0].title!!.length + protocols[1].title!!.length + protocols[2].title!!.length + protocols[3].title!!.length + protocols[4].title!!.length,
                                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                        )
                                        // LinkMovementMethod lets the ClickableSpans receive taps,
                                        // and the transparent highlight stops a colored block from
                                        // showing on press.
                                        binding.tvProtocol.movementMethod =
                                            LinkMovementMethod.getInstance()
                                        binding.tvProtocol.highlightColor = resources.getColor(
                                            android.R.color.transparent
                                        )
                                        binding.tvProtocol.text = ss
                                    } else {
                                        binding.llProtocol.visibility = View.INVISIBLE
                                        //没有协议时直接勾选
                                        binding.cbAgreement.isChecked = true
                                    }
                                }
                            }
                        }
                    } else {
                        // A non-1 status shows the server message only if there is one; the fields
                        // stay empty, so the watcher computes no preview.
                        val tip = TipDialog(this@WithdrawAty)
                        bean.msg?.let { tip.show(it, -1) }
                        tip.cancel()
                    }
                }

                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    binding.llLoading.visibility = View.GONE
                    Logger.tag("creditAllocationError").e(e.toString())
                }
            })
    }

    /**
     * Despite its name, this submits the loan request: amount, term, rate, bank id, purpose and
     * the first-instalment figure as plain JSON in the data parameter with the bearer token.
     * onClick calls it only after all its checks pass; this matters because substring(2) needs the
     * "首期" preview to be present.
     */
    private fun loadCreditConfig() {
        if (AppHelper.warnIfProxy(this)) return
        binding.llLoading.visibility = View.VISIBLE

        val jsonObject = JSONObject()
        jsonObject.put("loanAmount", binding.etMoney.text.toString())
        jsonObject.put("loanStage", loanTerm)
        jsonObject.put("interestRate", yearInterest)
        jsonObject.put("bankId", bankId)
        jsonObject.put("purpose", binding.tvUse.text.toString())
        //去掉"首期"两个字
        jsonObject.put("repaymentAmount", binding.tvPlan.text.toString().substring(2))

        HttpClient.get()
            .url("https://api.lending.example/api/user/newLoanRe")
            .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
            .addParams("data", jsonObject.toString())
            .build()
            .execute(object : HttpCallback() {
                override fun onResponse(data: String?, id: Int) {
                    binding.llLoading.visibility = View.GONE
                    Logger.log(Log.DEBUG, data)
                    val bean = GsonHolder.gson().fromJson(data, BaseBean::class.java)
                    if (bean.status == 1) {
                        // Saves the submit time under "LoanYearMonthDay" before moving to the
                        // result screen. This screen then finishes, so going back does not return
                        // to the filled form.
                        kv.encode("LoanYearMonthDay", System.currentTimeMillis())
                        val intent = Intent(this@WithdrawAty, LoanResultAty::class.java)
                        intent.putExtra("money", binding.etMoney.text.toString())
                        intent.putExtra("term", loanTerm)
                        startActivity(intent)
                        finish()
                    } else {
                        val tip = TipDialog(this@WithdrawAty)
                        bean.msg?.let { tip.show(it, -1) }
                        tip.cancel()
                    }
                }

                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    binding.llLoading.visibility = View.GONE
                    Logger.tag("loanNewRecordError").e(e.toString())
                }
            })
    }

    /**
     * Sets the status bar style, starts the endless spinner inside the loading overlay and sets
     * the amount font, then starts the profile-then-config load chain.
     */
    override fun initData() {
        com.gyf.immersionbar.ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.black33)
            .init()

        // One full turn per second, repeated forever; onDestroy cancels it.
        animator = ObjectAnimator.ofFloat(binding.ivLoading, "rotation", 360f)
        animator!!.duration = 1000
        animator!!.repeatCount = ObjectAnimator.INFINITE
        animator!!.interpolator = DecelerateInterpolator()
        animator!!.start()

        val tf = Typeface.createFromAsset(assets, "DINPro_Bold.otf")
        binding.etMoney.typeface = tf

        queryUserInfo()
    }

    override fun createContentView(): View {
        binding = ActivityWithdrawBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * All tappable views go to onClick. The amount field instead gets a watcher that checks the
     * input and redraws the first-instalment preview.
     */
    override fun initListener() {
        binding.llBack.setOnClickListener(this)
        binding.tvAll.setOnClickListener(this)
        binding.tvTerm.setOnClickListener(this)
        binding.tvPlan.setOnClickListener(this)
        binding.tvBank.setOnClickListener(this)
        binding.tvUse.setOnClickListener(this)
        binding.tvNext.setOnClickListener(this)
        binding.etMoney.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs on every edit and on every setText, including the ones inside this method, so
            // those calls re-enter the watcher. A leading zero clears the field. Amounts under
            // 1000 or any amount before the config loads leave the preview alone. Amounts over
            // maxLoan show a tip and are reset to maxLoan.
            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrEmpty()) {
                    val str: String = s.toString()
                    // Clearing re-enters the watcher with empty text, which does nothing, so a
                    // typed "0" never stays.
                    if (str.startsWith("0")) {
                        binding.etMoney.setText("")
                        return
                    }
                    //输入框的内容小于借款最小金额的情况不处理，需要在点击时判断
                    if (binding.etMoney.text.toString()
                            .toInt() < 1000
                    ) return
                    // Without the config values there is no ceiling, rate or term to compute with,
                    // so the watcher stops here.
                    if (maxLoan.isEmpty() || yearInterest.isEmpty() || loanTerm.isEmpty()) return
                    // For example, typing 60000 with maxLoan 50000 shows the tip and resets the
                    // text to 50000. The nested watcher call then draws the preview for 50000, and
                    // this call goes on to draw the same figure.
                    if (binding.etMoney.text.toString()
                            .toInt() > maxLoan.toInt()
                    ) {
                        val tip = TipDialog(this@WithdrawAty)
                        tip.show("最多可借$maxLoan", -1)
                        tip.cancel()
                        binding.etMoney.setText(maxLoan)
                    }
                    // Only multiples of 100 update the preview. It is one month of interest plus
                    // an equal share of the principal: 10000 at 12% over 12 months gives 100 +
                    // 833.33 = 933.33, shown after "首期". Other amounts keep the last preview.
                    if (binding.etMoney.text.toString()
                            .toInt() % 100 == 0
                    ) {
                        val interest =
                            binding.etMoney.text.toString().toFloat() * yearInterest.toFloat() / 100 / 12
                        val repayResult =
                            interest + binding.etMoney.text.toString()
                                .toFloat() / loanTerm.toInt()
                        val thiHtml =
                            "<font color=\"#000000\">首期</font><font color=\"#0335AD\">" + DecimalFormat(
                                "0.00"
                            ).format(repayResult) + "</font>"
                        binding.tvPlan.text = Html.fromHtml(thiHtml)
                    }
                }
            }
        })
    }

    /**
     * Every branch except back and "all" goes through isFastClick, so a second tap within 800 ms
     * is ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_back -> finish()
            // Fills in the ceiling, which goes through the watcher's checks; if the config has not
            // loaded, maxLoan is empty and this clears the field.
            R.id.tv_all -> binding.etMoney.setText(maxLoan)
            R.id.tv_term -> {
                if (isFastClick()) return
                // The term picker opens only once the config has filled termList.
                if (termList.size > 0) {
                    val term = TermDialog(
                        this@WithdrawAty,
                        binding.tvTerm,
                        binding.tvInterest,
                        binding.etMoney.text.toString(),
                        binding.tvPlan
                    )
                    term.show()
                }
            }
            R.id.tv_plan -> {
                if (isFastClick()) return
                // The plan text is "首期" followed by the amount, so substring(2) passes only the
                // number to InterestDialog.
                if (binding.tvPlan.text.isNullOrEmpty()) return
                InterestDialog(
                    this@WithdrawAty,
                    binding.tvPlan.text.toString().substring(2)
                ).show()
            }
            R.id.tv_bank -> {
                if (isFastClick()) return
                // The card is picked on another screen; onResume runs queryBankCard again when the
                // user comes back.
                val bankCard = Intent(this@WithdrawAty, BankcardInfoAty::class.java)
                bankCard.putExtra("where", 1)
                startActivity(bankCard)
            }
            R.id.tv_use -> {
                if (isFastClick()) return
                PurposeDialog(this@WithdrawAty, binding.tvUse).show()
            }
            // The checks run in this order: not empty, a multiple of 100, at least 1000, a card
            // chosen, a purpose chosen, the agreement ticked, and no more than maxLoan. Only the
            // first failure is shown.
            R.id.tv_next -> {
                if (isFastClick()) return
                if (binding.etMoney.text.toString().isEmpty()) {
                    Toast.makeText(this@WithdrawAty, "请输入借款金额", Toast.LENGTH_SHORT)
                        .show()
                    return
                }
                if (binding.etMoney.text.toString()
                        .toInt() % 100 != 0
                ) {
                    Toast.makeText(
                        this@WithdrawAty,
                        "借款金额必须为100整数倍",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                if (binding.etMoney.text.toString()
                        .toInt() < 1000
                ) {
                    Toast.makeText(
                        this@WithdrawAty,
                        "借款最小金额为1000，请重新输入",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                // The placeholder text stands for "no card", since bankId is not checked here.
                if (binding.tvBank.text.toString() == "添加收款卡") {
                    Toast.makeText(
                        this@WithdrawAty,
                        "请添加收款银行卡",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                // "请选择借款用途" is taken as the unselected state of the purpose view; PurposeDialog
                // replaces it.
                if (binding.tvUse.text.toString() == "请选择借款用途") {
                    Toast.makeText(this@WithdrawAty, "请选择借款用途", Toast.LENGTH_SHORT)
                        .show()
                    return
                }
                if (!binding.cbAgreement.isChecked) {
                    Toast.makeText(
                        this@WithdrawAty,
                        "请阅读并勾选页面协议",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                if (binding.etMoney.text.toString().toLong() > maxLoan.toLong()) {
                    Toast.makeText(
                        this@WithdrawAty,
                        "最多可借$maxLoan",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                loadCreditConfig()
            }
        }
    }

    /**
     * Stops the endless rotation and drops the reference when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        animator?.let {
            it.cancel()
            animator = null
        }
    }

    /**
     * Runs on first show and after returning from the card screen, so a newly added card appears
     * without reloading the rest.
     */
    override fun onResume() {
        super.onResume()
        queryBankCard()
    }

    /**
     * Bottom sheet with four fixed purposes. A tap copies the chosen label into targetView and
     * closes the sheet; the label text itself is what the request and protocol URLs send as
     * purpose.
     */
    inner class PurposeDialog(context: Context, private val targetView: TextView) :
        Dialog(context, R.style.DialogTransparent) {
        lateinit var dialogBinding: DialogPurposeBinding
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            dialogBinding = DialogPurposeBinding.inflate(layoutInflater)
            setContentView(dialogBinding.root)
            val window = window
            // The sheet is as wide as the screen and slides in from the bottom, the same as the
            // other dialogs in this screen.
            val attributes = window!!.attributes
            attributes.width = context.resources.displayMetrics.widthPixels
            window.attributes = attributes
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.BottomDialog)
            dialogBinding.tvDaily.text = "日常消费"
            dialogBinding.tvTravel.text = "出行旅游"
            dialogBinding.tvTraining.text = "培训学习"
            dialogBinding.tvHome.text = "家居家装"
            dialogBinding.tvDaily.setOnClickListener { view -> pickDailyConsumption(view) }
            dialogBinding.tvTravel.setOnClickListener { view -> pickTravel(view) }
            dialogBinding.tvTraining.setOnClickListener { view -> pickTraining(view) }
            dialogBinding.tvHome.setOnClickListener { view -> pickHomeDecor(view) }
        }

        private fun pickHomeDecor(view: View) {
            targetView.text = dialogBinding.tvHome.text.toString()
            dismiss()
        }

        private fun pickTraining(view: View) {
            targetView.text = dialogBinding.tvTraining.text.toString()
            dismiss()
        }

        private fun pickTravel(view: View) {
            targetView.text = dialogBinding.tvTravel.text.toString()
            dismiss()
        }

        private fun pickDailyConsumption(view: View) {
            targetView.text = dialogBinding.tvDaily.text.toString()
            dismiss()
        }
    }

    /**
     * Bottom sheet listing termList. loanMoney is the amount text when the dialog opens, so edits
     * made while it is open do not reach the recalculation.
     */
    inner class TermDialog(
        context: Context,
        private val termView: TextView,
        private val interestView: TextView,
        private val loanMoney: String,
        private val planView: TextView
    ) : Dialog(context, R.style.DialogTransparent) {
        lateinit var dialogBinding: DialogDropDownBinding
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            dialogBinding = DialogDropDownBinding.inflate(layoutInflater)
            setContentView(dialogBinding.root)
            val window = window
            val attributes = window!!.attributes
            attributes.width = context.resources.displayMetrics.widthPixels
            window.attributes = attributes
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.BottomDialog)
            dialogBinding.dialogRv.layoutManager =
                LinearLayoutManager(this@WithdrawAty)
            dialogBinding.dialogRv.adapter = TermAdapter(
                this@WithdrawAty,
                this@TermDialog.termView,
                this@TermDialog.interestView,
                this@TermDialog.loanMoney,
                this@TermDialog.planView
            )
        }

        /**
         * Its rows are built from the outer termList, and a tap writes the shared loanTerm and
         * yearInterest fields as well as the three views it was given.
         */
        inner class TermAdapter(
            private val context: Context,
            private val termTv: TextView,
            private val iTv: TextView,
            private val myLoan: String,
            private val myPlan: TextView
        ) : RecyclerView.Adapter<TermAdapter.TermHolder>() {

            inner class TermHolder(itemBinding: ItemTermBinding) :
                RecyclerView.ViewHolder(itemBinding.root) {
                var termView: TextView

                init {
                    termView = itemBinding.term
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TermHolder {
                val view: ItemTermBinding = ItemTermBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
                return TermHolder(view)
            }

            override fun onBindViewHolder(holder: TermHolder, position: Int) {
                holder.termView.text = termList[position] + "个月"
                holder.termView.setOnClickListener {
                    // Sets the term before the rate lookup because the lookup matches against it.
                    loanTerm = termList[position]!!
                    // Takes the rate of the first entry whose cycle list holds the term. For
                    // example, with entries "3,6" at 10 and "12" at 12, choosing 6 gives 10. If no
                    // entry matches, yearInterest keeps its old value.
                    for (i in interests.indices) if (interests[i].creditCycle!!.split(",").contains(
                            loanTerm
                        )
                    ) {
                        yearInterest = interests[i].yearInterest!!
                        break
                    }
                    termTv.text = holder.termView.text.toString()
                    iTv.text = "${yearInterest}%"
                    // Same formula as the amount watcher, run again for the new term and rate. An
                    // empty amount or one that is not a multiple of 100 leaves the old preview.
                    if (!myLoan.isNullOrEmpty() && myLoan.toInt() % 100 == 0) {
                        val interest = myLoan.toFloat() * yearInterest.toFloat() / 100 / 12
                        val repayResult =
                            interest + myLoan.toFloat() / loanTerm.toInt()
                        val thiHtml =
                            "<font color=\"#000000\">首期</font><font color=\"#0335AD\">" + DecimalFormat(
                                "0.00"
                            ).format(repayResult) + "</font>"
                        myPlan.text =
                            Html.fromHtml(
                                thiHtml
                            )
                    }
                    dismiss()
                }
            }

            override fun getItemCount(): Int {
                return termList.size
            }
        }
    }

    /**
     * rate is the first-instalment amount without its "首期" prefix, not a percentage. The dialog
     * shows that amount times loanTerm as the total, and one schedule row per month.
     */
    inner class InterestDialog(context: Context, private val rate: String) :
        Dialog(context, R.style.DialogTransparent) {
        lateinit var dialogBinding: DialogInterestBinding
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            dialogBinding = DialogInterestBinding.inflate(layoutInflater)
            setContentView(dialogBinding.root)
            val window = window
            val attributes = window!!.attributes
            attributes.width = context.resources.displayMetrics.widthPixels
            window.attributes = attributes
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.BottomDialog)

            // For example, 933.33 over 12 months gives a total of 11199.96.
            val myInterest = rate.toFloat() * loanTerm.toInt()
            val df = DecimalFormat("0.00")
            dialogBinding.tvTotal.text = df.format(myInterest).toString()

            dialogBinding.recyclerView.layoutManager =
                LinearLayoutManager(this@WithdrawAty)
            dialogBinding.recyclerView.adapter =
                ScheduleAdapter(this@WithdrawAty, rate)
            dialogBinding.btnClose.setOnClickListener { view -> dismissOnClick(view) }
        }

        private fun dismissOnClick(view: View) {
            dismiss()
        }

        /**
         * loanMoney is the same first-instalment text, shown unchanged on every row.
         */
        inner class ScheduleAdapter(
            private val context: Context,
            private val loanMoney: String
        ) : RecyclerView.Adapter<ScheduleAdapter.ScheduleHolder>() {
            inner class ScheduleHolder(itemBinding: ItemScheduleBinding) :
                RecyclerView.ViewHolder(itemBinding.root) {
                var timeView: TextView
                var moneyView: TextView

                init {
                    timeView = itemBinding.time
                    moneyView = itemBinding.money
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleHolder {
                val view: ItemScheduleBinding = ItemScheduleBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
                return ScheduleHolder(view)
            }

            /**
             * Row n is dated n+1 months from today, so the first repayment falls one month from
             * now, shown as yyyy年MM月dd日.
             */
            override fun onBindViewHolder(holder: ScheduleHolder, position: Int) {
                val calendar = Calendar.getInstance()
                val sdf =
                    SimpleDateFormat("yyyy年MM月dd日")
                calendar.time = Date()
                calendar.add(Calendar.MONTH, position + 1)
                holder.timeView.text = sdf.format(calendar.time).toString()
                holder.moneyView.text = loanMoney
            }

            /**
             * One row per month of the current term, parsed from loanTerm.
             */
            override fun getItemCount(): Int {
                return loanTerm.toInt()
            }
        }
    }

    /**
     * A link over one protocol title. A tap opens the protocol page with the live form state added
     * to the link, and the span draws its text blue without an underline.
     */
    inner class ProtocolSpan(private val link: String?) : ClickableSpan() {
        private fun enc(value: Any?): String = URLEncoder.encode(value.toString(), "UTF-8")

        override fun onClick(widget: View) {
            // Treats empty text or the literal "null" as no amount, so loanAmountMain is sent
            // empty rather than passed to AmountFormatter.
            val money = if (!binding.etMoney.text.toString()
                    .isNullOrEmpty() && binding.etMoney.text.toString() != "null"
            ) binding.etMoney.text.toString() else ""
            // Joins with "&" because every protocol link built in applyUserInfo already has a
            // query string. Each value is URL-encoded as UTF-8 from the current views, and the
            // card placeholder is sent as an empty string.
            startActivity(Intent(this@WithdrawAty, LinkAty::class.java).apply {
                putExtra(
                    "url", "${link}&loanAmount=${enc(binding.etMoney.text)}" +
                            "&loanStage=${enc(loanTerm)}" +
                            "&purpose=${enc(binding.tvUse.text)}" +
                            "&interestRate=${enc(binding.tvInterest.text)}" +
                            "&bankCard=${enc(if (binding.tvBank.text.toString() == "添加收款卡") "" else binding.tvBank.text.toString())}" +
                            "&bankDeposit=${enc(bankDeposit)}" +
                            "&loanAmountMain=${enc(if (money.isNotEmpty()) AmountFormatter.format(money.toDouble()) else "")}"
                )
            })
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#0335AD")
            ds.isUnderlineText = false
        }
    }
}
