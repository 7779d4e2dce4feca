/*
 * Shows one loan record fetched from the server, with a loan tab and a repayment tab. initData
 * styles the system bars and starts the request. The HTTP callback either installs a one-row
 * adapter or switches to the empty view, and in both cases records the outcome in isEmpty. onClick
 * reads isEmpty so the loan tab can restore the right view. The repayment tab always shows the
 * empty view. The inner adapter binds the single model's icon, name, amount and time into one row.
 */
package com.weldatix.sz.app.activities.mine

import android.content.Context
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.weldatix.sz.app.R
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.BorrowingHistoryBean
import unnamed.ApiConfig
import unnamed.AppHelper
import unnamed.BorrowAndReturnRecordsBinding
import unnamed.BorrowingHistoryItemBinding
import unnamed.GsonHolder
import unnamed.HttpCall
import unnamed.HttpCallback
import unnamed.HttpClient
import unnamed.ImageLoader
import unnamed.Logger

class BorrowAndReturnRecordsAty: BaseAty() {

    lateinit var binding: BorrowAndReturnRecordsBinding

    //是否为空
    private var isEmpty = false

    override fun initData() {
        //启动沉浸式
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.black33)
            .init()

        loadBorrowingHistory()
    }

    override fun createContentView(): View {
        // Every other member reads binding, so it has to be assigned here before any of them runs,
        // or the lateinit access throws.
        binding = BorrowAndReturnRecordsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        // All three views report to this activity's onClick, which tells them apart by view id.
        binding.back.setOnClickListener(this)
        binding.loanTab.setOnClickListener(this)
        binding.repaymentTab.setOnClickListener(this)
    }

    private fun loadBorrowingHistory() {
        // When this check returns true no request is sent. isEmpty then keeps its false value and
        // neither view is switched.
        if (AppHelper.warnIfProxy(this)) return
        HttpClient.get()
            .url("https://www.loanservice.example/api/user/queryJjhLoanPlan")
            .addHeader("Authorization", "Bearer ${kv.decodeString("TOKEN", "")}")
            .build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: java.lang.Exception?, id: Int) {
                    Logger.tag("borrowingHistoryError").e("$e")
                    binding.recyclerView.visibility = View.GONE
                    binding.emptyView.visibility = View.VISIBLE
                    isEmpty = true
                }

                override fun onResponse(s: String?, id: Int) {
                    Logger.log(Log.DEBUG, s)
                    val data = GsonHolder.gson().fromJson(s, BorrowingHistoryBean::class.java)
                    // Success needs both status 1 and a non-null payload. Any other status, or a
                    // null payload, takes the empty-view branch instead.
                    if (data.status == 1 && data.data != null) {
                        val linearLayoutManager = LinearLayoutManager(this@BorrowAndReturnRecordsAty)
                        binding.recyclerView.layoutManager = linearLayoutManager

                        // The check just above already rules out null here.
                        val borrowingHistoryAdapter = BorrowingHistoryAdapter(this@BorrowAndReturnRecordsAty, data.data!!)
                        binding.recyclerView.adapter = borrowingHistoryAdapter

                        // This branch sets no visibility, so the list and the empty view keep
                        // whatever state they already had.
                        isEmpty = false

                    } else {
                        binding.recyclerView.visibility = View.GONE
                        binding.emptyView.visibility = View.VISIBLE
                        isEmpty = true
                    }
                }
            })
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ll_back -> {
                finish()
            }
            R.id.tv_loan -> {
                binding.loanTab.setTextColor(resources.getColor(R.color.blue))
                binding.repaymentTab.setTextColor(resources.getColor(R.color.black))

                if (isEmpty){
                    binding.recyclerView.visibility = View.GONE
                    binding.emptyView.visibility = View.VISIBLE
                }else{
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.emptyView.visibility = View.GONE
                }
            }
            R.id.tv_repayment -> {
                binding.loanTab.setTextColor(resources.getColor(R.color.black))
                binding.repaymentTab.setTextColor(resources.getColor(R.color.blue))

                // This runs whatever the request returned, so repayment records are never listed.
                binding.recyclerView.visibility = View.GONE
                binding.emptyView.visibility = View.VISIBLE
            }
        }
    }

    inner class BorrowingHistoryAdapter(private val context: Context, data: BorrowingHistoryBean.BorrowingHistoryModel): RecyclerView.Adapter<BorrowingHistoryAdapter.ItemViewHolder>(){
        private val model = data
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val itemBinding = BorrowingHistoryItemBinding.inflate(LayoutInflater.from(context), parent, false)
            return ItemViewHolder(itemBinding)
        }

        override fun getItemCount(): Int {
            // The list always has exactly one row, built from the one model passed in.
            return 1
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            // The icon URL is the configured image base URL followed by the model's relative
            // platformIcon path.
            ImageLoader.load(this@BorrowAndReturnRecordsAty, ApiConfig.imageBaseUrl() + model.platformIcon, -1, 5, holder.logoView)
            holder.nameView.text = model.platformName

            // The font tags colour only the amount differently. For example, a loanAmount of 5000
            // renders as "借款 5000元 ", with 5000 in the second colour.
            val text = "<font color=\"#000000\">借款 </font><font color=\"#0335AD\">${model.loanAmount}</font><font color=\"#000000\">元 </font>"
            holder.moneyView.text = Html.fromHtml(text)

            holder.timeView.text = model.createTime

        }

        /**
         * Holds the row's view references so binding a row does not look them up again.
         */
        inner class ItemViewHolder(itemBinding: BorrowingHistoryItemBinding): RecyclerView.ViewHolder(itemBinding.root) {
            val logoView = itemBinding.logo
            val nameView: TextView = itemBinding.name
            val moneyView: TextView = itemBinding.money
            val timeView: TextView = itemBinding.time
        }
    }
}
