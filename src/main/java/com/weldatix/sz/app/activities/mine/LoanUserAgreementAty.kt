/*
 * Shows the signed-in user's agreement documents and opens one in a web screen when its row is
 * tapped. Startup runs two requests in a fixed chain. The user-info request must succeed first and
 * store userBean, and only then is the module-config request sent. Its encrypted reply is
 * decrypted and searched for protocol titles and links. Those entries fill protocols, which the
 * inner adapter displays. Tapping a row builds a URL from the entry's link plus stored and user
 * fields, and because the adapter is only attached after userBean is set, a tap never reads it
 * before it is initialised.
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
import com.weldatix.sz.app.R
import com.weldatix.sz.app.activities.LinkAty
import com.weldatix.sz.app.activities.LoginAty
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.BaseBean
import com.weldatix.sz.app.beans.PersonalCenterRenderBean
import com.weldatix.sz.app.beans.ProtocolsBean
import com.weldatix.sz.app.beans.QueryUserInfoBean
import com.weldatix.sz.app.beans.UserInfoBean
import org.json.JSONObject
import unnamed.ActivityLoanUserAgreementBinding
import unnamed.AppHelper
import unnamed.HttpCall
import unnamed.CipherUtils
import unnamed.GsonHolder
import unnamed.HttpClient
import unnamed.ItemProtocolBinding
import unnamed.Logger
import unnamed.AccountManager
import unnamed.HttpCallback
import unnamed.TipDialog

/**
 * 借款用户协议
 */
class LoanUserAgreementAty : BaseAty() {
    /**
     * Assigned in createContentView; every later member reads it, so that method must run before
     * anything else touches the views.
     */
    private lateinit var binding: ActivityLoanUserAgreementBinding

    /**
     * 协议列表
     */
    private val protocols: ArrayList<ProtocolsBean> = arrayListOf()

    /**
     * 用户信息
     */
    private lateinit var userBean: UserInfoBean

    override fun createContentView(): View {
        binding = ActivityLoanUserAgreementBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        binding.llBack.setOnClickListener(this)
    }

    /**
     * Ends by starting the request chain; the list stays empty until both requests succeed.
     */
    override fun initData() {
        // 沉浸式状态栏
        com.gyf.immersionbar.ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true)
            .navigationBarColor(R.color.black33).init()

        queryUserInfo()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.ll_back) {
            finish()
        }
    }

    /**
     * 获取用户信息接口
     */
    private fun queryUserInfo() {
        // When the helper returns true the whole chain is skipped and the screen shows no rows.
        if (AppHelper.warnIfProxy(this@LoanUserAgreementAty)) {
            return
        }

        // Sends the stored token as a bearer header; the reply is parsed as QueryUserInfoBean.
        HttpClient.get()
            .url("https://www.lending.example/api/user/selectUserInfo")
            .addHeader(
                "Authorization",
                "Bearer " + kv.decodeString("TOKEN", "")
            )
            .build()
            .execute(object : HttpCallback() {
                override fun onError(
                    call: HttpCall?,
                    e: Exception?,
                    i: Int
                ) {
                    // A failed request is only logged, so the screen stays empty with no message
                    // to the user.
                    Logger.tag("queryUserInfoError").e(e.toString())
                }

                override fun onResponse(
                    s: String?,
                    i: Int
                ) {
                    Logger.log(Log.DEBUG, s)
                    val loginBean: QueryUserInfoBean = GsonHolder.gson().fromJson(s, QueryUserInfoBean::class.java)
                    // Status 1 stores the user and moves on to the protocol request; data is
                    // asserted non-null, so a success reply without it throws here.
                    if (loginBean.status != null && loginBean.status == 1) {
                        userBean = loginBean.data!!
                        loadProtocols()
                    } else if (loginBean.status != null && (loginBean.status == 11 || loginBean.status == 12 || loginBean.status == 13)) {
                        // Statuses 11, 12 and 13 clear the saved login and open the login screen;
                        // the two flags together discard the current task, so back cannot return
                        // here.
                        val toastDialog = TipDialog(this@LoanUserAgreementAty)
                        toastDialog.show("登录信息过期，请重新登录", -1)
                        toastDialog.cancel()
                        AccountManager.clearLogin(kv)
                        val intent = Intent(this@LoanUserAgreementAty, LoginAty::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    } else {
                        // Any other status, including a missing one, shows the server message only
                        // when one is present.
                        val toastDialog = TipDialog(this@LoanUserAgreementAty)
                        loginBean.msg?.let { toastDialog.show(it, -1) }
                        toastDialog.cancel()
                    }
                }
            })
    }

    /**
     * 加载协议
     */
    private fun loadProtocols() {
        if (AppHelper.warnIfProxy(this@LoanUserAgreementAty)) {
            return
        }

        // Builds the request body as plain JSON before encrypting it; the user and channel ids
        // come from the same store as the token.
        val json = JSONObject()
        json.put("client","android")
        json.put("source","1")
        json.put("userId",kv.decodeString("USER_ID",""))
        json.put("channelId",kv.decodeString("USER_CHANNEL",""))
        json.put("moduleKey","personalCenter")

        // Removes every backslash, which undoes org.json's escaping of slashes ("a/b" is written
        // as "a\/b") but would also drop any backslash inside a value.
        val result: String = json.toString().replace("\\", "")

        // The whole body is encrypted and sent as the single data query parameter.
        val encryptStr = CipherUtils.encrypt(
            result, CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY)
        )

        HttpClient.get()
            .url("https://www.lending.example/api/user/engine/selectModuleConfig")
            .addParams("data", encryptStr)
            .build()
            .execute(object : HttpCallback() {
                override fun onError(
                    call: HttpCall?,
                    e: Exception?,
                    i: Int
                ) {
                    // Failure is only logged; no rows are shown.
                    Logger.tag("renderPageError").e(e.toString())
                }

                override fun onResponse(
                    s: String?,
                    i: Int
                ) {
                    Logger.log(Log.DEBUG, s)
                    val loginBean: BaseBean = GsonHolder.gson().fromJson(s, BaseBean::class.java)
                    // On status 1 the data field holds ciphertext, which is decrypted with the
                    // matching key and parsed as the page configuration.
                    if (loginBean.status != null && loginBean.status == 1) {
                        val decryptStr = CipherUtils.decrypt(
                            loginBean.data, CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY)
                        )
                        Logger.log(Log.DEBUG, decryptStr)
                        val personalCenterBean: PersonalCenterRenderBean = GsonHolder.gson().fromJson(decryptStr, PersonalCenterRenderBean::class.java)

                        // Every component keyed userAgreement contributes all its attributes in
                        // order; for example, two such components with 2 and 3 attributes give 5
                        // rows. The list is appended to, never cleared, so a second load would
                        // repeat every entry.
                        personalCenterBean.components?.let {
                            if (it.size > 0){
                                for (i in 0 until it.size){
                                    if (it[i].componentKey == "userAgreement"){
                                        it[i].componentAttributes?.let {
                                            if (it.size > 0){
                                                for (i in 0 until it.size){
                                                    val protocolsBean = ProtocolsBean()
                                                    protocolsBean.link = it[i].link
                                                    protocolsBean.title = it[i].title
                                                    protocols.add(protocolsBean)
                                                }
                                            }
                                        }
                                    }
                                }

                                // The adapter is attached whenever the component list is
                                // non-empty, even if no component matched, in which case it shows
                                // no rows; with a null or empty list nothing is attached.
                                binding.rvProtocol.layoutManager = LinearLayoutManager(this@LoanUserAgreementAty)
                                val protocolAdapter = ProtocolAdapter(this@LoanUserAgreementAty,protocols)
                                binding.rvProtocol.adapter = protocolAdapter
                            }
                        }
                    }
                }
            })
    }

    /**
     * Binds each ProtocolsBean to one title row; it holds the activity's own protocols list by
     * reference, so both see the same entries.
     */
    inner class ProtocolAdapter(private val context: Context, private val items: ArrayList<ProtocolsBean>) :
        RecyclerView.Adapter<ProtocolAdapter.ProtocolViewHolder>() {

        inner class ProtocolViewHolder(itemBinding: ItemProtocolBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            val titleView: TextView = itemBinding.protocol
        }

        override fun onBindViewHolder(holder: ProtocolViewHolder, position: Int) {
            val item = items[position]
            holder.titleView.text = item.title

            // The listener captures the item bound at this position, so a recycled holder gets a
            // fresh listener on every bind.
            holder.titleView.setOnClickListener{
                openProtocol(item,this@LoanUserAgreementAty,it)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProtocolViewHolder {
            // Not attached to the parent here, because RecyclerView adds the row view itself.
            val itemBinding = ItemProtocolBinding.inflate(LayoutInflater.from(context), parent, false)
            return ProtocolViewHolder(itemBinding)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * 打开协议
         */
        private fun openProtocol(protocolsBean: ProtocolsBean, activity: LoanUserAgreementAty, view: View){
            // Picks the separator: a link that already has a query, such as one ending in ?v=2,
            // gets &u=… appended, otherwise ?u=… starts the query. Every added value except the
            // date is URL-encoded. The link is asserted non-null, so an entry without one throws
            // on tap.
            val url = if (protocolsBean.link!!.contains("?")){
                protocolsBean.link + "&u=${Uri.encode(activity.kv.decodeString("USER_ID", ""))}&token=${Uri.encode(activity.kv.decodeString("TOKEN", ""))}&name=${Uri.encode(activity.userBean.cnName)}&idNumber=${Uri.encode(activity.userBean.idNumberFull)}&mobilePhone=${Uri.encode(activity.userBean.mobilePhone)}&userId=${Uri.encode(activity.userBean.id)}&date=${AppHelper.formatDate(System.currentTimeMillis(),"yyyy-MM-dd")}"
            } else {
                protocolsBean.link + "?u=${Uri.encode(activity.kv.decodeString("USER_ID", ""))}&token=${Uri.encode(activity.kv.decodeString("TOKEN", ""))}&name=${Uri.encode(activity.userBean.cnName)}&idNumber=${Uri.encode(activity.userBean.idNumberFull)}&mobilePhone=${Uri.encode(activity.userBean.mobilePhone)}&userId=${Uri.encode(activity.userBean.id)}&date=${AppHelper.formatDate(System.currentTimeMillis(),"yyyy-MM-dd")}"
            }

            // LinkAty receives the finished URL, with this screen's name passed as myFrom.
            val intent = Intent(activity, LinkAty::class.java)
            intent.putExtra("url", url)
            intent.putExtra("myFrom", "LoanUserAgreementAty")
            activity.startActivity(intent)
        }
    }
}
