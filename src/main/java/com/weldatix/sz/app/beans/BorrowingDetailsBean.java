/*
 * Holds a tree of mutable value holders with no logic of their own: a top level with status,
 * message and paging integers, a DataBean beneath it with an OrderBean and a list of PlanVosBean
 * entries, and an OrderDataBean inside each entry. Within these classes each field is written only
 * by its own setter, and each getter returns the field as stored. All rules about ranges, formats
 * or agreement between values therefore live in the code that fills or reads these objects. No
 * call order is needed, but a getter called before its setter returns 0 for an int or null for a
 * reference. Only PlanVosBean and OrderDataBean implement Serializable.
 */
package com.weldatix.sz.app.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Relies on the implicit no-argument constructor, so a new instance has status, page, size and
 * total at 0 and data, msg and count at null. It overrides neither equals nor hashCode, so two
 * instances holding the same values compare unequal unless they are the same object. It is not
 * Serializable, so passing one to ObjectOutputStream.writeObject throws NotSerializableException.
 */
public class BorrowingDetailsBean {

    /**
     * A plain int with no allowed range in this class. It is separate from OrderBean.status and
     * OrderDataBean.status, and setting one never changes the others.
     */
    private int status;
    /**
     * Null until setData is called, so a chain such as getData().getPlanVos() throws
     * NullPointerException on a fresh instance; check getData() first.
     */
    private DataBean data;
    private String msg;
    /**
     * Nothing here keeps page, size and total consistent or non-negative. For example,
     * setTotal(25) after setSize(10) leaves page at whatever it was, which is 0 on a new instance.
     * A caller that divides total by size must guard against size 0, which makes int division
     * throw ArithmeticException.
     */
    private int page;
    private int size;
    private int total;
    /**
     * CountBean declares no members, so the only thing this field can convey is whether it is null
     * or holds some CountBean instance.
     */
    private CountBean count;

    public int getStatus() {
        return status;
    }

    /**
     * Returns the stored DataBean itself rather than a copy, so changes a caller makes through it
     * are seen by every other holder of this bean.
     */
    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public CountBean getCount() {
        return count;
    }

    /**
     * Accepts any int, including negatives, and overwrites the previous value without notifying
     * anything; setPage, setSize and setTotal below behave the same way.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Stores the given reference, so later changes to the passed DataBean show through getData
     * because the object is shared, not copied; passing null clears it.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Accepts null, so getMsg may return null even after a call; code that displays the message
     * must handle that case.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setCount(CountBean count) {
        this.count = count;
    }

    /**
     * Has no fields or methods, so two instances differ only by identity; adding fields here is
     * the only way this type could carry data.
     */
    public static class CountBean {
    }

    /**
     * Not Serializable, unlike the PlanVosBean entries it holds. Those nested classes are static
     * and so keep no hidden reference to an enclosing instance; serializing an entry therefore
     * never reaches a DataBean. Making them non-static would add that reference and make
     * serialization fail.
     */
    public static class DataBean {

        /**
         * Stored independently of planVos. Setting or changing the list never updates this count,
         * so it can disagree with getPlanVos().size(), and it reads 0 when never set.
         */
        private int residualNumber;
        /**
         * Amounts here are Strings, so arithmetic requires parsing, for example new
         * BigDecimal(loanAmt). That throws NumberFormatException on text that is not a number and
         * NullPointerException when the field is null.
         */
        private String loanAmt;
        private String repaymentBalance;
        /**
         * Holds an OrderBean, which is not Serializable, whereas each planVos entry carries its
         * order data as an OrderDataBean. Moving values between the two means calling each setter
         * with the matching getter.
         */
        private OrderBean order;
        /**
         * Null until set. The list is kept by reference: getPlanVos returns the same List object
         * that setPlanVos received. Adding, removing or reordering through either reference
         * changes what this bean reports, and an unmodifiable list passed in stays unmodifiable.
         */
        private List<PlanVosBean> planVos;

        public int getResidualNumber() {
            return residualNumber;
        }

        public String getLoanAmt() {
            return loanAmt;
        }

        public String getRepaymentBalance() {
            return repaymentBalance;
        }

        public OrderBean getOrder() {
            return order;
        }

        public List<PlanVosBean> getPlanVos() {
            return planVos;
        }

        public void setResidualNumber(int residualNumber) {
            this.residualNumber = residualNumber;
        }

        public void setLoanAmt(String loanAmt) {
            this.loanAmt = loanAmt;
        }

        public void setRepaymentBalance(String repaymentBalance) {
            this.repaymentBalance = repaymentBalance;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        /**
         * Performs no copy and no null or element check. A list containing null entries is
         * accepted, so code iterating it must skip nulls before calling getters on an entry.
         */
        public void setPlanVos(List<PlanVosBean> planVos) {
            this.planVos = planVos;
        }

        /**
         * Holds only ints and Strings and has no behaviour beyond its accessors. Unlike
         * OrderDataBean it does not implement Serializable, so writing one to an
         * ObjectOutputStream throws NotSerializableException, even though each field it holds is
         * itself serializable.
         */
        public static class OrderBean {

            /**
             * Identifier fields such as orderId, platformId, userId and fatherId are ints, so a
             * missing value and a real 0 look the same. Code that tests whether an id was set by
             * comparing it with 0 cannot tell these apart.
             */
            private int orderId;
            private int platformId;
            private String platformName;
            private String platformDesc;
            private int platformType;
            private String viewPlatformInfo;
            private String viewLogo;
            private String viewCompanyInfo;
            private String viewContactInfo;
            private String viewContactName;
            private String viewCompanyName;
            private String viewUrl;
            private String loanStage;
            /**
             * loanAmount is a String here, while extraLoanAmount and extraCreditAmount further
             * down are ints, so combining them means converting one side. For example,
             * Integer.parseInt("1500.00") throws NumberFormatException because of the fraction, so
             * a decimal parser is needed for text like that.
             */
            private String loanAmount;
            private String viewMonthIds;
            /**
             * The rate bounds are Strings, so compareTo orders them lexically, not numerically.
             * "9.5".compareTo("10.2") is positive because '9' sorts after '1', although 9.5 is the
             * smaller number. Parse both values before ordering them or checking low against high.
             */
            private String viewRateLow;
            private String viewRateHigh;
            private String viewYearRateLow;
            private String viewYearRateHigh;
            private String viewCertification;
            private int viewType;
            /**
             * Nothing enforces viewQuotaMin being no greater than viewQuotaMax, because each
             * setter stores its value alone. A caller that sets max 5000 and then min 8000 ends up
             * with an inverted pair.
             */
            private int viewQuotaMin;
            private int viewQuotaMax;
            private String viewNeedInfo;
            private int fatherId;
            private int status;
            /**
             * viewApplyNum, viewApplyCurrent and platformApplyMax are independent ints. No code
             * here ties the current count to either limit, so any comparison between them is left
             * to the caller.
             */
            private int viewApplyNum;
            private int viewApplyCurrent;
            private int platformApplyMax;
            private String platformUrl;
            private String companyCertInfo;
            private int userId;
            private int nodeType;
            private String nodeName;
            /**
             * These status codes, like status above, are raw ints. This class defines no constants
             * or enum for them, and 0 is both the default and a possible stored value.
             */
            private int orderStatus;
            private int extraStatus;
            private String extraMessage;
            private String extraOrderNo;
            private String extraOutOrderNo;
            private String extraMallUrl;
            private int extraLoanAmount;
            private int extraCreditAmount;
            /**
             * Kept as text with no parsing or format check. Sorting orders by this field compares
             * characters, which matches time order only if every value uses the same fixed-width
             * layout.
             */
            private String orderCreateTime;
            private int orderType;

            public int getOrderId() {
                return orderId;
            }

            public int getPlatformId() {
                return platformId;
            }

            public String getPlatformName() {
                return platformName;
            }

            public String getPlatformDesc() {
                return platformDesc;
            }

            public int getPlatformType() {
                return platformType;
            }

            public String getViewPlatformInfo() {
                return viewPlatformInfo;
            }

            public String getViewLogo() {
                return viewLogo;
            }

            public String getViewCompanyInfo() {
                return viewCompanyInfo;
            }

            public String getViewContactInfo() {
                return viewContactInfo;
            }

            public String getViewContactName() {
                return viewContactName;
            }

            public String getViewCompanyName() {
                return viewCompanyName;
            }

            public String getViewUrl() {
                return viewUrl;
            }

            public String getLoanStage() {
                return loanStage;
            }

            public String getLoanAmount() {
                return loanAmount;
            }

            public String getViewMonthIds() {
                return viewMonthIds;
            }

            public String getViewRateLow() {
                return viewRateLow;
            }

            public String getViewRateHigh() {
                return viewRateHigh;
            }

            public String getViewYearRateLow() {
                return viewYearRateLow;
            }

            public String getViewYearRateHigh() {
                return viewYearRateHigh;
            }

            public String getViewCertification() {
                return viewCertification;
            }

            public int getViewType() {
                return viewType;
            }

            public int getViewQuotaMin() {
                return viewQuotaMin;
            }

            public int getViewQuotaMax() {
                return viewQuotaMax;
            }

            public String getViewNeedInfo() {
                return viewNeedInfo;
            }

            public int getFatherId() {
                return fatherId;
            }

            public int getStatus() {
                return status;
            }

            public int getViewApplyNum() {
                return viewApplyNum;
            }

            public int getViewApplyCurrent() {
                return viewApplyCurrent;
            }

            public int getPlatformApplyMax() {
                return platformApplyMax;
            }

            public String getPlatformUrl() {
                return platformUrl;
            }

            public String getCompanyCertInfo() {
                return companyCertInfo;
            }

            public int getUserId() {
                return userId;
            }

            public int getNodeType() {
                return nodeType;
            }

            public String getNodeName() {
                return nodeName;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public int getExtraStatus() {
                return extraStatus;
            }

            public String getExtraMessage() {
                return extraMessage;
            }

            public String getExtraOrderNo() {
                return extraOrderNo;
            }

            public String getExtraOutOrderNo() {
                return extraOutOrderNo;
            }

            public String getExtraMallUrl() {
                return extraMallUrl;
            }

            public int getExtraLoanAmount() {
                return extraLoanAmount;
            }

            public int getExtraCreditAmount() {
                return extraCreditAmount;
            }

            public String getOrderCreateTime() {
                return orderCreateTime;
            }

            public int getOrderType() {
                return orderType;
            }

            /**
             * Each OrderBean setter overwrites one field and touches nothing else. There is no
             * validation, so negative ints and null Strings are stored as given.
             */
            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public void setPlatformId(int platformId) {
                this.platformId = platformId;
            }

            public void setPlatformName(String platformName) {
                this.platformName = platformName;
            }

            public void setPlatformDesc(String platformDesc) {
                this.platformDesc = platformDesc;
            }

            public void setPlatformType(int platformType) {
                this.platformType = platformType;
            }

            public void setViewPlatformInfo(String viewPlatformInfo) {
                this.viewPlatformInfo = viewPlatformInfo;
            }

            public void setViewLogo(String viewLogo) {
                this.viewLogo = viewLogo;
            }

            public void setViewCompanyInfo(String viewCompanyInfo) {
                this.viewCompanyInfo = viewCompanyInfo;
            }

            public void setViewContactInfo(String viewContactInfo) {
                this.viewContactInfo = viewContactInfo;
            }

            public void setViewContactName(String viewContactName) {
                this.viewContactName = viewContactName;
            }

            public void setViewCompanyName(String viewCompanyName) {
                this.viewCompanyName = viewCompanyName;
            }

            public void setViewUrl(String viewUrl) {
                this.viewUrl = viewUrl;
            }

            public void setLoanStage(String loanStage) {
                this.loanStage = loanStage;
            }

            public void setLoanAmount(String loanAmount) {
                this.loanAmount = loanAmount;
            }

            public void setViewMonthIds(String viewMonthIds) {
                this.viewMonthIds = viewMonthIds;
            }

            public void setViewRateLow(String viewRateLow) {
                this.viewRateLow = viewRateLow;
            }

            public void setViewRateHigh(String viewRateHigh) {
                this.viewRateHigh = viewRateHigh;
            }

            public void setViewYearRateLow(String viewYearRateLow) {
                this.viewYearRateLow = viewYearRateLow;
            }

            public void setViewYearRateHigh(String viewYearRateHigh) {
                this.viewYearRateHigh = viewYearRateHigh;
            }

            public void setViewCertification(String viewCertification) {
                this.viewCertification = viewCertification;
            }

            public void setViewType(int viewType) {
                this.viewType = viewType;
            }

            public void setViewQuotaMin(int viewQuotaMin) {
                this.viewQuotaMin = viewQuotaMin;
            }

            public void setViewQuotaMax(int viewQuotaMax) {
                this.viewQuotaMax = viewQuotaMax;
            }

            public void setViewNeedInfo(String viewNeedInfo) {
                this.viewNeedInfo = viewNeedInfo;
            }

            public void setFatherId(int fatherId) {
                this.fatherId = fatherId;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setViewApplyNum(int viewApplyNum) {
                this.viewApplyNum = viewApplyNum;
            }

            public void setViewApplyCurrent(int viewApplyCurrent) {
                this.viewApplyCurrent = viewApplyCurrent;
            }

            public void setPlatformApplyMax(int platformApplyMax) {
                this.platformApplyMax = platformApplyMax;
            }

            public void setPlatformUrl(String platformUrl) {
                this.platformUrl = platformUrl;
            }

            public void setCompanyCertInfo(String companyCertInfo) {
                this.companyCertInfo = companyCertInfo;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setNodeType(int nodeType) {
                this.nodeType = nodeType;
            }

            public void setNodeName(String nodeName) {
                this.nodeName = nodeName;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public void setExtraStatus(int extraStatus) {
                this.extraStatus = extraStatus;
            }

            public void setExtraMessage(String extraMessage) {
                this.extraMessage = extraMessage;
            }

            public void setExtraOrderNo(String extraOrderNo) {
                this.extraOrderNo = extraOrderNo;
            }

            public void setExtraOutOrderNo(String extraOutOrderNo) {
                this.extraOutOrderNo = extraOutOrderNo;
            }

            public void setExtraMallUrl(String extraMallUrl) {
                this.extraMallUrl = extraMallUrl;
            }

            public void setExtraLoanAmount(int extraLoanAmount) {
                this.extraLoanAmount = extraLoanAmount;
            }

            public void setExtraCreditAmount(int extraCreditAmount) {
                this.extraCreditAmount = extraCreditAmount;
            }

            public void setOrderCreateTime(String orderCreateTime) {
                this.orderCreateTime = orderCreateTime;
            }

            public void setOrderType(int orderType) {
                this.orderType = orderType;
            }
        }

        /**
         * Java serialization of a PlanVosBean also writes its orderData field, so OrderDataBean
         * implements Serializable too.
         */
        public static class PlanVosBean implements Serializable{

            /**
             * Neither this class nor OrderDataBean declares a serialVersionUID, so Java computes
             * one from the class structure. Adding, removing or retyping a field changes that
             * value, and bytes written before the change then fail to deserialize with
             * InvalidClassException.
             */
            private int id;
            private String loanNo;
            /**
             * repayTerm and totalRepayTerm are separate ints, with no check that the first lies
             * between 1 and the second. A term 4 of 3 is stored as readily as 2 of 12.
             */
            private int repayTerm;
            private int totalRepayTerm;
            /**
             * Date fields in this class are Strings with no parsing, so their format is whatever
             * the setter received. Converting them needs a formatter that matches that text
             * exactly.
             */
            private String datePay;
            private String repayInteDate;
            /**
             * The per-term amounts are Strings and must be parsed before any of them are summed.
             * BigDecimal keeps decimal amounts exact where double does not; for example, 0.1 + 0.2
             * as doubles gives 0.30000000000000004.
             */
            private String guarantorFee;
            private String serviceFee;
            private String intAmt;
            private String prinAmt;
            private String totalAmt;
            /**
             * settleFlag and billStatus are raw ints with no constants defined here, and both read
             * 0 until set.
             */
            private int settleFlag;
            private String termFintFinish;
            private int billStatus;
            /**
             * May be null. Each field of this class is an int, a String or an OrderDataBean, so
             * default serialization writes a whole entry, nested order data included. If a
             * subclass of OrderDataBean is stored here, its non-transient fields are written too.
             */
            private OrderDataBean orderData;
            private String repayOwneDate;
            private String repayOwnbDate;
            /**
             * noGuarantorFee is an int while noServiceFee, noRetInt, noRetFin and noRetAmt are
             * Strings, so arithmetic across this group needs both integer and decimal handling.
             * The int field has no fractional part to hold cents.
             */
            private int noGuarantorFee;
            private String noServiceFee;
            private String noRetInt;
            private String noRetFin;
            private String noRetAmt;
            private String repayIntbDate;
            /**
             * paidAmt and the term amounts below are stored separately from intAmt, prinAmt and
             * the no amounts. No setter here recomputes one from the others, so each keeps exactly
             * what the last caller set.
             */
            private String paidAmt;
            private String termGuarantorFee;
            private String termServiceFee;
            private String termRetInt;
            private String termRetFint;
            private String termRetPrin;

            public int getId() {
                return id;
            }

            public String getLoanNo() {
                return loanNo;
            }

            public int getRepayTerm() {
                return repayTerm;
            }

            public int getTotalRepayTerm() {
                return totalRepayTerm;
            }

            public String getDatePay() {
                return datePay;
            }

            public String getRepayInteDate() {
                return repayInteDate;
            }

            public String getGuarantorFee() {
                return guarantorFee;
            }

            public String getServiceFee() {
                return serviceFee;
            }

            public String getIntAmt() {
                return intAmt;
            }

            public String getPrinAmt() {
                return prinAmt;
            }

            public String getTotalAmt() {
                return totalAmt;
            }

            public int getSettleFlag() {
                return settleFlag;
            }

            public String getTermFintFinish() {
                return termFintFinish;
            }

            public int getBillStatus() {
                return billStatus;
            }

            public OrderDataBean getOrderData() {
                return orderData;
            }

            public String getRepayOwneDate() {
                return repayOwneDate;
            }

            public String getRepayOwnbDate() {
                return repayOwnbDate;
            }

            public int getNoGuarantorFee() {
                return noGuarantorFee;
            }

            public String getNoServiceFee() {
                return noServiceFee;
            }

            public String getNoRetInt() {
                return noRetInt;
            }

            public String getNoRetFin() {
                return noRetFin;
            }

            public String getNoRetAmt() {
                return noRetAmt;
            }

            public String getRepayIntbDate() {
                return repayIntbDate;
            }

            public String getPaidAmt() {
                return paidAmt;
            }

            public String getTermGuarantorFee() {
                return termGuarantorFee;
            }

            public String getTermServiceFee() {
                return termServiceFee;
            }

            public String getTermRetInt() {
                return termRetInt;
            }

            public String getTermRetFint() {
                return termRetFint;
            }

            public String getTermRetPrin() {
                return termRetPrin;
            }

            /**
             * PlanVosBean setters store values as given, with no validation. An entry edited after
             * being serialized keeps the old values in the bytes already written, because
             * serialization copies state at the moment of writing.
             */
            public void setId(int id) {
                this.id = id;
            }

            public void setLoanNo(String loanNo) {
                this.loanNo = loanNo;
            }

            public void setRepayTerm(int repayTerm) {
                this.repayTerm = repayTerm;
            }

            public void setTotalRepayTerm(int totalRepayTerm) {
                this.totalRepayTerm = totalRepayTerm;
            }

            public void setDatePay(String datePay) {
                this.datePay = datePay;
            }

            public void setRepayInteDate(String repayInteDate) {
                this.repayInteDate = repayInteDate;
            }

            public void setGuarantorFee(String guarantorFee) {
                this.guarantorFee = guarantorFee;
            }

            public void setServiceFee(String serviceFee) {
                this.serviceFee = serviceFee;
            }

            public void setIntAmt(String intAmt) {
                this.intAmt = intAmt;
            }

            public void setPrinAmt(String prinAmt) {
                this.prinAmt = prinAmt;
            }

            public void setTotalAmt(String totalAmt) {
                this.totalAmt = totalAmt;
            }

            public void setSettleFlag(int settleFlag) {
                this.settleFlag = settleFlag;
            }

            public void setTermFintFinish(String termFintFinish) {
                this.termFintFinish = termFintFinish;
            }

            public void setBillStatus(int billStatus) {
                this.billStatus = billStatus;
            }

            /**
             * Stores the reference, so two entries given the same OrderDataBean share it, and a
             * change through one entry's getOrderData shows in the other. When both entries are
             * written in one stream, they still share a single object after deserialization.
             */
            public void setOrderData(OrderDataBean orderData) {
                this.orderData = orderData;
            }

            public void setRepayOwneDate(String repayOwneDate) {
                this.repayOwneDate = repayOwneDate;
            }

            public void setRepayOwnbDate(String repayOwnbDate) {
                this.repayOwnbDate = repayOwnbDate;
            }

            public void setNoGuarantorFee(int noGuarantorFee) {
                this.noGuarantorFee = noGuarantorFee;
            }

            public void setNoServiceFee(String noServiceFee) {
                this.noServiceFee = noServiceFee;
            }

            public void setNoRetInt(String noRetInt) {
                this.noRetInt = noRetInt;
            }

            public void setNoRetFin(String noRetFin) {
                this.noRetFin = noRetFin;
            }

            public void setNoRetAmt(String noRetAmt) {
                this.noRetAmt = noRetAmt;
            }

            public void setRepayIntbDate(String repayIntbDate) {
                this.repayIntbDate = repayIntbDate;
            }

            public void setPaidAmt(String paidAmt) {
                this.paidAmt = paidAmt;
            }

            public void setTermGuarantorFee(String termGuarantorFee) {
                this.termGuarantorFee = termGuarantorFee;
            }

            public void setTermServiceFee(String termServiceFee) {
                this.termServiceFee = termServiceFee;
            }

            public void setTermRetInt(String termRetInt) {
                this.termRetInt = termRetInt;
            }

            public void setTermRetFint(String termRetFint) {
                this.termRetFint = termRetFint;
            }

            public void setTermRetPrin(String termRetPrin) {
                this.termRetPrin = termRetPrin;
            }

            /**
             * Declares the same fields as OrderBean, but the two are unrelated types. Neither can
             * be passed where the other is expected, and a field added to one does not appear in
             * the other. Like its enclosing PlanVosBean, it implements Serializable.
             */
            public static class OrderDataBean implements Serializable {

                /**
                 * Every field is an int or a String, so default serialization writes the whole
                 * object without extra code. A new non-transient field of a non-Serializable type,
                 * when not null, would make writing a PlanVosBean that holds this object throw
                 * NotSerializableException.
                 */
                private int orderId;
                private int platformId;
                private String platformName;
                private String platformDesc;
                private int platformType;
                private String viewPlatformInfo;
                private String viewLogo;
                private String viewCompanyInfo;
                private String viewContactInfo;
                private String viewContactName;
                private String viewCompanyName;
                private String viewUrl;
                private String loanStage;
                private String loanAmount;
                private String viewMonthIds;
                private String viewRateLow;
                private String viewRateHigh;
                private String viewYearRateLow;
                private String viewYearRateHigh;
                private String viewCertification;
                private int viewType;
                private int viewQuotaMin;
                private int viewQuotaMax;
                private String viewNeedInfo;
                private int fatherId;
                private int status;
                private int viewApplyNum;
                private int viewApplyCurrent;
                private int platformApplyMax;
                private String platformUrl;
                private String companyCertInfo;
                private int userId;
                private int nodeType;
                private String nodeName;
                private int orderStatus;
                private int extraStatus;
                private String extraMessage;
                private String extraOrderNo;
                private String extraOutOrderNo;
                private String extraMallUrl;
                private int extraLoanAmount;
                private int extraCreditAmount;
                private String orderCreateTime;
                private int orderType;

                /**
                 * Every field here is an int or an immutable String, so the getters hand out no
                 * object through which a caller could alter this bean.
                 */
                public int getOrderId() {
                    return orderId;
                }

                public int getPlatformId() {
                    return platformId;
                }

                public String getPlatformName() {
                    return platformName;
                }

                public String getPlatformDesc() {
                    return platformDesc;
                }

                public int getPlatformType() {
                    return platformType;
                }

                public String getViewPlatformInfo() {
                    return viewPlatformInfo;
                }

                public String getViewLogo() {
                    return viewLogo;
                }

                public String getViewCompanyInfo() {
                    return viewCompanyInfo;
                }

                public String getViewContactInfo() {
                    return viewContactInfo;
                }

                public String getViewContactName() {
                    return viewContactName;
                }

                public String getViewCompanyName() {
                    return viewCompanyName;
                }

                public String getViewUrl() {
                    return viewUrl;
                }

                public String getLoanStage() {
                    return loanStage;
                }

                public String getLoanAmount() {
                    return loanAmount;
                }

                public String getViewMonthIds() {
                    return viewMonthIds;
                }

                public String getViewRateLow() {
                    return viewRateLow;
                }

                public String getViewRateHigh() {
                    return viewRateHigh;
                }

                public String getViewYearRateLow() {
                    return viewYearRateLow;
                }

                public String getViewYearRateHigh() {
                    return viewYearRateHigh;
                }

                public String getViewCertification() {
                    return viewCertification;
                }

                public int getViewType() {
                    return viewType;
                }

                public int getViewQuotaMin() {
                    return viewQuotaMin;
                }

                public int getViewQuotaMax() {
                    return viewQuotaMax;
                }

                public String getViewNeedInfo() {
                    return viewNeedInfo;
                }

                public int getFatherId() {
                    return fatherId;
                }

                public int getStatus() {
                    return status;
                }

                public int getViewApplyNum() {
                    return viewApplyNum;
                }

                public int getViewApplyCurrent() {
                    return viewApplyCurrent;
                }

                public int getPlatformApplyMax() {
                    return platformApplyMax;
                }

                public String getPlatformUrl() {
                    return platformUrl;
                }

                public String getCompanyCertInfo() {
                    return companyCertInfo;
                }

                public int getUserId() {
                    return userId;
                }

                public int getNodeType() {
                    return nodeType;
                }

                public String getNodeName() {
                    return nodeName;
                }

                public int getOrderStatus() {
                    return orderStatus;
                }

                public int getExtraStatus() {
                    return extraStatus;
                }

                public String getExtraMessage() {
                    return extraMessage;
                }

                public String getExtraOrderNo() {
                    return extraOrderNo;
                }

                public String getExtraOutOrderNo() {
                    return extraOutOrderNo;
                }

                public String getExtraMallUrl() {
                    return extraMallUrl;
                }

                public int getExtraLoanAmount() {
                    return extraLoanAmount;
                }

                public int getExtraCreditAmount() {
                    return extraCreditAmount;
                }

                public String getOrderCreateTime() {
                    return orderCreateTime;
                }

                public int getOrderType() {
                    return orderType;
                }

                /**
                 * Values set on an OrderBean never reach an OrderDataBean, even for same-named
                 * fields. Code that holds both must set each one explicitly.
                 */
                public void setOrderId(int orderId) {
                    this.orderId = orderId;
                }

                public void setPlatformId(int platformId) {
                    this.platformId = platformId;
                }

                public void setPlatformName(String platformName) {
                    this.platformName = platformName;
                }

                public void setPlatformDesc(String platformDesc) {
                    this.platformDesc = platformDesc;
                }

                public void setPlatformType(int platformType) {
                    this.platformType = platformType;
                }

                public void setViewPlatformInfo(String viewPlatformInfo) {
                    this.viewPlatformInfo = viewPlatformInfo;
                }

                public void setViewLogo(String viewLogo) {
                    this.viewLogo = viewLogo;
                }

                public void setViewCompanyInfo(String viewCompanyInfo) {
                    this.viewCompanyInfo = viewCompanyInfo;
                }

                public void setViewContactInfo(String viewContactInfo) {
                    this.viewContactInfo = viewContactInfo;
                }

                public void setViewContactName(String viewContactName) {
                    this.viewContactName = viewContactName;
                }

                public void setViewCompanyName(String viewCompanyName) {
                    this.viewCompanyName = viewCompanyName;
                }

                public void setViewUrl(String viewUrl) {
                    this.viewUrl = viewUrl;
                }

                public void setLoanStage(String loanStage) {
                    this.loanStage = loanStage;
                }

                public void setLoanAmount(String loanAmount) {
                    this.loanAmount = loanAmount;
                }

                public void setViewMonthIds(String viewMonthIds) {
                    this.viewMonthIds = viewMonthIds;
                }

                public void setViewRateLow(String viewRateLow) {
                    this.viewRateLow = viewRateLow;
                }

                public void setViewRateHigh(String viewRateHigh) {
                    this.viewRateHigh = viewRateHigh;
                }

                public void setViewYearRateLow(String viewYearRateLow) {
                    this.viewYearRateLow = viewYearRateLow;
                }

                public void setViewYearRateHigh(String viewYearRateHigh) {
                    this.viewYearRateHigh = viewYearRateHigh;
                }

                public void setViewCertification(String viewCertification) {
                    this.viewCertification = viewCertification;
                }

                public void setViewType(int viewType) {
                    this.viewType = viewType;
                }

                public void setViewQuotaMin(int viewQuotaMin) {
                    this.viewQuotaMin = viewQuotaMin;
                }

                public void setViewQuotaMax(int viewQuotaMax) {
                    this.viewQuotaMax = viewQuotaMax;
                }

                public void setViewNeedInfo(String viewNeedInfo) {
                    this.viewNeedInfo = viewNeedInfo;
                }

                public void setFatherId(int fatherId) {
                    this.fatherId = fatherId;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setViewApplyNum(int viewApplyNum) {
                    this.viewApplyNum = viewApplyNum;
                }

                public void setViewApplyCurrent(int viewApplyCurrent) {
                    this.viewApplyCurrent = viewApplyCurrent;
                }

                public void setPlatformApplyMax(int platformApplyMax) {
                    this.platformApplyMax = platformApplyMax;
                }

                public void setPlatformUrl(String platformUrl) {
                    this.platformUrl = platformUrl;
                }

                public void setCompanyCertInfo(String companyCertInfo) {
                    this.companyCertInfo = companyCertInfo;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public void setNodeType(int nodeType) {
                    this.nodeType = nodeType;
                }

                public void setNodeName(String nodeName) {
                    this.nodeName = nodeName;
                }

                public void setOrderStatus(int orderStatus) {
                    this.orderStatus = orderStatus;
                }

                public void setExtraStatus(int extraStatus) {
                    this.extraStatus = extraStatus;
                }

                public void setExtraMessage(String extraMessage) {
                    this.extraMessage = extraMessage;
                }

                public void setExtraOrderNo(String extraOrderNo) {
                    this.extraOrderNo = extraOrderNo;
                }

                public void setExtraOutOrderNo(String extraOutOrderNo) {
                    this.extraOutOrderNo = extraOutOrderNo;
                }

                public void setExtraMallUrl(String extraMallUrl) {
                    this.extraMallUrl = extraMallUrl;
                }

                public void setExtraLoanAmount(int extraLoanAmount) {
                    this.extraLoanAmount = extraLoanAmount;
                }

                public void setExtraCreditAmount(int extraCreditAmount) {
                    this.extraCreditAmount = extraCreditAmount;
                }

                public void setOrderCreateTime(String orderCreateTime) {
                    this.orderCreateTime = orderCreateTime;
                }

                /**
                 * Like every setter in this file, it takes effect immediately and has no
                 * synchronization or volatile field. An instance shared between threads therefore
                 * needs external locking or safe publication before readers are guaranteed to see
                 * the new value.
                 */
                public void setOrderType(int orderType) {
                    this.orderType = orderType;
                }
            }
        }
    }
}
