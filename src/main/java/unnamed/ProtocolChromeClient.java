/*
 * A WebChromeClient whose only override passes progress updates straight to AgentWeb's base class
 * and changes nothing.
 */
package unnamed;

import android.webkit.WebView;

import com.just.agentweb.WebChromeClient;

import org.jetbrains.annotations.Nullable;

public final class ProtocolChromeClient extends WebChromeClient {
    @Override
    public void onProgressChanged(@Nullable WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
