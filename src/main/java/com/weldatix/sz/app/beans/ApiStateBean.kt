/*
 * Response wrapper with a message, an integer status and a single order record in `data`, which
 * stays null when absent. Amounts, ids and times are kept as strings, while the status and type
 * codes are ints.
 */
package com.weldatix.sz.app.beans

class ApiStateBean {
    var msg: String? = ""
    var data: ApiStateModel? = null
    var status: Int? = 0

    /**
     * All fields default to empty strings or 0. Only `loanTerm` and `fixLoanAmount` are declared
     * nullable.
     */
    class ApiStateModel {
        var id: String = ""
        var orderType: String = ""
        var userId: String = ""
        var channelId: String = ""
        var channelName: String = ""
        var platformId: String = ""
        var platformName: String = ""
        var status: Int = 0
        var orderPrice: String = ""
        var orderNum: String = ""
        var orderAmount: String = ""
        var flowNum: String = ""
        var createTime: String = ""
        var clientType: Int = 0
        var endTime: String = ""
        var cancelTime: String = ""
        var revokeTime: String = ""
        var extraOrderNo: String = ""
        var extraOutOrderNo: String = ""
        var extraMessage: String = ""
        var extraMallUrl: String = ""
        var extraCreditAmount: String = ""
        var extraLoanAmount: String = ""
        var extraStatus: Int = 0
        var platformType: Int = 0
        var loanTerm: String? = ""
        var fixLoanAmount: String? = ""
    }
}
