/*
 * Builds the personal-centre screen. Each onResume runs a chain: it fetches the user info, then
 * the home module configuration, and then either shows three built-in shortcut entries or fetches
 * the personal-centre module configuration and fills the same three slots from it. Both module
 * requests send an encrypted JSON payload as the "data" param, and the "data" field of each reply
 * is decrypted before parsing. The useLoanAgreement flag is shared between the config callbacks
 * and onClick, and it decides which agreement screen opens. All taps share one 800 ms repeat guard
 * and log a tracking event before navigating.
 */
package unnamed

import android.content.Intent
import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.weldatix.sz.app.R2
import com.weldatix.sz.app.activities.mine.AboutUsAty
import com.weldatix.sz.app.activities.mine.BorrowAndReturnRecordsAty
import com.weldatix.sz.app.activities.mine.CustomerAty
import com.weldatix.sz.app.activities.mine.LoanUserAgreementAty
import com.weldatix.sz.app.activities.mine.ManagementAty
import com.weldatix.sz.app.activities.mine.MyProfileAty
import com.weldatix.sz.app.activities.mine.MyProfileNewAty
import com.weldatix.sz.app.activities.mine.SuggestionsAty
import com.weldatix.sz.app.activities.mine.ToBeReturnedAty
import com.weldatix.sz.app.activities.mine.ToBeReturnedNewAty
import com.weldatix.sz.app.activities.mine.UserAgreementAty
import com.weldatix.sz.app.activities.mine.application.ApplicationRecordsAty
import unnamed.BaseBindingFragment
import com.weldatix.sz.app.beans.BaseBean
import com.weldatix.sz.app.beans.HomeRenderBean
import com.weldatix.sz.app.beans.PersonalCenterRenderBean
import com.weldatix.sz.app.beans.QueryUserInfoBean
import com.weldatix.sz.app.beans.UserInfoBean
import unnamed.FragmentMineBinding
import unnamed.HttpCall
import unnamed.HttpCallback
import unnamed.HttpClient
import unnamed.ApiConfig
import unnamed.AppHelper
import unnamed.CipherUtils
import unnamed.EventTracker
import unnamed.GsonHolder
import unnamed.ImageLoader
import unnamed.Logger
import org.json.JSONObject

/**
 * The layout comes from createView. The five fixed views send their taps to onClick. The three
 * shortcut slots (One, Two, Three) get their own listeners, which are rebuilt whenever either
 * config path binds them.
 */
class MineFragment : BaseBindingFragment<FragmentMineBinding>() {

    /**
     * One timestamp is shared by every clickable entry in the fragment, so a tap on one entry
     * within 800 ms of a tap on another entry is also ignored. It starts at 0, so the first tap
     * always passes.
     */
    private var lastClickTime: Long = 0

    /**
     * Returns true when less than 800 ms have passed since the previous call. Each call records
     * its own time, even a rejected one. Example: taps at t, t+500 and t+1000 pass, fail and fail,
     * because each gap is 500 ms measured from the tap just before it.
     */
    private fun isDoubleClick(): Boolean {
        val currentClickTime = System.currentTimeMillis()
        val result = (currentClickTime - lastClickTime) < 800
        // The timestamp is updated before returning. Without this, the gap would always be
        // measured from the first tap.
        lastClickTime = currentClickTime
        return result
    }

    /**
     * Starts true and is set back to true by showDefaultEntries. HomeModulesCallback sets it to
     * false whenever it picks the server-config path. The ll_agreements branch of onClick reads it
     * to choose between LoanUserAgreementAty and UserAgreementAty.
     */
    private var useLoanAgreement = true

    /**
     * 查询用户信息，成功后获取首页模块配置
     */
    private fun queryUserInfo() {
        // Checked first because requireActivity on the next line throws IllegalStateException when
        // the fragment has no activity.
        if (!AppHelper.isFragmentAlive(this)) {
            return
        }
        // When warnIfProxy returns true, no request is sent and the entries keep their current
        // state.
        if (AppHelper.warnIfProxy(requireActivity())) return

        // The bearer token is read from MMKV under "TOKEN" on every call, so a token stored after
        // login is picked up on the next resume.
        HttpClient.get()
            .url("https://www.service-host.example/api/user/selectUserInfo")
            .addHeader("Authorization", "Bearer " + mmkv().decodeString("TOKEN", ""))
            .build()
            .execute(object : HttpCallback() {
                // Failures are only logged. The rest of the chain does not run, so the three
                // entries keep the layout defaults or whatever an earlier resume bound.
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("queryUserInfoError").e("$e")
                }

                override fun onResponse(response: String?, id: Int) {
                    Logger.log(Log.DEBUG, response)
                    val queryUserInfoBean =
                        GsonHolder.gson().fromJson(response, QueryUserInfoBean::class.java)
                    // Only status 1 continues the chain. The data object is passed on even if it
                    // is null. With a null bean, a templateProcess of 3 leads to the default
                    // entries, because userBean?.baseSub is then null rather than "1".
                    if (queryUserInfoBean.status == 1) {
                        loadHomeModules(queryUserInfoBean.data)
                    }
                }

            })
    }

    //region 获取个人中心模块配置 开始
    /**
     * 获取模块配置
     */
    private fun loadPersonalCenterModules() {
        if (!AppHelper.isFragmentAlive(this)) {
            return
        }
        if (AppHelper.warnIfProxy(requireActivity())) return
        // The payload fields are the same as in loadHomeModules except moduleKey. The user and
        // channel ids come from MMKV at call time.
        val jsonObject = JSONObject()
        jsonObject.put("client", "android")
        jsonObject.put("source", "1")
        jsonObject.put("userId", mmkv().decodeString("USER_ID", ""))
        jsonObject.put("channelId", mmkv().decodeString("USER_CHANNEL", ""))
        jsonObject.put("moduleKey", "normalPersonalCenter")
        var params = jsonObject.toString()
        // Every backslash is stripped from the serialised JSON. For example, a value containing
        // "/" that JSONObject wrote as "\/" becomes a plain "/" again before encryption.
        params = params.replace("\\", "")
        // The stripped JSON is encrypted with the key from CipherUtils.encryptKey, and the
        // ciphertext becomes the "data" request param.
        params = CipherUtils.encrypt(params, CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY))

        HttpClient.get()
            .url("https://www.service-host.example/api/user/engine/selectModuleConfig")
            .addParams("data", params)
            .build()
            .execute(object : HttpCallback() {
                // Errors are only logged, so the slots keep whatever they showed before.
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("renderPageError").e("$e")
                }

                override fun onResponse(response: String?, id: Int) {
                    Logger.log(Log.DEBUG, response)
                    val baseBean = GsonHolder.gson().fromJson(response, BaseBean::class.java)
                    // The reply is read twice: first as a BaseBean envelope, then its "data"
                    // string is decrypted with the key from CipherUtils.decryptKey and parsed as
                    // PersonalCenterRenderBean.
                    if (baseBean.status == 1) {
                        val s = baseBean.data
                        val data = CipherUtils.decrypt(s, CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY))
                        Logger.log(Log.DEBUG, data)
                        var personalCenterRenderBean =
                            GsonHolder.gson().fromJson(data, PersonalCenterRenderBean::class.java)
                        // Only components whose componentKey is "multiNavigation" are used. If
                        // several are present, each one rebinds the same three slots, so the last
                        // one with attributes decides what is shown.
                        if (personalCenterRenderBean.components != null && personalCenterRenderBean.components!!.isNotEmpty()) {
                            for (i in personalCenterRenderBean.components!!.indices) {
                                if (personalCenterRenderBean.components!![i].componentKey == "multiNavigation") {
                                    // A multiNavigation component with null or empty attributes is
                                    // skipped and does not touch the slots.
                                    if (personalCenterRenderBean.components!![i].componentAttributes == null ||
                                        personalCenterRenderBean.components!![i].componentAttributes!!.isEmpty()
                                    ) {
                                        continue
                                    }
                                    // Attributes 0, 1 and 2 are indexed directly. If there are
                                    // fewer than three, the access throws
                                    // IndexOutOfBoundsException and is caught here. Slots bound
                                    // before the throw keep their new values. Example: with two
                                    // attributes, slots one and two are rebound and slot three
                                    // keeps its previous icon, label and listener.
                                    try {
                                        // binding is read with safe calls, so a reply that arrives
                                        // after the view is gone skips the update instead of
                                        // crashing.
                                        binding?.ivMineOne?.let {
                                            // The icon URL is ApiConfig.imageBaseUrl() followed by
                                            // the attribute's icon path. The bundled iv_mine_one
                                            // mipmap is passed as the third argument.
                                            ImageLoader.load(
                                                this@MineFragment,
                                                ApiConfig.imageBaseUrl() + personalCenterRenderBean.components!![i].componentAttributes!![0].icon,
                                                R2.Mipmap.iv_mine_one,
                                                it
                                            )
                                        }
                                        binding?.tvMineOne?.text =
                                            personalCenterRenderBean.components!![i].componentAttributes!![0].name
                                        // The tracked button name is always "近期待还" here, whatever
                                        // name the server sent for this slot. The target page is
                                        // decided only by the attribute's type.
                                        binding?.layoutMineOne?.setOnClickListener {
                                            if (!isDoubleClick()) {
                                                EventTracker.track(
                                                    requireActivity(),
                                                    this@MineFragment.mmkv(),
                                                    1,
                                                    "个人中心",
                                                    2,
                                                    "e_o_user_centor",
                                                    "e_btn",
                                                    "btn_name",
                                                    "近期待还"
                                                )
                                                // The index i is a fresh val in each loop pass, so
                                                // this lambda reads attribute 0 of the component it
                                                // was bound from. A type other than 1, 2 or 3 opens
                                                // nothing.
                                                openSpecialPage(personalCenterRenderBean.components!![i].componentAttributes!![0].type)
                                            }
                                        }

                                        // Same steps as slot one, using attribute index 1 and the
                                        // bundled iv_mine_two mipmap.
                                        binding?.ivMineTwo?.let {
                                            ImageLoader.load(
                                                this@MineFragment,
                                                ApiConfig.imageBaseUrl() + personalCenterRenderBean.components!![i].componentAttributes!![1].icon,
                                                R2.Mipmap.iv_mine_two,
                                                it
                                            )
                                        }
                                        binding?.tvMineTwo?.text =
                                            personalCenterRenderBean.components!![i].componentAttributes!![1].name
                                        // The tracked name is fixed as "借还记录". The destination
                                        // comes from attribute 1's type.
                                        binding?.layoutMineTwo?.setOnClickListener {
                                            if (!isDoubleClick()) {
                                                EventTracker.track(
                                                    requireActivity(),
                                                    this@MineFragment.mmkv(),
                                                    1,
                                                    "个人中心",
                                                    2,
                                                    "e_o_user_centor",
                                                    "e_btn",
                                                    "btn_name",
                                                    "借还记录"
                                                )
                                                openSpecialPage(personalCenterRenderBean.components!![i].componentAttributes!![1].type)
                                            }
                                        }
                                        // Same steps as slot one, using attribute index 2 and the
                                        // bundled iv_mine_three mipmap.
                                        binding?.ivMineThree?.let {
                                            ImageLoader.load(
                                                this@MineFragment,
                                                ApiConfig.imageBaseUrl() + personalCenterRenderBean.components!![i].componentAttributes!![2].icon,
                                                R2.Mipmap.iv_mine_three,
                                                it
                                            )
                                        }
                                        binding?.tvMineThree?.text =
                                            personalCenterRenderBean.components!![i].componentAttributes!![2].name
                                        // The tracked name is fixed as "我的档案". The destination
                                        // comes from attribute 2's type.
                                        binding?.layoutMineThree?.setOnClickListener {
                                            if (!isDoubleClick()) {
                                                EventTracker.track(
                                                    requireActivity(),
                                                    this@MineFragment.mmkv(),
                                                    1,
                                                    "个人中心",
                                                    2,
                                                    "e_o_user_centor",
                                                    "e_btn",
                                                    "btn_name",
                                                    "我的档案"
                                                )
                                                openSpecialPage(personalCenterRenderBean.components!![i].componentAttributes!![2].type)
                                            }
                                        }
                                    } catch (e: Exception) {
                                        // Errors are only printed, so the request ends with the
                                        // slots partly or fully rebound.
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }
                }
            })
    }
    //endregion 获取个人中心模块配置 结束

    //region 获取首页模块配置 开始
    /**
     * 获取首页模块配置
     */
    private fun loadHomeModules(userBean: UserInfoBean?) {
        // This is the second step of the chain, called from queryUserInfo with the fetched user
        // data.
        if (!AppHelper.isFragmentAlive(this)) {
            return
        }
        if (AppHelper.warnIfProxy(requireActivity())) return
        val jsonObject = JSONObject()
        jsonObject.put("client", "android")
        jsonObject.put("source", "1")
        jsonObject.put("userId", mmkv().decodeString("USER_ID", ""))
        jsonObject.put("channelId", mmkv().decodeString("USER_CHANNEL", ""))
        // This is the only difference from the personal-centre payload. The reply to this key
        // decides which of the two entry sources is used.
        jsonObject.put("moduleKey", "normalHomePage")
        var params = jsonObject.toString()
        params = params.replace("\\", "")
        params = CipherUtils.encrypt(params, CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY))

        HttpClient.get()
            .url("https://www.service-host.example/api/user/engine/selectModuleConfig")
            .addParams("data", params)
            .build()
            .execute(HomeModulesCallback(userBean, this))
    }

    /**
     *  获取首页模块配置回调处理
     */
    class HomeModulesCallback(
        private val userBean: UserInfoBean?,
        private val fragment: MineFragment
    ) : HttpCallback() {
        override fun onError(call: HttpCall?, e: Exception?, id: Int) {
            // Errors are only logged, so neither entry source is applied.
            Logger.tag("whatProcessError").e("$e")
        }

        override fun onResponse(response: String?, id: Int) {
            Logger.log(Log.DEBUG, response)
            val baseBean = GsonHolder.gson().fromJson(response, BaseBean::class.java)
            if (baseBean.status == 1) {
                val s = baseBean.data
                // The same envelope and decryption scheme as the personal-centre reply, parsed
                // here as HomeRenderBean.
                val data = CipherUtils.decrypt(s, CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY))
                Logger.log(Log.DEBUG, data)
                val homeRenderBean = GsonHolder.gson().fromJson(data, HomeRenderBean::class.java)
                // templateProcess 为 3 时按 baseSub、loanSub 与 isDistribute 决定显示默认入口还是加载个人中心配置
                if (homeRenderBean.templateProcess == 3) {
                    // Both flags must equal the string "1". Example: templateProcess 3 with
                    // baseSub "1" and loanSub "0" gives the default entries. With loanSub also
                    // "1", the outcome then depends on isDistribute.
                    if (userBean?.baseSub == "1" && userBean?.loanSub == "1") {
                        // With both flags "1", only isDistribute equal to 1 leads to the server
                        // config. Any other value, including 0, keeps the defaults.
                        if (homeRenderBean.isDistribute != 1) {
                            // No fragment-alive check happens here. showDefaultEntries reaches the
                            // views only through binding?. and calls requireActivity only when
                            // tapped.
                            fragment.showDefaultEntries()
                        } else {
                            // The flag is cleared before the request, so the agreements entry
                            // opens UserAgreementAty even if loadPersonalCenterModules later fails
                            // or returns early.
                            fragment.useLoanAgreement = false
                            fragment.loadPersonalCenterModules()
                        }
                    } else {
                        fragment.showDefaultEntries()
                    }
                } else {
                    // Any templateProcess other than 3 always uses the server-configured entries,
                    // whatever the user flags say.
                    fragment.useLoanAgreement = false
                    fragment.loadPersonalCenterModules()
                }
            }
        }
    }

    /**
     * 根据模块类型打开对应页面：1 待还，2 申请记录，3 我的档案
     */
    fun openSpecialPage(where: Int?) {
        // 设置事件来源 个人中心
        mmkv().encode("EventFrom", "个人中心")
        // EventFrom is written before this when, so it is stored even when where is null or not
        // 1–3 and no page opens.
        when (where) {
            1 -> {
                startActivity(Intent(requireActivity(), ToBeReturnedNewAty::class.java))
            }

            2 -> {
                startActivity(Intent(requireActivity(), ApplicationRecordsAty::class.java))
            }

            3 -> {
                startActivity(Intent(requireActivity(), MyProfileNewAty::class.java))
            }
        }
    }

    /**
     * Puts the bundled icons and fixed labels back, replacing anything a previous resume bound
     * from the server. Its targets (ToBeReturnedAty, BorrowAndReturnRecordsAty, MyProfileAty)
     * differ from the ones openSpecialPage uses.
     */
    fun showDefaultEntries() {
        // Resetting the flag here makes the agreements entry open LoanUserAgreementAty again after
        // an earlier server-config pass set it to false.
        useLoanAgreement = true
        binding?.ivMineOne?.setImageResource(R2.Mipmap.iv_mine_one)
        binding?.tvMineOne?.text = "近期待还"
        // Unlike the server-bound slots, these listeners store EventFrom themselves, because they
        // do not go through openSpecialPage.
        binding?.layoutMineOne?.setOnClickListener {
            if (!isDoubleClick()) {
                EventTracker.track(
                    requireActivity(),
                    this@MineFragment.mmkv(),
                    1,
                    "个人中心",
                    2,
                    "e_o_user_centor",
                    "e_btn",
                    "btn_name",
                    "近期待还"
                )
                mmkv().encode("EventFrom", "个人中心")
                startActivity(Intent(requireActivity(), ToBeReturnedAty::class.java))
            }
        }
        binding?.ivMineTwo?.setImageResource(R2.Mipmap.iv_mine_two)
        binding?.tvMineTwo?.text = "借还记录"
        binding?.layoutMineTwo?.setOnClickListener {
            if (!isDoubleClick()) {
                EventTracker.track(
                    requireActivity(),
                    this@MineFragment.mmkv(),
                    1,
                    "个人中心",
                    2,
                    "e_o_user_centor",
                    "e_btn",
                    "btn_name",
                    "借还记录"
                )
                mmkv().encode("EventFrom", "个人中心")
                startActivity(Intent(requireActivity(), BorrowAndReturnRecordsAty::class.java))
            }
        }
        binding?.ivMineThree?.setImageResource(R2.Mipmap.iv_mine_three)
        binding?.tvMineThree?.text = "我的档案"
        binding?.layoutMineThree?.setOnClickListener {
            if (!isDoubleClick()) {
                EventTracker.track(
                    requireActivity(),
                    this@MineFragment.mmkv(),
                    1,
                    "个人中心",
                    2,
                    "e_o_user_centor",
                    "e_btn",
                    "btn_name",
                    "我的档案"
                )
                mmkv().encode("EventFrom", "个人中心")
                startActivity(Intent(requireActivity(), MyProfileAty::class.java))
            }
        }
    }
    //endregion 获取首页模块配置 结束

    override fun createView(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): FragmentMineBinding {
        // The last argument is false because the view is only inflated against the parent, not
        // attached to it.
        return FragmentMineBinding.inflate(inflater, parent, false)
    }

    /**
     * Runs only when the fragment is alive. It sizes the status-bar spacer and fills in the masked
     * phone number.
     */
    override fun setupViews() {
        if (AppHelper.isFragmentAlive(this)) {
            // The spacer is given the full width and ImmersionBar's status-bar height, so content
            // starts below the system status bar.
            val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this)
            )
            binding?.statusBarView?.layoutParams = layoutParams

            val mobile = "${mmkv().decodeString("USER_MOBILE", "")}"
            // With no stored number, the phone text view keeps its layout content and the custom
            // font is not applied.
            if (mobile.isNotEmpty()) {
                // The font is loaded from the app's assets again each time setupViews runs.
                val face = Typeface.createFromAsset(requireActivity().assets, "DINPro_Bold.otf")
                binding?.tvPhone?.typeface = face
                // Keeps the first three characters and everything from index 7 onward, because
                // length minus (length minus 7) is 7. Example: "12345678901" becomes
                // "123****8901". The number must have at least 7 characters for both substring
                // calls to succeed.
                binding?.tvPhone?.text =
                    mobile.substring(0, 3) + "****" + mobile.substring(mobile.length - (mobile.length - 7))
            }
        }
    }

    /**
     * Handles only the five views registered in setListeners. Each branch runs the repeat guard,
     * logs the button name, stores EventFrom, then starts its activity.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R2.Id.iv_customer -> {
                if (!isDoubleClick()) {
                    EventTracker.track(
                        requireActivity(),
                        this@MineFragment.mmkv(),
                        1,
                        "个人中心",
                        2,
                        "e_o_user_centor",
                        "e_btn",
                        "btn_name",
                        "我的客服"
                    )
                    mmkv().encode("EventFrom", "个人中心")
                    startActivity(Intent(requireActivity(), CustomerAty::class.java))
                }
            }

            R2.Id.ll_manage -> {
                if (!isDoubleClick()) {
                    EventTracker.track(
                        requireActivity(),
                        this@MineFragment.mmkv(),
                        1,
                        "个人中心",
                        2,
                        "e_o_user_centor",
                        "e_btn",
                        "btn_name",
                        "账号管理"
                    )
                    mmkv().encode("EventFrom", "个人中心")
                    startActivity(Intent(requireActivity(), ManagementAty::class.java))
                }
            }

            R2.Id.ll_suggestions -> {
                if (!isDoubleClick()) {
                    EventTracker.track(
                        requireActivity(),
                        this@MineFragment.mmkv(),
                        1,
                        "个人中心",
                        2,
                        "e_o_user_centor",
                        "e_btn",
                        "btn_name",
                        "投诉与建议"
                    )
                    mmkv().encode("EventFrom", "个人中心")
                    startActivity(Intent(requireActivity(), SuggestionsAty::class.java))
                }
            }

            R2.Id.ll_agreements -> {
                if (!isDoubleClick()) {
                    EventTracker.track(
                        requireActivity(),
                        this@MineFragment.mmkv(),
                        1,
                        "个人中心",
                        2,
                        "e_o_user_centor",
                        "e_btn",
                        "btn_name",
                        "用户协议"
                    )
                    mmkv().encode("EventFrom", "个人中心")
                    // The flag reflects the last decision made by HomeModulesCallback, or its
                    // initial true if no decision has arrived yet.
                    if (useLoanAgreement) {
                        startActivity(Intent(requireActivity(), LoanUserAgreementAty::class.java))
                    } else {
                        val intent = Intent(requireActivity(), UserAgreementAty::class.java)
                        // UserAgreementAty receives "where" = "MineFragment". LoanUserAgreementAty
                        // is started with no extras.
                        intent.putExtra("where", "MineFragment")
                        startActivity(intent)
                    }
                }
            }

            R2.Id.ll_aboutUs -> {
                if (!isDoubleClick()) {
                    EventTracker.track(
                        requireActivity(),
                        this@MineFragment.mmkv(),
                        1,
                        "个人中心",
                        2,
                        "e_o_user_centor",
                        "e_btn",
                        "btn_name",
                        "关于我们"
                    )
                    mmkv().encode("EventFrom", "个人中心")
                    startActivity(Intent(requireActivity(), AboutUsAty::class.java))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This is a page-view event: the fifth argument is 1 here, while every button event passes
        // 2 and also a button name.
        EventTracker.track(
            requireActivity(),
            this@MineFragment.mmkv(),
            1,
            "个人中心",
            1,
            "e_o_user_centor",
            "e_page"
        )
        // Restarting the chain on every resume means the entries and the agreement flag follow the
        // latest server state each time the screen comes back.
        queryUserInfo()
    }

    override fun setListeners() {
        // The three shortcut layouts are not registered here. Their listeners are set by
        // showDefaultEntries or loadPersonalCenterModules.
        binding?.ivCustomer?.setOnClickListener(this)
        binding?.llManage?.setOnClickListener(this)
        binding?.llSuggestions?.setOnClickListener(this)
        binding?.llAgreements?.setOnClickListener(this)
        binding?.llAboutUs?.setOnClickListener(this)
    }

}
