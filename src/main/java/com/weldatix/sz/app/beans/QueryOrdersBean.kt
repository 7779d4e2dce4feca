package com.weldatix.sz.app.beans

class QueryOrdersBean {

    /**
     * status : int 状态码
     * data : 查询订单结果
     * msg : string 业务错误信息
     */
    var status:Int?=0
    /**
     * Defaults to null, not an empty list.
     */
    var data:ArrayList<QueryOrdersModel>?=null
    var msg:String?=""
    class QueryOrdersModel{
        /**
         * viewLogo 产品 logo
         * id 订单 id
         * orderType 订单类型
         * userId 用户 id
         * channelId 渠道 id
         * channelName 渠道名称
         * platformId 平台 id
         * platformName 平台名称
         * platformType 平台类型
         * orderPrice 订单单价
         * orderNum 订单数量
         * orderAmount 订单总额
         * flowNum 统计流量
         * status 订单状态
         * clientType 客户端类型
         * createTime 申请时间
         * endTime 结束时间
         * cancelTime 取消时间
         * revokeTime 撤单时间
         * extraOrderNo 产品商订单号
         * extraOutOrderNo 平台订单号
         * extraStatus 额外状态
         * extraMessage 额外消息
         * extraMallUrl 回跳地址
         * extraCreditAmount 额度
         * extraLoanAmount 贷款金额
         * extraLoanTime 放款时间
         * modifyName 修改人
         * modifyTime 最后修改时间
         * loanTime 贷款时间
         * loanRebate 贷款返点
         * loanAmount 贷款金额
         * loanTerm 期限
         */
        var viewLogo:String?=""
        /**
         * Every field is a nullable String defaulting to "", even numeric ones such as
         * platformType and status.
         */
        var id:String?=""
        var orderType:String?=""
        var userId:String?=""
        var channelId:String?=""
        var channelName:String?=""
        var platformId:String?=""
        var platformName:String?=""
        var platformType:String?=""
        /**
         * Prices, counts and amounts must be parsed before arithmetic. Unset they hold "", which
         * does not parse.
         */
        var orderPrice:String?=""
        var orderNum:String?=""
        var orderAmount:String?=""
        var flowNum:String?=""
        var status:String?=""
        var clientType:String?=""
        /**
         * Times are plain strings, so comparing them compares text, not instants.
         */
        var createTime:String?=""
        var endTime:String?=""
        var cancelTime:String?=""
        var revokeTime:String?=""
        var extraOrderNo:String?=""
        var extraOutOrderNo:String?=""
        var extraStatus:String?=""
        var extraMessage:String?=""
        var extraMallUrl:String?=""
        var extraCreditAmount:String?=""
        var extraLoanAmount:String?=""
        var extraLoanTime:String?=""
        var modifyName:String?=""
        var modifyTime:String?=""
        var loanTime:String?=""
        var loanRebate:String?=""
        var loanAmount:String?=""
        var loanTerm:String?=""
    }

}
