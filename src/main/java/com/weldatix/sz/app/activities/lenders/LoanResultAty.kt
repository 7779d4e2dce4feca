/*
 * Shows the result after a loan application is submitted. It reads the "money" and "term" extras
 * and displays them, adding "期" after the term. A loading indicator spins until the page is
 * destroyed. Back only closes the page, while the confirm button opens LoanQueryAty first and then
 * closes this page.
 */
package com.weldatix.sz.app.activities.lenders

import android.animation.ObjectAnimator
import android.content.Intent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import com.gyf.immersionbar.ImmersionBar
import com.weldatix.sz.app.R
import com.weldatix.sz.app.bases.BaseAty
import unnamed.ActivityLoanResultBinding

/**
 * 提交申请结果
 */
class LoanResultAty : BaseAty() {

    lateinit var binding: ActivityLoanResultBinding
    //旋转动画
    private var animator: ObjectAnimator? = null
    //放款金额、放款期数（显示）
    private var money = ""
    private var term = ""

    override fun createContentView(): View {
        binding = ActivityLoanResultBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Sets up the status-bar spacer, starts the endless 1000 ms rotation, and then fills the
     * amount and term from the launch intent.
     */
    override fun initData() {
        // The placeholder view is given the height returned by ImmersionBar.getStatusBarHeight(this), so the
        // content starts below the status bar.
        binding.statusBarView.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ImmersionBar.getStatusBarHeight(this))

        animator = ObjectAnimator.ofFloat(binding.ivRotate, "rotation", 360f)
        animator!!.run {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            interpolator = DecelerateInterpolator()
            start()
        }

        if (intent != null){
            // getStringExtra returns null for a missing extra. Kotlin's toString on null gives
            // "null", so a missing value shows as that text.
            money = intent.getStringExtra("money").toString()
            term = intent.getStringExtra("term").toString()
        }
        binding.tvMoney.setText(money)
        binding.tvTerm.setText(term+"期")
    }

    override fun initListener() {
        binding.llBack.setOnClickListener(this)
        binding.tvKnow.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_back -> {
                finish()
            }
            R.id.tv_know -> {
                // The query page is started before finish, so pressing back on it does not return
                // to this result page.
                startActivity(Intent(this, LoanQueryAty::class.java))
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (animator != null) {
            animator!!.cancel() //关闭动画
            animator = null
        }
    }

}
