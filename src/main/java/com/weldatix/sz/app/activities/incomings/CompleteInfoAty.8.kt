package com.weldatix.sz.app.activities.incomings

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.FormDataBean
import com.weldatix.sz.app.beans.UserInfoBean
import com.weldatix.sz.app.views.flowlayout.FlowLayout
import com.weldatix.sz.app.views.flowlayout.TagFlowLayout
import com.tencent.mmkv.MMKV
import unnamed.AppUtils
import unnamed.AreaItemBinding
import unnamed.EditItemBinding
import unnamed.FormSelectItemBinding
import unnamed.LocationClickListener
import unnamed.LocationItemBinding
import unnamed.NestedListItemBinding
import unnamed.PickItemBinding

/**
 * Form screen. All four intent extras are read lazily, so a missing or mistyped extra fails on
 * first use, not at launch.
 */
class CompleteInfoAty : BaseAty() {

    /**
     * The "map" extra must be present, because casting null to this non-null type throws. It holds
     * the stored answers, keyed by reqKey, that rows show when isEditable is true.
     */
    private val contactMap by lazy { mIntent.getSerializableExtra("map") as LinkedHashMap<String, String?> }
    private val kvStore by lazy { MMKV.defaultMMKV() }
    private var companyAddress: String? = null
    private var contactName: String? = null
    private var animator: ObjectAnimator? = null

    /**
     * Three years in months: 12 * 3 = 36.
     */
    private val totalMonth = 12 * 3

    private var startTime: Long = 0

    /**
     * The same rule as contactMap applies. Area rows write the stored province and city into this
     * map while binding.
     */
    private val paramMap by lazy { mIntent.getSerializableExtra("paramMap") as LinkedHashMap<String, String> }
    /**
     * Only true switches rows to display mode. False or an absent extra both leave them editable.
     */
    private val isEditable by lazy { mIntent.getSerializableExtra("isEditable") as Boolean? }
    private val userInfo by lazy { mIntent.getSerializableExtra("info") as UserInfoBean? }

    /**
     * 详情列表适配器
     */
    inner class FormAdapter(
        private val context: Context,
        private val items: ArrayList<FormDataBean.FirstFloor>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * These are consecutive values 0 to 6. onCreateViewHolder matches on the value, so
         * reordering them changes which holder each type builds.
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
         */
        inner class EditHolder(itemBinding: EditItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            val titleView: TextView = itemBinding.title
            val editText: EditText = itemBinding.et
        }

        /**
         * 选择了地址 省 市
         */
        inner class AreaHolder(itemBinding: AreaItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            val titleView: TextView = itemBinding.title
            val selectLayout: LinearLayout = itemBinding.select
            val nameView: TextView = itemBinding.name
        }

        inner class ValueHolder(itemBinding: AreaItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            val titleView: TextView = itemBinding.title
            val selectLayout: LinearLayout = itemBinding.select
            val nameView: TextView = itemBinding.name
        }

        /**
         * 选择了选项
         */
        inner class SelectHolder(itemBinding: FormSelectItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            val titleView: TextView = itemBinding.title
            val allLayout: LinearLayout = itemBinding.all
            val nameView: TextView = itemBinding.name
        }

        /**
         * 选择子选项
         */
        inner class PickHolder(itemBinding: PickItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            val titleView: TextView = itemBinding.title
            val allLayout: LinearLayout = itemBinding.all
            val nameView: TextView = itemBinding.name
        }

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

        /**
         * Every branch has two modes. With isEditable true it fills the row from contactMap or
         * userInfo and turns input off. Otherwise it sets hints and attaches pickers, watchers and
         * focus listeners.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            //设置一级模型
            val fb: FormDataBean.FirstFloor = items[position]
            when (holder) {
                is SelectHolder -> {
                    holder.titleView.text = fb.label
                    if (isEditable == true) {
                        try {
                            // The break leaves only the option loop while the outer loop keeps
                            // scanning, so when several entries match, the last one sets the text.
                            for ((contactMapKey, contactMapValue) in contactMap) {
                                if (fb.list != null && fb.list?.size!! > 0)
                                    for (i in 0 until fb.list?.size!!) {
                                        // Both reqKey and value must match, so the row shows the
                                        // option's label rather than the raw stored value.
                                        if (contactMapKey == fb.list!![i].reqKey && contactMapValue == fb.list!![i].value) {
                                            holder.nameView.text = fb.list!![i].label
                                            break
                                        }
                                    }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // No click listener is attached in this mode.
                        holder.allLayout.isClickable = false
                    } else {
                        holder.nameView.hint = "请选择${fb.label}"
                        holder.allLayout.isClickable = true
                        holder.allLayout.setOnClickListener { showFormPicker(fb, this@FormAdapter, holder, it) }
                    }
                }
                is NestedListHolder -> {
                    holder.getTitleView().text = fb.label
                    val list: ArrayList<FormDataBean.SecondFloor> = ArrayList()
                    // This row has no null check, so a null list throws here, outside any try.
                    for (i in 0 until fb.list?.size!!) {
                        // Each first-level entry is copied field by field into a new SecondFloor
                        // for the tag adapter.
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
                    holder.getFlowLayout().adapter = createTagAdapter(list, holder.getFlowLayout(), holder.getRecyclerView())
                    if (isEditable == true) {
                        // Blocks taps on the tags while the row only displays values.
                        holder.getNoClickLayout().setNoClick(true)
                    } else {
                        holder.getNoClickLayout().setNoClick(false)
                        holder.getFlowLayout().setOnTagClickListener { view: View?, tagPosition: Int, tagFlowLayout: FlowLayout? ->
                            handleTagClick(fb, holder, this@FormAdapter, view, tagPosition, tagFlowLayout)
                        }
                    }
                }
                is EditHolder -> {
                    holder.titleView.text = fb.label
                    if (isEditable == true) {
                        try {
                            for ((contactMapKey, contactMapValue) in contactMap) {
                                if (contactMapKey == fb.reqKey) {
                                    holder.editText.setText(contactMapValue)
                                    break
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Both flags are cleared, so the field can be neither focused by touch nor
                        // edited.
                        holder.editText.isFocusable = false
                        holder.editText.isFocusableInTouchMode = false

                    } else {
                        holder.editText.hint = "请输入${fb.label}"
                        holder.editText.apply {
                            isFocusable = true
                            isFocusableInTouchMode = true
                        }
                        // 1 gives the custom filter plus a 100-character cap. 2 gives digits with
                        // no length cap. 3 gives digits with an 11-character cap. Any other value
                        // adds no restriction. Assigning filters replaces whatever filters the
                        // view already had.
                        when (fb.limit) {
                            1 ->
                                holder.editText.filters = arrayOf(InputFilter { source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int -> filterInput(source, start, end, dest, dstart, dend) }, InputFilter.LengthFilter(100))
                            2 -> //限制只能数字输入
                                holder.editText.inputType = InputType.TYPE_CLASS_NUMBER
                            3 -> {
                                holder.editText.inputType = InputType.TYPE_CLASS_NUMBER
                                holder.editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
                            }
                        }
                        holder.editText.addTextChangedListener(SecondFloorInputWatcher(fb))
                        holder.editText.onFocusChangeListener =
                                //焦点切换监听
                                View.OnFocusChangeListener { view: View, hasFocus: Boolean -> onFocusChanged(hasFocus, fb, holder, view) }
                    }
                }
                is AreaHolder -> {
                    holder.titleView.text = fb.label
                    if (isEditable == true) {
                        try {
                            holder.nameView.text = "${userInfo?.province}${userInfo?.city}"
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        holder.selectLayout.isClickable = false
                    } else {
                        holder.selectLayout.isClickable = true
                        // The row is prefilled only when both stored values are non-empty, and a
                        // missing key reads as empty. Writing them into paramMap means they are
                        // sent even if the picker is never opened.
                        if (!kvStore.decodeString("MyIpProvince", "").isNullOrEmpty() && !kvStore.decodeString("MyIpCity", "").isNullOrEmpty()) {
                            holder.nameView.text = "${kvStore.decodeString("MyIpProvince", "")}${kvStore.decodeString("MyIpCity", "")}"
                            paramMap["province"] = "${kvStore.decodeString("MyIpProvince", "")}"
                            paramMap["city"] = "${kvStore.decodeString("MyIpCity", "")}"
                        }
                        holder.selectLayout.setOnClickListener {
                            showAddressPicker(this@FormAdapter, holder, fb, it)
                        }
                    }
                }
                is PickHolder -> {
                    holder.titleView.text = fb.label
                    if (isEditable == true) {
                        try {
                            for ((contactMapKey, contactMapValue) in contactMap) {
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
                        holder.allLayout.setOnClickListener { showPickerDialog(this@FormAdapter, holder, fb, it) }
                    }
                }
                is ValueHolder -> {
                    holder.titleView.text = fb.label
                    if (isEditable == true) {
                        try {
                            for ((contactMapKey, contactMapValue) in contactMap) {
                                if (contactMapKey == fb.reqKey) {
                                    // Stored values use underscores as separators, which are
                                    // dropped for display.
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
                        holder.selectLayout.setOnClickListener { showValuePicker(this@FormAdapter, holder, fb, it) }
                    }
                }
                is LocationHolder -> {
                    holder.getTitleView().text = fb.label
                    if (isEditable == true) {
                        try {
                            for ((contactMapKey, contactMapValue) in contactMap) {
                                if (contactMapKey == fb.reqKey) {
                                    // The value is stored as province_city_county_detail. For
                                    // example, "P_C_D_X" shows "PCD" in the name view and "X" in
                                    // the text field. A value with fewer than four parts throws at
                                    // the indexing below, and the catch then clears both views.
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
                            // Clears both views so that no half-filled address remains after a
                            // failed split.
                            holder.getNameView().text = ""
                            holder.getEditText().setText("")
                        }
                        holder.getSelectView().isClickable = false
                        holder.getEditText().isFocusable = false
                        holder.getEditText().isFocusableInTouchMode = false
                    } else {
                        holder.getSelectView().isClickable = true
                        var province = ""
                        var city = ""
                        var county = ""
                        try {
                            // "定位失败" is the city value for a failed location lookup. In that case
                            // all three parts stay empty, and the name view keeps whatever text it
                            // had.
                            if (AppUtils.getCity(this@CompleteInfoAty) != "定位失败") {
                                province = AppUtils.getProvince(this@CompleteInfoAty)
                                city = AppUtils.getCity(this@CompleteInfoAty)
                                county = AppUtils.getDistrict(this@CompleteInfoAty)
                                holder.getNameView().text = province + city + county
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        //选择地址
                        holder.getSelectView().setOnClickListener(LocationClickListener(this@CompleteInfoAty, this@FormAdapter, province, city, county, holder, fb))
                        // The watcher and the click listener receive the province, city and county
                        // read during this bind. Empty strings are passed if the lookup failed.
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
         * The holder is picked by value: 0 gives select, 1 nested list, 2 edit, 3 area, 4 picker
         * and 5 value. Every other value, including 6, builds a location row.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                typeInput -> SelectHolder(FormSelectItemBinding.inflate(LayoutInflater.from(context), parent, false))
                typeSelect -> NestedListHolder(NestedListItemBinding.inflate(LayoutInflater.from(context), parent, false))
                typeNested -> EditHolder(EditItemBinding.inflate(LayoutInflater.from(context), parent, false))
                typeChoice -> AreaHolder(AreaItemBinding.inflate(LayoutInflater.from(context), parent, false))
                typePicker -> PickHolder(PickItemBinding.inflate(LayoutInflater.from(context), parent, false))
                // ValueHolder reuses the area row layout.
                typeValue -> ValueHolder(AreaItemBinding.inflate(LayoutInflater.from(context), parent, false))
                else -> LocationHolder(LocationItemBinding.inflate(LayoutInflater.from(context), parent, false))
            }
        }

    }


}
