/*
 * Holds one product as the detail response delivers it. There are no setters or constructors, so
 * the values come only from a parser that writes the private fields by name, as Gson does. The
 * outer status and msg report the call, and data splits into nPlatDataBO and nPlatViewCfgBO.
 */
package com.weldatix.sz.app.beans;

/**
 * One product as selectPlatformById returns it: nPlatDataBO holds its name and platformType,
 * nPlatViewCfgBO what the detail page shows (amounts, rates, terms, company, logo, link).
 */
public class ProductDetailsBean {

    /**
     * A primitive int, so a response without status reads as 0, which is not the success value 1
     * that the lender screens test for.
     */
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The getters are named getNPlatDataBO and getNPlatViewCfgBO, while a name-based parser
         * matches the JSON key to the field nPlatDataBO itself.
         */
        private PlatDataBean nPlatDataBO;
        private PlatViewCfgBean nPlatViewCfgBO;

        public PlatDataBean getNPlatDataBO() {
            return nPlatDataBO;
        }

        public PlatViewCfgBean getNPlatViewCfgBO() {
            return nPlatViewCfgBO;
        }
    }

    public static class PlatDataBean {

        private String name;
        /**
         * Boxed Integer, so a missing key leaves it null, and unboxing it into an int throws.
         */
        private Integer platformType;

        public String getName() {
            return name;
        }

        public Integer getPlatformType() {
            return platformType;
        }
    }

    public static class PlatViewCfgBean {

        /**
         * viewType and pageType are boxed like platformType and are null when absent.
         */
        private Integer viewType;
        private Integer pageType;
        private String companyName;
        private String contactInfo;
        private String contactName;
        private String companyAddress;
        private String companyInfo;
        /**
         * Amounts and rates stay the server's strings, so any parsing or formatting is left to the
         * screens that read them. A blank or non-numeric value passes through here unchecked.
         */
        private String quotaMin;
        private String quotaMax;
        private String yearRateLow;
        private String yearRateHigh;
        /**
         * Kept as one string exactly as received; this bean does not split it.
         */
        private String monthIds;
        private String logo;
        private String certification;
        private String needInfo;
        /**
         * The link the product is opened with, returned unchanged.
         */
        private String url;
        private String applyCurrent;

        public Integer getViewType() {
            return viewType;
        }

        public Integer getPageType() {
            return pageType;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getContactInfo() {
            return contactInfo;
        }

        public String getContactName() {
            return contactName;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public String getCompanyInfo() {
            return companyInfo;
        }

        public String getQuotaMin() {
            return quotaMin;
        }

        public String getQuotaMax() {
            return quotaMax;
        }

        public String getYearRateLow() {
            return yearRateLow;
        }

        public String getYearRateHigh() {
            return yearRateHigh;
        }

        public String getMonthIds() {
            return monthIds;
        }

        public String getLogo() {
            return logo;
        }

        public String getCertification() {
            return certification;
        }

        public String getNeedInfo() {
            return needInfo;
        }

        public String getUrl() {
            return url;
        }

        public String getApplyCurrent() {
            return applyCurrent;
        }
    }
}
