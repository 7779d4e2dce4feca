package com.weldatix.sz.app.activities

import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.weldatix.sz.app.R2
import com.weldatix.sz.app.bases.BaseAty
import unnamed.LinkBinding
import unnamed.LoanFlowController

/**
 * Shows the page given in the "url" extra. The H5 loan form calls back into the app through the
 * JavaScript object "android", a LoanFlowController bound to this screen. Back steps back in the
 * page history first, then closes the screen.
 */
class LinkAty : BaseAty() {

    private lateinit var binding: LinkBinding
    private var agentWeb: AgentWeb? = null

    override fun createContentView(): View {
        binding = LinkBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R2.Color.white)
            .statusBarDarkFont(true).navigationBarColor(R2.Color.black33).init()
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(binding.container, -1, LinearLayout.LayoutParams(-1, -1))
            .useDefaultIndicator(Color.parseColor("#0335AD"), 2)
            .createAgentWeb()
            .ready()
            .go(intent.getStringExtra("url"))
        agentWeb!!.jsInterfaceHolder.addJavaObject("android", LoanFlowController(this, kv))
    }

    override fun initListener() {
        binding.llBack.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R2.Id.ll_back -> if (!agentWeb!!.back()) finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && agentWeb!!.back()) return true
        return super.onKeyDown(keyCode, event)
    }
}
