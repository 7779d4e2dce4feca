/*
 * HttpCallback for the user-agreement upload that only logs: errors under the
 * incomingProtocolError tag, responses at level 3.
 */
package com.weldatix.sz.app.activities

import unnamed.HttpCall
import unnamed.HttpCallback
import unnamed.Logger

class IncomingProtocolCallback: HttpCallback() {
    override fun onError(call: HttpCall?, e: Exception?, id: Int) {
        Logger.tag("incomingProtocolError").e(e.toString())
    }

    override fun onResponse(response: String, id: Int) {
        Logger.log(3, response)
    }

}
