/*
 * Shows an accordion list of agreement links for the platforms the caller selected, then returns
 * result code 600 when the user agrees. initData reads the selected platform ids and two JSON
 * arrays from the intent, then starts a chain of calls: queryUserInfo stores the user's name and
 * ID number, and only then loadRenderPage fetches the agreement templates. buildAgreementList
 * merges the templates with the per-platform data into groupedAgreements. groupedAgreements is the
 * list that AgreementGroupAdapter renders, with a nested AgreementVoAdapter for each expanded
 * group. Every row opens LinkAty with the assembled URL, and isDoubleClick throttles taps across
 * the whole screen.
 */
package com.weldatix.sz.app.activities.incomings

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.weldatix.sz.app.R
import com.weldatix.sz.app.activities.LinkAty
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.BaseBean
import com.weldatix.sz.app.beans.PullListOfProductsBean
import com.weldatix.sz.app.beans.PullListOfProductsBean.AgreementModel
import com.weldatix.sz.app.beans.PullListOfProductsBean.AgreementVo
import com.weldatix.sz.app.beans.PullListOfProductsBean.DetailsModel
import com.weldatix.sz.app.beans.PushMoreRenderBean
import com.weldatix.sz.app.beans.QueryUserInfoBean
import com.weldatix.sz.app.views.MyRecyclerView
import com.weldatix.sz.app.vos.PullListOfProductsVo
import org.json.JSONObject
import unnamed.AgreementGroupItemBinding
import unnamed.AgreementVoItemBinding
import unnamed.AppHelper
import unnamed.CipherUtils
import unnamed.GsonHolder
import unnamed.HttpCall
import unnamed.HttpCallback
import unnamed.HttpClient
import unnamed.Logger
import unnamed.MediaTypes
import unnamed.PushMoreAgreementBinding
import unnamed.TipDialog

/**
 * Both adapters are inner classes, so they read groupedAgreements and call isDoubleClick and
 * startActivity on this activity directly.
 */
class PushMoreAgreementAty : BaseAty() {

    /**
     * Assigned in createContentView; everything else touches it afterwards, so it must be inflated
     * before initData runs.
     */
    private lateinit var binding: PushMoreAgreementBinding
    /**
     * Holds the spinning loading icon animation so onDestroy can stop its infinite repeat.
     */
    private var animator: ObjectAnimator? = null
    /**
     * Shared by every guarded click (agree button and both kinds of link rows), so a tap on one
     * blocks a tap on another within the window.
     */
    private var lastClickTime: Long = 0
    /**
     * Raw intent extras "jsonArray1" and "jsonArray2"; they are parsed into detailsList and
     * agreementList only after the render config loads.
     */
    private var detailsJson: String? = ""
    private var agreementJson: String? = ""
    /**
     * Comma-separated platform ids from the intent, split into selectedPlatformIds in initData.
     */
    private var myPlatformId: String? = ""
    /**
     * One agreement group is built per entry here, in this order, duplicates included.
     */
    private val selectedPlatformIds = ArrayList<String>()
    /**
     * Template agreements with agreeType 6; each is copied into every matching platform group with
     * company fields added to its link.
     */
    private val fixedAgreements = ArrayList<AgreementModel>()
    /**
     * Backing list of AgreementGroupAdapter: first the flat non-6 template rows added in
     * loadRenderPage, then the platform groups appended by buildAgreementList.
     */
    private val groupedAgreements = ArrayList<AgreementModel>()
    /**
     * detailsList supplies titles and company data for each platform; agreementList supplies
     * platform-specific agreements keyed by platformId.
     */
    private var detailsList = ArrayList<DetailsModel>()
    private var agreementList = ArrayList<AgreementModel>()
    /**
     * Filled by queryUserInfo before loadRenderPage runs, so the links built later can carry them
     * as query values.
     */
    private var userName: String? = ""
    private var idNumber: String? = ""

    /**
     * Builds the platform groups in three passes and appends them to groupedAgreements, then
     * attaches a fresh group adapter. First it creates one empty group per selected id, then it
     * copies matching entries from agreementList, and last it adds a copy of each fixed template
     * per matching detail. Calling it again appends another full set of groups rather than
     * replacing the earlier ones.
     */
    private fun buildAgreementList() {
        Logger.log(Log.DEBUG, Gson().toJson(selectedPlatformIds))
        // Pass one: one group per selected id, titled from the first matching detail entry.
        val newAgreementList = ArrayList<AgreementModel>()
        if (agreementList.size > 0) {
            for (i in selectedPlatformIds.indices) {
                if (agreementList.size > 0) {
                    // In both branches the group's platformId ends up equal to the selected id, so
                    // the groups mirror selectedPlatformIds one-to-one.
                    if (selectedPlatformIds[i] == agreementList[0].platformId) {
                        val newAgreement = AgreementModel()
                        newAgreement.platformId = agreementList[0].platformId
                        // A detail with an empty id is matched through fatherId, otherwise through
                        // id. The first match sets the title to the detail's name plus a fixed
                        // suffix; with no match the title stays unset.
                        for (m in detailsList.indices) {
                            if (detailsList[m].id.isNullOrEmpty()) {
                                if (agreementList[0].platformId == detailsList[m].fatherId) {
                                    newAgreement.title = detailsList[m].name + "相关协议"
                                    break
                                }
                            } else {
                                if (agreementList[0].platformId == detailsList[m].id) {
                                    newAgreement.title = detailsList[m].name + "相关协议"
                                    break
                                }
                            }
                        }
                        // Starts empty so the later passes can append; a group that stays empty is
                        // rendered as a plain link row by the adapter.
                        newAgreement.agreementVoList = ArrayList()
                        newAgreementList.add(newAgreement)
                    } else {
                        val newAgreement = AgreementModel()
                        newAgreement.platformId = selectedPlatformIds[i]
                        for (m in detailsList.indices) {
                            if (detailsList[m].id.isNullOrEmpty()) {
                                if (selectedPlatformIds[i] == detailsList[m].fatherId) {
                                    newAgreement.title = detailsList[m].name + "相关协议"
                                    break
                                }
                            } else {
                                if (selectedPlatformIds[i] == detailsList[m].id) {
                                    newAgreement.title = detailsList[m].name + "相关协议"
                                    break
                                }
                            }
                        }
                        newAgreement.agreementVoList = ArrayList()
                        newAgreementList.add(newAgreement)
                    }
                }
            }
        } else {
            for (i in selectedPlatformIds.indices) {
                val newAgreement = AgreementModel()
                newAgreement.platformId = selectedPlatformIds[i]
                for (m in detailsList.indices) {
                    if (detailsList[m].id.isNullOrEmpty()) {
                        if (selectedPlatformIds[i] == detailsList[m].fatherId) {
                            newAgreement.title = detailsList[m].name + "相关协议"
                            break
                        }
                    } else {
                        if (selectedPlatformIds[i] == detailsList[m].id) {
                            newAgreement.title = detailsList[m].name + "相关协议"
                            break
                        }
                    }
                }
                newAgreement.agreementVoList = ArrayList()
                newAgreementList.add(newAgreement)
            }
        }
        Logger.log(Log.DEBUG, Gson().toJson(newAgreementList))
        // Pass two: each agreementList entry's vos are copied into every group with the same
        // platformId. Entries for platforms that were not selected are dropped.
        if (agreementList.size > 0) {
            for (i in agreementList.indices) {
                for (m in newAgreementList.indices) {
                    if (agreementList[i].platformId == newAgreementList[m].platformId) {
                        if (agreementList[i].agreementVoList != null && agreementList[i].agreementVoList!!.size > 0) {
                            for (n in agreementList[i].agreementVoList!!.indices) {
                                // Fresh AgreementVo objects are built field by field, so group
                                // contents do not share instances with agreementList.
                                val vo = AgreementVo()
                                vo.platformId = agreementList[i].agreementVoList!![n].platformId
                                vo.agreeType = agreementList[i].agreementVoList!![n].agreeType
                                vo.title = agreementList[i].agreementVoList!![n].title
                                vo.link = agreementList[i].agreementVoList!![n].link
                                newAgreementList[m].agreementVoList?.add(vo)
                            }
                        }
                    }
                }
            }
        }
        Logger.log(Log.DEBUG, Gson().toJson(newAgreementList))
        // Pass three: for every group, every fixed template and every detail matching that group,
        // one vo is added. There is no break, so two matching details give two copies of each
        // template.
        if (fixedAgreements.size > 0) {
            for (i in newAgreementList.indices) {
                for (m in fixedAgreements.indices) {
                    for (n in detailsList.indices) {
                        if (detailsList[n].id.isNullOrEmpty()) {
                            if (newAgreementList[i].platformId == detailsList[n].fatherId) {
                                val vo = AgreementVo()
                                vo.platformId = newAgreementList[i].platformId
                                vo.agreeType = fixedAgreements[m].agreeType
                                vo.title = fixedAgreements[m].title
                                val url = fixedAgreements[m].link
                                // A link without '?' gets '?name=', and one that already has '?'
                                // gets '&name='; the user and company fields plus today's date in
                                // yyyy-MM-dd follow. applyTime and date carry the same day.
                                vo.link = "$url${if (url.toString().contains("?")) "&name=" else "?name="}$userName&userId=${
                                    kv.decodeString("USER_ID", "")
                                }&mobilePhone=${
                                    kv.decodeString("USER_MOBILE", "")
                                }&idNumber=$idNumber&company=${detailsList[n].companyName}&companyPhone=${detailsList[n].contactInfo}&companyheader=${detailsList[n].contactName}&companyAddress=${detailsList[n].companyAddress}&applyTime=${
                                    AppHelper.formatDate(
                                        System.currentTimeMillis(), "yyyy-MM-dd"
                                    )
                                }&date=${
                                    AppHelper.formatDate(
                                        System.currentTimeMillis(), "yyyy-MM-dd"
                                    )
                                }"
                                newAgreementList[i].agreementVoList?.add(vo)
                            }
                        } else {
                            if (newAgreementList[i].platformId == detailsList[n].id) {
                                val vo = AgreementVo()
                                vo.platformId = newAgreementList[i].platformId
                                vo.agreeType = fixedAgreements[m].agreeType
                                vo.title = fixedAgreements[m].title
                                val url = fixedAgreements[m].link
                                vo.link = "$url${if (url.toString().contains("?")) "&name=" else "?name="}$userName&userId=${
                                    kv.decodeString("USER_ID", "")
                                }&mobilePhone=${
                                    kv.decodeString("USER_MOBILE", "")
                                }&idNumber=$idNumber&company=${detailsList[n].companyName}&companyPhone=${detailsList[n].contactInfo}&companyheader=${detailsList[n].contactName}&companyAddress=${detailsList[n].companyAddress}&applyTime=${
                                    AppHelper.formatDate(
                                        System.currentTimeMillis(), "yyyy-MM-dd"
                                    )
                                }&date=${
                                    AppHelper.formatDate(
                                        System.currentTimeMillis(), "yyyy-MM-dd"
                                    )
                                }"
                                newAgreementList[i].agreementVoList?.add(vo)
                            }
                        }
                    }
                }
            }
        }
        Logger.log(Log.DEBUG, Gson().toJson(newAgreementList))
        // Appended after the flat rows that loadRenderPage already put into groupedAgreements.
        groupedAgreements.addAll(newAgreementList)
        // A new layout manager and adapter are set on every call, so the list is rebound from the
        // whole of groupedAgreements.
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val agreementGroupAdapter = AgreementGroupAdapter(this)
        binding.recyclerView.adapter = agreementGroupAdapter
    }

    /**
     * Renders groupedAgreements either as plain link rows or as expandable groups, with at most
     * one group expanded at a time.
     */
    inner class AgreementGroupAdapter(private val context: Context) :
        RecyclerView.Adapter<AgreementGroupAdapter.GroupViewHolder>() {

        /**
         * Adapter position of the expanded group, or -1 when all groups are collapsed.
         */
        private var selectedPosition = -1

        inner class GroupViewHolder(itemView: AgreementGroupItemBinding) :
            RecyclerView.ViewHolder(itemView.root) {
            private val all = itemView.all
            private val name = itemView.name
            private val arrow = itemView.arrow
            private val recycler = itemView.rv
            private val line = itemView.line

            fun allLayout(): LinearLayout = all
            fun nameView(): TextView = name
            fun arrowView(): ImageView = arrow
            fun recyclerView(): MyRecyclerView = recycler
            fun lineView(): ImageView = line
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
            return GroupViewHolder(
                AgreementGroupItemBinding.inflate(LayoutInflater.from(context), parent, false)
            )
        }

        override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
            val model = groupedAgreements[position]
            // No vos means a plain link row: a right arrow, the nested list hidden, and a tap
            // opening the model's own link. Groups from buildAgreementList never set that link
            // field.
            if (model.agreementVoList == null || model.agreementVoList!!.size <= 0) {
                holder.nameView().text = model.title
                holder.arrowView().setImageResource(R.mipmap.iv_arrow_black_right)
                holder.recyclerView().visibility = View.GONE
                holder.allLayout().setOnClickListener {
                    // The shared 800 ms throttle keeps a rapid double tap from starting LinkAty
                    // twice.
                    if (isDoubleClick()) return@setOnClickListener
                    // 打开连接
                    val intent = Intent(this@PushMoreAgreementAty, LinkAty::class.java)
                    intent.putExtra("url", model.link)
                    intent.putExtra("myFrom", "PushMoreAgreementAty")
                    startActivity(intent)
                }
            } else {
                // 展示当前类别的协议
                holder.nameView().text = model.title + "(${model.agreementVoList!!.size})"
                // The title shows the vo count, e.g. three vos give "title(3)". Only the selected
                // position expands, and it gets a new layout manager and AgreementVoAdapter on
                // every bind.
                if (position == selectedPosition) {
                    holder.arrowView().setImageResource(R.mipmap.iv_arrow_black_down)
                    holder.recyclerView().visibility = View.VISIBLE
                    holder.recyclerView().layoutManager =
                        LinearLayoutManager(this@PushMoreAgreementAty)
                    holder.recyclerView().adapter =
                        AgreementVoAdapter(this@PushMoreAgreementAty, model.agreementVoList!!)
                } else {
                    // Both branches set the arrow and visibility, so a recycled holder that was
                    // expanded does not keep its open state.
                    holder.arrowView().setImageResource(R.mipmap.iv_arrow_black_right)
                    holder.recyclerView().visibility = View.GONE
                }
                holder.allLayout().setOnClickListener {
                    // adapterPosition is read at click time because the bound position can be
                    // stale after changes. Tapping the open group collapses it; tapping another
                    // one rebinds the old group closed and the new one open.
                    if (selectedPosition == holder.adapterPosition) {
                        selectedPosition = -1
                        notifyItemChanged(holder.adapterPosition)
                    } else {
                        // Notifies the previous selection first so it redraws collapsed before
                        // selectedPosition moves.
                        notifyItemChanged(selectedPosition)
                        selectedPosition = holder.adapterPosition
                        notifyItemChanged(selectedPosition)
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return groupedAgreements.size
        }
    }

    /**
     * Lists the vos of one expanded group; the list instance is the group's own agreementVoList.
     */
    inner class AgreementVoAdapter(
        private val context: Context, private val list: ArrayList<AgreementVo>
    ) : RecyclerView.Adapter<AgreementVoAdapter.AgreementVoViewHolder>() {

        inner class AgreementVoViewHolder(itemView: AgreementVoItemBinding) :
            RecyclerView.ViewHolder(itemView.root) {
            private val all = itemView.all
            private val name = itemView.name
            private val line = itemView.line

            fun allLayout(): LinearLayout = all
            fun nameView(): TextView = name
            fun lineView(): ImageView = line
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgreementVoViewHolder {
            return AgreementVoViewHolder(
                AgreementVoItemBinding.inflate(LayoutInflater.from(context), parent, false)
            )
        }

        override fun onBindViewHolder(holder: AgreementVoViewHolder, position: Int) {
            val vo = list[position]
            holder.nameView().text = vo.title
            // Hides the divider under the last row only.
            holder.lineView().visibility =
                if (position == list.size - 1) View.GONE else View.VISIBLE
            // Opens the vo's assembled link in LinkAty, tagged with this screen as its source, and
            // uses the shared throttle.
            holder.allLayout().setOnClickListener {
                if (isDoubleClick()) return@setOnClickListener
                // 打开连接
                val intent = Intent(this@PushMoreAgreementAty, LinkAty::class.java)
                intent.putExtra("url", vo.link)
                intent.putExtra("myFrom", "PushMoreAgreementAty")
                startActivity(intent)
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }
    }

    /**
     * Reports whether this call comes within 800 ms of the previous one. lastClickTime is updated
     * even when the call is rejected, so a steady stream of taps keeps being rejected.
     */
    private fun isDoubleClick(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        // Example: taps at 0, 500 and 1200 ms give false, true, true, because the third tap is
        // only 700 ms after the second.
        val result: Boolean = (currentTimeMillis - lastClickTime < 800)
        lastClickTime = currentTimeMillis
        return result
    }

    /**
     * First step of the loading chain. It fetches the user profile with the stored bearer token
     * and, on status 1, continues to loadRenderPage; on error or any other status it hides the
     * spinner and stops.
     */
    private fun queryUserInfo() {
        if (AppHelper.warnIfProxy(this)) return
        binding.loadingView.visibility = View.VISIBLE
        HttpClient.post().url("https://api.service.example/api/user/selectUserInfo")
            .addHeader("Authorization", "Bearer ${kv.decodeString("TOKEN", "")}").build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("queryUserInfoError").e(e.toString())
                    binding.loadingView.visibility = View.GONE
                }

                override fun onResponse(result: String, id: Int) {
                    Logger.log(Log.DEBUG, result)
                    val resultBean = GsonHolder.gson().fromJson(result, QueryUserInfoBean::class.java)
                    // Name and full ID number are stored before loadRenderPage, because the links
                    // built there read them.
                    if (resultBean.status == 1) {
                        userName = resultBean.data?.cnName
                        idNumber = resultBean.data?.idNumberFull
                        loadRenderPage()
                    } else {
                        binding.loadingView.visibility = View.GONE
                        val tipDialog = TipDialog(this@PushMoreAgreementAty)
                        // The dialog is shown only when the response carries a message.
                        resultBean.msg?.run { tipDialog.show(this, -1) }
                        tipDialog.cancel()
                    }
                }
            })
    }

    /**
     * Fetches the page config for module "normalProductList". The request payload is encrypted
     * with a key derived from ENCRYPT_KEY. The response data is decrypted with a secret derived
     * from DECRYPT_KEY.
     */
    private fun loadRenderPage() {
        // If AppHelper.warnIfProxy returns true, nothing is sent and the spinner stays as it is.
        if (AppHelper.warnIfProxy(this)) return
        val jsonObject = JSONObject()
        jsonObject.put("client", "android")
        jsonObject.put("source", "1")
        jsonObject.put("userId", kv.decodeString("USER_ID", ""))
        jsonObject.put("channelId", kv.decodeString("USER_CHANNEL", ""))
        // Unlike queryUserInfo, this request sends no Authorization header; the user and channel
        // travel inside the encrypted payload.
        jsonObject.put("moduleKey", "normalProductList") // 常规产品页
        // Removes every backslash from the serialized JSON before encrypting, including the ones
        // org.json writes before '/'.
        val encryptData = CipherUtils.encrypt(jsonObject.toString().replace("\\", ""),
            CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY))
        HttpClient.post().url("https://api.service.example/api/user/engine/selectModuleConfig")
            .addParams("data", encryptData).build().execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("renderPageError").e(e.toString())
                    binding.loadingView.visibility = View.GONE
                }

                override fun onResponse(result: String, id: Int) {
                    Logger.log(Log.DEBUG, result)
                    val resultBean = GsonHolder.gson().fromJson(result, BaseBean::class.java)
                    if (resultBean.status == 1) {
                        val decryptData = CipherUtils.decrypt(
                            resultBean.data, CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY)
                        )
                        Logger.log(Log.DEBUG, decryptData)
                        val renderBean = GsonHolder.gson().fromJson(decryptData, PushMoreRenderBean::class.java)
                        // Only components keyed "platformAgreement" are read; their attributes
                        // become AgreementModel templates.
                        if (renderBean.components != null && renderBean.components!!.size > 0) {
                            for (i in renderBean.components!!.indices) {
                                if (renderBean.components!![i].componentKey == "platformAgreement") {
                                    if (renderBean.components!![i].componentAttributes != null && renderBean.components!![i].componentAttributes!!.size > 0) {
                                        for (m in renderBean.components!![i].componentAttributes!!.indices) {
                                            val agreement = AgreementModel()
                                            agreement.title =
                                                renderBean.components!![i].componentAttributes!![m].title
                                            agreement.agreeType =
                                                renderBean.components!![i].componentAttributes!![m].agreeType
                                            // Type 6 templates keep their raw link and are applied
                                            // per platform later; every other type becomes a flat
                                            // row at once, with user fields and today's date in
                                            // its link but no company data.
                                            if (renderBean.components!![i].componentAttributes!![m].agreeType == 6) {
                                                // 固定的协议进行分组
                                                agreement.link =
                                                    renderBean.components!![i].componentAttributes!![m].link
                                                fixedAgreements.add(agreement)
                                            } else {
                                                val url =
                                                    renderBean.components!![i].componentAttributes!![m].link
                                                agreement.link = "$url${if (url.toString().contains("?")) "&name=" else "?name="}$userName&userId=${
                                                    kv.decodeString("USER_ID", "")
                                                }&mobilePhone=${
                                                    kv.decodeString("USER_MOBILE", "")
                                                }&idNumber=$idNumber&date=${
                                                    AppHelper.formatDate(
                                                        System.currentTimeMillis(), "yyyy-MM-dd"
                                                    )
                                                }"
                                                groupedAgreements.add(agreement)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The spinner is hidden on success before parsing. If parsing the intent
                        // JSON throws, the exception is only printed and buildAgreementList is
                        // skipped, so no adapter is attached.
                        try {
                            binding.loadingView.visibility = View.GONE
                            // TypeToken keeps the generic element type so Gson builds DetailsModel
                            // and AgreementModel items, not plain maps.
                            val type = object : TypeToken<java.util.ArrayList<DetailsModel>>() {}.type
                            detailsList = Gson().fromJson(detailsJson, type)
                            val type2 =
                                object : TypeToken<java.util.ArrayList<AgreementModel>>() {}.type
                            agreementList = Gson().fromJson(agreementJson, type2)
                            Logger.log(Log.DEBUG, Gson().toJson(detailsList))
                            Logger.log(Log.DEBUG, Gson().toJson(agreementList))
                            buildAgreementList()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        binding.loadingView.visibility = View.GONE
                        val tipDialog = TipDialog(this@PushMoreAgreementAty)
                        resultBean.msg?.run { tipDialog.show(this, -1) }
                        tipDialog.cancel()
                    }
                }
            })
    }

    /**
     * Posts a JSON body for the given template id. On status 1 it replaces detailsList and
     * agreementList with the returned lists and rebuilds the groups; any other status only hides
     * the spinner.
     */
    fun loadPlatformList(id: Int?) {
        if (AppHelper.warnIfProxy(this)) return
        val vo = PullListOfProductsVo()
        vo.appType = 2
        vo.flagType = 0
        vo.displayType = "1,2,5,8,50"
        vo.client = "android"
        vo.templateId = id
        HttpClient.postString().url("https://api.service.example/api/user/multiPush/platformList")
            .addHeader("Authorization", "Bearer ${kv.decodeString("TOKEN", "")}")
            .content(Gson().toJson(vo))
            .mediaType(MediaTypes.parse("application/json; charset=utf-8")).build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("pullListOfProductsError").e(e.toString())
                    binding.loadingView.visibility = View.GONE
                }

                override fun onResponse(result: String, id: Int) {
                    Logger.log(Log.DEBUG, result)
                    binding.loadingView.visibility = View.GONE
                    val resultBean = GsonHolder.gson().fromJson(result, PullListOfProductsBean::class.java)
                    if (resultBean.status == 1) { // 成功
                        // An empty or missing list keeps the previous contents rather than
                        // clearing them.
                        if (resultBean.data?.matchList != null && resultBean.data?.matchList!!.size > 0) {
                            detailsList = resultBean.data?.matchList!!
                        }
                        if (resultBean.data?.agreementList != null && resultBean.data?.agreementList!!.size > 0) {
                            agreementList = resultBean.data?.agreementList!!
                        }
                        // buildAgreementList appends, so the groups from this response are added
                        // after any already shown.
                        buildAgreementList()
                    }
                }
            })
    }

    override fun initData() {
        // White status bar with dark icons, and the layout is fitted below the system bars.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).navigationBarColor(R.color.black33).init()
        // A single target value animates from the current rotation to 360 degrees. Each one-second
        // turn repeats forever and slows near its end, until onDestroy cancels it.
        val rotateAnimator =
            ObjectAnimator.ofFloat(binding.loadingIcon, "rotation", 360f)
        rotateAnimator.duration = 1000
        rotateAnimator.repeatCount = ValueAnimator.INFINITE
        rotateAnimator.interpolator = DecelerateInterpolator()
        rotateAnimator.start()
        animator = rotateAnimator
        // The extras may be absent; then the JSON fields become null, and the parsing in
        // loadRenderPage fails into its catch block.
        if (intent !== null) {
            detailsJson = intent.getStringExtra("jsonArray1")
            agreementJson = intent.getStringExtra("jsonArray2")
            myPlatformId = intent.getStringExtra("myPlatformId")
        }
        if (!myPlatformId.isNullOrEmpty()) {
            // "a,b" gives the ids a and b; an empty segment such as in "a,,b" is kept as an empty
            // id.
            val array = myPlatformId?.split(",")
            if (array != null && array.isNotEmpty()) {
                for (i in array.indices) {
                    selectedPlatformIds.add(array[i])
                }
            }
        }
        // Starts the network chain: queryUserInfo, then loadRenderPage, then buildAgreementList.
        queryUserInfo()
    }

    override fun createContentView(): View {
        // Must run before initData, which reads binding.loadingIcon.
        binding = PushMoreAgreementBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        // The activity itself handles both clicks in onClick.
        binding.backButton.setOnClickListener(this)
        binding.agreeButton.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Branches on R.id.ll_back and R.id.tv_agree, so the two wired buttons only react if their
        // view ids are these.
        when (v?.id) {
            R.id.ll_back -> {
                // Back sets no result, so the caller receives the default cancelled result.
                finish()
            }

            R.id.tv_agree -> {
                if (isDoubleClick()) return
                // Result code 600 tells the caller that the user agreed; the throttle keeps a
                // double tap from acting twice.
                setResult(600)
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The animator repeats forever, so it is cancelled here to stop it after the screen is
        // gone.
        animator?.cancel()
        animator = null
    }

}
