package com.weldatix.sz.app.activities.incomings

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.FormDataBean
import com.weldatix.sz.app.views.flowlayout.TagView
import unnamed.EventTracker
import unnamed.ItemEditBinding
import unnamed.ItemPickBinding

class CompleteInfoAty : BaseAty() {
    var startTime: Long = 0
    var companyAddress: String? = null

    @SuppressLint("SimpleDateFormat", "InflateParams", "SetTextI18n")
    inner class FirstFloorAdapter(private val context: Context, private val items: ArrayList<FormDataBean.FirstFloor>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * View-type codes equal the item type codes 1 to 6, so getItemViewType passes known types
         * straight through.
         */
        private val typeInput = 1
        private val typeSelect = 2
        private val typeNested = 3
        private val typeChoice = 4
        private val typePicker = 5
        private val itemWidth = 6
        // view type for any other form item type
        private val typeDefault = 0

        @SuppressLint("SetTextI18n")
        inner class FormFieldHolder(itemBinding: ItemEditBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            private val titleView: TextView = itemBinding.title
            private val editText: EditText = itemBinding.et

            fun getEditText(): EditText {
                return editText
            }

            fun getTitleView(): TextView {
                return titleView
            }
        }

        inner class PickHolder(itemBinding: ItemPickBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            private val titleView: TextView = itemBinding.title
            private val allLayout: LinearLayout = itemBinding.all
            private val nameView: TextView = itemBinding.name

            fun getAllLayout(): LinearLayout {
                return allLayout
            }

            fun getNameView(): TextView {
                return nameView
            }

            fun getTitleView(): TextView {
                return titleView
            }
        }

        override fun getItemCount(): Int = items.size

        /**
         * Any item type outside 1 to 6 falls back to typeDefault (0) rather than failing.
         */
        override fun getItemViewType(position: Int) = when (items[position].type) {
            1 -> typeInput
            2 -> typeSelect
            3 -> typeNested
            4 -> typeChoice
            5 -> typePicker
            6 -> itemWidth
            else -> typeDefault
        }

        @SuppressLint("ClickableViewAccessibility", "UseSparseArrays")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Holders of any other type get no binding here.
            when (holder) {
                is AddressHolder -> {
                    val model = items[position]
                    var selectProvince = ""
                    var selectCity = ""
                    var selectArea = ""
                    holder.getAreaView().setOnClickListener {
                        val pvOptions =
                            OptionsPickerBuilder(context, OnOptionsSelectListener { options1, options2, options3, _ -> // 返回的分别是三个级别的选中位置
                                selectProvince = provinces[options1].pickerViewText
                                // The three picker lists must be aligned by index: cities[i]
                                // belongs to provinces[i], and districts[i][j] to cities[i][j].
                                selectCity = cities[options1][options2].pickerViewText
                                selectArea = districts[options1][options2][options3].pickerViewText
                                holder.getAreaView().text = selectProvince + selectCity + selectArea
                                // The address is stored only once the detail field has text.
                                // Picking an area while detail is empty records nothing in
                                // portrayMap.
                                if (!holder.getDetailView().text.toString().isNullOrEmpty()) {
                                    // The value is stored as province_city_area_detail, joined by
                                    // underscores.
                                    portrayMap[model.reqKey.toString()] = "${selectProvince}_${selectCity}_${selectArea}_${holder.getDetailView().text}"
                                }
                                EventTracker.eventTrack(this@CompleteInfoAty, mmkv, 1, "表单$formId", 2, "e_o_form$formId", "e_btn", "btn_name", "${model.label}-${selectProvince}${selectCity}${selectArea}")
                            }).build<Any?>()
                        pvOptions.setPicker(provinces, cities, districts)
                        pvOptions.show()
                    }
                    holder.getDetailView().setOnFocusChangeListener { _, hasFocus ->
                        if (!hasFocus) {
                            EventTracker.eventTrack(this@CompleteInfoAty, mmkv, 1, "表单$formId", 2, "e_o_form$formId", "e_btn", "btn_name", "${model.label}-${holder.getDetailView().text}")
                        }
                    }
                }
                is TagFormHolder -> {
                    val model = items[position]
                    val tagLayout = holder.getTagLayout()
                    tagLayout.setChangeListener { view, index, _ ->
                        if ((view as TagView).isChecked) {
                            portrayMap[model.list!![index].reqKey.toString()] = "${model.list!![index].value}"
                            EventTracker.eventTrack(this@CompleteInfoAty, mmkv, 1, "表单$formId", 2, "e_o_form$formId", "e_btn", "btn_name", "${model.label}-${model.list!![index].value}")
                        }

                        // Rebuilt on every change: the reqKeys of the sub-items under every option
                        // of this group, not only the tapped one.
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
                            // The chosen option has sub-items, so every sub-item key in the group
                            // is blanked to "" before the new nested list shows. Answers left from
                            // another option don't carry over.
                            if (currentColumn != null && currentColumn.size > 0) {
                                for ((key, value) in currentColumn) {
                                    portrayMap[key] = ""
                                }
                            }
                            holder.getNestedList().visibility = View.VISIBLE
                            holder.getNestedList().layoutManager = LinearLayoutManager(context)
                            // Keeps up to 100 off-screen nested rows cached, so they are reused
                            // without rebinding.
                            holder.getNestedList().setItemViewCacheSize(100)
                            holder.getNestedList().adapter = FloorAdapter(context, model.list!![index].list!!)
                            return@setChangeListener true
                        }
                        // The chosen option has no sub-items, so its sub-item keys are removed
                        // outright rather than blanked.
                        if (currentColumn != null && currentColumn.size > 0) {
                            for ((key, value) in currentColumn) {
                                portrayMap.remove(key)
                            }
                        }
                        holder.getNestedList().visibility = View.GONE
                        true
                    }
                }
            }
        }
    }
}
