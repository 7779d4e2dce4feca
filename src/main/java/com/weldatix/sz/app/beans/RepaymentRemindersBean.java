/*
 * Holds one reminders response as a tree of plain mutable objects: the outer class carries msg,
 * status and paging counters, DataBean carries a date range, a total and a list of RepayPlansBean
 * rows, and each row may point to one OrderDataBean. Every member is a private field with a
 * get/set pair that stores or returns the value unchanged, with no validation, copying or derived
 * values. No order of calls is required, and a field that was never set reads as null or zero.
 * Nothing is synchronized, so concurrent writes and reads of one instance need outside
 * coordination.
 */
package com.weldatix.sz.app.beans;

import java.util.List;

/**
 * Top level of the tree. The public no-argument constructor and the get/set naming follow the
 * JavaBeans pattern, so code that works by property name can read and fill every field shown here.
 */
public class RepaymentRemindersBean {

    /**
     * Null until setCount is called. CountBean declares no fields, so this reference can carry
     * only its presence or absence.
     */
    private CountBean count;
    /**
     * Null until setData is called. Every plan row and every order record hangs off this one
     * reference, so callers that walk the tree must check it first.
     */
    private DataBean data;
    /**
     * Stored as given. No null or empty check is made, so a missing message reads as null.
     */
    private String msg;
    /**
     * page, size and total are independent ints with no cross-check. For example, page 3 with size
     * 10 and total 5 is stored as is, even though such a page would be past the end.
     */
    private int page;
    private int size;
    /**
     * Defaults to 0, so an instance whose status was never set cannot be told apart from one set
     * to 0.
     */
    private int status;
    private int total;

    public CountBean getCount() {
        return count;
    }

    /**
     * Replaces the reference without copying, so later changes the caller makes to that CountBean
     * show through this bean.
     */
    public void setCount(CountBean count) {
        this.count = count;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the caller's DataBean by reference. Passing null clears the subtree, and getData will
     * then return null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getPage() {
        return page;
    }

    /**
     * Accepts any int, including negatives and zero. No paging rule is enforced here.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any int is stored, since no set of allowed codes is checked here.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Takes a primitive int, so a null Integer passed in is unboxed and throws
     * NullPointerException before the field changes.
     */
    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Has no fields or methods beyond the implicit constructor. Being static, it can be created as
     * new RepaymentRemindersBean.CountBean() without an outer instance.
     */
    public static class CountBean {
    }

    /**
     * Static nested class, so it can be created as new RepaymentRemindersBean.DataBean() on its
     * own and attached later through setData.
     */
    public static class DataBean {

        /**
         * Kept as a String with no parsing, so no date format is enforced here. Any date
         * comparison has to parse the value first.
         */
        private String cutoffDate;
        /**
         * Null until set, which differs from an empty list. Code that loops over it must handle
         * both cases.
         */
        private List<RepayPlansBean> repayPlans;
        private String startDate;
        /**
         * The amount is a String, so no arithmetic happens here. Comparing such values as text
         * misleads: "10.5".compareTo("9") is negative, which would put 10.5 before 9, so parse the
         * values before comparing them as numbers.
         */
        private String totalAmount;

        public String getCutoffDate() {
            return cutoffDate;
        }

        public void setCutoffDate(String cutoffDate) {
            this.cutoffDate = cutoffDate;
        }

        /**
         * Returns the stored list itself rather than a copy, so adding or removing rows through
         * the result changes this bean.
         */
        public List<RepayPlansBean> getRepayPlans() {
            return repayPlans;
        }

        /**
         * Keeps the caller's list reference. Later edits to that list by the caller appear here,
         * and the same list may end up shared between beans.
         */
        public void setRepayPlans(List<RepayPlansBean> repayPlans) {
            this.repayPlans = repayPlans;
        }

        public String getStartDate() {
            return startDate;
        }

        /**
         * Stored without any check that it comes before cutoffDate, so a start date later than the
         * cutoff date is kept unchanged.
         */
        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        /**
         * No numeric check is done, so a non-numeric string is stored and will only fail when some
         * later code parses it.
         */
        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        /**
         * One element of DataBean.repayPlans. Its numeric-looking fields are split between String,
         * for amounts and dates, and int, for ids, flags and counters. That split decides which
         * values can be null (the Strings and orderData) and which default to 0 (the ints).
         */
        public static class RepayPlansBean {

            /**
             * An int that reads 0 until it is set. No set of allowed values is defined here.
             */
            private int billStatus;
            /**
             * A date held as an unparsed String, like the other date fields in this class.
             */
            private String datePay;
            private String guarantorFee;
            /**
             * A primitive int, so an unset row reports id 0 instead of null.
             */
            private int id;
            private String intAmt;
            private String loanNo;
            /**
             * Unlike the other fields whose names start with no, this one is an int, not a String.
             * It therefore reads 0 when unset instead of null and cannot hold a fraction.
             */
            private int noGuarantorFee;
            private String noRetAmt;
            private String noRetFin;
            private String noRetInt;
            private String noServiceFee;
            /**
             * Null when the row has no linked order. Any access to a nested field needs a null
             * check first.
             */
            private OrderDataBean orderData;
            private String paidAmt;
            private String prinAmt;
            private String repayIntbDate;
            private String repayInteDate;
            private String repayOwnbDate;
            private String repayOwneDate;
            /**
             * repayTerm and totalRepayTerm are not compared anywhere here. For example, term 3 of
             * 12 and term 13 of 12 are both stored as given.
             */
            private int repayTerm;
            private String serviceFee;
            /**
             * An int flag with no range check. A value of 2 is kept just like 0 or 1.
             */
            private int settleFlag;
            private String termFintFinish;
            private String termGuarantorFee;
            private String termRetFint;
            private String termRetInt;
            private String termRetPrin;
            private String termServiceFee;
            private String totalAmt;
            private int totalRepayTerm;

            public int getBillStatus() {
                return billStatus;
            }

            /**
             * Plain assignment of an int, so it cannot fail. Any meaning of the value is decided
             * by the code that reads it.
             */
            public void setBillStatus(int billStatus) {
                this.billStatus = billStatus;
            }

            public String getDatePay() {
                return datePay;
            }

            public void setDatePay(String datePay) {
                this.datePay = datePay;
            }

            public String getGuarantorFee() {
                return guarantorFee;
            }

            public void setGuarantorFee(String guarantorFee) {
                this.guarantorFee = guarantorFee;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getIntAmt() {
                return intAmt;
            }

            public void setIntAmt(String intAmt) {
                this.intAmt = intAmt;
            }

            public String getLoanNo() {
                return loanNo;
            }

            public void setLoanNo(String loanNo) {
                this.loanNo = loanNo;
            }

            public int getNoGuarantorFee() {
                return noGuarantorFee;
            }

            public void setNoGuarantorFee(int noGuarantorFee) {
                this.noGuarantorFee = noGuarantorFee;
            }

            public String getNoRetAmt() {
                return noRetAmt;
            }

            public void setNoRetAmt(String noRetAmt) {
                this.noRetAmt = noRetAmt;
            }

            public String getNoRetFin() {
                return noRetFin;
            }

            public void setNoRetFin(String noRetFin) {
                this.noRetFin = noRetFin;
            }

            public String getNoRetInt() {
                return noRetInt;
            }

            public void setNoRetInt(String noRetInt) {
                this.noRetInt = noRetInt;
            }

            public String getNoServiceFee() {
                return noServiceFee;
            }

            public void setNoServiceFee(String noServiceFee) {
                this.noServiceFee = noServiceFee;
            }

            /**
             * Returns the stored reference, not a copy, so changes made through the result alter
             * this row's order data.
             */
            public OrderDataBean getOrderData() {
                return orderData;
            }

            /**
             * Linking the same OrderDataBean to several rows makes them share one mutable object,
             * so a change made through one row is seen by all of them.
             */
            public void setOrderData(OrderDataBean orderData) {
                this.orderData = orderData;
            }

            public String getPaidAmt() {
                return paidAmt;
            }

            public void setPaidAmt(String paidAmt) {
                this.paidAmt = paidAmt;
            }

            public String getPrinAmt() {
                return prinAmt;
            }

            public void setPrinAmt(String prinAmt) {
                // Stores the String as given. Blank, null and non-numeric values are all accepted.
                this.prinAmt = prinAmt;
            }

            public String getRepayIntbDate() {
                return repayIntbDate;
            }

            public void setRepayIntbDate(String repayIntbDate) {
                this.repayIntbDate = repayIntbDate;
            }

            public String getRepayInteDate() {
                return repayInteDate;
            }

            public void setRepayInteDate(String repayInteDate) {
                this.repayInteDate = repayInteDate;
            }

            public String getRepayOwnbDate() {
                return repayOwnbDate;
            }

            public void setRepayOwnbDate(String repayOwnbDate) {
                this.repayOwnbDate = repayOwnbDate;
            }

            public String getRepayOwneDate() {
                return repayOwneDate;
            }

            public void setRepayOwneDate(String repayOwneDate) {
                this.repayOwneDate = repayOwneDate;
            }

            /**
             * Returns 0 if the term was never set, which cannot be told apart from an explicit 0.
             */
            public int getRepayTerm() {
                return repayTerm;
            }

            public void setRepayTerm(int repayTerm) {
                this.repayTerm = repayTerm;
            }

            public String getServiceFee() {
                return serviceFee;
            }

            public void setServiceFee(String serviceFee) {
                this.serviceFee = serviceFee;
            }

            public int getSettleFlag() {
                return settleFlag;
            }

            public void setSettleFlag(int settleFlag) {
                this.settleFlag = settleFlag;
            }

            public String getTermFintFinish() {
                return termFintFinish;
            }

            public void setTermFintFinish(String termFintFinish) {
                this.termFintFinish = termFintFinish;
            }

            public String getTermGuarantorFee() {
                return termGuarantorFee;
            }

            public void setTermGuarantorFee(String termGuarantorFee) {
                this.termGuarantorFee = termGuarantorFee;
            }

            public String getTermRetFint() {
                return termRetFint;
            }

            public void setTermRetFint(String termRetFint) {
                this.termRetFint = termRetFint;
            }

            public String getTermRetInt() {
                return termRetInt;
            }

            public void setTermRetInt(String termRetInt) {
                this.termRetInt = termRetInt;
            }

            /**
             * Returns the stored String unchanged. Null means the value was never set or was set
             * to null.
             */
            public String getTermRetPrin() {
                return termRetPrin;
            }

            public void setTermRetPrin(String termRetPrin) {
                this.termRetPrin = termRetPrin;
            }

            public String getTermServiceFee() {
                return termServiceFee;
            }

            public void setTermServiceFee(String termServiceFee) {
                this.termServiceFee = termServiceFee;
            }

            public String getTotalAmt() {
                return totalAmt;
            }

            public void setTotalAmt(String totalAmt) {
                this.totalAmt = totalAmt;
            }

            public int getTotalRepayTerm() {
                return totalRepayTerm;
            }

            /**
             * Accepts 0 or negative counts as well. No relationship to repayTerm is kept up.
             */
            public void setTotalRepayTerm(int totalRepayTerm) {
                this.totalRepayTerm = totalRepayTerm;
            }

            /**
             * Static nested class holding order and platform details for one plan row. It is flat,
             * with ints for ids, counts, quotas and types and Strings for text, links, rates and
             * times.
             */
            public static class OrderDataBean {

                private String companyCertInfo;
                private int extraCreditAmount;
                private int extraLoanAmount;
                private String extraMallUrl;
                private String extraMessage;
                private String extraOrderNo;
                private String extraOutOrderNo;
                private int extraStatus;
                /**
                 * An int id, so a missing parent reads as 0. Nothing here checks that it matches
                 * an existing orderId.
                 */
                private int fatherId;
                private String loanAmount;
                private String loanStage;
                private String nodeName;

                /**
                 * These accessors appear before their field is declared. Java resolves fields
                 * across the whole class body, so declaration order inside the class makes no
                 * difference.
                 */
                public int getNodeType() {
                    return nodeType;
                }

                public void setNodeType(int nodeType) {
                    this.nodeType = nodeType;
                }

                /**
                 * Defaults to 0. It is read and written only through getNodeType and setNodeType
                 * above.
                 */
                private int nodeType;
                /**
                 * A time held as an unparsed String. No time zone or format is fixed here.
                 */
                private String orderCreateTime;
                private int orderId;
                private int orderStatus;
                private int orderType;
                private int platformApplyMax;
                private String platformDesc;
                private int platformId;
                private String platformName;
                private int platformType;
                private String platformUrl;
                /**
                 * A separate field from the outer RepaymentRemindersBean.status. Setting one never
                 * changes the other.
                 */
                private int status;
                private int userId;
                private int viewApplyCurrent;
                private int viewApplyNum;
                private String viewCertification;
                private String viewCompanyAddress;
                private String viewCompanyInfo;
                private String viewCompanyName;
                private String viewContactInfo;
                private String viewContactName;
                private String viewLogo;
                private String viewMonthIds;
                private String viewNeedInfo;
                private String viewPlatformInfo;
                /**
                 * viewQuotaMax and viewQuotaMin are not checked against each other, so min 5000
                 * with max 1000 is stored as given.
                 */
                private int viewQuotaMax;
                private int viewQuotaMin;
                /**
                 * The rate bounds are Strings with no parsing. High and low are not compared, so a
                 * low above the high is kept as is.
                 */
                private String viewRateHigh;
                private String viewRateLow;
                private int viewType;
                private String viewUrl;
                private String viewYearRateHigh;
                private String viewYearRateLow;

                /**
                 * Returns null if the field was never set. An empty string is kept as an empty
                 * string.
                 */
                public String getNodeName() {
                    return nodeName;
                }

                public void setNodeName(String nodeName) {
                    this.nodeName = nodeName;
                }

                public String getCompanyCertInfo() {
                    return companyCertInfo;
                }

                public void setCompanyCertInfo(String companyCertInfo) {
                    this.companyCertInfo = companyCertInfo;
                }

                public int getExtraCreditAmount() {
                    return extraCreditAmount;
                }

                public void setExtraCreditAmount(int extraCreditAmount) {
                    this.extraCreditAmount = extraCreditAmount;
                }

                public int getExtraLoanAmount() {
                    return extraLoanAmount;
                }

                public void setExtraLoanAmount(int extraLoanAmount) {
                    this.extraLoanAmount = extraLoanAmount;
                }

                public String getExtraMallUrl() {
                    return extraMallUrl;
                }

                public void setExtraMallUrl(String extraMallUrl) {
                    this.extraMallUrl = extraMallUrl;
                }

                public String getExtraMessage() {
                    return extraMessage;
                }

                public void setExtraMessage(String extraMessage) {
                    this.extraMessage = extraMessage;
                }

                public String getExtraOrderNo() {
                    return extraOrderNo;
                }

                public void setExtraOrderNo(String extraOrderNo) {
                    this.extraOrderNo = extraOrderNo;
                }

                public String getExtraOutOrderNo() {
                    return extraOutOrderNo;
                }

                public void setExtraOutOrderNo(String extraOutOrderNo) {
                    this.extraOutOrderNo = extraOutOrderNo;
                }

                public int getExtraStatus() {
                    return extraStatus;
                }

                public void setExtraStatus(int extraStatus) {
                    this.extraStatus = extraStatus;
                }

                public int getFatherId() {
                    return fatherId;
                }

                public void setFatherId(int fatherId) {
                    this.fatherId = fatherId;
                }

                public String getLoanAmount() {
                    return loanAmount;
                }

                public void setLoanAmount(String loanAmount) {
                    this.loanAmount = loanAmount;
                }

                public String getLoanStage() {
                    return loanStage;
                }

                public void setLoanStage(String loanStage) {
                    this.loanStage = loanStage;
                }

                public String getOrderCreateTime() {
                    return orderCreateTime;
                }

                public void setOrderCreateTime(String orderCreateTime) {
                    this.orderCreateTime = orderCreateTime;
                }

                public int getOrderId() {
                    return orderId;
                }

                /**
                 * Stores any int. Uniqueness is not checked here, so two beans may share an
                 * orderId.
                 */
                public void setOrderId(int orderId) {
                    this.orderId = orderId;
                }

                public int getOrderStatus() {
                    return orderStatus;
                }

                public void setOrderStatus(int orderStatus) {
                    this.orderStatus = orderStatus;
                }

                public int getOrderType() {
                    return orderType;
                }

                public void setOrderType(int orderType) {
                    this.orderType = orderType;
                }

                public int getPlatformApplyMax() {
                    return platformApplyMax;
                }

                public void setPlatformApplyMax(int platformApplyMax) {
                    this.platformApplyMax = platformApplyMax;
                }

                public String getPlatformDesc() {
                    return platformDesc;
                }

                public void setPlatformDesc(String platformDesc) {
                    this.platformDesc = platformDesc;
                }

                public int getPlatformId() {
                    return platformId;
                }

                public void setPlatformId(int platformId) {
                    this.platformId = platformId;
                }

                public String getPlatformName() {
                    return platformName;
                }

                public void setPlatformName(String platformName) {
                    this.platformName = platformName;
                }

                public int getPlatformType() {
                    return platformType;
                }

                public void setPlatformType(int platformType) {
                    this.platformType = platformType;
                }

                public String getPlatformUrl() {
                    return platformUrl;
                }

                public void setPlatformUrl(String platformUrl) {
                    this.platformUrl = platformUrl;
                }

                /**
                 * Returns this order's own status field, separate from the top-level status.
                 */
                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public int getUserId() {
                    return userId;
                }

                /**
                 * A primitive int, so a null Integer argument throws NullPointerException while
                 * being unboxed.
                 */
                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public int getViewApplyCurrent() {
                    return viewApplyCurrent;
                }

                public void setViewApplyCurrent(int viewApplyCurrent) {
                    this.viewApplyCurrent = viewApplyCurrent;
                }

                /**
                 * viewApplyNum and viewApplyCurrent are independent, so a current count above the
                 * total is stored unchanged.
                 */
                public int getViewApplyNum() {
                    return viewApplyNum;
                }

                public void setViewApplyNum(int viewApplyNum) {
                    this.viewApplyNum = viewApplyNum;
                }

                public String getViewCertification() {
                    return viewCertification;
                }

                public void setViewCertification(String viewCertification) {
                    this.viewCertification = viewCertification;
                }

                public String getViewCompanyAddress() {
                    return viewCompanyAddress;
                }

                public void setViewCompanyAddress(String viewCompanyAddress) {
                    this.viewCompanyAddress = viewCompanyAddress;
                }

                public String getViewCompanyInfo() {
                    return viewCompanyInfo;
                }

                public void setViewCompanyInfo(String viewCompanyInfo) {
                    this.viewCompanyInfo = viewCompanyInfo;
                }

                public String getViewCompanyName() {
                    return viewCompanyName;
                }

                public void setViewCompanyName(String viewCompanyName) {
                    this.viewCompanyName = viewCompanyName;
                }

                public String getViewContactInfo() {
                    return viewContactInfo;
                }

                public void setViewContactInfo(String viewContactInfo) {
                    this.viewContactInfo = viewContactInfo;
                }

                public String getViewContactName() {
                    return viewContactName;
                }

                public void setViewContactName(String viewContactName) {
                    this.viewContactName = viewContactName;
                }

                public String getViewLogo() {
                    return viewLogo;
                }

                public void setViewLogo(String viewLogo) {
                    this.viewLogo = viewLogo;
                }

                /**
                 * Kept as one String. Any list structure inside it is left for the caller to
                 * parse.
                 */
                public String getViewMonthIds() {
                    return viewMonthIds;
                }

                public void setViewMonthIds(String viewMonthIds) {
                    this.viewMonthIds = viewMonthIds;
                }

                public String getViewNeedInfo() {
                    return viewNeedInfo;
                }

                public void setViewNeedInfo(String viewNeedInfo) {
                    this.viewNeedInfo = viewNeedInfo;
                }

                public String getViewPlatformInfo() {
                    return viewPlatformInfo;
                }

                public void setViewPlatformInfo(String viewPlatformInfo) {
                    this.viewPlatformInfo = viewPlatformInfo;
                }

                public int getViewQuotaMax() {
                    return viewQuotaMax;
                }

                public void setViewQuotaMax(int viewQuotaMax) {
                    this.viewQuotaMax = viewQuotaMax;
                }

                /**
                 * Plain int assignment with no lower or upper bound.
                 */
                public int getViewQuotaMin() {
                    return viewQuotaMin;
                }

                public void setViewQuotaMin(int viewQuotaMin) {
                    this.viewQuotaMin = viewQuotaMin;
                }

                public String getViewRateHigh() {
                    return viewRateHigh;
                }

                public void setViewRateHigh(String viewRateHigh) {
                    this.viewRateHigh = viewRateHigh;
                }

                public String getViewRateLow() {
                    return viewRateLow;
                }

                public void setViewRateLow(String viewRateLow) {
                    this.viewRateLow = viewRateLow;
                }

                public int getViewType() {
                    return viewType;
                }

                public void setViewType(int viewType) {
                    this.viewType = viewType;
                }

                public String getViewUrl() {
                    return viewUrl;
                }

                /**
                 * Stored as given. No URL syntax check is made.
                 */
                public void setViewUrl(String viewUrl) {
                    this.viewUrl = viewUrl;
                }

                public String getViewYearRateHigh() {
                    return viewYearRateHigh;
                }

                public void setViewYearRateHigh(String viewYearRateHigh) {
                    this.viewYearRateHigh = viewYearRateHigh;
                }

                public String getViewYearRateLow() {
                    return viewYearRateLow;
                }

                /**
                 * Last setter of the tree. Like every setter in this class, it overwrites the
                 * previous value with no check or side effect.
                 */
                public void setViewYearRateLow(String viewYearRateLow) {
                    this.viewYearRateLow = viewYearRateLow;
                }
            }
        }
    }
}
