/*
 * Shows a list of recommended products that is loaded by two chained HTTP requests and can be
 * refreshed by pulling down. fetchRenderConfig posts an encrypted request built from the user id
 * and channel stored in kv. On status 1 it decrypts the reply into a HomeRenderBean and passes its
 * templateId to fetchMatchList. fetchMatchList posts plain JSON with a bearer token and fills the
 * RecyclerView with a ProductAdapter, or shows the empty view. A status of 11, 12 or 13 clears the
 * login and restarts the task at LoginAty. Tapping a product opens a details activity chosen by
 * platformType and closes this page, with an 800 ms guard against repeat taps.
 */
package com.weldatix.sz.app.activities.incomings

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.weldatix.sz.app.R
import com.weldatix.sz.app.activities.LoginAty
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.BaseBean
import com.weldatix.sz.app.beans.HomeRenderBean
import com.weldatix.sz.app.beans.PullListOfProductsBean

import org.json.JSONObject

import unnamed.ActivityPreferredRecommendationBinding
import unnamed.AccountManager
import unnamed.ApiConfig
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

/**
 *优选推荐页
 */
class PreferredRecommendationAty : BaseAty(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Assigned in createContentView; every other member reads it through lateinit, so
     * createContentView must run before initData or initListener touch it.
     */
    private lateinit var binding: ActivityPreferredRecommendationBinding
    /**
     * Kept as a field so onDestroy can cancel the endlessly repeating rotation.
     */
    private var animator: ObjectAnimator? = null
    /**
     * Time of the last product tap in milliseconds, read and overwritten by isDoubleClick;
     * starting at 0 lets the first tap through.
     */
    private var lastClickTime: Long = 0
    override fun initData() {
        // Width -1 is MATCH_PARENT and the height equals the status bar height, so the spacer
        // pushes the content below the status bar.
        binding.statusBarView.layoutParams = RelativeLayout.LayoutParams(-1, com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this))
        binding.swipeRefresh.setColorSchemeColors(Color.parseColor("#0335AD"), Color.parseColor("#000000"))
        //加载动画
        animator = ObjectAnimator.ofFloat(binding.loadingIcon, "rotation", 360f)
        // With one value, ofFloat rotates from the current angle to 360; each 1000 ms turn slows
        // near its end and repeats until cancelled.
        animator?.apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            interpolator = DecelerateInterpolator()
            start()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The loading view stays visible across both requests and is hidden once a request fails,
        // a non-1 render status arrives, or the match list reply comes back.
        binding.loadingView.visibility = View.VISIBLE
        fetchRenderConfig()
        // Page-view event (event_type 1), sent once per creation and not on pull-to-refresh.
        EventTracker.track(
            context = this,
            kv = kv,
            operate_type = 1,
            from_page_name = "优选推荐页",
            event_type = 1,
            event_name = "e_o_prog",
            event_param = "e_page",
        )
    }

    override fun createContentView(): View {
        binding = ActivityPreferredRecommendationBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * A pull restarts the whole chain, so the template id is fetched again before the list.
     */
    override fun onRefresh() {
        fetchRenderConfig()
    }

    override fun onDestroy() {
        animator?.cancel()
        super.onDestroy()
    }

    override fun initListener() {
        binding.swipeRefresh.setOnRefreshListener(this)
        // The back area is routed to onClick, where its id is matched as R.id.ll_back.
        binding.backLayout.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_back -> {
                EventTracker.track(
                    context = this,
                    kv = kv,
                    operate_type = 1,
                    from_page_name = "优选推荐页",
                    event_type = 2,
                    event_name = "e_o_prog",
                    event_param = "e_btn",
                    "btn_name",
                    "返回按钮"
                )
                // Stores the name of this page under EventFrom in kv before the page closes.
                kv.encode("EventFrom", "优选推荐")
                finish()
            }
        }
    }

    /**
     * 获取页面渲染配置
     */
    private fun fetchRenderConfig() {
        // When warnIfProxy returns true, both loading indicators stop and no request is sent.
        if (AppHelper.warnIfProxy(this)) {
            binding.swipeRefresh.isRefreshing = false//刷新动画结束
            binding.loadingView.visibility = View.GONE//loading图
            return
        }
        val jsonObject = JSONObject().apply {
            put("client", "android")
            put("source", "1")
            // decodeString falls back to an empty string, so a missing user id or channel is still
            // sent, as "".
            put("userId", kv.decodeString("USER_ID", ""))
            put("channelId", kv.decodeString("USER_CHANNEL", ""))
            put("moduleKey", "normalHomePage")
        }
        // org.json's toString writes "/" as "\/"; stripping every backslash turns these back into
        // "/", but it also drops any other escape backslash in the values.
        val data: String = CipherUtils.encrypt(
            jsonObject.toString().replace("\\", ""),
            CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY)
        )
        val call = HttpClient.post().url("https://www.loanportal.example/api/user/engine/selectModuleConfig")
            .addParams("data", data).build()
        call.execute(object : HttpCallback() {
            override fun onError(call: HttpCall?, exception: Exception?, id: Int) {
                Logger.tag("renderPageError").e("$exception")
                binding.swipeRefresh.isRefreshing = false//刷新动画结束
                binding.loadingView.visibility = View.GONE//loading图
            }

            override fun onResponse(response: String, id: Int) {
                Logger.log(Log.DEBUG, response)
                // The outer BaseBean status picks the path; only the encrypted data field holds
                // the page config.
                val baseBean = GsonHolder.gson().fromJson(response, BaseBean::class.java)
                when (baseBean.status) {
                    1 -> {
                        // The loading indicators are left running here, because fetchMatchList
                        // hides them when its own reply arrives.
                        val saltString: String =
                            CipherUtils.decrypt(baseBean.data, CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY))
                        Logger.log(Log.DEBUG, saltString)
                        val homeRenderBean: HomeRenderBean =
                            GsonHolder.gson().fromJson(saltString, HomeRenderBean::class.java)
                        //获取精选匹配
                        fetchMatchList(homeRenderBean.templateId)
                    }

                    else -> {
                        // Any status other than 1 stops the indicators and leaves the list as it
                        // was.
                        binding.swipeRefresh.isRefreshing = false//刷新动画结束
                        binding.loadingView.visibility = View.GONE//loading图
                    }
                }
            }
        })
    }

    /**
     * 获取精选匹配数据
     */
    private fun fetchMatchList(templateId: Int?) {
        if (AppHelper.warnIfProxy(this)) {
            return
        }
        // Unlike fetchRenderConfig, this body is sent unencrypted; JSONObject.put with a null
        // templateId removes the key, so it is then left out.
        val jsonObject = JSONObject().apply {
            put("appType", 2)
            put("retNum", 1)
            put("flagType", 0)
            put("fromType", 1)
            put("client", "android")
            put("showPosition", 6)
            put("displayType", "1,2,5,8,50")
            put("node", 20)
            put("callPosition", "recommendPriority")
            put("templateId", templateId)
        }
        val data = jsonObject.toString()
        // The token comes from kv; with none stored the header is just "Bearer ".
        val call = HttpClient.post().url("https://www.loanportal.example/api/user/match/list")
            .addHeader("Authorization", "Bearer ${kv.decodeString("TOKEN", "")}")
            .addParams("data", data).build()
        call.execute(object : HttpCallback() {
            override fun onError(call: HttpCall?, exception: Exception?, id: Int) {
                Logger.tag("featuredPicksError").e("$exception")
                binding.swipeRefresh.isRefreshing = false//刷新动画结束
                binding.loadingView.visibility = View.GONE//loading图
            }

            override fun onResponse(response: String, id: Int) {
                Logger.log(Log.DEBUG, response)
                // The indicators are stopped before parsing, so they end whatever status comes
                // back.
                binding.swipeRefresh.isRefreshing = false//刷新动画结束
                binding.loadingView.visibility = View.GONE//loading图
                val beans: PullListOfProductsBean =
                    GsonHolder.gson().fromJson(response, PullListOfProductsBean::class.java)
                when (beans.status) {
                    1 -> {
                        //有数据
                        beans.data?.matchList?.let {
                            if (it.size > 0) {
                                binding.contentView.visibility = View.VISIBLE
                                binding.emptyView.visibility = View.GONE
                                binding.recyclerView.adapter = ProductAdapter(this@PreferredRecommendationAty, it)
                                return
                            }
                        }
                        //没数据
                        binding.contentView.visibility = View.GONE
                        binding.emptyView.visibility = View.VISIBLE
                    }

                    11, 12, 13 -> { //authorization过期
                        // Records the page name, clears the stored login through AccountManager,
                        // then starts LoginAty.
                        kv.encode("EventFrom", "优选推荐页")
                        val dialog = TipDialog(this@PreferredRecommendationAty)
                        dialog.show("登录信息过期，请重新登录", -1)
                        dialog.cancel()
                        // 清除当前用户数据
                        AccountManager.clearLogin(kv)
                        //启动登录页
                        val intent = Intent(this@PreferredRecommendationAty, LoginAty::class.java)
                        // 从堆栈中清除所有Activity元素
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with
                        // FLAG_ACTIVITY_NEW_TASK; the pair leaves LoginAty as the only activity in
                        // its task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) //在新的Task（堆栈）中启动
                        startActivity(intent)
                    }

                    else -> {
                        // A message is shown only when msg is non-null.
                        val dialog = TipDialog(this@PreferredRecommendationAty)
                        beans.msg?.let {
                            dialog.show(it, -1)
                        }
                        dialog.cancel()
                    }
                }
            }
        })
    }

    /**
     * 列表适配器
     */
    inner class ProductAdapter(
        val context: Context, private val items: ArrayList<PullListOfProductsBean.DetailsModel>
    ) : RecyclerView.Adapter<ProductAdapter.ItemHolder>() {
        /**
         * Each row inflates ProductItemBinding into the parent without attaching it; RecyclerView
         * attaches it.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            return ItemHolder(ProductItemBinding.inflate(LayoutInflater.from(context), parent, false))
        }

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            val item = items[position]
            // The logo URL is the configured image base URL with item.logo appended.
            ImageLoader.load(
                this@PreferredRecommendationAty,
                ApiConfig.imageBaseUrl() + item.logo,
                -1,
                5,
                holder.logo,
            )
            holder.name.text = item.name
            // For example, yearRateLow 7.2 shows "年华利率：7.2%", and quotaMin 1 with quotaMax 5 shows
            // "1万-5万".
            holder.rate.text = "年华利率：${item.yearRateLow}%"
            holder.money.text = "${item.quotaMin}万-${item.quotaMax}万"
            holder.stages.text = "可分期：${item.monthIds}"

            // The listener is replaced on every bind, so a recycled row always opens the item at
            // its current position.
            holder.container.setOnClickListener {
                onItemClick(item, this, it)
            }
        }

        override fun getItemCount(): Int {
            // The list passed to the constructor is used as is; the adapter never changes it.
            return items.size
        }

        private fun onItemClick(
            item: PullListOfProductsBean.DetailsModel, itemAdapter: ProductAdapter, it: View?
        ) {
            // The guard uses the activity-wide lastClickTime, so taps on any row share one 800 ms
            // window.
            if (isDoubleClick()) return
            // Types 1, 2 and 5 open ProductDetailsAty, and types 3 and 8 open OnlineDetailsAty;
            // any other value does nothing, though the tap still counts toward the guard.
            when (item.platformType) {
                1, 2, 5 -> {
                    // Finishes any ProductDetailsAty already held in instance before a new one is
                    // started.
                    ProductDetailsAty.instance?.finish()//关闭当前详情页
                    EventTracker.track(
                        context = itemAdapter.context,
                        kv = kv,
                        operate_type = 1,
                        from_page_name = "优选推荐页",
                        event_type = 2,
                        event_name = "e_o_recommend",
                        event_param = "e_plat",
                        "plat_name",
                        item.id,
                    )
                    kv.encode("EventFrom", "优选推荐页")
                    //线下
                    val intent = Intent(this@PreferredRecommendationAty, ProductDetailsAty::class.java)
                    intent.putExtra("productId", item.id)
                    // Only this branch passes showAgreements; both branches pass productId and
                    // node 20.
                    intent.putExtra("showAgreements", true)
                    intent.putExtra("node", 20)
                    startActivity(intent)
                    // Closes this page right after the details page is launched.
                    finish()
                }

                3, 8 -> {
                    ProductDetailsAty.instance?.finish()//关闭当前详情页
                    EventTracker.track(
                        context = itemAdapter.context,
                        kv = kv,
                        operate_type = 1,
                        from_page_name = "优选推荐页",
                        event_type = 2,
                        event_name = "e_o_recommend",
                        event_param = "e_plat",
                        "plat_name",
                        item.id,
                    )
                    kv.encode("EventFrom", "优选推荐页")
                    //线上
                    val intent = Intent(this@PreferredRecommendationAty, OnlineDetailsAty::class.java)
                    intent.putExtra("productId", item.id)
                    intent.putExtra("node", 20)
                    startActivity(intent)
                    finish()
                }
            }
        }
        /**
         * 列表ItemHolder
         */
        inner class ItemHolder(binding: ProductItemBinding) : RecyclerView.ViewHolder(binding.root) {
            /**
             * Looks up each row view once so onBindViewHolder can set them directly.
             */
            val container = binding.all
            val logo = binding.logo
            val name = binding.name
            val rate = binding.rate
            val money = binding.money
            val stages = binding.stages
        }
    }

    /**
     * 防重复点击
     */
    private fun isDoubleClick(): Boolean {
        // lastClickTime is updated even when a tap is rejected, so steady fast tapping stays
        // blocked: with taps at 0, 700 and 1400 ms, the gaps are 700 and 700, both under 800, so
        // the second and third taps return true.
        val currentTime = System.currentTimeMillis()
        val isFastClick = currentTime - lastClickTime < 800
        lastClickTime = currentTime
        return isFastClick
    }
}
