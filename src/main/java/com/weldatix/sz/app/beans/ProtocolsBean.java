package com.weldatix.sz.app.beans;

/**
 * One agreement shown to the user: its name or title, its link and its agreeType. open marks the one
 * shown expanded; productId is the product the agreement belongs to.
 */
public class ProtocolsBean {

    private String name = "";
    private String title;
    private String link;
    private Integer agreeType;
    private Boolean open;
    private String productId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public Integer getAgreeType() {
        return agreeType;
    }

    public void setAgreeType(Integer agreeType) {
        this.agreeType = agreeType;
    }

    public Boolean getOpen() {
        return open;
    }

    public void setOpen(Boolean open) {
        this.open = open;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
