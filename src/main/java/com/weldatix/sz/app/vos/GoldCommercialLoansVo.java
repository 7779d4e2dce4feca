package com.weldatix.sz.app.vos;

/**
 * Request body of platform/applyAutoJump: data holds the model as JSON text.
 */
public class GoldCommercialLoansVo {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * The jump request; no field is set by the callers.
     */
    public static class GoldCommercialLoansModel {
    }
}
