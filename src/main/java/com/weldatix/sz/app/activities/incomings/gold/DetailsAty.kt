/*
 * Shows a product detail screen that, once opened, runs a chain of requests: user info, then
 * product details, then an encrypted page-render config, then the product's agreement list. Each
 * request starts only from the previous one's success callback. The user's name and ID number, and
 * the product's company contact data, are stored in fields along the way, and later steps add them
 * to agreement links. The shared protocols list takes agreements from the render config first and
 * from the agreement request after it. That list builds the clickable consent text and is uploaded
 * after a successful apply. Applying needs the consent box ticked and a tap that is not too soon
 * after the last one; it then posts the application and opens the URL the server returns.
 */
package com.weldatix.sz.app.activities.incomings.gold

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat

import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.weldatix.sz.app.R2
import com.weldatix.sz.app.activities.LinkAty
import com.weldatix.sz.app.activities.LoginAty
import com.weldatix.sz.app.activities.incomings.IncomingProtocolCallback
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.BaseBean
import com.weldatix.sz.app.beans.IncomingProtocolBean
import com.weldatix.sz.app.beans.ProductDetailsBean
import com.weldatix.sz.app.beans.ProductDetailsRenderBean
import com.weldatix.sz.app.beans.ProductsAgreementsBean
import com.weldatix.sz.app.beans.ProtocolsBean
import com.weldatix.sz.app.beans.QueryUserInfoBean
import com.weldatix.sz.app.vos.GoldMerchantLoanIncomingVo

import java.util.ArrayList

import org.json.JSONObject

import unnamed.AccountManager
import unnamed.AppHelper
import unnamed.CipherUtils
import unnamed.EventTracker
import unnamed.GoldDetailsBinding
import unnamed.GsonHolder
import unnamed.HttpCallback
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.Logger
import unnamed.MediaTypes
import unnamed.TipDialog

/**
 * Screen hooks initData, createContentView, initListener and onClick are overrides from BaseAty.
 * kv is not declared here; it is read with decodeString and written with encode as a key-value
 * store for the token, user ids and the EventFrom marker.
 */
class DetailsAty : BaseAty() {

  /**
   * Assigned in createContentView; initData and initListener read views through it, so it must be
   * inflated before either runs.
   */
  private lateinit var binding: GoldDetailsBinding
  /**
   * Nullable so onDestroy can cancel the endless spin and drop the reference.
   */
  private var rotationAnimator: ObjectAnimator? = null
  /**
   * Time in milliseconds of the last apply tap, read and overwritten by isFastClick. Starting at 0
   * means the first tap is never judged too fast, since the current clock is far past 800.
   */
  private var lastClickTime: Long = 0
  /**
   * Comes from the launching intent, where getStringExtra may give null. It is sent as "id" for
   * details, as "platformId" for agreements, as the id of the application, and in every tracking
   * event.
   */
  private var productId: String? = ""
  /**
   * Falls back to -1 when the intent carries no "node" extra; it is passed unchanged into the
   * application body.
   */
  private var node = -1
  /**
   * This field and idNumber are filled from a successful user-info response and later added to the
   * query strings of agreeType 6 and 8 links.
   */
  private var userName: String? = ""
  private var idNumber: String? = ""
  /**
   * These four company fields are filled from product details before loadRenderConfig runs. Only
   * agreeType 6 links use them, and companyName is also inserted into that agreement's title.
   */
  private var companyName: String? = ""
  private var companyAddress: String? = ""
  private var contactPhone: String? = ""
  private var contactName: String? = ""
  /**
   * Agreements in display order. Entries from the render config are added first and entries from
   * loadAgreements after them. The span offsets in the consent text and the upload in
   * uploadAgreements both follow this order.
   */
  private val protocols: MutableList<ProtocolsBean> = ArrayList<ProtocolsBean>()

  /**
   * Sizes the status-bar spacer, starts the loading spinner, reads the launch extras, records the
   * page view and then starts the request chain. The extras must be read before tracking and
   * loading because both use productId.
   */
  public override fun initData() {
    // Full width and exactly the status bar's height, so the content starts below the system bar.
    val layoutParams = RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ImmersionBar.getStatusBarHeight(this)
    )
    binding.viewStatus.setLayoutParams(layoutParams)
    // A single target value animates from the view's current rotation to 360 degrees. With
    // infinite repeats this gives a continuous one-second spin.
    rotationAnimator = ObjectAnimator.ofFloat(binding.ivLoading, "rotation", 360f)
    rotationAnimator?.duration = 1000 // 动画时长，单位为毫秒
    rotationAnimator?.repeatCount = ObjectAnimator.INFINITE // 无限循环
    rotationAnimator?.interpolator = DecelerateInterpolator()
    rotationAnimator?.start()
    if (intent != null) {
      // 从上个页面额外数据
      productId = intent.getStringExtra("productId")
      // -1 is the value used when the extra is absent.
      node = intent.getIntExtra("node", -1)
    }
    EventTracker.track(
        this, kv, 1, "产品详情页", 1, "e_o_plat", "e_page", "plat_name", productId
    )
    // First link of the chain; product details, the render config and agreements load only after
    // it succeeds.
    loadUserInfo()
  }

  override fun createContentView(): View {
    binding = GoldDetailsBinding.inflate(layoutInflater)
    return binding.root
  }

  public override fun initListener() {
    binding.llBack.setOnClickListener(this)
    binding.tvMyClick.setOnClickListener(this)
    binding.tvApplyNow.setOnClickListener(this)
    // 设置CheckBox的状态变化监听器
    binding.cbSelected.setOnCheckedChangeListener { buttonView, isChecked ->
      onAgreeCheckChanged(buttonView, isChecked)
    }
  }

  /**
   * Runs for every change of the checkbox, whether the user taps it, tv_myClick toggles it or
   * loadRenderConfig ticks it in code. It logs a tick or untick event and swaps the apply button
   * background between blue and gray. The background is only visual; onClick checks isChecked
   * itself before applying.
   */
  private fun onAgreeCheckChanged(buttonView: CompoundButton?, isChecked: Boolean) {
    if (isChecked) {
      EventTracker.track(
          this, kv, 1, "产品详情页", 2, "e_o_plat", "e_btn", "btn_name",
          "勾选协议", "plat_name", productId
      )
      // 更新背景，使用蓝色图片
      val blueDrawable =
          ResourcesCompat.getDrawable(resources, R2.Drawable.shape_blue_bac5, null)
      binding.tvApplyNow.setBackground(blueDrawable)
    } else {
      EventTracker.track(
          this, kv, 1, "产品详情页", 2, "e_o_plat", "e_btn", "btn_name",
          "取消勾选", "plat_name", productId
      )
      // 恢复背景为灰色图片
      val grayDrawable = ResourcesCompat.getDrawable(resources, R2.Drawable.shape_gray_bac5, null)
      binding.tvApplyNow.setBackground(grayDrawable)
    }

  }

  /**
   * Back records EventFrom and closes the screen, the text beside the box toggles it, and apply
   * checks the tap timing and then the consent box.
   */
  override fun onClick(v: View?) {
    v?.id?.let {
      when (it) {
        R2.Id.ll_back -> {
          EventTracker.track(
              this, kv, 1, "产品详情页", 2, "e_o_plat", "e_btn", "btn_name",
              "返回按钮", "plat_name", productId
          )
          // EventFrom is written before every exit from this screen: back, the login redirect, a
          // successful apply and opening an agreement.
          kv.encode("EventFrom", "产品详情页")
          finish()
        }

        // Flipping the state through setChecked fires onAgreeCheckChanged just as a direct tap
        // would.
        R2.Id.tv_myClick -> {
          // 执行CheckBox的状态切换
          binding.cbSelected.setChecked(!binding.cbSelected.isChecked())
        }

        R2.Id.tv_applyNow -> {
          // The timing check runs before tracking, so a tap judged too fast leaves no event.
          // Because the getter also updates lastClickTime, even a blocked tap pushes the window
          // forward.
          if (isFastClick) return
          EventTracker.track(
              this, kv, 1, "产品详情页", 2, "e_o_plat", "e_btn", "btn_name",
              binding.tvApplyNow.text.toString(), "plat_name", productId
          )
          // 检查是否勾选了协议

          if (!binding.cbSelected.isChecked) {
            // 未勾选，提示用户
            Toast.makeText(this, "请阅读并勾选页面协议", Toast.LENGTH_SHORT).show()
            // Stops before any request; the loader stays hidden.
            return
          }
          // Reached only for a well-spaced tap with the box ticked.
          applyGoldLoan()
        }

      }
    }
  }

  /**
   * Shows the loader and fetches the signed-in user's name and full ID number, then calls
   * loadProductDetails on status 1. An error or any other status hides the loader and ends the
   * chain.
   */
  private fun loadUserInfo() {
    // Skips the request when the screen is already being destroyed.
    if (AppHelper.isActivityDestroyed(this)) return
    // It stays visible through the whole chain and is hidden on the first failure or when the
    // render config answers.
    binding.llLoading.visibility = View.VISIBLE
    // 构建请求
    HttpClient.post()
        .url("https://www.loan-platform.example/api/user/selectUserInfo")
        .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
        .build().execute(object : HttpCallback() {
          override fun onError(call: HttpCall?, e: Exception?, id: Int) {
            Logger.tag("queryUserInfoError").e(e.toString())
            binding.llLoading.visibility = View.GONE
          }

          override fun onResponse(response: String, id: Int) {
            Logger.log(3, response)
            val mBean = GsonHolder.gson().fromJson<QueryUserInfoBean?>(
                response, QueryUserInfoBean::class.java
            )
            // Only status 1 continues the chain. Other statuses show the server message when one
            // is present.
            if (mBean.status == 1) {
              userName = mBean.data?.cnName
              idNumber = mBean.data?.idNumberFull
              loadProductDetails()
            } else {
              binding.llLoading.visibility = View.GONE
              val dialog = TipDialog(this@DetailsAty)
              mBean.msg?.let { dialog.show(it, -1) }
              dialog.cancel()
            }
          }
        })
  }

  /**
   * Posts productId inside a JSON "data" parameter and fills the limit, rate, term, conditions and
   * required-documents texts. It stores the company fields and then calls loadRenderConfig.
   * Statuses 11, 12 and 13 are handled as an expired login.
   */
  private fun loadProductDetails() {
    val jsonObject = JSONObject()
    // org.json drops a key whose value is null, so a missing productId sends an object with no id
    // key.
    jsonObject.put("id", productId)
    // 构建请求
    HttpClient.post()
        .url("https://www.loan-platform.example/api/user/selectPlatformById")
        .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
        .addParams("data", jsonObject.toString())
        .build().execute(object : HttpCallback() {
          override fun onError(call: HttpCall?, e: Exception?, id: Int) {
            Logger.tag("productDetailsError").e(e.toString())
            binding.llLoading.visibility = View.GONE
          }

          override fun onResponse(response: String, id: Int) {
            Logger.log(3, response)
            val mBean = GsonHolder.gson().fromJson<ProductDetailsBean?>(
                response, ProductDetailsBean::class.java
            )
            // Status 1 renders the page, 11 to 13 send the user to login, and any other status
            // shows the server message.
            when (mBean.status) {
              1 -> {
                // These must be stored before loadRenderConfig, which reads them when building
                // agreeType 6 titles and links.
                companyName = mBean.data?.nPlatViewCfgBO?.companyName
                contactPhone = mBean.data?.nPlatViewCfgBO?.contactInfo
                contactName = mBean.data?.nPlatViewCfgBO?.contactName
                companyAddress = mBean.data?.nPlatViewCfgBO?.companyAddress
                // Black label followed by a bold blue range. For example, quotaMin 5 and quotaMax
                // 20 show as "5万-20万". Null values are joined in as the text "null".
                val des1 = ("<font color=\"#000000\">借款额度：</font><b>"
                    + "<font color=\"#0335AD\">" + mBean.data?.nPlatViewCfgBO?.quotaMin
                    + "万-" + mBean.data?.nPlatViewCfgBO?.quotaMax + "万</font></b>"
                    )
                binding.tvDes1.setText(Html.fromHtml(des1))
                val des2 = ("<font color=\"#000000\">年化利率：</font><b>"
                    + "<font color=\"#0335AD\">" + mBean.data?.nPlatViewCfgBO?.yearRateLow
                    + "%-" + mBean.data?.nPlatViewCfgBO?.yearRateHigh + "%</font></b>"
                    )
                binding.tvDes2.setText(Html.fromHtml(des2))
                val monthIds = mBean.data?.nPlatViewCfgBO?.monthIds
                // Three cases. Empty or missing monthIds shows a fixed 12 months, one entry shows
                // as given, and several entries show the smallest and largest. Entries are parsed
                // as integers so the sort is numeric: "24,6,12" becomes [6,12,24] and displays "6
                // - 24", where a text sort would put "12" first.
                val des3: String = if (monthIds.isNullOrEmpty()) {
                  ("<font color=\"#000000\">借款期限：</font><b>"
                      + "<font color=\"#0335AD\">12个月</font></b>")
                } else {
                  val months = monthIds.split(",")
                  if (months.size == 1) {
                    ("<font color=\"#000000\">借款期限：</font><b>"
                        + "<font color=\"#0335AD\">" + months[0] + "个月</font></b>")
                  } else {
                    val list: MutableList<Int> = ArrayList<Int>()
                    for (i in months.indices) {
                      list.add(Integer.parseInt(months[i]))
                    }
                    // 排序
                    val sortedList = list.sorted()
                    ("<font color=\"#000000\">借款期限：</font><b>"
                        + "<font color=\"#0335AD\">" + sortedList.first() + " - " + sortedList.last() + "个月</font></b>")
                  }
                }
                binding.tvDes3.setText(Html.fromHtml(des3))
                // Each comma starts a new line and all spaces are removed, so "A, B" shows as "A"
                // and "B" on two lines.
                binding.tvConditions.text =
                  mBean.data?.nPlatViewCfgBO?.certification.toString()
                      .replace(",", "\n").replace(" ", "")
                // INVISIBLE rather than GONE keeps the space in the layout. Otherwise commas
                // become the Chinese enumeration comma and spaces are removed.
                if (mBean.data?.nPlatViewCfgBO?.needInfo.isNullOrEmpty()) {
                  binding.tvData.visibility = View.INVISIBLE
                } else {
                  binding.tvData.visibility = View.VISIBLE
                  binding.tvData.text =
                    mBean.data?.nPlatViewCfgBO?.needInfo.toString().replace(" ", "")
                        .replace(",", "、")
                }
                // The render config is requested only after details succeed, because agreement
                // links need the company fields set above.
                loadRenderConfig()
              }

              // After showing the expired-login text it clears the saved login through
              // AccountManager and opens LoginAty. CLEAR_TASK together with NEW_TASK starts login
              // in a fresh task and removes this screen's task, so the loader is left as it is.
              11, 12, 13 -> {
                kv.encode("EventFrom", "产品详情页")
                // 登录信息过期，请重新登录
                val dialog = TipDialog(this@DetailsAty)
                dialog.show("登录信息过期，请重新登录", -1)
                dialog.cancel()
                AccountManager.clearLogin(kv)
                val loginIntent = Intent(this@DetailsAty, LoginAty::class.java)
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(loginIntent)
              }

              else -> {
                // Hides the loader and shows mBean.msg, which, unlike the other branches, is
                // passed without a null check.
                binding.llLoading.visibility = View.GONE
                val dialog = TipDialog(this@DetailsAty)
                dialog.show(mBean.msg, -1)
                dialog.cancel()
              }
            }
          }
        })
  }

  /**
   * Called only from loadRenderConfig, after its entries are in protocols. It appends the
   * product's server-side agreements and then writes the consent sentence, with each agreement
   * title as a tappable span. An error or a status other than 1 only logs, leaving tvProtocol
   * unchanged.
   */
  private fun loadAgreements() {
    // 构建请求
    val jsonObject = JSONObject()
    jsonObject.put("platformId", productId)
    HttpClient.post()
        .url("https://www.loan-platform.example/api/user/selectAgreementByPlatId")
        .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
        .addParams("data", jsonObject.toString())
        .build().execute(object : HttpCallback() {
          override fun onError(call: HttpCall?, e: Exception?, id: Int) {
            Logger.tag("productsAgreementsError").e(e.toString())
          }

          override fun onResponse(response: String, id: Int) {
            Logger.log(3, response)
            val mBean = GsonHolder.gson().fromJson<ProductsAgreementsBean?>(
                response, ProductsAgreementsBean::class.java
            )
            // A null or empty data list adds nothing, but the consent text is still built from
            // entries already in protocols.
            if (mBean.status == 1) {
              if (mBean.data != null) {
                if (mBean.data!!.size > 0) {
                  for (i in mBean.data!!.indices) {
                    val modelNew = ProtocolsBean()
                    modelNew.name = mBean.data!![i].title
                    modelNew.link = mBean.data!![i].link
                    modelNew.agreeType = mBean.data!![i].agreeType
                    protocols.add(modelNew)
                  }
                }
              }
              // The text is the 7-character prefix followed by every title run together with no
              // separators, in list order.
              val styledText = SpannableStringBuilder()
              styledText.append("我已阅读并同意")
              for (j in protocols.indices) {
                styledText.append(protocols[j].name)
              }
              // 设置颜色和对应 URL
              styledText.setSpan(
                  ForegroundColorSpan(Color.parseColor("#000000")), 0, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
              )
              // Titles start at offset 7, where the prefix ends, and each span runs from the sum
              // of the earlier title lengths. For example, titles of lengths 4 and 6 give spans
              // [7,11) and [11,17), after the black span over [0,7). Cases 1 to 5 set exactly that
              // many spans; the else branch sets spans for the first six entries.
              when (protocols.size) {
                5 -> {
                  styledText.setSpan(
                      AgreementSpan(protocols[0].link), 7, 7 + protocols[0].name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                  )
                  styledText.setSpan(
                      AgreementSpan(protocols[1].link), 7 + protocols[0].name.length, 7 + protocols[0].name.length + protocols[1].name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                  )
                  styledText.setSpan(
                      AgreementSpan(protocols[2].link), 7 + protocols[0].name.length + protocols[1].name.length, 7 + protocols[0].name.length + protocols[1].name.length
                      + protocols[2].name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                  )
                  styledText.setSpan(
                      AgreementSpan(protocols[3].link), 7 + protocols[0].name.length + protocols[1].name.length + protocols[2].name.length, 7 + protocols[0].name.length + protocols[1].name.length
                      + protocols[2].name.length + protocols[3].name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                  )
                  styledText.setSpan(
                      AgreementSpan(protocols[4].link), 7 + protocols[0].name.length + protocols[1].name.length + protocols[2].name.length + protocols[3].name.length, 7 + protocols[0].name.length + protocols[1].name.length
                      + protocols[2].name.length + protocols[3].name.length + protocols[4].name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                  )
                }

                4 -> {
                  styledText.setSpan(
                      AgreementSpan(protocols[0].link), 7, 7 + protocols[0].name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                  )
                  styledText.setSpan(
                      AgreementSpan(protocols[1].link), 7 + protocols[0].name.length, 7 + protocols[0].name.length + protocols[1].name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                  )
                  styledText.setSpan(
                      AgreementSpan(protocols[2].link), 7 + protocols[0].name.length + protocols[1].name.length, 7 + protocols[0].name.length + protocols[1].name.length
                      + protocols[2].name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                  )
                  styledText.setSpan(
                      AgreementSpan(protocols[3].link), 7 + protocols[0].name.length + protocols[1].name.length + protocols[2].name.length, 7 + protocols[0].name.length + protocols[1].name.length
                      + protocols[2].name.length + protocols[3].name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                  )
                }

                3 -> {
                  styledText.setSpan(
                      AgreementSpan(protocols[0].link), 7, 7 + protocols[0].name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                  )
                  styledText.setSpan(
                      AgreementSpan(protocols[1].link), 7 + protocols[0].name.length, 7 + protocols[0].name.length + protocols[1].name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                  )
                  styledText.setSpan(
                      AgreementSpan(protocols[2].link), 7 + protocols[0].name.length + protocols[1].name.length, 7 + protocols[0].name.length + protocols[1].name.length
                      + protocols[2].name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                  )
                }

                2 -> {
                  styledText.setSpan(
                      AgreementSpan(protocols[0].link), 7, 7 + protocols[0].name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                  )
                  styledText.setSpan(
                      AgreementSpan(protocols[1].link), 7 + protocols[0].name.length, 7 + protocols[0].name.length + protocols[1].name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                  )
                }

                1 -> styledText.setSpan(
                    AgreementSpan(protocols[0].link), 7, 7 + protocols[0].name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                else -> {
                  styledText.setSpan(
                      AgreementSpan(protocols[0].link), 7, 7 + protocols[0].name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                  )
                  styledText.setSpan(
                      AgreementSpan(protocols[1].link), 7 + protocols[0].name.length, 7 + protocols[0].name.length + protocols[1].name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                  )
                  styledText.setSpan(
                      AgreementSpan(protocols[2].link), 7 + protocols[0].name.length + protocols[1].name.length, 7 + protocols[0].name.length + protocols[1].name.length
                      + protocols[2].name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                  )
                  styledText.setSpan(
                      AgreementSpan(protocols[3].link), 7 + protocols[0].name.length + protocols[1].name.length + protocols[2].name.length, 7 + protocols[0].name.length + protocols[1].name.length
                      + protocols[2].name.length + protocols[3].name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                  )
                  styledText.setSpan(
                      AgreementSpan(protocols[4].link), 7 + protocols[0].name.length + protocols[1].name.length + protocols[2].name.length + protocols[3].name.length, 7 + protocols[0].name.length + protocols[1].name.length
                      + protocols[2].name.length + protocols[3].name.length + protocols[4].name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                  )
                  styledText.setSpan(
                      AgreementSpan(protocols[5].link), 7 + protocols[0].name.length + protocols[1].name.length + protocols[2].name.length + protocols[3].name.length + protocols[4].name.length, 7 + protocols[0].name.length + protocols[1].name.length
                      + protocols[2].name.length + protocols[3].name.length + protocols[4].name.length + protocols[5].name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                  )
                }
              }
              // 启用点击事件并移除点击时的背景色
              binding.tvProtocol.setMovementMethod(LinkMovementMethod.getInstance())
              // A transparent highlight hides the background flash LinkMovementMethod draws on a
              // tapped span.
              binding.tvProtocol.setHighlightColor(resources.getColor(android.R.color.transparent)) // 去除点击时背景色
              // Must come after the spans and the movement method are set, or the spans are not
              // tappable.
              binding.tvProtocol.setText(styledText)
            }
          }
        })
  }

  /**
   * Builds the render request (client, source, USER_ID, APP_CHANNEL and module key), encrypts it
   * and posts it without an Authorization header. The decrypted reply tells whether the product
   * has agreements. If it has, they are shown and loadAgreements follows; if not, the row is
   * hidden and consent is pre-ticked.
   */
  private fun loadRenderConfig() {
    val jsonObject = JSONObject()
    jsonObject.put("client", "android")
    jsonObject.put("source", "1")
    jsonObject.put("userId", kv.decodeString("USER_ID", ""))
    jsonObject.put("channelId", kv.decodeString("APP_CHANNEL", ""))
    jsonObject.put("moduleKey", "normalProductDetails")
    // org.json writes '/' as '\/'; removing every backslash turns such sequences back into plain
    // slashes before encryption.
    val jsonReformat = jsonObject.toString().replace("\\", "")
    // The request key comes from CipherUtils.encryptKey applied to ENCRYPT_KEY, and the reply is
    // opened with a different key built from DECRYPT_KEY.
    val aesKey = CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY)
    val dataEncoded = CipherUtils.encrypt(jsonReformat, aesKey)
    HttpClient.post()
        .url("https://www.loan-platform.example/api/user/engine/selectModuleConfig")
        .addParams("data", dataEncoded)
        .build().execute(object : HttpCallback() {
          override fun onError(call: HttpCall?, e: Exception?, id: Int) {
            Logger.tag("renderPageError").e(e.toString())
            binding.llLoading.visibility = View.GONE
          }

          override fun onResponse(response: String, id: Int) {
            Logger.log(3, response)
            // Hidden as soon as any response arrives, so the screen is usable even if the status
            // is not 1 or loadAgreements fails later.
            binding.llLoading.visibility = View.GONE
            val mBean = GsonHolder.gson().fromJson<BaseBean?>(
                response, BaseBean::class.java
            )
            if (mBean.status == 1) {
              // 获取返回数据
              val mData = mBean.data
              // 服务端加密的密钥
              val aesKeyDecoded = CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY)
              // 解密数据
              val decryptedData = CipherUtils.decrypt(mData, aesKeyDecoded)
              Logger.log(3, decryptedData)
              // nodeDTO数据逻辑处理
              val nodeDTO = GsonHolder.gson().fromJson<ProductDetailsRenderBean?>(
                  decryptedData
                  , ProductDetailsRenderBean::class.java
              )
              // Only components keyed "localProduct" are read, and only the agreements of their
              // first attribute. With no components, or no such component, the protocol row and
              // checkbox stay as they were.
              if (nodeDTO.components != null
                  && nodeDTO.components!!.size > 0
              ) {
                // 从0开始遍历所有坑位
                for (index in nodeDTO.components!!.indices) {
                  if (nodeDTO.components!![index].componentKey == "localProduct"
                  ) {
                    // 获取协议模块
                    if (nodeDTO.components!![index].componentAttributes != null
                        && nodeDTO.components!![index].componentAttributes!!.size > 0
                    ) {
                      if (nodeDTO.components!![index]
                              .componentAttributes!![0].agreements != null
                          && nodeDTO.components!![index]
                              .componentAttributes!![0].agreements!!.size > 0
                      ) {
                        // Working copy of the config's agreements. Each entry is rewritten below
                        // before it is added to the shared protocols list.
                        val newProtocols: MutableList<ProtocolsBean> =
                          mutableListOf<ProtocolsBean>()
                        for (b in nodeDTO.components!![index]
                            .componentAttributes!![0].agreements!!.indices) {
                          val modelNew = ProtocolsBean()
                          modelNew.name = nodeDTO.components!![index]
                              .componentAttributes!![0].agreements!![b].agreementName.toString()
                          modelNew.link = nodeDTO.components!![index]
                              .componentAttributes!![0].agreements!![b].agreementLink
                          modelNew.agreeType = nodeDTO.components!![index]
                              .componentAttributes!![0].agreements!![b].agreeType
                          newProtocols.add(modelNew)
                        }
                        // Always true here, because the check above needs a non-empty agreements
                        // list and the loop adds one entry per element.
                        if (newProtocols.size > 0) {
                          binding.llProtocol.visibility = View.VISIBLE
                          for (x in newProtocols.indices) {
                            val modelNew1x = ProtocolsBean()
                            modelNew1x.agreeType = newProtocols[x].agreeType
                            // agreeType 6 and 8 get user data added to their links, and any other
                            // type is copied unchanged.
                            when (newProtocols[x].agreeType) {
                              6 -> {
                                // Inserts the company name after the first character. For example,
                                // a title "《协议》" with company "X" becomes "《X协议》".
                                val formatRule = StringBuilder(newProtocols[x].name)
                                // 在索引 1 的位置插入公司名称
                                formatRule.insert(
                                    1, companyName
                                )
                                modelNew1x.name = formatRule.toString()
                                // An existing "?" decides whether the query continues with "&" or
                                // starts with "?". The query adds the user name, USER_ID,
                                // USER_MOBILE, ID number, the four company fields, and today's
                                // date as yyyy-MM-dd twice, as applyTime and date.
                                modelNew1x.link = if (newProtocols[x].link.toString()
                                        .contains("?")
                                ) {
                                  (newProtocols[x].link
                                      + "&name=" + userName + "&userId=" + kv.decodeString(
                                      "USER_ID", ""
                                  ) + "&mobilePhone=" + kv.decodeString(
                                      "USER_MOBILE", ""
                                  ) + "&idNumber=" + idNumber
                                      + "&company=" + companyName + "&companyPhone=" + contactPhone
                                      + "&companyheader=" + contactName + "&companyAddress=" + companyAddress
                                      + "&applyTime=" + AppHelper.formatDate(
                                      System.currentTimeMillis(), "yyyy-MM-dd"
                                  ) + "&date=" + AppHelper.formatDate(
                                      System.currentTimeMillis(), "yyyy-MM-dd"
                                  ))
                                } else {
                                  (newProtocols[x].link + "?name="
                                      + userName + "&userId=" + kv.decodeString(
                                      "USER_ID", ""
                                  ) + "&mobilePhone=" + kv.decodeString(
                                      "USER_MOBILE", ""
                                  ) + "&idNumber=" + idNumber
                                      + "&company=" + companyName + "&companyPhone=" + contactPhone
                                      + "&companyheader=" + contactName + "&companyAddress=" + companyAddress
                                      + "&applyTime=" + AppHelper.formatDate(
                                      System.currentTimeMillis(), "yyyy-MM-dd"
                                  ) + "&date=" + AppHelper.formatDate(
                                      System.currentTimeMillis(), "yyyy-MM-dd"
                                  ))
                                }
                              }
                              // Same "?" or "&" choice, but only user name, USER_ID, USER_MOBILE,
                              // ID number and today's date are added; the title is unchanged.
                              8 -> {
                                modelNew1x.name = newProtocols[x].name
                                modelNew1x.link = if (newProtocols[x].link.toString()
                                        .contains("?")
                                ) {
                                  (newProtocols[x].link
                                      + "&name=" + userName
                                      + "&userId=" + kv.decodeString("USER_ID", "")
                                      + "&mobilePhone=" + kv.decodeString("USER_MOBILE", "")
                                      + "&idNumber=" + idNumber
                                      + "&date=" + AppHelper.formatDate(
                                      System.currentTimeMillis(), "yyyy-MM-dd"
                                  ))
                                } else {
                                  (newProtocols[x].link
                                      + "?name=" + userName
                                      + "&userId=" + kv.decodeString("USER_ID", "")
                                      + "&mobilePhone=" + kv.decodeString("USER_MOBILE", "")
                                      + "&idNumber=" + idNumber
                                      + "&date=" + AppHelper.formatDate(
                                      System.currentTimeMillis(), "yyyy-MM-dd"
                                  ))
                                }
                              }
                              else -> {
                                modelNew1x.name = newProtocols[x].name
                                modelNew1x.link = newProtocols[x].link
                              }
                            }
                            // Added before loadAgreements runs, so these entries come first in the
                            // consent text and the later upload, and their span offsets start at
                            // 7.
                            protocols.add(modelNew1x)
                          }
                          // 加载产品协议列表
                          loadAgreements()
                        } else {
                          // With no agreements the row is hidden and the box is ticked in code.
                          // That fires onAgreeCheckChanged, which logs a tick and turns the button
                          // blue, so apply works without visible consent. loadAgreements is not
                          // called on these paths.
                          binding.llProtocol.visibility = View.INVISIBLE
                          binding.cbSelected.isChecked = true
                        }
                      } else {
                        binding.llProtocol.visibility = View.INVISIBLE
                        binding.cbSelected.isChecked = true
                      }
                    } else {
                      binding.llProtocol.visibility = View.INVISIBLE
                      binding.cbSelected.isChecked = true
                    }
                  }
                }
              }
            }
          }
        })
  }

  /**
   * Posts the application for productId and node with the token. Status 1 uploads the agreement
   * records, opens the URL returned in data and closes this screen. Statuses 11 to 13 redirect to
   * login, and any other status shows the server message.
   */
  fun applyGoldLoan() {
    if (AppHelper.isActivityDestroyed(this)) return
    binding.llLoading.visibility = View.VISIBLE
    val mModel = GoldMerchantLoanIncomingVo()
    val innerModel =
      GoldMerchantLoanIncomingVo.GoldMerchantLoanIncomingModel()
    innerModel.id = productId
    // Sent as a fixed string value.
    innerModel.flag = "0"
    innerModel.node = node
    // The inner model is serialized to a JSON string and stored in data, and the outer model is
    // serialized again. The body therefore carries the inner object as an escaped string inside a
    // JSON field.
    mModel.data = Gson().toJson(innerModel)
    // 构建请求
    HttpClient.postString()
        .url("https://www.loan-platform.example/api/platform/applyCorporation")
        .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
        .content(Gson().toJson(mModel))
        .mediaType(MediaTypes.parse("application/json; charset=utf-8"))
        .build().execute(object : HttpCallback() {
          override fun onError(call: HttpCall?, e: Exception?, id: Int) {
            Logger.tag("goldMerchantLoanIncomingError").e(e.toString())
            binding.llLoading.visibility = View.GONE
          }

          override fun onResponse(response: String, id: Int) {
            Logger.log(3, response)
            // Hidden before the status is checked, so every branch leaves the loader off.
            binding.llLoading.visibility = View.GONE
            val mBean = GsonHolder.gson().fromJson<BaseBean?>(
                response, BaseBean::class.java
            )
            when (mBean.status) {
              // uploadAgreements is started before finish, and its callback does not touch this
              // screen, so closing does not interrupt it.
              1 -> {
                kv.encode("EventFrom", "产品详情页")
                // 上传协议记录
                uploadAgreements()
                val intent = Intent(this@DetailsAty, LinkAty::class.java)
                intent.putExtra("url", mBean.data)
                intent.putExtra("myFrom", "DetailsAty")
                startActivity(intent)
                finish()
              }

              11, 12, 13 -> {
                kv.encode("EventFrom", "产品详情页")
                val dialog = TipDialog(this@DetailsAty)
                dialog.show("登录信息过期，请重新登录", -1)
                dialog.cancel()
                AccountManager.clearLogin(kv)
                val loginIntent = Intent(this@DetailsAty, LoginAty::class.java)
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(loginIntent)
              }

              else -> {
                binding.llLoading.visibility = View.GONE
                val dialog = TipDialog(this@DetailsAty)
                mBean.msg?.let { dialog.show(it, -1) }
                dialog.cancel()
              }
            }
          }
        })
  }

  // 上传协议
  private fun uploadAgreements() {
    // Sends one record per entry in protocols, from both the render config and loadAgreements.
    // Each record carries USER_ID, the link as content, the title and agreeType as a string. For
    // agreeType 6 and 8 the content includes the user data added to the link. An empty list still
    // posts an empty voList.
    val requestModel = IncomingProtocolBean()
    val agreements = ArrayList<IncomingProtocolBean.IncomingProtocolModel>()
    for (index in protocols.indices) {
      val item = IncomingProtocolBean.IncomingProtocolModel()
      item.userId = kv.decodeString("USER_ID", "")
      item.content = protocols[index].link
      item.title = protocols[index].name
      item.type = protocols[index].agreeType.toString()
      item.productId = productId
      agreements.add(item)
    }
    requestModel.voList = agreements
    HttpClient.postString()
        .url("https://www.loan-platform.example/api/user/App/add/userAgreement")
        .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
        .content(Gson().toJson(requestModel))
        .mediaType(MediaTypes.parse("application/json; charset=utf-8"))
        .build().execute(IncomingProtocolCallback())
  }

  /**
   * Span for one agreement title. A tap logs the URL, records EventFrom and opens LinkAty with the
   * link, keeping this screen underneath.
   */
  inner class AgreementSpan(val url: String?) : ClickableSpan() {
    override fun onClick(widget: View) {
      EventTracker.track(
          this@DetailsAty, kv, 1, "产品详情页", 2, "e_o_plat", "e_agrt", "url",
          url, "plat_name", productId
      )
      kv.encode("EventFrom", "产品详情页")
      // 点击协议时启动新页面
      val intent = Intent(this@DetailsAty, LinkAty::class.java)
      intent.putExtra("url", url)
      intent.putExtra("myFrom", "DetailsAty")
      startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
      super.updateDrawState(ds)
      // Overrides the link color and underline that ClickableSpan's default drawing applies after
      // super.
      ds.color = Color.parseColor("#0335AD") // 设置协议文字颜色
      ds.isUnderlineText = false // 移除下划线
    }
  }

  // 两次点击间隔小于 800 毫秒视为重复点击
  private val isFastClick: Boolean
    get() {
      // Because every read overwrites lastClickTime, steady tapping keeps getting blocked. For
      // example, taps at T, T+500 and T+1100 pass once, then are blocked twice, since each gap
      // (500, 600) is under 800.
      val time = System.currentTimeMillis()
      val timeDuration = time - lastClickTime
      val isClick = timeDuration < 800
      lastClickTime = time
      return isClick
    }

  /**
   * Cancelling stops the endlessly repeating spin so it does not keep running after the screen is
   * gone.
   */
  public override fun onDestroy() {
    super.onDestroy()
    if (rotationAnimator != null) {
      rotationAnimator!!.cancel()
      rotationAnimator = null
    }
  }
}
