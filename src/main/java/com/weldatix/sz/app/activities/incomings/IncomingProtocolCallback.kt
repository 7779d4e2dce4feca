/*
 * Handles the agreement-upload answer only by logging: errors under the incomingProtocolError tag
 * and responses at debug level, with no retry and no UI change.
 */
package com.weldatix.sz.app.activities.incomings

import android.util.Log
import unnamed.HttpCall
import unnamed.HttpCallback
import unnamed.Logger

/*上传借贷协议到后台的回调*/
class IncomingProtocolCallback : HttpCallback() {
    override fun onError(call: HttpCall?, e: Exception?, i: Int) {
        Logger.tag("incomingProtocolError").e("$e")
    }

    override fun onResponse(response: String, i: Int) {
        Logger.log(Log.DEBUG, response)
    }
}
