/*
 * Holds a login reply as msg, status and a nullable LoginModel carrying the user and token
 * strings.
 */
package com.weldatix.sz.app.beans

class LoginBean {
    var msg: String? = ""
    var status: Int? = 0
    var data: LoginModel? = null

    class LoginModel {
        var user: UserInfoBean? = null
        var access_token: String = ""
        var scope: String = ""
        var token_type: String = ""
        var expires_in: String = ""
    }

}
