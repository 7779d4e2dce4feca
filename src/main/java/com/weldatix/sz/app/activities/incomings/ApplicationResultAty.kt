/*
 * Shows an application-result screen that spins a loading icon while it fetches recommended
 * products and lists them in a RecyclerView. initData starts the animator, reads the traceId extra
 * and calls loadRenderConfig. That method posts an encrypted module-config request, and on status
 * 1 it decrypts the reply and passes its templateId to fetchMatchList. fetchMatchList posts the
 * match-list request with the stored token, then hides the recommendation area, fills
 * ProductAdapter, or sends an expired login to LoginAty. The view button and product rows share an
 * 800 ms click guard through lastClickTime.
 */
package com.weldatix.sz.app.activities.incomings

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.weldatix.sz.app.R
import com.weldatix.sz.app.activities.LoginAty
import com.weldatix.sz.app.activities.mine.application.ApplicationRecordsAty
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.BaseBean
import com.weldatix.sz.app.beans.HomeRenderBean
import com.weldatix.sz.app.beans.PullListOfProductsBean

import java.util.ArrayList

import org.json.JSONObject

import unnamed.ActivityApplicationResultBinding
import unnamed.ApiConfig
import unnamed.AccountManager
import unnamed.AppHelper
import unnamed.CipherUtils
import unnamed.EventTracker
import unnamed.GsonHolder
import unnamed.HttpCall
import unnamed.HttpCallback
import unnamed.HttpClient
import unnamed.ImageLoader
import unnamed.ProductItemBinding
import unnamed.Logger
import unnamed.TipDialog

class ApplicationResultAty : BaseAty() {
    private lateinit var binding: ActivityApplicationResultBinding
    private var rotationAnimator: ObjectAnimator? = null
    /**
     * Starts at 0, so the first guarded click is never treated as rapid, because the elapsed time
     * is the whole epoch time.
     */
    private var lastClickTime: Long = 0L
    /**
     * Begins as an empty string and becomes null when the intent has no traceId extra.
     */
    private var traceId: String? = ""

    override fun initData() {
        //设置状态栏高度
        binding.statusBar.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this))

        // A single target value animates from the icon's current rotation to 360 degrees on each
        // of the endless repeats. The DecelerateInterpolator slows every turn toward its end.
        rotationAnimator = ObjectAnimator.ofFloat(binding.loadingIcon, "rotation", 360f)
        rotationAnimator?.apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            interpolator = DecelerateInterpolator()
            start()
        }

        if (intent != null) {
            traceId = intent.getStringExtra("traceId")
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        // Starts the request chain. The loading view stays visible until fetchMatchList answers or
        // a request fails.
        loadRenderConfig()
        EventTracker.track(this, kv, 1, "多推申请结果页", 1, "e_o_prog", "e_page")
    }

    override fun createContentView(): View {
        binding = ActivityApplicationResultBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        binding.llBack.setOnClickListener(this)
        binding.tvView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val clickId = v?.id
        // The back button skips isRapidClick, so it neither is blocked nor updates lastClickTime.
        if (clickId == R.id.ll_back) {
            EventTracker.track(this, kv, 1, "多推申请结果页", 2, "e_o_prog", "e_btn", "btn_name", "返回按钮")
            kv.encode("EventFrom", "多推申请结果页")
            finish()
        } else if (clickId == R.id.tv_view) {
            // isRapidClick records the time even when it rejects, so taps kept under 800 ms apart
            // are all dropped.
            if (!isRapidClick()) {
                EventTracker.track(this, kv, 1, "多推申请结果页", 2, "e_o_prog", "e_btn", "btn_name", "前往查看")
                kv.encode("EventFrom", "多推申请结果页")
                startActivity(Intent(this, ApplicationRecordsAty::class.java))
                // Finishing after starting the records screen means back does not return to this
                // page.
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The infinite animator would otherwise keep running against the view after the screen is
        // gone.
        rotationAnimator?.cancel()
        rotationAnimator = null
    }

    // Treats a click within 800 ms of the previous one as a repeated click
    private fun isRapidClick(): Boolean {
        val time = System.currentTimeMillis()
        val elapsedTimeMillis = time - lastClickTime
        // For example, clicks at 1000 and 1500 ms give 500, which is rapid. A third click at 2400
        // ms gives 900, which is not.
        val rapid = elapsedTimeMillis < 800
        lastClickTime = time
        return rapid
    }

    private fun loadRenderConfig() {
        // When AppHelper.warnIfProxy returns true, no request is sent and the loading view is
        // never shown.
        if (AppHelper.warnIfProxy(this)) return
        binding.loadingView.visibility = View.VISIBLE
        val param = JSONObject()
        param.put("client", "android")
        param.put("source", "1")
        param.put("userId", kv.decodeString("USER_ID", ""))
        param.put("channelId", kv.decodeString("USER_CHANNEL", ""))
        param.put("moduleKey", "normalHomePage")
        // Strips every backslash from the serialized JSON before encryption, such as the ones
        // JSONObject puts before slashes.
        var cipher = param.toString().replace("\\", "")
        // The request uses a key derived from ENCRYPT_KEY; the response is decrypted with a key
        // from DECRYPT_KEY.
        cipher = CipherUtils.encrypt(cipher, CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY))
        // The encrypted payload travels as the single form parameter "data".
        HttpClient.post().url("https://www.lending-app.example/api/user/engine/selectModuleConfig")
                .addParams("data", cipher)
                .build().execute(object : HttpCallback() {
                    override fun onResponse(response: String, id: Int) {
                        Logger.log(Log.DEBUG, response)
                        val baseBean = GsonHolder.gson().fromJson(response, BaseBean::class.java)
                        // Only status 1 continues to the match-list request. Any other status ends
                        // the chain here.
                        when (baseBean.status) {
                            1 -> {
                                // Reuses cipher to hold the decrypted JSON text of the response
                                // data.
                                cipher = CipherUtils.decrypt(baseBean.data, CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY))
                                Logger.log(Log.DEBUG, cipher)
                                val homeRenderBean = GsonHolder.gson().fromJson(cipher, HomeRenderBean::class.java)
                                // The loading view is left visible here, because fetchMatchList
                                // hides it when its own request finishes.
                                fetchMatchList(homeRenderBean.templateId)
                            }
                            else -> {
                                binding.loadingView.visibility = View.GONE
                                val dialog = TipDialog(this@ApplicationResultAty)
                                // When msg is null, no text is passed to the dialog.
                                baseBean.msg?.let { dialog.show(it, -1) }
                                dialog.cancel()
                            }
                        }
                    }

                    // A network failure only hides the loader, so the recommendation area keeps
                    // its layout default.
                    override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                        Logger.tag("renderPageError").e(e.toString())
                        binding.loadingView.visibility = View.GONE
                    }
                })
    }

    /**
     * Unlike loadRenderConfig, this request body is sent as plain JSON and is authorized with the
     * stored TOKEN.
     */
    private fun fetchMatchList(templateId: Int?) {
        if (AppHelper.warnIfProxy(this)) return
        val params = JSONObject()
        params.put("appType", 2)
        params.put("retNum", 1)
        params.put("flagType", 0)
        params.put("fromType", 1)
        params.put("client", "android")
        params.put("showPosition", 6)
        params.put("displayType", "1,2,5,8,50")
        // Node 21 is also passed to both detail screens opened from the product rows.
        params.put("node", 21)
        params.put("callPosition", "recommendPriority")
        params.put("templateId", templateId)
        val header = "Bearer ${kv.decodeString("TOKEN", "")}"
        HttpClient.post().url("https://www.lending-app.example/api/user/match/list")
                .addHeader("Authorization", header)
                .addParams("data", params.toString())
                .build().execute(object : HttpCallback() {
                    override fun onResponse(response: String, id: Int) {
                        Logger.log(Log.DEBUG, response)
                        // Hidden for every status, before the body is examined.
                        binding.loadingView.visibility = View.GONE
                        val matchListBean = GsonHolder.gson().fromJson(response, PullListOfProductsBean::class.java)
                        when (matchListBean.status) {
                            1 -> {
                                // A null data, a null list or an empty list all hide the
                                // recommendation layout.
                                if (matchListBean.data?.matchList == null || matchListBean.data?.matchList.isNullOrEmpty()) {
                                    binding.recommendLayout.visibility = View.GONE
                                } else {
                                    binding.recommendLayout.visibility = View.VISIBLE
                                    // The check above guarantees matchList is non-null at this
                                    // point.
                                    binding.recyclerView.adapter = ProductAdapter(this@ApplicationResultAty, matchListBean.data?.matchList!!)
                                }
                            }
                            // Statuses 11 to 13 are treated as an expired login. They clear the
                            // stored login and restart at LoginAty, and NEW_TASK with CLEAR_TASK
                            // removes this screen from the task.
                            11, 12, 13 -> {
                                kv.encode("EventFrom", "多推申请结果页")
                                val dialog = TipDialog(this@ApplicationResultAty)
                                dialog.show("登录信息过期，请重新登录", -1)
                                dialog.cancel()
                                // 跳转到登录页面
                                AccountManager.clearLogin(kv)
                                val intent = Intent(this@ApplicationResultAty, LoginAty::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                startActivity(intent)
                            }
                            else -> {
                                val dialog = TipDialog(this@ApplicationResultAty)
                                matchListBean.msg?.let { dialog.show(it, -1) }
                                dialog.cancel()
                            }
                        }
                    }

                    override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                        Logger.tag("featuredPicksError").e(e.toString())
                        binding.loadingView.visibility = View.GONE
                    }
                })
    }

    /**
     * An inner class, so rows can reach the activity's kv and its shared isRapidClick guard.
     */
    inner class ProductAdapter(val context: Context, val items: ArrayList<PullListOfProductsBean.DetailsModel>)
        : RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {
        private fun onItemClick(activity: ApplicationResultAty, model: PullListOfProductsBean.DetailsModel, adapter: ProductAdapter, v: View) {
            // Product taps and the view button share lastClickTime, so a tap soon after either one
            // is ignored.
            if (activity.isRapidClick()) return
            // Platform types 1, 2 and 5 open ProductDetailsAty with agreements shown, while types
            // 3 and 8 open OnlineDetailsAty. Any other type does nothing beyond updating the click
            // time.
            if (model.platformType == 1 || model.platformType == 2 || model.platformType == 5) {
                EventTracker.track(adapter.context, activity.kv, 1, "多推申请结果页", 2, "e_o_prog", "e_plat", "plat_name", model.id)
                kv.encode("EventFrom", "多推申请结果页")
                val intent = Intent(activity, ProductDetailsAty::class.java)
                intent.putExtra("productId", model.id)
                intent.putExtra("showAgreements", true)
                intent.putExtra("node", 21)
                activity.startActivity(intent)
                activity.finish()
            } else if (model.platformType == 3 || model.platformType == 8) {
                EventTracker.track(adapter.context, activity.kv, 1, "多推申请结果页", 2, "e_o_prog", "e_plat", "plat_name", model.id)
                kv.encode("EventFrom", "多推申请结果页")
                val intent = Intent(activity, OnlineDetailsAty::class.java)
                intent.putExtra("productId", model.id)
                intent.putExtra("node", 21)
                activity.startActivity(intent)
                activity.finish()
            }
        }

        override fun onBindViewHolder(holder: ProductViewHolder, i: Int) {
            val model = items[i]
            // The logo URL is the image base URL followed directly by the model's logo path.
            ImageLoader.load(this@ApplicationResultAty, ApiConfig.imageBaseUrl() + model.logo, -1, 5, holder.logo)
            holder.name.text = model.name
            holder.rate.text = "年华利率：${model.yearRateLow}%"
            // For example, quotaMin 1 and quotaMax 20 display as "1万-20万".
            holder.money.text = "${model.quotaMin}万-${model.quotaMax}万"
            holder.stages.text = "可分期：${model.monthIds}"

            val activity = this@ApplicationResultAty
            // The listener is set again on every bind, so a recycled holder always acts on its
            // current model.
            holder.container.setOnClickListener { onItemClick(activity, model, this, it) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, i: Int): ProductViewHolder {
            val itemBinding = ProductItemBinding.inflate(LayoutInflater.from(context), parent, false)
            return ProductViewHolder(itemBinding)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Caches the row's views once, so binding does not look them up again.
         */
        inner class ProductViewHolder(binding: ProductItemBinding) : RecyclerView.ViewHolder(binding.root) {
            val container: LinearLayout = binding.all
            val logo: ImageView = binding.logo
            val name: TextView = binding.name
            val rate: TextView = binding.rate
            val money: TextView = binding.money
            val stages: TextView = binding.stages
        }
    }
}
