/*
 * Holds a msg/status reply whose nullable model wraps a nullable list of agreements, each a title
 * with content.
 */
package com.weldatix.sz.app.beans

import java.util.ArrayList

class OfflineProductAgreementsBean {
    var msg:String? = ""
    var status:Int? = 0
    var data:OfflineProductAgreementsModel? = null

    class OfflineProductAgreementsModel {
        var list:ArrayList<Agreements>? = null
    }

    class Agreements {
        var content:String? = ""
        var title:String? = ""
    }
}
