/*
 * Settings screen with a back button, a link to the account-deletion screen and a logout action
 * behind a confirmation dialog. Confirming in the dialog calls requestLogout, which sends the
 * stored token to the logout endpoint. Whether that call succeeds or fails, it then clears the
 * saved login and restarts at the login screen.
 */
package com.weldatix.sz.app.activities.mine

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.weldatix.sz.app.R
import com.weldatix.sz.app.activities.LoginAty
import com.weldatix.sz.app.bases.BaseAty
import unnamed.ActivityManagementBinding
import unnamed.AppHelper
import unnamed.HttpCall
import unnamed.DialogRejectBinding
import unnamed.HttpClient
import unnamed.Logger
import unnamed.AccountManager
import unnamed.HttpCallback

/**
 * 设置及管理
 */
class ManagementAty : BaseAty() {
    private lateinit var binding: ActivityManagementBinding

    override fun createContentView(): View {
        binding = ActivityManagementBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * All three clicks are routed to onClick below.
     */
    override fun initListener() {
        binding.llBack.setOnClickListener(this)
        binding.tvLogOff.setOnClickListener(this)
        binding.tvLogOut.setOnClickListener(this)
    }

    override fun initData() {
        // 沉浸式状态栏
        com.gyf.immersionbar.ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true)
            .navigationBarColor(R.color.black33).init()
    }

    fun requestLogout() {
        // When the helper returns true the logout is dropped entirely: the saved login stays and
        // the screen does not change.
        if (AppHelper.warnIfProxy(this@ManagementAty)) {
            return
        }
        HttpClient.get()
            .url("https://www.lending.example/api/user/App/logout")
            .addHeader("Authorization",
                "Bearer " + kv.decodeString(
                    "TOKEN", ""
                )
            )
            .build()
            .execute(object : HttpCallback() {
                // Even on a request error the saved login is cleared and the task restarted, so
                // the local logout does not depend on the server reply.
                override fun onError(
                    call: HttpCall?,
                    e: java.lang.Exception?,
                    i: Int
                ) {
                    Logger.tag("signOutError").e(e.toString())
                    AccountManager.clearLogin(kv)
                    val intent = Intent(this@ManagementAty, LoginAty::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }

                // The reply body is only logged; its status is not checked before the login is
                // cleared.
                override fun onResponse(
                    s: String?,
                    i: Int
                ) {
                    Logger.log(Log.DEBUG, s)

                    AccountManager.clearLogin(kv)
                    val intent = Intent(this@ManagementAty, LoginAty::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
            })
    }

    /**
     * 点击事件
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_back -> {
                finish()
            }

            R.id.tv_logOff -> {
                // Opens LogOffAty on top of this screen, which stays on the back stack.
                startActivity(Intent(this@ManagementAty, LogOffAty::class.java))
            }

            R.id.tv_logOut -> {
                // A new dialog is built on each tap; its layout and texts are set in its onCreate.
                val logoutDialog = LogoutDialog(this@ManagementAty)
                logoutDialog.show()
            }
        }
    }

    /**
     * Reuses the DialogReject layout with its texts replaced; being inner lets it call
     * requestLogout on the activity.
     */
    inner class LogoutDialog(context: Context) : Dialog(context, R.style.DialogTransparent) {
        private lateinit var dialogBinding: DialogRejectBinding

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            dialogBinding = DialogRejectBinding.inflate(layoutInflater)
            setContentView(dialogBinding.root)
            val window: Window = window!!
            val attributes: WindowManager.LayoutParams = window.getAttributes()
            val widthPixels: Int = getContext().getResources().getDisplayMetrics().widthPixels
            // Width is 80% of the screen, for example 1080 px gives 864 px.
            attributes.width = (0.8 * widthPixels).toInt()
            window.setAttributes(attributes)
            window.setGravity(Gravity.CENTER)

            dialogBinding.tvContent.text = "是否退出当前账号？"
            dialogBinding.tvCancel.text = "取消"
            dialogBinding.tvConfirm.text = "确定"

            //取消
            dialogBinding.tvCancel.setOnClickListener {
                dismiss()
            }
            //确定
            dialogBinding.tvConfirm.setOnClickListener {
                // Dismissed first, so the dialog is already gone when the request's callback
                // restarts the task.
                dismiss()
                requestLogout()
            }
        }
    }
}
