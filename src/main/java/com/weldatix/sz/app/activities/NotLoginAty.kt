/*
 * Shows the home screen for users who are not logged in and routes both of its buttons into the
 * login screen. A pull-to-refresh gesture only shows the spinner briefly and reloads nothing.
 * initData starts a looping rotation animation and records a page-view event, and onDestroy
 * cancels that animation. goToLogin stores flags in kv, optionally runs a one-key pre-login check,
 * then opens LoginAty and finishes this activity. Back presses must come twice within two seconds
 * to exit the app.
 */
package com.weldatix.sz.app.activities

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Toast

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.jiguang.verifysdk.api.JVerificationInterface

import com.weldatix.sz.app.R
import com.weldatix.sz.app.bases.BaseAty

import unnamed.ActivityStack
import unnamed.EventTracker
import unnamed.NotLoginBinding

class NotLoginAty : BaseAty(), SwipeRefreshLayout.OnRefreshListener {
    lateinit var binding: NotLoginBinding
    /**
     * Kept so onDestroy can cancel the endless rotation. It is null before initData runs and after
     * it is cancelled.
     */
    var rotateAnimator: ObjectAnimator? = null

    var lastClickTime: Long = 0L
    var lastBackPressTime: Long = 0

    /**
     * Returns true when this call comes less than 800 ms after the previous call. It updates
     * lastClickTime even on a rejected call, so taps at 0, 500 and 1000 ms are all rejected after
     * the first, since each gap is 500 ms.
     */
    private fun isFastClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        val flag = currentTime - lastClickTime < 800
        lastClickTime = currentTime
        return flag
    }

    override fun createContentView(): View {
        binding = NotLoginBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        // The activity itself handles refresh and clicks, and onClick tells the two buttons apart
        // by view id.
        binding.refreshLayout.setOnRefreshListener(this)
        binding.tvAmount3.setOnClickListener(this)
        binding.tvBottomLogin.setOnClickListener(this)
    }

    override fun onRefresh() {
        // Nothing is reloaded: the spinner is simply hidden 1200 ms after the pull.
        Handler().postDelayed({ stopRefreshing() }, 1200)
    }

    override fun initData() {
        binding.refreshLayout.setColorSchemeColors(
            Color.parseColor("#0335AD"), Color.parseColor("#000000")
        )

        val typeface = Typeface.createFromAsset(assets, "DINPro_Bold.otf")
        binding.tvAmount2.setTypeface(typeface)

        binding.tvAmount2.setNumberString("10000", "200000")
        binding.tvAmount2.setDuration(1200)

        // Rotates to 360 degrees over one second and repeats without end. Because of
        // DecelerateInterpolator, each turn slows toward its end.
        rotateAnimator = ObjectAnimator.ofFloat(binding.ivLoading, "rotation", 360f).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            interpolator = DecelerateInterpolator()
            start()
        }
        // Page-view events use event_type 1, while the button clicks below use event_type 2 and
        // add the tapped button's text.
        EventTracker.track(
            context = this, kv = kv,
            operate_type = 0,
            from_page_name = "未登录首页",
            event_type = 1,
            event_name = "e_o_home",
            event_param = "e_page"
        )
    }

    private fun stopRefreshing() {
        binding.refreshLayout.isRefreshing = false
    }

    override fun onDestroy() {
        super.onDestroy()
        rotateAnimator?.let {
            it.cancel()
            rotateAnimator = null
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_amount3 -> {
                // Both buttons share one lastClickTime, so a tap on either within 800 ms of the
                // other is ignored.
                if (isFastClick()) return
                EventTracker.track(
                    context = this, kv = kv,
                    operate_type = 0,
                    from_page_name = "未登录首页",
                    event_type = 2,
                    event_name = "e_o_home",
                    event_param = "e_btn",
                    event_custom = "btn_name",
                    event_custom_value = binding.tvAmount3.text.toString()
                )
                goToLogin()
            }

            R.id.tv_bottomLogin -> {
                if (isFastClick()) return
                EventTracker.track(
                    context = this, kv = kv,
                    operate_type = 0,
                    from_page_name = "未登录首页",
                    event_type = 2,
                    event_name = "e_o_home",
                    event_param = "e_btn",
                    event_custom = "btn_name",
                    event_custom_value = binding.tvBottomLogin.text.toString()
                )
                goToLogin()
            }
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first press shows a toast and stores the time, and a second press within 2000 ms
            // exits. Presses at 0 and 1500 ms exit, but at 0 and 2500 ms the toast appears again.
            // Returning true consumes the key, so default back handling never runs.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show()
                lastBackPressTime = System.currentTimeMillis()
            } else {
                ActivityStack.instance.exit(applicationContext)
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun goToLogin() {
        kv.encode("EventFrom", "未登录首页")
        val intent = Intent(this, LoginAty::class.java)
        // Without the agreement flag, LoginAty opens at once and OneKeyLogin keeps whatever value
        // was stored earlier.
        if (kv.decodeBool("AGREE_AGREEMENT", false)) {
            binding.llLoading.visibility = View.VISIBLE
            // While the loading view is visible, preLogin runs with a 3000 ms timeout. It stores
            // OneKeyLogin as 1 for code 7000 and 0 for any other code, and both outcomes open
            // LoginAty and finish this screen.
            if (JVerificationInterface.isInitSuccess() && JVerificationInterface.checkVerifyEnable(
                    this
                )
            ) {
                // 7000 means pre-login succeeded, so one-key login is available
                JVerificationInterface.preLogin(this, 3000) { code, content, json ->
                    if (code == 7000) {
                        kv.encode("OneKeyLogin", 1)
                        binding.llLoading.visibility = View.GONE
                        startActivity(intent)
                        finish()
                    } else {
                        kv.encode("OneKeyLogin", 0)
                        binding.llLoading.visibility = View.GONE
                        startActivity(intent)
                        finish()
                    }
                }
            } else {
                // If the SDK is not initialised or verification is not usable here, one-key login
                // is marked off without trying pre-login.
                kv.encode("OneKeyLogin", 0)
                binding.llLoading.visibility = View.GONE
                startActivity(intent)
                finish()
            }
        } else {
            startActivity(intent)
            finish()
        }
    }
}
