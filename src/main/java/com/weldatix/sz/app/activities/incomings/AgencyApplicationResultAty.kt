/*
 * Shows the result of an offline product application: a spinning loading icon, the institution's
 * details, a list of agreements and a list of matched products, filled by a chain of network
 * calls. loadOrderInfo fills the details and then calls downloadContract. Its reply sets
 * downloadUrl and then starts both loadAgreements and loadModuleConfig. loadModuleConfig decrypts
 * a template id and passes it to loadMatchedProducts. productId from the launching intent and
 * downloadUrl are read by several requests and by AgreementListAdapter, and one lastClickTime
 * throttles taps across both lists.
 */
package com.weldatix.sz.app.activities.incomings

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.weldatix.sz.app.R
import com.weldatix.sz.app.activities.LinkAty
import com.weldatix.sz.app.activities.LoginAty
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.BaseBean
import com.weldatix.sz.app.beans.CheckingOrderBean
import com.weldatix.sz.app.beans.HomeRenderBean
import com.weldatix.sz.app.beans.OfflineProductAgreementsBean
import com.weldatix.sz.app.beans.PullListOfProductsBean
import com.weldatix.sz.app.vos.ProductIdVo
import org.json.JSONObject
import unnamed.AccountManager
import unnamed.AgencyApplicationResultBinding
import unnamed.ItemAgreementBinding
import unnamed.ApiConfig
import unnamed.AppHelper
import unnamed.CipherUtils
import unnamed.EventTracker
import unnamed.GsonHolder
import unnamed.HttpCall
import unnamed.HttpCallback
import unnamed.HttpClient
import unnamed.ImageLoader
import unnamed.Logger
import unnamed.ProductItemBinding
import unnamed.TipDialog

/**
 * 线下产品申请结果页
 */
class AgencyApplicationResultAty : BaseAty() {
  /**
   * Assigned in createContentView; every other method reads it, so the view must be inflated
   * before initData, initListener or any callback runs.
   */
  private lateinit var binding: AgencyApplicationResultBinding
  /**
   * Held so onDestroy can cancel the infinitely repeating rotation and drop the reference.
   */
  private var rotateAnimator: ObjectAnimator? = null
  /**
   * Timestamp of the latest tap seen by isDoubleClick, shared by both adapters' rows; starting at
   * 0 means the first tap is never treated as too fast.
   */
  private var lastClickTime = 0L

  /**
   * Read from the "productId" extra and sent as platformId to the order and contract calls and as
   * productId to the agreement call; it stays null when the extra is missing.
   */
  private var productId: String? = ""
  /**
   * Stays empty until the contract request answers; empty means no contract row is appended and
   * the last agreement row keeps its arrow.
   */
  private var downloadUrl: String? = ""

  override fun initData() {
    ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.blue).statusBarDarkFont(false).init()

    // With no intent, productId keeps its empty default instead of being overwritten.
    if (intent != null) {
      productId = intent.getStringExtra("productId")
    }

    // 旋转动画
    rotateAnimator = ObjectAnimator.ofFloat(binding.ivLoading, "rotation", 360f)
    // The non-null assertion holds because the animator was created on the line above.
    rotateAnimator!!.apply {
      duration = 1000
      // Each 1000 ms turn repeats until onDestroy cancels it; the decelerating interpolator eases
      // every turn out before the next starts.
      repeatCount = ValueAnimator.INFINITE
      interpolator = DecelerateInterpolator()
    }.start()

    // 让跑马灯一直处于获取焦点状态
    Handler().post { binding.tvMarquee.isSelected = true }

    // Starts the request chain; all other sections load only through this call's success path.
    loadOrderInfo()
  }

  override fun createContentView(): View {
    binding = AgencyApplicationResultBinding.inflate(layoutInflater)
    return binding.root
  }

  override fun initListener() {
    binding.llBack.setOnClickListener(this)
    binding.llOpen.setOnClickListener(this)
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.ll_back -> finish()

      R.id.ll_open -> {
        // The expanded state is read from the label itself: "收起" means the info block is open, so
        // a tap collapses it, and any other label, including the initial one, expands it.
        if (binding.tvOpen.text == "收起") {
          binding.tvOpen.text = "展开"
          binding.imgOpen.setImageResource(R.mipmap.iv_arrow_black_down)
          binding.llAgencyInfo.visibility = View.GONE
        } else {
          binding.tvOpen.text = "收起"
          binding.imgOpen.setImageResource(R.mipmap.iv_arrow_black_top)
          binding.llAgencyInfo.visibility = View.VISIBLE
        }
      }
    }
  }

  /**
   * Cancelling here stops the infinite animator once the screen is gone.
   */
  override fun onDestroy() {
    super.onDestroy()
    rotateAnimator?.apply {
      cancel()
      rotateAnimator = null
    }
  }

  // 查看机构资料
  fun loadOrderInfo() {
    // When a proxy warning is shown the whole chain stops before the loading view appears.
    if (AppHelper.warnIfProxy(this))
      return

    // Hidden again when the agreement reply arrives or on an error along the chain; the
    // expired-login branch leaves it visible while it opens the login screen.
    binding.llLoading.visibility = View.VISIBLE
    val data = JSONObject()
    data.put("platformId", productId)
    HttpClient.post().url("https://www.app.example/api/user/selectOrderInfoByPlatId")
      .addHeader("Authorization", "Bearer ${kv.decodeString("TOKEN", "")}")
      .addParams("data", data.toString())
      .build()
      .execute(object : HttpCallback() {
        override fun onResponse(response: String, id: Int) {
          Logger.log(Log.DEBUG, response)
          // 查看机构资料返回
          val checkingOrderBean = GsonHolder.gson().fromJson<CheckingOrderBean>(response, CheckingOrderBean::class.java)
          // Status 1 fills the page, statuses 11 to 13 are handled as an expired login, and any
          // other status hides loading and shows the server message.
          when (checkingOrderBean.status) {
            1 -> {
              // 加载机构logo
              ImageLoader.load(
                this@AgencyApplicationResultAty,
                "${ApiConfig.imageBaseUrl()}${checkingOrderBean.data?.viewLogo}",
                -1,
                10,
                binding.ivLogo
              )
              // 机构名称
              binding.tvName.text = checkingOrderBean.data?.platformName
              // 机构全称
              binding.tvCompanyName.text = checkingOrderBean.data?.viewCompanyName
              // 申核时间
              binding.tvTime.text = checkingOrderBean.data?.orderCreateTime
              // 机构介绍信息
              val mCompanyInfo: List<String>? = checkingOrderBean.data?.viewCompanyInfo?.split(",")
              // viewCompanyInfo is comma-separated; for "主营业务：A,机构地址：B" the loop sets business to
              // "A" and address to "B". A later segment with the same label overwrites an earlier
              // one, and a comma inside a value splits it.
              if (mCompanyInfo != null && !mCompanyInfo.isEmpty()) {
                for (i in mCompanyInfo.indices) {
                  if (mCompanyInfo[i].contains("主营业务：")) {
                    // 主营业务
                    binding.tvBusiness.text = mCompanyInfo[i].replace("主营业务：", "")
                  }
                  if (mCompanyInfo[i].contains("机构地址：")) {
                    // 机构地址
                    binding.tvCompanyAddress.text = mCompanyInfo[i].replace("机构地址：", "")
                  }
                }
              }
              // 下载合同
              downloadContract(checkingOrderBean.data?.viewCompanyName)
            }

            11, 12, 13 -> {
              // Records this page as the event source before the session is cleared.
              kv.encode("EventFrom", "线下产品申请结果页")

              val tipDialog = TipDialog(this@AgencyApplicationResultAty)
              tipDialog.show("登录信息过期，请重新登录", -1)
              tipDialog.cancel()
              // 清空登录相关信息
              AccountManager.clearLogin(kv)
              // 跳到登录页
              val loginIntent = Intent(this@AgencyApplicationResultAty, LoginAty::class.java)
              // CLEAR_TASK takes effect only together with NEW_TASK; together they empty the
              // current task so the login screen is the only one left.
              loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
              loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
              startActivity(loginIntent)
            }

            else -> {
              // Hides loading itself, since this path never reaches the agreement call that would
              // do so.
              binding.llLoading.visibility = View.GONE
              val tipDialog = TipDialog(this@AgencyApplicationResultAty)
              tipDialog.show(checkingOrderBean.msg, -1)
              tipDialog.cancel()
            }
          }
        }

        // A failed order call ends the chain; nothing further loads and there is no retry.
        override fun onError(call: HttpCall?, e: Exception?, id: Int) {
          Logger.tag("checkingOrderError").e(e.toString())
          binding.llLoading.visibility = View.GONE
        }
      })
  }

  // 下载合同
  fun downloadContract(companyName: String?) {
    if (AppHelper.warnIfProxy(this))
      return

    // Serialised with Gson into the "data" parameter, carrying productId as platformId.
    val vo = ProductIdVo()
    vo.platformId = productId
    HttpClient.post().url("https://www.app.example/api/user/bestSign/signDown")
      .addHeader("Authorization", "Bearer ${kv.decodeString("TOKEN", "")}")
      .addParams("data", Gson().toJson(vo))
      .build()
      .execute(object : HttpCallback() {
        override fun onResponse(response: String, id: Int) {
          Logger.log(Log.DEBUG, response)

          val baseBean = GsonHolder.gson().fromJson<BaseBean>(response, BaseBean::class.java)
          // Only status 1 with non-empty data yields a URL; for example status 0 or an empty data
          // string both set "", so the lists still load but no contract row appears.
          downloadUrl = if (baseBean.status != null && baseBean.status == 1 && !baseBean.data.isNullOrEmpty()) {
            baseBean.data
          } else {
            ""
          }
          // loadAgreements runs only after downloadUrl is set, because it reads downloadUrl to
          // decide whether to append the contract entry. Both calls run only when signDown
          // answers. If signDown fails, neither list loads and llLoading is hidden.
          loadAgreements()
          // Runs regardless of the contract result; the product list does not depend on the
          // agreements call.
          loadModuleConfig()
        }

        override fun onError(call: HttpCall?, e: Exception?, id: Int) {
          Logger.tag("eSignFileDownloadError").e(e.toString())
          binding.llLoading.visibility = View.GONE
        }
      })
  }

  // 其他相关协议
  fun loadAgreements() {
    // Unlike the other requests, this one has no proxy check of its own and relies on the caller's
    // check.
    val data = JSONObject()
    data.put("productId", productId)
    HttpClient.post().url("https://www.app.example/api/user/getUserAgreementList")
      .addHeader("Authorization", "Bearer ${kv.decodeString("TOKEN", "")}")
      .addParams("data", data.toString())
      .build()
      .execute(object : HttpCallback() {
        override fun onResponse(response: String, id: Int) {
          Logger.log(Log.DEBUG, response)
          // Loading is hidden as soon as any reply arrives, whatever its status.
          binding.llLoading.visibility = View.GONE
          val mOfflineProductAgreementsBean =
            GsonHolder.gson().fromJson<OfflineProductAgreementsBean>(response, OfflineProductAgreementsBean::class.java)
          if (mOfflineProductAgreementsBean.status != null && mOfflineProductAgreementsBean.status == 1) {
            val list: ArrayList<OfflineProductAgreementsBean.Agreements>?
            val prefixList = mOfflineProductAgreementsBean.data?.list
            // The contract row is added only to a non-empty server list: two agreements plus a URL
            // give three rows, the third being the contract, while an empty list hides the section
            // even when a URL exists.
            if (prefixList != null && prefixList.size > 0) {
              // 默认的列表数据
              list = ArrayList<OfflineProductAgreementsBean.Agreements>()
              list.addAll(prefixList)
              // 在“非”默认的数据集中，添加一条最后下载合同模型
              if (!downloadUrl.isNullOrEmpty()) {
                val mAgreements = OfflineProductAgreementsBean.Agreements()
                mAgreements.title = "下载合同"
                mAgreements.content = downloadUrl
                list.add(mAgreements)
              }
              binding.rvAgreements.visibility = View.VISIBLE
              binding.rvAgreements.layoutManager = LinearLayoutManager(this@AgencyApplicationResultAty)
              binding.rvAgreements.adapter = AgreementListAdapter(this@AgencyApplicationResultAty, list)
            } else {
              binding.rvAgreements.visibility = View.GONE
            }
          } else {
            binding.rvAgreements.visibility = View.GONE
          }
        }

        override fun onError(call: HttpCall?, e: Exception?, id: Int) {
          Logger.tag("offlineProductAgreementsError").e(e.toString())
          binding.llLoading.visibility = View.GONE
        }
      })
  }

  // 其他相关协议条文集
  inner class AgreementListAdapter(
    private val context: Context,
    private val list: ArrayList<OfflineProductAgreementsBean.Agreements>
  ) : RecyclerView.Adapter<AgreementListAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
      return ViewHolder(
        ItemAgreementBinding.inflate(
          LayoutInflater.from(context),
          parent,
          false
        )
      )
    }

    /**
     * Rows are bound from the list captured at construction, while downloadUrl is read live from
     * the activity.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      holder.titleView.text = list[position].title

      // The last row shows no arrow when it is the contract entry.
      holder.arrowView.visibility = if (position == list.size - 1 && !downloadUrl.isNullOrEmpty()) View.GONE else View.VISIBLE

      holder.titleView.setOnClickListener {
        if (isDoubleClick()) return@setOnClickListener
        // The branch is picked by the row's title text, not its position; a row showing "下载合同"
        // opens downloadUrl in an external viewer through ACTION_VIEW.
        if (holder.titleView.text.toString() == "下载合同") {
          val intent = Intent()
          intent.action = android.content.Intent.ACTION_VIEW // 动作：查看
          val dataUrl = Uri.parse(downloadUrl) // url为你要链接的地址
          intent.data = dataUrl
          startActivity(intent)
        } else {
          // Every other row opens LinkAty with the agreement's content as the url and this class
          // name as myFrom.
          val agreementUrlIntent = Intent(this@AgencyApplicationResultAty, LinkAty::class.java)
          agreementUrlIntent.putExtra("url", list[position].content)
          agreementUrlIntent.putExtra("myFrom", "AgencyApplicationResultAty")
          startActivity(agreementUrlIntent)
        }
      }
    }

    override fun getItemCount(): Int {
      return list.size
    }

    /**
     * Caches the title text and the arrow icon of one agreement row.
     */
    inner class ViewHolder(bind: ItemAgreementBinding) : RecyclerView.ViewHolder(bind.root) {
      val titleView = bind.tv
      val arrowView = bind.iv
    }
  }

  // 获取匹配的产品列表
  fun loadMatchedProducts(templateId: Int?) {
    // Called only from loadModuleConfig's success path, after the template id has been decrypted.
    if (AppHelper.warnIfProxy(this))
      return

    val data = JSONObject()
    data.put("appType", 2)
    data.put("retNum", 1)
    data.put("flagType", 0)
    data.put("fromType", 1)
    data.put("client", "android")
    data.put("showPosition", 6)
    data.put("displayType", "1,2,5,8,50")
    data.put("node", 22)
    data.put("matchType", 8)
    // templateId may be null when the decrypted config lacks it; in that case org.json leaves the
    // key out of the request.
    data.put("templateId", templateId)
    HttpClient.post().url("https://www.app.example/api/user/match/list")
      .addHeader("Authorization", "Bearer ${kv.decodeString("TOKEN", "")}")
      .addParams("data", data.toString())
      .build()
      .execute(object : HttpCallback() {
        override fun onResponse(response: String, id: Int) {
          Logger.log(Log.DEBUG, response)

          val mPullListOfProductsBean =
            GsonHolder.gson().fromJson<PullListOfProductsBean>(response, PullListOfProductsBean::class.java)
          // Status 1 with a non-empty matchList shows both the description header and the list,
          // and an empty list hides both together.
          if (mPullListOfProductsBean.status == 1) {
            val list = mPullListOfProductsBean.data?.matchList

            if (list != null && list.size > 0) {
              // 展示数据
              binding.llDes.visibility = View.VISIBLE
              binding.rvProducts.visibility = View.VISIBLE
              binding.rvProducts.layoutManager = LinearLayoutManager(this@AgencyApplicationResultAty)
              binding.rvProducts.adapter = ProductListAdapter(this@AgencyApplicationResultAty, list)
            } else {
              // 数据为空
              binding.llDes.visibility = View.GONE
              binding.rvProducts.visibility = View.GONE
            }

          } else {
            val tipDialog = TipDialog(this@AgencyApplicationResultAty)
            // A failure with no message shows no text at all.
            if (mPullListOfProductsBean.msg != null) {
              tipDialog.show(mPullListOfProductsBean.msg!!, -1)
            }
            tipDialog.cancel()
          }
        }

        override fun onError(call: HttpCall?, e: Exception?, id: Int) {
          // Errors are only logged, so the product section keeps whatever visibility the layout
          // gave it.
          Logger.tag("getOnlineProductsError").e(e.toString())
        }
      })
  }

  // 匹配产品列表
  inner class ProductListAdapter(
    private val context: Context,
    private val list: ArrayList<PullListOfProductsBean.DetailsModel>
  ) :
    RecyclerView.Adapter<ProductListAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
      return ViewHolder(
        ProductItemBinding.inflate(
          LayoutInflater.from(context),
          parent,
          false
        )
      )
    }

    /**
     * Each row loads its logo from the image base URL plus the item's relative logo path.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      ImageLoader.load(
        this@AgencyApplicationResultAty,
        "${ApiConfig.imageBaseUrl()}${list[position].logo}",
        -1,
        5,
        holder.logo
      )
      holder.nameView.text = list[position].name
      // With yearRateLow 0.5, quotaMin 1 and quotaMax 5 the row reads "年华利率：0.5%" and "1万-5万";
      // monthIds is shown as it arrives.
      holder.rateView.text = "年华利率：${list[position].yearRateLow}%"
      holder.moneyView.text = "${list[position].quotaMin}万-${list[position].quotaMax}万"
      holder.stagesView.text = "可分期：${list[position].monthIds}"

      holder.allLayout.setOnClickListener {
        if (isDoubleClick()) return@setOnClickListener
        // If ProductDetailsAty currently exposes an instance, it is finished before the details
        // screen is opened; a null instance is skipped.
        val mProductDetailsAty = ProductDetailsAty.instance
        mProductDetailsAty?.finish()

        // 事件埋点
        EventTracker.track(
          context, kv,
          1, "线下产品申请结果页",
          2, "e_o_plat_result", "e_plat", "plat_name", list[position].id
        )

        // The event source and node 22, matching the node sent in the match request, are set
        // before the details screen starts.
        kv.encode("EventFrom", "线下产品申请结果页")
        val productDetailsIntent = Intent(this@AgencyApplicationResultAty, OnlineDetailsAty::class.java)
        productDetailsIntent.putExtra("productId", list[position].id)
        productDetailsIntent.putExtra("node", 22)
        startActivity(productDetailsIntent)
      }
    }

    override fun getItemCount(): Int {
      return list.size
    }

    /**
     * Caches the row's views so each bind only sets text, image and the click listener.
     */
    inner class ViewHolder(bind: ProductItemBinding) : RecyclerView.ViewHolder(bind.root) {
      val allLayout = bind.all
      val logo = bind.logo
      val nameView = bind.name
      val rateView = bind.rate
      val moneyView = bind.money
      val stagesView = bind.stages
    }
  }

  // 加载首页模块配置，取出模板 id
  private fun loadModuleConfig() {
    // Runs only after the contract call has answered, alongside loadAgreements.
    if (AppHelper.warnIfProxy(this))
      return

    val data = JSONObject()
    data.put("client", "android")
    data.put("source", "1")
    // userId and channelId come from the key-value store and fall back to empty strings when
    // unset.
    data.put("userId", kv.decodeString("USER_ID", ""))
    data.put("channelId", kv.decodeString("USER_CHANNEL", ""))
    data.put("moduleKey", "normalHomePage")
    val ret = data.toString()
    // org.json writes '/' as '\/'. Stripping every backslash before encrypting sends plain
    // slashes, and it also drops any backslash inside userId or channelId. This request carries no
    // Authorization header, and the reply's data must be decrypted with DECRYPT_KEY.
    HttpClient.post().url("https://www.app.example/api/user/engine/selectModuleConfig")
      .addParams("data", CipherUtils.encrypt(
        ret.replace("\\", ""),
        CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY)
      ))
      .build()
      .execute(object : HttpCallback() {
        override fun onResponse(response: String, id: Int) {
          Logger.log(Log.DEBUG, response)
          val mBaseBean = GsonHolder.gson().fromJson<BaseBean>(response, BaseBean::class.java)
          // Any non-1 status ends the chain silently, so the matched products never load.
          if (mBaseBean.status != null && mBaseBean.status == 1) {
            // The server's data field is ciphertext; only its decrypted form parses as
            // HomeRenderBean.
            val decryptData = CipherUtils.decrypt(mBaseBean.data, CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY))
            Logger.log(Log.DEBUG, decryptData)
            val mHomeRenderBean = GsonHolder.gson().fromJson<HomeRenderBean>(decryptData, HomeRenderBean::class.java)
            // 获取匹配的产品列表
            loadMatchedProducts(mHomeRenderBean.templateId)
          }
        }

        override fun onError(call: HttpCall?, e: Exception?, id: Int) {
          Logger.tag("renderPageError").e(e.toString())
        }
      })
  }

  /**
   * 是否过快
   *
   * @return true 过快/false 正常点击
   */
  private fun isDoubleClick(): Boolean {
    // Returns true when less than 800 ms separate this tap from the last one. The timestamp is
    // updated even for rejected taps, so taps at 1000, 1500 and 2100 ms reject both later ones,
    // because each gap, 500 and 600 ms, is measured from the previous tap.
    val currentTime = System.currentTimeMillis()
    val flag: Boolean
    flag = currentTime - lastClickTime < 800
    lastClickTime = currentTime
    return flag
  }
}
