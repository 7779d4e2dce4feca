/*
 * Shows a profile screen with two completion states, real-name verification and basic info, and
 * sends each tap to the matching follow-up screen. Every onResume requests the user's form record.
 * The reply sets ocrStatus and loanStatus and updates the done marks, the state labels and the
 * receive button. onClick reads those two fields to choose a destination, and for an unfinished
 * basic-info form it first asks the server which page to resume on. Both requests show a loading
 * layout that their reply or error hides, and an expired-login status clears the stored login and
 * restarts at the login screen.
 */
package com.weldatix.sz.app.activities.mine

import android.animation.ObjectAnimator
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.gyf.immersionbar.ImmersionBar
import com.weldatix.sz.app.R2
import com.weldatix.sz.app.activities.LoginAty
import com.weldatix.sz.app.activities.incomings.CompleteInfoAty
import com.weldatix.sz.app.activities.lenders.RealNameOcrAty
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.GetDataOnFilledFormsBean
import com.weldatix.sz.app.beans.UserInfoBean
import com.weldatix.sz.app.beans.WhatPageFormBean
import unnamed.AccountManager
import unnamed.ActivityMyProfileNewBinding
import unnamed.AppHelper
import unnamed.GsonHolder
import unnamed.HttpCall
import unnamed.HttpCallback
import unnamed.HttpClient
import unnamed.Logger
import unnamed.TipDialog

/**
 * The class receives the clicks itself: initListener passes this as the listener, so every
 * registered view ends up in onClick.
 */
class MyProfileNewAty : BaseAty() {

    private lateinit var binding: ActivityMyProfileNewBinding

    /**
     * Assigned only when a fetch returns status 1 with a non-null user; nothing here reads it
     * before that assignment.
     */
    private lateinit var myUserBean: UserInfoBean
    /**
     * Becomes 1 when a fetched user has isOcr == 1, and no code here sets it back to 0.
     */
    private var ocrStatus = 0 //身份信息填写状态
    /**
     * Becomes 1 only when both baseSub and loanSub are the string "1", and likewise never returns
     * to 0 here.
     */
    private var loanStatus = 0 //个人信息填写状态

    /**
     * Shared by every guarded branch, so a tap on real-name within 800 ms of a tap on basic-info
     * is also dropped.
     */
    private var lastClickTime: Long = 0
    /**
     * Held so onDestroy can stop the endless rotation.
     */
    private var rotationAnimator: ObjectAnimator? = null

    override fun createContentView(): View {
        binding = ActivityMyProfileNewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        // White status bar with dark icons, and content kept clear of the system bars.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R2.Color.white).statusBarDarkFont(true).navigationBarColor(R2.Color.black33).init()
        //旋转
        rotationAnimator = ObjectAnimator.ofFloat(binding.iv, "rotation", 360f).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            interpolator = DecelerateInterpolator()
            start()
        }
    }

    override fun initListener() {
        binding.llBack.setOnClickListener(this)
        binding.llBasicInfo.setOnClickListener(this)
        binding.llRealName.setOnClickListener(this)
        binding.tvReceive.setOnClickListener(this)
    }

    override fun onClick(v: View?) {

        // A null view or an unlisted id matches no branch and the tap is ignored.
        when (v?.id) {
            R2.Id.ll_back -> {
                finish()
            }
            R2.Id.ll_realName -> {
                if (isDoubleClick()) return
                // Verified users get the read-only view; anyone else is sent to the OCR flow,
                // tagged with this screen as the source.
                if (ocrStatus == 1) {
                    startActivity(Intent(this, RealNameEchoAty::class.java))
                } else {
                    val intent = Intent(this, RealNameOcrAty::class.java)
                    intent.putExtra("myFrom", "MyProfileNewAty")
                    startActivity(intent)
                }
            }
            R2.Id.ll_basicInfo, R2.Id.tv_receive -> {
                if (isDoubleClick()) return
                // Basic info is reachable only after real-name verification, so unverified users
                // are sent to OCR instead.
                if (ocrStatus == 1) {
                    // A finished form reopens on page 1, and myEcho is always true here because
                    // loanStatus is already 1.
                    if (loanStatus == 1) {
                        val intent = Intent(this, CompleteInfoAty::class.java)
                        intent.putExtra("myPages", 1)
                        intent.putExtra("myEcho", loanStatus == 1)
                        startActivity(intent)
                    } else {
                        // An unfinished form needs the server's progress to pick the page to
                        // resume on.
                        whatPageForm()
                    }
                } else {
                    val intent = Intent(this, RealNameOcrAty::class.java)
                    intent.putExtra("myFrom", "MyProfileNewAty")
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Example: taps at 1000 ms and 1500 ms differ by 500, below 800, so the second is rejected; a
     * third at 2400 compares against 1500 and passes, because lastClickTime is updated even for
     * rejected taps.
     */
    private fun isDoubleClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        val isDoubleClick = (currentTime - lastClickTime) < 800
        lastClickTime = currentTime
        return isDoubleClick
    }


    private fun whatPageForm() {
        // Returns before the loading layout appears when the proxy check reports true, so nothing
        // needs hiding.
        if (AppHelper.warnIfProxy(this)) return
        // Hidden again by whichever callback runs.
        binding.loadingLayout.visibility = View.VISIBLE
        HttpClient.get()
            .url("https://www.appserver.example/api/user/queryFormProgressAndStaus")
            .addHeader("Authorization", "Bearer ${kv.decodeString("TOKEN", "")}")
            .build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("whatPageFormError").e(e.toString())
                    binding.loadingLayout.visibility = View.GONE
                }

                override fun onResponse(response: String?, id: Int) {
                    Logger.log(Log.DEBUG, response)
                    binding.loadingLayout.visibility = View.GONE
                    val bean = GsonHolder.gson().fromJson(response, WhatPageFormBean::class.java)
                    // Status 1 is success and 11, 12 and 13 mean the login has expired; any other
                    // value shows the server message.
                    when (bean.status) {
                        1 -> {
                            val intent = Intent(this@MyProfileNewAty, CompleteInfoAty::class.java)
                            // Progress 0, 1, 2 or 3 maps to page 1, 2, 3 or 4. Any other value or a
                            // missing data block adds no "myPages" extra.
                            when (bean.data?.formProgress) {
                                0 -> {
                                    intent.putExtra("myPages", 1)
                                }
                                1 -> {
                                    intent.putExtra("myPages", 2)
                                }
                                2 -> {
                                    intent.putExtra("myPages", 3)
                                }
                                3 -> {
                                    intent.putExtra("myPages", 4)
                                }
                            }
                            // False because this branch is reached only for an unfinished form.
                            intent.putExtra("myEcho", false)
                            startActivity(intent)
                        }
                        // The tip reads "login expired, please log in again".
                        11, 12, 13 -> {
                            val tip = TipDialog(this@MyProfileNewAty)
                            tip.show("登录信息过期，请重新登录", -1)
                            tip.cancel()
                            // The stored login is cleared before the login screen is launched.
                            AccountManager.clearLogin(kv)
                            val intent = Intent(this@MyProfileNewAty, LoginAty::class.java)
                            // Together with NEW_TASK, this makes the login screen the only
                            // activity in its task, so Back cannot return here.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }
                        else -> {
                            val tip = TipDialog(this@MyProfileNewAty)
                            // Nothing is shown when the reply has no message.
                            bean.msg?.let { tip.show(it, -1) }
                            tip.cancel()
                        }
                    }
                }

            })
    }


    /**
     * Loads the user record that decides both completion states and the screen's labels.
     */
    private fun fetchUserForm() {
        if (AppHelper.warnIfProxy(this)) return
        binding.loadingLayout.visibility = View.VISIBLE
        HttpClient.get()
            .url("https://www.appserver.example/api/user/selectUserFormAndUser")
            .addHeader("Authorization", "Bearer ${kv.decodeString("TOKEN", "")}")
            .build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("getFormDataError").e(e.toString())
                    binding.loadingLayout.visibility = View.GONE
                }

                override fun onResponse(response: String?, id: Int) {
                    Logger.log(Log.DEBUG, response)
                    binding.loadingLayout.visibility = View.GONE
                    val bean = GsonHolder.gson().fromJson(response, GetDataOnFilledFormsBean::class.java)

                    when (bean.status) {
                        1 -> {
                            // A success reply without data or user changes nothing, so the
                            // previous states and labels stay.
                            if (bean.data?.user != null) {
                                myUserBean = bean.data?.user!!
                                if (myUserBean.isOcr == 1) {
                                    binding.realNameDoneMark.visibility = View.VISIBLE
                                    // The label reads "go view" when done and "go verify"
                                    // otherwise.
                                    binding.tvRealNameState.text = "去查看"
                                    binding.tvRealNameState.setTextColor(resources.getColor(R2.Color.black))
                                    ocrStatus = 1
                                } else {
                                    binding.realNameDoneMark.visibility = View.GONE
                                    binding.tvRealNameState.text = "去认证"
                                    binding.tvRealNameState.setTextColor(resources.getColor(R2.Color.grayAF))
                                }
                                // Both flags are compared as strings, so only the exact text "1"
                                // counts as done.
                                if (myUserBean.baseSub == "1" && myUserBean.loanSub == "1") {
                                    binding.basicInfoDoneMark.visibility = View.VISIBLE
                                    binding.tvBasicInfoState.text = "去查看"
                                    binding.tvBasicInfoState.setTextColor(resources.getColor(R2.Color.black))
                                    loanStatus = 1
                                } else {
                                    binding.basicInfoDoneMark.visibility = View.GONE
                                    binding.tvBasicInfoState.text = "去认证"
                                    binding.tvBasicInfoState.setTextColor(resources.getColor(R2.Color.grayAF))
                                }
                                // The receive button is hidden only when both steps are done; for
                                // example ocrStatus 1 with loanStatus 0 keeps it visible.
                                binding.tvReceive.visibility = if (ocrStatus == 1 && loanStatus == 1) {
                                    View.GONE
                                } else View.VISIBLE
                            }
                        }
                        11, 12, 13 -> {
                            val tip = TipDialog(this@MyProfileNewAty)
                            tip.show("登录信息过期，请重新登录", -1)
                            tip.cancel()
                            AccountManager.clearLogin(kv)
                            val intent = Intent(this@MyProfileNewAty, LoginAty::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }
                        else -> {
                            val tip = TipDialog(this@MyProfileNewAty)
                            bean.msg?.let { tip.show(it, -1) }
                            tip.cancel()
                        }
                    }
                }

            })
    }

    /**
     * Cancels the infinite animation so it stops running on the destroyed view.
     */
    override fun onDestroy() {
        super.onDestroy()
        rotationAnimator?.let {
            it.cancel()
            rotationAnimator = null
        }
    }

    /**
     * Runs on first show and on every return from the OCR or form screens, so the states reflect
     * what the user just submitted.
     */
    override fun onResume() {
        super.onResume()
        fetchUserForm()
    }
}
