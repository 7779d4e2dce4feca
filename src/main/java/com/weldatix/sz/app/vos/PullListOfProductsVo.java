/*
 * Carries the filter values for a product-list request as a plain bean: each field is read and
 * written only through its getter and setter, and no checks or defaults are applied here.
 */
package com.weldatix.sz.app.vos;

/**
 * Request body of multiPush/platformList: which products to list for the template and node.
 */
public class PullListOfProductsVo {

    /**
     * All six fields are boxed, so each stays null until its setter is called instead of
     * defaulting to 0; unboxing an unset value, such as getAppType() into an int, throws
     * NullPointerException.
     */
    private Integer appType;
    private Integer flagType;
    private String displayType;
    private String client;
    private Integer templateId;
    private Integer node;

    public Integer getAppType() {
        return appType;
    }

    public void setAppType(Integer appType) {
        this.appType = appType;
    }

    public Integer getFlagType() {
        return flagType;
    }

    public void setFlagType(Integer flagType) {
        this.flagType = flagType;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public Integer getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Integer templateId) {
        this.templateId = templateId;
    }

    public Integer getNode() {
        return node;
    }

    public void setNode(Integer node) {
        this.node = node;
    }
}
