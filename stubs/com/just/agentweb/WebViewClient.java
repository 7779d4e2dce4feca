// Stand-in for the AgentWeb library (com.just.agentweb, 4.x; not served by any registry): a thin
// working layer over android.webkit.WebView. Only the members the app calls are here.
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.net.URISyntaxException;

public class WebViewClient extends android.webkit.WebViewClient {
    AgentWeb agentWeb;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleUrl(request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrl(url);
    }

    /**
     * Web links load in the web view. A link to another app is opened after the user agrees
     * (OpenOtherPageWays.ASK); with interceptUnkownUrl() a link no app can open is dropped.
     */
    private boolean handleUrl(String url) {
        if (agentWeb == null || url == null) {
            return false;
        }
        String lower = url.toLowerCase();
        if (lower.startsWith("http:") || lower.startsWith("https:") || lower.startsWith("file:")
                || lower.startsWith("about:") || lower.startsWith("javascript:") || lower.startsWith("data:")) {
            return false;
        }
        final Activity activity = agentWeb.activity;
        final Intent intent;
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            return agentWeb.interceptUnknownUrl;
        }
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            return agentWeb.interceptUnknownUrl;
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("您是否要离开当前页面前往其他应用？")
                .setPositiveButton("离开", (dialog, which) -> activity.startActivity(intent))
                .setNegativeButton("取消", null)
                .show();
        return true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (agentWeb != null && request.isForMainFrame()) {
            agentWeb.showErrorPage();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (agentWeb != null) {
            agentWeb.setProgress(100);
        }
    }
}
