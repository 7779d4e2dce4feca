package com.weldatix.sz.app.beans

class PushMoreSelectedBean {
    /**
     * id:string 产品 id
     * fatherId:string 父产品 id
     * platformType:int 平台类型
     * isFace:int 是否可用实名接口
     * isSelected:boolean 是否选中
     */
    var id:String?=""
    var fatherId:String?=""
    var platformType:Int?=0
    var isFace:Int?=0
    /**
     * isSelected is a nullable Boolean, so compare with == true, since null is neither.
     */
    var isSelected:Boolean?=false
}
