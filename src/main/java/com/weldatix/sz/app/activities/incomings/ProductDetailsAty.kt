/*
 * Shows one loan product's details and takes the user from reading its agreements to sending an
 * application. Opening the page starts a chain of requests: user info, then product details, then
 * an encrypted page configuration, then the agreement list. Each step starts only from the
 * previous step's success handler. So the fields filled early (name, ID number, company data,
 * platform and page types) are set by the time agreement links and signing rules are built. All
 * agreement entries go into the shared protocols list, which the expandable web-view adapter, the
 * agreement upload and the signing request all read. Pressing apply runs an identity check, a
 * signature-flag query, optional signing through a series of dialogs, and then the application
 * request; its reply decides whether the page navigates away or turns its button into a contract
 * action.
 */
package com.weldatix.sz.app.activities.incomings

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.webkit.WebSettings
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.weldatix.sz.app.R2
import com.weldatix.sz.app.activities.LinkAty
import com.weldatix.sz.app.activities.LoginAty
import com.weldatix.sz.app.activities.mine.UserAgreementAty
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.BaseBean
import com.weldatix.sz.app.beans.ESignUrlBean
import com.weldatix.sz.app.beans.IncomingProtocolBean
import com.weldatix.sz.app.beans.ProductDetailsBean
import com.weldatix.sz.app.beans.ProductDetailsRenderBean
import com.weldatix.sz.app.beans.ProductsAgreementsBean
import com.weldatix.sz.app.beans.ProtocolsBean
import com.weldatix.sz.app.beans.QueryUserInfoBean
import com.weldatix.sz.app.vos.ProductIdVo
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.R
import org.json.JSONObject
import unnamed.AccountManager
import unnamed.ItemAgreementBinding
import unnamed.AppHelper
import unnamed.ApiConfig
import unnamed.CipherUtils
import unnamed.DialogNoticeBinding
import unnamed.EventTracker
import unnamed.GsonHolder
import unnamed.HttpCall
import unnamed.HttpCallback
import unnamed.HttpClient
import unnamed.ImageLoader
import unnamed.SigningDialogBinding
import unnamed.Logger
import unnamed.MediaTypes
import unnamed.ProtocolChromeClient
import unnamed.ProductDetailsBinding
import unnamed.ProtocolWebSettings
import unnamed.ProtocolWebViewClient
import unnamed.SignAuthDialogBinding
import unnamed.TipDialog

/**
 * ClassName:ProductDetailsAty
 * Description:产品详情页面
 */
class ProductDetailsAty:BaseAty() {
    
    /**
     * View binding inflated in createContentView. initData and every callback reach views through
     * it, so it must be set before initData runs or the lateinit access throws.
     */
    private lateinit var binding: ProductDetailsBinding
    /**
     * Endless rotation on the loading icon. It is started in initData, then cancelled and dropped
     * in onDestroy.
     */
    private var rotateAnimator: ObjectAnimator? = null
    /**
     * Platform id from the launching intent. It is sent as platformId or id in every product
     * request and is passed as the tracking value.
     */
    private var productId: String? = ""
    /**
     * Intent flag, default true. When it is false, loadAgreements skips the agreement request and
     * goes straight to the contract button.
     */
    private var showAgreements: Boolean? = true
    /**
     * Passed unchanged as node in the application request; it is -1 when the intent carries none.
     */
    private var node: Int? = -1
    /**
     * Filled by loadUserInfo before loadProductDetails starts. buildProtocols and
     * signElectronicContract run later in the chain, so they can put the user's name into links
     * and signing rules.
     */
    private var userName: String? = ""
    /**
     * Full ID number from user info. It is appended to type 6 and 8 agreement links and sent as
     * the idNumber signing rule.
     */
    private var idNumber: String? = ""
    /**
     * Platform type from product details. Values 1 or 2 select the offlineProduct component and
     * end a successful application on the agency result page; 5 picks a component by pageType.
     */
    private var platformType: Int? = 0
    /**
     * When this is 6, a link returned by the application request gets the token and platformId
     * appended before it is opened.
     */
    private var viewType: Int? = 0
    /**
     * Only read when platformType is 5. Values 1, 2 or 3 pick the onlineCarProduct component; any
     * other value, including null, picks preProduct.
     */
    private var pageType: Int? = 0
    /**
     * The company fields are set from product details. They go into type 6 agreement names and
     * links, the signing rules and the authorization dialog text.
     */
    private var companyName: String? = ""
    private var companyPhone: String? = ""
    private var contactName: String? = ""
    private var companyAddress: String? = ""
    private var url: String? = ""
    /**
     * Agreements for this page, in display order. buildProtocols appends the config-derived
     * entries first, then loadAgreements appends the server entries, with no de-duplication. The
     * adapter, submitUserAgreements and signElectronicContract all read this list.
     */
    private val protocols = mutableListOf<ProtocolsBean>()
    /**
     * Time of the last click seen by isDoubleClick. It is updated even when that click is
     * rejected.
     */
    private var lastClickTime: Long = 0
    /**
     * Current signing progress dialog. checkSignFlag replaces it with a new, shown instance;
     * signElectronicContract's callbacks dismiss it.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Stores this page as the companion instance, styles the status bar, reads the intent extras
     * and starts the load chain with loadUserInfo. All later requests follow from that call's
     * success handler.
     */
    override fun initData() {
        instance = this
        // 初始化沉浸式
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R2.Color.blue).statusBarDarkFont(false).init()
        // 普通loading
        rotateAnimator = ObjectAnimator.ofFloat(binding.ivLoading, "rotation", 360f).apply {
            duration = 1000L
            repeatCount = ObjectAnimator.INFINITE
            interpolator = DecelerateInterpolator()
            start()
        }
        // Defaults are showAgreements true and node -1 when the extras are absent. productId
        // becomes null if its extra is missing.
        if (intent != null) {
            productId = intent.getStringExtra("productId")
            showAgreements = intent.getBooleanExtra("showAgreements",true)
            node = intent.getIntExtra("node",-1)
        }
        binding.rvAgreements.layoutManager = LinearLayoutManager(this)
        // This dialog is created but not shown, so its onCreate, which starts signing, does not
        // run here. checkSignFlag later replaces it with a shown instance.
        loadingDialog = LoadingDialog(this)
        // This comes after the setup steps because its success chain fills the user, product and
        // agreement fields that the rest of the page relies on.
        loadUserInfo()

        EventTracker.track(
            context = this@ProductDetailsAty,
            kv = kv,
            operate_type = 1,
            from_page_name = "产品详情页",
            event_type = 1,
            event_name = "e_o_plat",
            event_param = "e_page",
            event_custom = "plat_name",
            event_custom_value = productId
        )
    }

    /**
     * Inflates the view binding and hands its root to the base class as the page content.
     */
    override fun createContentView(): View {
            binding = ProductDetailsBinding.inflate(layoutInflater)
            return binding.root
        }

    /**
     * All three buttons go through onClick. loadContractButton later replaces tvApplyNow's
     * listener, so that route lasts only until the contract button appears.
     */
    override fun initListener() {
        binding.llBack.setOnClickListener(this)
        binding.tvApplyNow.setOnClickListener(this)
        binding.tvOther.setOnClickListener(this)
    }

    /**
     * Back records the source page and closes. Apply and the other-products button are guarded by
     * isDoubleClick.
     */
    override fun onClick(view: View?) {
        when(view?.id){
            R2.Id.ll_back->{
                EventTracker.track(
                    context = this@ProductDetailsAty,
                    kv = kv,
                    operate_type = 1,
                    from_page_name = "产品详情页",
                    event_type = 2,
                    event_name = "e_o_plat",
                    event_param = "e_btn",
                    event_custom = "btn_name",
                    event_custom_value = "返回按钮",
                    appendCustomKeyValue = "plat_name",
                    appendCustomValue = productId
                )
                // Stores this page as the EventFrom origin before finishing; the same marker is
                // set before the other navigations out of this page.
                kv.encode("EventFrom","产品详情页")
                finish()
            }
            R2.Id.tv_applyNow->{
                if (!isDoubleClick()) {
                    EventTracker.track(
                        context = this@ProductDetailsAty,
                        kv = kv,
                        operate_type = 1,
                        from_page_name = "产品详情页",
                        event_type = 2,
                        event_name = "e_o_plat",
                        event_param = "e_btn",
                        event_custom = "btn_name",
                        event_custom_value = binding.tvApplyNow.text.toString(),
                        appendCustomKeyValue = "plat_name",
                        appendCustomValue = productId
                    )
                    // Only the initial label starts the identity-check chain. With any other label
                    // the click is only tracked.
                    if (binding.tvApplyNow.text.toString() == "同意协议，立即申请"){
                        checkThreeElements()
                    }
                }
            }
            R2.Id.tv_other->{
                if (!isDoubleClick()) {
                    // Opens the recommendation page without finishing this one.
                    startActivity(Intent(this@ProductDetailsAty,
                        PreferredRecommendationAty::class.java))
                }
            }
        }
    }

    /**
     * 点击保护法并判断两次点击间隔
     */
    private fun isDoubleClick():Boolean{
        val currentTime = System.currentTimeMillis()
        // Example: clicks at 1000, 1500 and 2100 ms. The second comes 500 ms after the first and
        // the third 600 ms after the second, so both are rejected, even though the third is 1100
        // ms after the accepted one, because every click resets the timestamp. The first click
        // ever compares against 0, so it always passes.
        val isDoubleClick = (currentTime - lastClickTime) < 800
        lastClickTime = currentTime
        return isDoubleClick
    }

    /**
     * 是否电子签
     */
    private fun checkSignFlag(){
        // When warnIfProxy returns true, the request is abandoned. The same guard opens every
        // network method here.
        if (AppHelper.warnIfProxy(this)) return
        // Asks whether this product needs an electronic signature. It is only called after
        // checkThreeElements succeeds.
        HttpClient.get().url("https://www.app.example/api/user/multiPush/querySignFlag")
            .addHeader("Authorization","Bearer ${kv.decodeString("TOKEN","")}")
            .build()
            .execute(object :HttpCallback(){
                // Errors are only logged. The user gets no dialog and can tap apply again.
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("isElectronicSignatureError").e(e.toString())
                }
                override fun onResponse(response: String, id: Int) {
                    Logger.log(Log.DEBUG,response)
                    val queryModel = GsonHolder.gson().fromJson(response, BaseBean::class.java)
                    if (queryModel.status == 1){
                        // "1" means signing is needed. Showing the new LoadingDialog runs its
                        // onCreate, which calls signElectronicContract, and the application is
                        // sent later from SignAuthDialog. Any other data applies at once; a status
                        // other than 1 does nothing.
                        if (queryModel.data == "1"){
                            loadingDialog = LoadingDialog(this@ProductDetailsAty).apply { show() }
                        }else{
                            applyOfflineProduct()
                        }
                    }
                }

            })
    }

    /**
     * 申请
     */
    private fun applyOfflineProduct(){
        // Sends the application. It is reached either straight from checkSignFlag or from
        // SignAuthDialog's sign button after signing.
        if (AppHelper.warnIfProxy(this)) return
        binding.loadingView.visibility = View.VISIBLE
        // Request body: appType 2, the product id as platformId, flag 1 and the node from the
        // intent. It is sent as a JSON string in the data form parameter.
        val productIdJson = JSONObject()
        productIdJson.put("appType", 2)
        productIdJson.put("platformId", productId)
        productIdJson.put("flag",1)
        productIdJson.put("node",node)
        HttpClient.post().url("https://www.app.example/api/user/insertOrderMatch")
            .addHeader("Authorization","Bearer ${kv.decodeString("TOKEN","")}")
            .addParams("data",productIdJson.toString())
            .build()
            .execute(object :HttpCallback(){
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("offlineProductApplicationError").e(e.toString())
                    binding.loadingView.visibility = View.GONE
                }
                override fun onResponse(response: String, id: Int) {
                    Logger.log(Log.DEBUG,response)
                    binding.loadingView.visibility = View.GONE
                    val applicationModel = GsonHolder.gson().fromJson(response, BaseBean::class.java)
                    when(applicationModel.status){
                        // These statuses are handled as an expired login, as in
                        // loadProductDetails: the stored login is cleared and the login page
                        // replaces the whole task.
                        11,12,13->{
                            kv.encode("EventFrom","产品详情页")
                            AccountManager.clearLogin(kv)
                            startActivity(Intent(this@ProductDetailsAty,LoginAty::class.java).apply {
                                putExtra("myFrom","产品详情页token认证失效")
                                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            })
                        }
                        1 -> {
                            // The agreement upload is fired before any navigation and nothing here
                            // waits for its reply.
                            if (protocols.size>0){ submitUserAgreements() }
                            // For platform types 1 and 2, the returned data is ignored and the
                            // agency result page opens instead.
                            if (platformType == 1|| platformType == 2){
                                startActivity(Intent(this@ProductDetailsAty,AgencyApplicationResultAty::class.java).apply {
                                    putExtra("productId",productId)
                                })
                                finish()
                                return
                            }
                            // data counts as a link only when it is non-empty and is neither the
                            // two-quote-mark text nor the text null. Anything else falls through
                            // to the success tip.
                            if (!applicationModel.data.isNullOrEmpty() && applicationModel.data != "\"\"" && applicationModel.data != "null"){
                                kv.encode("EventFrom","产品详情页")
                                startActivity(Intent(this@ProductDetailsAty,LinkAty::class.java).apply {
                                    if (viewType == 6){
                                        // The separator depends on whether the link already has a
                                        // query: x becomes x?token=…, while x?a=1 becomes
                                        // x?a=1&token=…. platformId always follows with &.
                                        if (applicationModel.data.toString().contains("?")){
                                            putExtra("url","${applicationModel.data}&token="+
                                                    kv.decodeString("TOKEN","")+"&platformId="+ productId)
                                        }else{
                                            putExtra("url","${applicationModel.data}?token="+
                                                    kv.decodeString("TOKEN","")+"&platformId="+ productId)
                                        }
                                    }else{
                                        putExtra("url",applicationModel.data)
                                    }
                                    putExtra("myFrom","ProductDetailsAty")
                                })
                                finish()
                            }else{
                                // With no link, the page stays open and loadContractButton turns
                                // the apply button into a contract action.
                                val commonDialog = TipDialog(this@ProductDetailsAty)
                                commonDialog.show("申请成功",-1)
                                commonDialog.cancel()
                                loadContractButton()
                            }
                        }
                        else->{
                            // Any other status shows the server message, if one was sent.
                            val commonDialog = TipDialog(this@ProductDetailsAty)
                            if (applicationModel.msg!= null) commonDialog.show(applicationModel.msg!!,-1)
                            commonDialog.cancel()
                        }
                    }
                }

            })
    }

    /**
     * 申请同意的协议
     */
    private fun submitUserAgreements(){
        // Uploads every entry in protocols as an agreement the user accepted. It is called from
        // the application success branch, and only when the list is non-empty.
        if (AppHelper.warnIfProxy(this)) return
        val agreements = IncomingProtocolBean()
        val protocolModels = arrayListOf<IncomingProtocolBean.IncomingProtocolModel>()
        for (i in protocols.indices){
            val protocol = IncomingProtocolBean.IncomingProtocolModel().apply {
                // Each entry carries the stored user id, the agreement link as content, its name
                // as title, and this page's product id.
                userId = kv.decodeString("USER_ID","").toString()
                content = protocols[i].link
                title = protocols[i].name
                // A null agreeType is sent as type "8".
                type = protocols[i].agreeType?.toString() ?: "8"
                productId = this@ProductDetailsAty.productId
            }
            protocolModels.add(protocol)
        }
        agreements.voList = protocolModels
        // Unlike the other requests here, this is sent as a JSON body rather than a form
        // parameter. The reply goes to IncomingProtocolCallback.
        HttpClient.postString().url("https://www.app.example/api/user/App/add/userAgreement")
            .addHeader("Authorization","Bearer ${kv.decodeString("TOKEN","")}")
            .content(Gson().toJson(agreements))
            .mediaType(MediaTypes.parse("application/json; charset=utf-8"))
            .build()
            .execute(IncomingProtocolCallback())
    }

    /**
     * 加载合同下载按钮
     */
    private fun loadContractButton(){
        // Asks for this product's signed contract and turns the apply button into a contract
        // action. It is reached when showAgreements is false or after an application that returns
        // no link.
        if (AppHelper.warnIfProxy(this)) return
        binding.loadingView.visibility = View.VISIBLE
        val platformVo = ProductIdVo().apply {
            platformId = productId
        }
        HttpClient.post().url("https://www.app.example/api/user/bestSign/signDown")
            .addHeader("Authorization","Bearer ${kv.decodeString("TOKEN","")}")
            .addParams("data",Gson().toJson(platformVo))
            .build()
            .execute(object :HttpCallback(){
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("eSignFileDownloadError").e(e.toString())
                    binding.loadingView.visibility = View.GONE
                }
                override fun onResponse(response: String, id: Int) {
                    Logger.log(Log.DEBUG,response)
                    binding.loadingView.visibility = View.GONE
                    val resultModel = GsonHolder.gson().fromJson(response, BaseBean::class.java)
                    // The agreement list is hidden in both branches, and the button gets the blue
                    // background.
                    binding.rvAgreements.visibility = View.GONE
                    binding.tvApplyNow.background = resources.getDrawable(R2.Drawable.shape_blue_bac5)
                    //下载合同状态
                    when(resultModel.status != 1 || resultModel.data.isNullOrEmpty()){
                        true->{
                            binding.tvApplyNow.text = "查看协议"
                            // Setting a new click listener removes the onClick route for this
                            // button, so the double-click guard no longer applies to it.
                            binding.tvApplyNow.setOnClickListener {
                                EventTracker.track(
                                    context = this@ProductDetailsAty,
                                    kv = kv,
                                    operate_type = 1,
                                    from_page_name = "",
                                    event_type = 2,
                                    event_name = "e_o_plat",
                                    event_param = "e_btn",
                                    event_custom = "btn_name",
                                    event_custom_value = binding.tvApplyNow.text.toString(),
                                    appendCustomKeyValue = "plat_name",
                                    appendCustomValue = productId
                                )
                                kv.encode("EventFrom","产品详情页")
                                startActivity(Intent(this@ProductDetailsAty,UserAgreementAty::class.java).apply {
                                    putExtra("where","MineFragment")
                                })
                            }
                        }
                        else->{
                            binding.tvApplyNow.text = "下载合同"
                            binding.tvApplyNow.setOnClickListener {
                                EventTracker.track(
                                    context = this@ProductDetailsAty,
                                    kv = kv,
                                    operate_type = 1,
                                    from_page_name = "",
                                    event_type = 2,
                                    event_name = "e_o_plat",
                                    event_param = "e_btn",
                                    event_custom = "btn_name",
                                    event_custom_value = binding.tvApplyNow.text.toString(),
                                    appendCustomKeyValue = "plat_name",
                                    appendCustomValue = productId
                                )
                                // Hands the address to whatever app handles ACTION_VIEW for it.
                                // startActivity throws ActivityNotFoundException if no app does.
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.data = Uri.parse(resultModel.data)
                                startActivity(intent)
                            }
                        }
                    }
                }
            })
    }

    /**
     * 产品详情
     */
    private fun loadProductDetails(){
        // Second step of the load chain, started from loadUserInfo's success. It loads the product
        // and fills the header views.
        if (AppHelper.warnIfProxy(this)) return
        val productIdJson = JSONObject()
        productIdJson.put("id", productId)
        HttpClient.post().url("https://www.app.example/api/user/selectPlatformById")
            .addHeader("Authorization","Bearer ${kv.decodeString("TOKEN","")}")
            .addParams("data",productIdJson.toString())
            .build()
            .execute(object :HttpCallback(){
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("productDetailsError").e(e.toString())
                    binding.loadingView.visibility = View.GONE
                }
                override fun onResponse(response: String, id: Int) {
                    Logger.log(Log.DEBUG,response)
                    val productDetailsModel = GsonHolder.gson().fromJson(response, ProductDetailsBean::class.java)
                    when(productDetailsModel.status){
                        // Expired-login statuses: shows a tip, clears the login and restarts the
                        // task at the login page.
                        11,12,13->{
                            kv.encode("EventFrom","产品详情页")
                            val commonDialog = TipDialog(this@ProductDetailsAty)
                            commonDialog.show("登录信息过期，请重新登录",-1)
                            commonDialog.cancel()
                            AccountManager.clearLogin(kv)
                            startActivity(Intent(this@ProductDetailsAty,LoginAty::class.java).apply {
                                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            })
                        }
                        1 -> {
                            // These fields must be set before loadPageConfig, which runs at the
                            // end of this branch and uses them to choose components and build
                            // agreement links.
                            platformType = productDetailsModel.data?.nPlatDataBO?.platformType
                            viewType = productDetailsModel.data?.nPlatViewCfgBO?.viewType
                            pageType = productDetailsModel.data?.nPlatViewCfgBO?.pageType
                            companyName = productDetailsModel.data?.nPlatViewCfgBO?.companyName
                            companyPhone = productDetailsModel.data?.nPlatViewCfgBO?.contactInfo
                            contactName = productDetailsModel.data?.nPlatViewCfgBO?.contactName
                            companyAddress = productDetailsModel.data?.nPlatViewCfgBO?.companyAddress
                            url = productDetailsModel.data?.nPlatViewCfgBO?.url
                            // The logo path is appended to the image base address. ImageLoader's
                            // other arguments are passed as they stand.
                            val logo = ApiConfig.imageBaseUrl()+ productDetailsModel.data?.nPlatViewCfgBO?.logo
                            ImageLoader.load(this@ProductDetailsAty, logo, -1, 5, binding.ivLogo)
                            val productName = productDetailsModel.data?.nPlatDataBO?.name
                            binding.tvProductName.text = productName
                            binding.tvCompanyName.text = "公司名称："+companyName
                            binding.tvCompanyAddress.text = "公司地址："+companyAddress
                            val quotaMin = productDetailsModel.data?.nPlatViewCfgBO?.quotaMin
                            val quotaMax = productDetailsModel.data?.nPlatViewCfgBO?.quotaMax
                            // Example: quotaMin 5 and quotaMax 20 give 5万-20万.
                            binding.tvQuota.text = "$quotaMin"+"万-$quotaMax"+"万"
                            val yearRate = productDetailsModel.data?.nPlatViewCfgBO?.yearRateLow
                            binding.tvYearRate.text = yearRate
                            // monthIds is a comma-separated list. A single entry is shown as it
                            // is, several are shown as a min-max range, and a missing or empty
                            // list shows 12.
                            if (!productDetailsModel.data?.nPlatViewCfgBO?.monthIds.isNullOrEmpty()){
                                val months = productDetailsModel.data?.nPlatViewCfgBO?.monthIds!!
                                    .split(",")
                                // Example: "12" shows 12, while "3,12,6" parses to 3, 12 and 6 and
                                // shows 3-12. With several entries, each must parse as an integer,
                                // since toInt throws otherwise.
                                if (months.size == 1){
                                    binding.tvMonths.text = months[0]
                                }else{
                                    val tempList = mutableListOf<Int>()
                                    for (i in months.indices){
                                        tempList.add(months[i].toInt())
                                    }
                                    val min = tempList.minOrNull()
                                    val max = tempList.maxOrNull()
                                    binding.tvMonths.text = "$min-$max"
                                }
                            }else{
                                binding.tvMonths.text = "12"
                            }
                            val remaining = productDetailsModel.data?.nPlatViewCfgBO?.applyCurrent
                            // applyCurrent is shown as the number of places left.
                            binding.tvRemaining.text = "仅剩$remaining"+"个名额"
                            // The loading view stays visible here; loadPageConfig hides it when
                            // its reply arrives.
                            loadPageConfig()
                        }
                        else->{
                            // Any other status ends the chain here, so neither the page config nor
                            // the agreements are loaded.
                            binding.loadingView.visibility = View.GONE
                            val commonDialog = TipDialog(this@ProductDetailsAty)
                            commonDialog.show(productDetailsModel.msg,-1)
                            commonDialog.cancel()
                        }
                    }
                }
            })
    }

    /**
     * 加载产品详情页面协议
     */
    private fun loadAgreements(){
        // With agreements hidden, the contract button is loaded directly and no agreement request
        // is made.
        if (showAgreements == false){
            loadContractButton()
            return
        }
        // Last step of the load chain. It is started from loadPageConfig's success branch.
        if (AppHelper.warnIfProxy(this)) return
        val productIdJson = JSONObject()
        productIdJson.put("platformId", productId)
        HttpClient.post().url("https://www.app.example/api/user/selectAgreementByPlatId")
            .addHeader("Authorization","Bearer ${kv.decodeString("TOKEN","")}")
            .addParams("data",productIdJson.toString())
            .build()
            .execute(object :HttpCallback(){
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    // A failed request is only logged. Only the config-derived entries, if any,
                    // stay in protocols, and the list view keeps its initial visibility.
                    Logger.tag("productsAgreementsError").e(e.toString())
                }
                override fun onResponse(response: String, id: Int) {
                    Logger.log(Log.DEBUG,response)
                    val agreementsModel = GsonHolder.gson().fromJson(response, ProductsAgreementsBean::class.java)
                    if (agreementsModel.status == 1){
                        if (agreementsModel.data!=null && agreementsModel.data!!.size>0){
                            // Server agreements are appended after any config-derived ones added
                            // by buildProtocols. Their links are used without added parameters.
                            for (i in 0 until agreementsModel.data!!.size){
                                val protocol = ProtocolsBean().apply {
                                    name = agreementsModel.data!![i].title
                                    link = agreementsModel.data!![i].link
                                    agreeType = agreementsModel.data!![i].agreeType
                                }
                                protocols.add(protocol)
                            }
                        }
                        // The adapter is attached only when there is something to show. It reads
                        // protocols directly rather than a copy.
                        if (protocols.size > 0){
                            binding.rvAgreements.visibility = View.VISIBLE
                            binding.rvAgreements.adapter = AgreementAdapter(this@ProductDetailsAty)
                        }else{
                            binding.rvAgreements.visibility = View.GONE
                        }
                    }
                }
            })
    }

    /**
     * 用户信息三要素
     */
    private fun checkThreeElements(){
        // First step after apply: checks the user's three identity elements. Only data "1" with
        // status 1 goes on to checkSignFlag; every other reply shows ErrorDialog.
        if (AppHelper.warnIfProxy(this)) return
        HttpClient.post().url("https://www.app.example/api/user/bestSign/threeElements")
            .addHeader("Authorization","Bearer ${kv.decodeString("TOKEN","")}")
            .build()
            .execute(object :HttpCallback(){
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    // A network error is only logged; no dialog is shown.
                    Logger.tag("queryThreeElementsError").e(e.toString())
                }

                override fun onResponse(response: String, id: Int) {
                    Logger.log(Log.DEBUG,response)
                    val queryThreeModel = GsonHolder.gson().fromJson(response, BaseBean::class.java)
                    if (queryThreeModel.status == 1){
                        //true：三要素都通过
                        if (queryThreeModel.data == "1"){
                            checkSignFlag()
                        }else{
                            ErrorDialog(this@ProductDetailsAty).show()
                        }
                    }else{
                        //失败
                        ErrorDialog(this@ProductDetailsAty).show()
                    }
                }
            })
    }

    /**
     * 查看用户信息
     */
    private fun loadUserInfo(){
        if (AppHelper.warnIfProxy(this)) return
        // Head of the load chain. The loading view it shows stays visible through the later steps
        // until loadPageConfig's reply or a failure hides it.
        binding.loadingView.visibility = View.VISIBLE
        HttpClient.post().url("https://www.app.example/api/user/selectUserInfo")
            .addHeader("Authorization","Bearer ${kv.decodeString("TOKEN","")}")
            .build()
            .execute(object :HttpCallback(){
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("queryUserInfoError").e(e.toString())
                    binding.loadingView.visibility = View.GONE
                }
                override fun onResponse(response: String, id: Int) {
                    Logger.log(Log.DEBUG,response)
                    val queryUserInfoModel = GsonHolder.gson().fromJson(response, QueryUserInfoBean::class.java)
                    if (queryUserInfoModel.status == 1){
                        // The name and full ID number are kept for the agreement links and signing
                        // rules built later in the chain.
                        userName = queryUserInfoModel.data?.cnName
                        idNumber = queryUserInfoModel.data?.idNumberFull
                        loadProductDetails()
                    }else{
                        // Failure ends the chain. The message dialog appears only when the server
                        // sent a message.
                        binding.loadingView.visibility = View.GONE
                        val commonDialog = TipDialog(this@ProductDetailsAty)
                        if (queryUserInfoModel.msg != null) commonDialog.show(queryUserInfoModel.msg!!,-1)
                        commonDialog.cancel()
                    }
                }
            })
    }
    
    /**
     * 加载页面组件配置
     */
    private fun loadPageConfig(){
        // Fetches the server-driven component config for this page. The request body is encrypted
        // and carries no Authorization header.
        if (AppHelper.warnIfProxy(this)) return
        val json = JSONObject()
        // Body fields: client android, source 1, the stored user and channel ids, and the module
        // key for the normal product details page.
        json.put("client","android")
        json.put("source","1")
        json.put("userId", kv.decodeString("USER_ID",""))
        json.put("channelId", kv.decodeString("USER_CHANNEL",""))
        json.put("moduleKey","normalProductDetails")
        // org.json writes forward slashes as \/. Removing every backslash turns them back into /,
        // so the encrypted text carries plain slashes.
        val finalJson = json.toString().replace("\\","")
        // The JSON is encrypted with a key derived by CipherUtils. The reply's data field is
        // decrypted with a separate derived key before parsing.
        val data = CipherUtils.encrypt(finalJson,CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY))
        HttpClient.post().url("https://www.app.example/api/user/engine/selectModuleConfig")
            .addParams("data",data)
            .build()
            .execute(object :HttpCallback(){
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("renderPageError").e(e.toString())
                    binding.loadingView.visibility = View.GONE
                }
                override fun onResponse(response: String, id: Int) {
                    Logger.log(Log.DEBUG,response)
                    binding.loadingView.visibility = View.GONE
                    // The outer reply is a plain status wrapper; only its data field is encrypted.
                    val panda1 = GsonHolder.gson().fromJson(response, BaseBean::class.java)
                    if (panda1.status == 1){
                        val decrypt = CipherUtils.decrypt(panda1.data, CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY))
                        Logger.log(Log.DEBUG,decrypt)
                        val model = GsonHolder.gson().fromJson(decrypt, ProductDetailsRenderBean::class.java)
                        // For each component, the platform type decides which component key
                        // counts. If the first attribute of a matching component has a non-empty
                        // agreement list, buildProtocols adds it to protocols. Platform types
                        // other than 1, 2 and 5 add nothing.
                        if (model.components!= null && model.components!!.size>0){
                            for (i in model.components!!.indices){
                                when(this@ProductDetailsAty.platformType){
                                    2,1->{
                                        if (model.components!![i].componentKey == "offlineProduct"){
                                            if (model.components!![i].componentAttributes!= null
                                                && model.components!![i].componentAttributes!!.size>0
                                                && model.components!![i].componentAttributes!![0].agreements != null
                                                &&model.components!![i].componentAttributes!![0].agreements!!.size>0){
                                                buildProtocols(model,i)
                                            }
                                        }
                                    }
                                    // Example: platformType 5 with pageType 2 uses
                                    // onlineCarProduct. With pageType 4 or null it uses
                                    // preProduct.
                                    5->{
                                        when(pageType){
                                            1,2,3->{
                                                if (model.components!![i].componentKey == "onlineCarProduct"){
                                                    if (model.components!![i].componentAttributes!= null
                                                        && model.components!![i].componentAttributes!!.size>0
                                                        && model.components!![i].componentAttributes!![0].agreements != null
                                                        &&model.components!![i].componentAttributes!![0].agreements!!.size>0){
                                                        buildProtocols(model,i)
                                                    }
                                                }
                                            }
                                            else->{
                                                if (model.components!![i].componentKey == "preProduct"){
                                                    if (model.components!![i].componentAttributes!= null
                                                        && model.components!![i].componentAttributes!!.size>0
                                                        && model.components!![i].componentAttributes!![0].agreements != null
                                                        &&model.components!![i].componentAttributes!![0].agreements!!.size>0){
                                                        buildProtocols(model,i)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Runs after the whole loop, so the config-derived agreements are already
                        // in protocols. A non-success status skips this call, and no agreements
                        // load.
                        loadAgreements()
                    }
                }
            })
    }

    /**
     * Turns the first attribute's agreement list of component i into entries in protocols, adding
     * user and company data to the names and links of types 6 and 8. Callers first check that this
     * list exists and is non-empty, so the non-null assertions hold.
     */
    fun buildProtocols(model:ProductDetailsRenderBean,i:Int){
        val agreementList = mutableListOf<ProtocolsBean>()
        // First pass copies the name, link and type. A null agreementName becomes the text null
        // through toString.
        model.components!![i].componentAttributes!![0].agreements!!.let {
            for (j in it.indices){
                val protocol = ProtocolsBean().apply {
                    name = it[j].agreementName.toString()
                    link = it[j].agreementLink
                    agreeType = it[j].agreeType
                }
                agreementList.add(protocol)
            }
        }
        // Second pass builds new entries, so the parsed model is left as it was.
        if (agreementList.size>0){
            for (j in agreementList.indices){
                val protocol = ProtocolsBean().apply {
                    this.agreeType = agreementList[j].agreeType
                    when(agreementList[j].agreeType){
                        // Type 6 gets the company name inserted after the first character of its
                        // name: name AB with company Co becomes ACoB. Its link gets the user
                        // fields, the company fields, applyTime and date.
                        6->{
                            val sb = StringBuilder(agreementList[j].name!!)
                            sb.insert(1,this@ProductDetailsAty.companyName)
                            name = sb.toString()
                            // Uses & if the link already has a query, otherwise ? to start one:
                            // x?a=1 becomes x?a=1&name=…, and x becomes x?name=…. applyTime and
                            // date are both today's date in yyyy-MM-dd form.
                            link = if (agreementList[j].link.toString().contains("?")){
                                "${agreementList[j].link}"+"&name="+this@ProductDetailsAty.userName+
                                        "&userId="+kv.decodeString("USER_ID","")+
                                        "&mobilePhone="+ kv.decodeString("USER_MOBILE","")+
                                        "&idNumber="+this@ProductDetailsAty.idNumber+
                                        "&company="+this@ProductDetailsAty.companyName+
                                        "&companyPhone="+this@ProductDetailsAty.companyPhone+
                                        "&companyheader="+this@ProductDetailsAty.contactName+
                                        "&companyAddress="+this@ProductDetailsAty.companyAddress+
                                        "&applyTime="+
                                        AppHelper.formatDate(System.currentTimeMillis(),
                                            "yyyy-MM-dd")+
                                        "&date="+
                                        AppHelper.formatDate(System.currentTimeMillis(),
                                            "yyyy-MM-dd")
                            }else{
                                "${agreementList[j].link}"+"?name="+this@ProductDetailsAty.userName+
                                        "&userId="+kv.decodeString("USER_ID","")+
                                        "&mobilePhone="+ kv.decodeString("USER_MOBILE","")+
                                        "&idNumber="+this@ProductDetailsAty.idNumber+
                                        "&company="+this@ProductDetailsAty.companyName+
                                        "&companyPhone="+this@ProductDetailsAty.companyPhone+
                                        "&companyheader="+this@ProductDetailsAty.contactName+
                                        "&companyAddress="+this@ProductDetailsAty.companyAddress+
                                        "&applyTime="+
                                        AppHelper.formatDate(System.currentTimeMillis(),
                                            "yyyy-MM-dd")+
                                        "&date="+
                                        AppHelper.formatDate(System.currentTimeMillis(),
                                            "yyyy-MM-dd")
                            }
                        }
                        // Type 8 keeps its name and gets only the user fields and today's date,
                        // with the same ? or & choice.
                        8->{
                            name = agreementList[j].name
                            link = if (agreementList[j].link.toString().contains("?")){
                                "${agreementList[j].link}"+"&name="+this@ProductDetailsAty.userName+
                                        "&userId="+kv.decodeString("USER_ID","")+
                                        "&mobilePhone="+ kv.decodeString("USER_MOBILE","")+
                                        "&idNumber="+this@ProductDetailsAty.idNumber+
                                        "&date="+
                                        AppHelper.formatDate(System.currentTimeMillis(),
                                            "yyyy-MM-dd")
                            }else{
                                "${agreementList[j].link}"+"?name="+this@ProductDetailsAty.userName+
                                        "&userId="+kv.decodeString("USER_ID","")+
                                        "&mobilePhone="+ kv.decodeString("USER_MOBILE","")+
                                        "&idNumber="+this@ProductDetailsAty.idNumber+
                                        "&date="+
                                        AppHelper.formatDate(System.currentTimeMillis(),
                                            "yyyy-MM-dd")
                            }
                        }
                        else->{
                            // Other types are copied unchanged.
                            name = agreementList[j].name
                            link = agreementList[j].link
                        }
                    }
                }
                this@ProductDetailsAty.protocols.add(protocol)
            }
        }
    }

    /**
     * Shows each entry of protocols as a row that opens to a web view loading the agreement link.
     * At most one row is expanded at a time.
     */
    inner class AgreementAdapter(val context:Context):RecyclerView.Adapter<AgreementAdapter.AgreementViewHolder>(){

        /**
         * Index of the expanded row. It starts at 0, so the first agreement opens expanded; -1
         * means all rows are collapsed.
         */
        private var selectedPosition = 0
        /**
         * One web client and one chrome client are shared by every row's web view.
         */
        private val webViewClient = ProtocolWebViewClient()
        private val chromeClient = ProtocolChromeClient()

        inner class AgreementViewHolder(itemBinding: ItemAgreementBinding):
            RecyclerView.ViewHolder(itemBinding.root){
            val root = itemBinding.all
            val nameView = itemBinding.tv
            val arrowView = itemBinding.iv
            val contentContainer = itemBinding.container
            var agentWeb: AgentWeb? = null
        }

        /**
         * The count reads the activity's list live, so it follows protocols.
         */
        override fun getItemCount(): Int = protocols.size

        override fun onBindViewHolder(holder: AgreementViewHolder, position: Int) {
            val protocolsBean = protocols[position]
            holder.nameView.text = protocolsBean.name
            if (position == selectedPosition){
                holder.arrowView.setImageResource(R2.Mipmap.iv_arrow_black_down)
                holder.contentContainer.visibility = View.VISIBLE
            }else{
                holder.arrowView.setImageResource(R2.Mipmap.iv_arrow_black_right)
                holder.contentContainer.visibility = View.GONE
            }

            // Each bind destroys the holder's previous web view and builds a new one, so a
            // recycled row never shows the old agreement. Every rebind, including the expand and
            // collapse toggles, reloads the page.
            holder.agentWeb?.webLifeCycle?.onDestroy()
            holder.agentWeb = null
            holder.contentContainer.removeAllViews()
            // The web disk cache is cleared before every load.
            AgentWebConfig.clearDiskCache(context)
            // The indicator color is fully transparent with zero height, so no progress bar shows.
            // MATCH_PARENT params make the web view fill the container.
            val agentWeb = AgentWeb.with(this@ProductDetailsAty)
                .setAgentWebParent(holder.contentContainer, -1, LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(Color.parseColor("#00000000"), 0)
                .setWebViewClient(webViewClient)
                .setWebChromeClient(chromeClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Url
                .setAgentWebWebSettings(ProtocolWebSettings())//设置 AgentWebSettings
                .createAgentWeb()
                .ready()
                .go(protocolsBean.link)

            holder.agentWeb = agentWeb
            // These settings are applied after creation, on top of whatever ProtocolWebSettings
            // set: JavaScript on, pinch zoom without on-screen controls, page fitted to width,
            // file access off, and mixed content in compatibility mode.
            val settings = agentWeb.agentWebSettings.webSettings
            settings.javaScriptEnabled = true
            settings.useWideViewPort = true
            settings.builtInZoomControls = true
            settings.setSupportZoom(true)
            settings.displayZoomControls = false
            settings.loadWithOverviewMode = true
            settings.allowFileAccess = false
            settings.allowFileAccessFromFileURLs = false
            settings.allowUniversalAccessFromFileURLs = false
            settings.defaultTextEncodingName = "utf-8"
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // Returning true consumes long presses, so the web view's default long-press handling
            // does not run.
            agentWeb.webCreator.webView.setOnLongClickListener { true }
            agentWeb.webCreator.webView.overScrollMode = View.OVER_SCROLL_NEVER
            agentWeb.webCreator.webView.isHorizontalScrollBarEnabled = false//水平不显示
            agentWeb.webCreator.webView.isVerticalScrollBarEnabled = false //垂直不显示
            agentWeb.webCreator.webView.setOnTouchListener(AgreementTouchListener())
            holder.root.setOnClickListener {
                EventTracker.track(
                    context = this@ProductDetailsAty,
                    kv = kv,
                    operate_type = 1,
                    from_page_name = "产品详情页",
                    event_type = 2,
                    event_name = "e_o_plat",
                    event_param = "e_agrt",
                    event_custom = "url",
                    event_custom_value = protocolsBean.link,
                    appendCustomKeyValue = "plat_name",
                    appendCustomValue = productId
                )
                // Reads adapterPosition at click time rather than the bound position. Tapping the
                // open row collapses it; tapping another row closes the previous one and opens
                // this one, and both are rebound through notifyItemChanged.
                if (selectedPosition == holder.adapterPosition) {
                    selectedPosition = -1
                    notifyItemChanged(holder.adapterPosition)
                } else {
                    val previousSelectedPosition: Int = selectedPosition
                    selectedPosition = holder.adapterPosition
                    notifyItemChanged(previousSelectedPosition)
                    notifyItemChanged(selectedPosition)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgreementViewHolder {
            val binding = ItemAgreementBinding.inflate(LayoutInflater.from(context), parent, false)
            return AgreementViewHolder(binding)
        }
        
    }

    /**
     * Bottom sheet asking the user to authorize sharing their details with the product's company.
     * It is shown after signing succeeds, and its sign button sends the application.
     */
    inner class SignAuthDialog(context: Context): Dialog(context, R2.Style.DialogTransparent){

        private lateinit var binding:SignAuthDialogBinding

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            binding = SignAuthDialogBinding.inflate(layoutInflater)
            setContentView(binding.root)
            window?.apply {
                val lp: WindowManager.LayoutParams? = attributes
                // Stretches the dialog to the full screen width.
                lp?.width = context.resources.displayMetrics.widthPixels
                setAttributes(lp)
                setGravity(Gravity.BOTTOM)
                setWindowAnimations(R2.Style.BottomDialog)
            }
            // The text names the company from product details, so loadProductDetails must have run
            // first.
            binding.tvContent.text = "\t\t\t\t您授权本平台把您自主填写的信息传递给\"${this@ProductDetailsAty.companyName}\"，为您提供线下借贷中介服务。\n" +
                    "\t\t\t\t本平台将通\"上上签平台\"为您发放有效的CA证书，您同意使用您的CA证书签署上述个人信息共享授权电子合同。"
            binding.btnSign.setOnClickListener {
                EventTracker.track(
                    context = this@ProductDetailsAty,
                    kv = kv,
                    operate_type = 1,
                    from_page_name = "产品详情页",
                    event_type = 2,
                    event_name = "e_o_plat",
                    event_param = "e_btn_sign",
                    event_custom = "btn_name",
                    event_custom_value = binding.btnSign.text.toString(),
                    appendCustomKeyValue = "plat_name",
                    appendCustomValue = productId
                )
                // Closes the sheet, then sends the application.
                dismiss()
                applyOfflineProduct()
            }
        }

    }

    /**
     * Full-width waiting dialog that starts the signing request from its onCreate. Dialog.onCreate
     * runs when an instance is first shown, so each newly shown instance sends one request.
     */
    inner class LoadingDialog(context: Context): Dialog(context, R2.Style.DialogTransparent){

        private lateinit var binding:SigningDialogBinding

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            binding = SigningDialogBinding.inflate(layoutInflater)
            setContentView(binding.root)
            window?.apply {
                val lp: WindowManager.LayoutParams? = attributes
                lp?.width = context.resources.displayMetrics.widthPixels
                setAttributes(lp)
                setGravity(Gravity.CENTER)
            }
            // Not cancellable, so it stays up until signElectronicContract's callbacks dismiss it.
            setCancelable(false)
            signElectronicContract()
        }

    }

    /**
     * Notice shown when the identity check or signing fails. It is not cancellable, so only the
     * confirm button closes it.
     */
    inner class ErrorDialog(context: Context):Dialog(context, R2.Style.DialogTransparent){

        private lateinit var binding:DialogNoticeBinding

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            binding = DialogNoticeBinding.inflate(layoutInflater)
            setContentView(binding.root)
            window?.apply {
                val lp: WindowManager.LayoutParams? = attributes
                lp?.width = context.resources.displayMetrics.widthPixels
                setAttributes(lp)
                setGravity(Gravity.CENTER)
            }
            setCancelable(false)
            binding.btnConfirm.setOnClickListener {
                dismiss()
            }
        }

    }

    /**
     * Sends the data for the first type 6 agreement to be signed. It is started by
     * LoadingDialog.onCreate.
     */
    private fun signElectronicContract(){
        if (AppHelper.warnIfProxy(this)) return
        val urlVo = ESignUrlBean().apply {
            platformId = productId
            rules = arrayListOf<ESignUrlBean.Rules>().apply {
                for (i in protocols.indices){
                    // Because of the break, only the first type 6 entry is used. With no type 6
                    // entry, the rule list stays empty and title is left unset.
                    if (protocols[i].agreeType != null && protocols[i].agreeType == 6){
                        // title resolves to the ESignUrlBean being built, because the list
                        // receiver has no such property.
                        title = protocols[i].name
                        add(ESignUrlBean.Rules().apply {
                            // The rules pair the same keys that buildProtocols appends to type 6
                            // links with their values, without the two dates.
                            key = "name"
                            value = this@ProductDetailsAty.userName
                        })
                        add(ESignUrlBean.Rules().apply {
                            key = "userId"
                            value = kv.decodeString("USER_ID","").toString()
                        })
                        add(ESignUrlBean.Rules().apply {
                            key = "mobilePhone"
                            value = kv.decodeString("USER_MOBILE","").toString()
                        })
                        add(ESignUrlBean.Rules().apply {
                            key = "company"
                            value = this@ProductDetailsAty.companyName
                        })
                        add(ESignUrlBean.Rules().apply {
                            key = "companyPhone"
                            value = this@ProductDetailsAty.companyPhone
                        })
                        add(ESignUrlBean.Rules().apply {
                            key = "companyheader"
                            value = this@ProductDetailsAty.contactName
                        })
                        add(ESignUrlBean.Rules().apply {
                            key = "companyAddress"
                            value = this@ProductDetailsAty.companyAddress
                        })
                        add(ESignUrlBean.Rules().apply {
                            key = "idNumber"
                            value = this@ProductDetailsAty.idNumber
                        })
                        break
                    }
                }
            }
        }
        Logger.log(Log.DEBUG,Gson().toJson(urlVo))
        HttpClient.post().url("https://www.app.example/api/user/bestSign/signAgreement")
            .addHeader("Authorization","Bearer ${kv.decodeString("TOKEN","")}")
            .addParams("data", Gson().toJson(urlVo))
            .build()
            .execute(object :HttpCallback(){
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("signElectronicContractError").e(e.toString())
                    // On error, the dialog is dismissed and nothing else is shown.
                    loadingDialog?.dismiss()
                }

                override fun onResponse(response: String, id: Int) {
                    Logger.log(Log.DEBUG,response)
                    val signModel = GsonHolder.gson().fromJson(response, BaseBean::class.java)
                    // The waiting dialog is dismissed before either result dialog is shown.
                    if (loadingDialog != null && loadingDialog!!.isShowing){
                        loadingDialog?.dismiss()
                    }
                    if (signModel.status == 1){
                        EventTracker.track(
                            context = this@ProductDetailsAty,
                            kv = kv,
                            operate_type = 1,
                            from_page_name = "产品详情页",
                            event_type = 1,
                            event_name = "e_o_plat",
                            event_param = "e_open_sign",
                            event_custom = "plat_name",
                            event_custom_value = productId
                        )
                        // On success the flow moves to the authorization sheet, whose button sends
                        // the application.
                        SignAuthDialog(this@ProductDetailsAty).show()
                    }else{
                        ErrorDialog(this@ProductDetailsAty).show()
                    }
                }

            })
    }

    /**
     * Stops the endless animator and clears the companion instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        rotateAnimator?.apply {
            cancel()
            rotateAnimator = null
        }
        // The identity check leaves a newer page's registration in place when an older instance is
        // destroyed after it.
        if (instance === this) instance = null
    }

    /**
     * Holds the most recently initialized page. It is set in initData and cleared in onDestroy.
     */
    companion object{
        var instance: ProductDetailsAty? = null
    }

}
