/*
 * Response wrapper nested in two layers. The outer layer carries `msg` and `status`, the middle
 * one carries `code`, `message` and `chargeStatus`, and the innermost data carries the ID-card OCR
 * fields.
 */
package com.weldatix.sz.app.beans

class CLOcrBean {
    var msg: String? = ""
    var data: CLOcrModel? = null
    var status: Int? = 0

    /**
     * Its `data` stays null when absent, so callers pass through two nullable `data` layers to
     * reach the card fields.
     */
    class CLOcrModel {
        var code: String? = ""
        var message: String? = ""       //错误描述
        var chargeStatus: Int? = 0
        var data: CLOcrData? = null
    }

    class CLOcrData {
        var tradeNo: String? = ""   //订单id
        var riskType: String? = ""  //风险类型
        var address: String? = ""  //住址
        var nation: String? = ""
        var issuingAuthority: String? = ""  //发证机关
        var issuingDate: String? = ""   //签发日期
        var expiryDate: String? = ""    //到期日期
        var imageStatus: String? = ""   //图片处理结果状态码
        var direction: String? = ""     //证件方向
        var birth: String? = ""     //出生日期
        var name: String? = ""      //真实姓名
        var sex: String? = ""
        var cardNum: String? = ""   //身份证号码
    }
}
