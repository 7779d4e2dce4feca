/*
 * Holds only a nullable list of entries, each with five nullable string fields that default to
 * empty.
 */
package com.weldatix.sz.app.beans

import java.util.ArrayList

class IncomingProtocolBean {
    var voList: ArrayList<IncomingProtocolModel>? = null

    class IncomingProtocolModel {
        var userId: String? = ""
        var content: String? = ""
        var title: String? = ""
        var type: String? = ""
        var productId: String? = ""
    }
}
