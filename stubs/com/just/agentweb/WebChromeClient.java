// Stand-in for the AgentWeb library (com.just.agentweb, 4.x; not served by any registry): a thin
// working layer over android.webkit.WebView. Only the members the app calls are here.
package com.just.agentweb;

import android.webkit.WebView;

public class WebChromeClient extends android.webkit.WebChromeClient {
    AgentWeb agentWeb;

    /** Moves the page's progress indicator. */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (agentWeb != null) {
            agentWeb.setProgress(newProgress);
        }
    }
}
