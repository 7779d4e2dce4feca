/*
 * Shows the About Us page: the app version, plus an image, e-mail text and an optional image link
 * taken from a server-side personal-center config. initData starts a chain of three requests.
 * fetchUserInfo gets the user's flags; loadHomeConfig fetches the normalHomePage config, and
 * HomeTemplateCallback combines it with those flags to pick a personal-center module key;
 * loadModuleConfig fetches that module and applies its aboutUs component to the views. Module
 * requests send an encrypted JSON payload and decrypt the returned data field, and each step stops
 * silently on an error or a status other than 1.
 */
package com.weldatix.sz.app.activities.mine

import android.content.Intent
import android.util.Log
import android.view.View
import com.weldatix.sz.app.R
import com.weldatix.sz.app.activities.LinkAty
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.BaseBean
import com.weldatix.sz.app.beans.HomeRenderBean
import com.weldatix.sz.app.beans.PersonalCenterRenderBean
import com.weldatix.sz.app.beans.QueryUserInfoBean
import com.weldatix.sz.app.beans.UserInfoBean
import org.json.JSONObject
import unnamed.AboutUsBinding
import unnamed.AppHelper
import unnamed.CipherUtils
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.ImageLoader
import unnamed.ApiConfig
import unnamed.Logger
import unnamed.HttpCallback
import unnamed.GsonHolder

/**
 * 关于我们页 Activity
 *
 * 通过 AboutUsBinding 的 ViewBinding 引用承载页面布局，控件操作统一走 binding。
 */
class AboutUsAty : BaseAty() {
    /**
     * Set in createContentView; the callbacks of loadModuleConfig write the image, e-mail and
     * click handler through it.
     */
    private lateinit var binding: AboutUsBinding

    override fun createContentView(): View {
        binding = AboutUsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        // White status bar with dark icons, and content kept clear of the system bars.
        com.gyf.immersionbar.ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.black33).init()
        // Version name from AppHelper, prefixed with "V".
        binding.tvVersion.text = "V" + AppHelper.getVersionName(this)
        //拉取用户信息
        fetchUserInfo()
    }

    override fun initListener() {
        // Only the back row gets a listener here; the image's click handler is added later, when a
        // link arrives.
        binding.llBack.setOnClickListener(this)
    }

    /**
     * 设置点击事件
     * @param v: View
     */
    override fun onClick(v: View) {
        if (v.id == R.id.ll_back) {
            this.finish()
        }
    }

    /**
     * 拉取用户信息
     */
    private fun fetchUserInfo() {
        // When AppHelper.warnIfProxy returns true the chain stops before any request;
        // loadHomeConfig and loadModuleConfig begin with the same check.
        if (AppHelper.warnIfProxy(this)) return
        HttpClient.get()
            .url("https://service.example/api/user/selectUserInfo")
            .addHeader("Authorization", "Bearer " + kv.getString("TOKEN", ""))
            .build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("queryUserInfoError").e(e.toString())
                }

                override fun onResponse(response: String?, id: Int) {
                    Logger.log(Log.DEBUG, response)
                    val bean = GsonHolder.gson().fromJson<QueryUserInfoBean>(
                        response,
                        QueryUserInfoBean::class.java
                    )
                    // bean.data may be null and is passed on as is; HomeTemplateCallback treats
                    // null like a user without both flags.
                    if (bean.status != null && bean.status == 1) {
                        val userBean = bean.data
                        //加载home接口配置
                        loadHomeConfig(userBean)
                    }
                }
            })
    }

    /**
     * 获取home配置
     * @param: userBean
     */
    fun loadHomeConfig(userBean: UserInfoBean?) {
        if (AppHelper.warnIfProxy(this)) return
        val json = JSONObject()
        json.put("client", "android")
        json.put("source", "1")
        json.put("userId", kv.getString("USER_ID", ""))
        json.put("channelId", kv.getString("USER_CHANNEL", ""))
        json.put("moduleKey", "normalHomePage")
        // Backslashes are stripped from the JSON before encryption, as in loadModuleConfig.
        val encrypt = CipherUtils.encrypt(json.toString().replace("\\", ""), CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY))
        // The callback keeps the user and the activity so it can call loadModuleConfig with the
        // chosen key.
        HttpClient.get()
            .url("https://service.example/api/user/engine/selectModuleConfig")
            .addParams("data", encrypt)
            .build()
            .execute(HomeTemplateCallback(userBean, this))
    }

    /**
     * home 流程/模板路由回调类
     */
    class HomeTemplateCallback(
        private val userBean: UserInfoBean?,
        private val aty: AboutUsAty
    ) : HttpCallback() {
        override fun onError(call: HttpCall?, e: Exception?, id: Int) {
            Logger.tag("whatProcessError").e(e.toString())
        }

        override fun onResponse(response: String?, id: Int) {
            Logger.log(Log.DEBUG, response)
            val moduleResponse = GsonHolder.gson().fromJson<BaseBean>(response, BaseBean::class.java)
            if (moduleResponse.status != null && moduleResponse.status == 1) {
                val module = CipherUtils.decrypt(moduleResponse.data, CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY))
                Logger.log(Log.DEBUG, module)
                val moduleBean = GsonHolder.gson().fromJson<HomeRenderBean>(
                    module,
                    HomeRenderBean::class.java
                )
                // Key choice: templateProcess null or not 3 gives normalPersonalCenter. With 3, a
                // user whose baseSub and loanSub are both "1" gets normalPersonalCenter when
                // isDistribute is 1 and personalCenter otherwise, and any other user, null
                // included, gets personalCenter.
                if (moduleBean.templateProcess == null || moduleBean.templateProcess != 3) {
                    aty.loadModuleConfig("normalPersonalCenter")
                } else {
                    if (userBean != null && userBean.baseSub == "1" && userBean.loanSub == "1") {
                        if (moduleBean.isDistribute == null || moduleBean.isDistribute != 1) {
                            aty.loadModuleConfig("personalCenter")
                        } else {
                            aty.loadModuleConfig("normalPersonalCenter")
                        }
                    } else {
                        //加载我的页面
                        aty.loadModuleConfig("personalCenter")
                    }
                }
            }
        }
    }

    /**
     * 加载配置模块
     * @param moduleKey: String
     */
    fun loadModuleConfig(moduleKey: String) {
        if (AppHelper.warnIfProxy(this)) return
        val json = JSONObject()
        json.put("client", "android")
        json.put("source", "1")
        json.put("userId", kv.getString("USER_ID", ""))
        json.put("channelId", kv.getString("USER_CHANNEL", ""))
        json.put("moduleKey", moduleKey)
        // Same payload as loadHomeConfig, with the chosen moduleKey.
        val encrypt = CipherUtils.encrypt(json.toString().replace("\\", ""), CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY))
        HttpClient.get()
            .url("https://service.example/api/user/engine/selectModuleConfig")
            .addParams("data", encrypt)
            .build()
            .execute(object : HttpCallback() {
                override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                    Logger.tag("renderPageError").e(e.toString())
                }

                override fun onResponse(response: String?, id: Int) {
                    Logger.log(Log.DEBUG, response)
                    val personalCenterResponse = GsonHolder.gson().fromJson<BaseBean>(
                        response,
                        BaseBean::class.java
                    )
                    if (personalCenterResponse.status != null && personalCenterResponse.status == 1) {
                        val personalCenter = CipherUtils.decrypt(
                            personalCenterResponse.data,
                            CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY)
                        )
                        Logger.log(
                            Log.DEBUG,
                            personalCenter
                        )
                        val personalCenterBean = GsonHolder.gson().fromJson<PersonalCenterRenderBean>(
                            personalCenter,
                            PersonalCenterRenderBean::class.java
                        )
                        if (personalCenterBean.components != null && personalCenterBean.components!!
                                .size > 0
                        ) {

                            // Each aboutUs component is applied in turn, so a later one overwrites
                            // values set by an earlier one.
                            for (i in personalCenterBean.components!!.indices) {
                                if (personalCenterBean.components!![i].componentKey == "aboutUs") {
                                    if (personalCenterBean.components!![i].componentAttributes != null && personalCenterBean.components!![i].componentAttributes!!
                                            .size > 0
                                    ) {
                                        if (personalCenterBean.components!![i].componentAttributes!![0].image != null && personalCenterBean.components!![i].componentAttributes!![0].image!!
                                                .length != 0
                                        ) {
                                            // The image is shown only for a non-empty path, which
                                            // is appended to ApiConfig.imageBaseUrl().
                                            binding.iv.visibility = View.VISIBLE
                                            ImageLoader.load(
                                                this@AboutUsAty,
                                                ApiConfig.imageBaseUrl() + personalCenterBean.components!![i].componentAttributes!![0].image,
                                                -1,
                                                binding.iv
                                            )
                                        }

                                        // Assigned without a null check; a null e-mail shows as
                                        // empty text.
                                        binding.tvEmail.text =
                                            personalCenterBean.components!![i].componentAttributes!![0].email

                                        // The image becomes clickable only for a non-empty link,
                                        // and the listener is set even when no image was loaded.
                                        if (personalCenterBean.components!![i].componentAttributes!![0].link != null && personalCenterBean.components!![i].componentAttributes!![0].link!!
                                                .length != 0
                                        ) {
                                            val index = i
                                            // Opens the link in LinkAty tagged "AboutUsAty"
                                            // without finishing, so back returns here.
                                            binding.iv.setOnClickListener { view ->
                                                val intent =
                                                    Intent(this@AboutUsAty, LinkAty::class.java)
                                                intent.putExtra(
                                                    "url",
                                                    personalCenterBean.components!![index].componentAttributes!![0].link
                                                        .toString()
                                                )
                                                intent.putExtra("myFrom", "AboutUsAty")
                                                startActivity(intent)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            })
    }
}
