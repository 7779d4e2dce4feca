/*
 * Response wrapper whose data is a tree of form fields up to four levels deep. Each level's class
 * repeats label, value, type, reqKey and level, and each level except the fourth has a nullable
 * list of the next level. Only the first and third levels also declare key.
 */
package com.weldatix.sz.app.beans

import java.util.ArrayList

class FormDataBean {

    var status: Int? = 0
    var msg: String? = ""
    var data: ArrayList<FirstFloor>? = null

    class FirstFloor {
        /**
         * Declared val, unlike its sibling fields, so Kotlin code cannot assign it after
         * construction; the same holds at every level.
         */
        val limit: Int? = 0
        var label: String? = ""
        var value: String? = ""    //上传的值
        var type: Int? = 0               //1文本框、2选择框、3日期、4上传图片、5 异常判断
        var key: String? = ""          //上传请求的key值
        var reqKey: String? = ""
        var level: Int? = 0     //层级（一层数字，随层级增加）
        var list: ArrayList<SecondFloor>? = null
    }

    class SecondFloor {
        val limit: Int? = 0
        var label: String? = ""
        var value: String? = ""    //上传的值
        var type: Int? = 0               //1文本框、2选择框、3日期、4上传图片、5 异常判断
        var reqKey: String? = ""
        var level: Int? = 0     //层级（一层数字，随层级增加）
        var list: ArrayList<ThirdFloor>? = null
    }

    class ThirdFloor {
        val limit: Int? = 0
        var label: String? = ""
        var value: String? = ""    //上传的值
        var type: Int? = 0               //1文本框、2选择框、3日期、4上传图片、5 异常判断
        var reqKey: String? = ""
        var key: String? = ""
        var level: Int? = 0     //层级（一层数字，随层级增加）
        var list: ArrayList<FourthFloor>? = null
    }
    /**
     * Leaf level: it has no list and no key field, so the tree stops here.
     */
    class FourthFloor {
        val limit: Int? = 0
        var label: String? = ""
        var value: String? = ""    //上传的值
        var type: Int? = 0               //1文本框、2选择框、3日期、4上传图片、5 异常判断
        var reqKey: String? = ""
        var level: Int? = 0     //层级（一层数字，随层级增加）
    }
}
