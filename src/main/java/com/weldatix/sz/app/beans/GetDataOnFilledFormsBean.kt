/*
 * Nests user info and a form value typed Any? under a status and message.
 */
package com.weldatix.sz.app.beans

class GetDataOnFilledFormsBean {
    var status: Int? = 0
    var msg: String? = ""
    var data: GetDataOnFilledFormsModel? = null

    class GetDataOnFilledFormsModel {
        var user: UserInfoBean? = null
        var userForm: Any? = null
    }
}
