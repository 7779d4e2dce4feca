/*
 * Runs a loan home screen with three parts: a pull-to-refresh that replays a number animation, a
 * location label, and a chain of network checks started by tapping the amount view. The location
 * label depends on a persisted "Location" flag in mmkv. setupViews, onClick and both inner dialogs
 * read and write that flag. The chain is queryLoanOrderStatus, queryUserInfo, checkFormConfig,
 * checkBankAppComponent, checkBankCard, checkLiveCertification, loadAgreements and finally
 * createLoanOrder, and each step hands the decrypted config bean and the user bean to the next.
 * The loading view is shown when the chain starts, and the step that opens a screen, shows a
 * message or fails hides it.
 */
package unnamed

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import com.weldatix.sz.app.R
import com.weldatix.sz.app.activities.LinkAty
import com.weldatix.sz.app.activities.LoginAty
import com.weldatix.sz.app.activities.lenders.AssessmentAty
import com.weldatix.sz.app.activities.lenders.BankcardInfoAty
import com.weldatix.sz.app.activities.lenders.LivingBodyAty
import com.weldatix.sz.app.activities.lenders.LoanFailureAty
import com.weldatix.sz.app.activities.lenders.LoanQueryAty
import com.weldatix.sz.app.activities.lenders.ObtainQuotaAty
import com.weldatix.sz.app.activities.lenders.PreviewAgreementAty
import com.weldatix.sz.app.activities.lenders.RealNameOcrAty
import com.weldatix.sz.app.beans.BaseBean
import com.weldatix.sz.app.beans.ProtocolsBean
import com.weldatix.sz.app.beans.QueryUserInfoBean
import com.weldatix.sz.app.beans.RetainedCapitalBean
import com.weldatix.sz.app.beans.UserInfoBean
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.json.JSONObject

/**
 * Acts as the refresh listener, and setListeners passes it as the click listener for its views, so
 * onClick overrides a click callback declared by the base fragment.
 */
class LoanHomeFragment : BaseBindingFragment<LoanHomeBinding>(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Time of the previous tap seen by isRapidClick. Starting at zero means the first tap is never
     * rapid, because the current time minus zero is far above 800.
     */
    private var lastClickTime = 0L
    /**
     * Kept so onDestroy can cancel the infinitely repeating rotation.
     */
    private var rotateAnimator: ObjectAnimator? = null
    /**
     * Rebuilt by loadAgreements on every run where the order node is "0". Whether it ends up empty
     * decides between the agreement preview screen and createLoanOrder.
     */
    private val protocols = ArrayList<ProtocolsBean>()

    override fun createView(inflater: LayoutInflater, container: ViewGroup): LoanHomeBinding {
        return LoanHomeBinding.inflate(inflater, container, false)
    }

    /**
     * No data is reloaded. The refresh only waits 1000 ms and then replays the number animation.
     * The no-argument Handler posts to the looper of the calling thread, and refresh callbacks
     * arrive on the main thread.
     */
    override fun onRefresh() {
        Handler().postDelayed({ onRefreshDone() }, 1000)
    }

    override fun setupViews() {
        // Returns before requireActivity is used, so a detached fragment does not throw here.
        if (!AppHelper.isFragmentAlive(this)) return
        binding?.refreshLayout?.setColorSchemeColors(Color.parseColor("#0335AD"), Color.parseColor("#000000"))

        // Animates from the current rotation to 360 degrees, one turn per 1000 ms cycle, slowing
        // toward the end of each cycle and repeating until cancelled.
        rotateAnimator = ObjectAnimator.ofFloat(binding?.rotateView, "rotation", 360f).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            interpolator = DecelerateInterpolator()
            start()
        }

        // Granted permissions set the flag to true and show the city. If permissions are not
        // granted and the flag is true (also the default when nothing is stored yet), the
        // explanation dialog opens, and its buttons store the user's choice. Once the flag is
        // false, startup shows the failure text and no dialog is shown again.
        if (PermissionRequester.isGranted(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            mmkv().encode("Location", true)
            binding?.tvLocation?.text = AppHelper.getCity(requireActivity())
        } else {
            if (mmkv().decodeBool("Location", true)) {
                LocationPermissionDialog(requireActivity()).show()
            } else {
                mmkv().encode("Location", false)
                binding?.tvLocation?.text = "定位失败"
            }
        }

        // Loads the font asset each time setupViews runs and applies it to the number view.
        val typeFace = Typeface.createFromAsset(requireActivity().assets, "DINPro_Bold.otf")
        binding?.scrollingDigital?.typeface = typeFace
        // Same values and duration as onRefreshDone, so a refresh replays exactly this initial
        // setup.
        binding?.scrollingDigital?.setNumberString("10000", "200000")
        binding?.scrollingDigital?.duration = 1200
    }

    override fun setListeners() {
        // The fragment handles both refresh and clicks, and onClick tells the two click sources
        // apart by view id.
        binding?.refreshLayout?.setOnRefreshListener(this)
        binding?.tvLocation?.setOnClickListener(this)
        binding?.tvAmount3?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_location -> {
                // Both views share one lastClickTime, so a quick tap on one view also blocks a tap
                // on the other.
                if (!isRapidClick()) {
                    // When the flag is true the city is read again. When it is false, the dialog
                    // offering to open the permission settings is shown instead, only while the
                    // fragment is alive.
                    if (mmkv().decodeBool("Location", true)) {
                        binding?.tvLocation?.text = AppHelper.getCity(requireActivity())
                    } else {
                        if (AppHelper.isFragmentAlive(this)) PermissionDeniedDialog(requireActivity()).show()
                    }
                }
            }
            // Starts the application chain, with the same rapid-tap guard as the location label.
            R.id.tv_amount3 -> if (!isRapidClick()) queryLoanOrderStatus()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the infinite animator stops it from holding the rotating view after the
        // fragment is destroyed.
        rotateAnimator?.cancel()
        rotateAnimator = null
    }

    private fun onRefreshDone() {
        // Stops the refresh spinner that SwipeRefreshLayout started when the pull began.
        binding?.refreshLayout?.isRefreshing = false
        binding?.scrollingDigital?.setNumberString("10000", "200000")
        binding?.scrollingDigital?.duration = 1200
    }

    /**
     * Updates lastClickTime even when the tap is rejected. With taps at 1000, 1500 and 2100 ms,
     * the second (500 ms later) and the third (600 ms later) both count as rapid, so steady
     * tapping under 800 ms apart stays blocked.
     */
    private fun isRapidClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        val isFast = (currentTime - lastClickTime) < 800
        lastClickTime = currentTime
        return isFast
    }

    private fun queryLoanOrderStatus() {
        // Checks first that the fragment is alive and that no proxy warning applies, so a stopped
        // request never leaves the loading view showing.
        if (!AppHelper.isFragmentAlive(this)) return
        if (AppHelper.warnIfProxy(requireActivity())) return
        // The loading view stays visible through the following steps until one of them ends the
        // chain.
        binding?.loadingView?.visibility = View.VISIBLE

        // Sends the stored token, or an empty one if none is stored, as a bearer header.
        HttpClient.get().url("https://www.lender.example/api/user/queryOrderNode").addHeader("Authorization", "Bearer ${mmkv().decodeString("TOKEN", "")}")
            .build().execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, exception: Exception?, id: Int) {
                    Logger.tag("loanApplyResultError").e(exception.toString())
                    binding?.loadingView?.visibility = View.GONE
                }

                override fun onResponse(response: String?, id: Int) {
                    Logger.log(Log.DEBUG, response)

                    val baseBean = GsonHolder.gson().fromJson(response, BaseBean::class.java)
                    // With status 1, data holds the order node. "0" continues to the user check
                    // with loading still shown, and "1", "2" and "3" open the failure, quota and
                    // query screens.
                    if (baseBean.status == 1) {
                        when (baseBean.data) {
                            "0" -> queryUserInfo()
                            "1" -> { binding?.loadingView?.visibility = View.GONE; startActivity(Intent(requireActivity(), LoanFailureAty::class.java)) }
                            "2" -> { binding?.loadingView?.visibility = View.GONE; startActivity(Intent(requireActivity(), ObtainQuotaAty::class.java)) }
                            "3" -> { binding?.loadingView?.visibility = View.GONE; startActivity(Intent(requireActivity(), LoanQueryAty::class.java)) }
                        }
                    } else if (baseBean.status == 11 || baseBean.status == 12 || baseBean.status == 13) {
                        // Statuses 11 to 13 clear the stored login. CLEAR_TASK together with
                        // NEW_TASK starts the login screen in a fresh task with no back stack.
                        AccountManager.clearLogin(mmkv())
                        startActivity(Intent(requireActivity(), LoginAty::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        })
                    } else {
                        // Any other status hides loading and passes the server message, when
                        // present, to the tip dialog.
                        binding?.loadingView?.visibility = View.GONE
                        val tipDialog = TipDialog(requireActivity())
                        baseBean.msg?.let { tipDialog.show(it, -1) }
                        tipDialog.cancel()
                    }
                }
            })
    }

    /**
     * Last step of the chain. It sends clientType 2 as a JSON string in the "data" parameter and
     * opens the assessment screen on status 1.
     */
    private fun createLoanOrder() {
        if (!AppHelper.isFragmentAlive(this)) return
        if (AppHelper.warnIfProxy(requireActivity())) return
        binding?.loadingView?.visibility = View.VISIBLE

        val obj = JSONObject().apply { put("clientType", 2) }
        HttpClient.get().url("https://www.lender.example/api/user/newLoanOrder").addHeader("Authorization", "Bearer ${mmkv().decodeString("TOKEN", "")}")
            .addParams("data", obj.toString()).build().execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, exception: Exception?, id: Int) {
                    Logger.tag("loanOrderError").e(exception.toString())
                    binding?.loadingView?.visibility = View.GONE
                }

                override fun onResponse(response: String?, id: Int) {
                    Logger.log(Log.DEBUG, response)
                    // Loading is hidden before parsing because both outcomes below end the chain.
                    binding?.loadingView?.visibility = View.GONE
                    val baseBean = GsonHolder.gson().fromJson(response, BaseBean::class.java)
                    if (baseBean.status == 1) {
                        startActivity(Intent(requireActivity(), AssessmentAty::class.java))
                    } else {
                        val tipDialog = TipDialog(requireActivity())
                        baseBean.msg?.let { tipDialog.show(it, -1) }
                        tipDialog.cancel()
                    }
                }
            })
    }

    /**
     * Decides between the real-name OCR screen and the config check. A null data object makes
     * isOcr compare unequal to 1, which leads to the OCR screen.
     */
    private fun queryUserInfo() {
        if (!AppHelper.isFragmentAlive(this)) return
        if (AppHelper.warnIfProxy(requireActivity())) return
        binding?.loadingView?.visibility = View.VISIBLE

        HttpClient.get().url("https://www.lender.example/api/user/selectUserInfo").addHeader("Authorization", "Bearer ${mmkv().decodeString("TOKEN", "")}")
            .build().execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, exception: Exception?, id: Int) {
                    binding?.loadingView?.visibility = View.GONE
                    Logger.tag("queryUserInfoError").e(exception.toString())
                }

                override fun onResponse(response: String?, id: Int) {
                    Logger.log(Log.DEBUG, response)
                    val bean = GsonHolder.gson().fromJson(response, QueryUserInfoBean::class.java)
                    if (bean.status == 1) {
                        if (bean.data?.isOcr == 1) {
                            // data is non-null here because the comparison above matched only when
                            // data existed.
                            checkFormConfig(bean.data!!)
                        } else {
                            binding?.loadingView?.visibility = View.GONE
                            val intent = Intent(requireActivity(), RealNameOcrAty::class.java)
                            // Tells the OCR screen which caller opened it.
                            intent.putExtra("myFrom", "LoanHomePageFragment")
                            startActivity(intent)
                        }
                    } else {
                        binding?.loadingView?.visibility = View.GONE
                        val tipDialog = TipDialog(requireActivity())
                        bean.msg?.let { tipDialog.show(it, -1) }
                        tipDialog.cancel()
                    }
                }
            })
    }

    /**
     * Unlike the other requests, this one sends no Authorization header. Its identity fields
     * travel inside an encrypted "data" parameter, and the response data is decrypted before
     * parsing.
     */
    private fun checkFormConfig(userBean: UserInfoBean) {
        if (!AppHelper.isFragmentAlive(this)) return
        if (AppHelper.warnIfProxy(requireActivity())) return
        val obj = JSONObject().apply {
            put("client", "android")
            put("source", "1")
            put("userId", mmkv().decodeString("USER_ID", ""))
            put("channelId", mmkv().decodeString("USER_CHANNEL", ""))
            put("moduleKey", "leaveCertification")
        }
        // Removes every backslash from the serialized JSON, including the escapes org.json places
        // before '/', and then encrypts it.
        val data = CipherUtils.encrypt(obj.toString().replace("\\", ""), CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY))
        HttpClient.get().url("https://www.lender.example/api/user/engine/selectModuleConfig").addParams("data", data).build().execute(object : HttpCallback() {
            override fun onError(call: HttpCall?, exception: Exception?, id: Int) {
                Logger.tag("formSwitchError").e(exception.toString())
                binding?.loadingView?.visibility = View.GONE
            }
            override fun onResponse(response: String?, id: Int) {
                Logger.log(Log.DEBUG, response)
                val baseBean = GsonHolder.gson().fromJson(response, BaseBean::class.java)
                if (baseBean.status == 1) {
                    val decrypt = CipherUtils.decrypt(baseBean.data, CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY))
                    Logger.log(Log.DEBUG, decrypt)
                    val modelBean = GsonHolder.gson().fromJson(decrypt, RetainedCapitalBean::class.java)
                    var handled = false
                    if (modelBean.components != null && modelBean.components!!.size > 0) {
                        for (i in modelBean.components!!.indices) {
                            if (modelBean.components!![i].componentKey == "formProcessApp" && modelBean.components!![i].componentAttributes != null && modelBean.components!![i].componentAttributes!!.size > 0) {
                                handled = true
                                // Only the first attribute's isOpen is consulted for a component.
                                if (modelBean.components!![i].componentAttributes!![0].isOpen == 1) {
                                    // With the form switched on, the chain continues only when
                                    // baseSub and loanSub are both "1". Otherwise the web form
                                    // opens in LinkAty with the channel and token added to its
                                    // address.
                                    if (userBean.baseSub == "1" && userBean.loanSub == "1") {
                                        checkBankAppComponent(modelBean, userBean)
                                    } else {
                                        binding?.loadingView?.visibility = View.GONE
                                        val intent = Intent(requireActivity(), LinkAty::class.java)
                                        intent.putExtra("url", "https://www.lender.example/landplatform/#/appform?channelId=${mmkv().decodeString("USER_CHANNEL", "")}&token=${mmkv().decodeString("TOKEN", "")}")
                                        intent.putExtra("myFrom", "RealNameOcrAtyForm")
                                        startActivity(intent)
                                    }
                                } else {
                                    // A form switched off skips the form requirement and goes
                                    // straight to the bank step.
                                    checkBankAppComponent(modelBean, userBean)
                                }
                            }
                        }
                    }
                    if (!handled) binding?.loadingView?.visibility = View.GONE
                } else {
                    binding?.loadingView?.visibility = View.GONE
                    val tipDialog = TipDialog(requireActivity())
                    baseBean.msg?.let { tipDialog.show(it, -1) }
                    tipDialog.cancel()
                }
            }
        })
    }

    /**
     * Looks for a bankApp component with attributes. Its first attribute's isOpen chooses between
     * the bank-card check and skipping to the live certification step. The chain continues only
     * from such a matching component.
     */
    private fun checkBankAppComponent(modelBean: RetainedCapitalBean, userBean: UserInfoBean) {
        if (modelBean.components != null && modelBean.components!!.size > 0) {
            for (i in modelBean.components!!.indices) {
                if (modelBean.components!![i].componentKey == "bankApp" && modelBean.components!![i].componentAttributes != null && modelBean.components!![i].componentAttributes!!.size > 0) {
                    if (modelBean.components!![i].componentAttributes!![0].isOpen == 1) {
                        checkBankCard(modelBean, userBean)
                    } else {
                        checkLiveCertification(modelBean, userBean)
                    }
                }
            }
        }
    }

    /**
     * Asks the server for node type 1. Data "0" opens the bank card entry screen with where = 0,
     * and any other value continues to live certification.
     */
    private fun checkBankCard(modelBean: RetainedCapitalBean, userBean: UserInfoBean) {
        if (!AppHelper.isFragmentAlive(this)) return
        if (AppHelper.warnIfProxy(requireActivity())) return
        val obj = JSONObject().apply { put("type", 1) }
        HttpClient.get().url("https://www.lender.example/api/user/queryNode").addHeader("Authorization", "Bearer ${mmkv().decodeString("TOKEN", "")}")
            .addParams("data", obj.toString()).build().execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, exception: Exception?, id: Int) {
                    binding?.loadingView?.visibility = View.GONE
                    Logger.tag("loanQueryNodeError").e(exception.toString())
                }
                override fun onResponse(response: String?, id: Int) {
                    Logger.log(Log.DEBUG, response)
                    val baseBean = GsonHolder.gson().fromJson(response, BaseBean::class.java)
                    if (baseBean.status == 1) {
                        if (baseBean.data == "0") {
                            binding?.loadingView?.visibility = View.GONE
                            val intent = Intent(requireActivity(), BankcardInfoAty::class.java)
                            intent.putExtra("where", 0)
                            startActivity(intent)
                        } else {
                            checkLiveCertification(modelBean, userBean)
                        }
                    } else {
                        binding?.loadingView?.visibility = View.GONE
                        val tipDialog = TipDialog(requireActivity())
                        baseBean.msg?.let { tipDialog.show(it, -1) }
                        tipDialog.cancel()
                    }
                }
            })
    }

    /**
     * When liveCertification is switched on and isFaced is not 1, the living body screen opens.
     * When isFaced is 1 or the component is switched off, the chain goes on to loadAgreements.
     */
    private fun checkLiveCertification(modelBean: RetainedCapitalBean, userBean: UserInfoBean) {
        if (modelBean.components != null && modelBean.components!!.size > 0) {
            for (i in modelBean.components!!.indices) {
                if (modelBean.components!![i].componentKey == "liveCertification" && modelBean.components!![i].componentAttributes != null && modelBean.components!![i].componentAttributes!!.size > 0) {
                    if (modelBean.components!![i].componentAttributes!![0].isOpen == 1) {
                        if (userBean.isFaced == 1) {
                            loadAgreements(modelBean, userBean)
                        } else {
                            binding?.loadingView?.visibility = View.GONE
                            startActivity(Intent(requireActivity(), LivingBodyAty::class.java))
                        }
                    } else {
                        loadAgreements(modelBean, userBean)
                    }
                }
            }
        }
    }

    /**
     * Queries the order node again before building agreements, and agreements are built only when
     * it is still "0".
     */
    private fun loadAgreements(modelBean: RetainedCapitalBean, userBean: UserInfoBean) {
        if (!AppHelper.isFragmentAlive(this)) return
        if (AppHelper.warnIfProxy(requireActivity())) return
        HttpClient.get().url("https://www.lender.example/api/user/queryOrderNode").addHeader("Authorization", "Bearer ${mmkv().decodeString("TOKEN", "")}")
            .build().execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, exception: Exception?, id: Int) {
                    binding?.loadingView?.visibility = View.GONE
                    Logger.tag("loanApplyResultError").e(exception.toString())
                }
                override fun onResponse(response: String?, id: Int) {
                    // Loading is hidden as soon as any response arrives. createLoanOrder shows it
                    // again if the chain reaches that step.
                    binding?.loadingView?.visibility = View.GONE
                    Logger.log(Log.DEBUG, response)
                    val baseBean = GsonHolder.gson().fromJson(response, BaseBean::class.java)
                    if (baseBean.status == 1) {
                        if (baseBean.data == "0") {
                            // Clearing first stops entries from earlier runs from piling up in the
                            // shared list.
                            protocols.clear()
                            if (modelBean.components != null && modelBean.components!!.size > 0) {
                                for (i in modelBean.components!!.indices) {
                                    if (modelBean.components!![i].componentKey == "agreementFK" && modelBean.components!![i].componentAttributes != null && modelBean.components!![i].componentAttributes!!.size > 0) {
                                        // The first pass copies title, link and agreeType. The
                                        // second pass builds the final beans with open set only on
                                        // index 0 and user details added to each link.
                                        val list = ArrayList<ProtocolsBean>()
                                        for (j in modelBean.components!![i].componentAttributes!!.indices) {
                                            val bean = ProtocolsBean().apply {
                                                // Kotlin's toString on a null value gives the text
                                                // "null", so title and link are never null after
                                                // this copy. That is why link!! below holds.
                                                title = modelBean.components!![i].componentAttributes!![j].title.toString()
                                                link = modelBean.components!![i].componentAttributes!![j].link.toString()
                                                agreeType = modelBean.components!![i].componentAttributes!![j].agreeType
                                            }
                                            list.add(bean)
                                        }
                                        if (list.size > 0) {
                                            for (j in list.indices) {
                                                val bean1 = ProtocolsBean().apply {
                                                    open = (j == 0)
                                                    title = list[j].title
                                                    agreeType = list[j].agreeType
                                                    // The separator depends on the link. "page?x=1" gets
                                                    // "&name=…" appended and "page" gets "?name=…". The
                                                    // date is the current day as yyyy-MM-dd.
                                                    link = if (list[j].link!!.contains("?")) {
                                                        list[j].link + "&name=${userBean.cnName}&idNumber=${userBean.idNumberFull}&mobilePhone=${userBean.mobilePhone}&userId=${userBean.id}&date=${AppHelper.formatDate(System.currentTimeMillis(), "yyyy-MM-dd")}"
                                                    } else {
                                                        list[j].link + "?name=${userBean.cnName}&idNumber=${userBean.idNumberFull}&mobilePhone=${userBean.mobilePhone}&userId=${userBean.id}&date=${AppHelper.formatDate(System.currentTimeMillis(), "yyyy-MM-dd")}"
                                                    }
                                                }
                                                protocols.add(bean1)
                                            }
                                        }
                                    }
                                }
                            }
                            // At least one agreement opens the preview screen. With none, the
                            // order is created directly.
                            if (protocols.size > 0) {
                                startActivity(Intent(requireActivity(), PreviewAgreementAty::class.java))
                            } else {
                                createLoanOrder()
                            }
                        }
                    } else {
                        val tipDialog = TipDialog(requireActivity())
                        baseBean.msg?.let { tipDialog.show(it, -1) }
                        tipDialog.cancel()
                    }
                }
            })
    }

    /**
     * Declared inner so its callbacks can reach mmkv, requireActivity and the fragment's binding.
     * Confirm requests both location permissions, and cancel or any denial stores false and shows
     * the failure text.
     */
    inner class LocationPermissionDialog(context: Context) : Dialog(context, R.style.DialogTransparent) {
        private lateinit var binding: LocationDialogBinding
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            binding = LocationDialogBinding.inflate(layoutInflater)
            setContentView(binding.root)
            window?.run {
                val lp = attributes
                // Sets the width to 75% of the screen, for example 1080 px × 0.75 = 810 px.
                lp.width = (context.resources.displayMetrics.widthPixels * 0.75).toInt()
                attributes = lp
                setGravity(Gravity.CENTER)
            }
            binding.btnConfirm.setOnClickListener {
                dismiss()
                // The dialog is dismissed before the request, so the system prompt is not stacked
                // on top of it.
                PermissionRequester.with(this@LoanHomeFragment).permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .request(object : PermissionCallback {
                        override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                            // all is false when only some permissions were granted, for example
                            // coarse without fine, and that case is stored and shown the same as a
                            // denial.
                            if (all) {
                                mmkv().encode("Location", true)
                                this@LoanHomeFragment.binding?.tvLocation?.text = AppHelper.getCity(requireActivity())
                            } else {
                                mmkv().encode("Location", false)
                                this@LoanHomeFragment.binding?.tvLocation?.text = "定位失败"
                            }
                        }
                        override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                            mmkv().encode("Location", false)
                            this@LoanHomeFragment.binding?.tvLocation?.text = "定位失败"
                        }
                    })
            }
            binding.btnCancel.setOnClickListener {
                dismiss()
                mmkv().encode("Location", false)
                this@LoanHomeFragment.binding?.tvLocation?.text = "定位失败"
            }
        }
    }

    /**
     * Offers to open the permission settings once the flag is false. The result there updates the
     * flag and the label the same way the request dialog does.
     */
    inner class PermissionDeniedDialog(private val context: Context) : Dialog(context, R.style.DialogTransparent) {
        private lateinit var binding: PermissionDeniedDialogBinding
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            binding = PermissionDeniedDialogBinding.inflate(layoutInflater)
            setContentView(binding.root)
            window?.run {
                val lp = attributes
                // Sets the width to 80% of the screen, for example 1080 px × 0.8 = 864 px.
                lp.width = (context.resources.displayMetrics.widthPixels * 0.8).toInt()
                attributes = lp
                setGravity(Gravity.CENTER)
            }
            // The message and both button labels are set in code, replacing whatever text the
            // layout holds.
            binding.messageText.text = "权限被拒绝，是否手动设置打开权限？"
            binding.giveUpButton.text = "取消"
            binding.applyButton.text = "确定"
            binding.giveUpButton.setOnClickListener { dismiss() }
            binding.applyButton.setOnClickListener {
                dismiss()
                try {
                    // Opens the permission settings through PermissionRequester. Its listener
                    // stores true and shows the city on grant, or stores false on denial.
                    PermissionRequester.startPermissionActivity(this@LoanHomeFragment, arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), object : PermissionListener {
                        override fun onGranted() {
                            mmkv().encode("Location", true)
                            this@LoanHomeFragment.binding?.tvLocation?.text = AppHelper.getCity(requireActivity())
                        }
                        override fun onDenied() {
                            mmkv().encode("Location", false)
                            this@LoanHomeFragment.binding?.tvLocation?.text = "定位失败"
                        }
                    })
                } catch (e: Exception) {
                    // If the settings screen cannot be started, the result is treated as a denial.
                    mmkv().encode("Location", false)
                    this@LoanHomeFragment.binding?.tvLocation?.text = "定位失败"
                }
            }
        }
    }
}
