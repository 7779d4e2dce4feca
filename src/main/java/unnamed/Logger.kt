/*
 * Wraps android.util.Log behind one switch. debug starts true, and both log and Printer.e read it
 * at each call, so setDebug(false) silences them; a null msg prints as the text null.
 */
package unnamed

import android.util.Log

/**
 * Thin logger over android.util.Log; prints nothing once setDebug(false) is called.
 */
object Logger {

    private const val TAG = "Logger"

    private var debug = true

    @JvmStatic
    fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    @JvmStatic
    fun tag(tag: String): Printer = Printer(tag)

    @JvmStatic
    fun log(priority: Int, msg: String?) {
        if (debug) Log.println(priority, TAG, msg.toString())
    }

    class Printer(private val tag: String) {
        fun e(msg: String?) {
            if (debug) Log.e(tag, msg.toString())
        }
    }
}
