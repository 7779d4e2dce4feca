/*
 * Response wrapper for a face and ID-card comparison, with the same two-layer shape as the OCR
 * response. The innermost data holds the combined, face and ID-card results.
 */
package com.weldatix.sz.app.beans

class CLPortraitContrastBean {
    var msg: String? = ""
    var data: CLPortraitContrastModel? = null
    var status: Int? = 0

    class CLPortraitContrastModel {
        var code: String? = ""
        var message: String? = ""       //错误描述
        var chargeStatus: Int? = 0
        var data: CLPortraitContrastData? = null
    }

    /**
     * The similarity score and end time are kept as strings, not numbers or dates.
     */
    class CLPortraitContrastData {
        var orderNo: String? = ""       //流水号
        var result: String? = ""    //组合比对结果
        var photoResult: String? = ""   //人脸比对结果
        var photoMessage: String? = ""  //人脸结果描述
        var photoScore: String? = ""    //相似度
        var idcardResult: String? = ""  //身份证比对结果
        var idcardMessage: String? = ""     //身份证结果描述
        var handleTime: String? = ""    //比对结束时间
    }
}
