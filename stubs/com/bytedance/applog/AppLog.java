// Stand-in for com.bytedance.applog.AppLog of the ByteDance/Volcengine AppLog analytics SDK
// (served only by the vendor's own repository). Plain stand-in that lets the app start it: it
// records that it was started and reports nothing anywhere.
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;

public class AppLog {
    private static boolean encryptAndCompress = true;
    private static InitConfig config;

    public static void setEncryptAndCompress(boolean enable) {
        encryptAndCompress = enable;
    }

    public static void init(Context context, InitConfig initConfig, Activity activity) {
        config = initConfig;
    }
}
