/*
 * Holds an identity card query result: each card side has an envelope with msg, code, bizSeqNo and
 * transactionTime plus a nested result. Leaves default to empty strings or 0, and nested objects
 * to null.
 */
package com.weldatix.sz.app.beans

class QueryShelfIdentityInfoBean {
    var client = 0

    // 身份证反面信息
    var idCF: IdBack? = null

    // 身份证正面信息
    var idCZ: IdFront? = null

    /**
     * These are nullable but start empty, so callers should treat both null and empty as absent.
     */
    var jpgZ: String? = ""
    var jpgF: String? = ""

    class IdFront {
        var result: IdFrontResult? = null
        var msg = ""
        var code = ""
        var bizSeqNo = ""
        var transactionTime = ""
    }

    /**
     * Flags such as success, retry and warning are strings, so compare them as text.
     */
    class IdFrontResult {
        var orderNo = ""
        var address = ""
        var multiWarning = ""
        var nation = ""
        var sex = ""
        var sign = ""
        var birth = ""
        var transactionTime = ""
        var oriCode = ""
        var ocrId = ""
        var clarity = ""
        var success = ""
        var idcard = ""
        var name = ""
        var warning = ""
        var bizSeqNo = ""
        var retry = ""
    }

    class IdBack {
        var result: IdBackResult? = null
        var msg = ""
        var code = ""
        var bizSeqNo = ""
        var transactionTime = ""
    }

    class IdBackResult {
        var orderNo = ""
        var multiWarning = ""
        var validDate = ""
        var sign = ""
        var transactionTime = ""
        var oriCode = ""
        var ocrId = ""
        var clarity = ""
        var success = ""
        var authority = ""
        var warning = ""
        var bizSeqNo = ""
        var retry = ""
    }
}
