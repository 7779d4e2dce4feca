/*
 * Hosts the bottom-tab screen and decides which tabs appear. initData stamps a load time and two
 * reload flags, then loadImagePrefix sets an image path prefix and, on success or error, calls
 * fetchHomeModuleConfig, which posts an encrypted request and picks the layout. When the decrypted
 * config has templateProcess 3, queryUserInfo passes the choice to QueryUserInfoCallback, which
 * calls back into binding, updateTabStyle and showFragment here. Other outcomes show tab 0
 * directly or, on statuses 11 to 13, clear the login and open LoginAty. Tab positions are -1, 0
 * and 2, and each caller shown passes the same position to updateTabStyle and showFragment.
 * onResume restarts the screen once the stored load time is over 40 minutes old.
 */
package com.weldatix.sz.app

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentTransaction
import com.gyf.immersionbar.ImmersionBar
import com.weldatix.sz.app.activities.LoginAty
import com.weldatix.sz.app.activities.mine.application.RemindCenterAty
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.BaseBean
import com.weldatix.sz.app.beans.HomeRenderBean
import org.json.JSONObject
import java.text.SimpleDateFormat
import unnamed.AccountManager
import unnamed.ApiConfig
import unnamed.ActivityStack
import unnamed.AppHelper
import unnamed.CipherUtils
import unnamed.GsonHolder
import unnamed.HomeFragment
import unnamed.HttpCall
import unnamed.HttpCallback
import unnamed.HttpClient
import unnamed.LoanHomeFragment
import unnamed.Logger
import unnamed.MainBinding
import unnamed.MineFragment
import unnamed.TipDialog

class MainActivity : BaseAty() {
    /**
     * Public so QueryUserInfoCallback can change tab visibility. It is assigned in
     * createContentView, so reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MainBinding
    /**
     * Each tab fragment is created by showFragment on first need and kept here, so later switches
     * can hide, reuse or replace it. Null means that tab has not been shown yet.
     */
    private var loanHomeFragment: LoanHomeFragment? = null
    private var homeFragment: HomeFragment? = null
    private var mineFragment: MineFragment? = null
    /**
     * Shared by all four tab buttons through isFastClick, so a tap on one tab within 500 ms of a
     * tap on another tab is ignored as well.
     */
    private var lastClickTime: Long = 0
    /**
     * Starts at zero, so the first back press is always more than 2000 ms after it and only shows
     * the toast.
     */
    private var lastBackPressTime: Long = 0

    companion object {
        /**
         * Set in initData and cleared in onDestroy. Other code can reach the current screen
         * through it.
         */
        var instance: MainActivity? = null
    }

    override fun createContentView(): View {
        binding = MainBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        instance = this
        // Stored as a formatted string that onResume parses back with the pattern yyyy-MM-dd
        // HH:mm:ss, so AppHelper.formatDate has to produce that pattern or the parse there throws.
        kv.encode("FirstLoadFragmentTime", AppHelper.formatDate(System.currentTimeMillis()))
        // Both flags start true, so the first showFragment(-1) and showFragment(0) after this
        // build fresh fragments. showFragment then sets each flag back to false.
        kv.encode("ReloadFragment1", true)
        kv.encode("ReloadFragment2", true)
        // No tab is shown until this request chain reaches showFragment in one of its callbacks.
        loadImagePrefix()
    }

    override fun initListener() {
        binding.loanHomeLayout.setOnClickListener(this)
        binding.homeLayout.setOnClickListener(this)
        binding.remindLayout.setOnClickListener(this)
        binding.mineLayout.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Tabs -1, 0 and 2 switch fragments inside this activity. The remind tab opens a separate
        // activity and leaves the selected tab as it was.
        when (v?.id) {
            R.id.ll_loanHomePage -> if (!isFastClick()) {
                updateTabStyle(-1)
                showFragment(-1)
            }

            R.id.ll_home -> if (!isFastClick()) {
                updateTabStyle(0)
                showFragment(0)
            }

            R.id.ll_remind -> {
                if (!isFastClick()) {
                    startActivity(Intent(this, RemindCenterAty::class.java))
                }
            }

            R.id.ll_mine -> if (!isFastClick()) {
                updateTabStyle(2)
                showFragment(2)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: presses at 0 ms and 1500 ms exit through ActivityStack, while presses at 0
            // ms and 2500 ms show the toast twice.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show()
                lastBackPressTime = System.currentTimeMillis()
            } else {
                ActivityStack.instance.exit(applicationContext)
            }
            // Consuming the back key means the default handling never finishes the activity; only
            // the second quick press leaves the app.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // If no time is stored, the default is now, so the gap below is about zero and no restart
        // happens.
        val oldFormatTime = kv.decodeString("FirstLoadFragmentTime", AppHelper.formatDate(System.currentTimeMillis())).toString()
        // The formatted dates are parsed back to milliseconds, so the difference is real elapsed
        // time across hours and days.
        val oldTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(oldFormatTime)!!.time

        // Formatting and reparsing now drops milliseconds, so both times have the same one-second
        // precision before they are subtracted.
        val newFormatTime = AppHelper.formatDate(System.currentTimeMillis())
        val newTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(newFormatTime)!!.time

        // Restart the activity once the stored load time lies more than 40 minutes in the past
        if ((newTime - oldTime) > 40 * 60 * 1000) {
            // Recreates the screen without animation. The new instance's initData writes a fresh
            // load time and sets both reload flags again, so the 40-minute check starts over.
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            overridePendingTransition(0, 0)
            finish()
        }
        // The flag is removed before the request, so one true value causes only one refetch of the
        // module config, which then reselects the tabs.
        if (kv.decodeBool("LendingDistribution", false)) {
            kv.removeValueForKey("LendingDistribution")
            fetchHomeModuleConfig()
        }
    }

    override fun onDestroy() {
        // Clears the static reference only if it still points at this object, so a newer
        // MainActivity that has already set instance keeps it.
        if (instance === this) {
            instance = null
        }
        super.onDestroy()
    }

    // State is deliberately not saved
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
    }

    /**
     * Hides every fragment created so far, so after the single show call in showFragment only the
     * chosen tab is visible.
     */
    fun hideFragments(transaction: FragmentTransaction) {
        loanHomeFragment?.let { transaction.hide(it) }
        homeFragment?.let { transaction.hide(it) }
        mineFragment?.let { transaction.hide(it) }
    }

    /**
     * lastClickTime is updated even when the tap is rejected. Example: taps at 0, 400 and 800 ms
     * reject both later taps, because each is measured from the tap just before it.
     */
    fun isFastClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        val flag = currentTime - lastClickTime < 500
        lastClickTime = currentTime
        return flag
    }

    /**
     * Returns without any request when AppHelper.warnIfProxy reports true, leaving the tabs as
     * they are. isDistribute is passed unchanged to QueryUserInfoCallback.
     */
    fun queryUserInfo(isDistribute: Int?) {
        if (AppHelper.warnIfProxy(this)) {
            return
        }
        HttpClient.post()
            .url("https://www.api-host.example/api/user/selectUserInfo")
            .addHeader("Authorization", "Bearer ${kv.decodeString("TOKEN", "")}")
            .build()
            .execute(QueryUserInfoCallback(isDistribute, this))
    }


    /**
     * Builds one transaction: hide all, create or reuse the target, then show it, committed with
     * state loss allowed. Any position other than -1, 0 or 2 only hides fragments, which leaves
     * the content area empty.
     */
    fun showFragment(position: Int) {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        hideFragments(transaction)

        when (position) {
            -1 -> {
                ImmersionBar.with(this).reset().fitsSystemWindows(false).statusBarDarkFont(true).navigationBarColor(R.color.black33).init()
                // Example: after initData, the first visit to tab -1 finds the flag true, clears
                // it and adds a new LoanHomeFragment. A later visit finds it false and reuses that
                // fragment.
                if (kv.decodeBool("ReloadFragment1", false)) {
                    kv.encode("ReloadFragment1", false)
                    if (loanHomeFragment != null) {
                        // The old fragment is removed in the same transaction that adds its
                        // replacement, so the container never holds two copies of this tab.
                        transaction.remove(loanHomeFragment!!)
                    }
                    loanHomeFragment = LoanHomeFragment()
                    transaction.add(R.id.content, loanHomeFragment!!)
                } else {
                    if (loanHomeFragment == null) {
                        loanHomeFragment = LoanHomeFragment()
                        transaction.add(R.id.content, loanHomeFragment!!)
                    }
                }
                transaction.show(loanHomeFragment!!)
            }

            0 -> {
                ImmersionBar.with(this).reset().fitsSystemWindows(false).statusBarDarkFont(true).navigationBarColor(R.color.black33).init()
                if (kv.decodeBool("ReloadFragment2", false)) {
                    kv.encode("ReloadFragment2", false)
                    if (homeFragment != null) {
                        transaction.remove(homeFragment!!)
                    }
                    homeFragment = HomeFragment()
                    transaction.add(R.id.content, homeFragment!!)
                } else {
                    if (homeFragment == null) {
                        homeFragment = HomeFragment()
                        transaction.add(R.id.content, homeFragment!!)
                    }
                }
                transaction.show(homeFragment!!)
            }

            2 -> {
                ImmersionBar.with(this).reset().fitsSystemWindows(false).statusBarDarkFont(true).navigationBarColor(R.color.black33).init()
                // Tab 2 has no reload flag. Every visit after the first removes the existing
                // MineFragment and adds a new one, so its content is rebuilt each time.
                if (mineFragment == null) {
                    mineFragment = MineFragment()
                    transaction.add(R.id.content, mineFragment!!)
                } else {
                    transaction.remove(mineFragment!!)
                    mineFragment = MineFragment()
                    transaction.add(R.id.content, mineFragment!!)
                }
                transaction.show(mineFragment!!)
            }
        }

        // LoanFlowController.goHomePage switches the tab while this screen is stopped under the form.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Clears and greys all three switching tabs, then marks the one for position. The remind tab
     * is never changed here, and any other position leaves all three grey.
     */
    fun updateTabStyle(position: Int) {
        binding.loanHomeLayout.isSelected = false
        binding.homeLayout.isSelected = false
        binding.mineLayout.isSelected = false

        binding.loanHomeText.setTextColor(resources.getColor(R.color.grayB4))
        binding.homeText.setTextColor(resources.getColor(R.color.grayB4))
        binding.mineText.setTextColor(resources.getColor(R.color.grayB4))
        when (position) {
            -1 -> {
                binding.loanHomeLayout.isSelected = true
                binding.loanHomeText.setTextColor(resources.getColor(R.color.black))
            }

            0 -> {
                binding.homeLayout.isSelected = true
                binding.homeText.setTextColor(resources.getColor(R.color.black))
            }

            2 -> {
                binding.mineLayout.isSelected = true
                binding.mineText.setTextColor(resources.getColor(R.color.black))
            }
        }
    }

    private fun loadImagePrefix() {
        // When this returns early, fetchHomeModuleConfig is not called from here, so no tab is
        // chosen by this chain.
        if (AppHelper.warnIfProxy(this)) {
            return
        }
        HttpClient.get()
            .url("https://www.api-host.example/api/user/engine/getPicturePath")
            .build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("getImageAddressPrefixError").e(e.toString())
                    ApiConfig.setImagePrefix("https://www.api-host.example")
                    fetchHomeModuleConfig()
                }

                override fun onResponse(s: String?, id: Int) {
                    Logger.log(3, s)
                    val res = GsonHolder.gson().fromJson(s, BaseBean::class.java)
                    // Status 1 takes the prefix from data. Any other status falls back to the
                    // fixed host, as the error path does.
                    when (res.status) {
                        1 -> {
                            ApiConfig.setImagePrefix(res.data)
                        }

                        else -> {
                            ApiConfig.setImagePrefix("https://www.api-host.example")
                        }
                    }
                    // Runs after the prefix is set on both the success and the fallback paths.
                    fetchHomeModuleConfig()
                }
            })
    }


    fun fetchHomeModuleConfig() {
        val param = JSONObject()
        param.put("client", "android")
        param.put("source", "1")
        param.put("userId", kv.decodeString("USER_ID", ""))
        param.put("channelId", kv.decodeString("USER_CHANNEL", ""))
        param.put("moduleKey", "normalHomePage")
        // Removing every backslash also drops the escape that JSONObject places before each slash.
        // The text is then encrypted and sent as the single form field data.
        val des = CipherUtils.encrypt(param.toString().replace("\\", ""), CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY))
        HttpClient.post()
            .url("https://www.api-host.example/api/user/engine/selectModuleConfig")
            .addParams("data", des)
            .build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("renderPageError").e(e.toString())
                    // On a transport error the default layout is used: the loan-home tab is
                    // hidden, the home and remind tabs are shown, and tab 0 is selected.
                    binding.loanHomeLayout.visibility = View.GONE
                    binding.homeLayout.visibility = View.VISIBLE
                    binding.remindLayout.visibility = View.VISIBLE
                    updateTabStyle(0)
                    showFragment(0)
                }

                override fun onResponse(s: String?, id: Int) {
                    Logger.log(3, s)
                    val res = GsonHolder.gson().fromJson(s, BaseBean::class.java)
                    when (res.status) {
                        1 -> {
                            val decodeStr = CipherUtils.decrypt(res.data, CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY))
                            Logger.log(3, decodeStr)
                            val result = GsonHolder.gson().fromJson(decodeStr, HomeRenderBean::class.java)
                            // templateProcess 3 hands the layout choice to the user info request.
                            // Any other value goes straight to the default tab 0 layout.
                            when (result.templateProcess) {
                                3 -> {
                                    queryUserInfo(result.isDistribute)
                                }

                                else -> {
                                    binding.loanHomeLayout.visibility = View.GONE
                                    binding.homeLayout.visibility = View.VISIBLE
                                    binding.remindLayout.visibility = View.VISIBLE
                                    updateTabStyle(0)
                                    showFragment(0)
                                }
                            }
                        }

                        11, 12, 13 -> {
                            // Treated as an expired login: EventFrom is recorded and the login is
                            // cleared. LoginAty then starts with CLEAR_TASK and NEW_TASK, which
                            // removes this activity from the task.
                            kv.encode("EventFrom", "首页")
                            val dialog = TipDialog(this@MainActivity)
                            dialog.show("登录信息过期，请重新登录", -1)
                            dialog.cancel()
                            AccountManager.clearLogin(kv)
                            val intent = Intent(this@MainActivity, LoginAty::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            this@MainActivity.startActivity(intent)
                        }

                        else -> {
                            // Shows res.msg only when it is present. No tab is shown on this path.
                            val dialog = TipDialog(this@MainActivity)
                            res.msg?.let {
                                dialog.show(it, -1)
                            }
                            dialog.cancel()
                        }
                    }
                }
            })
    }
}
