package com.weldatix.sz.app.activities.incomings

import unnamed.fw1
import unnamed.g04
import unnamed.kl

class OtherDetailsAty {

    class OtherDetailsCallback : g04() {

        override fun d(call: kl?, e: Exception?, id: Int) {
            // Failures are logged under the same "incomingProtocolError" tag as the other incoming
            // screens.
            fw1.o("incomingProtocolError").e(e.toString())
        }

        override fun e(response: String, id: Int) {
            fw1.j(3, response)
        }

    }


}
