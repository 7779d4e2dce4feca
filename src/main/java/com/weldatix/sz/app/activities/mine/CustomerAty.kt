/*
 * Shows a customer-service phone number, QR code image and process text that come from a chain of
 * three network calls, and lets the user dial the number or save the QR code. initData starts
 * queryUserInfo, whose user data goes to loadHomeConfig; that picks a module key from the home
 * template, and renderPersonalCenter then fills the views from that module's "customerService"
 * component. Both config requests send encrypted JSON in the "data" parameter and decrypt the
 * response's data before parsing. Each step returns early when AppHelper.warnIfProxy is true,
 * which ends the chain. Saving the QR code depends on storage permission and on the
 * "ReadMediaImages" flag in kv.
 */
package com.weldatix.sz.app.activities.mine

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.content.ContentValues
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager.LayoutParams
import com.gyf.immersionbar.ImmersionBar
import com.weldatix.sz.app.R
import com.weldatix.sz.app.bases.BaseAty
import com.weldatix.sz.app.beans.BaseBean
import com.weldatix.sz.app.beans.HomeRenderBean
import com.weldatix.sz.app.beans.PersonalCenterRenderBean
import com.weldatix.sz.app.beans.QueryUserInfoBean
import com.weldatix.sz.app.beans.UserInfoBean
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import unnamed.ActivityCustomerBinding
import unnamed.ApiConfig
import unnamed.AppHelper
import unnamed.CipherUtils
import unnamed.GsonHolder
import unnamed.HttpCall
import unnamed.HttpCallback
import unnamed.HttpClient
import unnamed.ImageLoader
import unnamed.Logger
import unnamed.PermissionCallback
import unnamed.PermissionDeniedDialogBinding
import unnamed.PermissionRequester
import unnamed.StoragePermissionDialogBinding
import unnamed.TipDialog

/**
 * 客服中心页面
 */
class CustomerAty : BaseAty() {

    /**
     * Time in milliseconds of the last click that isRapidClick checked. It starts at 0, so the
     * first click is never rapid.
     */
    private var lastClickTime: Long = 0

    /**
     * Returns true when less than 800 ms have passed since the previous call. The timestamp is
     * updated on every call, rapid or not, so steady tapping keeps being rejected. Taps at 0, 500,
     * 1000 and 2000 ms return false, true, true and false.
     */
    private fun isRapidClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        val rapid = currentTime - lastClickTime < 800
        lastClickTime = currentTime
        return rapid
    }

    /**
     * First step of the chain: a request with a bearer token from kv "TOKEN", which is empty when
     * none is stored. Only status 1 moves on to loadHomeConfig. Other statuses stop silently, and
     * errors are only logged, so the views keep their layout defaults.
     */
    private fun queryUserInfo() {
        if (AppHelper.warnIfProxy(this)) return
        HttpClient.get().url("https://www.app-server.example/api/user/selectUserInfo")
            .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
            .build()
            .execute(object : HttpCallback() {
                override fun onResponse(json: String?, arg: Int) {
                    Logger.log(Log.DEBUG, json)
                    val gson = GsonHolder.gson()
                    // This response is plain JSON, not encrypted like the two config responses.
                    val `baseBean` = gson.fromJson(json, QueryUserInfoBean::class.java)
                    if (`baseBean`.status == 1) {
                        loadHomeConfig(baseBean.data)
                    }
                }

                override fun onError(call: HttpCall?, e: Exception?, arg: Int) {
                    Logger.tag("queryUserInfoError").e(e.toString())
                }
            })
    }

    /**
     * Fetches the module config for moduleKey and looks for components whose componentKey is
     * "customerService". The first attribute entry supplies the phone, QR code path and process
     * text. When several components match, the last one with attributes wins because each one
     * overwrites the views.
     */
    private fun renderPersonalCenter(moduleKey: String) {
        if (AppHelper.warnIfProxy(this)) return
        val jsonObject = JSONObject()
        jsonObject.put("client", "android")
        jsonObject.put("source", "1")
        jsonObject.put("userId", kv.decodeString("USER_ID", ""))
        jsonObject.put("channelId", kv.decodeString("USER_CHANNEL", ""))
        jsonObject.put("moduleKey", moduleKey)
        var requestData: String = jsonObject.toString()
        // Removes every backslash from the serialized JSON, such as the "\/" that JSONObject
        // writes for slashes. Any backslash inside a kv value is dropped too.
        requestData = requestData.replace("\\", "")

        // 对参数进行加密
        val secretKey = CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY)
        // The encrypted string is sent as the "data" parameter. The response is decrypted with a
        // separate key derived from DECRYPT_KEY.
        val jsonParams = CipherUtils.encrypt(requestData, secretKey)

        HttpClient.get().url("https://www.app-server.example/api/user/engine/selectModuleConfig")
            .addParams("data", jsonParams)
            .build()
            .execute(object : HttpCallback() {
                override fun onResponse(json: String?, arg: Int) {
                    Logger.log(Log.DEBUG, json)
                    val `baseBean`: BaseBean = GsonHolder.gson().fromJson(json, BaseBean::class.java)
                    // Only status 1 is decrypted and parsed. Any other status leaves the views
                    // unchanged without a message.
                    if (`baseBean`.status == 1) {
                        // 对响应的数据进行解密
                        val decryptResult: String = CipherUtils.decrypt(baseBean.data, CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY))
                        Logger.log(Log.DEBUG, decryptResult)
                        val `renderBean`: PersonalCenterRenderBean =
                            GsonHolder.gson().fromJson(decryptResult, PersonalCenterRenderBean::class.java)
                        if (renderBean.components != null && renderBean.components!!.size > 0) {
                            for (i in 0 until renderBean.components!!.size) {
                                if (renderBean.components!![i].componentKey == "customerService") {
                                    val customerBean = renderBean.components!![i].componentAttributes
                                    if (customerBean != null && customerBean.size > 0) {
                                        binding.tvPhone.text = customerBean[0].telephone
                                        // The QR code field holds a relative path that is joined
                                        // to ApiConfig.imageBaseUrl().
                                        val qrCodeStr: String = ApiConfig.imageBaseUrl() + customerBean[0].QRCode
                                        ImageLoader.load(this@CustomerAty, qrCodeStr, -1, binding.ivQrCode)
                                        binding.tvProcess.setText(customerBean[0].MPProcess)
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onError(call: HttpCall?, e: Exception?, arg: Int) {
                    Logger.tag("renderPageError").e(e.toString())
                }
            })
    }

    /**
     * Asks for the "normalHomePage" module and chooses which personal-center module to render.
     * templateProcess other than 3 gives "normalPersonalCenter". With 3, users whose baseSub and
     * loanSub are both "1" get "normalPersonalCenter" only when isDistribute is 1. Every other
     * case gets "personalCenter". Example: templateProcess 3, baseSub "1", loanSub "0" gives
     * "personalCenter".
     */
    private fun loadHomeConfig(data: UserInfoBean?) {
        if (AppHelper.warnIfProxy(this)) return
        val jsonObject = JSONObject()
        jsonObject.put("client", "android")
        jsonObject.put("source", "1")
        jsonObject.put("userId", kv.decodeString("USER_ID", ""))
        jsonObject.put("channelId", kv.decodeString("USER_CHANNEL", ""))
        jsonObject.put("moduleKey", "normalHomePage")
        var requestData: String = jsonObject.toString()
        requestData = requestData.replace("\\", "")

        // 对参数进行加密
        val secretKey = CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY)
        val jsonParams = CipherUtils.encrypt(requestData, secretKey)

        HttpClient.get().url("https://www.app-server.example/api/user/engine/selectModuleConfig")
            .addParams("data", jsonParams)
            .build()
            .execute(object : HttpCallback() {
                override fun onResponse(json: String?, arg: Int) {
                    Logger.log(Log.DEBUG, json)
                    val `baseBean`: BaseBean = GsonHolder.gson().fromJson(json, BaseBean::class.java)
                    if (`baseBean`.status == 1) {
                        // 对响应的数据进行解密
                        val decryptResult: String = CipherUtils.decrypt(baseBean.data, CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY))
                        Logger.log(Log.DEBUG, decryptResult)
                        val `renderBean`: HomeRenderBean = GsonHolder.gson().fromJson(decryptResult, HomeRenderBean::class.java)
                        if (renderBean.templateProcess != 3) {
                            renderPersonalCenter("normalPersonalCenter")
                        } else {
                            // A null data makes the safe call false, so it falls to
                            // "personalCenter". Once the first comparison passes, data is
                            // smart-cast non-null for data.loanSub.
                            if (data?.baseSub == "1" && data.loanSub == "1") {
                                if (renderBean.isDistribute != 1) {
                                    renderPersonalCenter("personalCenter")
                                } else {
                                    renderPersonalCenter("normalPersonalCenter")
                                }
                            } else {
                                renderPersonalCenter("personalCenter")
                            }
                        }
                    }
                }

                override fun onError(call: HttpCall?, e: Exception?, arg: Int) {
                    Logger.tag("whatProcessError").e(e.toString())
                }
            })
    }

    /**
     * Sets a white status bar with dark icons, then starts the network chain.
     */
    override fun initData() {
        // 修改状态栏
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.black33)
            .init()
        queryUserInfo()
    }

    /**
     * Assigned in createContentView. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityCustomerBinding

    override fun createContentView(): View {
        binding = ActivityCustomerBinding.inflate(layoutInflater)
        return binding.getRoot()
    }

    /**
     * The activity is the listener for all three views, and onClick dispatches them by view id.
     */
    override fun initListener() {
        binding.llBack.setOnClickListener(this)
        binding.tvCall.setOnClickListener(this)
        binding.tvSave.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_back -> {
                finish()
            }
            R.id.tv_call -> {
                if (isRapidClick()) return
                val intent: Intent = Intent(Intent.ACTION_DIAL)
                // Strips spaces and hyphens from the displayed number, so "400-123 456" becomes
                // "tel:400123456". ACTION_DIAL only opens the dialer with that number and does not
                // place the call.
                val data: Uri = Uri.parse("tel:" + binding.tvPhone.getText().toString().replace(" ", "").replace("-", ""))
                intent.setData(data)
                startActivity(intent)
            }
            R.id.tv_save -> {
                if (isRapidClick()) return
                // 判断是否已有权限
                if (PermissionRequester.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    binding.ivQrCode.setDrawingCacheEnabled(true)
                    // The cache bitmap is copied before the cache is disabled, because disabling
                    // it releases the cached bitmap.
                    val `bitmap`: Bitmap = Bitmap.createBitmap(binding.ivQrCode.getDrawingCache())
                    binding.ivQrCode.setDrawingCacheEnabled(false)
                    // API 30 and above saves through MediaStore. Older versions write a file
                    // directly to external storage.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // 保存到相册
                        saveBitmapToGallery(`bitmap`)
                    } else {
                        // 保存到文件夹
                        val imgName: String = System.currentTimeMillis().toString() // 使用时间戳作为文件名
                        saveBitmapToFile(imgName, `bitmap`)
                    }
                } else {
                    // Defaults to true when never stored. It becomes false after a denial or
                    // "later", so later taps show the go-to-settings dialog instead of the
                    // explanation dialog.
                    val isFirstRead: Boolean = kv.decodeBool("ReadMediaImages", true)
                    if (isFirstRead) {
                        // 动态申请前弹窗
                        StoragePermissionDialog(this).show()
                    } else {
                        // 系统二次弹窗拒绝后，弹窗提醒用户引导去设置页面打开权限
                        PermissionDeniedDialog(this, "android.permission.MANAGE_EXTERNAL_STORAGE").show()
                    }
                }
            }
        }
    }

    /**
     * 保存bitmap到相册（仅限于 Android R 或更高版本）
     *
     * @param bm Bitmap对象
     */
    fun saveBitmapToGallery(bm: Bitmap) {
        // Inserts a MediaStore image row named by the current milliseconds and writes the bitmap
        // as JPEG at quality 100. If writing throws, the row is deleted and the exception is
        // rethrown to the outer catch, which shows the failure tip. If insert returns null,
        // nothing is written and no tip appears.
        try {
            val values: ContentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis().toString()) // 使用时间戳作为文件名
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            }
            val uri: Uri? = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            if (uri != null) {
                try {
                    contentResolver.openOutputStream(uri).use { outputStream ->
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, outputStream!!)
                        val tipDialog: TipDialog = TipDialog(this)
                        tipDialog.show("保存二维码成功", Color.WHITE)
                        tipDialog.cancel()
                    }
                } catch (e: Exception) {
                    contentResolver.delete(uri, null, null)
                    throw e
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val tipDialog: TipDialog = TipDialog(this)
            tipDialog.show("保存二维码失败", Color.WHITE)
            tipDialog.cancel()
        }
    }

    /**
     * 保存bitmap到本地文件
     *
     * @param imgName 图片名称
     * @param bmp Bitmap对象
     * @return 保存后的图片路径
     */
    fun saveBitmapToFile(imgName: String, bmp: Bitmap): String? {
        // Writes "<imgName>.jpg" into a "jjhImg" folder at the external storage root and
        // broadcasts a media scan so the gallery lists it. On success it returns the absolute
        // path. An IOException shows the failure tip and returns null, while any other exception
        // is only printed. The caller in this class ignores the return value.
        try {
            val tipDialog: TipDialog = TipDialog(this)
            // 定义目录
            val sdCardDir: File = File(Environment.getExternalStorageDirectory().getPath() + "/jjhImg")
            if (!sdCardDir.exists()) {
                // mkdir creates only the last directory level, under the storage root.
                sdCardDir.mkdir()
            }
            // 定义文件名
            val fileName: String = "$imgName.jpg"
            val file: File = File(sdCardDir, fileName)
            try {
                val fos: FileOutputStream = FileOutputStream(file)
                // use closes the stream even when compress or flush throws, and that IOException
                // reaches the inner catch.
                fos.use {
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.flush()
                }
                // 通知相册更新
                val uri: Uri = Uri.fromFile(file)
                sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                tipDialog.show("保存二维码成功", Color.WHITE)
                tipDialog.cancel()
                return file.getAbsolutePath()
            } catch (e: IOException) {
                e.printStackTrace()
                tipDialog.show("保存二维码失败", Color.WHITE)
                tipDialog.cancel()
                return null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Explanation dialog shown before the system permission request, sized to 75% of the screen
     * width and centered. Confirm dismisses it and requests the permission. A full grant resets
     * the flag to true and saves the image, while a denial or partial grant sets it to false.
     * "Later" only sets the flag to false.
     */
    inner class StoragePermissionDialog
    /**
     * 构造函数
     *
     * @param context 上下文
     */(context: Context) : Dialog(context, R.style.DialogTransparent) {
        private lateinit var dialogBinding: StoragePermissionDialogBinding

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            dialogBinding = StoragePermissionDialogBinding.inflate(getLayoutInflater())
            setContentView(dialogBinding.getRoot())
            // 设置Dialog大小
            val window: Window = getWindow()!!
            val layoutParams: LayoutParams = window.getAttributes()
            val displayMetrics: DisplayMetrics = getContext().getResources().getDisplayMetrics()
            // 设置宽度为屏幕宽度的75%
            layoutParams.width = (displayMetrics.widthPixels * 0.75).toInt()
            window.setAttributes(layoutParams)
            window.setGravity(Gravity.CENTER)
            dialogBinding.ivStorage.setImageResource(R.mipmap.iv_storage)
            dialogBinding.tvTitle.text = "申请获取读写外部储存权限"
            dialogBinding.tvContent.text = "节俭花需要获取您的存储权限，为确保读取您在APP进行图片上传（如身份证照片上传等）、缓存图文信息等服务的正常运行。"
            dialogBinding.btnConfirm.setOnClickListener { view: View -> this.onConfirmClick(view) }
            dialogBinding.btnLater.setOnClickListener { view: View -> this.onLaterClick(view) }
        }

        /**
         * 点击确定按钮
         *
         * @param view 视图对象
         */
        private fun onConfirmClick(view: View) {
            dismiss()
            // this@CustomerAty is needed because inside the dialog, this refers to the dialog
            // rather than the activity.
            PermissionRequester.with(this@CustomerAty)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(object : PermissionCallback {
                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        // 设置非首次进行动态申请
                        kv.encode("ReadMediaImages", false)
                    }

                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        if (all) {
                            // 设置首次进行动态申请
                            kv.encode("ReadMediaImages", true)
                            // Repeats the save path from onClick, so both copies must be changed
                            // together.
                            binding.ivQrCode.setDrawingCacheEnabled(true)
                            val `bitmap`: Bitmap = Bitmap.createBitmap(binding.ivQrCode.getDrawingCache())
                            binding.ivQrCode.setDrawingCacheEnabled(false)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                // 保存到相册
                                saveBitmapToGallery(`bitmap`)
                            } else {
                                // 保存到文件夹
                                val imgName: String = System.currentTimeMillis().toString() // 使用时间戳作为文件名
                                saveBitmapToFile(imgName, `bitmap`)
                            }
                        } else {
                            // 设置非首次进行动态申请
                            kv.encode("ReadMediaImages", false)
                        }
                    }
                })
        }

        /**
         * 点击稍后按钮
         *
         * @param view 视图对象
         */
        private fun onLaterClick(view: View) {
            dismiss()
            // 设置非首次进行动态申请
            kv.encode("ReadMediaImages", false)
        }
    }

    /**
     * Shown after an earlier refusal, at 80% of the screen width (864 px on a 1080 px screen).
     * Cancel only dismisses it. Confirm opens the permission settings page for the given
     * permission through PermissionRequester.
     */
    inner class PermissionDeniedDialog(private val ownerContext: Context, private val permission: String) : Dialog(ownerContext, R.style.DialogTransparent) {
        private lateinit var dialogBinding: PermissionDeniedDialogBinding

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            dialogBinding = PermissionDeniedDialogBinding.inflate(getLayoutInflater())
            setContentView(dialogBinding.getRoot())
            // 设置Dialog大小
            val window: Window = getWindow()!!
            val layoutParams: LayoutParams = window.getAttributes()
            val displayMetrics: DisplayMetrics = ownerContext.getResources().getDisplayMetrics()
            // 设置宽度为屏幕宽度的80%
            layoutParams.width = (displayMetrics.widthPixels * 0.8).toInt()
            window.setAttributes(layoutParams)
            window.setGravity(Gravity.CENTER)
            dialogBinding.messageText.text = "权限被拒绝，是否手动设置打开权限？"
            dialogBinding.giveUpButton.text = "取消"
            dialogBinding.applyButton.text = "确定"
            dialogBinding.giveUpButton.setOnClickListener { view: View -> this.onCancelClick(view) }
            dialogBinding.applyButton.setOnClickListener { view: View -> this.onSettingsClick(view) }
        }

        /**
         * 点击取消按钮
         *
         * @param view 视图对象
         */
        private fun onCancelClick(view: View) {
            dismiss()
        }

        /**
         * 点击确定按钮，跳转设置页面
         *
         * @param view 视图对象
         */
        private fun onSettingsClick(view: View) {
            dismiss()
            // Nothing here saves the image after the user returns from settings, so they must tap
            // save again.
            PermissionRequester.startPermissionActivity(ownerContext, permission)
        }
    }
}
