package unnamed

import android.app.Application

/**
 * First step of Application.onCreate: keeps the application for app-wide use.
 */
class AppInitializer private constructor() {

    var application: Application? = null
        private set

    fun init(application: Application) {
        this.application = application
    }

    companion object {
        private val instance = AppInitializer()

        @JvmStatic
        fun getInstance(): AppInitializer = instance
    }
}
