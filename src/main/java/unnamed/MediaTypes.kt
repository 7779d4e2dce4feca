/*
 * Wraps OkHttp's MediaType.parse, which returns null when the string is not a valid media type.
 */
package unnamed

import okhttp3.MediaType

object MediaTypes {

    @JvmStatic
    fun parse(type: String): MediaType? = MediaType.parse(type)
}
