/*
 * Open response wrapper whose `data` payload is a plain nullable string.
 */
package com.weldatix.sz.app.beans

open class BaseBean {
    var msg: String? = ""
    var data: String? = ""
    var status: Int? = 0
}
