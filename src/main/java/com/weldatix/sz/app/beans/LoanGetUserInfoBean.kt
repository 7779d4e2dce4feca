/*
 * Carries an idCard and name pair under a status and message.
 */
package com.weldatix.sz.app.beans

class LoanGetUserInfoBean {
  var status: Int? = 0
  var msg: String? = ""
  var data: LoanGetUserInfoModel? = null

  class LoanGetUserInfoModel {
    var idCard: String? = ""
    var name: String? = ""
  }
}
