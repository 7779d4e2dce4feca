package com.weldatix.sz.app.activities.incomings

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.weldatix.sz.app.R
import com.weldatix.sz.app.activities.LoginAty
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.BaseBean
import com.weldatix.sz.app.beans.FormDataBean
import com.weldatix.sz.app.beans.ProtocolsBean
import java.io.Serializable
import org.json.JSONObject
import unnamed.AccountManager
import unnamed.ActivityCompleteInfoBinding
import unnamed.AppHelper
import unnamed.DialogTransparentBinding
import unnamed.EventTracker
import unnamed.GsonHolder
import unnamed.HttpCall
import unnamed.HttpCallback
import unnamed.HttpClient
import unnamed.ItemEditBinding
import unnamed.ItemPickBinding
import unnamed.KvStore
import unnamed.Logger
import unnamed.OptionsPickerBuilder
import unnamed.TipDialog

/**
 * One screen per form step, chosen by formId (1 to 4). After a successful step 1, 2 or 3, the
 * activity starts itself again with extra "myPages" set to the next step and finishes itself.
 */
class CompleteInfoAty : BaseAty() {

    private lateinit var binding: ActivityCompleteInfoBinding
    private var animator: ObjectAnimator? = null
    private lateinit var kvStore: KvStore
    private var formId: Int? = null

    /**
     * When true, Next only moves between steps and never submits. Null counts as false.
     */
    private var echo: Boolean? = null
    /**
     * Saved values keyed by reqKey. They are read only to prefill empty fields and to pass to
     * ChildFormAty, and are never submitted directly.
     */
    private val formFields = LinkedHashMap<String, String>()
    /**
     * The field tree. Each top-level item may hold a list of groups, and each group's own list
     * holds nested fields.
     */
    private var formFields2 = ArrayList<FormDataBean.FirstFloor>()
    /**
     * Live values keyed by reqKey. Every entry is submitted, and insertion order decides which
     * empty field is reported first.
     */
    private val formData = LinkedHashMap<String, String>()
    private val protocols = ArrayList<ProtocolsBean>()
    private var contactInfo: String? = null
    private var companyAddress: String? = null

    /**
     * Sends formData plus step-specific flags and routes the response: the next step, the step-4
     * outcome, a logout or an error message.
     */
    fun submitForm() {
      apply {
            // Returns before the loading overlay is shown, so nothing has to be undone.
            if (AppHelper.warnIfProxy(this)) return
            binding.loading.visibility = View.VISIBLE
            val jsonObject = JSONObject()
            for ((key, value) in formData) {
                jsonObject.put(key, value)
            }
            // These keys are written after the form values, so they replace any same-named entries
            // from formData. A null formId adds none.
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
            // Steps 1 to 3 post to updateUserForm. Step 4 and any other value, including null,
            // post to supplInfoSubmit.
            val url = when (formId) {
                1 -> "https://www.lender.example/api/user/updateUserForm"
                2 -> "https://www.lender.example/api/user/updateUserForm"
                3 -> "https://www.lender.example/api/user/updateUserForm"
                4 -> "https://www.lender.example/api/user/supplInfoSubmit"
                else -> "https://www.lender.example/api/user/supplInfoSubmit"
            }
            HttpClient.post()
                .url(url)
                .addHeader("Authorization", "Bearer " + mmkv.z("TOKEN", ""))
                .addParams("data", jsonObject.toString())
                .build()
                .execute(object : HttpCallback {
                    override fun onResponse(body: String?, requestCode: Int) {
                        Logger.log(Log.DEBUG, body)
                        val baseBean = GsonHolder.get().fromJson(body, BaseBean::class.java)
                        when (baseBean.status) {
                            // For steps 1 to 3, the next step opens with echo false, so it submits
                            // too.
                            1 ->
                                when (formId) {
                                    1 -> {
                                        mmkv.U("EventFrom","表单" + formId)

                                        binding.loading.visibility = View.GONE
                                        val intent = Intent(this@CompleteInfoAty, CompleteInfoAty::class.java)
                                        intent.putExtra("myPages",2)
                                        intent.putExtra("myEcho",false)
                                        startActivity(intent)
                                        finish()
                                    }
                                    2 -> {
                                        mmkv.U("EventFrom","表单" + formId)

                                        binding.loading.visibility = View.GONE
                                        val intent = Intent(this@CompleteInfoAty, CompleteInfoAty::class.java)
                                        intent.putExtra("myPages",3)
                                        intent.putExtra("myEcho",false)
                                        startActivity(intent)
                                        finish()
                                    }
                                    3 -> {
                                        mmkv.U("EventFrom","表单" + formId)

                                        binding.loading.visibility = View.GONE
                                        val intent = Intent(this@CompleteInfoAty, CompleteInfoAty::class.java)
                                        intent.putExtra("myPages",4)
                                        intent.putExtra("myEcho",false)
                                        startActivity(intent)
                                        finish()
                                    }
                                    4-> {
                                        if (isProtocolsAccepted()) {
                                            showSuccessDialog()
                                        }else
                                        {
                                            goToNextStep()
                                        }

                                    }
                                }

                            // Statuses 11, 12 and 13 end the session: stored account data is
                            // cleared and the login screen replaces the whole task.
                            11,12,13 -> {
                                mmkv.U("EventFrom","表单" + formId)
                                val toast = TipDialog(this@CompleteInfoAty)
                                toast.show("登录信息过期，请重新登录", -1)
                                toast.cancel()
                                AccountManager.logout(mmkv)
                                val intent = Intent(this@CompleteInfoAty, LoginAty::class.java)
                                // CLEAR_TASK only takes effect together with NEW_TASK, so both
                                // flags are needed to leave nothing behind to go back to.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                            }

                            else ->{
                                // Any other status only hides the overlay, and the server message
                                // is shown only when present.
                                binding.loading.visibility = View.GONE

                                val toast = TipDialog(this@CompleteInfoAty)
                                baseBean.msg?.let {
                                    toast.show(it, -1)
                                }
                                toast.cancel()

                            }
                        }
                    }

                    override fun onError(call: HttpCall?, error: Exception?, requestCode: Int) {
                        Logger.tag("submitFormData"+"Error").e(error.toString())
                        // On a transport failure the overlay is hidden so the user can try again.
                        binding.loading.visibility = View.GONE
                    }
                })
        }
    }



    override fun initListener() {
        binding.llBack.setOnClickListener(this)
        binding.tvNext.setOnClickListener(this)
    }

    @SuppressLint("ResourceType", "SetTextI18n")
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_back -> {
                EventTracker.track(this, mmkv,
                    1, "表单"+formId,
                    2, "e_o_form"+formId,
                    "e_btn", "btn_name", binding.tvNext.text.toString())

                mmkv.U("EventFrom","表单" + formId)


                finish()
            }


            R.id.tv_next ->
                if(!isFormValid())
                {

                    EventTracker.track(this, mmkv,
                        1, "表单"+formId,
                        2, "e_o_form"+formId,
                        "e_btn", "btn_name", binding.tvNext.text.toString())
                    // In echo mode nothing is sent. Steps 1 and 2 open the next step with echo
                    // kept true, and steps 3 and 4 just close.
                    if (echo == true){
                        mmkv.U("EventFrom","表单" + formId)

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

                        // Entries are scanned in insertion order, and the first empty value
                        // decides which field is named.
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
                            // formFields2 must then hold at least one item or this index throws.
                            cls = formFields2[0].label.toString()
                            val toast = TipDialog(this)
                            toast.show("请完善"+cls, -1)
                            toast.cancel()
                            return
                        }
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
                            submitForm()
                        }
                    }

            }
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops a running animation from touching views after the activity is
        // destroyed.
        if (animator != null) {
            animator!!.cancel()
            animator = null
        }
    }

    /**
     * Transparent dialog spanning the full display width, centred, and not dismissable by the
     * user.
     */
    inner class TransparentDialog(context: Context) : Dialog(context,
        R.style.DialogTransparent) {

        private lateinit var dialogBinding: DialogTransparentBinding

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            dialogBinding = DialogTransparentBinding.inflate(layoutInflater)
            setContentView(dialogBinding.root)

            // Full screen width
            val window = window!!
            val displayMetrics = context.resources.displayMetrics
            val dialogWidth = displayMetrics.widthPixels

            val params = window.attributes
            // Uses the display width in pixels, so the dialog is as wide as the screen.
            params.width = dialogWidth
            window.attributes = params
            window.setGravity(Gravity.CENTER)
            // The back key and outside touches do not dismiss it.
            this.setCancelable(false)
            // Listeners are bound after setContentView, because the views exist only once the
            // binding is inflated.
            initDialogListeners()
        }
    }

    /**
     * Renders each field of the form tree as an editable row or a pick row, keeping formData in
     * step with the views.
     */
    inner class FormAdapter(private val context: Context, private val items: ArrayList<FormDataBean.FirstFloor>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val typeInput = 1
        private val typeSelect = 2
        private val typeNested = 3
        private val typeChoice = 4
        private val typePicker = 5
        private val itemWidth = 6
        private val itemHeight = 7

        /**
         * Flags "0" to "4" map to types 1 to 5. Position 0 with no known flag gets itemHeight, and
         * any other unknown flag gets -1.
         */
        override fun getItemViewType(position: Int): Int {
            val item = items.getOrNull(position) ?: return -1
            return when {
                item.flag == "0" -> typeInput
                item.flag == "1" -> typeSelect
                item.flag == "2" -> typeNested
                item.flag == "3" -> typeChoice
                item.flag == "4" -> typePicker
                item.flag == "5" ->  itemWidth
                position == 0 ->   itemHeight
                else -> -1

            }
        }

        /**
         * Any view type other than these five throws, so every position must get one of them from
         * getItemViewType.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                typeInput, typeNested, typeChoice -> {
                    EditHolder(ItemEditBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                }
                typeSelect ,typePicker-> {
                    PickHolder(ItemPickBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                }
                else -> throw IllegalArgumentException("onCreateViewHolder")
            }
        }

        @SuppressLint("ClickableViewAccessibility", "SetTextI18n", "NotifyDataSetChanged")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Rejects the whole input as soon as one character is not allowed
            fun filterInput(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
                for (i in start until end) {
                    if (!isAllowedChar(source[i])) {
                        return ""
                    }
                }
                // Null keeps the typed input unchanged.
                return null
            }


            // Tracks the label and final text when the field loses focus. The holder must be an
            // EditHolder.
            fun onFocusChanged(model:FormDataBean.FirstFloor,holder: RecyclerView.ViewHolder,v:View,hasFocus:Boolean) {
                if (!hasFocus) {
                    EventTracker.track(this@CompleteInfoAty, mmkv,
                        1, "表单"+formId,
                        2, "e_o_form"+formId,
                        "e_btn", "btn_name",
                        model.label.toString()+"-"+(holder as EditHolder).editText.text)
                }
            }

            fun showAddressPicker(holder: RecyclerView.ViewHolder,model:FormDataBean.FirstFloor,v:View){
                try {
                    // The keyboard is hidden first so it does not cover the picker.
                    hideKeyboard()
                    // setTitleBgColor(-1) and setBgColor(-0x1) both pass the ARGB int 0xFFFFFFFF,
                    // which is opaque white.
                    val  pickView = OptionsPickerBuilder(
                        context
                    ) { options1, options2, options3, view ->
                        onOptionsSelected(holder, model, options1, options2, options3, view)
                    }
                        .setSubmitText("确定")
                        .setCancelText("取消")
                        .setSubCalSize(14)
                        .setContentTextSize(16)
                        .isCenterLabel(true)
                        .setCancelColor(resources.getColor(R.color.black))
                        .setSubmitColor(resources.getColor(R.color.blue))
                        .setTitleBgColor(-1)
                        .setTitleText("请选择地址")
                        .setTitleColor(R.color.black)
                        .setTitleSize(16)
                        .setBgColor(-0x1)
                        .setOutSideCancelable(false)
                        .build()
                    pvOptions = pickView
                    // Two levels only: provinces, then a city list per province.
                    pvOptions.setPicker(provinceList, cityList as List<MutableList<Any>>)
                    pvOptions.show()
                    }catch (e:Exception){
                        // A failure while building or showing the picker is only printed, and no
                        // picker appears.
                        e.printStackTrace()
                    }
            }



            val item = items[position]
            when (getItemViewType(position)) {
                typeInput ,typeNested ,typeChoice-> {
                    holder as EditHolder
                        holder.titleView.text=item.label
                        if (item.placeHolder == null)
                        {
                            holder.editText.hint= "0"
                        }else
                        {
                            holder.editText.hint= item.placeHolder
                        }
                        // formData must already hold an entry for every reqKey bound here, or the
                        // !! throws. A non-empty live value wins over the saved one.
                        if (formData[item.reqKey]!!.isNotEmpty())
                        {
                            holder.editText.setText(formData[item.reqKey])
                        }
                        else
                        {
                            // With no saved value the field stays empty and formData keeps its
                            // empty entry.
                            formFields[item.reqKey.toString()]?.let {
                                formData.put(item.reqKey.toString(), it)
                                holder.editText.setText(formFields[item.reqKey.toString()])
                            }
                        }


                        val filter = arrayOfNulls<InputFilter>(1)
                        filter[0] = InputFilter { source, start, end, dest, dstart, dend ->
                            filterInput(source, start, end, dest, dstart, dend)
                        }
                        // setFilters replaces the whole filter array, so any length limit from the
                        // layout no longer applies.
                        holder.editText.filters = filter


                    if (item.enable == "0")
                    {
                        holder.editText.isEnabled=false
                    }else
                        holder.editText.isEnabled=true

                        holder.editText.setOnFocusChangeListener { v, hasFocus ->
                            onFocusChanged(item,holder,v,hasFocus)

                    }

                    // This watcher is added after the setText above, so the prefill is not
                    // reported by it. Every later edit is copied into formData.
                    val textWatcher = object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            if (s != null) {
                                // Fields without a reqKey are never written into formData.
                                if (item.reqKey != null)
                                {
                                    formData[item.reqKey.toString()] = s.toString()
                                }
                            }


                        }

                        override fun afterTextChanged(s: Editable?) {}
                    }

                    holder.editText.addTextChangedListener(textWatcher)

                }

                typeSelect ,typePicker-> {
                    holder as PickHolder
                     when (item.flag.toString()) {
                         "1" -> {
                             holder.titleView.text=item.label
                             holder.nameView.text=item.placeHolder

                             // Values of selection fields are child keys. toInt throws
                             // NumberFormatException on a non-numeric value.
                             if (formData[item.reqKey]!!.isNotEmpty())
                             {
                                 holder.nameView.text=formData[item.reqKey].toString()
                                 formData[item.reqKey.toString()]?.let {
                                     item.keys = it.toInt()
                                 }

                             }
                             else
                             {
                                 if (formFields[item.reqKey.toString()] != null)
                                 {
                                     // If no child key matches, matchingChild is null and the text
                                     // becomes the literal "null".
                                     val matchingChild = item.child?.firstOrNull { it.key == formFields[item.reqKey] }
                                     holder.nameView.text = matchingChild?.value.toString()
                                     formData[item.reqKey] = formFields[item.reqKey].toString()
                                     formFields[item.reqKey.toString()]?.let {
                                         item.keys = it.toInt()
                                     }


                                 }
                             }

                         }
                         "5"-> {
                                holder.titleView.text=item.label
                                holder.nameView.text=item.placeHolder
                                 if (formData[item.reqKey]!!.isNotEmpty())
                                 {
                                     holder.nameView.text=formData[item.reqKey].toString()
                                     formData[item.reqKey.toString()]?.let {
                                         item.keys = it.toInt()
                                     }

                                 }
                                 else
                                 {
                                     if (formFields[item.reqKey.toString()] != null)
                                     {
                                         val matchingChild = item.child?.firstOrNull { it.key == formFields[item.reqKey] }
                                         holder.nameView.text = matchingChild?.value.toString()
                                         formData[item.reqKey] = formFields[item.reqKey].toString()
                                         formFields[item.reqKey.toString()]?.let {
                                             item.keys = it.toInt()
                                         }

                                     }
                                 }
                             // Once keys is set by either branch above, the text shows the
                             // matching child's display value instead of the raw key.
                             if (item.keys != null)
                             {
                                 val matchingChild = item.child?.firstOrNull { it.key == item.keys.toString() }
                                 holder.nameView.text = matchingChild?.value.toString()
                             }


                        }
                         "2"-> {
                         }
                         else-> {}
                     }
                     // This field is always locked. Its live value is stored under "formData", and
                     // enable is forced to "0" before the check below, which then drops the arrow.
                     if (item.reqKey == "alternative_business_place")
                     {
                         mmkv.U("formData",formData[item.reqKey])
                         item.enable="0"
                     }

                    if (item.enable == "0")
                    {
                         holder.nameView.setCompoundDrawables(null, null, null, null)
                    }else
                    {

                        // Bounds are set to the intrinsic size because setCompoundDrawables draws
                        // a drawable using the bounds it already has.
                        val rightDrawable = resources.getDrawable(R.drawable.incomings_arrow)
                        rightDrawable.setBounds(0, 0, rightDrawable.intrinsicWidth, rightDrawable.intrinsicHeight)
                        holder.nameView.setCompoundDrawables(null, null, rightDrawable, null)
                    }

                      holder.allLayout.setOnClickListener {
                          when (item.flag.toString()) {
                                "1" -> {
                                    showPopupMenu(this@CompleteInfoAty,holder,item,it)
                                }
                                "5"-> {
                                    showAddressPicker(holder,item,it)
                                }
                                "2"-> {
                                    // The nested list and all saved values go to ChildFormAty, so
                                    // both extras must be Serializable.
                                    val intent = Intent(this@CompleteInfoAty, ChildFormAty::class.java)
                                    intent.putExtra("secondFormList", item.list as Serializable)
                                    intent.putExtra("formFields", formFields as Serializable)
                                    startActivity(intent)

                                }
                                else-> {}
                            }
                      }


                }

                // Like the input branch, except that prefill happens only when formFields2 is
                // non-empty.
                itemHeight,itemWidth->{
                    holder as EditHolder
                    holder.titleView.text=item.label
                    if (item.placeHolder == null)
                    {
                        holder.editText.hint= "0"
                    }else
                    {
                        holder.editText.hint= item.placeHolder
                    }
                    if (formData[item.reqKey]!!.isNotEmpty())
                    {
                        holder.editText.setText(formData[item.reqKey])
                    }
                    else
                    {
                        if (formFields2.isNotEmpty())
                        {
                            // A null reqKey prints as "null", so this skips fields without a key,
                            // and also a key literally named "null".
                            if (item.reqKey.toString() != "null")
                            {
                                formFields[item.reqKey.toString()]?.let {
                                    formData.put(item.reqKey.toString(), it)
                                }
                                val hasFormData = formFields.containsKey(item.reqKey.toString())
                                if (hasFormData)
                                {
                                    holder.editText.setText(formFields[item.reqKey.toString()])
                                }
                            }
                        }

                    }

                    val filter = arrayOfNulls<InputFilter>(1)
                    filter[0] = InputFilter { source, start, end, dest, dstart, dend ->
                        filterInput(source, start, end, dest, dstart, dend)
                    }
                    holder.editText.filters = filter

                    holder.editText.setOnFocusChangeListener { v, hasFocus ->
                        onFocusChanged(item,holder,v,hasFocus)

                    }

                    val textWatcher = object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            if (s != null) {
                                if (item.reqKey != null)
                                {
                                    formData[item.reqKey.toString()] = s.toString()
                                }
                            }


                        }

                        override fun afterTextChanged(s: Editable?) {}
                    }

                    holder.editText.addTextChangedListener(textWatcher)




                }
            }
        }


        override fun getItemCount(): Int = items.size



        /**
         * Serves input, nested and choice rows. PickHolder serves select and picker rows.
         */
        inner class EditHolder(itemBinding: ItemEditBinding) : RecyclerView.ViewHolder(itemBinding.root) {

            val titleView: TextView=itemBinding.title
            val editText: EditText=itemBinding.et

        }
        inner class PickHolder(itemBinding: ItemPickBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            val titleView: TextView=itemBinding.title
            val nameView: TextView=itemBinding.name
            val allLayout: LinearLayout =itemBinding.all
        }

    }

}
