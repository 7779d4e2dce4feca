package com.weldatix.sz.app

import android.view.View
import com.weldatix.sz.app.beans.QueryUserInfoBean
import unnamed.GsonHolder
import unnamed.HttpCall
import unnamed.HttpCallback
import unnamed.Logger

/**
 * The activity is passed in so the response can switch its tabs.
 */
class QueryUserInfoCallback(private val isDistribute: Int?, private val activity: MainActivity) : HttpCallback() {
    override fun onError(call: HttpCall?, e: Exception?, id: Int) {
        Logger.tag("queryUserInfoError").e(e.toString())
    }

    override fun onResponse(s: String?, id: Int) {
        Logger.log(3, s)
        val result = GsonHolder.gson().fromJson(s, QueryUserInfoBean::class.java)
        // On any status other than 1, the tabs are left unchanged.
        when (result.status) {
            1 -> {
                // The home tab is shown only when baseSub and loanSub are both "1" and
                // isDistribute is 1. Every other case, including null data or a null isDistribute,
                // shows the loan tab and hides remind.
                if (result.data?.baseSub == "1" && result.data?.loanSub == "1") {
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
        }
    }
}
