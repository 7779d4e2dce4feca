/*
 * Decides which tabs MainActivity shows once the request started by queryUserInfo answers. With
 * status 1, only a user whose data has both baseSub and loanSub equal to "1" and whose
 * isDistribute is 1 gets the default layout of home and remind tabs with tab 0. Every other
 * status-1 case gets the loan-home tab alone at position -1. Errors are only logged, so the tabs
 * stay as they were.
 */
package com.weldatix.sz.app

import android.content.Intent
import android.view.View
import com.weldatix.sz.app.activities.LoginAty
import com.weldatix.sz.app.beans.QueryUserInfoBean
import unnamed.AccountManager
import unnamed.GsonHolder
import unnamed.HttpCall
import unnamed.HttpCallback
import unnamed.Logger
import unnamed.TipDialog

/**
 * isDistribute comes from the decrypted home config. Null goes to the else branch like any value
 * other than 1.
 */
class QueryUserInfoCallback(private val isDistribute: Int?, private val activity: MainActivity) : HttpCallback() {
    override fun onError(call: HttpCall?, e: Exception?, id: Int) {
        Logger.tag("queryUserInfoError").e(e.toString())
    }

    override fun onResponse(s: String?, id: Int) {
        Logger.log(3, s)
        val result = GsonHolder.gson().fromJson(s, QueryUserInfoBean::class.java)
        // Statuses 11, 12 and 13 end the session as in MainActivity.fetchHomeModuleConfig; any other
        // status leaves the tabs unchanged.
        when (result.status) {
            1 -> {
                // Uses safe calls, so a null data fails this test and leads to the loan-home
                // layout.
                if (result.data?.baseSub == "1" && result.data?.loanSub == "1") {
                    // Example: both fields "1" and isDistribute 1 gives tab 0, while both fields
                    // "1" and isDistribute 0 gives tab -1.
                    when (isDistribute) {
                        1 -> {
                            activity.binding.loanHomeLayout.visibility = View.GONE
                            activity.binding.homeLayout.visibility = View.VISIBLE
                            activity.binding.remindLayout.visibility = View.VISIBLE
                            activity.updateTabStyle(0)
                            activity.showFragment(0)
                        }

                        else -> {
                            activity.binding.loanHomeLayout.visibility = View.VISIBLE
                            activity.binding.homeLayout.visibility = View.GONE
                            activity.binding.remindLayout.visibility = View.GONE
                            activity.updateTabStyle(-1)
                            activity.showFragment(-1)
                        }
                    }
                } else {
                    activity.binding.loanHomeLayout.visibility = View.VISIBLE
                    activity.binding.homeLayout.visibility = View.GONE
                    activity.binding.remindLayout.visibility = View.GONE
                    activity.updateTabStyle(-1)
                    activity.showFragment(-1)
                }
            }

            11, 12, 13 -> {
                activity.kv.encode("EventFrom", "首页")
                val dialog = TipDialog(activity)
                dialog.show("登录信息过期，请重新登录", -1)
                dialog.cancel()
                AccountManager.clearLogin(activity.kv)
                val intent = Intent(activity, LoginAty::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            }
        }
    }
}
