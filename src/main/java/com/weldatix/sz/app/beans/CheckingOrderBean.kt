package com.weldatix.sz.app.beans

/**
 * Response wrapper. status says whether an order exists, and data starts null, so callers must
 * null-check it before reading fields.
 */
class CheckingOrderBean {
    //0是没有订单，1是有订单
    var status=0
    var msg =""
    var data:CheckingOrderModel?=null
    class CheckingOrderModel{
        /**
         * Only fields typed String? (orderId, orderCreateTime, platformName and some view fields)
         * can hold null. The others start as empty strings.
         */
        var orderId:String?=""//订单id
        var userId =""//用户id
        var platformId =""//企业id
        var orderCreateTime:String?=""//订单创建时间
        var extraOrderNo =""//企业订单编号
        //订单状态，2为已拒绝、3超时未提交、4审核失败、5为客户主动取消
        //10为审核中、11为提交审核/事务中、
        //100为成功但无额度、200为成功授信/成交订单
        var orderStatus=0
        var extraOutOrderNo =""//外部订单编号
        var extraStatus=""//外部订单状态
        var extraMessage =""//外部描述
        var extraMallUrl=""//返回商城地址
        var extraCreditAmount=""//最终授信额度
        var extraLoanAmount=""//最终放款额度
        var fatherId =""//父级机构
        var platformName:String?=""//平台名字
        var orderType =""//0 客户申请 1机构操作
        var platformUrl =""//授信企业图标
        var platformApplyMax =""//申请数量限制
        /**
         * Int? lets a missing type stay distinct from 0, which means a small loan.
         */
        var platformType:Int?=0//贷款类型  0小贷 1大贷 2信用卡
        var companyCertInfo =""//公司主体认证    true  false
        var platformDesc =""//贷款描述 购物分期12小时到账
        var viewType =""//平台展示类型 NORMAL 普通信托 PRIOR优质信托
        var viewUrl=""//外链地址
        var viewQuotaMin:String?=""//额度范围min
        var viewQuotaMax:String?=""//额度范围max
        var viewRateLow:String?=""//日利率 千分之
        var viewRateHigh =""//日利率 千分之
        var viewYearRateLow =""//年化利率
        var viewYearRateHigh =""//年化利率
        var viewMonthIds:String?=""//适用期数 12 24 36
        var viewApplyNum =""//申请人数
        var viewApplyCurrent =""//最近申请人
        var viewCompanyName:String?=""//企业名称
        var viewCompanyInfo:String?=""//企业全称
        var viewContactInfo =""//联系方式
        var viewContactName =""//联系名字
        var viewLogo:String?=""//机构logo
        var viewPlatformInfo =""//baseUrl
        var viewNeedInfo:String?=""//已认证标签
        var viewCertification:String?=""//是否资质ture 显示认证
//nodeName :审核过程中的情况。="通过待生效",
        var nodeName =""
        var nodeType =""//CANCEL, REJECT
    }
}
