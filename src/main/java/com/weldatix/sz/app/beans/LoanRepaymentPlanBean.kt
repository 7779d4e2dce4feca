/*
 * Nests six non-null string fields under a nullable status, msg and data; amounts and times stay
 * strings and need parsing before use.
 */
package com.weldatix.sz.app.beans

class LoanRepaymentPlanBean {
  var status: Int? = 0
  var msg: String? = ""
  var data: LoanRepaymentPlanModel? = null

  class LoanRepaymentPlanModel {
    var loanAmount: String = ""
    var repaymentStage: String = ""
    var repaymentTime: String = ""
    var repaymentAmount: String = ""
    var bankCard: String = ""
    var repaymentType: String = ""
  }
}
