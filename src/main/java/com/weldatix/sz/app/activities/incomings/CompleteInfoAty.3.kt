package com.weldatix.sz.app.activities.incomings

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.weldatix.sz.app.MainActivity
import com.weldatix.sz.app.R
import com.weldatix.sz.app.activities.LoginAty
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.BaseBean
import com.weldatix.sz.app.beans.FormDataBean
import com.weldatix.sz.app.beans.GetDataOnFilledFormsBean
import com.weldatix.sz.app.beans.ProductDetailsBean
import com.weldatix.sz.app.beans.ProvinceApiBean
import com.weldatix.sz.app.beans.PushMoreRenderBean
import com.weldatix.sz.app.vos.FormDataVo
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import org.json.JSONArray
import org.json.JSONObject
import unnamed.AccountManager
import unnamed.AddressPickerDialog
import unnamed.AppHelper
import unnamed.CipherUtils
import unnamed.CompleteInfoBinding
import unnamed.GsonHolder
import unnamed.HttpCall
import unnamed.HttpCallback
import unnamed.HttpClient
import unnamed.Logger
import unnamed.TipDialog
import unnamed.TransparentDialogBinding

class CompleteInfoAty : BaseAty() {

    private lateinit var binding: CompleteInfoBinding
    private lateinit var dialog: AddressPickerDialog
    var startTime = 0L
    private var formId: Int? = null
    private val formFields = linkedMapOf<String, String>()
    private val cityLists = arrayListOf<ArrayList<ProvinceApiBean.CityBean>>()
    private val districtLists = arrayListOf<ArrayList<ArrayList<ProvinceApiBean.DistrictBean>>>()

    // 从省份json中加载省份信息
    private lateinit var provinces: List<ProvinceApiBean>
    private var companyName: String? = null
    private var contactInfo: String? = null
    private var contactName: String? = null
    private var companyAddress: String? = null

    // 加载表单结构
    fun loadFormStructure() {
        // When warnIfProxy returns true, no request is sent and the loading view is not shown.
        if (AppHelper.warnIfProxy(this)) return

        binding.loadingView.visibility = View.VISIBLE
        val formDataVo = FormDataVo()
        val call =
                HttpClient.post()
                        .url("https://www.service.example/api/user/queryFormStructure")
                        .addHeader("Authorization", "Bearer ${kv.decodeString("TOKEN", "")}")
                        .addParam("data", Gson().toJson(formDataVo))
                        .build()
        call.execute(
                object : HttpCallback {
                    override fun onError(call: HttpCall?, e: Exception?, id: Int) {
                        Logger.tag("formDataError").error(e.toString())
                        // The loading view is hidden on error as well as on response, so it never
                        // stays up after a request ends.
                        binding.loadingView.visibility = View.GONE
                    }

                    override fun onResponse(response: String?, id: Int) {
                        Logger.log(3, response)
                        binding.loadingView.visibility = View.GONE
                        val collectionBean =
                                GsonHolder.get().fromJson(response, FormDataBean::class.java)
                        when (collectionBean.status) {
                            1 -> {
                                if (collectionBean.data != null) {
                                    // An empty list leaves the form without an adapter, so nothing
                                    // is shown.
                                    if (collectionBean.data!!.size > 0) {
                                        floorItems = collectionBean.data!!
                                        collectionBean.data!!.indices.forEach {
                                            // Every reqKey starts with an empty value, in form
                                            // order. Items sharing a reqKey share a single entry.
                                            formFields[
                                                    collectionBean.data!![it].reqKey.toString()
                                            ] = ""
                                        }
                                        binding.rvForm.layoutManager =
                                                LinearLayoutManager(this@CompleteInfoAty)
                                        // Up to 100 rows scrolled off screen are kept without
                                        // being rebound.
                                        binding.rvForm.setItemViewCacheSize(100)
                                        binding.rvForm.adapter =
                                                FormAdapter(this@CompleteInfoAty, collectionBean.data!!)
                                    }
                                }
                            }
                            // Statuses 11, 12 and 13 are handled as an expired login. They record
                            // this form as the source, clear the saved login and restart at
                            // LoginAty. With a null formId the text reads "表单null".
                            11, 12, 13 -> {
                                mmkv.encode("EventFrom", "表单$formId")
                                val toastDialog =
                                        TipDialog(this@CompleteInfoAty)
                                toastDialog.showTip("登录信息过期，请重新登录", -1)
                                toastDialog.cancel()
                                AccountManager.clearLoginInfo(mmkv)
                                val intent =
                                        Intent(
                                                this@CompleteInfoAty,
                                                LoginAty::class.java
                                        )
                                // CLEAR_TASK only takes effect together with NEW_TASK. The pair
                                // leaves LoginAty as the only activity in a fresh task.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                            }
                            else -> {
                                val toastDialog = TipDialog(this@CompleteInfoAty)
                                collectionBean.msg?.let { toastDialog.showTip(it, -1) }
                                toastDialog.cancel()
                            }
                        }
                    }
                }
        )
    }

    // 加载已填表单数据
    fun loadFilledFormData() {
        if (AppHelper.warnIfProxy(this)) return

        val call =
                HttpClient.post()
                        .url("https://www.service.example/api/user/selectUserFormAndUser")
                        .addHeader("Authorization", "Bearer ${kv.decodeString("TOKEN", "")}")
                        .build()
        call.execute(
                object : HttpCallback {
                    override fun onError(call: HttpCall?, e: java.lang.Exception?, id: Int) {
                        Logger.tag("getFormDataError").error(e.toString())
                    }

                    override fun onResponse(response: String?, id: Int) {
                        Logger.log(3, response)
                        val collectionBean =
                                GsonHolder.get().fromJson(response, GetDataOnFilledFormsBean::class.java)
                        when (collectionBean.status) {
                            1 -> {
                                try {
                                    userInfo = collectionBean.data?.user
                                    val gson = Gson()
                                    // Serialising userForm and reading it back as a LinkedHashMap
                                    // turns its fields into key/value pairs, keeping the field
                                    // order of the JSON.
                                    val map: LinkedHashMap<*, *> =
                                            gson.fromJson(
                                                    gson.toJson(collectionBean.data?.userForm),
                                                    LinkedHashMap::class.java
                                            )
                                    map.entries.forEach {
                                        val key = it.key
                                        val value = it.value
                                        filledValues[key as String] =
                                                value.toString().replace(".0", "")
                                    }
                                    // filledValues is fully populated before this call, and
                                    // jobMaster is derived only afterwards from the same values.
                                    applyFormValues()
                                    filledValues.entries.forEach {
                                        val (key, value) = it
                                        when (key) {
                                            "jobMaster" -> {
                                                // jobMaster is true only when the stored value is
                                                // exactly "2"; any other value, including a missing
                                                // one, leaves the key unmatched or sets false.
                                                jobMaster = value == "2"
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            else -> {
                                val toastDialog = TipDialog(this@CompleteInfoAty)
                                collectionBean.msg?.let { toastDialog.showTip(it, -1) }
                                toastDialog.cancel()
                            }
                        }
                    }
                }
        )
    }

    // 获取模板id
    fun loadTemplateId() {
        if (AppHelper.warnIfProxy(this))
            return

        val params = JSONObject()
        params.put("client", "android")
        params.put("source", "1")
        params.put("userId", kv.decodeString("USER_ID", ""))
        params.put("channelId", kv.decodeString("USER_CHANNEL", ""))
        params.put("moduleKey", "normalProductList")

        // org.json writes "/" as "\/", and removing every backslash turns that back into "/"
        // before encryption.
        val data = params.toString().replace("\\", "")

        // 加密
        val mainKey = CipherUtils.buildEncryptKey(CipherUtils.REQUEST_KEY)
        val encryptedData = CipherUtils.encrypt(data, mainKey)

        val call = HttpClient.post()
                .url("https://www.service.example/api/user/engine/selectModuleConfig")
                .addParam("data", encryptedData)
                .build()
        call.execute(object : HttpCallback {
            override fun onError(call: HttpCall?, e: java.lang.Exception?, id: Int) {
                Logger.tag("getTemplateIdError").error(e.toString())
            }

            override fun onResponse(response: String?, id: Int) {
                Logger.log(3, response)
                val collectionBean =
                        GsonHolder.get().fromJson(response, BaseBean::class.java)
                when (collectionBean.status) {
                    1 -> {
                        // 解密
                        val mainKey1 = CipherUtils.buildDecryptKey(CipherUtils.RESPONSE_KEY)
                        val text = CipherUtils.decrypt(collectionBean.data, mainKey1)
                        Logger.log(3, text)
                        val entity =
                                GsonHolder.get().fromJson(text, PushMoreRenderBean::class.java)
                        // templateId changes only on status 1. Any other status leaves it as it
                        // was and shows nothing.
                        templateId = entity.templateId
                    }
                }
            }

        })
    }

    fun returnToMain() {
        kv.encode("EventFrom", "表单$formId")
        // An existing MainActivity is switched to its first tab before being brought forward.
        val main = MainActivity.getInstance()
        main?.updateTabStyle(0)
        main?.showFragment(0)

        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing MainActivity and
        // reuses it through onNewIntent instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }

    // 从assets中获取json字符串
    fun loadProvinceData() {
        val sb = StringBuilder()
        try {
            val ass = assets
            val reader = BufferedReader(InputStreamReader(ass.open("province.json")))
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                sb.append(line)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val jsonString = sb.toString()
        provinces = parseProvinceJson(jsonString)
        // This builds cityLists and districtLists index-aligned with provinces: cityLists[i][j] is
        // city j of province i, and districtLists[i][j] holds that city's districts. Both fields
        // are only appended to, so a second call duplicates every province.
        for (i in provinces.indices) {
            val cityLists: ArrayList<ProvinceApiBean.CityBean> = java.util.ArrayList()
            val districtLists: ArrayList<ArrayList<ProvinceApiBean.DistrictBean>> = java.util.ArrayList()
            for (j in provinces[i].child.indices) {
                val cityModel = ProvinceApiBean.CityBean()
                // Each child is cast to CityBean, and the cast throws if the parsed child has any
                // other type.
                cityModel.id = (provinces[i].child[j] as ProvinceApiBean.CityBean).id
                cityModel.name = (provinces[i].child[j] as ProvinceApiBean.CityBean).name
                cityModel.child = (provinces[i].child[j] as ProvinceApiBean.CityBean).child
                cityLists.add(cityModel)
                val districtList: ArrayList<ProvinceApiBean.DistrictBean> = java.util.ArrayList()
                districtList.addAll((provinces[i].child[j] as ProvinceApiBean.CityBean).child)
                districtLists.add(districtList)
            }
            this.cityLists.add(cityLists)
            this.districtLists.add(districtLists)
        }
    }

    // 是否为中文
    fun isChineseChar(c: Char): Boolean {
        // Only characters from U+4E00 to U+9FA5 count. Chinese punctuation, full-width characters
        // and ideographs outside this range return false.
        return c in '\u4E00' .. '\u9fa5'
    }

    fun parseProvinceJson(result: String): ArrayList<ProvinceApiBean> {
        val provinceModels = ArrayList<ProvinceApiBean>()
        try {
            val jsonArray = JSONArray(result)
            val gson = Gson()
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.optJSONObject(i)
                val provinceModel =
                        gson.fromJson(jsonObject.toString(), ProvinceApiBean::class.java)

                provinceModels.add(provinceModel)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return provinceModels
    }

    // 获取产品详情中的信息
    fun loadProductDetails() {
        if (AppHelper.warnIfProxy(this)) return

        val params = JSONObject()
        params.put("id", "11865")
        val call =
                HttpClient.post()
                        .url("https://www.service.example/api/user/selectPlatformById")
                        .addHeader("Authorization", "Bearer ${kv.decodeString("TOKEN", "")}")
                        .addParam("data", params.toString())
                        .build()
        call.execute(
                object : HttpCallback {
                    override fun onError(call: HttpCall?, e: java.lang.Exception?, id: Int) {
                        Logger.tag("productDetailsError").error(e.toString())
                    }

                    override fun onResponse(response: String?, id: Int) {
                        Logger.log(3, response)
                        val collectionBean =
                                GsonHolder.get().fromJson(response, ProductDetailsBean::class.java)
                        when (collectionBean.status) {
                            1 -> {
                                // Each field is assigned independently and becomes null when data
                                // or nPlatViewCfgBO is missing. Non-1 statuses leave all four
                                // unchanged.
                                companyName =
                                        collectionBean.data?.nPlatViewCfgBO?.companyName
                                contactInfo =
                                        collectionBean.data?.nPlatViewCfgBO?.contactInfo
                                contactName =
                                        collectionBean.data?.nPlatViewCfgBO?.contactName
                                companyAddress =
                                        collectionBean.data?.nPlatViewCfgBO?.companyAddress
                            }
                        }
                    }
                }
        )
    }

    /**
     * A transparent dialog as wide as the screen and centred, which back or an outside touch
     * cannot dismiss. It starts the loading indicator as soon as it is created.
     */
    inner class TransparentDialog(context: Context) : Dialog(context, R.style.DialogTransparent) {
        private lateinit var dialogBinding: TransparentDialogBinding

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            dialogBinding = TransparentDialogBinding.inflate(layoutInflater)
            setContentView(dialogBinding.root)

            val window = window
            // A Dialog has its window from construction, so the window is available here.
            val params = window!!.attributes
            params.width = context.resources.displayMetrics.widthPixels
            window.setAttributes(params)
            window.setGravity(Gravity.CENTER)
            setCancelable(false)
            showLoadingIndicator()
        }
    }
}
