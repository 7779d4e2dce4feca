/*
 * Chrome client for the agreement web views. Its only override passes progress updates unchanged
 * to AgentWeb's superclass.
 */
package com.weldatix.sz.app.activities.lenders

import android.webkit.WebView

import com.just.agentweb.WebChromeClient

/**
 * 协议WebChromeClient
 */
class ProtocolChromeClient : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
    }
}
