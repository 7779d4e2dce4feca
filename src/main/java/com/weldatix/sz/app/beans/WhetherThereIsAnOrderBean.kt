/*
 * Response whose data holds one nullable flag, false by default.
 */
package com.weldatix.sz.app.beans

class WhetherThereIsAnOrderBean {

    var data: WhetherThereIsAnOrderModel? = null
    var msg:String? ="";
    var status:Int? =0;

    class WhetherThereIsAnOrderModel {
        var flag: Boolean? = false
    }
}
