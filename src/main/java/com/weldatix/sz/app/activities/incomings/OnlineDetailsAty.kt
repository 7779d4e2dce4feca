/*
 * Shows one online loan product, lets the user pick a term and an amount, and submits an
 * application before handing off to a web page. On start it fires the product-details and
 * product-agreement requests. A status-1 details answer then chains the module-config request,
 * even if binding that answer throws. Both agreement sources append into the shared protocols
 * list, and the agreement text is rebuilt from that list. maxAmount, quotaMonths, url and jumpTips
 * are filled by those answers and read later by the amount watcher, the term picker and
 * submitOrder. A successful submit uploads the collected agreements, opens the target link and
 * closes the page; statuses 11 to 13 send the user to login instead.
 */
package com.weldatix.sz.app.activities.incomings

import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.weldatix.sz.app.R
import com.weldatix.sz.app.activities.LinkAty
import com.weldatix.sz.app.activities.LoginAty
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.BaseBean
import com.weldatix.sz.app.beans.IncomingProtocolBean
import com.weldatix.sz.app.beans.ProductDetailsBean
import com.weldatix.sz.app.beans.ProductDetailsRenderBean
import com.weldatix.sz.app.beans.ProductsAgreementsBean
import com.weldatix.sz.app.beans.ProtocolsBean

import org.json.JSONObject

import unnamed.AccountManager
import unnamed.ActivityOnlineDetailsBinding
import unnamed.ApiConfig
import unnamed.AppHelper
import unnamed.CipherUtils
import unnamed.DialogDropDownBinding
import unnamed.EventTracker
import unnamed.GsonHolder
import unnamed.HttpCall
import unnamed.HttpCallback
import unnamed.HttpClient
import unnamed.ImageLoader
import unnamed.Logger
import unnamed.MediaTypes
import unnamed.ItemTermBinding
import unnamed.SoftKeyboardHelper
import unnamed.TipDialog

@SuppressLint("SetTextI18n")
class OnlineDetailsAty : BaseAty(), View.OnClickListener {
    /**
     * Assigned in createContentView; initData and initListener both read it, so they must run
     * after that call.
     */
    private lateinit var binding: ActivityOnlineDetailsBinding
    /**
     * Spins ivLoading for as long as the activity lives; it is not stopped when loading ends, only
     * cancelled and dropped in onDestroy.
     */
    private var rotationAnimator: ObjectAnimator? = null//动画变量，用于控制圆环的旋转
    /**
     * Whole-number cap on the typed amount, derived from quotaMax times 10000. It stays 0 until
     * the details load, so the watcher resets any earlier positive entry to 0.
     */
    private var maxAmount = 0//最大可贷的金额
    /**
     * Time of the last tap on a guarded button; isFastClick updates it even when it rejects that
     * tap.
     */
    private var lastClickTime: Long = 0//上次点击的时间

    private var productId: String? = ""//存储产品的ID，此ID用于识别或处理特定的产品或项目。
    /**
     * Read from the intent with -1 as the default and sent unchanged as the node field of the
     * submit request.
     */
    private var node: Int? = -1
    /**
     * When this is null or empty, tapping tvMonths does nothing and tvMonths keeps its layout
     * text.
     */
    private var quotaMonths: String? = ""//产品可选期限，逗号分隔
    /**
     * Used as the LinkAty target when the submit response carries no usable link of its own.
     */
    private var url: String? = ""//产品跳转链接
    /**
     * Filled from the module config. When it is non-empty, submitOrder shows it in a tip before
     * handing off.
     */
    private var jumpTips: String? = ""//跳转前的提示
    /**
     * Shared by loadProtocols and loadModuleConfig, which only ever append to it and never clear
     * it, so entries from both answers sit side by side. showAgreementText and uploadAgreements
     * read the whole list.
     */
    private val protocols = ArrayList<ProtocolsBean>()//协议列表

    @SuppressLint("SetTextI18n", "Range")
    override fun initData() {
        // 沉浸式状态栏
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.blue).statusBarDarkFont(false).init()

        // 启动圆环的旋转动画
        rotationAnimator = ObjectAnimator.ofFloat(binding.ivLoading, "rotation", 360f).apply {
            duration = 1000 // 动画时长为1000ms
            repeatCount = ObjectAnimator.INFINITE // 无限循环
            interpolator = DecelerateInterpolator() // 使用减速插值器
        }
        rotationAnimator?.start()//启动动画

        if (intent != null) {//获取从上一个活动传来的数据
            productId = intent.getStringExtra("productId")//获取从上一个活动传过来的产品ID
            node = intent.getIntExtra("node", -1)
        }
        // Both loads start back to back without waiting on each other. loadModuleConfig is chained
        // from the details answer and is not started here.
        loadProductDetails()// 加载产品详情
        loadProtocols()// 加载产品自己的协议

        EventTracker.track(
            this,
            kv,
            1,
            "线上产品详情页",
            1,
            "e_o_plat",
            "e_page",
            "plat_name",
            productId
        )
    }

    override fun createContentView(): View {
        binding = ActivityOnlineDetailsBinding.inflate(layoutInflater)
        return binding.root//视图层次结构的根，返回它使XML布局文件成为视图树的一部分
    }

    override fun initListener() {
        // Captured outside apply, because inside binding.apply this refers to the binding and not
        // to the activity.
        val listener = this
        binding.apply {
            llBack.setOnClickListener(listener)//返回键
            tvMonths.setOnClickListener(listener)//期限下拉列表
            tvSubmit.setOnClickListener(listener)//提交处理
        }
        binding.etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

                // Parses the whole text as an Int and resets the field when the value exceeds
                // maxAmount. That setText fires this watcher again, but the new value equals
                // maxAmount, so it stops. With maxAmount 50000, typing 60000 gives 50000 on the
                // second pass.
                if (null != s && s.isNotEmpty() && s.toString().toInt() > maxAmount) {
                    binding.etAmount.setText("$maxAmount")
                }
            }
        })

        /*监听软键盘弹出或收起的事件*/
        SoftKeyboardHelper.setListener(this, object : SoftKeyboardHelper.OnSoftKeyboardChangeListener {
            override fun keyBoardHide() {
                // Only warns when the value is below 1000. The field keeps the low value, and
                // empty text skips the check.
                if (binding.etAmount.text.toString().isNotEmpty() && binding.etAmount.text.toString()
                        .toInt() < 1000
                ) {
                    val tipDialog = TipDialog(this@OnlineDetailsAty)
                    tipDialog.show("请输入1000-${maxAmount}之间的金额", -1)
                    tipDialog.cancel()
                }
            }

            override fun keyBoardShow() {

            }

        })
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_back -> {
                //点击事件埋点
                EventTracker.track(
                    this,
                    kv,
                    1,
                    "产品详情页",
                    2,
                    "e_o_plat",
                    "e_btn",
                    "btn_name",
                    "返回按钮",
                    "plat_name",
                    productId
                )
                kv.encode("EventFrom", "产品详情页")
                finish()
            }

            R.id.tv_months -> {
                if (!isFastClick()) { //防快速点击
                    // The raw source order of quotaMonths is passed on; the dialog sorts the
                    // values itself.
                    if (quotaMonths?.isNotEmpty() == true) {
                        //弹出期限选择框
                        val months = quotaMonths!!.split(",")
                        MonthPickerDialog(this, months, binding.tvMonths).show()
                    }
                }
            }

            R.id.tv_submit -> {
                if (!isFastClick()) { //防快速点击
                    //点击事件埋点
                    EventTracker.track(
                        this,
                        kv,
                        1,
                        "产品详情页",
                        2,
                        "e_o_plat",
                        "e_btn",
                        "btn_name",
                        binding.tvSubmit.text.toString(),
                        "plat_name",
                        productId
                    )
                    // By this point isFastClick has already blocked any second tap within 800 ms,
                    // so a double tap submits once.
                    submitOrder()
                }
            }
        }

    }

    /*页面销毁时停止动画*/
    override fun onDestroy() {
        super.onDestroy()
        // 在活动销毁时取消动画
        rotationAnimator?.cancel()
        rotationAnimator = null
    }

    /**
     * 判断是否快速点击|重复点击
     *
     * @return boolean
     */
    private fun isFastClick(): Boolean {
        var flag = true
        val currentClickTime = System.currentTimeMillis()
        // A tap passes when at least 800 ms have passed since the previous tap. Because
        // lastClickTime is updated on every tap, rejected ones included, taps at 0, 500 and 1400
        // ms give pass, block, pass (1400 − 500 = 900). One timestamp covers both the term and the
        // submit button.
        if (currentClickTime - lastClickTime >= 800) {
            flag = false
        }
        lastClickTime = currentClickTime
        return flag
    }

    /**
     * 下拉列表弹框展示对应期限
     */
    inner class MonthPickerDialog(
        context: Context, val months: List<String>, val anchorView: TextView
    ) : Dialog(context, R.style.DialogTransparent) {
        /**
         * Set in onCreate, so it is valid only once the dialog has been shown.
         */
        private lateinit var dialogBinding: DialogDropDownBinding
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            dialogBinding = DialogDropDownBinding.inflate(layoutInflater)
            setContentView(dialogBinding.root)
            // 创建窗口属性变量
            val attributes: WindowManager.LayoutParams
            // 获取对话框的窗口
            val window = window
            // 获取窗口的属性
            attributes = window!!.attributes
            // 设置宽度为屏幕宽度，以使对话框全宽度显示
            attributes.width = context.resources.displayMetrics.widthPixels
            // 使用window变量设置动画
            window.apply {
                // 设置属性
                this.attributes = attributes
                // 设置窗口位置为底部
                setGravity(Gravity.BOTTOM)
                // 设置窗口动画
                setWindowAnimations(R.style.BottomDialog)
            }
            //给RecyclerView设置LayoutParams
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // The window above is made screen-wide and bottom-aligned, and these params let the
            // list size itself to its rows inside that panel.
            dialogBinding.dialogRv.layoutParams = layoutParams
            // 给RecyclerView设置LayoutManager和适配器
            dialogBinding.dialogRv.layoutManager = LinearLayoutManager(this@OnlineDetailsAty)
            val sortMonths = ArrayList<Int>()
            for (m in months.indices) {
                // Each piece must be an integer string. A blank piece, such as the one a trailing
                // comma in 12,3, leaves, makes toInt throw here.
                sortMonths.add(months[m].toInt())
            }
            // Sorts numerically, so 12,3,6 becomes 3, 6, 12 rather than the string order 12, 3, 6.
            val sortedMonths = sortMonths.sorted()//排序
            dialogBinding.dialogRv.adapter = MonthAdapter(this@OnlineDetailsAty, sortedMonths, anchorView)
        }

        // RecyclerView适配器，用于展示月份列表
        inner class MonthAdapter(
            private val context: Context,
            private val months: List<Int>,
            private val target: TextView
        ) : RecyclerView.Adapter<MonthAdapter.MonthViewHolder>() {
            override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
                holder.term.text = months[position].toString()
                // Tapping a row copies its number into the anchor TextView and closes the
                // enclosing dialog.
                holder.term.setOnClickListener {
                    target.text = holder.term.text.toString()
                    dismiss()
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
                // Inflated with attachToRoot false, because RecyclerView attaches item views
                // itself.
                val itemBinding = ItemTermBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                return MonthViewHolder(itemBinding)
            }

            override fun getItemCount(): Int {
                return months.size
            }

            inner class MonthViewHolder(itemBinding: ItemTermBinding) :
                RecyclerView.ViewHolder(itemBinding.root) {
                val term: TextView = itemBinding.term
            }
        }
    }

    private fun loadProductDetails() {
        // When warnIfProxy returns true this returns before the loading layout shows, so neither
        // this request nor the chained module config runs.
        if (AppHelper.warnIfProxy(this)) return

        binding.loadingLayout.visibility = View.VISIBLE
        val data = JSONObject()
        data.put("id", productId)
        // Sends the product id inside a JSON string in the data form field, together with a Bearer
        // token header.
        HttpClient.post().url("https://www.lendhub.example/api/user/selectPlatformById")
            .addHeader("Authorization", "Bearer ${kv.decodeString("TOKEN", "")}")
            .addParams("data", data.toString()).build().execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, i: Int) {
                    Logger.tag("productDetailsError").e("$e")
                    binding.loadingLayout.visibility = View.GONE
                }

                override fun onResponse(response: String, i: Int) {
                    Logger.log(Log.DEBUG, response)
                    val productDetailsBean =
                        GsonHolder.gson().fromJson(response, ProductDetailsBean::class.java)
                    // Status 1 binds the product. Statuses 11, 12 and 13 clear the login and
                    // restart at LoginAty. Any other status hides loading and shows msg.
                    when (productDetailsBean.status) {
                        1 -> {
                            // On success the loading layout stays visible until the module-config
                            // answer hides it; the chained call sits at the end of this block.
                            try {
                                //将数据绑定到界面
                                val data = productDetailsBean.data
                                // quotaMonths and url both end up null when nPlatViewCfgBO is
                                // missing.
                                quotaMonths =
                                    data?.nPlatViewCfgBO?.monthIds//产品期限
                                url = data?.nPlatViewCfgBO?.url//产品跳转链接
                                binding.tvAmountName.text =
                                    data?.nPlatDataBO?.name //金额内嵌logo文字,金额模块产品名称
                                // The logo path is appended directly to ApiConfig.imageBaseUrl()
                                // to form the image address.
                                ImageLoader.load(
                                    this@OnlineDetailsAty,
                                    ApiConfig.imageBaseUrl() + data?.nPlatViewCfgBO?.logo,
                                    -1,
                                    10,
                                    binding.ivLogo
                                )//金额模块logo
                                binding.tvProductName.text = data?.nPlatDataBO?.name //下单模块产品名称
                                // The string template prints a null bound as the text null, for
                                // example null万-5万.
                                binding.tvQuota.text =
                                    "${data?.nPlatViewCfgBO?.quotaMin}万-${data?.nPlatViewCfgBO?.quotaMax}万"//下单模块可贷额度
                                binding.tvYearRate.text =
                                    "${data?.nPlatViewCfgBO?.yearRateLow}%-${data?.nPlatViewCfgBO?.yearRateHigh}%"//下单模块年化利率
                                // quotaMax is in units of 万. "5" gives 50000 and "0.8" gives 8000.
                                // A null quotaMax throws here; the catch below absorbs it, so the
                                // rest of this block is skipped and the catch loads the module config.
                                maxAmount = (data?.nPlatViewCfgBO?.quotaMax!!.toFloat() * 10000).toInt()
                                // Prefills the field with the cap. The watcher finds it equal to
                                // maxAmount and leaves it as is.
                                binding.etAmount.setText("${maxAmount}")//金额比较项
                                if (quotaMonths?.isNotEmpty() == true) {
                                    // Shows the first term in source order, not the smallest one:
                                    // 12,3,6 shows 12, while the picker lists 3 first.
                                    binding.tvMonths.text = quotaMonths!!.split(",")[0]//期限下拉区域
                                }

                                // Commas become line breaks and all spaces are dropped, so "a, b
                                // c" shows as a, then bc on the next line. A null value prints as
                                // the text null.
                                binding.tvCertification.text =
                                    "${
                                        data?.nPlatViewCfgBO?.certification.toString().replace(",", "\n")
                                            .replace(" ", "")
                                    }"//认证要求
                                binding.tvNeedInfo.text =
                                    "${
                                        data?.nPlatViewCfgBO?.needInfo.toString().replace(",", "\n")
                                            .replace(" ", "")
                                    }"//所需信息
                                binding.tvCompanyInfo.text =
                                    "${
                                        data?.nPlatViewCfgBO?.companyInfo.toString().replace(",", "\n")
                                            .replace(" ", "")
                                    }"//公司信息

                                //加载协议列表
                                loadModuleConfig()
                            } catch (exception: Exception) {
                                exception.printStackTrace()
                                // Hidden straight away on a binding failure rather than waiting
                                // for the module-config answer to hide it.
                                binding.loadingLayout.visibility = View.GONE
                                loadModuleConfig()
                            }
                        }

                        11, 12, 13 -> {
                            // The loading layout is left visible here. CLEAR_TASK combined with
                            // NEW_TASK removes this activity along with the rest of its task when
                            // LoginAty starts.
                            kv.encode("EventFrom", "产品详情页")
                            val tipDialog = TipDialog(this@OnlineDetailsAty)
                            tipDialog.show("登录信息过期，请重新登录", -1)
                            tipDialog.cancel()
                            AccountManager.clearLogin(kv)
                            val intent = Intent(this@OnlineDetailsAty, LoginAty::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }

                        else -> {
                            binding.loadingLayout.visibility = View.GONE
                            val tipDialog = TipDialog(this@OnlineDetailsAty)
                            tipDialog.show(productDetailsBean.msg, -1)
                            tipDialog.cancel()
                        }
                    }
                }

            })
    }

    private fun loadProtocols() {
        // Runs alongside the details request. A failure is only logged and leaves the agreement
        // area as it was.
        if (AppHelper.warnIfProxy(this)) return

        val data = JSONObject()
        data.put("platformId", productId)//产品ID

        HttpClient.post().url("https://www.lendhub.example/api/user/selectAgreementByPlatId")
            .addHeader("Authorization", "Bearer ${kv.decodeString("TOKEN", "")}")
            .addParams("data", data.toString()).build().execute(object : HttpCallback() {

                override fun onError(call: HttpCall?, e: Exception?, i: Int) {
                    Logger.tag("productsAgreementsError").e("$e")
                }

                override fun onResponse(response: String, i: Int) {
                    Logger.log(Log.DEBUG, response)

                    val productsAgreementsBean = GsonHolder.gson().fromJson(
                        response, ProductsAgreementsBean::class.java
                    )
                    // Needs status 1 and a non-empty list. Otherwise nothing is appended and
                    // visibility is not touched.
                    if (productsAgreementsBean.status == 1 && productsAgreementsBean.data != null) {
                        if (productsAgreementsBean.data!!.size > 0) {
                            for (m in productsAgreementsBean.data!!.indices) {
                                // Copies each agreement's title, link and agreeType into a new
                                // ProtocolsBean and appends it to the shared list.
                                val item = ProtocolsBean()
                                item.name = productsAgreementsBean.data!![m].title
                                item.link = productsAgreementsBean.data!![m].link
                                item.agreeType = productsAgreementsBean.data!![m].agreeType
                                protocols.add(item)
                            }
                            // Shown here too, so they show whichever of the two answers comes last.
                            binding.agreementLayout.visibility = View.VISIBLE
                            binding.tvAgreement.visibility = View.VISIBLE
                            showAgreementText()
                        }
                    }
                }
            })
    }

    /**
     * 加载页面模块配置，获取协议列表及跳转提示
     */
    @SuppressLint("SetTextI18n")
    private fun loadModuleConfig() {
        if (AppHelper.warnIfProxy(this)) return

        /*拼装参数*/
        val data = JSONObject()
        // This request carries no token. The user and channel ids travel inside the encrypted body
        // instead.
        data.put("client", "android")
        data.put("source", "1")
        data.put("userId", kv.decodeString("USER_ID", ""))
        data.put("channelId", kv.decodeString("USER_CHANNEL", ""))
        data.put("moduleKey", "normalProductDetails")
        // Removes every backslash from the serialized JSON before encryption, so the encrypted
        // text holds no JSON escape backslashes.
        val data2 = data.toString().replace("\\", "")

        //参数加密
        val key = CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY)//获取秘钥
        // The request key is derived from CipherUtils.ENCRYPT_KEY, and the resulting ciphertext is
        // sent as the data form field.
        val encryptedParam = CipherUtils.encrypt(data2, key)

        // Unlike the other requests in this class, this one sends no Authorization header.
        HttpClient.post().url("https://www.lendhub.example/api/user/engine/selectModuleConfig")
            .addParams("data", encryptedParam).build().execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, i: Int) {
                    Logger.tag("renderPageError").e("$e")
                    binding.loadingLayout.visibility = View.GONE
                }

                override fun onResponse(response: String, i: Int) {
                    Logger.log(Log.DEBUG, response)

                    /*关闭加载弹窗*/
                    binding.loadingLayout.visibility = View.GONE

                    /*解析返回数据*/
                    val baseBean = GsonHolder.gson().fromJson(
                        response, BaseBean::class.java
                    )

                    /*解密字符串*/
                    when (baseBean.status) {
                        // Only status 1 is handled. Any other status leaves the loading layout
                        // hidden and shows no message.
                        1 -> {
                            // The response is decrypted with a key built from DECRYPT_KEY, which
                            // differs from the ENCRYPT_KEY used to encrypt the request.
                            val decryptedParam = CipherUtils.decrypt(
                                baseBean.data,
                                CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY)
                            )
                            Logger.log(Log.DEBUG, decryptedParam)

                            /*字符串转Bean*/
                            val productDetailsRenderBean = GsonHolder.gson().fromJson(
                                decryptedParam, ProductDetailsRenderBean::class.java
                            )

                            // Scans every component and reads only the first attribute entry of
                            // each component keyed onlineOverloanProduct. If two components match,
                            // both append their agreements and the later one sets jumpTips.
                            if (productDetailsRenderBean.components != null) {
                                val components = productDetailsRenderBean.components
                                if (components!!.size > 0) {
                                    for (n in components.indices) {
                                        if (components[n].componentKey == "onlineOverloanProduct") {
                                            if (components[n].componentAttributes != null) {
                                                val attrs =
                                                    components[n].componentAttributes
                                                if (attrs!!.size > 0) {
                                                    if (attrs[0].agreements != null) {
                                                        val agreements =
                                                            attrs[0].agreements
                                                        if (agreements!!.size > 0) {
                                                            for (m in agreements.indices) {
                                                                val item = ProtocolsBean()
                                                                // toString turns a null agreementName into the text
                                                                // null, so name is never null for these entries.
                                                                item.name =
                                                                    agreements[m].agreementName.toString()
                                                                item.link =
                                                                    agreements[m].agreementLink
                                                                item.agreeType =
                                                                    agreements[m].agreeType
                                                                protocols.add(item)
                                                            }
                                                        }
                                                    }
                                                    //跳转提示
                                                    jumpTips =
                                                        if (attrs[0].jumpTips.isNullOrEmpty()) {
                                                            ""
                                                        } else {
                                                            attrs[0].jumpTips
                                                        }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Decided on the whole shared list, so agreements already added by
                            // loadProtocols keep the area visible even when this config brings
                            // none.
                            if (protocols.size > 0) {
                                binding.agreementLayout.visibility = View.VISIBLE
                                binding.tvAgreement.visibility = View.VISIBLE
                                showAgreementText()
                            } else {
                                binding.agreementLayout.visibility = View.GONE
                                binding.tvAgreement.visibility = View.GONE
                            }
                        }
                    }
                }
            })
    }


    /**
     * 提交产品申请
     */
    @SuppressLint("SetTextI18n")
    fun submitOrder() {
        // Returns before the loading layout is shown, so nothing is submitted.
        if (AppHelper.warnIfProxy(this)) return

        binding.loadingLayout.visibility = View.VISIBLE
        /*拼装参数*/
        val data = JSONObject()
        data.put("appType", 2)
        data.put("platformId", productId)
        data.put("flag", 1)
        data.put("node", node)

        HttpClient.post().url("https://www.lendhub.example/api/user/insertOrderPlatform")
            .addHeader("Authorization", "Bearer ${kv.decodeString("TOKEN", "")}")
            .addParams("data", data.toString()).build().execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, i: Int) {
                    Logger.tag("onlineProductApplicationError").e("$e")
                    // A network failure only logs and hides loading, so the user can tap submit
                    // again.
                    binding.loadingLayout.visibility = View.GONE
                }

                override fun onResponse(response: String, i: Int) {
                    Logger.log(Log.DEBUG, response)
                    /*关闭对话框*/
                    binding.loadingLayout.visibility = View.GONE

                    val baseBean = GsonHolder.gson().fromJson(
                        response, BaseBean::class.java
                    )
                    /*获取返回字符串*/
                    when (baseBean.status) {
                        1 -> {
                            // Fire-and-forget: the upload's answer goes to
                            // IncomingProtocolCallback, which only logs, and the hand-off below
                            // does not wait for it.
                            if (protocols.size > 0) {
                                uploadAgreements()
                            }

                            if (jumpTips.isNullOrEmpty() == false) {
                                val tipDialog = TipDialog(this@OnlineDetailsAty)
                                tipDialog.show(jumpTips!!, -1)
                                tipDialog.cancel()
                            }

                            val intent = Intent(this@OnlineDetailsAty, LinkAty::class.java)
                            // Falls back to the details url when data is null, empty, the
                            // two-character text "" or the word null. Otherwise every double quote
                            // is stripped, so "abc" becomes abc.
                            if (baseBean.data == null || baseBean.data!!.isEmpty() || baseBean.data == "\"\"" || baseBean.data == "null") {
                                intent.putExtra("url", url)
                            } else {
                                intent.putExtra("url", baseBean.data?.replace("\"", ""))
                            }
                            intent.putExtra("myFrom", "ProductDetailsAty")
                            startActivity(intent)
                            // The page closes right after LinkAty starts, so going back from the
                            // link does not return here.
                            finish()
                        }

                        // Unlike the details path, no tip is shown and LoginAty receives a myFrom
                        // extra. The loading layout was already hidden above.
                        11, 12, 13 -> {
                            kv.encode("EventFrom", "产品详情页")
                            AccountManager.clearLogin(kv)
                            val intent = Intent(this@OnlineDetailsAty, LoginAty::class.java)
                            intent.putExtra("myFrom", "产品详情页token认证失效")
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }

                        else -> {
                            val tipDialog = TipDialog(this@OnlineDetailsAty)
                            val msg = baseBean.msg
                            // A null msg shows no text, but the dialog is still created and
                            // cancelled.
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
     * 处理协议字符串
     */
    fun showAgreementText() {
        // Rebuilt from scratch on every call from the whole protocols list, so a later call
        // redraws the text with every entry added so far.
        val spannableString = SpannableStringBuilder()//支持Spannable变化的字符串
        // The grey span covers characters 0 to 60, and every link offset below counts from 60,
        // while the names are appended directly after this text.
        spannableString.append("您即将进入的页面由三方平台提供，请您在阅读及理解第三方协议及个人信息保护政策后选择服务。\n点击“立即申请”即代表默认签署")
        for (m in protocols.indices) {
            // Names are joined back to back with no separator, so the link spans alone mark where
            // each name ends.
            spannableString.append(protocols[m].name)
        }
        //设置提示默认不变颜色
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#808080")),
            0,
            60,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        //循环设置协议显示有效的可点击状态
        when (protocols.size) {
            // A single entry is linked from 60 to 60 plus its name length; a 6-character name
            // spans 60 to 66.
            1 -> {
                spannableString.setSpan(
                    LinkSpan(protocols[0].name, protocols[0].link),
                    60,
                    60 + protocols[0].name!!.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            // Each link starts where the previous one ended: names of 4 and 6 characters give
            // spans 60–64 and 64–70.
            2 -> {
                spannableString.setSpan(
                    LinkSpan(protocols[0].name, protocols[0].link),
                    60,
                    60 + protocols[0].name!!.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    LinkSpan(protocols[1].name, protocols[1].link),
                    60 + protocols[0].name!!.length,
                    60 + protocols[0].name!!.length + protocols[1].name!!.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            // Same chaining with three names: lengths 4, 6 and 5 give spans 60–64, 64–70 and
            // 70–75.
            3 -> {
                spannableString.setSpan(
                    LinkSpan(protocols[0].name, protocols[0].link),
                    60,
                    60 + protocols[0].name!!.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    LinkSpan(protocols[1].name, protocols[1].link),
                    60 + protocols[0].name!!.length,
                    60 + protocols[0].name!!.length + protocols[1].name!!.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    LinkSpan(protocols[2].name, protocols[2].link),
                    60 + protocols[0].name!!.length + protocols[1].name!!.length,
                    60 + protocols[0].name!!.length + protocols[1].name!!.length + protocols[2].name!!.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            else -> {
                // Four or more entries reach this branch, which sets links on entries 0 to 3.
                // Callers run this only with a non-empty list, since every branch indexes entry 0.
                spannableString.setSpan(
                    LinkSpan(protocols[0].name, protocols[0].link),
                    60,
                    60 + protocols[0].name!!.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    LinkSpan(protocols[1].name, protocols[1].link),
                    60 + protocols[0].name!!.length,
                    60 + protocols[0].name!!.length + protocols[1].name!!.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    LinkSpan(protocols[2].name, protocols[2].link),
                    60 + protocols[0].name!!.length + protocols[1].name!!.length,
                    60 + protocols[0].name!!.length + protocols[1].name!!.length + protocols[2].name!!.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    LinkSpan(protocols[3].name, protocols[3].link),
                    60 + protocols[0].name!!.length + protocols[1].name!!.length + protocols[2].name!!.length,
                    60 + protocols[0].name!!.length + protocols[1].name!!.length + protocols[2].name!!.length + protocols[3].name!!.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

        }

        //设置TextView可点击
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        //去除点击后文字背景色
        binding.tvAgreement.highlightColor = resources.getColor(android.R.color.transparent)
        //设置文字
        binding.tvAgreement.text = spannableString
    }

    //点击协议名称需要跳转的链接
    inner class LinkSpan(val name: String?, val url: String?) : ClickableSpan() {
        /**
         * Tracks the agreement name, then opens LinkAty with this span's url. myFrom is
         * OnlineDetailsAty here, but ProductDetailsAty after a submit.
         */
        override fun onClick(widget: View) {
            EventTracker.track(
                this@OnlineDetailsAty,
                kv,
                1,
                "产品详情页",
                2,
                "e_o_plat",
                "e_agrt",
                "agrt_name",
                name,
                "plat_name",
                productId
            )

            kv.encode("EventFrom", "产品详情页")

            /*打开协议链接*/
            val intent = Intent(this@OnlineDetailsAty, LinkAty::class.java)
            intent.putExtra("url", url)
            intent.putExtra("myFrom", "OnlineDetailsAty")
            startActivity(intent)
        }

        /**
         * Runs on every draw and overrides the link colour and underline that super applies.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#0335AD")// 设置文本颜色
            ds.isUnderlineText = false    // 不显示下划线
        }
    }

    //上传协议到后台
    private fun uploadAgreements() {
        if (AppHelper.warnIfProxy(this)) return

        // Skipped entirely when warnIfProxy returns true, in which case submitOrder still goes on
        // with the hand-off.
        val data = IncomingProtocolBean()
        val voList = ArrayList<IncomingProtocolBean.IncomingProtocolModel>()
        for (m in protocols.indices) {
            val item = IncomingProtocolBean.IncomingProtocolModel()
            // Every entry carries the same user id and productId; only content, title and type
            // vary between entries.
            item.userId = kv.decodeString("USER_ID", "").toString()
            item.content = protocols[m].link
            item.title = protocols[m].name
            // A null agreeType is sent as "8"; any other value is sent in its string form.
            item.type = if (protocols[m].agreeType != null) {
                protocols[m].agreeType.toString()
            } else {
                "8"
            }
            item.productId = productId
            voList.add(item)
        }
        data.voList = voList

        // Sent as a Gson-serialized JSON body with a JSON media type, rather than as a data form
        // field like the other requests here.
        HttpClient.postString().url("https://www.lendhub.example/api/user/App/add/userAgreement")
            .addHeader("Authorization", "Bearer ${kv.decodeString("TOKEN", "")}")
            .content(Gson().toJson(data))
            .mediaType(MediaTypes.parse("application/json; charset=utf-8")).build()
            .execute(IncomingProtocolCallback())
    }
}
