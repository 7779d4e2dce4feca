/*
 * Plain mutable holders with no-argument constructors: a status code and message wrap a
 * TypesModel, whose product lists all reuse DetailsModel and whose agreements nest AgreementVo
 * entries. No field is validated, and every list starts as null rather than empty.
 */
package com.weldatix.sz.app.beans

class PullListOfProductsBean {
    /**
     * status : int 状态码
     * data : 产品返回数据
     * msg : string 业务错误信息
     */
    var status:Int=0
    /**
     * Null until assigned, so readers must null-check it before reaching any list.
     */
    var data:TypesModel?=null
    var msg:String?=""
    class TypesModel{
        var corporation: DetailsModel?=null
        var agreementList: ArrayList<AgreementModel>?=null
        var matchList: ArrayList<DetailsModel>?=null
        var houseList: ArrayList<DetailsModel>?=null
        var businessList: ArrayList<DetailsModel>?=null
        var vehicleList: ArrayList<DetailsModel>?=null
        /**
         * Unlike the other TypesModel fields, this one is non-null and defaults to 0.
         */
        var viewType: Int = 0
        var apiLoanList: ArrayList<DetailsModel>?=null
    }
    class DetailsModel{
        var id:String? = ""
        var fatherId:String?=""
        var name:String?=""
        var platformType:Int?=0
        var logo:String?=""
        var pageType:Int?=0
        var isBase:Int?=0
        var isOther:Int?=0
        var isBank:Int?=0
        var isOcr:Int?=0
        var isFace:Int?=0
        /**
         * Quota and rate bounds are kept as strings, so comparing them needs parsing first.
         */
        var quotaMin:String?=""
        var quotaMax:String?=""
        var yearRateLow:String?=""
        var yearRateHigh:String?=""
        var monthIds:String?=""
        var companyName:String?=""
        var companyAddress:String?=""
        var contactName:String?=""
        var contactInfo:String?=""
    }
    class AgreementModel {
        var agreementVoList: ArrayList<AgreementVo>?=null
        var platformId:String?=""
        var agreeType:Int?=0
        var agreeTypeName:String?=""
        var title:String?=""
        var link:String?=""
    }
    /**
     * Repeats AgreementModel's five scalar fields without its nested list.
     */
    class AgreementVo{
        var platformId:String?=""
        var agreeType:Int?=0
        var agreeTypeName:String?=""
        var title:String?=""
        var link:String?=""
}
}
