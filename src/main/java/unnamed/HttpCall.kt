package unnamed

import okhttp3.Call

/**
 * The call handed to [HttpCallback.onError]: the OkHttp call the request ran as.
 */
class HttpCall(val call: Call)
