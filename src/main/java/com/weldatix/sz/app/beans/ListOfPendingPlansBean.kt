/*
 * Holds a total, two date strings and a nullable list of plan entries beneath a status and
 * message. Each entry nests an OrderData and keeps its amounts, dates and flags as nullable
 * strings, so any arithmetic or date handling must parse them first.
 */
package com.weldatix.sz.app.beans

import java.util.ArrayList

class ListOfPendingPlansBean {
    var status: Int? = 0
    var msg: String? = ""
    var data: ListOfPendingPlansModel? = null

    class ListOfPendingPlansModel {
        var totalAmount: String? = ""
        var cutoffDate: String? = ""
        var startDate: String? = ""
        var repayPlans: ArrayList<PlansList>? = null
    }

    /**
     * Every field except orderData is a String? that defaults to empty, so an empty default and an
     * explicit null are distinct states.
     */
    class PlansList {
        var id: String? = ""
        var loanNo: String? = ""
        var repayTerm: String? = ""
        var totalRepayTerm: String? = ""
        var orderData: OrderData? = null
        var repayOwnbDate: String? = ""
        var repayOwneDate: String? = ""
        var repayIntbDate: String? = ""
        var repayInteDate: String? = ""
        var totalAmt: String? = ""
        var paidAmt: String? = ""
        var termRetPrin: String? = ""
        var prinAmt: String? = ""
        var noRetAmt: String? = ""
        var termRetInt: String? = ""
        var intAmt: String? = ""
        var noRetInt: String? = ""
        var termRetFint: String? = ""
        var termFintFinish: String? = ""
        var noRetFin: String? = ""
        var settleFlag: String? = ""
        var datePay: String? = ""
        var billStatus: String? = ""
    }

    class OrderData {
        var orderId: Int? = 0
        var platformName: String? = ""
        var viewLogo: String? = ""
    }
}
