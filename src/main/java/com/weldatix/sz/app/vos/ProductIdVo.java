package com.weldatix.sz.app.vos;

/**
 * The product an e-sign contract is asked for (bestSign/signDown).
 */
public class ProductIdVo {

    private String platformId;

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }
}
