/*
 * Holds a platform id, a title and a nullable list of key-value rules.
 */
package com.weldatix.sz.app.beans

import java.util.ArrayList

class ESignUrlBean {
    var platformId:String?=""
    var title=""
    var rules: ArrayList<Rules>? = null
    class Rules{
        var key:String?=""
        var value:String?=""
    }
}
