/*
 * Holds the render config for the product detail page. Each component is identified by
 * componentKey, and its attributes carry the detail image, the jump tips and the agreement list.
 */
package com.weldatix.sz.app.beans;

import java.util.ArrayList;

/**
 * The product detail page config (moduleKey normalProductDetails): components by componentKey, each
 * with attributes holding the detail image, the jump tips and the agreements.
 */
public class ProductDetailsRenderBean {

    /**
     * Null when the config has no components key, so callers must check for null before iterating.
     */
    private ArrayList<ComponentBean> components;

    public ArrayList<ComponentBean> getComponents() {
        return components;
    }

    public static class ComponentBean {

        private String componentKey;
        /**
         * A component can have several attribute entries, and each one can carry its own
         * agreements.
         */
        private ArrayList<AttributeBean> componentAttributes;

        public String getComponentKey() {
            return componentKey;
        }

        public ArrayList<AttributeBean> getComponentAttributes() {
            return componentAttributes;
        }
    }

    public static class AttributeBean {

        private String detailPageImage;
        private String jumpTips;
        private ArrayList<AgreementBean> agreements;

        public String getDetailPageImage() {
            return detailPageImage;
        }

        public String getJumpTips() {
            return jumpTips;
        }

        public ArrayList<AgreementBean> getAgreements() {
            return agreements;
        }
    }

    public static class AgreementBean {

        private String agreementName;
        private String agreementLink;
        /**
         * Boxed, so an agreement without agreeType reads as null rather than 0.
         */
        private Integer agreeType;

        public String getAgreementName() {
            return agreementName;
        }

        public String getAgreementLink() {
            return agreementLink;
        }

        public Integer getAgreeType() {
            return agreeType;
        }
    }
}
