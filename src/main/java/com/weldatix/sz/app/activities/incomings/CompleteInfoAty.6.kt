package com.weldatix.sz.app.activities.incomings

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.weldatix.sz.app.R
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.FormDataBean
import com.weldatix.sz.app.beans.ProvinceApiBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref
import unnamed.ActivityCompleteInfoBinding
import unnamed.DialogTransparentBinding
import unnamed.EventTracker
import unnamed.ItemEditBinding
import unnamed.ItemPickBinding
import unnamed.ItemSelectBinding
import unnamed.eu2
import unnamed.fu2
import unnamed.i64
import unnamed.m64

// This file shows part of the class CompleteInfoAty: its transparent dialog, the form adapter with
// its row holders, and the picker handling that fills the form. Members declared elsewhere in the
// class that this part uses:
// fun setOptionsPicker(picker: fu2<Any>)
// fun setTimePicker(picker: m64)
// fun setupDialog()
// fun mmkvInstance(): MMKV
// fun formMap(): LinkedHashMap<String, String>
// fun currentFormId(): Int?
// fun provinceList(): List<ProvinceApiBean>
// fun cityList(): ArrayList<ArrayList<ProvinceApiBean.CityBean>>
// fun areaList(): ArrayList<ArrayList<ArrayList<ProvinceApiBean.DistrictBean>>>
// fun optionsPicker(): fu2<Any>
// fun timePicker(): m64
// fun onPickerClick(province: Ref.ObjectRef<ProvinceApiBean>, aty: CompleteInfoAty, city: Ref.ObjectRef<ProvinceApiBean.CityBean>, area: Ref.ObjectRef<ProvinceApiBean.DistrictBean>, holder: RecyclerView.ViewHolder, model: FormDataBean.FirstFloor, pos1: Int, pos2: Int, pos3: Int, view: View)
// class SelectHolder
class CompleteInfoAty : BaseAty() {

    private lateinit var binding: ActivityCompleteInfoBinding
    private var animator: ObjectAnimator? = null

    private var startTime: Long = 0L
    private var formId: Int? = null
    /**
     * LinkedHashMap keeps insertion order, so fields come out in the order they were added.
     */
    private val formFields: LinkedHashMap<String, String> = LinkedHashMap()
    private val formData: LinkedHashMap<String, String> = LinkedHashMap()
    private var extraText: String? = null

    private inner class TransparentDialog(context: Context) : Dialog(context, R.style.DialogTransparent) {

        private lateinit var dialogBinding: DialogTransparentBinding

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            dialogBinding = DialogTransparentBinding.inflate(layoutInflater)
            setContentView(dialogBinding.root)

            // The dialog spans the full screen width and is centred. Height keeps the layout's
            // value.
            val window = window!!
            val layoutParams = window.attributes
            layoutParams.width = context.resources.displayMetrics.widthPixels
            window.attributes = layoutParams
            window.setGravity(Gravity.CENTER)

            // The back key and outside touches cannot close this dialog, so it must be dismissed
            // in code.
            setCancelable(false)

            // This runs after setContentView so the dialog's views already exist.
            setupDialog()
        }
    }

    /**
     * Binds the form rows. Each picker handler casts the holder to the row type it was opened
     * from.
     */
    private inner class FormAdapter(
        private val context: Context,
        private val items: ArrayList<FormDataBean.FirstFloor>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val typeNested = 0
        private val typePicker = 0
        private val itemWidth = 0
        private val itemHeight = 0

        /**
         * Row for free-text input.
         */
        private inner class EditHolder(itemBinding: ItemEditBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            val titleView: TextView = itemBinding.title
            val editText: EditText = itemBinding.et
        }

        /**
         * Row whose value comes from the province-city picker.
         */
        private inner class ValueHolder(itemBinding: ItemSelectBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            val titleView: TextView = itemBinding.title
            val selectLayout: LinearLayout = itemBinding.select
            val nameView: TextView = itemBinding.name
        }

        /**
         * Row whose value comes from the three-level location picker.
         */
        private inner class AreaHolder(itemBinding: ItemSelectBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            val titleView: TextView = itemBinding.title
            val selectLayout: LinearLayout = itemBinding.select
            val nameView: TextView = itemBinding.name
        }

        /**
         * Row whose value comes from the date picker.
         */
        private inner class PickHolder(itemBinding: ItemPickBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            val titleView: TextView = itemBinding.title
            val allLayout: LinearLayout = itemBinding.all
            val nameView: TextView = itemBinding.name
        }

        private fun onProvinceCityPicked(aty: CompleteInfoAty, holder: RecyclerView.ViewHolder, model: FormDataBean.FirstFloor, options1: Int, options2: Int, options3: Int, v: View) {
            // options1 picks the province and options2 picks a city inside that province's list,
            // so cityList() must stay index-aligned with provinceList(). The shown text has no
            // separator between the two names.
            val tx = aty.provinceList()[options1].pickerViewText + aty.cityList()[options1][options2].pickerViewText
            (holder as ValueHolder).nameView.text = tx
            // Province and city are stored under fixed keys, not under the row's reqKey.
            aty.formMap()["province"] = aty.provinceList()[options1].pickerViewText!!
            aty.formMap()["city"] = aty.cityList()[options1][options2].pickerViewText!!
            // A null form id is rendered as "null" in both the category and event names. The event
            // value is "label-chosen text".
            EventTracker.track(
                aty,
                aty.mmkvInstance(),
                1,
                "表单" + aty.currentFormId(),
                2,
                "e_o_form${aty.currentFormId()}",
                "e_btn",
                "btn_name",
                "${model.label}-$tx"
            )
        }

        private fun onDateClick(aty: CompleteInfoAty, adapter: FormAdapter, holder: RecyclerView.ViewHolder, model: FormDataBean.FirstFloor, view: View) {
            // Any failure while building or showing the picker is printed and dropped, so the
            // picker simply does not open. The selection callback runs later, outside this try.
            try {
                // The soft keyboard left open by an edit row is closed before the picker appears.
                aty.hideKeyboard()
                val startDate = Calendar.getInstance()
                // Calendar months start at 0, so this is 1 January 1960, the earliest date the
                // picker allows.
                startDate.set(1960, 0, 1)
                val endDate = Calendar.getInstance()
                // Calendar.set(year, month, date) with today's own fields keeps endDate on today,
                // so the picker cannot go past the current day. Time of day is left as it was.
                endDate[endDate[Calendar.YEAR], endDate[Calendar.MONTH]] = endDate[Calendar.DATE]
                //时间选择器
                val pvTime: m64 = i64(adapter.context) { date, v ->
                    onDateSelected(holder, aty, model, date, v)
                }
                    .J(booleanArrayOf(true, true, true, false, false, false))
                    .A("确定")
                    .j("取消")
                    .y(14)
                    .n(Color.parseColor("#00000000"))
                    .k(16)
                    .v(true)
                    .i(aty.resources.getColor(R.color.black))
                    .z(aty.resources.getColor(R.color.blue))
                    .F(Color.parseColor("#F7F7F7"))
                    .I("")
                    .G(R.color.black)
                    .H(16)
                    .h(Color.WHITE)
                    .l(endDate)
                    .x(startDate, endDate)
                    .d(true)
                    .f(false)
                    .b()
                // Each click builds a new picker and replaces the one held by the activity. The
                // next line shows the one just stored.
                aty.setTimePicker(pvTime)

                aty.timePicker().x()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun onDateSelected(holder: RecyclerView.ViewHolder, aty: CompleteInfoAty, model: FormDataBean.FirstFloor, date: Date, v: View) {
            // Zero-padded year-month-day, used both for display and as the stored form value.
            val courseFormat = SimpleDateFormat("yyyy-MM-dd")
            val selectDate = courseFormat.format(date)
            (holder as PickHolder).nameView.text = selectDate
            // The date is stored under the reqKey of the first list entry, not the row's own
            // reqKey. model.list must be non-null and non-empty, and this callback has no try, so
            // anything else throws.
            aty.formMap()[model.list!![0].reqKey.toString()] = selectDate!!
            EventTracker.track(
                aty,
                aty.mmkvInstance(),
                1,
                "表单" + aty.currentFormId(),
                2,
                "e_o_form${aty.currentFormId()}",
                "e_btn",
                "btn_name",
                "${model.label}-$selectDate"
            )
        }

        /**
         * Only forwards to showAreaPicker. The result goes to onPickerClick with the shared
         * province, city and area refs.
         */
        private fun onAreaClick(aty: CompleteInfoAty, adapter: FormAdapter, province: Ref.ObjectRef<ProvinceApiBean>, city: Ref.ObjectRef<ProvinceApiBean.CityBean>, area: Ref.ObjectRef<ProvinceApiBean.DistrictBean>, holder: RecyclerView.ViewHolder, floor: FormDataBean.FirstFloor, view: View) {
            showAreaPicker(aty, adapter, province, city, area, holder, floor, view)
        }

        private fun onOptionClick(aty: CompleteInfoAty, model: FormDataBean.FirstFloor, adapter: FormAdapter, holder: RecyclerView.ViewHolder, view: View) {
            try {
                aty.hideKeyboard()
                val chooseList = ArrayList<String>()
                // chooseList keeps model.list's order, so picker position i is list entry i.
                for (i in 0 until model.list!!.size) {
                    chooseList.add(model.list!![i].label.toString())
                }

                //条件选择器
                val pvOptions: fu2<Any> = eu2(adapter.context) { options1, options2, options3, v ->
                    //返回的分别是三个级别的选中位置
                    onOptionSelected(holder, chooseList, aty, model, options1, options2, options3, v)
                }
                    .B("确定")
                    .j("取消")
                    .z(14)
                    .n(Color.parseColor("#00000000"))
                    .k(18)
                    .u(true)
                    .i(aty.resources.getColor(R.color.black))
                    .A(aty.resources.getColor(R.color.blue))
                    .F(Color.parseColor("#F7F7F7"))
                    .I("")
                    .G(R.color.black)
                    .H(16)
                    .h(Color.WHITE)
                    .e(false)
                    .b()
                aty.setOptionsPicker(pvOptions)

                // A single-level list, so only options1 means anything in the selection callback.
                aty.optionsPicker().G(chooseList)
                aty.optionsPicker().x()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun onOptionSelected(holder: RecyclerView.ViewHolder, chooseList: ArrayList<String>, aty: CompleteInfoAty, model: FormDataBean.FirstFloor, options1: Int, options2: Int, options3: Int, v: View) {
            (holder as SelectHolder).nameView.text = chooseList[options1]
            EventTracker.track(
                aty,
                aty.mmkvInstance(),
                1,
                "表单" + aty.currentFormId(),
                2,
                "e_o_form${aty.currentFormId()}",
                "e_btn",
                "btn_name",
                "${model.label}-${chooseList[options1]}"
            )
            // This maps the chosen label back to its entry. The first entry with that label wins,
            // so duplicate labels always store the earlier entry's value. If no label matches,
            // nothing is stored.
            for (i in 0 until model.list!!.size) {
                if (chooseList[options1] == model.list!![i].label.toString()) {
                    aty.formMap()[model.list!![i].reqKey.toString()] = model.list!![i].value.toString()
                    break
                }
            }
        }

        private fun showLocationPicker(aty: CompleteInfoAty, adapter: FormAdapter, holder: RecyclerView.ViewHolder, model: FormDataBean.FirstFloor, v: View) {
            try {
                aty.hideKeyboard()
                //条件选择器
                val pvOptions: fu2<Any> = eu2(adapter.context) { options1, options2, options3, view ->
                    //返回的分别是三个级别的选中位置
                    onLocationPicked(aty, holder, model, options1, options2, options3, view)
                }
                    .B("确定")
                    .j("取消")
                    .z(14)
                    .k(16)
                    .u(true)
                    .i(aty.resources.getColor(R.color.black))
                    .A(aty.resources.getColor(R.color.blue))
                    .F(Color.WHITE)
                    .I("请选择地址")
                    .G(R.color.black)
                    .H(16)
                    .h(Color.WHITE)
                    .e(false)
                    .b()
                aty.setOptionsPicker(pvOptions)

                // These are three linked levels. cityList()[i] holds the cities of province i, and
                // areaList()[i][j] holds the districts of city j in that province.
                aty.optionsPicker().I(
                    aty.provinceList(),
                    aty.cityList() as List<MutableList<Any>>,
                    aty.areaList() as List<MutableList<MutableList<Any>>>
                )
                aty.optionsPicker().x()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun onLocationPicked(aty: CompleteInfoAty, holder: RecyclerView.ViewHolder, model: FormDataBean.FirstFloor, options1: Int, options2: Int, options3: Int, v: View) {
            //返回的分别是三个级别的选中位置
            val location = aty.provinceList()[options1].pickerViewText + aty.cityList()[options1][options2].pickerViewText + aty.areaList()[options1][options2][options3].pickerViewText
            (holder as AreaHolder).nameView.text = location
            // The stored value joins province, city and area with underscores, while the shown
            // text has no separator. For parts A, B and C the row shows "ABC" and the form holds
            // "A_B_C".
            aty.formMap()[model.reqKey.toString()] = "${aty.provinceList()[options1].pickerViewText}_${aty.cityList()[options1][options2].pickerViewText}_${aty.areaList()[options1][options2][options3].pickerViewText}"
            EventTracker.track(
                aty,
                aty.mmkvInstance(),
                1,
                "表单" + aty.currentFormId(),
                2,
                "e_o_form${aty.currentFormId()}",
                "e_btn",
                "btn_name",
                "${model.label}-$location"
            )
        }

        /**
         * The Ref holders are passed through so onPickerClick can record the chosen province, city
         * and district for the caller.
         */
        private fun showAreaPicker(aty: CompleteInfoAty, adapter: FormAdapter, province: Ref.ObjectRef<ProvinceApiBean>, city: Ref.ObjectRef<ProvinceApiBean.CityBean>, area: Ref.ObjectRef<ProvinceApiBean.DistrictBean>, holder: RecyclerView.ViewHolder, model: FormDataBean.FirstFloor, view: View) {
            try {
                aty.hideKeyboard()
                //条件选择器
                val pvOptions: fu2<Any> = eu2(adapter.context) { options1, options2, options3, v ->
                    //返回的分别是三个级别的选中位置
                    onPickerClick(province, aty, city, area, holder, model, options1, options2, options3, v)
                }
                    .B("确定")
                    .j("取消")
                    .z(14)
                    .k(16)
                    .u(true)
                    .i(aty.resources.getColor(R.color.black))
                    .A(aty.resources.getColor(R.color.blue))
                    .F(Color.WHITE)
                    .I("请选择地址")
                    .G(R.color.black)
                    .H(16)
                    .h(Color.WHITE)
                    .e(false)
                    .b()
                aty.setOptionsPicker(pvOptions)

                aty.optionsPicker().I(
                    aty.provinceList(),
                    aty.cityList() as List<MutableList<Any>>,
                    aty.areaList() as List<MutableList<MutableList<Any>>>
                )
                aty.optionsPicker().x()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
