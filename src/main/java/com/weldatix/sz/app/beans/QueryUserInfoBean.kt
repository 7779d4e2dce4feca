/*
 * Response wrapper carrying one UserInfoBean in data, null until assigned.
 */
package com.weldatix.sz.app.beans

class QueryUserInfoBean {
    var data: UserInfoBean? = null
    var msg:String? ="";
    var status:Int? =0;
}
