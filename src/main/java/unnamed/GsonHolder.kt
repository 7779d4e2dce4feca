/*
 * Keeps one Gson instance, built once; every gson() call returns it.
 */
package unnamed

import com.google.gson.Gson

object GsonHolder {

    private val shared = Gson()

    @JvmStatic
    fun gson(): Gson = shared
}
