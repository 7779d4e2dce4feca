/*
 * Shows the failed-assessment result that AssessmentAty opens for data code "1". initData styles
 * the system bars, and clicks on the two registered views either close this screen or open
 * CustomerAty.
 */
package com.weldatix.sz.app.activities.lenders

import android.content.Intent
import android.view.View
import com.weldatix.sz.app.R2
import com.weldatix.sz.app.activities.mine.CustomerAty
import com.weldatix.sz.app.bases.BaseAty
import unnamed.LoanFailureBinding

class LoanFailureAty : BaseAty() {

    private lateinit var binding: LoanFailureBinding

    override fun initData() {
        com.gyf.immersionbar.ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R2.Color.white)
            .statusBarDarkFont(true).navigationBarColor(R2.Color.black33).init()
    }

    override fun createContentView(): View {
        binding = LoanFailureBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        binding.tvKnow.setOnClickListener(this)
        binding.llMark.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R2.Id.tv_know -> finish()
            // The mark row opens CustomerAty on top and leaves this screen in the back stack.
            R2.Id.ll_mark -> startActivity(Intent(this, CustomerAty::class.java))
        }
    }
}
