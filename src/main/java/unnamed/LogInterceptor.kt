package unnamed

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each request's method and url and the reply's code, through [Logger] under [tag].
 */
class LogInterceptor(private val tag: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        Logger.tag(tag).e(request.method() + " " + request.url())
        val response = chain.proceed(request)
        Logger.tag(tag).e(response.code().toString() + " " + response.request().url())
        return response
    }
}
