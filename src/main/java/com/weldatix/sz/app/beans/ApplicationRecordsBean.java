/*
 * Holds one response made of status fields and a list of application records, each record a flat
 * set of order, platform and display values. Both classes are plain mutable holders. Setters store
 * what they are given with no checks, and getters hand back the stored values and references
 * unchanged, so nothing here computes, converts or validates. Fields typed as Object accept any
 * value, and callers must check or cast them before use. int fields read 0 until set, so an unset
 * number and a real 0 look the same.
 */
package com.weldatix.sz.app.beans;

import java.util.List;

public class ApplicationRecordsBean {

    /**
     * msg, code, status and errorCode are kept side by side with no rule tying one to another, and
     * this class does not decide which of them marks success.
     */
    private String msg;
    private int code;
    private int status;
    private int errorCode;
    /**
     * Typed as Object, so it can hold any value including null, and nothing in this class reads
     * it.
     */
    private Object traceId;
    /**
     * Stays null until setData is called, so code that iterates it must handle null as well as an
     * empty list.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Object getTraceId() {
        return traceId;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it are seen by
     * every holder of this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setTraceId(Object traceId) {
        this.traceId = traceId;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show up through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One application record, using three kinds of type. Most ids and type or status codes are
     * int. Text such as names, times and some amounts is String. Fields whose value type is left
     * open are Object.
     */
    public static class DataBean {

        private int orderType;
        /**
         * The rate range comes in two forms: viewRateHigh and viewRateLow are Object, while
         * viewYearRateHigh and viewYearRateLow are String, so code that reads a rate must know
         * which pair it holds.
         */
        private Object viewRateHigh;
        private String viewYearRateHigh;
        private Object companyCertInfo;
        /**
         * The creation time is kept as text and is not parsed here, so its format is whatever was
         * stored.
         */
        private String orderCreateTime;
        private String viewCompanyName;
        private String platformName;
        private Object fatherId;
        private Object viewContactInfo;
        private Object platformApplyMax;
        /**
         * The amounts are not typed alike: extraCreditAmount and extraLoanAmount are String and
         * loanAmount is Object. Arithmetic therefore needs a parse or cast first, which can fail
         * on text that is not a number.
         */
        private String extraCreditAmount;
        private String viewLogo;
        private Object viewUrl;
        private String viewMonthIds;
        /**
         * orderId, platformId and userId are int, so each reads 0 until set.
         */
        private int orderId;
        private int platformType;
        private Object viewRateLow;
        private Object platformDesc;
        /**
         * viewQuotaMin and viewQuotaMax are separate ints, and nothing checks that the minimum is
         * not above the maximum.
         */
        private int viewQuotaMin;
        private int nodeType;
        private Object viewCertification;
        private Object platformUrl;
        private String extraLoanAmount;
        /**
         * Three status codes, orderStatus, extraStatus and status, are stored independently, and
         * this class does not relate them.
         */
        private int orderStatus;
        private Object loanAmount;
        private Object extraOutOrderNo;
        private String viewCompanyInfo;
        private Object viewPlatformInfo;
        private int extraStatus;
        private int viewQuotaMax;
        private int status;
        private String viewYearRateLow;
        private String extraOrderNo;
        private String viewNeedInfo;
        private Object viewCompanyAddress;
        private int platformId;
        private Object loanStage;
        private String nodeName;
        private Object extraMallUrl;
        private Object viewContactName;
        /**
         * viewApplyNum is an int while viewApplyCurrent is Object, so the two cannot be compared
         * without a cast.
         */
        private int viewApplyNum;
        private Object viewApplyCurrent;
        private Object extraMessage;
        private int userId;
        private int viewType;

        /**
         * The getters below return each field exactly as stored, with no defaults beyond Java's 0
         * for ints and null for references.
         */
        public int getOrderType() {
            return orderType;
        }

        public Object getViewRateHigh() {
            return viewRateHigh;
        }

        public String getViewYearRateHigh() {
            return viewYearRateHigh;
        }

        public Object getCompanyCertInfo() {
            return companyCertInfo;
        }

        public String getOrderCreateTime() {
            return orderCreateTime;
        }

        public String getViewCompanyName() {
            return viewCompanyName;
        }

        public String getPlatformName() {
            return platformName;
        }

        public Object getFatherId() {
            return fatherId;
        }

        public Object getViewContactInfo() {
            return viewContactInfo;
        }

        public Object getPlatformApplyMax() {
            return platformApplyMax;
        }

        public String getExtraCreditAmount() {
            return extraCreditAmount;
        }

        /**
         * Returns the logo value as stored, and nothing here turns it into a full address.
         */
        public String getViewLogo() {
            return viewLogo;
        }

        public Object getViewUrl() {
            return viewUrl;
        }

        public String getViewMonthIds() {
            return viewMonthIds;
        }

        public int getOrderId() {
            return orderId;
        }

        public int getPlatformType() {
            return platformType;
        }

        public Object getViewRateLow() {
            return viewRateLow;
        }

        public Object getPlatformDesc() {
            return platformDesc;
        }

        public int getViewQuotaMin() {
            return viewQuotaMin;
        }

        public int getNodeType() {
            return nodeType;
        }

        public Object getViewCertification() {
            return viewCertification;
        }

        public Object getPlatformUrl() {
            return platformUrl;
        }

        public String getExtraLoanAmount() {
            return extraLoanAmount;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public Object getLoanAmount() {
            return loanAmount;
        }

        public Object getExtraOutOrderNo() {
            return extraOutOrderNo;
        }

        public String getViewCompanyInfo() {
            return viewCompanyInfo;
        }

        public Object getViewPlatformInfo() {
            return viewPlatformInfo;
        }

        public int getExtraStatus() {
            return extraStatus;
        }

        public int getViewQuotaMax() {
            return viewQuotaMax;
        }

        public int getStatus() {
            return status;
        }

        public String getViewYearRateLow() {
            return viewYearRateLow;
        }

        public String getExtraOrderNo() {
            return extraOrderNo;
        }

        public String getViewNeedInfo() {
            return viewNeedInfo;
        }

        public Object getViewCompanyAddress() {
            return viewCompanyAddress;
        }

        /**
         * Returns 0 both when the id was never set and when it was set to 0.
         */
        public int getPlatformId() {
            return platformId;
        }

        public Object getLoanStage() {
            return loanStage;
        }

        public String getNodeName() {
            return nodeName;
        }

        public Object getExtraMallUrl() {
            return extraMallUrl;
        }

        public Object getViewContactName() {
            return viewContactName;
        }

        public int getViewApplyNum() {
            return viewApplyNum;
        }

        public Object getViewApplyCurrent() {
            return viewApplyCurrent;
        }

        public Object getExtraMessage() {
            return extraMessage;
        }

        public int getUserId() {
            return userId;
        }

        public int getViewType() {
            return viewType;
        }

        /**
         * The setters below assign without checks, so nulls, negatives and unknown codes are kept
         * as given.
         */
        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public void setViewRateHigh(Object viewRateHigh) {
            this.viewRateHigh = viewRateHigh;
        }

        public void setViewYearRateHigh(String viewYearRateHigh) {
            this.viewYearRateHigh = viewYearRateHigh;
        }

        public void setCompanyCertInfo(Object companyCertInfo) {
            this.companyCertInfo = companyCertInfo;
        }

        public void setOrderCreateTime(String orderCreateTime) {
            this.orderCreateTime = orderCreateTime;
        }

        public void setViewCompanyName(String viewCompanyName) {
            this.viewCompanyName = viewCompanyName;
        }

        public void setPlatformName(String platformName) {
            this.platformName = platformName;
        }

        public void setFatherId(Object fatherId) {
            this.fatherId = fatherId;
        }

        public void setViewContactInfo(Object viewContactInfo) {
            this.viewContactInfo = viewContactInfo;
        }

        public void setPlatformApplyMax(Object platformApplyMax) {
            this.platformApplyMax = platformApplyMax;
        }

        public void setExtraCreditAmount(String extraCreditAmount) {
            this.extraCreditAmount = extraCreditAmount;
        }

        public void setViewLogo(String viewLogo) {
            this.viewLogo = viewLogo;
        }

        public void setViewUrl(Object viewUrl) {
            this.viewUrl = viewUrl;
        }

        public void setViewMonthIds(String viewMonthIds) {
            this.viewMonthIds = viewMonthIds;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setPlatformType(int platformType) {
            this.platformType = platformType;
        }

        public void setViewRateLow(Object viewRateLow) {
            this.viewRateLow = viewRateLow;
        }

        public void setPlatformDesc(Object platformDesc) {
            this.platformDesc = platformDesc;
        }

        public void setViewQuotaMin(int viewQuotaMin) {
            this.viewQuotaMin = viewQuotaMin;
        }

        public void setNodeType(int nodeType) {
            this.nodeType = nodeType;
        }

        public void setViewCertification(Object viewCertification) {
            this.viewCertification = viewCertification;
        }

        public void setPlatformUrl(Object platformUrl) {
            this.platformUrl = platformUrl;
        }

        public void setExtraLoanAmount(String extraLoanAmount) {
            this.extraLoanAmount = extraLoanAmount;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        /**
         * Accepts any object, so either a number or a string form of an amount can be stored here.
         */
        public void setLoanAmount(Object loanAmount) {
            this.loanAmount = loanAmount;
        }

        public void setExtraOutOrderNo(Object extraOutOrderNo) {
            this.extraOutOrderNo = extraOutOrderNo;
        }

        public void setViewCompanyInfo(String viewCompanyInfo) {
            this.viewCompanyInfo = viewCompanyInfo;
        }

        public void setViewPlatformInfo(Object viewPlatformInfo) {
            this.viewPlatformInfo = viewPlatformInfo;
        }

        public void setExtraStatus(int extraStatus) {
            this.extraStatus = extraStatus;
        }

        public void setViewQuotaMax(int viewQuotaMax) {
            this.viewQuotaMax = viewQuotaMax;
        }

        /**
         * Changes only this record's status; the response-level status in the outer class is a
         * separate field.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public void setViewYearRateLow(String viewYearRateLow) {
            this.viewYearRateLow = viewYearRateLow;
        }

        public void setExtraOrderNo(String extraOrderNo) {
            this.extraOrderNo = extraOrderNo;
        }

        public void setViewNeedInfo(String viewNeedInfo) {
            this.viewNeedInfo = viewNeedInfo;
        }

        public void setViewCompanyAddress(Object viewCompanyAddress) {
            this.viewCompanyAddress = viewCompanyAddress;
        }

        public void setPlatformId(int platformId) {
            this.platformId = platformId;
        }

        public void setLoanStage(Object loanStage) {
            this.loanStage = loanStage;
        }

        public void setNodeName(String nodeName) {
            this.nodeName = nodeName;
        }

        public void setExtraMallUrl(Object extraMallUrl) {
            this.extraMallUrl = extraMallUrl;
        }

        public void setViewContactName(Object viewContactName) {
            this.viewContactName = viewContactName;
        }

        public void setViewApplyNum(int viewApplyNum) {
            this.viewApplyNum = viewApplyNum;
        }

        public void setViewApplyCurrent(Object viewApplyCurrent) {
            this.viewApplyCurrent = viewApplyCurrent;
        }

        public void setExtraMessage(Object extraMessage) {
            this.extraMessage = extraMessage;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * Like every setter here it returns void and notifies no one, so calls cannot be chained.
         */
        public void setViewType(int viewType) {
            this.viewType = viewType;
        }
    }
}
