package com.weldatix.sz.app.activities.incomings

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.weldatix.sz.app.R
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.FormDataBean
import com.weldatix.sz.app.views.MyRecyclerView
import com.weldatix.sz.app.views.flowlayout.FlowLayout
import com.weldatix.sz.app.views.flowlayout.TagAdapter
import com.weldatix.sz.app.views.flowlayout.TagFlowLayout
import java.util.ArrayList
import java.util.LinkedHashMap
import unnamed.ActivityCompleteInfoBinding
import unnamed.DialogRejectBinding
import unnamed.DialogTransparentBinding
import unnamed.EventTracker
import unnamed.FormDataSixBinding
import unnamed.ItemEditBinding
import unnamed.ItemEditTextBinding
import unnamed.ItemFormNameBinding
import unnamed.ItemNameBinding
import unnamed.ItemNestedListBinding
import unnamed.ItemPickBinding
import unnamed.ItemSelectBinding
import unnamed.ItemSelectEditBinding
import unnamed.eu2

class CompleteInfoAty : BaseAty() {

    //使用视图绑定
    private lateinit var binding: ActivityCompleteInfoBinding

    //开始时间
    private var startTime: Long = 0

    //表单id
    private var formId: Int? = null

    /**
     * 表单字段map
     */
    private val formFields = LinkedHashMap<String, String>()
    private var companyAddress: String? = null

    private inner class TransparentDialog(context: Context) :
        Dialog(context, R.style.DialogTransparent) {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // dialogBinding is lateinit and only set here, so touching it before the dialog is
            // shown throws.
            dialogBinding = DialogTransparentBinding.inflate(layoutInflater)
            setContentView(dialogBinding.root)
            window!!.attributes = window!!.attributes.apply {
                // Full screen width, because the transparent dialog's own content does the layout.
                width = context.resources.displayMetrics.widthPixels
            }
            window!!.setGravity(Gravity.CENTER)
            // Back and outside taps cannot close it. Only code can dismiss it.
            setCancelable(false)
            // Runs after setContentView, so the callback can already use dialogBinding.
            onDialogCreated()
        }

        lateinit var dialogBinding: DialogTransparentBinding
    }

    private inner class ChoiceDialog(context: Context, private val productId: String?) :
        Dialog(context, R.style.DialogTransparent) {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            dialogBinding = DialogRejectBinding.inflate(layoutInflater)
            setContentView(dialogBinding.root)
            this.window!!.attributes = this.window!!.attributes.apply {
                // 80% of the screen width, e.g. 1080 px gives 864 px.
                width = (context.resources.displayMetrics.widthPixels * 0.80).toInt()
            }
            //设置dialog显示在中间位置
            this.window!!.setGravity(Gravity.CENTER)
            setCancelable(false)

            dialogBinding.tvTitle.text = "温馨提示"
            dialogBinding.tvContent.text = "金商贷暂未通过审批，为您推荐高度匹配产品，今日限时申请通过率高达90%"
            dialogBinding.tvCancel.text = "放弃"
            dialogBinding.tvConfirm.text = "立即申请"

            dialogBinding.tvCancel.setOnClickListener {
                // formId is an Int?, so an unset id yields the event key "e_o_formnull" rather
                // than failing. Both buttons send the same event and differ only in btn_name.
                EventTracker.trackEvent(
                        this@CompleteInfoAty, mmkvRepository, 1,
                        "金商贷拒绝弹框",
                        2, "e_o_form" + formId,
                        "e_reject_popup",
                        "btn_name", "放弃"
                )
                // The dialog is closed before abandonForm runs.
                dismiss()
                abandonForm()
            }

            dialogBinding.tvConfirm.setOnClickListener {
                EventTracker.trackEvent(
                        this@CompleteInfoAty, mmkvRepository, 1,
                        "金商贷拒绝弹框",
                        2, "e_o_form" + formId,
                        "e_reject_popup",
                        "btn_name", "立即申请"
                )
                dismiss()

                // productId may be null and is passed on unchanged.
                val intent = Intent(this@CompleteInfoAty, ProductDetailsAty::class.java)
                intent.putExtra("productId", productId)
                intent.putExtra("showAgreements", true)
                intent.putExtra("node", 4)
                startActivity(intent)
                // Finishing here takes this form off the back stack, so Back from the product page
                // does not return to it.
                finish()
            }
        }
        lateinit var dialogBinding: DialogRejectBinding
    }

    //数据表单的适配器
    private inner class FormAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val items = ArrayList<FormDataBean.FirstFloor>()

        /**
         * View type ids only have to be distinct within one adapter. FloorAdapter reuses the same
         * numbers on its own.
         */
        private val typePicker = 0x01
        private val typeNested = 0x02

        private fun createTagAdapter(
            list: ArrayList<FormDataBean.SecondFloor>,
            layout: TagFlowLayout,
            view: MyRecyclerView
        ): TagAdapter<*> {
            return object : TagAdapter<FormDataBean.SecondFloor>(list) {

                override fun getView(parent: FlowLayout, position: Int, bean: FormDataBean.SecondFloor): View {
                    // The parent is passed only for layout params. With attachToRoot false, the
                    // flow layout adds the view itself.
                    val view = layoutInflater.inflate(R.layout.form_label_item, parent, false)
                    view.findViewById<TextView>(R.id.tv_label).text = bean.title
                    return view
                }

                //选中
                override fun onSelected(position: Int, view: View) {
                    val tvLabel = view.findViewById<TextView>(R.id.tv_label)
                    tvLabel.setBackgroundResource(R.drawable.bg_form_label_on)
                }

                override fun onUnselected(position: Int, view: View) {
                    val tvLabel = view.findViewById<TextView>(R.id.tv_label)
                    tvLabel.setBackgroundResource(R.drawable.bg_form_label_off)
                }
            }
        }

        private inner class PickHolder(itemBinding: ItemPickBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            val titleView = itemBinding.title
            val allLayout = itemBinding.all
            val nameView = itemBinding.name
        }

        private inner class NestedListHolder(itemBinding: ItemNestedListBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            val titleView = itemBinding.title
            val noClickLayout = itemBinding.noClick
            val flowLayout = itemBinding.flowLayout
            val myRecyclerView = itemBinding.myRv
        }

        private inner class EditTextHolder(itemBinding: ItemEditTextBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            val titleView = itemBinding.title
            val editText = itemBinding.et
        }

        private inner class SelectHolder(itemBinding: ItemSelectBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            val titleView = itemBinding.title
            val selectLayout = itemBinding.select
            val nameView = itemBinding.name
        }

        private inner class FormNameHolder(itemBinding: ItemFormNameBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            val titleView = itemBinding.title
            val allLayout = itemBinding.all
            val nameView = itemBinding.name
        }

        private inner class OptionHolder(itemBinding: ItemSelectBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            val titleView = itemBinding.title
            val selectLayout = itemBinding.select
            val nameView = itemBinding.name
        }

        private inner class SelectEditHolder(itemBinding: ItemSelectEditBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            val titleView = itemBinding.title
            val selectLayout = itemBinding.select
            val nameView = itemBinding.name
            val editText = itemBinding.et
        }

    }

    //表单字段的适配器
    private inner class FloorAdapter(
        private val context: Context,
        private val list: ArrayList<FormDataBean.ThirdFloor>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Every view type returned for a row must be one of these ids, each tied to one holder
         * class.
         */
        private val titleType = 0x01
        private val pickerType = 0x02
        private val editViewType = 0x03
        private val areaType = 0x04
        private val nameViewType = 0x05
        private val choiceViewType = 0x06
        private val fallbackType = 0x07

        // Rejects the typed text as soon as one of its characters isn't allowed
        private fun filterInput(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // A deletion has start == end, so the loop never runs and null keeps the edit as
            // typed. An empty string drops the whole inserted chunk, so a paste with one bad
            // character inserts nothing.
            for (i in start until end) {
                if (!isValidChar(source[i])) {
                    return ""
                }
            }
            return null
        }

        private fun onEditFocusChanged(
            model: FormDataBean.ThirdFloor,
            holder: RecyclerView.ViewHolder,
            hasFocus: Boolean
        ) {
            // Fires only when focus leaves the field, so one event records the finished text
            // rather than every keystroke. The cast throws unless the holder is an EditItemHolder.
            if (!hasFocus) {
                EventTracker.trackEvent(
                    this@CompleteInfoAty, mmkvRepository, 1,
                    "表单" + formId,
                    2, "e_o_form" + formId,
                    "e_btn",
                    "btn_name",
                    "${model.label}-${(holder as EditItemHolder).editText.text}"
                )
            }
        }

        private fun showAddressPicker(holder: RecyclerView.ViewHolder, model: FormDataBean.ThirdFloor) {
            // Any failure while building or showing the picker is only printed. No picker appears
            // and addressMap is left as it was.
            try {
                hideKeyboard()
                pvOptions = eu2(context) { options1, options2, _, _ ->
                    onAddressSelected(holder, model, options1, options2)
                }
                    .B("确定")
                    .j("取消")
                    .z(14)
                    .k(16)
                    .u(true)
                    .i(resources.getColor(R.color.black))
                    .A(resources.getColor(R.color.blue))
                    .F(-1)
                    .I("请选择地址")
                    .G(R.color.black)
                    .H(16)
                    .h(-1)
                    .e(false)
                    .b()
                // cityList must hold one inner list per province, in the same order as
                // provinceList, or the lookup in onAddressSelected reads the wrong province's
                // cities or goes out of range.
                pvOptions.H(provinceList, cityList as List<MutableList<Any>>)
                pvOptions.x()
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
            // options1 picks the province and also selects that province's city list, so options2
            // is an index into cityList[options1]. The third and fourth picker indexes are
            // ignored.
            val province = provinceList[options1].pickerViewText
            val city = cityList[options1][options2].pickerViewText
            (holder as AreaHolder).nameView.text = province + city
            // Throws if the picked item has no text. The view shows province and city joined with
            // no separator, and the event sends "label-" followed by the same joined text.
            addressMap["province"] = province!!
            addressMap["city"] = city!!
            EventTracker.trackEvent(
                this@CompleteInfoAty, mmkvRepository, 1,
                "表单" + formId,
                2, "e_o_form" + formId,
                "e_btn",
                "btn_name", "${model.label}-$province$city"
            )
        }

        private inner class TagHolder(itemBinding: FormDataSixBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            val title = itemBinding.title
            val noClickLayout = itemBinding.noClick
            val flowLayout = itemBinding.flowLayout
        }

        private inner class NameHolder(itemBinding: ItemNameBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            val title = itemBinding.title
            val allLayout = itemBinding.all
            val nameView = itemBinding.name
        }

        private inner class EditItemHolder(itemBinding: ItemEditBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            val title = itemBinding.title
            val editText = itemBinding.et
        }

    }

}
