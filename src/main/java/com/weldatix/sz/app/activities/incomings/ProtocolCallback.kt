/*
 * A request callback that only logs: it writes the response at debug level and logs any error
 * under the "incomingProtocolError" tag.
 */
package com.weldatix.sz.app.activities.incomings

import android.util.Log

import unnamed.HttpCall
import unnamed.HttpCallback
import unnamed.Logger

// 协议回调
class ProtocolCallback : HttpCallback() {
    override fun onResponse(response: String, id: Int) {
        Logger.log(Log.DEBUG, response)
    }

    override fun onError(call: HttpCall?, e: Exception?, id: Int) {
        Logger.tag("incomingProtocolError").e(e.toString())
    }
}
