/*
 * Web client shared by the agreement views that AgreementAdapter creates. Each override only
 * delegates to AgentWeb's WebViewClient, so page start, page finish and URL handling keep the
 * library's default behaviour.
 */
package com.weldatix.sz.app.activities.lenders

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView

import com.just.agentweb.WebViewClient

/**
 * 协议WebViewClient
 */
class ProtocolWebClient : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
    }

    /**
     * Returning the superclass result leaves the decision to AgentWeb's default handling.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return super.shouldOverrideUrlLoading(view, request)
    }
}
