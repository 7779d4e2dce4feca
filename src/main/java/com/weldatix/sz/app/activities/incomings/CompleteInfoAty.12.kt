package com.weldatix.sz.app.activities.incomings

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weldatix.sz.app.R2
import com.weldatix.sz.app.activities.LinkAty
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.FormDataBean
import com.weldatix.sz.app.beans.ProtocolsBean
import com.weldatix.sz.app.views.flowlayout.TagAdapter
import com.weldatix.sz.app.views.flowlayout.TagFlowLayout
import unnamed.ConfirmDialogBinding
import unnamed.CloseDialogBinding
import unnamed.EditItemBinding
import unnamed.EventTracker
import unnamed.FormDataSixBinding
import unnamed.LabelItemBinding
import unnamed.LocationItemBinding
import unnamed.NameItemBinding
import unnamed.SelectItemBinding
import unnamed.TipDialog
import unnamed.TransparentDialogBinding

class CompleteInfoAty : BaseAty() {
    /**
     * LinkedHashMap keeps keys in insertion order, so iterating it yields fields in the order they
     * were first put; putting an existing key again replaces the value without moving it.
     */
    val formFields = LinkedHashMap<String, String>()
    var currentValue: String? = null

    /**
     * Each view-type parameter picks one row layout in onCreateViewHolder. The values should be
     * distinct, because the checks run in order and the first match wins. For example, if
     * pickerType equalled titleType, every such row would get a LabelHolder.
     */
    inner class FloorAdapter(val context: Context, val floors: ArrayList<FormDataBean.ThirdFloor>, val titleType: Int, val pickerType: Int, val editViewType: Int, val areaType: Int, val nameViewType: Int, val choiceViewType: Int) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * A viewType that matches none of the six parameters falls through to LocationHolder, so
         * an unknown type still gets a row instead of throwing.
         */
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
                // areaType and choiceViewType both inflate SelectItemBinding; only the holder
                // class, SelectHolder or ChoiceItemHolder, tells the two rows apart.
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
            return LocationHolder(itemBinding)
        }

        /**
         * The tag adapter receives this row adapter and the activity along with the options and
         * the layout.
         */
        fun createTagAdapter(p:ArrayList<FormDataBean.FourthFloor>,it:TagFlowLayout): TagAdapter<*> {
            return FourthFloorTagAdapter(p,this,it,this@CompleteInfoAty)
        }

        inner class LabelHolder(itemBinding: LabelItemBinding) : RecyclerView.ViewHolder(itemBinding.root){
            val title = itemBinding.title
            val allLayout = itemBinding.all
            val nameView = itemBinding.name
        }

        inner class TagHolder(itemBinding: FormDataSixBinding) : RecyclerView.ViewHolder(itemBinding.root){
            val title = itemBinding.title
            val noClickLayout = itemBinding.noClick
            val flowLayout = itemBinding.flowLayout
        }

        inner class EditItemHolder(itemBinding: EditItemBinding) : RecyclerView.ViewHolder(itemBinding.root){
            val title = itemBinding.title
            val editText = itemBinding.et
        }

        inner class SelectHolder(itemBinding: SelectItemBinding) : RecyclerView.ViewHolder(itemBinding.root){
            val title = itemBinding.title
            val selectLayout = itemBinding.select
            val nameView = itemBinding.name
        }

        inner class NameHolder(itemBinding: NameItemBinding) : RecyclerView.ViewHolder(itemBinding.root){
            val title = itemBinding.title
            val allLayout = itemBinding.all
            val nameView = itemBinding.name
        }

        inner class ChoiceItemHolder(itemBinding: SelectItemBinding) : RecyclerView.ViewHolder(itemBinding.root){
            val titleView = itemBinding.title
            val selectView = itemBinding.select
            val nameView = itemBinding.name
        }

        inner class LocationHolder(itemBinding: LocationItemBinding) : RecyclerView.ViewHolder(itemBinding.root){
            val titleView = itemBinding.title
            val selectView = itemBinding.select
            val nameView = itemBinding.name
            val editText = itemBinding.et
        }
    }

    /**
     * Full-width, centred and not cancellable, so Back and outside touches do not close it.
     * showLoadingState() runs from onCreate, which Dialog calls on the first show(), not at
     * construction.
     */
    inner class TransparentDialog(context: Context) : Dialog(context,R2.style.DialogTransparent){
        lateinit var dialogBinding: TransparentDialogBinding

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            dialogBinding = TransparentDialogBinding.inflate(layoutInflater)
            this.setContentView(dialogBinding.root)
            val m = context
                .resources.displayMetrics
            // 获取屏幕的宽、高
            val window = window!!
            val p = window.attributes
            // 设置dialog的宽为屏幕的宽度
            p.width = m.widthPixels
            // The attributes are copied out and written back; changing p alone does not resize the
            // window.
            window.attributes = p
            // 设置dialog居中
            window.setGravity(Gravity.CENTER)
            this.setCancelable(false)
            showLoadingState()
        }
    }

    inner class CloseDialog(context: Context) : Dialog(context,R2.style.DialogTransparent){
        lateinit var dialogBinding: CloseDialogBinding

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
            // With cancelling turned off, the close button is the user's only way to dismiss this
            // dialog.
            this.setCancelable(false)
            dialogBinding.closeButton.setOnClickListener { dismiss() }
        }
    }

    /**
     * Only protocols[0] is shown and linked; any further entries are not used here.
     */
    inner class ConfirmDialog(context: Context,val protocols: ArrayList<ProtocolsBean>) : Dialog(context,R2.style.DialogTransparent){
        lateinit var dialogBinding: ConfirmDialogBinding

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
            window.setWindowAnimations(R2.style.BottomDialog)
            // With protocols present, the box starts unchecked and must be ticked before signing.
            // With none, the section is hidden and the box is pre-ticked, so signing proceeds at
            // once.
            if(protocols.size > 0){
                dialogBinding.protocolLayout.visibility = View.VISIBLE
                dialogBinding.agreeBox.setChecked(false)
                dialogBinding.agreementLink.text = Html.fromHtml("<" + "font color=\"#000000\">我已阅读并同意：</font><" +
                        "font color=\"#0335AD\">" + protocols[0].name + "</font>")
                dialogBinding.tipText.text = "为您提供线上信贷服务，本平台将通过\"上上签平台\"为您发送有效的CA证书"+"，您同意使用您的CA证书签署上述个人信息共享授权电子合同。"
                dialogBinding.agreementLink.setOnClickListener {
                    EventTracker.trackEvent(this@CompleteInfoAty,prefStore,1,
                        "表单${formId}",2,
                        "e_o_form${formId}","e_agrt",
                        "url", protocols[0].link)
                    // Records this form as the event source before LinkAty is opened.
                    prefStore.U("EventFrom", "表单" + formId)
                    val intent = Intent(this@CompleteInfoAty, LinkAty::class.java)
                    intent.putExtra("url", protocols[0].link)
                    intent.putExtra("myFrom", "SplashAty")
                    startActivity(intent)
                }
                dialogBinding.agreeRow.setOnClickListener {
                    // The state flips first, so the tracked event describes the new state: ticking
                    // logs "勾选协议" and unticking logs "取消勾选".
                    dialogBinding.agreeBox.setChecked(!dialogBinding.agreeBox.isChecked)
                    if(dialogBinding.agreeBox.isChecked){
                        EventTracker.trackEvent(this@CompleteInfoAty,prefStore,1,
                            "表单${formId}",2,
                            "e_o_form${formId}",
                            "e_btn","btn_name", "勾选协议")
                    } else {
                        EventTracker.trackEvent(this@CompleteInfoAty,prefStore,1,
                            "表单${formId}",2,
                            "e_o_form${formId}",
                            "e_btn","btn_name", "取消勾选")
                    }
                }
            } else {
                dialogBinding.protocolLayout.visibility = View.GONE
                dialogBinding.agreeBox.setChecked(true)
            }

            dialogBinding.signButton.setOnClickListener {
                // The sign click is tracked whether or not the box is ticked.
                EventTracker.trackEvent(this@CompleteInfoAty,prefStore,1,
                    "表单${formId}",2,
                    "e_o_form${formId}","e_btn_sign")
                if(dialogBinding.agreeBox.isChecked){
                    // The dialog is dismissed before proceedAfterAgreement() runs, so it is
                    // already closing by then.
                    this.dismiss()
                    proceedAfterAgreement()
                } else {
                    val tipDialog = TipDialog(this@CompleteInfoAty)
                    tipDialog.show("请阅读并勾选页面协议", -1)
                    tipDialog.cancel()
                }
            }
        }
    }

}
