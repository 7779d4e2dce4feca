/*
 * A WebViewClient whose page-start, page-finish and URL-loading overrides all defer to AgentWeb's
 * base class, so it behaves like the library's client.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.just.agentweb.WebViewClient;

import org.jetbrains.annotations.Nullable;

public final class ProtocolWebViewClient extends WebViewClient {
    @Override
    public void onPageFinished(@Nullable WebView view, @Nullable String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(@Nullable WebView view, @Nullable String url, @Nullable Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(@Nullable WebView view, @Nullable WebResourceRequest request) {
        // Returning the base result leaves AgentWeb's own decision on whether a URL is handled
        // outside the WebView.
        return super.shouldOverrideUrlLoading(view, request);
    }
}
