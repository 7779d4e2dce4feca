/*
 * Runs a fixed 15-second assessment countdown, then routes the user by the server's order node. A
 * timer thread adds 40 ms per tick and posts a progress value and the elapsed time to
 * updateProgressUi on the UI thread. That method sets check marks and calls queryOrderNode at set
 * seconds. queryOrderNode sends an authorized GET, and a reply with status 1 and a known data code
 * opens the matching screen and finishes this one. onDestroy cancels the timer.
 */
package com.weldatix.sz.app.activities.lenders

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import com.weldatix.sz.app.R2
import com.weldatix.sz.app.beans.BaseBean
import com.weldatix.sz.app.bases.BaseAty
import unnamed.AppHelper
import unnamed.Logger
import unnamed.AssessmentBinding
import unnamed.GsonHolder
import unnamed.HttpCall
import unnamed.HttpCallback
import unnamed.HttpClient
import java.util.Timer
import java.util.TimerTask

/**
 * 评估中
 */
class AssessmentAty : BaseAty() {

    private lateinit var binding: AssessmentBinding

    /**
     * Elapsed time in milliseconds, changed only on the timer thread.
     */
    private var mElapsedMillis = 0
    private var mCountdownTimer: Timer? = null

    override fun initData() {
        com.gyf.immersionbar.ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R2.Color.white)
            .statusBarDarkFont(true).navigationBarColor(R2.Color.black33).init()

        mCountdownTimer = Timer().also {
            it.schedule(object : TimerTask() {
                override fun run() {
                    mElapsedMillis += 40
                    val elapsedMillis = mElapsedMillis
                    // Progress falls linearly from 100 to 0 over 15000 ms; at 7500 ms it is 100 -
                    // 50 = 50.
                    val progress = 100 - (mElapsedMillis / (15f * 1000) * 100).toInt()
                    runOnUiThread { updateProgressUi(progress, elapsedMillis) }
                }
            }, 0, 40)
        }
    }

    private fun updateProgressUi(progress: Int, elapsedMillis: Int) {
        binding.progressView.setProgress(progress)

        // With 40 ms ticks, only every 25th tick lands on a whole second. The remaining seconds
        // are 15 - elapsed/1000, so 3000 ms gives 12 and 10000 ms gives 5.
        if (elapsedMillis % 1000 == 0) {
            when (15 - (elapsedMillis / 1000)) {
                5 -> binding.ivSecondHook.setImageResource(R2.Mipmap.iv_hook)
                // The first status query fires at 5000 ms elapsed. If its reply opens another
                // screen, this activity finishes before the countdown ends.
                10 -> queryOrderNode()
                12 -> binding.ivFirstHook.setImageResource(R2.Mipmap.iv_hook)
                0 -> {
                    // At 15000 ms the timer stops and the status is queried a second time.
                    mCountdownTimer!!.cancel()
                    queryOrderNode()
                }
            }
        }
    }

    override fun createContentView(): View {
        binding = AssessmentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        binding.llBack.setOnClickListener(this)
    }


    override fun onClick(view: View?) {
        when (view?.id) {
            R2.Id.ll_back -> finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mCountdownTimer?.cancel()
        mCountdownTimer = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key keeps the user on this screen, so only a click on the back
            // row finishes it.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 查询订单节点状态
     */
    fun queryOrderNode() {
        // Skips the request when AppHelper.warnIfProxy reports true.
        if (AppHelper.warnIfProxy(this))
            return

        // The bearer token is read from kv under "TOKEN".
        HttpClient.get().url("https://www.lender.example/api/user/queryOrderNode").addHeader("Authorization", "Bearer ${kv.getString("TOKEN", "")}").build().execute(object : HttpCallback() {
            override fun onError(call: HttpCall?, exc: Exception?, id: Int) {
                Logger.tag("loanApplyResultError").e(exc.toString())
            }

            override fun onResponse(body: String?, id: Int) {
                Logger.log(3, body)
                val networkResultBean = GsonHolder.gson().fromJson<BaseBean>(body, BaseBean::class.java)
                // Any other status or data value leaves the user here with no further query once
                // the countdown is over. Request errors are only logged.
                if (networkResultBean.status == 1) {
                    if (null != networkResultBean.data) {
                        when (networkResultBean.data) {
                            "1" -> {
                                //评估失败
                                startActivity(Intent(this@AssessmentAty, LoanFailureAty::class.java))
                                finish()
                            }
                            "2" -> {
                                val intent = Intent(this@AssessmentAty, ObtainQuotaAty::class.java)
                                startActivity(intent)
                                finish()
                            }
                            "3" -> {
                                //查询
                                val intent = Intent(this@AssessmentAty, LoanQueryAty::class.java)
                                intent.putExtra("whereFrom", 0)
                                startActivity(intent)
                                finish()
                            }
                        }
                    }
                }
            }
        })
    }
}
