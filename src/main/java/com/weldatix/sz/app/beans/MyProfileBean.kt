/*
 * Holds a msg/status reply whose nullable model carries two certificate image URL strings.
 */
package com.weldatix.sz.app.beans

class MyProfileBean {
    var msg:String? = ""
    var status:Int? = 0
    var data:MyProfileModel? = null

    class MyProfileModel {
        var certFrontImageUrl:String? = ""
        var certBackImageUrl:String? = ""
    }
}
