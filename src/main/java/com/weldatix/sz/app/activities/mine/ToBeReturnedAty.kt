/*
 * Shows the user's loans that fall due soon, or an empty state when there are none or the request
 * fails. Setup styles the status bar, applies a bundled font to the amount and requests loan
 * details with the stored bearer token. The response either fills the list and total or shows zero
 * with the empty layout. Each row shows platform, due date and amount, and the debit card; its
 * button logs an event and opens a fixed-text dialog. Back logs an event, stores a source value
 * and closes the screen.
 */
package com.weldatix.sz.app.activities.mine

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.weldatix.sz.app.R
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.LookingForwardToItSoonBean
import unnamed.ApiConfig
import unnamed.AppHelper
import unnamed.EventTracker
import unnamed.GsonHolder
import unnamed.HttpCall
import unnamed.HttpCallback
import unnamed.HttpClient
import unnamed.ImageLoader
import unnamed.Logger
import unnamed.LoanItemBinding
import unnamed.RejectDialogBinding
import unnamed.ToBeReturnedBinding

class ToBeReturnedAty : BaseAty() {

    private lateinit var binding: ToBeReturnedBinding

    override fun createContentView(): View {
        // binding is lateinit, so every later member relies on it being assigned here first;
        // reading it earlier throws.
        binding = ToBeReturnedBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.black33)
            .init()

        //设置字体
        val typeFace = Typeface.createFromAsset(assets, "DINPro_Bold.otf")
        binding.tvAmount.typeface = typeFace

        // Called after the font is set, so the amount already uses it when the response fills it
        // in.
        loadLoanDetails()
    }

    override fun initListener() {
        binding.backButton.setOnClickListener(this)
    }

    fun loadLoanDetails() {
        // When the helper returns true no request is sent and the views keep their layout
        // defaults.
        if (AppHelper.warnIfProxy(this)) return

        HttpClient
            .get()
            .url("https://www.lender.example/api/user/queryJjhLoanDetails")
            .addHeader("Authorization","Bearer ${kv.decodeString("TOKEN","")}")
            .build().execute(object : HttpCallback() {
                override fun onResponse(response: String?, id: Int) {
                    Logger.log(Log.DEBUG, response)
                    val bean = GsonHolder.gson().fromJson(response, LookingForwardToItSoonBean::class.java)
                    // Only a status that parses to 1 counts as success; any other value, or a null
                    // status, goes to the empty state.
                    if (bean.status?.toInt() == 1) {
                        // A non-empty list shows the due-total label and the server's returned
                        // total. For example, two entries give two rows, with the list visible and
                        // the empty layout hidden.
                        if (bean.data?.list != null && bean.data?.list!!.size>0) {
                            binding.tvLabel.text = "应还总金额(元)"
                            binding.tvAmount.text = bean.data?.returned
                            binding.rvList.visibility = View.VISIBLE
                            binding.layoutEmpty.visibility = View.GONE
                            // A fresh layout manager and adapter are set on every successful load,
                            // so a reload replaces the old rows.
                            binding.rvList.layoutManager = LinearLayoutManager(this@ToBeReturnedAty)
                            binding.rvList.adapter = LoanAdapter(this@ToBeReturnedAty, bean.data?.list!!)
                        }else{
                            // This empty-state block is repeated for a non-success status and in
                            // onError.
                            binding.tvLabel.text = "提现总金额(元)"
                            binding.tvAmount.text = "0"
                            binding.rvList.visibility = View.GONE
                            binding.layoutEmpty.visibility = View.VISIBLE
                        }
                    }else{
                        binding.tvLabel.text = "提现总金额(元)"
                        binding.tvAmount.text = "0"
                        binding.rvList.visibility = View.GONE
                        binding.layoutEmpty.visibility = View.VISIBLE
                    }
                }

                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    // The error is only logged under this tag; nothing retries the request.
                    Logger.tag("lookingForwardToItSoonError").e(e.toString())
                    binding.tvLabel.text = "提现总金额(元)"
                    binding.tvAmount.text = "0"
                    binding.rvList.visibility = View.GONE
                    binding.layoutEmpty.visibility = View.VISIBLE

                }
            })

    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ll_back->{
                // Same tracking arguments as the row button, but with a fixed button name.
                EventTracker.track(this,kv,1,"近期待还",2,"e_o_repayment","e_btn","btn_name",
                    "返回按钮")
                kv.encode("EventFrom","近期待还")
                finish()
            }
        }
    }


    /**
     * Inner class, so rows can reach the activity's kv store for tracking and use the activity as
     * the image-load context.
     */
    inner class LoanAdapter(private val context: Context, private val list: ArrayList<LookingForwardToItSoonBean.List>): RecyclerView.Adapter<LoanAdapter.LoanViewHolder>(){

        inner class LoanViewHolder(itemBinding: LoanItemBinding): RecyclerView.ViewHolder(itemBinding.root) {
            val logo = itemBinding.logo
            val name = itemBinding.name
            val go = itemBinding.go
            val des1 = itemBinding.des1
            val des2 = itemBinding.des2
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoanViewHolder {
            val inflater = LayoutInflater.from(context)
            // Inflated against the parent without attaching it, because RecyclerView adds the row
            // view itself.
            val xe = LoanItemBinding.inflate(inflater,parent,false)
            return LoanViewHolder(xe)
        }

        override fun onBindViewHolder(holder: LoanViewHolder, position: Int) {
            val entity = list[position]
            // The icon path from the entry is appended to the configured image base URL.
            ImageLoader.load(this@ToBeReturnedAty,
                ApiConfig.imageBaseUrl()+entity.platformIcon,-1,5,holder.logo)
            holder.name.text = entity.platformName

            //还款金额
            val text1 = "<font color=\"#000000\">${entity.repaymentTime}应还</font>" +
                    "<font color=\"#0335AD\">${entity.repaymentAmount}</font>" +
                    "<font color=\"#000000\">元</font>"
            holder.des1.text = Html.fromHtml(text1)
            holder.des2.text = "还款日当天从${entity.bankDeposit}(尾号${entity.bankCard})自动扣款"

            //点击弹出对话框
            holder.go.setOnClickListener {
                EventTracker.track(this@ToBeReturnedAty,kv,1,"近期待还",2,"e_o_repayment","e_btn","btn_name",
                    holder.go.text.toString())

                // A new dialog is built on every tap; nothing is passed from the row.
                RepaymentDialog(this@ToBeReturnedAty).show()
            }
        }

        override fun getItemCount() = list.size

    }

    override fun onResume() {
        super.onResume()

        // Logs a page-view event on every resume, including each return to this screen.
        EventTracker.track(this,kv,1,"近期待还",1,"e_o_repayment","e_page")
    }

    inner class RepaymentDialog(context: Context) :
        Dialog(context, R.style.DialogTransparent) {

        private lateinit var dialogBinding: RejectDialogBinding

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            dialogBinding = RejectDialogBinding.inflate(layoutInflater)
            setContentView(dialogBinding.root)

            val dialogWindow = window
            val lp = dialogWindow!!.attributes

            // 这里调整对话框的宽度
            val dm: DisplayMetrics = context.resources.displayMetrics
            // The dialog takes 70% of the screen width, for example 756 px on a 1080 px wide
            // display.
            lp.width = (dm.widthPixels * 0.7).toInt()

            // The changed attributes are written back to the window so the new width applies.
            dialogWindow.attributes = lp
            dialogWindow.setGravity(Gravity.CENTER)

            dialogBinding.tvTitle.text = "温馨提示"
            dialogBinding.tvContent.text = "本借款无需手动还款，还款日当天将从您的收款银行卡自动扣款，请确保卡内余额充足。"
            dialogBinding.btnClose.setOnClickListener {
                dismiss()
            }
            // Both buttons only dismiss; neither starts a repayment.
            dialogBinding.btnConfirm.setOnClickListener {
                dismiss()
            }

        }
    }


}
