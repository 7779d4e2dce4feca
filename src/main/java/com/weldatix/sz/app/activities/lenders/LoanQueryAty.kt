/*
 * Shows the borrower's loan plan. On start it spins a loading indicator and fetches the plan over
 * HTTP with the stored bearer token, then fills the page fields from the JSON reply. The reply
 * also overwrites repaymentStage, repaymentAmount, displayMode, dayText and loanTime. The bottom
 * dialog and its adapter read these fields when the first-payment text is tapped. If the dialog
 * opens before a successful reply, it uses the defaults: 12 stages, amount "0" and the current
 * time.
 */
package com.weldatix.sz.app.activities.lenders

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.weldatix.sz.app.R
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.LoanRepaymentPlanBean
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import unnamed.ActivityLoanQueryBinding
import unnamed.AppHelper
import unnamed.DialogRepaymentPlanBinding
import unnamed.GsonHolder
import unnamed.HttpCall
import unnamed.HttpCallback
import unnamed.HttpClient
import unnamed.ItemRepaymentPlanBinding
import unnamed.Logger

/**
 * 放款查询页面
 */
class LoanQueryAty : BaseAty() {

    private lateinit var binding: ActivityLoanQueryBinding
    //旋转动画
    private var animator: ObjectAnimator? = null

    //获取放款计划信息成功后返应的期数（存储期数，据此生成条目数量）、每期还款金额（存储还款金额，据此生成每条数据金额、计算出总金额）
    private var repaymentStage = "12"
    /**
     * Kept as the server's text. Commas are removed only when the dialog computes the total.
     */
    private var repaymentAmount = "0"
    //获取放款计划信息成功后的显示模式，1表示使用后台返回的还款日
    private var displayMode = 0
    //获取放款计划信息成功后，按日顺延模式 时间点
    private var dayText = ""
    //获取放款计划信息成功后，第一期放款日期
    private var loanTime = System.currentTimeMillis()
    /**
     * Holds the time of the last tap on the plan text, whether it opened the dialog or not.
     */
    private var lastClickTime: Long = 0
    /**
     * Returns true if called within 800 ms of the previous call. Every call resets lastClickTime,
     * so a steady stream of fast taps keeps being rejected. For taps at 0, 500 and 1400 ms, the
     * second is rejected (500 < 800) and the third passes (900 ms gap).
     */
    private fun isDoubleClick(): Boolean {
        val time: Long = System.currentTimeMillis()
        val flag = (time - lastClickTime < 800L)
        lastClickTime = time
        return flag
    }

    override fun createContentView(): View {
        binding = ActivityLoanQueryBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true)
            .navigationBarColor(R.color.black33).init()

        // Endless rotation. onDestroy cancels it so it does not keep running
        // after the page closes.
        animator = ObjectAnimator.ofFloat(binding.ivRotate, "rotation", 360f)
        // Each turn lasts 1000 ms and slows down towards its end. The cycle repeats until
        // onDestroy cancels it.
        animator!!.run {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            interpolator = DecelerateInterpolator()
            start()
        }
        val typeface: Typeface = Typeface.createFromAsset(assets, "DINPro_Bold.otf")
        binding.tvLoanAmount.typeface = typeface

        // Called last because the response callbacks write into views that must already be
        // inflated and styled.
        loadLoanPlan()
    }

    override fun initListener() {
        binding.llBack.setOnClickListener(this)
        binding.tvPlan.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_back -> {
                finish()
            }
            R.id.tv_plan -> {
                // Stops a quick double tap from stacking two plan dialogs.
                if (isDoubleClick())
                    return
                RepaymentPlanDialog(this).show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (animator != null) {
            animator!!.cancel() //关闭动画
            animator = null
        }
    }

    /**
     * 还款计划弹窗
     */
    inner class RepaymentPlanDialog(context: Context) :
        Dialog(context, R.style.DialogTransparent) {
        lateinit var dialogBinding: DialogRepaymentPlanBinding
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            dialogBinding = DialogRepaymentPlanBinding.inflate(layoutInflater)
            setContentView(dialogBinding.root)
            // Stretches the window to the screen width and pins it to the bottom, so it appears as
            // a bottom sheet.
            window!!.run {
                val layoutParams: WindowManager.LayoutParams = attributes
                layoutParams.width = this@RepaymentPlanDialog.context.resources.displayMetrics.widthPixels
                attributes = layoutParams
                setGravity(Gravity.BOTTOM)
                setWindowAnimations(R.style.BottomDialog) // 添加动画
            }

            // The total is the stage count times the per-stage amount. For example, "12" and
            // "1,234.50" give 12 × 1234.50 = 14814.00, shown as "14814.00".
            val allLoan = repaymentStage.toInt().toBigDecimal() * repaymentAmount.replace(",", "").toBigDecimal()
            dialogBinding.tvTotalAmount.text = DecimalFormat("0.00").format(allLoan)
            dialogBinding.rvPlan.layoutManager = LinearLayoutManager(this@LoanQueryAty)
            dialogBinding.rvPlan.adapter = RepaymentPlanAdapter(this@LoanQueryAty)
            dialogBinding.closeButton.setOnClickListener(this::onCancelClick)
        }

        private fun onCancelClick(view: View) {
            dismiss()
        }

        inner class RepaymentPlanAdapter(val context: Context) :
            RecyclerView.Adapter<RepaymentPlanAdapter.PlanViewHolder?>() {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
                val itemBinding: ItemRepaymentPlanBinding = ItemRepaymentPlanBinding.inflate(LayoutInflater.from(context), parent, false)
                return PlanViewHolder(itemBinding)
            }

            /**
             * Row n is dated n + 1 months after loanTime, so the first row falls one month after
             * the loan date. Calendar.add clamps to the month's last day, so day 31 plus one month
             * can land on the 28th, 29th or 30th.
             */
            override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
                val calendar: Calendar = Calendar.getInstance()
                val sdf: DateFormat = SimpleDateFormat("yyyy年MM月dd日")
                var name: String
                name = try {
                    calendar.setTime(Date(loanTime))
                    calendar.add(Calendar.MONTH, 1 + position)
                    sdf.format(calendar.getTime())
                } catch (e: Exception) {
                    calendar.setTime(Date())
                    calendar.add(Calendar.MONTH, 1 + position)
                    sdf.format(calendar.getTime())
                }
                // The first 8 characters are "yyyy年MM月". In mode 1, the computed day is replaced
                // by the server's day, so every row shows the same day of the month.
                if (displayMode == 1) {
                    name = name.substring(0, 8) + dayText + "日"
                }
                holder.timeView.setText(name)
                holder.moneyView.setText(this@LoanQueryAty.repaymentAmount)
            }

            /**
             * The row count is parsed from repaymentStage on each call, so it follows the latest
             * successful response.
             */
            override fun getItemCount(): Int {
                return this@LoanQueryAty.repaymentStage.toInt()
            }

            inner class PlanViewHolder(itemBinding: ItemRepaymentPlanBinding) :
                RecyclerView.ViewHolder(itemBinding.root) {
                val timeView: TextView = itemBinding.time
                val moneyView: TextView = itemBinding.money

            }
        }
    }

    /**
     * 获取放款计划
     */
    fun loadLoanPlan() {

        // When AppHelper.warnIfProxy(this) returns true, no request is sent and the loading view
        // is never shown.
        if (AppHelper.warnIfProxy(this)) return

        // The loading view stays visible until one of the two callbacks hides it.
        binding.loadingView.visibility = View.VISIBLE
        HttpClient.get().url("https://www.lender.example/api/user/queryLoanPlan")
            .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
            .build().execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    binding.loadingView.visibility = View.GONE
                    Logger.tag("loanRepaymentPlanError").e(e.toString())
                }

                override fun onResponse(str: String?, id: Int) {
                    binding.loadingView.visibility = View.GONE
                    Logger.log(Log.DEBUG, str)

                    // The page and the dialog fields change only when status is 1 and data is
                    // present. Any other reply, including a null status, leaves the defaults and
                    // the earlier values in place.
                    val planBean = GsonHolder.gson().fromJson(str, LoanRepaymentPlanBean::class.java)
                    planBean.status?.let {
                        if (it == 1 && planBean.data != null) {

                            binding.tvLoanAmount.setText(planBean.data!!.loanAmount) //放款金额
                            repaymentStage = planBean.data!!.repaymentStage //期数
                            binding.tvRepaymentStage.setText(repaymentStage + "个月") //期数

                            repaymentAmount = planBean.data!!.repaymentAmount //还款金额
                            val first_pay = "<font color=\"#000000\">首期</font><font color=\"#0335AD\">" + repaymentAmount + "</font>"
                            binding.tvPlan.setText(Html.fromHtml(first_pay)) //首期金额

                            //本地没有存储放款日期 LoanYearMonthDay 时，使用后台返回的还款日
                            if (kv.decodeLong("LoanYearMonthDay", 0L) == 0L){
                                binding.tvRepaymentDay.setText(planBean.data!!.repaymentTime)//还款日
                                displayMode = 1
                                // Removes the first two characters and the last one from
                                // repaymentTime. The middle part is what the dialog rows show as
                                // the day.
                                dayText = planBean.data!!.repaymentTime.substring(2, planBean.data!!.repaymentTime.length - 1)
                            }else{
                                //本地存储了放款日期 LoanYearMonthDay，显示时去掉开头的0 如:01 -> 1
                                loanTime = kv.decodeLong("LoanYearMonthDay") //放款日期 时间戳
                                // substring(8) of "yyyy-MM-dd" leaves the two-digit day.
                                // displayMode is not changed on this path, so the dialog rows keep
                                // the day taken from loanTime.
                                var dayDate = AppHelper.formatDate(kv.decodeLong("LoanYearMonthDay"), "yyyy-MM-dd").substring(8)//放款当月那几号
                                val repay = if (dayDate.startsWith("0")) "每月" + dayDate.substring(1) + "号" else "每月" + dayDate + "号"
                                binding.tvRepaymentDay.setText(repay)//还款日
                            }

                            binding.tvBankCard.text = planBean.data!!.bankCard //银行卡号
                            binding.tvRepaymentType.text = planBean.data!!.repaymentType //还款方式
                        }
                    }
                }

            })
    }

}
