/*
 * Holds the agreement list returned for one product, with the call's status and msg alongside it.
 */
package com.weldatix.sz.app.beans;

import java.util.ArrayList;

/**
 * The agreements of one product: status, msg and a list of title, link and agreeType.
 */
public class ProductsAgreementsBean {

    private int status;
    private String msg;
    /**
     * Null when the response carries no data. An empty JSON array gives an empty list instead.
     */
    private ArrayList<AgreementBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<AgreementBean> getData() {
        return data;
    }

    public static class AgreementBean {

        private String title;
        private String link;
        /**
         * Boxed, so a missing agreeType stays null.
         */
        private Integer agreeType;

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }

        public Integer getAgreeType() {
            return agreeType;
        }
    }
}
