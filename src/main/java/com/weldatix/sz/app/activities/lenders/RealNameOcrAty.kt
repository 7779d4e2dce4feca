package com.weldatix.sz.app.activities.lenders

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import com.weldatix.sz.app.bases.BaseAty
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.IAgentWebSettings
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import java.io.File
import unnamed.FileCallback
import unnamed.ImageLoader
import unnamed.PermissionCallback

class RealNameOcrAty : BaseAty() {
    /**
     * 获取相机权限结果回调类
     * @param: dialog
     */
    class CameraPermissionCallback(
        private val aty: RealNameOcrAty,
        private val dialog: CameraPermissionDialog
    ) : PermissionCallback {
        /**
         * Stores the answer under "Camera" in the key-value store. The camera picker opens only
         * when the answer is granted, and it uses the side held by the dialog.
         */
        override fun onResult(permissions: List<String>, granted: Boolean) {
            if (granted) {
                aty.getKv().putBoolean("Camera", true)
                aty.callPickImageFromCamera(dialog.type)
            } else {
                aty.getKv().putBoolean("Camera", false)
            }
        }

        /**
         * A denial always stores false, so the flag follows the latest answer.
         */
        override fun onDenied(permissions: List<String>, granted: Boolean) {
            aty.getKv().putBoolean("Camera", false)
        }
    }

    /**
     * 获取阅读媒体权限结果回调类
     * @param: dialog
     */
    class ReadMediaImagesPermissionCallback(
        private val aty: RealNameOcrAty,
        private val dialog: StoragePermissionDialog
    ) : PermissionCallback {
        /**
         * Stores the answer under "ReadMediaImages". The gallery picker opens only when the answer
         * is granted, and it uses the side held by the dialog.
         */
        override fun onResult(permissions: List<String>, granted: Boolean) {
            if (granted) {
                aty.getKv().putBoolean("ReadMediaImages", true)
                aty.callPickImageFromGallery(dialog.type)
            } else {
                aty.getKv().putBoolean("ReadMediaImages", false)
            }
        }

        /**
         * A denial always stores false, so the flag follows the latest answer.
         */
        override fun onDenied(permissions: List<String>, granted: Boolean) {
            aty.getKv().putBoolean("ReadMediaImages", false)
        }
    }

    /**
     * 身份证图片处理结果回调类
     */
    class IdCardUploadCallback(
        private val side: String,
        private val aty: RealNameOcrAty
    ) : FileCallback {
        override fun onStart() {
        }

        /**
         * Only "first" targets the front file and view. Any other side value, including an unknown
         * one, goes to the back. The OCR upload is requested after the file is stored and shown.
         */
        override fun onSuccess(file: File?) {
            if (side == "first") {
                aty.setFrontImageFile(file)
                ImageLoader.loadFile(aty, file, -1, aty.binding.ivFront)
            } else {
                aty.setBackImageFile(file)
                ImageLoader.loadFile(aty, file, -1, aty.binding.ivBack)
            }
            aty.callUploadIdCardOcr(side)
        }

        /**
         * On error, nothing is stored and no OCR upload is requested.
         */
        override fun onError(e: Throwable?) {
        }
    }

    /**
     * 身份证图片处理结果回调类
     */
    class IdCardRetryUploadCallback(
        private val side: String,
        private val aty: RealNameOcrAty
    ) : FileCallback {
        override fun onStart() {
        }

        /**
         * Handles success the same way as IdCardUploadCallback.
         */
        override fun onSuccess(file: File?) {
            if (side == "first") {
                aty.setFrontImageFile(file)
                ImageLoader.loadFile(aty, file, -1, aty.binding.ivFront)
            } else {
                aty.setBackImageFile(file)
                ImageLoader.loadFile(aty, file, -1, aty.binding.ivBack)
            }
            aty.callUploadIdCardOcr(side)
        }

        override fun onError(e: Throwable?) {
        }
    }

    /**
     * 重写AgentWeb的WebChromeClient
     */
    class RealNameWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }
    }

    /**
     * 重写AgentWeb的WebViewClient
     */
    class RealNameWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }
    }

    /**
     * 重写AgentWeb的WebSettings
     */
    class RealNameWebSettings : AbsAgentWebSettings() {
        override fun bindAgentWebSupport(agentWeb: AgentWeb?) {
        }
        /**
             * setting
             * @param view: View
             * @return: IAgentWebSettings<*>
             */
            override fun toSetting(view: WebView?): IAgentWebSettings<*> {
                //覆盖默认的方法实现
                val webSettings = super.toSetting(view)
                // super.toSetting applies the AgentWeb defaults first, so the cache mode set after
                // it overrides them.
                val ws = webSettings.webSettings
                // LOAD_NO_CACHE makes the WebView skip its cache and load every page from the
                // network.
                ws.cacheMode = WebSettings.LOAD_NO_CACHE
                return webSettings
            }
    }
}
