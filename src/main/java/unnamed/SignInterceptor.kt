package unnamed

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The app's own interceptor on every client: it sends each request to the API setting of
 * [ApiConfig] (unchanged when that is unset).
 */
class SignInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(ApiConfig.rewrite(chain.request()))
    }
}
