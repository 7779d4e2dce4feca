package com.weldatix.sz.app.vos;

/**
 * Request body of platform/applyCorporation: data holds the model as JSON text.
 */
public class GoldMerchantLoanIncomingVo {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * The product applied for (id), flag and the node the application comes from.
     */
    public static class GoldMerchantLoanIncomingModel {

        private String id;
        private String flag;
        private int node;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public int getNode() {
            return node;
        }

        public void setNode(int node) {
            this.node = node;
        }
    }
}
