/*
 * Flat user profile record where every field is nullable but starts as empty text or 0, so a
 * missing value may show as either.
 */
package com.weldatix.sz.app.beans

class UserInfoBean {
    var id: String?=""
    var mobilePhone: String?=""
    var channelId: String?=""
    var cnName: String?=""
    var idNumberFull: String?=""
    var baseSub: String?=""
    var loanSub: String?=""
    var isFaced: Int? = 0
    var isOcr: Int? = 0
    var formStatus:Int? = 0
    var province: String?=""
    var city: String?=""
}
