package unnamed

import android.content.Context

/**
 * Called by AppHelper.initVerifySdk before the AppLog SDK starts; the SDK it set up is not part
 * of this project, so init only keeps the application context.
 */
class SdkManager private constructor() {

    private var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    companion object {
        private val instance = SdkManager()

        @JvmStatic
        fun getInstance(): SdkManager = instance
    }
}
