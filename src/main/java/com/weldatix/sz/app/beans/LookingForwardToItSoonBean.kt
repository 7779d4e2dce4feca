/*
 * Holds a msg/status reply whose nullable model carries a returned string and a nullable list of
 * repayment entries.
 */
package com.weldatix.sz.app.beans

import java.util.ArrayList

class LookingForwardToItSoonBean {
    var msg:String? = ""
    var status:Int? = 0
    var data:LookingForwardToItSoonModel? = null

    class LookingForwardToItSoonModel {
        var returned:String? = ""
        var list:ArrayList<List>? = null
    }

    /**
     * Inside this file the name List means this class and shadows Kotlin's List, so
     * ArrayList<List> above holds these entries.
     */
    class List {
        var repaymentTime:String? = ""
        var repaymentAmount:String? = ""
        var bankCard:String? = ""
        var bankDeposit:String? = ""
        var platformName:String? = ""
        var platformIcon:String? = ""
    }
}
