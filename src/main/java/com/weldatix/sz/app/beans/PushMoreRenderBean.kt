package com.weldatix.sz.app.beans

class PushMoreRenderBean {
    /**
     * components : array 组件数据
     * applyApp : int 施行标识
     * templateProcess:int 模板类型
     * isMember : int 会员模式开关
     * templateId : int 模板 ID
     * isLoanPage : int 是否贷款落地页
     * isDistribute : int 是否分销接口
     * moduleKey
     */
    var templateId:Int?=0
    var isMember:Int?=0
    var moduleKey:String?=""
    var applyApp:Int?=0
    var templateProcess:Int?=0
    var isLoanPage:Int?=0
    var isDistribute:Int?=0
    /**
     * components defaults to null, not an empty list, so check it before iterating.
     */
    var components: ArrayList<RenderPageModel>?=null
    class RenderPageModel{
        /**
         * componentAttributes : array
         * componentOrder : int 组件顺序
         * componentKey : string 组件名
         */
        var componentAttributes:ArrayList<Attributes>?=null
        /**
         * componentOrder and componentKey are non-null, unlike the other fields. Unset they read 0
         * and "".
         */
        var componentOrder:Int=0
        var componentKey:String=""
    }
    class Attributes{
        /**
         * agreeType:int 协议类型
         * title:string 协议名
         * link:string 链接
         */
        var agreeType:Int?=0
        var title:String?=""
        var link:String?=""
    }
}
