/*
 * Renders a server-defined form, one formId step per activity instance, and collects the answers
 * in formData. loadFilledFormData fills formFields and userInfo and then calls loadFormStructure,
 * which seeds formData and installs FormAdapter. Alongside it, loadTemplateId, loadProductDetails
 * and loadProvinceData fill templateId, the company fields and the region lists. Rows write
 * answers through pickers, tag clicks and text watchers, or show saved answers read-only when echo
 * is true. tv_next submits only when no formData value is empty. After step 4, a jobMaster of "2"
 * goes through renderPage, ConfirmDialog, queryThreeElements and TransparentDialog into signing;
 * otherwise pullListOfProducts runs directly.
 */
package com.weldatix.sz.app.activities.incomings

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.weldatix.sz.app.MainActivity
import com.weldatix.sz.app.R
import com.weldatix.sz.app.R2
import com.weldatix.sz.app.activities.LinkAty
import com.weldatix.sz.app.activities.LoginAty
import com.weldatix.sz.app.activities.incomings.gold.DetailsAty
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.BaseBean
import com.weldatix.sz.app.beans.ESignUrlBean
import com.weldatix.sz.app.beans.FormDataBean
import com.weldatix.sz.app.beans.FormsRenderBean
import com.weldatix.sz.app.beans.GetDataOnFilledFormsBean
import com.weldatix.sz.app.beans.IncomingProtocolBean
import com.weldatix.sz.app.beans.ProductDetailsBean
import com.weldatix.sz.app.beans.ProtocolsBean
import com.weldatix.sz.app.beans.ProvinceApiBean
import com.weldatix.sz.app.beans.PullListOfProductsBean
import com.weldatix.sz.app.beans.PushMoreRenderBean
import com.weldatix.sz.app.beans.UserInfoBean
import com.weldatix.sz.app.views.MyRecyclerView
import com.weldatix.sz.app.views.flowlayout.FlowLayout
import com.weldatix.sz.app.views.flowlayout.TagAdapter
import com.weldatix.sz.app.views.flowlayout.TagFlowLayout
import com.weldatix.sz.app.views.flowlayout.TagView
import com.weldatix.sz.app.vos.FormDataVo
import com.weldatix.sz.app.vos.PullListOfProductsVo
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject
import unnamed.AccountManager
import unnamed.ActivityCompleteInfoBinding
import unnamed.AppHelper
import unnamed.AreaItemBinding
import unnamed.CipherUtils
import unnamed.CloseDialogBinding
import unnamed.ConfirmDialogBinding
import unnamed.DialogRejectBinding
import unnamed.DialogTransparentBinding
import unnamed.EditItemBinding
import unnamed.EventTracker
import unnamed.FormDataSixBinding
import unnamed.FormSelectItemBinding
import unnamed.GsonHolder
import unnamed.HttpCall
import unnamed.HttpCallback
import unnamed.HttpClient
import unnamed.LabelItemBinding
import unnamed.LocationItemBinding
import unnamed.Logger
import unnamed.MediaTypes
import unnamed.NameItemBinding
import unnamed.NestedListItemBinding
import unnamed.PickItemBinding
import unnamed.SelectItemBinding
import unnamed.TipDialog

/**
 * Collects the agreements from the form page, checks the user's three-element verification, then
 * signs an electronic contract and records the accepted agreements. Every request returns early
 * when AppHelper.warnIfProxy reports true.
 *
 * One screen per form step, chosen by formId (1 to 4). After a successful step 1, 2 or 3, the
 * activity starts itself again with extra "myPages" set to the next step and finishes itself.
 *
 * Form screen. formData maps each field's reqKey to the value the user picked, and the pickers
 * below write into it.
 */
//资料完善
class CompleteInfoAty : BaseAty() {
    //使用视图绑定
    private lateinit var binding: ActivityCompleteInfoBinding
    /**
     * Spinning loading icon created and started in initData. onDestroy cancels it and sets it back
     * to null so the infinite repeat stops with the activity.
     */
    private var animator: ObjectAnimator? = null
    /**
     * Set only from a successful saved-answers response. Echo rows read province and city from it,
     * and signing reads cnName and idNumberFull. It stays null until that response arrives, so any
     * earlier use gives null values.
     */
    private var userInfo: UserInfoBean? = null
    /**
     * Holds the options picker that was built last. Each picker method assigns it before calling
     * setPicker and show, so it is never read before assignment.
     */
    private lateinit var pvOptions: OptionsPickerView<Any>
    /**
     * Holds the date picker that was built last. onDateClick and subscribeStatus overwrite it on
     * every tap before showing it.
     */
    private lateinit var pvTime: TimePickerView
    /**
     * True only when the saved jobMaster answer reads "2" after the ".0" suffix is stripped. It
     * decides whether a successful step 4 goes through renderPage and signing or straight to
     * pullListOfProducts. It stays false if the saved answers never load.
     */
    private var jobMaster = false
    /**
     * The signing dialog. queryThreeElements replaces it with a new instance right before showing
     * it, and both signElectronicContract callbacks dismiss it and set it to null.
     */
    private var dialog: TransparentDialog? = null
    //开始时间
    private var startTime = 0L
    //表单id
    private var formId: Int? = 0
    /**
     * Taken from the myEcho extra. When true, rows show the stored answers without accepting
     * input, and tv_next only moves between steps, with no validation or submit. Every check
     * compares it with true, so a null behaves like false.
     */
    var echo: Boolean? = false
    /**
     * 表单字段map
     *
     * LinkedHashMap keeps keys in insertion order, so iterating it yields fields in the order they
     * were first put; putting an existing key again replaces the value without moving it.
     */
    val formFields = LinkedHashMap<String, String>()
    /**
     * The top-level fields from the last successful loadFormStructure. tv_next reads it only to
     * turn a reqKey into a label for the toast.
     */
    private var formFields2 = ArrayList<FormDataBean.FirstFloor>()
    // 从省份json中加载省份信息
    private var provinces: List<ProvinceApiBean> = ArrayList()
    /**
     * Built by loadProvinceData, where cityLists[i] holds the cities of provinces[i]. Picker
     * indices options1 and options2 therefore address the same province in both lists.
     */
    private val cityLists = ArrayList<ArrayList<ProvinceApiBean.CityBean>>()
    /**
     * districtLists[i][j] holds the districts of cityLists[i][j]. Three-level pickers read
     * districtLists[options1][options2][options3], so the three lists must stay index-aligned.
     */
    private val districtLists = ArrayList<ArrayList<ArrayList<ProvinceApiBean.DistrictBean>>>()
    /**
     * Live values keyed by reqKey. Every entry is submitted, and insertion order decides which
     * empty field is reported first.
     * Insertion order is kept, so entries come out in the order the fields were first answered.
     */
    val formData = LinkedHashMap<String, String>()
    /**
     * Scratch map that is cleared and rebuilt on every nested-list tag tap. It gathers the reqKeys
     * of all sub-fields under the tapped field's options, so handleTagClick can reset or remove
     * them together.
     */
    private val currentColumn = LinkedHashMap<String, String>()
    /**
     * Set asynchronously by loadTemplateId. pullListOfProducts sends whatever value is here, which
     * is 0 when that response has not arrived, failed or carried no status 1.
     */
    private var templateId: Int? = 0
    /**
     * Agreements taken from platformAgreement components by renderPage, which clears the list and
     * refills it on each non-empty reply. ConfirmDialog shows the first entry, signing takes its
     * name as the title, and uploadProtocols sends every entry.
     */
    private val protocols = ArrayList<ProtocolsBean>()
    /**
     * This and the three fields below are set from the product-details response and copied into
     * the signing rules. They become null if the response lacks nPlatViewCfgBO, and they keep ""
     * if the response never arrives.
     */
    private var companyName: String? = ""
    private var contactInfo: String? = ""
    private var contactName: String? = ""
    private var companyAddress: String? = ""

    override fun createContentView(): View {
        // initData reads binding, so this inflation must run before initData.
        binding = ActivityCompleteInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Styles the system bars, starts the spinner, reads the step and echo extras, sets the step
     * header and fires the four loads. Only loadFilledFormData leads to rows being built, and only
     * after its own response succeeds. The other three loads run alongside it, and nothing orders
     * their replies.
     */
    override fun initData() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).keyboardEnable(true)
            .navigationBarColor(R.color.black33).init()
        // The icon turns one full circle per second and repeats until stopped.
        val rotation = ObjectAnimator.ofFloat(binding.ivLoading, "rotation", 360.0f)
        animator = rotation
        rotation.duration = 1000L
        rotation.repeatCount = ObjectAnimator.INFINITE
        rotation.interpolator = DecelerateInterpolator()
        rotation.start()
        // A missing myPages extra gives formId 0. That value matches no branch below or in
        // onClick's echo routing, and submitForm then sends no formProgress and posts to the
        // step-4 URL.
        if (intent != null) {
            formId = intent.getIntExtra("myPages", 0)
            echo = intent.getBooleanExtra("myEcho", false)
        }
        // The bar advances 25 per step: step 2 shows 25, step 3 shows 50 and step 4 shows 75, each
        // with only its own step marker visible. Step 1 hides the whole progress row, keeping its
        // layout space.
        when (formId) {
            1 -> {
                EventTracker.track(this, kv, 1, "表单1", 1, "e_o_form1", "e_page")
                binding.progressLayout.setVisibility(View.INVISIBLE)
                binding.progressBar.progress = 0
            }
            2 -> {
                EventTracker.track(this, kv, 1, "表单2", 1, "e_o_form2", "e_page")
                binding.progressLayout.setVisibility(View.VISIBLE)
                binding.progressBar.progress = 25
                binding.stepTwo.setVisibility(View.VISIBLE)
                binding.stepThree.setVisibility(View.INVISIBLE)
                binding.stepFour.setVisibility(View.INVISIBLE)
            }
            3 -> {
                EventTracker.track(this, kv, 1, "表单3", 1, "e_o_form3", "e_page")
                binding.progressLayout.setVisibility(View.VISIBLE)
                binding.progressBar.progress = 50
                binding.stepTwo.setVisibility(View.INVISIBLE)
                binding.stepThree.setVisibility(View.VISIBLE)
                binding.stepFour.setVisibility(View.INVISIBLE)
            }
            4 -> {
                EventTracker.track(this, kv, 1, "表单4", 1, "e_o_form4", "e_page")
                binding.progressLayout.setVisibility(View.VISIBLE)
                binding.progressBar.progress = 75
                binding.stepTwo.setVisibility(View.INVISIBLE)
                binding.stepThree.setVisibility(View.INVISIBLE)
                binding.stepFour.setVisibility(View.VISIBLE)
            }
        }
        // This instance is never shown here. Its onCreate, which starts signing, runs only when a
        // dialog is shown, and queryThreeElements shows a new instance instead.
        dialog = TransparentDialog(this)
        // Runs synchronously before any request is sent, so the region lists are filled before any
        // row can open a picker.
        loadProvinceData()
        loadTemplateId()
        loadProductDetails()
        // The form rows depend on this call alone. If its response fails or carries another
        // status, formData stays empty and the screen shows no rows.
        loadFilledFormData()
    }

    /**
     * Only back and next are routed through onClick. Row views get their own listeners in the
     * adapters' bind methods.
     */
    override fun initListener() {
        binding.llBack.setOnClickListener(this)
        binding.tvNext.setOnClickListener(this)
    }

    @SuppressLint("ResourceType", "SetTextI18n")
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_back -> {
                EventTracker.track(this, kv,
                    1, "表单"+formId,
                    2, "e_o_form"+formId,
                    "e_btn", "btn_name", "返回按钮")

                kv.encode("EventFrom","表单" + formId)


                finish()
            }


            // The tracking event and every branch below run only for a press that is more than 800
            // ms after the previous press.
            R.id.tv_next ->
                if(!isDoubleClick())
                {

                    EventTracker.track(this, kv,
                        1, "表单"+formId,
                        2, "e_o_form"+formId,
                        "e_btn", "btn_name", binding.tvNext.text.toString())
                    // Echo mode carries myEcho=true to the next step, so the whole walk-through
                    // stays read-only. Steps 3 and 4 just close, and nothing is submitted in this
                    // mode.
                    if (echo == true){
                        kv.encode("EventFrom","表单" + formId)

                        when (formId) {
                            1 -> {
                                val intent = Intent(this, CompleteInfoAty::class.java)
                                intent.putExtra("myPages",2)
                                intent.putExtra("myEcho",true)
                                startActivity(intent)
                                finish()
                            }
                            2 -> {
                                val intent = Intent(this, CompleteInfoAty::class.java)
                                intent.putExtra("myPages",3)
                                intent.putExtra("myEcho",true)
                                startActivity(intent)
                                finish()
                            }

                            3,4 -> {
                                finish()
                            }
                        }
                    }else
                    {
                        val jsonObject = Gson()
                        jsonObject.toJson(formData)
                        var hasEmptyValue = false
                        var cls = ""

                        // Edit mode reports only the first empty value in formData insertion
                        // order. For example, with formData {a=1, b=, c=} the toast names the
                        // label found for b, and c is not mentioned until b is filled.
                        if (formData.isNotEmpty()) {
                            for ((key, value) in formData) {
                                if (value.isEmpty()) {
                                    hasEmptyValue = true
                                    cls = key
                                    break
                                }
                            }
                        }
                        else
                        {
                            // With no entries at all, the first field's label is named.
                            // An empty formFields2 leaves the name blank.
                            cls = formFields2.firstOrNull()?.label?.toString() ?: ""
                            val toast = TipDialog(this)
                            toast.show("请完善"+cls, -1)
                            toast.cancel()
                            return
                        }
                        // Starts as "". If neither search below finds the reqKey, the toast shows
                        // the prompt prefix with no field name.
                        var clsTwo: String? = ""

                        if (hasEmptyValue) {

                            // Look the empty key's label up among the top-level fields first,
                            // then among the nested fields, where the last match wins
                            for (i in formFields2.indices) {
                                if (formFields2[i].reqKey == cls)
                                {
                                    clsTwo = formFields2[i].label
                                    break
                                }
                            }
                            // The nested search runs only when no top-level field matched. It
                            // walks two levels down, so it can name sub-fields that handleTagClick
                            // added to formData as empty entries. Keys such as province and city
                            // that are written by pickers match only if a field uses them as its
                            // reqKey.
                            if (clsTwo.isNullOrEmpty()) {
                                for (i in formFields2.indices) {
                                    if (formFields2[i].list != null){
                                        if (formFields2[i].list!!.isNotEmpty())
                                        {

                                            for (k2 in formFields2[i].list!!.indices)
                                            {
                                                if (formFields2[i].list!![k2].list != null)
                                                {
                                                    if (formFields2[i].list!![k2].list!!.isNotEmpty())
                                                    {
                                                        for (lu in formFields2[i].list!![k2].list!!.indices)
                                                        {
                                                            if (formFields2[i].list!![k2].list!![lu].reqKey == cls)
                                                            {
                                                                clsTwo = formFields2[i].list!![k2].list!![lu].label
                                                            }
                                                        }

                                                    }
                                                }

                                            }

                                        }
                                    }
                                }
                            }

                            val toast = TipDialog(this)
                            toast.show("请完善"+clsTwo, -1)
                            toast.cancel()
                        }
                        else
                        {
                            // Reached only when every formData value is non-empty. A row that
                            // writes under a key other than the seeded one leaves its seeded entry
                            // empty and blocks this call.
                            submitForm()
                        }
                    }

            }
            else -> {}
        }
    }

    /**
     * super.onDestroy runs first; cancelling afterwards still ends the infinite rotation that
     * initData started.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (animator != null) {
            animator!!.cancel()
            animator = null
        }
    }

    /**
     * Sends every formData entry, plus the step flags, as one JSON string in the data param. On
     * status 1 it opens the next step in edit mode, or after step 4 it continues to signing or
     * product matching. The overlay stays up across the redirects because finish follows them.
     */
    fun submitForm() {
      apply {
            if (AppHelper.warnIfProxy(this)) return
            binding.loadingLayout.visibility = View.VISIBLE
            val jsonObject = JSONObject()
            // Every value is a String here, so numeric answers such as a phone number are sent as
            // JSON strings.
            for ((key, value) in formData) {
                jsonObject.put(key, value)
            }
            // Step 3 adds baseSub, loanSub, status and formType, and step 4 adds formStatus. Steps
            // 1 and 2 carry only formProgress, and any other formId adds no flag at all.
            when (formId) {
                1 -> {
                    jsonObject.put("formProgress", 1)
                }
                2 -> {
                    jsonObject.put("formProgress", 2)
                }
                3 -> {
                    jsonObject.put("formProgress", 3)
                    jsonObject.put("baseSub",1)
                    jsonObject.put("loanSub",1)
                    jsonObject.put("status",2)
                    jsonObject.put("formType",2)
                }

                4 -> {
                    jsonObject.put("formProgress", 4)
                    jsonObject.put("formStatus",1)
                }
            }
            jsonObject.toString()
            // Steps 1 to 3 post to one URL. Step 4 and any other formId post to a second URL.
            val url = when (formId) {
                1 -> "https://www.lender.example/api/user/updateUserForm"
                2 -> "https://www.lender.example/api/user/updateUserForm"
                3 -> "https://www.lender.example/api/user/updateUserForm"
                4 -> "https://www.lender.example/api/user/supplInfoSubmit"
                else -> "https://www.lender.example/api/user/supplInfoSubmit"
            }
            HttpClient.post()
                .url(url)
                .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
                .addParams("data", jsonObject.toString())
                .build()
                .execute(object : HttpCallback() {
                    override fun onResponse(body: String?, requestCode: Int) {
                        Logger.log(Log.DEBUG, body)
                        val baseBean = GsonHolder.gson().fromJson(body, BaseBean::class.java)
                        // On status 1, steps 1 to 3 each restart this activity on the next step
                        // with myEcho false, so that step loads its saved answers and structure in
                        // edit mode.
                        when (baseBean.status) {
                            1 ->
                                when (formId) {
                                    1 -> {
                                        kv.encode("EventFrom","表单" + formId)

                                        binding.loadingLayout.visibility = View.GONE
                                        val intent = Intent(this@CompleteInfoAty, CompleteInfoAty::class.java)
                                        intent.putExtra("myPages",2)
                                        intent.putExtra("myEcho",false)
                                        startActivity(intent)
                                        finish()
                                    }
                                    2 -> {
                                        kv.encode("EventFrom","表单" + formId)

                                        binding.loadingLayout.visibility = View.GONE
                                        val intent = Intent(this@CompleteInfoAty, CompleteInfoAty::class.java)
                                        intent.putExtra("myPages",3)
                                        intent.putExtra("myEcho",false)
                                        startActivity(intent)
                                        finish()
                                    }
                                    3 -> {
                                        kv.encode("EventFrom","表单" + formId)

                                        binding.loadingLayout.visibility = View.GONE
                                        val intent = Intent(this@CompleteInfoAty, CompleteInfoAty::class.java)
                                        intent.putExtra("myPages",4)
                                        intent.putExtra("myEcho",false)
                                        startActivity(intent)
                                        finish()
                                    }
                                    // Uses jobMaster as read in loadFilledFormData. On this path
                                    // the overlay stays up until renderPage or pullListOfProducts
                                    // gets a response and hides it.
                                    4-> {
                                        if (jobMaster) {
                                            renderPage()
                                        }else
                                        {
                                            pullListOfProducts()
                                        }

                                    }
                                }

                            // Statuses 11, 12 and 13 are treated as an expired login. The login is
                            // cleared with AccountManager.clearLogin, and LoginAty starts with
                            // CLEAR_TASK and NEW_TASK, which removes this task's activities.
                            11,12,13 -> {
                                kv.encode("EventFrom","表单" + formId)
                                val toast = TipDialog(this@CompleteInfoAty)
                                toast.show("登录信息过期，请重新登录", -1)
                                toast.cancel()
                                AccountManager.clearLogin(kv)
                                val intent = Intent(this@CompleteInfoAty, LoginAty::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                            }

                            else ->{
                                // Any other status hides the overlay and shows the server msg when
                                // there is one. formData is kept, so the user can press next
                                // again.
                                binding.loadingLayout.visibility = View.GONE

                                val toast = TipDialog(this@CompleteInfoAty)
                                baseBean.msg?.let {
                                    toast.show(it, -1)
                                }
                                toast.cancel()

                            }
                        }
                    }

                    // A transport failure only logs the error and hides the overlay. Nothing is
                    // shown to the user, and formData is kept for a retry.
                    override fun onError(call: HttpCall?, error: Exception?, requestCode: Int) {
                        Logger.tag("submitFormData"+"Error").e(error.toString())
                        binding.loadingLayout.visibility = View.GONE
                    }
                })
        }
    }

    // 加载表单结构
    fun loadFormStructure() {
        // Returns before showing the overlay when warnIfProxy reports true, so the screen then
        // stays without rows.
        if (AppHelper.warnIfProxy(this)) return

        binding.loadingLayout.visibility = View.VISIBLE
        // The request sends a freshly built FormDataVo as JSON and sets no fields on it here.
        val formDataVo = FormDataVo()
        val call =
                HttpClient.post()
                        .url("https://www.service.example/api/user/queryFormStructure")
                        .addHeader("Authorization", "Bearer ${kv.decodeString("TOKEN", "")}")
                        .addParams("data", Gson().toJson(formDataVo))
                        .build()
        call.execute(
                object : HttpCallback() {
                    override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                        Logger.tag("formDataError").e(e.toString())
                        binding.loadingLayout.visibility = View.GONE
                    }

                    override fun onResponse(response: String?, id: Int) {
                        Logger.log(3, response)
                        binding.loadingLayout.visibility = View.GONE
                        val collectionBean =
                                GsonHolder.gson().fromJson(response, FormDataBean::class.java)
                        when (collectionBean.status) {
                            1 -> {
                                // A null or empty data list does nothing. No adapter is set, and
                                // formData stays empty, so tv_next then shows the empty-form
                                // toast.
                                if (collectionBean.data != null) {
                                    if (collectionBean.data!!.size > 0) {
                                        formFields2 = collectionBean.data!!
                                        // Each top-level reqKey starts with "" so tv_next blocks
                                        // until a row writes that key. A duplicate reqKey gives a
                                        // single entry. Rows that write a child reqKey or province
                                        // and city add new entries rather than fill this one,
                                        // unless the keys happen to be the same.
                                        collectionBean.data!!.indices.forEach {
                                            formData[
                                                    collectionBean.data!![it].reqKey.toString()
                                            ] = ""
                                        }
                                        binding.rvForm.layoutManager =
                                                LinearLayoutManager(this@CompleteInfoAty)
                                        // Each bind adds another text watcher to its edit field.
                                        // The cache of 100 off-screen views keeps bound rows from
                                        // being bound again while scrolling, for forms of up to
                                        // that many rows.
                                        binding.rvForm.setItemViewCacheSize(100)
                                        binding.rvForm.adapter =
                                                FormAdapter(this@CompleteInfoAty, collectionBean.data!!)
                                    }
                                }
                            }
                            // Same expired-login handling as in submitForm. The overlay was
                            // already hidden at the top of onResponse.
                            11, 12, 13 -> {
                                kv.encode("EventFrom", "表单$formId")
                                val toastDialog =
                                        TipDialog(this@CompleteInfoAty)
                                toastDialog.show("登录信息过期，请重新登录", -1)
                                toastDialog.cancel()
                                AccountManager.clearLogin(kv)
                                val intent =
                                        Intent(
                                                this@CompleteInfoAty,
                                                LoginAty::class.java
                                        )
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                            }
                            else -> {
                                val toastDialog = TipDialog(this@CompleteInfoAty)
                                collectionBean.msg?.let { toastDialog.show(it, -1) }
                                toastDialog.cancel()
                            }
                        }
                    }
                }
        )
    }

    // 加载已填表单数据
    fun loadFilledFormData() {
        // Returns when warnIfProxy reports true, and then loadFormStructure is never reached.
        if (AppHelper.warnIfProxy(this)) return

        val call =
                HttpClient.post()
                        .url("https://www.service.example/api/user/selectUserFormAndUser")
                        .addHeader("Authorization", "Bearer ${kv.decodeString("TOKEN", "")}")
                        .build()
        call.execute(
                object : HttpCallback() {
                    override fun onError(call: HttpCall?, e: java.lang.Exception?, id: Int) {
                        Logger.tag("getFormDataError").e(e.toString())
                    }

                    override fun onResponse(response: String?, id: Int) {
                        Logger.log(3, response)
                        val collectionBean =
                                GsonHolder.gson().fromJson(response, GetDataOnFilledFormsBean::class.java)
                        when (collectionBean.status) {
                            1 -> {
                                try {
                                    userInfo = collectionBean.data?.user
                                    val gson = Gson()
                                    // userForm is turned into JSON with Gson and read back as a
                                    // map, so its property names become formFields keys and all of
                                    // its values are stringified below.
                                    val map: LinkedHashMap<*, *>? =
                                            gson.fromJson(
                                                    gson.toJson(collectionBean.data?.userForm),
                                                    LinkedHashMap::class.java
                                            )
                                    map?.entries?.forEach {
                                        val key = it.key
                                        val value = it.value
                                        // Gson reads JSON numbers into a map as Double, so a saved
                                        // 2 arrives as 2.0, and removing ".0" gives back "2",
                                        // which jobMaster and the echo comparisons expect. A value
                                        // like 2.5 is kept, 10.0 becomes "10", and a null value
                                        // becomes the text "null".
                                        formFields[key as String] =
                                                value.toString().removeSuffix(".0")
                                    }
                                    // formFields is fully populated before this call, and
                                    // jobMaster is derived only afterwards from the same values.
                                    loadFormStructure()
                                    formFields.entries.forEach {
                                        val (key, value) = it
                                        when (key) {
                                            "jobMaster" -> {
                                                jobMaster = value == "2"
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    // Any exception is only printed. If it happens before
                                    // loadFormStructure, the form is never built and the screen
                                    // stays empty.
                                    e.printStackTrace()
                                }
                            }
                            else -> {
                                // A status other than 1, expired login included, only shows msg.
                                // No login redirect happens here, and the form is not loaded.
                                val toastDialog = TipDialog(this@CompleteInfoAty)
                                collectionBean.msg?.let { toastDialog.show(it, -1) }
                                toastDialog.cancel()
                            }
                        }
                    }
                }
        )
    }

    // 获取模板id
    fun loadTemplateId() {
        // Returns when warnIfProxy reports true, leaving templateId at 0.
        if (AppHelper.warnIfProxy(this))
            return

        val params = JSONObject()
        params.put("client", "android")
        params.put("source", "1")
        params.put("userId", kv.decodeString("USER_ID", ""))
        params.put("channelId", kv.decodeString("USER_CHANNEL", ""))
        // Identifies which module config is wanted. The channel comes from the USER_CHANNEL key,
        // while renderPage reads APP_CHANNEL.
        params.put("moduleKey", "normalProductList")

        // org.json escapes "/" as "\/", and this replace strips every backslash before encryption.
        // An escaped slash therefore reaches the server as "/", and so does any other escape
        // sequence, without its backslash.
        val data = params.toString().replace("\\", "")

        // 加密
        val mainKey = CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY)
        val encryptedData = CipherUtils.encrypt(data, mainKey)

        val call = HttpClient.post()
                .url("https://www.service.example/api/user/engine/selectModuleConfig")
                .addParams("data", encryptedData)
                .build()
        // Only status 1 is handled. Errors and other statuses leave templateId at 0 with nothing
        // shown to the user.
        call.execute(object : HttpCallback() {
            override fun onError(call: HttpCall?, e: java.lang.Exception?, id: Int) {
                Logger.tag("getTemplateIdError").e(e.toString())
            }

            override fun onResponse(response: String?, id: Int) {
                Logger.log(3, response)
                val collectionBean =
                        GsonHolder.gson().fromJson(response, BaseBean::class.java)
                when (collectionBean.status) {
                    1 -> {
                        // 解密
                        val mainKey1 = CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY)
                        // The data field arrives encrypted. It is decrypted with the key derived
                        // from DECRYPT_KEY and then parsed as PushMoreRenderBean.
                        val text = CipherUtils.decrypt(collectionBean.data, mainKey1)
                        Logger.log(3, text)
                        val entity =
                                GsonHolder.gson().fromJson(text, PushMoreRenderBean::class.java)
                        templateId = entity.templateId
                    }
                }
            }

        })
    }

    // 获取产品详情中的信息
    fun loadProductDetails() {
        // Returns when warnIfProxy reports true, leaving the four company fields at "".
        if (AppHelper.warnIfProxy(this)) return

        val params = JSONObject()
        // A fixed id. The same literal is sent as productId in uploadProtocols and as platformId
        // in signElectronicContract.
        params.put("id", "11865")
        val call =
                HttpClient.post()
                        .url("https://www.service.example/api/user/selectPlatformById")
                        .addHeader("Authorization", "Bearer ${kv.decodeString("TOKEN", "")}")
                        .addParams("data", params.toString())
                        .build()
        call.execute(
                object : HttpCallback() {
                    override fun onError(call: HttpCall?, e: java.lang.Exception?, id: Int) {
                        Logger.tag("productDetailsError").e(e.toString())
                    }

                    override fun onResponse(response: String?, id: Int) {
                        Logger.log(3, response)
                        val collectionBean =
                                GsonHolder.gson().fromJson(response, ProductDetailsBean::class.java)
                        // Only status 1 is handled, and only these four strings are kept for the
                        // signing rules. Errors and other statuses leave them at "".
                        when (collectionBean.status) {
                            1 -> {
                                companyName =
                                        collectionBean.data?.nPlatViewCfgBO?.companyName
                                contactInfo =
                                        collectionBean.data?.nPlatViewCfgBO?.contactInfo
                                contactName =
                                        collectionBean.data?.nPlatViewCfgBO?.contactName
                                companyAddress =
                                        collectionBean.data?.nPlatViewCfgBO?.companyAddress
                            }
                        }
                    }
                }
        )
    }

    fun returnToMain() {
        // Records EventFrom, then moves the running MainActivity, if there is one, to tab 0 before
        // bringing it forward.
        kv.encode("EventFrom", "表单$formId")
        val main = MainActivity.instance
        main?.updateTabStyle(0)
        main?.showFragment(0)

        val intent = Intent(this, MainActivity::class.java)
        // With CLEAR_TOP and SINGLE_TOP together, activities above an existing MainActivity are
        // finished and the intent is delivered to that instance instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }

    // 从assets中获取json字符串
    fun loadProvinceData() {
        // The asset is read line by line and joined without line breaks, which leaves a JSON array
        // intact.
        val sb = StringBuilder()
        try {
            val ass = assets
            BufferedReader(InputStreamReader(ass.open("province.json"))).use { reader ->
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    sb.append(line)
                }
            }
        } catch (e: IOException) {
            // An IO error is only printed. Whatever text was read before it is still parsed, and
            // text that does not parse yields an empty provinces list, which gives every region
            // picker nothing to offer.
            e.printStackTrace()
        }
        val jsonString = sb.toString()
        provinces = parseProvinceJson(jsonString)
        // For each province, one city list and one district list are appended, so index i stays
        // aligned with provinces[i]. The fields are appended to, never cleared, and initData calls
        // this once.
        for (i in provinces.indices) {
            val cityLists: ArrayList<ProvinceApiBean.CityBean> = java.util.ArrayList()
            val districtLists: ArrayList<ArrayList<ProvinceApiBean.DistrictBean>> = java.util.ArrayList()
            for (j in provinces[i].child.indices) {
                val cityModel = ProvinceApiBean.CityBean()
                // Each child of a province has to be a CityBean, because the cast has no guard and
                // no catch here.
                cityModel.id = (provinces[i].child[j] as ProvinceApiBean.CityBean).id
                cityModel.name = (provinces[i].child[j] as ProvinceApiBean.CityBean).name
                cityModel.child = (provinces[i].child[j] as ProvinceApiBean.CityBean).child
                cityLists.add(cityModel)
                // A copy of the city's child districts, so districtLists[i][j] lines up with
                // cityLists[i][j] for the three-level pickers.
                val districtList: ArrayList<ProvinceApiBean.DistrictBean> = java.util.ArrayList()
                districtList.addAll((provinces[i].child[j] as ProvinceApiBean.CityBean).child)
                districtLists.add(districtList)
            }
            this.cityLists.add(cityLists)
            this.districtLists.add(districtLists)
        }
    }

    // 是否为中文
    fun isChineseChar(c: Char): Boolean {
        // True for U+4E00 through U+9FA5, the main block of CJK unified ideographs. Digits, Latin
        // letters, spaces and Chinese punctuation all fall outside this range.
        return c in '\u4E00' .. '\u9fa5'
    }

    fun parseProvinceJson(result: String): ArrayList<ProvinceApiBean> {
        val provinceModels = ArrayList<ProvinceApiBean>()
        // Any exception ends parsing and returns the provinces read so far. An empty or malformed
        // string gives an empty list.
        try {
            val jsonArray = JSONArray(result)
            val gson = Gson()
            for (i in 0 until jsonArray.length()) {
                // Each array element is read as a JSONObject and handed to Gson separately, so one
                // element is parsed at a time.
                val jsonObject = jsonArray.optJSONObject(i)
                val provinceModel =
                        gson.fromJson(jsonObject.toString(), ProvinceApiBean::class.java)

                provinceModels.add(provinceModel)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return provinceModels
    }

    private fun uploadProtocols() {
        if (AppHelper.warnIfProxy(this)) return
        // Builds one upload record per entry in protocols. An empty list still posts a body with
        // an empty voList.
        val incomingProtocolBean = IncomingProtocolBean()
        val incomings = ArrayList<IncomingProtocolBean.IncomingProtocolModel>()
        for(i in protocols.indices){
            val incomingModel = IncomingProtocolBean.IncomingProtocolModel()
            incomingModel.apply {
                userId = kv.decodeString("USER_ID", "")
                content = protocols[i].link
                title = protocols[i].name
                // The string template turns a null agreeType into the text "null".
                type = "${protocols[i].agreeType}"
                productId = "11865"
            }
            incomings.add(incomingModel)
        }
        incomingProtocolBean.voList = incomings
        // The record list goes as a JSON request body, not as a data form param like the other
        // calls here, and IncomingProtocolCallback handles the reply.
        HttpClient.postString().url("https://www.service.example/api/user/App/add/userAgreement")
            .addHeader("Authorization", "Bearer ${kv.decodeString("TOKEN", "")}")
            .content(Gson().toJson(incomingProtocolBean))
            .mediaType(MediaTypes.parse("application/json; charset=utf-8")).build()
            .execute(IncomingProtocolCallback())
    }

    private fun isDoubleClick(): Boolean {
        // Compares with the previous call rather than the previous accepted press, and records the
        // time on every call. From the initial 0 the first call is never a double. Presses at t,
        // t+500 and t+1000 give false, true, true, and a press at t+1900 gives false again.
        val currentTime = System.currentTimeMillis()
        val timeDelta = currentTime - startTime
        val isDouble = timeDelta < 800L
        startTime = currentTime
        return isDouble
    }

    private fun queryThreeElements() {
        if (AppHelper.warnIfProxy(this)) return
        // The overlay covers the screen until either callback hides it.
        binding.loadingLayout.visibility = View.VISIBLE
        HttpClient.post().url("https://www.service.example/api/user/bestSign/threeElements")
            .addHeader("Authorization", "Bearer ${kv.decodeString("TOKEN", "")}").build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, exception: Exception?, id: Int) {
                    Logger.tag("queryThreeElementsError").e("$exception")
                    binding.loadingLayout.visibility = View.GONE
                }

                override fun onResponse(s: String?, id: Int) {
                    Logger.log(3, s)
                    binding.loadingLayout.visibility = View.GONE
                    val baseBean = GsonHolder.gson().fromJson(s, BaseBean::class.java)
                    val status = baseBean.status
                    // For status 1, any data value other than "1" shows CloseDialog, as does any
                    // status other than 1, 11, 12 and 13.
                    if (status != null && status == 1) {
                        // Only data "1" goes on to signing, through the onCreate of a new dialog.
                        // Any other value does not sign.
                        if (baseBean.data == "1") {
                            // A new instance each time means every passing check starts its own
                            // signing request, because onCreate runs only on a dialog's first
                            // show.
                            this@CompleteInfoAty.dialog = TransparentDialog(this@CompleteInfoAty)
                            dialog?.show()
                        } else {
                            CloseDialog(this@CompleteInfoAty).show()
                        }
                    } else if (status != null && status == 11 || status != null && status == 12 || status != null && status == 13) {
                        kv.encode("EventFrom", "表单$formId")
                        val tipDialog = TipDialog(this@CompleteInfoAty)
                        tipDialog.show("登录信息过期，请重新登录", -1)
                        tipDialog.cancel()
                        AccountManager.clearLogin(kv)
                        val intent = Intent(this@CompleteInfoAty, LoginAty::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    } else {
                        CloseDialog(this@CompleteInfoAty).show()
                    }
                }
            })
    }


    private fun renderPage() {
        // Returns when warnIfProxy reports true. From step 4 the overlay then stays visible.
        if (AppHelper.warnIfProxy(this)) return
        val jsonObject = JSONObject()
        jsonObject.put(
            "client",
            "android"
        )
        jsonObject.put(
            "source",
            "1"
        )
        jsonObject.put(
            "userId",
            kv.decodeString(
                "USER_ID", ""
            )
        )
        jsonObject.put(
            "channelId",
            kv.decodeString(
                "APP_CHANNEL", ""
            )
        )
        jsonObject.put("moduleKey", "normalformPage")
        // The request body is built the same way as in loadTemplateId: JSON text with backslashes
        // stripped, then encrypted with the key derived from ENCRYPT_KEY.
        val jsonBody = jsonObject.toString()
        val androidRequestData = jsonBody.replace("\\", "")
        val data = CipherUtils.encrypt(
            androidRequestData, CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY)
        )
        HttpClient.post().url("https://www.service.example/api/user/engine/selectModuleConfig").addParams("data", data).build()
            .execute(object :
                HttpCallback() {
                // A failure only logs and hides the overlay, and the user stays on step 4 with
                // nothing shown.
                override fun onError(call: HttpCall?, exception: Exception?, id: Int) {
                    Logger.tag("renderPageError").e("$exception")
                    binding.loadingLayout.visibility = View.GONE
                }

                override fun onResponse(s: String?, id: Int) {
                    Logger.log(3, s)
                    binding.loadingLayout.visibility = View.GONE
                    val baseBean = GsonHolder.gson().fromJson(s, BaseBean::class.java)
                    val status = baseBean.status
                    // A status other than 1, or a reply with no components, ends here with only
                    // the overlay hidden, and no dialog appears.
                    if (status != null && status == 1) {
                        val androidRespData = CipherUtils.decrypt(
                            baseBean.data,
                            CipherUtils.decryptKey(
                                CipherUtils.DECRYPT_KEY
                            )
                        )
                        Logger.log(3, androidRespData)
                        val formsRenderBean =
                            GsonHolder.gson().fromJson(androidRespData, FormsRenderBean::class.java)
                        formsRenderBean.components?.let {
                            // ConfirmDialog opens whenever the component list is non-empty, even
                            // if no component is a platformAgreement. In that case the dialog
                            // hides the agreement row and starts with its box checked.
                            if (it.size > 0) {
                                val size = it.size
                                // The list is cleared only after a non-empty reply arrives, so a
                                // failed render keeps the agreements from an earlier one.
                                protocols.clear()
                                var i = 0
                                while (i < size) {
                                    val platformProtocols = it[i].componentKey
                                    if (platformProtocols == "platformAgreement") {
                                        // Only attribute 0 of each matching component becomes an
                                        // agreement. Further attributes of the same component are
                                        // skipped.
                                        it[i].componentAttributes?.let { protocol ->
                                            if (protocol.size > 0) {
                                                val protocolsBean = ProtocolsBean()
                                                // The template writes a null title as the text
                                                // "null".
                                                protocolsBean.name = "${protocol[0].title}"
                                                protocolsBean.link = protocol[0].link
                                                protocolsBean.agreeType = protocol[0].agreeType
                                                protocols.add(protocolsBean)
                                            }
                                        }
                                    }
                                    i += 1
                                }
                                EventTracker.track(
                                    this@CompleteInfoAty,
                                    kv,
                                    1,
                                    "表单" + formId,
                                    1,
                                    "e_o_form" + formId,
                                    "e_open_sign"
                                )
                                ConfirmDialog(this@CompleteInfoAty, protocols).show()
                            }
                        }
                    }
                }
            })
    }

    private fun signElectronicContract() {
        // Returns when warnIfProxy reports true. The undismissable signing dialog that called this
        // then stays on screen.
        if (AppHelper.warnIfProxy(this)) return
        val eSignUrlBean = ESignUrlBean().apply {
            platformId = "11865"
        }
        // Eight rules in a fixed order: name, userId, mobilePhone, company, companyPhone,
        // companyheader, companyAddress and idNumber.
        val rules = ArrayList<ESignUrlBean.Rules>()
        // Uses the first entry of protocols, normally filled by renderPage; an empty list leaves
        // the title empty.
        eSignUrlBean.title = protocols.firstOrNull()?.name ?: ""
        // Takes its value from userInfo, which is null until loadFilledFormData succeeds. Gson
        // leaves null fields out by default, so such a rule is sent without a value.
        val ruleName = ESignUrlBean.Rules().apply {
            key = "name"
            value = userInfo?.cnName
        }
        val ruleUserId = ESignUrlBean.Rules().apply {
            key = "userId"
            value = kv.decodeString("USER_ID", "")
        }
        val ruleMobilePhone = ESignUrlBean.Rules().apply {
            key = "mobilePhone"
            value = kv.decodeString("USER_MOBILE", "")
        }
        val ruleCompany = ESignUrlBean.Rules().apply {
            key = "company"
            value = companyName
        }
        val ruleCompanyPhone = ESignUrlBean.Rules().apply {
            key = "companyPhone"
            value = contactInfo
        }
        val ruleCompanyHeader = ESignUrlBean.Rules().apply {
            key = "companyheader"
            value = contactName
        }
        val ruleCompanyAddress = ESignUrlBean.Rules().apply {
            key = "companyAddress"
            value = companyAddress
        }
        val ruleIdNumber = ESignUrlBean.Rules().apply {
            key = "idNumber"
            value = userInfo?.idNumberFull
        }
        rules.add(ruleName)
        rules.add(ruleUserId)
        rules.add(ruleMobilePhone)
        rules.add(ruleCompany)
        rules.add(ruleCompanyPhone)
        rules.add(ruleCompanyHeader)
        rules.add(ruleCompanyAddress)
        rules.add(ruleIdNumber)
        eSignUrlBean.rules = rules
        Logger.log(3, Gson().toJson(eSignUrlBean))
        HttpClient.post().url("https://www.service.example/api/user/bestSign/signAgreement")
            .addHeader("Authorization", "Bearer ${kv.decodeString("TOKEN", "")}")
            .addParams("data", Gson().toJson(eSignUrlBean)).build()
            .execute(object : HttpCallback() {
                // Both callbacks dismiss the dialog and clear the field, so the next passing
                // three-element check builds a fresh one.
                override fun onError(call: HttpCall?, exception: Exception?, id: Int) {
                    Logger.tag("signElectronicContractError").e("$exception")
                    if (dialog != null && dialog?.isShowing == true) {
                        dialog?.dismiss()
                        dialog = null
                    }
                }

                override fun onResponse(s: String?, id: Int) {
                    Logger.log(3, s)
                    val baseBean = GsonHolder.gson().fromJson(s, BaseBean::class.java)
                    if (dialog != null && dialog?.isShowing == true) {
                        dialog?.dismiss()
                        dialog = null
                    }
                    val status = baseBean.status
                    // uploadProtocols and pullListOfProducts are sent one after another without
                    // waiting, so the upload does not hold back the navigation that the product
                    // list may trigger.
                    if (status != null && status == 1) {
                        uploadProtocols()
                        pullListOfProducts()
                    } else {
                        // A failed signing status only shows CloseDialog, and the user stays on
                        // step 4.
                        CloseDialog(this@CompleteInfoAty).show()
                    }
                }
            })
    }

    fun pullListOfProducts() {
        // Returns when isActivityDestroyed reports true, so a reply that comes after the screen
        // closed does not trigger navigation. This is the only request in the class that does not
        // check warnIfProxy.
        if (AppHelper.isActivityDestroyed(this)) {
            return
        }
        val pullListOfProductsVo = PullListOfProductsVo()
        pullListOfProductsVo.setAppType(2)
        pullListOfProductsVo.setFlagType(0)
        pullListOfProductsVo.setDisplayType("1,2,5,8,50")
        pullListOfProductsVo.setClient("android")
        // Sends templateId as it stands, which is 0 if loadTemplateId has not succeeded yet.
        pullListOfProductsVo.setTemplateId(templateId)
        // Node 4 is also passed on to whichever screen opens next, whether that is
        // BorrowingOptionsAty, DetailsAty or ProductDetailsAty.
        pullListOfProductsVo.setNode(4)
        HttpClient.postString()
            .url("https://www.api-host.example/api/user/multiPush/platformList")
            .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
            .content(Gson().toJson(pullListOfProductsVo))
            .mediaType(MediaTypes.parse("application/json; charset=utf-8"))
            .build().execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, error: Exception?, id: Int) {
                    Logger.tag("pullListOfProductsError").e("$error")
                    binding.loadingLayout.setVisibility(View.GONE)
                }

                override fun onResponse(content: String?, id: Int) {
                    Logger.log(Log.DEBUG, content)
                    binding.loadingLayout.setVisibility(View.GONE)
                    val productsBean = GsonHolder.gson().fromJson(content, PullListOfProductsBean::class.java)
                    var documentType: Int?
                    var productId: String?
                    if (productsBean.status == 1) {
                        // A non-null corporation takes priority: DetailsAty opens for its id, and
                        // the match list is not examined.
                        if (productsBean.data?.corporation == null) {
                            if (productsBean.data?.matchList != null && productsBean.data?.matchList!!.size > 0) {
                                // Platform types 4, 9 and 7 open the borrowing options list
                                for (i in productsBean.data?.matchList!!.indices) {
                                    // Example: platform types [1, 9] reach index 1 in this scan,
                                    // and BorrowingOptionsAty opens with the whole match and
                                    // agreement lists as JSON. The method returns there, so the
                                    // second scan never runs.
                                    documentType =
                                        productsBean.data?.matchList!!.get(i).platformType
                                    if (documentType == 4 || documentType == 9 || documentType == 7) {
                                        kv.encode("EventFrom", "表单" + formId)
                                        val gson = Gson()
                                        val matchListJson = gson.toJson(productsBean.data?.matchList)
                                        val agreementListJson =
                                            gson.toJson(productsBean.data?.agreementList)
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
                                // Example: types [5, 2] have no 4, 9 or 7, so this scan takes
                                // index 0, the first type 1, 2 or 5, and its id goes to
                                // ChoiceDialog. Types [3] leave productId at "".
                                for (j in productsBean.data?.matchList!!.indices) {
                                    documentType =
                                        productsBean.data?.matchList!!.get(j).platformType
                                    if (documentType == 1 || documentType == 2 || documentType == 5) {
                                        productId = productsBean.data?.matchList!!.get(j).id
                                        break
                                    }
                                }
                                // A chosen match whose id is null is handled like no match.
                                // FormFourResult is set to true and the user returns to the main
                                // screen.
                                if (productId == null || productId.isEmpty()) {
                                    kv.encode("FormFourResult", true)
                                    returnToMain()
                                } else {
                                    EventTracker.track(
                                        this@CompleteInfoAty,
                                        kv,
                                        1,
                                        "金商贷拒绝弹框",
                                        1,
                                        "e_o_form$formId",
                                        "e_reject_popup"
                                    )
                                    // The dialog offers the matched product. It cannot be
                                    // dismissed except through one of its two buttons.
                                    val choiceDialog = ChoiceDialog(this@CompleteInfoAty, productId)
                                    choiceDialog.show()
                                }
                            } else {
                                // A missing or empty match list gives the same result as no usable
                                // match.
                                kv.encode("FormFourResult", true)
                                returnToMain()
                            }
                        } else {
                            kv.encode("EventFrom", "表单" + formId)
                            val pullListOfProducts =
                                Intent(this@CompleteInfoAty, DetailsAty::class.java)
                            pullListOfProducts.putExtra("node", 4)
                            pullListOfProducts.putExtra("productId", productsBean.data?.corporation?.id)
                            startActivity(pullListOfProducts)
                            finish()
                        }
                    } else if (productsBean.status == 4) {
                        // Status 4 also ends the flow on the main screen with FormFourResult set
                        // to true.
                        kv.encode("FormFourResult", true)
                        returnToMain()
                    } else {
                        // Any other status shows msg when present and leaves the user on step 4.
                        val tipDialog = TipDialog(this@CompleteInfoAty)
                        val msg = productsBean.msg
                        if (msg != null) {
                            tipDialog.show(msg, -1)
                        }
                        tipDialog.cancel()
                    }
                }
            })
    }

    // Rejects the typed text as soon as one of its characters isn't allowed
    // Rejects the whole input as soon as one character is not allowed
    private fun filterInput(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Returning "" drops the whole inserted chunk, so pasting "ab中" inserts nothing at all,
        // while returning null keeps the chunk unchanged. A deletion has start equal to end, skips
        // the loop, and is always allowed.
        for (i in start until end) {
            if (!isChineseChar(source[i])) {
                return ""
            }
        }
        return null
    }

    /**
     * Spans the full screen width, centred and not cancelable, so the user cannot dismiss it while
     * signing is in flight.
     * Transparent dialog spanning the full display width, centred, and not dismissable by the
     * user.
     */
    inner class TransparentDialog(context: Context) : Dialog(context, R.style.DialogTransparent) {
        lateinit var dialogBinding: DialogTransparentBinding
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Inflated inside onCreate, so dialogBinding is only usable after the first show.
            dialogBinding = DialogTransparentBinding.inflate(layoutInflater)
            setContentView(dialogBinding.root)
            // 设置窗口的宽度和 Gravity
            // A Dialog has its window from construction, so the window is available here.
            val window = window!!
            val layoutParams = window.attributes
            // The dialog spans the full screen width so the transparent layout covers it edge to
            // edge. Height keeps the layout's value.
            layoutParams.width = context.resources.displayMetrics.widthPixels
            window.attributes = layoutParams
            // Width is set to the screen width just above, and the window is then centred.
            window.setGravity(Gravity.CENTER)
            // 设置对话框是否可以取消
            // 设置Dialog为模态（禁止响应 Back 键和触摸外部取消）
            // The back key and outside touches cannot close this dialog, so it must be dismissed
            // in code.
            setCancelable(false)
            // This runs after setContentView so the dialog's views already exist.
            // Dialog.onCreate runs only on the first show of this instance, so showing it once
            // starts one signing request. The response handler dismisses it and drops the
            // reference.
            signElectronicContract()
        }
    }

    private inner class ChoiceDialog(context: Context, private val productId: String?) :
        Dialog(context, R.style.DialogTransparent) {

        /**
         * Offers one matched product after step 4. Cancel goes back to the main screen. Confirm
         * opens ProductDetailsAty with showAgreements true and node 4, then finishes this
         * activity.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            dialogBinding = DialogRejectBinding.inflate(layoutInflater)
            setContentView(dialogBinding.root)
            this.window!!.attributes = this.window!!.attributes.apply {
                // 80% of the screen width, truncated toward zero; a 1080 px wide display gives 864
                // px.
                width = (context.resources.displayMetrics.widthPixels * 0.80).toInt()
            }
            //设置dialog显示在中间位置
            this.window!!.setGravity(Gravity.CENTER)
            // With cancel disabled, the back key and outside taps do nothing, so the user has to
            // pick one of the two buttons.
            setCancelable(false)

            dialogBinding.tvTitle.text = "温馨提示"
            dialogBinding.tvContent.text = "金商贷暂未通过审批，为您推荐高度匹配产品，今日限时申请通过率高达90%"
            dialogBinding.tvCancel.text = "放弃"
            dialogBinding.tvConfirm.text = "立即申请"

            dialogBinding.tvCancel.setOnClickListener {
                EventTracker.track(
                        this@CompleteInfoAty, kv, 1,
                        "金商贷拒绝弹框",
                        2, "e_o_form" + formId,
                        "e_reject_popup",
                        "btn_name", "放弃"
                )
                // The dialog is closed before returnToMain runs.
                dismiss()
                returnToMain()
            }

            dialogBinding.tvConfirm.setOnClickListener {
                EventTracker.track(
                        this@CompleteInfoAty, kv, 1,
                        "金商贷拒绝弹框",
                        2, "e_o_form" + formId,
                        "e_reject_popup",
                        "btn_name", "立即申请"
                )
                dismiss()

                // productId is the id of the first match of type 1, 2 or 5 that pullListOfProducts
                // found.
                val intent = Intent(this@CompleteInfoAty, ProductDetailsAty::class.java)
                intent.putExtra("productId", productId)
                intent.putExtra("showAgreements", true)
                intent.putExtra("node", 4)
                startActivity(intent)
                // This activity finishes after starting the product screen, so back from there
                // does not return to the form.
                finish()
            }
        }
        lateinit var dialogBinding: DialogRejectBinding
    }

    inner class CloseDialog(context: Context) : Dialog(context,R2.Style.DialogTransparent){
        lateinit var dialogBinding: CloseDialogBinding

        /**
         * Full-width, undismissable notice. Its close button only dismisses it, and nothing else
         * follows.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            dialogBinding = CloseDialogBinding.inflate(layoutInflater)
            this.setContentView(dialogBinding.root)
            val m = context
                .resources.displayMetrics
            // 获取屏幕的宽、高
            val window = window!!
            val p = window.attributes
            // 设置dialog的宽为屏幕的宽度
            p.width = m.widthPixels
            window.attributes = p
            // 设置dialog居中
            window.setGravity(Gravity.CENTER)
            this.setCancelable(false)
            dialogBinding.closeButton.setOnClickListener { dismiss() }
        }
    }

    inner class ConfirmDialog(context: Context,val protocols: ArrayList<ProtocolsBean>) : Dialog(context,R2.Style.DialogTransparent){
        lateinit var dialogBinding: ConfirmDialogBinding

        /**
         * Bottom sheet that slides in with the BottomDialog animation. Signing proceeds only when
         * the agreement box is checked.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            dialogBinding = ConfirmDialogBinding.inflate(layoutInflater)
            this.setContentView(dialogBinding.root)
            val m = context
                .resources.displayMetrics
            // 获取屏幕的宽、高
            val window = window!!
            val p = window.attributes
            // 设置dialog的宽为屏幕的宽度
            p.width = m.widthPixels
            window.attributes = p
            // 设置dialog居于底部
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R2.Style.BottomDialog)
            // Only protocols[0] is shown and linked, however many agreements renderPage collected.
            // uploadProtocols still sends every one of them.
            if(protocols.size > 0){
                dialogBinding.protocolLayout.visibility = View.VISIBLE
                // The box starts unchecked whenever agreements exist, so the user must tick it on
                // each opening.
                dialogBinding.agreeBox.setChecked(false)
                dialogBinding.agreementLink.text = Html.fromHtml("<" + "font color=\"#000000\">我已阅读并同意：</font><" +
                        "font color=\"#0335AD\">" + protocols[0].name + "</font>")
                dialogBinding.tipText.text = "为您提供线上信贷服务，本平台将通过\"上上签平台\"为您发送有效的CA证书"+"，您同意使用您的CA证书签署上述个人信息共享授权电子合同。"
                // Opens the first agreement's link in LinkAty. The dialog stays open beneath it.
                dialogBinding.agreementLink.setOnClickListener {
                    EventTracker.track(this@CompleteInfoAty,kv,1,
                        "表单${formId}",2,
                        "e_o_form${formId}","e_agrt",
                        "url", protocols[0].link)
                    kv.encode("EventFrom", "表单" + formId)
                    val intent = Intent(this@CompleteInfoAty, LinkAty::class.java)
                    intent.putExtra("url", protocols[0].link)
                    intent.putExtra("myFrom", "SplashAty")
                    startActivity(intent)
                }
                dialogBinding.agreeRow.setOnClickListener {
                    // The whole row flips the box, and the event that is tracked reports the new
                    // state.
                    dialogBinding.agreeBox.setChecked(!dialogBinding.agreeBox.isChecked)
                    if(dialogBinding.agreeBox.isChecked){
                        EventTracker.track(this@CompleteInfoAty,kv,1,
                            "表单${formId}",2,
                            "e_o_form${formId}",
                            "e_btn","btn_name", "勾选协议")
                    } else {
                        EventTracker.track(this@CompleteInfoAty,kv,1,
                            "表单${formId}",2,
                            "e_o_form${formId}",
                            "e_btn","btn_name", "取消勾选")
                    }
                }
            } else {
                dialogBinding.protocolLayout.visibility = View.GONE
                // With no agreements the box starts checked, so the sign button goes straight
                // through.
                dialogBinding.agreeBox.setChecked(true)
            }

            dialogBinding.signButton.setOnClickListener {
                EventTracker.track(this@CompleteInfoAty,kv,1,
                    "表单${formId}",2,
                    "e_o_form${formId}","e_btn_sign")
                if(dialogBinding.agreeBox.isChecked){
                    // The dialog is dismissed before queryThreeElements() runs, so it is
                    // already closing by then.
                    this.dismiss()
                    queryThreeElements()
                } else {
                    // An unchecked box only shows a prompt, and the dialog stays open.
                    val tipDialog = TipDialog(this@CompleteInfoAty)
                    tipDialog.show("请阅读并勾选页面协议", -1)
                    tipDialog.cancel()
                }
            }
        }
    }

    /**
     * 详情列表适配器
     */
    //数据表单的适配器
    inner class FormAdapter(
        val context: Context,
        private val items: ArrayList<FormDataBean.FirstFloor>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * View-type codes 0 to 6 in declaration order. getItemViewType maps server types 1 to 6
         * onto them, and onCreateViewHolder turns each code into a holder.
         */
        private val typeInput = 0
        private val typeSelect = typeInput + 1
        private val typeNested = typeSelect + 1
        private val typeChoice = typeNested + 1
        private val typePicker = typeChoice + 1
        private val typeValue = typePicker + 1
        private val typeLocation = typeValue + 1

        /**
         * 填写输入框信息
         * Row for free-text input.
         */
        inner class EditHolder(itemBinding: EditItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            /**
             * Free-text row. Its value is written under the field's first child reqKey by
             * SecondFloorInputWatcher.
             */
            val titleView: TextView = itemBinding.title
            val editText: EditText = itemBinding.et
        }

        /**
         * 选择了地址 省 市
         * Row whose value comes from the province-city picker.
         */
        inner class AreaHolder(itemBinding: AreaItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            /**
             * Filled by the two-level province and city picker, which writes the fixed keys
             * province and city.
             */
            val titleView: TextView = itemBinding.title
            val selectLayout: LinearLayout = itemBinding.select
            val nameView: TextView = itemBinding.name
        }

        /**
         * Same layout as AreaHolder, but tied to the three-level picker. onLocationPicked stores
         * province_city_district under the field's own reqKey.
         */
        inner class ValueHolder(itemBinding: AreaItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            val titleView: TextView = itemBinding.title
            val selectLayout: LinearLayout = itemBinding.select
            val nameView: TextView = itemBinding.name
        }

        /**
         * 选择了选项
         */
        inner class SelectHolder(itemBinding: FormSelectItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            /**
             * Row whose answer is one of the field's child options, chosen in a one-column picker.
             */
            val titleView: TextView = itemBinding.title
            val allLayout: LinearLayout = itemBinding.all
            val nameView: TextView = itemBinding.name
        }

        /**
         * 选择子选项
         * Row whose value comes from the date picker.
         */
        inner class PickHolder(itemBinding: PickItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            val titleView: TextView = itemBinding.title
            val allLayout: LinearLayout = itemBinding.all
            val nameView: TextView = itemBinding.name
        }

        /**
         * Tag row. The flow layout lists the field's options, the inner recycler shows the
         * sub-fields of the tapped option, and setNoClick on getNoClickLayout is switched by echo.
         */
        inner class NestedListHolder(private val nestedListItemBinding: NestedListItemBinding) : RecyclerView.ViewHolder(nestedListItemBinding.root) {
            fun getTitleView(): TextView {
                return nestedListItemBinding.title
            }

            fun getFlowLayout(): TagFlowLayout {
                return nestedListItemBinding.flowLayout
            }

            fun getRecyclerView() = nestedListItemBinding.recyclerView

            fun getNoClickLayout() = nestedListItemBinding.noClickView
        }

        /**
         *地址
         */
        @SuppressLint("ClickableViewAccessibility")
        inner class LocationHolder(itemBinding: LocationItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            /**
             * Address row: a three-level region picker plus a detail text field, stored together
             * as province_city_district_detail under the field's reqKey.
             */
            private val titleView = itemBinding.title
            private val selectView = itemBinding.select
            private val nameView = itemBinding.name
            private val editText = itemBinding.et
            fun getTitleView(): TextView {
                return titleView
            }

            fun getSelectView(): LinearLayout {
                return selectView
            }

            fun getNameView(): TextView {
                return nameView
            }

            fun getEditText(): EditText {
                return editText
            }
        }

        override fun getItemCount(): Int = items.size

        /**
         * Any item type outside 1 to 6 falls back to typeLocation rather than failing.
         */
        override fun getItemViewType(position: Int) = when (items[position].type) {
            // Example: server type 1 maps to typeInput, which onCreateViewHolder turns into a
            // SelectHolder, and type 3 maps to typeNested, which becomes an EditHolder.
            1 -> typeInput
            2 -> typeSelect
            3 -> typeNested
            4 -> typeChoice
            5 -> typePicker
            6 -> typeValue
            else -> typeLocation
        }

        /**
         * Every branch has two modes. With echo true it fills the row from formFields or
         * userInfo and turns input off. Otherwise it sets hints and attaches pickers, watchers and
         * focus listeners.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            //设置一级模型
            val fb: FormDataBean.FirstFloor = items[position]
            // Each holder class is bound from the FirstFloor item at this position. In echo mode,
            // failures while reading saved answers are printed and the row is left partly filled.
            when (holder) {
                is SelectHolder -> {
                    holder.titleView.text = fb.label
                    if (echo == true) {
                        try {
                            // Shows the label of a child whose reqKey and value both match a saved
                            // entry. If several saved entries match, the one latest in formFields
                            // order sets the text, and with no match the name stays empty.
                            for ((contactMapKey, contactMapValue) in formFields) {
                                if (fb.list != null && fb.list?.size!! > 0)
                                    for (i in 0 until fb.list?.size!!) {
                                        if (contactMapKey == fb.list!![i].reqKey && contactMapValue == fb.list!![i].value) {
                                            holder.nameView.text = fb.list!![i].label
                                            break
                                        }
                                    }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        holder.allLayout.isClickable = false
                    } else {
                        holder.nameView.hint = "请选择${fb.label}"
                        holder.allLayout.isClickable = true
                        // Taps open a picker of the field's child labels. The choice is stored
                        // under the chosen child's reqKey, not under fb.reqKey.
                        holder.allLayout.setOnClickListener { onOptionClick(this@CompleteInfoAty, fb, this@FormAdapter, holder, it) }
                    }
                }
                is NestedListHolder -> {
                    holder.getTitleView().text = fb.label
                    val list: ArrayList<FormDataBean.SecondFloor> = ArrayList()
                    // Copies each child into a new SecondFloor before handing the list to the tag
                    // adapter. fb.list must not be null, because the !! throws during binding.
                    for (i in 0 until fb.list?.size!!) {
                        val second = FormDataBean.SecondFloor()
                        second.apply {
                            level = fb.list!![i].level
                            label = fb.list!![i].label
                            type = fb.list!![i].type
                            value = fb.list!![i].value
                            reqKey = fb.list!![i].reqKey
                            this.list = fb.list!![i].list
                        }
                        list.add(second)
                    }
                    // In echo mode the adapter also marks the saved option and opens its
                    // sub-fields, because no tag tap happens in read-only mode.
                    holder.getFlowLayout().adapter = createTagAdapter(list, holder.getFlowLayout(), holder.getRecyclerView())
                    if (echo == true) {
                        holder.getNoClickLayout().setNoClick(true)
                    } else {
                        holder.getNoClickLayout().setNoClick(false)
                        // Each tap goes to handleTagClick, which stores the choice and swaps the
                        // sub-field list below the tags.
                        holder.getFlowLayout().setOnTagClickListener { view: View?, tagPosition: Int, tagFlowLayout: FlowLayout? ->
                            handleTagClick(fb, holder, this@FormAdapter, view, tagPosition, tagFlowLayout)
                        }
                    }
                }
                is EditHolder -> {
                    holder.titleView.text = fb.label
                    if (echo == true) {
                        try {
                            // Finds the saved entry whose key equals this field's reqKey. Stored
                            // answers come from saved fields, so a value written under a child key
                            // is shown only if the keys are the same.
                            for ((contactMapKey, contactMapValue) in formFields) {
                                if (contactMapKey == fb.reqKey) {
                                    holder.editText.setText(contactMapValue)
                                    break
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Turning off both focus flags keeps the keyboard from opening, while the
                        // text stays visible.
                        holder.editText.isFocusable = false
                        holder.editText.isFocusableInTouchMode = false

                    } else {
                        holder.editText.hint = "请输入${fb.label}"
                        holder.editText.apply {
                            isFocusable = true
                            isFocusableInTouchMode = true
                        }
                        // limit 1 accepts only CJK ideographs, up to 100 characters. limit 2
                        // switches to a number keyboard, limit 3 also caps input at 11 characters,
                        // and any other value leaves the field unrestricted.
                        when (fb.limit) {
                            1 ->
                                holder.editText.filters = arrayOf(InputFilter { source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int -> filterInput(source, start, end, dest, dstart, dend) }, InputFilter.LengthFilter(100))
                            2 -> //限制只能数字输入
                                holder.editText.inputType = InputType.TYPE_CLASS_NUMBER
                            3 -> {
                                holder.editText.inputType = InputType.TYPE_CLASS_NUMBER
                                holder.editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
                            }
                        }
                        // The watcher writes under fb.list[0].reqKey, the first child's key, on
                        // every change. Clearing the field writes "", which tv_next then reports
                        // as missing.
                        holder.editText.addTextChangedListener(SecondFloorInputWatcher(this@CompleteInfoAty, fb))
                        // Losing focus tracks the typed value together with the field label.
                        holder.editText.onFocusChangeListener =
                                //焦点切换监听
                                View.OnFocusChangeListener { view: View, hasFocus: Boolean -> onFocusChanged(fb, holder, view, hasFocus) }
                    }
                }
                is AreaHolder -> {
                    holder.titleView.text = fb.label
                    if (echo == true) {
                        try {
                            // userInfo's province and city are joined with no separator. A null
                            // part, or a null userInfo, prints as the text "null".
                            holder.nameView.text = "${userInfo?.province}${userInfo?.city}"
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        holder.selectLayout.isClickable = false
                    } else {
                        holder.selectLayout.isClickable = true
                        // The row is prefilled only when both stored values are non-empty, and a
                        // missing key reads as empty. Writing them into formData means they are
                        // sent even if the picker is never opened.
                        if (!kv.decodeString("MyIpProvince", "").isNullOrEmpty() && !kv.decodeString("MyIpCity", "").isNullOrEmpty()) {
                            holder.nameView.text = "${kv.decodeString("MyIpProvince", "")}${kv.decodeString("MyIpCity", "")}"
                            formData["province"] = "${kv.decodeString("MyIpProvince", "")}"
                            formData["city"] = "${kv.decodeString("MyIpCity", "")}"
                        }
                        // Picking overwrites the prefilled province and city in formData.
                        holder.selectLayout.setOnClickListener {
                            showAddressPicker(holder, fb, it)
                        }
                    }
                }
                is PickHolder -> {
                    holder.titleView.text = fb.label
                    if (echo == true) {
                        try {
                            // Shows the saved value for fb.reqKey, while onDateSelected writes
                            // under the first child's reqKey. Read-only mode therefore shows the
                            // date only when those keys hold the same answer.
                            for ((contactMapKey, contactMapValue) in formFields) {
                                if (contactMapKey == fb.reqKey) {
                                    holder.nameView.text = contactMapValue
                                    break
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        holder.allLayout.isClickable = false
                    } else {
                        holder.nameView.hint = "请选择${fb.label}"
                        holder.allLayout.isClickable = true
                        // Taps open a date picker that covers 1960-01-01 through today.
                        holder.allLayout.setOnClickListener { onDateClick(this@CompleteInfoAty, this@FormAdapter, holder, fb, it) }
                    }
                }
                is ValueHolder -> {
                    holder.titleView.text = fb.label
                    if (echo == true) {
                        try {
                            for ((contactMapKey, contactMapValue) in formFields) {
                                if (contactMapKey == fb.reqKey) {
                                    // Saved values use "_" as a separator, so A_B_C shows as ABC.
                                    holder.nameView.text = contactMapValue?.replace("_", "")
                                    break
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        holder.selectLayout.isClickable = false
                    } else {
                        holder.selectLayout.isClickable = true
                        holder.selectLayout.setOnClickListener { showLocationPicker(this@CompleteInfoAty, this@FormAdapter, holder, fb, it) }
                    }
                }
                is LocationHolder -> {
                    holder.getTitleView().text = fb.label
                    if (echo == true) {
                        try {
                            for ((contactMapKey, contactMapValue) in formFields) {
                                if (contactMapKey == fb.reqKey) {
                                    // The saved value is province_city_district_detail: A_B_C_D
                                    // shows ABC in the name and D in the field. A detail
                                    // containing "_" shows only its first piece, and fewer than
                                    // four parts throws, which the catch answers by clearing both
                                    // views.
                                    val split = contactMapValue?.split("_")
                                    if (split != null && split.isNotEmpty()) {
                                        holder.getNameView().text = split[0] + split[1] + split[2]
                                        holder.getEditText().setText(split[3].toString())
                                    }
                                    break
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            holder.getNameView().text = ""
                            holder.getEditText().setText("")
                        }
                        holder.getSelectView().isClickable = false
                        holder.getEditText().isFocusable = false
                        holder.getEditText().isFocusableInTouchMode = false
                    } else {
                        holder.getSelectView().isClickable = true
                        // Three fresh holders for this bind, all starting empty. The click
                        // listener and the text watcher both receive them.
                        val province = Ref.ObjectRef<String>()
                        province.element = ""
                        val city = Ref.ObjectRef<String>()
                        city.element = ""
                        val county = Ref.ObjectRef<String>()
                        county.element = ""
                        try {
                            // Prefills the region only when getCity does not return the text 定位失败.
                            // Otherwise the name view stays empty, and typing a detail stores
                            // nothing until a region is picked, because the watcher needs name
                            // text.
                            if (AppHelper.getCity(this@CompleteInfoAty) != "定位失败") {
                                province.element = AppHelper.getProvince(this@CompleteInfoAty)
                                city.element = AppHelper.getCity(this@CompleteInfoAty)
                                county.element = AppHelper.getDistrict(this@CompleteInfoAty)
                                holder.getNameView().text = province.element + city.element + county.element
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        //选择地址
                        holder.getSelectView().setOnClickListener { onAreaClick(this@CompleteInfoAty, this@FormAdapter, province, city, county, holder, fb, it) }
                        // The watcher and the click listener share the province, city and county
                        // refs, so the region picked last is the one stored with the detail.
                        holder.getEditText().addTextChangedListener(FirstFloorInputWatcher(holder, this@CompleteInfoAty, fb, province, city, county))
                        //焦点切换监听
                        holder.getEditText().onFocusChangeListener =
                                View.OnFocusChangeListener { view: View, hasFocus: Boolean ->

                                    handleFocusChange(view, hasFocus, fb, holder)

                                }
                    }
                }
            }
        }

        /**
         * Each code gets its own holder class, and the else branch covers typeLocation.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                typeInput -> SelectHolder(FormSelectItemBinding.inflate(LayoutInflater.from(context), parent, false))
                typeSelect -> NestedListHolder(NestedListItemBinding.inflate(LayoutInflater.from(context), parent, false))
                typeNested -> EditHolder(EditItemBinding.inflate(LayoutInflater.from(context), parent, false))
                typeChoice -> AreaHolder(AreaItemBinding.inflate(LayoutInflater.from(context), parent, false))
                typePicker -> PickHolder(PickItemBinding.inflate(LayoutInflater.from(context), parent, false))
                typeValue -> ValueHolder(AreaItemBinding.inflate(LayoutInflater.from(context), parent, false))
                else -> LocationHolder(LocationItemBinding.inflate(LayoutInflater.from(context), parent, false))
            }
        }

        private fun createTagAdapter(
            list: ArrayList<FormDataBean.SecondFloor>,
            layout: TagFlowLayout,
            view: MyRecyclerView
        ): TagAdapter<*> {
            return SecondFloorTagAdapter(list, this, layout, this@CompleteInfoAty, view)
        }

        /**
         * Tracks the typed text when an edit row loses focus. The holder must be an EditHolder,
         * because the cast below has no guard.
         */
        fun onFocusChanged(model:FormDataBean.FirstFloor,holder: RecyclerView.ViewHolder,v:View,hasFocus:Boolean) {
            if (!hasFocus) {
                EventTracker.track(this@CompleteInfoAty, kv,
                    1, "表单"+formId,
                    2, "e_o_form"+formId,
                    "e_btn", "btn_name",
                    model.label.toString()+"-"+(holder as EditHolder).editText.text)
            }
        }

        /**
         * Two-level province and city picker. Unlike the other pickers here it ignores taps
         * outside. The result goes to the fixed keys province and city, never to the row's reqKey.
         */
        fun showAddressPicker(holder: RecyclerView.ViewHolder,model:FormDataBean.FirstFloor,v:View){
            try {
                hideKeyboard()
                val  pickView = OptionsPickerBuilder(
                    context
                ) { options1, options2, options3, view ->
                    onProvinceCityPicked(this@CompleteInfoAty, holder, model, options1, options2, options3, view)
                }
                    .setSubmitText("确定")
                    .setCancelText("取消")
                    .setSubCalSize(14)
                    .setContentTextSize(16)
                    .isCenterLabel(true)
                    .setCancelColor(resources.getColor(R.color.black))
                    .setSubmitColor(resources.getColor(R.color.blue))
                    .setTitleBgColor(Color.WHITE)
                    .setTitleText("请选择地址")
                    .setTitleColor(resources.getColor(R.color.black))
                    .setTitleSize(16)
                    .setBgColor(Color.WHITE)
                    .setOutSideCancelable(false)
                    .build<Any>()
                pvOptions = pickView
                // The unchecked cast hands the typed city lists to the picker as generic option
                // lists, with the same outer index as provinces.
                pvOptions.setPicker(provinces, cityLists as List<MutableList<Any>>)
                pvOptions.show()
                }catch (e:Exception){
                    e.printStackTrace()
                }
        }

        private fun onProvinceCityPicked(aty: CompleteInfoAty, holder: RecyclerView.ViewHolder, model: FormDataBean.FirstFloor, options1: Int, options2: Int, options3: Int, v: View) {
            // options1 indexes provinces and options2 indexes that province's cities. Their
            // display texts are joined with no separator for the row and the tracking event.
            val tx = aty.provinces[options1].pickerViewText + aty.cityLists[options1][options2].pickerViewText
            (holder as AreaHolder).nameView.text = tx
            // These fixed keys are shared with the prefill and with FloorAdapter's address rows,
            // so the pick made last overwrites any earlier one.
            aty.formData["province"] = aty.provinces[options1].pickerViewText!!
            aty.formData["city"] = aty.cityLists[options1][options2].pickerViewText!!
            EventTracker.track(
                aty,
                aty.kv,
                1,
                "表单" + aty.formId,
                2,
                "e_o_form${aty.formId}",
                "e_btn",
                "btn_name",
                "${model.label}-$tx"
            )
        }

        /**
         * Date-only picker limited to 1960-01-01 through today, and it opens on today.
         */
        private fun onDateClick(aty: CompleteInfoAty, adapter: FormAdapter, holder: RecyclerView.ViewHolder, model: FormDataBean.FirstFloor, view: View) {
            try {
                aty.hideKeyboard()
                val startDate = Calendar.getInstance()
                // Calendar months count from 0, so (1960, 0, 1) is 1 January 1960.
                startDate.set(1960, 0, 1)
                val endDate = Calendar.getInstance()
                // The operator sets year, month and day to their own current values, so endDate
                // keeps today's date and time of day.
                endDate[endDate[Calendar.YEAR], endDate[Calendar.MONTH]] = endDate[Calendar.DATE]
                //时间选择器
                val pvTime: TimePickerView = TimePickerBuilder(adapter.context) { date, v ->
                    onDateSelected(holder, aty, model, date, v)
                }
                    .setType(booleanArrayOf(true, true, true, false, false, false))
                    .setSubmitText("确定")
                    .setCancelText("取消")
                    .setSubCalSize(14)
                    .setDividerColor(Color.parseColor("#00000000"))
                    .setContentTextSize(16)
                    .setOutSideCancelable(true)
                    .setCancelColor(aty.resources.getColor(R.color.black))
                    .setSubmitColor(aty.resources.getColor(R.color.blue))
                    .setTitleBgColor(Color.parseColor("#F7F7F7"))
                    .setTitleText("")
                    .setTitleColor(aty.resources.getColor(R.color.black))
                    .setTitleSize(16)
                    .setBgColor(Color.WHITE)
                    .setDate(endDate)
                    .setRangDate(startDate, endDate)
                    .isCenterLabel(true)
                    .isDialog(false)
                    .build()
                // Stored on the activity before show, replacing any earlier picker.
                aty.pvTime = pvTime

                aty.pvTime.show()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun onDateSelected(holder: RecyclerView.ViewHolder, aty: CompleteInfoAty, model: FormDataBean.FirstFloor, date: Date, v: View) {
            val courseFormat = SimpleDateFormat("yyyy-MM-dd")
            // yyyy-MM-dd zero-pads month and day, so 5 March 1990 becomes 1990-03-05.
            val selectDate = courseFormat.format(date)
            (holder as PickHolder).nameView.text = selectDate
            // Written under the first child's reqKey, so the field must have at least one child.
            aty.formData[model.list!![0].reqKey.toString()] = selectDate!!
            EventTracker.track(
                aty,
                aty.kv,
                1,
                "表单" + aty.formId,
                2,
                "e_o_form${aty.formId}",
                "e_btn",
                "btn_name",
                "${model.label}-$selectDate"
            )
        }

        private fun onAreaClick(aty: CompleteInfoAty, adapter: FormAdapter, province: Ref.ObjectRef<String>, city: Ref.ObjectRef<String>, area: Ref.ObjectRef<String>, holder: RecyclerView.ViewHolder, floor: FormDataBean.FirstFloor, view: View) {
            showAreaPicker(aty, adapter, province, city, area, holder, floor, view)
        }

        private fun onOptionClick(aty: CompleteInfoAty, model: FormDataBean.FirstFloor, adapter: FormAdapter, holder: RecyclerView.ViewHolder, view: View) {
            try {
                aty.hideKeyboard()
                // Picker rows are the child labels in list order. A null label becomes the text
                // "null".
                val chooseList = ArrayList<String>()
                for (i in 0 until model.list!!.size) {
                    chooseList.add(model.list!![i].label.toString())
                }

                //条件选择器
                val pvOptions: OptionsPickerView<Any> = OptionsPickerBuilder(adapter.context) { options1, options2, options3, v ->
                    //返回的分别是三个级别的选中位置
                    onOptionSelected(holder, chooseList, aty, model, options1, options2, options3, v)
                }
                    .setSubmitText("确定")
                    .setCancelText("取消")
                    .setSubCalSize(14)
                    .setDividerColor(Color.parseColor("#00000000"))
                    .setContentTextSize(18)
                    .setOutSideCancelable(true)
                    .setCancelColor(aty.resources.getColor(R.color.black))
                    .setSubmitColor(aty.resources.getColor(R.color.blue))
                    .setTitleBgColor(Color.parseColor("#F7F7F7"))
                    .setTitleText("")
                    .setTitleColor(aty.resources.getColor(R.color.black))
                    .setTitleSize(16)
                    .setBgColor(Color.WHITE)
                    .isDialog(false)
                    .build<Any>()
                aty.pvOptions = pvOptions

                // The single list gives a one-column picker, and options1 is the index of the
                // chosen label.
                aty.pvOptions.setPicker(chooseList as List<Any>)
                aty.pvOptions.show()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun onOptionSelected(holder: RecyclerView.ViewHolder, chooseList: ArrayList<String>, aty: CompleteInfoAty, model: FormDataBean.FirstFloor, options1: Int, options2: Int, options3: Int, v: View) {
            (holder as SelectHolder).nameView.text = chooseList[options1]
            EventTracker.track(
                aty,
                aty.kv,
                1,
                "表单" + aty.formId,
                2,
                "e_o_form${aty.formId}",
                "e_btn",
                "btn_name",
                "${model.label}-${chooseList[options1]}"
            )
            // Maps the label back to the first child with that label, so two children that share a
            // label always store the first one's value.
            for (i in 0 until model.list!!.size) {
                if (chooseList[options1] == model.list!![i].label.toString()) {
                    aty.formData[model.list!![i].reqKey.toString()] = model.list!![i].value.toString()
                    break
                }
            }
        }

        private fun showLocationPicker(aty: CompleteInfoAty, adapter: FormAdapter, holder: RecyclerView.ViewHolder, model: FormDataBean.FirstFloor, v: View) {
            try {
                aty.hideKeyboard()
                //条件选择器
                val pvOptions: OptionsPickerView<Any> = OptionsPickerBuilder(adapter.context) { options1, options2, options3, view ->
                    //返回的分别是三个级别的选中位置
                    onLocationPicked(aty, holder, model, options1, options2, options3, view)
                }
                    .setSubmitText("确定")
                    .setCancelText("取消")
                    .setSubCalSize(14)
                    .setContentTextSize(16)
                    .setOutSideCancelable(true)
                    .setCancelColor(aty.resources.getColor(R.color.black))
                    .setSubmitColor(aty.resources.getColor(R.color.blue))
                    .setTitleBgColor(Color.WHITE)
                    .setTitleText("请选择地址")
                    .setTitleColor(aty.resources.getColor(R.color.black))
                    .setTitleSize(16)
                    .setBgColor(Color.WHITE)
                    .isDialog(false)
                    .build<Any>()
                aty.pvOptions = pvOptions

                // Three parallel levels: options1 picks the province, options2 its city and
                // options3 that city's district.
                aty.pvOptions.setPicker(
                    aty.provinces,
                    aty.cityLists as List<MutableList<Any>>,
                    aty.districtLists as List<MutableList<MutableList<Any>>>
                )
                aty.pvOptions.show()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun onLocationPicked(aty: CompleteInfoAty, holder: RecyclerView.ViewHolder, model: FormDataBean.FirstFloor, options1: Int, options2: Int, options3: Int, v: View) {
            //返回的分别是三个级别的选中位置
            val location = aty.provinces[options1].pickerViewText + aty.cityLists[options1][options2].pickerViewText + aty.districtLists[options1][options2][options3].pickerViewText
            (holder as ValueHolder).nameView.text = location
            // Stored under the field's own reqKey with "_" between parts, for example A_B_C, while
            // the row shows ABC.
            aty.formData[model.reqKey.toString()] = "${aty.provinces[options1].pickerViewText}_${aty.cityLists[options1][options2].pickerViewText}_${aty.districtLists[options1][options2][options3].pickerViewText}"
            EventTracker.track(
                aty,
                aty.kv,
                1,
                "表单" + aty.formId,
                2,
                "e_o_form${aty.formId}",
                "e_btn",
                "btn_name",
                "${model.label}-$location"
            )
        }

        private fun showAreaPicker(aty: CompleteInfoAty, adapter: FormAdapter, province: Ref.ObjectRef<String>, city: Ref.ObjectRef<String>, area: Ref.ObjectRef<String>, holder: RecyclerView.ViewHolder, model: FormDataBean.FirstFloor, view: View) {
            try {
                aty.hideKeyboard()
                //条件选择器
                val pvOptions: OptionsPickerView<Any> = OptionsPickerBuilder(adapter.context) { options1, options2, options3, v ->
                    //返回的分别是三个级别的选中位置
                    onPickerClick(province, aty, city, area, holder, model, options1, options2, options3, v)
                }
                    .setSubmitText("确定")
                    .setCancelText("取消")
                    .setSubCalSize(14)
                    .setContentTextSize(16)
                    .setOutSideCancelable(true)
                    .setCancelColor(aty.resources.getColor(R.color.black))
                    .setSubmitColor(aty.resources.getColor(R.color.blue))
                    .setTitleBgColor(Color.WHITE)
                    .setTitleText("请选择地址")
                    .setTitleColor(aty.resources.getColor(R.color.black))
                    .setTitleSize(16)
                    .setBgColor(Color.WHITE)
                    .isDialog(false)
                    .build<Any>()
                // Stored on the activity before show, like every picker here.
                aty.pvOptions = pvOptions

                aty.pvOptions.setPicker(
                    aty.provinces,
                    aty.cityLists as List<MutableList<Any>>,
                    aty.districtLists as List<MutableList<MutableList<Any>>>
                )
                aty.pvOptions.show()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun onPickerClick(province: Ref.ObjectRef<String>, aty: CompleteInfoAty, city: Ref.ObjectRef<String>, area: Ref.ObjectRef<String>, holder: RecyclerView.ViewHolder, model: FormDataBean.FirstFloor, options1: Int, options2: Int, options3: Int, v: View) {
            // The holder has to be a LocationHolder, because this cast throws for any other type.
            holder as LocationHolder
            province.element = aty.provinces[options1].pickerViewText
            city.element = aty.cityLists[options1][options2].pickerViewText
            area.element = aty.districtLists[options1][options2][options3].pickerViewText
            // The row shows the parts joined without a separator, and formData below keeps them
            // separated by "_".
            holder.getNameView().text = province.element + city.element + area.element
            // The address is stored only once the detail field has text.
            // Picking an area while detail is empty records nothing in
            // formData.
            if (!holder.getEditText().text.toString().isNullOrEmpty()) {
                aty.formData[model.reqKey.toString()] = "${province.element}_${city.element}_${area.element}_${holder.getEditText().text}"
            }
            // This event uses the outer formId, while the other handlers read it through aty. Both
            // refer to the same activity.
            EventTracker.track(aty, aty.kv, 1, "表单$formId", 2, "e_o_form$formId", "e_btn", "btn_name", "${model.label}-${province.element}${city.element}${area.element}")
        }

        /**
         * Handles every tag tap and always returns true. A checked tag stores its value under its
         * own reqKey, and then the sub-field keys of every option are gathered. Example: with
         * option A having sub-field x and B having none, tapping A adds x as "", and tapping B
         * then removes x.
         */
        private fun handleTagClick(model: FormDataBean.FirstFloor, holder: NestedListHolder, adapter: FormAdapter, view: View?, index: Int, parent: FlowLayout?): Boolean {
            if ((view as TagView).isChecked) {
                formData[model.list!![index].reqKey.toString()] = "${model.list!![index].value}"
                EventTracker.track(this@CompleteInfoAty, kv, 1, "表单$formId", 2, "e_o_form$formId", "e_btn", "btn_name", "${model.label}-${model.list!![index].value}")
            }

            // Holds the sub-field keys of every option of this field, not only the tapped one, so
            // switching options resets or removes all of them.
            currentColumn.clear()
            for (floorIndex in 0 until model.list!!.size) {
                if (model.list!![floorIndex].list != null && model.list!![floorIndex].list!!.size > 0) {
                    for (tagIndex2 in 0 until model.list!![floorIndex].list!!.size) {
                        currentColumn[model.list!![floorIndex].list!![tagIndex2].reqKey.toString()] = ""
                    }
                }
            }
            //当选项有三级数据的时候才会嵌套显示item
            if (model.list!![index].list != null && model.list!![index].list!!.size > 0) {
                // Resetting each gathered key to "" makes tv_next require the sub-fields again. It
                // also discards answers that were already typed there, even when the same option
                // is tapped again.
                if (currentColumn != null && currentColumn.size > 0) {
                    for ((key, value) in currentColumn) {
                        formData[key] = ""
                    }
                }
                holder.getRecyclerView().visibility = View.VISIBLE
                holder.getRecyclerView().layoutManager = LinearLayoutManager(context)
                holder.getRecyclerView().setItemViewCacheSize(100)
                // A new FloorAdapter is created for every tap on an option that has sub-fields, so
                // the rows are built fresh and empty.
                holder.getRecyclerView().adapter = FloorAdapter(context, model.list!![index].list!!)
                return true
            }
            // Removing the keys stops tv_next from asking for sub-fields that are no longer shown.
            if (currentColumn != null && currentColumn.size > 0) {
                for ((key, value) in currentColumn) {
                    formData.remove(key)
                }
            }
            holder.getRecyclerView().visibility = View.GONE
            return true
        }

        /**
         * Tracks the label and typed detail when the address field loses focus.
         */
        private fun handleFocusChange(v: View, hasFocus: Boolean, model: FormDataBean.FirstFloor, holder: LocationHolder) {
            if (!hasFocus) {
                EventTracker.track(this@CompleteInfoAty, kv, 1, "表单$formId", 2, "e_o_form$formId", "e_btn", "btn_name", "${model.label}-${holder.getEditText().text}")
            }
        }
    }

    //创建适配器
    //表单字段的适配器
    inner class FloorAdapter(
        val context: Context,
        val floors: ArrayList<FormDataBean.ThirdFloor>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * These codes match the server type values 1 to 6 one to one.
         */
        val titleType = 1

        val pickerType = 2

        val editViewType = 3

        val areaType = 4

        val nameViewType = 5

        val choiceViewType = 6

        /**
         * Any other server type maps to -1, which onCreateViewHolder builds as a LocationHolder.
         */
        val fallbackType = -1

        /**
         * Single-choice row filled by answerStatus.
         */
        inner class LabelHolder(itemBinding: LabelItemBinding) : RecyclerView.ViewHolder(itemBinding.root){
            val title = itemBinding.title
            val allLayout = itemBinding.all
            val nameView = itemBinding.name
        }

        /**
         * Tag row for fourth-level options. Taps store the checked option's value, and the row
         * never opens further rows.
         */
        inner class TagHolder(itemBinding: FormDataSixBinding) : RecyclerView.ViewHolder(itemBinding.root){
            val title = itemBinding.titleView
            val noClickLayout = itemBinding.noClick
            val flowLayout = itemBinding.flowLayout
        }

        /**
         * Free-text row. ThirdFloorListWatcher writes it under the first child's reqKey.
         */
        inner class EditItemHolder(itemBinding: EditItemBinding) : RecyclerView.ViewHolder(itemBinding.root){
            val title = itemBinding.title
            val editText = itemBinding.et
        }

        /**
         * Province and city row. Its picker writes the fixed keys province and city.
         */
        inner class SelectHolder(itemBinding: SelectItemBinding) : RecyclerView.ViewHolder(itemBinding.root){
            val title = itemBinding.title
            val selectLayout = itemBinding.select
            val nameView = itemBinding.name
        }

        /**
         * Date row filled by subscribeStatus.
         */
        inner class NameHolder(itemBinding: NameItemBinding) : RecyclerView.ViewHolder(itemBinding.root){
            val title = itemBinding.title
            val allLayout = itemBinding.all
            val nameView = itemBinding.name
        }

        /**
         * Three-level region row filled by provinceStatus under the field's own reqKey.
         */
        inner class ChoiceItemHolder(itemBinding: SelectItemBinding) : RecyclerView.ViewHolder(itemBinding.root){
            val titleView = itemBinding.title
            val selectView = itemBinding.select
            val nameView = itemBinding.name
        }

        /**
         * Region plus detail row. cityStatus and ThirdFloorInputWatcher together store
         * province_city_district_detail.
         */
        inner class LocationHolder(itemBinding: LocationItemBinding) : RecyclerView.ViewHolder(itemBinding.root){
            val titleView = itemBinding.title
            val selectView = itemBinding.select
            val nameView = itemBinding.name
            val editText = itemBinding.et
        }

        override fun getItemCount(): Int {
            return floors.size
        }

        override fun getItemViewType(position: Int): Int {
            // Example: type 5 gives nameViewType, so onCreateViewHolder builds a NameHolder, whose
            // tap opens the date picker.
            return when (floors[position].type) {
                1 -> {
                    titleType
                }

                2 -> {
                    pickerType
                }

                3 -> {
                    editViewType
                }

                4 -> {
                    areaType
                }

                5 -> {
                    nameViewType
                }

                6 -> {
                    choiceViewType
                }

                else -> {
                    fallbackType
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            //表单各个条目标题
            if(viewType == titleType){
                val itemBinding = LabelItemBinding.inflate(LayoutInflater.from(context), parent, false)
                return LabelHolder(itemBinding)
            }
            //选项卡项
            if(viewType  == pickerType){
                val itemBinding = FormDataSixBinding.inflate(LayoutInflater.from(context), parent, false)
                return TagHolder(itemBinding)
            }
            //输入框项
            if(viewType  == editViewType){
                val itemBinding = EditItemBinding.inflate(LayoutInflater.from(context), parent, false)
                return EditItemHolder(itemBinding)
            }
            //地区条目
            if(viewType  == areaType){
                val itemBinding = SelectItemBinding.inflate(LayoutInflater.from(context), parent, false)
                return SelectHolder(itemBinding)
            }
            //姓名条目
            if(viewType  == nameViewType){
                val itemBinding = NameItemBinding.inflate(LayoutInflater.from(context), parent, false)
                return NameHolder(itemBinding)
            }
            //选项条目
            if(viewType  == choiceViewType){
                val itemBinding = SelectItemBinding.inflate(LayoutInflater.from(context), parent, false)
                return ChoiceItemHolder(itemBinding)
            }
            //地址条目
            val itemBinding = LocationItemBinding.inflate(LayoutInflater.from(context), parent, false)
            // Reached by -1 and by any other code not checked above.
            return LocationHolder(itemBinding)
        }

        fun createTagAdapter(p:ArrayList<FormDataBean.FourthFloor>,it:TagFlowLayout): TagAdapter<*> {
            // The tag adapter gets this adapter for its context and the activity for echo and
            // formFields.
            return FourthFloorTagAdapter(p,this,it,this@CompleteInfoAty)
        }

        /**
         * In read-only mode each row shows the saved answer from formFields and stops taking
         * clicks or focus; otherwise it shows a hint and installs its listeners.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Every branch reads formFields, formData and echo from the enclosing activity, so
            // these rows share state with FormAdapter.
            val floor = floors[position]
            when (holder) {
                is LabelHolder -> {
                    holder.title.text = floor.label
                    if (echo == true) {
                        try {
                            // Shows the raw saved value for floor.reqKey. FormAdapter's
                            // SelectHolder instead maps the saved value back to a child label.
                            for (key in formFields.entries) {
                                if (key.key == floor.reqKey) {
                                    holder.nameView.text = key.value
                                    break
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        holder.allLayout.isClickable = false
                    } else {
                        holder.nameView.hint = "请选择${floor.label}"
                        holder.allLayout.isClickable = true
                        //添加点击事件
                        holder.allLayout.setOnClickListener {
                            // position is passed through but not read by answerStatus.
                            answerStatus(holder, floor, position)
                        }
                    }
                }

                is TagHolder -> {
                    holder.title.text = floor.label
                    val flowFloor = ArrayList<FormDataBean.FourthFloor>()
                    // floor.list must not be null, because the !! throws when the row is bound.
                    for (index in floor.list!!.indices) {
                        val fourthFloor: FormDataBean.FourthFloor =
                            FormDataBean.FourthFloor()
                        fourthFloor.level = floor.list!![index].level
                        fourthFloor.label = floor.list!![index].label
                        fourthFloor.type = floor.list!![index].type
                        fourthFloor.value = floor.list!![index].value
                        fourthFloor.reqKey = floor.list!![index].reqKey
                        flowFloor.add(fourthFloor)
                    }
                    // A new tag adapter is created on every bind. In echo mode it marks the option
                    // that matches the saved answer.
                    holder.flowLayout.adapter = createTagAdapter(flowFloor, holder.flowLayout)
                    if (echo == true) {
                        holder.noClickLayout.setNoClick(true)
                    } else {
                        holder.noClickLayout.setNoClick(false)
                        //设置点击事件
                        holder.flowLayout.setOnTagClickListener(TagFlowLayout.OnTagClickListener { selv: View, selp: Int, _: FlowLayout ->
                            return@OnTagClickListener if ((selv as TagView).isChecked) {
                                // Only a checked tag stores a value, and both branches return
                                // true. Unchecking a tag leaves the earlier value in formData.
                                formData[floor.list!![selp].reqKey.toString()] =
                                    floor.list!![selp].value.toString()
                                EventTracker.track(
                                    this@CompleteInfoAty,
                                    kv,
                                    1,
                                    "表单$formId",
                                    2,
                                    "e_o_form$formId",
                                    "e_btn",
                                    "btn_name",
                                    floor.label + "-" + floor.list!![selp].value
                                )
                                true
                            } else {
                                true
                            }
                        })
                    }
                }

                is EditItemHolder -> {
                    holder.title.text = floor.label
                    if (echo == true) {
                        try {
                            // Fills the field from the saved entry whose key equals floor.reqKey.
                            for (key in formFields.entries) {
                                if (key.key == floor.reqKey) {
                                    holder.editText.setText(key.value)
                                    break
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // With both focus flags off, the field cannot be edited, and its text
                        // still shows.
                        holder.editText.isFocusable = false
                        holder.editText.isFocusableInTouchMode = false
                    } else {
                        holder.editText.hint = "请输入${floor.label}"
                        holder.editText.isFocusable = true
                        holder.editText.isFocusableInTouchMode = true
                        // limit 1 accepts only CJK ideographs, up to 100 characters. limit 2
                        // switches to a number keyboard, limit 3 also caps input at 11 characters,
                        // and any other value sets no limit.
                        when (floor.limit) {
                            1 -> {
                                // 使用自定义过滤器
                                val emojiFilter =
                                    InputFilter { source, start, end, dest, dstart, dend ->
                                        filterInput(
                                            source, start, end, dest, dstart, dend
                                        )
                                    }
                                holder.editText.filters = arrayOf(
                                    emojiFilter, InputFilter.LengthFilter(
                                        100
                                    )
                                )
                            }

                            2 -> {
                                holder.editText.inputType = InputType.TYPE_CLASS_NUMBER
                            }

                            3 -> {
                                //输入11位电话
                                holder.editText.inputType = InputType.TYPE_CLASS_NUMBER
                                holder.editText.filters = arrayOf(InputFilter.LengthFilter(11))
                            }

                        }
                        // Each change is written under floor.list[0].reqKey. Clearing the field
                        // stores "", which blocks tv_next.
                        holder.editText.addTextChangedListener(
                            ThirdFloorListWatcher(
                                this@CompleteInfoAty, floor
                            )
                        )
                        holder.editText.setOnFocusChangeListener { f: View, hasFocus: Boolean ->
                            onEditFocusChanged(
                                floor, holder, hasFocus
                            )
                        }
                    }
                }

                is SelectHolder -> {
                    holder.title.text = floor.label
                    if (echo == true) {
                        try {
                            // A null userInfo, or a null part, prints as the text "null".
                            holder.nameView.text = "${userInfo?.province}${userInfo?.city}"
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        holder.selectLayout.isClickable = false
                    } else {
                        //判断ip地址获取是否正确
                        holder.selectLayout.isClickable = true
                        // The row is prefilled only when both stored values are non-empty. A
                        // missing key counts as empty.
                        if (!kv.decodeString("MyIpProvince", "")
                                .isNullOrEmpty() && !kv.decodeString("MyIpCity", "")
                                .isNullOrEmpty()
                        ) {
                            holder.nameView.text = (kv.decodeString(
                                "MyIpProvince", ""
                            ) + kv.decodeString("MyIpCity", ""))
                            // The prefilled province and city are also written to formData, so
                            // they are kept even if the picker is never opened.
                            formData["province"] =
                                kv.decodeString("MyIpProvince", "").toString()
                            formData["city"] = kv.decodeString("MyIpCity", "").toString()
                        }
                        //添加点击事件
                        holder.selectLayout.setOnClickListener {
                            // The province and city chosen here overwrite the same fixed formData
                            // keys that other address rows use.
                            showAddressPicker(holder, floor)
                        }
                    }
                }

                is NameHolder -> {
                    holder.title.text = floor.label
                    if (echo == true) {
                        try {
                            for (key in formFields.entries) {
                                if (key.key == floor.reqKey) {
                                    holder.nameView.text = key.value
                                    break
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        holder.allLayout.isClickable = false
                    } else {
                        holder.nameView.hint = "请选择${floor.label}"
                        holder.allLayout.isClickable = true
                        //添加点击事件
                        holder.allLayout.setOnClickListener {
                            // The date is stored under the first child's reqKey, so this field
                            // must have at least one child.
                            subscribeStatus(holder, floor, position)
                        }
                    }
                }

                is ChoiceItemHolder -> {
                    holder.titleView.text = floor.label
                    if (echo == true) {
                        try {
                            for (key in formFields.entries) {
                                if (key.key == floor.reqKey) {
                                    // Removes the "_" separators, so A_B_C shows as ABC.
                                    holder.nameView.text = key.value?.replace(
                                        "_", ""
                                    )
                                    break
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        holder.selectView.isClickable = false
                    } else {
                        holder.selectView.isClickable = true
                        //添加点击事件
                        holder.selectView.setOnClickListener {
                            provinceStatus(holder, floor, position)
                        }
                    }
                }

                is LocationHolder -> {
                    holder.titleView.text = floor.label
                    if (echo == true) {
                        try {
                            for (key in formFields.entries) {
                                if (key.key == floor.reqKey) {
                                    // 保存的值以"_"分隔：省、市、区、详细地址
                                    val list = key.value?.split("_")
                                    // Fewer than four parts throws on the index, and the catch
                                    // clears both views. Extra "_" inside the detail hide the text
                                    // after the first one.
                                    if (list != null) {
                                        if (list.isNotEmpty()) {
                                            holder.nameView.text =
                                                (list[0] + list[1] + list[2])
                                            holder.editText.setText(list[3])
                                        }
                                    }
                                    break
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            holder.nameView.text = ""
                            holder.editText.setText("")
                        }
                        holder.selectView.isClickable = false
                        holder.editText.isFocusable = false
                        holder.editText.isFocusableInTouchMode = false
                    } else {
                        //添加点击事件和内容
                        holder.selectView.isClickable = true
                        // 省、市、区的值由点击事件和输入监听共同读写
                        val submitProvinceId = Ref.ObjectRef<String>()
                        // The three refs start empty and may be prefilled from the located region.
                        // cityStatus and the watcher then both read and update them.
                        submitProvinceId.element = ""
                        val submitCityId = Ref.ObjectRef<String>()
                        submitCityId.element = ""
                        val submitCountyId = Ref.ObjectRef<String>()
                        submitCountyId.element = ""
                        try {
                            if (AppHelper.getCity(this@CompleteInfoAty) != "定位失败") {
                                //设置地区
                                submitProvinceId.element = AppHelper.getProvince(this@CompleteInfoAty)
                                // Prefill happens only when getCity does not return the text 定位失败.
                                // Otherwise the name view stays empty until a region is picked.
                                submitCityId.element = AppHelper.getCity(this@CompleteInfoAty)
                                submitCountyId.element = AppHelper.getDistrict(this@CompleteInfoAty)
                                holder.nameView.text =
                                    (submitProvinceId.element + submitCityId.element + submitCountyId.element)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // cityStatus receives the same three refs and updates them when a region
                        // is picked.
                        holder.selectView.setOnClickListener {
                            // The click handler receives the same refs that the watcher reads, so
                            // the watcher builds the value from the latest pick.
                            cityStatus(
                                holder,
                                floor,
                                position,
                                submitProvinceId,
                                submitCityId,
                                submitCountyId
                            )
                        }
                        // 编辑框
                        holder.editText.addTextChangedListener(
                            ThirdFloorInputWatcher(
                                holder, this@CompleteInfoAty, floor, submitProvinceId, submitCityId, submitCountyId
                            )
                        )
                        // Losing focus tracks the label with the typed detail.
                        holder.editText.setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
                            if (!hasFocus) {
                                EventTracker.track(
                                    this@CompleteInfoAty,
                                    kv,
                                    1,
                                    "表单$formId",
                                    2,
                                    "e_o_form$formId",
                                    "e_btn",
                                    "btn_name",
                                    floor.label + "-" + holder.editText.text
                                )
                            }
                        }
                    }
                }
            }
        }


        /**
         * Date field. The holder must be a NameHolder; any other holder type throws
         * ClassCastException here, when the row is tapped.
         */
        private fun subscribeStatus(holder: RecyclerView.ViewHolder, model: FormDataBean.ThirdFloor, position: Int){
            // The holder must be a NameHolder, because this cast throws for any other type when
            // the row is tapped.
            holder as NameHolder
            try {
                hideKeyboard()
                val selectedDate = Calendar.getInstance()
                val startDate = Calendar.getInstance()
                startDate.set(1960, 0, 1)
                val endDate = Calendar.getInstance()
                // Runs to 2030-12-31 and opens on the current date. Future dates up to the end of
                // 2030 can be picked, while FormAdapter's date picker stops at today.
                endDate.set(2030, 11, 31)
                pvTime = TimePickerBuilder(context) { date, v ->
                    val sdf = SimpleDateFormat("yyyy-MM-dd")
                    (holder as NameHolder).nameView.text = sdf.format(date)
                    // yyyy-MM-dd zero-pads, so 5 March 1990 is stored as 1990-03-05 under the
                    // first child's reqKey.
                    formData[model.list!![0].reqKey.toString()] = sdf.format(date)
                    EventTracker.track(context = this@CompleteInfoAty,
                        kv = kv,
                        operate_type = 1, from_page_name = "表单${formId}",
                        event_type = 2, event_name = "e_o_form${formId}",
                        event_param = "e_btn", event_custom = "btn_name",
                        event_custom_value = "${model.label}-${sdf.format(date)}")
                }.setType(booleanArrayOf(true, true, true, false, false, false))
                    .setSubmitText("确定")
                    .setCancelText("取消")
                    .setSubCalSize(14)
                    .setDividerColor(Color.parseColor("#00000000"))
                    .setContentTextSize(16)
                    .setOutSideCancelable(true)
                    .setCancelColor(resources.getColor(R.color.black))
                    .setSubmitColor(resources.getColor(R.color.blue))
                    .setTitleBgColor(Color.parseColor("#F7F7F7"))
                    .setTitleText("")
                    .setTitleColor(resources.getColor(R.color.black))
                    .setTitleSize(16)
                    .setBgColor(Color.WHITE)
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .isCenterLabel(true)
                    .isDialog(false)
                    .build()
                val pickTime = pvTime
                pickTime.show()
            }catch (e:Exception){
                e.printStackTrace()
            }
        }


        private fun answerStatus(holder: RecyclerView.ViewHolder, model: FormDataBean.ThirdFloor, position: Int){
            // The holder must be a LabelHolder, because this cast throws for any other type.
            holder as LabelHolder
            try {
                hideKeyboard()
                val the = ArrayList<String>()
                // One picker row per child label, in list order. Picking stores the matching
                // child's value under that child's own reqKey.
                for (k in 0 until model.list!!.size){
                    the.add(model.list!![k].label.toString())
                }
                val pvChooseBuilder = OptionsPickerBuilder(
                    context
                ) { options1: Int, option2: Int, options3: Int, v: View? ->
                    (holder as LabelHolder).nameView.text = the[options1]
                    for (k in 0 until model.list!!.size){
                        // Matching is by label, so two children sharing a label always resolve to
                        // the first one.
                        if (the[options1]  == model.list!![k].label.toString()){
                            formData[model.list!![k].reqKey.toString()] = model.list!![k].value.toString()
                            //埋点
                            EventTracker.track(context = this@CompleteInfoAty,
                                kv = kv,
                                 operate_type = 1, from_page_name = "表单${formId}",
                                 event_type = 2, event_name = "e_o_form${formId}",
                                 event_param = "e_btn", event_custom = "btn_name",
                                 event_custom_value = "${model.label}-${the[options1]}")
                            break
                        }
                    }
                }
                    .setSubmitText("确定")
                    .setCancelText("取消")
                    .setSubCalSize(14)
                    .setDividerColor(Color.parseColor("#00000000"))
                    .setContentTextSize(18)
                    .setOutSideCancelable(true)
                    .setCancelColor(resources.getColor(R.color.black))
                    .setSubmitColor(resources.getColor(R.color.blue))
                    .setTitleBgColor(Color.parseColor("#F7F7F7"))
                    .setTitleText("")
                    .setTitleColor(resources.getColor(R.color.black))
                    .setTitleSize(16)
                    .setBgColor(Color.WHITE)
                    .isDialog(false)
                    .build<Any>()
                pvOptions = pvChooseBuilder
                // The single list gives a one-column picker, and options1 is the chosen index.
                pvOptions.setPicker(the as List<Any>)
                pvOptions.show()
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

        private fun provinceStatus(holder: RecyclerView.ViewHolder, model: FormDataBean.ThirdFloor, position: Int){
            // The holder must be a ChoiceItemHolder, because this cast throws for any other type.
            holder as ChoiceItemHolder
            try {
                hideKeyboard()//隐藏软键盘
                val pvChooseBuilder = OptionsPickerBuilder(
                    context
                ) { options1: Int, option2: Int, options3: Int, v: View? ->
                    val province = provinces[options1].pickerViewText
                    // options1, option2 and options3 index the three aligned region lists. The
                    // result is stored as province_city_district, for example A_B_C, and shown as
                    // ABC.
                    val city =
                        cityLists[options1][option2].pickerViewText
                    val county =
                        districtLists[options1][option2][options3].pickerViewText
                    //给修改地址赋值
                    holder.nameView.text = province+city+county
                    //给formData赋值
                    formData[model.reqKey.toString()] = "${province}_${city}_${county}"

                    EventTracker.track(context = this@CompleteInfoAty,
                        kv = kv,
                        operate_type = 1, from_page_name = "表单${formId}",
                        event_type = 2, event_name = "e_o_form${formId}",
                        event_param = "e_btn", event_custom = "btn_name",
                        event_custom_value = "${model.label}-${province+city+county}")
                }
                    .setSubmitText("确定")
                    .setCancelText("取消")
                    .setSubCalSize(14)
                    .setContentTextSize(16)
                    .setOutSideCancelable(true)
                    .setCancelColor(resources.getColor(R.color.black))
                    .setSubmitColor(resources.getColor(R.color.blue))
                    .setTitleBgColor(Color.WHITE)
                    .setTitleText("请选择地址")
                    .setTitleColor(resources.getColor(R.color.black))
                    .setTitleSize(16)
                    .setBgColor(Color.WHITE)
                    .isDialog(false)
                    .build<Any>()
                pvOptions = pvChooseBuilder
                pvOptions.setPicker(provinces, cityLists as List<MutableList<Any>>,
                    districtLists as List<MutableList<MutableList<Any>>>)
                pvOptions.show()
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

        private fun cityStatus(
            holder: RecyclerView.ViewHolder,
            model: FormDataBean.ThirdFloor,
            position: Int,
            province:Ref.ObjectRef<String>, city:Ref.ObjectRef<String>, area:Ref.ObjectRef<String>

        ){
            // The holder must be this adapter's LocationHolder, because this cast throws for any
            // other type.
            holder as LocationHolder
            try {
                hideKeyboard()
                val pvChooseBuilder = OptionsPickerBuilder(
                    context
                ) { options1: Int, option2: Int, options3: Int, v: View? ->
                    province.element = provinces[options1].pickerViewText
                    // Updating the shared refs lets ThirdFloorInputWatcher build later edits from
                    // this pick.
                    city.element =
                        cityLists[options1][option2].pickerViewText
                    area.element =
                        districtLists[options1][option2][options3].pickerViewText
                    //给修改地址赋值
                    holder.nameView.text = province.element+city.element+area.element
                    // formData is written only when the detail field already has text. With an
                    // empty detail the pick is kept in the refs until typing stores it.
                    if (!holder.editText!!.text.toString().isNullOrEmpty()){
                        //有详细地址信息就赋值
                        formData[model.reqKey.toString()] = "${province.element}_${city.element}_${area.element}_${holder.editText!!.text}"
                    }
                    EventTracker.track(context = this@CompleteInfoAty,
                        kv = kv,
                        operate_type = 1, from_page_name = "表单${formId}",
                        event_type = 2, event_name = "e_o_form${formId}",
                        event_param = "e_btn", event_custom = "btn_name",
                        event_custom_value = "${model.label}-${province.element+city.element+area.element}")
                }
                    .setSubmitText("确定")
                    .setCancelText("取消")
                    .setSubCalSize(14)
                    .setContentTextSize(16)
                    .setOutSideCancelable(true)
                    .setCancelColor(resources.getColor(R.color.black))
                    .setSubmitColor(resources.getColor(R.color.blue))
                    .setTitleBgColor(Color.WHITE)
                    .setTitleText("请选择地址")
                    .setTitleColor(resources.getColor(R.color.black))
                    .setTitleSize(16)
                    .setBgColor(Color.WHITE)
                    .isDialog(false)
                    .build<Any>()
                pvOptions = pvChooseBuilder
                pvOptions.setPicker(provinces, cityLists as List<MutableList<Any>>,
                    districtLists as List<MutableList<MutableList<Any>>>)
                pvOptions.show()
            }catch (e:Exception){
                e.printStackTrace()
            }


        }

        private fun onEditFocusChanged(
            model: FormDataBean.ThirdFloor,
            holder: RecyclerView.ViewHolder,
            hasFocus: Boolean
        ) {
            // Tracks the label with the typed text when the field loses focus. The holder must be
            // an EditItemHolder.
            if (!hasFocus) {
                EventTracker.track(
                    this@CompleteInfoAty, kv, 1,
                    "表单" + formId,
                    2, "e_o_form" + formId,
                    "e_btn",
                    "btn_name",
                    "${model.label}-${(holder as EditItemHolder).editText.text}"
                )
            }
        }

        private fun showAddressPicker(holder: RecyclerView.ViewHolder, model: FormDataBean.ThirdFloor) {
            try {
                hideKeyboard()
                // Only the first two picker indices are used, because this picker shows province
                // and city only.
                pvOptions = OptionsPickerBuilder(context) { options1, options2, _, _ ->
                    onAddressSelected(holder, model, options1, options2)
                }
                    .setSubmitText("确定")
                    .setCancelText("取消")
                    .setSubCalSize(14)
                    .setContentTextSize(16)
                    .setOutSideCancelable(true)
                    .setCancelColor(resources.getColor(R.color.black))
                    .setSubmitColor(resources.getColor(R.color.blue))
                    .setTitleBgColor(Color.WHITE)
                    .setTitleText("请选择地址")
                    .setTitleColor(resources.getColor(R.color.black))
                    .setTitleSize(16)
                    .setBgColor(Color.WHITE)
                    .isDialog(false)
                    .build<Any>()
                // Two levels, provinces and their cities, with the same outer index.
                pvOptions.setPicker(provinces, cityLists as List<MutableList<Any>>)
                pvOptions.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun onAddressSelected(
            holder: RecyclerView.ViewHolder,
            model: FormDataBean.ThirdFloor,
            options1: Int,
            options2: Int
        ) {
            val province = provinces[options1].pickerViewText
            val city = cityLists[options1][options2].pickerViewText
            (holder as SelectHolder).nameView.text = province + city
            // Fixed keys shared with every other province and city row, so the latest pick from
            // any such row wins.
            formData["province"] = province!!
            formData["city"] = city!!
            EventTracker.track(
                this@CompleteInfoAty, kv, 1,
                "表单" + formId,
                2, "e_o_form" + formId,
                "e_btn",
                "btn_name", "${model.label}-$province$city"
            )
        }
    }

    class FirstFloorInputWatcher(
        private val holder: RecyclerView.ViewHolder,
        private val aty: CompleteInfoAty,
        private val floor: FormDataBean.FirstFloor,
        private val h1: Ref.ObjectRef<String>,
        private val h2: Ref.ObjectRef<String>,
        private val h3: Ref.ObjectRef<String>
    ) : TextWatcher {

        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

        /**
         * Runs after every edit of the detail field. The holder must be FormAdapter's
         * LocationHolder.
         */
        override fun afterTextChanged(editable: Editable?) {
            val textView = holder as FormAdapter.LocationHolder
            val locationText = textView.getNameView().text.toString()
            val et = editable.toString()

            // Writes only when both the region name and the detail are non-empty, building the
            // three refs given at construction, joined by "_", plus the detail. Clearing the
            // detail leaves the last stored value in place.
            if (locationText.isNotEmpty() && et.isNotEmpty()) {
                aty.formData[floor.reqKey.toString()] =
                    "${h1.element}_${h2.element}_${h3.element}_${editable}"
            }
        }

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    class SecondFloorInputWatcher(
        private val aty: CompleteInfoAty,
        private val floor: FormDataBean.FirstFloor
    ) : TextWatcher {
        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            // Stores the raw text under the first child's reqKey, so floor.list must hold at least
            // one entry. Clearing the field stores "".
            aty.formData[floor.list!![0].reqKey.toString()] = editable.toString()
        }

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    class ThirdFloorInputWatcher(
        private val holder: RecyclerView.ViewHolder,
        private val aty: CompleteInfoAty,
        private val floor: FormDataBean.ThirdFloor,
        private val h1: Ref.ObjectRef<String>,
        private val h2: Ref.ObjectRef<String>,
        private val h3: Ref.ObjectRef<String>
    ) : TextWatcher {
        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            // Same rule as FirstFloorInputWatcher, but for FloorAdapter's LocationHolder. The
            // holder must be that type.
            val locationText = (holder as FloorAdapter.LocationHolder).nameView.text.toString()
            val et = editable.toString()

            // Requires both a region name and a detail, and then stores the refs joined by "_"
            // with the detail appended.
            if (locationText.isNotEmpty() && et.isNotEmpty()) {
                aty.formData[floor.reqKey.toString()] =
                    "${h1.element}_${h2.element}_${h3.element}_${editable}"
            }
        }

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

    }

    class ThirdFloorListWatcher(
        private val aty: CompleteInfoAty,
        private val floor: FormDataBean.ThirdFloor
    ) : TextWatcher {
        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            // Stores the raw text under the first child's reqKey on every change, so an emptied
            // field stores "".
            aty.formData[floor.list!![0].reqKey.toString()] = editable.toString()
        }

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    class FourthFloorTagAdapter(
        list: ArrayList<FormDataBean.FourthFloor>,
        private val adapter: CompleteInfoAty.FloorAdapter,
        private val tagLayout: TagFlowLayout,
        private val aty: CompleteInfoAty
    ) : TagAdapter<FormDataBean.FourthFloor>(list) {

        override fun getView(layout: FlowLayout?, position: Int, floor: FormDataBean.FourthFloor?): View {
            // One item_tv text view per option, with the option label as its text.
            val tagView = LayoutInflater.from(adapter.context).inflate(R.layout.item_tv, tagLayout, false) as TextView

            tagView.text = floor?.label

            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Right and bottom margins of 15 dp, converted to pixels with dpIntToPx, space the
            // tags apart.
            params.setMargins(0, 0,
                AppHelper.dpIntToPx(adapter.context, 15),
                AppHelper.dpIntToPx(adapter.context, 15)
            )
            tagView.layoutParams = params

            // A null echo counts as false, and the tag keeps its layout's default
            // look.
            if (aty.echo == true) {
                // In echo mode the option whose value matches the saved answer for its reqKey is
                // painted blue with white text. The other options of that key are painted gray,
                // and options with no saved key keep the layout's look.
                for ((key, value) in aty.formFields) {
                    if (key == floor?.reqKey) {
                        if (value == floor?.value) {
                            tagView.background = ResourcesCompat.getDrawable(adapter.context.resources, R.drawable.shape_blue_bac5, null)
                            tagView.setTextColor(adapter.context.resources.getColor(R.color.white))
                        } else {
                            tagView.background = ResourcesCompat.getDrawable(adapter.context.resources, R.drawable.shape_gray_f9_bac5, null)
                            tagView.setTextColor(adapter.context.resources.getColor(R.color.gray6B))
                        }
                    }
                }
            }

            return tagView
        }
    }

    class SecondFloorTagAdapter(
        list: ArrayList<FormDataBean.SecondFloor>,
        private val adapter: CompleteInfoAty.FormAdapter,
        private val tagLayout: TagFlowLayout,
        private val aty: CompleteInfoAty,
        private val recyclerView: MyRecyclerView
    ) : TagAdapter<FormDataBean.SecondFloor>(list) {

        override fun getView(layout: FlowLayout?, position: Int, floor: FormDataBean.SecondFloor?): View {
            // One item_tv text view per option, with the option label as its text.
            val view = LayoutInflater.from(adapter.context).inflate(R.layout.item_tv, tagLayout, false)
            val tagView = view as TextView
            tagView.text = floor?.label

            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.setMargins(0, 0, AppHelper.dpIntToPx(adapter.context, 15), AppHelper.dpIntToPx(adapter.context, 15))
            tagView.layoutParams = params

            try {
                if (aty.echo == true) {
                    // In echo mode the matching option is painted blue and also opens its
                    // sub-fields in the recycler below, because a read-only row never gets the tag
                    // tap that handleTagClick uses to open them.
                    for ((key, value) in aty.formFields) {
                        if (key == floor?.reqKey) {
                            if (value == floor?.value) {
                                tagView.background = ResourcesCompat.getDrawable(adapter.context.resources, R.drawable.shape_blue_bac5, null)
                                tagView.setTextColor(adapter.context.resources.getColor(R.color.white))
                                // 二级联动
                                if (floor?.list != null && floor.list!!.size > 0) {
                                    recyclerView.visibility = View.VISIBLE
                                    recyclerView.layoutManager = LinearLayoutManager(adapter.context)
                                    recyclerView.setItemViewCacheSize(100)
                                    // A new FloorAdapter is built over the saved option's
                                    // sub-fields. Those rows then read their own saved answers,
                                    // because echo is still true.
                                    val floorAdapter = aty.FloorAdapter(adapter.context, floor.list!!)
                                    recyclerView.adapter = floorAdapter
                                } else
                                    recyclerView.visibility = View.GONE
                            } else {
                                tagView.background = ResourcesCompat.getDrawable(adapter.context.resources, R.drawable.shape_gray_f9_bac5, null)
                                tagView.setTextColor(adapter.context.resources.getColor(R.color.gray6B))
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure while painting is only printed, and the tag is still returned.
                e.printStackTrace()
            }
            return tagView
        }
    }
}
