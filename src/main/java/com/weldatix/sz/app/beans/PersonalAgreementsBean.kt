/*
 * Holds a msg/status reply whose nullable model carries a nullable userAgreement list of agreement
 * records.
 */
package com.weldatix.sz.app.beans

import java.util.ArrayList

class PersonalAgreementsBean {
    var msg: String? = ""
    var status: Int? = 0
    var data: PersonalAgreementsModel? = null

    class PersonalAgreementsModel {
        var userAgreement: ArrayList<Agreements>? = null
    }

    class Agreements {
        /**
         * The ids and createTime are nullable Strings rather than numbers or dates, so readers
         * must parse and null-check them.
         */
        var id: String? = ""
        var userId: String? = ""
        var content: String? = ""
        var type: String? = ""
        var createTime: String? = ""
        var productId: String? = ""
        var title: String? = ""
        var platformType:String? = ""
    }
}
