// Stand-in for com.bytedance.applog.InitConfig of the ByteDance/Volcengine AppLog analytics SDK
// (served only by the vendor's own repository). Plain stand-in: the configuration is kept; the
// stand-in AppLog sends nothing.
package com.bytedance.applog;

public class InitConfig {
    final String appId;
    final String channel;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {
    }

    public void setAutoTrackEnabled(boolean enabled) {
    }

    public void setLogEnable(boolean enabled) {
    }

    public void setImeiEnable(boolean enabled) {
    }

    public void setAbEnable(boolean enabled) {
    }

    public void setAutoStart(boolean autoStart) {
    }

    public void setAutoTrackFragmentEnabled(boolean enabled) {
    }

    public void setH5CollectEnable(boolean enabled) {
    }

    public void setOaidEnabled(boolean enabled) {
    }

    public void setEnablePlay(boolean enabled) {
    }

    public void setDeferredALinkEnabled(boolean enabled) {
    }
}
