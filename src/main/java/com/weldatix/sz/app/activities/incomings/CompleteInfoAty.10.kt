package com.weldatix.sz.app.activities.incomings

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.weldatix.sz.app.R
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.FormDataBean
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.jvm.internal.Ref
import unnamed.DialogTransparentBinding
import unnamed.EventTracker
import unnamed.FormDataSixBinding
import unnamed.FormItemPickBinding
import unnamed.FormItemTitleBinding
import unnamed.eu2
import unnamed.i64

/**
 * Form screen. formData maps each field's reqKey to the value the user picked, and the pickers
 * below write into it.
 */
class CompleteInfoAty : BaseAty() {
    private var formId: Int? = null
    private val formFields:LinkedHashMap<String, String> = linkedMapOf()
    /**
     * Insertion order is kept, so entries come out in the order the fields were first answered.
     */
    private val formData:LinkedHashMap<String, String> = linkedMapOf()
    private var animator: ObjectAnimator? = null
    private var startTime: Long = 0
    private var companyAddress:String ? =null
    inner class FloorAdapter(private val context: Context, val floors:ArrayList<FormDataBean.ThirdFloor>,
                             val editType:Int, val nameType:Int,
                             val selectType:Int, val locationType:Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        inner class LabelHolder(itemBinding: FormItemTitleBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            val title = itemBinding.title
            val allLayout = itemBinding.all
            val nameView=itemBinding.name
        }
        inner class TagHolder(itemBinding: FormDataSixBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            val title = itemBinding.title
            val noClickLayout = itemBinding.noClick
            val flowLayout = itemBinding.flowLayout
        }
        inner class SelectHolder(itemBinding: FormItemPickBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            val title = itemBinding.title
            val selectLayout = itemBinding.select
            val nameView=itemBinding.name
        }
        inner class ChoiceItemHolder(itemBinding: FormItemPickBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            val titleView = itemBinding.title
            val selectView = itemBinding.select
            val nameView=itemBinding.name
        }


        /**
         * Date field. The holder must be a NameHolder; any other holder type throws
         * ClassCastException here, when the item is bound and not on tap.
         */
        private fun subscribeStatus(holder: RecyclerView.ViewHolder, model: FormDataBean.ThirdFloor, position: Int){
            (holder as NameHolder).pickDateTv.setOnClickListener {
                // A failure while building or showing the picker is only printed, so the tap does
                // nothing. The selection callback runs later and is not covered by this try.
                try {
                    hideKeyboard()
                    val selectedDate = Calendar.getInstance()
                    val startDate = Calendar.getInstance()
                    // Calendar months are zero-based, so this is 1 January 1960 and the end date
                    // below is 31 December 2030.
                    startDate.set(1960, 0, 1)
                    val endDate = Calendar.getInstance()
                    endDate.set(2030, 11, 31)
                    pvTime = i64(context) { date, v ->
                        val sdf = SimpleDateFormat("yyyy-MM-dd")
                        (holder as NameHolder).nameView.text = sdf.format(date)
                        // The date is stored under the reqKey of the first list entry, not the
                        // field's own reqKey, as a four-digit year, month and day joined by
                        // dashes.
                        formData[model.list!![0].reqKey.toString()] = sdf.format(date)
                        // Every confirmed pick is tracked, with the value sent as "label-picked
                        // value".
                        EventTracker.trackEvent(activity = this@CompleteInfoAty,
                            mmkv = mmkv,
                            url =1, urlName = "表单${formId}",
                            eventId = 2, eventName = "e_o_form${formId}",
                            category = "e_btn", actionId = "btn_name",
                            actionValue = "${model.label}-${sdf.format(date)}")
                    }.J(booleanArrayOf(true, true, true, false, false, false))
                        .A("确定")
                        .j("取消")
                        .y(14)
                        .n(Color.parseColor("#00000000"))
                        .k(16)
                        .v(true)
                        .i(resources.getColor(R.color.black))
                        .z(resources.getColor(R.color.blue))
                        .F(Color.parseColor("#F7F7F7"))
                        .I("")
                        .G(R.color.black)
                        .H(16)
                        .h(Color.WHITE)
                        .l(selectedDate)
                        .x(startDate, endDate)
                        .d(true)
                        .f(false)
                        .b()
                    val pickTime = pvTime
                    pickTime.x()
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }


        /**
         * Single choice field. The holder must be a LabelHolder.
         */
        private fun answerStatus(holder: RecyclerView.ViewHolder, model: FormDataBean.ThirdFloor, position: Int){
            (holder as LabelHolder).allLayout.setOnClickListener {
                try {
                    hideKeyboard()
                    val the = ArrayList<String>()
                    // Labels are added in list order, so picker index options1 points at the same
                    // entry as model.list[options1].
                    for (k in 0 until model.list!!.size){
                        the.add(model.list!![k].label.toString())
                    }
                    val pvChooseBuilder = eu2(
                        context
                    ) { options1: Int, option2: Int, options3: Int, v: View? ->
                        (holder as LabelHolder).nameView.text = the[options1]
                        // The match is made by label text and stops at the first hit, so when two
                        // entries share a label, the first one's value is stored.
                        for (k in 0 until model.list!!.size){
                            if (the[options1]  == model.list!![k].label.toString()){
                                // The entry's value is stored, not its label; the label is only
                                // shown.
                                formData[model.list!![k].reqKey.toString()] = model.list!![k].value.toString()
                                //埋点
                                EventTracker.trackEvent(activity = this@CompleteInfoAty,
                                    mmkv = mmkv,
                                     url =1,urlName = "表单${formId}",
                                     eventId = 2, eventName = "e_o_form${formId}",
                                     category = "e_btn", actionId = "btn_name",
                                     actionValue = "${model.label}-${the[options1]}")
                                break
                            }
                        }
                    }
                        .B("确定")
                        .j("取消")
                        .z(14)
                        .n(Color.parseColor("#00000000"))
                        .k(18)
                        .u(true)
                        .i(resources.getColor(R.color.black))
                        .A(resources.getColor(R.color.blue))
                        .F(Color.parseColor("#F7F7F7"))
                        .I("")
                        .G(R.color.black)
                        .H(16)
                        .h(Color.WHITE)
                        .e(false)
                        .b()
                    pvOptions = pvChooseBuilder
                    pvOptions.G(the)
                    pvOptions.x()
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }

        /**
         * Region field. The holder must be a ChoiceItemHolder.
         */
        private fun provinceStatus(holder: RecyclerView.ViewHolder, model: FormDataBean.ThirdFloor, position: Int){
            (holder as ChoiceItemHolder).selectView.setOnClickListener {
                try {
                    hideKeyboard()//隐藏软键盘
                    val pvChooseBuilder = eu2(
                        context
                    ) { options1: Int, option2: Int, options3: Int, v: View? ->
                        val province = options1Items[options1].pickerViewText
                        val city =
                            options2Items[options1][option2].pickerViewText
                        val county =
                            options3Items[options1][option2][options3].pickerViewText
                        //给修改地址赋值
                        holder.nameView.text = province+city+county
                        //给formData赋值
                        formData[model.reqKey.toString()] = "${province}_${city}_${county}"

                        EventTracker.trackEvent(activity = this@CompleteInfoAty,
                            mmkv = mmkv,
                            url =1,urlName = "表单${formId}",
                            eventId = 2, eventName = "e_o_form${formId}",
                            category = "e_btn", actionId = "btn_name",
                            actionValue = "${model.label}-${province+city+county}")
                    }
                        .B("确定")
                        .j("取消")
                        .z(14)
                        .k(16)
                        .u(true)
                        .i(resources.getColor(R.color.black))
                        .A(resources.getColor(R.color.blue))
                        .F(Color.WHITE)
                        .I("请选择地址")
                        .G(R.color.black)
                        .H(16)
                        .h(Color.WHITE)
                        .e(false)
                        .b()
                    pvOptions = pvChooseBuilder
                    // These are the same three levels the callback indexes into, passed in the
                    // same order.
                    pvOptions.I(options1Items, options2Items as List<MutableList<Any>>,
                        options3Items as List<MutableList<MutableList<Any>>>)
                    pvOptions.x()
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }

        /**
         * Region and detail address field. The Ref holders let the callback hand the picked names
         * back to the caller, which reads them after the dialog closes.
         */
        private fun cityStatus(
            holder: RecyclerView.ViewHolder,
            model: FormDataBean.ThirdFloor,
            position: Int,
            province:Ref.ObjectRef<String>, city:Ref.ObjectRef<String>, area:Ref.ObjectRef<String>

        ){
            (holder as LocationHolder).selectLayout.setOnClickListener {
                try {
                    hideKeyboard()
                    val pvChooseBuilder = eu2(
                        context
                    ) { options1: Int, option2: Int, options3: Int, v: View? ->
                        province.element = options1Items[options1].pickerViewText
                        city.element =
                            options2Items[options1][option2].pickerViewText
                        area.element =
                            options3Items[options1][option2][options3].pickerViewText
                        //给修改地址赋值
                        holder.nameView.text = province.element+city.element+area.element
                        // formData is only written when the detail text is non-empty. Otherwise
                        // the field keeps its previous value, although the Ref holders and the
                        // shown text still change.
                        if (!holder.editText!!.text.toString().isNullOrEmpty()){
                            //有详细地址信息就赋值
                            formData[model.reqKey.toString()] = "${province.element}_${city.element}_${area.element}_${holder.editText!!.text}"
                        }
                        EventTracker.trackEvent(activity = this@CompleteInfoAty,
                            mmkv = mmkv,
                            url =1, urlName = "表单${formId}",
                            eventId = 2, eventName = "e_o_form${formId}",
                            category = "e_btn", actionId = "btn_name",
                            actionValue = "${model.label}-${province.element+city.element+area.element}")
                    }
                        .B("确定")
                        .j("取消")
                        .z(14)
                        .k(16)
                        .u(true)
                        .i(resources.getColor(R.color.black))
                        .A(resources.getColor(R.color.blue))
                        .F(Color.WHITE)
                        .I("请选择地址")
                        .G(R.color.black)
                        .H(16)
                        .h(Color.WHITE)
                        .e(false)
                        .b()
                    pvOptions = pvChooseBuilder
                    pvOptions.I(options1Items, options2Items as List<MutableList<Any>>,
                        options3Items as List<MutableList<MutableList<Any>>>)
                    pvOptions.x()
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }


        }


    }
    /**
     * Dialog that cannot be dismissed by the user and shows a rotating animation while it is open.
     */
    inner class TransparentDialog(context: Context) : Dialog(context, R.style.DialogTransparent) {
        private lateinit var dialogBinding: DialogTransparentBinding

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            dialogBinding = DialogTransparentBinding.inflate(layoutInflater)
            setContentView(dialogBinding.root)
            window!!.let {
                val layoutParams = it.attributes
                // The window width is set to the full screen width; the new attributes only take
                // effect once they are assigned back on the next line.
                layoutParams.width = context.resources.displayMetrics.widthPixels
                it.attributes = layoutParams
                it.setGravity(Gravity.CENTER)
            }
            // 设置Dialog为模态（禁止响应 Back 键和触摸外部取消）
            setCancelable(false)
            startRotateAnimation()
        }
    }
}
