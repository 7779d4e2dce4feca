/*
 * Holds one paged response: a page number, page size, total, message, status, an empty count
 * object and a list of order records. As in the other beans, setters assign without checks and
 * getters return the stored values and references. Nothing here works out a page count or checks
 * that the list length matches size.
 */
package com.weldatix.sz.app.beans;

import java.util.ArrayList;

public class ProductsBean {

    /**
     * CountBean declares no fields, so the object stored here carries no data beyond being present
     * or null.
     */
    private CountBean count;
    /**
     * page, size and total are stored independently. For example, a total of 45 with a size of 20
     * needs 3 pages, but that arithmetic is left to callers.
     */
    private int page;
    private int size;
    private int total;
    private String msg;
    private int status;
    /**
     * Declared as ArrayList rather than List, so only an ArrayList can be set, and it stays null
     * until setData is called.
     */
    private ArrayList<DataBean> data;

    public CountBean getCount() {
        return count;
    }

    public void setCount(CountBean count) {
        this.count = count;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, so callers that add or remove entries change this bean's
     * contents.
     */
    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * Declares nothing, so an instance holds no values.
     */
    public static class CountBean {
    }

    /**
     * One order record. Its amounts and counts are int, which allows whole numbers only, while the
     * extra-prefixed amounts are String and every time field is text.
     */
    public static class DataBean {

        private int id;
        private String flowNum;
        /**
         * Here loanAmount is int, while in ApplicationRecordsBean.DataBean it is Object, so this
         * one cannot hold a fraction or text.
         */
        private int loanAmount;
        private int orderAmount;
        private int platformId;
        /**
         * loanRebate and orderPrice are int like the amounts, so each is held as a whole number.
         */
        private int loanRebate;
        private int orderPrice;
        private String loanTerm;
        private int userId;
        private int clientType;
        private String channelName;
        private String endTime;
        private int channelId;
        private String loanTime;
        private String modifyTime;
        private int platformType;
        /**
         * modifyName is typed int, so it holds a number and not text.
         */
        private int modifyName;
        private String cancelTime;
        private int status;
        private int orderNum;
        /**
         * Every time field in this class is a String kept in whatever format it arrives in.
         * Sorting these as text matches time order only if that format is fixed-width and puts the
         * largest unit first.
         */
        private String createTime;
        private String extraOrderNo;
        private String extraMessage;
        private String extraLoanAmount;
        private String extraCreditAmount;
        /**
         * extraStatus is a separate int from status, and neither is checked against a set of
         * allowed values.
         */
        private int extraStatus;
        private String platformName;
        private String revokeTime;
        private int orderType;
        private String extraMallUrl;
        private String extraLoanTime;
        private String extraOutOrderNo;

        /**
         * The getters and setters below pair one to one with the fields and do plain reads and
         * writes.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getFlowNum() {
            return flowNum;
        }

        public void setFlowNum(String flowNum) {
            this.flowNum = flowNum;
        }

        public int getLoanAmount() {
            return loanAmount;
        }

        public void setLoanAmount(int loanAmount) {
            this.loanAmount = loanAmount;
        }

        public int getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(int orderAmount) {
            this.orderAmount = orderAmount;
        }

        /**
         * Reads 0 until set, so an unset platform id cannot be told apart from an id of 0.
         */
        public int getPlatformId() {
            return platformId;
        }

        public void setPlatformId(int platformId) {
            this.platformId = platformId;
        }

        public int getLoanRebate() {
            return loanRebate;
        }

        public void setLoanRebate(int loanRebate) {
            this.loanRebate = loanRebate;
        }

        public int getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(int orderPrice) {
            this.orderPrice = orderPrice;
        }

        public String getLoanTerm() {
            return loanTerm;
        }

        public void setLoanTerm(String loanTerm) {
            this.loanTerm = loanTerm;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getClientType() {
            return clientType;
        }

        public void setClientType(int clientType) {
            this.clientType = clientType;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getChannelId() {
            return channelId;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public String getLoanTime() {
            return loanTime;
        }

        public void setLoanTime(String loanTime) {
            this.loanTime = loanTime;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public int getPlatformType() {
            return platformType;
        }

        public void setPlatformType(int platformType) {
            this.platformType = platformType;
        }

        public int getModifyName() {
            return modifyName;
        }

        public void setModifyName(int modifyName) {
            this.modifyName = modifyName;
        }

        public String getCancelTime() {
            return cancelTime;
        }

        public void setCancelTime(String cancelTime) {
            this.cancelTime = cancelTime;
        }

        /**
         * Returns the status as a raw int, and any meaning given to its values lives outside this
         * class.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getExtraOrderNo() {
            return extraOrderNo;
        }

        public void setExtraOrderNo(String extraOrderNo) {
            this.extraOrderNo = extraOrderNo;
        }

        public String getExtraMessage() {
            return extraMessage;
        }

        public void setExtraMessage(String extraMessage) {
            this.extraMessage = extraMessage;
        }

        public String getExtraLoanAmount() {
            return extraLoanAmount;
        }

        public void setExtraLoanAmount(String extraLoanAmount) {
            this.extraLoanAmount = extraLoanAmount;
        }

        public String getExtraCreditAmount() {
            return extraCreditAmount;
        }

        public void setExtraCreditAmount(String extraCreditAmount) {
            this.extraCreditAmount = extraCreditAmount;
        }

        public int getExtraStatus() {
            return extraStatus;
        }

        public void setExtraStatus(int extraStatus) {
            this.extraStatus = extraStatus;
        }

        public String getPlatformName() {
            return platformName;
        }

        public void setPlatformName(String platformName) {
            this.platformName = platformName;
        }

        public String getRevokeTime() {
            return revokeTime;
        }

        public void setRevokeTime(String revokeTime) {
            this.revokeTime = revokeTime;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public String getExtraMallUrl() {
            return extraMallUrl;
        }

        /**
         * Stores the text as given, without checking that it is a well-formed address.
         */
        public void setExtraMallUrl(String extraMallUrl) {
            this.extraMallUrl = extraMallUrl;
        }

        public String getExtraLoanTime() {
            return extraLoanTime;
        }

        public void setExtraLoanTime(String extraLoanTime) {
            this.extraLoanTime = extraLoanTime;
        }

        public String getExtraOutOrderNo() {
            return extraOutOrderNo;
        }

        /**
         * Like every other setter here, it overwrites the field with no check and no notification.
         */
        public void setExtraOutOrderNo(String extraOutOrderNo) {
            this.extraOutOrderNo = extraOutOrderNo;
        }
    }
}
