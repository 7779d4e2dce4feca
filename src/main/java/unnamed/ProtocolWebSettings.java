/*
 * AgentWeb settings that keep the library's defaults but stop the web view from serving pages out
 * of its cache.
 */
package unnamed;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProtocolWebSettings extends AbsAgentWebSettings {
    @Override
    public void bindAgentWebSupport(@Nullable AgentWeb agentWeb) {
    }

    @NotNull
    @Override
    public IAgentWebSettings<?> toSetting(@Nullable WebView view) {
        IAgentWebSettings iAgentWebSettings = super.toSetting(view);
        // LOAD_NO_CACHE sends every load to the network and ignores cached copies.
        iAgentWebSettings.getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        Intrinsics.checkNotNull(iAgentWebSettings);
        return iAgentWebSettings;
    }
}
