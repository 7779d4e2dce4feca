/*
 * Unlike its sibling holders, status, msg, id and userId are non-null here, so readers need no
 * null checks on them.
 */
package com.weldatix.sz.app.beans

class LoanQueryBankBean {
    var status: Int = 0
    var msg: String = ""
    var data: LoanQueryBankModel? = null

    class LoanQueryBankModel {
        var id: String = ""
        var userId: String = ""
        var mobilePhone: String? = ""
        var bankCard: String? = ""
        var bankDeposit: String? = ""
    }
}
