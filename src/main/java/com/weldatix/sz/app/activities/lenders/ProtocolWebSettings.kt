/*
 * Web settings for the agreement views: AbsAgentWebSettings defaults with caching turned off.
 */
package com.weldatix.sz.app.activities.lenders

import android.webkit.WebSettings
import android.webkit.WebView

import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.IAgentWebSettings

/**
 * 协议webView设置
 */
class ProtocolWebSettings : AbsAgentWebSettings() {
    override fun bindAgentWebSupport(agentWeb: AgentWeb?) {}
    override fun toSetting(webView: WebView?): IAgentWebSettings<*> {
        val settings = super.toSetting(webView)
        // LOAD_NO_CACHE makes every load go to the network, so an agreement page is never served
        // from cache.
        settings.webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        return settings!!
    }
}
