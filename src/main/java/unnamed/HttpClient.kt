/*
 * Builds OkHttp requests through a chained Builder and runs them asynchronously, with results
 * posted to an HttpCallback on the main thread. build() turns the URL, headers, params and content
 * into a Request wrapped in a RequestCall. execute() enqueues that request on the shared client,
 * which is whatever init() last set or else one made on first use with a SignInterceptor.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException

/**
 * Entry of the HTTP layer: get() sends params in the query, post() as a form, postString() sends
 * content with its media type. Requests made before [init] use a default client.
 */
object HttpClient {

    private var client: OkHttpClient? = null

    @JvmStatic
    fun init(okHttpClient: OkHttpClient) {
        client = okHttpClient
    }

    @JvmStatic
    fun get(): Builder = Builder("GET")

    @JvmStatic
    fun post(): Builder = Builder("POST")

    /**
     * Identical to post(); the body is sent as raw content instead of a form only when content()
     * is set.
     */
    @JvmStatic
    fun postString(): Builder = Builder("POST")

    private fun client(): OkHttpClient {
        if (client == null) {
            client = OkHttpClient.Builder().addInterceptor(SignInterceptor()).build()
        }
        return client!!
    }

    class Builder internal constructor(private val method: String) {
        private var url: String? = null
        /**
         * Insertion-ordered, so headers and params go out in the order they were added; adding a
         * key again replaces its earlier value.
         */
        private val headers = LinkedHashMap<String, String>()
        private val params = LinkedHashMap<String, String>()
        private var content: String? = null
        private var mediaType: MediaType? = null

        fun url(url: String?): Builder = apply { this.url = url }

        /**
         * A null value is sent as an empty string rather than dropped.
         */
        fun addHeader(key: String, value: String?): Builder = apply { headers[key] = value ?: "" }

        fun addParams(key: String, value: String?): Builder = apply { params[key] = value ?: "" }

        fun content(content: String?): Builder = apply { this.content = content }

        fun mediaType(mediaType: MediaType?): Builder = apply { this.mediaType = mediaType }

        fun build(): RequestCall {
            val target = url ?: throw IllegalArgumentException("url can not be null.")
            val builder = Request.Builder()
            for ((k, v) in headers) builder.addHeader(k, v)
            // GET puts params in the query string and ignores content; HttpUrl.get throws
            // IllegalArgumentException for a malformed URL.
            if (method == "GET") {
                val httpUrl = HttpUrl.get(target).newBuilder()
                for ((k, v) in params) httpUrl.addQueryParameter(k, v)
                builder.url(httpUrl.build()).get()
            } else if (content != null) {
                builder.url(target).post(
                    RequestBody.create(mediaType ?: MediaType.parse("text/plain;charset=utf-8"), content!!)
                )
            } else {
                val form = FormBody.Builder()
                for ((k, v) in params) form.add(k, v)
                builder.url(target).post(form.build())
            }
            return RequestCall(builder.build())
        }
    }

    /** A built request; [execute] sends it asynchronously. */
    class RequestCall internal constructor(val request: Request) {

        fun execute(callback: HttpCallback) {
            // Always 0, so the id that callbacks receive never tells requests apart.
            val id = 0
            val mainHandler = Handler(Looper.getMainLooper())
            client().newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    mainHandler.post { callback.onError(HttpCall(call), e, id) }
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        // Any status outside 200-299 becomes an IOException carrying the code; for
                        // example, a 404 reaches onError with 404 in its message.
                        if (!response.isSuccessful) {
                            val e = IOException("request failed , reponse's code is : " + response.code())
                            mainHandler.post { callback.onError(HttpCall(call), e, id) }
                            return
                        }
                        // The body is read in full on OkHttp's thread, and only the finished
                        // string is posted to the main thread.
                        val body = response.body()!!.string()
                        mainHandler.post { callback.onResponse(body, id) }
                    } catch (e: Exception) {
                        mainHandler.post { callback.onError(HttpCall(call), e, id) }
                    } finally {
                        // Runs on every path, including the early return, so the body is released
                        // once handling ends.
                        response.body()?.close()
                    }
                }
            })
        }
    }
}
