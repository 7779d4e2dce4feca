/*
 * Lists the signed-in user's agreements and opens a chosen one in LinkAty, with the user's details
 * appended to its link. On start the activity fetches the user profile. Only a status 1 reply
 * stores it in userBean and then requests the agreement list, so userBean is set before any row
 * exists to tap. The agreement request sends the "where" extra as platId unless it equals
 * "MineFragment". Reply items are copied into the shared protocols list and shown through the
 * inner ProtocolAdapter, whose click handler builds the target URL from stored TOKEN and USER_ID
 * values plus profile fields.
 */
package com.weldatix.sz.app.activities.mine

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.weldatix.sz.app.R
import com.weldatix.sz.app.activities.LinkAty
import com.weldatix.sz.app.activities.LoginAty
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.PersonalAgreementsBean
import com.weldatix.sz.app.beans.ProtocolsBean
import com.weldatix.sz.app.beans.QueryUserInfoBean
import com.weldatix.sz.app.beans.UserInfoBean
import org.json.JSONObject
import unnamed.AccountManager
import unnamed.ActivityUserAgreementBinding
import unnamed.AppHelper
import unnamed.GsonHolder
import unnamed.HttpCall
import unnamed.HttpCallback
import unnamed.HttpClient
import unnamed.ItemProtocolBinding
import unnamed.Logger
import unnamed.TipDialog

class UserAgreementAty : BaseAty() {

    private lateinit var binding: ActivityUserAgreementBinding

    /**
     * Set from the "where" extra in initData. getStringExtra can return null, and null does not
     * equal "MineFragment", so requestAgreements then takes the platId branch.
     */
    private var whereFrom: String? = ""

    /**
     * Assigned only in the status 1 branch of queryUserInfo. openLink reads it, which is safe only
     * because the adapter is created after that assignment.
     */
    private lateinit var userBean: UserInfoBean

    override fun initData() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true).statusBarColor(R.color.white)
            .statusBarDarkFont(true).navigationBarColor(R.color.black33).init()
        // Without an intent, whereFrom keeps its empty-string default, which also leads to the
        // platId branch.
        if (null != intent) {
            whereFrom = intent.getStringExtra("where")
        }
        // 获取用户信息
        queryUserInfo()
    }

    override fun createContentView(): View {
        binding = ActivityUserAgreementBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        binding.llBack.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_back -> {
                finish()
            }
        }
    }

    /**
     * Entries are only ever appended, never removed. The adapter holds this same list instance
     * rather than a copy.
     */
    private val protocols: ArrayList<ProtocolsBean> = ArrayList<ProtocolsBean>()


    /**
     * Fetches the profile with the stored TOKEN as a Bearer header. The reply status picks one of
     * three paths: continue to the agreement list, force a re-login, or show the server message.
     */
    private fun queryUserInfo() {
        // When warnIfProxy returns true, no request is made, so neither the profile nor the
        // agreement list is loaded.
        if (AppHelper.warnIfProxy(this)) return
        val url: String = "https://www.service.example/api/user/selectUserInfo"
        HttpClient.get().url(url)
            .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
            .build().execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, exception: Exception?, id: Int) {
                    Logger.tag("queryUserInfoError").e(exception.toString())
                }

                override fun onResponse(rtData: String?, id: Int) {
                    Logger.log(Log.DEBUG, rtData)
                    val result: QueryUserInfoBean =
                        GsonHolder.gson().fromJson(rtData, QueryUserInfoBean::class.java)
                    // Status 1 means logged in; 11, 12 and 13 are handled as an expired login; any
                    // other status shows msg. For example, status 12 clears the login and restarts
                    // at LoginAty.
                    if (result.status == 1) {
                        //已登录
                        userBean = result.data!!
                        // 获取协议列表
                        requestAgreements()
                    } else if(result.status == 11|| result.status == 12 || result.status == 13){
                        //过期
                        val tips = TipDialog(this@UserAgreementAty)
                        tips.show("\u767b\u5f55\u4fe1\u606f\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55", -1)
                        tips.cancel()
                        // Stored login data in kv is cleared before navigating, so LoginAty starts
                        // without the old TOKEN.
                        AccountManager.clearLogin(kv)
                        //跳转到登录页，清空之前的其它 Activity
                        val intent = Intent(
                            this@UserAgreementAty,
                            LoginAty::class.java
                        )
                        // FLAG_ACTIVITY_CLEAR_TASK only has an effect together with
                        // FLAG_ACTIVITY_NEW_TASK. Together they make LoginAty the only activity in
                        // a fresh task, so Back cannot return here.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    } else {
                        //错误
                        val tips = TipDialog(this@UserAgreementAty)
                        // A null msg shows no dialog text at all.
                        result.msg?.let { tips.show(it, -1) }
                        tips.cancel()
                    }
                }
            })
    }

    /**
     * 获取用户协议列表
     */
    private fun requestAgreements() {
        // Same proxy guard as queryUserInfo. When it trips, the RecyclerView never gets an
        // adapter.
        if (AppHelper.warnIfProxy(this)) return
        // Both branches call the same endpoint and parse the same bean. They differ only in
        // whether a "data" parameter carrying platId is added.
        if (whereFrom == "MineFragment") { //不传platId
            val url: String =
                "https://www.service.example/api/user/getUserAgreementListByOCR"
            HttpClient.get().url(url)
                .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
                .build().execute(object : HttpCallback() {
                    override fun onError(
                        call: HttpCall?,
                        exception: Exception?,
                        id: Int
                    ) {
                        Logger.tag("personalAccountAgreementError")
                            .e(exception.toString())
                    }

                    override fun onResponse(rtData: String?, id: Int) {
                        Logger.log(Log.DEBUG, rtData)
                        val result: PersonalAgreementsBean = GsonHolder.gson().fromJson(
                            rtData,
                            PersonalAgreementsBean::class.java
                        )
                        if (result.status == 1) {
                            // A null or empty userAgreement still reaches the adapter setup below,
                            // so the screen shows an empty list instead of an error.
                            if (result.data?.userAgreement != null) {
                                val agreementList: ArrayList<PersonalAgreementsBean.Agreements> =
                                    result.data?.userAgreement!!
                                if (agreementList.size > 0) {
                                    // Each agreement's content becomes the row link and its title
                                    // the row text. For example, two agreements produce two rows,
                                    // in reply order.
                                    for (i in agreementList.indices) {

                                        val protocolsBean =ProtocolsBean()
                                        protocolsBean.link = agreementList[i].content
                                        protocolsBean.title=agreementList[i].title
                                        protocols.add(protocolsBean)
                                    }
                                }
                            }
                            // The layout manager and adapter are set inside the response callback,
                            // so nothing is shown until a status 1 reply arrives.
                            binding.recyclerView.layoutManager = LinearLayoutManager(
                                this@UserAgreementAty
                            )
                            binding.recyclerView.adapter = ProtocolAdapter(
                                this@UserAgreementAty,
                                protocols
                            )
                        } else {
                            val tips = TipDialog(this@UserAgreementAty)
                            result.msg?.let { tips.show(it, -1) }
                            tips.cancel()
                        }
                    }
                })
        } else { //传platId
            val url: String =
                "https://www.service.example/api/user/getUserAgreementListByOCR"
            // The parameter is a JSON string. For example, whereFrom "3" sends
            // data={"platId":"3"}.
            val data = JSONObject()
            data.put("platId", whereFrom)
            HttpClient.get().url(url)
                .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
                .addParams("data", data.toString())
                .build().execute(object : HttpCallback() {
                    override fun onError(
                        call: HttpCall?,
                        exception: Exception?,
                        id: Int
                    ) {
                        Logger.tag("personalAccountAgreementError")
                            .e(exception.toString())
                    }

                    override fun onResponse(rtData: String?, id: Int) {
                        Logger.log(Log.DEBUG, rtData)
                        val result: PersonalAgreementsBean = GsonHolder.gson().fromJson(
                            rtData,
                            PersonalAgreementsBean::class.java
                        )
                        // Same status handling and list copying as the MineFragment branch.
                        if (result.status == 1) {
                            if (result.data?.userAgreement != null) {
                                val agreementList: ArrayList<PersonalAgreementsBean.Agreements> =
                                    result.data?.userAgreement!!
                                if (agreementList.size > 0) {
                                    for (i in agreementList.indices) {

                                        val protocolsBean =ProtocolsBean()
                                        protocolsBean.link = agreementList[i].content
                                        protocolsBean.title=agreementList[i].title
                                        protocols.add(protocolsBean)
                                    }
                                }
                            }
                            binding.recyclerView.layoutManager = LinearLayoutManager(
                                this@UserAgreementAty
                            )
                            binding.recyclerView.adapter = ProtocolAdapter(
                                this@UserAgreementAty,
                                protocols
                            )
                        } else {
                            val tips = TipDialog(this@UserAgreementAty)
                            result.msg?.let { tips.show(it, -1) }
                            tips.cancel()
                        }
                    }
                })
        }
    }

    /**
     * Declared inner so that openLink can use the outer activity's kv, userBean and startActivity.
     */
    inner class ProtocolAdapter(
        private val context: Context,
        private val items: ArrayList<ProtocolsBean>
    ) :
        RecyclerView.Adapter<ProtocolAdapter.ProtocolViewHolder>() {

        /**
         * attachToRoot is false because the RecyclerView attaches the item view itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, i: Int): ProtocolViewHolder {
            val re = ItemProtocolBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
            return ProtocolViewHolder(re)
        }

        override fun onBindViewHolder(holder: ProtocolViewHolder, i: Int) {
            val model: ProtocolsBean = items[i]
            holder.titleView.text = model.title
            // The listener is replaced on every bind, so a recycled holder always opens the model
            // for its current position.
            holder.titleView.setOnClickListener { v: View? -> openLink(model) }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        inner class ProtocolViewHolder(itemBinding: ItemProtocolBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            val titleView: TextView = itemBinding.protocol
        }

        // 链接后拼接用户信息参数，已带参数时用 & 连接
        private fun openLink(model: ProtocolsBean) {
            val url: String
            // The check matches a "?" anywhere in the link, including inside a fragment.
            if (model.link!!.contains("?")) {
                url = model.link + "&u=" + Uri.encode(kv.decodeString(
                    "USER_ID",
                    ""
                )) + "&token=" + Uri.encode(kv.decodeString(
                    "TOKEN",
                    ""
                )) + "&name=" + Uri.encode(userBean.cnName) + "&idNumber=" + Uri.encode(userBean.idNumberFull) + "&mobilePhone=" + Uri.encode(userBean.mobilePhone) + "&userId=" + Uri.encode(userBean.id) + "&date=" + AppHelper.formatDate(
                    System.currentTimeMillis(),
                    "yyyy-MM-dd"
                )
            } else {
                url = model.link + "?u=" + Uri.encode(kv.decodeString(
                    "USER_ID",
                    ""
                )) + "&token=" + Uri.encode(kv.decodeString(
                    "TOKEN",
                    ""
                )) + "&name=" + Uri.encode(userBean.cnName) + "&idNumber=" + Uri.encode(userBean.idNumberFull) + "&mobilePhone=" + Uri.encode(userBean.mobilePhone) + "&userId=" + Uri.encode(userBean.id) + "&date=" + AppHelper.formatDate(
                    System.currentTimeMillis(),
                    "yyyy-MM-dd"
                )
            }
            // LinkAty receives the built URL together with a "myFrom" marker naming this screen.
            val intent = Intent(this@UserAgreementAty, LinkAty::class.java)
            intent.putExtra("url", url)
            intent.putExtra("myFrom", "UserAgreementAty")
            startActivity(intent)
        }
    }
}
