package unnamed

import android.app.Activity

/**
 * Channel 1842's answer to a refused privacy consent: the app is not used, so the screen closes.
 */
class ChannelGuard private constructor() {

    fun handleDisagree(activity: Activity) {
        activity.finish()
    }

    companion object {
        private val instance = ChannelGuard()

        @JvmStatic
        fun getInstance(): ChannelGuard = instance
    }
}
