package unnamed

import okhttp3.HttpUrl
import okhttp3.Request

/**
 * The image host prefix the server hands out, and the API setting: when the system property
 * `api.base` (e.g. http://127.0.0.1:8080) is set, every request is sent there instead, with its
 * scheme, host and port replaced and its path and query kept. Unset, requests go where the code
 * says.
 */
object ApiConfig {

    private var imagePrefix: String = ""

    fun setImagePrefix(prefix: String?) {
        imagePrefix = prefix ?: ""
    }

    fun imageBaseUrl(): String = imagePrefix

    fun rewrite(request: Request): Request {
        val base = System.getProperty("api.base")
        if (base.isNullOrEmpty()) return request
        val target = HttpUrl.get(base)
        val url = request.url().newBuilder()
            .scheme(target.scheme())
            .host(target.host())
            .port(target.port())
            .build()
        return request.newBuilder().url(url).build()
    }
}
