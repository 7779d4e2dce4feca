/*
 * Mutable holder for a templated page: a nullable list of components, each carrying a component
 * key and attribute entries, which in turn hold interest rows with a year interest and a credit
 * cycle.
 */
package com.weldatix.sz.app.beans

import java.util.ArrayList

class CreditAllocationBean {
    var templateId: Int = 0
    var templateProcess: Int = 0
    var isMember: Int = 0
    var isDistribute: Int = 0
     /**
      * Null until assigned; each entry's componentOrder is its own field, separate from its
      * position in this list.
      */
     var components :ArrayList<RenderPageModel>? = null
    var moduleKey =""
    class RenderPageModel {
        var componentOrder = 0 // 渲染数组下标，非组件内部排序
        var componentKey = "" //render_creidt_buttom   组件key
       var componentAttributes : ArrayList<Attributes>? = null //组件内部属性
    }

    class Attributes {
        var title:String? = ""//标题
        var link:String? = ""//跳转链接
        var agreeType = 0// 0跳链接  1跳ESign
        var creditLine = 0//为0没额度，为1有额度-跳赚额度界面
        /**
         * Null until assigned, like the other list fields here.
         */
        var interests : ArrayList<Interests>? = null
    }

    class Interests {
        var yearInterest = ""
        var creditCycle = ""
    }
}
