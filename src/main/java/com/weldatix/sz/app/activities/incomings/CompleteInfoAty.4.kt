package com.weldatix.sz.app.activities.incomings

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.weldatix.sz.app.R
import com.weldatix.sz.app.activities.incomings.gold.DetailsAty
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.PullListOfProductsBean
import com.weldatix.sz.app.vos.PullListOfProductsVo
import unnamed.ActivityCompleteInfoBinding
import unnamed.AppHelper
import unnamed.EventTracker
import unnamed.GsonHolder
import unnamed.HttpCall
import unnamed.HttpCallback
import unnamed.HttpClient
import unnamed.KeyValueStore
import unnamed.Logger
import unnamed.MediaTypes
import unnamed.OptionsPicker
import unnamed.TipDialog
import unnamed.TransparentDialogBinding

//资料完善
class CompleteInfoAty : BaseAty() {

    private lateinit var binding: ActivityCompleteInfoBinding

    private var animator: ObjectAnimator? = null
    private lateinit var pullListOfProductsVo: OptionsPicker<Any>
    private lateinit var kvStore: KeyValueStore
    private var flag = false
    private var dialog: TransparentDialog? = null
    private var form: Int? = null

    private var fourResult: Boolean? = null
    private val informFormData = LinkedHashMap<String, String>()
    private var templateId: Int? = null
    private var address: String? = null
    private var address2: String? = null

    inner class TransparentDialog(context: Context) : Dialog(context, R.style.DialogTransparent) {
        private lateinit var dialogBinding: TransparentDialogBinding

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            dialogBinding = TransparentDialogBinding.inflate(layoutInflater)
            setContentView(dialogBinding.root)

            // 设置窗口的宽度和 Gravity
            val layoutParams = window!!.attributes
            // The dialog spans the full screen width so the transparent layout covers it edge to
            // edge.
            layoutParams.width = context.resources.displayMetrics.widthPixels
            window!!.attributes = layoutParams
            window!!.setGravity(Gravity.CENTER)

            // 设置对话框是否可以取消
            setCancelable(false)
            initDialogState()
        }
    }

    /**
     * Returns before building the request if the activity is already gone, so no request is sent
     * and no callback can touch its views.
     */
    fun pullListOfProducts() {
        if (AppHelper.isActivityGone(this)) {
            return
        }
        // This local shadows the OptionsPicker field of the same name; only the request object is
        // used below.
        val pullListOfProductsVo = PullListOfProductsVo()
        pullListOfProductsVo.setAppType(2)
        pullListOfProductsVo.setFlagType(0)
        pullListOfProductsVo.setDisplayType("1,2,5,8,50")
        pullListOfProductsVo.setClient("android")
        pullListOfProductsVo.setTemplateId(templateId)
        pullListOfProductsVo.setNode(4)
        HttpClient.newRequest()
            .url("https://www.api-host.example/api/user/multiPush/platformList")
            .addHeader("Authorization", "Bearer " + mmkv.decodeString("TOKEN", ""))
            .body(Gson().toJson(pullListOfProductsVo))
            .mediaType(MediaTypes.instance.parse("application/json; charset=utf-8"))
            .build().enqueue(object : HttpCallback() {
                override fun onError(call: HttpCall?, error: Exception?, id: Int) {
                    Logger.tag("pullListOfProductsError").error("$error")
                    // The loading overlay is hidden on failure as well as on success, so the
                    // spinner never stays up after a finished request.
                    binding.loadingLayout.setVisibility(View.GONE)
                }

                override fun onResponse(content: String?, id: Int) {
                    Logger.log(Log.DEBUG, content)
                    binding.loadingLayout.setVisibility(View.GONE)
                    val productsBean = GsonHolder.gson.fromJson(content, PullListOfProductsBean::class.java)
                    var documentType: Int?
                    var productId: String?
                    if (productsBean.getStatus() == 1) {
                        // A non-null corporation wins over matchList and goes straight to
                        // DetailsAty with the corporation's id.
                        if (productsBean.getData()?.corporation == null) {
                            if (productsBean.getData()?.matchList != null && productsBean.getData()?.matchList!!.size > 0) {
                                // Platform types 4, 9 and 7 open the borrowing options list
                                for (i in productsBean.getData()?.matchList!!.indices) {
                                    documentType =
                                        productsBean.getData()?.matchList!!.get(i).platformType
                                    // The first match of type 4, 9 or 7 hands over the whole
                                    // matchList and agreementList, not just that entry, then
                                    // finishes and returns, so the type 1, 2 or 5 search below
                                    // never runs.
                                    if (documentType == 4 || documentType == 9 || documentType == 7) {
                                        // Stored as "表单" plus the form number, for example form 3
                                        // gives "表单3".
                                        mmkv.encode("EventFrom", "表单" + form)
                                        val gson = Gson()
                                        val matchListJson = gson.toJson(productsBean.getData()?.matchList)
                                        val agreementListJson =
                                            gson.toJson(productsBean.getData()?.agreementList)
                                        val pullListOfProducts =
                                            Intent(this@CompleteInfoAty, BorrowingOptionsAty::class.java)
                                        pullListOfProducts.putExtra("jsonArray1", matchListJson)
                                        pullListOfProducts.putExtra("jsonArray2", agreementListJson)
                                        pullListOfProducts.putExtra("node", 4)
                                        startActivity(pullListOfProducts)
                                        finish()
                                        return
                                    }
                                }
                                // Otherwise the first product of type 1, 2 or 5 is offered in the reject dialog
                                productId = ""
                                for (j in productsBean.getData()?.matchList!!.indices) {
                                    documentType =
                                        productsBean.getData()?.matchList!!.get(j).platformType
                                    if (documentType == 1 || documentType == 2 || documentType == 5) {
                                        productId = productsBean.getData()?.matchList!!.get(j).id
                                        break
                                    }
                                }
                                // A match of type 1, 2 or 5 whose id is null or empty counts the
                                // same as no such match and moves on to the next step.
                                if (productId == null || productId.isEmpty()) {
                                    navigateToNextStep()
                                } else {
                                    EventTracker.track(
                                        this@CompleteInfoAty,
                                        mmkv,
                                        1,
                                        "金商贷拒绝弹框",
                                        1,
                                        "e_o_form$form",
                                        "e_reject_popup"
                                    )
                                    val choiceDialog = ChoiceDialog(productId)
                                    choiceDialog.show()
                                }
                            } else {
                                // A null or empty match list records FormFourResult as true before
                                // moving on, the same as status 4.
                                mmkv.encode("FormFourResult", true)
                                navigateToNextStep()
                            }
                        } else {
                            mmkv.encode("EventFrom", "表单" + form)
                            val pullListOfProducts =
                                Intent(this@CompleteInfoAty, DetailsAty::class.java)
                            pullListOfProducts.putExtra("node", 4)
                            pullListOfProducts.putExtra("productId", productsBean.getData()?.corporation?.id)
                            startActivity(pullListOfProducts)
                            finish()
                        }
                    } else if (productsBean.getStatus() == 4) {
                        mmkv.encode("FormFourResult", true)
                        navigateToNextStep()
                    } else {
                        val tipDialog = TipDialog(this@CompleteInfoAty)
                        val msg = productsBean.getMsg()
                        if (msg != null) {
                            tipDialog.show(msg, -1)
                        }
                        tipDialog.cancel()
                    }
                }
            })
    }

    override fun initView() {
        ImmersionBar.with(this).T(true).H2(R.color.white).U2(true).r1(true)
            .v1(R.color.black33).b1()
        // The icon turns one full circle per second, and a repeat count of -1 makes it repeat
        // until stopped.
        val rotation = ObjectAnimator.ofFloat(binding.ivLoading, "rotation", 360.0f)
        animator = rotation
        rotation.duration = 1000L
        rotation.repeatCount = -1
        rotation.interpolator = DecelerateInterpolator()
        rotation.start()
        if (intent != null) {
            // A missing "myPages" extra gives form 0, which matches no branch below, so no page
            // event is tracked and the progress views keep their layout state.
            form = intent.getIntExtra("myPages", 0)
            fourResult = intent.getBooleanExtra("myEcho", false)
        }
        // Each form step adds 25 to the bar: form 2 shows 25, form 3 shows 50 and form 4 shows 75,
        // while form 1 hides the progress layout.
        when (form) {
            1 -> {
                EventTracker.track(this, mmkv, 1, "表单1", 1, "e_o_form1", "e_page")
                binding.progressLayout.setVisibility(View.INVISIBLE)
                binding.progressBar.progress = 0
            }
            2 -> {
                EventTracker.track(this, mmkv, 1, "表单2", 1, "e_o_form2", "e_page")
                binding.progressLayout.setVisibility(View.VISIBLE)
                binding.progressBar.progress = 25
                binding.stepTwo.setVisibility(View.VISIBLE)
                binding.stepThree.setVisibility(View.INVISIBLE)
                binding.stepFour.setVisibility(View.INVISIBLE)
            }
            3 -> {
                EventTracker.track(this, mmkv, 1, "表单3", 1, "e_o_form3", "e_page")
                binding.progressLayout.setVisibility(View.VISIBLE)
                binding.progressBar.progress = 50
                binding.stepTwo.setVisibility(View.INVISIBLE)
                binding.stepThree.setVisibility(View.VISIBLE)
                binding.stepFour.setVisibility(View.INVISIBLE)
            }
            4 -> {
                EventTracker.track(this, mmkv, 1, "表单4", 1, "e_o_form4", "e_page")
                binding.progressLayout.setVisibility(View.VISIBLE)
                binding.progressBar.progress = 75
                binding.stepTwo.setVisibility(View.INVISIBLE)
                binding.stepThree.setVisibility(View.INVISIBLE)
                binding.stepFour.setVisibility(View.VISIBLE)
            }
        }
        // The dialog is created before the load calls below.
        dialog = TransparentDialog(this)
        loadProvinceData()
        loadTemplateId()
        loadProductDetails()
        loadFilledFormData()
    }

    override fun createContentView(): View {
        // initView reads binding, so this inflation must run before initView.
        binding = ActivityCompleteInfoBinding.inflate(layoutInflater)
        return binding.root
    }

}
