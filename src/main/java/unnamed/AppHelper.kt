/*
 * Groups stateless helpers used across the app: file and URI conversion, Base64 and MD5 text
 * encoding, phone and number checks, dp-to-pixel math, device location lookup, analytics SDK
 * startup and the one-tap login screen setup. All location getters go through one routine that
 * fills MMKV keys on first use and afterwards reads only that cache, so a successful lookup is
 * reused for as long as PROVINCE_NAME stays non-empty. initVerifySdk reads the channel from the
 * MMKV store it is given and records an init flag there once the SDK calls return.
 * createVerifyUiConfig builds its views from the given activity and loads images through Glide
 * only while that activity is still alive.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Geocoder
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.FileUtils
import android.provider.OpenableColumns
import android.util.Base64
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toFile
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.PrivacyBean

import com.bumptech.glide.Glide
import com.bytedance.applog.AppLog
import com.bytedance.applog.InitConfig
import com.weldatix.sz.app.R
import com.tencent.mmkv.MMKV

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlin.random.Random

object AppHelper {

    /**
     * Base64 编码
     * @return Base64
     */
    fun readFileBase64(f: File?): String? {
        // Sizes the buffer from available(), reads once, and encodes only the len bytes actually
        // read; Base64.DEFAULT wraps the output into lines. Any exception, including one from a
        // null or missing file, is printed and leaves the result null, and the finally block
        // closes the stream whether or not reading succeeded.
        var bytes: ByteArray
        var `in`: FileInputStream? = null
        var result: String? = null
        try {
            `in` = FileInputStream(f)
            bytes = `in`.available().run {
                ByteArray(this)
            }
            val len = `in`.read(bytes)
            result = Base64.encodeToString(bytes, 0, len, Base64.DEFAULT)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            try {
                `in`?.close()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * True for a null activity as well as for one that is finishing or destroyed, so callers can
     * treat null as not usable.
     */
    fun isActivityDestroyed(activity: FragmentActivity?) =
        activity == null || activity.isFinishing || activity.isDestroyed

    /**
     * The && short-circuit matters: requireActivity throws when the fragment has no activity, so
     * it is reached only after isAdded is true.
     */
    fun isFragmentAlive(mFrag: Fragment) =
        mFrag.isAdded && !isActivityDestroyed(mFrag.requireActivity())

    /**
     * The whole string must match: one of the listed prefixes followed by exactly eight digits,
     * eleven digits in all. For example 13812345678 passes, 12012345678 fails on the prefix, and a
     * leading + or any space makes matches() fail.
     */
    fun isValidPhone(phone: String): Boolean {
        val regex =
            "^(13[0-9]|15[012356789]|17[013678]|18[0-9]|14[57]|19[89]|166)[0-9]{8}"
        val p = Pattern.compile(regex)
        val m: Matcher = p.matcher(phone)
        return m.matches()
    }

    /**
     * Reads versionName from this app's own package info; if the lookup throws
     * NameNotFoundException, the trace is printed and an empty string is used.
     */
    fun getVersionName(context: Context): String {
        val packageManager = context.packageManager
        val versionName: String? = try {
            packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
        return versionName.toString()
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the string, or an empty string if hashing
     * throws.
     */
    fun md5(string: String): String {
        return try {
            // 每个字符只取低 8 位
            val charArray = string.toCharArray()
            val byteArray = ByteArray(charArray.size)
            for (i in charArray.indices) {
                byteArray[i] = charArray[i].code.toByte()
            }
            val hash = MessageDigest.getInstance("MD5").run {
                this.digest(byteArray)
            }
            StringBuffer().run {
                hash.forEach {
                    // Masking with 0xFF turns the signed byte into 0..255, and values below 0x10
                    // get a leading zero so each byte gives exactly two hex digits; byte -1
                    // becomes ff and byte 10 becomes 0a.
                    val i: Int = (it.toInt() and 0xFF)
                    if (i < 0x10) append("0")
                    append(Integer.toHexString(i))
                }
                toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Every public location getter funnels here with a type code. The six values are read from
     * MMKV first; only when PROVINCE_NAME is null or empty does it take the network provider's
     * last known location, reverse-geocode it and write all six keys back. Type 0 joins province,
     * city and district, codes 1 to 6 return single fields, and any other code gives an empty
     * string.
     */
    private fun getLocationInfo(context: Context, type: Int, mmkv: MMKV = MMKV.defaultMMKV()): String? {
        var provinceName = mmkv.decodeString("PROVINCE_NAME", "")
        var cityName = mmkv.decodeString("CITY_NAME", "")
        var districtName = mmkv.decodeString("DISTRICT_NAME", "")
        var longitude = mmkv.decodeString("LONGITUDE", "")
        var latitude = mmkv.decodeString("LATITUDE", "")
        var addressDetails = mmkv.decodeString("ADDRESS_DETAILS", "")
        if (provinceName.isNullOrEmpty()) {
            var localResult = true
            try {
                val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // getLastKnownLocation returns only an already cached fix and does not request a
                // new one, so a null here falls to the failure branch.
                val location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                if (location != null) {
                    val mGeocoder = Geocoder(context)
                    val resultAddresses = mGeocoder.getFromLocation(
                        location.latitude,
                        location.longitude,
                        1
                    )
                    if (resultAddresses != null && resultAddresses.size > 0) {
                        val address = resultAddresses[0]
                        val fullSiteUrl = if (address.maxAddressLineIndex == 0) {
                            address.getAddressLine(0)
                        } else {
                            address.getAddressLine(1)
                        }
                        // The district is derived by stripping parts out of the full line: first
                        // adminArea, then locality, then featureName if the rest contains it, then
                        // thoroughfare if the rest contains it. For example A省B市C区D路 with
                        // adminArea A省, locality B市 and thoroughfare D路 leaves C区. A null line,
                        // adminArea or locality throws here and is caught below as a failure.
                        val province = fullSiteUrl!!.replace(address.adminArea, "")
                        val city = province.replace(address.locality, "")
                        var county: String
                        if (address.featureName.isNullOrEmpty()
                            || address.featureName == "null" || !city.contains(
                                address.featureName
                            )
                        ) {
                            county = city
                        } else {
                            county = city.replace(address.featureName, "")
                        }
                        if (county.isNotEmpty()) {
                            if (!address.thoroughfare.isNullOrEmpty()
                                && address.thoroughfare != "null" && county.contains(
                                    address.thoroughfare
                                )
                            ) {
                                county = county.replace(address.thoroughfare, "")
                            }
                        }
                        provinceName = resultAddresses[0].adminArea
                        cityName = resultAddresses[0].locality
                        districtName = county
                        longitude = resultAddresses[0].longitude.toString()
                        latitude = resultAddresses[0].latitude.toString()
                        // Prefers thoroughfare, then featureName, treating both null and the
                        // literal text null as missing, and falls back to an empty string.
                        addressDetails = if (!address.thoroughfare.isNullOrEmpty()
                            && address.thoroughfare != "null"
                        ) {
                            address.thoroughfare
                        } else if (!address.featureName.isNullOrEmpty()
                            && address.featureName != "null"
                        ) {
                            address.featureName
                        } else {
                            ""
                        }
                    } else {
                        localResult = false
                    }
                } else {
                    localResult = false
                }
            } catch (e: SecurityException) {
                localResult = false
            } catch (e: java.lang.Exception) {
                localResult = false
            }
            // The failure values are still written to MMKV, but because PROVINCE_NAME is stored
            // empty the next call repeats the lookup rather than reusing the failure.
            if (!localResult) {
                provinceName = ""
                cityName = "定位失败"
                districtName = ""
                longitude = ""
                latitude = ""
                addressDetails = ""
            }
            mmkv.encode("PROVINCE_NAME", provinceName)
            mmkv.encode("CITY_NAME", cityName)
            mmkv.encode("DISTRICT_NAME", districtName)
            mmkv.encode("LONGITUDE", longitude)
            mmkv.encode("LATITUDE", latitude)
            mmkv.encode("ADDRESS_DETAILS", addressDetails)
        }
        when (type) {
            0 -> {
                return provinceName + cityName + districtName
            }

            1 -> {
                return provinceName
            }

            2 -> {
                return cityName
            }

            3 -> {
                return districtName
            }

            4 -> {
                return longitude
            }

            5 -> {
                return latitude
            }

            6 -> {
                return addressDetails
            }
        }
        return ""
    }

    /**
     * Each getter passes its own type code and the default MMKV instance, so all seven share one
     * cache.
     */
    fun getFullAddress(context: Context) = getLocationInfo(context, 0)

    fun getProvince(context: Context) = getLocationInfo(context, 1)

    fun getCity(context: Context) = getLocationInfo(context, 2)

    fun getDistrict(context: Context) = getLocationInfo(context, 3)

    fun getLongitude(context: Context) = getLocationInfo(context, 4)

    fun getLatitude(context: Context) = getLocationInfo(context, 5)

    fun getAddressDetails(context: Context) = getLocationInfo(context, 6)

    //小数字尾 0的清除
    fun trimTrailingZeros(value: String): String {
        // Only strings whose dot is past the first character are trimmed: trailing zeros go first,
        // then a dot left at the end. So 1.500 becomes 1.5 and 10.00 becomes 10, while 100 and .50
        // come back unchanged.
        if (value.indexOf(".") > 0) {
            return value.replace("0+?$".toRegex(), "").replace("[.]$".toRegex(), "")
        }
        return value
    }

    /**
     * Formats epoch milliseconds with a new SimpleDateFormat in the device's default locale and
     * time zone; an invalid pattern throws IllegalArgumentException.
     */
    fun formatDate(dateTime: Long, format: String = "yyyy-MM-dd HH:mm:ss"): String {
        return SimpleDateFormat(format).format(Date(dateTime))
    }


    /**
     * Declared as a member extension, so callers need AppHelper in scope, for example inside
     * with(AppHelper), to write uri.uriToFile(context). Content URIs are resolved through a
     * cursor, file URIs convert directly, and any other scheme gives null.
     */
    @SuppressLint("Range")
    fun Uri.uriToFile(context: Context): File? = when (scheme) {
        ContentResolver.SCHEME_CONTENT -> {
            val cursor = context.contentResolver.query(this, null, null, null, null)
            var file: File? = null
            // A null or empty cursor leaves file null; the cursor is closed after this branch in
            // either case.
            if (cursor?.moveToFirst() == true) {
                // On Android 10 (Q) and later the content is copied into the external cache
                // directory under a name made of a random number from 0 to 9998 followed by the
                // display name. Earlier versions read the file path from the _data column instead
                // of copying.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val iStream: InputStream? =
                        context.contentResolver.openInputStream(this)
                    val displayName = cursor.getString(
                        cursor.getColumnIndex(
                            OpenableColumns.DISPLAY_NAME
                        )
                    )
                    if (iStream != null) {
                        file = File(
                            context.externalCacheDir!!.absolutePath,
                            "${Random.nextInt(0, 9999)}${File(displayName.toString()).name}"
                        )
                        val outs: OutputStream = FileOutputStream(file)
                        FileUtils.copy(iStream, outs)
                        outs.close()
                        iStream.close()
                    }
                } else {
                    val column = "_data"
                    val imagePath = cursor.getString(cursor.getColumnIndex(column))
                    file = File(imagePath)
                }
            }
            cursor?.close()
            file
        }

        ContentResolver.SCHEME_FILE -> toFile()
        else -> null
    }

    fun initVerifySdk(
        kv: MMKV,
        context: Context,
        aty: AppCompatActivity
    ) {
        // Does any work only when the APP_CHANNEL value in kv is exactly 1842; a missing value
        // becomes the text null through toString and matches nothing, so no SDK is started.
        when (val channel = kv.decodeString("APP_CHANNEL").toString()) {
            "1842" -> {

                val verifyConfig = InitConfig("YOUR_APP_ID", channel).apply {
                    setUriConfig(0)
                    setAutoTrackEnabled(true)
                    setLogEnable(false)
                    setImeiEnable(false)
                    setAbEnable(true)
                    setAutoStart(true)
                    setAutoTrackFragmentEnabled(true)
                    setH5CollectEnable(true)
                    setOaidEnabled(true)
                    setEnablePlay(true)
                    setDeferredALinkEnabled(true)
                }
                AppLog.setEncryptAndCompress(true)
                // SdkManager is initialised before AppLog.init, and the "InitAppLog" flag
                // is stored only after both calls return.
                SdkManager.getInstance().init(context)
                AppLog.init(context, verifyConfig, aty)
                // The InitAppLog flag is only ever set to true here, and this method never clears
                // it.
                kv.encode("InitAppLog", true)
            }
        }
    }

    /**
     * Builds the one-tap login screen: top banner, logo, welcome text, number, slogan, privacy
     * row, login button and a text for switching numbers. The banner image URL comes from
     * LoginTopPic in kv; when that load fails, Glide shows the iv_denglu_bac drawable instead.
     */
    fun createVerifyUiConfig(aty: AppCompatActivity, kv: MMKV): JVerifyUIConfig {
        // 上半部分矩形样式
        val uiConfig = JVerifyUIConfig.Builder()
        uiConfig.setStatusBarHidden(false)
        uiConfig.setNavHidden(true)
        val topCol = ImageView(aty).apply {
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dpIntToPx(aty, 190)
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
            // Glide is used only while the activity is alive, because Glide.with throws for a
            // destroyed activity; otherwise the drawable is set directly.
            if (!isActivityDestroyed(aty)) Glide.with(aty).load(kv.decodeString("LoginTopPic", ""))
                .error(R.drawable.iv_denglu_bac).into(this)
            else setImageResource(R.drawable.iv_denglu_bac)
        }
        uiConfig.addCustomView(topCol, false, null)
        // 隐藏logo
        uiConfig.setLogoHidden(true)
        // logo 图标
        val logoView = ImageView(aty).apply {
            layoutParams = RelativeLayout.LayoutParams(dpIntToPx(aty, 70), dpIntToPx(aty, 60)).apply {
                leftMargin = dpIntToPx(aty, 55)
                topMargin = dpIntToPx(aty, 60)
            }
            if (!isActivityDestroyed(aty)) Glide.with(aty).load(R.mipmap.iv_logo).into(this)
            else setImageResource(R.mipmap.iv_logo)
        }
        uiConfig.addCustomView(logoView, false, null)
        // 欢迎注册/登录
        val loginTxt = TextView(aty).apply {
            text = "欢迎注册/登录"
            setTextColor(Color.parseColor("#FFFFFF"))
            textSize = 25f
            paint.isFakeBoldText = true
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = dpIntToPx(aty, 55)
                topMargin = dpIntToPx(aty, 122)
            }
        }
        uiConfig.addCustomView(loginTxt, false, null)
        // 电话号码
        uiConfig.setNumberColor(Color.parseColor("#000000"))
        uiConfig.setNumberSize(25)
        uiConfig.setNumberTextBold(true)
        uiConfig.setNumFieldOffsetY(280)
        // 标语
        uiConfig.setSloganTextColor(Color.parseColor("#9A9A9A"))
        uiConfig.setSloganTextSize(11)
        uiConfig.setSloganOffsetY(320)
        // 隐私条款
        uiConfig.setPrivacyTopOffsetY(380)
        uiConfig.setPrivacyState(false)
        // The check images are passed by resource name rather than id, as is the login button
        // background below.
        uiConfig.setCheckedImgPath("iv_dot_selected")
        uiConfig.setUncheckedImgPath("iv_dot_normal")
        uiConfig.setAppPrivacyColor(Color.parseColor("#000000"), Color.parseColor("#0335AD"))
        uiConfig.setPrivacyTextCenterGravity(true)
        uiConfig.setPrivacyText("使用手机号码登录并同意", "")
        uiConfig.setPrivacyTextSize(13)
        uiConfig.setPrivacyOffsetX(45)
        uiConfig.setPrivacyCheckboxHidden(false)
        uiConfig.setPrivacyCheckboxSize(15)
        uiConfig.setPrivacyWithBookTitleMark(true)
        uiConfig.enableHintToast(true, Toast.makeText(aty, "请阅读并勾选页面协议", Toast.LENGTH_SHORT))
        // Both privacy entries point to the same landing page with different tempkey values, and
        // the third PrivacyBean argument is left empty.
        val originalPrivacyNameUrlBeanList: List<PrivacyBean> = mutableListOf<PrivacyBean>().apply {
            add(
                PrivacyBean(
                    "隐私政策",
                    "https://www.landing.example/landplatform/#/ztyIndex?tempkey=90d47d86d767d2e94433a68799102e39",
                    ""
                )
            )
            add(
                PrivacyBean(
                    "注册服务协议",
                    "https://www.landing.example/landplatform/#/ztyIndex?tempkey=1d93a8a2a50b1c02b336dbdbb821d3eb",
                    ""
                )
            )
        }
        uiConfig.setPrivacyNameAndUrlBeanList(originalPrivacyNameUrlBeanList)
        // 登录 按钮
        uiConfig.setLogBtnText("一键登录")
        uiConfig.setLogBtnTextColor(Color.parseColor("#ffffff"))
        uiConfig.setLogBtnTextSize(15)
        uiConfig.setLogBtnTextBold(true)
        uiConfig.setLogBtnWidth(280)
        uiConfig.setLogBtnHeight(45)
        uiConfig.setLogBtnImgPath("shape_blue_bac5")
        uiConfig.setLogBtnOffsetY(500)
        val otherLoginTV = TextView(aty).apply {
            text = "更换手机号登录"
            setTextColor(Color.parseColor("#000000"))
            textSize = 15f
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.CENTER_HORIZONTAL)// 中间
                topMargin = dpIntToPx(aty, 600)
            }
        }
        // Only this custom view is added with true as the second argument; the banner, logo and
        // welcome text pass false.
        uiConfig.addCustomView(otherLoginTV, true, null)
        return uiConfig.build()
    }

    /**
     * All three converters multiply by display density; dpToPx and dpIntToPx truncate toward zero,
     * while dpToPxRounded adds 0.5 first. With density 2.75, 190 dp gives 522.5, which truncates
     * to 522 and rounds to 523.
     */
    fun dpToPx(context: Context, value: Float): Int =
        (value * context.resources.displayMetrics.density).toInt()

    fun dpIntToPx(context: Context, value: Int): Int =
        (value * context.resources.displayMetrics.density).toInt()

    fun dpToPxRounded(context: Context, value: Float): Int =
        (value * context.resources.displayMetrics.density + 0.5f).toInt()
    /**
     * When ProxyDetector reports a proxy or a connected VPN, it calls show and then cancel on a
     * TipDialog, passing -1 as the second argument to show, and returns true. Otherwise it returns
     * false and touches no dialog.
     */
    fun warnIfProxy(context: Context): Boolean {
        if (ProxyDetector.isProxyEnabled() || ProxyDetector.isVpnConnected()) {
            val tipDialog = TipDialog(context)
            tipDialog.show("禁止使用代理", -1)
            tipDialog.cancel()
            return true
        }
        return false
    }
}
