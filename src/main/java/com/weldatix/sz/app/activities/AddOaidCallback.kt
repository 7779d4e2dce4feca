/*
 * HttpCallback for the device-id upload that only logs: errors under the addOaidError tag,
 * responses at level 3.
 */
package com.weldatix.sz.app.activities

import unnamed.HttpCall
import unnamed.HttpCallback
import unnamed.Logger

class AddOaidCallback: HttpCallback() {
    override fun onError(call: HttpCall?, e: Exception?, id: Int) {
        Logger.tag("addOaidError").e(e.toString())
    }

    override fun onResponse(response: String?, id: Int) {
        Logger.log(3, response)
    }
}
