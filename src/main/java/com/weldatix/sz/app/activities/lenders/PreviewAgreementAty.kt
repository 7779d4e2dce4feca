/*
 * Shows the agreements a user must read before a loan order is placed, then places that order.
 * initData starts a spinning loading icon and calls queryUserInfo; when that succeeds,
 * loadAgreements sends an encrypted module-config request and decrypts the reply. It builds the
 * shared protocols list, and each entry's link carries the user's details and today's date as
 * query parameters. AgreementAdapter shows that list as an accordion in which only the open row
 * hosts a live AgentWeb page, tracked in agentWebs so onDestroy can tear pages down. The confirm
 * button, or an empty agreement list, calls requestLoanOrder, which moves on to AssessmentAty on
 * success.
 */
package com.weldatix.sz.app.activities.lenders

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.BaseBean
import com.weldatix.sz.app.beans.ProtocolsBean
import com.weldatix.sz.app.beans.QueryUserInfoBean
import com.weldatix.sz.app.beans.RetainedCapitalBean
import com.weldatix.sz.app.beans.UserInfoBean
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.IAgentWebSettings
import com.just.agentweb.R
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import org.json.JSONObject
import unnamed.ActivityPreviewAgreementBinding
import unnamed.AppHelper
import unnamed.CipherUtils
import unnamed.GsonHolder
import unnamed.HttpCall
import unnamed.HttpCallback
import unnamed.HttpClient
import unnamed.ItemAgreementBinding
import unnamed.Logger
import unnamed.TipDialog

class PreviewAgreementAty : BaseAty() {
    /**
     * Read directly by AgreementAdapter by position, so it must be filled before the adapter is
     * attached; the open flag of each entry decides which row shows its web page.
     */
    val protocols = arrayListOf<ProtocolsBean>()
    /**
     * Shared by the confirm button and every agreement row, so a tap on either within 800 ms of a
     * tap on the other is also rejected.
     */
    private var lastClickTime = 0L
    private var animator: ObjectAnimator?=null
    /**
     * Every AgentWeb created in onBindViewHolder and not yet destroyed by a rebind; onDestroy ends
     * the lifecycle of each one left here.
     */
    private val agentWebs = arrayListOf<AgentWeb>()
    private lateinit var binding: ActivityPreviewAgreementBinding
    /**
     * Stores the time on every call, including rejected ones. For example, taps at 0, 500 and 1000
     * ms: the second is rejected (500 < 800) and so is the third, because it is measured against
     * 500 and not 0.
     */
    private fun isRapidClick(): Boolean {
        val currentTime: Long = System.currentTimeMillis()
        val isClick2Fast: Boolean = (currentTime - lastClickTime) < 800
        lastClickTime = currentTime
        return isClick2Fast
    }
    override fun initData() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(com.weldatix.sz.app.R.color.white)
            .statusBarDarkFont(true).navigationBarColor(com.weldatix.sz.app.R.color.black33).init()
        // Rotates the icon to 360 degrees once per 1000 ms and repeats forever; it is only stopped
        // in onDestroy.
        animator = ObjectAnimator.ofFloat(binding.loadingIcon, "rotation", 360f).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            interpolator = DecelerateInterpolator()
            start()
        }
        // Starts the chain queryUserInfo, then loadAgreements, then either the list or
        // requestLoanOrder.
        queryUserInfo()
    }

    override fun createContentView(): View {
        // binding is lateinit, so any access before this assignment throws
        // UninitializedPropertyAccessException.
        binding = ActivityPreviewAgreementBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        binding.backView.setOnClickListener(this)
        binding.sureView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Dispatches by resource id; only the ll_back and tv_sure ids are handled and any other
        // view is ignored.
        when (v?.id) {
            com.weldatix.sz.app.R.id.ll_back -> finish()
            com.weldatix.sz.app.R.id.tv_sure -> {
                // Keeps a double tap from sending two loan order requests.
                if (isRapidClick()) return
                requestLoanOrder()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        animator?.cancel()
        animator = null
        // Ends the lifecycle of each page still tracked, then empties the list so no AgentWeb
        // stays referenced.
        agentWebs.forEach { it.webLifeCycle.onDestroy() }
        agentWebs.clear()
    }

    private fun queryUserInfo() {
        // When warnIfProxy returns true, no request is sent.
        if (AppHelper.warnIfProxy(this)) return
        // On the success path the mask stays visible until loadAgreements receives its response.
        binding.loadingMask.visibility = View.VISIBLE
        HttpClient.get().url("https://www.lendingapp.example/api/user/selectUserInfo")
            .addHeader("Authorization", "Bearer ${kv.getString("TOKEN", "")}").build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("queryUserInfoError").e(e.toString())
                    binding.loadingMask.visibility = View.GONE
                }

                override fun onResponse(s: String?, id: Int) {
                    Logger.log(Log.DEBUG, s)
                    val queryUserInfoEntity = GsonHolder.gson().fromJson(s,QueryUserInfoBean::class.java)
                    // Status 1 is treated as success; any other status only shows the server
                    // message, if there is one.
                    when (queryUserInfoEntity.status) {
                        1-> {
                            val data = queryUserInfoEntity.data
                            loadAgreements(data!!)
                        }
                        else -> {
                            binding.loadingMask.visibility = View.GONE
                            val tipDialog = TipDialog(this@PreviewAgreementAty)
                            val msg = queryUserInfoEntity.msg
                            if (msg != null) {
                                tipDialog.show(msg, -1)
                            }
                            tipDialog.cancel()
                        }
                    }
                }
            })
    }

    private fun loadAgreements(userInfo:UserInfoBean) {
        if (AppHelper.warnIfProxy(this)) return
        // Request body; moduleKey selects which module configuration the server returns.
        val organJson = JSONObject().apply {
            put("client","android")
            put("source","1")
            put("userId",kv.getString("USER_ID", ""))
            put("channelId",kv.getString("USER_CHANNEL", ""))
            put("moduleKey","leaveCertification")
        }
        // Removes every backslash from the serialized JSON text before it is encrypted.
        val request = organJson.toString().replace("\\","")
        // The ciphertext is sent as the "data" form parameter, with a key built by
        // CipherUtils.encryptKey.
        val enData =  CipherUtils.encrypt(request, CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY))
        HttpClient.get().url("https://www.lendingapp.example/api/user/engine/selectModuleConfig")
            .addParams("data", enData).build().execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    binding.loadingMask.visibility = View.GONE
                    Logger.tag("formSwitchError").e(e.toString())
                }

                override fun onResponse(s: String?, id: Int) {
                    Logger.log(Log.DEBUG, s)
                    // Hidden before parsing, so every response, success or not, clears the mask.
                    binding.loadingMask.visibility = View.GONE
                    val enResponse = GsonHolder.gson().fromJson(s,BaseBean::class.java)
                    when (enResponse.status) {
                        1 -> {
                            val responseData = enResponse.data
                            // The data field holds ciphertext; its decrypted text is parsed as
                            // RetainedCapitalBean.
                            val deData = CipherUtils.decrypt(responseData, CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY))
                            Logger.log(Log.DEBUG, deData)
                            val dataEntity = GsonHolder.gson().fromJson(deData,RetainedCapitalBean::class.java)
                            // Cleared so that a repeated call does not add entries twice.
                            protocols.clear()
                            val components = dataEntity.components
                            if (components != null && components.size>0) {
                                for (i in components.indices) {
                                    // Only components keyed "agreementFK" add entries; if several
                                    // match, their attributes are appended in component order.
                                    if(components[i].componentKey == "agreementFK"){
                                        val component = components[i].componentAttributes
                                        if (component != null && component.size > 0) {
                                            val agreements = arrayListOf<ProtocolsBean>()
                                            for (ii in component.indices) {
                                                val agreement = ProtocolsBean()
                                                // String templates turn a null title or link into
                                                // the text "null", so agreements[i].link!! below
                                                // never throws.
                                                agreement.title = "${component[ii].title}"
                                                agreement.link = "${component[ii].link}"
                                                agreement.agreeType = component[ii].agreeType
                                                agreements.add(agreement)
                                            }
                                            if(agreements.size>0){
                                                for (i in agreements.indices) {
                                                    val protocolsBean = ProtocolsBean()
                                                    // The first agreement of each matching component
                                                    // starts open; with one matching component, exactly
                                                    // one row is open.
                                                    protocolsBean.open = i==0
                                                    protocolsBean.title = agreements[i].title
                                                    protocolsBean.agreeType = agreements[i].agreeType
                                                    val p = agreements[i].link!!
                                                    // Chooses the separator from the existing link. For
                                                    // p = "/doc" the result starts "/doc?name="; for p =
                                                    // "/doc?v=2" it starts "/doc?v=2&name=".
                                                    protocolsBean.link = if(p.contains("?")){
                                                        "$p&name=${userInfo.cnName}&idNumber=${userInfo.idNumberFull}&mobilePhone=${userInfo.mobilePhone}&userId=${userInfo.id}&date=${AppHelper.formatDate(System.currentTimeMillis(),"yyyy-MM-dd")}"
                                                    }else{
                                                        "$p?name=${userInfo.cnName}&idNumber=${userInfo.idNumberFull}&mobilePhone=${userInfo.mobilePhone}&userId=${userInfo.id}&date=${AppHelper.formatDate(System.currentTimeMillis(),"yyyy-MM-dd")}"
                                                    }
                                                    protocols.add(protocolsBean)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // The adapter is attached only when there is something to show; an
                            // empty list skips straight to the order request.
                            if (protocols.size>0) {
                                binding.agreementList.layoutManager = LinearLayoutManager(this@PreviewAgreementAty)
                                binding.agreementList.adapter = AgreementAdapter(this@PreviewAgreementAty)
                            } else {
                                //协议列表为空则直接借贷下单请求
                                requestLoanOrder()
                            }
                        }
                        else -> {
                            binding.loadingMask.visibility = View.GONE
                            val tipDialog = TipDialog(this@PreviewAgreementAty)
                            val msg = enResponse.msg
                            if (msg != null) {
                                tipDialog.show(msg, -1)
                            }
                            tipDialog.cancel()
                        }
                    }
                }
            })
    }

    /**
     * Accordion adapter over protocols: tapping a row makes it the only open one, and every bind
     * rebuilds the row's web page.
     */
    inner class AgreementAdapter(private val context: Context) : RecyclerView.Adapter<AgreementAdapter.AgreementViewHolder>() {
        inner class AgreementViewHolder(itemBinding: ItemAgreementBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            val rootLayout: LinearLayout = itemBinding.all
            val titleView: TextView = itemBinding.tv
            val arrowView: ImageView = itemBinding.iv
            val webContainer: LinearLayout = itemBinding.container
            /**
             * The AgentWeb currently inside webContainer, kept so a rebind of this recycled holder
             * can destroy it before building another.
             */
            var agentWeb: AgentWeb? = null
        }

        /**
         * One client of each kind is shared by all rows.
         */
        private val webViewClient = AgreementWebViewClient()
        private val webChromeClient = AgreementWebChromeClient()

        /**
         * Each override only calls super, so page loading and navigation behave as in the AgentWeb
         * base client.
         */
        inner class AgreementWebViewClient: WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onPageStarted(view: WebView?, s: String?, bitmap: Bitmap?) {
                super.onPageStarted(view, s, bitmap)
            }

            override fun onPageFinished(view: WebView?, s: String?) {
                super.onPageFinished(view, s)
            }
        }

        inner class AgreementWebChromeClient: WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }
        }

        /**
         * Used for every row; sets LOAD_NO_CACHE so the agreement page is never served from the
         * WebView cache, and leaves bindAgentWebSupport empty.
         */
        inner class AgreementWebSettings: AbsAgentWebSettings() {
            override fun bindAgentWebSupport(web: AgentWeb?) {}

            override fun toSetting(view: WebView?): IAgentWebSettings<*> {
                val settings = super.toSetting(view)
                settings.getWebSettings().cacheMode = WebSettings.LOAD_NO_CACHE
                return settings
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgreementViewHolder {
            return AgreementViewHolder(ItemAgreementBinding.inflate(LayoutInflater.from(context),parent,false))
        }

        /**
         * Each bind first destroys any page the recycled holder still hosts and empties the
         * container, then builds a new page only when the row is open.
         */
        override fun onBindViewHolder(holder: AgreementViewHolder, position: Int) {
            holder.titleView.text = protocols[position].title
            holder.agentWeb?.let {
                it.webLifeCycle.onDestroy()
                // Removed from agentWebs as well, so onDestroy does not destroy it a second time.
                agentWebs.remove(it)
            }
            holder.agentWeb = null
            holder.webContainer.removeAllViews()
            // open is compared with true, so a null flag is treated as closed.
            if (protocols[position].open == true) {
                holder.arrowView.setImageResource(com.weldatix.sz.app.R.mipmap.iv_arrow_black_down)
                holder.webContainer.visibility = View.VISIBLE
                // The AgentWeb disk cache is cleared before each open row loads its link.
                AgentWebConfig.clearDiskCache(context)
                // The indicator has a transparent colour and zero height, load failures show
                // agentweb_error_page, and links that open other apps ask the user first.
                val webCreator = AgentWeb.with(this@PreviewAgreementAty)
                    .setAgentWebParent(holder.webContainer, -1, LinearLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator(Color.parseColor("#00000000"),0)
                    .setWebViewClient(webViewClient)
                    .setWebChromeClient(webChromeClient)
                    .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)    // 开启严格模式
                    .setMainFrameErrorView(R.layout.agentweb_error_page, -1)//加载失败的时候显示页面
                    .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                    .interceptUnkownUrl()
                    .setAgentWebWebSettings(AgreementWebSettings())
                    .createAgentWeb()
                    .ready()
                    .go(protocols[position].link)
                // These settings are applied to the WebView after go() has already started loading
                // the link.
                webCreator.agentWebSettings.webSettings.javaScriptEnabled = true
                webCreator.agentWebSettings.webSettings.useWideViewPort = true//适应屏幕
                webCreator.agentWebSettings.webSettings.loadWithOverviewMode = true//适应屏幕
                webCreator.webCreator.webView.overScrollMode = View.OVER_SCROLL_NEVER
                // Stored both on the holder and in agentWebs so that a rebind or onDestroy can end
                // its lifecycle.
                holder.agentWeb = webCreator
                agentWebs.add(webCreator)
            } else {
                holder.arrowView.setImageResource(com.weldatix.sz.app.R.mipmap.iv_arrow_black_right)
                holder.webContainer.visibility = View.GONE
            }
            // Closes every row, opens this one and refreshes the whole list. The previously open
            // row loses its page and this row builds a new one, using the position captured at
            // bind time.
            holder.rootLayout.setOnClickListener {
                if (isRapidClick()) return@setOnClickListener
                val size = protocols.size
                for (i in 0 until size) {
                    protocols[i].open = false
                }
                protocols[position].open = true
                this@AgreementAdapter.notifyDataSetChanged()
            }
        }

        /**
         * Returns 0 while protocols is empty.
         */
        override fun getItemCount(): Int = protocols.size
    }

    /**
     * Called by the confirm button or by loadAgreements when no agreements were found.
     */
    private fun requestLoanOrder() {
        if (AppHelper.warnIfProxy(this)) return
        binding.loadingMask.visibility = View.VISIBLE
        // Unlike loadAgreements, this body is sent as plain JSON text together with the bearer
        // token header.
        val json = JSONObject().apply {
            put("clientType",2)
        }
        HttpClient.get().url("https://www.lendingapp.example/api/user/newLoanOrder").addHeader("Authorization", "Bearer ${kv.getString("TOKEN", "")}")
            .addParams("data", json.toString())
            .build().execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("loanOrderError").e(e.toString())
                    binding.loadingMask.visibility = View.GONE
                }

                override fun onResponse(s: String?, id: Int) {
                    Logger.log(Log.DEBUG, s)
                    binding.loadingMask.visibility = View.GONE
                    val basicBindCard = GsonHolder.gson().fromJson(s,BaseBean::class.java)
                    when (basicBindCard.status) {
                        1-> {
                            // On success it opens AssessmentAty and finishes, so Back does not
                            // return to this screen.
                            startActivity(Intent(this@PreviewAgreementAty,AssessmentAty::class.java))
                            finish()
                        }
                        else -> {
                            // A failed status leaves the user on this screen with the server
                            // message, if any.
                            val tipDialog = TipDialog(this@PreviewAgreementAty)
                            val msg = basicBindCard.msg
                            if (msg != null) {
                                tipDialog.show(msg, -1)
                            }
                            tipDialog.cancel()
                        }
                    }
                }
            })
    }
}
