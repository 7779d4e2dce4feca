/*
 * Response wrapper holding one borrowing record with amount, platform name, icon and creation time
 * as nullable strings.
 */
package com.weldatix.sz.app.beans

class BorrowingHistoryBean {
    var msg: String? = ""
    var data: BorrowingHistoryModel? = null
    var status: Int? = 0

    class BorrowingHistoryModel {
        var loanAmount: String? = ""
        var platformName: String? = ""
        var platformIcon: String? = ""
        var createTime: String? = ""
    }
}
