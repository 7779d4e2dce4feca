package com.weldatix.sz.app.activities.incomings

import android.animation.ObjectAnimator
import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.FormDataBean
import com.weldatix.sz.app.views.flowlayout.FlowLayout
import com.weldatix.sz.app.views.flowlayout.TagFlowLayout
import com.weldatix.sz.app.views.flowlayout.TagView
import kotlin.jvm.internal.Ref
import unnamed.AppUtils
import unnamed.EventTracker
import unnamed.FormDataSixBinding
import unnamed.LabelItemBinding
import unnamed.EditItemBinding
import unnamed.SelectItemBinding
import unnamed.PickItemBinding
import unnamed.LocationPickClickListener

class CompleteInfoAty : BaseAty() {

    @JvmField
    var animator: ObjectAnimator? = null

    @JvmField
    var lastTime: Long = 0

    @JvmField
    var firstValue: String? = null

    @JvmField
    var secondValue: String? = null

    //创建适配器
    inner class FloorAdapter(
        val context: Context,
        val floors: ArrayList<FormDataBean.ThirdFloor>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        val titleType = 1

        val pickerType = 2

        val editViewType = 3

        val areaType = 4

        val nameViewType = 5

        val choiceViewType = 6

        val fallbackType = -1

        //标签类型自定义viewholder
        inner class LabelHolder(itemBinding: LabelItemBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            val title = itemBinding.title
            val allLayout = itemBinding.all
            val nameView = itemBinding.name
        }

        //标签类型自定义viewholder
        inner class NameHolder(itemBinding: PickItemBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            val title = itemBinding.title
            val allLayout = itemBinding.all
            val nameView = itemBinding.name
        }

        //输入框类型自定义viewholder
        inner class EditItemHolder(itemBinding: EditItemBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            val title = itemBinding.title
            val editText = itemBinding.et
        }

        //选择类型自定义viewholder
        inner class SelectHolder(itemBinding: SelectItemBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            val title = itemBinding.title
            val selectLayout = itemBinding.select
            val nameView = itemBinding.name
        }

        //标签类型自定义viewholder
        inner class TagHolder(itemBinding: FormDataSixBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            val title = itemBinding.title
            val noClickLayout = itemBinding.noClick
            val flowLayout = itemBinding.flowLayout
        }

        override fun getItemCount(): Int {
            return floors.size
        }

        /**
         * Maps the server row type one to one onto a view type (1 to titleType, 6 to
         * choiceViewType); any other type, including 0 or a negative value, becomes fallbackType
         * (-1).
         */
        override fun getItemViewType(position: Int): Int {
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

        /**
         * In read-only mode each row shows the saved answer from contactName and stops taking
         * clicks or focus; otherwise it shows a hint and installs its listeners.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val floor = floors[position]
            when (holder) {
                is LabelHolder -> {
                    holder.title.text = floor.label
                    if (readOnly == true) {
                        try {
                            // Linear scan for the entry whose key equals this row's reqKey; the
                            // first match wins. With no match, nameView keeps whatever text it
                            // already had.
                            for (key in contactName.entries) {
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
                            openLabelPicker(this@CompleteInfoAty, floor, this@FloorAdapter, holder, it)
                        }
                    }
                }

                is TagHolder -> {
                    holder.title.text = floor.label
                    val flowFloor = ArrayList<FormDataBean.FourthFloor>()
                    // Tag rows require floor.list to be non-null. Each option is copied into a new
                    // FourthFloor (level, label, type, value, reqKey), so the tag adapter works on
                    // its own instances rather than on floor.list.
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
                    holder.flowLayout.adapter = createTagAdapter(flowFloor, holder.flowLayout)
                    if (readOnly == true) {
                        holder.noClickLayout.setNoClick(true)
                    } else {
                        holder.noClickLayout.setNoClick(false)
                        //设置点击事件
                        holder.flowLayout.setOnTagClickListener(TagFlowLayout.OnTagClickListener { selv: View, selp: Int, _: FlowLayout ->
                            return@OnTagClickListener if ((selv as TagView).isChecked) {
                                startTime[floor.list!![selp].reqKey.toString()] =
                                    floor.list!![selp].value.toString()
                                EventTracker.trackEvent(
                                    this@CompleteInfoAty,
                                    companyAddress,
                                    1,
                                    "表单$formIndex",
                                    2,
                                    "e_o_form$formIndex",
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
                    if (readOnly == true) {
                        try {
                            for (key in contactName.entries) {
                                if (key.key == floor.reqKey) {
                                    holder.editText.setText(key.value)
                                    break
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        holder.editText.isFocusable = false
                        holder.editText.isFocusableInTouchMode = false
                    } else {
                        holder.editText.hint = "请输入${floor.label}"
                        holder.editText.isFocusable = true
                        holder.editText.isFocusableInTouchMode = true
                        // limit 1 gets the custom filterInput plus a 100-character cap; 2 allows
                        // digits only; 3 allows digits capped at 11 characters for a phone number.
                        // Any other limit leaves the input type and filters unchanged.
                        when (floor.limit) {
                            1 -> {
                                // 使用自定义过滤器
                                val emojiFilter =
                                    InputFilter { source, start, end, dest, dstart, dend ->
                                        filterInput(
                                            this@CompleteInfoAty, source, start, end, dest, dstart, dend
                                        )
                                    }
                                // Assigning filters replaces any filters already on the EditText,
                                // so both filters must be given together here.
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
                        // Edits are passed to ThirdFloorListWatcher, and focus changes to
                        // onFocusChanged, both bound to this row's floor.
                        holder.editText.addTextChangedListener(
                            ThirdFloorListWatcher(
                                this@CompleteInfoAty, floor
                            )
                        )
                        holder.editText.setOnFocusChangeListener { f: View, hasFocus: Boolean ->
                            onFocusChanged(
                                this@CompleteInfoAty, floor, holder, f, hasFocus
                            )
                        }
                    }
                }

                is SelectHolder -> {
                    holder.title.text = floor.label
                    if (readOnly == true) {
                        try {
                            // The text is province directly followed by city; a null userInfo
                            // yields the text "nullnull".
                            holder.nameView.text = "${userInfo?.province}${userInfo?.city}"
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        holder.selectLayout.isClickable = false
                    } else {
                        //判断ip地址获取是否正确
                        holder.selectLayout.isClickable = true
                        // Prefill from the stored IP location only when both MyIpProvince and
                        // MyIpCity are non-empty; if either is missing, the row stays blank.
                        if (!companyAddress.decodeString("MyIpProvince", "")
                                .isNullOrEmpty() && !companyAddress.decodeString("MyIpCity", "")
                                .isNullOrEmpty()
                        ) {
                            holder.nameView.text = (companyAddress.decodeString(
                                "MyIpProvince", ""
                            ) + companyAddress.decodeString("MyIpCity", ""))
                            // The prefilled province and city are also written to startTime, so
                            // they are kept even if the picker is never opened.
                            startTime["province"] =
                                companyAddress.decodeString("MyIpProvince", "").toString()
                            startTime["city"] = companyAddress.decodeString("MyIpCity", "").toString()
                        }
                        //添加点击事件
                        holder.selectLayout.setOnClickListener {
                            showAddressPicker(this@CompleteInfoAty, this@FloorAdapter, holder, floor, it)
                        }
                    }
                }

                is NameHolder -> {
                    holder.title.text = floor.label
                    if (readOnly == true) {
                        try {
                            for (key in contactName.entries) {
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
                            openNamePicker(this@CompleteInfoAty, this@FloorAdapter, holder, floor, it)
                        }
                    }
                }

                is ChoiceItemHolder -> {
                    holder.titleView.text = floor.label
                    if (readOnly == true) {
                        try {
                            for (key in contactName.entries) {
                                if (key.key == floor.reqKey) {
                                    // Underscores are removed for display; a stored "a_b" shows as
                                    // "ab".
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
                            openValuePicker(this@CompleteInfoAty, this@FloorAdapter, holder, floor, it)
                        }
                    }
                }

                is LocationHolder -> {
                    holder.titleView.text = floor.label
                    if (readOnly == true) {
                        try {
                            for (key in contactName.entries) {
                                if (key.key == floor.reqKey) {
                                    // 保存的值以"_"分隔：省、市、区、详细地址
                                    val list = key.value?.split("_")
                                    if (list != null) {
                                        // isNotEmpty does not ensure four parts. A value with
                                        // fewer parts throws on indexing, and the catch below
                                        // blanks both fields.
                                        if (list.isNotEmpty()) {
                                            holder.nameView.text =
                                                (list[0] + list[1] + list[2])
                                            holder.editText.setText(list[3])
                                        }
                                    }
                                    // Only the first entry matching reqKey is used.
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
                        submitProvinceId.element = ""
                        val submitCityId = Ref.ObjectRef<String>()
                        submitCityId.element = ""
                        val submitCountyId = Ref.ObjectRef<String>()
                        submitCountyId.element = ""
                        try {
                            // The device location is used only when getCity does not return the
                            // failure text. Otherwise the three ids stay empty and nameView is not
                            // set here.
                            if (AppUtils.getCity(this@CompleteInfoAty) != "定位失败") {
                                //设置地区
                                submitProvinceId.element = AppUtils.getProvince(this@CompleteInfoAty)
                                submitCityId.element = AppUtils.getCity(this@CompleteInfoAty)
                                submitCountyId.element = AppUtils.getDistrict(this@CompleteInfoAty)
                                holder.nameView.text =
                                    (submitProvinceId.element + submitCityId.element + submitCountyId.element)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // LocationPickClickListener receives the same three refs and is expected
                        // to update them when a region is picked.
                        holder.selectView.setOnClickListener(
                            LocationPickClickListener(
                                this@CompleteInfoAty,
                                this@FloorAdapter,
                                submitProvinceId,
                                submitCityId,
                                submitCountyId,
                                holder,
                                floor
                            )
                        )
                        // 编辑框
                        holder.editText.addTextChangedListener(
                            ThirdFloorInputWatcher(
                                holder, this@CompleteInfoAty, floor, submitProvinceId, submitCityId, submitCountyId
                            )
                        )
                        // The detailed address is tracked once, when the field loses focus, as
                        // "label-text"; no event is sent on focus gain.
                        holder.editText.setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
                            if (!hasFocus) {
                                EventTracker.trackEvent(
                                    this@CompleteInfoAty,
                                    companyAddress,
                                    1,
                                    "表单$formIndex",
                                    2,
                                    "e_o_form$formIndex",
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
    }

}
