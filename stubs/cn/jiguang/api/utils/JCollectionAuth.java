// Stand-in for cn.jiguang.api.utils.JCollectionAuth of the JPush/JVerification core (JCore): the
// switch for the SDK's automatic wake-up. The stand-in never wakes anything, so it is only kept.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static boolean autoWakeup = true;

    public static void enableAutoWakeup(Context context, boolean enable) {
        autoWakeup = enable;
    }
}
