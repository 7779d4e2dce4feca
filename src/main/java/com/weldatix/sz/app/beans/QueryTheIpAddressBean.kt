/*
 * Response holding province and city in data, with status and msg defaulting to 0 and empty.
 */
package com.weldatix.sz.app.beans

class QueryTheIpAddressBean {
    var data: QueryTheIpAddressModel? = null
    var msg:String? ="";
    var status:Int? =0;

    class QueryTheIpAddressModel{
        var province:String?=""
        var city:String?=""
    }
}
