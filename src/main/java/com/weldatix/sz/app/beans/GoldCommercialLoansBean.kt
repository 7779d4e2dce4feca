/*
 * Wraps a url and type pair under status and message; status defaults to null.
 */
package com.weldatix.sz.app.beans

class GoldCommercialLoansBean {
    var status: Int? = null
    var msg: String? = ""
    var data: GoldCommercialLoansModel? = null

    class GoldCommercialLoansModel {
        var url: String? = ""
        var type: String? = ""
    }
}
